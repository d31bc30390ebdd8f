package modifiers

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard4.DashboardDependencies
import com.caltavik.felix.widget.beans.dashboard.ComponentAction
import com.caltavik.felix.widget.beans.dashboard.ViewBorder
import ralvolor.parseColor
import ralvolor.toCornerRadius

/** Fixes each dimension that is given, in dp; a null one is left to the content. */
fun Modifier.size(width: Float?, height: Float?): Modifier =
    (width?.let { this.width(it.dp) } ?: this).let { m -> height?.let { m.height(it.dp) } ?: m }

fun Modifier.optionalSize(width: Float?, height: Float?): Modifier = size(width, height)

fun Modifier.layoutSize(width: Float?, height: Float?): Modifier = size(width, height)

/** Draws the border in its colour and width around its rounded corners; none without a width. */
fun Modifier.viewBorder(border: ViewBorder?): Modifier {
    val width = border?.width ?: return this
    return border(width.dp, border.color.parseColor(), border.cornerRadius.toCornerRadius())
}

/** A tap hands the action to the dashboard; without an action the view takes no taps. */
fun Modifier.componentAction(sduiModel: DashboardDependencies, action: ComponentAction?): Modifier =
    if (action == null) this else clickable { sduiModel.actions.trySend(action) }

fun Modifier.actionClickable(sduiModel: DashboardDependencies, action: ComponentAction?): Modifier =
    componentAction(sduiModel, action)
