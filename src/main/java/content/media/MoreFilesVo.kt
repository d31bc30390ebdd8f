/*
 * Row item for a "more files" entry; equality and hash depend only on count, and every instance
 * reports the same itemId.
 */
package content.media

import com.caltavik.android.vos.RecyclerRowItem

class MoreFilesVo(val count: Int): RecyclerRowItem<String> {
    override val itemId: String get() {
        return ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoreFilesVo) return false
        return count == other.count
    }

    /**
     * Using count as the hash keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return count
    }

    override fun toString(): String {
        return "MoreFilesVo(count=$count)"
    }
}
