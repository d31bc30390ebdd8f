/*
 * Draws a full-width divider whose colors, side paddings and height all come from
 * sduiModel.search.theme. The outer box paints the outer background and insets its content by the
 * start and end paddings. The inner box fills the remaining width with the divider color, so the
 * outer color shows at both ends.
 */
package app.widget.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dashboard4.DashboardDependencies
import com.caltavik.android.widget.ui.SpacerScope
import flags.KeyedFeatureFlag

class SectionDivider(key: String) : KeyedFeatureFlag(key) {

    @Composable
    override fun Compose(
        sduiModel: DashboardDependencies,
        scope: SpacerScope?
    ) {
        // Both colors, both paddings and the height are read from this single theme object on each
        // composition.
        val data = sduiModel.search.theme
        // outer box adds spacing at the start and end of the divider
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(data.dividerOuterBackground)
                .padding(
                    start = data.dividerStartPadding,
                    end = data.dividerEndPadding
                )
        ) {
            // This box has no height of its own besides dividerHeight, so the divider is exactly
            // that thick.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(data.dividerHeight)
                        .background(data.dividerColor)
            )
        }
    }
}
