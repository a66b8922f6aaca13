/*
 * Adapts the application lifecycle to a MainControl: create and resume both build a fresh one and
 * make it the input processor, while pause and dispose both dispose it. The other public methods
 * forward to the current MainControl.
 */
package com.main;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.selvador.GeneralData;
import com.selvador.Wave;
import com.braviVik.MainControl;

import java.util.Vector;

public class Main implements ApplicationListener {
	
	
	private MainControl mainControl;
	boolean dispose = false;
	boolean restart = false;
	MainScreen mainScreen;
	
	private int levelNumber;
	private GeneralData generalData;
	private boolean multtouch;
	/**
	 * These arguments are kept and reused each time init builds a MainControl.
	 */
	public Main(int levelNumber, GeneralData gd, MainScreen mainScreen, boolean multtouch){
		this.mainScreen = mainScreen;
		this.levelNumber = levelNumber;
		this.generalData = gd;
		this.multtouch = multtouch;
	}

	public void quit(){
		Gdx.app.exit();
	}
	
	@Override
	public void create() {
		init();
	}
	@Override
	public void resume() {
		init();		
	}
	private void init(){
	    dispose = false;
		mainControl = new MainControl(levelNumber, generalData, mainScreen, multtouch);
		Gdx.input.setInputProcessor(mainControl);
		if(dispose)
			mainControl.dispose();
	    dispose = false;		
	}
	
	public void setMenu() {
		mainControl.setMenu();
	}
	public Vector<Wave> getTotalWaves(){
		return mainControl.getTotalWaves();
	}
	
	public int getNumeroWaveAtual(){
		return mainControl.getNumeroWaveAtual();
	}
	@Override
	public void dispose() {
		close();
	}
	
	public void disposeAplication(){
    	dispose = true;
    }
	
	public void close() {
		mainControl.dispose();
	}

	@Override
	public void resize(int width, int height) {
	}
	
	/**
	 * Only sets a flag; the restart runs inside the next render call.
	 */
	public void restart(){
		restart = true;
	}
	
	public void unpauseGame(){
		mainControl.unpause(true);
	}
	
	@Override
	public void pause() {
		close();
	}
	/**
	 * Any exception while restarting or drawing saves the game and exits the application.
	 */
	@Override
	public void render() {
		try{
			if(restart){
				mainControl.restart();
				restart = false;
			}
		    mainControl.draw();
		}catch(Exception e){
			mainControl.saveGame();
			Gdx.app.exit();
		}
	}
}
