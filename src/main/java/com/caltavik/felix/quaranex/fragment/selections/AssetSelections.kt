/*
 * Describes, as Apollo compiled selections, the fields read for one RepRefAsset: its scalar
 * details, owner, stats, file, search hits, hubs, attribute categories and the user's own
 * interaction. Each private list is the sub-selection of one object field and is attached with
 * selections(), so the lists nest into the tree that __root heads. The file and hub branches do
 * not list their fields here. Instead they apply FileRefSelections.__root and HubSelections.__root
 * behind a __typename check. notNull() marks a non-null GraphQL type and list() a list, so
 * RepQuaraNexEdge.type.notNull().list() reads as [RepQuaraNexEdge!].
 */
package com.caltavik.felix.quaranex.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.quaranex.type.AssetAttribute
import com.caltavik.felix.quaranex.type.AssetAttributeCategory
import com.caltavik.felix.quaranex.type.AssetAttributeEdge
import com.caltavik.felix.quaranex.type.AssetExpiryStatus
import com.caltavik.felix.quaranex.type.AssetFileType
import com.caltavik.felix.quaranex.type.AssetOwner
import com.caltavik.felix.quaranex.type.AssetSharingType
import com.caltavik.felix.quaranex.type.AssetStats
import com.caltavik.felix.quaranex.type.Date
import com.caltavik.felix.quaranex.type.DateTime
import com.caltavik.felix.quaranex.type.GraphQLBoolean
import com.caltavik.felix.quaranex.type.GraphQLFloat
import com.caltavik.felix.quaranex.type.GraphQLInt
import com.caltavik.felix.quaranex.type.GraphQLString
import com.caltavik.felix.quaranex.type.PaginatedAssetAttributesList
import com.caltavik.felix.quaranex.type.PaginatedRepQuaraNexList
import com.caltavik.felix.quaranex.type.RefAssetFile
import com.caltavik.felix.quaranex.type.RepQuaraNex
import com.caltavik.felix.quaranex.type.RepQuaraNexEdge
import com.caltavik.felix.quaranex.type.RepRefAssetSearchResult
import com.caltavik.felix.quaranex.type.RepRefAssetSearchResultType
import com.caltavik.felix.quaranex.type.User
import com.caltavik.felix.quaranex.type.UserAssetInteraction

/**
 * The Asset fragment on RepRefAsset, with the FileRef and hub fragments it spreads.
 */
public object AssetSelections {
  /**
   * Only the owner's display name is read, and it is nullable.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The owner is nullable at both levels: assetOwner has no notNull, and neither does its user.
   */
  private val __assetOwner: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user)
    .build()
  )

  /**
   * All eight counters are nullable; rating is read as a Float and the rest as Int.
   */
  private val __stats: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "rating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "downloads",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "views",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "bookmarked",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "ratingCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "shares",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "externalViews",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "externalAvgDuration",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * __typename is fetched beside the File fragment so the runtime can tell whether the object's
   * type is in possibleTypes before applying FileRefSelections.__root. For any other type, only
   * __typename is read.
   */
  private val __file: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "File",
      possibleTypes = listOf("File")
    ).selections(FileRefSelections.__root)
    .build()
  )

  /**
   * Both fields are non-null, so each search hit carries its text and its
   * RepRefAssetSearchResultType.
   */
  private val __searchResults: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "result",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "resultType",
      type = RepRefAssetSearchResultType.type.notNull()
    ).build()
  )

  /**
   * Follows the same pattern as __file, applying HubSelections.__root only to RepQuaraNex objects.
   */
  private val __hub: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RepQuaraNex",
      possibleTypes = listOf("RepQuaraNex")
    ).selections(HubSelections.__root)
    .build()
  )

  /**
   * The schema field node is read under the response key hub, so parsed edges expose hub, not
   * node.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = RepQuaraNex.type.notNull()
    ).alias("hub")
    .selections(__hub)
    .build()
  )

  /**
   * edges is a nullable list of non-null edges, and no paging fields such as a cursor are
   * selected.
   */
  private val __hubs: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = RepQuaraNexEdge.type.notNull().list()
    ).selections(__edges)
    .build()
  )

  /**
   * Each attribute contributes only its non-null id and name.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Named __edges1 because __edges is already taken by the hub edges. Here node keeps its schema
   * name, with no alias.
   */
  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = AssetAttribute.type.notNull()
    ).selections(__node)
    .build()
  )

  /**
   * Has the same nullable-list-of-non-null-edges shape as hubs, but over attribute edges.
   */
  private val __attributes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = AssetAttributeEdge.type.notNull().list()
    ).selections(__edges1)
    .build()
  )

  /**
   * A category's attributes field is nullable, unlike its id and name.
   */
  private val __categories: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "attributes",
      type = PaginatedAssetAttributesList.type
    ).selections(__attributes)
    .build()
  )

  /**
   * The user's own interaction: whether the asset is bookmarked, and the user's rating as an Int,
   * unlike the Float rating in stats.
   */
  private val __interaction: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isBookmarked",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "rating",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The non-null fields are id, name, fileType, stats, file and hubs. For searchResults and
   * categories, the list itself may be null but its items may not.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "sharingType",
      type = AssetSharingType.type
    ).build(),
    CompiledField.Builder(
      name = "expiry",
      type = AssetExpiryStatus.type
    ).build(),
    CompiledField.Builder(
      name = "expiresOn",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "lastViewedOn",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "updatedOn",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "allowDownload",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isSavedOffline",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "fileType",
      type = AssetFileType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "assetOwner",
      type = AssetOwner.type
    ).selections(__assetOwner)
    .build(),
    CompiledField.Builder(
      name = "stats",
      type = AssetStats.type.notNull()
    ).selections(__stats)
    .build(),
    CompiledField.Builder(
      name = "file",
      type = RefAssetFile.type.notNull()
    ).selections(__file)
    .build(),
    CompiledField.Builder(
      name = "searchResults",
      type = RepRefAssetSearchResult.type.notNull().list()
    ).selections(__searchResults)
    .build(),
    CompiledField.Builder(
      name = "hubs",
      type = PaginatedRepQuaraNexList.type.notNull()
    ).selections(__hubs)
    .build(),
    CompiledField.Builder(
      name = "categories",
      type = AssetAttributeCategory.type.notNull().list()
    ).selections(__categories)
    .build(),
    CompiledField.Builder(
      name = "interaction",
      type = UserAssetInteraction.type
    ).selections(__interaction)
    .build()
  )
}
