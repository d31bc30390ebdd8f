/*
 * Binds asset media rows in a RecyclerView: it sets the placeholder drawable, then subscribes to
 * an image load and switches between placeholder and loaded image as the load state changes. Each
 * holder keeps at most one live subscription in holderDisposables. A rebind disposes the earlier
 * one and removes it from the shared viewDisposable before starting a new load, so a recycled view
 * is not updated by a stale request. Load errors go to handleThrowable.
 */
package app.asset

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.ImageLoader
import app.util.handleThrowable
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.content.media.ImageLoadingState
import com.caltavik.equip.R
import app.asset.binding.AssetThumbBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import ui.recycler.BindingRowAdapter
import viewholder.BindingViewHolder

class AssetMediaInfoDelegate(
    private val imageLoader: ImageLoader,
    private val viewDisposable: CompositeDisposable
) : BindingRowAdapter(
    viewTypePredicate = { it is AssetMediaVo },
    layoutId = R.layout.asset_item_media_info
) {

    // Maps each view holder to its current load subscription so the next bind of that holder can
    // cancel it.
    private val holderDisposables = mutableMapOf<RecyclerView.ViewHolder, Disposable>()

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        // These casts rely on viewTypePredicate sending only AssetMediaVo rows here and on the
        // layout's binding being an AssetThumbBinding; any other row or binding throws.
        val assetMediaVo = item as AssetMediaVo
        val binding = (holder as BindingViewHolder).binding as AssetThumbBinding
        binding.assetThumbPlaceholderIv.setImageResource(assetMediaVo.mediaPlaceHolder)

        // Removing from viewDisposable first keeps the shared container from holding disposed
        // entries across many rebinds.
        holderDisposables.remove(holder)?.let {
            viewDisposable.remove(it)
            it.dispose()
        }

        // The filter drops emissions whose imageId differs from this row's id. Success hides the
        // placeholder; any other state shows it and hides the image.
        val disposable = imageLoader.loadImage(
            imageView = binding.assetThumbIv,
            url = assetMediaVo.mediaUrl,
            imageId = assetMediaVo.id
        ).filter { it.imageId == assetMediaVo.id }.subscribe({
            when (it) {
                is ImageLoadingState.Success -> {
                    binding.assetThumbPlaceholderIv.visibility = View.GONE
                    binding.assetThumbIv.visibility = View.VISIBLE
                }
                else -> {
                    binding.assetThumbPlaceholderIv.visibility = View.VISIBLE
                    binding.assetThumbIv.visibility = View.GONE
                }
            }
        }, {
            handleThrowable(it)
        })
        // Registering with viewDisposable lets the owner cancel every pending load at once.
        disposable.addTo(viewDisposable)
        holderDisposables[holder] = disposable

    }

}
