/*
 * Holds one user's record for a section: scores, session and entity version, an optional reviewer,
 * and that user's children. Gson fills the private-setter fields by reflection, and the JSON
 * "children" object lands in childrenMap. The children list is a separate public field that the
 * JSON never fills. Any lateinit field left unset throws UninitializedPropertyAccessException when
 * read. That includes fields whose keys were missing from the JSON, and children until someone
 * assigns it. equals, hashCode and toString all read children, so it must be set before they are
 * called.
 */
package com.caltavik.android.database.entities.coaching.nodes.section

import app.annotations.FieldMarker
import com.caltavik.android.parser.dwo.coaching.UserChildren
import com.google.gson.annotations.SerializedName

class CoachingMissionSectionUser {
    lateinit var id: String
        private set
    lateinit var userId: String
        private set
    lateinit var type: String
        private set

    /**
     * Only lateinit field with a public setter; it takes part in equality while childrenMap does
     * not.
     */
    @FieldMarker
    lateinit var children: List<UserChildren>

    /**
     * Filled by Gson from the JSON object "children", keyed by string. It is left out of equals,
     * hashCode and toString.
     */
    @SerializedName(value = "children")
    lateinit var childrenMap: Map<String, UserChildren>
        private set

    lateinit var entityId: String
        private set
    var maxScore: Int = 0
        private set
    var entityVersion: Int = 0
        private set
    var sessionNo: Int = 0
        private set
    var score: Int = 0
        private set
    /**
     * The only nullable field; hashCode uses 0 for it when null.
     */
    var reviewerId: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoachingMissionSectionUser) return false

        if (id != other.id) return false
        if (userId != other.userId) return false
        if (type != other.type) return false
        if (children != other.children) return false
        if (entityId != other.entityId) return false
        if (maxScore != other.maxScore) return false
        if (entityVersion != other.entityVersion) return false
        if (sessionNo != other.sessionNo) return false
        if (score != other.score) return false
        if (reviewerId != other.reviewerId) return false

        return true
    }

    /**
     * Mixes the same ten fields that equals compares, each step being 31 times the running value
     * plus the next hash. This keeps equal objects' hashes equal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + children.hashCode()
        result = 31 * result + entityId.hashCode()
        result = 31 * result + maxScore
        result = 31 * result + entityVersion
        result = 31 * result + sessionNo
        result = 31 * result + score
        result = 31 * result + (reviewerId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CoachingMissionSectionUser(id=$id, userId=$userId, type=$type, children=$children, entityId=$entityId, maxScore=$maxScore, entityVersion=$entityVersion, sessionNo=$sessionNo, score=$score, reviewerId=$reviewerId)"
    }
}
