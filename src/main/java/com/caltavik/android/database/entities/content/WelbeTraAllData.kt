package com.caltavik.android.database.entities.content

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A learning object's meta data with the learner's data of it, as the up-sync sends them.
 */
data class WelbeTraAllData(
    @Embedded
    val welbeTra: WelbeTra,
    @Relation(parentColumn = "id", entityColumn = "id")
    val welbeTraUserData: WelbeTraUserData
) {
    val id: String
        get() = welbeTra.id
}
