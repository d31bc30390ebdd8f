/*
 * Holds the value types for a paged program listing. A Request carries access types, a sort order,
 * state filters and an offset/size window. A Response returns Program entries along with paging
 * info, a hasMore flag and a total count. Program replaces the generated equals and hashCode so
 * that thumbnails are matched through getBasePath.
 */
package com.caltavik.felix.readiness.beans.program

import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.utils.getBasePath

interface ProgramList {
    /**
     * Holds a program's module progress, access type, pin state and rating fields; Response lists
     * Program entries, not this type.
     */
    data class ProgramSummary(
        val programId: String,
        val programName: String,
        val thumb: String?,
        val moduleCount: Int,
        val completedModuleCount: Int,
        val accessType: ProgramAccessType,
        val isRatingEnabled: Boolean?,
        val isPinned: Boolean,
        val sequentialUnlockingEnabled: Boolean,
        val avgRating: Double?
    )

    enum class SortOrder {
        A_Z,
        TOP_RATED
    }

    /**
     * offset and size pick the window, e.g. offset 20 with size 10 asks for up to 10 programs
     * after the first 20.
     */
    data class Request(
        val accessType: List<ProgramAccessType>,
        val sortOrder: SortOrder,
        val filters: Filters,
        val offset: Int,
        val size: Int,
    )

    data class Response(
        val programs: List<Program>,
        val pageInfo: PageInfo,
        val hasMore: Boolean,
        val total: Int,
    )

    data class Filters(val programStates: List<ProgramState>)


    data class Program(
        val id: String,
        val name: String,
        val state: ProgramState,
        val isPinned: Boolean,
        val entityCount: Int,
        val completedEntityCount: Int,
        val avgRating: Double?,
        val isRatingEnabled: Boolean?,
        val accessType: ProgramAccessType,
        val thumbUrl: String?
    ){
        // Thumbnails are compared by their base path only.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Program || Program::class != other::class) return false

            // Every constructor field takes part, so a difference in any other field, such as
            // completedEntityCount, makes two entries unequal.
            return  id == other.id &&
                name == other.name &&
                state == other.state &&
                isPinned == other.isPinned &&
                entityCount == other.entityCount &&
                completedEntityCount == other.completedEntityCount &&
                avgRating == other.avgRating &&
                isRatingEnabled == other.isRatingEnabled &&
                accessType == other.accessType &&
                thumbUrl.getBasePath() == other.thumbUrl.getBasePath()
        }

        /**
         * Hashes the same fields that equals compares, with the thumbnail reduced to its base
         * path, so entries that are equal under equals also share a hash code.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + state.hashCode()
            result = 31 * result + isPinned.hashCode()
            result = 31 * result + entityCount
            result = 31 * result + completedEntityCount
            // The nullable hashCode extension yields 0 when avgRating or isRatingEnabled is null.
            result = 31 * result + avgRating.hashCode()
            result = 31 * result + isRatingEnabled.hashCode()
            result = 31 * result + accessType.hashCode()
            result = 31 * result + thumbUrl.getBasePath().hashCode()
            return result
        }


    }

    enum class ProgramState{
        NOT_STARTED,
        IN_PROGRESS,
        COMPLETED,
        NONE
    }
}
