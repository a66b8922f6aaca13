package com.selrarix.towerfull.testsupport;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * GLSurfaceView without a GL thread: setRenderer keeps the renderer, and while the view is resumed
 * frames run on the main Looper every 16 ms (onSurfaceCreated once, onSurfaceChanged whenever the
 * size changes, then onDrawFrame), so ShadowLooper.idleFor(...) plays frames. queueEvent runs at
 * once: the main thread is the GL thread.
 */
@Implements(GLSurfaceView.class)
public class ShadowGdxGLSurfaceView extends ShadowSurfaceView {
  /** The GL10 handed to the renderer: glGetString answers, everything else does nothing. */
  static final GL10 GL =
      (GL10)
          Proxy.newProxyInstance(
              GL10.class.getClassLoader(),
              new Class<?>[] {GL10.class},
              (proxy, method, args) -> {
                if (method.getName().equals("glGetString")) {
                  return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0 stand-in" : "";
                }
                Class<?> r = method.getReturnType();
                return r == int.class ? (Object) 0 : r == boolean.class ? Boolean.FALSE : null;
              });

  @RealObject private GLSurfaceView view;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable frame = this::frame;
  private GLSurfaceView.Renderer renderer;
  private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
  private boolean resumed, surfaceCreated, scheduled;
  private int width, height;
  private Thread finishingGlThread;
  private volatile boolean stopFinishingGlThread;

  @Implementation
  protected void setRenderer(GLSurfaceView.Renderer renderer) {
    this.renderer = renderer;
  }

  @Implementation
  protected void setRenderMode(int renderMode) {
    this.renderMode = renderMode;
    if (renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY) schedule();
  }

  @Implementation
  protected int getRenderMode() {
    return renderMode;
  }

  @Implementation
  protected void requestRender() {
    schedule();
  }

  @Implementation
  protected void queueEvent(Runnable r) {
    r.run();
    // When the activity is finishing, AndroidApplication.onPause next waits in
    // AndroidGraphics.destroy() for a frame drawn by another thread: play that GL thread
    // until this view's onPause (which comes right after).
    if (((Activity) view.getContext()).isFinishing() && finishingGlThread == null) {
      finishingGlThread =
          new Thread(
              () -> {
                while (!stopFinishingGlThread) {
                  renderer.onDrawFrame(GL);
                  try {
                    Thread.sleep(1);
                  } catch (InterruptedException e) {
                    return;
                  }
                }
              });
      finishingGlThread.start();
    }
  }

  @Implementation
  protected void onResume() {
    resumed = true;
    schedule();
  }

  @Implementation
  protected void onPause() {
    resumed = false;
    handler.removeCallbacks(frame);
    scheduled = false;
    if (finishingGlThread != null) {
      stopFinishingGlThread = true;
      try {
        finishingGlThread.join();
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
  }

  private void schedule() {
    if (scheduled || !resumed || renderer == null) return;
    scheduled = true;
    handler.postDelayed(frame, 16);
  }

  private void frame() {
    scheduled = false;
    if (!resumed) return;
    if (!surfaceCreated) {
      surfaceCreated = true;
      renderer.onSurfaceCreated(GL, null);
    }
    int w = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    int h = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    if (w != width || h != height) {
      width = w;
      height = h;
      renderer.onSurfaceChanged(GL, w, h);
    }
    renderer.onDrawFrame(GL);
    if (renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY) schedule();
  }
}
