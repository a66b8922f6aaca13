package com.selrarix.towerfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import brateLin.file.ExternalFile;
import com.selvador.General;
import com.selvador.GeneralData;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import tower.main.MySession;

/** Small moves a player makes on the Android screens: open, follow an intent, find views, touch. */
final class Screens {
  private Screens() {}

  /**
   * The app as the splash leaves it, with no session general. Frames run only as the clock moves
   * (the general's menu pulses its Skills glow for ever).
   */
  static void fresh() {
    ShadowChoreographer.setPaused(true);
    GameHarness.startApp();
    MySession.setGeneralData(null);
  }

  /** A fresh app with one general, made the session's general. */
  static GeneralData withGeneral(String name, General.GENERAL_TYPE type) {
    fresh();
    return GameHarness.newGeneral(name, type);
  }

  /** Plays the clock frame by frame (a paused Choreographer draws once per step). */
  static void idle(long ms) {
    for (long t = 0; t < ms; t += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
  }

  static <T extends Activity> T open(Class<T> c) {
    return Robolectric.buildActivity(c).setup().get();
  }

  /** Lets animations end, then opens the screen that {@code from} started. */
  static <T extends Activity> T follow(Activity from, Class<T> expected) {
    idle(1500);
    Intent next = shadowOf(from).getNextStartedActivity();
    assertNotNull(from.getClass().getSimpleName() + " opens a screen", next);
    assertEquals(expected.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(expected, next).setup().get();
  }

  static <V extends View> List<V> find(View root, Class<V> type) {
    List<V> out = new ArrayList<>();
    collect(root, type, out);
    return out;
  }

  static <V extends View> List<V> find(Activity a, Class<V> type) {
    return find(a.getWindow().getDecorView(), type);
  }

  static <V extends View> List<V> find(Dialog d, Class<V> type) {
    return find(d.getWindow().getDecorView(), type);
  }

  private static <V extends View> void collect(View v, Class<V> type, List<V> out) {
    if (type.isInstance(v)) out.add(type.cast(v));
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
  }

  /** Every text shown under root, one per line. */
  static String texts(View root) {
    StringBuilder b = new StringBuilder();
    for (TextView t : find(root, TextView.class)) b.append(t.getText()).append('\n');
    return b.toString();
  }

  static String texts(Activity a) {
    return texts(a.getWindow().getDecorView());
  }

  static String texts(Dialog d) {
    return texts(d.getWindow().getDecorView());
  }

  static Dialog dialog() {
    return ShadowDialog.getLatestDialog();
  }

  static void touch(View v, int action, float x, float y) {
    long t = SystemClock.uptimeMillis();
    MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
    v.dispatchTouchEvent(e);
    e.recycle();
  }

  static void tap(View v, float x, float y) {
    touch(v, MotionEvent.ACTION_DOWN, x, y);
    touch(v, MotionEvent.ACTION_UP, x, y);
  }

  /** A touch on the dialog's own root view, which closes the dialogs that listen for it. */
  static void touchAway(Dialog d) {
    View root = ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
    touch(root, MotionEvent.ACTION_DOWN, 1, 1);
    assertFalse("a touch closes the dialog", d.isShowing());
  }

  static String file(String name) {
    ExternalFile f = new ExternalFile(name, ExternalFile.ACCESS_MODE.READ);
    String s = new String(f.getContent());
    f.close();
    return s;
  }

  static boolean exists(String name) {
    return ExternalFile.exists(name);
  }
}
