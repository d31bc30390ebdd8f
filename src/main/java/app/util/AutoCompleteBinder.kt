/*
 * Installs a SearchableListAdapter over the given strings on an AutoCompleteTextView, with
 * auto_complete_list_item as the row layout.
 */
package app.util

import android.widget.AutoCompleteTextView
import com.caltavik.login.R
import walkthrough2.SearchableListAdapter

class AutoCompleteBinder {
    companion object {
        @JvmStatic
        fun setAutoCompleteItems(view: AutoCompleteTextView, items: List<String>?) {
            // A null list leaves the view's current adapter untouched.
            items?.let {
                view.setAdapter(
                    SearchableListAdapter(
                        view.context,
                        R.layout.auto_complete_list_item,
                        items
                    )
                )
                (view.adapter as SearchableListAdapter).notifyDataSetChanged()
            }
        }
    }
}
