/*
 * Snapshots a running game, stores it as a line-based text file, then restores it. setLastState
 * copies gold, mana, life, xp, wave, tutorial stage, base tower costs, placed towers and enemy
 * paths. save writes them as key=value lines, with the tower block and the path block each closed
 * by "fim". load reads them back, rebuilds the paths in the given Level and hands the values and
 * towers to General. Reading goes by position, not by key, so the write and read orders must
 * match; getLevel reads only the header of a file.
 */
package com.selvador;

import com.selvador.towers.BasicTower;
import com.selvador.towers.TOWER_TYPE;
import com.main.Caminho;

import java.util.Vector;

import brateLin.file.ExternalFile;

public class SaveGameData {
	
	/**
	 * caminhos stays null until setLastState runs, and save iterates it, so setLastState must come
	 * before save.
	 */
	public SaveGameData(int level,String name){
		
		this.name = name;
		this.level = level;
		towersDatas = new Vector<TowerData>();
		
	}
	
	/**
	 * Used only by getLevel: the name is the file name and no tower list is created.
	 */
	private SaveGameData(String fileName){
		this.name = fileName;
	}
	
	float xp;
	float gold;
	float mana;
	int life;
	float costFireTower;
	float costAirTower;
	float costIceTower;
	float costWall;
	
	
	int wave;
	int faseTutorial;
	
	String name;
	int level;
	
	Vector<TowerData> towersDatas;
	
	Caminho[] caminhos;
	
	public void save(){
		
		ExternalFile file = new ExternalFile();
		
		file.open(name, ExternalFile.ACCESS_MODE.WRITE);
		
		// Header lines such as gold=150.0 go out in this fixed order, and loadFile reads them back
		// by position.
		file.writeLine(("xp=" + String.valueOf(xp) ).getBytes());
		file.writeLine(("gold=" + String.valueOf(gold) ).getBytes());
		file.writeLine(("mana=" + String.valueOf(mana) ).getBytes());
		file.writeLine(("life=" + String.valueOf(life) ).getBytes());
		file.writeLine(("wave=" + String.valueOf(wave) ).getBytes());
		file.writeLine(("faseTutorial=" + String.valueOf(faseTutorial) ).getBytes());
		file.writeLine(("level=" + String.valueOf(level) ).getBytes());
		
		file.writeLine(("costFireTower=" + String.valueOf(costFireTower) ).getBytes());
		file.writeLine(("costAirTower=" + String.valueOf(costAirTower) ).getBytes());
		file.writeLine(("costIceTower=" + String.valueOf(costIceTower) ).getBytes());
		file.writeLine(("costWall=" + String.valueOf(costWall) ).getBytes());
		
		
		file.writeLine("towers".getBytes());
		
		for(int i = 0 ; i < towersDatas.size();i++){
			// Each tower takes five tab-indented lines in the order indice, xp, sellingPrice, l,
			// c, which is the TowerData constructor order loadFile uses.
			file.writeLine(("	indice=" + String.valueOf(towersDatas.get(i).id) ).getBytes());
			file.writeLine(("	xp=" + String.valueOf(towersDatas.get(i).xp) ).getBytes());		
			file.writeLine(("	sellingPrice=" + String.valueOf(towersDatas.get(i).sellingPrice) ).getBytes());		
			file.writeLine(("	l=" + String.valueOf(towersDatas.get(i).l) ).getBytes());		
			file.writeLine(("	c=" + String.valueOf(towersDatas.get(i).c) ).getBytes());		
			
		}
		
		file.writeLine("fim".getBytes());
		
		
		file.writeLine("caminhos".getBytes());
		
		// Each path is two lines: the flying flag as 1 or 0, then its tiles as row,column pairs
		// joined by colons, so tiles (2,3) and (2,4) give coordenadas=2,3:2,4.
		for(int i = 0 ; i < caminhos.length;i++){
			file.writeLine(("	voador=" + String.valueOf((caminhos[i].voador)?1:0) ).getBytes());
			file.write(("	coordenadas=").getBytes());
			
			for(int j = 0 ; j < caminhos[i].caminho.size();j++){
				file.write((String.valueOf(caminhos[i].caminho.get(j).l) + ",").getBytes());
				file.write((String.valueOf(caminhos[i].caminho.get(j).c)).getBytes());
				
				if(j == caminhos[i].caminho.size() - 1){
					file.writeLine("".getBytes());	
				}else{
					file.write(":".getBytes());				
				}
			}
		}
		
		
		file.writeLine("fim".getBytes());
		file.close();
	
	}
	
	public void load(Level levelGame,General general){
		loadFile(levelGame);
		
		general.gold = gold;
		general.mana = mana;
		general.xp = xp;
		general.life = life;
		general.faseTutorial = faseTutorial;
		general.setTowersGold(costFireTower,costAirTower,costIceTower,costWall);	
		
		for(int i = 0 ; i < towersDatas.size(); i++){
			// Each tower is placed on the tile at row l, column c of the map that loadFile just
			// used to rebuild the paths.
			general.addTower(levelGame.tiledMap[towersDatas.get(i).l][towersDatas.get(i).c],towersDatas.get(i).id, towersDatas.get(i).sellingPrice, towersDatas.get(i).xp);
		}
		
	}
	
	public static int getLevel(String fileName){
		SaveGameData s = new SaveGameData(fileName);
		// A null level makes loadFile stop after the level line, skipping costs, towers and paths.
		s.loadFile(null);
		return s.level;
	}

	// Without a level only the header values are read; towers and paths need the tile map.
	private void loadFile(Level levelGame) {
		ExternalFile file = new ExternalFile();
		file.open(name, ExternalFile.ACCESS_MODE.READ);
		
		String aux;
		// Splitting on '=' keeps the text after the key; for tower lines the leading tab stays
		// with the discarded key.
		xp = Float.valueOf(file.readLine().split("=")[1]);
		gold =  Float.valueOf(file.readLine().split("=")[1]);
		mana =  Float.valueOf(file.readLine().split("=")[1]);
		life = Integer.valueOf(file.readLine().split("=")[1]);
		
		wave = Integer.valueOf(file.readLine().split("=")[1]);
		faseTutorial = Integer.valueOf(file.readLine().split("=")[1]);
		
		level = Integer.valueOf(file.readLine().split("=")[1]);
		
		if(levelGame != null){
			costFireTower =  Float.valueOf(file.readLine().split("=")[1]);
			costAirTower = Float.valueOf(file.readLine().split("=")[1]);
			costIceTower =  Float.valueOf(file.readLine().split("=")[1]);
			costWall =  Float.valueOf(file.readLine().split("=")[1]);
			// Skips the "towers" marker line.
			file.readLine();
			String[] auxArray;
			towersDatas = new Vector<SaveGameData.TowerData>();
			while((aux = file.readLine()).compareTo("fim") != 0){
				auxArray = aux.split("=");
				// The indice line is already read; the next four lines give xp, sellingPrice, l
				// and c in that order.
				towersDatas.add(new TowerData(Integer.valueOf(auxArray[1]),Float.valueOf(file.readLine().split("=")[1]),Integer.valueOf(file.readLine().split("=")[1]),Integer.valueOf(file.readLine().split("=")[1]),Integer.valueOf(file.readLine().split("=")[1])));
			}
			
			
			aux = file.readLine();
			boolean voador;
			String[] coords;
			Vector<Caminho> caminhosAux = new Vector<Caminho>();
			Vector<Level.Tile> caminho;
			while((aux = file.readLine()).compareTo("fim") != 0){
				voador = (Integer.valueOf(aux.split("=")[1]) == 1)?true:false;
				// The next line holds the coordinates: pairs are split on ':' and each pair on ','
				// into row and column.
				coords = file.readLine().split("=")[1].split(":");
				caminho = new Vector<Level.Tile>();
				
				for(int j = 0 ; j < coords.length;j++){
					auxArray = coords[j].split(",");
					caminho.add(levelGame.tiledMap[Integer.valueOf(auxArray[0])][Integer.valueOf(auxArray[1])]);
				}
				caminhosAux.add(new Caminho(levelGame.tiledMap, caminho, voador));
			}
			
			levelGame.setCaminhos(caminhosAux);
		}
		
		file.close();
	}
	
	/**
	 * One placed tower: id is the ordinal of its TOWER_TYPE, and l and c are its tile row and
	 * column.
	 */
	private class TowerData{
		
		public TowerData(int id, float xp, int sellingPrice, int l, int c){
			
			this.id = id;
			this.l = l;
			this.c = c;
			this.xp = xp;
			this.sellingPrice = sellingPrice;
		}
		public int id;
		public int l;
		public int c;
		public float xp;
		public int sellingPrice;
	}
	
	public void setLastState(Vector<BasicTower> towers,int waveAtual,int faseTutorial,General general,Caminho[] cs){
		
		mana = general.mana;
		gold = general.gold;		
		life = general.life;
		wave = waveAtual;
		this.faseTutorial = faseTutorial;
		xp = general.xp;
		
		costAirTower = general.getFirstTowerValue(TOWER_TYPE.AIR_TOWER0);
		costFireTower = general.getFirstTowerValue(TOWER_TYPE.FIRE_TOWER0);
		costIceTower = general.getFirstTowerValue(TOWER_TYPE.ICE_TOWER0);
		costWall = general.getFirstTowerValue(TOWER_TYPE.WALL);
		
		// The list is cleared first, so a repeated snapshot replaces the tower list instead of
		// appending to it.
		towersDatas.clear();
		for(int i = 0 ; i < towers.size(); i++){
			towersDatas.add(new TowerData(towers.get(i).towerType.ordinal(),towers.get(i).getXP(),towers.get(i).getSellingPrice(),towers.get(i).tile.l,towers.get(i).tile.c));
		}
		
		caminhos = new Caminho[cs.length];
		for(int i = 0 ; i < cs.length;i++){
			// Each path is stored as a new Caminho built from the live one, not as the live object
			// itself.
			caminhos[i] = new Caminho(cs[i]);
		}
	}

}
