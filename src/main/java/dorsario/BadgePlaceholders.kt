/*
 * Exposes the shared badge placeholder drawable id as a static call that Java code can use.
 */
package dorsario

import com.caltavik.core.ui.R

class BadgePlaceholders {

    companion object {

        @JvmStatic
        fun getBadgePlaceholder(): Int {
            return R.drawable.badge_placeholder
        }
    }
}
