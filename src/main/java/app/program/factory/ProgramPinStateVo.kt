/*
 * Holds pin visibility and pinned state, both false by default.
 */
package app.program.factory

data class ProgramPinStateVo (
    val isVisible: Boolean = false,
    val isPinned: Boolean = false
)
