/*
 * Picks the first submission parent from a query result; an empty list throws
 * NoSuchElementException.
 */
package com.caltavik.android.modules.mission.submission

import com.caltavik.android.database.entities.mission.SubmissionParent

internal object FirstSubmissionParentMapper {

    operator fun invoke(submissionParentList: List<SubmissionParent>) =
        submissionParentList.first()
}
