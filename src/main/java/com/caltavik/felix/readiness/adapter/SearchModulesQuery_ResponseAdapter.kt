package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.SearchModulesQuery
import com.caltavik.felix.readiness.type.ModuleRelevance
import com.caltavik.felix.readiness.type.ModuleType
import com.caltavik.felix.readiness.type.UserStateOnModule
import com.caltavik.felix.readiness.type.adapter.ModuleRelevance_ResponseAdapter
import com.caltavik.felix.readiness.type.adapter.ModuleType_ResponseAdapter
import com.caltavik.felix.readiness.type.adapter.UserStateOnModule_ResponseAdapter
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

/**
 * Reads and writes the nested search result, one adapter per object level. Each fromJson builds
 * its object only after its loop ends, and each toJson writes fields in a fixed order.
 */
object SearchModulesQuery_ResponseAdapter {
  object Data : b_2<SearchModulesQuery.Data> {
    /**
     * Branch numbers in fromJson follow the order of this list, so reordering or inserting a name
     * means renumbering the branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): SearchModulesQuery.Data {
      var user: SearchModulesQuery.User? = null

      // Loops until the reader yields a value outside the listed branches. A repeated key
      // overwrites the earlier value, and a key never seen leaves its variable null.
      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> user = d_2.b(d_2.d(User, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // user may stay null, so a response without it still yields a Data with user = null instead
      // of throwing.
      return SearchModulesQuery.Data(
        user = user
      )
    }


    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: SearchModulesQuery.Data) {
      writer.t("user")
      d_2.b(d_2.d(User, false)).toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : b_2<SearchModulesQuery.User> {
    val RESPONSE_NAMES: List<String> = listOf("getUser")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): SearchModulesQuery.User {
      var getUser: SearchModulesQuery.GetUser? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> getUser = d_2.d(GetUser, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // getUser is required: if it never arrives, !! throws NullPointerException and no User is
      // built.
      return SearchModulesQuery.User(
        getUser = getUser!!
      )
    }


    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: SearchModulesQuery.User) {
      writer.t("getUser")
      d_2.d(GetUser, false).toJson(writer, customScalarAdapters, value.getUser)
    }
  }

  object GetUser : b_2<SearchModulesQuery.GetUser> {
    val RESPONSE_NAMES: List<String> = listOf("accessibleModules")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): SearchModulesQuery.GetUser {
      var accessibleModules: SearchModulesQuery.AccessibleModules? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> accessibleModules = d_2.b(d_2.d(AccessibleModules, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // accessibleModules may be null here, unlike getUser one level up.
      return SearchModulesQuery.GetUser(
        accessibleModules = accessibleModules
      )
    }


    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: SearchModulesQuery.GetUser) {
      writer.t("accessibleModules")
      d_2.b(d_2.d(AccessibleModules, false)).toJson(writer, customScalarAdapters, value.accessibleModules)
    }
  }

  object AccessibleModules : b_2<SearchModulesQuery.AccessibleModules> {
    val RESPONSE_NAMES: List<String> = listOf("total", "hasMore", "cursor", "data")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): SearchModulesQuery.AccessibleModules {
      var total: Int? = null
      var hasMore: Boolean? = null
      var cursor: Int? = null
      var data: List<SearchModulesQuery.Data1>? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> total = d_2.b.fromJson(reader, customScalarAdapters)
          1 -> hasMore = d_2.f.fromJson(reader, customScalarAdapters)
          2 -> cursor = d_2.k.fromJson(reader, customScalarAdapters)
          3 -> data = d_2.b(d_2.a(d_2.d(Data1, false))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // total and hasMore are required and throw when absent; cursor and data may be null.
      // Example: {"total": 0, "hasMore": false} parses to cursor = null, data = null.
      return SearchModulesQuery.AccessibleModules(
        total = total!!,
        hasMore = hasMore!!,
        cursor = cursor,
        data = data
      )
    }


    /**
     * Always writes all four names, even when cursor or data is null.
     */
    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: SearchModulesQuery.AccessibleModules) {
      writer.t("total")
      d_2.b.toJson(writer, customScalarAdapters, value.total)
      writer.t("hasMore")
      d_2.f.toJson(writer, customScalarAdapters, value.hasMore)
      writer.t("cursor")
      d_2.k.toJson(writer, customScalarAdapters, value.cursor)
      writer.t("data")
      d_2.b(d_2.a(d_2.d(Data1, false))).toJson(writer, customScalarAdapters, value.data)
    }
  }

  object Data1 : b_2<SearchModulesQuery.Data1> {
    val RESPONSE_NAMES: List<String> = listOf("id", "moduleRelevance", "state", "userScore", "lockStatus", "module")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): SearchModulesQuery.Data1 {
      var id: String? = null
      var moduleRelevance: ModuleRelevance? = null
      var state: UserStateOnModule? = null
      var userScore: Int? = null
      var lockStatus: SearchModulesQuery.LockStatus? = null
      var module: SearchModulesQuery.Module? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> id = d_2.a.fromJson(reader, customScalarAdapters)
          1 -> moduleRelevance = ModuleRelevance_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> state = UserStateOnModule_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> userScore = d_2.k.fromJson(reader, customScalarAdapters)
          4 -> lockStatus = d_2.d(LockStatus, false).fromJson(reader, customScalarAdapters)
          5 -> module = d_2.d(Module, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only userScore may be null. A missing id, moduleRelevance, state, lockStatus or module
      // throws NullPointerException here.
      return SearchModulesQuery.Data1(
        id = id!!,
        moduleRelevance = moduleRelevance!!,
        state = state!!,
        userScore = userScore,
        lockStatus = lockStatus!!,
        module = module!!
      )
    }


    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: SearchModulesQuery.Data1) {
      writer.t("id")
      d_2.a.toJson(writer, customScalarAdapters, value.id)
      writer.t("moduleRelevance")
      ModuleRelevance_ResponseAdapter.toJson(writer, customScalarAdapters, value.moduleRelevance)
      writer.t("state")
      UserStateOnModule_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.t("userScore")
      d_2.k.toJson(writer, customScalarAdapters, value.userScore)
      writer.t("lockStatus")
      d_2.d(LockStatus, false).toJson(writer, customScalarAdapters, value.lockStatus)
      writer.t("module")
      d_2.d(Module, false).toJson(writer, customScalarAdapters, value.module)
    }
  }

  object LockStatus : b_2<SearchModulesQuery.LockStatus> {
    val RESPONSE_NAMES: List<String> = listOf("locked", "series")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): SearchModulesQuery.LockStatus {
      var locked: Boolean? = null
      var series: SearchModulesQuery.Series? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> locked = d_2.f.fromJson(reader, customScalarAdapters)
          1 -> series = d_2.d(Series, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so even an unlocked entry needs a series object to parse.
      return SearchModulesQuery.LockStatus(
        locked = locked!!,
        series = series!!
      )
    }


    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: SearchModulesQuery.LockStatus) {
      writer.t("locked")
      d_2.f.toJson(writer, customScalarAdapters, value.locked)
      writer.t("series")
      d_2.d(Series, false).toJson(writer, customScalarAdapters, value.series)
    }
  }

  object Module : b_2<SearchModulesQuery.Module> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "type", "thumbnail")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): SearchModulesQuery.Module {
      var id: String? = null
      var name: String? = null
      var type: ModuleType? = null
      var thumbnail: SearchModulesQuery.Thumbnail? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> id = d_2.a.fromJson(reader, customScalarAdapters)
          1 -> name = d_2.a.fromJson(reader, customScalarAdapters)
          2 -> type = ModuleType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> thumbnail = d_2.d(Thumbnail, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every module field, thumbnail included, is required; a module without a thumbnail throws
      // here.
      return SearchModulesQuery.Module(
        id = id!!,
        name = name!!,
        type = type!!,
        thumbnail = thumbnail!!
      )
    }


    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: SearchModulesQuery.Module) {
      writer.t("id")
      d_2.a.toJson(writer, customScalarAdapters, value.id)
      writer.t("name")
      d_2.a.toJson(writer, customScalarAdapters, value.name)
      writer.t("type")
      ModuleType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.t("thumbnail")
      d_2.d(Thumbnail, false).toJson(writer, customScalarAdapters, value.thumbnail)
    }
  }

  object Thumbnail : b_2<SearchModulesQuery.Thumbnail> {
    val RESPONSE_NAMES: List<String> = listOf("processedUrl180x120", "processedUrl600x360")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): SearchModulesQuery.Thumbnail {
      var processedUrl180x120: String? = null
      var processedUrl600x360: String? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> processedUrl180x120 = d_2.a.fromJson(reader, customScalarAdapters)
          1 -> processedUrl600x360 = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both thumbnail sizes must be present; either one missing throws.
      return SearchModulesQuery.Thumbnail(
        processedUrl180x120 = processedUrl180x120!!,
        processedUrl600x360 = processedUrl600x360!!
      )
    }


    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: SearchModulesQuery.Thumbnail) {
      writer.t("processedUrl180x120")
      d_2.a.toJson(writer, customScalarAdapters, value.processedUrl180x120)
      writer.t("processedUrl600x360")
      d_2.a.toJson(writer, customScalarAdapters, value.processedUrl600x360)
    }
  }

  object Series : b_2<SearchModulesQuery.Series> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): SearchModulesQuery.Series {
      var id: String? = null
      var name: String? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> id = d_2.a.fromJson(reader, customScalarAdapters)
          1 -> name = d_2.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is required; name may stay null and is written back as null by toJson.
      return SearchModulesQuery.Series(
        id = id!!,
        name = name
      )
    }


    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: SearchModulesQuery.Series) {
      writer.t("id")
      d_2.a.toJson(writer, customScalarAdapters, value.id)
      writer.t("name")
      d_2.i.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
