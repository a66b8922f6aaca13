/*
 * Drives a single long-lived shot that stays on one creature until it dies or leaves range. While
 * activated, move fetches creatures in range and registers them. Only when hasValidTarget fails
 * does selectTarget pick a new random target, and startShot then re-aims the same Shot.
 * hasValidTarget and selectTarget both stop a running shot before the target changes.
 */
package com.selvador.towers;

import com.badlogic.gdx.math.Vector2;
import com.selvador.Level;
import com.selvador.creatures.Creature;
import com.selvador.shots.Shot;
import com.selvador.shots.Shots;
import com.main.MyUtil;

import java.util.Vector;

public class MeltTower extends Tower{

    Shot shot;

    protected MeltTower(Level.Tile t, TOWER_TYPE td, Vector2 center, float frameDuration, float duration) {
        super(t, td);

        // One Shot serves the tower's whole lifetime; center is scaled by w and h and offset by
        // the tower position.
        shot = Shots.getInstance(null, shotType, center.x*w+getPosition().x, center.y*h+getPosition().y, this);

        this.frameDuration = frameDuration;
        this.duration = duration;

        if (frameDuration != -1) start();
    }

    protected void startShot() {
        shot.start(currentTarget);
    }

    public void remove() {
		super.remove();
		
    	// The shot belongs to the tower, so it is removed along with it.
    	if (shot != null) shot.remove();
	}

    public boolean hasValidTarget() {
        boolean ret = false;

        if (currentTarget != null) {

            if (currentTarget.isAlive() && currentTarget.is_inRange(getTileCenter().x, getTileCenter().y, range)) {
                ret = true;
            } else {
                // Stops the shot and drops the target so the next selectTarget starts from none.
                if (shot.is_started()) shot.stop();

                currentTarget = null;
            }

        }

        return ret;
    }

    protected boolean selectTarget(Vector<Creature> creatures) {

        Vector2 center = getTileCenter();
        currentTarget = null;

        Vector<Creature> targets = new Vector<Creature>();

        for (int i = 0; i < creatures.size(); i++) {

            if (creatures.get(i).is_inRange(center.x, center.y, range) && creatures.get(i).isAlive()) {
                targets.add(creatures.get(i));
            }

        }

        boolean hasTarget;

        if (targets.size() > 0) {

        	currentTarget = targets.get(MyUtil.random(targets.size()));

            if (shot.is_started()) shot.stop();

            hasTarget = true;
        } else {
            hasTarget = false;
        }
    	
    	return hasTarget;
    }

	public void move() {
		if (activated) {
			
			Vector<Creature> creatures = level.getCreaturesInCircle(getTileCenter().x, getTileCenter().y, range, targetType);

            registryAll(creatures);
			
			if (!hasValidTarget()) {
				if (selectTarget(creatures)) {
                    startShot();
                } else {
                    // With no target found, the shot stays stopped until a later move finds one.
                    if (shot.is_started()) shot.stop();
                }
			}
		}
		
    }
}
