/*
 * Converts the JSON response of the home-page query into GetHomePageQuery model objects and back,
 * with one adapter object per response object. Data is the root: it reads an optional user and
 * company, User descends through getUser to homePage, and HomePage branches to devices and to a
 * list of static widget entries. Devices holds a mobile entry that is split between a type name
 * and a device fragment. Every fromJson keeps its fields in local nullable variables, fills them
 * as selectName matches names from RESPONSE_NAMES, and builds the model once the loop ends. Every
 * toJson writes the same names in list order.
 */
package com.caltavik.felix.widget.adapter

import com.caltavik.felix.widget.GetHomePageQuery
import com.caltavik.felix.widget.fragment.DeviceImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object GetHomePageQuery_ResponseAdapter {
  object Company: Adapter<GetHomePageQuery.Company> {
    /**
     * A name's position in this list is the index selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "mobileWidgetsConfig",

    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomePageQuery.Company {
      var mobileWidgetsConfig: String? = null
      // Fields are read until selectName gives an index with no branch, which ends the loop; a
      // field that never appears leaves its variable null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null as well as a string, so the config can be
          // null even when its key is present.
          0 -> mobileWidgetsConfig = NullableStringAdapter.fromJson(reader,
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
      // The name is written even when the value is null; in that case the nullable adapter emits a
      // JSON null.
      writer.name("mobileWidgetsConfig")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileWidgetsConfig)
    }
  }

  object Data: Adapter<GetHomePageQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "user",
      "company",

    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomePageQuery.Data {
      // Both values stay null if the key is missing or holds a JSON null, because each is read
      // through nullable().
      var user: GetHomePageQuery.User? = null
      var company: GetHomePageQuery.Company? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the User adapter so the reader enters and leaves the nested JSON object
          // around its field reads.
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> company = Company.obj().nullable().fromJson(reader,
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
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)

      writer.name("company")
      Company.obj().nullable().toJson(writer, customScalarAdapters, value.company)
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
          // obj(true) buffers the whole mobile object, which lets Mobile.fromJson rewind the
          // reader and have the device fragment adapter read it a second time.
          0 -> mobile = Mobile.obj(true).nullable().fromJson(reader,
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
      Mobile.obj(true).nullable().toJson(writer,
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
          0 -> homePage = HomePage.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // homePage is required: if its key never appeared, !! throws a NullPointerException and the
      // whole parse fails.
      return GetHomePageQuery.GetUser(homePage!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetHomePageQuery.GetUser
    ) {
      writer.name("homePage")
      HomePage.obj().toJson(writer, customScalarAdapters, value.homePage)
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
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // localeUrl is read as an untyped value, so whatever JSON shape arrives is kept as
          // AnyAdapter returns it.
          1 -> localeUrl = AnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> devices = Devices.obj().fromJson(reader, customScalarAdapters)
          // The list itself may be null, but each element goes through the non-null
          // StaticWidgetsMap adapter.
          3 -> staticWidgetsMap =
              StaticWidgetsMap.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // id, localeUrl and devices must all be present, or the matching !! throws; staticWidgetsMap
      // is the only field here that may be missing.
      return GetHomePageQuery.HomePage(id!!, localeUrl!!, devices!!, staticWidgetsMap)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetHomePageQuery.HomePage
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("localeUrl")
      AnyAdapter.toJson(writer, customScalarAdapters, value.localeUrl)

      writer.name("devices")
      Devices.obj().toJson(writer, customScalarAdapters, value.devices)

      writer.name("staticWidgetsMap")
      StaticWidgetsMap.obj().list().nullable().toJson(writer,
          customScalarAdapters, value.staticWidgetsMap)
    }
  }

  /**
   * Handles a mobile entry whose own field is only __typename; the rest of its data comes from the
   * device fragment.
   */
  object Mobile: Adapter<GetHomePageQuery.Mobile> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",

    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetHomePageQuery.Mobile {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is matched here, so any other name ends the loop before the rewind
          // below.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The fragment adapter reads the same object again from the start
      reader.rewind()
      // The fragment result is stored next to __typename, so a Mobile carries both the type name
      // and the fragment data parsed from the one JSON object.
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
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call, so the fragment adapter writes its fields into the
      // same object, directly after __typename.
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
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both id and key are required; a missing key makes !! throw instead of building an entry
      // with null parts.
      return GetHomePageQuery.StaticWidgetsMap(id!!, key!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetHomePageQuery.StaticWidgetsMap
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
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
          0 -> getUser = GetUser.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // getUser is required here, even though Data accepts a null User as a whole.
      return GetHomePageQuery.User(getUser!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetHomePageQuery.User
    ) {
      writer.name("getUser")
      GetUser.obj().toJson(writer, customScalarAdapters, value.getUser)
    }
  }
}
