/*
 * Static helpers that add decoration to a RelativeLayout: four corner images around a box, an XP
 * progress bar with its text, and the white or gray versions of the Celtic font. Every view is
 * placed with size and left/top margins in raw pixels. createImageXp reads the session's general
 * level and XP and asks XPManager for the level thresholds.
 */
package tower.main;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvador.GeneralData;
import com.selvador.XPManager;

import resourceManagement.MyTextureRegions;

public class Common {

	public static void setQuinas(RelativeLayout rl, int xini, int yini, int w,
			int h, Activity ac) {
		// The corner size defaults to one eighth of the box width.
		setQuinas(rl, xini, yini, w, h, w / 8, ac);
	}

	public static void createImageXp(int x, int y, int w, int h, int hText,
			RelativeLayout rl, Activity ac) {

		// The frame is 12 times the bar height but is clamped to w - 2x, so it keeps a margin of x
		// on both sides. With h 20, w 200 and x 10, the width is 180 instead of 240.
		int wFrame = h * 12;

		if (wFrame > w - x * 2)
			wFrame = w - x * 2;

		// The fill area is the frame minus an inset of 0.049479168 of its width on each side. For
		// a 180 frame that is 162 px, starting about 8 px in.
		int wBar = (int) (wFrame - wFrame * 0.049479168f * 2f);
		int wAux;

		GeneralData general = MySession.getGeneralData();

		float xpIni = XPManager.getGeneralXpNextLevel(general.level - 1);
		float xpNextLevel = XPManager.getGeneralXpNextLevel(general.level);

		// The fill is proportional to progress from the previous level's threshold to the next
		// one. Halfway gives 81 of 162 px.
		wAux = (int) (wBar * (general.xp - xpIni) / (xpNextLevel - xpIni));

		// -1 marks the maximum level: the bar is shown full
		if (xpNextLevel == XPManager.MAX_XP)
			wAux = wBar;

		int margem = (int) (x + wFrame * 0.049479168f);

		// The filled part and the red remainder are added only when their width is positive.
		if (wAux > 0) {
			ImageView img = new ImageView(ac);
			img.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(
					MyTextureRegions.IMAGE_ID.XP_BAR, ac));
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					wAux, h);
			lp.setMargins(margem, y, 0, 0);
			rl.addView(img, lp);

		}

		if (wBar - wAux > 0) {
			ImageView img = new ImageView(ac);
			img.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(
					MyTextureRegions.IMAGE_ID.RED_BAR, ac));
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					wBar - wAux, h);
			lp.setMargins(margem + wAux, y, 0, 0);
			rl.addView(img, lp);

		}

		// The frame label is added after both bars, so it lies on top of them.
		TextView lbXp = new TextView(ac);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wFrame,
				h);
		lp.setMargins(x, y, 0, 0);
		rl.addView(lbXp, lp);

		if (xpNextLevel == XPManager.MAX_XP)
			lbXp.setText("XP: MAX");
		else
			lbXp.setText("XP: " + String.valueOf((int) general.xp) + " / "
					+ String.valueOf((int) xpNextLevel));

		lbXp.setTextSize(TypedValue.COMPLEX_UNIT_PX, hText);
		lbXp.setGravity(Gravity.CENTER);
		lbXp.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(
				MyTextureRegions.IMAGE_ID.FRAME_XP_BAR, ac));

		setFontWhiteCeltic(lbXp, ac);
	}

	/**
	 * The four images are size × size and sit at the upper-left, upper-right, lower-right and
	 * lower-left corners of the w × h box at xini/yini.
	 */
	public static void setQuinas(RelativeLayout rl, int xini, int yini, int w,
			int h, int size, Activity activity) {
		ImageView quinas = new ImageView(activity.getBaseContext());
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(size,
				size);

		// The view is added first and gets its margins afterward through setLayoutParams.
		rl.addView(quinas);

		quinas.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(
				MyTextureRegions.IMAGE_ID.QUINA_UL, activity));

		lp2.setMargins(xini, yini, 0, 0);
		quinas.setLayoutParams(lp2);

		ImageView quinas1 = new ImageView(activity.getBaseContext());
		RelativeLayout.LayoutParams lp21 = new RelativeLayout.LayoutParams(
				size, size);

		rl.addView(quinas1);

		quinas1.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(
				MyTextureRegions.IMAGE_ID.QUINA_UR, activity));

		lp21.setMargins(xini + w - size, yini, 0, 0);
		quinas1.setLayoutParams(lp21);

		ImageView quinas2 = new ImageView(activity.getBaseContext());
		RelativeLayout.LayoutParams lp22 = new RelativeLayout.LayoutParams(
				size, size);

		rl.addView(quinas2);

		quinas2.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(
				MyTextureRegions.IMAGE_ID.QUINA_DR, activity));

		lp22.setMargins(xini + w - size, yini + h - size, 0, 0);
		quinas2.setLayoutParams(lp22);

		ImageView quinas3 = new ImageView(activity.getBaseContext());
		RelativeLayout.LayoutParams lp23 = new RelativeLayout.LayoutParams(
				size, size);

		rl.addView(quinas3);

		quinas3.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(
				MyTextureRegions.IMAGE_ID.QUINA_DL, activity));

		lp23.setMargins(xini, yini + h - size, 0, 0);
		quinas3.setLayoutParams(lp23);

	}

	public static void setFontWhiteCeltic(TextView tv, Activity ac) {
		tv.setTypeface(MyBitmapManager.getFont(MyBitmapManager.FONT_ID.CELTIC_HAND,
				ac));

		tv.setTextColor(Color.rgb(255, 255, 255));
		// A black shadow of radius 2 with no offset outlines the white text.
		tv.setShadowLayer(2.0f, 0, 0, Color.rgb(0, 0, 0));
	}

	public static void setFontGrayCeltic(TextView tv, int textSize, Activity ac) {
		tv.setTypeface(MyBitmapManager.getFont(MyBitmapManager.FONT_ID.CELTIC_HAND,
				ac));

		tv.setTextColor(Color.rgb(85, 85, 85));
	}
}
