/*
 * Builds and shows a full-screen message dialog made of a background image cut to the screen
 * metrics, a centred text box with a shadow image, a long fixed message and a row of two buttons.
 * One button starts an ACTION_VIEW intent for a store page, and the other dismisses the dialog.
 * Show is the only entry point, and it creates a new instance on every call with no cached
 * reference.
 */
package telas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import resourceManagement.MyTextureRegions.IMAGE_ID;

import tower.main.Common;
import tower.main.MyBitmapManager;

public class DialogFimJogoParcial extends Dialog {
	Activity activity;

	private DialogFimJogoParcial(Activity activity) {
		super(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.activity = activity;

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// The content box is 80% of each screen dimension; a 1920 x 1080 screen gives w = 1536 and
		// h = 864.
		int h = dm.heightPixels * 4 / 5;
		int w = dm.widthPixels * 4 / 5;

		LinearLayout linha = new LinearLayout(activity.getBaseContext());
		linha.setBackgroundDrawable(MyBitmapManager
				.getCutBitmapCentral(IMAGE_ID.BACKGROUND_BUY_GAME, activity,
						dm));
		linha.setGravity(Gravity.CENTER);
		linha.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams linhaParams = new FrameLayout.LayoutParams(dm.widthPixels,dm.heightPixels);
		linha.setLayoutParams(linhaParams);
		setContentView(linha);

		LinearLayout textBox = new LinearLayout(activity.getBaseContext());
		textBox.setGravity(Gravity.CENTER);
		textBox.setOrientation(LinearLayout.VERTICAL);
		// The text box is 10% wider than w (1689 px in the example). sombra is later given this
		// same LayoutParams object, so both get that size.
		FrameLayout.LayoutParams textBoxParams = new FrameLayout.LayoutParams((int)(w * 1.1f), h);
		textBox.setLayoutParams(textBoxParams);

		linha.addView(textBox);

		LinearLayout sombra = new LinearLayout(activity.getBaseContext());
		sombra.setGravity(Gravity.CENTER);
		sombra.setOrientation(LinearLayout.VERTICAL);
		sombra.setBackgroundDrawable(MyBitmapManager.getDrawableAsset(
				IMAGE_ID.SOMBRA_TEXT_BOX, activity));
		
		sombra.setLayoutParams(textBoxParams);
		textBox.addView(sombra);

		String s;
		String s1 = "Congratulations! you have finished ";
		s = "Heroic Defence FREE version.";
		String s2 = " Click the red 'Get Full Version' button";
		String s3 = " to purchase the Full Version at Google PLAY with ";
		String s4 = "20 distinct maps, 17 creatures + 7 bosses,";
		String s5 = " epic story line and skill development. ";
		String s6 = "You can continue your adventure from where you are,";
		String s7;
		String s8;
		s7 = " your General level and skills will be saved and ";
		s8 = "can be carried to the Full Version. Have fun!";

		// The text takes the top three quarters of h and is sized h/14 px, which is 61 px at h =
		// 864. The spaces at the edges of the pieces keep words apart once they are concatenated.
		createTextView(s1 + s + s2 + s3 + s4 + s5 + s6 + s7 + s8, w, h * 3 / 4, h/14, sombra);

		linha = new LinearLayout(activity.getBaseContext());
		// The button row is w wide and a quarter of h high (216 px in the example), and it is
		// split into two halves of w/2 below.
		LinearLayout.LayoutParams linhaParams3 = new LinearLayout.LayoutParams(w, h * 1 / 4);
		linhaParams3.gravity = Gravity.CENTER;
		linha.setLayoutParams(linhaParams3);
		linha.setOrientation(LinearLayout.HORIZONTAL);
		sombra.addView(linha);

		
		// With this setting, the back key also closes the dialog.
		setCancelable(true);

		btFullVersion = createButtonFull(w / 2, h * 1 / 4, linha,IMAGE_ID.BUTTON_FULL_VERSION);
		btFullVersion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogFimJogoParcial.this.activity.startActivity(new Intent(
						Intent.ACTION_VIEW, Uri
								.parse("market://details?id=epicRideFull.moto")));
			}
		});


		btClose = createButton(w / 2, h * 1 / 4, linha,IMAGE_ID.BUTTON_CANCEL);
		btClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// dismiss is used rather than hide, and Show never reuses an instance, so each
				// call builds a fresh dialog.
				dismiss();
			}
		});
	}

	public static void Show(Activity activity) {
		new DialogFimJogoParcial(activity).show();
	}

	private TextView createTextView(String text, int w, int h, int sizeTextName, LinearLayout rl) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeTextName);
		LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(w, h);
		Common.setFontWhiteCeltic(tv, activity);
		rl.addView(tv, rlParams);
		return tv;
	}

	@SuppressWarnings("deprecation")
	private Button createButtonFull(int w, int h, LinearLayout rl,IMAGE_ID idImg) {
		Button bt = new Button(getContext());
		bt.setBackgroundDrawable(MyBitmapManager.getDrawableAsset(idImg,activity));
		// The button is 2/3 of the row height and five times that wide (320/64). A 216 px row
		// gives 144 x 720, left-aligned in its 768 px half when w = 1536; the integer math runs
		// left to right, so 216 * 2 / 3 * 320 / 64 stays exact here.
		LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(h * 2/3*320/64, h * 2 / 3);
		LinearLayout linha = new LinearLayout(getContext());
		linha.addView(bt, rlParams);
		
		LinearLayout.LayoutParams rlParams1 = new LinearLayout.LayoutParams(w, h);
		linha.setBackgroundColor(Color.TRANSPARENT);
		linha.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL );
		rl.addView(linha, rlParams1);
		return bt;
	}

	@SuppressWarnings("deprecation")
	private Button createButton(int w, int h, LinearLayout rl,IMAGE_ID idImg) {
		Button bt = new Button(getContext());
		bt.setBackgroundDrawable(MyBitmapManager.getDrawableAsset(idImg,activity));
		// The close button is 2/3 of the row height and three times that wide (h * 2), for example
		// 144 x 432 for a 216 px row. It is right-aligned in its half, so the two buttons sit at
		// the outer ends of the row.
		LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(h * 2, h * 2 / 3);
		LinearLayout linha = new LinearLayout(getContext());
		linha.addView(bt, rlParams);
		
		LinearLayout.LayoutParams rlParams1 = new LinearLayout.LayoutParams(w, h);
		linha.setBackgroundColor(Color.TRANSPARENT);
		linha.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL );
		rl.addView(linha, rlParams1);
		return bt;
	}
	
	Button btFullVersion, btClose;
}
