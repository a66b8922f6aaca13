package com.selrarix.towerfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.selvador.General;
import com.selvador.Level;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import telas.TowerActivity;
import tower.main.LevelData;

/** Every level's data, map and waves go through the game's own loaders, as the game screen opens. */
@RunWith(RobolectricTestRunner.class)
public class LevelFilesTest {

  @Test
  public void everyLevelLoadsAndPlays() {
    Application app = GameHarness.startApp();
    GameHarness.newGeneral("Ana", General.GENERAL_TYPE.AIR_1);
    for (int n = 1; n <= General.MAX_FASES; n++) {
      String[] data = LevelData.loadLevelData(n, app, "Ana");
      assertFalse("lv" + n + " name", data[0].isEmpty());
      assertTrue("lv" + n + " intro names the general", data[1].contains("Ana"));

      ActivityController<TowerActivity> game = GameHarness.openLevel(n);
      Level level = (Level) GameHarness.field(GameHarness.control(game.get()), "level");
      assertEquals(n, level.id);
      assertTrue("lv" + n + " waves", level.totalWaves.size() >= 2);
      assertTrue("lv" + n + " creatures", level.totalWaves.get(0).creatures.size() > 0);
      GameHarness.frames(300);
      assertFalse("lv" + n + " plays", game.get().isFinishing());
      game.pause().stop().destroy();
    }
  }
}
