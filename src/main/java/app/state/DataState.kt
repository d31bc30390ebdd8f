package app.state

/**
 * The outcome of a data load as the error reporting reads it: a failure carries its throwable.
 */
sealed class DataState {
    data class Error(val throwable: Throwable) : DataState()
}
