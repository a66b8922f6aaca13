/*
 * When no local file named generalpaths exists, copies that file from the files of package
 * com.selrarix.towerdemo into this app's own files. It also copies each file named in the paths
 * list that GeneralPaths fills from it.
 */
package com.selrarix.towerfull;

import android.os.Bundle;

import com.selvador.GeneralPaths;

import java.util.Vector;

import brateLin.file.ExternalFile;

import telas.TelaInnerforge;

public class MainActivity extends TelaInnerforge {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CopyGenerals();

	}

	
	public void CopyGenerals()
	{
		// The static context must be set before exists and the path-based constructors, which read
		// it.
		ExternalFile.setContext(this);
		if(!ExternalFile.exists("generalpaths"))
		{
			/****COPIA OS ARQUIVOS INICIAIS DO JOGO (GENERALPATHS E OS ARQUIVOS LISTADOS NELE)***/
			{
					ExternalFile ef = new ExternalFile(this.getBaseContext(), "com.selrarix.towerdemo", "generalpaths");
						
					if(ef!=null && ef.getSize()>0)
					{
						//CARREGA A LISTA DE CAMINHOS DO ARQUIVO GENERALPATHS
						Vector<String> paths = new Vector<String>();
						GeneralPaths.loadAndFindGeneralPaths(ef, paths,null);
						
					    
						// Writes are buffered until close, so the copy reaches disk only at
						// aux.close().
						ExternalFile aux = new ExternalFile("generalpaths", ExternalFile.ACCESS_MODE.WRITE);
						aux.write(ef.getContent());
						ef.close();
						aux.close();

						for(int i=0; i<paths.size(); i++)
						{
							// Each entry is split on colons and its second part is taken as the
							// file name; for "x:level1" that is "level1".
							String[] split = paths.get(i).split(":");
							String nameAux = split[1];
							ef = new ExternalFile(this.getBaseContext(), "com.selrarix.towerdemo",nameAux);
							aux = new ExternalFile(nameAux, ExternalFile.ACCESS_MODE.WRITE);
							aux.write(ef.getContent());
							ef.close();
							aux.close();
						}
						
					}
					
			}
		}
	}
	
}
