/*
 * Pauses the radio when audio focus is lost. It reads the static RadioActivity.player and pauses
 * through the activity instance held here. Focus gains and any other change codes are ignored.
 */
package app.callbacks;

import android.media.AudioManager;

import androidx.media3.exoplayer.ExoPlayer;
import tv.player.activity.RadioActivity;

/** Pauses the radio when audio focus is lost. */
public final class RadioAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

  public final RadioActivity activity;

  public RadioAudioFocusListener(final RadioActivity radioActivity) {
    super();
    this.activity = radioActivity;
  }

  @Override
  public final void onAudioFocusChange(final int i) {
    final ExoPlayer radioPlayer = RadioActivity.player;
    // -2: transient loss, -1: permanent loss.
    if (i == -2 || i == -1) {
      // The catch keeps any exception from the player calls, including a NullPointerException when
      // the static player is null, from leaving the focus callback; it prints a stack trace.
      try {
        if (RadioActivity.player.isPlaying()) {
          this.activity.pausePlayback();
        }
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
}
