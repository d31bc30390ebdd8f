/*
 * Converts the ProgramsQuery response between JSON and its nested Kotlin types, with one adapter
 * object per level: Data holds user, User holds getUser, GetUser holds series, and Series holds
 * paging fields and a list of Data1. The Program fragment adapter completes each Data1. Each
 * fromJson reads the keys it knows into local variables and then builds its type. Each toJson
 * writes the same keys in a fixed order. Nested objects pass through obj(), which opens and closes
 * the JSON object around the inner adapter's fields.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.ProgramsQuery
import com.caltavik.felix.readiness.fragment.ProgramImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantExplicitType", "RedundantVisibilityModifier", "SimplifyNestedEachInScopeFunction", "SpellCheckingInspection"
)
object ProgramsQuery_ResponseAdapter {
  object Data : Adapter<ProgramsQuery.Data> {
    /**
     * selectName returns a key's position in this list, and the when branches below match on that
     * position, so reordering the list without changing the branches would put values into the
     * wrong fields.
     */
    val RESPONSE_NAMES = listOf<String>("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramsQuery.Data {
      var user: ProgramsQuery.User? = null
      loop@ while(true) {
        // Any result other than 0 ends the loop. If "user" never appears, user stays null and Data
        // is built with no user instead of failing.
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null for user into Kotlin null instead of an error.
          0 -> user = com.caltavik.felix.readiness.adapter.ProgramsQuery_ResponseAdapter.User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ProgramsQuery.Data(
        user = user
      )
    }

    /**
     * Writes only the field. The enclosing braces come from the caller, such as the obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramsQuery.Data) {
      writer.name("user")
      com.caltavik.felix.readiness.adapter.ProgramsQuery_ResponseAdapter.User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<ProgramsQuery.User> {
    val RESPONSE_NAMES = listOf<String>("getUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramsQuery.User {
      var getUser: ProgramsQuery.GetUser? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Without nullable(), a JSON null for getUser is not read as Kotlin null.
          0 -> getUser = com.caltavik.felix.readiness.adapter.ProgramsQuery_ResponseAdapter.GetUser.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // getUser is required: if the key is absent, the local stays null and the !! throws
      // NullPointerException.
      return ProgramsQuery.User(
        getUser = getUser!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramsQuery.User) {
      writer.name("getUser")
      com.caltavik.felix.readiness.adapter.ProgramsQuery_ResponseAdapter.GetUser.obj().toJson(writer, customScalarAdapters, value.getUser)
    }
  }

  object GetUser : Adapter<ProgramsQuery.GetUser> {
    val RESPONSE_NAMES = listOf<String>("series")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramsQuery.GetUser {
      var series: ProgramsQuery.Series? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> series = com.caltavik.felix.readiness.adapter.ProgramsQuery_ResponseAdapter.Series.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ProgramsQuery.GetUser(
        series = series
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramsQuery.GetUser) {
      writer.name("series")
      com.caltavik.felix.readiness.adapter.ProgramsQuery_ResponseAdapter.Series.obj().nullable().toJson(writer, customScalarAdapters, value.series)
    }
  }

  object Series : Adapter<ProgramsQuery.Series> {
    /**
     * Indexes 0 to 3 match the when branches below: hasMore, cursor, total, data.
     */
    val RESPONSE_NAMES = listOf<String>("hasMore", "cursor", "total", "data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramsQuery.Series {
      // hasMore and total use non-null adapters and are forced with !!, so a response missing
      // either one fails. cursor and data may be null or absent.
      var hasMore: Boolean? = null
      var cursor: Int? = null
      var total: Int? = null
      var data: List<ProgramsQuery.Data1>? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasMore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> cursor = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each list element so Data1.fromJson can rewind and read it a second
          // time. list() reads the array, and nullable() accepts a null list. For example, [{...},
          // {...}] gives two elements, and null gives null.
          3 -> data = com.caltavik.felix.readiness.adapter.ProgramsQuery_ResponseAdapter.Data1.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ProgramsQuery.Series(
        hasMore = hasMore!!,
        cursor = cursor,
        total = total!!,
        data = data
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramsQuery.Series) {
      writer.name("hasMore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)

      writer.name("cursor")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cursor)

      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)

      writer.name("data")
      // Uses the same adapter chain as reading, so a null data is written as JSON null.
      com.caltavik.felix.readiness.adapter.ProgramsQuery_ResponseAdapter.Data1.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  object Data1 : Adapter<ProgramsQuery.Data1> {
    /**
     * Only __typename is read here. The fragment adapter reads the program fields after the
     * rewind.
     */
    val RESPONSE_NAMES = listOf<String>("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramsQuery.Data1 {
      var __typename: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Hand the same object over to the fragment adapter
      reader.rewind()
      // The fragment adapter reads from where reader.rewind() left the reader, so this call must come
      // after the rewind and not before it.
      val program = ProgramImpl_ResponseAdapter.Program.fromJson(reader, customScalarAdapters)
      // __typename is required and forced with !!. program comes from the second pass over the
      // same buffered object.
      return ProgramsQuery.Data1(
        __typename = __typename!!,
        program = program
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramsQuery.Data1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Called without obj(), so this line opens no nested object around the fragment's output.
      ProgramImpl_ResponseAdapter.Program.toJson(writer, customScalarAdapters, value.program)
    }
  }
}
