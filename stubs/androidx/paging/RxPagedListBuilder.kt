// Stand-in for paging-rxjava2's RxPagedListBuilder (androidx.paging:paging-rxjava2, not served), built on paging-runtime's PagedList.Builder.
package androidx.paging

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Cancellable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

/**
 * Emits a PagedList from a fresh DataSource on subscription, and a new one each time that source is
 * invalidated. Pages load on the io scheduler; lists are notified on the main thread.
 */
@Suppress("DEPRECATION")
class RxPagedListBuilder<Key : Any, Value : Any>(
    private val dataSourceFactory: DataSource.Factory<Key, Value>,
    private val config: PagedList.Config,
) {
    private val fetchExecutor = Executor { Schedulers.io().scheduleDirect(it) }
    private val notifyExecutor = Executor { AndroidSchedulers.mainThread().scheduleDirect(it) }

    /**
     * Nothing moves emissions to the main thread, so subscribers get each list on an io thread;
     * paging-rxjava2's builder observes on its notify scheduler, the main thread by default.
     */
    fun buildObservable(): Observable<PagedList<Value>> =
        Observable.create<PagedList<Value>> { emitter ->
            val lists = Lists(emitter)
            emitter.setCancellable(lists)
            lists.emitNext()
        }.subscribeOn(Schedulers.io())

    fun buildFlowable(backpressureStrategy: BackpressureStrategy): Flowable<PagedList<Value>> =
        buildObservable().toFlowable(backpressureStrategy)

    private inner class Lists(
        private val emitter: ObservableEmitter<PagedList<Value>>,
    ) : DataSource.InvalidatedCallback, Cancellable {
        private var dataSource: DataSource<Key, Value>? = null

        @Synchronized
        fun emitNext() {
            if (emitter.isDisposed) return
            dataSource?.removeInvalidatedCallback(this)
            val source = dataSourceFactory.create()
            dataSource = source
            source.addInvalidatedCallback(this)
            emitter.onNext(
                PagedList.Builder(source, config)
                    .setFetchExecutor(fetchExecutor)
                    .setNotifyExecutor(notifyExecutor)
                    .build()
            )
        }

        override fun onInvalidated() {
            Schedulers.io().scheduleDirect { emitNext() }
        }

        @Synchronized
        override fun cancel() {
            dataSource?.removeInvalidatedCallback(this)
        }
    }
}
