/*
 * Holds two nullable FrameLayout references, primary and secondary, both starting null.
 */
package coaching.navigation

import android.widget.FrameLayout

class FrameLayoutHolder {
    var primaryFrame : FrameLayout? = null
    var secondaryFrame : FrameLayout? = null
}
