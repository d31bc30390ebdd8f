/*
 * Maps any Unit input to SubmissionAction.RECORD_NEW, whether invoked as a function value or
 * through doAction.
 */
package com.caltavik.android.modules.entity.details.mission

import app.entity.SubmissionAction

internal object RecordNewActionMapper : (Unit) -> SubmissionAction by { _: Unit ->
    SubmissionAction.RECORD_NEW
} {
    fun doAction(data: Unit) = SubmissionAction.RECORD_NEW
}
