/*
 * Maps the tower-selection screen to tower types for one civilization. createTowerImagens loads
 * that civilization's sprite sheet into a static field, then builds ten entries with square touch
 * areas sized from the screen width; each constructor picks the sheet and the TOWER_TYPE for its
 * index. getTowerImage hit-tests a touch against those areas and getBitmap cuts the matching
 * sprite, so createTowerImagens must run for a civilization before either is used.
 */
package tower.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.selvador.General;
import com.selvador.towers.TOWER_TYPE;

import resourceManagement.MyTextureRegions;

public class TowerImage {

	/**
	 * Index 0 to 9 into spritePositions and into the layout built by createTowerImagens.
	 */
	int indice;

	Rect rect;

	/**
	 * Whole sprite sheet of the civilization, shared by every entry of that civilization.
	 */
	Bitmap bmp;

	public TOWER_TYPE tt;

	public TowerImage(Rect rect, General.CIVILIZATIONS civ, int indice) {
		this.rect = rect;
		this.indice = indice;

		this.tt = setTowerCiv(indice, civ);

	}

	public Bitmap getBitmap() {

		// Each cell is cut 128 wide and 170 high; e.g. index 0 starts at (384, 171).
		return Bitmap.createBitmap(bmp, spritePositions[indice].x,
				spritePositions[indice].y, 128, 170);
	}

	// the distances from each bitmap to the top-left (0,0)
	private static Point spritePositions[] = {

	new Point(128 * 3, 171 * 1), new Point(128 * 3, 171 * 2),
			new Point(128 * 2, 171 * 2),

			new Point(128 * 1, 171 * 2), new Point(128 * 0, 171 * 2),
			new Point(128 * 1, 171 * 0), new Point(128 * 0, 171 * 0),

			new Point(128 * 2, 171 * 1), new Point(128 * 1, 171 * 1),
			new Point(128 * 0, 171 * 1)

	};

	/**
	 * One sheet per civilization, set by createTowerImagens and copied into bmp by each new entry.
	 */
	private static Bitmap bitmapFire, bitmapIce, bitmapAir;

	/**
	 * Each array holds ten nulls until createTowerImagens fills it.
	 */
	private static TowerImage[] firetis = new TowerImage[10];

	private static TowerImage[] icetis = new TowerImage[10];

	private static TowerImage[] airtis = new TowerImage[10];

	/**
	 * Sets bmp as a side effect, and returns null when civ matches none of the three branches or
	 * indice has no case. Ice uses its own order: indices 2 to 4 are melt towers and 5 to 6
	 * crystal towers.
	 */
	private TOWER_TYPE setTowerCiv(int indice, General.CIVILIZATIONS civ) {

		if (civ == General.CIVILIZATIONS.AIR) {
			bmp = bitmapAir;
			if (indice == 0)
				return TOWER_TYPE.AIR_TOWER0;

			else if (indice == 1)
				return TOWER_TYPE.AIR_TOWER1;

			else if (indice == 2)
				return TOWER_TYPE.AIR_TOWER2;

			else if (indice == 3)
				return TOWER_TYPE.AIR_TOWER3;

			else if (indice == 4)
				return TOWER_TYPE.AIR_TOWER4;

			else if (indice == 5)
				return TOWER_TYPE.AIR_AREA_TOWER1;

			else if (indice == 6)
				return TOWER_TYPE.AIR_AREA_TOWER2;

			else if (indice == 7)
				return TOWER_TYPE.AIR_SWORD_TOWER1;

			else if (indice == 8)
				return TOWER_TYPE.AIR_SWORD_TOWER2;

			else if (indice == 9)
				return TOWER_TYPE.AIR_SWORD_TOWER3;

		} else
			if (civ == General.CIVILIZATIONS.FIRE) {
			bmp = bitmapFire;
			if (indice == 0)
				return TOWER_TYPE.FIRE_TOWER0;

			else if (indice == 1)
				return TOWER_TYPE.FIRE_TOWER1;

			else if (indice == 2)
				return TOWER_TYPE.FIRE_TOWER2;

			else if (indice == 3)
				return TOWER_TYPE.FIRE_TOWER3;

			else if (indice == 4)
				return TOWER_TYPE.FIRE_TOWER4;

			else if (indice == 5)
				return TOWER_TYPE.FIRE_AREA_TOWER1;

			else if (indice == 6)
				return TOWER_TYPE.FIRE_AREA_TOWER2;

			else if (indice == 7)
				return TOWER_TYPE.FIRE_MELT_TOWER1;

			else if (indice == 8)
				return TOWER_TYPE.FIRE_MELT_TOWER2;

			else if (indice == 9)
				return TOWER_TYPE.FIRE_MELT_TOWER3;

		} else
			if (civ == General.CIVILIZATIONS.ICE) {
			bmp = bitmapIce;
			if (indice == 0)
				return TOWER_TYPE.ICE_TOWER0;

			else if (indice == 1)
				return TOWER_TYPE.ICE_TOWER1;

			// right column, top to bottom
			else if (indice == 7)
				return TOWER_TYPE.ICE_TOWER2;

			else if (indice == 8)
				return TOWER_TYPE.ICE_TOWER3;

			else if (indice == 9)
				return TOWER_TYPE.ICE_TOWER4;

			// MELT: left column, top to bottom
			else if (indice == 2)
				return TOWER_TYPE.ICE_MELT_TOWER1;

			else if (indice == 3)
				return TOWER_TYPE.ICE_MELT_TOWER2;

			else if (indice == 4)
				return TOWER_TYPE.ICE_MELT_TOWER3;

			else if (indice == 5)
				return TOWER_TYPE.ICE_CRYSTAL_TOWER2;

			else if (indice == 6)
				return TOWER_TYPE.ICE_CRYSTAL_TOWER3;

		}

		return null;

	}

	public static TowerImage getTowerImage(General.CIVILIZATIONS civ, int x, int y) {
		TowerImage[] tis;

		// Any civilization other than FIRE or ICE uses the air entries.
		if (civ == General.CIVILIZATIONS.FIRE) {
			tis = firetis;
		} else if (civ == General.CIVILIZATIONS.ICE) {
			tis = icetis;
		} else {
			tis = airtis;
		}

		for (int i = 0; i < tis.length; i++) {

			// Rect.contains excludes the right and bottom edges, so a touch on the edge shared by
			// tower 0 and tower 1 (y = wBmp) selects tower 1.
			if (tis[i].rect.contains(x, y)) {
				return tis[i];
			}

		}

		return null;
	}

	public static TowerImage[] createTowerImagens(int wScreen, General.CIVILIZATIONS civ,
			Activity ac) {

		TowerImage[] tis;

		if (civ == General.CIVILIZATIONS.FIRE) {
			firetis = new TowerImage[10];
			tis = firetis;
			// The sheet is loaded before the entries are built because each constructor copies it
			// into bmp.
			bitmapFire = MyBitmapManager.getBitmapFromAsset(
					MyTextureRegions.IMAGE_ID.FIRE_DATA_BITMAP, ac);

		} else if (civ == General.CIVILIZATIONS.ICE) {
			icetis = new TowerImage[10];
			tis = icetis;

			bitmapIce = MyBitmapManager.getBitmapFromAsset(
					MyTextureRegions.IMAGE_ID.ICE_DATA_BITMAP, ac);

		} else {
			airtis = new TowerImage[10];
			tis = airtis;

			bitmapAir = MyBitmapManager.getBitmapFromAsset(
					MyTextureRegions.IMAGE_ID.AIR_DATA_BITMAP, ac);

		}

		int i = 0;

		// Example: wScreen 1024 gives wBmp 204; towers 0 and 1 sit centred at x = 410, rows are
		// 204 apart, the left column is at x = 62 and the right at x = 762.
		final int wBmp = wScreen * 102 / 512; // side of each tower's touch area

		int x, y; // top left coord

		// TOWER 0.................
		x = (wScreen - wBmp) / 2;
		y = 0;
		tis[i] = new TowerImage(
				new Rect(x,
						y, x + wBmp, y + wBmp), civ, i);
		i++;

		// TOWER 1.................
		x = (wScreen - wBmp) / 2;
		y = wBmp;
		tis[i] = new TowerImage(
				new Rect(x,
						y, x + wBmp, y + wBmp), civ, i);
		i++;

		// TOWER 2.................
		x = wScreen * 31 / 512;
		y = wBmp * 2;
		tis[i] = new TowerImage(
				new Rect(x,
						y, x + wBmp, y + wBmp), civ, i);
		i++;

		// TOWER 3.................
		x = wScreen * 31 / 512;
		y = wBmp * 3;
		tis[i] = new TowerImage(
				new Rect(x,
						y, x + wBmp, y + wBmp), civ, i);
		i++;

		// TOWER 4.................
		x = wScreen * 31 / 512;
		y = wBmp * 4;
		tis[i] = new TowerImage(
				new Rect(x,
						y, x + wBmp, y + wBmp), civ, i);
		i++;

		// TOWER 5.................
		x = (wScreen - wBmp) / 2;
		y = wBmp * 3;
		tis[i] = new TowerImage(
				new Rect(x,
						y, x + wBmp, y + wBmp), civ, i);
		i++;

		// TOWER 6.................
		y = wBmp * 4;
		// Same x as tower 5, one row lower.
		tis[i] = new TowerImage(
				new Rect(x,
						y, x + wBmp, y + wBmp), civ, i);
		i++;

		// TOWER 7.................
		x = wScreen * 381 / 512;
		y = wBmp * 2;
		tis[i] = new TowerImage(
				new Rect(x,
						y, x + wBmp, y + wBmp), civ, i);
		i++;

		// TOWER 8.................
		y = wBmp * 3;
		// x keeps the right-column value from tower 7.
		tis[i] = new TowerImage(
				new Rect(x,
						y, x + wBmp, y + wBmp), civ, i);
		i++;

		// TOWER 9.................
		y = wBmp * 4;
		tis[i] = new TowerImage(
				new Rect(x,
						y, x + wBmp, y + wBmp), civ, i);
		i++;

		// Only this civilization's array and sheet are replaced; the other two keep their previous
		// contents.
		return tis;

	}

}
