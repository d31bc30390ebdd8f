/*
 * Contract for a media source that is prepared per listener, reports timelines and creates
 * periods. A caller prepares a source with a refresh listener, may enable or disable it, creates
 * and releases periods by id, and finally releases it. Refresh listeners receive each new
 * timeline, while event and DRM listeners are registered together with the handler they run on. A
 * nested factory builds sources from media items, and MediaPeriodId wraps the base period
 * identity.
 */
package media.source;

import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;

import java.io.IOException;

import media.analytics.PlayerId;
import media.common.BaseMediaPeriodId;
import media.datasource.TransferListener;
import media.drm.DrmSessionEventListener;
import media.drm.DrmSessionManagerProvider;
import media.upstream.Allocator;
import media.upstream.CmcdConfiguration;
import media.upstream.LoadErrorHandlingPolicy;

public interface MediaSource {

    void maybeThrowSourceInfoRefreshError() throws IOException;

    boolean isSingleWindow();

    @Nullable
    Timeline getInitialTimeline();

    MediaItem getMediaItem();

    MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs);

    void releasePeriod(MediaPeriod mediaPeriod);

    /**
     * Each listener is expected to pair this call with a later releaseSource, with enableSource
     * and disableSource toggling it in between.
     */
    void prepareSource(SourceInfoRefreshListener listener, @Nullable TransferListener mediaTransferListener, PlayerId playerId);

    void enableSource(SourceInfoRefreshListener listener);

    void disableSource(SourceInfoRefreshListener listener);

    void releaseSource(SourceInfoRefreshListener listener);

    void addEventListener(Handler handler, MediaSourceEventListener eventListener);

    void removeEventListener(MediaSourceEventListener eventListener);

    void addDrmEventListener(Handler handler, DrmSessionEventListener eventListener);

    void removeDrmEventListener(DrmSessionEventListener eventListener);

    interface MediaSourceFactory {
        MediaSource createMediaSource(MediaItem mediaItem);

        MediaSourceFactory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider);

        MediaSourceFactory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy);

        int[] getSupportedTypes();

        MediaSourceFactory setCmcdConfigurationFactory(CmcdConfiguration.Factory cmcdConfigurationFactory);
    }

    /**
     * Called with the source and its latest timeline, both when a listener prepares after a
     * timeline is already known and on each refresh.
     */
    public interface SourceInfoRefreshListener {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline);
    }

    /**
     * Final subclass of BaseMediaPeriodId, so period ids in this interface have one concrete type;
     * each constructor forwards to the matching base constructor.
     */
    public static final class MediaPeriodId extends BaseMediaPeriodId {
        public MediaPeriodId(Object periodUid) {
            super(periodUid);
        }

        public MediaPeriodId(Object periodUid, long windowSequenceNumber) {
            super(periodUid, windowSequenceNumber);
        }

        public MediaPeriodId(Object periodUid, long windowSequenceNumber, int nextAdGroupIndex) {
            super(periodUid, windowSequenceNumber, nextAdGroupIndex);
        }

        public MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber) {
            super(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber);
        }

        /**
         * Builds a base id with the new uid and wraps it back into a MediaPeriodId, so callers
         * keep the subclass type.
         */
        public MediaPeriodId copyWithPeriodUid(Object newPeriodUid) {
            return new MediaPeriodId(super.withPeriodUid(newPeriodUid));
        }

        public MediaPeriodId(BaseMediaPeriodId mediaPeriodId) {
            super(mediaPeriodId);
        }
    }
}
