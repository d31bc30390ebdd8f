/*
 * Records whether an approval was given, with a comment and an Int timestamp, and compares by all
 * three, so the same decision at a different timestamp is a distinct value.
 */
package com.caltavik.android.parser.dwo.coaching.session

class LearnerApproval(val approved: Boolean, val comment: String, val timestamp: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LearnerApproval) return false

        if (approved != other.approved) return false
        if (comment != other.comment) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // The flag seeds the hash as 1 or 0 before the comment and the timestamp are mixed in with
        // the multiplier 31.
        var result = if (approved) 1 else 0
        result = 31 * result + comment.hashCode()
        result = 31 * result + timestamp
        return result
    }

    override fun toString(): String {
        return "LearnerApproval(approved=$approved, comment=$comment, timestamp=$timestamp)"
    }
}
