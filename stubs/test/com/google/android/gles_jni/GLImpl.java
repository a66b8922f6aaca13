package com.google.android.gles_jni;

/**
 * Test-only stand-in for android-all's GLImpl (250 native methods and a native static
 * initializer). EGL10's constants (EGL_NO_CONTEXT = new EGLContextImpl(0)) construct one, on the
 * plain class path where Robolectric cannot stub natives; nothing here ever calls it.
 */
public class GLImpl {}
