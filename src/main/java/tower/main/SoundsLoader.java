/*
 * Background task that hands the first argument's context and assets to the file and audio
 * helpers, loads volumes and sounds, then sets that screen's quit flag.
 */
package tower.main;

import android.os.AsyncTask;

import brateLin.audio.SoundFile;
import brateLin.file.ExternalFile;

import resourceManagement.MySounds;

import telas.TelaInnerforge;

public class SoundsLoader extends AsyncTask<TelaInnerforge, Integer, Long>
{

	protected void onProgressUpdate()
	{
	}

	protected void onPostExecute()
	{
	}

	
	@Override
	protected Long doInBackground(TelaInnerforge... params)
	{

		ExternalFile.setContext(params[0].getBaseContext());
		SoundFile.setAssetManager(params[0].getAssets());

		MySounds.SOUND_TYPE.loadVolumes();
		MySounds.initAll(12);
		MySounds.setVolumes();
		params[0].quit=true;
		
		return null;
	}

}
