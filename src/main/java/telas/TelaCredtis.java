/*
 * Builds the credits screen. A panel four fifths of the screen in each direction, with a bordered
 * background, holds a column of centred heading and name lines. A transparent overlay of the same
 * size is added last, so the corner pieces that Common.setQuinas draws on it sit above the panel.
 * Each heading is followed directly by its names, and an extra vertical margin separates each
 * pair.
 */
package telas;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import resourceManagement.MyTextureRegions;

import tower.main.Common;
import tower.main.MyBitmapManager;

public class TelaCredtis extends MyActivity
{
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		RelativeLayout rlMain = new RelativeLayout(this.getBaseContext());
		FrameLayout.LayoutParams lp2=new FrameLayout.LayoutParams(dm.widthPixels,dm.heightPixels);
		rlMain.setLayoutParams(lp2);
		setContentView(rlMain);
		
		int w = dm.widthPixels*4/5;
		int h = dm.heightPixels*4/5;
		
		int margemPanelY = dm.heightPixels*1/10;
		int margemPanelX = dm.widthPixels*1/10;
		


		RelativeLayout rlQuinas = new RelativeLayout(getBaseContext());
		RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(w, h);
		lp.setMargins((dm.widthPixels - w)/2,  (dm.heightPixels - h)/2, 0, 0);
		rlQuinas.setLayoutParams(lp);
		rlQuinas.setBackgroundColor(Color.TRANSPARENT);
		
		RelativeLayout rl = new RelativeLayout(getBaseContext());
		RelativeLayout.LayoutParams lp1=new RelativeLayout.LayoutParams(w, h);
		lp1.setMargins((dm.widthPixels - w)/2,  (dm.heightPixels - h)/2, 0, 0);
		lp1.setMargins(margemPanelX, margemPanelY, 0, 0);
		rlMain.addView(rl, lp1);
		
		rl.setBackgroundDrawable(MyBitmapManager.getDrawableAsset(MyTextureRegions.IMAGE_ID.BACK_GROUND_COM_QUINA, this));
		
		// With h 800 the margin is 80 and each line is 55 high; the text size equals the line
		// height in pixels.
		int margemVertical = h/10;
		int hView = (h - h/12*3-margemVertical*2)/8;
		int hText = hView;
		
		// With those numbers the lines start at 80, 135, 270, 325, 460, 515, 650 and 705, so the
		// last ends at 760, inside the 800 high panel.
		int y = margemVertical;
		rl.addView(createTexView("Art:", 0, y, w, hView, hText));
		y+=hView;
		rl.addView(createTexView("Jordan Pell", 0, y, w, hView, hText));
		y+=margemVertical+hView;
		rl.addView(createTexView("Design:", 0, y, w, hView, hText));
		y+=hView;
		rl.addView(createTexView("Jordan Pell and Casey Lorne", 0, y, w, hView, hText));
		y+=margemVertical+hView;
		rl.addView(createTexView("Programming:", 0, y, w, hView, hText));
		y+=hView;
		rl.addView(createTexView("Casey Lorne", 0, y, w, hView, hText));
		y+=margemVertical+hView;
		rl.addView(createTexView("Sound and Music:", 0, y, w, hView, hText));
		y+=hView;
		rl.addView(createTexView("Casey Lorne", 0, y, w, hView, hText));
		y+=margemVertical+hView;
		
		rlMain.addView(rlQuinas);
		Common.setQuinas(rlQuinas, 0, 0, w, h, this);
	}
	
	/**
	 * Places a centred line at the given margins with a pixel text size and the gray font.
	 */
	private TextView createTexView(String text, int x, int y, int w, int h, int textSize) 
	{
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		Common.setFontGrayCeltic(tv,textSize, this);		
		
		RelativeLayout.LayoutParams  lp = new RelativeLayout.LayoutParams (w, h);
		lp.setMargins(x, y, 0, 0);
		tv.setLayoutParams(lp);
		return tv;
	}
}
