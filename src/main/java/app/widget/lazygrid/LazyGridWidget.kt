package app.widget.lazygrid

import androidx.paging.PagingData
import app.dashboard4.DashboardDependencies
import app.flow.util.ComposerTracing
import app.flow.util.RenderContext
import app.flow.util.updateChangedFlags
import app.widget.pageLoadStates
import app.widget2.WidgetRenderer
import com.caltavik.android.widget.ui.SpacerScope
import com.caltavik.felix.widget.beans.dashboard.GridLayoutConfig
import composition.composableLambdaInstance
import flow.Flow
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import pagingitems.collectAsLazyPagingItems
import pagingitems.indexedAccessor
import ui.Modifier
import androidx.compose.ui.unit.Dp

data class LazyGridWidget(
    val paddingValues: PaddingValues,
    val gridLayoutConfig: GridLayoutConfig?,
    val pagedUiWidgetList: Flow<PagingData<WidgetRenderer>>
) :
    WidgetRenderer {
    override fun renderWidget(
        sduiModel: DashboardDependencies,
        scope: SpacerScope?,
        composer: RenderContext,
        changed: Int
    ) {
        // This key names the restart group, and the same key is passed to the trace event.
        val restartComposer = composer.startRestartGroup(-69492686)
        // Mark which inputs changed since the last composition
        val modelDirty = if ((changed and 0xe) == 0) {
            (if (restartComposer.changed(sduiModel)) 4 else 2) or changed
        } else {
            changed
        }
        // Bits 0x380 track this widget itself: 256 means changed and 128 means unchanged. The bits
        // 0xe track sduiModel the same way, with 4 and 2. Equality is checked only when the caller
        // left these bits unset.
        val dirty = if ((changed and 0x380) == 0) {
            modelDirty or (if (restartComposer.changed(this)) 256 else 128)
        } else {
            modelDirty
        }
        // Work is skipped only when 130 holds, meaning sduiModel (2) and this widget (128) are
        // both unchanged and force bit 1 is clear, and the composer also allows skipping.
        if ((dirty and 0x28b) == 130 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            if (ComposerTracing.isTraceInProgress())
                ComposerTracing.traceEventStart(
                    -69492686,
                    dirty,
                    -1,
                    "com.caltavik.android.widget.ui.lazy.LazyGridUIWidget.Compose (LazyGridUIWidget.kt:28)"
                )

            val contentList = pagedUiWidgetList.collectAsLazyPagingItems(composer = restartComposer, changed = 8)
            // Without a configured width, each column is at least 1 dp wide. A width of 160 gives
            // as many columns of at least 160 dp as will fit.
            val gridItemWidth = gridLayoutConfig?.itemWidth?.toFloat() ?: 1f
            val gridCells = GridCells.Adaptive(Dp(gridItemWidth))
            // The grid state comes from sduiModel and is not created here.
            val gridState = sduiModel.lazyGridState

            LazyVerticalGrid(
                columns = gridCells,
                modifier = Modifier.fillMaxSize().background(Color.gridBackground),
                state = gridState,
                content = {
                    items(
                        count = contentList.itemCount,
                        contentType = contentList.indexedAccessor { "MyPagingItems" },
                        itemContent = composableLambdaInstance(
                            308331101,
                            true,
                            fun LazyGridItemScope.(index: Int, itemComposer: RenderContext, itemChanged: Int) {
                                // Bits 0x70 track the index: 32 means changed and 16 means
                                // unchanged. Equality is checked only when the caller left these
                                // bits unset.
                                val itemDirty = if ((itemChanged and 0x70) == 0) {
                                    (if (itemComposer.changed(index)) 32 else 16) or itemChanged
                                } else {
                                    itemChanged
                                }
                                // The item is skipped when 144 holds, meaning its index is
                                // unchanged (16) and the 128 bit is set, and the composer allows
                                // skipping.
                                if ((itemDirty and 0x2d1) == 144 && itemComposer.skipping) {
                                    itemComposer.skipToGroupEnd()
                                } else {
                                    if (ComposerTracing.isTraceInProgress())
                                        ComposerTracing.traceEventStart(
                                            308331101,
                                            itemChanged,
                                            -1,
                                            "com.caltavik.android.widget.ui.lazy.LazyGridUIWidget.Compose.<anonymous>.<anonymous> (LazyGridUIWidget.kt:43)"
                                        )
                                    // A null entry renders nothing for this cell.
                                    val itemUIWidget = contentList.get(index)
                                    itemUIWidget?.renderCompose(sduiModel, itemComposer, dirty and 0xe)
                                    if (ComposerTracing.isTraceInProgress())
                                        ComposerTracing.traceEventEnd()
                                }
                            }
                        )
                    )

                    val loadStates = contentList.loadState
                    println("pwd ${contentList.itemCount} ${contentList.loadState}")

                    pageLoadStates(this, loadStates) {
                        // Retries the failed page loads of this same list.
                        contentList.retry()
                    }
                },
                composer = restartComposer,
                changed = 0
            )

            if (ComposerTracing.isTraceInProgress())
                ComposerTracing.traceEventEnd()
        }
        // Re-run this widget when its restart scope is invalidated
        restartComposer.endRestartGroup()?.updateScope { nextComposer, _ ->
            renderWidget(sduiModel, scope, nextComposer, updateChangedFlags(changed or 1))
        }
    }

    override fun toString(): String =
        "LazyGridUIWidget(paddingValues=$paddingValues, gridLayoutConfig=$gridLayoutConfig, pagedUiWidgetList=$pagedUiWidgetList)"
}
