/*
 * Declares how a nullable TextFont and a weight become a Compose TextStyle.
 */
package app.dashboard.fonts

import com.caltavik.felix.widget.beans.dashboard.TextFont
import androidx.compose.ui.text.TextStyle

// Font Factory Interface
interface FontFactory {
    fun createFont(font: TextFont?, weightValue: Int): TextStyle
}
