/*
 * Converts the JSON response of GetPageByIdQuery to and from its nested Kotlin model, with one
 * adapter object per level. Data holds Company, which holds Page and then GetPageById, whose
 * Devices hold Web, Mobile and Tablet next to a StaticWidgetsMap list. Each fromJson reads names
 * in a loop, keeps the values in local variables and builds the model once the loop ends. Each
 * toJson writes the same names in a fixed order. Nested levels are reached through obj(), so each
 * adapter only sees the fields inside its own object.
 */
package com.caltavik.felix.widget.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.widget.GetPageByIdQuery
import com.caltavik.felix.widget.fragment.DeviceImpl_ResponseAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object GetPageByIdQuery_ResponseAdapter {
  object Data : Adapter<GetPageByIdQuery.Data> {
    /**
     * selectName returns a position in this list, so the when branches must keep the same order as
     * these names.
     */
    val RESPONSE_NAMES: List<String> = listOf("company")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPageByIdQuery.Data {
      var _company: GetPageByIdQuery.Company? = null
      // Names may arrive in any order; the loop keeps matching until selectName gives a value that
      // no branch handles, and that value breaks out.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // company may be JSON null, and nullable() turns that into a null Kotlin value instead
          // of trying to read an object.
          0 -> _company = Company.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetPageByIdQuery.Data(
        company = _company
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetPageByIdQuery.Data) {
      writer.name("company")
      Company.obj().nullable().toJson(writer, customScalarAdapters, value.company)
    }
  }

  object Company : Adapter<GetPageByIdQuery.Company> {
    val RESPONSE_NAMES: List<String> = listOf("mobileWidgetsConfig",
    "page")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPageByIdQuery.Company {
      var _mobileWidgetsConfig: String? = null
      var _page: GetPageByIdQuery.Page? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mobileWidgetsConfig =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // page is read without nullable(), so the response is expected to hold an object here.
          1 -> _page = Page.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If no page name was matched, _page is still null and the !! throws a NullPointerException;
      // mobileWidgetsConfig may stay null.
      return GetPageByIdQuery.Company(
        mobileWidgetsConfig = _mobileWidgetsConfig,
        page = _page!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetPageByIdQuery.Company) {
      writer.name("mobileWidgetsConfig")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.mobileWidgetsConfig)

      writer.name("page")
      Page.obj().toJson(writer, customScalarAdapters, value.page)
    }
  }

  object Page : Adapter<GetPageByIdQuery.Page> {
    val RESPONSE_NAMES: List<String> = listOf("getPageById")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPageByIdQuery.Page {
      var _getPageById: GetPageByIdQuery.GetPageById? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _getPageById = GetPageById.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // getPageById must have been read, or the !! throws.
      return GetPageByIdQuery.Page(
        getPageById = _getPageById!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetPageByIdQuery.Page) {
      writer.name("getPageById")
      GetPageById.obj().toJson(writer, customScalarAdapters, value.getPageById)
    }
  }

  object GetPageById : Adapter<GetPageByIdQuery.GetPageById> {
    val RESPONSE_NAMES: List<String> = listOf("id", "localeUrl",
    "devices", "staticWidgetsMap")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPageByIdQuery.GetPageById {
      var _id: String? = null
      // localeUrl goes through AnyAdapter, so it holds whatever JSON value arrives (a string,
      // number, map or list) without a fixed type.
      var _localeUrl: Any? = null
      var _devices: GetPageByIdQuery.Devices? = null
      var _staticWidgetsMap: List<GetPageByIdQuery.StaticWidgetsMap>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _localeUrl = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _devices = Devices.obj().fromJson(reader, customScalarAdapters)
          // Reads an optional array of objects: JSON null gives a null list, and otherwise each
          // element goes through StaticWidgetsMap.
          3 -> _staticWidgetsMap =
              StaticWidgetsMap.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, localeUrl and devices are required through !!; only staticWidgetsMap may be null.
      return GetPageByIdQuery.GetPageById(
        id = _id!!,
        localeUrl = _localeUrl!!,
        devices = _devices!!,
        staticWidgetsMap = _staticWidgetsMap
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetPageByIdQuery.GetPageById) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("localeUrl")
      AnyAdapter.toJson(writer, customScalarAdapters, value.localeUrl)
      writer.name("devices")
      Devices.obj().toJson(writer, customScalarAdapters, value.devices)
      writer.name("staticWidgetsMap")
      StaticWidgetsMap.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.staticWidgetsMap)
    }
  }

  object Devices : Adapter<GetPageByIdQuery.Devices> {
    val RESPONSE_NAMES: List<String> = listOf("web", "mobile", "tablet")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPageByIdQuery.Devices {
      var _web: GetPageByIdQuery.Web? = null
      var _mobile: GetPageByIdQuery.Mobile? = null
      var _tablet: GetPageByIdQuery.Tablet? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the device object so that Web can rewind and read it twice; a JSON
          // null for web gives null.
          0 -> _web = Web.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _mobile = Mobile.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _tablet = Tablet.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each device entry is independent. For example, {"web": {...}, "mobile": null} gives a set
      // web and a null mobile, and tablet stays null because it was never read.
      return GetPageByIdQuery.Devices(
        web = _web,
        mobile = _mobile,
        tablet = _tablet
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetPageByIdQuery.Devices) {
      writer.name("web")
      Web.obj(true).nullable().toJson(writer, customScalarAdapters, value.web)
      writer.name("mobile")
      Mobile.obj(true).nullable().toJson(writer, customScalarAdapters, value.mobile)
      writer.name("tablet")
      Tablet.obj(true).nullable().toJson(writer, customScalarAdapters, value.tablet)
    }
  }

  object StaticWidgetsMap : Adapter<GetPageByIdQuery.StaticWidgetsMap> {
    val RESPONSE_NAMES: List<String> = listOf("id", "key")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPageByIdQuery.StaticWidgetsMap {
      var _id: String? = null
      var _key: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"id":"a","key":"b"} matches positions 0 and 1, then the loop ends and yields
      // StaticWidgetsMap(id = "a", key = "b"). If either name is missing, the !! throws.
      return GetPageByIdQuery.StaticWidgetsMap(
        id = _id!!,
        key = _key!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetPageByIdQuery.StaticWidgetsMap) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
    }
  }

  object Web : Adapter<GetPageByIdQuery.Web> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPageByIdQuery.Web {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This pass only needs __typename, because the whole object is read again afterwards by
          // the fragment adapter.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields.
      reader.rewind()
      // device is built from the rewound object, which works only because Devices reads web
      // through obj(true).
      val device = DeviceImpl_ResponseAdapter.Device.fromJson(reader,
          customScalarAdapters)
      // __typename is required; if it is absent, the !! throws.
      return GetPageByIdQuery.Web(
        __typename = __typename!!,
        device = device
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetPageByIdQuery.Web) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written straight into the same JSON object after __typename, not
      // under a nested name, which mirrors how fromJson reads both from one object.
      DeviceImpl_ResponseAdapter.Device.toJson(writer, customScalarAdapters,
          value.device)

    }
  }

  object Mobile : Adapter<GetPageByIdQuery.Mobile> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPageByIdQuery.Mobile {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same two-pass read as Web: first __typename, then the whole object again for the
          // fragment.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields.
      reader.rewind()
      // This relies on Devices passing obj(true) for mobile, so that rewind can replay the
      // buffered object.
      val device = DeviceImpl_ResponseAdapter.Device.fromJson(reader,
          customScalarAdapters)
      return GetPageByIdQuery.Mobile(
        __typename = __typename!!,
        device = device
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetPageByIdQuery.Mobile) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The device fields join the same object as __typename, as in Web.toJson.
      DeviceImpl_ResponseAdapter.Device.toJson(writer, customScalarAdapters,
          value.device)

    }
  }

  object Tablet : Adapter<GetPageByIdQuery.Tablet> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPageByIdQuery.Tablet {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same two-pass read as Web and Mobile.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields.
      reader.rewind()
      // Needs the obj(true) buffering that Devices applies to tablet, so that the rewind before
      // this call can replay the object.
      val device = DeviceImpl_ResponseAdapter.Device.fromJson(reader,
          customScalarAdapters)
      return GetPageByIdQuery.Tablet(
        __typename = __typename!!,
        device = device
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetPageByIdQuery.Tablet) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the device fields into the same object as __typename rather than nesting them.
      DeviceImpl_ResponseAdapter.Device.toJson(writer, customScalarAdapters,
          value.device)

    }
  }
}
