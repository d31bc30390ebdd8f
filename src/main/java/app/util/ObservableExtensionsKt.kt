/*
 * Exposes a preference's current value as a Single that takes one emission.
 */
package app.util

import com.f2prateek.rx.preferences2.Preference
import io.reactivex.Single

fun <T> Preference<T>.asSingle(): Single<T> = Single.fromObservable<T> { observer -> asObservable().take(1L).subscribe(observer) }
