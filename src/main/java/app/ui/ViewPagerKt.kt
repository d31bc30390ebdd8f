package app.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * enforces all languages to behave in ltr mode
 */
fun ViewPager2.setLtrLayoutDirection() {
    // Only RTL configurations are changed. LTR layouts are left as they are.
    if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        this.layoutDirection = View.LAYOUT_DIRECTION_LTR
    }
}
