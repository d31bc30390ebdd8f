/*
 * Turns a content item into a stream of files to download, and records how those downloads
 * progress. getDownloadableObjects maps the item's subtype to its main media. It merges that media
 * with the downloadable supported documents, which buildDownloadOptions resolves into optional
 * entries. File paths come from the default image level or video quality, and each falls back to a
 * lower one when the preferred one is missing. handleDownloadEvent sends each DownloadStatus by
 * its type. Asset events update stored asset status and may show a notification. Device downloads
 * mark the asset as downloaded. Media events combine the progress of all related entries into one
 * state that is written back through WelbeTraApi.
 */
package app.util

import android.content.Context
import android.text.TextUtils
import analytics.ContentFileEvents
import app.asset.toDownloadStatus
import com.harley_davidson.hdu.R
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.ExternalFileVo
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.android.vos.content.media.ImageDetailVo
import com.caltavik.android.vos.content.media.ImageVo
import com.caltavik.android.vos.content.media.VideoVo
import com.caltavik.felix.quaranex.beans.enum_.AssetActionReferer
import com.caltavik.felix.quaranex.model.AssetModel
import com.caltavik.felix.content.datasource.repositiry.MediaRepository
import app.content.routing.WelbeTraApi
import app.download.db.DownloadState
import app.download.db.DownloadType
import com.caltavik.downloader.status.DownloadStatus
import logging.logMessage
import app.notification.DeeplinkNotifier
import app.option.unwrapOrThrow
import video.quality.DefaultSettings
import video.quality.Level
import video.quality.VideoQuality
import app.session.DirectoryPrefs
import io.reactivex.Flowable
import arrow.core.none
import kotlin.math.roundToInt

/**
 * Has no state of its own beyond the injected collaborators, so every result depends on repository
 * contents at call time. WelbeTraApi is used both for reading content and download entries and for
 * writing states, file names and progress.
 */
class ContentDownloadHelper(
        private val contentDataRepository: WelbeTraApi,
        private val qualityHelper: DefaultSettings,
        private val context: Context,
        private val mediaRepository: MediaRepository,
        private val assetModel: AssetModel,
        private val assetNotificationHelper: DeeplinkNotifier,
        private val downloadPreferences: DirectoryPrefs
) {

    /**
     * Returns null when the event has no content id. Every caller returns early or skips its work
     * on null.
     */
    private fun getContentIdOf(event: DownloadStatus): String? {
        return event.contentId
    }

    /**
     * Takes the text before the first underscore, so "abc_2" gives "abc". An id without an
     * underscore is returned whole, and an empty id gives an empty string.
     */
    private fun getDownloadIdPrefix(event: DownloadStatus): String {
        return event.id.split("_")[0]
    }

    /**
     * Combined progress in percent of all download entries that belong to the event's content.
     */
    private fun getDownloadProgressResult(event: DownloadStatus): Result<Int> {
        // A null content id is queried as an empty string, which is expected to match no entries
        // and so ends in the error below.
        val downloadItems = contentDataRepository.fetchRelatedItems(event.contentId ?: "")
        // No entries counts as an error, and handleMediaDownloadStatus turns any error into
        // FAILED.
        if (downloadItems.isEmpty()) {
            return Result.error(Exception("None of the download entry exist. It may have been cancelled."))
        }
        // The list is known to be non-empty here, so "all" cannot be true vacuously.
        val areAllDownloaded = downloadItems.all { it.state == DownloadState.SUCCESS }
        if (areAllDownloaded) {
            return Result.success(100)
        } else {
            // A single cancelled or failed entry fails the whole content. The exception carries no
            // message.
            val isAnyFailed = downloadItems.any { it.state == DownloadState.CANCELLED || it.state == DownloadState.FAILED }
            if (isAnyFailed) {
                return Result.error(Exception())
            }
            // Sums as Long, so many large files do not overflow Int.
            val currentBytes = downloadItems.sumOf { it.currentBytes.toLong() }
            val totalBytes = downloadItems.sumOf { it.totalBytes.toLong() }
            // Both sums must exceed 1 byte, otherwise progress is reported as 0. Example: entries
            // at 50/100 and 150/300 bytes give 200/400, which is 50.
            if (currentBytes > 1 && totalBytes > 1) {
                val floatProgress = currentBytes.toFloat()
                val floatTotalBytes = totalBytes.toFloat()
                // Rounding to the nearest integer means 996 of 1000 bytes gives 99.6, which is
                // reported as 100 before every entry is SUCCESS.
                val progressInPercent = 100 * floatProgress / floatTotalBytes
                return Result.success(progressInPercent.roundToInt())
            } else {
                return Result.success(0)
            }
        }
    }

    /**
     * Without a default level, the base processedPath is used. A null base path throws
     * IllegalStateException from checkNotNull.
     */
    private fun resolveImageDetailPath(vo: ImageDetailVo): String {
        val level = qualityHelper.getDefaultLevel()
        if (level != null) {
            return resolveImageDetailPathForQuality(vo, level)
        }
        return checkNotNull(vo.processedPath) { "Image path does not exist" }
    }

    /**
     * Same rule as resolveImageDetailPath, applied to album and supported-document images.
     */
    private fun resolveImagePath(vo: ImageVo): String {
        val level = qualityHelper.getDefaultLevel()
        if (level != null) {
            return resolveImagePathForQuality(vo, level)
        }
        return checkNotNull(vo.processedPath) { "Image path does not exist" }
    }

    /**
     * Falls back HIGH to MID to LOW. With HIGH requested, a null processedPathHigh and a set
     * processedPathMid, the mid path is returned. Only LOW can throw, when even processedPath is
     * null.
     */
    private fun resolveImagePathForQuality(vo: ImageVo, level: Level): String {
        return when (level) {
            Level.LOW -> checkNotNull(vo.processedPath) { "Image path does not exist" }
            Level.MID -> vo.processedPathMid ?: resolveImagePathForQuality(vo, Level.LOW)
            Level.HIGH -> vo.processedPathHigh ?: resolveImagePathForQuality(vo, Level.MID)
        }
    }

    /**
     * Same fallback chain as resolveImagePathForQuality, for ImageDetailVo.
     */
    private fun resolveImageDetailPathForQuality(vo: ImageDetailVo, level: Level): String {
        return when (level) {
            Level.LOW -> checkNotNull(vo.processedPath) { "Image path does not exist" }
            Level.MID -> vo.processedPathMid ?: resolveImageDetailPathForQuality(vo, Level.LOW)
            Level.HIGH -> vo.processedPathHigh ?: resolveImageDetailPathForQuality(vo, Level.MID)
        }
    }

    /**
     * A null mp4PathList, a null default quality or no matching URL all lead to mp4Path, which
     * throws IllegalStateException when null.
     */
    private fun resolveVideoPath(vo: VideoVo): String {
        val qualityUrl = vo.mp4PathList?.findQualityUrl(qualityHelper.getDefaultQuality())
        if (qualityUrl != null) {
            return qualityUrl
        }
        return checkNotNull(vo.mp4Path) { "Video path does not exist" }
    }

    /**
     * Matches by substring, so any URL containing the quality digits anywhere is taken. When
     * nothing matches, it retries with the quality at the next lower index. It stops with null at
     * index 0, or when findByIndex gives null.
     */
    private fun List<String>.findQualityUrl(quality: VideoQuality?): String? {
        if (quality == null) {
            return null
        }
        val qualityStr = quality.qualityToString()
        val urlWithDesiredQuality = this.firstOrNull { it.contains(qualityStr) }
        if (urlWithDesiredQuality != null) {
            return urlWithDesiredQuality
        } else {
            val index = quality.qualityIndex
            if (index == 0) {
                return null
            } else {
                return findQualityUrl(VideoQuality.findByIndex(index - 1))
            }
        }
    }

    /**
     * These digit strings are what findQualityUrl looks for inside each URL.
     */
    private fun VideoQuality.qualityToString(): String {
        return when (this) {
            VideoQuality.Q_144 -> "144"
            VideoQuality.Q_240 -> "240"
            VideoQuality.Q_360 -> "360"
            VideoQuality.Q_480 -> "480"
            VideoQuality.Q_720 -> "720"
            VideoQuality.Q_1080 -> "1080"
        }
    }

    /**
     * Only Downloaded events with a content id have an effect. refererIndex indexes
     * AssetActionReferer.values(), so an index outside that array throws.
     */
    private suspend fun markAssetDownloadedForDevice(event: DownloadStatus) {
        val contentId = getContentIdOf(event) ?: return
        if (event is DownloadStatus.Downloaded) {
            assetModel.markAssetDownloaded(contentId, AssetActionReferer.values()[event.refererIndex])
        }
    }

    /**
     * Handles both ASSET and ASSET_HUB events, but only ASSET events can trigger a notification.
     */
    private suspend fun updateAssetDownloadStatus(event: DownloadStatus) {
        val id = event.id
        logWithStack("asset_down", "handleAssetProgress: status: $event, ID: $id")
        val contentId = getContentIdOf(event) ?: return
        val downloadStatusId = event.id
        val downloadProgressStatus = event as? DownloadStatus.Progress
        val downloadProgress = downloadProgressStatus?.progress
        // Progress, current and total bytes are non-null only for Progress events. For every other
        // event they stay null.
        val progress = downloadProgress?.let { percentInt(it.currentBytes, it.totalBytes) }
        val status = event.toDownloadStatus()
        val currentBytes = downloadProgress?.currentBytes
        val totalBytes = downloadProgress?.totalBytes
        logWithStack("asset_down", "Updating asset download status \nassetID:$contentId\nstatus:$status\nprogressPercent:$progress\ncurrentBytes:$currentBytes\ntotalBytes:$totalBytes")
        // Notifies before the stored status is written. notifyAssetSaved acts only on Downloaded
        // or Failed events and swallows its own exceptions.
        if (event.type == DownloadType.ASSET) {
            notifyAssetSaved(event)
        }
        // A Downloaded event also stores its file name. Because it is not a Progress event, its
        // downloaded-bytes value is null. Other events write only bytes and status, keyed by the
        // full download id.
        if (event is DownloadStatus.Downloaded) {
            mediaRepository.updateDownloadedData(event.fileName, null, progress?.toLong(), status, downloadStatusId)
        } else {
            mediaRepository.updateDownloadedData(downloadedBytes = progress?.toLong(), status = status, mediaId = downloadStatusId)
        }
    }

    /**
     * If the combined progress of all items of a media is 100 and the event is [DownloadStatus.Downloaded],
     * the item is marked as [DownloadState.SUCCESS].
     */
    private fun handleMediaDownloadStatus(event: DownloadStatus) {
        // An empty download id cannot be related to any entry, so the event is only logged.
        if (event.id.isEmpty()) {
            logMessage("Factopedia testing, downlaod Id is empty and type is ${event.javaClass} ")
            return
        }
        // Progress is computed before the file name is saved. The Downloaded file name is
        // therefore stored whatever the progress result is, even for ignored events.
        val resultProgress = getDownloadProgressResult(event)
        val isDownloaded = event is DownloadStatus.Downloaded
        if (isDownloaded) {
            (event as DownloadStatus.Downloaded).saveDownloadedFileName()
        }
        if (resultProgress is Result.Success) {
            val progress = resultProgress.data
            // Ignored events stop here, after the file name has been saved but before any state or
            // progress is written.
            if (event.isIgnored) {
                return
            }
            // Only a Downloaded event at a combined 100 marks success and is reported to
            // analytics. A Progress event at 100 falls through to the else branch instead.
            if (progress >= 100 && isDownloaded) {
                event.updateDownloadState(DownloadState.SUCCESS)
                event.getContentIdOf()?.let { ContentFileEvents.trackDownloadSuccess(it) }
            } else if (progress >= 100 && event is DownloadStatus.Cancelled) {
                event.updateDownloadState(DownloadState.CANCELLED)
            } else {
                // The combined progress is passed to setSortOrder under the id prefix. When the
                // content's first media type is an ALBUM with a mediaId, it is passed under that
                // mediaId as well.
                contentDataRepository.setSortOrder(progress, event.getDownloadIdPrefix())
                event.getContentIdOf()?.let { contentId ->
                    contentDataRepository.fetchMediaTypes(contentId).firstOrNull()
                            ?.let {
                                val objectId = it.mediaId
                                if (it.subType == WelbeTraType.ALBUM && objectId != null) {
                                    contentDataRepository.setSortOrder(progress, objectId)
                                }
                            }
                }
            }
        } else {
            // Assumes Result has only Success and Error. Any other subtype would throw
            // ClassCastException here.
            resultProgress as Result.Error
            val ex = resultProgress.throwable
            // Every error, including "no entries" and "an entry failed or was cancelled", ends as
            // FAILED.
            event.updateDownloadState(DownloadState.FAILED)
        }
    }

    /**
     * Updates the file name to which the download is being saved.
     */
    private fun saveFileName(id: String, fileName: String?) {
        // TextUtils.isEmpty is true for null, so the non-null assertion below cannot throw.
        if (!TextUtils.isEmpty(fileName)) {
            contentDataRepository.renameWelbeTra(id, fileName!!)
        }
    }

    /**
     * Saves the file name of a finished download under its download id prefix.
     */
    private fun DownloadStatus.Downloaded.saveDownloadedFileName() {
        // Stores the name under the download id prefix, not the full id.
        saveFileName(getDownloadIdPrefix(), fileName)
    }

    /**
     * The if without braces guards the whole try block. Events other than Downloaded or Failed,
     * events without a content id, and assets with no name show nothing.
     */
    private fun notifyAssetSaved(event: DownloadStatus) {
        val contentId = event.contentId ?: return
        if (event is DownloadStatus.Downloaded || event is DownloadStatus.Failed)
            try {
                val assetName = assetModel.getAssetName(contentId)
                if (assetName != null) {
                    if (event is DownloadStatus.Downloaded) {
                        val message = context.getString(R.string.saved_asset_offline)
                        assetNotificationHelper.showAssetNotification(contentId, message, assetName)
                    } else if (event is DownloadStatus.Failed) {
                        val message = context.getString(R.string.save_asset_offline_failed)
                        assetNotificationHelper.showAssetNotification(contentId, message, assetName)
                    }
                }
            } catch (e: Exception) {
                // A failed notification is ignored.
            }
    }

    /**
     * Writes the state under the full event id, not its prefix. When the content's first media
     * type is an ALBUM with a mediaId, it writes the same state under that id as well.
     */
    private fun DownloadStatus.updateDownloadState(state: DownloadState) {
        contentDataRepository.attachListener(id, state)
        getContentIdOf()?.let { contentId ->
            contentDataRepository.fetchMediaTypes(contentId).firstOrNull()
                    ?.let {
                        val objectId = it.mediaId
                        if (it.subType == WelbeTraType.ALBUM && objectId != null) {
                            contentDataRepository.attachListener(objectId, state)
                        }
                    }
        }
    }

    /**
     * Both this extension and the private method above compile to the same JVM signature taking a
     * DownloadStatus, so one of them needs a distinct JVM name.
     */
    @JvmName("getContentIdOfEvent")
    private fun DownloadStatus.getContentIdOf(): String? {
        return getContentIdOf(this)
    }

    /**
     * Same signature clash as getContentIdOfEvent, with getDownloadIdPrefix.
     */
    @JvmName("getDownloadIdPrefixOfEvent")
    private fun DownloadStatus.getDownloadIdPrefix(): String {
        return getDownloadIdPrefix(this)
    }

    /**
     * Each branch passes, in order, the media id, URL, title, the item's contentId, a type id
     * (subtype or else type), the negated external-download flag, the item's id and the size. An
     * exception thrown while resolving a path inside map ends the returned Flowable with an error.
     */
    fun getDownloadableObjects(welbeTraVo: WelbeTraVo): Flowable<DownloadableObject> {
        val itemDownloadElement = when (welbeTraVo.subType) {
            WelbeTraType.IMAGE -> {
                contentDataRepository.fetchImageDetails(welbeTraVo.contentId)
                        .map { vo ->
                            DownloadableObject(
                                    vo.id,
                                    resolveImageDetailPath(vo),
                                    vo.title,
                                    welbeTraVo.contentId,
                                    welbeTraVo.subType?.id ?: welbeTraVo.type.id,
                                    !welbeTraVo.isExternalDownloadAllowed(),
                                    welbeTraVo.id,
                                    vo.size
                            )
                        }
                        .toFlowable()
            }
            // Image mash-ups are downloaded like videos, through resolveVideoPath.
            WelbeTraType.VIDEO, WelbeTraType.IMG_MASH_UP -> {
                contentDataRepository.fetchVideo(welbeTraVo.contentId)
                        .map {
                            DownloadableObject(
                                    it.id,
                                    resolveVideoPath(it),
                                    it.title,
                                    welbeTraVo.contentId,
                                    welbeTraVo.subType?.id ?: welbeTraVo.type.id,
                                    !welbeTraVo.isExternalDownloadAllowed(),
                                    welbeTraVo.id,
                                    it.size
                            )
                        }
                        .toFlowable()
            }
            // A null mp3Path throws NullPointerException inside map, which ends the stream with an
            // error.
            WelbeTraType.AUDIO -> {
                contentDataRepository.fetchAudioDetails(welbeTraVo.contentId)
                        .map {
                            DownloadableObject(
                                    it.id,
                                    it.mp3Path!!,
                                    it.title,
                                    welbeTraVo.contentId,
                                    welbeTraVo.subType?.id ?: welbeTraVo.type.id,
                                    !welbeTraVo.isExternalDownloadAllowed(),
                                    welbeTraVo.id,
                                    it.size
                            )
                        }
                        .toFlowable()
            }
            // A document without a docUrl is dropped by the filter, so this branch may emit
            // nothing.
            WelbeTraType.NOTE,
            WelbeTraType.DOCUMENT_PDF,
            WelbeTraType.DOCUMENT_PPT,
            WelbeTraType.DOCUMENT_XLS,
            WelbeTraType.DOCUMENT_WORD -> {
                contentDataRepository.fetchDocDetails(welbeTraVo.contentId)
                        .filter { doc -> !TextUtils.isEmpty(doc.docUrl) }
                        .map {
                            DownloadableObject(
                                    it.id,
                                    it.docUrl!!, //needed null bypass since its being filtered.
                                    it.title,
                                    welbeTraVo.contentId,
                                    welbeTraVo.subType?.id ?: welbeTraVo.type.id,
                                    !welbeTraVo.isExternalDownloadAllowed(),
                                    welbeTraVo.id,
                                    it.size
                            )
                        }
                        .toFlowable()
            }
            // Paths for every image are resolved while the loop runs, so one image with no usable
            // path fails the whole album. Merging single-item Flowables emits each image once.
            WelbeTraType.ALBUM -> {
                contentDataRepository.fetchAlbum(welbeTraVo.contentId)
                        .toFlowable()
                        .flatMap {
                            val imageFlowables = arrayListOf<Flowable<DownloadableObject>>()
                            for (imageVo in it.images) {
                                val albumDownloadElement = DownloadableObject(
                                        imageVo.id,
                                        resolveImagePath(imageVo),
                                        imageVo.title,
                                        welbeTraVo.contentId,
                                        welbeTraVo.subType?.id ?: welbeTraVo.type.id,
                                        !welbeTraVo.isExternalDownloadAllowed(),
                                        welbeTraVo.id,
                                        imageVo.size
                                )
                                imageFlowables.add(Flowable.just(albumDownloadElement))
                            }
                            Flowable.merge(imageFlowables)
                        }
            }
            else -> {
                // An unsupported subtype contributes no main file, but its supported documents are
                // still merged in below.
                logMessage("Incorrect media type: ${welbeTraVo.subType}")
                Flowable.empty()
            }
        }

        // Supported documents are looked up by the item's id rather than its contentId. Entries
        // that build to None are filtered out, so unwrapOrThrow never sees an empty Option.
        val supportedDocumentFlowables = contentDataRepository.fetchSupportedDocuments(welbeTraVo.id)
                .map { it.filterTo(arrayListOf()) { it.isDownloadable() } }
                .toFlowable()
                .flatMap { supportedDocuments ->
                    Flowable.merge(supportedDocuments.map(this::buildDownloadOptions))
                }
                .filter { it.isDefined() }
                .map { it.unwrapOrThrow() }

        // Both sources are subscribed to at once, so supported documents and main media can arrive
        // in any order.
        return Flowable.merge(supportedDocumentFlowables, itemDownloadElement)
    }

    /**
     * Types other than the four listed are ignored. Only the asset branches suspend, and media
     * handling runs synchronously.
     */
    suspend fun handleDownloadEvent(event: DownloadStatus) {
        when (event.type) {
            DownloadType.ASSET, DownloadType.ASSET_HUB -> updateAssetDownloadStatus(event)
            DownloadType.ASSET_DOWNLOAD_TO_DEVICE -> markAssetDownloadedForDevice(event)
            DownloadType.MEDIA -> handleMediaDownloadStatus(event)
            else -> {}
        }
    }

    /**
     * All entries built here have isInternalDownload set to false. An ExternalFileVo uses its own
     * id for id, loId and parentId, with totalBytes 0. Any other ContentObject gives None.
     */
    private fun buildDownloadOptions(contentObject: ContentObject): Flowable<arrow.core.Option<DownloadableObject>> {
        return when (contentObject) {
            is ExternalFileVo -> {
                Flowable.just(arrow.core.Option.invoke(DownloadableObject(
                        id = contentObject.id,
                        url = contentObject.filepath,
                        name = contentObject.title,
                        loId = contentObject.id,
                        type = contentObject.filetype.id,
                        isInternalDownload = false,
                        parentId = contentObject.id,
                        totalBytes = 0
                )))
            }
            is SupportedDocumentVo -> {
                // Returns from buildDownloadOptions itself, not just from this branch, so a
                // supported document without a mediaId yields a single None.
                val mediaId = contentObject.mediaId ?: return Flowable.just(none())
                val mediaType = WelbeTraType.from(contentObject.mediaType)
                val contentId = contentObject.contentId
                // The media's type comes from WelbeTraType.from on the document's mediaType. loId
                // is the document's contentId, and parentId is its own parentId.
                when (mediaType) {
                    WelbeTraType.IMAGE -> {
                        contentDataRepository.fetchImage(mediaId)
                                .map {
                                    arrow.core.Option.invoke(DownloadableObject(
                                            id = it.id,
                                            url = resolveImagePath(it),
                                            name = it.title,
                                            loId = contentId,
                                            type = mediaType.id,
                                            isInternalDownload = false,
                                            parentId = contentObject.parentId,
                                            totalBytes = it.size
                                    ))
                                }
                                .toFlowable()
                    }
                    // Looked up through fetchVideoDetails by mediaId. The path then follows
                    // resolveVideoPath, the same as main videos.
                    WelbeTraType.VIDEO, WelbeTraType.IMG_MASH_UP -> {
                        contentDataRepository.fetchVideoDetails(mediaId)
                                .map {
                                    arrow.core.Option.invoke(DownloadableObject(
                                            id = it.id,
                                            url = resolveVideoPath(it),
                                            name = it.title,
                                            loId = contentId,
                                            type = mediaType.id,
                                            isInternalDownload = false,
                                            parentId = contentObject.parentId,
                                            totalBytes = it.size
                                    ))
                                }
                                .toFlowable()
                    }
                    // A null mp3Path throws NullPointerException inside map, ending the merged
                    // stream with an error.
                    WelbeTraType.AUDIO -> {
                        contentDataRepository.fetchAudio(mediaId)
                                .map {
                                    arrow.core.Option.invoke(DownloadableObject(
                                            id = it.id,
                                            url = it.mp3Path!!,
                                            name = it.title,
                                            loId = contentId,
                                            type = mediaType.id,
                                            isInternalDownload = false,
                                            parentId = contentObject.parentId,
                                            totalBytes = it.size
                                    ))
                                }
                                .toFlowable()
                    }
                    WelbeTraType.NOTE,
                    WelbeTraType.DOCUMENT_PDF,
                    WelbeTraType.DOCUMENT_PPT,
                    WelbeTraType.DOCUMENT_XLS,
                    WelbeTraType.DOCUMENT_WORD -> {
                        // An empty docUrl produces no emission at all, rather than a None.
                        contentDataRepository.fetchDoc(mediaId)
                                .filter { !TextUtils.isEmpty(it.docUrl) }
                                .map {
                                    arrow.core.Option.invoke(DownloadableObject(
                                            id = it.id,
                                            url = it.docUrl!!, /*needed null bypass since its being filtered.*/
                                            name = it.title,
                                            loId = contentId,
                                            type = mediaType.id,
                                            isInternalDownload = false,
                                            parentId = contentObject.parentId,
                                            totalBytes = it.size
                                    ))
                                }
                                .toFlowable()
                    }
                    // Uses the media's originalPath, which throws NullPointerException when null.
                    // A null title becomes an empty name.
                    WelbeTraType.ARCHIVE,
                    WelbeTraType.HANDOUT -> {
                        contentDataRepository.fetchMedia(mediaId)
                                .map { media ->
                                    arrow.core.Option.invoke(DownloadableObject(
                                            id = media.id,
                                            url = media.originalPath!!,
                                            name = media.title.orEmpty(),
                                            loId = contentId,
                                            type = mediaType.id,
                                            isInternalDownload = false,
                                            parentId = contentObject.parentId,
                                            totalBytes = media.size
                                    ))

                                }
                                .toFlowable()
                    }
                    else -> {
                        // The None emitted here is removed by the isDefined filter in
                        // getDownloadableObjects.
                        logMessage("Incorrect media type: $mediaType")
                        Flowable.just(none())
                    }
                }
            }
            else -> Flowable.just(none())
        }
    }
}
