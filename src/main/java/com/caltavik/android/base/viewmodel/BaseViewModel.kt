package com.caltavik.android.base.viewmodel

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import app.error.state.ErrorMessage
import relay.NavigationRelay
import ui.state2.UiState
import app.tracking2.PageLoadTracker
import app.tracking2.TrackingPage

abstract class BaseViewModel : ViewModel(), TrackingPage {

    /**
     * Private so that only showLoading and hideLoading can push values; readers get it through
     * getLoadingState.
     */
    private val loadingSubject: NavigationRelay<Boolean> = NavigationRelay.create()

    val errorSubject = NavigationRelay.create<ErrorMessage>()
    val viewStateLiveData = MutableLiveData<UiState>()
    protected val disposables = CompositeDisposable()
    /** The same bag under the name the view models' subscriptions are added to. */
    protected val compositeDisposable get() = disposables

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
    open fun onReady() {

    }

    open fun getScreenName(): String = this::class.java.simpleName

    // The page-load spans are keyed by the screen name (trackPageView).
    override fun getUniqueId(): String = getScreenName()

    open fun mapThrowable(throwable: Throwable): ErrorMessage? {
        return null
    }

    fun postViewState(viewState: UiState) {
        // LiveData postValue can be called from any thread, and if several values are posted
        // before the main thread runs, only the last one is delivered.
        viewStateLiveData.postValue(viewState)
    }

    fun showError(error: ErrorMessage) {
        postViewState(UiState.Error(error))
    }

    fun showLoading() {
        loadingSubject.accept(true)
    }

    fun hideLoading() {
        loadingSubject.accept(false)
    }

    fun getLoadingState(): NavigationRelay<Boolean> {
        return loadingSubject
    }

    fun showLoadingViewState(message: String = "") {
        postViewState(UiState.Loading(message))
    }

    /** Puts the screen back in its loading state, as before its first data. */
    fun resetViewState() = showLoadingViewState()

    fun showEmptyViewState(emptyImage: Int, emptyMessage: String, emptyTitle: String = "") {
        postViewState(UiState.Empty(emptyImage, emptyMessage, emptyTitle))
    }

    fun postError(baseError: ErrorMessage) {
        errorSubject.accept(baseError)
    }

    fun showContentState() {
        postViewState(UiState.Idle)
    }

    /**
     * Ids and event names share this list, so an id equal to an event name blocks the other.
     */
    private val trackedEventIds = mutableListOf<String>()

    /**

    Tracks an event using the given event ID. If the event ID has not been tracked before, it is tracked and added to the list of tracked event IDs. If the event ID has already been tracked, no action is taken.

    @param event The event to be tracked.
    @param id The ID of the event.
     */
    fun trackEventWithId(event: AnalyticsEvent, id: String) {
        // Locking makes the check and the add one step, so concurrent callers track an id only
        // once.
        synchronized(this) {
            if (!trackedEventIds.contains(id)) {
                // Tracking runs before the add, so if it throws, the id stays unrecorded and a
                // later call tries again.
                Analytics.track(event)
                trackedEventIds.add(id)
            }
        }
    }

    /**

    Tracks an event once, preventing duplicates.

    @param event The event to track.
     */
    fun trackEventOnce(event: AnalyticsEvent) {
        synchronized(this) {
            if (!trackedEventIds.contains(event.eventName)) {
                Analytics.track(event)
                trackedEventIds.add(event.eventName)
            }
        }
    }

    /**

    Clears the list of tracked event IDs.
     */
    fun clearTrackedEvents() {
        // After clearing, every id and event name can be tracked once more.
        synchronized(this) {
            trackedEventIds.clear()
        }
    }

    /**
     * The screen the user came from, which screens report with their page data.
     */
    open fun getFromScreen(): String = ""

    /**

    Starts the page load tracker for the current page with the [PageLoadTracker] class.
     */
    fun trackPageView(){
        PageLoadTracker.startPageLoad(getTrackingPageName(),getTrackingPageData(),getScreenName(),true)
    }

    /**

    Ends the page load tracker for the current page.
    Calls the [PageLoadTracker.endPageLoad] method and passes the following parameters:
    - The name of the page being viewed
    - The tracking data of the page
    - The name of the screen.
     */
    fun trackPageLeave(){
        // This uses the same name, data and screen name as trackPageView.
        PageLoadTracker.endPageLoad(getTrackingPageName(),getTrackingPageData(),getScreenName())
    }
}
