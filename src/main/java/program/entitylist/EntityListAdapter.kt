/*
 * Adapts row items to list rows, inflating one data-bound layout per row and, when enabled,
 * narrowing each row's width depending on whether it shares a grid row with a reference position.
 * The companion holds static helpers that style text views from an EntityVo: a relevance tag's
 * label, color and visibility, an intro-count label, and the backgrounds of both. relevanceStyle
 * and applyStyle feed bindRelevanceText, while the count and background helpers read
 * moduleRelevance and introductionVideoContentParts directly. Width state lives in four private
 * fields that bind reads on every call.
 */
package program.entitylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.felix.beans.enums.ModuleRelevance
import com.caltavik.core.ui.R
import com.caltavik.program.R as ProgramR
import ui.recycler.BaseRowAdapter
import app.util.DateTimeUtils.formatHoursMinutesSeconds
import app.util.setVisibleOrGone
import viewholder.BindingViewHolder
import kotlin.math.ceil
import kotlin.math.min

class EntityListAdapter(
    private val itemWidth: Int
) : BaseRowAdapter<String, RecyclerRowItem<String>>() {

    /**
     * The width adjustment in bind runs only while this is true; itemCount, lastPosition and
     * spanCount feed the row test and all start at -1.
     */
    private var useFixedWidth = false
    private var itemCount = -1
    private var lastPosition = -1
    private var spanCount = -1

    // Whether both positions fall into the same row of a grid with spanCount columns.
    private fun isSameRow(position: Int, anotherPosition: Int) =
        ceil((position + 1).toDouble() / spanCount) == ceil((anotherPosition).toDouble() / spanCount)

    /**
     * Claims only EntityVo rows, so a null item or any other row type yields false.
     */
    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        return item is EntityVo
    }

    override fun bind(
        item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?
    ) {
        (holder as BindingViewHolder).apply {
            // Rows in the same grid row as min(lastPosition, itemCount) keep the full itemWidth,
            // and every other row is shrunk by 6 percent; for example, itemWidth 300 gives 300 -
            // 18 = 282.
            if (useFixedWidth) {
                // isSameRow adds one to position but not to the reference. With spanCount 3,
                // position 5 gives ceil(6/3) = 2 and reference 4 gives ceil(4/3) = 2, which counts
                // as the same row.
                if (isSameRow(position, min(lastPosition, itemCount))) {
                    itemView.layoutParams.width = itemWidth
                } else {
                    itemView.layoutParams.width = itemWidth - (itemWidth * 0.06).toInt()
                }
            }
            // Data binding is handed to the holder after any width change, and it happens whether
            // or not the width was touched.
            bind(item, position)
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row uses the same layout. The layout is inflated with
        // attachToParent false because RecyclerView attaches the row view itself.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), ProgramR.layout.program_entity_list_item, parent, false
        )
        return BindingViewHolder(binding)
    }

    companion object {
        // Visibility, text color and label for a module relevance tag.
        private fun relevanceStyle(relevance: ModuleRelevance?): Triple<Boolean, Int, Int> {
            // OPT and REQ show the tag with their own color and label, while null or any other
            // relevance hides it behind an empty label.
            return when (relevance) {
                ModuleRelevance.OPT -> Triple(true, R.color.title_color, R.string.optional)
                ModuleRelevance.REQ -> Triple(true, R.color.wrong_red, R.string.required)
                else -> Triple(
                    false,
                    R.color.title_color,
                    R.string.empty,
                )
            }
        }

        private fun applyStyle(
            textView: AppCompatTextView,
            style: Triple<Boolean, Int, Int>,
        ) {
            // Color, visibility and text are all set on each call, so a reused view keeps no style
            // from a previous relevance.
            val (visible, colorRes, textRes) = style
            textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
            textView.setVisibleOrGone(visible)
            textView.setText(textRes)
        }

        @JvmStatic
        fun bindRelevanceText(
            textView: AppCompatTextView, entityVo: EntityVo?
        ) {
            // A null entity leaves the view untouched, so it keeps whatever state it had before.
            entityVo?.let {
                applyStyle(textView, relevanceStyle(it.moduleRelevance))
            }
        }

        @JvmStatic
        fun bindIntroCount(
            textView: AppCompatTextView, entityVo: EntityVo?
        ) {
            // The label is hidden first, so a null entity, a null count or a count of 0 or less
            // leaves it gone. The shown value is one less than the count, for example 61 is
            // formatted as 60, and REQ items use the red color.
            textView.visibility = View.GONE
            entityVo?.introductionVideoContentParts?.toInt()?.let {
                if (it > 0) {
                    textView.setTextColor(
                        ContextCompat.getColor(
                            textView.context,
                            if (entityVo.moduleRelevance == ModuleRelevance.REQ) R.color.wrong_red
                            else R.color.title_color
                        )
                    )
                    (it - 1).formatHoursMinutesSeconds().let { time ->
                        textView.text = time
                        textView.visibility = View.VISIBLE
                    }
                }
            }
        }

        @JvmStatic
        fun bindRelevanceBackground(
            textView: AppCompatTextView, entityVo: EntityVo?
        ) {
            // OPT and REQ tags get the right-rounded shape and anything else gets
            // module_relevance_tag. A null entity leaves the background as it is.
            entityVo?.let {
                textView.background = if (it.moduleRelevance == ModuleRelevance.OPT || it.moduleRelevance == ModuleRelevance.REQ) {
                    ContextCompat.getDrawable(
                        textView.context, R.drawable.rectangle_with_rounded_right_corner
                    )
                } else {
                    ContextCompat.getDrawable(
                        textView.context, R.drawable.module_relevance_tag
                    )
                }
            }
        }

        @JvmStatic
        fun bindCountBackground(
            textView: AppCompatTextView, entityVo: EntityVo?
        ) {
            entityVo?.let {
                // A null count is treated as 0, so only a positive count gets the left-rounded
                // shape.
                textView.background = if ((it.introductionVideoContentParts ?: 0) > 0) {
                    ContextCompat.getDrawable(
                        textView.context, R.drawable.rectangle_with_rounded_left_corner
                    )
                } else {
                    ContextCompat.getDrawable(
                        textView.context, R.drawable.module_relevance_tag
                    )
                }
            }
        }
    }
}
