package com.caltavik.android.vos.mission.submission

/**
 * The kinds of mission a learner records and submits; stored by name.
 */
enum class MissionType {
    ROLE_PLAY,
    VOICE_OVER_PPT,
    EMAIL_AND_TASK
}
