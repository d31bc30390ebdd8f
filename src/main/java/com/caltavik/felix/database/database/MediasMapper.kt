/*
 * Builds a Media from the 43 values MediasCursorMapper extracts from a row, so it can be passed as
 * that class's mapper argument. It is a plain pass-through: each argument goes by position to the
 * Media constructor, with no decoding, defaults or null checks beyond what the parameter types
 * already enforce.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.media.Subtitle
import com.caltavik.felix.beans.media.Transcription
import com.caltavik.felix.beans.media.VoiceOverDataMap
import com.caltavik.felix.database.media.Media

/**
 * Unlike MediasByParentMapper, there is no parentId_, and the last two parameters are
 * duration_speed_1 then downloadStatus. Both the lambda's names and the constructor call follow
 * this order, which must equal the Media constructor's parameter order. Many neighbours share a
 * type, such as the long run of String? values from encryptKey to previewUrl, so reordering here
 * compiles silently and swaps fields. The unnamed MediaType parameter is non-null, so a Media
 * built here always has a type.
 */
internal val MediasMapper: (
  id_: String,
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
  duration_speed_1: Int?,
  downloadStatus: MediaDownloadStatus?,
) -> Media = { id_, type, title, size, recordTime, userId, content, sourceAccountId,
    sourceCompanyId, sourceUserId, processedPathMap, albumMedia, aspectRatio, continueTime,
    formattedSize, thumbnail, duration, downloadUrl, mp4PathList, encryptKey,
    audioContentUrl, subtitleUrl, thumbnailUri, cloudDownloadUrl, physicalPath,
    bookmarks, notes, contentType, previewUrl, isPreviewEnabled, categoryUri, dashEncryptKey,
    voiceOverData, refCompanyId, customSubtitle, transcriptions, topic, videoOverviewContent,
    videoOverviewContentAudio, videoOverviewTitle, videoOverviewId, duration_speed_1,
    downloadStatus ->
  Media(
    id_,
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
    duration_speed_1,
    downloadStatus
  )
}
