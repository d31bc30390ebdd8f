/*
 * Supplies the default series placeholder drawable ID through a Java-static method.
 */
package app.ui

import androidx.annotation.DrawableRes
import com.caltavik.core.ui.R

class SeriesPlaceholder {
    companion object {
        @JvmStatic
        @DrawableRes
        fun placeholderResId() = R.drawable.ic_default_placeholder_image_series
    }
}
