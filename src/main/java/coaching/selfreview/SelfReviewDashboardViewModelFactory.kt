/*
 * Builds SelfReviewCoachingDashboardViewModel from three injected providers and a SavedStateHandle
 * supplied per call.
 */
package coaching.selfreview

import androidx.lifecycle.SavedStateHandle
import app.session.AppSessionStore
import app.util2.ResourceProvider
import com.caltavik.android.reviewer.coaching.dashboard.selfreview.SelfReviewCoachingDashboardViewModel
import com.caltavik.felix.coaching.dashboard.model.selfreview.SelfReviewModel
import javax.inject.Provider

/** Makes the self-review dashboard's view model from the graph's dependencies and the tab's saved state. */
class SelfReviewDashboardViewModelFactory(
    private val userContext: Provider<AppSessionStore>,
    private val selfReviewModel: Provider<SelfReviewModel>,
    private val resourceHelper: Provider<ResourceProvider>,
) {
    /**
     * Calls get() on each provider at every creation, not when the factory is built. Whether a
     * fresh instance comes back depends on the provider's scope.
     */
    fun createViewModel(handle: SavedStateHandle) =
        SelfReviewCoachingDashboardViewModel(handle, userContext.get(), selfReviewModel.get(), resourceHelper.get())
}
