/*
 * Supplies the series search placeholder drawable ID through a Java-static create method.
 */
package app.ui

import androidx.annotation.DrawableRes
import com.harley_davidson.hdu.R

class SeriesSearchPlaceholder {
    companion object {
        @JvmStatic
        @DrawableRes
        fun create() = R.drawable.ic_default_placeholder_image_series_search
    }
}
