package search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.caltavik.felix.widget.beans.dashboard.PageConfig
import com.caltavik.felix.widget.beans.dashboard.SectionConfig
import ralvolor.ColorUtils

/**
 * The page's divider look, set from the page response's page and section config and read by the
 * dividers while they compose.
 */
class SearchState {

    /** Divider between list items and pages: its height. */
    class Dimensions(val dividerHeight: Dp)

    /** Divider between list items and pages: its colour. */
    class Colors(val dividerColor: Color)

    /** Divider between sections: a line inset by paddings over an outer background. */
    class SectionTheme(
        val dividerOuterBackground: Color,
        val dividerColor: Color,
        val dividerHeight: Dp,
        val dividerStartPadding: Dp,
        val dividerEndPadding: Dp
    )

    var dimensions by mutableStateOf(dimensionsOf(PageConfig()))
        private set
    var colors by mutableStateOf(colorsOf(PageConfig()))
        private set
    var theme by mutableStateOf(themeOf(SectionConfig()))
        private set

    fun setConfig(pageConfig: PageConfig?, sectionConfig: SectionConfig?) {
        val page = pageConfig ?: PageConfig()
        dimensions = dimensionsOf(page)
        colors = colorsOf(page)
        theme = themeOf(sectionConfig ?: SectionConfig())
    }

    private fun dimensionsOf(page: PageConfig) = Dimensions(page.dividerHeight.dp)

    private fun colorsOf(page: PageConfig) = Colors(ColorUtils.parseColor(page.backgroundColor))

    private fun themeOf(section: SectionConfig) = SectionTheme(
        dividerOuterBackground = ColorUtils.parseColor(section.backgroundColor),
        dividerColor = ColorUtils.parseColor(section.dividerBackgroundColor),
        dividerHeight = (section.dividerHeight ?: 0f).dp,
        dividerStartPadding = (section.dividerPaddingLeft ?: 0f).dp,
        dividerEndPadding = (section.dividerPaddingRight ?: 0f).dp
    )
}
