package com.selvador.effects;

import com.selvador.towers.Tower;

public class Effects {
	/**
	 * Crea un efecto del tipo indicado con el nivel dado, asociado a la torre si no es null.
	 * @param ef tipo de efecto
	 * @param level nivel del efecto
	 * @param t torre que origina el efecto, puede ser null
	 * @return el efecto creado
	 */
	public static Effect getEffect (EffectData ef,int level,Tower t) {
		Effect s;
		// With a null tower, the effect shares one replacement slot per EffectData with all other
		// towerless effects.
		if(t!=null)
		{
			s = new Effect(ef,level);
			s.tower=t;
		}
		else{	
			 s = new Effect(ef,level);			
		}
		return s;
	}
}
