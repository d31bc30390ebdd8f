/*
 * Renders a data-driven horizontal pager whose pages are child widget renderers, with a row of dot
 * indicators drawn over its bottom edge. PagerLayout carries the sizing, background, border and
 * indicator settings, and its Compose draws nothing unless it is visible and has children. The
 * pager state comes from the dashboard profile under this layout's key. Each page's content is
 * delegated to GetPagerContent, which renders the child at that page index.
 */
package app.layout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.dashboard4.DashboardDependencies
import app.widget.mapper.PagerIndicatorConfig
import app.widget2.WidgetRenderer
import com.caltavik.android.widget.ui.SpacerScope
import com.caltavik.felix.widget.beans.dashboard.ViewBorder
import modifiers.optionalSize
import modifiers.viewBorder

/**
 * Immutable description of one pager widget; key ties it to its saved pager state in the profile,
 * and children are the pages in display order.
 */
data class PagerLayout(
    private val isVisible: Boolean,
    private val padding: PaddingValues,
    private val height: Float?,
    private val width: Float?,
    private val bgColor: Color,
    private val bgShape: Shape,
    private val border: ViewBorder?,
    val key: String,
    val children: List<WidgetRenderer>,
    private val indicatorConfig: PagerIndicatorConfig,
) : WidgetRenderer {

    /**
     * Wraps pager and indicators in one Box so the indicator Row can be aligned over the pager
     * rather than placed below it.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun Compose(sduiModel: DashboardDependencies, modifier: SpacerScope?) {
        // A hidden pager or one with an empty children list emits no UI at all, so no pager state
        // is requested in that case.
        if (isVisible && children.isNotEmpty()) {
            // The first composition seeds the pager from the profile's state for this key; the
            // profile keeps that state, and with it the page count, across recompositions.
            val pagerState = remember(key) {
                sduiModel.profile.getContentState(key) { children.size }
            }
            Box {
                // Modifier order applies padding first, so the background and border are painted
                // inside the padded area at the optional size.
                HorizontalPager(
                    modifier = Modifier
                        .padding(padding)
                        .optionalSize(width, height)
                        .background(bgColor, bgShape)
                        .viewBorder(border),
                    state = pagerState,
                    key = { it },
                ) { page ->
                    GetPagerContent(page, children, sduiModel)
                }
                // Page indicators are only shown when there is more than one page
                if (children.size > 1) {
                    // Centered across the full Box width and lifted from the bottom by
                    // indicatorConfig.bottomPadding.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .padding(bottom = indicatorConfig.bottomPadding.dp),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        for (index in children.indices) {
                            // Reading currentPage here recolors the dots as the page changes, so
                            // with three children on page 1 the dots are gray, white, gray.
                            val color = if (pagerState.currentPage == index) Color.White else Color.Gray
                            // Padding comes before clip and background, so indicatorConfig.intraPadding
                            // becomes unpainted spacing around each dot.
                            Box(
                                modifier = Modifier
                                    .padding(indicatorConfig.intraPadding.dp)
                                    .clip(indicatorConfig.shape)
                                    .background(color)
                                    .size(indicatorConfig.width.dp, indicatorConfig.height.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Individual child in Pager
 */
@Composable
private fun GetPagerContent(index: Int, children: List<WidgetRenderer>, sduiModel: DashboardDependencies) {
    // Rereads the child only when index or the children list changes.
    val widget by remember(index, children) { derivedStateOf { children[index] } }
    widget.renderCompose(sduiModel)
}
