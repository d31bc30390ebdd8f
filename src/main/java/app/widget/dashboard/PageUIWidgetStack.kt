/*
 * Defines a server-driven stack widget that shows either a loading placeholder or its child
 * renderers in a padded, tinted column. The loading property is passed to the KeyedFeatureFlag
 * base as enabled, and Compose branches on that inherited value. Once loading is false, each child
 * renders in list order inside the column, and animateContentSize animates the column's size
 * changes.
 */
package app.widget.dashboard

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.dashboard4.DashboardDependencies
import modifiers.loadingPlaceholder
import app.widget2.WidgetRenderer
import com.caltavik.android.widget.ui.SpacerScope
import flags.KeyedFeatureFlag

/**
 * uniqueId doubles as the key for the KeyedFeatureFlag base. Because this is a data class,
 * equality compares every property, including the children list.
 */
data class PageUIWidgetStack(
    val id: String,
    val name: String,
    val paddingValues: PaddingValues,
    val hasError: Boolean,
    val loading: Boolean,
    val uniqueId: String,
    val bgColor: Color,
    val bgShape: Shape,
    val children: List<WidgetRenderer>
) : KeyedFeatureFlag(uniqueId, enabled = loading) {
    @Composable
    override fun Compose(
        sduiModel: DashboardDependencies,
        scope: SpacerScope?
    ) {
        // enabled carries loading, so while loading a fixed 200dp placeholder stands in for
        // every child.
        if (enabled) {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .loadingPlaceholder()
            )
        } else
            Column(
                Modifier
                    .padding(paddingValues)
                    .fillMaxWidth()
                    .animateContentSize()
                    .background(bgColor, bgShape)
            ) {
                // Every child gets the same sduiModel. An empty list leaves only the padded
                // background column with no content.
                children.forEach { it.renderCompose(sduiModel) }
            }
    }
}
