/*
 * Strikes along one of four straight lanes (up, down, left, right), each backed by a wave area
 * shot created in the constructor. move() collects creatures whose centre lies in a lane whose
 * neighbouring tile is free and valid, then picks one at random. settaLado starts that lane's shot
 * and its frame strip, but only if no attack is running and the fire-rate check passes. update()
 * plays the strip and clears isAttacking when it reaches the lane's last frame.
 */
package com.selvador.towers;

import com.badlogic.gdx.math.Rectangle;
import com.selvador.Level;
import com.selvador.creatures.Creature;
import com.selvador.shots.Shots;
import com.selvador.shots.WaveShot;
import com.main.MyUtil;

import java.util.Vector;

public class AttackingTower extends Tower {

	private static final int N_FRAMES = 7;
	private boolean isAttacking = false;
	protected WaveShot[] areas;
	
	private int indiceLado;

	protected AttackingTower(Level.Tile t, TOWER_TYPE td) {
		super(t, td);

		// Each lane starts 5 units from the centre and is hShot wide, so a length of range minus 5
		// makes it end at range; e.g. range 30 covers 5 to 30 units out.
		float rangeAux = range - 5;
		float hShot = 10;
		areas = new WaveShot[4];
		float auxX = t.center.x + 5;
		float auxY = t.center.y - hShot/2;
		// Slot order matches verificaLado: 0 up, 1 down, 2 left, 3 right.
		areas[3] = Shots.getInstanceAreaShot(Shots.SHOT.AIR_WAVE_SHOT0,auxX, auxY, rangeAux, hShot,this);
		auxX = t.center.x - hShot/2;
		auxY = t.center.y  + 5;
		areas[0] = Shots.getInstanceAreaShot(Shots.SHOT.AIR_WAVE_SHOT90,auxX, auxY, hShot, rangeAux,this);
		auxX = t.center.x  - 5 - rangeAux;
		auxY = t.center.y - hShot/2;
		areas[2] = Shots.getInstanceAreaShot(Shots.SHOT.AIR_WAVE_SHOT180,auxX, auxY, rangeAux, hShot,this);
		auxX = t.center.x - hShot/2;
		auxY = t.center.y - 5 - rangeAux;
		areas[1] = Shots.getInstanceAreaShot(Shots.SHOT.AIR_WAVE_SHOT270,auxX, auxY, hShot, rangeAux,this);
		duration = 0.5f;
		// 0.5 s over 7 frames gives about 0.071 s per frame.
		frameDuration = duration / N_FRAMES;
		indiceLado = 0;	
		// The last frame of lane 0's strip is the idle pose; update() animates only while the
		// index differs from it.
		indiceAtual = ((indiceLado + 1) * N_FRAMES) - 1;

	}
	

	@Override
	public void setFrames() {
		sprites = setSequence(idTexture);
		indiceAtual = 13;
	}

	@Override
	public void changeTilesValues(int sinal) {
		changeTilesValuesArea(sinal);
	}



	/*
	 * retorna o indice do lado que o creature está em caso de verdadeiro ou -1
	 * se não estiver
	 */
	protected int findLado(Creature c) {
		// Returns the first lane in array order that holds the creature's centre, if the creature
		// is alive and that lane's neighbouring tile is free; a creature overlapping two lanes
		// gets the lower index.
		for (int i = 0; i < areas.length; i++) {
			Rectangle ret = areas[i].area;
			if (c.is_element_center_contained(ret.x, ret.x + ret.width, ret.y, ret.y
					+ ret.height) && c.isAlive() && verificaLado(i)) {
				return i;
			}
		}
		return -1;

	}

	@Override
	public void update() {
		setUpgradeIcon();
		// Lane n plays frames n*N_FRAMES to n*N_FRAMES+N_FRAMES-1; e.g. lane 2 plays 14 to 20 and
		// stops at 20.
		if (indiceAtual != ((indiceLado + 1) * N_FRAMES) - 1) {
			float variacao = Level.getVariacao(initTime);
			int aux = (int) (variacao / frameDuration);
			aux %= N_FRAMES;
			indiceAtual = indiceLado * N_FRAMES + aux;
		} else {
			// Reaching the lane's last frame ends the attack, so settaLado can start another one.
			isAttacking = false;	
			
		}

	}

	private boolean verificaLado(int indiceLado) {
		boolean free = false;
		if (indiceLado == 2) {// checa a esquerda
			if (tile.getLeft() != null && !tile.getLeft().occupied
					&& tile.getLeft().type != Level.TERRAIN_TYPE.INVALID)
				free = true;
		} else if (indiceLado == 0) {// checa a cima da torre
			if (tile.getUp() != null && !tile.getUp().occupied && tile.getUp().type != Level.TERRAIN_TYPE.INVALID)
				free = true;
		} else if (indiceLado == 3) {// checa a direita
			if (tile.getRight() != null && !tile.getRight().occupied
					&& tile.getRight().type != Level.TERRAIN_TYPE.INVALID)
				free = true;
		} else { // checa baixo
			if (tile.getDown() != null && !tile.getDown().occupied && tile.getDown().type != Level.TERRAIN_TYPE.INVALID)
				free = true;
		}
		return free;
	}

	@Override
	public void move() {
		if (activated) {
			Vector<Creature> creatures = level.getCreatures(targetType);
			currentTarget = null;
			Vector<Creature> targets = new Vector<Creature>();
			int aux = -1;
			boolean mesmoLado = false;
			// Registration uses ground creatures within the circle, separately from the target
			// list taken for targetType.
			registryAll(level.getCreaturesInCircle(tile.center.x, tile.center.y, range, Level.CREATURES_MOVEMENT.GROUND));
			if (!mesmoLado) {// busca um novo target para ser atacado.
				for (int i = 0; i < creatures.size(); i++) {
					if (findLado(creatures.get(i)) != -1) {
						targets.add(creatures.get(i));
					}
				}
				if (targets.size() > 0) {
					// findLado is called again on the chosen creature to get the lane to attack.
					currentTarget = targets.get(MyUtil.random(targets.size()));
					aux = findLado(currentTarget);
					if (aux != -1) {
						settaLado(aux);
					}
				}
			}
		}
	}

	@Override
	public void remove() {
		super.remove();
		for (int i = 0; i < areas.length; i++) {
			areas[i].remove();
			} // fecha tudo.
		
	}
	

	@Override
	public void addShots() {
		areas[indiceLado].start();
		
	}
	
	private void settaLado(int i) {
		// While an animation runs the request is ignored, and lastTime only advances when an
		// attack actually starts.
		if (!isAttacking) {
			long timeAux = Level.getNanoTime();
			if (verificaCadencia(lastTime)) {
				lastTime = timeAux;
				indiceLado = i;
				indiceAtual = indiceLado * N_FRAMES;
				initTime = Level.getNanoTime();
				isAttacking=true;
				addShots();
				
			}
		}
	}

}
