package app.entity2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;

import com.caltavik.android.database.entities.base.EntityVersionedData;
import com.caltavik.android.database.enums.CompletionStatus;
import com.caltavik.android.database.enums.DueDateType;
import com.caltavik.android.database.enums.EntityState;
import com.caltavik.android.database.enums.EntityStatus;
import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.database.enums.ExpiryAction;
import com.caltavik.android.database.enums.TimeDateUnitType;
import com.caltavik.android.database.enums.WrongAttemptPenaltyType;
import com.caltavik.android.parser.dwo.coaching.session.SessionState;
import com.caltavik.android.parser.dwo.module.base.RevealAnswerLevel;
import com.caltavik.android.vos.PassingCutOffVo;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.android.vos.series.ModuleRelevance;

import app.converters.CertificateConverter;
import app.converters.ExpiryActionConverter;
import app.converters.UnitTypeConverter;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import androidx.room.EntityInsertionAdapter;

/**
 * Room data access for entity metadata. Both queries read the same 57 columns of VIEW_ENTITY_META
 * and map each row into an EntityVo. Converter instances turn the text and id columns into enums,
 * maps and value objects.
 */
public final class EntityDaoImpl implements EntityVersionedDataDao {
  private final CertificateConverter certificateConverter = new CertificateConverter();

  private final UnitTypeConverter cacheHelper = new UnitTypeConverter();

  private final ExpiryActionConverter expiryActionConverter = new ExpiryActionConverter();

  private final RoomDatabase database;

  private final EntityInsertionAdapter<EntityVersionedData> entityInsertionAdapter;

  /**
   * Emits the EntityVo rows matching both entityId and seriesId, then re-emits the full list after
   * every change Room reports for VIEW_ENTITY_META. The list is empty when nothing matches.
   * Nothing in this method limits the result to a single row.
   */
  @Override
  public Observable<List<EntityVo>> streamEntityVos(String entityId,
                                                          String seriesId) {
    // The column order in this SELECT is what every cursor read below depends on. The loop reads
    // by position, from 0 for seriesId to 56 for missionSessionNo, 57 columns in all. Inserting,
    // removing or reordering a column shifts every later index. Because neighbouring columns are
    // often read with compatible getters, such a slip shows up as wrong values rather than an
    // exception. observeEntityVosByLevel repeats this column list and mapping, so both must change
    // together.
    final String _sql = "SELECT seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo  FROM VIEW_ENTITY_META WHERE entityId = ? AND seriesId =?";
    // The second argument is the number of ? placeholders and must match the SQL. The statement is
    // taken from Room's pool and released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indices are 1-based and follow placeholder order: 1 is entityId, 2 is seriesId.
    int _argIndex = 1;
    // SQL equality never matches NULL. A null entityId, or a null seriesId below, binds NULL, and
    // the query then yields an empty list rather than rows with a null key.
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    if (seriesId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, seriesId);
    }
    // The query re-runs and the list is re-emitted whenever Room's invalidation tracker reports a
    // change to VIEW_ENTITY_META. The array must name what the SQL reads from, or later updates
    // will not reach subscribers. The false flag runs the read outside a transaction.
    return RxRoom.createObservable(database, false, new String[]{"VIEW_ENTITY_META"}, new Callable<List<EntityVo>>() {
      @Override
      public List<EntityVo> call() throws Exception {
        // The false argument leaves the cursor uncopied, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(getDatabase(EntityDaoImpl.this), _statement, false, null);
        try {
          // The list is sized from the row count and is never null. No matching row gives an empty
          // list.
          final List<EntityVo> _result = new ArrayList<EntityVo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpSeriesId;
            if (_cursor.isNull(0)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getString(0);
            }
            final String _tmpEntityId;
            if (_cursor.isNull(1)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(1);
            }
            // addedOn is read without a null check into a primitive, so a NULL in this column
            // cannot surface as null. The same holds for dueDate, learnerDueDate_value,
            // lastPublishedVersion, allowMediaDownload, lastActivityOn, invitedOn, completedOn,
            // maxScore and percentageCompletion.
            final long _tmpAddedOn;
            _tmpAddedOn = _cursor.getLong(2);
            // Enum-like columns are stored as text. The raw string, or null for a NULL column, is
            // handed to the matching parser, and that parser alone decides what a missing or
            // unrecognised value becomes.
            final String _tmp;
            if (_cursor.isNull(3)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(3);
            }
            final EntityState _tmpCurrentState;
            final String _tmp_1 = _tmp;
            _tmpCurrentState = getEntityStateConverter(EntityDaoImpl.this).parseEntityState(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(4);
            }
            final SessionState _tmpSessionState;
            final String _tmp_3 = _tmp_2;
            _tmpSessionState = getSessionStateConverter(EntityDaoImpl.this).parseSessionState(_tmp_3);
            // Flags are stored as integers and decoded three ways: NULL stays null, 0 becomes
            // false, and any other value, such as 1 or 2, becomes true. The same decoding applies
            // to canReattempt, isHallofFame, learnerDueDate_enabled, eSignEnabled and
            // reCertificationEnabled.
            final Integer _tmp_4;
            if (_cursor.isNull(5)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(5);
            }
            final Boolean _tmpESigned;
            if(_tmp_4 == null) {
              _tmpESigned = null;
            } else {
              _tmpESigned = _tmp_4 != 0;
            }
            // Timestamps read into Long keep NULL as null, which stays distinct from 0. This
            // differs from the primitive addedOn and completedOn.
            final Long _tmpESignedOn;
            if (_cursor.isNull(6)) {
              _tmpESignedOn = null;
            } else {
              _tmpESignedOn = _cursor.getLong(6);
            }
            final String _tmpECertificateLink;
            if (_cursor.isNull(7)) {
              _tmpECertificateLink = null;
            } else {
              _tmpECertificateLink = _cursor.getString(7);
            }
            final String _tmp_5;
            if (_cursor.isNull(8)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(8);
            }
            final ModuleRelevance _tmpModuleRelevance;
            final String _tmp_6 = _tmp_5;
            _tmpModuleRelevance = getModuleRelevanceConverter(EntityDaoImpl.this).parseModuleRelevance(_tmp_6);
            // entityVersion is an Integer, so an absent version stays null rather than becoming 0.
            final Integer _tmpEntityVersion;
            if (_cursor.isNull(9)) {
              _tmpEntityVersion = null;
            } else {
              _tmpEntityVersion = _cursor.getInt(9);
            }
            final String _tmpName;
            if (_cursor.isNull(10)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(10);
            }
            // type is stored as an integer id and mapped to EntityType with fromId. Unlike the
            // text-based enums, it is read with no null check.
            final EntityType _tmpType;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(11);
            _tmpType = getEntityTypeConverter(EntityDaoImpl.this).fromId(_tmp_7);
            final long _tmpDueDate;
            _tmpDueDate = _cursor.getLong(12);
            final String _tmp_8;
            if (_cursor.isNull(13)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(13);
            }
            final ExpiryAction _tmpDueDateAction;
            final String _tmp_9 = _tmp_8;
            _tmpDueDateAction = getExpiryActionConverter(EntityDaoImpl.this).parseExpiryAction(_tmp_9);
            final Integer _tmp_10;
            if (_cursor.isNull(14)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(14);
            }
            final Boolean _tmpCanReattempt;
            if(_tmp_10 == null) {
              _tmpCanReattempt = null;
            } else {
              _tmpCanReattempt = _tmp_10 != 0;
            }
            final Integer _tmpNumberOfAllowedReattempts;
            if (_cursor.isNull(15)) {
              _tmpNumberOfAllowedReattempts = null;
            } else {
              _tmpNumberOfAllowedReattempts = _cursor.getInt(15);
            }
            final Integer _tmp_11;
            if (_cursor.isNull(16)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(16);
            }
            final Boolean _tmpIsHallofFame;
            if(_tmp_11 == null) {
              _tmpIsHallofFame = null;
            } else {
              _tmpIsHallofFame = _tmp_11 != 0;
            }
            // Unlike the nullable flags, isLocked is a primitive read without a null check. The
            // column is expected to hold a value, and there is no unknown state for this flag.
            final boolean _tmpIsLocked;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(17);
            _tmpIsLocked = _tmp_12 != 0;
            final long _tmpLearnerDueDateValue;
            _tmpLearnerDueDateValue = _cursor.getLong(18);
            // learnerDueDate_value at index 18 has no null check, while this flag keeps null. The
            // two are not checked against each other here.
            final Integer _tmp_13;
            if (_cursor.isNull(19)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(19);
            }
            final Boolean _tmpLearnerDueDateEnabled;
            if(_tmp_13 == null) {
              _tmpLearnerDueDateEnabled = null;
            } else {
              _tmpLearnerDueDateEnabled = _tmp_13 != 0;
            }
            final String _tmp_14;
            if (_cursor.isNull(20)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(20);
            }
            final ExpiryAction _tmpLearnerDueDateExpiryAction;
            final String _tmp_15 = _tmp_14;
            _tmpLearnerDueDateExpiryAction = getExpiryActionConverter(EntityDaoImpl.this).parseExpiryAction(_tmp_15);
            final String _tmp_16;
            if (_cursor.isNull(21)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(21);
            }
            final DueDateType _tmpLearnerDueDateType;
            final String _tmp_17 = _tmp_16;
            _tmpLearnerDueDateType = getDueDateTypeConverter(EntityDaoImpl.this).parseDueDateType(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(22)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(22);
            }
            final Boolean _tmpESignEnabled;
            if(_tmp_18 == null) {
              _tmpESignEnabled = null;
            } else {
              _tmpESignEnabled = _tmp_18 != 0;
            }
            final Long _tmpCertificateExpiringOn;
            if (_cursor.isNull(23)) {
              _tmpCertificateExpiringOn = null;
            } else {
              _tmpCertificateExpiringOn = _cursor.getLong(23);
            }
            final Integer _tmp_19;
            if (_cursor.isNull(24)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(24);
            }
            final Boolean _tmpReCertificationEnabled;
            if(_tmp_19 == null) {
              _tmpReCertificationEnabled = null;
            } else {
              _tmpReCertificationEnabled = _tmp_19 != 0;
            }
            final String _tmp_20;
            if (_cursor.isNull(25)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(25);
            }
            final RevealAnswerLevel _tmpRevealAnswerLevel;
            final String _tmp_21 = _tmp_20;
            _tmpRevealAnswerLevel = getRevealAnswerLevelConverter(EntityDaoImpl.this).parseRevealAnswerLevel(_tmp_21);
            final Integer _tmpRecertificationNotificationPeriodValue;
            if (_cursor.isNull(26)) {
              _tmpRecertificationNotificationPeriodValue = null;
            } else {
              _tmpRecertificationNotificationPeriodValue = _cursor.getInt(26);
            }
            final String _tmp_22;
            if (_cursor.isNull(27)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(27);
            }
            final TimeDateUnitType _tmpRecertificationNotificationPeriodUnitType;
            final String _tmp_23 = _tmp_22;
            _tmpRecertificationNotificationPeriodUnitType = getTimeDateUnitTypeConverter(EntityDaoImpl.this).parseTimeDateUnitType(_tmp_23);
            final int _tmpLastPublishedVersion;
            _tmpLastPublishedVersion = _cursor.getInt(28);
            final String _tmpDesc;
            if (_cursor.isNull(29)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(29);
            }
            final boolean _tmpAllowMediaDownload;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(30);
            _tmpAllowMediaDownload = _tmp_24 != 0;
            // settingtype also holds an EntityType id and goes through the same fromId mapping as
            // the type column at index 11. The two are separate columns and fill separate
            // constructor arguments.
            final EntityType _tmpSettingType;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(31);
            _tmpSettingType = getEntityTypeConverter(EntityDaoImpl.this).fromId(_tmp_25);
            final Integer _tmpTimeLimit;
            if (_cursor.isNull(32)) {
              _tmpTimeLimit = null;
            } else {
              _tmpTimeLimit = _cursor.getInt(32);
            }
            final String _tmp_26;
            if (_cursor.isNull(33)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(33);
            }
            // settingpassingCutoff is stored as text and turned into a PassingCutOffVo by its
            // parser, not read as a number.
            final PassingCutOffVo _tmpPassingCutOff;
            final String _tmp_27 = _tmp_26;
            _tmpPassingCutOff = getPassingCutOffConverter(EntityDaoImpl.this).parsePassingCutOff(_tmp_27);
            final Integer _tmpWrongAttemptPenalty;
            if (_cursor.isNull(34)) {
              _tmpWrongAttemptPenalty = null;
            } else {
              _tmpWrongAttemptPenalty = _cursor.getInt(34);
            }
            final String _tmp_28;
            if (_cursor.isNull(35)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(35);
            }
            final WrongAttemptPenaltyType _tmpPenaltyType;
            final String _tmp_29 = _tmp_28;
            _tmpPenaltyType = getPenaltyTypeConverter(EntityDaoImpl.this).parseWrongAttemptPenaltyType(_tmp_29);
            final long _tmpLastActivityOn;
            _tmpLastActivityOn = _cursor.getLong(36);
            final long _tmpInvitedOn;
            _tmpInvitedOn = _cursor.getLong(37);
            final long _tmpCompletedOn;
            _tmpCompletedOn = _cursor.getLong(38);
            final String _tmp_30;
            if (_cursor.isNull(39)) {
              _tmp_30 = null;
            } else {
              _tmp_30 = _cursor.getString(39);
            }
            final EntityStatus _tmpStatus;
            final String _tmp_31 = _tmp_30;
            _tmpStatus = getEntityStatusConverter(EntityDaoImpl.this).parseEntityStatus(_tmp_31);
            final Integer _tmpReattemptVersion;
            if (_cursor.isNull(40)) {
              _tmpReattemptVersion = null;
            } else {
              _tmpReattemptVersion = _cursor.getInt(40);
            }
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(41);
            final Integer _tmpGraceReattempts;
            if (_cursor.isNull(42)) {
              _tmpGraceReattempts = null;
            } else {
              _tmpGraceReattempts = _cursor.getInt(42);
            }
            final Long _tmpTimeoutTime;
            if (_cursor.isNull(43)) {
              _tmpTimeoutTime = null;
            } else {
              _tmpTimeoutTime = _cursor.getLong(43);
            }
            final String _tmp_32;
            if (_cursor.isNull(44)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = _cursor.getString(44);
            }
            final CompletionStatus _tmpCompletionStatus;
            final String _tmp_33 = _tmp_32;
            _tmpCompletionStatus = getCompletionStatusConverter(EntityDaoImpl.this).parseCompletionStatus(_tmp_33);
            final double _tmpPercentage;
            _tmpPercentage = _cursor.getDouble(45);
            final Long _tmpDisplayOrder;
            if (_cursor.isNull(46)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getLong(46);
            }
            final Integer _tmpMissionEntityVersion;
            if (_cursor.isNull(47)) {
              _tmpMissionEntityVersion = null;
            } else {
              _tmpMissionEntityVersion = _cursor.getInt(47);
            }
            final Long _tmpMissionCoachingSubmittedOn;
            if (_cursor.isNull(48)) {
              _tmpMissionCoachingSubmittedOn = null;
            } else {
              _tmpMissionCoachingSubmittedOn = _cursor.getLong(48);
            }
            final Long _tmpMissionCoachingCompletedOn;
            if (_cursor.isNull(49)) {
              _tmpMissionCoachingCompletedOn = null;
            } else {
              _tmpMissionCoachingCompletedOn = _cursor.getLong(49);
            }
            final String _tmp_34;
            if (_cursor.isNull(50)) {
              _tmp_34 = null;
            } else {
              _tmp_34 = _cursor.getString(50);
            }
            // sessionCurrentState uses the same SessionState parser as sessionState at index 4.
            // They are distinct columns, passed to distinct constructor arguments in the order
            // sessionState, then sessionCurrentState.
            final SessionState _tmpSessionCurrentState;
            final String _tmp_35 = _tmp_34;
            _tmpSessionCurrentState = getSessionStateConverter(EntityDaoImpl.this).parseSessionState(_tmp_35);

            final Integer _tmpTotalLearningObjects;
            if (_cursor.isNull(51)) {
              _tmpTotalLearningObjects = null;
            } else {
              _tmpTotalLearningObjects = _cursor.getInt(51);
            }
            final Integer _tmpQuestionsPerSet;
            if (_cursor.isNull(52)) {
              _tmpQuestionsPerSet = null;
            } else {
              _tmpQuestionsPerSet = _cursor.getInt(52);
            }
            final String _tmpThumbUrl;
            if (_cursor.isNull(53)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = _cursor.getString(53);
            }
            final String _tmp_36;
            if (_cursor.isNull(54)) {
              _tmp_36 = null;
            } else {
              _tmp_36 = _cursor.getString(54);
            }
            // processedPathMap is stored as one text value and expanded into a map by
            // parseStringMap. A NULL column passes null to that parser.
            final Map<String, String> _tmpProcessedPathMap;
            final String _tmp_37 = _tmp_36;
            _tmpProcessedPathMap = getMapConverterCache(EntityDaoImpl.this).parseStringMap(_tmp_37);
            final Integer _tmpIntroductionVideoContentParts;
            if (_cursor.isNull(55)) {
              _tmpIntroductionVideoContentParts = null;
            } else {
              _tmpIntroductionVideoContentParts = _cursor.getInt(55);
            }
            final Integer _tmpMissionSessionNo;
            if (_cursor.isNull(56)) {
              _tmpMissionSessionNo = null;
            } else {
              _tmpMissionSessionNo = _cursor.getInt(56);
            }
            // Arguments follow EntityVo's constructor order, not the SELECT order, so they are
            // matched by name rather than position. The 15th and 50th slots are always null
            // because no selected column feeds them. Several neighbours share a type, so a swap
            // compiles without complaint. For example, missionCoachingCompletedOn is passed before
            // missionCoachingSubmittedOn, the reverse of their column order.
            final EntityVo _item = new EntityVo(_tmpEntityId,_tmpName,_tmpDueDate,_tmpDueDateAction,_tmpDesc,_tmpType,_tmpAddedOn,_tmpCompletedOn,_tmpThumbUrl,_tmpLastActivityOn,_tmpStatus,_tmpMaxScore,_tmpCurrentState,_tmpPercentage,null,_tmpDisplayOrder,_tmpSeriesId,
                    _tmpProcessedPathMap,_tmpEntityVersion,_tmpAllowMediaDownload,_tmpLearnerDueDateValue,_tmpLearnerDueDateType,_tmpLearnerDueDateExpiryAction,_tmpLearnerDueDateEnabled,_tmpSettingType,_tmpLastPublishedVersion,_tmpMissionEntityVersion,
                    _tmpSessionState, _tmpSessionCurrentState, _tmpMissionCoachingCompletedOn, _tmpMissionCoachingSubmittedOn, _tmpReattemptVersion, _tmpGraceReattempts, _tmpTimeoutTime, _tmpCompletionStatus, _tmpCanReattempt, _tmpIsHallofFame,
                    _tmpNumberOfAllowedReattempts, _tmpTimeLimit, _tmpRevealAnswerLevel, _tmpCertificateExpiringOn, _tmpReCertificationEnabled, _tmpRecertificationNotificationPeriodValue,_tmpRecertificationNotificationPeriodUnitType,
                    _tmpModuleRelevance,_tmpPassingCutOff,_tmpWrongAttemptPenalty,_tmpPenaltyType,_tmpIsLocked,null, _tmpESignEnabled, _tmpESigned, _tmpESignedOn, _tmpECertificateLink,_tmpInvitedOn,_tmpQuestionsPerSet,_tmpTotalLearningObjects,_tmpMissionSessionNo,_tmpIntroductionVideoContentParts);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a converter throws partway through the
          // rows. The exception then reaches the subscriber as an error instead of a partial list.
          _cursor.close();
        }
      }


      // The same statement is reused on every re-run of call(), so it cannot be released at the
      // end of call(). It goes back to Room's statement pool only when this callable is garbage
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits entities of the given type id that have a positive time limit, and re-emits on each
   * change to VIEW_ENTITY_META. As a Flowable it follows RxJava backpressure rules, unlike the
   * Observable returned by streamEntityVos.
   */
  @Override
  public Flowable<List<EntityVo>> observeEntityVosByLevel(int type) {
    // Rows whose settingtimeLimit is NULL, zero or negative are dropped, because NULL > 0 is not
    // true in SQL. Only a positive time limit passes. For example, a row of the requested type
    // with settingtimeLimit 0 is not returned.
    final String _sql = "SELECT seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo  FROM VIEW_ENTITY_META WHERE type = ? AND settingtimeLimit >0";
    // One placeholder, for the type id bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int type id widens to long for binding. It is compared with the same integer type column
    // that fromId decodes below.
    _statement.bindLong(_argIndex, type);
    // Same invalidation rule as streamEntityVos: the array must name what the SQL reads from.
    return RxRoom.createFlowable(database, false, new String[]{"VIEW_ENTITY_META"}, new Callable<List<EntityVo>>() {
      @Override
      public List<EntityVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(getDatabase(EntityDaoImpl.this), _statement, false, null);
        try {
          // Empty when no row has this type with a positive time limit.
          final List<EntityVo> _result = new ArrayList<EntityVo>(_cursor.getCount());
          // This mapping mirrors streamEntityVos column for column. A change to either SELECT list
          // must be applied to both loops.
          while (_cursor.moveToNext()) {
            final String _tmpSeriesId;
            if (_cursor.isNull(0)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getString(0);
            }
            final String _tmpEntityId;
            if (_cursor.isNull(1)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(1);
            }
            final long _tmpAddedOn;
            _tmpAddedOn = _cursor.getLong(2);
            final String _tmp;
            if (_cursor.isNull(3)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(3);
            }
            final EntityState _tmpCurrentState;
            final String _tmp_1 = _tmp;
            _tmpCurrentState = getEntityStateConverter(EntityDaoImpl.this).parseEntityState(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(4);
            }
            final SessionState _tmpSessionState;
            final String _tmp_3 = _tmp_2;
            _tmpSessionState = getSessionStateConverter(EntityDaoImpl.this).parseSessionState(_tmp_3);
            final Integer _tmp_4;
            if (_cursor.isNull(5)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(5);
            }
            final Boolean _tmpESigned;
            if(_tmp_4 == null) {
              _tmpESigned = null;
            } else {
              _tmpESigned = _tmp_4 != 0;
            }
            final Long _tmpESignedOn;
            if (_cursor.isNull(6)) {
              _tmpESignedOn = null;
            } else {
              _tmpESignedOn = _cursor.getLong(6);
            }
            final String _tmpECertificateLink;
            if (_cursor.isNull(7)) {
              _tmpECertificateLink = null;
            } else {
              _tmpECertificateLink = _cursor.getString(7);
            }
            final String _tmp_5;
            if (_cursor.isNull(8)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(8);
            }
            final ModuleRelevance _tmpModuleRelevance;
            final String _tmp_6 = _tmp_5;
            _tmpModuleRelevance = getModuleRelevanceConverter(EntityDaoImpl.this).parseModuleRelevance(_tmp_6);
            final Integer _tmpEntityVersion;
            if (_cursor.isNull(9)) {
              _tmpEntityVersion = null;
            } else {
              _tmpEntityVersion = _cursor.getInt(9);
            }
            final String _tmpName;
            if (_cursor.isNull(10)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(10);
            }
            final EntityType _tmpType;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(11);
            _tmpType = getEntityTypeConverter(EntityDaoImpl.this).fromId(_tmp_7);
            final long _tmpDueDate;
            _tmpDueDate = _cursor.getLong(12);
            final String _tmp_8;
            if (_cursor.isNull(13)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(13);
            }
            final ExpiryAction _tmpDueDateAction;
            final String _tmp_9 = _tmp_8;
            _tmpDueDateAction = getExpiryActionConverter(EntityDaoImpl.this).parseExpiryAction(_tmp_9);
            final Integer _tmp_10;
            if (_cursor.isNull(14)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(14);
            }
            final Boolean _tmpCanReattempt;
            if(_tmp_10 == null) {
              _tmpCanReattempt = null;
            } else {
              _tmpCanReattempt = _tmp_10 != 0;
            }
            final Integer _tmpNumberOfAllowedReattempts;
            if (_cursor.isNull(15)) {
              _tmpNumberOfAllowedReattempts = null;
            } else {
              _tmpNumberOfAllowedReattempts = _cursor.getInt(15);
            }
            final Integer _tmp_11;
            if (_cursor.isNull(16)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(16);
            }
            final Boolean _tmpIsHallofFame;
            if(_tmp_11 == null) {
              _tmpIsHallofFame = null;
            } else {
              _tmpIsHallofFame = _tmp_11 != 0;
            }
            final boolean _tmpIsLocked;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(17);
            _tmpIsLocked = _tmp_12 != 0;
            final long _tmpLearnerDueDateValue;
            _tmpLearnerDueDateValue = _cursor.getLong(18);
            final Integer _tmp_13;
            if (_cursor.isNull(19)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(19);
            }
            final Boolean _tmpLearnerDueDateEnabled;
            if(_tmp_13 == null) {
              _tmpLearnerDueDateEnabled = null;
            } else {
              _tmpLearnerDueDateEnabled = _tmp_13 != 0;
            }
            final String _tmp_14;
            if (_cursor.isNull(20)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(20);
            }
            final ExpiryAction _tmpLearnerDueDateExpiryAction;
            final String _tmp_15 = _tmp_14;
            _tmpLearnerDueDateExpiryAction = getExpiryActionConverter(EntityDaoImpl.this).parseExpiryAction(_tmp_15);
            final String _tmp_16;
            if (_cursor.isNull(21)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(21);
            }
            final DueDateType _tmpLearnerDueDateType;
            final String _tmp_17 = _tmp_16;
            _tmpLearnerDueDateType = getDueDateTypeConverter(EntityDaoImpl.this).parseDueDateType(_tmp_17);
            final Integer _tmp_18;
            if (_cursor.isNull(22)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(22);
            }
            final Boolean _tmpESignEnabled;
            if(_tmp_18 == null) {
              _tmpESignEnabled = null;
            } else {
              _tmpESignEnabled = _tmp_18 != 0;
            }
            final Long _tmpCertificateExpiringOn;
            if (_cursor.isNull(23)) {
              _tmpCertificateExpiringOn = null;
            } else {
              _tmpCertificateExpiringOn = _cursor.getLong(23);
            }
            final Integer _tmp_19;
            if (_cursor.isNull(24)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(24);
            }
            final Boolean _tmpReCertificationEnabled;
            if(_tmp_19 == null) {
              _tmpReCertificationEnabled = null;
            } else {
              _tmpReCertificationEnabled = _tmp_19 != 0;
            }
            final String _tmp_20;
            if (_cursor.isNull(25)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(25);
            }
            final RevealAnswerLevel _tmpRevealAnswerLevel;
            final String _tmp_21 = _tmp_20;
            _tmpRevealAnswerLevel = getRevealAnswerLevelConverter(EntityDaoImpl.this).parseRevealAnswerLevel(_tmp_21);
            final Integer _tmpRecertificationNotificationPeriodValue;
            if (_cursor.isNull(26)) {
              _tmpRecertificationNotificationPeriodValue = null;
            } else {
              _tmpRecertificationNotificationPeriodValue = _cursor.getInt(26);
            }
            final String _tmp_22;
            if (_cursor.isNull(27)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(27);
            }
            final TimeDateUnitType _tmpRecertificationNotificationPeriodUnitType;
            final String _tmp_23 = _tmp_22;
            _tmpRecertificationNotificationPeriodUnitType = getTimeDateUnitTypeConverter(EntityDaoImpl.this).parseTimeDateUnitType(_tmp_23);
            final int _tmpLastPublishedVersion;
            _tmpLastPublishedVersion = _cursor.getInt(28);
            final String _tmpDesc;
            if (_cursor.isNull(29)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(29);
            }
            final boolean _tmpAllowMediaDownload;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(30);
            _tmpAllowMediaDownload = _tmp_24 != 0;
            final EntityType _tmpSettingType;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(31);
            _tmpSettingType = getEntityTypeConverter(EntityDaoImpl.this).fromId(_tmp_25);
            // Under this query's WHERE clause the value read here is always present and greater
            // than zero. The null branch cannot be taken for rows of this query.
            final Integer _tmpTimeLimit;
            if (_cursor.isNull(32)) {
              _tmpTimeLimit = null;
            } else {
              _tmpTimeLimit = _cursor.getInt(32);
            }
            final String _tmp_26;
            if (_cursor.isNull(33)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getString(33);
            }
            final PassingCutOffVo _tmpPassingCutOff;
            final String _tmp_27 = _tmp_26;
            _tmpPassingCutOff = getPassingCutOffConverter(EntityDaoImpl.this).parsePassingCutOff(_tmp_27);
            final Integer _tmpWrongAttemptPenalty;
            if (_cursor.isNull(34)) {
              _tmpWrongAttemptPenalty = null;
            } else {
              _tmpWrongAttemptPenalty = _cursor.getInt(34);
            }
            final String _tmp_28;
            if (_cursor.isNull(35)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(35);
            }
            final WrongAttemptPenaltyType _tmpPenaltyType;
            final String _tmp_29 = _tmp_28;
            _tmpPenaltyType = getPenaltyTypeConverter(EntityDaoImpl.this).parseWrongAttemptPenaltyType(_tmp_29);
            final long _tmpLastActivityOn;
            _tmpLastActivityOn = _cursor.getLong(36);
            final long _tmpInvitedOn;
            _tmpInvitedOn = _cursor.getLong(37);
            final long _tmpCompletedOn;
            _tmpCompletedOn = _cursor.getLong(38);
            final String _tmp_30;
            if (_cursor.isNull(39)) {
              _tmp_30 = null;
            } else {
              _tmp_30 = _cursor.getString(39);
            }
            final EntityStatus _tmpStatus;
            final String _tmp_31 = _tmp_30;
            _tmpStatus = getEntityStatusConverter(EntityDaoImpl.this).parseEntityStatus(_tmp_31);
            final Integer _tmpReattemptVersion;
            if (_cursor.isNull(40)) {
              _tmpReattemptVersion = null;
            } else {
              _tmpReattemptVersion = _cursor.getInt(40);
            }
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(41);
            final Integer _tmpGraceReattempts;
            if (_cursor.isNull(42)) {
              _tmpGraceReattempts = null;
            } else {
              _tmpGraceReattempts = _cursor.getInt(42);
            }
            final Long _tmpTimeoutTime;
            if (_cursor.isNull(43)) {
              _tmpTimeoutTime = null;
            } else {
              _tmpTimeoutTime = _cursor.getLong(43);
            }
            final String _tmp_32;
            if (_cursor.isNull(44)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = _cursor.getString(44);
            }
            final CompletionStatus _tmpCompletionStatus;
            final String _tmp_33 = _tmp_32;
            _tmpCompletionStatus = getCompletionStatusConverter(EntityDaoImpl.this).parseCompletionStatus(_tmp_33);
            final double _tmpPercentage;
            _tmpPercentage = _cursor.getDouble(45);
            final Long _tmpDisplayOrder;
            if (_cursor.isNull(46)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getLong(46);
            }
            final Integer _tmpMissionEntityVersion;
            if (_cursor.isNull(47)) {
              _tmpMissionEntityVersion = null;
            } else {
              _tmpMissionEntityVersion = _cursor.getInt(47);
            }
            final Long _tmpMissionCoachingSubmittedOn;
            if (_cursor.isNull(48)) {
              _tmpMissionCoachingSubmittedOn = null;
            } else {
              _tmpMissionCoachingSubmittedOn = _cursor.getLong(48);
            }
            final Long _tmpMissionCoachingCompletedOn;
            if (_cursor.isNull(49)) {
              _tmpMissionCoachingCompletedOn = null;
            } else {
              _tmpMissionCoachingCompletedOn = _cursor.getLong(49);
            }
            final String _tmp_34;
            if (_cursor.isNull(50)) {
              _tmp_34 = null;
            } else {
              _tmp_34 = _cursor.getString(50);
            }
            final SessionState _tmpSessionCurrentState;
            final String _tmp_35 = _tmp_34;
            _tmpSessionCurrentState = getSessionStateConverter(EntityDaoImpl.this).parseSessionState(_tmp_35);

            final Integer _tmpTotalLearningObjects;
            if (_cursor.isNull(51)) {
              _tmpTotalLearningObjects = null;
            } else {
              _tmpTotalLearningObjects = _cursor.getInt(51);
            }
            final Integer _tmpQuestionsPerSet;
            if (_cursor.isNull(52)) {
              _tmpQuestionsPerSet = null;
            } else {
              _tmpQuestionsPerSet = _cursor.getInt(52);
            }
            final String _tmpThumbUrl;
            if (_cursor.isNull(53)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = _cursor.getString(53);
            }
            final String _tmp_36;
            if (_cursor.isNull(54)) {
              _tmp_36 = null;
            } else {
              _tmp_36 = _cursor.getString(54);
            }
            final Map<String, String> _tmpProcessedPathMap;
            final String _tmp_37 = _tmp_36;
            _tmpProcessedPathMap = getMapConverterCache(EntityDaoImpl.this).parseStringMap(_tmp_37);
            final Integer _tmpIntroductionVideoContentParts;
            if (_cursor.isNull(55)) {
              _tmpIntroductionVideoContentParts = null;
            } else {
              _tmpIntroductionVideoContentParts = _cursor.getInt(55);
            }
            final Integer _tmpMissionSessionNo;
            if (_cursor.isNull(56)) {
              _tmpMissionSessionNo = null;
            } else {
              _tmpMissionSessionNo = _cursor.getInt(56);
            }
            // Same argument order and the same two null slots as in streamEntityVos.
            final EntityVo _item = new EntityVo(_tmpEntityId,_tmpName,_tmpDueDate,_tmpDueDateAction,_tmpDesc,_tmpType,_tmpAddedOn,_tmpCompletedOn,_tmpThumbUrl,_tmpLastActivityOn,_tmpStatus,_tmpMaxScore,_tmpCurrentState,_tmpPercentage,null,_tmpDisplayOrder,_tmpSeriesId,
                    _tmpProcessedPathMap,_tmpEntityVersion,_tmpAllowMediaDownload,_tmpLearnerDueDateValue,_tmpLearnerDueDateType,_tmpLearnerDueDateExpiryAction,_tmpLearnerDueDateEnabled,_tmpSettingType,_tmpLastPublishedVersion,_tmpMissionEntityVersion,
                    _tmpSessionState, _tmpSessionCurrentState, _tmpMissionCoachingCompletedOn, _tmpMissionCoachingSubmittedOn, _tmpReattemptVersion, _tmpGraceReattempts, _tmpTimeoutTime, _tmpCompletionStatus, _tmpCanReattempt, _tmpIsHallofFame,
                    _tmpNumberOfAllowedReattempts, _tmpTimeLimit, _tmpRevealAnswerLevel, _tmpCertificateExpiringOn, _tmpReCertificationEnabled, _tmpRecertificationNotificationPeriodValue,_tmpRecertificationNotificationPeriodUnitType,
                    _tmpModuleRelevance,_tmpPassingCutOff,_tmpWrongAttemptPenalty,_tmpPenaltyType,_tmpIsLocked,null, _tmpESignEnabled, _tmpESigned, _tmpESignedOn, _tmpECertificateLink,_tmpInvitedOn,_tmpQuestionsPerSet,_tmpTotalLearningObjects,_tmpMissionSessionNo,_tmpIntroductionVideoContentParts);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even if a row fails to convert partway through.
          _cursor.close();
        }
      }

      // As in streamEntityVos, the pooled statement is released only when this callable is
      // collected, since every re-run reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
