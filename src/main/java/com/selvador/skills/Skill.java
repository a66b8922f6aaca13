/*
 * Turns a skill definition and a level into one applied bonus: the constructor scales the
 * definition's base change by the level, and doEffect sends that value or fresh effect instances
 * to towers, effects or spells by ability type.
 */
package com.selvador.skills;

import com.selvador.Spells;
import com.selvador.effects.EffectData;
import com.selvador.towers.Towers;

public class Skill
{
	public float value;
	public SkillData ad;
	int level;
	
	public Skill(SkillData ad, int level)
	{
		// For example, FOUNDRY (-0.04) at level 3 gives -0.12.
		this.value = ad.baseChange*level;
		this.ad = ad;
		this.level = level;
	}
	
	public void doEffect()
	{
		if(ad.abilityType == SkillData.ABILITY_TYPE.TOWER_ATTRIBUTE)
			Towers.changeAttribute(ad.towers, ad.attribute, value);
		else if(ad.abilityType == SkillData.ABILITY_TYPE.TOWER_EFFECT)
			Towers.addEffecs(ad.towers, ad.getEffectsInstances(level-1));
		else if(ad.abilityType == SkillData.ABILITY_TYPE.EFFECT_ATRIBUTE)
			EffectData.changeEffect(ad.effectType, ad.effectAttribute, value);
		else if(ad.abilityType == SkillData.ABILITY_TYPE.SPELL_ATTRIBUTE)
			Spells.changeAttribute(ad.spells, ad.spellAttribute, value);
		else if(ad.abilityType == SkillData.ABILITY_TYPE.SPELL_EFFECT)
			Spells.addEffecs(ad.spells, ad.getEffectsInstances(level-1));
	}
}
