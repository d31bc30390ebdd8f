package app.result

import app.reviewer.di.throttleFirstMillis
import io.reactivex.Observable

/** The first item of each click window: repeated taps count once. */
fun <T> Observable<T>.throttled(): Observable<T> = throttleFirstMillis()
