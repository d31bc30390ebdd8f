/*
 * Links one tag to one resource, with timestamps and a status. Every property has a private
 * setter, so code outside the class can only read it. equals and hashCode use the same seven
 * fields, so equal objects always hash equally.
 */
package com.caltavik.android.vos.tag

class TagResourceRelationship {
    var id: String? = null
        private set
    var resourceId: String? = null
        private set
    var resourceType = 0
        private set
    var tagId: String? = null
        private set
    var createdAt: Long = 0
        private set
    var updatedAt: Long = 0
        private set
    var status: TagStatus? = null
        private set

    /**
     * Two instances are equal only when all seven fields match. The nullable fields use null-safe
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagResourceRelationship) return false
        val that = other
        if (id != that.id) return false
        if (resourceId != that.resourceId) return false
        if (resourceType != that.resourceType) return false
        if (tagId != that.tagId) return false
        if (createdAt != that.createdAt) {
            return false
        }
        return if (updatedAt != that.updatedAt) {
            false
        } else status == that.status
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier scheme over the same fields as equals, with null counted as 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (resourceId?.hashCode() ?: 0)
        // resourceType is already an Int, so it is added as is.
        result = 31 * result + resourceType
        result = 31 * result + (tagId?.hashCode() ?: 0)
        // Long.hashCode folds both 32-bit halves of the value into one Int.
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ("TagResourceRelationship(id=" + id + ", resourceId=" + resourceId + ", resourceType=" + resourceType +
                ", tagId=" + tagId + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ", status=" + status +
                ")")
    }
}
