package com.selrarix.towerfull.testsupport;

import android.media.MediaPlayer;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the device's audio: Robolectric's MediaPlayer knows no media info for a data
 * source and refuses it. This one gives every data source a one-hour duration, so the game's
 * music players (SoundFile) prepare, play, loop and stop; nothing is decoded or heard. (Robolectric
 * schedules a looping player's next events twice at each loop, so a short clip would double its
 * queued events every loop and stall the frame pump.)
 */
@Implements(MediaPlayer.class)
public class ShadowGdxMediaPlayer extends ShadowMediaPlayer {

  @Override
  public void doSetDataSource(DataSource dataSource) {
    addMediaInfo(dataSource, new MediaInfo(3_600_000, 0));
    super.doSetDataSource(dataSource);
  }
}
