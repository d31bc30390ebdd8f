/*
 * Shows TopSubmissionVo rows in top_submission_item. The adapter only inflates the layout into a
 * BindingViewHolder, and bindScore is a static helper that writes a whole-number percentage score
 * into a text view.
 */
package cydalia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.harley_davidson.hdu.R
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.mission.entity.TopSubmissionVo
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

class TopSubmissionAdapter : BaseRowAdapter<String, RecyclerRowItem<String>>() {

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        return item is TopSubmissionVo
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.top_submission_item,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    companion object {
        @JvmStatic
        fun bindScore(appCompatTextView: AppCompatTextView, vo: TopSubmissionVo?) {
            vo?.let {
                appCompatTextView.text = appCompatTextView.context.getString(
                    R.string.top_submission_score,
                    if (vo.maxScore == 0) {
                        0
                    } else {
                        ((vo.score * 1.0) / vo.maxScore * 100).toInt()
                    }
                )
            }
        }
    }
}
