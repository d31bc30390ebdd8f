/*
 * Names the four states a form item can be in.
 */
package com.caltavik.felix.beans.enity.form

enum class FormItemState {
    NOT_ATTEMPTED,
    IN_PROGRESS,
    SUBMITTED,
    SUBMISSION_REQUESTED
}
