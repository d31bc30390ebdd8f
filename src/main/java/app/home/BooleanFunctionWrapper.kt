/*
 * Adapts a Boolean-returning lambda to AppBarConfiguration's navigate-up listener, with equality
 * and hash taken from the wrapped function.
 */
package app.home

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class BooleanFunctionWrapper(private val action: () -> Boolean) :
    AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun onNavigateUp() = action()

    override fun getFunctionDelegate(): Function<*> = action

    override fun equals(other: Any?): Boolean {
        // Two wrappers are equal only when their wrapped functions are equal.
        return if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
