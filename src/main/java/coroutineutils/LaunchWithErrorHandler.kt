package coroutineutils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches [block] in [scope] on [dispatcher]; a failure of it goes to [onError] instead of the scope. */
fun launchWithErrorHandler(
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit,
): Job = scope.launch(dispatcher + CoroutineExceptionHandler { _, throwable -> onError(throwable) }, block = block)
