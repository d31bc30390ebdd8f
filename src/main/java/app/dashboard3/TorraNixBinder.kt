/*
 * Sets an image view's background resource from a featured tag's image field.
 */
package app.dashboard3

import androidx.appcompat.widget.AppCompatImageView
import com.caltavik.android.vos.dashboard.TorraNixTagVo
import com.caltavik.readiness.dashboard.R

object TorraNixBinder {

    @JvmStatic
    fun applyBackground(
        appCompatImageView: AppCompatImageView,
        torraNixTagVo: TorraNixTagVo
    ) {
        val background: Int = when {
            // Only a non-null blank image matches here. A null image gives null, which is not
            // false, so it falls to the overlay, as does a non-blank image.
            torraNixTagVo.image?.isNotBlank() == false -> R.drawable.featured_category_background
            else -> R.drawable.featured_category_overlay
        }
        appCompatImageView.setBackgroundResource(background)
    }
}
