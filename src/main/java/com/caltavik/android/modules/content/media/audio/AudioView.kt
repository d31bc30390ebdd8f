/*
 * Shows one audio item inside a content viewer, playing it from a local file or a remote URL and
 * reacting to what the player reports. onAttachedToWindow builds the player and places it in the
 * frame, onViewReady starts loading through the view model, onStart subscribes to player events
 * and to the view model's content state, and onDetachedFromWindow disposes those subscriptions and
 * drops the player. Progress events become a stored playback position for external content and
 * progress updates for learning objects. Load failures and player errors replace the player with a
 * retry screen, and some player errors also show a snackbar at the top.
 */
package com.caltavik.android.modules.content.media.audio

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import analytics.ModuleContentEvents
import com.google.android.material.snackbar.Snackbar
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.mediaplayer.PlayerError
import com.caltavik.android.mediaplayer.PlayerStateEvent
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.vos.ExternalAssetVo
import com.caltavik.android.vos.ExternalAudioVO
import com.caltavik.android.vos.ExternalFileVo
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.media.AudioVo
import com.caltavik.core.ui.R
import app.databinding3.AudioPlayerBinding
import app.provider.ContentEventBus
import io.reactivex.disposables.CompositeDisposable
import logging.Logger2
import mediaplayer.MediaPlayerConfig
import mediaplayer.MediaPlayerControls
import app.util2.NetworkStatus
import app.content.view.WelbeTraContent
import app.content.view.MediaPlayerFactory
import mn.VideoQuality
import playersettings.labelQuality
import playersettings.labelSpeed
import app.reviewer.di.subscribeIoObserveMain
import app.ui2.setBackgroundColorRes
import app.ui2.setGravity
import app.analytics2.Analytics
import app.analytics2.AnalyticsEventFactory
import app.util.CalendarHelper
import app.util.handleThrowable
import viewmodel2.FragmentViewModelFactory
import java.io.File

/**
 * The player exists only between onAttachedToWindow and onDetachedFromWindow, so every player call
 * uses a safe call and does nothing outside that window. When autoPlay is false, every visibility
 * change pauses playback.
 */
@SuppressLint("ViewConstructor")
class AudioView(
    fragment: Fragment,
    welbeTraVo: ContentObject,
    private val viewModelFactory: AudioViewModel.AudioViewModelFactory,
    private val autoPlay: Boolean = true,
    emitter: ContentEventBus
) : BaseView<AudioViewModel, AudioPlayerBinding>(fragment, welbeTraVo, emitter) {

    private var player: MediaPlayerControls? = null
    /**
     * Set by loadAudio and by the content-state stream, and read by error logging, resume
     * tracking, progress checks and settings tracking, so it is null until one of those has
     * delivered a value.
     */
    private var audio: AudioVo? = null
    /**
     * Holds the top snackbar from showPlayerErrorSnackbar. While it is shown, network and decoder
     * snackbars and a second error snackbar are held back.
     */
    var topSnackbar: Snackbar? = null
    /**
     * Holds only the player-event and content-state subscriptions. Loading subscriptions go into
     * the base class's disposable instead, so disposeAll leaves them running.
     */
    private val disposables = CompositeDisposable()

    private fun subscribeAll() {
        // A non-empty disposables set means the subscriptions are already live, so repeated
        // onStart calls don't subscribe twice. disposeAll empties the set, which lets the next
        // call subscribe again.
        if (disposables.size() > 0) return
        observePlayerEvents()
        observeAudio()
    }

    /**
     * clear() disposes every subscription and empties the set, which lets the next subscribeAll
     * subscribe again.
     */
    private fun disposeAll() = disposables.clear()

    /**
     * Asset content loads through createMediaSingle. The three external types return early because
     * onAttachedToWindow already gave the player their URI. Any other content is fetched by id,
     * with an empty id or the learning-object type used when either value is null.
     */
    private fun loadContent(viewModel: AudioViewModel) {
        if (handleAssetContent()) return
        if (content is ExternalAudioVO || content is ExternalFileVo || content is ExternalAssetVo) return

        disposable?.add(
            viewModel.loadContent(content.contentId ?: "", content.contentType ?: ContentObject.ContentType.LEARNING_OBJECT).subscribeIoObserveMain()
                .subscribe(::loadAudio, ::loadAudioFailed)
        )
    }

    private fun handleAssetContent(): Boolean {
        if (content.contentType == ContentObject.ContentType.ASSET) {
            disposable?.add(viewerViewModel.createMediaSingle().subscribe(::loadAudio, ::loadAudioFailed))
            return true
        }
        return false
    }

    /**
     * The player config gets its speed and resume position from configurePlaySequence and its
     * title before the URI is set, and only then is the player pointed at the audio.
     */
    private fun loadAudio(vo: AudioVo) {
        logAudioView(vo)
        // Learning objects skip this step, so only other content types have the audio's local path
        // recorded in the view model.
        if (content.contentType != ContentObject.ContentType.LEARNING_OBJECT) {
            viewerViewModel.updateLocalPath(vo.id, vo.localPath)
        }
        showContent()
        audio = vo
        emitContentLoaded(vo)
        configurePlaySequence(vo)
        setTitle(vo.title)
        val file = vo.localPath
        // A local path is used only if it is non-empty and the file exists. For example, a null
        // localPath or a deleted download falls back to streaming mp3Path.
        if (TextUtils.isEmpty(file) || !File(file).exists()) {
            player?.setUri(Uri.parse(vo.mp3Path))
        } else {
            player?.setUri(Uri.parse(file!!))
        }
        stopViewModel()
    }

    /**
     * Ends close tracking, swaps in the retry screen and logs the error. The retry button then
     * runs loadContent again.
     */
    private fun loadAudioFailed(e: Throwable) {
        trackContentClose()
        showError()
        Logger2.error(e)
    }

    private fun logAudioView(vo: AudioVo) {
        if (content.canLogContent())
            ModuleContentEvents.trackFileViewed(
                viewerViewModel.contentDataProvider, vo, vo.title, vo.type.name
            )
    }

    /**
     * Only WelbeTraDetailVo content reports player errors. The reported media path is localPath
     * when it is non-empty, otherwise mp3Path, and an empty string when no audio has loaded yet.
     */
    private fun logPlayerError(errorState: PlayerStateEvent.ErrorState) {
        if (content is WelbeTraDetailVo) {
            val welbeTra = content as WelbeTraDetailVo
            val contentId = welbeTra.id
            val title = welbeTra.title ?: ""
            val contentType = welbeTra.type.name
            val startTime = CalendarHelper.currentTimeMillis().toString()
            val internetAvailable = NetworkStatus.isConnected(context).toString()
            val localMediaPath = if (TextUtils.isEmpty(audio?.localPath))
                audio?.mp3Path ?: ""
            else
                audio?.localPath ?: ""
            val errorMessage = errorState.exception.message ?: ""
            val exceptionClass = errorState.exception::class.java.toString()

            Analytics.track(
                AnalyticsEventFactory.contentPlayerError(
                    contentId,
                    title,
                    contentType,
                    startTime,
                    internetAvailable,
                    localMediaPath,
                    errorMessage,
                    exceptionClass
                )
            )
        }
    }

    /**
     * For external content the reported second is scaled by 1000 and stored, so 42 becomes 42000.
     * That stored value later feeds setSeekToInConfig when setUri runs again.
     */
    private fun updateProgress(progress: PlayerStateEvent.ProgressUpdate) {
        if (content.isExternalContent()) {
            viewerViewModel.setPlaybackPosition(progress.second * 1000)
        }
        if (content.contentType != ContentObject.ContentType.LEARNING_OBJECT) {
            Logger2.info("Content not is a learning object. Returning without update")
            return
        }
        // This cast expects every learning-object content to be a WelbeTraDetailVo. Progress is
        // published only when neither that content nor the loaded audio is already completed.
        val welbeTra = content as WelbeTraDetailVo
        if (welbeTra.state === WelbeTraState.COMPLETED) {
            Logger2.info("Content is already completed. Returning without update")
            return
        }
        if (audio != null && audio!!.state === WelbeTraState.COMPLETED) {
            Logger2.info("Content is already completed. Returning without update")
            return
        }
        viewerViewModel.publishUpdate(
            WelbeTraContent(
                progress.second,
                welbeTra.entityId,
                welbeTra.id,
                content.isScoringEnabled()
            )
        )
    }

    private fun isTopSnackbarShown() = (topSnackbar?.isShown ?: false)

    private fun dispatchPlayerEvent(event: PlayerStateEvent) {
        when (event) {
            is PlayerStateEvent.PlaybackStarted -> {
            }
            is PlayerStateEvent.PlaybackPaused -> dismissBottomSnackbar(topSnackbar)
            // Resuming clears the top snackbar and, through trackEventOnce, sends a load-complete
            // event with the time elapsed since loading began. For example, a start at 1000 and a
            // current time of 3500 is sent as "2500".
            PlayerStateEvent.PlaybackResumed -> {
                dismissBottomSnackbar(topSnackbar)
                audio?.also { audioVO ->
                    val currentTime = CalendarHelper.currentTimeMillis()
                    viewerViewModel.trackEventOnce(
                        AnalyticsEventFactory.contentLoadComplete(
                            content.contentId ?: "",
                            audioVO.title,
                            audioVO.type.name,
                            CalendarHelper.currentTimeMillis().toString(),
                            (currentTime - loadingStartedTimeStamp).toString(),
                            NetworkStatus.isConnected(context).toString()
                        )
                    )
                }
            }
            is PlayerStateEvent.ProgressUpdate -> {
                dismissBottomSnackbar(topSnackbar)
                updateProgress(event)
            }
            is PlayerStateEvent.ErrorState -> {
                // Unknown errors clear the bottom snackbar, show the top error snackbar and send
                // analytics. Network and decoder errors show their own message only when no top
                // snackbar is visible. Every error branch then shows the retry screen.
                if (event.playerError == PlayerError.UnknownError) {
                    dismissBottomSnackbar(bottomSnackbar)
                    showPlayerErrorSnackbar()
                    logPlayerError(event)
                } else if (event.playerError == PlayerError.NetworkError && !isTopSnackbarShown()) {
                    showSnackbar(event.message, R.color.coach_count)
                } else if (event.playerError == PlayerError.DecoderError && !isTopSnackbarShown()) {
                    showSnackbar(event.message, R.color.dark_grey)
                }
                showError()
            }
            is PlayerStateEvent.SpeedChanged -> viewerViewModel.updateContentProgress(event.speed)
            is PlayerStateEvent.SettingsValueChanged -> {
                // Expects audio to be loaded already. The two labels are joined with a comma in
                // the same order as the "quality,speed" key list, for example a quality label, a
                // comma and then a speed label.
                val audioVO = audio!!
                ModuleContentEvents.trackFileSettingsClicked(
                    viewerViewModel.contentDataProvider,
                    audioVO, audio?.title ?: "",
                    audio?.type?.name ?: "",
                    "quality,speed",
                    labelQuality(event.quality).plus(",").plus(labelSpeed(event.speed))
                )
            }
            else -> {
            }
        }
    }

    private fun showPlayerErrorSnackbar() {
        // Keeps at most one top error snackbar on screen at a time.
        if (isTopSnackbarShown()) return
        val snackbar = Snackbar.make(
            this,
            resources.getString(com.caltavik.android.mediaplayer.R.string.media_player_error),
            Snackbar.LENGTH_SHORT
        )
        snackbar.setBackgroundColorRes(R.color.dark_grey)
        snackbar.setGravity(Gravity.TOP)
        topSnackbar = snackbar
        topSnackbar!!.show()
    }

    /**
     * With no player, nothing is subscribed and nothing is added to disposables.
     */
    private fun observePlayerEvents() =
        player?.playerEventSubject?.subscribe({ event -> dispatchPlayerEvent(event) }, ::handleThrowable)?.also {
            disposables.add(it)
        }

    /**
     * Each time the view model publishes content state, the loaded-content config is sent again
     * and the stored audio is replaced.
     */
    private fun observeAudio() = viewerViewModel.loadContentState(content)
        .subscribe {
            emitContentLoaded(it.vo)
            audio = it.vo
        }.also {
            disposables.add(it)
        }

    /**
     * The speed is copied from getContentProgress only when it differs. The resume position is set
     * only for audio that is not completed, at the end of the last play-sequence entry. For
     * example, start 30 with size 15 gives a resume position of 45.
     */
    private fun configurePlaySequence(vo: AudioVo) {
        if (player?.playerConfig?.speed != viewerViewModel.getContentProgress()) {
            player?.let { it.playerConfig = it.playerConfig.copy(speed = viewerViewModel.getContentProgress()) }
        }
        if (vo.state === WelbeTraState.COMPLETED) return
        vo.playSequence?.takeIf { it.isNotEmpty() }
            ?.lastOrNull()?.also { entry ->
                setSeekToInConfig((entry.start + entry.size).toLong())
            }
    }

    /**
     * copy changes only resumePosition and keeps the other config fields.
     */
    private fun setSeekToInConfig(position: Long) {
        player?.let { it.playerConfig = it.playerConfig.copy(resumePosition = position) }
    }

    fun pausePlayback() {
        player?.pause()
    }

    /**
     * Becoming visible detaches the player, which points it at the content id and disposes the
     * subscriptions. Every change in visibility releases the player and dismisses the top
     * snackbar.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) detachPlayer()
        if (!autoPlay) pausePlayback()
        player?.release()
        dismissBottomSnackbar(topSnackbar)
    }

    fun getPlayerEventSubject() = player?.playerEventSubject

    /**
     * onDetachedFromWindow repeats these same two steps before it drops the player.
     */
    fun detachPlayer() {
        player?.setAudioUrl(content.contentId ?: "")
        disposeAll()
    }

    override fun onViewReady() {
        loadContent(viewerViewModel)
    }

    override fun getLayout() = com.caltavik.content.R.layout.view_audio

    /**
     * Pauses only while the player is playing.
     */
    override fun onDestroy() {
        if (player?.isPlaying() == true) {
            player?.pause()
        }
    }

    /**
     * The subtitle is set before subscribing, and subscribeAll makes repeated starts harmless.
     */
    override fun onStart() {
        super.onStart()
        player?.setSubtitle(content.contentId ?: "", viewerViewModel.getMediaUri())
        subscribeAll()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val binding: AudioPlayerBinding = binding
        // The player starts at the view model's speed and mid quality, with settings shown and no
        // full-screen control. Only WelbeTraDetailVo content supplies a title, and only external
        // audio or file objects can turn the surface off.
        player = MediaPlayerFactory.createMediaPlayer(
            context,
            MediaPlayerConfig(
                speed = viewerViewModel.getContentProgress(), quality = VideoQuality.MID, showSettings = true,
                showFullScreenControl = false,
                title = if (content is WelbeTraDetailVo) (content as WelbeTraDetailVo).title
                    ?: "" else "",
                showSurface = if (content is ExternalAudioVO) {
                    (content as ExternalAudioVO).showSurface
                } else if (content is ExternalFileVo) {
                    (content as ExternalFileVo).showSurface
                } else {
                    true
                }
            )
        )
        // Clearing the frame first leaves just one player view in it when the view is attached
        // again.
        binding.frameContainer.removeAllViews()
        binding.frameContainer.addView(player as View)
        // For an external file, a non-blank downloaded path is used if that file exists, and
        // filepath is used otherwise. External audio uses its url. All other content only gets the
        // audio UI here and waits for loadContent to supply a URI.
        if (content is ExternalFileVo) {
            val file = (content as ExternalFileVo)
            file.downloadedPath?.let {
                if (!it.isBlank()) {
                    val file1 = File(it)
                    if (file1.exists()) {
                        setUri(it)
                    } else {
                        setUri(file.filepath)
                    }
                } else {
                    setUri(file.filepath)
                }
            } ?: setUri(file.filepath)
        } else if (content is ExternalAudioVO) {
            setUri((content as ExternalAudioVO).url)
        } else {
            player?.setAudioViewUI()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeAll()
        player?.setAudioUrl(content.contentId ?: "")
        // Once this is null, later player calls do nothing until the view is attached again.
        player = null
    }

    fun setTitle(title: String) {
        player?.let { it.playerConfig = it.playerConfig.copy(title = title) }
    }

    /**
     * Blank URLs are ignored. For external content, the stored position is reset to 0 only when
     * the URL changes, then applied as the resume position before the URL is stored. For example,
     * reattaching with the same URL at 42000 resumes there.
     */
    fun setUri(url: String) {
        if (url.isBlank()) {
            Logger2.debug("url is blank in AudioView")
            return
        }
        if (content.isExternalContent()) {
            if (url != viewerViewModel.getMediaUrl()) {
                viewerViewModel.setPlaybackPosition(0)
            }
            setSeekToInConfig(viewerViewModel.getPlaybackPosition())
            viewerViewModel.setMediaUrl(url)
        }
        player?.setUri(Uri.parse(url))
    }

    /**
     * The view model comes from the fragment's viewModelStore, so views of the same fragment get
     * the same AudioViewModel instance. Missing fragment arguments are replaced with Bundle.EMPTY.
     */
    override fun getViewModel(): AudioViewModel {
        return fragment.createViewModelLazy(
            AudioViewModel::class,
            { fragment.viewModelStore },
            factoryProducer = { FragmentViewModelFactory(viewModelFactory, fragment, fragment.arguments ?: Bundle.EMPTY) }
        ).value
    }

    /**
     * Hides the retry screen, which also hides the retry progress that onRetryClick shows.
     */
    private fun showContent() {
        binding.frameContainer.visibility = View.VISIBLE
        binding.retryScreen.container.visibility = View.GONE
    }

    /**
     * The icon and message depend on connectivity when the error appears: a no-data cloud when
     * connected, and a no-internet message otherwise.
     */
    private fun showError() {
        binding.frameContainer.visibility = View.GONE
        binding.retryScreen.container.visibility = View.VISIBLE
        binding.retryScreen.retryProgress.visibility = View.GONE
        if (NetworkStatus.isConnected(context)) {
            binding.retryScreen.errorIcon.setImageResource(R.drawable.ic_no_data_cloud)
            binding.retryScreen.errorText.text =
                resources.getString(R.string.label_error_retry_screen)
        } else {
            binding.retryScreen.errorIcon.setImageResource(R.drawable.ic_no_internet)
            binding.retryScreen.errorText.text = resources.getString(R.string.error_no_internet)
        }
        binding.retryScreen.retryButton.setOnClickListener { view ->
            onRetryClick(view)
        }
    }

    private fun onRetryClick(view: View) {
        // The progress stays visible until loading succeeds (showContent) or fails again
        // (showError).
        binding.retryScreen.retryProgress.visibility = View.VISIBLE
        loadContent(viewerViewModel)
    }

    /**
     * Only learning-object content posts a config event, and it is cast to WelbeTraDetailVo to
     * build that config from the content and the audio.
     */
    private fun emitContentLoaded(vo: AudioVo) {
        if (content.contentType === ContentObject.ContentType.LEARNING_OBJECT) {
            viewerViewModel.contentEventBus.postContentEvent(
                ContentEvent.Config2(
                    ContentViewConfig.fromMedia(
                        content as WelbeTraDetailVo,
                        vo
                    )
                )
            )
        }
    }
}
