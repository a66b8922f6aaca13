package com.selrarix.towerfull.testsupport;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * GLES20 stand-in: hands out ids, says every shader compiles and every program links, and leaves
 * everything else to Robolectric's native stubs (no-ops returning 0/null).
 */
@Implements(GLES20.class)
public class ShadowGdxGLES20 {
  private static int nextId = 1;

  @Implementation protected static int glCreateShader(int type) { return nextId++; }
  @Implementation protected static int glCreateProgram() { return nextId++; }

  @Implementation protected static void glGenTextures(int n, int[] ids, int offset) { gen(n, ids, offset); }
  @Implementation protected static void glGenTextures(int n, IntBuffer ids) { gen(n, ids); }
  @Implementation protected static void glGenBuffers(int n, int[] ids, int offset) { gen(n, ids, offset); }
  @Implementation protected static void glGenBuffers(int n, IntBuffer ids) { gen(n, ids); }
  @Implementation protected static void glGenFramebuffers(int n, int[] ids, int offset) { gen(n, ids, offset); }
  @Implementation protected static void glGenFramebuffers(int n, IntBuffer ids) { gen(n, ids); }
  @Implementation protected static void glGenRenderbuffers(int n, int[] ids, int offset) { gen(n, ids, offset); }
  @Implementation protected static void glGenRenderbuffers(int n, IntBuffer ids) { gen(n, ids); }

  @Implementation
  protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
    // Any other pname, such as GL_SHADER_TYPE or GL_INFO_LOG_LENGTH, reads back 0, unlike real
    // OpenGL ES, which reports the shader's actual state.
    params[offset] = pname == GLES20.GL_COMPILE_STATUS ? 1 : 0;
  }

  @Implementation
  protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
    params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
  }

  @Implementation
  protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
    params[offset] = pname == GLES20.GL_LINK_STATUS ? 1 : 0;
  }

  @Implementation
  protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
    params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
  }

  @Implementation protected static String glGetShaderInfoLog(int shader) { return ""; }
  @Implementation protected static String glGetProgramInfoLog(int program) { return ""; }

  @Implementation
  protected static String glGetString(int name) {
    return name == GLES20.GL_VERSION ? "OpenGL ES 2.0 stand-in" : "";
  }

  @Implementation
  protected static int glCheckFramebufferStatus(int target) {
    // Every framebuffer reads as complete whatever is attached to it, where a real driver checks
    // its attachments.
    return GLES20.GL_FRAMEBUFFER_COMPLETE;
  }

  private static void gen(int n, int[] ids, int offset) {
    for (int i = 0; i < n; i++) ids[offset + i] = nextId++;
  }

  private static void gen(int n, IntBuffer ids) {
    for (int i = 0; i < n; i++) ids.put(ids.position() + i, nextId++);
  }
}
