/*
 * Models one topic's static definition as read from JSON, with the keys "id", "gameId" and
 * "refMediaObjects" mapped onto renamed properties through SerializedName. The constructor
 * properties carry the topic's data, and the resolved media list is kept in a private field that
 * only the SerializedName mapping can fill. Equality, hashing and the string form all use the
 * constructor properties and leave out that media list.
 */
package com.caltavik.android.parser.dwo.module.course

import com.caltavik.android.database.entities.media.MediaObj
import com.caltavik.android.database.enums.EvaluationType
import com.caltavik.android.parser.dwo.module.Children
import com.google.gson.annotations.SerializedName

class TopicStatic(
    @SerializedName("id")
    val staticTopicId: String,
    val children: List<Children>,
    val version: Int?,
    @SerializedName("gameId")
    val entityId: String,
    val unlockStrategy: Int?,
    val evaluationType: EvaluationType?,
    val name: String?,
    val desc: String?,
    val randomize: Int?,
    val posX: Int?,
    val posY: Int?,
    val displayIndex: Int?,
    val published: Boolean?,
    var staticRefMediaIds: List<String>?,
    val syncTime: Long
) {

    /**
     * Nothing in this class assigns this field, so it stays null unless the "refMediaObjects" key
     * fills it through the SerializedName mapping; getStaticRefMedia then returns it as it is.
     */
    @SerializedName("refMediaObjects")
    private var staticRefMedia: List<MediaObj>? = null

    fun getStaticRefMedia(): List<MediaObj>? {
        return staticRefMedia
    }

    /**
     * Checks every constructor property in turn, and lists must match element by element in the
     * same order. staticRefMedia is not compared, so two topics that differ only in their resolved
     * media objects are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicStatic) return false

        if (staticTopicId != other.staticTopicId) return false
        if (children != other.children) return false
        if (version != other.version) return false
        if (entityId != other.entityId) return false
        if (unlockStrategy != other.unlockStrategy) return false
        if (evaluationType != other.evaluationType) return false
        if (name != other.name) return false
        if (desc != other.desc) return false
        if (randomize != other.randomize) return false
        if (posX != other.posX) return false
        if (posY != other.posY) return false
        if (displayIndex != other.displayIndex) return false
        if (published != other.published) return false
        if (staticRefMediaIds != other.staticRefMediaIds) return false
        if (syncTime != other.syncTime) return false

        return true
    }

    /**
     * Folds the same properties that equals uses with the usual 31 multiplier, and each null adds
     * 0. version and unlockStrategy add their Int value directly, so a null version and a version
     * of 0 hash the same while equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = staticTopicId.hashCode()
        result = 31 * result + children.hashCode()
        result = 31 * result + (version ?: 0)
        result = 31 * result + entityId.hashCode()
        result = 31 * result + (unlockStrategy ?: 0)
        result = 31 * result + (evaluationType?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (randomize?.hashCode() ?: 0)
        result = 31 * result + (posX?.hashCode() ?: 0)
        result = 31 * result + (posY?.hashCode() ?: 0)
        result = 31 * result + (displayIndex?.hashCode() ?: 0)
        result = 31 * result + (published?.hashCode() ?: 0)
        result = 31 * result + (staticRefMediaIds?.hashCode() ?: 0)
        result = 31 * result + syncTime.hashCode()
        return result
    }

    /**
     * Leaves out staticRefMedia, matching equals and hashCode.
     */
    override fun toString(): String {
        return "TopicStatic(staticTopicId=$staticTopicId, children=$children, version=$version, entityId=$entityId, unlockStrategy=$unlockStrategy, evaluationType=$evaluationType, name=$name, desc=$desc, randomize=$randomize, posX=$posX, posY=$posY, displayIndex=$displayIndex, published=$published, staticRefMediaIds=$staticRefMediaIds, syncTime=$syncTime)"
    }


}
