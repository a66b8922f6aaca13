/*
 * Shows a full-screen, non-cancelable loading dialog: a cropped part of the level map fills the
 * background, and a centered box on top holds the level title, the level text and a horizontal
 * progress bar. Show builds the dialog, displays it and keeps it in a static field, and callers
 * then report progress through setProgress. At 100 the bar is swapped for a start button on the UI
 * thread, and the dialog becomes cancelable. On dismiss, the map bitmap set by MyView is recycled
 * and the drawables in the view tree are unbound.
 */
package telas;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions.IMAGE_ID;

import tower.main.Common;
import tower.main.LevelData;
import tower.main.MyBitmapManager;
import tower.main.MySession;
import tower.main.MyTextView;
import tower.main.ParametrosTelas;

public class TelaLoading extends Dialog {

	private MyTextView mtv, mtvTitle;
	private int size;
	private ProgressBar myProgressBar;
	private LinearLayout rl2;
	private Activity ac;
	private Bitmap map;
	private int espacoVertical;
	private int espacoHorizontal;
	RelativeLayout rl;
	
	public static TelaLoading Show(Activity context) {
		myProgressDialog = new TelaLoading(context);
		myProgressDialog.show();

		return myProgressDialog;
	}

	private TelaLoading(Activity context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		MySounds.initAll(3);
		ac = context;
		rl = new RelativeLayout(getContext());
		setContentView(rl);
		setCancelable(false);
		this.setOnDismissListener(new MyOdL());
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dm.widthPixels, dm.heightPixels);
		// The map view is added first, so the text box added afterwards draws over it.
		rl.addView(getMap(dm), lp);
		// Text sizes are fractions of hText: with a height of 720, hText is 480, the title is 53px
		// (480/9 would be larger; 480/11 gives 43px) and the body is 36px.
		int wText = dm.widthPixels * 5 / 6, hText = dm.heightPixels * 2 / 3;

		LinearLayout ll = new LinearLayout(getContext()); 
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		ll.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		ll.setOrientation(LinearLayout.VERTICAL);
		rl.addView(ll, lp3);
		rl2 = new LinearLayout(getContext());
		LinearLayout.LayoutParams lp31 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rl2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		rl2.setOrientation(LinearLayout.VERTICAL);
		rl2.setBackgroundDrawable(MyBitmapManager.getDrawableAsset(IMAGE_ID.SOMBRA_TEXT_BOX, ac));
		ll.addView(rl2, lp31);

		// Both spacings scale with screen height; at 720 px the vertical spacing is 18 and the
		// horizontal spacing is 24.
		espacoVertical = dm.heightPixels / 40;
		espacoHorizontal = dm.heightPixels / 30;

		mtvTitle = new MyTextView(getContext());
		mtvTitle.setPadding(espacoHorizontal, 2 * espacoVertical, espacoHorizontal, espacoVertical);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(wText, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Index 0 of the result is used as the title and index 1 as the body text.
		String[] aux = LevelData.loadLevelData(MySession.getLevel(), context, MySession.getGeneralData().generalName);
		mtvTitle.setText(aux[0]);

		Common.setFontWhiteCeltic(mtvTitle, ac);
		mtvTitle.setBackgroundColor(Color.TRANSPARENT);
		mtvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, hText / 11);
		mtvTitle.setGravity(Gravity.CENTER);
		rl2.addView(mtvTitle, lp1);

		mtv = new MyTextView(getContext());
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(wText, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mtv.setText(aux[1]);
		Common.setFontWhiteCeltic(mtv, ac);
		mtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, hText / 13);
		mtv.setGravity(Gravity.CENTER);
		mtv.setPadding(espacoHorizontal, 0, espacoHorizontal, 2 * espacoVertical);
		rl2.addView(mtv, lp2);

		// size sets the height of the progress bar, and later the height of the start button,
		// whose width is three times size.
		size = (int) (dm.heightPixels * ParametrosTelas.H_BTS.value);
		myProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(dm.widthPixels / 2, size);
		myProgressBar.setProgress(0);
		myProgressBar.setPadding(0, espacoVertical, 0, espacoVertical);

		rl2.addView(myProgressBar, lp4);
	}

	/**
	 * Runs on every focus change, both gain and loss, so the text animations restart each time.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mtv.startAnimation();
		mtvTitle.startAnimation();
	}

	/**
	 * The result is 2.5 only when the width is 512 px or less (1280/512 = 2.5), and 1 otherwise.
	 * Width 480 gives 2.67, so 2.5; width 800 gives 1.6, so 1; width 1920 gives 0.67, so 1.
	 */
	public static float getScreensPerMap(DisplayMetrics dm) {
		float screensPorMapa;
		if (1280.0f / dm.widthPixels < 1)
			screensPorMapa = 1;
		else if (1280.0f / dm.widthPixels < 2.5)
			screensPorMapa = 1;
		else
			screensPorMapa = 2.5f;
		return screensPorMapa;
	}

	/**
	 * Returns a square: a width of 480 scaled by 2.5 gives 1200 x 1200.
	 */
	public static int[] getMapParam(DisplayMetrics dm) {
		int[] ret = new int[2];
		ret[0] = ((int) (dm.widthPixels * getScreensPerMap(dm)));
		ret[1] = ret[0];
		return ret;
	}

	/**
	 * Keeps rectMap's size and centers it on (cx, cy) before clamping. Halving is done in
	 * integers, so an odd width of 5 yields a window from cx-2 to cx+2.
	 */
	public static void setSrcCenter(int cx, int cy, Rect rectMap, int imagew, int imageh) {
		int w = rectMap.right - rectMap.left, left = cx - w / 2, right = cx + w / 2, h = rectMap.bottom - rectMap.top;
		int top = cy - h / 2, bottom = cy + h / 2;
		setSrcPosition(left, top, right, bottom, rectMap, imagew, imageh);
	}

	/**
	 * Out-of-range edges are fixed by moving the window rather than shrinking it, so its width and
	 * height stay as they were in rectMap.
	 */
	public static void setSrcPosition(int left, int top, int right, int bottom, Rect rectMap, int w, int h) {

		if (left < 0) {
			left = 0;
			right = rectMap.right - rectMap.left;
		}
		if (right > w) {
			right = w;
			left = right - (rectMap.right - rectMap.left);
		}
		if (top < 0) {
			top = 0;
			bottom = rectMap.bottom - rectMap.top;
		}
		if (bottom > h) {
			bottom = h;
			top = bottom - (rectMap.bottom - rectMap.top);
		}
		rectMap.set(left, top, right, bottom);
	}

	private View getMap(DisplayMetrics dm) {
		Rect main = MySession.getMapRect();
		// The stored rect is used up here, so the next loading screen recenters on the level
		// unless the session sets a rect again.
		MySession.setMapRect(null);
		
		Bitmap map = MySession.getAndClearBitmapMap();
		if(map == null)
			map = MyBitmapManager.getBitmapFromAsset(IMAGE_ID.MAP_LEVELS, ac);
		
		// Without a saved rect, the window is the map width divided by screens-per-map, with the
		// height set to match the screen's aspect ratio. A 2000 px map on an 800x480 screen gives
		// 2000 x 1200, centered on the level's touch area. Levels are 1-based, hence the minus
		// one.
		if (main == null) {
			Rect aux = LevelData.levelsTouchArea[MySession.getLevel() - 1];
			int waux = (int) (map.getWidth() / getScreensPerMap(dm));
			main = new Rect(0, 0, waux, dm.heightPixels * waux / dm.widthPixels);
			setSrcCenter(aux.centerX(), aux.centerY(), main, map.getWidth(), map.getHeight());
		}

		return new MyView(ac, map, main, new Rect(0, 0, dm.widthPixels, dm.heightPixels));
	}

	public void setProgress(int progress) {
		// Values below 100 update the bar directly. At 100 or more, the change to the layout is
		// posted to the UI thread.
		if (progress >= 100) {

			ac.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					myProgressBar.setVisibility(LinearLayout.GONE);
					Button bt = new Button(getContext());
					bt.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(IMAGE_ID.BUTTON_START, ac));
					bt.setPadding(0, espacoVertical, 0, espacoVertical);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size * 3, size);
					rl2.addView(bt, lp);
					bt.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ac.runOnUiThread(new Runnable() {
								@Override
								public void run() {

									TelaLoading.this.dismiss();
								}
							});
						}
					});
					// Once the start button exists, the back key can also close the dialog.
					TelaLoading.this.setCancelable(true);
				}
			});
		} else {
			myProgressBar.setProgress(progress);
		}
	}

	public void closeProgress() {
		this.dismiss();
	}

	/**
	 * Holds the instance most recently created by Show, and each call replaces it.
	 */
	private static TelaLoading myProgressDialog = null;
	

	private class MyOdL implements DialogInterface.OnDismissListener {
		@Override
		public void onDismiss(DialogInterface dialog) {
			// The map field is set by MyView's constructor. After dismissal the bitmap is recycled
			// and must not be drawn again.
			map.recycle();
			map = null;
			MyBitmapManager.unbindDrawables(rl);
		}
	}

	/**
	 * Draws the rectMap region of the bitmap scaled to fill the screen rect.
	 */
	class MyView extends View {
		private Rect screen;
		private Rect rectMap;
		private Paint paint;

		public MyView(Activity ac, Bitmap map2, Rect rectMap, Rect screen) {
			super(ac.getBaseContext());
			this.screen = screen;
			this.rectMap = rectMap;

			this.paint = new Paint();

			// This writes the outer dialog's map field, which onDraw reads and the dismiss
			// listener recycles.
			map = map2;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			canvas.drawBitmap(map, rectMap, screen, paint);
		}
	}
}
