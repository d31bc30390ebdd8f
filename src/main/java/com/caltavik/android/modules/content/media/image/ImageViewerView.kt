/*
 * Shows one image, an external file or a vertically scrolled album inside a content screen,
 * choosing the loading path from the content's type and subtype. onViewReady dispatches: external
 * files load from a file or parsed URI, assets go through getImageDetail, OTHER content through
 * getImageVo, and the IMAGE and ALBUM subtypes through the view model's media getters. Every path
 * ends in the shared visibility helpers (loading, image, album, error) and adds its subscriptions
 * to the base class's disposable, while the album adapter works against its own dataSubscription.
 * Media state is posted as a content-view config event, and the retry button runs onViewReady
 * again.
 */
package com.caltavik.android.modules.content.media.image

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ModuleContentEvents
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.vos.ExternalFileVo
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.android.vos.content.media.AlbumVo
import com.caltavik.android.vos.content.media.ImageDetailVo
import com.caltavik.android.vos.content.media.ImageLoadingState
import com.caltavik.android.vos.content.media.ImageVo
import com.caltavik.android.vos.content.media.MediaVo
import com.caltavik.content.R
import com.caltavik.android.mediaplayer.R as MediaPlayerR
import com.caltavik.core.ui.R as CoreUiR
import app.databinding3.ImageViewerFragmentBinding
import app.tracking.error.ErrorExpectedness
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.provider.ContentEventBus
import app.util.setVisibleOrGone
import app.di.content.ImageViewerAdapter
import app.api.ImageLoader
import app.api.loadImage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import logging.Logger2
import app.util2.NetworkStatus
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import error.reporting.publishError
import app.reviewer.di.subscribeIoObserveMain
import app.event.PageEvent
import viewmodel2.FragmentViewModelFactory
import kotlinx.coroutines.rx2.asObservable
import java.io.File

/**
 * imageLoader and recyclerAdapter are lateinit and set only in onBindingCreated, so the loading
 * paths started from onViewReady need that call to have happened first or they throw on first
 * access.
 */
@SuppressLint("ViewConstructor")
class ImageViewerView(
    fragment: Fragment,
    contentObject: ContentObject,
    private val viewModelFactory: ImageViewerViewModel.ImageViewerViewModelFactory,
    emitter: ContentEventBus
) : BaseView<ImageViewerViewModel, ImageViewerFragmentBinding>(fragment, contentObject, emitter) {

    private lateinit var recyclerAdapter: ItemListAdapter<String, RecyclerRowItem<String>>
    private lateinit var imageLoader: ImageLoader
    /**
     * Stays null until onBindingCreated; observeImageStates subscribes to nothing while it is
     * null.
     */
    private var imageEventSource: ImageViewerAdapter? = null
    /**
     * Flipped by the full-screen button and reset from the screen orientation in onPause and
     * onStart.
     */
    private var isFullScreen = false
    /**
     * Handed to ImageViewerAdapter and replaced in onBindingCreated; it is disposed on every
     * visibility change.
     */
    private var dataSubscription = CompositeDisposable()

    /**
     * Builds a fresh lazy on each call but reads its value at once; the view model lives in the
     * fragment's viewModelStore, so repeated calls return the instance already stored there. The
     * factory falls back to Bundle.EMPTY when the fragment has no arguments.
     */
    override fun getViewModel(): ImageViewerViewModel {
        val hostFragment = fragment
        return hostFragment.createViewModelLazy(
            ImageViewerViewModel::class,
            { hostFragment.viewModelStore },
            factoryProducer = {
                FragmentViewModelFactory(
                    viewModelFactory,
                    hostFragment,
                    hostFragment.arguments ?: Bundle.EMPTY
                )
            }
        ).value
    }

    /**
     * Only learning objects are reported as viewed; every other content type is ignored here.
     */
    private fun trackMediaView(media: MediaVo) {
        if (content.contentType == ContentObject.ContentType.LEARNING_OBJECT) {
            ModuleContentEvents.trackFileViewed(
                viewerViewModel.contentDataProvider,
                media,
                media.title,
                media.type.name
            )
        }
    }

    override fun getLayout(): Int {
        return R.layout.image_viewer
    }

    /**
     * Asset content is not cached; for all other types the image is cached before the progress is
     * stopped and the detail is bound.
     */
    private fun loadImage(imageDetail: ImageDetailVo) {
        if (content.contentType != ContentObject.ContentType.ASSET) {
            getViewModel().cacheImage(imageDetail.id, imageDetail.localPath)
        }

        stopViewModel()
        hideErrorView()
        bindImageDetail(imageDetail)
    }

    private fun onLoadImageFailed(error: Throwable) {
        Logger2.e(error)
        showErrorState()
    }

    /**
     * Order matters: the external-file check needs both the type and the ExternalFileVo instance,
     * then assets and OTHER content return early. Only the IMAGE and ALBUM subtypes reach the
     * media-content observer at the end. A retry re-enters here and adds new subscriptions
     * alongside any already held.
     */
    override fun onViewReady() {
        updateFullScreenButton()
        binding.fullScreenButton.setOnClickListener { toggleFullScreen() }
        if (content.contentType == ContentObject.ContentType.EXTERNAL_FILE && content is ExternalFileVo) {
            hideErrorView()
            displayExternalFile(content as ExternalFileVo)
            return
        }
        if (tryLoadAsset()) return
        if (content.contentType == ContentObject.ContentType.OTHER) {
            // A null contentId is passed on as an empty string rather than stopping the load.
            disposable?.add(
                viewerViewModel.getImageVo(content.contentId ?: "")
                    .subscribeIoObserveMain()
                    .subscribe({
                        stopViewModel()
                        trackMediaView(it)
                        hideErrorView()
                        displayImage(it)
                    }, {
                        Logger2.e(it)
                        showErrorState()
                    })
            )
            return
        }
        when (content.contentSubtype) {
            WelbeTraType.IMAGE -> disposable?.add(
                viewerViewModel.getImageMedia(content.contentId ?: "")
                    .subscribeIoObserveMain()
                    .subscribe(this::loadImage, this::onLoadImageFailed)
            )

            WelbeTraType.ALBUM -> disposable?.add(
                viewerViewModel.getAlbumMedia(content.contentId ?: "")
                    .subscribeIoObserveMain()
                    .subscribe({
                        stopViewModel()
                        trackMediaView(it)
                        hideErrorView()
                        displayAlbum(it)
                    }, {
                        Logger2.e(it)
                        showErrorState()
                    })
            )

            else -> {
                showErrorState()
                // The error view is shown before the throw, so the retry screen is visible while
                // the exception still propagates to the caller.
                throw IllegalStateException("Unsupported sub type")
            }
        }

        // Republishes the view config each time the observed media content emits, using that
        // emission's completion state.
        disposable?.addAll(
            viewerViewModel.observeMediaContent(content)
                .subscribe({
                    publishMediaState(it.vo, it.vo.isCompleted())
                }, { Logger2.e(it) })
        )
    }

    /**
     * Media controls are enabled only for an embedded, mandatory and not yet completed
     * WelbeTraDetailVo. For learning objects the config is replaced entirely by fromMedia, so that
     * flag is dropped. Example: an embedded mandatory detail of another type that is incomplete
     * gives isMediaControlEnable true; once complete it gives false.
     */
    private fun publishMediaState(mediaVo: MediaVo, isComplete: Boolean) {
        val loVo: WelbeTraVo? = content as? WelbeTraDetailVo
        val isMediaTracking = loVo != null && loVo.isEmbedLO() &&
                (content as WelbeTraDetailVo).isMandatory && !isComplete

        var viewConfig = ContentViewConfig.createEmpty().copy(isMediaControlEnable = isMediaTracking)

        if (content.contentType == ContentObject.ContentType.LEARNING_OBJECT) {
            viewConfig =
                ContentViewConfig.fromMedia(content as WelbeTraDetailVo, mediaVo)
        }
        viewerViewModel.contentEventBus.postContentEvent(ContentEvent.Config2(viewConfig))
    }

    /**
     * A local file is opened directly. A remote file prefers its downloaded copy when that path is
     * non-blank and the file exists, otherwise the remote filepath is parsed. Example:
     * downloadedPath is blank, so Uri.parse(filepath) is used.
     */
    private fun displayExternalFile(externalFileVo: ExternalFileVo) {
        showLoadingState()
        if (externalFileVo.filepath.isEmpty()) {
            showErrorState()
            return
        }
        val imageUri = if (externalFileVo.isLocal) {
            Uri.fromFile(File(externalFileVo.filepath))
        } else {
            externalFileVo.downloadedPath?.takeUnless { it.isBlank() }?.let { downloadedPath ->
                val file = File(downloadedPath)
                if (file.exists()) {
                    Uri.fromFile(file)
                } else {
                    Uri.parse(externalFileVo.filepath)
                }
            } ?: Uri.parse(externalFileVo.filepath)
        }
        imageLoader.loadImage(
            binding.imageView,
            imageUri,
            null,
            false,
            null,
            contentId = content.contentId
        )
            .filter { it.imageId == content.contentId }
            .map { it }
            .subscribe {
                // Runs for every matching state, including the intermediate ones that fall through
                // to the empty else branch.
                stopViewModel()
                when (it) {
                    is ImageLoadingState.Success -> {
                        showImageView()
                    }

                    is ImageLoadingState.Error -> {
                        showErrorState()
                    }

                    else -> {}
                }
            }
            .addTo(disposable!!)
    }

    /**
     * Returns true when the asset path has taken over, so onViewReady stops. This stream is
     * subscribed without subscribeIoObserveMain, so it runs on whatever scheduler the view model's
     * stream uses.
     */
    private fun tryLoadAsset(): Boolean {
        if (content.contentType == ContentObject.ContentType.ASSET) {
            disposable?.add(
                viewerViewModel.getImageDetail().subscribe(
                    this::loadImage,
                    this::onLoadImageFailed
                )
            )
            return true
        }
        return false
    }

    /**
     * Uses the local path when it is non-empty, otherwise processedPath, which may be null. Unlike
     * resolveImagePath, it does not check that the local file exists.
     */
    private fun resolveDetailPath(imageDetail: ImageDetailVo): String? {
        val localPath = imageDetail.localPath
        return if (localPath.isNullOrEmpty()) {
            imageDetail.processedPath
        } else {
            localPath
        }
    }

    /**
     * A null or empty path goes straight to the error state through the elvis branch. On success
     * the image is cached, tracked and shown, and learning objects report the load.
     */
    private fun displayImageDetail(imageDetail: ImageDetailVo) {
        showLoadingState()
        resolveDetailPath(imageDetail)
            ?.takeIf { it.isNotEmpty() }
            ?.let { imagePath ->
                imageLoader.loadImage(binding.imageView, imagePath, imageId = imageDetail.id)
                    .filter { it.imageId == imageDetail.id }
                    .subscribe {
                        when (it) {
                            is ImageLoadingState.Success -> {
                                viewerViewModel.cacheImage(imageDetail.id, imageDetail.localPath)
                                trackMediaView(imageDetail)
                                showImageView()
                                if (content.contentType == ContentObject.ContentType.LEARNING_OBJECT)
                                    // A single image is always reported as position 1.
                                    viewerViewModel.onImageLoaded(
                                        1,
                                        content as WelbeTraDetailVo,
                                        it
                                    )
                            }

                            is ImageLoadingState.Error -> {
                                // Only failures are sent to error reporting, tagged with the image
                                // id and the page's tracking name.
                                logImageLoadError(it)
                                showErrorState()
                            }

                            else -> {}
                        }
                    }
                    .addTo(disposable!!)
            }
            ?: showErrorState()
    }

    private fun logImageLoadError(imageLoadingState: ImageLoadingState) {
        publishError(
            PageEvent(
                getTrackingPageName(),
                ErrorCodes.UI.name,
                ErrorSource.PAGE_VIEW,
                ErrorExpectedness.EXPECTED,
                ErrorVisibility.USER_FACING,
                "Loading image failed ${imageLoadingState.imageId}"
            )
        )
    }

    /**
     * Updates the icon locally, then posts the new state so the toolbar can follow.
     */
    private fun toggleFullScreen() {
        isFullScreen = !isFullScreen
        updateFullScreenIcon()
        viewerViewModel.postToolbarEvent(isFullScreen)
    }

    /**
     * Same flow as displayImageDetail, but without caching or tracking on success; for OTHER
     * content, tracking is done by the onViewReady subscriber before this runs.
     */
    private fun displayImage(imageVo: ImageVo) {
        showLoadingState()
        resolveImagePath(imageVo)
            ?.takeIf { it.isNotEmpty() }
            ?.let { imagePath ->
                imageLoader.loadImage(binding.imageView, imagePath, imageId = imageVo.id)
                    .filter { it.imageId == imageVo.id }
                    .subscribe {
                        when (it) {
                            is ImageLoadingState.Success -> {
                                showImageView()
                                if (content.contentType == ContentObject.ContentType.LEARNING_OBJECT)
                                    viewerViewModel.onImageLoaded(
                                        1,
                                        content as WelbeTraDetailVo,
                                        it
                                    )
                            }

                            is ImageLoadingState.Error -> {
                                logImageLoadError(it)
                                showErrorState()
                            }

                            else -> {}
                        }
                    }
                    .addTo(disposable!!)
            }
            ?: showErrorState()
    }

    /**
     * Prefers a local file only if it exists on disk. Example: localPath "/a.jpg" with no file
     * there returns processedPath instead.
     */
    private fun resolveImagePath(imageVo: ImageVo): String? {
        val localPath = imageVo.localPath
        if (!localPath.isNullOrEmpty()) {
            val localFile = File(localPath)
            if (localFile.exists()) {
                return localPath
            }
        }
        return imageVo.processedPath
    }

    private fun bindImageDetail(detail: ImageDetailVo) {
        // The config is published before loading starts, so media controls reflect completion even
        // if the load later fails.
        publishMediaState(detail, detail.isCompleted())
        displayImageDetail(detail)
    }

    /**
     * The counter starts at 1 of the image count, and every album image is cached by its id and
     * local path.
     */
    private fun displayAlbum(album: AlbumVo) {
        publishMediaState(album, album.isCompleted())
        observeScrollChanges(album)
        observeImageStates()
        showAlbumView()
        binding.albumCountTextView.text =
            context.getString(R.string.album_count, 1, album.images.size)
        recyclerAdapter.updateItems(album.images)
        album.images.forEach {
            getViewModel().cacheImage(it.id, it.localPath)
        }
    }

    /**
     * Only learning objects follow scrolling. Positions are zero-based, so position 2 in a
     * five-image album shows 3 of 5.
     */
    private fun observeScrollChanges(album: AlbumVo) {
        if (content.contentType == ContentObject.ContentType.LEARNING_OBJECT) {
            disposable!!.add(
                binding.imageRecyclerView
                    .getScrollChangeObserver().asObservable()
                    .subscribe({
                        binding.albumCountTextView.text =
                            context.getString(
                                R.string.album_count,
                                it + 1,
                                album.images.size
                            )
                    }, { Logger2.e(it) })
            )
        }
    }

    private fun observeImageStates() {
        // Assumes content is a WelbeTraDetailVo. Nothing is subscribed when onBindingCreated
        // has not yet created the adapter.
        imageEventSource?.let { adapter ->
            disposable?.addAll(
                adapter.getImageLoadedSubject()
                    .subscribe({
                        // Forwards each adapter load result along with its position in the album.
                        viewerViewModel.onImageLoaded(
                            it.position,
                            content as WelbeTraDetailVo,
                            it.imageLoadingState
                        )
                    }, { Logger2.e(it) })
            )
        }
    }

    /**
     * Switches to single-image mode: the album list and counter are hidden, and the image view and
     * progress are shown.
     */
    private fun showLoadingState() {
        binding.imageRecyclerView.visibility = View.GONE
        binding.albumCountTextView.visibility = View.GONE
        binding.imageView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * The full-screen button visibility is decided by the content rather than forced on.
     */
    private fun showAlbumView() {
        hideErrorView()
        binding.progressBar.visibility = View.GONE
        binding.imageRecyclerView.visibility = View.VISIBLE
        updateFullScreenButton()
        binding.albumCountTextView.visibility = View.VISIBLE
    }

    private fun updateFullScreenButton() {
        binding.fullScreenButton.setVisibleOrGone(content.showFullScreenButton())
    }

    /**
     * Leaves imageView and the recycler untouched; showErrorState hides them through viewData
     * instead.
     */
    private fun hideImageViews() {
        binding.fullScreenButton.visibility = View.GONE
        binding.albumCountTextView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    private fun showImageView() {
        hideErrorView()
        binding.progressBar.visibility = View.GONE
        updateFullScreenButton()
        binding.albumCountTextView.visibility = View.GONE
    }

    private fun updateFullScreenIcon() {
        if (isFullScreen) {
            binding.fullScreenButton.setImageResource(MediaPlayerR.drawable.ic_small_screen)
        } else {
            binding.fullScreenButton.setImageResource(MediaPlayerR.drawable.ic_full_screen)
        }
    }

    /**
     * Restores the data container that showErrorState hides.
     */
    private fun hideErrorView() {
        binding.viewData.visibility = View.VISIBLE
        binding.retryScreen.container.visibility = View.GONE
    }

    /**
     * Used once the binding exists; it leaves the image view and recycler visibility as they are.
     */
    private fun showLoadingView() {
        binding.progressBar.visibility = View.VISIBLE
        binding.fullScreenButton.visibility = View.GONE
        binding.albumCountTextView.visibility = View.GONE
    }

    /**
     * The icon and text depend on connectivity: no network shows the no-internet message,
     * otherwise the generic retry message. Each call replaces the retry listener, which shows the
     * retry progress and runs the whole onViewReady dispatch again.
     */
    private fun showErrorState() {
        stopViewModel()
        binding.viewData.visibility = View.GONE
        hideImageViews()
        binding.retryScreen.container.visibility = View.VISIBLE
        binding.retryScreen.retryProgress.visibility = View.GONE
        if (NetworkStatus.isConnected(context)) {
            binding.retryScreen.errorIcon.setImageResource(CoreUiR.drawable.ic_no_data_cloud)
            binding.retryScreen.errorText.text =
                resources.getString(CoreUiR.string.label_error_retry_screen)
        } else {
            binding.retryScreen.errorIcon.setImageResource(CoreUiR.drawable.ic_no_internet)
            binding.retryScreen.errorText.text = resources.getString(CoreUiR.string.error_no_internet)
        }

        binding.retryScreen.retryButton.setOnClickListener {
            binding.retryScreen.retryProgress.visibility = View.VISIBLE
            onViewReady()
        }
    }

    override fun onBindingCreated() {
        val builder = AdapterBuilder<String, RecyclerRowItem<String>>()
        // Fails immediately if the loader instance is null.
        imageLoader = ImageLoader.getInstance()!!
        // A fresh CompositeDisposable is created before the adapter, so the adapter receives this
        // new one.
        dataSubscription = CompositeDisposable()

        imageEventSource = ImageViewerAdapter(imageLoader, dataSubscription).also {
            builder.add(it)
        }
        recyclerAdapter = ItemListAdapter(builder)
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.imageRecyclerView.layoutManager = layoutManager
        binding.imageRecyclerView.adapter = recyclerAdapter
        showLoadingView()
    }

    private fun setIsFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
    }

    /**
     * Landscape means full screen and portrait does not. Only the icon is updated here; no toolbar
     * event is posted, unlike toggleFullScreen.
     */
    override fun onPause() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setIsFullScreen(true)
        } else {
            setIsFullScreen(false)
        }
        updateFullScreenIcon()
    }

    override fun onStart() {
        super.onStart()
        // Reuses onPause to bring the full-screen flag and icon in line with the current
        // orientation.
        onPause()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Disposes the adapter's subscriptions whether the view becomes visible or hidden. The
        // composite is not recreated here, so a disposed CompositeDisposable disposes anything
        // added to it afterwards.
        dataSubscription.dispose()
    }
}
