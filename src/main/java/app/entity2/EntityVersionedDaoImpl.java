/*
 * Stores and reads versioned entity rows in the mt_entity_versioned_data table through Room, and
 * runs several read queries that join that table with mission, media, tag and learner tables. Each
 * row is flattened into 29 columns: entityId and entityVersion, 23 "setting" columns for an
 * optional embedded setting, and 4 "data" columns for an optional data part. Structured fields
 * such as certificate, badges and passing cutoff are stored as strings through converter instances
 * held as fields, and are parsed back by the same converters on read. Writes go through insertion
 * or deletion adapters, each wrapped in its own transaction. Reads either run at once on the
 * calling thread or are wrapped in a Callable that Room re-runs as an RxJava Observable or
 * Flowable, or a coroutine Flow, whenever one of the listed tables changes.
 */
package app.entity2;

import android.database.Cursor;

import app.converters.BadgesConverter;
import app.converters.CertificateConverter;
import app.converters.CoachingSessionTypeConverter;
import app.converters.CompletionCriteriaConverter;
import app.converters.DocumentUploadCriteriaTypeConverter;
import app.converters.DueDateTypeConverter;
import app.converters.EntityStateConverter;
import app.converters.EntityStatusConverter;
import app.converters.EntityTypeConverter;
import app.converters.LearnerSettingsConverter;
import app.converters.ModuleRelevanceConverter;
import app.converters.PassingCutoffConverter;
import app.converters.RevealAnswerLevelConverter;
import app.converters.ReviewerSettingsConverter;
import app.converters.SmartSettingsConverter;
import app.converters.TargetRangeValueConverter;
import app.converters.UnitTypeConverter;
import com.caltavik.android.database.entities.base.EntityVersionedData;
import com.caltavik.android.database.entities.coaching.activities.DocumentUploadCriteriaType;
import com.caltavik.android.database.entities.coaching.activities.TargetRangeValue;
import com.caltavik.android.database.enums.EntityState;
import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.parser.dwo.module.Certificate;
import com.caltavik.android.parser.dwo.module.base.CompletionCriteria;
import com.caltavik.android.parser.dwo.module.base.EntityData;
import com.caltavik.android.parser.dwo.module.base.EntitySetting;
import com.caltavik.android.parser.dwo.module.base.PassingCutoff;
import com.caltavik.android.parser.dwo.module.base.ReviewerSettings;
import com.caltavik.felix.beans.enums.TopSubmissionDisplayCriteria;
import com.caltavik.android.vos.mission.entity.MissionEntityDetailsVo;
import com.caltavik.android.vos.mission.review.vo.MissionBasicDetailsVo;
import com.caltavik.android.vos.search.ModulesSearchVO;
import com.caltavik.felix.beans.enums.ModuleRelevance;
import com.caltavik.android.vos.tag.Tag;

import data.model.BadgeObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.StringListConverter;
import app.converters.TopSubmissionCriteriaConverter;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import kotlinx.coroutines.flow.Flow;


/**
 * Room DAO implementation of VersionedDataDao, built around one RoomDatabase. All adapters and
 * shared statements are created once in the constructor and reused by every call. Every binding
 * method writes parameters by fixed position, so the column lists in the SQL strings and the bind
 * indices must be kept in the same order.
 */
public final class EntityVersionedDaoImpl implements VersionedDataDao {

    /**
     * The database that every query, shared statement and transaction in this class runs against.
     * Reactive reads also pass it to Room so that table changes can trigger a re-run.
     */
    private final RoomDatabase database;

    /**
     * INSERT OR REPLACE adapter used by upsertIds, insertListIds and, through insertListIds,
     * insertIds. On a uniqueness conflict SQLite deletes the existing row and inserts the new one,
     * so the stored row always ends up equal to the last write.
     */
    private final EntityInsertionAdapter<EntityVersionedData> insertOrReplaceAdapter;

    /**
     * INSERT OR IGNORE adapter. On a conflict SQLite keeps the existing row and skips the new one
     * without raising an error.
     */
    private final EntityInsertionAdapter<EntityVersionedData> insertIgnoreAdapter;
    /**
     * INSERT OR ABORT adapter used by insertRx. A conflicting row makes the statement fail with an
     * exception instead of overwriting anything.
     */
    private final EntityInsertionAdapter<EntityVersionedData> insertAbortAdapter;

    /**
     * Deletes rows matched by the pair of entityId and dataversion, not by the full column set.
     */
    private final EntityDeletionOrUpdateAdapter<EntityVersionedData> deleteAdapter;

    /**
     * Rewrites all 29 columns of the row matched by entityId and dataversion, aborting on a
     * constraint conflict.
     */
    private final EntityDeletionOrUpdateAdapter<EntityVersionedData> updateAdapter;

    /**
     * Reusable statement that empties mt_entity_versioned_data in a single step, with no
     * parameters.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Reusable statement for mt_entity_gamification: parameter 1 is the new lastActivityOn value
     * and parameter 2 the entityId.
     */
    private final SharedSQLiteStatement updateLastActivityStatement;

    /**
     * Reusable statement for mt_entity_gamification: parameter 1 is the new status and parameter 2
     * the entityId.
     */
    private final SharedSQLiteStatement updateStatusStatement;

    /**
     * Reusable statement that sets the hasPendingWelbeTraSync flag in mt_entity_static;
     * updateDownloadState binds the flag first and the entityId second.
     */
    private final SharedSQLiteStatement updatePendingSyncStatement;

    /**
     * Converts the settingcertificate column: formatCertificate on every write and
     * parseCertificate on the read in getVersionedDataByIds. Any change to its format must stay
     * readable by both sides.
     */
    private final CertificateConverter certificateConverter = new CertificateConverter();

    /**
     * Converts the settingbadges column between a list of BadgeObj and its stored string,
     * formatList on write and parseList on read.
     */
    private final BadgesConverter badgesConverter = new BadgesConverter();

    /**
     * Converts the settingcompletionCriteria column with toJson on write and fromJson on read.
     */
    private final CompletionCriteriaConverter completionCriteriaConverter = new CompletionCriteriaConverter();

    /**
     * Converts settingpassingCutoff on write and parses the same column in getVersionedDataByIds,
     * getMissionBasicDetails and getMissionEntityDetails. All four paths share this single format.
     */
    private final PassingCutoffConverter passingCutoffConverter = new PassingCutoffConverter();

    /**
     * String-list converter used for settingrefMediaIds and also for the documentList column of
     * the coaching activity table. Both columns therefore need the same stored string format.
     */
    private final StringListConverter refMediaIdsConverter = new StringListConverter();

    /**
     * Converts settingreviewerSettings with encodeReviewerSettings on write and
     * parseReviewerSettings on read.
     */
    private final ReviewerSettingsConverter reviewerSettingsConverter = new ReviewerSettingsConverter();

    private final EntityStatusConverter expiryConverter = new EntityStatusConverter();

    /**
     * Maps the integer es.type column to an EntityType through fromId in the mission detail read
     * and the module search.
     */
    private final EntityTypeConverter entityTypeConverter = new EntityTypeConverter();

    private final CoachingSessionTypeConverter progressConverter = new CoachingSessionTypeConverter();

    private final LearnerSettingsConverter sessionConverter = new LearnerSettingsConverter();

    private final RevealAnswerLevelConverter localeConverter = new RevealAnswerLevelConverter();

    private final SmartSettingsConverter scoreConverter = new SmartSettingsConverter();

    private final DueDateTypeConverter mediaConverter = new DueDateTypeConverter();

    /**
     * Parses es.topSubmissionSettingsdisplayCriteria into a TopSubmissionDisplayCriteria in
     * getMissionEntityDetails; the column string may be null.
     */
    private final TopSubmissionCriteriaConverter topSubmissionCriteriaConverter = new TopSubmissionCriteriaConverter();

    private final UnitTypeConverter durationConverter = new UnitTypeConverter();

    /**
     * Parses the learner currentState string from the module search into an EntityState.
     */
    private final EntityStateConverter entityStateConverter = new EntityStateConverter();

    /**
     * Parses the learner moduleRelevance string from the module search into a ModuleRelevance.
     */
    private final ModuleRelevanceConverter moduleRelevanceConverter = new ModuleRelevanceConverter();

    /**
     * Parses both staticNodetargetRange_low and staticNodetargetRange_high of the coaching
     * activity into TargetRangeValue objects.
     */
    private final TargetRangeValueConverter targetRangeConverter = new TargetRangeValueConverter();

    /**
     * Parses documentUploadCriteria_type of the coaching activity into a
     * DocumentUploadCriteriaType in getMissionBasicDetails.
     */
    private final DocumentUploadCriteriaTypeConverter documentUploadCriteriaConverter = new DocumentUploadCriteriaTypeConverter();

    /**
     * Builds every write adapter and shared statement against the given database. Each anonymous
     * class supplies its SQL through createQuery and, for the adapters, a bind method that fills
     * the placeholders from one EntityVersionedData.
     */
    public EntityVersionedDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<EntityVersionedData>(database) {
            @Override
            public String createQuery() {
                // The 29 placeholders follow this exact column order: 1 entityId, 2 entityVersion,
                // 3 to 25 the setting columns, 26 to 29 the data columns. bindEntity writes in the
                // same order, so adding or moving a column means changing both places.
                return "INSERT OR REPLACE INTO `mt_entity_versioned_data` (`entityId`,`entityVersion`,`settingid`,`settingversion`,`settingtype`,`settingcontentScoring`,`settingcompetetiveness`,`settingcertificate`,`settingsocialLevel`,`settingrandomize`,`settingtimeLimit`,`settingbadges`,`settingwrongAttemptPenalty`,`settingwrongAttemptPenaltyType`,`settingcertificateCutoffBadgeIndex`,`settingcertificateScore`,`settingcertificateExpiry`,`settingdisplayTopMissions`,`settingpptUploadByAdmin`,`settingautoRedo`,`settingscoringCriteria`,`settingcompletionCriteria`,`settingpassingCutoff`,`settingrefMediaIds`,`settingreviewerSettings`,`dataid`,`dataversion`,`dataplayableId`,`datamaxScore`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EntityVersionedData value) {
                // The replace and abort adapters share bindEntity because their column lists are
                // identical; only the conflict clause differs.
                bindEntity(stmt, value);
            }
        };
        this.insertAbortAdapter = new EntityInsertionAdapter<EntityVersionedData>(database) {
            @Override
            public String createQuery() {
                // Same column list as the replace adapter, but a uniqueness conflict fails the
                // statement. insertRx relies on this to reject the whole batch.
                return "INSERT OR ABORT INTO `mt_entity_versioned_data` (`entityId`,`entityVersion`,`settingid`,`settingversion`,`settingtype`,`settingcontentScoring`,`settingcompetetiveness`,`settingcertificate`,`settingsocialLevel`,`settingrandomize`,`settingtimeLimit`,`settingbadges`,`settingwrongAttemptPenalty`,`settingwrongAttemptPenaltyType`,`settingcertificateCutoffBadgeIndex`,`settingcertificateScore`,`settingcertificateExpiry`,`settingdisplayTopMissions`,`settingpptUploadByAdmin`,`settingautoRedo`,`settingscoringCriteria`,`settingcompletionCriteria`,`settingpassingCutoff`,`settingrefMediaIds`,`settingreviewerSettings`,`dataid`,`dataversion`,`dataplayableId`,`datamaxScore`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EntityVersionedData value) {
                bindEntity(stmt, value);
            }
        };
        this.insertIgnoreAdapter = new EntityInsertionAdapter<EntityVersionedData>(database) {
            @Override
            public String createQuery() {
                // Same 29 columns again with OR IGNORE, so a conflicting row is skipped and the
                // stored row stays unchanged.
                return "INSERT OR IGNORE INTO `mt_entity_versioned_data` (`entityId`,`entityVersion`,`settingid`,`settingversion`,`settingtype`,`settingcontentScoring`,`settingcompetetiveness`,`settingcertificate`,`settingsocialLevel`,`settingrandomize`,`settingtimeLimit`,`settingbadges`,`settingwrongAttemptPenalty`,`settingwrongAttemptPenaltyType`,`settingcertificateCutoffBadgeIndex`,`settingcertificateScore`,`settingcertificateExpiry`,`settingdisplayTopMissions`,`settingpptUploadByAdmin`,`settingautoRedo`,`settingscoringCriteria`,`settingcompletionCriteria`,`settingpassingCutoff`,`settingrefMediaIds`,`settingreviewerSettings`,`dataid`,`dataversion`,`dataplayableId`,`datamaxScore`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EntityVersionedData value) {
                // This bind body repeats bindEntity line for line, so a column change must be
                // applied here as well as in bindEntity and the update adapter.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, value.getEntityVersion());
                // The setting is read once into a local so the getter is not called again for each
                // of the 23 columns.
                final EntitySetting _tmpDwoEntitySetting = value.getEntitySetting();
                if (_tmpDwoEntitySetting != null) {
                    if (_tmpDwoEntitySetting.getId() == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, _tmpDwoEntitySetting.getId());
                    }
                    stmt.bindLong(4, _tmpDwoEntitySetting.getVersion());
                    stmt.bindLong(5, _tmpDwoEntitySetting.getEntityType());
                    // SQLite has no boolean type, so flags are stored as 1 for true and 0 for
                    // false; reads turn any non-zero value back into true.
                    final int _tmp = _tmpDwoEntitySetting.getContentScoring() ? 1 : 0;
                    stmt.bindLong(6, _tmp);
                    stmt.bindLong(7, _tmpDwoEntitySetting.getCompetetiveness());
                    // Converter output may be null, for example when the certificate itself is
                    // null, so each converted string is null-checked before binding.
                    final String _tmp_1 = EntityVersionedDaoImpl.this.certificateConverter.formatCertificate(_tmpDwoEntitySetting.getCertificate());
                    if (_tmp_1 == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmp_1);
                    }
                    stmt.bindLong(9, _tmpDwoEntitySetting.getSocialLevel());
                    final int _tmp_2 = _tmpDwoEntitySetting.getRandomize() ? 1 : 0;
                    stmt.bindLong(10, _tmp_2);
                    stmt.bindLong(11, _tmpDwoEntitySetting.getTimeLimit());
                    final String _tmp_3 = EntityVersionedDaoImpl.this.badgesConverter.formatList(_tmpDwoEntitySetting.getBadges());
                    if (_tmp_3 == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmp_3);
                    }
                    stmt.bindLong(13, _tmpDwoEntitySetting.getWrongAttemptPenalty());
                    if (_tmpDwoEntitySetting.getWrongAttemptPenaltyType() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpDwoEntitySetting.getWrongAttemptPenaltyType());
                    }
                    stmt.bindLong(15, _tmpDwoEntitySetting.getCertificateCutoffBadgeIndex());
                    stmt.bindLong(16, _tmpDwoEntitySetting.getCertificateScore());
                    stmt.bindLong(17, _tmpDwoEntitySetting.getCertificateExpiry());
                    if (_tmpDwoEntitySetting.getDisplayTopMissions() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpDwoEntitySetting.getDisplayTopMissions());
                    }
                    final int _tmp_4 = _tmpDwoEntitySetting.getPptUploadByAdmin() ? 1 : 0;
                    stmt.bindLong(19, _tmp_4);
                    final int _tmp_5 = _tmpDwoEntitySetting.getAutoRedo() ? 1 : 0;
                    stmt.bindLong(20, _tmp_5);
                    // scoringCriteria is a nullable Integer, so a missing value is stored as NULL
                    // instead of 0, and the read path keeps that difference.
                    if (_tmpDwoEntitySetting.getScoringCriteria() == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindLong(21, _tmpDwoEntitySetting.getScoringCriteria());
                    }
                    final String _tmp_6 = EntityVersionedDaoImpl.this.completionCriteriaConverter.toJson(_tmpDwoEntitySetting.getCompletionCriteria());
                    if (_tmp_6 == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, _tmp_6);
                    }
                    final String _tmp_7 = EntityVersionedDaoImpl.this.passingCutoffConverter.formatPassingCutoff(_tmpDwoEntitySetting.getPassingCutOff());
                    if (_tmp_7 == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, _tmp_7);
                    }
                    final String _tmp_8 = EntityVersionedDaoImpl.this.refMediaIdsConverter.formatStringList(_tmpDwoEntitySetting.getRefMediaIds());
                    if (_tmp_8 == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmp_8);
                    }
                    final String _tmp_9 = EntityVersionedDaoImpl.this.reviewerSettingsConverter.encodeReviewerSettings(_tmpDwoEntitySetting.getReviewerSettings());
                    if (_tmp_9 == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmp_9);
                    }
                } else {
                    // With no setting, all 23 setting columns are written as NULL. That is the
                    // only state the read path in getVersionedDataByIds turns back into a null
                    // setting.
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
                // The data part is handled like the setting: its 4 columns, 26 to 29, are either
                // filled from the object or all bound to NULL.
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
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<EntityVersionedData>(database) {
            @Override
            public String createQuery() {
                // A row is identified by entityId together with the data version, so two rows for
                // the same entity with different data versions are deleted separately.
                return "DELETE FROM `mt_entity_versioned_data` WHERE `entityId` = ? AND `dataversion` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EntityVersionedData value) {
                // Parameter 1 is the entityId; a null id binds NULL, and since NULL = NULL is not
                // true in SQL, no row is deleted for it.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                final EntityData _tmpEntityData = value.getEntityData();
                // Parameter 2 comes from the data part's version. When the data part is null, NULL
                // is bound and the WHERE clause matches nothing.
                if (_tmpEntityData != null) {
                    stmt.bindLong(2, _tmpEntityData.getVersion());
                } else {
                    stmt.bindNull(2);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<EntityVersionedData>(database) {
            @Override
            public String createQuery() {
                // The SET list writes all 29 columns, key columns included, and the WHERE clause
                // uses placeholders 30 and 31. An object whose data version differs from the
                // stored one updates no row, because the key is taken from the same object.
                return "UPDATE OR ABORT `mt_entity_versioned_data` SET `entityId` = ?,`entityVersion` = ?,`settingid` = ?,`settingversion` = ?,`settingtype` = ?,`settingcontentScoring` = ?,`settingcompetetiveness` = ?,`settingcertificate` = ?,`settingsocialLevel` = ?,`settingrandomize` = ?,`settingtimeLimit` = ?,`settingbadges` = ?,`settingwrongAttemptPenalty` = ?,`settingwrongAttemptPenaltyType` = ?,`settingcertificateCutoffBadgeIndex` = ?,`settingcertificateScore` = ?,`settingcertificateExpiry` = ?,`settingdisplayTopMissions` = ?,`settingpptUploadByAdmin` = ?,`settingautoRedo` = ?,`settingscoringCriteria` = ?,`settingcompletionCriteria` = ?,`settingpassingCutoff` = ?,`settingrefMediaIds` = ?,`settingreviewerSettings` = ?,`dataid` = ?,`dataversion` = ?,`dataplayableId` = ?,`datamaxScore` = ? WHERE `entityId` = ? AND `dataversion` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EntityVersionedData value) {
                // Placeholders 1 to 29 are bound exactly as in bindEntity; only the WHERE keys at
                // the end are new.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, value.getEntityVersion());
                final EntitySetting _tmpDwoEntitySetting = value.getEntitySetting();
                if (_tmpDwoEntitySetting != null) {
                    if (_tmpDwoEntitySetting.getId() == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, _tmpDwoEntitySetting.getId());
                    }
                    stmt.bindLong(4, _tmpDwoEntitySetting.getVersion());
                    stmt.bindLong(5, _tmpDwoEntitySetting.getEntityType());
                    final int _tmp = _tmpDwoEntitySetting.getContentScoring() ? 1 : 0;
                    stmt.bindLong(6, _tmp);
                    stmt.bindLong(7, _tmpDwoEntitySetting.getCompetetiveness());
                    final String _tmp_1 = EntityVersionedDaoImpl.this.certificateConverter.formatCertificate(_tmpDwoEntitySetting.getCertificate());
                    if (_tmp_1 == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmp_1);
                    }
                    stmt.bindLong(9, _tmpDwoEntitySetting.getSocialLevel());
                    final int _tmp_2 = _tmpDwoEntitySetting.getRandomize() ? 1 : 0;
                    stmt.bindLong(10, _tmp_2);
                    stmt.bindLong(11, _tmpDwoEntitySetting.getTimeLimit());
                    final String _tmp_3 = EntityVersionedDaoImpl.this.badgesConverter.formatList(_tmpDwoEntitySetting.getBadges());
                    if (_tmp_3 == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmp_3);
                    }
                    stmt.bindLong(13, _tmpDwoEntitySetting.getWrongAttemptPenalty());
                    if (_tmpDwoEntitySetting.getWrongAttemptPenaltyType() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpDwoEntitySetting.getWrongAttemptPenaltyType());
                    }
                    stmt.bindLong(15, _tmpDwoEntitySetting.getCertificateCutoffBadgeIndex());
                    stmt.bindLong(16, _tmpDwoEntitySetting.getCertificateScore());
                    stmt.bindLong(17, _tmpDwoEntitySetting.getCertificateExpiry());
                    if (_tmpDwoEntitySetting.getDisplayTopMissions() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpDwoEntitySetting.getDisplayTopMissions());
                    }
                    final int _tmp_4 = _tmpDwoEntitySetting.getPptUploadByAdmin() ? 1 : 0;
                    stmt.bindLong(19, _tmp_4);
                    final int _tmp_5 = _tmpDwoEntitySetting.getAutoRedo() ? 1 : 0;
                    stmt.bindLong(20, _tmp_5);
                    if (_tmpDwoEntitySetting.getScoringCriteria() == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindLong(21, _tmpDwoEntitySetting.getScoringCriteria());
                    }
                    final String _tmp_6 = EntityVersionedDaoImpl.this.completionCriteriaConverter.toJson(_tmpDwoEntitySetting.getCompletionCriteria());
                    if (_tmp_6 == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, _tmp_6);
                    }
                    final String _tmp_7 = EntityVersionedDaoImpl.this.passingCutoffConverter.formatPassingCutoff(_tmpDwoEntitySetting.getPassingCutOff());
                    if (_tmp_7 == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, _tmp_7);
                    }
                    final String _tmp_8 = EntityVersionedDaoImpl.this.refMediaIdsConverter.formatStringList(_tmpDwoEntitySetting.getRefMediaIds());
                    if (_tmp_8 == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmp_8);
                    }
                    final String _tmp_9 = EntityVersionedDaoImpl.this.reviewerSettingsConverter.encodeReviewerSettings(_tmpDwoEntitySetting.getReviewerSettings());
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
                // WHERE clause keys
                if (value.getId() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getId());
                }
                // The data part is read again for the key. A null data part binds NULL to
                // placeholder 31, so the update matches no row.
                final EntityData _tmpEntityData_1 = value.getEntityData();
                if (_tmpEntityData_1 != null) {
                    stmt.bindLong(31, _tmpEntityData_1.getVersion());
                } else {
                    stmt.bindNull(31);
                }
            }
        };
        // Clears the whole table with no WHERE clause; every versioned row for every entity goes.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM mt_entity_versioned_data";
                return _query;
            }
        };
        // Touches mt_entity_gamification, not the versioned table, so Room's change tracking would
        // notify observers of that table.
        this.updateLastActivityStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE mt_entity_gamification SET lastActivityOn = ? WHERE entityId = ?";
                return _query;
            }
        };
        // Same shape as the last-activity statement: the value is placeholder 1 and the entityId
        // placeholder 2.
        this.updateStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE mt_entity_gamification SET status = ? WHERE entityId = ?";
                return _query;
            }
        };
        // Placeholder 1 is the flag as 0 or 1 and placeholder 2 the entityId; updateDownloadState
        // binds them in that order.
        this.updatePendingSyncStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE mt_entity_static SET hasPendingWelbeTraSync = ? WHERE entityId = ?";
                return _query;
            }
        };
    }

    /**
     * Fills the 29 placeholders of an insert statement from one row object. Position 1 is the
     * entityId, 2 the entityVersion, 3 to 25 the embedded setting and 26 to 29 the data part. A
     * null setting or a null data part writes NULL into all of its own columns, which lets
     * getVersionedDataByIds restore the setting as null. Nullable strings and converter outputs
     * are null-checked one by one, while primitive ints and booleans are bound directly.
     */
    private void bindEntity(SupportSQLiteStatement stmt, EntityVersionedData value) {
        if (value.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getId());
        }
        // entityVersion is a primitive, so it is always bound as a number and never as NULL.
        stmt.bindLong(2, value.getEntityVersion());
        final EntitySetting _tmpDwoEntitySetting = value.getEntitySetting();
        // Example: a row with a setting but no data part fills positions 3 to 25 here and binds
        // NULL to positions 26 to 29 further down.
        if (_tmpDwoEntitySetting != null) {
            if (_tmpDwoEntitySetting.getId() == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, _tmpDwoEntitySetting.getId());
            }
            stmt.bindLong(4, _tmpDwoEntitySetting.getVersion());
            stmt.bindLong(5, _tmpDwoEntitySetting.getEntityType());
            // contentScoring becomes 1 or 0, and getVersionedDataByIds reads it back with a
            // non-zero test.
            final int _tmp = _tmpDwoEntitySetting.getContentScoring() ? 1 : 0;
            stmt.bindLong(6, _tmp);
            stmt.bindLong(7, _tmpDwoEntitySetting.getCompetetiveness());
            // The certificate string is produced by the converter, and a null result is stored as
            // NULL rather than as text.
            final String _tmp_1 = EntityVersionedDaoImpl.this.certificateConverter.formatCertificate(_tmpDwoEntitySetting.getCertificate());
            if (_tmp_1 == null) {
                stmt.bindNull(8);
            } else {
                stmt.bindString(8, _tmp_1);
            }
            stmt.bindLong(9, _tmpDwoEntitySetting.getSocialLevel());
            final int _tmp_2 = _tmpDwoEntitySetting.getRandomize() ? 1 : 0;
            stmt.bindLong(10, _tmp_2);
            stmt.bindLong(11, _tmpDwoEntitySetting.getTimeLimit());
            final String _tmp_3 = EntityVersionedDaoImpl.this.badgesConverter.formatList(_tmpDwoEntitySetting.getBadges());
            if (_tmp_3 == null) {
                stmt.bindNull(12);
            } else {
                stmt.bindString(12, _tmp_3);
            }
            stmt.bindLong(13, _tmpDwoEntitySetting.getWrongAttemptPenalty());
            if (_tmpDwoEntitySetting.getWrongAttemptPenaltyType() == null) {
                stmt.bindNull(14);
            } else {
                stmt.bindString(14, _tmpDwoEntitySetting.getWrongAttemptPenaltyType());
            }
            stmt.bindLong(15, _tmpDwoEntitySetting.getCertificateCutoffBadgeIndex());
            stmt.bindLong(16, _tmpDwoEntitySetting.getCertificateScore());
            stmt.bindLong(17, _tmpDwoEntitySetting.getCertificateExpiry());
            if (_tmpDwoEntitySetting.getDisplayTopMissions() == null) {
                stmt.bindNull(18);
            } else {
                stmt.bindString(18, _tmpDwoEntitySetting.getDisplayTopMissions());
            }
            final int _tmp_4 = _tmpDwoEntitySetting.getPptUploadByAdmin() ? 1 : 0;
            stmt.bindLong(19, _tmp_4);
            final int _tmp_5 = _tmpDwoEntitySetting.getAutoRedo() ? 1 : 0;
            stmt.bindLong(20, _tmp_5);
            // A null scoringCriteria stays NULL in the column, so the read path can tell "not set"
            // apart from 0.
            if (_tmpDwoEntitySetting.getScoringCriteria() == null) {
                stmt.bindNull(21);
            } else {
                stmt.bindLong(21, _tmpDwoEntitySetting.getScoringCriteria());
            }
            final String _tmp_6 = EntityVersionedDaoImpl.this.completionCriteriaConverter.toJson(_tmpDwoEntitySetting.getCompletionCriteria());
            if (_tmp_6 == null) {
                stmt.bindNull(22);
            } else {
                stmt.bindString(22, _tmp_6);
            }
            final String _tmp_7 = EntityVersionedDaoImpl.this.passingCutoffConverter.formatPassingCutoff(_tmpDwoEntitySetting.getPassingCutOff());
            if (_tmp_7 == null) {
                stmt.bindNull(23);
            } else {
                stmt.bindString(23, _tmp_7);
            }
            final String _tmp_8 = EntityVersionedDaoImpl.this.refMediaIdsConverter.formatStringList(_tmpDwoEntitySetting.getRefMediaIds());
            if (_tmp_8 == null) {
                stmt.bindNull(24);
            } else {
                stmt.bindString(24, _tmp_8);
            }
            final String _tmp_9 = EntityVersionedDaoImpl.this.reviewerSettingsConverter.encodeReviewerSettings(_tmpDwoEntitySetting.getReviewerSettings());
            if (_tmp_9 == null) {
                stmt.bindNull(25);
            } else {
                stmt.bindString(25, _tmp_9);
            }
        } else {
            // Writing NULL to every setting column is what makes the all-null check on read
            // produce a null setting again.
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
        // The data part supplies the dataversion column, which is also half of the key used by
        // delete, update and getLatestVersionId.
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

    /**
     * Returns no converter classes, since this class creates its own converter instances as fields
     * instead of having them supplied when the database is built.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Emits the tags joined with their resource relationships, filtered by resource type. The SQL
     * is built at call time because the IN list has one placeholder per id. When fetchAll is false
     * the bound 0 makes "0 = 0" true, so every joined row is returned regardless of ids. When
     * fetchAll is true only rows whose resourceType is in ids are returned, and an empty ids list
     * then matches nothing.
     */
    @Override
    public Observable<List<Tag>> getTagsByIds(List<Integer> ids, boolean fetchAll) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append(" * FROM mt_tag_resource_relationship tagResource ");
        _stringBuilder.append(" INNER JOIN ");
        _stringBuilder.append("   mt_tag tag ");
        _stringBuilder.append(" ON ");
        _stringBuilder.append(" tagResource.tagId = tag.id ");
        _stringBuilder.append("   WHERE ");
        _stringBuilder.append(" tagResource.resourceType IN (");
        // The ids list size sets the number of IN placeholders, so it is read before the SQL
        // string is finished.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") OR ");
        _stringBuilder.append("?");
        _stringBuilder.append(" = 0 ");
        final String _sql = _stringBuilder.toString();
        // Example: ids [3, 7] gives "IN (?,?) OR ? = 0", three arguments, with the ids at 1 and 2
        // and the flag at 3.
        final int _argCount = _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Integer _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        // The flag always goes last, at index ids.size() + 1, after every id has been bound.
        _statement.bindLong(_argIndex, fetchAll ? 1 : 0);
        // Room re-runs the callable and emits a new list whenever either listed table changes; a
        // change to any other table does not trigger it.
        return RxRoom.createObservable(this.database, false, new String[]{"mt_tag_resource_relationship","mt_tag"}, new Callable<List<Tag>>() {
            @Override
            public List<Tag> call() throws Exception {
                // Runs the query with no cancellation signal and without copying the cursor, so
                // the cursor has to be closed here.
                final Cursor _cursor = DBUtil.query(EntityVersionedDaoImpl.this.database, _statement, false, null);
                try {
                    // Columns are looked up by name across the SELECT * join, and a missing column
                    // throws instead of reading the wrong index.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tagType");
                    // The list is sized from the cursor's row count to avoid regrowing while
                    // filling it.
                    final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Tag _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        // created is read as a primitive long without a null check.
                        final long _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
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
                        final String _tmpTagType;
                        if (_cursor.isNull(_cursorIndexOfTagType)) {
                            _tmpTagType = null;
                        } else {
                            _tmpTagType = _cursor.getString(_cursorIndexOfTagType);
                        }
                        // The Tag constructor takes id, name, description, tagType and then
                        // created, which is not the order the columns were read in.
                        _item = new Tag(_tmpId,_tmpName,_tmpDescription,_tmpTagType,_tmpCreated);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup throws.
                    _cursor.close();
                }
            }

            // The query object is shared by every re-run of this observable, so it is released
            // only when the callable is garbage collected, not after each run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the media processedPathMid linked to the entity's mediaId in mt_entity_static,
     * re-emitting when either table changes.
     */
    @Override
    public Observable<String> getEntityTitle(String entityId) {
        // LEFT JOIN keeps the entity row even when it has no media, in which case the selected
        // value is NULL.
        final String _sql = " SELECT me.processedPathMid FROM mt_entity_static es  LEFT JOIN mt_media me  ON me.id = es.mediaId  WHERE es.entityId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        return RxRoom.createObservable(this.database, false, new String[]{"mt_entity_static","mt_media"}, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(EntityVersionedDaoImpl.this.database, _statement, false, null);
                try {
                    final String _result;
                    // Only the first row is used; no matching entity, or a NULL value, both give
                    // null.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
                        }
                    } else {
                        _result = null;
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
     * Builds the basic mission details from one versioned row, its coaching activity of the same
     * data version, the activity's PPT media and the entity's static row. Rows are selected by
     * entityId and settingversion, and only the first match is used. No match yields null.
     */
    @Override
    public Observable<MissionBasicDetailsVo> getMissionBasicDetails(String entityId, int version) {
        // The activity join needs both gameId = entityId and version = dataversion, so a versioned
        // row without an activity of the same data version drops out. The media join is LEFT, so
        // docUrl is NULL when no PPT media exists.
        final String _sql = " SELECT es.entityId,   es.name,  ev.settingpassingCutoff,  me.docUrl,  learnerActivity.staticNodetargetLength,  learnerActivity.staticNodetargetRange_low,  learnerActivity.staticNodetargetRange_high,  learnerActivity.pptUploadByAdmin,  learnerActivity.pptMediaId,  learnerActivity.documentList,  learnerActivity.documentUploadCriteria_type,  learnerActivity.documentUploadCriteria_min,  learnerActivity.documentUploadCriteria_max  FROM mt_entity_versioned_data ev  INNER JOIN mt_coaching_mission_activity learnerActivity  ON  learnerActivity.gameId = ev.entityId  AND learnerActivity.version = ev.dataversion  LEFT JOIN mt_media me  ON  me.id  = learnerActivity.pptMediaId  INNER JOIN mt_entity_static es  ON  es.entityId = ev.entityId  WHERE  ev.entityId  = ?  AND  ev.settingversion = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, version);
        return RxRoom.createObservable(this.database, false, new String[] {"mt_entity_versioned_data","mt_coaching_mission_activity","mt_media","mt_entity_static"}, new Callable<MissionBasicDetailsVo>() {
            @Override
            public MissionBasicDetailsVo call() throws Exception {
                final Cursor _cursor = DBUtil.query(EntityVersionedDaoImpl.this.database, _statement, false, null);
                try {
                    // Columns are read by fixed position in SELECT order (0 entityId through 12
                    // documentUploadCriteria_max), so reordering the SELECT list requires
                    // renumbering these constants.
                    final int _cursorIndexOfEntityId = 0;
                    final int _cursorIndexOfTitle = 1;
                    final int _cursorIndexOfPassingCutoff = 2;
                    final int _cursorIndexOfDocUrl = 3;
                    final int _cursorIndexOfStaticNodetargetLength = 4;
                    final int _cursorIndexOfStaticNodetargetRangeLow = 5;
                    final int _cursorIndexOfStaticNodetargetRangeHigh = 6;
                    final int _cursorIndexOfPptUploadByAdmin = 7;
                    final int _cursorIndexOfPptMediaId = 8;
                    final int _cursorIndexOfDocumentList = 9;
                    final int _cursorIndexOfDocUploadCriteria = 10;
                    final int _cursorIndexOfMinUploadCount = 11;
                    final int _cursorIndexOfMaxUploadCount = 12;
                    final MissionBasicDetailsVo _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpEntityId;
                        if (_cursor.isNull(_cursorIndexOfEntityId)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfPassingCutoff)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfPassingCutoff);
                        }
                        // The converter receives the raw string, which may be null when the
                        // setting column is NULL.
                        final PassingCutoff _tmpPassingCutoff = EntityVersionedDaoImpl.this.passingCutoffConverter.parsePassingCutoff(_tmp);
                        final String _tmpDocUrl;
                        if (_cursor.isNull(_cursorIndexOfDocUrl)) {
                            _tmpDocUrl = null;
                        } else {
                            _tmpDocUrl = _cursor.getString(_cursorIndexOfDocUrl);
                        }
                        // targetLength is read as a long with no null check.
                        final long _tmpTargetDurationSec = _cursor.getLong(_cursorIndexOfStaticNodetargetLength);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfStaticNodetargetRangeLow)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfStaticNodetargetRangeLow);
                        }
                        // The low and high ends of the target range are stored as separate string
                        // columns and parsed one at a time by the same converter.
                        final TargetRangeValue _tmpTargetRangeMinSec = EntityVersionedDaoImpl.this.targetRangeConverter.parseRange(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfStaticNodetargetRangeHigh)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfStaticNodetargetRangeHigh);
                        }
                        final TargetRangeValue _tmpTargetRangeMaxSec = EntityVersionedDaoImpl.this.targetRangeConverter.parseRange(_tmp_2);
                        final boolean _tmpIsPptUploadedByAdmin;
                        // pptUploadByAdmin comes from the activity table, not from the setting
                        // column of the same name, and is turned into a boolean with a non-zero
                        // test.
                        _tmpIsPptUploadedByAdmin = _cursor.getInt(_cursorIndexOfPptUploadByAdmin) != 0;
                        final String _tmpPptMediaId;
                        if (_cursor.isNull(_cursorIndexOfPptMediaId)) {
                            _tmpPptMediaId = null;
                        } else {
                            _tmpPptMediaId = _cursor.getString(_cursorIndexOfPptMediaId);
                        }
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDocumentList)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfDocumentList);
                        }
                        // The activity's documentList is parsed with the string-list converter and
                        // passed on as the reference media ids.
                        final List<String> _tmpRefMediaIds = EntityVersionedDaoImpl.this.refMediaIdsConverter.parseStringList(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfDocUploadCriteria)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfDocUploadCriteria);
                        }
                        final DocumentUploadCriteriaType _tmpUploadCriteriaType = EntityVersionedDaoImpl.this.documentUploadCriteriaConverter.parseDocumentUploadCriteriaType(_tmp_4);
                        // The minimum and maximum upload counts stay null when their columns are
                        // NULL, instead of defaulting to 0.
                        final Integer _tmpMinDocUploadCount;
                        if (_cursor.isNull(_cursorIndexOfMinUploadCount)) {
                            _tmpMinDocUploadCount = null;
                        } else {
                            _tmpMinDocUploadCount = _cursor.getInt(_cursorIndexOfMinUploadCount);
                        }
                        final Integer _tmpMaxDocUploadCount;
                        if (_cursor.isNull(_cursorIndexOfMaxUploadCount)) {
                            _tmpMaxDocUploadCount = null;
                        } else {
                            _tmpMaxDocUploadCount = _cursor.getInt(_cursorIndexOfMaxUploadCount);
                        }
                        // Arguments follow the constructor's order, which differs from the column
                        // order; for example docUrl goes after the PPT flag.
                        _result = new MissionBasicDetailsVo(_tmpEntityId,_tmpTitle,_tmpPassingCutoff,_tmpTargetDurationSec,_tmpTargetRangeMinSec,_tmpTargetRangeMaxSec,_tmpIsPptUploadedByAdmin,_tmpDocUrl,_tmpPptMediaId,_tmpRefMediaIds,_tmpUploadCriteriaType,_tmpMinDocUploadCount,_tmpMaxDocUploadCount);
                    } else {
                        _result = null;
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
     * Like getMissionBasicDetails but returns a Flowable, and adds the entity type, top-submission
     * settings and the activity description. It uses the same joins and the same entityId and
     * settingversion filter, and yields null when nothing matches.
     */
    @Override
    public Flowable<MissionEntityDetailsVo> getMissionEntityDetails(String entityId, int version) {
        // The SELECT list has 14 columns, and position 7 is ev.settingversion.
        final String _sql = " SELECT  ev.entityId,  es.name,  es.type,  es.topSubmissionSettingsdisplayCriteria,  es.topSubmissionSettingsenabled,  learnerActivity.staticNodedesc,  ev.settingpassingCutoff,  ev.settingversion,  me.docUrl,  learnerActivity.staticNodetargetLength,  learnerActivity.staticNodetargetRange_low,  learnerActivity.staticNodetargetRange_high,  learnerActivity.pptUploadByAdmin,  learnerActivity.documentList  FROM mt_entity_versioned_data ev  INNER JOIN mt_coaching_mission_activity learnerActivity  ON  learnerActivity.gameId = ev.entityId  AND learnerActivity.version = ev.dataversion  LEFT JOIN mt_media me  ON  me.id  = learnerActivity.pptMediaId  INNER JOIN mt_entity_static es  ON  es.entityId = ev.entityId  WHERE  ev.entityId  = ?  AND  ev.settingversion = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, version);
        return RxRoom.createFlowable(this.database, false, new String[] {"mt_entity_versioned_data","mt_coaching_mission_activity","mt_media","mt_entity_static"}, new Callable<MissionEntityDetailsVo>() {
            @Override
            public MissionEntityDetailsVo call() throws Exception {
                final Cursor _cursor = DBUtil.query(EntityVersionedDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfEntityId = 0;
                    final int _cursorIndexOfTitle = 1;
                    final int _cursorIndexOfEntityType = 2;
                    final int _cursorIndexOfSubmissionSetting = 3;
                    final int _cursorIndexOfSubmissionSettingEnabled = 4;
                    final int _cursorIndexOfDesc = 5;
                    final int _cursorIndexOfPassingCutoff = 6;
                    // The indices jump from 6 to 8, so ev.settingversion at position 7 is selected
                    // but not mapped into the result.
                    final int _cursorIndexOfDocUrl = 8;
                    final int _cursorIndexOfStaticNodetargetLength = 9;
                    final int _cursorIndexOfStaticNodetargetRangeLow = 10;
                    final int _cursorIndexOfStaticNodetargetRangeHigh = 11;
                    final int _cursorIndexOfPptUploadByAdmin = 12;
                    final int _cursorIndexOfDocumentList = 13;
                    final MissionEntityDetailsVo _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpEntityId;
                        if (_cursor.isNull(_cursorIndexOfEntityId)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfEntityType);
                        // es.type is read as an int and converted, with no separate null check
                        // before fromId.
                        final EntityType _tmpType_1 = EntityVersionedDaoImpl.this.entityTypeConverter.fromId(_tmpType);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfSubmissionSetting)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSubmissionSetting);
                        }
                        final TopSubmissionDisplayCriteria _tmpDisplayCriteria = EntityVersionedDaoImpl.this.topSubmissionCriteriaConverter.parseCriteria(_tmp);
                        // topSubmissionSettingsenabled is a three-state value: NULL stays null, 0
                        // becomes false and any other number becomes true.
                        final Boolean _tmpEnabled;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSubmissionSettingEnabled)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfSubmissionSettingEnabled);
                        }
                        if (_tmp_1 == null) {
                            _tmpEnabled = null;
                        } else {
                            _tmpEnabled = _tmp_1 != 0;
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDesc)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDesc);
                        }
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfPassingCutoff)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfPassingCutoff);
                        }
                        final PassingCutoff _tmpPassingCutoff = EntityVersionedDaoImpl.this.passingCutoffConverter.parsePassingCutoff(_tmp_2);
                        final String _tmpDocUrl;
                        if (_cursor.isNull(_cursorIndexOfDocUrl)) {
                            _tmpDocUrl = null;
                        } else {
                            _tmpDocUrl = _cursor.getString(_cursorIndexOfDocUrl);
                        }
                        final long _tmpTargetDurationSec = _cursor.getLong(_cursorIndexOfStaticNodetargetLength);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfStaticNodetargetRangeLow)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfStaticNodetargetRangeLow);
                        }
                        final TargetRangeValue _tmpTargetRangeMinSec = EntityVersionedDaoImpl.this.targetRangeConverter.parseRange(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfStaticNodetargetRangeHigh)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfStaticNodetargetRangeHigh);
                        }
                        final TargetRangeValue _tmpTargetRangeMaxSec = EntityVersionedDaoImpl.this.targetRangeConverter.parseRange(_tmp_4);
                        final boolean _tmpIsPptUploadedByAdmin;
                        _tmpIsPptUploadedByAdmin = _cursor.getInt(_cursorIndexOfPptUploadByAdmin) != 0;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfDocumentList)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfDocumentList);
                        }
                        final List<String> _tmpRefMediaIds = EntityVersionedDaoImpl.this.refMediaIdsConverter.parseStringList(_tmp_5);
                        // A null is passed in the tenth constructor position; every other argument
                        // comes from the cursor.
                        _result = new MissionEntityDetailsVo(_tmpEntityId,_tmpTitle,_tmpType_1,_tmpDescription,_tmpPassingCutoff,_tmpTargetDurationSec,_tmpTargetRangeMinSec,_tmpTargetRangeMaxSec,_tmpIsPptUploadedByAdmin,null,_tmpDocUrl,_tmpEnabled,_tmpDisplayCriteria,_tmpRefMediaIds);
                    } else {
                        _result = null;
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
     * Emits the dataplayableId of the row matching entityId and the given data version,
     * re-emitting when mt_entity_versioned_data changes.
     */
    @Override
    public Flowable<String> getLatestVersionId(String entityId, int version) {
        // This filters on dataversion, while the mission detail reads filter on settingversion.
        final String _sql = "SELECT dataplayableId FROM mt_entity_versioned_data WHERE entityId = ? AND dataversion = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, version);
        return RxRoom.createFlowable(this.database, false, new String[]{"mt_entity_versioned_data"}, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(EntityVersionedDaoImpl.this.database, _statement, false, null);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
                        }
                    } else {
                        _result = null;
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
     * Sets the pending-sync flag of one entity in mt_entity_static, synchronously on the calling
     * thread inside its own transaction. A null entityId binds NULL and updates no row.
     */
    @Override
    public void updateDownloadState(String entityId, boolean hasPendingSync) {
        // Room check that this blocking write is not run inside a suspending coroutine
        // transaction.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updatePendingSyncStatement.acquire();
        int _argIndex = 1;
        // The flag is stored as 1 or 0, matching the other boolean columns.
        final int _tmp = hasPendingSync ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (entityId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, entityId);
        }
        // The update runs in a transaction so that Room's invalidation notifies observers of
        // mt_entity_static once the transaction is committed.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The compiled statement is returned to the shared pool in finally, so a failed update
            // does not keep it out of reuse.
            this.updatePendingSyncStatement.release(_stmt);
        }
    }

    /**
     * Loads every versioned row whose entityId is in the list, synchronously on the calling
     * thread. Each row is rebuilt into an EntityVersionedData with its setting and data parts. One
     * entity may give several rows, one per stored data version. An empty list produces "IN ()",
     * which matches nothing.
     */
    @Override
    public List<EntityVersionedData> getVersionedDataByIds(List<String> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM ");
        _stringBuilder.append(" mt_entity_versioned_data ");
        _stringBuilder.append("WHERE");
        _stringBuilder.append(" entityId IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One placeholder per id and no other arguments; for example ["a", "b"] gives "IN (?,?)"
        // and 2 arguments.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The check and the query both run on the calling thread, so this method must not be
        // called on a thread that may not block.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // All 29 columns are looked up by name, so the column order of the table does not
            // matter here, unlike in the fixed-index reads.
            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
            final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "settingid");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "settingversion");
            final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "settingtype");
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
            final int _cursorIndexOfDisplayTopMissionsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "settingdisplayTopMissions");
            final int _cursorIndexOfIsPptEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "settingpptUploadByAdmin");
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
            // The list is presized to the row count, and rows are appended in cursor order.
            final List<EntityVersionedData> _result = new ArrayList<EntityVersionedData>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final EntityVersionedData _item_1;
                final String _tmpEntityId;
                if (_cursor.isNull(_cursorIndexOfEntityId)) {
                    _tmpEntityId = null;
                } else {
                    _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                }
                final int _tmpEntityVersion;
                _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
                final EntitySetting _tmpEntitySetting;
                // The embedded setting is absent only when every one of its columns is null
                if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfEntityType) &&  _cursor.isNull(_cursorIndexOfContentScoring) && _cursor.isNull(_cursorIndexOfCompetetiveness) && _cursor.isNull(_cursorIndexOfCertificate) && _cursor.isNull(_cursorIndexOfSocialLevel) && _cursor.isNull(_cursorIndexOfRandomize) && _cursor.isNull(_cursorIndexOfTimeLimit) && _cursor.isNull(_cursorIndexOfBadges) && _cursor.isNull(_cursorIndexOfWrongAttemptPenalty) && _cursor.isNull(_cursorIndexOfWrongAttemptPenaltyType) && _cursor.isNull(_cursorIndexOfCertificateCutoffBadgeIndex) && _cursor.isNull(_cursorIndexOfCertificateScore) && _cursor.isNull(_cursorIndexOfCertificateExpiry) && _cursor.isNull(_cursorIndexOfDisplayTopMissionsJson) && _cursor.isNull(_cursorIndexOfIsPptEnabled) && _cursor.isNull(_cursorIndexOfAutoRedo) && _cursor.isNull(_cursorIndexOfScoringCriteria) && _cursor.isNull(_cursorIndexOfCompletionCriteria) && _cursor.isNull(_cursorIndexOfPassingCutoff) && _cursor.isNull(_cursorIndexOfRefMediaIds) && _cursor.isNull(_cursorIndexOfReviewerSettings)) {
                    _tmpEntitySetting = null;
                } else {
                    // This branch runs when at least one setting column is not NULL, so a partly
                    // filled row still produces a setting object, with NULL text and converter
                    // columns left as null.
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final int _tmpVersion;
                    // Primitive int columns are read with getInt and no null check.
                    _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                    final int _tmpEntityType;
                    _tmpEntityType = _cursor.getInt(_cursorIndexOfEntityType);
                    final boolean _tmpContentScoring;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfContentScoring);
                    // Stored 0 or 1 becomes a boolean by testing for non-zero, the reverse of the
                    // write path.
                    _tmpContentScoring = _tmp != 0;
                    final int _tmpCompetetiveness;
                    _tmpCompetetiveness = _cursor.getInt(_cursorIndexOfCompetetiveness);
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfCertificate)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfCertificate);
                    }
                    // The converter receives null when the column is NULL, mirroring
                    // formatCertificate on the write side.
                    final Certificate _tmpCertificate = EntityVersionedDaoImpl.this.certificateConverter.parseCertificate(_tmp_1);
                    final int _tmpSocialLevel;
                    _tmpSocialLevel = _cursor.getInt(_cursorIndexOfSocialLevel);
                    final boolean _tmpRandomize;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfRandomize);
                    _tmpRandomize = _tmp_2 != 0;
                    final int _tmpTimeLimit;
                    _tmpTimeLimit = _cursor.getInt(_cursorIndexOfTimeLimit);
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfBadges)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfBadges);
                    }
                    final List<BadgeObj> _tmpBadgeList = EntityVersionedDaoImpl.this.badgesConverter.parseList(_tmp_3);
                    final int _tmpWrongAttemptPenalty;
                    _tmpWrongAttemptPenalty = _cursor.getInt(_cursorIndexOfWrongAttemptPenalty);
                    final String _tmpWrongAttemptPeanltyType;
                    if (_cursor.isNull(_cursorIndexOfWrongAttemptPenaltyType)) {
                        _tmpWrongAttemptPeanltyType = null;
                    } else {
                        _tmpWrongAttemptPeanltyType = _cursor.getString(_cursorIndexOfWrongAttemptPenaltyType);
                    }
                    final int _tmpCertificateCutoffBadgeIndex;
                    _tmpCertificateCutoffBadgeIndex = _cursor.getInt(_cursorIndexOfCertificateCutoffBadgeIndex);
                    final int _tmpCertificateScore;
                    _tmpCertificateScore = _cursor.getInt(_cursorIndexOfCertificateScore);
                    final int _tmpCertificateExpiry;
                    _tmpCertificateExpiry = _cursor.getInt(_cursorIndexOfCertificateExpiry);
                    final String _tmpDisplayTopMissions;
                    if (_cursor.isNull(_cursorIndexOfDisplayTopMissionsJson)) {
                        _tmpDisplayTopMissions = null;
                    } else {
                        _tmpDisplayTopMissions = _cursor.getString(_cursorIndexOfDisplayTopMissionsJson);
                    }
                    final boolean _tmpIsPptEnabled;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsPptEnabled);
                    _tmpIsPptEnabled = _tmp_4 != 0;
                    final boolean _tmpAutoRedo;
                    final int _tmp_5;
                    _tmp_5 = _cursor.getInt(_cursorIndexOfAutoRedo);
                    _tmpAutoRedo = _tmp_5 != 0;
                    // scoringCriteria keeps NULL as null, preserving the difference the write path
                    // made between "not set" and 0.
                    final Integer _tmpScoringCriteria;
                    if (_cursor.isNull(_cursorIndexOfScoringCriteria)) {
                        _tmpScoringCriteria = null;
                    } else {
                        _tmpScoringCriteria = _cursor.getInt(_cursorIndexOfScoringCriteria);
                    }
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfCompletionCriteria)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfCompletionCriteria);
                    }
                    final CompletionCriteria _tmpCompletionCriteria = EntityVersionedDaoImpl.this.completionCriteriaConverter.fromJson(_tmp_6);
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfPassingCutoff)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfPassingCutoff);
                    }
                    final PassingCutoff _tmpPassingCutoff = EntityVersionedDaoImpl.this.passingCutoffConverter.parsePassingCutoff(_tmp_7);
                    final String _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfRefMediaIds);
                    }
                    final List<String> _tmpRefMediaIds = EntityVersionedDaoImpl.this.refMediaIdsConverter.parseStringList(_tmp_8);
                    final String _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfReviewerSettings)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfReviewerSettings);
                    }
                    final ReviewerSettings _tmpReviewerSettings = EntityVersionedDaoImpl.this.reviewerSettingsConverter.parseReviewerSettings(_tmp_9);
                    // The setting constructor takes its 23 values in the same order as the setting
                    // columns.
                    _tmpEntitySetting = new EntitySetting(_tmpId,_tmpVersion,_tmpEntityType,_tmpContentScoring,_tmpCompetetiveness,_tmpCertificate,_tmpSocialLevel,_tmpRandomize,_tmpTimeLimit,_tmpBadgeList,_tmpWrongAttemptPenalty,_tmpWrongAttemptPeanltyType,_tmpCertificateCutoffBadgeIndex,_tmpCertificateScore,_tmpCertificateExpiry,_tmpDisplayTopMissions,_tmpIsPptEnabled,_tmpAutoRedo,_tmpScoringCriteria,_tmpCompletionCriteria,_tmpPassingCutoff,_tmpRefMediaIds,_tmpReviewerSettings);
                }
                // Unlike the setting, the data part is always built here, even when all four of
                // its columns are NULL; a row written with no data part therefore reads back with
                // a non-null data object.
                final EntityData _tmpEntityData;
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
                _tmpEntityData = new EntityData(_tmpId_1,_tmpVersion_1,_tmpPlayableId,_tmpMaxScore);
                // The EntityVersionedData constructor takes entityId, setting, data and then
                // entityVersion, so entityVersion comes last here although it is the second
                // column.
                _item_1 = new EntityVersionedData(_tmpEntityId,_tmpEntitySetting,_tmpEntityData,_tmpEntityVersion);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            // This query is used once, so it is released right after the cursor instead of in a
            // finalizer.
            _statement.release();
        }
    }

    /**
     * Emits a Flow of modules whose name, description, topic name or tag name contains the search
     * term, optionally limited to active tags named in tags. The term is matched with LIKE '%' ||
     * term || '%' ESCAPE '/', so % and _ in the term act as wildcards unless preceded by '/'. A
     * null term makes every pattern NULL and returns no rows, while an empty term gives '%%',
     * which matches every non-null value. Results are grouped to one row per entity.
     */
    @Override
    public Flow<List<ModulesSearchVO>> searchModules(String searchString, List<String> tags,
                                                      boolean shouldFilterTags) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT");
        // Column positions matter because the mapping reads by fixed index: for example 2 is
        // el.currentState, 8 el.moduleRelevance, 11 ep.isLocked, 12 to 15 es.entityId, name, type
        // and thumbUrl, 37 eg.completedOn and 40 eg.percentageCompletion.
        _stringBuilder.append(" ep.seriesId AS seriesId, el.addedOn,el.currentState,el.entityVersion,el.sessionState,el.entityUserESignStatus_isESigned,el.entityUserESignStatus_eSignedOn,el.entityUserESignStatus_eSignCertificateUrl,el.moduleRelevance,el.dueDate, ep.displayOrder, ep.isLocked,es.entityId, es.name, es.type, es.thumbUrl, es.duedueDateExpiryAction AS dueDateAction, es.questionsPerSet, es.canReattempt, es.isHallofFame, es.learnerDueDate_value,es.learnerDueDate_enabled, es.learnerDueDate_dueDateExpiryAction, es.learnerDueDate_dueDateType, es.eSignEnabled, es.reCertificationEnabled,es.revealAnswerLevel,es.recertificationNotificationPeriod_value, es.recertificationNotificationPeriod_unitType, es.introductionVideoContentParts, es.lastPublishedVersion, es.desc, es.allowMediaDownload, es.learnerSettings, ev.settingtype, eg.lastActivityOn, eg.invitedOn, eg.completedOn, eg.status,eg.maxScore,eg.percentageCompletion, eg.completionStatus, eg.totalLearningObjects, me.processedPathMap, vem.missionSessionNo, vem.missionEntityVersion");
        // searchColumn ranks where the term was found, checking in order: name gives 0, desc 1,
        // topic name 5 and tag name 2, else NULL. The first true branch wins, so a name match
        // hides all other matches.
        _stringBuilder.append(" , CASE WHEN");
        _stringBuilder.append(" es.name LIKE '%' || ");
        _stringBuilder.append("?");
        _stringBuilder.append(" || '%' ESCAPE '/' ");
        _stringBuilder.append("THEN 0");
        _stringBuilder.append(" WHEN");
        _stringBuilder.append(" es.desc LIKE '%' || ");
        _stringBuilder.append("?");
        _stringBuilder.append(" || '%' ESCAPE '/'");
        _stringBuilder.append(" THEN 1");
        _stringBuilder.append(" WHEN");
        _stringBuilder.append(" tp.name LIKE '%' || ");
        _stringBuilder.append("?");
        _stringBuilder.append(" || '%' ESCAPE '/'");
        _stringBuilder.append(" THEN 5");
        _stringBuilder.append(" WHEN");
        _stringBuilder.append(" tag.name LIKE '%' || ");
        _stringBuilder.append("?");
        _stringBuilder.append(" || '%' ESCAPE '/' THEN 2 ");
        _stringBuilder.append("ELSE NULL END AS searchColumn, ");
        // The fifth placeholder echoes the search term back as the searchQuery column.
        _stringBuilder.append("?");
        _stringBuilder.append(" as searchQuery");
        _stringBuilder.append(" FROM ");
        _stringBuilder.append("  mt_entity_static es ");
        _stringBuilder.append(" INNER JOIN ");
        _stringBuilder.append(" mt_entity_parent ep ");
        _stringBuilder.append(" ON ");
        _stringBuilder.append(" ep.entityId = es.entityId ");
        _stringBuilder.append(" LEFT JOIN ");
        _stringBuilder.append(" mt_entity_gamification ");
        _stringBuilder.append(" eg ");
        _stringBuilder.append(" ON ");
        _stringBuilder.append(" es.entityId = eg.entityId ");
        // The learner subquery keeps only rows whose learnerId appears in learner_account, and the
        // LEFT JOIN leaves the learner columns NULL for entities without such a row.
        _stringBuilder.append(" LEFT JOIN ");
        _stringBuilder.append(" (SELECT ");
        _stringBuilder.append(" el.entityId, el.addedOn, el.currentState, el.entityVersion, el.sessionState, el.entityUserESignStatus_isESigned, el.entityUserESignStatus_eSignedOn, el.entityUserESignStatus_eSignCertificateUrl, el.moduleRelevance, el.dueDate  FROM mt_entity_learner el  INNER JOIN learner_account la ");
        _stringBuilder.append(" ON ");
        _stringBuilder.append("el.learnerId == la.learnerId  ");
        _stringBuilder.append(") el");
        _stringBuilder.append(" ON ");
        _stringBuilder.append(" es.entityId = el.entityId ");
        _stringBuilder.append(" LEFT JOIN ");
        _stringBuilder.append(" mt_media me ");
        _stringBuilder.append(" ON ");
        _stringBuilder.append(" es.mediaId = ");
        _stringBuilder.append(" me.id ");
        // Only the versioned row for the entity's lastPublishedVersion is joined, so older setting
        // versions do not multiply result rows.
        _stringBuilder.append(" LEFT JOIN ");
        _stringBuilder.append(" mt_entity_versioned_data ev ");
        _stringBuilder.append(" ON ");
        _stringBuilder.append("ev.entityId = es.entityId ");
        _stringBuilder.append(" AND ");
        _stringBuilder.append(" ev.settingversion = es.lastPublishedVersion ");
        _stringBuilder.append("  LEFT JOIN ");
        _stringBuilder.append(" VIEW_ENTITY_META vem ");
        _stringBuilder.append(" ON ");
        _stringBuilder.append(" es.entityId = vem.entityId ");
        // Each topic and each tag of an entity adds a joined row, which is why the query ends with
        // GROUP BY es.entityId.
        _stringBuilder.append(" LEFT JOIN");
        _stringBuilder.append(" mt_learning_object_topic tp");
        _stringBuilder.append(" ON tp.entityId = es.entityId ");
        _stringBuilder.append(" LEFT JOIN");
        _stringBuilder.append(" mt_tag_resource_relationship tagResource");
        _stringBuilder.append(" ON ");
        _stringBuilder.append(" tagResource.resourceId = ");
        _stringBuilder.append(" es.entityId ");
        _stringBuilder.append(" LEFT JOIN");
        _stringBuilder.append(" mt_tag tag ");
        _stringBuilder.append(" ON ");
        _stringBuilder.append(" tagResource.tagId = ");
        _stringBuilder.append(" tag.id");
        // The four WHERE placeholders, numbers 6 to 9, repeat the search term, and a row passes if
        // any of the four LIKE tests is true.
        _stringBuilder.append(" WHERE");
        _stringBuilder.append(" (es.name LIKE '%' || ");
        // Each search placeholder carries exactly one value, so this size stays 1 and only the tag
        // list varies.
        final int _inputSize = 1;
        _stringBuilder.append("?");
        _stringBuilder.append(" || '%' ESCAPE '/'");
        _stringBuilder.append(" COLLATE NOCASE");
        _stringBuilder.append(" OR es.desc LIKE '%' || ");
        _stringBuilder.append("?");
        _stringBuilder.append(" || '%' ESCAPE '/'");
        _stringBuilder.append(" COLLATE NOCASE");
        _stringBuilder.append(" OR tp.name LIKE '%' || ");
        _stringBuilder.append("?");
        _stringBuilder.append(" || '%' ESCAPE '/'");
        _stringBuilder.append(" COLLATE NOCASE");
        _stringBuilder.append(" OR");
        _stringBuilder.append(" tag.name LIKE '%' || ");
        _stringBuilder.append("?");
        _stringBuilder.append(" || '%' ESCAPE '/'");
        _stringBuilder.append(" COLLATE NOCASE");
        _stringBuilder.append(" ) ");
        _stringBuilder.append(" AND  ");
        // When shouldFilterTags is false, the bound 0 makes "0 = 0" true and the tag condition is
        // skipped. When it is true, a row must join a tag named in tags whose relationship status
        // is 'ACTIVE', and an empty tags list then matches nothing.
        _stringBuilder.append("( (tag.name in (");
        final int _inputSize_1 = tags.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(") ");
        _stringBuilder.append(" AND tagResource.status = 'ACTIVE' ) ");
        _stringBuilder.append("OR");
        _stringBuilder.append(" 0 = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" ) ");
        // Grouping keeps one row per entity; in SQLite the other columns of a group come from one
        // of its joined rows, with no set choice among them.
        _stringBuilder.append(" GROUP BY es.entityId");
        final String _sql = _stringBuilder.toString();
        // The search term fills the first nine placeholders, then the tag names, then the filter flag
        final int _argCount = _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize + _inputSize_1 + 1;
        // Example: tags ["a", "b"] gives 9 + 2 + 1 = 12 arguments, the names at indices 10 and 11
        // and the filter flag at 12.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The same term is bound at indices 1 to 9, covering the four CASE tests, the searchQuery
        // echo and the four WHERE tests in SQL order.
        if (searchString == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchString);
        }
        _argIndex = 1 + 1;
        if (searchString == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchString);
        }
        _argIndex = 1 + 1 + 1;
        if (searchString == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchString);
        }
        _argIndex = 1 + 1 + 1 + 1;
        if (searchString == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchString);
        }
        _argIndex = 1 + 1 + 1 + 1 + 1;
        if (searchString == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchString);
        }
        _argIndex = 1 + 1 + 1 + 1 + 1 + 1;
        if (searchString == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchString);
        }
        _argIndex = 1 + 1 + 1 + 1 + 1 + 1 + 1;
        if (searchString == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchString);
        }
        _argIndex = 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
        if (searchString == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchString);
        }
        _argIndex = 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
        if (searchString == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchString);
        }
        // Tag names start right after the nine term placeholders, at index 10, one per list entry.
        _argIndex = 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1;
        for (String _item : tags) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The flag goes after the last tag; with no tags it lands at index 10.
        _argIndex = 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + _inputSize_1;
        _statement.bindLong(_argIndex, shouldFilterTags ? 1 : 0);
        // The Flow re-runs the query whenever any of the eleven listed tables or views changes,
        // which covers every table joined in the SQL.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"mt_entity_static","mt_entity_parent","mt_entity_gamification","mt_entity_learner","learner_account","mt_media","mt_entity_versioned_data","VIEW_ENTITY_META","mt_learning_object_topic","mt_tag_resource_relationship","mt_tag"}, new Callable<List<ModulesSearchVO>>() {
            @Override
            public List<ModulesSearchVO> call() throws Exception {
                final Cursor _cursor = DBUtil.query(EntityVersionedDaoImpl.this.database, _statement, false, null);
                try {
                    // Only ten of the selected columns are mapped, each by a fixed position in the
                    // SELECT list above.
                    final int _cursorIndexOfSeriesId = 0;
                    final int _cursorIndexOfLearnerCurrentState = 2;
                    final int _cursorIndexOfModuleRelevance = 8;
                    final int _cursorIndexOfIsLocked = 11;
                    final int _cursorIndexOfEntityId = 12;
                    final int _cursorIndexOfTitle = 13;
                    final int _cursorIndexOfEntityType = 14;
                    final int _cursorIndexOfImageUrl = 15;
                    // Position 37 is eg.completedOn. Because of the LEFT JOIN it can be NULL, and
                    // it is read with getLong and no null check.
                    final int _cursorIndexOfCompletionDateMillis = 37;
                    // Position 40 is eg.percentageCompletion, read as a double with no null check.
                    final int _cursorIndexOfPercentageCompletion = 40;
                    final List<ModulesSearchVO> _result = new ArrayList<ModulesSearchVO>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ModulesSearchVO _item;
                        final String _tmpSeriesId;
                        if (_cursor.isNull(_cursorIndexOfSeriesId)) {
                            _tmpSeriesId = null;
                        } else {
                            _tmpSeriesId = _cursor.getString(_cursorIndexOfSeriesId);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfLearnerCurrentState)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfLearnerCurrentState);
                        }
                        final EntityState _tmpLearnerCurrentState = EntityVersionedDaoImpl.this.entityStateConverter.parseEntityState(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfModuleRelevance)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfModuleRelevance);
                        }
                        final ModuleRelevance _tmpTps = EntityVersionedDaoImpl.this.moduleRelevanceConverter.parseModuleRelevance(_tmp_1);
                        final boolean _tmpIsLocked;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocked);
                        _tmpIsLocked = _tmp_2 != 0;
                        final String _tmpEntityId;
                        if (_cursor.isNull(_cursorIndexOfEntityId)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfEntityType);
                        final EntityType _tmpType_1 = EntityVersionedDaoImpl.this.entityTypeConverter.fromId(_tmpType);
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        // The completedOn value is the one passed to the result in its duration
                        // position.
                        final long _tmpDurationSec = _cursor.getLong(_cursorIndexOfCompletionDateMillis);
                        final double _tmpPercentageCompletion = _cursor.getDouble(_cursorIndexOfPercentageCompletion);
                        // Constructor order is entityId, title, image, type, seriesId, state,
                        // percentage, the position-37 value, relevance and the locked flag.
                        _item = new ModulesSearchVO(_tmpEntityId,_tmpTitle,_tmpImageUrl,_tmpType_1,_tmpSeriesId,_tmpLearnerCurrentState,_tmpPercentageCompletion,_tmpDurationSec,_tmpTps,_tmpIsLocked);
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
     * Inserts or replaces the given rows in one transaction and returns their row ids in argument
     * order. If any insert fails, the transaction ends without success and none of the rows are
     * kept.
     */
    @Override
    public List<Long> upsertIds(EntityVersionedData... entityVersionedData) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insertAndReturnIdsList runs the replace statement once per row and collects each
            // returned row id.
            final List<Long> _result = this.insertOrReplaceAdapter.insertAndReturnIdsList(entityVersionedData);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns a Completable that inserts with INSERT OR ABORT when subscribed, on the subscribing
     * thread; nothing is written before subscription.
     */
    @Override
    public Completable insertRx(final EntityVersionedData... content) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The transaction makes the batch all-or-nothing: a conflict on any row throws
                // before setTransactionSuccessful, endTransaction rolls back the earlier rows, and
                // the Completable signals the error.
                database.beginTransaction();
                try {
                    insertAbortAdapter.insert(content);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Wraps the array in a list and delegates to insertListIds, so it uses the replace adapter and
     * the same single transaction.
     */
    @Override
    public List<Long> insertIds(EntityVersionedData... content) {
        return insertListIds(java.util.Arrays.asList(content));
    }

    /**
     * Deletes each given row by entityId and dataversion in one transaction. Rows with a null id
     * or null data part match nothing and are skipped silently.
     */
    @Override
    public void delete(EntityVersionedData... content) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple binds and runs the delete once per row; its count of affected rows is
            // not returned.
            this.deleteAdapter.handleMultiple(content);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same as upsertIds but for a list: every row is inserted or replaced inside one transaction
     * and the row ids come back in list order.
     */
    @Override
    public List<Long> insertListIds(List<? extends EntityVersionedData> uploadParts) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A conflict replaces the stored row instead of failing, so repeated calls with the
            // same rows leave one copy each.
            final List<Long> _result = this.insertOrReplaceAdapter.insertAndReturnIdsList(uploadParts);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }
}
