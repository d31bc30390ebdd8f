/*
 * Shared base for media sources that tracks which refresh listeners have prepared the source and
 * which are enabled, and turns changes in those sets into calls to the subclass hooks.
 * prepareSource must come first and pins the source to the caller's looper. The first listener
 * triggers prepareSourceInternal, and later ones get the cached timeline at once if one exists.
 * enableInternal and disableInternal fire only when the enabled set goes between empty and
 * non-empty. Releasing the last listener resets all state and calls releaseSourceInternal.
 */
package media.source;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.media3.common.Timeline;

import java.util.ArrayList;
import java.util.HashSet;

import media.analytics.PlayerId;
import media.datasource.TransferListener;
import media.drm.DrmSessionEventListener;
import media.util.Assertions;

public abstract class BaseMediaSource implements MediaSource {
    /**
     * Holds every listener that has called prepareSource and not yet releaseSource;
     * refreshSourceInfo notifies all of them, including disabled ones.
     */
    private final ArrayList<SourceInfoRefreshListener> mediaSourceListeners;
    /**
     * Holds the enabled subset; because it is a set, enabling the same listener twice counts once.
     */
    private final HashSet<SourceInfoRefreshListener> enabledListeners;
    private final MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher;
    private final DrmSessionEventListener.EventDispatcher drmEventDispatcher;
    @Nullable
    private Looper playbackLooper;
    @Nullable
    private Timeline timeline;
    @Nullable
    private PlayerId playerId;

    /**
     * Creates the listener collections and base event dispatchers.
     */
    public BaseMediaSource() {
        this.mediaSourceListeners = new ArrayList<>(1);
        this.enabledListeners = new HashSet<>(1);
        this.mediaSourceEventDispatcher = new MediaSourceEventListener.EventDispatcher();
        this.drmEventDispatcher = new DrmSessionEventListener.EventDispatcher();
    }

    @Override
    public boolean isSingleWindow() {
        return MediaSourceDefaults.isSingleWindow(this);
    }

    @Override
    @Nullable
    public Timeline getInitialTimeline() {
        return MediaSourceDefaults.getInitialTimeline(this);
    }

    protected final boolean hasEnabledListeners() {
        return !this.enabledListeners.isEmpty();
    }

    protected final void refreshSourceInfo(Timeline timeline) {
        this.timeline = timeline;

        for (SourceInfoRefreshListener listener : this.mediaSourceListeners) {
            listener.onSourceInfoRefreshed(this, timeline);
        }

    }

    @Override
    public final void removeDrmEventListener(DrmSessionEventListener eventListener) {
        this.drmEventDispatcher.removeEventListener(eventListener);
    }

    @Override
    public final void prepareSource(SourceInfoRefreshListener listener, @Nullable TransferListener mediaTransferListener, PlayerId playerId) {
        Looper looper = Looper.myLooper();
        // A null looper means the source is not yet prepared; otherwise each later prepare must
        // run on the same looper as the first.
        Assertions.checkArgument(this.playbackLooper == null || this.playbackLooper == looper);

        this.playerId = playerId;
        Timeline timeline = this.timeline;
        this.mediaSourceListeners.add(listener);
        // The first preparer is added as enabled without calling enableInternal, and
        // prepareSourceInternal does the startup instead.
        if (this.playbackLooper == null) {
            this.playbackLooper = looper;
            this.enabledListeners.add(listener);
            this.prepareSourceInternal(mediaTransferListener);
        } else if (timeline != null) {
            this.enableSource(listener);
            listener.onSourceInfoRefreshed(this, timeline);
        }

    }

    protected abstract void prepareSourceInternal(@Nullable TransferListener mediaTransferListener);

    @Override
    public final void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
        Assertions.checkNotNull(handler);

        Assertions.checkNotNull(eventListener);

        this.mediaSourceEventDispatcher.addEventListener(handler, eventListener);
    }

    @Override
    public final void enableSource(SourceInfoRefreshListener listener) {
        // Enabling requires a prior prepareSource, since only that sets the looper.
        Assertions.checkNotNull(this.playbackLooper);

        boolean wasDisabled = this.enabledListeners.isEmpty();
        this.enabledListeners.add(listener);
        if (wasDisabled) {
            this.enableInternal();
        }

    }

    @Override
    public final void addDrmEventListener(Handler handler, DrmSessionEventListener eventListener) {
        Assertions.checkNotNull(handler);

        Assertions.checkNotNull(eventListener);

        this.drmEventDispatcher.addEventListener(handler, eventListener);
    }

    @Override
    public final void removeEventListener(MediaSourceEventListener eventListener) {
        this.mediaSourceEventDispatcher.removeEventListener(eventListener);
    }

    @Override
    public final void releaseSource(SourceInfoRefreshListener listener) {
        this.mediaSourceListeners.remove(listener);
        // Removing the last prepared listener returns the source to its unprepared state, so a
        // later prepareSource is treated as a first one.
        if (this.mediaSourceListeners.isEmpty()) {
            this.playbackLooper = null;
            this.timeline = null;
            this.playerId = null;
            this.enabledListeners.clear();
            this.releaseSourceInternal();
        } else {
            this.disableSource(listener);
        }

    }

    @Override
    public final void disableSource(SourceInfoRefreshListener listener) {
        boolean wasEnabled = !this.enabledListeners.isEmpty();
        this.enabledListeners.remove(listener);
        // For example, with two enabled listeners, removing one leaves one and nothing fires,
        // while removing the second fires disableInternal once. Removing a listener when the set
        // is already empty fires nothing.
        if (wasEnabled && this.enabledListeners.isEmpty()) {
            this.disableInternal();
        }

    }

    protected final DrmSessionEventListener.EventDispatcher createDrmEventDispatcher(int windowIndex, @Nullable MediaPeriodId mediaPeriodId) {
        return this.drmEventDispatcher.withParameters(windowIndex, mediaPeriodId);
    }

    protected final DrmSessionEventListener.EventDispatcher createDrmEventDispatcher(@Nullable MediaPeriodId mediaPeriodId) {
        return this.drmEventDispatcher.withParameters(0, mediaPeriodId);
    }

    protected final MediaSourceEventListener.EventDispatcher createEventDispatcher(int windowIndex, @Nullable MediaPeriodId mediaPeriodId) {
        return this.mediaSourceEventDispatcher.withParameters(windowIndex, mediaPeriodId);
    }

    /**
     * The one-argument forms pass window index 0.
     */
    protected final MediaSourceEventListener.EventDispatcher createEventDispatcher(@Nullable MediaPeriodId mediaPeriodId) {
        return this.mediaSourceEventDispatcher.withParameters(0, mediaPeriodId);
    }

    protected final PlayerId getPlayerId() {
        // playerId is set by prepareSource and cleared with the last release, so this applies only
        // between those two calls.
        return Assertions.checkStateNotNull(this.playerId);
    }

    protected void enableInternal() {
    }

    protected void disableInternal() {
    }

    protected abstract void releaseSourceInternal();
}
