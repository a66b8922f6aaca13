/*
 * A one-off blast stage. On the first move after start, if hit is set, it damages every creature
 * within half its width of its centre through the overridable hit(Creature).
 */
package com.selvador.shots;

import com.selvador.creatures.Creature;

import java.util.Vector;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;

public class ExplosionStage extends ShotStage {

	boolean deuDano = false;

	public ExplosionStage(float frameDuration, float duration, float w, float h, float speed, MyTextureRegions.TEXTURE_REGION_ID idTexture, boolean hit, MySounds sm) {
		super(frameDuration, duration, w, h, speed, idTexture, hit, sm);
	}

	@Override
	public void start() {
		super.start();
		deuDano = false;
	}
	

	protected void hit(Creature c) {
		c.hit(tower.damage, sourceType, tower);
	}

	@Override
	public boolean move() {
		if (!deuDano && hit) {
			deuDano = true;
			// The radius is w / 2, so a 40-wide explosion reaches creatures up to 20 units from
			// its centre.
			Vector<Creature> creature = level.getCreaturesInCircle(getCenter().x, getCenter().y, w / 2, targetType, true);
			for (int i = 0; i < creature.size(); i++) {
				hit(creature.get(i));
			}
		}
		return false;
	}

}
