package com.caltavik.felix.beans.enity.form

import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.ReviewerState

/**
 * True when a reviewer state exists and the flag is set.
 */
fun isOfflineReviewUnSynced(reviewerState: ReviewerState?, offlineMode: Boolean?) =
    reviewerState != null && offlineMode == true

/**
 * True when there is no reviewer state and the result is a failure.
 */
fun isOfflineReviewedFailed(reviewerState: ReviewerState?, offlineMode: Boolean?, resultType: ResultType?) =
    reviewerState == null && resultType == ResultType.FAILURE
