package com.caltavik.felix.widget.adapter

import com.caltavik.felix.widget.GetHomePageQuery
import com.caltavik.felix.widget.fragment.DeviceImpl_ResponseAdapter
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import q9.JsonReader
import q9.JsonWriter

/**
 * Each nested adapter reads one JSON object. The selectName index picks the field, and any other
 * result ends the loop.
 */
object GetHomePageQuery_ResponseAdapter {
  object Company: Adapter<GetHomePageQuery.Company> {
    val RESPONSE_NAMES: List<String> = listOf(
      "mobileWidgetsConfig",

    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomePageQuery.Company {
      // An absent key and a JSON null both leave this null.
      var mobileWidgetsConfig: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> mobileWidgetsConfig = Adapters.NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return GetHomePageQuery.Company(mobileWidgetsConfig)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetHomePageQuery.Company
    ) {
      // The name is always written, so a null value comes out as an explicit JSON null.
      writer.name("mobileWidgetsConfig")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileWidgetsConfig)
    }
  }

  object Data: Adapter<GetHomePageQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "user",
      "company",

    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomePageQuery.Data {
      var user: GetHomePageQuery.User? = null
      var company: GetHomePageQuery.Company? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // user and company are both nullable. A missing key leaves the field null instead of
          // throwing.
          0 -> user = Adapters.nullable(Adapters.obj(User)).fromJson(reader, customScalarAdapters)
          1 -> company = Adapters.nullable(Adapters.obj(Company)).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return GetHomePageQuery.Data(user, company)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetHomePageQuery.Data
    ) {
      writer.name("user")
      Adapters.nullable(Adapters.obj(User)).toJson(writer, customScalarAdapters, value.user)

      writer.name("company")
      Adapters.nullable(Adapters.obj(Company)).toJson(writer, customScalarAdapters, value.company)
    }
  }

  object Devices: Adapter<GetHomePageQuery.Devices> {
    val RESPONSE_NAMES: List<String> = listOf(
      "mobile",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomePageQuery.Devices {
      var mobile: GetHomePageQuery.Mobile? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This reader is buffered because Mobile.fromJson rewinds it. An unbuffered stream could
          // not be read a second time.
          0 -> mobile = Adapters.nullable(Adapters.obj(Mobile, true)).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return GetHomePageQuery.Devices(mobile)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetHomePageQuery.Devices
    ) {
      writer.name("mobile")
      // Buffered here as well, matching fromJson, so both directions treat Mobile the same way.
      Adapters.nullable(Adapters.obj(Mobile, true)).toJson(writer,
          customScalarAdapters, value.mobile)
    }
  }

  object GetUser: Adapter<GetHomePageQuery.GetUser> {
    val RESPONSE_NAMES: List<String> = listOf(
      "homePage",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomePageQuery.GetUser {
      var homePage: GetHomePageQuery.HomePage? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> homePage = Adapters.obj(HomePage).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The !! throws a NullPointerException when homePage is missing or null in the response.
      return GetHomePageQuery.GetUser(homePage!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetHomePageQuery.GetUser
    ) {
      writer.name("homePage")
      Adapters.obj(HomePage).toJson(writer, customScalarAdapters, value.homePage)
    }
  }

  object HomePage: Adapter<GetHomePageQuery.HomePage> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "localeUrl",
      "devices",
      "staticWidgetsMap",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomePageQuery.HomePage {
      var id: String? = null
      var localeUrl: Any? = null
      var devices: GetHomePageQuery.Devices? = null
      var staticWidgetsMap: List<GetHomePageQuery.StaticWidgetsMap>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // localeUrl keeps whatever JSON value arrives (map, list, string or number),
          // unconverted.
          1 -> localeUrl = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> devices = Adapters.obj(Devices).fromJson(reader, customScalarAdapters)
          // The list itself may be null, but each element must be a non-null object.
          3 -> staticWidgetsMap =
              Adapters.nullable(Adapters.list(Adapters.obj(StaticWidgetsMap))).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // Here id, localeUrl and devices are required, so !! throws when any of them is missing.
      // staticWidgetsMap may stay null.
      return GetHomePageQuery.HomePage(id!!, localeUrl!!, devices!!, staticWidgetsMap)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetHomePageQuery.HomePage
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("localeUrl")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.localeUrl)

      writer.name("devices")
      Adapters.obj(Devices).toJson(writer, customScalarAdapters, value.devices)

      writer.name("staticWidgetsMap")
      Adapters.nullable(Adapters.list(Adapters.obj(StaticWidgetsMap))).toJson(writer,
          customScalarAdapters, value.staticWidgetsMap)
    }
  }

  object Mobile: Adapter<GetHomePageQuery.Mobile> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",

    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomePageQuery.Mobile {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The fragment adapter reads the same object again from the start
      reader.rewind()
      // The fragment adapter gets the rewound reader and reads this object's fields from its
      // start. It relies on __typename having been read above.
      val device = DeviceImpl_ResponseAdapter.Device.fromJson(reader, customScalarAdapters)
      return GetHomePageQuery.Mobile(
        __typename!!,
        device
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetHomePageQuery.Mobile
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields into this same object after __typename, without opening a
      // nested one.
      DeviceImpl_ResponseAdapter.Device.toJson(writer, customScalarAdapters, value.device)
    }
  }

  object StaticWidgetsMap: Adapter<GetHomePageQuery.StaticWidgetsMap> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "key",

    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomePageQuery.StaticWidgetsMap {
      var id: String? = null
      var key: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> key = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both id and key are required, and a missing one throws a NullPointerException.
      return GetHomePageQuery.StaticWidgetsMap(id!!, key!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetHomePageQuery.StaticWidgetsMap
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("key")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.key)
    }
  }

  object User: Adapter<GetHomePageQuery.User> {
    val RESPONSE_NAMES: List<String> = listOf(
      "getUser",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomePageQuery.User {
      var getUser: GetHomePageQuery.GetUser? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> getUser = Adapters.obj(GetUser).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // getUser is required. A missing or null value throws here.
      return GetHomePageQuery.User(getUser!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetHomePageQuery.User
    ) {
      writer.name("getUser")
      Adapters.obj(GetUser).toJson(writer, customScalarAdapters, value.getUser)
    }
  }
}
