/*
 * Shows a full-screen translucent dialog describing one tower type, with its name, picture,
 * damage, range, rate, cost, target kinds, effects and source type. The constructor measures the
 * display, builds a full-screen touch layer holding a centred panel half the screen wide, then
 * hands the panel size to initRects. initRects places every view from positions given in the panel
 * image's 310×256 pixel space, and createTextView adds each text cell. The constructor shows the
 * dialog itself, and any touch on the layer dismisses it.
 */
package telas;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvador.Level;
import com.selvador.effects.EffectInstance;
import com.selvador.towers.TOWER_TYPE;

import java.util.Vector;

import resourceManagement.MyTextureRegions;
import resourceManagement.SizeControler;

import tower.main.Common;
import tower.main.MyBitmapManager;

public class DialogTowerData extends Dialog {
	public DialogTowerData(Activity activity, TOWER_TYPE towerType, Bitmap bmp) {
		super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		
		RelativeLayout rlMain = new RelativeLayout(getContext());
		FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(dm.widthPixels, dm.heightPixels);
		rlMain.setLayoutParams(mainParams);
		setContentView(rlMain);
		
		rlMain.setOnTouchListener(new MyOnTouch());
		int w = dm.widthPixels/2;
		// Panel height follows the panel image's width/height ratio, so the background keeps its
		// shape at any screen width.
		int h = (int) (w / SizeControler.getRelacaoPanelUpgradeWeH());
		
		RelativeLayout rl = new RelativeLayout(this.getContext());
		RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(w, h);
		// Left and top margins centre the panel. On a 1280×720 screen, w is 640 and the left
		// margin is (1280−640)/2 = 320.
		panelParams.setMargins((dm.widthPixels - w)/2, (dm.heightPixels-h)/2, 0, 0);
		rlMain.addView(rl, panelParams);		
		// The background is cut from the texture at 0,0 with size 310×256, the same reference size
		// that initRects scales from.
		rl.setBackgroundDrawable(MyBitmapManager.getCutDrawableBitmap(MyTextureRegions.IMAGE_ID.PANEL_TOWER_DATA, activity, 0, 0, 310, 256));

		initRects(w, h, activity, rl, towerType, bmp);
		
		show();
	}

	/**
	 * Each coordinate is a position in the 310×256 image scaled by w/wP or h/hP, using integer
	 * division. With w = 640, the title's x is 640*8/310 = 16.
	 */
	private void initRects(int w, int h, Activity activity, RelativeLayout rl, TOWER_TYPE towerType, Bitmap bmp) {
		int hP = 256;
		int wP = 310;
		int hTextv = h*34/hP;
		// Text height is 80% of the cell height, so glyphs fit inside their row.
		int hText = (int) (hTextv*0.8);
		this.createTextView(w*8/wP, h*8/hP, w*294/wP, hTextv, hText, towerType.name.text, rl, Gravity.CENTER, activity);
		
		
		ImageView img = new ImageView(activity.getBaseContext());
		img.setImageBitmap(bmp);
		
		RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams((int) (w*100f/wP),
				(int) (h*114f/hP));
		imageParams.setMargins(w*9/wP, h*46/hP, 0, 0);
		rl.addView(img, imageParams);
		
		//DANO
		createTextView(w*111/wP, h*80/hP, w*64/wP, hTextv, hText, String.valueOf((int) towerType.dano), rl, android.view.Gravity.CENTER, activity);
		
		//RANGE
		createTextView(w*176/wP, h*80/hP, w*64/wP, hTextv, hText, String.valueOf((int) towerType.range), rl, android.view.Gravity.CENTER, activity);
		
		//CADENCIA
		createTextView(w*241/wP, h*80/hP, w*64/wP, hTextv, hText, String.valueOf(towerType.cadencia), rl, android.view.Gravity.CENTER, activity);
		
		//CUSTO
		createTextView(w*111/wP, h*117/hP, w*188/wP, h*48/hP, hText, "$"+String.valueOf(towerType.cost), rl, android.view.Gravity.CENTER, activity);
		
		
		Vector<EffectInstance> effs = towerType.getInitEffects();
		String abilities;
		// The first line names what the tower can hit: AIR gives "Hits:Air", ALL gives
		// "Hits:Ground,Air", and any other target type falls back to "Hits:Ground".
		if (towerType.targetType == Level.CREATURES_MOVEMENT.AIR)
			abilities = "Hits:Air\r\n";
		else if (towerType.targetType == Level.CREATURES_MOVEMENT.ALL)
			abilities = "Hits:Ground,Air\r\n";
		else
			abilities = "Hits:Ground\r\n";
		// With no initial effects, only the "Hits:" line is shown. Otherwise each effect name adds
		// one CRLF-ended line.
		if (effs != null)
			for (int i = 0; i < effs.size(); i++) {
				abilities += effs.get(i).type.name.text +"\r\n";
			}
		//ABILITIES
		createTextView(w*111/wP, h*167/hP, w*188/wP, h*84/hP, (int) (hText*0.8f), abilities, rl, android.view.Gravity.CENTER, activity);
		
		//TYPE
		createTextView(w*8/wP, h*167/hP, w*104/wP, h*84/hP, hText, String.valueOf(towerType.sourceType), rl, android.view.Gravity.CENTER, activity);
	}
	
	private TextView createTextView(int x, int y, int w, int h, int hText, String text, RelativeLayout rl
			,int g, Activity activity) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setGravity(g);
		// The size is set in raw pixels so it follows the scaled layout rather than the screen
		// density.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,hText);
		Common.setFontGrayCeltic(tv, hText, activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
		params.setMargins(x, y, 0, 0);
		rl.addView(tv, params);
		return tv;
	}
	
	/**
	 * Returning false after dismiss lets the event continue. Because the listener sits on the
	 * full-screen root, a touch anywhere closes the dialog.
	 */
	private class MyOnTouch implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			dismiss();
			return false;
		}
	}
}
