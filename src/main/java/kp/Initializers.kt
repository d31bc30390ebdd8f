package kp

import android.app.Application
import javax.inject.Inject

/**
 * The application's start-up tasks, run once off the main thread after the network receiver is
 * registered (MTApplication.registerNetworkReceiver).
 */
class Initializers @Inject constructor(
    private val initializers: Set<@JvmSuppressWildcards (Application) -> Unit>
) {
    fun initialize(app: Application) {
        initializers.forEach { it(app) }
    }
}
