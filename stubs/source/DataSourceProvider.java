package source;

import android.content.Context;

import androidx.media3.extractor.ExtractorsFactory;

/** Stand-in for media3's DefaultMediaSourceFactory(Context, ExtractorsFactory) (local player's name). */
public class DataSourceProvider extends AnalyticsCollector {
    public DataSourceProvider(Context context, ExtractorsFactory extractorsFactory) {
        super(context, extractorsFactory);
    }
}
