/*
 * Keeps the registry file that lists every general: a counter line, a generais header, one
 * name:dataFile:gameFile line per general, then fim. Each query rereads the whole file through
 * loadAndFindGeneralPaths, which first creates an empty registry with counter 0 if none exists.
 * createGeneralLine raises the counter to build new file names. removeGeneral rewrites the list
 * but keeps the counter, so a removed number is not handed out again.
 */
package com.selvador;

import com.selvador.General.GENERAL_TYPE;

import java.util.Vector;

import brateLin.file.ExternalFile;
import brateLin.file.ExternalFile.ACCESS_MODE;

public class GeneralPaths
{
	public static final String DEMO_GAME_PATH = "com.selrarix.towerdemo";
	public static final String MARKET_FULL_VERSION_PATH = "market://details?id=epicRideFull.moto";

	
	public static final String GENERAL_PATHS_FILE = "generalpaths";
	
	private static void saveGeneralPaths(Vector<String> paths, int id)
	{
		ExternalFile mFile = new ExternalFile();
		
		if(General.isDemo())
			mFile.open(GENERAL_PATHS_FILE, ACCESS_MODE.WRITE, true);
		else
			mFile.open(GENERAL_PATHS_FILE, ACCESS_MODE.WRITE);
		
		mFile.writeLine(String.valueOf(id));
		mFile.writeLine("generais");
		
		// A null paths writes the counter, header and fim with no entries.
		if(paths != null)
		{
			for(int i=0; i<paths.size(); i++)
				mFile.writeLine(paths.get(i));
		}
		mFile.writeLine("fim");
		
		mFile.close();
	}
	
	public static String[] findGeneralPaths(String generalName)
	{
		Vector<String> paths = new Vector<String>();
		
		int i = loadAndFindGeneralPaths(generalName, paths);
		
		// If a name is listed more than once, the last matching line is used, because the search
		// keeps overwriting its index.
		return i == -1 ? null : new String[]{paths.get(i).split(":")[1], paths.get(i).split(":")[2]};
	}
	
	public static String[] removeGeneral(String generalName)
	{
		int idAtual;
		
		String[] ret = null;
		
		ExternalFile mFile = new ExternalFile();
		mFile.open(GENERAL_PATHS_FILE, ACCESS_MODE.READ);
		
		// The counter is read before the list is reloaded so that the rewritten file keeps it.
		idAtual = Integer.valueOf(mFile.readLine());
		mFile.readLine();
		
		Vector<String> paths = new Vector<String>();
		
		mFile.close();
		
		int i = loadAndFindGeneralPaths(generalName, paths);
		if(i != -1)
		{
			ret = new String[]{paths.get(i).split(":")[1], paths.get(i).split(":")[2]};

			paths.remove(i);			
		}
		
		// The registry is rewritten even when the name was not found.
		saveGeneralPaths(paths, idAtual);
		
		return ret;
	}
	
	public static String[] getGenerals()
	{
		String[] ret;
		Vector<String> paths = new Vector<String>();
		
		loadAndFindGeneralPaths(null, paths);
		
		ret = new String[paths.size()];
		for(int i=0; i<paths.size(); i++)
			ret[i] = paths.get(i).split(":")[0];
		
		return ret;
	}
	
	private static int loadAndFindGeneralPaths(String generalName, Vector<String> paths)
	{
		ExternalFile mFile;
		
		if(!ExternalFile.exists(GENERAL_PATHS_FILE))
			saveGeneralPaths(null, 0);		
		
		mFile = new ExternalFile();
		mFile.open(GENERAL_PATHS_FILE, ACCESS_MODE.READ);
		
		return loadAndFindGeneralPaths(mFile, paths, generalName);
	}
	
	public static int loadAndFindGeneralPaths(ExternalFile mFile,  Vector<String> paths, String generalName)
	{
		String line;
		int ret = -1;
		
		// The counter is parsed and discarded, then the header is skipped; a non-numeric first
		// line throws NumberFormatException.
		Integer.valueOf(mFile.readLine());
		mFile.readLine();
		
		for(int i=0; ; i++)
		{
			line = mFile.readLine();
			
			// Stops at fim or end of file; every line before it is collected whether or not it
			// matches.
			if(line == null || line.compareTo("fim")==0)
				break;
			
			if(generalName!=null)
			{
				if(line.split(":")[0].compareTo(generalName) == 0)
					ret = i;
			}
			
			paths.add(line);
		}
		
		mFile.close();
		
		return ret;
	}
	
	public static String createGeneralLine(String generalName, GENERAL_TYPE type)
	{
		ExternalFile mFile;
		int idAtual;
		
		String ret = null;
		
		if(!ExternalFile.exists(GENERAL_PATHS_FILE))
			saveGeneralPaths(null, 0);
		
		mFile = new ExternalFile();
		mFile.open(GENERAL_PATHS_FILE, ACCESS_MODE.READ);
		
		idAtual = Integer.valueOf(mFile.readLine());

		mFile.close();
		
		Vector<String> generals = new Vector<String>();
		
		// Only a name not yet listed gets a line: with counter 3, name X becomes X:general4:game4
		// and the counter is saved as 4.
		if(loadAndFindGeneralPaths(generalName, generals) == -1)
		{
			idAtual++;
			ret = generalName+":general"+String.valueOf(idAtual)+":game"+String.valueOf(idAtual);
			
			generals.add(ret);

			saveGeneralPaths(generals, idAtual);	
		}
		
		return ret;
	}
}
