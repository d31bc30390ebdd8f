/*
 * Row binder for quiz option layouts. It extends BindingRowAdapter with an expand-button click
 * that forwards an image option's media id to the ImageClickListener. Its companion supplies
 * data-binding adapters: three map QuizOptionState to card colour, background drawable and text
 * colour, and one maps an MCOptionVO's selection state to a checked state. Layouts reach these
 * through the app:cardColor, app:quizOptionBackground, app:checkIfSelected and app:setTextColor
 * attributes.
 */
package quizview

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.content.quiz.QuizOptionState
import com.caltavik.android.vos.content.quiz.multiplechoice.MCOptionVO
import com.caltavik.android.vos.content.quiz.multiplechoice.mci.MCIOptionVO
import com.caltavik.content.R
import quiz.label.ImageClickListener
import ui.recycler.BindingRowAdapter

class QuizOptionRowHolder(viewTypePredicate: (RecyclerRowItem<String>?) -> Boolean, layoutId: Int, private val quizImageClickListener: ImageClickListener) : BindingRowAdapter(viewTypePredicate, layoutId) {

    override fun bind(item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        super.bind(item, position, holder, *payloads)
        // The listener is set again on every bind, so a recycled view acts on its current item.
        // Layouts without an expandButton get no listener, because findViewById returns null.
        holder.itemView.findViewById<ImageView>(R.id.expandButton)?.setOnClickListener { onExpandClick(item, this@QuizOptionRowHolder, it) }
    }

    private fun onExpandClick(item: RecyclerRowItem<String>, holder: QuizOptionRowHolder, view: View) {
        // Only MCIOptionVO rows carry a media id; for any other item, or a null mediaId, the click
        // does nothing.
        if (item is MCIOptionVO) {
            item.mediaId?.let { id ->
                holder.quizImageClickListener.onImageClick(id)
            }
        }
    }

    companion object QuizOptionBinder {
        @JvmStatic
        @BindingAdapter("app:cardColor")
        fun bindCardColor(view: CardView, quizOptionState: QuizOptionState) {
            val context = view.context
            when (quizOptionState) {
                QuizOptionState.WRONG -> view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.wrong_option))
                QuizOptionState.CORRECT -> view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.correct_option))
                QuizOptionState.SELECTED -> view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.label_selected_option))
                else -> view.setCardBackgroundColor(ContextCompat.getColor(context, R.color.default_option))
            }
        }

        @JvmStatic
        @BindingAdapter("app:quizOptionBackground")
        fun bindBackground(view: View, quizOptionState: QuizOptionState) {
            val context = view.context
            when (quizOptionState) {
                QuizOptionState.WRONG -> view.background = ContextCompat.getDrawable(context, R.drawable.background_wrong_answer)
                QuizOptionState.CORRECT -> view.background = ContextCompat.getDrawable(context, R.drawable.background_correct_answer)
                QuizOptionState.SELECTED -> view.background = ContextCompat.getDrawable(context, R.drawable.background_selected_answer)
                else -> view.background = ContextCompat.getDrawable(context, com.caltavik.content.R.drawable.border_grey)
            }
        }

        @JvmStatic
        @BindingAdapter("app:checkIfSelected")
        fun bindChecked(view: CompoundButton, quizOption: MCOptionVO) {
            // Checked only for a non-null selection state other than NONE and SYSTEM_ASSESSMENT;
            // for example, SYSTEM_ASSESSMENT or null leaves the button unchecked.
            view.isChecked =
                quizOption.selectionState != MCOptionVO.SelectionState.NONE && quizOption.selectionState != MCOptionVO.SelectionState.SYSTEM_ASSESSMENT && quizOption.selectionState != null
        }

        @JvmStatic
        @BindingAdapter("app:setTextColor")
        fun bindTextColor(view: TextView, quizOptionState: QuizOptionState) {
            val context = view.context
            when (quizOptionState) {
                // The three highlighted states share white text; every other state uses
                // title_color.
                QuizOptionState.WRONG, QuizOptionState.CORRECT, QuizOptionState.SELECTED -> view.setTextColor(ContextCompat.getColor(context, R.color.white))

                else -> view.setTextColor(ContextCompat.getColor(context, com.caltavik.core.ui.R.color.title_color))
            }
        }
    }
}
