/*
 * Lists the stages an action passes through during submission and processing.
 */
package com.caltavik.android.parser.dwo.module.base

enum class ActionStatus {
    NONE,
    ADDED,
    SUBMITTING,
    SUBMITTED,
    SUBMISSION_FAILED,
    PROCESSING,
    PROCESSING_COMPLETE,
    PROCESSING_FAILED,
    CANCEL;

    /**
     * True only for ADDED, SUBMITTING, SUBMITTED and PROCESSING; NONE, CANCEL and the complete or
     * failed states return false.
     */
    fun inProgress(): Boolean = this == ADDED || this == SUBMITTING || this == SUBMITTED || this == PROCESSING
}
