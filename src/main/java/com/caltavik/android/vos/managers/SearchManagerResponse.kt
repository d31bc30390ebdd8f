/*
 * Response holding a total count plus a list of manager details.
 */
package com.caltavik.android.vos.managers

import com.caltavik.android.database.entities.user.ManagerDetails

data class SearchManagerResponse(
    val total: Int,
    val items: List<ManagerDetails>
)
