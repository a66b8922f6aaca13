/*
 * Holds global layout sizes and drives the scrolling camera. init must run first: it stores both
 * cameras and derives every SIZES value from the static viewport, screen size and density. It fits
 * the moving camera to the level at the screen's aspect ratio and sets the zoom bounds. setZoom
 * and setZoomCoef resize the moving viewport. Then they call updateLimites and moveCamera, so the
 * position is clamped again against the new limits.
 */
package resourceManagement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.selvador.Level;

public class SizeControler {

	/**
	 * Each constant carries a mutable size shared by all callers; values are meaningful only after
	 * init.
	 */
	public enum SIZES{
		SIZE_ICONES_GOLD,
		SIZE_LABEL_GOLD,
		ESPACO_ICONES_SPELL,//usado para calcular o x de todos os icones, feito assim para poder deixar parecido
		X_ICONES_TOWER,
		X_ICONES_SPELL,//usados para alinhar todos os icones
		Y_ICONES_SPELL,
		SIZE_ICONES_SPELL,
		PANEL_TOWER,
		VIEW_MAX_W,
		VIEW_MAX_H,
		VIEW_MIN_W_PERCENT,
		MAX_W_MAP,
		MAX_H_MAP,
		PANEL_UPGRADE_W,
		PANEL_UPGRADE_H
		;
		
		public float size;
	}
	
	public static final int SIZE_MAP_LEVELS = 1280;
	
	private static float levelH; 
	private static float levelW; 

	/**
	 * Set only by updateLimites; Superior holds the smaller y and Inferior the larger, which
	 * moveCamera treats as top and bottom.
	 */
	public static float limiteCameraHInferior;
	public static float limiteCameraHSuperior;
	public static float limiteCameraWEsquerda;
	public static float limiteCameraWDireita;
	
	public static float getRelacaoPanelUpgradeWeH(){
		// Equals 310/256, the inverse of the 256/310 factor applied in init.
		return 1.2109375f;
	}
	
	public static OrthographicCamera movingCamera;
	public static OrthographicCamera staticCamera;
	
	public static void init(OrthographicCamera staticCameraIn,OrthographicCamera camera,Level level){
		movingCamera = camera;
		staticCamera = staticCameraIn;
		
		// On a 480×480 static viewport the height is 216 and the width 261.6. That exceeds 160, so
		// the width is capped at 160 and the height becomes 216*256/310 ≈ 178.4.
		SIZES.PANEL_UPGRADE_H.size = staticCamera.viewportHeight/2*0.9f;
		SIZES.PANEL_UPGRADE_W.size = SIZES.PANEL_UPGRADE_H.size*getRelacaoPanelUpgradeWeH();
		if(SIZES.PANEL_UPGRADE_W.size > staticCamera.viewportWidth/3){
			SIZES.PANEL_UPGRADE_W.size = staticCamera.viewportWidth/3;
			SIZES.PANEL_UPGRADE_H.size = SIZES.PANEL_UPGRADE_H.size * 256 / 310;
		}
		SIZES.MAX_W_MAP.size = level.w;
		SIZES.MAX_H_MAP.size = level.h;
		
		SIZES.X_ICONES_TOWER.size = staticCamera.viewportWidth * 45/100;
		SIZES.ESPACO_ICONES_SPELL.size = 1.5f*staticCamera.viewportWidth/100;
		//estes dois sao iguais para manter alinhamento e proporcao entre os icones
		SIZES.X_ICONES_SPELL.size = SIZES.ESPACO_ICONES_SPELL.size;
		SIZES.Y_ICONES_SPELL.size = SIZES.ESPACO_ICONES_SPELL.size;
		
		//labls
		float density = Gdx.graphics.getDensity();
		// Grows by 1 per 48 units of width beyond 320, divided by density and clamped to 0..20.
		// For width 800 at density 1.5 it is 6.67, giving a gold label size of 800/36.67 ≈ 21.8
		// and a gold icon size of 800/31.78 ≈ 25.2.
		float aux = (staticCamera.viewportWidth - 320f)/48f;
		if(aux<0)aux=0;
		aux /= density;
		if(aux>20)aux=20;

		SIZES.SIZE_LABEL_GOLD.size = staticCamera.viewportWidth/(30+aux);
		
		SIZES.SIZE_ICONES_GOLD.size = staticCamera.viewportWidth/(26+26*aux/30);

		/////////////////
		float[] viewWH = getWHView(level.w, level.h);
		
		// The width is rebuilt from the height and the screen aspect, so this is the fully
		// zoomed-out view that contains the whole level.
		movingCamera.viewportWidth = (viewWH[1]*Gdx.graphics.getWidth()/Gdx.graphics.getHeight());
		movingCamera.viewportHeight = viewWH[1];
		movingCamera.position.z = 0;
		
		SIZES.VIEW_MAX_W.size = movingCamera.viewportWidth;
		SIZES.VIEW_MAX_H.size = movingCamera.viewportHeight;
		
		float wAux = Gdx.graphics.getWidth();
		
		if(wAux > 1280)wAux=1280;
		
		// Rises from 70 at 320 pixels wide to 160 at the 1280 cap; narrower screens are clamped up
		// to 70.
		float sizeMaxZoom = 70+ (wAux - 320f)*9/96;
		
		if(sizeMaxZoom < 70) sizeMaxZoom = 70;
		
		//ICONES
		SIZES.SIZE_ICONES_SPELL.size = staticCamera.viewportWidth/(8.5f+ (wAux - 320f)*9/1920);
		

		SIZES.PANEL_TOWER.size = staticCamera.viewportWidth/(2f+ (wAux)/320);
		
		
		// Smallest visible width as a fraction of the largest: 160 over 1280 gives 0.125.
		SIZES.VIEW_MIN_W_PERCENT.size = sizeMaxZoom / SIZES.VIEW_MAX_W.size;
		
		// Must be stored before updateLimites, which reads them.
		levelW = level.w;
		levelH = level.h;
		updateLimites();
		
	    moveCamera(SIZES.VIEW_MAX_W.size/2,SIZES.VIEW_MAX_H.size/2);
	}
	
	private static void updateLimites(){
		// Limits change only when the viewport covers the level in that axis; otherwise they keep
		// their previous values.
		if(movingCamera.viewportWidth >= levelW){
			limiteCameraWDireita = levelW/2   + movingCamera.viewportWidth/2;
			limiteCameraWEsquerda = levelW/2   - movingCamera.viewportWidth/2;
		}
		if(movingCamera.viewportHeight >= levelH){
			limiteCameraHInferior = levelH/2   + movingCamera.viewportHeight/2;
			limiteCameraHSuperior = levelH/2   - movingCamera.viewportHeight/2;
		}
	}
	
	/**
	 * Widens one side of the level so it matches the screen aspect. A 1280×720 level on an 800×600
	 * screen gives 1280×960; equal aspects return the input unchanged.
	 */
	private static float[] getWHView(float w, float h){
		float[] ret = {w,h};
		
		float totalW = Gdx.graphics.getWidth();
		float totalH = Gdx.graphics.getHeight();
		
		if(w/h > totalW/totalH){
			ret[0] = w;
			ret[1] = w * totalH/totalW;
		}else if(w/h < totalW/totalH){
			ret[0] = h * totalW/totalH;
			ret[1] = h;
		}
		
		return ret;
	}
	
	/**
	 * 0 = menor area visivel, 1 = maior area visivel
	 * @param zoomLevel
	 */
	public static void setZoom(float zoomLevel){
		float aux = 1 - SIZES.VIEW_MIN_W_PERCENT.size;
		// Linear from the minimum fraction at 0 to 1 at 1: fraction 0.125 and zoom 0.5 give
		// 0.5625. Both sides are scaled by it, so the aspect is kept.
		float f = SIZES.VIEW_MIN_W_PERCENT.size + zoomLevel * aux;
		
		movingCamera.viewportWidth = SIZES.VIEW_MAX_W.size * f;
		movingCamera.viewportHeight = SIZES.VIEW_MAX_H.size * f;
		
		updateLimites();
		moveCamera(movingCamera.position.x, movingCamera.position.y);
	}
	
	public static int getMinCameraMetrosParaPixel(float w){
		// Converts world width w into static-camera units at full zoom-in. With a minimum visible
		// width of 160 and a static width of 800, w = 40 gives 200.
		return (int) (w / (SIZES.VIEW_MAX_W.size*SIZES.VIEW_MIN_W_PERCENT.size) * staticCamera.viewportWidth);
	}

	public static void setZoomCoef(float f) {
		movingCamera.viewportWidth = movingCamera.viewportWidth*f;
		movingCamera.viewportHeight = movingCamera.viewportHeight*f;
		
		// On either bound both sides are reset from the maximum view, which restores the exact
		// aspect that repeated multiplication may drift from.
		if(movingCamera.viewportWidth > SIZES.VIEW_MAX_W.size){
			movingCamera.viewportWidth = SIZES.VIEW_MAX_W.size;
			movingCamera.viewportHeight = SIZES.VIEW_MAX_H.size;
		}else if(movingCamera.viewportWidth < SIZES.VIEW_MAX_W.size*SIZES.VIEW_MIN_W_PERCENT.size){
			movingCamera.viewportWidth = SIZES.VIEW_MAX_W.size*SIZES.VIEW_MIN_W_PERCENT.size;
			movingCamera.viewportHeight = SIZES.VIEW_MAX_H.size*SIZES.VIEW_MIN_W_PERCENT.size;
		}
		
		updateLimites();
		moveCamera(movingCamera.position.x, movingCamera.position.y);
		
	}
	
	/**
	 * Este metodo move a camera mas so ate as bordas do mapa
	 * @param newX
	 * @param newY
	 */
	public static void moveCamera(float newX,float newY){
		float x;
		// The left check comes first, so it wins if both edges overflow. When the viewport covers
		// the level, the limits are the centre ± half the viewport, and both branches pin x to
		// levelW/2.
		if(newX - movingCamera.viewportWidth/2<limiteCameraWEsquerda){//limite pela esquerda
			x = limiteCameraWEsquerda + movingCamera.viewportWidth/2;
		}else{
			if(newX+movingCamera.viewportWidth/2>=limiteCameraWDireita){//limite pela direita
				x = limiteCameraWDireita - movingCamera.viewportWidth/2;
			}else{
				x = newX;
			}
		}
		
		float y;
		if(newY - movingCamera.viewportHeight/2<limiteCameraHSuperior){//limite por cima
			y = limiteCameraHSuperior + movingCamera.viewportHeight/2;
		}else{
			if(newY+movingCamera.viewportHeight/2>=limiteCameraHInferior){//limite por baixo
				y = limiteCameraHInferior - movingCamera.viewportHeight/2;
			}else{
				y = newY;
			}
		}
		
		movingCamera.position.set(x,y,movingCamera.position.z);
	}
}
