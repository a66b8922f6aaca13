/*
 * Checks a cold start from the splash screen to the main menu. The session is cleared, and the
 * splash goes through a home-and-back lifecycle round trip while it loads. The test then polls in
 * real time until the splash's quit flag shows that the sounds are loaded. It reads the next
 * started activity, builds the main menu from that intent and checks which of its buttons are
 * enabled.
 */
package com.selrarix.towerfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import resourceManagement.MySounds;
import telas.MainMenuActivity;

/** The app starts: splash, volumes and sounds, then the main menu with its six buttons. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void splashLoadsSoundsAndOpensTheMainMenu() throws Exception {
    // Clearing the static session leaves no general loaded, so Resume and Load are expected to be
    // disabled at the end.
    org.robolectric.util.ReflectionHelpers.setStaticField(tower.main.MySession.class, "generalData", null); // a new process
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity splash = c.get();
    // The thread has to be taken before the lifecycle round trip, because only this first thread
    // is checked to stop within two seconds.
    Thread first = (Thread) GameHarness.field(splash, "th");
    c.pause().stop().restart().start().resume(); // home, then back before the menu opens
    first.join(2000);
    assertFalse("the first polling thread stops", first.isAlive());
    // Loading runs off the main looper, so the test waits on the wall clock: up to 20 seconds,
    // checking every 10 ms.
    long end = System.currentTimeMillis() + 20000;
    while (!splash.quit && System.currentTimeMillis() < end) Thread.sleep(10);
    assertTrue("sounds loaded", splash.quit);
    assertNotNull(MySounds.MUSIC_MAIN);
    assertFalse("no demo package: nothing imported", brateLin.file.ExternalFile.exists("generalpaths"));

    // Runs the main-looper tasks that fall due in the next six seconds of Robolectric's paused
    // clock. The loop below then keeps asking for a started activity for up to 20 real seconds.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    Intent next = null;
    end = System.currentTimeMillis() + 20000;
    while (next == null && System.currentTimeMillis() < end) {
      next = shadowOf(splash).getNextStartedActivity();
      Thread.sleep(10);
    }
    assertNotNull("the splash opens the main menu", next);
    assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());

    // Building the menu from the captured intent gives it whatever extras the splash put there.
    MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
    List<ImageButton> buttons = Screens.find(menu, ImageButton.class);
    assertEquals(6, buttons.size());
    // Of the six buttons, index 0 is Resume and index 2 is Load.
    assertFalse("Resume disabled without a general", buttons.get(0).isEnabled());
    assertTrue(buttons.get(1).isEnabled());
    assertFalse("Load disabled without a general", buttons.get(2).isEnabled());
  }
}
