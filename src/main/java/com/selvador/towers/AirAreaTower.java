/*
 * Fires one area shot that is built at the tile centre and kept stopped. move() asks that shot for
 * creatures in range, and each time the fire-rate check passes with at least one creature present
 * it restarts the animation at frame 0. update() then advances frames from initTime and, once the
 * index is back at 6, starts the shot once for that cycle.
 */
package com.selvador.towers;

import com.selvador.Level;
import com.selvador.creatures.Creature;
import com.selvador.shots.Shot;
import com.selvador.shots.Shots;
import com.selvador.shots.StageShot;

import java.util.Vector;

public class AirAreaTower extends Tower {

	protected AirAreaTower(Level.Tile t, TOWER_TYPE td, float duration, float frameDuration) {
		super(t, td,false,t.center.y - 10);
		this.duration = duration;
		this.frameDuration = frameDuration;
		lastTime=0;
		addToDrawer();
		shot=Shots.getInstance(null,shotType,t.center.x,t.center.y,this);
		shot.stop();
		// Frame 6 is the idle frame: update() animates only while the index differs from 6, so the
		// tower stays still until move() sets it to 0.
		indiceAtual=6;
	}
	@Override
	public void setFrames() {
		sprites = setSequence(idTexture);
		indiceAtual=6;
	}
	
	int indiceLado = 0;
	Shot shot;
	boolean comecou=false;
	@Override
	public void remove() {
		super.remove();
		shot.remove();
	}
	
	@Override
	public void update() {
		setUpgradeIcon();
		if(indiceAtual!= 6){
			comecou=true;
			float variacao = Level.getVariacao(initTime);
			// Elapsed time over frameDuration gives the frame count, wrapped by N_FRAMES; e.g.
			// 0.25 s with frameDuration 0.05 gives frame 5.
			int aux = (int) (variacao / frameDuration);
			aux %= N_FRAMES;
			indiceAtual = indiceLado * N_FRAMES  + aux;
		}else{
			// comecou records that an animation ran, so the shot starts once per cycle and not on
			// every idle update.
			if(comecou){
				comecou=false;
				shot.start();	
			}
			
					
		}
	}
	@Override
	public void move() {
		if(activated){
			long timeAux = Level.getNanoTime();
			Vector<Creature> creatures = ((StageShot)shot).getCreaturesInRange();
			int nCreatures = creatures.size();
			registryAll(creatures);
			// lastTime is refreshed whenever the gate passes, even with no creature, so the next
			// check waits a full period.
			if (verificaCadencia(lastTime)) {
				lastTime = timeAux;
				if( nCreatures != 0){
					indiceAtual = 0;
					initTime = Level.getNanoTime();
				}else {
					initTime = -1;
				}
			}
		}
		
	}

	

}
