package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL;

/**
 * Test-only stand-in for android-all's EGLContext (same API). Robolectric never loads javax.*
 * classes in its sandbox, so the real one comes from the plain class path and its static
 * "new com.google.android.gles_jni.EGLImpl()" hits an unbound native method, out of reach of any
 * shadow. This copy comes first on the test class path; its EGL10 reports one ES 2.0 config
 * (for libGDX's AndroidGraphics.checkGL20) and answers everything else with false/0/null.
 */
public abstract class EGLContext {
  private static final EGL EGL_INSTANCE =
      (EGL)
          Proxy.newProxyInstance(
              EGLContext.class.getClassLoader(),
              new Class<?>[] {EGL10.class},
              (proxy, method, args) -> {
                switch (method.getName()) {
                  case "eglChooseConfig":
                    EGLConfig[] configs = (EGLConfig[]) args[2];
                    if (configs != null && configs.length > 0) configs[0] = new EGLConfig() {};
                    ((int[]) args[4])[0] = 1;
                    return true;
                  case "eglGetError":
                    return EGL10.EGL_SUCCESS;
                  default:
                    Class<?> r = method.getReturnType();
                    return r == boolean.class ? Boolean.FALSE : r == int.class ? (Object) 0 : null;
                }
              });

  public static EGL getEGL() {
    return EGL_INSTANCE;
  }

  public abstract GL getGL();
}
