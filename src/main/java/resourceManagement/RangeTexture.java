/*
 * Draws a 128×128 range indicator into a pixmap and turns it into a texture region. The outer
 * circle is scaled to the range, a red inner circle marks the minimum range, and an optional cross
 * is stretched from strips of a square image. Layers are drawn in that order, so later ones cover
 * earlier ones. The finished pixmap is written to data/ranges/r<indice>.png before the texture is
 * built from it.
 */
package resourceManagement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.File;

public class RangeTexture {
	/**
	 * Region covering the whole 128×128 generated texture.
	 */
	public TextureRegion tx;
	
	public float range;
	public float minRange;
	public boolean quadrante;
	public boolean red;
	
	public RangeTexture(float range, float minRange, boolean quadrante, boolean red,int indice) {
		this.range = range;
		this.minRange = minRange;
		this.quadrante = quadrante;
		this.red = red;
		
		int w = 128;
		int wRange = 0;
		int wQuadrantes = 0;
		
		// Whichever of circle or square is larger fills the canvas; the square spans 50 units, so
		// range 100 gives a square of 32, range 20 gives a circle of 102.
		if(quadrante){
			if(2*range > 50f){
				wRange = w;
				wQuadrantes = (int)(w*10f*5f/(2*range));
			}else{
				wQuadrantes = w;
				wRange = (int)(256*range/50f);
			}
		}else{
			wRange = w;
		}
		
		Pixmap pixmap = new Pixmap(w, w, Pixmap.Format.RGBA4444);

		// A range of zero or less draws no outer circle, leaving only the minimum-range circle or
		// the cross.
		if(range > 0){
			Pixmap pRange;
			
			if(red)
				pRange = new Pixmap(Gdx.files.internal("data/interface/rangeRed.png"));
			else
				pRange = new Pixmap(Gdx.files.internal("data/interface/rangeWhite.png"));
			
			pixmap.drawPixmap(pRange,0, 0, pRange.getWidth(), pRange.getHeight(), 
						w/2 - wRange/2, w/2 - wRange/2, wRange, wRange);	
			
			pRange.dispose();
		}
		
		if(minRange!=0){
			// Scaled by the same ratio as the outer circle: with no cross, range 100 and minRange
			// 25 give 128*25/100 = 32 pixels.
			int wMinRange = (int) (wRange*minRange/range);
			
			Pixmap pRange = new Pixmap(Gdx.files.internal("data/interface/rangeRed.png"));
			pixmap.drawPixmap(pRange,0, 0, pRange.getWidth(), pRange.getHeight(), 
						w/2 - wMinRange/2, w/2 - wMinRange/2, wMinRange, wMinRange);
			pRange.dispose();
		}

		if(quadrante){
			Pixmap pRange;
			
			// The red square image is used only when the range is zero and red was asked for.
			if(range!=0 || !red)
				pRange = new Pixmap(Gdx.files.internal("data/interface/rangeSquareWhite2.png"));
			else
				pRange = new Pixmap(Gdx.files.internal("data/interface/rangeSquareRed.png"));

			// The 40×8 strip at (0,16) and then the 8×40 strip at (16,0) are each stretched over
			// the same centred square of side wQuadrantes.
			pixmap.drawPixmap(pRange,0, 16, 40, 8, 
					w/2 - wQuadrantes/2, w/2 - wQuadrantes/2, wQuadrantes, wQuadrantes);
			pixmap.drawPixmap(pRange,16, 0, 8, 40, 
					w/2 - wQuadrantes/2, w/2 - wQuadrantes/2, wQuadrantes, wQuadrantes);
			
			pRange.dispose();
		}
		
		// The file is saved before the texture is created, so it holds exactly the pixels the
		// texture is made from.
		savePixmap("data/ranges/r"+indice+".png", pixmap);

		tx = new TextureRegion(ImageManager2.createTexture(pixmap,false), w, w);
	}
	
	public void savePixmap(String name,Pixmap pixmap){
		// Goes through java.io.File rather than Gdx.files, so a relative name resolves against the
		// process working directory.
		FileHandle f = new FileHandle(new File(name));
		PixmapIO.writePNG(f, pixmap);
	}
}
