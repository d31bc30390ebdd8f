/*
 * Stores and reads learner progress rows in table mt_entity_learner and static entity rows in
 * table mt_entity_static through Room on SQLite. The constructor builds the insert, update and
 * delete adapters and the shared statements once. Each adapter copies an object's getters onto
 * numbered placeholders: booleans become 1 or 0, nullable values become NULL, and richer types
 * become text or numbers through the converter fields. Every blocking write method opens a
 * transaction that commits only after setTransactionSuccessful is reached, so an exception rolls
 * back all rows of that call. The Rx methods defer the same kind of work until subscription, and
 * observeLearnerCount runs its query again whenever either table changes.
 */
package app.entity2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caltavik.android.parser.dwo.module.DueDate;
import com.caltavik.android.parser.dwo.module.base.CoachingMissionDueDate;
import com.caltavik.android.parser.dwo.module.base.EntityLearner;
import com.caltavik.android.parser.dwo.module.base.EntityStatic;
import com.caltavik.android.parser.dwo.module.base.EntityUserESignStatus;
import com.caltavik.android.parser.dwo.module.base.RecertificationPeriod;
import com.caltavik.android.parser.dwo.module.base.TopSubmissionSettings;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.converters.CoachingSessionTypeConverter;
import app.converters.DueDateTypeConverter;
import app.converters.EntityStateConverter;
import app.converters.EntityTypeConverter;
import app.converters.ExpiryActionConverter;
import app.converters.LearnerSettingsConverter;
import app.converters.ModuleRelevanceConverter;
import app.converters.RevealAnswerLevelConverter;
import app.converters.ReviewerSettingsConverter;
import app.converters.SessionStateConverter;
import app.converters.SmartSettingsConverter;
import app.converters.StringListConverter;
import app.converters.TopSubmissionCriteriaConverter;
import app.converters.UnitTypeConverter;
import io.reactivex.Completable;
import androidx.room.RxRoom;
import io.reactivex.Flowable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EntityLearnerDaoImpl implements EntityLearnerDao {
  // Every adapter and statement is bound to this database. It also supplies the transaction calls
  // and the table-invalidation tracking that observeLearnerCount relies on.
  private final RoomDatabase database;

  // INSERT OR REPLACE writer for learner rows, shared by insertLearners, insertIds and
  // insertListIds. A row that clashes on a unique or primary key is deleted and the new one is
  // written, so a repeated insert overwrites every stored column.
  private final EntityInsertionAdapter<EntityLearner> learnerInsertAdapter;

  // Binds the same 16 columns as learnerInsertAdapter but uses OR ABORT, and only insertRx uses
  // it. In SQLite a key clash under OR ABORT makes the statement fail with a constraint error, and
  // the stored row stays as it was.
  private final EntityInsertionAdapter<EntityLearner> learnerInsertAdapter_abort;

  // OR IGNORE writer used by upsertIds. A clashing row keeps its stored values and the new one is
  // skipped, and executeInsert then reports -1 for that element instead of a row ID.
  private final EntityInsertionAdapter<EntityLearner> learnerInsertIgnoreAdapter;

  // INSERT OR REPLACE writer for the 63-column static row, shared by insertStatics and
  // insertEntityStatics.
  private final EntityInsertionAdapter<EntityStatic> staticInsertAdapter;

  // Deletes learner rows that match on entityId and learnerId; the delete method uses it.
  private final EntityDeletionOrUpdateAdapter<EntityLearner> learnerDeleteAdapter;

  // UPDATE OR ABORT writer that rewrites all 16 learner columns of the row whose keys equal the
  // object's own entityId and learnerId.
  private final EntityDeletionOrUpdateAdapter<EntityLearner> learnerUpdateAdapter;

  private final SharedSQLiteStatement deleteLearnersStatement;

  private final SharedSQLiteStatement deleteStaticsStatement;

  // Shared statement that markLearnerComplete binds with a state and an entity id.
  private final SharedSQLiteStatement updateLearnerStateStatement;

  private final SharedSQLiteStatement updateExpiryActionStatement;

  // Shared statement that resetLearnerProgress binds with an entity id and a learner id.
  private final SharedSQLiteStatement deactivateLearnerStatement;

  // Converter instances are created once per DAO and reused by every bind call. This one yields
  // the text for the learner's currentState column, index 6.
  private final EntityStateConverter entityStateConverter = new EntityStateConverter();

  // Turns the learner's due-date action into the dueDateAction column text, index 9.
  private final ExpiryActionConverter dueDateActionConverter = new ExpiryActionConverter();

  // Gives the sessionState column text, index 12, from getSessionStateCurrent.
  private final SessionStateConverter sessionStateConverter = new SessionStateConverter();

  // Gives the moduleRelevance column text, index 13.
  private final ModuleRelevanceConverter moduleRelevanceConverter = new ModuleRelevanceConverter();

  // Maps the static row's type to an integer id, so column 4 of mt_entity_static holds a number,
  // not text.
  private final EntityTypeConverter entityTypeConverter = new EntityTypeConverter();

  // Serialises a string list into one text column. It is used both for refMediaIds, index 21, and
  // for tag, index 45, of the static row.
  private final StringListConverter refMediaIdsConverter = new StringListConverter();

  // Gives the name stored in coachingSessionsType, index 23.
  private final CoachingSessionTypeConverter coachingSessionsTypeConverter = new CoachingSessionTypeConverter();

  // Encodes the reviewer settings object into the text of column 27.
  private final ReviewerSettingsConverter reviewerSettingsConverter = new ReviewerSettingsConverter();

  // Encodes the learner settings object into the text of column 29.
  private final LearnerSettingsConverter learnerSettingsConverter = new LearnerSettingsConverter();

  // Encodes the reveal-answer level into column 35.
  private final RevealAnswerLevelConverter revealAnswerLevelConverter = new RevealAnswerLevelConverter();

  // Formats the smart settings into column 37.
  private final SmartSettingsConverter smartSettingsConverter = new SmartSettingsConverter();

  // Encodes the due-date type of both the learner due date (index 49) and the reviewer due date
  // (index 53).
  private final DueDateTypeConverter dueDateTypeConverter = new DueDateTypeConverter();

  // Formats the top-submission display criteria into column 58.
  private final TopSubmissionCriteriaConverter displayCriteriaConverter = new TopSubmissionCriteriaConverter();

  // Gives the unit name of the recertification notification period, index 63.
  private final UnitTypeConverter unitTypeConverter = new UnitTypeConverter();

  // Only builds objects and runs no SQL. Each query string is compiled when its adapter or
  // statement is first acquired, and that compiled statement is then reused.
  public EntityLearnerDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.learnerInsertAdapter = new EntityInsertionAdapter<EntityLearner>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list fixes the placeholder indices. For example, entityId is ?1,
        // and the three entityUserESignStatus columns are ?14 to ?16, matching bind below.
        return "INSERT OR REPLACE INTO `mt_entity_learner` (`entityId`,`learnerEntityId`,`learnerId`,`entityVersion`,`entityType`,`currentState`,`addedOn`,`dueOn`,`dueDateAction`,`dueDate`,`locked`,`sessionState`,`moduleRelevance`,`entityUserESignStatus_isESigned`,`entityUserESignStatus_eSignedOn`,`entityUserESignStatus_eSignCertificateUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityLearner value) {
        // A null string is bound with bindNull, because bindString does not accept null.
        if (value.getEntityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEntityId());
        }
        if (value.getLearnerEntityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLearnerEntityId());
        }
        if (value.getLearnerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLearnerId());
        }
        // entityVersion is bound with no null check, so the column always gets a number here.
        stmt.bindLong(4, value.getEntityVersion());
        if (value.getEntityType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntityType());
        }
        final String _tmp;
        // The converter decides the stored text. When it returns null, column 6 is written as
        // NULL.
        _tmp = entityStateConverter.formatEntityState(value.getEntityState());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // addedOn and dueOn are bound without null checks, like entityVersion.
        stmt.bindLong(7, value.getAddedOn());
        stmt.bindLong(8, value.getDueOn());
        final String _tmp_1;
        _tmp_1 = dueDateActionConverter.formatExpiryAction(value.getDueDateAction());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        // The learner's due date is checked for null, so an absent value stays NULL in column 10
        // instead of becoming 0.
        if (value.getDueDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDueDate());
        }
        final int _tmp_2;
        // The boolean is stored as 1 or 0; for example, locked=true writes 1 into column 11.
        _tmp_2 = value.getLocked() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final String _tmp_3;
        _tmp_3 = sessionStateConverter.formatSessionState(value.getSessionStateCurrent());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = moduleRelevanceConverter.formatModuleRelevance(value.getModuleRelevance());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        // The embedded e-sign status fills three columns. When the object is null all three are
        // NULL. When it is present, isESigned becomes 1 or 0, eSignedOn is bound with no null
        // check, and only the certificate URL may be NULL.
        final EntityUserESignStatus _tmpEntityUserESignStatus = value.getEntityUserESignStatus();
        if (_tmpEntityUserESignStatus != null) {
          final int _tmp_5;
          _tmp_5 = _tmpEntityUserESignStatus.isESigned() ? 1 : 0;
          stmt.bindLong(14, _tmp_5);
          stmt.bindLong(15, _tmpEntityUserESignStatus.getESignedOn());
          if (_tmpEntityUserESignStatus.getESignCertificateUrl() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpEntityUserESignStatus.getESignCertificateUrl());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    this.learnerInsertAdapter_abort = new EntityInsertionAdapter<EntityLearner>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT deletes any row that clashes on a unique or primary key and writes
        // this one in its place, so a repeated insert overwrites the whole row. The 16 columns
        // here line up with bind indices 1 to 16 below.
        return "INSERT OR ABORT INTO `mt_entity_learner` (`entityId`,`learnerEntityId`,`learnerId`,`entityVersion`,`entityType`,`currentState`,`addedOn`,`dueOn`,`dueDateAction`,`dueDate`,`locked`,`sessionState`,`moduleRelevance`,`entityUserESignStatus_isESigned`,`entityUserESignStatus_eSignedOn`,`entityUserESignStatus_eSignCertificateUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds exactly as learnerInsertAdapter does, index for index. A change to the learner
      // column list has to be made in all three insert adapters and in the update adapter.
      @Override
      public void bind(SupportSQLiteStatement stmt, EntityLearner value) {
        if (value.getEntityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEntityId());
        }
        if (value.getLearnerEntityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLearnerEntityId());
        }
        if (value.getLearnerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLearnerId());
        }
        stmt.bindLong(4, value.getEntityVersion());
        if (value.getEntityType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntityType());
        }
        final String _tmp;
        _tmp = entityStateConverter.formatEntityState(value.getEntityState());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getAddedOn());
        stmt.bindLong(8, value.getDueOn());
        final String _tmp_1;
        _tmp_1 = dueDateActionConverter.formatExpiryAction(value.getDueDateAction());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        if (value.getDueDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDueDate());
        }
        final int _tmp_2;
        _tmp_2 = value.getLocked() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final String _tmp_3;
        _tmp_3 = sessionStateConverter.formatSessionState(value.getSessionStateCurrent());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = moduleRelevanceConverter.formatModuleRelevance(value.getModuleRelevance());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        final EntityUserESignStatus _tmpEntityUserESignStatus = value.getEntityUserESignStatus();
        if (_tmpEntityUserESignStatus != null) {
          final int _tmp_5;
          _tmp_5 = _tmpEntityUserESignStatus.isESigned() ? 1 : 0;
          stmt.bindLong(14, _tmp_5);
          stmt.bindLong(15, _tmpEntityUserESignStatus.getESignedOn());
          if (_tmpEntityUserESignStatus.getESignCertificateUrl() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpEntityUserESignStatus.getESignCertificateUrl());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    this.learnerInsertIgnoreAdapter = new EntityInsertionAdapter<EntityLearner>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_entity_learner` (`entityId`,`learnerEntityId`,`learnerId`,`entityVersion`,`entityType`,`currentState`,`addedOn`,`dueOn`,`dueDateAction`,`dueDate`,`locked`,`sessionState`,`moduleRelevance`,`entityUserESignStatus_isESigned`,`entityUserESignStatus_eSignedOn`,`entityUserESignStatus_eSignCertificateUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same binding as the other two learner insert adapters. Only the conflict keyword in
      // createQuery differs.
      @Override
      public void bind(SupportSQLiteStatement stmt, EntityLearner value) {
        if (value.getEntityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEntityId());
        }
        if (value.getLearnerEntityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLearnerEntityId());
        }
        if (value.getLearnerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLearnerId());
        }
        stmt.bindLong(4, value.getEntityVersion());
        if (value.getEntityType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntityType());
        }
        final String _tmp;
        _tmp = entityStateConverter.formatEntityState(value.getEntityState());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getAddedOn());
        stmt.bindLong(8, value.getDueOn());
        final String _tmp_1;
        _tmp_1 = dueDateActionConverter.formatExpiryAction(value.getDueDateAction());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        if (value.getDueDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDueDate());
        }
        final int _tmp_2;
        _tmp_2 = value.getLocked() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final String _tmp_3;
        _tmp_3 = sessionStateConverter.formatSessionState(value.getSessionStateCurrent());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = moduleRelevanceConverter.formatModuleRelevance(value.getModuleRelevance());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        final EntityUserESignStatus _tmpEntityUserESignStatus = value.getEntityUserESignStatus();
        if (_tmpEntityUserESignStatus != null) {
          final int _tmp_5;
          _tmp_5 = _tmpEntityUserESignStatus.isESigned() ? 1 : 0;
          stmt.bindLong(14, _tmp_5);
          stmt.bindLong(15, _tmpEntityUserESignStatus.getESignedOn());
          if (_tmpEntityUserESignStatus.getESignCertificateUrl() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpEntityUserESignStatus.getESignCertificateUrl());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    this.staticInsertAdapter = new EntityInsertionAdapter<EntityStatic>(__db) {
      @Override
      public String createQuery() {
        // The 63 placeholders are filled in this order. The embedded groups are learnerDueDate (49
        // to 52), reviewerDueDate (53 to 56), topSubmissionSettings (57 and 58), the due date (59
        // to 61) and recertificationNotificationPeriod (62 and 63).
        return "INSERT OR REPLACE INTO `mt_entity_static` (`entityId`,`name`,`desc`,`type`,`creationTime`,`isthumObjDerived`,`hideScoreAndCertificate`,`canReattempt`,`numberOfAllowedReattempts`,`allowMediaDownload`,`canReviewAfterEnd`,`initialLifeLines`,`lifelineAwardCount`,`isHallofFame`,`leaderboardType`,`defaultSkipAllowed`,`defaultLifeLineEnabled`,`defaultWrongAttemptLevel`,`mediaId`,`defaultMediaId`,`refMediaIds`,`lastPublishedVersion`,`coachingSessionsType`,`showCoachingFormToLearner`,`showOverallScoreToLearner`,`allowLearnerApprove`,`reviewerSettings`,`canReviewerEditReview`,`learnerSettings`,`eSignEnabled`,`pollConfirmBeforeSubmit`,`questionsPerSet`,`hasPendingWelbeTraSync`,`thumbUrl`,`revealAnswerLevel`,`reCertificationEnabled`,`smartSettings`,`introductionVideoContentParts`,`objectType`,`numDaysForDueDate`,`startTime`,`expiryTime`,`lockState`,`path`,`tag`,`isDiscussion`,`isMessages`,`hideCertificate`,`learnerDueDate_dueDateType`,`learnerDueDate_value`,`learnerDueDate_dueDateExpiryAction`,`learnerDueDate_enabled`,`reviewerDueDate_dueDateType`,`reviewerDueDate_value`,`reviewerDueDate_dueDateExpiryAction`,`reviewerDueDate_enabled`,`topSubmissionSettingsenabled`,`topSubmissionSettingsdisplayCriteria`,`duedueDateType`,`duevalue`,`duedueDateExpiryAction`,`recertificationNotificationPeriod_value`,`recertificationNotificationPeriod_unitType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityStatic value) {
        // The static row's entityId column is filled from getId.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDesc());
        }
        final int _tmp;
        // The type is bound as the converter's integer id, with no null branch.
        _tmp = entityTypeConverter.toId(value.getType());
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getCreationTime());
        final int _tmp_1;
        _tmp_1 = value.getIsthumObjDerived() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getHideScoreAndCertificate() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getCanReattempt() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        // The reattempt count and the allowMediaDownload value are bound as plain numbers, with no
        // 1/0 conversion.
        stmt.bindLong(9, value.getNumberOfAllowedReattempts());
        stmt.bindLong(10, value.getAllowMediaDownload());
        final Integer _tmp_4;
        // A nullable Boolean passes through an Integer so that three states survive: null stays
        // NULL, true becomes 1 and false becomes 0. For example, getCanReviewAfterEnd() returning
        // false writes 0 into column 11, not NULL.
        final Boolean _tmp_5 = value.getCanReviewAfterEnd();
        if (_tmp_5 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = (_tmp_5 ? 1 : 0);
        }
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        stmt.bindLong(12, value.getInitialLifeLines());
        stmt.bindLong(13, value.getLifelineAwardCount());
        final int _tmp_6;
        _tmp_6 = value.isHallofFame() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        if (value.getLeaderboardType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLeaderboardType());
        }
        final int _tmp_7;
        _tmp_7 = value.getDefaultSkipAllowed() ? 1 : 0;
        stmt.bindLong(16, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getDefaultLifeLineEnabled() ? 1 : 0;
        stmt.bindLong(17, _tmp_8);
        if (value.getDefaultWrongAttemptLevel() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDefaultWrongAttemptLevel());
        }
        if (value.getMediaId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMediaId());
        }
        if (value.getDefaultMediaId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDefaultMediaId());
        }
        final String _tmp_9;
        // A null result from the list converter leaves refMediaIds as NULL.
        _tmp_9 = refMediaIdsConverter.formatStringList(value.getRefMediaIds());
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_9);
        }
        // lastPublishedVersion may be NULL. It is the fallback value that observeLearnerCount
        // reads when a learner has no row.
        if (value.getLastPublishedVersion() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getLastPublishedVersion());
        }
        final String _tmp_10;
        _tmp_10 = coachingSessionsTypeConverter.toName(value.getCoachingSessionsType());
        if (_tmp_10 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_10);
        }
        final Integer _tmp_11;
        // Same three-state Boolean rule as column 11, here for column 24; columns 25, 26, 28, 30,
        // 31, 36, 43 and 48 follow it too.
        final Boolean _tmp_12 = value.getShowCoachingFormToLearner();
        if (_tmp_12 == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = (_tmp_12 ? 1 : 0);
        }
        if (_tmp_11 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_11);
        }
        final Integer _tmp_13;
        final Boolean _tmp_14 = value.getShowOverallScoreToLearner();
        if (_tmp_14 == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = (_tmp_14 ? 1 : 0);
        }
        if (_tmp_13 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_13);
        }
        final Integer _tmp_15;
        final Boolean _tmp_16 = value.getAllowLearnerApprove();
        if (_tmp_16 == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = (_tmp_16 ? 1 : 0);
        }
        if (_tmp_15 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_15);
        }
        final String _tmp_17;
        _tmp_17 = reviewerSettingsConverter.encodeReviewerSettings(value.getReviewerSettings());
        if (_tmp_17 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_17);
        }
        final Integer _tmp_18;
        final Boolean _tmp_19 = value.getCanReviewerEditReview();
        if (_tmp_19 == null) {
          _tmp_18 = null;
        } else {
          _tmp_18 = (_tmp_19 ? 1 : 0);
        }
        if (_tmp_18 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_18);
        }
        final String _tmp_20;
        _tmp_20 = learnerSettingsConverter.encodeLearnerSettings(value.getLearnerSettings());
        if (_tmp_20 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_20);
        }
        final Integer _tmp_21;
        final Boolean _tmp_22 = value.getESignEnabled();
        if (_tmp_22 == null) {
          _tmp_21 = null;
        } else {
          _tmp_21 = (_tmp_22 ? 1 : 0);
        }
        if (_tmp_21 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_21);
        }
        final Integer _tmp_23;
        final Boolean _tmp_24 = value.getPollConfirmBeforeSubmit();
        if (_tmp_24 == null) {
          _tmp_23 = null;
        } else {
          _tmp_23 = (_tmp_24 ? 1 : 0);
        }
        if (_tmp_23 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_23);
        }
        if (value.getQuestionsPerSet() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getQuestionsPerSet());
        }
        final int _tmp_25;
        // A primitive boolean, so column 33 is always 1 or 0 and never NULL.
        _tmp_25 = value.getHasPendingWelbeTraSync() ? 1 : 0;
        stmt.bindLong(33, _tmp_25);
        // The thumbUrl column, index 34, is filled from getMediaUrl.
        if (value.getMediaUrl() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getMediaUrl());
        }
        final String _tmp_26;
        _tmp_26 = revealAnswerLevelConverter.encodeRevealAnswerLevel(value.getRevealAnswerLevel());
        if (_tmp_26 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_26);
        }
        final Integer _tmp_27;
        final Boolean _tmp_28 = value.getReCertificationEnabled();
        if (_tmp_28 == null) {
          _tmp_27 = null;
        } else {
          _tmp_27 = (_tmp_28 ? 1 : 0);
        }
        if (_tmp_27 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_27);
        }
        final String _tmp_29;
        _tmp_29 = smartSettingsConverter.formatSettings(value.getSmartSettings());
        if (_tmp_29 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_29);
        }
        if (value.getIntroductionVideoContentParts() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getIntroductionVideoContentParts());
        }
        if (value.getObjectType() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getObjectType());
        }
        // numDaysForDueDate is bound with no null check. The start and expiry times after it are
        // nullable.
        stmt.bindLong(40, value.getNumDaysForDueDate());
        if (value.getStartTime() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getStartTime());
        }
        if (value.getExpiryTime() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, value.getExpiryTime());
        }
        final Integer _tmp_30;
        final Boolean _tmp_31 = value.getLockState();
        if (_tmp_31 == null) {
          _tmp_30 = null;
        } else {
          _tmp_30 = (_tmp_31 ? 1 : 0);
        }
        if (_tmp_30 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, _tmp_30);
        }
        if (value.getPath() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getPath());
        }
        final String _tmp_32;
        // Tags go through the same string-list converter as refMediaIds.
        _tmp_32 = refMediaIdsConverter.formatStringList(value.getTag());
        if (_tmp_32 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, _tmp_32);
        }
        final int _tmp_33;
        _tmp_33 = value.isDiscussion() ? 1 : 0;
        stmt.bindLong(46, _tmp_33);
        final int _tmp_34;
        _tmp_34 = value.isMessages() ? 1 : 0;
        stmt.bindLong(47, _tmp_34);
        final Integer _tmp_35;
        final Boolean _tmp_36 = value.getHideCertificate();
        if (_tmp_36 == null) {
          _tmp_35 = null;
        } else {
          _tmp_35 = (_tmp_36 ? 1 : 0);
        }
        if (_tmp_35 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, _tmp_35);
        }
        // A null learner due date writes NULL into all four of its columns. Inside a present one
        // each part is checked on its own, and enabled follows the three-state Boolean rule.
        final CoachingMissionDueDate _tmpLearnerDueDate = value.getLearnerDueDate();
        if (_tmpLearnerDueDate != null) {
          final String _tmp_37;
          _tmp_37 = dueDateTypeConverter.encodeDueDateType(_tmpLearnerDueDate.getDueDateType());
          if (_tmp_37 == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmp_37);
          }
          if (_tmpLearnerDueDate.getValue() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindLong(50, _tmpLearnerDueDate.getValue());
          }
          if (_tmpLearnerDueDate.getDueDateExpiryAction() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpLearnerDueDate.getDueDateExpiryAction());
          }
          final Integer _tmp_38;
          final Boolean _tmp_39 = _tmpLearnerDueDate.getEnabled();
          if (_tmp_39 == null) {
            _tmp_38 = null;
          } else {
            _tmp_38 = (_tmp_39 ? 1 : 0);
          }
          if (_tmp_38 == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindLong(52, _tmp_38);
          }
        } else {
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
        }
        // Same layout as the learner due date, shifted to columns 53 to 56.
        final CoachingMissionDueDate _tmpReviewerDueDate = value.getReviewerDueDate();
        if (_tmpReviewerDueDate != null) {
          final String _tmp_40;
          _tmp_40 = dueDateTypeConverter.encodeDueDateType(_tmpReviewerDueDate.getDueDateType());
          if (_tmp_40 == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmp_40);
          }
          if (_tmpReviewerDueDate.getValue() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindLong(54, _tmpReviewerDueDate.getValue());
          }
          if (_tmpReviewerDueDate.getDueDateExpiryAction() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpReviewerDueDate.getDueDateExpiryAction());
          }
          final Integer _tmp_41;
          final Boolean _tmp_42 = _tmpReviewerDueDate.getEnabled();
          if (_tmp_42 == null) {
            _tmp_41 = null;
          } else {
            _tmp_41 = (_tmp_42 ? 1 : 0);
          }
          if (_tmp_41 == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindLong(56, _tmp_41);
          }
        } else {
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
        }
        // When the settings object exists, enabled is a primitive written as 1 or 0 and
        // displayCriteria goes through its converter. Otherwise both columns are NULL.
        final TopSubmissionSettings _tmpTopSubmissionSettings = value.getTopSubmissionSettings();
        if (_tmpTopSubmissionSettings != null) {
          final int _tmp_43;
          _tmp_43 = _tmpTopSubmissionSettings.getEnabled() ? 1 : 0;
          stmt.bindLong(57, _tmp_43);
          final String _tmp_44;
          _tmp_44 = displayCriteriaConverter.formatCriteria(_tmpTopSubmissionSettings.getDisplayCriteria());
          if (_tmp_44 == null) {
            stmt.bindNull(58);
          } else {
            stmt.bindString(58, _tmp_44);
          }
        } else {
          stmt.bindNull(57);
          stmt.bindNull(58);
        }
        // Inside this group the value is bound with no null check, unlike the value of the two
        // due-date groups above.
        final DueDate _tmpDueDate = value.getDueDate();
        if (_tmpDueDate != null) {
          if (_tmpDueDate.getDueDateType() == null) {
            stmt.bindNull(59);
          } else {
            stmt.bindString(59, _tmpDueDate.getDueDateType());
          }
          stmt.bindLong(60, _tmpDueDate.getValue());
          if (_tmpDueDate.getDueDateExpiryAction() == null) {
            stmt.bindNull(61);
          } else {
            stmt.bindString(61, _tmpDueDate.getDueDateExpiryAction());
          }
        } else {
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
        }
        // A null period writes NULL into both columns. Otherwise the value and the converted unit
        // name are each checked for null separately.
        final RecertificationPeriod _tmpRecertificationNotificationPeriod = value.getRecertificationNotificationPeriod();
        if (_tmpRecertificationNotificationPeriod != null) {
          if (_tmpRecertificationNotificationPeriod.getValue() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindLong(62, _tmpRecertificationNotificationPeriod.getValue());
          }
          final String _tmp_45;
          _tmp_45 = unitTypeConverter.toName(_tmpRecertificationNotificationPeriod.getUnitType());
          if (_tmp_45 == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindString(63, _tmp_45);
          }
        } else {
          stmt.bindNull(62);
          stmt.bindNull(63);
        }
      }
    };
    this.learnerDeleteAdapter = new EntityDeletionOrUpdateAdapter<EntityLearner>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on entityId and learnerId only. In SQL "= NULL" is never true, so an
        // object with either key null deletes nothing.
        return "DELETE FROM `mt_entity_learner` WHERE `entityId` = ? AND `learnerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityLearner value) {
        if (value.getEntityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEntityId());
        }
        if (value.getLearnerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLearnerId());
        }
      }
    };
    this.learnerUpdateAdapter = new EntityDeletionOrUpdateAdapter<EntityLearner>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 16 carry the new column values, and 17 and 18 carry the WHERE keys.
        // Both come from the same object, so the row is found by the object's own keys and those
        // two columns are rewritten with the values they already hold.
        return "UPDATE OR ABORT `mt_entity_learner` SET `entityId` = ?,`learnerEntityId` = ?,`learnerId` = ?,`entityVersion` = ?,`entityType` = ?,`currentState` = ?,`addedOn` = ?,`dueOn` = ?,`dueDateAction` = ?,`dueDate` = ?,`locked` = ?,`sessionState` = ?,`moduleRelevance` = ?,`entityUserESignStatus_isESigned` = ?,`entityUserESignStatus_eSignedOn` = ?,`entityUserESignStatus_eSignCertificateUrl` = ? WHERE `entityId` = ? AND `learnerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityLearner value) {
        if (value.getEntityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEntityId());
        }
        if (value.getLearnerEntityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLearnerEntityId());
        }
        if (value.getLearnerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLearnerId());
        }
        stmt.bindLong(4, value.getEntityVersion());
        if (value.getEntityType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntityType());
        }
        final String _tmp;
        _tmp = entityStateConverter.formatEntityState(value.getEntityState());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getAddedOn());
        stmt.bindLong(8, value.getDueOn());
        final String _tmp_1;
        _tmp_1 = dueDateActionConverter.formatExpiryAction(value.getDueDateAction());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        if (value.getDueDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDueDate());
        }
        final int _tmp_2;
        _tmp_2 = value.getLocked() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final String _tmp_3;
        _tmp_3 = sessionStateConverter.formatSessionState(value.getSessionStateCurrent());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = moduleRelevanceConverter.formatModuleRelevance(value.getModuleRelevance());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        final EntityUserESignStatus _tmpEntityUserESignStatus = value.getEntityUserESignStatus();
        if (_tmpEntityUserESignStatus != null) {
          final int _tmp_5;
          _tmp_5 = _tmpEntityUserESignStatus.isESigned() ? 1 : 0;
          stmt.bindLong(14, _tmp_5);
          stmt.bindLong(15, _tmpEntityUserESignStatus.getESignedOn());
          if (_tmpEntityUserESignStatus.getESignCertificateUrl() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpEntityUserESignStatus.getESignCertificateUrl());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // The key values are bound a second time for the WHERE clause. A null key matches no row,
        // as in the delete adapter.
        if (value.getEntityId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEntityId());
        }
        if (value.getLearnerId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLearnerId());
        }
      }
    };
    this.deleteLearnersStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mt_entity_learner";
        return _query;
      }
    };
    this.deleteStaticsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mt_entity_static";
        return _query;
      }
    };
    this.updateLearnerStateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause has no learnerId, so every learner row of the entity gets the new
        // state.
        final String _query = "UPDATE mt_entity_learner SET currentState = ? WHERE entityId = ?";
        return _query;
      }
    };
    this.updateExpiryActionStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_entity_static SET duedueDateExpiryAction = ? WHERE entityId = ? ";
        return _query;
      }
    };
    this.deactivateLearnerStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // DEACTIVATED is fixed in the SQL text, and only the two keys are bound.
        final String _query = "UPDATE mt_entity_learner SET currentState = 'DEACTIVATED' WHERE entityId = ? AND learnerId = ? ";
        return _query;
      }
    };
  }

  // Returns no converter classes. Every converter used here is created directly as a field of this
  // DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insertLearners(List<EntityLearner> list) {
    // Room's check runs before any work, and then the whole list is written inside one
    // transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // insertAndReturnIdsList acquires the adapter's shared statement, binds and executes it once
      // per element and then releases it. It returns the row IDs in list order.
      final List<Long> _result = learnerInsertAdapter.insertAndReturnIdsList(list);
      // Reached only when every element was inserted. endTransaction in finally then commits; if
      // an exception skipped this line, the transaction rolls back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Marks the learner rows of the given entities as DEACTIVATED instead of deleting them.
  @Override
  public void deleteLearnersByIds(List<String> list) {
    database.assertNotSuspendingTransaction();
    // Builds one placeholder per id. For three ids the SQL ends in "in (?,?,?) ". The statement is
    // compiled on each call instead of being shared, because its text depends on the list size.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE mt_entity_learner SET currentState = 'DEACTIVATED' WHERE entityId in (");
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in list order. A null id is bound as NULL, which no row
    // matches inside IN.
    for (String _item : list) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // All binding is done before the transaction opens, and only the execution runs inside it.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Writes every static row in one transaction and returns their row IDs in list order. A key
  // clash replaces the stored row with all 63 columns of the new object.
  @Override
  public List<Long> insertStatics(List<EntityStatic> list) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final List<Long> _result = staticInsertAdapter.insertAndReturnIdsList(list);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Emits the learner's entity version, or the last published version when the learner has none.
  @Override
  public Flowable<Integer> observeLearnerCount(String id, String learner) {
    // The LEFT JOIN keeps the static row when the learner has no row for it; el.entityVersion is
    // then NULL and the CASE falls back. Example: a static row with lastPublishedVersion 4 and a
    // learner row with entityVersion 2 gives 2, without the learner row it gives 4, and with no
    // static row there is no result row at all.
    final String _sql = "SELECT  CASE WHEN el.entityVersion IS NULL THEN es.lastPublishedVersion  ELSE el.entityVersion END FROM mt_entity_static es  LEFT JOIN mt_entity_learner el ON es.entityId = el.entityId AND el.learnerId = ?  WHERE es.entityId = ? ";
    // Acquires a pooled query with two arguments. ?1 is the learner, inside the JOIN condition,
    // and ?2 is the entity id, in WHERE, which is why learner is bound first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (learner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, learner);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Room calls the callable again each time a write invalidates either listed table, and emits
    // the new value. The false argument means the query does not run inside a transaction.
    return RxRoom.createFlowable(database, false, new String[]{"mt_entity_static","mt_entity_learner"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The false argument asks DBUtil not to copy the cursor into memory before reading it.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // Only the first row is read. An empty cursor, or a NULL from the CASE when both
          // versions are NULL, makes the result null.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every run of call reuses the same bound query, so it is returned to the pool only when
      // this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Puts the learner's row for this entity into the DEACTIVATED state rather than removing it.
  // entityId is bound to ?1 and learnerId to ?2, as in the SQL.
  @Override
  public void resetLearnerProgress(String entityId, String learnerId) {
    database.assertNotSuspendingTransaction();
    // Acquiring the shared statement reuses its compiled form, and the new arguments overwrite the
    // previous bindings.
    final SupportSQLiteStatement _stmt = deactivateLearnerStatement.acquire();
    int _argIndex = 1;
    if (entityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    if (learnerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, learnerId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released in finally, after the transaction has ended, so the shared statement is returned
      // for reuse even when the update throws.
      deactivateLearnerStatement.release(_stmt);
    }
  }

  // Sets the learner state of the given entity.
  @Override
  public Completable markLearnerComplete(final String entityId,
      final String state) {
    // Nothing runs until the Completable is subscribed. Each subscription runs the update again,
    // on whatever thread subscribes.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = updateLearnerStateStatement.acquire();
        // state goes to ?1 and entityId to ?2, matching the SET-then-WHERE order of the shared
        // SQL.
        int _argIndex = 1;
        if (state == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, state);
        }
        _argIndex = 2;
        if (entityId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, entityId);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          // Returning null completes the Completable. An exception instead rolls the transaction
          // back and reaches the subscriber as an error.
          return null;
        } finally {
          database.endTransaction();
          updateLearnerStateStatement.release(_stmt);
        }
      }
    });
  }

  // Vararg form of insertStatics. It uses the same REPLACE adapter and one transaction for all
  // objects, and returns row IDs in argument order.
  @Override
  public List<Long> insertEntityStatics(EntityStatic... objects) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final List<Long> _result = staticInsertAdapter.insertAndReturnIdsList(objects);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // Deferred until subscription, and it uses the ABORT adapter. A key clash on any element throws,
  // the transaction ends without being marked successful so every element of this call is rolled
  // back, and the Completable signals the error. No row IDs are collected.
  @Override
  public Completable insertRx(final EntityLearner... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          learnerInsertAdapter_abort.insert(content);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public List<Long> insertIds(final EntityLearner... content) {
    // REPLACE insert of the varargs in one transaction, returning one row ID per argument in
    // argument order.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = learnerInsertAdapter.insertAndReturnIdsList(content);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final EntityLearner... content) {
    // Deletes each object's row by entityId and learnerId in one transaction. An object that
    // matches no row is passed over without error, and the affected-row count from handleMultiple
    // is discarded.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      learnerDeleteAdapter.handleMultiple(content);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Uses the IGNORE adapter, so new rows are inserted and rows already stored keep their values
  // and are not updated. The result holds -1 for each skipped element; for example, one new and
  // one existing object give a list of one row ID followed by -1.
  @Override
  public List<Long> upsertIds(final EntityLearner... content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = learnerInsertIgnoreAdapter.insertAndReturnIdsList(content);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  // List form of insertIds. It accepts a list of any EntityLearner subtype and writes it with the
  // REPLACE adapter in one transaction.
  @Override
  public List<Long> insertListIds(final List<? extends EntityLearner> uploadParts) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = learnerInsertAdapter.insertAndReturnIdsList(uploadParts);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
