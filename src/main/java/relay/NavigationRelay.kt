package relay

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observer

/**
 * A relay of one-off events (navigation, errors, actions): each accepted event goes to the
 * observers subscribed at that moment and is not kept for later ones.
 */
class NavigationRelay<T : Any> private constructor() : Relay<T>() {

    private val events = PublishRelay.create<T>()

    override fun accept(value: T) = events.accept(value)

    override fun hasObservers(): Boolean = events.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) = events.subscribe(observer)

    companion object {
        @JvmStatic
        fun <T : Any> create(): NavigationRelay<T> = NavigationRelay()
    }
}
