/*
 * Converts the JSON response of SearchModulesQuery into its nested result classes and writes them
 * back out. Parsing runs top-down: Data reads user, User reads getUser, and GetUser reads
 * accessibleModules, which holds a list of Data1 entries. Each Data1 carries a LockStatus with its
 * Series and a Module with its Thumbnail. Each fromJson collects keys, in whatever order they
 * arrive, into local nullable variables and then builds the object; any required key that never
 * appeared makes it throw a NullPointerException. Each toJson writes every field under its key in
 * a fixed order, using obj() to wrap nested objects.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.SearchModulesQuery
import com.caltavik.felix.readiness.type.ModuleRelevance
import com.caltavik.felix.readiness.type.ModuleType
import com.caltavik.felix.readiness.type.UserStateOnModule
import com.caltavik.felix.readiness.type.adapter.ModuleRelevance_ResponseAdapter
import com.caltavik.felix.readiness.type.adapter.ModuleType_ResponseAdapter
import com.caltavik.felix.readiness.type.adapter.UserStateOnModule_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

/**
 * Holds one stateless adapter per nested result type, and they reach each other through their
 * obj() wrappers.
 */
object SearchModulesQuery_ResponseAdapter {
  object Data : Adapter<SearchModulesQuery.Data> {
    /**
     * The position of each name here is the number selectName returns for it, so each when branch
     * below must keep the same index as its key.
     */
    val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchModulesQuery.Data {
      var user: SearchModulesQuery.User? = null

      // selectName matches the next key against RESPONSE_NAMES and returns its position; any other
      // result ends the loop, so keys may arrive in any order.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Wrapped in nullable(), so a JSON null for user yields a Data whose user is null.
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // user needs no !! here: if the key is missing, Data is still built with a null user.
      return SearchModulesQuery.Data(
        user = user
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchModulesQuery.Data) {
      writer.name("user")
      // nullable() writes a null user as JSON null.
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<SearchModulesQuery.User> {
    val RESPONSE_NAMES: List<String> = listOf("getUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchModulesQuery.User {
      var getUser: SearchModulesQuery.GetUser? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // getUser is read as a plain object, with no nullable() wrapper.
          0 -> getUser = GetUser.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // getUser!! throws a NullPointerException when the getUser key never appeared in the object.
      return SearchModulesQuery.User(
        getUser = getUser!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchModulesQuery.User) {
      writer.name("getUser")
      GetUser.obj().toJson(writer, customScalarAdapters, value.getUser)
    }
  }

  object GetUser : Adapter<SearchModulesQuery.GetUser> {
    val RESPONSE_NAMES: List<String> = listOf("accessibleModules")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchModulesQuery.GetUser {
      var accessibleModules: SearchModulesQuery.AccessibleModules? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // accessibleModules may be JSON null, leaving GetUser.accessibleModules null.
          0 -> accessibleModules = AccessibleModules.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchModulesQuery.GetUser(
        accessibleModules = accessibleModules
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchModulesQuery.GetUser) {
      writer.name("accessibleModules")
      AccessibleModules.obj().nullable().toJson(writer, customScalarAdapters, value.accessibleModules)
    }
  }

  object AccessibleModules : Adapter<SearchModulesQuery.AccessibleModules> {
    /**
     * Indexes 0 to 3 map to total, hasMore, cursor and data in the when below; reordering this
     * list means renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("total", "hasMore", "cursor", "data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchModulesQuery.AccessibleModules {
      var total: Int? = null
      var hasMore: Boolean? = null
      var cursor: Int? = null
      var data: List<SearchModulesQuery.Data1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasMore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // cursor uses the nullable Int adapter, so a JSON null cursor is accepted.
          2 -> cursor = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Reads data as an optional JSON array whose elements are each Data1 objects; the list
          // itself may be null, but list() is not given a nullable() element adapter.
          3 -> data = Data1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // total and hasMore are required, while cursor and data may stay null; for example
      // {"total":3,"hasMore":false,"cursor":null} yields total 3, hasMore false, and null cursor
      // and data.
      return SearchModulesQuery.AccessibleModules(
        total = total!!,
        hasMore = hasMore!!,
        cursor = cursor,
        data = data
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchModulesQuery.AccessibleModules) {
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("hasMore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)
      writer.name("cursor")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("data")
      // Writes data through the same obj().list().nullable() chain used to read it, so a null list
      // comes out as JSON null.
      Data1.obj().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  object Data1 : Adapter<SearchModulesQuery.Data1> {
    /**
     * Six keys, indexes 0 to 5, matching the six when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "moduleRelevance", "state", "userScore", "lockStatus", "module")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchModulesQuery.Data1 {
      var id: String? = null
      var moduleRelevance: ModuleRelevance? = null
      var state: UserStateOnModule? = null
      var userScore: Int? = null
      var lockStatus: SearchModulesQuery.LockStatus? = null
      var module: SearchModulesQuery.Module? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // moduleRelevance and state are enums decoded by their own response adapters from the
          // type.adapter package.
          1 -> moduleRelevance = ModuleRelevance_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> state = UserStateOnModule_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // userScore is the one optional field of Data1, read with the nullable Int adapter.
          3 -> userScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> lockStatus = LockStatus.obj().fromJson(reader, customScalarAdapters)
          5 -> module = Module.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If any of id, moduleRelevance, state, lockStatus or module is missing from the object, its
      // !! throws; userScore alone may be null.
      return SearchModulesQuery.Data1(
        id = id!!,
        moduleRelevance = moduleRelevance!!,
        state = state!!,
        userScore = userScore,
        lockStatus = lockStatus!!,
        module = module!!
      )
    }


    /**
     * Fields are written in the same order as RESPONSE_NAMES, each under its own key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchModulesQuery.Data1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("moduleRelevance")
      ModuleRelevance_ResponseAdapter.toJson(writer, customScalarAdapters, value.moduleRelevance)
      writer.name("state")
      UserStateOnModule_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("userScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.userScore)
      writer.name("lockStatus")
      LockStatus.obj().toJson(writer, customScalarAdapters, value.lockStatus)
      writer.name("module")
      Module.obj().toJson(writer, customScalarAdapters, value.module)
    }
  }

  object LockStatus : Adapter<SearchModulesQuery.LockStatus> {
    val RESPONSE_NAMES: List<String> = listOf("locked", "series")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchModulesQuery.LockStatus {
      var locked: Boolean? = null
      var series: SearchModulesQuery.Series? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> locked = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // series is read as a required nested object through the Series adapter.
          1 -> series = Series.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both locked and series must have appeared, otherwise !! throws a NullPointerException.
      return SearchModulesQuery.LockStatus(
        locked = locked!!,
        series = series!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchModulesQuery.LockStatus) {
      writer.name("locked")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.locked)
      writer.name("series")
      Series.obj().toJson(writer, customScalarAdapters, value.series)
    }
  }

  object Module : Adapter<SearchModulesQuery.Module> {
    /**
     * Indexes 0 to 3 select id, name, type and thumbnail; all four are required when the Module is
     * built.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "type", "thumbnail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchModulesQuery.Module {
      var id: String? = null
      var name: String? = null
      var type: ModuleType? = null
      var thumbnail: SearchModulesQuery.Thumbnail? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // type is an enum decoded by ModuleType_ResponseAdapter.
          2 -> type = ModuleType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> thumbnail = Thumbnail.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchModulesQuery.Module(
        id = id!!,
        name = name!!,
        type = type!!,
        thumbnail = thumbnail!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchModulesQuery.Module) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      ModuleType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("thumbnail")
      Thumbnail.obj().toJson(writer, customScalarAdapters, value.thumbnail)
    }
  }

  object Thumbnail : Adapter<SearchModulesQuery.Thumbnail> {
    /**
     * Two string keys; both are read with the non-null string adapter and required by the
     * constructor.
     */
    val RESPONSE_NAMES: List<String> = listOf("processedUrl180x120", "processedUrl600x360")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchModulesQuery.Thumbnail {
      var processedUrl180x120: String? = null
      var processedUrl600x360: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> processedUrl180x120 = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> processedUrl600x360 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing processedUrl180x120 or processedUrl600x360 key makes the matching !! throw.
      return SearchModulesQuery.Thumbnail(
        processedUrl180x120 = processedUrl180x120!!,
        processedUrl600x360 = processedUrl600x360!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchModulesQuery.Thumbnail) {
      writer.name("processedUrl180x120")
      StringAdapter.toJson(writer, customScalarAdapters, value.processedUrl180x120)
      writer.name("processedUrl600x360")
      StringAdapter.toJson(writer, customScalarAdapters, value.processedUrl600x360)
    }
  }

  object Series : Adapter<SearchModulesQuery.Series> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchModulesQuery.Series {
      var id: String? = null
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // name uses the nullable string adapter, so a JSON null name is kept as null.
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required; name may be null, either from a JSON null or from a missing key.
      return SearchModulesQuery.Series(
        id = id!!,
        name = name
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchModulesQuery.Series) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      // Writes a null name as JSON null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
