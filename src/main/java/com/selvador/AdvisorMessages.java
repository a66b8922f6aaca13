/*
 * Holds a message string, a float start time and an advisor id.
 */
package com.selvador;

public class AdvisorMessages {
	public String message;
	public float initTime;
	public int idAdvisor;
}
