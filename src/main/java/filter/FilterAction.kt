package filter

import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue

/**
 * What a filter screen reports to the one that observes it (FilterItemObserver.observe).
 */
sealed class FilterAction {
    class ApplyAction : FilterAction()
    class ClearAllAction : FilterAction()
    class ConfirmFilterAction : FilterAction()
    class RefreshFilterAction : FilterAction()
    data class ClearFilterAction(val filter: Filter) : FilterAction()
    data class UpdateFilterAction(val filter: Filter) : FilterAction()
    data class SelectValueAction(val value: FilterValue) : FilterAction()
}
