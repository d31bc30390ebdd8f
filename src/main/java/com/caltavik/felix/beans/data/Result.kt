package com.caltavik.felix.beans.data

import com.caltavik.felix.beans.exceptions.FelixError

/**
 * A generic class that holds a value with its loading status.
 */
class Result<out T>(
    @PublishedApi
    internal val value: Any?,
    private val loading: Boolean = false,
    var loadSource: DataLoadSource = DataLoadSource.UNKNOWN
) {

    /**
     * Mirrors the loading flag, so it can be true while a value is already present.
     */
    val fetchingFromRemote: Boolean
        get() = loading

    /**
     * A loading result has a null value, so this also yields null for it.
     */
    val orNull: T?
        inline get() = when {
            this.isFailure() -> null
            else -> value as T
        }

    inline fun onSuccess(action: (value: T) -> Unit): Result<T> {
        // Skips both failures and loading results with no value yet.
        if (hasData) {
            action(value as T)
        }
        return this
    }

    inline fun onFailure(action: (exception: FelixError) -> Unit): Result<T> {
        errorOrNull()?.let {
            return action(it).run { this@Result }
        }
        return this@Result
    }

    /**
     * Performs either of the provided action depending on whether the receiver result contains a success or failure.
     *
     * @param onSuccess - invoked with the value when there is no error
     * @param onFailure - invoked with the error when this result is a failure
     */
    inline fun fold(
        onSuccess: (value: T) -> Unit,
        onFailure: (exception: FelixError) -> Unit
    ) {
        // A loading result counts as success here, so onSuccess receives null.
        return when (val exception = errorOrNull()) {
            null -> onSuccess(value as T)
            else -> onFailure(exception)
        }
    }

    /**
     * Returns the encapsulated error if this instance represents [Result.isFailure] or null
     * otherwise.
     *
     * This function is a shorthand for `(value as? Failure)?.error`.
     */
    fun errorOrNull(): FelixError? = (value as? Failure)?.error

    fun isFailure(): Boolean {
        return value is Failure
    }

    val hasData: Boolean
        get() = value != null && !isFailure()

    /**
     * True only before any value exists; success(value, isLoading = true) reports false here.
     */
    fun isLoading(): Boolean {
        return value == null && loading
    }

    override fun toString(): String =
        when (value) {
            is Failure -> value.toString( )
            else -> "Success($value)"
        }

    companion object {
        inline fun<T> success(value: T, isLoading: Boolean = false): Result<T> =
            Result(value, isLoading)

        /**
         * No value yet and loading set; hasData false, isLoading true.
         */
        fun <T> loading(): Result<T> =
            Result(null, true)

        inline fun<T> failure(error: FelixError): Result<T> =
            Result(createFailure(error))
    }

    /**
     * Wraps errors so the untyped value field can tell a failure from any T, including null.
     */
    class Failure(@JvmField val error: FelixError) {
        override fun equals(other: Any?): Boolean = other is Failure && error == other.error
        override fun hashCode(): Int = error.hashCode()
        override fun toString(): String = "Failure($error)"
    }

    /**
     * loadSource is left out, so results differing only in source compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is Result<*>) return false
        if (value != other.value) return false
        if (loading != other.loading) return false
        return true
    }

    /**
     * Uses the same fields as equals: value and loading.
     */
    override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        result = 31 * result + loading.hashCode()
        return result
    }

}
