package com.caltavik.android.database.entities.user

/**
 * The current and previous state of a learner account and when it last changed, embedded in
 * learner_account.
 */
data class AccountState(
    var timestamp: Long,
    var current: String,
    var prev: String
)
