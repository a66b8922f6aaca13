/*
 * Holds the shared, tunable templates for every status effect a shot, spell or skill can apply.
 * Each constant stores base numbers, per-level rates, the creature attributes it touches, its
 * effect type and which creatures it targets. changeEffect adjusts the base chance, value or
 * duration of a constant at runtime. initEffects puts those three back to their starting copies.
 * Effect reads the current base numbers when it is built, so an adjustment only reaches effects
 * created after it.
 */
package com.selvador.effects;

import com.selvador.Level;
import com.selvador.creatures.Creature;
import com.selvador.shots.Shot;

import resourceManagement.MyWords;

public enum EffectData {
	/**
	 * Lasts 2 s; value is 1 + 1 per level, and chance is 0.05 + 0.05 per level, so level 3 gives a
	 * 0.2 chance.
	 */
	STUN(MyWords.STUN, Shot.SOURCE_TYPE.AIR, new Creature.CREATURE_ATTRIBUTE[] { Creature.CREATURE_ATTRIBUTE.SPEED }, EFFECT_TYPE.STUN, Level.CREATURES_MOVEMENT.ALL, 2F, 0F, 1f, 1f, 0.05f, 0.05f, 0f,
			false),

	/**
	 * The base chance of 1 makes tryChance pass at every level. Duration grows from 0.5 s by 0.5 s
	 * per level.
	 */
	STUN_SPELL(MyWords.STUN, Shot.SOURCE_TYPE.AIR, new Creature.CREATURE_ATTRIBUTE[] { Creature.CREATURE_ATTRIBUTE.SPEED }, EFFECT_TYPE.STUN, Level.CREATURES_MOVEMENT.ALL, 0.5f, 0.5f, 1, 1f, 1f, 0, 0, false),

	/**
	 * Same numbers as STUN, but the target type is AIR, so EffectManager drops it for creatures
	 * that do not fly.
	 */
	STUN_FLY(MyWords.STUN, Shot.SOURCE_TYPE.AIR, new Creature.CREATURE_ATTRIBUTE[] { Creature.CREATURE_ATTRIBUTE.SPEED }, EFFECT_TYPE.STUN, Level.CREATURES_MOVEMENT.AIR, 2F, 0F, 1f, 1f, 0.05f, 0.05f, 0f,
			false),

	SLOW(MyWords.SLOW, Shot.SOURCE_TYPE.ICE, new Creature.CREATURE_ATTRIBUTE[] { Creature.CREATURE_ATTRIBUTE.SPEED }, EFFECT_TYPE.SLOW, Level.CREATURES_MOVEMENT.ALL, 4, 0, 0.2f, 0.08f, 1f, 0, 0, true),
	SLOW_SPELL(MyWords.SLOW, Shot.SOURCE_TYPE.ICE, new Creature.CREATURE_ATTRIBUTE[] { Creature.CREATURE_ATTRIBUTE.SPEED }, EFFECT_TYPE.SLOW, Level.CREATURES_MOVEMENT.ALL, 4, 0, 0.2f, 0.1f, 1f, 0, 0, true),
	SLOW_SPELL2(MyWords.SLOW, Shot.SOURCE_TYPE.ICE, new Creature.CREATURE_ATTRIBUTE[] { Creature.CREATURE_ATTRIBUTE.SPEED }, EFFECT_TYPE.SLOW, Level.CREATURES_MOVEMENT.ALL, 4, 0, 0.1f, 0.8f, 1f, 0, 0,
			true),
	SLOW_SKILL(MyWords.SLOW, Shot.SOURCE_TYPE.ICE, new Creature.CREATURE_ATTRIBUTE[] { Creature.CREATURE_ATTRIBUTE.SPEED }, EFFECT_TYPE.SLOW, Level.CREATURES_MOVEMENT.ALL, 4, 0, 0.05f, 0.05f, 1f, 0, 0,
			true),
	/**
	 * The per-level value is negative: level 2 gives 0 - 0.2 * 2 = -0.4 applied to SPEED.
	 */
	ADD_SPEED(MyWords.SPEED, Shot.SOURCE_TYPE.ICE, new Creature.CREATURE_ATTRIBUTE[] { Creature.CREATURE_ATTRIBUTE.SPEED }, EFFECT_TYPE.ADD_SPEED, Level.CREATURES_MOVEMENT.ALL, 3, 0, 0, -0.2f, 1f, 0, 0, true),

	LOWER_RESISTENCE(MyWords.MELT_PROTECTION, Shot.SOURCE_TYPE.FIRE, new Creature.CREATURE_ATTRIBUTE[] { Creature.CREATURE_ATTRIBUTE.AIR_RESISTENCE, Creature.CREATURE_ATTRIBUTE.ICE_RESISTENCE, Creature.CREATURE_ATTRIBUTE.FIRE_RESISTENCE,
			Creature.CREATURE_ATTRIBUTE.SPELL_RESISTENCE, Creature.CREATURE_ATTRIBUTE.DEFENSE }, EFFECT_TYPE.LOWER_RESISTENCE, Level.CREATURES_MOVEMENT.ALL, 1.2f, 0, 0.2f, 0.05f, 1f, 0, 0, true),
	LOWER_RESISTENCE_SPELL(MyWords.MELT_PROTECTION, Shot.SOURCE_TYPE.FIRE, new Creature.CREATURE_ATTRIBUTE[] { Creature.CREATURE_ATTRIBUTE.AIR_RESISTENCE, Creature.CREATURE_ATTRIBUTE.ICE_RESISTENCE,
			Creature.CREATURE_ATTRIBUTE.FIRE_RESISTENCE, Creature.CREATURE_ATTRIBUTE.SPELL_RESISTENCE, Creature.CREATURE_ATTRIBUTE.DEFENSE }, EFFECT_TYPE.LOWER_RESISTENCE, Level.CREATURES_MOVEMENT.ALL, 6f, 0, 0.03f,
			0.03f, 1f, 0, 0, true),

	/**
	 * An intervalo of 1 means at most one HP change per second over the 12 s duration. Value and
	 * chance both grow by 1 per level.
	 */
	DOT(MyWords.BURN, Shot.SOURCE_TYPE.FIRE, new Creature.CREATURE_ATTRIBUTE[] { Creature.CREATURE_ATTRIBUTE.HP }, EFFECT_TYPE.DOT, Level.CREATURES_MOVEMENT.ALL, 12, 0, 1f, 1f, 1f, 1f, 1f, false),

	MANA_DRAIN(MyWords.MANA_DRAIN, Shot.SOURCE_TYPE.ICE, new Creature.CREATURE_ATTRIBUTE[] { Creature.CREATURE_ATTRIBUTE.MANA }, EFFECT_TYPE.MANA_DRAIN, Level.CREATURES_MOVEMENT.ALL, 0, 0, 0.1f, 0.05f, 1f, 0, 0,
			true),

	MANA_DRAIN_SKILL(null, Shot.SOURCE_TYPE.ICE, new Creature.CREATURE_ATTRIBUTE[] { Creature.CREATURE_ATTRIBUTE.MANA }, EFFECT_TYPE.MANA_DRAIN, Level.CREATURES_MOVEMENT.ALL, 0, 0, 0.02f, 0.02f, 1f, 0, 0, true),

	/**
	 * The per-level value is 0, so the value stays 0.15 at every level.
	 */
	MANA_DRAIN_SPELL(MyWords.MANA_DRAIN, Shot.SOURCE_TYPE.ICE, new Creature.CREATURE_ATTRIBUTE[] { Creature.CREATURE_ATTRIBUTE.MANA }, EFFECT_TYPE.MANA_DRAIN, Level.CREATURES_MOVEMENT.ALL, 0, 0, 0.15f, 0, 1f, 0,
			0, true);

	public float iniTime;
	public float intervalo;
	public MyWords name;
	public Creature.CREATURE_ATTRIBUTE[] atributes;

	public float value;
	public float timeDuration;
	public float chance;
	public float timeDuratioPerLevel;
	public float valuePerLevel;
	public float chancePerLevel;
	/**
	 * Starting copies of chance, value and timeDuration. changeEffect moves the live fields away
	 * from these, and initEffects restores them.
	 */
	public float chanceIni;
	public float valueIni;
	public float initTimeDuration;
	public EFFECT_TYPE effectType;

	public Level.CREATURES_MOVEMENT targetType;
	public Shot.SOURCE_TYPE sourceType;

	/**
	 * Argument order: duration, duration per level, value, value per level, chance, chance per
	 * level, then intervalo.
	 */
	EffectData(MyWords name, Shot.SOURCE_TYPE sourceType, Creature.CREATURE_ATTRIBUTE[] atributes, EFFECT_TYPE eft, Level.CREATURES_MOVEMENT mov, float timeDuration, float timeDuratioPerLevel, float value,
			float valuePerLevel, float chance, float chancePerLevel, float intervalo, boolean isCumulative) {

		this.name = name;
		this.atributes = atributes;
		this.timeDuration = timeDuration;
		this.value = value;
		this.chance = chance;
		this.intervalo = intervalo;
		this.sourceType = sourceType;
		this.timeDuratioPerLevel = timeDuratioPerLevel;
		this.valuePerLevel = valuePerLevel;
		this.chancePerLevel = chancePerLevel;
		this.chanceIni = chance;
		this.valueIni = value;
		this.initTimeDuration = timeDuration;
		this.targetType = mov;
		this.effectType = eft;

	};

	/**
	 * Adds value to one live field of this constant; negative amounts lower it. Because each enum
	 * constant is a single instance, every later Effect built from it sees the change. Per-level
	 * rates stay as they are.
	 */
	public void changeEffect(EFFFECT_ATTRIBUTE efff, float value) {

		if (efff == EFFFECT_ATTRIBUTE.CHANCE)
			this.chance += value;

		if (efff == EFFFECT_ATTRIBUTE.INITIAL_VALUE)
			this.value += value;

		if (efff == EFFFECT_ATTRIBUTE.TIME)
			this.timeDuration += value;

	}

	public static void changeEffect(EffectData effd, EFFFECT_ATTRIBUTE efff, float value) {
		effd.changeEffect(efff, value);

	}

	/**
	 * Resets value, chance and timeDuration on every constant, undoing all changeEffect
	 * adjustments.
	 */
	public static void initEffects() {
		EffectData[] effs = EffectData.values();
		for (int i = 0; i < effs.length; i++) {
			effs[i].value = effs[i].valueIni;
			effs[i].chance = effs[i].chanceIni;
			effs[i].timeDuration = effs[i].initTimeDuration;
		}
	}

	public enum EFFFECT_ATTRIBUTE {
		CHANCE, INITIAL_VALUE, TIME
	};

	public enum EFFECT_TYPE {
		SLOW,
		STUN,
		MANA_DRAIN,
		DOT,
		LOWER_RESISTENCE,
		ADD_SPEED
	};
}
