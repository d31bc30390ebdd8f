/*
 * Reads and writes the FetchAssetFilesByIdQuery response: Data holds repAssetLibrary, which holds
 * a nullable list of assets, each with an id, a name and a file. The file object is buffered with
 * obj(true) so that File.fromJson can first read only __typename, then rewind and pass the same
 * object to the FileRef fragment adapter when the type matches. On writing, the fragment's fields
 * go into the same JSON object right after __typename. A missing required key ends parsing with a
 * NullPointerException, or with an IllegalStateException for __typename.
 */
package com.caltavik.felix.quaranex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.caltavik.felix.quaranex.FetchAssetFilesByIdQuery
import com.caltavik.felix.quaranex.fragment.FileRefImpl_ResponseAdapter
import java.io.IOException
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object FetchAssetFilesByIdQuery_ResponseAdapter {
  object Asset : Adapter<FetchAssetFilesByIdQuery.Asset> {
    /**
     * Positions map to the when branches: "id" is 0, "name" 1, "file" 2, so reordering this list
     * changes which field each value lands in.
     */
    val RESPONSE_NAMES = listOf("id", "name", "file")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchAssetFilesByIdQuery.Asset {
      var id: String? = null
      var name: String? = null
      var file: FetchAssetFilesByIdQuery.File? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the file object; without it the rewind in File.fromJson could not
          // return to the start of the object.
          2 -> file = File.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required; any one missing throws NullPointerException through !!.
      return FetchAssetFilesByIdQuery.Asset(
        id = id!!,
        name = name!!,
        file = file!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchAssetFilesByIdQuery.Asset,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("file")
      File.obj(true).toJson(writer, customScalarAdapters, value.file)
    }
  }

  object Data : Adapter<FetchAssetFilesByIdQuery.Data> {
    val RESPONSE_NAMES = listOf("repAssetLibrary")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchAssetFilesByIdQuery.Data {
      var repAssetLibrary: FetchAssetFilesByIdQuery.RepAssetLibrary? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> repAssetLibrary = RepAssetLibrary.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FetchAssetFilesByIdQuery.Data(
        repAssetLibrary = repAssetLibrary!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchAssetFilesByIdQuery.Data,
    ) {
      writer.name("repAssetLibrary")
      RepAssetLibrary.obj().toJson(writer, customScalarAdapters, value.repAssetLibrary)
    }
  }

  object File : Adapter<FetchAssetFilesByIdQuery.File> {
    val RESPONSE_NAMES = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchAssetFilesByIdQuery.File {
      // Only __typename is read in this first pass; the other keys of the file object are left for
      // the fragment adapter after the rewind.
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException with this message when the object had no __typename,
      // before any fragment is tried.
      check(__typename != null) {
        "__typename was not found"
      }
      // The fragment is read from the start of the object only when the type matches
      val fileRef = if (possibleTypes("File").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null))
          {
        // Rewinding puts the reader back at the first key, so the fragment adapter sees every
        // field of the object, __typename included.
        reader.rewind()
        FileRefImpl_ResponseAdapter.FileRef.fromJson(reader, customScalarAdapters)
      } else null

      // fileRef is null whenever the type test failed: __typename "File" gives a parsed fragment,
      // any other value leaves it null.
      return FetchAssetFilesByIdQuery.File(
        __typename = __typename,
        fileRef = fileRef
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchAssetFilesByIdQuery.File,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields are written only when fileRef exists, directly into the object already
      // opened for __typename, so they get no nested key of their own.
      if (value.fileRef != null) {
        FileRefImpl_ResponseAdapter.FileRef.toJson(writer, customScalarAdapters, value.fileRef)
      }
    }
  }

  object RepAssetLibrary : Adapter<FetchAssetFilesByIdQuery.RepAssetLibrary> {
    val RESPONSE_NAMES = listOf("asset")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FetchAssetFilesByIdQuery.RepAssetLibrary {
      var asset: List<FetchAssetFilesByIdQuery.Asset>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> asset = Asset.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "asset" key gives asset = null.
      return FetchAssetFilesByIdQuery.RepAssetLibrary(
        asset = asset
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FetchAssetFilesByIdQuery.RepAssetLibrary,
    ) {
      writer.name("asset")
      // A null asset list is written as JSON null under "asset".
      Asset.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.asset)
    }
  }
}
