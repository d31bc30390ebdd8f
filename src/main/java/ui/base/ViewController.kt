/*
 * A LifecycleOwner that also exposes a Loader through loader.
 */
package ui.base

import androidx.lifecycle.LifecycleOwner
import loading.Loader

interface ViewController:LifecycleOwner{
    val loader: Loader
}
