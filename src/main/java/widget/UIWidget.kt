package widget

import androidx.compose.runtime.Composable
import app.dashboard4.DashboardDependencies
import app.widget2.WidgetRenderer

/** Composes a layout's renderer with no spacer scope; the plainest form its renderCompose callers need. */
@Composable
fun UIWidget(widget: WidgetRenderer, sduiModel: DashboardDependencies) {
    widget.Compose(sduiModel, null)
}
