/*
 * Three progress stages, declared in order from not started to completed.
 */
package com.caltavik.felix.beans.program

enum class ProgramFilters {
    NOT_STARTED,
    IN_PROGRESS,
    COMPLETED
}
