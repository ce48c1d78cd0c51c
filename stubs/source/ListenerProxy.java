package source;

import android.content.Context;

import androidx.media3.extractor.ExtractorsFactory;

/** Stand-in for media3's DefaultMediaSourceFactory(Context, ExtractorsFactory) (live player's name). */
public class ListenerProxy extends AnalyticsCollector {
    public ListenerProxy(Context context, ExtractorsFactory extractorsFactory) {
        super(context, extractorsFactory);
    }
}
