/*
 * Serializes the bookmark mutation's variables by writing assetId, isBookmarked and referer as
 * named entries into an object the caller has already opened; reading variables back is refused.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.BookmarkAssetMutation
import com.caltavik.felix.quaranex.type.adapter.RepAssetActionReferer_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BookmarkAssetMutation_VariablesAdapter : Adapter<BookmarkAssetMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookmarkAssetMutation {
    // Variables only go outward, so any attempt to parse them fails at once with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookmarkAssetMutation) {
    writer.name("assetId")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetId)

    writer.name("isBookmarked")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isBookmarked)

    writer.name("referer")
    // referer is encoded by its own type adapter rather than by a built-in scalar adapter.
    RepAssetActionReferer_ResponseAdapter.toJson(writer, customScalarAdapters, value.referer)

  }
}
