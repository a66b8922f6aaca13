/*
 * Shows a scrollable, non-cancelable list of a level's waves, with one row per wave holding its
 * number and a button for each creature kind followed by a count. The constructor sizes a square
 * scroll area to 80% of the screen height and fills it with rows from createWave. Each row lays
 * out creature buttons through createCreatureButton. Creature bitmaps are loaded once per file id
 * into the btms list and reused by every row. Back hides the dialog and unpauses the owning
 * activity, and tapping a creature opens its data dialog.
 */
package telas;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvador.Wave;
import com.selvador.creatures.Creature;
import com.selvador.creatures.CreaturesWave;

import java.util.Vector;

import resourceManagement.MyTextureRegions;

import tower.main.Common;
import tower.main.MyBitmapManager;

public class DialogWaves extends Dialog {

	TowerActivity activity;
	/**
	 * Cache of creature bitmaps keyed by file id, filled lazily by getCreatureWave and kept for
	 * the dialog's life.
	 */
	Vector<Bitmaps> btms = new Vector<Bitmaps>();
	
	public DialogWaves(TowerActivity towerActivity, Vector<Wave> waves, int waveAtual) {
		super(towerActivity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.setCancelable(false);
		activity = towerActivity;
		
		DisplayMetrics dm = new DisplayMetrics();
		towerActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Width and height both come from the screen height, so the list area is square.
		int w = dm.heightPixels -dm.heightPixels/5;
		int h = dm.heightPixels -dm.heightPixels/5;
		
		RelativeLayout main = new RelativeLayout(getContext());
		this.setContentView(main);
		main.setBackgroundColor(Color.TRANSPARENT);
		
		ScrollView sv = new ScrollView(getContext());
		main.addView(sv);
		RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(w, h);
		scrollParams.setMargins((dm.widthPixels-w)/2, dm.heightPixels/10, 0, 0); 
		sv.setLayoutParams(scrollParams);
		
		Common.setQuinas(main, (dm.widthPixels-w)/2, dm.heightPixels/10, w, h, activity);
		
		
		RelativeLayout ll = new RelativeLayout(towerActivity.getBaseContext());
		ll.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
		params.setMargins(0, 0, 0, 0);
		sv.addView(ll, params);
		
		int xini = w*1/8;
		int yini = 0 ;
		// Each row is a fifth of the square, so five rows fill the visible area and further rows
		// scroll.
		int hWave = h/5;
		for (int i = 0; i < waves.size(); i++) {
			this.createWave(waves.get(i), xini, yini, w, hWave, ll);
			yini += hWave;
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		hide();
		// Back is the only way out here, since the dialog was made non-cancelable. The game
		// resumes only through this call.
		activity.UnpauseGame();
	}
	
	private void createWave(Wave wave, int xini, int yini, int w, int h, RelativeLayout parent) {
		int qtdCreatures = wave.creaturesWaves.size();
		// The margin is h/8 above and below, so the image is 3/4 of the row height.
		int margem = h/8;
		int hImage = h - 2*margem;
		// Each creature takes 2*hImage: a square button plus a count text of the same width. What
		// is left after xini is split into n+1 equal gaps. With w = 400, h = 80 and two creatures:
		// hImage = 60, xini = 50, gap = (400−50−240)/3 = 36, so the buttons sit at x = 86 and 242.
		int espacoEntreCreatures = (w-xini-qtdCreatures*hImage*2)/(qtdCreatures+1);
		int x = xini;
		int y = margem;
		
		RelativeLayout rl = new RelativeLayout(this.getContext());
		rl.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.BACK_GROUND_WAVE, activity));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
		params.setMargins(0, yini, 0, 0); 
		parent.addView(rl, params);
		
		TextView tv = new TextView(getContext());
		tv.setText(String.valueOf(wave.numeroWave));
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,hImage*3/5);
		Common.setFontGrayCeltic(tv, hImage*3/5, activity);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(hImage, hImage);
		textParams.setMargins(0, y, 0, 0); 
		rl.addView(tv, textParams);
		tv.setTypeface(MyBitmapManager.getFont(MyBitmapManager.FONT_ID.CELTIC_HAND, activity));
		
		for (int i = 0; i < qtdCreatures; i++) {
			x += espacoEntreCreatures;
			createCreatureButton(wave.creaturesWaves.get(i), x ,y , hImage, rl);			
			x += hImage*2;
		}
	}

	private class Bitmaps{
		int id;
		Bitmap bmp;
	}
	
	/**
	 * Linear search over the cache. It returns null when the id has not been loaded yet.
	 */
	private Bitmaps findBitmaps(int id) {
		for (int i = 0; i < btms.size(); i++) {
			if (id == btms.get(i).id) {
				return btms.get(i);
			}
		}
		return null;
	}

	

	/**
	 * The path is looked up before the cache check, but it is only used on a miss. Each call wraps
	 * the shared bitmap in a new drawable.
	 */
	public Drawable getCreatureWave(int id, Activity context, int w, int h) {
		String path = MyBitmapManager.getCreatureImagePath(id);
		Bitmaps b = findBitmaps(id);
		if (b == null) {
			b = new Bitmaps();
			b.id = id;
			b.bmp = MyBitmapManager.getBitmapFromAsset(path, context);
			btms.add(b);
		}
		return new BitmapDrawable(context.getResources(), b.bmp);
	}
	
	private void createCreatureButton(CreaturesWave c, int x, int y, int size, RelativeLayout rl) {
		Button bt = new Button(getContext());
		bt.setBackgroundDrawable(getCreatureWave(c.creatureType.idArquivo, activity, size, size));
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(size, size);
		buttonParams.setMargins(x, y, 0, 0);
		rl.addView(bt, buttonParams);		
		bt.setOnClickListener(new ClickableCreature(c.creatureType));
		
		//TXT Qtd
		TextView tv = new TextView(getContext());
		tv.setText("x"+String.valueOf(c.qtd));
		tv.setGravity(Gravity.LEFT);
		int sizeTx = size*3/5;
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,sizeTx);
		Common.setFontGrayCeltic(tv, sizeTx, activity);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(size, sizeTx);
		// The count text sits right of the button and is centred vertically. With size 60, sizeTx
		// = 36, so it starts 12 pixels below y.
		textParams.setMargins(x + size, (size - sizeTx)/2+y, 0, 0); 
		rl.addView(tv, textParams);
		tv.setTypeface(MyBitmapManager.getFont(MyBitmapManager.FONT_ID.CELTIC_HAND, activity));
	}
	
	private class ClickableCreature implements View.OnClickListener{

		Creature.CREATURE_TYPE c;
		
		public ClickableCreature(Creature.CREATURE_TYPE c) {
			this.c = c;
		}
		
		@Override
		public void onClick(View v) {
			new DialogCreatureData(activity, c);
		}
	}
}
