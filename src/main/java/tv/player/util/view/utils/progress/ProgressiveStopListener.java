/*
 * Listener type passed to progressiveStop; it declares no methods.
 */
package tv.player.util.view.utils.progress;

public interface ProgressiveStopListener {
}
