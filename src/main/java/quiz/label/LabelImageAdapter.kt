/*
 * Renders image label options that are not CORRECT as cards colored by their state, with questions
 * and answers offset by opposite margins. bind casts the holder's binding, wires the image tap to
 * the ImageClickListener, then calls bindCard. bindCard colors the card, sets its margins and, for
 * WRONG items, starts a shake animation. When the shake ends, the item and its position go to
 * selectionSubject, so subscribers react only after the animation has played. The adapter never
 * subscribes itself and never changes item state.
 */
package quiz.label

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.util2.ResourceProvider
import com.caltavik.android.vos.content.quiz.QuizOptionState
import com.caltavik.android.vos.content.quiz.label.LabelItem
import com.caltavik.android.vos.content.quiz.label.LabelOptionType
import com.caltavik.android.widgets.recyclerview.R as RecyclerViewR
import com.caltavik.content.R
import app.databinding3.LabelImageOptionBinding
import com.caltavik.core.ui.R as CoreUiR
import kotlin.Pair
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder
import io.reactivex.subjects.PublishSubject

public class LabelImageAdapter(
    private val resourceHelper: ResourceProvider,
    private val quizImageClickListener: ImageClickListener
) : BaseRowAdapter<String, LabelItem>() {

    // Emits a wrong option and its position once its shake animation has ended.
    public val selectionSubject: PublishSubject<Pair<LabelItem, Int>> = PublishSubject.create()

    private fun bindCard(
        binding: LabelImageOptionBinding,
        labelItem: LabelItem,
        position: Int
    ) {
        // Holds a color resource id, which resourceHelper resolves below.
        var bgColor: Int
        val card: CardView = binding.cardView
        val params: ViewGroup.MarginLayoutParams =
            card.getLayoutParams() as ViewGroup.MarginLayoutParams
        // Any state other than the three listed falls back to default_option.
        when (labelItem.getState()) {
            QuizOptionState.WRONG -> bgColor = R.color.wrong_option
            QuizOptionState.CORRECT -> bgColor = R.color.correct_option
            QuizOptionState.SELECTED -> bgColor = R.color.label_selection
            else -> bgColor = R.color.default_option
        }
        card.setCardBackgroundColor(this.resourceHelper.getColor(bgColor))
        // Each bind of a WRONG item starts a new shake, so rebinding the same item can emit it
        // again when that shake ends.
        if (labelItem.getState() == QuizOptionState.WRONG) {
            this.shakeWrongAnswer(card, labelItem, position)
        }
        // Questions get margin_16 at the end and margin_8 at the start. Answers get margin_8 at
        // the end and none at the start, so a reused holder never keeps the other kind's margins.
        if (labelItem.isQuestion()) {
            params.setMarginEnd(
                binding.getRoot().getResources()
                    .getDimension(RecyclerViewR.dimen.margin_16).toInt()
            )
            params.setMarginStart(
                binding.getRoot().getResources()
                    .getDimension(CoreUiR.dimen.margin_8).toInt()
            )
        } else {
            params.setMarginStart(0)
            params.setMarginEnd(
                binding.getRoot().getResources()
                    .getDimension(CoreUiR.dimen.margin_8).toInt()
            )
        }
        // The params object was changed in place, so a new layout pass is requested to apply the
        // margins.
        card.requestLayout()
    }

    private fun onImageClicked(labelItem: LabelItem, view: View) {
        val mediaId = labelItem.getMediaId()
        if (mediaId != null) {
            this.quizImageClickListener.onImageClick(mediaId)
        }
    }

    /**
     * The item and position are captured when bind runs and are emitted unchanged when the
     * animation ends.
     */
    private fun shakeWrongAnswer(card: CardView, labelItem: LabelItem, position: Int) {
        val shake: Animation =
            AnimationUtils.loadAnimation(card.getContext(), CoreUiR.anim.shake)
        shake.setAnimationListener(object : Animation.AnimationListener {
            public override fun onAnimationEnd(animation: Animation?) {
                this@LabelImageAdapter.selectionSubject.onNext(
                    Pair(labelItem, position)
                )
            }

            public override fun onAnimationRepeat(animation: Animation?) {
            }

            public override fun onAnimationStart(animation: Animation?) {
            }
        })
        card.startAnimation(shake)
    }

    override fun bind(
        item: LabelItem,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        // The casts assume the holder came from createViewHolder below; any other holder or
        // binding type throws.
        val binding: LabelImageOptionBinding =
            (holder as BindingViewHolder).binding as LabelImageOptionBinding
        binding.optionImage.setOnClickListener { v ->
            onImageClicked(
                item,
                v
            )
        }
        // bindCard runs on every bind, so a reused holder gets its color, margins and shake
        // recomputed.
        this.bindCard(binding, item, position)
    }

    override fun createViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: LabelImageOptionBinding = LabelImageOptionBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun isViewType(item: LabelItem?, position: Int): Boolean {
        // A null item makes the state check true but the type check false, so it is not claimed.
        // Non-null IMAGE items in any state except CORRECT land here.
        return item?.getState() != QuizOptionState.CORRECT && item?.getType() == LabelOptionType.IMAGE
    }

}
