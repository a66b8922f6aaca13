/*
 * Shows an on-creature marker for one effect type and creates its sprite only the first time it
 * must appear. Hiding keeps the sprite for reuse, and remove releases it.
 */
package com.selvador.effects;

import com.selvador.Drawable;
import com.selvador.MySprite;
import com.selvador.creatures.Creature;

import resourceManagement.MyTextureRegions;

public class SpriteEffect {
	public EffectData.EFFECT_TYPE type;
	private MySprite sprite;

	public SpriteEffect(EffectData.EFFECT_TYPE type) {
		super();
		this.type = type;
	}

	public boolean setPosition(boolean show, float x, float y, float level) {
		// While the effect has never been shown, a hide request creates nothing.
		if (!show && (sprite == null))// no crear img
			return false;
		if (sprite == null) {
			if (type == EffectData.EFFECT_TYPE.DOT)
				sprite = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.DOT_EFFECT, Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, 0, 0, Creature.EFFECT_SIZE, Creature.EFFECT_SIZE);
			if (type == EffectData.EFFECT_TYPE.STUN)
				sprite = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.STUN_EFFECT, Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, 0, 0, Creature.EFFECT_SIZE, Creature.EFFECT_SIZE);
			if (type == EffectData.EFFECT_TYPE.SLOW)
				sprite = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.SLOW_EFFECT, Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, 0, 0, Creature.EFFECT_SIZE, Creature.EFFECT_SIZE);
			if(type==EffectData.EFFECT_TYPE.LOWER_RESISTENCE)
				sprite = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.LOWER_RESISTENCE_EFFECT, Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, 0, 0, Creature.EFFECT_SIZE, Creature.EFFECT_SIZE);
		}
		// Hiding only clears the show flag, so the sprite is kept and can be shown again without
		// recreating it.
		sprite.show = show;
		if (show) {
			// The return value reports whether the marker is visible after the call.
			sprite.setPosition(x, y, level, true);
			return true;
		}
		return false;
	}

	public void remove() {
		if (sprite != null)
			sprite.remove();
	}
}
