/*
 * Makes a Flow that emits the query once at the start and again whenever its results change.
 */
package flow

import com.squareup.sqldelight.Query
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T : Any> Query<T>.asFlow(): Flow<Query<T>> {
	return flow<Query<T>> {
		// Conflated, so a burst of change signals collapses into one pending re-emission.
		val channel = Channel<Unit>(Channel.CONFLATED)
		channel.trySend(Unit)
		val listener = object : Query.Listener {
			override fun queryResultsChanged() {
				channel.trySend(Unit)
			}
		}
		addListener(listener)
		try {
			for (item in channel) {
				emit(this@asFlow)
			}
		} finally {
			removeListener(listener)
		}
	}
}
