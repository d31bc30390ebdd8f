/*
 * Renders a paged flow of widget renderers as a scrolling adaptive grid. Compose collects the flow
 * into lazy paging items and sizes columns from the optional layout config. Each loaded item then
 * draws itself with the dashboard dependencies. After the items, pageLoadStates adds load-state
 * content whose retry callback asks the paging items to retry.
 */
package app.widget.lazygrid

import androidx.paging.PagingData
import app.dashboard4.DashboardDependencies
import app.widget.pageLoadStates
import app.widget2.WidgetRenderer
import com.caltavik.android.widget.ui.SpacerScope
import com.caltavik.felix.widget.beans.dashboard.GridLayoutConfig
import kotlinx.coroutines.flow.Flow
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

data class LazyGridWidget(
    val paddingValues: PaddingValues,
    val gridLayoutConfig: GridLayoutConfig?,
    val pagedUiWidgetList: Flow<PagingData<WidgetRenderer>>
) :
    WidgetRenderer {
    @Composable
    override fun Compose(sduiModel: DashboardDependencies, scope: SpacerScope?) {
        val contentList = pagedUiWidgetList.collectAsLazyPagingItems()
        // itemWidth is the minimum column width in dp. Without a config it is 1dp, so Adaptive
        // fits as many columns as the width allows, e.g. 360 columns on a 360dp-wide grid.
        val gridItemWidth = gridLayoutConfig?.itemWidth?.toFloat() ?: 1f
        val gridCells = GridCells.Adaptive(Dp(gridItemWidth))
        // The grid keeps its scroll position across recompositions.
        val gridState = rememberLazyGridState()

        LazyVerticalGrid(
            columns = gridCells,
            modifier = Modifier.fillMaxSize().background(Color.gridBackground),
            state = gridState,
            content = {
                items(
                    count = contentList.itemCount,
                    contentType = contentList.itemContentType { "MyPagingItems" }
                ) { index ->
                    val itemUIWidget = contentList.get(index)
                    // Calling get also tells paging which items are being shown, so later pages
                    // load as the user scrolls. A null item means that slot is not loaded yet, and
                    // it draws nothing.
                    itemUIWidget?.renderCompose(sduiModel)
                }

                val loadStates = contentList.loadState
                println("pwd ${contentList.itemCount} ${contentList.loadState}")

                pageLoadStates(loadStates) {
                    // Retries the failed loads of the collected paging items.
                    contentList.retry()
                }
            }
        )
    }

    /**
     * Replaces the generated data class text and reports the name LazyGridUIWidget.
     */
    override fun toString(): String =
        "LazyGridUIWidget(paddingValues=$paddingValues, gridLayoutConfig=$gridLayoutConfig, pagedUiWidgetList=$pagedUiWidgetList)"
}

/** The grid's backdrop behind its cells. */
private val Color.Companion.gridBackground: Color
    get() = Color.Transparent
