package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.UserFullName
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import m9.Optional
import q9.JsonReader
import q9.JsonWriter

/**
 * Serializes UserFullName, and UserMetaData_InputAdapter also nests it under fullName. Each name
 * part is written only when Optional.Present, so an omitted part leaves no key.
 */
public object UserFullName_InputAdapter : Adapter<UserFullName> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserFullName {
    // Always throws, since this type is only written and never read.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserFullName,
  ) {
    if (value.middleName is Optional.Present) {
    writer.t("middleName")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.middleName)
    }

    if (value.givenName is Optional.Present) {
    writer.t("givenName")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.givenName)
    }

    if (value.familyName is Optional.Present) {
    writer.t("familyName")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.familyName)
    }

    if (value.displayName is Optional.Present) {
    writer.t("displayName")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.displayName)
    }

  }
}
