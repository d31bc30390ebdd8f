/*
 * Wraps three GraphQL operations on the readiness client as suspend functions that return Either,
 * with FelixError on the left. Each one builds an operation, runs it through executeQuery or
 * executeMutation, and uses a lambda to read one field from the response. A null anywhere along
 * the user.notification path becomes a Domain noRecordError instead of a null success.
 */
package com.caltavik.felix.readiness.remote

import arrow.core.Either
import arrow.core.continuations.either
import com.apollographql.apollo3.api.Optional
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.core.network.executeMutation
import com.caltavik.felix.core.network.executeQuery
import com.caltavik.felix.core.network.globalReadinessGQLClient
import com.caltavik.felix.readiness.MarkReadMutation
import com.caltavik.felix.readiness.ResetUnseenNotificationCountMutation
import com.caltavik.felix.readiness.UserNotificationQuery

class NotificationRemoteDatasource {
    suspend fun fetchUserNotifications(
        first: Long,
        after: String = "",
    ): Either<FelixError, List<UserNotificationQuery.Node>> {
        // Inside either, both shift in the lambda and bind on the returned Either stop the block
        // early with that FelixError.
        return either {
            // first is narrowed with toInt, so a Long above Int.MAX_VALUE wraps around instead of
            // failing.
            val query = UserNotificationQuery(
                after = after,
                first = first.toInt(),
            )
            globalReadinessGQLClient.get()
                .executeQuery(query) { data: UserNotificationQuery.Data? ->
                    data?.user?.notification?.load?.edges?.map {
                        it.node
                    }
                        ?: shift(noRecordError(ErrorType.Domain))
                }.bind()
        }
    }

    suspend fun markRead(ids: List<String>): Either<FelixError, Boolean> {
        return either {
            // ids is never null, so presentIfNotNull always sends the list, even when it is empty.
            val mutation = MarkReadMutation(ids = Optional.presentIfNotNull(ids))
            globalReadinessGQLClient.get()
                .executeMutation(mutation) { data: MarkReadMutation.Data? ->
                    data?.user?.notification?.markRead
                        ?: shift(noRecordError(ErrorType.Domain, "Notification should not be null"))
                }.bind()
        }
    }

    suspend fun resetUnseenNotificationCount(): Either<FelixError, Boolean> {
        return either {
            val mutation = ResetUnseenNotificationCountMutation()
            globalReadinessGQLClient.get()
                .executeMutation(mutation) { data: ResetUnseenNotificationCountMutation.Data? ->
                    data?.user?.notification?.resetUnseenNotifCount
                        ?: shift(noRecordError(ErrorType.Domain, "Notification should not be null"))
                }.bind()
        }
    }
}
