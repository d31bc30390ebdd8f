package com.caltavik.android.database.entities.coaching.activities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DocumentUploadCriteria(
        @field:SerializedName("documentUploadCriteriaType")
        val type: DocumentUploadCriteriaType?,
        @field:SerializedName(value = "low", alternate = ["val"])
        val min: Int?,
        @field:SerializedName(value = "high")
        val max: Int?): Parcelable {

    /**
     * RANGE uses max as the limit, while EXACT, DISABLE or a null type use min. For example, RANGE
     * with low 1 and high 5 gives 5, and EXACT with 3 gives 3.
     */
    val upperLimitOfDocumentUpload: Int?
    get() {
        return when (type) {
            DocumentUploadCriteriaType.RANGE -> {
                max
            }
            else -> {
                min
            }
        }
    }



    companion object CREATOR : Parcelable.Creator<DocumentUploadCriteria> {
        override fun createFromParcel(parcel: Parcel): DocumentUploadCriteria {
            return DocumentUploadCriteria(parcel)
        }

        override fun newArray(size: Int): Array<DocumentUploadCriteria?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return  0
    }

    /**
     * Each field is written as a 0/1 presence flag, then its value when present. The order type,
     * min, max must match the parcel constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            if (type == null) {
                writeInt(0)
            } else { // Push 1 or 0 to know whether type is null... once pushed, 0-> NULL, 1 is VALUe so while reading, read and check 1 or 0 to get value for type
                writeInt(1)
                writeString(type.name)
            }
            if (min == null) {
                writeInt(0)
            } else{
                writeInt(1) // Now push min
                writeInt(min)
            }
            if (max == null) {
                writeInt(0)
            } else {
                writeInt(1) // Now push  max
                writeInt(max)
            }
        }
    }

    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0)  null // null type
            else { // i/p was 1 now get value
                // valueOf throws if the stored name matches no enum constant.
                DocumentUploadCriteriaType.valueOf(parcel.readString()!!)
            },
            if (parcel.readInt() == 0) { // null min
                null
            } else{
                parcel.readInt()  // read the value of min if readInt is 1 means value is there to read
            },
            if (parcel.readInt() == 0) { // null max
                null
            } else {
                parcel.readInt() // int val of max
            }
    )
}
