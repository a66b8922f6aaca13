/*
 * Contract for tower shots with a fixed origin whose reach and direction can be set.
 */
package com.selvador.shots;

public interface FixedShot {

	public boolean setRange( float range );
	
	public void move( );
	
	public void setDirection( Shots.DIRECTION direction );

	public Shots.DIRECTION getDirection();

	public void remove();

}
