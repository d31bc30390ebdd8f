/*
 * Holds an asset's id, name and optional media type as a value whose equality and hash cover all
 * three fields, so equal values can key sets and maps.
 */
package app.quaranex

import com.caltavik.felix.beans.enums.MediaType

class AssetLite constructor(
    val id: String,
    val name: String,
    val mediaType: MediaType?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetLite) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (mediaType != other.mediaType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // A null media type adds 0 to the hash.
        result = 31 * result + (mediaType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AssetVoLite(id=$id, name=$name, mediaType=$mediaType)"
    }
}
