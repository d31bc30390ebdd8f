package com.caltavik.felix.core.network

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.caltavik.felix.core.gqlDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * The receiver forms of executeQuery and executeMutation that the API files call on a global
 * client holder's value.
 */
internal suspend fun <D : Query.Data, T> FelixGQLClient?.executeQuery(
    query: Query<D>,
    ioDispatcher: CoroutineContext = gqlDispatcher(),
    mapper: suspend (data: D?) -> T
) = executeQuery(this, query, ioDispatcher, mapper)

internal suspend fun <D : Mutation.Data, T> FelixGQLClient?.executeMutation(
    mutation: Mutation<D>,
    mapper: suspend (data: D?) -> T
) = executeMutation(this, mutation, mapper)
