package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.FetchAssetStatsByIdQuery
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import q9.JsonReader
import q9.JsonWriter

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "PropertyName",
  "RemoveRedundantQualifierName",
  "RedundantCompanionReference",
  "UNCHECKED_CAST",
  "DEPRECATION"
)
/**
 * Reads and writes the FetchAssetStatsByIdQuery response tree: Data holds a required
 * repAssetLibrary, which holds an optional list of Asset, each with a required id and Stats.
 */
public object FetchAssetStatsByIdQuery_ResponseAdapter {
  public object Asset : Adapter<FetchAssetStatsByIdQuery.Asset> {
    /**
     * selectName returns an index into this list, so position 0 must stay id and 1 stay stats to
     * match the branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "stats")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchAssetStatsByIdQuery.Asset {
      var id: String? = null
      var stats: FetchAssetStatsByIdQuery.Stats? = null

      while (true) {
        // Any result other than the listed indices ends the loop; a name that never matched leaves
        // its variable null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> stats = Adapters.obj(Stats).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and stats are required: if either was absent or null in the response, the !! throws
      // NullPointerException here instead of building a partial Asset.
      return FetchAssetStatsByIdQuery.Asset(
        id = id!!,
        stats = stats!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FetchAssetStatsByIdQuery.Asset,
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("stats")
      Adapters.obj(Stats).toJson(writer, customScalarAdapters, value.stats)
    }
  }

  public object Data : Adapter<FetchAssetStatsByIdQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchAssetStatsByIdQuery.Data {
      var repAssetLibrary: FetchAssetStatsByIdQuery.RepAssetLibrary? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> repAssetLibrary = Adapters.obj(RepAssetLibrary).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null repAssetLibrary fails with NullPointerException, even though the asset
      // list inside it may itself be null.
      return FetchAssetStatsByIdQuery.Data(
        repAssetLibrary = repAssetLibrary!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FetchAssetStatsByIdQuery.Data,
    ) {
      writer.name("repAssetLibrary")
      Adapters.obj(RepAssetLibrary).toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }
  }

  public object RepAssetLibrary : Adapter<FetchAssetStatsByIdQuery.RepAssetLibrary> {
    public val RESPONSE_NAMES: List<String> = listOf("asset")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchAssetStatsByIdQuery.RepAssetLibrary {
      var asset: List<FetchAssetStatsByIdQuery.Asset>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both a null and an absent asset yield a null list, while an empty array yields an
          // empty list.
          0 -> asset = Adapters.nullable(Adapters.list(Adapters.obj(Asset))).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return FetchAssetStatsByIdQuery.RepAssetLibrary(
        asset = asset
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FetchAssetStatsByIdQuery.RepAssetLibrary,
    ) {
      writer.name("asset")
      Adapters.nullable(Adapters.list(Adapters.obj(Asset))).toJson(writer, customScalarAdapters,
          value.asset)
    }
  }

  public object Stats : Adapter<FetchAssetStatsByIdQuery.Stats> {
    /**
     * The order matches indices 0 to 6 in fromJson. Moving a name here without moving its branch
     * assigns the value to the wrong field.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "rating",
      "downloads",
      "views",
      "bookmarked",
      "ratingCount",
      "externalViews",
      "shares"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchAssetStatsByIdQuery.Stats {
      var rating: Double? = null
      var downloads: Int? = null
      var views: Int? = null
      var bookmarked: Int? = null
      var ratingCount: Int? = null
      var externalViews: Int? = null
      var shares: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> rating = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> downloads = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> views = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> bookmarked = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> ratingCount = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> externalViews = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> shares = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every stat is nullable, so a null or missing count stays null instead of failing. No zero
      // is substituted.
      return FetchAssetStatsByIdQuery.Stats(
        rating = rating,
        downloads = downloads,
        views = views,
        bookmarked = bookmarked,
        ratingCount = ratingCount,
        externalViews = externalViews,
        shares = shares
      )
    }

    /**
     * All seven names are written in the fixed order, even when the value is null, so each field
     * always appears in the output.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FetchAssetStatsByIdQuery.Stats,
    ) {
      writer.name("rating")
      Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rating)
      writer.name("downloads")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.downloads)
      writer.name("views")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.views)
      writer.name("bookmarked")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.bookmarked)
      writer.name("ratingCount")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingCount)
      writer.name("externalViews")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.externalViews)
      writer.name("shares")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.shares)
    }
  }
}
