/*
 * Models one enemy that walks or flies along a level path while towers damage it. A CREATURE_TYPE
 * constant supplies base stats, sprites and skills, and each instance keeps working copies that
 * damage and effects change. getCreature builds it in WAITING status; start() then attaches
 * skills, images, its path and health bars and makes it ALIVE. Each frame move() and update() act
 * only while verifyDeath reports it alive. Damage arrives through hit and changeHP, is cut by
 * resistance and absorption, and at zero hp pays gold and XP and starts a fade or fall; leaving
 * the path end marks it GONE instead.
 */
package com.selvador.creatures;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selvador.Drawable;
import com.selvador.DrawableElement;
import com.selvador.GeneralData;
import com.selvador.Level;
import com.selvador.MovingAlphaAnimatedComponet;
import com.selvador.MySprite;
import com.selvador.XPManager;
import com.selvador.effects.EffectData;
import com.selvador.effects.EffectInstance;
import com.selvador.effects.EffectManager;
import com.selvador.effects.Effects;
import com.selvador.effects.SpriteEffect;
import com.selvador.shots.Shot;
import com.selvador.towers.Tower;
import com.main.Caminho;
import com.main.MyUtil;

import java.util.Vector;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;

/**
 * Holds per-instance state built from a CREATURE_TYPE: the basic* fields keep the type's values
 * and the unprefixed fields are the working values that changeAttribute lowers and
 * setBasicAttributes restores.
 */
public class Creature extends DrawableElement{
	/**
	 * Seven frames spread over half a second per walk cycle.
	 */
	private static final float ANIMATION_FRAME_DURATION = 0.5f/7;
	/**
	 * Seconds a ground creature takes to fade from alpha 1 to 0 after death.
	 */
	private static final float DEATH_TIME = 2.5f;
	/**
	 * Cap for mana and the value basicMana takes for any type that starts with mana, so the blue
	 * bar width is mana out of 100.
	 */
	private static final float MAX_MANA = 100;
	private static final float NO_MANA = 0;
	private static final int N_FRAMES = 7;
	/**
	 * Vertical gap between a flyer and its shadow; the shadow is kept this far below the
	 * creature's y.
	 */
	private static final float DISTANCIA_SOMBRA = 5;
	/**
	 * Width step between effect icons laid out above the creature, and the gap between the icons
	 * and the health bar.
	 */
	public static final float EFFECT_SIZE = 1.6f;
	/**
	 * Walk animations for back, front, left and right, plus the single death frame, cut from one
	 * 29-frame sequence by setFrames.
	 */
	protected Sprite[] atras, frente, esquerda, direita, morta;
	
	private float startFrameDuration;
	public float hp;
	
	private float speed;
	
	private SpriteEffect [] effectsSprite;
	
	public float xp;
	public float gold;
	
	public float basicHp;
	protected float basicFireResistance;
	protected float basicIceResistance;
	protected float basicAirResistance;
	float basicSpellResistance;
	private float basicSpeed;
	
	protected float fireResistance;
	protected float iceResistance;
	protected float airResistance;
	float spellResistance;

	private EffectManager effectManager;
	private XPManager xpManager;
	
	public Caminho caminho;
	public Caminho caminhoReferencia;
	
	public boolean flies;
	
	private boolean falling = false;
	
	MovingAlphaAnimatedComponet dinheiroSubindo;
	
	/**
	 * Only flyers get a shadow; it stays null for ground creatures, so every use checks for null.
	 */
	MySprite shadow = null;
	
	public float mana;
	public float manaGrowth;
	
	public float basicMana;
	public boolean canBeHit = true;
	
	public boolean hasSpellImunity = false;
	
	/**
	 * Zero means mana has not yet been timed; updateBars only adds regeneration once this holds a
	 * real timestamp.
	 */
	private long lastTimeMana = 0;
	
	/**
	 * Speed at which a dead flyer drops toward its shadow.
	 */
	private float SPEED_FALL = 6;
	
	/**
	 * Full removal: besides the drawable, it takes the creature off its path list, drops the
	 * shadow, the bars, the effect icons and the skills. updateBars and the other per-frame code
	 * assume these objects still exist, so nothing should call them after this.
	 */
	public  void remove(){
		super.remove();
		caminho.removeCreature(this);
		if (shadow != null)
			shadow.remove();
		removeEffectsAndBars();
		removeSkills();
		
	}
	
	/**
	 * One initialized copy of each of the type's skills, built in start(); it must exist before
	 * remove, update or a tower hit reaches the loops that walk it.
	 */
	CreatureSkill[] skills;
	
	private void removeSkills() {
		for (int i = 0; i < skills.length; i++){
			skills[i].remove();
		}		
	}

	private void updateSkills() {
		for (int i = 0; i < skills.length; i++){
			skills[i].update();
		}
	}
	
	/**
	 * Clones each template skill from the type so instances do not share skill state, then binds
	 * the clone to this creature. The enum constructors turn a null list into an empty array, so
	 * for the listed types this returns an array, possibly empty.
	 */
	private CreatureSkill[] createSkills(){
		CreatureSkill[] aux;
		
		if ( creatureType.abilities == null)
			aux = null;
		else{
			aux = new CreatureSkill[creatureType.abilities.length];
			for (int i = 0; i < creatureType.abilities.length; i++){
				aux[i] = creatureType.abilities[i].getClone();
				aux[i].init(this);
			}
		}
		
		return aux;
	}
	
	/**
	 * The shadow is sized from the creature's diameter: for a diameter of 20 it is 10 wide and
	 * 10*19/32 = 5.9375 high, centred under elementCenter and DISTANCIA_SOMBRA lower. Its z of
	 * -4900 differs from the creature's -5000. The four effect icons are created in a fixed order
	 * that updateEffectsSprites later walks.
	 */
	private void initImages() {
			addToDrawer();
		
		if (flies){
			float sideShadow = diametro/2;
			float hShadow = (sideShadow*19/32);
			shadow =  new MySprite(MyTextureRegions.TEXTURE_REGION_ID.SHADOW, Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, elementCenter.x - sideShadow/2, elementCenter.y - hShadow/2 - DISTANCIA_SOMBRA, -4900f, sideShadow, hShadow);
			shadow.show = true;
		}
		effectsSprite = new SpriteEffect []{new SpriteEffect(EffectData.EFFECT_TYPE.DOT), new SpriteEffect(EffectData.EFFECT_TYPE.STUN), new SpriteEffect(EffectData.EFFECT_TYPE.SLOW), new SpriteEffect(EffectData.EFFECT_TYPE.LOWER_RESISTENCE)};
	}


	/**
	 * Stores the type's values as the basic baseline, starts hp at full, and copies the baseline
	 * into the working fields through setBasicAttributes.
	 */
	private void initFields(float speed, float hp, float mana, float manaGrowth, float fireResistance, float airResistance, float iceResistance, float spellResistance) {
		this.basicSpeed = speed;

		this.basicHp = hp;
		this.hp = basicHp;
		
		this.basicFireResistance = fireResistance;
		this.basicAirResistance = airResistance;
		this.basicIceResistance = iceResistance;
		this.basicSpellResistance = spellResistance;
		
		// Any nonzero starting mana makes the maximum 100, whatever the starting amount; zero mana
		// leaves basicMana at 0, and that zero is what turns off the mana bars everywhere else.
		if (mana == 0)
			basicMana = mana;
		else
			basicMana = MAX_MANA;
		
		this.mana = mana;
		
		this.manaGrowth = manaGrowth;
		
		setBasicAttributes();
		
	
	}
	
	
	/**
	 * Returns a new creature for the first type whose idArquivo equals the given file id, or null
	 * when none matches. Only BOSS7_DEMON is built as a Demon, which is the only branch that
	 * receives the GeneralData argument.
	 */
	public static Creature getCreature(int caminhoId, int type, GeneralData g){
		CREATURE_TYPE[] cs = CREATURE_TYPE.values();
		Creature creature = null;
		for (int i = 0; i < cs.length; i++){
			if (cs[i].idArquivo == type){
				if (cs[i] == CREATURE_TYPE.BOSS7_DEMON)
					creature = new Demon(cs[i], caminhoId, g);
				else
					creature = new Creature(cs[i], caminhoId);
				
				return creature;
			}
		}
			
		return creature;
	}	
	
	/**
	 * Only copies type data and creates the effect and XP managers; the creature stays hidden and
	 * WAITING, with no path, skills, bars or position, until start() is called.
	 */
	protected Creature(CREATURE_TYPE ct, int caminhoId){
		super(Drawable.DRAWABLE_TYPE.VARIABLE_Z_BATCH, DrawableElement.ELEMENT_TYPE.CREATURE, 0, 0, -5000f, ct.diametro, ct.diametro);
		this.creatureType = ct;
		startFrameDuration = ct.frameDuration;
		idTexture = ct.idTx;
		idTexture.load();
		xp = ct.xp;
		gold = ct.gold;
		this.damageAbsorption = ct.damageAbsorption;
		this.basicDamageAbsorption = ct.damageAbsorption;
		effectManager = new EffectManager(this);
		xpManager = new XPManager(this);
		
		initFields(ct.speed, ct.hp, ct.mana, ct.manaGrowth, ct.fireResistance, ct.airResistance, ct.iceResistance, ct.spellResistance);
		
		show = false;
		
		this.diametro = ct.diametro;
		this.diametroElement = ct.diametroElement;
		
		this.caminhoId = caminhoId;
	
		status = STATUS_CRETURE.WAITING;
		
		// The offset fractions are the type's own Vector2, used by getElementCenter to find the
		// body's centre inside the sprite box.
		elementCenter = ct.elementCenter;
		
	}




	long deathTime = 0;

	public static final int ID_ARQUIVO_INI_BOSS = 19;
	public float damageAbsorption;
	public float basicDamageAbsorption;
	

	
	
	
	/**
	 * The sequence holds seven frames for each direction, in the order back, front, left, right,
	 * followed by one death frame at index 28. A type's cached sprites are used when present;
	 * otherwise they are cut from its texture. Walking starts facing right.
	 */
	@Override
	public void setFrames() {
		Sprite[] total;
		if (creatureType .sprites != null)
			total = creatureType .sprites;
		else
			total = setSequence(idTexture);
		atras = copySprites(0, N_FRAMES, total);
		frente = copySprites(N_FRAMES, N_FRAMES, total);
		esquerda = copySprites(2*N_FRAMES, N_FRAMES, total);
		direita = copySprites(3*N_FRAMES, N_FRAMES, total);
		morta = copySprites(4*N_FRAMES, 1, total);
		sprites = direita;
	}
	
	static int teste, teste2;
	
	/**
	 * The order matters. Skills are created and initialized first, and initImages and
	 * getCaminhoById both read flies, so a skill init that changes the creature is in place before
	 * the shadow and path are chosen. The position is set before startBarrs, which reads x.
	 * lastTime is set here so the first movement step measures time from the spawn.
	 */
	@Override
	public void start() {
		skills = createSkills(); 
		
		initImages();
		caminhoReferencia = level.getCaminhoById(caminhoId, flies);
		caminho = caminhoReferencia;
		caminho.addCreature(this);
		// Subtracting half the diameter places the sprite box's centre on the path's start point.
		this.setPosition(caminho.getPosicaoInicial().x - diametro/2, caminho.getPosicaoInicial().y - diametro/2);
		super.start(startFrameDuration, -1);
		lastTime = Level.getNanoTime();
		status = STATUS_CRETURE.ALIVE;
		startBarrs();
		addElement();
	}
	
	
	/**
	 * Returns the fraction of damage blocked. Plain elements use their own resistance. A spell
	 * element adds spellResistance, but only when the sum stays below 1; otherwise f keeps its
	 * starting 1, which blocks everything. Any other source type gets 0. For example, fire 0.8
	 * plus spell 0.8 gives 1.6, so 1 is returned.
	 */
	private float getResistence(Shot.SOURCE_TYPE st) {
		float f = 1;
		
		if (st == Shot.SOURCE_TYPE.AIR){
			f = airResistance;
			
		}else if (st == Shot.SOURCE_TYPE.ICE){
			f = iceResistance;
		}else if (st == Shot.SOURCE_TYPE.FIRE){
			f = fireResistance;
			
			
		}else if (st == Shot.SOURCE_TYPE.SPELL_AIR){
			if (airResistance+spellResistance < 1)
				f = airResistance+spellResistance;
			
		}else if (st == Shot.SOURCE_TYPE.SPELL_FIRE){
			if (fireResistance + spellResistance < 1)
				f = fireResistance+spellResistance;
			
		}else if (st == Shot.SOURCE_TYPE.SPELL_ICE){
			if (iceResistance+spellResistance < 1)
				f = iceResistance+spellResistance;
		}else{
			f = 0;
		}
		return f;
	}

	/**
	 * Absorption is applied on this path; use the four-argument form to skip it.
	 */
	public float changeHP(float damage, Shot.SOURCE_TYPE st, Tower t){
		return changeHP(damage, st, t, true);
	}

	public void registry(Tower t) {
		xpManager.registry(t, 1);
		
	}

	/**
	 * Example: a 100 damage hit, after boss scaling by general.calculaDamageBoss, meets a
	 * resistance of 0.2, leaving 80, and absorption of 10 cuts that to 70. A negative result
	 * becomes 1, so full resistance plus absorption still deals 1 point. Without absorption, full
	 * resistance deals 0. The result is capped at the remaining hp, so the return value is the hp
	 * actually removed. verifyDeath then runs at once, which can start the death sequence.
	 */
	public float changeHP(float damage, Shot.SOURCE_TYPE st, Tower t, boolean useAbsorption) {
		float resistance = getResistence(st);
		
		float f = general.calculaDamageBoss(creatureType, damage)*(1 - resistance);
		if (useAbsorption){
			f -= this.damageAbsorption;
			if (this.damageAbsorption != 10)
				teste++;
			else
				teste2++;
		}
		if (f < 0){
			f = 1;
		}
		if (f > hp){
			f = hp;
		}
		this.hp -=f;
		verifyDeath();
		
		return f;
	}

	private void onHitSkills() {
		for (int i = 0; i < skills.length; i++){
			skills[i].onHit();
		}
		
	}

	/**
	 * Hit from effects without a tower: blocked entirely by spell immunity, does not fire the
	 * skills' onHit, and applies the listed effects even if the damage killed the creature.
	 */
	public void hit(float damage, Shot.SOURCE_TYPE st, Vector<EffectInstance> effects) {
		if (hasSpellImunity)
			return;
		changeHP(damage, st, null);
		if (effects != null){
			for (int i = 0; i < effects.size(); i++){
				effectManager.addEffect(Effects.getEffect(effects.get(i).type, effects.get(i).level, null));
			}
		}
	}

	public void addEffect(EffectData ef, int level){
		effectManager.addEffect(Effects.getEffect(ef, level, null));
	}
	
	
	/**
	 * Hit from a tower: skills react first, then damage is applied. The tower's effects are added
	 * only if the creature survived, so a dead creature gets no new effects.
	 */
	public void hit(float damage, Shot.SOURCE_TYPE st, Tower t) {
		onHitSkills();
		changeHP(damage, st, t);
		if (status == STATUS_CRETURE.DEAD)
			return;
		
		if (t != null){
			if (t.effects != null){
				for (int i = 0; i < t.effects.size(); i++){
					effectManager.addEffect(Effects.getEffect(t.effects.get(i).type, t.effects.get(i).level, t));
				}
				
			}
			
		}
		
	}
	
	public static enum CREATURE_ATTRIBUTE{
		HP,
		SPEED,
		XP,
		GOLD,
		MANA,
		DEFENSE,
		FIRE_RESISTENCE,
		AIR_RESISTENCE,
		ICE_RESISTENCE,
		SPELL_RESISTENCE
	}

	/**
	 * Resets every working attribute to its basic value, which cancels all earlier changeAttribute
	 * reductions; hp and mana are not touched.
	 */
	public void setBasicAttributes() {
		speed = basicSpeed;
		
			
		fireResistance = basicFireResistance;
		
			
		airResistance = basicAirResistance;
		
			
		iceResistance = basicIceResistance;

		spellResistance = basicSpellResistance;
		
		damageAbsorption = basicDamageAbsorption;
		
	}
	
	/**
	 * Lowers an attribute by a fraction of its basic value and clamps it at zero. With basicSpeed
	 * 10 and a value of 0.3, speed drops by 3, and a second call drops it to 4. Reductions stack
	 * until setBasicAttributes. HP, XP and GOLD have no branch, so they are ignored, and a
	 * negative value raises the attribute instead.
	 */
	public void changeAttribute(CREATURE_ATTRIBUTE attribute, float value){
		if (attribute == CREATURE_ATTRIBUTE.SPEED){
			this.speed -= this.basicSpeed*value;
			if (speed < 0)
				speed = 0;
		}
		else if (attribute == CREATURE_ATTRIBUTE.MANA){
			this.mana -= this.basicMana*value;
			if (mana < 0)
				mana = 0;
		}
		else if (attribute == CREATURE_ATTRIBUTE.FIRE_RESISTENCE){
			this.fireResistance -= this.basicFireResistance*value;
			if (this.fireResistance < 0)
				this.fireResistance = 0;
		}
		else if (attribute == CREATURE_ATTRIBUTE.DEFENSE){
			this.damageAbsorption -= this.basicDamageAbsorption*value;
			if (this.damageAbsorption < 0)
				this.damageAbsorption = 0;
		}
		else if (attribute == CREATURE_ATTRIBUTE.AIR_RESISTENCE){
			this.airResistance -= this.basicAirResistance*value;
			if (this.airResistance < 0)
				this.airResistance = 0;
		}
		else if (attribute == CREATURE_ATTRIBUTE.ICE_RESISTENCE){
			this.iceResistance -= this.basicIceResistance*value;
			if (this.iceResistance < 0)
				this.iceResistance = 0;
		}		
		else if (attribute == CREATURE_ATTRIBUTE.SPELL_RESISTENCE){
			this.spellResistance -= this.basicSpellResistance*value;
			if (this.spellResistance < 0)
				this.spellResistance = 0;
		}
		
	}

	public static enum STATUS_CRETURE{
		ALIVE,
		DEAD,
		GONE,
		WAITING		
	}
	
	public STATUS_CRETURE status;
	
	public boolean isAlive(){
		return this.status == STATUS_CRETURE.ALIVE;
	}
	
	public boolean isWaiting(){
		return this.status == STATUS_CRETURE.WAITING;
	}
	
	public int caminhoId;
	
	public enum DIRECAO_ANIMACAO{
		UP (90), DOWN(270), RIGHT(180), LEFT(0);
		public int angle;
		DIRECAO_ANIMACAO(int angle){
			this.angle = angle;
		}
		
	}
	
	/**
	 * Index in the path's tile list of the tile the creature is heading for.
	 */
	public int indiceCaminhoAtual = 0;
	
	/**
	 * Jumps ahead by a number of tiles, for example through teleport-style skills. Overshooting
	 * clamps to the second-to-last tile: with 10 tiles, 7 plus 5 becomes 8, so the creature still
	 * walks the final step to the end.
	 */
	public void addPulo(int pulo){
		this.indiceCaminhoAtual += pulo;
		if (indiceCaminhoAtual >= caminho.caminho.size()){
			indiceCaminhoAtual = caminho.caminho.size() - 2;
		}
	}
	
	/**
	 * True once the target is the second-to-last tile or beyond, the same limit addPulo clamps to.
	 */
	public boolean estahNoFinalDoCaminho(){
		return indiceCaminhoAtual >= caminho.caminho.size() - 2;
	}

	private static final float H_bar = 0.6f;

	public float diametro;

	public float diametroElement;

	/**
	 * Distance from a target point within which it counts as reached.
	 */
	private  float DISTANCIA_CHECK_POINT = 1;

	public CREATURE_TYPE creatureType;
	
	
	
	/**
	 * Moves the target to the next tile. Past the last tile the creature has escaped: it is marked
	 * GONE, shares XP, and is removed, and the true return tells the caller to stop. Otherwise the
	 * facing comes from comparing columns first, then lines, so a move that changes both faces
	 * sideways; a higher line counts as up.
	 */
	private boolean moveCaminho(Level.Tile tile) {
		this.indiceCaminhoAtual++;
		if (indiceCaminhoAtual > caminho.caminho.size() - 1){
			status = STATUS_CRETURE.GONE;
			xpManager.distributeXP();
			remove();
			return true;
		}else{
			Level.Tile proximo = getAtual();
			if (proximo.c < tile.c){
				setDirecaoAnimacao(DIRECAO_ANIMACAO.LEFT);
			}else if (proximo.c > tile.c){
				setDirecaoAnimacao(DIRECAO_ANIMACAO.RIGHT);
			}else if (proximo.l > tile.l){
				setDirecaoAnimacao(DIRECAO_ANIMACAO.UP);
			}else if (proximo.l < tile.l){
				setDirecaoAnimacao(DIRECAO_ANIMACAO.DOWN);
			}
			return false;
		}
	}
	
	/**
	 * Returns true only for a living creature with hp above zero, and the per-frame methods do
	 * their normal work only then. Each call on a dead creature advances the death animation
	 * instead: a flyer moves toward its shadow, and a ground creature fades by elapsed time. At
	 * 1.25 s after death alpha is 1 - 1.25/2.5 = 0.5.
	 */
	private boolean verifyDeath(){
		if (status == STATUS_CRETURE.DEAD){
			if (falling){
				this.move(null, this.shadow.getCenter(), SPEED_FALL);
				
			}else{
				this.alpha = 1 - MyUtil.nanoToSeconds(Level.getNanoTime() - deathTime)/DEATH_TIME;
				if (alpha <= 0)
					super.remove();
			}
			return false;
		}else{
			// Runs once, on the call that first sees hp at or below zero, because the status then
			// becomes DEAD and later calls take the branch above. The order grants gold and XP,
			// tears down bars and skills, shows the floating gold text, stamps deathTime for the
			// fade, and picks falling or the death frame.
			if (hp <= 0){
				
				general.addGold(gold);
	            general.addXP(xp );
	            xpManager.distributeXP();
	            removeEffectsAndBars();
	            removeSkills();
	            dinheiroSubindo = new MovingAlphaAnimatedComponet(
	    				Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x, y+h, 3, 1,
	    				20, "$" + String.valueOf((int)creatureType.gold));
	    		dinheiroSubindo.start();
	            deathTime = Level.getNanoTime();
				status = STATUS_CRETURE.DEAD;
				MySounds.MONSTER_DEATH.play();
				general.verifyAchievement(creatureType);
				if (flies){
					falling = true;
				}
				else{
					sprites = morta;
					indiceAtual = 0;
				}
				return false;
			}
			return true;
		}
		
	}
	
	
	/**
	 * A per-frame step: applies active effects, then steers toward the current tile centre. Ground
	 * creatures on SLOW terrain move at half their current speed, and flyers ignore terrain. The
	 * shadow follows horizontally while alive.
	 */
	@Override
	public void move() {
		if (verifyDeath() == true){
			
			
			effectManager.doEffects();
			Level.Tile tile = getAtual();
			Vector2 position =  tile.center;
			Vector2 center = this.getElementCenter();
			
			if(level.getTile(center.x, center.y) != null && level.getTile(center.x, center.y).type == Level.TERRAIN_TYPE.SLOW && !flies)
				this.move(tile, position, speed*0.5f);
			else
				this.move(tile, position, speed);
			
			if(shadow != null && this.status != STATUS_CRETURE.DEAD){
				shadow.setPosition(center.x - shadow.w / 2, y - DISTANCIA_SOMBRA);
			}
			
		}
		
	}




	public Level.Tile getAtual() {
		return caminho.caminho.get(indiceCaminhoAtual);
	}
	
	/**
	 * Also used with a null tile for a dead flyer's fall. Reaching the target either ends the
	 * fall, by showing the death frame and dropping the shadow, or moves on to the next path tile.
	 * The step is the direction vector scaled to speed, times elapsed time: for an offset of (3,
	 * 4) the length is 5, so at speed 10 the velocity is (6, 8) per time unit.
	 */
	private void move(Level.Tile tile, Vector2 position,  float speed){
		
		
		if (MyUtil.getDistanciaEntrePontos(position.x, position.y, getElementCenter().x,  getElementCenter().y) < DISTANCIA_CHECK_POINT){
			
			if (tile == null){
				falling = false;
				sprites = morta;
				if (shadow != null)
					shadow.remove();
				indiceAtual = 0;
			}else{
				if (moveCaminho(tile) == true)
					return;
			}
			
			
			// After reaching a point the creature steers at the current path tile in the same
			// frame, so it does not stall for one frame on the point it just reached.
			position = this.getAtual().center;

		}

		float	xVar =  position.x;
		float	yVar =  position.y;
		
		xVar -= this.getElementCenter().x;
		yVar -= this.getElementCenter().y;
		
		float hip = (float)Math.sqrt( Math.pow(xVar, 2) + Math.pow(yVar, 2));
		float coef = speed / hip;
		xVar *= coef;
		yVar *= coef;
		
		float variacaoTempo = Level.getVariacao(lastTime);
		
		Vector2 p = this.getPosition();
		
		lastTime = Level.getNanoTime();
		
		p.add(xVar*variacaoTempo, yVar*variacaoTempo);
		this.setPosition(p.x, p.y);
		
		// For ground creatures z follows y, which lets the variable-z batch order sprites by
		// height on screen.
		if (!flies)
			z = p.y;
	}

	/**
	 * Blue and second red bars exist only for creatures with mana, matching the condition used
	 * when they were created.
	 */
	public void removeEffectsAndBars() {
		greenBar.remove();
		redBar.remove();
		if (basicMana != 0){
			blueBar.remove();
			redBar2.remove();
		}
		for (int i = 0; i < effectsSprite.length; i++){
			effectsSprite[i].remove();
		}
	}

	public Vector2 getCenter() {
		return super.getCenter();
	}

	
	private Vector2 elementCenter;
	
	
	/**
	 * Converts the type's fractional offsets into world coordinates: with x 10, w 8 and an offset
	 * of 0.5, the x result is 14. A new vector is returned each call, so callers may change it.
	 */
	public Vector2 getElementCenter() {
		return new Vector2(x + elementCenter.x*w,y + elementCenter.y*h);
	}

	/**
	 * Treats the body as a square of side diametroElement around the element centre and reports
	 * true when it lies inside or overlaps the given box.
	 */
	public boolean is_contained_element(float xmenos, float xmais, float ymenos, float ymais){
		float diametro = diametroElement;
		Rectangle rect = new Rectangle(xmenos, ymenos, xmais - xmenos, ymais - ymenos);
		Vector2 aux = getElementCenter();
		Rectangle rectCreature = new Rectangle(aux.x-diametro/2, aux.y - diametro/2, diametro, diametro);
		
		
		return  rect.contains(rectCreature) || rect.overlaps(rectCreature);
	}
	
	public boolean is_element_center_contained(float xmenos, float xmais, float ymenos, float ymais){
		
		Rectangle rect = new Rectangle(xmenos, ymenos, xmais - xmenos, ymais - ymenos);
		
		
		return    rect.contains(getElementCenter().x, getElementCenter().y);
	}

	/**
	 * Measures to the edge of the body rather than its centre: a centre distance of 12 with
	 * diametroElement 4 counts as in range for any range above 10.
	 */
	public boolean is_inRange(float x, float y, float range) {
		Vector2 aux = getElementCenter();
		 return MyUtil.getDistanciaEntrePontos(x, y, aux.x, aux.y) - diametroElement/2 < range;
	}
	
	
	public boolean isUnderEffect(EffectData.EFFECT_TYPE eff){
		return effectManager.isActive(eff);
	}

	MySprite greenBar;
	MySprite redBar;
	MySprite blueBar;
	MySprite redBar2;
	
	
	public void setDirecaoAnimacao(DIRECAO_ANIMACAO d){
		
		switch(d){
		case UP:
			sprites = atras;
			break;
		case DOWN:
			sprites = frente;
			break;
		case RIGHT:
			sprites = direita;
			break;
		case LEFT:
			sprites = esquerda;
			break;
		}
		
	}
	
	
	
	/**
	 * While alive, advances the base animation, skills, bars and effect icons. After death, only
	 * verifyDeath's fade or fall runs.
	 */
	@Override
	public void update() {
		if (verifyDeath() == true){
			super.update();
			updateSkills();
			updateBars();
			updateEffectsSprites();
		}
		
	}

	/**
	 * Lays icons out leftward from the top-right corner of the diameter square. j advances only
	 * when setPosition returns true, so each next slot, EFFECT_SIZE further left, goes to the next
	 * icon for which it reports true.
	 */
	private void updateEffectsSprites() {
		float xAux = x+w/2 - diametro/2 + diametro;
		float yAux = y+h/2 - diametro/2 + diametro;
		int j = 0;
		for (int i = 0; i < effectsSprite.length; i++){
			if (effectsSprite[i].setPosition(effectManager.isActive(effectsSprite[i].type), xAux - EFFECT_SIZE*(j+1), yAux, z))
				j++;
			
		}
		
	}

	/**
	 * Green width is the hp share of the diameter, and red fills the rest: a diameter of 10 with
	 * 30 of 120 hp gives 2.5 green and 7.5 red. Mana regenerates by manaGrowth times the time
	 * since the last call, then is capped at 100; the first call only records the time. The mana
	 * pair sits two bar-heights above the health bar.
	 */
	private void updateBars() {
		float xAux = x+w/2 - diametro/2;
		float yAux = y+h/2 - diametro/2 + diametro + EFFECT_SIZE;
		
		
		float wGreen = (diametro*hp/basicHp);
		
		greenBar.setPosition(xAux, yAux, wGreen, greenBar.h, greenBar.angle);
		greenBar.z  = z;
		redBar.setPosition(greenBar.x + wGreen, yAux, diametro - wGreen, redBar.h, redBar.angle);
		redBar.z  = z;
		
		if (this.basicMana != 0){
			if (lastTimeMana != 0)
				mana += manaGrowth*  Level.getVariacao(lastTimeMana);
			lastTimeMana = Level.getNanoTime();

			
			
			if (mana >= MAX_MANA)
				mana = MAX_MANA;
			float wBlue = (diametro*mana/basicMana);
			blueBar.setPosition(xAux, yAux + blueBar.h*2, wBlue, blueBar.h, blueBar.angle);
			blueBar.z = z;
			redBar2.setPosition(blueBar.x + wBlue, yAux + redBar2.h*2, diametro - wBlue, redBar2.h, redBar2.angle);
			redBar2.z = z;
		}
		
	}
	
	/**
	 * Flyers draw bars in the element batch and ground creatures in the variable-z batch, matching
	 * their own layering. These starting positions are replaced on the first updateBars.
	 */
	private void startBarrs(){
		float xAux = x+w/2 - diametro/2;
		float yAux = h-H_bar;
		Drawable.DRAWABLE_TYPE dt;
		if (flies)
			dt = Drawable.DRAWABLE_TYPE.ELEMENT_BATCH;
		else 
			dt = Drawable.DRAWABLE_TYPE.VARIABLE_Z_BATCH;
		greenBar = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.GREEN_BAR, dt, xAux, yAux, z, diametro, H_bar);
		redBar = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.RED_BAR, dt, xAux, yAux, z, diametro, H_bar);
		if (this.basicMana != 0){
			blueBar = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.BLUE_BAR, dt, xAux, h, z, diametro, H_bar);
			redBar2 = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.RED_BAR2, dt, xAux, h, z, diametro, H_bar);
		}
	}



	
	/**
	 * Static data for each creature kind. The id links file data to a constant through
	 * getCreature, and the fixed columns follow the two constructors below. Rows with 17 values
	 * have no mana columns; rows with 19 insert mana and mana growth after damage absorption.
	 */
	public static enum CREATURE_TYPE {

		//IDsList
		
		NO_CREATURE(					-1, 	"",		 					null,						0, 		0, 		0,		0,				0,				0,		 	0 ,		0,		0,		0, 		0,					0, 		0,					null, 																												null,										0																																													),
		SKELETON(						1, 		"Skeleton",		 			new Vector2(0.5f, 0.5f),	10,		5,		70,		10,				75,				15,		 	0, 		0, 		0,		0, 		0,					0, 		0,					null, 																												MyTextureRegions.TEXTURE_REGION_ID.SKELETON,				0.5f/N_FRAMES																																		),
		DOG(							2, 		"Hound",					new Vector2(0.5f, 0.65f),	8,		3,		60,		18,				110,			16,	 		5, 		0,		0, 		0,		0, 					0, 		0,					null, 																												MyTextureRegions.TEXTURE_REGION_ID.DOG,						0.5f/N_FRAMES																																		), 
		ZOMBIE1(						3, 		"Underling",		 		new Vector2(0.5f, 0.5f),	9,		3,		120,	9.8f,			140,			18,		 	5, 		0, 		0,		0,  	0, 					0, 		0,					null, 																												MyTextureRegions.TEXTURE_REGION_ID.ZOMBIE,					0.5f/N_FRAMES																																		), 
		ARMORED(						4, 		"Dark Knight",		 		new Vector2(0.5f, 0.5f),	12,		6,		180,	9.5f,			160,			21,		 	15, 	0,		0,		0,		0, 					0, 		0,					null, 																												MyTextureRegions.TEXTURE_REGION_ID.ARMORED,					0.5f/N_FRAMES																																		), 
		BRUTAMONTES(					5, 		"Hulk",						new Vector2(0.5f, 0.5f),	4,		4,		120,	7,				190,			22,		 	15, 	100,	0, 		0,		0, 					0, 		0,					new CreatureSkill[]{
																																																																						new AumentoDoHPBasic(16, 0.25f, 520)										
																																																																						},																															MyTextureRegions.TEXTURE_REGION_ID.HULK,					0.85f/N_FRAMES																																					),
		DRAGON_FLY(						6, 		"Wyvern",					new Vector2(0.5f, 0.5f),	10,		3.5f,	150,	8,				200,			25,			0, 		0, 		0,		0,		0, 					0, 		0,					new CreatureSkill[]{
																																																												new Voar()
																																																												},																														MyTextureRegions.TEXTURE_REGION_ID.DRAGON_FLY,				0.5f/N_FRAMES																																		),
		GHOST(							7, 		"Ghost",					new Vector2(0.5f, 0.5f),	10,		3,		200,	10.2f,			225,			28,			10, 	0, 		0,		0,		0, 					0, 		0,					new CreatureSkill[]{
																																																												new Invisibilidade(30)
																																																												},																														MyTextureRegions.TEXTURE_REGION_ID.GHOST,					0.5f/N_FRAMES																																		),
		SNAKE(							8, 		"Cobra",					new Vector2(0.5f, 0.4f),	14,		5,		240,	8.2f,			250,			31,			20, 	100,	1, 		0,		0, 					0, 		0,					new CreatureSkill[]{
																																																												new RegeneracaoDosColegas(100, 25)											
																																																												},																														MyTextureRegions.TEXTURE_REGION_ID.SNAKE,						0.5f/N_FRAMES																																	),
		SMALL_BEHODER(					9, 		"Observer",					new Vector2(0.5f, 0.5f),	10,		5,		240,	10.4f,			300,			33,			20, 	50,		1, 		0,		0, 					0, 		0,					new CreatureSkill[]{
																																																												new Teleport(9, 50),														},																													MyTextureRegions.TEXTURE_REGION_ID.BHOLDER_SMALL,			0.5f/N_FRAMES																																		),
		/**
		 * Uses the constructor without mana; its values set fire resistance to 1 and absorption to
		 * 17, so fire shots deal 0 before absorption and changeHP then raises that to 1.
		 */
		FIRE_DOG(						10,		"Fire Hound",				new Vector2(0.5f, 0.65f),	10,		5,		270,	17,				330,			37,			17, 	1,		0, 		0,		0,					null, 																												MyTextureRegions.TEXTURE_REGION_ID.FIRE_DOG,				0.5f/N_FRAMES																																		),
		ZOMBIE_ICE(						11, 	"Chiller",		 			new Vector2(0.5f, 0.5f),	10,		5,		300,	7.3f,			330,			42,		 	21, 	0,		0,		1, 		0,					null, 																												MyTextureRegions.TEXTURE_REGION_ID.ICE_ZOMBIE,				0.5f/N_FRAMES																																		), 
		STONE_SNAKE(					12, 	"Rock Serpent",				new Vector2(0.5f, 0.4f),	14,		7,		320,	12.3f,			330,			42,			17, 	0,		1, 			0,	0,					null, 																												MyTextureRegions.TEXTURE_REGION_ID.STONE_SNAKE,				0.5f/N_FRAMES																																		),
		ARMERED_RED(					18, 	"Red Knight",				new Vector2(0.5f, 0.5f),	12,		7,		350,	9.7f,			330,			42,			19, 	0,		0, 		0,		0,	 				0, 		0,					null, 																												MyTextureRegions.TEXTURE_REGION_ID.ARMORED_RED,				0.5f/N_FRAMES																																		),
		ELEMENTAL_SKELETON(				13, 	"Elementon",				new Vector2(0.5f, 0.5f),	14,		7,		480,	8,				360,			48,			26, 	100,	0,		0,		0,					0, 		0,					new CreatureSkill[]{
																																																												new Teleport(12, 50)														},	MyTextureRegions.TEXTURE_REGION_ID.ELEMENTAL_SKELETEON,		0.5f/N_FRAMES																																	),
		DEATH(							14, 	"Mortis",					new Vector2(0.5f, 0.3f),	14,		5,		550,	10.4f,			360,			50,			25, 	0,		0,		0,		0, 					0, 		0,					new CreatureSkill[]{
																																																												new Invisibilidade(30)														
																																																												},																														MyTextureRegions.TEXTURE_REGION_ID.DEATH,					0.5f/N_FRAMES																																	),
		DEMON(							15,		"Black Death",				new Vector2(0.5f, 0.5f),	9,		4,		400,	17,				400,			60,			27, 	100,	0, 			0,	0, 					0, 		0,					new CreatureSkill[]{
																																																												new AumentoDoHPBasic(16, 0.25f, 800)}, 										MyTextureRegions.TEXTURE_REGION_ID.DEMON,					0.5f/N_FRAMES																																	),
		BATMAN(							16,		"Panta",					new Vector2(0.5f, 0.5f),	14,		7,		500,	7,				500,			75,			20, 	0,		0,		0,		0, 					0, 		0,					new CreatureSkill[]{
																																																												new Voar()
																																																												},																														MyTextureRegions.TEXTURE_REGION_ID.BATMAN,					0.5f/N_FRAMES																																		),
		
		/**
		 * The file id starts the boss range, which continues with 20 to 25.
		 */
		BOSS1_HULK(						ID_ARQUIVO_INI_BOSS,		"Brutamontes",		new Vector2(0.5f, 0.5f),	12,		5.5f,	2500,	6,				1500,				250,			10, 	100,	0,		0,		0, 					0, 		0,					new CreatureSkill[]{
																																																		new AumentoDoHPBasic(100, 0.04f, 5000)
																																																	},	MyTextureRegions.TEXTURE_REGION_ID.HULK_BOSS,				1f/N_FRAMES																																					),
		BOSS2_DOG(						20,		"",				new Vector2(0.5f, 0.65f),	12,		7,		3400,	18,				1500,				250,			10, 	100,	1,		0,		0, 					0, 		0,					new CreatureSkill[]{
																																																												new AumentoDaVelocidadeDosColegas(100, 25, 15)
																																																												}
																																																												,MyTextureRegions.TEXTURE_REGION_ID.DOG_BOSS,				0.5f/N_FRAMES																																		),      
		BOSS3_BEHOLDER(					21,		"Beholder",					new Vector2(0.5f, 0.5f),	12,		8,		3400,	10,				1500,				150,			25, 	50,		1,		0,		0,					0, 		0,					new CreatureSkill[]{
																																																												new Teleport(15, 50)															
																																																												},	MyTextureRegions.TEXTURE_REGION_ID.BEHOLDER,				0.5f/N_FRAMES																																	),
		BOSS4_KNIGHT(					22,		"Knight",							new Vector2(0.5f, 0.5f),	12,	7,		4400,	10,				1500,				150,			35, 	0,		0,		0,		0, 					0, 		0,					new CreatureSkill[]{
																																																												new Invisibilidade(30)
																																																												},MyTextureRegions.TEXTURE_REGION_ID.ARMORED_BOSS,				0.5f/N_FRAMES																																		),
		BOSS6_DRAGON(					23,		"Dragon",							new Vector2(0.5f, 0.4f),	20,		8,		3400,	10,				1500,				150,			20, 	0,		0,		0,		0, 					0, 		0,					new CreatureSkill[]{
																																																												new Voar()
																																																												},										MyTextureRegions.TEXTURE_REGION_ID.DRAGON_BOSS,				0.5f/N_FRAMES																																		),
		BOSS5_LICH(						24,		"Lich",							new Vector2(0.5f, 0.4f),	20,		8,		6400,	10,				1500,				150,			40, 	100,	4,		0,		0, 					0, 		0,					new CreatureSkill[]{
																																																												new RegeneracaoDosColegas(40, 30)	
																																																												},	MyTextureRegions.TEXTURE_REGION_ID.LICH,					0.5f/N_FRAMES																																	),	
		/**
		 * The only type built as a Demon by getCreature. It uses the constructor without mana and
		 * has 0.8 resistance to every element and to spells.
		 */
		BOSS7_DEMON(					25,		"UnderLord",					new Vector2(0.5f, 0.5f),	20,		8,		12000,	10,				1500,				150,			45, 	8*0.1f,	8*0.1f,		8*0.1f,		8*0.1f,					null,	MyTextureRegions.TEXTURE_REGION_ID.UNDERLORD,					1f/N_FRAMES																																	)
		;
		
		
		/**
		 * Builds a comma-separated list of skill names followed by each nonzero elemental
		 * resistance as a rounded percentage: 0.8 becomes "80%". entrou tracks whether anything
		 * was written, so a separator goes only between entries. The final boss gets Invisibility
		 * appended by hand.
		 */
		public String getSkillsNames(){
			String strAb = "";
			boolean entrou = false;
			
			for (int i = 0; i < abilities.length; i++){
				if (entrou)
					strAb += ", ";
				strAb += abilities[i].name;
				entrou = true;
			}
			if (airResistance != 0){
				if (entrou)
					strAb += ", ";
				strAb += "Air Resistence " + Math.round(airResistance*100) + "%";
				entrou = true;
			}
			if (iceResistance != 0){
				if (entrou)
					strAb += ", ";
				entrou = true;
				strAb += "Ice Resistence " + Math.round(iceResistance*100) + "%";
			}
			if (fireResistance != 0){
				if (entrou)
					strAb += ", ";
				strAb += "Fire Resistence " + Math.round(fireResistance*100) + "%";
			}

			if (this == CREATURE_TYPE.BOSS7_DEMON){
				strAb += ", Invisibility";
			}
			return strAb;
		}
		
		public CreatureSkill[] abilities;
		
		public int idArquivo; 
		public String name;
		Vector2 elementCenter;
		
		/**
		 * Cached frame sequence per type; while null, setFrames cuts frames from the texture
		 * instead.
		 */
		Sprite sprites [] = null;
		
		
		
		
		protected float fireResistance;
		protected float iceResistance;
		protected float airResistance;
		protected float spellResistance;
		public float hp;
		public float speed;
		public float xp;
		public float gold;
		public float mana;
		public float manaGrowth;
		public float damageAbsorption;
		public float frameDuration;
		MyTextureRegions.TEXTURE_REGION_ID idTx;
		float diametro, diametroElement;
		
		/**
		 * Full form with starting mana and regeneration per time unit after damage absorption. A
		 * null skill list becomes an empty array, so abilities is never null for the listed
		 * constants.
		 */
		CREATURE_TYPE(int id, String name, 																																																																																																						Vector2 elementCenter, 	float diametro, float diametroElement, 	float hp,	float speed,			float xp,		float gold,		float damageAbsorption,								float mana,		float manaGrowth,	float fireResistance,float airResistance, float iceResistance,	float spellResistance,	CreatureSkill[] ab,															MyTextureRegions.TEXTURE_REGION_ID idTx,	float frameDuration																																										){
			init(id, name, elementCenter, diametro, diametroElement,  hp, speed, xp, gold, damageAbsorption, fireResistance, airResistance, iceResistance,  spellResistance, ab, idTx, frameDuration);
			this.mana = mana;
			this.manaGrowth = manaGrowth;
			abilities = ab == null ? new CreatureSkill[0] : ab;
		}
		
		/**
		 * Form for creatures without mana; mana is forced to 0, which leaves basicMana at 0 and
		 * hides the mana bars.
		 */
		CREATURE_TYPE(int id, String name, 																																																																																																						Vector2 elementCenter, 	float diametro, float diametroElement, 	float hp,	float speed,			float xp,		float gold,		float damageAbsorption,								float fireResistance,float airResistance, float iceResistance,	float spellResistance,	CreatureSkill[] ab,															MyTextureRegions.TEXTURE_REGION_ID idTx,	float frameDuration																																										){
			init(id, name, elementCenter, diametro, diametroElement,  hp, speed, xp, gold, damageAbsorption, fireResistance, airResistance, iceResistance,  spellResistance, ab, idTx, frameDuration);
			abilities = ab == null ? new CreatureSkill[0] : ab;
			mana = 0;
		}
		
		/**
		 * Clears every type's cached sprites so that later setFrames calls rebuild them from
		 * textures.
		 */
		public static void initAll(){
			CREATURE_TYPE[] cs = CREATURE_TYPE.values();
			for (int i = 0; i < cs.length; i++){
				cs[i].sprites = null;
			}
		}
		

		/**
		 * Shared setup for both constructors. Mana and the skill list are set by each caller,
		 * since only one of them takes mana values.
		 */
		private void init(int id, String name, Vector2 elementCenter, 	float diametro, float diametroElement, 	float hp,	float speed,			float xp,		float gold,		float damageAbsorption,						 	float fireResistance,float airResistance, float iceResistance,	float spellResistance,	CreatureSkill[] ab,										MyTextureRegions.TEXTURE_REGION_ID idTx,	float frameDuration) {
			this.idArquivo = id; 
			this.name = name;
			this.damageAbsorption = damageAbsorption;

			this.elementCenter = elementCenter;
			this.diametro = diametro;
			this.hp = hp;
			this.speed = speed;
			this.xp = xp;
			this.gold = gold;
			this.fireResistance = fireResistance;
			this.airResistance = airResistance;
			this.iceResistance = iceResistance;
			this.spellResistance = spellResistance;
			this.idTx = idTx;
			this.frameDuration = frameDuration;
			this.diametroElement = diametroElement;
		}
		
	}
	
	
	
	
}
