/*
 * Builds tower objects for board tiles and holds per-element groups of tower types for bulk
 * tuning. getTower chooses a tower class and its constructor data from the requested type. It
 * works out shot-origin points as fractions of a reference sprite width and height, and the
 * private helpers return those points as pairs of twelve-point arrays. The static group arrays are
 * meant for changeAttribute, addEffecs and chageEffecs, which pass each change on to every listed
 * type constant.
 */
package com.selvador.towers;

import com.badlogic.gdx.math.Vector2;
import com.selvador.Level;
import com.selvador.effects.EffectInstance;

public class Towers {
	/**
	 * Total animation length in seconds. Both AirAreaTower types receive it together with
	 * FRAME_DURATION_GREEK.
	 */
	protected static final float DURATION_GREEK = 0.5f;
	/**
	 * N_FRAMES is a compile-time constant, so this qualified forward reference reads 7 rather than
	 * 0, giving 0.5 / 7 ≈ 0.0714 s per frame. If N_FRAMES stopped being a constant, it would still
	 * be 0 when this line runs, and the result would be Infinity.
	 */
	protected static final float FRAME_DURATION_GREEK = DURATION_GREEK / Towers.N_FRAMES;
	protected static final int N_FRAMES = 7;
	
	/**
	 * All three fire melt types use these two values. The ice melt types pass the same 0.2 and 0.4
	 * as literals, in the same frame-then-total argument order.
	 */
	private static final float MELT_TOWER_DURATION = 0.4f;
	private static final float MELT_TOWER_FRAME_DURATION = 0.2f;	
	
	/**
	 * Every fire-element type in one array, so a single bulk call can adjust the whole element.
	 * The bulk methods walk the full array, so a type listed twice would get the change twice.
	 */
	public static TOWER_TYPE[] FIRE_TOWERS = {TOWER_TYPE.FIRE_TOWER0, TOWER_TYPE.FIRE_TOWER1, TOWER_TYPE.FIRE_TOWER2,
		TOWER_TYPE.FIRE_TOWER3, TOWER_TYPE.FIRE_TOWER4, 
		TOWER_TYPE.FIRE_MELT_TOWER1, TOWER_TYPE.FIRE_MELT_TOWER2, TOWER_TYPE.FIRE_MELT_TOWER3,
		TOWER_TYPE.FIRE_AREA_TOWER1, TOWER_TYPE.FIRE_AREA_TOWER2 };	
    /**
     * Air group: five base levels, three sword types and two area types.
     */
    public static TOWER_TYPE[] AIR_TOWERS =  {
		    TOWER_TYPE.AIR_TOWER0, TOWER_TYPE.AIR_TOWER1,  TOWER_TYPE.AIR_TOWER2,  
		    TOWER_TYPE.AIR_TOWER3,  TOWER_TYPE.AIR_TOWER4,
		    TOWER_TYPE.AIR_SWORD_TOWER1, TOWER_TYPE.AIR_SWORD_TOWER2, TOWER_TYPE.AIR_SWORD_TOWER3, 
		    TOWER_TYPE.AIR_AREA_TOWER1, TOWER_TYPE.AIR_AREA_TOWER2};	
    /**
     * Ice group. It holds crystal levels 2 and 3 only, matching the two crystal branches in
     * getTower.
     */
    public static TOWER_TYPE[] ICE_TOWERS =  {
	    TOWER_TYPE.ICE_TOWER0, TOWER_TYPE.ICE_TOWER1,  TOWER_TYPE.ICE_TOWER2,  TOWER_TYPE.ICE_TOWER3,  TOWER_TYPE.ICE_TOWER4,
	    TOWER_TYPE.ICE_CRYSTAL_TOWER2, TOWER_TYPE.ICE_CRYSTAL_TOWER3, 
	    TOWER_TYPE.ICE_MELT_TOWER1, TOWER_TYPE.ICE_MELT_TOWER2, TOWER_TYPE.ICE_MELT_TOWER3 };	
	


	/**
	 * Applies the same attribute and value to each listed type in array order. Enum constants are
	 * single shared instances, so whatever state this changes is seen wherever that constant is
	 * read later. An empty array does nothing.
	 */
	public static void changeAttribute(TOWER_TYPE[] towerTypes,
			BasicTower.TOWER_ATTRIBUTE attribute, float value) {
		for (int i = 0; i < towerTypes.length; i++) {
			towerTypes[i].changeAttribute(attribute, value);
		}
		
	}

	/**
	 * Appends the whole effect array to each listed type and leaves the effects already there in
	 * place. Use chageEffecs to replace them instead.
	 */
	public static void addEffecs(TOWER_TYPE[] towerTypes, EffectInstance[] effect) {
		for (int i = 0; i < towerTypes.length; i++) {
			towerTypes[i].addEffect(effect);
		}
		
	}

	/**
	 * Each type's effects are cleared before the new array is added, so the old effects are
	 * replaced rather than kept alongside the new ones. The clear must come first for this to
	 * hold.
	 */
	public static void chageEffecs(TOWER_TYPE[] towerTypes, EffectInstance[] effect) {
		for (int i = 0; i < towerTypes.length; i++) {
			towerTypes[i].effects.clear();
			towerTypes[i].addEffect(effect);
		}
	}	
	
	/**
	 * Scans every constant and keeps the one whose ordinal equals number. Ordinals are unique, so
	 * at most one matches. A negative or too-large number leaves towerType null, and the overload
	 * then returns null. Reordering TOWER_TYPE constants changes which type a given number
	 * selects.
	 */
	public static BasicTower getTower(Level.Tile tile, int number) {
		TOWER_TYPE towerType = null;		
		TOWER_TYPE[] values = TOWER_TYPE.values();
		for (int i = 0; i < values.length; i++) {
			if (values[i].ordinal() == number) {
				towerType = values[i];				
			}
		}
		return getTower(tile, towerType);
	}

	/**
	 * Maps a type to its tower class and constructor data through an identity-compared if/else
	 * chain. Several branches differ only in the type they pass. A null type, or a type with no
	 * branch, reaches the final else and yields null, so callers must check the result.
	 */
	public static BasicTower getTower(Level.Tile tile, TOWER_TYPE towerType) {
		BasicTower tower;
		// Reference pixel size for the fire shot tables. Each point is pixel divided by size, for
		// example 166 / 170 ≈ 0.976 across and (256 - 82) / 256 ≈ 0.680 vertically.
		float sizex = 170;
		float sizey = 256;
	
		if ( towerType == TOWER_TYPE.WALL) {
			tower = new Wall2(tile, towerType);			
		} else if ( towerType == TOWER_TYPE.AIR_TOWER0) {
			// Level 0 uses its own smaller 64×96 table. Index 0 and index 1 of the returned pair
			// become AirTower's two position arrays.
			Vector2[][] greek0TowerPositions = getGreek0TowerPositions(64, 96);
			tower = new AirTower(tile, towerType, greek0TowerPositions[0], greek0TowerPositions[1] );
		} else if ( towerType == TOWER_TYPE.AIR_TOWER1) {
			// Levels 1 to 4 share the same 128×231 table. Each call creates new Vector2 objects,
			// so no two towers hold the same point instances.
			Vector2[][] greekTowerPositions = getGreekTowerPositions(128, 231);
			tower = new AirTower(tile, towerType, greekTowerPositions[0], greekTowerPositions[1] );			
		} else if ( towerType == TOWER_TYPE.AIR_TOWER2) {
			Vector2[][] greekTowerPositions = getGreekTowerPositions(128, 231);
			tower = new AirTower(tile, towerType, greekTowerPositions[0], greekTowerPositions[1] );
		} else if ( towerType == TOWER_TYPE.AIR_TOWER3) {
			Vector2[][] greekTowerPositions = getGreekTowerPositions(128, 231);
			tower = new AirTower(tile, towerType, greekTowerPositions[0], greekTowerPositions[1] );								
		} else if ( towerType == TOWER_TYPE.AIR_TOWER4) {
			Vector2[][] greekTowerPositions = getGreekTowerPositions(128,231);
			tower = new AirTower(tile, towerType, greekTowerPositions[0], greekTowerPositions[1] );
		
		} else if ( towerType == TOWER_TYPE.AIR_SWORD_TOWER1) {
			tower = new AttackingTower(tile, towerType);			
		} else if ( towerType == TOWER_TYPE.AIR_SWORD_TOWER2) {
			tower = new AttackingTower(tile, towerType);			
		} else if ( towerType == TOWER_TYPE.AIR_SWORD_TOWER3) {
			tower = new AttackingTower(tile, towerType);
		
		} else if ( towerType == TOWER_TYPE.AIR_AREA_TOWER1) {
			tower = new AirAreaTower(tile, towerType, DURATION_GREEK, FRAME_DURATION_GREEK);
		} else if ( towerType == TOWER_TYPE.AIR_AREA_TOWER2) {
			tower = new AirAreaTower(tile, towerType, DURATION_GREEK, FRAME_DURATION_GREEK);		
			
		} else if ( towerType == TOWER_TYPE.FIRE_TOWER0) {
			// Shot origin sits at half the width and 220 / 256 ≈ 0.859 of the height. FIRE_TOWER1
			// uses the same origin plus an extra 0.1f argument.
			tower = new Tower(tile, towerType, new Vector2(0.5f, 220 / 256f ) );			
		} else if ( towerType == TOWER_TYPE.FIRE_TOWER1) {
			tower = new Tower(tile, towerType, new Vector2(0.5f, 220 / 256f ), 0.1f );			
		} else if ( towerType == TOWER_TYPE.FIRE_TOWER2) {
			// Twelve points that run around a ring, starting at (166, 82) and circling back near
			// the start. RotatingTower receives them in this order.
			Vector2[] shotPositions = {
					new Vector2( 166 / sizex , ( sizey - 82 ) / sizey),
					new Vector2( 154 / sizex , ( sizey - 45 ) / sizey),
					new Vector2( 126 / sizex , ( sizey - 22 ) / sizey),
					new Vector2(  86 / sizex , ( sizey - 13 ) / sizey),
					new Vector2(  46 / sizex , ( sizey - 22 ) / sizey),
					new Vector2(  19 / sizex , ( sizey - 45 ) / sizey),
					new Vector2(   6 / sizex , ( sizey - 82 ) / sizey),
					new Vector2(  16 / sizex , ( sizey - 118) / sizey),
					new Vector2(  45 / sizex , ( sizey - 145) / sizey),
					new Vector2(  87 / sizex , ( sizey - 155) / sizey),
					new Vector2( 129 / sizex , ( sizey - 143) / sizey),
					new Vector2( 156 / sizex , ( sizey - 117) / sizey)					
					};
			tower = new RotatingTower(tile, towerType, shotPositions );
		} else if ( towerType == TOWER_TYPE.FIRE_TOWER3) {
			// Both double levels use the same pair of tables, passed as RotatingTower's two
			// separate position arrays.
			Vector2[][] positionsShotDoubleDragon = getPositionsShotDoubleDragon(sizex, sizey);		
			tower = new DoubleRotatingTower(tile, towerType, positionsShotDoubleDragon[0], positionsShotDoubleDragon[1]);
		} else if ( towerType == TOWER_TYPE.FIRE_TOWER4) {
			Vector2[][] positionsShotDoubleDragon = getPositionsShotDoubleDragon(sizex, sizey);			
			tower = new DoubleRotatingTower(tile, towerType, positionsShotDoubleDragon[0], positionsShotDoubleDragon[1]);
		
		} else if ( towerType == TOWER_TYPE.FIRE_AREA_TOWER1) {
			// Both fire area levels receive the same multiplicadorH of 2.
			float multiplicadorH = 2;
			tower = new FireAreaTower(tile, towerType, multiplicadorH);
		} else if ( towerType == TOWER_TYPE.FIRE_AREA_TOWER2) {
			float multiplicadorH = 2;
			tower = new FireAreaTower(tile, towerType, multiplicadorH);
		
		} else if ( towerType == TOWER_TYPE.FIRE_MELT_TOWER1 ) {
			// Origin at 0.484375 across and 186 / 256 ≈ 0.727 of the height. The total of 0.4 s
			// covers two frames of 0.2 s.
			tower = new MeltTower( tile, towerType, new Vector2(0.484375f, 186 / 256f ),
					MELT_TOWER_FRAME_DURATION, MELT_TOWER_DURATION);
		} else if ( towerType == TOWER_TYPE.FIRE_MELT_TOWER2 ) {
			tower = new MeltTower( tile, towerType, new Vector2(0.484375f, 186 / 256f ),
					MELT_TOWER_FRAME_DURATION, MELT_TOWER_DURATION);
		} else if ( towerType == TOWER_TYPE.FIRE_MELT_TOWER3 ) {
			tower = new MeltTower( tile, towerType, new Vector2(0.484375f, 186 / 256f ),
					MELT_TOWER_FRAME_DURATION, MELT_TOWER_DURATION);		
		
		
		} else if (towerType == TOWER_TYPE.ICE_TOWER0) {
			// All five ice levels share one origin: half the width and 225 / 256 ≈ 0.879 of the
			// height.
			tower = new IceTower(tile, towerType, new Vector2(0.5f, 225 / 256f ) );			
		} else if (towerType == TOWER_TYPE.ICE_TOWER1) {
			tower = new IceTower(tile, towerType, new Vector2(0.5f, 225 / 256f ) );			
		} else if (towerType == TOWER_TYPE.ICE_TOWER2) {
			tower = new IceTower(tile, towerType, new Vector2(0.5f, 225 / 256f ) );			
		} else if (towerType == TOWER_TYPE.ICE_TOWER3) {
			tower = new IceTower(tile, towerType, new Vector2(0.5f, 225 / 256f ) );			
		} else if (towerType == TOWER_TYPE.ICE_TOWER4) {
			tower = new IceTower(tile, towerType, new Vector2(0.5f, 225 / 256f ) );
		
		} else if (towerType == TOWER_TYPE.ICE_CRYSTAL_TOWER2 ) {
			tower = new IceCrystalTower(tile, towerType);
		} else if (towerType == TOWER_TYPE.ICE_CRYSTAL_TOWER3) {
			tower = new IceCrystalTower(tile, towerType);			
		
		} else if (towerType == TOWER_TYPE.ICE_MELT_TOWER1 ) {
			// Origin (0.5, 0.7), with the same 0.2 s frame and 0.4 s total durations as the fire
			// melt types.
			tower = new IceMeltTower( tile, towerType, new Vector2(0.5f, 0.7f ),
					0.2f, 0.4f);
		} else if (towerType == TOWER_TYPE.ICE_MELT_TOWER2 ) {
			tower = new IceMeltTower( tile, towerType, new Vector2(0.5f, 0.7f ),
					0.2f, 0.4f);
		} else if (towerType == TOWER_TYPE.ICE_MELT_TOWER3 ) {
			tower = new IceMeltTower( tile, towerType, new Vector2(0.5f, 0.7f ),
					0.2f, 0.4f);					
		} else {
			// Unknown or null type: no tower is built.
			tower = null;
		}
		return tower;
	}

	/**
	 * Returns two twelve-point tables measured against the caller's 170×256 reference. Unlike the
	 * FIRE_TOWER2 table, y is divided directly instead of taken as sizey - y, so these heights
	 * count from the opposite edge.
	 */
	private static Vector2[][] getPositionsShotDoubleDragon(float sizex, float sizey) {
		Vector2[] dragon1 = {
				new Vector2( 193 / sizex , 169 / sizey),
				new Vector2( 144 / sizex , 230 / sizey),
				new Vector2( 149 / sizex , 225 / sizey),
				new Vector2(  62 / sizex , 245 / sizey),
				new Vector2(  25 / sizex , 226 / sizey),
				new Vector2(   3 / sizex , 294 / sizey),
				new Vector2(   3 / sizex , 198 / sizey),
				new Vector2(   0 / sizex , 155 / sizey),
				new Vector2(  20 / sizex , 120 / sizey),
				new Vector2(  59 / sizex ,  97 / sizey),
				new Vector2( 106 / sizex ,  97 / sizey),
				new Vector2( 146 / sizex , 116 / sizey)				
				};
		Vector2[] dragon2 = {
				new Vector2( 150 / sizex , 169 / sizey),
				new Vector2( 169 / sizex , 190 / sizey),
				new Vector2( 105 / sizex , 247 / sizey),
				new Vector2( 112 / sizex , 245 / sizey),
				new Vector2(  68 / sizex , 247 / sizey),
				new Vector2(  28 / sizex , 232 / sizey),
				new Vector2(   3 / sizex , 153 / sizey),
				new Vector2( 25 / sizex , 116 / sizey),
				new Vector2( 62 / sizex , 158 / sizey),
				new Vector2( 109 / sizex , 97 / sizey),
				new Vector2( 150 / sizex , 121 / sizey),
				new Vector2( 169 / sizex , 155 / sizey)					
				
				};
		return new Vector2[][] {dragon1, dragon2 }; 
	}

	/**
	 * Both frames store y as (sizey - y) / sizey, so with sizey 96 a y of 31 becomes 65 / 96 ≈
	 * 0.677. frame0 stays within about 9 pixels of (33, 31), while frame1 spreads about 26 pixels
	 * around the same centre.
	 */
	private static Vector2[][] getGreek0TowerPositions(float sizex, float sizey) {
		Vector2[] frame0 = {
				new Vector2( 24 / sizex , ( sizey - 31 ) / sizey),
				new Vector2( 26 / sizex , ( sizey - 34 ) / sizey),
				new Vector2( 28 / sizex , ( sizey - 38 ) / sizey),
				new Vector2( 33 / sizex , ( sizey - 38 ) / sizey),
				new Vector2( 37 / sizex , ( sizey - 37 ) / sizey),
				new Vector2( 40 / sizex , ( sizey - 34 ) / sizey),
				new Vector2( 41 / sizex , ( sizey - 31 ) / sizey),
				new Vector2( 40 / sizex , ( sizey - 28 ) / sizey),
				new Vector2( 37 / sizex , ( sizey - 25 ) / sizey),
				new Vector2( 33 / sizex , ( sizey - 23 ) / sizey),
				new Vector2( 29 / sizex , ( sizey - 25 ) / sizey),
				new Vector2( 26 / sizex , ( sizey - 28 ) / sizey)	
				};	
		Vector2[] frame1 = {
				new Vector2( 60 / sizex , ( sizey - 32 ) / sizey),
				new Vector2( 54 / sizex , ( sizey - 20 ) / sizey),
				new Vector2( 45 / sizex , ( sizey - 12 ) / sizey),
				new Vector2( 34 / sizex , ( sizey - 8  ) / sizey),
				new Vector2( 19 / sizex , ( sizey - 11 ) / sizey),
				new Vector2( 11 / sizex , ( sizey - 18 ) / sizey),
				new Vector2(  7 / sizex , ( sizey - 31 ) / sizey),
				new Vector2( 10 / sizex , ( sizey - 44 ) / sizey),
				new Vector2( 19 / sizex , ( sizey - 51 ) / sizey),
				new Vector2( 33 / sizex , ( sizey - 55 ) / sizey),
				new Vector2( 47 / sizex , ( sizey - 51 ) / sizey),	
				new Vector2( 57 / sizex , ( sizey - 43 ) / sizey)
				};
		return new Vector2[][] {frame0, frame1 }; 
	}

	/**
	 * Table for air levels 1 to 4. Here y is divided directly, for example 174 / 231 ≈ 0.753.
	 * frame0 stays between 58 and 78 pixels across, while frame1 spans 9 to 127.
	 */
	private static Vector2[][] getGreekTowerPositions(float sizex, float sizey) {

		Vector2[] frame0 = {
				new Vector2( 62 / sizex , 174 / sizey),
				new Vector2( 59 / sizex , 172 / sizey),
				new Vector2( 58 / sizex , 169 / sizey),
				new Vector2( 59 / sizex , 171 / sizey),
				new Vector2( 62 / sizex , 157 / sizey),
				new Vector2( 65 / sizex , 157 / sizey),
				new Vector2( 70 / sizex , 156 / sizey),
				new Vector2( 78 / sizex , 159 / sizey),
				new Vector2( 78 / sizex , 162 / sizey),
				new Vector2( 78 / sizex , 168 / sizey),
				new Vector2( 75 / sizex , 169 / sizey),
				new Vector2( 71 / sizex , 175 / sizey)	
				};	
		
		Vector2[] frame1 = {
				new Vector2( 127 / sizex , 161 / sizey),
				new Vector2( 117 / sizex , 189 / sizey),
				new Vector2( 98 / sizex , 206 / sizey),
				new Vector2( 70 / sizex , 215 / sizey),
				new Vector2( 42 / sizex , 211 / sizey),
				new Vector2( 20 / sizex , 193 / sizey),
				new Vector2(  9 / sizex , 169 / sizey),
				new Vector2( 15 / sizex , 140 / sizey),
				new Vector2( 36 / sizex , 120 / sizey),
				new Vector2( 63 / sizex , 110 / sizey),
				new Vector2( 94 / sizex , 117 / sizey),	
				new Vector2( 117 / sizex , 135 / sizey)
				};
		return new Vector2[][] {frame0, frame1 }; 	
	}
}
