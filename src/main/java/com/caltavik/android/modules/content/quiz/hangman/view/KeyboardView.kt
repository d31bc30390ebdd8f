/*
 * Lays out a grid of hangman letter keys from a list of CharCursor items and reports taps as a
 * stream. setKeysList copies the items and calls rebuildKeys, which inflates one TextView per key
 * into horizontal rows stacked inside this vertical layout. applyKeyStyle takes each key's
 * background from its getPosition value and marks keys that are correct or wrong as already
 * selected. Tapping an unselected key selects it and emits the matching list item through the
 * subject returned by getKeyClickListener, so each key emits at most once until the keys are
 * rebuilt.
 */
package com.caltavik.android.modules.content.quiz.hangman.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.caltavik.content.R
import cursor.CharCursor
import kotlin.math.min
import io.reactivex.subjects.PublishSubject

class KeyboardView : LinearLayout {

    /**
     * A hot subject, so subscribers receive only the clicks emitted after they subscribe.
     */
    private val keyClickSubject: PublishSubject<CharCursor> = PublishSubject.create()
    private var keysList: ArrayList<CharCursor> = ArrayList()

    fun getKeyClickListener() = keyClickSubject

    /**
     * Returns the live list rather than a copy.
     */
    fun getKeysList(): ArrayList<CharCursor> = keysList

    constructor(context: Context?, set: AttributeSet?, i: Int) : super(context, set, i)
    constructor(context: Context?, set: AttributeSet?) : super(context, set)
    constructor(context: Context?) : super(context)

    fun setKeysList(value: ArrayList<CharCursor>) {
        // The list is copied before clearing, so passing back the list returned by getKeysList
        // does not empty it first.
        val items = ArrayList(value)
        this.keysList.clear()
        this.keysList.addAll(items)
        rebuildKeys()
    }

    private fun rebuildKeys() {
        // A visibility of 0 is View.VISIBLE; while the view is hidden or gone, the list is stored
        // but no key views are built.
        if (visibility != 0) {
            return
        }

        this.removeAllViews()
        orientation = LinearLayout.VERTICAL
        var row = LinearLayout(context)
        val itemWidthPx = resources.getDimension(R.dimen.hangman_keyboard_key_width)
        val displayWidthPx = context.resources.displayMetrics.widthPixels
        // A row holds at most 8 keys: with 26 keys and room for 8, the rows hold 8, 8, 8 and 2.
        val itemsPerRow = min(8, displayWidthPx / itemWidthPx.toInt())
        val size = keysList.size
        var newRow = false
        for (i in 0 until size) {
            val keyCursor = keysList.get(i)
            if (i.mod(itemsPerRow) == 0) {
                newRow = true
                row = LinearLayout(context)
                row.id = View.generateViewId()
                row.orientation = LinearLayout.HORIZONTAL
                row.gravity = Gravity.CENTER
            }
            // inflate key
            val keyView: TextView =
                LayoutInflater.from(context).inflate(R.layout.hangman_single_text_view_item, null) as TextView
            applyKeyStyle(keyCursor, keyView)
            keyView.text = keyCursor.getCharacter().toString()
            keyView.setOnClickListener {
                onKeyClicked(keyCursor, it)
            }
            val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    resources.getDimension(R.dimen.hangman_keyboard_key_width).toInt(),
                    resources.getDimension(R.dimen.hangman_keyboard_key_height).toInt())
            layoutParams.setMargins(resources.getDimension(com.caltavik.android.widgets.recyclerview.R.dimen.margin_4).toInt(), 0, resources.getDimension(com.caltavik.android.widgets.recyclerview.R.dimen.margin_4).toInt(), 0)
            keyView.layoutParams = layoutParams

            row.addView(keyView)
            // A row is attached when its first key is added, and later keys go into that already
            // attached row.
            if (newRow) {
                newRow = false
                val layoutParamsR = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParamsR.topMargin = resources.getDimension(com.caltavik.android.widgets.recyclerview.R.dimen.margin_10).toInt()
                row.layoutParams = layoutParamsR
                addView(row)
            }

        }
    }

    private fun onKeyClicked(item: CharCursor, view: View) {
        if (view.isSelected) {
            return
        }
        view.isSelected = true
        // Looks up the first list entry with the same character, so duplicate characters always
        // report that first entry.
        keyClickSubject.onNext(keysList.find { it.getCharacter() == item.getCharacter() }!!)
    }

    private fun applyKeyStyle(keyCursor: CharCursor, keyView: TextView) {
        keyView.setBackgroundResource(keyCursor.getPosition())
        // Keys already marked correct or wrong start selected, so onKeyClicked ignores taps on
        // them.
        if (keyCursor.getPosition() == R.drawable.background_key_correct ||
                keyCursor.getPosition() == R.drawable.background_key_wrong) {
            keyView.setTextColor(ContextCompat.getColor(context, R.color.hangman_key_text_marked))
            keyView.isSelected = true
        } else {
            keyView.setTextColor(ContextCompat.getColor(context, R.color.hangman_key_text_default))
            keyView.isSelected = false
        }
    }

    /**
     * LinearLayout does not set the enabled state down the tree.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val count = childCount
        // Each direct child is a row made by rebuildKeys, which the cast relies on, and the keys
        // inside each row get the same enabled state.
        for (i in 0 until count) {
            val child = getChildAt(i)
            (child as LinearLayout).setEnabled(enabled)
            for (j in 0 until child.getChildCount()) {
                val nestedChild = child.getChildAt(j)
                nestedChild.setEnabled(enabled)
            }
        }
    }

}
