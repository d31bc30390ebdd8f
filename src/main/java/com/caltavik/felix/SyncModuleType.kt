/*
 * Modules a sync task can belong to; every TaskWrapper built in this package carries one.
 */
package com.caltavik.felix

enum class SyncModuleType {
    EQUIP, REVIEWER_COACHING, REVIEWER_MISSION, READINESS, COACHING_LEARNER, SELF_REVIEW_SESSIONS, SUPPORTED_WIDGET_IDS
}
