/*
 * Plays a frame animation that starts during construction. Once a finite duration has passed, it
 * either removes itself or, when waitToRepete is not -1, waits waitToRepete seconds and plays
 * again. Timing uses System.nanoTime directly, and it updates while paused.
 */
package com.selvador;

import com.main.MyUtil;

import resourceManagement.MyTextureRegions;

public class AnimatedComponet extends Drawable{

	/**
	 * -1 means play once and then remove; any other value is the wait in seconds between plays.
	 */
	private float waitToRepete = -1;
	private long initEspera = -1;

	public AnimatedComponet(MyTextureRegions.TEXTURE_REGION_ID idTexture, DRAWABLE_TYPE type, float x, float y, float z,
			float w, float h, float frameDuration, float duration, float waitToRepete) {
		super(type ,x, y, z ,w, h, idTexture);
		addToDrawer();
		this.frameDuration = frameDuration;
		this.duration = duration;
		updateOnPause = true;
		this.waitToRepete = waitToRepete;
		start(frameDuration, duration);
	}

	public void start(float frameDuration,float tempoTotal){
		// Does nothing while running. Because initEspera is never cleared, update keeps calling
		// this after each wait ends, and this guard stops those calls from resetting the clock
		// every frame.
		if(initTime == -1){
			this.frameDuration = frameDuration;
			duration = tempoTotal;
			initTime = System.nanoTime();
			indiceAtual = 0;
			show = true;
		}

	}

	@Override
	public void update(){

		// restart the animation once the waiting interval has passed
		if(initEspera != -1){
			float variacao = MyUtil.nanoToSeconds(System.nanoTime() - initEspera);
			if(variacao > waitToRepete){
				start(frameDuration, duration);
			}
		}
		if(initTime != -1){
			float variacao = MyUtil.nanoToSeconds(System.nanoTime() - initTime);
			if(duration != INFINITO && variacao > duration){

				if(waitToRepete != -1){

					initEspera = System.nanoTime();
					initTime = -1;
				}else{
					remove();
				}
			}else{
				// With frameDuration 0.1 and 0.35 s elapsed the index is 3. With two sprites, the
				// modulo wraps that to 1.
				indiceAtual = (int)(variacao / frameDuration);
				indiceAtual =(indiceAtual) % sprites.length;

				if(indiceAtual < 0) indiceAtual = 0;
			}
		}
	}

}
