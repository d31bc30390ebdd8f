package com.caltavik.android.beans.responses.login

import com.caltavik.android.database.entities.user.AccountState

import kl.a_2
import kl.c_2

/**
 * No field can be set from outside the class. kscore and companyScore default to 0; every other
 * field defaults to null.
 */
class ProfileLearner {
    @a_2
    @c_2("id")
    var id: String? = null
        private set

    @a_2
    @c_2("name")
    var name: String? = null
        private set

    /**
     * The username property is tagged "email".
     */
    @a_2
    @c_2("email")
    var username: String? = null
        private set

    @a_2
    @c_2("pic")
    var pic: String? = null
        private set

    @a_2
    @c_2("roles")
    var roles: List<String>? = null
        private set

    @a_2
    @c_2("managers")
    var managers: Map<String, String>? = null
        private set

    @a_2
    @c_2("state")
    var state: AccountState? = null
        private set

    @a_2
    @c_2("kscore")
    var kscore: Int = 0
        private set

    @a_2
    @c_2("company_score")
    var companyScore: Int = 0
        private set

    @a_2
    @c_2("profile")
    var profile: Map<String, String>? = null
        private set

    @a_2
    @c_2("landingPageSettings")
    var dashboardPageSettings: DashboardPageSettings? = null
        private set
}
