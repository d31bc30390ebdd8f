/*
 * Coroutine exception handler that turns any uncaught exception into a generic error and posts it
 * to the view model's errorSubject, with no retry action; the caller supplies its key.
 */
package com.caltavik.android.reviewer

import com.caltavik.android.exceptions.toGenericError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class ErrorNotifier (key: CoroutineExceptionHandler.Key, private val model: BaseSubmissionDetailViewModel) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.errorSubject.accept(exception.toGenericError())
    }

}
