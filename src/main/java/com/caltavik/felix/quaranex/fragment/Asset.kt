/*
 * Holds one asset record as a tree of immutable data classes: scalar fields sit on Asset, with
 * nested objects for stats, file, hubs, categories and the viewer's own interaction. Hubs and
 * category attributes are edge lists whose items wrap the real value, so a hub is reached as
 * hubs.edges[i].hub.hub.
 */
package com.caltavik.felix.quaranex.fragment

import com.caltavik.felix.quaranex.type.AssetExpiryStatus
import com.caltavik.felix.quaranex.type.AssetFileType
import com.caltavik.felix.quaranex.type.AssetSharingType
import com.caltavik.felix.quaranex.type.RepRefAssetSearchResultType

data class Asset(
  val id: String,
  val name: String,
  val description: String?,
  val sharingType: AssetSharingType?,
  val expiry: AssetExpiryStatus?,
  val expiresOn: Long?,
  val lastViewedOn: Long?,
  val updatedOn: Long?,
  val allowDownload: Boolean?,
  val isSavedOffline: Boolean?,
  val fileType: AssetFileType,
  val assetOwner: AssetOwner?,
  val stats: Stats,
  val file: File,
  val searchResults: List<SearchResult>?,
  val hubs: Hubs,
  val categories: List<Category>?,
  val interaction: Interaction?
) {
  data class Stats(
    val rating: Double?,
    val downloads: Int?,
    val views: Int?,
    val bookmarked: Int?,
    val ratingCount: Int?,
    val shares: Int?,
    val externalViews: Int?,
    val externalAvgDuration: Int?
  )

  /**
   * The inner field names the package-level Hub by its full name because this nested class, also
   * called Hub, would otherwise shadow it.
   */
  data class Hub(
    val __typename: String,
    val hub: com.caltavik.felix.quaranex.fragment.Hub
  )

  data class Hubs(
    val edges: List<Edge>?
  )

  data class Attributes(
    val edges: List<Edge1>?
  )

  data class File(
    val __typename: String,
    val fileRef: FileRef?
  )

  data class Category(
    val id: String,
    val name: String,
    val attributes: Attributes?
  )

  data class AssetOwner(
    val user: User?
  )

  /**
   * Edge1 serves Attributes and Edge serves Hubs; they differ only in what they wrap.
   */
  data class Edge1(
    val node: Node
  )

  data class Edge(
    val hub: Hub
  )

  data class User(
    val displayName: String?
  )

  data class Node(
    val id: String,
    val name: String
  )

  data class SearchResult(
    val result: String,
    val resultType: RepRefAssetSearchResultType
  )

  data class Interaction(
    val isBookmarked: Boolean?,
    val rating: Int?
  )
}
