package reviewer.dashboard

import androidx.databinding.ViewDataBinding
import app.ui2.BaseBindingFragment
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.reviewer.base.BaseReviewerDashboardViewModel

abstract class BaseDashboardFragment<B : ViewDataBinding, VM : BaseViewModel>(id: Int) :
    BaseBindingFragment<B, VM>(id) {

    /** The screen's name, as its tracking names it. */
    open val screenName: String
        get() = javaClass.simpleName

    /*
     * This method is used to decide whether to show filter icon or not.
     */
    fun observeFilterButton() {
        // Throws ClassCastException unless the view model extends BaseReviewerDashboardViewModel.
        val vm = (viewModel as BaseReviewerDashboardViewModel)
        vm.filterVisibility.observe(viewLifecycleOwner) {
            // Hides the icon only when the first flag is false and the second value is null or
            // empty.
            if (!it.first && it.second.isNullOrEmpty()) vm.setRefreshViewState(
                FilterButtonState.HIDE_FILTER_BUTTON
            )
            else vm.setRefreshViewState(FilterButtonState.SHOW_FILTER_BUTTON)
        }
    }

    /**
     * Observers are removed here, so observeFilterButton must run again after a restart to resume
     * updates.
     */
    override fun onStop() {
        super.onStop()
        (viewModel as BaseReviewerDashboardViewModel).filterVisibility.removeObservers(
            viewLifecycleOwner
        )
    }
}
