/*
 * Pairs a learning site id with its URL, both filled by Gson, and compares, hashes and prints them
 * by both fields.
 */
package com.caltavik.android.beans.responses.login

import com.google.gson.annotations.SerializedName

class DomainName {
    /**
     * The class never assigns these lateinit fields; if a JSON key is missing, equals, hashCode
     * and toString throw UninitializedPropertyAccessException.
     */
    @SerializedName("learningSiteId")
    private lateinit var learningSiteId: String

    @SerializedName("learningSiteUrl")
    lateinit var learningSiteUrl: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DomainName) return false

        if (learningSiteId != other.learningSiteId) return false
        if (learningSiteUrl != other.learningSiteUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = learningSiteId.hashCode()
        result = 31 * result + learningSiteUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "DomainName(learningSiteId=$learningSiteId, learningSiteUrl=$learningSiteUrl)"
    }
}
