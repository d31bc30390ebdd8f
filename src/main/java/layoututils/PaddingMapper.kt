/*
 * Turns a dashboard widget's possibly null ViewOffset into Compose PaddingValues through the
 * widget style extension toPaddingValues.
 */
package layoututils

import androidx.compose.foundation.layout.PaddingValues
import com.caltavik.felix.widget.beans.dashboard.ViewOffset
import widget.style.toPaddingValues

object PaddingMapper {
    fun toPaddingValues(offset: ViewOffset?): PaddingValues = offset.toPaddingValues()
}
