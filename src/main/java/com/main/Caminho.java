/*
 * Holds one route of tiles over a grid shared by every copy, the creatures walking it, and a
 * uniform-cost search that reroutes it. achaCaminho resets the grid's search fields, seeds
 * ParaVisitar at the entry tile and calls visita until the exit is settled or the queue empties.
 * geraCaminho then walks back from the exit by falling distance. verifyPath runs only the search
 * to test a tile, while geraCaminhoEntreAsDuasPontas, also used by recriaCaminhos, rewrites the
 * route's tail.
 */
package com.main;

import com.badlogic.gdx.math.Vector2;
import com.selvador.Level;
import com.selvador.creatures.Creature;

import java.util.Vector;

public class Caminho {
	
	private Vector2 posicaoInicial;
	Vector<Creature> creatures = new Vector<Creature>();
	public class MudancaCaminho{
		public int quebra,qtd;
		public MudancaCaminho(int quebra, int qtd){
			this.quebra = quebra;
			this.qtd = qtd;
		}
	}
	public boolean isEmpty(){
		return creatures.size() == 0;
	}
	/**
	 * Creatures at or past index quebra get an unchanged copy of this route. Those before it get a
	 * copy rerouted after the furthest of their indices, so tiles 0..maiorIndice and their stored
	 * indices stay valid. Every creature is moved, so this route ends empty, and zero to two
	 * routes are returned.
	 */
	public Vector<Caminho> recriaCaminhos(int quebra){
		Vector<Caminho> ret = new Vector<Caminho>();
		int maiorIndice = -1;
		Vector<Creature> cMAis = new Vector<Creature>(), cMenos = new Vector<Creature>();
		int i;
		for(i = 0; i < creatures.size(); i++)
			if(creatures.get(i).indiceCaminhoAtual >= quebra)
				cMAis.add(creatures.get(i));
			else{
				cMenos.add(creatures.get(i));
				if(creatures.get(i).indiceCaminhoAtual > maiorIndice)
					maiorIndice = creatures.get(i).indiceCaminhoAtual;
			}
		Caminho aux;
		if(cMAis.size() > 0){
			aux = new Caminho(this);
			for(i = 0; i < cMAis.size(); i++){
				cMAis.get(i).caminho = aux;
				aux.addCreature(cMAis.get(i));
				creatures.remove(cMAis.get(i));
			}
			ret.add(aux);
		}
		if(cMenos.size() > 0){
			aux = new Caminho(this);
			aux.geraCaminhoEntreAsDuasPontas(maiorIndice);
			for(i = 0; i < cMenos.size(); i++){
				cMenos.get(i).caminho = aux;
				aux.addCreature(cMenos.get(i));
				creatures.remove(cMenos.get(i));
			}
			ret.add(aux);
		}
		return ret;
	}
	/**
	 * Smallest indiceCaminhoAtual, with -1 both as the start marker and as the result when there
	 * are no creatures.
	 */
	public int getMenorIndice(){
		int ret = -1, i,indice;
		for(i = 0; i < creatures.size(); i++){
			indice = creatures.get(i).indiceCaminhoAtual;
			if(indice < ret || ret == -1)
				ret  = indice;
		}
		return ret;
	}

	/**
	 * Copies the tile list but shares the grid and Tile objects; creatures are not copied, so the
	 * new route starts empty.
	 */
	public Caminho(Caminho c){
		tiledMap = c.tiledMap;
		voador = c.voador;
		caminho = c.getCopiaCaminho();
		setPosicaoInicial();
		paraVisitar = new ParaVisitar();
	}

	public Caminho(Level.Tile[][] tiledMap, Vector<Level.Tile> caminho, boolean voador){
		this.tiledMap = tiledMap;
		this.caminho = caminho;
		this.voador = voador;
		setPosicaoInicial();
		paraVisitar = new ParaVisitar();
	}

	public void addCreature(Creature c){
		creatures.add(c);
	}

	public void removeCreature(Creature c){
		creatures.remove(c);
	}

	public void setCaminho(Caminho c){
		caminho = c.getCopiaCaminho();
	}

	public Vector2 getPosicaoInicial(){
		return posicaoInicial;
	}

	private void setPosicaoInicial(){
		posicaoInicial = new Vector2(caminho.get(0).center.x,caminho.get(0).center.y);
	}

	Vector<Level.Tile> getCopiaCaminho(){
		Vector<Level.Tile> ret = new Vector<Level.Tile>(caminho);
		
		return ret;
	}
	/**
	 * Index of the first tile at or after atual with these coordinates, else -1; flying routes
	 * always give -1, so verifyPath never blocks them.
	 */
	public int encontrouCaminho(Coordenadas c, int atual){
		if(voador)
			return -1;
		for(int i = atual; i < caminho.size(); i++)
			if(c.l == caminho.get(i).l && c.c == caminho.get(i).c)
				return i;
		return -1;
	}
	public Vector2 getTileCenter(int l, int c){
		return new Vector2(this.tiledMap[l][c].center);
	}

//PATH FINDING
	private Level.Tile entrada,saida;
	
	private Level.Tile[][] tiledMap;
	public Vector<Level.Tile> caminho;
	/**
	 * True when visita reports FOUND, meaning the exit was settled before the queue ran out.
	 */
	private boolean achaCaminho(int indiceIni,int indiceFim, boolean zeraStatus){
		this.entrada = this.caminho.get(indiceIni);
		this.saida = this.caminho.get(indiceFim);
		initTiled(zeraStatus);
		
		paraVisitar.init(entrada);
		//visita o primeiro ponto
		entrada.distancia = 0;

		Level.RET_COND cond_ret;
		while((cond_ret = visita()) == Level.RET_COND.NOT_FINISHED);
		return cond_ret != Level.RET_COND.FINISHED;
	}

	public static int INFINITO = 1000000;
	public boolean voador;
	float lastDistancia;

	public boolean geraCaminhoEntreAsDuasPontas(){
		return geraCaminhoEntreAsDuasPontas(0);
	}
	/**
	 * Keeps tiles 0..indiceIni, deletes those up to the last tile and inserts the traced route
	 * after indiceIni. For example, with size 10 and indiceIni 3, tiles 4..8 go, leaving [0..3,
	 * old 9], and new tiles are inserted at 4. With no route the list is untouched.
	 */
	public boolean geraCaminhoEntreAsDuasPontas(int indiceIni){

		int indiceCaminhoAchadoIni = indiceIni;
		
		int indiceCaminhoAchadoFim = caminho.size() - 1;
		boolean ret = false;
		if(achaCaminho(indiceIni,caminho.size() - 1,true)){
			ret = true;
			int j = indiceCaminhoAchadoIni + 1;
			// Removing at the same index shifts the next tile into it, so this deletes indiceFim -
			// indiceIni - 1 tiles.
			for(int i = indiceCaminhoAchadoIni + 1; i < indiceCaminhoAchadoFim; i++)
				caminho.remove(j);
			geraCaminho(indiceCaminhoAchadoIni + 1);
			salvaGrafo();
		}
		return ret;
	}
	private void salvaGrafo(){
	}
	/**
	 * Tests whether occupying (l,c) still leaves a route between its path neighbours; occupying the
	 * path's first or last tile closes it. occupied is restored on both branches and only status
	 * records the result.
	 */
	public boolean verifyPath(int l, int c, int atual){
		boolean ret = false;
		Coordenadas coords = new Coordenadas(l,c);
		boolean oldOcccupied = tiledMap[l][c].occupied;
		tiledMap[l][c].occupied = true;
		// Marking it occupied first makes initTiled treat it as unwalkable, so the search must go
		// around it.
		int indice = encontrouCaminho(coords,atual);

		// The detour is sought only between the tile's route neighbours, and zeraStatus false
		// keeps other tiles' status.
		if(indice != -1 && (indice == 0 || indice == caminho.size() - 1 || !achaCaminho(indice - 1,indice + 1,false))){
			tiledMap[l][c].occupied = oldOcccupied;
			tiledMap[l][c].status = Level.STATUS_TILE.CANT_BUILD;
		}
		else{
			tiledMap[l][c].status = Level.STATUS_TILE.CAN_BUILD;
			tiledMap[l][c].occupied = oldOcccupied;
			ret = true;
		}
		return ret;
	}
	/**
	 * Returns the neighbour with the strictly lowest distancia, or null if all are off-grid or
	 * INFINITO. Directions (0 column+1, 1 row+1, 2 row-1, 3 column-1) are tried in a random
	 * permutation and ties keep the first, so equal-cost branches are chosen at random.
	 */
	private Level.Tile testaLados(Level.Tile atual){			
		Level.Tile add = null;
		float distancia = INFINITO;
		int ordemIndices[] = new int[4];
		Vector<Integer> direcoes = new Vector<Integer>();
		
		direcoes.add(0);
		direcoes.add(1);
		direcoes.add(2);
		direcoes.add(3);
		
		int aux = MyUtil.random(direcoes.size());
		ordemIndices[0] = direcoes.get(aux);
		direcoes.remove(aux);
		
		aux = MyUtil.random(direcoes.size());
		ordemIndices[1] = direcoes.get(aux);
		direcoes.remove(aux);

		aux = MyUtil.random(direcoes.size());
		ordemIndices[2] = direcoes.get(aux);
		direcoes.remove(aux);
		
		aux = MyUtil.random(direcoes.size());
		ordemIndices[3] = direcoes.get(aux);
		direcoes.remove(aux);
		for(int i = 0; i < ordemIndices.length; i++){
			if(atual.c + 1 < Level.N_COLUMNS && ordemIndices[i] == 0){
				if(tiledMap[atual.l][atual.c + 1].distancia < distancia){
					distancia = tiledMap[atual.l][atual.c + 1].distancia;
					add = tiledMap[atual.l][atual.c + 1];
				}
			}
			else if(atual.l + 1 < Level.N_ROWS && ordemIndices[i] == 1){
				if(tiledMap[atual.l + 1][atual.c].distancia < distancia){
					distancia = tiledMap[atual.l + 1][atual.c].distancia;
					add = tiledMap[atual.l + 1][atual.c];
				}
			}
			else if(atual.l - 1 >= 0 && ordemIndices[i] == 2){
				if(tiledMap[atual.l - 1][atual.c].distancia < distancia){
					distancia = tiledMap[atual.l - 1][atual.c].distancia;
					add = tiledMap[atual.l - 1][atual.c];
				}
			}
			else if(atual.c - 1 >= 0 && ordemIndices[i] == 3){
				if(tiledMap[atual.l][atual.c - 1].distancia < distancia){
					distancia = tiledMap[atual.l][atual.c - 1].distancia;
					add = tiledMap[atual.l][atual.c - 1];
				}
			}
		}
		return add;
	}
	/**
	 * Walks from saida toward entrada. Inserting each tile at the same index pushes earlier ones
	 * later, so the list ends ordered from entrada's side to saida. Returns how many tiles were
	 * inserted.
	 */
	private int geraCaminho(int indice){
		int ret = 0;
		Level.Tile atual = saida;
		do{
			atual = testaLados(atual);
			if(atual == entrada)
				break;
			ret++;
			caminho.add(indice,atual);
		}while(true);
		
		return ret;
	}
	/**
	 * Also stores each tile's row and column, which visita and testaLados read.
	 */
	private void initTiled(boolean zeraStatus){
		for(int i = 0; i < Level.N_ROWS; i++)
			for(int j = 0; j < Level.N_COLUMNS ; j++){
				Level.Tile aux = tiledMap[i][j];
				aux.visited = false;
				aux.distancia = INFINITO;
				aux.l = i;
				aux.c = j;
				aux.valid = !aux.occupied && aux.canWalk();
				aux.estaNoParaVisitar = false;
				if(zeraStatus)
					aux.status = Level.STATUS_TILE.INVALID;
			}
	}
	
	private ParaVisitar paraVisitar;
	
	public Level.RET_COND visita(){
		Level.Tile aux = paraVisitar.getAtual();
		aux.visited = true;
		propaga(aux.l+1,aux.c,aux.distancia);
		propaga(aux.l-1,aux.c,aux.distancia);
		propaga(aux.l,aux.c+1,aux.distancia);
		propaga(aux.l,aux.c-1,aux.distancia);
		if(aux.l == saida.l && aux.c == saida.c){
			lastDistancia = aux.distancia;
			return Level.RET_COND.FOUND;
		}
		return paraVisitar.goNext();
	}
	
	/**
	 * Skips off-grid, settled and unwalkable tiles; entering adds the tile's value. A tile is
	 * queued once, in the bucket of its first distance, and a later lower distance updates the
	 * field without re-queuing it.
	 */
	public void propaga(int l, int c, float d){
		if(l >= Level.N_ROWS || c >= Level.N_COLUMNS || l < 0 || c < 0 || tiledMap[l][c].visited || !tiledMap[l][c].valid)
			return ;
		d += tiledMap[l][c].value;
		if(tiledMap[l][c].distancia > d)
			tiledMap[l][c].distancia = d;
		if(!tiledMap[l][c].estaNoParaVisitar){
			paraVisitar.add(tiledMap[l][c]);
		
			tiledMap[l][c].estaNoParaVisitar = true;
		}
	}
}
