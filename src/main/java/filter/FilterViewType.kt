/*
 * Enumerates six filter row kinds, from single and multi select to switch.
 */
package filter

enum class FilterViewType {
    SINGLE_SELECT,
    SINGLE_SELECT_WITH_ACTION,
    MULTI_SELECT,
    NEXT,
    EXPANDABLE,
    SWITCH
}
