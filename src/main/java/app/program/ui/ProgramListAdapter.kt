/*
 * Binds program cards in a two-column list and supplies data-binding adapters for their views.
 * Each bind sizes the thumbnail and background to half the usable screen width. It then passes the
 * adapter itself to the layout as the adapter variable, so layout expressions can read its visible
 * flag. The companion's static binding adapters show or hide views and fill the progress text from
 * the bound ProgramRowItem.
 */
package app.program.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import app.binding.BR
import app.databinding.SeriesListItemBinding
import com.intuit.sdp.R.dimen
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.core.ui.R.string
import com.caltavik.felix.beans.program.isAssigned
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

class ProgramListAdapter(val compact: Boolean) : BaseRowAdapter<String, RecyclerRowItem<String>>() {
	val visible = ObservableBoolean(true)

	/**
	 * Null rows are claimed along with ProgramRowItem rows.
	 */
	override fun isViewType(item: RecyclerRowItem<String>?, viewType: Int): Boolean {
		return if (item == null) true else item is ProgramRowItem
	}

	override fun bind(item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg handlers: Any?) {
		super.bind(item, position, holder, *handlers)
		val binding = (holder as BindingViewHolder).binding as SeriesListItemBinding

		val context = binding.root.context
		val widthPixels = context.resources.displayMetrics.widthPixels
		// Example: on a 1080 px wide screen where _16sdp is 40 px, 1080 - 120 = 960, so each card
		// is 480 px wide and the thumbnail 321 px tall (480 × 0.67, truncated).
		val leftRightPaddings = context.resources.getDimension(dimen._16sdp) * 3
		val cardSpan = (widthPixels - leftRightPaddings) / 2
		val layoutParams = binding.thumbnailView.layoutParams as ConstraintLayout.LayoutParams
		layoutParams.width = cardSpan.toInt()
		layoutParams.height = (cardSpan * 0.67).toInt()

		val backgroundViewLayoutParams = binding.backgroundView.layoutParams as ConstraintLayout.LayoutParams
		backgroundViewLayoutParams.width = cardSpan.toInt()
		// The background matches the card width and extends _5sdp past the thumbnail height.
		backgroundViewLayoutParams.height = layoutParams.height + context.resources.getDimension(dimen._5sdp).toInt()

		binding.setVariable(BR.adapter, this)
	}

	override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val viewDataBinding = SeriesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return BindingViewHolder(viewDataBinding)
	}

	companion object {

		/**
		 * Shows the view for a null item, or for a program with no entities while isExpanded is
		 * false; every other case hides it with GONE. Example: entityCount 0 with isExpanded false
		 * gives VISIBLE, while entityCount 3 gives GONE.
		 */
		@JvmStatic
		@BindingAdapter("visible", "item")
		fun bindVisibility(view: View, isExpanded: Boolean, item: ProgramRowItem?) {
			if (item == null) {
				view.visibility = View.VISIBLE
			} else {
				if (item.program.entityCount <= 0 && !isExpanded) {
					view.visibility = View.VISIBLE
				} else {
					view.visibility = View.GONE
				}
			}
		}

		@JvmStatic
		@BindingAdapter("item")
		fun bindText(appCompatTextView: AppCompatTextView, item: ProgramRowItem?) {
			item?.let {
				val program = it.program
				val context = appCompatTextView.context
				if (program.accessType.isAssigned()) {
					if (program.entityCount == 0) {
						appCompatTextView.text = context.getString(string.title_modules, program.entityCount)
						// INVISIBLE keeps the text's space in the layout even though there is no
						// count to show.
						appCompatTextView.visibility = View.INVISIBLE
					} else {
						appCompatTextView.text = context.getString(string.completed_status, program.completedEntityCount, program.entityCount)
						appCompatTextView.visibility = View.VISIBLE
					}
				} else {
					if (program.entityCount == 0) {
						// The text is left as it was, so a recycled view keeps its previous string
						// while hidden.
						appCompatTextView.visibility = View.INVISIBLE
					} else {
						appCompatTextView.visibility = View.VISIBLE
						appCompatTextView.text = context.getString(string.completed_status, program.completedEntityCount, program.entityCount)
					}
				}
			}
		}

	}
}
