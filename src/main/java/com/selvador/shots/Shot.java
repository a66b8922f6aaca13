/*
 * Base of tower projectiles as drawable shot elements, holding the firing tower, target, sound,
 * speed and texture sequence. Only the full constructor registers the shot with the drawer and
 * element list. start(target) runs with no end time and plays the sound. end and pause both clear
 * the target; end removes the shot and pause stops it.
 */
package com.selvador.shots;

import com.selvador.Drawable;
import com.selvador.DrawableElement;
import com.selvador.creatures.Creature;
import com.selvador.towers.Tower;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;
import resourceManagement.MyWords;

public abstract class Shot extends DrawableElement {

  /**
   * Damage sources; each spell variant shares its display word with the matching basic source.
   */
  public enum SOURCE_TYPE {
    FIRE( MyWords.FIRE ), AIR( MyWords.AIR ), ICE( MyWords.ICE ),
    SPELL_FIRE( MyWords.FIRE ), SPELL_AIR( MyWords.AIR ), SPELL_ICE( MyWords.ICE );
    public MyWords name;

    private SOURCE_TYPE(MyWords name) {
      this.name = name;
    }

  }

  protected static final float DISTANCIA_COLISAO = 1.0f;
  protected MySounds sm;
  protected Tower tower;
  protected SOURCE_TYPE sourceType;
  public Creature target;
  protected float speed;
  protected MyTextureRegions.TEXTURE_REGION_ID regionId;

  public Shot( MyTextureRegions.TEXTURE_REGION_ID id, SOURCE_TYPE st, float speed, float x, float y, float z, float w, float h, Tower tower, MySounds sm ) {
    super( Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, DrawableElement.ELEMENT_TYPE.SHOT, x, y, z, w, h, id );
    this.sm = sm;
    this.frameDuration = 0;
    this.speed = speed;
    this.regionId = id;
    this.tower = tower;
    sourceType = st;
    addToDrawer( );
    addElement( );
  }
  
  /**
   * Unlike the first constructor, this one neither registers the shot nor sets regionId, which
   * setFrames needs.
   */
  public Shot( SOURCE_TYPE st, float x, float y, float w, float h, Tower tower, MySounds sm) {
    super( Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, DrawableElement.ELEMENT_TYPE.SHOT, x, y, -1, w, h );
    this.sm = sm;
    this.tower = tower;
    sourceType = st;
  }

  public Shot( SOURCE_TYPE st, Creature target, float x, float y, float w, float h, Tower tower ) {
    super( Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, DrawableElement.ELEMENT_TYPE.SHOT, x, y, -1, w, h );
    this.target = target;
    this.tower = tower;
    sourceType = st;
  }

  public Shot( SOURCE_TYPE st, Creature target, float x, float y, float z, float w, float h, Tower tower) {
    super( Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, DrawableElement.ELEMENT_TYPE.SHOT, x, y, z, w, h );
    this.target = target;
    this.tower = tower;
    sourceType = st;
  }

  public void start(Creature target ) {
    this.target = target;
    this.start( frameDuration, -1 );
    // Plays without a null check, so shots started this way need a sound.
    sm.play( );
  }

  @Override
  public void start() {
    this.start( frameDuration, duration );
  }

  public void end() {
    target = null;
    this.remove( );
  }

  @Override
  public void remove() {
    super.remove( );
    // Sound is optional here; removal pauses it when present.
    if ( sm != null )
      sm.pause( );
  }

  public void pause() {
    target = null;
    this.stop( );
  }

  @Override
  public void setFrames() {
    // Reloads the frame sequence from regionId and restarts at the first frame.
    sprites = setSequence( regionId );
    indiceAtual = 0;
  }

  @Override
  abstract public void move();

}
