/*
 * Paging state for the self-review list: idle, or a PagingData stream that the fragment submits.
 */
package com.caltavik.android.reviewer.coaching.allsession.selfreview

import androidx.paging.PagingData
import app.coaching.review3.SelfReviewSessionItem

sealed class SelfReviewUiState {
    object Idle : SelfReviewUiState()
    data class Data(val pagingData: PagingData<SelfReviewSessionItem>) : SelfReviewUiState()
}
