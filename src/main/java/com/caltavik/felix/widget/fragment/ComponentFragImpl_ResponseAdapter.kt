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
 * Holds the adapter that reads one JSON object into a ComponentFrag and writes it back. It handles
 * only the fields, so the caller must already have opened the enclosing object, as obj() does.
 */
object ComponentFragImpl_ResponseAdapter {
  object ComponentFrag : Adapter<com.caltavik.felix.widget.fragment.ComponentFrag> {
    /**
     * List positions are the when arms in fromJson. If "mobileLayout" is the next key, selectName
     * yields 3 and the value lands in _mobileLayout. Reordering this list without the arms would
     * put values into the wrong properties.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "type", "mobileLayout", "childComponents")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.widget.fragment.ComponentFrag {
      var _id: String? = null
      var _name: String? = null
      var _type: String? = null
      var _mobileLayout: String? = null
      var _childComponents: String? = null

      // Fields may arrive in any order, and a repeated key overwrites the earlier value. The loop
      // ends on any selectName result outside 0 to 4.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _mobileLayout = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _childComponents = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All five fields are required, so `!!` makes a key missing from the response throw a
      // NullPointerException rather than yield a half-filled object.
      return com.caltavik.felix.widget.fragment.ComponentFrag(
        id = _id!!,
        name = _name!!,
        type = _type!!,
        mobileLayout = _mobileLayout!!,
        childComponents = _childComponents!!
      )
    }

    /**
     * Writes the five keys in RESPONSE_NAMES order without opening or closing an object; the
     * wrapping adapter supplies the braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.caltavik.felix.widget.fragment.ComponentFrag) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("mobileLayout")
      StringAdapter.toJson(writer, customScalarAdapters, value.mobileLayout)

      writer.name("childComponents")
      StringAdapter.toJson(writer, customScalarAdapters, value.childComponents)

    }
  }
}
