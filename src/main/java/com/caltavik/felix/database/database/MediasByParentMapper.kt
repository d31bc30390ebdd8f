/*
 * Builds a MediasByParent from the 44 values that MediasByParentCursorMapper pulls out of a row,
 * with no conversion or checking of its own. The lambda only names its arguments and forwards them
 * by position to the MediasByParent constructor, which lets it fill the mapper slot of that cursor
 * mapper.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.media.Subtitle
import com.caltavik.felix.beans.media.Transcription
import com.caltavik.felix.beans.media.VoiceOverDataMap
import com.caltavik.felix.database.media.MediasByParent

/**
 * The unnamed second parameter is bound as type inside the lambda. Every argument is forwarded by
 * position, so the order of the lambda's names and of the constructor arguments must match the
 * MediasByParent constructor exactly. Swapping two neighbours of the same type, such as
 * thumbnailUri and cloudDownloadUrl, would still compile but put each value in the wrong field.
 * Only id, type, title and parentId_ are non-null, matching the columns the cursor mapper asserts
 * with !!.
 */
internal val MediasByParentMapper: (
  id: String,
  MediaType,
  title: String,
  size: Long?,
  recordTime: Long?,
  userId: String?,
  content: String?,
  sourceAccountId: String?,
  sourceCompanyId: String?,
  sourceUserId: String?,
  processedPathMap: Map<String, String>?,
  albumMedia: List<String>?,
  aspectRatio: String?,
  continueTime: String?,
  formattedSize: String?,
  thumbnail: String?,
  duration: Long?,
  downloadUrl: String?,
  mp4PathList: List<String>?,
  encryptKey: String?,
  audioContentUrl: String?,
  subtitleUrl: String?,
  thumbnailUri: String?,
  cloudDownloadUrl: String?,
  physicalPath: String?,
  bookmarks: String?,
  notes: String?,
  contentType: String?,
  previewUrl: String?,
  isPreviewEnabled: Boolean?,
  categoryUri: String?,
  dashEncryptKey: String?,
  voiceOverData: List<VoiceOverDataMap>?,
  refCompanyId: String?,
  customSubtitle: List<Subtitle>?,
  transcriptions: List<Transcription>?,
  topic: String?,
  videoOverviewContent: String?,
  videoOverviewContentAudio: String?,
  videoOverviewTitle: String?,
  videoOverviewId: String?,
  downloadStatus: MediaDownloadStatus?,
  duration_speed_1: Int?,
  parentId_: String,
) -> MediasByParent = { id, type, title, size, recordTime, userId, content, sourceAccountId,
    sourceCompanyId, sourceUserId, processedPathMap, albumMedia, aspectRatio, continueTime,
    formattedSize, thumbnail, duration, downloadUrl, mp4PathList, encryptKey,
    audioContentUrl, subtitleUrl, thumbnailUri, cloudDownloadUrl, physicalPath,
    bookmarks, notes, contentType, previewUrl, isPreviewEnabled, categoryUri, dashEncryptKey,
    voiceOverData, refCompanyId, customSubtitle, transcriptions, topic, videoOverviewContent,
    videoOverviewContentAudio, videoOverviewTitle, videoOverviewId, downloadStatus,
    duration_speed_1, parentId_ ->
  MediasByParent(
    id,
    type,
    title,
    size,
    recordTime,
    userId,
    content,
    sourceAccountId,
    sourceCompanyId,
    sourceUserId,
    processedPathMap,
    albumMedia,
    aspectRatio,
    continueTime,
    formattedSize,
    thumbnail,
    duration,
    downloadUrl,
    mp4PathList,
    encryptKey,
    audioContentUrl,
    subtitleUrl,
    thumbnailUri,
    cloudDownloadUrl,
    physicalPath,
    bookmarks,
    notes,
    contentType,
    previewUrl,
    isPreviewEnabled,
    categoryUri,
    dashEncryptKey,
    voiceOverData,
    refCompanyId,
    customSubtitle,
    transcriptions,
    topic,
    videoOverviewContent,
    videoOverviewContentAudio,
    videoOverviewTitle,
    videoOverviewId,
    downloadStatus,
    duration_speed_1,
    parentId_
  )
}
