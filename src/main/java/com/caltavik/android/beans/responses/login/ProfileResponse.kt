/*
 * Turns the learner profile response into a LearnerAccount and a LearnerProfile.
 * toLernerAccountAndProfile copies the learner's identity and scores, and replaces missing lists
 * and maps with empty ones. It fills field values from the learner's profile and managers maps,
 * looked up by each field's shortKey. Certifications arrive as a JSON string inside the profile
 * map and are parsed with the Gson passed in.
 */
package com.caltavik.android.beans.responses.login

import com.google.gson.Gson
import com.caltavik.android.database.entities.user.Certification
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.database.entities.user.LearnerProfile
import com.caltavik.android.database.entities.user.ManagerDetails
import com.caltavik.android.database.entities.user.ManagerField
import com.caltavik.android.database.entities.user.ProfileFields
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfileResponse(
        @Expose
        @SerializedName("learner")
        private val learner: ProfileLearner,
        @Expose
        @SerializedName("static_manager_fields")
        private val managerFields: List<ManagerField>?,
        @Expose
        @SerializedName("static_profile_fields")
        private val profileFields: List<ProfileFields>?,
        @Expose
        @SerializedName("permissions")
        private val permissions: Map<String, String>?,
        @Expose
        @SerializedName("manager_list")
        private val managerList: List<ManagerDetails>?
) {

    companion object

    /**
     * Parses the JSON array stored under certifications; a missing key or a null parse result
     * gives an empty list.
     */
    private fun getCertifications(gson: Gson): List<Certification> {
        val certifications = learner.profile?.get("certifications") as String?
        if (certifications != null) {
            gson.fromJson(certifications, Array<Certification>::class.java)?.let {
                return it.toList()
            }
        }
        return listOf()
    }

    /**
     * learner.id, state and roles are read with !!, so a null in any of them throws
     * NullPointerException.
     */
    fun toLernerAccountAndProfile(gson:Gson): Pair<LearnerAccount, LearnerProfile> {
        val account = LearnerAccount()
        val profile = LearnerProfile()
        profile.profileFields = profileFields ?: listOf()
        profile.managerFields = managerFields ?: listOf()
        profile.learnerId = learner.id!!
        profile.name = learner.name
        profile.profilePic = learner.pic

        profile.certifications = getCertifications(gson)

        profile.dashboardPageSettings = learner.dashboardPageSettings ?: DashboardPageSettings.getDefaultSettings()

        // copy makes new field objects, so the mapped list has to be assigned back; a missing
        // shortKey gives an empty value.
        profile.profileFields.map {
            it.copy(value = learner.profile?.get(it.shortKey) as String? ?: "")
        }.also {
            profile.profileFields = it
        }

        // Fields are changed in place. If managers maps shortKey m1 to 42, the field gets the
        // managerList entry whose id is 42, or null if there is none.
        profile.managerFields.forEach { field ->
            val managerId = (learner.managers?.get(field.shortKey) as String?) ?: ""
            field.value = managerList?.firstOrNull { manager ->
                manager.id == managerId
            }
        }

        account.learnerId = learner.id!!
        account.accountState = learner.state!!
        account.roles = learner.roles!!
        account.username = learner.username
        account.companyScore = learner.companyScore
        account.kScore = learner.kscore
        account.permissions = permissions ?: mapOf()
        return Pair(account, profile)
    }

}
