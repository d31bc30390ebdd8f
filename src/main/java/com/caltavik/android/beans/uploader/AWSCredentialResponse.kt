/*
 * Wraps optional AWSCredentials that start null and can't be set from outside; equality and hash
 * follow creds, and null credentials hash to zero.
 */
package com.caltavik.android.beans.uploader

class AWSCredentialResponse {
    var creds: AWSCredentials? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AWSCredentialResponse) return false

        if (creds != other.creds) return false

        return true
    }

    override fun hashCode(): Int {
        return creds?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AWSCredentialResponse(creds=$creds)"
    }

}
