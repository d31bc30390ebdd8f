/*
 * Holds javax.inject Providers for the dashboard's dependencies and builds a
 * CoachingHomeDashboardViewModel on demand for a given SavedStateHandle.
 */
package destination

import androidx.lifecycle.SavedStateHandle
import app.session.AppSessionStore
import app.sync.SyncManager
import app.util2.ResourceProvider
import com.caltavik.android.reviewer.coaching.dashboard.CoachingHomeDashboardViewModel
import com.caltavik.felix.coaching.dashboard.model.dashboard.CoachingDashboardModel
import javax.inject.Provider

/** Makes the coaching home dashboard's view model from the graph's dependencies and the screen's saved state. */
class CoachingHomeDashboardViewModelProvider(
    private val coachingDashboardModel: Provider<CoachingDashboardModel>,
    private val userContext: Provider<AppSessionStore>,
    private val resourceHelper: Provider<ResourceProvider>,
    private val syncManager: Provider<SyncManager>,
) {
    /**
     * Each call resolves the four providers at that moment, not at construction, and passes the
     * handle first.
     */
    fun provideViewModel(handle: SavedStateHandle) = CoachingHomeDashboardViewModel(
        handle, coachingDashboardModel.get(), userContext.get(), resourceHelper.get(), syncManager.get()
    )
}
