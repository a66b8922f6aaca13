package com.selrarix.towerfull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import brateLin.audio.SoundFile;
import brateLin.file.ExternalFile;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.braviVik.MainControl;
import com.main.MyUtil;
import com.main.Main;
import com.selvador.General;
import com.selvador.GeneralData;
import com.selvador.SimpleShape;
import java.lang.reflect.Field;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import resourceManagement.MySounds;
import telas.TowerActivity;
import tower.main.MySession;

/** Opens the game screen as the app does and plays it: frames, touches, the game's own objects. */
class GameHarness {

  /** What the splash does before any screen: files, assets and sounds. */
  static Application startApp() {
    Application app = RuntimeEnvironment.getApplication();
    ExternalFile.setContext(app);
    SoundFile.setAssetManager(app.getAssets());
    MySounds.SOUND_TYPE.loadVolumes();
    MySounds.initAll(12);
    MySounds.setVolumes();
    return app;
  }

  /** A new general of that type, made the session's general, as the create dialog does. */
  static GeneralData newGeneral(String name, General.GENERAL_TYPE type) {
    GeneralData gd = GeneralData.createGeneralData(name, type);
    MySession.setGeneralData(gd);
    return gd;
  }

  /** Opens the game screen on a level, as TelaLoadLevel's Play does, and plays it until loaded. */
  static ActivityController<TowerActivity> openLevel(int level) {
    MySession.setLevel(level);
    ActivityController<TowerActivity> c = Robolectric.buildActivity(TowerActivity.class).setup();
    frames(500);
    return c;
  }

  static void frames(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  static MainControl control(TowerActivity activity) {
    Main main = (Main) field(activity, "main");
    return (MainControl) field(main, "mainControl");
  }

  static Object field(Object o, String name) {
    for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
      try {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
      } catch (NoSuchFieldException e) {
        // look in the superclass
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      }
    }
    throw new AssertionError("no field " + name);
  }

  /** A finger on the libGDX view at screen pixels (y from the top); the game gets it next frame. */
  static void touch(int action, float x, float y) {
    View view = ((AndroidGraphics) Gdx.graphics).getView();
    long t = SystemClock.uptimeMillis();
    MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
    view.dispatchTouchEvent(e);
    e.recycle();
    frames(50);
  }

  static void tap(float x, float y) {
    touch(MotionEvent.ACTION_DOWN, x, y);
    touch(MotionEvent.ACTION_UP, x, y);
  }

  /** Taps the middle of a game button (a SimpleShape, placed on the static camera, y up). */
  static void tapOn(Object shape) {
    SimpleShape s = (SimpleShape) shape;
    tap(s.x + s.w / 2, Gdx.graphics.getHeight() - s.y - s.h / 2);
  }

  /** Where a map point is on the static camera (the screen, y up). */
  static Vector2 onScreen(MainControl mc, Vector2 world) {
    return MyUtil.cameraToCamera(world, (OrthographicCamera) field(mc, "movingCamera"),
        (OrthographicCamera) field(mc, "staticCamera"));
  }

  static void drag(float x0, float y0, float x1, float y1) {
    touch(MotionEvent.ACTION_DOWN, x0, y0);
    for (int i = 1; i <= 5; i++) touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5);
    touch(MotionEvent.ACTION_UP, x1, y1);
  }
}
