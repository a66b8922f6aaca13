/*
 * Walks the menu screens with Robolectric as a player would, checking both what each screen shows
 * and what it writes to the files read through ExternalFile. generalpaths lists each general's
 * name and file names, generalN holds one general, and tempParam names the session's general or
 * none. Tests start from a fresh app, create generals either directly or through the create
 * dialog, then tap views and follow the started intent to the next screen. The helpers wrap the
 * main menu's buttons by index, the name dialog, the clickable rows of the load screen and the
 * delete-and-confirm steps.
 */
package com.selrarix.towerfull;

import static com.selrarix.towerfull.Screens.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import brateLin.file.ExternalFile;
import com.selvador.General.GENERAL_TYPE;
import com.selvador.GeneralData;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import resourceManagement.MyTextureRegions.IMAGE_ID;
import telas.*;
import tower.main.MyBitmapManager;
import tower.main.MySession;

/** Main menu, create, intro, load, delete, resume and credits, as a player moves through them. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

  /**
   * Main menu buttons by index, as these tests use them: 0 resume, 1 new game, 2 load and 4
   * credits.
   */
  private static ImageButton menuButton(MainMenuActivity m, int i) {
    return find(m, ImageButton.class).get(i);
  }

  private static <T extends android.app.Activity> T fromMenu(int button, Class<T> next) {
    MainMenuActivity m = open(MainMenuActivity.class);
    menuButton(m, button).performClick();
    return follow(m, next);
  }

  /** Taps the class row, types the name and presses Enter, as a player does. */
  private static Dialog nameDialog(TelaCreateGeneral c, GENERAL_TYPE type, String name) {
    // Class rows are the clickable RelativeLayouts whose id equals the type's ordinal.
    for (RelativeLayout r : find(c, RelativeLayout.class))
      if (r.hasOnClickListeners() && r.getId() == type.ordinal()) r.performClick();
    Dialog d = dialog();
    EditText e = find(d, EditText.class).get(0);
    // Clicking the field first clears its prompt text, before the name is set.
    e.performClick();
    e.setText(name);
    // Enter is what enables the Create button.
    enter(e);
    return d;
  }

  /**
   * Only the key-down event is sent.
   */
  private static void enter(EditText e) {
    e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
  }

  /**
   * Rows without a click listener are layout rather than generals and are dropped, so index i is
   * the i-th general.
   */
  private static List<RelativeLayout> rows(TelaLoadGeneral l) {
    List<RelativeLayout> rows = find(l, RelativeLayout.class);
    rows.removeIf(r -> !r.hasOnClickListeners());
    return rows;
  }

  private static void delete(TelaLoadGeneral l, String name) {
    // Each general's row holds a delete Button; the one whose parent's texts contain the name is
    // pressed, and only buttons that are shown count.
    for (Button b : find(l, Button.class))
      if (b.isShown() && texts((View) b.getParent()).contains("Name: " + name)) b.performClick();
    Dialog confirm = dialog();
    assertTrue(texts(confirm).contains("delete general " + name + "?"));
    // Button 0 of the confirm dialog confirms the delete.
    find(confirm, Button.class).get(0).performClick();
    assertFalse(confirm.isShowing());
  }

  @Test
  public void newGameCreatesAGeneralAndOpensTheIntro() {
    fresh();
    TelaCreateGeneral c = fromMenu(1, TelaCreateGeneral.class);
    // The trailing space in "Ana " does not reach the saved name: the registry, tempParam and the
    // session all hold Ana.
    Dialog d = nameDialog(c, GENERAL_TYPE.FIRE_1, "Ana ");
    find(d, Button.class).get(0).performClick();
    assertFalse(d.isShowing());
    // generalpaths gains the line name:general1:game1, and general1 starts with the type's indice.
    assertTrue(file("generalpaths").contains("\nAna:general1:game1"));
    assertTrue(file("general1").startsWith("tipo=" + GENERAL_TYPE.FIRE_1.indice));
    assertEquals("general=Ana", file("tempParam").trim());
    assertEquals("Ana", MySession.getGeneralData().generalName);
    assertTrue(texts(follow(c, TelaInicialJogo.class)).startsWith("Intro:"));
  }

  @Test
  public void nameFieldFilterEnterAndDuplicateName() {
    fresh();
    // Ana exists already, so the create at the end runs into the duplicate check.
    GeneralData.createGeneralData("Ana", GENERAL_TYPE.ICE_1);
    TelaCreateGeneral c = open(TelaCreateGeneral.class);
    for (RelativeLayout r : find(c, RelativeLayout.class))
      if (r.hasOnClickListeners() && r.getId() == GENERAL_TYPE.AIR_1.ordinal()) r.performClick();
    Dialog d = dialog();
    EditText e = find(d, EditText.class).get(0);
    Button create = find(d, Button.class).get(0);
    // The field starts with a prompt and Create disabled; a click clears the prompt and turns the
    // text black.
    assertEquals("Enter general name", e.getText().toString());
    assertFalse("Create starts disabled", create.isEnabled());
    e.performClick();
    assertEquals("", e.getText().toString());
    assertEquals(Color.BLACK, e.getCurrentTextColor());
    enter(e);
    assertFalse("no name: Create stays disabled", create.isEnabled());
    // The filter rejects the whole text, so a leading digit or a # leaves the field empty.
    e.setText("1Ana");
    assertEquals("the first character must be a letter", "", e.getText().toString());
    e.setText("Ana#");
    assertEquals("", e.getText().toString());
    e.setText("Ana");
    // The appended - is dropped, while the space and digit are kept, giving "Ana 2".
    e.getText().append("-");
    e.getText().append(" 2");
    assertEquals("Ana 2", e.getText().toString());
    e.setText("Ana");
    enter(e);
    assertTrue(create.isEnabled());
    // Creating a second Ana shows a message, starts no screen, adds no general and no general2
    // file, and tempParam still names none.
    create.performClick();
    Dialog message = dialog();
    assertTrue(texts(message).contains("There's already a General with that name"));
    message.dismiss();
    assertNull(org.robolectric.Shadows.shadowOf(c).getNextStartedActivity());
    assertEquals(1, GeneralData.getGenerals().length);
    assertFalse(ExternalFile.exists("general2"));
    assertEquals("general=none", file("tempParam").trim());
  }

  @Test
  public void introStartOpensTheGeneralsMenu() {
    withGeneral("Bo", GENERAL_TYPE.AIR_1);
    TelaInicialJogo intro = open(TelaInicialJogo.class);
    find(intro, Button.class).get(0).performClick();
    // 500 ms are too short for the fade; follow then waits 1500 ms more and finds the general's
    // menu.
    idle(500);
    assertNull("the text fades out first", org.robolectric.Shadows.shadowOf(intro).peekNextStartedActivity());
    assertTrue(texts(follow(intro, TelaMenuGeneral.class)).contains("Name: Bo"));
  }

  @Test
  public void loadGameListsGeneralsAndATapMakesOneCurrent() {
    fresh();
    GeneralData.createGeneralData("Ana", GENERAL_TYPE.FIRE_1);
    GeneralData.createGeneralData("Bo", GENERAL_TYPE.ICE_1);
    TelaLoadGeneral l = fromMenu(2, TelaLoadGeneral.class);
    String shown = texts(l);
    assertTrue(shown, shown.contains("Name: Ana\nClass: " + GENERAL_TYPE.FIRE_1.civ.name + "\nLevel: 0"));
    assertTrue(shown, shown.contains("Name: Bo\nClass: " + GENERAL_TYPE.ICE_1.civ.name + "\nLevel: 0"));
    // Row 1 is Bo, the second general created; the tap makes Bo the session's general, writes him
    // to tempParam and opens the general's menu.
    rows(l).get(1).performClick();
    assertEquals("Bo", MySession.getGeneralData().generalName);
    assertEquals("general=Bo", file("tempParam").trim());
    assertTrue(texts(follow(l, TelaMenuGeneral.class)).contains("Name: Bo"));
  }

  @Test
  public void deleteRemovesTheRegistryLineAndFilesAndClosesWhenNoneIsLeft() {
    withGeneral("Ana", GENERAL_TYPE.FIRE_1);
    GeneralData.createGeneralData("Bo", GENERAL_TYPE.ICE_1);
    // An empty game1 file is written, so the test can see that deleting Ana removes it.
    new ExternalFile("game1", ExternalFile.ACCESS_MODE.WRITE).close();
    TelaLoadGeneral l = open(TelaLoadGeneral.class);
    delete(l, "Ana");
    // The registry keeps its first line as 2 after Ana goes, then a heading, one line per general
    // and fim, all CRLF-ended; Bo keeps general2:game2.
    assertEquals("2\r\ngenerais\r\nBo:general2:game2\r\nfim\r\n", file("generalpaths"));
    assertFalse(ExternalFile.exists("general1"));
    assertFalse(ExternalFile.exists("game1"));
    // Ana was the session general, so both the session and tempParam are cleared.
    assertNull("the current general was deleted", MySession.getGeneralData());
    assertEquals("general=none", file("tempParam").trim());
    assertEquals(1, rows(l).size());
    assertFalse(l.isFinishing());
    delete(l, "Bo");
    assertFalse(ExternalFile.exists("general2"));
    assertTrue("no general left: the screen closes", l.isFinishing());
    assertEquals(0, GeneralData.getGenerals().length);
  }

  @Test
  public void resumeOpensTheLastGeneralsMenu() {
    GeneralData g = withGeneral("Cy", GENERAL_TYPE.FIRE_1);
    g.ptsAcumulados = 3;
    g.saveGeneral();
    // The session general is cleared by reflection, so Resume has to find Cy from the saved files.
    org.robolectric.util.ReflectionHelpers.setStaticField(MySession.class, "generalData", null);
    TelaMenuGeneral menu = fromMenu(0, TelaMenuGeneral.class);
    String shown = texts(menu);
    assertTrue(shown, shown.contains("Name: Cy\nClass: " + GENERAL_TYPE.FIRE_1.civ.name + "\nLevel: 0\n"));
    // XP shows 0 over the XP needed to pass level 0.
    assertTrue(shown, shown.contains("XP: 0 / " + (int) com.selvador.XPManager.getGeneralXpNextLevel(0)));
    assertTrue(shown, shown.contains(GENERAL_TYPE.FIRE_1.bonus));
    // The glow is visible after 700 ms because 3 points are free.
    idle(700);
    assertEquals("Skills glows: points to spend", View.VISIBLE, ((View) GameHarness.field(menu, "ivBrilho")).getVisibility());
  }

  @Test
  public void resumeLoadAndSavedGameButtonsFollowTheFiles() {
    fresh();
    MainMenuActivity m = open(MainMenuActivity.class);
    // With no generals, Resume (0) and Load (2) are both disabled.
    assertFalse(menuButton(m, 0).isEnabled());
    assertFalse(menuButton(m, 2).isEnabled());
    GeneralData g = GeneralData.createGeneralData("Dan", GENERAL_TYPE.ICE_1);
    // The menu is built again, so its setup sees the new general.
    ActivityController<MainMenuActivity> mc = Robolectric.buildActivity(MainMenuActivity.class).setup();
    assertFalse("tempParam names none", menuButton(mc.get(), 0).isEnabled());
    assertTrue(menuButton(mc.get(), 2).isEnabled());
    // Once Dan is the session's general, a newly built menu enables Resume.
    MySession.setGeneralData(g);
    mc = Robolectric.buildActivity(MainMenuActivity.class).setup();
    assertTrue(menuButton(mc.get(), 0).isEnabled());

    ActivityController<TelaMenuGeneral> gc = Robolectric.buildActivity(TelaMenuGeneral.class).setup();
    ImageButton resumeLevel = find(gc.get(), ImageButton.class).get(0);
    assertFalse("no saved game", resumeLevel.isEnabled());
    idle(700);
    assertEquals("no points: no glow", View.INVISIBLE, ((View) GameHarness.field(gc.get(), "ivBrilho")).getVisibility());
    // A saved level enables the general's Resume level button after a pause and resume.
    MySession.getGeneralData().setNumLevelSaved(2);
    gc.pause().resume();
    assertTrue("a saved game enables Resume", resumeLevel.isEnabled());

    // Deleting Dan, the only general, turns Resume and Load off again on the old menu once it
    // resumes.
    delete(open(TelaLoadGeneral.class), "Dan");
    mc.pause().resume();
    assertFalse(menuButton(mc.get(), 0).isEnabled());
    assertFalse(menuButton(mc.get(), 2).isEnabled());
  }

  @Test
  public void creditsShowTheFourHeadings() {
    fresh();
    // Button 4 opens the credits.
    String shown = texts(fromMenu(4, TelaCredtis.class));
    for (String h : new String[] {"Art:", "Design:", "Programming:", "Sound and Music:"}) assertTrue(shown.contains(h));
  }

  /** The screens' cut backgrounds, when the cut is the whole image (a screen of the image's shape). */
  @Test
  public void aCutOfTheWholeImageIsKept() {
    fresh();
    MainMenuActivity m = open(MainMenuActivity.class);
    Bitmap whole = MyBitmapManager.getBitmapFromAsset(IMAGE_ID.BACKGROUND_BUY_GAME, m);
    // The screen size is set to the image's own size, so the cut covers the whole image, both
    // through these metrics and as an explicit width and height; neither result may be recycled.
    DisplayMetrics dm = new DisplayMetrics();
    dm.widthPixels = whole.getWidth();
    dm.heightPixels = whole.getHeight();
    assertFalse(MyBitmapManager.getCutBitmapCentral(IMAGE_ID.BACKGROUND_BUY_GAME, m, dm).getBitmap().isRecycled());
    assertFalse(MyBitmapManager.getCutBitmap(IMAGE_ID.BACKGROUND_BUY_GAME, m, whole.getWidth(), whole.getHeight())
        .getBitmap().isRecycled());
  }
}
