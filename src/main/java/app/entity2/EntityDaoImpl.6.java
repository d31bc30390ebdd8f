package app.entity2;

import android.database.Cursor;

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
import com.caltavik.android.parser.dwo.module.Certificate;
import com.caltavik.android.parser.dwo.module.base.CompletionCriteria;
import com.caltavik.android.parser.dwo.module.base.EntityData;
import com.caltavik.android.parser.dwo.module.base.EntitySetting;
import com.caltavik.android.parser.dwo.module.base.PassingCutoff;
import com.caltavik.android.parser.dwo.module.base.RevealAnswerLevel;
import com.caltavik.android.parser.dwo.module.base.ReviewerSettings;
import com.caltavik.android.vos.PassingCutOffVo;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.android.vos.entity.SummaryVo;
import com.caltavik.android.vos.series.ModuleRelevance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import app.converters.UnitTypeConverter;
import data.model.BadgeObj;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.converters.StringListConverter;
import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * Data access for versioned entity data. Two queries return wrapped results built from a Callable,
 * and getVersionedData reads the database directly on the caller's thread. Every query reads
 * columns by position or by name, so a column renamed, added or reordered in the SQL must be
 * matched in the code that reads it.
 */
public final class EntityDaoImpl implements EntityVersionedDataDao {

  /**
   * The six converters declared first are used only by getVersionedData to decode text columns
   * into setting objects. The other two queries get their converters through the access helpers
   * instead.
   */
  private final app.converters.CertificateConverter certificateConverter = new app.converters.CertificateConverter();

  private final app.converters.BadgesConverter badgesConverter = new app.converters.BadgesConverter();

  private final app.converters.CompletionCriteriaConverter completionCriteriaConverter =
      new app.converters.CompletionCriteriaConverter();

  private final app.converters.PassingCutoffConverter passingCutoffConverter =
      new app.converters.PassingCutoffConverter();

  private final StringListConverter stringListConverter = new StringListConverter();

  private final app.converters.ReviewerSettingsConverter reviewerSettingsConverter =
      new app.converters.ReviewerSettingsConverter();

  private final UnitTypeConverter unitTypeConverter = new UnitTypeConverter();

  private final app.converters.ExpiryActionConverter expiryActionConverter =
      new app.converters.ExpiryActionConverter();

  private final RoomDatabase database;

  private final EntityInsertionAdapter<EntityVersionedData> insertionAdapterOfEntityVersionedData;

  /**
   * Builds one SummaryVo for an entity within a series. The result is null when the join finds no
   * row.
   */
  @Override
  public Flowable<SummaryVo> observeSummary(String entityId, String seriesId) {
    // The INNER JOIN on mt_entity_parent means no row comes back unless the entity is linked to
    // the given series. The learner and versioned-data tables are LEFT JOINed, and the versioned
    // row must match the learner's entityVersion. With no learner row, or no version that matches,
    // every ev column (passing cutoff, maxScore) is NULL. dueDateAction and dueDate are not
    // qualified by a table, so each must stay unique across the four joined tables or SQLite
    // rejects the query as ambiguous.
    final String _sql =
        "SELECT   ep.seriesId, es.entityId, es.name, es.type, es.thumbUrl, es.learnerDueDate_dueDateExpiryAction, es.learnerDueDate_dueDateType, es.learnerDueDate_value, ev.settingpassingCutoff, dueDateAction, dueDate, el.addedOn, ev.datamaxScore as maxScore   FROM   mt_entity_static es   INNER JOIN mt_entity_parent ep ON ep.entityId = es.entityId   LEFT JOIN mt_entity_learner el ON es.entityId = el.entityId   LEFT JOIN mt_entity_versioned_data ev   ON ev.entityId = es.entityId   AND   ev.settingversion = el.entityVersion    WHERE es.entityId = ?   AND   ep.seriesId = ? ";
    // The 2 is the number of placeholders in _sql. Change it if a "?" is added or removed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 2);
    // Both arguments are bound once, before the callable is built. Every run of call() reuses
    // these same values.
    if (entityId == null) {
      _statement.h2(1);
    } else {
      _statement.w(1, entityId);
    }
    if (seriesId == null) {
      _statement.h2(2);
    } else {
      _statement.w(2, seriesId);
    }
    // This array names exactly the four tables in the FROM clause. A table added to the join
    // belongs here too.
    return RxRoom.a(
        this.database,
        false,
        new String[] {
          "mt_entity_static",
          "mt_entity_parent",
          "mt_entity_learner",
          "mt_entity_versioned_data"
        },
        new Callable<SummaryVo>() {
          @Override
          public SummaryVo call() throws Exception {
            final Cursor _cursor =
                DBUtil.c(accessDatabase(EntityDaoImpl.this), _statement, false, null);
            try {
              final SummaryVo _result;
              // Only the first row is used, and any further rows are ignored. An empty cursor
              // gives a null result.
              if (_cursor.moveToFirst()) {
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
                final String _tmpName;
                if (_cursor.isNull(2)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(2);
                }
                // Column 3 is read as an int with no null check, so a NULL type reaches the
                // converter as whatever the cursor returns for NULL. On an SQLite-backed cursor
                // that is 0.
                final EntityType _tmpType;
                final int _tmp;
                _tmp = _cursor.getInt(3);
                _tmpType = accessEntityTypeConverter(EntityDaoImpl.this).a(_tmp);
                final String _tmpThumbUrl;
                if (_cursor.isNull(4)) {
                  _tmpThumbUrl = null;
                } else {
                  _tmpThumbUrl = _cursor.getString(4);
                }
                final ExpiryAction _tmpLearnerDueDate_dueDateExpiryAction;
                final String _tmp_1;
                if (_cursor.isNull(5)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(5);
                }
                _tmpLearnerDueDate_dueDateExpiryAction =
                    accessExpiryActionConverter(EntityDaoImpl.this).a(_tmp_1);
                final DueDateType _tmpLearnerDueDate_dueDateType;
                final String _tmp_2;
                if (_cursor.isNull(6)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(6);
                }
                _tmpLearnerDueDate_dueDateType =
                    accessDueDateTypeConverter(EntityDaoImpl.this).a(_tmp_2);
                // Primitive reads like this one skip the null check. A NULL learnerDueDate_value
                // arrives as 0, not as "absent".
                final long _tmpLearnerDueDate_value;
                _tmpLearnerDueDate_value = _cursor.getLong(7);
                // This comes from ev, so it is NULL whenever the LEFT JOIN misses. The converter
                // then receives null and must handle it.
                final PassingCutOffVo _tmpSettingpassingCutoff;
                final String _tmp_3;
                if (_cursor.isNull(8)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(8);
                }
                _tmpSettingpassingCutoff = accessPassingCutOffVoConverter(EntityDaoImpl.this).b(_tmp_3);
                final ExpiryAction _tmpDueDateAction;
                final String _tmp_4;
                if (_cursor.isNull(9)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(9);
                }
                _tmpDueDateAction = accessExpiryActionConverter(EntityDaoImpl.this).a(_tmp_4);
                // dueDate, addedOn and maxScore are primitives. A missing learner or versioned row
                // makes them indistinguishable from a stored 0. For example, no mt_entity_learner
                // row yields addedOn 0 and maxScore 0.
                final long _tmpDueDate;
                _tmpDueDate = _cursor.getLong(10);
                final long _tmpAddedOn;
                _tmpAddedOn = _cursor.getLong(11);
                final int _tmpMaxScore;
                _tmpMaxScore = _cursor.getInt(12);
                // The constructor order is not the column order. entityId comes first and seriesId
                // fourth, while the cursor has seriesId at 0 and entityId at 1. Match arguments by
                // name when editing.
                _result =
                    new SummaryVo(
                        _tmpEntityId,
                        _tmpName,
                        _tmpType,
                        _tmpSeriesId,
                        _tmpSettingpassingCutoff,
                        _tmpThumbUrl,
                        _tmpLearnerDueDate_dueDateExpiryAction,
                        _tmpLearnerDueDate_dueDateType,
                        _tmpLearnerDueDate_value,
                        _tmpDueDateAction,
                        _tmpDueDate,
                        _tmpAddedOn,
                        _tmpMaxScore);
              } else {
                _result = null;
              }
              return _result;
            } finally {
              // Closing in finally releases the cursor even when a converter throws partway
              // through the row.
              _cursor.close();
            }
          }

          @Override
          protected void finalize() {
            _statement.s();
          }
        });
  }

  /**
   * Returns one EntityVo per row of VIEW_ENTITY_META whose entityId equals the argument, in cursor
   * order. The list is empty, never null, when nothing matches.
   */
  @Override
  public Observable<List<EntityVo>> streamEntityVosByParent(String entityId) {
    // The SELECT list has 57 columns, numbered 0 to 56 in the index constants below. Inserting or
    // reordering a column here shifts every later index.
    final String _sql =
        "SELECT seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo  FROM VIEW_ENTITY_META WHERE entityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 1);
    if (entityId == null) {
      _statement.h2(1);
    } else {
      _statement.w(1, entityId);
    }
    // Only the view is named here, not the tables beneath it.
    return RxRoom.c(
        this.database,
        false,
        new String[] {"VIEW_ENTITY_META"},
        new Callable<List<EntityVo>>() {
          @Override
          public List<EntityVo> call() throws Exception {
            final Cursor _cursor =
                DBUtil.c(accessDatabase(EntityDaoImpl.this), _statement, false, null);
            try {
              // These positions are fixed to the SELECT list order, not looked up by name. For
              // example, missionSessionNo is the 57th selected column, so its index is 56.
              final int _cursorIndexOfSeriesId = 0;
              final int _cursorIndexOfEntityId = 1;
              final int _cursorIndexOfAddedOn = 2;
              final int _cursorIndexOfCurrentState = 3;
              final int _cursorIndexOfSessionState = 4;
              final int _cursorIndexOfEntityUserESignStatusIsESigned = 5;
              final int _cursorIndexOfEntityUserESignStatusESignedOn = 6;
              final int _cursorIndexOfEntityUserESignStatusESignCertificateUrl = 7;
              final int _cursorIndexOfModuleRelevance = 8;
              final int _cursorIndexOfEntityVersion = 9;
              final int _cursorIndexOfName = 10;
              final int _cursorIndexOfType = 11;
              final int _cursorIndexOfDueDate = 12;
              final int _cursorIndexOfDueDateAction = 13;
              final int _cursorIndexOfCanReattempt = 14;
              final int _cursorIndexOfNumberOfAllowedReattempts = 15;
              final int _cursorIndexOfIsHallofFame = 16;
              final int _cursorIndexOfIsLocked = 17;
              final int _cursorIndexOfLearnerDueDateValue = 18;
              final int _cursorIndexOfLearnerDueDateEnabled = 19;
              final int _cursorIndexOfLearnerDueDateDueDateExpiryAction = 20;
              final int _cursorIndexOfLearnerDueDateDueDateType = 21;
              final int _cursorIndexOfESignEnabled = 22;
              final int _cursorIndexOfCertificateExpiringOn = 23;
              final int _cursorIndexOfIsReCertificationEnabled = 24;
              final int _cursorIndexOfRevealAnswerLevel = 25;
              final int _cursorIndexOfRecertificationNotificationPeriodValue = 26;
              final int _cursorIndexOfRecertificationNotificationPeriodUnitType = 27;
              final int _cursorIndexOfLastPublishedVersion = 28;
              final int _cursorIndexOfDesc = 29;
              final int _cursorIndexOfAllowMediaDownload = 30;
              final int _cursorIndexOfSettingtype = 31;
              final int _cursorIndexOfSettingtimeLimit = 32;
              final int _cursorIndexOfSettingpassingCutoff = 33;
              final int _cursorIndexOfSettingwrongAttemptPenalty = 34;
              final int _cursorIndexOfSettingwrongAttemptPenaltyType = 35;
              final int _cursorIndexOfLastActivityOn = 36;
              final int _cursorIndexOfInvitedOn = 37;
              final int _cursorIndexOfCompletedOn = 38;
              final int _cursorIndexOfStatus = 39;
              final int _cursorIndexOfReattemptVersion = 40;
              final int _cursorIndexOfMaxScore = 41;
              final int _cursorIndexOfGraceReattempts = 42;
              final int _cursorIndexOfTimeoutTime = 43;
              final int _cursorIndexOfCompletionStatus = 44;
              final int _cursorIndexOfPercentageCompletion = 45;
              final int _cursorIndexOfDisplayOrder = 46;
              final int _cursorIndexOfMissionEntityVersion = 47;
              final int _cursorIndexOfMissionCoachingSubmittedOn = 48;
              final int _cursorIndexOfMissionCoachingCompletedOn = 49;
              final int _cursorIndexOfSessionCurrentState = 50;
              final int _cursorIndexOfTotalLearningObjects = 51;
              final int _cursorIndexOfQuestionsPerSet = 52;
              final int _cursorIndexOfThumbUrl = 53;
              final int _cursorIndexOfProcessedPathMap = 54;
              final int _cursorIndexOfIntroductionVideoContentParts = 55;
              final int _cursorIndexOfMissionSessionNo = 56;
              // The list is pre-sized to the row count. The loop adds exactly one item per row.
              final List<EntityVo> _result = new ArrayList<EntityVo>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final EntityVo _item;
                final String _tmpSeriesId;
                if (_cursor.isNull(_cursorIndexOfSeriesId)) {
                  _tmpSeriesId = null;
                } else {
                  _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
                }
                final String _tmpEntityId;
                if (_cursor.isNull(_cursorIndexOfEntityId)) {
                  _tmpEntityId = null;
                } else {
                  _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                }
                final long _tmpAddedOn;
                _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
                final EntityState _tmpCurrentState;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCurrentState)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCurrentState);
                }
                _tmpCurrentState = accessEntityStateConverter(EntityDaoImpl.this).a(_tmp);
                final SessionState _tmpSessionState;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSessionState)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfSessionState);
                }
                _tmpSessionState = accessSessionStateConverter(EntityDaoImpl.this).a(_tmp_1);
                // Nullable flags are three-state. A NULL column stays null, 0 gives false, and any
                // other value gives true, so a stored 2 reads as true.
                final Boolean _tmpEntityUserESignStatusIsESigned;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusIsESigned)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getInt(_cursorIndexOfEntityUserESignStatusIsESigned);
                }
                _tmpEntityUserESignStatusIsESigned =
                    _tmp_2 == null ? null : _tmp_2 != 0;
                final Long _tmpEntityUserESignStatusESignedOn;
                if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusESignedOn)) {
                  _tmpEntityUserESignStatusESignedOn = null;
                } else {
                  _tmpEntityUserESignStatusESignedOn =
                      _cursor.getLong(_cursorIndexOfEntityUserESignStatusESignedOn);
                }
                final String _tmpEntityUserESignStatusESignCertificateUrl;
                if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusESignCertificateUrl)) {
                  _tmpEntityUserESignStatusESignCertificateUrl = null;
                } else {
                  _tmpEntityUserESignStatusESignCertificateUrl =
                      _cursor.getString(_cursorIndexOfEntityUserESignStatusESignCertificateUrl);
                }
                final ModuleRelevance _tmpModuleRelevance;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfModuleRelevance)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfModuleRelevance);
                }
                _tmpModuleRelevance = accessModuleRelevanceConverter(EntityDaoImpl.this).a(_tmp_3);
                final Integer _tmpEntityVersion;
                if (_cursor.isNull(_cursorIndexOfEntityVersion)) {
                  _tmpEntityVersion = null;
                } else {
                  _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final EntityType _tmpType;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfType);
                _tmpType = accessEntityTypeConverter(EntityDaoImpl.this).a(_tmp_4);
                final long _tmpDueDate;
                _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
                final ExpiryAction _tmpDueDateAction;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDueDateAction)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfDueDateAction);
                }
                _tmpDueDateAction = accessExpiryActionConverter(EntityDaoImpl.this).a(_tmp_5);
                final Boolean _tmpCanReattempt;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfCanReattempt)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getInt(_cursorIndexOfCanReattempt);
                }
                _tmpCanReattempt = _tmp_6 == null ? null : _tmp_6 != 0;
                final Integer _tmpNumberOfAllowedReattempts;
                if (_cursor.isNull(_cursorIndexOfNumberOfAllowedReattempts)) {
                  _tmpNumberOfAllowedReattempts = null;
                } else {
                  _tmpNumberOfAllowedReattempts =
                      _cursor.getInt(_cursorIndexOfNumberOfAllowedReattempts);
                }
                final Boolean _tmpIsHallofFame;
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfIsHallofFame)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getInt(_cursorIndexOfIsHallofFame);
                }
                _tmpIsHallofFame = _tmp_7 == null ? null : _tmp_7 != 0;
                // isLocked and allowMediaDownload are primitive booleans, so a NULL in either
                // column reads as false.
                final boolean _tmpIsLocked;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
                _tmpIsLocked = _tmp_8 != 0;
                final long _tmpLearnerDueDate_value;
                _tmpLearnerDueDate_value = _cursor.getLong(_cursorIndexOfLearnerDueDateValue);
                final Boolean _tmpLearnerDueDate_enabled;
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfLearnerDueDateEnabled)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getInt(_cursorIndexOfLearnerDueDateEnabled);
                }
                _tmpLearnerDueDate_enabled = _tmp_9 == null ? null : _tmp_9 != 0;
                final ExpiryAction _tmpLearnerDueDate_dueDateExpiryAction;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateExpiryAction)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateExpiryAction);
                }
                _tmpLearnerDueDate_dueDateExpiryAction =
                    accessExpiryActionConverter(EntityDaoImpl.this).a(_tmp_10);
                final DueDateType _tmpLearnerDueDate_dueDateType;
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateType)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateType);
                }
                _tmpLearnerDueDate_dueDateType =
                    accessDueDateTypeConverter(EntityDaoImpl.this).a(_tmp_11);
                final Boolean _tmpESignEnabled;
                final Integer _tmp_12;
                if (_cursor.isNull(_cursorIndexOfESignEnabled)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getInt(_cursorIndexOfESignEnabled);
                }
                _tmpESignEnabled = _tmp_12 == null ? null : _tmp_12 != 0;
                final Long _tmpCertificateExpiringOn;
                if (_cursor.isNull(_cursorIndexOfCertificateExpiringOn)) {
                  _tmpCertificateExpiringOn = null;
                } else {
                  _tmpCertificateExpiringOn = _cursor.getLong(_cursorIndexOfCertificateExpiringOn);
                }
                final Boolean _tmpIsReCertificationEnabled;
                final Integer _tmp_13;
                if (_cursor.isNull(_cursorIndexOfIsReCertificationEnabled)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getInt(_cursorIndexOfIsReCertificationEnabled);
                }
                _tmpIsReCertificationEnabled = _tmp_13 == null ? null : _tmp_13 != 0;
                final RevealAnswerLevel _tmpRevealAnswerLevel;
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfRevealAnswerLevel)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getString(_cursorIndexOfRevealAnswerLevel);
                }
                _tmpRevealAnswerLevel = accessRevealAnswerLevelConverter(EntityDaoImpl.this).a(_tmp_14);
                final Integer _tmpRecertificationNotificationPeriodValue;
                if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodValue)) {
                  _tmpRecertificationNotificationPeriodValue = null;
                } else {
                  _tmpRecertificationNotificationPeriodValue =
                      _cursor.getInt(_cursorIndexOfRecertificationNotificationPeriodValue);
                }
                final TimeDateUnitType _tmpRecertificationNotificationPeriodUnitType;
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodUnitType)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getString(_cursorIndexOfRecertificationNotificationPeriodUnitType);
                }
                _tmpRecertificationNotificationPeriodUnitType =
                    accessTimeDateUnitConverter(EntityDaoImpl.this).a(_tmp_15);
                // lastPublishedVersion is a primitive int, so a NULL reads as 0.
                final int _tmpLastPublishedVersion;
                _tmpLastPublishedVersion = _cursor.getInt(_cursorIndexOfLastPublishedVersion);
                final String _tmpDesc;
                if (_cursor.isNull(_cursorIndexOfDesc)) {
                  _tmpDesc = null;
                } else {
                  _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                }
                final boolean _tmpAllowMediaDownload;
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
                _tmpAllowMediaDownload = _tmp_16 != 0;
                // settingtype is decoded by the same int converter as type, so both columns must
                // hold the same integer encoding.
                final EntityType _tmpSettingtype;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfSettingtype);
                _tmpSettingtype = accessEntityTypeConverter(EntityDaoImpl.this).a(_tmp_17);
                final Integer _tmpSettingtimeLimit;
                if (_cursor.isNull(_cursorIndexOfSettingtimeLimit)) {
                  _tmpSettingtimeLimit = null;
                } else {
                  _tmpSettingtimeLimit = _cursor.getInt(_cursorIndexOfSettingtimeLimit);
                }
                // This reads the same settingpassingCutoff text that getVersionedData decodes with
                // passingCutoffConverter. The stored text must parse into both PassingCutOffVo
                // here and PassingCutoff there.
                final PassingCutOffVo _tmpSettingpassingCutoff;
                final String _tmp_18;
                if (_cursor.isNull(_cursorIndexOfSettingpassingCutoff)) {
                  _tmp_18 = null;
                } else {
                  _tmp_18 = _cursor.getString(_cursorIndexOfSettingpassingCutoff);
                }
                _tmpSettingpassingCutoff = accessPassingCutOffVoConverter(EntityDaoImpl.this).b(_tmp_18);
                final Integer _tmpSettingwrongAttemptPenalty;
                if (_cursor.isNull(_cursorIndexOfSettingwrongAttemptPenalty)) {
                  _tmpSettingwrongAttemptPenalty = null;
                } else {
                  _tmpSettingwrongAttemptPenalty = _cursor.getInt(_cursorIndexOfSettingwrongAttemptPenalty);
                }
                // Here the penalty type becomes a WrongAttemptPenaltyType, while getVersionedData
                // keeps the same column as a raw String.
                final WrongAttemptPenaltyType _tmpSettingwrongAttemptPenaltyType;
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfSettingwrongAttemptPenaltyType)) {
                  _tmp_19 = null;
                } else {
                  _tmp_19 = _cursor.getString(_cursorIndexOfSettingwrongAttemptPenaltyType);
                }
                _tmpSettingwrongAttemptPenaltyType =
                    accessPenaltyTypeConverter(EntityDaoImpl.this).a(_tmp_19);
                final long _tmpLastActivityOn;
                _tmpLastActivityOn = _cursor.getLong(_cursorIndexOfLastActivityOn);
                final long _tmpInvitedOn;
                _tmpInvitedOn = _cursor.getLong(_cursorIndexOfInvitedOn);
                final long _tmpCompletedOn;
                _tmpCompletedOn = _cursor.getLong(_cursorIndexOfCompletedOn);
                final EntityStatus _tmpStatus;
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmp_20 = null;
                } else {
                  _tmp_20 = _cursor.getString(_cursorIndexOfStatus);
                }
                _tmpStatus = accessEntityStatusConverter(EntityDaoImpl.this).a(_tmp_20);
                final Integer _tmpReattemptVersion;
                if (_cursor.isNull(_cursorIndexOfReattemptVersion)) {
                  _tmpReattemptVersion = null;
                } else {
                  _tmpReattemptVersion = _cursor.getInt(_cursorIndexOfReattemptVersion);
                }
                final int _tmpMaxScore;
                _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
                final Integer _tmpGraceReattempts;
                if (_cursor.isNull(_cursorIndexOfGraceReattempts)) {
                  _tmpGraceReattempts = null;
                } else {
                  _tmpGraceReattempts = _cursor.getInt(_cursorIndexOfGraceReattempts);
                }
                final Long _tmpTimeoutTime;
                if (_cursor.isNull(_cursorIndexOfTimeoutTime)) {
                  _tmpTimeoutTime = null;
                } else {
                  _tmpTimeoutTime = _cursor.getLong(_cursorIndexOfTimeoutTime);
                }
                final CompletionStatus _tmpCompletionStatus;
                final String _tmp_21;
                if (_cursor.isNull(_cursorIndexOfCompletionStatus)) {
                  _tmp_21 = null;
                } else {
                  _tmp_21 = _cursor.getString(_cursorIndexOfCompletionStatus);
                }
                _tmpCompletionStatus = accessCompletionStatusConverter(EntityDaoImpl.this).a(_tmp_21);
                // A NULL percentageCompletion reads as 0.0, not as absent.
                final double _tmpPercentageCompletion;
                _tmpPercentageCompletion = _cursor.getDouble(_cursorIndexOfPercentageCompletion);
                final Long _tmpDisplayOrder;
                if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
                  _tmpDisplayOrder = null;
                } else {
                  _tmpDisplayOrder = _cursor.getLong(_cursorIndexOfDisplayOrder);
                }
                final Integer _tmpMissionEntityVersion;
                if (_cursor.isNull(_cursorIndexOfMissionEntityVersion)) {
                  _tmpMissionEntityVersion = null;
                } else {
                  _tmpMissionEntityVersion = _cursor.getInt(_cursorIndexOfMissionEntityVersion);
                }
                final Long _tmpMissionCoachingSubmittedOn;
                if (_cursor.isNull(_cursorIndexOfMissionCoachingSubmittedOn)) {
                  _tmpMissionCoachingSubmittedOn = null;
                } else {
                  _tmpMissionCoachingSubmittedOn = _cursor.getLong(_cursorIndexOfMissionCoachingSubmittedOn);
                }
                final Long _tmpMissionCoachingCompletedOn;
                if (_cursor.isNull(_cursorIndexOfMissionCoachingCompletedOn)) {
                  _tmpMissionCoachingCompletedOn = null;
                } else {
                  _tmpMissionCoachingCompletedOn = _cursor.getLong(_cursorIndexOfMissionCoachingCompletedOn);
                }
                final SessionState _tmpSessionCurrentState;
                final String _tmp_22;
                if (_cursor.isNull(_cursorIndexOfSessionCurrentState)) {
                  _tmp_22 = null;
                } else {
                  _tmp_22 = _cursor.getString(_cursorIndexOfSessionCurrentState);
                }
                _tmpSessionCurrentState = accessSessionStateConverter(EntityDaoImpl.this).a(_tmp_22);
                final Integer _tmpTotalLearningObjects;
                if (_cursor.isNull(_cursorIndexOfTotalLearningObjects)) {
                  _tmpTotalLearningObjects = null;
                } else {
                  _tmpTotalLearningObjects = _cursor.getInt(_cursorIndexOfTotalLearningObjects);
                }
                final Integer _tmpQuestionsPerSet;
                if (_cursor.isNull(_cursorIndexOfQuestionsPerSet)) {
                  _tmpQuestionsPerSet = null;
                } else {
                  _tmpQuestionsPerSet = _cursor.getInt(_cursorIndexOfQuestionsPerSet);
                }
                final String _tmpThumbUrl;
                if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                  _tmpThumbUrl = null;
                } else {
                  _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                }
                final Map<String, String> _tmpProcessedPathMap;
                final String _tmp_23;
                if (_cursor.isNull(_cursorIndexOfProcessedPathMap)) {
                  _tmp_23 = null;
                } else {
                  _tmp_23 = _cursor.getString(_cursorIndexOfProcessedPathMap);
                }
                _tmpProcessedPathMap = accessPathMapConverter(EntityDaoImpl.this).a(_tmp_23);
                final Integer _tmpIntroductionVideoContentParts;
                if (_cursor.isNull(_cursorIndexOfIntroductionVideoContentParts)) {
                  _tmpIntroductionVideoContentParts = null;
                } else {
                  _tmpIntroductionVideoContentParts = _cursor.getInt(_cursorIndexOfIntroductionVideoContentParts);
                }
                final Integer _tmpMissionSessionNo;
                if (_cursor.isNull(_cursorIndexOfMissionSessionNo)) {
                  _tmpMissionSessionNo = null;
                } else {
                  _tmpMissionSessionNo = _cursor.getInt(_cursorIndexOfMissionSessionNo);
                }
                // Two constructor slots receive null because the query has no column for them.
                // Their positions (the 15th and 50th arguments) must be kept when editing the
                // argument list.
                _item =
                    new EntityVo(
                        _tmpEntityId,
                        _tmpName,
                        _tmpDueDate,
                        _tmpDueDateAction,
                        _tmpDesc,
                        _tmpType,
                        _tmpAddedOn,
                        _tmpCompletedOn,
                        _tmpThumbUrl,
                        _tmpLastActivityOn,
                        _tmpStatus,
                        _tmpMaxScore,
                        _tmpCurrentState,
                        _tmpPercentageCompletion,
                        null,
                        _tmpDisplayOrder,
                        _tmpSeriesId,
                        _tmpProcessedPathMap,
                        _tmpEntityVersion,
                        _tmpAllowMediaDownload,
                        _tmpLearnerDueDate_value,
                        _tmpLearnerDueDate_dueDateType,
                        _tmpLearnerDueDate_dueDateExpiryAction,
                        _tmpLearnerDueDate_enabled,
                        _tmpSettingtype,
                        _tmpLastPublishedVersion,
                        _tmpMissionEntityVersion,
                        _tmpSessionState,
                        _tmpSessionCurrentState,
                        _tmpMissionCoachingCompletedOn,
                        _tmpMissionCoachingSubmittedOn,
                        _tmpReattemptVersion,
                        _tmpGraceReattempts,
                        _tmpTimeoutTime,
                        _tmpCompletionStatus,
                        _tmpCanReattempt,
                        _tmpIsHallofFame,
                        _tmpNumberOfAllowedReattempts,
                        _tmpSettingtimeLimit,
                        _tmpRevealAnswerLevel,
                        _tmpCertificateExpiringOn,
                        _tmpIsReCertificationEnabled,
                        _tmpRecertificationNotificationPeriodValue,
                        _tmpRecertificationNotificationPeriodUnitType,
                        _tmpModuleRelevance,
                        _tmpSettingpassingCutoff,
                        _tmpSettingwrongAttemptPenalty,
                        _tmpSettingwrongAttemptPenaltyType,
                        _tmpIsLocked,
                        null,
                        _tmpESignEnabled,
                        _tmpEntityUserESignStatusIsESigned,
                        _tmpEntityUserESignStatusESignedOn,
                        _tmpEntityUserESignStatusESignCertificateUrl,
                        _tmpInvitedOn,
                        _tmpQuestionsPerSet,
                        _tmpTotalLearningObjects,
                        _tmpMissionSessionNo,
                        _tmpIntroductionVideoContentParts);
                _result.add(_item);
              }
              return _result;
            } finally {
              _cursor.close();
            }
          }

          @Override
          protected void finalize() {
            _statement.s();
          }
        });
  }

  /**
   * Blocking lookup of one versioned row by entity id and version. Returns null when no row
   * matches.
   */
  @Override
  public EntityVersionedData getVersionedData(String entityId, int entityVersion) {
    // SELECT * fixes no column order in this code, so positions below are not hard-coded as in the
    // other two queries.
    final String _sql =
        "SELECT * FROM mt_entity_versioned_data WHERE entityId = ? AND entityVersion = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 2);
    if (entityId == null) {
      _statement.h2(1);
    } else {
      _statement.w(1, entityId);
    }
    // entityVersion is a primitive and always takes a value. Only entityId has a null branch.
    _statement.J1(2, entityVersion);
    database.d();
    final Cursor _cursor = DBUtil.c(database, _statement, false, null);
    try {
      // Each column string must name a real column of mt_entity_versioned_data. The embedded
      // objects' fields are stored with "setting" and "data" prefixes.
      final int _cursorIndexOfEntityId = CursorUtil.e(_cursor, "entityId");
      final int _cursorIndexOfEntityVersion = CursorUtil.e(_cursor, "entityVersion");
      final int _cursorIndexOfId = CursorUtil.e(_cursor, "settingid");
      final int _cursorIndexOfVersion = CursorUtil.e(_cursor, "settingversion");
      final int _cursorIndexOfType = CursorUtil.e(_cursor, "settingtype");
      final int _cursorIndexOfContentScoring = CursorUtil.e(_cursor, "settingcontentScoring");
      // This string must keep its exact spelling to match the column.
      final int _cursorIndexOfCompetitiveness = CursorUtil.e(_cursor, "settingcompetetiveness");
      final int _cursorIndexOfCertificate = CursorUtil.e(_cursor, "settingcertificate");
      final int _cursorIndexOfSocialLevel = CursorUtil.e(_cursor, "settingsocialLevel");
      final int _cursorIndexOfRandomize = CursorUtil.e(_cursor, "settingrandomize");
      final int _cursorIndexOfTimeLimit = CursorUtil.e(_cursor, "settingtimeLimit");
      final int _cursorIndexOfBadges = CursorUtil.e(_cursor, "settingbadges");
      final int _cursorIndexOfWrongAttemptPenalty = CursorUtil.e(_cursor, "settingwrongAttemptPenalty");
      final int _cursorIndexOfWrongAttemptPenaltyType = CursorUtil.e(_cursor, "settingwrongAttemptPenaltyType");
      final int _cursorIndexOfCertificateCutoffBadgeIndex = CursorUtil.e(_cursor, "settingcertificateCutoffBadgeIndex");
      final int _cursorIndexOfCertificateScore = CursorUtil.e(_cursor, "settingcertificateScore");
      final int _cursorIndexOfCertificateExpiry = CursorUtil.e(_cursor, "settingcertificateExpiry");
      final int _cursorIndexOfDisplayTopMissions = CursorUtil.e(_cursor, "settingdisplayTopMissions");
      final int _cursorIndexOfPptUploadByAdmin = CursorUtil.e(_cursor, "settingpptUploadByAdmin");
      final int _cursorIndexOfAutoRedo = CursorUtil.e(_cursor, "settingautoRedo");
      final int _cursorIndexOfScoringCriteria = CursorUtil.e(_cursor, "settingscoringCriteria");
      final int _cursorIndexOfCompletionCriteria = CursorUtil.e(_cursor, "settingcompletionCriteria");
      final int _cursorIndexOfPassingCutoff = CursorUtil.e(_cursor, "settingpassingCutoff");
      final int _cursorIndexOfRefMediaIds = CursorUtil.e(_cursor, "settingrefMediaIds");
      final int _cursorIndexOfReviewerSettings = CursorUtil.e(_cursor, "settingreviewerSettings");
      final int _cursorIndexOfId_1 = CursorUtil.e(_cursor, "dataid");
      final int _cursorIndexOfVersion_1 = CursorUtil.e(_cursor, "dataversion");
      final int _cursorIndexOfPlayableId = CursorUtil.e(_cursor, "dataplayableId");
      final int _cursorIndexOfMaxScore = CursorUtil.e(_cursor, "datamaxScore");
      final EntityVersionedData _result;
      // Only the first row is read, so at most one EntitySetting and one EntityData are built.
      if(_cursor.moveToFirst()) {
        final String _tmpEntityId;
        if (_cursor.isNull(_cursorIndexOfEntityId)) {
          _tmpEntityId = null;
        } else {
          _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        }
        final int _tmpEntityVersion;
        _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
        final EntitySetting _tmpSetting;
        // The embedded setting is absent only when every one of its columns is null.
        if (_cursor.isNull(_cursorIndexOfId)
            && _cursor.isNull(_cursorIndexOfVersion)
            && _cursor.isNull(_cursorIndexOfType)
            && _cursor.isNull(_cursorIndexOfContentScoring)
            && _cursor.isNull(_cursorIndexOfCompetitiveness)
            && _cursor.isNull(_cursorIndexOfCertificate)
            && _cursor.isNull(_cursorIndexOfSocialLevel)
            && _cursor.isNull(_cursorIndexOfRandomize)
            && _cursor.isNull(_cursorIndexOfTimeLimit)
            && _cursor.isNull(_cursorIndexOfBadges)
            && _cursor.isNull(_cursorIndexOfWrongAttemptPenalty)
            && _cursor.isNull(_cursorIndexOfWrongAttemptPenaltyType)
            && _cursor.isNull(_cursorIndexOfCertificateCutoffBadgeIndex)
            && _cursor.isNull(_cursorIndexOfCertificateScore)
            && _cursor.isNull(_cursorIndexOfCertificateExpiry)
            && _cursor.isNull(_cursorIndexOfDisplayTopMissions)
            && _cursor.isNull(_cursorIndexOfPptUploadByAdmin)
            && _cursor.isNull(_cursorIndexOfAutoRedo)
            && _cursor.isNull(_cursorIndexOfScoringCriteria)
            && _cursor.isNull(_cursorIndexOfCompletionCriteria)
            && _cursor.isNull(_cursorIndexOfPassingCutoff)
            && _cursor.isNull(_cursorIndexOfRefMediaIds)
            && _cursor.isNull(_cursorIndexOfReviewerSettings)) {
          _tmpSetting = null;
        } else {
          // Once any setting column is non-null, the whole EntitySetting is built. Primitive
          // fields whose columns are NULL then read as 0 or false. For example, a row with only
          // settingid set yields version 0, type 0, randomize false and timeLimit 0.
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final int _tmpVersion;
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final boolean _tmpContentScoring;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfContentScoring);
          _tmpContentScoring = _tmp != 0;
          final int _tmpCompetitiveness;
          _tmpCompetitiveness = _cursor.getInt(_cursorIndexOfCompetitiveness);
          final Certificate _tmpCertificate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCertificate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCertificate);
          }
          // The converter receives null for a NULL column, so each decoder here must accept null.
          _tmpCertificate = certificateConverter.b(_tmp_1);
          final int _tmpSocialLevel;
          _tmpSocialLevel = _cursor.getInt(_cursorIndexOfSocialLevel);
          final boolean _tmpRandomize;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfRandomize);
          _tmpRandomize = _tmp_2 != 0;
          final int _tmpTimeLimit;
          _tmpTimeLimit = _cursor.getInt(_cursorIndexOfTimeLimit);
          final List<BadgeObj> _tmpBadges;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfBadges)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfBadges);
          }
          _tmpBadges = badgesConverter.b(_tmp_3);
          final int _tmpWrongAttemptPenalty;
          _tmpWrongAttemptPenalty = _cursor.getInt(_cursorIndexOfWrongAttemptPenalty);
          // Kept as the raw stored String, with no enum conversion.
          final String _tmpWrongAttemptPenaltyType;
          if (_cursor.isNull(_cursorIndexOfWrongAttemptPenaltyType)) {
            _tmpWrongAttemptPenaltyType = null;
          } else {
            _tmpWrongAttemptPenaltyType = _cursor.getString(_cursorIndexOfWrongAttemptPenaltyType);
          }
          final int _tmpCertificateCutoffBadgeIndex;
          _tmpCertificateCutoffBadgeIndex = _cursor.getInt(_cursorIndexOfCertificateCutoffBadgeIndex);
          final int _tmpCertificateScore;
          _tmpCertificateScore = _cursor.getInt(_cursorIndexOfCertificateScore);
          final int _tmpCertificateExpiry;
          _tmpCertificateExpiry = _cursor.getInt(_cursorIndexOfCertificateExpiry);
          final String _tmpDisplayTopMissions;
          if (_cursor.isNull(_cursorIndexOfDisplayTopMissions)) {
            _tmpDisplayTopMissions = null;
          } else {
            _tmpDisplayTopMissions = _cursor.getString(_cursorIndexOfDisplayTopMissions);
          }
          final boolean _tmpPptUploadByAdmin;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfPptUploadByAdmin);
          _tmpPptUploadByAdmin = _tmp_4 != 0;
          final boolean _tmpAutoRedo;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfAutoRedo);
          _tmpAutoRedo = _tmp_5 != 0;
          // scoringCriteria is the one numeric setting kept nullable. NULL stays null instead of
          // becoming 0.
          final Integer _tmpScoringCriteria;
          if (_cursor.isNull(_cursorIndexOfScoringCriteria)) {
            _tmpScoringCriteria = null;
          } else {
            _tmpScoringCriteria = _cursor.getInt(_cursorIndexOfScoringCriteria);
          }
          final CompletionCriteria _tmpCompletionCriteria;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfCompletionCriteria)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfCompletionCriteria);
          }
          _tmpCompletionCriteria = completionCriteriaConverter.b(_tmp_6);
          final PassingCutoff _tmpPassingCutoff;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfPassingCutoff)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfPassingCutoff);
          }
          // The same column is decoded into PassingCutOffVo by the stream and summary queries, so
          // its text format serves both readers.
          _tmpPassingCutoff = passingCutoffConverter.b(_tmp_7);
          final List<String> _tmpRefMediaIds;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfRefMediaIds);
          }
          // Reference media ids are stored as one text column and split back into a list by this
          // converter.
          _tmpRefMediaIds = stringListConverter.a(_tmp_8);
          final ReviewerSettings _tmpReviewerSettings;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfReviewerSettings)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfReviewerSettings);
          }
          _tmpReviewerSettings = reviewerSettingsConverter.b(_tmp_9);
          _tmpSetting = new EntitySetting(_tmpId, _tmpVersion, _tmpType, _tmpContentScoring, _tmpCompetitiveness, _tmpCertificate, _tmpSocialLevel, _tmpRandomize, _tmpTimeLimit, _tmpBadges, _tmpWrongAttemptPenalty, _tmpWrongAttemptPenaltyType, _tmpCertificateCutoffBadgeIndex, _tmpCertificateScore, _tmpCertificateExpiry, _tmpDisplayTopMissions, _tmpPptUploadByAdmin, _tmpAutoRedo, _tmpScoringCriteria, _tmpCompletionCriteria, _tmpPassingCutoff, _tmpRefMediaIds, _tmpReviewerSettings);
        }
        // Unlike the setting, EntityData is always built for a found row, even when every data
        // column is NULL. It then holds null ids and zero numbers.
        final EntityData _tmpData;
        final String _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfId_1)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
        }
        final int _tmpVersion_1;
        _tmpVersion_1 = _cursor.getInt(_cursorIndexOfVersion_1);
        final String _tmpPlayableId;
        if (_cursor.isNull(_cursorIndexOfPlayableId)) {
          _tmpPlayableId = null;
        } else {
          _tmpPlayableId = _cursor.getString(_cursorIndexOfPlayableId);
        }
        final int _tmpMaxScore;
        _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
        _tmpData = new EntityData(_tmpId_1, _tmpVersion_1, _tmpPlayableId, _tmpMaxScore);
        // entityVersion is passed last, after setting and data, even though it is read second.
        _result = new EntityVersionedData(_tmpEntityId, _tmpSetting, _tmpData, _tmpEntityVersion);
      } else {
        // No matching row yields null, not an empty object.
        _result = null;
      }
      return _result;
    } finally {
      // Both steps sit in finally so they run whether the read succeeds or throws.
      _cursor.close();
      _statement.s();
    }
  }
}
