/*
 * Reads a wave from a resource file and then paces it at runtime. load fills the advisor messages
 * and expands each creature group into one CreatureData per creature, each with its own start
 * time. start records the reference time. getMessage and startCreatures are then polled, and both
 * compare the elapsed time from Level.getVariacao against those stored times.
 */
package com.selvador;

import com.selvador.creatures.Creature;
import com.selvador.creatures.CreaturesWave;
import com.main.MyUtil;

import java.util.Vector;

import resourceManagement.InternFiles;

public class Wave {
	private Vector<AdvisorMessages> advisorMessages = null;
	
	public Vector<CreaturesWave> creaturesWaves;
	
	public int numeroWave;
	public Vector<CreatureData> creatures = new Vector<CreatureData>();
	boolean skipMessages = false;
	
	public void removeCreature(DrawableElement e){
		for (int i = 0; i < creatures.size(); i++) {
			if(creatures.get(i).creature==e){
				creatures.remove(i);
			}
		}
	}
	/**
	 * Returns true when no creatures remain scheduled after the removal.
	 */
	public boolean removeCreature(Creature c){
		for (int i = 0; i < creatures.size(); i++) {
			if(creatures.get(i).creature==c){
				creatures.remove(i);
			}
		}
		return creatures.size()==0;
	}
	
	private long initTime;
	/**
	 * Must run before getMessage or startCreatures, because both measure elapsed time from
	 * initTime.
	 */
	public void start(){
		initTime = Level.getNanoTime();
	}
	
	/**
	 * Hands out at most one message per call. Only the head is checked, so messages must be stored
	 * in nondecreasing initTime order, or a late one holds back those after it.
	 */
	public AdvisorMessages getMessage(){
		AdvisorMessages messages = null;
		if(!skipMessages && advisorMessages!=null && advisorMessages.size()>0){
			float variacao = Level.getVariacao(initTime);
			if(advisorMessages.get(0).initTime<=variacao){
				messages = advisorMessages.get(0);
				advisorMessages.remove(0);
			}
		}
		return messages;
	}
	
	/**
	 * Returns true while any creature is scheduled, even if none started on this call. The
	 * isWaiting test keeps a creature from being started twice.
	 */
	public boolean startCreatures(){
		float variacao = Level.getVariacao(initTime);
		if(creatures.size()!=0){
			for (int i = 0; i < creatures.size(); i++) {
				if(creatures.get(i).segundoInicial<=variacao && creatures.get(i).creature.isWaiting()){
					creatures.get(i).creature.start();
				}
			}
			
			return true;
		}
		
		return false;
	}
	
	public class CreatureData{
		float segundoInicial;
		Creature creature;
		public CreatureData(float segundoInicial,Creature creature){
			this.segundoInicial = segundoInicial;
			this.creature = creature;
		}
	}
	
	public void load(InternFiles f,Level level){
		// Expects the wave number, one skipped line, then message triples (text, start time,
		// advisor id) until "fim". Two skipped lines follow, then five-line creature groups until
		// "fim".
		numeroWave = f.readlineIntValue();
		f.readline();
		
		while(!f.comparelineValue("fim")){
			if(advisorMessages==null)
				advisorMessages = new Vector<AdvisorMessages>();
			AdvisorMessages aux = new AdvisorMessages();
			aux.message = f.readlineValue();
			aux.initTime = f.readlineFloatValue();
			aux.idAdvisor = f.readlineIntValue();
			advisorMessages.add(aux);
		}
		
		f.readline();
		f.readline();
		
		creaturesWaves = new Vector<CreaturesWave>();
		
		while(!f.comparelineValue("fim")){
			CreaturesWave aux = new CreaturesWave();
			int id = f.readlineIntValue();
			try{
				aux.qtd = f.readlineIntValue();
			}
			catch(Exception e)
			{
				// An unreadable count becomes 0. The group is still listed in creaturesWaves but
				// adds no creatures and keeps a null creatureType.
				aux.qtd = 0;
				e.printStackTrace();
			}
			String[] strAux = f.readlineValue().split("-");
			float intervalo = Float.valueOf(strAux[0]);
			int caminhoId = f.readlineIntValue();
			
			float segundoInicial = f.readlineFloatValue();
			
			creaturesWaves.add(aux);
			float intervaloAux = intervalo;
			// With interval "2" and start 5, three creatures start at 5, 7 and 9. With "2-3",
			// every gap is 2 plus hundredths from MyUtil.random(100).
			for (int i = 0; i < aux.qtd; i++) {
				CreatureData c = new CreatureData(segundoInicial, Creature.getCreature(caminhoId, id,level.general.generalData));
				if(i==0)
					aux.creatureType = c.creature.creatureType;
				creatures.add(c); 
				// "min-max" interval: pick a random spacing in that range
				if(strAux.length==2){
					intervaloAux = intervalo+MyUtil.random((int) ((Float.valueOf(strAux[1])-intervalo)*100))/100f;
				}
				segundoInicial+=intervaloAux;
			}
		}
		f.readline();
	}
}
