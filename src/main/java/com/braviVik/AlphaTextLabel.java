/*
 * Fades a text label in over totalTime seconds and, when goBack is set, fades it back out and then
 * calls remove(). start() resets the clock and zeroes alpha, and each draw() derives alpha from
 * the elapsed time before drawing.
 */
package com.braviVik;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.main.MyUtil;

import resourceManagement.ImageManager2;

public class AlphaTextLabel extends TextLabel {
	
	long initTime;
	boolean goBack=false, startedBack=false;
	float totalTime;
	
	public AlphaTextLabel(float x, float y, float z, float maxW, float hLimit, ImageManager2.FONT_TYPE font, float totalTime) {
		super(x,y,z, maxW, hLimit, font);
		this.totalTime=totalTime;
		goBack=false;
		startedBack=false;
	}
	
	public AlphaTextLabel(float x, float y, float z, float maxW, float hLimit, ImageManager2.FONT_TYPE font, float totalTime, boolean goBack) {
		super(x,y,z, maxW, hLimit, font);
		this.totalTime=totalTime;
		this.goBack=goBack;
		startedBack=false;
	}
	
	public void start() {
		initTime=System.nanoTime();
		alpha=0.0f;
		startedBack=false;
	}
	public void start(String text) {
		this.texts=new String[1];
		this.texts[0]=text;
		start();
	}
	
	public void draw(SpriteBatch batch)
	{
		float elapsed=MyUtil.nanoToSeconds(System.nanoTime()-initTime);
		if(startedBack) {
			// This is the fade-out phase. With totalTime 2 and 0.5 s elapsed, alpha is 0.75. Once
			// alpha reaches zero the label removes itself and skips drawing.
			alpha=1-(elapsed/totalTime);
			if(alpha<=0) {
				this.remove();
				return;
			}
		} else {
			alpha=(elapsed/totalTime);
			if(alpha>=1){
				alpha=1;
				if(goBack) {
					startedBack=true;
					// The clock restarts here so the fade-out is timed from the moment full
					// opacity was reached.
					initTime=System.nanoTime();
				}
			}
		}
		super.draw(batch);
	}
}
