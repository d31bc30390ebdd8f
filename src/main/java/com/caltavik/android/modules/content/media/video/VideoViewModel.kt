/*
 * Backs a video player screen: it loads a video record from the content repository, adds
 * closed-caption options and embedded question details, and exposes it together with progress
 * through a single progress processor. Values sent to publishUpdate go into that same processor's
 * payload subject, which also feeds the pipeline that observeContent builds. The embedded
 * questions, sorted by time, also produce the player markers and the seek target. Quality and
 * playback speed are stored through the repository, and the private helpers at the end convert
 * quality between the player's three levels and the stored values.
 */
package com.caltavik.android.modules.content.media.video

import android.net.Uri

import androidx.lifecycle.SavedStateHandle

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import com.caltavik.android.database.entities.content.EmbedQuestionDetailedVo
import com.caltavik.android.mediaplayer.R
import com.caltavik.android.mediaplayer.exoplayerMarkers.PlayerMarker
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentProgressProcessor
import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.modules.content.base.MediaContext
import com.caltavik.android.modules.content.base.createDeeplink
import com.caltavik.android.vos.getVideoVo
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.media.VideoVo

import app.error.state.DeeplinkUrlBuilder
import app.error.state.videoScorer

import app.content.view.LanguageHolder
import app.content.view.WelbeTraContent

import app.util.logWithStack

import app.content2.VideoState
import app.content2.applyClosedCaptionsAsync

import app.media.holder.MediaHolder

import app.content.routing.WelbeTraApi

import app.sync.di.EntityFetchApi

import app.sync.SyncRepository

import app.util2.ModuleType
import app.util2.ResourceProvider

import app.remoteconfig.RemoteConfigHelper

import com.caltavik.sync.manager.SyncManager

import playback.PlaybackSpeed
import mn.VideoQuality

import io.reactivex.Observable
import io.reactivex.Single

import viewmodel.ViewModelAssistedFactory

class VideoViewModel(
    private val savedStateHandle: SavedStateHandle,
    val contentDataRepository: WelbeTraApi,
    galriTiaManager: SyncRepository,
    private val resourceHelper: ResourceProvider,
    private val playerUserPreferences: LanguageHolder,
    private val firebaseConfigHelper: RemoteConfigHelper,
    private val assetCaching: MediaHolder,
    val dataFetcher: EntityFetchApi,
    val syncManager: SyncManager,
    private val deeplinkCreator: DeeplinkUrlBuilder,
) : BaseContentViewModel<VideoVo>(savedStateHandle, galriTiaManager, contentDataRepository) {

    /**
     * One processor is shared by observeContent and publishUpdate, so pushed payloads reach the
     * pipeline it builds.
     */
    private val voSubject = ContentProgressProcessor<WelbeTraContent, VideoVo, VideoState>()

    /**
     * Local copy of the playback speed. It starts at NORMAL and is overwritten from the repository
     * on every getDisplayMode call.
     */
    private var displayMode = PlaybackSpeed.NORMAL

    fun setQuality(changedQuality: VideoQuality) {
        // The player level is converted before it is stored. For example, MID is stored as Q_480,
        // and getQuality turns that back into MID.
        contentDataRepository.setCallback(storedQuality(changedQuality))
    }

    override fun loadContent(contentId: String, contentType: ContentObject.ContentType): Single<VideoVo> {
        // Learning objects are fetched with fetchVideo and all other types with fetchVideoDetails.
        // Both results get the same caption labels, the same language preferences and the same
        // remote config flag. The flag is read when loadContent is called, not when the Single is
        // subscribed.
        return when (contentType) {
            ContentObject.ContentType.LEARNING_OBJECT -> {
                contentDataRepository.fetchVideo(contentId).applyClosedCaptionsAsync(
                    resourceHelper.getString(R.string.closed_caption_off),
                    resourceHelper.getString(R.string.closed_caption_no_option),
                    playerUserPreferences,
                    FirebaseRemoteConfig.getInstance()
                        .getConfigValue<Boolean>("android_enable_closed_caption"),
                )
            }
            else -> {
                contentDataRepository.fetchVideoDetails(contentId).applyClosedCaptionsAsync(
                    resourceHelper.getString(R.string.closed_caption_off),
                    resourceHelper.getString(R.string.closed_caption_no_option),
                    playerUserPreferences,
                    FirebaseRemoteConfig.getInstance()
                        .getConfigValue<Boolean>("android_enable_closed_caption"),
                )
            }
        }.map { videoVo: VideoVo ->
            attachEmbedQuestions(contentId, videoVo)
        }
    }

    /**
     * Returns null when vo or its question list is null. A marker counts as visited only if its
     * loId appears in visitedLoList exactly.
     */
    fun buildTeldeVan(vo: VideoVo?, visitedLoList: List<String>): List<PlayerMarker>? {
        return vo?.embeddedQuestionsDetailedList?.map {
            PlayerMarker(
                it.loId,
                it.time,
                it.isSkipEnabled,
                it.isCompleted,
                visitedLoList.contains(it.loId),
            )
        }
    }

    /**
     * The held media is checked on each subscription. If nothing is held, the Single fails with
     * IllegalStateException instead of emitting.
     */
    fun getVideoVoStream(): Single<VideoVo> = Single.create { emitter ->
        assetCaching.media?.let { media -> emitter.onSuccess(media.getVideoVo()) }
            ?: emitter.onError(IllegalStateException("No media held"))
    }

    override fun saveContent(
        contentVo: VideoVo,
        loId: String,
        entityId: String,
        progress: Int,
    ) {
        contentDataRepository.saveMedia(contentVo, loId, entityId, progress)
    }

    fun getMediaUri(): Uri {
        // The source type is read from the saved state under this key and turned into a deeplink
        // by the injected builder.
        return MediaContext.fromName(savedStateHandle.get<String>("MEDIA_SOURCE_ACTIVITY_TYPE"))
            .createDeeplink(deeplinkCreator)
    }

    // Seeks to the latest embedded question before the first pending mandatory one,
    // otherwise to the latest one before the given position.
    fun findSeekTime(vo: VideoVo?, videoSeekTime: Long): Long {

        // Example: questions sit at 10000, 30000 (mandatory, not completed) and 50000 ms. The
        // first pending mandatory one is at 30000, so the result is 10000, and videoSeekTime is
        // ignored.
        val firstMandatoryMilliseconds =
            vo?.embeddedQuestionsDetailedList?.sortedBy { it.time }?.firstOrNull { it.isMandatory() && !it.isCompleted }?.time

        firstMandatoryMilliseconds?.let { firstMandatory ->
            return vo?.embeddedQuestionsDetailedList?.sortedByDescending { it.time }
                ?.firstOrNull { it.time < firstMandatory }?.time ?: 0
        } ?: run {
            // With no pending mandatory question and a seek time of 40000, the result is 30000.
            // The comparison is strict, so a question exactly at the position is not chosen. When
            // nothing qualifies, the result is 0.
            return vo?.embeddedQuestionsDetailedList?.sortedByDescending { it.time }
                ?.firstOrNull { it.time < videoSeekTime }?.time ?: 0
        }
    }

    /**
     * Sets the question list on the given videoVo and returns that same object. When the first
     * parent entry has no children, or there is no entry, the list is left as it was.
     */
    fun attachEmbedQuestions(
        contentId: String,
        videoVo: VideoVo,
    ): VideoVo {
        val embeddedDetailVos =
            contentDataRepository.fetchChildrenByParent(contentId).firstOrNull()?.children

        if (embeddedDetailVos?.isNotEmpty() == true) {
            // All details are fetched in one call by child id and then matched to each child by
            // id.
            val embeddedLoDetails =
                contentDataRepository.fetchWelbeTraDetailsByIds(embeddedDetailVos.map { it.id })
            videoVo.embeddedQuestionsDetailedList = embeddedDetailVos.map { embed ->
                embeddedLoDetails.firstOrNull {
                    it.id == embed.id
                }.run {
                    logWithStack(
                        ModuleType.EMBED_LO.getName(),
                        "ELO - ${this?.id} : ${this?.getTimeStamp()} : ${this?.state} : ${this?.completionState}"
                    )
                    // A child with no matching detail still gets an entry, with time 0, zero
                    // scores and every flag false. This puts it first after the sort.
                    EmbedQuestionDetailedVo(
                        embed.id,
                        this?.getTimeStamp() ?: 0L,
                        this?.score ?: 0,
                        this?.maxScore ?: 0,
                        this?.allowSkip ?: false,
                        this?.state?.isCompleted() ?: false,
                        this?.isScoringEnabled() ?: false,
                    )
                }
            }.sortedBy { it.time }
        }
        return videoVo
    }

    fun observeContent(contentObject: ContentObject): Observable<ContentState<VideoVo>> {
        // The fetch lambda loads content by id through the base class, and the processor merges it
        // with the base progress updates using videoScorer.
        return voSubject.buildProgressPipeline(
            videoScorer,
            { welbeTraId ->
                getContent(welbeTraId)
            },
            getProgressUpdates(),
            contentObject,
        )
    }

    fun getQuality(): VideoQuality {
        // Any stored value above Q_480, including Q_720, maps back to HIGH.
        return playerQuality(contentDataRepository.getCallback())
    }

    fun getDisplayMode(): PlaybackSpeed {
        displayMode = contentDataRepository.getSyncCallback()
        return displayMode
    }

    fun publishUpdate(updatedValue: WelbeTraContent) {
        voSubject.payloadSubject.onNext(updatedValue)
    }

    fun onVideoOpened(mediaId: String, localPath: String?) {
    }

    fun setLanguage(languageName: String) {
        playerUserPreferences.languageName = languageName
    }

    fun setDisplayMode(speed: PlaybackSpeed?) {
        displayMode = speed ?: PlaybackSpeed.NORMAL
        // The local field falls back to NORMAL when speed is null, but the argument is passed to
        // the repository as given.
        contentDataRepository.setSyncCallback(speed)
    }

    fun notifyState(toExpand: Boolean) {
        // Sends the fullscreen request as an event on the base content event stream rather than
        // changing any state here.
        getContentEvents().accept(ContentEvent.MediaPlayerFullscreen(toExpand))
    }

    interface VideoViewModelFactory : ViewModelAssistedFactory<VideoViewModel>
}

// Reads a remote config value typed by the requested class.
private inline fun <reified T : Any> FirebaseRemoteConfig.getConfigValue(key: String): T {
    // The branch is chosen from the reified type argument at the call site, so each call asks for
    // exactly one supported type. Any other type throws IllegalArgumentException.
    return when (T::class) {
        String::class -> getString(key) as T
        Double::class -> getDouble(key) as T
        Boolean::class -> getBoolean(key) as T
        Int::class, Long::class -> getLong(key) as T
        else -> throw IllegalArgumentException(" ${T::class.simpleName} not valid type. Please use String, Long, Double, Int")
    }
}

// The player's three levels against the stored heights, split at the heights MediaPlayerConfig
// uses; MID pairs with Q_480 as in DefaultSettings.
private fun playerQuality(quality: video.quality.VideoQuality): VideoQuality = when (quality) {
    video.quality.VideoQuality.Q_144, video.quality.VideoQuality.Q_240 -> VideoQuality.LOW
    video.quality.VideoQuality.Q_360, video.quality.VideoQuality.Q_480 -> VideoQuality.MID
    else -> VideoQuality.HIGH
}

private fun storedQuality(quality: VideoQuality): video.quality.VideoQuality = when (quality) {
    // Each level is stored as one fixed value, so a stored Q_144 or Q_360 reads back as LOW or MID
    // but is never written here.
    VideoQuality.LOW -> video.quality.VideoQuality.Q_240
    VideoQuality.MID -> video.quality.VideoQuality.Q_480
    VideoQuality.HIGH -> video.quality.VideoQuality.Q_720
}
