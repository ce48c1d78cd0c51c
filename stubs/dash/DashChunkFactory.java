package dash;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.dash.BaseUrlExclusionList;
import androidx.media3.exoplayer.dash.DashChunkSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.dash.PlayerEmsgHandler;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoaderErrorThrower;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.List;

/** Stand-in for media3's DefaultDashChunkSource.Factory(DataSource.Factory): hands every call to a real one. */
public class DashChunkFactory implements DashChunkSource.Factory {
    private final DefaultDashChunkSource.Factory factory;

    public DashChunkFactory(DataSource.Factory dataSourceFactory) {
        factory = new DefaultDashChunkSource.Factory(dataSourceFactory);
    }

    @Override
    public DashChunkSource.Factory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        factory.setSubtitleParserFactory(subtitleParserFactory);
        return this;
    }

    @Override
    public DashChunkSource.Factory experimentalParseSubtitlesDuringExtraction(boolean parse) {
        factory.experimentalParseSubtitlesDuringExtraction(parse);
        return this;
    }

    @Override
    public DashChunkSource.Factory experimentalSetCodecsToParseWithinGopSampleDependencies(int codecFlags) {
        factory.experimentalSetCodecsToParseWithinGopSampleDependencies(codecFlags);
        return this;
    }

    @Override
    public Format getOutputTextFormat(Format sourceFormat) {
        return factory.getOutputTextFormat(sourceFormat);
    }

    @Override
    public DashChunkSource createDashChunkSource(LoaderErrorThrower manifestLoaderErrorThrower, DashManifest manifest, BaseUrlExclusionList baseUrlExclusionList, int periodIndex, int[] adaptationSetIndices, ExoTrackSelection trackSelection, int type, long elapsedRealtimeOffsetMs, boolean enableEventMessageTrack, List<Format> closedCaptionFormats, PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgHandler, TransferListener transferListener, PlayerId playerId, CmcdConfiguration cmcdConfiguration) {
        return factory.createDashChunkSource(manifestLoaderErrorThrower, manifest, baseUrlExclusionList, periodIndex, adaptationSetIndices, trackSelection, type, elapsedRealtimeOffsetMs, enableEventMessageTrack, closedCaptionFormats, playerEmsgHandler, transferListener, playerId, cmcdConfiguration);
    }
}
