package tv.player.compat;

import androidx.media3.ui.PlayerView;

/** Told when a player's controller shows or hides (View.VISIBLE / View.GONE). */
public interface VisibilityListener extends PlayerView.ControllerVisibilityListener {
}
