package com.caltavik.android.vos.profile

/**
 * Whether the profile screen only shows the profile or lets the learner edit it.
 */
enum class ProfileMode {
    VIEW_ONLY,
    EDIT
}
