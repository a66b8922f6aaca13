/*
 * Turns an EffectData template into a level-scaled effect and applies it to a creature. The
 * constructor copies the template's numbers and scales value, duration and chance by level. The
 * manager calls tryChance once when the effect is added, then calls execute on each update while
 * the effect is active. For DOT, lastTime is set at construction and spaces HP changes at least
 * intervalo seconds apart.
 */
package com.selvador.effects;

import com.selvador.Level;
import com.selvador.creatures.Creature;
import com.selvador.shots.Shot;
import com.selvador.towers.Tower;
import com.main.MyUtil;

import java.util.Random;

public class Effect {
	public EffectData ad;

	public long iniTime;
	public float timeDuration;

	public float value;
	public float chance;

	public Tower tower;
	public float intervalo;
	int level;
	public Creature.CREATURE_ATTRIBUTE[] atributes;
	private Shot.SOURCE_TYPE sourceType;

	private long lastTime;

	public Effect(EffectData ad, int level) {
		// For SLOW at level 2 this gives 0.2 + 0.08 * 2 = 0.36.
		this.value = ad.value + ad.valuePerLevel * level;
		this.timeDuration = ad.timeDuration + ad.timeDuratioPerLevel * level;
		this.chance = ad.chance + ad.chancePerLevel * level;
		this.atributes = ad.atributes;
		this.intervalo = ad.intervalo;
		this.sourceType = ad.sourceType;
		this.ad = ad;
		this.level = level;
		lastTime = Level.getNanoTime();
	}

	public boolean tryChance() {
		Random r = new Random();
		float rn = r.nextFloat();
		// nextFloat is in [0, 1), so a chance of 1 or more always passes and 0 never does.
		return rn < chance;
	}

	public void execute(Creature c) {
		for (int j = 0; j < atributes.length; j++) {
			if (ad == EffectData.DOT) {
				long time = Level.getNanoTime();
				if (MyUtil.nanoToSeconds(time - lastTime) > intervalo) {
					c.changeHP(this.value, this.sourceType, this.tower, false);
					this.lastTime = time;
				}
			} else
				c.changeAttribute(atributes[j], value);
		}
	}
}
