/*
 * Bucket queue for Caminho's search that groups tiles by the integer part of their distance and
 * reads them in rising bucket order. init must be called before add, getAtual or goNext.
 */
package com.main;

import com.selvador.Level;

import java.util.Vector;

public class ParaVisitar{
	Vector<Level.Tile>[] paraVisitar;
	int distanceIndex = 0,itemIndex = 0, maxValue = 0;

	public void init(Level.Tile t){
		this.paraVisitar = new Vector[2000];
		distanceIndex = 0;
		itemIndex = 0;
		t.distancia = 0;
		maxValue = 0;
		add(t);
	}
	
	/**
	 * Distances must stay below 2000, the bucket count; a tile at 2.7 lands in bucket 2. A tile
	 * added to the current bucket is still visited because goNext rechecks its size.
	 */
	public void add(Level.Tile t){
		int indice = (int)t.distancia;
		if(paraVisitar[indice] == null)
			paraVisitar[indice] = new Vector<Level.Tile>();
		paraVisitar[indice].add(t);
		t.estaNoParaVisitar = true;
		if(indice > maxValue)
			maxValue = indice;
	}
	
	public Level.Tile getAtual(){
		return paraVisitar[distanceIndex].get(itemIndex);
	}
	public Level.RET_COND goNext(){
		itemIndex++;
		if(itemIndex >= paraVisitar[distanceIndex].size()){
			if(distanceIndex == maxValue)
				return Level.RET_COND.FINISHED;
			itemIndex = 0;
			do{
				if(distanceIndex > maxValue)
					break;
				distanceIndex++;
			}while(paraVisitar[distanceIndex] == null);
		}
		return Level.RET_COND.NOT_FINISHED;
	}
}
