package app.dashboard.fonts

import com.caltavik.felix.widget.beans.dashboard.TextFont
import u1.g0_2

// Font Factory Interface
interface FontFactory {
    /**
     * Builds a font from a TextFont and a separate numeric weight.
     */
    fun createFont(font: TextFont, weightValue: Int): g0_2
}
