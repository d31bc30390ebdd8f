/*
 * Reads and writes coaching review data. It stores reviewer session summaries in
 * mt_coaching_mission_reviewer_session_summary through one REPLACE adapter, which backs
 * insertReviewerSessions, insertReviewerSession and insertReviewerSessionArray, each in its own
 * transaction. getLearnerReviewerInfos joins five tables into one row per reviewer, and
 * getEntitySessionSummaries reads whole entity session rows. Both return Flowables that re-run
 * when a listed table changes. getReviewerSessions is a blocking one-shot read that releases its
 * statement at once. States, review docs and the reviewer map are turned to and from text by the
 * converter fields and Gson.
 */
package app.coaching.review;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.ReviewerMapConverter;
import app.converters.ReviewerStateConverter;
import app.converters.RlrStateConverter;
import app.converters.SessionStateConverter;
import app.converters.StateConverter;
import app.json.GsonProvider;
import com.caltavik.felix.beans.enums.RelationshipState;
import com.caltavik.android.database.entities.coaching.session.CoachingMissionCertificate;
import com.caltavik.android.database.entities.coaching.session.entity.CoachingMissionEntitySessionSummary;
import com.caltavik.android.database.entities.coaching.session.reviewer.CoachingMissionReviewerSessionSummary;
import com.caltavik.android.parser.dwo.coaching.State;
import com.caltavik.android.parser.dwo.coaching.session.RefUserNode;
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState;
import com.caltavik.android.parser.dwo.coaching.session.SessionState;
import com.caltavik.android.parser.dwo.coaching.session.SessionStateDB;
import com.caltavik.android.parser.dwo.module.base.Reviewer;
import com.caltavik.android.vos.coaching.networkobjects.ReviewDocs;
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo;
import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoachingReviewDaoImpl implements CoachingMissionDao {
  private final RoomDatabase __db;

  // REPLACE: a summary that conflicts with a stored row's unique key replaces it, so re-inserting
  // updates a reviewer's session.
  private final EntityInsertionAdapter<CoachingMissionReviewerSessionSummary> __insertionAdapterOfCoachingMissionReviewerSessionSummary;

  // Formats the reviewer state as State JSON on write.
  private final StateConverter __stateConverter = new StateConverter();

  // Parses reviewerState columns back into ReviewerState on read.
  private final ReviewerStateConverter __reviewerStateConverter = new ReviewerStateConverter();

  // Turns the relationship's state text into a RelationshipState.
  private final RlrStateConverter __rlrStateConverter = new RlrStateConverter();

  // Parses the entity session's current state for getLearnerReviewerInfos.
  private final SessionStateConverter __sessionStateConverter = new SessionStateConverter();

  // Parses the reviewers column into a map for getEntitySessionSummaries.
  private final ReviewerMapConverter __reviewerMapConverter = new ReviewerMapConverter();

  public CoachingReviewDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoachingMissionReviewerSessionSummary = new EntityInsertionAdapter<CoachingMissionReviewerSessionSummary>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_coaching_mission_reviewer_session_summary` (`userId`,`entityId`,`sessionNo`,`reviewerId`,`reviewerState`,`isReviewed`,`reviewDocs`,`consideredForScoring`,`agenda`,`reviewedOn`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoachingMissionReviewerSessionSummary value) {
        // userId, entityId and reviewerId go through bindString, which rejects null on Android's
        // SQLite, so these fields must be set.
        stmt.bindString(1, value.getUserId());
        stmt.bindString(2, value.getEntityId());
        stmt.bindLong(3, value.getSessionNo());
        stmt.bindString(4, value.getReviewerId());
        // The state is stored as the State JSON that ReviewerStateConverter reads back.
        final ReviewerState _tmpReviewerState = value.getReviewerState();
        if (_tmpReviewerState == null) {
          stmt.bindNull(5);
        } else {
          // Only the enum name is carried; the 0 and null fill State's other fields.
          stmt.bindString(5, __stateConverter.formatState(new State(_tmpReviewerState.name(), 0, null)));
        }
        // Booleans are stored as 1 or 0 and read back as non-zero meaning true.
        stmt.bindLong(6, value.isReviewed() ? 1 : 0);
        final ReviewDocs _tmpReviewDocs = value.getReviewDocs();
        if (_tmpReviewDocs == null) {
          stmt.bindNull(7);
        } else {
          // Review docs are stored as Gson JSON and read back by __parseReviewDocs with the same
          // Gson instance.
          stmt.bindString(7, GsonProvider.Companion.getInstance().getGson().toJson(_tmpReviewDocs));
        }
        final Boolean _tmpConsideredForScoring = value.getConsideredForScoring();
        if (_tmpConsideredForScoring == null) {
          stmt.bindNull(8);
        } else {
          // A null flag stays NULL, so reads can tell true, false and unset apart.
          stmt.bindLong(8, _tmpConsideredForScoring ? 1 : 0);
        }
        if (value.getAgenda() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAgenda());
        }
        if (value.getReviewedOn() == null) {
          stmt.bindNull(10);
        } else {
          // reviewedOn is stored as a long and read back with getLong.
          stmt.bindLong(10, value.getReviewedOn());
        }
      }
    };
  }

  // Null gives null; malformed JSON makes Gson throw, and the exception surfaces in the read that
  // called this.
  private ReviewDocs __parseReviewDocs(String json) {
    return json == null ? null : GsonProvider.Companion.getInstance().getGson().fromJson(json, ReviewDocs.class);
  }

  @Override
  public Flowable<List<MissionLearnerReviewerInfoVo>> getLearnerReviewerInfos(final String learnerId, final int missionId, final List<String> reviewerIds) {
    // Called with the entity id and the session number: one row a reviewer of the entity, with
    // that session's review state, docs and form score.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The INNER JOIN drops reviewers with no user row. The three LEFT JOINs all filter on the
    // session number, so a reviewer with no summary, form or entity session row still appears,
    // with NULL in those columns. IFNULL falls back to the relationship's version when no entity
    // session row exists.
    _stringBuilder.append("SELECT rlr.reviewerId AS id, rlr.entityId, rlr.reviewerIndex, rlr.state AS rlrState, u.displayName AS reviewerName, u.username AS reviewerUsername, u.email AS reviewerEmail, u.pic AS reviewerPicUrl, rss.reviewerState, rss.reviewDocs, rss.consideredForScoring, fu.score, fu.maxScore, cmess.current AS sessionState, IFNULL(cmess.entityVersion, rlr.version) AS entityVersion FROM mt_coaching_mission_reviewer_learner_relationship rlr INNER JOIN mt_table_user u ON u.id = rlr.reviewerId LEFT JOIN mt_coaching_mission_reviewer_session_summary rss ON rss.userId = rlr.userId AND rss.entityId = rlr.entityId AND rss.reviewerId = rlr.reviewerId AND rss.sessionNo = ? LEFT JOIN mt_coaching_mission_form_user fu ON fu.userId = rlr.userId AND fu.entityId = rlr.entityId AND fu.reviewerId = rlr.reviewerId AND fu.sessionNo = ? LEFT JOIN mt_coaching_mission_entity_session_summary cmess ON cmess.userId = rlr.userId AND cmess.entityId = rlr.entityId AND cmess.sessionNo = ? WHERE rlr.entityId = ? AND rlr.reviewerId IN (");
    // An empty reviewerIds list gives IN (), which SQLite accepts and which matches no rows.
    final int _inputSize = reviewerIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY rlr.reviewerIndex");
    // Four fixed placeholders plus one per reviewer. For example, three reviewers give seven
    // arguments, with the reviewers bound at 5, 6 and 7.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 4 + _inputSize);
    // The same value fills all three sessionNo placeholders, so every joined row belongs to one
    // session.
    _statement.bindLong(1, missionId);
    _statement.bindLong(2, missionId);
    _statement.bindLong(3, missionId);
    _statement.bindString(4, learnerId);
    int _argIndex = 5;
    for (String _item : reviewerIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // A change to any of the five tables re-runs the query, since each one feeds a column.
    return RxRoom.createFlowable(__db, false, new String[] {"mt_coaching_mission_reviewer_learner_relationship", "mt_table_user", "mt_coaching_mission_reviewer_session_summary", "mt_coaching_mission_form_user", "mt_coaching_mission_entity_session_summary"}, new Callable<List<MissionLearnerReviewerInfoVo>>() {
      @Override
      public List<MissionLearnerReviewerInfoVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The indexes are fixed by the position of each column in the SELECT list, not looked up
          // by name, so the SELECT and these constants must change together.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfEntityId = 1;
          final int _cursorIndexOfReviewerIndex = 2;
          final int _cursorIndexOfRlrState = 3;
          final int _cursorIndexOfReviewerName = 4;
          final int _cursorIndexOfReviewerUsername = 5;
          final int _cursorIndexOfReviewerEmail = 6;
          final int _cursorIndexOfReviewerPicUrl = 7;
          final int _cursorIndexOfReviewerState = 8;
          final int _cursorIndexOfReviewDocs = 9;
          final int _cursorIndexOfConsideredForScoring = 10;
          final int _cursorIndexOfScore = 11;
          final int _cursorIndexOfMaxScore = 12;
          final int _cursorIndexOfSessionState = 13;
          final int _cursorIndexOfEntityVersion = 14;
          final List<MissionLearnerReviewerInfoVo> _result = new ArrayList<MissionLearnerReviewerInfoVo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // reviewerIndex is kept nullable rather than read as 0.
            final Integer _tmpReviewerIndex = _cursor.isNull(_cursorIndexOfReviewerIndex) ? null : _cursor.getInt(_cursorIndexOfReviewerIndex);
            // Read without a NULL check; a NULL state reaches the converter as the null that
            // getString returns.
            final RelationshipState _tmpRlrState = __rlrStateConverter.fromName(_cursor.getString(_cursorIndexOfRlrState));
            final ReviewerState _tmpReviewerState = __reviewerStateConverter.parseReviewerState(_cursor.isNull(_cursorIndexOfReviewerState) ? null : _cursor.getString(_cursorIndexOfReviewerState));
            final ReviewDocs _tmpReviewDocs = __parseReviewDocs(_cursor.isNull(_cursorIndexOfReviewDocs) ? null : _cursor.getString(_cursorIndexOfReviewDocs));
            // NULL for a reviewer with no summary row; otherwise 0 means false and any other value
            // means true.
            final Boolean _tmpConsideredForScoring = _cursor.isNull(_cursorIndexOfConsideredForScoring) ? null : _cursor.getInt(_cursorIndexOfConsideredForScoring) != 0;
            // score and maxScore are null when the form LEFT JOIN found no row.
            final Integer _tmpScore = _cursor.isNull(_cursorIndexOfScore) ? null : _cursor.getInt(_cursorIndexOfScore);
            final Integer _tmpMaxScore = _cursor.isNull(_cursorIndexOfMaxScore) ? null : _cursor.getInt(_cursorIndexOfMaxScore);
            final SessionState _tmpSessionState = __sessionStateConverter.parseSessionState(_cursor.isNull(_cursorIndexOfSessionState) ? null : _cursor.getString(_cursorIndexOfSessionState));
            // The constructor order differs from the SELECT order: the picture URL goes third and
            // the display name seventh. Username and email may be null, while the id, entity id,
            // picture URL and name are passed as getString returns them.
            _result.add(new MissionLearnerReviewerInfoVo(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfEntityId), _cursor.getString(_cursorIndexOfReviewerPicUrl), _cursor.isNull(_cursorIndexOfReviewerUsername) ? null : _cursor.getString(_cursorIndexOfReviewerUsername), _cursor.isNull(_cursorIndexOfReviewerEmail) ? null : _cursor.getString(_cursorIndexOfReviewerEmail), _tmpReviewerState, _cursor.getString(_cursorIndexOfReviewerName), _tmpScore, _cursor.getInt(_cursorIndexOfEntityVersion), _tmpRlrState, _tmpReviewDocs, _tmpMaxScore, _tmpSessionState, _tmpConsideredForScoring, _tmpReviewerIndex));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused by each re-run of the Flowable, so it is released only when the
        // Callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<CoachingMissionEntitySessionSummary>> getEntitySessionSummaries(final String missionId, final String learnerId, final int loggedInUserId) {
    // Called with the learner id, the entity id and the session number.
    final String _sql = "SELECT * FROM mt_coaching_mission_entity_session_summary WHERE userId = ? AND entityId = ? AND sessionNo = ?";
    // Three placeholders, with the third bound as a long.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindString(1, missionId);
    _statement.bindString(2, learnerId);
    _statement.bindLong(3, loggedInUserId);
    return RxRoom.createFlowable(__db, false, new String[] {"mt_coaching_mission_entity_session_summary"}, new Callable<List<CoachingMissionEntitySessionSummary>>() {
      @Override
      public List<CoachingMissionEntitySessionSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * follows the table's column order. A
          // missing column throws IllegalArgumentException. The certificate and ref-user fields
          // live in prefixed columns such as certificatepath and refUsernodeId.
          final int _cursorIndexOfCertificateAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
          final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
          final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "maxScore");
          final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
          final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "completedOn");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfSessionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNo");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSubmittedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedOn");
          final int _cursorIndexOfReviewers = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewers");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "certificatepath");
          final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateexpiryTime");
          final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "refUsernodeId");
          final int _cursorIndexOfRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "refUsertype");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final int _cursorIndexOfPrev = CursorUtil.getColumnIndexOrThrow(_cursor, "prev");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<CoachingMissionEntitySessionSummary> _result = new ArrayList<CoachingMissionEntitySessionSummary>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CoachingMissionCertificate _tmpCertificate;
            // A certificate is built when its path or its expiry time is non-NULL; when both are
            // NULL the field is null.
            if (!(_cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfExpiryTime))) {
              _tmpCertificate = new CoachingMissionCertificate(_cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath), _cursor.getLong(_cursorIndexOfExpiryTime));
            } else {
              _tmpCertificate = null;
            }
            final RefUserNode _tmpRefUserNode;
            // Built when either column is non-NULL; both are read as strings, so one of them may
            // still be null.
            if (!(_cursor.isNull(_cursorIndexOfNodeId) && _cursor.isNull(_cursorIndexOfRefType))) {
              _tmpRefUserNode = new RefUserNode(_cursor.getString(_cursorIndexOfNodeId), _cursor.getString(_cursorIndexOfRefType));
            } else {
              _tmpRefUserNode = null;
            }
            // The session state object is always built, even when current and prev are both NULL.
            final SessionStateDB _tmpSessionState = new SessionStateDB(_cursor.isNull(_cursorIndexOfCurrent) ? null : _cursor.getString(_cursorIndexOfCurrent), _cursor.isNull(_cursorIndexOfPrev) ? null : _cursor.getString(_cursorIndexOfPrev), _cursor.getLong(_cursorIndexOfTimestamp));
            // The reviewers column is handed to the converter as null when it is NULL.
            final Map<String, Reviewer> _tmpReviewers = __reviewerMapConverter.parseReviewerMap(_cursor.isNull(_cursorIndexOfReviewers) ? null : _cursor.getString(_cursorIndexOfReviewers));
            // Integer flag columns become booleans, with non-zero meaning true. Percentage,
            // completedOn and submittedOn stay null when NULL, while score, maxScore and
            // entityVersion are read as plain ints.
            _result.add(new CoachingMissionEntitySessionSummary(_cursor.getInt(_cursorIndexOfCertificateAvailable) != 0, _tmpCertificate, _cursor.getInt(_cursorIndexOfDeleted) != 0, _cursor.getString(_cursorIndexOfEntityId), _cursor.getInt(_cursorIndexOfEntityVersion), _cursor.getInt(_cursorIndexOfFreeze) != 0, _cursor.getInt(_cursorIndexOfMaxScore), _cursor.isNull(_cursorIndexOfPercentage) ? null : _cursor.getInt(_cursorIndexOfPercentage), _cursor.isNull(_cursorIndexOfCompletedOn) ? null : _cursor.getLong(_cursorIndexOfCompletedOn), _tmpRefUserNode, _cursor.getInt(_cursorIndexOfScore), _cursor.getInt(_cursorIndexOfSessionNo), _tmpSessionState, _cursor.getString(_cursorIndexOfType), _cursor.getString(_cursorIndexOfUserId), _cursor.isNull(_cursorIndexOfSubmittedOn) ? null : _cursor.getLong(_cursorIndexOfSubmittedOn), _tmpReviewers));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Long> insertReviewerSessions(final List<CoachingMissionReviewerSessionSummary> summaries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One row id per summary, in list order.
      final List<Long> _result = __insertionAdapterOfCoachingMissionReviewerSessionSummary.insertAndReturnIdsList(summaries);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertReviewerSession(final CoachingMissionReviewerSessionSummary reviewerSession) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns SQLite's row id for the written or replacing row.
      final long _result = __insertionAdapterOfCoachingMissionReviewerSessionSummary.insertAndReturnId(reviewerSession);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CoachingMissionReviewerSessionSummary> getReviewerSessions(final String userId, final int sessionId, final String entityId, final String reviewerId) {
    // Runs on the calling thread and returns one snapshot; later changes are not delivered.
    final String _sql = "SELECT * FROM mt_coaching_mission_reviewer_session_summary WHERE userId = ? AND sessionNo = ? AND entityId = ? AND reviewerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindString(1, userId);
    _statement.bindLong(2, sessionId);
    _statement.bindString(3, entityId);
    _statement.bindString(4, reviewerId);
    // Refuses to run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfSessionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNo");
      final int _cursorIndexOfReviewerId = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerId");
      final int _cursorIndexOfReviewerState = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerState");
      final int _cursorIndexOfIsReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isReviewed");
      final int _cursorIndexOfReviewDocs = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewDocs");
      final int _cursorIndexOfConsideredForScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "consideredForScoring");
      final int _cursorIndexOfAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "agenda");
      final int _cursorIndexOfReviewedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewedOn");
      final List<CoachingMissionReviewerSessionSummary> _result = new ArrayList<CoachingMissionReviewerSessionSummary>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReviewerState _tmpReviewerState = __reviewerStateConverter.parseReviewerState(_cursor.isNull(_cursorIndexOfReviewerState) ? null : _cursor.getString(_cursorIndexOfReviewerState));
        final ReviewDocs _tmpReviewDocs = __parseReviewDocs(_cursor.isNull(_cursorIndexOfReviewDocs) ? null : _cursor.getString(_cursorIndexOfReviewDocs));
        final Boolean _tmpConsideredForScoring = _cursor.isNull(_cursorIndexOfConsideredForScoring) ? null : _cursor.getInt(_cursorIndexOfConsideredForScoring) != 0;
        // isReviewed is non-zero for true. The last argument is always an empty list, since no
        // column stores it.
        _result.add(new CoachingMissionReviewerSessionSummary(_cursor.getString(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfEntityId), _cursor.getInt(_cursorIndexOfSessionNo), _cursor.getString(_cursorIndexOfReviewerId), _tmpReviewerState, _cursor.getInt(_cursorIndexOfIsReviewed) != 0, _tmpReviewDocs, _tmpConsideredForScoring, _cursor.isNull(_cursorIndexOfAgenda) ? null : _cursor.getString(_cursorIndexOfAgenda), _cursor.isNull(_cursorIndexOfReviewedOn) ? null : _cursor.getLong(_cursorIndexOfReviewedOn), Collections.<ReviewDocs>emptyList()));
      }
      return _result;
    } finally {
      _cursor.close();
      // Released at once because this query runs only once, unlike the Flowable statements, which
      // are released in finalize.
      _statement.release();
    }
  }

  @Override
  public List<Long> insertReviewerSessionArray(final CoachingMissionReviewerSessionSummary... summaries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs form of insertReviewerSessions, on the same REPLACE adapter.
      final List<Long> _result = __insertionAdapterOfCoachingMissionReviewerSessionSummary.insertAndReturnIdsList(summaries);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No provided type converters are needed; the converters used are created as fields.
    return Collections.emptyList();
  }
}
