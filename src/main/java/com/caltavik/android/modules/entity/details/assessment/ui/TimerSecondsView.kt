/*
 * Shows a rolling column of two-digit seconds that scrolls one slot per tick. It uses five text
 * views that are shifted with translationY instead of being laid out again. cycleOffset is the
 * shared state: layoutViews sets it to zero and puts each view at its home slot, and each tick
 * advances it modulo five so that wrapIndex maps every view to a new visual slot, with -1 as the
 * hidden wrap slot. setRemainingTime fills all five texts around one value, while tick rewrites
 * only the view entering slot -1. The background turns red once setRunningOutTime and
 * setRemainingTime have both supplied values and the time falls below the threshold.
 */
package com.caltavik.android.modules.entity.details.assessment.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.assessment.ui.SecondsViewBaseBinding
import app.util.dpToPxFloat
import app.util.getLayoutInflater
import com.caltavik.assessment.R as AssessmentR
import com.caltavik.core.ui.R

class TimerSecondsView : ConstraintLayout {

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	val binding: SecondsViewBaseBinding = SecondsViewBaseBinding.inflate(context.getLayoutInflater(), this, true)

	/**
	 * Number of ticks since layoutViews, kept in 0..4; -1 in the two time fields below means not
	 * set.
	 */
	private var cycleOffset = 0
	private var remainingTime = -1L
	private var runningOutTime = -1L

	private fun updateHighlight(time: Long) {
		if (runningOutTime == -1L) return
		if (remainingTime == -1L) return
		// Red only from 1 up to but not including the threshold, e.g. a threshold of 10 turns 1..9
		// red, while 0 and anything at or above 10 use the highlight colour.
		if (time in 1 until runningOutTime) {
			binding.topSecondsView.setBackgroundResource(R.color.wrong_red_70)
			binding.bottomSecondsView.setBackgroundResource(R.color.wrong_red_70)
		} else {
			binding.topSecondsView.setBackgroundResource(AssessmentR.color.highlighter_color_70)
			binding.bottomSecondsView.setBackgroundResource(AssessmentR.color.highlighter_color_70)
		}
	}

	/**
	 * Maps a view's home slot to its current visual slot, wrapping values past 3 to -1: with
	 * offset 1, slot 3 gives 4 and (4 % 4) - 1 = -1; with offset 4, slot 3 gives 7 and so visual
	 * slot 2.
	 */
	private fun wrapIndex(index: Int): Int {
		val i = index + cycleOffset
		return if (i >= 4) {
			(i % 4) - 1
		} else {
			i
		}
	}

	private fun formatSeconds(value: Long): String {
		// Non-negative values wrap to 0..59, so 61 shows "01"; negative values are printed
		// unchanged, e.g. "-1".
		val v = if (value >= 0) value % 60 else value
		return String.format("%02d", v)
	}

	private fun computeTranslation(visualSlot: Int, dataIndex: Int): Float {
		// Translation is measured from the view's laid-out home position at 40dp per slot, so home
		// slot 1 shown at visual slot 3 moves down 80dp.
		return (visualSlot - dataIndex) * context.dpToPxFloat(40f)
	}

	private fun animateSlot(view: View, slot: Int, duration: Long) {
		val visualSlot = wrapIndex(slot)
		val isLastSlot = visualSlot == -1
		val y = computeTranslation(visualSlot, slot)
		ObjectAnimator.ofFloat(view, "translationY", y).apply {
			interpolator = AccelerateDecelerateInterpolator()
			setDuration(duration)
			start()
			if (isLastSlot) {
				// The view wrapping around is hidden until it has moved to its new slot
				view.visibility = View.INVISIBLE
				addListener(object : Animator.AnimatorListener {
					override fun onAnimationStart(animation: Animator) {}
					override fun onAnimationEnd(animation: Animator) {
						view.visibility = View.VISIBLE
					}
					override fun onAnimationCancel(animation: Animator) {}
					override fun onAnimationRepeat(animation: Animator) {}
				})
			}
		}
	}

	/**
	 * Displays the provided time before the animation starts, with the other views displaying the neighboring seconds.
	 */
	private fun setTimeOnUI(remainingTime: Long) {
		binding.firstView.text = formatSeconds(remainingTime - 2)
		binding.secondView.text = formatSeconds(remainingTime - 1)
		binding.thirdView.text = formatSeconds(remainingTime)
		binding.fourthView.text = formatSeconds(remainingTime + 1)
		binding.fifthView.text = formatSeconds(remainingTime - 3)
	}

	fun resetTimes() {
		runningOutTime = -1L
		remainingTime = -1L
	}

	fun layoutViews() {
		// Zero-duration moves return every view to its home slot; firstView lands on slot -1 and
		// is made invisible there.
		cycleOffset = 0
		animateSlot(binding.firstView, -1, 0L)
		animateSlot(binding.secondView, 0, 0L)
		animateSlot(binding.thirdView, 1, 0L)
		animateSlot(binding.fourthView, 2, 0L)
		animateSlot(binding.fifthView, 3, 0L)
	}

	fun setRemainingTime(remainingTime: Long) {
		this.remainingTime = remainingTime
		setTimeOnUI(remainingTime)
		updateHighlight(remainingTime)
	}

	fun setRunningOutTime(runningOutTime: Long) {
		// Converts milliseconds to whole seconds, e.g. 10500 becomes 10; zero or a negative value
		// disables the red highlight.
		this.runningOutTime = if (runningOutTime > 0L) runningOutTime / 1000 else -1
	}

	fun tick(remainingTime: Long) {
		// Non-positive times leave the offset, the texts and the positions untouched.
		if (remainingTime <= 0L) return
		val animDuration = 400L
		val len = 5
		cycleOffset = (cycleOffset + 1) % len

		// Only the view wrapping into slot -1 on this tick gets new text, the value three seconds
		// below the current one, set while it is hidden.
		val rollingSecond = formatSeconds(remainingTime - 3)

		val firstSlot = -1
		if (wrapIndex(firstSlot) == -1) {
			binding.firstView.text = rollingSecond
		}
		animateSlot(binding.firstView, firstSlot, animDuration)

		val secondSlot = 0
		if (wrapIndex(secondSlot) == -1) {
			binding.secondView.text = rollingSecond
		}
		animateSlot(binding.secondView, secondSlot, animDuration)

		val thirdSlot = 1
		if (wrapIndex(thirdSlot) == -1) {
			binding.thirdView.text = rollingSecond
		}
		animateSlot(binding.thirdView, thirdSlot, animDuration)

		val fourthSlot = 2
		if (wrapIndex(fourthSlot) == -1) {
			binding.fourthView.text = rollingSecond
		}
		animateSlot(binding.fourthView, fourthSlot, animDuration)

		val fifthSlot = 3
		if (wrapIndex(fifthSlot) == -1) {
			binding.fifthView.text = rollingSecond
		}
		animateSlot(binding.fifthView, fifthSlot, animDuration)

		// The not-set guard reads the remainingTime field, so setRemainingTime must have run once
		// before ticks can change the colour.
		updateHighlight(remainingTime)
	}

	companion object
}
