// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.caltavik.felix.widget.type.adapter.ConfigType_ResponseAdapter
import com.caltavik.felix.widget.type.adapter.RequestMethod_ResponseAdapter

/**
 * Holds the adapters for DataFrag and its nested request object. The request is read in two passes
 * over one buffered object and handed to RequestFragImpl.
 */
object DataFragImpl_ResponseAdapter {
  object DataFrag : Adapter<com.caltavik.felix.widget.fragment.DataFrag> {
    /**
     * List positions are the when arms in fromJson: "id" is 0, "name" 1, "description" 2 and
     * "request" 3.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "description", "request")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.DataFrag {
      var _id: String? = null
      var _name: String? = null
      var _description: String? = null
      var _request: com.caltavik.felix.widget.fragment.DataFrag.Request? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // description may be absent or JSON null; either way it stays null.
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the request object so that Request.fromJson can rewind over it.
          3 -> _request = Request.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, name and request are required and throw through `!!` when missing. For
      // {"id":"1","name":"n","request":{...}}, the result is built with description = null.
      return com.caltavik.felix.widget.fragment.DataFrag(
        id = _id!!,
        name = _name!!,
        description = _description,
        request = _request!!
      )
    }

    /**
     * Writes all four keys in list order; a null description becomes an explicit JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.DataFrag) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("request")
      // The buffered wrapper opens and closes the request object around Request.toJson.
      Request.obj(true).toJson(writer, customScalarAdapters, value.request)

    }
  }

  /**
   * Reads the request object twice. The loop takes only __typename, then RequestFragImpl reads the
   * whole object again.
   */
  object Request : Adapter<com.caltavik.felix.widget.fragment.DataFrag.Request> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.DataFrag.Request {
      var ___typename: String? = null

      // Only __typename is wanted in this pass; any other selectName result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the object buffered by obj(true) in DataFrag.fromJson. Without
      // that buffering, the RequestFrag pass could not see the keys already consumed.
      reader.rewind()
      val _requestFrag = RequestFragImpl_ResponseAdapter.RequestFrag.fromJson(reader, customScalarAdapters)

      // __typename must have been present, or `!!` throws.
      return com.caltavik.felix.widget.fragment.DataFrag.Request(
        __typename = ___typename!!,
        requestFrag = _requestFrag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.DataFrag.Request) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // RequestFrag's fields are written into the same object right after __typename.
      RequestFragImpl_ResponseAdapter.RequestFrag.toJson(writer, customScalarAdapters, value.requestFrag)

    }
  }
}
