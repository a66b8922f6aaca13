/*
 * Marks its creature as flying at init and does no work per update.
 */
package com.selvador.creatures;

public class Voar extends CreatureSkill {
	public Voar(){
		this.name = "Flying";
	}
	@Override
	public void init(Creature c) {
		super.init(c);
		c.flies = true;
	}
	@Override
	public void update() { }
	@Override
	public CreatureSkill getClone() {
		return new Voar();
	}
}
