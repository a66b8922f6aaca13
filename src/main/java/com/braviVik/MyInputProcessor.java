/*
 * Touch callbacks that take coordinates and a pointer id, each returning an INTERFACE_COMMAND for
 * the caller.
 */
package com.braviVik;

import com.main.INTERFACE_COMMAND;

	public interface MyInputProcessor
	{
		public INTERFACE_COMMAND touchDown(float x, float y, int pointer);
		public INTERFACE_COMMAND touchDragged (float x, float y, int pointer);
		public INTERFACE_COMMAND touchUp (float x, float y, int pointer);
	}
