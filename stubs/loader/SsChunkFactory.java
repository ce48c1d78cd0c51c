package loader;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoaderErrorThrower;
import androidx.media3.extractor.text.SubtitleParser;

/** Stand-in for media3's DefaultSsChunkSource.Factory(DataSource.Factory): hands every call to a real one. */
public class SsChunkFactory implements SsChunkSource.Factory {
    private final DefaultSsChunkSource.Factory factory;

    public SsChunkFactory(DataSource.Factory dataSourceFactory) {
        factory = new DefaultSsChunkSource.Factory(dataSourceFactory);
    }

    @Override
    public SsChunkSource.Factory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        factory.setSubtitleParserFactory(subtitleParserFactory);
        return this;
    }

    @Override
    public SsChunkSource.Factory experimentalParseSubtitlesDuringExtraction(boolean parse) {
        factory.experimentalParseSubtitlesDuringExtraction(parse);
        return this;
    }

    @Override
    public Format getOutputTextFormat(Format sourceFormat) {
        return factory.getOutputTextFormat(sourceFormat);
    }

    @Override
    public SsChunkSource createChunkSource(LoaderErrorThrower manifestLoaderErrorThrower, SsManifest manifest, int streamElementIndex, ExoTrackSelection trackSelection, TransferListener transferListener, CmcdConfiguration cmcdConfiguration) {
        return factory.createChunkSource(manifestLoaderErrorThrower, manifest, streamElementIndex, trackSelection, transferListener, cmcdConfiguration);
    }
}
