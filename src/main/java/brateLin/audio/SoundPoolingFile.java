package brateLin.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.main.MyUtil;

/**
 * time is the sound length in seconds; is_playing uses it to judge when a non-looping play has
 * ended.
 */
public class SoundPoolingFile extends SoundFile
{
	private static SoundPool soundPool = null;
	/**
	 * SoundPoolingFiles made and not yet disposed; the last dispose releases soundPool.
	 */
	private static int inUse;
	/**
	 * Separate from SoundFile's MUTE, so muting one kind leaves the other alone.
	 */
	private static boolean MUTE;

	private int id = 0;
	private int idPlay;

	int looping;
	float time;
	long initTime;

	public SoundPoolingFile(String pathname, float time)
	{
		this.time = time;
		initTime = -1;
		inUse++;
		try
		{
			//Pool compartilhado por todos os sons, com até 10 streams simultâneos
			if (soundPool == null) soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

			AssetFileDescriptor f = am.openFd(pathname);

			id = soundPool.load(f, 1);
			f.close();
			soundPool.setVolume(id, volume, volume);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void setVolume(float volume)
	{
		this.volume = volume;
		soundPool.setVolume(idPlay, volume, volume);
		if (volume == 0)
		{
			MUTE = true;
			soundPool.stop(idPlay);
		}
		else
		{
			MUTE = false;
		}
	}

	public void play()
	{
		if (!MUTE)
		{
			initTime = System.nanoTime();
			idPlay = soundPool.play(id, volume, volume, 1, looping, 1.0f);
		}
	}

	public void stop()
	{
		if (is_playing())
		{
			initTime = -1;
			soundPool.pause(idPlay);
		}
	}

	public void setLooping(boolean b)
	{
		// SoundPool loop count: -1 repeats forever, 0 plays once; applies from the next play().
		looping = b ? -1 : 0;
	}

	public void pause()
	{
		if (is_playing())
		{
			initTime = -1;
			soundPool.pause(idPlay);
		}
	}

	public boolean is_playing()
	{
		if (initTime != -1 && (idPlay != 0))
		{
			//Sem loop, o som é considerado encerrado depois da sua duração
			if(looping != -1 && MyUtil.nanoToSeconds(System.nanoTime() - initTime) > time)
			{
				// Example: with time 2.5, a check 3 s after play() clears initTime and returns
				// false.
				initTime = -1;
				return false;
			}
		}
		else
		{
			return false;
		}

		return true;
	}

	public void dispose()
	{
		initTime = -1;
		if (--inUse == 0 && soundPool != null) 
		{
			// The pool is shared, so only the last SoundPoolingFile releases it; the next
			// constructor makes a new pool.
			soundPool.release();
			soundPool = null;
		}
	}
}
