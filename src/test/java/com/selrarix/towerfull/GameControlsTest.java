/*
 * Robolectric tests that play a level of TowerActivity through GameHarness and check gold, mana,
 * tiles, routes and panels. open() creates a general named after the running test, sets its gold
 * and mana, opens a level and stores the activity in a and its MainControl in mc. Every helper
 * reads from those two fields, so each test has to call open or play before anything else. Private
 * fields are read by reflection. Touches are sent in pixels with y pointing down, so game-space
 * points pass through down() first. GameHarness.frames advances game time by the given
 * milliseconds.
 */
package com.selrarix.towerfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.braviVik.MainControl;
import com.braviVik.MoveableButton;
import com.braviVik.PanelInterface;
import com.braviVik.TowerButton;
import com.selvador.Drawable;
import com.selvador.General;
import com.selvador.GeneralData;
import com.selvador.Level;
import com.selvador.SimpleShape;
import com.selvador.Spells;
import com.selvador.creatures.Creature;
import com.selvador.skills.SkillData;
import com.selvador.towers.TOWER_TYPE;
import com.selvador.towers.Tower;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import resourceManagement.SizeControler;
import telas.TowerActivity;

/** The player's controls on the game screen: loading, pause, speed, build, tower menu, spells, zoom, menu. */
@RunWith(RobolectricTestRunner.class)
public class GameControlsTest {
  /**
   * The method name becomes the general's name, which is why the welcome text below contains it.
   */
  @Rule public TestName test = new TestName();
  /**
   * Both fields are set by open(); they stay null until a test calls it.
   */
  private TowerActivity a;
  private MainControl mc;

  @Test
  public void loadingShowsTheStageThenWaitsForPlay() {
    // Only opens the level at its loading dialog; unlike play(), it presses neither Start nor
    // Pause.
    open(1, 0, 0);
    Object tl = GameHarness.field(a, "tl");
    assertEquals("Stage 1 - The Pass", text(GameHarness.field(tl, "mtvTitle")));
    assertEquals("Welcome " + test.getMethodName() + ". Creatures walk from the portal on the left to the gate on the right."
        + " Stop them.", text(GameHarness.field(tl, "mtv")));
    // With the bar hidden and loading false, the dialog is showing its Start button rather than
    // progress.
    assertEquals(View.GONE, ((ProgressBar) GameHarness.field(tl, "myProgressBar")).getVisibility());
    assertFalse((Boolean) GameHarness.field(a, "loading"));
    List<Button> start = Screens.find((View) GameHarness.field(tl, "rl2"), Button.class);
    assertEquals(1, start.size());
    start.get(0).performClick();
    assertFalse(((android.app.Dialog) tl).isShowing());

    // After Start the level is still held by its opening pause, so 3000 ms of frames spawn no
    // creature. The single pause-button tap releases it, and one creature has spawned 1500 ms
    // later.
    GameHarness.frames(3000);
    assertTrue(paused());
    assertEquals(Level.LEVEL_STATUS.PAUSED, GameHarness.field(mc, "levelStatus"));
    assertTrue(level().getCreatures(Level.CREATURES_MOVEMENT.ALL).isEmpty());
    GameHarness.tapOn(button("pauseButton"));
    assertFalse(paused());
    GameHarness.frames(1500);
    assertEquals(Level.LEVEL_STATUS.GOING, GameHarness.field(mc, "levelStatus"));
    assertEquals(1, level().getCreatures(Level.CREATURES_MOVEMENT.ALL).size());
    assertFalse(a.isFinishing());
  }

  @Test
  public void pausedWhileLoadingTheLoadingEndsAfterResume() {
    // The activity is paused and resumed while the level is still loading. Closing the loading
    // progress afterwards must still clear the loading flag.
    GameHarness.startApp();
    GameHarness.newGeneral(test.getMethodName(), General.GENERAL_TYPE.ICE_1);
    tower.main.MySession.setLevel(1);
    ActivityController<TowerActivity> c = Robolectric.buildActivity(TowerActivity.class).setup();
    c.pause().resume();
    GameHarness.frames(500);
    c.get().closeLoadingProgress();
    assertFalse((Boolean) GameHarness.field(c.get(), "loading"));
  }

  @Test
  public void pauseButtonPausesAndPlayButtonSpeedsUp() {
    play(2, 0, 0);
    GameHarness.frames(1500);
    Creature c = level().getCreatures(Level.CREATURES_MOVEMENT.ALL).get(0);
    GameHarness.tapOn(button("pauseButton"));
    assertTrue(paused());
    // The creature's x must not move during 1000 ms of paused frames, and must change once play
    // resumes.
    float x = c.x;
    GameHarness.frames(1000);
    assertEquals(x, c.x, 0.001f);
    GameHarness.tapOn(button("pauseButton"));
    assertFalse(paused());
    GameHarness.frames(500);
    assertTrue(c.x != x);
    // Each pass measures how many seconds of game clock pass in 1000 ms of frames. There is no tap
    // before pass 0 and one play tap before each later pass, so the speed cycles 1x, 2x, 3x, then
    // back to 1x. The 3x case gets a looser tolerance of 0.15.
    float[] speeds = new float[4];
    for (int i = 0; i < 4; i++) {
      if (i > 0) GameHarness.tapOn(button("playButton"));
      long t = Level.getNanoTime();
      GameHarness.frames(1000);
      speeds[i] = (Level.getNanoTime() - t) / 1e9f;
    }
    assertEquals(1, speeds[0], 0.1f);
    assertEquals(2, speeds[1], 0.1f);
    assertEquals(3, speeds[2], 0.15f);
    assertEquals(1, speeds[3], 0.1f);
    assertFalse(a.isFinishing());
  }

  @Test
  public void towersAndWallsAreBuiltByDraggingTheirButtons() {
    // The asserts imply that level 2 adds 300 gold: 100 + 300 - 100 for the first fire tower
    // leaves 300. The next fire tower then costs 110.
    play(2, 100, 0);
    General g = general();
    TowerButton[] b = panel().buttons;
    build(b[0], 2, 10);
    assertEquals(300, g.gold, 0);
    assertEquals(110, g.getFirstTowerValue(TOWER_TYPE.FIRE_TOWER0), 0);
    assertEquals(TOWER_TYPE.FIRE_TOWER0, tile(2, 10).tower.towerType);
    // The ground route has to bend round the new tower at (2, 10) and still join the entrance to
    // the exit.
    assertConnected(route(), 2, 10);
    // The wall costs 25, and its price stays 25 after being built.
    build(b[3], 1, 6);
    assertEquals(275, g.gold, 0);
    assertEquals(25, g.getFirstTowerValue(TOWER_TYPE.WALL), 0);
    assertEquals(TOWER_TYPE.WALL, tile(1, 6).tower.towerType);
    // Both builds are refused: gold, both tiles and the fire price are unchanged, and (2, 6) stays
    // on the route.
    build(b[0], 2, 6);
    build(b[2], 3, 6);
    assertEquals(275, g.gold, 0);
    assertNull(tile(2, 6).tower);
    assertFalse(tile(2, 6).occupied);
    assertNull(tile(3, 6).tower);
    assertEquals(110, g.getFirstTowerValue(TOWER_TYPE.FIRE_TOWER0), 0);
    assertConnected(route(), 2, 10);
    assertTrue(route().caminho.contains(tile(2, 6)));
    // Air and ice towers each cost 100 here: 275 - 100 - 100 = 75. The ice price, and its button
    // label, then rise to 110.
    build(b[1], 4, 11);
    build(b[2], 1, 11);
    assertEquals(75, g.gold, 0);
    assertEquals(TOWER_TYPE.AIR_TOWER0, tile(4, 11).tower.towerType);
    assertEquals(TOWER_TYPE.ICE_TOWER0, tile(1, 11).tower.towerType);
    assertEquals(110, g.getFirstTowerValue(TOWER_TYPE.ICE_TOWER0), 0);
    assertEquals("110", ((com.braviVik.TextLabel) GameHarness.field(b[2], "label")).texts[0]);
    // One frame later, buttons whose price is above 75 fade to 0.25: fire, air and ice at 110
    // each. The wall button, at 25, stays fully opaque.
    GameHarness.frames(100);
    for (int i = 0; i < 3; i++) assertEquals(0.25f, b[i].alpha, 0);
    assertEquals(1f, b[3].alpha, 0);
    // The air tower now costs 110 against 75 gold, so the drop is refused. That leaves 4 towers:
    // fire, wall, air and ice.
    build(b[1], 4, 9);
    assertNull(tile(4, 9).tower);
    assertEquals(75, g.gold, 0);
    assertEquals(4, level().towers.size());
    // addTower is called directly, without a drag, to show that row 0 takes a wall.
    g.addTower(tile(0, 6), TOWER_TYPE.WALL);
    assertEquals("a wall on the bottom row", TOWER_TYPE.WALL, tile(0, 6).tower.towerType);
    // Range 50: the canvas spans 100 units, and the 5-tile cross (50) stays in its middle.
    new resourceManagement.RangeTexture(50, 0, true, false, 99);
    // The constructor above wrote the texture under this relative path. The test reads it back and
    // then deletes the file and its two parent directories so that no files are left behind.
    com.badlogic.gdx.files.FileHandle png = new com.badlogic.gdx.files.FileHandle(new java.io.File("data/ranges/r99.png"));
    int corner = new com.badlogic.gdx.graphics.Pixmap(png).getPixel(0, 0);
    png.delete();
    png.parent().file().delete();
    png.parent().parent().file().delete();
    // libGDX returns getPixel as RGBA8888, so the low byte is alpha: the corner is fully
    // transparent.
    assertEquals(0, corner & 0xff);
    assertFalse(a.isFinishing());
  }

  @Test
  public void towerMenuTrainsUpgradesAndSells() {
    // The asserts imply 300 + 300 = 600 gold. The two fire towers then cost 100 + 110, leaving
    // 390.
    play(2, 300, 0);
    General g = general();
    build(panel().buttons[0], 4, 11);
    build(panel().buttons[0], 4, 9);
    assertEquals(390, g.gold, 0);
    Tower t = (Tower) tile(4, 11).tower;
    MoveableButton[] menu = select(4, 11);
    Object data = GameHarness.field(mc, "panelDadosTorre");
    assertEquals(t, GameHarness.field(data, "tower"));
    assertTrue(((com.selvador.Drawable) data).show);
    assertEquals(t.td.name.text, ((com.braviVik.TextLabel) GameHarness.field(data, "name")).texts[0]);
    // Training costs 150 and the sell price is 50, half of the 100 paid.
    assertEquals("150", label(menu[0]));
    assertEquals("50", label(menu[2]));
    // Training spends 150 (390 → 240), fills the tower's xp to its next level and closes the tower
    // menu.
    GameHarness.tapOn(menu[0]);
    assertEquals(240, g.gold, 0);
    assertEquals(t.td.xpNextLevel, t.xp, 0);
    assertFalse((Boolean) GameHarness.field(GameHarness.field(mc, "panelMenuTorre"), "started"));

    menu = select(4, 11);
    assertTrue((Boolean) GameHarness.field(menu[1], "enabled"));
    GameHarness.tapOn(menu[1]);
    GameHarness.frames(100);
    // The third upgrade option costs 100 (240 → 140). It puts a new FIRE_TOWER1 object on the
    // tile, carries the xp over and sells for 100.
    GameHarness.tapOn(((SimpleShape[]) GameHarness.field(GameHarness.field(mc, "panelUpgrade"), "myButtons"))[2]);
    GameHarness.frames(500);
    assertEquals(140, g.gold, 0);
    Tower up = (Tower) tile(4, 11).tower;
    assertEquals(TOWER_TYPE.FIRE_TOWER1, up.towerType);
    assertTrue(level().towers.contains(up) && !level().towers.contains(t));
    assertEquals(100, up.getSellingPrice());
    assertEquals(t.xp, up.xp, 0);
    // Runs the upgrade button through init, disable, re-init and enable. Once enabled, its attack
    // label must be fully opaque again.
    com.braviVik.UpgradeButton u = ((com.braviVik.UpgradeButton[]) GameHarness.field(GameHarness.field(mc, "panelUpgrade"), "myButtons"))[2];
    u.init(TOWER_TYPE.FIRE_TOWER1, u.x, u.y, 0);
    u.disable();
    u.init(TOWER_TYPE.AIR_TOWER1, u.x, u.y, 0);
    u.enable();
    assertEquals(1f, ((com.braviVik.TextLabel) GameHarness.field(u, "lgAtack")).alpha, 0);
    u.close();

    menu = select(4, 9);
    // The second fire tower sells for half its price of 110, which is 55: 140 + 55 = 195.
    assertEquals("55", label(menu[2]));
    GameHarness.tapOn(menu[2]);
    assertEquals(195, g.gold, 0);
    assertNull(tile(4, 9).tower);
    assertFalse(tile(4, 9).occupied);
    GameHarness.frames(500);
    build(panel().buttons[0], 3, 10);

    // Two play taps set 3x speed. The game then runs up to 600 × 100 ms of frames until the last
    // wave begins.
    GameHarness.tapOn(button("playButton"));
    GameHarness.tapOn(button("playButton"));
    for (int i = 0; i < 600 && !level().isLastWave(); i++) GameHarness.frames(100);
    assertTrue(level().isLastWave());
    float gold = g.gold;
    // Once the last wave has begun, selling does nothing: the gold and the upgraded tower both
    // stay.
    GameHarness.tapOn(select(4, 11)[2]);
    assertEquals(gold, g.gold, 0);
    assertEquals(up, tile(4, 11).tower);
    assertFalse(a.isFinishing());
  }

  @Test
  public void spellsCostManaAndHurtTheCreaturesThere() {
    // The asserts imply that level 2 adds 75 mana: 0 + 300 + 75 = 375.
    play(2, 0, 300);
    General g = general();
    TowerButton[] b = panel().buttons;
    SimpleShape anul = (SimpleShape) GameHarness.field(panel(), "anul");
    Vector2 cancel = ((Vector2) GameHarness.field(anul, "positIni")).cpy().add(anul.w / 2, anul.h / 2);
    // Presses spell button 4 and slides onto the cancel area. It holds there for 500 ms and
    // releases, so no mana is spent and no shot fires.
    GameHarness.touch(MotionEvent.ACTION_DOWN, b[4].x + b[4].w / 2, down(b[4].y + b[4].h / 2));
    GameHarness.touch(MotionEvent.ACTION_MOVE, cancel.x, down(cancel.y));
    GameHarness.frames(500);
    GameHarness.touch(MotionEvent.ACTION_UP, cancel.x, down(cancel.y));
    GameHarness.frames(500);
    assertEquals(375, g.mana, 0);
    assertTrue(shots().isEmpty());
    // The spell from button 5 is dropped on an empty tile. Neither mana nor a shot is taken.
    dragTo(b[5], GameHarness.onScreen(mc, tile(4, 11).center));
    GameHarness.frames(500);
    assertEquals(375, g.mana, 0);
    assertTrue(shots().isEmpty());

    float mana = 375;
    // Buttons 4 to 6 each cast on an unhurt living creature, found by waiting up to 40 × 100 ms.
    // Each cast costs 100 mana, and the creature has lost hp 1500 ms later.
    for (int i = 4; i < 7; i++) {
      Creature c = null;
      for (int k = 0; k < 40 && c == null; k++) {
        GameHarness.frames(100);
        for (Creature x : level().getCreatures(Level.CREATURES_MOVEMENT.ALL)) if (x.isAlive() && x.hp == x.basicHp) c = x;
      }
      assertNotNull(c);
      dragTo(b[i], GameHarness.onScreen(mc, c.getElementCenter()));
      mana -= 100;
      assertEquals(mana, g.mana, 0);
      GameHarness.frames(1500);
      assertTrue(c.hp < c.basicHp);
    }
    GameHarness.frames(100);
    // After three casts only 75 mana is left, below the 100 each spell costs, so all three buttons
    // fade.
    for (int i = 4; i < 7; i++) assertEquals(0.25f, b[i].alpha, 0);
    assertFalse(a.isFinishing());
  }

  /** On a 4:3 screen the spell buttons sit below the map, off its grid. */
  @Test
  @Config(qualifiers = "w640dp-h480dp-land")
  public void spellButtonsSitHalfAGapUpAndAnAirSpellAimsOnlyAtWhatItSelects() {
    play(2, 0, 300);
    TowerButton[] b = panel().buttons;
    // On a 640-wide screen the expected y is 1.5 × 640 / 100 / 2 = 4.8.
    assertEquals(1.5f * 640 / 100 / 2, b[5].y, 0.001f);
    Creature c = null;
    for (int k = 0; k < 40 && c == null; k++) {
      GameHarness.frames(100);
      for (Creature x : level().getCreatures(Level.CREATURES_MOVEMENT.ALL)) if (x.isAlive()) c = x;
    }
    float mana = general().mana;
    dragTo(b[5], GameHarness.onScreen(mc, c.getElementCenter()));
    assertEquals(mana - 100, general().mana, 0);
    GameHarness.frames(500);
    // A plain tap on the spell button, without a drag, casts nothing and leaves the mana alone.
    GameHarness.tapOn(b[5]);
    assertEquals(mana - 100, general().mana, 0);
    assertFalse(a.isFinishing());
  }

  @Test
  public void zoomBarZoomsAndDraggingPansTheMap() {
    // Start is pressed directly and Pause is not tapped, so this test only checks the camera, not
    // game play.
    open(20, 0, 0);
    Screens.find((View) GameHarness.field(GameHarness.field(a, "tl"), "rl2"), Button.class).get(0).performClick();
    OrthographicCamera cam = (OrthographicCamera) GameHarness.field(mc, "movingCamera");
    assertEquals(SizeControler.SIZES.VIEW_MAX_W.size, cam.viewportWidth, 0.001f);
    Object zoom = GameHarness.field(mc, "zoomBar");
    Rectangle knob = (Rectangle) GameHarness.field(zoom, "rectButton");
    SimpleShape bar = (SimpleShape) GameHarness.field(zoom, "bar");
    float y0 = down(knob.y + knob.height / 2);
    // Dragging the knob to the bar's middle sets a zoom level of roughly one half. The viewport
    // width is then interpolated between min × max and max.
    GameHarness.drag(knob.x + knob.width / 2, y0, bar.x + bar.w / 2, y0);
    float half = ((com.braviVik.ZoomBar) zoom).getZoomLevel();
    assertTrue(half > 0.3f && half < 0.7f);
    float min = SizeControler.SIZES.VIEW_MIN_W_PERCENT.size;
    assertEquals(SizeControler.SIZES.VIEW_MAX_W.size * (min + half * (1 - min)), cam.viewportWidth, 0.01f);
    // Dragging past the bar's left end clamps the zoom to 0, which shrinks both viewport axes to
    // min times their maximum.
    GameHarness.drag(knob.x + knob.width / 2, y0, bar.x - 50, y0);
    assertEquals(0, ((com.braviVik.ZoomBar) zoom).getZoomLevel(), 0);
    assertEquals(SizeControler.SIZES.VIEW_MAX_W.size * min, cam.viewportWidth, 0.01f);
    assertEquals(SizeControler.SIZES.VIEW_MAX_H.size * min, cam.viewportHeight, 0.01f);

    float x = cam.position.x, y = cam.position.y;
    // Moving the finger 100 px left moves the camera right by 100 px converted to world units
    // through viewportWidth / screen width. Moving the finger 40 px up lowers the camera by the
    // height equivalent.
    GameHarness.drag(400, 240, 300, 240);
    assertEquals(x + 100 * cam.viewportWidth / Gdx.graphics.getWidth(), cam.position.x, 0.01f);
    assertEquals(y, cam.position.y, 0.01f);
    GameHarness.drag(300, 240, 300, 200);
    assertEquals(y - 40 * cam.viewportHeight / Gdx.graphics.getHeight(), cam.position.y, 0.01f);
    assertFalse(a.isFinishing());

    // The bar and the tower-info panel start in the drawer's two lists. remove() takes each out of
    // its list.
    Object drawer = GameHarness.field(mc, "drawer"), info = GameHarness.field(mc, "panelDadosTorre");
    List<?> cache = (List<?>) GameHarness.field(drawer, "braviVikCache"), batch = (List<?>) GameHarness.field(drawer, "braviVikBatch");
    assertTrue(cache.contains(bar) && batch.contains(info));
    ((Drawable) bar).remove();
    ((Drawable) info).remove();
    assertFalse("removed: no longer drawn", cache.contains(bar) || batch.contains(info));
  }

  @Test
  public void pauseMenuResumesShowsWavesSettingsReplaysAndQuits() throws Exception {
    play(2, 0, 0);
    // The asserts imply that level 2 adds 300 gold, and the wall costs 25: 0 + 300 - 25 = 275.
    build(panel().buttons[3], 1, 6);
    assertEquals(275, general().gold, 0);
    Object menu = GameHarness.field(a, "mmg");
    a.onBackPressed();
    assertTrue(((android.app.Dialog) menu).isShowing());
    assertTrue(paused());
    menuButton(menu, "btResume").performClick();
    assertFalse(((android.app.Dialog) menu).isShowing());
    assertFalse(paused());

    a.onBackPressed();
    // The wave dialog keeps the game paused. Its buttons are counted as 1 + 2 + 2 = 5, and the
    // first one opens the creature data.
    menuButton(menu, "btShowWaves").performClick();
    android.app.Dialog waves = (android.app.Dialog) GameHarness.field(a, "dw");
    assertTrue(waves.isShowing() && paused());
    List<Button> creatures = Screens.find(waves.getWindow().getDecorView(), Button.class);
    assertEquals(1 + 2 + 2, creatures.size());
    creatures.get(0).performClick();
    android.app.Dialog data = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    assertTrue(data instanceof telas.DialogCreatureData && data.isShowing());
    List<String> texts = new ArrayList<>();
    for (TextView t : Screens.find(data.getWindow().getDecorView(), TextView.class)) texts.add(t.getText().toString());
    assertTrue(texts.toString(), texts.contains("Skeleton") && texts.contains("Hp: 70") && texts.contains("Gold: 15"));
    data.dismiss();
    // Back on the wave dialog closes it and releases the pause.
    waves.onBackPressed();
    assertFalse(waves.isShowing());
    assertFalse(paused());

    a.onBackPressed();
    menuButton(menu, "btSettings").performClick();
    android.app.Dialog settings = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    assertTrue(settings instanceof telas.DialogSettings && settings.isShowing() && paused());
    float volume = resourceManagement.MySounds.SOUND_TYPE.SOUNDS.volume;
    // Button 1 is the Sounds plus button: it adds 0.05 to the volume. The new value is saved on
    // line index 1 of the settings file.
    Screens.find(settings.getWindow().getDecorView(), Button.class).get(1).performClick();
    assertEquals(volume + 0.05f, resourceManagement.MySounds.SOUND_TYPE.SOUNDS.volume, 0.0001f);
    List<String> lines = java.nio.file.Files.readAllLines(new java.io.File(a.getFilesDir(), "settings").toPath());
    assertEquals(String.valueOf(volume + 0.05f), lines.get(1));
    settings.dismiss();
    GameHarness.frames(50);
    assertFalse(paused());

    a.onBackPressed();
    // Replay restarts the level: gold returns to 300 and the wall is gone.
    menuButton(menu, "btReplay").performClick();
    GameHarness.frames(200);
    assertEquals(300, general().gold, 0);
    assertNull(tile(1, 6).tower);
    assertFalse(paused());
    assertFalse(a.isFinishing());

    a.onBackPressed();
    menuButton(menu, "btQuit").performClick();
    GameHarness.frames(200);
    assertTrue(a.isFinishing());
  }

  @Test
  public void buildPricesRisePerTypeAndTilesRefuseWhatTheyMust() {
    GameHarness.startApp();
    // This general has construction skill level 4 and is kept by passing false for newGeneral
    // below. With it, walls start at 20 instead of 25.
    GameHarness.newGeneral(test.getMethodName(), General.GENERAL_TYPE.AIR_1).addAbility(SkillData.CONSTRUCTION.indice, 4);
    play(2, 1000, 0, false);
    General g = general();
    Creature walker = null;
    // Looks for a ground creature past column 1 whose centre is more than 6 units from its tile's
    // centre. A wall dropped on that tile must be refused.
    for (int k = 0; k < 40 && walker == null; k++) {
      GameHarness.frames(100);
      for (Creature c : level().getCreatures(Level.CREATURES_MOVEMENT.GROUND))
        if (c.isAlive() && c.getAtual().c > 1 && c.getElementCenter().dst(c.getAtual().center) > 6) walker = c;
    }
    float gold = g.gold;
    Level.Tile under = walker.getAtual();
    build(panel().buttons[3], under.l, under.c);
    assertEquals(gold, g.gold, 0);
    assertNull(under.tower);
    GameHarness.tapOn(button("pauseButton"));

    TOWER_TYPE[] types = {TOWER_TYPE.FIRE_TOWER0, TOWER_TYPE.AIR_TOWER0, TOWER_TYPE.ICE_TOWER0, TOWER_TYPE.WALL};
    float[] first = {100, 100, 100, 20};
    int[][] tiles = {{4, 1}, {4, 2}, {4, 3}, {4, 4}, {4, 5}, {4, 7}, {4, 8}, {4, 9}, {4, 10}, {4, 11}, {1, 8}, {1, 9}};
    // Each type is built three times. Towers rise 10 per build (100, 110, 120 = 330) and walls
    // stay at 20 (60), leaving 1300 - 990 - 60 = 250. The sell price is the int half of the price
    // paid.
    for (int i = 0, n = 0; i < types.length; i++) {
      assertEquals(first[i], g.getFirstTowerValue(types[i]), 0.001f);
      for (int k = 0; k < 3; k++, n++) {
        float price = g.getFirstTowerValue(types[i]);
        gold = g.gold;
        Level.Tile t = tile(tiles[n][0], tiles[n][1]);
        // addTower is called directly here, so the test marks the tile occupied itself.
        t.occupied = true;
        g.addTower(t, types[i]);
        assertEquals(gold - price, g.gold, 0.001f);
        assertEquals(types[i], t.tower.towerType);
        assertEquals((int) price / 2, t.tower.getSellingPrice());
        assertEquals(price + (i < 3 ? 10 : 0), g.getFirstTowerValue(types[i]), 0.001f);
      }
    }
    assertEquals(1300 - 330 * 3 - 60, g.gold, 0.001f);
    Level.Tile slow = tile(1, 3), free = tile(2, 3);
    assertEquals(Level.TERRAIN_TYPE.SLOW, slow.type);
    assertTrue(slow.canBuild() && level().canBuild(1, 3) && free.canBuild());
    assertFalse(tile(3, 6).canBuild() || tile(3, 0).canBuild() || tile(2, 12).canBuild() || tile(4, 1).canBuild());
    free.type = Level.TERRAIN_TYPE.ANTI_CONSTRUCTION;
    assertFalse(free.canBuild() || level().canBuild(2, 3));
    // Occupying (1, 6) makes (2, 6) refuse building and sets its status to CANT_BUILD without
    // occupying it. Freeing (1, 6) and rebuilding the tile data lets (2, 6) build again.
    tile(1, 6).occupied = true;
    assertFalse(level().canBuild(2, 6));
    assertEquals(Level.STATUS_TILE.CANT_BUILD, tile(2, 6).status);
    assertFalse(tile(2, 6).occupied);
    tile(1, 6).occupied = false;
    level().initTiled(true);
    assertTrue(level().canBuild(2, 6));
    assertFalse(a.isFinishing());
  }

  @Test
  public void trainUpgradeAndSellKeepTheGoldRight() {
    // The asserts imply 600 + 300 = 900 gold. Pause is tapped so that direct calls run on a still
    // level.
    play(2, 600, 0);
    GameHarness.tapOn(button("pauseButton"));
    General g = general();
    Level.Tile at = tile(4, 11);
    int[] values = new int[Level.N_ROWS * Level.N_COLUMNS];
    // A snapshot of every tile's value, to check after all the towers are sold.
    for (int i = 0; i < values.length; i++) values[i] = tile(i / Level.N_COLUMNS, i % Level.N_COLUMNS).value;
    g.addTower(at, TOWER_TYPE.FIRE_TOWER0);
    at.occupied = true;
    g.addTower(tile(4, 9), TOWER_TYPE.WALL);
    tile(4, 9).occupied = true;
    Tower t = (Tower) at.tower;
    // At half xp the training cost is 75. Gold ends at 900 - 100 - 25 - 75 = 700.
    t.addXP(t.td.xpNextLevel / 2f);
    assertEquals(75, t.getTrainCost(), 0.001f);
    t.train();
    assertEquals(900 - 125 - 75, g.gold, 0.001f);
    assertFalse(t.needsTrainement());
    g.gold = 99;
    // With 99 gold, upgrade returns null and changes nothing. With 400 it costs 100, and the test
    // has to swap the tower in through replaceTower.
    assertNull(t.upgrade(0));
    assertEquals(99, g.gold, 0);
    assertEquals(t, at.tower);
    g.gold = 400;
    Tower up = (Tower) t.upgrade(0);
    level().replaceTower(t, up);
    assertEquals(300, g.gold, 0.001f);
    assertEquals(t.xp, up.xp, 0);
    assertEquals(250, up.getTrainCost(), 0.001f);
    assertEquals(100, up.getSellingPrice());

    GameHarness.tapOn(button("pauseButton"));
    // 240 gold is below the 250 training cost, so the button is disabled and a tap only closes the
    // menu. With 490, training takes 250 and leaves 240.
    g.gold = 240;
    MoveableButton[] menu = select(4, 11);
    assertFalse((Boolean) GameHarness.field(menu[0], "enabled"));
    assertEquals("250", label(menu[0]));
    GameHarness.tapOn(menu[0]);
    assertEquals(240, g.gold, 0.001f);
    assertFalse((Boolean) GameHarness.field(GameHarness.field(mc, "panelMenuTorre"), "started"));
    g.gold = 490;
    GameHarness.tapOn(select(4, 11)[0]);
    assertEquals(240, g.gold, 0.001f);
    menu = select(4, 11);
    GameHarness.tapOn(menu[1]);
    GameHarness.frames(100);
    SimpleShape[] options = (SimpleShape[]) GameHarness.field(GameHarness.field(mc, "panelUpgrade"), "myButtons");
    assertTrue((Boolean) GameHarness.field(options[0], "enabled") && (Boolean) GameHarness.field(options[1], "enabled"));
    // Option 1 costs 200 (240 → 40) and gives a melt tower that sells for 200.
    GameHarness.tapOn(options[1]);
    assertEquals(40, g.gold, 0.001f);
    Tower melt = (Tower) at.tower;
    assertEquals(TOWER_TYPE.FIRE_MELT_TOWER1, melt.towerType);
    assertEquals(200, melt.getSellingPrice());
    GameHarness.frames(500);

    menu = select(4, 9);
    // A wall menu shows only sell: 12, the int half of 25. Selling both gives 40 + 12 + 200 = 252.
    assertFalse(menu[0].show || menu[1].show);
    assertEquals("12", label(menu[2]));
    GameHarness.tapOn(menu[2]);
    GameHarness.frames(500);
    GameHarness.tapOn(select(4, 11)[2]);
    assertEquals(40 + 12 + 200, g.gold, 0.001f);
    assertTrue(at.tower == null && tile(4, 9).tower == null && !at.occupied && !tile(4, 9).occupied);
    // This addTower overload takes the type's ordinal and two numbers. Selling the tower
    // afterwards must restore every tile value to the snapshot.
    g.addTower(tile(4, 7), TOWER_TYPE.AIR_SWORD_TOWER1.ordinal(), 100, 0);
    GameHarness.tapOn(select(4, 7)[2]);
    GameHarness.frames(500);
    for (int i = 0; i < values.length; i++) assertEquals(values[i], tile(i / Level.N_COLUMNS, i % Level.N_COLUMNS).value);
    g.addTower(tile(1, 1), TOWER_TYPE.FIRE_TOWER0);
    // Index N_COLUMNS + 2 is tile (1, 2). A fire tower at (1, 1) raises its value by 2.
    assertEquals("a tower by the map's corner weighs the tiles round it", values[Level.N_COLUMNS + 2] + 2, tile(1, 2).value);
    assertFalse(a.isFinishing());
  }

  @Test
  public void spellsCostTheirManaAndHitTheirArea() {
    play(5, 0, 300);
    General g = general();
    // With mana set directly, 99.9 fails the ice spell's 100 check and 100 passes. Button 6
    // follows after a frame: 0.25 alpha, then 1.
    g.mana = 99.9f;
    GameHarness.frames(100);
    assertFalse(g.verifyMana(Spells.SPELL_TYPE.ICE_SPELL));
    assertEquals(0.25f, panel().buttons[6].alpha, 0);
    g.mana = 100;
    GameHarness.frames(100);
    assertTrue(g.verifyMana(Spells.SPELL_TYPE.ICE_SPELL));
    assertEquals(1f, panel().buttons[6].alpha, 0);
    g.mana = 375;
    // An air spell with a null target spends no mana and fires nothing.
    g.castSpell(10, 10, null, Spells.SPELL_TYPE.AIR_SPELL);
    assertEquals(375, g.mana, 0);
    assertTrue(shots().isEmpty());

    Spells.SPELL_TYPE[] spells = {Spells.SPELL_TYPE.ICE_SPELL, Spells.SPELL_TYPE.AIR_SPELL, Spells.SPELL_TYPE.FIRE_SPELL};
    // Expected hp loss on an unhurt creature with 180 hp: ice 75 - 15 = 60 (180 → 120), air and
    // fire 180. Creatures more than 25 units from the spell's point keep their full hp, and ice
    // also lowers the target's speed.
    float[] damage = {75 - 15, 180, 180};
    for (int i = 0; i < 3; i++) {
      Creature c = null;
      for (int k = 0; k < 40 && c == null; k++) {
        GameHarness.frames(100);
        for (Creature x : level().getCreatures(Level.CREATURES_MOVEMENT.ALL)) if (x.isAlive() && x.hp == x.basicHp) c = x;
      }
      Vector2 at = c.getElementCenter().cpy();
      List<Creature> far = new ArrayList<>();
      for (Creature x : level().getCreatures(Level.CREATURES_MOVEMENT.ALL)) if (x.getElementCenter().dst(at) > 25) far.add(x);
      g.castSpell(at.x, at.y, c, spells[i]);
      assertEquals(275 - 100 * i, g.mana, 0);
      GameHarness.frames(1200);
      assertEquals(180 - damage[i], c.hp, 0.001f);
      for (Creature x : far) assertEquals(x.basicHp, x.hp, 0);
      if (i == 0) assertTrue((Float) GameHarness.field(c, "speed") < c.creatureType.speed);
    }
    assertFalse(a.isFinishing());
  }

  private void open(int level, float gold, float mana) {
    open(level, gold, mana, true);
  }

  /**
   * Passing false keeps the general already in the session, such as one given a skill beforehand.
   */
  private void open(int level, float gold, float mana, boolean newGeneral) {
    if (newGeneral) {
      GameHarness.startApp();
      GameHarness.newGeneral(test.getMethodName(), General.GENERAL_TYPE.ICE_1);
    }
    GeneralData gd = tower.main.MySession.getGeneralData();
    gd.gold = gold;
    gd.mana = mana;
    // Gold and mana are written to the session data before the level opens, so the level starts
    // from these values.
    a = GameHarness.openLevel(level).get();
    mc = GameHarness.control(a);
  }

  /** Opens the level, presses Start and Play, and closes the advisor's first message. */
  private void play(int level, float gold, float mana) {
    play(level, gold, mana, true);
  }

  private void play(int level, float gold, float mana, boolean newGeneral) {
    // Start leaves the level held by its opening pause, and the pause-button tap releases it. The
    // method then waits up to 40 × 100 ms for the adviser; closing it must leave the game running.
    open(level, gold, mana, newGeneral);
    Screens.find((View) GameHarness.field(GameHarness.field(a, "tl"), "rl2"), Button.class).get(0).performClick();
    GameHarness.tapOn(button("pauseButton"));
    for (int i = 0; i < 40 && !advisorShown(); i++) GameHarness.frames(100);
    assertTrue(advisorShown());
    GameHarness.tapOn((SimpleShape) GameHarness.field(GameHarness.field(mc, "panelAdviser"), "btClose"));
    assertFalse(paused());
    GameHarness.frames(500);
  }

  /** Taps the tower on a tile and returns its menu's buttons once they have slid out. */
  private MoveableButton[] select(int l, int c) {
    Vector2 p = GameHarness.onScreen(mc, tile(l, c).center);
    GameHarness.tap(p.x, down(p.y));
    // 450 ms of frames let the tower menu slide out before its buttons are returned.
    GameHarness.frames(450);
    Object menu = GameHarness.field(mc, "panelMenuTorre");
    assertTrue((Boolean) GameHarness.field(menu, "started"));
    assertEquals(tile(l, c).tower, GameHarness.field(menu, "tower"));
    return (MoveableButton[]) GameHarness.field(menu, "buttons");
  }

  private static String label(SimpleShape button) {
    return ((com.braviVik.TextLabel) GameHarness.field(button, "label")).texts[0];
  }

  private static Button menuButton(Object menu, String name) {
    return (Button) GameHarness.field(menu, name);
  }

  private java.util.Vector<?> shots() {
    return (java.util.Vector<?>) GameHarness.field(level(), "shots");
  }

  private General general() {
    return (General) GameHarness.field(mc, "general");
  }

  private Level.Tile tile(int l, int c) {
    return level().getTile(l, c);
  }

  /** Drags a button onto a tile's centre and lets the interface slide back. */
  private void build(SimpleShape button, int l, int c) {
    dragTo(button, GameHarness.onScreen(mc, tile(l, c).center));
    GameHarness.frames(500);
  }

  private com.main.Caminho route() {
    // Only the first ground route is checked.
    return ((com.main.Caminho[]) GameHarness.field(level(), "caminhosNaoVoadores"))[0];
  }

  /** The route walks tile by tile from the entrance to the exit and avoids tile (l, c). */
  private void assertConnected(com.main.Caminho route, int l, int c) {
    List<Level.Tile> r = route.caminho;
    assertEquals(level().entradas.get(0).tile, r.get(0));
    assertEquals(level().saidas.get(0).tile, r.get(r.size() - 1));
    // Each step changes the row or the column by exactly one, so the route never skips or moves
    // diagonally.
    for (int i = 1; i < r.size(); i++) assertEquals(1, Math.abs(r.get(i).l - r.get(i - 1).l) + Math.abs(r.get(i).c - r.get(i - 1).c));
    assertFalse(r.contains(tile(l, c)));
  }

  private boolean advisorShown() {
    return ((com.selvador.Drawable) GameHarness.field(GameHarness.field(mc, "panelAdviser"), "btClose")).show;
  }

  private boolean paused() {
    return (Boolean) GameHarness.field(mc, "paused");
  }

  private Level level() {
    return (Level) GameHarness.field(mc, "level");
  }

  private PanelInterface panel() {
    return (PanelInterface) GameHarness.field(mc, "panelInterface");
  }

  private SimpleShape button(String name) {
    return (SimpleShape) GameHarness.field(panel(), name);
  }

  /** A point of the static camera (the screen, y up) as the finger's pixel (y down). */
  private static float down(float y) {
    return Gdx.graphics.getHeight() - y;
  }

  /**
   * Starts from the shape's centre, so the press lands on the button.
   */
  private static void dragTo(SimpleShape s, Vector2 to) {
    GameHarness.drag(s.x + s.w / 2, down(s.y + s.h / 2), to.x, down(to.y));
  }

  private static String text(Object textView) {
    return ((TextView) textView).getText().toString();
  }
}
