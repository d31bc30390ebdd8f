/*
 * The contract for composable widget renderers; renderCompose draws the widget through Compose
 * with no SpacerScope.
 */
package app.widget2

import androidx.compose.runtime.Composable
import app.dashboard4.DashboardDependencies
import com.caltavik.android.widget.ui.SpacerScope

interface WidgetRenderer {
    @Composable
    fun Compose(sduiModel: DashboardDependencies, scope: SpacerScope?)

    @Composable
    fun renderCompose(sduiModel: DashboardDependencies) {
        Compose(sduiModel, null)
    }
}
