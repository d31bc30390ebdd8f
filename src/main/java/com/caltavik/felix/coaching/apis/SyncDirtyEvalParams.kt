/*
 * Pulls the bulk-updated eval params out of a bulk update mutation result, or stops with a domain
 * data-parsing error.
 */
package com.caltavik.felix.coaching.apis

import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.coaching.BulkUpdateMutation
import arrow.core.continuations.EffectScope

internal typealias SyncDirtyEvalParamsResponse = List<BulkUpdateMutation.BulkUpdateEvalParam>

internal suspend fun syncDirtyEvalParams(
    data: BulkUpdateMutation.Data?,
    errorSink: EffectScope<FelixError>
): SyncDirtyEvalParamsResponse {
    // Any null along the chain, including data or coachingAction, goes to errorSink.shift.
    // Otherwise the list from bulkUpdateEvalParamFilterNotNull is returned as is.
    return data?.coachingAction?.bulkUpdateEvalParamFilterNotNull()
        ?: return errorSink.shift(
            FelixError(
                code = ErrorCodes.DATA_PARSING_ERROR,
                type = ErrorType.Domain
            )
        )
}
