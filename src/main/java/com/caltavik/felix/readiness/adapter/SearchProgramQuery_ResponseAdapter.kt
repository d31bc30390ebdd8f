/*
 * Converts the JSON response of a program search into nested SearchProgramQuery values and back.
 * Data reads "user", User reads "getUser", and GetUser reads "series". Series reads the paging
 * fields and a "data" list of Data1 entries. Each Data1 holds one Series1, and each Series1 may
 * hold a Thumbnail. Each fromJson collects the fields whose keys selectName matches against
 * RESPONSE_NAMES into nullable locals, then builds the value, applying !! to required fields so
 * that a missing one throws NullPointerException. Each toJson writes the same keys in list order
 * through the matching adapters.
 */
package com.caltavik.felix.readiness.adapter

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
import com.caltavik.felix.readiness.SearchProgramQuery
import com.caltavik.felix.readiness.type.UserSeriesVisibility
import com.caltavik.felix.readiness.type.adapter.UserSeriesVisibility_ResponseAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

public object SearchProgramQuery_ResponseAdapter {
  public object Data : Adapter<SearchProgramQuery.Data> {
    /**
     * The position of each key here sets the index that its when branch matches, so reordering
     * this list without the branches would send values to the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProgramQuery.Data {
      var user: SearchProgramQuery.User? = null

      // The loop runs until selectName returns a result that is not a branch index. A key that
      // appears twice simply overwrites the earlier value in the local.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the braces of the nested object, and nullable() outside it lets a JSON
          // null come through as a null user.
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the key never appears, user stays null, so an absent field and an explicit null give
      // the same Data.
      return SearchProgramQuery.Data(
        user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProgramQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  public object User : Adapter<SearchProgramQuery.User> {
    public val RESPONSE_NAMES: List<String> = listOf("getUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProgramQuery.User {
      var getUser: SearchProgramQuery.GetUser? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike user and series, getUser is read without nullable(), so only an object is
          // expected here.
          0 -> getUser = GetUser.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // !! throws NullPointerException when the key was absent, so a User never exists without a
      // GetUser.
      return SearchProgramQuery.User(
        getUser = getUser!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProgramQuery.User) {
      writer.name("getUser")
      GetUser.obj().toJson(writer, customScalarAdapters, value.getUser)
    }
  }

  public object GetUser : Adapter<SearchProgramQuery.GetUser> {
    public val RESPONSE_NAMES: List<String> = listOf("series")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProgramQuery.GetUser {
      var series: SearchProgramQuery.Series? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // series may be absent or null, and GetUser then carries a null series.
          0 -> series = Series.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchProgramQuery.GetUser(
        series = series
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProgramQuery.GetUser) {
      writer.name("series")
      Series.obj().nullable().toJson(writer, customScalarAdapters, value.series)
    }
  }

  public object Series : Adapter<SearchProgramQuery.Series> {
    /**
     * hasMore and total are required, while cursor and data may be null.
     */
    public val RESPONSE_NAMES: List<String> = listOf("hasMore", "cursor", "total", "data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProgramQuery.Series {
      var hasMore: Boolean? = null
      var cursor: Int? = null
      var total: Int? = null
      var data: List<SearchProgramQuery.Data1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasMore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // cursor goes through NullableIntAdapter and total goes through IntAdapter, so only
          // cursor accepts a JSON null.
          1 -> cursor = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array of Data1 objects, and nullable() wraps the list, so the
          // array itself may be null but its elements are not.
          3 -> data = Data1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, a payload with cursor null, total 3 and data empty but no hasMore throws at
      // hasMore!!, while hasMore false, total 0, cursor null and data null builds a valid Series.
      return SearchProgramQuery.Series(
        hasMore = hasMore!!,
        cursor = cursor,
        total = total!!,
        data = data
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProgramQuery.Series) {
      writer.name("hasMore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)

      writer.name("cursor")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cursor)

      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)

      writer.name("data")
      Data1.obj().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  public object Data1 : Adapter<SearchProgramQuery.Data1> {
    /**
     * __typename is read and stored like any other field, so it survives a fromJson then toJson
     * round trip.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "visibility", "totalModules", "completedModules", "series")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProgramQuery.Data1 {
      var __typename: String? = null
      var id: String? = null
      var visibility: UserSeriesVisibility? = null
      var totalModules: Int? = null
      var completedModules: Int? = null
      var series: SearchProgramQuery.Series1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // visibility is decoded by the UserSeriesVisibility enum's own adapter rather than a
          // built-in scalar adapter, and it is required below.
          2 -> visibility = UserSeriesVisibility_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // The two module counts use NullableIntAdapter and stay null when their keys are
          // missing.
          3 -> totalModules = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> completedModules = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> series = Series1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Four of the six fields are forced here: __typename, id, visibility and series. A missing
      // one throws, while totalModules and completedModules may remain null.
      return SearchProgramQuery.Data1(
        __typename = __typename!!,
        id = id!!,
        visibility = visibility!!,
        totalModules = totalModules,
        completedModules = completedModules,
        series = series!!
      )
    }

    /**
     * The keys are written in the same order as RESPONSE_NAMES, and series is written as a
     * required object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProgramQuery.Data1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("visibility")
      UserSeriesVisibility_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.visibility)

      writer.name("totalModules")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalModules)

      writer.name("completedModules")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.completedModules)

      writer.name("series")
      Series1.obj().toJson(writer, customScalarAdapters, value.series)
    }
  }

  public object Series1 : Adapter<SearchProgramQuery.Series1> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "thumbnail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProgramQuery.Series1 {
      var id: String? = null
      var name: String? = null
      var thumbnail: SearchProgramQuery.Thumbnail? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Only id is required in Series1. name and thumbnail both accept null or absence.
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> thumbnail = Thumbnail.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchProgramQuery.Series1(
        id = id!!,
        name = name,
        thumbnail = thumbnail
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProgramQuery.Series1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("thumbnail")
      Thumbnail.obj().nullable().toJson(writer, customScalarAdapters, value.thumbnail)
    }
  }

  public object Thumbnail : Adapter<SearchProgramQuery.Thumbnail> {
    public val RESPONSE_NAMES: List<String> = listOf("processedUrl", "processedUrl180x120")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProgramQuery.Thumbnail {
      var processedUrl: String? = null
      var processedUrl180x120: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> processedUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> processedUrl180x120 = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both URLs are required, so a thumbnail object that carries processedUrl but lacks
      // processedUrl180x120 throws NullPointerException.
      return SearchProgramQuery.Thumbnail(
        processedUrl = processedUrl!!,
        processedUrl180x120 = processedUrl180x120!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProgramQuery.Thumbnail) {
      writer.name("processedUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.processedUrl)

      writer.name("processedUrl180x120")
      StringAdapter.toJson(writer, customScalarAdapters, value.processedUrl180x120)
    }
  }
}
