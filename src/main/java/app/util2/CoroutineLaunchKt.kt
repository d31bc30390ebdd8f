/*
 * Launches a coroutine on the given dispatcher with an exception handler built from a plain
 * lambda, so uncaught failures in the block go to the caller's callback. The second function takes
 * the scope as its first argument and delegates to the first.
 */
package app.util2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchWithHandler(coroutineDispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit, exceptionHandler: (Throwable) -> Unit) =
    launch(coroutineDispatcher + object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exceptionHandler(exception)
            }
        },
        block = block
    )

/** The same launch, for callers that name the scope first and call the handler errorBlock. */
@JvmName("launchWithHandlerIn")
fun launchWithHandler(
    scope: CoroutineScope,
    coroutineDispatcher: CoroutineDispatcher,
    block: suspend CoroutineScope.() -> Unit,
    errorBlock: (Throwable) -> Unit
) = scope.launchWithHandler(coroutineDispatcher, block, errorBlock)
