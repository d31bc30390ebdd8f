/*
 * Converts the CoachingUser fragment between JSON and its data class, working on the keys of an
 * object that another adapter has already opened. Both user adapters in
 * CoachingSessionDataImpl_ResponseAdapter call it after rewinding to the start of the object.
 */
package com.caltavik.felix.coaching.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the fields of the CoachingUser fragment inside the enclosing JSON object.
 */
object CoachingUserImpl_ResponseAdapter {
  object CoachingUser : Adapter<com.caltavik.felix.coaching.fragment.CoachingUser> {
    /**
     * The indices match the when branches below and the field order in
     * CoachingUserSelections.__root. Only "id" is read with the non-null StringAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "email", "name", "pic", "userName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.coaching.fragment.CoachingUser {
      var id: String? = null
      var email: String? = null
      var name: String? = null
      var pic: String? = null
      var userName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> pic = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> userName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id!! throws a NullPointerException if no id key arrived, while the other four fields stay
      // null when absent. For example, {"id":"u1"} gives CoachingUser("u1", null, null, null,
      // null).
      return com.caltavik.felix.coaching.fragment.CoachingUser(
        id = id!!,
        email = email,
        name = name,
        pic = pic,
        userName = userName
      )
    }

    /**
     * Writes all five keys every time, with null for an absent optional value, and no object
     * brackets; the caller supplies those.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.coaching.fragment.CoachingUser) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("pic")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pic)
      writer.name("userName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.userName)
    }
  }
}
