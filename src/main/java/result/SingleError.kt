package result

import io.reactivex.Single

/**
 * A Single that fails at once; callers tell the reason apart by the exception's message.
 */
fun <T : Any> singleError(message: String): Single<T> = Single.error(Exception(message))
