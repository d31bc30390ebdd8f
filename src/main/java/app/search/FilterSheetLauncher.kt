/*
 * Opens the filter bottom sheet for global search and returns the user's chosen filters as an
 * Observable. The sheet gets the full filter list, the current selection, a title and flags
 * through its arguments bundle. Each result it emits dismisses the sheet.
 */
package app.search

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.util2.ResourceProvider
import com.harley_davidson.hdu.R
import com.caltavik.android.widgets.filter.Filter
import filter.FilterBottomSheetFragment
import io.reactivex.Observable

class FilterSheetLauncher(
    private val resourceHelper: ResourceProvider
) {
    /**
     * Opens FilterBottomSheetFragment under the given fragment manager and returns the result of
     * showForResult.
     */
    fun showFilterSheet(
        childFragmentManager: FragmentManager,
        filters: List<Filter>,
        selectedFilters: List<Filter>,
        isTeamFilterHidden: Boolean
    ): Observable<List<Filter>> {
        // doOnNext dismisses the sheet on every emitted filter list, before the subscriber
        // receives that list.
        return FilterBottomSheetFragment().apply {
            // The keys must match the ones FilterBottomSheetFragment reads. isTeamFilterHidden is
            // passed under the SHOW_FILTER key, and viaGlobalSearch is fixed to true for this
            // caller.
            arguments = bundleOf(
                "com.caltavik:ARGS:FilterBottomSheetFragment:SHOW_FILTER" to isTeamFilterHidden,
                "com.caltavik:ARGS:FilterBottomSheetFragment:FILTER_LIST" to filters,
                "com.caltavik:ARGS:FilterBottomSheetFragment:TITLE" to resourceHelper.getString(
                    R.string.filter_search
                ),
                "com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER" to selectedFilters,
                "viaGlobalSearch" to true
            )
        }.let { fragment ->
            fragment.showForResult(childFragmentManager, fragment.tag)
                .doOnNext { fragment.dismiss() }
        }
    }
}
