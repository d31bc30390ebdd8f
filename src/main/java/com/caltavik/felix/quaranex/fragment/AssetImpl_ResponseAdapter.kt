/*
 * Converts between JSON and the Asset fragment's model objects: each nested object below is an
 * Adapter for one level of the Asset tree, with a fromJson that reads fields into local variables
 * and then builds the model, and a toJson that writes the same fields back in a fixed order. The
 * top-level Asset adapter puts the others together through the obj(), list() and nullable()
 * wrappers, so a single call walks the whole nested response. Hub and File read their own object
 * twice: first to get __typename, then again after reader.rewind() through a separate fragment
 * adapter. This is why their callers wrap them with obj(true), which buffers the object so that
 * rewinding is possible. In every fromJson, each required field is asserted with !! after the
 * loop, so a response that lacks one fails with a NullPointerException instead of producing a
 * partly built model.
 */
@file:Suppress(
  "NAME_SHADOWING",
  "UnusedImport",
  "RedundantExplicitType"
)

package com.caltavik.felix.quaranex.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.caltavik.felix.apollo.adapter.dateTimeAdapter
import com.caltavik.felix.quaranex.type.AssetExpiryStatus
import com.caltavik.felix.quaranex.type.AssetFileType
import com.caltavik.felix.quaranex.type.AssetSharingType
import com.caltavik.felix.quaranex.type.Date
import com.caltavik.felix.quaranex.type.RepRefAssetSearchResultType
import com.caltavik.felix.quaranex.type.adapter.AssetExpiryStatus_ResponseAdapter
import com.caltavik.felix.quaranex.type.adapter.AssetFileType_ResponseAdapter
import com.caltavik.felix.quaranex.type.adapter.AssetSharingType_ResponseAdapter
import com.caltavik.felix.quaranex.type.adapter.RepRefAssetSearchResultType_ResponseAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

/**
 * Holds one stateless adapter object per selection set. Their RESPONSE_NAMES lists are the only
 * per-adapter data, and each one is fixed at initialization.
 */
object AssetImpl_ResponseAdapter {
  /**
   * Reads and writes the viewer's interaction block, in which both the bookmark flag and the
   * rating are optional.
   */
  object Interaction : Adapter<com.caltavik.felix.quaranex.fragment.Asset.Interaction> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.Asset.Interaction {
      var _isBookmarked: Boolean? = null
      var _rating: Int? = null
      // Each selectName call gives the position, in RESPONSE_NAMES, of the next field it matches,
      // and that field's value is decoded into the matching local. The else branch ends the loop.
      // If a field appears twice, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isBookmarked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _rating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Neither field is asserted, so a field that is absent or null stays null. For example,
      // {"rating": 4} matches index 1 only and yields isBookmarked = null, rating = 4.
      return com.caltavik.felix.quaranex.fragment.Asset.Interaction(
        isBookmarked = _isBookmarked,
        rating = _rating
      )
    }

    /**
     * Both names are always written, and a null value comes out as a JSON null instead of the key
     * being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.quaranex.fragment.Asset.Interaction) {
      writer.name("isBookmarked")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isBookmarked)

      writer.name("rating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rating)
    }

    /**
     * The position of each name is the index used in fromJson's when branches, so reordering or
     * inserting names without renumbering those branches would send values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("isBookmarked", "rating")
  }

  /**
   * Adapts one entry of a category's attribute connection, which wraps exactly one node.
   */
  object Edge1 : Adapter<com.caltavik.felix.quaranex.fragment.Asset.Edge1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.Asset.Edge1 {
      var _node: com.caltavik.felix.quaranex.fragment.Asset.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps Node so that the surrounding JSON object's begin and end are consumed
          // around Node's field loop.
          0 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The node is required: an edge with no node, or a null node, fails here with a
      // NullPointerException.
      return com.caltavik.felix.quaranex.fragment.Asset.Edge1(
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.quaranex.fragment.Asset.Edge1) {
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }

    val RESPONSE_NAMES: List<String> = listOf("node")
  }

  /**
   * Reads the usage counters block. rating is decoded as a Double, while the other seven counters
   * are Ints, and all eight may be null.
   */
  object Stats : Adapter<com.caltavik.felix.quaranex.fragment.Asset.Stats> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.Asset.Stats {
      var _rating: Double? = null
      var _downloads: Int? = null
      var _views: Int? = null
      var _bookmarked: Int? = null
      var _ratingCount: Int? = null
      var _shares: Int? = null
      var _externalViews: Int? = null
      var _externalAvgDuration: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A rating that is not a whole number, such as 4.5, survives here only because this
          // field uses the Double adapter and not the Int one.
          0 -> _rating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _downloads = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _views = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _bookmarked = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _ratingCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _shares = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _externalViews = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _externalAvgDuration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No counter is asserted, so an empty object {} gives a Stats with all eight fields null.
      return com.caltavik.felix.quaranex.fragment.Asset.Stats(
        rating = _rating,
        downloads = _downloads,
        views = _views,
        bookmarked = _bookmarked,
        ratingCount = _ratingCount,
        shares = _shares,
        externalViews = _externalViews,
        externalAvgDuration = _externalAvgDuration
      )
    }

    /**
     * Writes the eight counters in the same order as RESPONSE_NAMES. Nulls are written explicitly.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.quaranex.fragment.Asset.Stats) {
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

      writer.name("shares")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.shares)

      writer.name("externalViews")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.externalViews)

      writer.name("externalAvgDuration")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.externalAvgDuration)
    }

    /**
     * The indexes 0 to 7 match the when branches in fromJson, so the order here and the branch
     * numbers must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("rating", "downloads", "views", "bookmarked", "ratingCount", "shares", "externalViews", "externalAvgDuration")
  }

  /**
   * Reads a plain id and name pair, and both are required strings.
   */
  object Node : Adapter<com.caltavik.felix.quaranex.fragment.Asset.Node> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.Asset.Node {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Either field missing makes this throw, because StringAdapter only fills the local when the
      // field is present and non-null.
      return com.caltavik.felix.quaranex.fragment.Asset.Node(
        id = _id!!,
        name = _name!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.quaranex.fragment.Asset.Node) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "name")
  }

  /**
   * Wraps the optional user who owns the asset.
   */
  object AssetOwner : Adapter<com.caltavik.felix.quaranex.fragment.Asset.AssetOwner> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.Asset.AssetOwner {
      var _user: com.caltavik.felix.quaranex.fragment.Asset.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets the owner's user be JSON null. When it is not null, obj() opens the
          // object and User reads its fields.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null user leaves user null. Nothing is required at this level.
      return com.caltavik.felix.quaranex.fragment.Asset.AssetOwner(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.quaranex.fragment.Asset.AssetOwner) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }

    val RESPONSE_NAMES: List<String> = listOf("user")
  }

  /**
   * Adapts one entry of the asset's hubs connection, where each edge carries exactly one hub.
   */
  object Edge : Adapter<com.caltavik.felix.quaranex.fragment.Asset.Edge> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.Asset.Edge {
      var _hub: com.caltavik.felix.quaranex.fragment.Asset.Hub? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the hub object, because Hub.fromJson reads __typename and then
          // rewinds to read the same fields again. An unbuffered reader could not go back.
          0 -> _hub = Hub.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The hub is required, so an edge without one throws a NullPointerException here.
      return com.caltavik.felix.quaranex.fragment.Asset.Edge(
        hub = _hub!!
      )
    }

    /**
     * The same buffered wrapper is used for writing, so reading and writing stay symmetric.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.quaranex.fragment.Asset.Edge) {
      writer.name("hub")
      Hub.obj(true).toJson(writer, customScalarAdapters, value.hub)
    }

    val RESPONSE_NAMES: List<String> = listOf("hub")
  }

  /**
   * Reads the owner's user, of which only the optional display name is selected.
   */
  object User : Adapter<com.caltavik.felix.quaranex.fragment.Asset.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.Asset.User {
      var _displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.caltavik.felix.quaranex.fragment.Asset.User(
        displayName = _displayName
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.quaranex.fragment.Asset.User) {
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }

    val RESPONSE_NAMES: List<String> = listOf("displayName")
  }

  /**
   * Wraps a category's attribute edges, and the whole list may be null.
   */
  object Attributes : Adapter<com.caltavik.felix.quaranex.fragment.Asset.Attributes> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.Asset.Attributes {
      var _edges: List<com.caltavik.felix.quaranex.fragment.Asset.Edge1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads from the outside in: nullable() accepts a null list, list() walks the
          // array, and obj() reads each element. A null element inside the array is not accepted,
          // so it throws inside Edge1.
          0 -> _edges = Edge1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A null list and an empty list stay distinct: null gives edges = null, and [] gives an
      // empty list.
      return com.caltavik.felix.quaranex.fragment.Asset.Attributes(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.quaranex.fragment.Asset.Attributes) {
      writer.name("edges")
      Edge1.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }

    val RESPONSE_NAMES: List<String> = listOf("edges")
  }

  /**
   * Reads one category: a required id and name, plus optional nested attributes.
   */
  object Category : Adapter<com.caltavik.felix.quaranex.fragment.Asset.Category> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.Asset.Category {
      var _id: String? = null
      var _name: String? = null
      var _attributes: com.caltavik.felix.quaranex.fragment.Asset.Attributes? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Attributes may be JSON null. Otherwise its object is opened by obj() and read by the
          // Attributes adapter above.
          2 -> _attributes = Attributes.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id and name are asserted, while a missing attributes object just leaves attributes null.
      return com.caltavik.felix.quaranex.fragment.Asset.Category(
        id = _id!!,
        name = _name!!,
        attributes = _attributes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.quaranex.fragment.Asset.Category) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("attributes")
      Attributes.obj().nullable().toJson(writer, customScalarAdapters, value.attributes)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "name", "attributes")
  }

  /**
   * Reads one search hit: the matched text and the kind of match, which is decoded through the
   * enum adapter for the search result type.
   */
  object SearchResult : Adapter<com.caltavik.felix.quaranex.fragment.Asset.SearchResult> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.Asset.SearchResult {
      var _result: String? = null
      var _resultType: RepRefAssetSearchResultType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _result = StringAdapter.fromJson(reader, customScalarAdapters)
          // The result type goes through its own enum response adapter, which is not wrapped in
          // nullable(), so a null here is left to that adapter.
          1 -> _resultType = RepRefAssetSearchResultType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both the text and its type are required, and either one missing throws.
      return com.caltavik.felix.quaranex.fragment.Asset.SearchResult(
        result = _result!!,
        resultType = _resultType!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.quaranex.fragment.Asset.SearchResult) {
      writer.name("result")
      StringAdapter.toJson(writer, customScalarAdapters, value.result)

      writer.name("resultType")
      RepRefAssetSearchResultType_ResponseAdapter.toJson(writer, customScalarAdapters, value.resultType)
    }

    val RESPONSE_NAMES: List<String> = listOf("result", "resultType")
  }

  /**
   * Top-level adapter for the whole Asset fragment, and the entry point that drives every nested
   * adapter in this object.
   */
  object Asset : Adapter<com.caltavik.felix.quaranex.fragment.Asset> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.Asset {
      var _id: String? = null
      var _name: String? = null
      var _description: String? = null
      var _sharingType: AssetSharingType? = null
      var _expiry: AssetExpiryStatus? = null
      var _expiresOn: Long? = null
      var _lastViewedOn: Long? = null
      var _updatedOn: Long? = null
      var _allowDownload: Boolean? = null
      var _isSavedOffline: Boolean? = null
      var _fileType: AssetFileType? = null
      var _assetOwner: com.caltavik.felix.quaranex.fragment.Asset.AssetOwner? = null
      var _stats: com.caltavik.felix.quaranex.fragment.Asset.Stats? = null
      var _file: com.caltavik.felix.quaranex.fragment.Asset.File? = null
      var _searchResults: List<com.caltavik.felix.quaranex.fragment.Asset.SearchResult>? = null
      var _hubs: com.caltavik.felix.quaranex.fragment.Asset.Hubs? = null
      var _categories: List<com.caltavik.felix.quaranex.fragment.Asset.Category>? = null
      var _interaction: com.caltavik.felix.quaranex.fragment.Asset.Interaction? = null
      // Each of the 18 fields is matched by its position in RESPONSE_NAMES and decoded with the
      // adapter for its kind. These are the built-in scalar adapters, the enum adapters, the
      // custom date adapters, or a nested adapter wrapped for objects, lists and nulls.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _sharingType = AssetSharingType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> _expiry = AssetExpiryStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // expiresOn's adapter is looked up at run time in customScalarAdapters under the Date
          // scalar type, so it depends on an adapter for that type being registered there.
          // lastViewedOn and updatedOn use dateTimeAdapter directly.
          5 -> _expiresOn = customScalarAdapters.responseAdapterFor<Long>(Date.type).nullable().fromJson(reader, customScalarAdapters)
          // Both timestamps decode to a Long through the shared dateTimeAdapter. nullable()
          // handles a JSON null before that adapter is called.
          6 -> _lastViewedOn = dateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
          7 -> _updatedOn = dateTimeAdapter.nullable().fromJson(reader, customScalarAdapters)
          8 -> _allowDownload = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> _isSavedOffline = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // fileType is read without nullable(), unlike sharingType and expiry, and it is asserted
          // after the loop.
          10 -> _fileType = AssetFileType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          11 -> _assetOwner = AssetOwner.obj().nullable().fromJson(reader, customScalarAdapters)
          12 -> _stats = Stats.obj().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the file object so that File.fromJson can rewind and read it a
          // second time for the FileRef fragment.
          13 -> _file = File.obj(true).fromJson(reader, customScalarAdapters)
          14 -> _searchResults = SearchResult.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // hubs is read as a non-null object, and its edges list inside may still be null.
          15 -> _hubs = Hubs.obj().fromJson(reader, customScalarAdapters)
          16 -> _categories = Category.obj().list().nullable().fromJson(reader, customScalarAdapters)
          17 -> _interaction = Interaction.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Six fields are required: id, name, fileType, stats, file and hubs. If any of them never
      // appeared, its !! throws a NullPointerException. The other twelve may be null.
      return com.caltavik.felix.quaranex.fragment.Asset(
        id = _id!!,
        name = _name!!,
        description = _description,
        sharingType = _sharingType,
        expiry = _expiry,
        expiresOn = _expiresOn,
        lastViewedOn = _lastViewedOn,
        updatedOn = _updatedOn,
        allowDownload = _allowDownload,
        isSavedOffline = _isSavedOffline,
        fileType = _fileType!!,
        assetOwner = _assetOwner,
        stats = _stats!!,
        file = _file!!,
        searchResults = _searchResults,
        hubs = _hubs!!,
        categories = _categories,
        interaction = _interaction
      )
    }

    /**
     * Writes the fields in the same order and with the same wrappers as fromJson reads them,
     * including the buffered obj(true) for file.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.quaranex.fragment.Asset) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("sharingType")
      AssetSharingType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.sharingType)

      writer.name("expiry")
      AssetExpiryStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.expiry)

      writer.name("expiresOn")
      customScalarAdapters.responseAdapterFor<Long>(Date.type).nullable().toJson(writer, customScalarAdapters, value.expiresOn)

      writer.name("lastViewedOn")
      dateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.lastViewedOn)

      writer.name("updatedOn")
      dateTimeAdapter.nullable().toJson(writer, customScalarAdapters, value.updatedOn)

      writer.name("allowDownload")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowDownload)

      writer.name("isSavedOffline")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSavedOffline)

      writer.name("fileType")
      AssetFileType_ResponseAdapter.toJson(writer, customScalarAdapters, value.fileType)

      writer.name("assetOwner")
      AssetOwner.obj().nullable().toJson(writer, customScalarAdapters, value.assetOwner)

      writer.name("stats")
      Stats.obj().toJson(writer, customScalarAdapters, value.stats)

      writer.name("file")
      File.obj(true).toJson(writer, customScalarAdapters, value.file)

      writer.name("searchResults")
      SearchResult.obj().list().nullable().toJson(writer, customScalarAdapters, value.searchResults)

      writer.name("hubs")
      Hubs.obj().toJson(writer, customScalarAdapters, value.hubs)

      writer.name("categories")
      Category.obj().list().nullable().toJson(writer, customScalarAdapters, value.categories)

      writer.name("interaction")
      Interaction.obj().nullable().toJson(writer, customScalarAdapters, value.interaction)
    }

    /**
     * The 18 names map to the when indexes 0 to 17 in fromJson. Reordering this list without
     * renumbering the branches would decode values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "description", "sharingType", "expiry", "expiresOn", "lastViewedOn", "updatedOn", "allowDownload", "isSavedOffline", "fileType", "assetOwner", "stats", "file", "searchResults", "hubs", "categories", "interaction")
  }

  /**
   * Reads a hub's __typename and then delegates the rest of the same JSON object to
   * HubImpl_ResponseAdapter.Hub.
   */
  object Hub : Adapter<com.caltavik.felix.quaranex.fragment.Asset.Hub> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.Asset.Hub {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind works only because callers wrap this adapter in obj(true), which hands it a
      // reader over a buffered object. It moves back to the object's first field so the fragment
      // adapter sees every field again.
      reader.rewind()
      // The fragment adapter reads the same object a second time, picking its own fields and
      // skipping __typename.
      val hub = HubImpl_ResponseAdapter.Hub.fromJson(reader, customScalarAdapters)
      // __typename is required, so a hub object without it throws here.
      return com.caltavik.felix.quaranex.fragment.Asset.Hub(
        __typename = __typename!!,
        hub = hub
      )
    }

    /**
     * No name is written before the fragment, so HubImpl's fields go into the same JSON object
     * right after __typename, mirroring the double read in fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.quaranex.fragment.Asset.Hub) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      HubImpl_ResponseAdapter.Hub.toJson(writer, customScalarAdapters, value.hub)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads a file's __typename and, only for objects whose type is File, reads the FileRef fragment
   * from the same object.
   */
  object File : Adapter<com.caltavik.felix.quaranex.fragment.Asset.File> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.Asset.File {
      var __typename_ : String? = null
      var fileRef: FileRef? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename_ = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename raises an IllegalStateException with an explicit message, which is
      // different from the bare !! used elsewhere.
      val __typename : String = __typename_ ?: {
        throw IllegalStateException("__typename was not found")
      }()
      // The FileRef fragment is read only when the object's type matches "File"
      if (possibleTypes("File").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewinding needs the buffered reader that obj(true) provides in the Asset adapter. The
        // FileRef adapter then rereads the object from its first field.
        reader.rewind()
        fileRef = FileRefImpl_ResponseAdapter.FileRef.fromJson(reader, customScalarAdapters)
      }
      // For any type other than File, fileRef stays null and only __typename is kept.
      return com.caltavik.felix.quaranex.fragment.Asset.File(
        __typename = __typename,
        fileRef = fileRef
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.quaranex.fragment.Asset.File) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A null fileRef writes only __typename. Otherwise the FileRef fields are written into the
      // same object, with no name of their own.
      if (value.fileRef != null) {
        FileRefImpl_ResponseAdapter.FileRef.toJson(writer, customScalarAdapters, value.fileRef)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Wraps the asset's hub connection, whose edges list may be null.
   */
  object Hubs : Adapter<com.caltavik.felix.quaranex.fragment.Asset.Hubs> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.Asset.Hubs {
      var _edges: List<com.caltavik.felix.quaranex.fragment.Asset.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each edge is opened by obj() and then read by Edge, which in turn buffers its hub for
          // the rewind described above.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Nothing is asserted here, so {} or a null edges field yields Hubs with edges = null.
      return com.caltavik.felix.quaranex.fragment.Asset.Hubs(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.quaranex.fragment.Asset.Hubs) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }

    val RESPONSE_NAMES: List<String> = listOf("edges")
  }
}
