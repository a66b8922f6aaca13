/*
 * Shows an advisor message panel that fades in and out over a set time. unhide picks the portrait
 * and name from an id, sets the message text and starts the fade-in. update, called each frame,
 * raises the panel's alpha and reveals the picture, labels and close button only once the fade
 * ends. hide clears the contents at once and fades the panel out. touchDown reports the close
 * button only while the panel is shown and not fading, so update must keep running for the panel
 * to become usable.
 */
package com.braviVik;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.selvador.Drawable;
import com.selvador.MySprite;
import com.main.INTERFACE_COMMAND;
import com.main.MyUtil;

import resourceManagement.ImageManager2;
import resourceManagement.MyTextureRegions;

public class PanelAdvisor {

	/**
	 * Static, so each constructed panel overwrites this fade duration, in seconds, for every
	 * instance.
	 */
	private static float ANIMATION_TIME = 1;

	private long initTime = -1;
	/**
	 * At most one of these is true at a time; together they gate update and touchDown.
	 */
	boolean hiding = false, unhiding = false;
	int lastAdvisor = 1;
	private boolean hidden = true;

	private MySprite panel, picture;
	MyButton btClose;
	
	private float sizeLinha;
	private TextLabel lbAdvise, lbAdvisor;
	
	public PanelAdvisor(OrthographicCamera staticCamera, float tempoAnimacao){
		float w = staticCamera.viewportWidth;
		// The panel spans the full viewport width at a 5:2 ratio and is centred vertically, so x
		// is always 0; an 800-wide viewport gives h = 320.
		float h = 2*w/5.0f;
		float x = (staticCamera.viewportWidth - w)/2.0f;
		float y = (staticCamera.viewportHeight - h)/2f;
		ANIMATION_TIME = tempoAnimacao;
		
        this.panel = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.PANEL_SOMBRA, Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x, y, -13000f, w,h);
        
        float sizePicture = w/3;
        float margemPicture = sizePicture/6;
        // The portrait is a square inset by a sixth of a third of the width on each side: with w =
        // 800, sizePicture is about 266.7 and the side about 177.8, drawn at x + 44.4 and centred
        // vertically.
        this.picture = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.PICTURE_ADVISOR,Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x + margemPicture, y + (h - (sizePicture-margemPicture*2))/2f, -14000f, sizePicture-margemPicture*2,sizePicture-margemPicture*2);
        
        float hBt = h/4f;
		float wbt = hBt;
        // The close button is a square h/4 on a side, placed in the panel's top-right corner.
        this.btClose = new MyButton(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x + w - wbt, y + h - hBt , -14000f, wbt, hBt, MyTextureRegions.TEXTURE_REGION_ID.BT_CLOSE_MENU_TOWER, null);

        x+=sizePicture;
		// Text starts to the right of the picture column; the message line sits 0.625h above the
		// bottom (200 for h = 320), and the name line sits h/5 higher.
		y+=(4*h/5f) - h/8f -h/20f;
		sizeLinha = h / 10;
		this.lbAdvise = new TextLabel( x,y, -14000f, w-sizePicture-margemPicture, sizeLinha, ImageManager2.FONT_TYPE.CELTIC_GOLDEN, TextLabel.ALINHAMENTO.ESQUERDA);
		y+=(1*h/5f);
		this.lbAdvisor = new TextLabel( x,y, -14000f, w-sizePicture-margemPicture, sizeLinha, ImageManager2.FONT_TYPE.CELTIC_GOLDEN, TextLabel.ALINHAMENTO.ESQUERDA);
		
      this.lbAdvise.show = false;
      this.lbAdvisor.show = false;
      this.picture.show = false;
      this.panel.show = false;
      this.btClose.show = false;
	}

	public void hide() {
      this.lbAdvise.show = false;
      this.lbAdvisor.show = false;
      this.picture.show = false;
      this.btClose.show = false;
		initTime = System.nanoTime();
		hidden = true;
		hiding = true;
		unhiding = false;
	}

	public void unhide(String [] text, int idAdvisor){
		MyTextureRegions.TEXTURE_REGION_ID tx = null;
		if(idAdvisor == 1){
			lbAdvisor.setText( "Advisor");
			tx = MyTextureRegions.TEXTURE_REGION_ID.PICTURE_ADVISOR;
		}
		if(idAdvisor == 2){
			lbAdvisor.setText( "Underlord");
			tx =MyTextureRegions.TEXTURE_REGION_ID.PICTURE_UNDERLOARD;
		}
		if(idAdvisor == 3){
			lbAdvisor.setText( "Kalimor");
			tx =MyTextureRegions.TEXTURE_REGION_ID.PICTURE_GENERAL;
		}
		if(idAdvisor == 4){
			lbAdvisor.setText( "Kalimor");
			tx =MyTextureRegions.TEXTURE_REGION_ID.PICTURE_GENERAL_UNDEAD;
		}
		 
       // A new sprite is built for the chosen portrait at the old one's position and size, because
       // only the texture changes; ids 3 and 4 share a name but use different pictures.
       picture  = new MySprite(tx,Drawable.DRAWABLE_TYPE.INTERFACE_BATCH,picture.x, picture.y, -14000f, picture.w,picture.h);
       lastAdvisor = idAdvisor;
		initTime = System.nanoTime();
		unhiding = true;
		hiding = false;
		hidden = false;
		
		this.lbAdvise.setText( text, sizeLinha);
		// Resetting alpha makes the fade start from transparent, even if a hide was still running.
		panel.alpha = 0f;
	      this.panel.show = true;
	}
	public boolean isHidden(){
		
		return hidden ;
	}

	/**
	 * A touch on the settled panel gives NO_COMMAND unless it hits the close button; while the
	 * panel is hidden or fading the result is NO_HIT.
	 */
	public INTERFACE_COMMAND touchDown(float x, float y) {
		if(panel.show && !hiding &&!unhiding){
			if(btClose != null && btClose.contains(x, y)){
				return INTERFACE_COMMAND.CLOSE_PANEL_ADVISER;
			}else{
				return INTERFACE_COMMAND.NO_COMMAND;
			}
		}
		return INTERFACE_COMMAND.NO_HIT;
	}

	// Fades the panel in or out; the contents appear once fully shown.
	public void update() {
		// Seconds since the last hide or unhide; alpha is this over ANIMATION_TIME, so with a 1 s
		// fade alpha is 0.25 after 0.25 s.
		float aux = MyUtil.nanoToSeconds(System.nanoTime() - initTime);
		if (hiding) {
			panel.alpha = 1- aux / ANIMATION_TIME;
			// The contents were already hidden by hide, so only the panel itself is switched off
			// here.
			if(panel.alpha <= 0){
				panel.show = false;
				initTime = -1;
				hiding = false;
			}
		}
		if (unhiding) {
			panel.alpha = aux / ANIMATION_TIME;
			if(panel.alpha >= 1){
				panel.alpha = 1;
				this.lbAdvise.show = true;
				this.lbAdvisor.show = true;
				this.picture.show = true;
				initTime = -1;
				unhiding = false;
				this.btClose.show = true;
			}
		}
	}
}
