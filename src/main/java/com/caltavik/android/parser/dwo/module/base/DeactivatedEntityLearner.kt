/*
 * Pairs an entity id with a learner id, mapped from the JSON keys entityId and learnerId through
 * Gson's SerializedName. Both can be assigned only inside the class, and instances are compared,
 * hashed and printed by both ids.
 */
package com.caltavik.android.parser.dwo.module.base

import com.google.gson.annotations.SerializedName

class DeactivatedEntityLearner {

    @SerializedName("entityId")
    lateinit var entityId: String
        private set

    @SerializedName("learnerId")
    lateinit var learnerId: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeactivatedEntityLearner) return false

        if (entityId != other.entityId) return false
        if (learnerId != other.learnerId) return false

        return true
    }

    override fun hashCode(): Int {
        // Both ids are lateinit, so hashing an instance whose ids were never filled throws
        // UninitializedPropertyAccessException.
        var result = entityId.hashCode()
        result = 31 * result + learnerId.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeactivatedEntityLearner(entityId=$entityId, learnerId=$learnerId)"
    }

}
