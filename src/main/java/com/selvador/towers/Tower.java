/*
 * Runs a tower on one level tile: it copies its stats from a TOWER_TYPE, adds weights to the
 * surrounding tiles of level.tiledMap while it stands, and on each move picks a target and fires
 * at the rate set by cadencia. Every constructor calls init, which builds the icon and wall
 * sprites and adds the tile weights. remove takes the same weights away, so range and level_tower
 * must not change between the two calls. XP drives the upgrade icons through setUpgradeIcon. train
 * buys the rest of the XP for the current level, and upgrade replaces this tower with one from
 * Towers.getTower, carrying over XP and selling price.
 */
package com.selvador.towers;

import com.badlogic.gdx.math.Vector2;
import com.selvador.Drawable;
import com.selvador.General;
import com.selvador.Level;
import com.selvador.MySprite;
import com.selvador.creatures.Creature;
import com.selvador.effects.EffectInstance;
import com.selvador.shots.Shots;
import com.main.MyUtil;

import java.util.Vector;

import resourceManagement.MyTextureRegions;

public class Tower extends BasicTower {

	/**
	 * Scales the tile weights: each tile gets (level_tower+1) times its distance modifier. init
	 * copies it from td.level.
	 */
	protected int					level_tower;
    /**
     * verificaCadencia waits 1/cadencia between shots, in the units of Level.getVariacao. xp grows
     * only through addXP and train.
     */
    public float range, damage,
                cadencia, xp;
    public float cost;																				
    public TOWER_TYPE td;
    public Vector<EffectInstance> effects;
    /**
     * A null or empty array makes isMaxLevel true. setUpgradeIcon looks only at index 0.
     */
    TOWER_TYPE[] upgrades;
    protected General.CIVILIZATIONS civ;
    public Level.CREATURES_MOVEMENT targetType;
    /**
     * changeActivated flips this flag; while it is false, move neither targets nor fires.
     */
    protected boolean activated;
    protected Shots.SHOT shotType;
    MySprite rangeAura;
    protected MySprite upIcon, upIconRed, desenhoWall;
    
    protected Vector2 shotPosition;
    /**
     * Kept across move calls, so the tower stays on one creature until that creature dies or
     * leaves range.
     */
    protected Creature currentTarget;

    
    public Tower(Level.Tile t, TOWER_TYPE td) {
		super(td, t, td.scale, td.txId);
		init(td);
	}
    
    
    public Tower(Level.Tile t, TOWER_TYPE td, Vector2 p, float frameDuration) {
		super(td, t, td.scale, td.txId);
		this.frameDuration = frameDuration;
		init(td);
		// p is a fraction of the sprite size, measured from its lower-left corner. p=(0.5,0.5)
		// lands on the tile center and p=(0,0) on the center minus (w/2,h/2). This must come after
		// init, because init creates shotPosition.
		shotPosition.x = p.x*this.w + t.center.x - this.w/2;
	    shotPosition.y = p.y*this.h + t.center.y - this.h/2;
	    start();
	}
    
    public Tower(Level.Tile t, TOWER_TYPE td, Vector2 p) {
		super(td, t, td.scale, td.txId);
		init(td);
		shotPosition.x = p.x*this.w + t.center.x - this.w/2;
	    shotPosition.y = p.y*this.h + t.center.y - this.h/2;
	}
	
	public Tower(Level.Tile t, TOWER_TYPE td, boolean addToDrawer, float z) {
		super(td, t, td.scale, td.txId, addToDrawer, z);
		init(td);
	}

    
    public Vector2 getTileCenter(){
    	return tile.center;
    }

    @Override
    public void turnOnRangeAura(){
    	// Sized range*2 and placed at the center minus range, so the aura is centered on the tile.
    	// The range at the first call is the one drawn, because later calls reuse the sprite.
    	if(this.rangeAura == null)
    		this.rangeAura = new MySprite(MyTextureRegions.getTextureRange(this.range, td.minRange, false, false), Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, this.tile.center.x-this.range, this.tile.center.y-this.range, 9990f, this.range*2);
    	rangeAura.show = true;
    }
    
    @Override
    public boolean verifyCostUpgrade(int indiceUpgrade){
    	// An index outside upgrades, or a null upgrades array, throws here.
    	return general.verifyCostUpgrade(upgrades[indiceUpgrade]);
    }
    
    @Override
    public void turnOffRangeAura(){
    	if(rangeAura != null)
    	rangeAura.show = false;
    }
    
    @Override
    public TOWER_TYPE[] getUpgrades(){
    	return upgrades;
    }


    public void init(TOWER_TYPE td){
    	this.td = td;
    	this.activated = true;
	    this.damage = td.dano;
	    this.shotType = td.shotType;
	    this.range = td.range;
	    this.cadencia = td.cadencia;
	    this.upgrades = td.upgrades;
	    this.cost = td.cost;
	    this.effects = td.effects;
	    this.civ = td.civ;
	    this.level_tower = td.level;
	    this.targetType = td.targetType;
	    
	    // new Vector2 takes its own copy of the center, so the constructors can move shotPosition
	    // without touching the vector returned by getCenter.
	    this.shotPosition = new Vector2(getCenter());
	    float hUp = 4;
	    // Both icons share one 4-unit square up and to the right of the tile center.
	    // setUpgradeIcon shows at most one of them.
	    this.upIconRed = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.ICONE_UP_RED, drawableType, tile.center.x + 5 - hUp, tile.center.y + 5 - hUp/2, hUp, hUp);
	    upIconRed.show = false;
	    this.upIcon = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.ICONE_UP, drawableType, tile.center.x + 5 - hUp, tile.center.y + 5 - hUp/2, hUp, hUp);
	    upIcon.show = false;
	    this.desenhoWall = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.WALL_TORRE, drawableType, tile.center.x - 5, tile.center.y - 5, (tile.center.y - 5) + 0.01f, 10);
	    
	    // This is paired with changeTilesValues(-1) in remove.
	    changeTilesValues(1);
    }
    
    @Override
    public float getXP(){
    	return this.xp;
    }
    
    public void changeActivated(){
    	this.activated = !activated;
    }
    
    /********************************************************************************************
     * 					GERENCIANDO TREINAMENTO! 
    ********************************************************************************************/
    @Override
    public float getTrainCost(){
    	// aux is the fraction of the way from xpIni to xpNextLevel. For example, with xpIni 100,
    	// xpNextLevel 200 and xp 150, aux is 0.5, and at level 1 the cost is 250-125=125.
    	float aux = (this.xp - (float)td.xpIni)/((float)td.xpNextLevel - (float)td.xpIni);
    	// Levels 0 to 3 have base costs 150, 250, 350 and 450. Any other level returns -1, which
    	// hasGoldToTrain treats as untrainable.
    	return td.level == 0 ? 
    			150 - (150 * aux) : td.level == 1 ? 
    			250 - (250 * aux) : td.level == 2 ? 
    			350 - (350 * aux) : td.level == 3 ? 
    			450 - (450 * aux) : -1;
    }
    
    @Override
    public boolean needsTrainement(){
    	return xp < td.xpNextLevel;
    }
    
    @Override
    public boolean hasGoldToTrain(){
    	float cost = getTrainCost();
    	return cost == -1 ? false : general.verifyGold(cost);
    }
    
    public void train(){
    	// The cost must be read while xp still has its old value. After xp is set to xpNextLevel,
    	// getTrainCost would return 0.
    	general.addGold(-getTrainCost());
    	
    	this.xp = td.xpNextLevel;
    	// xp already equals xpNextLevel, so this adds 0; its effect is to rerun setUpgradeIcon.
    	this.addXP(td.xpNextLevel - this.xp);
    }

    
    @Override
    public boolean getActivated(){
    	return this.activated;
    }
    
	/********************************************************************************************
     * 					SETANDO POSICAO DO CANHAO! 
    ********************************************************************************************/
	protected void setCannonPosition(Vector2 targetsPosition, Vector2 posit){}
	
	/********************************************************************************************
     * 					SETANDO CURRENT TARGET! 
    ********************************************************************************************/
	protected void registryAll(Vector<Creature> creatures){
		for(int i = 0; i < creatures.size(); i++)
			creatures.get(i).registry(this);
	}
    
	protected boolean selectTarget(Vector<Creature> creatures){
		Vector2 center = getTileCenter();
	    // Every creature passed in is registered with this tower on each call, whether or not it
	    // becomes the target.
	    registryAll(creatures);
	    	// The current target is kept while it is alive and within range of the tile center.
	    	// Otherwise it is cleared and a new one is chosen.
	    	if(currentTarget == null || !currentTarget.isAlive() || !currentTarget.is_inRange(center.x, center.y, range)){
	    		currentTarget = null;
	    		Vector<Creature> targets = new Vector<Creature>();
	    	  	for(int i = 0; i < creatures.size(); i++)
	    	    	if (creatures.get(i).is_inRange(center.x, center.y, range))
	    	    		if (creatures.get(i).isAlive())
	    	    			targets.add(creatures.get(i));
	    	  	
	    	  	if(targets.size() > 0){
	    	  		// The target is a random candidate, not the nearest one or the first.
	    	  		currentTarget = targets.get(MyUtil.random(targets.size()));
	    	  	}
	    	  	else
	    	  		return false;
	    	  	
	    	}
	    	// A true result guarantees currentTarget is non-null. When no creature qualifies, it
	    	// returns false and currentTarget stays null.
	    	return true;
	}
	
	/********************************************************************************************
     * 					VERIFICADORES
    ********************************************************************************************/
	public boolean isMaxLevel(){
		return this.upgrades == null || this.upgrades.length == 0 ? true : false;
	}
	/********************************************************************************************
     * 					UPGRADES E SUBSTITUCOES!
    ********************************************************************************************/
	public BasicTower upgrade(int indiceOpcao){
    	// If gold is short, this returns null and leaves the tower and the gold untouched.
    	float cost = general.getTowerCost(upgrades[indiceOpcao]);
    	if(general.gold < cost)
    		return null;
    	else{
    		general.addGold(-cost);
    		// remove clears this tower's sprites and tile weights before the replacement adds its
    		// own.
    		remove();
    		Tower ret = (Tower)Towers.getTower(tile, upgrades[indiceOpcao]);
    		// The new selling price is the old one plus half the new tower's cost. For example, 50
    		// + 120/2 = 110.
    		ret.setSellingPrice((int)(getSellingPrice() + ret.cost/2));
    		ret.addXP(xp);
        	return ret;
    	}
    }
    
	/********************************************************************************************
     * 					MANIPULACAO DOS VALORES DOS TILES DA TILED MAP!
    ********************************************************************************************/
    public void changeTilesValuesArea(int sinal){
      
      // qtdc is the tile radius, counting 10 units per tile and rounding the remainder up at 5.
      // For range 30, (30-5)/10 truncates to 2, and 25%10=5 raises it to 3.
      int qtdc = (int)((range-5f)/10f);
      if((range-5f)%10f >= 5f)
        qtdc++;
      int c = tile.c - qtdc, l = tile.l - qtdc;
      // The radius becomes a span centered on the tower. A radius of 3 gives 7 tiles, starting 3
      // before the tower's row or column.
      qtdc = qtdc*2 + 1;
      Level.Tile tiledMap[][] = level.tiledMap;
      
      for(int i = Math.max(l, 0); i < l+qtdc && i < tiledMap.length; i++){
    	  // Only the tower's column is walked here, and only its row below, so the tower's own
    	  // tile is changed twice.
    	  int towerLevel = (int)((this.level_tower+1)*sinal*getTileModifier(tiledMap[i][tile.c].center, tile.center));
    	  tiledMap[i][tile.c].value += towerLevel;
      }
      
      for(int i = Math.max(c, 0); i < c+qtdc && i < tiledMap[tile.l].length; i++){
    	  int towerLevel = (int)((this.level_tower+1)*sinal*getTileModifier(tiledMap[tile.l][i].center, tile.center));
    	  tiledMap[tile.l][i].value += towerLevel;
      }
    	
    	
    }
    
    public void changeTilesValues(int sinal){

      int qtdc = (int)((range-5f)/10f);
      if((range-5f)%10f >= 5f)
        qtdc++;
      int c = tile.c - qtdc, l = tile.l - qtdc;
      qtdc = qtdc*2 + 1;
      Level.Tile tiledMap[][] = level.tiledMap;
      
      for(int i = Math.max(l, 0); i < l+qtdc && i < tiledMap.length; i++)
        for(int j = Math.max(c, 0); j < c+qtdc && j < tiledMap[i].length; j++){
        	// The cast truncates toward zero, so (int)(0.5) and (int)(-0.5) are both 0. This keeps
        	// adding with +1 and removing with -1 balanced on every tile. For level_tower 0, a 0.5
        	// modifier adds nothing.
        	int towerLevel = (int)((this.level_tower+1)*sinal*getTileModifier(tiledMap[i][j].center, tile.center));
        	tiledMap[i][j].addValue(towerLevel);
        }
    }
    
    // 1: valor integral; 0.5: valor pela metade; 0: 0 de acrescimo
    protected float getTileModifier(Vector2 centerTile, Vector2 centerTower){
    	// The distance d from tile to tower sets a band factor: 2 when d < range-2.5, 1 when d <
    	// range, 0.5 when d < range+2.5, and 0 beyond. This factor is multiplied by the minRange
    	// modifier. For example, with range 30 and minRange 0, distances 20, 28, 31 and 35 give 2,
    	// 1, 0.5 and 0.
    	return MyUtil.getDistanciaEntrePontos(centerTile.x, centerTile.y, centerTower.x, centerTower.y) < this.range-2.5f ? 
    			2*getTileModifier(centerTile, centerTower, td.minRange) : MyUtil.getDistanciaEntrePontos(centerTile.x, centerTile.y, centerTower.x, centerTower.y) < this.range ? 
    					1*getTileModifier(centerTile, centerTower, td.minRange) : MyUtil.getDistanciaEntrePontos(centerTile.x, centerTile.y, centerTower.x, centerTower.y) < this.range+2.5f ? 
    							0.5f*getTileModifier(centerTile, centerTower, td.minRange) : 0;

    }
    
    protected float getTileModifier(Vector2 centerTile, Vector2 centerTower, float  minRange){
    	// minRange 0 returns 1. Otherwise the result is 0 inside minRange-2.5, 0.5 up to minRange,
    	// 1 up to minRange+2.5, and 0 from there on.
    	return minRange == 0 ? 1 : MyUtil.getDistanciaEntrePontos(centerTile.x, centerTile.y, centerTower.x, centerTower.y) < minRange-2.5f ? 0 : MyUtil.getDistanciaEntrePontos(centerTile.x, centerTile.y, centerTower.x, centerTower.y) < minRange ? 0.5f : MyUtil.getDistanciaEntrePontos(centerTile.x, centerTile.y, centerTower.x, centerTower.y) < minRange+2.5f ? 1f : 0;
    }
    /********************************************************************************************
     * 					UPGRADES   
    ********************************************************************************************/
    @Override
    public void update(){
    	super.update();
    	// Refreshing every frame keeps the icons in step with changes in gold, not only with XP
    	// changes.
    	setUpgradeIcon();
    }
    
    // verificar os valores de XP para poder upar
    protected void setUpgradeIcon(){
		if(!isMaxLevel()){
			// The XP threshold here comes from towerType, while needsTrainement and getXpNextLevel
			// read td. At max level the icons keep whatever state they last had.
			if(this.xp >= towerType.xpNextLevel){
				if(general.verifyCostUpgrade(upgrades[0])){
					upIcon.show = true; 
	    			upIconRed.show = false;
				}
				else{
					upIconRed.show = true;
					upIcon.show = false;
				}
			}
			else{
				upIcon.show = false;
				upIconRed.show = false;
			}
	    }
	}
    
    @Override
    public void addXP(float xpGained){
        xp += xpGained;
        setUpgradeIcon();
    }
    
    public int getXpNextLevel(){
    	return td.xpNextLevel;
    }

    @Override
    public boolean canBeUpgraded(){
    	// canBeUpgraded depends on setUpgradeIcon having run since the last change to xp or gold.
    	return (upIcon.show || upIconRed.show);
    }
    
	/********************************************************************************************
     * 					SETANDO POSICAO DO CANHAO! 
    ********************************************************************************************/
	protected float getCannonAngle(Vector2 targetsPosition, Vector2 posit){
		float xVar = targetsPosition.x - posit.x;
    	float yVar = targetsPosition.y - posit.y;
    	// atan returns an angle between -90 and 90 degrees, so a target on the left needs 180
    	// added. Float division gives ±Infinity when xVar is 0 (atan of ±90 degrees), and NaN when
    	// both differences are 0.
    	float angle = (float)Math.atan(yVar/xVar);
        // Consertando o angulo
        if(yVar < 0 && xVar < 0)
          	angle += Math.PI;
        else if(xVar < 0)
          	angle += Math.PI;
        // For example, a target at (-1,-1) relative to the tower gives atan(1)=45 degrees, plus
        // 180, for 225 degrees.
        return (float)(angle*(180.0/Math.PI));
	}
	
	/********************************************************************************************
     * 					ATIRANDO!
    ********************************************************************************************/
	public void addShots(){
        // This uses currentTarget as it stands, so it should follow a successful selectTarget.
        Shots.getInstance(currentTarget, shotType, shotPosition.x, shotPosition.y, this);
    }
	
	/********************************************************************************************
     * 					RESETANDO TILE MAP!
    ********************************************************************************************/
	@Override
	public void remove(){
		super.remove();
		
		desenhoWall.remove();
		// a aura de alcance so existe depois de ter sido exibida
		if(rangeAura != null)
			rangeAura.remove();
		upIcon.remove();
		upIconRed.remove();
		
		// The weights are taken away with the same range and level_tower formula that init used to
		// add them.
		changeTilesValues(-1);
	
	}
	
    /********************************************************************************************
     * 					VERIFICANDO CADENCIA! 
    ********************************************************************************************/
    public boolean verificaCadencia(long lastTime){
    	// For example, cadencia 2 waits 0.5 between shots. With cadencia 0 the threshold is
    	// Infinity, so the tower never fires.
    	return (Level.getVariacao(lastTime) >= 1/cadencia);
    }
    
	/********************************************************************************************
     * 					VERIFICADOR DE CADENCIA / AÇÕES DA TORRE!
    ********************************************************************************************/
	 @Override
	 public void move(){
	    if(activated){
	    	Vector<Creature> creatures = level.getCreaturesInCircle(tile.center.x, tile.center.y, range, targetType);
	    	
	    	Vector2 center = getCenter();
	    	// The timestamp is captured before targeting, so the next interval is measured from
	    	// the start of this move.
	    	long timeAux = Level.getNanoTime();
	    	if(selectTarget(creatures)){
	    		// setCannonPosition is empty in this class and only has an effect where it is
	    		// overridden.
	    		setCannonPosition(currentTarget.getElementCenter(), center);
	    		if(this.verificaCadencia(lastTime)){
	    			addShots();
	    			// lastTime advances only when a shot fires, so after a pause without targets
	    			// the next shot is ready at once.
	    			lastTime = timeAux;
	    		}
	    	}
	    }
	  }
}
