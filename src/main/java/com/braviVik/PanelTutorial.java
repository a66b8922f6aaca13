/*
 * Shows a tutorial panel that fades in and out, with advice text, close and skip buttons, and
 * optional arrows. unhide() sets the text and arrows and starts a fade-in. update() raises panel
 * alpha over ANIMATION_TIME and shows the label and buttons only when alpha reaches 1. hide()
 * hides them at once, removes the arrows and fades the panel out. Arrows tied to a game-world
 * point are moved each update from the moving camera into static-camera coordinates. touchDown()
 * ignores touches while a fade runs.
 */
package com.braviVik;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.selvador.AlphaAnimatedComponet;
import com.selvador.Drawable;
import com.selvador.MySprite;
import com.main.INTERFACE_COMMAND;
import com.main.MyUtil;

import resourceManagement.ImageManager2;
import resourceManagement.MyTextureRegions;

public class PanelTutorial {
	/**
	 * Static, so each constructor call overwrites it for every instance.
	 */
	private static float  ANIMATION_TIME = 1f; //segundos
	
	PosicaoSeta[] arrowPositions;
	private long initTime =-1l;
	

	boolean hiding=false;
	boolean unhiding=false;
	
	private boolean hidden=true;
	
	
	public float sizeSeta ;
	private OrthographicCamera staticCamera;
	OrthographicCamera movingCamera;
	
	private MySprite panel;

	MyButton btClose;
	MyButton btSkipTutorial;
	private float sizeLinha;
	private TextLabel lbAdvise;
	
	
	public PanelTutorial(OrthographicCamera staticCamera, OrthographicCamera movingCamera, float tempoAnimacao){
		// Panel is 7/8 of the viewport width and half as tall, centred; an 800x480 viewport gives
		// w = 700, h = 350, x = 50, y = 65, and arrows of 87.5.
		float w = staticCamera.viewportWidth*7/8;
		float h = w/2;
		float x =(staticCamera.viewportWidth - w)/2;
		float y =(staticCamera.viewportHeight - h)/2;
		
		sizeSeta = w/8;
		this.staticCamera = staticCamera;
		this.movingCamera = movingCamera;
		
		ANIMATION_TIME = tempoAnimacao;
		
		panel = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.PANEL_SOMBRA,Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x,y,-13000,w,h);
		
		float margemBotao = w/8;
		float margemBotaoV = h/12;
		// Buttons are three times as wide as tall; with h = 350, hBt ≈ 58.3 and wbt = 175. They
		// sit w/8 in from the left and right edges and h/12 above the bottom.
		float hBt = h/6;
		float wbt = 3*hBt;
		btClose = new MyButton(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x+margemBotao, y+margemBotaoV, -14000, wbt,hBt, MyTextureRegions.TEXTURE_REGION_ID.BT_CLOSE, null);
		btSkipTutorial = new MyButton(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x+w-margemBotao-wbt, y+margemBotaoV, -14000,wbt,hBt, MyTextureRegions.TEXTURE_REGION_ID.BT_SKIP, null);
		
		
		float margemLabel = w/10;
		sizeLinha=  h/15;
		// One text line is h/15 tall, placed w/10 in from the top-left corner of the panel.
		lbAdvise = new TextLabel(x+margemLabel, y+h-margemLabel-sizeLinha, -14000, w-2*margemLabel, sizeLinha, ImageManager2.FONT_TYPE.CELTIC_GOLDEN,TextLabel.ALINHAMENTO.ESQUERDA);
		lbAdvise.show = false;
		panel.show= false;
		btClose.show =false;
		btSkipTutorial.show =false;
	}
	/**
	 * The label and buttons vanish at once, but the panel stays visible until update() brings its
	 * alpha to 0. hidden turns true at the start of the fade.
	 */
	public void hide(){
		lbAdvise.show = false;
		btClose.show =false;
		btSkipTutorial.show =false;
		
		if(arrowPositions!=null)
			for(int i=0;i <arrowPositions.length;i++){
				arrowPositions[i].seta.remove();
			}
		
		
		initTime =System.nanoTime();
		hidden =true;
		hiding=true;
		unhiding=false;
	}
	
	
	
	public void unhide(String[] text, PosicaoSeta[] centers){
		initTime =System.nanoTime();
		unhiding = true;
		hiding=false;
		hidden =false;
		
		// Panel alpha starts at 0 so update() can raise it from 0 to 1 over ANIMATION_TIME.
		lbAdvise.setText(text, sizeLinha);
		panel.alpha = 0;
		panel.show= true;

		trataPosicaX(centers);
	}
	
	
	/**
	 * Converts each arrow centre into the arrow's bottom-left corner. Screen-fixed arrows (pgame
	 * null) are clamped into the static viewport: with width 800 and size 87.5, a centre at x =
	 * 790 gives 746.5, then 712.5 so the arrow stays on screen. A null array clears the arrows.
	 */
	private void trataPosicaX(PosicaoSeta [] centers){
		
		if(centers!=null){

			arrowPositions = centers;
			float x;
			float y;
			for(int i =0;i<centers.length;i++){
				x = centers[i].x ;
				y = centers[i].y ;
				x-=sizeSeta/2;
				y-=sizeSeta/2;
				// se for posicao de tela
				if(arrowPositions[i].pgame==null){
					if(sizeSeta+x> this.staticCamera.viewportWidth){
						x =this.staticCamera.viewportWidth-sizeSeta;
					}
					
					if(sizeSeta+y> this.staticCamera.viewportHeight){
						y =this.staticCamera.viewportHeight-sizeSeta;
					}
					
					if(x<0)
						x=0;
					
					if(y<0)
						y=0;
				}
				
				
				arrowPositions[i].seta = new AlphaAnimatedComponet(MyTextureRegions.TEXTURE_REGION_ID.SETA_TURORIAL,Drawable.DRAWABLE_TYPE.INTERFACE_BATCH,x,y,-14000,sizeSeta,sizeSeta, 1,true);
				arrowPositions[i].seta.setPosition(x, y	,centers[i].angle);
				arrowPositions[i].seta.start();
			}
			
			
		}else{
			arrowPositions =null;
		}
	}
	

	public boolean isHidden() {
		return hidden;
	}
	/**
	 * Returns NO_HIT while the panel is hidden or fading, so the buttons respond only once fully
	 * shown.
	 */
	public INTERFACE_COMMAND touchDown(float x, float y) {
		INTERFACE_COMMAND command;
		
		if(  !this.panel.show ||  hiding|| unhiding)
			command= INTERFACE_COMMAND.NO_HIT;
		else{
			if(btClose.contains(x, y)){
				command = INTERFACE_COMMAND.CLOSE_TUTORIAL_SCREEN;
			}else if(btSkipTutorial.contains(x, y)){
				command = INTERFACE_COMMAND.SKIP_TUTORIAL;
			}else{
				command = INTERFACE_COMMAND.NO_HIT;
			}
		}
		
		return command;
	}
	
	public void update(){
		float aux;
		
		// Seconds since the current fade began; it only matters while hiding or unhiding, and
		// initTime is -1 otherwise.
		aux = MyUtil.nanoToSeconds( System.nanoTime()-initTime);
		
		if(arrowPositions!=null){
			for(int i =0;i< arrowPositions.length;i++){
				if(arrowPositions[i].pgame!=null){
					// Arrows pointing at a game point follow it as the moving camera scrolls;
					// their angle is left unchanged.
					Vector2 pAux=MyUtil.cameraToCamera(arrowPositions[i].pgame,movingCamera , staticCamera);
					arrowPositions[i].seta.setPosition(pAux.x-sizeSeta/2,pAux.y-sizeSeta/2);
					
				}
			}
		}
		
		if(hiding){
			// Alpha falls linearly and can go below 0 before the panel is hidden.
			this.panel.alpha = 1f- aux/ANIMATION_TIME;
			
			if(this.panel.alpha <=0){
				this.panel.show= false;
				initTime =-1;
				hiding =false;
			}
			
		}
		
		if(unhiding){
			this.panel.alpha = aux/ANIMATION_TIME;
			// At full alpha the value is clamped to 1 and the label and buttons appear.
			if(this.panel.alpha >= 1){
				this.panel.alpha=1f;
				
				this.lbAdvise.show = true;
				
				this.btSkipTutorial.show =true;
				
				initTime =-1;
				unhiding =false;
				this.btClose.show = true;
			}
			
		}
	}

}
