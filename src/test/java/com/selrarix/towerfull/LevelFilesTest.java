/*
 * Loads every level from 1 to General.MAX_FASES for one general through the game's own loaders.
 * For each level it first checks the level text data, then opens the game screen, whose control's
 * level must have the same id, at least two waves and creatures in every wave. Each creature is
 * started, and its path must fly exactly when the creature flies. Each game runs 300 frames and is
 * destroyed before the next level opens.
 */
package com.selrarix.towerfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.selvador.General;
import com.main.Caminho;
import com.selvador.Level;
import com.selvador.Wave;
import com.selvador.creatures.Creature;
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
      // Element 0 is the level's name and element 1 its intro, which must contain the general's
      // name.
      String[] data = LevelData.loadLevelData(n, app, "Ana");
      assertFalse("lv" + n + " name", data[0].isEmpty());
      assertTrue("lv" + n + " intro names the general", data[1].contains("Ana"));

      ActivityController<TowerActivity> game = GameHarness.openLevel(n);
      Level level = (Level) GameHarness.field(GameHarness.control(game.get()), "level");
      assertEquals(n, level.id);
      assertTrue("lv" + n + " waves", level.totalWaves.size() >= 2);
      for (Wave wave : level.totalWaves) {
        assertTrue("lv" + n + " creatures", wave.creatures.size() > 0);
        for (Wave.CreatureData cd : wave.creatures) {
          // The creature is read from each wave entry by reflection, and start() is called before
          // its caminho field is read.
          Creature c = (Creature) GameHarness.field(cd, "creature");
          c.start();
          assertEquals("lv" + n + " path of its kind", c.flies, ((Caminho) GameHarness.field(c, "caminho")).voador);
        }
      }
      GameHarness.frames(300);
      assertFalse("lv" + n + " plays", game.get().isFinishing());
      // The screen is torn down before the next level opens, so only one game screen is live at a
      // time.
      game.pause().stop().destroy();
    }
  }
}
