/*
 * Models the user's own progress on a topic: its state, the reattempt version and the child ids
 * grouped as completed, active, locked and ordered. The JSON key "playableObjectId" becomes
 * userTopicId, and "refMediaObjects" fills a private media list that only the SerializedName
 * mapping sets. Equality, hashing and the string form cover the constructor properties only.
 */
package com.caltavik.android.parser.dwo.module.course

import app.annotations.FieldMarker
import com.caltavik.android.database.entities.media.MediaObj
import com.caltavik.android.database.enums.TopicState
import com.google.gson.annotations.SerializedName

class TopicUser(
    @SerializedName("playableObjectId")
    val userTopicId: String,

    val state: TopicState,

    val reattemptVersion: Int,

    var completedChildIds: List<String>,

    val activeChildIds: List<String>,

    var lockedChildIds: List<String>,

    val orderedChildIds: List<String>,
    @FieldMarker
    var refMediaIds: List<String>?,
) {

    /**
     * No code here assigns refMedia, so getRefMedia returns null unless the "refMediaObjects" key
     * was present when the object was mapped.
     */
    @SerializedName("refMediaObjects")
    private var refMedia: List<MediaObj>? = null

    fun getRefMedia(): List<MediaObj>? {
        return refMedia
    }

    /**
     * Compares all eight constructor properties, and each child id list must hold the same ids in
     * the same order. refMedia is ignored, so it has no effect on equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicUser) return false

        if (userTopicId != other.userTopicId) return false
        if (state != other.state) return false
        if (reattemptVersion != other.reattemptVersion) return false
        if (completedChildIds != other.completedChildIds) return false
        if (activeChildIds != other.activeChildIds) return false
        if (lockedChildIds != other.lockedChildIds) return false
        if (orderedChildIds != other.orderedChildIds) return false
        if (refMediaIds != other.refMediaIds) return false

        return true
    }

    /**
     * Uses the same properties as equals: reattemptVersion is added as its raw Int and a null
     * refMediaIds adds 0.
     */
    override fun hashCode(): Int {
        var result = userTopicId.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + reattemptVersion
        result = 31 * result + completedChildIds.hashCode()
        result = 31 * result + activeChildIds.hashCode()
        result = 31 * result + lockedChildIds.hashCode()
        result = 31 * result + orderedChildIds.hashCode()
        result = 31 * result + (refMediaIds?.hashCode() ?: 0)
        return result
    }

    /**
     * refMedia is left out here as well.
     */
    override fun toString(): String {
        return "TopicUser(userTopicId=$userTopicId, state=$state, reattemptVersion=$reattemptVersion, completedChildIds=$completedChildIds, activeChildIds=$activeChildIds, lockedChildIds=$lockedChildIds, orderedChildIds=$orderedChildIds, refMediaIds=$refMediaIds)"
    }


}
