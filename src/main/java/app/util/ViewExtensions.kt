/*
 * View and JSON helpers exposed to Java as ViewExtensions. They block the text-selection toolbar,
 * keep drag gestures inside focused web and edit views in scrolling parents, build two-letter
 * initials, and check JSON keys and text ellipsis.
 */
@file:JvmName("ViewExtensions")
package app.util

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import java.util.Locale

fun EditText.disableSelectionActionMode() {
    this.customSelectionActionModeCallback = object : ActionMode.Callback {
        // Returning false cancels the action mode, so selecting text shows no copy or paste
        // toolbar.
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {

        }

    }
}

fun WebView.enableScrollingInScrollView() {
    setOnTouchListener { v, event ->
        if (this.hasFocus()) {
            // While the view has focus, the parent is told not to intercept, so drags scroll this
            // view rather than the container; returning false lets the view still handle the
            // event.
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_SCROLL -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    return@setOnTouchListener true
                }
            }
        }
        return@setOnTouchListener false
    }
}

fun EditText.enableScrollingInScrollView() {
    setOnTouchListener { v, event ->
        if (this.hasFocus()) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_SCROLL -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    return@setOnTouchListener true
                }
            }
        }
        false
    }
}

fun getInitials(vararg values: String?): String {
    var initials = ""
    for (value in values) {
        // Values are tried in order and the first non-blank initials win, e.g. (null, "alpha beta
        // gamma") gives "AB"; if none qualify, the last blank result is returned.
        initials = value.initials()
        if (initials.isNotBlank()) {
            return initials
        }
    }
    return initials
}

private fun String?.initials(): String {
    if (this == null) {
        return ""
    }
    var acc = ""
    return try {
        // Splitting on single spaces yields empty pieces for repeated spaces, and those pieces are
        // skipped.
        this.split(" ")
            .forEach { word ->
                if (word.isNotEmpty()) {
                    acc = "$acc${word[0]}"
                }
            }
        acc.take(2).uppercase(Locale.getDefault())
    } catch (ex: Exception) {
        timber.log.Timber.e(ex)
        acc
    }
}

fun JsonObject.hasNonNullValue(key: String): Boolean {
    // A key present with a JSON null holds a JsonNull element, so has alone is not enough.
    return this.has(key) && !this.get(key).isJsonNull
}

fun TextView.isEllipsized(): Boolean {
    // The layout is null until the view is laid out, so this reports false before then; only the
    // last line's ellipsis count is checked.
    val layout = layout ?: return false
    val lines = layout.lineCount
    return lines > 0 && layout.getEllipsisCount(lines - 1) > 0
}
