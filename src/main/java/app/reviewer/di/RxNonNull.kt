package app.reviewer.di

import io.reactivex.Observable

/** The stream's values: an RxJava 2 stream carries no nulls, so each value passes as it is. */
fun <T : Any> Observable<T>.mapNonNull(): Observable<T> = this
