/*
 * Paging state for the received-review list: nothing yet, or a PagingData stream of session items.
 */
package com.caltavik.android.reviewer.coaching.allsession.receivedreview

import androidx.paging.PagingData
import coaching.received.ReceivedReviewSessionItem

sealed class ReceivedReviewUiState {
    object Idle : ReceivedReviewUiState()
    data class Data(val pagingData: PagingData<ReceivedReviewSessionItem>) : ReceivedReviewUiState()
}
