/*
 * Narrows MeltTower's targeting to prefer creatures with mana above zero. A target without mana
 * counts as invalid, so each move picks again. It falls back to a creature without mana only when
 * none has mana and no target is held.
 */
package com.selvador.towers;

import com.badlogic.gdx.math.Vector2;
import com.selvador.Level;
import com.selvador.creatures.Creature;
import com.main.MyUtil;

import java.util.Vector;

public class IceMeltTower extends MeltTower{

    protected IceMeltTower(Level.Tile t, TOWER_TYPE td, Vector2 center, float frameDuration, float duration) {
        super(t, td, center, frameDuration, duration);
    }

    public boolean hasValidTarget() {
    	boolean ret = super.hasValidTarget();

        // A target drained of mana is rejected here while super leaves currentTarget set, so
        // selectTarget can still keep it through its second branch.
        if (ret && currentTarget.mana <= 0) ret = false;
    	
    	return ret;
    }

    /**
     * Unlike MeltTower.selectTarget, no range or alive check is made here.
     */
    protected boolean selectTarget(Vector<Creature> creatures) {

        Vector<Creature> targets = new Vector<Creature>();
        Vector<Creature> secondaryTargets = new Vector<Creature>();

    	for (int i = 0; i < creatures.size(); i++) {

            if (creatures.get(i).mana > 0) {
                targets.add(creatures.get(i));
            } else {
                secondaryTargets.add(creatures.get(i));
            }

        }

        boolean hasTarget;

        if (targets.size() > 0) {

        	currentTarget = targets.get(MyUtil.random(targets.size()));

            if (shot.is_started()) shot.stop();

            hasTarget = true;
        } else if (currentTarget != null) {
        	hasTarget = true;
        } else if (secondaryTargets.size() > 0) {
            currentTarget = secondaryTargets.get(MyUtil.random(secondaryTargets.size()));

            if (shot.is_started()) shot.stop();

            hasTarget = true;
        } else {
            hasTarget = false;
        }
    	
    	return hasTarget;
    }
}
