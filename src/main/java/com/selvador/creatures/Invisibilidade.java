/*
 * Keeps the creature translucent and unhittable for the given number of seconds after init. After
 * that, each update restores full alpha and makes it hittable.
 */
package com.selvador.creatures;

import com.selvador.Level;
import com.main.MyUtil;

public class Invisibilidade extends CreatureSkill{

	long lastTime = -1l;
	float time;
	long iniTime;
	
	public Invisibilidade(float time){
		
		this.time = time;
		this.name = "Invisibility";
	}
	@Override
	public void init(Creature c) {
		super.init(c);
		// Set here as well, so the creature is unhittable even before the first update.
		creature.canBeHit = false;
		iniTime = Level.getNanoTime();
	}
	@Override
	public void update() {
		if(MyUtil.nanoToSeconds(Level.getNanoTime()-iniTime)<time){
			creature.alpha = 0.4f;
			creature.canBeHit = false;
		}else{
			creature.alpha = 1f;
			creature.canBeHit = true;
		}
	}
	@Override
	public CreatureSkill getClone() {
		return new Invisibilidade(time);
	}
}
