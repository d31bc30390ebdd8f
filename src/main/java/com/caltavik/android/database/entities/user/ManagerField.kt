/*
 * Holds one manager-related profile field as a list row. Six settings are read from JSON by their
 * serialized names, and the value, error message and view state can be reassigned. Equality and
 * hashing cover all nine properties, and shortKey keys the row.
 */
package com.caltavik.android.database.entities.user

import app.annotations.FieldMarker
import com.caltavik.android.vos.RecyclerRowItem
import com.google.gson.annotations.SerializedName

data class ManagerField(

    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("shortKey")
    val shortKey: String,
    @SerializedName("isRequired")
    val isRequired: Boolean,
    @SerializedName("isEnabled")
    val isEnabled: Boolean,
    @SerializedName("learnersCanEdit")
    val learnersCanEdit: Boolean,
    @SerializedName("type")
    val type: String,
    var value: ManagerDetails?,
    @FieldMarker
    var errorMessage: String?,
    @FieldMarker
    var viewType: ProfileViewState?,

) : RecyclerRowItem<String> {
    /**
     * Compares all nine properties, including the mutable value, errorMessage and viewType, so two
     * rows with the same shortKey differ once either one's error or view state changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (ManagerField::class.java != other?.javaClass) {
            return false
        }

        other as ManagerField

        if (displayName != other.displayName) return false
        if (shortKey != other.shortKey) return false
        if (value != other.value) return false
        if (isRequired != other.isRequired) return false
        if (isEnabled != other.isEnabled) return false
        if (learnersCanEdit != other.learnersCanEdit) return false
        if (errorMessage != other.errorMessage) return false
        if (type != other.type) return false
        if(viewType!=other.viewType) return false
        return true
    }

    /**
     * Combines the same nine properties as equals by multiplying by 31, with a null counting as 0.
     * Reassigning value, errorMessage or viewType changes the hash, so an instance should not be
     * changed while it is a key in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = 31 * result + shortKey.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + isRequired.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + learnersCanEdit.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (viewType?.hashCode() ?: 0)

        return result
    }

    /**
     * Row identity comes from shortKey alone, unlike equals, so an item can keep its id while its
     * contents compare unequal.
     */
    override val itemId: String get() = shortKey
}
