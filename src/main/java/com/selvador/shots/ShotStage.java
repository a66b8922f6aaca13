/*
 * One stage of a multi-stage shot, holding its size, speed, animation timing and texture id. init
 * binds it to a level, tower and source type, and it is then driven through start, move and stop,
 * with subclasses overriding move to act.
 */
package com.selvador.shots;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.selvador.Level;
import com.selvador.creatures.Creature;
import com.selvador.effects.EffectInstance;
import com.selvador.towers.Tower;

import java.util.Vector;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;

public class ShotStage {
  private boolean started = false;
  public Creature target = null;
  float frameDuration;
  float duration;
  float w, h;
  float speed;
  float angle;
  MyTextureRegions.TEXTURE_REGION_ID idTexture;
  protected Level level;
  /**
   * Whether the stage deals damage; the collision and explosion stages check it.
   */
  protected boolean hit = true;
  /**
   * Filter for which creatures can be targeted; init replaces it with the tower's unless the tower
   * is null.
   */
  protected Level.CREATURES_MOVEMENT targetType = Level.CREATURES_MOVEMENT.ALL;
  Sprite[] sprites;
  /**
   * Bottom-left corner; getCenter and setCenter offset it by half the size.
   */
  protected Vector2 position;
  protected Tower tower;
  public Shot.SOURCE_TYPE sourceType;
  protected MySounds sm = null;

  /**
   * This constructor leaves sm null, so start plays no sound.
   */
  public ShotStage(float frameDuration, float duration, float w, float h, float speed, MyTextureRegions.TEXTURE_REGION_ID idTexture, boolean hit) {
    this.frameDuration = frameDuration;
    this.duration = duration;
    this.w = w;
    this.h = h;
    this.speed = speed;
    this.idTexture = idTexture;
    position = new Vector2( );
    this.hit = hit;
  }

  public ShotStage(float frameDuration, float duration, float w, float h, float speed, MyTextureRegions.TEXTURE_REGION_ID idTexture, boolean hit, MySounds sm) {
    this.frameDuration = frameDuration;
    this.duration = duration;
    this.w = w;
    this.h = h;
    this.speed = speed;
    this.idTexture = idTexture;
    position = new Vector2( );
    this.hit = hit;
    this.sm = sm;
  }

  protected Vector<EffectInstance> getEffecs() {
    return tower.effects;
  }

  public void init(Level l, Tower t, Shot.SOURCE_TYPE st) {
    level = l;
    tower = t;
    sourceType = st;
    if ( t != null )
      this.targetType = tower.targetType;
  }

  public void start() {
    started = true;
    if ( sm != null )
      sm.play( );
  }

  public Vector2 getCenter() {
    // Returns a new vector, so changing it does not move the stage; pass it back through
    // setCenter.
    return new Vector2( position.x + w / 2, position.y + h / 2 );
  }

  protected Vector<Creature> getCreaturesInRange() {
    // Needs init with a non-null tower, since it reads the tower's tile and range.
    return level.getCreaturesInCircle( tower.getTile( ).center.x, tower.getTile( ).center.y, tower.range, targetType );
  }

  public void setCenter(Vector2 p ) {
    position.x = p.x - w / 2;
    position.y = p.y - h / 2;
  }

  public boolean is_started() {
    return this.started;
  }

  public void stop() {
    // Only clears the flag; a sound started by start is not paused here.
    started = false;
  }

  /**
   * 
   * @return se terminou de fazer o movimento (se é que houve movimento)
   */
  public boolean move() {
    return false;
  }

}
