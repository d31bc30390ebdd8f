/*
 * Supplies recycler rows for Groups items and colours their text through data binding. The row
 * adapter claims any Groups item and inflates the dropdown item layout into a binding view holder.
 * The "groupColors" binding adapter picks the text colour from the group's selection and enabled
 * state.
 */
package app.leaderboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import com.caltavik.android.modules.hof.leaderboard.Groups
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.content.R
import ui.recycler.BaseRowAdapter

class GroupSpinnerAdapter : BaseRowAdapter<Int, RecyclerRowItem<Int>>()  {

    /**
     * The view type is ignored; only the item's class decides the match.
     */
    override fun isViewType(item: RecyclerRowItem<Int>?, viewType: Int): Boolean = item is Groups

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.leaderboard_spinner_dropdown_item,
                parent,
                false
            )
        )

    companion object{
        @JvmStatic
        @BindingAdapter("groupColors")
        fun bindTextColor(appCompatTextView: AppCompatTextView, groups: Groups){
            val context = appCompatTextView.context
            // Both flags are required. A group that is selected but disabled gets the grey colour,
            // like an unselected one.
            if(groups.isSelected && groups.isEnabled)
                appCompatTextView.setTextColor(ContextCompat.getColor(context, R.color.label_selected_option))
            else
                appCompatTextView.setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
        }
    }

}
