package com.caltavik.android.database.entities.user

/**
 * A manager a learner can be assigned to, as listed in the profile response's manager_list and
 * stored as the value of a ManagerField.
 */
data class ManagerDetails(
    val id: String,
    val name: String?,
    val username: String?,
    val email: String?
)
