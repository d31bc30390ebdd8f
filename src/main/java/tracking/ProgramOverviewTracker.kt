package tracking

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import app.dashboard4.DashboardDependencies
import widget.UIWidget

/** The program overview page's widget list. */
class ProgramOverviewTracker {

    /** Lists the dashboard's widgets in order, then [footer]; the page lays out alike whether or not it [isMagazine]. */
    @Composable
    fun Content(dependencies: DashboardDependencies, isMagazine: Boolean, footer: @Composable () -> Unit) {
        LazyColumn {
            items(dependencies.components) { widget ->
                UIWidget(widget, dependencies)
            }
            item { footer() }
        }
    }
}
