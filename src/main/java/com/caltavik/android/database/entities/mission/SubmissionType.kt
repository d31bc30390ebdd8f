/*
 * Chooses whether SubmissionParent builds its id from the session number or from the draft id.
 */
package com.caltavik.android.database.entities.mission

enum class SubmissionType {
    GENERATE_INSIGHT ,
    SUBMIT
}
