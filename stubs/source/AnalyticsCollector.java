package source;

import android.content.Context;

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.ExtractorsFactory;

import java.util.function.Supplier;

/** Stand-in for media3's DefaultMediaSourceFactory(Context, ExtractorsFactory): supplies one made from them. */
public class AnalyticsCollector implements Supplier<Object> {
    public final Context context;
    public final ExtractorsFactory extractorsFactory;

    public AnalyticsCollector(Context context, ExtractorsFactory extractorsFactory) {
        this.context = context;
        this.extractorsFactory = extractorsFactory;
    }

    @Override
    public Object get() {
        return new DefaultMediaSourceFactory(context, extractorsFactory);
    }
}
