package reactive

import io.reactivex.Single

/**
 * The first item of an RxJava 3 stream as an RxJava 2 Single, for the rx2 chains that wait on it.
 * Disposing the Single disposes the upstream subscription.
 */
fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.toFirstSingle(): Single<T> =
    Single.create { emitter ->
        val upstream = firstOrError().subscribe({ emitter.onSuccess(it) }, { emitter.tryOnError(it) })
        emitter.setCancellable { upstream.dispose() }
    }
