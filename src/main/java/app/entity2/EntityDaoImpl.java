package app.entity2;

import io.reactivex.Completable;
import com.caltavik.android.database.entities.base.EntityVersionedData;
import com.caltavik.android.parser.dwo.module.base.EntityData;
import com.caltavik.android.parser.dwo.module.base.EntitySetting;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.BadgesConverter;
import app.converters.CertificateConverter;
import app.converters.CoachingSessionTypeConverter;
import app.converters.CompletionCriteriaConverter;
import app.converters.CompletionStatusConverter;
import app.converters.DueDateTypeConverter;
import app.converters.EntityStateConverter;
import app.converters.EntityStatusConverter;
import app.converters.EntityTypeConverter;
import app.converters.ExpiryActionConverter;
import app.converters.LearnerSettingsConverter;
import app.converters.ModuleRelevanceConverter;
import app.converters.PassingCutOffVoConverter;
import app.converters.PassingCutoffConverter;
import app.converters.ReviewerSettingsConverter;
import app.converters.RevealAnswerLevelConverter;
import app.converters.SessionStateConverter;
import app.converters.SmartSettingsConverter;
import app.converters.StringListConverter;
import app.converters.StringMapJsonConverter;
import app.converters.TimeDateUnitConverter;
import app.converters.TopSubmissionCriteriaConverter;
import app.converters.UnitTypeConverter;
import app.converters.WrongAttemptPenaltyTypeConverter;
import com.caltavik.android.database.enums.EntityState;
import com.caltavik.android.parser.dwo.coaching.session.SessionState;
import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.caltavik.android.database.enums.CompletionStatus;
import com.caltavik.felix.beans.enums.DueDateType;
import com.caltavik.android.database.enums.EntityStatus;
import com.caltavik.android.database.enums.EntityType;
import com.caltavik.felix.beans.enums.ExpiryAction;
import com.caltavik.android.database.enums.TimeDateUnitType;
import com.caltavik.android.database.enums.WrongAttemptPenaltyType;
import com.caltavik.android.parser.dwo.module.base.RevealAnswerLevel;
import com.caltavik.android.vos.PassingCutOffVo;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.felix.beans.enums.ModuleRelevance;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RxRoom;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import androidx.room.util.CursorUtil;
import com.caltavik.android.parser.dwo.module.Certificate;
import com.caltavik.android.parser.dwo.module.base.CompletionCriteria;
import com.caltavik.android.parser.dwo.module.base.PassingCutoff;
import com.caltavik.android.parser.dwo.module.base.ReviewerSettings;
import data.model.BadgeObj;
import androidx.sqlite.db.SimpleSQLiteQuery;
import com.caltavik.android.parser.dwo.module.base.LearnerSettings;
import com.caltavik.android.vos.entity.SummaryVo;
import androidx.room.EmptyResultSetException;
import io.reactivex.Single;
import data.model.BadgeObj;
import com.caltavik.android.parser.dwo.module.DueDate;
import com.caltavik.android.parser.dwo.module.base.CoachingMissionDueDate;
import com.caltavik.android.parser.dwo.module.base.CoachingSessionType;
import com.caltavik.android.parser.dwo.module.base.EntityStatic;
import com.caltavik.android.parser.dwo.module.base.RecertificationPeriod;
import com.caltavik.android.parser.dwo.module.base.SmartSettings;
import com.caltavik.felix.beans.enums.TopSubmissionDisplayCriteria;
import com.caltavik.android.parser.dwo.module.base.TopSubmissionSettings;
import com.caltavik.felix.beans.enums.UnitType;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Room DAO for the `mt_entity_versioned_data` table. Each EntityVersionedData is one row: its own
 * id and entity version, then the embedded EntitySetting in the `setting`-prefixed columns and the
 * embedded EntityData in the `data`-prefixed columns. The delete and update statements find a row
 * by `entityId` together with `dataversion`, so one entity id can have several rows that differ
 * only in data version.
 */
public final class EntityDaoImpl implements EntityVersionedDataDao {
  private final RoomDatabase database;

  /**
   * Insert that uses INSERT OR REPLACE. A conflicting row is deleted and the new row takes its
   * place, so every column comes from the new object, including nulls.
   */
  private final EntityInsertionAdapter<EntityVersionedData> entityInsertionAdapter;

  private final EntityInsertionAdapter<EntityVersionedData> entityInsertionAdapter_abort;

  /**
   * Insert that uses INSERT OR IGNORE. A conflicting row is left as it is and the new object is
   * skipped without an error.
   */
  private final EntityInsertionAdapter<EntityVersionedData> entityInsertOrIgnoreAdapter;

  /**
   * Converters are built once here and reused by every bind call. Each one turns a structured
   * setting value into a single string column.
   */
  private final CertificateConverter certificateConverter = new CertificateConverter();

  private final BadgesConverter badgesConverter = new BadgesConverter();

  private final CompletionCriteriaConverter completionCriteriaConverter = new CompletionCriteriaConverter();

  private final PassingCutoffConverter passingCutoffConverter = new PassingCutoffConverter();

  private final StringListConverter stringListConverter = new StringListConverter();

  private final ReviewerSettingsConverter reviewerSettingsConverter = new ReviewerSettingsConverter();

  private final EntityTypeConverter entityTypeConverter = new EntityTypeConverter();

  private final CoachingSessionTypeConverter coachingSessionTypeConverter = new CoachingSessionTypeConverter();

  private final LearnerSettingsConverter learnerSettingsConverter = new LearnerSettingsConverter();

  private final RevealAnswerLevelConverter revealAnswerLevelConverter = new RevealAnswerLevelConverter();

  private final SmartSettingsConverter attemptConverter = new SmartSettingsConverter();

  private final DueDateTypeConverter dueDateTypeConverter = new DueDateTypeConverter();

  private final TopSubmissionCriteriaConverter settingDao = new TopSubmissionCriteriaConverter();

  private final UnitTypeConverter cacheHelper = new UnitTypeConverter();

  private final EntityStateConverter entityStateConverter = new EntityStateConverter();

  private final SessionStateConverter sessionStateConverter = new SessionStateConverter();

  private final ModuleRelevanceConverter moduleRelevanceConverter = new ModuleRelevanceConverter();

  private final ExpiryActionConverter expiryActionConverter = new ExpiryActionConverter();

  private final TimeDateUnitConverter timeDateUnitConverter = new TimeDateUnitConverter();

  private final PassingCutOffVoConverter passingCutOffConverter = new PassingCutOffVoConverter();

  private final WrongAttemptPenaltyTypeConverter completionStatusConverter2 = new WrongAttemptPenaltyTypeConverter();

  private final EntityStatusConverter entityStatusConverter = new EntityStatusConverter();

  private final CompletionStatusConverter completionStatusConverter = new CompletionStatusConverter();

  private final StringMapJsonConverter mapConverter = new StringMapJsonConverter();

  /**
   * Deletes by `entityId` and `dataversion` only. No other column is compared.
   */
  private final EntityDeletionOrUpdateAdapter<EntityVersionedData> deleteAdapter;

  /**
   * Updates every column of the row found by `entityId` and `dataversion`. The SET and WHERE
   * values are both read from the same object.
   */
  private final EntityDeletionOrUpdateAdapter<EntityVersionedData> updateAdapter;


  /**
   * Builds the four adapters. Each adapter pairs one SQL string with a bind method, and its
   * parameter indices must line up with that string's column list.
   */
  public EntityDaoImpl(RoomDatabase database) {
    this.database = database;
    this.entityInsertionAdapter = new EntityInsertionAdapter<EntityVersionedData>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, EntityVersionedData value) {
        // A null id is stored as SQL NULL rather than rejected here.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getEntityVersion());
        // Columns 3 to 25 hold the 23 setting fields. Columns 26 to 29 hold the 4 data fields.
        // With the 2 top-level columns, that gives the 29 placeholders in the query.
        final EntitySetting _tmpEntitySetting = value.getEntitySetting();
        if (_tmpEntitySetting != null) {
          if (_tmpEntitySetting.getId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpEntitySetting.getId());
          }
          stmt.bindLong(4, _tmpEntitySetting.getVersion());
          stmt.bindLong(5, _tmpEntitySetting.getEntityType());
          // Booleans are stored as integers, 1 for true and 0 for false.
          final int _tmp = _tmpEntitySetting.getContentScoring() ? 1 : 0;
          stmt.bindLong(6, _tmp);
          stmt.bindLong(7, _tmpEntitySetting.getCompetetiveness());
          final String _tmp_1 = certificateConverter.formatCertificate(_tmpEntitySetting.getCertificate());
          if (_tmp_1 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_1);
          }
          stmt.bindLong(9, _tmpEntitySetting.getSocialLevel());
          final int _tmp_2 = _tmpEntitySetting.getRandomize() ? 1 : 0;
          stmt.bindLong(10, _tmp_2);
          stmt.bindLong(11, _tmpEntitySetting.getTimeLimit());
          final String _tmp_3 = badgesConverter.formatList(_tmpEntitySetting.getBadges());
          if (_tmp_3 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_3);
          }
          stmt.bindLong(13, _tmpEntitySetting.getWrongAttemptPenalty());
          if (_tmpEntitySetting.getWrongAttemptPenaltyType() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpEntitySetting.getWrongAttemptPenaltyType());
          }
          stmt.bindLong(15, _tmpEntitySetting.getCertificateCutoffBadgeIndex());
          stmt.bindLong(16, _tmpEntitySetting.getCertificateScore());
          stmt.bindLong(17, _tmpEntitySetting.getCertificateExpiry());
          if (_tmpEntitySetting.getDisplayTopMissions() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpEntitySetting.getDisplayTopMissions());
          }
          final int _tmp_4 = _tmpEntitySetting.getPptUploadByAdmin() ? 1 : 0;
          stmt.bindLong(19, _tmp_4);
          final int _tmp_5 = _tmpEntitySetting.getAutoRedo() ? 1 : 0;
          stmt.bindLong(20, _tmp_5);
          // The scoring criteria value is checked for null before bindLong. Unboxing a null into
          // the long parameter would throw a NullPointerException.
          if (_tmpEntitySetting.getScoringCriteria() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmpEntitySetting.getScoringCriteria());
          }
          // A converter that returns null produces SQL NULL. Every converted column follows this
          // same pattern.
          final String _tmp_6 = completionCriteriaConverter.toJson(_tmpEntitySetting.getCompletionCriteria());
          if (_tmp_6 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_6);
          }
          final String _tmp_7 = passingCutoffConverter.formatPassingCutoff(_tmpEntitySetting.getPassingCutOff());
          if (_tmp_7 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_7);
          }
          final String _tmp_8 = stringListConverter.formatStringList(_tmpEntitySetting.getRefMediaIds());
          if (_tmp_8 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_8);
          }
          final String _tmp_9 = reviewerSettingsConverter.encodeReviewerSettings(_tmpEntitySetting.getReviewerSettings());
          if (_tmp_9 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_9);
          }
        } else {
          // A missing setting object nulls all 23 of its columns, 3 through 25. Even its boolean
          // and numeric columns get NULL here, not 0.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        // A missing data object nulls columns 26 to 29. This also leaves `dataversion` NULL, and
        // the delete and update statements depend on that column to find the row.
        final EntityData _tmpEntityData = value.getEntityData();
        if (_tmpEntityData != null) {
          if (_tmpEntityData.getId() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpEntityData.getId());
          }
          stmt.bindLong(27, _tmpEntityData.getVersion());
          if (_tmpEntityData.getPlayableId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpEntityData.getPlayableId());
          }
          stmt.bindLong(29, _tmpEntityData.getMaxScore());
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
      }

      @Override
      public String createQuery() {
        // Column order must match the bind indices exactly. For example, `settingscoringCriteria`
        // is the 21st column, so it takes index 21. Adding or reordering a column means
        // renumbering every bind that follows it.
        return "INSERT OR REPLACE INTO `mt_entity_versioned_data` (`entityId`,`entityVersion`,`settingid`,`settingversion`,`settingtype`,`settingcontentScoring`,`settingcompetetiveness`,`settingcertificate`,`settingsocialLevel`,`settingrandomize`,`settingtimeLimit`,`settingbadges`,`settingwrongAttemptPenalty`,`settingwrongAttemptPenaltyType`,`settingcertificateCutoffBadgeIndex`,`settingcertificateScore`,`settingcertificateExpiry`,`settingdisplayTopMissions`,`settingpptUploadByAdmin`,`settingautoRedo`,`settingscoringCriteria`,`settingcompletionCriteria`,`settingpassingCutoff`,`settingrefMediaIds`,`settingreviewerSettings`,`dataid`,`dataversion`,`dataplayableId`,`datamaxScore`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.entityInsertionAdapter_abort = new EntityInsertionAdapter<EntityVersionedData>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, EntityVersionedData value) {
        // A null id is stored as SQL NULL rather than rejected here.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getEntityVersion());
        // Columns 3 to 25 hold the 23 setting fields. Columns 26 to 29 hold the 4 data fields.
        // With the 2 top-level columns, that gives the 29 placeholders in the query.
        final EntitySetting _tmpEntitySetting = value.getEntitySetting();
        if (_tmpEntitySetting != null) {
          if (_tmpEntitySetting.getId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpEntitySetting.getId());
          }
          stmt.bindLong(4, _tmpEntitySetting.getVersion());
          stmt.bindLong(5, _tmpEntitySetting.getEntityType());
          // Booleans are stored as integers, 1 for true and 0 for false.
          final int _tmp = _tmpEntitySetting.getContentScoring() ? 1 : 0;
          stmt.bindLong(6, _tmp);
          stmt.bindLong(7, _tmpEntitySetting.getCompetetiveness());
          final String _tmp_1 = certificateConverter.formatCertificate(_tmpEntitySetting.getCertificate());
          if (_tmp_1 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_1);
          }
          stmt.bindLong(9, _tmpEntitySetting.getSocialLevel());
          final int _tmp_2 = _tmpEntitySetting.getRandomize() ? 1 : 0;
          stmt.bindLong(10, _tmp_2);
          stmt.bindLong(11, _tmpEntitySetting.getTimeLimit());
          final String _tmp_3 = badgesConverter.formatList(_tmpEntitySetting.getBadges());
          if (_tmp_3 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_3);
          }
          stmt.bindLong(13, _tmpEntitySetting.getWrongAttemptPenalty());
          if (_tmpEntitySetting.getWrongAttemptPenaltyType() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpEntitySetting.getWrongAttemptPenaltyType());
          }
          stmt.bindLong(15, _tmpEntitySetting.getCertificateCutoffBadgeIndex());
          stmt.bindLong(16, _tmpEntitySetting.getCertificateScore());
          stmt.bindLong(17, _tmpEntitySetting.getCertificateExpiry());
          if (_tmpEntitySetting.getDisplayTopMissions() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpEntitySetting.getDisplayTopMissions());
          }
          final int _tmp_4 = _tmpEntitySetting.getPptUploadByAdmin() ? 1 : 0;
          stmt.bindLong(19, _tmp_4);
          final int _tmp_5 = _tmpEntitySetting.getAutoRedo() ? 1 : 0;
          stmt.bindLong(20, _tmp_5);
          // The scoring criteria value is checked for null before bindLong. Unboxing a null into
          // the long parameter would throw a NullPointerException.
          if (_tmpEntitySetting.getScoringCriteria() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmpEntitySetting.getScoringCriteria());
          }
          // A converter that returns null produces SQL NULL. Every converted column follows this
          // same pattern.
          final String _tmp_6 = completionCriteriaConverter.toJson(_tmpEntitySetting.getCompletionCriteria());
          if (_tmp_6 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_6);
          }
          final String _tmp_7 = passingCutoffConverter.formatPassingCutoff(_tmpEntitySetting.getPassingCutOff());
          if (_tmp_7 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_7);
          }
          final String _tmp_8 = stringListConverter.formatStringList(_tmpEntitySetting.getRefMediaIds());
          if (_tmp_8 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_8);
          }
          final String _tmp_9 = reviewerSettingsConverter.encodeReviewerSettings(_tmpEntitySetting.getReviewerSettings());
          if (_tmp_9 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_9);
          }
        } else {
          // A missing setting object nulls all 23 of its columns, 3 through 25. Even its boolean
          // and numeric columns get NULL here, not 0.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        // A missing data object nulls columns 26 to 29. This also leaves `dataversion` NULL, and
        // the delete and update statements depend on that column to find the row.
        final EntityData _tmpEntityData = value.getEntityData();
        if (_tmpEntityData != null) {
          if (_tmpEntityData.getId() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpEntityData.getId());
          }
          stmt.bindLong(27, _tmpEntityData.getVersion());
          if (_tmpEntityData.getPlayableId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpEntityData.getPlayableId());
          }
          stmt.bindLong(29, _tmpEntityData.getMaxScore());
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
      }

      @Override
      public String createQuery() {
        // Column order must match the bind indices exactly. For example, `settingscoringCriteria`
        // is the 21st column, so it takes index 21. Adding or reordering a column means
        // renumbering every bind that follows it.
        return "INSERT OR ABORT INTO `mt_entity_versioned_data` (`entityId`,`entityVersion`,`settingid`,`settingversion`,`settingtype`,`settingcontentScoring`,`settingcompetetiveness`,`settingcertificate`,`settingsocialLevel`,`settingrandomize`,`settingtimeLimit`,`settingbadges`,`settingwrongAttemptPenalty`,`settingwrongAttemptPenaltyType`,`settingcertificateCutoffBadgeIndex`,`settingcertificateScore`,`settingcertificateExpiry`,`settingdisplayTopMissions`,`settingpptUploadByAdmin`,`settingautoRedo`,`settingscoringCriteria`,`settingcompletionCriteria`,`settingpassingCutoff`,`settingrefMediaIds`,`settingreviewerSettings`,`dataid`,`dataversion`,`dataplayableId`,`datamaxScore`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds exactly what the REPLACE adapter binds. Only the conflict clause in the SQL is
    // different.
    this.entityInsertOrIgnoreAdapter = new EntityInsertionAdapter<EntityVersionedData>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, EntityVersionedData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getEntityVersion());
        final EntitySetting _tmpEntitySetting = value.getEntitySetting();
        if (_tmpEntitySetting != null) {
          if (_tmpEntitySetting.getId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpEntitySetting.getId());
          }
          stmt.bindLong(4, _tmpEntitySetting.getVersion());
          stmt.bindLong(5, _tmpEntitySetting.getEntityType());
          final int _tmp = _tmpEntitySetting.getContentScoring() ? 1 : 0;
          stmt.bindLong(6, _tmp);
          stmt.bindLong(7, _tmpEntitySetting.getCompetetiveness());
          final String _tmp_1 = certificateConverter.formatCertificate(_tmpEntitySetting.getCertificate());
          if (_tmp_1 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_1);
          }
          stmt.bindLong(9, _tmpEntitySetting.getSocialLevel());
          final int _tmp_2 = _tmpEntitySetting.getRandomize() ? 1 : 0;
          stmt.bindLong(10, _tmp_2);
          stmt.bindLong(11, _tmpEntitySetting.getTimeLimit());
          final String _tmp_3 = badgesConverter.formatList(_tmpEntitySetting.getBadges());
          if (_tmp_3 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_3);
          }
          stmt.bindLong(13, _tmpEntitySetting.getWrongAttemptPenalty());
          if (_tmpEntitySetting.getWrongAttemptPenaltyType() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpEntitySetting.getWrongAttemptPenaltyType());
          }
          stmt.bindLong(15, _tmpEntitySetting.getCertificateCutoffBadgeIndex());
          stmt.bindLong(16, _tmpEntitySetting.getCertificateScore());
          stmt.bindLong(17, _tmpEntitySetting.getCertificateExpiry());
          if (_tmpEntitySetting.getDisplayTopMissions() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpEntitySetting.getDisplayTopMissions());
          }
          final int _tmp_4 = _tmpEntitySetting.getPptUploadByAdmin() ? 1 : 0;
          stmt.bindLong(19, _tmp_4);
          final int _tmp_5 = _tmpEntitySetting.getAutoRedo() ? 1 : 0;
          stmt.bindLong(20, _tmp_5);
          if (_tmpEntitySetting.getScoringCriteria() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmpEntitySetting.getScoringCriteria());
          }
          final String _tmp_6 = completionCriteriaConverter.toJson(_tmpEntitySetting.getCompletionCriteria());
          if (_tmp_6 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_6);
          }
          final String _tmp_7 = passingCutoffConverter.formatPassingCutoff(_tmpEntitySetting.getPassingCutOff());
          if (_tmp_7 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_7);
          }
          final String _tmp_8 = stringListConverter.formatStringList(_tmpEntitySetting.getRefMediaIds());
          if (_tmp_8 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_8);
          }
          final String _tmp_9 = reviewerSettingsConverter.encodeReviewerSettings(_tmpEntitySetting.getReviewerSettings());
          if (_tmp_9 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_9);
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        final EntityData _tmpEntityData = value.getEntityData();
        if (_tmpEntityData != null) {
          if (_tmpEntityData.getId() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpEntityData.getId());
          }
          stmt.bindLong(27, _tmpEntityData.getVersion());
          if (_tmpEntityData.getPlayableId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpEntityData.getPlayableId());
          }
          stmt.bindLong(29, _tmpEntityData.getMaxScore());
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
      }

      @Override
      public String createQuery() {
        // Same 29 columns in the same order as the REPLACE statement.
        return "INSERT OR IGNORE INTO `mt_entity_versioned_data` (`entityId`,`entityVersion`,`settingid`,`settingversion`,`settingtype`,`settingcontentScoring`,`settingcompetetiveness`,`settingcertificate`,`settingsocialLevel`,`settingrandomize`,`settingtimeLimit`,`settingbadges`,`settingwrongAttemptPenalty`,`settingwrongAttemptPenaltyType`,`settingcertificateCutoffBadgeIndex`,`settingcertificateScore`,`settingcertificateExpiry`,`settingdisplayTopMissions`,`settingpptUploadByAdmin`,`settingautoRedo`,`settingscoringCriteria`,`settingcompletionCriteria`,`settingpassingCutoff`,`settingrefMediaIds`,`settingreviewerSettings`,`dataid`,`dataversion`,`dataplayableId`,`datamaxScore`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<EntityVersionedData>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, EntityVersionedData value) {
        // Binds only the two key values used by the WHERE clause.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // The version in the WHERE clause is the embedded data version, not the entity version
        // that is bound elsewhere at index 2.
        final EntityData _tmpEntityData = value.getEntityData();
        if (_tmpEntityData != null) {
          stmt.bindLong(2, _tmpEntityData.getVersion());
        } else {
          // With no data object, the WHERE clause becomes `dataversion = NULL`. In SQL that
          // comparison is never true, so the delete removes nothing.
          stmt.bindNull(2);
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `mt_entity_versioned_data` WHERE `entityId` = ? AND `dataversion` = ?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<EntityVersionedData>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, EntityVersionedData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Indices 1 to 29 are the SET values, in the same order as the insert statements. Indices
        // 30 and 31 are the WHERE key.
        stmt.bindLong(2, value.getEntityVersion());
        final EntitySetting _tmpEntitySetting = value.getEntitySetting();
        if (_tmpEntitySetting != null) {
          if (_tmpEntitySetting.getId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpEntitySetting.getId());
          }
          stmt.bindLong(4, _tmpEntitySetting.getVersion());
          stmt.bindLong(5, _tmpEntitySetting.getEntityType());
          final int _tmp = _tmpEntitySetting.getContentScoring() ? 1 : 0;
          stmt.bindLong(6, _tmp);
          stmt.bindLong(7, _tmpEntitySetting.getCompetetiveness());
          final String _tmp_1 = certificateConverter.formatCertificate(_tmpEntitySetting.getCertificate());
          if (_tmp_1 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_1);
          }
          stmt.bindLong(9, _tmpEntitySetting.getSocialLevel());
          final int _tmp_2 = _tmpEntitySetting.getRandomize() ? 1 : 0;
          stmt.bindLong(10, _tmp_2);
          stmt.bindLong(11, _tmpEntitySetting.getTimeLimit());
          final String _tmp_3 = badgesConverter.formatList(_tmpEntitySetting.getBadges());
          if (_tmp_3 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_3);
          }
          stmt.bindLong(13, _tmpEntitySetting.getWrongAttemptPenalty());
          if (_tmpEntitySetting.getWrongAttemptPenaltyType() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpEntitySetting.getWrongAttemptPenaltyType());
          }
          stmt.bindLong(15, _tmpEntitySetting.getCertificateCutoffBadgeIndex());
          stmt.bindLong(16, _tmpEntitySetting.getCertificateScore());
          stmt.bindLong(17, _tmpEntitySetting.getCertificateExpiry());
          if (_tmpEntitySetting.getDisplayTopMissions() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpEntitySetting.getDisplayTopMissions());
          }
          final int _tmp_4 = _tmpEntitySetting.getPptUploadByAdmin() ? 1 : 0;
          stmt.bindLong(19, _tmp_4);
          final int _tmp_5 = _tmpEntitySetting.getAutoRedo() ? 1 : 0;
          stmt.bindLong(20, _tmp_5);
          if (_tmpEntitySetting.getScoringCriteria() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmpEntitySetting.getScoringCriteria());
          }
          final String _tmp_6 = completionCriteriaConverter.toJson(_tmpEntitySetting.getCompletionCriteria());
          if (_tmp_6 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_6);
          }
          final String _tmp_7 = passingCutoffConverter.formatPassingCutoff(_tmpEntitySetting.getPassingCutOff());
          if (_tmp_7 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_7);
          }
          final String _tmp_8 = stringListConverter.formatStringList(_tmpEntitySetting.getRefMediaIds());
          if (_tmp_8 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_8);
          }
          final String _tmp_9 = reviewerSettingsConverter.encodeReviewerSettings(_tmpEntitySetting.getReviewerSettings());
          if (_tmp_9 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_9);
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        final EntityData _tmpEntityData = value.getEntityData();
        if (_tmpEntityData != null) {
          if (_tmpEntityData.getId() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpEntityData.getId());
          }
          stmt.bindLong(27, _tmpEntityData.getVersion());
          if (_tmpEntityData.getPlayableId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpEntityData.getPlayableId());
          }
          stmt.bindLong(29, _tmpEntityData.getMaxScore());
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
        // The WHERE key is read again from the same object. An object is therefore only ever
        // written to the row stored under its current id and data version. If either of those
        // values changes, the update targets a different row or none at all.
        if (value.getId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getId());
        }
        // The data object is read a second time for the WHERE version. It is the same getter as
        // above, so both reads are expected to give the same value.
        final EntityData _tmpEntityData_1 = value.getEntityData();
        if (_tmpEntityData_1 != null) {
          stmt.bindLong(31, _tmpEntityData_1.getVersion());
        } else {
          // A null data version cannot match any row in the WHERE clause, so the update affects
          // nothing.
          stmt.bindNull(31);
        }
      }

      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation stops this statement and undoes its changes. Any
        // enclosing transaction is left open.
        return "UPDATE OR ABORT `mt_entity_versioned_data` SET `entityId` = ?,`entityVersion` = ?,`settingid` = ?,`settingversion` = ?,`settingtype` = ?,`settingcontentScoring` = ?,`settingcompetetiveness` = ?,`settingcertificate` = ?,`settingsocialLevel` = ?,`settingrandomize` = ?,`settingtimeLimit` = ?,`settingbadges` = ?,`settingwrongAttemptPenalty` = ?,`settingwrongAttemptPenaltyType` = ?,`settingcertificateCutoffBadgeIndex` = ?,`settingcertificateScore` = ?,`settingcertificateExpiry` = ?,`settingdisplayTopMissions` = ?,`settingpptUploadByAdmin` = ?,`settingautoRedo` = ?,`settingscoringCriteria` = ?,`settingcompletionCriteria` = ?,`settingpassingCutoff` = ?,`settingrefMediaIds` = ?,`settingreviewerSettings` = ?,`dataid` = ?,`dataversion` = ?,`dataplayableId` = ?,`datamaxScore` = ? WHERE `entityId` = ? AND `dataversion` = ?";
      }
    };
  }

  /**
   * Maps a stored string back to EntityState. Null gives null. Matching is exact and
   * case-sensitive, so "active" is not accepted.
   */
  private com.caltavik.felix.beans.enums.EntityState toEntityState(String value) {
    if(value == null) {
      return null;
    }
      switch (value) {
        case "ADDED": { return com.caltavik.felix.beans.enums.EntityState.ADDED; }
        case "ACTIVE": { return com.caltavik.felix.beans.enums.EntityState.ACTIVE; }
        case "REGISTERED": { return com.caltavik.felix.beans.enums.EntityState.REGISTERED; }
        case "INVITED": { return com.caltavik.felix.beans.enums.EntityState.INVITED; }
        case "SUBMITTED": { return com.caltavik.felix.beans.enums.EntityState.SUBMITTED; }
        case "SUBMITTED_ON_TIMEOUT": { return com.caltavik.felix.beans.enums.EntityState.SUBMITTED_ON_TIMEOUT; }
        case "COMPLETED": { return com.caltavik.felix.beans.enums.EntityState.COMPLETED; }
        case "TIMEDOUT": { return com.caltavik.felix.beans.enums.EntityState.TIMEDOUT; }
        case "DEACTIVATED": { return com.caltavik.felix.beans.enums.EntityState.DEACTIVATED; }
        case "UNKNOWN": { return com.caltavik.felix.beans.enums.EntityState.UNKNOWN; }
      }
      // Any string not in the list above throws. An unknown value read from a column fails the
      // read instead of mapping to UNKNOWN.
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
  }

  /**
   * Maps a stored string back to com.caltavik.felix.beans.enums.SessionState. Null gives null, the match is exact and
   * case-sensitive, and any unlisted string throws IllegalArgumentException.
   */
  private com.caltavik.felix.beans.enums.SessionState toSessionState(String value) {
    if(value == null) {
      return null;
    }
      switch (value) {
        case "SCHEDULED": { return com.caltavik.felix.beans.enums.SessionState.SCHEDULED; }
        case "UNSCHEDULED": { return com.caltavik.felix.beans.enums.SessionState.UNSCHEDULED; }
        case "COMPLETED": { return com.caltavik.felix.beans.enums.SessionState.COMPLETED; }
        case "NOT_STARTED": { return com.caltavik.felix.beans.enums.SessionState.NOT_STARTED; }
        case "DRAFTING": { return com.caltavik.felix.beans.enums.SessionState.DRAFTING; }
        case "REVIEW_IN_PROGRESS": { return com.caltavik.felix.beans.enums.SessionState.REVIEW_IN_PROGRESS; }
        case "LEARNER_IN_PROGRESS": { return com.caltavik.felix.beans.enums.SessionState.LEARNER_IN_PROGRESS; }
        case "MACHINE_REDO": { return com.caltavik.felix.beans.enums.SessionState.MACHINE_REDO; }
        case "RESET": { return com.caltavik.felix.beans.enums.SessionState.RESET; }
        case "SUBMITTED": { return com.caltavik.felix.beans.enums.SessionState.SUBMITTED; }
        case "REVIEWER_REDO": { return com.caltavik.felix.beans.enums.SessionState.REVIEWER_REDO; }
        case "DECLINED": { return com.caltavik.felix.beans.enums.SessionState.DECLINED; }
      }
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
  }

  /**
   * Returns an empty list: no converter instances are requested from the database, because every
   * converter this class uses is built in its own fields.
   */
  /**
   * The database, for the query callables that run outside this instance.
   */
  private static RoomDatabase getDatabase(EntityDaoImpl dao) {
    return dao.database;
  }

  public static List<Class<?>> requiredClasses() {
    return Collections.emptyList();
  }

    /**
     * Reads the entities with the given ids from VIEW_ENTITY_META, one EntityVo per distinct id,
     * on the calling thread.
     */
    @Override
    public List<EntityVo> getEntityVosByIds(List<String> entityIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Every cursor index read below is the position of a column in this SELECT list, from
        // seriesId at 0 to missionSessionNo at 56. Adding, removing or reordering a column means
        // shifting every later index in both query methods.
        _stringBuilder.append("SELECT seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo "
                + " FROM "
                + " VIEW_ENTITY_META");
        _stringBuilder.append(" WHERE ");
        _stringBuilder.append(" entityId IN (");
        // Each id takes one host parameter, so the list length is bounded by SQLite's limit on
        // bound variables. An empty list produces "IN ()", which SQLite evaluates as false, giving
        // an empty result.
        final int _inputSize = entityIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // GROUP BY entityId returns one row per entity even when the view yields several rows for
        // the same id. For columns outside the grouping, SQLite takes the values from one row of
        // the group without promising which one. Results come back in displayOrder DESC order, not
        // the order of entityIds, so callers must not match results to inputs by position. SQLite
        // sorts NULL below every value, so rows with a NULL displayOrder come last.
        _stringBuilder.append("GROUP BY entityId ORDER BY displayOrder DESC");
        final String _sql = _stringBuilder.toString();
        // The argument count must equal the number of placeholders appended above. acquire sizes
        // the binding slots from it.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite host parameters are numbered from 1, not 0.
        int _argIndex = 1;
        for (String _item : entityIds) {
            // A null id is bound as SQL NULL. NULL never matches an IN list, so a null entry
            // selects nothing. Duplicate ids each take their own slot but still yield one row
            // because of the GROUP BY.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Room rejects this blocking read when it is made from inside a suspending transaction,
        // rather than letting it run there.
        database.assertNotSuspendingTransaction();
        // false means the cursor is used directly rather than copied into memory first. null means
        // the query cannot be cancelled.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The list is presized to the row count, so filling it does not grow the backing
            // array.
            final List<EntityVo> _result = new ArrayList<>(_cursor.getCount());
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
                // addedOn is read as a primitive with no null check, so the column is expected to
                // be non-null. Android's Cursor contract leaves the result for a NULL cell
                // implementation-defined. The same applies to dueDate, learnerDueDate_value,
                // lastPublishedVersion, lastActivityOn, invitedOn, completedOn, maxScore and
                // percentageCompletion.
                final long _tmpAddedOn = _cursor.getLong(2);
                final String _tmp;
                if (_cursor.isNull(3)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(3);
                }
                // The converter is called even when the column is NULL, so it must accept a null
                // argument. The same holds for every other parse call in this loop.
                final EntityState _tmpCurrentState = entityStateConverter.parseEntityState(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(4)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(4);
                }
                final SessionState _tmpSessionState = sessionStateConverter.parseSessionState(_tmp_1);
                final Integer _tmp_2;
                // Booleans are stored as integers. NULL stays null so that "unknown" is kept apart
                // from false, and any non-zero value, for example 2, reads as true.
                if (_cursor.isNull(5)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(5);
                }
                final Boolean _tmpEntityUserESignStatus_isESigned;
                if (_tmp_2 == null) {
                    _tmpEntityUserESignStatus_isESigned = null;
                } else {
                    _tmpEntityUserESignStatus_isESigned = _tmp_2 != 0;
                }
                final Long _tmpEntityUserESignStatus_eSignedOn;
                if (_cursor.isNull(6)) {
                    _tmpEntityUserESignStatus_eSignedOn = null;
                } else {
                    _tmpEntityUserESignStatus_eSignedOn = _cursor.getLong(6);
                }
                final String _tmpEntityUserESignStatus_eSignCertificateUrl;
                if (_cursor.isNull(7)) {
                    _tmpEntityUserESignStatus_eSignCertificateUrl = null;
                } else {
                    _tmpEntityUserESignStatus_eSignCertificateUrl = _cursor.getString(7);
                }
                final String _tmp_3;
                if (_cursor.isNull(8)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(8);
                }
                final ModuleRelevance _tmpModuleRelevance = moduleRelevanceConverter.parseModuleRelevance(_tmp_3);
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
                final int _tmp_4;
                // type is stored as an integer id rather than text, and fromId maps it to
                // EntityType. It is read as a primitive, so the column is expected to be non-null.
                _tmp_4 = _cursor.getInt(11);
                final EntityType _tmpEntityType = entityTypeConverter.fromId(_tmp_4);
                final long _tmpDueDate;
                _tmpDueDate = _cursor.getLong(12);
                final String _tmp_5;
                if (_cursor.isNull(13)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(13);
                }
                final ExpiryAction _tmpExpiryAction = expiryActionConverter.parseExpiryAction(_tmp_5);
                final Integer _tmp_6;
                if (_cursor.isNull(14)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getInt(14);
                }
                final Boolean _tmpCanReattempt;
                if (_tmp_6 == null) {
                    _tmpCanReattempt = null;
                } else {
                    _tmpCanReattempt = _tmp_6 != 0;
                }
                final Integer _tmpNumberOfAllowedReattempts;
                if (_cursor.isNull(15)) {
                    _tmpNumberOfAllowedReattempts = null;
                } else {
                    _tmpNumberOfAllowedReattempts = _cursor.getInt(15);
                }
                final Integer _tmp_7;
                if (_cursor.isNull(16)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getInt(16);
                }
                final Boolean _tmpIsHallofFame;
                if (_tmp_7 == null) {
                    _tmpIsHallofFame = null;
                } else {
                    _tmpIsHallofFame = _tmp_7 != 0;
                }
                final boolean _tmpIsLocked;
                final int _tmp_8;
                // isLocked, unlike the other flags, is read as a primitive boolean, so a stored 0
                // and a stored NULL are not told apart here.
                _tmp_8 = _cursor.getInt(17);
                _tmpIsLocked = _tmp_8 != 0;
                final long _tmpLearnerDueDate_value;
                _tmpLearnerDueDate_value = _cursor.getLong(18);
                final Integer _tmp_9;
                if (_cursor.isNull(19)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getInt(19);
                }
                final Boolean _tmpLearnerDueDate_enabled;
                if (_tmp_9 == null) {
                    _tmpLearnerDueDate_enabled = null;
                } else {
                    _tmpLearnerDueDate_enabled = _tmp_9 != 0;
                }
                final String _tmp_10;
                if (_cursor.isNull(20)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(20);
                }
                final ExpiryAction _tmpLearnerDueDate_dueDateExpiryAction = expiryActionConverter.parseExpiryAction(_tmp_10);
                final String _tmp_11;
                if (_cursor.isNull(21)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(21);
                }
                // The learner due date fields are read separately from dueDate and dueDateAction.
                // They reuse the same expiry action converter but keep their own values.
                final DueDateType _tmpLearnerDueDate_dueDateType = dueDateTypeConverter.parseDueDateType(_tmp_11);
                final Integer _tmp_12;
                if (_cursor.isNull(22)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getInt(22);
                }
                final Boolean _tmpESignEnabled;
                if (_tmp_12 == null) {
                    _tmpESignEnabled = null;
                } else {
                    _tmpESignEnabled = _tmp_12 != 0;
                }
                final Long _tmpCertificateExpiringOn;
                if (_cursor.isNull(23)) {
                    _tmpCertificateExpiringOn = null;
                } else {
                    _tmpCertificateExpiringOn = _cursor.getLong(23);
                }
                final Integer _tmp_13;
                if (_cursor.isNull(24)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getInt(24);
                }
                final Boolean _tmpEntityReCertificationDto_isReCertificationEnabled;
                if (_tmp_13 == null) {
                    _tmpEntityReCertificationDto_isReCertificationEnabled = null;
                } else {
                    _tmpEntityReCertificationDto_isReCertificationEnabled = _tmp_13 != 0;
                }
                final String _tmp_14;
                if (_cursor.isNull(25)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(25);
                }
                final RevealAnswerLevel _tmpEntityReCertificationDto_revealAnswerLevel = revealAnswerLevelConverter.parseRevealAnswerLevel(_tmp_14);
                final Integer _tmpReCertificationRemainderPeriod_value;
                if (_cursor.isNull(26)) {
                    _tmpReCertificationRemainderPeriod_value = null;
                } else {
                    _tmpReCertificationRemainderPeriod_value = _cursor.getInt(26);
                }
                final String _tmp_15;
                if (_cursor.isNull(27)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getString(27);
                }
                final TimeDateUnitType _tmpReCertificationRemainderPeriod_remainderPeriodUnitType = timeDateUnitConverter.parseUnit(_tmp_15);
                final int _tmpLastPublishedVersion;
                _tmpLastPublishedVersion = _cursor.getInt(28);
                final String _tmpDesc;
                if (_cursor.isNull(29)) {
                    _tmpDesc = null;
                } else {
                    _tmpDesc = _cursor.getString(29);
                }
                final boolean _tmpAllowMediaDownload;
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(30);
                _tmpAllowMediaDownload = _tmp_16 != 0;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(31);
                // settingtype holds an integer id of the same kind as type and goes through the
                // same fromId mapping.
                final EntityType _tmpSettingType = entityTypeConverter.fromId(_tmp_17);
                final Integer _tmpSettingTimeLimit;
                if (_cursor.isNull(32)) {
                    _tmpSettingTimeLimit = null;
                } else {
                    _tmpSettingTimeLimit = _cursor.getInt(32);
                }
                final String _tmp_18;
                if (_cursor.isNull(33)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getString(33);
                }
                // The passing cut-off is stored as text and rebuilt into a PassingCutOffVo by its
                // converter.
                final PassingCutOffVo _tmpSettingPassingCutoff = passingCutOffConverter.parsePassingCutOff(_tmp_18);
                final Integer _tmpSettingWrongAttemptPenalty;
                if (_cursor.isNull(34)) {
                    _tmpSettingWrongAttemptPenalty = null;
                } else {
                    _tmpSettingWrongAttemptPenalty = _cursor.getInt(34);
                }
                final String _tmp_19;
                if (_cursor.isNull(35)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(35);
                }
                final WrongAttemptPenaltyType _tmpSettingWrongAttemptPenaltyType = completionStatusConverter2.parseWrongAttemptPenaltyType(_tmp_19);
                final long _tmpLastActivityOn;
                _tmpLastActivityOn = _cursor.getLong(36);
                final long _tmpInvitedOn;
                _tmpInvitedOn = _cursor.getLong(37);
                final long _tmpCompletedOn;
                _tmpCompletedOn = _cursor.getLong(38);
                final String _tmp_20;
                if (_cursor.isNull(39)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(39);
                }
                final EntityStatus _tmpStatus = entityStatusConverter.parseEntityStatus(_tmp_20);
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
                final String _tmp_21;
                if (_cursor.isNull(44)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getString(44);
                }
                final CompletionStatus _tmpCompletionStatus = completionStatusConverter.parseCompletionStatus(_tmp_21);
                final double _tmpPercentageCompletion;
                // percentageCompletion is read as a double, so fractional values survive. It is
                // not rounded or range-checked here.
                _tmpPercentageCompletion = _cursor.getDouble(45);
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
                final String _tmp_22;
                if (_cursor.isNull(50)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getString(50);
                }
                final SessionState _tmpSessionCurrentState = sessionStateConverter.parseSessionState(_tmp_22);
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
                final String _tmp_23;
                if (_cursor.isNull(54)) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = _cursor.getString(54);
                }
                // processedPathMap is stored as a single text column and expanded into a map by
                // mapConverter.
                final Map<String, String> _tmpProcessedPathMap = mapConverter.parseStringMap(_tmp_23);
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
                // The constructor arguments are positional and do not follow the SELECT order.
                // Several neighbouring arguments share a type, for example coaching completedOn
                // and submittedOn, questionsPerSet and totalLearningObjects, and missionSessionNo
                // and introductionVideoContentParts. Swapping any such pair still compiles and
                // silently mixes up the fields. The 15th and 50th arguments have no column in the
                // view and are always null here.
                _result.add(new EntityVo(_tmpEntityId, _tmpName, _tmpDueDate, _tmpExpiryAction, _tmpDesc, _tmpEntityType, _tmpAddedOn, _tmpCompletedOn, _tmpThumbUrl, _tmpLastActivityOn, _tmpStatus, _tmpMaxScore, _tmpCurrentState, _tmpPercentageCompletion, null, _tmpDisplayOrder, _tmpSeriesId, _tmpProcessedPathMap, _tmpEntityVersion, _tmpAllowMediaDownload, _tmpLearnerDueDate_value, _tmpLearnerDueDate_dueDateType, _tmpLearnerDueDate_dueDateExpiryAction, _tmpLearnerDueDate_enabled, _tmpSettingType, _tmpLastPublishedVersion, _tmpMissionEntityVersion, _tmpSessionState, _tmpSessionCurrentState, _tmpMissionCoachingCompletedOn, _tmpMissionCoachingSubmittedOn, _tmpReattemptVersion, _tmpGraceReattempts, _tmpTimeoutTime, _tmpCompletionStatus, _tmpCanReattempt, _tmpIsHallofFame, _tmpNumberOfAllowedReattempts, _tmpSettingTimeLimit, _tmpEntityReCertificationDto_revealAnswerLevel, _tmpCertificateExpiringOn, _tmpEntityReCertificationDto_isReCertificationEnabled, _tmpReCertificationRemainderPeriod_value, _tmpReCertificationRemainderPeriod_remainderPeriodUnitType, _tmpModuleRelevance, _tmpSettingPassingCutoff, _tmpSettingWrongAttemptPenalty, _tmpSettingWrongAttemptPenaltyType, _tmpIsLocked, null, _tmpESignEnabled, _tmpEntityUserESignStatus_isESigned, _tmpEntityUserESignStatus_eSignedOn, _tmpEntityUserESignStatus_eSignCertificateUrl, _tmpInvitedOn, _tmpQuestionsPerSet, _tmpTotalLearningObjects, _tmpMissionSessionNo, _tmpIntroductionVideoContentParts));
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released. Release returns the
            // RoomSQLiteQuery to Room's shared pool, where it may be reused for another query.
            _cursor.close();
            _statement.release();
        }
    }

    // Emits the matching rows of VIEW_ENTITY_META again whenever that view's tables change.
    @Override
    public Flow<List<EntityVo>> observeEntityVos(final long currentTimestamp) {
        // Deactivated entities are excluded under both stored spellings of that state. For the
        // listed type ids, being finished is judged by sessionState. For all other types it is
        // judged by status, and the explicit IS NULL check keeps rows with no status, which NOT IN
        // alone would drop. Each dueDate and learnerDueDate_value comparison is satisfied either
        // by a date below the bound timestamp or by an expiry action of 'NONE'.
        final String _sql = "SELECT seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo "
                + " FROM VIEW_ENTITY_META WHERE "
                + "(( currentState NOT IN ('DEACTIVATED', 'EntityState_DEACTIVATED') ) AND " +
                "( ( type IN (4, 9, 10, 11, 12, 13, 15) " +
                "AND sessionState NOT IN ('COMPLETED') ) OR " +
                "( type NOT IN (4, 9, 10, 11, 12, 13, 15) " +
                "AND (status IS NULL OR status NOT IN ('COMPLETED', 'TIMEDOUT')) ) ) )" +
                " AND " +
                "  isLocked = 0 " +
                " AND " +
                " (dueDate < ? OR dueDateAction = 'NONE')" +
                " OR " +
                " (learnerDueDate_value < ?  OR learnerDueDate_dueDateExpiryAction = 'NONE')" +
                "    " +
                "GROUP BY entityId ORDER BY addedOn DESC ";
        // The query is built once with two host parameters and reused for every emission of the
        // flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The same timestamp is bound to both placeholders, first for dueDate and then for
        // learnerDueDate_value. The bindings are set only here, so every re-query compares against
        // the value passed when the flow was created. A new cutoff needs a new flow.
        _statement.bindLong(_argIndex, currentTimestamp);
        int _argIndex_1 = 2;
        _statement.bindLong(_argIndex_1, currentTimestamp);
        // The false flag runs each query outside a transaction. The flow re-runs the callable when
        // Room reports a change to VIEW_ENTITY_META.
        return CoroutinesRoom.createFlow(database, false, new String[]{"VIEW_ENTITY_META"}, new Callable<List<EntityVo>>() {
            @Override
            public List<EntityVo> call() throws Exception {
                final Cursor _cursor = DBUtil.query(EntityDaoImpl.this.database, _statement, false, null);
                try {
                    // The list is presized to the row count of this emission only. Each change
                    // notification builds a fresh list.
                    final List<EntityVo> _result = new ArrayList<EntityVo>(_cursor.getCount());
                    // This loop must stay identical to the one in getEntityVosByIds, because both
                    // rely on the same SELECT column order and the same constructor argument
                    // order.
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
                        final EntityState _tmpCurrentState = EntityDaoImpl.this.entityStateConverter
                                .parseEntityState(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(4)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(4);
                        }
                        final SessionState _tmpSessionState = EntityDaoImpl.this.sessionStateConverter
                                .parseSessionState(_tmp_1);
                        final Integer _tmp_2;
                        if (_cursor.isNull(5)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(5);
                        }
                        final Boolean _tmpEntityUserESignStatus_isESigned;
                        if (_tmp_2 == null) {
                            _tmpEntityUserESignStatus_isESigned = null;
                        } else {
                            _tmpEntityUserESignStatus_isESigned = _tmp_2 != 0;
                        }
                        final Long _tmpEntityUserESignStatus_eSignedOn;
                        if (_cursor.isNull(6)) {
                            _tmpEntityUserESignStatus_eSignedOn = null;
                        } else {
                            _tmpEntityUserESignStatus_eSignedOn = _cursor.getLong(6);
                        }
                        final String _tmpEntityUserESignStatus_eSignCertificateUrl;
                        if (_cursor.isNull(7)) {
                            _tmpEntityUserESignStatus_eSignCertificateUrl = null;
                        } else {
                            _tmpEntityUserESignStatus_eSignCertificateUrl = _cursor.getString(7);
                        }
                        final String _tmp_3;
                        if (_cursor.isNull(8)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(8);
                        }
                        final ModuleRelevance _tmpModuleRelevance = EntityDaoImpl.this.moduleRelevanceConverter
                                .parseModuleRelevance(_tmp_3);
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
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(11);
                        // The type id is converted exactly as in the blocking query, so the two
                        // methods report the same EntityType for the same row.
                        final EntityType _tmpEntityType = EntityDaoImpl.this.entityTypeConverter
                                .fromId(_tmp_4);
                        final long _tmpDueDate;
                        _tmpDueDate = _cursor.getLong(12);
                        final String _tmp_5;
                        if (_cursor.isNull(13)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(13);
                        }
                        final ExpiryAction _tmpExpiryAction = EntityDaoImpl.this.expiryActionConverter
                                .parseExpiryAction(_tmp_5);
                        final Integer _tmp_6;
                        if (_cursor.isNull(14)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(14);
                        }
                        final Boolean _tmpCanReattempt;
                        if (_tmp_6 == null) {
                            _tmpCanReattempt = null;
                        } else {
                            _tmpCanReattempt = _tmp_6 != 0;
                        }
                        final Integer _tmpNumberOfAllowedReattempts;
                        if (_cursor.isNull(15)) {
                            _tmpNumberOfAllowedReattempts = null;
                        } else {
                            _tmpNumberOfAllowedReattempts = _cursor.getInt(15);
                        }
                        final Integer _tmp_7;
                        if (_cursor.isNull(16)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(16);
                        }
                        final Boolean _tmpIsHallofFame;
                        if (_tmp_7 == null) {
                            _tmpIsHallofFame = null;
                        } else {
                            _tmpIsHallofFame = _tmp_7 != 0;
                        }
                        final boolean _tmpIsLocked;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(17);
                        _tmpIsLocked = _tmp_8 != 0;
                        final long _tmpLearnerDueDate_value;
                        _tmpLearnerDueDate_value = _cursor.getLong(18);
                        final Integer _tmp_9;
                        if (_cursor.isNull(19)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getInt(19);
                        }
                        final Boolean _tmpLearnerDueDate_enabled;
                        if (_tmp_9 == null) {
                            _tmpLearnerDueDate_enabled = null;
                        } else {
                            _tmpLearnerDueDate_enabled = _tmp_9 != 0;
                        }
                        final String _tmp_10;
                        if (_cursor.isNull(20)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(20);
                        }
                        final ExpiryAction _tmpLearnerDueDate_dueDateExpiryAction =
                                EntityDaoImpl.this.expiryActionConverter
                                        .parseExpiryAction(_tmp_10);
                        final String _tmp_11;
                        if (_cursor.isNull(21)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(21);
                        }
                        final DueDateType _tmpLearnerDueDate_dueDateType =
                                EntityDaoImpl.this.dueDateTypeConverter
                                        .parseDueDateType(_tmp_11);
                        final Integer _tmp_12;
                        if (_cursor.isNull(22)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(22);
                        }
                        final Boolean _tmpESignEnabled;
                        if (_tmp_12 == null) {
                            _tmpESignEnabled = null;
                        } else {
                            _tmpESignEnabled = _tmp_12 != 0;
                        }
                        final Long _tmpCertificateExpiringOn;
                        if (_cursor.isNull(23)) {
                            _tmpCertificateExpiringOn = null;
                        } else {
                            _tmpCertificateExpiringOn = _cursor.getLong(23);
                        }
                        final Integer _tmp_13;
                        if (_cursor.isNull(24)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getInt(24);
                        }
                        final Boolean _tmpEntityReCertificationDto_isReCertificationEnabled;
                        if (_tmp_13 == null) {
                            _tmpEntityReCertificationDto_isReCertificationEnabled = null;
                        } else {
                            _tmpEntityReCertificationDto_isReCertificationEnabled = _tmp_13 != 0;
                        }
                        final String _tmp_14;
                        if (_cursor.isNull(25)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getString(25);
                        }
                        final RevealAnswerLevel _tmpEntityReCertificationDto_revealAnswerLevel =
                                EntityDaoImpl.this.revealAnswerLevelConverter
                                        .parseRevealAnswerLevel(_tmp_14);
                        final Integer _tmpReCertificationRemainderPeriod_value;
                        if (_cursor.isNull(26)) {
                            _tmpReCertificationRemainderPeriod_value = null;
                        } else {
                            _tmpReCertificationRemainderPeriod_value = _cursor.getInt(26);
                        }
                        final String _tmp_15;
                        if (_cursor.isNull(27)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getString(27);
                        }
                        final TimeDateUnitType _tmpReCertificationRemainderPeriod_remainderPeriodUnitType =
                                EntityDaoImpl.this.timeDateUnitConverter
                                        .parseUnit(_tmp_15);
                        final int _tmpLastPublishedVersion;
                        _tmpLastPublishedVersion = _cursor.getInt(28);
                        final String _tmpDesc;
                        if (_cursor.isNull(29)) {
                            _tmpDesc = null;
                        } else {
                            _tmpDesc = _cursor.getString(29);
                        }
                        final boolean _tmpAllowMediaDownload;
                        final int _tmp_16;
                        _tmp_16 = _cursor.getInt(30);
                        _tmpAllowMediaDownload = _tmp_16 != 0;
                        final int _tmp_17;
                        _tmp_17 = _cursor.getInt(31);
                        final EntityType _tmpSettingType = EntityDaoImpl.this.entityTypeConverter
                                .fromId(_tmp_17);
                        final Integer _tmpSettingTimeLimit;
                        if (_cursor.isNull(32)) {
                            _tmpSettingTimeLimit = null;
                        } else {
                            _tmpSettingTimeLimit = _cursor.getInt(32);
                        }
                        final String _tmp_18;
                        if (_cursor.isNull(33)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _cursor.getString(33);
                        }
                        final PassingCutOffVo _tmpSettingPassingCutoff =
                                EntityDaoImpl.this.passingCutOffConverter
                                        .parsePassingCutOff(_tmp_18);
                        final Integer _tmpSettingWrongAttemptPenalty;
                        if (_cursor.isNull(34)) {
                            _tmpSettingWrongAttemptPenalty = null;
                        } else {
                            _tmpSettingWrongAttemptPenalty = _cursor.getInt(34);
                        }
                        final String _tmp_19;
                        if (_cursor.isNull(35)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _cursor.getString(35);
                        }
                        final WrongAttemptPenaltyType _tmpSettingWrongAttemptPenaltyType =
                                EntityDaoImpl.this.completionStatusConverter2
                                        .parseWrongAttemptPenaltyType(_tmp_19);
                        final long _tmpLastActivityOn;
                        _tmpLastActivityOn = _cursor.getLong(36);
                        final long _tmpInvitedOn;
                        _tmpInvitedOn = _cursor.getLong(37);
                        final long _tmpCompletedOn;
                        _tmpCompletedOn = _cursor.getLong(38);
                        final String _tmp_20;
                        if (_cursor.isNull(39)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor.getString(39);
                        }
                        final EntityStatus _tmpStatus = EntityDaoImpl.this.entityStatusConverter
                                .parseEntityStatus(_tmp_20);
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
                        final String _tmp_21;
                        if (_cursor.isNull(44)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _cursor.getString(44);
                        }
                        final CompletionStatus _tmpCompletionStatus = EntityDaoImpl.this.completionStatusConverter
                                .parseCompletionStatus(_tmp_21);
                        final double _tmpPercentageCompletion;
                        _tmpPercentageCompletion = _cursor.getDouble(45);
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
                        final String _tmp_22;
                        if (_cursor.isNull(50)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getString(50);
                        }
                        final SessionState _tmpSessionCurrentState = EntityDaoImpl.this.sessionStateConverter
                                .parseSessionState(_tmp_22);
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
                        final String _tmp_23;
                        if (_cursor.isNull(54)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor.getString(54);
                        }
                        final Map<String, String> _tmpProcessedPathMap = EntityDaoImpl.this.mapConverter
                                .parseStringMap(_tmp_23);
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
                        // The constructor argument order, including the two null positions, must
                        // match the call in getEntityVosByIds.
                        _result.add(new EntityVo(_tmpEntityId, _tmpName, _tmpDueDate, _tmpExpiryAction, _tmpDesc, _tmpEntityType, _tmpAddedOn, _tmpCompletedOn, _tmpThumbUrl, _tmpLastActivityOn, _tmpStatus, _tmpMaxScore, _tmpCurrentState, _tmpPercentageCompletion, null, _tmpDisplayOrder, _tmpSeriesId, _tmpProcessedPathMap, _tmpEntityVersion, _tmpAllowMediaDownload, _tmpLearnerDueDate_value, _tmpLearnerDueDate_dueDateType, _tmpLearnerDueDate_dueDateExpiryAction, _tmpLearnerDueDate_enabled, _tmpSettingType, _tmpLastPublishedVersion, _tmpMissionEntityVersion, _tmpSessionState, _tmpSessionCurrentState, _tmpMissionCoachingCompletedOn, _tmpMissionCoachingSubmittedOn, _tmpReattemptVersion, _tmpGraceReattempts, _tmpTimeoutTime, _tmpCompletionStatus, _tmpCanReattempt, _tmpIsHallofFame, _tmpNumberOfAllowedReattempts, _tmpSettingTimeLimit, _tmpEntityReCertificationDto_revealAnswerLevel, _tmpCertificateExpiringOn, _tmpEntityReCertificationDto_isReCertificationEnabled, _tmpReCertificationRemainderPeriod_value, _tmpReCertificationRemainderPeriod_remainderPeriodUnitType, _tmpModuleRelevance, _tmpSettingPassingCutoff, _tmpSettingWrongAttemptPenalty, _tmpSettingWrongAttemptPenaltyType, _tmpIsLocked, null, _tmpESignEnabled, _tmpEntityUserESignStatus_isESigned, _tmpEntityUserESignStatus_eSignedOn, _tmpEntityUserESignStatus_eSignCertificateUrl, _tmpInvitedOn, _tmpQuestionsPerSet, _tmpTotalLearningObjects, _tmpMissionSessionNo, _tmpIntroductionVideoContentParts));
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement must stay alive with its
                    // bindings because the next change notification runs it again.
                    _cursor.close();
                }
            }

            // The query is reused on every emission, so it is only released with the callable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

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
        final Cursor _cursor = DBUtil.query(EntityDaoImpl.this.database, _statement, false, null);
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
            _tmpCurrentState = EntityDaoImpl.this.entityStateConverter.parseEntityState(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(4);
            }
            final SessionState _tmpSessionState;
            final String _tmp_3 = _tmp_2;
            _tmpSessionState = EntityDaoImpl.this.sessionStateConverter.parseSessionState(_tmp_3);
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
            _tmpModuleRelevance = EntityDaoImpl.this.moduleRelevanceConverter.parseModuleRelevance(_tmp_6);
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
            _tmpType = EntityDaoImpl.this.entityTypeConverter.fromId(_tmp_7);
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
            _tmpDueDateAction = EntityDaoImpl.this.expiryActionConverter.parseExpiryAction(_tmp_9);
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
            _tmpLearnerDueDateExpiryAction = EntityDaoImpl.this.expiryActionConverter.parseExpiryAction(_tmp_15);
            final String _tmp_16;
            if (_cursor.isNull(21)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(21);
            }
            final DueDateType _tmpLearnerDueDateType;
            final String _tmp_17 = _tmp_16;
            _tmpLearnerDueDateType = EntityDaoImpl.this.dueDateTypeConverter.parseDueDateType(_tmp_17);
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
            _tmpRevealAnswerLevel = EntityDaoImpl.this.revealAnswerLevelConverter.parseRevealAnswerLevel(_tmp_21);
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
            _tmpRecertificationNotificationPeriodUnitType = EntityDaoImpl.this.timeDateUnitConverter.parseUnit(_tmp_23);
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
            _tmpSettingType = EntityDaoImpl.this.entityTypeConverter.fromId(_tmp_25);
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
            _tmpPassingCutOff = EntityDaoImpl.this.passingCutOffConverter.parsePassingCutOff(_tmp_27);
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
            _tmpPenaltyType = EntityDaoImpl.this.completionStatusConverter2.parseWrongAttemptPenaltyType(_tmp_29);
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
            _tmpStatus = EntityDaoImpl.this.entityStatusConverter.parseEntityStatus(_tmp_31);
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
            _tmpCompletionStatus = EntityDaoImpl.this.completionStatusConverter.parseCompletionStatus(_tmp_33);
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
            _tmpSessionCurrentState = EntityDaoImpl.this.sessionStateConverter.parseSessionState(_tmp_35);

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
            _tmpProcessedPathMap = EntityDaoImpl.this.mapConverter.parseStringMap(_tmp_37);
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
        final Cursor _cursor = DBUtil.query(EntityDaoImpl.this.database, _statement, false, null);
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
            _tmpCurrentState = EntityDaoImpl.this.entityStateConverter.parseEntityState(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(4);
            }
            final SessionState _tmpSessionState;
            final String _tmp_3 = _tmp_2;
            _tmpSessionState = EntityDaoImpl.this.sessionStateConverter.parseSessionState(_tmp_3);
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
            _tmpModuleRelevance = EntityDaoImpl.this.moduleRelevanceConverter.parseModuleRelevance(_tmp_6);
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
            _tmpType = EntityDaoImpl.this.entityTypeConverter.fromId(_tmp_7);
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
            _tmpDueDateAction = EntityDaoImpl.this.expiryActionConverter.parseExpiryAction(_tmp_9);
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
            _tmpLearnerDueDateExpiryAction = EntityDaoImpl.this.expiryActionConverter.parseExpiryAction(_tmp_15);
            final String _tmp_16;
            if (_cursor.isNull(21)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(21);
            }
            final DueDateType _tmpLearnerDueDateType;
            final String _tmp_17 = _tmp_16;
            _tmpLearnerDueDateType = EntityDaoImpl.this.dueDateTypeConverter.parseDueDateType(_tmp_17);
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
            _tmpRevealAnswerLevel = EntityDaoImpl.this.revealAnswerLevelConverter.parseRevealAnswerLevel(_tmp_21);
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
            _tmpRecertificationNotificationPeriodUnitType = EntityDaoImpl.this.timeDateUnitConverter.parseUnit(_tmp_23);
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
            _tmpSettingType = EntityDaoImpl.this.entityTypeConverter.fromId(_tmp_25);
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
            _tmpPassingCutOff = EntityDaoImpl.this.passingCutOffConverter.parsePassingCutOff(_tmp_27);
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
            _tmpPenaltyType = EntityDaoImpl.this.completionStatusConverter2.parseWrongAttemptPenaltyType(_tmp_29);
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
            _tmpStatus = EntityDaoImpl.this.entityStatusConverter.parseEntityStatus(_tmp_31);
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
            _tmpCompletionStatus = EntityDaoImpl.this.completionStatusConverter.parseCompletionStatus(_tmp_33);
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
            _tmpSessionCurrentState = EntityDaoImpl.this.sessionStateConverter.parseSessionState(_tmp_35);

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
            _tmpProcessedPathMap = EntityDaoImpl.this.mapConverter.parseStringMap(_tmp_37);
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

  @Override
  public List<EntityVersionedData> getAllVersionedData() {
    // There is no WHERE or ORDER BY, so every row is returned in whatever order SQLite yields.
    final String _sql = "SELECT * FROM  mt_entity_versioned_data ";
    // The query has no bind arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are resolved once by name before the loop, not once per row. Setting
      // columns carry the "setting" prefix and data columns the "data" prefix. Renaming a field
      // means the matching string here must change too.
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
      final int _cursorIndexOfSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "settingid");
      final int _cursorIndexOfSettingVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "settingversion");
      final int _cursorIndexOfSettingType = CursorUtil.getColumnIndexOrThrow(_cursor, "settingtype");
      final int _cursorIndexOfSettingContentScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcontentScoring");
      // The lookup string must match the stored column spelling exactly, even where it differs
      // from the field name it feeds.
      final int _cursorIndexOfSettingCompetetiveness = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcompetetiveness");
      final int _cursorIndexOfSettingCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificate");
      final int _cursorIndexOfSettingSocialLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsocialLevel");
      final int _cursorIndexOfSettingRandomize = CursorUtil.getColumnIndexOrThrow(_cursor, "settingrandomize");
      final int _cursorIndexOfSettingTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "settingtimeLimit");
      final int _cursorIndexOfSettingBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "settingbadges");
      final int _cursorIndexOfSettingWrongAttemptPenalty = CursorUtil.getColumnIndexOrThrow(_cursor, "settingwrongAttemptPenalty");
      final int _cursorIndexOfSettingWrongAttemptPenaltyType = CursorUtil.getColumnIndexOrThrow(_cursor, "settingwrongAttemptPenaltyType");
      final int _cursorIndexOfSettingCertificateCutoffBadgeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificateCutoffBadgeIndex");
      final int _cursorIndexOfSettingCertificateScore = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificateScore");
      final int _cursorIndexOfSettingCertificateExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificateExpiry");
      final int _cursorIndexOfSettingDisplayTopMissions = CursorUtil.getColumnIndexOrThrow(_cursor, "settingdisplayTopMissions");
      final int _cursorIndexOfSettingPptUploadByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "settingpptUploadByAdmin");
      final int _cursorIndexOfSettingAutoRedo = CursorUtil.getColumnIndexOrThrow(_cursor, "settingautoRedo");
      final int _cursorIndexOfSettingScoringCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "settingscoringCriteria");
      final int _cursorIndexOfSettingCompletionCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcompletionCriteria");
      final int _cursorIndexOfSettingPassingCutoff = CursorUtil.getColumnIndexOrThrow(_cursor, "settingpassingCutoff");
      final int _cursorIndexOfSettingRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "settingrefMediaIds");
      final int _cursorIndexOfSettingReviewerSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settingreviewerSettings");
      final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataid");
      final int _cursorIndexOfDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dataversion");
      final int _cursorIndexOfDataPlayableId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataplayableId");
      final int _cursorIndexOfDataMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "datamaxScore");
      // The list is sized to the row count up front. An empty table yields an empty list, never
      // null.
      final List<EntityVersionedData> _result = new ArrayList<EntityVersionedData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop once
      // the rows run out.
      while (_cursor.moveToNext()) {
        final String _tmpEntityId;
        if (_cursor.isNull(_cursorIndexOfEntityId)) {
          _tmpEntityId = null;
        } else {
          _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        }
        final int _tmpEntityVersion;
        _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
        final EntitySetting _tmpSetting;
        // The whole EntitySetting is null only when every one of its columns is null. If even one
        // setting column holds a value, a full EntitySetting is built, and the other fields are
        // filled from their own columns.
        if (_cursor.isNull(_cursorIndexOfSettingId) && _cursor.isNull(_cursorIndexOfSettingVersion) && _cursor.isNull(_cursorIndexOfSettingType) && _cursor.isNull(_cursorIndexOfSettingContentScoring) && _cursor.isNull(_cursorIndexOfSettingCompetetiveness) && _cursor.isNull(_cursorIndexOfSettingCertificate) && _cursor.isNull(_cursorIndexOfSettingSocialLevel) && _cursor.isNull(_cursorIndexOfSettingRandomize) && _cursor.isNull(_cursorIndexOfSettingTimeLimit) && _cursor.isNull(_cursorIndexOfSettingBadges) && _cursor.isNull(_cursorIndexOfSettingWrongAttemptPenalty) && _cursor.isNull(_cursorIndexOfSettingWrongAttemptPenaltyType) && _cursor.isNull(_cursorIndexOfSettingCertificateCutoffBadgeIndex) && _cursor.isNull(_cursorIndexOfSettingCertificateScore) && _cursor.isNull(_cursorIndexOfSettingCertificateExpiry) && _cursor.isNull(_cursorIndexOfSettingDisplayTopMissions) && _cursor.isNull(_cursorIndexOfSettingPptUploadByAdmin) && _cursor.isNull(_cursorIndexOfSettingAutoRedo) && _cursor.isNull(_cursorIndexOfSettingScoringCriteria) && _cursor.isNull(_cursorIndexOfSettingCompletionCriteria) && _cursor.isNull(_cursorIndexOfSettingPassingCutoff) && _cursor.isNull(_cursorIndexOfSettingRefMediaIds) && _cursor.isNull(_cursorIndexOfSettingReviewerSettings)) {
          _tmpSetting = null;
        } else {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfSettingId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfSettingId);
          }
          final int _tmpVersion;
          _tmpVersion = _cursor.getInt(_cursorIndexOfSettingVersion);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfSettingType);
          final boolean _tmpContentScoring;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSettingContentScoring);
          // Booleans are stored as integers, and any non-zero value reads as true. For example, 1
          // and 2 both give true and only 0 gives false.
          _tmpContentScoring = _tmp != 0;
          final int _tmpCompetitiveness;
          _tmpCompetitiveness = _cursor.getInt(_cursorIndexOfSettingCompetetiveness);
          final Certificate _tmpCertificate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfSettingCertificate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfSettingCertificate);
          }
          // The converter gets null when the column is null. What it returns for null is up to the
          // converter, not this method.
          _tmpCertificate = certificateConverter.parseCertificate(_tmp_1);
          final int _tmpSocialLevel;
          _tmpSocialLevel = _cursor.getInt(_cursorIndexOfSettingSocialLevel);
          final boolean _tmpRandomize;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfSettingRandomize);
          _tmpRandomize = _tmp_2 != 0;
          final int _tmpTimeLimit;
          _tmpTimeLimit = _cursor.getInt(_cursorIndexOfSettingTimeLimit);
          final List<BadgeObj> _tmpBadges;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfSettingBadges)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfSettingBadges);
          }
          // A null badges column is handed to the converter as null, so the result may be null or
          // empty depending on the converter.
          _tmpBadges = badgesConverter.parseList(_tmp_3);
          final int _tmpWrongAttemptPenalty;
          _tmpWrongAttemptPenalty = _cursor.getInt(_cursorIndexOfSettingWrongAttemptPenalty);
          final String _tmpWrongAttemptPenaltyType;
          if (_cursor.isNull(_cursorIndexOfSettingWrongAttemptPenaltyType)) {
            _tmpWrongAttemptPenaltyType = null;
          } else {
            _tmpWrongAttemptPenaltyType = _cursor.getString(_cursorIndexOfSettingWrongAttemptPenaltyType);
          }
          final int _tmpCertificateCutoffBadgeIndex;
          _tmpCertificateCutoffBadgeIndex = _cursor.getInt(_cursorIndexOfSettingCertificateCutoffBadgeIndex);
          final int _tmpCertificateScore;
          _tmpCertificateScore = _cursor.getInt(_cursorIndexOfSettingCertificateScore);
          final int _tmpCertificateExpiry;
          _tmpCertificateExpiry = _cursor.getInt(_cursorIndexOfSettingCertificateExpiry);
          final String _tmpDisplayTopMissions;
          if (_cursor.isNull(_cursorIndexOfSettingDisplayTopMissions)) {
            _tmpDisplayTopMissions = null;
          } else {
            _tmpDisplayTopMissions = _cursor.getString(_cursorIndexOfSettingDisplayTopMissions);
          }
          final boolean _tmpPptUploadByAdmin;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfSettingPptUploadByAdmin);
          _tmpPptUploadByAdmin = _tmp_4 != 0;
          final boolean _tmpAutoRedo;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfSettingAutoRedo);
          _tmpAutoRedo = _tmp_5 != 0;
          // ScoringCriteria is read as a boxed Integer, so a null column stays null. The other int
          // columns are read with getInt, which cannot return null.
          final Integer _tmpScoringCriteria;
          if (_cursor.isNull(_cursorIndexOfSettingScoringCriteria)) {
            _tmpScoringCriteria = null;
          } else {
            _tmpScoringCriteria = _cursor.getInt(_cursorIndexOfSettingScoringCriteria);
          }
          final CompletionCriteria _tmpCompletionCriteria;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfSettingCompletionCriteria)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfSettingCompletionCriteria);
          }
          _tmpCompletionCriteria = completionCriteriaConverter.fromJson(_tmp_6);
          final PassingCutoff _tmpPassingCutoff;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfSettingPassingCutoff)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfSettingPassingCutoff);
          }
          _tmpPassingCutoff = passingCutoffConverter.parsePassingCutoff(_tmp_7);
          final List<String> _tmpRefMediaIds;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfSettingRefMediaIds)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfSettingRefMediaIds);
          }
          _tmpRefMediaIds = stringListConverter.parseStringList(_tmp_8);
          final ReviewerSettings _tmpReviewerSettings;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfSettingReviewerSettings)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfSettingReviewerSettings);
          }
          _tmpReviewerSettings = reviewerSettingsConverter.parseReviewerSettings(_tmp_9);
          // The argument order must match the EntitySetting constructor's parameter order. Several
          // adjacent parameters share the int or boolean type, so a swap would still compile.
          _tmpSetting = new EntitySetting(_tmpId,_tmpVersion,_tmpType,_tmpContentScoring,_tmpCompetitiveness,_tmpCertificate,_tmpSocialLevel,_tmpRandomize,_tmpTimeLimit,_tmpBadges,_tmpWrongAttemptPenalty,_tmpWrongAttemptPenaltyType,_tmpCertificateCutoffBadgeIndex,_tmpCertificateScore,_tmpCertificateExpiry,_tmpDisplayTopMissions,_tmpPptUploadByAdmin,_tmpAutoRedo,_tmpScoringCriteria,_tmpCompletionCriteria,_tmpPassingCutoff,_tmpRefMediaIds,_tmpReviewerSettings);
        }
        // Unlike the setting, EntityData is always built, even when all four data columns are
        // null. Callers get a non-null EntityData with null ids in that case.
        final EntityData _tmpEntityData;
        final String _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfDataId)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getString(_cursorIndexOfDataId);
        }
        final int _tmpVersion_1;
        _tmpVersion_1 = _cursor.getInt(_cursorIndexOfDataVersion);
        final String _tmpPlayableId;
        if (_cursor.isNull(_cursorIndexOfDataPlayableId)) {
          _tmpPlayableId = null;
        } else {
          _tmpPlayableId = _cursor.getString(_cursorIndexOfDataPlayableId);
        }
        final int _tmpMaxScore;
        _tmpMaxScore = _cursor.getInt(_cursorIndexOfDataMaxScore);
        // Data id, version, playable id and max score are passed in that order to EntityData.
        _tmpEntityData = new EntityData(_tmpId_1,_tmpVersion_1,_tmpPlayableId,_tmpMaxScore);
        final EntityVersionedData _item;
        // The constructor takes entityId, setting, entityData, then entityVersion. The version
        // comes last here even though its column is read second.
        _item = new EntityVersionedData(_tmpEntityId,_tmpSetting,_tmpEntityData,_tmpEntityVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<EntityVo>> observeFilteredEntities(SimpleSQLiteQuery simpleQuery) {
    return CoroutinesRoom.createFlow(database, false, new String[]{"VIEW_ENTITY_META"}, new Callable<List<EntityVo>>() {
      // Each call runs the query from the start and builds a new list, so nothing carries over
      // between calls.
      @Override
      public List<EntityVo> call() throws Exception {
        // No cancellation signal is passed, so once started the query runs until the cursor is
        // built.
        final Cursor _cursor = DBUtil.query(EntityDaoImpl.this.database, simpleQuery, false, null);
        // The finally block closes the cursor even when a converter or a getter throws partway
        // through a row.
        try {
          // Columns absent from the query result have index -1 and fall back to defaults.
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndex(_cursor, "entityId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndex(_cursor, "dueDate");
          final int _cursorIndexOfDueDateAction = CursorUtil.getColumnIndex(_cursor, "dueDateAction");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndex(_cursor, "desc");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfAddedOn = CursorUtil.getColumnIndex(_cursor, "addedOn");
          final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndex(_cursor, "completedOn");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndex(_cursor, "thumbUrl");
          final int _cursorIndexOfLastActivityOn = CursorUtil.getColumnIndex(_cursor, "lastActivityOn");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndex(_cursor, "maxScore");
          final int _cursorIndexOfCurrentState = CursorUtil.getColumnIndex(_cursor, "currentState");
          final int _cursorIndexOfPercentageCompletion = CursorUtil.getColumnIndex(_cursor, "percentageCompletion");
          final int _cursorIndexOfFirstIncompleteModuleDisplayOrder = CursorUtil.getColumnIndex(_cursor, "firstIncompleteModuleDisplayOrder");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
          final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndex(_cursor, "seriesId");
          final int _cursorIndexOfProcessedPathMap = CursorUtil.getColumnIndex(_cursor, "processedPathMap");
          final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndex(_cursor, "entityVersion");
          final int _cursorIndexOfAllowMediaDownload = CursorUtil.getColumnIndex(_cursor, "allowMediaDownload");
          // This index belongs to learnerDueDate_value; the similarly named _cursorIndexOfValue_1
          // belongs to the recertification period, so the two are easy to swap by mistake.
          final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "learnerDueDate_value");
          final int _cursorIndexOfDueDateType = CursorUtil.getColumnIndex(_cursor, "learnerDueDate_dueDateType");
          final int _cursorIndexOfDueDateExpiryAction = CursorUtil.getColumnIndex(_cursor, "learnerDueDate_dueDateExpiryAction");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndex(_cursor, "learnerDueDate_enabled");
          // "settingtype" is a different column from "type" above. The setting columns carry a
          // bare "setting" prefix with no underscore, so the names must be matched exactly.
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndex(_cursor, "settingtype");
          final int _cursorIndexOfLastPublishedVersion = CursorUtil.getColumnIndex(_cursor, "lastPublishedVersion");
          final int _cursorIndexOfMissionEntityVersion = CursorUtil.getColumnIndex(_cursor, "missionEntityVersion");
          final int _cursorIndexOfSessionState = CursorUtil.getColumnIndex(_cursor, "sessionState");
          final int _cursorIndexOfSessionCurrentState = CursorUtil.getColumnIndex(_cursor, "sessionCurrentState");
          final int _cursorIndexOfMissionCoachingCompletedOn = CursorUtil.getColumnIndex(_cursor, "missionCoachingCompletedOn");
          final int _cursorIndexOfMissionCoachingSubmittedOn = CursorUtil.getColumnIndex(_cursor, "missionCoachingSubmittedOn");
          final int _cursorIndexOfReattemptVersion = CursorUtil.getColumnIndex(_cursor, "reattemptVersion");
          final int _cursorIndexOfGraceReattempts = CursorUtil.getColumnIndex(_cursor, "graceReattempts");
          final int _cursorIndexOfTimeoutTime = CursorUtil.getColumnIndex(_cursor, "timeoutTime");
          final int _cursorIndexOfCompletionStatus = CursorUtil.getColumnIndex(_cursor, "completionStatus");
          final int _cursorIndexOfCanReattempt = CursorUtil.getColumnIndex(_cursor, "canReattempt");
          final int _cursorIndexOfIsHallofFame = CursorUtil.getColumnIndex(_cursor, "isHallofFame");
          final int _cursorIndexOfNumberOfAllowedReattempts = CursorUtil.getColumnIndex(_cursor, "numberOfAllowedReattempts");
          final int _cursorIndexOfTimeLimit = CursorUtil.getColumnIndex(_cursor, "settingtimeLimit");
          final int _cursorIndexOfRevealAnswerLevel = CursorUtil.getColumnIndex(_cursor, "revealAnswerLevel");
          final int _cursorIndexOfCertificateExpiringOn = CursorUtil.getColumnIndex(_cursor, "certificateExpiringOn");
          final int _cursorIndexOfReCertificationEnabled = CursorUtil.getColumnIndex(_cursor, "reCertificationEnabled");
          // Recertification period value; it feeds _tmpValue further down, not the learner due
          // date.
          final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndex(_cursor, "recertificationNotificationPeriod_value");
          final int _cursorIndexOfUnitType = CursorUtil.getColumnIndex(_cursor, "recertificationNotificationPeriod_unitType");
          final int _cursorIndexOfModuleRelevance = CursorUtil.getColumnIndex(_cursor, "moduleRelevance");
          final int _cursorIndexOfPassingCutOff = CursorUtil.getColumnIndex(_cursor, "settingpassingCutoff");
          final int _cursorIndexOfWrongAttemptPenalty = CursorUtil.getColumnIndex(_cursor, "settingwrongAttemptPenalty");
          final int _cursorIndexOfWrongAttemptPenaltyType = CursorUtil.getColumnIndex(_cursor, "settingwrongAttemptPenaltyType");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndex(_cursor, "isLocked");
          final int _cursorIndexOfLearnerSettings = CursorUtil.getColumnIndex(_cursor, "learnerSettings");
          final int _cursorIndexOfEsignEnabled = CursorUtil.getColumnIndex(_cursor, "eSignEnabled");
          final int _cursorIndexOfIsESigned = CursorUtil.getColumnIndex(_cursor, "entityUserESignStatus_isESigned");
          final int _cursorIndexOfESignedOn = CursorUtil.getColumnIndex(_cursor, "entityUserESignStatus_eSignedOn");
          final int _cursorIndexOfESignCertificateUrl = CursorUtil.getColumnIndex(_cursor, "entityUserESignStatus_eSignCertificateUrl");
          final int _cursorIndexOfInvitedOn = CursorUtil.getColumnIndex(_cursor, "invitedOn");
          final int _cursorIndexOfQuestionsPerSet = CursorUtil.getColumnIndex(_cursor, "questionsPerSet");
          final int _cursorIndexOfTotalLearningObjects = CursorUtil.getColumnIndex(_cursor, "totalLearningObjects");
          final int _cursorIndexOfMissionSessionNo = CursorUtil.getColumnIndex(_cursor, "missionSessionNo");
          final int _cursorIndexOfIntroductionVideoContentParts = CursorUtil.getColumnIndex(_cursor, "introductionVideoContentParts");
          final int _cursorIndexOfEntitySummaryCurrentState = CursorUtil.getColumnIndex(_cursor, "entitySummaryCurrentState");
          final int _cursorIndexOfCoachingLatestReceivedReviewSessionState = CursorUtil.getColumnIndex(_cursor, "coachingLatestReceivedReviewSessionState");
          // The list is sized to the row count up front. An empty result gives an empty list,
          // never null.
          final List<EntityVo> _result = new ArrayList<EntityVo>(_cursor.getCount());
          // Items are appended in cursor order, so any ordering must come from the caller's ORDER
          // BY.
          while(_cursor.moveToNext()) {
            // Reference-typed fields become null in two cases: the column is missing from the
            // result, or the stored value is NULL.
            final String _tmpEntityId;
            if (_cursorIndexOfEntityId == -1) {
              _tmpEntityId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfEntityId)) {
                _tmpEntityId = null;
              } else {
                _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
              }
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
            }
            // Primitive fields have no null state. A missing column gives 0, and a present column
            // is read without an isNull check.
            final long _tmpDueDate;
            if (_cursorIndexOfDueDate == -1) {
              _tmpDueDate = 0;
            } else {
              _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final ExpiryAction _tmpDueDateAction;
            if (_cursorIndexOfDueDateAction == -1) {
              _tmpDueDateAction = null;
            } else {
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfDueDateAction)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfDueDateAction);
              }
              // The converter runs even when the stored text is NULL, so the converter's own null
              // handling decides this field. The same holds for every parse* call below.
              _tmpDueDateAction = EntityDaoImpl.this.expiryActionConverter.parseExpiryAction(_tmp);
            }
            final String _tmpDesc;
            if (_cursorIndexOfDesc == -1) {
              _tmpDesc = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfDesc)) {
                _tmpDesc = null;
              } else {
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
              }
            }
            // The entity type is stored as an integer id and mapped through fromId. Because it is
            // read without an isNull check, fromId always receives an int whenever the column is
            // present.
            final EntityType _tmpType;
            // When the column is absent the type is null; fromId is not called with a default id.
            if (_cursorIndexOfType == -1) {
              _tmpType = null;
            } else {
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfType);
              _tmpType = EntityDaoImpl.this.entityTypeConverter.fromId(_tmp_1);
            }
            final long _tmpAddedOn;
            if (_cursorIndexOfAddedOn == -1) {
              _tmpAddedOn = 0;
            } else {
              _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
            }
            final long _tmpCompletedOn;
            if (_cursorIndexOfCompletedOn == -1) {
              _tmpCompletedOn = 0;
            } else {
              _tmpCompletedOn = _cursor.getLong(_cursorIndexOfCompletedOn);
            }
            final String _tmpThumbUrl;
            if (_cursorIndexOfThumbUrl == -1) {
              _tmpThumbUrl = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                _tmpThumbUrl = null;
              } else {
                _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
              }
            }
            final long _tmpLastActivityOn;
            if (_cursorIndexOfLastActivityOn == -1) {
              _tmpLastActivityOn = 0;
            } else {
              _tmpLastActivityOn = _cursor.getLong(_cursorIndexOfLastActivityOn);
            }
            final EntityStatus _tmpStatus;
            if (_cursorIndexOfStatus == -1) {
              _tmpStatus = null;
            } else {
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              }
              _tmpStatus = EntityDaoImpl.this.entityStatusConverter.parseEntityStatus(_tmp_2);
            }
            final int _tmpMaxScore;
            if (_cursorIndexOfMaxScore == -1) {
              _tmpMaxScore = 0;
            } else {
              _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            }
            final com.caltavik.android.database.enums.EntityState _tmpCurrentState;
            if (_cursorIndexOfCurrentState == -1) {
              _tmpCurrentState = null;
            } else {
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfCurrentState)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfCurrentState);
              }
              _tmpCurrentState = EntityDaoImpl.this.entityStateConverter.parseEntityState(_tmp_3);
            }
            // A missing percentage column reads as 0.0, which cannot be told apart from a stored
            // zero.
            final double _tmpPercentageCompletion;
            if (_cursorIndexOfPercentageCompletion == -1) {
              _tmpPercentageCompletion = 0.0;
            } else {
              _tmpPercentageCompletion = _cursor.getDouble(_cursorIndexOfPercentageCompletion);
            }
            // A boxed Long keeps a NULL display order distinct from an order of 0.
            final Long _tmpFirstIncompleteModuleDisplayOrder;
            if (_cursorIndexOfFirstIncompleteModuleDisplayOrder == -1) {
              _tmpFirstIncompleteModuleDisplayOrder = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfFirstIncompleteModuleDisplayOrder)) {
                _tmpFirstIncompleteModuleDisplayOrder = null;
              } else {
                _tmpFirstIncompleteModuleDisplayOrder = _cursor.getLong(_cursorIndexOfFirstIncompleteModuleDisplayOrder);
              }
            }
            final Long _tmpDisplayOrder;
            if (_cursorIndexOfDisplayOrder == -1) {
              _tmpDisplayOrder = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
                _tmpDisplayOrder = null;
              } else {
                _tmpDisplayOrder = _cursor.getLong(_cursorIndexOfDisplayOrder);
              }
            }
            final String _tmpSeriesId;
            if (_cursorIndexOfSeriesId == -1) {
              _tmpSeriesId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfSeriesId)) {
                _tmpSeriesId = null;
              } else {
                _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
              }
            }
            // The path map is stored as one text value and expanded into a Map by the converter.
            final Map<String, String> _tmpProcessedPathMap;
            if (_cursorIndexOfProcessedPathMap == -1) {
              _tmpProcessedPathMap = null;
            } else {
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfProcessedPathMap)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfProcessedPathMap);
              }
              _tmpProcessedPathMap = EntityDaoImpl.this.mapConverter.parseStringMap(_tmp_4);
            }
            // A boxed Integer keeps a NULL version distinct from version 0.
            final Integer _tmpEntityVersion;
            if (_cursorIndexOfEntityVersion == -1) {
              _tmpEntityVersion = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfEntityVersion)) {
                _tmpEntityVersion = null;
              } else {
                _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
              }
            }
            // This boolean is stored as an integer, and any nonzero value reads as true: 0 gives
            // false, while 1 or 2 give true. A missing column gives false.
            final boolean _tmpAllowMediaDownload;
            if (_cursorIndexOfAllowMediaDownload == -1) {
              _tmpAllowMediaDownload = false;
            } else {
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
              _tmpAllowMediaDownload = _tmp_5 != 0;
            }
            // The four learnerDueDate_ columns feed four consecutive constructor arguments: value,
            // type, expiry action and enabled.
            final long _tmpLearnerDueDateValue;
            if (_cursorIndexOfValue == -1) {
              _tmpLearnerDueDateValue = 0;
            } else {
              _tmpLearnerDueDateValue = _cursor.getLong(_cursorIndexOfValue);
            }
            final DueDateType _tmpLearnerDueDateType;
            if (_cursorIndexOfDueDateType == -1) {
              _tmpLearnerDueDateType = null;
            } else {
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfDueDateType)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfDueDateType);
              }
              _tmpLearnerDueDateType = EntityDaoImpl.this.dueDateTypeConverter.parseDueDateType(_tmp_6);
            }
            final ExpiryAction _tmpLearnerDueDateExpiryAction;
            if (_cursorIndexOfDueDateExpiryAction == -1) {
              _tmpLearnerDueDateExpiryAction = null;
            } else {
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfDueDateExpiryAction)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfDueDateExpiryAction);
              }
              _tmpLearnerDueDateExpiryAction = EntityDaoImpl.this.expiryActionConverter.parseExpiryAction(_tmp_7);
            }
            // This is a three-state Boolean. A missing column or NULL gives null, 0 gives false,
            // and any other integer gives true. The same pattern is used for canReattempt,
            // isHallofFame, reCertificationEnabled, eSignEnabled and isESigned.
            final Boolean _tmpLearnerDueDateEnabled;
            if (_cursorIndexOfEnabled == -1) {
              _tmpLearnerDueDateEnabled = null;
            } else {
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfEnabled)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfEnabled);
              }
              _tmpLearnerDueDateEnabled = _tmp_8 == null ? null : _tmp_8 != 0;
            }
            // The setting type reuses the entity type converter, so both type fields share the
            // same id mapping.
            final EntityType _tmpSettingType;
            if (_cursorIndexOfType_1 == -1) {
              _tmpSettingType = null;
            } else {
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfType_1);
              _tmpSettingType = EntityDaoImpl.this.entityTypeConverter.fromId(_tmp_9);
            }
            // A missing lastPublishedVersion reads as 0 and, unlike entityVersion, has no null
            // state.
            final int _tmpLastPublishedVersion;
            if (_cursorIndexOfLastPublishedVersion == -1) {
              _tmpLastPublishedVersion = 0;
            } else {
              _tmpLastPublishedVersion = _cursor.getInt(_cursorIndexOfLastPublishedVersion);
            }
            final Integer _tmpMissionEntityVersion;
            if (_cursorIndexOfMissionEntityVersion == -1) {
              _tmpMissionEntityVersion = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMissionEntityVersion)) {
                _tmpMissionEntityVersion = null;
              } else {
                _tmpMissionEntityVersion = _cursor.getInt(_cursorIndexOfMissionEntityVersion);
              }
            }
            // Both session state columns go through the same converter but fill separate fields.
            final com.caltavik.android.parser.dwo.coaching.session.SessionState _tmpSessionState;
            if (_cursorIndexOfSessionState == -1) {
              _tmpSessionState = null;
            } else {
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfSessionState)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfSessionState);
              }
              _tmpSessionState = EntityDaoImpl.this.sessionStateConverter.parseSessionState(_tmp_10);
            }
            final com.caltavik.android.parser.dwo.coaching.session.SessionState _tmpSessionCurrentState;
            if (_cursorIndexOfSessionCurrentState == -1) {
              _tmpSessionCurrentState = null;
            } else {
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfSessionCurrentState)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfSessionCurrentState);
              }
              _tmpSessionCurrentState = EntityDaoImpl.this.sessionStateConverter.parseSessionState(_tmp_11);
            }
            final Long _tmpMissionCoachingCompletedOn;
            if (_cursorIndexOfMissionCoachingCompletedOn == -1) {
              _tmpMissionCoachingCompletedOn = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMissionCoachingCompletedOn)) {
                _tmpMissionCoachingCompletedOn = null;
              } else {
                _tmpMissionCoachingCompletedOn = _cursor.getLong(_cursorIndexOfMissionCoachingCompletedOn);
              }
            }
            final Long _tmpMissionCoachingSubmittedOn;
            if (_cursorIndexOfMissionCoachingSubmittedOn == -1) {
              _tmpMissionCoachingSubmittedOn = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMissionCoachingSubmittedOn)) {
                _tmpMissionCoachingSubmittedOn = null;
              } else {
                _tmpMissionCoachingSubmittedOn = _cursor.getLong(_cursorIndexOfMissionCoachingSubmittedOn);
              }
            }
            final Integer _tmpReattemptVersion;
            if (_cursorIndexOfReattemptVersion == -1) {
              _tmpReattemptVersion = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfReattemptVersion)) {
                _tmpReattemptVersion = null;
              } else {
                _tmpReattemptVersion = _cursor.getInt(_cursorIndexOfReattemptVersion);
              }
            }
            final Integer _tmpGraceReattempts;
            if (_cursorIndexOfGraceReattempts == -1) {
              _tmpGraceReattempts = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfGraceReattempts)) {
                _tmpGraceReattempts = null;
              } else {
                _tmpGraceReattempts = _cursor.getInt(_cursorIndexOfGraceReattempts);
              }
            }
            final Long _tmpTimeoutTime;
            if (_cursorIndexOfTimeoutTime == -1) {
              _tmpTimeoutTime = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTimeoutTime)) {
                _tmpTimeoutTime = null;
              } else {
                _tmpTimeoutTime = _cursor.getLong(_cursorIndexOfTimeoutTime);
              }
            }
            // The completion status is stored as text and parsed, so values the converter does not
            // recognise depend on that converter.
            final CompletionStatus _tmpCompletionStatus;
            if (_cursorIndexOfCompletionStatus == -1) {
              _tmpCompletionStatus = null;
            } else {
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfCompletionStatus)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfCompletionStatus);
              }
              _tmpCompletionStatus = EntityDaoImpl.this.completionStatusConverter.parseCompletionStatus(_tmp_12);
            }
            final Boolean _tmpCanReattempt;
            if (_cursorIndexOfCanReattempt == -1) {
              _tmpCanReattempt = null;
            } else {
              final Integer _tmp_13;
              if (_cursor.isNull(_cursorIndexOfCanReattempt)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfCanReattempt);
              }
              _tmpCanReattempt = _tmp_13 == null ? null : _tmp_13 != 0;
            }
            final Boolean _tmpIsHallofFame;
            if (_cursorIndexOfIsHallofFame == -1) {
              _tmpIsHallofFame = null;
            } else {
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfIsHallofFame)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfIsHallofFame);
              }
              _tmpIsHallofFame = _tmp_14 == null ? null : _tmp_14 != 0;
            }
            final Integer _tmpNumberOfAllowedReattempts;
            if (_cursorIndexOfNumberOfAllowedReattempts == -1) {
              _tmpNumberOfAllowedReattempts = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfNumberOfAllowedReattempts)) {
                _tmpNumberOfAllowedReattempts = null;
              } else {
                _tmpNumberOfAllowedReattempts = _cursor.getInt(_cursorIndexOfNumberOfAllowedReattempts);
              }
            }
            final Integer _tmpTimeLimit;
            if (_cursorIndexOfTimeLimit == -1) {
              _tmpTimeLimit = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTimeLimit)) {
                _tmpTimeLimit = null;
              } else {
                _tmpTimeLimit = _cursor.getInt(_cursorIndexOfTimeLimit);
              }
            }
            final RevealAnswerLevel _tmpRevealAnswerLevel;
            if (_cursorIndexOfRevealAnswerLevel == -1) {
              _tmpRevealAnswerLevel = null;
            } else {
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfRevealAnswerLevel)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfRevealAnswerLevel);
              }
              _tmpRevealAnswerLevel = EntityDaoImpl.this.revealAnswerLevelConverter.parseRevealAnswerLevel(_tmp_15);
            }
            final Long _tmpCertificateExpiringOn;
            if (_cursorIndexOfCertificateExpiringOn == -1) {
              _tmpCertificateExpiringOn = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCertificateExpiringOn)) {
                _tmpCertificateExpiringOn = null;
              } else {
                _tmpCertificateExpiringOn = _cursor.getLong(_cursorIndexOfCertificateExpiringOn);
              }
            }
            final Boolean _tmpReCertificationEnabled;
            if (_cursorIndexOfReCertificationEnabled == -1) {
              _tmpReCertificationEnabled = null;
            } else {
              final Integer _tmp_16;
              if (_cursor.isNull(_cursorIndexOfReCertificationEnabled)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getInt(_cursorIndexOfReCertificationEnabled);
              }
              _tmpReCertificationEnabled = _tmp_16 == null ? null : _tmp_16 != 0;
            }
            // Despite the generic name, this holds the recertification notification period value.
            // It is paired with _tmpUnitType just below.
            final Integer _tmpValue;
            if (_cursorIndexOfValue_1 == -1) {
              _tmpValue = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfValue_1)) {
                _tmpValue = null;
              } else {
                _tmpValue = _cursor.getInt(_cursorIndexOfValue_1);
              }
            }
            final TimeDateUnitType _tmpUnitType;
            if (_cursorIndexOfUnitType == -1) {
              _tmpUnitType = null;
            } else {
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfUnitType)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfUnitType);
              }
              _tmpUnitType = EntityDaoImpl.this.timeDateUnitConverter.parseUnit(_tmp_17);
            }
            final ModuleRelevance _tmpModuleRelevance;
            if (_cursorIndexOfModuleRelevance == -1) {
              _tmpModuleRelevance = null;
            } else {
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfModuleRelevance)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfModuleRelevance);
              }
              _tmpModuleRelevance = EntityDaoImpl.this.moduleRelevanceConverter.parseModuleRelevance(_tmp_18);
            }
            // The passing cutoff is stored as text and turned into a PassingCutOffVo by the
            // converter.
            final PassingCutOffVo _tmpPassingCutOff;
            if (_cursorIndexOfPassingCutOff == -1) {
              _tmpPassingCutOff = null;
            } else {
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfPassingCutOff)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfPassingCutOff);
              }
              _tmpPassingCutOff = EntityDaoImpl.this.passingCutOffConverter.parsePassingCutOff(_tmp_19);
            }
            final Integer _tmpWrongAttemptPenalty;
            if (_cursorIndexOfWrongAttemptPenalty == -1) {
              _tmpWrongAttemptPenalty = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfWrongAttemptPenalty)) {
                _tmpWrongAttemptPenalty = null;
              } else {
                _tmpWrongAttemptPenalty = _cursor.getInt(_cursorIndexOfWrongAttemptPenalty);
              }
            }
            final WrongAttemptPenaltyType _tmpWrongAttemptPenaltyType;
            if (_cursorIndexOfWrongAttemptPenaltyType == -1) {
              _tmpWrongAttemptPenaltyType = null;
            } else {
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfWrongAttemptPenaltyType)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfWrongAttemptPenaltyType);
              }
              _tmpWrongAttemptPenaltyType = EntityDaoImpl.this.completionStatusConverter2.parseWrongAttemptPenaltyType(_tmp_20);
            }
            // A missing isLocked column reads as false, not null, because the field is a
            // primitive.
            final boolean _tmpIsLocked;
            if (_cursorIndexOfIsLocked == -1) {
              _tmpIsLocked = false;
            } else {
              final int _tmp_21;
              _tmp_21 = _cursor.getInt(_cursorIndexOfIsLocked);
              _tmpIsLocked = _tmp_21 != 0;
            }
            // The learner settings are stored as one text value and parsed into an object by the
            // converter.
            final LearnerSettings _tmpLearnerSettings;
            if (_cursorIndexOfLearnerSettings == -1) {
              _tmpLearnerSettings = null;
            } else {
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfLearnerSettings)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfLearnerSettings);
              }
              _tmpLearnerSettings = EntityDaoImpl.this.learnerSettingsConverter.parseLearnerSettings(_tmp_22);
            }
            final Boolean _tmpEsignEnabled;
            if (_cursorIndexOfEsignEnabled == -1) {
              _tmpEsignEnabled = null;
            } else {
              final Integer _tmp_23;
              if (_cursor.isNull(_cursorIndexOfEsignEnabled)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getInt(_cursorIndexOfEsignEnabled);
              }
              _tmpEsignEnabled = _tmp_23 == null ? null : _tmp_23 != 0;
            }
            final Boolean _tmpIsESigned;
            if (_cursorIndexOfIsESigned == -1) {
              _tmpIsESigned = null;
            } else {
              final Integer _tmp_24;
              if (_cursor.isNull(_cursorIndexOfIsESigned)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getInt(_cursorIndexOfIsESigned);
              }
              _tmpIsESigned = _tmp_24 == null ? null : _tmp_24 != 0;
            }
            final Long _tmpESignedOn;
            if (_cursorIndexOfESignedOn == -1) {
              _tmpESignedOn = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfESignedOn)) {
                _tmpESignedOn = null;
              } else {
                _tmpESignedOn = _cursor.getLong(_cursorIndexOfESignedOn);
              }
            }
            final String _tmpESignCertificateUrl;
            if (_cursorIndexOfESignCertificateUrl == -1) {
              _tmpESignCertificateUrl = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfESignCertificateUrl)) {
                _tmpESignCertificateUrl = null;
              } else {
                _tmpESignCertificateUrl = _cursor.getString(_cursorIndexOfESignCertificateUrl);
              }
            }
            // A missing invitedOn column reads as 0, like the other primitive timestamps.
            final long _tmpInvitedOn;
            if (_cursorIndexOfInvitedOn == -1) {
              _tmpInvitedOn = 0;
            } else {
              _tmpInvitedOn = _cursor.getLong(_cursorIndexOfInvitedOn);
            }
            final Integer _tmpQuestionsPerSet;
            if (_cursorIndexOfQuestionsPerSet == -1) {
              _tmpQuestionsPerSet = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfQuestionsPerSet)) {
                _tmpQuestionsPerSet = null;
              } else {
                _tmpQuestionsPerSet = _cursor.getInt(_cursorIndexOfQuestionsPerSet);
              }
            }
            final Integer _tmpTotalLearningObjects;
            if (_cursorIndexOfTotalLearningObjects == -1) {
              _tmpTotalLearningObjects = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfTotalLearningObjects)) {
                _tmpTotalLearningObjects = null;
              } else {
                _tmpTotalLearningObjects = _cursor.getInt(_cursorIndexOfTotalLearningObjects);
              }
            }
            final Integer _tmpMissionSessionNo;
            if (_cursorIndexOfMissionSessionNo == -1) {
              _tmpMissionSessionNo = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMissionSessionNo)) {
                _tmpMissionSessionNo = null;
              } else {
                _tmpMissionSessionNo = _cursor.getInt(_cursorIndexOfMissionSessionNo);
              }
            }
            final Integer _tmpIntroductionVideoContentParts;
            if (_cursorIndexOfIntroductionVideoContentParts == -1) {
              _tmpIntroductionVideoContentParts = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfIntroductionVideoContentParts)) {
                _tmpIntroductionVideoContentParts = null;
              } else {
                _tmpIntroductionVideoContentParts = _cursor.getInt(_cursorIndexOfIntroductionVideoContentParts);
              }
            }
            // Arguments are positional and must follow EntityVo's constructor order exactly. Many
            // neighbours share a type (Long, Integer, Boolean, String), so a swap still compiles
            // and silently puts values in the wrong fields.
            final EntityVo _item = new EntityVo(_tmpEntityId,_tmpName,_tmpDueDate,_tmpDueDateAction,_tmpDesc,_tmpType,_tmpAddedOn,_tmpCompletedOn,_tmpThumbUrl,_tmpLastActivityOn,_tmpStatus,_tmpMaxScore,_tmpCurrentState,_tmpPercentageCompletion,_tmpFirstIncompleteModuleDisplayOrder,_tmpDisplayOrder,_tmpSeriesId,_tmpProcessedPathMap,_tmpEntityVersion,_tmpAllowMediaDownload,_tmpLearnerDueDateValue,_tmpLearnerDueDateType,_tmpLearnerDueDateExpiryAction,_tmpLearnerDueDateEnabled,_tmpSettingType,_tmpLastPublishedVersion,_tmpMissionEntityVersion,_tmpSessionState,_tmpSessionCurrentState,_tmpMissionCoachingCompletedOn,_tmpMissionCoachingSubmittedOn,_tmpReattemptVersion,_tmpGraceReattempts,_tmpTimeoutTime,_tmpCompletionStatus,_tmpCanReattempt,_tmpIsHallofFame,_tmpNumberOfAllowedReattempts,_tmpTimeLimit,_tmpRevealAnswerLevel,_tmpCertificateExpiringOn,_tmpReCertificationEnabled,_tmpValue,_tmpUnitType,_tmpModuleRelevance,_tmpPassingCutOff,_tmpWrongAttemptPenalty,_tmpWrongAttemptPenaltyType,_tmpIsLocked,_tmpLearnerSettings,_tmpEsignEnabled,_tmpIsESigned,_tmpESignedOn,_tmpESignCertificateUrl,_tmpInvitedOn,_tmpQuestionsPerSet,_tmpTotalLearningObjects,_tmpMissionSessionNo,_tmpIntroductionVideoContentParts);
            // These two fields are not constructor arguments. They are set afterwards only when
            // their column exists; otherwise they keep whatever EntityVo assigns by default.
            if (_cursorIndexOfEntitySummaryCurrentState != -1) {
              // The raw text is read with getString and handed to the helper without a separate
              // isNull check.
              _item.setEntitySummaryCurrentState(toEntityState(_cursor.getString(_cursorIndexOfEntitySummaryCurrentState)));
            }
            // This uses the session state helper, not the session state converter used above, so
            // the two paths are kept separate.
            if (_cursorIndexOfCoachingLatestReceivedReviewSessionState != -1) {
              _item.setCoachingLatestReceivedReviewSessionState(toSessionState(_cursor.getString(_cursorIndexOfCoachingLatestReceivedReviewSessionState)));
            }
            // Exactly one item is added per row, so the list size always equals the number of rows
            // read.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor on every call releases its window, including when the query
          // returned no rows.
          _cursor.close();
        }
      }
    });
  }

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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Both arguments are bound once, before the callable is built. Every run of call() reuses
    // these same values.
    if (entityId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, entityId);
    }
    if (seriesId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, seriesId);
    }
    // This array names exactly the four tables in the FROM clause. A table added to the join
    // belongs here too.
    return RxRoom.createFlowable(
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
                DBUtil.query(EntityDaoImpl.this.database, _statement, false, null);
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
                _tmpType = EntityDaoImpl.this.entityTypeConverter.fromId(_tmp);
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
                    EntityDaoImpl.this.expiryActionConverter.parseExpiryAction(_tmp_1);
                final DueDateType _tmpLearnerDueDate_dueDateType;
                final String _tmp_2;
                if (_cursor.isNull(6)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(6);
                }
                _tmpLearnerDueDate_dueDateType =
                    EntityDaoImpl.this.dueDateTypeConverter.parseDueDateType(_tmp_2);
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
                _tmpSettingpassingCutoff = EntityDaoImpl.this.passingCutOffConverter.parsePassingCutOff(_tmp_3);
                final ExpiryAction _tmpDueDateAction;
                final String _tmp_4;
                if (_cursor.isNull(9)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(9);
                }
                _tmpDueDateAction = EntityDaoImpl.this.expiryActionConverter.parseExpiryAction(_tmp_4);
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
            _statement.release();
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (entityId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, entityId);
    }
    // Only the view is named here, not the tables beneath it.
    return RxRoom.createObservable(
        this.database,
        false,
        new String[] {"VIEW_ENTITY_META"},
        new Callable<List<EntityVo>>() {
          @Override
          public List<EntityVo> call() throws Exception {
            final Cursor _cursor =
                DBUtil.query(EntityDaoImpl.this.database, _statement, false, null);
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
                _tmpCurrentState = EntityDaoImpl.this.entityStateConverter.parseEntityState(_tmp);
                final SessionState _tmpSessionState;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSessionState)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfSessionState);
                }
                _tmpSessionState = EntityDaoImpl.this.sessionStateConverter.parseSessionState(_tmp_1);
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
                _tmpModuleRelevance = EntityDaoImpl.this.moduleRelevanceConverter.parseModuleRelevance(_tmp_3);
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
                _tmpType = EntityDaoImpl.this.entityTypeConverter.fromId(_tmp_4);
                final long _tmpDueDate;
                _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
                final ExpiryAction _tmpDueDateAction;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDueDateAction)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfDueDateAction);
                }
                _tmpDueDateAction = EntityDaoImpl.this.expiryActionConverter.parseExpiryAction(_tmp_5);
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
                    EntityDaoImpl.this.expiryActionConverter.parseExpiryAction(_tmp_10);
                final DueDateType _tmpLearnerDueDate_dueDateType;
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateType)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateType);
                }
                _tmpLearnerDueDate_dueDateType =
                    EntityDaoImpl.this.dueDateTypeConverter.parseDueDateType(_tmp_11);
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
                _tmpRevealAnswerLevel = EntityDaoImpl.this.revealAnswerLevelConverter.parseRevealAnswerLevel(_tmp_14);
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
                    EntityDaoImpl.this.timeDateUnitConverter.parseUnit(_tmp_15);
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
                _tmpSettingtype = EntityDaoImpl.this.entityTypeConverter.fromId(_tmp_17);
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
                _tmpSettingpassingCutoff = EntityDaoImpl.this.passingCutOffConverter.parsePassingCutOff(_tmp_18);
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
                    EntityDaoImpl.this.completionStatusConverter2.parseWrongAttemptPenaltyType(_tmp_19);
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
                _tmpStatus = EntityDaoImpl.this.entityStatusConverter.parseEntityStatus(_tmp_20);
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
                _tmpCompletionStatus = EntityDaoImpl.this.completionStatusConverter.parseCompletionStatus(_tmp_21);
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
                _tmpSessionCurrentState = EntityDaoImpl.this.sessionStateConverter.parseSessionState(_tmp_22);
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
                _tmpProcessedPathMap = EntityDaoImpl.this.mapConverter.parseStringMap(_tmp_23);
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
            _statement.release();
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (entityId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, entityId);
    }
    // entityVersion is a primitive and always takes a value. Only entityId has a null branch.
    _statement.bindLong(2, entityVersion);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each column string must name a real column of mt_entity_versioned_data. The embedded
      // objects' fields are stored with "setting" and "data" prefixes.
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "settingid");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "settingversion");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "settingtype");
      final int _cursorIndexOfContentScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcontentScoring");
      // This string must keep its exact spelling to match the column.
      final int _cursorIndexOfCompetitiveness = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcompetetiveness");
      final int _cursorIndexOfCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificate");
      final int _cursorIndexOfSocialLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsocialLevel");
      final int _cursorIndexOfRandomize = CursorUtil.getColumnIndexOrThrow(_cursor, "settingrandomize");
      final int _cursorIndexOfTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "settingtimeLimit");
      final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "settingbadges");
      final int _cursorIndexOfWrongAttemptPenalty = CursorUtil.getColumnIndexOrThrow(_cursor, "settingwrongAttemptPenalty");
      final int _cursorIndexOfWrongAttemptPenaltyType = CursorUtil.getColumnIndexOrThrow(_cursor, "settingwrongAttemptPenaltyType");
      final int _cursorIndexOfCertificateCutoffBadgeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificateCutoffBadgeIndex");
      final int _cursorIndexOfCertificateScore = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificateScore");
      final int _cursorIndexOfCertificateExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificateExpiry");
      final int _cursorIndexOfDisplayTopMissions = CursorUtil.getColumnIndexOrThrow(_cursor, "settingdisplayTopMissions");
      final int _cursorIndexOfPptUploadByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "settingpptUploadByAdmin");
      final int _cursorIndexOfAutoRedo = CursorUtil.getColumnIndexOrThrow(_cursor, "settingautoRedo");
      final int _cursorIndexOfScoringCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "settingscoringCriteria");
      final int _cursorIndexOfCompletionCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcompletionCriteria");
      final int _cursorIndexOfPassingCutoff = CursorUtil.getColumnIndexOrThrow(_cursor, "settingpassingCutoff");
      final int _cursorIndexOfRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "settingrefMediaIds");
      final int _cursorIndexOfReviewerSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settingreviewerSettings");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dataid");
      final int _cursorIndexOfVersion_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dataversion");
      final int _cursorIndexOfPlayableId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataplayableId");
      final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "datamaxScore");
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
          _tmpCertificate = certificateConverter.parseCertificate(_tmp_1);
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
          _tmpBadges = badgesConverter.parseList(_tmp_3);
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
          _tmpCompletionCriteria = completionCriteriaConverter.fromJson(_tmp_6);
          final PassingCutoff _tmpPassingCutoff;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfPassingCutoff)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfPassingCutoff);
          }
          // The same column is decoded into PassingCutOffVo by the stream and summary queries, so
          // its text format serves both readers.
          _tmpPassingCutoff = passingCutoffConverter.parsePassingCutoff(_tmp_7);
          final List<String> _tmpRefMediaIds;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfRefMediaIds);
          }
          // Reference media ids are stored as one text column and split back into a list by this
          // converter.
          _tmpRefMediaIds = stringListConverter.parseStringList(_tmp_8);
          final ReviewerSettings _tmpReviewerSettings;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfReviewerSettings)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfReviewerSettings);
          }
          _tmpReviewerSettings = reviewerSettingsConverter.parseReviewerSettings(_tmp_9);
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
      _statement.release();
    }
  }

    /**
     * Emits the single EntityVo whose entityId matches. It is one-shot: it reads once per
     * subscription and fails with EmptyResultSetException when no row matches.
     */
    @Override
    public Single<EntityVo> observeEntityVo(final String entityId) {
        // The indices below are fixed positions in this SELECT list, not looked up by column name.
        // Adding, removing or reordering a column here shifts every later index and silently feeds
        // values into the wrong fields. For example, settingpassingCutoff is read at index 33 only
        // because exactly 33 columns come before it in this string.
        final String _sql = "SELECT seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo  FROM VIEW_ENTITY_META WHERE entityId = ?";
        // The statement is acquired and bound once, outside the callable. Every later run of
        // call() reuses this single bound value.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as SQL NULL, not as a string. That can never match, so it always
        // leads to the empty-result error below.
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        // The query does not run here. It runs inside call() each time the Single is subscribed,
        // reusing the statement bound above, so every subscription reads the current row once and
        // then completes.
        return RxRoom.createSingle(new Callable<EntityVo>() {
            @Override
            public EntityVo call() throws Exception {
                // The cursor is closed in the finally block even when a converter throws partway
                // through mapping a row.
                final Cursor _cursor = DBUtil.query(EntityDaoImpl.this.database, _statement, false, null);
                try {
                    // Each constant must equal the zero-based position of its column in _sql. The
                    // list runs from 0 to 56, which matches the 57 columns selected. A new column
                    // needs a new constant here and a new read below, in the same position.
                    final int _cursorIndexOfSeriesId = 0;
                    final int _cursorIndexOfEntityId = 1;
                    final int _cursorIndexOfAddedOn = 2;
                    final int _cursorIndexOfCurrentState = 3;
                    final int _cursorIndexOfSessionState = 4;
                    final int _cursorIndexOfIsESigned = 5;
                    final int _cursorIndexOfESignedOn = 6;
                    final int _cursorIndexOfESignCertificateUrl = 7;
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
                    final int _cursorIndexOfReCertificationEnabled = 24;
                    final int _cursorIndexOfRevealAnswerLevel = 25;
                    final int _cursorIndexOfRecertificationNotificationPeriodValue = 26;
                    final int _cursorIndexOfRecertificationNotificationPeriodUnitType = 27;
                    final int _cursorIndexOfLastPublishedVersion = 28;
                    final int _cursorIndexOfDesc = 29;
                    final int _cursorIndexOfAllowMediaDownload = 30;
                    final int _cursorIndexOfSettingType = 31;
                    final int _cursorIndexOfSettingTimeLimit = 32;
                    final int _cursorIndexOfSettingPassingCutoffJsonString = 33;
                    final int _cursorIndexOfSettingWrongAttemptPenalty = 34;
                    final int _cursorIndexOfSettingWrongAttemptPenaltyType = 35;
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
                    final int _cursorIndexOfProcessedPathMapJsonString = 54;
                    final int _cursorIndexOfIntroductionVideoContentParts = 55;
                    final int _cursorIndexOfMissionSessionNo = 56;
                    final EntityVo _result;
                    // Only the first row is mapped. Any further rows with the same entityId are
                    // ignored, and the row order is not fixed by the query.
                    if (_cursor.moveToFirst()) {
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
                        // addedOn, dueDate, learnerDueDate_value, lastActivityOn, invitedOn and
                        // completedOn are all read into primitive longs with no null check. Only
                        // the columns read into Long keep a distinct null.
                        final long _tmpAddedOn;
                        _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
                        final com.caltavik.android.database.enums.EntityState _tmpCurrentState;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCurrentState)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCurrentState);
                        }
                        // The converter is handed null whenever the column is NULL. What that
                        // becomes is left to the converter, so this field is not guaranteed to be
                        // non-null.
                        _tmpCurrentState = EntityDaoImpl.this.entityStateConverter.parseEntityState(_tmp);
                        final com.caltavik.android.parser.dwo.coaching.session.SessionState _tmpSessionState;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSessionState)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSessionState);
                        }
                        // sessionState and sessionCurrentState both use this session state
                        // converter, but they come from different columns.
                        _tmpSessionState = EntityDaoImpl.this.sessionStateConverter.parseSessionState(_tmp_1);
                        final Boolean _tmpIsESigned;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsESigned)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsESigned);
                        }
                        // Nullable flag columns map three ways: NULL stays null, 0 becomes false,
                        // and any other integer becomes true, so a stored 2 reads as true. The
                        // same rule applies to every Integer-to-Boolean read below.
                        _tmpIsESigned = _tmp_2 == null ? null : _tmp_2 != 0;
                        final Long _tmpESignedOn;
                        if (_cursor.isNull(_cursorIndexOfESignedOn)) {
                            _tmpESignedOn = null;
                        } else {
                            _tmpESignedOn = _cursor.getLong(_cursorIndexOfESignedOn);
                        }
                        final String _tmpESignCertificateUrl;
                        if (_cursor.isNull(_cursorIndexOfESignCertificateUrl)) {
                            _tmpESignCertificateUrl = null;
                        } else {
                            _tmpESignCertificateUrl = _cursor.getString(_cursorIndexOfESignCertificateUrl);
                        }
                        final ModuleRelevance _tmpModuleRelevance;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfModuleRelevance)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfModuleRelevance);
                        }
                        _tmpModuleRelevance = EntityDaoImpl.this.moduleRelevanceConverter.parseModuleRelevance(_tmp_3);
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
                        // type is stored as an integer and read with no null check before going
                        // through the entity type converter.
                        final com.caltavik.android.database.enums.EntityType _tmpType;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfType);
                        _tmpType = EntityDaoImpl.this.entityTypeConverter.fromId(_tmp_4);
                        final long _tmpDueDate;
                        _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
                        final ExpiryAction _tmpDueDateAction;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfDueDateAction)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfDueDateAction);
                        }
                        // dueDateAction and learnerDueDate_dueDateExpiryAction share one converter
                        // but are read from separate columns and go into separate arguments.
                        _tmpDueDateAction = EntityDaoImpl.this.expiryActionConverter.parseExpiryAction(_tmp_5);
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
                            _tmpNumberOfAllowedReattempts = _cursor.getInt(_cursorIndexOfNumberOfAllowedReattempts);
                        }
                        final Boolean _tmpIsHallofFame;
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfIsHallofFame)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfIsHallofFame);
                        }
                        _tmpIsHallofFame = _tmp_7 == null ? null : _tmp_7 != 0;
                        // Unlike the nullable flags above, isLocked goes into a primitive with no
                        // null check. The view is expected to always supply a value for it.
                        final boolean _tmpIsLocked;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_8 != 0;
                        final long _tmpLearnerDueDateValue;
                        _tmpLearnerDueDateValue = _cursor.getLong(_cursorIndexOfLearnerDueDateValue);
                        final Boolean _tmpLearnerDueDateEnabled;
                        final Integer _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfLearnerDueDateEnabled)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getInt(_cursorIndexOfLearnerDueDateEnabled);
                        }
                        _tmpLearnerDueDateEnabled = _tmp_9 == null ? null : _tmp_9 != 0;
                        final ExpiryAction _tmpLearnerDueDateExpiryAction;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateExpiryAction)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateExpiryAction);
                        }
                        _tmpLearnerDueDateExpiryAction = EntityDaoImpl.this.expiryActionConverter.parseExpiryAction(_tmp_10);
                        final DueDateType _tmpLearnerDueDateType;
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateType)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateType);
                        }
                        _tmpLearnerDueDateType = EntityDaoImpl.this.dueDateTypeConverter.parseDueDateType(_tmp_11);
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
                        final Boolean _tmpReCertificationEnabled;
                        final Integer _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfReCertificationEnabled)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getInt(_cursorIndexOfReCertificationEnabled);
                        }
                        _tmpReCertificationEnabled = _tmp_13 == null ? null : _tmp_13 != 0;
                        final RevealAnswerLevel _tmpRevealAnswerLevel;
                        final String _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfRevealAnswerLevel)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getString(_cursorIndexOfRevealAnswerLevel);
                        }
                        _tmpRevealAnswerLevel = EntityDaoImpl.this.revealAnswerLevelConverter.parseRevealAnswerLevel(_tmp_14);
                        final Integer _tmpRecertificationNotificationPeriodValue;
                        if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodValue)) {
                            _tmpRecertificationNotificationPeriodValue = null;
                        } else {
                            _tmpRecertificationNotificationPeriodValue = _cursor.getInt(_cursorIndexOfRecertificationNotificationPeriodValue);
                        }
                        final com.caltavik.android.database.enums.TimeDateUnitType _tmpRecertificationNotificationPeriodUnitType;
                        final String _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodUnitType)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getString(_cursorIndexOfRecertificationNotificationPeriodUnitType);
                        }
                        _tmpRecertificationNotificationPeriodUnitType = EntityDaoImpl.this.timeDateUnitConverter.parseUnit(_tmp_15);
                        final int _tmpLastPublishedVersion;
                        _tmpLastPublishedVersion = _cursor.getInt(_cursorIndexOfLastPublishedVersion);
                        final String _tmpDesc;
                        if (_cursor.isNull(_cursorIndexOfDesc)) {
                            _tmpDesc = null;
                        } else {
                            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                        }
                        // allowMediaDownload is read like isLocked: no null check, and any
                        // non-zero value means true.
                        final boolean _tmpAllowMediaDownload;
                        final int _tmp_16;
                        _tmp_16 = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
                        _tmpAllowMediaDownload = _tmp_16 != 0;
                        // settingtype goes through the same converter as type but comes from a
                        // different column. The two values are passed separately and may differ.
                        final com.caltavik.android.database.enums.EntityType _tmpType_1;
                        final int _tmp_17;
                        _tmp_17 = _cursor.getInt(_cursorIndexOfSettingType);
                        _tmpType_1 = EntityDaoImpl.this.entityTypeConverter.fromId(_tmp_17);
                        final Integer _tmpTimeLimit;
                        if (_cursor.isNull(_cursorIndexOfSettingTimeLimit)) {
                            _tmpTimeLimit = null;
                        } else {
                            _tmpTimeLimit = _cursor.getInt(_cursorIndexOfSettingTimeLimit);
                        }
                        final PassingCutOffVo _tmpPassingCutoff;
                        final String _tmp_18;
                        if (_cursor.isNull(_cursorIndexOfSettingPassingCutoffJsonString)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _cursor.getString(_cursorIndexOfSettingPassingCutoffJsonString);
                        }
                        // This converter is called through b while most others here use a. The
                        // method chosen has to produce the PassingCutOffVo expected by the
                        // constructor.
                        _tmpPassingCutoff = EntityDaoImpl.this.passingCutOffConverter.parsePassingCutOff(_tmp_18);
                        final Integer _tmpWrongAttemptPenalty;
                        if (_cursor.isNull(_cursorIndexOfSettingWrongAttemptPenalty)) {
                            _tmpWrongAttemptPenalty = null;
                        } else {
                            _tmpWrongAttemptPenalty = _cursor.getInt(_cursorIndexOfSettingWrongAttemptPenalty);
                        }
                        final com.caltavik.android.database.enums.WrongAttemptPenaltyType _tmpWrongAttemptPenaltyType;
                        final String _tmp_19;
                        if (_cursor.isNull(_cursorIndexOfSettingWrongAttemptPenaltyType)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _cursor.getString(_cursorIndexOfSettingWrongAttemptPenaltyType);
                        }
                        _tmpWrongAttemptPenaltyType = EntityDaoImpl.this.completionStatusConverter2.parseWrongAttemptPenaltyType(_tmp_19);
                        final long _tmpLastActivityOn;
                        _tmpLastActivityOn = _cursor.getLong(_cursorIndexOfLastActivityOn);
                        final long _tmpInvitedOn;
                        _tmpInvitedOn = _cursor.getLong(_cursorIndexOfInvitedOn);
                        final long _tmpCompletedOn;
                        _tmpCompletedOn = _cursor.getLong(_cursorIndexOfCompletedOn);
                        final com.caltavik.android.database.enums.EntityStatus _tmpStatus;
                        final String _tmp_20;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = EntityDaoImpl.this.entityStatusConverter.parseEntityStatus(_tmp_20);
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
                        final com.caltavik.android.database.enums.CompletionStatus _tmpCompletionStatus;
                        final String _tmp_21;
                        if (_cursor.isNull(_cursorIndexOfCompletionStatus)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = _cursor.getString(_cursorIndexOfCompletionStatus);
                        }
                        _tmpCompletionStatus = EntityDaoImpl.this.completionStatusConverter.parseCompletionStatus(_tmp_21);
                        // percentageCompletion is read as a double with no null check, unlike the
                        // nullable numeric columns around it.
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
                        final com.caltavik.android.parser.dwo.coaching.session.SessionState _tmpSessionCurrentState;
                        final String _tmp_22;
                        if (_cursor.isNull(_cursorIndexOfSessionCurrentState)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = _cursor.getString(_cursorIndexOfSessionCurrentState);
                        }
                        _tmpSessionCurrentState = EntityDaoImpl.this.sessionStateConverter.parseSessionState(_tmp_22);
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
                        if (_cursor.isNull(_cursorIndexOfProcessedPathMapJsonString)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = _cursor.getString(_cursorIndexOfProcessedPathMapJsonString);
                        }
                        // The map comes from text held in a single column. A NULL column passes
                        // null to the converter, and the result is used as returned.
                        _tmpProcessedPathMap = EntityDaoImpl.this.mapConverter.parseStringMap(_tmp_23);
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
                        // EntityVo is built by position, so this argument list must follow the
                        // constructor's parameter order, not the SELECT order. Two positions
                        // receive a literal null instead of a cursor value, and no column in the
                        // query feeds them. Swapping two arguments of the same type, such as two
                        // Long or two Boolean values, still compiles but mixes up the fields.
                        _result = new EntityVo(_tmpEntityId, _tmpName, _tmpDueDate, _tmpDueDateAction, _tmpDesc, _tmpType, _tmpAddedOn, _tmpCompletedOn, _tmpThumbUrl, _tmpLastActivityOn, _tmpStatus, _tmpMaxScore, _tmpCurrentState, _tmpPercentageCompletion, null, _tmpDisplayOrder, _tmpSeriesId, _tmpProcessedPathMap, _tmpEntityVersion, _tmpAllowMediaDownload, _tmpLearnerDueDateValue,
                                _tmpLearnerDueDateType, _tmpLearnerDueDateExpiryAction, _tmpLearnerDueDateEnabled, _tmpType_1, _tmpLastPublishedVersion, _tmpMissionEntityVersion, _tmpSessionState, _tmpSessionCurrentState, _tmpMissionCoachingCompletedOn, _tmpMissionCoachingSubmittedOn, _tmpReattemptVersion, _tmpGraceReattempts, _tmpTimeoutTime, _tmpCompletionStatus, _tmpCanReattempt, _tmpIsHallofFame, _tmpNumberOfAllowedReattempts,
                                _tmpTimeLimit, _tmpRevealAnswerLevel, _tmpCertificateExpiringOn, _tmpReCertificationEnabled, _tmpRecertificationNotificationPeriodValue, _tmpRecertificationNotificationPeriodUnitType, _tmpModuleRelevance, _tmpPassingCutoff, _tmpWrongAttemptPenalty, _tmpWrongAttemptPenaltyType, _tmpIsLocked, null, _tmpESignEnabled, _tmpIsESigned, _tmpESignedOn, _tmpESignCertificateUrl, _tmpInvitedOn, _tmpQuestionsPerSet, _tmpTotalLearningObjects, _tmpMissionSessionNo, _tmpIntroductionVideoContentParts);
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so a missing row becomes an
                    // EmptyResultSetException error that carries the SQL text. Callers get an
                    // error, not an empty value. A null entityId always ends here, because
                    // "entityId = NULL" matches no row in SQL.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // call() can run once per subscription with the same statement. So the statement is
            // passed to s() only when this callable is finalized, never at the end of call().
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reads the row for one entityId and entityVersion into an EntityVersionedData. The embedded
     * setting may be null, while the data part never is.
     */
    @Override
    public Flowable<EntityVersionedData> observeVersionedData(final String entityId,
                                                             final int entityVersion) {
        // SELECT * makes the column set follow the table. Each index below is obtained with a
        // column name, so those names must match the table's column names exactly, including the
        // "setting" and "data" prefixes.
        final String _sql = "SELECT * FROM mt_entity_versioned_data WHERE entityId = ? AND entityVersion = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        _argIndex = 2;
        // entityVersion is a primitive int, so it has no null branch. It always goes to the second
        // placeholder.
        _statement.bindLong(_argIndex, entityVersion);
        // The table list names the only table the SQL reads. It must be kept in step with the FROM
        // clause if the query changes.
        return RxRoom.createFlowable(this.database, false,
                new String[]{"mt_entity_versioned_data"}, new Callable<EntityVersionedData>() {
                    @Override
                    public EntityVersionedData call() throws Exception {
                        final Cursor _cursor = DBUtil.query(EntityDaoImpl.this.database, _statement, false, null);
                        try {
                            // These name strings and the ones in the all-null check below must
                            // stay the same set. A setting column left out of that check would not
                            // stop an all-null setting from being built.
                            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
                            final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "settingid");
                            final int _cursorIndexOfSettingversion = CursorUtil.getColumnIndexOrThrow(_cursor, "settingversion");
                            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "settingtype");
                            final int _cursorIndexOfContentScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcontentScoring");
                            final int _cursorIndexOfCompetetiveness = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcompetetiveness");
                            final int _cursorIndexOfCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificate");
                            final int _cursorIndexOfSocialLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsocialLevel");
                            final int _cursorIndexOfRandomize = CursorUtil.getColumnIndexOrThrow(_cursor, "settingrandomize");
                            final int _cursorIndexOfTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "settingtimeLimit");
                            final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "settingbadges");
                            final int _cursorIndexOfWrongAttemptPenalty = CursorUtil.getColumnIndexOrThrow(_cursor, "settingwrongAttemptPenalty");
                            final int _cursorIndexOfWrongAttemptPenaltyType = CursorUtil.getColumnIndexOrThrow(_cursor, "settingwrongAttemptPenaltyType");
                            final int _cursorIndexOfCertificateCutoffBadgeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificateCutoffBadgeIndex");
                            final int _cursorIndexOfCertificateScore = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificateScore");
                            final int _cursorIndexOfCertificateExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificateExpiry");
                            final int _cursorIndexOfDisplayTopMissions = CursorUtil.getColumnIndexOrThrow(_cursor, "settingdisplayTopMissions");
                            final int _cursorIndexOfPptUploadByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "settingpptUploadByAdmin");
                            final int _cursorIndexOfAutoRedo = CursorUtil.getColumnIndexOrThrow(_cursor, "settingautoRedo");
                            final int _cursorIndexOfScoringCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "settingscoringCriteria");
                            final int _cursorIndexOfCompletionCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcompletionCriteria");
                            final int _cursorIndexOfPassingCutoff = CursorUtil.getColumnIndexOrThrow(_cursor, "settingpassingCutoff");
                            final int _cursorIndexOfRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "settingrefMediaIds");
                            final int _cursorIndexOfReviewerSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settingreviewerSettings");
                            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dataid");
                            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dataversion");
                            final int _cursorIndexOfPlayableId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataplayableId");
                            final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "datamaxScore");
                            final EntityVersionedData _result;
                            // When no row matches, call() returns null here instead of throwing as
                            // observeEntityVo does. A null entityId always lands here, because
                            // "entityId = NULL" matches no row.
                            if (_cursor.moveToFirst()) {
                                final String _tmpEntityId;
                                if (_cursor.isNull(_cursorIndexOfEntityId)) {
                                    _tmpEntityId = null;
                                } else {
                                    _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                                }
                                final int _tmpEntityVersion;
                                _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
                                final EntitySetting _tmpSetting;
                                // The embedded setting is absent only when all of its columns are null
                                if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSettingversion) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfContentScoring) && _cursor.isNull(_cursorIndexOfCompetetiveness) && _cursor.isNull(_cursorIndexOfCertificate) && _cursor.isNull(_cursorIndexOfSocialLevel) && _cursor.isNull(_cursorIndexOfRandomize) && _cursor.isNull(_cursorIndexOfTimeLimit) && _cursor.isNull(_cursorIndexOfBadges) && _cursor.isNull(_cursorIndexOfWrongAttemptPenalty) && _cursor.isNull(_cursorIndexOfWrongAttemptPenaltyType) && _cursor.isNull(_cursorIndexOfCertificateCutoffBadgeIndex) && _cursor.isNull(_cursorIndexOfCertificateScore) && _cursor.isNull(_cursorIndexOfCertificateExpiry) && _cursor.isNull(_cursorIndexOfDisplayTopMissions) && _cursor.isNull(_cursorIndexOfPptUploadByAdmin) && _cursor.isNull(_cursorIndexOfAutoRedo) && _cursor.isNull(_cursorIndexOfScoringCriteria) && _cursor.isNull(_cursorIndexOfCompletionCriteria) && _cursor.isNull(_cursorIndexOfPassingCutoff) && _cursor.isNull(_cursorIndexOfRefMediaIds) && _cursor.isNull(_cursorIndexOfReviewerSettings)) {
                                    _tmpSetting = null;
                                } else {
                                    // Once any setting column is non-null, the whole EntitySetting
                                    // is built. The int and boolean fields below are then read
                                    // with no null check even when their own column is NULL. Only
                                    // the String and converter-backed fields keep null.
                                    final String _tmpId;
                                    if (_cursor.isNull(_cursorIndexOfId)) {
                                        _tmpId = null;
                                    } else {
                                        _tmpId = _cursor.getString(_cursorIndexOfId);
                                    }
                                    final int _tmpVersion;
                                    _tmpVersion = _cursor.getInt(_cursorIndexOfSettingversion);
                                    final int _tmpType;
                                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                                    final boolean _tmpContentScoring;
                                    final int _tmp;
                                    _tmp = _cursor.getInt(_cursorIndexOfContentScoring);
                                    _tmpContentScoring = _tmp != 0;
                                    final int _tmpCompetetiveness;
                                    _tmpCompetetiveness = _cursor.getInt(_cursorIndexOfCompetetiveness);
                                    final Certificate _tmpCertificate;
                                    final String _tmp_1;
                                    if (_cursor.isNull(_cursorIndexOfCertificate)) {
                                        _tmp_1 = null;
                                    } else {
                                        _tmp_1 = _cursor.getString(_cursorIndexOfCertificate);
                                    }
                                    _tmpCertificate = EntityDaoImpl.this.certificateConverter.parseCertificate(_tmp_1);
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
                                    _tmpBadges = EntityDaoImpl.this.badgesConverter.parseList(_tmp_3);
                                    final int _tmpWrongAttemptPenalty;
                                    _tmpWrongAttemptPenalty = _cursor.getInt(_cursorIndexOfWrongAttemptPenalty);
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
                                    _tmpCompletionCriteria = EntityDaoImpl.this.completionCriteriaConverter.fromJson(_tmp_6);
                                    final PassingCutoff _tmpPassingCutoff;
                                    final String _tmp_7;
                                    if (_cursor.isNull(_cursorIndexOfPassingCutoff)) {
                                        _tmp_7 = null;
                                    } else {
                                        _tmp_7 = _cursor.getString(_cursorIndexOfPassingCutoff);
                                    }
                                    _tmpPassingCutoff = EntityDaoImpl.this.passingCutoffConverter.parsePassingCutoff(_tmp_7);
                                    final List<String> _tmpRefMediaIds;
                                    final String _tmp_8;
                                    if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
                                        _tmp_8 = null;
                                    } else {
                                        _tmp_8 = _cursor.getString(_cursorIndexOfRefMediaIds);
                                    }
                                    _tmpRefMediaIds = EntityDaoImpl.this.stringListConverter.parseStringList(_tmp_8);
                                    final ReviewerSettings _tmpReviewerSettings;
                                    final String _tmp_9;
                                    if (_cursor.isNull(_cursorIndexOfReviewerSettings)) {
                                        _tmp_9 = null;
                                    } else {
                                        _tmp_9 = _cursor.getString(_cursorIndexOfReviewerSettings);
                                    }
                                    _tmpReviewerSettings = EntityDaoImpl.this.reviewerSettingsConverter.parseReviewerSettings(_tmp_9);
                                    _tmpSetting = new EntitySetting(_tmpId, _tmpVersion, _tmpType, _tmpContentScoring, _tmpCompetetiveness, _tmpCertificate, _tmpSocialLevel, _tmpRandomize, _tmpTimeLimit, _tmpBadges, _tmpWrongAttemptPenalty, _tmpWrongAttemptPenaltyType, _tmpCertificateCutoffBadgeIndex, _tmpCertificateScore, _tmpCertificateExpiry, _tmpDisplayTopMissions, _tmpPptUploadByAdmin, _tmpAutoRedo, _tmpScoringCriteria, _tmpCompletionCriteria, _tmpPassingCutoff, _tmpRefMediaIds, _tmpReviewerSettings);
                                }
                                // The data part has no all-null check like the setting above. An
                                // EntityData is always built for a matched row, even when every
                                // data column is NULL, so the result never has a null data part.
                                final EntityData _tmpData;
                                final String _tmpId_1;
                                if (_cursor.isNull(_cursorIndexOfId_1)) {
                                    _tmpId_1 = null;
                                } else {
                                    _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                                }
                                final int _tmpVersion_1;
                                _tmpVersion_1 = _cursor.getInt(_cursorIndexOfVersion);
                                final String _tmpPlayableId;
                                if (_cursor.isNull(_cursorIndexOfPlayableId)) {
                                    _tmpPlayableId = null;
                                } else {
                                    _tmpPlayableId = _cursor.getString(_cursorIndexOfPlayableId);
                                }
                                final int _tmpMaxScore;
                                _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
                                _tmpData = new EntityData(_tmpId_1, _tmpVersion_1, _tmpPlayableId, _tmpMaxScore);
                                // The constructor takes entityId, setting, data and then version.
                                // This is not the column order.
                                _result = new EntityVersionedData(_tmpEntityId, _tmpSetting, _tmpData, _tmpEntityVersion);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    // The statement is shared by every run of call() below, so it is passed to s()
                    // only when the callable is finalized.
                    @Override
                    protected void finalize() {
                        _statement.release();
                    }
                });
    }

    /**
     * Reads only the reviewer settings column for one entityId and entityVersion. It yields one
     * list entry per matching row.
     */
    @Override
    public Flowable<List<ReviewerSettings>> observeReviewerSettings(final String entityId,
                                                                   final int entityVersion) {
        final String _sql = "SELECT settingreviewerSettings FROM mt_entity_versioned_data WHERE entityId = ? AND entityVersion = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, entityVersion);
        // As in observeVersionedData, the table list names the single table in the FROM clause.
        return RxRoom.createFlowable(this.database, false,
                new String[]{"mt_entity_versioned_data"}, new Callable<List<ReviewerSettings>>() {
                    @Override
                    public List<ReviewerSettings> call() throws Exception {
                        final Cursor _cursor = DBUtil.query(EntityDaoImpl.this.database, _statement, false, null);
                        try {
                            // The list is sized from the row count and gets one item per row. No
                            // match gives an empty list, never null.
                            final List<ReviewerSettings> _result = new ArrayList<ReviewerSettings>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final ReviewerSettings _item;
                                final String _tmp;
                                // Index 0 is valid only because the SELECT names exactly one
                                // column. Adding columns before it would break this read.
                                if (_cursor.isNull(0)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(0);
                                }
                                // A NULL column passes null to the converter, and whatever it
                                // returns is added as is. The list can therefore hold entries that
                                // come from NULL columns.
                                _item = EntityDaoImpl.this.reviewerSettingsConverter.parseReviewerSettings(_tmp);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    // As above, the statement outlives each call() and is passed to s() only on
                    // finalization of the callable.
                    @Override
                    protected void finalize() {
                        _statement.release();
                    }
                });
    }

    /**
     * Emits every VIEW_ENTITY_META row matching both ids, and emits again whenever the view's
     * tables are invalidated. If nothing matches, the emitted list is empty rather than null.
     */
    @Override
    public Flow<List<EntityVo>> observeEntityPairs(String entityId, String seriesId) {
        // The SELECT order fixes the cursor indices 0 to 56 read below. Inserting, removing or
        // reordering a column shifts every later index. Keep this list identical to the one in
        // getEntityVo, since both decode rows the same way.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo  FROM VIEW_ENTITY_META WHERE entityId = ? AND seriesId =?",
                2);
        // A null id is bound as SQL NULL. Under SQL rules "entityId = NULL" is never true, so a
        // null id matches no row and yields an empty list instead of all rows.
        if (entityId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, entityId);
        }
        if (seriesId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, seriesId);
        }
        // The query is acquired and bound once, outside the callable, so every re-run after an
        // invalidation executes with the same arguments. The false flag runs the read outside a
        // transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"VIEW_ENTITY_META"}, new Callable<List<EntityVo>>() {
            @Override
            public List<EntityVo> call() throws Exception {
                // Passing false means the cursor is not copied into memory first. The null
                // argument means there is no cancellation signal, so a running read cannot be
                // cancelled.
                Cursor cursor = DBUtil.query(EntityDaoImpl.this.database, query, false, null);
                List<EntityVo> list;
                try {
                    // The list is presized to the row count, so a single matching row allocates a
                    // list of capacity 1.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String rowSeriesId = cursor.isNull(0) ? null : cursor.getString(0);
                        String rowEntityId = cursor.isNull(1) ? null : cursor.getString(1);
                        // Columns read straight into primitives (addedOn, dueDate, isLocked,
                        // learnerDueDate_value, lastPublishedVersion, allowMediaDownload, the type
                        // ids, lastActivityOn, invitedOn, completedOn, maxScore,
                        // percentageCompletion) have no isNull check. A NULL in any of them cannot
                        // reach EntityVo as null.
                        long addedOn = cursor.getLong(2);
                        String currentStateValue = cursor.isNull(3) ? null : cursor.getString(3);
                        com.caltavik.android.database.enums.EntityState currentState = entityStateConverter.parseEntityState(currentStateValue);
                        String sessionStateValue = cursor.isNull(4) ? null : cursor.getString(4);
                        com.caltavik.android.parser.dwo.coaching.session.SessionState sessionState = sessionStateConverter.parseSessionState(sessionStateValue);
                        Integer isESignedValue;
                        // Nullable flags are read as Integer first so that NULL stays null and is
                        // not folded into false. Any non-zero value becomes true, so both 1 and 2
                        // map to true.
                        if (cursor.isNull(5)) {
                            isESignedValue = null;
                        } else {
                            isESignedValue = cursor.getInt(5);
                        }
                        Boolean isESigned = isESignedValue == null ? null : Boolean.valueOf(isESignedValue.intValue() != 0);
                        Long eSignedOn = cursor.isNull(6) ? null : Long.valueOf(cursor.getLong(6));
                        String eSignCertificateUrl = cursor.isNull(7) ? null : cursor.getString(7);
                        String moduleRelevanceValue = cursor.isNull(8) ? null : cursor.getString(8);
                        ModuleRelevance moduleRelevance = moduleRelevanceConverter.parseModuleRelevance(moduleRelevanceValue);
                        Integer entityVersion = cursor.isNull(9) ? null : Integer.valueOf(cursor.getInt(9));
                        String name = cursor.isNull(10) ? null : cursor.getString(10);
                        // Both type and settingtype are stored as integer ids and go through the
                        // same fromId conversion, so the two columns must use one id scheme.
                        int typeId = cursor.getInt(11);
                        EntityType type = entityTypeConverter.fromId(typeId);
                        long dueDate = cursor.getLong(12);
                        String dueDateActionValue = cursor.isNull(13) ? null : cursor.getString(13);
                        ExpiryAction dueDateAction = expiryActionConverter.parseExpiryAction(dueDateActionValue);
                        Integer canReattemptValue;
                        if (cursor.isNull(14)) {
                            canReattemptValue = null;
                        } else {
                            canReattemptValue = cursor.getInt(14);
                        }
                        Boolean canReattempt = canReattemptValue == null ? null : Boolean.valueOf(canReattemptValue.intValue() != 0);
                        Integer numberOfAllowedReattempts = cursor.isNull(15) ? null : Integer.valueOf(cursor.getInt(15));
                        Integer isHallOfFameValue;
                        if (cursor.isNull(16)) {
                            isHallOfFameValue = null;
                        } else {
                            isHallOfFameValue = cursor.getInt(16);
                        }
                        Boolean isHallOfFame = isHallOfFameValue == null ? null : Boolean.valueOf(isHallOfFameValue.intValue() != 0);
                        boolean isLocked = cursor.getInt(17) != 0;
                        long learnerDueDateValue = cursor.getLong(18);
                        Integer learnerDueDateEnabledValue;
                        if (cursor.isNull(19)) {
                            learnerDueDateEnabledValue = null;
                        } else {
                            learnerDueDateEnabledValue = cursor.getInt(19);
                        }
                        Boolean learnerDueDateEnabled = learnerDueDateEnabledValue == null ? null : Boolean.valueOf(learnerDueDateEnabledValue.intValue() != 0);
                        String learnerExpiryActionValue = cursor.isNull(20) ? null : cursor.getString(20);
                        ExpiryAction learnerExpiryAction = expiryActionConverter.parseExpiryAction(learnerExpiryActionValue);
                        String learnerDueDateTypeValue = cursor.isNull(21) ? null : cursor.getString(21);
                        DueDateType learnerDueDateType = dueDateTypeConverter.parseDueDateType(learnerDueDateTypeValue);
                        Integer eSignEnabledValue;
                        if (cursor.isNull(22)) {
                            eSignEnabledValue = null;
                        } else {
                            eSignEnabledValue = cursor.getInt(22);
                        }
                        Boolean eSignEnabled = eSignEnabledValue == null ? null : Boolean.valueOf(eSignEnabledValue.intValue() != 0);
                        Long certificateExpiringOn = cursor.isNull(23) ? null : Long.valueOf(cursor.getLong(23));
                        Integer reCertificationEnabledValue;
                        if (cursor.isNull(24)) {
                            reCertificationEnabledValue = null;
                        } else {
                            reCertificationEnabledValue = cursor.getInt(24);
                        }
                        Boolean reCertificationEnabled = reCertificationEnabledValue == null ? null : Boolean.valueOf(reCertificationEnabledValue.intValue() != 0);
                        String revealAnswerLevelValue = cursor.isNull(25) ? null : cursor.getString(25);
                        RevealAnswerLevel revealAnswerLevel = revealAnswerLevelConverter.parseRevealAnswerLevel(revealAnswerLevelValue);
                        Integer notificationPeriodValue = cursor.isNull(26) ? null : Integer.valueOf(cursor.getInt(26));
                        String notificationPeriodUnitValue = cursor.isNull(27) ? null : cursor.getString(27);
                        TimeDateUnitType notificationPeriodUnit = timeDateUnitConverter.parseUnit(notificationPeriodUnitValue);
                        int lastPublishedVersion = cursor.getInt(28);
                        String desc = cursor.isNull(29) ? null : cursor.getString(29);
                        boolean allowMediaDownload = cursor.getInt(30) != 0;
                        int settingTypeId = cursor.getInt(31);
                        EntityType settingType = entityTypeConverter.fromId(settingTypeId);
                        Integer settingTimeLimit = cursor.isNull(32) ? null : Integer.valueOf(cursor.getInt(32));
                        String passingCutoffValue = cursor.isNull(33) ? null : cursor.getString(33);
                        PassingCutOffVo passingCutoff = passingCutOffConverter.parsePassingCutOff(passingCutoffValue);
                        Integer wrongAttemptPenalty = cursor.isNull(34) ? null : Integer.valueOf(cursor.getInt(34));
                        String penaltyTypeValue = cursor.isNull(35) ? null : cursor.getString(35);
                        WrongAttemptPenaltyType penaltyType = completionStatusConverter2.parseWrongAttemptPenaltyType(penaltyTypeValue);
                        long lastActivityOn = cursor.getLong(36);
                        long invitedOn = cursor.getLong(37);
                        long completedOn = cursor.getLong(38);
                        String statusValue = cursor.isNull(39) ? null : cursor.getString(39);
                        EntityStatus status = entityStatusConverter.parseEntityStatus(statusValue);
                        Integer reattemptVersion = cursor.isNull(40) ? null : Integer.valueOf(cursor.getInt(40));
                        int maxScore = cursor.getInt(41);
                        Integer graceReattempts = cursor.isNull(42) ? null : Integer.valueOf(cursor.getInt(42));
                        Long timeoutTime = cursor.isNull(43) ? null : Long.valueOf(cursor.getLong(43));
                        String completionStatusValue = cursor.isNull(44) ? null : cursor.getString(44);
                        CompletionStatus completionStatus = completionStatusConverter.parseCompletionStatus(completionStatusValue);
                        double percentageCompletion = cursor.getDouble(45);
                        Long displayOrder = cursor.isNull(46) ? null : Long.valueOf(cursor.getLong(46));
                        Integer missionEntityVersion = cursor.isNull(47) ? null : Integer.valueOf(cursor.getInt(47));
                        Long missionCoachingSubmittedOn = cursor.isNull(48) ? null : Long.valueOf(cursor.getLong(48));
                        Long missionCoachingCompletedOn = cursor.isNull(49) ? null : Long.valueOf(cursor.getLong(49));
                        String sessionCurrentStateValue = cursor.isNull(50) ? null : cursor.getString(50);
                        com.caltavik.android.parser.dwo.coaching.session.SessionState sessionCurrentState = sessionStateConverter.parseSessionState(sessionCurrentStateValue);
                        Integer totalLearningObjects = cursor.isNull(51) ? null : Integer.valueOf(cursor.getInt(51));
                        Integer questionsPerSet = cursor.isNull(52) ? null : Integer.valueOf(cursor.getInt(52));
                        String thumbUrl = cursor.isNull(53) ? null : cursor.getString(53);
                        String processedPathMapValue = cursor.isNull(54) ? null : cursor.getString(54);
                        Map<String, String> processedPathMap = mapConverter.parseStringMap(processedPathMapValue);
                        Integer introductionVideoContentParts = cursor.isNull(55) ? null : Integer.valueOf(cursor.getInt(55));
                        Integer missionSessionNo = cursor.isNull(56) ? null : Integer.valueOf(cursor.getInt(56));
                        // The constructor is positional, and its order differs from the column
                        // order above, for example rowEntityId comes before rowSeriesId. Swapping
                        // two arguments of the same type still compiles, so check each one against
                        // the parameter list. The two literal nulls are always null on this path
                        // because the view supplies no column for them.
                        list.add(new EntityVo(rowEntityId, name, dueDate, dueDateAction, desc, type, addedOn, completedOn,
                                thumbUrl, lastActivityOn, status, maxScore, currentState, percentageCompletion, null,
                                displayOrder, rowSeriesId, processedPathMap, entityVersion, allowMediaDownload,
                                learnerDueDateValue, learnerDueDateType, learnerExpiryAction, learnerDueDateEnabled,
                                settingType, lastPublishedVersion, missionEntityVersion, sessionState, sessionCurrentState,
                                missionCoachingCompletedOn, missionCoachingSubmittedOn, reattemptVersion, graceReattempts,
                                timeoutTime, completionStatus, canReattempt, isHallOfFame, numberOfAllowedReattempts,
                                settingTimeLimit, revealAnswerLevel, certificateExpiringOn, reCertificationEnabled,
                                notificationPeriodValue, notificationPeriodUnit, moduleRelevance, passingCutoff,
                                wrongAttemptPenalty, penaltyType, isLocked, null, eSignEnabled, isESigned, eSignedOn,
                                eSignCertificateUrl, invitedOn, questionsPerSet, totalLearningObjects, missionSessionNo,
                                introductionVideoContentParts));
                    }
                } finally {
                    // Only the cursor is closed on each run. The query must outlive it because
                    // later re-runs execute the same bound query.
                    cursor.close();
                }
                return list;
            }

            // The query stays bound for the life of the flow and is released with the callable.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Blocking one-shot read of the entity with this id. Returns null when no row matches, and
     * also when entityId is null, because "= NULL" never matches.
     */
    @Override
    public EntityVo getEntityVo(String entityId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo  FROM VIEW_ENTITY_META WHERE entityId = ?",
                1);
        if (entityId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, entityId);
        }
        // Stops this blocking read from running inside a suspending Room transaction, where it
        // could wait on the transaction it belongs to.
        database.assertNotSuspendingTransaction();
        EntityVo entityVo = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Only the first row is used. If the view holds the same entityId under several
            // seriesId values, the rest are ignored, and with no ORDER BY the chosen row is not
            // fixed.
            if (cursor.moveToFirst()) {
                String rowSeriesId = cursor.isNull(0) ? null : cursor.getString(0);
                String rowEntityId = cursor.isNull(1) ? null : cursor.getString(1);
                long addedOn = cursor.getLong(2);
                String currentStateValue = cursor.isNull(3) ? null : cursor.getString(3);
                com.caltavik.android.database.enums.EntityState currentState = entityStateConverter.parseEntityState(currentStateValue);
                String sessionStateValue = cursor.isNull(4) ? null : cursor.getString(4);
                com.caltavik.android.parser.dwo.coaching.session.SessionState sessionState = sessionStateConverter.parseSessionState(sessionStateValue);
                Integer isESignedValue;
                if (cursor.isNull(5)) {
                    isESignedValue = null;
                } else {
                    isESignedValue = cursor.getInt(5);
                }
                Boolean isESigned = isESignedValue == null ? null : Boolean.valueOf(isESignedValue.intValue() != 0);
                Long eSignedOn = cursor.isNull(6) ? null : Long.valueOf(cursor.getLong(6));
                String eSignCertificateUrl = cursor.isNull(7) ? null : cursor.getString(7);
                String moduleRelevanceValue = cursor.isNull(8) ? null : cursor.getString(8);
                ModuleRelevance moduleRelevance = moduleRelevanceConverter.parseModuleRelevance(moduleRelevanceValue);
                Integer entityVersion = cursor.isNull(9) ? null : Integer.valueOf(cursor.getInt(9));
                String name = cursor.isNull(10) ? null : cursor.getString(10);
                int typeId = cursor.getInt(11);
                EntityType type = entityTypeConverter.fromId(typeId);
                long dueDate = cursor.getLong(12);
                String dueDateActionValue = cursor.isNull(13) ? null : cursor.getString(13);
                ExpiryAction dueDateAction = expiryActionConverter.parseExpiryAction(dueDateActionValue);
                Integer canReattemptValue;
                if (cursor.isNull(14)) {
                    canReattemptValue = null;
                } else {
                    canReattemptValue = cursor.getInt(14);
                }
                Boolean canReattempt = canReattemptValue == null ? null : Boolean.valueOf(canReattemptValue.intValue() != 0);
                Integer numberOfAllowedReattempts = cursor.isNull(15) ? null : Integer.valueOf(cursor.getInt(15));
                Integer isHallOfFameValue;
                if (cursor.isNull(16)) {
                    isHallOfFameValue = null;
                } else {
                    isHallOfFameValue = cursor.getInt(16);
                }
                Boolean isHallOfFame = isHallOfFameValue == null ? null : Boolean.valueOf(isHallOfFameValue.intValue() != 0);
                boolean isLocked = cursor.getInt(17) != 0;
                long learnerDueDateValue = cursor.getLong(18);
                Integer learnerDueDateEnabledValue;
                if (cursor.isNull(19)) {
                    learnerDueDateEnabledValue = null;
                } else {
                    learnerDueDateEnabledValue = cursor.getInt(19);
                }
                Boolean learnerDueDateEnabled = learnerDueDateEnabledValue == null ? null : Boolean.valueOf(learnerDueDateEnabledValue.intValue() != 0);
                String learnerExpiryActionValue = cursor.isNull(20) ? null : cursor.getString(20);
                ExpiryAction learnerExpiryAction = expiryActionConverter.parseExpiryAction(learnerExpiryActionValue);
                String learnerDueDateTypeValue = cursor.isNull(21) ? null : cursor.getString(21);
                DueDateType learnerDueDateType = dueDateTypeConverter.parseDueDateType(learnerDueDateTypeValue);
                Integer eSignEnabledValue;
                if (cursor.isNull(22)) {
                    eSignEnabledValue = null;
                } else {
                    eSignEnabledValue = cursor.getInt(22);
                }
                Boolean eSignEnabled = eSignEnabledValue == null ? null : Boolean.valueOf(eSignEnabledValue.intValue() != 0);
                Long certificateExpiringOn = cursor.isNull(23) ? null : Long.valueOf(cursor.getLong(23));
                Integer reCertificationEnabledValue;
                if (cursor.isNull(24)) {
                    reCertificationEnabledValue = null;
                } else {
                    reCertificationEnabledValue = cursor.getInt(24);
                }
                Boolean reCertificationEnabled = reCertificationEnabledValue == null ? null : Boolean.valueOf(reCertificationEnabledValue.intValue() != 0);
                String revealAnswerLevelValue = cursor.isNull(25) ? null : cursor.getString(25);
                RevealAnswerLevel revealAnswerLevel = revealAnswerLevelConverter.parseRevealAnswerLevel(revealAnswerLevelValue);
                Integer notificationPeriodValue = cursor.isNull(26) ? null : Integer.valueOf(cursor.getInt(26));
                String notificationPeriodUnitValue = cursor.isNull(27) ? null : cursor.getString(27);
                TimeDateUnitType notificationPeriodUnit = timeDateUnitConverter.parseUnit(notificationPeriodUnitValue);
                int lastPublishedVersion = cursor.getInt(28);
                String desc = cursor.isNull(29) ? null : cursor.getString(29);
                boolean allowMediaDownload = cursor.getInt(30) != 0;
                int settingTypeId = cursor.getInt(31);
                EntityType settingType = entityTypeConverter.fromId(settingTypeId);
                Integer settingTimeLimit = cursor.isNull(32) ? null : Integer.valueOf(cursor.getInt(32));
                String passingCutoffValue = cursor.isNull(33) ? null : cursor.getString(33);
                PassingCutOffVo passingCutoff = passingCutOffConverter.parsePassingCutOff(passingCutoffValue);
                Integer wrongAttemptPenalty = cursor.isNull(34) ? null : Integer.valueOf(cursor.getInt(34));
                String penaltyTypeValue = cursor.isNull(35) ? null : cursor.getString(35);
                WrongAttemptPenaltyType penaltyType = completionStatusConverter2.parseWrongAttemptPenaltyType(penaltyTypeValue);
                long lastActivityOn = cursor.getLong(36);
                long invitedOn = cursor.getLong(37);
                long completedOn = cursor.getLong(38);
                String statusValue = cursor.isNull(39) ? null : cursor.getString(39);
                EntityStatus status = entityStatusConverter.parseEntityStatus(statusValue);
                Integer reattemptVersion = cursor.isNull(40) ? null : Integer.valueOf(cursor.getInt(40));
                int maxScore = cursor.getInt(41);
                Integer graceReattempts = cursor.isNull(42) ? null : Integer.valueOf(cursor.getInt(42));
                Long timeoutTime = cursor.isNull(43) ? null : Long.valueOf(cursor.getLong(43));
                String completionStatusValue = cursor.isNull(44) ? null : cursor.getString(44);
                CompletionStatus completionStatus = completionStatusConverter.parseCompletionStatus(completionStatusValue);
                double percentageCompletion = cursor.getDouble(45);
                Long displayOrder = cursor.isNull(46) ? null : Long.valueOf(cursor.getLong(46));
                Integer missionEntityVersion = cursor.isNull(47) ? null : Integer.valueOf(cursor.getInt(47));
                Long missionCoachingSubmittedOn = cursor.isNull(48) ? null : Long.valueOf(cursor.getLong(48));
                Long missionCoachingCompletedOn = cursor.isNull(49) ? null : Long.valueOf(cursor.getLong(49));
                String sessionCurrentStateValue = cursor.isNull(50) ? null : cursor.getString(50);
                com.caltavik.android.parser.dwo.coaching.session.SessionState sessionCurrentState = sessionStateConverter.parseSessionState(sessionCurrentStateValue);
                Integer totalLearningObjects = cursor.isNull(51) ? null : Integer.valueOf(cursor.getInt(51));
                Integer questionsPerSet = cursor.isNull(52) ? null : Integer.valueOf(cursor.getInt(52));
                String thumbUrl = cursor.isNull(53) ? null : cursor.getString(53);
                String processedPathMapValue = cursor.isNull(54) ? null : cursor.getString(54);
                Map<String, String> processedPathMap = mapConverter.parseStringMap(processedPathMapValue);
                Integer introductionVideoContentParts = cursor.isNull(55) ? null : Integer.valueOf(cursor.getInt(55));
                Integer missionSessionNo = cursor.isNull(56) ? null : Integer.valueOf(cursor.getInt(56));
                entityVo = new EntityVo(rowEntityId, name, dueDate, dueDateAction, desc, type, addedOn, completedOn,
                        thumbUrl, lastActivityOn, status, maxScore, currentState, percentageCompletion, null,
                        displayOrder, rowSeriesId, processedPathMap, entityVersion, allowMediaDownload,
                        learnerDueDateValue, learnerDueDateType, learnerExpiryAction, learnerDueDateEnabled,
                        settingType, lastPublishedVersion, missionEntityVersion, sessionState, sessionCurrentState,
                        missionCoachingCompletedOn, missionCoachingSubmittedOn, reattemptVersion, graceReattempts,
                        timeoutTime, completionStatus, canReattempt, isHallOfFame, numberOfAllowedReattempts,
                        settingTimeLimit, revealAnswerLevel, certificateExpiringOn, reCertificationEnabled,
                        notificationPeriodValue, notificationPeriodUnit, moduleRelevance, passingCutoff,
                        wrongAttemptPenalty, penaltyType, isLocked, null, eSignEnabled, isESigned, eSignedOn,
                        eSignCertificateUrl, invitedOn, questionsPerSet, totalLearningObjects, missionSessionNo,
                        introductionVideoContentParts);
            }
        } finally {
            cursor.close();
            // Unlike the observing methods, this query is used once, so it is returned to the pool
            // immediately after the cursor is closed.
            query.release();
        }
        return entityVo;
    }

    /**
     * Observes the dataplayableId column of the row matching entityId and dataVersion, and
     * re-queries whenever mt_entity_versioned_data is invalidated.
     */
    @Override
    public Flowable<String> getEntityTitle(String entityId, int dataVersion) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT dataplayableId FROM mt_entity_versioned_data WHERE entityId = ? AND dataversion = ? ",
                2);
        if (entityId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, entityId);
        }
        // The int version is widened to a long for binding. SQLite compares it as an integer
        // against the dataversion column.
        query.bindLong(2, dataVersion);
        // RxRoom wraps the callable in a Maybe, so a null result produces no emission rather than
        // a null item. Subscribers see nothing while no row exists, and nothing again if a change
        // leaves the value NULL.
        return RxRoom.createFlowable(this.database, false, new String[]{"mt_entity_versioned_data"}, new Callable<String>() {
            @Override
            public String call() throws Exception {
                Cursor cursor = DBUtil.query(EntityDaoImpl.this.database, query, false, null);
                try {
                    // The result is null both when no row matches and when the matching row's
                    // dataplayableId is NULL. Only the first row is read if several share the same
                    // id and version.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                }
            }

            // The query stays bound for the life of the stream and is released with the callable.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

  @Override
  public List<EntityVo> getAllEntityVos() {
    // Only rows with hasPendingWelbeTraSync = 1 and a type in (2, 3, 5) are returned. Rows
    // whose currentState is either of the two listed deactivated spellings are excluded, so both
    // stored forms must stay in the NOT IN list. Rows come back newest invitedOn first.
    final String _sql = "SELECT  seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo   FROM  VIEW_ENTITY_META WHERE hasPendingWelbeTraSync = 1 AND type IN (2,3,5) AND currentState NOT IN ('DEACTIVATED', 'EntityState_DEACTIVATED') ORDER BY invitedOn DESC";
    // The query has no placeholders, so the statement is acquired with 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room requires this check before a blocking query. It throws when called from inside a
    // suspending transaction.
    database.assertNotSuspendingTransaction();
    // The cursor is used directly rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // These positions must match the order of the column list in the SELECT above, counting from
      // 0. Columns are not looked up by name here, so adding, removing or moving a column in the
      // query means renumbering every index after it. Otherwise values land in the wrong fields
      // without any error.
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
      final int _cursorIndexOfReCertificationEnabled = 24;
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
      // The list is sized to the row count up front, so the loop does not grow it.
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
        // Columns read into primitives get no null check. On an Android cursor a NULL value reads
        // as 0 here, and the same applies to dueDate, learnerDueDate_value, maxScore and the other
        // primitive reads.
        _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
        final String _tmpCurrentState;
        if (_cursor.isNull(_cursorIndexOfCurrentState)) {
          _tmpCurrentState = null;
        } else {
          _tmpCurrentState = _cursor.getString(_cursorIndexOfCurrentState);
        }
        final EntityState _tmpEntityState;
        _tmpEntityState = this.entityStateConverter.parseEntityState(_tmpCurrentState);
        final String _tmpSessionState;
        if (_cursor.isNull(_cursorIndexOfSessionState)) {
          _tmpSessionState = null;
        } else {
          _tmpSessionState = _cursor.getString(_cursorIndexOfSessionState);
        }
        final SessionState _tmpSessionState_1;
        _tmpSessionState_1 = this.sessionStateConverter.parseSessionState(_tmpSessionState);
        final Integer _tmp;
        // A NULL column stays null instead of becoming false, so the Boolean keeps three states.
        // Any nonzero value counts as true, so 1 and 2 both give true.
        if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusIsESigned)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEntityUserESignStatusIsESigned);
        }
        final Boolean _tmpEntityUserESignStatus_isESigned;
        if (_tmp == null) {
          _tmpEntityUserESignStatus_isESigned = null;
        } else {
          _tmpEntityUserESignStatus_isESigned = _tmp != 0;
        }
        final Long _tmpEntityUserESignStatus_eSignedOn;
        if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusESignedOn)) {
          _tmpEntityUserESignStatus_eSignedOn = null;
        } else {
          _tmpEntityUserESignStatus_eSignedOn = _cursor.getLong(_cursorIndexOfEntityUserESignStatusESignedOn);
        }
        final String _tmpEntityUserESignStatus_eSignCertificateUrl;
        if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusESignCertificateUrl)) {
          _tmpEntityUserESignStatus_eSignCertificateUrl = null;
        } else {
          _tmpEntityUserESignStatus_eSignCertificateUrl = _cursor.getString(_cursorIndexOfEntityUserESignStatusESignCertificateUrl);
        }
        final String _tmpModuleRelevance;
        if (_cursor.isNull(_cursorIndexOfModuleRelevance)) {
          _tmpModuleRelevance = null;
        } else {
          _tmpModuleRelevance = _cursor.getString(_cursorIndexOfModuleRelevance);
        }
        final ModuleRelevance _tmpModuleRelevance_1;
        _tmpModuleRelevance_1 = this.moduleRelevanceConverter.parseModuleRelevance(_tmpModuleRelevance);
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
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final EntityType _tmpType_1;
        // The stored type is an int id. The same converter also maps settingtype below, so a
        // change to the id mapping affects both fields.
        _tmpType_1 = this.entityTypeConverter.fromId(_tmpType);
        final long _tmpDueDate;
        _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
        final String _tmpDueDateAction;
        if (_cursor.isNull(_cursorIndexOfDueDateAction)) {
          _tmpDueDateAction = null;
        } else {
          _tmpDueDateAction = _cursor.getString(_cursorIndexOfDueDateAction);
        }
        final ExpiryAction _tmpDueDateAction_1;
        // The same ExpiryAction converter parses both dueDateAction and
        // learnerDueDate_dueDateExpiryAction. The null string from a NULL column is passed
        // straight to it.
        _tmpDueDateAction_1 = this.expiryActionConverter.parseExpiryAction(_tmpDueDateAction);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCanReattempt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfCanReattempt);
        }
        final Boolean _tmpCanReattempt;
        if (_tmp_1 == null) {
          _tmpCanReattempt = null;
        } else {
          _tmpCanReattempt = _tmp_1 != 0;
        }
        final Integer _tmpNumberOfAllowedReattempts;
        if (_cursor.isNull(_cursorIndexOfNumberOfAllowedReattempts)) {
          _tmpNumberOfAllowedReattempts = null;
        } else {
          _tmpNumberOfAllowedReattempts = _cursor.getInt(_cursorIndexOfNumberOfAllowedReattempts);
        }
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsHallofFame)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsHallofFame);
        }
        final Boolean _tmpIsHallofFame;
        if (_tmp_2 == null) {
          _tmpIsHallofFame = null;
        } else {
          _tmpIsHallofFame = _tmp_2 != 0;
        }
        final boolean _tmpIsLocked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLocked);
        // isLocked is a primitive, so a NULL column reads as 0 and gives false, unlike the
        // nullable flags above.
        _tmpIsLocked = _tmp_3 != 0;
        final long _tmpLearnerDueDateValue;
        _tmpLearnerDueDateValue = _cursor.getLong(_cursorIndexOfLearnerDueDateValue);
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLearnerDueDateEnabled)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfLearnerDueDateEnabled);
        }
        final Boolean _tmpLearnerDueDateEnabled;
        if (_tmp_4 == null) {
          _tmpLearnerDueDateEnabled = null;
        } else {
          _tmpLearnerDueDateEnabled = _tmp_4 != 0;
        }
        final String _tmpLearnerDueDateDueDateExpiryAction;
        if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateExpiryAction)) {
          _tmpLearnerDueDateDueDateExpiryAction = null;
        } else {
          _tmpLearnerDueDateDueDateExpiryAction = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateExpiryAction);
        }
        final ExpiryAction _tmpLearnerDueDateDueDateExpiryAction_1;
        _tmpLearnerDueDateDueDateExpiryAction_1 = this.expiryActionConverter.parseExpiryAction(_tmpLearnerDueDateDueDateExpiryAction);
        final String _tmpLearnerDueDateDueDateType;
        if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateType)) {
          _tmpLearnerDueDateDueDateType = null;
        } else {
          _tmpLearnerDueDateDueDateType = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateType);
        }
        final DueDateType _tmpLearnerDueDateDueDateType_1;
        _tmpLearnerDueDateDueDateType_1 = this.dueDateTypeConverter.parseDueDateType(_tmpLearnerDueDateDueDateType);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfESignEnabled)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfESignEnabled);
        }
        final Boolean _tmpESignEnabled;
        if (_tmp_5 == null) {
          _tmpESignEnabled = null;
        } else {
          _tmpESignEnabled = _tmp_5 != 0;
        }
        final Long _tmpCertificateExpiringOn;
        if (_cursor.isNull(_cursorIndexOfCertificateExpiringOn)) {
          _tmpCertificateExpiringOn = null;
        } else {
          _tmpCertificateExpiringOn = _cursor.getLong(_cursorIndexOfCertificateExpiringOn);
        }
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfReCertificationEnabled)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfReCertificationEnabled);
        }
        final Boolean _tmpReCertificationEnabled;
        if (_tmp_6 == null) {
          _tmpReCertificationEnabled = null;
        } else {
          _tmpReCertificationEnabled = _tmp_6 != 0;
        }
        final String _tmpRevealAnswerLevel;
        if (_cursor.isNull(_cursorIndexOfRevealAnswerLevel)) {
          _tmpRevealAnswerLevel = null;
        } else {
          _tmpRevealAnswerLevel = _cursor.getString(_cursorIndexOfRevealAnswerLevel);
        }
        final RevealAnswerLevel _tmpRevealAnswerLevel_1;
        _tmpRevealAnswerLevel_1 = this.revealAnswerLevelConverter.parseRevealAnswerLevel(_tmpRevealAnswerLevel);
        final Integer _tmpRecertificationNotificationPeriodValue;
        if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodValue)) {
          _tmpRecertificationNotificationPeriodValue = null;
        } else {
          _tmpRecertificationNotificationPeriodValue = _cursor.getInt(_cursorIndexOfRecertificationNotificationPeriodValue);
        }
        final String _tmpRecertificationNotificationPeriodUnitType;
        if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodUnitType)) {
          _tmpRecertificationNotificationPeriodUnitType = null;
        } else {
          _tmpRecertificationNotificationPeriodUnitType = _cursor.getString(_cursorIndexOfRecertificationNotificationPeriodUnitType);
        }
        final TimeDateUnitType _tmpRecertificationNotificationPeriodUnitType_1;
        _tmpRecertificationNotificationPeriodUnitType_1 = this.timeDateUnitConverter.parseUnit(_tmpRecertificationNotificationPeriodUnitType);
        final int _tmpLastPublishedVersion;
        _tmpLastPublishedVersion = _cursor.getInt(_cursorIndexOfLastPublishedVersion);
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final boolean _tmpAllowMediaDownload;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
        // allowMediaDownload is also a primitive flag: NULL and 0 both give false.
        _tmpAllowMediaDownload = _tmp_7 != 0;
        final int _tmpSettingtype;
        _tmpSettingtype = _cursor.getInt(_cursorIndexOfSettingtype);
        final EntityType _tmpSettingtype_1;
        _tmpSettingtype_1 = this.entityTypeConverter.fromId(_tmpSettingtype);
        final Integer _tmpSettingtimeLimit;
        if (_cursor.isNull(_cursorIndexOfSettingtimeLimit)) {
          _tmpSettingtimeLimit = null;
        } else {
          _tmpSettingtimeLimit = _cursor.getInt(_cursorIndexOfSettingtimeLimit);
        }
        final String _tmpSettingpassingCutoff;
        if (_cursor.isNull(_cursorIndexOfSettingpassingCutoff)) {
          _tmpSettingpassingCutoff = null;
        } else {
          _tmpSettingpassingCutoff = _cursor.getString(_cursorIndexOfSettingpassingCutoff);
        }
        final PassingCutOffVo _tmpSettingpassingCutoff_1;
        // The passing cutoff is stored as a string and parsed into PassingCutOffVo. The settings
        // query uses a different converter type for its passing cutoff column.
        _tmpSettingpassingCutoff_1 = this.passingCutOffConverter.parsePassingCutOff(_tmpSettingpassingCutoff);
        final Integer _tmpSettingwrongAttemptPenalty;
        if (_cursor.isNull(_cursorIndexOfSettingwrongAttemptPenalty)) {
          _tmpSettingwrongAttemptPenalty = null;
        } else {
          _tmpSettingwrongAttemptPenalty = _cursor.getInt(_cursorIndexOfSettingwrongAttemptPenalty);
        }
        final String _tmpSettingwrongAttemptPenaltyType;
        if (_cursor.isNull(_cursorIndexOfSettingwrongAttemptPenaltyType)) {
          _tmpSettingwrongAttemptPenaltyType = null;
        } else {
          _tmpSettingwrongAttemptPenaltyType = _cursor.getString(_cursorIndexOfSettingwrongAttemptPenaltyType);
        }
        final WrongAttemptPenaltyType _tmpSettingwrongAttemptPenaltyType_1;
        _tmpSettingwrongAttemptPenaltyType_1 = this.completionStatusConverter2.parseWrongAttemptPenaltyType(_tmpSettingwrongAttemptPenaltyType);
        final long _tmpLastActivityOn;
        _tmpLastActivityOn = _cursor.getLong(_cursorIndexOfLastActivityOn);
        final long _tmpInvitedOn;
        _tmpInvitedOn = _cursor.getLong(_cursorIndexOfInvitedOn);
        final long _tmpCompletedOn;
        _tmpCompletedOn = _cursor.getLong(_cursorIndexOfCompletedOn);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final EntityStatus _tmpStatus_1;
        _tmpStatus_1 = this.entityStatusConverter.parseEntityStatus(_tmpStatus);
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
        final String _tmpCompletionStatus;
        if (_cursor.isNull(_cursorIndexOfCompletionStatus)) {
          _tmpCompletionStatus = null;
        } else {
          _tmpCompletionStatus = _cursor.getString(_cursorIndexOfCompletionStatus);
        }
        final CompletionStatus _tmpCompletionStatus_1;
        _tmpCompletionStatus_1 = this.completionStatusConverter.parseCompletionStatus(_tmpCompletionStatus);
        final double _tmpPercentageCompletion;
        // A NULL percentageCompletion reads as 0.0, because the value is a primitive double.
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
        final String _tmpSessionState_2;
        if (_cursor.isNull(_cursorIndexOfSessionCurrentState)) {
          _tmpSessionState_2 = null;
        } else {
          _tmpSessionState_2 = _cursor.getString(_cursorIndexOfSessionCurrentState);
        }
        // sessionCurrentState goes through the same SessionState converter as sessionState, but
        // the two results are passed as separate arguments.
        final SessionState _tmpSessionState_3;
        _tmpSessionState_3 = this.sessionStateConverter.parseSessionState(_tmpSessionState_2);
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
        final String _tmpProcessedPathMap_1;
        if (_cursor.isNull(_cursorIndexOfProcessedPathMap)) {
          _tmpProcessedPathMap_1 = null;
        } else {
          _tmpProcessedPathMap_1 = _cursor.getString(_cursorIndexOfProcessedPathMap);
        }
        // The path map is stored as one string and parsed into a map. A NULL column passes null to
        // the converter.
        _tmpProcessedPathMap = this.mapConverter.parseStringMap(_tmpProcessedPathMap_1);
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
        // EntityVo takes its arguments by position, so this order must follow its constructor
        // exactly. sessionState (_tmpSessionState_1) comes before sessionCurrentState
        // (_tmpSessionState_3), and two of the slots are always null from this query.
        _item = new EntityVo(_tmpEntityId,_tmpName,_tmpDueDate,_tmpDueDateAction_1,_tmpDesc,_tmpType_1,_tmpAddedOn,_tmpCompletedOn,_tmpThumbUrl,_tmpLastActivityOn,_tmpStatus_1,_tmpMaxScore,_tmpEntityState,_tmpPercentageCompletion,null,_tmpDisplayOrder,_tmpSeriesId,_tmpProcessedPathMap,_tmpEntityVersion,_tmpAllowMediaDownload,_tmpLearnerDueDateValue,_tmpLearnerDueDateDueDateType_1,_tmpLearnerDueDateDueDateExpiryAction_1,_tmpLearnerDueDateEnabled,_tmpSettingtype_1,_tmpLastPublishedVersion,_tmpMissionEntityVersion,_tmpSessionState_1,_tmpSessionState_3,_tmpMissionCoachingCompletedOn,_tmpMissionCoachingSubmittedOn,_tmpReattemptVersion,_tmpGraceReattempts,_tmpTimeoutTime,_tmpCompletionStatus_1,_tmpCanReattempt,_tmpIsHallofFame,_tmpNumberOfAllowedReattempts,_tmpSettingtimeLimit,_tmpRevealAnswerLevel_1,_tmpCertificateExpiringOn,_tmpReCertificationEnabled,_tmpRecertificationNotificationPeriodValue,_tmpRecertificationNotificationPeriodUnitType_1,_tmpModuleRelevance_1,_tmpSettingpassingCutoff_1,_tmpSettingwrongAttemptPenalty,_tmpSettingwrongAttemptPenaltyType_1,_tmpIsLocked,null,_tmpESignEnabled,_tmpEntityUserESignStatus_isESigned,_tmpEntityUserESignStatus_eSignedOn,_tmpEntityUserESignStatus_eSignCertificateUrl,_tmpInvitedOn,_tmpQuestionsPerSet,_tmpTotalLearningObjects,_tmpMissionSessionNo,_tmpIntroductionVideoContentParts);
        _result.add(_item);
      }
      return _result;
    } finally {
      // These run even if a converter throws mid-row, so the cursor is always closed and the
      // statement is returned to Room's pool. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one EntityVersionedData per matching row. The IN list gets one "?" per id, so 3 ids
   * give "IN (?,?,?)". An empty list gives "IN ()", which SQLite accepts and matches no rows. A
   * null list throws at size(). Ids that are not stored simply produce no row.
   */
  @Override
  public List<EntityVersionedData> getVersionedDataByIds(final List<String> contentIds) {
    // The SQL is built at call time because the number of placeholders depends on how many ids are
    // passed.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM  mt_entity_versioned_data WHERE entityId IN (");
    final int _inputSize = contentIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No other parameters are bound, so the argument count equals the number of ids. For example,
    // 3 ids give 3.
    final int _argCount = 0 + _inputSize;
    
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, so the ids occupy positions 1 to _argCount in list order.
    int _argIndex = 1;
    for (String _item : contentIds) {
      // A null id is bound as SQL NULL. NULL never compares equal inside IN, so it matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name because the query uses SELECT *. A name missing from the table
      // makes getColumnIndexOrThrow throw IllegalArgumentException before any row is read.
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
      // Columns prefixed "setting" belong to the embedded EntitySetting, and columns prefixed
      // "data" (from dataid on) belong to the embedded EntityData. The prefix is part of the
      // stored column name.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "settingid");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "settingversion");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "settingtype");
      final int _cursorIndexOfContentScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcontentScoring");
      final int _cursorIndexOfCompetetiveness = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcompetetiveness");
      final int _cursorIndexOfCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificate");
      final int _cursorIndexOfSocialLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsocialLevel");
      final int _cursorIndexOfRandomize = CursorUtil.getColumnIndexOrThrow(_cursor, "settingrandomize");
      final int _cursorIndexOfTimeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "settingtimeLimit");
      final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "settingbadges");
      final int _cursorIndexOfWrongAttemptPenalty = CursorUtil.getColumnIndexOrThrow(_cursor, "settingwrongAttemptPenalty");
      final int _cursorIndexOfWrongAttemptPenaltyType = CursorUtil.getColumnIndexOrThrow(_cursor, "settingwrongAttemptPenaltyType");
      final int _cursorIndexOfCertificateCutoffBadgeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificateCutoffBadgeIndex");
      final int _cursorIndexOfCertificateScore = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificateScore");
      final int _cursorIndexOfCertificateExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcertificateExpiry");
      final int _cursorIndexOfDisplayTopMissions = CursorUtil.getColumnIndexOrThrow(_cursor, "settingdisplayTopMissions");
      final int _cursorIndexOfPptUploadByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "settingpptUploadByAdmin");
      final int _cursorIndexOfAutoRedo = CursorUtil.getColumnIndexOrThrow(_cursor, "settingautoRedo");
      final int _cursorIndexOfScoringCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "settingscoringCriteria");
      final int _cursorIndexOfCompletionCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "settingcompletionCriteria");
      final int _cursorIndexOfPassingCutoff = CursorUtil.getColumnIndexOrThrow(_cursor, "settingpassingCutoff");
      final int _cursorIndexOfRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "settingrefMediaIds");
      final int _cursorIndexOfReviewerSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settingreviewerSettings");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dataid");
      final int _cursorIndexOfVersion_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dataversion");
      final int _cursorIndexOfPlayableId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataplayableId");
      final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "datamaxScore");
      // Capacity is taken from the row count so the list is not resized while rows are added.
      final List<EntityVersionedData> _result = new ArrayList<EntityVersionedData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EntityVersionedData _item_1;
        final String _tmpEntityId;
        if (_cursor.isNull(_cursorIndexOfEntityId)) {
          _tmpEntityId = null;
        } else {
          _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        }
        final int _tmpEntityVersion;
        // entityVersion is a primitive, so a NULL column reads as 0.
        _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
        final EntitySetting _tmpSettings;
        // The embedded settings are absent when every one of their columns is null
        final boolean _tmp;
        // This holds true only when all 23 settings columns are NULL. A single non-null column
        // makes the row build an EntitySetting, and any of its primitive fields whose column is
        // NULL then read as 0 or false.
        _tmp = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfContentScoring) && _cursor.isNull(_cursorIndexOfCompetetiveness) && _cursor.isNull(_cursorIndexOfCertificate) && _cursor.isNull(_cursorIndexOfSocialLevel) && _cursor.isNull(_cursorIndexOfRandomize) && _cursor.isNull(_cursorIndexOfTimeLimit) && _cursor.isNull(_cursorIndexOfBadges) && _cursor.isNull(_cursorIndexOfWrongAttemptPenalty) && _cursor.isNull(_cursorIndexOfWrongAttemptPenaltyType) && _cursor.isNull(_cursorIndexOfCertificateCutoffBadgeIndex) && _cursor.isNull(_cursorIndexOfCertificateScore) && _cursor.isNull(_cursorIndexOfCertificateExpiry) && _cursor.isNull(_cursorIndexOfDisplayTopMissions) && _cursor.isNull(_cursorIndexOfPptUploadByAdmin) && _cursor.isNull(_cursorIndexOfAutoRedo) && _cursor.isNull(_cursorIndexOfScoringCriteria) && _cursor.isNull(_cursorIndexOfCompletionCriteria) && _cursor.isNull(_cursorIndexOfPassingCutoff) && _cursor.isNull(_cursorIndexOfRefMediaIds) && _cursor.isNull(_cursorIndexOfReviewerSettings);
        if (_tmp) {
          _tmpSettings = null;
        } else {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final int _tmpVersion;
          // Primitive settings fields such as version, type, timeLimit and the certificate ints
          // read NULL as 0, so 0 cannot be told apart from a missing value.
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final boolean _tmpContentScoring;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfContentScoring);
          _tmpContentScoring = _tmp_1 != 0;
          final int _tmpCompetetiveness;
          _tmpCompetetiveness = _cursor.getInt(_cursorIndexOfCompetetiveness);
          final String _tmpCertificate;
          if (_cursor.isNull(_cursorIndexOfCertificate)) {
            _tmpCertificate = null;
          } else {
            _tmpCertificate = _cursor.getString(_cursorIndexOfCertificate);
          }
          final Certificate _tmpCertificate_1;
          _tmpCertificate_1 = this.certificateConverter.parseCertificate(_tmpCertificate);
          final int _tmpSocialLevel;
          _tmpSocialLevel = _cursor.getInt(_cursorIndexOfSocialLevel);
          final boolean _tmpRandomize;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfRandomize);
          _tmpRandomize = _tmp_2 != 0;
          final int _tmpTimeLimit;
          _tmpTimeLimit = _cursor.getInt(_cursorIndexOfTimeLimit);
          final String _tmpBadges;
          if (_cursor.isNull(_cursorIndexOfBadges)) {
            _tmpBadges = null;
          } else {
            _tmpBadges = _cursor.getString(_cursorIndexOfBadges);
          }
          final List<BadgeObj> _tmpBadges_1;
          _tmpBadges_1 = this.badgesConverter.parseList(_tmpBadges);
          final int _tmpWrongAttemptPenalty;
          _tmpWrongAttemptPenalty = _cursor.getInt(_cursorIndexOfWrongAttemptPenalty);
          // Here wrongAttemptPenaltyType is kept as the raw string, whereas the view query parses
          // the same kind of column into WrongAttemptPenaltyType.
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
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfPptUploadByAdmin);
          _tmpPptUploadByAdmin = _tmp_3 != 0;
          final boolean _tmpAutoRedo;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfAutoRedo);
          _tmpAutoRedo = _tmp_4 != 0;
          final Integer _tmpScoringCriteria;
          if (_cursor.isNull(_cursorIndexOfScoringCriteria)) {
            _tmpScoringCriteria = null;
          } else {
            // scoringCriteria is the only nullable Integer in the settings, so a NULL here stays
            // null.
            _tmpScoringCriteria = _cursor.getInt(_cursorIndexOfScoringCriteria);
          }
          final String _tmpCompletionCriteria;
          if (_cursor.isNull(_cursorIndexOfCompletionCriteria)) {
            _tmpCompletionCriteria = null;
          } else {
            _tmpCompletionCriteria = _cursor.getString(_cursorIndexOfCompletionCriteria);
          }
          final CompletionCriteria _tmpCompletionCriteria_1;
          // Completion criteria are read from JSON text. The null string from a NULL column is
          // handed to the converter unchanged.
          _tmpCompletionCriteria_1 = this.completionCriteriaConverter.fromJson(_tmpCompletionCriteria);
          final String _tmpPassingCutoff;
          if (_cursor.isNull(_cursorIndexOfPassingCutoff)) {
            _tmpPassingCutoff = null;
          } else {
            _tmpPassingCutoff = _cursor.getString(_cursorIndexOfPassingCutoff);
          }
          final PassingCutoff _tmpPassingCutoff_1;
          _tmpPassingCutoff_1 = this.passingCutoffConverter.parsePassingCutoff(_tmpPassingCutoff);
          final String _tmpRefMediaIds;
          if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
            _tmpRefMediaIds = null;
          } else {
            _tmpRefMediaIds = _cursor.getString(_cursorIndexOfRefMediaIds);
          }
          final List<String> _tmpRefMediaIds_1;
          // refMediaIds is stored as one string and parsed into a list of ids.
          _tmpRefMediaIds_1 = this.stringListConverter.parseStringList(_tmpRefMediaIds);
          final String _tmpReviewerSettings;
          if (_cursor.isNull(_cursorIndexOfReviewerSettings)) {
            _tmpReviewerSettings = null;
          } else {
            _tmpReviewerSettings = _cursor.getString(_cursorIndexOfReviewerSettings);
          }
          final ReviewerSettings _tmpReviewerSettings_1;
          _tmpReviewerSettings_1 = this.reviewerSettingsConverter.parseReviewerSettings(_tmpReviewerSettings);
          // EntitySetting takes its 23 arguments by position, in the same order as the columns
          // looked up above.
          _tmpSettings = new EntitySetting(_tmpId,_tmpVersion,_tmpType,_tmpContentScoring,_tmpCompetetiveness,_tmpCertificate_1,_tmpSocialLevel,_tmpRandomize,_tmpTimeLimit,_tmpBadges_1,_tmpWrongAttemptPenalty,_tmpWrongAttemptPenaltyType,_tmpCertificateCutoffBadgeIndex,_tmpCertificateScore,_tmpCertificateExpiry,_tmpDisplayTopMissions,_tmpPptUploadByAdmin,_tmpAutoRedo,_tmpScoringCriteria,_tmpCompletionCriteria_1,_tmpPassingCutoff_1,_tmpRefMediaIds_1,_tmpReviewerSettings_1);
        }
        // Unlike the settings, the data part has no all-NULL check. An EntityData is always built,
        // with null ids and 0 for version and maxScore when its columns are NULL.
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
        _tmpData = new EntityData(_tmpId_1,_tmpVersion_1,_tmpPlayableId,_tmpMaxScore);
        // EntityVersionedData receives entityVersion as its last argument even though the column
        // is read first. Settings may be null here, but data never is.
        _item_1 = new EntityVersionedData(_tmpEntityId,_tmpSettings,_tmpData,_tmpEntityVersion);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps happen on every exit
      // path, including exceptions thrown while mapping rows.
      _cursor.close();
      _statement.release();
    }
  }

    @Override
    public EntityStatic getEntityStatic(String entityId) {
        final String _sql = "SELECT * FROM mt_entity_static WHERE entityId = ?";
        // The statement comes from a shared pool and is sized for one bound argument. It must be
        // released exactly once, which the finally block does, and must not be touched after
        // release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite bind positions start at 1, which matches the single "?" in the query.
        int _argIndex = 1;
        // A null id binds SQL NULL, and "entityId = NULL" is never true in SQLite. A null argument
        // therefore always finds no row and returns null.
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        // This read is blocking and refuses to run while a suspending Room transaction is in
        // progress on this thread. The check throws instead of letting the query proceed.
        database.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so once started the query runs until the cursor is
        // returned.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Each lookup throws if the column is absent. Renaming a column in mt_entity_static
            // without updating these names fails on the first read instead of returning partial
            // data. The names must match the stored columns exactly, including irregular ones such
            // as "desc", "isthumObjDerived" and "isHallofFame". The same holds for prefixes joined
            // without an underscore, as in "topSubmissionSettingsenabled" and "duedueDateType".
            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // The description field lives in a column named "desc". Because the query selects *,
            // that SQL keyword never has to be written out in the statement.
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
            final int _cursorIndexOfIsThumObjDerived = CursorUtil.getColumnIndexOrThrow(_cursor, "isthumObjDerived");
            final int _cursorIndexOfHideScoreAndCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "hideScoreAndCertificate");
            final int _cursorIndexOfCanReattempt = CursorUtil.getColumnIndexOrThrow(_cursor, "canReattempt");
            final int _cursorIndexOfNumberOfAllowedReattempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAllowedReattempts");
            final int _cursorIndexOfAllowMediaDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "allowMediaDownload");
            final int _cursorIndexOfCanReviewAfterEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "canReviewAfterEnd");
            final int _cursorIndexOfInitialLifeLines = CursorUtil.getColumnIndexOrThrow(_cursor, "initialLifeLines");
            final int _cursorIndexOfLifelineAwardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lifelineAwardCount");
            final int _cursorIndexOfIsHallOfFame = CursorUtil.getColumnIndexOrThrow(_cursor, "isHallofFame");
            final int _cursorIndexOfLeaderboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboardType");
            final int _cursorIndexOfDefaultSkipAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultSkipAllowed");
            final int _cursorIndexOfDefaultLifeLineEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLifeLineEnabled");
            final int _cursorIndexOfDefaultWrongAttemptLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultWrongAttemptLevel");
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
            final int _cursorIndexOfDefaultMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultMediaId");
            final int _cursorIndexOfRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "refMediaIds");
            final int _cursorIndexOfLastPublishedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPublishedVersion");
            final int _cursorIndexOfCoachingSessionsType = CursorUtil.getColumnIndexOrThrow(_cursor, "coachingSessionsType");
            final int _cursorIndexOfShowCoachingFormToLearner = CursorUtil.getColumnIndexOrThrow(_cursor, "showCoachingFormToLearner");
            final int _cursorIndexOfShowOverallScoreToLearner = CursorUtil.getColumnIndexOrThrow(_cursor, "showOverallScoreToLearner");
            final int _cursorIndexOfAllowLearnerApprove = CursorUtil.getColumnIndexOrThrow(_cursor, "allowLearnerApprove");
            final int _cursorIndexOfReviewerSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerSettings");
            final int _cursorIndexOfCanReviewerEditReview = CursorUtil.getColumnIndexOrThrow(_cursor, "canReviewerEditReview");
            final int _cursorIndexOfLearnerSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerSettings");
            final int _cursorIndexOfESignEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "eSignEnabled");
            final int _cursorIndexOfPollConfirmBeforeSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "pollConfirmBeforeSubmit");
            final int _cursorIndexOfQuestionsPerSet = CursorUtil.getColumnIndexOrThrow(_cursor, "questionsPerSet");
            final int _cursorIndexOfHasPendingWelbeTraSync = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPendingWelbeTraSync");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
            final int _cursorIndexOfRevealAnswerLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "revealAnswerLevel");
            final int _cursorIndexOfReCertificationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "reCertificationEnabled");
            final int _cursorIndexOfSmartSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "smartSettings");
            final int _cursorIndexOfIntroductionVideoContentParts = CursorUtil.getColumnIndexOrThrow(_cursor, "introductionVideoContentParts");
            final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
            final int _cursorIndexOfNumDaysForDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "numDaysForDueDate");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryTime");
            final int _cursorIndexOfLockState = CursorUtil.getColumnIndexOrThrow(_cursor, "lockState");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfIsDiscussion = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiscussion");
            final int _cursorIndexOfIsMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "isMessages");
            final int _cursorIndexOfHideCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "hideCertificate");
            final int _cursorIndexOfLearnerDueDateDueDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerDueDate_dueDateType");
            final int _cursorIndexOfLearnerDueDateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerDueDate_value");
            final int _cursorIndexOfLearnerDueDateDueDateExpiryAction = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerDueDate_dueDateExpiryAction");
            final int _cursorIndexOfLearnerDueDateEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "learnerDueDate_enabled");
            final int _cursorIndexOfReviewerDueDateDueDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerDueDate_dueDateType");
            final int _cursorIndexOfReviewerDueDateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerDueDate_value");
            final int _cursorIndexOfReviewerDueDateDueDateExpiryAction = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerDueDate_dueDateExpiryAction");
            final int _cursorIndexOfReviewerDueDateEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewerDueDate_enabled");
            final int _cursorIndexOfTopSubmissionSettingsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "topSubmissionSettingsenabled");
            final int _cursorIndexOfTopSubmissionSettingsDisplayCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "topSubmissionSettingsdisplayCriteria");
            final int _cursorIndexOfDueDueDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "duedueDateType");
            final int _cursorIndexOfDueValue = CursorUtil.getColumnIndexOrThrow(_cursor, "duevalue");
            final int _cursorIndexOfDueDueDateExpiryAction = CursorUtil.getColumnIndexOrThrow(_cursor, "duedueDateExpiryAction");
            final int _cursorIndexOfRecertificationNotificationPeriodValue = CursorUtil.getColumnIndexOrThrow(_cursor, "recertificationNotificationPeriod_value");
            final int _cursorIndexOfRecertificationNotificationPeriodUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "recertificationNotificationPeriod_unitType");
            final EntityStatic _result;
            // Only the first row is used. When no row matches, the method returns null, and any
            // further rows with the same entityId are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpEntityId;
                if (_cursor.isNull(_cursorIndexOfEntityId)) {
                    _tmpEntityId = null;
                } else {
                    _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final int _tmpTypeId;
                // The entity type is stored as an integer id, not a name, and the converter maps
                // that id back to an EntityType. The column is read without a NULL check, so a
                // NULL would reach the converter as 0.
                _tmpTypeId = _cursor.getInt(_cursorIndexOfType);
                final EntityType _tmpType = entityTypeConverter.fromId(_tmpTypeId);
                final int _tmpCreationTime;
                _tmpCreationTime = _cursor.getInt(_cursorIndexOfCreationTime);
                final boolean _tmpIsThumObjDerived;
                final int _tmp;
                // Booleans are stored as integers, and any non-zero value is true, so 1 and 2 both
                // read as true. This column has no NULL check, so on Android's SQLite cursor a
                // NULL reads as 0 and becomes false. The same holds for every primitive boolean
                // below.
                _tmp = _cursor.getInt(_cursorIndexOfIsThumObjDerived);
                _tmpIsThumObjDerived = _tmp != 0;
                final boolean _tmpHideScoreAndCertificate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHideScoreAndCertificate);
                _tmpHideScoreAndCertificate = _tmp_1 != 0;
                final boolean _tmpCanReattempt;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfCanReattempt);
                _tmpCanReattempt = _tmp_2 != 0;
                final int _tmpNumberOfAllowedReattempts;
                _tmpNumberOfAllowedReattempts = _cursor.getInt(_cursorIndexOfNumberOfAllowedReattempts);
                final int _tmpAllowMediaDownload;
                // allowMediaDownload stays an int rather than becoming a boolean. The stored
                // number is passed to EntityStatic unchanged.
                _tmpAllowMediaDownload = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
                final Boolean _tmpCanReviewAfterEnd;
                // Nullable booleans keep three states: NULL stays null, 0 is false and any other
                // integer is true. Every Boolean field below follows this pattern, so callers must
                // handle null as "not set" rather than false.
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCanReviewAfterEnd)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfCanReviewAfterEnd);
                }
                _tmpCanReviewAfterEnd = _tmp_3 == null ? null : _tmp_3 != 0;
                final int _tmpInitialLifeLines;
                _tmpInitialLifeLines = _cursor.getInt(_cursorIndexOfInitialLifeLines);
                final int _tmpLifelineAwardCount;
                _tmpLifelineAwardCount = _cursor.getInt(_cursorIndexOfLifelineAwardCount);
                final boolean _tmpIsHallOfFame;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsHallOfFame);
                _tmpIsHallOfFame = _tmp_4 != 0;
                final String _tmpLeaderboardType;
                if (_cursor.isNull(_cursorIndexOfLeaderboardType)) {
                    _tmpLeaderboardType = null;
                } else {
                    _tmpLeaderboardType = _cursor.getString(_cursorIndexOfLeaderboardType);
                }
                final boolean _tmpDefaultSkipAllowed;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfDefaultSkipAllowed);
                _tmpDefaultSkipAllowed = _tmp_5 != 0;
                final boolean _tmpDefaultLifeLineEnabled;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfDefaultLifeLineEnabled);
                _tmpDefaultLifeLineEnabled = _tmp_6 != 0;
                final String _tmpDefaultWrongAttemptLevel;
                if (_cursor.isNull(_cursorIndexOfDefaultWrongAttemptLevel)) {
                    _tmpDefaultWrongAttemptLevel = null;
                } else {
                    _tmpDefaultWrongAttemptLevel = _cursor.getString(_cursorIndexOfDefaultWrongAttemptLevel);
                }
                final String _tmpMediaId;
                if (_cursor.isNull(_cursorIndexOfMediaId)) {
                    _tmpMediaId = null;
                } else {
                    _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                }
                final String _tmpDefaultMediaId;
                if (_cursor.isNull(_cursorIndexOfDefaultMediaId)) {
                    _tmpDefaultMediaId = null;
                } else {
                    _tmpDefaultMediaId = _cursor.getString(_cursorIndexOfDefaultMediaId);
                }
                // refMediaIds is kept in one string column and expanded into a list by the
                // converter. A NULL column is handed to the converter as null rather than skipped,
                // so the converter decides what an absent list becomes.
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfRefMediaIds);
                }
                final List<String> _tmpRefMediaIds;
                _tmpRefMediaIds = stringListConverter.parseStringList(_tmp_7);
                final Integer _tmpLastPublishedVersion;
                // Kept as a nullable Integer, so a NULL column means "no value" and does not turn
                // into version 0.
                if (_cursor.isNull(_cursorIndexOfLastPublishedVersion)) {
                    _tmpLastPublishedVersion = null;
                } else {
                    _tmpLastPublishedVersion = _cursor.getInt(_cursorIndexOfLastPublishedVersion);
                }
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfCoachingSessionsType)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfCoachingSessionsType);
                }
                final CoachingSessionType _tmpCoachingSessionsType;
                // The coaching session type is stored by name. A NULL column reaches the converter
                // as null.
                _tmpCoachingSessionsType = coachingSessionTypeConverter.fromName(_tmp_8);
                final Boolean _tmpShowCoachingFormToLearner;
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfShowCoachingFormToLearner)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getInt(_cursorIndexOfShowCoachingFormToLearner);
                }
                _tmpShowCoachingFormToLearner = _tmp_9 == null ? null : _tmp_9 != 0;
                final Boolean _tmpShowOverallScoreToLearner;
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfShowOverallScoreToLearner)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getInt(_cursorIndexOfShowOverallScoreToLearner);
                }
                _tmpShowOverallScoreToLearner = _tmp_10 == null ? null : _tmp_10 != 0;
                final Boolean _tmpAllowLearnerApprove;
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfAllowLearnerApprove)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getInt(_cursorIndexOfAllowLearnerApprove);
                }
                _tmpAllowLearnerApprove = _tmp_11 == null ? null : _tmp_11 != 0;
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfReviewerSettings)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfReviewerSettings);
                }
                final ReviewerSettings _tmpReviewerSettings;
                // Reviewer settings occupy a single string column and are parsed on every read. A
                // NULL column is passed to the parser as null.
                _tmpReviewerSettings = reviewerSettingsConverter.parseReviewerSettings(_tmp_12);
                final Boolean _tmpCanReviewerEditReview;
                final Integer _tmp_13;
                if (_cursor.isNull(_cursorIndexOfCanReviewerEditReview)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getInt(_cursorIndexOfCanReviewerEditReview);
                }
                _tmpCanReviewerEditReview = _tmp_13 == null ? null : _tmp_13 != 0;
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfLearnerSettings)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(_cursorIndexOfLearnerSettings);
                }
                final LearnerSettings _tmpLearnerSettings;
                // Learner settings follow the same single-column, parse-on-read rule as reviewer
                // settings.
                _tmpLearnerSettings = learnerSettingsConverter.parseLearnerSettings(_tmp_14);
                final Boolean _tmpESignEnabled;
                final Integer _tmp_15;
                if (_cursor.isNull(_cursorIndexOfESignEnabled)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getInt(_cursorIndexOfESignEnabled);
                }
                _tmpESignEnabled = _tmp_15 == null ? null : _tmp_15 != 0;
                final Boolean _tmpPollConfirmBeforeSubmit;
                final Integer _tmp_16;
                if (_cursor.isNull(_cursorIndexOfPollConfirmBeforeSubmit)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getInt(_cursorIndexOfPollConfirmBeforeSubmit);
                }
                _tmpPollConfirmBeforeSubmit = _tmp_16 == null ? null : _tmp_16 != 0;
                final Integer _tmpQuestionsPerSet;
                if (_cursor.isNull(_cursorIndexOfQuestionsPerSet)) {
                    _tmpQuestionsPerSet = null;
                } else {
                    _tmpQuestionsPerSet = _cursor.getInt(_cursorIndexOfQuestionsPerSet);
                }
                final boolean _tmpHasPendingWelbeTraSync;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfHasPendingWelbeTraSync);
                _tmpHasPendingWelbeTraSync = _tmp_17 != 0;
                final String _tmpThumbUrl;
                if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                }
                final String _tmp_18;
                if (_cursor.isNull(_cursorIndexOfRevealAnswerLevel)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getString(_cursorIndexOfRevealAnswerLevel);
                }
                final RevealAnswerLevel _tmpRevealAnswerLevel;
                // The reveal answer level is stored as a string and converted on every read, with
                // NULL passed through as null.
                _tmpRevealAnswerLevel = revealAnswerLevelConverter.parseRevealAnswerLevel(_tmp_18);
                final Boolean _tmpReCertificationEnabled;
                final Integer _tmp_19;
                if (_cursor.isNull(_cursorIndexOfReCertificationEnabled)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getInt(_cursorIndexOfReCertificationEnabled);
                }
                _tmpReCertificationEnabled = _tmp_19 == null ? null : _tmp_19 != 0;
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfSmartSettings)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(_cursorIndexOfSmartSettings);
                }
                final SmartSettings _tmpSmartSettings;
                // attemptConverter is the SmartSettingsConverter instance, and it parses the
                // smartSettings column here.
                _tmpSmartSettings = attemptConverter.parseSettings(_tmp_20);
                final Integer _tmpIntroductionVideoContentParts;
                if (_cursor.isNull(_cursorIndexOfIntroductionVideoContentParts)) {
                    _tmpIntroductionVideoContentParts = null;
                } else {
                    _tmpIntroductionVideoContentParts = _cursor.getInt(_cursorIndexOfIntroductionVideoContentParts);
                }
                final String _tmpObjectType;
                if (_cursor.isNull(_cursorIndexOfObjectType)) {
                    _tmpObjectType = null;
                } else {
                    _tmpObjectType = _cursor.getString(_cursorIndexOfObjectType);
                }
                final int _tmpNumDaysForDueDate;
                // numDaysForDueDate has no NULL check, so a NULL column reads as 0 days.
                _tmpNumDaysForDueDate = _cursor.getInt(_cursorIndexOfNumDaysForDueDate);
                // startTime and expiryTime are read as 64-bit longs and stay null when the column
                // is NULL.
                final Long _tmpStartTime;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmpStartTime = null;
                } else {
                    _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                }
                final Long _tmpExpiryTime;
                if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
                    _tmpExpiryTime = null;
                } else {
                    _tmpExpiryTime = _cursor.getLong(_cursorIndexOfExpiryTime);
                }
                final Boolean _tmpLockState;
                final Integer _tmp_21;
                if (_cursor.isNull(_cursorIndexOfLockState)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getInt(_cursorIndexOfLockState);
                }
                _tmpLockState = _tmp_21 == null ? null : _tmp_21 != 0;
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmp_22;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getString(_cursorIndexOfTag);
                }
                final List<String> _tmpTag;
                // tag uses the same string-list converter as refMediaIds, with the same handling
                // of a NULL column.
                _tmpTag = stringListConverter.parseStringList(_tmp_22);
                final boolean _tmpIsDiscussion;
                final int _tmp_23;
                _tmp_23 = _cursor.getInt(_cursorIndexOfIsDiscussion);
                _tmpIsDiscussion = _tmp_23 != 0;
                final boolean _tmpIsMessages;
                final int _tmp_24;
                _tmp_24 = _cursor.getInt(_cursorIndexOfIsMessages);
                _tmpIsMessages = _tmp_24 != 0;
                final Boolean _tmpHideCertificate;
                final Integer _tmp_25;
                if (_cursor.isNull(_cursorIndexOfHideCertificate)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _cursor.getInt(_cursorIndexOfHideCertificate);
                }
                _tmpHideCertificate = _tmp_25 == null ? null : _tmp_25 != 0;
                final CoachingMissionDueDate _tmpLearnerDueDate;
                // The embedded learner due date is null only when all four learnerDueDate_ columns
                // are NULL. If any one holds a value, the object is still built and the other
                // fields are left null. For example, learnerDueDate_value = 5 with the rest NULL
                // gives a CoachingMissionDueDate with value 5, a null expiry action, a null
                // enabled flag, and whatever the converter returns for a null type.
                if ((_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateType) && _cursor.isNull(_cursorIndexOfLearnerDueDateValue) && _cursor.isNull(_cursorIndexOfLearnerDueDateDueDateExpiryAction) && _cursor.isNull(_cursorIndexOfLearnerDueDateEnabled))) {
                    _tmpLearnerDueDate = null;
                } else {
                    final DueDateType _tmpDueDateType;
                    final String _tmp_26;
                    if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateType)) {
                        _tmp_26 = null;
                    } else {
                        _tmp_26 = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateType);
                    }
                    _tmpDueDateType = dueDateTypeConverter.parseDueDateType(_tmp_26);
                    final Long _tmpValue;
                    if (_cursor.isNull(_cursorIndexOfLearnerDueDateValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _cursor.getLong(_cursorIndexOfLearnerDueDateValue);
                    }
                    final String _tmpDueDateExpiryAction;
                    if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateExpiryAction)) {
                        _tmpDueDateExpiryAction = null;
                    } else {
                        _tmpDueDateExpiryAction = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateExpiryAction);
                    }
                    final Boolean _tmpEnabled;
                    final Integer _tmp_27;
                    if (_cursor.isNull(_cursorIndexOfLearnerDueDateEnabled)) {
                        _tmp_27 = null;
                    } else {
                        _tmp_27 = _cursor.getInt(_cursorIndexOfLearnerDueDateEnabled);
                    }
                    _tmpEnabled = _tmp_27 == null ? null : _tmp_27 != 0;
                    _tmpLearnerDueDate = new CoachingMissionDueDate(_tmpDueDateType,_tmpValue,_tmpDueDateExpiryAction,_tmpEnabled);
                }
                final CoachingMissionDueDate _tmpReviewerDueDate;
                // Same all-NULL rule as the learner due date, applied to the four reviewerDueDate_
                // columns. One non-NULL column is enough to produce an object.
                if ((_cursor.isNull(_cursorIndexOfReviewerDueDateDueDateType) && _cursor.isNull(_cursorIndexOfReviewerDueDateValue) && _cursor.isNull(_cursorIndexOfReviewerDueDateDueDateExpiryAction) && _cursor.isNull(_cursorIndexOfReviewerDueDateEnabled))) {
                    _tmpReviewerDueDate = null;
                } else {
                    final DueDateType _tmpDueDateType_1;
                    final String _tmp_28;
                    if (_cursor.isNull(_cursorIndexOfReviewerDueDateDueDateType)) {
                        _tmp_28 = null;
                    } else {
                        _tmp_28 = _cursor.getString(_cursorIndexOfReviewerDueDateDueDateType);
                    }
                    _tmpDueDateType_1 = dueDateTypeConverter.parseDueDateType(_tmp_28);
                    final Long _tmpValue_1;
                    if (_cursor.isNull(_cursorIndexOfReviewerDueDateValue)) {
                        _tmpValue_1 = null;
                    } else {
                        _tmpValue_1 = _cursor.getLong(_cursorIndexOfReviewerDueDateValue);
                    }
                    final String _tmpDueDateExpiryAction_1;
                    if (_cursor.isNull(_cursorIndexOfReviewerDueDateDueDateExpiryAction)) {
                        _tmpDueDateExpiryAction_1 = null;
                    } else {
                        _tmpDueDateExpiryAction_1 = _cursor.getString(_cursorIndexOfReviewerDueDateDueDateExpiryAction);
                    }
                    final Boolean _tmpEnabled_1;
                    final Integer _tmp_29;
                    if (_cursor.isNull(_cursorIndexOfReviewerDueDateEnabled)) {
                        _tmp_29 = null;
                    } else {
                        _tmp_29 = _cursor.getInt(_cursorIndexOfReviewerDueDateEnabled);
                    }
                    _tmpEnabled_1 = _tmp_29 == null ? null : _tmp_29 != 0;
                    _tmpReviewerDueDate = new CoachingMissionDueDate(_tmpDueDateType_1,_tmpValue_1,_tmpDueDateExpiryAction_1,_tmpEnabled_1);
                }
                final TopSubmissionSettings _tmpTopSubmissionSettings;
                // Null only when both columns are NULL. Once either is present, enabled is read as
                // a plain int with no NULL check. So a row with a display criteria but a NULL
                // enabled column yields enabled = false rather than null.
                if ((_cursor.isNull(_cursorIndexOfTopSubmissionSettingsEnabled) && _cursor.isNull(_cursorIndexOfTopSubmissionSettingsDisplayCriteria))) {
                    _tmpTopSubmissionSettings = null;
                } else {
                    final boolean _tmpEnabled_2;
                    final int _tmp_30;
                    _tmp_30 = _cursor.getInt(_cursorIndexOfTopSubmissionSettingsEnabled);
                    _tmpEnabled_2 = _tmp_30 != 0;
                    final TopSubmissionDisplayCriteria _tmpDisplayCriteria;
                    final String _tmp_31;
                    if (_cursor.isNull(_cursorIndexOfTopSubmissionSettingsDisplayCriteria)) {
                        _tmp_31 = null;
                    } else {
                        _tmp_31 = _cursor.getString(_cursorIndexOfTopSubmissionSettingsDisplayCriteria);
                    }
                    // The display criteria is stored by name and converted, with a NULL column
                    // passed to the converter as null.
                    _tmpDisplayCriteria = settingDao.parseCriteria(_tmp_31);
                    _tmpTopSubmissionSettings = new TopSubmissionSettings(_tmpEnabled_2,_tmpDisplayCriteria);
                }
                final DueDate _tmpDueDate;
                // DueDate is null only when all three due columns are NULL. Its value is a
                // primitive int read without a NULL check. A row with only duedueDateType set
                // therefore builds a DueDate whose value reads as 0.
                if ((_cursor.isNull(_cursorIndexOfDueDueDateType) && _cursor.isNull(_cursorIndexOfDueValue) && _cursor.isNull(_cursorIndexOfDueDueDateExpiryAction))) {
                    _tmpDueDate = null;
                } else {
                    final String _tmpDueDateType_2;
                    if (_cursor.isNull(_cursorIndexOfDueDueDateType)) {
                        _tmpDueDateType_2 = null;
                    } else {
                        _tmpDueDateType_2 = _cursor.getString(_cursorIndexOfDueDueDateType);
                    }
                    final int _tmpValue_2;
                    _tmpValue_2 = _cursor.getInt(_cursorIndexOfDueValue);
                    final String _tmpDueDateExpiryAction_2;
                    if (_cursor.isNull(_cursorIndexOfDueDueDateExpiryAction)) {
                        _tmpDueDateExpiryAction_2 = null;
                    } else {
                        _tmpDueDateExpiryAction_2 = _cursor.getString(_cursorIndexOfDueDueDateExpiryAction);
                    }
                    _tmpDueDate = new DueDate(_tmpDueDateType_2,_tmpValue_2,_tmpDueDateExpiryAction_2);
                }
                final RecertificationPeriod _tmpRecertificationNotificationPeriod;
                // Null only when both period columns are NULL. Otherwise a missing value stays
                // null inside RecertificationPeriod, and a missing unit type reaches the converter
                // as null.
                if ((_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodValue) && _cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodUnitType))) {
                    _tmpRecertificationNotificationPeriod = null;
                } else {
                    final Long _tmpValue_3;
                    if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodValue)) {
                        _tmpValue_3 = null;
                    } else {
                        _tmpValue_3 = _cursor.getLong(_cursorIndexOfRecertificationNotificationPeriodValue);
                    }
                    final UnitType _tmpUnitType;
                    final String _tmp_33;
                    if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodUnitType)) {
                        _tmp_33 = null;
                    } else {
                        _tmp_33 = _cursor.getString(_cursorIndexOfRecertificationNotificationPeriodUnitType);
                    }
                    // The unit type is stored by name, and a NULL column reaches the converter as
                    // null.
                    _tmpUnitType = cacheHelper.fromName(_tmp_33);
                    _tmpRecertificationNotificationPeriod = new RecertificationPeriod(_tmpValue_3,_tmpUnitType);
                }
                // The argument order here differs from the order the columns are read in. For
                // example, both due dates go in seventh and eighth. Many neighbouring parameters
                // share a type (Boolean, int, String), so reordering the EntityStatic constructor
                // without matching this call still compiles and silently swaps values between
                // fields.
                _result = new EntityStatic(_tmpEntityId,_tmpName,_tmpDescription,_tmpType,_tmpCreationTime,_tmpIsThumObjDerived,_tmpLearnerDueDate,_tmpReviewerDueDate,_tmpHideScoreAndCertificate,_tmpCanReattempt,_tmpNumberOfAllowedReattempts,_tmpAllowMediaDownload,_tmpCanReviewAfterEnd,_tmpInitialLifeLines,_tmpLifelineAwardCount,_tmpIsHallOfFame,_tmpLeaderboardType,_tmpDefaultSkipAllowed,_tmpDefaultLifeLineEnabled,_tmpDefaultWrongAttemptLevel,_tmpMediaId,_tmpDefaultMediaId,_tmpRefMediaIds,_tmpLastPublishedVersion,_tmpCoachingSessionsType,_tmpShowCoachingFormToLearner,_tmpShowOverallScoreToLearner,_tmpAllowLearnerApprove,_tmpReviewerSettings,_tmpCanReviewerEditReview,_tmpLearnerSettings,_tmpESignEnabled,_tmpPollConfirmBeforeSubmit,_tmpTopSubmissionSettings,_tmpQuestionsPerSet,_tmpHasPendingWelbeTraSync,_tmpDueDate,_tmpThumbUrl,_tmpRevealAnswerLevel,_tmpReCertificationEnabled,_tmpRecertificationNotificationPeriod,_tmpSmartSettings,_tmpIntroductionVideoContentParts,_tmpObjectType,_tmpNumDaysForDueDate,_tmpStartTime,_tmpExpiryTime,_tmpLockState,_tmpPath,_tmpTag,_tmpIsDiscussion,_tmpIsMessages,_tmpHideCertificate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
  @Override
  public Flowable<EntityVo> observeEntityVoById(final String id) {
    // Column order here is a contract: the index constants below assume seriesId is 0 and
    // missionSessionNo is 56, which is 57 columns in total. Inserting, removing or reordering a
    // name shifts every later index without any error, because the values are read by position and
    // not by name.
    final String _sql = "SELECT seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo  FROM VIEW_ENTITY_META WHERE entityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The table array names the same view as the FROM clause; keep the two in step if the query
    // source changes.
    return RxRoom.createFlowable(database, false, new String[] {"VIEW_ENTITY_META"}, new Callable<EntityVo>() {
      @Override
      public EntityVo call() throws Exception {
        // The same _statement object is captured by this callable and used on every run of call(),
        // so it has to outlive any single query.
        final Cursor _cursor = DBUtil.query(EntityDaoImpl.this.database, _statement, false, null);
        try {
          // These indices mirror the SELECT list position by position. Column 11 (type) and column
          // 31 (settingtype) are both mapped through the same EntityType converter.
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
          // Position 16 is the isHallofFame column. Its value is carried in
          // _tmpOverallCoachingAssessment and passed to the constructor in that argument slot.
          final int _cursorIndexOfOverallCoachingAssessment = 16;
          final int _cursorIndexOfIsLocked = 17;
          final int _cursorIndexOfLearnerDueDateValue = 18;
          final int _cursorIndexOfLearnerDueDateEnabled = 19;
          final int _cursorIndexOfLearnerDueDateDueDateExpiryAction = 20;
          final int _cursorIndexOfLearnerDueDateDueDateType = 21;
          final int _cursorIndexOfESignEnabled = 22;
          final int _cursorIndexOfCertificateExpiringOn = 23;
          final int _cursorIndexOfReCertificationEnabled = 24;
          final int _cursorIndexOfRevealAnswerLevel = 25;
          final int _cursorIndexOfRecertificationNotificationPeriodValue = 26;
          final int _cursorIndexOfRecertificationNotificationPeriodUnitType = 27;
          final int _cursorIndexOfLastPublishedVersion = 28;
          final int _cursorIndexOfDesc = 29;
          final int _cursorIndexOfAllowMediaDownload = 30;
          final int _cursorIndexOfSettingType = 31;
          final int _cursorIndexOfSettingTimeLimit = 32;
          final int _cursorIndexOfSettingPassingCutoff = 33;
          final int _cursorIndexOfSettingWrongAttemptPenalty = 34;
          final int _cursorIndexOfSettingWrongAttemptPenaltyType = 35;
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
          final EntityVo _result;
          // Only the first row is read, even if the view holds more than one row for this
          // entityId.
          if (_cursor.moveToFirst()) {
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
            // addedOn, dueDate, learnerDueDate_value, lastActivityOn, invitedOn and completedOn
            // are read as primitive longs with no isNull check, unlike the boxed Long columns.
            // Their Java type leaves no way to carry a missing value.
            final long _tmpAddedOn;
            _tmpAddedOn = _cursor.getLong(_cursorIndexOfAddedOn);
            final EntityState _tmpCurrentState;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCurrentState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCurrentState);
            }
            // A NULL column reaches the converter as a null string, so each parse method must
            // accept null. The same applies to every parse call below.
            _tmpCurrentState = EntityDaoImpl.this.entityStateConverter.parseEntityState(_tmp);
            final SessionState _tmpSessionState;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSessionState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSessionState);
            }
            _tmpSessionState = EntityDaoImpl.this.sessionStateConverter.parseSessionState(_tmp_1);
            final Boolean _tmpIsESigned;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusIsESigned)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfEntityUserESignStatusIsESigned);
            }
            // Nullable flags are kept as three states: a NULL column stays null, 0 becomes false,
            // and any other integer becomes true. For example, 2 maps to true.
            _tmpIsESigned = _tmp_2 == null ? null : _tmp_2 != 0;
            final Long _tmpESignedOn;
            if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusESignedOn)) {
              _tmpESignedOn = null;
            } else {
              _tmpESignedOn = _cursor.getLong(_cursorIndexOfEntityUserESignStatusESignedOn);
            }
            final String _tmpESignCertificateUrl;
            if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusESignCertificateUrl)) {
              _tmpESignCertificateUrl = null;
            } else {
              _tmpESignCertificateUrl = _cursor.getString(_cursorIndexOfEntityUserESignStatusESignCertificateUrl);
            }
            final ModuleRelevance _tmpModuleRelevance;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfModuleRelevance)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfModuleRelevance);
            }
            _tmpModuleRelevance = EntityDaoImpl.this.moduleRelevanceConverter.parseModuleRelevance(_tmp_3);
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
            // type is stored as an integer id and mapped with fromId. The other enum-like columns
            // here are stored as strings and go through parse methods.
            _tmp_4 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = EntityDaoImpl.this.entityTypeConverter.fromId(_tmp_4);
            final long _tmpDueDate;
            _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
            final ExpiryAction _tmpDueDateAction;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDueDateAction)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDueDateAction);
            }
            _tmpDueDateAction = EntityDaoImpl.this.expiryActionConverter.parseExpiryAction(_tmp_5);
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
              _tmpNumberOfAllowedReattempts = _cursor.getInt(_cursorIndexOfNumberOfAllowedReattempts);
            }
            final Boolean _tmpOverallCoachingAssessment;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfOverallCoachingAssessment)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfOverallCoachingAssessment);
            }
            _tmpOverallCoachingAssessment = _tmp_7 == null ? null : _tmp_7 != 0;
            // isLocked has no isNull check and is mapped to a primitive boolean; any nonzero value
            // is true. allowMediaDownload at position 30 follows the same rule.
            final boolean _tmpIsLocked;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_8 != 0;
            final long _tmpLearnerDueDateValue;
            _tmpLearnerDueDateValue = _cursor.getLong(_cursorIndexOfLearnerDueDateValue);
            final Boolean _tmpLearnerDueDateEnabled;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLearnerDueDateEnabled)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfLearnerDueDateEnabled);
            }
            _tmpLearnerDueDateEnabled = _tmp_9 == null ? null : _tmp_9 != 0;
            final ExpiryAction _tmpLearnerDueDateExpiryAction;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateExpiryAction)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateExpiryAction);
            }
            _tmpLearnerDueDateExpiryAction = EntityDaoImpl.this.expiryActionConverter.parseExpiryAction(_tmp_10);
            final DueDateType _tmpLearnerDueDateType;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateType)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateType);
            }
            _tmpLearnerDueDateType = EntityDaoImpl.this.dueDateTypeConverter.parseDueDateType(_tmp_11);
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
            final Boolean _tmpReCertificationEnabled;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfReCertificationEnabled)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfReCertificationEnabled);
            }
            _tmpReCertificationEnabled = _tmp_13 == null ? null : _tmp_13 != 0;
            final RevealAnswerLevel _tmpRevealAnswerLevel;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfRevealAnswerLevel)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfRevealAnswerLevel);
            }
            _tmpRevealAnswerLevel = EntityDaoImpl.this.revealAnswerLevelConverter.parseRevealAnswerLevel(_tmp_14);
            final Integer _tmpRecertificationNotificationPeriodValue;
            if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodValue)) {
              _tmpRecertificationNotificationPeriodValue = null;
            } else {
              _tmpRecertificationNotificationPeriodValue = _cursor.getInt(_cursorIndexOfRecertificationNotificationPeriodValue);
            }
            final TimeDateUnitType _tmpRecertificationNotificationPeriodUnitType;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodUnitType)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfRecertificationNotificationPeriodUnitType);
            }
            _tmpRecertificationNotificationPeriodUnitType = EntityDaoImpl.this.timeDateUnitConverter.parseUnit(_tmp_15);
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
            final EntityType _tmpSettingType;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfSettingType);
            _tmpSettingType = EntityDaoImpl.this.entityTypeConverter.fromId(_tmp_17);
            final Integer _tmpSettingTimeLimit;
            if (_cursor.isNull(_cursorIndexOfSettingTimeLimit)) {
              _tmpSettingTimeLimit = null;
            } else {
              _tmpSettingTimeLimit = _cursor.getInt(_cursorIndexOfSettingTimeLimit);
            }
            final PassingCutOffVo _tmpSettingPassingCutoff;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfSettingPassingCutoff)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfSettingPassingCutoff);
            }
            _tmpSettingPassingCutoff = EntityDaoImpl.this.passingCutOffConverter.parsePassingCutOff(_tmp_18);
            final Integer _tmpSettingWrongAttemptPenalty;
            if (_cursor.isNull(_cursorIndexOfSettingWrongAttemptPenalty)) {
              _tmpSettingWrongAttemptPenalty = null;
            } else {
              _tmpSettingWrongAttemptPenalty = _cursor.getInt(_cursorIndexOfSettingWrongAttemptPenalty);
            }
            final WrongAttemptPenaltyType _tmpSettingWrongAttemptPenaltyType;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfSettingWrongAttemptPenaltyType)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfSettingWrongAttemptPenaltyType);
            }
            _tmpSettingWrongAttemptPenaltyType = EntityDaoImpl.this.completionStatusConverter2.parseWrongAttemptPenaltyType(_tmp_19);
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
            _tmpStatus = EntityDaoImpl.this.entityStatusConverter.parseEntityStatus(_tmp_20);
            final Integer _tmpReattemptVersion;
            if (_cursor.isNull(_cursorIndexOfReattemptVersion)) {
              _tmpReattemptVersion = null;
            } else {
              _tmpReattemptVersion = _cursor.getInt(_cursorIndexOfReattemptVersion);
            }
            // maxScore, lastPublishedVersion and percentageCompletion are read as primitives. A
            // change in these columns' nullability would not be reflected here.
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
            _tmpCompletionStatus = EntityDaoImpl.this.completionStatusConverter.parseCompletionStatus(_tmp_21);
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
            _tmpSessionCurrentState = EntityDaoImpl.this.sessionStateConverter.parseSessionState(_tmp_22);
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
            // processedPathMap is stored as a single string column and expanded into a map by the
            // converter.
            _tmpProcessedPathMap = EntityDaoImpl.this.mapConverter.parseStringMap(_tmp_23);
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
            // The constructor takes 59 arguments: the 57 columns plus a literal null in the 15th
            // and the 50th positions. The order differs from the SELECT order. Several
            // neighbouring arguments share a type (missionCoachingCompletedOn before
            // missionCoachingSubmittedOn, questionsPerSet before totalLearningObjects,
            // missionSessionNo before introductionVideoContentParts), so swapping them still
            // compiles.
            _result = new EntityVo(_tmpEntityId,_tmpName,_tmpDueDate,_tmpDueDateAction,_tmpDesc,_tmpType,_tmpAddedOn,_tmpCompletedOn,_tmpThumbUrl,_tmpLastActivityOn,_tmpStatus,_tmpMaxScore,_tmpCurrentState,_tmpPercentageCompletion,null,_tmpDisplayOrder,_tmpSeriesId,_tmpProcessedPathMap,_tmpEntityVersion,_tmpAllowMediaDownload,_tmpLearnerDueDateValue,_tmpLearnerDueDateType,_tmpLearnerDueDateExpiryAction,_tmpLearnerDueDateEnabled,_tmpSettingType,_tmpLastPublishedVersion,_tmpMissionEntityVersion,_tmpSessionState,_tmpSessionCurrentState,_tmpMissionCoachingCompletedOn,_tmpMissionCoachingSubmittedOn,_tmpReattemptVersion,_tmpGraceReattempts,_tmpTimeoutTime,_tmpCompletionStatus,_tmpCanReattempt,_tmpOverallCoachingAssessment,_tmpNumberOfAllowedReattempts,_tmpSettingTimeLimit,_tmpRevealAnswerLevel,_tmpCertificateExpiringOn,_tmpReCertificationEnabled,_tmpRecertificationNotificationPeriodValue,_tmpRecertificationNotificationPeriodUnitType,_tmpModuleRelevance,_tmpSettingPassingCutoff,_tmpSettingWrongAttemptPenalty,_tmpSettingWrongAttemptPenaltyType,_tmpIsLocked,null,_tmpESignEnabled,_tmpIsESigned,_tmpESignedOn,_tmpESignCertificateUrl,_tmpInvitedOn,_tmpQuestionsPerSet,_tmpTotalLearningObjects,_tmpMissionSessionNo,_tmpIntroductionVideoContentParts);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is also closed when a converter throws while
          // mapping the row.
          _cursor.close();
        }
      }

      // This runs only when the callable is garbage-collected, not when a query finishes. That
      // matters because _statement is reused by every call().
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits one ReviewerSettings per mt_entity_static row matching entityId, in cursor order. The
   * list is empty when nothing matches.
   */
  @Override
  public Flowable<List<ReviewerSettings>> observeReviewerSettingsFor(final String entityId) {
    final String _sql = "SELECT reviewerSettings FROM mt_entity_static where entityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    return RxRoom.createFlowable(database, false, new String[] {"mt_entity_static"}, new Callable<List<ReviewerSettings>>() {
      @Override
      public List<ReviewerSettings> call() throws Exception {
        final Cursor _cursor = DBUtil.query(EntityDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfReviewerSettings = 0;
          final List<ReviewerSettings> _result;
          // The capacity comes from the row count; the list still only grows through add in the
          // loop.
          _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReviewerSettings _item;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfReviewerSettings)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfReviewerSettings);
            }
            // A NULL reviewerSettings column is handed to the converter as null, and whatever it
            // returns is added to the list, including null.
            _item = EntityDaoImpl.this.reviewerSettingsConverter.parseReviewerSettings(_tmp);
            _result.add(_item);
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

  /**
   * Runs the same query and column mapping as observeEntityVoById, but collects every matching row
   * instead of the first. The list size equals the number of matching rows and is empty when none
   * match.
   */
  @Override
  public Flow<List<EntityVo>> observeEntityVosOf(final String id) {
    // This SELECT list must stay identical in order to the index constants below and to the query
    // in observeEntityVoById. Both methods depend on the same positions.
    final String _sql = "SELECT seriesId, entityId, addedOn, currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, name, type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, eSignEnabled, certificateExpiringOn,reCertificationEnabled,revealAnswerLevel,recertificationNotificationPeriod_value, recertificationNotificationPeriod_unitType, lastPublishedVersion, desc, allowMediaDownload, settingtype, settingtimeLimit, settingpassingCutoff, settingwrongAttemptPenalty, settingwrongAttemptPenaltyType, lastActivityOn, invitedOn, completedOn, status,reattemptVersion,maxScore,graceReattempts,timeoutTime,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, totalLearningObjects, questionsPerSet, thumbUrl, processedPathMap, introductionVideoContentParts, missionSessionNo  FROM VIEW_ENTITY_META WHERE entityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // This method returns a different stream type from observeEntityVoById and uses CoroutinesRoom rather
    // than RxRoom to build it. The table array still names the view from the FROM clause.
    return CoroutinesRoom.createFlow(database, false, new String[] {"VIEW_ENTITY_META"}, new Callable<List<EntityVo>>() {
      @Override
      public List<EntityVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(EntityDaoImpl.this.database, _statement, false, null);
        try {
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
          final int _cursorIndexOfOverallCoachingAssessment = 16;
          final int _cursorIndexOfIsLocked = 17;
          final int _cursorIndexOfLearnerDueDateValue = 18;
          final int _cursorIndexOfLearnerDueDateEnabled = 19;
          final int _cursorIndexOfLearnerDueDateDueDateExpiryAction = 20;
          final int _cursorIndexOfLearnerDueDateDueDateType = 21;
          final int _cursorIndexOfESignEnabled = 22;
          final int _cursorIndexOfCertificateExpiringOn = 23;
          final int _cursorIndexOfReCertificationEnabled = 24;
          final int _cursorIndexOfRevealAnswerLevel = 25;
          final int _cursorIndexOfRecertificationNotificationPeriodValue = 26;
          final int _cursorIndexOfRecertificationNotificationPeriodUnitType = 27;
          final int _cursorIndexOfLastPublishedVersion = 28;
          final int _cursorIndexOfDesc = 29;
          final int _cursorIndexOfAllowMediaDownload = 30;
          final int _cursorIndexOfSettingType = 31;
          final int _cursorIndexOfSettingTimeLimit = 32;
          final int _cursorIndexOfSettingPassingCutoff = 33;
          final int _cursorIndexOfSettingWrongAttemptPenalty = 34;
          final int _cursorIndexOfSettingWrongAttemptPenaltyType = 35;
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
          final List<EntityVo> _result;
          // Presized from getCount; one EntityVo is appended per row in cursor order.
          _result = new ArrayList<EntityVo>(_cursor.getCount());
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
            _tmpCurrentState = EntityDaoImpl.this.entityStateConverter.parseEntityState(_tmp);
            final SessionState _tmpSessionState;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSessionState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSessionState);
            }
            _tmpSessionState = EntityDaoImpl.this.sessionStateConverter.parseSessionState(_tmp_1);
            final Boolean _tmpIsESigned;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusIsESigned)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfEntityUserESignStatusIsESigned);
            }
            _tmpIsESigned = _tmp_2 == null ? null : _tmp_2 != 0;
            final Long _tmpESignedOn;
            if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusESignedOn)) {
              _tmpESignedOn = null;
            } else {
              _tmpESignedOn = _cursor.getLong(_cursorIndexOfEntityUserESignStatusESignedOn);
            }
            final String _tmpESignCertificateUrl;
            if (_cursor.isNull(_cursorIndexOfEntityUserESignStatusESignCertificateUrl)) {
              _tmpESignCertificateUrl = null;
            } else {
              _tmpESignCertificateUrl = _cursor.getString(_cursorIndexOfEntityUserESignStatusESignCertificateUrl);
            }
            final ModuleRelevance _tmpModuleRelevance;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfModuleRelevance)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfModuleRelevance);
            }
            _tmpModuleRelevance = EntityDaoImpl.this.moduleRelevanceConverter.parseModuleRelevance(_tmp_3);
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
            _tmpType = EntityDaoImpl.this.entityTypeConverter.fromId(_tmp_4);
            final long _tmpDueDate;
            _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
            final ExpiryAction _tmpDueDateAction;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDueDateAction)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDueDateAction);
            }
            _tmpDueDateAction = EntityDaoImpl.this.expiryActionConverter.parseExpiryAction(_tmp_5);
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
              _tmpNumberOfAllowedReattempts = _cursor.getInt(_cursorIndexOfNumberOfAllowedReattempts);
            }
            final Boolean _tmpOverallCoachingAssessment;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfOverallCoachingAssessment)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfOverallCoachingAssessment);
            }
            _tmpOverallCoachingAssessment = _tmp_7 == null ? null : _tmp_7 != 0;
            final boolean _tmpIsLocked;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_8 != 0;
            final long _tmpLearnerDueDateValue;
            _tmpLearnerDueDateValue = _cursor.getLong(_cursorIndexOfLearnerDueDateValue);
            final Boolean _tmpLearnerDueDateEnabled;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLearnerDueDateEnabled)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfLearnerDueDateEnabled);
            }
            _tmpLearnerDueDateEnabled = _tmp_9 == null ? null : _tmp_9 != 0;
            final ExpiryAction _tmpLearnerDueDateExpiryAction;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateExpiryAction)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateExpiryAction);
            }
            _tmpLearnerDueDateExpiryAction = EntityDaoImpl.this.expiryActionConverter.parseExpiryAction(_tmp_10);
            final DueDateType _tmpLearnerDueDateType;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLearnerDueDateDueDateType)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLearnerDueDateDueDateType);
            }
            _tmpLearnerDueDateType = EntityDaoImpl.this.dueDateTypeConverter.parseDueDateType(_tmp_11);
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
            final Boolean _tmpReCertificationEnabled;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfReCertificationEnabled)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfReCertificationEnabled);
            }
            _tmpReCertificationEnabled = _tmp_13 == null ? null : _tmp_13 != 0;
            final RevealAnswerLevel _tmpRevealAnswerLevel;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfRevealAnswerLevel)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfRevealAnswerLevel);
            }
            _tmpRevealAnswerLevel = EntityDaoImpl.this.revealAnswerLevelConverter.parseRevealAnswerLevel(_tmp_14);
            final Integer _tmpRecertificationNotificationPeriodValue;
            if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodValue)) {
              _tmpRecertificationNotificationPeriodValue = null;
            } else {
              _tmpRecertificationNotificationPeriodValue = _cursor.getInt(_cursorIndexOfRecertificationNotificationPeriodValue);
            }
            final TimeDateUnitType _tmpRecertificationNotificationPeriodUnitType;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodUnitType)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfRecertificationNotificationPeriodUnitType);
            }
            _tmpRecertificationNotificationPeriodUnitType = EntityDaoImpl.this.timeDateUnitConverter.parseUnit(_tmp_15);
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
            final EntityType _tmpSettingType;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfSettingType);
            _tmpSettingType = EntityDaoImpl.this.entityTypeConverter.fromId(_tmp_17);
            final Integer _tmpSettingTimeLimit;
            if (_cursor.isNull(_cursorIndexOfSettingTimeLimit)) {
              _tmpSettingTimeLimit = null;
            } else {
              _tmpSettingTimeLimit = _cursor.getInt(_cursorIndexOfSettingTimeLimit);
            }
            final PassingCutOffVo _tmpSettingPassingCutoff;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfSettingPassingCutoff)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfSettingPassingCutoff);
            }
            _tmpSettingPassingCutoff = EntityDaoImpl.this.passingCutOffConverter.parsePassingCutOff(_tmp_18);
            final Integer _tmpSettingWrongAttemptPenalty;
            if (_cursor.isNull(_cursorIndexOfSettingWrongAttemptPenalty)) {
              _tmpSettingWrongAttemptPenalty = null;
            } else {
              _tmpSettingWrongAttemptPenalty = _cursor.getInt(_cursorIndexOfSettingWrongAttemptPenalty);
            }
            final WrongAttemptPenaltyType _tmpSettingWrongAttemptPenaltyType;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfSettingWrongAttemptPenaltyType)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfSettingWrongAttemptPenaltyType);
            }
            _tmpSettingWrongAttemptPenaltyType = EntityDaoImpl.this.completionStatusConverter2.parseWrongAttemptPenaltyType(_tmp_19);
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
            _tmpStatus = EntityDaoImpl.this.entityStatusConverter.parseEntityStatus(_tmp_20);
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
            _tmpCompletionStatus = EntityDaoImpl.this.completionStatusConverter.parseCompletionStatus(_tmp_21);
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
            _tmpSessionCurrentState = EntityDaoImpl.this.sessionStateConverter.parseSessionState(_tmp_22);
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
            _tmpProcessedPathMap = EntityDaoImpl.this.mapConverter.parseStringMap(_tmp_23);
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
            // Same 59-argument order as in observeEntityVoById, with nulls in the 15th and the
            // 50th positions. A change to the constructor has to be made in both places.
            _item = new EntityVo(_tmpEntityId,_tmpName,_tmpDueDate,_tmpDueDateAction,_tmpDesc,_tmpType,_tmpAddedOn,_tmpCompletedOn,_tmpThumbUrl,_tmpLastActivityOn,_tmpStatus,_tmpMaxScore,_tmpCurrentState,_tmpPercentageCompletion,null,_tmpDisplayOrder,_tmpSeriesId,_tmpProcessedPathMap,_tmpEntityVersion,_tmpAllowMediaDownload,_tmpLearnerDueDateValue,_tmpLearnerDueDateType,_tmpLearnerDueDateExpiryAction,_tmpLearnerDueDateEnabled,_tmpSettingType,_tmpLastPublishedVersion,_tmpMissionEntityVersion,_tmpSessionState,_tmpSessionCurrentState,_tmpMissionCoachingCompletedOn,_tmpMissionCoachingSubmittedOn,_tmpReattemptVersion,_tmpGraceReattempts,_tmpTimeoutTime,_tmpCompletionStatus,_tmpCanReattempt,_tmpOverallCoachingAssessment,_tmpNumberOfAllowedReattempts,_tmpSettingTimeLimit,_tmpRevealAnswerLevel,_tmpCertificateExpiringOn,_tmpReCertificationEnabled,_tmpRecertificationNotificationPeriodValue,_tmpRecertificationNotificationPeriodUnitType,_tmpModuleRelevance,_tmpSettingPassingCutoff,_tmpSettingWrongAttemptPenalty,_tmpSettingWrongAttemptPenaltyType,_tmpIsLocked,null,_tmpESignEnabled,_tmpIsESigned,_tmpESignedOn,_tmpESignCertificateUrl,_tmpInvitedOn,_tmpQuestionsPerSet,_tmpTotalLearningObjects,_tmpMissionSessionNo,_tmpIntroductionVideoContentParts);
            _result.add(_item);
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

  /**
   * Emits the SmartSettings of the first mt_entity_static row matching entityId. When there is no
   * usable value, the query throws instead of returning null.
   */
  @Override
  public Single<SmartSettings> observeSmartSettings(final String entityId) {
    final String _sql = "SELECT smartSettings FROM mt_entity_static where entityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    // Unlike the three observers above, this takes only the callable, with no database or table
    // names passed.
    return RxRoom.createSingle(new Callable<SmartSettings>() {
      @Override
      public SmartSettings call() throws Exception {
        final Cursor _cursor = DBUtil.query(EntityDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfSmartSettings = 0;
          final SmartSettings _result;
          // Only the first matching row is read.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSmartSettings)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSmartSettings);
            }
            _result = EntityDaoImpl.this.attemptConverter.parseSettings(_tmp);
          } else {
            _result = null;
          }
          // This check covers two cases: no row matched, and a row matched but parseSmartSettings
          // returned null for its value (for example a NULL column). Both cases throw EmptyResultSetException, and
          // the message includes _statement.getSql().
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is also closed on the empty-result exception
          // above.
          _cursor.close();
        }
      }

      // Called only on garbage collection of the callable, because the captured _statement is
      // reused on each call().
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts the given rows through the insertion adapter and returns the list produced by n, one
   * call for the whole batch.
   */
  @Override
  public List<Long> insertListIds(List<? extends EntityVersionedData> fetches) {
    // d and e are called in this order before the try, so an exception from either one skips the
    // finally block and j.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = entityInsertionAdapter.insertAndReturnIdsList(fetches);
      // G sits between n and return, so it is reached only when n completes without throwing.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // j runs on every path out of the try, whether n or G threw or the list was returned.
      database.endTransaction();
    }
  }

  // Maps each row of the entity view query to an EntityVo.
  @Override
  public Flow<List<EntityVo>> observeFilteredEntityVos(SimpleSQLiteQuery query) {
    // The caller's query decides which columns the result has, so every column lookup below must
    // tolerate a missing column.
    SupportSQLiteQuery statement = query;
    // VIEW_ENTITY_META is the only name passed alongside the callable. The callable keeps no state
    // between calls: each call opens a new cursor, builds a new list and closes the cursor.
    return CoroutinesRoom.createFlow(database, false, new String[] {"VIEW_ENTITY_META"}, new Callable<List<EntityVo>>() {
      @Override
      public List<EntityVo> call() throws Exception {
        // The cursor is closed in the finally block below, so it is released even when mapping a
        // row throws.
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
          // getColumnIndex yields -1 for a column the query did not select. Indexes are resolved
          // once, before the row loop, and every field checks for -1 before reading. For example,
          // a query selecting only entityId and name gives -1 for all other columns, so each
          // EntityVo gets null for object fields, 0 for numbers and false for the two primitive
          // booleans.
          int _cursorIndexOfEntityId = CursorUtil.getColumnIndex(cursor, "entityId");
          int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
          int _cursorIndexOfDueDate = CursorUtil.getColumnIndex(cursor, "dueDate");
          int _cursorIndexOfDueDateAction = CursorUtil.getColumnIndex(cursor, "dueDateAction");
          int _cursorIndexOfDesc = CursorUtil.getColumnIndex(cursor, "desc");
          int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
          int _cursorIndexOfAddedOn = CursorUtil.getColumnIndex(cursor, "addedOn");
          int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndex(cursor, "completedOn");
          int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndex(cursor, "thumbUrl");
          int _cursorIndexOfLastActivityOn = CursorUtil.getColumnIndex(cursor, "lastActivityOn");
          int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
          int _cursorIndexOfMaxScore = CursorUtil.getColumnIndex(cursor, "maxScore");
          int _cursorIndexOfCurrentState = CursorUtil.getColumnIndex(cursor, "currentState");
          int _cursorIndexOfPercentageCompletion = CursorUtil.getColumnIndex(cursor, "percentageCompletion");
          int _cursorIndexOfFirstIncompleteModuleDisplayOrder = CursorUtil.getColumnIndex(cursor, "firstIncompleteModuleDisplayOrder");
          int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(cursor, "displayOrder");
          int _cursorIndexOfSeriesId = CursorUtil.getColumnIndex(cursor, "seriesId");
          int _cursorIndexOfProcessedPathMap = CursorUtil.getColumnIndex(cursor, "processedPathMap");
          int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndex(cursor, "entityVersion");
          int _cursorIndexOfAllowMediaDownload = CursorUtil.getColumnIndex(cursor, "allowMediaDownload");
          int _cursorIndexOfLearnerDueDateValue = CursorUtil.getColumnIndex(cursor, "learnerDueDate_value");
          int _cursorIndexOfLearnerDueDateDueDateType = CursorUtil.getColumnIndex(cursor, "learnerDueDate_dueDateType");
          int _cursorIndexOfLearnerDueDateDueDateExpiryAction = CursorUtil.getColumnIndex(cursor, "learnerDueDate_dueDateExpiryAction");
          int _cursorIndexOfLearnerDueDateEnabled = CursorUtil.getColumnIndex(cursor, "learnerDueDate_enabled");
          int _cursorIndexOfSettingtype = CursorUtil.getColumnIndex(cursor, "settingtype");
          int _cursorIndexOfLastPublishedVersion = CursorUtil.getColumnIndex(cursor, "lastPublishedVersion");
          int _cursorIndexOfMissionEntityVersion = CursorUtil.getColumnIndex(cursor, "missionEntityVersion");
          int _cursorIndexOfSessionState = CursorUtil.getColumnIndex(cursor, "sessionState");
          int _cursorIndexOfSessionCurrentState = CursorUtil.getColumnIndex(cursor, "sessionCurrentState");
          int _cursorIndexOfMissionCoachingCompletedOn = CursorUtil.getColumnIndex(cursor, "missionCoachingCompletedOn");
          int _cursorIndexOfMissionCoachingSubmittedOn = CursorUtil.getColumnIndex(cursor, "missionCoachingSubmittedOn");
          int _cursorIndexOfReattemptVersion = CursorUtil.getColumnIndex(cursor, "reattemptVersion");
          int _cursorIndexOfGraceReattempts = CursorUtil.getColumnIndex(cursor, "graceReattempts");
          int _cursorIndexOfTimeoutTime = CursorUtil.getColumnIndex(cursor, "timeoutTime");
          int _cursorIndexOfCompletionStatus = CursorUtil.getColumnIndex(cursor, "completionStatus");
          int _cursorIndexOfCanReattempt = CursorUtil.getColumnIndex(cursor, "canReattempt");
          int _cursorIndexOfIsHallofFame = CursorUtil.getColumnIndex(cursor, "isHallofFame");
          int _cursorIndexOfNumberOfAllowedReattempts = CursorUtil.getColumnIndex(cursor, "numberOfAllowedReattempts");
          int _cursorIndexOfSettingtimeLimit = CursorUtil.getColumnIndex(cursor, "settingtimeLimit");
          int _cursorIndexOfRevealAnswerLevel = CursorUtil.getColumnIndex(cursor, "revealAnswerLevel");
          int _cursorIndexOfCertificateExpiringOn = CursorUtil.getColumnIndex(cursor, "certificateExpiringOn");
          int _cursorIndexOfReCertificationEnabled = CursorUtil.getColumnIndex(cursor, "reCertificationEnabled");
          int _cursorIndexOfRecertificationNotificationPeriodValue = CursorUtil.getColumnIndex(cursor, "recertificationNotificationPeriod_value");
          int _cursorIndexOfRecertificationNotificationPeriodUnitType = CursorUtil.getColumnIndex(cursor, "recertificationNotificationPeriod_unitType");
          int _cursorIndexOfModuleRelevance = CursorUtil.getColumnIndex(cursor, "moduleRelevance");
          int _cursorIndexOfSettingpassingCutoff = CursorUtil.getColumnIndex(cursor, "settingpassingCutoff");
          int _cursorIndexOfSettingwrongAttemptPenalty = CursorUtil.getColumnIndex(cursor, "settingwrongAttemptPenalty");
          int _cursorIndexOfSettingwrongAttemptPenaltyType = CursorUtil.getColumnIndex(cursor, "settingwrongAttemptPenaltyType");
          int _cursorIndexOfIsLocked = CursorUtil.getColumnIndex(cursor, "isLocked");
          int _cursorIndexOfLearnerSettings = CursorUtil.getColumnIndex(cursor, "learnerSettings");
          int _cursorIndexOfESignEnabled = CursorUtil.getColumnIndex(cursor, "eSignEnabled");
          int _cursorIndexOfEntityUserESignStatusIsESigned = CursorUtil.getColumnIndex(cursor, "entityUserESignStatus_isESigned");
          int _cursorIndexOfEntityUserESignStatusESignedOn = CursorUtil.getColumnIndex(cursor, "entityUserESignStatus_eSignedOn");
          int _cursorIndexOfEntityUserESignStatusESignCertificateUrl = CursorUtil.getColumnIndex(cursor, "entityUserESignStatus_eSignCertificateUrl");
          int _cursorIndexOfInvitedOn = CursorUtil.getColumnIndex(cursor, "invitedOn");
          int _cursorIndexOfQuestionsPerSet = CursorUtil.getColumnIndex(cursor, "questionsPerSet");
          int _cursorIndexOfTotalLearningObjects = CursorUtil.getColumnIndex(cursor, "totalLearningObjects");
          int _cursorIndexOfMissionSessionNo = CursorUtil.getColumnIndex(cursor, "missionSessionNo");
          int _cursorIndexOfIntroductionVideoContentParts = CursorUtil.getColumnIndex(cursor, "introductionVideoContentParts");
          int _cursorIndexOfEntitySummaryCurrentState = CursorUtil.getColumnIndex(cursor, "entitySummaryCurrentState");
          int _cursorIndexOfCoachingLatestReceivedReviewSessionState = CursorUtil.getColumnIndex(cursor, "coachingLatestReceivedReviewSessionState");
          // Pre-sized to the row count so adding rows never grows the list; an empty result gives
          // an empty list, not null.
          final List<EntityVo> _result = new ArrayList<EntityVo>(cursor.getCount());
          while (cursor.moveToNext()) {
            final EntityVo _item;
            final String _tmpEntityId;
            // Rule for plain String columns: a missing column and a NULL value both become null.
            if (_cursorIndexOfEntityId == -1 || cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = cursor.getString(_cursorIndexOfEntityId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1 || cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = cursor.getString(_cursorIndexOfName);
            }
            final long _tmpDueDate;
            // Rule for primitive long and int columns such as dueDate, addedOn, maxScore and
            // invitedOn: a missing column gives 0. There is no isNull check, so a NULL value is
            // read through getLong or getInt directly and cannot be told apart from a stored 0.
            if (_cursorIndexOfDueDate == -1) {
              _tmpDueDate = 0;
            } else {
              _tmpDueDate = cursor.getLong(_cursorIndexOfDueDate);
            }
            final ExpiryAction _tmpDueDateAction;
            // Rule for converter-backed columns: a missing column gives null without calling the
            // converter. A present but NULL column still calls the converter, with a null String,
            // so the converter decides the result in that case.
            if (_cursorIndexOfDueDateAction == -1) {
              _tmpDueDateAction = null;
            } else {
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfDueDateAction)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfDueDateAction);
              }
              _tmpDueDateAction = expiryActionConverter.parseExpiryAction(_tmp);
            }
            final String _tmpDesc;
            if (_cursorIndexOfDesc == -1 || cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = cursor.getString(_cursorIndexOfDesc);
            }
            final EntityType _tmpType;
            // type is read with getInt and no NULL check, so the converter always receives an int
            // when the column is present.
            if (_cursorIndexOfType == -1) {
              _tmpType = null;
            } else {
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfType);
              _tmpType = entityTypeConverter.fromId(_tmp_1);
            }
            final long _tmpAddedOn;
            if (_cursorIndexOfAddedOn == -1) {
              _tmpAddedOn = 0;
            } else {
              _tmpAddedOn = cursor.getLong(_cursorIndexOfAddedOn);
            }
            final long _tmpCompletedOn;
            if (_cursorIndexOfCompletedOn == -1) {
              _tmpCompletedOn = 0;
            } else {
              _tmpCompletedOn = cursor.getLong(_cursorIndexOfCompletedOn);
            }
            final String _tmpThumbUrl;
            if (_cursorIndexOfThumbUrl == -1 || cursor.isNull(_cursorIndexOfThumbUrl)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = cursor.getString(_cursorIndexOfThumbUrl);
            }
            final long _tmpLastActivityOn;
            if (_cursorIndexOfLastActivityOn == -1) {
              _tmpLastActivityOn = 0;
            } else {
              _tmpLastActivityOn = cursor.getLong(_cursorIndexOfLastActivityOn);
            }
            final EntityStatus _tmpStatus;
            if (_cursorIndexOfStatus == -1) {
              _tmpStatus = null;
            } else {
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfStatus);
              }
              _tmpStatus = entityStatusConverter.parseEntityStatus(_tmp_2);
            }
            final int _tmpMaxScore;
            if (_cursorIndexOfMaxScore == -1) {
              _tmpMaxScore = 0;
            } else {
              _tmpMaxScore = cursor.getInt(_cursorIndexOfMaxScore);
            }
            final com.caltavik.android.database.enums.EntityState _tmpCurrentState;
            if (_cursorIndexOfCurrentState == -1) {
              _tmpCurrentState = null;
            } else {
              final String _tmp_3;
              if (cursor.isNull(_cursorIndexOfCurrentState)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getString(_cursorIndexOfCurrentState);
              }
              _tmpCurrentState = entityStateConverter.parseEntityState(_tmp_3);
            }
            // percentageCompletion falls back to 0.0 when missing and has no NULL check, the same
            // as the other primitives.
            final double _tmpPercentageCompletion;
            if (_cursorIndexOfPercentageCompletion == -1) {
              _tmpPercentageCompletion = 0;
            } else {
              _tmpPercentageCompletion = cursor.getDouble(_cursorIndexOfPercentageCompletion);
            }
            // Wrapper types (Long, Integer) keep NULL distinct from 0. Both a missing column and a
            // NULL value give null here, so callers must handle null for
            // firstIncompleteModuleDisplayOrder, displayOrder and the other boxed fields.
            final Long _tmpFirstIncompleteModuleDisplayOrder;
            if (_cursorIndexOfFirstIncompleteModuleDisplayOrder == -1 || cursor.isNull(_cursorIndexOfFirstIncompleteModuleDisplayOrder)) {
              _tmpFirstIncompleteModuleDisplayOrder = null;
            } else {
              _tmpFirstIncompleteModuleDisplayOrder = cursor.getLong(_cursorIndexOfFirstIncompleteModuleDisplayOrder);
            }
            final Long _tmpDisplayOrder;
            if (_cursorIndexOfDisplayOrder == -1 || cursor.isNull(_cursorIndexOfDisplayOrder)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = cursor.getLong(_cursorIndexOfDisplayOrder);
            }
            final String _tmpSeriesId;
            if (_cursorIndexOfSeriesId == -1 || cursor.isNull(_cursorIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = cursor.getString(_cursorIndexOfSeriesId);
            }
            final Map<String, String> _tmpProcessedPathMap;
            if (_cursorIndexOfProcessedPathMap == -1) {
              _tmpProcessedPathMap = null;
            } else {
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfProcessedPathMap)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfProcessedPathMap);
              }
              _tmpProcessedPathMap = mapConverter.parseStringMap(_tmp_4);
            }
            final Integer _tmpEntityVersion;
            if (_cursorIndexOfEntityVersion == -1 || cursor.isNull(_cursorIndexOfEntityVersion)) {
              _tmpEntityVersion = null;
            } else {
              _tmpEntityVersion = cursor.getInt(_cursorIndexOfEntityVersion);
            }
            final boolean _tmpAllowMediaDownload;
            // A missing column gives false. Otherwise any non-zero value counts as true, so a
            // stored 2 reads as true. A NULL value is read through getInt with no isNull check.
            _tmpAllowMediaDownload = _cursorIndexOfAllowMediaDownload != -1 && cursor.getInt(_cursorIndexOfAllowMediaDownload) != 0;
            // _tmpValue, _tmpOuterUnitType, _tmpInnerUnitType and _tmpEnabled all come from the
            // learnerDueDate_ columns. Their names do not follow the column names, so match them
            // by the column they read.
            final long _tmpValue;
            if (_cursorIndexOfLearnerDueDateValue == -1) {
              _tmpValue = 0;
            } else {
              _tmpValue = cursor.getLong(_cursorIndexOfLearnerDueDateValue);
            }
            // Despite its name, this holds the DueDateType read from learnerDueDate_dueDateType.
            final DueDateType _tmpOuterUnitType;
            if (_cursorIndexOfLearnerDueDateDueDateType == -1) {
              _tmpOuterUnitType = null;
            } else {
              final String _tmp_5;
              if (cursor.isNull(_cursorIndexOfLearnerDueDateDueDateType)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getString(_cursorIndexOfLearnerDueDateDueDateType);
              }
              _tmpOuterUnitType = dueDateTypeConverter.parseDueDateType(_tmp_5);
            }
            // Despite its name, this holds the ExpiryAction read from
            // learnerDueDate_dueDateExpiryAction.
            final ExpiryAction _tmpInnerUnitType;
            if (_cursorIndexOfLearnerDueDateDueDateExpiryAction == -1) {
              _tmpInnerUnitType = null;
            } else {
              final String _tmp_6;
              if (cursor.isNull(_cursorIndexOfLearnerDueDateDueDateExpiryAction)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getString(_cursorIndexOfLearnerDueDateDueDateExpiryAction);
              }
              _tmpInnerUnitType = expiryActionConverter.parseExpiryAction(_tmp_6);
            }
            final Boolean _tmpEnabled;
            if (_cursorIndexOfLearnerDueDateEnabled == -1) {
              _tmpEnabled = null;
            } else {
              final Integer _tmp_7;
              if (cursor.isNull(_cursorIndexOfLearnerDueDateEnabled)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getInt(_cursorIndexOfLearnerDueDateEnabled);
              }
              // Three states: a missing column or a NULL value gives null, 0 gives false, and any
              // other integer gives true. canReattempt, isHallofFame, reCertificationEnabled and
              // the e-sign flags follow the same rule.
              _tmpEnabled = _tmp_7 == null ? null : _tmp_7 != 0;
            }
            // settingtype uses the same EntityType converter as type but reads its own column, so
            // the two values can differ for the same row.
            final EntityType _tmpSettingtype;
            if (_cursorIndexOfSettingtype == -1) {
              _tmpSettingtype = null;
            } else {
              final int _tmp_8;
              _tmp_8 = cursor.getInt(_cursorIndexOfSettingtype);
              _tmpSettingtype = entityTypeConverter.fromId(_tmp_8);
            }
            // A missing lastPublishedVersion gives 0, while the entityVersion and
            // missionEntityVersion columns give null when missing.
            final int _tmpLastPublishedVersion;
            if (_cursorIndexOfLastPublishedVersion == -1) {
              _tmpLastPublishedVersion = 0;
            } else {
              _tmpLastPublishedVersion = cursor.getInt(_cursorIndexOfLastPublishedVersion);
            }
            final Integer _tmpMissionEntityVersion;
            if (_cursorIndexOfMissionEntityVersion == -1 || cursor.isNull(_cursorIndexOfMissionEntityVersion)) {
              _tmpMissionEntityVersion = null;
            } else {
              _tmpMissionEntityVersion = cursor.getInt(_cursorIndexOfMissionEntityVersion);
            }
            // sessionState and sessionCurrentState share one converter, but each reads its own
            // column.
            final com.caltavik.android.parser.dwo.coaching.session.SessionState _tmpSessionState;
            if (_cursorIndexOfSessionState == -1) {
              _tmpSessionState = null;
            } else {
              final String _tmp_9;
              if (cursor.isNull(_cursorIndexOfSessionState)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getString(_cursorIndexOfSessionState);
              }
              _tmpSessionState = sessionStateConverter.parseSessionState(_tmp_9);
            }
            final com.caltavik.android.parser.dwo.coaching.session.SessionState _tmpSessionCurrentState;
            if (_cursorIndexOfSessionCurrentState == -1) {
              _tmpSessionCurrentState = null;
            } else {
              final String _tmp_10;
              if (cursor.isNull(_cursorIndexOfSessionCurrentState)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = cursor.getString(_cursorIndexOfSessionCurrentState);
              }
              _tmpSessionCurrentState = sessionStateConverter.parseSessionState(_tmp_10);
            }
            final Long _tmpMissionCoachingCompletedOn;
            if (_cursorIndexOfMissionCoachingCompletedOn == -1 || cursor.isNull(_cursorIndexOfMissionCoachingCompletedOn)) {
              _tmpMissionCoachingCompletedOn = null;
            } else {
              _tmpMissionCoachingCompletedOn = cursor.getLong(_cursorIndexOfMissionCoachingCompletedOn);
            }
            final Long _tmpMissionCoachingSubmittedOn;
            if (_cursorIndexOfMissionCoachingSubmittedOn == -1 || cursor.isNull(_cursorIndexOfMissionCoachingSubmittedOn)) {
              _tmpMissionCoachingSubmittedOn = null;
            } else {
              _tmpMissionCoachingSubmittedOn = cursor.getLong(_cursorIndexOfMissionCoachingSubmittedOn);
            }
            final Integer _tmpReattemptVersion;
            if (_cursorIndexOfReattemptVersion == -1 || cursor.isNull(_cursorIndexOfReattemptVersion)) {
              _tmpReattemptVersion = null;
            } else {
              _tmpReattemptVersion = cursor.getInt(_cursorIndexOfReattemptVersion);
            }
            final Integer _tmpGraceReattempts;
            if (_cursorIndexOfGraceReattempts == -1 || cursor.isNull(_cursorIndexOfGraceReattempts)) {
              _tmpGraceReattempts = null;
            } else {
              _tmpGraceReattempts = cursor.getInt(_cursorIndexOfGraceReattempts);
            }
            final Long _tmpTimeoutTime;
            if (_cursorIndexOfTimeoutTime == -1 || cursor.isNull(_cursorIndexOfTimeoutTime)) {
              _tmpTimeoutTime = null;
            } else {
              _tmpTimeoutTime = cursor.getLong(_cursorIndexOfTimeoutTime);
            }
            final CompletionStatus _tmpCompletionStatus;
            if (_cursorIndexOfCompletionStatus == -1) {
              _tmpCompletionStatus = null;
            } else {
              final String _tmp_11;
              if (cursor.isNull(_cursorIndexOfCompletionStatus)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = cursor.getString(_cursorIndexOfCompletionStatus);
              }
              _tmpCompletionStatus = completionStatusConverter.parseCompletionStatus(_tmp_11);
            }
            final Boolean _tmpCanReattempt;
            if (_cursorIndexOfCanReattempt == -1) {
              _tmpCanReattempt = null;
            } else {
              final Integer _tmp_12;
              if (cursor.isNull(_cursorIndexOfCanReattempt)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = cursor.getInt(_cursorIndexOfCanReattempt);
              }
              _tmpCanReattempt = _tmp_12 == null ? null : _tmp_12 != 0;
            }
            final Boolean _tmpIsHallofFame;
            if (_cursorIndexOfIsHallofFame == -1) {
              _tmpIsHallofFame = null;
            } else {
              final Integer _tmp_13;
              if (cursor.isNull(_cursorIndexOfIsHallofFame)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = cursor.getInt(_cursorIndexOfIsHallofFame);
              }
              _tmpIsHallofFame = _tmp_13 == null ? null : _tmp_13 != 0;
            }
            final Integer _tmpNumberOfAllowedReattempts;
            if (_cursorIndexOfNumberOfAllowedReattempts == -1 || cursor.isNull(_cursorIndexOfNumberOfAllowedReattempts)) {
              _tmpNumberOfAllowedReattempts = null;
            } else {
              _tmpNumberOfAllowedReattempts = cursor.getInt(_cursorIndexOfNumberOfAllowedReattempts);
            }
            final Integer _tmpTimeLimit;
            if (_cursorIndexOfSettingtimeLimit == -1 || cursor.isNull(_cursorIndexOfSettingtimeLimit)) {
              _tmpTimeLimit = null;
            } else {
              _tmpTimeLimit = cursor.getInt(_cursorIndexOfSettingtimeLimit);
            }
            final RevealAnswerLevel _tmpRevealAnswerLevel;
            if (_cursorIndexOfRevealAnswerLevel == -1) {
              _tmpRevealAnswerLevel = null;
            } else {
              final String _tmp_14;
              if (cursor.isNull(_cursorIndexOfRevealAnswerLevel)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = cursor.getString(_cursorIndexOfRevealAnswerLevel);
              }
              _tmpRevealAnswerLevel = revealAnswerLevelConverter.parseRevealAnswerLevel(_tmp_14);
            }
            final Long _tmpCertificateExpiringOn;
            if (_cursorIndexOfCertificateExpiringOn == -1 || cursor.isNull(_cursorIndexOfCertificateExpiringOn)) {
              _tmpCertificateExpiringOn = null;
            } else {
              _tmpCertificateExpiringOn = cursor.getLong(_cursorIndexOfCertificateExpiringOn);
            }
            final Boolean _tmpReCertificationEnabled;
            if (_cursorIndexOfReCertificationEnabled == -1) {
              _tmpReCertificationEnabled = null;
            } else {
              final Integer _tmp_15;
              if (cursor.isNull(_cursorIndexOfReCertificationEnabled)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = cursor.getInt(_cursorIndexOfReCertificationEnabled);
              }
              _tmpReCertificationEnabled = _tmp_15 == null ? null : _tmp_15 != 0;
            }
            // _tmpValue_1 and _tmpInnerUnitType_1 come from the recertificationNotificationPeriod_
            // columns. The _1 suffix only keeps them apart from the learnerDueDate locals above.
            final Integer _tmpValue_1;
            if (_cursorIndexOfRecertificationNotificationPeriodValue == -1 || cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodValue)) {
              _tmpValue_1 = null;
            } else {
              _tmpValue_1 = cursor.getInt(_cursorIndexOfRecertificationNotificationPeriodValue);
            }
            final TimeDateUnitType _tmpInnerUnitType_1;
            if (_cursorIndexOfRecertificationNotificationPeriodUnitType == -1) {
              _tmpInnerUnitType_1 = null;
            } else {
              final String _tmp_16;
              if (cursor.isNull(_cursorIndexOfRecertificationNotificationPeriodUnitType)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = cursor.getString(_cursorIndexOfRecertificationNotificationPeriodUnitType);
              }
              _tmpInnerUnitType_1 = timeDateUnitConverter.parseUnit(_tmp_16);
            }
            final ModuleRelevance _tmpModuleRelevance;
            if (_cursorIndexOfModuleRelevance == -1) {
              _tmpModuleRelevance = null;
            } else {
              final String _tmp_17;
              if (cursor.isNull(_cursorIndexOfModuleRelevance)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = cursor.getString(_cursorIndexOfModuleRelevance);
              }
              _tmpModuleRelevance = moduleRelevanceConverter.parseModuleRelevance(_tmp_17);
            }
            // Read through passingCutOffConverter into a PassingCutOffVo. A missing column gives
            // null, and a NULL value is passed to the converter as null.
            final PassingCutOffVo _tmpPassingCutoff;
            if (_cursorIndexOfSettingpassingCutoff == -1) {
              _tmpPassingCutoff = null;
            } else {
              final String _tmp_18;
              if (cursor.isNull(_cursorIndexOfSettingpassingCutoff)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = cursor.getString(_cursorIndexOfSettingpassingCutoff);
              }
              _tmpPassingCutoff = passingCutOffConverter.parsePassingCutOff(_tmp_18);
            }
            final Integer _tmpWrongAttemptPenalty;
            if (_cursorIndexOfSettingwrongAttemptPenalty == -1 || cursor.isNull(_cursorIndexOfSettingwrongAttemptPenalty)) {
              _tmpWrongAttemptPenalty = null;
            } else {
              _tmpWrongAttemptPenalty = cursor.getInt(_cursorIndexOfSettingwrongAttemptPenalty);
            }
            final WrongAttemptPenaltyType _tmpWrongAttemptPenaltyType;
            if (_cursorIndexOfSettingwrongAttemptPenaltyType == -1) {
              _tmpWrongAttemptPenaltyType = null;
            } else {
              final String _tmp_19;
              if (cursor.isNull(_cursorIndexOfSettingwrongAttemptPenaltyType)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = cursor.getString(_cursorIndexOfSettingwrongAttemptPenaltyType);
              }
              _tmpWrongAttemptPenaltyType = completionStatusConverter2.parseWrongAttemptPenaltyType(_tmp_19);
            }
            // A missing isLocked column gives false. Any non-zero value gives true, and there is
            // no NULL check.
            final boolean _tmpIsLocked;
            if (_cursorIndexOfIsLocked == -1) {
              _tmpIsLocked = false;
            } else {
              final int _tmp_20;
              _tmp_20 = cursor.getInt(_cursorIndexOfIsLocked);
              _tmpIsLocked = _tmp_20 != 0;
            }
            // learnerSettings is stored as text and handed to the converter whole. A NULL value
            // reaches the converter as null.
            final LearnerSettings _tmpLearnerSettings;
            if (_cursorIndexOfLearnerSettings == -1) {
              _tmpLearnerSettings = null;
            } else {
              final String _tmp_21;
              if (cursor.isNull(_cursorIndexOfLearnerSettings)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = cursor.getString(_cursorIndexOfLearnerSettings);
              }
              _tmpLearnerSettings = learnerSettingsConverter.parseLearnerSettings(_tmp_21);
            }
            final Boolean _tmpESignEnabled;
            if (_cursorIndexOfESignEnabled == -1) {
              _tmpESignEnabled = null;
            } else {
              final Integer _tmp_22;
              if (cursor.isNull(_cursorIndexOfESignEnabled)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = cursor.getInt(_cursorIndexOfESignEnabled);
              }
              _tmpESignEnabled = _tmp_22 == null ? null : _tmp_22 != 0;
            }
            final Boolean _tmpIsESigned;
            if (_cursorIndexOfEntityUserESignStatusIsESigned == -1) {
              _tmpIsESigned = null;
            } else {
              final Integer _tmp_23;
              if (cursor.isNull(_cursorIndexOfEntityUserESignStatusIsESigned)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = cursor.getInt(_cursorIndexOfEntityUserESignStatusIsESigned);
              }
              _tmpIsESigned = _tmp_23 == null ? null : _tmp_23 != 0;
            }
            final Long _tmpESignedOn;
            if (_cursorIndexOfEntityUserESignStatusESignedOn == -1 || cursor.isNull(_cursorIndexOfEntityUserESignStatusESignedOn)) {
              _tmpESignedOn = null;
            } else {
              _tmpESignedOn = cursor.getLong(_cursorIndexOfEntityUserESignStatusESignedOn);
            }
            final String _tmpESignCertificateUrl;
            if (_cursorIndexOfEntityUserESignStatusESignCertificateUrl == -1 || cursor.isNull(_cursorIndexOfEntityUserESignStatusESignCertificateUrl)) {
              _tmpESignCertificateUrl = null;
            } else {
              _tmpESignCertificateUrl = cursor.getString(_cursorIndexOfEntityUserESignStatusESignCertificateUrl);
            }
            final long _tmpInvitedOn;
            if (_cursorIndexOfInvitedOn == -1) {
              _tmpInvitedOn = 0;
            } else {
              _tmpInvitedOn = cursor.getLong(_cursorIndexOfInvitedOn);
            }
            final Integer _tmpQuestionsPerSet;
            if (_cursorIndexOfQuestionsPerSet == -1 || cursor.isNull(_cursorIndexOfQuestionsPerSet)) {
              _tmpQuestionsPerSet = null;
            } else {
              _tmpQuestionsPerSet = cursor.getInt(_cursorIndexOfQuestionsPerSet);
            }
            final Integer _tmpTotalLearningObjects;
            if (_cursorIndexOfTotalLearningObjects == -1 || cursor.isNull(_cursorIndexOfTotalLearningObjects)) {
              _tmpTotalLearningObjects = null;
            } else {
              _tmpTotalLearningObjects = cursor.getInt(_cursorIndexOfTotalLearningObjects);
            }
            final Integer _tmpMissionSessionNo;
            if (_cursorIndexOfMissionSessionNo == -1 || cursor.isNull(_cursorIndexOfMissionSessionNo)) {
              _tmpMissionSessionNo = null;
            } else {
              _tmpMissionSessionNo = cursor.getInt(_cursorIndexOfMissionSessionNo);
            }
            final Integer _tmpIntroductionVideoContentParts;
            if (_cursorIndexOfIntroductionVideoContentParts == -1 || cursor.isNull(_cursorIndexOfIntroductionVideoContentParts)) {
              _tmpIntroductionVideoContentParts = null;
            } else {
              _tmpIntroductionVideoContentParts = cursor.getInt(_cursorIndexOfIntroductionVideoContentParts);
            }
            // The constructor takes its arguments by position, so their order must match
            // EntityVo's parameter order exactly. Many neighbours share a type, for example
            // _tmpReattemptVersion and _tmpGraceReattempts (both Integer) or
            // _tmpMissionCoachingCompletedOn and _tmpMissionCoachingSubmittedOn (both Long).
            // Swapping two of these still compiles but stores each value in the wrong field.
            _item = new EntityVo(_tmpEntityId,_tmpName,_tmpDueDate,_tmpDueDateAction,_tmpDesc,_tmpType,_tmpAddedOn,_tmpCompletedOn,_tmpThumbUrl,_tmpLastActivityOn,_tmpStatus,_tmpMaxScore,_tmpCurrentState,_tmpPercentageCompletion,_tmpFirstIncompleteModuleDisplayOrder,_tmpDisplayOrder,_tmpSeriesId,_tmpProcessedPathMap,_tmpEntityVersion,_tmpAllowMediaDownload,_tmpValue,_tmpOuterUnitType,_tmpInnerUnitType,_tmpEnabled,_tmpSettingtype,_tmpLastPublishedVersion,_tmpMissionEntityVersion,_tmpSessionState,_tmpSessionCurrentState,_tmpMissionCoachingCompletedOn,_tmpMissionCoachingSubmittedOn,_tmpReattemptVersion,_tmpGraceReattempts,_tmpTimeoutTime,_tmpCompletionStatus,_tmpCanReattempt,_tmpIsHallofFame,_tmpNumberOfAllowedReattempts,_tmpTimeLimit,_tmpRevealAnswerLevel,_tmpCertificateExpiringOn,_tmpReCertificationEnabled,_tmpValue_1,_tmpInnerUnitType_1,_tmpModuleRelevance,_tmpPassingCutoff,_tmpWrongAttemptPenalty,_tmpWrongAttemptPenaltyType,_tmpIsLocked,_tmpLearnerSettings,_tmpESignEnabled,_tmpIsESigned,_tmpESignedOn,_tmpESignCertificateUrl,_tmpInvitedOn,_tmpQuestionsPerSet,_tmpTotalLearningObjects,_tmpMissionSessionNo,_tmpIntroductionVideoContentParts);
            // These two fields are not constructor arguments. They are set afterwards, and only
            // when the column is present; when it is missing, the EntityVo keeps whatever the
            // constructor left there. Unlike the fields above, there is no isNull check, so the
            // raw getString result goes straight to toEntityState.
            if (_cursorIndexOfEntitySummaryCurrentState != -1) {
              _item.setEntitySummaryCurrentState(toEntityState(cursor.getString(_cursorIndexOfEntitySummaryCurrentState)));
            }
            // Same pattern as entitySummaryCurrentState: it is set only when the column exists,
            // and the getString result is passed to toSessionState with no NULL check.
            if (_cursorIndexOfCoachingLatestReceivedReviewSessionState != -1) {
              _item.setCoachingLatestReceivedReviewSessionState(toSessionState(cursor.getString(_cursorIndexOfCoachingLatestReceivedReviewSessionState)));
            }
            // Rows are added in cursor order, so the list order is whatever order the query
            // returns.
            _result.add(_item);
          }
          return _result;
        } finally {
          cursor.close();
        }
      }
    });
  }

  @Override
  public Completable insertRx(final EntityVersionedData... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          entityInsertionAdapter_abort.insert(content);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public void delete(final EntityVersionedData... content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handleMultiple(content);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> upsertIds(final EntityVersionedData... content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = entityInsertOrIgnoreAdapter.insertAndReturnIdsList(content);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insertIds(final EntityVersionedData... uploadParts) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = entityInsertionAdapter.insertAndReturnIdsList(uploadParts);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
     return Collections.emptyList();
  }
}
