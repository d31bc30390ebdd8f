/*
 * A FrameLayout that shows one true/false answer and recolours it for a QuizOptionState. The init
 * block inflates and attaches the layout, then reads the text and starting state from XML
 * attributes. Assigning answerState restyles the view immediately. CORRECT shows leftIcon in
 * green, WRONG shows rightIcon in red, and every other state hides both icons.
 */
package com.caltavik.android.modules.content.quiz.truefalse

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.caltavik.android.vos.content.quiz.QuizOptionState
import com.caltavik.content.R.styleable
import com.caltavik.core.ui.R.color
import app.databinding3.TrueFalseAnswerBinding

class TrueFalseAnswerView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {
    /**
     * Inflated without a parent, so init must addView the root before the view shows anything.
     */
    val binding: TrueFalseAnswerBinding =
        TrueFalseAnswerBinding.inflate(LayoutInflater.from(context))
    /**
     * Set only from the XML attribute; refreshViews copies it into answerText.
     */
    private var text: String = ""
    var answerState: QuizOptionState? = null
        set(value) {
            field = value
            applyAnswerState(answerState)
        }
    var state: Int? = null

    init {
        addView(binding.root)
        // Both default style arguments are 0, so only the XML attributes and the theme supply
        // values.
        context.theme.obtainStyledAttributes(
            attributeSet,
            styleable.TrueFalseAnswerView, 0, 0
        ).apply {
            try {
                text = getString(styleable.TrueFalseAnswerView_text) ?: ""
                // Assigning through the setter already applies the state, so applyAnswerState runs
                // twice during init. A missing attribute sends the fallback integer through
                // QuizOptionState.from.
                answerState = QuizOptionState.from(
                    getInt(
                        styleable.TrueFalseAnswerView_state,
                        0x00000003
                    )
                )
                refreshViews()
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                recycle()
            }
        }

    }

    private fun applyAnswerState(state: QuizOptionState?) {
        when (state) {
            QuizOptionState.WRONG -> {
                binding.rightIcon.visibility = VISIBLE
                binding.leftIcon.visibility = GONE
                binding.answerText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color.wrong_red
                    )
                )
            }
            QuizOptionState.CORRECT -> {
                binding.leftIcon.visibility = VISIBLE
                binding.rightIcon.visibility = GONE
                binding.answerText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color.correct_green
                    )
                )
            }
            // SELECTED, DEFAULT, MATCH and null look alike: both icons are gone and the text is grey.
            QuizOptionState.SELECTED, null, QuizOptionState.DEFAULT, QuizOptionState.MATCH -> {
                binding.rightIcon.visibility = GONE
                binding.leftIcon.visibility = GONE
                binding.answerText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color.light_grey
                    )
                )
            }
        }
    }

    /**
     * Shows the stored text first, then reapplies the current state's icons and colour.
     */
    private fun refreshViews() {
        binding.answerText.text = text
        applyAnswerState(answerState)
    }
}
