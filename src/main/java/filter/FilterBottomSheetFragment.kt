package filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.databinding2.FragmentBottomSheetDialogBinding
import app.util.setVisibleOrGone
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.android.widgets.filter.FilterBottomSheetFragmentViewModel
import com.caltavik.widgets.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fragment.argumentProperty
import fragment.putAnyValue
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

/**
 * The filter sheet. It shows the filters of FILTER_LIST on an overview page (or, with SHOW_FILTER
 * and a single filter, that filter's page alone), opens the page of the filter picked there, keeps
 * the selections the pages report and emits them through showForResult when they are applied.
 * The pages share this sheet's FilterBottomSheetFragmentViewModel, whose actions drive its buttons.
 */
class FilterBottomSheetFragment : BottomSheetDialogFragment() {

    private val filterList by argumentProperty<List<Filter>>("com.caltavik:ARGS:FilterBottomSheetFragment:FILTER_LIST")
    private var selectedFilterList by argumentProperty<List<Filter>>("com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER")
    private val title by argumentProperty<String>("com.caltavik:ARGS:FilterBottomSheetFragment:TITLE")
    private val showOnlyFilter by argumentProperty<Boolean>("com.caltavik:ARGS:FilterBottomSheetFragment:SHOW_FILTER")

    private val viewModel: FilterBottomSheetFragmentViewModel by viewModels()
    private val resultSubject = PublishSubject.create<List<Filter>>()
    private val disposables = CompositeDisposable()
    private var binding: FragmentBottomSheetDialogBinding? = null

    /**
     * Shows the sheet and returns the applied filters, one list each time the user applies.
     */
    fun showForResult(fragmentManager: FragmentManager, tag: String?): Observable<List<Filter>> {
        show(fragmentManager, tag)
        return resultSubject
    }

    /**
     * Goes back from a filter's page to the overview; on the first page it closes the sheet.
     */
    fun navigateBack() {
        if (childFragmentManager.backStackEntryCount > 0) childFragmentManager.popBackStack()
        else dismissSheet()
    }

    fun dismissSheet() = dismiss()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every page reports to this sheet, the first one and those opened later alike.
        childFragmentManager.addFragmentOnAttachListener { _, page ->
            (page as? FilterItemObserver)?.observe(Consumer { onFilterAction(it) })?.addTo(disposables)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomSheetDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            titleTextView.text = title
            setShowCloseButton(arguments?.getBoolean("showCloseButton", true))
            closeButton.setOnClickListener { dismiss() }
            backButton.setOnClickListener { navigateBack() }
            backButton.setVisibleOrGone(childFragmentManager.backStackEntryCount > 0)
            filterActionClearAll.setOnClickListener { viewModel.onActionButtonClick(FilterNavAction.LEFT) }
            filterActionDone.setOnClickListener { viewModel.onActionButtonClick(FilterNavAction.RIGHT) }
            filterActionReset.setOnClickListener { viewModel.onActionButtonClick(FilterNavAction.RESET) }
        }
        childFragmentManager.addOnBackStackChangedListener {
            binding?.backButton?.setVisibleOrGone(childFragmentManager.backStackEntryCount > 0)
        }
        viewModel.getActions().subscribe { showActions(it) }.addTo(disposables)
        viewModel.getActionEnabled().subscribe { enabled ->
            binding?.filterActionClearAll?.isEnabled = enabled
            binding?.filterActionDone?.isEnabled = enabled
        }.addTo(disposables)
        if (savedInstanceState == null) {
            val singleFilter = filterList.singleOrNull()
            if (showOnlyFilter && singleFilter != null) openPage(singleFilter, false) else openOverview()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    private fun showActions(action: FilterBottomAction) {
        binding?.run {
            filterActionButtonContainer.setVisibleOrGone(action.show)
            divider.setVisibleOrGone(action.show)
            filterActionReset.setVisibleOrGone(action.showReset)
            // Actions without titles keep the titles already shown.
            if (action.leftTitle.isNotEmpty()) filterActionClearAll.text = action.leftTitle
            if (action.rightTitle.isNotEmpty()) filterActionDone.text = action.rightTitle
        }
    }

    private fun openOverview() {
        val overview = FilterOverviewFragment()
        overview.arguments = bundleOf(
            "com.caltavik:ARGS:FilterBottomSheetFragment:FILTER" to
                Filter(0, title, FilterViewType.NEXT, ArrayList(filterList.zip(filterList.toFilterValues(0), ::overviewRow))),
            "com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER" to ArrayList(selectedFilterList)
        )
        childFragmentManager.beginTransaction().replace(R.id.filterContainer, overview, OVERVIEW_TAG).commit()
    }

    /**
     * A filter's row on the overview, under the filter's id (the overview reads selections and a switch's linked rows by
     * it): a switch filter is its value's switch; any other opens its page, shown disabled when it has nothing to pick.
     */
    private fun overviewRow(filter: Filter, row: FilterValue): FilterValue =
        if (filter.type == FilterViewType.SWITCH) filter.values.single().copy(id = filter.id, isSwitch = true)
        else row.copy(id = filter.id, isOpenNext = true, isEditable = row.isOpenNext)

    private fun openPage(filter: Filter, fromOverview: Boolean) {
        // The page starts from the selection this sheet holds for the filter, if any.
        val selected = selectedFilterList.firstOrNull { it == filter }
        val pageClass = if (filter.type == FilterViewType.EXPANDABLE) "filter.FilterBottomSheetFragment2" else "filter.FilterListFragment"
        val page: Fragment = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, pageClass)
        page.arguments = bundleOf(
            "com.caltavik:ARGS:FilterBottomSheetFragment:FILTER" to (selected?.let { filter.copy(selectedValues = it.selectedValues) } ?: filter),
            "com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER" to ArrayList(selectedFilterList),
            "com.caltavik:ARGS:FilterBottomSheetFragment:SHOW_FILTER" to showOnlyFilter,
            "viaGlobalSearch" to (arguments?.getBoolean("viaGlobalSearch") ?: false)
        )
        childFragmentManager.beginTransaction().replace(R.id.filterContainer, page).apply {
            if (fromOverview) addToBackStack(null)
        }.commit()
    }

    private fun onFilterAction(action: FilterAction) {
        when (action) {
            is FilterAction.SelectValueAction ->
                filterList.firstOrNull { it.name == action.value.name }?.let { openPage(it, true) }
            is FilterAction.UpdateFilterAction ->
                selectedFilterList = selectedFilterList.filter { it != action.filter } + action.filter
            is FilterAction.ClearFilterAction ->
                selectedFilterList = selectedFilterList.filter { it != action.filter }
            // As on the overview: filters with defaults go back to them, the others are dropped.
            is FilterAction.ClearAllAction ->
                selectedFilterList = ArrayList(selectedFilterList).filterNonEmpty()
                    .map { it.copy(selectedValues = it.defaultSelectedValues.toMutableSet()) }
            // A page is done: back to the overview with the new selections, or, with no overview, applied.
            is FilterAction.RefreshFilterAction ->
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.findFragmentByTag(OVERVIEW_TAG)?.arguments
                        ?.putAnyValue("com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER", ArrayList(selectedFilterList))
                    childFragmentManager.popBackStack()
                } else emitResult()
            is FilterAction.ConfirmFilterAction, is FilterAction.ApplyAction -> emitResult()
        }
    }

    private fun emitResult() {
        // Filters left with nothing selected fall back to their default values.
        val (resetFilters, selectedFilters) = viewModel.computeChangedFilters(filterList, selectedFilterList)
        resultSubject.onNext(resetFilters + selectedFilters)
    }

    private companion object {
        const val OVERVIEW_TAG = "filter_overview"
    }
}
