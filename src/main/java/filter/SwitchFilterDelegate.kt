/*
 * Adapter delegate for FilterValue rows flagged as switches. Binding wires the row's LabeledSwitch
 * so that each toggle writes the new state into the FilterValue and then publishes that state,
 * paired with the row, on toggles, which callers subscribe to. Companion helpers colour the title
 * and choose the tick icon from the editable and selected flags.
 */
package filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.github.angads25.toggle.widget.LabeledSwitch
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.widgets.R
import viewholder.BindingViewHolder
import kotlin.Pair
import ui.recycler.BaseRowAdapter
import io.reactivex.subjects.PublishSubject

class SwitchFilterDelegate : BaseRowAdapter<String, RecyclerRowItem<String>>() {
    /**
     * PublishSubject replays nothing, so only subscribers present at the moment of a toggle
     * receive that pair; the first element is the new switch state.
     */
    val toggles: PublishSubject<Pair<Boolean, RecyclerRowItem<String>>> = PublishSubject.create()

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        return item is FilterValue && item.isSwitch
    }

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        val filterValue = item as FilterValue
        // The listener is set on every bind, replacing the one a recycled holder carried, so
        // toggles report the row that is currently bound.
        holder.itemView.findViewById<LabeledSwitch>(R.id.filter_switch).setOnToggledListener { toggleableView, isOn ->
            filterValue.isSelected = isOn
            toggles.onNext(Pair(isOn, item))
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.switch_filter_item,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    companion object {
        @JvmStatic
        fun bindTitle(textView: AppCompatTextView, filterValue: FilterValue) {
            // Unlike bindTitleStyle, this ignores isSelected: editable titles use the title colour
            // and all others are grey.
            if (filterValue.isEditable) {
                textView.setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        R.color.filter_item_title_color
                    )
                )
            } else {
                textView.setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        com.caltavik.core.ui.R.color.grey
                    )
                )
            }
        }

        @JvmStatic
        fun bindTitleStyle(textView: AppCompatTextView, filterValue: FilterValue) {
            if (filterValue.isEditable) {
                textView.setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        R.color.filter_item_title_color
                    )
                )
                // A selected editable title overwrites the colour set just above: editable and
                // selected gives the selected colour, while editable and unselected keeps the
                // plain title colour.
                if (filterValue.isSelected) {
                    textView.setTextColor(
                        ContextCompat.getColor(
                            textView.context,
                            R.color.filter_item_text_selected_color
                        )
                    )
                }
            } else {
                textView.setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        com.caltavik.core.ui.R.color.grey
                    )
                )
            }
        }

        @JvmStatic
        fun bindIcon(imageView: AppCompatImageView, filterValue: FilterValue) {
            // Only an editable, selected value shows the blue tick; every other combination shows
            // the grey one.
            if (filterValue.isEditable) {
                if (filterValue.isSelected) {
                    imageView.setImageResource(com.caltavik.core.ui.R.drawable.ic_tick_blue_broad)
                } else {
                    imageView.setImageResource(com.caltavik.core.ui.R.drawable.ic_tick_grey)
                }
            } else {
                imageView.setImageResource(com.caltavik.core.ui.R.drawable.ic_tick_grey)
            }
        }
    }
}
