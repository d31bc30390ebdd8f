/*
 * Shows ImageVo rows, loading each image through ImageLoader and publishing results on a
 * BehaviorSubject. bind starts a load and wires retry; each subscription is stored per binding and
 * in the shared CompositeDisposable, so a new load on a binding disposes the old one. Attach and
 * detach set a view tag; results arriving while detached are parked in another tag and emitted, as
 * Loading, on the next attach.
 */
package app.di.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.ImageLoader
import app.api.loadImage
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.content.media.ImageLoadingState
import com.caltavik.android.vos.content.media.ImageVo
import com.caltavik.content.R
import app.databinding3.ImageViewerItemBinding
import logging.Logger
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

class ImageViewerAdapter (private val imageLoader:ImageLoader, private val imageDisposable: CompositeDisposable) :
        BaseRowAdapter<String,RecyclerRowItem<String>>() {

    /**
     * Replays the latest details to new subscribers.
     */
    private val imageLoadedSubject : BehaviorSubject<ImageLoadedDetails> = BehaviorSubject.create()

    private var disposablesByPosition= mutableMapOf<Int,CompositeDisposable>()

    /**
     * Lets a rebind or retry on a recycled binding drop its previous load before starting another.
     */
    private val disposablesByBinding = mutableMapOf<ImageViewerItemBinding, Disposable>()

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        return item is ImageVo
    }

    override fun bind(item: RecyclerRowItem<String>, position: Int, vh: RecyclerView.ViewHolder, vararg payloads: Any?) {
        super.bind(item, position, vh, *payloads)
        val content = (vh as BindingViewHolder).binding as ImageViewerItemBinding
        val imageVo = item as ImageVo
        loadImage(imageVo,content, position)
        // Retry shows the progress bar, hides the retry view and reloads the same item.
        content.retryButton.setOnClickListener {
            content.imageViewerPb.visibility = View.VISIBLE
            content.retryView.visibility = View.GONE
            loadImage(imageVo,content, position)
        }


    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ImageViewerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    fun getImageLoadedSubject(): BehaviorSubject<ImageLoadedDetails> {
        return imageLoadedSubject
    }

    // Prefers a non-empty local path, otherwise falls back to the processed path
    private fun ImageVo.resolveImagePath(): String? {
        return if (!localPath.isNullOrEmpty()) localPath else processedPath
    }

    private fun loadImage(imageVo: ImageVo, content: ImageViewerItemBinding, position: Int)  {

        val imagePath = imageVo.resolveImagePath()
        // CompositeDisposable.remove also disposes, so only the newest load can update these
        // views.
        disposablesByBinding.remove(content)?.let { imageDisposable.remove(it) }
        if (imagePath != null) {
            // Only states whose imageId matches this item pass the filter.
            imageLoader.loadImage(content.imageViewerIv, imagePath, centerCrop = false, id = imageVo.id)
                    .filter { it.imageId == imageVo.id }
                    .subscribe {
                        content.imageViewerPb.apply {
                            // Success and Error both hide the progress bar; only Error shows
                            // retry, and other states change neither.
                            if (it is ImageLoadingState.Success) {
                                visibility = View.GONE
                                content.retryView.visibility = View.GONE
                            } else if (it is ImageLoadingState.Error) {
                                visibility = View.GONE
                                content.retryView.visibility = View.VISIBLE
                            }
                        }
                        // The tag may still be unset when a result arrives; an unset tag is
                        // treated as detached.
                        val isViewAttached = content.root.getTag(R.string.tag_is_view_attached) as String?
                        if(isViewAttached == "true") {
                            // Attached rows emit at once, with the position captured at bind time.
                            imageLoadedSubject.onNext(ImageLoadedDetails(position, imageVo, it))
                        }else{
                            // Only the item is parked; onViewAttached emits it later with a
                            // Loading state instead of this one.
                            content.root.setTag(R.string.tag_is_loaded, imageVo)
                        }
                    }.also { disposablesByBinding[content] = it }.addTo(imageDisposable)
        } else {
            // A null path starts no load, so the progress bar stays as it was.
            Logger.log("Processed path is null for image imageVo.processedPath")
        }
    }

    /**
     * Both branches mark the row attached so later results emit directly.
     */
    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        val binding = (holder as BindingViewHolder).binding as ImageViewerItemBinding
        val root = binding.root
        val tagObject = root.getTag(R.string.tag_is_loaded)
        // A parked item is emitted once with the current adapterPosition, then its tag is cleared.
        if(tagObject != null) {
            imageLoadedSubject.onNext(ImageLoadedDetails(holder.adapterPosition, tagObject as ImageVo,
                ImageLoadingState.Loading((true))))
            root.setTag(R.string.tag_is_loaded, null)
            root.setTag(R.string.tag_is_view_attached, "true")
        } else {
            root.setTag(R.string.tag_is_view_attached, "true")
        }
    }

    override fun onViewDetached(holder: RecyclerView.ViewHolder) {
        val binding = (holder as BindingViewHolder).binding as ImageViewerItemBinding
        val root = binding.root
        // From now on results are parked instead of emitted.
        root.setTag(R.string.tag_is_view_attached, "false")
    }

}
