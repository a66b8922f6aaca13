/*
 * Keeps every registered Drawable and renders them each frame. draw first updates them, then
 * clears the screen, draws the cached background and the world elements with the moving camera,
 * and finally draws the interface caches and batch with the interface camera. add places each
 * drawable in a list by its DRAWABLE_TYPE; interface and element lists are kept in decreasing z,
 * and creatures are re-sorted every frame. The SpriteBatch and SpriteCache are static and shared
 * by every Drawer; each constructor recreates them and dispose nulls them, after which draw does
 * nothing.
 */
package com.selvador;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteCache;

import java.util.Vector;

public class Drawer {



	protected static SpriteBatch spriteBatch = null;
	protected static SpriteCache spriteCache = null;
	Drawable backGround;

	/**
	 * transparentBatch holds ELEMENT_BATCH drawables, braviVikBatch holds both interface batch
	 * types, braviVikCache holds INTERFACE_CACHE and creatures holds VARIABLE_Z_BATCH. drawables
	 * holds every added one and drives the updates.
	 */
	Vector<Drawable> transparentBatch = new Vector<Drawable>();
	Vector<Drawable> braviVikBatch = new Vector<Drawable>();
	Vector<Drawable> braviVikCache = new Vector<Drawable>();
	Vector<Drawable> creatures = new Vector<Drawable>();

	Vector<Drawable> drawables = new Vector<Drawable>();

	private OrthographicCamera interfaceCamera;
	private OrthographicCamera camera;

	public Drawer(OrthographicCamera camera, OrthographicCamera interfaceCamera){
		this.interfaceCamera = interfaceCamera;
		this.camera= camera;
		spriteBatch = new SpriteBatch(200);
		spriteCache = new SpriteCache();
	}

	public OrthographicCamera getMovingCamera(){return camera;}


	public void add(Drawable d){
		drawables.add(d);
		// The background is compiled once into the SpriteCache from its first sprite and kept as
		// the single backGround, so adding another replaces it. drawBackGround dereferences it, so
		// draw needs one to have been added.
		if(d.drawableType == Drawable.DRAWABLE_TYPE.BACK_GROUND){
			spriteCache.beginCache();
			backGround = d;
			spriteCache.add(d.getSprites()[0]);
			d.idCache[0] = spriteCache.endCache();

			backGround = d;



		}else if(d.drawableType == Drawable.DRAWABLE_TYPE.INTERFACE_CACHE){
			spriteCache.beginCache();
			spriteCache.add(d.getSprites()[0]);
			d.idCache[0] = spriteCache.endCache();
			addOrdenadoZ(braviVikCache,d,0);
		}else if(d.drawableType == Drawable.DRAWABLE_TYPE.INTERFACE_BATCH
				|| d.drawableType == Drawable.DRAWABLE_TYPE.INTERFACE_NON_DRAWABLE_BATCH){
			addOrdenadoZ(braviVikBatch,d,0);
		}
		else if(d.drawableType == Drawable.DRAWABLE_TYPE.ELEMENT_BATCH ){
			addOrdenadoZ(transparentBatch,d, 0);
		}else if(d.drawableType == Drawable.DRAWABLE_TYPE.VARIABLE_Z_BATCH ){
			// Appended unsorted; ordenaCreatures orders them by z before each draw.
			creatures.add(d);
		}
	}

	// inserts d keeping the vector ordered by decreasing z
	private void addOrdenadoZ(Vector<Drawable> v,Drawable d,int ini) {
		float z = d.z;

		boolean inseriu = false;
		for(int i = ini; i < v.size(); i++){//TODO ordenar por merge sort
			// The new drawable goes before the first entry with a smaller z, so ties land after
			// existing entries. Adding 3 to [5,3,1] gives [5,3,3,1], with the new one third.
			if(z > v.get(i).z){
				v.add(i, d);
				inseriu = true;
				break;
			}
		}
		if(!inseriu){
			v.add(d);
		}

	}

	public void remove(Drawable d){
		drawables.remove(d);
		if(d.drawableType == Drawable.DRAWABLE_TYPE.INTERFACE_CACHE){
			braviVikCache.remove(d);
		}
		else if(d.drawableType == Drawable.DRAWABLE_TYPE.INTERFACE_BATCH
				|| d.drawableType == Drawable.DRAWABLE_TYPE.INTERFACE_NON_DRAWABLE_BATCH){
			braviVikBatch.remove(d);
		}
		else if(d.drawableType == Drawable.DRAWABLE_TYPE.ELEMENT_BATCH){
			transparentBatch.remove(d);
		}
		else if(d.drawableType == Drawable.DRAWABLE_TYPE.VARIABLE_Z_BATCH){
			creatures.remove(d);
		}

	}




	public void removeAll(){

		// Replaces every list. backGround and the compiled SpriteCache entries are left as they
		// are.
		drawables = new Vector<Drawable>();
		braviVikBatch = new Vector<Drawable>();
		braviVikCache = new Vector<Drawable>();
		transparentBatch = new Vector<Drawable>();
		creatures = new Vector<Drawable>();

	}




	private void drawBackGround(SpriteBatch s){

		spriteCache.getProjectionMatrix().set(camera.combined);
		spriteCache.begin();

		// Blending is off while the opaque background is drawn and is turned back on for
		// everything drawn after it.
		Gdx.gl.glDisable(GL20.GL_BLEND);
		spriteCache.draw(backGround.idCache[0]);
		Gdx.gl.glEnable(GL20.GL_BLEND);
		spriteCache.end();

	}

	private void drawInterfaceCaches(){

		// Skips begin and end entirely when there are no caches or the only one is hidden.
		if(!(braviVikCache.size() == 1 && !braviVikCache.get(0).show || braviVikCache.size() < 1)){

			spriteCache.getProjectionMatrix().set(interfaceCamera.combined);
			spriteCache.begin();
			Gdx.gl.glDisable(GL20.GL_BLEND);
			for(int i = 0; i < braviVikCache.size() ; i++){
				if(braviVikCache.get(i).show){
					spriteCache.draw(braviVikCache.get(i).idCache[0]);
				}
			}
			Gdx.gl.glEnable(GL20.GL_BLEND);
			spriteCache.end();
		}

	}	




	public void draw(boolean paused){

		if(spriteBatch != null){

			updateDrawables(paused);





			// The visible bounds are the camera centre plus or minus half the viewport: x 400 with
			// width 800 gives 0 to 800. The interface bounds below follow the same rule.
			float xmenos = camera.position.x - camera.viewportWidth/2;
			float xmais = camera.position.x + camera.viewportWidth/2;
			float ymenos = camera.position.y - camera.viewportHeight/2;
			float ymais = camera.position.y + camera.viewportHeight/2;


			float xmenos2 = interfaceCamera.position.x - interfaceCamera.viewportWidth/2;
			float xmais2 = interfaceCamera.position.x + interfaceCamera.viewportWidth/2;
			float ymenos2 = interfaceCamera.position.y - interfaceCamera.viewportHeight/2;
			float ymais2 = interfaceCamera.position.y + interfaceCamera.viewportHeight/2;

			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);//apagando a tela


			camera.update();
			drawBackGround(spriteBatch);
			Gdx.gl.glEnable(GL20.GL_BLEND);
			spriteBatch.setProjectionMatrix(camera.combined);
			spriteBatch.begin();
			drawElements(xmenos,xmais,ymenos,ymais);
			spriteBatch.end();



			interfaceCamera.update();

			spriteBatch.setProjectionMatrix(interfaceCamera.combined);
			drawInterfaceCaches();
			spriteBatch.begin();
			drawBatch(braviVikBatch, xmenos2,xmais2, ymenos2, ymais2);
			spriteBatch.end();




			if(spriteBatch.renderCalls > 10){

				spriteBatch.renderCalls = 2;

			}
		}


	}

	private void drawElements(float xmenos, float xmais, float ymenos,
			float ymais) {
		int aux = 0;
		// Creatures and elements are two decreasing-z lists merged during drawing. Before each
		// element, every creature with a larger z is drawn, and any leftover creatures come last.
		// Elements at z 100 and 0 with creatures at 50 and -10 are drawn in the order 100, 50, 0,
		// -10.
		ordenaCreatures();
		for(int i = 0; i < transparentBatch.size(); i++){
			aux = drawCreaturesZ(xmenos,xmais,ymenos,ymais, aux,transparentBatch.get(i).z);
			if(transparentBatch.get(i).is_contained(xmenos, xmais, ymenos, ymais)){
				if(transparentBatch.get(i).show){
					transparentBatch.get(i).draw(spriteBatch);
				}
			}
		}
		drawCreatures(xmenos, xmais, ymenos, ymais, aux);
	}

	private void drawCreatures(float xmenos, float xmais, float ymenos,
			float ymais, int i) {
		for(; i < creatures.size() ; i++){
			if(creatures.get(i).is_contained(xmenos, xmais, ymenos, ymais)){
				if(creatures.get(i).show){
					creatures.get(i).draw(spriteBatch);
				}
			}
		}
	}

	private int drawCreaturesZ(float xmenos, float xmais, float ymenos,
			float ymais, int i,float z) {
		for(; i < creatures.size() && creatures.get(i).z > z ; i++){
			if(creatures.get(i).is_contained(xmenos, xmais, ymenos, ymais)){
				if(creatures.get(i).show){
					creatures.get(i).draw(spriteBatch);
				}
			}
		}
		// Returns the index of the first creature not drawn, so the next call continues from
		// there.
		return i;
	}

	private void ordenaCreatures() {
		Vector<Drawable> aux = creatures;
		creatures = new Vector<Drawable>();
		for(int i = 0; i < aux.size(); i++){
			addOrdenadoZ(creatures, aux.get(i),0);
		}

	}


	private void drawBatch(Vector<Drawable> v,float xmenos, float xmais, float ymenos, float ymais){
		boolean entrou = false;
		for(int i = 0; i < v.size() ; i++){
			if(v.get(i).is_contained(xmenos, xmais, ymenos, ymais)){
				if(v.get(i).show){
					// Blending is disabled only for this entry's draw and restored right after it.
					if(v.get(i).drawableType == Drawable.DRAWABLE_TYPE.INTERFACE_NON_DRAWABLE_BATCH){
						spriteBatch.disableBlending();
						entrou = true;
					}
					v.get(i).draw(spriteBatch);
					if(entrou){
						spriteBatch.enableBlending();
						entrou = false;
					}


				}
			}
		}
	}




	/**
	 * While paused, only drawables flagged updateOnPause advance. When an update removes the
	 * current drawable, the index is visited again, so the one shifted into it is not skipped.
	 */
	private void updateDrawables(boolean paused) {
		for(int i = 0; i < drawables.size() ; i++){
			Drawable d = drawables.get(i);
			if(paused){
				if(drawables.get(i).updateOnPause){
					drawables.get(i).update();
				}
			}else{
				drawables.get(i).update();
			}
			// The size check covers removal of the last entry, where nothing shifts into its
			// place.
			if(i < drawables.size() && drawables.get(i) != d){
				i--;
			}
		}
	}




	public void dispose(){
		// Because the batch and cache are static, nulling them makes draw skip rendering for every
		// Drawer until a new one is constructed.
		if(spriteCache != null){
			spriteCache.dispose();
			spriteCache = null;
		}
		if(spriteBatch != null){
			spriteBatch.dispose();
			spriteBatch = null;
		}
	}

}
