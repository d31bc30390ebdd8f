/*
 * Clears a media file's stored downloaded URL and size by passing null for both to the repository.
 * The model's error handler is called when that update returns an error.
 */
package com.caltavik.android.reviewer.coaching.session.details

import com.caltavik.android.vos.ExternalFileVo

internal suspend fun updateDownloadedUrlCoroutine(model: CoachingSubmissionSessionReviewViewModel, file: ExternalFileVo) {
    val result = model.mediaRepository.updateDownloadedUrlAndSize(file.id, null, null)
    result.errorOrNull()?.let {
        model.errorHandler()
    }
}
