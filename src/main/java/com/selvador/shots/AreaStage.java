/*
 * A stage that, once per start, damages every creature within the tower's range around the tower's
 * tile centre, using the tower's damage; moving never finishes it.
 */
package com.selvador.shots;

import com.selvador.creatures.Creature;

import java.util.Vector;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;

public class AreaStage extends ShotStage {

	boolean deuDano = false;

	public AreaStage(float frameDuration, float duration, float w, float h, float speed, MyTextureRegions.TEXTURE_REGION_ID idTexture, boolean hit, MySounds sm) {
		super(frameDuration, duration, w, h, speed, idTexture, hit, sm);
	}

	@Override
	public void start() {
		super.start();
		deuDano = false;
	}

	@Override
	public boolean move() {
		// deuDano makes the pulse fire on the first move only, and start resets it so a restarted
		// stage pulses again.
		if (!deuDano) {
			deuDano = true;
			Vector<Creature> creature = level.getCreaturesInCircle(tower.getTile().center.x, tower.getTile().center.y, tower.range, targetType, true);
			for (int i = 0; i < creature.size(); i++) {
				creature.get(i).hit(tower.damage, sourceType, tower);
			}
		}
		return false;
	}
}
