/*
 * Only sets hasSpellImunity on its creature at init; update does nothing.
 */
package com.selvador.creatures;

public class ImunidadeASpell extends CreatureSkill {
	@Override
	public void init(Creature c) {
		super.init(c);
		c.hasSpellImunity = true;
		this.name = "Spell Immunity";
	}
	@Override
	public void update() {}

	@Override
	public CreatureSkill getClone() {
		return new ImunidadeASpell();
	}

}
