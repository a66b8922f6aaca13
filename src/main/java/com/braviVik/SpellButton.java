/*
 * Spell button that shows the spell's cost, truncated to int, when built. It is enabled by the
 * General's verifyMana check for its spell type rather than by TowerButton's own test.
 */
package com.braviVik;

import com.badlogic.gdx.math.Vector2;
import com.selvador.General;
import com.selvador.Spells;
import com.main.INTERFACE_COMMAND;

import resourceManagement.MyTextureRegions;

public class SpellButton extends TowerButton{
	private Spells.SPELL_TYPE st;
	public SpellButton(float x, float y, float w, float h, MyTextureRegions.TEXTURE_REGION_ID idimages,
			INTERFACE_COMMAND[] commands, Spells.SPELL_TYPE st, General general, Vector2 finalPosition, float time){
		super(x, y, w, h, idimages, commands,null,general,finalPosition,time);
		
		this.setText(String.valueOf((int)general.getSpellCost(st)));
		this.st = st;
		
	}
	
	/**
	 * Reads mana on each call, so the result tracks the General's current mana.
	 */
	@Override
	protected boolean isEnabled() {
		return general.verifyMana(st);
	}
	
	
}
