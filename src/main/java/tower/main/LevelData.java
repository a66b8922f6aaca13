/*
 * Describes one level marker on the world map: its id, victory status, name, introduction and a
 * square touch area scaled from a 2048-unit reference map to the real map width. The constructor
 * takes the level's reference corner from levelsTouchArea, while loadLevelData reads a level's
 * name and introduction text from its data file.
 */
package tower.main;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import com.selvador.FaseGeneral;

import resourceManagement.InternFiles;

import telas.TelaLoadLevel;

public class LevelData
{
	public int id;

	// in pixels
	public Rect touchArea;
	int wMap;
	public FaseGeneral.STATUS_VICTORY status;
	public String levelName, introduction;

	public LevelData(int id, FaseGeneral.STATUS_VICTORY status, String lvName, String introduction, TelaLoadLevel ac, int sizeRect, int wMap)
	{
		this.id = id;
		this.levelName = lvName;
		this.introduction = introduction;
		// id is one-based, so valid ids run from 1 to 20; copying the Rect keeps the shared table
		// unchanged when its fields are overwritten below.
		touchArea = new Rect(levelsTouchArea[id - 1]);
		Point topLeft = new Point((int) (touchArea.left / (float) SIZE_MAP * wMap), (int) (touchArea.top / (float) SIZE_MAP * wMap)); // convert the top left
																																	// coordinate
		this.wMap = wMap;
		touchArea.left = topLeft.x;
		touchArea.top = topLeft.y;
		// Example: id 2, wMap 1024 and sizeRect 50 give left 660/2048*1024 = 330 and top 106, so
		// the area is (330,106)-(380,156).
		touchArea.right = touchArea.left + sizeRect;
		touchArea.bottom = touchArea.top + sizeRect;
		this.status = status;

	}

	// in relative total map
	public static Rect[] levelsTouchArea = { new Rect(62, 104, 0, 0), // lv1
			new Rect(660, 212, 0, 0), // lv2
			new Rect(870, 228, 0, 0),
			new Rect(1144, 152, 0, 0),
			new Rect(1590, 110, 0, 0),
			new Rect(1184, 540, 0, 0),
			new Rect(930, 554, 0, 0),
			new Rect(552, 378, 0, 0),
			new Rect(304, 512, 0, 0),
			new Rect(432, 882, 0, 0),
			new Rect(650, 1000, 0, 0),
			new Rect(1200, 992, 0, 0),
			new Rect(1514, 700, 0, 0),
			new Rect(1504, 1105, 0, 0),
			new Rect(1400, 1400, 0, 0),
			new Rect(1152, 1646, 0, 0),
			new Rect(880, 1554, 0, 0),
			new Rect(418, 1100, 0, 0),
			new Rect(108, 1075, 0, 0),
			new Rect(92, 1550, 0, 0) // lv20
	};

	private static final int SIZE_MAP = 2048;

	/***
	 * Side of a level's touch area, scaled to the given map width.
	 * 
	 * @param wMap
	 *            width of the map in pixels
	 * @return side of the touch area in pixels
	 */
	public static int getSizeRect(int wMap)
	{
		return (int) (wMap * 100 / (float) SIZE_MAP);
	}

	public static String[] loadLevelData(int idLevel, Context c, String linkPlayerName)
	{
		InternFiles leveldata = new AndroidInternFile("data/levels/lv" + idLevel + "/data", c);
		String[] returnS = { leveldata.readlineValue(), leveldata.readlineValue() };

		// Every occurrence of XXXX in the second line is replaced by the given player name.
		returnS[1] = returnS[1].replace("XXXX", linkPlayerName);

		return returnS;
	}
}
