/*
 * Holds an immutable media item that Gson fills from the JSON keys type, object and title. The
 * JSON key "object" lands in the property value.
 */
package com.caltavik.android.database.entities.media

import com.google.gson.annotations.SerializedName

class MediaObj(
    @field:SerializedName("type") val type: Int,
    @field:SerializedName("object") val value: String,
    @field:SerializedName("title") val title: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaObj) return false

        if (type != other.type) return false
        if (value != other.value) return false
        if (title != other.title) return false

        return true
    }

    /**
     * Uses all three fields that equals compares, so equal items share a hash.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + value.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaObj(type=$type, value=$value, title=$title)"
    }
}
