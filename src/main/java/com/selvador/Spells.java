/*
 * Keeps one mutable SpellData per spell type in a static table and turns a cast into a StageShot.
 * initAll must run before any other method, since they all read the table. Calling initAll again
 * discards every upgrade applied through changeAttribute or addEffecs. getInstance looks up the
 * current data for the type and builds the stages with sizes derived from its range and damage.
 */
package com.selvador;

import com.badlogic.gdx.math.Vector2;
import com.selvador.creatures.Creature;
import com.selvador.effects.EffectData;
import com.selvador.effects.EffectInstance;
import com.selvador.shots.AirSpell;
import com.selvador.shots.Shot;
import com.selvador.shots.ShotStage;
import com.selvador.shots.SpellColisionStage;
import com.selvador.shots.SpellExplosionStage;
import com.selvador.shots.StageShot;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;

public class Spells {

	
	private static final float RANGE_ICE_SPELL = 15.0F;
	private static final float RANGE_FIRE_SPELL = 15.0F;
	/**
	 * Air range 0 only affects getSpellRange; the air shot's size comes from a fixed value in
	 * getInstance.
	 */
	private static final float RANGE_AIR_SPELL = 0;

	public static enum SPELL_TYPE {
		ICE_SPELL, AIR_SPELL, FIRE_SPELL
	}
	
	public static enum SPELL_ATTRIBUTE{
		DAMAGE,MANA_COST,RANGE
	}

	private static SpellData[] initialSpellsData;

	public static void initAll() {

		initialSpellsData = new SpellData[]{

		new SpellData(SPELL_TYPE.ICE_SPELL, 75, 100, RANGE_ICE_SPELL, new EffectInstance[]{new EffectInstance(EffectData.SLOW_SPELL,1)}, Shot.SOURCE_TYPE.SPELL_ICE),
		new SpellData(SPELL_TYPE.AIR_SPELL, 550, 100, RANGE_AIR_SPELL, null, Shot.SOURCE_TYPE.SPELL_AIR),
		new SpellData(SPELL_TYPE.FIRE_SPELL, 200, 100, RANGE_FIRE_SPELL, null, Shot.SOURCE_TYPE.SPELL_FIRE)
		};
	}
	
	public static SpellData getSpellData(SPELL_TYPE t){
		for(int i = 0 ; i < initialSpellsData.length;i++){
			if(initialSpellsData[i].type == t){
				return initialSpellsData[i];
			}
		}
		// Returns null for a type not in the table, which makes the cost and range getters throw.
		return null;
	}
	
	
	public static void changeAttribute(SPELL_TYPE[] tts, SPELL_ATTRIBUTE ta,float value){
		for(int k = 0 ; k < tts.length;k++){
			for(int i = 0 ; i < initialSpellsData.length;i++){
				if(tts[k] == initialSpellsData[i].type){
					 
					initialSpellsData[i].changeAttribute(ta, value);
					// Only the first entry of each listed type changes; a type listed twice is
					// upgraded twice.
					break;
				}
			}
		}
	}
	
	
	public static void addEffecs(SPELL_TYPE[] tts,EffectInstance[] effects){
		for(int k = 0 ; k < tts.length;k++){
			for(int i = 0 ; i < initialSpellsData.length;i++){
				if(tts[k] == initialSpellsData[i].type){
					// The same EffectInstance objects are shared by every spell listed.
					initialSpellsData[i].addEffect(effects);
					break;
				}
			}
		}
	}
	
	public static float getSpellManaCost(SPELL_TYPE t){
		return getSpellData(t).manaCost;
	}
	
	
	public static float getSpellRange(SPELL_TYPE t){
		return getSpellData(t).range;
	}
	
	
	public static Shot getInstance(SPELL_TYPE s,float x,float y,Creature targetSpell){

		
		SpellData sd = getSpellData(s);
		
		if(s == SPELL_TYPE.ICE_SPELL){
			// The explosion covers a square whose side is twice the range, so range 15 gives 30 by
			// 30.
			float w = 2 * sd.range ;
			float h = 2 *  sd.range;
			
			ShotStage[] ss = new ShotStage[] { new SpellExplosionStage(1F / 9, 1, w, h, 0F,sd.damage,
					MyTextureRegions.TEXTURE_REGION_ID.ICE_SPELL, true,sd.effects,MySounds.ICE_SPELL) };
			
			return new StageShot(sd.sourceType, null, x, y, Drawable.Z_GROUND_SHOT, ss,
					null);
		}
		if(s == SPELL_TYPE.AIR_SPELL){
			float tam = 10F;
			
			ShotStage[] ss = new ShotStage[] { new AirSpell(0.1F,0.5F,3F*tam/4, 3F * tam,sd.damage, MyTextureRegions.TEXTURE_REGION_ID.AIR_SPELL, false,sd.effects,MySounds.LIGHTNING) };
			
			// With tam 10 the stage is 7.5 wide and 30 tall, and the shot starts 15 above the
			// given point, aimed at targetSpell.
			return new StageShot(sd.sourceType, targetSpell, x, y + 3F * tam / 2, ss,
					null);
		}
		if(s == SPELL_TYPE.FIRE_SPELL){
			ShotStage[] ss = new ShotStage[] {
					new SpellColisionStage(0.1F, 0.5F, sd.range, sd.range, 30f,
							MyTextureRegions.TEXTURE_REGION_ID.FIRE_SPELL_MAIN, false, new Vector2(x, y),null),
					new SpellExplosionStage(0.1F, 0.5F, 2 * sd.range, 2 * sd.range,0f,sd.damage,
							MyTextureRegions.TEXTURE_REGION_ID.FIRE_SPELL_EXPLOSION, true,sd.effects,MySounds.FIRE_SPELL) };
			
			// The first stage is range by range and gets (x, y) as its point, the second is twice
			// that size, and the shot starts one range above y.
			return new StageShot(sd.sourceType, null, x, y + sd.range, ss,
					null);
		}
		
		return null;
	}
}
