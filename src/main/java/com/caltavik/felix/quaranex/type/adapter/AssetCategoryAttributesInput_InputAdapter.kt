package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.AssetCategoryAttributesInput
import m9.b_2
import m9.d_2
import m9.q0_2
import m9.z_2
import q9.f_2
import q9.g_2

object AssetCategoryAttributesInput_InputAdapter : b_2<AssetCategoryAttributesInput> {
  override fun fromJson(
    reader: f_2,
    customScalarAdapters: z_2,
  ): AssetCategoryAttributesInput {
    // Reading always throws, so this adapter is write-only and any attempt to parse this type
    // fails here.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: AssetCategoryAttributesInput,
  ) {
    // categoryId has no presence check, so it is written on every call.
    writer.t("categoryId")
    d_2.a.toJson(writer, customScalarAdapters, value.categoryId)
    // Optional fields are only written when a value is present
    if (value.attributes is q0_2.c_2) {
      writer.t("attributes")
      d_2.e(d_2.b(d_2.a(d_2.a))).toJson(writer, customScalarAdapters, value.attributes)
    }
  }
}
