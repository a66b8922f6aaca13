/*
 * Shows a sliding panel with one tower's stats: picture, name, source, attack, range, cadence, hit
 * types, effects and an experience bar. The constructor lays out every region as a fraction of a
 * 310 by 256 design grid, builds the fixed labels once and hides everything. start(Tower, y)
 * records the tower, shifts the fixed labels to the new height, fills the per-type content through
 * init and starts the movement. setComponents reveals the panel once moved is set, and move then
 * refreshes the XP bar on every step while it is visible. startBack hides the panel and removes
 * the per-tower picture and effect labels.
 */
package com.braviVik;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selvador.Drawable;
import com.selvador.Level;
import com.selvador.MySprite;
import com.selvador.towers.TOWER_TYPE;
import com.selvador.towers.Tower;
import com.main.INTERFACE_COMMAND;

import java.util.Vector;

import resourceManagement.ImageManager2;
import resourceManagement.MyTextureRegions;
import resourceManagement.SizeControler;

public class TowerDataPanel2 extends MoveableButton {
	
	
	private TextLabel lgAtack;
	private TextLabel lbCadencia;
	private TextLabel lbRange;
	private TextLabel lbXp;	
	
	
	/**
	 * Filled and empty parts of the XP bar; both are resized on every update so that together they
	 * span rectXp.
	 */
	private MySprite greenBar, redBar;
	
	/**
	 * Layout regions relative to the panel's lower-left corner, computed once in initRects.
	 */
	Rectangle rectHability, rectRange,rectAtack,rectCadencia, rectCiv,rectXp,rectSource,
	rectName, rectPicture;

	TextLabel name;
	TextLabel source;

	/**
	 * Vertical text padding, 10 of the 256 design units of height.
	 */
	float desvioy;



	private float hProporcao;

	/**
	 * Tower last passed to start. updateXP reads its live xp, so start must come before move or
	 * setComponents.
	 */
	private Tower tower;


	public TowerDataPanel2(Drawable.DRAWABLE_TYPE dt, float x, float y, float timeMovement) {
		super(dt, x, y, Drawable.Z_PANELS, SizeControler.SIZES.PANEL_UPGRADE_W.size, SizeControler.SIZES.PANEL_UPGRADE_H.size,
				MyTextureRegions.TEXTURE_REGION_ID.PANEL_UPGRADE, new INTERFACE_COMMAND[] { INTERFACE_COMMAND.UPGRADE_TOWER }, new Vector2(-SizeControler.SIZES.PANEL_UPGRADE_W.size, 0),timeMovement);
		// Order matters: the labels are placed from the rectangles, and setShow needs the labels
		// to exist. picture and effects are still null here, which setShow tolerates.
		initRects();
		// Fixed labels are laid out from x - w rather than x. The movement vector given to the
		// superclass is likewise a leftward shift by the panel width.
		initFixedLables(x - w, y);
		setShow(false);
	}

	private void initRects() {
		hProporcao = 256;
		float wProporcao = 310;
		// With w = 310 and h = 256 each value equals its design number: margin 7, name strip 35
		// high, picture 103 by 123. The name row then sits at y = 214 and the picture below it at
		// y = 91.
		float margem = (7 * h) / hProporcao;
		float hName = (35 * h) / hProporcao;
		float hPicture = (123 * h) / hProporcao;
		float wPicture = (103 * w) / wProporcao;

		rectName = new Rectangle(margem, h - margem - hName, w - 2 * margem, hName);
		rectPicture = new Rectangle(margem, h - margem - hPicture - hName, wPicture, hPicture);

		// linha de atributos
		float wAttribute = (64*w)/(wProporcao);
		float x = margem + wPicture;
		// The attribute cells start right of the picture at design y = 140 (256 - 116), each 64
		// wide and 72 high, so attack, range and cadence sit at x = 110, 174 and 238.
		float y = (h*(hProporcao - (116)))/(hProporcao);
		rectAtack = new Rectangle(x, y, wAttribute, (h*(72))/hProporcao);
		x += wAttribute;
		rectRange = new Rectangle(x, y, wAttribute, (h*(72))/hProporcao);
		x += wAttribute;
		rectCadencia = new Rectangle(x, y, wAttribute, (h*(72))/hProporcao);

		//bara de experiencia
		y = (h*(hProporcao - (164)))/(hProporcao);
		// XP bar spans the width right of the picture minus both margins, 193 of 310, at design y
		// = 92.
		float wAux = w - wPicture - 2 * margem;
		rectXp = new Rectangle(margem + wPicture, y, wAux, (h*50)/(hProporcao));
		
		desvioy = (h*10)/(hProporcao);
		
		
		// Ability and source boxes share the bottom strip, 84 units high, with the ability box
		// right of the picture column.
		rectHability = new Rectangle(margem+wPicture, margem, 
				w-wPicture-2*margem, (h*(84))/hProporcao);
		
		rectSource = new Rectangle(margem, margem, wPicture, (h*(84))/hProporcao);
		
		
		
		
	}

	private float sizeFont;
	private float sizeFonyXp;
	private TextLabel[] effects;
	private MySprite picture;

	private void initFixedLables(float x, float y) {
		// Fonts scale from the attribute cell height: 72 / 4 = 18 for XP and 72 / 3.5, about 20.6,
		// for the other labels.
		sizeFonyXp = rectAtack.height / 4;
		sizeFont = rectAtack.height / 3.5f;

		lgAtack = new TextLabel(rectAtack.x + x, rectAtack.y + y + desvioy, Drawable.Z_WORD_PANELS, rectAtack.width,
				sizeFont, ImageManager2.FONT_TYPE.REGULAR_GRAY, TextLabel.ALINHAMENTO.CENTRO);
		lbCadencia = new TextLabel(rectCadencia.x + x, rectCadencia.y + y + desvioy, Drawable.Z_WORD_PANELS, rectCadencia.width,
				sizeFont, ImageManager2.FONT_TYPE.REGULAR_GRAY, TextLabel.ALINHAMENTO.CENTRO);
		
		lbRange = new TextLabel(rectRange.x + x, rectRange.y + y + desvioy, Drawable.Z_WORD_PANELS, rectRange.width,
				sizeFont, ImageManager2.FONT_TYPE.REGULAR_GRAY, TextLabel.ALINHAMENTO.CENTRO);

		
		
		
		name = new TextLabel(rectName.x + x, rectName.y + y + desvioy, Drawable.Z_WORD_PANELS, rectName.width,
				sizeFont, ImageManager2.FONT_TYPE.REGULAR_GRAY, TextLabel.ALINHAMENTO.CENTRO);

		
		// Source text hugs the top of its box: the top edge minus twice the padding minus one font
		// height.
		source = new TextLabel(rectSource.x + x, rectSource.y + y + rectSource.height - 2 * desvioy - sizeFont, Drawable.Z_WORD_PANELS, rectSource.width,
				sizeFont, ImageManager2.FONT_TYPE.REGULAR_GRAY, TextLabel.ALINHAMENTO.CENTRO);

		lbXp = new TextLabel(rectXp.x + x, rectXp.y+y+desvioy, Drawable.Z_WORD_PANELS, rectXp.width, sizeFonyXp, ImageManager2.FONT_TYPE.REGULAR_GRAY, TextLabel.ALINHAMENTO.CENTRO);
		
		
		
		// Bars start at zero size; updateXP supplies their position and size.
		greenBar = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.GREEN_BAR, Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, 0, 0, -13999, 0);
		greenBar.alpha = 0.6f;
		redBar = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.RED_BAR, Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, 0, 0, -13999, 0);
		redBar.alpha = 0.6f;
		

	}
	
	@Override
	public void move(){
		if(!moved)
			moved = false;
		super.move();
		// Refreshes the bar on every movement step while it is visible, so it follows both the
		// panel and the tower's xp.
		if(lbXp.show)
			updateXP(tower);
	}

	public void startBack() {
		super.startBack();
		setShow(false);
		close();
	}

	public void start(Tower t, float yNovo) {
		tower = t;
		// The fixed labels were placed at construction, so they are moved by the difference
		// between the new height and the current y rather than reset.
		float change = yNovo - y;
		positIni = new Vector2(positIni.x, yNovo);
		lgAtack.setPosition(lgAtack.x, lgAtack.y + change);
		lbCadencia.setPosition(lbCadencia.x, lbCadencia.y + change);
		lbRange.setPosition(lbRange.x, lbRange.y + change);
		lbXp.setPosition(lbXp.x, lbXp.y + change);
		name.setPosition(name.x, name.y + change);
		source.setPosition(source.x, source.y + change);
		
		// Per-tower content is built at positIni plus endPosition0 and stays hidden until
		// setComponents sees moved.
		init(t.td, positIni.x+ endPosition0.x, positIni.y + endPosition0.y);
		
		setShow(false);
		super.start();
	}

	private void updateXP(Tower t) {
		// Progress is measured from the tower type's starting xp. With xpIni 100, xp 200 and the
		// next level at 300, green covers 100/200 of the bar. At max level the bar is full, and
		// overshoot is clamped to the bar width.
		int nextLevel = t.getXpNextLevel();
		int nextLevelVar = nextLevel - t.td.xpIni;
		int atual = (int) (t.xp-t.td.xpIni);
		float wGreen;
		if(t.isMaxLevel())
			wGreen = rectXp.width;
		else{
			wGreen = rectXp.width * atual / nextLevelVar;
		}
		if (wGreen > rectXp.width)
			wGreen = rectXp.width;
		greenBar.setPosition(x + rectXp.x, y + rectXp.y, wGreen, rectXp.height, 0);

		// Red starts where green ends and fills the rest of rectXp.
		redBar.setPosition(greenBar.x + wGreen, greenBar.y, rectXp.width - wGreen, rectXp.height, 0);

		if(t.isMaxLevel())
			lbXp.setText("XP: MAX");
		else
			lbXp.setText("XP: "+String.valueOf((int)t.xp)+"/"+String.valueOf(nextLevel));
	}

	@Override
	protected void setComponents() {
		// The panel's contents appear only after the movement has set moved.
		if(moved){
			setShow(true);
			updateXP(tower);
		}
	}

	public void init(TOWER_TYPE td, float x, float y) {
		TextureRegion t = td.txId.getTextureRegion()[0];
		// Fits the texture into rectPicture while keeping its aspect ratio. A 64 by 128 region in
		// the 103 by 123 box would be 206 high, so it is scaled to 61.5 by 123 and centred with a
		// 20.75 offset.
		float hPicture = (rectPicture.width * t.getRegionHeight()) / t.getRegionWidth();
		float wAux = rectPicture.width;
		if (hPicture > rectPicture.height) {
			// ajustar o tamanho da textura para a altura
			wAux = (rectPicture.height * t.getRegionWidth()) / t.getRegionHeight();
			hPicture = rectPicture.height;
		}
		float xPicture = rectPicture.x + x + (rectPicture.width - wAux) / 2;

			picture = new MySprite(t, Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, xPicture, rectPicture.y + y, Drawable.Z_WORD_PANELS, wAux, hPicture);
		setPosition(x, y);
		
		// The panel is marked visible and enabled here, but start hides it again right afterwards.
		show = true;
		enabled = true;
		
		lbRange.setText(String.valueOf((int) td.range));
		lgAtack.setText(String.valueOf((int)td.dano));
		lbCadencia.setText(String.valueOf(td.cadencia));
		
		name.setText(td.name.text);
		source.setText(td.sourceType.name.text);
		String aux;
		// Any target type other than AIR or ALL is labelled as ground.
		if(td.targetType==Level.CREATURES_MOVEMENT.AIR)
			aux = "Hits:Air";
		else if(td.targetType==Level.CREATURES_MOVEMENT.ALL)
			aux = "Hits:Ground,Air";
		else
			aux = "Hits:Ground";
		Vector<String> effs = td.getEffectsNames();
		// Slot 0 always holds the hit-type line, so the array has one more entry than there are
		// effects. A null effect list leaves only that line.
		if(effs==null)
			effects = new TextLabel[1];
		else
			effects = new TextLabel[effs.size()+1];
		// Lines run downward from the top of the ability box, each a third of the box height
		// lower: 28 units when h = 256.
		float yAux = rectHability.y+y+rectHability.height-desvioy/2-sizeFont*0.8f;
		effects[0] = new TextLabel(x+rectHability.x, yAux, Drawable.Z_WORD_PANELS, rectHability.width, sizeFont*0.9f, ImageManager2.FONT_TYPE.REGULAR_GRAY, TextLabel.ALINHAMENTO.CENTRO);
		effects[0].setText(aux);
		if(effs!=null){
			yAux-=rectHability.height/3;
			for(int i =0; i<effs.size();i++){
				effects[i+1] = new TextLabel(x+rectHability.x, yAux, Drawable.Z_WORD_PANELS, rectHability.width, sizeFont*0.9f, ImageManager2.FONT_TYPE.REGULAR_GRAY, TextLabel.ALINHAMENTO.CENTRO);
				effects[i+1].setText(effs.get(i));
				yAux-=rectHability.height/3;
			}
		}
	}
	
	
	private void setShow(boolean value){
		show = value;
		lbRange.show = value;
		lgAtack.show = value;
		lbCadencia.show = value;
		lbXp.show = value;
		greenBar.show = value;
		redBar.show = value;
		if (name != null) {
			name.show = value;
		}
		if (source != null) {
			source.show = value;
		}
		
		// picture and effects stay null until the first init, hence the checks.
		if(picture!=null){
			picture.show = value;
		}
		if(effects!=null)
			for(int i=0;i<effects.length;i++){
				effects[i].show = value;
			}
	}
	
	public void close() {
		// Nothing per-tower exists before the first init, so removal depends on picture being set.
		if(picture!=null){
			if(effects!=null)
				for(int i=0;i<effects.length;i++){
					effects[i].remove();
				}
			picture.remove();
		}
	}

	

}
