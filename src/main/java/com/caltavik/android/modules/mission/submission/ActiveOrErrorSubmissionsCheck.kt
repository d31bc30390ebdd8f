package com.caltavik.android.modules.mission.submission

import com.caltavik.android.database.entities.upload.Submission

/**
 * An empty list passes, since all() holds when there are no elements.
 */
internal object ActiveOrErrorSubmissionsCheck {

    // True once every submission was sent for processing or any of them failed
    operator fun invoke(submissions: List<Submission>) =
        submissions.all { it.state.processingRequestSent() } ||
                submissions.any { submission -> submission.state.isError() }
}
