/*
 * Grows the creature's basicHp at rate aumento per elapsed time, paying manaPorAumento mana per
 * point and stopping at maxHp. It then rescales hp, both diameters and the sprite size by the same
 * ratio.
 */
package com.selvador.creatures;

import com.selvador.Level;

public class AumentoDoHPBasic extends CreatureSkill{
	float aumento;
	float manaPorAumento;
	float maxHp;
	long lastTime = -1l;
	public AumentoDoHPBasic(float aumento, float manaPorAumento, float maxHp){
		this.aumento = aumento;
		this.manaPorAumento = manaPorAumento;
		this.maxHp = maxHp;
		this.name = "Growing";
	}
	
	@Override
	public void update() {
		
		long aux = Level.getNanoTime();
		
		if(lastTime != -1l){
			float regAux = aumento*Level.getVariacao(lastTime);
			// Growth past maxHp would be capped away below, so it is not paid for.
			if(creature.basicHp+regAux>maxHp)
				regAux = Math.max(maxHp-creature.basicHp, 0);
			// Mana caps growth. For example, at a cost of 2 per point with 6 mana, 10 points
			// become 3; zero or negative mana gives no growth.
			if(manaPorAumento*regAux>creature.mana){
				regAux = creature.mana/manaPorAumento;
				
				if(creature.mana<=0)
					regAux = 0;
			}
				
			creature.mana-=manaPorAumento*regAux;
			
			if(creature.mana<0){
				creature.mana=0;
			}
			
			float oldHp = creature.basicHp;
			
			creature.basicHp+=regAux;
			
			if(creature.basicHp>maxHp){
				creature.basicHp = maxHp;
			}
			
			// scale current hp and size proportionally to the basic hp growth
			creature.hp = (creature.hp * creature.basicHp ) / oldHp;
			creature.diametro = (creature.diametro * creature.basicHp ) / oldHp;
			creature.diametroElement = (creature.diametroElement * creature.basicHp ) / oldHp;
			
			float w = (creature.w * creature.basicHp ) / oldHp;
			float h = (creature.h * creature.basicHp ) / oldHp;
						
			creature.setSize(w, h);
		}
		
		lastTime = aux;
		
	}

	@Override
	public CreatureSkill getClone() {
		return new AumentoDoHPBasic(aumento, manaPorAumento, maxHp);
	}
}
