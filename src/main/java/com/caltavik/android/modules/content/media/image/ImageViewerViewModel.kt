/*
 * Backs the image and album viewer by fetching an image or album through WelbeTraApi, remembering
 * which media type came back, and turning load and progress events into content state.
 * observeMediaContent builds a progress pipeline on contentPager with mediaScorer and getContent,
 * and onImageLoaded later feeds score payloads into that same processor. getImageMedia or
 * getAlbumMedia must set the media type before loadContent runs, because loadContent picks its
 * fetch by that stored type.
 */
package com.caltavik.android.modules.content.media.image

import androidx.lifecycle.SavedStateHandle
import app.media.holder.MediaHolder
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentProgressProcessor
import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.ContentObject.ContentType
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.media.AlbumVo
import com.caltavik.android.vos.content.media.ImageDetailVo
import com.caltavik.android.vos.content.media.ImageLoadingState
import com.caltavik.android.vos.content.media.ImageVo
import com.caltavik.android.vos.content.media.MediaVo
import com.caltavik.android.vos.getImageDetailVo
import com.caltavik.felix.beans.media.Media
import viewmodel2.AssistedFactory
import io.reactivex.Observable
import io.reactivex.Single
import app.content.view.WelbeTraContent
import app.content.routing.WelbeTraApi
import app.error.state.mediaScorer
import app.session.AppSessionStore
import app.sync.SyncRepository
import timber.log.Timber
import app.di.content.ImageState

class ImageViewerViewModel(
    private val handle: SavedStateHandle,
    private var contentDataRepository: WelbeTraApi,
    galriTiaManager: SyncRepository,
    private val userContext: AppSessionStore,
    private val assetCaching: MediaHolder
) : BaseContentViewModel<MediaVo>(handle, galriTiaManager, contentDataRepository) {

    /**
     * Null until a fetch succeeds; after that it holds the type reported by the last loaded image
     * or album.
     */
    private var mediaType: MediaType? = null

    /**
     * Shared by observeMediaContent, which builds the pipeline, and onImageLoaded, which emits
     * into it.
     */
    private val contentPager = ContentProgressProcessor<WelbeTraContent, MediaVo, ImageState>()

    interface ImageViewerViewModelFactory : AssistedFactory<ImageViewerViewModel>

    override fun loadContent(contentId: String, contentType: ContentType): Single<MediaVo> {
        // The media type is only known once the image or album has been loaded
        return when (mediaType) {
            MediaType.IMAGE -> {
                getImageMedia(contentId).map<MediaVo> { imageVo -> imageVo }
            }
            MediaType.ALBUM -> getAlbumMedia(contentId).map<MediaVo> { imageVo -> imageVo }
            else -> {
                // Reached while mediaType is still null, so the call fails synchronously instead
                // of returning an error Single.
                throw IllegalStateException(("Unable to handle LO"))
            }
        }
    }

    fun getImageDetail(): Single<ImageDetailVo> {
        // Reads the cached media at subscribe time; with none cached the Single errors, and the
        // return stops the lambda before onSuccess.
        return Single.create { emitter ->
            val imageDetail: Media =
                assetCaching.media ?: run {
                    emitter.onError(IllegalStateException("No media available"))
                    return@create
                }
            emitter.onSuccess(imageDetail.getImageDetailVo())
        }
    }

    fun getAlbumMedia(welbeTraId: String): Single<AlbumVo> {
        return contentDataRepository.fetchAlbum(welbeTraId).doOnSuccess { media ->
            mediaType = media.type
        }
    }

    /**
     * Unlike the other fetches, this one leaves mediaType untouched.
     */
    fun getImageVo(contentId: String): Single<ImageVo> {
        return contentDataRepository.fetchImage(contentId)
    }

    fun getImageMedia(welbeTraId: String): Single<ImageDetailVo> {
        return contentDataRepository.fetchImageDetails(welbeTraId).doOnSuccess { media ->
            mediaType = media.type
        }
    }

    fun observeMediaContent(contentObject: ContentObject): Observable<ContentState<MediaVo>> {
        return contentPager.buildProgressPipeline(
            mediaScorer,
            { loId ->
                getContent(loId)
            },
            getProgressUpdates(),
            contentObject
        )
    }

    fun onImageLoaded(
        score: Int,
        welbeTraDetailVo: WelbeTraDetailVo,
        imageState: ImageLoadingState
    ) {
        // A completed item is never re-scored, so a revisit cannot emit a new progress payload.
        if (welbeTraDetailVo.state == WelbeTraState.COMPLETED) {
            Timber.d("Image Content has already been completed. Returning without update")
            return
        }

        if(imageState !is ImageLoadingState.Success){
            Timber.w("Image is not loaded. Returning without update")
            return
        }

        // The Int score is widened to Long for WelbeTraContent, and scoring enablement comes from
        // the detail vo.
        contentPager.emitPayload(
            WelbeTraContent(
                score.toLong(),
                welbeTraDetailVo.entityId,
                welbeTraDetailVo.id,
                welbeTraDetailVo.isScoringEnabled()
            )
        )
    }

    fun cacheImage(imageId: String, path: String?) {
    }

    /**
     * Sends the fullscreen flag to listeners of the shared content event bus.
     */
    fun postToolbarEvent(visibility: Boolean) {
        contentEventBus.postContentEvent(ContentEvent.MediaPlayerFullscreen(visibility))
    }

    override fun saveContent(contentVo: MediaVo, loId: String, entityId: String, score: Int) {
        // Saves when the stored score is null or at least the new score; for example, stored 5 and
        // new 3 saves, while stored 2 and new 4 is skipped.
        if (contentVo.score?.let { it >= score } != false) {
            contentDataRepository.saveMedia(contentVo, loId, entityId, score)
        }
    }
}
