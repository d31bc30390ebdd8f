/*
 * Reads and writes the CompetencyAssessment fragment as JSON for the Apollo runtime.
 * CompetencyAssessment.fromJson reads keys in any order and then requires every field except
 * description. The thumbnail object is read through obj(true), which buffers it. This lets the
 * Thumbnail adapter take __typename, rewind, and hand the same object to
 * ThumbnailImpl_ResponseAdapter. toJson writes fields in RESPONSE_NAMES order, and the thumbnail's
 * fragment fields follow its __typename inside one object.
 */
package com.caltavik.felix.readiness.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj


object CompetencyAssessmentImpl_ResponseAdapter {
  object CompetencyAssessment : Adapter<com.caltavik.felix.readiness.fragment.CompetencyAssessment> {
    /**
     * Index positions in this list are the values fromJson's when switches on, so adding or moving
     * a name means changing the branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "description", "thumbnail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.CompetencyAssessment {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var description: String? = null
      var thumbnail: com.caltavik.felix.readiness.fragment.CompetencyAssessment.Thumbnail? = null

      // selectName passes over keys it does not list; a result outside 0 to 4, such as -1 once the
      // object is exhausted, breaks out of the loop.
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

      // If a required key never came, its variable is still null and the !! throws a
      // NullPointerException; description is allowed to be null.
      return com.caltavik.felix.readiness.fragment.CompetencyAssessment(
        __typename = __typename!!,
        id = id!!,
        name = name!!,
        description = description,
        thumbnail = thumbnail!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.CompetencyAssessment) {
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

  object Thumbnail : Adapter<com.caltavik.felix.readiness.fragment.CompetencyAssessment.Thumbnail> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Depends on obj(true) in CompetencyAssessment buffering this object, because rewind must
     * return to keys that were already read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.readiness.fragment.CompetencyAssessment.Thumbnail {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()
      // The loop above reads up to the object's end, so the rewind is what gives the fragment
      // adapter a full object to read.
      val thumbnail = ThumbnailImpl_ResponseAdapter.Thumbnail.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.readiness.fragment.CompetencyAssessment.Thumbnail(
        __typename = __typename!!,
        thumbnail = thumbnail
      )
    }

    /**
     * The fragment adapter writes into the same open object right after __typename, with no field
     * name of its own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.readiness.fragment.CompetencyAssessment.Thumbnail) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ThumbnailImpl_ResponseAdapter.Thumbnail.toJson(writer, customScalarAdapters, value.thumbnail)
    }
  }
}
