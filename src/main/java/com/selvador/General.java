/*
 * Holds one general's live state for a single level: gold, mana, life, level xp and the current
 * tower prices. The constructor builds this state from persistent GeneralData plus fixed starting
 * amounts, then applies the general's skills. During play, tower purchases and sales, spells,
 * per-wave mana and life loss change these fields. At the end, updateDados folds the level's
 * result into GeneralData and saves it. Mid-level saves go through the SaveGameData built for this
 * level number.
 */
package com.selvador;

import com.selvador.FaseGeneral.STATUS_VICTORY;
import com.selvador.Level.Tile;
import com.selvador.Spells.SPELL_TYPE;
import com.selvador.creatures.Creature;
import com.selvador.creatures.Creature.CREATURE_TYPE;
import com.selvador.skills.Skill;
import com.selvador.skills.SkillData;
import com.selvador.skills.SkillData.ABILITY_TYPE;
import com.selvador.towers.BasicTower;
import com.selvador.towers.TOWER_TYPE;
import com.selvador.towers.Towers;
import com.main.Caminho;

import java.util.Vector;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions.IMAGE_ID;

public class General {
	/**
	 * Lists the fields that a GENERAL_ATRIBUTE skill can change in the constructor.
	 */
	public static enum GENERAL_ATTRIBUTE {
		GOLD, MAX_MANA, WALL_COST, MANA_GROWTH
	}

	public static enum CIVILIZATIONS {
		ICE("Frozen Bards"), AIR("Unbound"), FIRE("Dragonkin"), NO_CIV("");
		public String name;

		CIVILIZATIONS(String s) {
			name = s;
		}
	}

	public static enum GENERAL_TYPE {
		ICE_1(
				CIVILIZATIONS.ICE,
				"Special: Frozen Bards gain access to the highest tier of Frost Skills. In addition, Frozen Towers they command gain +10% experience bonus.",
				"Description: Frozen Bards live reclusively in their glacial Island of Isenstar. They are a race of wise poets from an ancient tradition of arcane scholars. Masters of sound and cold, they use powerful magic to stagger their enemies, drain their power and smite them with the overwhelming sound of their words.",
				0, IMAGE_ID.GENERAL_ICE1, IMAGE_ID.GENERAL_ICE1_LARGE), AIR_1(
				CIVILIZATIONS.AIR,
				"Special: Unbound gain access to the highest tier of Wind Skills. In addition, Wind Towers they command gain +10% experience bonus.",
				"Description: The air that moves, nourishes and lives in everything is seen as a goal of perfection by this people. The wind cannot be mastered, neither can these men of strength and resolve that aspire power above all earthly weaknesses, unbound, vassals only to their own will.",
				1, IMAGE_ID.GENERAL_AIR1, IMAGE_ID.GENERAL_AIR1_LARGE), FIRE_1(
				CIVILIZATIONS.FIRE,
				"Special: Dragonkin gain access to the highest tier of Fire Skills. In addition, Fire Towers they command gain +10% experience bonus",
				"Description: Dragonkin believe themselves to be descendants of the ancient dragons. In their burning foundries of gold they have mastered the art of flame and metal. Anyone who trespasses the volcanic regions of Horin will have to face their unyielding trial of ancient fire.",
				2, IMAGE_ID.GENERAL_FIRE1, IMAGE_ID.GENERAL_FIRE1_LARGE);

		public CIVILIZATIONS civ;
		public IMAGE_ID idImage;
		public IMAGE_ID idImageLarge;
		public int indice;
		public String descricao;
		public String bonus;

		/**
		 * Searches linearly by indice and returns null when no type matches.
		 */
		public static GENERAL_TYPE findGeneralType(int indice) {
			GENERAL_TYPE gs[] = GENERAL_TYPE.values();
			for (int i = 0; i < gs.length; i++) {
				if (gs[i].indice == indice) {
					return gs[i];
				}
			}
			return null;
		}

		GENERAL_TYPE(CIVILIZATIONS civ, String bonus, String desc, int i,
				IMAGE_ID idImage, IMAGE_ID idImageLarge) {
			indice = i;
			this.bonus = bonus;
			this.civ = civ;
			this.descricao = desc;
			this.idImage = idImage;
			this.idImageLarge = idImageLarge;
		}

	}

	/**
	 * Gives the starting purchase prices that seed towersGold.
	 */
	public static final float INIT_COST_WALL = 25f,INIT_COST_GREEK_TOWER=100f,INIT_COST_FIRE_TOWER=100f
			,INIT_COST_MAGIC_TOWER=100f;
	private static final float INIT_MANA_POR_WAVE=10f;
	public static final float VALOR_PROGRESSAO_MURO = 0f;
	/**
	 * This value is static and mutable. A value of 3 makes isDemo true, and updateDados uses it to
	 * decide whether a following level exists.
	 */
	public static int MAX_FASES = 20;

	public static boolean isDemo() {
		return MAX_FASES == 3;
	}

	public static void setMAX_FASES(int num) {
		MAX_FASES = num;
	}

	/**
	 * Set by verifyAchievement to the achievement unlocked most recently. Nothing in this class
	 * clears it.
	 */
	public ACHIEVEMENTS achievement = null;

	/**
	 * Holds the current purchase price of one tower type and the amount that price rises after
	 * each purchase.
	 */
	private class TowerGold {
		TOWER_TYPE type;
		float value;
		float valorProgressao;

		public TowerGold(TOWER_TYPE type, float value, float valorProgressao) {
			this.type = type;
			this.value = value;
			this.valorProgressao = valorProgressao;
		}

		public void progressValue() {
			value += valorProgressao;
		}
	}

	/**
	 * Set true by passaDeNivel when the general level changes.
	 */
	public boolean passouDeNivel = false;
	private static int INITIAL_GOLD = 300, INITIAL_MANA = 75,
			INITIAL_LIFE = 10, INITIAL_MAX_MANA = 150;
	public float gold = 0, mana = 0, maxMana = 0, xp = 0;
	public int life = 0;

	public int faseTutorial = 0;
	/**
	 * setTowersGold writes by position, so this order (fire, air, ice, wall) must stay. Each tower
	 * starts at 100 and rises 10 per purchase. The wall's step is VALOR_PROGRESSAO_MURO (0), so
	 * only the WALL_COST skill changes the wall price.
	 */
	private TowerGold[] towersGold = {
			new TowerGold(TOWER_TYPE.FIRE_TOWER0, INIT_COST_FIRE_TOWER, 10f),
			new TowerGold(TOWER_TYPE.AIR_TOWER0, INIT_COST_GREEK_TOWER, 10f),
			new TowerGold(TOWER_TYPE.ICE_TOWER0, INIT_COST_MAGIC_TOWER, 10f),
			new TowerGold(TOWER_TYPE.WALL, INIT_COST_WALL,  VALOR_PROGRESSAO_MURO) };
	private float  manaPorWave = 1;

	public String name;
	private int levelNumber;
	public GeneralData generalData;

	private SaveGameData saveGameData;

	/**
	 * Gold, mana and life are the stored bonuses plus the fixed initial amounts. maxMana starts at
	 * INITIAL_MAX_MANA regardless of generalData.
	 */
	public General(GeneralData g, int levelNumber) {
		super();
		this.name = g.generalName;
		this.levelNumber = levelNumber;
		this.generalData = g;
		saveGameData = new SaveGameData(levelNumber, generalData.generalGameFile);
		gold = g.gold + INITIAL_GOLD;
		mana = g.mana + INITIAL_MANA;
		life = g.life + INITIAL_LIFE;
		maxMana = INITIAL_MAX_MANA;
		manaPorWave = INIT_MANA_POR_WAVE;
		passouDeNivel = false;
		for (int i = 0; i < g.abilities.size(); i++) {
			Skill ab = new Skill(
					SkillData.getAbilityData(g.abilities.get(i).indice),
					g.abilities.get(i).level);
			if (ab.ad.abilityType == ABILITY_TYPE.GENERAL_ATRIBUTE) {
				if (ab.ad.generalAttribute == GENERAL_ATTRIBUTE.MANA_GROWTH) {
					// A skill value of 0.5 gives (0.5 + 1) * 10 = 15 mana per wave. The result is
					// assigned, not added, so a later MANA_GROWTH skill replaces an earlier one.
					manaPorWave = (ab.value + 1f) * INIT_MANA_POR_WAVE;
				} else if (ab.ad.generalAttribute == GENERAL_ATTRIBUTE.GOLD) {
					gold += ab.value;
				} else if (ab.ad.generalAttribute == GENERAL_ATTRIBUTE.MAX_MANA) {
					// A value of 40 raises the cap by 40 and the current mana by 20.
					maxMana += ab.value;
					mana += ab.value / 2;
				} else if (ab.ad.generalAttribute == GENERAL_ATTRIBUTE.WALL_COST) {
					for (int j = 0; j < towersGold.length; j++) {
						if (towersGold[j].type == TOWER_TYPE.WALL) {
							// This multiplies the wall price. For example, a value of -0.2 turns
							// 25 into 25 * 0.8 = 20.
							towersGold[j].value *= (ab.value + 1f);
						}
					}
				}
			} else {
				ab.doEffect();
			}
		}
	}

	public void loadSavedGameData(Level level) {
		saveGameData.load(level, this);
	}

	/**
	 * Stores the towers, the current wave, the tutorial stage and the paths in saveGameData. Only
	 * saveGame writes them out.
	 */
	public void setLastState(Vector<BasicTower> towers, int waveAtual, Caminho[] cs) {
		saveGameData.setLastState(towers, waveAtual,faseTutorial, this, cs);
	}

	public void setDadosTutorial(int ft) {
		faseTutorial = ft;
	}

	public int getLastSavedWave() {
		return saveGameData.wave;
	}

	public boolean hasSavedGame() {
		return generalData.hasSavedGame();
	}

	/**
	 * On a win, the tier comes from remaining life, and the next level is added as NO_VICTORY if
	 * absent. The method returns true only when the won level is the last one. A loss records
	 * NO_VICTORY. The xp bonus depends on the tier: 200 xp at SILVER adds 220 to generalData.xp.
	 */
	public boolean updateDados(int indiceLevel, boolean venceu) {
		boolean ret = false;
		STATUS_VICTORY sv;
		if (venceu) {
			sv = getStatusVictory();
			// With MAX_FASES at 20, winning level 19 unlocks level 20, while winning level 20
			// returns true.
			if ((indiceLevel + 1) <= MAX_FASES) {
				if (!generalData.has(indiceLevel + 1)) {
					generalData.addFase(indiceLevel + 1,
							STATUS_VICTORY.NO_VICTORY, 0);
				}
			} else {
				ret = true;
			}
		} else {
			sv = STATUS_VICTORY.NO_VICTORY;
		}
		generalData.setNoGameSaved();
		// xp must be added before passaDeNivel, which reads generalData.xp to compute the new
		// level.
		generalData.xp += (xp) * (1f + getBonusVictory(sv));
		generalData.setFase(indiceLevel, sv, xp);
		passaDeNivel();
		generalData.saveGeneral();

		return ret;
	}

	/**
	 * Grants POINTS_PER_LEVEL for each level gained, so going from level 2 to level 4 grants it
	 * twice.
	 */
	private void passaDeNivel() {
		int levelAux = XPManager.getGeneralLevel(generalData.xp);
		if (levelAux != generalData.level) {
			generalData.ptsAcumulados += (levelAux - generalData.level) * XPManager.POINTS_PER_LEVEL;
			generalData.level = levelAux;
			passouDeNivel = true;
		}
	}

	public float getBonusVictory(STATUS_VICTORY sv) {
		if (sv == STATUS_VICTORY.SILVER)
			return 0.1f;
		if (sv == STATUS_VICTORY.GOLD)
			return 0.15f;
		return 0;
	}

	public STATUS_VICTORY getStatusVictory() {
		// GOLD requires no life lost; SILVER requires at least half, using integer division. With
		// a total of 10, 10 gives GOLD, 5 to 9 give SILVER and less gives BRONZE. With 11, half is
		// 5.
		return (life == generalData.life + INITIAL_LIFE) ? STATUS_VICTORY.GOLD
				: (life >= (generalData.life + INITIAL_LIFE) / 2) ? STATUS_VICTORY.SILVER
						: STATUS_VICTORY.BRONZE;
	}

	/**
	 * Writes by array position, so it depends on the order of towersGold.
	 */
	public void setTowersGold(float fire, float air, float ice, float wall) {
		towersGold[0].value = fire;
		towersGold[1].value = air;
		towersGold[2].value = ice;
		towersGold[3].value = wall;
	}

	public void update() {

	}

	/**
	 * Adds one wave's mana and clamps it at maxMana. addMana adds without this cap.
	 */
	public void atualizaMana() {
		mana += manaPorWave;
		if (mana > maxMana)
			mana = maxMana;
	}

	/**
	 * Marks this level as the saved one, saves the general, then saves the level snapshot.
	 */
	public void saveGame() {
		generalData.setNumLevelSaved(levelNumber);
		generalData.saveGeneral();
		saveGameData.save();
	}

	public void addXP(float xp) {
		this.xp += xp;
	}

	public void addGold(float gold) {
		this.gold += gold;
	}

	public void addMana(float mana) {
		this.mana += mana;
	}

	/**
	 * Returns true exactly when life reaches 0, and no sound plays in that case.
	 */
	public boolean removeLife() {
		life--;
		if (life == 0) {
			return true;
		} else {
			MySounds.PERDA_DE_VIDA.play();
			return false;
		}
	}

	/**
	 * Refunds the tower's selling price before removing it.
	 */
	public void removeTower(BasicTower t) {
		gold += t.getSellingPrice();
		t.remove();
	}

	/**
	 * Rebuilds a tower from saved values without charging gold. It marks the tile occupied and
	 * restores the tower's xp and selling price.
	 */
	public void addTower(Tile t, int indice, int sellingPrice, float xp) {
		BasicTower bt = Towers.getTower(t, indice);
		t.occupied = true;
		bt.addXP(xp);
		bt.setSellingPrice(sellingPrice);
	}

	public void addTower(Tile t, TOWER_TYPE tp) {
		TowerGold aux = getTowerValue(tp);
		// Charges the current price. The selling price truncates that price, then halves it with
		// integer division: 110 gives 55 and 105 gives 52. The price then rises for the next
		// purchase.
		gold -= aux.value;
		BasicTower bt = Towers.getTower(t, tp);
		bt.setSellingPrice((int) aux.value / 2);
		aux.progressValue();
	}

	public void castSpell(float x, float y, Creature target, SPELL_TYPE tp) {
		// An air spell without a target does nothing and costs no mana. Mana is not checked here;
		// verifyMana does that separately.
		if (tp != SPELL_TYPE.AIR_SPELL || target != null) {
			mana -= Spells.getSpellManaCost(tp);
			Spells.getInstance(tp, x, y, target);
		}
	}

	public boolean verifyMana(SPELL_TYPE tp) {
		return !(mana < Spells.getSpellManaCost(tp));
	}

	/**
	 * Compares against the type's own cost field, not the prices in towersGold.
	 */
	public boolean verifyCostUpgrade(TOWER_TYPE t) {
		return gold >= getTowerCost(t);
	}

	public float calculaDamageBoss(CREATURE_TYPE c, float damage) {
		float aux = 0;
		// Creatures with idArquivo 19 or higher take 5% more damage for each of the first two
		// achievements. With both earned, 100 damage becomes 110.
		if (c.idArquivo >= 19) {
			if (generalData.achievements[0].feito) {
				aux += 0.05;
			}
			if (generalData.achievements[1].feito) {
				aux += 0.05;
			}
		}
		return damage * (1f + aux);
	}

	/**
	 * Each boss unlocks its achievement only once, and some also grant a special ability. The
	 * demon uses index 7, because index 6 is the combined achievement below.
	 */
	public void verifyAchievement(CREATURE_TYPE c) {
		if (c == CREATURE_TYPE.BOSS1_HULK
				&& !generalData.achievements[0].feito) {
			generalData.achievements[0].feito = true;
			achievement = generalData.achievements[0].ac;
		} else if (c == CREATURE_TYPE.BOSS2_DOG
				&& !generalData.achievements[1].feito) {
			generalData.achievements[1].feito = true;
			achievement = generalData.achievements[1].ac;
		} else if (c == CREATURE_TYPE.BOSS3_BEHOLDER
				&& !generalData.achievements[2].feito) {
			generalData.achievements[2].feito = true;
			achievement = generalData.achievements[2].ac;
		} else if (c == CREATURE_TYPE.BOSS4_KNIGHT
				&& !generalData.achievements[3].feito) {
			generalData.achievements[3].feito = true;
			generalData.addAbilityEspecial(SkillData.AIR);
			achievement = generalData.achievements[3].ac;
		} else if (c == CREATURE_TYPE.BOSS5_LICH
				&& !generalData.achievements[4].feito) {
			generalData.achievements[4].feito = true;
			generalData.addAbilityEspecial(SkillData.ICE);
			achievement = generalData.achievements[4].ac;
		} else if (c == CREATURE_TYPE.BOSS6_DRAGON
				&& !generalData.achievements[5].feito) {
			generalData.achievements[5].feito = true;
			generalData.addAbilityEspecial(SkillData.FIRE);
			achievement = generalData.achievements[5].ac;
		} else if (c == CREATURE_TYPE.BOSS7_DEMON
				&& !generalData.achievements[7].feito) {
			generalData.achievements[7].feito = true;
			generalData.addAbilityEspecial(SkillData.ATV_AIR_ICE_FIRE);
			achievement = generalData.achievements[7].ac;
		}

		// This check runs on every call. If it fires in the same call as a boss achievement, it
		// overwrites achievement.
		if (generalData.achievements[3].feito
				&& generalData.achievements[4].feito
				&& generalData.achievements[5].feito
				&& !generalData.achievements[6].feito) {
			generalData.achievements[6].feito = true;
			achievement = generalData.achievements[6].ac;
		}
	}

	public boolean verifyGold(TOWER_TYPE t) {
		// Compares against the current, progressing price. getTowerValue returns null for a type
		// outside towersGold, so only the four listed types may be passed.
		return gold >= getTowerValue(t).value;
	}

	public boolean verifyGold(float g) {
		return gold >= g;
	}

	public float getSpellCost(SPELL_TYPE tp) {
		return Spells.getSpellManaCost(tp);
	}

	public float getTowerCost(TOWER_TYPE tp) {
		return tp.cost;
	}

	public float getFirstTowerValue(TOWER_TYPE t) {
		return getTowerValue(t).value;
	}

	/**
	 * Searches linearly by type and returns null when no entry matches.
	 */
	public TowerGold getTowerValue(TOWER_TYPE t) {
		for (int i = 0; i < towersGold.length; i++) {
			if (t == towersGold[i].type)
				return towersGold[i];
		}
		return null;
	}
}
