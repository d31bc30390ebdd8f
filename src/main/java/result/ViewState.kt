package result

/**
 * An entity which either represents a success, loading or a failure
 * @param A The first type of data to be wrapped
 * @param B The error object that usually represents a failure
 * @param C The second type of data to be wrapped
 */
sealed class ViewState<out A, out B, out C> {
    //Wrapper to hold data when load is in progress
    data class Loading<out A, out B>(val a: A, val b: B) : ViewState<A, B, Nothing>() {
        /**
         * Empty companion objects give Loading, Success and Error a receiver for extension
         * functions called on the class name.
         */
        companion object
    }

    //Wrapper to hold data when the result is a success
    data class Success<out A, out B>(val a: A, val b: B) : ViewState<A, B, Nothing>() {
        companion object
    }

    //Wrapper to hold an error when the result is not success
    data class Error<out B, out C>(val b: B, val c: C) : ViewState<Nothing, B, C>() {
        companion object
    }

    /**
     * @return the unwrapped the data irrespective of which type they are
     */
    @Suppress("UNCHECKED_CAST")
    fun <D> unwrap(): D = (when (this) {
        is Loading -> b
        is Success -> b
        is Error -> b
    }) as D

    /**
     * Each factory returns the sealed ViewState type rather than the subclass, so callers can write
     * Loading, Success and Error into the same variable.
     */
    companion object Factory {
        fun <L, D> loading(a: L, b: D): ViewState<L, D, Nothing> = Loading(a, b)

        fun <L, D> success(a: L, b: D): ViewState<L, D, Nothing> = Success(a, b)

        /**
         * Both fields are kept, so an error can carry a payload in c next to the error value in b.
         */
        fun <M, E> error(b: M, c: E): ViewState<Nothing, M, E> = Error(b, c)
    }
}
