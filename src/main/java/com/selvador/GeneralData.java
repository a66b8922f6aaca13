/*
 * Loads, creates and saves one general's progress: type, level, xp, points, gold, mana, life,
 * saved-game marker, abilities, phases and achievement flags. The reading constructor parses the
 * data file named by GeneralPaths in a fixed line order. saveGeneral writes that same order, so
 * the two must change together. The other two constructors build a fresh general, give it its
 * civilization's special ability and save it at once. Static helpers register or remove generals
 * through GeneralPaths and load every listed general.
 */
package com.selvador;

import com.selvador.FaseGeneral.STATUS_VICTORY;
import com.selvador.General.CIVILIZATIONS;
import com.selvador.General.GENERAL_TYPE;
import com.selvador.skills.SkillData;

import java.util.Vector;

import brateLin.file.ExternalFile;
import brateLin.file.ExternalFile.ACCESS_MODE;

public class GeneralData
{
	/**
	 * Name checked by findBernardeca; when a general with this name is listed, Bernardeca does
	 * nothing.
	 */
	private static final String BERNARDECA = "Glacius";
	
	public boolean viuTotalVictory = false;
	/**
	 * -1 means no saved game; any other value is written as the savedGame line and returned by
	 * getNumLevelSaved.
	 */
	private int numLevelSaved = -1;
	
	public String generalName;
	
	/**
	 * Data file that is read and rewritten here; generalGameFile is only kept, and both files are
	 * deleted by removeGeneral.
	 */
	String generalFile;
	public String generalGameFile;

	/**
	 * Integer stored as the tipo line; generalType is always looked up from it.
	 */
	public int tipo;
	public GENERAL_TYPE generalType;
	public int level;
	public float xp;
	public int ptsAcumulados;
	public float gold;
	public float mana;
	public int life;

	Vector<AbilityFile> abilities;
	/**
	 * Phases in insertion order; getStatusTotalVictory inspects the first General.MAX_FASES
	 * entries by position, not by faseId, and nothing here rejects a duplicate id.
	 */
	Vector<FaseGeneral> fases;
	
	/**
	 * One entry per ACHIEVEMENTS value, matched by position, so the saved ACV lines follow the
	 * enum's declaration order and reordering the enum shifts saved flags.
	 */
	public Achievement[] achievements;
	
	public GeneralData(String generalName)
	{
		ExternalFile mFile;
		String[] s;
		ACHIEVEMENTS[] acs;
		String param;
		String[] vet;
		int indice;
		int level;
		String line;
		
		// vet[0] is the data file and vet[1] the game file; generalName is expected to be listed
		// in the paths file.
		vet = GeneralPaths.findGeneralPaths(generalName);
		
		
		this.generalName = generalName;
		
		generalFile = vet[0];
		generalGameFile = vet[1];
		
		mFile = new ExternalFile();
		mFile.open(generalFile, ACCESS_MODE.READ);

		// Each header line is key=value and only the part after '=' is used, so keys are not
		// checked and the lines must come in the order saveGeneral writes them.
		param = mFile.readLine();
		s = param.split("=");
		tipo = Integer.valueOf(s[1]);
		generalType = GENERAL_TYPE.findGeneralType(tipo);
		
		param = mFile.readLine();
		s = param.split("=");
		// The local level shadows the field, hence this.level.
		this.level = Integer.valueOf(s[1]);
		
		param = mFile.readLine();
		s = param.split("=");
		xp = Float.valueOf(s[1]);
		param = mFile.readLine();
		s = param.split("=");
		ptsAcumulados = Integer.valueOf(s[1]);
		
		param = mFile.readLine();
		s = param.split("=");
		gold = Float.valueOf(s[1]);
		
		param = mFile.readLine();
		s = param.split("=");
		mana = Float.valueOf(s[1]);
		
		param = mFile.readLine();
		s = param.split("=");
		life = Integer.valueOf(s[1]);
		
		param = mFile.readLine();
		s = param.split("=");
		numLevelSaved = Integer.valueOf(s[1]);

		param = mFile.readLine();
		s = param.split("=");
		viuTotalVictory = s[1].compareTo("S")==0;
		
		// Skips the abilities header line.
		mFile.readLine();
		abilities = new Vector<AbilityFile>();
		
		// Reads indice/level line pairs until a fim line; the leading tab saveGeneral writes stays
		// in s[0] and does not affect the value.
		for(;;)
		{
			line = mFile.readLine();
			if(line.compareTo("fim")==0)
				break;
			
			param = line;
			s = param.split("=");
			indice = Integer.valueOf(s[1]);
			
			param = mFile.readLine();
			s = param.split("=");
			level = Integer.valueOf(s[1]);
			
			abilities.add(new AbilityFile(indice, level));
		}
		
		// Skips the Fases header line.
		mFile.readLine();
		fases = new Vector<FaseGeneral>();
		// Each phase is three lines (id, status index, score) ending at fim; the stored index is
		// mapped back to a status by FaseGeneral.indiceArquivoToSatusFase.
		for(;;)
		{
			line = mFile.readLine();
			if(line.compareTo("fim")==0)
				break;
			
			FaseGeneral fase;
			param = line;
			s = param.split("=");
			
			fase = new FaseGeneral();
			fase.faseId = Integer.valueOf(s[1]);
			
			line = mFile.readLine();
			s = line.split("=");
			
			fase.statusVictory = FaseGeneral.indiceArquivoToSatusFase(Integer.valueOf(s[1]));
			
			line = mFile.readLine();
			s = line.split("=");
			
			fase.pontuacao = Float.valueOf(s[1]);
			
			fases.add(fase);
		}
		
		
		acs = ACHIEVEMENTS.values();
		achievements = new Achievement[acs.length];
		// Achievement lines are read by position, ACV0 for the first enum value and so on; a fim
		// line stops the loop and leaves the remaining entries null.
		for (int i = 0; i < achievements.length; i++) 
		{
			line = mFile.readLine();
			
			if(line.compareTo("fim")==0)
				break;
			
			achievements[i] = new Achievement();
			achievements[i].ac = acs[i];
			achievements[i].feito = line.split("=")[1].compareTo("S")==0;
		}
		
		mFile.close();
	}
	
	/**
	 * Builds a blank general at level 0 with only phase 1, unwon and scored 0, and every
	 * achievement unset, then writes the data file immediately.
	 */
	private GeneralData(String generalName, String generalFile, String generalGameFile, int tipoN)
	{
		ACHIEVEMENTS[] acs;
		
		this.generalFile = generalFile;
		this.generalGameFile = generalGameFile;
		
		this.generalName = generalName;
		
		tipo = tipoN;
		this.generalType = GENERAL_TYPE.findGeneralType(tipo);
		
		level = 0;
		xp = 0;
		ptsAcumulados = 0;
		gold = 0;
		mana = 0;
		life = 0;
		
		numLevelSaved = -1;
		
		viuTotalVictory = false;
		abilities = new Vector<AbilityFile>();
		
		fases = new Vector<FaseGeneral>();
		
		addFase(1, STATUS_VICTORY.NO_VICTORY, 0);
		
		acs = ACHIEVEMENTS.values();
		achievements = new Achievement[acs.length];
		for (int i = 0; i < achievements.length; i++) 
		{
			achievements[i] = new Achievement();
			achievements[i].ac = acs[i];
			achievements[i].feito = false;
		}
		
		// Must follow the type lookup, since addAbility picks the skill from generalType.civ.
		addAbility();
		
		saveGeneral();
	}
	
	/**
	 * Builds a general with preset progress: the level, xp and points below, phases 1 to 19 at
	 * BRONZE with score faseId minus 1, phase 20 at NO_VICTORY, and the data file saved at once.
	 */
	public GeneralData(String generalName, String generalFile, String generalGameFile, int tipoN, boolean berneca)
	{
		ACHIEVEMENTS[] acs;
		
		this.generalFile = generalFile;
		this.generalGameFile = generalGameFile;
		
		this.generalName = generalName;
		
		tipo = tipoN;
		this.generalType = GENERAL_TYPE.findGeneralType(tipo);
		
		level = 45;
		xp = 6179000f;
		ptsAcumulados = 135;
		gold = 0;
		mana = 0;
		life = 0;
		
		numLevelSaved = -1;
		
		viuTotalVictory = false;
		abilities = new Vector<AbilityFile>();
		
		fases = new Vector<FaseGeneral>();
		
		addFase(1, STATUS_VICTORY.BRONZE, 0);
		
		addFase(2, STATUS_VICTORY.BRONZE, 1);
		addFase(3, STATUS_VICTORY.BRONZE, 2);
		addFase(4, STATUS_VICTORY.BRONZE, 3);
		addFase(5, STATUS_VICTORY.BRONZE, 4);
		addFase(6, STATUS_VICTORY.BRONZE, 5);
		addFase(7, STATUS_VICTORY.BRONZE, 6);
		addFase(8, STATUS_VICTORY.BRONZE, 7);
		addFase(9, STATUS_VICTORY.BRONZE, 8);
		
		addFase(10, STATUS_VICTORY.BRONZE, 9);
		addFase(11, STATUS_VICTORY.BRONZE, 10);
		addFase(12, STATUS_VICTORY.BRONZE, 11);
		addFase(13, STATUS_VICTORY.BRONZE, 12);
		addFase(14, STATUS_VICTORY.BRONZE, 13);
		addFase(15, STATUS_VICTORY.BRONZE, 14);
		addFase(16, STATUS_VICTORY.BRONZE, 15);
		addFase(17, STATUS_VICTORY.BRONZE, 16);
		addFase(18, STATUS_VICTORY.BRONZE, 17);
		addFase(19, STATUS_VICTORY.BRONZE, 18);
		addFase(20, STATUS_VICTORY.NO_VICTORY, 19);
		
		
		acs = ACHIEVEMENTS.values();
		achievements = new Achievement[acs.length];
		for (int i = 0; i < achievements.length; i++) 
		{
			achievements[i] = new Achievement();
			achievements[i].ac = acs[i];
			achievements[i].feito = false;
		}
		
		addAbility();
		
		saveGeneral();
	}
	
	/**
	 * With fewer than General.MAX_FASES phases the result is NO_VICTORY; otherwise it starts at
	 * GOLD and keeps whichever of the first MAX_FASES phases has the larger indiceArquivo, so a
	 * single phase with a higher index sets the total.
	 */
	public STATUS_VICTORY getStatusTotalVictory()
	{
		STATUS_VICTORY svFinal;
		
		if(fases.size() < General.MAX_FASES)
		{
			svFinal = STATUS_VICTORY.NO_VICTORY;
		}
		else
		{
			svFinal = STATUS_VICTORY.GOLD;
			
			for (int i = 0; i < General.MAX_FASES; i++) 
			{
				STATUS_VICTORY status = fases.get(i).statusVictory;
				if(status.indiceArquivo > svFinal.indiceArquivo)
					svFinal = status;
			}
		}
		
		return svFinal;
	}
	
	/**
	 * Linear check by faseId; addFase does not do this check, so this is the way to avoid adding a
	 * duplicate phase.
	 */
	public boolean has(int faseId)
	{
		for (int i = 0; i < fases.size(); i++) 
		{
			if(fases.get(i).faseId == faseId)
				return true;
		}
		
		return false;
	}
	
	public void addFase(int faseId, STATUS_VICTORY sv, float pontuacao)
	{
		fases.add(new FaseGeneral(faseId, sv, pontuacao));
	}
	
	/**
	 * Updates every phase with this id, keeping the lower status index and the higher score; a
	 * stored score of 10 and a new score of 8 keeps 10. An id that is not present changes nothing.
	 */
	public void setFase(int faseId, STATUS_VICTORY sv, float pontuacao)
	{
		for (int i = 0; i < fases.size(); i++) 
		{
			if(fases.get(i).faseId == faseId)
			{
				if(sv.indiceArquivo < fases.get(i).statusVictory.indiceArquivo)
					fases.get(i).statusVictory = sv;
				
				if(pontuacao > fases.get(i).pontuacao)
					fases.get(i).pontuacao = pontuacao;
			}
		}
	}
	
	/**
	 * Registers a general named Ventus of type AIR_1 with preset progress; createGeneralLine
	 * returns null when the name is already listed, so nothing is created twice.
	 */
	public static void filipeca()
	{
		String[] s;
		String line;
		
		line = GeneralPaths.createGeneralLine("Ventus", GENERAL_TYPE.AIR_1);
		if(line != null)
		{
			s = line.split(":");
			new GeneralData(s[0], s[1], s[2], GENERAL_TYPE.AIR_1.indice, true);
		}
	}
	
	/**
	 * Creates the preset generals once: if a BERNARDECA general is listed it returns, otherwise it
	 * runs filipeca and then registers BERNARDECA as ICE_1.
	 */
	public static void Bernardeca()
	{
		String[] s;
		String line;
		
		if(findBernardeca())
			return;
		
		filipeca();
		
		line = GeneralPaths.createGeneralLine(BERNARDECA, GENERAL_TYPE.ICE_1);
		if(line != null)
		{
			s = line.split(":");
			new GeneralData(s[0], s[1], s[2], GENERAL_TYPE.ICE_1.indice, true);
		}
	}
	
	private static boolean findBernardeca()
	{
		// Loads every listed general's data file just to compare names.
		GeneralData[] g = getGenerals();
		for (int i = 0; i < g.length; i++) 
		{
			if(g[i].generalName.compareTo(BERNARDECA)==0)
				return true;
		}
		
		return false;
	}
	
	// Adiciona as habilidades de acordo com o tipo do General
	public void addAbility()
	{
		// Appends the matching special skill at level 1 without checking for an existing entry; a
		// civilization other than these three adds nothing.
		if(generalType.civ == CIVILIZATIONS.AIR)
		{
			addAbilityEspecial(SkillData.AIR);
		}
		else
		if(generalType.civ == CIVILIZATIONS.ICE)
		{
			addAbilityEspecial(SkillData.ICE);
		}
		else
		if(generalType.civ == CIVILIZATIONS.FIRE)
		{
			addAbilityEspecial(SkillData.FIRE);
		}
	}
	
	public static void removeGeneral(String generalName)
	{
		// aux holds the data file and game file from the removed registry line, or null if the
		// name was not listed.
		String[] aux = GeneralPaths.removeGeneral(generalName);
		if(aux != null)
		{
			ExternalFile.deleteFile(aux[0]);
			ExternalFile.deleteFile(aux[1]);
		}
		
	}
	
	/**
	 * Returns the level of the first ability with this index, or 0 when the general lacks it.
	 */
	public int getHabilityLevel(int indice)
	{
		for (int i = 0; i < abilities.size(); i++) 
		{
			if(abilities.get(i).indice == indice)
				return abilities.get(i).level;
		}
		
		return 0;
	}
	
	/**
	 * Highest faseId present, or 0 when there are no phases.
	 */
	public int getLastLevel()
	{
		int faseAux = 0;
		for (int i = 0; i < fases.size(); i++) 
		{
			if(faseAux < fases.get(i).faseId)
				faseAux = fases.get(i).faseId;
		}
		
		return faseAux;
	}
	
	/**
	 * A phase not in the list reports BLOCKED; with duplicate ids the first entry wins.
	 */
	public STATUS_VICTORY getStatusVictory(int id)
	{
		for (int i = 0; i < fases.size(); i++) 
		{
			if(id == fases.get(i).faseId)
				return fases.get(i).statusVictory;
		}
		
		return STATUS_VICTORY.BLOCKED;
	}

	/**
	 * Opens and parses one data file per listed general, in registry order.
	 */
	public static GeneralData[] getGenerals()
	{
		String[] geralNames = GeneralPaths.getGenerals();
		
		GeneralData[] ret = new GeneralData[geralNames.length];

		for (int i = 0; i < ret.length; i++) 
		{
			ret[i] = new GeneralData(geralNames[i]);
		}

		
		return ret;
	}
	
	/**
	 * Returns null when the name is already registered; otherwise the new line name:generalN:gameN
	 * splits into name, data file and game file, and the constructor saves the new general.
	 */
	public static GeneralData createGeneralData(String generalName, GENERAL_TYPE type)
	{
		String[] s;
		String path;
		
		path = GeneralPaths.createGeneralLine(generalName, type);
		if(path != null)
		{
			s = path.split(":");
			return new GeneralData(s[0], s[1], s[2], type.indice);
		}
		else
			return null;
	}
	
	/**
	 * Sets the level of an existing ability with this index, or appends a new entry if none
	 * matches.
	 */
	public void addAbility(int indice, int level)
	{
		for(int i=0; i<abilities.size(); i++)
		{
			if(abilities.get(i).indice == indice)
			{
				abilities.get(i).level = level;
				return;
			}
		}
		
		abilities.add(new AbilityFile(indice, level));
	}
	
	/**
	 * Appends without checking for duplicates, so a second call adds a second entry that
	 * getHabilityLevel never reaches.
	 */
	public void addAbilityEspecial(SkillData skill)
	{
		abilities.add(new AbilityFile(skill.indice, 1));
	}

	/**
	 * Overwrites the data file in the exact order the reading constructor expects: nine key=value
	 * lines, the abilities block, the Fases block, then one ACV line per achievement; each status
	 * is stored as its indiceArquivo.
	 */
	public void saveGeneral()
	{
		ExternalFile mFile = new ExternalFile();
		
		if(General.isDemo())
			mFile.open(generalFile, ACCESS_MODE.WRITE, true);
		else
			mFile.open(generalFile, ACCESS_MODE.WRITE);

		mFile.writeLine(("tipo="+String.valueOf(tipo)).getBytes());
		
		mFile.writeLine(("level="+String.valueOf(level)).getBytes());
		
		mFile.writeLine(("xp="+String.valueOf(xp)).getBytes());
		mFile.writeLine(("ptsAcumulados="+String.valueOf(ptsAcumulados)).getBytes());
		
		mFile.writeLine(("gold="+String.valueOf(gold)).getBytes());
		mFile.writeLine(("mana="+String.valueOf(mana)).getBytes());
		mFile.writeLine(("life="+String.valueOf(life)).getBytes());
		
		mFile.writeLine(("savedGame="+String.valueOf(numLevelSaved)));
		
		// Stored as S or N; the reader treats anything but S as false.
		mFile.writeLine(("viuTotalVictory="+(viuTotalVictory ? "S" : "N")));
		
		
		mFile.writeLine("abilities".getBytes());
		for(int i=0; i<abilities.size(); i++)
		{
			mFile.writeLine(("\tindice="+String.valueOf(abilities.get(i).indice)).getBytes());
			mFile.writeLine(("\tlevel="+String.valueOf(abilities.get(i).level)).getBytes());
		}
		mFile.writeLine("fim".getBytes());

		
		mFile.writeLine("Fases".getBytes());
		for(int i=0; i<fases.size(); i++)
		{
			mFile.writeLine(("\tid="+String.valueOf(fases.get(i).faseId)).getBytes());
			mFile.writeLine(("\tstatus="+String.valueOf(fases.get(i).statusVictory.indiceArquivo)).getBytes());
			mFile.writeLine(("\tpontuacao="+String.valueOf(fases.get(i).pontuacao)).getBytes());
		}
		mFile.writeLine("fim".getBytes());
		
		for(int i=0; i<achievements.length; i++)
			mFile.writeLine(("ACV"+String.valueOf(i)+"="+(achievements[i].feito ? "S" : "N")));
		
		mFile.close();
	}
	
	/**
	 * True for any value other than the -1 sentinel.
	 */
	public boolean hasSavedGame()
	{
		return numLevelSaved != -1;
	}
	
	public void setNoGameSaved()
	{
		numLevelSaved = -1;
	}
	
	public void setNumLevelSaved(int numLevel)
	{
		numLevelSaved = numLevel;
	}
	
	public int getNumLevelSaved()
	{
		return numLevelSaved;
	}
	
	public class AbilityFile
	{
		public int indice;
		public int level;
		
		public AbilityFile(int indice, int level)
		{
			this.indice = indice;
			this.level = level;
		}
	}

	
}
