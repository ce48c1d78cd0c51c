package playback;

import android.content.Context;

import androidx.media3.common.C;
import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import java.util.function.Supplier;

/** Stand-in for media3's ExoPlayer under the player screens' names: forwards to a real ExoPlayer built from the builder's parts. */
public class Player extends ForwardingPlayer {
    public Player(PlayerBuilder builder) {
        // Each call makes a new ExoPlayer.Builder, so one PlayerBuilder can yield several players,
        // unlike media3's builder, whose second build throws.
        this(build(builder.context, builder.renderersProvider, builder.trackSelectorProvider, builder.analyticsProvider != null ? builder.analyticsProvider : builder.defaultProvider));
    }

    public Player(ExoPlayer player) {
        super(player);
    }

    /** Builds the ExoPlayer from the renderers factory, track selector and media source factory (or suppliers of them). */
    public static ExoPlayer build(Context context, Object renderers, Object trackSelector, Object mediaSourceFactory) {
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context, (RenderersFactory) unwrap(renderers));
        if (trackSelector != null) builder.setTrackSelector((TrackSelector) unwrap(trackSelector));
        if (mediaSourceFactory != null) builder.setMediaSourceFactory((MediaSource.Factory) unwrap(mediaSourceFactory));
        return builder.build();
    }

    static Object unwrap(Object value) {
        while (value instanceof Supplier) value = ((Supplier<?>) value).get();
        return value;
    }

    public final ExoPlayer exoPlayer() {
        return (ExoPlayer) getWrappedPlayer();
    }

    public void refresh() { getPlaybackState(); }
    /**
     * The command argument is ignored.
     */
    public void seekToPosition(int command, long positionMs) { seekTo(positionMs); }
    public void setPlaybackParameters(media.AudioConfig attributes, boolean handleAudioFocus) { setAudioAttributes(attributes.attributes, handleAudioFocus); }
    public void setAudioAttributes(media.AudioConfig attributes, boolean handleAudioFocus) { setAudioAttributes(attributes.attributes, handleAudioFocus); }
    public void setAudioFocusEnabled(boolean handleNoisy) { exoPlayer().setHandleAudioBecomingNoisy(handleNoisy); }
    public void setHandleAudioBecomingNoisy(boolean handleNoisy) { exoPlayer().setHandleAudioBecomingNoisy(handleNoisy); }
    /**
     * media3's stop() keeps the playlist, so no items are removed.
     */
    public void clearItems() { stop(); }
    public boolean hasNext() { return hasNextMediaItem(); }
    public boolean hasPrevious() { return hasPreviousMediaItem(); }
    public void setMediaSource(MediaSource mediaSource) { exoPlayer().setMediaSource(mediaSource); }
    public void setMediaSource(MediaSource mediaSource, long startPositionMs) { exoPlayer().setMediaSource(mediaSource, startPositionMs); }
    public int getAudioSessionId() { return exoPlayer().getAudioSessionId(); }
    public Format getVideoFormat() { return exoPlayer().getVideoFormat(); }
    public Format getSource() { return getVideoFormat(); }
    public void resetZoom() { exoPlayer().setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT); }
    public void updateVideoSize() { resetZoom(); }
}
