/*
 * Wraps one learning object as a summary row, handing its fields to SummaryLoBase as a collapsed
 * row with no children, and exposes the private fields through getters.
 */
package assessment.summary

import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo

data class SummaryLOVO(
    private val id: String,
    private val srno: String,
    private val welbeTraDetailVo: WelbeTraDetailVo,
    private val isLastLo: Boolean = false
) : SummaryLoBase(
    id = id,
    srNo = srno,
    welbeTraDetailVo = welbeTraDetailVo,
    expanded = false,
    items = emptyList(),
    lastLo = isLastLo
) {

    fun getSrNo(): String = srno

    fun getId(): String = id

    fun getWelbeTraDetailVo(): WelbeTraDetailVo = welbeTraDetailVo

    /**
     * Becomes true when markLastLoVo copies the list's final entry.
     */
    fun isLastLo(): Boolean {
        return isLastLo
    }
}
