/*
 * Starting is accepted only once until stop, and each move re-aims the beam and damages the target
 * whenever the tower's cadence check passes. The beam stops itself when its target dies, and its
 * frames loop on the time elapsed since start.
 */
package com.selvador.shots;

import com.badlogic.gdx.math.Vector2;
import com.selvador.Level;
import com.selvador.creatures.Creature;
import com.selvador.towers.Tower;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;

/**
 * Diferente das demais balas visto que não vai do ponto “a” ao ponto “b” em trajetória linear.<br>
 * A origem é fixa, enquanto que seu tamanho e direção (ângulo) são alterados baseados na posição da criatura alvo.
 */
public class MeltShot extends Shot {

	private float height = 0;
	private long lastTime = 0;
	protected Vector2 posiIni;
	boolean started = false;
	private float frameDurationIni;
	private float durationIni;

	public MeltShot( SOURCE_TYPE st, float x, float y, float h, float speed, float frameDurationIni, float durationIni, float frameDurationFim, MyTextureRegions.TEXTURE_REGION_ID id,
			Tower tower, MySounds sm ) {

		// The beam starts 1 unit wide; move sets its real length.
		super( st, x, y, 1, h, tower, sm );

		this.regionId = id;
		posiIni = new Vector2( x, y );
		height = h;
		this.frameDurationIni = frameDurationIni;
		this.durationIni = durationIni;
		this.frameDuration = frameDurationFim;
		this.duration = -1;
		this.show = false;

		addToDrawer( );
		addElement( );
		started = false;
	}

	@Override
	public void start( Creature target ) {
		if ( !started ) {
			this.target = target;
			this.start( frameDurationIni, durationIni );
			sm.play( );
			// Moving at once aims the beam and can deal a first hit in the same call.
			move( );
			started = true;
		}
	}

	@Override
	public void update() {
		if ( initTime != -1 ) {
			float variacao = Level.getVariacao( initTime );
			// Loops frames on elapsed time: 0.35 elapsed with frameDuration 0.1 over 4 sprites
			// gives index 3; an initTime of -1 skips this.
			indiceAtual = (int) ( variacao / frameDuration );
			indiceAtual = indiceAtual % sprites.length;
		}
	}

	@Override
	public void stop() {
		if ( started ) {
			super.stop( );
			sm.pause( );
			target = null;
			started = false;
		}
	}

	@Override
	public void move() {
		if ( target != null ) {
			if ( !target.isAlive( ) ) {
				stop( );
			} else {
				Vector2 targetsPosition = target.getElementCenter( );
				float xVar = targetsPosition.x - posiIni.x;
				float yVar = targetsPosition.y - posiIni.y;
				float hip = (float) Math.sqrt( Math.pow( xVar, 2 ) + Math.pow( yVar, 2 ) );
				// atan covers only -90 to 90 degrees; adding PI for leftward targets gives the
				// full circle, and the result is then turned into degrees.
				float angle = (float) Math.atan( yVar / xVar );
				if ( yVar < 0 && xVar < 0 )
					angle = (float) ( angle + Math.PI );
				else {
					if ( xVar < 0 )
						angle = (float) ( angle + Math.PI );
				}
				angle = (float) ( 180 * angle / Math.PI );
				// Centres a hip-long rectangle on the midpoint of origin and target: origin (0, 0)
				// and target (30, 40) give length 50 and x = 15 - 25 = -10.
				transform( ( targetsPosition.x + posiIni.x ) / 2 - hip / 2, ( targetsPosition.y + posiIni.y ) / 2 - height / 2, hip, height, angle );
				long time = Level.getNanoTime( );
				if ( tower.verificaCadencia( lastTime ) ) {
					hitTarget( time );
				}
			}
		}
	}

	/**
	 * Records the hit time first, so the next cadence check measures from this hit.
	 */
	protected void hitTarget( long time ) {
		lastTime = time;
		target.hit( tower.damage, sourceType, tower );
	}

	public void transform( float x, float y, float w, float h, float angle ) {
		super.setRectangle( x, y, w, h );
		super.setAngle( angle );
	}

}
