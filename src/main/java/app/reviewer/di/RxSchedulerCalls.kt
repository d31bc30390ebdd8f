@file:JvmName("RxSchedulerCalls")

package app.reviewer.di

import io.reactivex.Observable
import io.reactivex.Single

/** subscribeIoObserveMain with the stream handed in rather than as the receiver. */
fun <T> subscribeIoObserveMain(observable: Observable<T>): Observable<T> = observable.subscribeIoObserveMain()

/** subscribeIoObserveMain with the stream handed in rather than as the receiver. */
fun <T> subscribeIoObserveMain(single: Single<T>): Single<T> = single.subscribeIoObserveMain()
