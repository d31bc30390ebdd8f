/*
 * Parcelable row item for an attachment, keyed by its id, whose subtype is derived from its
 * integer type.
 */
package com.caltavik.android.vos.content.media

import android.os.Parcelable
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.RecyclerRowItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttachmentVo(val id: String, val type: Int, val localPath: String?): RecyclerRowItem<String>, Parcelable {
    override val itemId: String
        get() = id
    val contentSubtype: WelbeTraType
        get() {
            // HANDOUT is returned directly; every other type goes through WelbeTraType.from.
            if (type == WelbeTraType.HANDOUT.id)
                return WelbeTraType.HANDOUT
            return WelbeTraType.from(type)
        }
}
