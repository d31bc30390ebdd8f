/*
 * Runs only when the network state is explicitly false; null is treated like true. It then adds
 * the default sort filter if no sort filter is present. It applies the filters only when there is
 * no search text, and always flags loading.
 */
package com.caltavik.android.modules.asset.quaranex

import app.viewmodel.HubViewMode
import com.caltavik.android.widgets.filter.Filter

class FilterSortCollector(private val model: QuaraNexHomeFragmentViewModel) {

    operator fun invoke(networkState: Boolean?) {
        if (networkState == false) {
            val filters = model.filters
            if (filters.find { it.id == HubViewMode.SORT.ordinal } == null) {
                if (model.defaultSortFilter != null) {
                    filters.add(model.defaultSortFilter!!)
                }
            }
            if (model.searchText().isNullOrEmpty()) {
                model.updateFilters(filters)
            }
        }
        model.loadingLiveData.postValue(true)
    }
}
