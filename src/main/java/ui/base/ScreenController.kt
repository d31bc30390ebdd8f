/*
 * A LifecycleOwner that also exposes its ComponentConfig through navigator.
 */
package ui.base

import androidx.lifecycle.LifecycleOwner
import navigation.ComponentConfig

interface ScreenController:LifecycleOwner{
    val navigator:ComponentConfig
}
