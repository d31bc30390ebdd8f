/*
 * Converts stored mission sessions, keyed into groups, into dashboard rows: an optional count
 * header, then one entity row per group holding its review items. Each group's sessions are mapped
 * into review objects. buildEntityVo then derives overdue and due-soon counts and a pending or
 * completed state from those objects. Due-date checks compare against the clock at the time of the
 * call.
 */
package app.util

import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.android.vos.coaching.session.MinEntityVo
import com.caltavik.android.vos.mission.review.MissionDashboardItem
import com.caltavik.android.vos.mission.review.MissionEntityVo
import com.caltavik.android.vos.mission.review.MissionReviewCount
import com.caltavik.android.vos.mission.review.MissionReviewVo
import com.caltavik.android.vos.mission.review.MissionViewType
import com.caltavik.android.vos.mission.review.getDueDate
import com.caltavik.felix.getDisplayName
import com.caltavik.felix.beans.enity.mision.MissionSession
import com.caltavik.felix.beans.enity.mision.getMaxScore
import com.caltavik.felix.beans.enity.mision.getScore
import com.caltavik.felix.beans.enity.mision.thumbUrl
import com.caltavik.mission.dashboard.R
import app.util2.ResourceProvider
import app.util2.toDate
import java.util.Date

private fun com.caltavik.felix.beans.enums.DueDateType.toDueDateType(): DueDateType {
    return DueDateType.values().get(this.ordinal)
}

fun buildDashboardItems(
    type: MissionViewType,
    isCompleted: Boolean,
    resourceHelper: ResourceProvider,
    showCount: Boolean,
    sessionsMap: Map<String, List<MissionSession>>
): List<MissionDashboardItem> {
    val result = mutableListOf<MissionDashboardItem>()

    // The completed label comes from the dashboard resources, while the pending label comes from
    // the core UI resources.
    val reviewTextRes = if (isCompleted) R.string.completed_reviews
    else com.caltavik.core.ui.R.string.pending_reviews

    val reviewText = resourceHelper.getString(reviewTextRes)

    // Counts sessions across all groups, not groups: two groups holding 3 and 2 sessions give a
    // header count of 5.
    val count = sessionsMap.values.sumOf { it.size }

    //don't add header at top if count is zero
    if (count > 0)
        result += MissionReviewCount("1", reviewText, count, showCount)

    //sort by entity name, equal names are never treated as the same key
    sessionsMap
        .toSortedMap { key1, key2 ->
            (sessionsMap[key1]?.get(0)?.entityName ?: "")
                .compareTo(sessionsMap[key2]?.get(0)?.entityName ?: "", true)
                .takeIf { it != 0 } ?: 1
        }
        .forEach {
            // Groups arrive in case-insensitive order of their first session's entity name; each
            // session of a group becomes one review item.
            val reviewItems = it.value.map {
                // A missing reviewer due-date type stays null and is still passed to getDueDate as
                // the receiver.
                val dueDateType = it.reviewerDueDateType?.toDueDateType()
                // The submitted date also serves as an input to the due-date calculation below.
                val submittedDate = it.submittedOn?.toDate()
                MinEntityVo(it.entityId, it.entityName, it.entityVersion).apply {
                    entityType = it.entityType.toEntityType()
                }.let { entityVo ->
                    MissionReviewVo(
                        it.currentSession.toString(),
                        it.learnerId,
                        type,
                        it.sessionState.toSessionState(),
                        it.reviewerState?.toReviewerState(),
                        it.thumbUrl() ?: "",
                        getDisplayName(it.displayName, it.username, it.email),
                        submittedDate,
                        dueDateType.getDueDate(
                            it.reviewerDueDateEnabled,
                            it.reviewerDueDateValue,
                            submittedDate
                        ),
                        it.isSubmissionDownloaded ?: false,
                        it.offlineReviewedOn,
                        it.resultType,
                        it.formAction,
                        isDirty = it.isDirty,
                        reviewerDueDateEnabled = it.reviewerDueDateEnabled,
                        reviewerDueDateType = dueDateType,
                        reviewerDueDateValue = it.reviewerDueDateValue,
                        contentParts = it.contentParts?.toString() ?: "",
                        contentScore = it.getScore(),
                        reviewDate = it.reviewedOn?.toDate(),
                        entityVo = entityVo,
                        reviewerId = it.reviewerId,
                        maxScore = it.getMaxScore(),
                    )
                }
            }
            // Each group adds one entity row; the group must be non-empty or buildEntityVo throws.
            result += buildEntityVo(reviewItems)
        }

    return result
}

/**
 * Takes the entity id and name from the first item's entity, with a null name becoming an empty
 * string. Throws when the list is empty or that first item has no entity.
 */
fun buildEntityVo(value: List<MissionReviewVo>): MissionEntityVo {
    if (value.isEmpty())
        throw IllegalStateException("list of sessions is empty")
    return value.firstOrNull()?.entityVo?.let { entityVo ->
        MissionEntityVo(
            entityVo.id,
            entityVo.name ?: "",
            overDueCount = value.countOverdue(),
            dueSoonCount = value.countDueWithinWeek(),
            sessions = value,
            state = resolveViewType(value),
            false
        )
    } ?: throw IllegalStateException("Entity Vo not found inside sessions, some error in reading from DB")
}

/**
 * Completed only when every item is reviewed or holds a dirty form; an empty list therefore counts
 * as completed.
 */
fun resolveViewType(value: List<MissionReviewVo>) = if (value.all {
        it.isReviewed || it.hasDirtyForm()
    })
    MissionViewType.COMPLETED_REVIEW_ENTITY
else
    MissionViewType.PENDING_REVIEW_ENTITY

/**
 * dueDate must be non-null here; the counting helper below filters out null dates before calling.
 */
fun MissionReviewVo.isDueWithinWeek(): Boolean {
    val now = Date()
    val diff = dueDate!!.time - now.time
    // due within the next 7 days, in milliseconds
    return diff in 1..604800000L
}

/**
 * isDirty is compared with true, so a null flag counts as not dirty.
 */
fun MissionReviewVo.hasDirtyForm() = formAction != null && isDirty == true

/**
 * Counts due dates strictly before the current time; such items never also count as due within the
 * week.
 */
private fun List<MissionReviewVo>.countOverdue() = filter { it.dueDate != null }.count {
    it.dueDate!! < Date()
}

private fun List<MissionReviewVo>.countDueWithinWeek() = filter { it.dueDate != null }.count {
    it.isDueWithinWeek()
}
