/*
 * Holds a reviewer configuration made of two feedback and duration flags, a criteria type, an
 * optional count and a reviewer list. It parcels these field by field and embeds each Reviewer
 * through that class's own writeToParcel and CREATOR. The reader must consume values in exactly
 * the order the writer emits them. getSafeValues returns a copy of its argument, not of the
 * receiver, with defaults filled into fields that may be null.
 */
package com.caltavik.android.parser.dwo.module.base

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.caltavik.android.database.enums.ReviewCriteriaType
import com.caltavik.android.database.enums.ReviewType

@Keep
data class ReviewerSettings(
        val allowOverallFeedback: Boolean,
        val reviewerDurationMandatory: Boolean,
        val reviewCriteriaType: ReviewCriteriaType,
        val optionalReviewCount: Int?,
        val reviewers: List<Reviewer>
) : Parcelable {

    /**
     * Works only on its parameter, and this instance is not read. For example, a null
     * optionalReviewCount becomes 0 and a reviewer with no type becomes MANDATORY, while the other
     * fields carry over unchanged.
     */
    fun getSafeValues(reviewerSettings: ReviewerSettings): ReviewerSettings {
        // Deserialized data may still carry nulls despite the declared types
        val reviewCriteriaType = reviewerSettings.reviewCriteriaType ?: ReviewCriteriaType.ALL
        val optionalReviewCount = reviewerSettings.optionalReviewCount ?: 0

        val reviewers = reviewerSettings.reviewers.map { reviewer ->
            reviewer.copy(
                    reviewType = reviewer.reviewType ?: ReviewType.MANDATORY
            )
        }

        return reviewerSettings.copy(
                reviewCriteriaType = reviewCriteriaType,
                optionalReviewCount = optionalReviewCount,
                reviewers = reviewers
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(if (allowOverallFeedback) 1 else 0)
            writeInt(if (reviewerDurationMandatory) 1 else 0)
            writeString(reviewCriteriaType.name)
            // The presence flag is written inside let, before the outer writeInt runs. A count of
            // 3 emits 1 then 3, while null emits a single 0, so the reader's flag check lines up
            // either way.
            writeInt(optionalReviewCount?.let {
                writeInt(1)
                it
            } ?: 0)
            // The size prefix tells the reader how many Reviewer records follow, and an empty list
            // writes just 0.
            writeInt(reviewers.size)
            for (reviewer in reviewers) {
                reviewer.writeToParcel(this, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<ReviewerSettings> {
        override fun createFromParcel(parcel: Parcel): ReviewerSettings {
            val allowOverallFeedback = parcel.readInt() != 0
            val reviewerDurationMandatory = parcel.readInt() != 0
            val reviewCriteriaType = ReviewCriteriaType.valueOf(parcel.readString()!!)
            val optionalReviewCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val size = parcel.readInt()
            val reviewers = ArrayList<Reviewer>(size)
            for (index in 0 until size) {
                reviewers.add(Reviewer.CREATOR.createFromParcel(parcel))
            }
            return ReviewerSettings(
                    allowOverallFeedback,
                    reviewerDurationMandatory,
                    reviewCriteriaType,
                    optionalReviewCount,
                    reviewers
            )
        }

        override fun newArray(size: Int): Array<ReviewerSettings?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewerSettings> = Creator()
    }
}
