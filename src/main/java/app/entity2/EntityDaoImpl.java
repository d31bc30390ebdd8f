package app.entity2;

import com.caltavik.android.database.entities.base.EntityVersionedData;
import com.caltavik.android.parser.dwo.module.base.EntityData;
import com.caltavik.android.parser.dwo.module.base.EntitySetting;
import com.caltavik.felix.beans.enums.EntityState;
import com.caltavik.felix.beans.enums.SessionState;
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
          final String _tmp_1 = certificateConverter.fromCertificate(_tmpEntitySetting.getCertificate());
          if (_tmp_1 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_1);
          }
          stmt.bindLong(9, _tmpEntitySetting.getSocialLevel());
          final int _tmp_2 = _tmpEntitySetting.getRandomize() ? 1 : 0;
          stmt.bindLong(10, _tmp_2);
          stmt.bindLong(11, _tmpEntitySetting.getTimeLimit());
          final String _tmp_3 = badgesConverter.fromBadges(_tmpEntitySetting.getBadges());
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
          final String _tmp_6 = completionCriteriaConverter.fromCompletionCriteria(_tmpEntitySetting.getCompletionCriteria());
          if (_tmp_6 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_6);
          }
          final String _tmp_7 = passingCutoffConverter.fromPassingCutOff(_tmpEntitySetting.getPassingCutOff());
          if (_tmp_7 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_7);
          }
          final String _tmp_8 = stringListConverter.fromStringList(_tmpEntitySetting.getRefMediaIds());
          if (_tmp_8 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_8);
          }
          final String _tmp_9 = reviewerSettingsConverter.fromReviewerSettings(_tmpEntitySetting.getReviewerSettings());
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
          final String _tmp_1 = certificateConverter.fromCertificate(_tmpEntitySetting.getCertificate());
          if (_tmp_1 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_1);
          }
          stmt.bindLong(9, _tmpEntitySetting.getSocialLevel());
          final int _tmp_2 = _tmpEntitySetting.getRandomize() ? 1 : 0;
          stmt.bindLong(10, _tmp_2);
          stmt.bindLong(11, _tmpEntitySetting.getTimeLimit());
          final String _tmp_3 = badgesConverter.fromBadges(_tmpEntitySetting.getBadges());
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
          final String _tmp_6 = completionCriteriaConverter.fromCompletionCriteria(_tmpEntitySetting.getCompletionCriteria());
          if (_tmp_6 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_6);
          }
          final String _tmp_7 = passingCutoffConverter.fromPassingCutOff(_tmpEntitySetting.getPassingCutOff());
          if (_tmp_7 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_7);
          }
          final String _tmp_8 = stringListConverter.fromStringList(_tmpEntitySetting.getRefMediaIds());
          if (_tmp_8 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_8);
          }
          final String _tmp_9 = reviewerSettingsConverter.fromReviewerSettings(_tmpEntitySetting.getReviewerSettings());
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
          final String _tmp_1 = certificateConverter.fromCertificate(_tmpEntitySetting.getCertificate());
          if (_tmp_1 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_1);
          }
          stmt.bindLong(9, _tmpEntitySetting.getSocialLevel());
          final int _tmp_2 = _tmpEntitySetting.getRandomize() ? 1 : 0;
          stmt.bindLong(10, _tmp_2);
          stmt.bindLong(11, _tmpEntitySetting.getTimeLimit());
          final String _tmp_3 = badgesConverter.fromBadges(_tmpEntitySetting.getBadges());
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
          final String _tmp_6 = completionCriteriaConverter.fromCompletionCriteria(_tmpEntitySetting.getCompletionCriteria());
          if (_tmp_6 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_6);
          }
          final String _tmp_7 = passingCutoffConverter.fromPassingCutOff(_tmpEntitySetting.getPassingCutOff());
          if (_tmp_7 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_7);
          }
          final String _tmp_8 = stringListConverter.fromStringList(_tmpEntitySetting.getRefMediaIds());
          if (_tmp_8 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_8);
          }
          final String _tmp_9 = reviewerSettingsConverter.fromReviewerSettings(_tmpEntitySetting.getReviewerSettings());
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
  private EntityState toEntityState(String value) {
    if(value == null) {
      return null;
    }
      switch (value) {
        case "ADDED": { return EntityState.ADDED; }
        case "ACTIVE": { return EntityState.ACTIVE; }
        case "REGISTERED": { return EntityState.REGISTERED; }
        case "INVITED": { return EntityState.INVITED; }
        case "SUBMITTED": { return EntityState.SUBMITTED; }
        case "SUBMITTED_ON_TIMEOUT": { return EntityState.SUBMITTED_ON_TIMEOUT; }
        case "COMPLETED": { return EntityState.COMPLETED; }
        case "TIMEDOUT": { return EntityState.TIMEDOUT; }
        case "DEACTIVATED": { return EntityState.DEACTIVATED; }
        case "UNKNOWN": { return EntityState.UNKNOWN; }
      }
      // Any string not in the list above throws. An unknown value read from a column fails the
      // read instead of mapping to UNKNOWN.
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
  }

  /**
   * Maps a stored string back to SessionState. Null gives null, the match is exact and
   * case-sensitive, and any unlisted string throws IllegalArgumentException.
   */
  private SessionState toSessionState(String value) {
    if(value == null) {
      return null;
    }
      switch (value) {
        case "SCHEDULED": { return SessionState.SCHEDULED; }
        case "UNSCHEDULED": { return SessionState.UNSCHEDULED; }
        case "COMPLETED": { return SessionState.COMPLETED; }
        case "NOT_STARTED": { return SessionState.NOT_STARTED; }
        case "DRAFTING": { return SessionState.DRAFTING; }
        case "REVIEW_IN_PROGRESS": { return SessionState.REVIEW_IN_PROGRESS; }
        case "LEARNER_IN_PROGRESS": { return SessionState.LEARNER_IN_PROGRESS; }
        case "MACHINE_REDO": { return SessionState.MACHINE_REDO; }
        case "RESET": { return SessionState.RESET; }
        case "SUBMITTED": { return SessionState.SUBMITTED; }
        case "REVIEWER_REDO": { return SessionState.REVIEWER_REDO; }
        case "DECLINED": { return SessionState.DECLINED; }
      }
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
  }

  /**
   * Returns an empty list: no converter instances are requested from the database, because every
   * converter this class uses is built in its own fields.
   */
  public static List<Class<?>> requiredClasses() {
    return Collections.emptyList();
  }

}
