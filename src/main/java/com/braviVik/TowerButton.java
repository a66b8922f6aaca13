/*
 * A moving tower button that shows the cost of the first level of its tower type, and fades out
 * when the general cannot pay for it. Every time it is drawn, it asks the general about gold and
 * switches the alpha and `enabled` before the parent draws it.
 */
package com.braviVik;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.selvador.Drawable;
import com.selvador.General;
import com.selvador.towers.TOWER_TYPE;
import com.main.INTERFACE_COMMAND;

import resourceManagement.MyFont;
import resourceManagement.MyTextureRegions;

public class TowerButton extends MoveableButton {
	TOWER_TYPE towerType;
	protected General general;
	public TowerButton(float x,float y,float w,float h,MyTextureRegions.TEXTURE_REGION_ID idimages ,INTERFACE_COMMAND commands[],TOWER_TYPE t,General general, Vector2 finalPosition,float time) {
		super(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x , y, w,h,idimages, commands,finalPosition,time);

		show=true;
		enabled=true;
		towerType=t;
		this.general=general;
		// Starts with a three-digit placeholder and then sets the cost. The label is then centered
		// horizontally using its width, one sixth of the button height up from the bottom.
		initLabel(h/4.5F,"000",MyFont.FONT_COLOR.WHITE);
		if (t!=null)setText(String.valueOf((int)general.getFirstTowerValue(t)));
		
		float wAux=label.getW();
		setLabelPosition((w-wAux)/2,h/6);
	}
	/**
	 * Goes back to the first image state only when the button can be used, so a disabled button
	 * keeps its current image.
	 */
	public void unclick(){
		if (enabled){
			indiceEstadoAtual=0;
			indiceAtual=indiceEstadoAtual;
		}
	}
	protected boolean isEnabled(){
		return general.verifyGold(towerType);
	}

@Override
public void draw(SpriteBatch batch) {
	 
   // Runs every frame, so the button enables itself again as soon as the general has enough gold.
   if (!isEnabled()){
		 alpha=0.25f;
		   if (label!=null)
			   label.alpha=   0.25f;
  	 enabled=false;
   }else {
  	 alpha=1;
		   if (label!=null)
			   label.alpha = 1;
		   
  	 enabled=true;
   }
   super.draw(batch);
}
}
