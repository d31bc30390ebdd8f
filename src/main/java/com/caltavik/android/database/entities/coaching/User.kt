package com.caltavik.android.database.entities.coaching

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.caltavik.felix.beans.State

/**
 * A user of a coaching mission (learner or reviewer), one row of mt_table_user; name is stored as
 * displayName and the state's current value as currentState.
 */
data class User(
    val id: String,
    @ColumnInfo(name = "displayName")
    val name: String,
    val username: String?,
    val email: String?,
    val pic: String,
    @Embedded(prefix = "")
    val state: State
)
