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
 * Converts RequestFrag values to and from JSON. RequestFrag.fromJson reads the eight selected
 * fields in one pass and checks __typename. When that typename matches PostRequest, it rewinds the
 * reader so OnPostRequest can read body from the same object. The Header, Query and Environment
 * adapters read each list item's __typename, rewind, and hand the item to the shared ConfigFrag
 * adapter. toJson writes the keys in a fixed order and adds body only when the PostRequest branch
 * is present; nested objects go through obj(true) so they are buffered and can be rewound.
 */
object RequestFragImpl_ResponseAdapter {
  object RequestFrag : Adapter<com.caltavik.felix.widget.fragment.RequestFrag> {
    /**
     * body is not listed here, so this loop never stores it; it belongs to the PostRequest branch
     * and is read only by OnPostRequest after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "method", "protocol", "host", "pathname", "headers", "query", "environment")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.RequestFrag {
      var ___typename: String? = null
      var _method: com.caltavik.felix.widget.type.RequestMethod? = null
      var _protocol: String? = null
      var _host: String? = null
      var _pathname: String? = null
      var _headers: List<com.caltavik.felix.widget.fragment.RequestFrag.Header>? = null
      var _query: List<com.caltavik.felix.widget.fragment.RequestFrag.Query>? = null
      var _environment: List<com.caltavik.felix.widget.fragment.RequestFrag.Environment>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // method goes through RequestMethod_ResponseAdapter wrapped in nullable(), so a JSON
          // null leaves _method null, just as an absent key does.
          1 -> _method = RequestMethod_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _protocol = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _host = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _pathname = StringAdapter.fromJson(reader, customScalarAdapters)
          // headers, query and environment each accept JSON null; every present item is a buffered
          // object read by the matching item adapter below.
          5 -> _headers = Header.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          6 -> _query = Query.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          7 -> _environment = Environment.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename stops decoding here with this message, before the PostRequest test
      // that depends on it.
      check(___typename != null) {
        "__typename was not found"
      }

      var _onPostRequest: com.caltavik.felix.widget.fragment.RequestFrag.OnPostRequest? = null
      // Example: with __typename PostRequest and body "x", this test passes, the reader rewinds
      // and onPostRequest becomes OnPostRequest(body = "x"); with any other typename,
      // onPostRequest stays null even if a body key is present.
      if (possibleTypes("PostRequest").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onPostRequest = OnPostRequest.fromJson(reader, customScalarAdapters)
      }

      // protocol, host and pathname are required, so if any of them never appeared, its !! throws
      // a NullPointerException; the other fields pass through as read, null included.
      return com.caltavik.felix.widget.fragment.RequestFrag(
        __typename = ___typename,
        method = _method,
        protocol = _protocol!!,
        host = _host!!,
        pathname = _pathname!!,
        headers = _headers,
        query = _query,
        environment = _environment,
        onPostRequest = _onPostRequest
      )
    }

    /**
     * Writes all eight selected keys, nulls included, then lets OnPostRequest add body to the same
     * object; beginObject and endObject are left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.RequestFrag) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("method")
      RequestMethod_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.method)

      writer.name("protocol")
      StringAdapter.toJson(writer, customScalarAdapters, value.protocol)

      writer.name("host")
      StringAdapter.toJson(writer, customScalarAdapters, value.host)

      writer.name("pathname")
      StringAdapter.toJson(writer, customScalarAdapters, value.pathname)

      writer.name("headers")
      Header.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.headers)

      writer.name("query")
      Query.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.query)

      writer.name("environment")
      Environment.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.environment)

      // When the branch is null, body is left out entirely rather than written as null.
      if (value.onPostRequest != null) {
        OnPostRequest.toJson(writer, customScalarAdapters, value.onPostRequest)
      }

    }
  }

  /**
   * Item adapter for headers: it keeps __typename, then rewinds so ConfigFragImpl_ResponseAdapter
   * reads the whole item again; a missing __typename throws at the !! below.
   */
  object Header : Adapter<com.caltavik.felix.widget.fragment.RequestFrag.Header> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.RequestFrag.Header {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _configFrag = ConfigFragImpl_ResponseAdapter.ConfigFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.RequestFrag.Header(
        __typename = ___typename!!,
        configFrag = _configFrag
      )
    }

    /**
     * Writes __typename and then the ConfigFrag fields into the single item object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.RequestFrag.Header) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ConfigFragImpl_ResponseAdapter.ConfigFrag.toJson(writer, customScalarAdapters, value.configFrag)

    }
  }

  /**
   * Item adapter for query; it follows the same steps as Header and builds RequestFrag.Query.
   */
  object Query : Adapter<com.caltavik.felix.widget.fragment.RequestFrag.Query> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.RequestFrag.Query {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _configFrag = ConfigFragImpl_ResponseAdapter.ConfigFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.RequestFrag.Query(
        __typename = ___typename!!,
        configFrag = _configFrag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.RequestFrag.Query) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ConfigFragImpl_ResponseAdapter.ConfigFrag.toJson(writer, customScalarAdapters, value.configFrag)

    }
  }

  /**
   * Item adapter for environment; it follows the same steps as Header and builds
   * RequestFrag.Environment.
   */
  object Environment : Adapter<com.caltavik.felix.widget.fragment.RequestFrag.Environment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.RequestFrag.Environment {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _configFrag = ConfigFragImpl_ResponseAdapter.ConfigFrag.fromJson(reader, customScalarAdapters)

      return com.caltavik.felix.widget.fragment.RequestFrag.Environment(
        __typename = ___typename!!,
        configFrag = _configFrag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.RequestFrag.Environment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ConfigFragImpl_ResponseAdapter.ConfigFrag.toJson(writer, customScalarAdapters, value.configFrag)

    }
  }

  /**
   * Reads only body from an object the caller has already rewound; it keeps no __typename, because
   * RequestFrag already holds one.
   */
  object OnPostRequest : Adapter<com.caltavik.felix.widget.fragment.RequestFrag.OnPostRequest> {
    val RESPONSE_NAMES: List<String> = listOf("body")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.RequestFrag.OnPostRequest {
      var _body: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter turns a JSON null into null, and an absent body also leaves
          // _body null, so the two cases look the same afterwards.
          0 -> _body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.widget.fragment.RequestFrag.OnPostRequest(
        body = _body
      )
    }

    /**
     * body is always written, as null when it is null, so a present branch always produces a body
     * key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.RequestFrag.OnPostRequest) {
      writer.name("body")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)

    }
  }
}
