/*
 * Switches a window's system bars between light and dark appearance through
 * WindowInsetsControllerCompat; setLightBars delegates to SystemBarsHelper, which calls the two
 * single-bar setters.
 */
package app.systembars

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class SystemBarsController(private val view: View, private val window: Window?) :
    LightBarsController {

    /**
     * With a null window no controller exists, so every setter does nothing.
     */
    private val insetsController: WindowInsetsControllerCompat? =
        window?.let { WindowCompat.getInsetsController(window, view) }

    override fun setLightStatusBars(light: Boolean) {
        insetsController?.isAppearanceLightStatusBars = light
    }

    override fun setLightNavigationBars(light: Boolean) {
        insetsController?.isAppearanceLightNavigationBars = light
    }

    override fun setLightBars(light: Boolean) {
        SystemBarsHelper.applyLightBars(this, light)
    }
}
