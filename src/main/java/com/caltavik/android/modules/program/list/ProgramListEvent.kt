/*
 * Sealed events for the program list; a when over them must cover every subtype.
 */
package com.caltavik.android.modules.program.list

import com.caltavik.android.widgets.filter.Filter
import com.caltavik.felix.beans.program.ProgramAccessType

sealed class ProgramListEvent {
    /**
     * Requests data for one access type, narrowed by the given filters.
     */
    data class LoadData(
        val visibilityType: ProgramAccessType,
        val filters: List<Filter>
    ) : ProgramListEvent()
}
