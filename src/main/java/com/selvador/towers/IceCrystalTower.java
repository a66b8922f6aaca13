package com.selvador.towers;

import com.badlogic.gdx.math.Vector2;
import com.selvador.Level;
import com.selvador.creatures.Creature;
import com.selvador.shots.Shot;
import com.selvador.shots.Shots;
import com.main.MyUtil;

import java.util.Vector;

/**
 * Three crystals each own one shot, and no two running shots share a target.
 */
public class IceCrystalTower extends MeltTower {

	private Shot[] shots = new Shot[3];
	private Vector2[] crystalPositions;

	protected IceCrystalTower(Level.Tile t, TOWER_TYPE td) {
		super(t, td, new Vector2(t.center), -1, -1);
		// shots cannon positions.
		crystalPositions = new Vector2[] {
				new Vector2(t.center.x - 5 + w * 0.15f, t.center.y - 5 + h * 0.35f),

				new Vector2(t.center.x + w * 0.85f - 5, t.center.y + h * 0.35f - 5),
				new Vector2(t.center.x + w * 0.5f - 5, t.center.y + h * 0.65f - 5) };

		
		shots[0] = Shots.getInstance(null, Shots.SHOT.ICE_FAST_SHOT1, crystalPositions[0].x, crystalPositions[0].y, this);
		shots[1] = Shots.getInstance(null, Shots.SHOT.ICE_FAST_SHOT2, crystalPositions[1].x, crystalPositions[1].y, this);

		shots[2] = Shots.getInstance(null, Shots.SHOT.ICE_FAST_SHOT3, crystalPositions[2].x, crystalPositions[2].y, this);

	}

	/**
	 * Returns null while all three shots are running, and then move() fires nothing.
	 */
	private Shot getAvailableShot() {
		for (int i = 0; i < shots.length; i++) {
			if (!shots[i].is_started())
				return shots[i];
		}
		return null;
	}

	private boolean isAlreadyTarget(Creature c) {
		for (int i = 0; i < shots.length; i++) {
			if (shots[i].is_started() && shots[i].target == c)
				return true;
		}
		return false;
	}

	@Override
	protected void startShot() {
		// inicia o shot.
		shot.start(currentTarget);

	}

	private Vector<Creature> getTargets() {
		Vector<Creature> creatures = level.getCreaturesInCircle(tile.center.x, tile.center.y, range, targetType);
		Vector<Creature> ret = new Vector<Creature>();
		for (int j = 0; j < creatures.size(); j++) {
			if (!isAlreadyTarget(creatures.get(j))) // adiciona ao vetor de
													// targets caso ele ja não
													// estiver sendo um alvo de
													// outra shot.
				ret.add(creatures.get(j));
		}
		return ret;
	}

	private void testShots() {
		for (int j = 0; j < shots.length; j++) {
			if (shots[j].is_started()) {
				// A target is dropped if it dies or leaves the full range measured from the tile
				// center.
				if (!shots[j].target.isAlive() || !shots[j].target.is_inRange(tile.center.x, tile.center.y, range))
					shots[j].pause(); // o inimigo morreu ou saiu do range do
										// shot
			}
		}
	}

	@Override
	public void remove() {
		super.remove();
		/* no caso de remoçao do object ele para todas as shots */
		for (int j = 0; j < shots.length; j++) {
			shots[j].pause(); // fecha tudo.
			shots[j].remove();
		}
	}

	@Override
	public void move() {
		/* para cada shot, verifica se o alvo dela ainda é válido */

		if (activated) {
			registryAll(level.getCreaturesInCircle(tile.center.x, tile.center.y, range, targetType));
			// Runs first so that shots with dead or out-of-range targets are paused before a free
			// shot is sought.
			testShots();// limpa os inimigos que não existem mais ou que estão
						// fora do range.
			shot = getAvailableShot();
			if (shot != null) {

				Vector<Creature> creatures = getTargets();
				if (creatures.size() > 0) {
					// At most one new shot starts per call, aimed at a random creature that is not
					// already targeted.
					currentTarget = creatures.get(MyUtil.random(creatures.size()));
					startShot();
				}
			}
		}

	}

}
