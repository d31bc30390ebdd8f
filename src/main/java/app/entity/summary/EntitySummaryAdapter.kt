/*
 * Binds the general summary rows and publishes their clicks on two subjects. A title tap emits the
 * bound item on detailsClicks, and a thumbnail tap emits it on actionClicks, so subscribers react
 * without knowing the views.
 */
package app.entity.summary

import androidx.recyclerview.widget.RecyclerView
import com.caltavik.content.R
import app.databinding3.WelbeTraInfoBinding
import ui.recycler.LayoutRowAdapter
import io.reactivex.subjects.PublishSubject
import viewholder.BindingViewHolder

class EntitySummaryAdapter : LayoutRowAdapter<String, SummaryItem>(R.layout.entity_summary_list_item) {

    /**
     * As PublishSubjects, these pass each click only to observers subscribed at that moment, so
     * earlier clicks are not replayed.
     */
    val detailsClicks: PublishSubject<SummaryItem> = PublishSubject.create()
    val actionClicks: PublishSubject<SummaryItem> = PublishSubject.create()

    // Handles every summary item that the progress and boolean adapters do not.
    override fun isViewType(item: SummaryItem?, position: Int): Boolean =
        item != null && item !is EntityProgressSummaryItem && item !is BooleanSummaryItem

    override fun bind(item: SummaryItem, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        // The base binding runs first, and only then are the click listeners attached.
        super.bind(item, position, holder, *payloads)
        // The cast relies on entity_summary_list_item inflating to WelbeTraInfoBinding; any other
        // binding throws ClassCastException.
        val binding = (holder as BindingViewHolder).binding as WelbeTraInfoBinding
        // Each bind replaces the listener, so a recycled view emits the item bound most recently.
        binding.titleView.setOnClickListener {
            detailsClicks.onNext(item)
        }
        binding.thumbnailView.setOnClickListener {
            actionClicks.onNext(item)
        }
    }
}
