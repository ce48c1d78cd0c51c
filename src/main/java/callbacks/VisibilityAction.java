package callbacks;

import androidx.media3.extractor.ExtractorsFactory;

import tv.player.compat.VisibilityListener;

/** What the controller visibility listeners of the local and single-URL players (callbacks/handlers ClickAction) share. */
public abstract class VisibilityAction<A> implements VisibilityListener {
    public final int kind;
    public final A activity;
    /** Kind 22: media3's progressive extractor supplier, drawing on this extractors factory. */
    public final ExtractorsFactory extractorsFactory;

    protected VisibilityAction(int kind, A activity, ExtractorsFactory extractorsFactory) {
        this.kind = kind;
        this.activity = activity;
        this.extractorsFactory = extractorsFactory;
    }
}
