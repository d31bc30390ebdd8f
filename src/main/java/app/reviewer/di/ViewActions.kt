package app.reviewer.di

import io.reactivex.Observable

/**
 * Passes a view's first action and drops those that follow within the click throttle period, so
 * quick taps act once.
 */
fun <T> Observable<T>.debounceViewFirstAction(): Observable<T> = throttleFirstMillis()

/** The same, under the name the profile editor's taps use. */
fun <T> Observable<T>.debounceClicks(): Observable<T> = debounceViewFirstAction()
