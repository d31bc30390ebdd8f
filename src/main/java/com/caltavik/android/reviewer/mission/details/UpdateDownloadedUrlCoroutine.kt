/*
 * Marks a URL as downloaded in mediaRepository, using only the pair's first element, and calls
 * onDownloadUpdateFailed when the update returns an error.
 */
package com.caltavik.android.reviewer.mission.details

import kotlin.Pair

internal suspend fun MissionReviewViewModel.updateDownloadedUrlCoroutine(
    it: Pair<String, String>
) {
    val errr = mediaRepository.updateDownloadedUrlAndSize(url = it.first, outputPath = null, size = null).errorOrNull()
    errr?.let { onDownloadUpdateFailed() }
}
