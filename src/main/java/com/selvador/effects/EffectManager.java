/*
 * Keeps the active effects on one creature, grouped in one list per effect type. addEffect rolls
 * the effect's chance, then files it in its type's list, ordered by value with the largest first.
 * doEffects runs each update. It first restores the creature's basic attributes, then drops
 * expired entries and applies only the first live effect of each type. Effects of different types
 * stack, but within one type only the strongest unexpired one counts.
 */
package com.selvador.effects;

import com.selvador.Level;
import com.selvador.creatures.Creature;
import com.main.MyUtil;

import java.util.Vector;

public class EffectManager {
	private class EffectController
	{
		EffectData.EFFECT_TYPE type;
		Vector<Effect> effects;

		public EffectController(EffectData.EFFECT_TYPE type) {
			effects = new Vector<Effect>();
			this.type = type;
		}

		/**
		 * @param ef
		 * @return indice del efecto igual en lista
		 */
		private int findSameFont(Effect ef) {
			int i;
			for (i = 0; i < effects.size(); i++) {
				// Same tower and same template means the same source, regardless of level or
				// value.
				if (effects.get(i).tower == ef.tower && effects.get(i).ad == ef.ad)
					return i;
			}
			return -1;
		}

		/**
		 * A failed chance roll discards the effect. A repeat from the same source replaces the old
		 * entry in place and restarts its timer, without re-sorting the list.
		 */
		public void addEffect(Effect effect) {
			if (effect.tryChance()) {
				int indice = findSameFont(effect);
				if (indice == -1) {
					int i;
					for (i = 0; i < effects.size(); i++) {
						if (effect.value > effects.get(i).value) {
							effect.iniTime = Level.getNanoTime();
							effects.add(i, effect);
							break;
						}
					}
					// The loop found no smaller value, so the effect goes at the end. For values 5
					// and 3, a new 4 is inserted at index 1, but a new 2 is appended.
					if (i == effects.size()) {
						effect.iniTime = Level.getNanoTime();
						effects.add(i, effect);
					}
				} else {
					effect.iniTime = Level.getNanoTime();
					effects.setElementAt(effect, indice);
				}
			}
		}
	}

	/**
	 * One controller per effect type; addEffect and isActive find the right one by a linear search
	 * over this array.
	 */
	EffectController[] effectTypes = { new EffectController(EffectData.EFFECT_TYPE.DOT), new EffectController(EffectData.EFFECT_TYPE.LOWER_RESISTENCE), new EffectController(EffectData.EFFECT_TYPE.SLOW),
			new EffectController(EffectData.EFFECT_TYPE.STUN), new EffectController(EffectData.EFFECT_TYPE.ADD_SPEED), new EffectController(EffectData.EFFECT_TYPE.MANA_DRAIN) };
	Creature creature;

	public EffectManager(Creature c) {
		creature = c;

	}

	public boolean isActive(EffectData.EFFECT_TYPE type) {
		int i = 0;
		for (i = 0; i < effectTypes.length; i++) {
			if (effectTypes[i].type == type) {
				if (effectTypes[i].effects.size() == 0)
					return false;
				else
					return true;
			}
		}
		return false;
	}

	public void addEffect(Effect e) {
		// AIR-targeted templates such as STUN_FLY have no effect on creatures that do not fly.
		if (e.ad.targetType == Level.CREATURES_MOVEMENT.AIR ) {
			if (!creature.flies)
				return;
		}
		int i = 0;
		for (i = 0; i < effectTypes.length; i++) {
			if (effectTypes[i].type == e.ad.effectType) {
				effectTypes[i].addEffect(e);
				return;
			}
		}
	}

	public void doEffects() {
		// Attributes are rebuilt from their base values each update, so effects applied below do
		// not pile up across frames.
		creature.setBasicAttributes();

		for (int i = 0; i < effectTypes.length; i++) {
			Vector<Effect> effects = effectTypes[i].effects;// tengo los efectos de un tipo
			for (int j = 0; j < effects.size();) {

				// Zero-duration effects are applied once and removed, without stopping the scan of
				// this type's list.
				if (effects.get(j).timeDuration == 0.0f)
				{

					effects.get(j).execute(creature);
					effects.remove(j);
					continue;
				}

				float time = MyUtil.nanoToSeconds(Level.getNanoTime() - effects.get(j).iniTime);
				// Expired entries are removed from the front of the list until a live one is
				// found.
				if (time > effects.get(j).timeDuration) {
					effects.remove(j);
					continue;
				} else {
					// only the first active effect of each type is applied
					effects.get(j).execute(creature);
					break;
				}
			}

		}

	}
}
