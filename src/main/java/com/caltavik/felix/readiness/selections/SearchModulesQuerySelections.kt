/*
 * Describes the selection tree for a query that walks user → getUser → accessibleModules and
 * returns a page of user modules with total, hasMore and cursor. Each item carries the user's
 * state, score and relevance on the module, a lock status that names a series, and the module's
 * id, name, type and two thumbnail URLs. The whole filter arrives as the single
 * accessibleModulesFilter variable, so everything that narrows or pages the list is set by the
 * caller. Lists are declared innermost first so each one exists when its parent is built.
 */
package com.caltavik.felix.readiness.selections

import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.GraphQLID
import com.caltavik.felix.readiness.type.GraphQLInt
import com.caltavik.felix.readiness.type.GraphQLString
import com.caltavik.felix.readiness.type.LockStatus
import com.caltavik.felix.readiness.type.Module
import com.caltavik.felix.readiness.type.ModuleRelevance
import com.caltavik.felix.readiness.type.ModuleType
import com.caltavik.felix.readiness.type.Series
import com.caltavik.felix.readiness.type.Thumbnail
import com.caltavik.felix.readiness.type.User
import com.caltavik.felix.readiness.type.UserModule
import com.caltavik.felix.readiness.type.UserModuleList
import com.caltavik.felix.readiness.type.UserQuery
import com.caltavik.felix.readiness.type.UserStateOnModule
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object SearchModulesQuerySelections {
  /**
   * The series id is non-null but the name is nullable, so a lock status can name a series that
   * has no name.
   */
  private val __series = listOf(
      CompiledField.Builder("id", GraphQLID.Companion.type.notNull()).build(),
      CompiledField.Builder("name", GraphQLString.Companion.type).build()
  )

  private val __lockStatus = listOf(
      CompiledField.Builder("locked", GraphQLBoolean.Companion.type.notNull()).build(),
      CompiledField.Builder("series", Series.Companion.type.notNull())
          .selections(__series)
          .build()
  )

  /**
   * Both thumbnail URLs are non-null strings, fetched together for every module.
   */
  private val __thumbnail = listOf(
      CompiledField.Builder("processedUrl180x120", GraphQLString.Companion.type.notNull()).build(),
      CompiledField.Builder("processedUrl600x360", GraphQLString.Companion.type.notNull()).build()
  )

  private val __module = listOf(
      CompiledField.Builder("id", GraphQLID.Companion.type.notNull()).build(),
      CompiledField.Builder("name", GraphQLString.Companion.type.notNull()).build(),
      CompiledField.Builder("type", ModuleType.Companion.type.notNull()).build(),
      CompiledField.Builder("thumbnail", Thumbnail.Companion.type.notNull())
          .selections(__thumbnail)
          .build()
  )

  /**
   * userScore is the one nullable field at this level; id, moduleRelevance, state, lockStatus and
   * module are all marked non-null.
   */
  private val __data = listOf(
      CompiledField.Builder("id", GraphQLID.Companion.type.notNull()).build(),
      CompiledField.Builder("moduleRelevance", ModuleRelevance.Companion.type.notNull()).build(),
      CompiledField.Builder("state", UserStateOnModule.Companion.type.notNull()).build(),
      CompiledField.Builder("userScore", GraphQLInt.Companion.type).build(),
      CompiledField.Builder("lockStatus", LockStatus.Companion.type.notNull())
          .selections(__lockStatus)
          .build(),
      CompiledField.Builder("module", Module.Companion.type.notNull())
          .selections(__module)
          .build()
  )

  private val __accessibleModules = listOf(
      CompiledField.Builder("total", GraphQLInt.Companion.type.notNull()).build(),
      CompiledField.Builder("hasMore", GraphQLBoolean.Companion.type.notNull()).build(),
      CompiledField.Builder("cursor", GraphQLInt.Companion.type).build(),
      CompiledField.Builder("data", UserModule.Companion.type.notNull().list())
          .selections(__data)
          .build()
  )

  /**
   * accessibleModules is nullable, unlike getUser above it, so a response may hold a user with no
   * module list. The argument key and the variable share the name accessibleModulesFilter.
   */
  private val __getUser = listOf(CompiledField.Builder(
      "accessibleModules", UserModuleList.Companion.type)
      .arguments(listOf(CompiledArgument.Builder("accessibleModulesFilter", CompiledVariable("accessibleModulesFilter")).build()))
      .selections(__accessibleModules)
      .build())

  private val __user = listOf(
      CompiledField.Builder("getUser", User.Companion.type.notNull())
          .selections(__getUser)
          .build()
  )

  /**
   * The root user field uses UserQuery without notNull, and accessibleModules is the only other
   * nullable step on the path to the module page.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder("user",
      UserQuery.Companion.type).selections(__user).build())
}
