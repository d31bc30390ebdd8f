/*
 * Exposes the mission placeholder drawable id as a static call for Java callers.
 */
package app.reviewer.di

import com.caltavik.core.ui.R

object MissionPlaceholderProvider {

    @JvmStatic
    fun getPlaceholderDrawable(): Int {
        return R.drawable.mission_placeholder
    }
}
