/*
 * Helpers for fragments: reading arguments, finding views, launching coroutines tied to the
 * fragment's view lifecycle, walking up parent fragments, writing typed values into a Bundle, and
 * showing a snackbar. Every launch helper runs in viewLifecycleOwner.lifecycleScope. It may
 * therefore only be called while the fragment has a view, and its work is cancelled when that view
 * is destroyed. collectOnStarted and collectWhen only forward to the launch helpers.
 */
package fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import delegate.ArgumentProperty
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import app.ui2.setContentLayout

fun <T : Any> argumentProperty(key: String): ReadWriteProperty<Fragment, T> =
    ArgumentProperty(key)

/**
 * Never returns null: a fragment without arguments gets Bundle.EMPTY instead.
 */
fun Fragment.getArgumentsOrEmpty(): Bundle = this.arguments ?: Bundle.EMPTY

/** The hosting activity's intent extras, the arguments an activity-scoped view model is made with. */
fun Fragment.activityArguments(): Bundle = requireActivity().intent?.extras ?: Bundle.EMPTY

/**
 * Null both before the view exists and when no child has this id; T is not checked against the
 * view's real type.
 */
fun <T : View> Fragment.findFragmentViewById(@IdRes id: Int): T? = this.view?.findViewById(id)

fun Fragment.launchWithRepeatOnLifecycle(
    state: Lifecycle.State,
    task: suspend CoroutineScope.() -> Unit
): Job {
    return viewLifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle starts the block each time the lifecycle reaches state and cancels it
        // when the lifecycle drops below. For STARTED, onStop cancels the task and the next
        // onStart runs it again from the top.
        viewLifecycleOwner.repeatOnLifecycle(state) {
            task()
        }
    }
}

fun <T> Fragment.launchFlowWithRepeatOnLifecycle(
    flow: Flow<T>,
    state: Lifecycle.State,
    collect: suspend (T) -> Unit
) : Job {
    return viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(state) {
            // Each re-entry calls collect on the flow again, so a cold flow restarts from its
            // first value.
            flow.collect(collect)
        }
    }
}

// Each time the lifecycle reaches [state], the task runs in a child coroutine;
// uncaught failures go to [exceptionHandler].
fun Fragment.launchWithRepeatOnLifecycleAndHandler(
    state: Lifecycle.State,
    task: suspend CoroutineScope.() -> Unit,
    exceptionHandler: (Throwable) -> Unit
) {
    // The handler goes on this top-level launch so that uncaught failures from the task reach it.
    viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
        exceptionHandler(throwable)
    }) {
        viewLifecycleOwner.repeatOnLifecycle(state) {
            launch { task() }
        }
    }
}

fun <T> Fragment.collectOnStarted(
    flow: Flow<T>,
    collect: suspend (T) -> Unit
): Job = launchFlowWithRepeatOnLifecycle(flow, Lifecycle.State.STARTED, collect)

internal fun Fragment?.getAncestorFragment(levels: Int): Fragment? {
    // levels 0 returns this; levels 2 returns the parent's parent. The result becomes null once
    // the chain runs out of parents.
    var ancestor: Fragment? = this

    repeat(levels) {
        ancestor = ancestor?.parentFragment
    }

    return ancestor
}

internal fun <T : Any> Bundle.putAnyValue(key: String, value: T?) {
    // Branch order matters: String is tested before CharSequence, and Bundle before Parcelable. A
    // null value matches no branch and ends in error.
    when (value) {
        is Boolean -> this.putBoolean(key, value)
        is String -> this.putString(key, value)
        is Int -> this.putInt(key, value)
        is Short -> this.putShort(key, value)
        is Long -> this.putLong(key, value)
        is Byte -> this.putByte(key, value)
        is ByteArray -> this.putByteArray(key, value)
        is Char -> this.putChar(key, value)
        is CharArray -> this.putCharArray(key, value)
        is CharSequence -> this.putCharSequence(key, value)
        is Float -> this.putFloat(key, value)
        is Bundle -> this.putBundle(key, value)
        is Parcelable -> this.putParcelable(key, value)
        is Serializable -> this.putSerializable(key, value)
        else -> error("Type of property $key is not supported")
    }
}

fun Fragment.showSnackbar(
    resId: Int,
    @BaseTransientBottomBar.Duration duration: Int = Snackbar.LENGTH_SHORT
) {
    // requireView throws if the fragment has no view.
    with(Snackbar.make(requireView(), "", duration)) {
        setTextMaxLines(3)
        setContentLayout(resId)
        show()
    }
}

/** Runs [task] in [fragment]'s view lifetime each time it reaches [state], as [launchWithRepeatOnLifecycle]. */
fun collectWhen(fragment: Fragment, state: Lifecycle.State, task: suspend CoroutineScope.() -> Unit): Job =
    fragment.launchWithRepeatOnLifecycle(state, task)
