package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.ProgramsQuery
import com.caltavik.felix.readiness.fragment.ProgramImpl_ResponseAdapter
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantExplicitType", "RedundantVisibilityModifier", "SimplifyNestedEachInScopeFunction", "SpellCheckingInspection"
)
/**
 * The read order is the same in every object here. Each fromJson loop assigns a field when v2
 * returns that field's index in RESPONSE_NAMES, and stops on any other result. If a key is seen
 * twice, the last value read is kept.
 */
object ProgramsQuery_ResponseAdapter {
  object Data : b_2<ProgramsQuery.Data> {
    val RESPONSE_NAMES = listOf<String>("user")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ProgramsQuery.Data {
      var user: ProgramsQuery.User? = null
      loop@ while(true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> user = d_2.b(d_2.d(com.caltavik.felix.readiness.adapter.ProgramsQuery_ResponseAdapter.User, false)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ProgramsQuery.Data(
        user = user
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: ProgramsQuery.Data) {
      writer.t("user")
      d_2.b(d_2.d(com.caltavik.felix.readiness.adapter.ProgramsQuery_ResponseAdapter.User, false)).toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : b_2<ProgramsQuery.User> {
    val RESPONSE_NAMES = listOf<String>("getUser")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ProgramsQuery.User {
      var getUser: ProgramsQuery.GetUser? = null
      loop@ while(true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> getUser = d_2.d(com.caltavik.felix.readiness.adapter.ProgramsQuery_ResponseAdapter.GetUser, false).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // getUser is required, even though the user above it and the series below it may be null. A
      // missing getUser throws NullPointerException.
      return ProgramsQuery.User(
        getUser = getUser!!
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: ProgramsQuery.User) {
      writer.t("getUser")
      d_2.d(com.caltavik.felix.readiness.adapter.ProgramsQuery_ResponseAdapter.GetUser, false).toJson(writer, customScalarAdapters, value.getUser)
    }
  }

  object GetUser : b_2<ProgramsQuery.GetUser> {
    val RESPONSE_NAMES = listOf<String>("series")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ProgramsQuery.GetUser {
      var series: ProgramsQuery.Series? = null
      loop@ while(true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> series = d_2.b(d_2.d(com.caltavik.felix.readiness.adapter.ProgramsQuery_ResponseAdapter.Series, false)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ProgramsQuery.GetUser(
        series = series
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: ProgramsQuery.GetUser) {
      writer.t("series")
      d_2.b(d_2.d(com.caltavik.felix.readiness.adapter.ProgramsQuery_ResponseAdapter.Series, false)).toJson(writer, customScalarAdapters, value.series)
    }
  }

  object Series : b_2<ProgramsQuery.Series> {
    /**
     * The positions match the when branches below: 0 hasMore, 1 cursor, 2 total, 3 data.
     * Reordering this list without changing the branches puts values into the wrong fields.
     */
    val RESPONSE_NAMES = listOf<String>("hasMore", "cursor", "total", "data")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ProgramsQuery.Series {
      var hasMore: Boolean? = null
      var cursor: Int? = null
      var total: Int? = null
      var data: List<ProgramsQuery.Data1>? = null
      loop@ while(true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> hasMore = d_2.f.fromJson(reader, customScalarAdapters)
          1 -> cursor = d_2.k.fromJson(reader, customScalarAdapters)
          2 -> total = d_2.b.fromJson(reader, customScalarAdapters)
          3 -> data = d_2.b(d_2.a(d_2.c(com.caltavik.felix.readiness.adapter.ProgramsQuery_ResponseAdapter.Data1, true))).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // hasMore and total are required, so if either was never read or was null, the !! throws
      // NullPointerException. cursor and data may stay null.
      return ProgramsQuery.Series(
        hasMore = hasMore!!,
        cursor = cursor,
        total = total!!,
        data = data
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: ProgramsQuery.Series) {
      writer.t("hasMore")
      d_2.f.toJson(writer, customScalarAdapters, value.hasMore)

      writer.t("cursor")
      d_2.k.toJson(writer, customScalarAdapters, value.cursor)

      writer.t("total")
      d_2.b.toJson(writer, customScalarAdapters, value.total)

      writer.t("data")
      d_2.b(d_2.a(d_2.c(com.caltavik.felix.readiness.adapter.ProgramsQuery_ResponseAdapter.Data1, true))).toJson(writer, customScalarAdapters, value.data)
    }
  }

  object Data1 : b_2<ProgramsQuery.Data1> {
    val RESPONSE_NAMES = listOf<String>("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ProgramsQuery.Data1 {
      var __typename: String? = null
      loop@ while(true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Hand the same object over to the fragment adapter
      reader.z()
      // The fragment adapter reads from where reader.z() left the reader, so this call must come
      // after the rewind and not before it.
      val program = ProgramImpl_ResponseAdapter.Program.fromJson(reader, customScalarAdapters)
      // A missing __typename throws here, only after the fragment has already been parsed.
      return ProgramsQuery.Data1(
        __typename = __typename!!,
        program = program
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: ProgramsQuery.Data1) {
      writer.t("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)

      // No key name is written before this call, so the fragment's fields go into the same object
      // right after __typename.
      ProgramImpl_ResponseAdapter.Program.toJson(writer, customScalarAdapters, value.program)
    }
  }
}
