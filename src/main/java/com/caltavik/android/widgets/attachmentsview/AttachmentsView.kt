/*
 * A vertical RecyclerView listing attachments, showing one or two attachment rows as they are, or
 * the first attachment plus a "more" row. setAttachments stores the full list and hands the
 * derived rows to an ItemListAdapter, which picks a layout by row class. Row clicks from
 * getItemClickObserver become ClickEvent values on clickPublishSubject: the more row carries the
 * whole stored list, and an attachment row carries its itemId. The companion supplies data binding
 * adapters for an attachment's media icon and title text.
 */
package com.caltavik.android.widgets.attachmentsview

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.database.enums.convertToWelbeTraType
import com.caltavik.android.vos.AttachmentItem
import com.caltavik.android.vos.RecyclerRowItem
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView
import com.caltavik.review.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import learning.WelbeTraStyle
import content.media.MediaDescriptionFormatter
import content.media.MoreFilesVo
import ui.recycler.LayoutRowAdapter

/**
 * A custom UI Element showing a list of attachments
 */
class AttachmentsView : MTRecyclerView {

    /**
     * Property initializers such as clickPublishSubject and disposable run before this body, even
     * though they are declared below it, so they are ready when the click subscription is made.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val adapterBuilder = AdapterBuilder<String, RecyclerRowItem<String>>().apply {
            add(LayoutRowAdapter(R.layout.attachment_layout, AttachmentItem::class))
            add(LayoutRowAdapter(R.layout.attachments_more_layout, MoreFilesVo::class))
        }
        adapter = ItemListAdapter(adapterBuilder)

        disposable.add(getItemClickObserver().subscribe {
            // The row is looked up by position in the adapter's current items; clicks on any other
            // row type emit nothing.
            val item = (adapter as ItemListAdapter<String, RecyclerRowItem<String>>).getItemAt(it.position)
            if (item is MoreFilesVo) {
                clickPublishSubject.onNext(ClickEvent.MoreClicked(attachmentsList))
            } else if (item is AttachmentItem) {
                clickPublishSubject.onNext(ClickEvent.AttachmentClicked(item.itemId))
            }
        })
    }

    val clickPublishSubject: PublishSubject<ClickEvent> = PublishSubject.create()

    /**
     * Read only for the more event; it is set by setAttachments before any rows exist to be
     * clicked.
     */
    private lateinit var attachmentsList: List<AttachmentItem>

    // Up to two attachments are shown as they are; more collapse into the first one plus a "more" row
    private fun buildRows(mediaArrayList: List<AttachmentItem>): List<RecyclerRowItem<String>> {
        // With 5 attachments, the rows are the first one plus MoreFilesVo(4), which counts the
        // hidden ones.
        if (mediaArrayList.isEmpty()) {
            return ArrayList()
        } else if (mediaArrayList.size == 1 || mediaArrayList.size == 2) {
            return mediaArrayList
        } else if (mediaArrayList.size > 2) {
            val rows = ArrayList<RecyclerRowItem<String>>()
            rows.add(mediaArrayList.first())
            rows.add(MoreFilesVo(mediaArrayList.size - 1))
            return rows
        }
        return ArrayList()
    }

    fun setAttachments(medias: List<AttachmentItem>) {
        attachmentsList = medias
        (adapter as ItemListAdapter<String, RecyclerRowItem<String>>).setItems(buildRows(medias))
    }

    companion object {
        @JvmStatic
        @BindingAdapter("mediaIcon")
        fun setMediaIcon(imageView: ImageView, mediaType: MediaType) {
            // Only an existing background is tinted, using the style's icon background colour, and
            // the style's thumb becomes the image.
            val style = WelbeTraStyle.styleFor(WelbeTraType.LO_LEARNING_CONTENT, mediaType.convertToWelbeTraType())
            imageView.background?.setColorFilter(ContextCompat.getColor(imageView.context, style.iconBackgroundColor), PorterDuff.Mode.SRC_IN)
            imageView.setImageResource(style.thumb)
        }

        @BindingAdapter("title")
        @JvmStatic
        fun setAttachmentTitle(textView: TextView, attachmentItem: AttachmentItem) {
            textView.text = MediaDescriptionFormatter.getMediaDescription(attachmentItem, textView)
        }
    }

    val disposable = CompositeDisposable()
}
