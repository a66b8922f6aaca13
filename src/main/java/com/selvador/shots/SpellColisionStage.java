/*
 * Collision stage for spells: the hit applies the tower's damage together with a fixed list of
 * effects, and the stage also steers toward a fixed point given at construction.
 */
package com.selvador.shots;

import com.badlogic.gdx.math.Vector2;
import com.selvador.effects.EffectInstance;

import java.util.Vector;

import resourceManagement.MyTextureRegions.TEXTURE_REGION_ID;

public class SpellColisionStage extends ColisionStage {

	private Vector2 posicaoFixa;
	private Vector<EffectInstance> effects;

	public SpellColisionStage(float frameDuration, float duration, float w, float h, float speed, TEXTURE_REGION_ID idTexture,
			boolean hit, Vector2 p, Vector<EffectInstance> effects) {
		super(frameDuration, duration, w, h, speed, idTexture, hit);
		posicaoFixa = p;
		this.effects = effects;
	}

	@Override
	protected void hit() {
		target.hit(tower.damage, sourceType, effects);
	}

	public boolean move() {
		// Ends when the base move reports completion. Otherwise it steps the stage toward
		// posicaoFixa and ends once that step reports arrival.
		return super.move() ? true : changePosition(posicaoFixa, getCenter());
	}
}
