/*
 * Sends a learner's feedback from a profile screen and reports the outcome through validation,
 * loading, message and navigation channels. The screen pushes into submitSubject, and nothing is
 * sent until the observable returned by sendFeedback is subscribed. Each throttled submit first
 * checks the feedback text, then reads the learner account, then calls the remote repository with
 * the toggle flag. Loading is switched on before the account lookup and off when the send result
 * arrives.
 */
package com.caltavik.android.modules.profile.feedback

import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.core.beans.Result
import com.caltavik.android.exceptions.ValidationException
import di.ViewModelFactory
import app.error.state.ErrorMessage
import app.di.base.LearnerRepository
import app.feedback2.EmptyFeedbackState
import app.feedback2.FeedbackSentState
import app.navigation5.AppNavEvent
import app.di4.ProfileRepository
import io.reactivex.Observable
import app.result.mapToResult
import app.reviewer.di.throttleFirst
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import app.util.HtmlUtils
import viewmodel.profileDataSourceOf

class SendFeedbackFragmentViewModel(
    private val handle: SavedStateHandle,
    private val profileDataSource: ProfileRepository,
    private val profileLocalDataSource: ProfileRepository,
    val learnerDataSource: LearnerRepository
) : BaseNavigatorViewModel() {

    /**
     * A ValidationException yields its own ErrorMessage; every other throwable maps to null.
     */
    override fun mapThrowable(throwable: Throwable): ErrorMessage? {
        return when (throwable) {
            is ValidationException -> throwable.error
            else -> null
        }
    }

    /**
     * Reads the "fromScreen" saved-state entry, falling back to an empty string; the tracking data
     * reports it as "redirected_from".
     */
    override fun getScreenName() =
        handle.get<String>("fromScreen") ?: ""

    val profilePicture: Observable<String>
        get() = profileLocalDataSource.getLearnerAccountWithProfile().map { (_, profile) ->
            profile.profilePic
        }

    /**
     * Gets true on every submit that passes the throttle; nothing in this class emits false.
     */
    val sendingSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Passed as the boolean flag of profileDataSource.sendFeedback and flipped only by toggle.
     */
    var toggleState = ObservableField(false)
        private set
    var feedbackText = ObservableField("")
        private set
    var subjectText = ObservableField("")
        private set
    val submitSubject: PublishSubject<Boolean> = PublishSubject.create()

    init {
        trackPageView()
    }

    fun sendFeedback(): Observable<Result<Any>> {
        return submitSubject.throttleFirst()
            .doOnNext {
                sendingSubject.onNext(true)
            }
            .flatMap {
                // Rejects a blank feedback text before anything is sent
                Observable.create<Boolean> { emitter ->
                    if (TextUtils.isEmpty(feedbackText.get()?.trim())) {
                        // The text is trimmed first, so "  " becomes "" and fails like an empty
                        // text.
                        emitter.onError(ValidationException(EmptyFeedbackState))
                    } else {
                        emitter.onNext(true)
                    }
                }.mapToResult()
            }
            .map { result ->
                if (result is Result.Success)
                    result.data
                else {
                    // A blank-text error goes to the same sink as send failures, and false is then
                    // filtered out, so loading never starts for it.
                    profileDataSourceOf(this).accept((result as Result.Error).throwable)
                    false
                }
            }
            .filter { it }
            .doOnNext {
                getLoadingState().accept(true)
            }
            .flatMap {
                // The account supplies the identity passed to sendFeedback, taken from username or
                // email through HtmlUtils.firstNonBlank.
                learnerDataSource.observeLearnerAccount().toObservable()
            }
            .flatMap { learnerAccount ->
                profileDataSource.sendFeedback(
                    toggleState.get() as Boolean,
                    HtmlUtils.firstNonBlank(
                        learnerAccount.username,
                        learnerAccount.email
                    ),
                    feedbackText.get()!!
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .mapToResult()
            }
            .doOnNext { result ->
                getLoadingState().accept(false)
                // On success the FeedbackSentState message is pushed before the back navigation;
                // on failure the throwable goes to profileDataSourceOf(this).
                if (result is Result.Success) {
                    errorSubject.accept(FeedbackSentState)
                    navigationEvents.accept(AppNavEvent.GoBack())
                } else
                    profileDataSourceOf(this).accept((result as Result.Error).throwable)
            }
    }


    interface Factory : ViewModelFactory<SendFeedbackFragmentViewModel>

    fun toggle() {
        /**
         * A null state is left as it is instead of being flipped.
         */
        toggleState.get()?.let { oldState -> toggleState.set(!oldState) }
    }

    override fun getTrackingPageName(): String {
        return "learner_profile_feedback_page"
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf("redirected_from" to getScreenName())
    }
}
