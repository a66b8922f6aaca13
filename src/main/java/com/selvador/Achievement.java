/*
 * Pairs one ACHIEVEMENTS constant with a boolean flag, feito.
 */
package com.selvador;

public class Achievement {
	public ACHIEVEMENTS ac;
	public boolean feito;
}
