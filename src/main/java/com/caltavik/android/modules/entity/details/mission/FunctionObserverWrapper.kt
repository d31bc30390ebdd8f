/*
 * Adapts a plain Kotlin function to an Observer, forwarding each onChanged value to it.
 */
package com.caltavik.android.modules.entity.details.mission

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(event: T) {
        function(event)
    }

    /**
     * Equality and hash rest on the wrapped function, so two wrappers around the same function
     * count as one observer wherever observers are compared with equals.
     */
    override fun equals(other: Any?): Boolean {
        // Equal to any other adapted observer that wraps the same function.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Matches equals: equal wrappers share a delegate and so share a hash.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
