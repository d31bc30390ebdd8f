/*
 * Backs the audio content screen by loading an AudioVo from the content API, with a separate
 * detail call for learning objects, or by building one from media already held in MediaHolder.
 * loadContentState hands the audio scorer, the inherited content lookup and the inherited progress
 * updates to an ActionProcessor. publishUpdate pushes later WelbeTraContent values into that
 * processor's subject. The playback position and media URL are in-memory fields that the view sets
 * and reads. Progress is stored on the repository's sync callback, and analytics events are logged
 * at most once per name while this view model lives.
 */
package com.caltavik.android.modules.content.media.audio

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.content.audio.AudioState
import app.content.routing.WelbeTraApi
import app.content.view.WelbeTraContent
import app.error.state.DeeplinkUrlBuilder
import app.error.state.audioScorer
import app.media.holder.MediaHolder
import app.sync.SyncRepository
import com.caltavik.android.modules.content.base.ActionProcessor
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.modules.content.base.MediaContext
import com.caltavik.android.modules.content.base.createDeeplink
import com.caltavik.android.vos.getAudioVo
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.ContentObject.ContentType
import com.caltavik.android.vos.content.media.AudioVo
import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import mn.PlaybackSpeed
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import viewmodel.ViewModelAssistedFactory

class AudioViewModel(
    private val handle: SavedStateHandle,
    private val contentDataRepository: WelbeTraApi,
    galriTiaManager: SyncRepository,
    private val assetCaching: MediaHolder,
    private val deeplinkCreator: DeeplinkUrlBuilder
) : BaseContentViewModel<AudioVo>(
    handle,
    galriTiaManager,
    contentDataRepository
) {

    /**
     * The processor takes WelbeTraContent payloads and produces AudioVo-based AudioState values
     * for loadContentState.
     */
    private val contentLoader = ActionProcessor<WelbeTraContent, AudioVo, AudioState>()
    /**
     * Held only in memory and not written to the SavedStateHandle; it starts at 0 until
     * setPlaybackPosition is called.
     */
    private var playbackPosition: Long = 0
    private var mediaUrl = ""

    /** Names of the analytics events already logged by trackEventOnce. */
    private val trackedEventNames = HashSet<String>()

    /**
     * A LEARNING_OBJECT id goes to fetchAudioDetails, and every other content type goes to
     * fetchAudio.
     */
    override fun loadContent(
        contentId: String,
        contentType: ContentType
    ): Single<AudioVo> = if (contentType == ContentType.LEARNING_OBJECT)
        contentDataRepository.fetchAudioDetails(contentId)
    else
        contentDataRepository.fetchAudio(contentId)

    // Emits the cached media as an AudioVo; emits an error when no media is cached.
    fun createMediaSingle(): Single<AudioVo> = Single.create {
        fetchAudioVo(it)
    }

    /**
     * The elvis operator returns as soon as onError is called, so onSuccess never runs for the
     * same subscriber. Because Single.create runs this on each subscription, the media is read at
     * subscribe time.
     */
    private fun fetchAudioVo(emitter: SingleEmitter<AudioVo>) {
        val audioMedia = assetCaching.media
            ?: return emitter.onError(IllegalStateException("No audio media cached"))
        emitter.onSuccess(audioMedia.getAudioVo())
    }

    /**
     * The source type is read from the saved-state key "MEDIA_SOURCE_ACTIVITY_TYPE". When the key
     * is absent, MediaContext.fromName receives null.
     */
    fun getMediaUri(): Uri =
        MediaContext.fromName(handle.get<String>("MEDIA_SOURCE_ACTIVITY_TYPE")).createDeeplink(
            deeplinkCreator
        )

    fun getPlaybackPosition() = playbackPosition

    fun getMediaUrl() = mediaUrl

    fun loadContentState(
        contentObject: ContentObject
    ): Observable<ContentState<AudioVo>> =
        contentLoader.buildProgressPipeline(
            audioScorer,
            { welbeTraId -> getContent(welbeTraId) },
            getProgressUpdates(),
            contentObject
        )

    /**
     * Reads the repository's sync callback value and maps it to a PlaybackSpeed with fromValue,
     * which reverses updateContentProgress.
     */
    fun getContentProgress(): PlaybackSpeed = PlaybackSpeed.fromValue(contentDataRepository.getSyncCallback().value)

    fun publishUpdate(updatedValue: WelbeTraContent) {
        contentLoader.payloadSubject.onNext(updatedValue)
    }

    fun setPlaybackPosition(position: Long) {
        this.playbackPosition = position
    }

    fun updateLocalPath(mediaId: String, localPath: String?) {
    }

    /** Logs the event the first time one of its name comes; later ones are dropped. */
    fun trackEventOnce(event: AnalyticsEvent) {
        // HashSet.add returns false for a name it already holds. For example, "play" is logged, a
        // second "play" with other data is dropped, and "pause" is still logged.
        if (trackedEventNames.add(event.eventName)) Analytics.track(event)
    }

    fun setMediaUrl(uri: String) {
        this.mediaUrl = uri
    }

    fun updateContentProgress(progress: PlaybackSpeed?) {
        // Converts between the two PlaybackSpeed types through their value. A null progress passes
        // null to setSyncCallback.
        contentDataRepository.setSyncCallback(progress?.let { playback.PlaybackSpeed.fromValue(it.value) })
    }

    override fun saveContent(
        contentVo: AudioVo,
        loId: String,
        entityId: String,
        priority: Int
    ) {
        // The arguments are forwarded in the order vo, loId, entityId, priority.
        contentDataRepository.saveMedia(contentVo, loId, entityId, priority)
    }

    interface AudioViewModelFactory : ViewModelAssistedFactory<AudioViewModel>
}
