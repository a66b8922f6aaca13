/*
 * Draws one string with a shared, cached BitmapFont at a chosen height, color and alpha. The
 * constructors measure the text at scale 1 and derive the scale that makes it h units tall.
 * Because the font object is shared, getW and draw reapply this instance's scale before they
 * measure or draw.
 */
package resourceManagement;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import resourceManagement.ImageManager2.FONT_TYPE;

public class MyFont {
	
	public enum FONT_COLOR{WHITE,GOLDEN,GOLDEN_DEGRADE,BLACK_RED,RED};
	
	public static final int H_NUMBER=36;
	public static final int W_NUMBER=24;
	
	public static final int X_INI=125;
	public static final int Y_INI=52;
	
	private float x;
	private float y;
	
	private String str="0000";
	private float scale;
	
	private BitmapFont font;

	float alpha=1;
	float h,w;
	
	private Color color=null;
	
	public MyFont(FONT_TYPE type,float h,String text){
		font=ImageManager2.getFont(type);
		font.getData().setScale(1.0f);
		if(type.color!=null) setColor(type.color);
		str=text;
		float aux=new GlyphLayout(font, text).height;
		// Example: text that is 20 units high at scale 1 with h = 36 gives a scale of 1.8.
		scale=h/aux;
		font.getData().setScale(scale,scale);
		this.h=h;
		w=new GlyphLayout(font, text).width;
	}
	
	public MyFont(FONT_COLOR color,float h,String text){
		font=ImageManager2.getFont(FONT_TYPE.REGULAR);
		setColor(color);
		font.getData().setScale(1.0f);
		str=text;
		float aux=new GlyphLayout(font, text).height;
		scale=h/aux;
		font.getData().setScale(scale,scale);
		this.h=h;
		w=new GlyphLayout(font, text).width;
	}
	
	public void setHFont(String text,float h){
		font.getData().setScale(1.0f);
		float aux=new GlyphLayout(font, text).height;
		scale=h/aux;
	}
	
	public void setAlpha(float alpha){
		this.alpha=alpha;
	}
	
	public float getW(){
		return w;
	}
	
	public float getW(String text){
		font.getData().setScale(scale,scale);
		return new GlyphLayout(font, text).width;
	}
	
	/**
	 * Only GOLDEN and RED get their own color; any other value, BLACK_RED included, yields opaque
	 * white.
	 */
	public void setColor(FONT_COLOR color){
		if(color==FONT_COLOR.GOLDEN) this.color=new Color(222f/255,218f/255,128f/255,1);
		else if(color==FONT_COLOR.RED) this.color=Color.RED;
		else this.color=new Color(1,1,1,1);
	}
	
	
	public void setParameters(String text,float x,float y){
		this.x=x;
		this.y=y;
		this.str=text;
	}
	
	public void draw(SpriteBatch batch){
		font.getData().setScale(scale,scale);
		if(color!=null) font.setColor(color.r, color.g,color.b, alpha);
		else font.setColor(font.getColor().r, font.getColor().g,font.getColor().b, alpha);
		float hAux=new GlyphLayout(font, str).height;
		// BitmapFont takes y as the top of the text, so adding the height makes y the bottom. y
		// then drops by that same height, so a later draw without setParameters lands lower.
		font.draw(batch, str, x, y+hAux);
		y-=hAux;
	}

	
	
}
