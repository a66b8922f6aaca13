/*
 * Builds a scrollable panel that lists every achievement in the session's general data. Each
 * achievement gets a row with its picture, name, requirement, bonus list and a check box, and a
 * check mark is added over the box when the achievement is done. onCreate sizes a panel to eleven
 * twelfths of the screen and centres two things at the same spot: a scroll view and a transparent
 * overlay for the corner pieces. It then stacks one row per achievement by calling
 * createAchievement with a running y offset. createAchievement builds a single row and uses
 * createTexView for its three text lines.
 */
package telas;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvador.Achievement;

import resourceManagement.MyTextureRegions;

import tower.main.Common;
import tower.main.MyBitmapManager;
import tower.main.MySession;

public class TelaAchievements extends MyActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		RelativeLayout rlMain = new RelativeLayout(this.getBaseContext());
		FrameLayout.LayoutParams lp2=new FrameLayout.LayoutParams(dm.widthPixels,dm.heightPixels);
		rlMain.setLayoutParams(lp2);
		setContentView(rlMain);
		
		ScrollView scv = new ScrollView(getBaseContext());
		rlMain.addView(scv);
		
		// The panel takes eleven twelfths of each screen side, so on a 1200 by 1040 screen w is
		// 1100, h is 953 and the centring margins are 50 and 43.
		int w = (int) (dm.widthPixels*11/12f);
		int h = (int) (dm.heightPixels*11/12f);
		
		int margemPanelY = dm.heightPixels*1/10;
		int margemPanelX = dm.widthPixels*1/10;
		
		RelativeLayout rlQuinas = new RelativeLayout(getBaseContext());
		RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(w, h);
		lp.setMargins((dm.widthPixels - w)/2,  (dm.heightPixels - h)/2, 0, 0);
		rlQuinas.setLayoutParams(lp);
		rlQuinas.setBackgroundColor(Color.TRANSPARENT);
		// The overlay is added after the scroll view, so it is drawn above the scrolling rows.
		rlMain.addView(rlQuinas);
		
		// These are the same size and margins as the overlay, so the scroll view and the corner
		// overlay cover exactly the same rectangle.
		RelativeLayout.LayoutParams lp1=new RelativeLayout.LayoutParams(w, h);
		lp1.setMargins((dm.widthPixels - w)/2,  (dm.heightPixels - h)/2, 0, 0);	
		scv.setLayoutParams(lp1);
		
		RelativeLayout rl = new RelativeLayout(getBaseContext());
		// Only the width is fixed; the height wraps the rows, which lets the content grow past the
		// panel and scroll.
		RelativeLayout.LayoutParams lp3=new RelativeLayout.LayoutParams(w, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The scroll view already sits at the panel's place, so the content starts at its corner.
		lp3.setMargins(0, 0, 0, 0);
		scv.addView(rl, lp3);
				
		rl.setBackgroundDrawable(MyBitmapManager.getDrawableAsset(MyTextureRegions.IMAGE_ID.BACK_GROUND_COM_QUINA, this));


		Achievement[] atcs = MySession.getGeneralData().achievements;
		// Each panel height fits three rows plus three gaps; with h 960 the gap is 60, each row is
		// 260 high, rows are w minus 120 wide and the first row starts at y 132.
		int distanciaEntreAtc = h/16;
		int hLinha = (h-distanciaEntreAtc*3)/3;
		int wLinha = w - distanciaEntreAtc*2;
		int y = (int) (distanciaEntreAtc*2.2f);
		for(int i = 0; i < atcs.length; i++)
		{	
			RelativeLayout aux = createAchievement(atcs[i], distanciaEntreAtc, y, wLinha, hLinha);
			rl.addView(aux);
			// The next row starts one gap below the bottom of this one.
			y+=hLinha+distanciaEntreAtc;
		}		
		
		// This empty view sits one gap below the last row, so the wrapped content height keeps a
		// bottom gap when scrolled to the end.
		RelativeLayout aux = new RelativeLayout(getBaseContext());
		RelativeLayout.LayoutParams lp4=new RelativeLayout.LayoutParams(wLinha, distanciaEntreAtc);
		lp4.setMargins(distanciaEntreAtc, y , 0, 0);
		rl.addView(aux, lp4);								
		
			
		// The corners are drawn in the overlay's own coordinates, so they start at 0,0 and span
		// the full panel size.
		Common.setQuinas(rlQuinas, 0, 0, w, h, this);		
	}
	/**
	 * Places the row by its top and left margins inside the scrolling content. A square picture as
	 * tall as the row sits at the left and the text column follows it, while the check box sits at
	 * the right edge.
	 */
	private RelativeLayout createAchievement(Achievement atc, int x, int y, int w, int h)
	{
		RelativeLayout rl = new RelativeLayout(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
		lp.setMargins(x, y, 0, 0);
		rl.setLayoutParams(lp);
		
		int sizePicture = h;
		ImageView iv = new ImageView(this);
		iv.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(atc.ac.img, this));
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(sizePicture, sizePicture);
		rl.addView(iv, lp1);	
		rl.setBackgroundColor(Color.TRANSPARENT);
		
		int distanciaPicture = w/40;
		// The text width leaves room for a picture-sized square at each end plus two small gaps;
		// for a 980 by 260 row the gap is 24 and the text is 412 wide.
		int wTexto = (w-sizePicture*2-distanciaPicture*2);
		LinearLayout ll = new LinearLayout(this);
		RelativeLayout.LayoutParams  lp3 = new RelativeLayout.LayoutParams (w, h);
		lp3.setMargins(sizePicture+distanciaPicture, 0, 0, 0);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(lp3);
		
		// The letter size is one sixth of the picture height, so a 260 pixel row uses 43 pixel
		// text.
		int sizeLetra = (int) (sizePicture/6f);
		ll.addView(createTexView(atc.ac.name, wTexto, LayoutParams.WRAP_CONTENT,sizeLetra));
		ll.addView(createTexView("Requirement: "+atc.ac.requisito, wTexto, LayoutParams.WRAP_CONTENT,sizeLetra));
		String str = "";
		// Joins the bonus entries with a comma and space, with none after the last; an empty array
		// leaves just "Bonus: ".
		for(int i = 0; i < atc.ac.beneficio.length;i++)
		{
			str+=atc.ac.beneficio[i];
			if(i != atc.ac.beneficio.length-1)
				str+=", ";
		}
		ll.addView(createTexView("Bonus: "+str, wTexto, LayoutParams.WRAP_CONTENT,sizeLetra));
		rl.addView(ll);
		
		ImageView iv1 = new ImageView(this);
		iv1.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.CHECK_BOX, this));
		RelativeLayout.LayoutParams  lp2 = new RelativeLayout.LayoutParams(sizePicture, sizePicture);
		lp2.setMargins(w-sizePicture, 0, 0, 0);
		rl.addView(iv1, lp2);
		
		// The check image uses the same size and margins as the box and is added after it, so it
		// is drawn on top.
		if(atc.feito)
		{		
			ImageView iv2 = new ImageView(this);
			iv2.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.CHECK, this));
			RelativeLayout.LayoutParams  lp4 = new RelativeLayout.LayoutParams(sizePicture, sizePicture);
			lp4.setMargins(w-sizePicture, 0, 0, 0);
			rl.addView(iv2, lp4);
		}
		
		return rl; 
	}
	private TextView createTexView(String text, int w, int h, int textSize)
	{
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setGravity(Gravity.LEFT);
		// The size is in raw pixels to match the pixel sizes computed from the screen metrics.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		Common.setFontGrayCeltic(tv,textSize, this);		
		
		RelativeLayout.LayoutParams  lp = new RelativeLayout.LayoutParams (w, h);
		tv.setLayoutParams(lp);
		
		return tv;
	}
}
