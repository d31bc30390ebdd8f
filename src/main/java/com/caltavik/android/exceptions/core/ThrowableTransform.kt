package com.caltavik.android.exceptions.core

import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import java.util.concurrent.ExecutionException

/**
 * The error to map for the user: the one inside the wrappers that RxJava and futures put around
 * it (a CompositeException gives its first error). Any other throwable comes back unchanged.
 */
fun transformThrowable(throwable: Throwable): Throwable {
    val inner = when (throwable) {
        is CompositeException -> throwable.exceptions.firstOrNull()
        is UndeliverableException, is OnErrorNotImplementedException, is ExecutionException -> throwable.cause
        else -> null
    }
    return if (inner == null || inner === throwable) throwable else transformThrowable(inner)
}
