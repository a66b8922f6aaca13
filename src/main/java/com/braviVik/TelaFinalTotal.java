/*
 * Shows an end-of-game picture chosen by civilization and victory level, then slowly zooms the
 * camera out from 0.3 to 1 while keeping it inside the picture. The constructor places the picture
 * sprite, sets the first zoom and starts the music, and `update` must be called every frame to
 * move the zoom forward. When the zoom reaches 1, `update` adds a shadow panel and a fading
 * victory text one time. `setZoom`, `updateLimites` and `moveCamera` always run together, so the
 * camera stays clamped at each zoom step.
 */
package com.braviVik;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.selvador.Drawable;
import com.selvador.FaseGeneral;
import com.selvador.General;
import com.selvador.MySprite;
import com.main.INTERFACE_COMMAND;
import com.main.MyUtil;

import resourceManagement.ImageManager2;
import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;

/**
 * Touch input is ignored; only `update` drives the screen.
 */
public class TelaFinalTotal implements MyInputProcessor{
	AlphaTextLabel tx;
	String generalName;
	/**
	 * Set once the zoom first reaches 1, so the panel and text are created a single time.
	 */
	boolean entrou=false;
	FaseGeneral.STATUS_VICTORY victory;
	public TelaFinalTotal(OrthographicCamera c,General.CIVILIZATIONS civ,FaseGeneral.STATUS_VICTORY victory,String generalName){
		this.generalName=generalName;
		this.victory=victory;
		this.h=c.viewportHeight;
		this.hIni=c.viewportHeight;
		this.wIni=c.viewportWidth;
		x=0;y=0;
		// The picture is twice as wide as the screen is high and sits at the origin, so the camera
		// limits start as the picture's own bounds.
		wPicture=h*2;
		limiteCameraWDireita=wPicture;
		limiteCameraWEsquerda=0;
		limiteCameraHDireita=h;
		limiteCameraHEsquerda=0;
		camera=c;
		camera.position.x=wPicture/2;
		// Starts in the upper part of the picture; `moveCamera` pulls it down as the zoom grows
		// (h=480: zoom 1 gives a viewport 480 high, so y is clamped from 360 to 240).
		camera.position.y=h*3/4;
		lastTime=0;
		MyTextureRegions.TEXTURE_REGION_ID idpicture;
		// Any civilization other than AIR or FIRE gets the ICE picture, and any victory other than
		// BRONZE or SILVER gets GOLD.
		if (civ==General.CIVILIZATIONS.AIR){
			if (victory==FaseGeneral.STATUS_VICTORY.BRONZE)idpicture=MyTextureRegions.TEXTURE_REGION_ID.TELA_FINAL_BRONZE_AIR;
			else if (victory==FaseGeneral.STATUS_VICTORY.SILVER)idpicture=MyTextureRegions.TEXTURE_REGION_ID.TELA_FINAL_SILVER_AIR;
			else idpicture=MyTextureRegions.TEXTURE_REGION_ID.TELA_FINAL_GOLD_AIR;
		}else if (civ==General.CIVILIZATIONS.FIRE){
			if (victory==FaseGeneral.STATUS_VICTORY.BRONZE)idpicture=MyTextureRegions.TEXTURE_REGION_ID.TELA_FINAL_BRONZE_FIRE;
			else if (victory==FaseGeneral.STATUS_VICTORY.SILVER)idpicture=MyTextureRegions.TEXTURE_REGION_ID.TELA_FINAL_SILVER_FIRE;
			else idpicture=MyTextureRegions.TEXTURE_REGION_ID.TELA_FINAL_GOLD_FIRE;
		}else{
			if (victory==FaseGeneral.STATUS_VICTORY.BRONZE)idpicture=MyTextureRegions.TEXTURE_REGION_ID.TELA_FINAL_BRONZE_ICE;
			else if (victory==FaseGeneral.STATUS_VICTORY.SILVER)idpicture=MyTextureRegions.TEXTURE_REGION_ID.TELA_FINAL_SILVER_ICE;
			else idpicture=MyTextureRegions.TEXTURE_REGION_ID.TELA_FINAL_GOLD_ICE;
		}
		new MySprite(idpicture, Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x, y, Drawable.Z_PANEL_FIM, wPicture, h);
		// Must come after `camera` and the sizes are set, because it resizes the viewport from
		// `wIni` and `hIni` and clamps the position.
		this.setZoom(0.3F);
		MySounds.MUSIC_MAIN.play();
	}
	private float h,wPicture,hIni,wIni;
	private long lastTime;
	public void update(){
		long aux=System.nanoTime();
		// On the first call the time step is about zero, so the zoom does not jump.
		if (lastTime==0)lastTime=aux;
		float deltaTime = MyUtil.nanoToSeconds(System.nanoTime() - lastTime);
		// The zoom grows by 0.5 per second, so going from 0.3 to 1 takes about 1.4 seconds.
		float aux2=this.zoomLevel+0.5F*deltaTime;
	
		if (aux2>1){
			aux2=1;
			if (!entrou){
				// Uses the viewport at full zoom, so the panel and text fill the final visible
				// area.
				float x=camera.position.x-camera.viewportWidth/2,y=camera.position.y-camera.viewportHeight/2,h=camera.viewportHeight,w=camera.viewportWidth;
				x=x+(camera.viewportWidth-w)/2;
				// The shadow covers the middle four fifths of the view height, starting one tenth
				// above the bottom.
				new MySprite(MyTextureRegions.TEXTURE_REGION_ID.PANEL_SOMBRA, Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x, y+ h/10, -13999,w, 4F*h/5);
				float hAux=h/20;
				// The text goes one quarter below the top of the view, with lines one twentieth of
				// the view high.
				tx=new AlphaTextLabel(x,y+h-h/4,Drawable.Z_WORDS_PANEL_FIM,w,hAux,ImageManager2.FONT_TYPE.CELTIC_GOLDEN,3);
				tx.start();
				tx.setText(FaseGeneral.getTextVictory(this.victory,generalName),hAux);
				tx.show=true;
			}
			entrou=true;
		}
		this.setZoom(aux2);
		
		// Keeps the frame's start time, so the next step measures from this frame.
		lastTime=aux;
	}

	@Override
	public INTERFACE_COMMAND touchDown(float x, float y, int pointer) {
		return null;
	}


	@Override
	public INTERFACE_COMMAND touchDragged(float x, float y, int pointer) {
		return null;
	}


	@Override
	public INTERFACE_COMMAND touchUp(float x, float y, int pointer) {
		return null;
	}
	private OrthographicCamera camera;
	/**
	 * Static, so every instance shares these limits and they change whenever any instance changes
	 * the zoom.
	 */
	public static float limiteCameraWEsquerda, limiteCameraWDireita;
	public static float limiteCameraHEsquerda, limiteCameraHDireita;
	private float x,y, zoomLevel;

	/**
	 * Scales the viewport from the size it had at construction, not from its current size, so zoom
	 * 1 brings back the starting view.
	 */
	public void setZoom(float zoomLevel) {
		this.zoomLevel = zoomLevel;
		camera.viewportWidth = wIni * zoomLevel;
		camera.viewportHeight = hIni * zoomLevel;
		updateLimites();
		this.moveCamera(camera.position.x, camera.position.y);
	}

	/**
	 * Each axis is clamped on its own: if the view would cross the left edge it is pushed right,
	 * otherwise if it would cross the right edge it is pushed left. The left check wins when the
	 * view is wider than the limits.
	 */
	public void moveCamera(float newX, float newY) {
			float x, y;
			if (newX - camera.viewportWidth / 2 >= limiteCameraWEsquerda) {
				if (camera.viewportWidth / 2 + newX >= limiteCameraWDireita)
					x = limiteCameraWDireita - camera.viewportWidth
							/ 2;
				else
					x = newX;
			} else
				x = limiteCameraWEsquerda + camera.viewportWidth / 2;
			if (newY - camera.viewportHeight / 2 >= limiteCameraHEsquerda) {
				if (camera.viewportHeight / 2 + newY >= limiteCameraHDireita)
					y = limiteCameraHDireita - camera.viewportHeight
							/ 2;
				else
					y = newY;
			} else
				y = limiteCameraHEsquerda + camera.viewportHeight / 2;
			camera.position.set(x, y, camera.position.z);
	}

	/** atualiza os limites da camera quando a visao cobre toda a imagem
	 * 
	 */
	private void updateLimites() {
			// When the view is wider or taller than the picture, the limits are widened around the
			// picture's center so the picture stays centered. Otherwise the limits stay as they
			// were.
			if (camera.viewportWidth >= wPicture) {
				limiteCameraWDireita = wPicture / 2 + camera.viewportWidth
						/ 2;
				limiteCameraWEsquerda = wPicture / 2 - camera.viewportWidth
						/ 2;
			}
			if (camera.viewportHeight >= this.h) {
				limiteCameraHDireita = this.h / 2 + camera.viewportHeight
						/ 2;
				limiteCameraHEsquerda = this.h / 2 - camera.viewportHeight
						/ 2;
			}
	}
}
