package com.selrarix.towerfull;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
