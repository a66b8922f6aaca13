/*
 * Once timeToBegin seconds have passed since init, each update where mana suffices spends
 * manaCost. It then adds a speed effect to every creature found within range of the owner and
 * shows a boost animation.
 */
package com.selvador.creatures;

import com.selvador.Drawable;
import com.selvador.Level;
import com.selvador.MyAnimatedSprite;
import com.selvador.effects.EffectData;
import com.main.MyUtil;

import java.util.Vector;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;

public class AumentoDaVelocidadeDosColegas extends CreatureSkill{
	float manaCost;
	float range;
	float time;
	long lastTime = -1l;
	long iniTime;
	MyAnimatedSprite mas;
	
	public AumentoDaVelocidadeDosColegas(float manaCost,float range,float timeToBegin){
		
		this.manaCost = manaCost;
		this.range = range;
		this.time = timeToBegin;
		this.name = "Haste";
	}
	
	@Override
	public void init(Creature c) {
		super.init(c);
		// Creates the sprite that update and remove use, so init must run first. The sprite is
		// 2*range wide and offset by range so it is centred on the creature.
		iniTime = Level.getNanoTime();
		float sizeEffect = range*2;
		mas = new MyAnimatedSprite(MyTextureRegions.TEXTURE_REGION_ID.BOOST_EFFECT, Drawable.DRAWABLE_TYPE.ELEMENT_BATCH,
				creature.getElementCenter().x-range, creature.getElementCenter().y-range, -1,sizeEffect,
				sizeEffect,0.15f,0.75f);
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
		if(MyUtil.nanoToSeconds(Level.getNanoTime()-iniTime)<time)return;
		mas.start();
		mas.setPosition(creature.getElementCenter().x-range, creature.getElementCenter().y-range);
		creature.mana-=manaCost;
		
		Vector<Creature> friends = Creature.level.getCreaturesInCircle(creature.getElementCenter().x, creature.getElementCenter().y, range, Level.CREATURES_MOVEMENT.ALL);
		
		for (int i = 0; i < friends.size(); i++) {
			Creature aux = friends.get(i);		
			// There is no cooldown: this repeats on every update while mana stays at or above
			// manaCost.
			aux.addEffect(EffectData.ADD_SPEED,5);
		}
		MySounds.BOOST_SPEED.play();
	}

	@Override
	public CreatureSkill getClone() {
		return new AumentoDaVelocidadeDosColegas(manaCost, range, time);
	}
}
