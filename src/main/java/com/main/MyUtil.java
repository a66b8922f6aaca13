/*
 * Static helpers for time conversion and random indices. Also converts between screen pixels,
 * percentages of a camera's viewport and world units, with small geometry and string utilities.
 */
package com.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;

public class MyUtil {
	public static float TIMES_NANO = 0.000000001f;
	public static float NANO_SEGUNDO = 1000000000;
	public static float nanoToSeconds(float f){
		return f * TIMES_NANO;
	}
    /**
     * Returns an index in 0..size-1. For example, size 4 splits 0..100 into steps of 25, so 60
     * gives 2; the clamp covers rounding at the top. Size 0 returns -1.
     */
    public static int random(int size){
        double aux = Math.random()*100;
        int ret = (int)(aux/(100f/size));
        if(ret >= size)
            ret = size - 1;
        return ret;
    }
    /**
     * The int cast saturates, so inputs above about 2.147 seconds give Integer.MAX_VALUE.
     */
    public static int secondsToNano(float f){
    	return (int)(f/TIMES_NANO);
    }
    public static float cameraToCamera(float m, Camera c1, Camera c2){
    	return (m * c2.viewportWidth) /c1.viewportWidth;
    }
    /**
     * Keeps the point's offset from c1's position, scaled by the viewport ratios, around c2's
     * position.
     */
    public static Vector2 cameraToCamera(Vector2 p, Camera c1, Camera c2){
    	Vector2 ret = new Vector2(0,0);
    	ret.x = ((p.x - c1.position.x) * c2.viewportWidth/c1.viewportWidth) + c2.position.x;
    	ret.y = ((p.y - c1.position.y) * c2.viewportHeight/c1.viewportHeight) + c2.position.y;
    	return ret;
    }
    public static int metersToPixel(float m, Camera camera){
    	return (int)((Gdx.graphics.getHeight() * m) / camera.viewportHeight);
    }
    /**
     * Scales by screen height over width; for example, 50 on a 1280x720 screen gives 28.125.
     */
    public static float hToW100(float f){
    	return (Gdx.graphics.getHeight() * f)/Gdx.graphics.getWidth();
    }
    /**
     * p is a percentage: 50 with a viewport height of 10 gives 5.
     */
    public static float f100ToMetrosH(float p, Camera camera){
    	return (p * camera.viewportHeight)/100f;
    }
    public static float f100ToMetrosW(float p, Camera camera){
    	return (p * camera.viewportWidth)/100f;
    }
    public static Vector2 f100ToMetros(float x, float y, Camera camera){
    	return new Vector2(f100ToMetrosW(x, camera), f100ToMetrosH(y,camera));
    }
    public static float pixelToMetros(int p, Camera camera){
    	return (p * camera.viewportHeight)/(float)Gdx.graphics.getHeight();
    }
    /**
     * Starts at the viewport's bottom edge, half its height below the camera position.
     */
    public static float pixelToMetrosCoordenadaY(int p, Camera camera){
    	return (camera.position.y - camera.viewportHeight/2.0f) + (p * camera.viewportHeight)/(float)Gdx.graphics.getHeight();
    }
    public static float pixelToMetrosCoordenadaX(int p, Camera camera){
    	return (camera.position.x - camera.viewportWidth/2.0f) + (p * camera.viewportWidth)/(float)Gdx.graphics.getWidth();
    }
    /**
     * y is flipped against the screen height, turning a top-down screen coordinate into a
     * bottom-up one.
     */
    public static Vector2 pixelToMetros(int x, int y, Camera camera){
    	int aux = Gdx.graphics.getHeight() - y;
    	return new Vector2(pixelToMetrosCoordenadaX(x,camera), pixelToMetrosCoordenadaY(aux, camera));
    }
    public static float getDistanciaEntrePontos(float x1, float y1, float x2, float y2){
    	double ret = Math.sqrt(Math.pow((y2 - y1),2) + Math.pow((x2 - x1),2));
    	return (float)ret;
    }
    
    public static float getCatetoAdjacente(float angle, float modulo){
    	double cos = Math.cos(angle);
    	return (float)(modulo * cos);
    }
    /**
     * Left-pads with zeros: ("7", 3) gives "007"; longer strings are unchanged.
     */
    public static String zerosNaFrente(String str, int sizeTotal){
    	int aux = sizeTotal - str.length();
    	for(int i = 0; i < aux; i++)
    		str = "0" + str;
    	return str;
    }
    
    /**
     * Rotates counterclockwise by angle radians about center, in y-up coordinates.
     */
    public static Vector2 rotate(Vector2 point,Vector2 center,float angle){
    	Vector2 aux = new Vector2(point.x - center.x, point.y - center.y);
    	float newX = (float) (aux.x * Math.cos(angle) - aux.y * Math.sin(angle));
    	float newY = (float) (aux.x * Math.sin(angle) + aux.y * Math.cos(angle));

    	return new Vector2(center.x + newX, center.y + newY);
    }
    
}
