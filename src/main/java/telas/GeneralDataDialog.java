/*
 * Builds a full-screen form for creating a general of a given type, showing its picture,
 * description, civilisation, bonus, a name field and Create and Cancel buttons.
 * createGeneralOption lays out the views from the display metrics and calls createEditTexView and
 * setButtons. Create starts disabled and is switched on or off only when Enter is pressed in the
 * name field, depending on whether the text is empty. Creating stores the new general in the
 * session and starts the game's start screen. A null result from createGeneralData instead shows a
 * duplicate-name message.
 */
package telas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.TextKeyListener;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvador.General;
import com.selvador.GeneralData;

import resourceManagement.MyTextureRegions;

import tower.main.Common;
import tower.main.MyBitmapManager;
import tower.main.MySession;

public class GeneralDataDialog extends Dialog {
	
	private static final String INIT_TEXT = "Enter general name";
	EditText tv;
	General.GENERAL_TYPE type;
	MyActivity activity;
	/**
	 * Create button size, stored by setButtons.
	 */
	int wButton, hButton;
	/**
	 * Display metrics filled in createGeneralOption and reused by setButtons and the error
	 * message. They are null until then.
	 */
	DisplayMetrics dm;
	
	Button btCreate;

	public GeneralDataDialog(MyActivity activity, General.GENERAL_TYPE type) {
		super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		this.type = type;
		this.activity = activity;
		RelativeLayout llfinal = new RelativeLayout(activity.getBaseContext());
		this.setContentView(llfinal);
		this.setCancelable(true);
		createGeneralOption(type,activity, llfinal);
		show();
	}
	
	private void createGeneralOption(General.GENERAL_TYPE type, Activity activity, RelativeLayout rl) {
		dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int margemHorizontal = dm.widthPixels/30;
		int margemVertical = dm.heightPixels/20;
		int wTotal = dm.widthPixels - margemHorizontal*2;
		int hTotal = dm.heightPixels - margemVertical*2;
		// The picture is a square 2/5 of the usable height, and most other sizes and offsets
		// derive from it.
		int sizePicture = hTotal*2/5;
		
		ImageView iv = new ImageView(this.getContext());
		iv.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(type.idImage, activity));		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sizePicture, sizePicture);
		params.setMargins(margemHorizontal, margemVertical, 0, 0);
		rl.addView(iv, params);
		
		edtName = createEditTexView(margemHorizontal + sizePicture, margemVertical, 
				wTotal - (sizePicture), sizePicture/3, sizePicture/6);
		rl.addView(edtName);
		
		int hDescricao = sizePicture;
		rl.addView(createTexView(type.descricao, margemHorizontal + sizePicture, margemVertical + sizePicture/3, 
				wTotal - (sizePicture), hDescricao, sizePicture/8));
		
		rl.addView(createTexView(type.civ.name, margemHorizontal , margemVertical + sizePicture, 
				sizePicture, sizePicture/2, sizePicture/5));
		
		rl.addView(createTexView(type.bonus, margemHorizontal + sizePicture, margemVertical + hDescricao + sizePicture/3, 
				wTotal - (margemHorizontal + sizePicture), hDescricao - sizePicture/3, sizePicture/8));
		
		// The first position argument is applied as setButtons' x, or left margin, and the second
		// as its y, or top margin.
		setButtons(rl, margemVertical + sizePicture/2, margemHorizontal + (2 * sizePicture) , hTotal*2/5, hTotal*2/15);
	}
	
	
	/**
	 * Set in createGeneralOption and read by the Create click handler. It holds the same object as
	 * tv.
	 */
	private EditText edtName;
	private TextView createTexView(String text, int x, int y, int width, int height, int textSize) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.setMargins(x, y, 0, 0);
		tv.setLayoutParams(params);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);		
		Common.setFontWhiteCeltic(tv, activity);
		tv.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
		return tv;
	}

	private void setButtons(RelativeLayout rl, int x, int y, int w, int h) {
		
		Button bt = new Button(getContext());
		bt.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.BUTTON_CREATE_DISABLE, activity));		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
		params.setMargins(x, y, 0, 0);
		rl.addView(bt, params);
		bt.setEnabled(false);
		wButton = w;
		hButton = h;
		btCreate = bt;
		bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the name is checked, so on a duplicate name the
				// message shows with the form already gone.
				dismiss();
				String name = edtName.getText().toString().trim();
				GeneralData gd = GeneralData.createGeneralData(name, type);
				if (gd != null) {
					MySession.setGeneralData(gd);

					Intent intent = new Intent(activity.getBaseContext(), TelaInicialJogo.class);
					activity.startActivity(intent);
					// The flag is cleared after the new activity is started.
					activity.stopSong = false;
				}
				else {
					new MyMessageDialog(activity, "There's already a General with that name", 
							dm.heightPixels/10, 3f);
				}
			}
		});
		
		Button bt1 = new Button(getContext());
		bt1.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.BUTTON_CANCEL, activity));		
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(w, h);
		// The Cancel button's left edge is placed at widthPixels − x − w, mirroring Create across
		// the screen's vertical centre.
		params1.setMargins(dm.widthPixels - x - w, y, 0, 0);
		rl.addView(bt1, params1);

		bt1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}
	
	private EditText createEditTexView(int x, int y, int width, int height, int textSize) {
		tv = new EditText(getContext());
		tv.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.setMargins(x, y, 0, 0);
		tv.setLayoutParams(params);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		tv.setMaxLines(1);
		tv.setTypeface(MyBitmapManager.getFont(MyBitmapManager.FONT_ID.CELTIC_HAND, activity));
		// An insertion that is accepted returns null. A rejected one returns "", which drops the
		// whole inserted chunk, not just the bad character.
		InputFilter filter = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, 
					Spanned dest, int dstart, int dend) {
				for (int i = start; i < end; i++) {
					// Only a character inserted at the very start of the field must be a letter.
					// All later ones may be letters, digits or spaces. Typing "7" into an empty
					// field is dropped, while "A7" is kept.
					if (dstart == 0 && i == 0) {
						if (!Character.isLetter(source.charAt(i)))
							return "";
					}
					else {
						if (!Character.isLetterOrDigit(source.charAt(i)) && source.charAt(i) != ' ')
							return "";
					}
				}
				return null;
			}
		};
		tv.setFilters(new InputFilter[]{filter});
		tv.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		tv.setHint(INIT_TEXT);
		// The placeholder is also set as real red text. It passes the filter because it starts
		// with a letter and holds only letters and spaces.
		tv.setText(INIT_TEXT);
		tv.setTextColor(Color.RED);
		
		tv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
			        InputMethodManager imm = (InputMethodManager) 
			        	activity.getSystemService(Context.INPUT_METHOD_SERVICE);

			        // SHOW_FORCED opens the soft keyboard as soon as the field gains focus.
			        imm.showSoftInput(tv, InputMethodManager.SHOW_FORCED);
				}
			}
		});
		
		
		tv.setOnKeyListener(new View.OnKeyListener() {

			@Override
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
		        if(keyCode == KeyEvent.KEYCODE_ENTER) {
		        	
		        	InputMethodManager imm = (InputMethodManager) 
		        			activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		        	imm.hideSoftInputFromWindow(tv.getWindowToken(), 0);
		        	// This is the only place Create is enabled, so the button stays disabled until
		        	// Enter is pressed with non-empty text. Returning false leaves Enter to
		        	// default handling.
		        	if (tv.getText().toString().compareTo("") != 0) {
		        		btCreate.setEnabled(true);
			        	btCreate.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.BUTTON_CREATE, activity));		
		        	}
		        	else {
		        		btCreate.setEnabled(false);
			        	btCreate.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.BUTTON_CREATE_DISABLE, activity));	
		        	}
		        }
		        return false;
		    }
		});
		
		tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the untouched placeholder is cleared on click, and the text turns black.
				// Text the user has entered is kept.
				if (tv.getText().toString().compareTo(INIT_TEXT) == 0) {
					tv.setText("");
					tv.setTextColor(Color.BLACK);
				}
			}
		});
		return tv;
	}
}
