/*
 * Pulses a text label's line height between hLimit1 and hLimit2, each half-cycle lasting
 * changeTime seconds, using the level's clock. The text is hidden until start() and hidden again
 * by stop().
 */
package com.braviVik;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selvador.Level;
import com.main.MyUtil;

import resourceManagement.ImageManager2;

public class MovingText extends TextLabel {
	
	private float hLimit1, hLimit2, variacaoHLimit;
	private boolean crescendo;
	private long initTime;
	private static final float changeTime=0.2f;
	float centerx, centery;
	
	public MovingText(float centerx, float centery, float z, float hLimit1, float hLimit2, String text, ImageManager2.FONT_TYPE ft) {
		super(0, 0, z, hLimit1, text,ft, ALINHAMENTO.CENTRO);

		this.hLimit2=hLimit2;
		this.hLimit1=hLimit1;
		
		initTime=Level.getNanoTime();
		variacaoHLimit=hLimit2-hLimit1;
		
		this.show=false;
		
		this.centerx=centerx;
		this.centery=centery;
		
		// The text is centred on (centerx, centery) using the width of the first text and the
		// starting height.
		this.setPosition(centerx-(font.getW(texts[0])/2), centery-(hLimit1/2));
	}

	public void start() {
		
		initTime=Level.getNanoTime();
		this.show=true;
		crescendo=true;
	}
	
	public void stop() {
		show=false;
	}
	
	public void draw(SpriteBatch batch) 
	{
		float hAux;
		float aux;
		
		aux=MyUtil.nanoToSeconds(Level.getNanoTime()-initTime);
		
		// At the end of a half-cycle the height is clamped to the limit, the direction flips and
		// the clock restarts.
		if(aux/changeTime>=1)
		{
			if(crescendo)
				hAux=hLimit2;
			else
				hAux=hLimit1;
			
			crescendo=!crescendo;
			initTime=Level.getNanoTime();
		} else {
			// With hLimit1 10, hLimit2 16 and 0.1 s into a growing half-cycle, the height is 10 +
			// 0.5*6 = 13.
			aux=(aux/changeTime)*variacaoHLimit;
			
			if(crescendo)//pequeno crescendo
				hAux=hLimit1+aux;
			else
				hAux=hLimit2-aux;
				
		}
		this.setHLine(hAux);
		super.draw(batch);

	}
}
