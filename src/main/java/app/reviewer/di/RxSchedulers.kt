/*
 * Pins RxJava 2 streams to schedulers and throttles clicks, and gives matching helpers for RxJava
 * 3 Observables. Each helper is a single subscribeOn or observeOn call, a pair of them, or a
 * delegation to another helper here, so many names end in the same chain. applySchedulers,
 * applySingleSchedulers and ioToMain become subscribeIoObserveMain; onMainThread, observeOnUi and
 * observeOnMainThread become observeOnMain; subscribeOnBackground becomes subscribeOnIo. The click
 * names all become throttleFirstMillis with its one-second default, and no state is kept between
 * calls.
 */
package app.reviewer.di

import android.view.View
import app.util.handleThrowable
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as AndroidSchedulers3
import io.reactivex.rxjava3.core.Observable as Observable3
import io.reactivex.rxjava3.schedulers.Schedulers as Schedulers3

/*
 * The app's scheduler and click helpers for RxJava streams. "Io" is Schedulers.io(), "Main" the
 * Android main thread; subscribeXObserveY subscribes on X and delivers on Y. The same helpers
 * serve the RxJava 3 Observables that rxbinding4's clicks() gives.
 */

/**
 * Taps closer together than this count once.
 */
private const val CLICK_THROTTLE_MILLIS = 1000L

/**
 * subscribeOn chooses the thread where the upstream is subscribed and does its work. observeOn
 * then moves each item, completion and error to the main looper, so subscribers can touch views.
 */
fun <T> Observable<T>.subscribeIoObserveMain(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
fun <T> Single<T>.subscribeIoObserveMain(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
fun <T> Maybe<T>.subscribeIoObserveMain(): Maybe<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
fun <T> Flowable<T>.subscribeIoObserveMain(): Flowable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
fun Completable.subscribeIoObserveMain(): Completable = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * The work and its results both stay off the main thread. The observeOn hop can still hand items
 * to a different io thread from the one that produced them.
 */
fun <T> Observable<T>.subscribeIoObserveIo(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
fun <T> Single<T>.subscribeIoObserveIo(): Single<T> = subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
fun <T> Maybe<T>.subscribeIoObserveIo(): Maybe<T> = subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
fun <T> Flowable<T>.subscribeIoObserveIo(): Flowable<T> = subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
fun Completable.subscribeIoObserveIo(): Completable = subscribeOn(Schedulers.io()).observeOn(Schedulers.io())

/**
 * Computation suits CPU-bound work, because its pool is sized to the processor count, unlike the
 * growing io pool.
 */
fun <T> Observable<T>.subscribeComputationObserveMain(): Observable<T> = subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())

/**
 * subscribeOn(main) posts the subscription to the main looper, so it starts asynchronously even
 * when called from the main thread. observeOn then adds one more post for each item.
 */
fun <T> Observable<T>.subscribeMainObserveMain(): Observable<T> = subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
fun <T> Single<T>.subscribeMainObserveMain(): Single<T> = subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
fun <T> Maybe<T>.subscribeMainObserveMain(): Maybe<T> = subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
fun <T> Flowable<T>.subscribeMainObserveMain(): Flowable<T> = subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
fun Completable.subscribeMainObserveMain(): Completable = subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())

/**
 * Hands the results of io work to the main thread. The subscription stays on the caller's thread: the learner's
 * reviews screen applies it to a flow that starts from its buttons' clicks, which are subscribed on the main thread.
 */
fun <T> Observable<T>.applyIoSchedulers(): Observable<T> = observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * There is no observeOn here, so items arrive on the io thread that did the work, and code that
 * touches views needs observeOnMain afterwards.
 */
fun <T> Observable<T>.subscribeOnIo(): Observable<T> = subscribeOn(Schedulers.io())
fun <T> Single<T>.subscribeOnIo(): Single<T> = subscribeOn(Schedulers.io())
fun <T> Maybe<T>.subscribeOnIo(): Maybe<T> = subscribeOn(Schedulers.io())
fun <T> Flowable<T>.subscribeOnIo(): Flowable<T> = subscribeOn(Schedulers.io())
fun Completable.subscribeOnIo(): Completable = subscribeOn(Schedulers.io())

fun <T> Observable<T>.subscribeOnMain(): Observable<T> = subscribeOn(AndroidSchedulers.mainThread())
fun <T> Single<T>.subscribeOnMain(): Single<T> = subscribeOn(AndroidSchedulers.mainThread())
fun <T> Maybe<T>.subscribeOnMain(): Maybe<T> = subscribeOn(AndroidSchedulers.mainThread())
fun <T> Flowable<T>.subscribeOnMain(): Flowable<T> = subscribeOn(AndroidSchedulers.mainThread())
fun Completable.subscribeOnMain(): Completable = subscribeOn(AndroidSchedulers.mainThread())

/**
 * observeOn affects only the operators after it; anything upstream still runs wherever it was
 * subscribed.
 */
fun <T> Observable<T>.observeOnIo(): Observable<T> = observeOn(Schedulers.io())
/**
 * The same chain as subscribeIoObserveIo, built from the two single-step helpers.
 */
fun <T> Observable<T>.subscribeOnIoObserveOnIo(): Observable<T> = subscribeOnIo().observeOnIo()
fun <T> Single<T>.observeOnIo(): Single<T> = observeOn(Schedulers.io())
fun <T> Maybe<T>.observeOnIo(): Maybe<T> = observeOn(Schedulers.io())
fun <T> Flowable<T>.observeOnIo(): Flowable<T> = observeOn(Schedulers.io())
fun Completable.observeOnIo(): Completable = observeOn(Schedulers.io())

/**
 * Each item is posted to the main looper, so it arrives after the current main-thread work has
 * finished, even when it was emitted on main.
 */
fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
fun <T> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())
fun <T> Maybe<T>.observeOnMain(): Maybe<T> = observeOn(AndroidSchedulers.mainThread())
fun <T> Flowable<T>.observeOnMain(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())
fun Completable.observeOnMain(): Completable = observeOn(AndroidSchedulers.mainThread())

/**
 * The usual schedulers of a background call whose result the UI shows: work on io, results on
 * main.
 */
fun <T> Observable<T>.applySchedulers(): Observable<T> = subscribeIoObserveMain()
fun <T> Single<T>.applySchedulers(): Single<T> = subscribeIoObserveMain()
fun <T> Maybe<T>.applySchedulers(): Maybe<T> = subscribeIoObserveMain()
fun <T> Flowable<T>.applySchedulers(): Flowable<T> = subscribeIoObserveMain()
fun Completable.applySchedulers(): Completable = subscribeIoObserveMain()

/**
 * The same chain as Single.applySchedulers.
 */
fun <T> Single<T>.applySingleSchedulers(): Single<T> = subscribeIoObserveMain()

fun <T> Observable<T>.ioToMain(): Observable<T> = subscribeIoObserveMain()
fun <T> Single<T>.ioToMain(): Single<T> = subscribeIoObserveMain()
fun <T> Maybe<T>.ioToMain(): Maybe<T> = subscribeIoObserveMain()
fun <T> Flowable<T>.ioToMain(): Flowable<T> = subscribeIoObserveMain()
fun Completable.ioToMain(): Completable = subscribeIoObserveMain()

fun <T> Observable<T>.observeOnUi(): Observable<T> = observeOnMain()

fun <T> Observable<T>.onMainThread(): Observable<T> = observeOnMain()
fun <T> Single<T>.onMainThread(): Single<T> = observeOnMain()
fun <T> Maybe<T>.onMainThread(): Maybe<T> = observeOnMain()
fun <T> Flowable<T>.onMainThread(): Flowable<T> = observeOnMain()
fun Completable.onMainThread(): Completable = observeOnMain()

fun <T> Observable<T>.observeOnMainThread(): Observable<T> = observeOnMain()
fun <T> Single<T>.observeOnMainThread(): Single<T> = observeOnMain()
fun <T> Maybe<T>.observeOnMainThread(): Maybe<T> = observeOnMain()
fun <T> Flowable<T>.observeOnMainThread(): Flowable<T> = observeOnMain()
fun Completable.observeOnMainThread(): Completable = observeOnMain()

fun <T> Observable<T>.subscribeOnBackground(): Observable<T> = subscribeOnIo()
fun <T> Single<T>.subscribeOnBackground(): Single<T> = subscribeOnIo()
fun <T> Maybe<T>.subscribeOnBackground(): Maybe<T> = subscribeOnIo()
fun <T> Flowable<T>.subscribeOnBackground(): Flowable<T> = subscribeOnIo()
fun Completable.subscribeOnBackground(): Completable = subscribeOnIo()

/**
 * The first item as a Single; an empty stream ends in NoSuchElementException.
 */
fun <T> Observable<T>.firstAsSingle(): Single<T> = firstOrError()
/**
 * firstOrError cancels the upstream after the first item. An empty Flowable ends in
 * NoSuchElementException, as the Observable form does.
 */
fun <T> Flowable<T>.firstAsSingle(): Single<T> = firstOrError()
/**
 * A Single already emits exactly one item, so it is returned unchanged.
 */
fun <T> Single<T>.firstAsSingle(): Single<T> = this

/** The first item as a Single, like [firstAsSingle]. */
fun <T> Observable<T>.toSingle(): Single<T> = firstOrError()

/**
 * Passes the first item, then drops the items of the next periodMillis.
 */
fun <T> Observable<T>.throttleFirstMillis(periodMillis: Long = CLICK_THROTTLE_MILLIS): Observable<T> =
    throttleFirst(periodMillis, TimeUnit.MILLISECONDS)
/**
 * Inside throttleFirstMillis, the call with arguments resolves to the member throttleFirst(long,
 * TimeUnit), so this no-argument name does not recurse. The window's timer runs on the computation
 * scheduler. For example, taps at 0, 400 and 1200 ms: 0 passes and opens a window that lasts to
 * 1000, 400 is dropped, and 1200 passes and opens a new window.
 */
fun <T> Observable<T>.throttleFirst(): Observable<T> = throttleFirstMillis()
fun <T> Observable<T>.throttleClicks(): Observable<T> = throttleFirstMillis()
fun <T> Observable<T>.throttleClick(): Observable<T> = throttleFirstMillis()
fun <T> Observable<T>.subscribeClicks(): Observable<T> = throttleFirstMillis()

/** Runs action on the view's clicks, at most one per throttle period; the caller disposes it. */
fun View.onThrottledClick(action: () -> Unit): Disposable =
    clicks().throttleClicks().subscribe({ action() }, { handleThrowable(it) })

/**
 * The RxJava 3 form, with the same one-second default; the T : Any bound matches RxJava 3's
 * non-null item types.
 */
fun <T : Any> Observable3<T>.throttleFirstMillis(periodMillis: Long = CLICK_THROTTLE_MILLIS): Observable3<T> =
    throttleFirst(periodMillis, TimeUnit.MILLISECONDS)
fun <T : Any> Observable3<T>.throttleFirst(): Observable3<T> = throttleFirstMillis()
fun <T : Any> Observable3<T>.throttleClicks(): Observable3<T> = throttleFirstMillis()
fun <T : Any> Observable3<T>.throttleClick(): Observable3<T> = throttleFirstMillis()
fun <T : Any> Observable3<T>.subscribeClicks(): Observable3<T> = throttleFirstMillis()
/**
 * These use the RxJava 3 Schedulers and AndroidSchedulers. Observable3 is a different type from
 * the RxJava 2 Observable, so each chain keeps to its own helpers.
 */
fun <T : Any> Observable3<T>.subscribeIoObserveMain(): Observable3<T> =
    subscribeOn(Schedulers3.io()).observeOn(AndroidSchedulers3.mainThread())
fun <T : Any> Observable3<T>.subscribeIoObserveIo(): Observable3<T> =
    subscribeOn(Schedulers3.io()).observeOn(Schedulers3.io())
fun <T : Any> Observable3<T>.subscribeMainObserveMain(): Observable3<T> =
    subscribeOn(AndroidSchedulers3.mainThread()).observeOn(AndroidSchedulers3.mainThread())
fun <T : Any> Observable3<T>.subscribeOnIo(): Observable3<T> = subscribeOn(Schedulers3.io())
/**
 * Like the RxJava 2 subscribeOnMain, this posts the subscription to the main looper, so it never
 * starts synchronously.
 */
fun <T : Any> Observable3<T>.subscribeOnMain(): Observable3<T> = subscribeOn(AndroidSchedulers3.mainThread())
fun <T : Any> Observable3<T>.observeOnIo(): Observable3<T> = observeOn(Schedulers3.io())
fun <T : Any> Observable3<T>.observeOnMain(): Observable3<T> = observeOn(AndroidSchedulers3.mainThread())
