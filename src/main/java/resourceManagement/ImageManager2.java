/*
 * Loads and caches the graphics the program draws with: textures read from internal files and
 * keyed by path, bitmap fonts stored inside their FONT_TYPE constant, and textures built from
 * pixmaps. Each getter loads an asset on first request with linear filtering and returns the
 * cached object afterwards, so all callers share one instance. disposeAll releases all three
 * groups together.
 */
package resourceManagement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.Vector;

import resourceManagement.MyFont.FONT_COLOR;

public class ImageManager2 {

	/**
	 * Each constant names a .fnt descriptor and its page image. A given color is applied by
	 * MyFont, while a null color leaves the font's own tint.
	 */
	public enum FONT_TYPE{
		CELTIC_BLACK_RED("data/interface/font/celticRed.fnt",					"data/interface/font/celticRed.png"),
		CELTIC_GOLDEN("data/interface/font/celtic.fnt",							"data/interface/font/celtic.png"),
		REGULAR("data/interface/font/FGH_WHITE.fnt",							"data/interface/font/FGH_WHITE.png",	FONT_COLOR.WHITE),
		REGULAR_GRAY("data/interface/font/FGH.fnt",								"data/interface/font/FGH.png"),
		REGULAR_WHITE("data/interface/font/FGH_WHITE.fnt",						"data/interface/font/FGH_WHITE.png",	FONT_COLOR.WHITE),
		REGULAR_GOLDEN("data/interface/font/goldenNumbers.fnt",					"data/interface/font/goldenNumbers.png",FONT_COLOR.WHITE);
		
	
		public String path1;
		public String path2;
		BitmapFont font;
		FONT_COLOR color;
		
		FONT_TYPE(String path1,String path2,FONT_COLOR color){
			this.path1=path1;
			this.path2=path2;
			this.font=null;
			this.color=color;
		}
		
		FONT_TYPE(String path1,String path2){
			this.path1=path1;
			this.path2=path2;
			this.font=null;
			this.color=null;
		}
		
		public static void disposeAll(){
			FONT_TYPE[] fs=FONT_TYPE.values();
			for(int i=0;i<fs.length;i++){
				if(fs[i].font!=null){
					fs[i].font.dispose();
					fs[i].font=null;
				}
			}
		}
		
	}
	/**
	 * A path-to-texture cache that getTexture searches in order, matching paths by exact string
	 * comparison.
	 */
	private static Vector<MyTexture> mts=new Vector<MyTexture>();
	
	
	public static BitmapFont getFont(FONT_TYPE tp){
		if(tp.font==null){
			// The font is loaded only once per FONT_TYPE and stored back in the constant, so every
			// caller shares one object along with its scale and color settings.
			tp.font=new BitmapFont(Gdx.files.internal(tp.path1),Gdx.files.internal(tp.path2),false);
			tp.font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		
		return tp.font;
	}
	
	private static Vector<Texture> pixMapsTextures=new Vector<Texture>();
	
	public static Texture createTexture(Pixmap pxm,boolean linealFilter){
		if(pixMapsTextures==null)pixMapsTextures=new Vector<Texture>();
		Texture tx=new Texture(pxm);
		if(linealFilter)tx.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pixMapsTextures.add(tx);
		// The pixmap is disposed right after upload, so the caller must not use it again.
		pxm.dispose();
		return tx;
	}
	
	public static Texture getTexture(String path){
		Texture ret=null;
		
		for(int i=0;i<mts.size();i++){
			if(mts.get(i).filePath.compareTo(path)==0) ret=mts.get(i).texture;
		}
		if(ret==null){
			ret=new Texture(Gdx.files.internal(path));
			ret.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			MyTexture tx=new MyTexture(path);
			tx.texture=ret;
			mts.add(tx);
		}
		return ret;
	}
	
	public static void disposeAll(){
		for(int i=0;i<mts.size();i++){
			if(mts.get(i).texture!=null){
				try{
					mts.get(i).texture.dispose();
				}catch(Exception e){
					System.out.println("Nao consguiu dar dispose na textura No "+String.valueOf(i));
				}
			}
			// The entry stays in the cache with a null texture, so a later getTexture for that
			// path loads the file again and appends a new entry.
			mts.get(i).texture=null;
		}
		
		FONT_TYPE.disposeAll();
		
		for(int i=0;i<pixMapsTextures.size();i++){
			pixMapsTextures.get(i).dispose();
		}
	}
	
}
