/*
 * Shows a presentation rendered as a PDF next to an audio player, and turns the slides to follow
 * the audio's progress. The constructor inflates the layout, builds the PDF viewer and the audio
 * view, and subscribes to the document-ready and page-scroll streams. loadPPT then supplies the
 * per-second page map, the file paths and the audio source. One second after the view attaches to
 * a window, it subscribes to audio progress and looks up each second in the page map to jump
 * pages. Detaching drops only the audio subscription, while release tears down the views and every
 * subscription.
 */
package com.caltavik.android.modules.mission.vop.player

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.view.clicks
import com.caltavik.android.mediaplayer.PlayerStateEvent
import com.caltavik.android.modules.content.base.MediaContext
import com.caltavik.android.modules.content.media.audio.AudioView
import com.caltavik.android.modules.content.media.audio.AudioViewModel
import com.caltavik.android.vos.ExternalAudioVO
import com.caltavik.content.R
import databinding.MissionPlayerBinding
import app.provider.ContentEventBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.addTo
import logging.Logger2
import pdf.view.DocInfo
import pdf.view.PDFJSViewVo
import pdf.view.PdfScale
import pdf.view.PdfViewContract
import pdf.view.PdfViewer
import app.reviewer.di.subscribeIoObserveMain
import app.util.LinkRouter
import util.isLocalFile
import app.util.logWithStack
import app.util.DateTimeUtils.roundToPlace

@SuppressLint("ViewConstructor")
class PPTMissionPlayerView(
    fragment: Fragment,
    val factory: AudioViewModel.AudioViewModelFactory
): FrameLayout(fragment.requireContext()) {

    private val disposables = CompositeDisposable()
    /**
     * Setting a new subscription disposes the one it replaces, so repeated attaches never stack
     * audio listeners. It also belongs to disposables, so release disposes it too.
     */
    private val audioEventsDisposable = SerialDisposable().also { it.addTo(disposables) }
    private val attachHandler = Handler(Looper.getMainLooper())
    private val subscribeAudioEventsRunnable = Runnable { subscribeAudioEvents() }

    var binding: MissionPlayerBinding? = null
    private var presenter: PdfViewContract? = null
    private var docInfo: DocInfo? = null
    private var currentPage = 0
    private var localFilePath: String = ""
    private var serverFilePath: String = ""
    private var audioUrl: String = ""
    /**
     * Lookups must match a key exactly, so a playback second with no entry leaves the current
     * slide as it is.
     */
    private var pageTimeMap: Map<Long, Int> = HashMap()
    private var audioView: AudioView? = null

    init {
        binding = MissionPlayerBinding.inflate(LayoutInflater.from(context), this, true)
        presenter = PdfViewer(
            context,
            false,
            LinkRouter::openUrl
        ).also { pdfView ->
            binding?.pdfContainer?.addView(pdfView.view)
        }

        // mark the media source as home media
        fragment.arguments?.putString(
            "MEDIA_SOURCE_ACTIVITY_TYPE",
            MediaContext.HOME_MEDIA.name
        )

        audioView = AudioView(
            fragment,
            ExternalAudioVO("", false),
            factory,
            true,
            ContentEventBus()
        ).also { audioView ->
            binding?.audioContainer?.addView(audioView)
        }

        binding?.loadingView?.clicks()
            ?.subscribe({
                Toast.makeText(context, context.getString(R.string.waiting_for_ppt_rendering), Toast.LENGTH_SHORT).show()
            }, {
                handleError(it)
            })?.addTo(disposables)

        presenter?.observePageChanges()
            ?.subscribeIoObserveMain()
            ?.subscribe({ doc ->
                logWithStack("PPTMissionPlayerView", "Doc Info received")
                // Restores the last scrolled page at page-fit scale whenever a document finishes
                // loading; before any scroll that page is 0.
                presenter?.applyState(PDFJSViewVo(PdfScale.PageFit, currentPage))
                docInfo = doc
                binding?.loadingView?.visibility = GONE
            }, {
                handleError(it)
            })?.addTo(disposables)

        // loadPPT resets docInfo to null, so scroll events fired while a new document loads cannot
        // overwrite currentPage.
        presenter?.observeEvents()
            ?.subscribeIoObserveMain()
            ?.filter { docInfo != null } // page events are ignored until the document info is available
            ?.subscribe({ pageScroll ->
                currentPage = pageScroll.page
            }, {
                handleError(it)
            })?.addTo(disposables)

    }

    private fun subscribeAudioEvents() {
        // Runs on every attach, so the audio view's onStart is called again each time the view
        // returns to a window.
        audioView?.onStart()
        // An event equal to the previous one is dropped, so the same progress update is handled
        // only once in a row.
        audioView?.getPlayerEventSubject()
            ?.distinctUntilChanged()
            ?.subscribe({ playerEvent ->
                handlePlayerEvent(playerEvent)
            }, {
                handleError(it)
            })?.let { audioEventsDisposable.set(it) }
    }

    private fun handlePlayerEvent(playerEvent: PlayerStateEvent) {
        if (playerEvent is PlayerStateEvent.ProgressUpdate) {
            // For example, second 12 becomes 12000. If the map holds 12000 -> 3 and currentPage is
            // 2, the viewer goes to page 3. currentPage itself changes only through the
            // scroll-event stream.
            val currentPositionMs = playerEvent.second * 1000
            val currentPageIndex =  pageTimeMap[currentPositionMs]
            logWithStack("PPTMissionPlayerView", "Progress Event : $currentPositionMs Page Found : $currentPageIndex")
            currentPageIndex?.let { currentPageId ->
                if(currentPage != currentPageId) {
                    presenter?.goToPage(currentPageId)
                }
            }
        }
    }


    fun loadPPT(
        recordedPPTTimeMapForEverySecond: Map<Long, Int>,
        localPPTFilePath: String,
        serverPPTFilePath: String,
        audioUrl: String,
        title: String = ""
    ) {
        logWithStack("PPTMissionPlayerView", "Load request called")
        // Builds a new map on each call, so pages from an earlier load never remain.
        pageTimeMap = HashMap<Long, Int>().apply {
            recordedPPTTimeMapForEverySecond.forEach { entry ->
                // each timestamp key is rounded to 3 places
                this[roundToPlace(entry.key, 3).toLong()] = entry.value
            }
        }
        localFilePath = localPPTFilePath
        serverFilePath = serverPPTFilePath
        this.audioUrl = audioUrl

        // A local path that is a real local file is loaded directly. A non-local path falls back
        // to the server URL, or shows the unavailable view if there is none. An empty local path
        // requires the server URL. Only the local-file branch hides the unavailable view.
        if (localPPTFilePath.isNotEmpty()) {
            if (localFilePath.isLocalFile()) {
                docInfo = null //we will fetch this when pdf doc initialization is complete
                presenter?.loadPdf(localFilePath)
                binding?.unavailableView?.visibility = GONE
            }
            //local file path is not a local file
            else if (serverFilePath.isNotEmpty()) {
                docInfo = null //we will fetch this when pdf doc initialization is complete

                presenter?.openUrl(serverFilePath)
            } else {
                //cannot play
                binding?.unavailableView?.visibility = VISIBLE
            }
        } else {
            if (serverFilePath.isEmpty()) {
                // Propagates to the caller, and neither the audio source nor the title is set.
                throw IllegalStateException("localFilePath & serverFilePath both cannot be empty")
            }
            docInfo = null //we will fetch this when pdf doc initialization is complete

            presenter?.openUrl(serverFilePath)
        }

        if (audioUrl.isNotEmpty()) {
            audioView?.setUri(audioUrl)
            audioView?.setTitle(title)
        } else {
            Logger2.warn("Priority: audioUrl cannot be empty")
            // The audio view keeps whatever URI it already had.
            Toast.makeText(context, context.getString(com.caltavik.android.mediaplayer.R.string.media_player_error), Toast.LENGTH_SHORT).show()

        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // audio events are subscribed after a 1s delay
        attachHandler.removeCallbacks(subscribeAudioEventsRunnable)
        // Removing the pending run first means that quick re-attaches schedule only one
        // subscription.
        attachHandler.postDelayed(subscribeAudioEventsRunnable, 1000)

    }

    override fun onDetachedFromWindow() {
        // Cancels a pending run, so the audio subscription cannot start after the view has left
        // the window.
        attachHandler.removeCallbacks(subscribeAudioEventsRunnable)
        // Disposes only the current audio subscription and keeps the container usable for the next
        // attach.
        audioEventsDisposable.set(null)
        super.onDetachedFromWindow()
    }

    fun release() {
        binding?.pdfContainer?.removeAllViews()
        binding?.audioContainer?.removeAllViews()

        binding = null

        presenter = null
        docInfo = null
        audioView?.detachPlayer()
        audioView = null

        // After this, the composite is disposed and any later subscription added to it is disposed
        // at once, including an audio subscription from a later attach.
        disposables.dispose()
    }

    /**
     * Every stream routes its errors here, and they are only logged; the stream that failed stays
     * terminated.
     */
    fun handleError(throwable: Throwable) {
        Logger2.error(throwable)
    }

    companion object
}
