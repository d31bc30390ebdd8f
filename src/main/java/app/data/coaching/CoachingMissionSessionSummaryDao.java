/*
 * Stores and reads coaching mission session summaries in the
 * mt_coaching_mission_entity_session_summary table through Room. Writes go through five statement
 * adapters that the constructor builds once. Each insert and update binds the same 21 columns by
 * position, and each write method wraps its adapter call in a begin, mark-successful, end
 * transaction, so an exception rolls back the whole batch. Reads acquire a RoomSQLiteQuery, bind
 * the filter values and hand a Callable to RxRoom: Flowable reads run again whenever a listed
 * table changes, and Single reads run once per subscription. Cursor columns are read by position,
 * so a select list and its index reads must change together.
 */
package app.data.coaching;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caltavik.android.database.entities.coaching.session.CoachingMissionCertificate;
import com.caltavik.android.database.entities.coaching.session.entity.CoachingMissionEntitySessionSummary;
import com.caltavik.android.database.entities.content.VoiceOverDataMap;
import com.caltavik.felix.beans.enums.DueDateType;
import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.parser.dwo.coaching.session.RefUserNode;
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState;
import com.caltavik.android.parser.dwo.coaching.session.SessionState;
import com.caltavik.android.parser.dwo.coaching.session.SessionStateDB;
import com.caltavik.android.parser.dwo.module.base.LearnerSettings;
import com.caltavik.android.parser.dwo.module.base.PassingCutoff;
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo;
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewStatusVo;
import com.caltavik.android.vos.mission.submission.CydaLiaVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import app.converters.TargetRangeValueConverter;
import app.converters.PassingCutoffConverter;
import app.converters.LearnerApprovalConverter;
import app.converters.VoiceOverDataMapListConverter;
import app.converters.LearnerSettingsConverter;
import app.converters.EpochDateConverter;
import app.converters.ReviewerStateConverter;
import app.converters.ReviewerMapConverter;
import app.converters.DueDateTypeConverter;
import app.converters.SessionStateConverter;
import app.converters.MissionLearnerReviewStatusConverter;
import app.converters.StringListConverter;
import app.converters.EntityTypeConverter;

/**
 * Implements CoachingSubmissionRepository over a RoomDatabase that the caller supplies. The
 * converter instances below are created once per DAO and shared by every binder and every cursor
 * reader.
 */
public final class CoachingMissionSessionSummaryDao implements CoachingSubmissionRepository {
    /**
     * Turns the entity's reviewers into the string bound at position 14 by all four insert and
     * update binders. A null encoding is stored as SQL NULL.
     */
    private final ReviewerMapConverter reviewersConverter = new ReviewerMapConverter();

    private final ReviewerStateConverter reviewerStateConverter = new ReviewerStateConverter();

    private final LearnerApprovalConverter refUserNodeConverter = new LearnerApprovalConverter();

    /**
     * Parses the stored `current` text into a SessionState in fetchSubmissions, fetchReviewDetails
     * and fetchSessionState.
     */
    private final SessionStateConverter sessionStateConverter = new SessionStateConverter();

    /**
     * Converts nullable epoch Long values read from submittedOn and completedOn into Date objects
     * in both detail readers. The Long is passed even when the column is NULL, so the converter
     * decides what a null becomes.
     */
    private final EpochDateConverter dateConverter = new EpochDateConverter();

    private final LearnerSettingsConverter learnerSettingsConverter = new LearnerSettingsConverter();

    /**
     * Maps the integer es.type column to an EntityType. The column is read with getInt, so a NULL
     * type reaches fromId as 0.
     */
    private final EntityTypeConverter entityTypeConverter = new EntityTypeConverter();

    private final PassingCutoffConverter passingCutoffConverter = new PassingCutoffConverter();

    private final StringListConverter stringListConverter = new StringListConverter();

    private final VoiceOverDataMapListConverter voiceOverConverter = new VoiceOverDataMapListConverter();

    /**
     * Parses the same `current` column that sessionStateConverter reads, this time into a
     * MissionLearnerReviewStatusVo. fetchReviewDetails selects that column twice so each converter
     * gets its own copy.
     */
    private final MissionLearnerReviewStatusConverter learnerReviewStatusConverter = new MissionLearnerReviewStatusConverter();

    private final DueDateTypeConverter dueDateTypeConverter = new DueDateTypeConverter();

    private final TargetRangeValueConverter certificateConverter = new TargetRangeValueConverter();

    /**
     * Every adapter, transaction and query in this class runs against this database. RxRoom also
     * uses it to watch the tables for invalidation.
     */
    private final RoomDatabase database;

    /**
     * Used by insertIds and insertListIds. If a row with the same key already exists, SQLite
     * deletes it and inserts the new row in its place.
     */
    private final EntityInsertionAdapter<CoachingMissionEntitySessionSummary> insertOrReplaceAdapter;

    /**
     * Only upsertIds uses this adapter, followed by updateAdapter on the same entities. A key
     * clash is skipped silently instead of raising an error.
     */
    private final EntityInsertionAdapter<CoachingMissionEntitySessionSummary> insertOrIgnoreAdapter;

    /**
     * Used by insertRx. A constraint clash raises an exception, which ends that call's transaction
     * without marking it successful.
     */
    private final EntityInsertionAdapter<CoachingMissionEntitySessionSummary> insertOrAbortAdapter;

    /**
     * Matches rows on userId, sessionNo and entityId only. The other 18 columns play no part in a
     * delete.
     */
    private final EntityDeletionOrUpdateAdapter<CoachingMissionEntitySessionSummary> deleteAdapter;

    /**
     * Rewrites all 21 columns of the row whose userId, sessionNo and entityId equal the entity's
     * own values.
     */
    private final EntityDeletionOrUpdateAdapter<CoachingMissionEntitySessionSummary> updateAdapter;

    /**
     * Builds every adapter up front against the given database. Room's adapters compile their SQL
     * lazily and reuse the statement on later calls.
     */
    public CoachingMissionSessionSummaryDao(final RoomDatabase database) {
        this.database = database;
        this.insertOrReplaceAdapter = (new EntityInsertionAdapter<CoachingMissionEntitySessionSummary>(database) {
            @Override
            public String createQuery() {
                // The 21 column names here fix the bind positions that bindEntity fills, so adding
                // or reordering a column means changing both places.
                return "INSERT OR REPLACE INTO `mt_coaching_mission_entity_session_summary` (`certificate`,`deleted`,`entityId`,`entityVersion`,`freeze`,`maxScore`,`percentage`,`completedOn`,`score`,`sessionNo`,`type`,`userId`,`submittedOn`,`reviewers`,`certificatepath`,`certificateexpiryTime`,`refUsernodeId`,`refUsertype`,`current`,`prev`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final CoachingMissionEntitySessionSummary entity) {
                // Shares the full 21-position binding with the abort adapter, so the two insert
                // variants cannot drift apart in what they write.
                bindEntity(statement, entity);
            }
        });
        this.insertOrAbortAdapter = new EntityInsertionAdapter<CoachingMissionEntitySessionSummary>(database) {
            @Override
            public String createQuery() {
                // Same column list and positions as the replace query; only the conflict clause
                // differs.
                return "INSERT OR ABORT INTO `mt_coaching_mission_entity_session_summary` (`certificate`,`deleted`,`entityId`,`entityVersion`,`freeze`,`maxScore`,`percentage`,`completedOn`,`score`,`sessionNo`,`type`,`userId`,`submittedOn`,`reviewers`,`certificatepath`,`certificateexpiryTime`,`refUsernodeId`,`refUsertype`,`current`,`prev`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final CoachingMissionEntitySessionSummary entity) {
                bindEntity(statement, entity);
            }
        };
        // Binds the same 21 positions inline rather than through bindEntity, so any column change
        // must also be made here.
        this.insertOrIgnoreAdapter = (new EntityInsertionAdapter<CoachingMissionEntitySessionSummary>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `mt_coaching_mission_entity_session_summary` (`certificate`,`deleted`,`entityId`,`entityVersion`,`freeze`,`maxScore`,`percentage`,`completedOn`,`score`,`sessionNo`,`type`,`userId`,`submittedOn`,`reviewers`,`certificatepath`,`certificateexpiryTime`,`refUsernodeId`,`refUsertype`,`current`,`prev`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final CoachingMissionEntitySessionSummary entity) {
                // SQLite has no boolean type. Each boolean is stored as 1 or 0: a
                // certificate-available value of true becomes 1.
                statement.bindLong(1, entity.getCertificateAvailable() ? 1L : 0L);
                statement.bindLong(2, entity.getDeleted() ? 1L : 0L);
                // Nullable strings and boxed numbers are bound as SQL NULL rather than passed
                // through. A null value cannot be handed to bindString.
                if (entity.getEntityId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEntityId());
                }
                statement.bindLong(4, entity.getEntityVersion());
                statement.bindLong(5, entity.getFreeze() ? 1L : 0L);
                statement.bindLong(6, entity.getMaxScore());
                // percentage is a boxed value and may be null. entityVersion, maxScore, score and
                // sessionNo are bound as primitives and are never NULL.
                if (entity.getPercentage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getPercentage());
                }
                if (entity.getCompletedOn() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getCompletedOn());
                }
                statement.bindLong(9, entity.getScore());
                statement.bindLong(10, entity.getSessionNo());
                if (entity.getType() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getType());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getUserId());
                }
                if (entity.getSubmittedOn() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getSubmittedOn());
                }
                // Reviewers are written as one encoded string column instead of a child table.
                // Reads elsewhere in this class never select this column back.
                final String _tmp = CoachingMissionSessionSummaryDao.this.reviewersConverter.encodeReviewerMap(entity.getReviewers());
                if (_tmp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp);
                }
                // The embedded certificate spreads over positions 15 and 16. A null certificate
                // stores NULL in both, even though expiryTime is a primitive when present.
                final CoachingMissionCertificate _tmpCertificate = entity.getCertificate();
                if (_tmpCertificate != null) {
                    if (_tmpCertificate.getPath() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmpCertificate.getPath());
                    }
                    statement.bindLong(16, _tmpCertificate.getExpiryTime());
                } else {
                    statement.bindNull(15);
                    statement.bindNull(16);
                }
                // The embedded reference user node fills positions 17 and 18. If the node is null,
                // both columns are NULL.
                final RefUserNode _tmpRefUserNode = entity.getRefUserNode();
                if (_tmpRefUserNode != null) {
                    if (_tmpRefUserNode.getNodeId() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpRefUserNode.getNodeId());
                    }
                    if (_tmpRefUserNode.getType() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpRefUserNode.getType());
                    }
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
                // The embedded session state fills positions 19 to 21. A null state leaves
                // current, prev and timestamp all NULL, which the readers then see as a NULL
                // `current`.
                final SessionStateDB _tmpSessionState = entity.getSessionState();
                if (_tmpSessionState != null) {
                    if (_tmpSessionState.getCurrent() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpSessionState.getCurrent());
                    }
                    if (_tmpSessionState.getPrev() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, _tmpSessionState.getPrev());
                    }
                    // timestamp is bound as a primitive long whenever the session state object
                    // exists, so only a missing object produces NULL here.
                    statement.bindLong(21, _tmpSessionState.getTimestamp());
                } else {
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                }
            }
        });
        this.deleteAdapter = (new EntityDeletionOrUpdateAdapter<CoachingMissionEntitySessionSummary>(database) {
            @Override
            public String createQuery() {
                // A row is identified by userId, sessionNo and entityId together. Two summaries
                // that share all three values are treated as the same row.
                return "DELETE FROM `mt_coaching_mission_entity_session_summary` WHERE `userId` = ? AND `sessionNo` = ? AND `entityId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final CoachingMissionEntitySessionSummary entity) {
                // A null userId or entityId binds NULL, and `= NULL` is never true in SQL, so such
                // an entity deletes no row.
                if (entity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserId());
                }
                statement.bindLong(2, entity.getSessionNo());
                if (entity.getEntityId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEntityId());
                }
            }
        });
        this.updateAdapter = (new EntityDeletionOrUpdateAdapter<CoachingMissionEntitySessionSummary>(database) {
            @Override
            public String createQuery() {
                // The SET list uses the same 21 positions as the inserts. The WHERE key takes
                // positions 22 to 24.
                return "UPDATE OR ABORT `mt_coaching_mission_entity_session_summary` SET `certificate` = ?,`deleted` = ?,`entityId` = ?,`entityVersion` = ?,`freeze` = ?,`maxScore` = ?,`percentage` = ?,`completedOn` = ?,`score` = ?,`sessionNo` = ?,`type` = ?,`userId` = ?,`submittedOn` = ?,`reviewers` = ?,`certificatepath` = ?,`certificateexpiryTime` = ?,`refUsernodeId` = ?,`refUsertype` = ?,`current` = ?,`prev` = ?,`timestamp` = ? WHERE `userId` = ? AND `sessionNo` = ? AND `entityId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                             final CoachingMissionEntitySessionSummary entity) {
                // Positions 1 to 21 repeat the insert binding exactly. Only the three key
                // positions after them are specific to the update.
                statement.bindLong(1, entity.getCertificateAvailable() ? 1L : 0L);
                statement.bindLong(2, entity.getDeleted() ? 1L : 0L);
                if (entity.getEntityId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEntityId());
                }
                statement.bindLong(4, entity.getEntityVersion());
                statement.bindLong(5, entity.getFreeze() ? 1L : 0L);
                statement.bindLong(6, entity.getMaxScore());
                if (entity.getPercentage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getPercentage());
                }
                if (entity.getCompletedOn() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getCompletedOn());
                }
                statement.bindLong(9, entity.getScore());
                statement.bindLong(10, entity.getSessionNo());
                if (entity.getType() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getType());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getUserId());
                }
                if (entity.getSubmittedOn() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getSubmittedOn());
                }
                final String _tmp = CoachingMissionSessionSummaryDao.this.reviewersConverter.encodeReviewerMap(entity.getReviewers());
                if (_tmp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp);
                }
                final CoachingMissionCertificate _tmpCertificate = entity.getCertificate();
                if (_tmpCertificate != null) {
                    if (_tmpCertificate.getPath() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmpCertificate.getPath());
                    }
                    statement.bindLong(16, _tmpCertificate.getExpiryTime());
                } else {
                    statement.bindNull(15);
                    statement.bindNull(16);
                }
                final RefUserNode _tmpRefUserNode = entity.getRefUserNode();
                if (_tmpRefUserNode != null) {
                    if (_tmpRefUserNode.getNodeId() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpRefUserNode.getNodeId());
                    }
                    if (_tmpRefUserNode.getType() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpRefUserNode.getType());
                    }
                } else {
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
                final SessionStateDB _tmpSessionState = entity.getSessionState();
                if (_tmpSessionState != null) {
                    if (_tmpSessionState.getCurrent() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpSessionState.getCurrent());
                    }
                    if (_tmpSessionState.getPrev() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, _tmpSessionState.getPrev());
                    }
                    statement.bindLong(21, _tmpSessionState.getTimestamp());
                } else {
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                }
                // WHERE clause: primary key of the row being updated
                if (entity.getUserId() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getUserId());
                }
                // The key values come from the same entity that supplies the new values, so this
                // update can change every column except the three it matches on. Changing a key
                // needs a delete followed by an insert.
                statement.bindLong(23, entity.getSessionNo());
                if (entity.getEntityId() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getEntityId());
                }
            }
        });
    }

    /**
     * Fills the 21 insert positions in the order of the INSERT column lists. Both the replace
     * adapter and the abort adapter call it for each entity.
     */
    private void bindEntity(final SupportSQLiteStatement statement,
                            final CoachingMissionEntitySessionSummary entity) {
        // Position 1 is the certificate column, filled from the availability flag. The certificate
        // object itself goes to positions 15 and 16.
        statement.bindLong(1, entity.getCertificateAvailable() ? 1L : 0L);
        statement.bindLong(2, entity.getDeleted() ? 1L : 0L);
        if (entity.getEntityId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getEntityId());
        }
        statement.bindLong(4, entity.getEntityVersion());
        statement.bindLong(5, entity.getFreeze() ? 1L : 0L);
        statement.bindLong(6, entity.getMaxScore());
        if (entity.getPercentage() == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, entity.getPercentage());
        }
        if (entity.getCompletedOn() == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, entity.getCompletedOn());
        }
        statement.bindLong(9, entity.getScore());
        statement.bindLong(10, entity.getSessionNo());
        if (entity.getType() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.getType());
        }
        if (entity.getUserId() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.getUserId());
        }
        if (entity.getSubmittedOn() == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, entity.getSubmittedOn());
        }
        // The qualified `this` refers to this same DAO instance. It matches the form used inside
        // the anonymous adapters.
        final String _tmp = CoachingMissionSessionSummaryDao.this.reviewersConverter.encodeReviewerMap(entity.getReviewers());
        if (_tmp == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, _tmp);
        }
        // As in the inline binders, a null certificate turns both of its columns to NULL.
        final CoachingMissionCertificate _tmpCertificate = entity.getCertificate();
        if (_tmpCertificate != null) {
            if (_tmpCertificate.getPath() == null) {
                statement.bindNull(15);
            } else {
                statement.bindString(15, _tmpCertificate.getPath());
            }
            statement.bindLong(16, _tmpCertificate.getExpiryTime());
        } else {
            statement.bindNull(15);
            statement.bindNull(16);
        }
        final RefUserNode _tmpRefUserNode = entity.getRefUserNode();
        if (_tmpRefUserNode != null) {
            if (_tmpRefUserNode.getNodeId() == null) {
                statement.bindNull(17);
            } else {
                statement.bindString(17, _tmpRefUserNode.getNodeId());
            }
            if (_tmpRefUserNode.getType() == null) {
                statement.bindNull(18);
            } else {
                statement.bindString(18, _tmpRefUserNode.getType());
            }
        } else {
            statement.bindNull(17);
            statement.bindNull(18);
        }
        // Session state is written last. A null state leaves positions 19 to 21 as NULL.
        final SessionStateDB _tmpSessionState = entity.getSessionState();
        if (_tmpSessionState != null) {
            if (_tmpSessionState.getCurrent() == null) {
                statement.bindNull(19);
            } else {
                statement.bindString(19, _tmpSessionState.getCurrent());
            }
            if (_tmpSessionState.getPrev() == null) {
                statement.bindNull(20);
            } else {
                statement.bindString(20, _tmpSessionState.getPrev());
            }
            statement.bindLong(21, _tmpSessionState.getTimestamp());
        } else {
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
        }
    }

    /**
     * Returns an immutable empty list. Adding to the result throws UnsupportedOperationException.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns every submission row for one entity and user, joined with its media, settings,
     * versioned data and reviewer state. The list is emitted again whenever any of the observed
     * tables changes.
     */
    @Override
    public Flowable<List<CydaLiaVo>> fetchSubmissions(final String entityId,
                                                                String userId) {
        // The inner joins keep only sessions that have a user activity, an activity record, a
        // media link and a media row. DISTINCT applies to the whole selected row, so a session
        // linked to two media items yields two items. The reviewer and learner-activity joins do
        // not match on sessionNo, so several matching rows there multiply the results too.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(" SELECT  DISTINCT(cmess.sessionNo),  cmes.sessionNo cmessessionNo,  me.mp4Path,  me.id,  ppt.docThumbUrl pptThumb,  cmess.submittedOn,  cmess.entityId,  cmess.entityVersion,  cmess.completedOn,  cmess.score,  cmess.maxScore,  cmess.current,  cmess.certificate,  cmess.certificateexpiryTime,  revSessionsum.reviewerState,  es.learnerSettings,  es.type,  ev.settingpassingCutoff,  ev.settingcertificate   " +
                " FROM mt_coaching_mission_entity_session_summary cmess " +
                " INNER JOIN mt_coaching_mission_entity_summary cmes " +
                " ON cmes.userId = cmess.userId AND cmes.entityId = cmess.entityId " +
                " INNER JOIN mt_entity_versioned_data ev " +
                " ON ev.entityId = cmess.entityId " +
                " AND ev.dataversion = cmess.entityVersion " +
                " INNER JOIN mt_entity_static es " +
                " ON es.entityId = ev.entityId" +
                " LEFT JOIN mt_coaching_mission_reviewer_session_summary revSessionsum " +
                " ON revSessionsum.userId = cmess.userId " +
                " AND  revSessionsum.entityId = cmess.entityId " +
                " INNER JOIN mt_user_activity usAct " +
                " ON  usAct.entityId = cmess.entityId " +
                " AND  usAct.sessionNo = cmess.sessionNo " +
                " AND  usAct.userId = cmess.userId " +
                " AND  usAct.entityVersion = cmess.entityVersion " +
                " INNER JOIN mt_coaching_mission_activity_record lacre " +
                " ON lacre.id = usAct.activityRecordId " +
                " INNER JOIN mt_activity_media_relationship " +
                " lacmerel " +
                " ON lacmerel.activityRecordId = usAct.activityRecordId " +
                " INNER JOIN mt_media me " +
                " ON me.id = lacmerel.mediaId " +
                " LEFT JOIN mt_coaching_mission_activity learnerActivity " +
                " ON  learnerActivity.gameId = cmess.entityId " +
                " LEFT JOIN mt_media ppt " +
                " ON ppt.id = learnerActivity.pptMediaId " +
                " WHERE " +
                " cmess.entityId = ? " +
                " AND " +
                " cmess.userId = ? ", 2);
        // Parameter 1 is the entity id and parameter 2 is the user id, matching the two
        // placeholders in the WHERE clause. A null id binds NULL and matches nothing.
        if (entityId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, entityId);
        }
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        // The first false means the query is not run inside a transaction. The array lists the
        // tables whose changes trigger a new query, and mt_media appears once even though it is
        // joined twice.
        return RxRoom.createFlowable(this.database, false,
                new String[]{"mt_coaching_mission_entity_session_summary", "mt_coaching_mission_entity_summary", "mt_entity_versioned_data", "mt_entity_static", "mt_coaching_mission_reviewer_session_summary", "mt_user_activity", "mt_coaching_mission_activity_record", "mt_activity_media_relationship", "mt_media", "mt_coaching_mission_activity"},
                new Callable<List<CydaLiaVo>>() {
                    @Override
                    public List<CydaLiaVo> call() throws Exception {
                        // The first false skips copying the database, and the null passes no
                        // cancellation signal. The cursor is closed in the finally block even if
                        // mapping throws.
                        final Cursor _cursor = DBUtil.query(CoachingMissionSessionSummaryDao.this.database, _statement, false, null);
                        try {
                            // The cursor's row count pre-sizes the list. An empty result produces
                            // an empty list, not null.
                            final List<CydaLiaVo> _result = new ArrayList<CydaLiaVo>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final String _tmpSessionNo;
                                // Column 0 is the session summary's sessionNo, read as text. The
                                // summary table's own sessionNo in column 1 is read as an int
                                // instead.
                                if (_cursor.isNull(0)) {
                                    _tmpSessionNo = null;
                                } else {
                                    _tmpSessionNo = _cursor.getString(0);
                                }
                                final int _tmpSessionNo1;
                                // getInt returns 0 for a NULL, but this column comes from an inner
                                // join and is filled whenever the row exists.
                                _tmpSessionNo1 = _cursor.getInt(1);
                                final String _tmpMp4Path;
                                if (_cursor.isNull(2)) {
                                    _tmpMp4Path = null;
                                } else {
                                    _tmpMp4Path = _cursor.getString(2);
                                }
                                final String _tmpId;
                                if (_cursor.isNull(3)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(3);
                                }
                                final String _tmpDocThumbUrl;
                                if (_cursor.isNull(4)) {
                                    _tmpDocThumbUrl = null;
                                } else {
                                    _tmpDocThumbUrl = _cursor.getString(4);
                                }
                                final Long _tmpSubmittedOn;
                                if (_cursor.isNull(5)) {
                                    _tmpSubmittedOn = null;
                                } else {
                                    _tmpSubmittedOn = _cursor.getLong(5);
                                }
                                final Date _tmpSubmittedOn1;
                                // The nullable Long goes to the date converter as it is, so a NULL
                                // submittedOn reaches toDate as null.
                                _tmpSubmittedOn1 = CoachingMissionSessionSummaryDao.this.dateConverter.toDate(_tmpSubmittedOn);
                                final String _tmpEntityId;
                                if (_cursor.isNull(6)) {
                                    _tmpEntityId = null;
                                } else {
                                    _tmpEntityId = _cursor.getString(6);
                                }
                                final int _tmpEntityVersion;
                                _tmpEntityVersion = _cursor.getInt(7);
                                final Long _tmpCompletedOn;
                                if (_cursor.isNull(8)) {
                                    _tmpCompletedOn = null;
                                } else {
                                    _tmpCompletedOn = _cursor.getLong(8);
                                }
                                final Date _tmpCompletedOn1;
                                _tmpCompletedOn1 = CoachingMissionSessionSummaryDao.this.dateConverter.toDate(_tmpCompletedOn);
                                final int _tmpScore;
                                _tmpScore = _cursor.getInt(9);
                                final int _tmpMaxScore;
                                _tmpMaxScore = _cursor.getInt(10);
                                final String _tmpCurrent;
                                if (_cursor.isNull(11)) {
                                    _tmpCurrent = null;
                                } else {
                                    _tmpCurrent = _cursor.getString(11);
                                }
                                final SessionState _tmpCurrent1;
                                // The raw `current` text is parsed here. The SessionState that
                                // results is what the CydaLiaVo carries.
                                _tmpCurrent1 = CoachingMissionSessionSummaryDao.this.sessionStateConverter.parseSessionState(_tmpCurrent);
                                final boolean _tmpIsCertificateAvailable;
                                final int _tmp;
                                // The certificate flag was stored as 1 or 0, so any non-zero value
                                // reads as true.
                                _tmp = _cursor.getInt(12);
                                _tmpIsCertificateAvailable = _tmp != 0;
                                final long _tmpExpiryTime;
                                // The expiry column is NULL when the row was written without a
                                // certificate. getLong then returns 0.
                                _tmpExpiryTime = _cursor.getLong(13);
                                final String _tmpReviewerState;
                                if (_cursor.isNull(14)) {
                                    _tmpReviewerState = null;
                                } else {
                                    _tmpReviewerState = _cursor.getString(14);
                                }
                                final ReviewerState _tmpReviewerState1;
                                // reviewerState comes from the LEFT JOIN, so it is null for a
                                // session with no reviewer summary row. The null is still handed
                                // to the converter.
                                _tmpReviewerState1 = CoachingMissionSessionSummaryDao.this.reviewerStateConverter.parseReviewerState(_tmpReviewerState);
                                final String _tmpLearnerSettings;
                                if (_cursor.isNull(15)) {
                                    _tmpLearnerSettings = null;
                                } else {
                                    _tmpLearnerSettings = _cursor.getString(15);
                                }
                                final LearnerSettings _tmpLearnerSettings1;
                                _tmpLearnerSettings1 = CoachingMissionSessionSummaryDao.this.learnerSettingsConverter.parseLearnerSettings(_tmpLearnerSettings);
                                final int _tmp_1;
                                // es.type is stored as an integer id. It is mapped back to an
                                // EntityType through the converter.
                                _tmp_1 = _cursor.getInt(16);
                                final EntityType _tmpType;
                                _tmpType = CoachingMissionSessionSummaryDao.this.entityTypeConverter.fromId(_tmp_1);
                                final String _tmpPassingCutoff;
                                if (_cursor.isNull(17)) {
                                    _tmpPassingCutoff = null;
                                } else {
                                    _tmpPassingCutoff = _cursor.getString(17);
                                }
                                final PassingCutoff _tmpPassingCutoff1;
                                _tmpPassingCutoff1 = CoachingMissionSessionSummaryDao.this.passingCutoffConverter.parsePassingCutoff(_tmpPassingCutoff);
                                final boolean _tmpIsCertificateEnable;
                                final int _tmp_2;
                                // ev.settingcertificate is the entity version's certificate
                                // setting. It is distinct from the per-session certificate flag in
                                // column 12.
                                _tmp_2 = _cursor.getInt(18);
                                _tmpIsCertificateEnable = _tmp_2 != 0;
                                final CydaLiaVo _item;
                                // Argument order follows the CydaLiaVo constructor, not the select
                                // list. The text sessionNo comes first, the summary table's int
                                // sessionNo sits second to last, and the certificate expiry comes
                                // last.
                                _item = new CydaLiaVo(_tmpSessionNo, _tmpEntityId, _tmpEntityVersion, _tmpMp4Path, _tmpSubmittedOn1, _tmpCompletedOn1, _tmpScore, _tmpMaxScore, _tmpCurrent1, _tmpIsCertificateAvailable, _tmpLearnerSettings1, _tmpPassingCutoff1, _tmpIsCertificateEnable, _tmpId, _tmpType, _tmpDocThumbUrl, _tmpReviewerState1, _tmpSessionNo1, _tmpExpiryTime);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    // The pooled query is released only when the Callable is garbage collected. It
                    // therefore stays bound for as long as the Flowable can run again.
                    @Override
                    protected void finalize() {
                        _statement.release();
                    }
                });
    }

    /**
     * Despite the method name, the query selects the sessionNo values of every summary row for
     * this entity and user, one list element per row. The Single runs the query once each time it
     * is subscribed.
     */
    @Override
    public Single<List<Integer>> fetchScores(final String entityId, String userId) {
        // No ORDER BY is given, so the list order is whatever SQLite returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT sessionNo FROM mt_coaching_mission_entity_session_summary  WHERE entityId = ? AND userId = ? ", 2);
        if (entityId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, entityId);
        }
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        // createSingle runs the Callable on subscription. An empty table yields an empty list
        // rather than an error.
        return RxRoom.createSingle(new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CoachingMissionSessionSummaryDao.this.database, _statement, false, null);
                try {
                    final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Integer _tmp;
                        // A NULL sessionNo adds a null element, so callers unboxing the integers
                        // must allow for it.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result.add(_tmp);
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
     * Despite the method name, the query returns the entityVersion stored for the one row matching
     * the entity, user and session number.
     */
    @Override
    public Single<Integer> fetchAttemptCount(final String entityId, final String userId, final int sessionNo) {
        // The three filters together match at most one row under the userId, sessionNo and
        // entityId key used by the update and delete adapters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT entityVersion FROM mt_coaching_mission_entity_session_summary  WHERE  entityId = ?  AND  userId = ?  AND  sessionNo = ?", 3);
        if (entityId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, entityId);
        }
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        // sessionNo fills the third placeholder. The two string filters take positions 1 and 2.
        int _argIndex = 3;
        _statement.bindLong(_argIndex, sessionNo);
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(CoachingMissionSessionSummaryDao.this.database, _statement, false, null);
                try {
                    final Integer _result;
                    // Only the first row is read. With no row, _result stays null and the check
                    // below turns that into an error.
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
                    // A missing row or a NULL value fails the Single
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
     * Emits the review details for one session of one entity and user, re-querying whenever any of
     * the nine observed tables changes.
     */
    @Override
    public Flowable<MissionLearnerReviewDetailsVo> fetchReviewDetails(final String entityId,
                                                                      final int sessionNo,
                                                                      final String userId) {
        // Unlike fetchSubmissions, the learner activity join here also matches the entity version.
        // `current` is selected twice so that two different converters can each read it. The
        // reviewer due-date fields come from the static entity row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " +
                " me.mp4Path, " +
                " me.mp4PathList, " +
                " me.id, " +
                " me.voiceOverData, " +
                " ppt.docUrl pptUrl, " +
                " cmes.sessionNo AS latestSession, " +
                " cmess.current MissionLearnerReviewStatusVoColumn , " +
                " cmess.current, " +
                " cmess.submittedOn, " +
                " cmess.sessionNo, " +
                " cmess.completedOn, " +
                " cmess.score, " +
                " cmess.maxScore, " +
                " cmess.certificate, " +
                " cmess.certificatepath, " +
                " cmess.certificateexpiryTime, " +
                " es.learnerSettings, " +
                " es.type, " +
                " es.reviewerDueDate_dueDateType, " +
                " es.reviewerDueDate_enabled, " +
                " es.reviewerDueDate_value, " +
                " ev.settingpassingCutoff " +
                " FROM mt_coaching_mission_entity_session_summary cmess " +
                " INNER JOIN mt_user_activity usAct " +
                " ON " +
                " usAct.entityId = cmess.entityId " +
                " AND " +
                " usAct.sessionNo = cmess.sessionNo " +
                " AND " +
                " usAct.entityVersion = cmess.entityVersion " +
                " AND " +
                " usAct.userId = cmess.userId " +
                " INNER JOIN mt_coaching_mission_activity_record lacre " +
                " ON lacre.id = usAct.activityRecordId " +
                " INNER JOIN mt_activity_media_relationship " +
                " lacmerel " +
                " ON lacmerel.activityRecordId = usAct.activityRecordId " +
                " INNER JOIN mt_media me " +
                " ON me.id = lacmerel.mediaId  " +
                " INNER JOIN mt_coaching_mission_entity_summary cmes " +
                " ON " +
                " cmes.entityId = cmess.entityId AND " +
                " cmes.userId = cmess.userId " +
                " INNER JOIN mt_entity_static es " +
                " ON es.entityId = cmess.entityId " +
                " INNER JOIN mt_entity_versioned_data ev " +
                " ON cmess.entityId = " +
                " ev.entityId " +
                " AND cmess.entityVersion = " +
                " ev.dataversion " +
                " LEFT JOIN mt_coaching_mission_activity learnerActivity " +
                " ON learnerActivity.gameId = cmess.entityId " +
                " AND  learnerActivity.version = cmess.entityVersion " +
                " LEFT JOIN mt_media ppt " +
                " ON ppt.id = learnerActivity.pptMediaId " +
                " WHERE " +
                " cmess.entityId = ? " +
                " AND " +
                " cmess.userId = ? " +
                " AND " +
                " cmess.sessionNo = ? ", 3);
        // Bind order follows the WHERE clause (entityId, userId, sessionNo), not the method's
        // parameter order (entityId, sessionNo, userId).
        if (entityId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, entityId);
        }
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        int _argIndex = 3;
        _statement.bindLong(_argIndex, sessionNo);
        // The nine table names cover every table in the FROM and JOIN clauses. A write to any of
        // them causes a new read.
        return RxRoom.createFlowable(this.database, false,
                new String[]{"mt_coaching_mission_entity_session_summary", "mt_user_activity", "mt_coaching_mission_activity_record", "mt_activity_media_relationship", "mt_media", "mt_coaching_mission_entity_summary", "mt_entity_static", "mt_entity_versioned_data", "mt_coaching_mission_activity"},
                new Callable<MissionLearnerReviewDetailsVo>() {
                    @Override
                    public MissionLearnerReviewDetailsVo call() throws Exception {
                        final Cursor _cursor = DBUtil.query(CoachingMissionSessionSummaryDao.this.database, _statement, false, null);
                        try {
                            final MissionLearnerReviewDetailsVo _result;
                            // Only the first row is mapped. If several media rows match, the query
                            // has no ORDER BY to fix which one that is.
                            if (_cursor.moveToFirst()) {
                                final String _tmpMp4Path;
                                if (_cursor.isNull(0)) {
                                    _tmpMp4Path = null;
                                } else {
                                    _tmpMp4Path = _cursor.getString(0);
                                }
                                final String _tmpMp4PathList;
                                if (_cursor.isNull(1)) {
                                    _tmpMp4PathList = null;
                                } else {
                                    _tmpMp4PathList = _cursor.getString(1);
                                }
                                final List<String> _tmpMp4PathList1;
                                // mp4PathList is stored as one string and is expanded into a list
                                // of strings here.
                                _tmpMp4PathList1 = CoachingMissionSessionSummaryDao.this.stringListConverter.parseStringList(_tmpMp4PathList);
                                final String _tmpId;
                                if (_cursor.isNull(2)) {
                                    _tmpId = null;
                                } else {
                                    _tmpId = _cursor.getString(2);
                                }
                                final String _tmpVoiceOverData;
                                if (_cursor.isNull(3)) {
                                    _tmpVoiceOverData = null;
                                } else {
                                    _tmpVoiceOverData = _cursor.getString(3);
                                }
                                final List<VoiceOverDataMap> _tmpVoiceOverData1;
                                // voiceOverData is stored as one string and is parsed into a list
                                // of VoiceOverDataMap entries.
                                _tmpVoiceOverData1 = CoachingMissionSessionSummaryDao.this.voiceOverConverter.parseVoiceOverDataMaps(_tmpVoiceOverData);
                                final String _tmpDocUrl;
                                if (_cursor.isNull(4)) {
                                    _tmpDocUrl = null;
                                } else {
                                    _tmpDocUrl = _cursor.getString(4);
                                }
                                final int _tmpSessionNo;
                                // Column 5 is the entity summary's sessionNo, aliased
                                // latestSession. It can differ from the requested session in
                                // column 9: asking for session 2 while the summary holds 3 gives 3
                                // here and 2 below.
                                _tmpSessionNo = _cursor.getInt(5);
                                final String _tmpMissionLearnerReviewStatusVoColumn;
                                if (_cursor.isNull(6)) {
                                    _tmpMissionLearnerReviewStatusVoColumn = null;
                                } else {
                                    _tmpMissionLearnerReviewStatusVoColumn = _cursor.getString(6);
                                }
                                final MissionLearnerReviewStatusVo _tmpReviewerStatus;
                                // The review status is parsed from the aliased copy of `current`.
                                // It comes from the same stored value as the SessionState parsed
                                // next.
                                _tmpReviewerStatus = CoachingMissionSessionSummaryDao.this.learnerReviewStatusConverter.parseReviewStatus(_tmpMissionLearnerReviewStatusVoColumn);
                                final String _tmpCurrent;
                                if (_cursor.isNull(7)) {
                                    _tmpCurrent = null;
                                } else {
                                    _tmpCurrent = _cursor.getString(7);
                                }
                                final SessionState _tmpSessionState;
                                _tmpSessionState = CoachingMissionSessionSummaryDao.this.sessionStateConverter.parseSessionState(_tmpCurrent);
                                final Long _tmpSubmittedOn;
                                if (_cursor.isNull(8)) {
                                    _tmpSubmittedOn = null;
                                } else {
                                    _tmpSubmittedOn = _cursor.getLong(8);
                                }
                                final Date _tmpSubmittedOn1;
                                _tmpSubmittedOn1 = CoachingMissionSessionSummaryDao.this.dateConverter.toDate(_tmpSubmittedOn);
                                final int _tmpSessionNo1;
                                // Column 9 is the session summary's own sessionNo. It always
                                // equals the bound filter for any row returned.
                                _tmpSessionNo1 = _cursor.getInt(9);
                                final Long _tmpCompletedOn;
                                if (_cursor.isNull(10)) {
                                    _tmpCompletedOn = null;
                                } else {
                                    _tmpCompletedOn = _cursor.getLong(10);
                                }
                                final Date _tmpCompletedOn1;
                                _tmpCompletedOn1 = CoachingMissionSessionSummaryDao.this.dateConverter.toDate(_tmpCompletedOn);
                                final int _tmpScore;
                                _tmpScore = _cursor.getInt(11);
                                final int _tmpMaxScore;
                                _tmpMaxScore = _cursor.getInt(12);
                                final boolean _tmpCertificate;
                                final int _tmp;
                                // The certificate flag is stored as 1 or 0, so any non-zero value
                                // reads as true.
                                _tmp = _cursor.getInt(13);
                                _tmpCertificate = _tmp != 0;
                                final String _tmpCertificatepath;
                                if (_cursor.isNull(14)) {
                                    _tmpCertificatepath = null;
                                } else {
                                    _tmpCertificatepath = _cursor.getString(14);
                                }
                                final long _tmpExpiryTime;
                                // A NULL expiry, stored when the row had no certificate, reads as
                                // 0.
                                _tmpExpiryTime = _cursor.getLong(15);
                                final String _tmpLearnerSettings;
                                if (_cursor.isNull(16)) {
                                    _tmpLearnerSettings = null;
                                } else {
                                    _tmpLearnerSettings = _cursor.getString(16);
                                }
                                final LearnerSettings _tmpLearnerSettings1;
                                _tmpLearnerSettings1 = CoachingMissionSessionSummaryDao.this.learnerSettingsConverter.parseLearnerSettings(_tmpLearnerSettings);
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(17);
                                final EntityType _tmpType;
                                // es.type is read as an int and mapped to an EntityType. A NULL
                                // reads as 0.
                                _tmpType = CoachingMissionSessionSummaryDao.this.entityTypeConverter.fromId(_tmp_1);
                                final String _tmpReviewerDueDate_dueDateType;
                                if (_cursor.isNull(18)) {
                                    _tmpReviewerDueDate_dueDateType = null;
                                } else {
                                    _tmpReviewerDueDate_dueDateType = _cursor.getString(18);
                                }
                                final DueDateType _tmpReviewerDueDate;
                                // The stored due-date type text is parsed into a DueDateType enum.
                                _tmpReviewerDueDate = CoachingMissionSessionSummaryDao.this.dueDateTypeConverter.parseDueDateType(_tmpReviewerDueDate_dueDateType);
                                final boolean _tmpReviewerDueDate_enabled;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(19);
                                // The reviewer due-date enabled flag is stored as 1 or 0, so any
                                // non-zero value reads as true.
                                _tmpReviewerDueDate_enabled = _tmp_2 != 0;
                                final long _tmpDue;
                                // The due-date value is read as a long, and a NULL becomes 0.
                                _tmpDue = _cursor.getLong(20);
                                final String _tmpPassingCutoff;
                                if (_cursor.isNull(21)) {
                                    _tmpPassingCutoff = null;
                                } else {
                                    _tmpPassingCutoff = _cursor.getString(21);
                                }
                                final PassingCutoff _tmpPassingCutoff1;
                                _tmpPassingCutoff1 = CoachingMissionSessionSummaryDao.this.passingCutoffConverter.parsePassingCutoff(_tmpPassingCutoff);
                                // Argument order follows the MissionLearnerReviewDetailsVo
                                // constructor. The requested sessionNo sits near the middle, and
                                // the entity summary's sessionNo is passed second to last, just
                                // before the expiry.
                                _result = new MissionLearnerReviewDetailsVo(_tmpMp4Path, _tmpMp4PathList1, _tmpId, _tmpReviewerStatus, _tmpCompletedOn1, _tmpScore, _tmpMaxScore, _tmpLearnerSettings1, _tmpCertificate, _tmpCertificatepath, _tmpSessionNo1, _tmpSubmittedOn1, _tmpReviewerDueDate, _tmpDue, _tmpReviewerDueDate_enabled, _tmpVoiceOverData1, _tmpType, _tmpDocUrl, _tmpSessionState, _tmpPassingCutoff1, _tmpSessionNo, _tmpExpiryTime);
                            } else {
                                // With no matching row the Callable returns null, and RxRoom wraps
                                // it in a Maybe, so that refresh emits nothing.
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
     * Emits the parsed `current` state of one session, again each time the session summary table
     * changes. Other tables are not observed because the query reads only this one.
     */
    @Override
    public Flowable<SessionState> fetchSessionState(String entityId, int sessionNo, String userId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT cmess.current FROM mt_coaching_mission_entity_session_summary cmess WHERE  cmess.entityId = ?  AND  cmess.userId = ?  AND  cmess.sessionNo = ? ", 3);
        if (entityId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, entityId);
        }
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        int _argIndex = 3;
        _statement.bindLong(_argIndex, sessionNo);
        // Only mt_coaching_mission_entity_session_summary is observed. Any write to it, even for
        // another row, re-runs the query.
        return RxRoom.createFlowable(this.database, false, new String[]{"mt_coaching_mission_entity_session_summary"}, new Callable<SessionState>() {
            @Override
            public SessionState call() throws Exception {
                final Cursor _cursor = DBUtil.query(CoachingMissionSessionSummaryDao.this.database, _statement, false, null);
                try {
                    final SessionState _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpCurrent;
                        if (_cursor.isNull(0)) {
                            _tmpCurrent = null;
                        } else {
                            _tmpCurrent = _cursor.getString(0);
                        }
                        // The text is parsed only when a row exists. With no row the result is
                        // null, and RxRoom emits nothing for that pass.
                        _result = CoachingMissionSessionSummaryDao.this.sessionStateConverter.parseSessionState(_tmpCurrent);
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
     * Inserts the given summaries, replacing any existing row with the same key, and returns one
     * SQLite row id per entity in argument order.
     */
    @Override
    public List<Long> insertIds(CoachingMissionEntitySessionSummary... summaries) {
        // Room throws here if the call is made from inside a suspending transaction on a different
        // thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // With OR REPLACE a key clash does not fail. The old row is deleted and the id of the
            // new row is returned.
            List<Long> _result = insertOrReplaceAdapter.insertAndReturnIdsList(summaries);
            // Without this call, endTransaction in the finally block rolls back every row inserted
            // in the batch.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs whether or not the insert threw. It commits only when the transaction was
            // marked successful.
            this.database.endTransaction();
        }
    }

    /**
     * Inserts lazily: nothing is written until the Completable is subscribed, and each new
     * subscription repeats the insert.
     */
    @Override
    public Completable insertRx(final CoachingMissionEntitySessionSummary... content) {
        // fromCallable completes when call returns and errors if it throws. The null return value
        // is ignored.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                database.beginTransaction();
                try {
                    // With OR ABORT, one conflicting entity throws before
                    // setTransactionSuccessful. The whole batch is then rolled back and the
                    // Completable errors.
                    insertOrAbortAdapter.insert(content);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Deletes each given summary by its userId, sessionNo and entityId key inside one transaction.
     */
    @Override
    public void delete(CoachingMissionEntitySessionSummary... content) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple returns the number of rows deleted, but the count is dropped, so a
            // summary with no matching row passes silently.
            deleteAdapter.handleMultiple(content);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts new summaries and rewrites existing ones in one transaction. Ids are returned from
     * the insert step: for one new and one existing entity the result is the new row id followed
     * by -1.
     */
    @Override
    public List<Long> upsertIds(CoachingMissionEntitySessionSummary... content) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // OR IGNORE skips rows whose key already exists, and each skipped row gives -1 in the
            // returned list.
            List<Long> _result = insertOrIgnoreAdapter.insertAndReturnIdsList(content);
            // Runs for every entity, including those just inserted. Existing rows are brought up
            // to date and new rows are rewritten with the same values.
            updateAdapter.handleMultiple(content);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Works like insertIds but takes a List, including lists of subtypes. The list order fixes the
     * order of the returned row ids.
     */
    @Override
    public List<Long> insertListIds(List<? extends CoachingMissionEntitySessionSummary> uploadParts) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Uses the replace adapter, so a key clash swaps in the new row instead of failing the
            // batch.
            List<Long> _result = insertOrReplaceAdapter.insertAndReturnIdsList(uploadParts);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }
}
