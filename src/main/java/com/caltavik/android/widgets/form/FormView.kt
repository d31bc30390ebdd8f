/*
 * Shows a sectioned evaluation form as a RecyclerView inside a FrameLayout, with a FormViewModel
 * holding the sections, filters and expansion state. setData passes sections to the view model;
 * while the view is attached, a coroutine collects the view model's row flow into the adapter and
 * recomputes the expand and collapse arrows. All row delegates emit into one shared subject, which
 * the view turns into description dialogs and saved values sent back to the view model. The
 * layout, Rx subscriptions and collector job are created in onAttachedToWindow and released in
 * onDetachedFromWindow, so the binding is null whenever the view is detached.
 */
package com.caltavik.android.widgets.form

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.recycler2.ItemClickEvent
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.BaseFormItem
import com.caltavik.android.vos.coaching.FormItemVO
import com.caltavik.android.vos.coaching.SectionVo
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsData
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsLogger
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.core.ui.R
import databinding.FormViewBinding
import app.coaching.review4.HtmlWebViewFactory
import app.coaching.evalform.AlphaTextItemDelegate
import app.coaching.evalform.DateItemDelegate
import app.coaching.evalform.DisabledMultiSelectItem
import app.coaching.evalform.DisabledSliderItem
import app.coaching.evalform.DisabledYesNoItem
import app.coaching.evalform.EditableTextNumericItem
import app.coaching.evalform.EditableYesNoItem
import app.coaching.evalform.FormItemAdapter
import app.coaching.evalform.MultiSelectDelegate
import app.coaching.evalform.OverallFeedbackAdapter
import app.coaching.evalform.SeekBarEvalParamDelegate
import app.coaching.evalform.SectionInfoDelegate
import app.coaching.evalform.SectionItemDelegate
import app.coaching.evalform.TextDisabledFormItemDelegate
import app.coaching.evalform.TextItemDelegate
import app.coaching.evalform.UnfilledItemAdapter
import filter.FilterBottomSheetFragment
import app.coaching.form3.FormViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.reviewer.di.subscribeIoObserveMain
import selection.ItemSelector
import selection.MultiSelectTracker
import io.reactivex.rxkotlin.addTo
import app.util.FormDataUtils
import app.util.getLayoutInflater
import app.util.setVisibleOrGone

@SuppressLint("ViewConstructor")
class FormView(context: Context) : FrameLayout(context) {

    /**
     * Starts with no sections; real data only arrives through setData.
     */
    private val presenter = FormViewModel(emptyList(), context)

    /**
     * Replaced on every attach because onDetachedFromWindow disposes it, and a disposed
     * CompositeDisposable immediately disposes anything added to it later.
     */
    private var compositeDisposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Cancelled before each relaunch and on detach, so this view never keeps two collectors
     * feeding the same adapter.
     */
    private var rowCollectorJob: Job? = null

    /**
     * Every registered delegate gets this same subject; handleEvents consumes it only while the
     * view is attached.
     */
    val formItemEventSubject: io.reactivex.subjects.PublishSubject<FormItemAdapter.FormEvent> = io.reactivex.subjects.PublishSubject.create()

    var binding: FormViewBinding? = null
    var coachingAnalyticsData: CoachingAnalyticsData? = null

    /**
     * These flags are kept because setData can run before the binding exists; onAttachedToWindow
     * applies them again once the layout is inflated.
     */
    private var isFilterVisible = true
    private var isBottomBarVisible = false

    private val adapterBuilder = AdapterBuilder<String, RecyclerRowItem<String>>()

    // Delegates are registered before the adapter is built from the builder
    init {
        registerItemDelegates(adapterBuilder)
    }

    private val adapter = ItemListAdapter(adapterBuilder)
    /**
     * The tracker wraps the adapter that was just built, and the next init block then hands it
     * back to the builder.
     */
    private val selectionManager: ItemSelector<String, RecyclerRowItem<String>> = MultiSelectTracker(adapter)

    init {
        adapterBuilder.setSelectionManager(selectionManager)
    }

    // Hides both expand/collapse arrows when there is at most one visible section
    fun hideNavigationIfSingle(): Boolean {
        // With one visible section the size is 1, so both arrows are hidden and true is returned;
        // callers then skip their own arrow logic.
        if (FormDataUtils.getVisibleSections(presenter.getSections()).size <= 1) {
            binding?.ivExpandAll?.setVisibleOrGone(false)
            binding?.ivCollapseAll?.setVisibleOrGone(false)
            return true
        }
        return false
    }

    private fun onFilterClick(it: View) {
        showFilterDialog(presenter.getFilters())
    }

    private fun onClearClick(it: View) {
        // Bound to ivExpandAll in onAttachedToWindow.
        presenter.publishAllSectionIds()
    }

    private fun onSelectAllClick(it: View) {
        // Bound to ivCollapseAll in onAttachedToWindow.
        presenter.publishHiddenSectionIds()
    }

    private fun onToggleChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        logShowClicked(isChecked)
        presenter.updateFilledFilter(isChecked)
    }

    private fun logShowClicked(isChecked: Boolean) {
        coachingAnalyticsData?.let {
            CoachingAnalyticsLogger.logModuleParameterFilledShowClicked(
                it,
                isChecked
            )
        }
    }

    /**
     * Keeps the two arrows in opposite states: true shows collapse and hides expand, and false
     * does the reverse.
     */
    private fun setArrowsVisible(isVisible: Boolean) {
        if (hideNavigationIfSingle()) return
        binding?.ivCollapseAll?.setVisibleOrGone(isVisible)
        binding?.ivExpandAll?.setVisibleOrGone(isVisible.not())
    }

    private fun showFilterDialog(filters: List<Filter>) {
        val filterBottomSheet = FilterBottomSheetFragment()
        // Each argument gets fresh copy() results, and SELECTED_FILTER carries the current
        // selectedValues as its defaultSelectedValues.
        filterBottomSheet.arguments = bundleOf(
            "com.caltavik:ARGS:FilterBottomSheetFragment:SHOW_FILTER" to true,
            "com.caltavik:ARGS:FilterBottomSheetFragment:FILTER_LIST" to filters.map { it.copy() },
            "com.caltavik:ARGS:FilterBottomSheetFragment:TITLE" to context.getString(R.string.filter_search),
            "com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER" to presenter.getFilters()
                .map { filter ->
                    filter.copy(defaultSelectedValues = filter.selectedValues.map { it.copy() }.toMutableSet())
                }
        )
        // The context must be a FragmentActivity or the cast throws. Each result closes the sheet
        // and then applies the new filters, and the subscription ends when the view detaches.
        filterBottomSheet.showForResult((context as FragmentActivity).supportFragmentManager, filterBottomSheet.tag)
            .doOnNext {
                filterBottomSheet.navigateBack()
            }
            .subscribe(
                { newFilters ->
                    presenter.applyFilters(newFilters)
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Only reached for INFO events; the item must be a FormItemVO, otherwise the cast throws.
     */
    private fun showItemDescription(item: RecyclerRowItem<String>) {
        coachingAnalyticsData?.let {
            CoachingAnalyticsLogger.logModuleParameterDescriptionViewed(
                it,
                parameterId = item.itemId,
                sectionId = (item as FormItemVO).sectionId
            )
        }
        context?.let {
            // A null description is shown as an empty string.
            HtmlWebViewFactory.createWebView(
                it,
                R.string.empty,
                R.string.empty,
                R.string.parameter_description,
                isCancelable = false,
                description = (item as FormItemVO).description.orEmpty()
            ).show((it as FragmentActivity).supportFragmentManager, "Info")
        }
    }

    fun resetFilters() {
        // An empty list is passed so the view model applies no filter.
        presenter.applyFilters(emptyList())
    }

    fun enableAllItems() {
        setAllItemsEditable(true)
    }

    fun disableAllItems() {
        setAllItemsEditable(false)
    }

    /**
     * Only items inside the sections that FormDataUtils.filterSections finds among the current
     * adapter rows are changed. Each item is cast to BaseFormItem and changed in place, so a full
     * notifyDataSetChanged is needed to rebind the visible rows.
     */
    private fun setAllItemsEditable(editable: Boolean) {
        val sections = FormDataUtils.filterSections(adapter.getItems())
        val items = ArrayList<FormItemVO>()
        sections.forEach { items += it.items }
        items.forEach { (it as BaseFormItem).editable = editable }

        adapter.notifyDataSetChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Needed because the previous detach disposed the old container.
        compositeDisposable = io.reactivex.disposables.CompositeDisposable()
        // Clears the layout inflated on an earlier attach so reattaching does not stack two
        // copies.
        this.removeAllViews()
        binding = FormViewBinding.inflate(getLayoutInflater(), null, false)
        this.addView(binding!!.root)
        // Reapplies the flags stored by setData now that the binding exists.
        handleFiltersVisibility(isFilterVisible, isBottomBarVisible)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.isNestedScrollingEnabled = false
        binding?.recyclerView?.adapter = adapter
        // Sets the arrows from rows already in the adapter before the flow sends its first
        // emission.
        refreshArrowsFromAdapter()
        presenter.publishAllSectionIds()
        handleEvents()
        binding?.flFilter?.setOnClickListener(::onFilterClick)
        binding?.ivExpandAll?.setOnClickListener(::onClearClick)
        binding?.ivCollapseAll?.setOnClickListener(::onSelectAllClick)
        binding?.tbScoreCard
            ?.setOnCheckedChangeListener(::onToggleChanged)
        // Every click goes to handleItemClick first; only clicks on section rows made outside
        // selection mode then toggle that section's expansion.
        binding?.recyclerView?.itemClickObserver
            ?.doOnNext { handleItemClick(it) }
            ?.filter { adapter.getItemAt(it.position) is SectionVo && !selectionManager.isSelectionMode() }
            ?.map { adapter.getItemAt(it.position) as SectionVo }
            ?.subscribe {
                presenter.toggleSectionExpanded(it)
            }?.addTo(compositeDisposable)
        rowCollectorJob?.cancel()
        // Runs on the main dispatcher; each emission replaces the adapter rows and then recomputes
        // the arrows.
        rowCollectorJob = CoroutineScope(Dispatchers.Main).launch {
            presenter.getRowFlow().collect { items -> onEachItems(items) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The adapter is detached from the RecyclerView but kept as a field, so its rows are still
        // there when the view attaches again.
        binding?.recyclerView?.adapter = null
        binding = null
        compositeDisposable.dispose()
        rowCollectorJob?.cancel()
        rowCollectorJob = null
    }

    fun setData(
        items: MutableList<SectionVo>,
        isFilterVisible: Boolean = true,
        isBottomBarVisible: Boolean = false,
        coachingAnalyticsData: CoachingAnalyticsData,
        expandSections: Boolean
    ) {
        this.coachingAnalyticsData = coachingAnalyticsData
        presenter.analyticsData = coachingAnalyticsData
        // The flags are stored after the sections are passed on, so a later attach can reapply
        // them.
        presenter.setSections(items, expandSections)
        this.isFilterVisible = isFilterVisible
        this.isBottomBarVisible = isBottomBarVisible
        handleFiltersVisibility(isFilterVisible, isBottomBarVisible)
    }

    private suspend fun onEachItems(items: List<RecyclerRowItem<String>>) {
        adapter.updateItems(items)
        updateArrows(items)
    }

    private fun refreshArrowsFromAdapter() {
        if (hideNavigationIfSingle()) return
        updateArrows(adapter.getItems())
    }

    // The collapse arrow is shown while at least one section is expanded
    private fun updateArrows(items: List<RecyclerRowItem<String>>) {
        val sections = items.filterIsInstance<SectionVo>()
        val count = sections.count { it.isExpanded }
        setArrowsVisible(count > 0)
    }

    private fun handleEvents() {
        // Only INFO and SAVE_EVAL_PARAM events are handled here; every other event type falls
        // through both when blocks.
        formItemEventSubject.subscribeIoObserveMain().subscribe {
            when (it) {
                is FormItemAdapter.FormEvent.INFO -> showItemDescription(it.item)
                else -> {}
            }
            when (it) {
                is FormItemAdapter.FormEvent.SAVE_EVAL_PARAM -> {
                    // When notifyItemChange is false, neither the adapter row nor the view model
                    // is updated.
                    if (it.notifyItemChange) {
                        // The adapter row at adapterPosition is replaced before the view model
                        // gets the new value.
                        adapter.updateItem(it.adapterPosition, it.formItemVO)
                        applyItemChange(it.formItemVO)
                    }
                }
                else -> {}
            }
        }.addTo(compositeDisposable)
    }

    private fun applyItemChange(vo: FormItemVO) {
        presenter.updateFormItem(vo)
    }

    private fun handleItemClick(event: ItemClickEvent) {
        // In selection mode the click toggles the clicked row's selection.
        if (selectionManager.isSelectionMode()) {
            selectionManager.toggle(event)
        }
        when (val item = adapter.getItemAt(event.position)) {
            is SectionVo -> {
                // A click on a section row also selects all of its items, whether or not selection
                // mode was active; each item is cast to BaseFormItem.
                selectionManager.selectItems((item).items.map { it as BaseFormItem })
            }
            else -> { }
        }
    }

    private fun registerItemDelegates(adapterBuilder: AdapterBuilder<String, RecyclerRowItem<String>>) {
        // All fifteen delegates share formItemEventSubject, so every row type reports through the
        // same stream.
        adapterBuilder.add(UnfilledItemAdapter(formItemEventSubject))
        adapterBuilder.add(DateItemDelegate(formItemEventSubject))
        adapterBuilder.add(EditableTextNumericItem(formItemEventSubject))
        adapterBuilder.add(AlphaTextItemDelegate(formItemEventSubject))
        adapterBuilder.add(TextItemDelegate(formItemEventSubject))
        adapterBuilder.add(TextDisabledFormItemDelegate(formItemEventSubject))
        adapterBuilder.add(EditableYesNoItem(formItemEventSubject))
        adapterBuilder.add(DisabledYesNoItem(formItemEventSubject))
        adapterBuilder.add(MultiSelectDelegate(formItemEventSubject))
        adapterBuilder.add(DisabledMultiSelectItem(formItemEventSubject))
        adapterBuilder.add(SectionInfoDelegate(formItemEventSubject))
        adapterBuilder.add(OverallFeedbackAdapter(formItemEventSubject))
        adapterBuilder.add(SectionItemDelegate(formItemEventSubject))
        adapterBuilder.add(DisabledSliderItem(formItemEventSubject))
        adapterBuilder.add(SeekBarEvalParamDelegate(formItemEventSubject))
    }

    private fun handleFiltersVisibility(isFilterVisible: Boolean, bottomBarVisible: Boolean) {
        // The binding is read when the coroutine runs; if the view is detached by then, the null
        // binding skips both updates and the stored flags are applied on the next attach.
        CoroutineScope(Dispatchers.Main).launch {
            binding?.flFilter?.visibility = if (isFilterVisible) View.VISIBLE else View.GONE
            binding?.tbScoreCard?.visibility = if (bottomBarVisible) View.VISIBLE else View.GONE
        }
    }
}
