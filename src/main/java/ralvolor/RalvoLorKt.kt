/*
 * A Compose helper that turns a Flow into State, collecting only while a lifecycle stays at or
 * above a given state.
 */
package ralvolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

// Collects the flow into a State only while the lifecycle is at least in minActiveState.
@Composable
fun <T> Flow<T>.collectAsStateWithLifecycle(
  initialValue: T,
  lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
  minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
  context: CoroutineContext = EmptyCoroutineContext
): State<T> = produceState(initialValue, this, lifecycle, minActiveState, context) {
  // Starts collecting each time the lifecycle reaches minActiveState and cancels when it drops
  // below. produceState restarts the whole block if the flow, lifecycle, state or context changes.
  lifecycle.repeatOnLifecycle(minActiveState) {
    // With the default empty context, collection runs directly in produceState's coroutine without
    // a withContext switch.
    if (context == EmptyCoroutineContext) {
      this@collectAsStateWithLifecycle.collect { value = it }
    } else withContext(context) {
      this@collectAsStateWithLifecycle.collect { value = it }
    }
  }
}
