/*
 * A titled header row in the notification list, which exposes its private id as the row item id.
 */
package com.caltavik.android.vos.notification

class NotificationHeaderItem(private val id: String, val title: String) :
    NotificationRowItem {

    override val itemId: String
        get() = id

    override fun toString(): String {
        return "NotificationHeaderItem(id=$id, title=$title)"
    }

    /**
     * Equality compares only id, so two headers with the same id but different titles are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NotificationHeaderItem

        if (id != other.id) return false

        return true
    }

    /**
     * Hashes id alone, which keeps it consistent with equals ignoring title.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

}
