/*
 * Copies every Bundle entry into the handle, overwriting values with the same key, and returns the
 * handle for chaining.
 */
package viewmodel2

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

fun SavedStateHandle.withDefaultArgs(defaultArgs: Bundle): SavedStateHandle {
    defaultArgs.keySet().forEach { key ->
        this.set(key, defaultArgs.get(key))
    }

    return this
}
