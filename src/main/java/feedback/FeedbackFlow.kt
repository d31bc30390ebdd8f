/*
 * FeedbackFlow decides whether a feedback prompt is due and then shows either the Play in-app
 * review or a rating form in a bottom sheet, whose submission is written to Firebase Realtime
 * Database. getFeedbackToShow checks the config, the days since login and the stored counts, dates
 * and taken flags, and returns a ShowFeedbackVo or a "conditions_fail" error. showFeedback picks
 * the flow by the type in that object. The counts, dates and taken flags that getFeedbackToShow
 * reads are the ones markFeedbackShown and the form's submit step write through the same
 * feedbackConfigHelper.
 */
package feedback

import app.analytics2.Analytics
import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import app.coaching.review4.BaseFormBottomFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.database.FirebaseDatabase
import com.jakewharton.rxbinding3.view.clicks
import com.intuit.sdp.R as SdpR
import com.caltavik.core.ui.R as CoreR
import com.caltavik.feedback.R
import com.google.android.gms.tasks.Task
import feedbackbinding.FeedbackFormBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.di.base.LearnerRepository
import logging.Logger2
import app.reviewer.di.firstAsSingle
import result.singleError
import app.reviewer.di.throttleFirstMillis
import app.session.AppSessionStore
import app.util.CalendarHelper
import app.util.handleThrowable
import java.lang.ref.WeakReference

class FeedbackFlow(private val feedbackConfigHelper: FeedbackRepository,
                   private val userContext: AppSessionStore,
                   private val learnerDataSource: LearnerRepository) {

    /**
     * The fragment is only held through a WeakReference, so every view lookup below goes through
     * get() and yields null once it is gone. The result is null when the submit view can't be
     * found, and otherwise a Single that emits true after a rated form is written.
     */
    private fun showFeedbackDialog(activity: Activity, showFeedbackVo: ShowFeedbackVo,
                                   viewDisposable: CompositeDisposable): Single<Boolean>? {

        val layoutInflater = activity.layoutInflater
        val dialogBinding = FeedbackFormBinding.inflate(layoutInflater, null, false)
        val dialogView = dialogBinding.root

        val takeFeedbackFragment: WeakReference<BaseFormBottomFragment> = BaseFormBottomFragment.newWeakInstance(CoreR.string.cancel, CoreR.string.close_session, closable = false)
        takeFeedbackFragment.get()?.setContent(dialogView)
        takeFeedbackFragment.get()?.show((activity as FragmentActivity).supportFragmentManager, "takeFeedbackFragment")

        takeFeedbackFragment.get()?.contentView?.findViewById<AppCompatTextView>(R.id.rateExperienceTv)?.text = activity.getString(R.string.rate_experience, activity.getString(CoreR.string.app_name))

        Analytics.logEvent(FeedbackAnalytics.trackFeedbackViewed())
        // A null learner name is passed on as an empty string.
        takeFeedbackFragment.get()?.contentView?.findViewById<AppCompatTextView>(R.id.welcomeTextTv)?.text = timeGreeting(activity, showFeedbackVo.learnerProfile.name.orEmpty())
        val appName = activity.getString(CoreR.string.app_name)
        takeFeedbackFragment.get()?.contentView?.findViewById<AppCompatTextView>(R.id.rateExperienceTv)?.text = activity.getString(R.string.rate_experience, appName)

        // Any rating change reveals the text input and the submit button.
        takeFeedbackFragment.get()?.contentView?.findViewById<RatingBar>(R.id.feedbackRatingBar)
                ?.setOnRatingBarChangeListener { bar, f, b ->
                    onRatingChanged(takeFeedbackFragment, bar, f, b)
                }

        val nestedScrollView = takeFeedbackFragment.get()?.contentView?.findViewById<NestedScrollView>(R.id.nestedScrollView)
        val resources = activity.resources

        // The listener caps the scroll view's height on each layout pass. It is removed through
        // bindRatingDialog's onDismiss when the sheet's close button is pressed.
        val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = createLayoutListener(nestedScrollView, takeFeedbackFragment, resources)

        takeFeedbackFragment.get()?.contentView?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        bindRatingDialog(takeFeedbackFragment, takeFeedbackFragment.get()?.disposables, takeFeedbackFragment.get()?.contentView?.findViewById<RatingBar>(R.id.feedbackRatingBar)) {
            takeFeedbackFragment.get()?.contentView?.findViewById<NestedScrollView>(R.id.nestedScrollView)?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        // This count is read once, when the form is built, so each submission carries that value
        // and not one read at submit time.
        val attempt = feedbackConfigHelper.getDisplayedCount(showFeedbackVo.feedbackId, showFeedbackVo.type.name)

        // Clicks are throttled and pass through on the main thread. A click with no rating shows a
        // toast and is dropped. A rated click is turned into a FeedBackVo, marked taken and
        // dismissed, and only then written on the io scheduler.
        val single: Single<Boolean>? = takeFeedbackFragment.get()?.contentView?.findViewById<AppCompatTextView>(R.id.submitFeedbackTv)?.clicks()
                ?.throttleFirstMillis()
                ?.subscribeOn(AndroidSchedulers.mainThread())
                ?.doOnNext {
                    // The rating is truncated to an Int, so a rating of 0.5 counts as 0 and is
                    // treated as not rated.
                    if ((takeFeedbackFragment.get()?.contentView?.findViewById<RatingBar>(R.id.feedbackRatingBar)?.rating?.toInt() ?: 0) <= 0)
                        Toast.makeText(activity, activity.getString(R.string.rate_experience, appName), Toast.LENGTH_SHORT).show()
                }
                ?.filter {
                    (takeFeedbackFragment.get()?.contentView?.findViewById<RatingBar>(R.id.feedbackRatingBar)?.rating?.toInt()
                            ?: 0) > 0
                }
                ?.map {
                    // The fields are the feedback id, the displayed count read above, a fixed
                    // number, the truncated rating, and the text of feedbackInput.
                    FeedBackVo(showFeedbackVo.feedbackId, attempt, 207094,
                            takeFeedbackFragment.get()?.contentView?.findViewById<RatingBar>(R.id.feedbackRatingBar)?.rating?.toInt() ?: 0,
                            dialogBinding.feedbackInput.text.toString())
                }
                ?.doOnNext {
                    // This runs before the write on io, so the form is already marked taken and
                    // closed even if the Firebase write then fails.
                    feedbackConfigHelper.markFeedbackTaken(showFeedbackVo.feedbackId, showFeedbackVo.type.name)
                    takeFeedbackFragment.get()?.dismiss()
                }
                ?.observeOn(Schedulers.io())
                ?.switchMap { feedbackVo ->
                    Observable.create<Boolean> { emitter ->
                        Analytics.logEvent(FeedbackAnalytics.trackFeedbackSubmitted(feedbackVo.rating, feedbackVo.description))

                        // Each write goes to orgId/learnerId/feedBack, and setValue replaces
                        // whatever a learner's earlier submission left there.
                        val firebaseDatabase = FirebaseDatabase.getInstance().reference
                        firebaseDatabase.child(userContext.getOrgId())
                                .child(showFeedbackVo.learnerProfile.learnerId)
                                .child("feedBack")
                                .setValue(feedbackVo)
                                .addOnSuccessListener {
                                    emitter.onNext(true)
                                    emitter.onComplete()
                                }
                                .addOnFailureListener { emitter.onError(it) }
                        // This emits true once the write succeeds, and an error if the write fails.
                    }
                }
                ?.firstAsSingle()
        return single
    }

    /**
     * Types other than EXTERNAL and INTERNAL emit false without showing anything.
     */
    fun showFeedback(activity: Activity, showFeedbackVo: ShowFeedbackVo, viewDisposable: CompositeDisposable): Single<Boolean>? =
            when (showFeedbackVo.type) {
                FeedbackType.EXTERNAL -> requestInAppReview(activity, ReviewManagerFactory.create(activity))
                FeedbackType.INTERNAL -> showFeedbackDialog(activity, showFeedbackVo, viewDisposable)
                else -> Single.just(false)
            }


    /**
     * The result errors with "conditions_fail" unless a config entry applies, it isn't taken, its
     * next interval has passed, displays remain, and nothing was shown today.
     */
    fun getFeedbackToShow(): Single<ShowFeedbackVo> {
        val config = feedbackConfigHelper.loadConfig()
        val days = feedbackConfigHelper.getDaysSinceLogin()
        // findLast takes the last entry in list order whose threshold is met. With thresholds 0, 7
        // and 30 in that order and 10 days, it picks the entry at 7.
        val conditionsData = config.values?.findLast { it.afterDaysCount <= days }

        return if (conditionsData != null) {
            // The entry allows one display plus one for each frequency, so two frequencies allow
            // three displays.
            val totalFeedbacks = 1 + conditionsData.frequencies.size
            var nextCheck = conditionsData.afterDaysCount
            val conditionsFeedbackCount = feedbackConfigHelper.getDisplayedCount(conditionsData.id.toString(), config.feedbackType.name)
            val alreadyTaken = feedbackConfigHelper.isFeedbackTaken(conditionsData.id.toString(), config.feedbackType.name)

            // Each frequency already reached by the displayed count pushes the next check back by
            // its interval. With a threshold of 7, order 1 at interval 5, order 2 at interval 10
            // and a count of 1, nextCheck becomes 12.
            conditionsData.frequencies.forEach {
                if (it.order <= conditionsFeedbackCount) {
                    nextCheck += it.interval
                }
            }

            // Continuing that example, a login 10 days ago fails because 10 < 12, and a count of 3
            // fails because all three displays are used.
            if (alreadyTaken || days < nextCheck || conditionsFeedbackCount >= totalFeedbacks) {
                singleError("conditions_fail")
            } else {
                // Today at midnight, for comparison with the last display date stored for this
                // type.
                val currentTime = CalendarHelper.createCalendar(hourOfDay = 0, minute = 0, second = 0, millisecond = 0)
                val lastDisplayTime = feedbackConfigHelper.getDisplayedDate(config.feedbackType.name)
                val calendar = CalendarHelper.createCalendarFromMillis(lastDisplayTime)
                // -1L means no display date has been stored. Any other stored time at or after
                // today's midnight means a display already happened today.
                if (lastDisplayTime != -1L && currentTime.timeInMillis <= calendar.timeInMillis) {
                    singleError("conditions_fail")
                } else {
                    // The learner profile is wrapped with the entry id and the type for
                    // showFeedback to use.
                    learnerDataSource.observeLearnerProfile()
                            .map {
                                ShowFeedbackVo(it, conditionsData.id.toString(), config.feedbackType)
                            }.subscribeOn(Schedulers.io())
                }
            }
        } else {
            singleError("conditions_fail")
        }
    }

    /**
     * This counts one more showing for this id and type, and stores the displayed date for this type.
     */
    fun markFeedbackShown(showFeedbackVo: ShowFeedbackVo) {
        feedbackConfigHelper.incrementDisplayedCount(showFeedbackVo.feedbackId, showFeedbackVo.type.name)
        feedbackConfigHelper.saveDisplayedDate(showFeedbackVo.type.name)
    }

    /**
     * The Single errors if the ReviewInfo request fails, and otherwise waits for the launched flow
     * to complete.
     */
    fun requestInAppReview(activity: Activity, manager: ReviewManager): Single<Boolean> = Single.create<Boolean> { emitter ->
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { response: Task<ReviewInfo> -> launchReview(manager, activity, emitter, response) }
    }

    companion object

    /**
     * A successful request launches the review flow with the returned ReviewInfo.
     */
    private fun launchReview(manager: ReviewManager, activity: Activity, emitter: SingleEmitter<Boolean>, response: Task<ReviewInfo>) {
        if (response.isSuccessful) {
            val reviewInfo = response.result
            val flow = manager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener { onReviewFlowComplete(emitter, it) }
        } else {
            emitter.onError(Throwable("In App Review response is unsuccessful "))
        }
    }

    /**
     * The completed task is not inspected, so a launched flow always ends in true.
     */
    private fun onReviewFlowComplete(emitter: SingleEmitter<Boolean>, it: Task<Void>) {
        Logger2.info("In App Review Success")
        emitter.onSuccess(true)
    }

    /**
     * A rating cleared to zero is set back to one star, so the bar keeps a nonzero value once the
     * user has touched it.
     */
    private fun onRatingChanged(takeFeedbackFragment: WeakReference<BaseFormBottomFragment>, bar: RatingBar, f: Float, b: Boolean) {
        if (f == 0F) {
            bar.rating = 1F
        }

        takeFeedbackFragment.get()?.contentView?.findViewById<TextInputEditText>(R.id.feedbackTv)?.visibility = View.VISIBLE
        takeFeedbackFragment.get()?.contentView?.findViewById<AppCompatTextView>(R.id.submitFeedbackTv)?.visibility = View.VISIBLE
    }

    /**
     * The listener captures the fragment reference, the scroll view and the resources, and calls
     * adjustBottomSheetHeight on each global layout.
     */
    private fun createLayoutListener(nestedScrollView: NestedScrollView?, takeFeedbackFragment: WeakReference<BaseFormBottomFragment>, resources: Resources): ViewTreeObserver.OnGlobalLayoutListener {
        return ViewTreeObserver.OnGlobalLayoutListener {
            adjustBottomSheetHeight(takeFeedbackFragment, nestedScrollView, resources)
        }
    }

    /**
     * The Material bottom sheet frame is looked up from the parent of the fragment's root view.
     * Nothing changes if it isn't found.
     */
    private fun adjustBottomSheetHeight(takeFeedbackFragment: WeakReference<BaseFormBottomFragment>, nestedScrollView: NestedScrollView?, resources: Resources) {
        val bottomSheet = ((takeFeedbackFragment.get()?.binding?.root?.parent as? View)
                ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout)

        bottomSheet?.let { sheet ->
            val sheetHeight = sheet.height
            val currentNestedScrollViewHeight = nestedScrollView?.height ?: 0
            val availableHeight = sheetHeight - resources.getDimension(SdpR.dimen._70sdp).toInt()
            // The height is only reduced when the scroll view is at least as tall as the sheet.
            // For example, with a 1200px sheet, a 1250px scroll view and 140px for 70sdp, the
            // scroll view is set to 1060px. Later layouts then find it shorter and leave it alone.
            if (currentNestedScrollViewHeight >= sheetHeight) {
                nestedScrollView?.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, availableHeight)
            }
        }
    }

    /**
     * If the fragment exposes no disposables, nothing subscribes, so no close is logged and
     * onDismiss never runs.
     */
    private fun bindRatingDialog(takeFeedbackFragment: WeakReference<BaseFormBottomFragment>, viewDisposable: CompositeDisposable?, ratingBar: RatingBar?, onDismiss: () -> Unit) {
        viewDisposable?.let {
            // The subscription is added to the fragment's own disposables. Only the CLOSE event is
            // handled: it logs the truncated rating and then runs onDismiss.
            takeFeedbackFragment.get()?.buttonEvents?.subscribe({
                if (it === BaseFormBottomFragment.ButtonEvent.CLOSE) {
                    Analytics.logEvent(FeedbackAnalytics.trackFeedbackClosed(ratingBar?.rating?.toInt() ?: 0))
                    onDismiss.invoke()
                }
            }, ::handleThrowable)?.addTo(it)
        }
    }
}
