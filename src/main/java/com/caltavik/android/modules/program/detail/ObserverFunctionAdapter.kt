package com.caltavik.android.modules.program.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a Kotlin function as an [Observer]; two adapters are equal when they wrap the same function.
 */
internal class ObserverFunctionAdapter<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    /**
     * The platform hands over a non-null value, which is passed on to a function that also accepts
     * null.
     */
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any FunctionAdapter observer wrapping the same function, so adding or removing an
     * observer works with a fresh adapter built from that function.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> &&
        other is FunctionAdapter &&
        this.getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the delegate so it agrees with equals.
     */
    override fun hashCode(): Int = this.getFunctionDelegate().hashCode()
}
