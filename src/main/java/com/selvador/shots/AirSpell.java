/*
 * A spell stage that never travels: each move pins it over its target, and stopping it deals its
 * own fixed damage and effect list to that target.
 */
package com.selvador.shots;

import com.selvador.effects.EffectInstance;

import java.util.Vector;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;

public class AirSpell extends ShotStage {
	private float damage;
	private Vector<EffectInstance> effects;

	public AirSpell(float frameDuration, float duration, float w, float h, float damage, MyTextureRegions.TEXTURE_REGION_ID idTexture, boolean hit, Vector<EffectInstance> effects, MySounds sm) {
		super(frameDuration, duration, w, h, 0, idTexture, hit, sm);
		this.damage = damage;
		this.effects = effects;
	}

	@Override
	public void stop() {
		super.stop();
		target.hit(damage, sourceType, effects);
	}

	@Override
	public boolean move() {
		// Centres the stage horizontally on the target and aligns it with the target's y;
		// returning false means movement never finishes the stage.
		position.x = target.getElementCenter().x - w / 2;
		position.y = target.y;
		return false;
	}

}
