package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.hubs.InsideHub
import com.caltavik.felix.beans.enums.MediaDownloadStatus

internal fun hubDownloadStatus(status: MediaDownloadStatus): InsideHub.HubMediaDownloadStatus {
  // Several source states merge here. QUEUED, PAUSED and PROGRESS all show as PROGRESS, and
  // CANCELLED shows as NONE, so the hub status cannot tell a paused download from an active one.
  // This when has no else, so every new MediaDownloadStatus must be mapped.
  return when (status) {
    MediaDownloadStatus.QUEUED -> InsideHub.HubMediaDownloadStatus.PROGRESS
    MediaDownloadStatus.PROGRESS -> InsideHub.HubMediaDownloadStatus.PROGRESS
    MediaDownloadStatus.SUCCESS -> InsideHub.HubMediaDownloadStatus.SUCCESS
    MediaDownloadStatus.PAUSED -> InsideHub.HubMediaDownloadStatus.PROGRESS
    MediaDownloadStatus.FAILED -> InsideHub.HubMediaDownloadStatus.FAILED
    MediaDownloadStatus.CANCELLED -> InsideHub.HubMediaDownloadStatus.NONE
    MediaDownloadStatus.WAITING_FOR_WIFI -> InsideHub.HubMediaDownloadStatus.WAITING_FOR_WIFI
    MediaDownloadStatus.NONE -> InsideHub.HubMediaDownloadStatus.NONE
  }
}
