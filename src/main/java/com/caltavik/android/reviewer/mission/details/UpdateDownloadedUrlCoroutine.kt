package com.caltavik.android.reviewer.mission.details

import m80.s

internal suspend fun MissionReviewViewModel.updateDownloadedUrlCoroutine(
    it: s<String, String>
) {
    // outputPath and size are both passed as null here.
    val errr = mediaRepository.updateDownloadedUrlAndSize(url = it.e(), outputPath = null, size = null).errorOrNull()
    // Success is ignored; only a failed update calls onDownloadUpdateFailed.
    errr?.let { onDownloadUpdateFailed() }
}
