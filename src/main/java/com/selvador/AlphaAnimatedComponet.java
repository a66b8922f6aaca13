/*
 * Fades a sprite in by raising alpha from 0 to 1 over duration seconds after start(). When goBack
 * is set, it then fades back out and keeps alternating. Both constructors register it with the
 * drawer hidden and let it update while paused, so nothing shows until start is called.
 */
package com.selvador;

import com.main.MyUtil;

import resourceManagement.MyTextureRegions;

public class AlphaAnimatedComponet extends Drawable {


	public boolean unhiding = false;
	public boolean hiding = false;

	/**
	 * When true, the end of each fade immediately starts the opposite fade, so the cycle never
	 * stops by itself.
	 */
	boolean goBack = false;

	public AlphaAnimatedComponet(MyTextureRegions.TEXTURE_REGION_ID idTexture, DRAWABLE_TYPE type, float x, float y, float z,
			float w, float h, float duration) {
		super(type ,x, y, z ,w, h, idTexture);

		this.duration = duration;
		addToDrawer();
		updateOnPause = true;
		show = false;
	}


	public AlphaAnimatedComponet(MyTextureRegions.TEXTURE_REGION_ID idTexture,
			DRAWABLE_TYPE type, float x, float y, float z, float w, float h,
			float duration, boolean goBack) {
		super(type, x, y, z ,w, h, idTexture);

		this.duration = duration;
		addToDrawer();
		updateOnPause = true;
		show = false;
		this.goBack = goBack;
	}


	/**
	 * Unlike the base start, this restarts the fade on every call and times it with
	 * System.nanoTime.
	 */
	@Override
	public void start() {
		initTime = System.nanoTime();
		unhiding = true;

		show = true;
		alpha = 0;
		hiding = false;
	}

	@Override
	public void update(){


		if(unhiding){
			float aux = MyUtil.nanoToSeconds(System.nanoTime() - initTime);
			// Alpha is the fraction of duration that has elapsed: with duration 2 and 1 s elapsed,
			// alpha is 0.5.
			alpha = aux/duration;
			if(alpha >= 1){

				alpha = 1;
				initTime = -1;
				unhiding = false;


				if(goBack){
					hiding = true;
					initTime = System.nanoTime();
				}
			}
		}
		else if(hiding){
			float aux = MyUtil.nanoToSeconds(System.nanoTime() - initTime);
			alpha = 1 - aux/duration;
			if(alpha <= 0){
				alpha = 0;
				initTime = -1;
				hiding = false;
				if(goBack){
					unhiding = true;
					initTime = System.nanoTime();
				}

			}

		}


	}

}
