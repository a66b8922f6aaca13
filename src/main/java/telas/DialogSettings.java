/*
 * Shows a volume panel with one row per sound type. Each row has a label, a minus button, a
 * 20-step bar, a plus button and a mute button. Clicks change that sound type's volume in steps of
 * 0.05 and move its bar, and then updateVolumes calls play on a music track and applies the
 * volumes. A touch that reaches the full-screen background dismisses the dialog, and the dismiss
 * is forwarded to the optional listener passed in. The constructor calls show itself, so creating
 * the dialog is enough to display it.
 */
package telas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import resourceManagement.MySounds;
import resourceManagement.MySounds.SOUND_TYPE;
import resourceManagement.MyTextureRegions.IMAGE_ID;

import tower.main.Common;
import tower.main.MyBitmapManager;

public class DialogSettings extends Dialog {
	
	public DialogSettings(Activity activity,OnDismissListener onDismiss, boolean veioDoJogo) {
		super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.veioDoJogo = veioDoJogo;
		odl = onDismiss;
		this.activity = activity;
		setCancelable(true);
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		RelativeLayout rlMain = new RelativeLayout(getContext());
		FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(dm.widthPixels,dm.heightPixels);
		rlMain.setLayoutParams(mainParams);
		setContentView(rlMain);

		// The panel is 80% of the screen and offset 10% on each axis, which centres it. rlQuinas
		// gets the same rectangle through (screen - size)/2, for example (1920 - 1536)/2 = 192 =
		// 1920/10, and it is added last so it draws over the panel.
		int w = dm.widthPixels*4/5;
		int h = dm.heightPixels*4/5;
		int margemPanelY = dm.heightPixels*1/10;
		int margemPanelX = dm.widthPixels*1/10;
		
        
        RelativeLayout rlQuinas = new RelativeLayout(getContext());
    	RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(w, h);
		rlParams.setMargins((dm.widthPixels-w)/2, (dm.heightPixels-h)/2, 0, 0);
		rlQuinas.setLayoutParams(rlParams);
		rlQuinas.setBackgroundColor(Color.TRANSPARENT);
		
		RelativeLayout rl = new RelativeLayout(getContext());
    	rlParams = new RelativeLayout.LayoutParams(w, h);
		rlParams.setMargins(margemPanelX, margemPanelY, 0, 0);
		rlMain.addView(rl,rlParams);
		rlMain.setOnTouchListener(new MyOnTouchPanel());
		rl.setBackgroundDrawable(MyBitmapManager.getDrawableAsset(IMAGE_ID.BACK_GROUND_COM_QUINA, activity));
		
		int margeVertical = h/10;
		int y = margeVertical;
		
		int wAux = h/10;
		int distanciaEntre = wAux;
		// width of each volume panel, derived from the height left for the three panels
		wAux = (int) ((h - margeVertical*2 - distanciaEntre*2)/3*2/3*7.5f);
		
		// Worked example for the width above with h = 864: the margin and the gap are both 86, so
		// 864 - 172 - 172 = 520, /3 = 173, *2/3 = 115, and *7.5 = 862.5, cast to 862. The integer
		// division happens before the float multiply. Centring then gives (1536 - 862)/2 = 337.
		int margemHorizontal = (w - wAux)/2;
		// Each call returns its row height, and the rows stack from y = 86, so their tops are 86,
		// 344 and 602 in the example with an 86 px gap between them.
		y+=createPanelVolume("Sound Volume", rl, margemHorizontal, y, wAux, SOUND_TYPE.SOUNDS)+ distanciaEntre;
		y+=createPanelVolume("Game Music Volume",rl, margemHorizontal, y,wAux, SOUND_TYPE.GAME_MUSIC)+ distanciaEntre;
		y+=createPanelVolume("Music volume",rl, margemHorizontal, y,wAux, SOUND_TYPE.MUSIC);
		
		rlMain.addView(rlQuinas);
        Common.setQuinas(rlQuinas, 0, 0, w, h, activity);

        setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// The caller's listener may be null, and it is then skipped.
				if(odl != null)
					odl.onDismiss(dialog);
			}
		});
		show();
	}
	
	/**
	 * Plays the battle track when the dialog was opened from the game and the main track
	 * otherwise, then applies the stored volumes.
	 */
	private void updateVolumes() {
		if(veioDoJogo){
			MySounds.MUSIC_BATTLE.play();
		}
		else{
			MySounds.MUSIC_MAIN.play();
		}
		
		MySounds.setVolumes();
	}
	
	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	private int createPanelVolume(String texto,RelativeLayout rl,int margemX,int margemY,int wRl,SOUND_TYPE soundType) {
		// Everything in a row scales from wRl: a square button is 2/15 of it and the returned
		// height is 3/15. For example, wRl = 862 gives 114 px squares and a height of 172 px,
		// which covers the half-square label plus the one-square control row.
		int wSquare = wRl*2/15;
		int hRl = wRl*3/15;
		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(wRl,(wSquare/2));
		rlParams.setMargins(margemX, margemY, 0, 0);
		
		TextView tvMusic = new TextView(getContext());
		tvMusic.setGravity(Gravity.LEFT);
		tvMusic.setText(texto);
		tvMusic.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(wSquare/2*0.9f));
		Common.setFontGrayCeltic(tvMusic,0,activity);
		rl.addView(tvMusic, rlParams);
		
		margemY += wSquare/2;
    	rlParams = new RelativeLayout.LayoutParams(wSquare,wSquare);
		rlParams.setMargins(margemX, margemY, 0, 0);
		Button bt = new Button(getContext());
		bt.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(IMAGE_ID.BUTTON_LESS_LEVEL, activity));
		rl.addView(bt,rlParams);
		
		margemX += wSquare;
		rlParams = new RelativeLayout.LayoutParams(wSquare*3,wSquare);
		rlParams.setMargins(margemX, margemY, 0, 0);
		ProgressBar pb = new ProgressBar(getContext(), null,android.R.attr.progressBarStyleHorizontal);
		pb.setMax(20);
		// The bar has 20 steps, so one 0.05 volume step equals one unit. The stored volume is
		// scaled by 20 and truncated, so 0.5 shows as 10.
		pb.setProgress((int)(soundType.volume*20));
		rl.addView(pb,rlParams);
		bt.setOnClickListener(new MyOnclickLess(soundType, pb));
		
		
		margemX += wSquare*3;
		rlParams = new RelativeLayout.LayoutParams(wSquare,wSquare);
		rlParams.setMargins(margemX, margemY, 0, 0);
		bt = new Button(getContext());
		bt.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(IMAGE_ID.BUTTON_PLUS_LEVEL, activity));
		bt.setOnClickListener(new MyOnclickPlus(soundType, pb));
		rl.addView(bt,rlParams);
		
		// The compound assignment narrows the float result back to int, which leaves half a square
		// of gap after the plus button.
		margemX += wSquare*1.5f;
		rlParams = new RelativeLayout.LayoutParams(wSquare*3,wSquare);
		rlParams.setMargins(margemX, margemY, 0, 0);
		bt = new Button(getContext());
		bt.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(IMAGE_ID.BUTTON_MUTE, activity));
		bt.setOnClickListener(new MyOnclickMute(soundType, pb));
		rl.addView(bt,rlParams);
		
		return hRl;
	}
	
	private class MyOnclickPlus implements View.OnClickListener {
		SOUND_TYPE st;
		ProgressBar pb;
		public MyOnclickPlus(SOUND_TYPE st, ProgressBar pb) {
			this.st = st;
			this.pb = pb;
		}
		@Override
		public void onClick(View v) {
			// The bar is clamped to 20 here, while the volume itself changes only through
			// addVolume.
			pb.setProgress(pb.getProgress()+1 < 20 ? pb.getProgress()+1 : 20);
			st.addVolume(0.05f);
			updateVolumes();
		}
	}
	
	private class MyOnclickMute implements View.OnClickListener {
		SOUND_TYPE st;
		ProgressBar pb;
		public MyOnclickMute(SOUND_TYPE st, ProgressBar pb) {
			this.st = st;
			this.pb = pb;
		}
		@Override
		public void onClick(View v) {
			pb.setProgress(0);
			// Mute keeps no earlier level, so pressing plus afterwards climbs again from 0.
			st.setVolume(0);
			updateVolumes();
		}
	}
	
	private class MyOnclickLess implements View.OnClickListener {
		SOUND_TYPE st;
		ProgressBar pb;
		public MyOnclickLess(SOUND_TYPE st, ProgressBar pb) {
			this.st = st;
			this.pb = pb;
		}
		@Override
		public void onClick(View v) {
			pb.setProgress(pb.getProgress()-1 > 0 ? pb.getProgress()-1 : 0);
			st.addVolume(-0.05f);
			updateVolumes();
		}
	}
	
	private class MyOnTouchPanel implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Any event that reaches the background dismisses the dialog, starting with the first
			// down. Returning false leaves the event unconsumed.
			dismiss();
			return false;
		}
	}
	
	OnDismissListener odl;
	Activity activity;
	/**
	 * Chooses which music track updateVolumes plays.
	 */
	boolean veioDoJogo;
}
