/*
 * Draws one TextureRegion as a single libGDX Sprite and keeps it in step with the position and
 * size stored by the Drawable superclass. Constructors store the region, pass type, position,
 * depth, size and a region id up, and register with the drawer. setFrames wraps the region in the
 * one-element array that every positioning and bounds method reads. Static initSprite helpers
 * build Sprites with a centred origin.
 */
package com.selvador;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import resourceManagement.MyTextureRegions;

public class MySprite extends Drawable{
	
	SimpleShape area;
	TextureRegion texture;
	
	
	public MySprite(TextureRegion tx, DRAWABLE_TYPE t, float x, float y, float z, float w, float h){
		// The superclass always gets the FIRE region id here; what is drawn comes from tx.
		super(t,x,y,z,w,h,MyTextureRegions.TEXTURE_REGION_ID.FIRE);
		texture = tx;
		addToDrawer();
	}
	
	
	public MySprite(TextureRegion tx, DRAWABLE_TYPE t,float x,float y, float z, float h){
		
		// Width follows the region's aspect ratio: a 64x32 region with h=2 gives w=4.
		super(t,x,y,z,h*tx.getRegionWidth()/tx.getRegionHeight(),h,MyTextureRegions.TEXTURE_REGION_ID.FIRE);
		texture = tx;
		addToDrawer();
	}
	
	
	public MySprite(MyTextureRegions.TEXTURE_REGION_ID id, DRAWABLE_TYPE t,float x,float y,float z, float w, float h){
		super(t,x,y,z,w,h,id);
		texture = id.getTextureRegion()[0];
		addToDrawer();
	}
	
	
	public MySprite(MyTextureRegions.TEXTURE_REGION_ID id, DRAWABLE_TYPE t,float x,float y,float z, float w){
		super(t,x,y,z,w,0,id);
		texture = id.getTextureRegion()[0];
		// Super ran with zero height, so height is derived here from the first region's aspect
		// ratio and then pushed to the superclass size: a 32x64 region with w=3 gives h=6.
		this.h = w*texture.getRegionHeight()/texture.getRegionWidth();
		super.setSize(w,h);
		addToDrawer();
	}
	public MySprite(MyTextureRegions.TEXTURE_REGION_ID id, DRAWABLE_TYPE t,float x,float y,float z, float w,boolean addToDrawer){
		super(t,x,y,z,w,0,id);
		texture = id.getTextureRegion()[0];
		this.h = w*texture.getRegionHeight()/texture.getRegionWidth();
		super.setSize(w,h);
		if(addToDrawer){
			addToDrawer();
		}
	}
	
	

	@Override
	public void setFrames() {
		sprites = new Sprite[1];
		// Builds the frame from the stored region and the current bounds; index 0 is the only
		// frame.
		sprites[0] = initSprite(texture,x,y,w,h);
		indiceAtual = 0;
	}

	@Override
	public void setPosition(float x, float y) {
		sprites[0].setPosition(x, y);
		super.setPosition(x, y);
	}
	
	public void setPosition(float x, float y, float z, boolean ehZ) {
		sprites[0].setPosition(x, y);
		this.z= z;
		super.setPosition(x, y);
	}
	
	@Override
	public void setPosition(float x, float y, float angle) {
		sprites[0].setPosition(x,y);
		// The angle arrives in radians and Sprite rotation takes degrees, so PI/2 becomes 90; the
		// superclass keeps the radian value.
		sprites[0].setRotation((float)(angle*(180/Math.PI)));
		super.setPosition(x, y, angle);
	}
	
	public void setPosition(float x, float y, float w, float h, float angle){
		sprites[0].setBounds(x, y, w, h);
		sprites[0].setRotation((float)(angle*(180/Math.PI)));
		super.setPosition(x, y, angle);
		super.setSize(w, h);
	}
	
	@Override
	public Vector2 getPosition() {
		return new Vector2(sprites[0].getX(),sprites[0].getY());
	}

	@Override
	public boolean is_contained(float xmenos, float xmais, float ymenos,
			float ymais) {
		// The query box spans xmenos..xmais by ymenos..ymais; the sprite's unrotated bounds count
		// if they lie inside it or overlap it.
		Rectangle aux = new Rectangle(xmenos,ymenos,xmais - xmenos,ymais - ymenos);
		Rectangle aux2 = new Rectangle(sprites[0].getX(),sprites[0].getY(),sprites[0].getWidth(),sprites[0].getHeight());
		return (aux.contains(aux2)) || aux.overlaps(aux2);
	}
	
	
	public static Sprite initSprite(Sprite sprite, float x,float y,float width,float height){
		sprite.setPosition(x, y);
		sprite.setSize(width, height);
		// Centring the origin makes rotation and scaling pivot about the middle of the sprite.
		sprite.setOrigin(width/2, height/2);
		return sprite;
	}
	
	public static Sprite initSprite(Texture tx,float width,float height){
		Sprite sprite = new Sprite(tx);
		sprite.setSize(width, height);
		sprite.setOrigin(width/2, height/2);
		return sprite;
	}
	
	public static Sprite initSprite(TextureRegion tx,float x,float y,float width,float height){
		Sprite sprite = new Sprite(tx);
		sprite.setPosition(x, y);
		sprite.setSize(width, height);
		sprite.setOrigin(width/2, height/2);
		return sprite;
	}
	
	public static Sprite initSprite(TextureRegion tx,float x,float y,float width){
		// Height keeps the region's aspect: a 64x32 region at width 4 gets height 2.
		float height = tx.getRegionHeight()*width/tx.getRegionWidth();
		Sprite sprite = new Sprite(tx);
		sprite.setPosition(x, y);
		sprite.setSize(width, height);
		sprite.setOrigin(width/2, height/2);
		return sprite;
	}
	
	public static Sprite initSprite(Texture tx){
		Sprite sprite = new Sprite(tx);
		return sprite;
	}
	
	public static Sprite initSprite(Texture tx,float x,float y,float width,float height,float angle){
		// The region covers the whole texture, which is then stretched to width and height; angle
		// is in degrees, since it goes straight to setRotation.
		Sprite sprite = new Sprite(tx, 0, 0, tx.getWidth(), tx.getHeight());
		sprite.setPosition(x, y);
		sprite.setSize(width, height);
		sprite.setOrigin(width/2, height/2);
		sprite.setRotation(angle);
		return sprite;
	}
	
	public static Sprite initSprite(Texture tx,float x,float y,float width,float height){
		Sprite sprite = new Sprite(tx, 0, 0, tx.getWidth(), tx.getHeight());
		sprite.setPosition(x, y);
		sprite.setSize(width, height);
		sprite.setOrigin(width/2, height/2);
		return sprite;
	}
	
	public Sprite getSprite(){
		return sprites[0];
	}
	

}
