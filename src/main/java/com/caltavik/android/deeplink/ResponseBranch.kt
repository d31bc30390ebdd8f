/*
 * Carries a deep-link payload, filled by Gson through the @SerializedName keys, and passes it
 * between Android components as a Parcelable. writeToParcel and
 * ResponseBranchCreator.createFromParcel must walk the same fields in the same order with the same
 * encoding. Nullable Boolean, Long, enum and MtData values are preceded by an int presence flag,
 * where 0 means null and 1 means a value follows, while strings are written directly. equals,
 * hashCode and toString are written out by hand over every constructor property, and
 * hasConsistentMtData is the one check on the content.
 */
package com.caltavik.android.deeplink

import android.os.Parcel
import android.os.Parcelable
import com.caltavik.android.database.enums.DeeplinkType
import com.google.gson.annotations.SerializedName

data class ResponseBranch(
    @field:SerializedName("\$desktop_url") val desktopUrl: String? = null,
    @field:SerializedName("\$one_time_use") val oneTimeUse: Boolean? = null,
    @field:SerializedName("~campaign") val campaign: String? = null,
    @field:SerializedName("~channel") val channel: String? = null,
    @field:SerializedName("access_token") var accessToken: String? = null,
    @field:SerializedName("domain") var domain: String? = null,
    @field:SerializedName("+click_timestamp") val clickTimestamp: Long? = null,
    @field:SerializedName("+clicked_branch_link") val clickedBranchLink: Boolean? = null,
    @field:SerializedName("~creation_source") val creationSource: Long? = null,
    @field:SerializedName("entity_type") val deeplinkType: DeeplinkType? = null,

    /**
     * Branch Unique identifier for Links
     *
     */
    @field:SerializedName("~id") val branchId: Long? = null,
    @field:SerializedName("+is_first_session") val firstSession: Boolean? = null,
    @field:SerializedName("learning_site") var learningSite: String? = null,
    @field:SerializedName("mail_type") val mailType: String? = null,
    @field:SerializedName("+match_guaranteed") val matchGuaranteed: Boolean? = null,
    /**
     * Indicates details to find any particular Entity
     *
     */
    @field:SerializedName("mt_data") val mtData: MtData? = null,

    /**
     * Branch Link which brought the user to this page
     *
     */
    @field:SerializedName("~referring_link") val referringLink: String? = null,
    @field:SerializedName("user_id") val userId: String? = null,
    @field:SerializedName("user_type") val userType: String? = null,
    @field:SerializedName("android_version") val androidVersion: String? = null,
    @field:SerializedName("ios_version") val iosVersion: String? = null,
    @field:SerializedName("\$android_url") val androidUrl: String? = null,
    @field:SerializedName("\$ios_url") val iosUrl: String? = null,
    @field:SerializedName("isJitAssignment") val jitAssignment: Boolean? = null,
    var openExternal: Boolean = false,
    @field:SerializedName("username") val username: String? = null,
    @field:SerializedName("email") val email: String? = null,
    @field:SerializedName("verification_code") val verificationCode: String? = null
) : Parcelable {

    // Each read consumes the next value in the parcel, so reading one field out of order shifts
    // every value after it into the wrong property.
    class ResponseBranchCreator : Parcelable.Creator<ResponseBranch> {

        override fun createFromParcel(parcel: Parcel): ResponseBranch {
            // For a nullable Boolean such as oneTimeUse set to true, the parcel holds 1 then 1, so
            // the first readInt is not 0 and the second gives true. For null it holds only 0, and
            // the second read is skipped. deeplinkType is rebuilt with DeeplinkType.valueOf on the
            // stored name, which throws if that name is not a constant of the reading enum.
            // openExternal, the only non-null Boolean, is read without a flag.
            return ResponseBranch(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else DeeplinkType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else MtData.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which is what
         * Parcelable.Creator requires of newArray.
         */
        override fun newArray(size: Int): Array<ResponseBranch?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ResponseBranch> =
            ResponseBranchCreator()
    }

    // Returns true only when mtData is present and its learnerId equals its reviewerId when
    // compared with ==. A null mtData gives false through the elvis operator.
    fun hasConsistentMtData() = this.mtData?.let { it.learnerId == it.reviewerId } ?: false

    // 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Compares every constructor property one by one. The var properties (accessToken, domain,
    // learningSite, openExternal) take part too, so changing one after the object is stored in a
    // hash-based set or used as a map key changes its equality and hash. mtData is compared
    // through its own equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseBranch) return false

        if (desktopUrl != other.desktopUrl) return false
        if (oneTimeUse != other.oneTimeUse) return false
        if (campaign != other.campaign) return false
        if (channel != other.channel) return false
        if (accessToken != other.accessToken) return false
        if (domain != other.domain) return false
        if (clickTimestamp != other.clickTimestamp) return false
        if (clickedBranchLink != other.clickedBranchLink) return false
        if (creationSource != other.creationSource) return false
        if (deeplinkType != other.deeplinkType) return false
        if (branchId != other.branchId) return false
        if (firstSession != other.firstSession) return false
        if (learningSite != other.learningSite) return false
        if (mailType != other.mailType) return false
        if (matchGuaranteed != other.matchGuaranteed) return false
        if (mtData != other.mtData) return false
        if (referringLink != other.referringLink) return false
        if (userId != other.userId) return false
        if (userType != other.userType) return false
        if (androidVersion != other.androidVersion) return false
        if (iosVersion != other.iosVersion) return false
        if (androidUrl != other.androidUrl) return false
        if (iosUrl != other.iosUrl) return false
        if (jitAssignment != other.jitAssignment) return false
        if (openExternal != other.openExternal) return false
        if (username != other.username) return false
        if (email != other.email) return false
        if (verificationCode != other.verificationCode) return false

        return true
    }

    // Folds the same properties that equals compares, in constructor order, with the usual
    // multiply-by-31 step. Null contributes 0 and openExternal contributes 1 or 0. For example,
    // with only desktopUrl set, the result is its hash times 31 raised to the number of later
    // properties. Any property added to equals must be added here as well.
    override fun hashCode(): Int {
        var result = desktopUrl?.hashCode() ?: 0
        result = 31 * result + (oneTimeUse?.hashCode() ?: 0)
        result = 31 * result + (campaign?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (accessToken?.hashCode() ?: 0)
        result = 31 * result + (domain?.hashCode() ?: 0)
        result = 31 * result + (clickTimestamp?.hashCode() ?: 0)
        result = 31 * result + (clickedBranchLink?.hashCode() ?: 0)
        result = 31 * result + (creationSource?.hashCode() ?: 0)
        result = 31 * result + (deeplinkType?.hashCode() ?: 0)
        result = 31 * result + (branchId?.hashCode() ?: 0)
        result = 31 * result + (firstSession?.hashCode() ?: 0)
        result = 31 * result + (learningSite?.hashCode() ?: 0)
        result = 31 * result + (mailType?.hashCode() ?: 0)
        result = 31 * result + (matchGuaranteed?.hashCode() ?: 0)
        result = 31 * result + (mtData?.hashCode() ?: 0)
        result = 31 * result + (referringLink?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (userType?.hashCode() ?: 0)
        result = 31 * result + (androidVersion?.hashCode() ?: 0)
        result = 31 * result + (iosVersion?.hashCode() ?: 0)
        result = 31 * result + (androidUrl?.hashCode() ?: 0)
        result = 31 * result + (iosUrl?.hashCode() ?: 0)
        result = 31 * result + (jitAssignment?.hashCode() ?: 0)
        result = 31 * result + (if (openExternal) 1 else 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (verificationCode?.hashCode() ?: 0)
        return result
    }

    // Some labels differ from the property names: branchId prints as id, firstSession as
    // isFirstSession, jitAssignment as isjitAssignment, openExternal as isOpenExternal, and
    // verificationCode as verification_code.
    override fun toString(): String {
        return "ResponseBranch(desktopUrl=$desktopUrl, oneTimeUse=$oneTimeUse, campaign=$campaign, channel=$channel, accessToken=$accessToken, domain=$domain, clickTimestamp=$clickTimestamp, clickedBranchLink=$clickedBranchLink, creationSource=$creationSource, deeplinkType=$deeplinkType, id=$branchId, isFirstSession=$firstSession, learningSite=$learningSite, mailType=$mailType, matchGuaranteed=$matchGuaranteed, mtData=$mtData, referringLink=$referringLink, userId=$userId, userType=$userType, androidVersion=$androidVersion, iosVersion=$iosVersion, androidUrl=$androidUrl, iosUrl=$iosUrl, isjitAssignment=$jitAssignment, isOpenExternal=$openExternal, username=$username, email=$email, verification_code=$verificationCode)"
    }

    // The flags value is passed on unchanged to mtData.writeToParcel.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(desktopUrl)
        // Presence-flag pattern: 0 alone stands for null, and 1 is followed by the value.
        // createFromParcel tests the same flag before reading the value.
        if (oneTimeUse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as an int, 1 for true and 0 for false, which the creator turns
            // back with readInt() != 0.
            out.writeInt(if (oneTimeUse) 1 else 0)
        }
        out.writeString(campaign)
        out.writeString(channel)
        out.writeString(accessToken)
        out.writeString(domain)
        if (clickTimestamp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The smart cast from the null check lets the non-null Long be written directly.
            out.writeLong(clickTimestamp)
        }
        if (clickedBranchLink == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (clickedBranchLink) 1 else 0)
        }
        if (creationSource == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(creationSource)
        }
        if (deeplinkType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum is written by constant name, not by ordinal, so reordering DeeplinkType
            // constants keeps old parcels readable but renaming a constant breaks valueOf on read.
            out.writeString(deeplinkType.name)
        }
        if (branchId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(branchId)
        }
        if (firstSession == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (firstSession) 1 else 0)
        }
        out.writeString(learningSite)
        out.writeString(mailType)
        if (matchGuaranteed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (matchGuaranteed) 1 else 0)
        }
        if (mtData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // MtData writes its own fields inline right after the flag, and the creator reads them
            // back at the same position through MtData.CREATOR.
            mtData.writeToParcel(out, flags)
        }
        out.writeString(referringLink)
        out.writeString(userId)
        out.writeString(userType)
        out.writeString(androidVersion)
        out.writeString(iosVersion)
        out.writeString(androidUrl)
        out.writeString(iosUrl)
        if (jitAssignment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (jitAssignment) 1 else 0)
        }
        // openExternal is non-null, so no presence flag comes before it, matching the creator's
        // plain readInt() != 0.
        out.writeInt(if (openExternal) 1 else 0)
        out.writeString(username)
        out.writeString(email)
        // This is the last value written; a new field appended here must also be read last in
        // createFromParcel.
        out.writeString(verificationCode)
    }
}
