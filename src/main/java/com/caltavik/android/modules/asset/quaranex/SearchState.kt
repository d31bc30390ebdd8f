/*
 * Search state whose single variant carries the query text and filters to load.
 */
package com.caltavik.android.modules.asset.quaranex

import com.caltavik.android.widgets.filter.Filter

sealed class SearchState() {
    data class LoadData(val searchString: String, val filters: List<Filter>) : SearchState()
}
