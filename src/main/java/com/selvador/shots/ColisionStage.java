/*
 * A homing stage: each move steers it toward the target's centre at a fixed speed scaled by
 * elapsed time and sets its angle to the heading. The stage finishes when it comes within 2 units,
 * dealing the tower's damage if hit is set.
 */
package com.selvador.shots;

import com.badlogic.gdx.math.Vector2;
import com.selvador.Level;
import com.main.MyUtil;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;

public class ColisionStage extends ShotStage {
	private long lastTime = 0;
	private static final float DISTANCIA_COLISAO = 2;

	public ColisionStage(float frameDuration, float duration, float w, float h, float speed, MyTextureRegions.TEXTURE_REGION_ID idTexture, boolean hit) {
		super(frameDuration, duration, w, h, speed, idTexture, hit);
	}
	
	public ColisionStage(float frameDuration, float duration, float w, float h, float speed, MyTextureRegions.TEXTURE_REGION_ID idTexture, boolean hit, MySounds sm) {
		super(frameDuration, duration, w, h, speed, idTexture, hit, sm);
	}
	

	protected  void changePosition(float xVar, float yVar, float variacaoTempo, Vector2 posit) {
		// atan only yields -90 to 90 degrees, so a leftward heading (xVar < 0) gets PI added; for
		// example (-1, 1) gives -45 + 180 = 135 degrees.
		float angle = (float) Math.atan(yVar / xVar);
		if (yVar < 0 && xVar < 0)
			angle = (float) (angle + Math.PI);
		else if (xVar < 0) {
			angle = (float) (angle + Math.PI);
		}
		posit.add(xVar * variacaoTempo, yVar * variacaoTempo);
		this.angle = (float) (angle * (180 / Math.PI));
	}

	@Override
	public boolean move() {
		if (super.move())
			return true;
		if( target==null)
			return false;
		return changePosition(target.getElementCenter(), getCenter());
	}

	@Override
	public void start() {
		super.start();
		lastTime = Level.getNanoTime();
	}

	protected void hit() {
		target.hit(tower.damage, sourceType, tower);
	}

	protected boolean changePosition(Vector2 targetsPosition, Vector2 posit) {
		// Sets the clock when the stage is moved without start having set it.
		if (lastTime == 0)
			lastTime = Level.getNanoTime();
		float xVar = targetsPosition.x - posit.x;
		float yVar = targetsPosition.y - posit.y;
		float hip = (float) Math.sqrt(Math.pow(xVar, 2) + Math.pow(yVar, 2));
		// Scales the offset to length speed: offset (3, 4) has hip 5, so speed 10 gives velocity
		// (6, 8).
		float coef = (speed / hip);
		xVar = xVar * coef;
		yVar = yVar * coef;

		long time = Level.getNanoTime();
		float variacaoTempo = Level.getVariacao(lastTime);

		changePosition(xVar, yVar, variacaoTempo, posit);
		lastTime = time;

		// posit is the fresh vector from getCenter, so the step only takes effect once it is
		// copied back here.
		setCenter(posit);

		if (MyUtil.getDistanciaEntrePontos(targetsPosition.x, targetsPosition.y, posit.x, posit.y) < DISTANCIA_COLISAO) {
			if (hit)
				hit();
			return true;
		}
		return false;
	}
}
