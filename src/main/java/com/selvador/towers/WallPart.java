/*
 * Holds one wall piece: a texture region, its world rectangle and a pending show flag. Callers set
 * the flag with show or hide and then call commit, which builds the sprite on its first show.
 */
package com.selvador.towers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selvador.Drawable;
import com.selvador.MySprite;

import resourceManagement.MyTextureRegions;

public class  WallPart {

	MySprite sprite;
	boolean show, removed;
	float xSprite, ySprite, wSprite, hSprite;

	MyTextureRegions.TEXTURE_REGION_ID regionId;
	TextureRegion txr;

	public WallPart(float x, float y, float w, MyTextureRegions.TEXTURE_REGION_ID id) {
		sprite = null;
		show = false;
		removed = true;
		xSprite = x;
		ySprite = y;
		wSprite = w;
		// Height follows the aspect ratio of the first region of id, so a 200x100 region with w 4
		// gives a height of 2.
		hSprite = w * id.getTextureRegion()[0].getRegionHeight() / id.getTextureRegion()[0].getRegionWidth();
		regionId = id;
		txr = id.getMyTextureRegions()[0].txr[0];
	}

	public WallPart(int x, int y, int w, int h, float xWall, float yWall, TextureRegion region) {
		init(x, y, w, h, xWall, yWall, region);
	}

	public WallPart(int x, int y, int w, int h, float xWall, float yWall, MyTextureRegions.TEXTURE_REGION_ID id) {
		init(x, y, w, h, xWall, yWall, id.getMyTextureRegions()[0].txr[0]);
		regionId = id;
	}

	private void init(int x, int y, int w, int h, float xWall, float yWall, TextureRegion region) {
		int xIni = region.getRegionX();
		int yIni = region.getRegionY();
		int wIni = region.getRegionWidth();
		int hIni = region.getRegionHeight();
		// The full region spans 10 units wide and sizeH tall. For example, a 200x100 region at
		// (0,0) gives sizeH 5, and the slice (50,20,100,40) gets offsets 2.5 and (100-60)/100*5 =
		// 2, with size 5x2.
		float sizeH = hIni * 10f / wIni;
		sprite = null;
		show = false;
		removed = true;
		txr = new TextureRegion(region.getTexture(), x, y, w, h);
		xSprite = xWall + (x - xIni) / (float) wIni * 10f;
		ySprite = yWall + (yIni + hIni - (y + h)) / (float) hIni * sizeH;
		wSprite = w / (float) wIni * 10f;
		hSprite = h / (float) hIni * sizeH;
	}

	public void show() {
		show = true;
	}

	public void hide() {
		show = false;
	}

	/**
	 * removed records whether the sprite is out of the drawer, so addToDrawer and remove are
	 * called only when that state changes.
	 */
	public void commit() {
		if (show) {
			if (sprite == null) {
				sprite = new MySprite(txr, Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, xSprite, ySprite, ySprite, wSprite, hSprite);
			} else {
				if (removed)
					sprite.addToDrawer();
				sprite.show = true;
			}
			removed = false;
		} else if (sprite != null) {
			if (!removed) {
				sprite.remove();
				removed = true;
			}
			sprite.show = false;
		}
	}
}
