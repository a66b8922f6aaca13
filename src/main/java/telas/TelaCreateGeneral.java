/*
 * Shows three selectable general options, one each for AIR_1, ICE_1 and FIRE_1, stacked and
 * centred on the screen. createGeneralOption builds each option from the type's image, class name
 * and bonus text. It tags the option with the type's ordinal as its view id. On a tap, MyOnclick
 * reads that id back and opens a GeneralDataDialog for the matching type, so the ids set here and
 * the checks in onClick must use the same ordinals.
 */
package telas;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.selvador.General.GENERAL_TYPE;

import tower.main.Common;
import tower.main.MyBitmapManager;

public class TelaCreateGeneral extends MyActivity
{
	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		
		RelativeLayout rl = new RelativeLayout(getBaseContext());
		
		setContentView(rl);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// The three options share four fifths of the screen height and are centred; with a height
		// of 1000, h is 266, hini is 100 and the rows start at 100, 366 and 632.
		int w = dm.widthPixels*3/4;
		int h = dm.heightPixels*4/5/3;
		int hini = (dm.heightPixels-dm.heightPixels*4/5)/2;
		
		RelativeLayout aux = createGeneralOption(GENERAL_TYPE.AIR_1,w, h);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins((dm.widthPixels-w)/2, hini, 0, 0);
		rl.addView(aux, lp);		
		
		aux = createGeneralOption(GENERAL_TYPE.ICE_1,w, h);
		LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins((dm.widthPixels-w)/2, hini+h, 0, 0);
		rl.addView(aux, lp1);
		
		aux = createGeneralOption(GENERAL_TYPE.FIRE_1,w, h);
		LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp2.setMargins((dm.widthPixels-w)/2, h*2+hini, 0, 0);
		rl.addView(aux, lp2);
	}	
	
	private RelativeLayout createGeneralOption(GENERAL_TYPE type, int w, int  h)
	{
		RelativeLayout ll = new RelativeLayout(this);
		
		// With h 266 the margin is 26 and the picture is 214 square. The text starts at x 266; the
		// name line is 53 high, the bonus area is 160 high, and both use 42 pixel text.
		int margem = h/10;
		int hPicture = h - margem*2;
		
		ImageView iv = new ImageView(this);
		iv.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(type.idImage, this));
		iv.setId(type.ordinal());
		LayoutParams lp = new LayoutParams( hPicture, hPicture);
		lp.setMargins(margem, margem, 0, 0);
		ll.addView(iv, lp);
		
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(w-h, hPicture/4);
		lp1.setMargins(h, margem, 0, 0);
		ll.addView(createTexView("Class: "+type.civ.name, hPicture/5), lp1);	
		
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(w-h, hPicture*3/4);
		lp2.setMargins(h, hPicture/4+margem, 0, 0);
		ll.addView(createTexView(type.bonus, hPicture/5), lp2);
		
		OnClickListener oc = new MyOnclick(this);
		ll.setOnClickListener(oc);
		// The click handler matches this id against each type's ordinal, which is how a tap is
		// mapped back to its type.
		ll.setId(type.ordinal());
		
		return ll;
	}
	
	private TextView createTexView(String text, int textSize) 
	{
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		Common.setFontWhiteCeltic(tv, this);		
		
		return tv;
	}
	
	/**
	 * Keeps the activity to pass to the dialog; an id matching none of the three ordinals opens
	 * nothing.
	 */
	private class MyOnclick implements OnClickListener
	{
		MyActivity ac;
		
		public MyOnclick(MyActivity ac)
		{
			this.ac = ac;
		}
		
		@Override
		public void onClick(View v) 
		{
			if(v.getId() == GENERAL_TYPE.AIR_1.ordinal())
				new GeneralDataDialog(ac, GENERAL_TYPE.AIR_1);				
			else if(v.getId() == GENERAL_TYPE.ICE_1.ordinal())
				new GeneralDataDialog(ac, GENERAL_TYPE.ICE_1);
			else if(v.getId() == GENERAL_TYPE.FIRE_1.ordinal())
				new GeneralDataDialog(ac, GENERAL_TYPE.FIRE_1);
		}		
	}
}
