/*
 * Describes the selection tree for a paged notification feed: user, then notification, then
 * load(after, first), which returns page info plus edges whose node branches by concrete
 * notification type. Each branch first pulls in the shared Notification fragment and then adds the
 * fields of its own type. Nested learner, entity and series fields reuse the User, Module and
 * Series fragment selections, each wrapped with __typename. Numeric suffixes on repeated names
 * only keep near-identical lists apart, and each such list is embedded by exactly one branch.
 */
package com.caltavik.felix.readiness.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.caltavik.felix.readiness.fragment.selections.NotificationSelections
import com.caltavik.felix.readiness.fragment.selections.moduleSelections
import com.caltavik.felix.readiness.fragment.selections.seriesSelections
import com.caltavik.felix.readiness.fragment.selections.userSelections
import com.caltavik.felix.readiness.type.AnnouncementSubType
import com.caltavik.felix.readiness.type.FeedBackSubType
import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.GraphQLInt
import com.caltavik.felix.readiness.type.GraphQLString
import com.caltavik.felix.readiness.type.InvitationSubType
import com.caltavik.felix.readiness.type.Module
import com.caltavik.felix.readiness.type.Notification
import com.caltavik.felix.readiness.type.NotificationConnection
import com.caltavik.felix.readiness.type.NotificationEdge
import com.caltavik.felix.readiness.type.NotificationQuery
import com.caltavik.felix.readiness.type.PageInfo
import com.caltavik.felix.readiness.type.QnaSubType
import com.caltavik.felix.readiness.type.ReminderSubType
import com.caltavik.felix.readiness.type.ScheduleSubType
import com.caltavik.felix.readiness.type.Series
import com.caltavik.felix.readiness.type.UpdateSubType
import com.caltavik.felix.readiness.type.User
import com.caltavik.felix.readiness.type.UserQuery
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Properties initialise top to bottom, so each branch list is declared after the nested lists it
 * embeds; moving a branch above its children would leave those references null during
 * initialisation.
 */
object UserNotificationQuerySelections {
    /**
     * All three page fields are nullable, so a missing hasNextPage gives no answer either way;
     * endCursor comes back as a String.
     */
    private val __pageInfo: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "hasNextPage",
                type = GraphQLBoolean.type
            ).build(),
            CompiledField.Builder(
                name = "total",
                type = GraphQLInt.type
            ).build(),
            CompiledField.Builder(
                name = "endCursor",
                type = GraphQLString.type
            ).build())
    /**
     * AnnouncementNotification branch: the shared fragment plus subject, body and from. Its
     * fragment on Notification lists all seven concrete types as possible, so it applies whatever
     * the node turns out to be, and a new notification type would need adding to that list in
     * every branch. subType is aliased to announcementSubType because each branch's subType has
     * its own enum type, and GraphQL rejects one response key carrying different enum types across
     * merged fragments.
     */
    private val __onAnnouncementNotification: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Notification",
                possibleTypes = listOf("AnnouncementNotification",
                    "FeedbackNotification",
                    "InvitationNotification",
                    "QnaNotification",
                    "ReminderNotification",
                    "ScheduleNotification",
                    "UpdateNotification"))
                .selections(NotificationSelections.__root).build(),
            CompiledField.Builder(
                name = "subType",
                type = AnnouncementSubType.type.notNull()
            ).alias("announcementSubType").build(),
            CompiledField.Builder(
                name = "subject",
                type = GraphQLString.type
            ).build(),
            CompiledField.Builder(
                name = "body",
                type = GraphQLString.type
            ).build(),
            CompiledField.Builder(
                name = "from",
                type = GraphQLString.type
            ).build())
    /**
     * Learner for the feedback branch; __typename is returned beside the User fragment so the
     * concrete type can be checked against its single possible type.
     */
    private val __learner: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "User",
                possibleTypes = listOf("User"))
                .selections(userSelections.__root).build())
    /**
     * Module items for the feedback branch; the module fields are selected for an item only when
     * its __typename is one of the nine listed implementations.
     */
    private val __entity: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Module",
                possibleTypes = listOf("CoachingSession",
                    "CompetencyAssessment",
                    "Assessment",
                    "Checklist",
                    "Course",
                    "Ilt",
                    "Mission",
                    "QuickUpdate",
                    "Reinforcement"))
                .selections(moduleSelections.__root).build())
    /**
     * Series for the feedback branch: the shared series fragment guarded by __typename, the same
     * shape as __series1 through __series4 used by the other branches.
     */
    private val __series: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Series",
                possibleTypes = listOf("Series"))
                .selections(seriesSelections.__root).build())
    /**
     * FeedbackNotification branch: reviewCycleNum, a learner, a module list and a series. subType
     * is aliased to feedbackSubTye and entity to feedbackEntity, and those strings, exactly as
     * spelled, are the keys under which the response holds the values, so code reading the data
     * must use the same spelling.
     */
    private val __onFeedbackNotification: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Notification",
                possibleTypes = listOf("AnnouncementNotification",
                    "FeedbackNotification",
                    "InvitationNotification",
                    "QnaNotification",
                    "ReminderNotification",
                    "ScheduleNotification",
                    "UpdateNotification"))
                .selections(NotificationSelections.__root).build(),
            CompiledField.Builder(
                name = "reviewCycleNum",
                type = GraphQLInt.type
            ).build(),
            CompiledField.Builder(
                name = "subType",
                type = FeedBackSubType.type.notNull()
            ).alias("feedbackSubTye").build(),
            CompiledField.Builder(
                name = "learner",
                type = User.type
            ).selections(__learner).build(),
            CompiledField.Builder(
                name = "entity",
                type = Module.type.notNull().list()
            ).alias("feedbackEntity").selections(__entity).build(),
            CompiledField.Builder(
                name = "series",
                type = Series.type
            ).selections(__series).build())
    /**
     * Module items for the invitation branch, identical in shape to __entity but kept as a
     * separate list for this one parent.
     */
    private val __entity1: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Module",
                possibleTypes = listOf("CoachingSession",
                    "CompetencyAssessment",
                    "Assessment",
                    "Checklist",
                    "Course",
                    "Ilt",
                    "Mission",
                    "QuickUpdate",
                    "Reinforcement"))
                .selections(moduleSelections.__root).build())
    /**
     * Series for the invitation branch.
     */
    private val __series1: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Series",
                possibleTypes = listOf("Series"))
                .selections(seriesSelections.__root).build())
    /**
     * Learner for the invitation branch.
     */
    private val __learner1: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "User",
                possibleTypes = listOf("User"))
                .selections(userSelections.__root).build())
    /**
     * InvitationNotification branch: the shared fragment, expiryTime as a nullable Int, then
     * entity, series and learner. entity is a nullable list of non-null modules and is aliased to
     * invitationEntity, and subType is aliased to invitationSubTye to keep its enum type under its
     * own key.
     */
    private val __onInvitationNotification: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Notification",
                possibleTypes = listOf("AnnouncementNotification",
                    "FeedbackNotification",
                    "InvitationNotification",
                    "QnaNotification",
                    "ReminderNotification",
                    "ScheduleNotification",
                    "UpdateNotification"))
                .selections(NotificationSelections.__root).build(),
            CompiledField.Builder(
                name = "expiryTime",
                type = GraphQLInt.type
            ).build(),
            CompiledField.Builder(
                name = "subType",
                type = InvitationSubType.type.notNull()
            ).alias("invitationSubTye").build(),
            CompiledField.Builder(
                name = "entity",
                type = Module.type.notNull().list()
            ).alias("invitationEntity").selections(__entity1).build(),
            CompiledField.Builder(
                name = "series",
                type = Series.type
            ).selections(__series1).build(),
            CompiledField.Builder(
                name = "learner",
                type = User.type
            ).selections(__learner1).build())
    /**
     * Learner for the Q&A branch.
     */
    private val __learner2: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "User",
                possibleTypes = listOf("User"))
                .selections(userSelections.__root).build())
    /**
     * Module selection for the Q&A branch, applied to a single entity rather than to list items.
     */
    private val __entity2: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Module",
                possibleTypes = listOf("CoachingSession",
                    "CompetencyAssessment",
                    "Assessment",
                    "Checklist",
                    "Course",
                    "Ilt",
                    "Mission",
                    "QuickUpdate",
                    "Reinforcement"))
                .selections(moduleSelections.__root).build())
    /**
     * QnaNotification branch: unlike the other branches, entity here is one nullable Module, not a
     * list, and keeps the plain response key entity. That works because every list-typed entity
     * field in the other branches is aliased, so no other branch puts a different shape under
     * entity. learner stays unaliased, as it is User in every branch that selects it.
     */
    private val __onQnaNotification: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Notification",
                possibleTypes = listOf("AnnouncementNotification",
                    "FeedbackNotification",
                    "InvitationNotification",
                    "QnaNotification",
                    "ReminderNotification",
                    "ScheduleNotification",
                    "UpdateNotification"))
                .selections(NotificationSelections.__root).build(),
            CompiledField.Builder(
                name = "subType",
                type = QnaSubType.type.notNull()
            ).alias("qnaSubTye").build(),
            CompiledField.Builder(
                name = "learner",
                type = User.type
            ).selections(__learner2).build(),
            CompiledField.Builder(
                name = "entity",
                type = Module.type
            ).selections(__entity2).build())
    /**
     * Module items for the reminder branch.
     */
    private val __entity3: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Module",
                possibleTypes = listOf("CoachingSession",
                    "CompetencyAssessment",
                    "Assessment",
                    "Checklist",
                    "Course",
                    "Ilt",
                    "Mission",
                    "QuickUpdate",
                    "Reinforcement"))
                .selections(moduleSelections.__root).build())
    /**
     * Series for the reminder branch.
     */
    private val __series2: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Series",
                possibleTypes = listOf("Series"))
                .selections(seriesSelections.__root).build())
    /**
     * Learner for the reminder branch.
     */
    private val __learner3: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "User",
                possibleTypes = listOf("User"))
                .selections(userSelections.__root).build())
    /**
     * ReminderNotification branch, shaped like the invitation branch: expiryTime, subType aliased
     * to reminderSubTye, a module list aliased to reminderEntity, then series and learner.
     */
    private val __onReminderNotification: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Notification",
                possibleTypes = listOf("AnnouncementNotification",
                    "FeedbackNotification",
                    "InvitationNotification",
                    "QnaNotification",
                    "ReminderNotification",
                    "ScheduleNotification",
                    "UpdateNotification"))
                .selections(NotificationSelections.__root).build(),
            CompiledField.Builder(
                name = "expiryTime",
                type = GraphQLInt.type
            ).build(),
            CompiledField.Builder(
                name = "subType",
                type = ReminderSubType.type.notNull()
            ).alias("reminderSubTye").build(),
            CompiledField.Builder(
                name = "entity",
                type = Module.type.notNull().list()
            ).alias("reminderEntity").selections(__entity3).build(),
            CompiledField.Builder(
                name = "series",
                type = Series.type
            ).selections(__series2).build(),
            CompiledField.Builder(
                name = "learner",
                type = User.type
            ).selections(__learner3).build())
    /**
     * Module items for the schedule branch.
     */
    private val __entity4: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Module",
                possibleTypes = listOf("CoachingSession",
                    "CompetencyAssessment",
                    "Assessment",
                    "Checklist",
                    "Course",
                    "Ilt",
                    "Mission",
                    "QuickUpdate",
                    "Reinforcement"))
                .selections(moduleSelections.__root).build())
    /**
     * Series for the schedule branch.
     */
    private val __series3: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Series",
                possibleTypes = listOf("Series"))
                .selections(seriesSelections.__root).build())
    /**
     * ScheduleNotification branch: the only one selecting startTime, endTime and scheduleActive.
     * subType and entity are aliased to scheduleSubType and scheduleEntity, and it selects no
     * learner, so schedule nodes carry no learner data.
     */
    private val __onScheduleNotification: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Notification",
                possibleTypes = listOf("AnnouncementNotification",
                    "FeedbackNotification",
                    "InvitationNotification",
                    "QnaNotification",
                    "ReminderNotification",
                    "ScheduleNotification",
                    "UpdateNotification"))
                .selections(NotificationSelections.__root).build(),
            CompiledField.Builder(
                name = "startTime",
                type = GraphQLInt.type
            ).build(),
            CompiledField.Builder(
                name = "endTime",
                type = GraphQLInt.type
            ).build(),
            CompiledField.Builder(
                name = "expiryTime",
                type = GraphQLInt.type
            ).build(),
            CompiledField.Builder(
                name = "subType",
                type = ScheduleSubType.type.notNull()
            ).alias("scheduleSubType").build(),
            CompiledField.Builder(
                name = "entity",
                type = Module.type.notNull().list()
            ).alias("scheduleEntity").selections(__entity4).build(),
            CompiledField.Builder(
                name = "series",
                type = Series.type
            ).selections(__series3).build(),
            CompiledField.Builder(
                name = "expiryTime",
                type = GraphQLInt.type
            ).build(),
            CompiledField.Builder(
                name = "scheduleActive",
                type = GraphQLBoolean.type
            ).build())
    /**
     * Module items for the update branch.
     */
    private val __entity5: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Module",
                possibleTypes = listOf("CoachingSession",
                    "CompetencyAssessment",
                    "Assessment",
                    "Checklist",
                    "Course",
                    "Ilt",
                    "Mission",
                    "QuickUpdate",
                    "Reinforcement"))
                .selections(moduleSelections.__root).build())
    /**
     * Series for the update branch.
     */
    private val __series4: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Series",
                possibleTypes = listOf("Series"))
                .selections(seriesSelections.__root).build())
    /**
     * UpdateNotification branch: expiryTime, subType aliased to updateSubTye, a module list
     * aliased to updateEntity, and series, with no learner field.
     */
    private val __onUpdateNotification: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Notification",
                possibleTypes = listOf("AnnouncementNotification",
                    "FeedbackNotification",
                    "InvitationNotification",
                    "QnaNotification",
                    "ReminderNotification",
                    "ScheduleNotification",
                    "UpdateNotification"))
                .selections(NotificationSelections.__root).build(),
            CompiledField.Builder(
                name = "expiryTime",
                type = GraphQLInt.type
            ).build(),
            CompiledField.Builder(
                name = "subType",
                type = UpdateSubType.type.notNull()
            ).alias("updateSubTye").build(),
            CompiledField.Builder(
                name = "entity",
                type = Module.type.notNull().list()
            ).alias("updateEntity").selections(__entity5).build(),
            CompiledField.Builder(
                name = "series",
                type = Series.type
            ).selections(__series4).build())
    /**
     * Branches a node by concrete type: each inline fragment has a single possible type, so at
     * most one of the seven applies to a given node, chosen by the __typename selected first. A
     * node whose type matches none of them comes back with only __typename.
     */
    private val __node: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "AnnouncementNotification",
                possibleTypes = listOf("AnnouncementNotification"))
                .selections(__onAnnouncementNotification).build(),
            CompiledFragment.Builder(
                typeCondition = "FeedbackNotification",
                possibleTypes = listOf("FeedbackNotification"))
                .selections(__onFeedbackNotification).build(),
            CompiledFragment.Builder(
                typeCondition = "InvitationNotification",
                possibleTypes = listOf("InvitationNotification"))
                .selections(__onInvitationNotification).build(),
            CompiledFragment.Builder(
                typeCondition = "QnaNotification",
                possibleTypes = listOf("QnaNotification"))
                .selections(__onQnaNotification).build(),
            CompiledFragment.Builder(
                typeCondition = "ReminderNotification",
                possibleTypes = listOf("ReminderNotification"))
                .selections(__onReminderNotification).build(),
            CompiledFragment.Builder(
                typeCondition = "ScheduleNotification",
                possibleTypes = listOf("ScheduleNotification"))
                .selections(__onScheduleNotification).build(),
            CompiledFragment.Builder(
                typeCondition = "UpdateNotification",
                possibleTypes = listOf("UpdateNotification"))
                .selections(__onUpdateNotification).build())
    /**
     * Each edge carries only its node, which is declared non-null; a null node propagates up
     * through the edge.
     */
    private val __edges: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "node",
                type = Notification.type.notNull()
            ).selections(__node).build())
    /**
     * pageInfo and edges follow the Relay-style connection shape; edges is a nullable list of
     * non-null items, so an absent list and an empty page are separate cases for the reader.
     */
    private val __load: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "pageInfo",
                type = PageInfo.type.notNull()
            ).selections(__pageInfo).build(),
            CompiledField.Builder(
                name = "edges",
                type = NotificationEdge.type.notNull().list()
            ).selections(__edges).build())
    /**
     * load takes after and first from the operation variables of the same names; under the
     * connection convention, first = 20 asks for up to twenty edges following the after cursor.
     */
    private val __notification: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "load",
                type = NotificationConnection.type.notNull()
            ).arguments(
                listOf(
                    CompiledArgument.Builder(
                        name = "after",
                        value = CompiledVariable(name = "after")
                    ).build(),
                    CompiledArgument.Builder(
                        name = "first",
                        value = CompiledVariable(name = "first")
                    ).build()
                )
            ).selections(__load).build()
        )

    /**
     * notification is declared non-null, so if it comes back null, the null moves up to user.
     */
    private val __user: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "notification",
                type = NotificationQuery.type.notNull()
            ).selections(__notification).build()
        )

    /**
     * The only public list: user is nullable, so a null pageInfo, load or notification, all
     * declared non-null, propagates up and leaves user null instead of the whole response.
     */
    val __root: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "user",
                type = UserQuery.type
            ).selections(__user).build())
}
