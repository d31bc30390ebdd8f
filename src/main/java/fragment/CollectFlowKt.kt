package fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects [flow] from now until the view's lifecycle stops, the span of the listeners a screen sets up on each start
 * (their subscriptions end in onStop too); the next start collects again.
 */
fun <T> Fragment.collectFlow(flow: Flow<T>, collect: suspend (T) -> Unit): Job {
    val owner = viewLifecycleOwner
    val job = owner.lifecycleScope.launch { flow.collect(collect) }
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            job.cancel()
            owner.lifecycle.removeObserver(this)
        }
    })
    return job
}
