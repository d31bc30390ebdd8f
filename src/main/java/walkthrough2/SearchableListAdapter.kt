/*
 * ArrayAdapter over a fixed list of strings that narrows the visible entries by case-insensitive
 * substring match. The full list stays in itemsAll, while items holds what is shown; items starts
 * as a copy and is replaced by the filter's results on publish. getItem and getCount read items
 * rather than the base adapter's own storage, which stays empty.
 */
package walkthrough2

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import app.util.toArrayList
import java.util.Locale

internal class SearchableListAdapter(context: Context, resource: Int, private val itemsAll: List<String>) : ArrayAdapter<String>(context, resource) {
    private var items: ArrayList<String> = ArrayList()

    init {
        items = itemsAll.toArrayList()
    }

    override fun getItem(position: Int): String {
        return items.get(position)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getFilter(): Filter {
        return filter
    }

    private val filter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            val filteredItems = ArrayList<String>()

            // A null or empty constraint produces an empty result, so clearing the query shows no
            // entries rather than the full list.
            constraint?.let {
                if (it.isNotEmpty()) {
                    for (item in itemsAll) {
                        if (item.lowercase(Locale.ROOT).contains(it.toString()
                                .lowercase(Locale.ROOT))) {
                            filteredItems.add(item)
                        }
                    }
                }
            }
            results.values = filteredItems
            results.count = filteredItems.size
            return results
        }


        override fun publishResults(charSequence: CharSequence?, results: FilterResults) {
            @Suppress("UNCHECKED_CAST")
            (results.values as? ArrayList<String>)?.let { items = it }
            // An empty result invalidates the data set instead of reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }

}
