/*
 * Holds deep-link entity, asset, path and review identifiers, mapped from JSON keys by Gson and
 * passed between components as a Parcelable. Every field is a nullable var that defaults to null,
 * so a partial payload still builds and values can be filled in later. The parcel constructor
 * mirrors writeToParcel field for field, so both sequences must keep the same order.
 */
package com.caltavik.android.deeplink

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MtData(
    @SerializedName("entity_id") var entityId: String? = null,
    @SerializedName("series_id") var seriesId: String? = null,
    @SerializedName("entity_name") var entityName: String? = null,
    @SerializedName("entity_sub_type") var entitySubType: String? = null,
    @SerializedName("learner_id") var learnerId: String? = null,
    @SerializedName("review_cycle_num") var reviewCycleNum: String? = null,
    @SerializedName("asset_id") var assetId: String? = null,
    @SerializedName("basePath") var basePath: String? = null,
    @SerializedName("relativePath") var relativePath: String? = null,
    @SerializedName("entityVersion") var entityVersion: String? = null,
    @SerializedName("sessionNo") var sessionNo: Int? = null,
    @SerializedName("reviewerId") var reviewerId: String? = null,
    @SerializedName("resourcePath") var resourcePath: String? = null,
    @SerializedName("file_type") var fileType: String? = null
) : Parcelable {

    /**
     * Reads thirteen strings in declaration order, with sessionNo read after entityVersion.
     * readString gives back null for strings that were written as null, so absent ids survive the
     * round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * sessionNo sits between entityVersion and reviewerId. Moving it here without moving the
     * matching read would misalign every field after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entityId)
        parcel.writeString(seriesId)
        parcel.writeString(entityName)
        parcel.writeString(entitySubType)
        parcel.writeString(learnerId)
        parcel.writeString(reviewCycleNum)
        parcel.writeString(assetId)
        parcel.writeString(basePath)
        parcel.writeString(relativePath)
        parcel.writeString(entityVersion)
        // Presence flag, then the value if present
        val session = sessionNo
        if (session == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(session)
        }
        parcel.writeString(reviewerId)
        parcel.writeString(resourcePath)
        parcel.writeString(fileType)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so the platform finds it as the static CREATOR field it uses to rebuild MtData
     * objects and arrays.
     */
    companion object CREATOR : Parcelable.Creator<MtData> {

        override fun createFromParcel(parcel: Parcel): MtData {
            return MtData(parcel)
        }

        override fun newArray(size: Int): Array<MtData?> {
            return arrayOfNulls(size)
        }
    }
}
