/*
 * Base for creature abilities. init binds the owner and must precede update, onHit and remove.
 */
package com.selvador.creatures;

public abstract class CreatureSkill {
	public Creature creature;
	public String name;
	public void init(Creature c){
		this.creature = c;
	}
	public void remove(){}
	public abstract void update();
	public void onHit(){}
	public abstract CreatureSkill getClone();
}
