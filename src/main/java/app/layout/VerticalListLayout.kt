/*
 * Draws a vertical list of child widget renderers in a styled Column, and can cut the list short
 * behind a show-more control. Compose keeps an ExpandState in remembered state, first built
 * through sduiModel.profile.createContent, and picks which children to pass to showItemList.
 * showItemList draws each child, with dividers between them if asked. In HIDDEN state every child
 * shows and there is no toggle. In COLLAPSED state the first minItemsToShow children show with a
 * show-more button (ListButton), and EXPANDED shows all children with a show-less button; each
 * button click writes the new state and saves it under key.
 */
package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import app.dashboard4.DashboardDependencies
import modifiers.optionalSize
import modifiers.viewBorder
import app.widget.ExpandState
import app.widget.ShowLessClickableText
import app.widget.ShowMoreClickableText
import app.widget.ShowMoreClickableTextWithCount
import app.widget2.WidgetRenderer
import com.caltavik.android.widget.ui.SpacerScope
import com.caltavik.felix.widget.beans.dashboard.ListLayoutConfig
import com.caltavik.felix.widget.beans.dashboard.ViewBorder
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.caltavik.felix.widget.beans.dashboard.ShowMoreConfig
import ralvolor.ColorUtils.parseColor

/**
 * The key names this list's saved expand state in sduiModel.profile. A null listLayoutConfig falls
 * back to separators on, no truncation and a show-more count.
 */
data class VerticalListLayout(
    val isVisible: Boolean,
    val padding: PaddingValues,
    val height: Float?,
    val width: Float?,
    val bgColor: Color,
    val bgShape: Shape,
    val border: ViewBorder?,
    val key: String,
    val listLayoutConfig: ListLayoutConfig?,
    val showMoreTextStyle: TextStyle,
    val children: List<WidgetRenderer>
) : WidgetRenderer {

    /**
     * Compose reads and writes the expand state only through these two helpers, never through
     * expandState.value directly.
     */
    companion object {

        private fun writeExpandState(
            expandState: MutableState<ExpandState>,
            newValue: ExpandState
        ) {
            expandState.value = newValue
        }


        private fun readExpandState(
            expandState: MutableState<ExpandState>
        ): ExpandState {
            return expandState.value
        }

    }

    @Composable
    override fun Compose(
        sduiModel: DashboardDependencies,
        widgetData: SpacerScope?
    ) {

        // This returns before remember runs, so an invisible layout emits nothing and creates no
        // expand state.
        if (!isVisible) return

        // With no config, separators are drawn. A minItemsToShow of 0 means the list never starts
        // collapsed.
        val showSeparator = listLayoutConfig?.showSeparator?:true
        val minItemsToShow = listLayoutConfig?.minItemsToShow?:0

        val size = children.size
        // The state is keyed on the child count, so it lives across recompositions but is built
        // again if the number of children changes. Example for the initial-state lambda:
        // minItemsToShow 3 with 5 children gives COLLAPSED, while 3 with 3 children gives HIDDEN
        // because 3 < 3 is false.
        val expandState = remember(size) {
            mutableStateOf(
                sduiModel.profile.createContent(
                    key,
                    children.size,
                    {
                        // Start collapsed only when there are more items than the minimum to show
                        if (minItemsToShow > 0 && minItemsToShow < children.size) {
                            ExpandState.COLLAPSED
                        } else ExpandState.HIDDEN
                    }
                )
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(this.padding)
                .optionalSize(
                    height = this.height,
                    width = this.width,
                )
                .background(
                    color = bgColor,
                    shape = bgShape
                )
                .viewBorder(
                    border = border,
                ),
        ) {

            // The state value is read inside the Column, so writing a new value recomposes this
            // branch choice.
            when (readExpandState(expandState)) {
                ExpandState.HIDDEN -> {

                    showItemList(
                        list = children,
                        dashboardDependencies = sduiModel,
                        showSeparator = showSeparator
                    )

                }

                ExpandState.COLLAPSED -> {

                    // take returns the whole list when minItemsToShow is at least the list size.
                    showItemList(
                        list = children.take(minItemsToShow),
                        dashboardDependencies = sduiModel,
                        showSeparator = showSeparator
                    )

                    ListButton(
                        dashboard = sduiModel,
                        config = listLayoutConfig?.showMoreConfig,
                        onClick = remember(expandState, sduiModel, this@VerticalListLayout) {
                            {
                                writeExpandState(expandState, ExpandState.EXPANDED)
                                // The value saved is read back after the write, so the stored
                                // state matches the state just set.
                                sduiModel.profile.saveContent(key, readExpandState(expandState))
                            }
                        }
                    ) {
                        val showCount = listLayoutConfig?.showMoreConfig?.showCount?:true
                        if (showCount) {
                            // The count is the number of hidden children. For example, 5 children
                            // with minItemsToShow 3 shows a count of 2.
                            ShowMoreClickableTextWithCount(
                                count = children.size - minItemsToShow,
                                textStyle = showMoreTextStyle,
                                onClick = it
                            )
                        } else {
                            ShowMoreClickableText(
                                onClick = it
                            )
                        }
                    }

                }

                ExpandState.EXPANDED -> {

                    showItemList(
                        list = children,
                        dashboardDependencies = sduiModel,
                        showSeparator = showSeparator
                    )

                    ListButton(
                        dashboard = sduiModel,
                        config = listLayoutConfig?.showMoreConfig,
                        onClick = remember(expandState, sduiModel, this@VerticalListLayout) {
                            {
                                // Collapsing writes COLLAPSED and saves it the same way expanding
                                // does, so the list shows minItemsToShow items again.
                                writeExpandState(expandState, ExpandState.COLLAPSED)
                                sduiModel.profile
                                    .saveContent(key, readExpandState(expandState))
                            }
                        }
                    ) {
                        ShowLessClickableText(
                            textStyle = showMoreTextStyle,
                            onClick = it
                        )
                    }

                }

            }

        }

    }

}

/**
 * Lays out a full-width toggle whose corners are rounded at 50 percent, which gives pill-shaped
 * ends. A null config or null fields mean no minimum height and zero padding. The click has no
 * ripple indication and shares the dashboard's interactionSource. The same onClick is handed to
 * content, so inner clickable text starts the same action as the Box.
 */
@Composable
private fun ListButton(
    dashboard: DashboardDependencies,
    config: ShowMoreConfig?,
    onClick: () -> Unit,
    content: @Composable BoxScope.(onClick: () -> Unit) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(
                min = config?.size?.height?.dp ?: 0.dp
            )
            .background(
                parseColor(config?.backgroundColor),
                RoundedCornerShape(50)
            )
            .padding(
                start = config?.padding?.left?.dp ?: 0.dp,
                top = config?.padding?.top?.dp ?: 0.dp,
                end = config?.padding?.right?.dp ?: 0.dp,
                bottom = config?.padding?.bottom?.dp ?: 0.dp
            )
            .clickable(
                interactionSource = dashboard.interactionSource,
                indication = null,
                onClick = remember(onClick) { { onClick() } }
            ),
        contentAlignment = Alignment.Center
    ) {
        content(onClick)
    }
}

/**
 * Draws every renderer in order through renderCompose. An empty list draws nothing.
 */
@Composable
private fun showItemList(
    list: List<WidgetRenderer>,
    dashboardDependencies: DashboardDependencies,
    showSeparator: Boolean,
) {
    list.forEachIndexed { index, widgetRenderer ->
        widgetRenderer.renderCompose(dashboardDependencies)
        // Divider between items, none after the last one
        if (index != list.size - 1 && showSeparator) {
            // The divider's height and colour come from dashboardDependencies.search, not from the
            // list config.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        dashboardDependencies.search.dimensions.dividerHeight
                    )
                    .background(
                        dashboardDependencies.search.colors.dividerColor
                    )
            )
        }
    }
}
