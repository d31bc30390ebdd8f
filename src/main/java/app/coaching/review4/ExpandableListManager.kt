/*
 * Keeps a list of expandable rows and gives the adapter a flat row list in which each expanded row
 * is followed by its children. submitList keeps expansion state across submissions: on the first
 * one it takes it from expandedIds, and after that from the items stored before. toggleExpanded
 * flips one item's flag and resubmits the stored list, so the rows are flattened again.
 */
package app.coaching.review4

import com.caltavik.android.vos.ExpandableTitleSectionVo
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter

class ExpandableListManager<ID, T : RecyclerRowItem<ID>>(
   presenterManager: AdapterBuilder<ID, RecyclerRowItem<ID>>,
   private val expandedIds: MutableList<String> = mutableListOf()
) :
   ItemListAdapter<ID, RecyclerRowItem<ID>>(presenterManager) {

   // Each expandable row is followed by its child rows while it is expanded
   private fun List<Expandable<ID>>.buildFlatRows(): List<RecyclerRowItem<ID>> {
      val rows = mutableListOf<RecyclerRowItem<ID>>()
      forEach { item ->
         rows.add(item)
         if (item.isExpanded) {
            rows.addAll(item.items)
         }
      }
      return rows
   }

   var expandableItems = arrayListOf<Expandable<ID>>()
      private set

   @Suppress("UNCHECKED_CAST")
   fun toggleExpanded(item: RecyclerRowItem<String>) {
      // Title sections can refuse toggling through allowExpandCollapse, while any other Expandable
      // can always toggle.
      val canExpandCollapse = if (item is ExpandableTitleSectionVo) {
         item.allowExpandCollapse
      } else {
         true
      }
      if (item is Expandable<*> && canExpandCollapse) {
         val expandable = (item as Expandable<String>)
         expandable.isExpanded = !expandable.isExpanded
         submitList(expandableItems)
         notifyDataSetChanged()
      }
   }

   fun submitList(submittedList: List<Expandable<ID>>) {
      // Only on the first submission, while nothing is stored yet, do rows whose itemId is listed
      // in expandedIds start expanded.
      if (expandableItems.isEmpty() && expandedIds.isNotEmpty()) {
         submittedList.forEach {
            if (expandedIds.any { ids -> ids == it.itemId }) {
               it.isExpanded = true
            }
         }
      } else if (expandableItems.isNotEmpty()) {
         // Carry the expanded state over from the previously submitted items
         submittedList.forEach {
            expandableItems.find { item -> item.itemId == it.itemId }?.let { item ->
               it.isExpanded = item.isExpanded
            }
         }
      }

      // The list is copied, but the Expandable objects inside it are the same ones, so
      // toggleExpanded changes what this stored list holds.
      expandableItems = ArrayList(submittedList.toList())
      super.updateItems(submittedList.buildFlatRows())
   }
}
