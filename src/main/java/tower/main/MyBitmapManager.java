/*
 * Loads images and fonts from the application's assets and helps tear down view trees. Every
 * bitmap path goes through getBitmapFromAsset, which returns null when the asset cannot be opened.
 * The drawable builders wrap that bitmap, and the cut methods crop it and recycle the full decode.
 * FONT_ID maps each font to its asset path for getFont.
 */
package tower.main;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

import resourceManagement.MyTextureRegions;

public class MyBitmapManager
{

	public enum FONT_ID
	{
		ANTQUABI("data/interface/font/font.ttf"), TUMACH("data/interface/font/tuamach_.ttf"), CELTIC_HAND("data/interface/font/celtichd.ttf");

		String path;

		FONT_ID(String fontPath)
		{
			path = fontPath;
		}

	}

	public static String getCreatureImagePath(int idIcon)
	{
		return PATH_CREATURES_WAVE + "c" + idIcon + ".png";
	}

	public static final String PATH_CREATURES_WAVE = "data/creatures/wavecreatures/";

	/**
	 * Only asks the runtime to collect garbage; it releases nothing by itself.
	 */
	public static void ReleaseBitmaps()
	{
		Runtime.getRuntime().gc();
		System.gc();

	}

	public static void removeViews(View v)
	{
		if (v instanceof ViewGroup)
		{
			// Children are emptied depth first before this group drops them.
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); ++i)
			{
				removeViews(((ViewGroup) v).getChildAt(i));
			}
			((ViewGroup) v).removeAllViews();
		}
	}

	/**
	 * Clears each background's callback so the drawable no longer refers to its view, then
	 * recurses and removes children; a collection is requested at every level of the recursion,
	 * not only once.
	 */
	public static void unbindDrawables(View view)
	{
		if (view.getBackground() != null)
		{
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
		ReleaseBitmaps();
	}

	public static Drawable getDrawableAsset(MyTextureRegions.IMAGE_ID bd, Activity c)
	{
		BitmapDrawable b = new BitmapDrawable(c.getResources(), getBitmapFromAsset(bd.path, c));
		b.setFilterBitmap(true); // for outscaling the images
		return b;
	}

	/***
	 * Like the above, but takes the asset path directly
	 */
	public static Drawable getDrawableAsset(String bd, Activity c)
	{
		return new BitmapDrawable(c.getResources(), getBitmapFromAsset(bd, c));
	}

	public static Bitmap getBitmapFromAsset(MyTextureRegions.IMAGE_ID bd, Activity ac)
	{
		return getBitmapFromAsset(bd.path, ac);
	}

	/***
	 * Decodes a bitmap from the assets
	 * 
	 * @return the bitmap, or null if the asset could not be opened
	 */
	public static Bitmap getBitmapFromAsset(String AssetName, Activity c)
	{

		AssetManager assetManager = c.getAssets();

		InputStream istr;
		Bitmap bitmap = null;
		try
		{
			istr = assetManager.open(AssetName);

			// decodeStream returns null for data it cannot decode, so a null result can come from
			// here as well as from the catch below.
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		return bitmap;
	}

	public static BitmapDrawable getAssetDrawable(MyTextureRegions.IMAGE_ID id, Activity ac)
	{
		return new BitmapDrawable(ac.getResources(), getBitmapFromAsset(id, ac));
	}

	public static Typeface getFont(FONT_ID fontId, Activity ac)
	{
		Typeface myFont = null;

		try
		{
			myFont = Typeface.createFromAsset(ac.getAssets(), fontId.path);
		} catch (Exception e)
		{
			// Any failure, such as a missing asset, leaves the result null.
			e.printStackTrace();
		}
		return myFont;
	}

	public enum FONT_COLOR
	{

		SILVER(227, 227, 227);
		public int color;

		FONT_COLOR(int r, int g, int b)
		{
			// Color.rgb packs the channels with alpha 255, so SILVER is fully opaque.
			color = Color.rgb(r, g, b);

		}

	}

	public static BitmapDrawable getCutBitmapCentral(MyTextureRegions.IMAGE_ID idimg, Activity ac, DisplayMetrics dm)
	{
		Bitmap bitmap = MyBitmapManager.getBitmapFromAsset(idimg, ac);
		int h = bitmap.getHeight();
		// The crop width keeps the screen's aspect ratio at the image's full height, centred
		// horizontally; e.g. a 2048x1024 image on a 1280x800 screen gives w = 1638 and x = (2048 -
		// 1638) / 2 = 205. The screen's ratio must not be wider than the image's, or createBitmap
		// throws because the crop leaves the bitmap.
		int w = dm.widthPixels * h / dm.heightPixels;
		Bitmap aux = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, 0, w, h);
		// Only the cropped bitmap is kept; the full decoded asset is recycled, unless the crop is
		// the whole bitmap, which createBitmap then returns itself.
		if (aux != bitmap) bitmap.recycle();
		return new BitmapDrawable(ac.getResources(), aux);
	}

	public static BitmapDrawable getCutBitmap(MyTextureRegions.IMAGE_ID idimg, Activity ac, int w, int h)
	{
		Bitmap bitmap = MyBitmapManager.getBitmapFromAsset(idimg, ac);
		// Crops from the top-left corner; w and h must fit inside the decoded bitmap.
		Bitmap aux = Bitmap.createBitmap(bitmap, 0, 0, w, h);
		if (aux != bitmap) bitmap.recycle();
		return new BitmapDrawable(ac.getResources(), aux);
	}

	public static BitmapDrawable getCutDrawableBitmap(MyTextureRegions.IMAGE_ID idimg, Activity ac, int x, int y, int w, int h)
	{
		Bitmap bitmap = MyBitmapManager.getBitmapFromAsset(idimg, ac);
		Bitmap aux = Bitmap.createBitmap(bitmap, x, y, w, h);
		if (aux != bitmap) bitmap.recycle();
		return new BitmapDrawable(ac.getResources(), aux);
	}

}
