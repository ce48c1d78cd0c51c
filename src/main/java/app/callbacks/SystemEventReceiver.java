/*
 * A BroadcastReceiver whose kind picks the broadcast it handles. Kind 0 stops radio playback when
 * the phone goes off-hook or starts ringing. Kind 1 records the HDMI audio plug state in pw.d. Any
 * other kind marks ad debug logging as unresolved under its lock, then refreshes the ad settings.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.pw;

import app.adconfig.AdSettings;
import app.adlog.AdDebugLogging;
import app.adlog.AppLogger;
import tv.player.activity.RadioActivity;

/** Receives phone state, HDMI audio and ad debug setting broadcasts. */
public final class SystemEventReceiver extends BroadcastReceiver {

  // Selects which broadcast this receiver handles.
  public final int kind;

  public SystemEventReceiver(final int kind) {
    super();
    this.kind = kind;
  }

  @Override
  public final void onReceive(final Context context, final Intent intent) {
    switch (this.kind) {
      case 0: {
        // If the state extra is missing this is null. The equals call below then throws, and the
        // catch handles it the same way as a failure of the static player.
        final String string = intent.getStringExtra("state");
        try {
          // Pause the radio while a call is ringing or active.
          if (RadioActivity.player.isPlaying()) {
            if (string.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) || string.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
              // setPlayWhenReady(false) pauses the ExoPlayer without releasing it, so playback can
              // continue from the same position later.
              RadioActivity.player.setPlayWhenReady(false);
            }
          }
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
        return;
      }
      default: {
        // Both flags are cleared while holding AdDebugLogging.lock, and AdSettings.refresh runs
        // only after the lock is released.
        synchronized (AdDebugLogging.lock) {
          AdDebugLogging.enabled = false;
          AdDebugLogging.resolved = false;
          AppLogger.info("Ad debug logging enablement is out of date.");
        }
        AdSettings.refresh(context);
        return;
      }
      case 1: {
        // Intents with any other action are ignored.
        if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
          final int intExtra = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
          // State 0 sets 1 and state 1 sets 2. Any other value, including the -1 default for a
          // missing extra, leaves pw.d unchanged.
          if (intExtra == 0) {
            pw.d = 1;
          }
          else if (intExtra == 1) {
            pw.d = 2;
          }
        }
        return;
      }
    }
  }
}
