/*
 * Converts the FileRef GraphQL fragment between JSON and Kotlin objects, in both directions, for
 * the Apollo client. The FileRef adapter reads id, name and an optional media object. That media
 * object goes to the Media adapter, which finds __typename first and then hands the same buffered
 * object to the adapter for audio, video, document, image, link or document-page media. Every
 * adapter matches keys by their position in its RESPONSE_NAMES list and writes fields back in that
 * list's order. No toJson here opens or closes a JSON object: FileRef relies on its caller for
 * that, and the nested media object relies on the obj wrapper.
 */
package com.caltavik.felix.quaranex.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.caltavik.felix.quaranex.type.MediaStatus
import com.caltavik.felix.quaranex.type.MediaType
import com.caltavik.felix.quaranex.type.adapter.MediaStatus_ResponseAdapter
import com.caltavik.felix.quaranex.type.adapter.MediaType_ResponseAdapter
import com.apollographql.apollo3.api.nullable

public object FileRefImpl_ResponseAdapter {
  /**
   * Adapter for the fragment's top-level fields; media is the only nested object and the only
   * optional field.
   */
  public object FileRef : Adapter<com.caltavik.felix.quaranex.fragment.FileRef> {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * must be renumbered whenever this list is reordered or extended.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "media"
    )

    /**
     * Fills one local per field while keys arrive in any order, then builds the fragment once the
     * reader reports no further matching name.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.FileRef  {
      var id: String? = null
      var name: String? = null
      var media: com.caltavik.felix.quaranex.fragment.FileRef.Media? = null

      // Any index not handled below ends the loop, so the reader is left at the end of the current
      // object's names.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)

          // obj(true) reads the media object into a buffer so Media.fromJson can rewind and read
          // it again; nullable() turns a JSON null into a null media instead of passing it on to
          // Media.
          2 -> media = Media.obj(true).nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // id and name are required. If either key never appeared, the !! throws a
      // NullPointerException and no partial FileRef is returned.
      return com.caltavik.felix.quaranex.fragment.FileRef(
        id = id!!,
        name = name!!,
        media = media
      )
    }

    /**
     * Writes names and values only, so the caller must already have begun the enclosing JSON
     * object and must end it afterwards.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.quaranex.fragment.FileRef) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("media")
      // The same wrapper as in fromJson: a null media is written as JSON null, otherwise obj opens
      // the object that Media and the matching inline adapter fill.
      Media.obj(true).nullable().toJson(writer, customScalarAdapters, value.media)
    }
  }

  /**
   * Dispatches the polymorphic media object by __typename. The result keeps the typename and has
   * one slot per possible concrete type.
   */
  public object Media : Adapter<com.caltavik.felix.quaranex.fragment.FileRef.Media> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Works in two phases: first scan the buffered object for __typename, then rewind and let the
     * adapter for the matching type parse the fields. The incoming reader must support rewind,
     * which the obj(true) wrapper in FileRef provides.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.FileRef.Media {
      var __typename: String? = null
      var onAudioMedia: com.caltavik.felix.quaranex.fragment.FileRef.OnAudioMedia? = null
      var onVideoMedia: com.caltavik.felix.quaranex.fragment.FileRef.OnVideoMedia? = null
      var onDocMedia: com.caltavik.felix.quaranex.fragment.FileRef.OnDocMedia? = null
      var onImageMedia: com.caltavik.felix.quaranex.fragment.FileRef.OnImageMedia? = null
      var onLinkMedia: com.caltavik.felix.quaranex.fragment.FileRef.OnLinkMedia? = null
      var onDocMediaPage: com.caltavik.felix.quaranex.fragment.FileRef.OnDocMediaPage? = null

      // Only __typename is listed, so the loop takes nothing else from the object; the
      // type-specific fields are read later by the inline adapters after rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A media object without __typename cannot be dispatched, so parsing stops here with an
      // IllegalStateException carrying this message.
      checkNotNull(__typename) { "__typename was not found" }

      // Each matching fragment re-reads the buffered object from the start
      if (possibleTypes("AudioMedia").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewinding matters because __typename may come after the other fields in the JSON.
        // Without returning to the start, the inline adapter would begin past keys that were
        // already consumed.
        reader.rewind()
        onAudioMedia = OnAudioMedia.fromJson(reader, customScalarAdapters)
      }

      // Each check tests the one typename against a single type name. For example, with __typename
      // "VideoMedia" only this branch runs, leaving the other five slots null.
      if (possibleTypes("VideoMedia").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onVideoMedia = OnVideoMedia.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("DocMedia").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onDocMedia = OnDocMedia.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("ImageMedia").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onImageMedia = OnImageMedia.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("LinkMedia").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onLinkMedia = OnLinkMedia.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("DocMediaPage").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onDocMediaPage = OnDocMediaPage.fromJson(reader, customScalarAdapters)
      }

      // An unrecognised typename such as "Other" passes every check and still yields a Media with
      // that typename and all six inline values null.
      return com.caltavik.felix.quaranex.fragment.FileRef.Media(
        __typename = __typename,
        onAudioMedia = onAudioMedia,
        onVideoMedia = onVideoMedia,
        onDocMedia = onDocMedia,
        onImageMedia = onImageMedia,
        onLinkMedia = onLinkMedia,
        onDocMediaPage = onDocMediaPage
      )
    }

    /**
     * Merges the typename and the fields of each non-null inline value into a single JSON object,
     * so output shaped like the server's response can be parsed again by fromJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.caltavik.felix.quaranex.fragment.FileRef.Media,
    ) {
      // The typename goes first, so fromJson finds it on the first name when this output is read
      // back.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null slot writes nothing at all, not a JSON null, because inline fields belong to the
      // parent object rather than a nested key.
      if (value.onAudioMedia != null) {
        OnAudioMedia.toJson(writer, customScalarAdapters, value.onAudioMedia)
      }
      if (value.onVideoMedia != null) {
        OnVideoMedia.toJson(writer, customScalarAdapters, value.onVideoMedia)
      }
      if (value.onDocMedia != null) {
        OnDocMedia.toJson(writer, customScalarAdapters, value.onDocMedia)
      }
      if (value.onImageMedia != null) {
        OnImageMedia.toJson(writer, customScalarAdapters, value.onImageMedia)
      }
      if (value.onLinkMedia != null) {
        OnLinkMedia.toJson(writer, customScalarAdapters, value.onLinkMedia)
      }
      if (value.onDocMediaPage != null) {
        OnDocMediaPage.toJson(writer, customScalarAdapters, value.onDocMediaPage)
      }
    }
  }

  /**
   * Parses and writes the fields read when the media is an AudioMedia. Its fields sit directly in
   * the media object, which the obj wrapper has already opened.
   */
  public object OnAudioMedia : Adapter<com.caltavik.felix.quaranex.fragment.FileRef.OnAudioMedia> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "mediaType",
      "status",
      "audioLength",
      "processedUrl",
      "size",
      "thumb"
    )

    /**
     * Same collect-then-build pattern as FileRef.fromJson. Required fields use !!, and the two
     * untyped ones are left nullable.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.FileRef.OnAudioMedia {
      var id: String? = null
      var mediaType: MediaType? = null
      var status: MediaStatus? = null
      var audioLength: Int? = null
      // processedUrl and thumb are kept as untyped values, whatever JSON the server sends, and may
      // stay null.
      var processedUrl: Any? = null
      var size: Int? = null
      var thumb: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> mediaType = MediaType_ResponseAdapter.fromJson(reader, customScalarAdapters)

          2 -> status = MediaStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)

          3 -> audioLength = IntAdapter.fromJson(reader, customScalarAdapters)

          // NullableAnyAdapter accepts a JSON null here, so an explicit null and an absent key
          // both end as null.
          4 -> processedUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

          5 -> size = IntAdapter.fromJson(reader, customScalarAdapters)

          6 -> thumb = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // id, mediaType, status, audioLength and size must all have appeared. A missing one makes
      // the matching !! throw NullPointerException.
      return com.caltavik.felix.quaranex.fragment.FileRef.OnAudioMedia(
        id = id!!,
        mediaType = mediaType!!,
        status = status!!,
        audioLength = audioLength!!,
        processedUrl = processedUrl,
        size = size!!,
        thumb = thumb
      )
    }

    /**
     * Writes every listed key, including processedUrl and thumb when they are null, so the output
     * always has all seven names.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.caltavik.felix.quaranex.fragment.FileRef.OnAudioMedia,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("mediaType")
      MediaType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaType)
      writer.name("status")
      MediaStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("audioLength")
      IntAdapter.toJson(writer, customScalarAdapters, value.audioLength)
      writer.name("processedUrl")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.processedUrl)
      writer.name("size")
      IntAdapter.toJson(writer, customScalarAdapters, value.size)
      writer.name("thumb")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.thumb)
    }
  }

  /**
   * VideoMedia shape. It has the same common fields as audio but ends with videoLength, read as
   * index 6, instead of audioLength at index 3.
   */
  public object OnVideoMedia : Adapter<com.caltavik.felix.quaranex.fragment.FileRef.OnVideoMedia> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "mediaType",
      "status",
      "processedUrl",
      "size",
      "thumb",
      "videoLength"
    )

    /**
     * processedUrl sits at index 3 here, one position earlier than in the audio list, so indices
     * cannot be copied between adapters.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.FileRef.OnVideoMedia {
      var id: String? = null
      var mediaType: MediaType? = null
      var status: MediaStatus? = null
      var processedUrl: Any? = null
      var size: Int? = null
      var thumb: Any? = null
      var videoLength: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> mediaType = MediaType_ResponseAdapter.fromJson(reader, customScalarAdapters)

          2 -> status = MediaStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)

          3 -> processedUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

          4 -> size = IntAdapter.fromJson(reader, customScalarAdapters)

          5 -> thumb = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

          6 -> videoLength = IntAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // videoLength is required, while processedUrl and thumb may be null.
      return com.caltavik.felix.quaranex.fragment.FileRef.OnVideoMedia(
        id = id!!,
        mediaType = mediaType!!,
        status = status!!,
        processedUrl = processedUrl,
        size = size!!,
        thumb = thumb,
        videoLength = videoLength!!
      )
    }

    /**
     * Key order follows RESPONSE_NAMES, with videoLength written last.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.caltavik.felix.quaranex.fragment.FileRef.OnVideoMedia,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("mediaType")
      MediaType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaType)
      writer.name("status")
      MediaStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("processedUrl")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.processedUrl)
      writer.name("size")
      IntAdapter.toJson(writer, customScalarAdapters, value.size)
      writer.name("thumb")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.thumb)
      writer.name("videoLength")
      IntAdapter.toJson(writer, customScalarAdapters, value.videoLength)
    }
  }

  /**
   * DocMedia shape: the common fields plus a required totalPages page count at index 6.
   */
  public object OnDocMedia : Adapter<com.caltavik.felix.quaranex.fragment.FileRef.OnDocMedia> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "mediaType",
      "status",
      "processedUrl",
      "size",
      "thumb",
      "totalPages"
    )

    /**
     * Keys not in the list are not assigned; the loop only fills the seven locals below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.FileRef.OnDocMedia {
      var id: String? = null
      var mediaType: MediaType? = null
      var status: MediaStatus? = null
      var processedUrl: Any? = null
      var size: Int? = null
      var thumb: Any? = null
      var totalPages: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> mediaType = MediaType_ResponseAdapter.fromJson(reader, customScalarAdapters)

          2 -> status = MediaStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)

          3 -> processedUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

          4 -> size = IntAdapter.fromJson(reader, customScalarAdapters)

          5 -> thumb = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

          6 -> totalPages = IntAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // totalPages!! throws if the key was absent, so a document without a page count cannot be
      // parsed.
      return com.caltavik.felix.quaranex.fragment.FileRef.OnDocMedia(
        id = id!!,
        mediaType = mediaType!!,
        status = status!!,
        processedUrl = processedUrl,
        size = size!!,
        thumb = thumb,
        totalPages = totalPages!!
      )
    }

    /**
     * Mirrors fromJson key for key. processedUrl and thumb are written as JSON null when absent.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.caltavik.felix.quaranex.fragment.FileRef.OnDocMedia,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("mediaType")
      MediaType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaType)
      writer.name("status")
      MediaStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("processedUrl")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.processedUrl)
      writer.name("size")
      IntAdapter.toJson(writer, customScalarAdapters, value.size)
      writer.name("thumb")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.thumb)
      writer.name("totalPages")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalPages)
    }
  }

  /**
   * ImageMedia shape: only the six fields shared by the other media kinds, with no length or page
   * field.
   */
  public object OnImageMedia : Adapter<com.caltavik.felix.quaranex.fragment.FileRef.OnImageMedia> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "mediaType",
      "status",
      "processedUrl",
      "size",
      "thumb"
    )

    /**
     * Six indices, 0 to 5, are handled; any other selectName result ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.FileRef.OnImageMedia {
      var id: String? = null
      var mediaType: MediaType? = null
      var status: MediaStatus? = null
      var processedUrl: Any? = null
      var size: Int? = null
      var thumb: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> mediaType = MediaType_ResponseAdapter.fromJson(reader, customScalarAdapters)

          2 -> status = MediaStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)

          3 -> processedUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

          4 -> size = IntAdapter.fromJson(reader, customScalarAdapters)

          5 -> thumb = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // Of the six fields, only processedUrl and thumb may be null in the built object.
      return com.caltavik.felix.quaranex.fragment.FileRef.OnImageMedia(
        id = id!!,
        mediaType = mediaType!!,
        status = status!!,
        processedUrl = processedUrl,
        size = size!!,
        thumb = thumb
      )
    }

    /**
     * Writes the six keys in list order without opening an object, as every inline adapter here
     * does.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.caltavik.felix.quaranex.fragment.FileRef.OnImageMedia,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("mediaType")
      MediaType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaType)
      writer.name("status")
      MediaStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("processedUrl")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.processedUrl)
      writer.name("size")
      IntAdapter.toJson(writer, customScalarAdapters, value.size)
      writer.name("thumb")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.thumb)
    }
  }

  /**
   * LinkMedia shape. It has url instead of processedUrl, and url is required, unlike processedUrl
   * elsewhere.
   */
  public object OnLinkMedia : Adapter<com.caltavik.felix.quaranex.fragment.FileRef.OnLinkMedia> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "mediaType",
      "status",
      "url",
      "size",
      "thumb"
    )

    /**
     * Follows the same loop as the other inline adapters, but url is decoded with AnyAdapter
     * rather than NullableAnyAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.FileRef.OnLinkMedia {
      var id: String? = null
      var mediaType: MediaType? = null
      var status: MediaStatus? = null
      var url: Any? = null
      var size: Int? = null
      var thumb: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> mediaType = MediaType_ResponseAdapter.fromJson(reader, customScalarAdapters)

          2 -> status = MediaStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)

          // AnyAdapter keeps the url's JSON value untyped; the value is required below.
          3 -> url = AnyAdapter.fromJson(reader, customScalarAdapters)

          4 -> size = IntAdapter.fromJson(reader, customScalarAdapters)

          5 -> thumb = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // url!! throws if no url key was read, so every link carries a url.
      return com.caltavik.felix.quaranex.fragment.FileRef.OnLinkMedia(
        id = id!!,
        mediaType = mediaType!!,
        status = status!!,
        url = url!!,
        size = size!!,
        thumb = thumb
      )
    }

    /**
     * url is written through the non-null AnyAdapter, matching the required field read in
     * fromJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.caltavik.felix.quaranex.fragment.FileRef.OnLinkMedia,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("mediaType")
      MediaType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaType)
      writer.name("status")
      MediaStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("url")
      // A required untyped value is written with AnyAdapter; the nullable thumb below uses
      // NullableAnyAdapter.
      AnyAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("size")
      IntAdapter.toJson(writer, customScalarAdapters, value.size)
      writer.name("thumb")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.thumb)
    }
  }

  /**
   * DocMediaPage shape: the common fields plus a required originalPath string, inserted at index
   * 3.
   */
  public object OnDocMediaPage : Adapter<com.caltavik.felix.quaranex.fragment.FileRef.OnDocMediaPage> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "mediaType",
      "status",
      "originalPath",
      "processedUrl",
      "size",
      "thumb"
    )

    /**
     * Because originalPath takes index 3, processedUrl, size and thumb move to indices 4, 5 and 6
     * in this adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.quaranex.fragment.FileRef.OnDocMediaPage {
      var id: String? = null
      var mediaType: MediaType? = null
      var status: MediaStatus? = null
      var originalPath: String? = null
      var processedUrl: Any? = null
      var size: Int? = null
      var thumb: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> mediaType = MediaType_ResponseAdapter.fromJson(reader, customScalarAdapters)

          2 -> status = MediaStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)

          // originalPath is read as a plain string, not an untyped value like processedUrl.
          3 -> originalPath = StringAdapter.fromJson(reader, customScalarAdapters)

          4 -> processedUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

          5 -> size = IntAdapter.fromJson(reader, customScalarAdapters)

          6 -> thumb = NullableAnyAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // Five of the seven fields are required; a missing originalPath throws here like the other
      // required fields.
      return com.caltavik.felix.quaranex.fragment.FileRef.OnDocMediaPage(
        id = id!!,
        mediaType = mediaType!!,
        status = status!!,
        originalPath = originalPath!!,
        processedUrl = processedUrl,
        size = size!!,
        thumb = thumb
      )
    }

    /**
     * Writes originalPath between status and processedUrl, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.caltavik.felix.quaranex.fragment.FileRef.OnDocMediaPage,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("mediaType")
      MediaType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaType)
      writer.name("status")
      MediaStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("originalPath")
      StringAdapter.toJson(writer, customScalarAdapters, value.originalPath)
      writer.name("processedUrl")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.processedUrl)
      writer.name("size")
      IntAdapter.toJson(writer, customScalarAdapters, value.size)
      writer.name("thumb")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.thumb)
    }
  }
}
