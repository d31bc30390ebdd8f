package com.caltavik.android.modules.mission.vop.record

import com.caltavik.android.mediaplayer.PlayerStateEvent
import com.caltavik.android.modules.content.media.audio.AudioView
import com.caltavik.android.modules.mission.base.InsightGenerationStatusBottomSheet
import io.reactivex.Observable
import mission.insight.InsightGenerationBottomSheetAction
import mission.insight.InsightSheetClickAction
import pdf.model.PageList
import pdf.view.DocInfo
import pdf.view.PdfViewContract

// The voice-over screen's calls on the slide viewer, the draft's player and the insight sheet, under the names it
// makes them by.

/** The slides' page count, once the viewer has read the document. */
internal val PdfViewContract.documentInfoStream: Observable<DocInfo> get() = observePageChanges()

/** The pages in view as the learner turns them. */
internal val PdfViewContract.pageSelectionSubject: Observable<PageList> get() = observeEvents()

/** The viewer's page-info requests while the document shows. */
internal val PdfViewContract.pageNavigationInfoStream: Observable<Long> get() = observeDuration()

internal fun PdfViewContract.loadPdfFile(path: String) = loadPdf(path)

internal fun PdfViewContract.goNext() = nextPage()

internal fun PdfViewContract.goPrev() = previousPage()

internal fun PdfViewContract.view() = view

/** The draft's player: started, and played from the start of the draft shown. */
internal fun AudioView.initialize() = onStart()

internal fun AudioView.play() = onStart()

internal val AudioView.playerEventSubject: Observable<PlayerStateEvent>? get() = getPlayerEventSubject()

internal val InsightGenerationBottomSheetAction.clickAction: InsightSheetClickAction get() = insightGenerationBottomSheetClickAction

internal val InsightGenerationBottomSheetAction.insight get() = insightStatusVo

internal fun InsightGenerationStatusBottomSheet.close() = dismiss()

/** An analytics event's properties, as the screen names them. */
internal val app.analytics2.AnalyticsEvent.properties get() = eventParams

/** The drafts list's row adapters, added as the screen names it. */
internal fun <ID, T : com.caltavik.android.vos.RecyclerRowItem<ID>> app.recycler.AdapterBuilder<ID, T>.addDelegate(rowAdapter: ui.recycler.BaseRowAdapter<ID, *>) =
    add(rowAdapter)

/** A result of an activity the screen started, handed to those who wait for it. */
internal fun app.util.ActivityResultRelay.onNext(result: app.util.ActivityResult) = publish(result)
