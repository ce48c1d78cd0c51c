package recycler;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Item animator that shows every change at once (all durations 0). */
public final class NoOpItemAnimator extends DefaultItemAnimator {

    public NoOpItemAnimator() {
        setAddDuration(0);
        setRemoveDuration(0);
        setMoveDuration(0);
        setChangeDuration(0);
        setSupportsChangeAnimations(false);
    }
}
