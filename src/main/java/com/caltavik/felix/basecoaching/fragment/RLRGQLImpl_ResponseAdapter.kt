/*
 * Converts between the JSON of a record that links a user, a reviewer and an entity and the RLRGQL
 * model, in both directions. The record also carries state enums, session counters and untyped
 * timestamps-by-name. The top adapter reads scalar fields directly and passes the nested user and
 * reviewer objects to User and Reviewer. Those in turn pass name, primaryEmail and currentState to
 * small adapters of their own. User and Reviewer read identical field names but build separate
 * model types, so each has its own chain: Name and Name1, PrimaryEmail and PrimaryEmail1,
 * CurrentState and CurrentState1. There is no type condition or rewind, so every object is read in
 * a single pass.
 */
package com.caltavik.felix.basecoaching.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.caltavik.felix.basecoaching.type.CoachingEntityState
import com.caltavik.felix.basecoaching.type.MissionReviewType
import com.caltavik.felix.basecoaching.type.RelationshipState
import com.caltavik.felix.basecoaching.type.UserStateValue
import com.caltavik.felix.basecoaching.type.adapter.CoachingEntityState_ResponseAdapter
import com.caltavik.felix.basecoaching.type.adapter.MissionReviewType_ResponseAdapter
import com.caltavik.felix.basecoaching.type.adapter.RelationshipState_ResponseAdapter
import com.caltavik.felix.basecoaching.type.adapter.UserStateValue_ResponseAdapter

/**
 * Reads and writes the fields of the RLRGQL fragment inside the enclosing JSON object.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName")
object RLRGQLImpl_ResponseAdapter {
  /**
   * The top-level adapter, used inside an object the caller has already opened. Nested objects
   * below it get their braces from obj().
   */
  object RLRGQL : Adapter<com.caltavik.felix.basecoaching.fragment.RLRGQL> {
    /**
     * Sixteen names, and each position is a branch in fromJson. For example, entityId is position
     * 4 and reviewType is position 15. Reordering or inserting a name shifts every later branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "user", "reviewerId", "reviewer", "entityId", "reviewerIndex", "state", "entityState", "closedOn", "lastCompletedSession", "currentSession", "assignedOn", "entityVersion", "closingCriteriaSessionCount", "removedOn", "reviewType")

    /**
     * Stores one local per name as it appears, in any order, and stops once selectName returns a
     * value outside 0 to 15. Six fields are required: __typename, user, reviewerId, reviewer,
     * entityId and reviewerIndex. Any of them missing throws at the !! below. The other ten may be
     * absent or JSON null and are passed on as null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.RLRGQL {
      var ___typename: String? = null
      var _user: com.caltavik.felix.basecoaching.fragment.RLRGQL.User? = null
      var _reviewerId: String? = null
      var _reviewer: com.caltavik.felix.basecoaching.fragment.RLRGQL.Reviewer? = null
      var _entityId: String? = null
      var _reviewerIndex: Int? = null
      var _state: RelationshipState? = null
      var _entityState: CoachingEntityState? = null
      // closedOn, assignedOn and removedOn are read with NullableAnyAdapter, so their Kotlin type
      // is whatever the JSON value produces. No typed scalar adapter is involved, and callers must
      // cast these values themselves.
      var _closedOn: Any? = null
      var _lastCompletedSession: Int? = null
      var _currentSession: Int? = null
      var _assignedOn: Any? = null
      var _entityVersion: Int? = null
      var _closingCriteriaSessionCount: Int? = null
      var _removedOn: Any? = null
      var _reviewType: MissionReviewType? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // user and reviewer are nested objects. obj() opens and closes each one around its
          // adapter. Without nullable(), a JSON null for either is not accepted as null.
          1 -> _user = User.obj().fromJson(reader, customScalarAdapters)
          2 -> _reviewerId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _reviewer = Reviewer.obj().fromJson(reader, customScalarAdapters)
          4 -> _entityId = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _reviewerIndex = IntAdapter.fromJson(reader, customScalarAdapters)
          // All three enum fields at this level are read through nullable(), unlike the state enum
          // inside CurrentState, which is required.
          6 -> _state = RelationshipState_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          7 -> _entityState = CoachingEntityState_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          8 -> _closedOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // The four session and version counters are optional integers. An absent key or a JSON
          // null leaves each one null rather than zero.
          9 -> _lastCompletedSession = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> _currentSession = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 -> _assignedOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          12 -> _entityVersion = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          13 -> _closingCriteriaSessionCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          14 -> _removedOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          15 -> _reviewType = MissionReviewType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Unwraps the six required fields. For example, if reviewerIndex never appeared in the JSON,
      // the !! on it throws and no partial object is returned.
      return com.caltavik.felix.basecoaching.fragment.RLRGQL(
        __typename = ___typename!!,
        user = _user!!,
        reviewerId = _reviewerId!!,
        reviewer = _reviewer!!,
        entityId = _entityId!!,
        reviewerIndex = _reviewerIndex!!,
        state = _state,
        entityState = _entityState,
        closedOn = _closedOn,
        lastCompletedSession = _lastCompletedSession,
        currentSession = _currentSession,
        assignedOn = _assignedOn,
        entityVersion = _entityVersion,
        closingCriteriaSessionCount = _closingCriteriaSessionCount,
        removedOn = _removedOn,
        reviewType = _reviewType
      )
    }

    /**
     * Writes every field in RESPONSE_NAMES order, including nulls. A null optional field comes out
     * as an explicit JSON null. No beginObject or endObject is written at this level.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.RLRGQL) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("user")
      // obj() writes the braces of the nested object around the User fields, matching how fromJson
      // reads them.
      User.obj().toJson(writer, customScalarAdapters, value.user)
      writer.name("reviewerId")
      StringAdapter.toJson(writer, customScalarAdapters, value.reviewerId)
      writer.name("reviewer")
      Reviewer.obj().toJson(writer, customScalarAdapters, value.reviewer)
      writer.name("entityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.entityId)
      writer.name("reviewerIndex")
      IntAdapter.toJson(writer, customScalarAdapters, value.reviewerIndex)
      writer.name("state")
      RelationshipState_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.state)
      writer.name("entityState")
      CoachingEntityState_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.entityState)
      writer.name("closedOn")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.closedOn)
      writer.name("lastCompletedSession")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.lastCompletedSession)
      writer.name("currentSession")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.currentSession)
      writer.name("assignedOn")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.assignedOn)
      writer.name("entityVersion")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.entityVersion)
      writer.name("closingCriteriaSessionCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.closingCriteriaSessionCount)
      writer.name("removedOn")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.removedOn)
      writer.name("reviewType")
      MissionReviewType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.reviewType)
    }
  }

  /**
   * Reads the object under user. name is the only nested object that may be null. primaryEmail and
   * currentState are required objects, and profilePicUrl is an optional untyped value.
   */
  object User : Adapter<com.caltavik.felix.basecoaching.fragment.RLRGQL.User> {
    /**
     * Same names in the same order as Reviewer.RESPONSE_NAMES, so the branch numbers of the two
     * readers line up.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "userId", "userName", "name", "primaryEmail", "profilePicUrl", "currentState")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.RLRGQL.User {
      // userId and userName are required strings, and missing either one throws at construction.
      var ___typename: String? = null
      var _userId: String? = null
      var _userName: String? = null
      var _name: com.caltavik.felix.basecoaching.fragment.RLRGQL.Name? = null
      var _primaryEmail: com.caltavik.felix.basecoaching.fragment.RLRGQL.PrimaryEmail? = null
      var _profilePicUrl: Any? = null
      var _currentState: com.caltavik.felix.basecoaching.fragment.RLRGQL.CurrentState? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _userName = StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null for name yields null through nullable(). A name object that is present
          // must still contain displayName.
          3 -> _name = Name.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _primaryEmail = PrimaryEmail.obj().fromJson(reader, customScalarAdapters)
          // profilePicUrl is kept as whatever untyped value the JSON holds, or null.
          5 -> _profilePicUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> _currentState = CurrentState.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.basecoaching.fragment.RLRGQL.User(
        __typename = ___typename!!,
        userId = _userId!!,
        userName = _userName!!,
        name = _name,
        primaryEmail = _primaryEmail!!,
        profilePicUrl = _profilePicUrl,
        currentState = _currentState!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.RLRGQL.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("userName")
      StringAdapter.toJson(writer, customScalarAdapters, value.userName)
      writer.name("name")
      // A null name is written as a JSON null, not as an empty object.
      Name.obj().nullable().toJson(writer, customScalarAdapters, value.name)
      writer.name("primaryEmail")
      PrimaryEmail.obj().toJson(writer, customScalarAdapters, value.primaryEmail)
      writer.name("profilePicUrl")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.profilePicUrl)
      writer.name("currentState")
      CurrentState.obj().toJson(writer, customScalarAdapters, value.currentState)
    }
  }

  /**
   * Reads the object under user.currentState. Its state enum is required and is read without
   * nullable(), so a JSON null there is not turned into null.
   */
  object CurrentState : Adapter<com.caltavik.felix.basecoaching.fragment.RLRGQL.CurrentState> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "state")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.RLRGQL.CurrentState {
      var ___typename: String? = null
      var _state: UserStateValue? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _state = UserStateValue_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.basecoaching.fragment.RLRGQL.CurrentState(
        __typename = ___typename!!,
        state = _state!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.RLRGQL.CurrentState) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("state")
      UserStateValue_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
    }
  }

  /**
   * Reads the object under user.name. displayName is required, even though the name object itself
   * is optional in User.
   */
  object Name : Adapter<com.caltavik.felix.basecoaching.fragment.RLRGQL.Name> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.RLRGQL.Name {
      var ___typename: String? = null
      var _displayName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.basecoaching.fragment.RLRGQL.Name(
        __typename = ___typename!!,
        displayName = _displayName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.RLRGQL.Name) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  /**
   * Reads the object under user.primaryEmail. Unlike name, this object is required, and so is the
   * email string inside it.
   */
  object PrimaryEmail : Adapter<com.caltavik.felix.basecoaching.fragment.RLRGQL.PrimaryEmail> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "email")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.RLRGQL.PrimaryEmail {
      var ___typename: String? = null
      var _email: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _email = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.basecoaching.fragment.RLRGQL.PrimaryEmail(
        __typename = ___typename!!,
        email = _email!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.RLRGQL.PrimaryEmail) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("email")
      StringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }

  /**
   * Mirrors User for the reviewer object and builds RLRGQL.Reviewer. It delegates to Name1,
   * PrimaryEmail1 and CurrentState1, so the results have the reviewer's own nested types rather
   * than the user's.
   */
  object Reviewer : Adapter<com.caltavik.felix.basecoaching.fragment.RLRGQL.Reviewer> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "userId", "userName", "name", "primaryEmail", "profilePicUrl", "currentState")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.RLRGQL.Reviewer {
      var ___typename: String? = null
      var _userId: String? = null
      var _userName: String? = null
      var _name: com.caltavik.felix.basecoaching.fragment.RLRGQL.Name1? = null
      var _primaryEmail: com.caltavik.felix.basecoaching.fragment.RLRGQL.PrimaryEmail1? = null
      var _profilePicUrl: Any? = null
      var _currentState: com.caltavik.felix.basecoaching.fragment.RLRGQL.CurrentState1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _userName = StringAdapter.fromJson(reader, customScalarAdapters)
          // Uses Name1 rather than Name because the local, and the model field, have the Name1
          // type. Mixing the two adapters would not type-check.
          3 -> _name = Name1.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _primaryEmail = PrimaryEmail1.obj().fromJson(reader, customScalarAdapters)
          5 -> _profilePicUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> _currentState = CurrentState1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Same required set as User: __typename, userId, userName, primaryEmail and currentState.
      // name and profilePicUrl may be null.
      return com.caltavik.felix.basecoaching.fragment.RLRGQL.Reviewer(
        __typename = ___typename!!,
        userId = _userId!!,
        userName = _userName!!,
        name = _name,
        primaryEmail = _primaryEmail!!,
        profilePicUrl = _profilePicUrl,
        currentState = _currentState!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.RLRGQL.Reviewer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("userName")
      StringAdapter.toJson(writer, customScalarAdapters, value.userName)
      writer.name("name")
      Name1.obj().nullable().toJson(writer, customScalarAdapters, value.name)
      writer.name("primaryEmail")
      PrimaryEmail1.obj().toJson(writer, customScalarAdapters, value.primaryEmail)
      writer.name("profilePicUrl")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.profilePicUrl)
      writer.name("currentState")
      CurrentState1.obj().toJson(writer, customScalarAdapters, value.currentState)
    }
  }

  /**
   * Reads the object under reviewer.name. As with Name, displayName is required when the object is
   * present.
   */
  object Name1 : Adapter<com.caltavik.felix.basecoaching.fragment.RLRGQL.Name1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.RLRGQL.Name1 {
      var ___typename: String? = null
      var _displayName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.basecoaching.fragment.RLRGQL.Name1(
        __typename = ___typename!!,
        displayName = _displayName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.RLRGQL.Name1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  /**
   * Reads the object under reviewer.primaryEmail. The object and its email string are both
   * required.
   */
  object PrimaryEmail1 : Adapter<com.caltavik.felix.basecoaching.fragment.RLRGQL.PrimaryEmail1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "email")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.RLRGQL.PrimaryEmail1 {
      var ___typename: String? = null
      var _email: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _email = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.basecoaching.fragment.RLRGQL.PrimaryEmail1(
        __typename = ___typename!!,
        email = _email!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.RLRGQL.PrimaryEmail1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("email")
      StringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }

  /**
   * Reads the object under reviewer.currentState. The state enum is required, exactly as in
   * CurrentState for the user.
   */
  object CurrentState1 : Adapter<com.caltavik.felix.basecoaching.fragment.RLRGQL.CurrentState1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "state")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.caltavik.felix.basecoaching.fragment.RLRGQL.CurrentState1 {
      var ___typename: String? = null
      var _state: UserStateValue? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _state = UserStateValue_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.caltavik.felix.basecoaching.fragment.RLRGQL.CurrentState1(
        __typename = ___typename!!,
        state = _state!!
      )
    }

    /**
     * Writes the same two keys as CurrentState, so the JSON for the user and the reviewer has the
     * same shape.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.caltavik.felix.basecoaching.fragment.RLRGQL.CurrentState1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("state")
      UserStateValue_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
    }
  }
}
