/*
 * Builds the skill icons of the three civilizations on a skills screen, keeps each icon's hit area
 * and level text, and totals the points spent per civilization. initMoveableBitmaps fills the
 * static iceSkills, airSkills and fireSkills arrays with nine entries each; every static method
 * walks those arrays, so it must run first. Only the player's civilization gets usable entries at
 * indices 7 and 8; in the other two those slots are forbidden and have no level text. Touches go
 * through verificaTouchAreas, which opens the details dialog of the first icon hit. setAlpha then
 * dims and hides the level of icons whose prerequisite exceeds that civilization's points.
 */
package tower.main;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvador.General;
import com.selvador.skills.SkillData;

import resourceManagement.MyTextureRegions;

import telas.DialogDadosSkill;
import telas.TelaSkills;

public class AbilityBitmap {

	
	/**
	 * Square touch area in layout pixels, size × size, placed by init from the skill id.
	 */
	public Rect area;
	public SkillData abilityData;
	/**
	 * Starts at 0 and is changed only by setAlpha, to HALF_ALPHA or TOTAL_ALPHA.
	 */
	public float alpha = 0;
	public static final int TOTAL_ALPHA = 255, HALF_ALPHA = 100;
	public TextView txLevel;
	/**
	 * level is the stored point count set by load; plusLevel holds extra points on top of it,
	 * cleared to 0 by init and undo and counted in getPointsPerCiv.
	 */
	public int level, plusLevel;
	/**
	 * A forbidden icon keeps its area and data but gets no txLevel, so load, setAlpha and
	 * resetText skip its text.
	 */
	public boolean forbidden;
	/**
	 * Each array holds nine icons: index i has skill id i + 1.
	 */
	public static AbilityBitmap fireSkills[], iceSkills[], airSkills[];
	TelaSkills ac;

	public AbilityBitmap(int id, General.CIVILIZATIONS civ,
			 int xini, int yini, int wTotal, int hTotal,TelaSkills ac,RelativeLayout rl) {
		   init(id,civ,xini,yini,wTotal,hTotal,ac,rl,false);
	}

	public AbilityBitmap(int id,General.CIVILIZATIONS civ, int xini, int yini, int wTotal, int hTotal,TelaSkills ac,RelativeLayout rl, boolean forbidden) {

		
		init(id,civ,xini,yini,wTotal,hTotal,ac,rl,forbidden);
				
	}
	
	/**
	 * All spacing scales from a 1024 × 512 reference. With wTotal 1024 and hTotal 512, columns are
	 * 133 px apart, rows 80 px apart and icons 60 px square.
	 */
	private void init(int id,General.CIVILIZATIONS civ,int xini, int yini, int wTotal, int hTotal,TelaSkills ac,RelativeLayout rl, boolean forbidden)
	{
		this.forbidden = forbidden;
		
		
		final int distanciaVertical = hTotal * 80 / 512;
		final int distanciaHorizontal = wTotal * 133 / 1024;
		

		int size = wTotal * 60 /1024;
		this.ac = ac;
		
		
		// Skill data ids are offset per civilization: air adds 9, ice adds 18, and any other
		// civilization uses the id unchanged.
		if(civ == General.CIVILIZATIONS.AIR)
			this.abilityData = SkillData.getAbilityData(id+9);
		else if(civ == General.CIVILIZATIONS.ICE)
			this.abilityData = SkillData.getAbilityData(id+18);
		else 
			this.abilityData = SkillData.getAbilityData(id);
		
		
		
		
		// aux is the column. Ids 1, 2-3, 4-5, 6-7 and 8-9 fall in columns 0 to 4, so id 5 sits at
		// xini + 2 × 133 on a 1024-wide screen.
		int aux, x, y;
		
		// Positions: skills alternate between two rows, odd ids on top
		if(id % 2 == 1)
			aux = (id-1)/2;
		else aux = id/2;
		
		x = xini + aux*distanciaHorizontal;
	
		
		// Id 1 is alone in column 0, so it sits halfway between the two rows. Other odd ids go on
		// the top row and even ids on the bottom row.
		if(id == 1)
			y = yini + distanciaVertical/2;
		else if(id % 2 ==1)
			y = yini;//ímpar
		else y = yini+distanciaVertical;
		
		
		area = new Rect(x, y, x + size, y + size);
		
		
		
		// The level label is the same size as the icon and sits just right of it. It shows the
		// current level, which is still 0 here until load is called.
		if(!forbidden)
			txLevel = createTextView(String.valueOf(level), x + size, y, size, size, size*3/4, rl, ac);

		plusLevel = 0;
		
		
		
	}
	
	/**
	 * Opens the skill dialog for this icon and returns true when the point is inside area.
	 * Forbidden icons react the same way.
	 */
	public boolean verificaTouchArea(int x, int y)
	{
		
		if(area.contains(x, y))
		{
			
					DialogDadosSkill.initDialogDadosSkill(ac, this);
					return true;
			
		}
		
		return false;
		
	}
	
	/**
	 * The label is added to rl with margins as absolute x/y and gets the skill frame image as its
	 * background.
	 */
	private TextView createTextView(String text, int x, int y, int w, int h, int hText,RelativeLayout rl, Activity ac)
	{
		TextView tv = new TextView(ac.getBaseContext());
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		// hText is in raw pixels.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, hText);
		tv.setTextColor(Color.WHITE);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
		lp.setMargins(x, y, 0, 0);
		rl.addView(tv,lp);
		tv.setTypeface(MyBitmapManager.getFont(MyBitmapManager.FONT_ID.CELTIC_HAND, ac));
		
		tv.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.X_IMAGE_SKILL, ac));
		
		return tv;
		
	
	}
	
	/**
	 * Draws only the skill frame image, with no label and no touch handling. initMoveableBitmaps
	 * uses it for the two slots a non-player civilization cannot use.
	 */
	private static ImageView createImageView(int x, int y, int w, int h,RelativeLayout rl, Activity ac)
	{
		ImageView tv = new ImageView(ac.getBaseContext());
		
		
		tv.setImageDrawable(MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.X_IMAGE_SKILL, ac));
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
		lp.setMargins(x, y, 0, 0);
		rl.addView(tv,lp);
		
		
		
		return tv;
		
	
	}

	/**
	 * The level is stored even for forbidden icons, so getPointsPerCiv still counts it.
	 */
	public void load(int level)
	{
		
		this.level = level;
		
		if(forbidden) return;
		txLevel.setText(String.valueOf(level));
		
		
		
	}
	
	
	/**
	 * Ice is checked first, then air, then fire. It stops at the first hit, so at most one dialog
	 * opens per touch.
	 */
	public static boolean verificaTouchAreas(int x, int y)
	{
		
		
		for(int i = 0; i < iceSkills.length; i++)
			if(iceSkills[i].verificaTouchArea(x, y))
				return true;
		
		for(int i = 0; i < airSkills.length; i++)
			if(airSkills[i].verificaTouchArea(x, y))
				return true;
		
		for(int i = 0; i < fireSkills.length; i++)
			if(fireSkills[i].verificaTouchArea(x, y))
				return true;
		
		return false;
		
	}
	
	/**
	 * Index 0 is ice, 1 is air and 2 is fire, the same order setAlpha takes. Each entry is the sum
	 * of level + plusLevel over that civilization's nine icons.
	 */
	public static int[] getPointsPerCiv()
	{
		
		int p [] = new int[3];
		
		for(int i = 0; i < iceSkills.length; i++)
			p[0] += iceSkills[i].plusLevel + iceSkills[i].level;
		
		for(int i = 0; i < airSkills.length; i++)
			p[1] += airSkills[i].plusLevel + airSkills[i].level;
		
		for(int i = 0; i < fireSkills.length; i++)
			p[2] += fireSkills[i].plusLevel + fireSkills[i].level;
		
		return p;
		
	}
	
	/**
	 * Drops pending points. The label shows level again only while txLevel is still set.
	 */
	private void resetText()
	{
	
			
			plusLevel = 0;
			
		if(txLevel != null)	
			txLevel.setText(String.valueOf(level+plusLevel));

	}
	
	/**
	 * Cancels pending plusLevel for every icon of all three civilizations.
	 */
	public static void undo()
	{
		
		for(int i = 0; i < fireSkills.length; i++)
			fireSkills[i].resetText();
		
		
		for(int i = 0; i < airSkills.length; i++)
			airSkills[i].resetText();
		
		for(int i = 0; i < iceSkills.length; i++)
			iceSkills[i].resetText();
	}
	
	/**
	 * Only drops the label references. After this, resetText no longer writes to the labels.
	 */
	public static void clearAll()
	{
		for(int i = 0; i < iceSkills.length; i++)
			iceSkills[i].txLevel = null;
		
		for(int i = 0; i < fireSkills.length; i++)
			fireSkills[i].txLevel = null;
		
		for(int i = 0; i < airSkills.length; i++)
			airSkills[i].txLevel = null;
		
	}
	
	/**
	 * A non-forbidden icon is dimmed and its level hidden when its nivelPrerrequerido exceeds its
	 * civilization's points. With a prerequisite of 5, 4 points gives HALF_ALPHA and 5 points
	 * gives TOTAL_ALPHA.
	 */
	public static void setAlpha(final int PTS_ICE, final int PTS_AIR, final int PTS_FIRE)
	{
		
		
		for(int i = 0; i < iceSkills.length; i++)
			if(!iceSkills[i].forbidden)
			if(iceSkills[i].abilityData.nivelPrerrequerido > PTS_ICE)
			{
				iceSkills[i].alpha = HALF_ALPHA;
				iceSkills[i].txLevel.setVisibility(TextView.INVISIBLE);
			}
			else {
				iceSkills[i].alpha = TOTAL_ALPHA;
				iceSkills[i].txLevel.setVisibility(TextView.VISIBLE);
			}
			
		for(int i = 0; i < fireSkills.length; i++)
			if(!fireSkills[i].forbidden)
			if(fireSkills[i].abilityData.nivelPrerrequerido > PTS_FIRE)
			{
				fireSkills[i].alpha = HALF_ALPHA;
				fireSkills[i].txLevel.setVisibility(TextView.INVISIBLE);
			}
			else {
				fireSkills[i].alpha = TOTAL_ALPHA;
				fireSkills[i].txLevel.setVisibility(TextView.VISIBLE);
			}
		
		for(int i = 0; i < airSkills.length; i++)
			if(!airSkills[i].forbidden)
			if(airSkills[i].abilityData.nivelPrerrequerido > PTS_AIR)
			{
				airSkills[i].alpha = HALF_ALPHA;
				airSkills[i].txLevel.setVisibility(TextView.INVISIBLE);
			}
			else {
				airSkills[i].alpha = TOTAL_ALPHA;
				airSkills[i].txLevel.setVisibility(TextView.VISIBLE);
			}
		
	
		
	}
	
	

	/**
	 * All rows start at x = 361/1024 of the width. Ice starts at 185/512 of the height, air at
	 * 13/512 and fire at 360/512. Each civilization first fills indices 7 and 8, usable only for
	 * the player's civilization, then indices 0 to 6.
	 */
	public static void initMoveableBitmaps(int w, int h,TelaSkills ac,RelativeLayout rl, General.CIVILIZATIONS civilization)
	{
		
		
		
		int xIni = w * 361 /1024;
		int yini = h * 185 / 512;
		
		
		//=============================ICE=================================================
		
		
		if(civilization == General.CIVILIZATIONS.ICE)
		{

				iceSkills = new AbilityBitmap[9];
		
				iceSkills[7] = new AbilityBitmap(8,General.CIVILIZATIONS.ICE, xIni, yini, w, h, ac,rl);
				iceSkills[8] = new AbilityBitmap(9,General.CIVILIZATIONS.ICE, xIni, yini, w, h, ac,rl);
			
			
		}
		else
		
		{
			
			// For a civilization the player does not own, two bare frames are drawn at x =
			// 893/1024, one per row, and skill ids 8 and 9 are made forbidden.
			iceSkills = new AbilityBitmap[9];
			createImageView(w * 893 /1024, yini, w*60/1024, w*60/1024, rl, ac); 
			createImageView(w * 893 /1024, yini+h  * 80 / 512, w*60/1024, w*60/1024, rl, ac); 
			
			iceSkills[7] = new AbilityBitmap(8,General.CIVILIZATIONS.ICE, xIni, yini, w, h, ac,rl, true);
			iceSkills[8] = new AbilityBitmap(9,General.CIVILIZATIONS.ICE, xIni, yini, w, h, ac,rl, true);
			
		
		}

		iceSkills[0] = new AbilityBitmap(1,General.CIVILIZATIONS.ICE, xIni, yini, w, h, ac,rl);
		iceSkills[1] = new AbilityBitmap(2,General.CIVILIZATIONS.ICE, xIni, yini, w, h, ac,rl);
		iceSkills[2] = new AbilityBitmap(3,General.CIVILIZATIONS.ICE, xIni, yini, w, h, ac,rl);
		iceSkills[3] = new AbilityBitmap(4,General.CIVILIZATIONS.ICE, xIni, yini, w, h, ac,rl);
		iceSkills[4] = new AbilityBitmap(5,General.CIVILIZATIONS.ICE, xIni, yini, w, h, ac,rl);
		iceSkills[5] = new AbilityBitmap(6,General.CIVILIZATIONS.ICE, xIni, yini, w, h, ac,rl);
		iceSkills[6] = new AbilityBitmap(7,General.CIVILIZATIONS.ICE, xIni, yini, w, h, ac,rl);
	
		//=============================AIR=================================================
		
		
		
		yini = h  * 13 / 512;
		
		if(civilization == General.CIVILIZATIONS.AIR)
		{
			
				airSkills = new AbilityBitmap[9];
				
				airSkills[7] = new AbilityBitmap(8,General.CIVILIZATIONS.AIR, xIni, yini, w, h, ac,rl);
				airSkills[8] = new AbilityBitmap(9,General.CIVILIZATIONS.AIR, xIni, yini, w, h, ac,rl);
			
			
		}
		
		else 
		
		{
			airSkills = new AbilityBitmap[9];
			
			createImageView(w * 893 /1024, yini, w*60/1024, w*60/1024, rl, ac);
			createImageView(w * 893 /1024, yini+h  * 80 / 512, w*60/1024, w*60/1024, rl, ac); 
			
			airSkills[7] = new AbilityBitmap(8,General.CIVILIZATIONS.AIR, xIni, yini, w, h, ac, rl, true);
			airSkills[8] = new AbilityBitmap(9,General.CIVILIZATIONS.AIR, xIni, yini, w, h, ac,rl, true);
			
		
		
		}

		airSkills[0] = new AbilityBitmap(1,General.CIVILIZATIONS.AIR, xIni, yini, w, h, ac,rl);
		airSkills[1] = new AbilityBitmap(2,General.CIVILIZATIONS.AIR, xIni, yini, w, h, ac,rl);
		airSkills[2] = new AbilityBitmap(3,General.CIVILIZATIONS.AIR, xIni, yini, w, h, ac,rl);
		airSkills[3] = new AbilityBitmap(4,General.CIVILIZATIONS.AIR, xIni, yini, w, h, ac,rl);
		airSkills[4] = new AbilityBitmap(5,General.CIVILIZATIONS.AIR, xIni, yini, w, h, ac,rl);
		airSkills[5] = new AbilityBitmap(6,General.CIVILIZATIONS.AIR, xIni, yini, w, h, ac,rl);
		airSkills[6] = new AbilityBitmap(7,General.CIVILIZATIONS.AIR, xIni, yini, w, h, ac,rl);

		//=============================FIRE=================================================
		
		
		
		yini = h  * 360 / 512;
		
		if(civilization == General.CIVILIZATIONS.FIRE)
		{
			fireSkills = new AbilityBitmap[9];
	
			fireSkills[7] = new AbilityBitmap(8,General.CIVILIZATIONS.FIRE, xIni, yini, w, h, ac,rl);
			fireSkills[8] = new AbilityBitmap(9,General.CIVILIZATIONS.FIRE, xIni, yini, w, h, ac,rl);
			
		}
		else
	
		{
			
			fireSkills = new AbilityBitmap[9];
			
			createImageView(w * 893 /1024, h  * 360 / 512, w*60/1024, w*60/1024, rl, ac);
			createImageView(w * 893 /1024, h  * 439 / 512, w*60/1024, w*60/1024, rl, ac);
			
			fireSkills[7] = new AbilityBitmap(8,General.CIVILIZATIONS.FIRE, xIni, yini, w, h, ac,rl, true);
			fireSkills[8] = new AbilityBitmap(9,General.CIVILIZATIONS.FIRE, xIni, yini, w, h, ac,rl, true);

		}
	
		fireSkills[0] = new AbilityBitmap(1,General.CIVILIZATIONS.FIRE, xIni, yini, w, h, ac,rl);
		fireSkills[1] = new AbilityBitmap(2,General.CIVILIZATIONS.FIRE, xIni, yini, w, h, ac,rl);
		fireSkills[2] = new AbilityBitmap(3,General.CIVILIZATIONS.FIRE, xIni, yini, w, h, ac,rl);
		fireSkills[3] = new AbilityBitmap(4,General.CIVILIZATIONS.FIRE, xIni, yini, w, h, ac,rl);
		fireSkills[4] = new AbilityBitmap(5,General.CIVILIZATIONS.FIRE, xIni, yini, w, h, ac,rl);
		fireSkills[5] = new AbilityBitmap(6,General.CIVILIZATIONS.FIRE, xIni, yini, w, h, ac,rl);
		fireSkills[6] = new AbilityBitmap(7,General.CIVILIZATIONS.FIRE, xIni, yini, w, h, ac,rl);

	}

	
	

	
}
