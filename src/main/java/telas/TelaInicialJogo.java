/*
 * Shows the opening story screen: a slice of the level map fills the background, and a centred
 * shadowed box above it holds a title, the intro text and a start button. onCreate builds the
 * views and keeps the two animated text views in fields. onResume can then start their animations
 * each time the screen comes back, and the button handler can run their reverse animations. When
 * the intro text's reverse animation ends, the handler clears stopSong and opens TelaMenuGeneral.
 */
package telas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import resourceManagement.MyTextureRegions;

import tower.main.Common;
import tower.main.MyBitmapManager;
import tower.main.MyTextView;
import tower.main.ParametrosTelas;

public class TelaInicialJogo extends MyActivity
{
	private Button bt;
	private MyTextView mtv;
	private MyTextView mtvTitle;
	RelativeLayout rl;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		rl = new RelativeLayout(getBaseContext());		
				
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		FrameLayout.LayoutParams lp2=new FrameLayout.LayoutParams(dm.widthPixels,dm.widthPixels);
		rl.setLayoutParams(lp2);
		
		setContentView(rl);
		
		RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(dm.widthPixels,dm.widthPixels);
		rl.addView(new MyView(this, dm),lp);

		int wPanel = dm.widthPixels;
		// The text column leaves one sixteenth of the width on each side, so a 1080 wide screen
		// gives 946. hText is five sixths of the height, 1600 on a 1920 high screen, giving a 100
		// pixel title and 84 pixel body text.
		int wText = wPanel-wPanel/16*2;
		int hText = dm.heightPixels*5/6;

		

		
		int margemVertical = 0;
		// This is zero because the panel is as wide as the screen.
		int margeHorizontal = (dm.widthPixels-wPanel)/2;
		LinearLayout rl2 = new LinearLayout(getBaseContext());
		LinearLayout.LayoutParams lp31 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp31.setMargins(margeHorizontal, margemVertical, 0,0);
		rl2.setGravity(Gravity.CENTER);
		rl2.setOrientation(LinearLayout.VERTICAL);
		rl2.setBackgroundDrawable(MyBitmapManager.getDrawableAsset(MyTextureRegions.IMAGE_ID.SOMBRA_TEXT_BOX, TelaInicialJogo.this));
		

		LinearLayout ll = new LinearLayout(getBaseContext());
		// The outer layout fills the root and centres its child, which is what centres the
		// shadowed box.
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		ll.setGravity(Gravity.CENTER);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		rl.addView(ll,lp3);
		
		ll.addView(rl2, lp31);
		

		
		int espacoVertical = dm.heightPixels/40;
		int espacoHorizontal = dm.heightPixels/30;
		
		mtvTitle = new MyTextView(getBaseContext());
		mtvTitle.setPadding(espacoHorizontal, espacoVertical*2, espacoHorizontal, espacoVertical);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(wText,LayoutParams.WRAP_CONTENT);
		// Pairs the title with the first intro text, the only entry getTextoInicial holds.
		String[] aux = {"Intro:",getTextoInicial(0)};
		mtvTitle.setText(aux[0]);
		Common.setFontWhiteCeltic(mtvTitle, this);
		mtvTitle.setBackgroundColor(Color.TRANSPARENT);
		// The size is in raw pixels.
		mtvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, hText/16);
		mtvTitle.setGravity(Gravity.CENTER);
		rl2.addView(mtvTitle, lp1);		

		mtv = new MyTextView(getBaseContext());
		
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(wText,LayoutParams.WRAP_CONTENT);
		mtv.setText(aux[1]);
		Common.setFontWhiteCeltic(mtv, this);
		mtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, hText/19);
		mtv.setGravity(Gravity.CENTER);
		mtv.setPadding(espacoHorizontal, 0, espacoHorizontal, espacoVertical);
		rl2.addView(mtv, lp4);
		int i = dm.heightPixels/20;
		
		
		bt = new Button(getBaseContext());
		
		// The button height is a fraction of the screen height taken from ParametrosTelas, and its
		// width is three times that height.
		int size = (int) (dm.heightPixels*ParametrosTelas.H_BTS.value);
		bt.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.BUTTON_START, this));
		RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(size*3,size);
		lp5.setMargins((dm.widthPixels-size*3)/2, hText, 0, 0);	
		bt.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				// The title's listener does nothing; only the intro text's animation end moves on,
				// so the two are expected to finish together.
				mtvTitle.startAnimationBack(new AnimationListener()
				{					
					@Override
					public void onAnimationStart(Animation animation){}					
					@Override
					public void onAnimationRepeat(Animation animation){}										
					@Override
					public void onAnimationEnd(Animation animation){}
				});
				mtv.startAnimationBack(new AnimationListener()
				{					
					@Override
					public void onAnimationStart(Animation animation){}					
					@Override
					public void onAnimationRepeat(Animation animation){}										
					@Override
					public void onAnimationEnd(Animation animation) 
					{
						// stopSong is cleared before the menu activity is started.
						TelaInicialJogo.this.stopSong = false;
						startActivity(new Intent(getBaseContext(), TelaMenuGeneral.class));						
					}
				});
			}
		});		
		bt.setPadding(espacoHorizontal, espacoVertical, espacoHorizontal, espacoVertical*2);
		rl2.addView(bt, lp5);
	}
	
	/**
	 * onResume always follows onCreate, so both text views exist here, and their animations
	 * restart on every return to this screen.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		mtv.startAnimation();		
		mtvTitle.startAnimation();
	}
	
	/**
	 * Draws a screen-shaped region from the top-left of the level map bitmap, stretched to fill
	 * the view.
	 */
	class MyView extends View
	{
		private Bitmap map;
		private Rect screen;
		private Rect rectMap;
		private Paint paint;

		public  MyView(Activity ac, DisplayMetrics dm)
		{
			super(ac.getBaseContext());
			map = MyBitmapManager.getBitmapFromAsset(MyTextureRegions.IMAGE_ID.MAP_LEVELS, TelaInicialJogo.this);
			// The source width is the map width divided by the screens per map, and its height
			// keeps the screen's aspect ratio; a 4000 wide map at 4 screens on 1080 by 1920 gives
			// a 1000 by 1777 region.
			int waux = (int) (map.getWidth()/TelaLoading.getScreensPerMap(dm));		
			screen = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
			rectMap = new Rect(0, 0, waux, dm.heightPixels*waux/dm.widthPixels);
			paint = new Paint();
		}

		@Override
		protected void onDraw(Canvas canvas) 
		{
			super.onDraw(canvas);
			canvas.drawBitmap(map, rectMap, screen, paint);
		}
	}
	
	/**
	 * The array has one entry, so only index 0 returns text and any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String getTextoInicial(int indice)
	{
		String[] texts = {
				"A crazy Druid reunited ancient artefacts and damaged the invisible walls between the lands of Horin and the Underpassage, a dark, demonic world in between realities, causing an invasion from alien hellish creatures."+
				"The Three peoples of the Realms are now forced to settle their differences and fight side by side against a common, terrible threat."+
				"Only their powers combined stand a chance against the invasion our world is about to face, thus, an Alliance has been formed and a Regent has been chosen to lead it from the Capital city of Kradan."+
				"You are a young General and must prove your valour while defending as much as you can of our beloved Horin. If our resistance is strong enough, we might exhaust the Underbreach long enough for the Perpetual Fabric to Heal."
		};
		
		return texts[indice];
	}
}
