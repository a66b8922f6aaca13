/*
 * A flame jet fixed at a tower that grows or shrinks along one of four directions and burns
 * creatures inside a narrow strip along it. setRange resizes the sprite by cropping its texture in
 * proportion to the first length, and moves the damage strip to match. A range of 0 or less stops
 * the jet. move hits each creature as it enters the strip, then again each time the tower's
 * cadence check passes for that creature's own last hit.
 */
package com.selvador.shots;

import com.badlogic.gdx.math.Vector2;
import com.selvador.Level;
import com.selvador.creatures.Creature;
import com.selvador.towers.Tower;

import java.util.Vector;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;

public class FireAreaShot extends Shot implements FixedShot {
  private static final float W_DANO = 6;
  /**
   * Pairs a creature with the time it was last burnt, so each creature keeps its own cadence.
   */
  private class CreatureTimer {
    long lastDamage;
    Creature creature;

    public CreatureTimer(long lastDamage, Creature creature) {
      this.lastDamage = lastDamage;
      this.creature = creature;
    }
  }

  Vector<CreatureTimer> creatures;
  public Shots.DIRECTION direction;
  boolean started = false;
  private int hini;
  float hDano;
  float xDano;
  float wDano;
  /**
   * Sprite length from positionIni for the first range; later lengths are scaled against it.
   */
  private float rangeIni;
  /**
   * Base coordinate of the flame: the tile centre offset 5 units in the flame's direction, on the
   * axis it grows along.
   */
  private float referencia;
  private Vector2 positionIni;
  float yDano;

  private float frameDurationIni;
  private int wini;

  public FireAreaShot( SOURCE_TYPE st, float x, float y, float w, float h, Level.Tile t, MyTextureRegions.TEXTURE_REGION_ID id, float frameTime, Shots.DIRECTION d, Tower tower, MySounds sm) {
    super( id, st, 0, x, y, 9990, w, h, tower, sm );
    setDirection( d );
    this.frameDuration = frameTime;
    frameDurationIni = frameDuration;
    positionIni = new Vector2( x, y );
    if ( direction == Shots.DIRECTION.UP ) {
      referencia = t.center.y + 5;
      setRange( h, true );
    } else if ( this.direction == Shots.DIRECTION.DOWN ) {
      referencia = t.center.y - 5;
      setRange( h, true );
    } else if ( this.direction == Shots.DIRECTION.RIGHT ) {
      referencia = t.center.x + 5;
      setRange( w, true );
    } else if ( this.direction == Shots.DIRECTION.LEFT ) {
      referencia = t.center.x - 5;
      setRange( w, true );
    } else
      setRange( w );
  }

  private void setAreaDano(float range, boolean vertical ) {
    if ( vertical ) {
      // Centres a W_DANO-wide strip across the sprite: with w = 10, xDano = x + 2, so the strip
      // covers x + 2 to x + 8; its length is the range itself.
      xDano = x - ( W_DANO - w ) / 2;
      yDano = y;
      this.wDano = W_DANO;
      hDano = range;
    } else {
      yDano = y - ( W_DANO - h ) / 2;
      xDano = x;
      hDano = W_DANO;
      wDano = range;
    }
  }


  @Override
  public void start() {
    // The started flag keeps repeated calls from restarting the animation or replaying the sound.
    if ( !started ) {
      super.start();
      if ( sm != null )
        sm.play();
      started = true;
    }
  }


  @Override
  public void setFrames() {
    super.setFrames();
    // The first frame's full region size is the reference that proportional resizing crops from,
    // and setFrames must run before move because it creates the tracking list.
    wini = sprites[0].getRegionWidth();
    hini = sprites[0].getRegionHeight();

    creatures = new Vector<CreatureTimer>();
  }

  @Override
  public boolean setRange(float range ) {
    return setRange( range, false );
  }

  @Override
  public void stop() {
    if ( started ) {
      super.stop();
      if ( sm != null )
        sm.pause();
      started = false;
    }
  }

  public boolean setRange(float range, boolean setRangeIni ) {
    boolean done = false;
    if ( range <= 0 ) {
      stop();
    } else {
      // Growing back from a stopped state restarts the shot with its initial frame duration.
      if( !is_started( ) ) {
        frameDuration = frameDurationIni;
        this.start( );
      }
      if ( direction == Shots.DIRECTION.UP ) {
        // Length from the start position to the far end: with positionIni.y 100, referencia 105
        // and range 40, aux is 45.
        float aux = referencia + range - positionIni.y;
        if ( setRangeIni )
          rangeIni = aux;
        setHeightProportional( aux, true );
        setAreaDano( range, true );
      } else if ( direction == Shots.DIRECTION.LEFT ) {
        float aux = positionIni.x - ( referencia - range );
        if ( setRangeIni )
          rangeIni = aux;
        setWidthProportional( aux, true );
        // Left and down flames grow toward lower coordinates, so their position moves to the far
        // end while the base stays put.
        setPosition( referencia - range, y );
        setAreaDano( range, false );
      } else if ( direction == Shots.DIRECTION.DOWN ) {
        float aux = positionIni.y - ( referencia - range );
        if ( setRangeIni )
          rangeIni = aux;
        setHeightProportional( positionIni.y - ( referencia - range ), false );
        setPosition( x, referencia - range );
        setAreaDano( range, true );
      } else {
        float aux = referencia + range - positionIni.x;
        if ( setRangeIni )
          rangeIni = aux;
        setWidthProportional( referencia + range - positionIni.x, false );
        setAreaDano( range, false );
      }
      done = true;
    }
    return done;
  }

  public void setHeightProportional(float h, boolean changeY ) {
    // Crops the texture height by the same ratio as the length: hini 64, rangeIni 45 and h 22.5
    // give 32 texture rows.
    int height = (int) ( hini * h / rangeIni );
    setRectangle( x, y, w, h );
    for ( int i = 0; i < sprites.length; i++ ) {
      // Moves the region's Y to hini - height, so the crop comes off the other end than a plain
      // height change.
      if ( changeY )
        sprites[i].setRegionY( hini - height );
      sprites[i].setRegionHeight( height );
      sprites[i].setSize( sprites[i].getWidth( ), h );
      sprites[i].setOrigin( sprites[i].getOriginX( ), h / 2 );
    }
  }


  public void setWidthProportional(float w, boolean changeX ) {
    int width = (int) ( wini * w / rangeIni );
    setRectangle( x, y, w, h );
    for ( int i = 0; i < sprites.length; i++ ) {
      if ( changeX )
        sprites[i].setRegionX( wini - width );
      sprites[i].setRegionWidth( width );
      sprites[i].setSize( w, sprites[i].getHeight( ) );
      sprites[i].setOrigin( w / 2, sprites[i].getOriginY( ) );
    }
  }


  @Override
  public void move() {
    if ( started ) {
      // Creatures whose centre lies in the damage strip and that match the tower's target type.
      Vector<Creature> novas = level.getCreaturesCenterInArea( xDano, yDano, wDano, hDano, tower.targetType, true );
      long time = Level.getNanoTime( );
      int j;
      // Tracked creatures that left the strip are dropped, so i only advances on kept entries;
      // those still inside are hit again when the cadence check passes.
      for ( int i = 0; i < creatures.size( ); ) {
        if ( novas.contains( creatures.get( i ).creature ) ) {
          if ( tower.verificaCadencia( creatures.get( i ).lastDamage ) ) {
            creatures.get( i ).creature.hit( tower.damage, sourceType, tower );
            creatures.get( i ).lastDamage = time;
          }
          i++;
        } else
          creatures.remove( i );
      }
      for ( int i = 0; i < novas.size( ); i++ ) {
        for ( j = 0; j < creatures.size( ); j++ ) {
          if ( creatures.get( j ).creature == novas.get( i ) )
            break;
        }
        // If j reaches the list size, the creature was not tracked, so it is hit at once and
        // tracked from now.
        if ( j == creatures.size( ) ) {
          creatures.add( new CreatureTimer( time, novas.get( i ) ) );
          novas.get( i ).hit( tower.damage, sourceType, tower );
        }
      }
    }
  }

  public void setDirection(Shots.DIRECTION direction ) {
    this.direction = direction;
  }

  public Shots.DIRECTION getDirection() {
    return direction;
  }

}
