/*
 * A creature whose abilities and resistances depend on the player's achievements, checked once at
 * construction.
 */
package com.selvador.creatures;

import com.selvador.GeneralData;

import java.util.Vector;

public class Demon extends Creature {
	protected Demon(CREATURE_TYPE ct,int caminhoId, GeneralData generalData) {
		super(ct,caminhoId);
		
		verifyAchievement(generalData, ct);
	}

	/**
	 * A missing achievement 2 adds 20-second invisibility, and a missing achievement 6 adds spell
	 * immunity. Achievements 3, 4 and 5 each zero one resistance. The result replaces
	 * ct.abilities, which becomes an empty array if nothing applies.
	 */
	public void verifyAchievement(GeneralData generalData, CREATURE_TYPE ct){
		Vector<CreatureSkill> aux = new Vector<CreatureSkill>();
		
		if(!generalData.achievements[2].feito){
			aux.add(new Invisibilidade(20f));
		}
		if(generalData.achievements[3].feito){
			this.airResistance = basicAirResistance = 0f;
		}
		if(generalData.achievements[4].feito){
			this.iceResistance = basicIceResistance = 0f;
		}
		if(generalData.achievements[5].feito){
			this.fireResistance = basicFireResistance = 0f;
		}
		if(!generalData.achievements[6].feito){
			aux.add(new ImunidadeASpell());
		}
		if(aux.size()>0){
			CreatureSkill[] cs = new CreatureSkill[aux.size()];
			for (int i = 0; i < aux.size(); i++) {
				cs[i] = aux.get(i);
			}
			ct.abilities = cs;
		}
		else{
			ct.abilities = new CreatureSkill[0];
		}
	}
}
