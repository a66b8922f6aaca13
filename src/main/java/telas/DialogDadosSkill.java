/*
 * Shows a skill's name and description and lets the player spend or return skill points on it
 * before committing them. initDialogDadosSkill keeps one cached instance in a static field. The
 * first call builds all views in the private constructor, and later calls only refresh the texts,
 * the working copies and the visibility of the existing views. The plus and minus buttons move
 * points between the working copies avaliablePoints and plusLevel. Only OK writes them back to the
 * AbilityBitmap and to TelaSkills, while either cancel button just hides the dialog.
 */
package telas;

import android.app.Dialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvador.skills.SkillData;

import resourceManagement.MyTextureRegions.IMAGE_ID;

import tower.main.AbilityBitmap;
import tower.main.Common;
import tower.main.MyBitmapManager;

public class DialogDadosSkill extends Dialog {
	
	/**
	 * Only initDialogDadosSkill calls this constructor, so the visibility chosen at its end is set
	 * again by that method's branch right after it returns.
	 */
	private DialogDadosSkill(TelaSkills activity, AbilityBitmap ability) {
		super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.ability = ability;
		this.activity = activity;
		this.avaliablePoints = activity.avaliablePoints;
		this.plusLevel = ability.plusLevel;
		
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Size follows the screen height alone: the height is 70% of it and the width is 1.5 times
		// the height. For example, a screen 1080 px high gives h = 756 and w = 1134, whatever the
		// screen width.
		int h = (int) (dm.heightPixels*7/10f);
		int w = h*3/2;
		
		RelativeLayout rl = new RelativeLayout(activity.getBaseContext());
		rl.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
		rl.setLayoutParams(frameParams);
		setContentView(rl);
		
		RelativeLayout linha = new RelativeLayout(activity.getBaseContext());
		linha.setBackgroundDrawable(MyBitmapManager.getDrawableAsset(IMAGE_ID.BACK_GROUND_COM_QUINA, activity));
		LinearLayout.LayoutParams linhaParams = new LinearLayout.LayoutParams(w,h);
		linhaParams.gravity = Gravity.CENTER;
		linha.setLayoutParams(linhaParams);
		rl.addView(linha);
		
		setCancelable(true);
		Common.setQuinas(rl, 0, 0, w, h, activity);

		// Most sizes below derive from sizePicture, a third of the width. With w = 1134 it is 378,
		// which gives 62 px title text in a 94 px row at top 18 and the description in the 282 px
		// below it at top 112, both inset 47 px on each side.
		int sizePicture = w*1/3;
		int sizeText = sizePicture/4;
		int sizeTextName = sizeText*2/3;
		int margeLateral = sizePicture/8;
		int sizeTextName2 = w - margeLateral*2;
		txName = createTextView(ability.abilityData.name, margeLateral, sizeText/5, sizeTextName2, sizeText, sizeTextName, linha,Gravity.CENTER);
		txDescription = createTextView(ability.abilityData.discription, margeLateral, sizeText + sizeText/5, sizeTextName2, sizeText*3, sizeTextName, linha,Gravity.CENTER);
		
		sizeText = sizePicture/2;
		int sizeTextLevel = sizePicture * 1/2;
		int margemLateralLevel = ((w - sizePicture)/2) - sizeTextLevel*3;
		int margemSuperiorLevel = 0 + sizePicture;
		int sizeTextLevel2 = sizeTextLevel + 0;
		
		// This is the left edge that centres the level number. With w = 1134 and a 189 px box it
		// is 472, so plus starts half a box (94 px) to its right at 755 and minus ends 94 px to
		// its left, starting at 189. Both buttons are 189 px squares at top 378.
		int mlLevel = (w - sizeTextLevel2)/2;
		
		int mlBt = mlLevel + sizeTextLevel2 + sizeTextLevel2/2; 
		btPluss = createButton(mlBt, sizePicture, sizeText, sizeText, linha,IMAGE_ID.BUTTON_PLUS_LEVEL);
		btPluss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A point is added while the working copy of the available points lasts, and level
				// plus pending stays at most 6.
				if(avaliablePoints > 0 && plusLevel + DialogDadosSkill.this.ability.level < SkillData.MAX_SKILL_LEVEL){ 
					plusLevel++;
					avaliablePoints--;
					txLevel.setText(String.valueOf(DialogDadosSkill.this.ability.level + plusLevel));
				}
			}
		});

		mlBt = mlLevel - sizeText - sizeTextLevel2/2; 
		btLess = createButton(mlBt, sizePicture, sizeText, sizeText, linha,IMAGE_ID.BUTTON_LESS_LEVEL);
		btLess.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns pending points one at a time, stopping once plusLevel reaches 0; each
				// step refunds one available point to the working copy.
				if(plusLevel != 0) {
					plusLevel--;
					avaliablePoints++;
					txLevel.setText(String.valueOf(DialogDadosSkill.this.ability.level + plusLevel));
				}
			}
		});
	
		// Bottom row with w = 1134 and h = 756: buttons are 113 px high and three times as wide
		// (339 px), with their top at 606, which is h/20 above the bottom edge. OK starts 189 px
		// from the left and Cancel ends 189 px from the right, so it starts at 606.
		sizeText = sizePicture/2*3/5;
		sizeTextLevel = sizeText*3;
		margemLateralLevel = sizePicture/2;
		margemSuperiorLevel = h - sizeText - h/20;
		
		btOk = createButton(margemLateralLevel, margemSuperiorLevel, sizeTextLevel, sizeText, linha,IMAGE_ID.BUTTON_OK);
		btOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The commit keeps pending points in ability.plusLevel rather than adding them to
				// level, and the ability's own label shows the sum. The activity then receives the
				// remaining points.
				DialogDadosSkill.this.ability.plusLevel = plusLevel;
				DialogDadosSkill.this.ability.txLevel.setText(String.valueOf(DialogDadosSkill.this.ability.plusLevel + DialogDadosSkill.this.ability.level));
				DialogDadosSkill.this.activity.setAvaliablePoints(avaliablePoints);
				DialogDadosSkill.this.hide();				
			}
		});
		
		btCancel = createButton(w -margemLateralLevel - sizeTextLevel, margemSuperiorLevel, sizeTextLevel, sizeText, linha,IMAGE_ID.BUTTON_CANCEL);
		btCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hiding without writing back discards the working copies, because the next
				// initDialogDadosSkill reloads them from the ability and the activity.
				DialogDadosSkill.this.hide();				
			}
		});
		
		sizeText = sizePicture/2*3/5;
		sizeTextLevel = sizeText*3;
		margemLateralLevel = (w - sizeTextLevel)/2;
		margemSuperiorLevel = h - sizeText - h/20;
		
		// This is the single centred cancel, at (1134 - 339) / 2 = 397 in the example, and it is
		// shown only for a locked ability.
		btCancel2 = createButton(margemLateralLevel, margemSuperiorLevel, sizeTextLevel, sizeText, linha,IMAGE_ID.BUTTON_CANCEL);
		btCancel2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogDadosSkill.this.hide();				
			}
		});
		
		mlLevel = ((w - sizeTextLevel2)/2);
		// The level box is a 189 px square at the same top as the plus and minus buttons, with
		// text at 4/5 of its height.
		txLevel = createTextView(String.valueOf(ability.level + ability.plusLevel), mlLevel, sizePicture, sizeTextLevel2, sizeTextLevel2, sizeTextLevel2 * 4/5, linha,Gravity.CENTER);
		 
		// shown instead of the level controls while the ability is still locked
		txLevel2 = createTextView("Requires " + String.valueOf(ability.abilityData.nivelPrerrequerido) + " points spent on " + ability.abilityData.civ.name + "'s abilities.", 0, sizePicture, w, sizePicture/2, sizePicture/5, linha,Gravity.CENTER);
		txLevel2.setTextColor(Color.RED);
		
		// Alpha 255 selects the editable layout. Hidden views are INVISIBLE, so they keep their
		// space in the layout.
		if(ability.alpha == AbilityBitmap.TOTAL_ALPHA) {
			btCancel2.setVisibility(View.INVISIBLE);
			txLevel2.setVisibility(View.INVISIBLE);			
		} else {
			btCancel.setVisibility(View.INVISIBLE);
			btOk.setVisibility(View.INVISIBLE);
			txLevel.setVisibility(View.INVISIBLE);			
		}

		show();
	}

	/**
	 * Drops the cached instance so the next initDialogDadosSkill builds new views; until then,
	 * later calls reuse the views from the first construction.
	 */
	public static void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
	
	public static DialogDadosSkill initDialogDadosSkill(TelaSkills activity, AbilityBitmap selected) {
		if(dialog == null)
			dialog = new DialogDadosSkill(activity, selected);
		else {
			// The reuse path replaces the ability, the working copies, the name and the
			// description but not the activity field, so OK reports points to the activity given
			// at first construction.
			dialog.ability = selected;
			dialog.avaliablePoints = activity.avaliablePoints;
			dialog.plusLevel = selected.plusLevel;
			dialog.txName.setText(selected.abilityData.name);
			dialog.txDescription.setText(selected.abilityData.discription);
		}
		
		// Every control's visibility is set in both branches because a reused dialog may still
		// show the other layout. forbidden only picks which locked message is shown.
		if(selected.alpha == AbilityBitmap.TOTAL_ALPHA) {
			dialog.txLevel.setText(String.valueOf(selected.level + selected.plusLevel));
			dialog.btCancel2.setVisibility(View.INVISIBLE);
			dialog.btCancel.setVisibility(View.VISIBLE);			
			dialog.btOk.setVisibility(View.VISIBLE);
			dialog.txLevel.setVisibility(View.VISIBLE);
			dialog.txLevel2.setVisibility(View.INVISIBLE);
			dialog.btLess.setVisibility(View.VISIBLE);
			dialog.btPluss.setVisibility(View.VISIBLE);
			dialog.txLevel.setVisibility(View.VISIBLE);
		}
		else {
			if(selected.forbidden)
				dialog.txLevel2.setText("Not allowed for this genenral");				
			else 
				dialog.txLevel2.setText("Requires " + String.valueOf(selected.abilityData.nivelPrerrequerido) + " points spent on " + selected.abilityData.civ.name + "'s abilities.");
			
			dialog.txLevel2.setTextColor(Color.RED);
			dialog.txLevel.setVisibility(View.VISIBLE);
			dialog.btCancel2.setVisibility(View.VISIBLE);
			dialog.btCancel.setVisibility(View.INVISIBLE);			
			dialog.btOk.setVisibility(View.INVISIBLE);
			dialog.btLess.setVisibility(View.INVISIBLE);
			dialog.btPluss.setVisibility(View.INVISIBLE);
			dialog.txLevel.setVisibility(View.INVISIBLE);
			dialog.txLevel2.setVisibility(View.VISIBLE);	
		}
		dialog.show();
		return dialog;
	}
	

	/**
	 * Places the view at an absolute offset from the panel's top-left corner through its margins.
	 * The text size is in raw pixels, matching the pixel-based layout math in the constructor.
	 */
	private TextView createTextView(String text, int margemLeft, int margemTop, int w, int h, int sizeTextName, RelativeLayout rl,int gravity) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setGravity(gravity);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeTextName);
		Common.setFontGrayCeltic(tv, sizeTextName, activity);
		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(w,h);
		rlParams.setMargins(margemLeft, margemTop, 0, 0);
		rl.addView(tv,rlParams);
		return tv;
	}
	
	@SuppressWarnings("deprecation")
	private Button createButton(int margemLeft, int margemTop, int w, int h, RelativeLayout rl,IMAGE_ID idImg) {
		Button bt = new Button(getContext());
		bt.setBackgroundDrawable(MyBitmapManager.getDrawableAsset(idImg, activity));
		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(w,h);
		rlParams.setMargins(margemLeft, margemTop, 0, 0);
		rl.addView(bt,rlParams);
		return bt;
	}
		
	TextView txName, txDescription, txLevel, txLevel2;
	Button btCancel, btCancel2, btOk, btPluss, btLess;
	AbilityBitmap ability;
	private static DialogDadosSkill dialog = null;
	TelaSkills activity;
	/**
	 * Working copies edited by the plus and minus buttons; they reach the ability and the activity
	 * only through OK.
	 */
	int avaliablePoints;
	int plusLevel;
}
