/*
 * Extension helpers that unwrap, transform and recover Result values and turn an Arrow Either into
 * one. Each checks the raw value: a Result.Failure wrapper is a failure, and anything else, null
 * included, counts as a value.
 */
@file:JvmName("ResultKt")

package com.caltavik.felix.beans.data

import com.caltavik.felix.beans.exceptions.FelixError
import arrow.core.Either

typealias OuterResult<T> = Result<T>


//FOR WRAPPING MANUALLY
fun createFailure(exception: FelixError): Any =  Result.Failure(exception)

//FOR SPLITTING RESULT
inline fun <R, T : R> OuterResult<T>.getOrDefault(defaultValue: R): R = when {
    isFailure() -> defaultValue
    else -> value as T
}

inline fun <R, T : R> OuterResult<T>.getOrElse(onFailure: (exception: FelixError) -> R): R {
    return when (val exception = errorOrNull()) {
        null -> value as T
        else -> onFailure(exception)
    }
}

/**
 * Calls transform only when hasData; a failure or a null value is carried into a new Result as it
 * is.
 */
inline fun <R, T> OuterResult<T>.map(transform: (value: T) -> R): OuterResult<R> {
    return when{
        hasData -> Result.success(transform(value as T))
        else -> Result(value)
    }
}

/**
 * Unlike map, this also calls transform on a null value, such as one from Result.loading(), so
 * transform may receive null.
 */
inline fun <R, T> OuterResult<T>.mapNullable(transform: (value: T) -> R): OuterResult<R> {
    return when{
        isFailure() -> Result(value)
        else -> Result.success(transform(value as T))
    }
}

/**
 * Success and loading results come back unchanged; a failure becomes a success holding what
 * transform returns.
 */
inline fun <R, T : R> OuterResult<T>.recover(transform: (exception: FelixError) -> R): OuterResult<R> {
    return when (val exception = errorOrNull()) {
        null -> this
        else -> Result.success(transform(exception))
    }
}

fun <T> Either<FelixError, T>.toResult(): OuterResult<T> {
    return when (this) {
        is Either.Right -> Result.success(this.value)
        is Either.Left -> Result.failure(this.value)
    }
}
