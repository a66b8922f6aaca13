/*
 * Animated sprite that keeps its own frame duration and total duration and copies them into the
 * inherited fields on every start, which adds it to the drawer and then starts the animation.
 */
package com.selvador;

import resourceManagement.MyTextureRegions;

public class MyAnimatedSprite extends Drawable
{
	float specificFrameDuration; 
	float specificDuration;
	
	public MyAnimatedSprite(MyTextureRegions.TEXTURE_REGION_ID id,
			Drawable.DRAWABLE_TYPE t,
			float x, float y, float z, float w,
			float h, float fd)
	{
		super(t, x, y, z, w, h, id);
		
		this.specificFrameDuration = fd;
		specificDuration = -1;
		// Starts immediately with duration -1; the constructor that takes a duration only stores
		// it and waits for start() to be called.
		start();
	}
	
	public MyAnimatedSprite(MyTextureRegions.TEXTURE_REGION_ID id,
			Drawable.DRAWABLE_TYPE t,
			float x, float y, float z, float w,
			float h, float fd, float duration)
	{
		super(t, x, y, z, w, h, id);
		
		this.specificFrameDuration = fd;
		
		specificDuration = duration;
	}
	
	@Override
	public void start()
	{
		frameDuration = this.specificFrameDuration;
		
		duration = this.specificDuration;
		
		addToDrawer();
		
		super.start(frameDuration, duration);
	}
}
