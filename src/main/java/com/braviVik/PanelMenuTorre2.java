/*
 * Builds a four-button menu shown over a selected tower: train, upgrade, sell and close. Each
 * MoveableButton is built once in the constructor with its own Vector2, (w/2 - wSize/2, 0), (0,
 * h/2 - hSize/2) and the negatives of the first and second, and all share
 * MainControl.TEMPO_ANIMACAO. start() binds the tower and starts only the buttons that apply to
 * it. update() then moves the buttons and refreshes the upgrade and train states each frame.
 * touchDown() turns a touch into an INTERFACE_COMMAND, and close() stops every button.
 */
package com.braviVik;

import com.badlogic.gdx.math.Vector2;
import com.selvador.Drawable;
import com.selvador.towers.BasicTower;
import com.selvador.towers.TOWER_TYPE;
import com.main.INTERFACE_COMMAND;

import resourceManagement.ImageManager2;
import resourceManagement.MyFont;
import resourceManagement.MyTextureRegions;

public class PanelMenuTorre2 implements MyInputProcessor{
	/**
	 * Set by start() and kept after close(). changeUpgradeState() and trataBtTrain() dereference
	 * it, so neither may run before the first start().
	 */
	BasicTower tower;
	boolean started=false ;
	float  width, height, wSize, hSize;
	
	MoveableButton [] buttons ;
	public PanelMenuTorre2(float w, float h){
		width = w;
		height=h;
		float time = MainControl.TEMPO_ANIMACAO;
		// Both sizes come from the width, so buttons are square; with w = 240, wSize = hSize = 70.
		wSize = 7*w/24;
		hSize = 7*w/24;
		
		buttons = new MoveableButton[4];

		// Label height is a bit under half the button; with hSize = 70 it is about 33.3.
		float hLabel = hSize*1/2.1f;
		buttons[0]= new MoveableButton(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, wSize, hSize, Drawable.Z_PANEL_MUNU_TORRE,  MyTextureRegions.TEXTURE_REGION_ID.BT_TRAIN, new INTERFACE_COMMAND[]{ INTERFACE_COMMAND.TRAIN_TOWER, INTERFACE_COMMAND.TRAIN_TOWER}, new Vector2(w/2 - wSize/2, 0),time);
		buttons[0].initLabel(hLabel, "000",ImageManager2.FONT_TYPE.REGULAR_GOLDEN, Drawable.Z_WORD_PANELS);
		// Centres the label horizontally inside the button; the placeholder "000" fixes the width
		// used here.
		buttons[0].setLabelPosition((wSize- buttons[0].label.getW())/2, hSize/3.2f);
		buttons[0].label.show = false;
		
		buttons[1]= new MoveableButton(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, wSize, hSize, Drawable.Z_PANEL_MUNU_TORRE,  MyTextureRegions.TEXTURE_REGION_ID.BT_UPGRADE_OR_NOT_TOWER, new INTERFACE_COMMAND[]{ INTERFACE_COMMAND.CALL_UPGRADE_TOWER, INTERFACE_COMMAND.NO_COMMAND} , new Vector2(0, h/2 - hSize/2),time);
		
		buttons[2]= new MoveableButton(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, wSize, hSize, Drawable.Z_PANEL_MUNU_TORRE,  MyTextureRegions.TEXTURE_REGION_ID.BT_SELL_TOWER, new INTERFACE_COMMAND[]{INTERFACE_COMMAND.SELL_TOWER}, new Vector2(-w/2 + wSize/2, 0),time);
		buttons[2].initLabel(hLabel, "000",ImageManager2.FONT_TYPE.REGULAR_GOLDEN, Drawable.Z_WORD_PANELS);
		buttons[2].setLabelPosition((wSize- buttons[2].label.getW())/2, hSize/3.2f);
		buttons[2].label.show = false;
		
		
		buttons[3]= new MoveableButton(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, wSize, hSize, Drawable.Z_PANEL_MUNU_TORRE,  MyTextureRegions.TEXTURE_REGION_ID.BT_CLOSE_MENU_TOWER, new INTERFACE_COMMAND[]{INTERFACE_COMMAND.CLOSE_TELA_UPGRADE}, new Vector2(0, -h/2 + hSize/2),time);
	}
	public void start(BasicTower tower, Vector2 center){
		// Turns the tower centre into the bottom-left corner of a button-sized box, so every
		// started button begins from the tower.
		Vector2 p =new Vector2( center.x - wSize/2,center.y -hSize/2); 
		started = true;
		this.tower = tower;
		buttons[2].start(p,String.valueOf(tower.getSellingPrice()) );
		
		buttons[3].start(p);
		
		// Walls only get sell and close. The upgrade button needs a non-null upgrade list, and a
		// train cost of -1 (after the int cast) means no training.
		if(tower.towerType!= TOWER_TYPE.WALL){
			if(tower.getUpgrades() !=null){
				changeUpgradeState(buttons[1]);
				buttons[1].start(p);
			}
			if((int)tower.getTrainCost()!=-1){
				buttons[0].start(p,"0"); // custo de adestramento
				trataBtTrain();
			}
		}
	}
	
	/**
	 * Train cost is cut to int for display, so 150.7 shows "150". White and enabled when training
	 * is needed and affordable, red and disabled when it is needed but gold is short, and "0" in
	 * red and disabled when none is needed.
	 */
	private void trataBtTrain(){
		
		if((int)tower.getTrainCost()!=-1){


			if(tower.needsTrainement()){
				if(tower.hasGoldToTrain()){
					buttons[0].setTextColor(MyFont.FONT_COLOR.WHITE);
					buttons[0].enabled = true;
				}else{
					buttons[0].setTextColor(MyFont.FONT_COLOR.RED);
					buttons[0].enabled = false;
				}
				buttons[0].setText(String.valueOf((int)tower.getTrainCost())); // custo de adestramento
				
			}else{
				buttons[0].setText("0"); // custo de adestramento
				buttons[0].setTextColor(MyFont.FONT_COLOR.RED);
				buttons[0].enabled = false;
			}
		}
	}
	
	/**
	 * Index 0 when the tower can be upgraded and index 1 otherwise; the button's command array
	 * holds CALL_UPGRADE_TOWER, then NO_COMMAND.
	 */
	public void changeUpgradeState(MoveableButton bt) {
		if(tower.canBeUpgraded()){ 
			bt.setIndiceAtual(0);
			bt.enabled= true;
		}else{
			bt.setIndiceAtual(1);
			bt.enabled= false;
		}
	}
	
	
	/**
	 * Re-evaluates upgrade and training each frame while started, so buttons follow changes in
	 * gold or tower state while the menu is open.
	 */
	public void update(){
		if(started){
			for(int i=0;i< buttons.length;i++){
				buttons[i].move();
				
				if(i ==1) { // botao m upgrade
					changeUpgradeState(buttons[i]);
				}
				
				if(i==0){ // treinamento
					trataBtTrain();
				}
			}
		}
	}

	
	public void close() {
		started = false;
		for(int i=0;i< buttons.length;i++){
			buttons[i].stop();
		}
	}
	public BasicTower getTower(){
		return tower;
	}
	

	@Override
	public INTERFACE_COMMAND touchDown(float x, float y, int pointer) {
		INTERFACE_COMMAND command;
		if(started){
			// A touch that hits no button still yields CLOSE_TELA_UPGRADE, so tapping elsewhere
			// closes the menu.
			command = INTERFACE_COMMAND.CLOSE_TELA_UPGRADE;
			for(int i=0;i< buttons.length;i++){
				if(buttons[i].contains(x, y)){
					// The train button does not use click(). When it is disabled the command stays
					// CLOSE_TELA_UPGRADE, and the loop still stops at this button.
					if(i==0){
						if(buttons[i].enabled)
							command = INTERFACE_COMMAND.TRAIN_TOWER;
					}else
						command = buttons[i].click();
					break;
				}
			}
		}else{
			command = INTERFACE_COMMAND.NO_HIT ;
		}
		
		return command;
	}
	@Override
	public INTERFACE_COMMAND touchDragged(float x, float y, int pointer) {
		// Drag and release return null rather than NO_HIT, so callers must accept null.
		return null;
	}
	@Override
	public INTERFACE_COMMAND touchUp(float x, float y, int pointer) {
		return null;
	}
	
	

}
