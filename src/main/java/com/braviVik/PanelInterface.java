/*
 * Builds and drives the fixed on-screen HUD over the game view. The constructor lays out seven
 * tower and spell buttons along the bottom edge, a centred ANUL button parked below the screen,
 * gold, life, mana and wave labels along the top, and pause and play buttons at the left edge.
 * update runs the button animations and refreshes the labels each frame. hide and unhide slide the
 * controls out and back using a nesting counter. Touches go through testClick on press, which lets
 * only one of the seven buttons fire until touchUp resets it, and touchUp may trigger ANUL.
 */
package com.braviVik;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.selvador.Drawable;
import com.selvador.General;
import com.selvador.Level;
import com.selvador.MySprite;
import com.selvador.SimpleShape;
import com.selvador.Spells;
import com.selvador.towers.TOWER_TYPE;
import com.main.INTERFACE_COMMAND;
import com.main.MyUtil;

import resourceManagement.MyFont;
import resourceManagement.MyTextureRegions;
import resourceManagement.SizeControler;

public class PanelInterface extends SimpleShape implements MyInputProcessor {

	// number of digits shown in each label
	private static final int N_CARAC_GOLD = 4;

	private static final int N_CARAC_LIFE = 2;

	private static final int N_CARAC_MANA = 3;

	private static final int N_CARAC_WAVES = 2;

	/**
	 * True while the controls are slid out; guards hide and unhide against repeating their
	 * animations.
	 */
	private boolean hided;

	/**
	 * Nesting depth of hide calls; controls return only when unhide brings it back to zero.
	 */
	private int hideCount = 0;
	
	/**
	 * Set when one of the seven buttons is pressed, blocking presses on the others until touchUp.
	 */
	boolean clicked = false;

	private Level level;

	private General general;

	public TextLabel labelGold;

	public TextLabel labelLife;

	public TextLabel labelMana;

	public TextLabel lableWave;

	private MoveableButton pauseButton;

	private MoveableButton playButton;

	/**
	 * Indices 0 to 3 are tower buttons and 4 to 6 are SpellButtons, which the array can hold
	 * because SpellButton is a TowerButton; other code relies on this split at index 4.
	 */
	public TowerButton[] buttons;
	
	MoveableButton anul;
	
	public PanelInterface(OrthographicCamera staticCamera, General general, Level level) {
		super(0, 0, staticCamera.viewportWidth, staticCamera.viewportHeight);

		this.level = level;
		this.general = general;

		float wX = SizeControler.SIZES.ESPACO_ICONES_SPELL.size;
		float WH = SizeControler.SIZES.SIZE_ICONES_SPELL.size;
		// Right-aligns four tower buttons with three gaps and a half-gap margin: width 800, WH 60
		// and wX 20 give x = 490, buttons at 490, 570, 650 and 730, the last ending 10 units from
		// the edge.
		float x = staticCamera.viewportWidth - 4 * WH - 3 * wX - wX / 2;
		float y = SizeControler.SIZES.Y_ICONES_SPELL.size / 2;
		buttons = new TowerButton[7];

		buttons[0] = new TowerButton(x, y, WH, WH, MyTextureRegions.TEXTURE_REGION_ID.ICONE_FIRE_TOWER,
				new INTERFACE_COMMAND[] { INTERFACE_COMMAND.MOVE_TOWER1 }, TOWER_TYPE.FIRE_TOWER0, general,
				new Vector2(0, -WH - y), MainControl.TEMPO_ANIMACAO);
		x += wX + WH;
		buttons[1] = new TowerButton(x, y, WH, WH, MyTextureRegions.TEXTURE_REGION_ID.ICONE_AIR_TOWER,
				new INTERFACE_COMMAND[] { INTERFACE_COMMAND.MOVE_TOWER2 }, TOWER_TYPE.AIR_TOWER0, general,
				new Vector2(0, -WH - y), MainControl.TEMPO_ANIMACAO);
		x += wX + WH;
		buttons[2] = new TowerButton(x, y, WH, WH, MyTextureRegions.TEXTURE_REGION_ID.ICONE_ICE_TOWER,
				new INTERFACE_COMMAND[] { INTERFACE_COMMAND.MOVE_TOWER3 }, TOWER_TYPE.ICE_TOWER0, general,
				new Vector2(0, -WH - y), MainControl.TEMPO_ANIMACAO);
		x += wX + WH;

		buttons[3] = new TowerButton(x, y, WH, WH, MyTextureRegions.TEXTURE_REGION_ID.ICONE_WALL,
				new INTERFACE_COMMAND[] { INTERFACE_COMMAND.MOVE_TOWER4 }, TOWER_TYPE.WALL, general,
				new Vector2(0, -WH - y), MainControl.TEMPO_ANIMACAO);

		// Spell buttons start from the left edge with the same half-gap margin.
		x = wX / 2;
		buttons[4] = new SpellButton(x, y, WH, WH, MyTextureRegions.TEXTURE_REGION_ID.ICONE_FIRE_SPELL,
				new INTERFACE_COMMAND[] { INTERFACE_COMMAND.MOVE_SPELL1 }, Spells.SPELL_TYPE.FIRE_SPELL, general,
				new Vector2(0, -WH - y), MainControl.TEMPO_ANIMACAO);
		
		x += wX + WH;
		buttons[5] = new SpellButton(x, y, WH, WH, MyTextureRegions.TEXTURE_REGION_ID.ICONE_AIR_SPELL,
				new INTERFACE_COMMAND[] { INTERFACE_COMMAND.MOVE_SPELL2 }, Spells.SPELL_TYPE.AIR_SPELL, general,
				new Vector2(0, -WH - y), MainControl.TEMPO_ANIMACAO);
		x += wX + WH;
		buttons[6] = new SpellButton(x, y, WH, WH, MyTextureRegions.TEXTURE_REGION_ID.ICONE_ICE_SPELL,
				new INTERFACE_COMMAND[] { INTERFACE_COMMAND.MOVE_SPELL3 }, Spells.SPELL_TYPE.ICE_SPELL, general,
				new Vector2(0, -WH - y), MainControl.TEMPO_ANIMACAO);
		x += wX + WH;

		anul = new MoveableButton(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, (staticCamera.viewportWidth - WH) / 2.0f, y,
				Drawable.Z_INTERFACE, WH, WH, MyTextureRegions.TEXTURE_REGION_ID.ICONE_ANUL,
				new INTERFACE_COMMAND[] { INTERFACE_COMMAND.ANUL }, new Vector2(0, -WH - y), MainControl.TEMPO_ANIMACAO);
		// ANUL starts already shifted by its offset, out of view, and flagged as not shown and
		// already moved.
		anul.setPosition(anul.x, anul.y - WH - y);
		anul.show = false;
		anul.moved = true;

		float xNext = x + WH + wX;

		// status labels, icons and side buttons
		{
			float hLabel = SizeControler.SIZES.SIZE_LABEL_GOLD.size;
			float espaco = staticCamera.viewportWidth / 100;
			// Leaves a top margin of 1/60 of the screen height above the labels.
			float yLabel = staticCamera.viewportHeight * 118 / 120 - hLabel;
			float sizeIcone = SizeControler.SIZES.SIZE_ICONES_GOLD.size;
			// Centres each icon vertically on its label.
			float yIcone = yLabel - (sizeIcone - hLabel) / 2;
			new MySprite(MyTextureRegions.TEXTURE_REGION_ID.COIN, Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, espaco,
					yIcone, Drawable.Z_INTERFACE, sizeIcone, sizeIcone);
			labelGold = new TextLabel(espaco + sizeIcone + espaco, yLabel, hLabel, "0000", MyFont.FONT_COLOR.WHITE);

			labelLife = new TextLabel(staticCamera.viewportWidth - sizeIcone - espaco - 1.5f * hLabel, yLabel, hLabel,
					"00", MyFont.FONT_COLOR.WHITE);

			new MySprite(MyTextureRegions.TEXTURE_REGION_ID.HEART, Drawable.DRAWABLE_TYPE.INTERFACE_BATCH,
					staticCamera.viewportWidth - sizeIcone - espaco, yIcone, Drawable.Z_INTERFACE, sizeIcone, sizeIcone);

			labelMana = new TextLabel(labelLife.x - 2 * espaco - sizeIcone - 2.0f * hLabel, yLabel, hLabel,
					"000", MyFont.FONT_COLOR.WHITE);

			new MySprite(MyTextureRegions.TEXTURE_REGION_ID.MANA, Drawable.DRAWABLE_TYPE.INTERFACE_BATCH,
					labelLife.x - espaco - sizeIcone, yIcone, Drawable.Z_INTERFACE, sizeIcone, sizeIcone);

			float xWave = (staticCamera.viewportWidth - staticCamera.viewportWidth / 3) / 2;
			float yWave = yLabel;
			lableWave = new TextLabel(xWave, yWave, hLabel, getStrWave(), MyFont.FONT_COLOR.WHITE);
			// The label is first built to measure its text, then recentred horizontally using its
			// real width.
			lableWave.setPosition((staticCamera.viewportWidth - lableWave.getW()) / 2, yWave);

			float wAux = staticCamera.viewportWidth / 10;

			// The pause button sits just above the vertical middle and the play button just below
			// it; both slide out to the left by their own width.
			pauseButton = new MoveableButton(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, 0, staticCamera.viewportHeight / 2
					+ wAux / 2, wAux, wAux / 2, MyTextureRegions.TEXTURE_REGION_ID.PAUSE_BUTTON,
					new INTERFACE_COMMAND[] { INTERFACE_COMMAND.PAUSE_GAME, INTERFACE_COMMAND.UNPAUSE_GAME },
					new Vector2(-wAux, 0), MainControl.TEMPO_ANIMACAO);

			playButton = new MoveableButton(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, 0, staticCamera.viewportHeight / 2
					- wAux / 2, wAux, wAux / 2, MyTextureRegions.TEXTURE_REGION_ID.PLAY_BUTTON,
					new INTERFACE_COMMAND[] { INTERFACE_COMMAND.PLAY_PLUS, INTERFACE_COMMAND.PLAY_PLUS,
							INTERFACE_COMMAND.PLAY_PLUS }, new Vector2(-wAux, 0), MainControl.TEMPO_ANIMACAO);
		}

	}

	public void clickPauseButton() {
		pauseButton.goToNextState();
	}

	/**
	 * Builds text such as "WAVE - 03/10", with both numbers padded to N_CARAC_WAVES digits.
	 */
	private String getStrWave() {
		return "WAVE - " + MyUtil.zerosNaFrente(String.valueOf(level.getNumeroWaveAtual()), N_CARAC_WAVES) + "/"
				+ MyUtil.zerosNaFrente(String.valueOf(level.nWaves), N_CARAC_WAVES);
	}

	/**
	 * Must run every frame, since buttons only advance their slide animations through move.
	 */
	public void update(boolean finished) {
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].move();
		}
		pauseButton.move();
		playButton.move();
		anul.move();
		
		labelLife.setText(MyUtil.zerosNaFrente(String.valueOf(general.life), N_CARAC_LIFE));
		// Once finished, gold, mana and wave keep their last values, but life is still refreshed.
		if (!finished) {
			labelGold.setText(MyUtil.zerosNaFrente(String.valueOf((int) general.gold), N_CARAC_GOLD));
			labelMana.setText(MyUtil.zerosNaFrente(String.valueOf((int) general.mana), N_CARAC_MANA));
			lableWave.setText(getStrWave());
		}
	}

	public void hide() {
		hide(true);
	}

	/**
	 * Starts only the four tower buttons and leaves hided and hideCount unchanged.
	 */
	public void hideTowers() {
		for (int i = 0; i < buttons.length; i++) {
			if (i < 4) {
				buttons[i].start();
			}
		}
	}

	public void hide(boolean hidePB) {
		// The counter rises even when it returns early, so two hide calls need two unhide calls:
		// count 2, then 1 returns early, then 0 slides everything back.
		hideCount++;
		if (hideCount > 1 || hided) {
			return;
		}

		hided = true;

		for (int i = 0; i < buttons.length; i++) {
			buttons[i].start();
		}
		if (hidePB) {
			pauseButton.start();
		}
		playButton.start();
	}

	public void hideButtons() {
		pauseButton.start();
		playButton.start();
	}

	public void unHideButtons() {
		pauseButton.startBack();
		playButton.startBack();
	}

	public void unhide() {
		unhide(true);
	}

	public void unhide(boolean hidePB) {
		unhide(hidePB, true);
	}

	/**
	 * Only the call that brings hideCount back to zero, while hidden, moves the controls back;
	 * ANUL, if shown, is sent away at the same time.
	 */
	public void unhide(boolean hidePB, boolean unhidePlayB) {
		hideCount--;
		if (hideCount > 0 || !hided) {
			return;
		}

		if(anul.show){
			anul.start();
		}
		hided = false;
		
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].startBack();
		}
		if (hidePB) {
			pauseButton.startBack();
		}
		if (unhidePlayB) {
			playButton.startBack();
		}
	}

	/**
	 * Pause and play are checked first, so they work even while a tower or spell button is marked
	 * as clicked.
	 */
	INTERFACE_COMMAND testClick(float x, float y) {
		INTERFACE_COMMAND command = INTERFACE_COMMAND.NO_HIT;

		int opcao = -1;

		if (pauseButton.contains(x, y)) {
			command = pauseButton.click();
		} else if (playButton.contains(x, y)) {
			command = playButton.click();
		} else {
			for (int i = 0; i < buttons.length; i++) {
				if (buttons[i].contains(x, y) && !clicked && buttons[i].isEnabled()) {
					clicked = true;
					opcao = i;
					command = buttons[i].click();
					// Choosing a spell (index 4 or above) slides in the ANUL button.
					if (i > 3) {
						anul.startBack();
					}
					break;
				}
			}
			if (opcao != -1) {
				// Clears the clicked state of every other button, so only the chosen one stays
				// selected.
				unclick(opcao);
			}
		}
		return command;
	}
	
	public void updateTowersValue(){
		for(int i = 0; i < 4; i++){
			// Shows the first-level cost of each tower, with fractions dropped by the int cast.
			buttons[i].setText(String.valueOf((int)general.getFirstTowerValue(buttons[i].towerType)));
		}
	}

	private void unclick(int excecao) {
		for (int i = 0; i < buttons.length; i++) {
			if (i != excecao) {
				buttons[i].unclick();
			}
		}
	}

	@Override
	public INTERFACE_COMMAND touchDown(float x, float y, int pointer) {
		INTERFACE_COMMAND command = testClick(x, y);
		return command;
	}

	@Override
	public INTERFACE_COMMAND touchDragged(float x, float y, int pointer) {
		return INTERFACE_COMMAND.NO_HIT;
	}
	
	@Override
	public INTERFACE_COMMAND touchUp(float x, float y, int pointer) {
		// Releasing any finger re-enables the seven buttons for the next press.
		clicked = false;
		
		// ANUL fires on release rather than on press, unlike the other buttons.
		return (anul.contains(x, y)) ? anul.click() : INTERFACE_COMMAND.NO_HIT;
	}
}
