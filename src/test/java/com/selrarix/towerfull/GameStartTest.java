package com.selrarix.towerfull;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.selvador.General;
import telas.TowerActivity;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
  @Test
  public void levelOpensAndWaitsPaused() {
    GameHarness.startApp();
    GameHarness.newGeneral("Ana", General.GENERAL_TYPE.FIRE_1);
    TowerActivity a = GameHarness.openLevel(1).get();
    GameHarness.frames(2000);
    assertTrue(!a.isFinishing());
    assertTrue((Boolean) GameHarness.field(GameHarness.control(a), "paused"));
  }
}
