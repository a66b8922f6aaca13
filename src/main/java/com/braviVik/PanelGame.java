/*
 * Builds the in-game world view and turns touches on it into camera, selection and placement
 * actions. The constructor lays out the level's background, entrance and exit sprites and prepares
 * one draggable MovingElement per tower and spell. setQuadrandePosition picks up an element for a
 * pointer, update animates the elements each frame, and place drops the held one at a screen
 * point. The touch handlers share the fingerCount counter (kept by addFinger and removeFinger) and
 * the primeiroPonto/segundoPonto pair: one finger pans the camera or selects a tower, two fingers
 * pinch-zoom. Screen coordinates reach the world only through convertX, convertY, convertW and
 * convertH.
 */
package com.braviVik;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.selvador.Drawable;
import com.selvador.DrawableElement;
import com.selvador.General;
import com.selvador.Level;
import com.selvador.MySprite;
import com.selvador.SimpleShape;
import com.selvador.Spells;
import com.selvador.towers.BasicTower;
import com.selvador.towers.TOWER_TYPE;
import com.main.INTERFACE_COMMAND;

import resourceManagement.MyTextureRegions;
import resourceManagement.SizeControler;

public class PanelGame extends SimpleShape implements MyInputProcessor {

	private General general;

	/**
	 * Fixed pool of draggable previews: indices 0 to 3 are towers, 4 to 6 are spells, matching the
	 * lookup in setQuadrandePosition.
	 */
	private MovingElement[] movingElements;

	private int fingerPointer1;

	private int fingerPointer2;

	/**
	 * Element currently held by a pointer, or null when nothing is being dragged.
	 */
	private MovingElement movingObject;

	/**
	 * Screen position of the first finger; null means no pan or pinch is in progress.
	 */
	private Vector2 primeiroPonto;

	/**
	 * Screen position of the second finger during a pinch; null while only one finger is tracked.
	 */
	private Vector2 segundoPonto;

	private BasicTower selectedTower;

	boolean podeConstruirs = false;

	private int fingerCount = 0;

	private Level level;

	/**
	 * Finger distance at the previous pinch step, so each drag zooms only by the change since
	 * then.
	 */
	private float distanciaInicial = 0;

	/**
	 * Screen size of the panel, used as the divisor when mapping screen units to camera viewport
	 * units.
	 */
	private float wReal;

	private float hReal;

	private OrthographicCamera movingCamera;

	public PanelGame(Level level, General general, float x, float y, float wReal, float hReal, OrthographicCamera c) {
		super(x, y, wReal, hReal);
		this.wReal = wReal;
		this.hReal = hReal;
		this.general = general;
		this.movingCamera = c;
		this.level = level;
		new MySprite(MyTextureRegions.getBackGround(level.id, level.pixelW, level.pixelH),
				Drawable.DRAWABLE_TYPE.BACK_GROUND, 0, 0, Drawable.Z_BACK_GROUND, level.w, level.h);
		int i;
		for (i = 0; i < level.entradas.size(); i++) {
			MyTextureRegions.TEXTURE_REGION_ID tx = level.entradas.get(i).getImageId();
			// Keeps each marker 15 units wide and scales its height by the region's aspect ratio,
			// e.g. a 30x60 region gives a height of 30.
			int hEntrada = (int) (15.0F * tx.getH() / tx.getW());
			new MySprite(tx, Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, level.entradas.get(i).tile.center.x - 7.5F,
					level.entradas.get(i).tile.center.y - 7.5F, Drawable.Z_ENTRENCE, 15.0F, hEntrada);
		}
		for (i = 0; i < level.saidas.size(); i++) {
			MyTextureRegions.TEXTURE_REGION_ID tx = level.saidas.get(i).getImageId();
			int hEntrada = (int) (15.0F * tx.getH() / tx.getW());
			new MySprite(tx, Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, level.saidas.get(i).tile.center.x - 7.5F,
					level.saidas.get(i).tile.center.y - 7.5F, Drawable.Z_ENTRENCE, 15.0F, hEntrada);
		}

		movingElements = new MovingElement[7];
		movingElements[0] = new MovingElement(MyTextureRegions.TEXTURE_REGION_ID.FIRE_TOWER0,
				DrawableElement.ELEMENT_TYPE.TOWER, TOWER_TYPE.FIRE_TOWER0, level);
		movingElements[1] = new MovingElement(MyTextureRegions.TEXTURE_REGION_ID.GREEK_TOWER0,
				DrawableElement.ELEMENT_TYPE.TOWER, TOWER_TYPE.AIR_TOWER0, level);
		movingElements[2] = new MovingElement(MyTextureRegions.TEXTURE_REGION_ID.MAGIC_TOWER0,
				DrawableElement.ELEMENT_TYPE.TOWER, TOWER_TYPE.ICE_TOWER0, level);
		movingElements[3] = new MovingElement(MyTextureRegions.TEXTURE_REGION_ID.WALL_TORRE,
				DrawableElement.ELEMENT_TYPE.TOWER, TOWER_TYPE.WALL, level);
		movingElements[4] = new MovingElement(MyTextureRegions.TEXTURE_REGION_ID.MOVING_FIRE_SPELL,
				DrawableElement.ELEMENT_TYPE.SHOT, Spells.SPELL_TYPE.FIRE_SPELL, level);
		movingElements[5] = new MovingElement(MyTextureRegions.TEXTURE_REGION_ID.MOVING_AIR_SPELL,
				DrawableElement.ELEMENT_TYPE.SHOT, Spells.SPELL_TYPE.AIR_SPELL, level);
		movingElements[6] = new MovingElement(MyTextureRegions.TEXTURE_REGION_ID.MOVING_ICE_SPELL,
				DrawableElement.ELEMENT_TYPE.SHOT, Spells.SPELL_TYPE.ICE_SPELL, level);
	}

	public void clearMovingObject() {
		if (movingObject != null) {
			movingObject.unselect();
			movingObject = null;
		}
	}

	/**
	 * Returns false only when a different pointer released; the held element must be non-null,
	 * since it is dereferenced before any check.
	 */
	public boolean place(float x, float y, int pointer) {
		boolean placed = true;
		if (movingObject.pointer != pointer) {
			placed = false;
		} else {
			boolean ret = movingObject.place(general, convertX(x), convertY(y));
			// Tiles are reinitialised on every drop, whether or not the element was placed.
			level.initTiled(true);
			if (ret) {
				// A path is generated from the drop point only when the element accepted the
				// placement.
				level.geraCaminhoEntreAsDuasPontasTotal(new Vector2(convertX(x), convertY(y)));
			}
			// Releases the element so the next drag can pick up any element.
			movingObject = null;
		}
		return placed;
	}

	public void update() {
		for (int i = 0; i < movingElements.length; i++) {
			movingElements[i].update();
		}
	}

	/**
	 * The first call of a drag binds the chosen element to the pointer; later calls only move it,
	 * and only while they come from that same pointer.
	 */
	public void setQuadrandePosition(Vector2 p, MOVING_ELEMENTS type, int pointer) {
		if (movingObject == null) {
			if (type == MOVING_ELEMENTS.FIRE_TOWER) {
				movingObject = movingElements[0];
			} else if (type == MOVING_ELEMENTS.AIR_TOWER) {
				movingObject = movingElements[1];
			} else if (type == MOVING_ELEMENTS.ICE_TOWER) {
				movingObject = movingElements[2];
			} else if (type == MOVING_ELEMENTS.WALL) {
				movingObject = movingElements[3];
			} else if (type == MOVING_ELEMENTS.FIRE_SPELL) {
				movingObject = movingElements[4];
			} else if (type == MOVING_ELEMENTS.AIR_SPELL) {
				movingObject = movingElements[5];
			} else if (type == MOVING_ELEMENTS.ICE_SPELL) {
				movingObject = movingElements[6];
			}
			// Binding the pointer here lets place and later calls ignore other fingers.
			movingObject.pointer = pointer;
		}
		if (movingObject.pointer == pointer) {
			movingObject.setSelected(p);
		}
	}

	public BasicTower getSelectedTower() {
		return selectedTower;
	}

	public enum MOVING_ELEMENTS {
		NO_ELEMENT, ICE_SPELL, AIR_SPELL, FIRE_SPELL, FIRE_TOWER, AIR_TOWER, ICE_TOWER, WALL;
	}

	public void addFinger() {
		fingerCount++;
	}

	public void removeFinger() {
		fingerCount--;
	}

	@Override
	public INTERFACE_COMMAND touchDown(float x, float y, int pointer) {
		return touchDown(x, y, pointer, false);
	}

	public INTERFACE_COMMAND touchDown(float x, float y, int pointer, boolean paused) {
		INTERFACE_COMMAND command = null;
		// fingerCount is set outside this method, so a second finger is recognised only after
		// addFinger has run for it.
		if (fingerCount == 2) {
			if (primeiroPonto == null) {
				command = INTERFACE_COMMAND.NO_COMMAND;
			} else {
				segundoPonto = new Vector2(x, y);
				fingerPointer2 = pointer;
				// Stores the starting finger distance that touchDragged divides by on the first
				// pinch step.
				distanciaInicial = segundoPonto.dst(primeiroPonto);
				command = INTERFACE_COMMAND.NO_COMMAND;
			}
		} else if (fingerCount > 2) {
			command = INTERFACE_COMMAND.NO_COMMAND;
		} else {
			command = INTERFACE_COMMAND.NO_HIT;
			primeiroPonto = new Vector2(x, y);
			fingerPointer1 = pointer;
			// Screen-to-world mapping, the same as convertX: the left edge of the camera view plus
			// the scaled screen offset.
			float worldX = movingCamera.position.x - movingCamera.viewportWidth / 2 + convertW(x);
			float worldY = movingCamera.position.y - movingCamera.viewportHeight / 2 + convertH(y);
			// While paused, a touch only starts panning and never selects a tower.
			if (!paused) {
				selectedTower = level.getTower(worldX, worldY);
				if (selectedTower != null) {
					command = INTERFACE_COMMAND.CALL_PANEL_TOWER;
					selectedTower.turnOnRangeAura();
					// Clearing the first point stops a drag that began on a tower from also
					// panning the camera.
					primeiroPonto = null;
				}
			}
		}
		return command;
	}

	@Override
	public INTERFACE_COMMAND touchDragged(float x, float y, int pointer) {
		if (primeiroPonto != null) {
			if (segundoPonto != null) {
				if (pointer == fingerPointer1) {
					primeiroPonto = new Vector2(x, y);
				} else if (pointer == fingerPointer2) {
					segundoPonto = new Vector2(x, y);
				}
				float distanciaNova = primeiroPonto.dst(segundoPonto);
				if (distanciaNova != distanciaInicial) {
					distanciaInicial += 0;
				}
				// The ratio is the old distance over the new one, so spreading fingers from 100 to
				// 200 passes 0.5 and pinching from 200 to 100 passes 2.
				SizeControler.setZoomCoef(distanciaInicial / distanciaNova);
				// Stores the new distance so the next drag step is measured from here.
				distanciaInicial = distanciaNova;
				return INTERFACE_COMMAND.NO_COMMAND;
			} else {
				// A local is used here so the pinch field stays null while panning.
				Vector2 segundoPonto = new Vector2(x, y);
				// The camera moves against the finger: dragging left from 300 to 250 with wReal
				// 1000 and viewport width 200 shifts the camera by +10 world units.
				float newX = movingCamera.position.x + convertW(primeiroPonto.x - segundoPonto.x);
				float newY = movingCamera.position.y + convertH(primeiroPonto.y - segundoPonto.y);
				SizeControler.moveCamera(newX, newY);
				// Updates the anchor so each drag step pans only by its own delta.
				primeiroPonto = segundoPonto;
			}
		}
		return INTERFACE_COMMAND.NO_HIT;
	}

	@Override
	public INTERFACE_COMMAND touchUp(float x, float y, int pointer) {
		// Any lift ends single-finger panning; pinch state is dropped only once a single finger
		// remains.
		primeiroPonto = null;
		if (fingerCount == 1) {
			segundoPonto = null;
			distanciaInicial = 0;
		} else if (fingerCount == 0) {
			primeiroPonto = null;
		} else if (fingerCount < 0) {// nunca deveria acontecer
			fingerCount = 0;
			primeiroPonto = null;
		}

		return INTERFACE_COMMAND.NO_COMMAND;
	}

	public float convertX(float x) {
		// Example: camera x 100, viewport width 200, wReal 1000 and screen x 500 give 100 - 100 +
		// 100 = 100.
		return movingCamera.position.x - movingCamera.viewportWidth / 2 + movingCamera.viewportWidth * x / wReal;
	}

	public float convertY(float y) {
		return movingCamera.position.y - movingCamera.viewportHeight / 2 + movingCamera.viewportHeight * y / hReal;
	}

	/**
	 * Scale only, with no camera offset, for converting distances and deltas.
	 */
	public float convertW(float x) {
		return movingCamera.viewportWidth * x / wReal;
	}

	public float convertH(float y) {
		return movingCamera.viewportHeight * y / hReal;
	}

}
