/*
 * Holds one stored program record as an immutable value: descriptive text, enum-typed visibility,
 * view, invite and access settings, module progress counts, rating data and sync timestamps. The
 * nested Adapter bundles four SQLDelight ColumnAdapters that convert those enum types to and from
 * String columns, so the database layer needs one Adapter instance to read or write the record.
 * toString prints every field on its own labelled line.
 */
package com.caltavik.felix.database.program

import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.beans.program.ProgramInviteType
import com.caltavik.felix.beans.program.ProgramVisibility
import com.caltavik.felix.beans.program.SectionsDefaultView
import com.squareup.sqldelight.ColumnAdapter

data class ProgramDBO(
    val programId: String,
    val name: String,
    val desc: String,
    val thumbUrl: String?,
    val visibility: ProgramVisibility,
    val sectionsDefaultView: SectionsDefaultView?,
    val sequentialUnlockingEnabled: Boolean,
    val inviteType: ProgramInviteType?,
    val accessType: ProgramAccessType?,
    val addedOn: Long?,
    val pinned:Boolean,
    val moduleCount:Int,
    val completedModuleCount:Int,
    val inProgressModuleCount:Int,
    val averageRating: Double?,
    val totalRatings: Long?,
    val ratingByUser: Int?,
    val isRatingEnabled: Boolean,
    val dirtyState : Int,
    val isDummy: Boolean,
    val updatedAt: Long,
    val syncedAt: Long,
    val moduleElementSyncAt: Long,
    val moduleUserElementSyncAt: Long,
    val overviewPageId: String?,
    val certificateCount: Int?
) {
    /**
     * Replaces the data class's one-line form. trimMargin drops everything up to each bar, leaving
     * one labelled field per line, and absent nullable values appear as null.
     */
    override fun toString(): String = """
        |ProgramDBO [
        |  programId: $programId
        |  name: $name
        |  desc: $desc
        |  thumbUrl: $thumbUrl
        |  visibility: $visibility
        |  sectionsDefaultView: $sectionsDefaultView
        |  sequentialUnlockingEnabled: $sequentialUnlockingEnabled
        |  inviteType: $inviteType
        |  accessType: $accessType
        |  addedOn: $addedOn
        |  pinned: $pinned
        |  moduleCount: $moduleCount
        |  completedModuleCount: $completedModuleCount
        |  inProgressModuleCount: $inProgressModuleCount
        |  averageRating: $averageRating
        |  totalRatings: $totalRatings
        |  ratingByUser: $ratingByUser
        |  isRatingEnabled: $isRatingEnabled
        |  dirtyState: $dirtyState
        |  isDummy: $isDummy
        |  updatedAt: $updatedAt
        |  syncedAt: $syncedAt
        |  moduleElementSyncAt: $moduleElementSyncAt
        |  moduleUserElementSyncAt: $moduleUserElementSyncAt
        |  overviewPageId: $overviewPageId
        |  certificateCount: $certificateCount
        |]
        """.trimMargin()

    /**
     * Only the enum-typed columns need adapters. For the nullable sectionsDefaultView, inviteType
     * and accessType columns, SQLDelight applies the adapter only to non-null values, so the
     * adapter types stay non-null.
     */
    class Adapter(
        val visibilityAdapter: ColumnAdapter<ProgramVisibility, String>,
        val sectionsDefaultViewAdapter: ColumnAdapter<SectionsDefaultView, String>,
        val inviteTypeAdapter: ColumnAdapter<ProgramInviteType, String>,
        val accessTypeAdapter: ColumnAdapter<ProgramAccessType, String>
    )
}
