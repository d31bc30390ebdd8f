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
import app.ui.modifier.suForm
import app.ui.modifier.suUBBorder
import app.widget.ExpandState
import app.widget.showLessClickableText
import app.widget.showMoreClickableText
import app.widget.showMoreClickableTextWithCount
import app.widget2.WidgetRenderer
import com.caltavik.android.widget.ui.SpacerScope
import com.caltavik.felix.widget.beans.dashboard.ListLayoutConfig
import com.caltavik.felix.widget.beans.dashboard.ViewBorder

/**
 * Renders children in a column that can collapse to the first minItemsToShow items, with a show
 * more/less toggle whose state is saved under key.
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

        // Separators stay on when the config or its flag is absent.
        val showSeparator = listLayoutConfig?.showSeparator?:true
        // 0 means no limit, so the list is never collapsed and no toggle appears.
        val minItemsToShow = listLayoutConfig?.minItemsToShow?:0

        val size = children.size
        // Keyed on the child count, so a changed count rebuilds the state and asks the store again
        // for that key and size. The lambda gives the starting state: collapsed only if it would
        // hide something.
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
                .suForm(
                    height = this.height,
                    width = this.width,
                )
                .background(
                    color = bgColor,
                    shape = bgShape
                )
                .suUBBorder(
                    border = border,
                ),
        ) {

            when (readExpandState(expandState)) {
                // HIDDEN shows every child with no toggle.
                ExpandState.HIDDEN -> {

                    showItemList(
                        list = children,
                        dashboardDependencies = sduiModel,
                        showSeparator = showSeparator
                    )

                }

                ExpandState.COLLAPSED -> {

                    // With 5 children and minItemsToShow 3, this shows 3 and the button below
                    // counts 2.
                    showItemList(
                        list = children.take(minItemsToShow),
                        dashboardDependencies = sduiModel,
                        showSeparator = showSeparator
                    )

                    ListButton(
                        dashboardDependencies = sduiModel,
                        showMoreConfig = listLayoutConfig?.showMoreConfig,
                        onClickAction = remember(expandState, sduiModel, this@VerticalListLayout) {
                            {
                                // The state is written before it is read back, so the store saves
                                // the new value.
                                writeExpandState(expandState, ExpandState.EXPANDED)
                                sduiModel.profile.saveContent(key, readExpandState(expandState))
                            }
                        }
                    ) {
                        // The hidden-item count is shown unless the config turns it off.
                        val showCount = listLayoutConfig?.showMoreConfig?.showCount?:true
                        if (showCount) {
                            showMoreClickableTextWithCount(
                                count = children.size - minItemsToShow,
                                showMoreTextStyle = showMoreTextStyle,
                                onClick = it
                            )
                        } else {
                            showMoreClickableText(
                                onClick = it
                            )
                        }
                    }

                }

                // Show less returns to COLLAPSED, never to HIDDEN.
                ExpandState.EXPANDED -> {

                    showItemList(
                        list = children,
                        dashboardDependencies = sduiModel,
                        showSeparator = showSeparator
                    )

                    ListButton(
                        dashboardDependencies = sduiModel,
                        showMoreConfig = listLayoutConfig?.showMoreConfig,
                        onClickAction = remember(expandState, sduiModel, this@VerticalListLayout) {
                            {
                                writeExpandState(expandState, ExpandState.COLLAPSED)
                                sduiModel.profile
                                    .saveContent(key, readExpandState(expandState))
                            }
                        }
                    ) {
                        showLessClickableText(
                            showMoreTextStyle = showMoreTextStyle,
                            onClick = it
                        )
                    }

                }

            }

        }

    }

}
