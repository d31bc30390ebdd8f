/*
 * Draws a full-width blank Spacer whose height is the divider height from the dashboard
 * dependencies' search dimensions. Its key, passed to KeyedFeatureFlag, is what
 * buildSectionWidgets compares when reusing known widgets.
 */
package app.widget.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dashboard4.DashboardDependencies
import com.caltavik.android.widget.ui.SpacerScope
import flags.KeyedFeatureFlag

class PageDividerWidget(key: String) : KeyedFeatureFlag(key) {

   @Composable
   override fun Compose(
      sduiModel: DashboardDependencies,
      spacerScope: SpacerScope?
   ) {

      val modifier = Modifier.fillMaxWidth()
         .height(sduiModel.search.dimensions.dividerHeight)

      Spacer(modifier)
   }
}
