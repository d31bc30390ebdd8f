/*
 * Wraps a program summary so it can appear as a dashboard item, keyed by its program id.
 */
package app.ui.entity

import com.caltavik.android.vos.DashboardVo
import com.caltavik.felix.readiness.beans.program.ProgramList

open class ProgramListItem(val programList: ProgramList.ProgramSummary, override val addedOn: Long) :
    DashboardVo {
    /**
     * The item id comes from the wrapped summary's programId.
     */
    override val itemId: String
        get() = programList.programId

    /** The program this item shows. */
    val programSummary get() = programList
}
