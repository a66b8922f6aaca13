/*
 * Draws a horizontal zoom slider near the top of the static camera view and turns drags of its
 * knob into zoom commands. touchDown grabs the knob when a touch lands in an enlarged hit box, and
 * touchDragged slides the knob and box together along the bar while grabbed, reporting
 * CHANGE_ZOOM. touchUp releases the knob, and getZoomLevel turns its position into a fraction from
 * 0 to 1.
 */
package com.braviVik;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.selvador.Drawable;
import com.selvador.MySprite;
import com.main.INTERFACE_COMMAND;

import resourceManagement.MyTextureRegions;

public class ZoomBar implements MyInputProcessor {

	MySprite bar, button;

	boolean moveZoom = false;
	Rectangle rectButton;
	float diferencax;

	public ZoomBar(OrthographicCamera staticCamera) {
		// The bar spans 22% to 78% of the viewport width in its top 7%. For a 1000 by 500 view
		// that gives x = 220, y = 465, w = 560 and h = 35.
		float x = staticCamera.viewportWidth * 0.22f;
		float y = staticCamera.viewportHeight * 0.93f;
		float w = staticCamera.viewportWidth * 0.56f;
		float h = staticCamera.viewportHeight * 0.07f;

		bar = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.ZOOM_BAR, Drawable.DRAWABLE_TYPE.INTERFACE_CACHE, x, 5 * h / 6 + y, Drawable.Z_INTERFACE,
				w, h / 6);

		float waux = h / 3f;
		float xAux = x + w - waux;
		float hRect = h * 2f;
		
		float wRect = 3*waux;
		
		float yRect = h / 2 + y - hRect / 2;
		// The knob starts at the bar's right end. diferencax works out to -waux, so the hit box
		// begins one knob width left of the knob, is three knob widths wide and is twice the bar
		// height tall.
		diferencax = waux / 2f+xAux - wRect/2-(x+w-waux);

		button = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.ZOOM_BAR, Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, xAux, y, Drawable.Z_INTERFACE,
				waux, 5 * h / 6);
		rectButton = new Rectangle(diferencax + xAux, yRect,wRect,hRect);
	}

	public float getHeight(float x, float y) {
		return button.h;
	}

	public float getZoomLevel() {
		// Gives 0 with the knob at the left end and 1 at the right end, where it starts.
		return (button.getPosition().x-bar.getPosition().x) / (bar.w-button.w);
	}

	@Override
	public INTERFACE_COMMAND touchDown(float x, float y, int pointer) {
		INTERFACE_COMMAND command;
		if(rectButton.contains(x, y)){
			moveZoom = true;
			command = INTERFACE_COMMAND.NO_COMMAND;
		}
		else
			command = INTERFACE_COMMAND.NO_HIT;
		return command;
	}

	@Override
	public INTERFACE_COMMAND touchDragged(float x, float y, int pointer) {
		INTERFACE_COMMAND command;
		if (moveZoom) {
			// The touch x becomes the knob's left edge, clamped so the knob stays on the bar.
			if (x < bar.getPosition().x) {
				x = bar.getPosition().x;
			} else if (x > bar.getPosition().x + bar.w - button.w) {
				x = bar.getPosition().x + bar.w - button.w;
			}
			button.setPosition(x, button.getPosition().y);
			rectButton.setX(diferencax+x);
			command = INTERFACE_COMMAND.CHANGE_ZOOM;
		}
		else
			command = INTERFACE_COMMAND.NO_HIT;
		return command;
	}

	@Override
	public INTERFACE_COMMAND touchUp(float x, float y, int pointer) {
		INTERFACE_COMMAND command;
		if (moveZoom){
			moveZoom = false;
			command = INTERFACE_COMMAND.NO_COMMAND;
		}
		else
			command = INTERFACE_COMMAND.NO_HIT;
		return command;
	}

}
