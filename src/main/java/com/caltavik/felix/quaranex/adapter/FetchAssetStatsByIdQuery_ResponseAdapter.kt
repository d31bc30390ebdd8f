/*
 * Converts the JSON response of the asset-stats query into FetchAssetStatsByIdQuery model objects
 * and back. Reading starts at Data, which hands the repAssetLibrary object to RepAssetLibrary,
 * which reads an optional array of Asset objects, each of which hands its stats object to Stats.
 * Each fromJson collects fields into local variables in whatever order they appear, then builds
 * the model once the object ends. Each toJson writes the same fields in the fixed order of
 * RESPONSE_NAMES. The adapters are stateless singletons, so one instance serves every read and
 * write.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.FetchAssetStatsByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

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
public object FetchAssetStatsByIdQuery_ResponseAdapter {
  public object Asset : Adapter<FetchAssetStatsByIdQuery.Asset> {
    /**
     * The position of each name is the number selectName returns for it, so the when branches
     * below must keep the same order as this list.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "stats")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchAssetStatsByIdQuery.Asset {
      var id: String? = null
      var stats: FetchAssetStatsByIdQuery.Stats? = null

      // Each pass handles one field; once selectName returns anything other than 0 or 1, the loop
      // ends and the collected values are used.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> stats = Stats.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and stats are required: if either never appeared in the object, !! throws a
      // NullPointerException rather than building an Asset with missing data.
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
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("stats")
      // obj() wraps Stats so the nested value is written as its own JSON object between the stats
      // name and whatever field follows.
      Stats.obj().toJson(writer, customScalarAdapters, value.stats)
    }
  }

  public object Data : Adapter<FetchAssetStatsByIdQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("repAssetLibrary")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchAssetStatsByIdQuery.Data {
      var repAssetLibrary: FetchAssetStatsByIdQuery.RepAssetLibrary? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> repAssetLibrary = RepAssetLibrary.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // repAssetLibrary must be present; a response without it fails here with a
      // NullPointerException.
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
      RepAssetLibrary.obj().toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }
  }

  public object RepAssetLibrary : Adapter<FetchAssetStatsByIdQuery.RepAssetLibrary> {
    public val RESPONSE_NAMES: List<String> = listOf("asset")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchAssetStatsByIdQuery.RepAssetLibrary {
      var asset: List<FetchAssetStatsByIdQuery.Asset>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The array itself may be JSON null or absent, which leaves asset null; when it is
          // present, each element is parsed as an Asset object and no element may be null.
          0 -> asset = Asset.obj().list().nullable().fromJson(reader,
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
      Asset.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.asset)
    }
  }

  public object Stats : Adapter<FetchAssetStatsByIdQuery.Stats> {
    /**
     * All seven stats are optional, and their indexes 0 to 6 match the branches of fromJson;
     * rating is read as a Double and the rest as Ints.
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

      // For input {"views": 3, "rating": 4.5}, selectName returns 2 and then 0, so views is 3,
      // rating is 4.5, and the other five stay null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> rating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> downloads = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> views = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> bookmarked = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> ratingCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> externalViews = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> shares = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no !! here: a stat that was absent or JSON null reaches the model as null.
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

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FetchAssetStatsByIdQuery.Stats,
    ) {
      // Null stats are written as JSON null rather than left out, so the output always carries all
      // seven names.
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
      writer.name("externalViews")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.externalViews)
      writer.name("shares")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.shares)
    }
  }
}
