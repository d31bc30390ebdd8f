package helpers

import app.util.handleThrowable
import kotlinx.coroutines.CoroutineExceptionHandler

/** A handler for coroutines whose failures are only logged. */
fun defaultCoroutineExceptionHandler(): CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable -> handleThrowable(throwable) }
