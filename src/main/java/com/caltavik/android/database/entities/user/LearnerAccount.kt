package com.caltavik.android.database.entities.user

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The signed-in learner, one row of learner_account: its tokens (authParams) and its account
 * state are stored in the same row.
 */
@Entity(tableName = "learner_account")
data class LearnerAccount(
    @Embedded
    var authParams: AuthParams,
    @PrimaryKey
    var learnerId: String,
    @Embedded
    var accountState: AccountState,
    var roles: List<String>,
    var username: String?,
    var email: String?,
    var companyScore: Int,
    var kScore: Int,
    var managers: List<String>,
    var permissions: Map<String, String>,
    var company: String
) {
    /**
     * An empty account, which the login and profile responses fill field by field.
     */
    constructor() : this(
        AuthParams("", "", 0, "", 0, "", "", ""), "", AccountState(0, "", ""),
        listOf(), null, null, 0, 0, listOf(), mapOf(), ""
    )

    /** The headers that sign a web page's requests in as this learner, as AuthInterceptor signs the API's. */
    val header: Map<String, String>
        get() = mapOf(
            "Authorization" to "Bearer $learnerId:${authParams.deviceId}:${authParams.accessToken}",
            "x-token" to authParams.sessionKey,
            "sessionKey" to authParams.sessionKey
        )
}
