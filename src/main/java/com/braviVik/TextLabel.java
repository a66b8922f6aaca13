/*
 * Draws one or more lines of text as a Drawable on a batch, each line aligned left, right or
 * centered inside a width `w`. The constructors that take a maximum width use it as the box and
 * leave the text empty until `setText`. The constructors that take a text size `w` to that text's
 * width in the font. Each constructor registers the label with the drawer, so it draws itself
 * without further calls.
 */
package com.braviVik;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.selvador.Drawable;

import resourceManagement.ImageManager2;
import resourceManagement.MyFont;

public class TextLabel extends Drawable {
	OrthographicCamera camera;
	protected MyFont font;
	public String texts[];
    public enum ALINHAMENTO {DIREITA, ESQUERDA, CENTRO};
	public TextLabel(float x, float y, float z,float maxW,float hLimit,ImageManager2.FONT_TYPE ft) {
		// The width is given as 0 here and set below, either to the box width or to the measured
		// text width.
		super(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x, y, z, 0, hLimit);
		font=new MyFont(ft,hLimit,"");
		this.w = maxW;
		alinhamento = ALINHAMENTO.CENTRO;
		addToDrawer();
	}
	public TextLabel(float x, float y, float z,float maxW,float hLimit,ImageManager2.FONT_TYPE ft,ALINHAMENTO al) {
		super(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x, y, z, 0,hLimit);
		font=new MyFont(ft,hLimit,"");
		this.w = maxW;
		this.alinhamento = al;
		addToDrawer();
	}
	public TextLabel(float x, float y, float z,float hLimit,String text,ImageManager2.FONT_TYPE ft) {
		super(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x, y, z, 0,hLimit);
		font=new MyFont(ft,hLimit,text);
		this.w = font.getW();
		alinhamento=ALINHAMENTO.CENTRO;
		texts=new String[1];
		texts[0]=text;
		addToDrawer();
	}
	public TextLabel(float x, float y, float z,float hLimit,String text,ImageManager2.FONT_TYPE ft,ALINHAMENTO al) {
		super(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x, y, z, 0,hLimit);
		this.alinhamento=al;
		font=new MyFont(ft,hLimit,text);
		this.w = font.getW();
		texts=new String[1];
		texts[0]=text;
		addToDrawer();
	}
	public TextLabel(float x, float y, float z,float hLimit,String text,MyFont.FONT_COLOR color) {
		super(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x, y, z, 0,hLimit);
		font=new MyFont(color,hLimit,text);
		this.w = font.getW();
		alinhamento=ALINHAMENTO.CENTRO;
		texts=new String[1];
		texts[0]=text;
		// Needs `texts` to be filled first, because `setHLine` measures `texts[0]`.
		this.setHLine(hLimit);
		addToDrawer();
	}
	public TextLabel(float x, float y,float hLimit,String text,MyFont.FONT_COLOR color) {
		super(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x, y,Drawable.Z_INTERFACE_WORDS, 0,hLimit);
		font=new MyFont(color,hLimit,text);
		this.w = font.getW();
		alinhamento=ALINHAMENTO.CENTRO;
		texts=new String[1];
		texts[0]=text;
		this.setHLine(hLimit);
		addToDrawer();
	}
	public TextLabel(Drawable.DRAWABLE_TYPE dt,float x, float y, float z,float hLimit,String text,ImageManager2.FONT_TYPE ft) {
		super(dt, x, y, z, 0,hLimit);
		font=new MyFont(ft,hLimit,text);
		this.w = font.getW();
		alinhamento=ALINHAMENTO.CENTRO;
		texts=new String[1];
		texts[0]=text;
		addToDrawer();
	}
	/**
	 * Keeps the alpha on the label because `draw` copies it onto the font for each line.
	 */
	public void setAlpha(float value){
		this.alpha=value;
		font.setAlpha(value);
	}
	public void setColor(MyFont.FONT_COLOR color){
		font.setColor(color);
	}
	public float getW(){
		return w;
	}
	/**
	 * Replaces only the first line, and leaves `w` and the other lines as they are.
	 */
	public void setText(String text){
		if (texts==null)texts=new String[1];
		texts[0]=text;
	}
	/**
	 * Replaces all lines and the step between them. `w` is not measured again.
	 */
	public void setText(String text[],float h){
		this.texts=text;
		this.hLine=h;
	}
	public void setHLine(float h){
		this.hLine=h;
		this.font.setHFont(texts[0],h);
	}
	/**
	 * The distance each later line moves down. Until it is set it is 0, so all lines are drawn at
	 * the same y.
	 */
	private float hLine;
	private ALINHAMENTO alinhamento = null;
	
	@Override
	public void draw(SpriteBatch batch) {

		float xAux=0,yAux=y;
		if (this.texts!=null) for (int i=0;i<texts.length;i++){
			String text=texts[i];
			// Centering example: x=100, w=200 and a text 80 wide give 160. Right alignment gives
			// 220. With w of 0 the text starts at x.
			if (alinhamento == ALINHAMENTO.CENTRO) {
				if (w==0)xAux=this.x;
				else xAux=this.x + (w-font.getW(text))/2;
			} else if (alinhamento == ALINHAMENTO.DIREITA)
					xAux=this.x+w-font.getW(text);
			else if (alinhamento == ALINHAMENTO.ESQUERDA)
					xAux=this.x;
			this.font.setParameters(text,xAux,yAux);
			this.font.setAlpha(alpha);
			this.font.draw(batch);
			// Lines go downward from `y`, the first line at the top.
			yAux-=hLine;
		}
}
}
