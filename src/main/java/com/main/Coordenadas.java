/*
 * Plain row (l) and column (c) pair, compared against tile coordinates in Caminho.
 */
package com.main;

public class Coordenadas{
	public int l,c;
	public Coordenadas(){}
	public Coordenadas(int l, int c){
		this.l = l;
		this.c = c;
	}
}
