/*
 * Builds a cumulative XP threshold table for general levels lazily, on first use. Each instance
 * also records the towers that hit one creature, so distributeXP can split that creature's XP
 * among them.
 */
package com.selvador;

import com.selvador.creatures.Creature;
import com.selvador.towers.Tower;

import java.util.Vector;

public class XPManager {
	public static final int MAX_XP = -1; 
	public static final int POINTS_PER_LEVEL = 3;
	public static int[] GENERAL_LEVELS_XP = null;
	private static void initGeneralLevel() {
		GENERAL_LEVELS_XP = new int[46];
		GENERAL_LEVELS_XP[0] = 10000;
		GENERAL_LEVELS_XP[1] = 15000;
		// Each step grows by 6000 more than the previous one: 10000, 15000, 26000, 43000.
		for (int i = 2; i < GENERAL_LEVELS_XP.length; i++) 
			GENERAL_LEVELS_XP[i] = GENERAL_LEVELS_XP[i-1]+(GENERAL_LEVELS_XP[i-1]-GENERAL_LEVELS_XP[i-2]+6000);
	}
	
	/**
	 * Returns the index of the first threshold above xp. For example, 12000 gives 1, and xp at or
	 * past the last entry gives 46.
	 */
	public static int getGeneralLevel(float xp){
		if(GENERAL_LEVELS_XP == null)
			initGeneralLevel();
		int[] aux = GENERAL_LEVELS_XP;
		for (int i = 0; i < aux.length; i++) {
			if(xp<aux[i])
				return i;
		}
		return GENERAL_LEVELS_XP.length;
	}
	
	public static float getGeneralXpNextLevel(int level){
		if(GENERAL_LEVELS_XP == null)
			initGeneralLevel();
		return (level>=GENERAL_LEVELS_XP.length)?-1:(level==-1?0:GENERAL_LEVELS_XP[level]);
	}
	
	Vector<TowerDamage> towersDamage = new Vector<TowerDamage>();
	private Creature creature;
	
	public XPManager(Creature c) {
		this.creature = c;
	}
	private int find(Tower tower){
		for (int i = 0; i < towersDamage.size(); i++) {
			if(towersDamage.get(i).tower==tower)
				return i;
		}
		return -1;
	}
	public void registry(Tower tower,float damage){
		// Towers at max level are never recorded, so they get no share.
		if(!tower.isMaxLevel()){			
			int position = find(tower);
			if(position == -1)
				towersDamage.add(new TowerDamage(tower));
		}
	}
	
	public void distributeXP(){
		for (int i = 0; i < towersDamage.size(); i++) {
			// Example: xp 100, basicHp 200 and hp 50 give 75 XP, split equally, so two towers get
			// 37.5 each.
			towersDamage.get(i).tower.addXP((creature.xp*((creature.basicHp-creature.hp)/creature.basicHp))/towersDamage.size());
		}
	}
	
	private class TowerDamage{
		Tower tower;
		public TowerDamage(Tower tower){
			this.tower = tower;
		}
	}
}
