/*
 * Binds label-quiz items of TEXT type into card rows and styles each card from the item's
 * QuizOptionState. bind runs the base adapter's bind first, then sets the text colour, then sets
 * the card's background and margins. Question cards sit toward one side and option cards toward
 * the other. Margins are written into the card's existing MarginLayoutParams and then applied with
 * requestLayout.
 */
package quiz.label.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.getDimensionPixels
import app.util2.ResourceProvider
import com.caltavik.android.modules.content.quiz.label.LabelView
import com.caltavik.android.vos.content.quiz.QuizOptionState
import com.caltavik.android.vos.content.quiz.label.LabelItem
import com.caltavik.android.vos.content.quiz.label.LabelOptionType
import com.caltavik.content.R
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter
import com.caltavik.android.widgets.recyclerview.R as widgetsR
import com.caltavik.core.ui.R as CoreUiR

class LabelOptionAdapter(private val resourceHelper: ResourceProvider) :
  BaseRowAdapter<String, LabelItem>() {
  @LayoutRes
  private fun getLayoutResId(): Int {
    return R.layout.assessment_label_option
  }

  private fun bindTextColor(holder: RecyclerView.ViewHolder, item: LabelItem) {
    val textView = holder.itemView.findViewById<TextView>(R.id.textView)
    // The answered states MATCH, CORRECT and WRONG get white text; SELECTED and every other state
    // fall back to option_color.
    val textColorResId = when (item.getState()) {
      QuizOptionState.SELECTED -> CoreUiR.color.option_color
      QuizOptionState.MATCH, QuizOptionState.CORRECT, QuizOptionState.WRONG -> R.color.white
      else -> CoreUiR.color.option_color
    }
    textView.setTextColor(resourceHelper.getColor(textColorResId))
  }

  private fun bindOptionStyle(holder: RecyclerView.ViewHolder, item: LabelItem, position: Int) {
    // The row root must be a CardView. Its params can be cast because a view inflated with a
    // RecyclerView parent gets RecyclerView.LayoutParams, a MarginLayoutParams subclass.
    val cardView = holder.itemView as CardView
    val layoutParams = cardView.layoutParams as MarginLayoutParams
    when (item.getState()) {
      QuizOptionState.MATCH -> {
        // MATCH, CORRECT and WRONG each pick a dashed-line drawable whose side follows isQuestion:
        // right for questions, left for options. Only the colour variant changes with the state.
        holder.itemView.findViewById<ConstraintLayout>(R.id.clOption).background =
            ContextCompat.getDrawable(
              resourceHelper.context,
              if (item.isQuestion()) R.drawable.dashed_line_right_blue else R.drawable.dashed_line_left_blue
            )
        LabelView.setBottomMargin(holder.itemView.getDimensionPixels(CoreUiR.dimen.margin_16), layoutParams)
        applyDefaultMargins(item, layoutParams, holder)
      }

      QuizOptionState.CORRECT -> {
        holder.itemView.findViewById<ConstraintLayout>(R.id.clOption).background =
            ContextCompat.getDrawable(
              resourceHelper.context,
              if (item.isQuestion()) R.drawable.dashed_line_right else R.drawable.dashed_line_left
            )
        LabelView.setBottomMargin(holder.itemView.getDimensionPixels(CoreUiR.dimen.margin_16), layoutParams)
        applyDefaultMargins(item, layoutParams, holder)
      }

      QuizOptionState.WRONG -> {
        holder.itemView.findViewById<ConstraintLayout>(R.id.clOption).background =
            ContextCompat.getDrawable(
              resourceHelper.context,
              if (item.isQuestion()) R.drawable.dashed_line_right_red else R.drawable.dashed_line_left_red
            )
        // WRONG gets the small margin_2 bottom margin, while MATCH and CORRECT get margin_16.
        LabelView.setBottomMargin(holder.itemView.getDimensionPixels(CoreUiR.dimen.margin_2), layoutParams)
        applyDefaultMargins(item, layoutParams, holder)
      }

      QuizOptionState.SELECTED -> {
        holder.itemView.findViewById<ConstraintLayout>(R.id.clOption)
          .setBackgroundColor(resourceHelper.getColor(R.color.label_selection))
        LabelView.setBottomMargin(holder.itemView.getDimensionPixels(CoreUiR.dimen.margin_16), layoutParams)
        applySelectedMargins(item, layoutParams, holder)
      }

      else -> {
        // Clearing the background matters because holders are recycled; without it, a row once
        // bound as MATCH would keep its dashed drawable.
        holder.itemView.findViewById<ConstraintLayout>(R.id.clOption).background = null
        // answered items get the smaller bottom margin
        if (item.isCompleted()) {
          LabelView.setBottomMargin(holder.itemView.getDimensionPixels(CoreUiR.dimen.margin_2), layoutParams)
        } else {
          LabelView.setBottomMargin(
            holder.itemView.getDimensionPixels(CoreUiR.dimen.margin_16),
            layoutParams
          )
        }

        // Unstyled rows use the same side margins as SELECTED, so a card keeps its horizontal
        // position when it toggles between these states.
        applySelectedMargins(item, layoutParams, holder)
      }
    }
    // The params object was changed in place, so a new layout pass must be requested for the new
    // margins to take effect.
    cardView.requestLayout()
  }

  /**
   * Both branches set both margins, so values left on a recycled holder by an earlier binding are
   * always overwritten.
   */
  private fun applyDefaultMargins(
    item: LabelItem,
    layoutParams: MarginLayoutParams,
    holder: RecyclerView.ViewHolder
  ) {
    // question - card will align to right
    // option - card will align to left
    if (item.isQuestion()) {
      layoutParams.marginEnd = 0
      layoutParams.marginStart =
        holder.itemView.resources.getDimension(CoreUiR.dimen.margin_8).toInt()
    } else {
      layoutParams.marginStart = 0
      layoutParams.marginEnd =
        holder.itemView.resources.getDimension(CoreUiR.dimen.margin_8).toInt()
    }
  }

  /**
   * Option cards get the same values as in applyDefaultMargins (start 0, end margin_8). Question
   * cards differ: they take end margin_16 from the widgets module instead of 0, with start
   * margin_8.
   */
  private fun applySelectedMargins(
    item: LabelItem,
    layoutParams: MarginLayoutParams,
    holder: RecyclerView.ViewHolder
  ) {
    // question - add marginStart and a larger marginEnd
    // option - add marginEnd
    if (item.isQuestion()) {
      // for selection margin end is larger
      layoutParams.marginEnd =
        holder.itemView.resources.getDimension(widgetsR.dimen.margin_16).toInt()
      layoutParams.marginStart =
        holder.itemView.resources.getDimension(CoreUiR.dimen.margin_8).toInt()
    } else {
      layoutParams.marginStart = 0
      layoutParams.marginEnd =
        holder.itemView.resources.getDimension(CoreUiR.dimen.margin_8).toInt()
    }
  }

  override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    // The parent is passed only so layout params are generated; attachToRoot is false because
    // RecyclerView attaches the view itself.
    val binding: ViewDataBinding = DataBindingUtil.inflate(
      layoutInflater,
      getLayoutResId(),
      parent,
      false
    )
    return BindingViewHolder(binding)
  }

  override fun isViewType(item: LabelItem?, position: Int): Boolean {
    // A null item throws here; this adapter claims only items whose type is TEXT.
    return item!!.getType() == LabelOptionType.TEXT
  }

  override fun bind(
    item: LabelItem,
    position: Int,
    holder: RecyclerView.ViewHolder,
    vararg payloads: Any?
  ) {
    // The base bind runs first, so the colour and card styling below are the last writes to these
    // views in each bind.
    super.bind(item, position, holder, *payloads)
    bindTextColor(holder, item)
    bindOptionStyle(holder, item, position)
  }
}
