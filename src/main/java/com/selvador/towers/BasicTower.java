package com.selvador.towers;

import com.selvador.Drawable;
import com.selvador.DrawableElement;
import com.selvador.Level;

import resourceManagement.MyTextureRegions;

/**
 * Base class of towers. Binds itself to its tile, and most getters are do-nothing defaults.
 */
public class BasicTower extends DrawableElement {
	protected static final int N_FRAMES = 7;
	protected static final float DURATION_GREEK = 0.5f;
	/**
	 * 0.5 / 7 gives about 0.071 s per frame.
	 */
	protected static final float FRAME_DURATION_GREEK = DURATION_GREEK / N_FRAMES;
	public Level.Tile tile;
	public TOWER_TYPE towerType;
	private int sellingPrice = 0;
	
	
	public int xpIni = 0;

	public enum TOWER_ATTRIBUTE {
		DAMAGE, CADENCIA, GOLD, RANGE, EXPLOSION_AREA, XP_NEXT_LEVEL;
	}

	/**
	 * Creates a new BasicTower.
	 * 
	 * @type: Tower type. pictureScale: scale of the final tower size to 10x10
	 *        tile size. id: identifying the texture region atlas. t: tile the
	 *        tower stands on. addToDrawer: Indicates that this element will also
	 *        be added in the Batch drawer z: indicates drawing priority in the
	 *        batch drawer.
	 */
	public BasicTower(TOWER_TYPE type, Level.Tile t, float pictureScale, MyTextureRegions.TEXTURE_REGION_ID id) {
		// The draw priority is the tile's bottom edge (center.y - 5). This constructor always adds
		// itself to the drawer. The desvioY constructor never does.
		super(Drawable.DRAWABLE_TYPE.ELEMENT_BATCH,DrawableElement.ELEMENT_TYPE.TOWER,0, 0,t.center.y -5,  0, 0,  id);
		init(type,pictureScale,t,id,0);
		idTexture = id;
		addToDrawer();
		
		addElement();
	}
	
	
	public BasicTower(TOWER_TYPE type, Level.Tile t, float pictureScale, MyTextureRegions.TEXTURE_REGION_ID id, float desvioY) {
		super(Drawable.DRAWABLE_TYPE.ELEMENT_BATCH,DrawableElement.ELEMENT_TYPE.TOWER,0, 0,t.center.y - 5 + desvioY,  0, 0,id);
		init(type,pictureScale,t,id,desvioY);
		idTexture = id;
		addElement();
	}
	
	public BasicTower(TOWER_TYPE type, Level.Tile t, float pictureScale, MyTextureRegions.TEXTURE_REGION_ID id,boolean addToDrawer,  float z){
		super(Drawable.DRAWABLE_TYPE.ELEMENT_BATCH,DrawableElement.ELEMENT_TYPE.TOWER,0, 0,z,  0, 0,id);
		init(type,pictureScale,t,id,0);
		if(addToDrawer)
			addToDrawer();	
		addElement();

	}
	
	private void init(TOWER_TYPE type,float pictureScale,Level.Tile t,MyTextureRegions.TEXTURE_REGION_ID id, float desvioY){
		// Only the first region of the texture sets the proportions.
		float[] v = { id.getTextureRegion()[0].getRegionWidth(),
				id.getTextureRegion()[0].getRegionHeight() };
		// The height keeps the texture aspect at a width of 10. For example, a 20x30 region gives
		// h = 15.
		float h = ((10 * v[1]) / v[0]);
		// Centred horizontally on the tile. With pictureScale 1.5 the width is 15 and x is
		// center.x - 7.5. The bottom sits 3 above the tile's lower edge, plus desvioY.
		setRectangle(t.center.x - 5 - (((pictureScale-1) * 10) / 2), t.center.y - 5
				+ desvioY + 3, 10 * pictureScale, h * pictureScale);
		setTile(t);
		towerType=type;
		
	}
	
	public float getXP() {
		// does nothing for most towers
		return 0;
	}
	
	public boolean verifyCostUpgrade(int indiceUpgrade) {
		//does nothing for most towers
		return false;
	}
	
	public void addXP(float xp)
	{
		return;
	}
	
	public void turnOnRangeAura(){
		return;
	}
	
	public void turnOffRangeAura(){
		return;
	}
	
	public boolean getActivated(){
		return false;
	}
	
	public TOWER_TYPE[] getUpgrades(){
		return null;
	}
	
	public boolean needsTrainement(){
		return false;
	}
	
	/** Returns the cost to train a tower or -1 if no trainement is needed. */
	public float getTrainCost(){
		return -1;
	}
	
	/** Returns whether a tower can be upgraded. */
	public boolean canBeUpgraded() {
		return false; // does nothing for most towers
	}
	
	public boolean hasGoldToTrain() {
		return false; // does nothing for most towers
	}
	
	public void setSellingPrice(int sp){
		this.sellingPrice=sp;
	}
	
	public int getSellingPrice(){
		return this.sellingPrice;
	}
	
	public void setTile(Level.Tile t) {
		// The tower and tile point at each other. remove() clears the tile side.
		tile = t;
		t.tower = this;
	}
	
	public Level.Tile getTile(){
		return tile;	
	}
	
	@Override
	public void remove(){
		super.remove();
		// Frees the tile on removal even though setTile never marks it occupied.
		tile.tower=null;
		tile.occupied=false;
			
	}

	@Override
	public void move() {
		
		
	}
	

}
