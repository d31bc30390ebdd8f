/*
 * Applies one light setting to the navigation bars, then the status bars.
 */
package app.systembars

object SystemBarsHelper {

    fun applyLightBars(controller: LightBarsController, light: Boolean) {
        controller.setLightNavigationBars(light)
        controller.setLightStatusBars(light)
    }
}
