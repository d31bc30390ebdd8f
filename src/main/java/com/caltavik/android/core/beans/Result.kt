/*
 * Holds either a Success value or an Error throwable with optional partial data, and offers
 * factories, null-returning accessors and casting accessors. Each subclass sets the errorState and
 * successState flags, and those flags drive isError, isSuccess, equality and hashing.
 */
package com.caltavik.android.core.beans

sealed class Result<T> {

    companion object {
        fun <T> success(data: T): Success<T> = Success(data)

        fun <T> error(error: Throwable): Result<T> = Error(error)

    }

    data class Error<T>(val throwable: Throwable, val data: T? = null) : Result<T>() {
        override val errorState get() = true
        override val successState get() = false
    }

    data class Success<T>(val data: T) : Result<T>() {
        override val errorState get() = false
        override val successState get() = true
    }

    /**
     * Equality looks only at the two state flags, so Success(1) equals Success(2), and any two
     * Errors are equal whatever their throwable or data.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Result<*>) return false

        if (successState != other.successState) return false
        if (errorState != other.errorState) return false

        return true
    }

    fun exceptionOrNull(): Throwable? {
        return when (this) {
            is Error -> throwable
            else -> null
        }
    }

    internal abstract val errorState: Boolean
    internal abstract val successState: Boolean

    val isError: Boolean
        get() = errorState

    val isSuccess: Boolean
        get() = successState

    /**
     * Call this only when isError is true, because on a Success the cast throws
     * ClassCastException.
     */
    val exception: Throwable
        get() = (this as Error).throwable

    /**
     * This needs isSuccess to be true, because on an Error the cast throws.
     */
    val value: T
        get() = (this as Success).data

    fun getOrNull(): T? {
        return when (this) {
            is Success -> data
            is Error -> null
        }
    }


    fun foldError(onError: (exception: Throwable) -> Unit) {
        when (this) {
            is Error -> onError(exception)
            else -> {}
        }
    }


    /**
     * The hash is built from the same two flags as equals, so equal results share a hash.
     */
    override fun hashCode(): Int {
        var result = successState.hashCode()
        result = 31 * result + errorState.hashCode()
        return result
    }

    override fun toString(): String {
        return when (this) {
            is Success -> "Success($data)"
            is Error -> exception.toString()
        }
    }

}
