/*
 * Wraps an InsideProgram.Section as an expandable recycler row. The row's id is the section's
 * sectionId, and it starts collapsed with no child rows.
 */
package app.program.di

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.felix.readiness.beans.program.InsideProgram

class SectionRow(val section : InsideProgram.Section) : RecyclerRowItem<String>, Expandable<String> {

    override val itemId: String
        get() = section.sectionId
    override var isExpanded: Boolean = false
    override var items: List<RecyclerRowItem<String>> = listOf()
}
