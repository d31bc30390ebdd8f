/*
 * Converts Reinforcement fragments to and from Apollo JSON. The outer adapter matches incoming
 * field names against its RESPONSE_NAMES and hands the nested thumbnail object to the inner
 * Thumbnail adapter through obj(true), which wraps that object and buffers it. The inner adapter
 * collects __typename, rewinds, and then passes the same object to ThumbnailImpl_ResponseAdapter
 * so the fragment fields are parsed from the start. Writing follows the same field order.
 */
package com.caltavik.felix.readiness.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj


public object ReinforcementImpl_ResponseAdapter {

  public object Reinforcement : Adapter<com.caltavik.felix.readiness.fragment.Reinforcement> {
    /**
     * selectName returns a field's position in this list, so the when branches in fromJson depend
     * on this exact order, and reordering it would bind values to the wrong properties.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "description", "thumbnail")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.Reinforcement {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var description: String? = null
      var thumbnail: com.caltavik.felix.readiness.fragment.Reinforcement.Thumbnail? = null

      // Fields may arrive in any order, and a repeated name overwrites the earlier value. The loop
      // ends as soon as selectName returns anything other than 0 to 4.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> thumbnail = Thumbnail.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each !! throws if that required field never appeared in the JSON; only description may
      // stay null.
      return com.caltavik.felix.readiness.fragment.Reinforcement(
        __typename = __typename!!,
        id = id!!,
        name = name!!,
        description = description,
        thumbnail = thumbnail!!
      )
    }

    /**
     * Only the fields are written here, since opening and closing the enclosing object is left to
     * the caller, as Thumbnail.obj(true) does below for the nested thumbnail.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.Reinforcement) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("thumbnail")
      Thumbnail.obj(true).toJson(writer, customScalarAdapters, value.thumbnail)

    }
  }

  public object Thumbnail : Adapter<com.caltavik.felix.readiness.fragment.Reinforcement.Thumbnail> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.Reinforcement.Thumbnail {
      var __typename: String? = null

      // Only __typename is collected in this pass, and the first other name stops it; the rewind
      // below undoes whatever this pass consumed.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Go back so the fragment adapter reads the same object from the start
      reader.rewind()
      // The fragment adapter reads the whole object again, so this step needs the reader buffered
      // by obj(true) in the outer adapter.
      val thumbnail = ThumbnailImpl_ResponseAdapter.Thumbnail.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.readiness.fragment.Reinforcement.Thumbnail(
        __typename = __typename!!,
        thumbnail = thumbnail
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.Reinforcement.Thumbnail) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same JSON object right after __typename, flattened
      // instead of nested.
      ThumbnailImpl_ResponseAdapter.Thumbnail.toJson(writer, customScalarAdapters, value.thumbnail)
    }
  }
}
