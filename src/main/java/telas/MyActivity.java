/*
 * Base activity that plays the main music on every resume and stops it on pause, unless stopSong
 * was cleared first, for example before moving to another screen.
 */
package telas;

import android.app.Activity;

import resourceManagement.MySounds;

public class MyActivity extends Activity
{
	protected boolean stopSong=false;
	@Override
	protected void onResume ()
	{
		super.onResume ();
		stopSong=true;
		MySounds.MUSIC_MAIN.play ();
	}
	@Override
	protected void onPause ()
	{
		super.onPause ();
		if(stopSong)
			MySounds.MUSIC_MAIN.stop ();
	}
	@Override
	public void  onBackPressed ()
      {
        super.onBackPressed ();
		stopSong=false;
      }
}
