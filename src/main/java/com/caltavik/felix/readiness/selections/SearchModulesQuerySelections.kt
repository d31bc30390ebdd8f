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
import m9.o_2
import m9.q_2
import m9.s_2
import m9.w_2
import m9.y_2

public object SearchModulesQuerySelections {
  private val __series = listOf(
      q_2.a_2("id", s_2.b(GraphQLID.Companion.type)).c(),
      q_2.a_2("name", GraphQLString.Companion.type).c()
  )

  /**
   * lockStatus selects its own series id and name, apart from the module fields selected in
   * __module.
   */
  private val __lockStatus = listOf(
      q_2.a_2("locked", s_2.b(GraphQLBoolean.Companion.type)).c(),
      q_2.a_2("series", s_2.b(Series.Companion.type))
          .e(__series)
          .c()
  )

  /**
   * Exactly two thumbnail sizes, 180x120 and 600x360, are selected by field name; another size
   * needs its own entry here.
   */
  private val __thumbnail = listOf(
      q_2.a_2("processedUrl180x120", s_2.b(GraphQLString.Companion.type)).c(),
      q_2.a_2("processedUrl600x360", s_2.b(GraphQLString.Companion.type)).c()
  )

  private val __module = listOf(
      q_2.a_2("id", s_2.b(GraphQLID.Companion.type)).c(),
      q_2.a_2("name", s_2.b(GraphQLString.Companion.type)).c(),
      q_2.a_2("type", s_2.b(ModuleType.Companion.type)).c(),
      q_2.a_2("thumbnail", s_2.b(Thumbnail.Companion.type))
          .e(__thumbnail)
          .c()
  )

  /**
   * This id belongs to the user-module entry; the module's own id is selected again inside
   * "module".
   */
  private val __data = listOf(
      q_2.a_2("id", s_2.b(GraphQLID.Companion.type)).c(),
      q_2.a_2("moduleRelevance", s_2.b(ModuleRelevance.Companion.type)).c(),
      q_2.a_2("state", s_2.b(UserStateOnModule.Companion.type)).c(),
      q_2.a_2("userScore", GraphQLInt.Companion.type).c(),
      q_2.a_2("lockStatus", s_2.b(LockStatus.Companion.type))
          .e(__lockStatus)
          .c(),
      q_2.a_2("module", s_2.b(Module.Companion.type))
          .e(__module)
          .c()
  )

  /**
   * The paging fields total, hasMore and cursor are returned beside data.
   */
  private val __accessibleModules = listOf(
      q_2.a_2("total", s_2.b(GraphQLInt.Companion.type)).c(),
      q_2.a_2("hasMore", s_2.b(GraphQLBoolean.Companion.type)).c(),
      q_2.a_2("cursor", GraphQLInt.Companion.type).c(),
      q_2.a_2("data", s_2.a(s_2.b(UserModule.Companion.type)))
          .e(__data)
          .c()
  )

  /**
   * All filtering arrives as one "accessibleModulesFilter" value, so unlike the series queries no
   * filter keys are fixed here.
   */
  private val __getUser = listOf(q_2.a_2(
      "accessibleModules", UserModuleList.Companion.type)
      .b(listOf(o_2.a_2("accessibleModulesFilter", y_2("accessibleModulesFilter")).a()))
      .e(__accessibleModules)
      .c())

  private val __user = listOf(
      q_2.a_2("getUser", s_2.b(User.Companion.type))
          .e(__getUser)
          .c()
  )

  /**
   * Declared last because it reads __user, and each list reads the one declared above it.
   */
  public val __root: List<w_2> = listOf(q_2.a_2("user",
      UserQuery.Companion.type).e(__user).c())
}
