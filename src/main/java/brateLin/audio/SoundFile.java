/*
 * Wraps one Android MediaPlayer that plays a sound from the app's assets, opened through the
 * static AssetManager, which setAssetManager must set before the path constructor runs. The
 * isPrepared and paused flags track the player's state: play prepares again after stop, and
 * resumes instead of rewinding after pause. A volume of 0 mutes by blocking prepare and play.
 */
package brateLin.audio;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class SoundFile
{
	static protected AssetManager am;
	/**
	 * Set while this player's volume is 0; it blocks prepare and play on this player only.
	 */
	private boolean MUTE;

	MediaPlayer mp;
	protected float volume;
	boolean isPrepared = false;
	boolean paused = false;

	public SoundFile()
	{

	}

	public SoundFile(String pathname)
	{
		try
		{
			AssetFileDescriptor f = am.openFd(pathname);
			mp = new MediaPlayer();
			mp.setDataSource(f.getFileDescriptor(),f.getStartOffset(), f.getLength());
			f.close();
			mp.prepare();
			// volume is still 0 when this runs, so the player stays silent until setVolume gives
			// it a level.
			mp.setVolume(volume, volume);
			isPrepared = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	static public void setAssetManager(AssetManager amNovo)
	{
		am = amNovo;
	}

	public void setVolume(float volume)
	{
		this.volume = volume;
		if (volume == 0)
		{
			MUTE = true;
			// stop() also marks the player for a new prepare before the next play.
			if (mp != null) stop();
		}
		else
		{
			MUTE = false;
			mp.setVolume(volume, volume);
		}
	}

	public void prepare()
	{
		if (!MUTE)
		{
			try
			{
				if (!isPrepared)
				{
					mp.prepare();
					isPrepared = true;
				}

			} catch (IllegalStateException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void play()
	{
		if (!MUTE)
		{
			try
			{
				if (!isPrepared)
				{
					mp.prepare();
					isPrepared = true;
				}
				// Unless pause was called, playback rewinds to the start, so a repeated play
				// restarts the sound.
				if (!paused)
					mp.seekTo(0);
				mp.start();
			}
			catch (IllegalStateException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void stop()
	{
		paused = false;
		mp.stop();
		// A stopped MediaPlayer must be prepared again before start, which prepare and play do
		// while this flag is false.
		isPrepared = false;
	}

	public void setLooping(boolean b)
	{
		mp.setLooping(b);
	}

	public void pause()
	{
		paused = true;
		if (mp.isPlaying())
			mp.pause();
	}

	public boolean is_playing()
	{
		return mp.isPlaying();
	}

	public void dispose()
	{
		if (mp.isPlaying())
		{
			mp.stop();
		}
		mp.release();
		mp = null;
		isPrepared = false;
	}
}
