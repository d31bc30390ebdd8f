/*
 * Reduces submissions to their states, in the same order, for the worker's pending-upload checks.
 */
package com.caltavik.android.modules.mission.submission

import com.caltavik.android.database.entities.upload.Submission

internal object SubmissionStatesMapper {

    operator fun invoke(submissions: List<Submission>) =
        submissions.map(Submission::state)
}
