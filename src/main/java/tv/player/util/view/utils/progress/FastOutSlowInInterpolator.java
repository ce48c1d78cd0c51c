package tv.player.util.view.utils.progress;

/** Material fast-out-slow-in easing curve. */
class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
