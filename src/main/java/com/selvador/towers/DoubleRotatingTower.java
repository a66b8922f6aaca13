/*
 * Rotating tower with two muzzles: each aim update places both shot origins from two offset tables
 * indexed by the same 30-degree sector, and addShots fires one shot from each at the current
 * target.
 */
package com.selvador.towers;

import com.badlogic.gdx.math.Vector2;
import com.selvador.Level;
import com.selvador.shots.Shots;

public class DoubleRotatingTower extends RotatingTower {
	Vector2[] shotsPositions2;
	Vector2 shotPosition2;

	protected DoubleRotatingTower(Level.Tile t, TOWER_TYPE td, Vector2[] shotsPositions, Vector2[] shotPositions2) {
		super(t, td, shotsPositions);
		this.shotsPositions2 = shotPositions2;
		shotPosition2 = new Vector2();
	}

	@Override
	public void addShots() {
		Shots.getInstance(currentTarget, shotType, shotPosition.x, shotPosition.y, this);
		Shots.getInstance(currentTarget, shotType, shotPosition2.x, shotPosition2.y, this);
	}

	@Override
	protected void setCannonPosition(Vector2 targetsPosition, Vector2 posit) {
		float angleAux = setCurrentSprite(targetsPosition, posit);
		// The angle returned by setCurrentSprite picks the sector, e.g. 95 degrees gives index 3;
		// offsets are scaled by the sprite width and height and added to the sprite position.
		shotPosition.x = shotsPositions[(int) (angleAux / 30)].x * w + getPosition().x;
		shotPosition.y = shotsPositions[(int) (angleAux / 30)].y * h + getPosition().y;

		shotPosition2.x = shotsPositions2[(int) (angleAux / 30)].x * w + getPosition().x;
		shotPosition2.y = shotsPositions2[(int) (angleAux / 30)].y * h + getPosition().y;
	}

}
