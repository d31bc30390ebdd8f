package reviewer

import app.navigation5.BaseNavigator
import app.navigation5.NavigationEvent
import ui.fragments.TrackedFragment
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.reviewer.sessionlist.BaseSessionsListReviewerViewModel
import io.reactivex.Observable

/** The session lists' navigator binding under the names the list screens call it by. */
internal fun BaseNavigator.bindNavigation(fragment: TrackedFragment, events: Observable<NavigationEvent>) = bind(fragment, events)

internal fun BaseNavigator.unbindNavigation() = unbind()

internal fun BaseViewModel.getViewStateLiveData() = viewStateLiveData

/** The filter sheet's options: one filter of the listed sessions' reviewers. */
internal fun BaseSessionsListReviewerViewModel.getFilterOptions() = ArrayList(buildReviewerFilters())
