package com.selvador;

import com.badlogic.gdx.math.Vector2;
import com.selvador.DrawableElement.ELEMENT_TYPE;
import com.selvador.creatures.Creature;
import com.selvador.creatures.Creature.DIRECAO_ANIMACAO;
import com.selvador.towers.BasicTower;
import com.selvador.towers.TOWER_TYPE;
import com.braviVik.MainControl;
import com.main.Caminho;
import com.main.Coordenadas;
import com.main.MyUtil;

import java.util.Vector;

import resourceManagement.InternFiles;
import resourceManagement.MyTextureRegions;

public class Level {
	public enum RET_COND{
		FOUND, NOT_FINISHED, FINISHED
	}
	public static final int MAX_TILE_NUMBER = 26;
	public static final int PIXEL_BACK_GROUND_SIZE = 2048;
	/**
	 * numero de colunas
	 */
	public static int N_COLUMNS;
	/**
	 * numero de linhas
	 */
	public static int N_ROWS;
	/**
	 * Matriz de tiles
	 */
	public Tile[][]    tiledMap;
	/**
	 * lista de entradas
	 */
	public Vector<Entrada> entradas;
	/**
	 * lista de saidas
	 */
	public Vector<Entrada> saidas;
	
	/**
	 * vetor de torres
	 */
	public Vector<BasicTower> towers = new Vector<>();
	/**
	 * vetor de eementos basicos desenhaveis ex: projeteis de torre
	 */
	private Vector<DrawableElement> shots  = new Vector<>();
	/**
	 * Ondas restantes
	 */
	public Vector<Wave> waves = new Vector<>();
	/**
	 * Todas ondas
	 */
	public Vector<Wave> totalWaves;
	/**
	 * Numero de ondas neste level
	 */
	public int nWaves = 0;
	/**
	 * onda atual no vetor de ondas - nao necessariamente simboliza a onda
	 */
	public int waveAtual;
	/**
	 * Utilizado em update para salvar intervalo de tempo
	 */
	long lastUpdate = 0;
	private boolean paused = false;
	private MainControl mainControl;
	General      general; 
	private long  initTime = 0; 
	/**
	 * id do level atual
	 */
	public int    id;
	/**
	 * largura do level
	 */
	public float w;
	/**
	 * altura do level
	 */
	public float h;
	/**
	 * largura interna com o fundo
	 */
	public int   pixelW;
	/**
	 * altura interna com o fundo
	 */
	public int pixelH;
	/**
	 * caminhos para  a criaturas
	 */
	private Vector<Caminho> caminhoCreatures = new Vector<Caminho>();
	private Caminho[]       caminhos, caminhosVoadores, caminhosNaoVoadores;
	/**
	 * Static, so the pause offset and the speed are shared by every Level and by the static
	 * getNanoTime(); the constructor resets both.
	 */
	private static long     pausedAcumulatedTime = 0;
	private static float    speedLevel = 1;
	private Vector<Creature>creatures, nonFlyingCreatures, flyingCreatures;
	public enum LEVEL_STATUS{
		WON, LOST, PAUSED,  GOING
	}
	public enum TERRAIN_TYPE{
		REGULAR(0), 
		ANTI_CONSTRUCTION(1), 
		SLOW(2), 
		INVALID(3), 
		ANTI_SPELL(4), 
		ENTRANCE(5), 
		EXIT(6); 
		public int indice;TERRAIN_TYPE(int valor){indice = valor;}
	}
	public enum CREATURES_MOVEMENT{
		AIR, GROUND, ALL, NONE
	}
	public enum STATUS_TILE{
		INVALID, CAN_BUILD, CANT_BUILD
	}
	public class Entrada{
		public Tile  tile;
		public static final float SIZE = 15;
		public DIRECAO_ANIMACAO direcao;
		public boolean entrada = true;
		/**
		 * A direction with no matching angle leaves direcao unchanged.
		 */
		void setDirecao(int num){
			DIRECAO_ANIMACAO[] das = DIRECAO_ANIMACAO.values();
			for(int i = 0; i < das.length; i++){
				if(das[i].angle == num){
					direcao = das[i];
				}
			}
		}
		
		public MyTextureRegions.TEXTURE_REGION_ID getImageId(){
			// LEFT and RIGHT exits share SAIDA_LATERAL; any direction other than LEFT, RIGHT or
			// DOWN gets the TRASEIRA images.
			return direcao == DIRECAO_ANIMACAO.LEFT? 
					(entrada?MyTextureRegions.TEXTURE_REGION_ID.ENTRADA_ESQUERDA:
						     MyTextureRegions.TEXTURE_REGION_ID.SAIDA_LATERAL): 
					(direcao == DIRECAO_ANIMACAO.RIGHT?
						      (entrada?MyTextureRegions.TEXTURE_REGION_ID.ENTRADA_DIREITA:
						    	      MyTextureRegions.TEXTURE_REGION_ID.SAIDA_LATERAL):
				            (direcao == DIRECAO_ANIMACAO.DOWN?
				            		(entrada?MyTextureRegions.TEXTURE_REGION_ID.ENTRADA_FRONTAL:
				            			     MyTextureRegions.TEXTURE_REGION_ID.SAIDA_FRONTAL):
				            		(entrada?MyTextureRegions.TEXTURE_REGION_ID.ENTRADA_TRASEIRA:
				            			     MyTextureRegions.TEXTURE_REGION_ID.SAIDA_TRASEIRA)));
		}
	}
	/**
	 * Celula da matriz de tiles
	 *
	 */
	public class Tile{
		private static final int MAX_VALUE_TILE = 8;
		public static final float PERCENT_SLOW  = 0.5f;
		public boolean occupied = false;
		public STATUS_TILE status = STATUS_TILE.INVALID;
		public boolean visited, valid;
		public float distancia;
		public boolean estaNoParaVisitar;
		public TERRAIN_TYPE  type;
		public static final float SIZ_QUADRADOS_W = 10; 
		public Vector2        center;
		public int l, c;
		public int value;
		private int totalValue;
		public Tile[] saidas, entradas;
		public BasicTower tower;
		public Tile(TERRAIN_TYPE type, Vector2 center, int l, int c){
			this.type = type;
			this.center = center;
			this.l = l; 
			this.c = c;
			// SLOW tiles start with cost 2 and all others with 1.
			if(type == TERRAIN_TYPE.SLOW){
				value = 2;
			}else{
				value = 1;
			}
			totalValue = value;
		}
		/**
		 * Additions accumulate without a cap in totalValue, while value is capped at 8. Example: a
		 * SLOW tile plus addValue(7) has totalValue 9 and value 8.
		 */
		public void addValue(int valueN){
			totalValue += valueN;
			if(totalValue > MAX_VALUE_TILE){
				value = MAX_VALUE_TILE;
			}else{
				value = totalValue;
			}
		}
		/**
		 * Edges are inclusive, so a point on a shared edge lies in both tiles.
		 */
		public boolean contains(float x, float y){
			return x >= center.x - SIZ_QUADRADOS_W/2 && 
				   x <= center.x + SIZ_QUADRADOS_W/2 &&
				   y >= center.y - SIZ_QUADRADOS_W/2 &&
				   y <= center.y + SIZ_QUADRADOS_W/2; 
		}
		public Tile getUp(){
			return l + 1 >= tiledMap.length?null:tiledMap[l + 1][c];
		}
		public Tile getLeft(){
			return c == 0? null: tiledMap[l][c -1];
		}
		public Tile getDown(){
			return l == 0? null: tiledMap[l -1][c];
		}
		public Tile getRight(){
			return c +1 >= tiledMap[0].length?null:tiledMap[l][c +1];
		}
		public Tile getUpLeft(){
			return l + 1 >= tiledMap.length || c == 0? null: tiledMap[l+1][c -1];
		}
		public Tile getUpRight(){
			return l + 1 >= tiledMap.length || c +1 >= tiledMap[0].length? null: tiledMap[l+1][c +1];
		}
		
		public Tile getDownLeft(){
			return l == 0 || c == 0? null: tiledMap[l -1][c -1];
		}
		public Tile getDownRight(){
			return l == 0 || c +1 >= tiledMap[0].length? null: tiledMap[l -1][c +1];
		}
		public boolean canWalk(){
			return tiledMap[this.l][this.c].type != TERRAIN_TYPE.INVALID;
		}
		public boolean canBuild(){
			return !tiledMap[this.l][this.c].occupied &&
				    tiledMap[this.l][this.c].type != TERRAIN_TYPE.ANTI_CONSTRUCTION &&
				    tiledMap[this.l][this.c].type != TERRAIN_TYPE.INVALID &&
				    tiledMap[this.l][this.c].type != TERRAIN_TYPE.ENTRANCE && 
				    tiledMap[this.l][this.c].type != TERRAIN_TYPE.EXIT;
		}
	}
	/**
	 * contrutor do levell
	 * @param general, instancia dos dados globais
	 * @param _id, id do level a ser criado
	 * @param mainC, controle principal da interface
	 */
	public Level(General general, int _id, MainControl mainC ){
		this.mainControl = mainC;
		this.general = general; 
		id  = _id;
		pausedAcumulatedTime = 0;
		speedLevel = 1;
		loadFileLevel();
		creatures = new Vector<>();
		nonFlyingCreatures = new Vector<>();
		flyingCreatures = new Vector<>();
	}
	/**
	 * Retorna o vetor de criaturas desejado, nao tratado o caso das rastejadoras
	 * @param cm tipo da criatura desejada
	 * @return vetor de criaturas 
	 */
	public Vector<Creature> getCreatures(CREATURES_MOVEMENT cm){
		return  getCreatures(cm, false);
	}
	/**
	 * 
	 * @param cm, tipo da criatura  
	 * @param ignoreCanBeHit, indica se as cirituras escondidas devem ser ignoradas
	 * @return vetor de criaturas
	 */
	public Vector<Creature> getCreatures(CREATURES_MOVEMENT cm, boolean ignoreCanBeHit){
		Vector<Creature> aux;
		if(cm == CREATURES_MOVEMENT.AIR){
			aux = new  Vector<Creature>(flyingCreatures);
		}else if(cm == CREATURES_MOVEMENT.GROUND){
			aux = new  Vector<Creature>(nonFlyingCreatures);
		}else{
			aux = new  Vector<Creature>(creatures);
		}
		// Works on a copy, so the level lists are never changed. On removal i stays put because
		// the next creature shifts into index i.
		int i = 0;
		while(i < aux.size()){
			// A creature is kept if it can be hit or if ignoreCanBeHit is true; with true, every
			// creature is kept.
			if(!(aux.get(i).canBeHit || ignoreCanBeHit)){
				aux.remove(i);
			}else{
				i++;
			}
		}
		return aux;
	}
/**
 * 
 * @param x xcentro do circulo
 * @param y ycentro do circulo
 * @param r raio do circulo
 * @param cm tipo das criaturas do vetor de retorno
 * @return vetor de criaturas dentro do circulo
 */
	public Vector<Creature> getCreaturesInCircle(float x, float y, float r , CREATURES_MOVEMENT cm){
		return getCreaturesInCircle(x, y, r, cm, false);
	}
	/**
	 * 
	 * @param x xcentro do circulo
	 * @param y ycentro do circulo
	 * @param r raio do circulo
	 * @param cm tipo das criaturas do vetor de retorno
	 * @param ignoreCanbeHit, indica se entra no vetor de retorno criaturas que nao podem ser afetadas pela torre
	 * @return vetor de criaturas dentro do circulo
	 */
	public Vector<Creature> getCreaturesInCircle(float x, float y, float r , CREATURES_MOVEMENT cm, boolean ignoreCanbeHit){
		Vector<Creature> creatures = getCreatures(cm, ignoreCanbeHit);
		Vector<Creature> ret = new Vector<Creature>();
		for(int i = 0; i < creatures.size(); i++){
			if(creatures.get(i).is_inRange(x, y, r) && creatures.get(i).isAlive()){
				ret.add(creatures.get(i));
			}
		}
		return ret;
	}
	/**
	 * 
	 * @param x, xdo quadrado
	 * @param y, ydo quadrado
	 * @param w, largura do quadrado
	 * @param h, altura do quadrado
	 * @param cm, tipo das criaturas
	 * @return vetor de criaturas dentro da area
	 */
	public Vector<Creature> getCreaturesCenterInArea(float x, float y, float w, float h, CREATURES_MOVEMENT cm){
		return getCreaturesCenterInArea(x, y, w, h, cm, false);
	}
	/**
	 * 
	 * @param x, xdo quadrado
	 * @param y, ydo quadrado
	 * @param w, largura do quadrado
	 * @param h, altura do quadrado
	 * @param cm, tipo das criaturas
	 * @param ignoreCanbeHit, ignora criaturas que nao estao visiveis
	 * @return vetor de criaturas dentro da area
	 */
	public Vector<Creature> getCreaturesCenterInArea(float x, float y, float w, float h, CREATURES_MOVEMENT cm, boolean ignoreCanbeHit){
		Vector<Creature> creatures = getCreatures(cm, ignoreCanbeHit);
		Vector<Creature> ret = new Vector<Creature>();
		for(int i = 0; i < creatures.size(); i++){
			// The area spans [x, x + w] by [y, y + h], so (x, y) is its lower-left corner.
			if(creatures.get(i).is_element_center_contained(x, x + w, y, y + h)){
				ret.add(creatures.get(i));
			}
		}
		return ret;
	}
	/**
	 * Adiciona um elemento a lista de elementos adequada:
	 * CREATURE: a lista de voadoras ou de nao voadoras
	 * SHOT: Lista de tiros
	 * TOWER: vetor de torres 
	 * @param t, tipo
	 * @param c, elemento a ser adicionado
	 */
	public void addElement(DrawableElement.ELEMENT_TYPE t, DrawableElement c){
		// A creature goes into creatures and into exactly one of the flying or ground lists,
		// chosen by flies. flies must keep its value while the creature is in the level, or
		// removeElement takes it out of the other list.
		if(t == ELEMENT_TYPE.TOWER){
			towers.add((BasicTower) c);
		}
		if(t == ELEMENT_TYPE.SHOT){
			shots.add(c);
		}
		if(t == ELEMENT_TYPE.CREATURE){
			creatures.add((Creature) c);
			if(((Creature) c).flies){
				flyingCreatures.add((Creature) c);
			}else{
				nonFlyingCreatures.add((Creature)c);
			}
		}
	}
	public void removeElement(ELEMENT_TYPE t, DrawableElement e){
		if(t == ELEMENT_TYPE.TOWER){
			towers.remove((BasicTower) e);
		}
		if(t == ELEMENT_TYPE.SHOT){
			shots.remove(e);
		}
		if(t == ELEMENT_TYPE.CREATURE){
			// Removing a creature also removes it from the current wave, so waveAtual must index a
			// valid wave here.
			waves.get(waveAtual).removeCreature(e);
			creatures.remove((Creature) e);
			if(((Creature) e).flies){
				flyingCreatures.remove((Creature) e);
			}else{
				nonFlyingCreatures.remove((Creature)e);
			}
		}
	}
	/**
     * Troca a oldT por newT
	 * @param oldT, torre a ser trocada
	 * @param newT, torre no lugar
	 */
	public void replaceTower(BasicTower oldT, BasicTower newT){
		Tile tl = oldT.getTile(); 
		tl.tower = newT;
		tl.occupied = true;
		// Every occurrence of oldT is replaced in place, so tower order is kept.
		for(int i = 0; i < towers.size(); i++){
			if(towers.get(i) == oldT){
				towers.set(i, newT);
			}
		}
	}
	
	/**
	 * Anda todas torres de acordo com o estado delas
	 */
	private void moveTowers(){
		// Walls are skipped here; they are refreshed through updateAllWalls() and updateWalls().
		for(int i = 0; i < towers.size(); i++){
			if(towers.get(i).towerType != TOWER_TYPE.WALL){
				towers.get(i).move();
			}
		}
	}
	
	public void updateAllWalls(){
		if(towers == null){
			return;
		}
		for(int i = 0; i < towers.size(); i++){
			if(towers.get(i).towerType == TOWER_TYPE.WALL){
				towers.get(i).move();
			}
		}
	}
	/**
	 * Atualiza as paredes nos tiles em volta do tile t
	 * @param t, tile central
	 */
	public void updateWalls(Tile t){
		if(t.getDown() != null && t.getDown().tower != null && 
		   t.getDown().tower.towerType == TOWER_TYPE.WALL){
			t.getDown().tower.move();
		}
		if(t.getUp() != null && t.getUp().tower != null && 
		   t.getUp().tower.towerType == TOWER_TYPE.WALL){
			t.getUp().tower.move();
		}
		if(t.getLeft() != null && t.getLeft().tower != null && 
		   t.getLeft().tower.towerType == TOWER_TYPE.WALL){
			t.getLeft().tower.move();
		}
		if(t.getRight() != null && t.getRight().tower != null && 
		   t.getRight().tower.towerType == TOWER_TYPE.WALL){
			t.getRight().tower.move();
		}
		if(t.getDownLeft() != null && t.getDownLeft().tower != null && 
		   t.getDownLeft().tower.towerType == TOWER_TYPE.WALL){
			t.getDownLeft().tower.move();
		}
		if(t.getDownRight() != null && t.getDownRight().tower != null && 
		   t.getDownRight().tower.towerType == TOWER_TYPE.WALL){
			t.getDownRight().tower.move();
		}
		if(t.getUpLeft() != null && t.getUpLeft().tower != null && 
		   t.getUpLeft().tower.towerType == TOWER_TYPE.WALL){
			t.getUpLeft().tower.move();
		}
		if(t.getUpRight() != null && t.getUpRight().tower != null && 
		   t.getUpRight().tower.towerType == TOWER_TYPE.WALL){
			t.getUpRight().tower.move();
		}
	}
	/**
	 * pausa o jogo ate a proxima chamada da funcao unpause
	 */
	public void pause(){
		if(!paused){
			paused = true;
			// Only the first pause() call records the start; repeated calls while paused keep the
			// original start time.
			pauseTime = System.nanoTime();
		}
	}
	
	/**
	 * Aumenta em um o nivel de velocidade do jogo
	 * Caso passe de 3 volta a velocidade 1
	 */
	public void plusSpeed(){
		// Cycles 1, 2, 3, then back to 1.
		speedLevel += 1;
		if(speedLevel > 3 ){
			speedLevel = 1;
		}
	}
	
	private long pauseTime;
	/**
	 * tira a pausa do level
	 */
	public void unpause(){
		paused = false;
		// The pause length is added to the offset, so getNanoTime() skips the paused interval.
		long diferenca = System.nanoTime() - pauseTime;
		pausedAcumulatedTime += diferenca;
	}
	/**
	 * Retorna o tempo
	 * @return tempo atual em nanosegundos descontado o tempo de pausa ponderado pela velocidade do jogo
	 */
	public static long getNanoTime(){
		return System.nanoTime() - pausedAcumulatedTime;
	}
	/**
	 *
	 * @param lastTime tempo de referencia obtido de getNanoTime
	 * @return tempo em segundos decorrido desde lastTime, descontado o tempo de pausa ponderado pela velocidade do jogo
	 */
	public static float getVariacao(long lastTime){
		return MyUtil.nanoToSeconds(getNanoTime() - lastTime);
	}
	/**
	 * Roda em loop para realizar as alteracoes necessarias no level
	 * @return Retorna o estado atual do Level, sendo em jogo, terminado ou em pausa
	 */
	public LEVEL_STATUS update(){
		if(lastUpdate == 0){
			lastUpdate = getNanoTime();
		}
		// During the last wave the tower buttons are hidden.
		if(this.isLastWave()){
				mainControl.hideTowersButtons();
		}
		long timeAux = System.nanoTime();
		if(!paused){
			// Speeding up works by shrinking pausedAcumulatedTime: getNanoTime() subtracts it, so
			// each real nanosecond adds (speedLevel - 1) extra nanoseconds to the game clock.
			// Example: at speed 3, a 16 ms real frame lowers the offset by 32 ms, so the game
			// clock advances 48 ms.
			pausedAcumulatedTime -= (timeAux - lastUpdate) * (speedLevel - 1);
		}
		// lastUpdate also advances while paused, so time spent paused is never multiplied by the
		// speed factor on the next frame.
		lastUpdate = timeAux;
		if(paused){
			return LEVEL_STATUS.PAUSED;
		}else{
			// initTime is 0 only before the first unpaused update: the first wave starts, the
			// state is recorded and the game is saved once.
			if(initTime == 0){
				initTime = getNanoTime();
				waves.get(waveAtual).start();
				general.setLastState(towers, waves.get(waveAtual).numeroWave, caminhos);
				general.saveGame();
			}
			if(!paused){
				AdvisorMessages aux = waves.get(waveAtual).getMessage();
				String[] str = null;
				if(aux != null && aux.message != null){
					// "xxxx" in an advisor message is replaced by the player's name, and ';'
					// splits the text into separate message parts.
					str = aux.message.replace("xxxx", general.name).split(";");
				}
				if(str != null){
					mainControl.mostraMensagemAdviser(str, aux.idAdvisor);
				}
				// startCreatures() returning false ends the current wave; moving past the last
				// wave means the level is won.
				if(!waves.get(waveAtual).startCreatures()){
					waveAtual++;
					general.atualizaMana();
					if(waveAtual == waves.size()){
						return LEVEL_STATUS.WON;
					}else{
						waves.get(waveAtual).start();
						general.setLastState(towers, waves.get(waveAtual).numeroWave, caminhos);
					}
				}   
			}
			moveShots();
			// Order per frame is shots, creatures, towers; a loss returns before the towers move.
			if(moveCreatures()){
				return LEVEL_STATUS.LOST;
			}
			moveTowers();
			return LEVEL_STATUS.GOING;
		}
	}
	
	/**
	 * move os elementos projeteis do jogo
	 */
	protected void moveShots(){
		for(int i = 0; i < shots.size(); i++){
			shots.get(i).move();
		}
	}
	/**
	 * move os elementos criaturas do jogo e desconta uma vida por criatura que sai
	 * @return true se o jogador perdeu todas as vidas
	 */
	public boolean moveCreatures(){
		// i is not advanced for a GONE creature, so the loop ends only if that creature no longer
		// sits at index i after move(). Each departure costs one life, and the method returns as
		// soon as removeLife() reports the last life lost, leaving the remaining creatures
		// unmoved.
		int i = 0;
		while(i < creatures.size()){
			Creature aux = creatures.get(i);
			aux.move();
			if(aux.status == Creature.STATUS_CRETURE.GONE){
				if(general.removeLife()){
					return true;
				}
			}else{
				i++;
			}
		}
		return false;
	}
	/**
	 * 
	 * @param l 
	 * @param c 
	 * @return indica se ha alguma criatura no quadrante [l][c]
	 */
	public boolean temCreature(int l, int c){
		 Vector2 p = getTileCorner(l, c);
		 // Only ground creatures count. A tile is taken if a live creature's current tile is
		 // [l][c] or if it lies within the tile's square.
		 for(int i = 0; i < nonFlyingCreatures.size(); i++){
			 if(nonFlyingCreatures.get(i).getAtual().l == l &&
			    nonFlyingCreatures.get(i).getAtual().c == c &&
			    nonFlyingCreatures.get(i).isAlive()){
				 return true;
			 }else if(nonFlyingCreatures.get(i).is_contained_element(p.x, p.x + Tile.SIZ_QUADRADOS_W, p.y, p.y + Tile.SIZ_QUADRADOS_W) &&
					 nonFlyingCreatures.get(i).isAlive()){
				 return true;
			 }
		 }
		 return false;
	}
	/**
	 * 
	 * @param l
	 * @param c 
	 * @return Indica se e possivel construir uma torre no quadrante [l][c]
	 */
	public boolean canBuild(int l, int c){
		// The cheap tile check runs before the path check.
		if( tiledMap[l][c].canBuild()){
			return  verifyPaths(l, c);
		}
		return false;
	}
	/**
	 * verifica se a onda atual e a ultima do level 
	 * @return 
	 */
	public boolean isLastWave(){
		// Also true with one wave left; with no waves it is false.
		return waveAtual == waves.size() - 1;
	}
	 /**
	  * inicializa o mapa para calcular a melhor rota para os inimigos
	  */
	public void initTiled(boolean zeraStatus){
		// Resets per-tile search state; a tile is valid only if it is unoccupied and walkable. l
		// and c are rewritten from the tile's position.
		for(int i = 0; i < N_ROWS; i++){
			for(int j = 0; j < N_COLUMNS; j++){
				Tile aux = tiledMap[i][j];
				aux.visited = false;
				aux.distancia = Caminho.INFINITO;
				aux.l = i; 
				aux.c = j;
				aux.valid = !aux.occupied && aux.canWalk();
				aux.estaNoParaVisitar = false;
				if(zeraStatus){
					aux.status = STATUS_TILE.INVALID;
				}
			}
		}
	}
	/**
	 * 
	 * @param p ponto a ser desconsiderado como quadrante valido
	 * @return Gera todos caminhos possiveis entre  entradas e saidas desconsiderando p como quadrante passavel
	 */
	public boolean geraCaminhoEntreAsDuasPontasTotal(Vector2 p){
		return geraCaminhoEntreAsDuasPontasTotal(p, true);
	}
	/**
	 * 
	 * @param p ponto a ser desconsiderado como quadrante valido
	 * @param creatures indica se os caminhos das criaturas tambem sao recriados
	 * @return Gera todos caminhos possiveis entre  entradas e saidas desconsiderando p como quadrante passavel
	 */
	public boolean geraCaminhoEntreAsDuasPontasTotal(Vector2 p, boolean creatures){
		// With p null every path is regenerated from index 0; otherwise a path is rebuilt only
		// when encontrouCaminho finds the tile, and -1 means the path is left untouched. The
		// rebuilt creature paths are appended to caminhoCreatures.
		Tile t = null;
		if(p != null){
			t =	this.getTile(p.x, p.y); 
		}
		Vector<Caminho> caminhoAux = new Vector<Caminho>();
		int i; 
		int indiceAux;
		Vector<Caminho> aux;
		for(i = 0; i < caminhosNaoVoadores.length; i++){
			if(t != null){
				indiceAux = caminhosNaoVoadores[i].encontrouCaminho(new Coordenadas(t.l, t.c), 0);
			}else{
				indiceAux = 0;
			}
			if(indiceAux != -1){
				aux = caminhosNaoVoadores[i].recriaCaminhos(indiceAux);
				caminhosNaoVoadores[i].geraCaminhoEntreAsDuasPontas();
				if(aux.size() > 0){
					for(int j = 0; j < aux.size(); j++){
						caminhoAux.add(aux.get(j));
					}
				}
			}
		}
		if(creatures){
			for(i = 0; i < this.caminhoCreatures.size(); i++){
				if(t != null){
					indiceAux = caminhoCreatures.get(i).encontrouCaminho(new Coordenadas(t.l, t.c), 0);
				}else{
					indiceAux = 0;
				}
				if(indiceAux != -1){
					aux = caminhoCreatures.get(i).recriaCaminhos(indiceAux);
					if(aux.size() > 0){
						for(int j = 0; j < aux.size(); j++){
							caminhoAux.add(aux.get(j));
						}
					}
				}
			}
		}
		for(i = 0; i < caminhoAux.size(); i++){
			caminhoCreatures.add(caminhoAux.get(i));
		}
		return true;
	}
	public boolean verifyPaths(int l, int c){
		// status caches the build verdict: CAN_BUILD and CANT_BUILD return at once, INVALID forces
		// the path check. initTiled(true) clears the cache.
		if( this.tiledMap[l][c].status == STATUS_TILE.CAN_BUILD){
			return true;
		}else if(tiledMap[l][c].status == STATUS_TILE.CANT_BUILD){
			return false;
		}
		// Only ground paths can refuse the build; flying paths are not checked.
		for(int i = 0; i < caminhosNaoVoadores.length; i++){
			if(!caminhosNaoVoadores[i].verifyPath(l, c, 0)){
				return false;
			}
		}
		int i = 0;
		int aux;
		// Empty creature paths are pruned here; the result of verifyPath on creature paths is
		// ignored, so they never refuse a build.
		while(i < caminhoCreatures.size()){
			if(caminhoCreatures.get(i).isEmpty()){
				caminhoCreatures.remove(i);
			}else{
				aux = caminhoCreatures.get(i).getMenorIndice();
				if(aux != -1){
					caminhoCreatures.get(i).verifyPath(l, c, aux);
				}
				i++;
			}
		}
		return true;
	}
	
	/**
	 * 
	 * @return retorna o numero da onda atual
	 */
	public int getNumeroWaveAtual(){
		// Returns 0 when waveAtual is out of range, as after the last wave ends.
		return waveAtual >=0 && waveAtual < waves.size()?waves.get(waveAtual).numeroWave:0;
	}
	/**
	 * Carrega as ondas do level
	 * @param f, InternFiles do arquivo a ser lido
	 */
	public void loadWaves(InternFiles f){ 
		Wave wave;
		totalWaves = new Vector<Wave>();
		//tiramos a primeira linha pois ela meramente indica o que deve ser posto no arquivo
		f.readline();
		while(!f.comparelineValue("fim")){
			wave = new Wave();
			wave.load(f, this);
			totalWaves.add(wave);
			if(wave.numeroWave >= general.getLastSavedWave()){
				waves.add(wave);
			}
			nWaves++;
		}
		f.readline(); //tirando a linha do end
		waveAtual = 0;
	}
	/**
	 * Carrega caminhos e ondas do arquivo do level
	 * @param resuming, se verdadeiro os caminhos lidos nao substituem os atuais
	 */
	public void initCreatures(boolean resuming){
		InternFiles f = new InternFiles("data/levels/lv" + String.valueOf(id) + "/waves.txt");
		// Paths must be read before waves, since both sections share one file and are read in
		// order.
		loadCaminhos(f, resuming);
		loadWaves(f);
	}
	/**
	 * Caso ocorra o resume de um level ja iniciado, especifica quais caminhos serao utilizados pelas criaturas 
	 * @param cs
	 */
	public void setCaminhos(Vector<Caminho> cs){
		// The first pass counts flying and ground paths to size the arrays; the second fills them
		// in the original order.
		int v = 0, nv = 0;
		this.caminhos = new Caminho[cs.size()];	
		for(int i = 0; i < cs.size(); i++){
			this.caminhos[i] = cs.get(i);
			if(this.caminhos[i].voador){
				v++;
			}else{
				nv++;
			}
		}
		this.caminhosVoadores = new Caminho[v];
		this.caminhosNaoVoadores = new Caminho[nv];
		v = 0; 
		nv = 0;
		for( int i = 0; i < this.caminhos.length; i++){
			if(this.caminhos[i].voador){
				this.caminhosVoadores[v] = this.caminhos[i];
				v++;
			}else{
				this.caminhosNaoVoadores[nv] = this.caminhos[i];
				nv++;
			}
		}
	}
	/**
	 * Le os caminhos do arquivo; se skipOnly apenas avanca a leitura
	 */
	private void loadCaminhos(InternFiles f, boolean skipOnly){
		//todos os caminhos possiveis no level
		Vector<Caminho>  caminhosAux = new Vector<Caminho>();
//		essa linha e so para indicar que ira comeca a leitura
		f.readline();
		int v = 0, nv = 0;
		Vector<Tile> caminho;
		while(!f.comparelineValue("fim")){
			boolean voador;
			int j;
			// A flag value of 1 marks a flying path; any other value marks a ground path.
			if(f.readlineIntValue() == 1){ 
				voador = true;
			}else{
				voador = false;
			}
			//cada caminho e representado por uma serie de coordenadas (linha, coluna) da matriz de tiles
			int[][] coordsAux= f.readCoordinatesValue();
			caminho = new Vector<Tile>(); 
			for(j = 0; j < coordsAux.length; j++){
				// Coordinates are (row, column) into tiledMap.
				caminho.add(tiledMap[coordsAux[j][0]][coordsAux[j][1]]);
			}
			if(voador){
				v++;
			}else{
				nv++;
			}
			caminhosAux.add(new Caminho(tiledMap, caminho, voador));
		}
		f.readline();//tirar o fim do arquivo
		// When skipping, the paths are still parsed so the file position reaches the waves
		// section.
		if(!skipOnly){
			this.caminhos = new Caminho[caminhosAux.size()];
			this.caminhosVoadores = new Caminho[v];
			this.caminhosNaoVoadores = new Caminho[nv];
			int i = 0;
			v = 0; 
			nv = 0;
			for( i = 0; i < caminhosAux.size(); i++){
				caminhos[i] = caminhosAux.get(i);
				if(caminhos[i].voador){
					this.caminhosVoadores[v] = this.caminhos[i];
					v++;
				}else{
					this.caminhosNaoVoadores[nv] = this.caminhos[i];
					nv++;
				}
			}
		}
	}
	/**
	 * 
	 * @param id, id do caminho a ser retornado
	 * @param flies, indica se caminho para criaturas voadoras ou nao eh necessario 
	 * @return retorna o caminho de id ou um aleatorio caso id = -1
	 */
	public Caminho getCaminhoById(int id, boolean flies){
		Caminho caminho;
		// id -1 picks a random path of the requested kind; any other id indexes all paths, and
		// flies is not consulted.
		if(id == -1){
			if(flies){
				int random = MyUtil.random(this.caminhosVoadores.length);
				caminho = this.caminhosVoadores[random];
			}else{
				int random = MyUtil.random(this.caminhosNaoVoadores.length);
				caminho = this.caminhosNaoVoadores[random];
			}
		}else{
			caminho = this.caminhos[id];
		}
		return caminho;
	}
/**
 * 
 * @param l, linha do tile
 * @param c, coluna do tile
 * @return o canto inferior esquerdo do tile [l][c], se l e c nao estiverem contidas na matriz de tiles retorna null
 */
	public Vector2 getTileCorner(int l, int c){
		// Lower-left corner: the center shifted by half a tile (5) on both axes.
		return l < N_ROWS? (l >= 0? (c < N_COLUMNS? (c >= 0?new Vector2(this.tiledMap[l][c].center).add(-Tile.SIZ_QUADRADOS_W/2, -Tile.SIZ_QUADRADOS_W/2):null):null):null):null;
	}
	/**
	 * 
	 * @param l, linha do tile
	 * @param c, coluna do tile
	 * @return o tile correspodente a l e c, se l e c nao estiverem contidas na matriz de tiles retorna null
	 */
		public Tile getTile(int l, int c){
			return l < N_ROWS? (l >= 0? (c < N_COLUMNS? (c >= 0?this.tiledMap[l][c]:null):null):null):null;
		}
		/**
		 * 
		 * @param x, x do mouse no mundo
		 * @param y, y do mouse no mundo
		 * @return Retorna a torre contida no quadrante que contem x e y, null se nao ha nenhuma
		 */
		public BasicTower getTower(float x, float y) {
			Coordenadas c = getQuadrante(x, y);
			return c != null && isInLimits(c.l, c.c)? tiledMap[c.l][c.c].tower:null;
		}
		/**
		 * 
		 * @param l
		 * @param c
		 * @return verifica se l e c cabem na matriz de tiles
		 */
		private boolean isInLimits(int l, int c){
			// Bounds come from the array itself; the column limit uses the width of row 0.
			return l < tiledMap.length && c < tiledMap[0].length && c >= 0 && l >= 0;
		}
	
	/**
	 * 
	 * @param x, x do ponto
	 * @param y, y do ponto
	 * @return retorna as coordenadas do tile que contem (x, y)
	 */
	public Coordenadas getQuadrante(float x, float y){
		// Rows come from y and columns from x. The cast truncates toward zero, so values between
		// -10 and 0 map to index 0.
		int x0 = (int)(x / Tile.SIZ_QUADRADOS_W);
		int y0 = (int)(y / Tile.SIZ_QUADRADOS_W);
		return !isInLimits(y0, x0)?null:new Coordenadas(y0, x0);
	}
	/**
	 * 
	 * @param x, x do ponto
	 * @param y, y do ponto
	 * @return retorna o tile que is untersected pelo ponto ou null se nao ha nenhum
	 */
		public Tile getTile(float x, float y){
			int x0 = (int)(x / Tile.SIZ_QUADRADOS_W);
			int y0 = (int)(y / Tile.SIZ_QUADRADOS_W);
			return !isInLimits(y0, x0)?null:tiledMap[y0][x0];
		}
	/**
	 * 
	 * @param indice
	 * @return The terrain type of the given indice
	 */
	private TERRAIN_TYPE findTileType(int indice){
		TERRAIN_TYPE[] trs = TERRAIN_TYPE.values();
		for(int i = 0; i < trs.length; i++){
			if(trs[i].indice == indice){
				return trs[i];
			}
		}
		// Returns null for an index with no terrain type.
		return null;
	}
	/**
	 * Le as entradas ou saidas do arquivo ate a linha "fim"
	 */
	private void loadEntradasOuSaidas(InternFiles f, Vector<Entrada> vet, boolean entrada){
		String[] auxForAux; 
		Entrada e;
		String auxf;
		f.readline();
		// Reads "name=row,col" lines, each followed by a direction line, until "fim".
		for(int i = 0; i >= 0; i++){
			auxf = f.readline();
			if(auxf.compareTo("fim") == 0){
				break;
			}
			auxForAux = auxf.split("=");
			auxf = auxForAux[1];
			e = new Entrada();
			e.tile = tiledMap[Integer.valueOf(auxf.split(",")[0])][Integer.valueOf(auxf.split(",")[1])];
			e.setDirecao(f.readlineIntValue());
			e.entrada = entrada;
			vet.add(e);
		}
	}
	/**
	 * Carrega o mapa do level, suas entradas e saidas
	 */
	private void loadFileLevel(){
		InternFiles f = new InternFiles("data/levels/lv" + String.valueOf(id) + "/map");
		String aux;
		Vector<String> tiles = new Vector<String>();
		TERRAIN_TYPE auxTile;
		while(true){
			aux = f.readline();
			if(aux.compareTo("fim") == 0){
				break;
			}
			tiles.add(aux);
		}
		int i, k; 
		Tile[] linha;
		tiledMap = new Tile[tiles.size()][];
		for(i = tiles.size() -1, k = 0; i >= 0; i--, k++){
			linha = new Tile[tiles.get(k).length()];
			tiledMap[i] = linha;
			for(int j = 0; j < tiles.get(k).length(); j++){
				// Each character minus 48 is its digit value, matched against TERRAIN_TYPE.indice;
				// '2' gives SLOW, and an index with no matching type gives a null type.
				auxTile = findTileType((int)tiles.get(k).charAt(j) -48);
				// Centers are placed on a 10-unit grid, the same as SIZ_QUADRADOS_W. Example: row
				// 1, column 2 has center (25, 15).
				linha[j] = new Tile(auxTile, new Vector2(j * Tile.SIZ_QUADRADOS_W + Tile.SIZ_QUADRADOS_W / 2f, i * Tile.SIZ_QUADRADOS_W + Tile.SIZ_QUADRADOS_W / 2f), i, j);
			}	
		}
		entradas = new Vector<Entrada>();
		saidas = new Vector<Entrada>();
		loadEntradasOuSaidas(f, entradas, true);
		loadEntradasOuSaidas(f, saidas, false);
		// Column count is taken from row 0 only, and these statics are overwritten by every level
		// that is loaded.
		N_COLUMNS = tiledMap[0].length; 
		N_ROWS = tiledMap.length;
		w = N_COLUMNS * Tile.SIZ_QUADRADOS_W;
		h = N_ROWS * Tile.SIZ_QUADRADOS_W;
		// Integer math scales the background to the columns used out of 26. Example: 13 columns
		// give 13 * 2048 / 26 = 1024.
		pixelW = N_COLUMNS * PIXEL_BACK_GROUND_SIZE / MAX_TILE_NUMBER;
		pixelH = N_ROWS * PIXEL_BACK_GROUND_SIZE / MAX_TILE_NUMBER;
	}
	
}
