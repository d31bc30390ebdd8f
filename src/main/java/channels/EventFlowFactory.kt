package channels

import kotlinx.coroutines.channels.Channel

/** Makes the channels a list's rows send their clicks on: buffered, so a click waits for the screen's collector. */
object EventFlowFactory {
    fun <T> createChannel(): Channel<T> = Channel(Channel.BUFFERED)
}
