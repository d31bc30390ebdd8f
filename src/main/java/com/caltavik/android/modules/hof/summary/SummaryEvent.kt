/*
 * A closed set of actions a summary screen can raise, each carrying the ids, names or URL its
 * handler needs. NoOp carries nothing and means no action.
 */
package com.caltavik.android.modules.hof.summary

import com.caltavik.felix.beans.program.ProgramAccessType

sealed class SummaryEvent {

    data class DUMMY_MODULE(
        val name: String,
    ) : SummaryEvent()

    data class NEXT_MODULE(val entityId: String, val programId: String): SummaryEvent()
    data class NEXT_SERIES(
        val programId: String,
        val programName: String,
        val visibilityType: ProgramAccessType,
    ) : SummaryEvent()

    data class DOWNLOAD_CERTIFICATE(val certificateUrl: String): SummaryEvent()

    object NoOp: SummaryEvent()
}
