/*
 * Supplies the list row for overall-feedback form items: it claims a row when the item's form type
 * is OVERALL_FEEDBACK, and its view holder wraps the data-bound learner_overall_feedback_item
 * layout.
 */
package app.learner.form

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.learnerform.LearnerBaseFormItem
import com.caltavik.mission.learner.R

class OverallFeedbackItemDelegate : FormItemDelegate() {
    /**
     * The cast runs before any type check, so every item offered to this delegate has to be a
     * LearnerBaseFormItem.
     */
    override fun matches(
        item: RecyclerRowItem<String>,
        position: Int
    ): Boolean = (item as LearnerBaseFormItem).type == FormItemType.OVERALL_FEEDBACK

    /**
     * The layout is inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.learner_overall_feedback_item,
                parent,
                false
            )
        )
}
