/*
 * Draws the widget dashboard as a full-screen lazy list wrapped in a pull-to-refresh container.
 * render reads the dependencies' availability value once and uses it as the refreshing flag for
 * both the remembered pull-refresh state and the indicator, so the gesture and the spinner agree.
 * A pull calls onPullToRefresh, and each entry of dependencies.components is drawn through
 * UIWidget with the same dependencies.
 */
package viewstate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dashboard4.DashboardDependencies
import widget.UIWidget

/**
 * The widget dashboard's screen: its widgets in one list under pull-to-refresh. The dashboard's
 * availability is the refreshing flag, which the view model sets while a refresh runs.
 */
class ViewStateHolder {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun render(dependencies: DashboardDependencies, onPullToRefresh: () -> Unit) {
        val refreshing = dependencies.availability.value
        val refreshState = rememberPullRefreshState(refreshing, onPullToRefresh)
        Box(Modifier.fillMaxSize().pullRefresh(refreshState)) {
            LazyColumn(Modifier.fillMaxSize()) {
                items(dependencies.components) { widget ->
                    UIWidget(widget, dependencies)
                }
            }
            // Declared after the list inside the Box, so it is drawn on top of the first rows, at
            // the top centre.
            PullRefreshIndicator(refreshing, refreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}
