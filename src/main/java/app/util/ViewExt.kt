/*
 * View and visibility helpers that detach views, read dimensions, toggle visibility in bulk, and
 * turn clicks into a Flow or a debounced listener.
 */
package app.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Does nothing when the parent is null or is not a ViewGroup.
 */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * getDimension returns a float and toInt truncates it, so 10.75 px becomes 10.
 */
fun View.getDimensionPixels(@DimenRes dimensionResId: Int) =
    resources.getDimension(dimensionResId).toInt()

fun View.getLayoutInflater(): LayoutInflater {
    return context.layoutInflater
}

fun android.content.Context.getLayoutInflater(): LayoutInflater = layoutInflater

fun hideAll(vararg views: View) {
    views.forEach { it.visibility = View.GONE }
}

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@ExperimentalCoroutinesApi
fun View.onClick(): Flow<Unit> = callbackFlow {
    setOnClickListener {
        trySend(Unit)
    }
    awaitClose { setOnClickListener(null) }
}


fun View.setDebouncedClickListener(clickInteval: Long = 1000, doClick: (View) -> Unit) {
    // Replaces any existing click listener with a DebouncedClickListener wrapping doClick.
    val clickListener = DebouncedClickListener(clickInterval = clickInteval, clickAction = doClick)
    this.setOnClickListener(clickListener)
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun showAll(vararg views: View) {
    views.forEach { it.visibility = View.VISIBLE }
}

fun Boolean.toVisibilityOrGone() = if (this) View.VISIBLE else View.GONE

fun visibleIf(visible: Boolean) = visible.toVisibilityOrGone()

/**
 * INVISIBLE hides the view but keeps its layout space, unlike GONE.
 */
fun Boolean.toVisibilityOrInvisible() = if (this) View.VISIBLE else View.INVISIBLE

/** The same, read as a property. */
val Boolean.toVisibilityOrGone: Int get() = toVisibilityOrGone()
