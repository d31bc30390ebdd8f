/*
 * Hosts a media player inside a content page and feeds it a video source, picked from the content
 * type and from whether a local file exists or the device is online. onAttachedToWindow builds a
 * new player and loads external content directly. onViewReady loads video details through the view
 * model. onStart applies autoplay, syncs fullscreen and subscribes to player events and score
 * updates. Player events drive snackbars, analytics, progress scoring and embedded-question
 * markers. The shared fields currentVideo, completedLoIds, canPlay and rewatchSeekMs tie these
 * paths together, and contentInputSubject signals when markers must be rebuilt.
 */
package com.caltavik.android.modules.content.media.video

import app.analytics2.Analytics
import app.analytics2.AnalyticsEventFactory
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.provider.ContentEventBus
import com.google.android.material.snackbar.Snackbar
import com.caltavik.android.core.beans.Data
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.mediaplayer.FullscreenAction
import com.caltavik.android.mediaplayer.PlayerError
import com.caltavik.android.mediaplayer.PlayerStateEvent
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.modules.content.base.PlayerUpdate
import com.caltavik.android.vos.ExternalFileVo
import com.caltavik.android.vos.ExternalVideoVO
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.android.vos.content.media.VideoVo
import com.caltavik.android.vos.content.quiz.IContentVO
import com.caltavik.core.ui.R
import app.util2.ModuleType as LogTag
import app.util2.NetworkStatus
import app.databinding3.ViewVideoBinding
import analytics.ModuleContentEvents
import viewmodel2.FragmentViewModelFactory
import app.ui.loadImageDefault
import app.content2.EmbeddedLoLoader
import app.content.view.WelbeTraContent
import app.content.view.MediaPlayerFactory
import mediaplayer.MediaPlayerConfig
import mediaplayer.MediaPlayerControls
import app.reviewer.di.observeOnMain
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.subscribeOnIo
import playersettings.labelQuality
import playersettings.labelSpeed
import app.ui2.setBackgroundColorRes
import app.ui2.setGravity
import app.util.CalendarHelper
import app.util.handleThrowable
import app.util.logDebug
import java.io.File
import io.reactivex.rxkotlin.addTo

/**
 * Content view for one video. autoPlay defaults to true, but applyAutoPlay turns it off for the
 * whole life of the instance when the content has embedded questions.
 */
@SuppressLint("ViewConstructor")
class VideoView constructor(
    fragment: Fragment,
    content: ContentObject,
    private val viewModelFactory: VideoViewModel.VideoViewModelFactory,
    emitter: ContentEventBus,
    autoPlay: Boolean = true,
) : BaseView<VideoViewModel, ViewVideoBinding>(fragment, content, emitter) {

    /**
     * Created in onAttachedToWindow and set to null in onDetachedFromWindow, so every use goes
     * through a safe call and does nothing while the view is detached.
     */
    private var player: MediaPlayerControls? = null
    /**
     * Set by loadVideo and replaced on each score update; read for error tracking, seek lookup,
     * marker rebuilds and settings analytics.
     */
    private var currentVideo: VideoVo? = null
    /**
     * Captured when a Resume input event arrives and read by the following Stop event, so playback
     * restarts only if it was running before.
     */
    private var wasPlayingBeforePause = false
    /**
     * At most one top snackbar is shown at a time; isTopSnackbarShown reads its visibility to
     * suppress further error snackbars.
     */
    var topSnackbar: Snackbar? = null
    /**
     * Mutable copy of the constructor flag so applyAutoPlay can force it off.
     */
    private var autoPlay = autoPlay
    /**
     * Each true pushed here asks subscribeCompletedLos to rebuild markers; as a BehaviorSubject it
     * replays its latest value, so a signal sent before the subscription exists still triggers one
     * rebuild.
     */
    private val contentInputSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
    /**
     * Insertion-ordered set of finished embedded question ids; duplicates are dropped and ids are
     * only ever added, never removed.
     */
    private val completedLoIds = linkedSetOf<String>()
    /**
     * Taken from the latest UpdatedMarkers event and decides whether a marker rebuild resumes
     * playback.
     */
    private var canPlay = true
    /**
     * Initialized in onStart, disposed on every visibility change, and used to fetch embedded
     * questions.
     */
    private val playbackTracker = EmbeddedLoLoader()

    /**
     * Holds only the player's fullscreen view-event subscription; cleared on detach.
     */
    private val viewDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Holds player-event and score subscriptions. A non-zero size doubles as an "already set up"
     * flag checked by subscribeAll, applyAutoPlay and onViewReady; clearing it lets them run
     * again.
     */
    private val subscriptionDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Chooses a source in priority order. For example, when online with an empty mp4 list the
     * first branch fails, the offline branch fails, and filepath is used. If no branch matches, no
     * source is set.
     */
    private fun loadExternalFile(externalFileVo: ExternalFileVo) {
        val downloadedPath = externalFileVo.downloadedPath
        val mp4PathList = externalFileVo.mp4PathList
        when {
            NetworkStatus.isConnected(context) && !mp4PathList.isNullOrEmpty() -> setUris(mp4PathList)
            // The downloaded copy is used only while offline and only if the file is still on
            // disk.
            !NetworkStatus.isConnected(context) && !downloadedPath.isNullOrEmpty() && File(downloadedPath).exists() -> setUri(
                downloadedPath
            )
            // Final fallback for both online and offline cases.
            !TextUtils.isEmpty(externalFileVo.filepath) -> setUri(externalFileVo.filepath)
        }
    }

    /**
     * A blank url leaves the player without a source.
     */
    private fun loadExternalVideo(externalVideoVo: ExternalVideoVO) {
        if (!externalVideoVo.url.isBlank())
            setUri(externalVideoVo.url)
    }

    /**
     * Stores the video before branching, because marker building and progress handling read
     * currentVideo later.
     */
    private fun loadVideo(video: VideoVo) {
        currentVideo = video
        val welbeTra = content as? WelbeTraDetailVo
        // Content with embedded questions must fetch them before playing; otherwise the video
        // plays at once.
        if (welbeTra?.hasEmbedLoQuestion == true) {
            loadEmbedLearningObjects(video)
        } else {
            hideLoading()
            playVideo(video)
        }
    }

    /**
     * Reports the close, logs the error and shows the retry screen, whose button calls
     * loadVideoDetails again.
     */
    private fun loadVideoFailed(throwable: Throwable) {
        trackContentClose()
        timber.log.Timber.e(throwable)
        showErrorScreen()
    }

    /**
     * Normalizes each path to an http(s) url before parsing, then hands the whole list to the
     * player in one call.
     */
    private fun setUris(paths: List<String>) {
        val httpsUrls = toHttpUrls(paths)
        player?.setUris(httpsUrls.map { Uri.parse(it) })
    }

    // Paths without an http(s) scheme get "https:" put in front
    private fun toHttpUrls(paths: List<String>): List<String> =
        paths.map {
            if (!URLUtil.isHttpUrl(it) && !URLUtil.isHttpsUrl(it)) "https:$it" else it
        }

    /**
     * Only learning-object content reports a file view.
     */
    private fun trackVideoOpened(video: VideoVo) {
        if (content.contentType == ContentObject.ContentType.LEARNING_OBJECT) {
            ModuleContentEvents.trackFileViewed(
                viewerViewModel.contentDataProvider, video, video.title, video.type.name
            )
        }
    }

    /**
     * Sends a player-error event only for WelbeTraDetailVo content. contentUrl is localPath when
     * that is non-empty, otherwise mp4Path, and an empty string when there is no current video.
     * The exception class goes into the metadata field.
     */
    private fun trackPlayerError(playerError: PlayerStateEvent.ErrorState) {
        if (content is WelbeTraDetailVo) {
            Analytics.track(
                AnalyticsEventFactory.contentPlayerError(
                    contentId = (content as WelbeTraDetailVo).run { id },
                    contentFileName = (content as WelbeTraDetailVo).run { title ?: "" },
                    contentFileType = (content as WelbeTraDetailVo).run { type.name },
                    timeStamp = CalendarHelper.currentTimeMillis().toString(),
                    isConnected = NetworkStatus.isConnected(context).toString(),
                    contentUrl = if (currentVideo?.localPath.isNullOrEmpty()) {
                        currentVideo?.mp4Path ?: ""
                    } else {
                        currentVideo?.localPath ?: ""
                    },
                    errorDescription = playerError.exception.message ?: "",
                    errorMetaData = "${playerError.exception::class.java}"
                )
            )
        }
    }

    /**
     * Handles events from the content event bus on the main thread; types not listed here are
     * ignored.
     */
    private fun handleContentInputEvent(event: PlayerUpdate) {
        when (event) {
            is PlayerUpdate.UpdatedMarkers -> {
                // Remembers whether playback may resume; subscribeCompletedLos checks this after
                // rebuilding markers.
                canPlay = event.canResume
                completedLoIds.addAll(event.visitedLoList)
                contentInputSubject.onNext(true)
            }
            is PlayerUpdate.Resume -> {
                // Pauses, but first records whether the player was running so the later Stop event
                // can restore it.
                wasPlayingBeforePause = player?.isPlaying() ?: false
                player?.pause()
            }
            is PlayerUpdate.Stop -> {
                // Restarts playback only if it was playing when the matching Resume event paused
                // it.
                if (wasPlayingBeforePause) {
                    player?.play()
                }
            }
            is PlayerUpdate.PlaybackPosition -> {
                // The view model maps the requested position to a seek time for the current video.
                val rewindTo = viewerViewModel.findSeekTime(currentVideo, event.position)
                // A non-zero target arms rewatchSeekMs, so the marker reached right after this
                // seek is skipped once. A zero target still seeks and plays, but does not arm the
                // skip.
                if (rewindTo != 0L) {
                    rewatchSeekMs = rewindTo
                }
                logDebug(LogTag.EMBED_LO.getName(), "Re watch clicked for ${event.position} seek to : $rewindTo")
                player?.seekTo(rewindTo)
                player?.play()
            }
            else ->
                Unit
        }
    }

    /**
     * -1 means no pending rewatch. It is set by a PlaybackPosition event and reset to -1 by the
     * next MarkerReached event.
     */
    private var rewatchSeekMs = -1L

    /**
     * Publishes a scoring update, keyed by progressEvent.second, only for learning objects whose
     * current video is not completed. For embedded-question content, positions that still have a
     * mandatory question pending are also dropped.
     */
    private fun handleProgressUpdate(progressEvent: PlayerStateEvent.ProgressUpdate) {
        logDebug(LogTag.SCORING.getName(), "onProgress:\nloId:${content.contentId}\nprogress:${progressEvent.second}")
        if (content.contentType != ContentObject.ContentType.LEARNING_OBJECT) {
            timber.log.Timber.d("Content not is a learning object. Returning without update")
            return
        }
        val loContent = content as WelbeTraDetailVo
        if (currentVideo?.state == WelbeTraState.COMPLETED) {
            timber.log.Timber.d("Content is already completed. Returning without update")
            return
        }
        // Stops a seek past an unanswered mandatory question from counting as progress.
        if ((content as? WelbeTraDetailVo)?.hasEmbedLoQuestion == true &&
            currentVideo?.isMandatoryELOPending(progressEvent.second) == true
        ) {
            logDebug(
                LogTag.EMBED_LO.getName(),
                "Ignoring current progress as user has seek to a position before attempting mandatory elo",
            )
            return
        }

        // cacheable follows the content's scoring flag.
        viewerViewModel.publishUpdate(
            WelbeTraContent(
                rowId = progressEvent.second,
                entityId = loContent.entityId,
                welbeTraId = loContent.id,
                cacheable = content.isScoringEnabled()
            )
        )
    }

    /**
     * View state reaches the page through the shared event bus as a Config2 event, not by a direct
     * call.
     */
    private fun updateViewState(viewState: ContentViewConfig) {
        viewerViewModel.contentEventBus.postContentEvent(ContentEvent.Config2(viewState))
    }

    /**
     * If buildTeldeVan returns null, the player keeps the markers it already has.
     */
    private fun setMarkers(video: VideoVo, completedLoIds: List<String>) {
        viewerViewModel.buildTeldeVan(video, completedLoIds)?.let {
            player?.setMarkersToVideo(it)
        }
    }

    /**
     * Records the open, shows the player, publishes view state and thumbnail, then writes quality,
     * captions, speed, resume position and title into playerConfig before any source is set.
     */
    private fun playVideo(video: VideoVo) {
        trackVideoOpened(video)
        viewerViewModel.onVideoOpened(video.id, video.localPath)
        showPlayerScreen()
        val viewState = buildViewState(video)
        updateViewState(viewState)
        video.thumbPath?.let {
            binding.thumbImageView.loadImageDefault(it)
        }
        // Each of these three calls copies playerConfig and writes it back, so the order only
        // matters for fields they share.
        applyPlaybackQuality()
        applyClosedCaptions(video, player)
        applyPlaybackSpeed()
        seekToLastPlayed(video)

        player?.let {
            val playerConfig = it.playerConfig.copy(
                title = video.title
            )
            it.playerConfig = playerConfig
        }
        when {
            // Source precedence: an existing local file, then the mp4 list, then the single
            // mp4Path, then processedPath. With none of them, an UnknownError is routed through
            // processPlayerEvent, which shows the error snackbar, tracks the error and shows the
            // error screen.
            !video.localPath.isNullOrBlank() && File(video.localPath!!).exists() -> setUri(video.localPath!!)
            !video.mp4PathList.isNullOrEmpty() -> setUris(video.mp4PathList!!)
            !video.mp4Path.isNullOrEmpty() -> setUris(listOf(video.mp4Path!!))
            !video.processedPath.isNullOrEmpty() -> setUris(listOf(video.processedPath!!))
            else -> processPlayerEvent(
                PlayerStateEvent.ErrorState(
                    PlayerError.UnknownError,
                    "Media Path is null"
                )
            )
        }
    }

    /**
     * The player, error and loading layouts are switched so that exactly one of them is visible.
     */
    private fun showPlayerScreen() {
        binding.playerLayout.visibility = View.VISIBLE
        binding.errorLayout.container.visibility = View.GONE
        binding.embedLoadingView.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.embedLoadingView.visibility = View.GONE
    }

    private fun showEmbedLoading() {
        binding.playerLayout.visibility = View.GONE
        binding.errorLayout.container.visibility = View.GONE
        binding.embedLoadingView.visibility = View.VISIBLE
    }

    /**
     * The icon and text depend on connectivity at the moment the screen is shown.
     */
    private fun showErrorScreen() {
        binding.playerLayout.visibility = View.GONE
        binding.embedLoadingView.visibility = View.GONE
        binding.errorLayout.container.visibility = View.VISIBLE
        binding.errorLayout.retryProgress.visibility = View.GONE
        if (NetworkStatus.isConnected(context)) {
            binding.errorLayout.errorIcon.setImageResource(R.drawable.ic_no_data_cloud)
            binding.errorLayout.errorText.text = resources.getString(R.string.label_error_retry_screen)
        } else {
            binding.errorLayout.errorIcon.setImageResource(R.drawable.ic_no_internet)
            binding.errorLayout.errorText.text = resources.getString(R.string.error_no_internet)
        }
        // Retry shows a spinner and reloads; a new failure calls this method again, which hides
        // the spinner.
        binding.errorLayout.retryButton.setOnClickListener {
            binding.errorLayout.retryProgress.visibility = View.VISIBLE
            loadVideoDetails()
        }
    }

    /**
     * Does nothing while a top snackbar is visible, so repeated errors never stack snackbars.
     */
    private fun showPlayerErrorSnackbar() {
        if (isTopSnackbarShown()) return
        val snackBarText = resources.getString(com.caltavik.android.mediaplayer.R.string.media_player_error)
        topSnackbar = Snackbar.make(this, snackBarText, Snackbar.LENGTH_SHORT)
            .apply {
                setBackgroundColorRes(R.color.dark_grey)
                setGravity(Gravity.TOP)
            }
        topSnackbar?.show()
    }

    /**
     * Completed videos leave resumePosition untouched.
     */
    private fun seekToLastPlayed(video: VideoVo) {
        if (video.state == WelbeTraState.COMPLETED) {
            // Content completed no need to seek to last played position
            return
        }
        if (!video.playSequence.isNullOrEmpty()) {
            video.playSequence?.lastOrNull()?.let {
                // The resume point is the end of the last played segment. For example, start 120
                // and size 30 give resumePosition 150.
                setSeekToInConfig((it.start + it.size).toLong())
            }
        }
    }

    /**
     * copy keeps every other config field as it was.
     */
    private fun setSeekToInConfig(position: Long) {
        player?.let {
            val newConfig = it.playerConfig.copy(
                resumePosition = position
            )
            it.playerConfig = newConfig
        }
    }

    /**
     * On every change, either way, this tracks a page leave, releases the player, dismisses the
     * snackbar and disposes the tracker.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        viewerViewModel.trackPageLeave()
        player?.release()
        dismissBottomSnackbar(topSnackbar)
        playbackTracker.dispose()

        // Becoming visible also clears subscriptionDisposable; its size drops to 0, so
        // subscribeAll, applyAutoPlay and onViewReady will set things up again.
        if (visible) {
            releaseContent()
            subscriptionDisposable.clear()
        }
        // With autoplay off, playback is paused after each visibility change.
        if (!autoPlay)
            pausePlayback()
    }

    /**
     * For each rebuild signal, on the io scheduler, this skips when there is no current video,
     * attaches embedded questions and takes a snapshot of completedLoIds. It then applies the
     * markers on the main thread.
     */
    private fun subscribeCompletedLos(disposable: io.reactivex.disposables.CompositeDisposable) {
        
            // Because the subject replays its last value, subscribing here at once rebuilds
            // markers if a signal was already sent.
            contentInputSubject
                .subscribeOnIo()
                .filter { currentVideo != null }
                .map { currentVideo!! }
                .map { updateVo ->
                    viewerViewModel.attachEmbedQuestions(content.contentId ?: "", updateVo) to completedLoIds.toList()
                }
                .observeOnMain()
                .subscribe({ (video, loIds) ->
                    setMarkers(video, loIds)
                    // Only resumes when the last UpdatedMarkers event allowed it; canPlay starts
                    // as true.
                    if (canPlay) {
                        player?.play()
                    }
                }, { handleThrowable(it) }).addTo(
            disposable
        )
    }

    /**
     * Content input events are handled on the main thread because the handlers touch the player
     * and views.
     */
    private fun subscribeContentInputEvents(disposable: io.reactivex.disposables.CompositeDisposable) {
        
            viewerViewModel.contentEventBus
                .contentInputEventStream()
                .observeOnMain()
                .subscribe({ event ->
                    handleContentInputEvent(event)
                }, { handleThrowable(it) }).addTo(
            disposable
        )
    }

    /**
     * With no player attached, nothing is subscribed here.
     */
    private fun subscribePlayerEvents() {
        player?.playerEventSubject
            ?.subscribe({ event ->
                processPlayerEvent(event)
            }, { handleThrowable(it) })
            ?.let { it.addTo(subscriptionDisposable) }
    }

    /**
     * Central handler for player events, and also the error path used by playVideo when there is
     * no media path.
     */
    private fun processPlayerEvent(event: PlayerStateEvent) {
        when (event) {
            is PlayerStateEvent.PlaybackPaused -> Unit
            is PlayerStateEvent.PlaybackStarted -> {
                dismissBottomSnackbar(topSnackbar)
                binding.thumbImageView.visibility = View.GONE
            }
            PlayerStateEvent.PlaybackResumed -> {
                dismissBottomSnackbar(topSnackbar)
                binding.thumbImageView.visibility = View.GONE
                // Load time is measured from loadingStartedTimeStamp to the first resume and sent
                // together with the connectivity state.
                currentVideo?.let { video ->
                    val now = CalendarHelper.currentTimeMillis()
                    Analytics.track(
                        AnalyticsEventFactory.contentLoadComplete(
                            content.contentId ?: "",
                            video.title,
                            video.type.name,
                            CalendarHelper.currentTimeMillis().toString(),
                            (now - loadingStartedTimeStamp).toString(),
                            NetworkStatus.isConnected(context).toString()
                        )
                    )
                }
            }
            is PlayerStateEvent.ProgressUpdate -> {
                dismissBottomSnackbar(topSnackbar)
                handleProgressUpdate(event)
            }
            is PlayerStateEvent.ErrorState -> {
                // Unknown errors replace the bottom snackbar with the top error snackbar and are
                // tracked. Network and decoder errors show a colored snackbar only when no top
                // snackbar is visible.
                if (event.playerError == PlayerError.UnknownError) {
                    dismissBottomSnackbar(bottomSnackbar)
                    showPlayerErrorSnackbar()
                    trackPlayerError(event)
                } else if (event.playerError == PlayerError.NetworkError && !isTopSnackbarShown()) {
                    showSnackbar(event.message, R.color.coach_count)
                } else if (event.playerError == PlayerError.DecoderError && !isTopSnackbarShown()) {
                    showSnackbar(event.message, R.color.dark_grey)
                }
                // Every error type ends on the error screen, whichever snackbar was chosen.
                showErrorScreen()
            }
            is PlayerStateEvent.QualityChanged -> viewerViewModel.setQuality(event.changedQuality)
            is PlayerStateEvent.SpeedChanged -> viewerViewModel.setDisplayMode(event.speed?.let { playback.PlaybackSpeed.fromValue(it.value) })
            is PlayerStateEvent.SettingsValueChanged -> {
                // Settings clicks are reported only when a video is loaded, with the property
                // names and values joined by commas in the same order.
                val video = currentVideo ?: return
                ModuleContentEvents.trackFileSettingsClicked(
                    viewerViewModel.contentDataProvider,
                    video as IContentVO,
                    currentVideo?.title ?: "",
                    currentVideo?.type?.name ?: "",
                    "quality,speed",
                    labelQuality(event.quality) + "," + labelSpeed(event.speed)
                )
            }
            is PlayerStateEvent.ClosedCaptionPreferenceChanged -> viewerViewModel.setLanguage(event.languageName)
            is PlayerStateEvent.MarkerReached -> {
                // Consumes the one-shot skip armed by a rewatch seek, so the marker at the seek
                // target does not interrupt playback again.
                if (rewatchSeekMs != -1L) {
                    rewatchSeekMs = -1L
                    logDebug(
                        LogTag.EMBED_LO.getName(),
                        "Marker skipped due to re-watch click\ntime : ${event.time}\nskipping re watch : $rewatchSeekMs\nshow markers ${event.markerList.size}"
                    )
                    return
                }
                logDebug(
                    LogTag.EMBED_LO.getName(),
                    "Marker reached\ntime : ${event.time}\nshow markers : ${event.markerList.size}"
                )
                // Pauses before posting, so playback waits while the page shows the question. For
                // example, markers at 30 and 45 reached together post only the one at 30.
                player?.pause()
                // Only the earliest of the reached markers is shown
                val marker = event.markerList.minByOrNull { it.time } ?: return
                viewerViewModel.contentEventBus.postContentEvent(ContentEvent.MarkerReached(listOf(marker)))
            }
            else -> Unit
        }
    }

    /**
     * distinctUntilChanged drops repeated equal states. Each new state replaces currentVideo and
     * refreshes the view state.
     */
    private fun subscribeScoreUpdates() {
        
            viewerViewModel.observeContent(content)
                .distinctUntilChanged()
                .subscribeIoObserveMain()
                .subscribe(
                    { state ->
                        val video = state.vo
                        // The embedded question list attached earlier is carried over to the new
                        // object instead of being lost when currentVideo is replaced.
                        video.embeddedQuestionsDetailedList = currentVideo?.embeddedQuestionsDetailedList
                        currentVideo = video
                        recordCompletedEmbedLos(content, video)
                        updateViewState(buildViewState(video))
                    },
                    { handleThrowable(it) }
                ).addTo(
            subscriptionDisposable
        )
    }

    /**
     * Applies only to embedded-question content whose video state is completed; every question id
     * of that video is then marked as done.
     */
    private fun recordCompletedEmbedLos(
        contentObject: ContentObject,
        video: VideoVo,
    ) {
        if (contentObject !is WelbeTraDetailVo || contentObject.hasEmbedLoQuestion != true || video.state?.isCompleted() != true) {
            return
        }
        // The set ignores ids that are already present, and the signal triggers a marker rebuild.
        completedLoIds += video.embeddedQuestionsDetailedList?.map { it.loId } ?: listOf()
        contentInputSubject.onNext(true)
    }

    /**
     * A non-empty subscriptionDisposable means these subscriptions already exist, so a second
     * onStart does not duplicate them.
     */
    private fun subscribeAll() {
        if (subscriptionDisposable.size() > 0) {
            return
        }
        subscribePlayerEvents()
        subscribeScoreUpdates()
    }

    /**
     * Learning objects get a media-based config, with a warning icon when they have embedded
     * questions and inconsistent data. Other content gets a blank config with the score hidden.
     */
    private fun buildViewState(video: VideoVo): ContentViewConfig {
        return if (content.contentType == ContentObject.ContentType.LEARNING_OBJECT) {
            ContentViewConfig.fromMedia(
                content = content as WelbeTraDetailVo,
                mediaVo = video,
                showWarningIcon = ((content as? WelbeTraDetailVo)?.hasEmbedLoQuestion == true) && video.isELODataInConsistent(),
                allowScoring = video.isEloScoringEnabled()
            )
        } else {
            ContentViewConfig(
                title = "",
                maxScore = "",
                score = "",
                showScore = false
            )
        }
    }

    /**
     * Builds the player config from the content type. Unlisted types get settings, extra controls
     * and the fullscreen control turned on.
     */
    private fun createPlayer(obj: ContentObject): MediaPlayerControls {
        val speed = mn.PlaybackSpeed.fromValue(viewerViewModel.getDisplayMode().value)
        val resolution = viewerViewModel.getQuality()
        val showSettings =
            when (obj) {
                is ExternalVideoVO -> obj.showSettings
                is ExternalFileVo -> obj.showSettings
                else -> true
            }

        // For external types, extra controls follow the same showSettings flag as the settings
        // menu.
        val showExtraControls =
            when (obj) {
                is ExternalVideoVO -> obj.showSettings
                is ExternalFileVo -> obj.showSettings
                else -> true
            }

        // Only ExternalFileVo can ask the player to handle fullscreen itself.
        val manageFullScreenInternally =
            when (obj) {
                is ExternalFileVo -> obj.manageFullScreenInternally
                else -> false
            }
        val showFullScreenControl =
            when (obj) {
                is ExternalVideoVO -> obj.showFullScreenControl
                is ExternalFileVo -> obj.showFullScreenControl
                is SupportedDocumentVo -> obj.showFullScreenButton()
                else -> true
            }

        // The title is shown only for WelbeTraDetailVo content; all other types get an empty
        // title.
        val title =
            when (obj) {
                is WelbeTraDetailVo -> obj.title ?: ""
                else -> ""
            }
        return MediaPlayerFactory.createMediaPlayer(
            context,
            MediaPlayerConfig(
                speed = speed,
                quality = resolution,
                showSettings = showSettings,
                showExtraControls = showExtraControls,
                manageFullScreenInternally = manageFullScreenInternally,
                showFullScreenControl = showFullScreenControl,
                title = title
            ),
        )
    }

    /**
     * ASSET content is handled by loadAssetIfNeeded. Otherwise the load is keyed by content id,
     * and a null content type defaults to LEARNING_OBJECT.
     */
    private fun loadVideoDetails() {
        if (loadAssetIfNeeded()) return
        // When disposable is null the load never starts, because a safe call skips evaluating its
        // arguments.
        disposable?.addAll(
            viewerViewModel.loadContent(content.contentId ?: "", content.contentType ?: ContentObject.ContentType.LEARNING_OBJECT)
                .subscribeIoObserveMain()
                .subscribe(::loadVideo, ::loadVideoFailed),
        )
    }

    /**
     * Captions are offered only if the video enables them and the device is online when this runs.
     */
    private fun applyClosedCaptions(video: VideoVo, player: MediaPlayerControls?) {
        player?.let {
            val playerConfig = it.playerConfig.copy(
                showClosedCaptions = video.showClosedCaptions && NetworkStatus.isConnected(context),
                closedCaptionsList = video.closedCaptionVoList
            )
            it.playerConfig = playerConfig
        }
    }

    /**
     * Writes the config only when the stored quality differs from the view model's quality.
     */
    private fun applyPlaybackQuality() {
        player?.takeIf { it.playerConfig.quality != viewerViewModel.getQuality() }?.let {
            val newConfig = it.playerConfig.copy(
                quality = viewerViewModel.getQuality()
            )
            it.playerConfig = newConfig
        }
    }

    /**
     * Same pattern as quality: the speed is rewritten only when it differs from the view model's
     * display mode.
     */
    private fun applyPlaybackSpeed() {
        player?.takeIf { it.playerConfig.speed != mn.PlaybackSpeed.fromValue(viewerViewModel.getDisplayMode().value) }?.let {
            val newConfig = it.playerConfig.copy(
                speed = mn.PlaybackSpeed.fromValue(viewerViewModel.getDisplayMode().value)
            )
            it.playerConfig = newConfig
        }
    }

    fun pausePlayback() {
        player?.pause()
    }

    /**
     * Passes the content id to setAudioUrl; onDetachedFromWindow makes the same call before
     * dropping the player.
     */
    fun releaseContent() {
        player?.setAudioUrl(content.contentId ?: "")
    }

    override fun getLayout() = com.caltavik.content.R.layout.view_video

    /**
     * Fullscreen state and icon follow the current orientation. onStart and onAttachedToWindow
     * call this as well as the pause lifecycle.
     */
    override fun onPause() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            logDebug(LogTag.EMBED_LO.getName(), "Video Player orientation landscape")
            player?.setIsFullScreen(isFullScreen = true)
        } else {
            logDebug(LogTag.EMBED_LO.getName(), "Video Player orientation portrait")
            player?.setIsFullScreen(false)
        }
        player?.setFullScreenIcon()
    }

    /**
     * Leaves fullscreen before releasing the player.
     */
    override fun onDestroy() {
        player?.setIsFullScreen(false)
        player?.release()
    }

    /**
     * The view model is scoped to the fragment, so repeated calls return the instance held in its
     * store. Missing fragment arguments are replaced with an empty bundle.
     */
    override fun getViewModel(): VideoViewModel {
            val fragment = fragment
            return fragment.viewModels<VideoViewModel> {
                FragmentViewModelFactory(
                    viewModelFactory,
                    fragment,
                    fragment.arguments ?: Bundle.EMPTY
                )
            }.value
        }

    /**
     * Sets up playback and subscriptions each time the view starts.
     */
    override fun onStart() {
        super.onStart()
        // Must run before subscribeAll, because applyAutoPlay returns early once
        // subscriptionDisposable is non-empty.
        applyAutoPlay()
        playbackTracker.initialize(
            viewerViewModel.syncManager,
            viewerViewModel.dataFetcher,
            viewerViewModel.contentDataRepository
        )
        // Syncs fullscreen with the current orientation before subscribing.
        onPause()
        subscribeAll()
    }

    fun setUri(url: String) {
        player?.setUri(Uri.parse(url))
    }

    /**
     * Runs once per subscription cycle. Embedded-question content forces autoPlay off permanently,
     * because playback must wait for questions and markers.
     */
    private fun applyAutoPlay() {
        if (subscriptionDisposable.size() > 0) {
            return
        }
        (content as? WelbeTraDetailVo)?.let {
            if (it.hasEmbedLoQuestion == true) {
                autoPlay = false
            }
        }
        // With autoplay, the player gets the content id and the view model's media uri through
        // setSubtitle; without it, the player is paused.
        if (autoPlay)
            player?.setSubtitle(content.contentId ?: "", viewerViewModel.getMediaUri())
        else player?.pause()
    }

    /**
     * Builds a new player each time the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        player = createPlayer(content)
        // The container is cleared first so it never holds more than one player view.
        binding.playerContainer.removeAllViews()
        binding.playerContainer.addView(player as View)
        when (content) {
            is ExternalFileVo -> loadExternalFile(content as ExternalFileVo)
            is ExternalVideoVO -> loadExternalVideo(content as ExternalVideoVO)
        }
        // Fullscreen toggles from the player are forwarded to the view model.
        player?.viewEvents
            ?.subscribe(::processMediaPlayerEvent, {
                handleThrowable(it)
            })?.let { it.addTo(viewDisposable) }
        // Aligns fullscreen state and icon with the orientation right after creation.
        onPause()
    }

    /**
     * Other fullscreen actions are ignored.
     */
    private fun processMediaPlayerEvent(event: FullscreenAction) {
        if (event is FullscreenAction.ToggleFullscreenAction) {
            viewerViewModel.notifyState(event.toExpand)
        }
    }

    /**
     * Drops all subscriptions and the player reference; player calls do nothing until the next
     * attach builds a new one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewDisposable.clear()
        subscriptionDisposable.clear()
        player?.setAudioUrl(content.contentId ?: "")
        player = null
    }

    private fun isTopSnackbarShown(): Boolean {
        return topSnackbar?.isShown() == true
    }

    /**
     * Skips setup while subscriptions from an earlier cycle are still active. External files and
     * videos load directly; all other content loads through the view model and listens for
     * question completion and input events.
     */
    override fun onViewReady() {
        if (subscriptionDisposable.size() > 0) {
            return
        }
        when (content) {
            is ExternalFileVo -> loadExternalFile(content as ExternalFileVo)
            is ExternalVideoVO -> loadExternalVideo(content as ExternalVideoVO)
            else -> {
                loadVideoDetails()
                // These two subscriptions go into the base disposable, so they end with it and not
                // with subscriptionDisposable.
                disposable?.let {
                    subscribeCompletedLos(it)
                    subscribeContentInputEvents(it)
                }
            }
        }
    }

    /**
     * Returns true for any ASSET content, so loadVideoDetails does not also start the normal load.
     */
    private fun loadAssetIfNeeded(): Boolean =
        if (content.contentType == ContentObject.ContentType.ASSET) {
            disposable?.add(
                viewerViewModel.getVideoVoStream()
                    .subscribe(
                        { loadVideo(it) },
                        { loadVideoFailed(it) },
                    ),
            )
            true
        } else
            false

    /**
     * Shows the loading view and a view state with the score hidden, fetches embedded questions on
     * io, attaches them on success, and plays on the main thread.
     */
    private fun loadEmbedLearningObjects(video: VideoVo) {
        logDebug(LogTag.EMBED_LO.getName(), "${content.contentId} : ${"Loading Embed LOs"}")
        showEmbedLoading()
        updateViewState(
            buildViewState(video).copy(
                showScore = false,
            ),
        )
        disposable?.let { safeDisposable ->
            
                playbackTracker.fetchEmbedded(content, getTrackingPageName())
                    .subscribeIoObserveIo()
                    .map { result ->
                        if (result.successState) {
                            // Questions are attached only on success; on failure the video passes
                            // through unchanged.
                            viewerViewModel.attachEmbedQuestions(content.contentId ?: "", video) to result
                        } else {
                            video to result
                        }
                    }
                    .observeOnMain()
                    .subscribe(
                        { (updatedVideo, result) ->
                            hideLoading()
                            // A local result always starts playback. A remote result starts it
                            // only when no offline copy was present. Remote results also rebuild
                            // markers and the view state.
                            if (result.successState) {
                                val value = (result as Result.Success).data
                                if (value.isLocal) {
                                    playVideo(updatedVideo)
                                } else if (value.isRemote && (value as? Data.Remote<Boolean>)?.wasOfflinePresent == false) {
                                    playVideo(updatedVideo)
                                }
                                if (value.isRemote) {
                                    setMarkers(updatedVideo, completedLoIds.toList())
                                    updateViewState(buildViewState(updatedVideo))
                                }
                            } else {
                                // On failure the error is logged, the error screen is shown and
                                // the score stays hidden.
                                timber.log.Timber.tag(LogTag.EMBED_LO.getName()).e((result as? Result.Error)?.throwable)
                                showErrorScreen()
                                updateViewState(buildViewState(updatedVideo).copy(showScore = false))
                            }
                        },
                        { handleThrowable(it) },
                    ).addTo(
                safeDisposable
            )
        }
    }
}
