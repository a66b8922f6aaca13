/*
 * Plays the game screen the way the app does, then checks the rules behind it through the game's
 * own live objects. Each test makes a general with a unique name, opens a level through
 * GameHarness, starts play by tapping the pause button, and advances the main looper in frames
 * while reading private fields by reflection. open() and refresh() set the shared fields ctl, act,
 * mc, level and general, and playUntil adds every creature it sees to seen. refresh() must run
 * again whenever the control may hold a new Level and General, as after a replay. Some tests skip
 * the screen and work on General, GeneralData or TOWER_TYPE directly.
 */
package com.selrarix.towerfull;

import static com.selrarix.towerfull.GameHarness.*;
import static org.junit.Assert.*;

import android.view.View;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.braviVik.MainControl;
import com.braviVik.PanelAdvisor;
import com.braviVik.PanelInterface;
import com.braviVik.PanelTutorial;
import com.braviVik.TextLabel;
import com.main.Caminho;
import com.selvador.Drawable;
import com.selvador.FaseGeneral;
import com.selvador.General;
import com.selvador.GeneralData;
import com.selvador.Level;
import com.selvador.SimpleShape;
import com.selvador.Wave;
import com.selvador.XPManager;
import com.selvador.creatures.Creature;
import com.selvador.creatures.Creature.CREATURE_TYPE;
import com.selvador.effects.EffectData;
import com.selvador.effects.EffectInstance;
import com.selvador.shots.FireAreaShot;
import com.selvador.shots.Shot;
import com.selvador.shots.Shots;
import com.selvador.skills.SkillData;
import com.selvador.towers.BasicTower;
import com.selvador.towers.TOWER_TYPE;
import com.selvador.towers.Tower;
import com.selvador.towers.Towers;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import resourceManagement.MyTextureRegions.TEXTURE_REGION_ID;
import telas.TowerActivity;
import tower.main.MySession;

/**
 * A level played as the app plays it (waves, its end, the tutorial and advisor, save and resume, a
 * boss), then the rules those jobs rest on, through the game's own live objects.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLevelTest {
  /**
   * leave() needs the controller to run pause, stop and destroy after the activity finishes.
   */
  private ActivityController<TowerActivity> ctl;
  private TowerActivity act;
  private MainControl mc;
  /**
   * Read from mc by refresh(), so it goes stale once a replay builds a new level.
   */
  private Level level;
  private General general;
  /**
   * A LinkedHashSet keeps creatures in the order they first appeared and drops repeats, because
   * playUntil adds the whole live list on every step. refresh() clears it.
   */
  private final LinkedHashSet<Creature> seen = new LinkedHashSet<>();

  @Test
  public void wavesComeInFileOrderTowersKillAndLeaversCostLives() {
    GeneralData gd = general("Waves");
    // The gold is set on the data before open(), because the General is built from the data when
    // the level opens.
    gd.gold = 450;
    open(4);
    start();
    closeAdvisor();
    // Each entry is {row, column} for toolbar button 2. The next assertion expects every coin to
    // be spent.
    for (int[] t : new int[][] {{5, 5}, {3, 5}, {5, 6}, {3, 6}, {5, 7}, {3, 7}}) build(2, t[0], t[1]);
    assertEquals("500 + 250 for six ice towers", 0, general.gold, 0);
    // Reaching wave 2 means all of wave 1 has spawned and been dealt with.
    playUntil(() -> level.getNumeroWaveAtual() == 2, 60);
    List<CREATURE_TYPE> order = new ArrayList<>();
    for (Creature c : seen) order.add(c.creatureType);
    CREATURE_TYPE u = CREATURE_TYPE.ZOMBIE1, w = CREATURE_TYPE.DRAGON_FLY;
    // The first-seen order matches the wave's file order: two walkers, a flyer, two walkers, a
    // flyer.
    assertEquals(List.of(u, u, w, u, u, w), order);
    for (Creature c : seen) {
      assertEquals(c.creatureType == w, c.flies);
      assertEquals(c.flies, c.caminho.voador);
      // Every walker was killed and every flyer reached the exit.
      assertEquals(c.flies ? Creature.STATUS_CRETURE.GONE : Creature.STATUS_CRETURE.DEAD, c.status);
    }
    assertEquals("two wyverns left", 8, general.life);
    // Four kills at 18 gold each, counted from zero after building.
    assertEquals(4 * 18, general.gold, 0);
    // Four kills at 140 xp each.
    assertEquals(4 * 140, general.xp, 0);
    assertEquals("mana at wave end", 85, general.mana, 0);
    float towersXp = 0;
    for (BasicTower t : level.towers) towersXp += t.getXP();
    assertEquals("each kill's xp shared by the towers that had it in range", 4 * 140, towersXp, 0.1);
    // Waits for the first creature of wave 2.
    playUntil(() -> !alive().isEmpty(), 5);
    assertEquals(CREATURE_TYPE.ARMORED, alive().get(0).creatureType);
    assertFalse(act.isFinishing());
  }

  @Test
  public void winShowsMedalAndUnlocksNextLevelThenReplayLoseAndMain() {
    GeneralData gd = general("End");
    gd.gold = 800;
    // Level 2 is recorded as unlocked but not yet won, so the win can award a medal.
    gd.addFase(2, FaseGeneral.STATUS_VICTORY.NO_VICTORY, 0);
    open(2);
    start();
    winLevel2();
    // The end panel needs time to appear before its fields can be read.
    frames(5000);
    Object end = field(mc, "panelEndGame");
    assertEquals(TEXTURE_REGION_ID.VICTORY_PANEL, ((Drawable) field(end, "victory")).getIdTexture());
    assertEquals(TEXTURE_REGION_ID.GOLD_MEDAL, ((Drawable) field(end, "medal")).getIdTexture());
    int xp = (int) general.xp;
    assertTrue(xp > 0);
    // The total adds a truncated 15% bonus. For example, xp 1000 gives 1000 + 150, shown as
    // "1150".
    assertEquals(String.valueOf(xp + (int) (xp * 0.15f)), ((TextLabel) field(end, "lbTotal")).texts[0]);
    // A GeneralData built from the name is the stored copy, so these checks test what was written
    // rather than the in-memory gd.
    GeneralData file = new GeneralData(gd.generalName);
    assertEquals(FaseGeneral.STATUS_VICTORY.GOLD, file.getStatusVictory(2));
    assertEquals("level 3 unlocked", FaseGeneral.STATUS_VICTORY.NO_VICTORY, file.getStatusVictory(3));
    // The tolerance of 1 covers the float product against the truncated label total.
    assertEquals(xp * 1.15f, file.xp, 1);
    assertFalse(file.hasSavedGame());

    tapOn(field(end, "btReplay"));
    // Replay may replace the level and general, so the cached references are refreshed.
    refresh();
    assertEquals(Level.LEVEL_STATUS.GOING, field(mc, "levelStatus"));
    assertTrue(level.towers.isEmpty());
    // The replay starts with no towers and with gold at the level's starting sum, not what the
    // first run had left.
    assertEquals(1100, general.gold, 0);
    closeAdvisor();
    // With no towers built, creatures get through until no life is left.
    playUntil(() -> field(mc, "levelStatus") == Level.LEVEL_STATUS.LOST, 120);
    assertEquals(0, general.life);
    frames(2000);
    end = field(mc, "panelEndGame");
    assertEquals(TEXTURE_REGION_ID.DEFEAT_PANEL, ((Drawable) field(end, "victory")).getIdTexture());
    assertEquals(TEXTURE_REGION_ID.SKULL, ((Drawable) field(end, "medal")).getIdTexture());
    file = new GeneralData(gd.generalName);
    assertEquals("a loss keeps the medal", FaseGeneral.STATUS_VICTORY.GOLD, file.getStatusVictory(2));
    assertFalse(act.isFinishing());
    // Quit is the end panel's other button; the activity should finish after it.
    tapOn(field(end, "btQuit"));
    frames(100);
    assertTrue("Main leaves the game screen", act.isFinishing());
  }

  @Test
  public void tutorialStepsShowInOrderCloseAndSkipWorkAndAdvisorPausesUntilClosed() {
    general("Tutor").gold = 800;
    open(1);
    start();
    // The expected opening words of each tutorial step, in the order the steps show.
    String[] starts = {"This stage", "To Zoom", "This is a", "Creatures spawn", "Everytime", "To prevent", "The gold",
        "In order", "You can also", "Spells", "At the end", "Note that"};
    for (int step = 0; step < starts.length; step++) {
      // Each tutorial step pauses the game while it shows.
      playUntil(() -> (Boolean) field(mc, "paused"), 150);
      Object tutorial = field(mc, "panelTutorial");
      String text = ((TextLabel) field(tutorial, "lbAdvise")).texts[0];
      assertTrue(step + ": " + text, text.startsWith(starts[step]));
      if (step == 0) {
        // On the first step the test checks that creatures stay still, then builds eight towers
        // with button 0: row 4 at columns 2 to 10 by twos, and row 2 at columns 3, 6 and 9.
        assertHeld();
        for (int c = 2; c <= 10; c += 2) build(0, 4, c);
        for (int c = 3; c <= 9; c += 3) build(0, 2, c);
      }
      // Step 2 places two arrows.
      if (step == 2) assertEquals(2, ((Object[]) field(tutorial, "arrowPositions")).length);
      // Step 10 shows at wave 10.
      if (step == 10) assertEquals(10, level.getNumeroWaveAtual());
      // The close button only shows once the panel has faded in, so the test waits before tapping
      // it.
      frames(300);
      tapOn(field(tutorial, "btClose"));
      // After a close, either play resumes or the next step is already showing, with faseTutorial
      // at step + 2.
      assertTrue("closed " + step, !(Boolean) field(mc, "paused") || (int) field(mc, "faseTutorial") == step + 2);
    }
    frames(5000);
    assertFalse("the tutorial is over", (Boolean) field(mc, "paused"));
    PanelTutorial tutorial = (PanelTutorial) field(mc, "panelTutorial");
    // Hiding right after unhide leaves the close button hidden, which the check after a second
    // confirms.
    tutorial.unhide(new String[] {"Fading in"}, null);
    tutorial.hide();
    frames(1000);
    assertFalse("hidden while fading in", ((Drawable) field(tutorial, "btClose")).show);
    leave();

    // A second run on level 1 with the same general checks that skipping ends the tutorial.
    open(1);
    start();
    playUntil(() -> (Boolean) field(mc, "paused"), 5);
    frames(300);
    tapOn(field(field(mc, "panelTutorial"), "btSkipTutorial"));
    frames(8000);
    assertFalse("skipped: no more steps", (Boolean) field(mc, "paused"));
    // After a skip the tutorial phase stays at 1.
    assertEquals(1, field(mc, "faseTutorial"));
    leave();

    // The third part uses a new general on level 3, where the advisor speaks instead of the
    // tutorial.
    String name = general("Advised").generalName;
    open(3);
    start();
    playUntil(() -> (Boolean) field(mc, "paused"), 5);
    Object advisor = field(mc, "panelAdviser");
    assertEquals("Kalimor", ((TextLabel) field(advisor, "lbAdvisor")).texts[0]);
    // The advice is split over two label lines and ends with the general's name.
    assertArrayEquals(new String[] {"The road winds down", "the hill, " + name + "."}, ((TextLabel) field(advisor, "lbAdvise")).texts);
    frames(3000);
    // No creature spawns while the advisor pauses the game.
    assertTrue("no creature while the message shows", alive().isEmpty());
    closeAdvisor();
    // Once the advisor is closed, a creature appears within 2 seconds.
    playUntil(() -> !alive().isEmpty(), 2);
    ((PanelAdvisor) advisor).unhide(new String[] {"Fading in"}, 1);
    ((PanelAdvisor) advisor).hide();
    frames(1000);
    assertFalse("hidden while fading in", ((Drawable) field(advisor, "btClose")).show);
  }

  @Test
  public void leavingKeepsTheLevelSavedAndResumeReopensItAtTheSavedWave() {
    GeneralData gd = general("Saver");
    open(4);
    start();
    closeAdvisor();
    // A tower on button 0 at row 4, column 6, later asserted to be FIRE_TOWER0.
    build(0, 4, 6);
    // Building recomputes the ground path around the occupied tile.
    assertFalse("the path goes round the tower", path().contains("4,6"));
    playUntil(() -> level.getNumeroWaveAtual() == 2, 60);
    // Snapshot of gold, life, mana, xp and the tower's xp, compared after the resume.
    float[] saved = {general.gold, general.life, general.mana, general.xp, level.towers.get(0).getXP()};
    List<String> savedPath = path();
    leave();
    // Loads the session's general back from storage. assertNotSame proves a new object was read
    // rather than the cached one.
    assertTrue(MySession.loadGeneral());
    GeneralData file = MySession.getGeneralData();
    assertNotSame(gd, file);
    assertEquals(4, file.getNumLevelSaved());

    // With the resuming flag set, opening the level restores the saved wave, towers and general.
    MySession.setResuming(true);
    open(file.getNumLevelSaved());
    assertEquals(2, level.getNumeroWaveAtual());
    assertEquals(1, level.towers.size());
    BasicTower tower = level.towers.get(0);
    assertSame(level.getTile(4, 6), tower.tile);
    assertEquals(TOWER_TYPE.FIRE_TOWER0, tower.towerType);
    assertTrue(tower.tile.occupied);
    // The saved tower is rebuilt with its selling price and costs as before.
    assertEquals(50, tower.getSellingPrice());
    assertEquals(110, general.getFirstTowerValue(TOWER_TYPE.FIRE_TOWER0), 0);
    assertArrayEquals(saved, new float[] {general.gold, general.life, general.mana, general.xp, tower.getXP()}, 0.01f);
    assertEquals(savedPath, path());
    // A resumed level opens paused, so start() is needed again.
    assertTrue((Boolean) field(mc, "paused"));
    start();
    // Play continues at wave 2, whose first creature is the same one the first test sees.
    playUntil(() -> !alive().isEmpty(), 3);
    assertEquals(CREATURE_TYPE.ARMORED, alive().get(0).creatureType);
    assertFalse(act.isFinishing());
  }

  @Test
  public void killingABossMarksItsAchievement() {
    startApp();
    // This general is built by hand with an ice type, a high INSPIRATION level, 20 lives and 1000
    // mana.
    GeneralData gd = newGeneral("Slayer" + System.nanoTime(), General.GENERAL_TYPE.ICE_1);
    gd.addAbility(SkillData.INSPIRATION.indice, 40);
    gd.life = 20;
    gd.mana = 1000;
    // Level 5 is recorded as unlocked but not yet won.
    gd.addFase(5, FaseGeneral.STATUS_VICTORY.NO_VICTORY, 0);
    open(5);
    start();
    closeAdvisor();
    // Level 5 reaches wave 4 with 1150 mana.
    playUntil(() -> level.getNumeroWaveAtual() == 4, 150);
    assertEquals(1150, general.mana, 0);
    // Wave 4 opens with its own advisor message, which must be closed before the boss comes.
    closeAdvisor();
    playUntil(() -> boss() != null, 5);
    Creature boss = boss();
    // Button 5 of the toolbar is used as the spell dragged onto the boss.
    SimpleShape airSpell = ((PanelInterface) field(mc, "panelInterface")).buttons[5];
    // Up to 11 casts, each aimed at the boss's current centre because it moves between casts. The
    // loop stops once it dies.
    for (int i = 0; i < 11 && boss.isAlive(); i++) {
      float[] p = screen(boss.getElementCenter());
      drag(airSpell.x + airSpell.w / 2, Gdx.graphics.getHeight() - airSpell.y - airSpell.h / 2, p[0], p[1]);
      frames(300);
    }
    frames(500);
    assertEquals(Creature.STATUS_CRETURE.DEAD, boss.status);
    assertTrue(gd.achievements[0].feito);
    // The completion notice is found among the drawn labels.
    assertTrue(labels().contains("The Incredible completed"));
    playUntil(() -> field(mc, "levelStatus") == Level.LEVEL_STATUS.WON, 60);
    // The achievement is in the stored copy once the level is won.
    assertTrue("saved with the general", new GeneralData(gd.generalName).achievements[0].feito);
  }

  @Test
  public void firstTotalVictoryShowsTheEndingThenLaterWinsOfferIt() {
    GeneralData gd = general("Emperor");
    gd.gold = 800;
    gd.setFase(1, FaseGeneral.STATUS_VICTORY.GOLD, 0);
    // Every one of the 20 stages already has gold, so winning level 2 completes the total victory.
    for (int f = 2; f <= 20; f++) gd.addFase(f, FaseGeneral.STATUS_VICTORY.GOLD, 0);
    open(2);
    start();
    winLevel2();
    frames(3000);
    // The first total victory shows the ending screen instead of the end panel.
    assertFalse("no end panel the first time", (Boolean) field(field(mc, "panelEndGame"), "started"));
    Object ending = field(mc, "telaFinalTota");
    assertTrue("the game's cached panels are gone", ((Vector<?>) field(field(mc, "drawer"), "braviVikCache")).isEmpty());
    assertEquals("EndGold:", ((TextLabel) field(ending, "tx")).texts[0]);
    GeneralData file = new GeneralData(gd.generalName);
    // The stored copy records that the ending was seen, and gold in every stage earns achievement
    // 8.
    assertTrue(file.viuTotalVictory);
    assertTrue("gold in every stage", file.achievements[8].feito);

    // Back opens the in-game menu, and its replay button restarts the level.
    act.onBackPressed();
    ((View) field(field(act, "mmg"), "btReplay")).performClick();
    frames(100);
    // The replay brings a new level and general, so the cached references are refreshed.
    refresh();
    winLevel2();
    frames(3000);
    Object end = field(mc, "panelEndGame");
    assertTrue((Boolean) field(end, "started"));
    // After the first time, the end panel offers the ending through a button, which builds a new
    // ending panel.
    tapOn(field(end, "btTelaFinal"));
    frames(3000);
    assertNotSame(ending, field(mc, "telaFinalTota"));
    assertEquals("EndGold:", ((TextLabel) field(field(mc, "telaFinalTota"), "tx")).texts[0]);
    assertFalse(act.isFinishing());
  }

  private void winLevel2() {
    // Needs level 2 open and started with enough gold; both callers set 800. Eight button-0 towers
    // go in rows 1 and 3 at columns 3, 5, 8 and 10, then play runs up to 120 s for the win.
    closeAdvisor();
    for (int[] t : new int[][] {{1, 3}, {1, 5}, {1, 8}, {1, 10}, {3, 3}, {3, 5}, {3, 8}, {3, 10}}) build(0, t[0], t[1]);
    playUntil(() -> field(mc, "levelStatus") == Level.LEVEL_STATUS.WON, 120);
  }

  @Test
  public void creaturesUseTheirSkills() {
    general("Skills");
    open(8);
    start();
    closeAdvisor();
    // Level 8 sends both creature types whose skills are tested here.
    playUntil(() -> find(CREATURE_TYPE.SMALL_BEHODER) != null, 10);
    frames(500);
    Creature observer = find(CREATURE_TYPE.SMALL_BEHODER), cobra = find(CREATURE_TYPE.SNAKE);
    // Damages the observer first so that the later hit sets off its teleport.
    observer.changeHP(100, Shot.SOURCE_TYPE.SPELL_AIR, null);
    int at = observer.indiceCaminhoAtual;
    observer.hit(30, Shot.SOURCE_TYPE.FIRE, (Tower) null);
    frames(800);
    // It moved ahead 9 to 11 tiles along its path.
    assertTrue("teleported 9 tiles on", observer.indiceCaminhoAtual >= at + 9 && observer.indiceCaminhoAtual <= at + 11);
    assertTrue("for its mana", observer.mana < 5);
    // The damage drops the snake below half its base hp, and within 100 ms its heal brings it back
    // to full.
    cobra.changeHP(cobra.hp * 0.6f + 20, Shot.SOURCE_TYPE.FIRE, null);
    assertTrue(cobra.hp < cobra.basicHp / 2);
    frames(100);
    assertEquals("healed", cobra.basicHp, cobra.hp, 0);
    assertTrue(cobra.mana < 5);
  }

  @Test
  public void pathFindingGoesRoundTowersAndNoBuildMayCloseThePath() {
    general("Paths");
    open(2);
    // These tiles are the entrance, the exit, and a tile each on the top and bottom rows, so edge
    // neighbours can be checked.
    Level.Tile in = level.getTile(3, 0), out = level.getTile(2, 12), top = level.getTile(5, 6), bottom = level.getTile(0, 6);
    assertArrayEquals("no neighbour beyond the edges", new Object[] {null, null, null, null, null, null},
        new Object[] {in.getLeft(), in.getUpLeft(), out.getRight(), out.getDownRight(), top.getUpLeft(), bottom.getDownRight()});
    assertArrayEquals(new Object[] {level.getTile(3, 1), level.getTile(2, 11), level.getTile(1, 7)},
        new Object[] {in.getRight(), out.getLeft(), bottom.getUpRight()});
    level.updateWalls(bottom);
    level.updateWalls(in);
    // verifyPath on the first ground path fails once the entrance is walled.
    assertFalse("a tower on the entrance closes the path", ((Caminho[]) field(level, "caminhosNaoVoadores"))[0].verifyPath(3, 0, 0));
    assertTrue("a detour exists", level.canBuild(2, 6));
    assertFalse("invalid terrain", level.canBuild(3, 6));
    assertFalse("entrance", level.canBuild(3, 0));
    // Button 3 builds at row 1, column 6, leaving row 2 as the last gap in that column.
    build(3, 1, 6);
    assertFalse("the only gap left", level.canBuild(2, 6));
    assertTrue("off the path", level.canBuild(1, 7));
    start();
    closeAdvisor();
    // Waits until the first creature is at least three tiles along its path.
    playUntil(() -> !alive().isEmpty() && alive().get(0).indiceCaminhoAtual >= 3, 10);
    Creature walker = alive().get(0);
    // Building in the walker's way recomputes both the level's path and the walker's own.
    build(3, 2, 9);
    assertTrue(level.getTile(2, 9).occupied);
    assertWalkable(((Caminho[]) field(level, "caminhosNaoVoadores"))[0].caminho);
    assertWalkable(walker.caminho.caminho);
    // The rerouted walker still reaches the exit.
    playUntil(() -> walker.status == Creature.STATUS_CRETURE.GONE, 30);
  }

  @Test
  public void waveStartsEachCreatureAtItsSecondOnTheGameClock() {
    general("Clock");
    open(9);
    Wave first = level.waves.get(0);
    // The start seconds stay in the wave's file order rather than sorted.
    assertEquals(List.of(1f, 3f, 5f, 7f, 4f, 6f, 8f), seconds(first));
    List<Float> third = seconds(level.waves.get(2));
    // Creatures 5 to 7 of the third wave are spaced by an interval from 1 up to but not including
    // 2 seconds.
    for (int i = 5; i < 8; i++) {
      float gap = third.get(i) - third.get(i - 1);
      assertTrue("interval 1-2: " + gap, gap >= 1 && gap < 2);
    }
    start();
    // Two speed-ups give x3, so one real second is measured as about three game seconds by
    // getVariacao.
    level.plusSpeed();
    level.plusSpeed();
    long t0 = Level.getNanoTime();
    frames(1000);
    assertEquals("speed x3", 3, Level.getVariacao(t0), 0.1);
    long waveStart = (Long) field(first, "initTime");
    // At each game time, every creature due by then must have started. For example, at 3.5 s the
    // creatures due at 1 and 3 s give 2.
    for (float at : new float[] {3.5f, 6.5f, 8.5f}) {
      while (Level.getVariacao(waveStart) < at) frames(16);
      int due = 0, started = 0;
      for (Object d : first.creatures) {
        if ((Float) field(d, "segundoInicial") <= at) due++;
        if (!((Creature) field(d, "creature")).isWaiting()) started++;
      }
      assertEquals("started by " + at + " s", due, started);
    }
  }

  @Test
  public void damageFollowsResistancesAbsorptionAndEffects() {
    general("Harm");
    open(9);
    start();
    playUntil(() -> find(CREATURE_TYPE.FIRE_DOG) != null && find(CREATURE_TYPE.ZOMBIE_ICE) != null, 10);
    Creature dog = find(CREATURE_TYPE.FIRE_DOG), ice = find(CREATURE_TYPE.ZOMBIE_ICE);
    // Effects given directly: lowered resistance on the dog, two slows and a burn on the ice
    // zombie.
    dog.addEffect(EffectData.LOWER_RESISTENCE, 0);
    ice.addEffect(EffectData.SLOW, 0);
    ice.addEffect(EffectData.SLOW_SPELL, 1);
    ice.addEffect(EffectData.DOT, 5);
    float iceHp = ice.hp;
    frames(100);
    // The expected value works out to 20 - 13.6 = 6.4.
    assertEquals("resistance and absorption 20% lower", 100 * 0.2f - 17 * 0.8f, dog.changeHP(100, Shot.SOURCE_TYPE.FIRE, null), 0.01);
    // The expected value works out to 7.3 × 0.7 = 5.11.
    assertEquals("only the strongest slow", 7.3f * 0.7f, (Float) field(ice, "speed"), 0.01);
    // After 1.5 s the lowered resistance has worn off.
    frames(1500);
    assertEquals("fire-proof: at least 1", 1, dog.changeHP(100, Shot.SOURCE_TYPE.FIRE, null), 0);
    // Ice damage of 50 less the dog's absorption of 17 gives 33.
    assertEquals(50 - 17, dog.changeHP(50, Shot.SOURCE_TYPE.ICE, null), 0);
    assertEquals("without absorption", 50, dog.changeHP(50, Shot.SOURCE_TYPE.ICE, null, false), 0);
    assertEquals("fire spell on fire-proof", 1, dog.changeHP(100, Shot.SOURCE_TYPE.SPELL_FIRE, null), 0);
    assertEquals(50 - 17, dog.changeHP(50, Shot.SOURCE_TYPE.SPELL_AIR, null), 0);
    frames(3000);
    assertEquals("slows over", 7.3f, (Float) field(ice, "speed"), 0.01);
    // Four ticks of 6 gives 24.
    assertEquals("a burn tick a second, past absorption", iceHp - 4 * 6, ice.hp, 0);
    float gold = general.gold, xp = general.xp, left = dog.hp;
    // The dog's death pays 37 gold and 330 xp.
    assertEquals("capped at what is left", left, dog.changeHP(1000, Shot.SOURCE_TYPE.ICE, null), 0);
    assertEquals(Creature.STATUS_CRETURE.DEAD, dog.status);
    assertEquals(gold + 37, general.gold, 0);
    assertEquals(xp + 330, general.xp, 0);
    FireAreaShot flame = new FireAreaShot(Shot.SOURCE_TYPE.FIRE, 50, 50, 20, 2, level.getTile(5, 5),
        TEXTURE_REGION_ID.SHOT_AREA_FIRE0, 0.2f, Shots.DIRECTION.RIGHT, null, null);
    // Setting range 0 stops the flame and range 5 starts it again; remove() then discards it.
    flame.setRange(0);
    assertFalse("a flame without sound goes out", flame.is_started());
    flame.setRange(5);
    assertTrue("and lights again", flame.is_started());
    flame.remove();
  }

  @Test
  public void towerSkillsRaiseEveryListedTowerOnceUntilANewGame() {
    // initAll resets the static tower stats, so the base values are read only after it.
    TOWER_TYPE.initAll();
    float colossus1 = TOWER_TYPE.AIR_AREA_TOWER1.dano, colossus2 = TOWER_TYPE.AIR_AREA_TOWER2.dano;
    float blast = TOWER_TYPE.FIRE_TOWER4.areaExplosion;
    // EARTHING at level 2 raises both air area towers by 10%, and FIRE_BLAST at level 2 raises the
    // blast area by 24%.
    new com.selvador.skills.Skill(SkillData.EARTHING, 2).doEffect();
    new com.selvador.skills.Skill(SkillData.FIRE_BLAST, 2).doEffect();
    assertEquals(colossus1 * 1.1f, TOWER_TYPE.AIR_AREA_TOWER1.dano, 0.01f);
    assertEquals(colossus2 * 1.1f, TOWER_TYPE.AIR_AREA_TOWER2.dano, 0.01f);
    assertEquals(blast * 1.24f, TOWER_TYPE.FIRE_TOWER4.areaExplosion, 0.01f);
    TOWER_TYPE.initAll();
    assertEquals("a new game starts from the declared area", blast, TOWER_TYPE.FIRE_TOWER4.areaExplosion, 0);
    EffectInstance[] slow = {new EffectInstance(EffectData.SLOW, 3)};
    // The listed towers' effects are replaced, not added to.
    Towers.chageEffecs(new TOWER_TYPE[] {TOWER_TYPE.ICE_TOWER0}, slow);
    assertEquals("replaced", List.of(slow[0]), TOWER_TYPE.ICE_TOWER0.getEffects());
    // The tower stats are static, so they are reset to keep changes from reaching later tests.
    TOWER_TYPE.initAll();
  }

  @Test
  public void goldManaLifeAndXpAccounting() {
    startApp();
    GeneralData gd = newGeneral("Purse" + System.nanoTime(), General.GENERAL_TYPE.ICE_1);
    gd.gold = 50;
    gd.mana = 10;
    gd.life = 2;
    gd.addAbility(SkillData.METALURGY.indice, 2);
    gd.addAbility(SkillData.INSPIRATION.indice, 2);
    gd.addAbility(SkillData.CHORUS_OF_MAGIC.indice, 5);
    gd.addFase(3, FaseGeneral.STATUS_VICTORY.NO_VICTORY, 0);
    // A General for level 3, built from data holding gold 50, mana 10 and life 2, gets the level's
    // amounts shown below.
    General g = new General(gd, 3);
    assertArrayEquals(new float[] {400, 110, 200, 12}, new float[] {g.gold, g.mana, g.maxMana, g.life}, 0.01f);
    g.atualizaMana();
    assertEquals("chorus: 10 * 1.4 a wave", 124, g.mana, 0.01);
    // Nine more waves would add 126 to reach 250, but mana stops at maxMana 200.
    for (int i = 0; i < 9; i++) g.atualizaMana();
    assertEquals("capped", 200, g.mana, 0);
    // With METALURGY 2, an air tower costs 100 and a wall 25.
    assertEquals(100, g.getFirstTowerValue(TOWER_TYPE.AIR_TOWER0), 0);
    assertEquals(25, g.getFirstTowerValue(TOWER_TYPE.WALL), 0);
    assertEquals(FaseGeneral.STATUS_VICTORY.GOLD, g.getStatusVictory());
    // Six lost lives, from 12 down to 6, never end the level and drop the medal to silver. One
    // more drops it to bronze.
    for (int i = 0; i < 6; i++) assertFalse(g.removeLife());
    assertEquals(FaseGeneral.STATUS_VICTORY.SILVER, g.getStatusVictory());
    g.removeLife();
    assertEquals(FaseGeneral.STATUS_VICTORY.BRONZE, g.getStatusVictory());
    assertEquals(100, g.calculaDamageBoss(CREATURE_TYPE.BOSS1_HULK, 100), 0.01);
    gd.achievements[0].feito = true;
    gd.achievements[1].feito = true;
    // Once achievements 0 and 1 are done, boss damage rises by 10%, while other creatures take the
    // plain damage.
    assertEquals(110, g.calculaDamageBoss(CREATURE_TYPE.BOSS1_HULK, 100), 0.01);
    assertEquals(100, g.calculaDamageBoss(CREATURE_TYPE.SKELETON, 100), 0.01);
    g.life = 12;
    g.xp = 10000;
    // Saving a won level 3 with 10000 xp stores 11500, that is 10000 × 1.15. That is level 1 with
    // 3 points, and level 4 unlocked.
    g.updateDados(3, true);
    assertTrue(g.passouDeNivel);
    GeneralData file = new GeneralData(gd.generalName);
    assertArrayEquals(new float[] {11500, 1, 3}, new float[] {file.xp, file.level, file.ptsAcumulados}, 0.01f);
    assertEquals(FaseGeneral.STATUS_VICTORY.GOLD, file.getStatusVictory(3));
    assertEquals(FaseGeneral.STATUS_VICTORY.NO_VICTORY, file.getStatusVictory(4));
    int[] levels = new int[6];
    // Level thresholds: 10000 gives 1, 15000 gives 2, 26000 gives 3 and 43000 gives 4.
    float[] xps = {9999, 10000, 14999, 15000, 26000, 43000};
    for (int i = 0; i < xps.length; i++) levels[i] = XPManager.getGeneralLevel(xps[i]);
    assertArrayEquals(new int[] {0, 1, 1, 2, 3, 4}, levels);
  }

  @Test
  public void generalFileRoundTrip() {
    startApp();
    GeneralData gd = newGeneral("Scribe" + System.nanoTime(), General.GENERAL_TYPE.AIR_1);
    gd.level = 7;
    gd.xp = 123.5f;
    gd.ptsAcumulados = 4;
    gd.gold = 30;
    gd.mana = 20;
    gd.life = 1;
    gd.viuTotalVictory = true;
    gd.setNumLevelSaved(6);
    gd.addAbility(SkillData.METALURGY.indice, 3);
    gd.addFase(2, FaseGeneral.STATUS_VICTORY.SILVER, 77);
    gd.achievements[4].feito = true;
    gd.saveGeneral();
    GeneralData file = new GeneralData(gd.generalName);
    assertEquals(General.GENERAL_TYPE.AIR_1, file.generalType);
    assertArrayEquals(new float[] {7, 123.5f, 4, 30, 20, 1, 6}, new float[] {file.level, file.xp, file.ptsAcumulados,
        file.gold, file.mana, file.life, file.getNumLevelSaved()}, 0);
    assertTrue(file.viuTotalVictory);
    assertEquals(3, file.getHabilityLevel(SkillData.METALURGY.indice));
    // AIR reads level 1 though only METALURGY was set.
    assertEquals(1, file.getHabilityLevel(SkillData.AIR.indice));
    assertEquals(FaseGeneral.STATUS_VICTORY.SILVER, file.getStatusVictory(2));
    // The last level is the highest stage added, here 2.
    assertEquals(2, file.getLastLevel());
    for (int i = 0; i < gd.achievements.length; i++) assertEquals(i == 4, file.achievements[i].feito);
  }

  /**
   * The start second of each scheduled creature, in the wave's order.
   */
  private List<Float> seconds(Wave w) {
    List<Float> out = new ArrayList<>();
    for (Object d : w.creatures) out.add((Float) field(d, "segundoInicial"));
    return out;
  }

  /**
   * The first live creature of that type, or null if none.
   */
  private Creature find(CREATURE_TYPE type) {
    for (Creature c : alive()) if (c.creatureType == type) return c;
    return null;
  }

  /**
   * The path starts at the first entrance and ends at the first exit. Each step moves to a side
   * neighbour, with row and column change summing to 1, and no step lands on an occupied tile.
   */
  private void assertWalkable(List<Level.Tile> p) {
    assertSame(level.entradas.get(0).tile, p.get(0));
    assertSame(level.saidas.get(0).tile, p.get(p.size() - 1));
    for (int i = 1; i < p.size(); i++) {
      assertEquals(1, Math.abs(p.get(i).l - p.get(i - 1).l) + Math.abs(p.get(i).c - p.get(i - 1).c));
      assertFalse(p.get(i).occupied);
    }
  }

  /**
   * The first ground path as "row,column" strings, so a snapshot can be compared after a resume.
   */
  private List<String> path() {
    List<String> out = new ArrayList<>();
    for (Level.Tile t : ((Caminho[]) field(level, "caminhosNaoVoadores"))[0].caminho) out.add(t.l + "," + t.c);
    return out;
  }

  private Creature boss() {
    for (Creature c : alive()) if (c.creatureType == CREATURE_TYPE.BOSS1_HULK) return c;
    return null;
  }

  /**
   * Joins the text of every TextLabel the drawer holds with '|', so contains() can find a message.
   */
  private String labels() {
    StringBuilder sb = new StringBuilder();
    for (Object d : (Vector<?>) field(field(mc, "drawer"), "drawables"))
      if (d instanceof TextLabel && ((TextLabel) d).texts != null) sb.append(String.join("|", ((TextLabel) d).texts)).append('|');
    return sb.toString();
  }

  /**
   * Positions taken 1 s apart must match, which relies on the live list keeping its order.
   */
  private void assertHeld() {
    frames(600);
    List<Float> xs = new ArrayList<>();
    for (Creature c : alive()) xs.add(c.x);
    frames(1000);
    for (int i = 0; i < xs.size(); i++) assertEquals("held while shown", xs.get(i), alive().get(i).x, 0);
  }

  /**
   * Back opens the menu and Quit finishes the activity. The full lifecycle then runs so the next
   * open() builds a new activity.
   */
  private void leave() {
    act.onBackPressed();
    ((View) field(field(act, "mmg"), "btQuit")).performClick();
    frames(100);
    assertTrue(act.isFinishing());
    ctl.pause().stop().destroy();
  }

  /**
   * The nanoTime suffix makes the name unique, so stored generals from other tests are not picked
   * up.
   */
  private GeneralData general(String name) {
    startApp();
    return newGeneral(name + System.nanoTime(), General.GENERAL_TYPE.FIRE_1);
  }

  private void open(int n) {
    ctl = openLevel(n);
    act = ctl.get();
    mc = control(act);
    refresh();
  }

  private void refresh() {
    level = (Level) field(mc, "level");
    general = (General) field(mc, "general");
    seen.clear();
  }

  /**
   * The level opens paused, and the pause button toggles it.
   */
  private void start() {
    tapOn(field(field(mc, "panelInterface"), "pauseButton"));
  }

  /**
   * The close button is tapped only after 600 ms, once it has shown.
   */
  private void closeAdvisor() {
    playUntil(() -> (Boolean) field(mc, "paused"), 5);
    frames(600);
    tapOn(field(field(mc, "panelAdviser"), "btClose"));
    assertFalse((Boolean) field(mc, "paused"));
    frames(500);
  }

  /**
   * Drags from the middle of the toolbar button to the tile centre. The y axis is flipped because
   * touches count from the top.
   */
  private void build(int button, int l, int c) {
    SimpleShape b = ((PanelInterface) field(mc, "panelInterface")).buttons[button];
    float[] p = screen(level.getTile(l, c).center);
    drag(b.x + b.w / 2, Gdx.graphics.getHeight() - b.y - b.h / 2, p[0], p[1]);
  }

  /**
   * Maps a world point to the static camera, then flips y into top-origin touch pixels.
   */
  private float[] screen(Vector2 world) {
    Vector2 p = onScreen(mc, world);
    return new float[] {p.x, Gdx.graphics.getHeight() - p.y};
  }

  @SuppressWarnings("unchecked")
  private Vector<Creature> alive() {
    return (Vector<Creature>) field(level, "creatures");
  }

  /**
   * Steps 100 ms at a time for up to seconds × 10 steps, records every creature seen, and fails at
   * once if the activity finishes.
   */
  private void playUntil(BooleanSupplier done, int seconds) {
    for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
      frames(100);
      seen.addAll(alive());
      assertFalse("the game exited", act.isFinishing());
    }
    assertTrue("reached in " + seconds + " s", done.getAsBoolean());
  }
}
