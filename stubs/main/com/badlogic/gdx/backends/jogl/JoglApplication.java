package com.badlogic.gdx.backends.jogl;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Stand-in for the old libGDX JOGL desktop backend, which no registry serves: the constructor the
 * desktop launcher (com.main.TowerActivity) calls, handed on to libGDX 1.11.0's LWJGL3 backend
 * (a window with the given title and size; GL ES 2.0 is all 1.11.0 has, so useGL20 is moot).
 */
public class JoglApplication extends Lwjgl3Application {

	public JoglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL20) {
		super(listener, config(title, width, height));
	}

	private static Lwjgl3ApplicationConfiguration config(String title, int width, int height) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(title);
		config.setWindowedMode(width, height);
		return config;
	}
}
