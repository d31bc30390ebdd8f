/*
 * Clicks from AttachmentsView: an attachment id, or the full list for "more".
 */
package com.caltavik.android.widgets.attachmentsview

import com.caltavik.android.vos.AttachmentItem

sealed class ClickEvent {
    data class AttachmentClicked(val id: String) : ClickEvent()
    data class MoreClicked(val docs: List<AttachmentItem>) : ClickEvent()
}
