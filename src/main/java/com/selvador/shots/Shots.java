/*
 * Factory that turns a SHOT kind into a configured shot object. Projectile kinds become StageShot
 * sequences of collision, explosion or area stages, and the melt and fast kinds become MeltShot.
 * FIRE_AREA becomes a FireAreaShot oriented by DIRECTION, and the four AIR_WAVE kinds become a
 * WaveShot sweeping across a rectangle. Each SHOT carries the SOURCE_TYPE handed to the shot it
 * builds, and the Tower is forwarded so stages and shots can read its damage and data. A kind that
 * a method does not handle yields null.
 */
package com.selvador.shots;

import com.badlogic.gdx.math.Vector2;
import com.selvador.Level;
import com.selvador.creatures.Creature;
import com.selvador.shots.Shot.SOURCE_TYPE;
import com.selvador.towers.Tower;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions.TEXTURE_REGION_ID;

public class Shots {

	/**
	 * Short side of a FIRE_AREA shot: it is the height for LEFT and RIGHT and the width for UP and
	 * DOWN, while targets_size spans the long side.
	 */
	public static final float SIZE_AREA_DRAGON_SHOT = 2f;
	public static final float SIZE_AREA_DRAGON_SHOT_LATERAL = 2f;
	public static final float SIZE_AREA_GREEK_SHOT = 5f;
	/**
	 * Travel speed of the moving collision stages (FIRE, FIRE_ARROW, ICE_SHOT and the second
	 * AIR_SHOT stage).
	 */
	private static final float SPEED_FIRE = 100f;

	public enum DIRECTION {
		LEFT, RIGHT, UP, DOWN;
	}

	/**
	 * Picks the fire texture rotated to match the orientation (LEFT uses 180, UP 90, RIGHT 0, DOWN
	 * 270) and swaps width and height so the long side follows the direction. Any kind other than
	 * FIRE_AREA, or an orientation outside the four, gets null.
	 */
	public static FixedShot getInstanceAreaShot(SHOT s, float x, float y, Level.Tile father, float targets_size, DIRECTION orientacao,
			Tower t) {
		if (s == SHOT.FIRE_AREA) {
			if (orientacao == DIRECTION.LEFT) {
				return new FireAreaShot(s.sourceType, x, y, targets_size, SIZE_AREA_DRAGON_SHOT, father,
						TEXTURE_REGION_ID.SHOT_AREA_FIRE180, 0.2f, orientacao, t,
						MySounds.FIRE_AREA);
			} else if (orientacao == DIRECTION.UP) {
				return new FireAreaShot(s.sourceType, x, y, SIZE_AREA_DRAGON_SHOT, targets_size, father, TEXTURE_REGION_ID.SHOT_AREA_FIRE90,
						0.2f, orientacao, t, MySounds.FIRE_AREA);
			} else if (orientacao == DIRECTION.RIGHT) {
				return new FireAreaShot(s.sourceType, x, y, targets_size, SIZE_AREA_DRAGON_SHOT, father, TEXTURE_REGION_ID.SHOT_AREA_FIRE0,
						0.2f, orientacao, t, MySounds.FIRE_AREA);
			} else if (orientacao == DIRECTION.DOWN) {
				return new FireAreaShot(s.sourceType, x, y, SIZE_AREA_DRAGON_SHOT, targets_size, father,
						TEXTURE_REGION_ID.SHOT_AREA_FIRE270, 0.2f, orientacao, t, MySounds.FIRE_AREA);
			}
		}
		return null;
	}

	/**
	 * Same as the angled overload with angle 0, which that overload passes on as z.
	 */
	public static Shot getInstance(Creature targ, SHOT s, float x, float y, Tower t) {
		return getInstance(targ, s, x, y, 0, t);
	}

	/**
	 * Each wave runs between the midpoints of two opposite edges of the x, y, w, h rectangle. For
	 * example, AIR_WAVE_SHOT0 with x=0, y=0, w=10, h=4 goes from (0,2) to (10,2) with a square
	 * sprite of side h=4. Vertical waves use w as the sprite side.
	 */
	public static WaveShot getInstanceAreaShot(SHOT s, float x, float y, float w, float h, Tower t) {
		float duration = 1;
		if (s == SHOT.AIR_WAVE_SHOT0)
			return new WaveShot(TEXTURE_REGION_ID.AIR_WAVE_SHOT0, s.sourceType, x, y, w, h, h, new Vector2(x, y + h / 2f),
					new Vector2(x + w, y + h / 2f), t, duration);
		else if (s == SHOT.AIR_WAVE_SHOT90)
			return new WaveShot(TEXTURE_REGION_ID.AIR_WAVE_SHOT90, s.sourceType, x, y, w, h, w, new Vector2(x + w / 2f, y),
					new Vector2(x + w / 2f, y + h), t, duration);
		else if (s == SHOT.AIR_WAVE_SHOT180)
			return new WaveShot(TEXTURE_REGION_ID.AIR_WAVE_SHOT180, s.sourceType, x, y, w, h, h,
					new Vector2(x + w, y + h / 2f), new Vector2(x, y + h / 2f), t, duration);
		else if (s == SHOT.AIR_WAVE_SHOT270)
			return new WaveShot(TEXTURE_REGION_ID.AIR_WAVE_SHOT270, s.sourceType, x, y, w, h, w,
					new Vector2(x + w / 2f, y + h), new Vector2(x + w / 2f, y), t, duration);

		return null;
	}

	/**
	 * Builds the stage list for each kind. Stages run in array order inside StageShot, and a stage
	 * duration of -1 means the stage ends only when its move reports completion, not on a timer.
	 */
	public static Shot getInstance(Creature targ, SHOT s, float x, float y, float angle, Tower t) {
		if (s == SHOT.FIRE) {
			float tam = 3;
			// One stage 3 units long and 1.5 tall that flies at SPEED_FIRE until its move reports
			// completion.
			ShotStage[] ss = { new ColisionStage(0.125f, -1f, tam, tam / 2f, SPEED_FIRE,
					TEXTURE_REGION_ID.FIRE, true, MySounds.BASIC_FIRE) };
			new StageShot(s.sourceType, targ, x, y, ss, t);
		} else if (s == SHOT.FIRE_EXPLOSION) {
			float tam = 3;
			// A flying stage followed by an explosion that lasts 0.5 and is sized by the tower's
			// areaExplosion. Only the explosion stage has hit set to true.
			ShotStage[] ss = {
					new ColisionStage(0.125f, -1f, tam, tam, SPEED_FIRE, TEXTURE_REGION_ID.FIRE,
							false),
					new ExplosionStage(0.083333336f, 0.5f, t.td.areaExplosion, t.td.areaExplosion, 0,
							TEXTURE_REGION_ID.FIRE_EXPLOSION, true, null) };
			new StageShot(s.sourceType, targ, x, y, ss, t);
		} else if (s == SHOT.FIRE_ARROW) {
			float tam = 3;
			ShotStage[] ss = { new ColisionStage(0.33333334f, -1f, tam, 7 * tam / 16f, SPEED_FIRE,
					TEXTURE_REGION_ID.FIRE_ARROW, true, MySounds.BASIC_FIRE) };
			new StageShot(s.sourceType, targ, x, y, ss, t);
		} else if (s == SHOT.FIRE_MELT_SHOT) {
			return new MeltShot(s.sourceType, x, y, 2f, 40f, 0.16666667f,
					0.4f, 0.1f, TEXTURE_REGION_ID.MELT_SHOT, t, MySounds.FIRE_MELT);
		} else if (s == SHOT.AIR_SHOT) {
			float tam = 1f;
			// First a stationary stage (speed 0) that plays for 0.5, then a flying stage with no
			// time limit.
			ShotStage[] ss = {
					new ColisionStage(0.16666667f, 0.5f, tam, tam, 0, TEXTURE_REGION_ID.AIR_SHOT, false, MySounds.TORRE_AIR),
					new ColisionStage(0.33333334f, -1f, tam, tam, SPEED_FIRE,
							TEXTURE_REGION_ID.AIR_SHOT_INRO, true) };
			return new StageShot(s.sourceType, targ, x, y, ss, t);
		} else if (s == SHOT.AIR_AREA_SHOT) {
			float tam = 40;
			ShotStage[] ss = { new AreaStage(0.2f, 1f, tam, tam, 0, TEXTURE_REGION_ID.AIR_AREA_SHOT, true,
					MySounds.AIR_AREA) };
			// Created at z 10000 without being started, and not removed when its single stage
			// ends, so the caller controls when it runs.
			return new StageShot(s.sourceType, targ, x, y, 10000, ss, false, false, t);
		} else if (s == SHOT.ICE_SHOT) {
			float tam = 3;
			ShotStage[] ss = { new ColisionStage(0.33333334f, -1f, tam, tam / 4f, SPEED_FIRE, TEXTURE_REGION_ID.ICE_SHOT,
					true, MySounds.ICE_ARROW) };
			return new StageShot(s.sourceType, targ, x, y, ss, t);
		} else if (s == SHOT.ICE_FAST_SHOT1) {
			return new MeltShot(s.sourceType, x, y, 2f, 40f, 0.16666667f,
					0.4f, 0.1f, TEXTURE_REGION_ID.ICE_FAST_SHOT1, t, MySounds.BOREAL1);
		} else if (s == SHOT.ICE_FAST_SHOT2) {
			return new MeltShot(s.sourceType, x, y, 2f, 40f, 0.16666667f,
					0.4f, 0.1f, TEXTURE_REGION_ID.ICE_FAST_SHOT2, t, MySounds.BOREAL2);
		} else if (s == SHOT.ICE_FAST_SHOT3) {
			return new MeltShot(s.sourceType, x, y, 2f, 40f, 0.16666667f,
					0.4f, 0.1f, TEXTURE_REGION_ID.ICE_FAST_SHOT3, t, MySounds.BOREAL3);
		} else if (s == SHOT.ICE_MELT_SHOT) {
			return new MeltShot(s.sourceType, x, y, 2f, 40f, 0.16666667f,
					0.4f, 0.1f, TEXTURE_REGION_ID.ICE_MELT_SHOT, t, MySounds.ICE_MELT);
		}
		return null;
	}

	/**
	 * Each kind is tied to the element recorded as the source type of the shots it creates.
	 */
	public enum SHOT {

		FIRE(SOURCE_TYPE.FIRE), FIRE_EXPLOSION(SOURCE_TYPE.FIRE), FIRE_ARROW(
				SOURCE_TYPE.FIRE), FIRE_MELT_SHOT(SOURCE_TYPE.FIRE), FIRE_AREA(SOURCE_TYPE.FIRE), AIR_SHOT(
						SOURCE_TYPE.AIR), AIR_AREA_SHOT(SOURCE_TYPE.AIR), AIR_WAVE_SHOT0(SOURCE_TYPE.AIR), AIR_WAVE_SHOT90(
								SOURCE_TYPE.AIR), AIR_WAVE_SHOT180(
										SOURCE_TYPE.AIR), AIR_WAVE_SHOT270(SOURCE_TYPE.AIR), ICE_SHOT(
												SOURCE_TYPE.ICE), ICE_MELT_SHOT(SOURCE_TYPE.ICE), ICE_FAST_SHOT1(
														SOURCE_TYPE.ICE), ICE_FAST_SHOT2(SOURCE_TYPE.ICE), ICE_FAST_SHOT3(
																SOURCE_TYPE.ICE);

		public SOURCE_TYPE sourceType;

		private SHOT(SOURCE_TYPE st) {
			sourceType = st;
		}
	}

}
