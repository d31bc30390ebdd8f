/*
 * Serializes the UserFullName input object, which UserMetaData_InputAdapter nests under fullName.
 * It writes four optional name parts in a fixed order. Each part is written only when its Optional
 * is Present, so a partly filled name sends just those keys. Parsing from a response throws.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.UserFullName
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

public object UserFullName_InputAdapter : Adapter<UserFullName> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserFullName {
    // Reading is rejected because this type is used only as request input.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserFullName,
  ) {
    // All four parts follow the same rule: Absent writes nothing, and Present(null) writes the key
    // with null.
    if (value.middleName is Optional.Present) {
    writer.name("middleName")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.middleName)
    }

    if (value.givenName is Optional.Present) {
    writer.name("givenName")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.givenName)
    }

    if (value.familyName is Optional.Present) {
    writer.name("familyName")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.familyName)
    }

    if (value.displayName is Optional.Present) {
    // displayName is sent as given, separate from the other parts and not built from them here.
    writer.name("displayName")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.displayName)
    }

  }
}
