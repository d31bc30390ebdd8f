/*
 * Binds each EntityVo row into the item-details layout: it picks a thumbnail URL, loads it through
 * the ImageLoader, and tells the caller through two PublishSubjects when a thumbnail has loaded or
 * a thumbnail with video parts is tapped. Every image-load subscription is added to the
 * imageDisposable passed in, so the caller owns it and must clear it to stop pending loads.
 */
package com.caltavik.android.modules.entity.details

import ui.recycler.LayoutRowAdapter
import androidx.recyclerview.widget.RecyclerView
import com.harley_davidson.hdu.R
import com.caltavik.android.database.enums.EntityType
import app.binding.EntityDetailsRowItemDetailsBinding
import com.caltavik.android.vos.content.media.ImageLoadingState
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.widgets.PlaceholderImages
import app.util.handleThrowable
import app.api.ImageLoader
import image.loadImage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import viewholder.BindingViewHolder

class EntityRowAdapter(
    private val itemClickSubject: PublishSubject<Triple<String, EntityType, Boolean>>,
    private val isThumbnailImageLoaded: PublishSubject<String>,
    private val imageLoader: ImageLoader,
    private val imageDisposable: CompositeDisposable
) : LayoutRowAdapter<String, EntityVo>(
    R.layout.entity_details_row_item_details
) {

    override fun bind(
        item: EntityVo,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        val binding = (holder as BindingViewHolder).binding as EntityDetailsRowItemDetailsBinding
        val introBinding = binding
        // An empty thumbUrl counts as missing, just like null: with thumbUrl "" the row falls back
        // to defaultThumbUrl.
        val imageUrl = if (item.thumbUrl.isNullOrEmpty()) {
            item.defaultThumbUrl
        } else {
            item.thumbUrl
        }
        imageLoader.loadImage(
            introBinding.thumbImageView,
            imageUrl,
            PlaceholderImages.getUserProfilePlaceholder(),
            8
        ).subscribe(
            {
                // Only a Success state emits the item id; other loading states are ignored, and
                // errors go to handleThrowable.
                if (it is ImageLoadingState.Success) {
                    isThumbnailImageLoaded.onNext(item.id)
                }
            },
            ::handleThrowable
        ).addTo(imageDisposable)
        // The listener is set again on every bind, so it always captures the item currently bound
        // to this holder.
        introBinding.thumbImageView.setOnClickListener {
            // A null part count is read as 0, so a tap emits only when there is at least one
            // introduction video part.
            if ((item.introductionVideoContentParts ?: 0) > 0) {
                itemClickSubject.onNext(
                    Triple(
                        first = item.id,
                        second = item.entityType,
                        third = item.allowMediaDownload
                    )
                )
            }
        }
    }

}
