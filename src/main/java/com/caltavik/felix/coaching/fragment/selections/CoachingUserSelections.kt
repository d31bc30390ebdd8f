/*
 * Lists the five CoachingUser fields with their GraphQL types. The learnerMeta and reviewerMeta
 * spreads in CoachingSessionDataSelections share this list.
 */
package com.caltavik.felix.coaching.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.coaching.type.GraphQLString

/**
 * Fields of the CoachingUser fragment on UserMeta.
 */
object CoachingUserSelections {


  /**
   * Only id is String!. The order matches RESPONSE_NAMES in
   * CoachingUserImpl_ResponseAdapter.CoachingUser.
   */
  val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "id",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledField.Builder(
          name = "email",
          type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
          name = "name",
          type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
          name = "pic",
          type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
          name = "userName",
          type = GraphQLString.type
        ).build()
  )
}
