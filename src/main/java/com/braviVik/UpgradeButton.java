/*
 * Renders one upgrade option as a pressable card that issues UPGRADE_TOWER, showing a tower type's
 * picture, name, source, attack, range, cadence, price, hit types and effects. Its layout uses the
 * same 310 by 256 design grid as the tower data panel, with a golden price label where the XP bar
 * would be. The constructor builds and hides the fixed labels. init fills them for one tower type,
 * resets the enabled look and shows the card. enable and disable switch between full opacity with
 * a white price and 0.4 opacity with a red price, and close hides the card and removes the
 * per-type picture and effect labels.
 */
package com.braviVik;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.selvador.Drawable;
import com.selvador.Level;
import com.selvador.MySprite;
import com.selvador.towers.TOWER_TYPE;
import com.main.INTERFACE_COMMAND;

import java.util.Vector;

import resourceManagement.ImageManager2;
import resourceManagement.MyFont;
import resourceManagement.MyTextureRegions;

public class UpgradeButton extends MyButton {
	
	
	private TextLabel lgAtack;
	private TextLabel lbCadencia;
	private TextLabel lbRange;
	private TextLabel lbValor;	
	
	Rectangle rectHability, rectRange,rectAtack,rectCadencia, rectCiv,rectValor,rectSource,
	rectName, rectPicture;

	TextLabel name;
	TextLabel source;

	float desvioy;



	private float hProporcao;


	private float wProporcao;
	public UpgradeButton(float x, float y,float w, float h) {
		super(Drawable.DRAWABLE_TYPE.INTERFACE_CACHE, x, y, Drawable.Z_PANELS, w, h, MyTextureRegions.TEXTURE_REGION_ID.PANEL_UPGRADE, new INTERFACE_COMMAND[] { INTERFACE_COMMAND.UPGRADE_TOWER });
		initRects();
		// Labels are offset directly by the button's own x and y.
		initFixedLables(x, y);
		setShow(false);
	}

	private void initRects() {
		hProporcao = 256;
		wProporcao = 310;
		// With w = 310 and h = 256 every value equals its design number: margin 7, name strip 35,
		// picture 103 by 123.
		float margem = (7 * h) / hProporcao;
		float hName = (35 * h) / hProporcao;
		float hPicture = (123 * h) / hProporcao;
		float wPicture = (103 * w) / wProporcao;

		rectName = new Rectangle(margem, h - margem - hName, w - 2 * margem, hName);
		rectPicture = new Rectangle(margem, h - margem - hPicture - hName, wPicture, hPicture);

		// linha de atributos
		float wAttribute = (64*w)/(wProporcao);
		float x = margem + wPicture;
		float y = (h*(hProporcao - (116)))/(hProporcao);
		rectAtack = new Rectangle(x, y, wAttribute, (h*(72))/hProporcao);
		x += wAttribute;
		rectRange = new Rectangle(x, y, wAttribute, (h*(72))/hProporcao);
		x += wAttribute;
		rectCadencia = new Rectangle(x, y, wAttribute, (h*(72))/hProporcao);

		y = (h*(hProporcao - (164)))/(hProporcao);
		float wAux = w - wPicture - 2 * margem;
		// Price strip is 40 design units high, at design y = 92, right of the picture.
		rectValor = new Rectangle(margem + wPicture, y, wAux, (h*40)/(hProporcao));
		
		desvioy = (h*10)/(hProporcao);
		
		
		rectHability = new Rectangle(margem+wPicture, margem, 
				w-wPicture-2*margem, (h*(84))/hProporcao);
		
		rectSource = new Rectangle(margem, margem, wPicture, (h*(84))/hProporcao);
		
		
		
		
	}

	private float sizeFont;
	private TextLabel[] effects;
	private MySprite picture;

	private void initFixedLables(float x, float y) {
		sizeFont = rectAtack.height / 3.5f;

		lgAtack = new TextLabel(rectAtack.x + x, rectAtack.y + y + desvioy, Drawable.Z_WORD_PANELS, rectAtack.width,
				sizeFont, ImageManager2.FONT_TYPE.REGULAR_GRAY, TextLabel.ALINHAMENTO.CENTRO);
		lbCadencia = new TextLabel(rectCadencia.x + x, rectCadencia.y + y + desvioy, Drawable.Z_WORD_PANELS, rectCadencia.width,
				sizeFont, ImageManager2.FONT_TYPE.REGULAR_GRAY, TextLabel.ALINHAMENTO.CENTRO);
		
		lbRange = new TextLabel(rectRange.x + x, rectRange.y + y + desvioy, Drawable.Z_WORD_PANELS, rectRange.width,
				sizeFont, ImageManager2.FONT_TYPE.REGULAR_GRAY, TextLabel.ALINHAMENTO.CENTRO);

		// Price uses a golden font 1.8 times the normal size and is lifted by one and a half
		// paddings inside its strip.
		lbValor = new TextLabel(rectValor.x + x, rectValor.y + y+1.5f*desvioy, Drawable.Z_WORD_PANELS, rectValor.width,
				sizeFont*1.8f, ImageManager2.FONT_TYPE.REGULAR_GOLDEN, TextLabel.ALINHAMENTO.CENTRO);
		
		
		name = new TextLabel(rectName.x + x, rectName.y + y + desvioy, Drawable.Z_WORD_PANELS, rectName.width,
				sizeFont, ImageManager2.FONT_TYPE.REGULAR_GRAY, TextLabel.ALINHAMENTO.CENTRO);

		
		source = new TextLabel(rectSource.x + x, rectSource.y + y + rectSource.height - 2 * desvioy - sizeFont, Drawable.Z_WORD_PANELS, rectSource.width,
				sizeFont, ImageManager2.FONT_TYPE.REGULAR_GRAY, TextLabel.ALINHAMENTO.CENTRO);

		
		

	}
	

	public void init(TOWER_TYPE td, float x, float y, int indiceOpcao) {
		TextureRegion t = td.txId.getTextureRegion()[0];
		// Keeps the texture's aspect ratio inside rectPicture. It is fitted to the width first,
		// then to the height if it would be too tall, and centred horizontally.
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
		
		show = true;
		// Back to the enabled look, whatever the last tower left.
		enabled = false;
		enable();
		
		lbRange.setText(String.valueOf((int) td.range));
		lgAtack.setText(String.valueOf((int)td.dano));
		lbCadencia.setText(String.valueOf(td.cadencia));
		
		// The cost is truncated to whole units, so 149.9 shows as "$149".
		lbValor.setText("$"+String.valueOf((int)td.cost));
		
		name.setText(td.name.text);
		source.setText(td.sourceType.name.text);
		String aux;
		if(td.targetType==Level.CREATURES_MOVEMENT.AIR)
			aux = "Hits:Air";
		else if(td.targetType==Level.CREATURES_MOVEMENT.ALL)
			aux = "Hits:Ground,Air";
		else
			aux = "Hits:Ground";
		Vector<String> effs = td.getEffectsNames();
		// Slot 0 holds the hit-type line and each effect takes one more slot. A null list yields
		// only that line.
		if(effs==null)
			effects = new TextLabel[1];
		else
			effects = new TextLabel[effs.size()+1];
		// Lines step down from the top of the ability box by a third of its height each.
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
		
		// The card becomes visible only after every label has been filled.
		setShow(true);
	}
	
	public void enable() {
		// The guard turns repeated calls into no-ops, so alpha and colour change only on a real
		// transition.
		if(!enabled){
			enabled = true;
			setAlpha(1f);
			lbValor.setColor(MyFont.FONT_COLOR.WHITE);
		}
	}
	public void disable() {
		if(enabled){
			enabled = false;
			setAlpha(0.4f);
			lbValor.setColor(MyFont.FONT_COLOR.RED);
		}
	}
	/**
	 * Expects init to have run, since picture is used without a null check; effects are checked.
	 */
	public void setAlpha(float alpha) {
		this.alpha = alpha;
		picture.alpha = alpha;
		lbRange.setAlpha(alpha);
		lgAtack.setAlpha(alpha);
		lbCadencia.setAlpha(alpha);
		lbValor.alpha = alpha;
		name.setAlpha(alpha);
		source.setAlpha(alpha);
		if(effects!=null){
		for(int i=0;i<effects.length;i++){
			effects[i].setAlpha(alpha);
		}
		}
		
	}
	
	private void setShow(boolean value){
		show = value;
		lbRange.show = value;
		lgAtack.show = value;
		lbCadencia.show = value;
		lbValor.show = value;
		name.show = value;
		source.show = value;
		// picture and effects are null until the first init.
		if(picture!=null){
			picture.show = value;
		}
		if(effects!=null)
			for(int i=0;i<effects.length;i++){
				effects[i].show = value;
			}
	}
	
	
	public void close() {
		// Hides everything first, then removes the per-type sprites that exist only after init.
		setShow(false);
		if(picture!=null){
			if(effects!=null)
				for(int i=0;i<effects.length;i++){
					effects[i].remove();
				}
			picture.remove();
		}
	}

	

}
