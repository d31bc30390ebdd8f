package ui.base

import androidx.lifecycle.v_2
import loading.Loader

/**
 * Views must supply a Loader, because this interface gives no default.
 */
interface ViewController:v_2{
    val loader: Loader
}
