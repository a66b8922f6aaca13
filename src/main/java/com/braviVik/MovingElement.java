/*
 * Tracks an item being dragged for placement on the level: either a spell or a tower to build.
 * setSelected shows the icon and picks the normal or red range sprite from whether the tile can be
 * built on. update() re-checks the tile each frame, and place() casts or builds and then calls
 * unselect(). rangeSpriteAtual points to whichever of rangeSprite and rangeSpriteRed is currently
 * shown, and is null after unselect().
 */
package com.braviVik;

import com.badlogic.gdx.math.Vector2;
import com.selvador.Drawable;
import com.selvador.DrawableElement;
import com.selvador.General;
import com.selvador.Level;
import com.selvador.MySprite;
import com.selvador.Spells;
import com.selvador.creatures.Creature;
import com.selvador.towers.TOWER_TYPE;
import com.main.Coordenadas;
import com.main.MyUtil;

import java.util.Vector;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;

public class MovingElement {
	
	/**
	 * This is the side of the dragged icon and of the air-spell marker. It is also the offset used
	 * to centre a tower's range sprite on its icon.
	 */
	private static final float TARGET_SIZE=10;
	/**
	 * This is the largest distance from the touch point at which an air spell locks onto a
	 * creature.
	 */
	private static final float DISTANCIA_TARGET_AIR_SPELL=20;
	
	private DrawableElement.ELEMENT_TYPE elementType;
	public Spells.SPELL_TYPE spellType;

	public TOWER_TYPE towerType;
	private Drawable movingElement;
	private Level level;
	private MySprite rangeSprite, rangeSpriteRed, selectedTarget;
    private Creature spellTarget;
	private MySprite rangeSpriteAtual=null;
	public int pointer=0;
	
	public MovingElement(MyTextureRegions.TEXTURE_REGION_ID id,
	        DrawableElement.ELEMENT_TYPE elementType,
						 Spells.SPELL_TYPE spellType, Level level)
	{
		this.elementType=elementType;
		
		float range=Spells.getSpellRange(spellType);
		this.level=level;
		
		// A spell with zero range gets no range sprite, so rangeSprite stays null for it.
		if(range!=0)
		{
			// The diameter is range*2, so the drawn circle's radius equals the range.
			rangeSpriteAtual=new MySprite(resourceManagement.MyTextureRegions.getTextureRange(range,0,false,false), Drawable.DRAWABLE_TYPE.ELEMENT_BATCH,0,0,-9000.0f,range*2,range*2);
			rangeSprite=rangeSpriteAtual;
		}
		
		this.spellType=spellType;
		
		if(spellType==Spells.SPELL_TYPE.AIR_SPELL)
		{
			selectedTarget=new MySprite(resourceManagement.MyTextureRegions.TEXTURE_REGION_ID.SPELL_TARGET, Drawable.DRAWABLE_TYPE.ELEMENT_BATCH,0,0,9990.0f,TARGET_SIZE,TARGET_SIZE);
			selectedTarget.show=false;
		}
		
		movingElement=new MySprite(id, Drawable.DRAWABLE_TYPE.ELEMENT_BATCH,0,0,-9000.0f,TARGET_SIZE);
		this.unselect();
	}

	public MovingElement(MyTextureRegions.TEXTURE_REGION_ID id,
	        DrawableElement.ELEMENT_TYPE elementType, TOWER_TYPE towerType, Level level)
	{
		this.elementType = elementType;
		
		this.towerType = towerType;

		float range = towerType.range;
		this.level = level;
		float aux = range*2;
		if (range ==0) {
			// A tower with zero range still gets a 50-unit indicator, so placement stays visible.
			aux = 50;
		}
		rangeSpriteAtual = new MySprite(
		        resourceManagement.MyTextureRegions.getTextureRange(range,0, true,false),
						Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, 0,0,-9000.0f,aux,aux);
		rangeSpriteAtual.show = false;
		rangeSprite = rangeSpriteAtual;

		// The red variant is the same size and marks a spot where the tower cannot be built.
		rangeSpriteRed = new MySprite(
		        resourceManagement.MyTextureRegions.getTextureRange(range,0, true,true),
						Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, 0,0,-9000.0f,aux,aux);
		rangeSpriteRed.show = false;

		movingElement = new MySprite(id,
						Drawable.DRAWABLE_TYPE.ELEMENT_BATCH,0,0,-9000.0f,TARGET_SIZE);
		this.unselect();
	}

	/**
	 * Clears rangeSpriteAtual and the air-spell target. For towers, setSelected must run before
	 * setPosition, which uses rangeSpriteAtual without a null check.
	 */
	public void unselect(){

		movingElement.show=false;
		if(rangeSpriteAtual!=null)
		{
			rangeSpriteAtual.show=false;
			rangeSpriteAtual = null;
		}
		if(spellTarget!=null)
		{
			selectedTarget.show=false;
			spellTarget=null;
		}
	}
	public void setPosition(Vector2 p, Vector2 quadrantePosition)
	{
		// Towers snap to the tile corner, while other elements are centred on the touch point.
		if(elementType==DrawableElement.ELEMENT_TYPE.TOWER)
		{
			movingElement.setPosition(quadrantePosition.x,quadrantePosition.y);
		} else
			movingElement.setPosition(p.x-(movingElement.w/2),p.y-(movingElement.h/2));


		if (elementType == DrawableElement.ELEMENT_TYPE.TOWER) {
			// The range sprite is centred on the icon's centre. For a corner at (100,40) and range
			// 30, the sprite is 60 wide and is placed at (75,15).
			rangeSpriteAtual.setPosition(quadrantePosition.x+(TARGET_SIZE/2)-(rangeSpriteAtual.w/2),quadrantePosition.y+(TARGET_SIZE/2)-(rangeSpriteAtual.h/2));
		}else if (rangeSpriteAtual!=null)
			rangeSpriteAtual.setPosition(p.x-(rangeSpriteAtual.w/2),p.y-(rangeSpriteAtual.h/2));

	}

	/**
	 * This is set by setSelected when the tile cannot be built on. While it is set, update() keeps
	 * the red sprite even after a creature leaves.
	 */
	boolean red=false;

	public void update()
	{
		if(!movingElement.show)
			return;

		if(spellType==Spells.SPELL_TYPE.AIR_SPELL)
		{
			if(spellTarget!=null)
			{
				selectedTarget.show=true;
				selectedTarget.setPosition(spellTarget.getElementCenter().x-(TARGET_SIZE/2),spellTarget.getElementCenter().y-(TARGET_SIZE/2),TARGET_SIZE,TARGET_SIZE,0);
			}
		} else if(elementType==DrawableElement.ELEMENT_TYPE.TOWER)
		{
		    if(rangeSpriteAtual!=null)
		    {
		        // The tile is looked up under the range sprite's centre, which is where the tower
		        // would go.
		        Level.Tile t=level.getTile(rangeSpriteAtual.x+(rangeSpriteAtual.w/2), rangeSpriteAtual.y+(rangeSpriteAtual.h/2));
		        if(t!=null)
		        {
    		        Coordenadas coordenadas=new Coordenadas(t.l,t.c);
    		        // A creature on the tile forces the red sprite. Otherwise the normal sprite
    		        // returns only when the tile was not already judged unbuildable.
    		        if(level.temCreature(coordenadas.l, coordenadas.c))
    		        {
    		            rangeSpriteAtual.show=false;
    		            rangeSpriteAtual=rangeSpriteRed;
    		            rangeSpriteAtual.show = true;
    		        } else if(!red)
    		        {
    		            rangeSpriteAtual.show=false;
    		            rangeSpriteAtual=rangeSprite;
    		            rangeSpriteAtual.show = true;
    		        }
    				if(coordenadas!=null)
    					setPosition(t.center,level.getTileCorner(coordenadas.l, coordenadas.c));
		        }
		    }
		}
	}

	public void setSelected(Vector2 p) {
		// c is null when the touch falls outside the tile grid. A tower then shows red, and every
		// element is placed at the raw point.
		Coordenadas c = level.getQuadrante(p.x, p.y);
		movingElement.show=true;

		if(elementType==DrawableElement.ELEMENT_TYPE.TOWER)
		{
			if(rangeSpriteAtual!=null)
				rangeSpriteAtual.show=false;
			if (c==null)
			{
				rangeSpriteAtual = rangeSpriteRed;
			}
			else
			{
				boolean cantBuild = !level.canBuild(c.l, c.c);
				if (cantBuild) {
					rangeSpriteAtual = rangeSpriteRed;
					red = true;
				} else {
					rangeSpriteAtual = rangeSprite;
					red = false;
				}
			}

            rangeSpriteAtual.show = true;
		}else {
			if (rangeSprite != null) {
				rangeSpriteAtual = rangeSprite;
				rangeSpriteAtual.show = true;
			}

		}

		if(c==null)
		{
			setPosition(p,p);
			return;
		}
		
		if(spellType==Spells.SPELL_TYPE.AIR_SPELL)
			setSelectedCreature(p.x,p.y,level);
		setPosition(p,level.getTileCorner(c.l, c.c));
		
	}
	public boolean place(General general, float x, float y) {
		// The return value is true only when a tower was actually built. Spells always return
		// false.
		boolean ret =true;
		if(elementType==DrawableElement.ELEMENT_TYPE.SHOT)
		{
			general.castSpell(x,y,spellTarget,this.spellType);
			ret = false;
		}else {
			// A visible red sprite blocks building without touching the tile.
			if (rangeSpriteAtual == rangeSpriteRed && rangeSpriteAtual.show) {
				ret = false;
			} else {
				Level.Tile t = level.getTile(x, y);
				if (t!=null&&t.canBuild()) {
					// The tile is marked occupied before the tower is added and the walls are
					// updated.
					t.occupied = true;
					MySounds.TOWER_CONSTRUCTION.play();
					general.addTower(t, towerType);
                    level.updateWalls(t);
				} else {
					ret = false;
				}
			}
		}
		// Everything is hidden and cleared in all cases, so the next drag starts fresh.
		unselect();
		return ret;
	}

    private void setSelectedCreature(float x, float y, Level level)
	{
		// Starting at the limit means only creatures within 20 units qualify. Only a strictly
		// nearer creature replaces the current pick, so ties keep the earlier one. With creatures
		// at 12 and 18, the one at 12 wins.
		float menorDistancia=DISTANCIA_TARGET_AIR_SPELL;
		Creature cAux;
		float aux;
		if(spellTarget!=null)
		{
			selectedTarget.show=false;
			spellTarget=null;
		}
		Vector<Creature> cs=level.getCreatures(Level.CREATURES_MOVEMENT.ALL);
		for (int i = 0; i < cs.size(); i++) {
			cAux=cs.get(i);
			selectedTarget.show=false;
			aux=MyUtil.getDistanciaEntrePontos(x,y,cAux.getElementCenter().x,cAux.getElementCenter().y);
			if(aux<=DISTANCIA_TARGET_AIR_SPELL&&menorDistancia>aux)
			{
				menorDistancia=aux;
				spellTarget=cAux;
			}
		}
		if(spellTarget!=null)
		{
			selectedTarget.show=true;
			selectedTarget.setPosition(spellTarget.getElementCenter().x-(TARGET_SIZE/2),spellTarget.getElementCenter().y-(TARGET_SIZE/2),TARGET_SIZE,TARGET_SIZE,0);
		}
	}
}
