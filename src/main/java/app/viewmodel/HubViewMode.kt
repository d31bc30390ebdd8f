/*
 * Hub view modes; each ordinal serves as a filter id in isFilterTypeApplied.
 */
package app.viewmodel

enum class HubViewMode {
    VIEW,
    SORT,
    ATTRIBUTES,
    NONE;

    companion object
}
