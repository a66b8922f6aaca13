package com.selvador.towers;

import com.badlogic.gdx.math.Vector2;
import com.selvador.Level;
import com.selvador.creatures.Creature;
import com.selvador.effects.EffectData;
import com.main.MyUtil;

import java.util.Vector;

public class IceTower extends Tower{

    public IceTower(Level.Tile t, TOWER_TYPE td, Vector2 p) {
        super(t, td, p);
    }

    public boolean hasValidTarget() {
        return (
                //Verify if the current target is valid
                currentTarget != null && //exists ?
                        currentTarget.isAlive() && //is alive ?
                        currentTarget.is_inRange(getTileCenter().x, getTileCenter().y, range)//is in range ?
        );
    }

    //Prioritizes the creatures that are not under the slow effect
    protected boolean selectTarget(Vector<Creature> creatures) {
        Vector2 center = getTileCenter();

        // Creatures around the tile center are registered here, independent of the list passed in.
        registryAll(level.getCreaturesInCircle(tile.center.x, tile.center.y, range, targetType));

        // Cleared first, so when no creature qualifies the tower is left with no target.
        currentTarget = null;

        Vector<Creature> targets = new Vector<Creature>();
        Vector<Creature> targets2 = new Vector<Creature>();

        for (int i = 0; i < creatures.size(); i++) {
            // The passed list is filtered again for range and life, so the caller may pass any
            // creatures.
            if (creatures.get(i).is_inRange(center.x, center.y, range) && creatures.get(i).isAlive()) {
                if (!creatures.get(i).isUnderEffect(EffectData.EFFECT_TYPE.SLOW)) {
                    targets.add(creatures.get(i));
                } else {
                    targets2.add(creatures.get(i));
                }
            }
        }

        boolean hasTarget;

        //TODO: Skip the creatures that will be already eliminated to not waste any mana

        if (targets.size() > 0) {
            // MyUtil.random(n) must return an index below n. Slowed creatures are picked only when
            // no unslowed one is in range.
            currentTarget = targets.get(MyUtil.random(targets.size()));
            hasTarget = true;
        } else if (targets2.size() > 0) {
            currentTarget = targets2.get(MyUtil.random(targets2.size()));
            hasTarget = true;
        } else {
            hasTarget = false;
        }

        return hasTarget;
    }
}
