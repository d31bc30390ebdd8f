/*
 * Describes one instruction row with an icon value, a title, optional bold styling and a position
 * that defaults to MIDDLE.
 */
package assessment2

import com.caltavik.android.vos.RecyclerRowItem

data class InstructionItemVo(
    override val itemId: String,
    val instructionIcon: Int,
    val instructionTitle: String,
    val isBold: Boolean = false,
    val position: InstructionPosition = InstructionPosition.MIDDLE
) :
    RecyclerRowItem<String> {
    /**
     * Prints all five constructor properties in declaration order, labelling itemId as id.
     */
    override fun toString(): String {
        return "InstructionItemVo(id=$itemId," +
                " instructionIcon=$instructionIcon," +
                " instructionTitle=$instructionTitle," +
                " isBold=$isBold," +
                " position=$position)"
    }
}
