package com.caltavik.android.database.enums

/**
 * The completion states a module list can be filtered by; the entity query turns each name into
 * its status lists.
 */
enum class ModuleCompletionStates {
    NEW, IN_PROGRESS, COMPLETED
}
