/*
 * Holds the GraphQL object type descriptor for RepHubExperiencePreferences as a single
 * companion-object value.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * RepHub experience preference
 */
public class RepHubExperiencePreferences {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("RepHubExperiencePreferences").build()
  }
}
