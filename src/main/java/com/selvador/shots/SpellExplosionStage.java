/*
 * Explosion stage whose hit on each creature uses a damage value and effects list fixed at
 * construction, instead of the defaults of the base explosion stage.
 */
package com.selvador.shots;

import com.selvador.creatures.Creature;
import com.selvador.effects.EffectInstance;

import java.util.Vector;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions.TEXTURE_REGION_ID;

public class SpellExplosionStage extends ExplosionStage {
	float damage;
	Vector<EffectInstance> effects;

	public SpellExplosionStage(float frameDuration, float duration, float w, float h, float speed, float damage,
			TEXTURE_REGION_ID idTexture, boolean hit, Vector<EffectInstance> effects, MySounds sm) {
		super(frameDuration, duration, w, h, speed, idTexture, hit, sm);
		this.damage = damage;
		this.effects = effects;
	}

	@Override
	protected void hit(Creature c) {
		// Damage comes from the constructor argument, not from any tower.
		c.hit(damage, sourceType, effects);
	}
}
