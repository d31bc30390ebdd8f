/*
 * Converts the module fragment between JSON and CertificateModule using Apollo's streaming reader
 * and writer. fromJson walks the object's keys, matches each against RESPONSE_NAMES by index and
 * hands the value to the string or enum adapter. toJson writes the same three fields back in a
 * fixed order.
 */
package com.caltavik.felix.governance.fragment

import com.caltavik.felix.governance.type.ModuleType
import com.caltavik.felix.governance.type.adapter.ModuleType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object CertificateModuleImpl_ResponseAdapter {
  public object CertificateModule : Adapter<com.caltavik.felix.governance.fragment.CertificateModule> {
    /**
     * Order matters: selectName returns a position in this list, so indexes 0, 1 and 2 map to id,
     * type and name in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "type", "name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.caltavik.felix.governance.fragment.CertificateModule {
      var id: String? = null
      var type: ModuleType? = null
      var name: String? = null
      while(true) {
        // Any result other than 0, 1 or 2 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = ModuleType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws if its key never appeared, so all three fields must be present in the JSON.
      return com.caltavik.felix.governance.fragment.CertificateModule(
        id = id!!,
        type = type!!,
        name = name!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.caltavik.felix.governance.fragment.CertificateModule,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      ModuleType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
