/*
 * Runs one level of a tower-defense match: init builds the level, cameras, drawer and interface
 * panels, and draw() advances one frame, updating the panels, the tutorial, the level and the
 * end-of-level handling. Touch callbacks convert screen pixels to static-camera coordinates and
 * offer them to the panels in priority order, and executeCommad turns the first command returned
 * into game actions. Pausing is counted in pauses, so menu, adviser and tutorial pauses can
 * overlap and the level resumes only when every one has been released. On level 1,
 * verificaTutorial walks faseTutorial through timed or condition-triggered help screens that pause
 * the game until closed.
 */
package com.braviVik;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.selvador.Drawable;
import com.selvador.DrawableElement;
import com.selvador.Drawer;
import com.selvador.FaseGeneral;
import com.selvador.General;
import com.selvador.GeneralData;
import com.selvador.Level;
import com.selvador.Spells;
import com.selvador.Wave;
import com.selvador.XPManager;
import com.selvador.creatures.Creature;
import com.selvador.effects.EffectData;
import com.selvador.towers.BasicTower;
import com.selvador.towers.TOWER_TYPE;
import com.selvador.towers.Tower;
import com.main.INTERFACE_COMMAND;
import com.main.MainScreen;
import com.main.MyUtil;

import java.util.Vector;

import resourceManagement.ImageManager2;
import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;
import resourceManagement.SizeControler;

/**
 * Receives libGDX input events; unhandled keyboard and mouse-move events return false so they are
 * left to any other processor.
 */
public class MainControl implements InputProcessor
{
	/**
	 * Animation time handed to the tower data panel and the adviser panel.
	 */
	static final float TEMPO_ANIMACAO = 0.4f;
	/**
	 * Seconds that must pass on the tutorial timer before each of tutorial steps 0 to 5 may
	 * appear.
	 */
	private static final float TEMPO_ENTRE_TELAS_TUTORIAL = 2.0f;
	private General general;	
	private OrthographicCamera movingCamera;
	private OrthographicCamera staticCamera;
	private Level level;
	private Drawer drawer;
	private PanelInterface panelInterface;
	private PanelUpgrade2 panelUpgrade;
	private PanelMenuTorre2 panelMenuTorre;
	private TowerDataPanel2 panelDadosTorre;
	/**
	 * What the current drag is carrying; NO_ELEMENT means no drag. MOVE_* commands set it,
	 * touchDragged moves its preview and touchUp places or cancels it.
	 */
	private PanelGame.MOVING_ELEMENTS movingElementType;
	/**
	 * While false, draw returns GOING at once; restart clears it during re-initialisation and
	 * dispose clears it for good.
	 */
	private boolean canDraw=true;
	/**
	 * Status from the last level.update(); LOST or WON makes isFinished true, which stops level
	 * updates and limits input to the end panel.
	 */
	Level.LEVEL_STATUS levelStatus;
	private boolean paused;
	private PanelEndGame panelEndGame;	
	private PanelGame panelGame;
	TelaFinalTotal telaFinalTota;
	/**
	 * Count of outstanding pause requests: pause increments it and unpause decrements it, and the
	 * level is paused only on the 0 to 1 step and resumed only on the return to 0.
	 */
	private int pauses = 0;
	/**
	 * When false a ZoomBar is built and consulted for zoom input; when true zoom comes from the
	 * game panel's finger handling and zoomBar is not used.
	 */
	private boolean multtouch;
	private ZoomBar zoomBar;
	/**
	 * Built on demand by verificaTutorial and reset to null by init.
	 */
	PanelTutorial panelTutorial = null;
	private PanelAdvisor panelAdviser;
	private boolean disposed = false;
	/**
	 * Id of the finger that owns interface interaction, or -1 when none does; the first touchDown
	 * claims it and the matching touchUp releases it.
	 */
	int pointer = -1;
	MovingText gamePaused;
	/**
	 * Nano time when the current tutorial wait began; 0 means the wait starts on the next unpaused
	 * frame.
	 */
	private long intTimeTutorial = 0;
	/**
	 * True only on level 1, until SKIP_TUTORIAL clears it.
	 */
	private boolean tutorial = true;	
	/**
	 * Index of the next tutorial step to show; restored from the save when resuming, otherwise 0.
	 */
	private int faseTutorial = 0;
		
	/**
	 * gamePaused is created after init because it is sized from staticCamera. The level then draws
	 * one frame and opens paused, with the pause message running, until the player unpauses.
	 */
	public MainControl(int levelNumber, GeneralData generalData, MainScreen mainScreen, boolean multtouch) {
		init(levelNumber, generalData, mainScreen, multtouch, false, generalData.hasSavedGame());
		gamePaused = new MovingText(staticCamera.viewportWidth/2, staticCamera.viewportHeight/2, -14000.0f, staticCamera.viewportHeight/20,
				staticCamera.viewportHeight/15, "GAME PAUSED", ImageManager2.FONT_TYPE.CELTIC_GOLDEN);
		draw();
		pause(false);
		panelInterface.clickPauseButton();
		MySounds.MUSIC_BATTLE.play();
	}	
		
	/**
	 * Rebuilds the same level from scratch: replay skips reloading textures and creature types,
	 * resuming is false so no save is loaded, and a null screen means no loading progress is
	 * reported. canDraw stays false during init so draw cannot run against half-built state.
	 */
	public void restart() {
		canDraw = false;
		init(level.id, general.generalData, null,multtouch, true, false);
		levelStatus = Level.LEVEL_STATUS.GOING;
		canDraw = true;	
		paused = false;
		MySounds.MUSIC_BATTLE.play();
	}
	
	/**
	 * Order matters here: General must exist before Level, the static DrawableElement references
	 * and SizeControler must be set before the panels read SizeControler sizes, and saved data is
	 * loaded after PanelGame exists but before level.initCreatures is told whether it is resuming.
	 * init also resets pauses, the tutorial state and the owning pointer.
	 */
	public void init(int levelNumber, GeneralData generalData, MainScreen mainScreen,boolean multtouch, boolean replay, boolean resuming) {
		this.disposed = false;
		if (!replay) {
			MyTextureRegions.loadAll(mainScreen);
			Creature.CREATURE_TYPE.initAll();
		}
		EffectData.initEffects();
		TOWER_TYPE.initAll();
		Spells.initAll();
		panelTutorial = null;
		if (levelNumber == 1) {
			tutorial = true;
		}
		else {
			tutorial = false;
		}
		this.pauses = 0;
		this.general = new General(generalData, levelNumber);
		this.level = new Level(general, levelNumber, this);
		DrawableElement.setLevelAndGeneral(level, general);
		movingCamera = new OrthographicCamera();
		staticCamera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Centering the static camera on half the screen makes its coordinates match screen pixels
		// with the origin at the bottom-left; for an 800 by 480 screen the position is (400, 240)
		// and the view spans 0..800 by 0..480.
		staticCamera.position.z = 0;
		staticCamera.position.x = Gdx.graphics.getWidth()/2;
		staticCamera.position.y = Gdx.graphics.getHeight()/2;
		staticCamera.update();
		float wPanelGame = staticCamera.viewportWidth;
		// The previous drawer is disposed before being replaced, which matters on restart.
		if (drawer != null) {
			drawer.dispose();
		}
		drawer = new Drawer(movingCamera, staticCamera);
		DrawableElement.setDrawer(drawer);	
		SizeControler.init(staticCamera, movingCamera, level);
		
		this.panelGame = new PanelGame(level, general,0,0,wPanelGame, staticCamera.viewportHeight, movingCamera);	
		if (resuming) {
			general.loadSavedGameData(level);
			this.faseTutorial = general.faseTutorial;
		}
		else {
			this.faseTutorial = 0;
		}
		this.intTimeTutorial = 0;
		XPManager.getGeneralLevel(10);
		level.initCreatures(resuming);
		panelInterface = new PanelInterface(staticCamera, general, level);
		movingElementType = PanelGame.MOVING_ELEMENTS.NO_ELEMENT;
		panelUpgrade = new PanelUpgrade2(staticCamera);
		panelMenuTorre = new PanelMenuTorre2(SizeControler.SIZES.PANEL_TOWER.size, SizeControler.SIZES.PANEL_TOWER.size);
		panelDadosTorre = new TowerDataPanel2(Drawable.DRAWABLE_TYPE.INTERFACE_NON_DRAWABLE_BATCH, staticCamera.viewportWidth,0, TEMPO_ANIMACAO);
		// The zoom bar exists only for single-touch input.
		if (!multtouch) {
			zoomBar = new ZoomBar(staticCamera);
		}
		this.multtouch = multtouch;
		panelEndGame = new PanelEndGame(staticCamera);
		panelAdviser = new PanelAdvisor(staticCamera, TEMPO_ANIMACAO);
		if (mainScreen != null) mainScreen.setLoadingProgress(100);	
		level.updateAllWalls();
		pointer = -1;
	}
	
	/**
	 * Nothing is saved once the level has been won or lost.
	 */
	public void saveGame() {
		if (!isFinished()) {
			this.general.saveGame();
		}
	}
	
	/**
	 * Saves, then adds one pause with the pause button hidden; a matching unpause is needed to
	 * resume.
	 */
	public void setMenu() {
		saveGame();
		pause(true);
	}
	
    public Vector<Wave> getTotalWaves() {
    	return this.level.totalWaves;
    }
 
    public int getNumeroWaveAtual() {
    	return this.level.getNumeroWaveAtual();
    }
	
	public void hideTowersButtons() {
		this.panelInterface.hideTowers();
	}
	
	/**
	 * The disposed flag turns repeated calls into no-ops; init clears it again.
	 */
	public void dispose() {
		if (!disposed) {
			saveGame();
			this.disposed = true;
			this.canDraw = false;
			ImageManager2.disposeAll();
			MySounds.stopAll();
			drawer.dispose();
		}
	}
	
	private boolean isFinished() {
		return this.levelStatus == Level.LEVEL_STATUS.LOST || this.levelStatus == Level.LEVEL_STATUS.WON;
	}
	
	/**
	 * Shows the achievement name followed by " completed" once, then clears general.achievement so
	 * the label is not started again on the next frame.
	 */
	private void verificaAchievement() {
		String s = general.achievement!= null?general.achievement.name:null;
		if (s != null) {
			new AlphaTextLabel(0, this.staticCamera.viewportHeight/2, -14000.0f, staticCamera.viewportWidth, staticCamera.viewportHeight/20, 
					ImageManager2.FONT_TYPE.CELTIC_GOLDEN, 1.2f, true).start(s + " completed");
			general.achievement = null;
		}
	}
		
	/**
	 * Per-frame step. The drawer renders frozen while paused or finished, but the panels are
	 * updated every frame so their animations keep running. It returns GOING on every frame except
	 * the one where the level first turns LOST or WON, which returns that status.
	 */
	public Level.LEVEL_STATUS draw() {
		if (!canDraw) {
			return Level.LEVEL_STATUS.GOING;
		}
	    this.drawer.draw((this.paused || isFinished()));
	    this.panelInterface.update(isFinished());
	    this.panelAdviser.update();
	    this.panelDadosTorre.move();
	    this.panelEndGame.update();
	    this.panelMenuTorre.update();
	    this.panelUpgrade.update();
	    this.panelDadosTorre.update();
	    if (this.telaFinalTota != null) {
	    	this.telaFinalTota.update();	   
	    }
	    this.verificaTutorial();	    
	    this.verificaAchievement();
	    // Once finished, the level is no longer updated and the ending block below does not run
	    // again.
	    if (isFinished()) {
	    	return Level.LEVEL_STATUS.GOING;
	    }
	    else {
		    // level.update runs even while paused, and its status is stored before the paused
		    // check.
		    this.levelStatus = this.level.update();
		    // While paused, general and panelGame are not updated.
		    if (this.paused) {
		    	return Level.LEVEL_STATUS.GOING;
		    }
		    else {
		    	// Runs on the frame the level ends: open tower panels are closed, a pause is added
		    	// with the interface hidden, and the pause text that pause starts is stopped at
		    	// once.
		    	if (isFinished()) {			    		
		    		this.panelDadosTorre.startBack();
		    		this.panelMenuTorre.close();
		    		this.panelUpgrade.close();
		    		this.pause(true);
		    		this.gamePaused.stop();
		    		MySounds.stopAll();
		    		// Defeat is recorded with updateDados(false), and the end panel gets
		    		// NO_VICTORY with a bonus of 0.
		    		if (this.levelStatus == Level.LEVEL_STATUS.LOST) {
		    			general.updateDados(this.level.id, false);	    			
		    	    	this.panelEndGame.start(FaseGeneral.STATUS_VICTORY.NO_VICTORY, this.general.xp, 0, this.general.passouDeNivel, null, general.generalData.getStatusTotalVictory() != FaseGeneral.STATUS_VICTORY.NO_VICTORY );
		    		}
		    		else {
		    			// The victory status is read before updateDados records the win.
		    			FaseGeneral.STATUS_VICTORY sv = this.general.getStatusVictory(); 
		    			general.updateDados(this.level.id, true);
		    			FaseGeneral.STATUS_VICTORY stAux = this.general.generalData.getStatusTotalVictory();
		    			// A GOLD total status outside demo mode marks the achievement at index 8
		    			// as done and saves.
		    			if (stAux == FaseGeneral.STATUS_VICTORY.GOLD && !General.isDemo()) {
		    				general.generalData.achievements[8].feito = true;
		    				general.generalData.saveGeneral();
		    			}
		    			boolean totalVictory = (stAux != FaseGeneral.STATUS_VICTORY.NO_VICTORY && !General.isDemo()); 
		    			// viuTotalVictory is saved as true the first time, so the final screen
		    			// appears automatically once only; later wins show the end panel, with
		    			// totalVictory passed in and a bonus of xp times getBonusVictory(sv).
		    			if (totalVictory && !this.general.generalData.viuTotalVictory) {
		    				general.generalData.viuTotalVictory = true;
		    				general.generalData.saveGeneral();
		    				this.loadTelaFinalTotal();
		    			}
		    			else {
			    	    	this.panelEndGame.start(sv, this.general.xp, this.general.xp*this.general.getBonusVictory(sv), this.general.passouDeNivel, null, totalVictory);
		    			}
		    		}
		    		return this.levelStatus;
		    	}	    	
		    	// Normal running frame: general and the game panel advance.
		    	general.update();
			    this.panelGame.update();
			    return  Level.LEVEL_STATUS.GOING;
		    }
	    }
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	/**
	 * Every touch is counted in panelGame, and the first finger down becomes the owner. The end
	 * panel always gets the first chance, even after the level ends. While the level is running,
	 * the owning finger then tries adviser, tower menu, upgrade panel, interface, tutorial and
	 * zoom bar in that order, and any finger falls through to the game panel. A miss everywhere
	 * returns false.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		panelGame.addFinger();
    	if (this.pointer == -1) {
    		this.pointer = pointer; 
    	}
    	INTERFACE_COMMAND command = INTERFACE_COMMAND.NO_HIT;
    	Vector2 p = MyUtil.pixelToMetros(x, y, this.staticCamera);
    	// command is still NO_HIT here, so the end panel is always asked.
    	if (command == INTERFACE_COMMAND.NO_HIT) {
    		 command = this.panelEndGame.touchDown(p.x, p.y, pointer);
    	}
    	if (!isFinished()) {
        	if (this.pointer == pointer) {    		
	    		if (command == INTERFACE_COMMAND.NO_HIT) {
		    		 command = this.panelAdviser.touchDown(p.x, p.y);
		    	}   	
	    		if (command == INTERFACE_COMMAND.NO_HIT) {
	    			command = this.panelMenuTorre.touchDown(p.x, p.y, pointer);
		    	}
		    	if (command == INTERFACE_COMMAND.NO_HIT) {
		    		command = this.panelUpgrade.touchDown(p.x, p.y, pointer);
		    	}
		    	if (command == INTERFACE_COMMAND.NO_HIT) {
		    		command = this.panelInterface.touchDown(p.x, p.y, pointer);
		    	}
		    	if (command == INTERFACE_COMMAND.NO_HIT && panelTutorial != null) {
		    		command = this.panelTutorial.touchDown(p.x, p.y);
		    	}
		    	if (!multtouch && command == INTERFACE_COMMAND.NO_HIT) {
		        	command = this.zoomBar.touchDown(p.x, p.y, pointer);
		        }
        	}
        	if (command == INTERFACE_COMMAND.NO_HIT) {
    	    	command = this.panelGame.touchDown(p.x, p.y, pointer, paused);
    	    	if (command == INTERFACE_COMMAND.NO_HIT) {
    	    		return false;	    	    	
    	    	}
        	}
    	}
    	return this.executeCommad(command, p, pointer);
	}

	/**
	 * Drags are ignored once the level is finished. While the owning finger drags a tower, wall or
	 * spell, only the placement preview moves. Otherwise the zoom bar and interface are tried for
	 * the owner, and any finger falls back to the game panel.
	 */
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if (isFinished()) return false;
    	INTERFACE_COMMAND command = INTERFACE_COMMAND.NO_HIT;
    	Vector2 p = MyUtil.pixelToMetros(x, y, this.staticCamera);
    	if (this.pointer == pointer) {
    		if (movingElementType != PanelGame.MOVING_ELEMENTS.NO_ELEMENT){
        		this.setQuadrandePosition(p, movingElementType, pointer); 
        		return false;
        	}
    		if (!multtouch) {
	        	command = this.zoomBar.touchDragged(p.x, p.y, pointer);
	        }
	    	if (command == INTERFACE_COMMAND.NO_HIT) {    		
	    		command = this.panelInterface.touchDragged(p.x, p.y, pointer);
	    	}
    	}
    	if (command == INTERFACE_COMMAND.NO_HIT) {
	    	command = this.panelGame.touchDragged(p.x, p.y, pointer);
    	}
    	return executeCommad(command, p, pointer);
    }

	/**
	 * Every release is uncounted in panelGame. For the owning finger, an ANUL from the interface
	 * cancels a drag and restores the interface, even after the level ends; otherwise a carried
	 * element is placed at the release point. Other fingers go straight to panelGame.touchUp. The
	 * return is true except on the early exits.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		panelGame.removeFinger();
		Vector2 p = MyUtil.pixelToMetros(x, y, this.staticCamera);
		if (this.pointer == pointer) {
			this.pointer= -1;
			if (panelInterface.touchUp(p.x, p.y, pointer) == INTERFACE_COMMAND.ANUL) {    		
				this.movingElementType = PanelGame.MOVING_ELEMENTS.NO_ELEMENT;
		    	panelGame.clearMovingObject();
		    	// Tower costs shown on the buttons are refreshed after a cancel or a build.
		    	panelInterface.updateTowersValue();
		    	this.movingElementType = PanelGame.MOVING_ELEMENTS.NO_ELEMENT;
		    	panelInterface.unhide();
		    	return false;
	    	}
	    	if (this.isFinished()) {    	    	
	    		return false;
	    	}
	    	if (!multtouch) {
	    		this.zoomBar.touchUp(p.x, p.y, pointer);
	    	}
	    	if (movingElementType != PanelGame.MOVING_ELEMENTS.NO_ELEMENT){
	    		this.panelGame.place(p.x, p.y, pointer);
	    		panelInterface.updateTowersValue();
	    		movingElementType = PanelGame.MOVING_ELEMENTS.NO_ELEMENT;
	    		panelInterface.unhide();
	    	}
		}
		this.panelGame.touchUp(p.x, p.y, pointer);
		return true;
	}
	
	/**
	 * Pauses without the pause text and with the interface hidden; the adviser's
	 * CLOSE_PANEL_ADVISER command releases this pause. A null message does nothing.
	 */
	public void mostraMensagemAdviser(String[] msg, int idAdvisor) {
		if (msg != null) {
			this.pause(true, false, true);	    		
    		panelAdviser.unhide(msg, idAdvisor);
		}
	}
	
	/**
	 * Returns false for NO_HIT and for every command handled below, and true only for a command
	 * with no branch here.
	 */
	private boolean executeCommad(INTERFACE_COMMAND command, Vector2 p, int pointer) {	
    	if (command == INTERFACE_COMMAND.NO_HIT) {
    		return false;
    	}
    	// Applies the zoom bar level; ignored in multitouch mode, where the bar does not exist.
    	if (command == INTERFACE_COMMAND.CHANGE_ZOOM) {
    		if (!multtouch) {
    			SizeControler.setZoom(zoomBar.getZoomLevel());
    		}
    	}    	
    	
    	else if (command == INTERFACE_COMMAND.MOVE_TOWER1) {
    		// Each MOVE_* command starts a drag: it records the element, shows the preview at the
    		// touch point at once and hides the interface until touchUp.
    		this.movingElementType = PanelGame.MOVING_ELEMENTS.FIRE_TOWER;
    		this.setQuadrandePosition(p, movingElementType, pointer);
    		this.panelInterface.hide();
    	}
    	else if (command == INTERFACE_COMMAND.MOVE_TOWER2) {
    		this.movingElementType = PanelGame.MOVING_ELEMENTS.AIR_TOWER;
    		this.setQuadrandePosition(p, movingElementType, pointer);
    		this.panelInterface.hide();
    	}
    	else if (command == INTERFACE_COMMAND.MOVE_TOWER3) {
    		this.movingElementType = PanelGame.MOVING_ELEMENTS.ICE_TOWER;
    		this.setQuadrandePosition(p, movingElementType, pointer);
    		this.panelInterface.hide();
    	}
    	else if (command == INTERFACE_COMMAND.MOVE_TOWER4) {
    		this.movingElementType = PanelGame.MOVING_ELEMENTS.WALL;
    		this.setQuadrandePosition(p, movingElementType, pointer);
    		this.panelInterface.hide();
    	}
    	else if (command == INTERFACE_COMMAND.MOVE_SPELL1) {
    		this.movingElementType = PanelGame.MOVING_ELEMENTS.FIRE_SPELL;
    		this.setQuadrandePosition(p, movingElementType, pointer);
    		this.panelInterface.hide();
    	}
    	else if (command == INTERFACE_COMMAND.MOVE_SPELL2) {
    		this.movingElementType = PanelGame.MOVING_ELEMENTS.AIR_SPELL;
    		this.setQuadrandePosition(p, movingElementType, pointer);
    		this.panelInterface.hide();
    	}
    	else if (command == INTERFACE_COMMAND.MOVE_SPELL3) {
    		this.movingElementType = PanelGame.MOVING_ELEMENTS.ICE_SPELL;
    		this.setQuadrandePosition(p, movingElementType, pointer);
    		this.panelInterface.hide();
    	}
    	else if (command == INTERFACE_COMMAND.CALL_UPGRADE_TOWER) {
    		// The tower is taken from the menu before the menu is closed and handed to the upgrade
    		// panel.
    		this.panelUpgrade.start(this.panelMenuTorre.getTower());
    		this.panelMenuTorre.close();
    	}
    	else if (command == INTERFACE_COMMAND.CLOSE_TELA_UPGRADE) {
    		// Closing the upgrade screen clears the range aura and closes the menu, data and
    		// upgrade panels, then restores the interface.
    		this.panelMenuTorre.getTower().turnOffRangeAura();
    		this.panelDadosTorre.startBack();  
    		this.panelInterface.unhide();
    		this.panelMenuTorre.close();
    		this.panelUpgrade.close();
    	}
    	else if (command == INTERFACE_COMMAND.ON_OFF_TOWER) {
    		((Tower) this.panelMenuTorre.getTower()).changeActivated();
    		// After the activation toggle, the aura is cleared and the menu and data panels close;
    		// the upgrade panel is left as it is.
    		this.panelMenuTorre.getTower().turnOffRangeAura();
    		this.panelDadosTorre.startBack();  
    		this.panelMenuTorre.close();
    		this.panelInterface.unhide();
    	}
    	else if (command == INTERFACE_COMMAND.TRAIN_TOWER) {
    		((Tower) this.panelMenuTorre.getTower()).train();
    		// Training then closes the tower panels the same way as the on/off toggle.
    		this.panelMenuTorre.getTower().turnOffRangeAura();
    		this.panelDadosTorre.startBack();  
    		this.panelMenuTorre.close();
    		this.panelInterface.unhide();
    	}
    	else if (command == INTERFACE_COMMAND.UPGRADE_TOWER) {
    		 this.panelDadosTorre.startBack();
    		 this.panelInterface.unhide();    		 
    		 // upgrade returns a replacement tower or null; a replacement takes the old tower's
    		 // place in the level, and the path between endpoints is regenerated either way.
    		 BasicTower t = this.panelUpgrade.getTower();
    		 t.turnOffRangeAura();
    		 BasicTower tAux = ((Tower) t).upgrade(this.panelUpgrade.getIndiceOpcao());
    		 if (tAux != null) {
    			 level.replaceTower(t, tAux);
    		 }
    		 this.level.geraCaminhoEntreAsDuasPontasTotal(null);
    		 this.panelUpgrade.close(); 
    	}
    	else if (command == INTERFACE_COMMAND.CALL_PANEL_TOWER) {
    		
    		// The tower centre is converted from the moving (world) camera to the static camera to
    		// anchor the menu. The data panel goes to the half of the screen away from the tower:
    		// with a 480-high view and the tower at y 100, below 240, it opens at 480 minus the
    		// panel height; otherwise at 0. Walls get no data panel.
    		BasicTower t = this.panelGame.getSelectedTower();
    		Vector2 center = t.getCenter();
    		Vector2 v = MyUtil.cameraToCamera(center, this.movingCamera, staticCamera);
    		this.panelMenuTorre.start(t, v);
    		if (t.towerType != TOWER_TYPE.WALL) {
    			if (MyUtil.cameraToCamera(t.getCenter(), movingCamera, staticCamera).y < staticCamera.viewportHeight/2) {
    				this.panelDadosTorre.start((Tower) t, staticCamera.viewportHeight - this.panelDadosTorre.h);
    			}
    			else {
    				this.panelDadosTorre.start((Tower) t, 0);
    			}
    		}
    		this.panelInterface.hide();
    	}
    	else if (command == INTERFACE_COMMAND.SELL_TOWER) {
    		// Selling is refused during the last wave, with an on-screen message.
    		if (level.isLastWave()) {
    			new AlphaTextLabel(0, this.staticCamera.viewportHeight/2, -14000.0f, staticCamera.viewportWidth, staticCamera.viewportHeight/20, 
    					ImageManager2.FONT_TYPE.CELTIC_GOLDEN, 1.2f, true).start("Can't sell or construct during last wave");
    		}
    		else {
    			this.panelMenuTorre.getTower().turnOffRangeAura();
        		// The tower is removed before the walls around its tile are updated and the path
        		// is regenerated, so both see the freed tile.
        		this.general.removeTower(this.panelMenuTorre.getTower());
        		level.updateWalls(this.panelMenuTorre.getTower().tile);
        		this.level.geraCaminhoEntreAsDuasPontasTotal(null);
        		this.panelDadosTorre.startBack();  
        		this.panelMenuTorre.close();
        		this.panelInterface.unhide();
    		}
    	}
    	else if (command == INTERFACE_COMMAND.PAUSE_GAME) {
    		// Adds a pause that keeps the pause button visible.
    		pause(false);
    	}
    	else if (command == INTERFACE_COMMAND.UNPAUSE_GAME) {
    		unpause(false);
    	}
    	else if (command == INTERFACE_COMMAND.PLAY_PLUS) {
    		this.level.plusSpeed();
    	}
    	else if (command == INTERFACE_COMMAND.CLOSE_PANEL_ADVISER) {
    		// Releases the pause added by mostraMensagemAdviser.
    		this.panelAdviser.hide();
    		this.unpause(true);
    	}
    	else if (command == INTERFACE_COMMAND.QUIT) {
    		Gdx.app.exit();
    	}
    	else if (command == INTERFACE_COMMAND.REPLAY) {
    		this.restart();
    	}
    	else if (command == INTERFACE_COMMAND.CLOSE_TUTORIAL_SCREEN) {    		
    		// Releases the tutorial pause and restarts the tutorial timer, so the next timed step
    		// waits another TEMPO_ENTRE_TELAS_TUTORIAL seconds.
    		this.panelTutorial.hide();
    		this.panelInterface.unHideButtons();
    		this.unpause(true);
    		intTimeTutorial = Level.getNanoTime();
    	}
    	else if (command == INTERFACE_COMMAND.SKIP_TUTORIAL) {    		
    		this.panelTutorial.hide();
    		// With tutorial false, verificaTutorial still updates the panel but schedules no more
    		// steps.
    		this.tutorial = false;
    		this.panelInterface.unHideButtons();
    		this.unpause(true);
    	}
    	else if (command == INTERFACE_COMMAND.SHOW_TELA_FINAL_TOTAL) {
    		// The end panel is removed before the final screen is built.
    		this.panelEndGame.remove();
    		this.loadTelaFinalTotal();
    	}	    	 	
    	else {
    		return true;
    	}
    	return false;
	}
		
	
	
    /**
     * Pause variant that shows the pause text and hides the interface.
     */
    private void pause(boolean hidePauseButton) {
    	pause(hidePauseButton, true, true); 	
    }
    
    private void loadTelaFinalTotal() {
    	// Everything queued in the drawer is removed before the final screen is created.
    	this.drawer.removeAll();
		this.telaFinalTota = new TelaFinalTotal(staticCamera,general.generalData.generalType.civ,
				this.general.generalData.getStatusTotalVictory(), this.general.name);
    }
    
    /**
     * Sound pausing, the message and the interface hiding happen on every call, but only the first
     * outstanding request pauses the level. For example, a menu pause followed by an adviser pause
     * leaves pauses at 2, and two unpause calls are needed.
     */
    private void pause(boolean hidePauseButton, boolean showMessage, boolean hideInterface) {
    	MySounds.pauseAll();
    	if (showMessage) {
    		this.gamePaused.start();
    	}
    	pauses++;
    	if (hideInterface) {
    		this.panelInterface.hide(hidePauseButton);
    	}
    	if (pauses > 1) {
    		return;
    	}	
    	paused = true;
        level.pause();
    }
    

    /**
     * Each call must pair with an earlier pause. The interface is unhidden on every call, but the
     * pause button only when requested and no tutorial screen is open. The level resumes only when
     * pauses returns to 0.
     */
    public void unpause(boolean unhidePauseButton) {
    	MySounds.resumeAll();
    	pauses--;
    	boolean ptisHidden = (panelTutorial != null && panelTutorial.isHidden()) || panelTutorial == null;
    	this.panelInterface.unhide((unhidePauseButton && ptisHidden),ptisHidden);
    	if (!ptisHidden) {
    		gamePaused.stop();
    	}
    	
    	if (pauses > 0) {
    		return;
    	}
    	paused = false;
    	gamePaused.stop();
        level.unpause();    	
    }
    
    
    /**
     * Points outside the game panel are ignored; points inside are converted from static to
     * moving-camera coordinates before positioning the preview.
     */
    public void setQuadrandePosition(Vector2 p, PanelGame.MOVING_ELEMENTS t, int pointer) {
    	if (this.panelGame.contains(p.x, p.y)) {
    		Vector2 vector = MyUtil.cameraToCamera(p, this.staticCamera, movingCamera);
    		this.panelGame.setQuadrandePosition(vector, t, pointer);	
    	}        	
    }
    
    /**
     * Runs every frame. The tutorial timer starts on the first unpaused frame, and nothing
     * advances while paused. The current step's condition is checked every frame: steps 0 to 5
     * need TEMPO_ENTRE_TELAS_TUTORIAL seconds on the timer, 6 to 8 need the wave number above 2, 3
     * and 4, step 9 needs mana above 100, step 10 needs wave 10, and step 11 has no condition.
     */
    private void verificaTutorial() {
    	if (this.panelTutorial != null) {
    		this.panelTutorial.update();
    	}
    	if (this.tutorial) {
    		long timeAux = Level.getNanoTime();
    		if (this.intTimeTutorial == 0) {
    			if (paused) return;
    			this.intTimeTutorial = timeAux;
    		}
    		if (paused) return;
    		String[] messages = null;
    		float varTime = MyUtil.nanoToSeconds(timeAux - this.intTimeTutorial);
    		// The current step index is passed to general on every unpaused tutorial frame, before
    		// any step is shown.
    		this.general.setDadosTutorial(faseTutorial);
    		PosicaoSeta[] ps = null;
    		if (this.panelTutorial == null) {
    			panelTutorial = new PanelTutorial(this.staticCamera, this.movingCamera, 0.1f);
    		}
    		// each tutorial step shows once its condition holds and the panel is free
    		if (this.faseTutorial == 0 && varTime > TEMPO_ENTRE_TELAS_TUTORIAL) {
    			messages = new String[]{"This stage contains a Game Tutorial for","Heroic Tower Defense. At any moment you", "can replay this stage. You can also get",
    					"more info about the game and the elements","in this tutorial by acessing the Help option","on the main menu. If you wish to ignore this", 
    					"Tutorial, tap Skip, else tap","Close to proceed."};
    		}
    		else if (this.faseTutorial == 1 && varTime > TEMPO_ENTRE_TELAS_TUTORIAL) {
    			messages = new String[]{"To Zoom in and Out use both fingers. To", "navigate on the screen, tap and slide on",
    					 "empty spaces on the map."};
    		}
    		else if (this.faseTutorial == 2 && varTime > TEMPO_ENTRE_TELAS_TUTORIAL) {
    			messages = new String[]{"This is a Tower Defense Game. The goal of","this game is preventing creatures from crossing", 
    					 "your land. Creatures will always spawn at the","Shadowy Portals, represented by the graphic", "on the left, and move towards the exit, which",
    					 "will be represented as a Tunnel to the right."};
    			// Arrows mark the first entrance and first exit. Each arrow gets the screen
    			// position converted from the tile centre, together with the world point itself.
    			Vector2 pg1 = this.level.entradas.get(0).tile.center;
    			Vector2 pg2 = this.level.saidas.get(0).tile.center;
    			Vector2 p1 = MyUtil.cameraToCamera(pg1, movingCamera, this.staticCamera);
    			Vector2 p2 = MyUtil.cameraToCamera(pg2, movingCamera, this.staticCamera);
    			ps = new PosicaoSeta[]{new PosicaoSeta(p1, pg1, 90),new PosicaoSeta(p2, pg2, 0)};   			
    		}
    		else if (this.faseTutorial == 3 && varTime > TEMPO_ENTRE_TELAS_TUTORIAL) {
    			messages = new String[]{"Creatures spawn in groups called Waves.", "Each stage has a certain number of Waves",
    					 "that can be found on top, together with","the number of the current Wave. A Wave", "ends only after all its creatures are dead",
    					 "or have crossed the map. To access Wave","information, tap Back, and then Waves."};
    			// The arrow sits under the centre of the wave label, lowered by half the arrow
    			// size.
    			Vector2 p1 = new Vector2(this.panelInterface.lableWave.x + panelInterface.lableWave.getW()/2 , panelInterface.lableWave.y - panelTutorial.sizeSeta/2);    	
    			ps = new PosicaoSeta[]{new PosicaoSeta(p1, 0)};
    		}
    		else if (this.faseTutorial == 4 && varTime > TEMPO_ENTRE_TELAS_TUTORIAL) {
    			messages = new String[]{"Everytime a creature manages to cross the", "map reaching the exit, it deals 1 damage to",
    					 "you. You start with 10 health points; if they", "ever reach 0, you lose. If you reach the end", "of the Stage with 10 health points you will",
    					 "receive a Gold Medal, with more than 5","health point, a Silver Medal, and with less","than 5 points, a Bronze Medal."};
    			Vector2 p1 = new Vector2(this.panelInterface.labelLife.x + panelInterface.labelLife.getW()/2 , panelInterface.labelLife.y - panelTutorial.sizeSeta/2);    	
    			ps = new PosicaoSeta[]{new PosicaoSeta(p1, 0)};
    		}
    		else if (this.faseTutorial == 5 && varTime > TEMPO_ENTRE_TELAS_TUTORIAL) {
    			messages = new String[]{"To prevent creatures from crossing the map,", "you must build up your defenses. In order to",
    					 "place a Tower or Wall on the map, drag the", "respective icons to the desired position and", "release. Note that this will only be possible",
    					 "if you have enough gold, and if you can build","on the selected location."};
    			// One arrow is placed above each of the first four interface buttons, centred on
    			// the button, at Y_ICONES_SPELL plus the button height plus half the arrow size.
    			Vector2 p1 = new Vector2(this.panelInterface.buttons[0].x + panelInterface.buttons[0].w/2 , 
    					SizeControler.SIZES.Y_ICONES_SPELL.size + panelInterface.buttons[0].h + panelTutorial.sizeSeta/2);    	
    			Vector2 p2 = new Vector2(this.panelInterface.buttons[1].x + panelInterface.buttons[1].w/2 , 
    					SizeControler.SIZES.Y_ICONES_SPELL.size + panelInterface.buttons[1].h + panelTutorial.sizeSeta/2);
    			Vector2 p3 = new Vector2(this.panelInterface.buttons[2].x + panelInterface.buttons[2].w/2 , 
    					SizeControler.SIZES.Y_ICONES_SPELL.size + panelInterface.buttons[2].h + panelTutorial.sizeSeta/2);
    			Vector2 p4 = new Vector2(this.panelInterface.buttons[3].x + panelInterface.buttons[3].w/2 , 
    					SizeControler.SIZES.Y_ICONES_SPELL.size + panelInterface.buttons[3].h + panelTutorial.sizeSeta/2);
    			ps = new PosicaoSeta[]{new PosicaoSeta(p1, 180), new PosicaoSeta(p2, 180), new PosicaoSeta(p3, 180), new PosicaoSeta(p4, 180)};
    		}
    		else if (this.faseTutorial == 6 && this.level.getNumeroWaveAtual() > 2){ 
    			messages = new String[]{"The gold cost of each tower type increases", "each time you build them. The amount of",
    					 "Gold you have can be found at the top left", "corner of the screen. Each time you kill a", "creature you earn Gold. The amount gained",
    					 "depends on the creature."};
    			Vector2 p1 = new Vector2(this.panelInterface.labelGold.x + panelInterface.labelGold.getW()/2 , panelInterface.labelGold.y - panelTutorial.sizeSeta/2);
    			Vector2 p2 = new Vector2(this.panelInterface.buttons[0].x + panelInterface.buttons[0].w/2 , 
    					SizeControler.SIZES.Y_ICONES_SPELL.size + panelInterface.buttons[0].h + panelTutorial.sizeSeta/2);
    			Vector2 p3 = new Vector2(this.panelInterface.buttons[1].x + panelInterface.buttons[1].w/2 , 
    					SizeControler.SIZES.Y_ICONES_SPELL.size + panelInterface.buttons[1].h + panelTutorial.sizeSeta/2);
    			Vector2 p4 = new Vector2(this.panelInterface.buttons[2].x + panelInterface.buttons[2].w/2 , 
    					SizeControler.SIZES.Y_ICONES_SPELL.size + panelInterface.buttons[2].h + panelTutorial.sizeSeta/2);
    			Vector2 p5 = new Vector2(this.panelInterface.buttons[3].x + panelInterface.buttons[3].w/2 , 
    					SizeControler.SIZES.Y_ICONES_SPELL.size + panelInterface.buttons[3].h + panelTutorial.sizeSeta/2);
    			ps = new PosicaoSeta[]{new PosicaoSeta(p1, 0),new PosicaoSeta(p2, 180),new PosicaoSeta(p3, 180),new PosicaoSeta(p4, 180),new PosicaoSeta(p5, 180),};
    		}
    		else if (this.faseTutorial == 7 && this.level.getNumeroWaveAtual() > 3) {
    			messages = new String[]{"In order to Sell, Train or Upgrade a Tower,", "simply click on it and select the desired option.",
    					 "Note that for a Tower to be Upgraded, It", "must have earned enough experience points to", 
    					 "level up. Towers earn XP when engaging in", "combat. Upgrades also have gold cost."};
    			// The loop keeps the last element of level.towers that is a Tower; with none, the
    			// step shows its text without an arrow.
    			Tower t = null;
    			if (this.level.towers != null && this.level.towers.size() > 0) {
    				for (int i = 0; i < this.level.towers.size();i++) {
    					if (this.level.towers.get(i) instanceof Tower) {
    						t = (Tower) this.level.towers.get(i);
    					}
    				}
    			}
    			if (t != null) {
    				Vector2 aux = new Vector2(t.tile.center);
    				// The target is moved 5 world units down before conversion, then half an arrow
    				// lower in screen space.
    				aux.add(0,-5);
    				Vector2 p1 = MyUtil.cameraToCamera(aux, movingCamera, this.staticCamera);
    				p1.add(0,-panelTutorial.sizeSeta/2);
    				ps = new PosicaoSeta[]{new PosicaoSeta(p1, aux, 0)};
    			}
    		}
    		else if (this.faseTutorial == 8 && this.level.getNumeroWaveAtual() > 4) {
    			messages = new String[]{"You can also Train your towers by tapping", "and selecting the option. Training grants your",
    					"towers enough XP to take them to the next", "level, but you need to spend gold in order", "to do it."};
    		}
    		else if (this.faseTutorial == 9 && general.mana > 100) {
    			messages = new String[]{"Spells are also available to you. Each Spell", "has a casting cost in Mana. Your available",
    					"Mana can be found near the top right corner", "of the screen, next to the blue orb icon.",
    					"Your Mana grows with time. In order to cast", "a Spell simply drag its Icon to the desired", "position."};
    			// Arrows go above interface buttons 4 to 6 and under the mana label.
    			Vector2 p1 = new Vector2(this.panelInterface.buttons[4].x + panelInterface.buttons[4].w/2 , 
    					SizeControler.SIZES.Y_ICONES_SPELL.size + panelInterface.buttons[4].h + panelTutorial.sizeSeta/2);    	
    			Vector2 p2 = new Vector2(this.panelInterface.buttons[5].x + panelInterface.buttons[5].w/2 , 
    					SizeControler.SIZES.Y_ICONES_SPELL.size + panelInterface.buttons[5].h + panelTutorial.sizeSeta/2);
    			Vector2 p3 = new Vector2(this.panelInterface.buttons[6].x + panelInterface.buttons[6].w/2 , 
    					SizeControler.SIZES.Y_ICONES_SPELL.size + panelInterface.buttons[6].h + panelTutorial.sizeSeta/2);
    			Vector2 p4 = new Vector2(this.panelInterface.labelMana.x + panelInterface.labelMana.getW()/2 , panelInterface.labelMana.y - panelTutorial.sizeSeta/2);
    			ps = new PosicaoSeta[]{new PosicaoSeta(p1, 180), new PosicaoSeta(p2, 180), new PosicaoSeta(p3, 180), new PosicaoSeta(p4, 0)};
    		}
    		else if (this.faseTutorial == 10 && this.level.getNumeroWaveAtual() == 10) {
    			messages = new String[]{"At the end of each stage, whether you lose", "or win, your General earns XP. XP allows", 
    					"your General to level up, and when he does,","he will gain access to new Skills. These Skills",
    					"can be seen by taping the Skills option on", "you general's menu."};
    		}
    		else if (this.faseTutorial == 11) {
    			messages = new String[]{"Note that you can use the Map to your", "advantage. Try leading the creatures to", 
    					"your towers by constructing walls and use", "rough terrain to slow them down. Think", 
    					"strategicaly, manage your Gold and save", "your Mana for difficult waves. Good luck..."};
    			// The arrow points at tile (1, 10), moved 5 world units down and then raised half
    			// an arrow in screen space.
    			Vector2 p1 = new Vector2(this.level.getTile(1,10).center);
    			p1.add(0,-5);
    			Vector2 aux = MyUtil.cameraToCamera(p1, movingCamera, this.staticCamera);
    			aux.add(0,panelTutorial.sizeSeta/2);
    			ps = new PosicaoSeta[]{new PosicaoSeta(aux, p1, 0)};
    		}
    		// A ready step waits while a tutorial screen is still open. Only a shown step
    		// increments faseTutorial, so an unmet condition is simply rechecked on later frames.
    		if (messages != null && panelTutorial.isHidden()) {
	    		showMessageTutorial(messages, ps);
	    		faseTutorial++;
    		}
    	}
	}
    
    /**
     * Clears any open tower panels and their aura, then opens the tutorial screen. The pause added
     * here keeps the pause text off and leaves the interface visible, but its buttons are hidden;
     * CLOSE_TUTORIAL_SCREEN or SKIP_TUTORIAL releases it.
     */
    private void showMessageTutorial(String[] messages, PosicaoSeta[] ps) {
    	if (this.panelMenuTorre.getTower() != null) {
    		this.panelMenuTorre.getTower().turnOffRangeAura();
    	}
    	panelMenuTorre.close();
		panelDadosTorre.startBack();
		panelUpgrade.close();
		panelInterface.unhide();
		panelTutorial.unhide(messages, ps);   
		this.pause(true, false, false);
		panelInterface.hideButtons();
    }
	
	
}
