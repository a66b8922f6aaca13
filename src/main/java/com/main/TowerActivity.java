/*
 * Desktop entry point: loads sound volumes, then opens a 1280x720 window running Main at level 11;
 * its loading-progress callbacks do nothing.
 */
package com.main;

import com.badlogic.gdx.backends.jogl.JoglApplication;
import com.selvador.GeneralData;

import resourceManagement.MySounds;

public class TowerActivity implements MainScreen{
	public static void main(String[] args){
		MySounds.SOUND_TYPE.loadVolumes();
		MySounds.initAll();
		MySounds.setVolumes();
		new JoglApplication(new Main(11,new GeneralData("Jogador"), new TowerActivity(), false),"Tower",1280,720,false);
	}
	@Override
	public void setLoadingProgress(int progress) {
		
	}

	@Override
	public void closeLoadingProgress() {
		
	}
}
