/*
 * Regenerates hp at regeneracao per elapsed time, paying manaPorRegeneracao mana per point.
 * Healing is limited by available mana and capped at basicHp.
 */
package com.selvador.creatures;

import com.selvador.Level;

public class RegeneracaoPorTempo extends CreatureSkill{
	float regeneracao;
	float manaPorRegeneracao;
	long lastTime = -1l;
	public RegeneracaoPorTempo(float regeneracao, float manaPorRegeneracao){
		this.regeneracao = regeneracao;
		this.manaPorRegeneracao = manaPorRegeneracao;
	}
	
	@Override
	public void update() {
		
		long aux = Level.getNanoTime();
		
		// lastTime is still refreshed at full hp, so idle time is never healed later. Example:
		// rate 5, 2 units elapsed, cost 3 and mana 12 give 4 hp instead of 10.
		if(lastTime != -1l && creature.hp!=creature.basicHp){
			float regAux = regeneracao*Level.getVariacao(lastTime);
			if(manaPorRegeneracao*regAux>creature.mana)
				regAux = creature.mana/manaPorRegeneracao;			
			creature.mana-=manaPorRegeneracao*regAux;
			
			if(creature.mana<0){
				creature.mana=0;
			}
			creature.hp+=regAux;
		}
		
		lastTime = aux;
		
		if(creature.hp>creature.basicHp){
			creature.hp = creature.basicHp;
		}
		
	}

	@Override
	public CreatureSkill getClone() {
		return new RegeneracaoPorTempo(regeneracao, manaPorRegeneracao);
	}
}
