/*
 * Fixed range and scale numbers per tower family. The fire and ice ranges are both 30, and the air
 * range is smaller at 20.
 */
package com.selvador.towers;

public class TowersDesfs {
	public static final float RANGE_AIR_TOWER = 20; 
	public static final float RANGE_ICE_TOWER = 30; 
	public static final float RANGE_FIRE_TOWER = 30; 
			
	public static final float SCALE_FIRE_TOWER = 0.8f;
	public static final float SCALE_FIRE_AREA = 1.1f;
	
	public static final float SCALE_GREEK_TOWER = 0.8f;
	public static final float SCALE_GREEK_AREA = 0.7f;
	public static final float SCALE_GREEK_SWORD = 1.3f;
}
