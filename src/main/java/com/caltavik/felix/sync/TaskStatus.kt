/*
 * Lifecycle stages a task passes through, in order, while queued.
 */
package com.caltavik.felix.sync

enum class TaskStatus {
    SCHEDULED,
    IN_PROGRESS,
    COMPLETED
}
