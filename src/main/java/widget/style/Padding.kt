package widget.style

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.caltavik.felix.widget.beans.dashboard.ViewOffset

/**
 * The offset's sides in dp; a missing side, or a missing offset, is 0.
 */
fun ViewOffset?.toPaddingValues(): PaddingValues = PaddingValues(
    start = (this?.left ?: 0f).dp,
    top = (this?.top ?: 0f).dp,
    end = (this?.right ?: 0f).dp,
    bottom = (this?.bottom ?: 0f).dp,
)
