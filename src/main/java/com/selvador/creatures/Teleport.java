/*
 * Lets a hit creature jump ahead on its path. onHit starts a 0.6 s countdown and the animation.
 * Once the countdown expires, update charges manaCost, advances by pulo via addPulo and moves the
 * creature to the centre of getAtual(). abreContagem is -1 whenever no countdown is running.
 */
package com.selvador.creatures;

import com.selvador.Drawable;
import com.selvador.Level;
import com.selvador.MyAnimatedSprite;
import com.main.MyUtil;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;

public class Teleport extends CreatureSkill{
	long inittime;
	MyAnimatedSprite mas;
	
	float timeToTeleport = .6f;
	long abreContagem = -1l;
	
	int pulo;
	float manaCost;
	
	public Teleport(int pulo,float manaCost){
		this.pulo = pulo;
		this.manaCost = manaCost;
		this.name = "Teleportation";
	}
	
	@Override
	public void init(Creature c){
		super.init(c);
				
		mas = new MyAnimatedSprite(MyTextureRegions.TEXTURE_REGION_ID.TELEPORT_EFFECT, Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, 
				this.creature.getElementCenter().x-c.diametro/2f, this.creature.getElementCenter().y-c.diametro/2f, 
				-1,c.diametro,c.diametro,0.2f,1.2f);
	}
	
	
	
	@Override
	public void update() {
		if(mas.is_started()){
			mas.setPosition(this.creature.getElementCenter().x-creature.diametro/2f,
					this.creature.getElementCenter().y-creature.diametro/2f);
			
			if(MyUtil.nanoToSeconds(Level.getNanoTime()-this.abreContagem)>timeToTeleport && abreContagem!=-1){
				MySounds.TELEPORT.play();
				// Mana was checked at hit time but is only charged here, after the delay.
				this.creature.mana -= manaCost;
				this.creature.addPulo(pulo);
				creature.setCenter(this.creature.getAtual().center.x, this.creature.getAtual().center.y, 0);
				this.abreContagem=-1l;
			}
		}
	}
	@Override
	public void remove() {
		mas.remove();
	}
	
	@Override
	public void onHit() {
		// Triggers only when mana is above the cost, the creature is not at the path end, no
		// countdown or animation is running, and hp is at or below 75% of basicHp.
		if(this.creature.mana>manaCost && !this.creature.estahNoFinalDoCaminho() && abreContagem == -1
				&& !mas.is_started() && creature.hp<=creature.basicHp*0.75f){
			abreContagem = Level.getNanoTime();
			mas.setPosition(this.creature.getElementCenter().x-creature.diametro/2f,
					this.creature.getElementCenter().y-creature.diametro/2f);
			mas.start();
		}
	}

	@Override
	public CreatureSkill getClone() {
		return new Teleport(pulo, manaCost);
	}
}
