/*
 * A click listener that runs its action, then ignores clicks until a reset posted clickInterval
 * milliseconds later. The enabled flag lives in the companion, so every instance shares it.
 */
package app.util

import android.view.View

class DebouncedClickListener(
    private val clickInterval: Long,
    private val clickAction: ((View) -> Unit),
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (enabled) {
            enabled = false
            v.postDelayed(resetRunnable, clickInterval)
            clickAction.invoke(v)
        }
    }

    companion object {
        private var enabled = true
        private val resetRunnable = Runnable { reenable() }

        private fun reenable() {
            enabled = true
        }
    }
}
