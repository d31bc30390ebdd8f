package page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dashboard4.DashboardDependencies
import app.widget2.WidgetRenderer

/**
 * A widget page's screen ("see all" of a dashboard's widget): the widget the page shows, drawn whole under
 * pull-to-refresh. The page's availability is the refreshing flag; a pull asks for the page again through [onRetry].
 */
class PageStore {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun renderWidget(delegate: DashboardDependencies, uiState: WidgetRenderer, onRetry: () -> Unit) {
        val refreshing = delegate.availability.value
        val refreshState = rememberPullRefreshState(refreshing, onRetry)
        Box(Modifier.fillMaxSize().pullRefresh(refreshState)) {
            uiState.renderCompose(delegate)
            PullRefreshIndicator(refreshing, refreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}
