/*
 * Holds one coroutine exception handler that passes every exception it receives to logThrowable.
 * It is reachable through getExceptionHandler and through ExceptionHandlerHolder, and both return
 * the same instance.
 */
package app.util

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

private val exceptionHandler =
    object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logThrowable(exception)
        }
    }

fun getExceptionHandler(): CoroutineExceptionHandler = exceptionHandler

/**
 * The same handler in the ExceptionHandlerHolder.exceptionHandler form.
 */
object ExceptionHandlerHolder {
    val exceptionHandler: CoroutineExceptionHandler
        get() = getExceptionHandler()
}
