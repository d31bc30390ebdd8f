/*
 * Converts the JSON response of ProgramSectionsQuery to and from its nested Kotlin model, with one
 * adapter object per level of the response: user, getUser, series, the series data list, each
 * entry's sections, each section's modules page, and each module's id. Reading goes down the
 * chain, with each fromJson passing the inner value to the next adapter through obj(), which opens
 * and closes the nested JSON object around the call. Writing follows the same chain and always
 * emits keys in a fixed order. The objects hold no mutable state, only their field-name lists, so
 * they can be reused across responses.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.ProgramSectionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object ProgramSectionsQuery_ResponseAdapter {
  
  object Data : Adapter<ProgramSectionsQuery.Data> {
    /**
     * The position of each name is the index that selectName returns, so it must match the branch
     * number in fromJson; a new field needs both an entry here and a branch there.
     */
    val RESPONSE_NAMES: List<String> = listOf("user")

    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramSectionsQuery.Data {
      var user: ProgramSectionsQuery.User? = null
      // selectName matches the next key against RESPONSE_NAMES and returns its index, skipping
      // unrecognised keys; it returns -1 once the object has no more keys, which reaches else and
      // ends the loop, so keys may arrive in any order.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null for user into a Kotlin null instead of failing.
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the "user" key never appears, user is still null here and no error is raised, unlike
      // the required fields further down.
      return ProgramSectionsQuery.Data(
        user = user
      )
    }
    
    /**
     * Only writes the key and value; the enclosing begin and end object calls come from the caller
     * or an obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramSectionsQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }
  

  object User : Adapter<ProgramSectionsQuery.User> {
    val RESPONSE_NAMES: List<String> = listOf("getUser")

    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramSectionsQuery.User {
      var getUser: ProgramSectionsQuery.GetUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Without nullable(), a JSON null here is passed straight to the object adapter, so
          // getUser must be an object.
          0 -> getUser = GetUser.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response with no getUser key leaves the variable null, and the !! throws
      // NullPointerException.
      return ProgramSectionsQuery.User(
        getUser = getUser!!
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramSectionsQuery.User) {
      writer.name("getUser")
      GetUser.obj().toJson(writer, customScalarAdapters, value.getUser)
    }
  }
  

  object GetUser : Adapter<ProgramSectionsQuery.GetUser> {
    val RESPONSE_NAMES: List<String> = listOf("series")

    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramSectionsQuery.GetUser {
      var series: ProgramSectionsQuery.Series? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> series = Series.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProgramSectionsQuery.GetUser(
        series = series
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramSectionsQuery.GetUser) {
      writer.name("series")
      Series.obj().nullable().toJson(writer, customScalarAdapters, value.series)
    }
  }
  

  object Series : Adapter<ProgramSectionsQuery.Series> {
    val RESPONSE_NAMES: List<String> = listOf("data")

    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramSectionsQuery.Series {
      var data: List<ProgramSectionsQuery.Data1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list as a whole may be null, but each element is read as an object through Data1.
          0 -> data = Data1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProgramSectionsQuery.Series(
        data = data
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramSectionsQuery.Series) {
      writer.name("data")
      Data1.obj().list().nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }
  

  object Data1 : Adapter<ProgramSectionsQuery.Data1> {
    val RESPONSE_NAMES: List<String> = listOf("sections")

    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramSectionsQuery.Data1 {
      var sections: List<ProgramSectionsQuery.Section>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> sections = Section.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProgramSectionsQuery.Data1(
        sections = sections
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramSectionsQuery.Data1) {
      writer.name("sections")
      Section.obj().list().nullable().toJson(writer, customScalarAdapters, value.sections)
    }
  }
  

  object Section : Adapter<ProgramSectionsQuery.Section> {
    /**
     * Indices 0 to 3 here map to the four branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "displayOrder", "name", "modules")

    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramSectionsQuery.Section {
      var id: String? = null
      var displayOrder: Int? = null
      var name: String? = null
      var modules: ProgramSectionsQuery.Modules? = null
      // If a key repeats, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> displayOrder = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> modules = Modules.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four fields are required: for example, a section object with only id, name and modules
      // fails with NullPointerException at displayOrder!!.
      return ProgramSectionsQuery.Section(
        id = id!!,
        displayOrder = displayOrder!!,
        name = name!!,
        modules = modules!!
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramSectionsQuery.Section) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayOrder")
      IntAdapter.toJson(writer, customScalarAdapters, value.displayOrder)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("modules")
      Modules.obj().toJson(writer, customScalarAdapters, value.modules)
    }
  }
  

  object Modules : Adapter<ProgramSectionsQuery.Modules> {
    val RESPONSE_NAMES: List<String> = listOf("data", "hasMore", "cursor", "total")

    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramSectionsQuery.Modules {
      var data: List<ProgramSectionsQuery.Data2>? = null
      var hasMore: Boolean? = null
      // cursor stays null both when the key is missing and when it is JSON null, because its
      // adapter accepts null.
      var cursor: Int? = null
      var total: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> data = Data2.obj().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> hasMore = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // For example, {"hasMore":false,"total":3,"cursor":null} yields data = null, hasMore =
          // false, cursor = null, total = 3.
          2 -> cursor = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // data and cursor may be null, but a page without hasMore or total throws
      // NullPointerException at the !!.
      return ProgramSectionsQuery.Modules(
        data = data,
        hasMore = hasMore!!,
        cursor = cursor,
        total = total!!
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramSectionsQuery.Modules) {
      writer.name("data")
      Data2.obj().list().nullable().toJson(writer, customScalarAdapters, value.data)
      writer.name("hasMore")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)
      writer.name("cursor")
      // A null cursor is written as an explicit JSON null, not left out.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }
  

  object Data2 : Adapter<ProgramSectionsQuery.Data2> {
    val RESPONSE_NAMES: List<String> = listOf("module")

    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramSectionsQuery.Data2 {
      var module: ProgramSectionsQuery.Module? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> module = Module.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A module entry must carry its module object; if the key is absent, the !! throws.
      return ProgramSectionsQuery.Data2(
        module = module!!
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramSectionsQuery.Data2) {
      writer.name("module")
      Module.obj().toJson(writer, customScalarAdapters, value.module)
    }
  }
  

  object Module : Adapter<ProgramSectionsQuery.Module> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramSectionsQuery.Module {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required; if the key is missing, the !! throws NullPointerException.
      return ProgramSectionsQuery.Module(
        id = id!!
      )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramSectionsQuery.Module) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
