/*
 * Form item progress states; from throws NoSuchElementException for a name outside the four
 * constants.
 */
package com.caltavik.android.database.enums

enum class FormItemState {
    NOT_ATTEMPTED, IN_PROGRESS, SUBMITTED, SUBMISSION_REQUESTED;

    companion object {
        fun from(valueString: String): FormItemState {
            return values().first { it.name == valueString }
        }
    }
}
