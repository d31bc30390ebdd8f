package com.caltavik.android.database.entities.user

/**
 * How a profile or manager field is shown on the profile edit screen: read-only, or open for the
 * learner to edit.
 */
enum class ProfileViewState {
    VIEW,
    EDIT
}
