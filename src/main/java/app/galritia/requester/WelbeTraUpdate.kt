package app.galritia.requester

import com.caltavik.android.core.beans.error.ErrorCodes

/** What the server refused of a module's up-synced learning objects: how many, and the first one's title and id. */
data class WelbeTraUpdate(
    val entityId: String,
    val errorCode: ErrorCodes?,
    val errorLoCount: Int,
    val errorLoTitle: String,
    val errorLoId: String,
    val seriesId: String
)
