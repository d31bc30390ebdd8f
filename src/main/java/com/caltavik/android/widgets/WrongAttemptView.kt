/*
 * Shows a row of attempt icons, one ImageView per attempt, each tagged with whether that attempt
 * is consumed. populate rebuilds the row and marks consumed attempts from the right end.
 * consumeNextAttempt then flips the right-most unconsumed icon and raises consumedCount. Icons
 * differ for the left end, the right end and middle positions. In the layout editor, three
 * unconsumed attempts are shown.
 */
package com.caltavik.android.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.caltavik.content.R

class WrongAttemptView : LinearLayout {
    constructor(context: Context?) : super(context) {
        if (isInEditMode) populate(3, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        if (isInEditMode) populate(3, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        if (isInEditMode) populate(3, 0)
    }

    /**
     * Set straight from numConsumed by populate and raised by one each time consumeNextAttempt
     * finds an unconsumed icon.
     */
    var consumedCount = 0

    private fun createAttemptView(index: Int, numAttempts: Int, isConsumed: Boolean): ImageView {
        val imageView = ImageView(context)
        imageView.setTag(R.id.attempt_consumed_status_id, isConsumed)

        val attemptViewWidth = context.resources.getDimension(R.dimen.quiz_attempt_view_width).toInt()
        val attemptViewHeight = context.resources.getDimension(R.dimen.quiz_attempt_view_height).toInt()
        val params = LayoutParams(attemptViewWidth, attemptViewHeight)
        params.marginEnd = context.resources
            .getDimension(com.caltavik.android.widgets.recyclerview.R.dimen.margin_2).toInt()
        imageView.layoutParams = params
        imageView.setImageResource(getIconResourceId(isConsumed, index, numAttempts))
        return imageView
    }

    /**
     * Position picks the shape: index 0 is the left end, numAttempts - 1 is the right end, and
     * others are middle. With a single attempt, index 0 matches first, so it gets the left icon.
     */
    private fun getIconResourceId(isConsumed: Boolean, index: Int, numAttempts: Int): Int {
        return if (index == 0) {
            if (isConsumed) R.drawable.ic_attempt_left else R.drawable.ic_unattempt_left
        } else if (index == numAttempts - 1) {
            if (isConsumed) R.drawable.ic_attempted_right else R.drawable.ic_unattempted_right
        } else {
            if (isConsumed) R.drawable.ic_attempted_center else R.drawable.ic_unattempted_center
        }
    }

    // Marks the right-most attempt that is not yet consumed as consumed
    fun consumeNextAttempt() {
        // Every child is cast to ImageView, as populate adds only those. If all attempts are
        // already consumed, nothing changes.
        for (i in childCount - 1 downTo 0) {
            var view: View?
            view = getChildAt(i)
            val imageView = view as ImageView
            val consumed = imageView.getTag(R.id.attempt_consumed_status_id) as Boolean?
            if (consumed == null || !consumed) {
                imageView.setImageResource(getIconResourceId(true, i, childCount))
                imageView.setTag(R.id.attempt_consumed_status_id, true)
                ++consumedCount
                break
            }
        }
    }

    fun populate(numAttempts: Int, numConsumed: Int) {
        removeAllViews()
        consumedCount = numConsumed
        for (i in 0 until numAttempts) {
            // Consumed attempts are the last numConsumed positions: with 4 attempts and 1
            // consumed, only i = 3 gives 4 - 3 - 1 = 0 < 1.
            val isConsumed = numAttempts - i - 1 < numConsumed
            val view = createAttemptView(i, numAttempts, isConsumed)
            addView(view)
        }
    }
}
