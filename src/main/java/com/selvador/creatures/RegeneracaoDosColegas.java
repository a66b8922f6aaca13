/*
 * Healing aura that acts on an update where the owner has at least manaCost mana and some creature
 * within range is below half hp. It then spends manaCost once, restores every creature in range to
 * basicHp, and plays the heal animation and sound.
 */
package com.selvador.creatures;

import com.selvador.Drawable;
import com.selvador.Level;
import com.selvador.MyAnimatedSprite;

import java.util.Vector;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;

public class RegeneracaoDosColegas extends CreatureSkill{
	long lastTime = -1l;
	MyAnimatedSprite mas;
	float manaCost;
	float range;
	
	public RegeneracaoDosColegas(float manaCost,float range){
		this.manaCost = manaCost;
		this.range = range;
		this.name = "Healing";
	}
	
	@Override
	public void init(Creature c) {
		super.init(c);
		// The sprite is a 2*range square, offset so it centres on the owner. init must precede
		// update and remove.
		mas = new MyAnimatedSprite(MyTextureRegions.TEXTURE_REGION_ID.HEAL_EFFECT, Drawable.DRAWABLE_TYPE.ELEMENT_BATCH,
				creature.getElementCenter().x-range, creature.getElementCenter().y-range, -1,range*2,
				range*2,0.2f,0.6f);
	}
	
	@Override
	public void remove() {
		mas.remove();
	}
	
	@Override
	public void update() {
		if(mas.is_started()){
			mas.setPosition(creature.getElementCenter().x-range, creature.getElementCenter().y-range);
		}
		if(creature.mana<manaCost)return;
		
		Vector<Creature> friends = Creature.level.getCreaturesInCircle(creature.getElementCenter().x, creature.getElementCenter().y, range, Level.CREATURES_MOVEMENT.ALL);
		
		boolean regenerate = false;
		
		// heal only when some nearby creature is below half hp
		for (int i = 0; i < friends.size(); i++) {
			Creature aux = friends.get(i);		
			// Example: hp 40 of 100 gives 0.4 and triggers the heal, while 50 of 100 does not.
			if((aux.hp/aux.basicHp) <0.5f)
				regenerate = true;
		}
		if(regenerate){
			mas.start();
			mas.setPosition(creature.getElementCenter().x-range, creature.getElementCenter().y-range);
			// The cost is paid once per cast, not per creature healed.
			creature.mana-=manaCost;
			
			for (int i = 0; i < friends.size(); i++) {
				Creature aux = friends.get(i);
				aux.hp = aux.basicHp;
			}
			MySounds.HEAL.play();
		}
		
	}

	@Override
	public CreatureSkill getClone() {
		return new RegeneracaoDosColegas(manaCost, range);
	}
	
}
