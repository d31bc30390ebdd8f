package quiz.label2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util2.ResourceProvider
import com.caltavik.android.vos.content.quiz.QuizOptionState
import com.caltavik.android.vos.content.quiz.label.LabelItem
import com.caltavik.android.vos.content.quiz.label.LabelOptionType
import com.caltavik.content.R
import io.reactivex.subjects.PublishSubject
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

/**
 * Row adapter for TEXT label options that are not yet CORRECT, drawn with the label_option layout
 * as a CardView. Binding colours the card and its text by option state, sets margins by whether
 * the item is a question, and for WRONG items plays a shake animation. When the shake ends, the
 * item and its bind-time position are pushed to clickRelay for whoever subscribes.
 */
class LabelOptionAdapter(private val resourceHelper: ResourceProvider) :
    BaseRowAdapter<String, LabelItem>() {
    /**
     * Hot subject with no replay: subscribers receive only the WRONG-item emissions that occur
     * after they subscribe.
     */
    val clickRelay = PublishSubject.create<Pair<LabelItem, Int>>()
    private val layoutId = R.layout.label_option
    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        return BindingViewHolder(binding)
    }

    override fun isViewType(item: LabelItem?, position: Int): Boolean =
        item!!.getState() != QuizOptionState.CORRECT && item.getType()==LabelOptionType.TEXT

    override fun bind(
        item: LabelItem, position: Int,
        holder: RecyclerView.ViewHolder, vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        val cardView = holder.itemView as CardView
        // Cards in WRONG, CORRECT and SELECTED states get their own colours; any other state falls
        // back to the default option colour.
        val cardBackgroundColorResId = when (item.getState()) {
            QuizOptionState.WRONG -> {
                R.color.wrong_option
            }
            QuizOptionState.CORRECT -> {
                R.color.correct_option
            }

            QuizOptionState.SELECTED -> {
                R.color.label_selection
            }

            else -> {
                R.color.default_option
            }
        }
        cardView.setCardBackgroundColor(resourceHelper.getColor(cardBackgroundColorResId))
        // Every bind of a WRONG item restarts the shake, so rebinding the same row emits to
        // clickRelay again once that shake ends.
        if (item.getState() == QuizOptionState.WRONG) {
            cardView.playShakeThenEmit {
                clickRelay.onNext(Pair(item,position))
            }
        }
        val params = cardView.layoutParams as ViewGroup.MarginLayoutParams
        // Question cards get margin_14 at the end and margin_8 at the start; answer cards get no
        // start margin and margin_8 at the end. Both sides are set each time so recycled rows lose
        // their old margins.
        if (item.isQuestion()) {
            params.marginEnd =
                holder.itemView.resources.getDimension(com.caltavik.android.widgets.recyclerview.R.dimen.margin_14).toInt()
            params.marginStart =
                holder.itemView.resources.getDimension(com.caltavik.core.ui.R.dimen.margin_8).toInt()
        } else {
            params.marginStart = 0
            params.marginEnd =
                holder.itemView.resources.getDimension(com.caltavik.core.ui.R.dimen.margin_8).toInt()
        }

        // Needed because the margins above were changed in place on the existing layoutParams.
        cardView.requestLayout()
        val textView = holder.itemView.findViewById<TextView>(R.id.textView)

        // White text goes on the coloured states so it stays readable on those backgrounds; other
        // states use the normal option text colour.
        val textColorResId = when (item.getState()) {
            QuizOptionState.WRONG, QuizOptionState.CORRECT, QuizOptionState.SELECTED -> {
                R.color.white
            }

            else -> {
                com.caltavik.core.ui.R.color.option_color
            }
        }
        textView.setTextColor(
            resourceHelper.getColor(textColorResId)
        )
    }

    /**
     * Loads the shared shake animation and calls emit from onAnimationEnd, so nothing is emitted
     * until the shake finishes on this card.
     */
    private fun CardView.playShakeThenEmit(emit: () -> Unit) {
        val shake = AnimationUtils.loadAnimation(this.context, com.caltavik.core.ui.R.anim.shake)

        shake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                emit()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        this.startAnimation(shake)
    }
}
