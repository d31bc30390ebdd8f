/*
 * Bundles a callback with a delay, given as a duration in timeUnit.
 */
package app.error.state

import callback.Callback
import java.util.concurrent.TimeUnit

data class DelayedAction(
    val action: Callback,
    val duration: Long,
    val timeUnit: TimeUnit
)
