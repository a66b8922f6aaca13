/*
 * Tests of resuming a saved level, of the settings dialog opened from the main menu and from the
 * pause menu, and of Back on each screen. Screens and GameHarness helpers set up generals, open
 * activities, find views and advance time. Settings rows are addressed as button indexes: each row
 * has a less, plus and mute button, and the rows start at 0, 3 and 6. The settings file keeps game
 * music, sounds and music volumes in that order, one per CRLF line. Each step of a progress bar is
 * 0.05 of volume, so a progress of 10 means 0.5.
 */
package com.selrarix.towerfull;

import static com.selrarix.towerfull.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import brateLin.audio.SoundFile;
import brateLin.audio.SoundPoolingFile;
import com.selvador.General.GENERAL_TYPE;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowSoundPool;
import resourceManagement.MySounds;
import resourceManagement.MySounds.SOUND_TYPE;
import telas.*;
import tower.main.LevelData;
import tower.main.MySession;

/** Resuming a saved level, the settings (main menu and pause menu), and Back on every screen. */
@RunWith(RobolectricTestRunner.class)
public class GameEntryAndSettingsTest {

  /** How many pauses hold the level (it opens with one, until the player starts it). */
  private static int pauses(TowerActivity game) {
    // The level opens with one pause and each menu or dialog adds one, so the tests compare
    // against the count read first.
    return (Integer) GameHarness.field(GameHarness.control(game), "pauses");
  }

  private static int levelOf(TowerActivity game) {
    return ((com.selvador.Level) GameHarness.field(GameHarness.control(game), "level")).id;
  }

  private static SoundFile player(MySounds s, int i) {
    return (SoundFile) ((Vector<?>) GameHarness.field(s, "sounds")).get(i);
  }

  /**
   * The volume applied to the first player of a sound, which is the sound's own factor times its
   * category's volume. For example, 0.7 × 0.55 for END_WIN.
   */
  private static float playerVolume(MySounds s) {
    return (Float) GameHarness.field(player(s, 0), "volume");
  }

  private static Dialog mainMenuSettings() {
    MainMenuActivity m = open(MainMenuActivity.class);
    find(m, ImageButton.class).get(3).performClick();
    idle(700);
    assertTrue(dialog() instanceof DialogSettings);
    return dialog();
  }

  private static final int LESS = 0, PLUS = 1, MUTE = 2, SOUNDS = 0, GAME_MUSIC = 3, MUSIC = 6;

  private static void press(Dialog settings, int row, int button, int times) {
    for (int i = 0; i < times; i++) find(settings, Button.class).get(row + button).performClick();
  }

  @Test
  public void resumeOpensTheSavedLevel() {
    withGeneral("Ivo", GENERAL_TYPE.FIRE_1);
    TowerActivity played = GameHarness.openLevel(2).get();
    played.onBackPressed();
    // Button 4 of the pause menu leaves the game. It saves savedGame=2 in the general file and
    // writes the game file.
    find(dialog(), Button.class).get(4).performClick();
    GameHarness.frames(300);
    assertTrue(played.isFinishing());
    assertTrue(file("general1").contains("savedGame=2"));
    assertTrue(exists("game1"));
    TelaMenuGeneral m = open(TelaMenuGeneral.class);
    // The session level is set to 1 before pressing Resume, to show that Resume opens the saved
    // level 2 and not the session's level.
    MySession.setLevel(1);
    ImageButton resume = find(m, ImageButton.class).get(0);
    assertTrue(resume.isEnabled());
    resume.performClick();
    TowerActivity game = follow(m, TowerActivity.class);
    assertTrue(texts(dialog()).startsWith(LevelData.loadLevelData(2, game, "Ivo")[0]));
    GameHarness.frames(500);
    assertEquals(2, levelOf(game));
    assertTrue("the saved game is kept", MySession.getGeneralData().hasSavedGame());
  }

  @Test
  public void settingsFromTheMainMenuWriteAndApplyVolumes() {
    fresh();
    Dialog s = mainMenuSettings();
    String shown = texts(s);
    for (String row : new String[] {"Sound Volume", "Game Music Volume", "Music volume"}) assertTrue(shown.contains(row));
    List<ProgressBar> bars = find(s, ProgressBar.class);
    assertEquals(10, bars.get(0).getProgress());
    press(s, SOUNDS, PLUS, 1);
    assertEquals(11, bars.get(0).getProgress());
    // One Sounds plus step raises the bar from 10 to 11 (0.5 → 0.55) and END_WIN to 0.7 × 0.55.
    // One Music less step lowers music to 0.45.
    assertEquals(0.7f * 0.55f, playerVolume(MySounds.END_WIN), 1e-4);
    press(s, MUSIC, LESS, 1);
    assertEquals(9, bars.get(2).getProgress());
    assertEquals(0.5f * 0.45f, playerVolume(MySounds.MUSIC_MAIN), 1e-4);
    press(s, MUSIC, MUTE, 1);
    assertEquals(0, bars.get(2).getProgress());
    assertEquals(0f, playerVolume(MySounds.MUSIC_MAIN), 0);
    String[] lines = file("settings").split("\r\n");
    assertEquals(0.5f, Float.parseFloat(lines[0]), 1e-4);
    assertEquals(0.55f, Float.parseFloat(lines[1]), 1e-4);
    assertEquals(0f, Float.parseFloat(lines[2]), 0);
    touchAway(s);
  }

  @Test
  public void settingsBarsStopAtTheEndsAndTheFileIsReadBack() {
    fresh();
    Dialog s = mainMenuSettings();
    List<ProgressBar> bars = find(s, ProgressBar.class);
    // Twelve less presses from 10 stop at 0, and 25 plus presses stop at 20. Mute and then two
    // plus steps give 2, that is 0.1.
    press(s, GAME_MUSIC, LESS, 12);
    assertEquals(0, bars.get(1).getProgress());
    press(s, GAME_MUSIC, PLUS, 25);
    assertEquals(20, bars.get(1).getProgress());
    press(s, SOUNDS, MUTE, 1);
    press(s, SOUNDS, PLUS, 2);
    assertEquals(2, bars.get(0).getProgress());
    float game = SOUND_TYPE.GAME_MUSIC.volume, sounds = SOUND_TYPE.SOUNDS.volume;
    // Both volumes are spoiled to -1, so the equality checks pass only if loadVolumes reads the
    // file back.
    SOUND_TYPE.GAME_MUSIC.volume = SOUND_TYPE.SOUNDS.volume = -1;
    SOUND_TYPE.loadVolumes();
    assertEquals(game, SOUND_TYPE.GAME_MUSIC.volume, 0);
    assertEquals(sounds, SOUND_TYPE.SOUNDS.volume, 0);
    assertEquals(0.1f, sounds, 1e-4);
  }

  /** Keeps the streams that SoundPool.stop and setVolume reach; plays as Robolectric's does. */
  @Implements(SoundPool.class)
  public static class RecordingSoundPool extends ShadowSoundPool {
    /**
     * The lists are static, so every stream recorded in this JVM stays in them.
     */
    static final List<Integer> stopped = new ArrayList<>(), changed = new ArrayList<>();

    @Implementation protected void stop(int stream) { stopped.add(stream); }

    @Implementation protected void setVolume(int stream, float left, float right) { changed.add(stream); }
  }

  @Test
  @Config(shadows = RecordingSoundPool.class)
  public void settingsReachThePlayingSoundsAndMuteHolds() {
    fresh();
    MySounds.TORRE_AIR.dispose(); // the shared pool stays for the others
    MySounds.BASIC_FIRE.play();
    // The id of the stream just started, looked for below among the volume changes and stops.
    int stream = (Integer) GameHarness.field(player(MySounds.BASIC_FIRE, 0), "idPlay");
    Dialog s = mainMenuSettings();
    press(s, SOUNDS, PLUS, 1);
    assertTrue("the playing stream takes the new volume", RecordingSoundPool.changed.contains(stream));
    press(s, SOUNDS, MUTE, 1);
    assertTrue("mute stops the playing stream", RecordingSoundPool.stopped.contains(stream));
    // A second, idle player of the same sound must not start while Sounds is muted.
    SoundFile idle = player(MySounds.BASIC_FIRE, 1);
    idle.play();
    assertFalse("every pooled sound stays muted", idle.is_playing());
    SoundFile music = player(MySounds.MUSIC_MAIN, 0);
    // As on a device, a stopped player refuses seekTo and start until prepared again.
    shadowOf((MediaPlayer) GameHarness.field(music, "mp")).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
    // Music is muted and then raised two steps. The menu music has to be prepared again to play,
    // which the emulated player enforces.
    press(s, MUSIC, MUTE, 1);
    press(s, MUSIC, PLUS, 2);
    assertTrue("the menu music plays again, sounds still muted", music.is_playing());
    MySounds.disposeAll();
  }

  @Test
  public void settingsFromThePauseMenuKeepTheGamePausedUntilClosed() {
    withGeneral("Jo", GENERAL_TYPE.AIR_1);
    TowerActivity game = GameHarness.openLevel(1).get();
    // Back opens the pause menu and adds one pause. Its button 3 opens settings in place of the
    // menu, and the pause holds until the dialog is touched away.
    int waiting = pauses(game);
    game.onBackPressed();
    Dialog menu = dialog();
    assertTrue(menu instanceof MenuGame);
    assertEquals(waiting + 1, pauses(game));
    find(menu, Button.class).get(3).performClick();
    assertFalse(menu.isShowing());
    Dialog s = dialog();
    assertTrue(s instanceof DialogSettings);
    press(s, GAME_MUSIC, PLUS, 1);
    // A game-music step changes the battle music to 0.5 × 0.55 and writes 0.55 on the file's first
    // line.
    assertEquals(0.5f * 0.55f, playerVolume(MySounds.MUSIC_BATTLE), 1e-4);
    assertEquals(0.55f, Float.parseFloat(file("settings").split("\r\n")[0]), 1e-4);
    GameHarness.frames(100);
    assertEquals(waiting + 1, pauses(game));
    touchAway(s);
    GameHarness.frames(50);
    assertEquals(waiting, pauses(game));
  }

  @Test
  public void backGoesToThePreviousScreenAndLeavesFromTheMainMenu() throws Exception {
    withGeneral("Kai", GENERAL_TYPE.ICE_1);
    ActivityInfo splash = RuntimeEnvironment.getApplication().getPackageManager()
        .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class), 0);
    assertTrue("the splash keeps no history", (splash.flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
    // These screens finish at once on Back. The next group first plays a slide and finishes only
    // after 700 ms of idling.
    Class<?>[] atOnce = {TelaCreateGeneral.class, TelaInicialJogo.class, TelaLoadGeneral.class, TelaLoadLevel.class,
        TelaAchievements.class, TelaCredtis.class};
    for (Class<?> c : atOnce) {
      Activity a = open(c.asSubclass(Activity.class));
      a.onBackPressed();
      assertTrue(c.getSimpleName(), a.isFinishing());
    }
    Class<?>[] afterSlide = {TelaMenuGeneral.class, TelaHelp.class, TelaSkills.class};
    for (Class<?> c : afterSlide) {
      Activity a = open(c.asSubclass(Activity.class));
      a.onBackPressed();
      assertFalse(c.getSimpleName(), a.isFinishing());
      idle(700);
      assertTrue(c.getSimpleName(), a.isFinishing());
    }
    TowerActivity game = Robolectric.buildActivity(TowerActivity.class).setup().get();
    game.onBackPressed();
    // During loading, Back leaves the loading dialog on top instead of opening the pause menu.
    assertTrue("Back waits for the loading", dialog() instanceof TelaLoading);
    GameHarness.frames(500);
    int waiting = pauses(game);
    game.onBackPressed();
    Dialog menu = dialog();
    assertTrue(menu instanceof MenuGame);
    // Back on the pause menu closes it and drops the pause it added.
    menu.onBackPressed();
    assertFalse(menu.isShowing());
    assertEquals(waiting, pauses(game));
    game.onBackPressed();
    find(menu, Button.class).get(4).performClick();
    GameHarness.frames(300);
    assertTrue("Main leaves the game", game.isFinishing());

    MainMenuActivity m = open(MainMenuActivity.class);
    // Back on the main menu finishes it and frees the sounds.
    m.onBackPressed();
    assertTrue(m.isFinishing());
    assertFalse("sounds freed", MySounds.MUSIC_MAIN.initialized);
  }
}
