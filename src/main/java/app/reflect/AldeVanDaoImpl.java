/*
 * Maps rows of the mt_mission_draft table to and from AldeVanVo objects over a Room database.
 * Writes go through prepared statements whose 25 bind positions follow the table's column list,
 * and four converter fields turn the date, the timing map, the mission type and the attachment
 * list into long or string values. Reads run the reverse path, building each object from one
 * cursor row. Pooled queries and shared statements are acquired per call and released in finally
 * blocks, and every write shown runs inside a transaction, so a thrown exception rolls it back.
 * One read is exposed as an RxJava Observable that re-runs when the table changes, and one delete
 * is deferred as a Completable until it is subscribed.
 */
package app.reflect;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caltavik.android.vos.content.media.AttachmentVo;
import com.caltavik.android.vos.mission.submission.AldeVanVo;
import com.caltavik.android.vos.mission.submission.MissionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Observable;

import androidx.room.RxRoom;

import app.converters.AttachmentListConverter;
import app.converters.EpochDateConverter;
import app.converters.MissionTypeConverter;
import app.converters.RecordedPPTTimeMapConverter;

/**
 * Statements and adapters are built once in the constructor against the given database and reused
 * by every method call on the instance.
 */
public final class AldeVanDaoImpl implements AldeVanDao {
    /**
     * The database that owns every statement; all queries, transactions and change notifications
     * go through it.
     */
    private final RoomDatabase database;

    /**
     * Writes every column of a draft with INSERT OR REPLACE, so inserting a draft that clashes
     * with an existing row replaces that row instead of failing; insertDrafts uses it.
     */
    private final EntityInsertionAdapter<AldeVanVo> insertAdapter;

    /**
     * Binds the same 25 values as insertAdapter but with INSERT OR IGNORE, so a clashing row is
     * left as it is.
     */
    private final EntityInsertionAdapter<AldeVanVo> insertIgnoreAdapter;

    /**
     * Deletes one row matched on the draft's id alone; no other field of the draft is read.
     */
    private final EntityDeletionOrUpdateAdapter<AldeVanVo> deleteAdapter;

    /**
     * Rewrites all 25 columns of the row whose id equals the draft's id.
     */
    private final EntityDeletionOrUpdateAdapter<AldeVanVo> updateAdapter;

    /**
     * Shared statement behind deleteDraft; each acquire must be paired with a release so the
     * compiled statement can be reused.
     */
    private final SharedSQLiteStatement deleteByIdQuery;

    /**
     * Shared statement that empties the whole table, with no parameters.
     */
    private final SharedSQLiteStatement deleteAllQuery;

    /**
     * Shared statement behind updateCurrentDraftId that keeps one draft of a mission and removes
     * its siblings.
     */
    private final SharedSQLiteStatement deleteOtherDraftsQuery;

    /**
     * Shared statement behind updateProgress; it writes only the four submission columns and
     * leaves every other column untouched.
     */
    private final SharedSQLiteStatement updateSubmissionQuery;

    /**
     * Converts the draft date to a Long for the date column on write and back to a Date on read; a
     * null Long from it is stored as NULL.
     */
    private final EpochDateConverter dateConverter = new EpochDateConverter();

    /**
     * Formats the recorded timing map, read back as Map of Long to Integer, into the
     * recordedPPTTimeMap text column.
     */
    private final RecordedPPTTimeMapConverter recordedPPTTimeMapConverter = new RecordedPPTTimeMapConverter();

    /**
     * Stores the MissionType as text in the missionType column and parses that text back when rows
     * are read.
     */
    private final MissionTypeConverter missionTypeConverter = new MissionTypeConverter();

    /**
     * Turns the attachment list into the attachmentMedias text column; reads get an ArrayList of
     * AttachmentVo back from parseAttachments.
     */
    private final AttachmentListConverter attachmentListConverter = new AttachmentListConverter();

    /**
     * Builds four entity adapters and four shared statements against __db, each holding its SQL
     * text and, for the adapters, a bind routine that maps a draft's fields to positional
     * parameters.
     */
    public AldeVanDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Bind positions 1 to 25 line up one to one with the column list in createQuery below;
        // adding or moving a column means changing both in step, or values land in the wrong
        // columns. For example, position 14 must stay recordedPPTTimeMap.
        this.insertAdapter = new EntityInsertionAdapter<AldeVanVo>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, AldeVanVo value) {
                // Each nullable reference is tested first, so an absent value is written with
                // bindNull rather than handed to bindString.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }

                if (value.getMissionId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMissionId());
                }

                if (value.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTitle());
                }

                // order, hh, mm and ss are bound with no null check and so are never stored as
                // NULL; order goes into the column spelled orderr.
                statement.bindLong(4, value.getOrder());

                statement.bindLong(5, value.getHh());

                statement.bindLong(6, value.getMm());

                statement.bindLong(7, value.getSs());

                // The Date is turned into a Long first, and the null test is made on that
                // converted value, not on the Date itself.
                final Long _tmp = AldeVanDaoImpl.this.dateConverter.toEpochMillis(value.getDate());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp);
                }

                if (value.getPptPath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getPptPath());
                }

                if (value.getUpdatedPptPath() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getUpdatedPptPath());
                }

                if (value.getAudioUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getAudioUrl());
                }

                if (value.getVideoPath() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getVideoPath());
                }
                // Flags are stored as integers, 1 for true and 0 for false.
                statement.bindLong(13, value.isVideoBrowsed() ? 1L : 0L);

                // The map is stored as a single string column. Readers rebuild it through
                // parseLongIntMap, which must accept what this method writes.
                final String _tmp_1 = AldeVanDaoImpl.this.recordedPPTTimeMapConverter.formatLongIntMap(value.getRecordedPPTTimeMap());
                if (_tmp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_1);
                }
                statement.bindLong(15, value.isSelected() ? 1L : 0L);

                // The mission type is stored as its formatted string; parseMissionType on the read
                // side must accept the same text.
                final String _tmp_2 = AldeVanDaoImpl.this.missionTypeConverter.formatMissionType(value.getMissionType());
                if (_tmp_2 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_2);
                }

                // position is bound like order, with no null check.
                statement.bindLong(17, value.getPosition());

                // pptUploadedByAdmin uses the same 1 or 0 encoding as the other flags.
                statement.bindLong(18, value.getPptUploadedByAdmin() ? 1L : 0L);

                if (value.getPptMediaId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getPptMediaId());
                }

                // The attachment list becomes one string in column 20; a null result from the
                // converter leaves the column NULL.
                final String _tmp_3 = AldeVanDaoImpl.this.attachmentListConverter.formatAttachments(value.getAttachmentMedias());
                if (_tmp_3 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_3);
                }

                if (value.getHtmlText() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getHtmlText());
                }
                // isSubmitted at position 22 is also one of the columns that updateProgress
                // rewrites directly.
                statement.bindLong(22, value.isSubmitted() ? 1L : 0L);

                if (value.getActivityRecordId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getActivityRecordId());
                }

                // remoteDraftOrder and submittedSessionNo are nullable numbers, unlike order and
                // position, so they can be stored as NULL and read back as null Integers.
                if (value.getRemoteDraftOrder() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, value.getRemoteDraftOrder());
                }

                if (value.getSubmittedSessionNo() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, value.getSubmittedSessionNo());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite remove the row that clashes on a unique or primary key
                // before inserting, so the insert replaces it rather than failing. The twenty-five
                // placeholders match the twenty-five bind positions above.
                return "INSERT OR REPLACE INTO `mt_mission_draft` (`id`,`missionId`,`title`,`orderr`,`hh`,`mm`,`ss`,`date`,`pptPath`,`updatedPptPath`,`audioUrl`,`videoPath`,`isVideoBrowsed`,`recordedPPTTimeMap`,`isSelected`,`missionType`,`position`,`pptUploadedByAdmin`,`pptMediaId`,`attachmentMedias`,`htmlText`,`isSubmitted`,`activityRecordId`,`remoteDraftOrder`,`submittedSessionNo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Same bind routine as insertAdapter, repeated position for position; a column change has
        // to be made here as well.
        this.insertIgnoreAdapter = new EntityInsertionAdapter<AldeVanVo>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, AldeVanVo value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }

                if (value.getMissionId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMissionId());
                }

                if (value.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTitle());
                }

                statement.bindLong(4, value.getOrder());

                statement.bindLong(5, value.getHh());

                statement.bindLong(6, value.getMm());

                statement.bindLong(7, value.getSs());

                final Long _tmp = AldeVanDaoImpl.this.dateConverter.toEpochMillis(value.getDate());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp);
                }

                if (value.getPptPath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getPptPath());
                }

                if (value.getUpdatedPptPath() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getUpdatedPptPath());
                }

                if (value.getAudioUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getAudioUrl());
                }

                if (value.getVideoPath() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getVideoPath());
                }
                statement.bindLong(13, value.isVideoBrowsed() ? 1L : 0L);

                final String _tmp_1 = AldeVanDaoImpl.this.recordedPPTTimeMapConverter.formatLongIntMap(value.getRecordedPPTTimeMap());
                if (_tmp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_1);
                }
                statement.bindLong(15, value.isSelected() ? 1L : 0L);

                final String _tmp_2 = AldeVanDaoImpl.this.missionTypeConverter.formatMissionType(value.getMissionType());
                if (_tmp_2 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_2);
                }

                statement.bindLong(17, value.getPosition());

                statement.bindLong(18, value.getPptUploadedByAdmin() ? 1L : 0L);

                if (value.getPptMediaId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getPptMediaId());
                }

                final String _tmp_3 = AldeVanDaoImpl.this.attachmentListConverter.formatAttachments(value.getAttachmentMedias());
                if (_tmp_3 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_3);
                }

                if (value.getHtmlText() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getHtmlText());
                }
                statement.bindLong(22, value.isSubmitted() ? 1L : 0L);

                if (value.getActivityRecordId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getActivityRecordId());
                }

                if (value.getRemoteDraftOrder() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, value.getRemoteDraftOrder());
                }

                if (value.getSubmittedSessionNo() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, value.getSubmittedSessionNo());
                }
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, a clashing row makes SQLite skip this insert without an error,
                // leaving the stored draft unchanged.
                return "INSERT OR IGNORE INTO `mt_mission_draft` (`id`,`missionId`,`title`,`orderr`,`hh`,`mm`,`ss`,`date`,`pptPath`,`updatedPptPath`,`audioUrl`,`videoPath`,`isVideoBrowsed`,`recordedPPTTimeMap`,`isSelected`,`missionType`,`position`,`pptUploadedByAdmin`,`pptMediaId`,`attachmentMedias`,`htmlText`,`isSubmitted`,`activityRecordId`,`remoteDraftOrder`,`submittedSessionNo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Only the id is bound; a draft with a null id binds NULL, and id = NULL matches no row,
        // so nothing is deleted.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AldeVanVo>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, AldeVanVo value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `mt_mission_draft` WHERE `id` = ?";
            }
        };
        // Positions 1 to 25 follow the SET list in createQuery, and position 26 repeats the id for
        // the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AldeVanVo>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, AldeVanVo value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }

                if (value.getMissionId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMissionId());
                }

                if (value.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTitle());
                }

                statement.bindLong(4, value.getOrder());

                statement.bindLong(5, value.getHh());

                statement.bindLong(6, value.getMm());

                statement.bindLong(7, value.getSs());

                final Long _tmp = AldeVanDaoImpl.this.dateConverter.toEpochMillis(value.getDate());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp);
                }

                if (value.getPptPath() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getPptPath());
                }

                if (value.getUpdatedPptPath() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getUpdatedPptPath());
                }

                if (value.getAudioUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getAudioUrl());
                }

                if (value.getVideoPath() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getVideoPath());
                }
                statement.bindLong(13, value.isVideoBrowsed() ? 1L : 0L);

                final String _tmp_1 = AldeVanDaoImpl.this.recordedPPTTimeMapConverter.formatLongIntMap(value.getRecordedPPTTimeMap());
                if (_tmp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_1);
                }
                statement.bindLong(15, value.isSelected() ? 1L : 0L);

                final String _tmp_2 = AldeVanDaoImpl.this.missionTypeConverter.formatMissionType(value.getMissionType());
                if (_tmp_2 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_2);
                }

                statement.bindLong(17, value.getPosition());

                statement.bindLong(18, value.getPptUploadedByAdmin() ? 1L : 0L);

                if (value.getPptMediaId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getPptMediaId());
                }

                final String _tmp_3 = AldeVanDaoImpl.this.attachmentListConverter.formatAttachments(value.getAttachmentMedias());
                if (_tmp_3 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_3);
                }

                if (value.getHtmlText() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getHtmlText());
                }
                statement.bindLong(22, value.isSubmitted() ? 1L : 0L);

                if (value.getActivityRecordId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getActivityRecordId());
                }

                if (value.getRemoteDraftOrder() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, value.getRemoteDraftOrder());
                }

                if (value.getSubmittedSessionNo() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, value.getSubmittedSessionNo());
                }

                // The id is bound a second time to pick the row; because SET id receives the same
                // value, the key never changes through this adapter. Example: a draft with id d1
                // rewrites the row whose id is d1 and leaves it keyed d1.
                if (value.getId() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.getId());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement and undo its changes,
                // rather than replacing or skipping a row.
                return "UPDATE OR ABORT `mt_mission_draft` SET `id` = ?,`missionId` = ?,`title` = ?,`orderr` = ?,`hh` = ?,`mm` = ?,`ss` = ?,`date` = ?,`pptPath` = ?,`updatedPptPath` = ?,`audioUrl` = ?,`videoPath` = ?,`isVideoBrowsed` = ?,`recordedPPTTimeMap` = ?,`isSelected` = ?,`missionType` = ?,`position` = ?,`pptUploadedByAdmin` = ?,`pptMediaId` = ?,`attachmentMedias` = ?,`htmlText` = ?,`isSubmitted` = ?,`activityRecordId` = ?,`remoteDraftOrder` = ?,`submittedSessionNo` = ? WHERE `id` = ?";
            }
        };
        // Removes the row whose id matches parameter 1; deleteDraft binds it.
        this.deleteByIdQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM mt_mission_draft WHERE id = ?";
                return query;
            }
        };
        // Deletes every draft row, with no condition.
        this.deleteAllQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM mt_mission_draft";
                return query;
            }
        };
        // Removes all drafts of a mission except the one given. Example: mission m1 holds drafts
        // a, b and c; binding m1 and b deletes a and c and keeps b. Drafts with another missionId
        // are untouched.
        this.deleteOtherDraftsQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM mt_mission_draft WHERE missionId = ? AND id != ?";
                return query;
            }
        };
        // Parameter order is activityRecordId, remoteDraftOrder, submittedSessionNo, isSubmitted,
        // then the id for the WHERE clause; updateProgress binds in exactly this order.
        this.updateSubmissionQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "UPDATE mt_mission_draft SET activityRecordId = ?,remoteDraftOrder = ?,submittedSessionNo = ?,isSubmitted=? WHERE id = ?";
                return query;
            }
        };
    }

    /**
     * Reports no converter classes; the four converters used here are constructed directly as
     * fields of this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Reads the drafts of one mission that point at one media item, with updatedPptPath taken from
     * that media's docUrl. Each row is built from positional columns, and the list is empty when
     * nothing matches.
     */
    @Override
    public List<AldeVanVo> getDraftsForMedia(final String missionId, final String pptMediaId) {
        // The stored updatedPptPath column is not selected; the alias from the join takes its
        // place. The LEFT JOIN keeps drafts whose pptMediaId matches no media row, and for those
        // updatedPptPath reads as null.
        final String _sql = "SELECT  mdvc.id, mdvc.missionId, mdvc.title, mdvc.orderr, mdvc.hh, mdvc.mm, mdvc.ss, mdvc.date, mdvc.pptPath, mdvc.audioUrl, mdvc.videoPath, mdvc.isVideoBrowsed, mdvc.recordedPPTTimeMap, mdvc.isSelected, mdvc.missionType, mdvc.position, mdvc.pptUploadedByAdmin, mdvc.pptMediaId, mdvc.attachmentMedias, mdvc.htmlText, mdvc.isSubmitted, mdvc.activityRecordId, mdvc.remoteDraftOrder, mdvc.submittedSessionNo, me.docUrl as updatedPptPath  FROM mt_mission_draft mdvc   LEFT JOIN  mt_media me  ON   mdvc.pptMediaId = me.id  WHERE mdvc.missionId = ?  AND  mdvc.pptMediaId = ? ";
        // Takes a pooled query sized for two arguments; it has to be released in the finally block
        // to go back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null missionId or pptMediaId is bound as NULL, and since NULL equals nothing in SQL,
        // the query then returns an empty list.
        if (missionId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, missionId);
        }
        if (pptMediaId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, pptMediaId);
        }
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // it throws if it is.
        database.assertNotSuspendingTransaction();
        // false asks for the cursor not to be copied into memory first and null passes no
        // cancellation signal; the cursor is closed in the finally block.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Indices are fixed by position in the SELECT list rather than looked up by name, so
            // reordering or inserting a selected column shifts them and misreads fields. Here
            // audioUrl sits at 9, unlike the table's own column order, and the joined
            // updatedPptPath comes last at 24.
            int _cursorIndexOfId = 0;
            int _cursorIndexOfMissionId = 1;
            int _cursorIndexOfTitle = 2;
            int _cursorIndexOfOrder = 3;
            int _cursorIndexOfHh = 4;
            int _cursorIndexOfMm = 5;
            int _cursorIndexOfSs = 6;
            int _cursorIndexOfDate = 7;
            int _cursorIndexOfPptPath = 8;
            int _cursorIndexOfAudioUrl = 9;
            int _cursorIndexOfVideoPath = 10;
            int _cursorIndexOfIsVideoBrowsed = 11;
            int _cursorIndexOfRecordedPPTTimeMap = 12;
            int _cursorIndexOfIsSelected = 13;
            int _cursorIndexOfMissionType = 14;
            int _cursorIndexOfPosition = 15;
            int _cursorIndexOfPptUploadedByAdmin = 16;
            int _cursorIndexOfPptMediaId = 17;
            int _cursorIndexOfAttachmentMedias = 18;
            int _cursorIndexOfHtmlText = 19;
            int _cursorIndexOfIsSubmitted = 20;
            int _cursorIndexOfActivityRecordId = 21;
            int _cursorIndexOfRemoteDraftOrder = 22;
            int _cursorIndexOfSubmittedSessionNo = 23;
            // updatedPptPath is the joined media's docUrl
            int _cursorIndexOfUpdatedPptPath = 24;
            // The cursor's row count presizes the list so it does not grow while filling.
            final List<AldeVanVo> _result = new ArrayList<AldeVanVo>(_cursor.getCount());
            // moveToNext returns false once past the last row, ending the loop; an empty result
            // gives an empty list.
            while(_cursor.moveToNext()) {
                final AldeVanVo _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpMissionId;
                if (_cursor.isNull(_cursorIndexOfMissionId)) {
                    _tmpMissionId = null;
                } else {
                    _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                // Primitive fields are read without an isNull check; a NULL in order, hh, mm or ss
                // comes back from the cursor as 0.
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                final long _tmpHh;
                _tmpHh = _cursor.getLong(_cursorIndexOfHh);
                final long _tmpMm;
                _tmpMm = _cursor.getLong(_cursorIndexOfMm);
                final long _tmpSs;
                _tmpSs = _cursor.getLong(_cursorIndexOfSs);
                // The date is read as a boxed Long so a NULL column stays null until
                // dateConverter.toDate turns it back into a Date.
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                final Date _tmpDate;
                _tmpDate = this.dateConverter.toDate(_tmp);
                final String _tmpPptPath;
                if (_cursor.isNull(_cursorIndexOfPptPath)) {
                    _tmpPptPath = null;
                } else {
                    _tmpPptPath = _cursor.getString(_cursorIndexOfPptPath);
                }
                final String _tmpAudioUrl;
                if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
                    _tmpAudioUrl = null;
                } else {
                    _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
                }
                final String _tmpVideoPath;
                if (_cursor.isNull(_cursorIndexOfVideoPath)) {
                    _tmpVideoPath = null;
                } else {
                    _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
                }
                // Flag columns are read as ints, and any non-zero value counts as true, matching
                // the 1 or 0 written by the adapters.
                final boolean _tmpIsVideoBrowsed;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideoBrowsed);
                _tmpIsVideoBrowsed = _tmp_1 != 0;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfRecordedPPTTimeMap)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfRecordedPPTTimeMap);
                }
                // The timing map is rebuilt from text by the same converter instance that
                // formatted it on insert.
                final Map<Long, Integer> _tmpRecordedPPTTimeMap;
                _tmpRecordedPPTTimeMap = this.recordedPPTTimeMapConverter.parseLongIntMap(_tmp_2);
                final boolean _tmpIsSelected;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp_3 != 0;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfMissionType)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfMissionType);
                }
                final MissionType _tmpMissionType;
                _tmpMissionType = this.missionTypeConverter.parseMissionType(_tmp_4);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                final boolean _tmpPptUploadedByAdmin;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfPptUploadedByAdmin);
                _tmpPptUploadedByAdmin = _tmp_5 != 0;
                final String _tmpPptMediaId;
                if (_cursor.isNull(_cursorIndexOfPptMediaId)) {
                    _tmpPptMediaId = null;
                } else {
                    _tmpPptMediaId = _cursor.getString(_cursorIndexOfPptMediaId);
                }
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfAttachmentMedias)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfAttachmentMedias);
                }
                final ArrayList<AttachmentVo> _tmpAttachmentMedias;
                _tmpAttachmentMedias = this.attachmentListConverter.parseAttachments(_tmp_6);
                final String _tmpHtmlText;
                if (_cursor.isNull(_cursorIndexOfHtmlText)) {
                    _tmpHtmlText = null;
                } else {
                    _tmpHtmlText = _cursor.getString(_cursorIndexOfHtmlText);
                }
                final boolean _tmpIsSubmitted;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsSubmitted);
                _tmpIsSubmitted = _tmp_7 != 0;
                final String _tmpActivityRecordId;
                if (_cursor.isNull(_cursorIndexOfActivityRecordId)) {
                    _tmpActivityRecordId = null;
                } else {
                    _tmpActivityRecordId = _cursor.getString(_cursorIndexOfActivityRecordId);
                }
                // remoteDraftOrder and submittedSessionNo keep NULL as a null Integer rather than
                // 0, so an unset value stays distinguishable from zero.
                final Integer _tmpRemoteDraftOrder;
                if (_cursor.isNull(_cursorIndexOfRemoteDraftOrder)) {
                    _tmpRemoteDraftOrder = null;
                } else {
                    _tmpRemoteDraftOrder = _cursor.getInt(_cursorIndexOfRemoteDraftOrder);
                }
                final Integer _tmpSubmittedSessionNo;
                if (_cursor.isNull(_cursorIndexOfSubmittedSessionNo)) {
                    _tmpSubmittedSessionNo = null;
                } else {
                    _tmpSubmittedSessionNo = _cursor.getInt(_cursorIndexOfSubmittedSessionNo);
                }
                final String _tmpUpdatedPptPath;
                if (_cursor.isNull(_cursorIndexOfUpdatedPptPath)) {
                    _tmpUpdatedPptPath = null;
                } else {
                    _tmpUpdatedPptPath = _cursor.getString(_cursorIndexOfUpdatedPptPath);
                }
                // The constructor's argument order differs from the cursor's column order:
                // updatedPptPath is the tenth argument, right after pptPath, although it was read
                // last. Match this order to AldeVanVo's constructor when adding fields.
                _item = new AldeVanVo(_tmpId,_tmpMissionId,_tmpTitle,_tmpOrder,_tmpHh,_tmpMm,_tmpSs,_tmpDate,_tmpPptPath,_tmpUpdatedPptPath,_tmpAudioUrl,_tmpVideoPath,_tmpIsVideoBrowsed,_tmpRecordedPPTTimeMap,_tmpIsSelected,_tmpMissionType,_tmpPosition,_tmpPptUploadedByAdmin,_tmpPptMediaId,_tmpAttachmentMedias,_tmpHtmlText,_tmpIsSubmitted,_tmpActivityRecordId,_tmpRemoteDraftOrder,_tmpSubmittedSessionNo);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query run even when reading a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts the draft rows carrying the given activityRecordId; the int returned is that count. A
     * null argument counts zero, since NULL matches nothing.
     */
    @Override
    public int getSubmissionStatus(final String activityRecordId) {
        final String _sql = "SELECT Count(*) FROM mt_mission_draft WHERE activityRecordId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (activityRecordId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, activityRecordId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) gives one row even on an empty table; the else branch returns 0 only if the
            // cursor has no row at all.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a deferred Completable: nothing runs until it is subscribed, and each subscription
     * runs the delete again on the subscribing thread. It completes once the delete commits and
     * signals an error if the delete throws.
     */
    @Override
    public Completable updateCurrentDraftId(final String missionId, final String id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The shared statement is acquired and bound inside the callable, so each
                // subscription binds its own arguments and releases the statement in the finally
                // block.
                final SupportSQLiteStatement _stmt = deleteOtherDraftsQuery.acquire();
                if (missionId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, missionId);
                }
                if (id == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, id);
                }
                // If executeUpdateDelete throws, endTransaction runs without
                // setTransactionSuccessful and the delete is rolled back. The number of rows
                // removed is discarded.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                    deleteOtherDraftsQuery.release(_stmt);
                }
            }
        });
    }

    /**
     * Streams the whole table as a list of drafts. RxRoom runs the callable on subscription and
     * again each time Room reports a change to mt_mission_draft, emitting a fresh list every time.
     */
    @Override
    public Observable<List<AldeVanVo>> observeAll() {
        final String _sql = "SELECT * FROM mt_mission_draft";
        // One pooled query is acquired here and reused by every re-run of the callable, so it is
        // not released after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query is not wrapped in a transaction; the table array names what Room
        // watches to trigger re-runs.
        return RxRoom.createObservable(database, false, new String[]{"mt_mission_draft"}, new Callable<List<AldeVanVo>>() {
            @Override
            public List<AldeVanVo> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Unlike getDraftsForMedia, columns are found by name, so the order of SELECT
                    // * does not matter, and a missing column makes getColumnIndexOrThrow throw.
                    // Here updatedPptPath is the stored column, not a joined value.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "orderr");
                    final int _cursorIndexOfHh = CursorUtil.getColumnIndexOrThrow(_cursor, "hh");
                    final int _cursorIndexOfMm = CursorUtil.getColumnIndexOrThrow(_cursor, "mm");
                    final int _cursorIndexOfSs = CursorUtil.getColumnIndexOrThrow(_cursor, "ss");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfPptPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pptPath");
                    final int _cursorIndexOfUpdatedPptPath = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedPptPath");
                    final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
                    final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
                    final int _cursorIndexOfIsVideoBrowsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideoBrowsed");
                    final int _cursorIndexOfRecordedPPTTimeMap = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedPPTTimeMap");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfMissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "missionType");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfPptUploadedByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "pptUploadedByAdmin");
                    final int _cursorIndexOfPptMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "pptMediaId");
                    final int _cursorIndexOfAttachmentMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentMedias");
                    final int _cursorIndexOfHtmlText = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlText");
                    final int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
                    final int _cursorIndexOfActivityRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityRecordId");
                    final int _cursorIndexOfRemoteDraftOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDraftOrder");
                    final int _cursorIndexOfSubmittedSessionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedSessionNo");
                    // The list is rebuilt on each run, so every emission is a new list instance.
                    final List<AldeVanVo> _result = new ArrayList<AldeVanVo>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AldeVanVo _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpMissionId;
                        if (_cursor.isNull(_cursorIndexOfMissionId)) {
                            _tmpMissionId = null;
                        } else {
                            _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final long _tmpHh;
                        _tmpHh = _cursor.getLong(_cursorIndexOfHh);
                        final long _tmpMm;
                        _tmpMm = _cursor.getLong(_cursorIndexOfMm);
                        final long _tmpSs;
                        _tmpSs = _cursor.getLong(_cursorIndexOfSs);
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        final Date _tmpDate;
                        _tmpDate = AldeVanDaoImpl.this.dateConverter.toDate(_tmp);
                        final String _tmpPptPath;
                        if (_cursor.isNull(_cursorIndexOfPptPath)) {
                            _tmpPptPath = null;
                        } else {
                            _tmpPptPath = _cursor.getString(_cursorIndexOfPptPath);
                        }
                        final String _tmpUpdatedPptPath;
                        if (_cursor.isNull(_cursorIndexOfUpdatedPptPath)) {
                            _tmpUpdatedPptPath = null;
                        } else {
                            _tmpUpdatedPptPath = _cursor.getString(_cursorIndexOfUpdatedPptPath);
                        }
                        final String _tmpAudioUrl;
                        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
                            _tmpAudioUrl = null;
                        } else {
                            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
                        }
                        final String _tmpVideoPath;
                        if (_cursor.isNull(_cursorIndexOfVideoPath)) {
                            _tmpVideoPath = null;
                        } else {
                            _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
                        }
                        final boolean _tmpIsVideoBrowsed;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideoBrowsed);
                        _tmpIsVideoBrowsed = _tmp_1 != 0;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfRecordedPPTTimeMap)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfRecordedPPTTimeMap);
                        }
                        final Map<Long, Integer> _tmpRecordedPPTTimeMap;
                        _tmpRecordedPPTTimeMap = AldeVanDaoImpl.this.recordedPPTTimeMapConverter.parseLongIntMap(_tmp_2);
                        final boolean _tmpIsSelected;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
                        _tmpIsSelected = _tmp_3 != 0;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfMissionType)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfMissionType);
                        }
                        final MissionType _tmpMissionType;
                        _tmpMissionType = AldeVanDaoImpl.this.missionTypeConverter.parseMissionType(_tmp_4);
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        final boolean _tmpPptUploadedByAdmin;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfPptUploadedByAdmin);
                        _tmpPptUploadedByAdmin = _tmp_5 != 0;
                        final String _tmpPptMediaId;
                        if (_cursor.isNull(_cursorIndexOfPptMediaId)) {
                            _tmpPptMediaId = null;
                        } else {
                            _tmpPptMediaId = _cursor.getString(_cursorIndexOfPptMediaId);
                        }
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfAttachmentMedias)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfAttachmentMedias);
                        }
                        final ArrayList<AttachmentVo> _tmpAttachmentMedias;
                        _tmpAttachmentMedias = AldeVanDaoImpl.this.attachmentListConverter.parseAttachments(_tmp_6);
                        final String _tmpHtmlText;
                        if (_cursor.isNull(_cursorIndexOfHtmlText)) {
                            _tmpHtmlText = null;
                        } else {
                            _tmpHtmlText = _cursor.getString(_cursorIndexOfHtmlText);
                        }
                        final boolean _tmpIsSubmitted;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSubmitted);
                        _tmpIsSubmitted = _tmp_7 != 0;
                        final String _tmpActivityRecordId;
                        if (_cursor.isNull(_cursorIndexOfActivityRecordId)) {
                            _tmpActivityRecordId = null;
                        } else {
                            _tmpActivityRecordId = _cursor.getString(_cursorIndexOfActivityRecordId);
                        }
                        final Integer _tmpRemoteDraftOrder;
                        if (_cursor.isNull(_cursorIndexOfRemoteDraftOrder)) {
                            _tmpRemoteDraftOrder = null;
                        } else {
                            _tmpRemoteDraftOrder = _cursor.getInt(_cursorIndexOfRemoteDraftOrder);
                        }
                        final Integer _tmpSubmittedSessionNo;
                        if (_cursor.isNull(_cursorIndexOfSubmittedSessionNo)) {
                            _tmpSubmittedSessionNo = null;
                        } else {
                            _tmpSubmittedSessionNo = _cursor.getInt(_cursorIndexOfSubmittedSessionNo);
                        }
                        // Arguments follow the same order as in getDraftsForMedia, with
                        // updatedPptPath tenth; here its value comes from the table itself.
                        _item = new AldeVanVo(_tmpId,_tmpMissionId,_tmpTitle,_tmpOrder,_tmpHh,_tmpMm,_tmpSs,_tmpDate,_tmpPptPath,_tmpUpdatedPptPath,_tmpAudioUrl,_tmpVideoPath,_tmpIsVideoBrowsed,_tmpRecordedPPTTimeMap,_tmpIsSelected,_tmpMissionType,_tmpPosition,_tmpPptUploadedByAdmin,_tmpPptMediaId,_tmpAttachmentMedias,_tmpHtmlText,_tmpIsSubmitted,_tmpActivityRecordId,_tmpRemoteDraftOrder,_tmpSubmittedSessionNo);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the query stays held for the next re-run.
                    _cursor.close();
                }
            }

            // The pooled query goes back to the pool only when this Callable is garbage collected,
            // which ties its lifetime to the Observable that holds it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deletes the draft with the given id and returns how many rows were removed, 0 when no row
     * matched or the id is null.
     */
    @Override
    public int deleteDraft(final String id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByIdQuery.acquire();
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        // The delete is kept only after setTransactionSuccessful; an exception skips that call and
        // endTransaction rolls the delete back. The statement is released last either way.
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteByIdQuery.release(_stmt);
        }
    }

    /**
     * Sets the submission columns of one draft and returns the number of rows changed, 0 when no
     * draft has that id. Example: arguments d1, r7, 2, 3, true write activityRecordId r7,
     * remoteDraftOrder 2, submittedSessionNo 3 and isSubmitted 1 on row d1.
     */
    @Override
    public int updateProgress(final String id, final String activityRecordId, final int remoteDraftOrder,
            final int submittedSessionNo, final boolean isSubmitted) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateSubmissionQuery.acquire();
        if (activityRecordId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, activityRecordId);
        }
        // These arguments are primitives, so unlike the entity adapters this path never stores
        // NULL in remoteDraftOrder or submittedSessionNo.
        _stmt.bindLong(2, remoteDraftOrder);
        _stmt.bindLong(3, submittedSessionNo);
        // isSubmitted is stored as 1 or 0, like every flag.
        _stmt.bindLong(4, isSubmitted ? 1L : 0L);
        if (id == null) {
            _stmt.bindNull(5);
        } else {
            _stmt.bindString(5, id);
        }
        // Same commit-or-rollback pattern as deleteDraft, with the statement released after the
        // transaction ends.
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            updateSubmissionQuery.release(_stmt);
        }
    }

    /**
     * Returns every row whose id equals the argument, as a list; an unknown or null id gives an
     * empty list. Columns are found by name, so updatedPptPath is the stored value and not the
     * joined docUrl used by getDraftsForMedia.
     */
    @Override
    public List<AldeVanVo> getDraft(final String id) {
        final String _sql = "SELECT * FROM mt_mission_draft WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        database.assertNotSuspendingTransaction();
        // Runs on the calling thread and blocks until the cursor is ready.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "orderr");
            int _cursorIndexOfHh = CursorUtil.getColumnIndexOrThrow(_cursor, "hh");
            int _cursorIndexOfMm = CursorUtil.getColumnIndexOrThrow(_cursor, "mm");
            int _cursorIndexOfSs = CursorUtil.getColumnIndexOrThrow(_cursor, "ss");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfPptPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pptPath");
            int _cursorIndexOfUpdatedPptPath = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedPptPath");
            int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
            int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
            int _cursorIndexOfIsVideoBrowsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideoBrowsed");
            int _cursorIndexOfRecordedPPTTimeMap = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedPPTTimeMap");
            int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            int _cursorIndexOfMissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "missionType");
            int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            int _cursorIndexOfPptUploadedByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "pptUploadedByAdmin");
            int _cursorIndexOfPptMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "pptMediaId");
            int _cursorIndexOfAttachmentMedias = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentMedias");
            int _cursorIndexOfHtmlText = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlText");
            int _cursorIndexOfIsSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmitted");
            int _cursorIndexOfActivityRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityRecordId");
            int _cursorIndexOfRemoteDraftOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDraftOrder");
            int _cursorIndexOfSubmittedSessionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "submittedSessionNo");
            // Presized from the cursor's row count.
            List<AldeVanVo> _result = new ArrayList<AldeVanVo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                AldeVanVo _item;
                String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                String _tmpMissionId;
                if (_cursor.isNull(_cursorIndexOfMissionId)) {
                    _tmpMissionId = null;
                } else {
                    _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
                }
                String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                long _tmpHh;
                _tmpHh = _cursor.getLong(_cursorIndexOfHh);
                long _tmpMm;
                _tmpMm = _cursor.getLong(_cursorIndexOfMm);
                long _tmpSs;
                _tmpSs = _cursor.getLong(_cursorIndexOfSs);
                Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                Date _tmpDate;
                _tmpDate = dateConverter.toDate(_tmp);
                String _tmpPptPath;
                if (_cursor.isNull(_cursorIndexOfPptPath)) {
                    _tmpPptPath = null;
                } else {
                    _tmpPptPath = _cursor.getString(_cursorIndexOfPptPath);
                }
                String _tmpUpdatedPptPath;
                if (_cursor.isNull(_cursorIndexOfUpdatedPptPath)) {
                    _tmpUpdatedPptPath = null;
                } else {
                    _tmpUpdatedPptPath = _cursor.getString(_cursorIndexOfUpdatedPptPath);
                }
                String _tmpAudioUrl;
                if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
                    _tmpAudioUrl = null;
                } else {
                    _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
                }
                String _tmpVideoPath;
                if (_cursor.isNull(_cursorIndexOfVideoPath)) {
                    _tmpVideoPath = null;
                } else {
                    _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
                }
                boolean _tmpIsVideoBrowsed;
                int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideoBrowsed);
                _tmpIsVideoBrowsed = _tmp_1 != 0;
                String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfRecordedPPTTimeMap)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfRecordedPPTTimeMap);
                }
                Map<Long, Integer> _tmpRecordedPPTTimeMap;
                _tmpRecordedPPTTimeMap = recordedPPTTimeMapConverter.parseLongIntMap(_tmp_2);
                boolean _tmpIsSelected;
                int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp_3 != 0;
                String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfMissionType)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfMissionType);
                }
                MissionType _tmpMissionType;
                _tmpMissionType = missionTypeConverter.parseMissionType(_tmp_4);
                int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                boolean _tmpPptUploadedByAdmin;
                int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfPptUploadedByAdmin);
                _tmpPptUploadedByAdmin = _tmp_5 != 0;
                String _tmpPptMediaId;
                if (_cursor.isNull(_cursorIndexOfPptMediaId)) {
                    _tmpPptMediaId = null;
                } else {
                    _tmpPptMediaId = _cursor.getString(_cursorIndexOfPptMediaId);
                }
                String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfAttachmentMedias)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfAttachmentMedias);
                }
                ArrayList<AttachmentVo> _tmpAttachmentMedias;
                _tmpAttachmentMedias = attachmentListConverter.parseAttachments(_tmp_6);
                String _tmpHtmlText;
                if (_cursor.isNull(_cursorIndexOfHtmlText)) {
                    _tmpHtmlText = null;
                } else {
                    _tmpHtmlText = _cursor.getString(_cursorIndexOfHtmlText);
                }
                boolean _tmpIsSubmitted;
                int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsSubmitted);
                _tmpIsSubmitted = _tmp_7 != 0;
                String _tmpActivityRecordId;
                if (_cursor.isNull(_cursorIndexOfActivityRecordId)) {
                    _tmpActivityRecordId = null;
                } else {
                    _tmpActivityRecordId = _cursor.getString(_cursorIndexOfActivityRecordId);
                }
                Integer _tmpRemoteDraftOrder;
                if (_cursor.isNull(_cursorIndexOfRemoteDraftOrder)) {
                    _tmpRemoteDraftOrder = null;
                } else {
                    _tmpRemoteDraftOrder = _cursor.getInt(_cursorIndexOfRemoteDraftOrder);
                }
                Integer _tmpSubmittedSessionNo;
                if (_cursor.isNull(_cursorIndexOfSubmittedSessionNo)) {
                    _tmpSubmittedSessionNo = null;
                } else {
                    _tmpSubmittedSessionNo = _cursor.getInt(_cursorIndexOfSubmittedSessionNo);
                }
                // Same argument order as the other readers, with updatedPptPath tenth.
                _item = new AldeVanVo(_tmpId,_tmpMissionId,_tmpTitle,_tmpOrder,_tmpHh,_tmpMm,_tmpSs,_tmpDate,_tmpPptPath,_tmpUpdatedPptPath,_tmpAudioUrl,_tmpVideoPath,_tmpIsVideoBrowsed,_tmpRecordedPPTTimeMap,_tmpIsSelected,_tmpMissionType,_tmpPosition,_tmpPptUploadedByAdmin,_tmpPptMediaId,_tmpAttachmentMedias,_tmpHtmlText,_tmpIsSubmitted,_tmpActivityRecordId,_tmpRemoteDraftOrder,_tmpSubmittedSessionNo);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts all drafts in one transaction, so either every draft is written or, if one insert
     * throws, none is. Returns the SQLite row ids, one per draft, in the order of the arguments.
     */
    @Override
    public List<Long> insertDrafts(final AldeVanVo... drafts) {
        // Checked before beginTransaction, so a failure here happens before any transaction is
        // opened.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Uses the OR REPLACE adapter, so a draft that clashes with a stored row replaces it
            // instead of failing the batch.
            final List<Long> _result = this.insertAdapter.insertAndReturnIdsList(drafts);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Counts all rows in the table, whatever their mission; 0 for an empty table.
     */
    @Override
    public int getMissionDrafts() {
        final String _sql = "SELECT Count(*) FROM mt_mission_draft";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the activityRecordId stored on the draft with the given id. Null comes back when no
     * row matches, when the id is null, or when the column holds NULL.
     */
    @Override
    public String getMissionName(final String id) {
        // Only the first matching row is read.
        final String _sql = "SELECT activityRecordId FROM mt_mission_draft WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final String _result;
            // moveToFirst returns false when there are no rows, giving null, so callers cannot
            // tell a missing draft from one whose activityRecordId is NULL.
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
            _statement.release();
        }
    }
}
