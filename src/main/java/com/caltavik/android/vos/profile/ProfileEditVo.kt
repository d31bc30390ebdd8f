/*
 * Holds the profile editor's profile fields, mode, manager fields and scroll position. The lookups
 * scan profileFields in order for a fixed shortKey. The row list places profile fields first, then
 * manager fields.
 */
package com.caltavik.android.vos.profile

import com.caltavik.android.database.entities.user.ManagerField
import com.caltavik.android.database.entities.user.ProfileFields
import com.caltavik.android.vos.RecyclerRowItem

data class ProfileEditVo(
    var profileFields: List<ProfileFields>,
    val profileMode: ProfileMode,
    val managerFields: List<ManagerField>,
    var scrollToPosition: Int = 0
) {
    /**
     * Returns the first field whose shortKey is "name", or null when none matches or the list is
     * empty.
     */
    fun getNameProfileField(): ProfileFields? {
        for (field in profileFields) {
            if (field.shortKey == "name") {
                return field
            }
        }
        return null
    }

    fun getPicProfileField(): ProfileFields? {
        for (field in profileFields) {
            if (field.shortKey == "pic") {
                return field
            }
        }
        return null
    }

    /** The same list, read as a property (the profile editor's rows). */
    val uiList: ArrayList<RecyclerRowItem<String>>
        get() = getUIList()

    /**
     * Builds a new list on every call, so changes to it never reach profileFields or
     * managerFields.
     */
    fun getUIList(): ArrayList<RecyclerRowItem<String>> {
        val combinedList = ArrayList<RecyclerRowItem<String>>()
        combinedList.addAll(profileFields)
        combinedList.addAll(managerFields)
        return combinedList
    }
}
