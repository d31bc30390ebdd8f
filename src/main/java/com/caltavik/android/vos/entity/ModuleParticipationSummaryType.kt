package com.caltavik.android.vos.entity

/**
 * The groups a learner's module summary counts: modules the learner was invited to, and modules open to the learner.
 */
enum class ModuleParticipationSummaryType {
    INVITED,
    ACCESSIBLE
}
