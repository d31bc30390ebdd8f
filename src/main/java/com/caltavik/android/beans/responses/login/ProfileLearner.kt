/*
 * Holds a learner profile parsed from JSON, and the class never assigns its fields. Every field
 * carries @Expose, which matters only when Gson is built to skip unexposed fields.
 */
package com.caltavik.android.beans.responses.login

import com.caltavik.android.database.entities.user.AccountState

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfileLearner {
    @Expose
    @SerializedName("id")
    var id: String? = null
        private set

    @Expose
    @SerializedName("name")
    var name: String? = null
        private set

    /**
     * The JSON email value fills username.
     */
    @Expose
    @SerializedName("email")
    var username: String? = null
        private set

    @Expose
    @SerializedName("pic")
    var pic: String? = null
        private set

    @Expose
    @SerializedName("roles")
    var roles: List<String>? = null
        private set

    @Expose
    @SerializedName("managers")
    var managers: Map<String, String>? = null
        private set

    @Expose
    @SerializedName("state")
    var state: AccountState? = null
        private set

    /**
     * Missing scores keep 0 because the initializers run in the implicit no-argument constructor.
     */
    @Expose
    @SerializedName("kscore")
    var kscore: Int = 0
        private set

    @Expose
    @SerializedName("company_score")
    var companyScore: Int = 0
        private set

    @Expose
    @SerializedName("profile")
    var profile: Map<String, String>? = null
        private set

    /**
     * Filled from the landingPageSettings key and null when that key is absent;
     * DashboardPageSettings.getDefaultSettings gives a fallback value.
     */
    @Expose
    @SerializedName("landingPageSettings")
    var dashboardPageSettings: DashboardPageSettings? = null
        private set
}
