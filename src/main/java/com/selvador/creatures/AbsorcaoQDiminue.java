/*
 * Lowers the creature's damageAbsorption by abDecrease per unit of elapsed time between updates,
 * never going below zero. The first update only records the time.
 */
package com.selvador.creatures;

import com.selvador.Level;

public class AbsorcaoQDiminue extends CreatureSkill{
	long lastTime = -1l;
	float abDecrease;
	public AbsorcaoQDiminue(float abDecrease){
		this.abDecrease = abDecrease;
	}
	
	@Override
	public void update() {
		
		long aux = Level.getNanoTime();
		
		if(lastTime != -1l){
			creature.damageAbsorption-=abDecrease*Level.getVariacao(lastTime);
		}
		
		lastTime = aux;
		
		if(creature.damageAbsorption<0f){
			creature.damageAbsorption = 0f;
		}
		
	}

	@Override
	public CreatureSkill getClone() {
		return new AbsorcaoQDiminue(abDecrease);
	}
	
}
