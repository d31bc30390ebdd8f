package reviewer.dashboard

import kotlinx.coroutines.channels.Channel

/** Sends [element] without suspending, as the dashboards' row adapters send their clicks; a click no one waits for is dropped. */
fun <E> Channel<E>.onNext(element: E) {
    trySend(element)
}

/** The same, telling whether the click was taken. */
fun <E> Channel<E>.tryEmit(element: E): Boolean = trySend(element).isSuccess
