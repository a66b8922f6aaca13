/*
 * Defines each music track and sound effect as an enum constant that owns a pool of up to maxNum
 * player instances, which init creates. A constant's effective volume is its own base volume times
 * the shared volume of its SOUND_TYPE category, and the three category volumes are persisted to an
 * external settings file. Static helpers apply init, stop, pause, resume and dispose across all
 * constants. play picks an idle instance from the pool, so overlapping effects can sound together.
 */
package resourceManagement;

import java.util.Vector;

import brateLin.audio.SoundFile;
import brateLin.audio.SoundPoolingFile;
import brateLin.file.ExternalFile;

public enum MySounds {

	//musics
	MUSIC_MAIN(				1,"data/sounds/mainSong.mp3",true,0.5f,SOUND_TYPE.MUSIC,PLAYER_TYPE.SOUND_MUSIC,0.0f),
	MUSIC_BATTLE(	   		1,"data/sounds/musicaBatalha.ogg",true,0.5f,SOUND_TYPE.GAME_MUSIC,PLAYER_TYPE.SOUND_MUSIC,false,0.0f),
	END_WIN(				1,"data/sounds/vcganhou.ogg",false,0.7f,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_MUSIC,4.2f),
	END_LOST(				1,"data/sounds/perdeuojogo.ogg",false,0.7f,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_MUSIC,10.2f),
	FIRE_AREA(				1,"data/sounds/fireArea.ogg",true,0.7f,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_MUSIC,9f),
	FIRE_MELT(				1,"data/sounds/fireMelt.ogg",true,0.85f,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_MUSIC,3.6f),
	ICE_MELT(				1,"data/sounds/iceMelt.ogg",true,0.7f,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_MUSIC,2.8f),
	
	//songs
	BASIC_FIRE(				2,"data/sounds/bolaDeFogo.ogg",false,1,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_POOLING,0.65f),
	AIR_AREA(				2,"data/sounds/areaAir.ogg",false,1,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_POOLING,0.92f),
	ICE_ARROW(				2,"data/sounds/iceArrow.ogg",false,0.2f,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_POOLING,0.45f),
	SWORD_TOWER(			2,"data/sounds/swordTower.ogg",false,0.7f,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_POOLING,0.94f),
	TORRE_AIR(				2,"data/sounds/torreAir.ogg",false,0.7f,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_POOLING,0.56f),
	BOREAL1(				1,"data/sounds/boreal1.ogg",true,0.7f,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_POOLING,1.35f),
	BOREAL2(				1,"data/sounds/boreal2.ogg",true,0.7f,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_POOLING,1.35f),
	BOREAL3(				1,"data/sounds/boreal3.ogg",true,0.7f,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_POOLING,1.35f),
	FIRE_SPELL(				1,"data/sounds/fireExplosion.ogg",false,1,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_POOLING,2.2f),
	ICE_SPELL(				1,"data/sounds/iceSpell.ogg",false,1,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_POOLING,0.98f),
	LIGHTNING(				1,"data/sounds/lightning.ogg",false,1,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_POOLING,0.98f),
	HEAL(					1,"data/sounds/heal.ogg",false,1,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_POOLING,0.98f),
	TELEPORT(				2,"data/sounds/teleport.ogg",false,1,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_POOLING,0.75f),
	TOWER_CONSTRUCTION(1,"data/sounds/towerConstruction2.ogg",false,0.7f,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_POOLING,1.35f),
	BOOST_SPEED(			1,"data/sounds/boostspeed2.ogg",false,1.0f,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_POOLING,0.7f),
	MONSTER_DEATH(		 	2,"data/sounds/monsterDeath.ogg",false,0.8f,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_POOLING,1.55f),
	PERDA_DE_VIDA(			2,"data/sounds/eperdaDeVida.ogg",false,0.8f,SOUND_TYPE.SOUNDS,PLAYER_TYPE.SOUND_POOLING,0.45f);
	
	/**
	 * Each category volume is shared by every sound of that category. setVolume and addVolume
	 * change it without clamping, and MySounds.setVolumes must run afterwards to save the value
	 * and apply it.
	 */
	public enum SOUND_TYPE{
		GAME_MUSIC,SOUNDS,MUSIC;
		public float volume=0.5f;
	
		/**
		 * Creates the settings file with three 0.5 lines when it is absent, then reads them back
		 * in the fixed order GAME_MUSIC, SOUNDS, MUSIC, the same order that saveVolumes writes.
		 */
		public static void loadVolumes(){
			String name="settings";
			if(!ExternalFile.exists(name)){
				ExternalFile ef=new ExternalFile(name, ExternalFile.ACCESS_MODE.WRITE);
				ef.writeLine(String.valueOf(0.5f));
				ef.writeLine(String.valueOf(0.5f));
				ef.writeLine(String.valueOf(0.5f));
				ef.close();
			}
			
			ExternalFile ef=new ExternalFile(name, ExternalFile.ACCESS_MODE.READ);
			GAME_MUSIC.volume=Float.valueOf(ef.readLine());
			SOUNDS.volume=Float.valueOf(ef.readLine());
			MUSIC.volume=Float.valueOf(ef.readLine());
			ef.close();
		}
		
		public static void saveVolumes(){
			String name="settings";
			ExternalFile ef=new ExternalFile(name, ExternalFile.ACCESS_MODE.WRITE);
			ef.writeLine(String.valueOf(GAME_MUSIC.volume));
			ef.writeLine(String.valueOf(SOUNDS.volume));
			ef.writeLine(String.valueOf(MUSIC.volume));
			ef.close();
		}
		
		public void setVolume(float v){
			this.volume=v;
		}
		
		public void addVolume(float v){
			this.volume+=v;
		}
	}
	
	public enum PLAYER_TYPE{SOUND_POOLING,SOUND_MUSIC};
	PLAYER_TYPE playerType;
	Vector<SoundFile> pauseds;
	
	/**
	 * Counts play calls since the last stop; pause compares it with maxNum before decrementing it.
	 */
	private int nTotal;
	
	public  boolean initialized=false;
	Vector<SoundFile> sounds;
	String path;
	float volume;
	float volumeIni;
	float time;
	int maxNum;
	boolean loop;
	SOUND_TYPE st;
	
	public boolean isPauseable;
	
	MySounds(int maxNum,String path,boolean loop,float volume,SOUND_TYPE st,PLAYER_TYPE tp,float time){
		this.time=time;
		this.st=st;
		this.volume=this.volumeIni=volume;
		this.loop=loop;
		this.path=path;
		this.maxNum=maxNum;
		this.isPauseable=true;
		this.playerType=tp;
	}
	
	MySounds(int maxNum,String path,boolean loop,float volume,SOUND_TYPE st,PLAYER_TYPE tp,boolean isPauseable,float time){
		this.time=time;
		this.st=st;
		this.volume=this.volumeIni=volume;
		this.loop=loop;
		this.path=path;
		this.maxNum=maxNum;
		this.isPauseable=isPauseable;
		this.playerType=tp;
	}
	
	private void init(){
		initialized=true;
		sounds=new Vector<SoundFile>();
		// Example: FIRE_MELT has a base of 0.85, so under a SOUNDS volume of 0.5 it plays at
		// 0.425.
		volume=volumeIni*st.volume;
		nTotal=0;
		for(int i=0;i<maxNum;i++){
			createSound();
		}
	}
	
	public void setVolume(){
		volume=volumeIni*st.volume;
		
		if(sounds!=null)
			for(int i=0;i<sounds.size();i++){
				sounds.get(i).setVolume(volume);
			}
	}
	
	public static void setVolumes(){
		MySounds[] mss=MySounds.values();
		SOUND_TYPE.saveVolumes();
		for(int i=0;i<mss.length;i++){
			mss[i].setVolume();
		}
	}
	
	private SoundFile getInstanceSoundFile(String pathname,PLAYER_TYPE tp){
		// SOUND_MUSIC constants get a plain SoundFile, and SOUND_POOLING constants get a
		// SoundPoolingFile that also receives time.
		return (tp==PLAYER_TYPE.SOUND_MUSIC)?new SoundFile(pathname):((tp==PLAYER_TYPE.SOUND_POOLING)?new SoundPoolingFile(pathname,time):null);
	}
	
	private void createSound(){
		 SoundFile sf=getInstanceSoundFile(path,playerType);
		 sf.setLooping(loop);
		 sf.setVolume(volume);
		 sounds.add(sf);
	}
	
	/**
	 * Index of the next constant for the incremental initAll(int). disposeAll resets it so loading
	 * can start over.
	 */
	private static int nextToInit=0;
	
	/**
	 * qtd is an exclusive upper index into values(), not a count. initAll(5) followed by
	 * initAll(10) initializes constants 0 to 4 and then 5 to 9, which spreads loading over several
	 * calls.
	 */
	public static void initAll(int qtd){
		MySounds[] sfs=MySounds.values();
		for(int i=nextToInit;i<sfs.length && i<qtd;i++){
			nextToInit++;
			if(!sfs[i].initialized) sfs[i].init();
		}
	}
	
	public static void initAll(){
		MySounds[] sfs=MySounds.values();
		for(int i=0;i<sfs.length;i++){
			if(!sfs[i].initialized) sfs[i].init();
		}
	}
	
	public static void stopAll(){
		MySounds[] sfs=MySounds.values();
		for(int i=0;i<sfs.length;i++){
			sfs[i].stop();
		}
	}
	
	public static void pauseAll(){
		MySounds[] sfs=MySounds.values();
		for(int i=0;i<sfs.length;i++){
			sfs[i].pauseEspecial();
		}
	}
	
	public static void resumeAll(){
		MySounds[] sfs=MySounds.values();
		for(int i=0;i<sfs.length;i++){
			sfs[i].resume();
		}
	}
	
	public static void disposeAll(){
		MySounds[] sfs=MySounds.values();
		nextToInit=0;
		for(int i=0;i<sfs.length;i++){
			sfs[i].dispose();
		}
	}
	
	public void play(){
		boolean entrou=false;
		// A zero effective volume skips playback and leaves nTotal unchanged. Otherwise the first
		// instance not already playing is started. When all instances are busy and the pool holds
		// fewer than maxNum, a new instance is only added to the pool, not played.
		if(sounds!=null && volume!=0){
			for(int i=0;i<sounds.size();i++){
				if(!sounds.get(i).is_playing()){
					sounds.get(i).play();
					entrou=true;
					break;
				}
			}
			if(!entrou && sounds.size()<maxNum){
				createSound();
			}
			nTotal++;
		}
	}
	
	public void dispose(){
		if(sounds!=null){
			initialized=false;
			for(int i=0;i<sounds.size();i++){
				sounds.get(i).dispose();
			}
			sounds=null;
		}
	}
	
	public void pause(){
		if(nTotal<=maxNum){
			for(int i=0;i<sounds.size();i++){
				if(sounds.get(i).is_playing()) sounds.get(i).pause();
			}
		}
		nTotal--;
	}
	
	/**
	 * Records which instances were playing so that resume restarts exactly those. Constants built
	 * with isPauseable false, such as MUSIC_BATTLE, keep playing.
	 */
	public void pauseEspecial(){
		if(isPauseable){
			pauseds=new Vector<SoundFile>();
			for(int i=0;i<sounds.size();i++){
				if(sounds.get(i).is_playing()){
					pauseds.add(sounds.get(i));
					sounds.get(i).pause();
				}
			}
		}
	}
	
	public void resume(){
		if(pauseds!=null){
			for(int i=0;i<pauseds.size();i++){
				pauseds.get(i).play();
			}
			// Cleared so that a second resume without a new pause plays nothing.
			pauseds=null;
		}
	}
	
	public void stop(){
		if(sounds!=null){
			for(int i=0;i<sounds.size();i++){
				sounds.get(i).stop();
			}
			// Resetting nTotal lets pause treat the pool as within maxNum again.
			nTotal=0;
		}
	}
	
	
}
