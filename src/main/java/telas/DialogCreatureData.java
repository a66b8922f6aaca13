/*
 * Shows a full-screen translucent dialog with a centred panel holding a creature's picture, name
 * and stats. The constructor sizes every view from the screen height, builds the layout and shows
 * itself, so constructing it is enough to display it. Touching the background or the panel
 * dismisses it.
 */
package telas;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvador.creatures.Creature;

import resourceManagement.MyTextureRegions;

import tower.main.Common;
import tower.main.MyBitmapManager;

public class DialogCreatureData extends Dialog{

	Activity activity;
	
	public DialogCreatureData(Activity ownerActivity,Creature.CREATURE_TYPE creature) {
		super(ownerActivity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		
		DisplayMetrics dm = new DisplayMetrics();
		ownerActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		this.activity = ownerActivity;
		
		// The panel takes 80% of the screen height at a 5:4 ratio. At a height of 720 this gives a
		// 664×520 panel, a margin of 28, a 260-pixel picture, rows 65 high and 32-pixel text.
		int hIni = dm.heightPixels*4/5;
		int wIni = hIni*5/4;
		int margem = hIni/20;
		
		int h = hIni-margem*2;//altura do painel
		int w = wIni-margem*2;//largura do painel
		
		int sizePicture = h/2;//tamanho da imagem
		int wName = w*3/5;
		int hTextView = sizePicture/4;
		int wAttribute = wName/2;
		
		RelativeLayout main = new RelativeLayout(getContext());
		setContentView(main);
		main.setBackgroundColor(Color.TRANSPARENT);
		// Touching outside the panel closes the dialog.
		main.setOnTouchListener(new MyOnTouch());
		
		RelativeLayout rl = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
		// Left and top margins centre the panel, since the parent is a RelativeLayout with no
		// gravity.
		lp.setMargins((dm.widthPixels - w) / 2, (dm.heightPixels - h) / 2, 0, 0);
		rl.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(
							MyTextureRegions.IMAGE_ID.BACK_GROUND_COM_QUINA,activity));
		main.addView(rl, lp);
		// The panel closes the dialog too, so a touch anywhere on the dialog dismisses it.
		rl.setOnTouchListener(new MyOnTouch());

		//==============
		ImageView iv = new ImageView(getContext());
		String path = MyBitmapManager.getCreatureImagePath(creature.idArquivo);
		iv.setBackgroundDrawable(MyBitmapManager.getDrawableAsset(path, activity));
		lp = new RelativeLayout.LayoutParams(sizePicture, sizePicture);
		lp.setMargins(margem, margem, 0, 0);
		rl.addView(iv, lp);
		
		//criando textviews para atributos
		int hText = hTextView/2;
		// Rows are stacked one row height apart to the right of the picture; the third and fourth
		// rows are split into two columns. Stat values are cast to int, dropping any fraction.
		createTextView(creature.name, margem+sizePicture, margem, wName , hTextView, hText,rl,Gravity.LEFT);
		createTextView("Defence: "+String.valueOf((int)creature.damageAbsorption), margem+sizePicture, margem+hTextView, wName , hTextView, hText,rl,Gravity.LEFT);
		createTextView("Hp: "+String.valueOf((int)creature.hp), margem+sizePicture, margem+hTextView*2, wAttribute , hTextView, hText,rl,Gravity.LEFT);
		createTextView("Speed: "+String.valueOf((int)creature.speed), margem+sizePicture+wAttribute, margem+hTextView*2, wAttribute , hTextView, hText,rl,Gravity.LEFT);
		createTextView("Xp: "+String.valueOf((int)creature.xp), margem+sizePicture, margem+hTextView*3, wAttribute , hTextView, hText,rl,Gravity.LEFT);
		createTextView("Gold: "+String.valueOf((int)creature.gold), margem+sizePicture+wAttribute, margem+hTextView*3, wAttribute , hTextView, hText,rl,Gravity.LEFT);
		//habilidades
		createTextView("Abilities: "+creature.getSkillsNames(), margem, sizePicture+margem+margem, wName+sizePicture , sizePicture*2/3-margem*2, hText,rl,Gravity.LEFT);
		
		//QUINAS
		Common.setQuinas(main, (dm.widthPixels - w) / 2, (dm.heightPixels - h) / 2, w, h,activity);
		
		this.show();
	}
	
	private TextView createTextView(String text,int x,int y,int w,int h,int hText,RelativeLayout rl,int gravity){
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setGravity(gravity);
		// The text size is set in raw pixels to half the row height.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, hText);
		Common.setFontGrayCeltic(tv, hText,activity);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
		lp.setMargins(x, y, 0, 0);
		rl.addView(tv, lp);
		// Applied after the Common call, so this typeface is the one the view keeps.
		tv.setTypeface(MyBitmapManager.getFont(MyBitmapManager.FONT_ID.CELTIC_HAND,activity));
		
		return tv;
	}

	private class MyOnTouch implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Dismisses on the first event of a touch; returning false leaves the event
			// unconsumed.
			DialogCreatureData.this.dismiss();
			
			return false;
		}
	}
}
