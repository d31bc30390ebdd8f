/*
 * Records a finished Download in mediaRepository, using its title as the URL and its output path,
 * with no size.
 */
package com.caltavik.android.reviewer.mission.details

import app.download.db.Download

internal suspend fun MissionReviewViewModel.downloadUrlCoroutine(
    it: Download
) {
    mediaRepository.updateDownloadedUrlAndSize(
        url = it.title,
        outputPath = it.outputPath,
        size = null
    )
}
