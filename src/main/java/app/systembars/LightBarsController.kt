/*
 * Sets light appearance for status bars, navigation bars, or both.
 */
package app.systembars

interface LightBarsController {
    fun setLightStatusBars(light: Boolean)
    fun setLightBars(light: Boolean)
    fun setLightNavigationBars(light: Boolean)
}
