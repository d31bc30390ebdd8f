/*
 * Holds one file search result and presents it to search lists through the Searchable interface.
 * Gson fills most fields by their serialized names. The secondary constructor builds an instance
 * from a ContentSearch.Files and leaves the body fields at their defaults. The display title, the
 * lock flag and the item id are recomputed from the stored values on every read.
 */
package com.caltavik.android.vos.search

import com.caltavik.felix.beans.enums.LockStatus
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.felix.content.beans.search.ContentSearch
import com.google.gson.annotations.SerializedName

data class FilesSearchVO(
    val id: String,
    @SerializedName("entity_id") val entityId: String,
    val title: String?,
    @SerializedName("subType")
    var type: WelbeTraType,
    @SerializedName("type")
    var subType: WelbeTraType?,
    val contentParts: Int,
    @SerializedName("locked") val isLocked: Boolean,
    var state: WelbeTraState,
    val catalogSourceTitle: String?
) : Searchable {
    @SerializedName("loType")
    private var welbeTraType: Int = 10007

    @SerializedName("lockState")
    private var moduleLockState: LockStatus? = null

    @SerializedName("completed_on")
    var completedOn: Long = 0L
        private set

    @SerializedName("completion_perc")
    var percentageCompletion: Int = 0
        private set

    var isRemote = false
        private set

    var seriesId: String? = null
        private set

    /**
     * Type is fixed to LO_LEARNING_CONTENT here, so loTitle for such items uses title rather than
     * catalogSourceTitle. completedOn and percentageCompletion stay 0.
     */
    constructor(file: ContentSearch.Files) : this(
        id = file.id,
        entityId = file.entityId,
        title = file.name,
        type = WelbeTraType.LO_LEARNING_CONTENT,
        subType = WelbeTraType.from(file.type),
        contentParts = file.contentParts,
        isLocked = file.isLocked,
        state = WelbeTraState.from(""),
        catalogSourceTitle = ""
    )

    override val displayTitle: String
        get() = title ?: ""

    override val searchableType: SearchableType
        get() = SearchableType.LEARNING_OBJECT

    val loTitle: String
        get() = if (type === WelbeTraType.LO_SYNDICATE) catalogSourceTitle
            ?: "" else title ?: ""

    override val isLockedStatus: Boolean
        get() = isLocked

    override val itemId: String get() {
        return id
    }


    /**
     * Evaluates as (lock state set and not UNLOCKED) or isLocked. A null lock state with isLocked
     * false gives false. A LOCKED state gives true whatever isLocked holds.
     */
    val isLOLocked: Boolean
        get() = moduleLockState != null && moduleLockState != LockStatus.UNLOCKED || isLocked
}
