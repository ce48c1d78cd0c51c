/*
 * Applies one measured speed to the gauge and labels of NetworkSpeedActivity, reaching the
 * activity through TaggedListener.target. Kind 0 calls the static updateAngle with the speed, sets
 * the needle rotation at once and writes the total speed. Any other kind animates the needle from
 * the static oldAngle to angle over 500 ms and writes the download speed. The animated path does
 * not call updateAngle, so it uses whatever values the statics hold when it runs.
 */
package app.callbacks;

import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import app.common.TaggedListener;
import tv.player.activity.NetworkSpeedActivity;

/** Updates the speed gauge and the speed labels of {@link NetworkSpeedActivity}. */
public final class NetworkSpeedUpdater implements Runnable {

  public final TaggedListener activity;

  public final double speed;

  // Selects which update this instance performs.
  public final int kind;

  public NetworkSpeedUpdater(TaggedListener taggedListener, double d, int i) {
    this.kind = i;
    this.activity = taggedListener;
    this.speed = d;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.kind) {
      case 0:
        NetworkSpeedActivity networkSpeedActivity = (NetworkSpeedActivity) this.activity.target;
        // The rotation applied on the next line is read from the static angle after
        // updateAngle(speed) has run.
        NetworkSpeedActivity.updateAngle(this.speed);
        networkSpeedActivity.imgG.setRotation(NetworkSpeedActivity.angle);
        networkSpeedActivity.totSpeedT.setText("Total Speed: " + NetworkSpeedActivity.formatSpeed(this.speed));
        return;
      default:
        TaggedListener taggedListener = this.activity;
        // A pivot of 0.5f relative to self on both axes turns the needle image about its own
        // centre.
        RotateAnimation rotateAnimation =
                new RotateAnimation(
                        NetworkSpeedActivity.oldAngle,
                        NetworkSpeedActivity.angle,
                        RotateAnimation.RELATIVE_TO_SELF,
                        0.5f,
                        RotateAnimation.RELATIVE_TO_SELF,
                        0.5f);
        // A linear interpolator moves the needle at a constant rate across the 500 ms.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500L);
        NetworkSpeedActivity networkSpeedActivity2 =
                (NetworkSpeedActivity) taggedListener.target;
        networkSpeedActivity2.imgG.startAnimation(rotateAnimation);
        networkSpeedActivity2.dwnldSpeedT.setText(
                "Download Speed: " + NetworkSpeedActivity.formatSpeed(this.speed));
        return;
    }
  }
}
