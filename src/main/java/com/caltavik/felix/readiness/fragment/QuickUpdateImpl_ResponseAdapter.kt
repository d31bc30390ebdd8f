package com.caltavik.felix.readiness.fragment

import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

object QuickUpdateImpl_ResponseAdapter {
  object QuickUpdate : b_2<com.caltavik.felix.readiness.fragment.QuickUpdate> {
    /**
     * Index positions must match the when branches. thumbnail at index 4 goes through the
     * Thumbnail adapter below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "description", "thumbnail")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.readiness.fragment.QuickUpdate {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var description: String? = null
      var thumbnail: com.caltavik.felix.readiness.fragment.QuickUpdate.Thumbnail? = null

      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          1 -> id = d_2.a.fromJson(reader, customScalarAdapters)
          2 -> name = d_2.a.fromJson(reader, customScalarAdapters)
          3 -> description = d_2.i.fromJson(reader, customScalarAdapters)
          4 -> thumbnail = d_2.c(Thumbnail, true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename, id, name and thumbnail are required. description alone may stay null.
      return com.caltavik.felix.readiness.fragment.QuickUpdate(
        __typename = __typename!!,
        id = id!!,
        name = name!!,
        description = description,
        thumbnail = thumbnail!!
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.caltavik.felix.readiness.fragment.QuickUpdate) {
      writer.t("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)

      writer.t("id")
      d_2.a.toJson(writer, customScalarAdapters, value.id)

      writer.t("name")
      d_2.a.toJson(writer, customScalarAdapters, value.name)

      writer.t("description")
      d_2.i.toJson(writer, customScalarAdapters, value.description)

      writer.t("thumbnail")
      d_2.c(Thumbnail, true).toJson(writer, customScalarAdapters, value.thumbnail)
    }
  }

  object Thumbnail : b_2<com.caltavik.felix.readiness.fragment.QuickUpdate.Thumbnail> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2): com.caltavik.felix.readiness.fragment.QuickUpdate.Thumbnail {
      var __typename: String? = null
      // Only __typename is matched here. The loop stops at the first other index, so the
      // fragment's own fields are left for the second pass.
      while (true) {
        when (reader.v2(RESPONSE_NAMES)) {
          0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.z()
      // The fragment result is used without a null assertion, unlike __typename, which must be
      // present.
      val thumbnail = ThumbnailImpl_ResponseAdapter.Thumbnail.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.readiness.fragment.QuickUpdate.Thumbnail(
        __typename = __typename!!,
        thumbnail = thumbnail
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: com.caltavik.felix.readiness.fragment.QuickUpdate.Thumbnail) {
      writer.t("__typename")
      d_2.a.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields follow __typename in the same object with no key of their own. This
      // mirrors fromJson, which reads both from one object.
      ThumbnailImpl_ResponseAdapter.Thumbnail.toJson(writer, customScalarAdapters, value.thumbnail)
    }
  }
}
