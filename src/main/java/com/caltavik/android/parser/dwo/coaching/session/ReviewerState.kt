/*
 * Lists the states of a review and answers grouped yes-or-no questions about them. Each state maps
 * onto a SessionState. Android can pass the states through a Parcel, which stores only the
 * constant name and looks the constant up again by that name when reading.
 */
package com.caltavik.android.parser.dwo.coaching.session

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

enum class ReviewerState : Parcelable {
    UNSCHEDULED, SCHEDULED, ASSIGNED, REVIEW_IN_PROGRESS, COMPLETED, SUBMITTED, REATTEMPT, DECLINED, REVIEWER_REDO,
    MACHINE_REDO, UNASSIGNED;

    /**
     * True for five states: COMPLETED, REATTEMPT, DECLINED and both redo states; isReviewed below
     * is the same set without DECLINED.
     */
    val isMissionReviewed: Boolean
        get() = this == REATTEMPT || this == DECLINED || this == COMPLETED || this == REVIEWER_REDO || this == MACHINE_REDO

    val isRedo: Boolean
        get() = this == MACHINE_REDO || this == REVIEWER_REDO

    val isReviewed: Boolean
        get() = this == COMPLETED || this == REATTEMPT || this == REVIEWER_REDO || this == MACHINE_REDO

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    /**
     * Several states collapse here: ASSIGNED and UNASSIGNED become UNSCHEDULED, and REATTEMPT
     * becomes REVIEWER_REDO, so the original state cannot be recovered from the result. The when
     * is exhaustive, so a new constant will not compile until it is mapped.
     */
    fun toSessionState(): SessionState {
        return when (this) {
            UNSCHEDULED -> SessionState.UNSCHEDULED
            SCHEDULED -> SessionState.SCHEDULED
            ASSIGNED -> SessionState.UNSCHEDULED
            REVIEW_IN_PROGRESS -> SessionState.REVIEW_IN_PROGRESS
            COMPLETED -> SessionState.COMPLETED
            SUBMITTED -> SessionState.SUBMITTED
            REATTEMPT -> SessionState.REVIEWER_REDO
            DECLINED -> SessionState.DECLINED
            REVIEWER_REDO -> SessionState.REVIEWER_REDO
            MACHINE_REDO -> SessionState.MACHINE_REDO
            UNASSIGNED -> SessionState.UNSCHEDULED
        }
    }

    class Creator : Parcelable.Creator<ReviewerState> {
        override fun createFromParcel(parcel: Parcel): ReviewerState {
            // Reads back the name written by writeToParcel; valueOf throws
            // IllegalArgumentException for an unknown name, and the !! throws if the string read
            // is null.
            return ReviewerState.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReviewerState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        fun from(valueString: String): ReviewerState {
            // Matches the exact constant name and throws NoSuchElementException when none matches,
            // for example from("completed") fails because the case differs.
            return values().first { it.name == valueString }
        }

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewerState> = Creator()
    }
}
