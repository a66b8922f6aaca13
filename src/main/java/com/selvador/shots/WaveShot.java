/*
 * Sweeps a square sprite in a straight line from positIni to positFim at constant speed. While the
 * sweep is started, every creature of the tower's target type whose centre lies in the area
 * rectangle is hit once, and the hited list records who was already hit. The constructor leaves
 * the shot stopped, and start() must run before move() because start() creates positAtual and
 * hited and resets the clock. Motion is time-based: each move scales the unit direction by speed
 * and by the time since lastTime.
 */
package com.selvador.shots;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selvador.Level;
import com.selvador.creatures.Creature;
import com.selvador.towers.Tower;
import com.main.MyUtil;

import java.util.Vector;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions.TEXTURE_REGION_ID;

public class WaveShot extends Shot {

	private Vector<Creature> hited;
	private Vector2 positAtual;
	public Rectangle area;

	private Vector2 positIni;
	private Vector2 positFim;

	private float myDuration, myFrameDuration;
	private float sizeSquare;

	public WaveShot(TEXTURE_REGION_ID idTx, SOURCE_TYPE st, float x, float y, float w, float h, float sizeSquare, Vector2 positIni,
			Vector2 positFim, Tower tower, float duration) {
		// Speed is the longer side over the duration. For example, w=10, h=4 and duration 1 give a
		// speed of 10, so a horizontal wave crosses in the full duration.
		super(idTx, st, (w > h ? w : h) / duration, x, y, 9990, sizeSquare, sizeSquare, tower, MySounds.SWORD_TOWER);
		area = new Rectangle(x, y, w, h);
		this.positIni = positIni;
		this.positFim = positFim;
		myDuration = duration;
		// Spreads every sprite evenly over the duration, so 8 sprites over 1 gives 0.125 per
		// frame.
		myFrameDuration = duration / sprites.length;
		this.sizeSquare = sizeSquare;
		stop();
	}

	public void setFrames() {

		super.setFrames();
	}

	private void changePosition(float xVar, float yVar, float variacaoTempo, Vector2 posit) {
		posit.add(xVar * (variacaoTempo), yVar * (variacaoTempo));
	}

	public void draw(SpriteBatch batch) {
		super.draw(batch);
	}

	public void move() {
		if (is_started()) {
			// The hit test below uses the whole area rectangle, not the sprite's current position.
			changePosition(positFim, positAtual);
			Vector<Creature> cs = level.getCreatures(tower.targetType, true);
			for (int i = 0; i < cs.size(); i++) {
				Creature cAux = cs.get(i);
				if (cAux.is_element_center_contained(area.x, area.x + area.width, area.y, area.y + area.height)) {
					// Without this check a creature would take damage on every move while it stays
					// inside the area.
					if (!hited.contains(cAux)) {
						cAux.hit(tower.damage, sourceType, tower);
						hited.add(cAux);
					}
				}
			}
		}
	}

	public void start() {
		super.start(myFrameDuration, myDuration);
		sm.play();
		// Resets the clock so the first step measures only the time since start.
		lastTime = Level.getNanoTime();
		positAtual = new Vector2(positIni);
		hited = new Vector<Creature>();
	}

	protected boolean changePosition(Vector2 targetsPosition, Vector2 posit) {

		float xVar = targetsPosition.x - posit.x;
		float yVar = targetsPosition.y - posit.y;
		// The direction is normalised and scaled by speed. From (0,2) to (10,2) at speed 10, coef
		// is 1 and the velocity is (10,0), so 0.1 elapsed moves the sprite 1 unit.
		float hip = (float) Math.sqrt(Math.pow(xVar, 2) + Math.pow(yVar, 2));
		float coef = speed / hip;

		xVar = xVar * coef;
		yVar = yVar * coef;

		long time = Level.getNanoTime();
		float variacaoTempo = Level.getVariacao(lastTime);
		changePosition(xVar, yVar, variacaoTempo, posit);
		lastTime = time;
		boolean arrived;
		// Within 1 unit of the end, the sweep stops and x and y are left as they were.
		if (MyUtil.getDistanciaEntrePontos(targetsPosition.x, targetsPosition.y, posit.x, posit.y) < 1f) {
			stop();
			arrived = true;
		} else {
			x = posit.x - (sizeSquare) / 2f;
			y = posit.y - (sizeSquare) / 2f;
			arrived = false;
		}
		return arrived;
	}
}
