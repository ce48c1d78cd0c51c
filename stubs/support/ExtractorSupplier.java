package support;

import androidx.media3.extractor.ExtractorsFactory;

/** Stand-in for media3's progressive extractor supplier lambda: the extractors factory it draws on. */
public class ExtractorSupplier {
    public final ExtractorsFactory extractorsFactory;

    public ExtractorSupplier(int kind, ExtractorsFactory extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }
}
