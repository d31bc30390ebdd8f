/*
 * Coroutine exception handler that turns uncaught exceptions into a generic error and passes it to
 * showRetryError, which decides whether a retry action is shown.
 */
package com.caltavik.android.reviewer

import com.caltavik.android.exceptions.toGenericError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class GenericErrorHandler (private val model: BaseSubmissionDetailViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.showRetryError(exception.toGenericError())
    }

}
