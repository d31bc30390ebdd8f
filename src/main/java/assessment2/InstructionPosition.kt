/*
 * Marks whether an instruction row sits in the middle or at the bottom.
 */
package assessment2

enum class InstructionPosition {
    MIDDLE,
    BOTTOM,
}
