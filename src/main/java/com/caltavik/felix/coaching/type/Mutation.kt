/*
 * Holds only the Apollo object type named Mutation, with no fields.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


public class Mutation {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Mutation").build()
  }
}
