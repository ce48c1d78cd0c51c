/*
 * Drawing contract for a progress animation: draw, start, stop, or stop progressively with a
 * listener.
 */
package tv.player.util.view.utils.progress;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.Keep;

@Keep
interface PBDelegate {

  void draw(Canvas canvas, Paint paint);

  void start();

  void stop();

  void progressiveStop(ProgressiveStopListener stopListener);
}
