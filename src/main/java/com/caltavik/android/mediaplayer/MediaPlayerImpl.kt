/*
 * Wraps a media3 PlayerView in a LinearLayout and drives playback through a MediaManager, which
 * owns the actual Player. The host supplies the manager by calling play() or setSubtitle(), and
 * the URIs by calling setUri/setUris. Quality changes, source URIs and player readiness go into
 * three BehaviorSubjects that observeMediaItems combines. Only when all three have a value and the
 * player is ready does it build a MediaItem, apply speed and caption language, and prepare the
 * player. A nested Player.Listener turns player states and errors into PlayerStateEvent values on
 * playerEventSubject. It also saves and restores a resume position in seconds on the shared
 * MediaPlayerConfig, and times buffering periods. Click handling covers settings, full screen,
 * quality and speed changes, and seeking.
 */
package com.caltavik.android.mediaplayer

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Patterns
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import androidx.media3.ui.SubtitleView

import com.fullstory.instrumentation.InstrumentInjector
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.caltavik.android.mediaplayer.exoplayerMarkers.ExoplayerMarkerTimeBar
import com.caltavik.android.mediaplayer.exoplayerMarkers.PlayerMarker
import com.caltavik.core.ui.R.dimen

import app.util.LogUtils
import app.util.handleThrowable

import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit

import kotlin.math.max

import mn.CaptionOption
import mn.CaptionOptionHelper
import mn.CaptionTrack
import mn.PlaybackSpeed
import mn.VideoQuality

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

import mediaplayer.CaptionSettingsSheet
import mediaplayer.ErrorCodeMatcher
import mediaplayer.MediaPlayerConfig
import mediaplayer.MediaPlayerControls
import mediaplayer.MediaPlayerManager
import mediaplayer.discontinuityReasonName
import mediaplayer.playerStateName
import mediaplayer.subtitleMimeType
import mediaplayer.SelectionListener

import com.jakewharton.rxrelay2.PublishRelay

import app.util2.ModuleType
import app.util2.NetworkStatus

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import mediabinding.PlayerMediaBinding
import mediabinding.PlayerMediaSurfaceNoneBinding

import teldevan.TeldeVanHandler

import io.reactivex.disposables.CompositeDisposable

import media.playback.BackgroundMediaManager
import media.playback.ForegroundMediaManager
import media.playback.MediaManager

/**
 * The view owns one MediaManager at a time. setAudioUrl releases it and resets the ready state, so
 * playback commands do nothing until play() or setSubtitle() supplies a new manager and it reports
 * ready.
 */
@SuppressLint("ViewConstructor")
class MediaPlayerImpl(context: Context, config: MediaPlayerConfig) : LinearLayout(context), View.OnClickListener, MediaPlayerControls {

    /**
     * Shared mutable state: savePosition, setQuality, setSpeed, clearResumePosition and
     * buildMediaItem all write into this object. The settings sheet reads it too.
     */
    var config: MediaPlayerConfig = config

    /**
     * Assigning a new config re-derives hasResumePosition the same way init does. A resumePosition
     * of 0 or less leaves the flag as the new config already has it.
     */
    override var playerConfig: MediaPlayerConfig
    get() = config
    set(value) {
        config = value
        if(value.resumePosition > 0) {
            value.hasResumePosition = true
        }
    }

    /**
     * Every outward player event goes through this relay. That includes errors, state changes,
     * settings changes and position updates from the listener, the progress tracker and the marker
     * handler.
     */
    override var playerEventSubject: PublishRelay<PlayerStateEvent> = PublishRelay.create()
    /**
     * Receives a ToggleFullscreenAction from hideControls on every full-screen toggle, whether or
     * not the view manages full screen itself.
     */
    private val viewEventsSubject: PublishSubject<FullscreenAction> = PublishSubject.create()

    override val viewEvents : Observable<FullscreenAction>
    get() = viewEventsSubject

    /**
     * Emitted by setQuality, setUri and setUris. Its value is ignored downstream; it only makes
     * observeMediaItems rebuild the media item.
     */
    private val qualitySubject : BehaviorSubject<VideoQuality> = BehaviorSubject.create()
    /**
     * Holds the latest source list; buildMediaItem uses only its first entry.
     */
    private val uriSubject : BehaviorSubject<List<Uri>> = BehaviorSubject.create()
    /**
     * True after a MediaManager's create callback fires, and false after setAudioUrl.
     * isPlayerReady reads it as false before any emission.
     */
    private val readySubject : BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val disposable = CompositeDisposable()

    /**
     * At most one settings sheet is open at once, because showSettingsDialog dismisses the old one
     * before building a new one.
     */
    private var settingsSheet: CaptionSettingsSheet? = null
    /**
     * Set only by enterFullScreen. exitFullScreen does nothing while it is null.
     */
    private var parentContainer: ViewGroup? = null
    private var fullScreenDialog: Dialog? = null
    private var fullScreen = false
    private var mediaManager: MediaManager? = null
    private var playbackTracker: PlayerProgressTracker? = null
    /**
     * Created on the first setMarkersToVideo call, and cleared by setAudioUrl so that the next
     * call builds a fresh handler.
     */
    private var markerController: TeldeVanHandler? = null
    /**
     * Wall-clock time in milliseconds when the current buffering period began. 0 means no period
     * is being timed.
     */
    private var bufferingStartTime = 0L
    /**
     * A single listener instance, so observeMediaItems can remove it and add it again without
     * registering it twice.
     */
    private val playerListener: Player.Listener = PlayerListener()

    private val playerView : PlayerView
    private val progressBar: ProgressBar
    private val controlsLayout : LinearLayout
    private val rootView : View
    /**
     * Null when the layout's exo_progress view is not an ExoplayerMarkerTimeBar. In that case
     * setSeekable does nothing.
     */
    private var markerTimeBar : ExoplayerMarkerTimeBar? = null

    companion object {
        /**
         * The same process-wide CookieHandler for every instance. ACCEPT_ORIGINAL_SERVER makes it
         * keep only cookies that come from the server the request went to.
         */
        private val cookieManager = CookieManager().apply {
            setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }
    }

    /** A player that a layout inflates (the review screen's submission): the default settings, with the settings control. */
    constructor(context: Context, attrs: android.util.AttributeSet?) : this(context, MediaPlayerConfig(showSettings = true)) {
        // The layout's id, which the view's own constructor does not read here: the binding finds the player by it.
        id = attrs?.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", NO_ID) ?: NO_ID
    }

    /**
     * Flags a resume position before any playback, so the first STATE_READY seeks to it.
     */
    init {
        if(config.resumePosition > 0) {
            config.hasResumePosition = true
        }
        // The two bindings expose the same views under different ids. The no-surface layout also
        // turns artwork off.
        if(config.showSurface){
            val binding = PlayerMediaBinding.inflate(LayoutInflater.from(context), this, true)
            playerView = binding.playerView
            progressBar = binding.progressBar
            controlsLayout = binding.controls
            rootView = binding.root
        }else{
            val binding = PlayerMediaSurfaceNoneBinding.inflate(LayoutInflater.from(context), this, true)
            playerView = binding.playerView1
            progressBar = binding.progressBar1
            controlsLayout = binding.controls1
            playerView.useArtwork = false
            rootView = binding.root
        }
        // Found inside the player view's controller layout; the safe cast leaves it null when the
        // view there has another type.
        markerTimeBar = playerView.findViewById<View>(androidx.media3.ui.R.id.exo_progress) as? ExoplayerMarkerTimeBar
        initControls()
        // Subscribing here means the pipeline exists before play(), setUri() or setQuality() is
        // first called.
        observeMediaItems()
    }

    // Built when initControls() registers it with the player view.
    private val controllerVisibilityListener get() = PlayerView.ControllerVisibilityListener {
        // controlsLayout copies the controller's visibility, so it shows and hides together with
        // the built-in controls.
        controlsLayout.visibility = it
    }

    /**
     * Maps a caption option's position in config.closedCaptionsList to a language code. Positions
     * above 26 give null.
     */
    private val languageNames = mapOf(
        0 to "am",   // Amharic
        1 to "ar",   // Arabic
        2 to "arn",  // Mapudungun
        3 to "as",   // Assamese
        4 to "az",   // Azerbaijani
        5 to "ba",   // Bashkir
        6 to "be",   // Belarusian
        7 to "bg",   // Bulgarian
        8 to "bn",   // Bengali
        9 to "bo",   // Tibetan
        10 to "br",  // Breton
        11 to "bs",  // Bosnian
        12 to "ca",  // Catalan
        13 to "co",  // Corsican
        14 to "cs",  // Czech
        15 to "cy",  // Welsh
        16 to "da",  // Danish
        17 to "de",  // German
        18 to "dsb", // Lower Sorbian
        19 to "dv",  // Divehi
        20 to "el",  // Greek
        21 to "en",  // English
        22 to "es",  // Spanish
        23 to "et",  // Estonian
        24 to "eu",  // Basque
        25 to "fa",  // Persian
        26 to "fi"   // Finnish
        )

    private val settingsListener: SelectionListener = object : SelectionListener {
        // The preference event goes out before the cantProceed check, so listeners hear about
        // every selection even when track parameters stay unchanged.
        override fun onSelectionChanged(option: CaptionOption, cantProceed : Boolean) {
                playerEventSubject.accept(
                    PlayerStateEvent.ClosedCaptionPreferenceChanged(
                        option.languageName
                    )
                )
            if(cantProceed ){
                return
            }
            // Works from a copy of the current parameters, so only the text-language preference
            // changes.
            val player = player
            if (player != null) {
                val builder = player.trackSelectionParameters.buildUpon()
                setPreferredTextLanguage(builder)
                player.trackSelectionParameters = builder.build()
            }

        }
    }

    /**
     * Only acts on a buffering period that has lasted at least 7 whole seconds. toSeconds
     * truncates, so 6,999 ms gives 6 and is ignored, while 7,400 ms gives 7 and triggers it.
     */
    private fun checkBufferingTime() {
        LogUtils.logWithStack(ModuleType.PLAYER.getName(),"MediaPlayerImpl:checkBufferingTime")
        if(bufferingStartTime == 0L) return
        val endTime = System.currentTimeMillis();
        val bufferingTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(endTime - bufferingStartTime);
        if(bufferingTimeSeconds >= 7) {
            // The no-internet error is reported only when the device is offline and the first
            // source is not an existing local file.
            if(!NetworkStatus.isConnected(context)) {
                val path: String = config.getUris().firstOrNull().toString()
                if (!File(path).exists()) {
                    val errorString = context.getString(com.caltavik.core.ui.R.string.error_no_internet)
                    playerEventSubject.accept(PlayerStateEvent.ErrorState(PlayerError.NetworkError, errorString))
                }
            }
            // Resets bufferingStartTime to 0 whether or not an error was emitted, so the next
            // buffering period is timed from its own start.
            release()
        }
    }

    private fun clearResumePosition() {
        LogUtils.logWithStack(ModuleType.PLAYER.getName(),"MediaPlayerImpl:clearResumePosition")
        // C.TIME_UNSET is negative, so the resumePosition > 0 checks elsewhere will not flag it
        // again.
        config.resumePosition = C.TIME_UNSET
        config.hasResumePosition = false
    }

    private fun initControls(){

        // Installs the shared cookie manager once per process; later instances find it already
        // set.
        if (CookieHandler.getDefault() !== cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }

        // The view itself handles these clicks in onClick. Settings and full-screen buttons are
        // hidden rather than unbound when the config turns them off.
        rootView.findViewById<View>(R.id.exo_settings).setOnClickListener(this)
        rootView.findViewById<View>(R.id.exo_settings).visibility = if (config.showSettings) View.VISIBLE else View.GONE
        rootView.findViewById<View>(R.id.exo_full_screen).setOnClickListener(this)
        rootView.findViewById<View>(R.id.exo_full_screen).visibility = if (config.showFullScreenControl) View.VISIBLE else View.GONE
        rootView.findViewById<View>(androidx.media3.ui.R.id.exo_play_pause).setOnClickListener(this)
        rootView.findViewById<View>(androidx.media3.ui.R.id.exo_ffwd).setOnClickListener(this)
        rootView.findViewById<View>(androidx.media3.ui.R.id.exo_rew).setOnClickListener(this)
        initSubtitleStyle()
        bindControllerListener()
    }

    /**
     * Pads the captions and gives them a fixed pixel size, white text on the subtitle window
     * colour and a semibold font. setIsFullScreen later changes only the text size.
     */
    private fun initSubtitleStyle() {
        val subtitleView: SubtitleView? = playerView.subtitleView
        if (subtitleView != null){
            val resources: Resources = subtitleView.context.resources
            val horizontalPadding: Int = resources.getDimensionPixelSize(dimen.margin_24)
            val verticalPadding: Int = resources.getDimensionPixelSize(dimen.margin_16)
            subtitleView.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimen.margin_14))
            val typeface = ResourcesCompat.getFont(subtitleView.context, com.caltavik.core.ui.R.font.open_sans_semibold)
            val subtitleStyle: CaptionStyleCompat = CaptionStyleCompat(
                Color.WHITE, ContextCompat.getColor(subtitleView.context, R.color.subtitle_window_color),
                Color.TRANSPARENT, 0, Color.WHITE, typeface)
            subtitleView.setStyle(subtitleStyle)
        }

    }

    /**
     * Stores the list in config first, so later readers such as error handling and
     * checkBufferingTime see the same URIs. It returns null for an empty list, and the subscriber
     * then does nothing.
     */
    private fun buildMediaItem(uris: List<Uri>): MediaItem? {
        config.setMediaUris(uris)
        val uri : Uri = config.getUris().firstOrNull() ?: return null
        val builder =  MediaItem.Builder().setUri(uri)
        // Side-loaded caption tracks are attached only when the config shows closed captions.
        if (config.showClosedCaptions) {
            builder.setSubtitleConfigurations(subtitleConfigurations)
        }
        if (!config.title.isBlank()) {
            builder.setMediaMetadata(
                MediaMetadata.Builder().setTitle(config.title).build()
            )
        }
        return builder.build()
     }

    /**
     * Unknown ids fall back to MID.
     */
    private fun qualityForId(id: Int): VideoQuality {
        return when (id) {
            R.id.low -> VideoQuality.LOW
            R.id.mid -> VideoQuality.MID
            R.id.high -> VideoQuality.HIGH
            else -> VideoQuality.MID
        }
    }

    /**
     * Read afresh on every access, so it follows whichever MediaManager is current and is null
     * before play() or setSubtitle().
     */
    private val player: Player?
        get() = mediaManager?.getPlayer()

    /**
     * Unknown ids fall back to NORMAL.
     */
    private fun speedForId(id: Int):  PlaybackSpeed {
        return when (id) {
            R.id.slow -> PlaybackSpeed.SLOW
            R.id.normal -> PlaybackSpeed.NORMAL
            R.id.fast -> PlaybackSpeed.FAST
            R.id.very_fast -> PlaybackSpeed.VERY_FAST
            else -> PlaybackSpeed.NORMAL
        }
    }

    /**
     * Also receives clicks on the window's root view, which play() and setSubtitle() route here.
     * Its id matches none of the branches unless it equals one of these ids.
     */
    override fun onClick(v: View) {

        if (v.id == androidx.media3.ui.R.id.exo_play_pause) {
            // showControls is the branch that starts or resumes playback here. It does nothing
            // until the player is ready.
            if(player?.isPlaying ?: false) pause() else showControls()
        } else if (v.id == R.id.exo_settings) {
            showSettingsDialog()
        } else if (v.id == R.id.exo_full_screen) {
            // The flag flips before hideControls, which reads it to choose the icon and to enter
            // or leave full screen.
            fullScreen = !fullScreen
            hideControls()
        } else if (v.id == R.id.low || v.id == R.id.mid || v.id == R.id.high) {
            val quality : VideoQuality = qualityForId(v.id)
            // Updates the open sheet's highlight before applying the value. The
            // SettingsValueChanged event then carries the config's new quality and speed.
            settingsSheet?.highlightQuality(quality)
            setQuality(quality)
            playerEventSubject.accept(PlayerStateEvent.SettingsValueChanged(playerConfig.quality, playerConfig.speed))
        } else if (v.id == R.id.slow || v.id == R.id.normal
            || v.id == R.id.fast || v.id == R.id.very_fast
        ) {
            val speed : PlaybackSpeed = speedForId(v.id)
            settingsSheet?.highlightSpeed(speed)
           setSpeed(speed)
            playerEventSubject.accept(PlayerStateEvent.SettingsValueChanged(playerConfig.quality, playerConfig.speed))
        } else if (v.id == R.id.closeButton) {
            // The close button on the settings sheet cancels it and drops the reference, so the
            // next settings click builds a new sheet.
            settingsSheet?.cancel()
            settingsSheet = null
        } else if (v.id == androidx.media3.ui.R.id.exo_ffwd) {
            player?.seekForward()
        } else if (v.id == androidx.media3.ui.R.id.exo_rew) {
            player?.seekBack()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The player view sees key events first, for example media keys. The layout's own handling
        // runs only when the player view does not consume them.
        return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    /**
     * Rebuilt on every read. Only CaptionTrack entries become subtitle configurations, but the
     * language comes from the entry's position in the whole list. For example, in [an off option,
     * trackA, trackB], trackA is at index 1 and gets "ar".
     */
    private val subtitleConfigurations : MutableList<MediaItem.SubtitleConfiguration>
    get() {
        val configurations  = mutableListOf<MediaItem.SubtitleConfiguration>()
        config.closedCaptionsList.filterIsInstance<CaptionTrack>().forEach {
            captionTrack->
            val mimeType = subtitleMimeType(captionTrack.url)
            val subtitleConfig = MediaItem.SubtitleConfiguration.Builder(Uri.parse(captionTrack.url))
                .setLabel(captionTrack.displayName)
                .setLanguage(languageNames[config.closedCaptionsList.indexOf(captionTrack)])
                .setMimeType(mimeType)
                .build()
            configurations.add(subtitleConfig)
        }
        return configurations
    }

    /**
     * A caption track's language is preferred only when captions are enabled, the selected option
     * is a CaptionTrack and the config shows captions. The code comes from the same index lookup
     * as subtitleConfigurations, so the preference matches the label given to that track.
     */
    private fun setPreferredTextLanguage(builder: TrackSelectionParameters.Builder){
        val captionOption : CaptionOption? = CaptionOptionHelper.findSelected(config.closedCaptionsList)
        if (CaptionOptionHelper.isEnabled(config.closedCaptionsList) && captionOption is CaptionTrack
                && config.showClosedCaptions) {
            builder.setPreferredTextLanguage(languageNames[config.closedCaptionsList.indexOf(captionOption)])
        }
        else {
            builder.setPreferredTextLanguage("")
        }
    }

    private fun setPlaybackSpeed (speed : Float) {
        // Does nothing when no player exists. observeMediaItems applies config.speed again for
        // every new item.
        player?.setPlaybackParameters(PlaybackParameters(speed))
    }
    override fun setAudioUrl(requestId: String) {
    // Tears down the current playback: releases the manager for this request, detaches the view
    // and drops the marker handler and settings sheet. Emitting false keeps observeMediaItems from
    // loading items and makes pause/showControls return early.
    LogUtils.logWithStack(ModuleType.PLAYER.getName(),"MediaPlayerImpl:releasePlayer:" + requestId)
        mediaManager?.release(requestId)
        playerView.player = null
        readySubject.onNext(false)
        markerController?.reset(requestId)
        markerController = null
        settingsSheet?.dismiss()
        settingsSheet = null
    }
    override fun setSubtitle(requestId: String, activityUri: Uri) {
        // getRootView() is the top of the window's view hierarchy, not the rootView field.
        getRootView().setOnClickListener(this)
        MediaPlayerManager.setCurrentUri(activityUri)
        // Same flow as play(), but with a background manager created for the given request id. The
        // ready flag flips only in the create callback.
        mediaManager = BackgroundMediaManager()
        mediaManager?.create(context, requestId) {

            onPlayerReady()
        }
    }

    private fun isPlayerReady () : Boolean {
       return readySubject.value == true
    }

    override fun seekTo (position: Long) {
        LogUtils.logWithStack(ModuleType.PLAYER.getName(),"MediaPlayerImpl:seekToTime:" + position)
        player?.seekTo(position)
    }

    /**
     * Converts milliseconds to whole seconds. For example, 12,345 ms stores 12, which STATE_READY
     * later seeks back to as 12,000 ms. A position under one second stores 0 and leaves the flag
     * as it was.
     */
    private fun savePosition() {
        val player = player
        if (player != null) {
            val seconds = max(0L, player.currentPosition / 1000L)
            config.resumePosition = seconds
            if(config.resumePosition > 0) {
                config.hasResumePosition = true
            }
        }
    }

    /**
     * Shows the small-screen icon while full screen and the full-screen icon otherwise.
     */
    override fun setFullScreenIcon() {
        if (fullScreen) {
            rootView?.findViewById<ImageButton>(R.id.exo_full_screen)?.apply {
                InstrumentInjector.Resources_setImageResource(this,R.drawable.ic_small_screen)
            }
        } else {
            rootView?.findViewById<ImageButton>(R.id.exo_full_screen)?.apply {
                InstrumentInjector.Resources_setImageResource(this,R.drawable.ic_full_screen)
            }
        }
    }

    /**
     * Despite its name, this is the full-screen toggle path. It updates the icon, tells observers,
     * and moves the player view only when manageFullScreenInternally is set.
     */
    override fun hideControls() {

        setFullScreenIcon()
        viewEventsSubject.onNext(FullscreenAction.ToggleFullscreenAction(fullScreen))
        if (config.manageFullScreenInternally) {
            if (fullScreen) {
                enterFullScreen()
            } else {
                exitFullScreen()
            }
        }
    }
    private fun enterFullScreen() {
        // The player view leaves its inline parent and becomes the dialog's content. The context
        // must be an Activity for the orientation change that follows.
        fullScreenDialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        parentContainer = playerView.parent as ViewGroup
        parentContainer?.removeView(playerView)
        fullScreenDialog?.setCancelable(false)
        fullScreenDialog?.setCanceledOnTouchOutside(false)
        fullScreenDialog?.setContentView(playerView)
        fullScreenDialog?.show()
        (context as Activity).requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
    /**
     * Only undoes enterFullScreen: it needs the container saved there. Without it, the view stays
     * where it is.
     */
    private fun exitFullScreen() {
        // remove the player view from the dialog
        if (playerView.parent != null && parentContainer != null) {
            (playerView.parent as ViewGroup).removeView(playerView)
            // add the player view back to the parent container
            parentContainer?.addView(playerView)
            // dismiss the video dialog, so that the playing is continued in the inline mode
            fullScreenDialog?.dismiss()

            // set back activity orientation to portrait
            (context as Activity).requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Starts playback once the player is ready. An ended item is first moved back to its default
     * position so that play restarts it.
     */
    override fun showControls() {
        LogUtils.logWithStack(ModuleType.PLAYER.getName(),"MediaPlayerImpl:play : isPlayerReady : " + isPlayerReady())
        if (!isPlayerReady()) return
        playbackTracker?.start()
        if (player?.getPlaybackState() == Player.STATE_ENDED) {
            player?.seekToDefaultPosition()
        }
       player?.setPlayWhenReady(true)

    }

    override fun dismissSettingDialog() {
        LogUtils.logWithStack(ModuleType.PLAYER.getName(),"MediaPlayerImpl:dismissSettingDialog")
        settingsSheet?.dismiss()
    }

    override fun isPlaying(): Boolean {
        LogUtils.logWithStack(ModuleType.PLAYER.getName(),"MediaPlayerImpl:isPlaying:" + player?.isPlaying)
        return player?.isPlaying ?: false
    }

    /**
     * Position in milliseconds, or null when no manager or player exists.
     */
    val currentPosition: Long?
        get() = mediaManager?.getPlayer()?.currentPosition

    /**
     * Each call builds a fresh sheet from the current config. The show listener expands it fully,
     * and cancelling it clears the reference.
     */
    private fun showSettingsDialog() {
        settingsSheet?.dismiss()
        settingsSheet = CaptionSettingsSheet(this, settingsListener , config, context)
        settingsSheet?.setOnShowListener{di -> onSettingsShown(di)}
        settingsSheet?.setOnCancelListener {di -> onSettingsCancelled(di)}
        settingsSheet?.updateConfig(config)
        settingsSheet?.showSheet()
    }
    private fun onSettingsShown(di: DialogInterface) {
        val sheetView = settingsSheet?.rootView
        if (sheetView != null) {
            // Expands the bottom sheet's container, not the sheet content itself.
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(sheetView.parent as View)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun onSettingsCancelled(di: DialogInterface) {
        settingsSheet?.cancel()
        settingsSheet = null
    }

    /**
     * The order matters: the position is saved before qualitySubject re-runs observeMediaItems.
     * That way the rebuilt item resumes near where playback was.
     */
    private fun setQuality (quality: VideoQuality){
        config.quality = when (quality) {
            VideoQuality.LOW -> VideoQuality.LOW
            VideoQuality.MID -> VideoQuality.MID
            VideoQuality.HIGH -> VideoQuality.HIGH
        }
        playerEventSubject.accept(PlayerStateEvent.QualityChanged(quality))
        savePosition()
        qualitySubject.onNext(quality)
    }
    /**
     * Applies the speed to the current player right away. observeMediaItems reapplies config.speed
     * for later items.
     */
    private fun setSpeed(speed: PlaybackSpeed) {
        config.speed = speed
        setPlaybackSpeed(speed.value)
        playerEventSubject.accept(PlayerStateEvent.SpeedChanged(speed))
    }

    override fun setVideoSurfaceViewVisibility(visibility : Int) {
        playerView.videoSurfaceView?.visibility = visibility
    }

    override fun setAudioViewUI() {
        // Uses a placeholder artwork and hides the video surface, so an audio-only item shows the
        // artwork instead of an empty frame.
        val defaultArtWork: Drawable? = context?.let { ContextCompat.getDrawable(it, R.drawable.empty_image_audio) }
        defaultArtWork?.let { setDefaultArtWork(it) }
        setVideoSurfaceViewVisibility(View.INVISIBLE)

    }

    override fun setDefaultArtWork(defaultArtwork: Drawable) {
        setUseArtwork(true)
        playerView.artworkDisplayMode = PlayerView.ARTWORK_DISPLAY_MODE_FIT
        playerView.defaultArtwork = defaultArtwork
    }

    override fun setUseArtwork(useArtwork: Boolean) {
        LogUtils.logWithStack(ModuleType.PLAYER.getName(),"MediaPlayerImpl:setUseArtwork:" + useArtwork)
        playerView.useArtwork = useArtwork
    }

    /**
     * Only records the state and resizes the captions. It does not move the view, and the next
     * full-screen click toggles from this value.
     */
    override fun setIsFullScreen (isFullScreen: Boolean) {
        fullScreen = isFullScreen
        val subtitleView: SubtitleView = playerView.subtitleView ?: return
        val resources: Resources = subtitleView.context.resources
        if(isFullScreen) {
            subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimen.margin_16))
        }else{
            subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(dimen.margin_14))
        }
    }

    fun showControlsLayout() {
        LogUtils.logWithStack(ModuleType.PLAYER.getName(),"MediaPlayerImpl:showControls")
        controlsLayout.visibility = VISIBLE
    }

    // The interface's name for showControlsLayout.
    override fun showLoading() = showControlsLayout()

    /**
     * A null list counts as empty. Only the first call after creation or after setAudioUrl runs
     * init(); later calls only replace the markers.
     */
    override fun setMarkersToVideo(markerList: List<PlayerMarker>?) {
        LogUtils.logWithStack(ModuleType.PLAYER.getName(),"MediaPlayerImpl:setMarkersToVideo")
        if(markerController == null) {
            markerController = TeldeVanHandler(playerView, playerEventSubject)
            markerController?.setMarkers(markerList.orEmpty())
            markerController?.init()
        }else{
            markerController?.setMarkers(markerList.orEmpty())
        }
    }

    override fun setSeekable(seekable: Boolean) {
        LogUtils.logWithStack(ModuleType.PLAYER.getName(),"MediaPlayerImpl:setSeekable:" + seekable)
        // Acts only on a change. It re-enables the bar from a posted task, which runs after the
        // work already queued on the view.
        if (markerTimeBar?.isSeekable() != seekable ) {
            markerTimeBar?.setSeekable(seekable)
            markerTimeBar?.post({ markerTimeBar?.setEnabled(true) })
        }
    }

    /**
     * Only clears the buffering timer; the player and manager are untouched.
     */
    override fun release() {
        LogUtils.logWithStack(ModuleType.PLAYER.getName(),"MediaPlayerImpl:resetBufferingStartTime")
        bufferingStartTime = 0L
    }

    /**
     * Stops progress tracking and holds playback. Nothing happens before the player is ready.
     */
    override fun pause(){

        LogUtils.logWithStack(ModuleType.PLAYER.getName(),"MediaPlayerImpl:pause : isPlayerReady : " + isPlayerReady())
        if (!isPlayerReady()) return
        playbackTracker?.stop()
        player?.setPlayWhenReady(false)
    }

    override fun setUri(uri: Uri) {
        LogUtils.logWithStack(ModuleType.PLAYER.getName(), "MediaPlayerImpl:setUri:" + uri)
        // A single URI goes through the same pipeline as setUris. The quality emission right after
        // it produces an identical triple and is dropped, so the item loads only once.
        uriSubject.onNext(listOf(uri))
        qualitySubject.onNext(config.quality)
    }

    override fun setUris(uris: List<Uri>) {
        LogUtils.logWithStack(ModuleType.PLAYER.getName(),"MediaPlayerImpl:setUris:" + uris)
        uriSubject.onNext(uris)
        qualitySubject.onNext(config.quality)
    }

    override fun play() {
        LogUtils.logWithStack(ModuleType.PLAYER.getName(),"MediaPlayerImpl:Create player")
        getRootView().setOnClickListener(this)
        mediaManager = ForegroundMediaManager()
        // readySubject flips to true in the create callback, which lets a pending URI and quality
        // pair reach the player.
        mediaManager?.create(context) {
            onPlayerReady()
        }
    }

    private fun onPlayerReady() {
        LogUtils.logWithStack(ModuleType.PLAYER.getName(), "MediaPlayerImpl:playerReadyToAcceptCommands ${player != null}")
        readySubject.onNext(true)
    }

    private fun bindControllerListener() {
        playerView.setControllerVisibilityListener(controllerVisibilityListener)
        playerView.requestFocus()
    }

    private fun observeMediaItems() {
        // combineLatest waits until each of the three subjects has emitted once.
        // distinctUntilChanged drops repeats of the same (uris, ready, quality) triple. Selecting
        // the quality already in effect therefore reloads nothing.
        Observables.combineLatest(uriSubject, readySubject, qualitySubject)
            .distinctUntilChanged()
            .subscribe({ uriSources ->
                val (uriList, isReady, _) = uriSources
                LogUtils.logWithStack(ModuleType.PLAYER.getName(),
                    "MediaPlayerImpl:player:" + (player != null)+ " isReady:" + isReady +" uriList:" + uriList.toString())
                val safePlayer = player
                // Emissions while not ready, or with no player, are ignored. A later ready=true
                // emission reuses the latest URIs and quality.
                if (isReady && safePlayer != null) {
                    val mediaItem = buildMediaItem(uriList)
                    if (mediaItem != null) {
                        val builder = safePlayer.trackSelectionParameters.buildUpon()
                        setPlaybackSpeed(config.speed.value)
                        setPreferredTextLanguage(builder)
                        safePlayer.trackSelectionParameters = builder.build()
                        // Track parameters are set before the item is added, so the caption
                        // preference is in place when tracks are chosen.
                        mediaManager?.addMediaItem(mediaItem)
                        playerView.player = safePlayer
                        // Each new item gets a new progress tracker bound to the current player;
                        // the previous one is stopped first.
                        playbackTracker?.stop()
                        playbackTracker = PlayerProgressTracker(safePlayer, playerEventSubject)
                        // Removing the listener before adding it keeps it registered only once
                        // when the pipeline runs again for the same player.
                        safePlayer.removeListener(playerListener)
                        safePlayer.addListener(playerListener)
                        safePlayer.prepare()
                        showControlsLayout()
                    }
                }
            }, ::handleThrowable).addTo(disposable)
    }

    private inner class PlayerListener : Player.Listener {
        override fun onPlayerError(playbackException: PlaybackException) {

            // Error events go out only for a first source that matches the web URL pattern. Local
            // sources skip straight to the resume-position handling below.
            if (config.getUris().isNotEmpty()
                && Patterns.WEB_URL.matcher(config.getUris()[0].toString()).matches()
            ) {

                if (NetworkStatus.isConnected(context)) {
                    val errorString = context.getString(R.string.media_player_error)
                    playerEventSubject.accept(PlayerStateEvent.ErrorState(PlayerError.UnknownError, errorString, playbackException))
                }else {
                    val path: String = config.getUris().firstOrNull().toString()
                    if (!File(path).exists()) {
                        val errorString = context.getString(com.caltavik.core.ui.R.string.error_no_internet)
                        playerEventSubject.accept(PlayerStateEvent.ErrorState(PlayerError.NetworkError, errorString, playbackException))
                    }
                }
            }

            // For matched error codes the saved position is discarded, so the next load starts
            // from the beginning. Other errors keep the current position for a retry.
            if(ErrorCodeMatcher.isTargetErrorCode(playbackException)) {
                clearResumePosition()
            }else{
                savePosition()
                showControlsLayout()
            }
        }
        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            // Keeps the tracker's speed in step with the player, including speed changes made
            // elsewhere.
            playbackTracker?.setPlaybackSpeed(playbackParameters.speed)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            LogUtils.logWithStack(ModuleType.PLAYER.getName(),
                "MediaPlayerImpl:onPlaybackStateChanged : " +
                        playerStateName(playbackState)
            )
            when (playbackState) {
                // Ends any buffering timing, and prepares again when the player went idle without
                // an error.
                Player.STATE_IDLE -> {
                    checkBufferingTime()
                    progressBar.visibility = GONE
                    playerView.keepScreenOn = false
                    if (player?.playerError == null) player?.prepare()
                }
                Player.STATE_BUFFERING -> {
                    // The first buffering state starts the timer. A further buffering state while
                    // the timer runs checks whether 7 seconds have passed.
                    if(bufferingStartTime == 0L) {
                        bufferingStartTime = System.currentTimeMillis()
                    }else {
                        checkBufferingTime()
                    }
                    progressBar.visibility = VISIBLE
                    playerEventSubject.accept(PlayerStateEvent.PlaybackEnded)
                    playerView.keepScreenOn = true
                }
                Player.STATE_READY -> {
                    playerView.keepScreenOn = true
                    progressBar.visibility = GONE
                    release() // reset buffering start time

                    // The progress tracker runs only while the player intends to play.
                    if (player?.getPlayWhenReady() == true) {
                        playerEventSubject.accept(PlayerStateEvent.PlaybackPaused)
                        playbackTracker?.start()
                    } else {
                        playerEventSubject.accept(PlayerStateEvent.PlaybackResumed)
                        playbackTracker?.stop()
                    }

                    // Seeks once to the saved seconds converted to milliseconds, then clears the
                    // flag so later READY states do not seek again.
                    if (config.hasResumePosition) {
                        seekTo(config.resumePosition * 1000L)
                        config.hasResumePosition = false
                    }
                }
                Player.STATE_ENDED -> {
                    // Stops playback at the end and shows the controls layout, so showControls can
                    // restart from the default position.
                    showControlsLayout()
                    release()
                    progressBar.visibility = GONE
                    playerView.keepScreenOn = false
                   player?.setPlayWhenReady(false)
                    playerEventSubject.accept(PlayerStateEvent.PlaybackStarted)
                    playbackTracker?.stop()
                }
                else -> {
                    playerView.keepScreenOn = false
                }
            }
        }
        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            // Saves the new position only when an item is loaded, then reports the reason together
            // with the position in milliseconds.
            if(player?.getCurrentMediaItem() != null) savePosition()
            val currentPosition: Long? = player?.getCurrentPosition()

            LogUtils.logWithStack(ModuleType.PLAYER.getName(),"MediaPlayerImpl:onPositionDiscontinuity : " + discontinuityReasonName(reason) + " currentPosition : " + currentPosition)
            playerEventSubject.accept(PlayerStateEvent.PositionUpdate(reason, currentPosition))
        }
    }
}
