/*
 * Sealed type with four variants, each passing its own default name to the private value unless a
 * caller supplies a different name.
 */
package com.caltavik.android.modules.mission.emailandtask

sealed class EmailTaskType(
    private val value: String
) {
    class EmailAndTaskType(name: String = "EMAIL_AND_TASK") : EmailTaskType(name)
    class EmailOnlyType(name: String = "EMAIL_ONLY") : EmailTaskType(name)
    class NoneType(name: String = "NONE") : EmailTaskType(name)
    class TaskOnlyType(name: String = "TASK_ONLY") : EmailTaskType(name)
}
