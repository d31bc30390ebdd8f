package com.caltavik.android.parser.dwo.module.base

/**
 * order is the action's place in an attempt's sequence: it is started, then submitted or timed out.
 */
enum class EntityPendingActionType(val order: Int) {
    START(1),
    SUBMIT(2),
    TIME_OUT(3)
}
