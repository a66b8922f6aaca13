/*
 * Holds process-wide state shared between screens in static fields. Only the current general's
 * name is persisted, as a single line general=<name> or general=none in the external file
 * tempParam, which every setGeneralData call rewrites. The bitmap map and the resuming flag are
 * one-shot: their getters return the value and reset it.
 */
package tower.main;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.selvador.GeneralData;

import brateLin.file.ExternalFile;

public class MySession
{
	private static final String PATH_TEMPORARY_PARAMS = "tempParam";

	private static final String NONE = "none";
	private static Bitmap bitmapMap = null;
	private static GeneralData generalData = null;
	private static LevelData levelData = null;
	/**
	 * -1 until a level is set.
	 */
	private static int level = -1;
	private static boolean resuming;
	private static Rect mapRect = null;

	/***
	 * 
	 * Load the variables from the file
	 * 
	 * @return true if a general was saved and loaded
	 */
	public static boolean loadGeneral()
	{

		boolean hasGeneral = true;
		// A first run creates the file with none, so the read below finds a line.
		if (!ExternalFile.exists(PATH_TEMPORARY_PARAMS))
		{
			saveFile(NONE);
		}

		ExternalFile file = new ExternalFile();
		file.open(PATH_TEMPORARY_PARAMS, ExternalFile.ACCESS_MODE.READ);

		String[] splitLine = file.readLine().split("=");
		// The value is the part after '=' as written by saveFile.
		String generalName = splitLine[1];
		file.close();

		if (generalName.compareTo(NONE) != 0)
		{
			// setGeneralData also rewrites the file with the same name.
			setGeneralData(new GeneralData(generalName));
		} else
		{
			hasGeneral = false;
		}

		return hasGeneral;
	}

	private static void saveFile(String name)
	{
		ExternalFile file = new ExternalFile();
		file.open(PATH_TEMPORARY_PARAMS, ExternalFile.ACCESS_MODE.WRITE);
		file.writeLine("general=" + name);
		file.close();
	}

	public static void setBitmapMap(Bitmap bitmapMapN)
	{
		bitmapMap = bitmapMapN;
	}

	public static Bitmap getAndClearBitmapMap()
	{
		Bitmap aux = bitmapMap;
		// Dropping the static reference leaves the caller as the only holder of the bitmap.
		bitmapMap = null;
		return aux;
	}

	public static void setGeneralData(GeneralData generalDataN)
	{
		generalData = generalDataN;

		if (generalData == null)
			saveFile(NONE);
		else
			saveFile(generalData.generalName);
	}

	public static GeneralData getGeneralData()
	{
		return generalData;
	}

	public static int getLevel()
	{
		return level;
	}

	public static void setLevel(int level)
	{
		MySession.level = level;
	}

	public static LevelData getLevelData()
	{
		return levelData;
	}

	public static void setLevelData(LevelData level)
	{
		MySession.levelData = level;
	}

	public static boolean getAndChangeResuming()
	{

		boolean ret = resuming;
		resuming = false;
		return ret;
	}

	public static void setResuming(boolean resuming)
	{
		MySession.resuming = resuming;
	}

	public static Rect getMapRect()
	{
		return mapRect;
	}

	public static void setMapRect(Rect mapRect)
	{
		MySession.mapRect = mapRect;
	}

}
