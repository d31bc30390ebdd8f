/*
 * Lists the actions a selection UI can emit.
 */
package com.caltavik.android.modules.entity.details

/**
 * Enum constants are single shared instances, so a change to selectAllClicked is seen everywhere.
 */
enum class SelectionAction(var selectAllClicked: Boolean = false) {
    CANCEL,
    PERFORM_ACTION,
    SELECT_ALL,
    UNSELECT_ALL;
}
