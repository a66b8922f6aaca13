/*
 * Drives the general's menu and the screens it opens through Robolectric, as a player would. Each
 * test builds a general with Screens' withGeneral or fresh, opens a screen, taps views or dialog
 * buttons, and checks both what is shown and what ends up in the general's files. The private
 * helpers reach a screen from the general's menu by button index, find custom views by simple
 * class name, and press skill dialog buttons by index. Frames only advance when idle or
 * GameHarness.frames moves the clock, so every wait is written out.
 */
package com.selrarix.towerfull;

import static com.selrarix.towerfull.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import brateLin.file.ExternalFile;
import com.selvador.ACHIEVEMENTS;
import com.selvador.FaseGeneral.STATUS_VICTORY;
import com.selvador.General.GENERAL_TYPE;
import com.selvador.GeneralData;
import com.selvador.creatures.Creature;
import com.selvador.towers.TOWER_TYPE;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import telas.*;
import tower.main.AbilityBitmap;
import tower.main.LevelData;
import tower.main.MySession;

/** The general's menu and what it opens: level map, skills, feats; and the help pages. */
@RunWith(RobolectricTestRunner.class)
public class GeneralScreensTest {

  /**
   * Opens the general's menu, clicks its ImageButton at the given index and follows the intent it
   * fires; follow fails the test unless the started screen is of class next. In these tests index
   * 1 leads to the level map, 2 to skills and 3 to feats.
   */
  private static <T extends Activity> T fromGeneralMenu(int button, Class<T> next) {
    TelaMenuGeneral m = open(TelaMenuGeneral.class);
    find(m, ImageButton.class).get(button).performClick();
    return follow(m, next);
  }

  /**
   * Walks the decor tree depth-first and returns the first view whose runtime class has exactly
   * this simple name, so a custom view is found without importing its class; no match fails the
   * test.
   */
  private static View viewNamed(Activity a, String simpleName) {
    for (View v : find(a, View.class)) if (v.getClass().getSimpleName().equals(simpleName)) return v;
    throw new AssertionError("no " + simpleName);
  }

  @Test
  public void levelMapShowsReachedLevelsAndPlayOpensTheSelectedLevel() {
    GeneralData g = withGeneral("Eva", GENERAL_TYPE.AIR_1);
    // Level 1 is set and levels 2 and 3 are added with gold, bronze and no victory, so three
    // levels are reached and each should get a different marker.
    g.setFase(1, STATUS_VICTORY.GOLD, 10);
    g.addFase(2, STATUS_VICTORY.BRONZE, 5);
    g.addFase(3, STATUS_VICTORY.NO_VICTORY, 0);
    g.saveGeneral();
    TelaLoadLevel map = fromGeneralMenu(1, TelaLoadLevel.class);
    View mapView = viewNamed(map, "MyView");
    List<Bitmap> drawn = new ArrayList<>();
    List<Rect> where = new ArrayList<>();
    // A Canvas subclass that records each drawBitmap(Bitmap, Rect, Rect, Paint) call in order
    // instead of drawing, so the test sees which bitmaps the map view draws and where; draws
    // through other overloads are not recorded.
    mapView.draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)) {
      @Override
      public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint p) {
        drawn.add(b);
        where.add(dst);
      }
    });
    // Five bitmaps: the first two are the map and a flag, and indexes 2, 3 and 4 are the markers
    // of levels 1, 2 and 3 in level order.
    assertEquals("map, flag and one marker per reached level", 5, drawn.size());
    assertSame(GameHarness.field(map, "medalGold"), drawn.get(2));
    assertSame(GameHarness.field(map, "medalBronze"), drawn.get(3));
    assertSame(GameHarness.field(map, "skull"), drawn.get(4));
    // where.get(3) is the destination rect of the bronze marker, that is level 2; tapping its
    // centre selects that level.
    Rect lv2 = where.get(3);
    tap(mapView, lv2.centerX(), lv2.centerY());
    // The first Button is Play; the session level must already be 2 before the game screen opens.
    find(map, Button.class).get(0).performClick();
    assertEquals(2, MySession.getLevel());
    TowerActivity game = follow(map, TowerActivity.class);
    Dialog loading = dialog();
    assertTrue(loading instanceof TelaLoading);
    // The loading dialog's text begins with element 0 of the level data loaded for level 2 and
    // general Eva.
    assertTrue(texts(loading).startsWith(LevelData.loadLevelData(2, game, "Eva")[0]));
    // 500 frames let loading finish, after which the game control's level field holds the level
    // with id 2.
    GameHarness.frames(500);
    assertEquals(2, ((com.selvador.Level) GameHarness.field(GameHarness.control(game), "level")).id);
  }

  /**
   * Taps the centre of the slot's area on the skills view, which opens that skill's dialog.
   */
  private static void tapSkill(TelaSkills s, AbilityBitmap slot) {
    tap(viewNamed(s, "MyView"), slot.area.centerX(), slot.area.centerY());
  }

  /**
   * Button i of the latest dialog, with i one of the indexes below.
   */
  private static Button skillButton(int i) {
    return find(dialog(), Button.class).get(i);
  }

  /**
   * Button order in the skill dialog as these tests read it: plus, minus, OK, cancel, then the
   * cancel shown for locked slots.
   */
  private static final int PLUS = 0, LESS = 1, OK = 2, CANCEL = 3, CANCEL_LOCKED = 4;

  private static void press(int button, int times) {
    for (int i = 0; i < times; i++) skillButton(button).performClick();
  }

  /**
   * The level shown in the open dialog, read from its txLevel field by reflection.
   */
  private static String shownLevel() {
    return ((TextView) GameHarness.field(dialog(), "txLevel")).getText().toString();
  }

  @Test
  public void skillPointsSpentAndConfirmedAreWritten() {
    GeneralData g = withGeneral("Fay", GENERAL_TYPE.FIRE_1);
    // Clears DialogDadosSkill's static dialog field before the screen opens, so no dialog from an
    // earlier test is left in it.
    org.robolectric.util.ReflectionHelpers.setStaticField(DialogDadosSkill.class, "dialog", null);
    g.ptsAcumulados = 3;
    TelaSkills s = fromGeneralMenu(2, TelaSkills.class);
    assertTrue(texts(s).contains("Available pts: 3"));
    AbilityBitmap metalurgy = AbilityBitmap.fireSkills[0];
    tapSkill(s, metalurgy);
    assertTrue(texts(dialog()).contains(metalurgy.abilityData.name));
    // Two plus presses and OK commit level 2, leaving 3 - 2 = 1 point.
    press(PLUS, 2);
    press(OK, 1);
    assertFalse(dialog().isShowing());
    assertEquals("2", metalurgy.txLevel.getText().toString());
    assertTrue(texts(s).contains("Available pts: 1"));
    // Button 0 on the skills screen saves: general1 then holds ptsAcumulados=1, and the ability's
    // indice line followed by a CRLF, a tab and level=2.
    find(s, Button.class).get(0).performClick();
    String saved = file("general1");
    assertTrue(saved, saved.contains("ptsAcumulados=1"));
    assertTrue(saved, saved.contains("\tindice=" + metalurgy.abilityData.indice + "\r\n\tlevel=2"));
    // After 700 ms of frames the screen is finishing.
    idle(700);
    assertTrue(s.isFinishing());
  }

  @Test
  public void skillPlusMinusLimitsCancelUndoAndLockedSlots() {
    GeneralData g = withGeneral("Gil", GENERAL_TYPE.FIRE_1);
    org.robolectric.util.ReflectionHelpers.setStaticField(DialogDadosSkill.class, "dialog", null);
    g.ptsAcumulados = 3;
    // Ability 1 starts at level 5, which fire[0] shows, with 3 points free.
    g.addAbility(1, 5);
    // Built through a controller rather than open, so the test can stop and restart the screen
    // later.
    ActivityController<TelaSkills> screen = Robolectric.buildActivity(TelaSkills.class).setup();
    TelaSkills s = screen.get();
    AbilityBitmap[] fire = AbilityBitmap.fireSkills;
    View tree = viewNamed(s, "MyView");
    // A press at (1,1) that is released on a skill counts as a drag and must open no dialog.
    touch(tree, MotionEvent.ACTION_DOWN, 1, 1);
    touch(tree, MotionEvent.ACTION_UP, fire[0].area.centerX(), fire[0].area.centerY());
    assertNull("a drag ending on a skill opens nothing", dialog());
    tapSkill(s, fire[0]);
    // From 5, three plus presses stop at the cap of 6; three minus presses then go back only to 5,
    // because only points added in this dialog can be taken off.
    press(PLUS, 3);
    assertEquals("level 6 at most", "6", shownLevel());
    press(LESS, 3);
    assertEquals("only pending points go", "5", shownLevel());
    // Cancel drops the pending points, so all three stay free.
    press(CANCEL, 1);
    tapSkill(s, fire[2]);
    press(PLUS, 2);
    press(CANCEL, 1);
    assertEquals("Cancel keeps nothing", "0", fire[2].txLevel.getText().toString());
    tapSkill(s, fire[2]);
    // From 0 with 3 points, five plus presses stop at 3; two minus presses leave 1, which OK
    // commits, so 2 points remain.
    press(PLUS, 5);
    assertEquals("no more than the points", "3", shownLevel());
    press(LESS, 2);
    press(OK, 1);
    assertTrue(texts(s).contains("Available pts: 2"));
    tapSkill(s, fire[2]);
    // The two points left raise the same skill from 1 to 3, and 0 points remain.
    press(PLUS, 3);
    assertEquals("the points left can go on the same skill", "3", shownLevel());
    press(OK, 1);
    assertTrue(texts(s).contains("Available pts: 0"));
    screen.pause().stop().restart().start().resume(); // home, then back
    // Button 1 undoes the unsaved spending after the restart: fire[2] shows 0 again and all 3
    // points are free.
    find(s, Button.class).get(1).performClick();
    assertEquals("0", fire[2].txLevel.getText().toString());
    assertTrue(texts(s).contains("Available pts: 3"));

    // fire[3] needs points spent elsewhere first, so its dialog names the requirement, hides plus
    // and shows only the locked cancel.
    tapSkill(s, fire[3]);
    assertTrue(texts(dialog()).contains("Requires " + fire[3].abilityData.nivelPrerrequerido + " points spent on"));
    assertFalse(skillButton(PLUS).isShown());
    assertTrue(skillButton(CANCEL_LOCKED).isShown());
    press(CANCEL_LOCKED, 1);
    // A slot from the ice tree, opened by a fire general, is refused and its dialog has no OK.
    tapSkill(s, AbilityBitmap.iceSkills[7]);
    assertTrue(texts(dialog()).contains("Not allowed"));
    assertFalse(skillButton(OK).isShown());
  }

  @Test
  public void featsListEveryAchievementAndTickTheDoneOnes() {
    GeneralData g = withGeneral("Hal", GENERAL_TYPE.ICE_1);
    // Only achievement 1 is marked done; the general is saved and read back with new GeneralData,
    // so the flag must survive the file.
    g.achievements[1].feito = true;
    g.saveGeneral();
    MySession.setGeneralData(new GeneralData("Hal"));
    TelaAchievements a = fromGeneralMenu(3, TelaAchievements.class);
    ScrollView panel = find(a, ScrollView.class).get(0);
    ViewGroup list = (ViewGroup) panel.getChildAt(0);
    // 100 ms of frames let layout run, so the widths are known.
    idle(100);
    assertTrue("rows end inside the panel", list.getRight() <= panel.getWidth());
    int rows = 0;
    for (int i = 0; i < list.getChildCount(); i++) {
      ViewGroup row = (ViewGroup) list.getChildAt(i);
      // Rows with no children are skipped and not counted.
      if (row.getChildCount() == 0) continue;
      assertTrue(texts(row).startsWith(ACHIEVEMENTS.values()[rows].name + "\nRequirement: "));
      // The done row, index 1, has one more child than the others: 4 against 3.
      assertEquals("row " + rows, rows == 1 ? 4 : 3, row.getChildCount());
      rows++;
    }
    // Every ACHIEVEMENTS value gets exactly one row, in enum order.
    assertEquals(ACHIEVEMENTS.values().length, rows);
  }

  /** The general's files go through ExternalFile; one object written twice, copied, read to the end. */
  @Test
  public void filesKeepTheirBytesAndEndTheirLines() {
    fresh();
    ExternalFile f = new ExternalFile();
    // The first open also passes true. The second open, without it, writes over "old", so the
    // later read must return only the five new bytes.
    f.open("notes", ExternalFile.ACCESS_MODE.WRITE, true);
    f.write("old");
    f.close();
    // A byte above 0x7F and a CRLF are included, so the bytes must come back unchanged and
    // readLine must split at the CRLF.
    byte[] data = {'a', (byte) 0xE9, '\r', '\n', 'b'};
    f.open("notes", ExternalFile.ACCESS_MODE.WRITE);
    f.write(data);
    f.close();
    ExternalFile.renameFile("notes", "copy");
    ExternalFile copy = new ExternalFile("copy", ExternalFile.ACCESS_MODE.READ);
    assertArrayEquals(data, copy.getContent());
    // The first line holds 'a' and the high byte and is not checked; the second is b, and a third
    // read returns null at the end.
    copy.readLine();
    assertEquals("b", copy.readLine());
    assertNull("the end of the file", copy.readLine());
  }

  @Test
  public void helpTopicsAndTowerAndCreatureData() {
    fresh();
    MainMenuActivity m = open(MainMenuActivity.class);
    // Main menu ImageButton 5 opens help, which starts on its first topic.
    find(m, ImageButton.class).get(5).performClick();
    TelaHelp h = follow(m, TelaHelp.class);
    assertTrue(texts(h).startsWith("How to play:"));
    String[] topics = {"How to play:", "Towers:", "Spells:", "Map and Terrain:", "General:", "Creatures:"};
    // Topic buttons 1 to 5 switch the text; 1200 ms let each switch animate before its heading is
    // checked.
    for (int i = 1; i < 6; i++) {
      find(h, ImageButton.class).get(i).performClick();
      idle(1200);
      assertTrue(topics[i], texts(h).startsWith(topics[i]));
    }
    // The loop ends on the creatures topic, whose first Button opens the data of creature type 1.
    Button creature = find(h, Button.class).get(0);
    creature.performClick();
    assertTrue(texts(dialog()).startsWith(Creature.CREATURE_TYPE.values()[1].name));
    touchAway(dialog());

    // Back on the towers topic, the tower trees are ImageViews; ImageButtons are removed from the
    // list because they extend ImageView.
    find(h, ImageButton.class).get(1).performClick();
    idle(1200);
    List<ImageView> trees = find(h, ImageView.class);
    trees.removeIf(v -> v instanceof ImageButton);
    ImageView fireTree = trees.get(0);
    // Row height follows the tree's layout width: with w = 256, side is 256 * 102 / 512 = 51, so
    // row 3 is touched at y = 153 + 25 = 178.
    int w = fireTree.getLayoutParams().width, side = w * 102 / 512;
    // Only rows 0, 3 and 4 are touched, so nulls fill rows 1 and 2.
    TOWER_TYPE[] lavaRow = {TOWER_TYPE.FIRE_TOWER0, null, null, TOWER_TYPE.FIRE_AREA_TOWER1, TOWER_TYPE.FIRE_AREA_TOWER2};
    for (int row : new int[] {0, 3, 4}) {
      // A single ACTION_DOWN opens the tower's data dialog.
      touch(fireTree, MotionEvent.ACTION_DOWN, w / 2, side * row + side / 2);
      Dialog data = dialog();
      assertTrue(data instanceof DialogTowerData);
      assertTrue(texts(data), texts(data).startsWith(lavaRow[row].name.text + "\n"));
      touchAway(data);
    }
  }
}
