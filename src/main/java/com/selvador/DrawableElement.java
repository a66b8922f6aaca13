/*
 * Drawable that the shared static Level also tracks under its elementType. setLevelAndGeneral must
 * run before addElement or remove. addElement only adds the object to the level and is a separate
 * step from addToDrawer, while remove takes it out of both the drawer and the level. Subclasses
 * supply move.
 */
package com.selvador;

import resourceManagement.MyTextureRegions;

public abstract class DrawableElement extends Drawable{
	public static Level level; //FIXME resolve level acessando drawer
	protected static General general;
	protected long lastTime;
	protected ELEMENT_TYPE elementType;
	
	public DrawableElement(DRAWABLE_TYPE type, ELEMENT_TYPE elementType, float x, float y, float z,
			float w, float h, MyTextureRegions.TEXTURE_REGION_ID id) {
		super(type,x, y, z, w, h,id);
		this.elementType = elementType;
	}
	
	public DrawableElement(DRAWABLE_TYPE type, ELEMENT_TYPE elementType, float x, float y, float z,
			float w, float h) {
		super(type,x, y, z, w, h);
		this.elementType = elementType;
	}
	
	public void addElement(){
		level.addElement(elementType,this);
	}
	
	
	
	
	public static void setLevelAndGeneral(Level levelNovo, General generalNovo){
		level = levelNovo;
		general = generalNovo;
	}

	
	public void remove(){
		super.remove();
		level.removeElement(elementType, this);	
	}

	public enum ELEMENT_TYPE{TOWER, CREATURE, SHOT};


	abstract public void move();
}
