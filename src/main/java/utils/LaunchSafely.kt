package utils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Launches block in context; a failure of the block goes to onError instead of the scope's
 * handler. Cancellation is not a failure.
 */
fun CoroutineScope.launchSafely(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit
): Job = launch(context + CoroutineExceptionHandler { _, throwable -> onError(throwable) }, block = block)
