/*
 * Pairs an effect template with a level, without building an Effect.
 */
package com.selvador.effects;

public class EffectInstance {

	public EffectData type;
	public int level;

	public EffectInstance(EffectData type, int level) {
		super();
		this.type = type;
		this.level = level;
	}
}
