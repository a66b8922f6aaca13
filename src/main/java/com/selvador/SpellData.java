/*
 * Holds one spell's type, damage, mana cost, range, effect list and shot source, and applies
 * fractional upgrades in place.
 */
package com.selvador;

import com.selvador.effects.EffectInstance;
import com.selvador.shots.Shot;

import java.util.Vector;

public class SpellData {
	
	public SpellData(Spells.SPELL_TYPE t,float damage,float manaCost,float range,EffectInstance[] effects,Shot.SOURCE_TYPE sourceType){
		
		this.type = t;
		this.damage = damage;
		this.manaCost = manaCost;
		this.range = range;
		// A null array leaves effects null; addEffect creates the list when it is first needed.
		if(effects != null){
			this.effects = new Vector<EffectInstance>();
			for(int i = 0 ; i < effects.length;i++){
				this.effects.add(effects[i]);
			}
		}
		
		this.sourceType = sourceType;
	}
	
	public void changeAttribute(Spells.SPELL_ATTRIBUTE spa,float value){
		
		if(spa == Spells.SPELL_ATTRIBUTE.DAMAGE){
			// value is a fraction: damage 200 with 0.1 becomes 220, and repeated calls compound.
			this.damage*=(1+value);
		}
		if(spa == Spells.SPELL_ATTRIBUTE.MANA_COST){
			this.manaCost*=(1+value);
		}
		if(spa == Spells.SPELL_ATTRIBUTE.RANGE){
			this.range*=(1+value);
		}
	}
	
	public void addEffect(EffectInstance[] effectsNovos){
		
		if(effects == null){
			this.effects = new Vector<EffectInstance>();
		}
		
		// The same instances are added by reference, and a null array throws on its length.
		for(int i = 0 ; i < effectsNovos.length;i++){
			this.effects.add(effectsNovos[i]);
		}
		
		
	}
	
	Spells.SPELL_TYPE type;
	float damage;
	float manaCost;
	float range;
	Vector<EffectInstance> effects;

	Shot.SOURCE_TYPE sourceType; 
}
