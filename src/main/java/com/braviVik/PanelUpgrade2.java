/*
 * Offers a tower's upgrade options as buttons centred on the camera. Two options use slots 0 and
 * 1, stacked vertically. Any other count uses slot 2 alone, centred, for upgrade 0. start() binds
 * the tower and sets each button's enabled look from verifyCostUpgrade, and update() repeats that
 * check every frame. A touch on an enabled, visible button records the chosen option index for
 * getIndiceOpcao().
 */
package com.braviVik;

import com.badlogic.gdx.graphics.Camera;
import com.selvador.towers.BasicTower;
import com.main.INTERFACE_COMMAND;

import resourceManagement.SizeControler;

public class PanelUpgrade2 implements MyInputProcessor{
	
	private int indiceOpcao;
	private int nOpcoes;
	private BasicTower tower;
	
	boolean started= false;

	private UpgradeButton [] myButtons = new UpgradeButton[3];
	
	private float y0,y1,y2;
	
	public PanelUpgrade2(Camera c){
		float h = SizeControler.SIZES.PANEL_UPGRADE_H.size, w=SizeControler.SIZES.PANEL_UPGRADE_W.size;
		
		// y0 centres one button; y1 and y2 centre a stack of two. With viewport height 480 and h =
		// 100: y0 = 190, y1 = 140, y2 = 240.
		y0 = (c.viewportHeight-h)/2;
		y1 = (c.viewportHeight-h*2)/2;
		y2 = y1+h;
		
		myButtons[0]= new UpgradeButton((c.viewportWidth-w)/2,y1,w,h);
		myButtons[0].show= false;
		myButtons[0].enabled = false;
		
		myButtons[1]= new UpgradeButton((c.viewportWidth-w)/2,y2,w,h);
		myButtons[1].show= false;
		myButtons[1].enabled = false;
		
		myButtons[2]= new UpgradeButton((c.viewportWidth-w)/2,y0,w,h);
		myButtons[2].show= false;
		myButtons[2].enabled = false;
	}
	
public void update(){
	if(started){
		if(this.nOpcoes==2 ){
			if(! tower.verifyCostUpgrade(0))
				myButtons[0].disable();
			else
				myButtons[0].enable();
			
			if(! tower.verifyCostUpgrade(1))
				myButtons[1].disable();
			else
				myButtons[1].enable();
				

		}else{
			if(! tower.verifyCostUpgrade(0))
				myButtons[2].disable();
			else
				myButtons[2].enable();
		}
	}
	
}
public boolean isStarted(){
	return started;
}
public BasicTower getTower(){
	return tower;
}

public void start(BasicTower tower){
	this.tower=tower;
	indiceOpcao =-1;
	started = true;
	// Requires a non-null upgrade list with at least one entry, since index 0 is read in both
	// layouts.
	nOpcoes= tower.getUpgrades().length;
	boolean canBuild= tower.verifyCostUpgrade(0);
	
	if(nOpcoes==2){
		myButtons[0].init(tower.getUpgrades()[0],myButtons[0].x, y1,0);
		
		if(!canBuild){
			myButtons[0].enabled = true;
			myButtons[0].disable();
		}else{
			myButtons[0].enabled = false;
			myButtons[0].enable();
		}
		
		canBuild= tower.verifyCostUpgrade(1);
		
		myButtons[1].init(tower.getUpgrades()[1],myButtons[1].x, y2, 1);
		if(!canBuild){
			myButtons[1].enabled = true;
			myButtons[1].disable();
		}else{
			myButtons[1].enabled = false;
			myButtons[1].enable();
		}

		
	}else{
		myButtons[2].init(tower.getUpgrades()[0],myButtons[0].x, y0, 0);
		if(!canBuild){
			myButtons[2].enabled = true;
			myButtons[2].disable();
		}else{
			myButtons[2].enabled = false;
			myButtons[2].enable();
		}
	}
}


private INTERFACE_COMMAND  verificaButao(float x, float y ) {
	// A touch that misses every enabled, visible button returns CLOSE_TELA_UPGRADE.
	INTERFACE_COMMAND comando = INTERFACE_COMMAND.CLOSE_TELA_UPGRADE;
	for(int i =0; i< myButtons.length;i++){
		if(myButtons[i].enabled && myButtons[i].show){
			if(myButtons[i].contains(x, y)){
				comando= myButtons[i].click();
				// Slot 2 holds upgrade 0 in the single-option layout, so it is reported as option
				// 0.
				if(i==2)
					this.indiceOpcao=0;
				else
					this.indiceOpcao=i;
				break;
			}
		}
	}
	return comando;
}

/**
 * -1 until a button is hit after start(), and again after close().
 */
public int getIndiceOpcao(){
	return indiceOpcao;
}

public void close() {
	started = false;
	myButtons[0].close();
	myButtons[1].close();
	myButtons[2].close();
	
	tower = null;
	indiceOpcao=-1;
}

@Override
public INTERFACE_COMMAND touchDown(float x, float y, int pointer) {
	return !isStarted() ? INTERFACE_COMMAND.NO_HIT : verificaButao(x,y);
}

@Override
public INTERFACE_COMMAND touchDragged(float x, float y, int pointer) {
	return null;
}

@Override
public INTERFACE_COMMAND touchUp(float x, float y, int pointer) {
	return null;
}	
}
