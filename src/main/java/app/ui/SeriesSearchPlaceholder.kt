package app.ui

import androidx.annotation.DrawableRes
import com.harley_davidson.hdu.R

class SeriesSearchPlaceholder {
    companion object {
        @JvmStatic
        @DrawableRes
        fun placeholderResId() = R.drawable.ic_default_placeholder_image_series_search
    }
}
