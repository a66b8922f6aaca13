/*
 * Turns toward its target by picking one of twelve 30-degree sectors and launches staged shots
 * from a muzzle offset stored per sector. Targets inside td.minRange around the tile centre are
 * filtered out before the inherited selection runs. Each aim update moves shots still in stage 0
 * to the new muzzle position and drops shots in later stages from the list. Both offset arrays
 * need an entry for every sector index.
 */
package com.selvador.towers;

import com.badlogic.gdx.math.Vector2;
import com.selvador.Level;
import com.selvador.MySprite;
import com.selvador.creatures.Creature;
import com.selvador.shots.Shots;
import com.selvador.shots.StageShot;

import java.util.Vector;

public class AirTower extends Tower {
	MySprite minRange;
	private Vector<StageShot> shots = new Vector<StageShot>();
	protected Vector2[] shotsPositions1;
	protected Vector2[] shotsPositions2;
	Vector2 centerMinRange;

	public AirTower(Level.Tile t, TOWER_TYPE td, Vector2[] shotsPositions1, Vector2[] shotsPositions2) {
		super(t, td);
		indiceAtual = 6;
		this.shotsPositions1 = shotsPositions1;
		this.shotsPositions2 = shotsPositions2;
		centerMinRange = new Vector2(t.center);
	}

	@Override
	public void addShots() {
		shots.add((StageShot) Shots.getInstance(currentTarget, shotType, shotPosition.x, shotPosition.y, this));
	}

	@Override
	protected boolean selectTarget(Vector<Creature> creatures) {
		if (td.minRange != -1) {// significa que tem min range

			if (currentTarget != null && currentTarget.is_inRange(centerMinRange.x, centerMinRange.y, td.minRange)) {
				// o currentTarget é um target que a torre não pode ver por ele
				// estar dentro do min range.
				currentTarget = null;
			}
			// remove os creatures que estão dentro do min range.
			Vector<Creature> c = new Vector<Creature>(creatures);
			// Works on a copy so the caller's list is untouched; i only advances when nothing was
			// removed, because removal shifts the next creature into slot i.
			for (int i = 0; i < c.size();) {
				if (c.get(i).is_inRange(centerMinRange.x, centerMinRange.y, td.minRange)) {
					c.remove(i);
				} else {
					i++;
				}
			}

			return super.selectTarget(c);

		} else {
			return super.selectTarget(creatures);
		}
	}

	@Override
	public void remove() {
		super.remove();
		if (minRange != null)
			minRange.remove();

	}

	@Override
	public void turnOffRangeAura() {
		super.turnOffRangeAura();
		if (minRange != null)
			minRange.show = false;
	}

	@Override
	protected void setCannonPosition(Vector2 targetsPosition, Vector2 posit) {
		// Negative angles are mapped into 0..360 and then split into 30-degree sectors; e.g. -45
		// becomes 315, which is sector 10.
		float aux = getCannonAngle(targetsPosition, posit);
		if (aux < 0)
			aux = 360 + aux;
		int indice = ((int) aux) / 30;

		float angleAux = getCannonAngle(shotsPositions1[indice], shotsPositions2[indice]);
		if (angleAux < 0)
			angleAux = 360 + angleAux;

		// Muzzle offsets are fractions of the sprite width w and height h, added to the sprite
		// position.
		shotPosition.x = getPosition().x + shotsPositions2[indice].x * w;
		shotPosition.y = getPosition().y + shotsPositions2[indice].y * h;
		// Stage-0 shots follow the cannon; shots in any other stage leave the list, and i-- keeps
		// the loop on the element shifted into that slot.
		for (int i = 0; i < shots.size(); i++) {
			if (shots.get(i).getCurrentStage() == 0)
				shots.get(i).setCenter(shotPosition.x, shotPosition.y, angleAux);
			else
				shots.remove(i--);
		}

		// The sector index doubles as the sprite frame.
		indiceAtual = indice;

	}

}
