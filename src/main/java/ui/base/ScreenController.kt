package ui.base

import androidx.lifecycle.v_2
import navigation.ComponentConfig

/**
 * Screens expose their navigation config on top of the v_2 contract they extend.
 */
interface ScreenController:v_2{
    val navigator:ComponentConfig
}
