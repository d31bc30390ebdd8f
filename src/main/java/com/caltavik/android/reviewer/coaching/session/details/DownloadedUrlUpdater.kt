/*
 * Stores a download's output path in the media repository under its title, passing null for size.
 */
package com.caltavik.android.reviewer.coaching.session.details

import app.download.db.Download

internal suspend fun updateDownloadedUrl(model: CoachingSubmissionSessionReviewViewModel, download: Download) {
    model.mediaRepository.updateDownloadedUrlAndSize(
        download.title,
        download.outputPath,
        null
    )
}
