/*
 * A staged shot usable as a FixedShot with no direction or adjustable reach: getDirection gives
 * null, setDirection does nothing and setRange always reports false.
 */
package com.selvador.shots;

import com.selvador.creatures.Creature;
import com.selvador.towers.Tower;

public class FixedStageShot extends StageShot implements FixedShot {

  public FixedStageShot( Shot.SOURCE_TYPE st, Creature target, float xCenter, float yCenter, float z, ShotStage[] stages, boolean start, boolean removeAtTheEnd, Tower tower ) {
    super( st, target, xCenter, yCenter, z, stages, start, removeAtTheEnd, tower );
  }
  
  @Override
  public Shots.DIRECTION getDirection() {
    return null;
  }
  
  @Override
  public void setDirection( Shots.DIRECTION direction ) {

  }

  @Override
  public boolean setRange( float range ) {
    return false;
  }
  
}
