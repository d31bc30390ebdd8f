/*
 * Holds the state behind a sectioned form list and turns it into the rows a list view shows. The
 * section list, the set of expanded section ids and a set of hidden ids (which holds both section
 * ids and item ids) are kept in state flows. rowFlow combines them: it drops hidden entries and
 * sections left empty, then lays out each section followed by its items when it is expanded.
 * setSections must run first, since every other method reads the sections it stores; filter,
 * toggle and publish calls then change one flow each and rowFlow recomputes.
 */
package app.coaching.form3

import android.content.Context
import app.util.FormDataUtils
import app.util.toArrayList
import com.caltavik.android.database.enums.FormItemState
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.FormItemVO
import com.caltavik.android.vos.coaching.SectionVo
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsData
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsLogger
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.core.ui.R
import filter.FilterViewType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class FormViewModel(
    private var sections: List<SectionVo>,
    private val context: Context,
    var analyticsData: CoachingAnalyticsData? = null
) {

    /**
     * Ids of the sections whose items are laid out under them; always replaced with a new list so
     * the StateFlow sees a changed value and emits.
     */
    private val expandedSectionIds = MutableStateFlow<List<String>>(listOf())
    /**
     * Mixes section ids hidden by applyFilters with item ids hidden by hideUnfilledItems; rowFlow
     * checks both against itemId.
     */
    private val hiddenItemIds: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())

    /**
     * Must hold only SectionVo rows, because rowFlow casts every element to SectionVo.
     */
    private val rowItems: MutableStateFlow<List<RecyclerRowItem<String>>> =
        MutableStateFlow(listOf())

    /**
     * Stays empty until setSections first loads data; after that it holds the last non-empty list
     * given to applyFilters.
     */
    private var filters = emptyList<Filter>()

    /**
     * The filter value id is the section order, not its id, so selections are matched back to
     * sections by order; compulsory sections come out as not editable.
     */
    private fun SectionVo.toFilterValue(): FilterValue = FilterValue(
        id = order,
        value = name,
        name = name,
        isEditable = !compulsory
    )

    /**
     * Builds one multi-select filter with every section already selected, so all sections start
     * visible.
     */
    private fun buildFilters(): List<Filter> {
        val filterValues = sections.map { it.toFilterValue() }

        return listOf(
            Filter(
                id = 1,
                name = context.getString(R.string.view_sections),
                type = FilterViewType.MULTI_SELECT,
                values = filterValues.toArrayList(),
                selectedValues = filterValues.toMutableSet()
            )
        )
    }

    // Drops hidden sections and items, then expands the sections whose ids are in expandedSectionIds
    private val rowFlow = combine(rowItems, hiddenItemIds) { items, hidden ->
        items.filter { it.itemId !in hidden }.map { row ->
            (row as SectionVo).copy(items = row.items.filter { it.itemId !in hidden }).apply {
                this.state = row.state
            }
        }.filter { section -> section.items.isNotEmpty() }
    }.combine(expandedSectionIds) { items, ids ->
        Pair(items, ids)
    }.map { (items, expandedIds) ->
        buildRows(items, expandedIds)
    }.flowOn(Dispatchers.IO).distinctUntilChanged()

    /**
     * Emits each section copy, then its visible items only if it is expanded, e.g. A (expanded,
     * items a1, a2) and B (collapsed) give [A, a1, a2, B]; hidden items are re-checked against the
     * current hiddenItemIds value.
     */
    private fun buildRows(
        items: List<SectionVo>,
        expandedIds: List<String>,
    ): List<RecyclerRowItem<String>> = arrayListOf<RecyclerRowItem<String>>().apply {
        items.forEach { sectionVO ->
            val copy = sectionVO.copy().also {
                // copy() does not carry state, so it is set again here, as it is in rowFlow.
                it.state = sectionVO.state
            }
            add(copy)

            if (copy.id in expandedIds) {
                copy.isExpanded = true
                addAll(copy.items.filter { it.itemId !in hiddenItemIds.value })
            } else {
                copy.isExpanded = false
            }
        }
    }


    private fun logSectionToggle(section: SectionVo, analyticsData: CoachingAnalyticsData) {
        // isExpanded is the flag buildRows set on this row before the toggle, so true means the
        // section was open and is now being collapsed.
        if (section.isExpanded) CoachingAnalyticsLogger.logMobileappModuleSectionsCollapsed(
            analyticsData,
            section.id
        )
        else CoachingAnalyticsLogger.logMobileappModuleSectionsExpaned(
            analyticsData,
            section.id
        )
    }


    private fun logFilterApplied(filters: List<Filter>) {
        // Only the first filter's selections are read, and they are matched to sections by order
        // compared as strings.
        val filterIds = filters[0].selectedValues.map { it.id.toString() }
        val selectedSections = FormDataUtils.filterSections(sections).filter {
            filterIds.contains(it.order.toString())
        }
        analyticsData?.let {
            // Mission entities log the names and ids of the chosen sections plus the total section
            // count; every other entity type logs the raw filter list.
            if (it.entityType.isMission()) CoachingAnalyticsLogger.logMobileappModuleSectionsReviewFiltered(
                it,
                selectedSections.map { selectedSection ->
                    selectedSection.name
                },
                selectedSections.map { selectedSection -> selectedSection.id },
                sections.size
            )
            else
                CoachingAnalyticsLogger.logCoachingSessionFilterAppliedInsideCoachingReview(
                    it.pageName, it.entityId, it.entityType.name, it.entityName, filters.toMutableList()
                )
        }
    }

    /**
     * Section ids hidden by applyFilters are kept; only hidden item ids are cleared.
     */
    private fun clearHiddenItemIds() {
        // Keeping only ids that match a section id drops every item id from the hidden set.
        val sectionIds = sections.map { it.id }.toSet()
        hiddenItemIds.value = hiddenItemIds.value.filter { it in sectionIds }.toSet()
    }

    private fun hideUnfilledItems() {
        // Adds the id of every unfilled item in every section to the ids already hidden, so
        // section filters stay in force.
        val hiddenIds = hiddenItemIds.value.toMutableSet()
        hiddenIds.addAll(
            sections.flatMap { it.items }
                .filterNot { it.isFilled }.map { it.id }
        )
        hiddenItemIds.value = hiddenIds
    }

    private fun updateSectionFilled() {
        // Mutates the stored sections in place: each item's filled flag, then the section's flag
        // (true when all required items are filled), then each item's copy of that section flag.
        FormDataUtils.filterSections(sections).forEach { sectionVO ->
            sectionVO.items.forEach { it.filled = it.isFilled }
            sectionVO.filled = FormDataUtils.allRequiredFilled(sectionVO.items.toList())
            sectionVO.items.forEach {
                it.sectionFilled = sectionVO.filled
            }
        }
    }

    private fun copySections(data: List<SectionVo>): List<SectionVo> {

        // Does the same work as updateSectionFilled on copies, so the stored sections are left
        // unchanged.
        return FormDataUtils.filterSections(data).map { sectionVO ->
            sectionVO.copy().apply {
                items = items.map { item -> item.copy(filled = item.isFilled) }
                filled = FormDataUtils.allRequiredFilled(items.toList())
                items = items.map { item ->
                    item.copy(
                        sectionFilled = filled,
                        filled = item.filled
                    )
                }
            }
        }
    }

    fun applyFilters(list: List<Filter>) {
        // An empty list unhides all sections but keeps hidden items, and leaves the stored filters
        // as they were.
        if (list.isEmpty())
            hiddenItemIds.apply {
                this.value =
                    this.value.minus(
                        sections.map { it.id }.toSet()
                    )
            }
        else {
            logFilterApplied(list)
            filters = list

            val updatedHiddenItemIds: MutableSet<String> = hiddenItemIds.value.toMutableSet()

            // A section stays visible if any filter selects its order: with orders 1, 2 and 3 and
            // selections {1, 3}, only section 2's id is added to the hidden set.
            sections.forEach { sectionVO ->
                val isFilterApplied = filters.any {
                    sectionVO.order in it.selectedValues.map { place -> place.id }
                }
                if (isFilterApplied)
                    updatedHiddenItemIds.remove(sectionVO.id)
                else
                    updatedHiddenItemIds.add(sectionVO.id)
            }
            hiddenItemIds.value = updatedHiddenItemIds
        }
    }

    fun publishHiddenSectionIds() {
        updateSectionFilled()
        // Expands exactly the sections whose showSection is false, and collapses all others.
        expandedSectionIds.value =
            sections.filter { section -> !section.showSection }.map { section -> section.id }
    }

    fun publishAllSectionIds() {
        val sectionIds = sections.map { section -> section.id }
        updateSectionFilled()
        expandedSectionIds.value = sectionIds
    }

    fun getRowFlow() = rowFlow

    fun buildReviewFilters(): List<Filter> {
        // Lists only sections with showSection true, and unlike buildFilters preselects nothing.
        val filterValues = sections.filter { it.showSection }.map { section ->
            section.toFilterValue()
        }

        return listOf(
            Filter(
                id = 1,
                name = context.getString(R.string.select_sections_to_review),
                type = FilterViewType.MULTI_SELECT,
                values = ArrayList(filterValues)
            )
        )
    }

    fun getSections(): List<SectionVo> = sections

    fun toggleSectionExpanded(section: SectionVo) {
        // Refreshes the filled flags before the toggle so the rebuilt rows show current
        // completion.
        updateSectionFilled()
        if (section.id !in expandedSectionIds.value) {
            val expandedIds = expandedSectionIds.value.toMutableList()
            expandedIds.add(section.id)
            expandedSectionIds.value = expandedIds
        } else {
            val expandedIds = expandedSectionIds.value.toMutableList()
            expandedIds.remove(section.id)
            expandedSectionIds.value = expandedIds
        }
        analyticsData?.let {
            logSectionToggle(section, it)
        }
    }

    fun getFilters() = filters

    fun publishRowItems() {
        // Publishes copies whose sections and items are all set to SUBMISSION_REQUESTED, leaving
        // the stored sections untouched.
        rowItems.value = copySections(sections).map { sectionVO ->
            sectionVO.copy().apply {
                state = FormItemState.SUBMISSION_REQUESTED
                items = items.map { item -> item.copy(state = FormItemState.SUBMISSION_REQUESTED) }
            }
        }
    }

    fun updateFilledFilter(isFilterOn: Boolean) {
        if (isFilterOn) hideUnfilledItems()
        else clearHiddenItemIds()
    }

    fun setSections(data: List<SectionVo>, isEditable: Boolean) {
        // An empty section list marks the first load: analytics data is attached to the items from
        // flattenItems, filters are built, every section is expanded and the rows are published.
        // An empty data argument keeps it the first load.
        if (sections.isEmpty()) {
            sections = data
            data.flattenItems().forEach {
                it.coachingAnalyticsData = analyticsData
            }
            filters = buildFilters()
            expandedSectionIds.value = sections.map { it.itemId }
            rowItems.value = sections
        } else {
            sections = data
            // On later loads the sections are replaced, but rows are republished only when the
            // form is editable.
            if (isEditable) rowItems.value = data
        }
    }

    fun updateFormItem(formItemVO: FormItemVO) {

        // Swaps in the item with the same id under the section whose id matches sectionId;
        // rowItems is not updated, so the change reaches rowFlow only on a later publish.
        FormDataUtils.filterSections(sections).filter { it.id == formItemVO.sectionId }.forEach { section ->
            section.items = section.items.map { item ->
                if (item.id == formItemVO.id) formItemVO else item
            }
        }

    }

}
