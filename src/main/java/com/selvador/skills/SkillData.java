/*
 * Defines every skill as an enum constant carrying an index, a civilization, a prerequisite
 * number, display text and a target. Which of six constructors a constant uses fixes its ability
 * type and which target fields it fills; the rest stay null or zero. Skill reads these fields to
 * decide where its scaled value or effect instances go. getAbilityData maps a stored index back to
 * a constant, and getEffectsInstances builds per-level effect objects for the two effect-based
 * kinds.
 */
package com.selvador.skills;

import com.selvador.General;
import com.selvador.Spells;
import com.selvador.effects.EffectData;
import com.selvador.effects.EffectInstance;
import com.selvador.towers.BasicTower;
import com.selvador.towers.TOWER_TYPE;
import com.selvador.towers.Towers;

public enum SkillData 
{
	/**
	 * Constants built with a general attribute and no target list become GENERAL_ATRIBUTE; the
	 * prerequisite number here is 0.
	 */
	METALURGY(1, General.GENERAL_ATTRIBUTE.GOLD, 25, 0, "Metalurgy", "Increases starting gold by 25 per point allocated.", General.CIVILIZATIONS.FIRE),
	/**
	 * Spell attribute constants pair a negative or positive base change with the spell types
	 * listed in the array.
	 */
	INNERBURN(2, Spells.SPELL_ATTRIBUTE.MANA_COST, -0.04f, 4, new Spells.SPELL_TYPE[]{Spells.SPELL_TYPE.FIRE_SPELL}, "Innerburn", "Reduces Meteor spell mana cost by 4 per point allocated.", General.CIVILIZATIONS.FIRE), 
	/**
	 * The effect attribute constructor takes the effect first, then the attribute of that effect
	 * to change.
	 */
	MOLTEN_POWER(3, EffectData.LOWER_RESISTENCE, EffectData.EFFFECT_ATTRIBUTE.INITIAL_VALUE, 0.02f, 4, "Molten Power", "Increases Molten Tower resistance and defence reduction by 2% per point allocated.", General.CIVILIZATIONS.FIRE),
	IMPLOSION(4, Spells.SPELL_ATTRIBUTE.DAMAGE, 0.175f, 12, new Spells.SPELL_TYPE[]{Spells.SPELL_TYPE.FIRE_SPELL}, "Implosion", "Increases Meteor spell damage by 35.", General.CIVILIZATIONS.FIRE),
	
	FOUNDRY(5, BasicTower.TOWER_ATTRIBUTE.GOLD, -0.04f, 12, Towers.FIRE_TOWERS, "Foundry", "Reduces all Fire Towers upgrades gold cost by 4% per point allocated.", General.CIVILIZATIONS.FIRE),
	MIND_SPARK(6, BasicTower.TOWER_ATTRIBUTE.XP_NEXT_LEVEL, -0.04f, 20, Towers.FIRE_TOWERS, "Mind Spark", "Reduces all Fire towers XP required for upgrading by 4% per point allocated.", General.CIVILIZATIONS.FIRE),
	FIRE_BLAST(7, BasicTower.TOWER_ATTRIBUTE.EXPLOSION_AREA, 0.12f, 20, new TOWER_TYPE[]{TOWER_TYPE.FIRE_TOWER4}, "Fire Blast", "Increases the area of explosion of the Dragon Tower shot by 12% per point allocated.", General.CIVILIZATIONS.FIRE),
	/**
	 * An EffectData array followed by a tower type array selects the TOWER_EFFECT constructor;
	 * these carry no base change.
	 */
	BURN(8, new EffectData[]{EffectData.DOT}, 28, new TOWER_TYPE[]{TOWER_TYPE.FIRE_AREA_TOWER1, TOWER_TYPE.FIRE_AREA_TOWER2}, "Burn", "Lava Tower damage causes enemies to burn for an additional 1 for 12 seconds per point allocated.", General.CIVILIZATIONS.FIRE),
	/**
	 * The same effect array followed by a spell type array selects the SPELL_EFFECT constructor
	 * instead, purely by the fourth argument's type.
	 */
	MELTING_RAIN(9, new EffectData[]{EffectData.LOWER_RESISTENCE_SPELL}, 28, new Spells.SPELL_TYPE[]{Spells.SPELL_TYPE.FIRE_SPELL}, "Melting Rain", "Meteor spell also reduces target's resistance in 10% per point allocated for 6 seconds.", General.CIVILIZATIONS.FIRE),
	
	
	CONSTRUCTION(10, General.GENERAL_ATTRIBUTE.WALL_COST, -0.05f, 0, "Construction", "Reduces wall gold cost by 5% per point allocated.", General.CIVILIZATIONS.AIR),
	ASPIRATION(11, Spells.SPELL_ATTRIBUTE.MANA_COST, -0.04f, 4, new Spells.SPELL_TYPE[]{Spells.SPELL_TYPE.AIR_SPELL}, "Aspiration", "Reduces Lightning spell cost by 4 per point allocated.", General.CIVILIZATIONS.AIR),
	SHOCK_ARROWS(12, new EffectData[]{EffectData.STUN_FLY}, 4, new TOWER_TYPE[]{TOWER_TYPE.AIR_TOWER0, TOWER_TYPE.AIR_TOWER1, TOWER_TYPE.AIR_TOWER2, TOWER_TYPE.AIR_TOWER3, TOWER_TYPE.AIR_TOWER4}, "Shock Arrows", "Arrows from Guardian towers have a 5% chance to stun its targets per point allocated.", General.CIVILIZATIONS.AIR),
	OVERLOD(13, Spells.SPELL_ATTRIBUTE.DAMAGE, 0.1f, 12, new Spells.SPELL_TYPE[]{Spells.SPELL_TYPE.AIR_SPELL}, "Overload", "Increases Lighting spell damage by 50 per point allocated.", General.CIVILIZATIONS.AIR),
	MAGNETISM(14, BasicTower.TOWER_ATTRIBUTE.GOLD, -0.04f, 12, Towers.AIR_TOWERS, "Magnetism", "Reduces Air towers upgrades gold cost by 4% per point allocated.", General.CIVILIZATIONS.AIR),
	WIND_OF_CHANGES(15, BasicTower.TOWER_ATTRIBUTE.XP_NEXT_LEVEL, -0.04f, 20, Towers.AIR_TOWERS, "Wind of Changes", "Reduces all Air towers XP required for upgrading by 4% per point allocated.", General.CIVILIZATIONS.AIR),
	SHOCKING_BLOW(16, EffectData.STUN, EffectData.EFFFECT_ATTRIBUTE.CHANCE, 0.01f, 20, "Shocking Blow", "Sword blows from Centurion Tower have a 1% chance to stun its targets per point allocated.", General.CIVILIZATIONS.AIR),
	EARTHING(17, BasicTower.TOWER_ATTRIBUTE.DAMAGE, 0.05f, 28, new TOWER_TYPE[]{TOWER_TYPE.AIR_AREA_TOWER1, TOWER_TYPE.AIR_AREA_TOWER2}, "Earthing", "Increases Colossus Tower damage by 5% per point allocated.", General.CIVILIZATIONS.AIR),
	ELECTROCUTION(18, new EffectData[]{EffectData.STUN_SPELL}, 28, new Spells.SPELL_TYPE[]{Spells.SPELL_TYPE.AIR_SPELL}, "Electrocution", "Lightning spell stuns its target for 0.5 seconds per point allocated.", General.CIVILIZATIONS.AIR),
	
	
	INSPIRATION(19, General.GENERAL_ATTRIBUTE.MAX_MANA, 25f, 0, "Inspiration", "Increases maximum mana by 25 and initial mana by 10 per point allocated.", General.CIVILIZATIONS.ICE),
	COLD_VERSE(20, Spells.SPELL_ATTRIBUTE.MANA_COST, -0.04f, 4, new Spells.SPELL_TYPE[]{Spells.SPELL_TYPE.ICE_SPELL}, "Cold Verse", "Reduces Frost Circle spell mana cost by 4 per point allocated.", General.CIVILIZATIONS.ICE),
	RUNIC_WORDS(21, new EffectData[]{EffectData.MANA_DRAIN_SKILL}, 4, new TOWER_TYPE[]{TOWER_TYPE.ICE_MELT_TOWER1, TOWER_TYPE.ICE_MELT_TOWER2}, "Runic Words", "Increases Rune Tower mana drain by 5 per point allocated.", General.CIVILIZATIONS.ICE),
	FREEZING_CHORDS(22, new EffectData[]{EffectData.SLOW_SPELL2}, 12, new Spells.SPELL_TYPE[]{Spells.SPELL_TYPE.ICE_SPELL}, "Freezing Chords", "Increases Frost Circle spell slow effect by 8% per point allocated.", General.CIVILIZATIONS.ICE),
	
	RALLY_SONG(23, BasicTower.TOWER_ATTRIBUTE.GOLD, -0.04f, 12, Towers.ICE_TOWERS, "Rally Song", "Reduces Frost towers gold cost by 4% per point allocated.", General.CIVILIZATIONS.ICE),
	ARCANE_KNOWLEDGE(24, BasicTower.TOWER_ATTRIBUTE.XP_NEXT_LEVEL, -0.04f, 20, Towers.ICE_TOWERS, "Arcane Knowledge", "Reduces all Frost towers XP required for upgrading by 4% per point allocated.", General.CIVILIZATIONS.ICE),
	CHORUS_OF_MAGIC(25, General.GENERAL_ATTRIBUTE.MANA_GROWTH, 0.08f, 20, "Chorus of Magic", "Increases mana regeneration by 8% per point allocated.", General.CIVILIZATIONS.ICE),
	FREEZING_AURORA(26, new EffectData[]{EffectData.SLOW_SKILL}, 28, new TOWER_TYPE[]{TOWER_TYPE.ICE_CRYSTAL_TOWER2, TOWER_TYPE.ICE_CRYSTAL_TOWER3}, "Freezing Aurora", "Aurora Tower slows enemies by 10% per point allocated", General.CIVILIZATIONS.ICE),
	GLACIALIZATION(27, new EffectData[]{EffectData.MANA_DRAIN_SPELL}, 28, new Spells.SPELL_TYPE[]{Spells.SPELL_TYPE.ICE_SPELL}, "Glacialization", "Frost circle spell drains 15% mana per point allocated.", General.CIVILIZATIONS.ICE),
	
	
	/**
	 * These three share the same -0.1 change on XP for the next level, each over one
	 * civilization's tower group, with 0 as the prerequisite number.
	 */
	AIR(28, BasicTower.TOWER_ATTRIBUTE.XP_NEXT_LEVEL, -0.1f, 0, Towers.AIR_TOWERS, "Air", "Air", General.CIVILIZATIONS.AIR),
	ICE(29, BasicTower.TOWER_ATTRIBUTE.XP_NEXT_LEVEL, -0.1f, 0, Towers.ICE_TOWERS, "Ice", "Ice", General.CIVILIZATIONS.ICE),
	FIRE(30, BasicTower.TOWER_ATTRIBUTE.XP_NEXT_LEVEL, -0.1f, 0, Towers.FIRE_TOWERS, "Fire", "Fire", General.CIVILIZATIONS.FIRE),
	
	
	/**
	 * Damage bonuses of 0.05 per group; scaled in Skill, level 2 gives 0.1.
	 */
	ATV_AIR(31, BasicTower.TOWER_ATTRIBUTE.DAMAGE, 0.05f, 0, Towers.AIR_TOWERS, "Air", "Air", General.CIVILIZATIONS.AIR),
	ATV_ICE(32, BasicTower.TOWER_ATTRIBUTE.DAMAGE, 0.05f, 0, Towers.ICE_TOWERS, "Ice", "Ice", General.CIVILIZATIONS.ICE),
	ATV_FIRE(33, BasicTower.TOWER_ATTRIBUTE.DAMAGE, 0.05f, 0, Towers.FIRE_TOWERS, "Fire", "Fire", General.CIVILIZATIONS.FIRE),
	
	/**
	 * TOWER_TYPE.values() puts every tower type in the target list.
	 */
	ATV_AIR_ICE_FIRE(34, BasicTower.TOWER_ATTRIBUTE.DAMAGE, 0.10f, 0, TOWER_TYPE.values(), "All", "All", General.CIVILIZATIONS.FIRE)
	
	
	;
	
	/**
	 * Defined here for callers that cap skill levels.
	 */
	public static final int MAX_SKILL_LEVEL = 6;
	/**
	 * Lookup key for getAbilityData; the shown constants use 1 through 34 with no repeats.
	 */
	public int indice;
	public Spells.SPELL_ATTRIBUTE spellAttribute;
	public EffectData.EFFFECT_ATTRIBUTE effectAttribute;
	public BasicTower.TOWER_ATTRIBUTE attribute;
	/**
	 * Values used by the shown constants are 0, 4, 12, 20 and 28.
	 */
	public int nivelPrerrequerido;
	/**
	 * Per-level step; Skill multiplies it by the level, so 0.05 at level 4 yields 0.2.
	 */
	public float baseChange;
	/**
	 * Set only by the constructor, never passed in, and read by Skill to pick where the value
	 * goes.
	 */
	public ABILITY_TYPE abilityType;
	public String name;
	public String discription;
	public General.CIVILIZATIONS civ;
	public General.GENERAL_ATTRIBUTE generalAttribute;
	/**
	 * Filled only by the two effect-array constructors; null for every other kind.
	 */
	public EffectData[] effects;
	/**
	 * Target towers for TOWER_ATTRIBUTE and TOWER_EFFECT constants.
	 */
	public TOWER_TYPE[] towers;
	/**
	 * Target spells for SPELL_ATTRIBUTE and SPELL_EFFECT constants.
	 */
	public Spells.SPELL_TYPE[] spells;
	/**
	 * Set only by the EFFECT_ATRIBUTE constructor.
	 */
	public EffectData effectType;
	
	/**
	 * Tower attribute form: leaves spell, effect and general fields null.
	 */
	SkillData(int indice, BasicTower.TOWER_ATTRIBUTE attribute, float baseChange, int nivelPrerequerido, TOWER_TYPE[] towers,  String name, String disc, General.CIVILIZATIONS civ)
	{
		this.indice = indice;
		this.attribute = attribute;
		this.baseChange = baseChange;
		this.towers = towers;
		this.nivelPrerrequerido = nivelPrerequerido;
		this.abilityType = ABILITY_TYPE.TOWER_ATTRIBUTE;
		this.name = name;
		this.discription = disc;
		this.civ = civ;
	}
	
	/**
	 * Spell attribute form: stores the attribute in spellAttribute, not attribute.
	 */
	SkillData(int indice, Spells.SPELL_ATTRIBUTE attribute, float baseChange, int nivelPrerequerido, Spells.SPELL_TYPE[] spells,  String name, String disc, General.CIVILIZATIONS civ)
	{
		this.indice = indice;
		this.spellAttribute = attribute;
		this.baseChange = baseChange;
		this.spells = spells;
		this.nivelPrerrequerido = nivelPrerequerido;
		this.abilityType = ABILITY_TYPE.SPELL_ATTRIBUTE;
		this.name = name;
		this.discription = disc;
		this.civ = civ;
	}
	
	/**
	 * General attribute form: no target array is kept, so towers and spells stay null.
	 */
	SkillData(int indice, General.GENERAL_ATTRIBUTE attribute, float baseChange, int nivelPrerequerido, String name, String disc, General.CIVILIZATIONS civ)
	{
		this.indice = indice;
		this.generalAttribute = attribute;
		this.baseChange = baseChange;
		this.nivelPrerrequerido = nivelPrerequerido;
		this.abilityType = ABILITY_TYPE.GENERAL_ATRIBUTE;
		this.name = name;
		this.discription = disc;
		this.civ = civ;
	}
	
	/**
	 * Tower effect form: baseChange stays 0, so a Skill built from it has value 0.
	 */
	SkillData(int indice, EffectData[] effects,  int nivelPrerequerido, TOWER_TYPE[] towers, String name, String disc, General.CIVILIZATIONS civ)
	{
		this.indice = indice;
		this.effects = effects;
		this.towers = towers;
		this.nivelPrerrequerido = nivelPrerequerido;
		this.abilityType = ABILITY_TYPE.TOWER_EFFECT;
		this.name = name;
		this.discription = disc;
		this.civ = civ;
	}
	
	/**
	 * Effect attribute form: the effect to change goes in effectType and its attribute in
	 * effectAttribute.
	 */
	SkillData(int indice, EffectData effectType, EffectData.EFFFECT_ATTRIBUTE attribute, float baseChange,  int nivelPrerequerido, String name, String disc, General.CIVILIZATIONS civ)
	{
		this.indice = indice;
		this.effectAttribute = attribute;
		this.baseChange = baseChange;
		this.nivelPrerrequerido = nivelPrerequerido;
		this.abilityType = ABILITY_TYPE.EFFECT_ATRIBUTE;
		this.name = name;
		this.discription = disc;
		this.civ = civ;
		this.effectType = effectType;
	}
	
	/**
	 * Spell effect form: like the tower effect form but with spells as the target.
	 */
	SkillData(int indice, EffectData[] effects,  int nivelPrerequerido, Spells.SPELL_TYPE[] spells, String name, String disc, General.CIVILIZATIONS civ)
	{
		this.effects = effects;
		this.indice = indice;
		this.spells = spells;
		this.nivelPrerrequerido = nivelPrerequerido;
		this.abilityType = ABILITY_TYPE.SPELL_EFFECT;
		this.name = name;
		this.discription = disc;
		this.civ = civ;
		
	}
	
	/**
	 * Tag chosen by the constructor overload; Skill.doEffect branches on it.
	 */
	public enum ABILITY_TYPE
	{
		TOWER_EFFECT,
		TOWER_ATTRIBUTE,
		SPELL_EFFECT,
		SPELL_ATTRIBUTE,
		EFFECT_ATRIBUTE,
		GENERAL_ATRIBUTE
	}
	
	/**
	 * Builds one new EffectInstance per entry in effects, all at the given level, in the same
	 * order; reads effects directly, so it needs one of the two effect-array constructors to have
	 * set that field.
	 */
	public EffectInstance[] getEffectsInstances(int level)
	{
		EffectInstance[] ret = new EffectInstance[effects.length];
		
		for(int i = 0; i < effects.length; i++)
		{
			ret[i] = new EffectInstance(effects[i], level);
		}
		
		return ret;
	}
	
	/**
	 * Scans values() in declaration order and returns the first constant whose indice matches, or
	 * null when none does, such as for 0 or 35.
	 */
	public static SkillData getAbilityData(int indice)
	{
		SkillData[] ad = SkillData.values();
		
		for(int i = 0; i < ad.length; i++)
		{
			if(indice == ad[i].indice)
				return ad[i];
		}
		
		return null;
	}
}
