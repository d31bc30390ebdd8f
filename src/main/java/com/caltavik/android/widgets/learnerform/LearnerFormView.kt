/*
 * Shows a learner form as expandable sections in a RecyclerView and lets the user expand or
 * collapse all sections, pick which sections to see through a bottom-sheet filter, and switch to
 * showing only filled parameters. The constructor's section list is the shared model: filtering,
 * hiding and expand state are all written onto those section and item objects, and then the list
 * is re-submitted to an ExpandableListManager, which turns it into rows. Everything tied to the
 * list is built in onAttachedToWindow, so the methods that touch the list manager need the view to
 * be attached first. Row delegates send Refresh and InfoClick events, and each Refresh
 * re-publishes the whole section list on formEventSubject. Every subscription goes into one
 * CompositeDisposable, which is cleared on detach.
 */
package com.caltavik.android.widgets.learnerform

import app.recycler.ItemListAdapter
import adapter.asExpandableList
import adapter.toAdapterList
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsData
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsLogger
import com.caltavik.android.vos.coaching.learnerform.LearnerBaseFormItem
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.android.vos.coaching.learnerform.LearnerSectionVo
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.core.ui.R
import app.coaching.review4.ExpandableListManager
import common.InfoDialog
import app.databinding4.LearnerFormLayoutBinding
import events.FormUpdateEventHolder
import filter.FilterBottomSheetFragment
import filter.FilterViewType
import app.learner.form.AlphaTextAnswerDelegate
import app.learner.form.BasicSectionDelegate
import app.learner.form.DateFormDelegate
import app.learner.form.DisabledMultiSelectFormDelegate
import app.learner.form.FormItemDelegate
import formitems.FormItemEvents
import app.learner.form.MaxScoreSectionDelegate
import app.learner.form.McqDisabledDelegate
import app.learner.form.MultiSelectFormDelegate
import app.learner.form.NumericTextDelegate
import app.learner.form.OverallFeedbackItemDelegate
import formitems.ScoreUpdate
import app.learner.form.SectionItemDelegate
import app.learner.form.SliderDelegate
import app.learner.form.TextAnswerDelegate
import app.learner.form.TextDisabledDelegate
import app.learner.form.YesNoFormDelegate
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.reviewer.di.subscribeIoObserveMain
import selection.ItemSelector
import selection.MultiSelectTracker
import util.areCompulsoryFilled
import app.util.getLayoutInflater
import app.util.handleThrowable
import app.util.setVisibleOrGone

/**
 * The constructor takes data and flags as well as the context, so the view can only be built in
 * code, which is why this lint check is suppressed.
 */
@SuppressLint("ViewConstructor")
class LearnerFormView(
    context: Context,
    private var items: List<Expandable<String>>,
    private val showFilter: Boolean,
    private val showCollapse: Boolean,
    val coachingAnalyticsData: CoachingAnalyticsData?
) : FrameLayout(context) {

    /**
     * Assigned only in onAttachedToWindow; any method that reads it before the view is attached
     * throws an UninitializedPropertyAccessException.
     */
    private lateinit var itemizedPagedRecyclerAdapter: ExpandableListManager<String, RecyclerRowItem<String>>
    /**
     * Stays null until the end of onAttachedToWindow; the click stream dereferences it with !!.
     */
    private var selectionTracker: ItemSelector<String, RecyclerRowItem<String>>? = null
    /**
     * Shared by the delegates, the slider pipeline, the event stream, the click stream and each
     * filter result subscription.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts as one filter that lists every section with every value selected, so the first
     * applyFilters keeps all sections shown.
     */
    private var filters: ArrayList<Filter> = buildFilters(items.toList())
    /**
     * Holds both sections removed by the section filter and form items set aside by the filled
     * switch; readers pick the kind they need with sectionsOf or collectFormItems.
     */
    private val hiddenSections = ArrayList<Expandable<String>>()
    private val unfilteredSections = ArrayList<Expandable<String>>()
    /**
     * Emits the whole section list after every Refresh event from a row delegate.
     */
    val formEventSubject: PublishSubject<FormUpdateEventHolder> = PublishSubject.create()
    /**
     * Inflated without a parent and attached by the init block below.
     */
    var binding: LearnerFormLayoutBinding = LearnerFormLayoutBinding.inflate(getLayoutInflater(), null, false)

    init {
        addView(binding.root)
        // Runs at construction, before any row is bound, so every form item already carries the
        // analytics data (or null) when its delegate reads it.
        attachAnalyticsData()
    }

    private fun attachAnalyticsData() {
        formItemsOfSections(items).forEach { formItem ->
            formItem.coachingAnalyticsData = coachingAnalyticsData
        }
    }

    /**
     * The form event is always emitted; all rows are redrawn only when the event asks for a form
     * refresh.
     */
    private fun emitFormEvent(state: Boolean) {
        formEventSubject.onNext(FormUpdateEventHolder.FormRefreshEvent(items))
        if (state) {
            itemizedPagedRecyclerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Casts the row to LearnerFormItemVO, so only form item rows may send InfoClick; logging
     * happens only when analytics data exists, and the section id falls back to an empty value
     * when the item has no section.
     */
    private fun showItemInfo(item: RecyclerRowItem<String>) {
        val data = coachingAnalyticsData
        if (data != null) {
            CoachingAnalyticsLogger.logModuleParameterDescriptionViewed(
                data,
                item.itemId,
                (item as LearnerFormItemVO).section?.id ?: ""
            )
        }
        // The cast requires the view to be hosted directly in a FragmentActivity.
        context?.let {
            InfoDialog.newInstance(
                it,
                R.string.empty,
                R.string.empty,
                R.string.parameter_description,
                false,
                info = (item as LearnerFormItemVO).description
                    ?: ""
            ).show((it as FragmentActivity).supportFragmentManager, "Info")
        }
    }

    /**
     * For every section row in the given rows, recomputes whether its compulsory items are filled
     * and copies that flag onto each of its rows that is present in the list. A null list does
     * nothing.
     */
    private fun updateSectionFilledStates(list: List<RecyclerRowItem<String>>?) {
        list?.apply {
            sectionsOf(this).forEach { section ->
                findItemsOfSection(this, section).forEach {
                    it.isFilled = it.isFilled
                }
                // Judged from all of the section's items, including rows that are not in the list
                // because the section is collapsed.
                section.filled = areCompulsoryFilled(section.items.map { it as LearnerFormItemVO })
                findItemsOfSection(this, section).forEach {
                    it.sectionFilled = section.filled
                }
            }
        }
    }


    /**
     * Re-submits the expandable items so the manager rebuilds the flat rows from the current
     * expand flags. The filled flags are computed only after that, because they must be worked out
     * over the new rows.
     */
    private fun refreshAdapter() {
        itemizedPagedRecyclerAdapter.submitList(itemizedPagedRecyclerAdapter.expandableItems)
        updateSectionFilledStates(itemizedPagedRecyclerAdapter.items)
        itemizedPagedRecyclerAdapter.notifyDataSetChanged()

    }

    /**
     * Matches by itemId against the section's own items, so only form rows that belong to the
     * section are returned.
     */
    private fun findItemsOfSection(
        list: List<RecyclerRowItem<String>>, section: LearnerSectionVo
    ) = collectFormItems(list).filter {
        sectionContainsItem(section, it.itemId)
    }

    /**
     * Puts form items back into the section whose id equals the item's section id, then sorts by
     * order. For example, a section holding orders 1 and 3 that gets back an item of order 2 ends
     * up as 1, 2, 3. An item without a section throws at the !!.
     */
    private fun attachItemsToSections(
        sections: List<LearnerSectionVo>, itemsList: List<LearnerFormItemVO>
    ) {
        sections.forEach {
            val sides =
                it.items.toMutableList().apply {
                    addAll(itemsList.filter { item -> item.section!!.id == it.id })
                }
            it.items = sides.sortedBy { item -> (item as LearnerFormItemVO).order }
        }
    }

    /**
     * The date and text delegates get the shared disposables so their own subscriptions end when
     * the view detaches.
     */
    private fun registerDelegates(b: ItemListAdapter) {
        b.add(FormItemDelegate())
        b.add(DateFormDelegate(disposables))
        b.add(NumericTextDelegate(disposables))
        b.add(AlphaTextAnswerDelegate(disposables))
        b.add(TextAnswerDelegate(disposables))
        b.add(TextDisabledDelegate())
        b.add(YesNoFormDelegate())
        b.add(McqDisabledDelegate())
        b.add(MultiSelectFormDelegate())
        b.add(DisabledMultiSelectFormDelegate())
        b.add(BasicSectionDelegate())
        b.add(OverallFeedbackItemDelegate())
        b.add(MaxScoreSectionDelegate())
        b.add(SectionItemDelegate())
        b.add(ScoreUpdate())
        // The first filter passes when the value differs or the item's low is 1; the second drops
        // a value equal to an existing answer. For example, an answer of 3, a value of 3 and low 1
        // passes the first filter and is dropped by the second, while a null answer with a value
        // of 0 passes both.
        val d = SliderDelegate()

        // Slider changes are debounced before the answer and score of the item are updated
        disposables.add(
            d.progressSubject
                .map { (id, value) -> Pair(itemizedPagedRecyclerAdapter.getItemById(id) as LearnerFormItemVO, value) }
                .filter { (item, value) -> item.selectedAnswer != value || item.low == 1 }
                .filter { (item, value) -> !(item.selectedAnswer != null && value == item.selectedAnswer) }
                .debounce(500, TimeUnit.MILLISECONDS)
                .doOnNext { (item, value) ->
                    item.score = d.calculateScore(value, item)
                    // The score is computed before the answer is overwritten, so calculateScore
                    // still sees the previous answer on the item.
                    item.selectedAnswer = value
                }
                .map { FormItemEvents.Event.Refresh() }
                .subscribe({ d.eventSubject.onNext(it) }, ::handleThrowable)
        )
        // Registered only after its progress pipeline is wired.
        b.add(d)
    }

    /**
     * Rebuilds the shown sections from the shown and hidden ones together. A section stays shown
     * when any selected filter value's id equals its order. For example, sections with orders 1, 2
     * and 3 and selected ids {1, 3} keep 1 and 3, while 2 moves to hiddenSections with its items
     * flagged hidden.
     */
    private fun applyFilters(list: List<Filter>?) {
        list?.apply { logFilterReview(list) }
        val listNew = ArrayList<Expandable<String>>()
        listNew.addAll(itemizedPagedRecyclerAdapter.expandableItems)
        listNew.addAll(sectionsOf(hiddenSections))

        // Removes only sections, so form items stashed by the filled switch stay put.
        hiddenSections.removeAll { it is LearnerSectionVo }
        itemizedPagedRecyclerAdapter.expandableItems.clear()
        // Indexes 0 on both lists; the only caller passes a non-empty result, which it has just
        // copied into filters.
        list?.apply { filters[0].selectedValues.addAll(list[0].selectedValues) }
        // The cast requires every pooled entry to be a section.
        listNew.map { it as LearnerSectionVo }.forEach { section ->
            if (filters.any {
                    // The ids match section orders because toFilterValue uses the order as the
                    // value id.
                    it.selectedValues.any { val1 -> val1.id == section.order }
                }) {
                section.apply { isHidden = false }
                itemizedPagedRecyclerAdapter.expandableItems.add(section)
                section.items.map {
                    it as LearnerFormItemVO
                }.forEach {
                    it.hidden = false
                }
            } else {
                section.apply { isHidden = true }
                hiddenSections.add(section)
                section.items.map {
                    it as LearnerFormItemVO
                }.forEach {
                    it.hidden = true
                }
            }
        }

        itemizedPagedRecyclerAdapter.submitList(toAdapterList(itemizedPagedRecyclerAdapter.expandableItems))
        itemizedPagedRecyclerAdapter.notifyDataSetChanged()
    }

    /**
     * Collapses only sections with showSection set, then rebuilds the rows and swaps in the expand
     * button.
     */
    private fun collapseAllSections() {
        sectionsOf(itemizedPagedRecyclerAdapter.expandableItems).filter { it.showSection }
            .forEach { it.apply { isExpanded = false } }
        refreshAdapter()
        showExpandButton()
    }


    /**
     * Expands every expandable item, including ones without showSection.
     */
    private fun expandAllSections() {
        itemizedPagedRecyclerAdapter.expandableItems.forEach {
            it.apply { isExpanded = true }
        }
        refreshAdapter()
        showCollapseButton()
    }

    /**
     * Hides both buttons when at most one section is visible; the true result tells callers to
     * skip their own button swap.
     */
    private fun hideToggleButtonsIfSingle(): Boolean {
        return if (visibleSectionsOf(items).size <= 1) {
            binding.ivCollapseAll.setVisibleOrGone(false)
            binding.ivExpandAll.setVisibleOrGone(false)
            true
        } else false
    }

    private fun visibleSectionsOf(list: List<RecyclerRowItem<String>>) = sectionsOf(list).filter {
        it.showSection
    }

    /**
     * Changes each section in place, replacing its items with the unhidden ones, and leaves out
     * sections that end up empty. Hidden items are therefore no longer reachable through their
     * section afterwards.
     */
    private fun visibleFormItems(list: List<Expandable<String>>) = sectionsOf(list).map {
        it.apply { items = collectFormItems(it.items).filter { item -> !item.hidden } }
    }.filter {
        it.items.isNotEmpty()
    }

    private fun collectFormItems(list: List<RecyclerRowItem<String>>) =
        list.filterIsInstance<LearnerFormItemVO>()

    /**
     * Flattens the items of every section; the cast throws if a section holds a row that is not a
     * form item.
     */
    private fun formItemsOfSections(list: List<RecyclerRowItem<String>>) =
        list.filter { it is LearnerSectionVo }
            .map { it as LearnerSectionVo }
            .flatMap { it.items }
            .map { it as LearnerFormItemVO }

    /**
     * The section order becomes the value id, and compulsory sections are single-choice values.
     */
    private fun toFilterValue(it: LearnerSectionVo) = FilterValue(
        it.order,
        it.name,
        it.name,
        multiChoose = if (it.compulsory) false else true
    )

    /**
     * Lists only sections with showSection set and selects nothing; the current selection reaches
     * the bottom sheet separately through the SELECTED_FILTER argument. A null list gives a filter
     * with no values.
     */
    private fun buildSectionFilters(list: List<Expandable<String>>?): List<Filter> {
        val valueList = list?.asSequence()
            ?.map { it as LearnerSectionVo }
            ?.filter { section -> section.showSection }
            ?.map { section -> toFilterValue(section) }
            ?.toList() ?: ArrayList()
        return arrayListOf(
            Filter(
                1,
                context.getString(R.string.select_sections_to_review),
                FilterViewType.MULTI_SELECT,
                ArrayList(valueList)
            )
        )
    }

    /**
     * Lists every section with every value selected, and is used to seed the filters field.
     */
    private fun buildFilters(list: List<Expandable<String>>?): ArrayList<Filter> {
        val valueList = list?.map { it as LearnerSectionVo }?.map { toFilterValue(it) } ?: ArrayList()
        return arrayListOf(
            Filter(
                1,
                context.getString(R.string.view_sections),
                FilterViewType.MULTI_SELECT,
                ArrayList(valueList)
            ).copy(selectedValues = valueList.toMutableSet())
        )
    }

    /**
     * Looks up the managed instance by itemId, because the clicked row object may not be the same
     * instance the manager keeps.
     */
    private fun findExpandableItem(vo: LearnerSectionVo?) =
        itemizedPagedRecyclerAdapter.expandableItems.firstOrNull { it.itemId == vo?.itemId }

    /**
     * Refresh first publishes the form and only then recomputes the section filled flags;
     * InfoClick opens the description dialog.
     */
    private fun observeFormEvents(b: ItemListAdapter) {
        val d = b.events.subscribeIoObserveMain().subscribe {
            when (it) {
                is FormItemEvents.Event.Refresh -> {
                    emitFormEvent(it.refreshForm)
                    updateSectionFilledStates(itemizedPagedRecyclerAdapter.items)
                }
                is FormItemEvents.Event.InfoClick -> {
                    showItemInfo(it.item)
                }
            }
        }
        disposables.add(d)
    }

    /**
     * Does nothing while the buttons are hidden for a single visible section; otherwise a lone
     * section starts expanded and several start with the expand button.
     */
    private fun initExpandState() {
        if (!hideToggleButtonsIfSingle()) {
            if (items.size == 1) {
                items.first().isExpanded = true
                showCollapseButton()
            } else {
                showExpandButton()
            }
        }
    }


    /**
     * INVISIBLE keeps the space of the hidden controls in the layout.
     */
    private fun setToggleVisibility(filterVisibility: Boolean, collapseVisibility: Boolean) {
        binding.ivFilter.visibility = if (filterVisibility) VISIBLE else INVISIBLE
        binding.expandCollapseLayout.visibility = if (collapseVisibility) VISIBLE else INVISIBLE
    }

    private fun filterHiddenItems(list: List<LearnerFormItemVO>) = list.filter(LearnerFormItemVO::hidden)

    /**
     * Stashes the hidden items before visibleFormItems strips them from their sections; in the
     * opposite order they could not be found again by resetUnhiddenItems.
     */
    private fun resetVisibleItems(t: ExpandableListManager<String, RecyclerRowItem<String>>) {
        hiddenSections.clear()
        unfilteredSections.clear()
        hiddenSections.addAll(filterHiddenItems(formItemsOfSections(items)))
        unfilteredSections.addAll(asExpandableList(sectionsOf(items)))
        t.submitList(visibleFormItems(items))
    }

    private fun sectionContainsItem(
        section: LearnerSectionVo,
        s1: String?
    ) = section.items.any { it.itemId == s1 }

    private fun sectionsOf(list: List<RecyclerRowItem<String>>) =
        list.filterIsInstance<LearnerSectionVo>()

    private fun onExpandAllClick(view: View) = expandAllSections()

    private fun onCollapseAllClick(view: View) = collapseAllSections()

    /**
     * When z is on, every item that is unfilled, or filled but marked na, is hidden. For example,
     * filled with na is hidden, filled without na is shown, and unfilled is hidden. When z is off,
     * the stashed items are restored.
     */
    private fun onHideFilledChanged(button: CompoundButton, z: Boolean) {
        logFilledShowClicked(z)
        val t: ExpandableListManager<String, RecyclerRowItem<String>> =
            itemizedPagedRecyclerAdapter
        if (z) {
            val list = ArrayList<RecyclerRowItem<String>>()
            // items holds the sections, so this gathers the form items they currently contain.
            items.forEach { list.addAll(it.items) }
            list.map { it as LearnerFormItemVO }
                .forEach { item -> item.hidden = !(item.isFilled && !item.na) }
            resetVisibleItems(t)
        } else {
            resetUnhiddenItems(t)
        }
        itemizedPagedRecyclerAdapter.notifyDataSetChanged()
    }

    /**
     * Reattaches the stashed items to their sections by section id before the stash is cleared,
     * then unhides every item and submits the full section list.
     */
    private fun resetUnhiddenItems(t: ExpandableListManager<String, RecyclerRowItem<String>>) {
        attachItemsToSections(sectionsOf(items), collectFormItems(hiddenSections))
        hiddenSections.clear()
        unfilteredSections.clear()
        val list = ArrayList<RecyclerRowItem<String>>()
        items.forEach { list.addAll(it.items) }
        list.map { it as LearnerFormItemVO }
            .forEach { it.hidden = false }
        t.submitList(items)
    }

    /**
     * The bottom sheet is given only sections with showSection set.
     */
    private fun onFilterClick(view: View) {
        toggleFilterSelection(buildSectionFilters(items.toList()))
    }

    /**
     * Called before the flag flips, so a section that is expanded now is logged as collapsed.
     */
    private fun logSectionToggle(section: LearnerSectionVo, data: CoachingAnalyticsData?) {
        if (section.isExpanded) CoachingAnalyticsLogger.logMobileappModuleSectionsCollapsed(
            data,
            section.id
        ) else CoachingAnalyticsLogger.logMobileappModuleSectionsExpaned(
            data,
            section.id
        )
    }

    /**
     * Compares as strings: selected value ids against section orders, then logs the matching names
     * and ids with the total section count.
     */
    private fun logFilterReview(list: List<Filter>) {
        if (list.isNotEmpty()) {
            val valueList = list[0].selectedValues.map {
                it.id.toString()
            }
            val list1 = sectionsOf(items).filter {
                valueList.contains(it.order.toString())
            }
            coachingAnalyticsData?.let { data ->
                CoachingAnalyticsLogger.logMobileappModuleSectionsReviewFiltered(
                    data,
                    list1.map { it.name },
                    list1.map { it.id },
                    items.size
                )
            }
        }
    }

    private fun logFilledShowClicked(show: Boolean) {
        coachingAnalyticsData?.let {
            CoachingAnalyticsLogger.logModuleParameterFilledShowClicked(it, show)
        }
    }

    /**
     * The bottom sheet gets copies of the filters and of their selected values, so edits made in
     * the sheet do not change the live filters until a result arrives. A result replaces the
     * filters; an empty result leaves them cleared and applies nothing.
     */
    private fun toggleFilterSelection(list: List<Filter>) {
        val b = FilterBottomSheetFragment()
        b.arguments = bundleOf(
            "com.caltavik:ARGS:FilterBottomSheetFragment:SHOW_FILTER" to true,
            "com.caltavik:ARGS:FilterBottomSheetFragment:FILTER_LIST" to list.map { it.copy() },
            "com.caltavik:ARGS:FilterBottomSheetFragment:TITLE" to context.getString(R.string.filter_search),
            "com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER" to filters.map {
                it.copy(selectedValues = it.selectedValues.map { value ->
                    value.copy()
                }.toMutableSet())
            }
        )
        // Requires the view to be hosted directly in a FragmentActivity.
        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
        val showForResult = b.showForResult<List<Filter>>(supportFragmentManager, b.tag)
        val invoke: (List<Filter>) -> Unit = {
            filters.clear()
            filters.addAll(it)
            if (it.isNotEmpty())
                applyFilters(it)
            b.dismiss()
        }
        disposables.add(showForResult.subscribe(invoke))
    }

    /**
     * Rebuilds the adapter, delegates and subscriptions on each attach, since detaching cleared
     * them all.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.formItemsList.layoutManager = LinearLayoutManager(context)
        binding.formItemsList.isNestedScrollingEnabled = false
        setToggleVisibility(
            filterVisibility = showFilter,
            collapseVisibility = showCollapse
        )
        // The adapter shares the view's disposables, so its subscriptions also end on detach.
        val b = ItemListAdapter(disposables)
        registerDelegates(b)
        observeFormEvents(b)
        itemizedPagedRecyclerAdapter =
            ExpandableListManager<String, RecyclerRowItem<String>>(b)
        binding.formItemsList.adapter = itemizedPagedRecyclerAdapter
        disposables.addAll(
            binding.formItemsList.itemClickObserver
                .doOnNext { clickEvent ->
                    if (selectionTracker!!.isSelectionMode)
                        selectionTracker!!.handleClick(clickEvent)
                    // Clicking a section row selects all of its form items in the tracker, whether
                    // or not selection mode is on.
                    if (itemizedPagedRecyclerAdapter.getItemAt(clickEvent.position) is LearnerSectionVo)
                        selectionTracker!!.selectItems(
                            (itemizedPagedRecyclerAdapter.getItemAt(
                                clickEvent.position
                            ) as LearnerSectionVo).items.asSequence()
                                .map { it as LearnerBaseFormItem }
                                .toSet()
                        )
                }
                .filter { clickEvent ->
                    itemizedPagedRecyclerAdapter.getItemAt(clickEvent.position) is LearnerSectionVo &&
                        !selectionTracker!!.isSelectionMode
                }
                .map { clickEvent -> itemizedPagedRecyclerAdapter.getItemAt(clickEvent.position) }
                .map { item -> item as LearnerSectionVo }
                .subscribe { section ->
                    val expandable = findExpandableItem(section)
                    // Logs before flipping, matching the expectation in logSectionToggle.
                    if (expandable != null) {
                        if (coachingAnalyticsData != null) {
                            logSectionToggle(expandable as LearnerSectionVo, coachingAnalyticsData)
                        }
                        expandable.isExpanded = !expandable.isExpanded
                    }
                    // The same rebuild as refreshAdapter, with the buttons synced before the
                    // redraw.
                    itemizedPagedRecyclerAdapter.submitList(itemizedPagedRecyclerAdapter.expandableItems)
                    updateSectionFilledStates(itemizedPagedRecyclerAdapter.items)
                    syncExpandCollapseButtons()
                    itemizedPagedRecyclerAdapter.notifyDataSetChanged()
                })

        binding.ivFilter.setOnClickListener(::onFilterClick)
        binding.ivExpandAll.setOnClickListener(::onExpandAllClick)
        binding.ivCollapseAll.setOnClickListener(::onCollapseAllClick)
        // initExpandState runs first; expandAllSections then expands everything and shows the
        // collapse button, so the form opens fully expanded.
        initExpandState()
        itemizedPagedRecyclerAdapter.submitList(items)
        expandAllSections()
        // Created only after the manager holds the rows it tracks.
        selectionTracker = MultiSelectTracker(itemizedPagedRecyclerAdapter)
        b.setSelectionTracker(selectionTracker!!)
        binding.filledParameterSwitch.setOnCheckedChangeListener(::onHideFilledChanged)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear keeps the CompositeDisposable usable, so the next onAttachedToWindow can add to it
        // again.
        disposables.clear()
    }

    /**
     * All sections expanded shows collapse, and none expanded shows expand; with a mix, for
     * example two of three expanded, the current button stays.
     */
    private fun syncExpandCollapseButtons() {
        if (hideToggleButtonsIfSingle()) return
        if (itemizedPagedRecyclerAdapter.expandableItems.none { !it.isExpanded }) {
            showCollapseButton()
        }
        if (itemizedPagedRecyclerAdapter.expandableItems.none { it.isExpanded }) {
            showExpandButton()
        }
    }

    /**
     * Returns early in the single-section case so neither button shows.
     */
    private fun showCollapseButton() {
        if (hideToggleButtonsIfSingle()) return
        binding.ivExpandAll.setVisibleOrGone(false)
        binding.ivCollapseAll.setVisibleOrGone(true)
    }

    /**
     * Swaps to the expand button without checking how many sections are visible.
     */
    private fun showExpandButton() {
        binding.ivCollapseAll.setVisibleOrGone(false)
        binding.ivExpandAll.setVisibleOrGone(true)
    }

}
