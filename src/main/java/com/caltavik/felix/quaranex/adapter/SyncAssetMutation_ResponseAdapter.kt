/*
 * Converts the JSON response of the asset sync mutation into nested SyncAssetMutation objects and
 * back. Data reads repAssetLibrary, RepAssetLibrary reads a list of insertInteractions, and each
 * InsertInteraction reads an id, a Stats object and an optional Interaction. Parsing therefore
 * descends through the adapters in the reverse of their declaration order. Every fromJson walks
 * the fields of an object its caller has already opened, matching each name against its
 * RESPONSE_NAMES. Every toJson writes only name/value pairs, and the obj() wrapper used by the
 * parent adds the surrounding braces.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.SyncAssetMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

public object SyncAssetMutation_ResponseAdapter {
  public object Interaction : Adapter<SyncAssetMutation.Interaction> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SyncAssetMutation.Interaction {
      var _isBookmarked: Boolean? = null
      var _rating: Int? = null
      // Fields may arrive in any order: selectName yields the position of the current name in
      // RESPONSE_NAMES, and the when picks the matching assignment, while any other result ends
      // the loop. A repeated field overwrites the earlier value, and a field that never appears
      // stays null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isBookmarked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _rating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both fields are nullable, so an empty object {} gives Interaction(isBookmarked = null,
      // rating = null) and does not fail.
      return SyncAssetMutation.Interaction(isBookmarked = _isBookmarked, rating = _rating)
    }

    /**
     * Both keys are always written, in RESPONSE_NAMES order; a null property is written as JSON
     * null, and its key is kept.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SyncAssetMutation.Interaction,
    ) {
      writer.name("isBookmarked")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isBookmarked)
      writer.name("rating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rating)
    }

    /**
     * Each name's position in this list is the case number used in fromJson, so reordering the
     * list without changing the when would put values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("isBookmarked", "rating")
  }

  public object Stats : Adapter<SyncAssetMutation.Stats> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SyncAssetMutation.Stats {
      var _rating: Double? = null
      var _downloads: Int? = null
      var _views: Int? = null
      var _bookmarked: Int? = null
      var _ratingCount: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Here rating is read as a Double, unlike the Int rating of Interaction. For
          // {"rating":4.5,"views":10} the result is Stats(rating = 4.5, views = 10), with
          // downloads, bookmarked and ratingCount null.
          0 -> _rating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _downloads = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _views = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _bookmarked = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _ratingCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SyncAssetMutation.Stats(
          rating = _rating,
          downloads = _downloads,
          views = _views,
          bookmarked = _bookmarked,
          ratingCount = _ratingCount
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SyncAssetMutation.Stats,
    ) {
      writer.name("rating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rating)
      writer.name("downloads")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.downloads)
      writer.name("views")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.views)
      writer.name("bookmarked")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.bookmarked)
      writer.name("ratingCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingCount)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
      "rating",
      "downloads",
      "views",
      "bookmarked",
      "ratingCount"
    )
  }

  public object InsertInteraction : Adapter<SyncAssetMutation.InsertInteraction> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SyncAssetMutation.InsertInteraction {
      var _id: String? = null
      var _stats: SyncAssetMutation.Stats? = null
      var _interaction: SyncAssetMutation.Interaction? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _stats = Stats.obj().fromJson(reader,
              customScalarAdapters)
          // Only interaction gets nullable() here; stats is read through obj() alone.
          2 -> _interaction = Interaction.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // The !! checks make id and stats mandatory. If either key is missing from the object,
      // construction throws NullPointerException, so no partial InsertInteraction is returned.
      return SyncAssetMutation.InsertInteraction(
          id = _id!!,
          stats = _stats!!,
          interaction = _interaction
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SyncAssetMutation.InsertInteraction,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("stats")
      Stats.obj().toJson(writer, customScalarAdapters, value.stats)
      writer.name("interaction")
      Interaction.obj().nullable().toJson(writer,
          customScalarAdapters, value.interaction)
    }

    public val RESPONSE_NAMES: List<String> = listOf("id", "stats", "interaction")
  }

  public object RepAssetLibrary : Adapter<SyncAssetMutation.RepAssetLibrary> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SyncAssetMutation.RepAssetLibrary {
      var _insertInteractions: List<SyncAssetMutation.InsertInteraction?>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the outside in. The outer nullable lets the whole list be JSON
          // null, list() reads the array, the inner nullable lets each element be null, and obj()
          // handles each element's braces. So [null, {...}] yields a two-element list whose first
          // entry is null.
          0 -> _insertInteractions = InsertInteraction.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return SyncAssetMutation.RepAssetLibrary(insertInteractions = _insertInteractions)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SyncAssetMutation.RepAssetLibrary,
    ) {
      writer.name("insertInteractions")
      InsertInteraction.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.insertInteractions)
    }

    public val RESPONSE_NAMES: List<String> = listOf("insertInteractions")
  }

  public object Data : Adapter<SyncAssetMutation.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SyncAssetMutation.Data {
      var _repAssetLibrary: SyncAssetMutation.RepAssetLibrary? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // repAssetLibrary is nullable, so a response that lacks it or holds null produces
          // Data(repAssetLibrary = null) and does not fail.
          0 -> _repAssetLibrary = RepAssetLibrary.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return SyncAssetMutation.Data(repAssetLibrary = _repAssetLibrary)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SyncAssetMutation.Data,
    ) {
      writer.name("repAssetLibrary")
      RepAssetLibrary.obj().nullable().toJson(writer,
          customScalarAdapters, value.repAssetLibrary)
    }

    public val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")
  }
}
