/*
 * Lists the saved generals in a vertical scroll view, one row per general with a portrait, name,
 * civ name, level and a delete button. Each row, its image and its button get the general's array
 * index as their view id, so click listeners find the general in generals by id or by a stored
 * index. Tapping a row puts that general in MySession and opens TelaMenuGeneral. The delete button
 * asks for confirmation through MyMessageDialog, then calls GeneralData.removeGeneral and drops
 * the row from the list. generals and rls keep their original indices after deletions, while
 * generalNumb counts the rows left and closes the screen when it reaches zero.
 */
package telas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvador.GeneralData;

import resourceManagement.MyTextureRegions;

import tower.main.Common;
import tower.main.MyBitmapManager;
import tower.main.MySession;

public class TelaLoadGeneral extends MyActivity
{
	GeneralData [] generals;
	LinearLayout ll;
	/**
	 * Rows still on screen; decremented on each confirmed deletion.
	 */
	int generalNumb = 0;
	/**
	 * Row views indexed like generals, so a deletion finds its row by the same index.
	 */
	RelativeLayout [] rls;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
    	
    	ScrollView scv = new ScrollView(getBaseContext());
    	setContentView(scv);
    	
    	generals = GeneralData.getGenerals();
    	
    	DisplayMetrics dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);	
    	
    	// Rows are 4/5 of the screen width and a third of 4/5 of its height, in integer
    	// arithmetic; 1280x720 gives w 1024 and h 192.
    	int w = dm.widthPixels*4/5;
    	int h = dm.heightPixels*4/5/3;
    	
    	
    	
    	ll = new LinearLayout(getBaseContext());
    	ll.setGravity(Gravity.CENTER);
    	ll.setOrientation(LinearLayout.VERTICAL);
    	scv.addView(ll);
    	rls = new RelativeLayout[generals.length];
    	
    	for(int i = 0; i < generals.length; i++)
    	{
    	RelativeLayout rl = createGeneralOption(generals[i], w, h, i);
    	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, h);
    	
    	rl.setId(i);
    	ll.addView(rl, lp);
    	rls[i] = rl;
    	}
    	
    	generalNumb = generals.length;
    }
	
	private RelativeLayout createGeneralOption(GeneralData g, int w, int h, int indice)
	{
		RelativeLayout ll = new RelativeLayout(this);
		
		/*-------------------------------------------------------------------------------------------*/
		/*---------------------------------Icone do General------------------------------------------*/
		/*-------------------------------------------------------------------------------------------*/
		
		final int margem = h/12;
		// With h 192, margem is 16 and the square portrait hPicture is 160, inset by margem from
		// the row's top and left.
		final int hPicture = h - margem*2;
		
		
		ImageView iv = new ImageView(this);
		// Same id as its row and delete button: the general's index.
		iv.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(g.generalType.idImage, this));
		iv.setId(indice);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(hPicture, hPicture);
		lp.setMargins(margem, margem, 0, 0);
		
		ll.addView(iv, lp);
    	
		/*-------------------------------------------------------------------------------------------*/
		/*---------------------------------Botao de Deletar------------------------------------------*/
		/*-------------------------------------------------------------------------------------------*/
		
    	final int hButton = h/3;
    	// The delete button is a third of the row height and three times as wide, 64x192 for h
    	// 192.
    	final int wButton = hButton*3;
    	
    	// The text column gets what is left after the button and a square of side h reserved for
    	// the portrait: 1024 - 192 - 192 = 640.
    	final int wTexto = w - wButton - h; 
			
			// Three lines of text, each started hPicture/3 below the last, at a size of hPicture/4
			// pixels, 40 px for hPicture 160.
			int textSize = hPicture/4;
			/*-------------------------------------------------------------------------------------------*/
			/*----------------------------------nome do General------------------------------------------*/
			/*-------------------------------------------------------------------------------------------*/
			RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(wTexto, hPicture/2);
			// The text column starts h pixels from the left, just past the portrait square.
			lp1.setMargins(h, margem, 0, 0);
			ll.addView(createTexView("Name: " + g.generalName, wTexto, hPicture/3, textSize), lp1);
			
			/*-------------------------------------------------------------------------------------------*/
			/*----------------------------------Classe do General----------------------------------------*/
			/*-------------------------------------------------------------------------------------------*/
			
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(wTexto, hPicture/2);
			// With margem 16 and hPicture 160 the three lines start at 16, 69 and 122.
			lp2.setMargins(h, hPicture/3 + margem, 0, 0);
			ll.addView(createTexView("Class: " + g.generalType.civ.name, wTexto, hPicture/3, textSize), lp2);
			
			/*-------------------------------------------------------------------------------------------*/
			/*-----------------------------------Level do General----------------------------------------*/
			/*-------------------------------------------------------------------------------------------*/
			
			RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(wTexto, hPicture/2);
			lp3.setMargins(h, 2*hPicture/3 + margem, 0, 0);
			ll.addView(createTexView("Level: " + String.valueOf(g.level), wTexto, hPicture/3, textSize), lp3);
			
			Button bt = new Button(this);
	    	bt.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.BUTTON_DELETE, this));
	    	
	    	RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(wButton, hButton);
	    	// Placed right of the text column and centred vertically: (192 - 64)/2 = 64 from the
	    	// row's top.
	    	lp4.setMargins(wTexto + h, (h - hButton)/2, 0, 0);
	    	ll.addView(bt, lp4);
	    	
	    	// The confirmation dialog is 3/4 of the row width and twice the row height, with
	    	// letters a quarter of the row height.
	    	bt.setOnClickListener(new DeleteClick(this, w*3/4, h*2, h/4, indice));
	    	bt.setId(indice);
		
		MyOnClick oc = new MyOnClick();
		ll.setOnClickListener(oc);
		ll.setId(indice);
		
		return ll;
	}
	
	/**
	 * Sets the size in raw pixels, so the text follows the row height rather than screen density.
	 */
	private TextView createTexView(String text, int w, int h, int textSize)
	{
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setGravity(Gravity.LEFT);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		
		Common.setFontWhiteCeltic(tv, this);
		
		return tv;
	}
	
	private class DeleteClick implements View.OnClickListener
	{
		Activity ac;
		int w, h, hLetra, indice;
		
		public DeleteClick(Activity ac, int w, int h, int hLetra, int indice)
		{
			this.ac = ac;
			this.w = w;
			this.h = h;
			this.hLetra = hLetra;
			this.indice = indice;
		}
		
		@Override
		public void onClick(View v) 
		{
			// v is the delete button, whose id is this row's index, so the message names the
			// general this listener will delete.
			new MyMessageDialog(ac,
					"Are you sure you want to delete general " + generals[v.getId()].generalName + "?",
					w, h, hLetra, new ConfirmDeleteClick(indice));
		}
	}
	
	private class ConfirmDeleteClick implements View.OnClickListener
	{
		int indice;
		
		public ConfirmDeleteClick(int indice)
		{
			this.indice = indice;
		}
		


		@Override
		public void onClick(View v) 
		{			
			// When the general being deleted is the session's current one, compareTo returning 0
			// means the names match, and the session is cleared so it no longer holds that
			// general.
			if(MySession.getGeneralData() != null && MySession.getGeneralData().generalName.compareTo(generals[indice].generalName) == 0)
			{
				MySession.setGeneralData(null);
			}
			
			// generals is not shrunk, so the other rows' ids and stored indices still point to the
			// right entries.
			GeneralData.removeGeneral(generals[indice].generalName);
			rls[indice].removeAllViews();
			ll.removeView(rls[indice]);
			
			generalNumb--;
			
			// Closes the screen once the last row is gone instead of leaving an empty list.
			if(generalNumb <= 0)
			{
				finish();
			}
		}
	}
	
	private class MyOnClick implements View.OnClickListener 
	{
		@Override
		public void onClick(View v) 
		{
			// stopSong, inherited from MyActivity, is set to false before moving to the general
			// menu.
			stopSong = false;
			
			// The row id is its index from onCreate, so this selects the general of the tapped
			// row.
			MySession.setGeneralData(generals[v.getId()]);
			
			Intent intent = new Intent(getBaseContext(), TelaMenuGeneral.class);
			startActivity(intent);
		}
	}
}
