/*
 * Base class that routes player, loader and measurement calls to a single delegate object. The
 * delegate's type depends on kind: a pooled-key queue, a shimmer style spec, a callback holder, a
 * reusable timeline window, a measurement app, an identity set or a player implementation. Each
 * method casts the delegate to the type it needs, so calling one that doesn't match the instance's
 * delegate fails with ClassCastException. The navigation methods compute neighbouring items from
 * getTimeline and send seeks through performSeek with a command code. The listener methods turn
 * set changes into the onListenerAdded and onListenerRemoved hooks.
 */
package player.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import measurement.AudioSource;
import measurement.Component;
import measurement.EventSink;
import app.measurement.MeasurementApp;
import app.measurement.Scheduler;
import measurement.VideoSource;

import com.google.android.gms.internal.ads.zd;

import tv.player.util.ShimmerSpec;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public abstract class PlayerWrapper implements Component, media.Player, loading.LoaderFactory {
    public final int kind;
    public final Object delegate;

    /**
     * Takes the delegate as given, so its type must match the methods the caller will use.
     */
    public PlayerWrapper(final int kind, final Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public boolean hasNextItem() {
        final media.Timeline timeline = this.getTimeline();
        int n;
        if (timeline.isEmpty()) {
            n = -1;
        } else {
            final int index = this.getCurrentItemIndex();
            final int repeatMode = this.getRepeatMode();
            // An empty timeline counts as no next item without asking it. Repeat mode 1 is passed
            // on as 0, and -1 from the timeline means there is no next item.
            n = timeline.getNextIndex(index, repeatMode == 1 ? 0 : repeatMode, this.getShuffleModeEnabled());
        }
        return n != -1;
    }

    public void offerPendingItem(final pool.PoolKey key) {
        final ArrayDeque<pool.PoolKey> deque = (ArrayDeque<pool.PoolKey>) this.delegate;
        // Keys beyond the twentieth are dropped silently; 20 is also the queue's initial capacity.
        if (deque.size() < 20) {
            deque.offer(key);
        }
    }

    @Override
    public boolean isPlaying() {
        // All three must hold: playback state 3, play-when-ready set and suppression reason 0.
        return this.getPlaybackState() == 3 && this.getPlayWhenReady() && this.getPlaybackSuppressionReason() == 0;
    }

    /**
     * The range is half-open, so n to n+1 removes exactly the item at n.
     */
    public void removeItemAt(final int n) {
        ((playback.PlayerImpl) this.delegate).removeItems(n, n + 1);
    }

    @Override
    public long getContentDuration() {
        final media.Timeline timeline = this.getTimeline();
        long duration;
        if (timeline.isEmpty()) {
            duration = C.TIME_UNSET;
        } else {
            // The delegate is used as a reusable window filled for the current item, and its
            // microsecond duration becomes milliseconds; for example, 5,000,000 us gives 5,000 ms.
            duration = Util.usToMs(timeline.getWindow(this.getCurrentItemIndex(), (media.Window) this.delegate, 0L).durationUs);
        }
        return duration;
    }

    public void replaceItemAt(final int n, final media.MediaItem item) {
        final playback.PlayerImpl player = (playback.PlayerImpl) this.delegate;
        player.replaceItems(n, n + 1, ImmutableList.of(item));
    }

    /**
     * n is the seek command code, passed through unchanged, and n2 is the target position within
     * the current item.
     */
    public void seekToPosition(final int n, final long n2) {
        final int index = this.getCurrentItemIndex();
        this.performSeek(index, n, n2, false);
    }

    public void seekToItem(final int n) {
        ((playback.PlayerImpl) this.delegate).performSeek(n, 10, C.TIME_UNSET, false);
    }

    public void seekToAdjacentItem(final int n) {
        final media.Timeline timeline = this.getTimeline();
        int n2;
        if (timeline.isEmpty()) {
            n2 = -1;
        } else {
            final int index = this.getCurrentItemIndex();
            final int repeatMode = this.getRepeatMode();
            n2 = timeline.getPreviousIndex(index, repeatMode == 1 ? 0 : repeatMode, this.getShuffleModeEnabled());
        }
        if (n2 == -1) {
            return;
        }
        // A previous index equal to the current one seeks the current item with the last flag
        // true; any other index seeks that item with the flag false.
        if (n2 == this.getCurrentItemIndex()) {
            this.performSeek(this.getCurrentItemIndex(), n, C.TIME_UNSET, true);
        } else {
            this.performSeek(n2, n, C.TIME_UNSET, false);
        }
    }

    @Override
    public void pause() {
        this.setPlayWhenReady(false);
    }

    public void setPlaybackParameters(final media.PlaybackParameters parameters, final boolean b) {
        ((playback.PlayerImpl) this.delegate).setPlaybackParameters(parameters, b);
    }

    /**
     * The size is read before the change. So onListenerAdded fires only when a new object enters
     * an empty set, and onListenerRemoved only when the last member leaves. Duplicate adds and
     * removals of absent objects fire nothing. Example: add A fires added, add B nothing, remove A
     * nothing, remove B fires removed. Membership is by identity when the delegate is the default
     * identity set.
     */
    public void updateListenerRegistration(final Object o, final boolean b) {
        final Set set = (Set) this.delegate;
        final int size = set.size();
        if (b) {
            if (set.add(o) && size == 0) {
                this.onListenerAdded();
            }
        } else if (set.remove(o) && size == 1) {
            this.onListenerRemoved();
        }
    }

    @Override
    public void seekToDefaultPosition() {
        this.performSeek(this.getCurrentItemIndex(), 4, C.TIME_UNSET, false);
    }

    public future.ResultFuture buildResultFuture() {
        return zd.a.a((callback.CallbackHolder) this.delegate);
    }

    public VideoSource getVideoSource() {
        final VideoSource video = ((MeasurementApp) this.delegate).videoSource;
        // The video source goes through ensureReady before it is returned, whereas the event sink
        // and scheduler go through ensureStarted.
        MeasurementApp.ensureReady(video);
        return video;
    }

    @Override
    public boolean isCommandAvailable(final int n) {
        return this.getAvailableCommands().contains(n);
    }

    public AudioSource getAudioSource() {
        final AudioSource audio = ((MeasurementApp) this.delegate).audioSource;
        MeasurementApp.ensureReady(audio);
        return audio;
    }

    public void flushPipeline() {
        final Scheduler scheduler = ((MeasurementApp) this.delegate).scheduler;
        MeasurementApp.ensureStarted(scheduler);
        scheduler.flush();
    }

    @Override
    public boolean hasPreviousItem() {
        final media.Timeline timeline = this.getTimeline();
        int i;
        if (timeline.isEmpty()) {
            i = -1;
        } else {
            final int index = this.getCurrentItemIndex();
            int repeatMode = this.getRepeatMode();
            // Mirrors hasNextItem: repeat mode 1 is treated as 0, and an empty timeline gives no
            // previous item.
            if (repeatMode == 1) {
                repeatMode = 0;
            }
            i = timeline.getPreviousIndex(index, repeatMode, this.getShuffleModeEnabled());
        }
        return i != -1;
    }

    @Override
    public boolean isCurrentItemDynamic() {
        final media.Timeline timeline = this.getTimeline();
        // Returns false for an empty timeline. Otherwise the flag comes from the current item's
        // window, filled into the reused delegate window. isCurrentItemLive and
        // isCurrentItemSeekable follow the same pattern.
        return !timeline.isEmpty() && timeline.getWindow(this.getCurrentItemIndex(), (media.Window) this.delegate, 0L).isDynamic;
    }

    @Override
    public Looper getApplicationLooper() {
        return ((playback.PlayerImpl) this.delegate).getApplicationLooper();
    }

    @Override
    public void play() {
        this.setPlayWhenReady(true);
    }

    @Override
    public void setItem(final media.MediaItem item) {
        // With kind 3, the single item goes through setItems as a one-element list; any other kind
        // hands it straight to the player implementation.
        switch (this.kind) {
            case 3: {
                this.setItems(ImmutableList.of(item));
                break;
            }
            default: {
                ((playback.PlayerImpl) this.delegate).setItem(item);
                break;
            }
        }
    }

    @Override
    public Context getContext() {
        return ((MeasurementApp) this.delegate).context;
    }

    @Override
    public timing.ClockSource getClock() {
        return ((MeasurementApp) this.delegate).clock;
    }

    @Override
    public void seekToNext() {
        // Does nothing on an empty timeline or during an ad.
        if (!this.getTimeline().isEmpty() && !this.isPlayingAd()) {
            if (this.hasNextItem()) {
                final media.Timeline timeline = this.getTimeline();
                int next;
                if (timeline.isEmpty()) {
                    next = -1;
                } else {
                    final int index = this.getCurrentItemIndex();
                    final int repeatMode = this.getRepeatMode();
                    // hasNextItem has already confirmed that a next index exists, and it is
                    // recomputed here the same way.
                    next = timeline.getNextIndex(index, repeatMode == 1 ? 0 : repeatMode, this.getShuffleModeEnabled());
                }
                if (next != -1) {
                    // A next index equal to the current one seeks the current item again with the
                    // last flag true.
                    if (next == this.getCurrentItemIndex()) {
                        this.performSeek(this.getCurrentItemIndex(), 9, C.TIME_UNSET, true);
                    } else {
                        this.performSeek(next, 9, C.TIME_UNSET, false);
                    }
                }
            } else if (this.isCurrentItemLive() && this.isCurrentItemDynamic()) {
                // With no next item, a live and dynamic current item is sought again at
                // C.TIME_UNSET with command 9.
                this.performSeek(this.getCurrentItemIndex(), 9, C.TIME_UNSET, false);
            }
        }
    }

    @Override
    public void seekForward() {
        final long increment = this.getSeekForwardIncrement();
        final long position = this.getCurrentPosition() + increment;
        final long duration = this.getDuration();
        // The target is clamped to [0, duration] when the duration is known, and otherwise only
        // kept at 0 or above. Example: position 50,000, increment 15,000 and duration 60,000 give
        // 60,000.
        this.seekToPosition(12, Math.max(duration != C.TIME_UNSET ? Math.min(position, duration) : position, 0L));
    }

    @Override
    public runtime.RuntimeInfo getRuntimeInfo() {
        return ((MeasurementApp) this.delegate).runtimeInfo;
    }

    @Override
    public void seekBack() {
        final long decrement = -this.getSeekBackIncrement();
        final long position = this.getCurrentPosition() + decrement;
        final long duration = this.getDuration();
        // Uses the same clamping as seekForward; for example, position 3,000 minus an increment of
        // 10,000 gives -7,000, which becomes 0.
        this.seekToPosition(11, Math.max(duration != C.TIME_UNSET ? Math.min(position, duration) : position, 0L));
    }

    @Override
    public EventSink getEventSink() {
        final EventSink sink = ((MeasurementApp) this.delegate).eventSink;
        MeasurementApp.ensureStarted(sink);
        return sink;
    }

    @Override
    public Scheduler getScheduler() {
        final Scheduler scheduler = ((MeasurementApp) this.delegate).scheduler;
        MeasurementApp.ensureStarted(scheduler);
        return scheduler;
    }

    @Override
    public void seekToTime(final long n) {
        this.seekToPosition(5, n);
    }

    @Override
    public void seekToPrevious() {
        if (!this.getTimeline().isEmpty() && !this.isPlayingAd()) {
            final boolean hasPrevious = this.hasPreviousItem();
            // A live item that can't be sought never restarts; it only moves to the previous item,
            // if there is one.
            if (this.isCurrentItemLive() && !this.isCurrentItemSeekable()) {
                if (hasPrevious) {
                    this.seekToAdjacentItem(7);
                }
            } else if (hasPrevious && this.getCurrentPosition() <= this.getMaxSeekToPreviousPosition()) {
                // At or before the max seek-to-previous position, the previous item is chosen;
                // later positions restart the current item at 0. Example: with a limit of 3,000,
                // position 2,000 moves back and position 8,000 restarts.
                this.seekToAdjacentItem(7);
            } else {
                this.seekToPosition(7, 0L);
            }
        }
    }

    @Override
    public void seekTo(final int n, final long n2) {
        switch (this.kind) {
            case 3: {
                // With kind 3 the seek goes through performSeek with command 10; otherwise the
                // player implementation seeks by itself.
                this.performSeek(n, 10, n2, false);
                break;
            }
            default: {
                ((playback.PlayerImpl) this.delegate).seekTo(n, n2);
                break;
            }
        }
    }

    @Override
    public boolean isCurrentItemLive() {
        final media.Timeline timeline = this.getTimeline();
        return !timeline.isEmpty() && timeline.getWindow(this.getCurrentItemIndex(), (media.Window) this.delegate, 0L).isLive();
    }

    /**
     * Integer.MAX_VALUE is passed as the insertion index, past any real item position.
     */
    public void setItemList(final List list) {
        ((playback.PlayerImpl) this.delegate).addItems(Integer.MAX_VALUE, list);
    }

    public ShimmerSpec computeSubtitleLayout() {
        // Fills the spec's color and position arrays in place and returns the same spec, so both
        // arrays need at least four slots.
        final ShimmerSpec shimmerSpec = (ShimmerSpec) this.delegate;
        final int shape = shimmerSpec.shape;
        final int[] colors = shimmerSpec.colors;
        if (shape != 1) {
            // Any shape other than 1 gives a symmetric band: base, highlight, highlight, base.
            final int base = colors[0] = shimmerSpec.baseColor;
            colors[2] = colors[1] = shimmerSpec.highlightColor;
            colors[3] = base;
        } else {
            // Shape 1 starts with highlight and ends with base.
            colors[1] = colors[0] = shimmerSpec.highlightColor;
            colors[3] = colors[2] = shimmerSpec.baseColor;
        }
        final float[] positions = shimmerSpec.positions;
        if (shape != 1) {
            // The stops centre the band on 0.5, and each is clamped to [0, 1]. With intensity 0
            // and dropoff 0.5 they are 0.25, 0.4995, 0.5005 and 0.75; the 0.001 keeps the two
            // inner stops apart.
            positions[0] = Math.max((1.0f - shimmerSpec.intensity - shimmerSpec.dropoff) / 2.0f, 0.0f);
            positions[1] = Math.max((1.0f - shimmerSpec.intensity - 0.001f) / 2.0f, 0.0f);
            positions[2] = Math.min((shimmerSpec.intensity + 1.0f + 0.001f) / 2.0f, 1.0f);
            positions[3] = Math.min((shimmerSpec.intensity + 1.0f + shimmerSpec.dropoff) / 2.0f, 1.0f);
        } else {
            // Shape 1 runs from 0 to 1, with inner stops at intensity and at intensity plus
            // dropoff, capped at 1; for example, 0.2 and 0.5 give 0, 0.2, 0.7 and 1.
            positions[0] = 0.0f;
            positions[1] = Math.min(shimmerSpec.intensity, 1.0f);
            positions[2] = Math.min(shimmerSpec.intensity + shimmerSpec.dropoff, 1.0f);
            positions[3] = 1.0f;
        }
        return shimmerSpec;
    }

    @Override
    public boolean isCurrentItemSeekable() {
        final media.Timeline timeline = this.getTimeline();
        return !timeline.isEmpty() && timeline.getWindow(this.getCurrentItemIndex(), (media.Window) this.delegate, 0L).isSeekable;
    }

    public void clearItems() {
        // The range 0 to Integer.MAX_VALUE spans every index.
        this.removeItems(0, Integer.MAX_VALUE);
    }

    /**
     * Copies each style attribute present in the array into the shimmer spec, using the current
     * value as the default, and returns self(). Validation errors throw IllegalArgumentException
     * partway through, so attributes read before the failing one stay applied.
     */
    public PlayerWrapper applyStyleAttributes(final TypedArray typedArray) {
        if (typedArray.hasValue(3)) {
            ((ShimmerSpec) this.delegate).clipToChildren = typedArray.getBoolean(3, ((ShimmerSpec) this.delegate).clipToChildren);
        }
        if (typedArray.hasValue(0)) {
            ((ShimmerSpec) this.delegate).autoStart = typedArray.getBoolean(0, ((ShimmerSpec) this.delegate).autoStart);
        }
        // The alpha value is clamped to [0, 1], scaled to 0-255 and put in the top byte while the
        // RGB bits are kept. For example, 0.5 gives 127, because the cast truncates 127.5.
        if (typedArray.hasValue(1)) {
            ((ShimmerSpec) this.delegate).baseColor = (int) (Math.min(1.0f, Math.max(0.0f, typedArray.getFloat(1, 0.3f))) * 255.0f) << 24 | (((ShimmerSpec) this.delegate).baseColor & 0xFFFFFF);
        }
        if (typedArray.hasValue(11)) {
            ((ShimmerSpec) this.delegate).highlightColor = (int) (Math.min(1.0f, Math.max(0.0f, typedArray.getFloat(11, 1.0f))) * 255.0f) << 24 | (((ShimmerSpec) this.delegate).highlightColor & 0xFFFFFF);
        }
        if (typedArray.hasValue(7)) {
            final ShimmerSpec shimmerSpec = (ShimmerSpec) this.delegate;
            // The long default is narrowed to int for getInt, and a negative result is rejected;
            // the start and repeat delays follow the same rule.
            final long duration = typedArray.getInt(7, (int) shimmerSpec.animationDuration);
            if (duration < 0L) {
                throw new IllegalArgumentException("Given a negative duration: " + duration);
            }
            shimmerSpec.animationDuration = duration;
        }
        if (typedArray.hasValue(14)) {
            ((ShimmerSpec) this.delegate).repeatCount = typedArray.getInt(14, ((ShimmerSpec) this.delegate).repeatCount);
        }
        if (typedArray.hasValue(15)) {
            final ShimmerSpec shimmerSpec2 = (ShimmerSpec) this.delegate;
            final long repeatDelay = typedArray.getInt(15, (int) shimmerSpec2.repeatDelay);
            if (repeatDelay < 0L) {
                throw new IllegalArgumentException("Given a negative repeat delay: " + repeatDelay);
            }
            shimmerSpec2.repeatDelay = repeatDelay;
        }
        if (typedArray.hasValue(16)) {
            ((ShimmerSpec) this.delegate).repeatMode = typedArray.getInt(16, ((ShimmerSpec) this.delegate).repeatMode);
        }
        if (typedArray.hasValue(18)) {
            final ShimmerSpec shimmerSpec3 = (ShimmerSpec) this.delegate;
            final long startDelay = typedArray.getInt(18, (int) shimmerSpec3.startDelay);
            if (startDelay < 0L) {
                throw new IllegalArgumentException("Given a negative start delay: " + startDelay);
            }
            shimmerSpec3.startDelay = startDelay;
        }
        if (typedArray.hasValue(5)) {
            // Only 1, 2 and 3 are kept; any other value becomes 0.
            switch (typedArray.getInt(5, ((ShimmerSpec) this.delegate).direction)) {
                case 3: {
                    ((ShimmerSpec) this.delegate).direction = 3;
                    break;
                }
                case 2: {
                    ((ShimmerSpec) this.delegate).direction = 2;
                    break;
                }
                case 1: {
                    ((ShimmerSpec) this.delegate).direction = 1;
                    break;
                }
                default: {
                    ((ShimmerSpec) this.delegate).direction = 0;
                    break;
                }
            }
        }
        if (typedArray.hasValue(17)) {
            // Any shape value other than 1 is stored as 0.
            if (typedArray.getInt(17, ((ShimmerSpec) this.delegate).shape) != 1) {
                ((ShimmerSpec) this.delegate).shape = 0;
            } else {
                ((ShimmerSpec) this.delegate).shape = 1;
            }
        }
        if (typedArray.hasValue(6)) {
            // Dropoff, intensity, the width and height ratios and the pixel width and height must
            // all be non-negative; tilt is taken unchecked.
            final float dropoff = typedArray.getFloat(6, ((ShimmerSpec) this.delegate).dropoff);
            if (dropoff < 0.0f) {
                throw new IllegalArgumentException("Given invalid dropoff value: " + dropoff);
            }
            ((ShimmerSpec) this.delegate).dropoff = dropoff;
        }
        if (typedArray.hasValue(9)) {
            final int dimensionPixelSize = typedArray.getDimensionPixelSize(9, ((ShimmerSpec) this.delegate).fixedWidth);
            if (dimensionPixelSize < 0) {
                throw new IllegalArgumentException("Given invalid width: " + dimensionPixelSize);
            }
            ((ShimmerSpec) this.delegate).fixedWidth = dimensionPixelSize;
        }
        if (typedArray.hasValue(8)) {
            final int dimensionPixelSize2 = typedArray.getDimensionPixelSize(8, ((ShimmerSpec) this.delegate).fixedHeight);
            if (dimensionPixelSize2 < 0) {
                throw new IllegalArgumentException("Given invalid height: " + dimensionPixelSize2);
            }
            ((ShimmerSpec) this.delegate).fixedHeight = dimensionPixelSize2;
        }
        if (typedArray.hasValue(13)) {
            final float intensity = typedArray.getFloat(13, ((ShimmerSpec) this.delegate).intensity);
            if (intensity < 0.0f) {
                throw new IllegalArgumentException("Given invalid intensity value: " + intensity);
            }
            ((ShimmerSpec) this.delegate).intensity = intensity;
        }
        if (typedArray.hasValue(20)) {
            final float widthRatio = typedArray.getFloat(20, ((ShimmerSpec) this.delegate).widthRatio);
            if (widthRatio < 0.0f) {
                throw new IllegalArgumentException("Given invalid width ratio: " + widthRatio);
            }
            ((ShimmerSpec) this.delegate).widthRatio = widthRatio;
        }
        if (typedArray.hasValue(10)) {
            final float heightRatio = typedArray.getFloat(10, ((ShimmerSpec) this.delegate).heightRatio);
            if (heightRatio < 0.0f) {
                throw new IllegalArgumentException("Given invalid height ratio: " + heightRatio);
            }
            ((ShimmerSpec) this.delegate).heightRatio = heightRatio;
        }
        if (typedArray.hasValue(19)) {
            ((ShimmerSpec) this.delegate).tilt = typedArray.getFloat(19, ((ShimmerSpec) this.delegate).tilt);
        }
        return this.self();
    }

    @Override
    public loading.Loader build(final loading.FactoryRegistry registry) {
        return new loading.DataLoader(2, (loading.DataOpener) this.delegate);
    }

    public float getVolume() {
        return ((playback.PlayerImpl) this.delegate).getVolume();
    }

    public PlayerWrapper self() { return this; }

    @Override
    public void setItemFrom(final media.MediaItem item, final long n) {
        switch (this.kind) {
            case 3: {
                this.setItemsFrom(ImmutableList.of(item), 0, n);
                break;
            }
            default: {
                ((playback.PlayerImpl) this.delegate).setItemFrom(item, n);
                break;
            }
        }
    }

    public boolean releaseSession() {
        // The thread is verified before the session is released, and the method returns false in
        // every case.
        final playback.PlayerImpl player = (playback.PlayerImpl) this.delegate;
        player.verifyThread();
        player.session.release();
        return false;
    }

    /**
     * Hooks called by updateListenerRegistration on the first add and the last removal; they do
     * nothing here.
     */
    public void onListenerAdded() { }

    public void onListenerRemoved() { }

    /**
     * A measurement app delegate always gets kind 2 and must not be null.
     */
    public PlayerWrapper(final MeasurementApp measurementApp) {
        this.kind = 2;
        Preconditions.checkNotNull(measurementApp);
        this.delegate = measurementApp;
    }

    /**
     * Its body is empty here, so the seek helpers that go through it take effect only where it is
     * overridden.
     */
    public void performSeek(final int p0, final int p1, final long p2, final boolean p3) { }

    public void prepareSource() { }

    /**
     * Kind 7 gets a key queue with initial capacity 20, 6 a shimmer spec, 5 a callback holder
     * given this wrapper, 3 a reusable window, and any other kind an identity-based set for
     * listener tracking.
     */
    public PlayerWrapper(final int kind) {
        this.kind = kind;
        // The kind decides what the delegate holds.
        switch (kind) {
            case 7: {
                this.delegate = new ArrayDeque<pool.PoolKey>(20);
                break;
            }
            case 6: {
                this.delegate = new ShimmerSpec();
                break;
            }
            case 5: {
                this.delegate = new callback.CallbackHolder(0, this);
                break;
            }
            case 3: {
                this.delegate = new media.Window();
                break;
            }
            default: {
                this.delegate = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
                break;
            }
        }
    }
}
