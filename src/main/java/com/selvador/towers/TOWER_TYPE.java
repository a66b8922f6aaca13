/*
 * Defines every tower kind as an enum constant carrying its civilization, tier, experience
 * thresholds, range, firing stats, cost, starting effects, target movement, shot, texture, name
 * and the kinds it can upgrade into. Each constant holds base values fixed at construction
 * alongside current values; changeAttribute raises the current ones in steps of the base, and
 * init() puts them back. Because enum constants are shared singletons, any change made through one
 * reference is seen wherever that type is used until the next reset. init() or initAll() must run
 * before the effects list is read or extended, since that list is null until then.
 */
package com.selvador.towers;

import com.selvador.General.CIVILIZATIONS;
import com.selvador.Level.CREATURES_MOVEMENT;
import com.selvador.effects.EffectData;
import com.selvador.effects.EffectInstance;
import com.selvador.shots.Shot.SOURCE_TYPE;
import com.selvador.shots.Shots.SHOT;

import java.util.Vector;

import resourceManagement.MyTextureRegions;
import resourceManagement.MyTextureRegions.TEXTURE_REGION_ID;
import resourceManagement.MyWords;

/**
 * Constants are listed from the top tier downward so that each upgrades array names only constants
 * already declared; naming a later enum constant by simple name inside an initializer would be an
 * illegal forward reference.
 */
public enum TOWER_TYPE {
	/**
	 * Fifteen arguments select the last constructor: range, cadencia and dano are 0, cost is 20,
	 * and with no shot the sourceType stays null.
	 */
	WALL(CIVILIZATIONS.NO_CIV, 1, 1, 0, 0, 0, 0, 0, 20, null, CREATURES_MOVEMENT.NONE, null, null, TEXTURE_REGION_ID.WALL_SIMPLE, null),

	/**
	 * An xpNextLevel of -1 together with null upgrades marks the end of a chain.
	 */
	AIR_AREA_TOWER2(CIVILIZATIONS.AIR, 4, .7f, -1, 8150, 20, .3f, 110, 400, null, CREATURES_MOVEMENT.GROUND, null, SHOT.AIR_AREA_SHOT, TEXTURE_REGION_ID.GREEK_AREA_TOWER2,
			MyWords.COLOSSUS_TOWER_2),
	/**
	 * xpNextLevel 8150 equals the xpIni of AIR_AREA_TOWER2, the type this one upgrades into.
	 */
	AIR_AREA_TOWER1(CIVILIZATIONS.AIR, 3, .7f, 8150, 5350, 20, .3f, 75, 300, null, CREATURES_MOVEMENT.GROUND, new TOWER_TYPE[] {AIR_AREA_TOWER2}, SHOT.AIR_AREA_SHOT,
			TEXTURE_REGION_ID.GREEK_AREA_TOWER1, MyWords.COLOSSUS_TOWER_1),

	// Centurion Towers
	AIR_SWORD_TOWER3(CIVILIZATIONS.AIR, 4, 1.3f, -1, 8200, 15, .5f, 210, 400, new EffectInstance[] {new EffectInstance(EffectData.STUN, 1)}, CREATURES_MOVEMENT.GROUND, null,
			SHOT.AIR_WAVE_SHOT0, TEXTURE_REGION_ID.GREEK_SWORD_TOWER3, MyWords.CENTURION_TOWER_3),
	AIR_SWORD_TOWER2(CIVILIZATIONS.AIR, 3, 1.3f, 8050, 5350, 15, .5f, 140, 300, new EffectInstance[] {new EffectInstance(EffectData.STUN, 0)}, CREATURES_MOVEMENT.GROUND,
			new TOWER_TYPE[] {AIR_SWORD_TOWER3}, SHOT.AIR_WAVE_SHOT0, TEXTURE_REGION_ID.GREEK_SWORD_TOWER2, MyWords.CENTURION_TOWER_2),
	/**
	 * Two upgrades make this a branch point: the tower can become sword tier 2 or area tier 1.
	 */
	AIR_SWORD_TOWER1(CIVILIZATIONS.AIR, 2, 1.3f, 5350, 2900, 15, .5f, 75, 200, new EffectInstance[] {new EffectInstance(EffectData.STUN, 0)}, CREATURES_MOVEMENT.GROUND, new TOWER_TYPE[] {
			AIR_SWORD_TOWER2, AIR_AREA_TOWER1},
			SHOT.AIR_WAVE_SHOT0, TEXTURE_REGION_ID.GREEK_SWORD_TOWER1, MyWords.CENTURION_TOWER_1),
	// Guardian Towers
	AIR_TOWER4(CIVILIZATIONS.AIR, 4, 0.8f, -1, 11100, 70f, 35f, 1.5f, 45, 400, null, CREATURES_MOVEMENT.ALL, null, SHOT.AIR_SHOT, TEXTURE_REGION_ID.GREEK_TOWER4, MyWords.GUARDIAN_TOWER_4),
	/**
	 * Sixteen arguments select the first constructor, so 62f is range, 35f becomes minRange, 1.f
	 * is cadencia and 45 is dano.
	 */
	AIR_TOWER3(CIVILIZATIONS.AIR, 3, 0.8f, 11100, 6500, 62f, 35f, 1.f, 45, 300, null, CREATURES_MOVEMENT.ALL, new TOWER_TYPE[] {AIR_TOWER4}, SHOT.AIR_SHOT, TEXTURE_REGION_ID.GREEK_TOWER3,
			MyWords.GUARDIAN_TOWER_3),
	AIR_TOWER2(CIVILIZATIONS.AIR, 2, 0.8f, 6500, 2900, 50f, 30f, 1.f, 35, 200, null, CREATURES_MOVEMENT.ALL, new TOWER_TYPE[] {AIR_TOWER3}, SHOT.AIR_SHOT, TEXTURE_REGION_ID.GREEK_TOWER2,
			MyWords.GUARDIAN_TOWER_2),
	/**
	 * With only fifteen arguments, 30f is range and 1f is cadencia, so minRange stays 0, unlike
	 * tiers 2 to 4.
	 */
	AIR_TOWER1(CIVILIZATIONS.AIR, 1, 0.8f, 2900, 1050, 30f, 1f, 25, 100, null, CREATURES_MOVEMENT.ALL, new TOWER_TYPE[] {AIR_TOWER2, AIR_SWORD_TOWER1}, SHOT.AIR_SHOT,
			TEXTURE_REGION_ID.GREEK_TOWER1,
			MyWords.GUARDIAN_TOWER_1),
	/**
	 * Entry tier: level 0 and xpIni 0, and its xpNextLevel of 1050 matches the xpIni of
	 * AIR_TOWER1.
	 */
	AIR_TOWER0(CIVILIZATIONS.AIR, 0, 0.8f, 1050, 0, 25f, 1f, 20, 100, null, CREATURES_MOVEMENT.ALL, new TOWER_TYPE[] {AIR_TOWER1}, SHOT.AIR_SHOT, TEXTURE_REGION_ID.GREEK_TOWER0,
			MyWords.GUARDIAN_TOWER_0),

	FIRE_AREA_TOWER2(CIVILIZATIONS.FIRE, 4, 1.1f, -1, 8400, 25, .5f, 55, 400, null, CREATURES_MOVEMENT.GROUND, null, SHOT.FIRE_AREA, TEXTURE_REGION_ID.FIRE_AREA_TOWER2,
			MyWords.FLAME_WALL_TOWER_2),
	FIRE_AREA_TOWER1(CIVILIZATIONS.FIRE, 3, 1.1f, 8400, 5500, 25, .5f, 38, 300, null, CREATURES_MOVEMENT.GROUND, new TOWER_TYPE[] {FIRE_AREA_TOWER2}, SHOT.FIRE_AREA,
			TEXTURE_REGION_ID.FIRE_AREA_TOWER1, MyWords.FLAME_WALL_TOWER_1),
	// Mold Towers
	FIRE_MELT_TOWER3(CIVILIZATIONS.FIRE, 4, .8f, -1, 8200, 25, 1f, 60, 400, new EffectInstance[] {new EffectInstance(EffectData.LOWER_RESISTENCE, 2)}, CREATURES_MOVEMENT.GROUND, null,
			SHOT.FIRE_MELT_SHOT, TEXTURE_REGION_ID.FIRE_MELT_TOWER3, MyWords.MOLDEN_TOWER_3),
	/**
	 * The effect level is 1 here, so getEffectsNames lists it with the suffix 2.
	 */
	FIRE_MELT_TOWER2(CIVILIZATIONS.FIRE, 3, .8f, 8300, 5400, 25, 1f, 45, 300, new EffectInstance[] {new EffectInstance(EffectData.LOWER_RESISTENCE, 1)}, CREATURES_MOVEMENT.GROUND,
			new TOWER_TYPE[] {FIRE_MELT_TOWER3}, SHOT.FIRE_MELT_SHOT, TEXTURE_REGION_ID.FIRE_MELT_TOWER2, MyWords.MOLDEN_TOWER_2),
	FIRE_MELT_TOWER1(CIVILIZATIONS.FIRE, 2, .8f, 5400, 2800, 25, 1f, 30, 200, new EffectInstance[] {new EffectInstance(EffectData.LOWER_RESISTENCE, 0)}, CREATURES_MOVEMENT.GROUND,
			new TOWER_TYPE[] {FIRE_MELT_TOWER2}, SHOT.FIRE_MELT_SHOT, TEXTURE_REGION_ID.FIRE_MELT_TOWER1, MyWords.MOLDEN_TOWER_1),

	// Dragon Towers
	FIRE_TOWER4(CIVILIZATIONS.FIRE, 4, 0.8f, -1, 8500, 30f, 0.85f, 55, 400, 4, null, CREATURES_MOVEMENT.ALL, null, SHOT.FIRE_EXPLOSION, TEXTURE_REGION_ID.FIRE_DRAGON_TOWER3, MyWords.DRAGON_TOWER3,
			true),
	/**
	 * This entry uses the plain constructor, so areaExplosion is 0; only the tier above passes
	 * seventeen arguments ending in true, which gives it an areaExplosion of 4.
	 */
	FIRE_TOWER3(CIVILIZATIONS.FIRE, 3, 0.8f, 8500, 5500, 30f, 0.85f, 45, 300, null, CREATURES_MOVEMENT.ALL, new TOWER_TYPE[] {FIRE_TOWER4}, SHOT.FIRE, TEXTURE_REGION_ID.FIRE_DRAGON_TOWER2,
			MyWords.DRAGON_TOWER2),
	FIRE_TOWER2(CIVILIZATIONS.FIRE, 2, 0.8f, 5500, 2800, 30f, 1.3f, 40, 200, null, CREATURES_MOVEMENT.ALL, new TOWER_TYPE[] {FIRE_TOWER3, FIRE_AREA_TOWER1}, SHOT.FIRE,
			TEXTURE_REGION_ID.FIRE_DRAGON_TOWER1,
			MyWords.DRAGON_TOWER1),
	/**
	 * Branches into either the dragon line or the melt line.
	 */
	FIRE_TOWER1(CIVILIZATIONS.FIRE, 1, 0.8f, 2800, 1000, 25, 1.25f, 26, 100, null, CREATURES_MOVEMENT.ALL, new TOWER_TYPE[] {FIRE_TOWER2, FIRE_MELT_TOWER1}, SHOT.FIRE_ARROW,
			TEXTURE_REGION_ID.FIRE_TOWER1, MyWords.FIRE_TOWER),
	FIRE_TOWER0(CIVILIZATIONS.FIRE, 0, 0.8f, 1000, 0, 20, 1.25f, 20, 100, null, CREATURES_MOVEMENT.ALL, new TOWER_TYPE[] {FIRE_TOWER1}, SHOT.FIRE_ARROW, TEXTURE_REGION_ID.FIRE_TOWER0,
			MyWords.FIRE_TOWER0),

	// Borealis Towers
	ICE_CRYSTAL_TOWER3(CIVILIZATIONS.ICE, 4, 1f, -1, 9150, 30f, .8f, 60, 400, null, CREATURES_MOVEMENT.ALL, null, SHOT.ICE_FAST_SHOT1, TEXTURE_REGION_ID.MAGIC_CRYSTAL_TOWER3,
			MyWords.BOREALIS_TOWER_3),
	ICE_CRYSTAL_TOWER2(CIVILIZATIONS.ICE, 3, 1f, 9150, 5850, 30f, .8f, 40, 300, null, CREATURES_MOVEMENT.ALL, new TOWER_TYPE[] {ICE_CRYSTAL_TOWER3}, SHOT.ICE_FAST_SHOT1,
			TEXTURE_REGION_ID.MAGIC_CRYSTAL_TOWER2,
			MyWords.BOREALIS_TOWER_2),
	// Rune Towers
	ICE_MELT_TOWER3(CIVILIZATIONS.ICE, 4, 1f, -1, 8200, 20, 1f, 60, 400, new EffectInstance[] {new EffectInstance(EffectData.MANA_DRAIN, 2)}, CREATURES_MOVEMENT.GROUND, null, SHOT.ICE_MELT_SHOT,
			TEXTURE_REGION_ID.MAGIC_MOVING_TOWER3, MyWords.RUNE_TOWER_3),
	ICE_MELT_TOWER2(CIVILIZATIONS.ICE, 3, 1f, 8200, 5400, 20, 1f, 50, 300, new EffectInstance[] {new EffectInstance(EffectData.MANA_DRAIN, 1)}, CREATURES_MOVEMENT.GROUND,
			new TOWER_TYPE[] {ICE_MELT_TOWER3}, SHOT.ICE_MELT_SHOT,
			TEXTURE_REGION_ID.MAGIC_MOVING_TOWER2,
			MyWords.RUNE_TOWER_2),
	ICE_MELT_TOWER1(CIVILIZATIONS.ICE, 2, 1f, 5400, 2900, 20, 1f, 35, 200, new EffectInstance[] {new EffectInstance(EffectData.MANA_DRAIN, 0)}, CREATURES_MOVEMENT.GROUND,
			new TOWER_TYPE[] {ICE_MELT_TOWER2}, SHOT.ICE_MELT_SHOT,
			TEXTURE_REGION_ID.MAGIC_MOVING_TOWER1,
			MyWords.RUNE_TOWER_1),
	// Froze Towers
	ICE_TOWER4(CIVILIZATIONS.ICE, 4, 1f, -1, 9150, 20, 1f, 52, 400, new EffectInstance[] {new EffectInstance(EffectData.SLOW, 4)}, CREATURES_MOVEMENT.GROUND, null, SHOT.ICE_SHOT,
			TEXTURE_REGION_ID.MAGIC_TOWER4, MyWords.FROZEN_TOWER_4),
	ICE_TOWER3(CIVILIZATIONS.ICE, 3, 1f, 9150, 5850, 20, 1f, 45, 300, new EffectInstance[] {new EffectInstance(EffectData.SLOW, 3)}, CREATURES_MOVEMENT.GROUND,
			new TOWER_TYPE[] {ICE_TOWER4}, SHOT.ICE_SHOT, TEXTURE_REGION_ID.MAGIC_TOWER3,
			MyWords.FROZEN_TOWER_3),
	ICE_TOWER2(CIVILIZATIONS.ICE, 2, 1f, 5850, 2900, 20, 1f, 35, 200, new EffectInstance[] {new EffectInstance(EffectData.SLOW, 2)}, CREATURES_MOVEMENT.GROUND,
			new TOWER_TYPE[] {ICE_TOWER3, ICE_CRYSTAL_TOWER2}, SHOT.ICE_SHOT, TEXTURE_REGION_ID.MAGIC_TOWER2,
			MyWords.FROZEN_TOWER_2),
	/**
	 * The SLOW effect level rises by one per tier, from 0 on ICE_TOWER0 to 4 on ICE_TOWER4.
	 */
	ICE_TOWER1(CIVILIZATIONS.ICE, 1, 1f, 2900, 1000, 20, 1f, 21, 100, new EffectInstance[] {new EffectInstance(EffectData.SLOW, 1)}, CREATURES_MOVEMENT.GROUND,
			new TOWER_TYPE[] {ICE_TOWER2, ICE_MELT_TOWER1}, SHOT.ICE_SHOT, TEXTURE_REGION_ID.MAGIC_TOWER1,
			MyWords.FROZEN_TOWER_1),
	ICE_TOWER0(CIVILIZATIONS.ICE, 0, 1f, 1000, 0, 20, 1f, 17, 100, new EffectInstance[] {new EffectInstance(EffectData.SLOW, 0)}, CREATURES_MOVEMENT.GROUND,
			new TOWER_TYPE[] {ICE_TOWER1}, SHOT.ICE_SHOT, TEXTURE_REGION_ID.MAGIC_TOWER0,
			MyWords.FROZEN_TOWER_0),;
	/**
	 * Stored, and read once during construction to copy its sourceType.
	 */
	SHOT shotType;
	/**
	 * Current value: raised by changeAttribute and put back to baseRange by init().
	 */
	public float range;
	public int xpIni;
	/**
	 * Changed together with xpIni by the XP_NEXT_LEVEL attribute.
	 */
	public int xpNextLevel;
	public float dano;
	public SOURCE_TYPE sourceType;
	/**
	 * Tier number given per constant, from 0 on entry towers up to 4 at the end of each chain.
	 */
	int level;
	float scale;
	public float cadencia;
	public float cost;
	/**
	 * Null at the end of a chain; otherwise it holds one or two follow-up types.
	 */
	TOWER_TYPE[] upgrades;
	public MyWords name;
	/**
	 * The base fields are set by the private init and serve both as the step size in
	 * changeAttribute and as the reset value in init().
	 */
	public float baseDano;
	/**
	 * Nonzero only for FIRE_TOWER4, the one constant built with the area constructor.
	 */
	public float areaExplosion = 0;
	public float baseRange;
	public float baseCadencia;
	public float baseCost;
	public CREATURES_MOVEMENT targetType;
	/**
	 * Null until init() runs; after that it is a working copy that addEffect appends to.
	 */
	Vector<EffectInstance> effects;
	/**
	 * Null when the constant was given no effects array.
	 */
	Vector<EffectInstance> initEffects;
	CIVILIZATIONS civ;
	/**
	 * Set only by the first constructor (AIR_TOWER2 to AIR_TOWER4); neither init() nor
	 * changeAttribute touches it.
	 */
	public float minRange = 0;
	public float baseFireAreaExplosion;
	public int baseXpNextLevel;
	public int baseXpIni;

	public MyTextureRegions.TEXTURE_REGION_ID txId;

	/**
	 * minRange is assigned after init because the shared init has no parameter for it.
	 */
	TOWER_TYPE(CIVILIZATIONS civ,int level, float scale, int xpNextLevel, int xpIni, float range, float minrange, float cadencia, float dano, float cost, EffectInstance[] effects,
			CREATURES_MOVEMENT targetType, TOWER_TYPE[] upgrades, SHOT shotType, MyTextureRegions.TEXTURE_REGION_ID txId, MyWords name) {
		init(civ, level, scale, xpNextLevel, xpIni, range, cadencia, dano, cost, 0, effects, targetType, upgrades, shotType, txId, name);
		minRange = minrange;
	}

	// para torre de area
	TOWER_TYPE(CIVILIZATIONS civ, int level, float scale, int xpNextLevel, int xpIni, float range, float cadencia, float dano, float cost, float areaExplosion,
			EffectInstance[] effects, CREATURES_MOVEMENT targetType, TOWER_TYPE[] upgrades, SHOT shotType, MyTextureRegions.TEXTURE_REGION_ID txId, MyWords name,
			boolean dif) {
		init(civ, level, scale, xpNextLevel, xpIni, range, cadencia, dano, cost, areaExplosion, effects, targetType, upgrades, shotType, txId, name);
	}

	/**
	 * Passes an areaExplosion of 0 and leaves minRange at 0.
	 */
	TOWER_TYPE(CIVILIZATIONS civ, int level, float scale, int xpNextLevel, int xpIni, float range, float cadencia, float dano, float cost, EffectInstance[] effects,
			CREATURES_MOVEMENT targetType, TOWER_TYPE[] upgrades, SHOT shotType, MyTextureRegions.TEXTURE_REGION_ID txId, MyWords name) {
		init(civ, level, scale, xpNextLevel, xpIni, range, cadencia, dano, cost, 0, effects, targetType, upgrades, shotType, txId, name);
	}

	/**
	 * Copies each stat into both its current and base field; effects go only into initEffects,
	 * leaving effects null until init().
	 */
	private void init(CIVILIZATIONS civ, int level, float scale, int xpNextLevel, int xpIni, float range, float cadencia, float dano, float cost, float areaExplosion,
			EffectInstance[] effects, CREATURES_MOVEMENT targetType, TOWER_TYPE[] upgrades, SHOT shotType, MyTextureRegions.TEXTURE_REGION_ID txId, MyWords name) {
		this.level = level;
		this.scale = scale;
		this.xpNextLevel = xpNextLevel;
		this.xpIni = xpIni;
		this.range = range;
		this.cadencia = cadencia;
		this.dano = dano;
		this.cost = cost;
		this.name = name;
		baseXpNextLevel = xpNextLevel;
		baseXpIni = xpIni;
		baseRange = range;

		// The base value is stored first so the current value can be copied from it.
		this.baseFireAreaExplosion = areaExplosion;
		this.areaExplosion = baseFireAreaExplosion;

		baseCadencia = cadencia;
		baseDano = dano;
		baseCost = cost;
		// A null shot, as on WALL, leaves sourceType null.
		if (shotType != null)
			sourceType = shotType.sourceType;
		// The array's entries are copied into a new Vector; a null array leaves initEffects null,
		// which init() treats as an empty list.
		if (effects != null) {
			initEffects = new Vector<>();
			for (int i = 0; i < effects.length; i++) {
				initEffects.add(effects[i]);
			}
		}

		this.upgrades = upgrades;

		this.shotType = shotType;
		this.txId = txId;
		this.civ = civ;
		this.targetType = targetType;
	}

	/**
	 * Each bonus adds base times value rather than compounding: with a base dano of 25, two calls
	 * with 0.2 give 25 + 5 + 5 = 35, not 36. Attributes not handled below leave the stats
	 * unchanged.
	 */
	public void changeAttribute(BasicTower.TOWER_ATTRIBUTE att, float value) {
		if (att == BasicTower.TOWER_ATTRIBUTE.CADENCIA)
			cadencia += baseCadencia * value;
		if (att == BasicTower.TOWER_ATTRIBUTE.DAMAGE)
			dano += baseDano * value;
		if (att == BasicTower.TOWER_ATTRIBUTE.GOLD)
			cost += baseCost * value;
		if (att == BasicTower.TOWER_ATTRIBUTE.RANGE)
			range += baseRange * value;
		if (att == BasicTower.TOWER_ATTRIBUTE.EXPLOSION_AREA)
			areaExplosion += baseFireAreaExplosion * value;
		// Compound assignment on an int truncates the float sum: xpIni 1050 with value 0.001
		// becomes (int)1051.05 = 1051.
		if (att == BasicTower.TOWER_ATTRIBUTE.XP_NEXT_LEVEL) {
			xpNextLevel += baseXpNextLevel * value;
			xpIni += baseXpIni * value;
		}

	}

	/**
	 * May return null; the vector itself is returned, so changes to it reach the type's starting
	 * effects.
	 */
	public Vector<EffectInstance> getInitEffects() {
		return initEffects;
	}

	/**
	 * Null before the first init().
	 */
	public Vector<EffectInstance> getEffects() {
		return effects;
	}

	/**
	 * Shows each effect as its type's name text plus its level counted from 1, skipping types
	 * without a name; for example, STUN at level 0 gives the name followed by 1. It requires
	 * init() to have run.
	 */
	public Vector<String> getEffectsNames() {
		Vector<String> names = new Vector<>();
		for (int i = 0; i < effects.size(); i++) {
			if (effects.get(i).type.name != null)
				names.add(effects.get(i).type.name.text + " " + (effects.get(i).level + 1));
		}

		return names;
	}

	/**
	 * Resets every constant, discarding any earlier changeAttribute and addEffect changes.
	 */
	public static void initAll() {
		TOWER_TYPE[] ts = TOWER_TYPE.values();
		for (int i = 0; i < ts.length; i++) {
			ts[i].init();
		}
	}

	/**
	 * Copying initEffects into a new Vector keeps addEffect from altering the starting list,
	 * although both lists share the same EffectInstance objects.
	 */
	public void init() {
		if (initEffects != null) {
			effects = new Vector<>(initEffects);
		} else {
			effects = new Vector<>();
		}
		range = baseRange;
		cadencia = baseCadencia;
		dano = baseDano;
		cost = baseCost;
		xpNextLevel = baseXpNextLevel;
		xpIni = baseXpIni;
		areaExplosion = baseFireAreaExplosion;
	}

	/**
	 * Appends without checking for duplicates, requires init() to have run, and lasts only until
	 * the next init().
	 */
	public void addEffect(EffectInstance[] effectsNovos) {
		for (int i = 0; i < effectsNovos.length; i++) {
			effects.add(effectsNovos[i]);
		}

	}

}
