/*
 * Picks one of twelve cannon sprites and a matching shot origin from the angle toward a target,
 * snapping that angle to a multiple of 30 degrees.
 */
package com.selvador.towers;

import com.badlogic.gdx.math.Vector2;
import com.selvador.Level;

public class RotatingTower extends Tower{

    protected Vector2[] shotsPositions;

    public RotatingTower(Level.Tile t, TOWER_TYPE td, Vector2[] shotsPositions) {
        super(t, td);
        // Starts on sprite 6, the 180 degree sector.
        indiceAtual = 6;
        this.shotsPositions = shotsPositions;
    }

    public float setCurrentSprite(Vector2 targetsPosition, Vector2 posit) {
        float angle = getCannonAngle(targetsPosition, posit), angleAux;

        if (angle < 0) angle += 360;

        // Each sector spans 30 degrees centred on its value, and the sector for 0 wraps around
        // 360, so 350 maps to 0 and 44 maps to 30.
        if ((angle >= 345) || (angle < 15)) {
            angleAux = 0;
        } else if ((angle >= 15) && (angle < 45)) {
            angleAux = 30;
        } else if ((angle >= 45) && (angle < 75)) {
            angleAux = 60;
        } else if ((angle >= 75) && (angle < 105)) {
            angleAux = 90;
        } else if ((angle >= 105) && (angle < 135)) {
            angleAux = 120;
        } else if ((angle >= 135) && (angle < 165)) {
            angleAux = 150;
        } else if ((angle >= 165) && (angle < 195)) {
            angleAux = 180;
        } else if ((angle >= 195) && (angle < 225)) {
            angleAux = 210;
        } else if ((angle >= 225) && (angle < 255)) {
            angleAux = 240;
        } else if ((angle >= 255) && (angle < 285)) {
            angleAux = 270;
        } else if ((angle >= 285) && (angle < 315)) {
            angleAux = 300;
        } else {
            angleAux = 330;
        }

        // Gives an index from 0 to 11; an angle of -20 becomes 340, falls into the 330 sector and
        // gives index 11.
        indiceAtual = (int) (angleAux/30);

        return angleAux;
    }
    
    protected void setCannonPosition(Vector2 targetsPosition, Vector2 posit) {
        
        float angleAux = setCurrentSprite(targetsPosition, posit);
        
        // shotsPositions needs at least twelve entries, indexed like the sprite; the entry is
        // scaled by w and h and offset by the tower position.
        shotPosition.x = shotsPositions[(int) (angleAux/30)].x*w + getPosition().x;
        shotPosition.y = shotsPositions[(int) (angleAux/30)].y*h + getPosition().y;
    }
}
