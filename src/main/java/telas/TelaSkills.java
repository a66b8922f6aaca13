/*
 * Builds the skills screen: a horizontally scrolling ability tree whose icons are loaded from the
 * general's saved ability levels, and a panel with the name, level, available points, an XP image
 * and confirm and undo buttons. The icon arrays are static slots in AbilityBitmap, which this
 * screen copies into its own fields when MyView is built. A touch-down hit-tests AbilityBitmap;
 * setAvaliablePoints refreshes the points label and the icon alpha. Confirm writes every skill
 * with a positive plusLevel back to GeneralData and saves it, while undo restores the point count
 * read in onCreate.
 */
package telas;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvador.GeneralData;

import resourceManagement.MyTextureRegions.IMAGE_ID;

import tower.main.AbilityBitmap;
import tower.main.AnimationManager;
import tower.main.Common;
import tower.main.MyBitmapManager;
import tower.main.MySession;

public class TelaSkills extends MyActivity{


	RelativeLayout rl;
	RelativeLayout rl2;
	DisplayMetrics dm;
	AbilityBitmap[] iceSkills, airSkills, fireSkills;

	Intent nextScreen;
	public int avaliablePoints;
	/**
	 * Point count read from GeneralData in onCreate; undo returns to it, so points spent before
	 * the last confirm are still counted as spent.
	 */
	private int initAvaliablePoints;
	GeneralData general;

	TextView txAvp;
	MyView myView;

	AnimationManager am;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rl = new RelativeLayout(getBaseContext());
		setContentView(rl);


		dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Layout comes from the screen size. At 1280x720: margin 42, panel 504x432, row gap 25,
		// label width 420, panel top 144, top padding 54, row height (432-108-75)/6 = 41, text 35
		// px.
		int margemDireita = dm.widthPixels / 30;
		int wPanel = (int) (dm.heightPixels*0.7f); 
		int hPanel = dm.heightPixels*3/5;
		int distanciaH = hPanel/17;
		int wLables = wPanel - margemDireita*2;
		int margemSuperior = dm.heightPixels/2 - hPanel/2;
		int magemSuperiorButtons = (int) (hPanel/8f);		
		int hAux = (hPanel-magemSuperiorButtons*2-distanciaH*3)/6;
		int hText = hAux*6/7;	

		rl2 = new RelativeLayout(getBaseContext());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wPanel, hPanel);
		lp.setMargins(0, margemSuperior, 0, 0);
		rl2.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(IMAGE_ID.SOMBRA_TEXT_BOX,this));


		general = MySession.getGeneralData();
		avaliablePoints = general.ptsAcumulados;
		initAvaliablePoints = avaliablePoints;
		// MyView must be built before the buttons can be used, because it fills iceSkills,
		// airSkills and fireSkills that confirm reads.
		myView = new MyView();
		rl.addView(myView);

		// Each row moves down by gap plus row height. At 720 px the rows start at y 54, 120, 186
		// and 252, and the buttons at 318.
		int yAux =  magemSuperiorButtons;
		createTextView("Name: " + MySession.getGeneralData().generalName, margemDireita, yAux, wLables, hAux, hText, rl2, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		yAux += distanciaH + hAux;
		createTextView("Level: " + MySession.getGeneralData().level, margemDireita, yAux, wLables, hAux, hText, rl2, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		yAux += distanciaH + hAux;	
		txAvp =  createTextView("Available pts: " + avaliablePoints, margemDireita, yAux, wLables, hAux, hText, rl2, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		yAux += distanciaH + hAux;	
		Common.createImageXp(margemDireita, yAux, wPanel, hAux, (int)(hAux*0.6f), rl2, this);
		yAux += distanciaH + hAux;	


		// Two buttons three times as wide as high, spaced evenly: at 720 px each is 171x57, the
		// margin is (504-342)/4 = 40, and undo sits at x 293.
		int hButton = (int) (hAux*1.4f), wButton = hButton*3;
		margemDireita = (wPanel - wButton*2)/4;
		Button bt = createButton(margemDireita, yAux, wButton, hButton, rl2, IMAGE_ID.BUTTON_COMFIRM);
		bt.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				stopSong = false;
				// A skill's stored level becomes its loaded level plus the points added here.
				// plusLevel is reset so the same points are not added twice.
				for(int i=0; i<iceSkills.length; i++){
					if(iceSkills[i].plusLevel > 0){
						general.addAbility(iceSkills[i].abilityData.indice, iceSkills[i].plusLevel + iceSkills[i].level);
						iceSkills[i].plusLevel = 0;
					}
				}
				for(int i=0; i<airSkills.length; i++){
					if(airSkills[i].plusLevel > 0){
						general.addAbility(airSkills[i].abilityData.indice, airSkills[i].plusLevel + airSkills[i].level);
						airSkills[i].plusLevel = 0;
					}
				}
				for(int i=0; i<fireSkills.length; i++){
					if(fireSkills[i].plusLevel > 0){
						general.addAbility(fireSkills[i].abilityData.indice, fireSkills[i].plusLevel+fireSkills[i].level);
						fireSkills[i].plusLevel = 0;
					}
				}
				// The points left after spending are written back before saving.
				general.ptsAcumulados = avaliablePoints;
				txAvp.setText("Available pts: " + avaliablePoints);
				general.saveGeneral();

				// The intent is only stored in the field. Starting the exit animation is the last
				// step of confirm.
				nextScreen = new Intent(getBaseContext(), TelaMenuGeneral.class);
				nextScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				am.startAnimations(true);

			}
		});

		bt = createButton(wPanel - margemDireita - wButton, yAux , wButton, hButton, rl2, IMAGE_ID.BUTTON_UNDO);
		bt.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {	
				undo();
			}
		});
		rl.addView(rl2,lp);

		// The animation manager is created after both listeners that use it, which is fine because
		// it is only used when a button is clicked.
		am = new AnimationManager(rl2, this, -1);
		am.startAnimationsBack(false);


	}

	@Override
	public void onBackPressed() {
		am.startAnimations(true);
		stopSong = false;
	}

	@Override
	protected void onPause() {
		super.onPause();	
		// Bitmaps are released and any open skill dialog is closed whenever the screen leaves the
		// foreground.
		MyBitmapManager.ReleaseBitmaps();
		DialogDadosSkill.dismissDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The labels stay while the screen can come back. The slots are static, so a skills
		// screen opened since then keeps its own.
		if(AbilityBitmap.fireSkills == fireSkills)
			AbilityBitmap.clearAll();
	}


	/**
	 * Stores the new count and redraws the icons, with the per-civilization point totals from
	 * AbilityBitmap setting their alpha.
	 */
	public void setAvaliablePoints(int avp){
		avaliablePoints = avp;
		txAvp.setText("Available pts: " + String.valueOf(avp));	

		int[] aux = AbilityBitmap.getPointsPerCiv();
		AbilityBitmap.setAlpha(aux[0],aux[1],aux[2]);
		myView.invalidate();
	}


	/**
	 * Undo resets the icons through AbilityBitmap and restores the initial point count, then
	 * refreshes alpha and redraws as setAvaliablePoints does.
	 */
	private void undo(){
		AbilityBitmap.undo();
		avaliablePoints = initAvaliablePoints;
		txAvp.setText("Available pts: " + avaliablePoints);	
		int[] aux = AbilityBitmap.getPointsPerCiv();
		AbilityBitmap.setAlpha(aux[0],aux[1],aux[2]);
		myView.invalidate();
	}



	ImageView red = null;
	ImageView green = null;
	TextView tvXp = null;


	private TextView createTextView(String text, int x, int y, int w, int h, int hText, RelativeLayout rl, int gravity){		
		TextView tv = new TextView(getBaseContext());
		tv.setText(text);
		tv.setGravity(gravity);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, hText);
		Common.setFontWhiteCeltic(tv, this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
		lp.setMargins(x, y, 0, 0);
		rl.addView(tv,lp);
		return tv;
	}

	private Button createButton(int x, int y, int w, int h, RelativeLayout rl, IMAGE_ID idImg){
		Button bt = new Button(getBaseContext());
		bt.setBackgroundDrawable(MyBitmapManager.getDrawableAsset(idImg,this));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
		lp.setMargins(x, y, 0, 0);
		rl.addView(bt,lp);
		return bt;		
	}



	class MyView extends HorizontalScrollView{
		int h;
		int w;

		public MyView() {
			super(getBaseContext());
			setOnTouchListener( new OnTouchListener(){
				public boolean onTouch(View v, MotionEvent event) {
					// Only the finger going down picks a skill, so a tap opens one dialog and the
					// end of a drag opens none. Scroll offsets turn view coordinates into content
					// coordinates. Returning false lets the scroll view still handle the touch.
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						int x = getScrollX();
						int y = getScrollY();
						AbilityBitmap.verificaTouchAreas((int)event.getX()+x, (int)event.getY()+y);
					}
					return false;
				}
			});
			// Background fills the screen height, and its width keeps the image's aspect ratio: w
			// = h * image width / image height.
			h = dm.heightPixels;
			w = h*(IMAGE_ID.ABILITIES_BACKGROUND.w)/(IMAGE_ID.ABILITIES_BACKGROUND.h);
			RelativeLayout rl = new RelativeLayout(getBaseContext());
			rl.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(IMAGE_ID.ABILITIES_BACKGROUND, TelaSkills.this));
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
			addView(rl, lp);

			GeneralData gd = MySession.getGeneralData();

			AbilityBitmap.initMoveableBitmaps(w, h, TelaSkills.this, rl, gd.generalType.civ);
			iceSkills = AbilityBitmap.iceSkills;
			airSkills = AbilityBitmap.airSkills;
			fireSkills = AbilityBitmap.fireSkills;
			int i=0;
			// Each icon starts from the level saved in GeneralData for its ability index.
			while(i<iceSkills.length){
				iceSkills[i].load(gd.getHabilityLevel(iceSkills[i].abilityData.indice));
				i++;
			}

			i=0;
			while(i<airSkills.length){
				airSkills[i].load(gd.getHabilityLevel(airSkills[i].abilityData.indice));
				i++;
			}

			i=0;
			while(i<fireSkills.length){
				fireSkills[i].load(gd.getHabilityLevel(fireSkills[i].abilityData.indice));
				i++;
			}

			// Sets the initial alpha from the points already spent in each civilization.
			int[] aux = AbilityBitmap.getPointsPerCiv();
			AbilityBitmap.setAlpha(aux[0],aux[1],aux[2]);

		}
	}

}
