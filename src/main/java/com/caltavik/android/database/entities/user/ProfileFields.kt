/*
 * Describes one editable profile field as a list row, with its label, key, value, display and
 * validation types, flags, and optional display parameters and allowed domains. The constructor
 * values are fixed, while viewType and the modified flag live in the body and can change. Equality
 * and hashing cover only some of these fields, and shortKey is the row id.
 */
package com.caltavik.android.database.entities.user

import app.annotations.FieldMarker
import com.caltavik.android.vos.RecyclerRowItem

data class ProfileFields(
    val id: Int?,

    val displayName: String,
    val shortKey: String,
    val value: String,
    val displayType: String,
    val validationType: String,
    val isRequired: Boolean,
    val isEnabled: Boolean,
    val learnersCanEdit: Boolean,
    val displayParams: List<String>? = null,
    @FieldMarker
    val errorMessage: String? = null,
    val validDomains:List<String>? = null

) :RecyclerRowItem<String>{
    /**
     * The no-argument form sets id to 0, every string to empty and every flag to false.
     * displayParams is an empty list, errorMessage is an empty string rather than null, and
     * validDomains is null.
     */
    constructor():this(
        0,"","","","","",false,false,false, emptyList(),"",null)

    var isModified : Boolean = false

    /** The same flag, under the name the profile editor sets it by. */
    var modified: Boolean
        get() = isModified
        /**
         * Java callers see this setter as markModified(...), and it writes straight through to
         * isModified.
         */
        @JvmName("markModified") set(value) { isModified = value }

    var viewType: ProfileViewState = ProfileViewState.VIEW


    /**
     * Leaves out id, displayParams, validDomains and the modified flag. It includes viewType,
     * which a data class's generated equals would skip because viewType is declared in the body.
     * Marking a field modified therefore never makes it unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (ProfileFields::class.java != other?.javaClass) {
            return false
        }

        other as ProfileFields

        if (displayName != other.displayName) return false
        if (shortKey != other.shortKey) return false
        if (value != other.value) return false
        if (displayType != other.displayType) return false
        if (validationType != other.validationType) return false
        if (isRequired != other.isRequired) return false
        if (isEnabled != other.isEnabled) return false
        if (learnersCanEdit != other.learnersCanEdit) return false
        if (errorMessage != other.errorMessage) return false
        if(viewType != other.viewType)return false
        return true
    }

    /**
     * Hashes exactly the fields equals compares, so equal objects get equal hashes. viewType is
     * never null, so unlike errorMessage it needs no null fallback.
     */
    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = 31 * result + shortKey.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + displayType.hashCode()
        result = 31 * result + validationType.hashCode()
        result = 31 * result + isRequired.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + learnersCanEdit.hashCode()
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + viewType.hashCode()
        return result
    }

    override val itemId: String get() = shortKey
}
