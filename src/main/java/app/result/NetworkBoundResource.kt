package app.result

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

/**
 * Serves the stored data at once as LOADING, fetches from the network, maps and saves the result,
 * then serves the stored data again as SUCCESS (or as ERROR, with the failure, when the fetch or
 * the save fails). Disposing the emitter stops all of it.
 */
abstract class NetworkBoundResource<ResultType : Any, RequestType : Any>(
    emitter: ObservableEmitter<Resource<ResultType>>
) {

    init {
        val disposables = CompositeDisposable()
        emitter.setDisposable(disposables)
        var stored: Disposable = serveStored(emitter, Resource.Status.LOADING, null)
        disposables.add(stored)
        disposables.add(
            fetchFromNetwork()
                .map(getMapper())
                .flatMap { saveRemoteResult(it) }
                .subscribe({
                    disposables.remove(stored)
                    stored = serveStored(emitter, Resource.Status.SUCCESS, null)
                    disposables.add(stored)
                }, { error ->
                    disposables.remove(stored)
                    stored = serveStored(emitter, Resource.Status.ERROR, error)
                    disposables.add(stored)
                })
        )
    }

    private fun serveStored(
        emitter: ObservableEmitter<Resource<ResultType>>,
        status: Resource.Status,
        error: Throwable?
    ): Disposable =
        loadFromDb().subscribe({ emitter.onNext(Resource(status, it, error)) }, { emitter.tryOnError(it) })

    protected abstract fun loadFromDb(): Observable<ResultType>

    protected abstract fun fetchFromNetwork(): Single<RequestType>

    protected abstract fun getMapper(): Function<RequestType, ResultType>

    protected abstract fun saveRemoteResult(data: ResultType): Single<ResultType>
}
