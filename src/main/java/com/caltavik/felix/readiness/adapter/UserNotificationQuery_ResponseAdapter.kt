/*
 * Converts the JSON of a user's notification feed to and from the UserNotificationQuery result
 * types, with one adapter object per result type. Reading starts at Data and goes down through
 * user, notification, load, then pageInfo and edges, to each node. At each node the __typename
 * decides which of seven notification-kind adapters fill in their fields. Types that carry a
 * shared fragment first read their own __typename, then rewind the reader to the object's start
 * and pass it to a fragment adapter, so the same JSON object is read more than once; the caller
 * therefore wraps them with obj(true). A missing required field throws from !! or check, and
 * writing mirrors reading field by field.
 */
package com.caltavik.felix.readiness.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.caltavik.felix.readiness.UserNotificationQuery
import com.caltavik.felix.readiness.fragment.ModuleImpl_ResponseAdapter
import com.caltavik.felix.readiness.fragment.NotificationImpl_ResponseAdapter
import com.caltavik.felix.readiness.fragment.SeriesImpl_ResponseAdapter
import com.caltavik.felix.readiness.fragment.UserImpl_ResponseAdapter
import com.caltavik.felix.readiness.type.AnnouncementSubType
import com.caltavik.felix.readiness.type.FeedBackSubType
import com.caltavik.felix.readiness.type.InvitationSubType
import com.caltavik.felix.readiness.type.QnaSubType
import com.caltavik.felix.readiness.type.ReminderSubType
import com.caltavik.felix.readiness.type.ScheduleSubType
import com.caltavik.felix.readiness.type.UpdateSubType
import com.caltavik.felix.readiness.type.adapter.AnnouncementSubType_ResponseAdapter
import com.caltavik.felix.readiness.type.adapter.FeedBackSubType_ResponseAdapter
import com.caltavik.felix.readiness.type.adapter.InvitationSubType_ResponseAdapter
import com.caltavik.felix.readiness.type.adapter.QnaSubType_ResponseAdapter
import com.caltavik.felix.readiness.type.adapter.ReminderSubType_ResponseAdapter
import com.caltavik.felix.readiness.type.adapter.ScheduleSubType_ResponseAdapter
import com.caltavik.felix.readiness.type.adapter.UpdateSubType_ResponseAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

/**
 * Holds every adapter for this query as a nested singleton. Each one keeps no state beyond its
 * constant RESPONSE_NAMES list, so one instance can serve any number of reads and writes. The
 * adapters call each other by name, for example Load calls Edge and Edge calls Node, and that
 * chain of calls is the shape of the response tree.
 */
public object UserNotificationQuery_ResponseAdapter {
  /**
   * Root adapter for the query result. Its fromJson expects the reader to be inside the top-level
   * data object, and its only field is "user".
   */
  public object Data : Adapter<UserNotificationQuery.Data> {
    /**
     * The position of each name is the number that selectName returns, and the when branches below
     * are keyed by those numbers. Every RESPONSE_NAMES list in this object follows the same rule,
     * so a list and its branches must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("user")

    /**
     * Reads "user" through the User adapter wrapped in obj() and nullable(). A JSON null, or a
     * response with no "user" key, leaves the result's user as null rather than failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.Data {
      var user: UserNotificationQuery.User? = null
      // selectName matches the next listed name and returns its index into RESPONSE_NAMES. Any
      // other result, for example at the end of the object, goes to else and ends the loop. This
      // loop pattern repeats in every fromJson below.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() without buffering is enough because User reads its fields in a single pass
          // and never rewinds. If a key repeats, the later value replaces the earlier one.
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // user may be null here. No !! check is made because the field is declared nullable.
      return UserNotificationQuery.Data(
        user = user
      )
    }

    /**
     * Writes the single "user" key. A null value is handed to the nullable wrapper, which writes
     * JSON null in its place, so the key is written whether or not a user is present.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.Data
    ) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Adapter for one entry of the edges array. Each entry holds exactly one node.
   */
  public object Edge : Adapter<UserNotificationQuery.Edge> {
    /**
     * Only "node" is selected. Other keys in an edge object do not match any branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf("node")

    /**
     * Reads the node through a buffered object adapter, because Node and the notification adapters
     * it calls rewind to the start of the node object several times.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.Edge {
      var node: UserNotificationQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole node object first. Without it, the rewind() calls inside
          // Node would have no stored object to go back to.
          0 -> node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // node!! throws a NullPointerException when the edge object has no "node" key, so every Edge
      // that is built holds a node.
      return UserNotificationQuery.Edge(
        node = node!!
      )
    }

    /**
     * Mirrors fromJson. It writes "node" through the same buffered wrapper that was used for
     * reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.Edge
    ) {
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Entity of a QnA notification. It keeps the __typename and a module fragment that is read from
   * the same JSON object.
   */
  public object Entity : Adapter<UserNotificationQuery.Entity> {
    /**
     * Only __typename is selected by name here. All other fields of this object come from the
     * module fragment adapter after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * First pass: read __typename and stop at the end of the object. Second pass after rewind():
     * ModuleImpl_ResponseAdapter.Module reads the fields it needs from the start. This works only
     * because OnQnaNotification wraps Entity with obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.Entity {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is the non-null string adapter. The value is still held in a nullable
          // local so that a missing key can be detected at construction.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the same object
      reader.rewind()
      // The fragment adapter sees the whole object again, __typename included, so it can select
      // any field of the object independently of the single field read in the first pass.
      val module = ModuleImpl_ResponseAdapter.Module.fromJson(reader, customScalarAdapters)
      // __typename!! throws when the key was never seen. The module value is passed through as the
      // fragment adapter returned it.
      return UserNotificationQuery.Entity(
        __typename = __typename!!,
        module = module
      )
    }

    /**
     * Writes __typename under its own key, then lets the fragment adapter write its fields into
     * the same open JSON object. No key is written for module itself, so the output stays one flat
     * object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.Entity
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ModuleImpl_ResponseAdapter.Module.toJson(writer, customScalarAdapters, value.module)
    }
  }

  /**
   * Element type of the feedbackEntity list in a feedback notification. It has the same two-pass
   * shape as Entity: __typename first, then the module fragment read after a rewind.
   */
  public object FeedbackEntity : Adapter<UserNotificationQuery.FeedbackEntity> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Relies on a buffered reader. OnFeedbackNotification provides one by reading the list through
     * FeedbackEntity.obj(true).list(), which buffers each element separately.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.FeedbackEntity {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the start of this list element only, not to the start of the whole list,
      // because each element was buffered on its own.
      reader.rewind()
      val module = ModuleImpl_ResponseAdapter.Module.fromJson(reader, customScalarAdapters)
      // A list element with no __typename makes the whole read fail through !!. No partial list is
      // returned.
      return UserNotificationQuery.FeedbackEntity(
        __typename = __typename!!,
        module = module
      )
    }

    /**
     * Writes __typename and then the module fragment's fields into the same element object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.FeedbackEntity
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ModuleImpl_ResponseAdapter.Module.toJson(writer, customScalarAdapters, value.module)
    }
  }

  /**
   * Element type of the invitationEntity list. It uses the same two-pass read and the same module
   * fragment as Entity and FeedbackEntity.
   */
  public object InvitationEntity : Adapter<UserNotificationQuery.InvitationEntity> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * OnInvitationNotification reads this type through obj(true).list(), so the rewind below
     * returns to the start of the current list element.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.InvitationEntity {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so that the module fragment reads from the first field of the element, including
      // fields the first pass skipped.
      reader.rewind()
      val module = ModuleImpl_ResponseAdapter.Module.fromJson(reader, customScalarAdapters)
      // __typename!! makes a missing __typename in any element fail the whole read.
      return UserNotificationQuery.InvitationEntity(
        __typename = __typename!!,
        module = module
      )
    }

    /**
     * Writes __typename first, then whatever the module fragment adapter writes into the same
     * object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.InvitationEntity
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ModuleImpl_ResponseAdapter.Module.toJson(writer, customScalarAdapters, value.module)
    }
  }

  /**
   * Learner of a feedback notification. It keeps __typename plus a user fragment read in a second
   * pass over the same object.
   */
  public object Learner : Adapter<UserNotificationQuery.Learner> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * OnFeedbackNotification reads this through Learner.obj(true).nullable(). A JSON null
     * therefore yields null before this method is reached, and a real object arrives buffered so
     * that the rewind works.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.Learner {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Back to the start of the learner object, so that UserImpl_ResponseAdapter.User can select
      // its own fields from it.
      reader.rewind()
      // The fragment result is stored under the name user in the returned value.
      val _user = UserImpl_ResponseAdapter.User.fromJson(reader, customScalarAdapters)
      // A learner object without __typename throws here, even though the learner field itself is
      // nullable in its parent.
      return UserNotificationQuery.Learner(
        __typename = __typename!!,
        user = _user
      )
    }

    /**
     * Writes __typename, then the user fragment's fields into the same object, under no extra key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.Learner
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserImpl_ResponseAdapter.User.toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Learner of an invitation notification. Its reading and writing match Learner exactly; only the
   * target type differs.
   */
  public object Learner1 : Adapter<UserNotificationQuery.Learner1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Expects a buffered object from Learner1.obj(true).nullable() in OnInvitationNotification.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.Learner1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so that the user fragment reads the learner object from its first field.
      reader.rewind()
      val _user = UserImpl_ResponseAdapter.User.fromJson(reader, customScalarAdapters)
      // Builds Learner1, failing through !! if __typename was absent.
      return UserNotificationQuery.Learner1(
        __typename = __typename!!,
        user = _user
      )
    }

    /**
     * Writes __typename and then the user fragment's fields in one object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.Learner1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserImpl_ResponseAdapter.User.toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Learner of a QnA notification. It has the same shape as Learner and is used by
   * OnQnaNotification.
   */
  public object Learner2 : Adapter<UserNotificationQuery.Learner2> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Expects the buffered reader that Learner2.obj(true).nullable() provides.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.Learner2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The user fragment reads again from the first field of the learner object.
      reader.rewind()
      val _user = UserImpl_ResponseAdapter.User.fromJson(reader, customScalarAdapters)
      // __typename!! rejects a learner object that lacks __typename.
      return UserNotificationQuery.Learner2(
        __typename = __typename!!,
        user = _user
      )
    }

    /**
     * Writes __typename and then the user fragment's fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.Learner2
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserImpl_ResponseAdapter.User.toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Learner of a reminder notification. It has the same shape as Learner and is used by
   * OnReminderNotification.
   */
  public object Learner3 : Adapter<UserNotificationQuery.Learner3> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Expects the buffered reader that Learner3.obj(true).nullable() provides.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.Learner3 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The user fragment reads again from the first field of the learner object.
      reader.rewind()
      val _user = UserImpl_ResponseAdapter.User.fromJson(reader, customScalarAdapters)
      // __typename!! rejects a learner object that lacks __typename.
      return UserNotificationQuery.Learner3(
        __typename = __typename!!,
        user = _user
      )
    }

    /**
     * Writes __typename and then the user fragment's fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.Learner3
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserImpl_ResponseAdapter.User.toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * One page of notifications: paging data in pageInfo plus the list of edges.
   */
  public object Load : Adapter<UserNotificationQuery.Load> {
    /**
     * Index 0 is pageInfo and index 1 is edges. These numbers key the branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    /**
     * Example: {"pageInfo":{...},"edges":[]} gives an empty list, "edges":null gives null, and an
     * object without "pageInfo" throws at pageInfo!!. The order of the two keys in the JSON does
     * not matter, because selectName matches by name.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.Load {
      var pageInfo: UserNotificationQuery.PageInfo? = null
      var edges: List<UserNotificationQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() is used because PageInfo reads in a single pass and never rewinds.
          0 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies Edge.obj() to each element. nullable() lets the
          // whole array be JSON null. The Edge objects themselves are not buffered here; buffering
          // starts at the node level.
          1 -> edges = Edge.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // pageInfo is required, while edges may stay null when the key is missing or null.
      return UserNotificationQuery.Load(
        pageInfo = pageInfo!!,
        edges = edges
      )
    }

    /**
     * Writes pageInfo and then edges, the same order as RESPONSE_NAMES, using the same wrappers as
     * the read path.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.Load
    ) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.edges)
    }
  }

  /**
   * One notification. Its only own field is __typename, and seven optional members each hold the
   * fields of one notification kind, filled only when the type matches.
   */
  public object Node : Adapter<UserNotificationQuery.Node> {
    /**
     * Only __typename is read by name. Every other field is reached through the kind adapters
     * after a rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads __typename, then tests it against each kind in a fixed order. For each match it
     * rewinds and lets that kind's adapter read the whole node. Kinds that do not match keep their
     * member null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.Node {
      var __typename: String? = null
      // The seven holders start as null, and each one is set only inside its own type check below.
      var _onQnaNotification: UserNotificationQuery.OnQnaNotification? = null
      var _onFeedbackNotification: UserNotificationQuery.OnFeedbackNotification? = null
      var _onInvitationNotification: UserNotificationQuery.OnInvitationNotification? = null
      var _onReminderNotification: UserNotificationQuery.OnReminderNotification? = null
      var _onScheduleNotification: UserNotificationQuery.OnScheduleNotification? = null
      var _onUpdateNotification: UserNotificationQuery.OnUpdateNotification? = null
      var _onAnnouncementNotification: UserNotificationQuery.OnAnnouncementNotification? = null
      // Reads until the end of the node object. Any field other than __typename is passed over
      // here, because the kind adapters read it later.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The dispatch below cannot work without a type name. A node with no __typename throws
      // IllegalStateException with this message instead of producing a node with all kinds null.
      check(__typename != null) {
        "__typename was not found"
      }
      // Every fragment whose type condition matches reads the object again from its start
      if (possibleTypes("AnnouncementNotification").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        // Each matching kind needs its own rewind because the previous pass left the reader at the
        // end of the object. This depends on Edge having wrapped Node with obj(true).
        reader.rewind()
        _onAnnouncementNotification = OnAnnouncementNotification.fromJson(reader,
            customScalarAdapters)
      }
      // Same test for feedback notifications. It runs even if an earlier check matched, so each
      // check is independent of the others.
      if (possibleTypes("FeedbackNotification").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onFeedbackNotification = OnFeedbackNotification.fromJson(reader, customScalarAdapters)
      }
      // Same test for invitation notifications.
      if (possibleTypes("InvitationNotification").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onInvitationNotification = OnInvitationNotification.fromJson(reader, customScalarAdapters)
      }
      // Same test for QnA notifications.
      if (possibleTypes("QnaNotification").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onQnaNotification = OnQnaNotification.fromJson(reader, customScalarAdapters)
      }
      // Same test for reminder notifications.
      if (possibleTypes("ReminderNotification").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onReminderNotification = OnReminderNotification.fromJson(reader, customScalarAdapters)
      }
      // Same test for schedule notifications.
      if (possibleTypes("ScheduleNotification").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onScheduleNotification = OnScheduleNotification.fromJson(reader, customScalarAdapters)
      }
      // Same test for update notifications. This is the last check, so after it every holder is
      // either set or left null.
      if (possibleTypes("UpdateNotification").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onUpdateNotification = OnUpdateNotification.fromJson(reader, customScalarAdapters)
      }
      // A __typename that matches none of the seven names still yields a valid Node. It carries
      // only the type name, and every kind member is null.
      return UserNotificationQuery.Node(
        __typename = __typename,
        onAnnouncementNotification = _onAnnouncementNotification,
        onFeedbackNotification = _onFeedbackNotification,
        onInvitationNotification = _onInvitationNotification,
        onQnaNotification = _onQnaNotification,
        onReminderNotification = _onReminderNotification,
        onScheduleNotification = _onScheduleNotification,
        onUpdateNotification = _onUpdateNotification
      )
    }

    /**
     * Writes __typename, then hands the same open object to each kind adapter whose member is not
     * null. The output therefore holds the node's fields plus those of the matched kind, with no
     * nested key for the kind.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null member is skipped entirely. Nothing is written for kinds that did not match when
      // the node was read.
      if (value.onAnnouncementNotification != null) {
        OnAnnouncementNotification.toJson(writer, customScalarAdapters,
            value.onAnnouncementNotification)
      }
      if (value.onFeedbackNotification != null) {
        OnFeedbackNotification.toJson(writer, customScalarAdapters, value.onFeedbackNotification)
      }
      if (value.onInvitationNotification != null) {
        OnInvitationNotification.toJson(writer, customScalarAdapters,
            value.onInvitationNotification)
      }
      if (value.onQnaNotification != null) {
        OnQnaNotification.toJson(writer, customScalarAdapters, value.onQnaNotification)
      }
      if (value.onReminderNotification != null) {
        OnReminderNotification.toJson(writer, customScalarAdapters, value.onReminderNotification)
      }
      if (value.onScheduleNotification != null) {
        OnScheduleNotification.toJson(writer, customScalarAdapters, value.onScheduleNotification)
      }
      if (value.onUpdateNotification != null) {
        OnUpdateNotification.toJson(writer, customScalarAdapters, value.onUpdateNotification)
      }
    }
  }

  /**
   * Wrapper around the paged notification list. Its only selected field is load.
   */
  public object Notification : Adapter<UserNotificationQuery.Notification> {
    public val RESPONSE_NAMES: List<String> = listOf("load")

    /**
     * Reads "load" with a plain obj() because Load and its children up to Edge do not rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.Notification {
      var load: UserNotificationQuery.Load? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> load = Load.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // load!! throws a NullPointerException when the notification object has no "load" key.
      return UserNotificationQuery.Notification(
        load = load!!
      )
    }

    /**
     * Writes the single "load" key through the same wrapper used for reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.Notification
    ) {
      writer.name("load")
      Load.obj().toJson(writer, customScalarAdapters, value.load)
    }
  }

  /**
   * Fields of an announcement notification. It also carries the shared notification fragment,
   * which is read from the same node object after a rewind.
   */
  public object OnAnnouncementNotification :
      Adapter<UserNotificationQuery.OnAnnouncementNotification> {
    /**
     * Positions 0 to 4 here key branches 0 to 4 in fromJson, for example "from" at position 4.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "announcementSubType", "subject",
        "body", "from")

    /**
     * Node calls this only after rewinding, so reading starts at the first field of the node
     * object. It rewinds once more before handing the object to the notification fragment adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.OnAnnouncementNotification {
      var __typename: String? = null
      var announcementSubType: AnnouncementSubType? = null
      var subject: String? = null
      var body: String? = null
      var from: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // announcementSubType uses the non-nullable enum adapter and is required below. subject,
          // body and from are nullable and may stay null.
          1 -> announcementSubType =
              AnnouncementSubType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> subject = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> from = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Third pass over the same node object, after Node's own pass and this method's pass. The
      // notification fragment then picks its fields from the start.
      reader.rewind()
      val notification = NotificationImpl_ResponseAdapter.Notification.fromJson(reader,
          customScalarAdapters)
      // Missing __typename or announcementSubType throws here through !!. The three strings pass
      // through as null when they are absent.
      return UserNotificationQuery.OnAnnouncementNotification(
        __typename = __typename!!,
        announcementSubType = announcementSubType!!,
        subject = subject,
        body = body,
        from = from,
        notification = notification
      )
    }

    /**
     * Writes the five selected keys in RESPONSE_NAMES order, then the notification fragment's
     * fields into the same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.OnAnnouncementNotification
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("announcementSubType")
      AnnouncementSubType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.announcementSubType)
      writer.name("subject")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subject)
      writer.name("body")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
      writer.name("from")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.from)
      // The fragment writes no enclosing key, so its fields land next to subject, body and from.
      NotificationImpl_ResponseAdapter.Notification.toJson(writer, customScalarAdapters,
          value.notification)
    }
  }

  /**
   * Fields of a feedback notification: an optional review cycle number, a required subtype, and
   * optional learner, entity list and series, plus the notification fragment.
   */
  public object OnFeedbackNotification : Adapter<UserNotificationQuery.OnFeedbackNotification> {
    /**
     * Six names, indices 0 to 5. For example, "feedbackEntity" is at 4 and is read as a list in
     * branch 4.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "reviewCycleNum",
        "feedbackSubTye", "learner", "feedbackEntity", "series")

    /**
     * Nested learner, entities and series each carry their own fragment and rewind within their
     * own object. That is why each of them is read through obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.OnFeedbackNotification {
      var __typename: String? = null
      var reviewCycleNum: Int? = null
      var feedbackSubTye: FeedBackSubType? = null
      var learner: UserNotificationQuery.Learner? = null
      var feedbackEntity: List<UserNotificationQuery.FeedbackEntity>? = null
      var series: UserNotificationQuery.Series? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // reviewCycleNum is a nullable Int. A missing key or JSON null leaves it null.
          1 -> reviewCycleNum = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          // feedbackSubTye uses the non-nullable enum adapter and is enforced with !! when the
          // value is built.
          2 -> feedbackSubTye = FeedBackSubType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // obj(true) buffers the learner object for Learner's rewind. nullable() turns a JSON
          // null into null before Learner runs.
          3 -> learner = Learner.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // Each list element is buffered on its own for FeedbackEntity's rewind. The whole list
          // may be JSON null, and an empty array gives an empty list.
          4 -> feedbackEntity = FeedbackEntity.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          // Series has the same buffered, nullable handling, for its own rewind into the series
          // fragment.
          5 -> series = Series.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // After all selected fields, the reader goes back to the node's start for the notification
      // fragment.
      reader.rewind()
      val notification = NotificationImpl_ResponseAdapter.Notification.fromJson(reader,
          customScalarAdapters)
      // Only __typename and feedbackSubTye are required. The other four fields may be null.
      return UserNotificationQuery.OnFeedbackNotification(
        __typename = __typename!!,
        reviewCycleNum = reviewCycleNum,
        feedbackSubTye = feedbackSubTye!!,
        learner = learner,
        feedbackEntity = feedbackEntity,
        series = series,
        notification = notification
      )
    }

    /**
     * Writes each selected field with the same wrapper used in fromJson, then the notification
     * fragment.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.OnFeedbackNotification
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("reviewCycleNum")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.reviewCycleNum)
      writer.name("feedbackSubTye")
      FeedBackSubType_ResponseAdapter.toJson(writer, customScalarAdapters, value.feedbackSubTye)
      writer.name("learner")
      Learner.obj(true).nullable().toJson(writer, customScalarAdapters, value.learner)
      writer.name("feedbackEntity")
      FeedbackEntity.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.feedbackEntity)
      writer.name("series")
      Series.obj(true).nullable().toJson(writer, customScalarAdapters, value.series)
      NotificationImpl_ResponseAdapter.Notification.toJson(writer, customScalarAdapters,
          value.notification)
    }
  }

  /**
   * Fields of an invitation notification: expiry time, required subtype, entity list, series and
   * learner, plus the notification fragment.
   */
  public object OnInvitationNotification :
      Adapter<UserNotificationQuery.OnInvitationNotification> {
    /**
     * Positions 0 to 5 match the branches in fromJson. "learner" is last here, unlike in the
     * feedback list, where it sits at position 3.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "expiryTime", "invitationSubTye",
        "invitationEntity", "series", "learner")

    /**
     * Reads the selected fields, then rewinds the node for the notification fragment. Nested
     * series and learner objects are buffered, so each can rewind within itself.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.OnInvitationNotification {
      var __typename: String? = null
      var expiryTime: Int? = null
      var invitationSubTye: InvitationSubType? = null
      var invitationEntity: List<UserNotificationQuery.InvitationEntity>? = null
      var series: UserNotificationQuery.Series1? = null
      var learner: UserNotificationQuery.Learner1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // expiryTime is a nullable Int. Absent or JSON null leaves it null.
          1 -> expiryTime = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          // invitationSubTye is required and is checked with !! below.
          2 -> invitationSubTye = InvitationSubType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // Each invitation entity is buffered separately for its module fragment. A JSON null
          // list gives null.
          3 -> invitationEntity = InvitationEntity.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          // Series1 and Learner1 are the invitation variants and have the same shape as Series and
          // Learner.
          4 -> series = Series1.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          5 -> learner = Learner1.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Rewinds the node object so the notification fragment reads it from the start.
      reader.rewind()
      val notification = NotificationImpl_ResponseAdapter.Notification.fromJson(reader,
          customScalarAdapters)
      // Missing __typename or invitationSubTye throws. Everything else may be null.
      return UserNotificationQuery.OnInvitationNotification(
        __typename = __typename!!,
        expiryTime = expiryTime,
        invitationSubTye = invitationSubTye!!,
        invitationEntity = invitationEntity,
        series = series,
        learner = learner,
        notification = notification
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order, then the notification fragment into the same
     * object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.OnInvitationNotification
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("expiryTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.expiryTime)
      writer.name("invitationSubTye")
      InvitationSubType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.invitationSubTye)
      writer.name("invitationEntity")
      InvitationEntity.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.invitationEntity)
      writer.name("series")
      Series1.obj(true).nullable().toJson(writer, customScalarAdapters, value.series)
      writer.name("learner")
      Learner1.obj(true).nullable().toJson(writer, customScalarAdapters, value.learner)
      NotificationImpl_ResponseAdapter.Notification.toJson(writer, customScalarAdapters,
          value.notification)
    }
  }

  /**
   * Fields of a QnA notification: a required subtype, an optional learner and an optional entity,
   * plus the notification fragment.
   */
  public object OnQnaNotification : Adapter<UserNotificationQuery.OnQnaNotification> {
    /**
     * Four names: "entity" at 3 is read as a single object, not as a list as in the other kinds.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "qnaSubTye", "learner", "entity")

    /**
     * Learner2 and Entity each rewind within their own object, so both are read through obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.OnQnaNotification {
      var __typename: String? = null
      var qnaSubTye: QnaSubType? = null
      var learner: UserNotificationQuery.Learner2? = null
      var entity: UserNotificationQuery.Entity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // qnaSubTye is required and is checked with !! when the value is built.
          1 -> qnaSubTye = QnaSubType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> learner = Learner2.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // Entity is buffered for its module fragment. A JSON null gives a null entity.
          3 -> entity = Entity.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds the node object for the notification fragment.
      reader.rewind()
      val notification = NotificationImpl_ResponseAdapter.Notification.fromJson(reader,
          customScalarAdapters)
      // Missing __typename or qnaSubTye throws. learner and entity may be null.
      return UserNotificationQuery.OnQnaNotification(
        __typename = __typename!!,
        qnaSubTye = qnaSubTye!!,
        learner = learner,
        entity = entity,
        notification = notification
      )
    }

    /**
     * Writes the four keys in order, then the notification fragment's fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.OnQnaNotification
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("qnaSubTye")
      QnaSubType_ResponseAdapter.toJson(writer, customScalarAdapters, value.qnaSubTye)
      writer.name("learner")
      Learner2.obj(true).nullable().toJson(writer, customScalarAdapters, value.learner)
      writer.name("entity")
      Entity.obj(true).nullable().toJson(writer, customScalarAdapters, value.entity)
      NotificationImpl_ResponseAdapter.Notification.toJson(writer, customScalarAdapters,
          value.notification)
    }
  }

  /**
   * Fields of a reminder notification: expiry time, required subtype, entity list, series and
   * learner, plus the notification fragment.
   */
  public object OnReminderNotification : Adapter<UserNotificationQuery.OnReminderNotification> {
    /**
     * Same key order as the invitation kind, with reminder names at positions 2 and 3.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "expiryTime", "reminderSubTye",
        "reminderEntity", "series", "learner")

    /**
     * Reads the selected fields in one pass over the node, then rewinds for the notification
     * fragment. Nested objects are buffered for their own fragment rewinds.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.OnReminderNotification {
      var __typename: String? = null
      var expiryTime: Int? = null
      var reminderSubTye: ReminderSubType? = null
      var reminderEntity: List<UserNotificationQuery.ReminderEntity>? = null
      var series: UserNotificationQuery.Series2? = null
      var learner: UserNotificationQuery.Learner3? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // expiryTime is a nullable Int and stays null when absent.
          1 -> expiryTime = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          // reminderSubTye is required below.
          2 -> reminderSubTye = ReminderSubType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // Each ReminderEntity element is buffered for its module fragment. The list itself may
          // be null.
          3 -> reminderEntity = ReminderEntity.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          // Series2 and Learner3 are the reminder variants of series and learner.
          4 -> series = Series2.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          5 -> learner = Learner3.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Rewinds the node object for the notification fragment.
      reader.rewind()
      val notification = NotificationImpl_ResponseAdapter.Notification.fromJson(reader,
          customScalarAdapters)
      // Missing __typename or reminderSubTye throws. The remaining fields may be null.
      return UserNotificationQuery.OnReminderNotification(
        __typename = __typename!!,
        expiryTime = expiryTime,
        reminderSubTye = reminderSubTye!!,
        reminderEntity = reminderEntity,
        series = series,
        learner = learner,
        notification = notification
      )
    }

    /**
     * Writes the six keys in RESPONSE_NAMES order, then the notification fragment.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.OnReminderNotification
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("expiryTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.expiryTime)
      writer.name("reminderSubTye")
      ReminderSubType_ResponseAdapter.toJson(writer, customScalarAdapters, value.reminderSubTye)
      writer.name("reminderEntity")
      ReminderEntity.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.reminderEntity)
      writer.name("series")
      Series2.obj(true).nullable().toJson(writer, customScalarAdapters, value.series)
      writer.name("learner")
      Learner3.obj(true).nullable().toJson(writer, customScalarAdapters, value.learner)
      NotificationImpl_ResponseAdapter.Notification.toJson(writer, customScalarAdapters,
          value.notification)
    }
  }

  /**
   * Fields of a schedule notification: three optional times, a required subtype, an entity list, a
   * series and an active flag, plus the notification fragment.
   */
  public object OnScheduleNotification : Adapter<UserNotificationQuery.OnScheduleNotification> {
    /**
     * Eight names. Example: "scheduleActive" is at position 7, so selectName returns 7 and branch
     * 7 reads it as a nullable Boolean. Inserting a name earlier in the list without renumbering
     * would route it to the wrong branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "startTime", "endTime",
        "expiryTime", "scheduleSubType", "scheduleEntity", "series", "scheduleActive")

    /**
     * Reads all eight selected fields, then rewinds the node for the notification fragment.
     * Entities and series are buffered for their own rewinds.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.OnScheduleNotification {
      var __typename: String? = null
      var startTime: Int? = null
      var endTime: Int? = null
      var expiryTime: Int? = null
      var scheduleSubType: ScheduleSubType? = null
      var scheduleEntity: List<UserNotificationQuery.ScheduleEntity>? = null
      var series: UserNotificationQuery.Series3? = null
      var scheduleActive: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // startTime, endTime and expiryTime are each a nullable Int and are read independently.
          // One can be missing while the others are present.
          1 -> startTime = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> endTime = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> expiryTime = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          // scheduleSubType is the only required field besides __typename.
          4 -> scheduleSubType = ScheduleSubType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // Each ScheduleEntity element is buffered for its module fragment.
          5 -> scheduleEntity = ScheduleEntity.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          6 -> series = Series3.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // scheduleActive is a nullable Boolean. A missing key leaves it null, not false.
          7 -> scheduleActive = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Rewinds the node object for the notification fragment.
      reader.rewind()
      val notification = NotificationImpl_ResponseAdapter.Notification.fromJson(reader,
          customScalarAdapters)
      // Missing __typename or scheduleSubType throws. The other seven fields may be null.
      return UserNotificationQuery.OnScheduleNotification(
        __typename = __typename!!,
        startTime = startTime,
        endTime = endTime,
        expiryTime = expiryTime,
        scheduleSubType = scheduleSubType!!,
        scheduleEntity = scheduleEntity,
        series = series,
        scheduleActive = scheduleActive,
        notification = notification
      )
    }

    /**
     * Writes the eight keys in RESPONSE_NAMES order, then the notification fragment.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.OnScheduleNotification
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("startTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.startTime)
      writer.name("endTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.endTime)
      writer.name("expiryTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.expiryTime)
      writer.name("scheduleSubType")
      ScheduleSubType_ResponseAdapter.toJson(writer, customScalarAdapters, value.scheduleSubType)
      writer.name("scheduleEntity")
      ScheduleEntity.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.scheduleEntity)
      writer.name("series")
      Series3.obj(true).nullable().toJson(writer, customScalarAdapters, value.series)
      writer.name("scheduleActive")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.scheduleActive)
      NotificationImpl_ResponseAdapter.Notification.toJson(writer, customScalarAdapters,
          value.notification)
    }
  }

  /**
   * Fields of an update notification: expiry time, required subtype, entity list and series, plus
   * the notification fragment. It has no learner field.
   */
  public object OnUpdateNotification : Adapter<UserNotificationQuery.OnUpdateNotification> {
    /**
     * Five names, indices 0 to 4.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "expiryTime", "updateSubTye",
        "updateEntity", "series")

    /**
     * Reads the selected fields, then rewinds for the notification fragment. Entities and series
     * are buffered for their own rewinds.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.OnUpdateNotification {
      var __typename: String? = null
      var expiryTime: Int? = null
      var updateSubTye: UpdateSubType? = null
      var updateEntity: List<UserNotificationQuery.UpdateEntity>? = null
      var series: UserNotificationQuery.Series4? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> expiryTime = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          // updateSubTye is required and is checked with !! below.
          2 -> updateSubTye = UpdateSubType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // Each UpdateEntity element is buffered for its module fragment. A JSON null list gives
          // null.
          3 -> updateEntity = UpdateEntity.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          // Series4 is the update variant of series.
          4 -> series = Series4.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds the node object for the notification fragment.
      reader.rewind()
      val notification = NotificationImpl_ResponseAdapter.Notification.fromJson(reader,
          customScalarAdapters)
      // Missing __typename or updateSubTye throws. The remaining fields may be null.
      return UserNotificationQuery.OnUpdateNotification(
        __typename = __typename!!,
        expiryTime = expiryTime,
        updateSubTye = updateSubTye!!,
        updateEntity = updateEntity,
        series = series,
        notification = notification
      )
    }

    /**
     * Writes the five keys in order, then the notification fragment.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.OnUpdateNotification
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("expiryTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.expiryTime)
      writer.name("updateSubTye")
      UpdateSubType_ResponseAdapter.toJson(writer, customScalarAdapters, value.updateSubTye)
      writer.name("updateEntity")
      UpdateEntity.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.updateEntity)
      writer.name("series")
      Series4.obj(true).nullable().toJson(writer, customScalarAdapters, value.series)
      NotificationImpl_ResponseAdapter.Notification.toJson(writer, customScalarAdapters,
          value.notification)
    }
  }

  /**
   * Paging data for one page of notifications. Every field is nullable, so no input can make this
   * adapter fail on a missing key.
   */
  public object PageInfo : Adapter<UserNotificationQuery.PageInfo> {
    /**
     * hasNextPage at 0, total at 1, endCursor at 2.
     */
    public val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "total", "endCursor")

    /**
     * Example: {"hasNextPage":true,"total":42} gives hasNextPage true and total 42, with endCursor
     * left null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.PageInfo {
      var hasNextPage: Boolean? = null
      var total: Int? = null
      var endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No !! here, because every field may be absent.
      return UserNotificationQuery.PageInfo(
        hasNextPage = hasNextPage,
        total = total,
        endCursor = endCursor
      )
    }

    /**
     * Writes all three keys. Null values are written as JSON null by the nullable adapters.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.PageInfo
    ) {
      writer.name("hasNextPage")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.hasNextPage)
      writer.name("total")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  /**
   * Element type of the reminderEntity list. It uses the same two-pass read as Entity: __typename
   * first, then the module fragment after a rewind.
   */
  public object ReminderEntity : Adapter<UserNotificationQuery.ReminderEntity> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Expects each element to arrive buffered from ReminderEntity.obj(true).list() in
     * OnReminderNotification.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.ReminderEntity {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of this element for the module fragment.
      reader.rewind()
      val module = ModuleImpl_ResponseAdapter.Module.fromJson(reader, customScalarAdapters)
      // An element without __typename fails the whole read.
      return UserNotificationQuery.ReminderEntity(
        __typename = __typename!!,
        module = module
      )
    }

    /**
     * Writes __typename and then the module fragment's fields into the same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.ReminderEntity
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ModuleImpl_ResponseAdapter.Module.toJson(writer, customScalarAdapters, value.module)
    }
  }

  /**
   * Element type of the scheduleEntity list. It has the same shape as ReminderEntity.
   */
  public object ScheduleEntity : Adapter<UserNotificationQuery.ScheduleEntity> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Expects each element buffered from ScheduleEntity.obj(true).list().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.ScheduleEntity {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of this element for the module fragment.
      reader.rewind()
      val module = ModuleImpl_ResponseAdapter.Module.fromJson(reader, customScalarAdapters)
      // An element without __typename fails the whole read.
      return UserNotificationQuery.ScheduleEntity(
        __typename = __typename!!,
        module = module
      )
    }

    /**
     * Writes __typename and then the module fragment's fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.ScheduleEntity
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ModuleImpl_ResponseAdapter.Module.toJson(writer, customScalarAdapters, value.module)
    }
  }

  /**
   * Series of a feedback notification. It keeps __typename plus a series fragment read after a
   * rewind of the same object.
   */
  public object Series : Adapter<UserNotificationQuery.Series> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Called through Series.obj(true).nullable(), so a JSON null never reaches this method and a
     * real object arrives buffered.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.Series {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so that SeriesImpl_ResponseAdapter.Series reads the object from its first field.
      reader.rewind()
      val series = SeriesImpl_ResponseAdapter.Series.fromJson(reader, customScalarAdapters)
      // __typename!! rejects a series object without __typename.
      return UserNotificationQuery.Series(
        __typename = __typename!!,
        series = series
      )
    }

    /**
     * Writes __typename, then the series fragment's fields into the same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.Series
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SeriesImpl_ResponseAdapter.Series.toJson(writer, customScalarAdapters, value.series)
    }
  }

  /**
   * Series of an invitation notification. It has the same shape as Series.
   */
  public object Series1 : Adapter<UserNotificationQuery.Series1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Expects the buffered reader from Series1.obj(true).nullable().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.Series1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so that the series fragment reads the object from its first field.
      reader.rewind()
      val series = SeriesImpl_ResponseAdapter.Series.fromJson(reader, customScalarAdapters)
      // Fails through !! if __typename was absent.
      return UserNotificationQuery.Series1(
        __typename = __typename!!,
        series = series
      )
    }

    /**
     * Writes __typename and then the series fragment's fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.Series1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SeriesImpl_ResponseAdapter.Series.toJson(writer, customScalarAdapters, value.series)
    }
  }

  /**
   * Series of a reminder notification. It has the same shape as Series.
   */
  public object Series2 : Adapter<UserNotificationQuery.Series2> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Expects the buffered reader from Series2.obj(true).nullable().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.Series2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so that the series fragment reads the object from its first field.
      reader.rewind()
      val series = SeriesImpl_ResponseAdapter.Series.fromJson(reader, customScalarAdapters)
      // Fails through !! if __typename was absent.
      return UserNotificationQuery.Series2(
        __typename = __typename!!,
        series = series
      )
    }

    /**
     * Writes __typename and then the series fragment's fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.Series2
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SeriesImpl_ResponseAdapter.Series.toJson(writer, customScalarAdapters, value.series)
    }
  }

  /**
   * Series of a schedule notification. It has the same shape as Series.
   */
  public object Series3 : Adapter<UserNotificationQuery.Series3> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Expects the buffered reader from Series3.obj(true).nullable().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.Series3 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so that the series fragment reads the object from its first field.
      reader.rewind()
      val series = SeriesImpl_ResponseAdapter.Series.fromJson(reader, customScalarAdapters)
      // Fails through !! if __typename was absent.
      return UserNotificationQuery.Series3(
        __typename = __typename!!,
        series = series
      )
    }

    /**
     * Writes __typename and then the series fragment's fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.Series3
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SeriesImpl_ResponseAdapter.Series.toJson(writer, customScalarAdapters, value.series)
    }
  }

  /**
   * Series of an update notification. It has the same shape as Series.
   */
  public object Series4 : Adapter<UserNotificationQuery.Series4> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Expects the buffered reader from Series4.obj(true).nullable().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.Series4 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so that the series fragment reads the object from its first field.
      reader.rewind()
      val series = SeriesImpl_ResponseAdapter.Series.fromJson(reader, customScalarAdapters)
      // Fails through !! if __typename was absent.
      return UserNotificationQuery.Series4(
        __typename = __typename!!,
        series = series
      )
    }

    /**
     * Writes __typename and then the series fragment's fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.Series4
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SeriesImpl_ResponseAdapter.Series.toJson(writer, customScalarAdapters, value.series)
    }
  }

  /**
   * Element type of the updateEntity list. It has the same shape as the other entity adapters and
   * reads the module fragment after a rewind.
   */
  public object UpdateEntity : Adapter<UserNotificationQuery.UpdateEntity> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Expects each element buffered from UpdateEntity.obj(true).list() in OnUpdateNotification.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.UpdateEntity {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of this element for the module fragment.
      reader.rewind()
      val module = ModuleImpl_ResponseAdapter.Module.fromJson(reader, customScalarAdapters)
      // An element without __typename fails the whole read.
      return UserNotificationQuery.UpdateEntity(
        __typename = __typename!!,
        module = module
      )
    }

    /**
     * Writes __typename and then the module fragment's fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.UpdateEntity
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ModuleImpl_ResponseAdapter.Module.toJson(writer, customScalarAdapters, value.module)
    }
  }

  /**
   * The user object under the root. Its only selected field is notification, which leads down to
   * the paged list.
   */
  public object User : Adapter<UserNotificationQuery.User> {
    public val RESPONSE_NAMES: List<String> = listOf("notification")

    /**
     * Reads "notification" with a plain obj(), because neither Notification nor Load rewinds.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserNotificationQuery.User {
      var notification: UserNotificationQuery.Notification? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> notification = Notification.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // notification!! throws when the user object has no "notification" key. A null user is
      // handled one level up, in Data.
      return UserNotificationQuery.User(
        notification = notification!!
      )
    }

    /**
     * Writes the single "notification" key through the same wrapper used for reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserNotificationQuery.User
    ) {
      writer.name("notification")
      Notification.obj().toJson(writer, customScalarAdapters, value.notification)
    }
  }
}
