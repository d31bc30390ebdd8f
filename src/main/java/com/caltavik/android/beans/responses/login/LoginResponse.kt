/*
 * A login result with the learner profile, the account and a continueExisting flag. loginType is
 * declared in the body, so the generated equals, hashCode, copy and toString leave it out.
 */
package com.caltavik.android.beans.responses.login

import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.database.entities.user.LearnerProfile

data class LoginResponse constructor(
    val continueExisting: Boolean?,
    val learnerProfile: LearnerProfile,
    val learnerAccount: LearnerAccount
) {
    var loginType = LoginType.NONE

    /**
     * Builds empty profile and account objects with continueExisting false.
     */
    constructor() : this(
        false,
        LearnerProfile(),
        LearnerAccount()
    )
}
