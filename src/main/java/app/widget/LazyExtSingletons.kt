/*
 * Holds two grid-item lambdas that call loaderIndicator with true and with false, built once and
 * reused.
 */
package app.widget

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal object LazyExtSingletons {
    val lambda1: @Composable LazyGridItemScope.() -> Unit = {
        loaderIndicator(true)
    }
    val lambda2: @Composable LazyGridItemScope.() -> Unit = {
        loaderIndicator(false)
    }
}
