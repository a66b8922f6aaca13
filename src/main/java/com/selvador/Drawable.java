/*
 * Base class for everything rendered through the shared static Drawer. It keeps the sprite frames
 * built from a texture region id, an animation clock, and the alpha, z and type that the Drawer
 * uses to pick a list and an order. setDrawer must run before addToDrawer, which builds the frames
 * and then registers the object; remove unregisters it. While initTime is not -1, update picks the
 * frame from Level.getVariacao and removes the object once a finite duration has passed. draw
 * copies the shape's position, size and angle onto the current sprite before drawing it.
 */
package com.selvador;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import resourceManagement.MyTextureRegions;

public abstract class Drawable extends SimpleShape{

	protected Sprite[] sprites;//TODO quando poder vetor generico, tirar isso
	protected int indiceAtual = 0;

	public int[] idCache;
	public boolean show = true;
	public long initTime = -1;
	public float alpha = 1;
	public boolean isRemoved = true;
	public DRAWABLE_TYPE drawableType;

	public float frameDuration;
	public float duration;
	public float z;
	public boolean updateOnPause;

	protected static Drawer drawer;

	/**
	 * Drawer lists are kept in decreasing z, so a higher z is drawn earlier and lies underneath.
	 * For example, Z_SHADOW (-4900) is drawn before Z_FLYING_CREATURE (-5000).
	 */
	public final static float Z_FLYING_CREATURE = -5000;

	public final static float Z_SHADOW = -4900;

	public final static float Z_SHOT = -1;

	public final static float Z_GROUND_SHOT = 9990;

	public final static float Z_ENTRENCE  = -5001;

	public static final float Z_BACK_GROUND = 10000;

	public static final float Z_WORD_PANELS = -12000;

	public static final float Z_WORDS_PANEL_FIM = -14000;

	public static final float Z_PANEL_FIM = -13000;

	public static final float Z_PANELS = -11000;

	public static final float Z_PANEL_MUNU_TORRE = -11010;

	public static final float Z_INTERFACE = -9000;

	public static final float Z_INTERFACE_WORDS = -10000;

	/**
	 * As a duration, this value stops update from ever removing the drawable. The constructors
	 * default duration to -1, which is the same value.
	 */
	public static final int INFINITO = -1;



	protected MyTextureRegions.TEXTURE_REGION_ID idTexture;


	public Drawable(DRAWABLE_TYPE type, float x, float y, float z, float w, float h){

		super(x, y, w, h);
		drawableType = type;
		frameDuration = -1;
		duration = -1;
		initTime = -1; 
		this.z = z;
		updateOnPause = false; 

	}


	public Drawable(DRAWABLE_TYPE type, float x, float y, float z, float w, float h, MyTextureRegions.TEXTURE_REGION_ID id){

		super(x, y, w, h);
		drawableType = type;
		frameDuration = -1;
		duration = -1;
		initTime = -1; 
		idTexture = id;
		this.z = z;
		updateOnPause = false; 

	}


	public MyTextureRegions.TEXTURE_REGION_ID getIdTexture() {
		return idTexture;
	}






	public void start(){
		if(initTime == -1){
			start(frameDuration, INFINITO);
		}


	}

	/**
	 * Ignored while already running. stop or remove must clear initTime before a restart can take
	 * new timings.
	 */
	public void start(float frameDuration,float tempoTotal){
		if(initTime == -1){
			this.frameDuration = frameDuration;
			duration = tempoTotal;
			initTime = Level.getNanoTime();
			indiceAtual = 0;
			show = true;
		}

	}

	public boolean is_started(){
		return initTime != -1;
	}

	/**
	 * Hides the drawable and halts its animation, but leaves it registered with the drawer.
	 */
	public void stop(){
		frameDuration = -1;
		duration = -1;
		initTime = -1; 
		show = false;
	}

	public static void setDrawer(Drawer drawerNovo){
		drawer = drawerNovo;
	}
	/**
	 * 
	 * @param ini indice inicial (inclusivo)
	 * @param size tamanho desejado
	 */
	protected Sprite[] copySprites(int ini, int size, Sprite[] sprites){
		Sprite[] ret = new Sprite[size];//TODO(qdo puder, botar generics em 'Sprite[] sprites')
		// ini + size must not exceed sprites.length, or the loop throws
		// ArrayIndexOutOfBoundsException.
		for(int i = ini; i < size + ini; i++){
			ret[i - ini] = (sprites[i]);

		}
		return ret;
	}

	public Sprite[] setSequence(MyTextureRegions.TEXTURE_REGION_ID regionId){

		return setSequence(regionId, w,h);
	}





	public Sprite[] setSequence(MyTextureRegions.TEXTURE_REGION_ID regionId, float w, float h){
		TextureRegion[] tx;
		Sprite ret[];
		if(regionId == null){
			ret = null;
		}else{

			tx = regionId.getTextureRegion();


			ret = new Sprite[tx.length];
			for(int i = 0; i < tx.length; i++){
				ret[i] = MySprite.initSprite( tx[i], x,y,w,h);
			}

		}
		return ret;

	}



	public void setFrames(){
		sprites = setSequence(idTexture);
		indiceAtual = 0;
	}

	public void update(){
		if(initTime != -1){
			float variacao = Level.getVariacao(initTime);
			if(duration != INFINITO && variacao > duration){
				remove();
			}else{
				// A frameDuration of 0.25 and a variacao of 1.1 give frame 4, which wraps to 1
				// with three sprites.
				indiceAtual = (int)(variacao / frameDuration);
				indiceAtual =(indiceAtual) % sprites.length;
			}


		}
	}

	public void addToDrawer(){
		// The frames must exist before drawer.add, because for cached types the Drawer reads the
		// first sprite and writes idCache[0].
		setFrames();
		if(sprites !=null)
			idCache = new int[sprites.length];

		drawer.add(this);
		isRemoved = false;
	}


	public void remove(){
		drawer.remove(this);
		initTime = -1;

		isRemoved = true;
	}



	public Sprite[] getSprites() {
		return sprites;
	}

	public void draw(SpriteBatch batch){
		if(sprites[indiceAtual].getX() != x || sprites[indiceAtual].getY() != y){
			sprites[indiceAtual].setPosition(x, y);
		}

		if(sprites[indiceAtual].getWidth() != w || sprites[indiceAtual].getHeight() != h){
			sprites[indiceAtual].setSize(w, h);
			// Putting the origin at the centre makes the rotation below turn the sprite about its
			// middle.
			sprites[indiceAtual].setOrigin(w/2, h/2);
		}
		if(sprites[indiceAtual].getRotation() != getAngle()){
			sprites[indiceAtual].setRotation(getAngle());
		}

		if(alpha == 1){
			sprites[indiceAtual].draw(batch);
		}else{
			sprites[indiceAtual].draw(batch,alpha);
		}
	}

	/**
	 * Selects the Drawer list. BACK_GROUND and INTERFACE_CACHE are compiled into the SpriteCache.
	 * Both interface batch types are drawn with the interface camera, the non-drawable one with
	 * blending off. ELEMENT_BATCH is sorted by z when inserted, and VARIABLE_Z_BATCH is re-sorted
	 * every frame.
	 */
	public enum DRAWABLE_TYPE{ VARIABLE_Z_BATCH, ELEMENT_BATCH, INTERFACE_CACHE, 
		INTERFACE_BATCH ,INTERFACE_NON_DRAWABLE_BATCH,
		BACK_GROUND;
	}




}
