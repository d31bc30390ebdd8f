/*
 * Formats a session-length label and drives the reviewer's attached-document row, showing or
 * hiding it and turning taps on it into a media-viewing navigation event. Views and the context
 * are held through WeakReferences, so each step calls get() and skips the work once the object has
 * been collected. Tap handling is a single Rx chain whose subscription lives in the caller's
 * CompositeDisposable.
 */
package reviewer.submission

import android.content.Context
import android.text.Spanned
import android.view.ViewGroup
import android.widget.TextView
import app.navigation5.MediaNav
import app.navigation5.NavigationEvent
import app.util.setVisibleOrGone
import app.util.toHtmlSpanned
import com.caltavik.android.vos.coaching.networkobjects.ReviewDocs
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.core.ui.R
import java.lang.ref.WeakReference
import kotlin.collections.listOf
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable

class ReviewDocsPreview {
    /**
     * Splits the seconds into whole hours and whole minutes: 3725 gives hours 1, then 3725 % 3600
     * = 125 and 125 / 60 = 2 minutes. The numbers sit in a coloured font tag after the
     * session_time label, and the whole string is parsed as HTML.
     */
    fun formatDuration(context: WeakReference<Context>, duration: Int): Spanned {
        var seconds = duration
        val hours = seconds / 3600
        seconds %= 3600
        val minute = seconds / 60
        val timeHtmlString =
            " <font color=#2a2e36> $hours ${context.get()?.getString(R.string.hour)} $minute ${context.get()?.getString(R.string.minute)} </font>"
        val timeText = "${context.get()?.getString(com.caltavik.review.R.string.session_time)} $timeHtmlString"
        return timeText.toHtmlSpanned()!!
    }

    /** The reviewer's attached document's row: shown with its title when there is one (as [updatePreview]). */
    fun setupPreview(reviewDocs: ReviewDocs?, previewFileView: WeakReference<ViewGroup>, previewFileTitleTv: WeakReference<TextView>) =
        updatePreview(reviewDocs, previewFileView, previewFileTitleTv)

    /** A tap on the document's row opens it (as [loadDocumentPreview]). */
    fun bindDocs(
        reviewDocs: ReviewDocs?,
        previewFileView: WeakReference<ViewGroup>,
        getReviewDocMedia: (String) -> Single<SupportedDocumentVo>,
        navigationObservable: com.jakewharton.rxrelay2.Relay<NavigationEvent>,
        compositeDisposable: CompositeDisposable,
        downloadAllTypes: Boolean,
        fromScreen: String
    ) = loadDocumentPreview(reviewDocs, previewFileView, getReviewDocMedia,
        PublishRelay.create<NavigationEvent>().also { it.subscribe(navigationObservable).addTo(compositeDisposable) },
        compositeDisposable, downloadAllTypes, fromScreen)

    /**
     * Reached through bindDocs, which passes a PublishRelay subscribed to the caller's relay so
     * accepted events reach it. If the view has already been collected, no click subscription is
     * made.
     */
    fun loadDocumentPreview(
        reviewDocs: ReviewDocs?,
        previewFileView: WeakReference<ViewGroup>,
        getReviewDocMedia: (String) -> Single<SupportedDocumentVo>,
        navigationObservable: PublishRelay<NavigationEvent>,
        compositeDisposable: CompositeDisposable,
        downloadAllTypes: Boolean,
        fromScreen: String
    ) {
        // switchMapMaybe drops an in-flight fetch when the view is tapped again, and
        // onErrorComplete turns a failed fetch into an empty result after logging it, so one error
        // does not end the click stream.
        previewFileView.get()?.clicks()
            ?.observeOn(io.reactivex.schedulers.Schedulers.io())?.switchMapMaybe {
                getReviewDocMedia(reviewDocs?.id!!).toMaybe()
                    .doOnError { e -> timber.log.Timber.e(e) }
                    .onErrorComplete()
            }?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({
                navigationObservable.accept(
                    MediaNav.VIEW_MEDIAS(
                        listOf(it),
                        downloadAllTypes = downloadAllTypes,
                        fromScreen = fromScreen
                    )
                )
            }, {
                timber.log.Timber.e(it)
            })?.addTo(compositeDisposable)
    }

    fun updatePreview(
        reviewDocs: ReviewDocs?,
        previewFileView: WeakReference<ViewGroup>,
        previewFileTitleTv: WeakReference<TextView>
    ) {
        if (reviewDocs != null) {
            previewFileView.get()?.setVisibleOrGone(true)
            previewFileTitleTv.get()?.setText(reviewDocs.title)
        } else {
            previewFileView.get()?.setVisibleOrGone(false)
        }
    }

}
