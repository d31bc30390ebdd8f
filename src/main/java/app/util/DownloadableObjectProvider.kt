/*
 * Turns content items into download requests delivered as RxJava Flowables. Raw URLs go straight
 * to a single DownloadRequest. A ContentObject or a WelbeTraVo is first resolved through the
 * repository into DownloadableObject values, which are then built into requests. Media URLs are
 * chosen from the user's default quality or level, stepping down to lower qualities when a path is
 * missing. Every request takes its target directory from DownloadPaths and the directory URI from
 * downloadPreferences at the moment the item is built.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.content.routing.WelbeTraApi
import app.option.unwrapOrThrow
import app.session.DirectoryPrefs
import arrow.core.Option
import arrow.core.none
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.vos.ExternalFileVo
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.android.vos.content.media.ImageDetailVo
import com.caltavik.android.vos.content.media.ImageVo
import com.caltavik.android.vos.content.media.VideoVo
import com.caltavik.downloader.model.DownloadRequest
import com.caltavik.downloader.model.DownloadRequestBuilder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import logging.Logger
import com.caltavik.downloader.helper.DownloadPaths
import video.quality.DefaultSettings
import video.quality.Level
import video.quality.VideoQuality

/**
 * Holds no mutable state of its own. Quality choices come from qualityHelper and storage locations
 * from downloadPreferences and context, and all three are read again on every request.
 */
class DownloadableObjectProvider(
    private val contentRepository: WelbeTraApi,
    private val qualityHelper: DefaultSettings,
    private val downloadPreferences: DirectoryPrefs,
    private val context: Context
) {


    /**
     * Flowable.create runs the lambda once per subscription, so each subscriber gets its own
     * request, with an id stamped at that time. BUFFER only matters if a subscriber is slower than
     * this single emission.
     */
    fun createUrlDownloadFlowable(url: String, isExternalDownload: Boolean): Flowable<DownloadRequest> {
        return Flowable.create({ emitter ->
            emitDownloadRequest(url, isExternalDownload, emitter)
        }, BackpressureStrategy.BUFFER)
    }

    private fun emitDownloadRequest(url: String, isExternalDownload: Boolean, emitter: FlowableEmitter<DownloadRequest>) {
        val directoryUri = downloadPreferences.getDirectoryUri()
        // The file name is the URI's last path segment, or the whole url when the parsed URI has
        // no path segments. Total bytes is passed as 0 because the size is not known here.
        val downloadRequest = DownloadRequestBuilder(
            url,
            DownloadPaths.getDownloadDirectory(context),
            Uri.parse(url).lastPathSegment ?: url,
            isExternalDownload,
            0,
            directoryUri
        ).build()
        // The id suffix uses the IMAGE media type id for every url given to this method, whatever
        // the url points to.
        val downloadMediaType = MediaType.IMAGE
        // Id is built from the url hash, the current time and the media type
        downloadRequest.id = url.hashCode().toString() + "_" + CalendarHelper.currentTimeMillis() + "_" + downloadMediaType.id
        // Emits exactly one request and then completes, so downstream operators such as toList or
        // last always finish.
        emitter.onNext(downloadRequest)
        emitter.onComplete()
    }

    /**
     * When the quality helper has no default level, the base processedPath is used directly, the
     * same as the LOW branch.
     */
    private fun resolveImageDetailPath(image: ImageDetailVo): String {
        val imageQuality = qualityHelper.getDefaultLevel()
        return if (imageQuality != null)
            resolveImageDetailPath(image, imageQuality)
        else
            image.processedPath ?: throw IllegalStateException("Image path does not exist")
    }

    /**
     * Walks down the levels until a path is found. For example, HIGH with processedPathHigh and
     * processedPathMid both null returns processedPath. If that is also null, the
     * IllegalStateException raised inside an Rx map reaches subscribers as onError.
     */
    private fun resolveImageDetailPath(image: ImageDetailVo, imageQuality: Level): String {
        return when (imageQuality) {
            Level.LOW -> image.processedPath ?: throw IllegalStateException("Image path does not exist")
            Level.MID -> image.processedPathMid ?: (resolveImageDetailPath(image, Level.LOW))
            Level.HIGH -> image.processedPathHigh ?: (resolveImageDetailPath(image, Level.MID))
        }
    }

    /**
     * Same default-level lookup as for ImageDetailVo, applied to the ImageVo fields used by images
     * that belong to albums and media.
     */
    private fun resolveImageVoPath(image: ImageVo): String {
        val imageQuality = qualityHelper.getDefaultLevel()
        return if (imageQuality != null)
            resolveImageVoPath(image, imageQuality)
        else
            image.processedPath ?: throw IllegalStateException("Image path does not exist")
    }

    /**
     * Same HIGH to MID to LOW fallback chain, reading processedPathHigh, processedPathMid and
     * processedPath of ImageVo.
     */
    private fun resolveImageVoPath(image: ImageVo, imageQuality: Level): String {
        return when (imageQuality) {
            Level.LOW -> image.processedPath ?: throw IllegalStateException("Image path does not exist")
            Level.MID -> image.processedPathMid ?: (resolveImageVoPath(image, Level.LOW))
            Level.HIGH -> image.processedPathHigh ?: (resolveImageVoPath(image, Level.MID))
        }
    }

    // Falls back to the next lower quality when no path matches the requested one
    private fun findPathForQuality(pathList: List<String>, quality: VideoQuality?): String? {
        // A null quality yields null, and resolveVideoPath then falls back to the single mp4Path.
        if (quality == null) {
            return null
        }
        // Matching is by substring of the label. With Q_720, the first path containing "720" wins,
        // and list order decides between several matches.
        val qualityExactMatch = pathList.firstOrNull {
            it.contains(qualityToLabel(quality))
        }
        if (qualityExactMatch != null) {
            return qualityExactMatch
        }
        // Index 0 ends the search, so a list with no label match at or below the requested quality
        // returns null.
        if (quality.qualityIndex == 0) {
            return null
        }
        // If findByIndex gives null for the lower index, the recursive call returns null at its
        // first check.
        val qualityBelow = VideoQuality.findByIndex(quality.qualityIndex - 1)
        return findPathForQuality(pathList, qualityBelow)
    }

    /**
     * These labels are compared against the path strings in findPathForQuality, not against any
     * quality field.
     */
    private fun qualityToLabel(quality: VideoQuality): String {
        return when (quality) {
            VideoQuality.Q_144 -> "144"
            VideoQuality.Q_240 -> "240"
            VideoQuality.Q_360 -> "360"
            VideoQuality.Q_480 -> "480"
            VideoQuality.Q_720 -> "720"
            VideoQuality.Q_1080 -> "1080"
        }
    }

    /**
     * Order of preference: the quality-matched entry of mp4PathList, then mp4Path. If neither
     * exists, the call throws, which fails the calling stream.
     */
    private fun resolveVideoPath(it: VideoVo): String {
        val mp4List = it.mp4PathList
        val mp4Path = if (mp4List != null) {
            findPathForQuality(mp4List, qualityHelper.getDefaultQuality())
        } else {
            null
        }
        return mp4Path ?: (it.mp4Path ?: throw IllegalStateException("Video path does not exist"))
    }

    /**
     * ExternalFileVo is wrapped at once. SupportedDocumentVo is fetched by mediaId with a
     * repository call chosen by its media type. Any other ContentObject emits an empty Option, so
     * callers must filter with isDefined before unwrapping.
     */
    private fun fetchDownloadOptions(contentObject: ContentObject): Flowable<Option<DownloadableObject>> {

        return when (contentObject) {

            is ExternalFileVo -> {
                // Option.invoke wraps the value as Some. The file's own id also serves as loId and
                // parentId, and totalBytes is 0 because no size is fetched.
                Flowable.just(Option.invoke(DownloadableObject(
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
                // A missing mediaId yields a stream that completes without emitting. Any
                // merge that includes it, as in getWelbeTraDownloads, still completes
                // normally.
                val mediaId = contentObject.mediaId ?: return Flowable.empty()
                // The raw mediaType is converted once and reused both for branch selection and for
                // the type id stored on each result.
                val mediaType = WelbeTraType.from(contentObject.mediaType)
                val contentId = contentObject.contentId

                when (mediaType) {
                    WelbeTraType.VIDEO, WelbeTraType.IMG_MASH_UP -> {
                        // Each branch maps the fetched detail into one DownloadableObject and
                        // converts it with toFlowable, so all branches share the return type. loId
                        // is the document's contentId, not the media id.
                        contentRepository.fetchVideoDetails(mediaId)
                            .map { Option.invoke(DownloadableObject(
                                id = it.id,
                                url = resolveVideoPath(it),
                                name = it.title,
                                loId = contentId,
                                type = mediaType.id,
                                isInternalDownload = false,
                                parentId = contentObject.parentId,
                                totalBytes = it.size
                            )) }
                            .toFlowable()
                    }
                    WelbeTraType.AUDIO -> {
                        // A null mp3Path makes the !! throw inside map, and that arrives
                        // downstream as onError rather than as a skipped item.
                        contentRepository.fetchAudio(mediaId)
                            .map { Option.invoke(DownloadableObject(
                                id = it.id,
                                url = it.mp3Path!!,
                                name = it.title,
                                loId = contentId,
                                type = mediaType.id,
                                isInternalDownload = false,
                                parentId = contentObject.parentId,
                                totalBytes = it.size
                            )) }
                            .toFlowable()
                    }
                    WelbeTraType.IMAGE -> {
                        contentRepository.fetchImage(mediaId)
                            .map { Option.invoke(DownloadableObject(
                                id = it.id,
                                url = resolveImageVoPath(it),
                                name = it.title,
                                loId = contentId,
                                type = mediaType.id,
                                isInternalDownload = false,
                                parentId = contentObject.parentId,
                                totalBytes = it.size
                            )) }
                            .toFlowable()
                    }
                    WelbeTraType.ARCHIVE,
                    WelbeTraType.HANDOUT -> {
                        // Archives and handouts download their originalPath. A missing title
                        // becomes an empty name, but a null originalPath fails the stream.
                        contentRepository.fetchMedia(mediaId)
                            .map { Option.invoke(DownloadableObject(
                                id = it.id,
                                url = it.originalPath!!,
                                name = it.title.orEmpty(),
                                loId = contentId,
                                type = mediaType.id,
                                isInternalDownload = false,
                                parentId = contentObject.parentId,
                                totalBytes = it.size
                            )) }
                            .toFlowable()
                    }
                    WelbeTraType.NOTE,
                    WelbeTraType.DOCUMENT_WORD,
                    WelbeTraType.DOCUMENT_PDF,
                    WelbeTraType.DOCUMENT_PPT,
                    WelbeTraType.DOCUMENT_XLS -> {
                        // Documents with a null or empty docUrl are filtered out, so the !! below
                        // cannot throw, and the branch then completes without an item.
                        contentRepository.fetchDoc(mediaId)
                            .filter { !TextUtils.isEmpty(it.docUrl) }
                            .map { Option.invoke(DownloadableObject(
                                id = it.id,
                                url = it.docUrl!!,
                                name = it.title,
                                loId = contentId,
                                type = mediaType.id,
                                isInternalDownload = false,
                                parentId = contentObject.parentId,
                                totalBytes = it.size
                            )) }
                            .toFlowable()
                    }
                    else -> {
                        Logger.e("Incorrect media type: $mediaType")
                        // An unsupported type emits an empty option. getDownloadableObjects and
                        // getWelbeTraDownloads drop it through isDefined.
                        Flowable.just(none())
                    }
                }
            }
            else -> Flowable.just(none())
        }
    }

    /**
     * Resolves one content object into zero or one requests. Empty Options and empty streams
     * produce no request, and errors from the repository or path resolvers propagate unchanged.
     */
    fun getDownloadableObjects(contentObject: ContentObject): Flowable<DownloadRequest> {
        return fetchDownloadOptions(contentObject)
            .filter { it.isDefined() }
            .map { it.unwrapOrThrow() }
            .map {
                // The directory URI is read per item, so a preference change before emission
                // affects the request.
                val directoryUri = downloadPreferences.getDirectoryUri()
                val downloadRequest =
                    DownloadRequestBuilder(
                        it.getUrl(),
                        DownloadPaths.getDownloadDirectory(context),
                        it.getName(),
                        it.isInternalDownload(),
                        it.getTotalBytes(),
                        directoryUri
                    )
                        .build()
                // The request id is the media's own id, which for a SupportedDocumentVo differs
                // from the document's id.
                downloadRequest.id = it.getId()
                // For any type other than SupportedDocumentVo, parentId ends up null. For
                // SupportedDocumentVo, this line and the when below assign the same value.
                downloadRequest.parentId = (contentObject as? SupportedDocumentVo)?.parentId
                when (contentObject) {
                    is SupportedDocumentVo -> downloadRequest.parentId = contentObject.parentId
                }
                return@map downloadRequest
            }
    }

    /**
     * Produces the objects for the main media of a WelbeTraVo together with those of its
     * downloadable supported documents, as one merged stream.
     */
    fun getWelbeTraDownloads(welbeTraVo: WelbeTraVo): Flowable<DownloadableObject> {
        val objectType = welbeTraVo.subType
        val list: Flowable<DownloadableObject>

        when (objectType) {
            WelbeTraType.VIDEO, WelbeTraType.IMG_MASH_UP -> {
                // Inside each matched branch subType is the matched constant, so type is its id.
                // isInternalDownload is true whenever external download is not allowed.
                list = contentRepository.fetchVideo(welbeTraVo.contentId)
                        .map {
                            DownloadableObject(
                                    id = it.id,
                                    url = resolveVideoPath(it),
                                    name = it.title,
                                    loId = welbeTraVo.contentId,
                                    type = welbeTraVo.subType?.id ?: welbeTraVo.type.id,
                                    isInternalDownload = !welbeTraVo.isExternalDownloadAllowed(),
                                    parentId = welbeTraVo.id,
                                    totalBytes = it.size
                            )
                        }
                        .toFlowable()
            }

            WelbeTraType.IMAGE -> {
                // Uses ImageDetailVo paths, resolved by level through resolveImageDetailPath,
                // unlike albums, which use ImageVo.
                list = contentRepository.fetchImageDetails(welbeTraVo.contentId)
                        .map {
                            DownloadableObject(
                                    id = it.id,
                                    url = resolveImageDetailPath(it),
                                    name = it.title,
                                    loId = welbeTraVo.contentId,
                                    type = welbeTraVo.subType?.id ?: welbeTraVo.type.id,
                                    isInternalDownload = !welbeTraVo.isExternalDownloadAllowed(),
                                    parentId = welbeTraVo.id,
                                    totalBytes = it.size
                            )
                        }
                        .toFlowable()
            }
            WelbeTraType.AUDIO -> {
                // As in fetchDownloadOptions, a null mp3Path fails the whole merged stream.
                list = contentRepository.fetchAudioDetails(welbeTraVo.contentId)
                        .map {
                            DownloadableObject(
                                    id = it.id,
                                    url = it.mp3Path!!,
                                    name = it.title,
                                    loId = welbeTraVo.contentId,
                                    type = welbeTraVo.subType?.id ?: welbeTraVo.type.id,
                                    isInternalDownload = !welbeTraVo.isExternalDownloadAllowed(),
                                    parentId = welbeTraVo.id,
                                    totalBytes = it.size
                            )
                        }
                        .toFlowable()
            }
            WelbeTraType.NOTE,
            WelbeTraType.DOCUMENT_WORD,
            WelbeTraType.DOCUMENT_PDF,
            WelbeTraType.DOCUMENT_PPT,
            WelbeTraType.DOCUMENT_XLS
                    -> {
                // Details without a docUrl are dropped, so a document with no URL adds nothing to
                // the main list.
                list = contentRepository.fetchDocDetails(welbeTraVo.contentId)
                        .filter { !TextUtils.isEmpty(it.docUrl) }
                        .map {
                            DownloadableObject(
                                    id = it.id,
                                    url = it.docUrl!!,
                                    name = it.title,
                                    loId = welbeTraVo.contentId,
                                    type = welbeTraVo.subType?.id ?: welbeTraVo.type.id,
                                    isInternalDownload = !welbeTraVo.isExternalDownloadAllowed(),
                                    parentId = welbeTraVo.id,
                                    totalBytes = it.size
                            )
                        }
                        .toFlowable()
            }

            WelbeTraType.ALBUM -> {
                // Each album image becomes a one-item Flowable, and all are merged. An album with
                // no images gives a merge over an empty list, which completes at once without
                // items.
                list = contentRepository.fetchAlbum(welbeTraVo.contentId).toFlowable().flatMap {
                    val list = it.images.map {
                        Flowable.just(DownloadableObject(
                                id = it.id,
                                url = resolveImageVoPath(it),
                                name = it.title,
                                loId = welbeTraVo.contentId,
                                type = welbeTraVo.subType?.id ?: welbeTraVo.type.id,
                                isInternalDownload = !welbeTraVo.isExternalDownloadAllowed(),
                                parentId = welbeTraVo.id,
                                totalBytes = it.size
                        ))
                    }
                    Flowable.merge(list)
                }
            }
            else -> {
                Logger.e("Incorrect media type: " + welbeTraVo.subType)
                // Unsupported or null subtypes give a stream that completes without items, so the
                // merged result below still completes. A null subType lands here because it matches no branch.
                list = Flowable.empty()
            }
        }
        // Only documents whose isDownloadable is true are resolved, each through
        // fetchDownloadOptions. Empty Options from unsupported types are dropped before
        // unwrapping.
        val supportedDocumentFlowables = contentRepository.fetchSupportedDocuments(welbeTraVo.id).map {
            it.filter { it.isDownloadable() }
        }.toFlowable().flatMap {
            Flowable.merge(it.map {
                fetchDownloadOptions(it)
            })
        }.filter { it.isDefined() }
                .map { it.unwrapOrThrow() }
        // merge interleaves the two sources in arrival order, so document items and main items are
        // not grouped. The first error from either source ends the whole stream.
        return Flowable.merge(supportedDocumentFlowables, list)
    }
}
