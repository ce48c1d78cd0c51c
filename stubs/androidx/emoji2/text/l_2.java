package androidx.emoji2.text;

import android.content.Context;

import fonts.FontInfo;
import support.LoadCallback;

/** Stand-in for emoji2's FontRequestMetadataLoader: no font provider, so fetching fails. */
public class l_2 {
    public Context C;
    public final Object F = new Object();
    public LoadCallback J;

    public FontInfo d() {
        return new FontInfo();
    }

    public void a() {
        J = null;
    }
}
