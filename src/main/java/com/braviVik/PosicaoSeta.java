/*
 * Holds an arrow's screen centre and angle, plus an optional game-world point (pgame) that the
 * tutorial arrow follows.
 */
package com.braviVik;

import com.badlogic.gdx.math.Vector2;
import com.selvador.AlphaAnimatedComponet;

public class PosicaoSeta{
	public AlphaAnimatedComponet seta=null;
	float x;
	float y;
	
	float angle;
	
	Vector2 pgame;
	

	public PosicaoSeta(Vector2 p, float angle){
		this.x=p.x;
		this.y=p.y;
		
			
		this.angle =angle;
	}
	public PosicaoSeta(Vector2 p,Vector2 pgame, float angle){
		this.x=p.x;
		this.y=p.y;
		
		this.pgame=pgame;
		
			
		this.angle =angle;
	}
}
