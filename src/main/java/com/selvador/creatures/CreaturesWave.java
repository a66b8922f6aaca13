/*
 * Per-group summary filled by Wave.load, holding the creature type and count.
 */
package com.selvador.creatures;

public class CreaturesWave {
	public Creature.CREATURE_TYPE creatureType;
	public int qtd;
}
