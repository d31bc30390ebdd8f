/*
 * Contract for pushing FilterAction events to a consumer, returning a Disposable for that
 * subscription.
 */
package filter

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

interface FilterItemObserver {
    fun observe(consumer: Consumer<FilterAction>): Disposable
}
