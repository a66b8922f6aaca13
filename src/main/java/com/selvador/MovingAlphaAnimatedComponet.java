/*
 * Text label that fades out while drifting vertically. start records the begin time and y, and
 * each update sets alpha to 1 minus elapsed/duration and moves y from yIni by verticalDistance
 * times that fraction.
 */
package com.selvador;

import com.braviVik.TextLabel;
import com.main.MyUtil;

import resourceManagement.ImageManager2;
import resourceManagement.MyFont;

public class MovingAlphaAnimatedComponet extends TextLabel
{
	float yIni;
	float verticalDistance;
	
	public MovingAlphaAnimatedComponet(Drawable.DRAWABLE_TYPE type, float x, float y, float h,
			float duration, float verticalDistance, String valor)
	{
		super(Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, x, y, -5000f, h, valor, ImageManager2.FONT_TYPE.REGULAR);

		this.verticalDistance = verticalDistance;
		this.duration = duration;
	}

	@Override
	public void update()
	{
		float aux;
		float alpha;
		
		aux = MyUtil.nanoToSeconds(System.nanoTime()-initTime);
		
		// With duration 2 and verticalDistance 50, after 1 second alpha is 0.5 and y is yIni plus
		// 25; once alpha reaches 0 it is clamped there and initTime is reset to -1.
		alpha = 1f - aux / duration;
		
		if(alpha <= 0)
		{
			alpha = 0;
			initTime = -1;
		}
		
		setPosition(x, yIni + verticalDistance * aux / duration);
		setAlpha(alpha);
	}

	@Override
	public void start()
	{
		initTime = System.nanoTime();
		show = true;
		alpha = 1.0f;
		yIni = y;
		
		setColor(MyFont.FONT_COLOR.GOLDEN_DEGRADE);
	}
}
