/*
 * Turns each dashboard response emitted by the source flow into a mapped response whose sections
 * hold UI-ready widgets. For every emission, all sections are processed concurrently. Within each
 * section, every widget concurrently loads its stored data through the repository, maps it with
 * DataMapper, and builds it with DataBuilder using the response's base components and rules.
 * Widgets that come out null are dropped. Sections and widgets keep their order, because awaitAll
 * returns results in input order. A null response or a null sections list emits null.
 */
package com.caltavik.felix.widget.datasource

import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.widget.beans.dashboard.Section
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.beans.dashboard.mappers.DataMapper
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse
import com.caltavik.felix.widget.datautils.DashboardWidgetMappedData
import com.caltavik.felix.widget.datautils.DashboardWidgetMappedResponse
import com.caltavik.felix.widget.datautils.DataBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.CoroutineContext

/**
 * Collecting this flow runs the mapping lambda once per upstream emission, and the lambda suspends
 * until every section and widget job has finished.
 */
internal class BuildUiWidgetsMappedFlow(
    private val source: Flow<DashboardWidgetResponse?>,
    private val context: CoroutineContext,
    private val repository: WidgetDashboardRepository,
    private val actionId: ActionId,
) : Flow<DashboardWidgetMappedResponse?> by source.map({ source ->
    val sections = source?.sections
    /**
     * Rules and base components are read once per emission, so every widget job in that emission
     * builds against the same values.
     */
    val rules = source?.rules
    val baseComponentsMap = source?.baseComponentsMap
    /**
     * A null source also yields null sections, so both cases skip this block and emit null.
     */
    sections?.let {
        DashboardWidgetMappedResponse(
            response = source!!.copy(
                // Parallel updation of individual section.
                sections = it.map { section: Section ->
                    CoroutineScope(context).async {
                        // A section whose widget list is null is kept rather than dropped, with an
                        // empty list in place of the null.
                        val widgets = section.widgets
                            ?: return@async section.copy(widgets = emptyList())
                        // Parallel UI conversion for each widget, and then resuming section widget list after filtering null values.
                        section.copy(
                            widgets = widgets.map { widget: Widget ->
                                CoroutineScope(context).async {
                                    // The stored data is read per widget and scoped by actionId.
                                    val data = repository.getWidgetDbData(
                                        widget = widget,
                                        actionId = actionId,
                                    )
                                    with(DataMapper()) {
                                        // A null mapped result skips DataBuilder, and
                                        // filterNotNull below then removes that widget from its
                                        // section.
                                        getWidgetMappedDataWrapper(
                                            dbData = data,
                                            widget = widget,
                                        )?.let {
                                            with(DataBuilder()) {
                                                getWidget(
                                                    mappedDataForWidget = it,
                                                    widget = widget,
                                                    components = baseComponentsMap,
                                                    rules = rules,
                                                )
                                            }
                                        }
                                    }
                                }
                            }.awaitAll()
                                .filterNotNull(),
                        )
                    }
                }.awaitAll(),
            ),
            mappedDataForWidget = DashboardWidgetMappedData(mappedDataForWidget = HashMap()),
        )
    }
})
