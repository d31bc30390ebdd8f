package app.entity2;

import io.reactivex.Completable;
import android.database.Cursor;

import com.caltavik.android.database.entities.mission.SubmissionType;
import com.caltavik.android.database.entities.upload.Submission;
import com.caltavik.android.database.enums.SubmissionState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.converters.EpochDateConverter;
import app.converters.SubmissionStateConverter;
import app.converters.SubmissionTypeConverter;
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
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Implements SubmissionDao over one RoomDatabase. All fields are final and built in the
 * constructor. Between calls, the only state kept is the pooled statements the adapters and shared
 * statements hand out, so two calls on one instance never see each other's arguments.
 */
public final class SubmissionDaoImpl implements SubmissionDao {
    /**
     * The converters are plain instance fields, and both the binding code and the cursor mapping
     * use them. getRequiredConverters returns an empty list, so nothing supplies them from outside
     * this class.
     */
    private final SubmissionTypeConverter submissionTypeConverter = new SubmissionTypeConverter();
    private final SubmissionStateConverter submissionStateConverter = new SubmissionStateConverter();
    /**
     * Writes createdAt as epoch milliseconds through toEpochMillis and reads it back through
     * toDate. The column therefore holds a number, and ORDER BY createdAt sorts by that number.
     */
    private final EpochDateConverter dateConverter = new EpochDateConverter();

    /**
     * Every adapter and statement is compiled against this database, and every transaction in this
     * class is opened on it.
     */
    private final RoomDatabase database;

    /**
     * INSERT OR REPLACE adapter. insertIds and insertListIds use it and return the row ids it
     * reports.
     */
    private final EntityInsertionAdapter<Submission> insertOrReplaceAdapter;

  /**
   * INSERT OR ABORT adapter, despite the word replace in its name. Only insertRx uses it.
   */
  private final EntityInsertionAdapter<Submission> insertOrReplaceAdapter_abort;

    /**
     * INSERT OR IGNORE adapter. Only upsertIds uses it, so a row that conflicts with an existing
     * one is skipped rather than overwritten.
     */
    private final EntityInsertionAdapter<Submission> insertOrIgnoreAdapter;

    /**
     * Deletes one row per entity, matching on the id column alone. delete uses it.
     */
    private final EntityDeletionOrUpdateAdapter<Submission> deleteAdapter;

    /**
     * Rewrites all 18 columns of the row whose id matches the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<Submission> updateAdapter;

    /**
     * SET state by id. updateStateForParent uses it.
     */
    private final SharedSQLiteStatement updateStateByIdStatement;

    /**
     * SET state by transferId. updateStateByKey uses it, and it changes every row that carries
     * that transferId, not just one.
     */
    private final SharedSQLiteStatement updateStateByTransferIdStatement;

    /**
     * SET transferId by id. removeSubmissionsFor uses it.
     */
    private final SharedSQLiteStatement updateTransferIdStatement;

    /**
     * Sets state and the three media columns by transferId. updateSubmissionStatus uses it.
     */
    private final SharedSQLiteStatement updateMediaStatement;

    /**
     * Sets state and s3Path by transferId. updateStateById uses it, whatever that method's name
     * suggests.
     */
    private final SharedSQLiteStatement updateS3PathStatement;

    /**
     * Sets state, uploadedBytes and totalBytes by transferId. updateTimestamps uses it.
     */
    private final SharedSQLiteStatement updateProgressStatement;

    /**
     * Deletes by entityId and submissionType. resetSubmissionType uses it.
     */
    private final SharedSQLiteStatement deleteByEntityAndTypeStatement;

    /**
     * Only builds objects here. Each adapter supplies its SQL through createQuery and compiles it
     * when a statement is first needed, so constructing this DAO runs no SQL.
     */
    public SubmissionDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        // Its bind method fills placeholders 1 to 18 in exactly the column order written in
        // createQuery. Reordering either side without the other would silently store values in the
        // wrong columns.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<Submission>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    final Submission entity) {
                // Android's bindString rejects a null value, so every nullable field needs its own
                // null test and an explicit bindNull. Skipping the test for one field would throw
                // on the first entity where that field is null.
                if (entity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserId());
                }
                if (entity.getEntityId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEntityId());
                }
                // entityVersion is bound with no null branch because its getter yields a
                // primitive. The int is widened to long, and the read side takes it back with
                // getInt.
                statement.bindLong(3, entity.getEntityVersion());
                if (entity.getSessionNumber() == null) {
                    statement.bindNull(4);
                } else {
                    // sessionNumber is a boxed Integer, so it is unboxed only after the null test.
                    // Unboxing it without the test would throw a NullPointerException.
                    statement.bindLong(4, entity.getSessionNumber());
                }
                if (entity.getDraftId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDraftId());
                }
                // The submission type is stored as the converter's string. If the converter
                // returns null, the column is NULL, and a WHERE submissionType = ? filter can
                // never match that row afterwards.
                final String _tmp = submissionTypeConverter.formatSubmissionType(entity.getSubmissionType());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                if (entity.getFileLocalPath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getFileLocalPath());
                }
                // lastModifiedDate is stored as the raw Long, with no converter. findSubmission
                // compares against it with plain equality, so both sides must use the same unit.
                if (entity.getLastModifiedDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getLastModifiedDate());
                }
                // transferId is what the transfer-based UPDATEs match on. A row inserted with a
                // null transferId cannot be reached by any of them until removeSubmissionsFor
                // gives it a value.
                if (entity.getTransferId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getTransferId());
                }
                // totalBytes and uploadedBytes start as whatever the entity carries.
                // updateTimestamps later overwrites both together.
                if (entity.getTotalBytes() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getTotalBytes());
                }
                if (entity.getUploadedBytes() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getUploadedBytes());
                }
                if (entity.getMediaId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getMediaId());
                }
                if (entity.getMediaType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getMediaType());
                }
                if (entity.getMediaName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getMediaName());
                }
                // s3Path is usually filled in later, by updateStateById matching on transferId.
                if (entity.getS3Path() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getS3Path());
                }
                // The state is stored in the converter's string form. The state-changing UPDATEs
                // bind it through the same converter, except updateTimestamps, which binds a raw
                // string.
                final String _tmp_1 = submissionStateConverter.formatSubmissionState(entity.getState());
                if (_tmp_1 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_1);
                }
                // The id goes at position 17. The delete and update adapters match rows on this
                // same column.
                if (entity.getId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getId());
                }
                // createdAt passes through toEpochMillis first. A null result stores NULL, which
                // the read side turns back through toDate.
                final Long _tmp_2 = dateConverter.toEpochMillis(entity.getCreatedAt());
                if (_tmp_2 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_2);
                }
            }

            // On a uniqueness conflict, REPLACE deletes the old row and inserts the new one.
            // Columns the new entity leaves null therefore become null rather than keeping their
            // earlier values.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `mt_submission` (`userId`,`entityId`,`entityVersion`,`sessionNumber`,`draftId`,`submissionType`,`fileLocalPath`,`lastModifiedDate`,`transferId`,`totalBytes`,`uploadedBytes`,`mediaId`,`mediaType`,`mediaName`,`s3Path`,`state`,`id`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
    // Binds exactly as the replace adapter does. Only the conflict clause in its createQuery
    // differs.
    this.insertOrReplaceAdapter_abort = new EntityInsertionAdapter<Submission>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    final Submission entity) {
                if (entity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserId());
                }
                if (entity.getEntityId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEntityId());
                }
                statement.bindLong(3, entity.getEntityVersion());
                if (entity.getSessionNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getSessionNumber());
                }
                if (entity.getDraftId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDraftId());
                }
                final String _tmp = submissionTypeConverter.formatSubmissionType(entity.getSubmissionType());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                if (entity.getFileLocalPath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getFileLocalPath());
                }
                if (entity.getLastModifiedDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getLastModifiedDate());
                }
                if (entity.getTransferId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getTransferId());
                }
                if (entity.getTotalBytes() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getTotalBytes());
                }
                if (entity.getUploadedBytes() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getUploadedBytes());
                }
                if (entity.getMediaId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getMediaId());
                }
                if (entity.getMediaType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getMediaType());
                }
                if (entity.getMediaName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getMediaName());
                }
                if (entity.getS3Path() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getS3Path());
                }
                final String _tmp_1 = submissionStateConverter.formatSubmissionState(entity.getState());
                if (_tmp_1 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_1);
                }
                if (entity.getId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getId());
                }
                final Long _tmp_2 = dateConverter.toEpochMillis(entity.getCreatedAt());
                if (_tmp_2 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_2);
                }
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a uniqueness conflict throws and undoes that one statement.
                // insertRx then never reaches setTransactionSuccessful, so endTransaction also
                // rolls back the rows inserted earlier in the same call.
                return "INSERT OR ABORT INTO `mt_submission` (`userId`,`entityId`,`entityVersion`,`sessionNumber`,`draftId`,`submissionType`,`fileLocalPath`,`lastModifiedDate`,`transferId`,`totalBytes`,`uploadedBytes`,`mediaId`,`mediaType`,`mediaName`,`s3Path`,`state`,`id`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Same 18-column binding again, paired with an IGNORE clause.
        this.insertOrIgnoreAdapter = new EntityInsertionAdapter<Submission>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    final Submission entity) {
                if (entity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserId());
                }
                if (entity.getEntityId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEntityId());
                }
                statement.bindLong(3, entity.getEntityVersion());
                if (entity.getSessionNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getSessionNumber());
                }
                if (entity.getDraftId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDraftId());
                }
                final String _tmp = submissionTypeConverter.formatSubmissionType(entity.getSubmissionType());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                if (entity.getFileLocalPath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getFileLocalPath());
                }
                if (entity.getLastModifiedDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getLastModifiedDate());
                }
                if (entity.getTransferId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getTransferId());
                }
                if (entity.getTotalBytes() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getTotalBytes());
                }
                if (entity.getUploadedBytes() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getUploadedBytes());
                }
                if (entity.getMediaId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getMediaId());
                }
                if (entity.getMediaType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getMediaType());
                }
                if (entity.getMediaName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getMediaName());
                }
                if (entity.getS3Path() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getS3Path());
                }
                final String _tmp_1 = submissionStateConverter.formatSubmissionState(entity.getState());
                if (_tmp_1 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_1);
                }
                if (entity.getId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getId());
                }
                final Long _tmp_2 = dateConverter.toEpochMillis(entity.getCreatedAt());
                if (_tmp_2 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_2);
                }
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, a row that would break a uniqueness constraint is dropped
                // without an error, and the existing row is left as it was.
                return "INSERT OR IGNORE INTO `mt_submission` (`userId`,`entityId`,`entityVersion`,`sessionNumber`,`draftId`,`submissionType`,`fileLocalPath`,`lastModifiedDate`,`transferId`,`totalBytes`,`uploadedBytes`,`mediaId`,`mediaType`,`mediaName`,`s3Path`,`state`,`id`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds one placeholder, the entity's id. No other field affects which row is deleted.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Submission>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    final Submission entity) {
                // A null id binds NULL. Since id = NULL is never true in SQL, deleting an entity
                // whose id is null removes nothing.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `mt_submission` WHERE `id` = ?";
            }
        };
        // Binds the 18 SET values in column order, then the id once more for the WHERE clause, 19
        // placeholders in all.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Submission>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement,
                    final Submission entity) {
                if (entity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserId());
                }
                if (entity.getEntityId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEntityId());
                }
                statement.bindLong(3, entity.getEntityVersion());
                if (entity.getSessionNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getSessionNumber());
                }
                if (entity.getDraftId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDraftId());
                }
                final String _tmp = submissionTypeConverter.formatSubmissionType(entity.getSubmissionType());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                if (entity.getFileLocalPath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getFileLocalPath());
                }
                if (entity.getLastModifiedDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getLastModifiedDate());
                }
                if (entity.getTransferId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, entity.getTransferId());
                }
                if (entity.getTotalBytes() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getTotalBytes());
                }
                if (entity.getUploadedBytes() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getUploadedBytes());
                }
                if (entity.getMediaId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getMediaId());
                }
                if (entity.getMediaType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getMediaType());
                }
                if (entity.getMediaName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getMediaName());
                }
                if (entity.getS3Path() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getS3Path());
                }
                final String _tmp_1 = submissionStateConverter.formatSubmissionState(entity.getState());
                if (_tmp_1 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_1);
                }
                if (entity.getId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getId());
                }
                final Long _tmp_2 = dateConverter.toEpochMillis(entity.getCreatedAt());
                if (_tmp_2 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_2);
                }
                // Placeholder 19 repeats the id for WHERE id = ?. Because the same value also
                // fills placeholder 17, this adapter can never change a row's id: an entity with a
                // new id updates no row at all.
                if (entity.getId() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                // With OR ABORT, an update that breaks a uniqueness constraint throws and leaves
                // the row unchanged.
                return "UPDATE OR ABORT `mt_submission` SET `userId` = ?,`entityId` = ?,`entityVersion` = ?,`sessionNumber` = ?,`draftId` = ?,`submissionType` = ?,`fileLocalPath` = ?,`lastModifiedDate` = ?,`transferId` = ?,`totalBytes` = ?,`uploadedBytes` = ?,`mediaId` = ?,`mediaType` = ?,`mediaName` = ?,`s3Path` = ?,`state` = ?,`id` = ?,`createdAt` = ? WHERE `id` = ?";
            }
        };
        // The id is the second placeholder and the state the first, so callers must bind in that
        // order.
        this.updateStateByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE mt_submission SET state = ? WHERE id = ?";
                return _query;
            }
        };
        // The first placeholder is the state and the second the transferId.
        this.updateStateByTransferIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE mt_submission SET state = ? WHERE transferId = ?";
                return _query;
            }
        };
        // The new transferId is placeholder 1 and the row's id is placeholder 2.
        // removeSubmissionsFor binds its arguments in that order, not in the order they are
        // declared.
        this.updateTransferIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE mt_submission SET transferId = ? WHERE id = ?";
                return _query;
            }
        };
        // Five placeholders: state, mediaId, mediaType, mediaName, then the transferId that picks
        // the rows.
        this.updateMediaStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE mt_submission SET state = ?, mediaId = ?, mediaType = ?, mediaName = ? WHERE transferId = ?";
                return _query;
            }
        };
        // Three placeholders: state, s3Path, then the transferId.
        this.updateS3PathStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE mt_submission SET state = ?, s3Path = ? WHERE transferId = ?";
                return _query;
            }
        };
        // Four placeholders: state, uploadedBytes, totalBytes, then the transferId.
        this.updateProgressStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE mt_submission SET state = ?, uploadedBytes = ?, totalBytes = ? WHERE transferId = ?";
                return _query;
            }
        };
        // Deletes every row for one entity and type, whatever its draft, session or state.
        this.deleteByEntityAndTypeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM mt_submission WHERE entityId = ? AND submissionType = ?";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because every converter this class needs is one of its own fields.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Binds the arguments now, but runs the query only when the Single is subscribed. Each
     * subscription queries once and does not react to later changes.
     */
    @Override
    public Single<List<Submission>> observeSubmissionList(final String draftId,
            final SubmissionType type) {
        final String _sql = "SELECT * FROM mt_submission WHERE draftId = ? AND submissionType = ?";
        // The 2 is the number of placeholders in _sql. The pooled query object is sized to hold
        // that many bound values.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null draftId binds NULL, and draftId = NULL matches no row, so the Single then emits
        // an empty list.
        if (draftId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, draftId);
        }
        _argIndex = 2;
        // Binds the type through the same converter the insert adapters use, so the string matches
        // the stored form exactly.
        final String _tmp = submissionTypeConverter.formatSubmissionType(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // createSingle calls the callable on subscription and emits its result. A thrown exception
        // reaches the subscriber as an error. The callable always returns a list, empty when no
        // rows match.
        return RxRoom.createSingle(new Callable<List<Submission>>() {
            @Override
            public List<Submission> call() throws Exception {
                // The false and null mean the cursor is not copied into memory first and no
                // cancellation signal is given, so the rows are read straight from the live
                // cursor.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Looks up each column index once before the loop. getColumnIndexOrThrow
                    // throws if a column is missing, so a table without one of these 18 columns
                    // fails here rather than mid-row.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
                    final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
                    final int _cursorIndexOfSessionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNumber");
                    final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
                    final int _cursorIndexOfSubmissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionType");
                    final int _cursorIndexOfFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLocalPath");
                    final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
                    final int _cursorIndexOfTransferId = CursorUtil.getColumnIndexOrThrow(_cursor, "transferId");
                    final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
                    final int _cursorIndexOfUploadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedBytes");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaName");
                    final int _cursorIndexOfS3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Path");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    // getCount only pre-sizes the list. The loop below is what decides how many
                    // items are added.
                    final List<Submission> _result = new ArrayList<Submission>(_cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext both advances and
                    // reports whether a row exists. With zero rows the body never runs.
                    while(_cursor.moveToNext()) {
                        final Submission _item;
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpEntityId;
                        if (_cursor.isNull(_cursorIndexOfEntityId)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                        }
                        final int _tmpEntityVersion;
                        // entityVersion is read with getInt and no null test, to match its
                        // primitive type in Submission.
                        _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
                        final Integer _tmpSessionNumber;
                        if (_cursor.isNull(_cursorIndexOfSessionNumber)) {
                            _tmpSessionNumber = null;
                        } else {
                            _tmpSessionNumber = _cursor.getInt(_cursorIndexOfSessionNumber);
                        }
                        final String _tmpDraftId;
                        if (_cursor.isNull(_cursorIndexOfDraftId)) {
                            _tmpDraftId = null;
                        } else {
                            _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
                        }
                        final SubmissionType _tmpSubmissionType;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSubmissionType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSubmissionType);
                        }
                        // A NULL submissionType column reaches parseSubmissionType as null, and
                        // whatever that returns becomes the field.
                        _tmpSubmissionType = submissionTypeConverter.parseSubmissionType(_tmp_1);
                        final String _tmpFileLocalPath;
                        if (_cursor.isNull(_cursorIndexOfFileLocalPath)) {
                            _tmpFileLocalPath = null;
                        } else {
                            _tmpFileLocalPath = _cursor.getString(_cursorIndexOfFileLocalPath);
                        }
                        final Long _tmpLastModifiedDate;
                        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                            _tmpLastModifiedDate = null;
                        } else {
                            _tmpLastModifiedDate = _cursor.getLong(_cursorIndexOfLastModifiedDate);
                        }
                        final Integer _tmpTransferId;
                        if (_cursor.isNull(_cursorIndexOfTransferId)) {
                            _tmpTransferId = null;
                        } else {
                            _tmpTransferId = _cursor.getInt(_cursorIndexOfTransferId);
                        }
                        final Long _tmpTotalBytes;
                        if (_cursor.isNull(_cursorIndexOfTotalBytes)) {
                            _tmpTotalBytes = null;
                        } else {
                            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                        }
                        final Long _tmpUploadedBytes;
                        if (_cursor.isNull(_cursorIndexOfUploadedBytes)) {
                            _tmpUploadedBytes = null;
                        } else {
                            _tmpUploadedBytes = _cursor.getLong(_cursorIndexOfUploadedBytes);
                        }
                        final String _tmpMediaId;
                        if (_cursor.isNull(_cursorIndexOfMediaId)) {
                            _tmpMediaId = null;
                        } else {
                            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                        }
                        final String _tmpMediaType;
                        if (_cursor.isNull(_cursorIndexOfMediaType)) {
                            _tmpMediaType = null;
                        } else {
                            _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                        }
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                        }
                        final String _tmpS3Path;
                        if (_cursor.isNull(_cursorIndexOfS3Path)) {
                            _tmpS3Path = null;
                        } else {
                            _tmpS3Path = _cursor.getString(_cursorIndexOfS3Path);
                        }
                        final SubmissionState _tmpState;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfState);
                        }
                        // The state goes through parseSubmissionState, the inverse of the format
                        // call used when binding.
                        _tmpState = submissionStateConverter.parseSubmissionState(_tmp_2);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final Date _tmpCreatedAt;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        // createdAt comes back through toDate from the stored millis, or from null
                        // if the column is NULL.
                        _tmpCreatedAt = dateConverter.toDate(_tmp_3);
                        // The argument order must follow the Submission constructor, which lists
                        // fields in the same order as the table columns.
                        _item = new Submission(_tmpUserId,_tmpEntityId,_tmpEntityVersion,_tmpSessionNumber,_tmpDraftId,_tmpSubmissionType,_tmpFileLocalPath,_tmpLastModifiedDate,_tmpTransferId,_tmpTotalBytes,_tmpUploadedBytes,_tmpMediaId,_tmpMediaType,_tmpMediaName,_tmpS3Path,_tmpState,_tmpId,_tmpCreatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Each call closes its cursor but keeps _statement bound, so a later
                    // subscription to the same Single can run the query again with the same
                    // arguments.
                    _cursor.close();
                }
            }

            // _statement.release() runs only here, so the query's lifetime is tied to this callable, not
            // to any single run of call().
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Despite its name, this deletes rows. It removes every row whose entityId, entityVersion,
     * sessionNumber, draftId and submissionType equal the arguments and whose id is not in ids, so
     * ids lists the rows to keep.
     */
    @Override
    public void updateSubmissionDetails(final String entityId, final int version, final int sessionId,
            final String draftId, final SubmissionType type, final List<String> ids) {
        // Fails fast if called from inside a suspending transaction, where this blocking form must
        // not run.
        database.assertNotSuspendingTransaction();
        // The SQL is built at call time because the number of placeholders depends on ids.size().
        // For that reason it cannot be one of the shared statements built in the constructor.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM mt_submission WHERE entityId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND entityVersion = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND sessionNumber = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND draftId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND submissionType = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id NOT IN (");
        // ids.size() throws on a null list before any SQL is compiled. With an empty list,
        // appendPlaceholders adds nothing and the clause becomes NOT IN (), which SQLite treats as
        // always true, so every row matching the five columns is deleted.
        final int _inputSize = ids.size();
        // With ids = ["a", "b"], this appends ?,? and the SQL ends in id NOT IN (?,?). Those two
        // placeholders are filled at indexes 6 and 7.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        if (entityId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, entityId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, version);
        _argIndex = 3;
        // sessionId is bound to the sessionNumber column. A row whose sessionNumber is NULL never
        // equals it and so is never deleted here.
        _stmt.bindLong(_argIndex, sessionId);
        _argIndex = 4;
        if (draftId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, draftId);
        }
        _argIndex = 5;
        // Uses the same type converter as the inserts, so the type string matches what was stored.
        final String _tmp = submissionTypeConverter.formatSubmissionType(type);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        // The list values start at index 6, right after the five fixed arguments, and the index
        // goes up by one per element.
        _argIndex = 6;
        for (final String _item : ids) {
            // A null element is bound as NULL. Under SQL's three-valued logic, id NOT IN a list
            // that holds NULL is never true, so then no row is deleted.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The delete runs in its own transaction. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs synchronously on the caller's thread. It returns the first row whose fileLocalPath and
     * lastModifiedDate both match, or null when none does.
     */
    @Override
    public Submission findSubmission(final String localPath, final long timeStap) {
        final String _sql = "SELECT * FROM mt_submission WHERE fileLocalPath = ? AND lastModifiedDate = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (localPath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, localPath);
        }
        _argIndex = 2;
        // The timestamp is compared by exact equality with the raw stored Long, so a value in
        // another unit or rounded differently finds nothing.
        _statement.bindLong(_argIndex, timeStap);
        // The check runs after binding and before the query, so a misuse throws before any cursor
        // is opened.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
            final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
            final int _cursorIndexOfSessionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNumber");
            final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
            final int _cursorIndexOfSubmissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionType");
            final int _cursorIndexOfFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLocalPath");
            final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
            final int _cursorIndexOfTransferId = CursorUtil.getColumnIndexOrThrow(_cursor, "transferId");
            final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
            final int _cursorIndexOfUploadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedBytes");
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
            final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaName");
            final int _cursorIndexOfS3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Path");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final Submission _result;
            // Only the first row is read even if several match. With no ORDER BY, SQL does not fix
            // which matching row comes first.
            if (_cursor.moveToFirst()) {
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpEntityId;
                if (_cursor.isNull(_cursorIndexOfEntityId)) {
                    _tmpEntityId = null;
                } else {
                    _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                }
                final int _tmpEntityVersion;
                _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
                final Integer _tmpSessionNumber;
                if (_cursor.isNull(_cursorIndexOfSessionNumber)) {
                    _tmpSessionNumber = null;
                } else {
                    _tmpSessionNumber = _cursor.getInt(_cursorIndexOfSessionNumber);
                }
                final String _tmpDraftId;
                if (_cursor.isNull(_cursorIndexOfDraftId)) {
                    _tmpDraftId = null;
                } else {
                    _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
                }
                final SubmissionType _tmpSubmissionType;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSubmissionType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSubmissionType);
                }
                _tmpSubmissionType = submissionTypeConverter.parseSubmissionType(_tmp);
                final String _tmpFileLocalPath;
                if (_cursor.isNull(_cursorIndexOfFileLocalPath)) {
                    _tmpFileLocalPath = null;
                } else {
                    _tmpFileLocalPath = _cursor.getString(_cursorIndexOfFileLocalPath);
                }
                final Long _tmpLastModifiedDate;
                if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                    _tmpLastModifiedDate = null;
                } else {
                    _tmpLastModifiedDate = _cursor.getLong(_cursorIndexOfLastModifiedDate);
                }
                final Integer _tmpTransferId;
                if (_cursor.isNull(_cursorIndexOfTransferId)) {
                    _tmpTransferId = null;
                } else {
                    _tmpTransferId = _cursor.getInt(_cursorIndexOfTransferId);
                }
                final Long _tmpTotalBytes;
                if (_cursor.isNull(_cursorIndexOfTotalBytes)) {
                    _tmpTotalBytes = null;
                } else {
                    _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                }
                final Long _tmpUploadedBytes;
                if (_cursor.isNull(_cursorIndexOfUploadedBytes)) {
                    _tmpUploadedBytes = null;
                } else {
                    _tmpUploadedBytes = _cursor.getLong(_cursorIndexOfUploadedBytes);
                }
                final String _tmpMediaId;
                if (_cursor.isNull(_cursorIndexOfMediaId)) {
                    _tmpMediaId = null;
                } else {
                    _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                }
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                final String _tmpMediaName;
                if (_cursor.isNull(_cursorIndexOfMediaName)) {
                    _tmpMediaName = null;
                } else {
                    _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                }
                final String _tmpS3Path;
                if (_cursor.isNull(_cursorIndexOfS3Path)) {
                    _tmpS3Path = null;
                } else {
                    _tmpS3Path = _cursor.getString(_cursorIndexOfS3Path);
                }
                final SubmissionState _tmpState;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfState);
                }
                _tmpState = submissionStateConverter.parseSubmissionState(_tmp_1);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final Date _tmpCreatedAt;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _tmpCreatedAt = dateConverter.toDate(_tmp_2);
                _result = new Submission(_tmpUserId,_tmpEntityId,_tmpEntityVersion,_tmpSessionNumber,_tmpDraftId,_tmpSubmissionType,_tmpFileLocalPath,_tmpLastModifiedDate,_tmpTransferId,_tmpTotalBytes,_tmpUploadedBytes,_tmpMediaId,_tmpMediaType,_tmpMediaName,_tmpS3Path,_tmpState,_tmpId,_tmpCreatedAt);
            } else {
                // Any method that calls this must handle null, which is what an unmatched path and
                // timestamp produce.
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor before releasing the query, since the cursor reads through the
            // query's bindings.
            _cursor.close();
            // release hands the pooled query back for reuse, so _statement must not be touched
            // after this line.
            _statement.release();
        }
    }

    /**
     * Despite the name, this matches on transferId, not id. It sets state and s3Path on every row
     * that carries that transferId.
     */
    @Override
    public void updateStateById(final int transferId, final SubmissionState state,
            final String s3path) {
        database.assertNotSuspendingTransaction();
        // acquire may hand back the one cached compiled statement, which the finally block must
        // return with release. Otherwise later callers are given a newly compiled statement each
        // time.
        final SupportSQLiteStatement _stmt = updateS3PathStatement.acquire();
        int _argIndex = 1;
        // A null state from the converter stores NULL in the state column.
        final String _tmp = submissionStateConverter.formatSubmissionState(state);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (s3path == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, s3path);
        }
        _argIndex = 3;
        // transferId fills placeholder 3, the WHERE clause. The first two placeholders hold the
        // new values.
        _stmt.bindLong(_argIndex, transferId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released after endTransaction, whether the update succeeded or
            // threw.
            updateS3PathStatement.release(_stmt);
        }
    }

    /**
     * Sets the same state on every row whose id is in ids, in one statement and one transaction.
     */
    @Override
    public void updateStateByIds(final List<String> ids, final SubmissionState state) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE mt_submission SET state = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE id IN (");
        // For three ids, the SQL becomes UPDATE mt_submission SET state = ? WHERE id IN (?,?,?),
        // with the state at index 1 and the ids at 2, 3 and 4. An empty list yields IN (), which
        // matches nothing.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        final String _tmp = submissionStateConverter.formatSubmissionState(state);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // Binding starts at index 2 because the single state placeholder takes index 1.
        for (final String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The whole multi-row update commits or rolls back as one unit.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns an Observable, not a Single. It emits the entity's rows of one type, newest first,
     * and emits again after each write to mt_submission.
     */
    @Override
    public Observable<List<Submission>> streamSubmissionsByType(final String id,
            final SubmissionType type) {
        // order by createdAt desc sorts by the stored millis, largest first. SQLite treats NULL as
        // smaller than any value, so rows with no createdAt come last.
        final String _sql = "SELECT * FROM mt_submission WHERE entityId = ? AND submissionType = ? order by createdAt desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // An id of null binds NULL, so entityId = NULL matches nothing and each emission is an
        // empty list.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        final String _tmp = submissionTypeConverter.formatSubmissionType(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // The table array names mt_submission, so any committed insert, update or delete on that
        // table makes the callable run again. The false means each run is not wrapped in a
        // transaction.
        return RxRoom.createObservable(database, false, new String[]{
                            "mt_submission"}, new Callable<List<Submission>>() {
            @Override
            public List<Submission> call() throws Exception {
                // Each run opens a new cursor on the same bound query.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
                    final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
                    final int _cursorIndexOfSessionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNumber");
                    final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
                    final int _cursorIndexOfSubmissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionType");
                    final int _cursorIndexOfFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLocalPath");
                    final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
                    final int _cursorIndexOfTransferId = CursorUtil.getColumnIndexOrThrow(_cursor, "transferId");
                    final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
                    final int _cursorIndexOfUploadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedBytes");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaName");
                    final int _cursorIndexOfS3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Path");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    // Each emission is a freshly built list, so changing one emitted list does not
                    // affect the next.
                    final List<Submission> _result = new ArrayList<Submission>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Submission _item;
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpEntityId;
                        if (_cursor.isNull(_cursorIndexOfEntityId)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                        }
                        final int _tmpEntityVersion;
                        _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
                        final Integer _tmpSessionNumber;
                        if (_cursor.isNull(_cursorIndexOfSessionNumber)) {
                            _tmpSessionNumber = null;
                        } else {
                            _tmpSessionNumber = _cursor.getInt(_cursorIndexOfSessionNumber);
                        }
                        final String _tmpDraftId;
                        if (_cursor.isNull(_cursorIndexOfDraftId)) {
                            _tmpDraftId = null;
                        } else {
                            _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
                        }
                        final SubmissionType _tmpSubmissionType;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSubmissionType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSubmissionType);
                        }
                        _tmpSubmissionType = submissionTypeConverter.parseSubmissionType(_tmp_1);
                        final String _tmpFileLocalPath;
                        if (_cursor.isNull(_cursorIndexOfFileLocalPath)) {
                            _tmpFileLocalPath = null;
                        } else {
                            _tmpFileLocalPath = _cursor.getString(_cursorIndexOfFileLocalPath);
                        }
                        final Long _tmpLastModifiedDate;
                        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                            _tmpLastModifiedDate = null;
                        } else {
                            _tmpLastModifiedDate = _cursor.getLong(_cursorIndexOfLastModifiedDate);
                        }
                        final Integer _tmpTransferId;
                        if (_cursor.isNull(_cursorIndexOfTransferId)) {
                            _tmpTransferId = null;
                        } else {
                            _tmpTransferId = _cursor.getInt(_cursorIndexOfTransferId);
                        }
                        final Long _tmpTotalBytes;
                        if (_cursor.isNull(_cursorIndexOfTotalBytes)) {
                            _tmpTotalBytes = null;
                        } else {
                            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                        }
                        final Long _tmpUploadedBytes;
                        if (_cursor.isNull(_cursorIndexOfUploadedBytes)) {
                            _tmpUploadedBytes = null;
                        } else {
                            _tmpUploadedBytes = _cursor.getLong(_cursorIndexOfUploadedBytes);
                        }
                        final String _tmpMediaId;
                        if (_cursor.isNull(_cursorIndexOfMediaId)) {
                            _tmpMediaId = null;
                        } else {
                            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                        }
                        final String _tmpMediaType;
                        if (_cursor.isNull(_cursorIndexOfMediaType)) {
                            _tmpMediaType = null;
                        } else {
                            _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                        }
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                        }
                        final String _tmpS3Path;
                        if (_cursor.isNull(_cursorIndexOfS3Path)) {
                            _tmpS3Path = null;
                        } else {
                            _tmpS3Path = _cursor.getString(_cursorIndexOfS3Path);
                        }
                        final SubmissionState _tmpState;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfState);
                        }
                        _tmpState = submissionStateConverter.parseSubmissionState(_tmp_2);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final Date _tmpCreatedAt;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = dateConverter.toDate(_tmp_3);
                        // Same column-to-constructor order as every other read in this class.
                        _item = new Submission(_tmpUserId,_tmpEntityId,_tmpEntityVersion,_tmpSessionNumber,_tmpDraftId,_tmpSubmissionType,_tmpFileLocalPath,_tmpLastModifiedDate,_tmpTransferId,_tmpTotalBytes,_tmpUploadedBytes,_tmpMediaId,_tmpMediaType,_tmpMediaName,_tmpS3Path,_tmpState,_tmpId,_tmpCreatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if a converter or getColumnIndexOrThrow throws,
                    // and the exception then reaches the Observable as an error.
                    _cursor.close();
                }
            }

            // The bound query has to outlive every re-query the Observable may make, so it is not
            // released after any one run of call.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Sets the state of the row whose id equals the argument. Despite the method's name, the id
     * column alone selects the row.
     */
    @Override
    public void updateStateForParent(final String id, final SubmissionState state) {
        database.assertNotSuspendingTransaction();
        // This is the statement whose SQL is SET state = ? WHERE id = ?, so state goes in at 1 and
        // the id at 2.
        final SupportSQLiteStatement _stmt = updateStateByIdStatement.acquire();
        int _argIndex = 1;
        final String _tmp = submissionStateConverter.formatSubmissionState(state);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // A null id binds NULL and updates no row.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Returned to the shared statement after the transaction ends, on both the success and
            // the failure path.
            updateStateByIdStatement.release(_stmt);
        }
    }

    /**
     * Emits the rows whose id is in ids, and emits again after each write to mt_submission. The
     * set of ids is fixed when this method is called.
     */
    @Override
    public Observable<List<Submission>> streamSubmissionsByIds(final List<String> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM mt_submission WHERE id in (");
        // ids.size() throws on a null list. An empty list produces id in (), so every emission is
        // an empty list.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // There are no fixed arguments, so the argument count is just the list size. For ["a",
        // "b", "c"] the pooled query is sized for 3, and the ids fill indexes 1 to 3.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding starts at 1 because no fixed placeholder comes before the list.
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        return RxRoom.createObservable(database, false, new String[]{
                            "mt_submission"}, new Callable<List<Submission>>() {
            @Override
            public List<Submission> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
                    final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
                    final int _cursorIndexOfSessionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNumber");
                    final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
                    final int _cursorIndexOfSubmissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionType");
                    final int _cursorIndexOfFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLocalPath");
                    final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
                    final int _cursorIndexOfTransferId = CursorUtil.getColumnIndexOrThrow(_cursor, "transferId");
                    final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
                    final int _cursorIndexOfUploadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedBytes");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaName");
                    final int _cursorIndexOfS3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Path");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    // The result keeps whatever order SQLite returns, with no ORDER BY, not the
                    // order of ids.
                    final List<Submission> _result = new ArrayList<Submission>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Submission _item_1;
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpEntityId;
                        if (_cursor.isNull(_cursorIndexOfEntityId)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                        }
                        final int _tmpEntityVersion;
                        _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
                        final Integer _tmpSessionNumber;
                        if (_cursor.isNull(_cursorIndexOfSessionNumber)) {
                            _tmpSessionNumber = null;
                        } else {
                            _tmpSessionNumber = _cursor.getInt(_cursorIndexOfSessionNumber);
                        }
                        final String _tmpDraftId;
                        if (_cursor.isNull(_cursorIndexOfDraftId)) {
                            _tmpDraftId = null;
                        } else {
                            _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
                        }
                        final SubmissionType _tmpSubmissionType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfSubmissionType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSubmissionType);
                        }
                        _tmpSubmissionType = submissionTypeConverter.parseSubmissionType(_tmp);
                        final String _tmpFileLocalPath;
                        if (_cursor.isNull(_cursorIndexOfFileLocalPath)) {
                            _tmpFileLocalPath = null;
                        } else {
                            _tmpFileLocalPath = _cursor.getString(_cursorIndexOfFileLocalPath);
                        }
                        final Long _tmpLastModifiedDate;
                        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                            _tmpLastModifiedDate = null;
                        } else {
                            _tmpLastModifiedDate = _cursor.getLong(_cursorIndexOfLastModifiedDate);
                        }
                        final Integer _tmpTransferId;
                        if (_cursor.isNull(_cursorIndexOfTransferId)) {
                            _tmpTransferId = null;
                        } else {
                            _tmpTransferId = _cursor.getInt(_cursorIndexOfTransferId);
                        }
                        final Long _tmpTotalBytes;
                        if (_cursor.isNull(_cursorIndexOfTotalBytes)) {
                            _tmpTotalBytes = null;
                        } else {
                            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                        }
                        final Long _tmpUploadedBytes;
                        if (_cursor.isNull(_cursorIndexOfUploadedBytes)) {
                            _tmpUploadedBytes = null;
                        } else {
                            _tmpUploadedBytes = _cursor.getLong(_cursorIndexOfUploadedBytes);
                        }
                        final String _tmpMediaId;
                        if (_cursor.isNull(_cursorIndexOfMediaId)) {
                            _tmpMediaId = null;
                        } else {
                            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                        }
                        final String _tmpMediaType;
                        if (_cursor.isNull(_cursorIndexOfMediaType)) {
                            _tmpMediaType = null;
                        } else {
                            _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                        }
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                        }
                        final String _tmpS3Path;
                        if (_cursor.isNull(_cursorIndexOfS3Path)) {
                            _tmpS3Path = null;
                        } else {
                            _tmpS3Path = _cursor.getString(_cursorIndexOfS3Path);
                        }
                        final SubmissionState _tmpState;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfState);
                        }
                        _tmpState = submissionStateConverter.parseSubmissionState(_tmp_1);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final Date _tmpCreatedAt;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = dateConverter.toDate(_tmp_2);
                        // Maps one row exactly as the other reads do.
                        _item_1 = new Submission(_tmpUserId,_tmpEntityId,_tmpEntityVersion,_tmpSessionNumber,_tmpDraftId,_tmpSubmissionType,_tmpFileLocalPath,_tmpLastModifiedDate,_tmpTransferId,_tmpTotalBytes,_tmpUploadedBytes,_tmpMediaId,_tmpMediaType,_tmpMediaName,_tmpS3Path,_tmpState,_tmpId,_tmpCreatedAt);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // The finally block always closes the cursor. The query itself is released
                    // only through finalize.
                    _cursor.close();
                }
            }

            // Because the Observable may query again at any time, the bound query stays held until
            // this callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Writes state, uploadedBytes and totalBytes on every row whose transferId equals id. The
     * progress numbers are stored as given, so null stores NULL.
     */
    @Override
    public void updateTimestamps(final int id, final Long uploadedBytes, final Long totalBytes,
            final String state) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateProgressStatement.acquire();
        int _argIndex = 1;
        // Unlike the other state writers, this binds state as a raw String, not through the
        // converter. Callers must pass exactly the stored form, or parseSubmissionState will later
        // be handed an unexpected string.
        if (state == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, state);
        }
        _argIndex = 2;
        // uploadedBytes goes to placeholder 2 and totalBytes to 3, matching the SET order in
        // updateProgressStatement.
        if (uploadedBytes == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, uploadedBytes);
        }
        _argIndex = 3;
        if (totalBytes == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, totalBytes);
        }
        _argIndex = 4;
        // The int parameter id is bound to the WHERE transferId = ? placeholder.
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction, like the other shared statements.
            updateProgressStatement.release(_stmt);
        }
    }

    /**
     * Sets state and the three media columns on every row carrying transferId, in one statement.
     */
    @Override
    public void updateSubmissionStatus(final int transferId, final SubmissionState state,
            final String mediaId, final String mediaType, final String mediaName) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateMediaStatement.acquire();
        int _argIndex = 1;
        // The state is converted first because it is placeholder 1 in updateMediaStatement's SET
        // list.
        final String _tmp = submissionStateConverter.formatSubmissionState(state);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // Null media values store NULL and so clear any earlier media value on the matched rows.
        if (mediaId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mediaId);
        }
        _argIndex = 3;
        if (mediaType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mediaType);
        }
        _argIndex = 4;
        if (mediaName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mediaName);
        }
        _argIndex = 5;
        // transferId fills placeholder 5, the WHERE clause.
        _stmt.bindLong(_argIndex, transferId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateMediaStatement.release(_stmt);
        }
    }

    /**
     * Despite the parameter's name, this selects rows whose id equals parentId, and emits them as
     * a list from one query per subscription.
     */
    @Override
    public Single<List<Submission>> observeSubmissionsForParent(final String parentId) {
        final String _sql = "SELECT *  FROM mt_submission WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null parentId binds NULL and so yields an empty list.
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentId);
        }
        // As a Single, it does not emit again after later writes. A caller wanting fresh data must
        // subscribe again.
        return RxRoom.createSingle(new Callable<List<Submission>>() {
            @Override
            public List<Submission> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
                    final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
                    final int _cursorIndexOfSessionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNumber");
                    final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
                    final int _cursorIndexOfSubmissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionType");
                    final int _cursorIndexOfFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLocalPath");
                    final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
                    final int _cursorIndexOfTransferId = CursorUtil.getColumnIndexOrThrow(_cursor, "transferId");
                    final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
                    final int _cursorIndexOfUploadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedBytes");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaName");
                    final int _cursorIndexOfS3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Path");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    // The list holds at most the rows whose id equals parentId.
                    final List<Submission> _result = new ArrayList<Submission>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Submission _item;
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpEntityId;
                        if (_cursor.isNull(_cursorIndexOfEntityId)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                        }
                        final int _tmpEntityVersion;
                        _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
                        final Integer _tmpSessionNumber;
                        if (_cursor.isNull(_cursorIndexOfSessionNumber)) {
                            _tmpSessionNumber = null;
                        } else {
                            _tmpSessionNumber = _cursor.getInt(_cursorIndexOfSessionNumber);
                        }
                        final String _tmpDraftId;
                        if (_cursor.isNull(_cursorIndexOfDraftId)) {
                            _tmpDraftId = null;
                        } else {
                            _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
                        }
                        final SubmissionType _tmpSubmissionType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfSubmissionType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSubmissionType);
                        }
                        _tmpSubmissionType = submissionTypeConverter.parseSubmissionType(_tmp);
                        final String _tmpFileLocalPath;
                        if (_cursor.isNull(_cursorIndexOfFileLocalPath)) {
                            _tmpFileLocalPath = null;
                        } else {
                            _tmpFileLocalPath = _cursor.getString(_cursorIndexOfFileLocalPath);
                        }
                        final Long _tmpLastModifiedDate;
                        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                            _tmpLastModifiedDate = null;
                        } else {
                            _tmpLastModifiedDate = _cursor.getLong(_cursorIndexOfLastModifiedDate);
                        }
                        final Integer _tmpTransferId;
                        if (_cursor.isNull(_cursorIndexOfTransferId)) {
                            _tmpTransferId = null;
                        } else {
                            _tmpTransferId = _cursor.getInt(_cursorIndexOfTransferId);
                        }
                        final Long _tmpTotalBytes;
                        if (_cursor.isNull(_cursorIndexOfTotalBytes)) {
                            _tmpTotalBytes = null;
                        } else {
                            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                        }
                        final Long _tmpUploadedBytes;
                        if (_cursor.isNull(_cursorIndexOfUploadedBytes)) {
                            _tmpUploadedBytes = null;
                        } else {
                            _tmpUploadedBytes = _cursor.getLong(_cursorIndexOfUploadedBytes);
                        }
                        final String _tmpMediaId;
                        if (_cursor.isNull(_cursorIndexOfMediaId)) {
                            _tmpMediaId = null;
                        } else {
                            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                        }
                        final String _tmpMediaType;
                        if (_cursor.isNull(_cursorIndexOfMediaType)) {
                            _tmpMediaType = null;
                        } else {
                            _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                        }
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                        }
                        final String _tmpS3Path;
                        if (_cursor.isNull(_cursorIndexOfS3Path)) {
                            _tmpS3Path = null;
                        } else {
                            _tmpS3Path = _cursor.getString(_cursorIndexOfS3Path);
                        }
                        final SubmissionState _tmpState;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfState);
                        }
                        _tmpState = submissionStateConverter.parseSubmissionState(_tmp_1);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final Date _tmpCreatedAt;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = dateConverter.toDate(_tmp_2);
                        // Builds each Submission with the same argument order as the other reads.
                        _item = new Submission(_tmpUserId,_tmpEntityId,_tmpEntityVersion,_tmpSessionNumber,_tmpDraftId,_tmpSubmissionType,_tmpFileLocalPath,_tmpLastModifiedDate,_tmpTransferId,_tmpTotalBytes,_tmpUploadedBytes,_tmpMediaId,_tmpMediaType,_tmpMediaName,_tmpS3Path,_tmpState,_tmpId,_tmpCreatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Each subscription closes its own cursor.
                    _cursor.close();
                }
            }

            // The query stays bound so that later subscriptions to this Single can run it again.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the rows matching entity, user, session and type, and emits again after each write to
     * mt_submission.
     */
    @Override
    public Observable<List<Submission>> streamSubmissionsForParent(final String entityId,
            final String userId, final int sessionNumber, final SubmissionType type) {
        // All four conditions must hold. A NULL in any of those four columns keeps the row out,
        // because column = ? is never true against NULL.
        final String _sql = "SELECT *  FROM mt_submission WHERE entityId = ? AND userId=? AND sessionNumber = ? AND submissionType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        _argIndex = 2;
        // A null userId binds NULL and makes every emission empty.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        // The int sessionNumber is bound directly, so rows whose sessionNumber is NULL never
        // match.
        _statement.bindLong(_argIndex, sessionNumber);
        _argIndex = 4;
        // The type is converted with the same converter used when the rows were inserted.
        final String _tmp = submissionTypeConverter.formatSubmissionType(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // Re-runs the query whenever mt_submission changes, and each run rebuilds the whole list.
        return RxRoom.createObservable(database, false, new String[]{
                            "mt_submission"}, new Callable<List<Submission>>() {
            @Override
            public List<Submission> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
                    final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
                    final int _cursorIndexOfSessionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNumber");
                    final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
                    final int _cursorIndexOfSubmissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionType");
                    final int _cursorIndexOfFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLocalPath");
                    final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
                    final int _cursorIndexOfTransferId = CursorUtil.getColumnIndexOrThrow(_cursor, "transferId");
                    final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
                    final int _cursorIndexOfUploadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedBytes");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaName");
                    final int _cursorIndexOfS3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Path");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    // Pre-sized to the cursor's row count.
                    final List<Submission> _result = new ArrayList<Submission>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Submission _item;
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpEntityId;
                        if (_cursor.isNull(_cursorIndexOfEntityId)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                        }
                        final int _tmpEntityVersion;
                        _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
                        final Integer _tmpSessionNumber;
                        if (_cursor.isNull(_cursorIndexOfSessionNumber)) {
                            _tmpSessionNumber = null;
                        } else {
                            _tmpSessionNumber = _cursor.getInt(_cursorIndexOfSessionNumber);
                        }
                        final String _tmpDraftId;
                        if (_cursor.isNull(_cursorIndexOfDraftId)) {
                            _tmpDraftId = null;
                        } else {
                            _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
                        }
                        final SubmissionType _tmpSubmissionType;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSubmissionType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSubmissionType);
                        }
                        _tmpSubmissionType = submissionTypeConverter.parseSubmissionType(_tmp_1);
                        final String _tmpFileLocalPath;
                        if (_cursor.isNull(_cursorIndexOfFileLocalPath)) {
                            _tmpFileLocalPath = null;
                        } else {
                            _tmpFileLocalPath = _cursor.getString(_cursorIndexOfFileLocalPath);
                        }
                        final Long _tmpLastModifiedDate;
                        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                            _tmpLastModifiedDate = null;
                        } else {
                            _tmpLastModifiedDate = _cursor.getLong(_cursorIndexOfLastModifiedDate);
                        }
                        final Integer _tmpTransferId;
                        if (_cursor.isNull(_cursorIndexOfTransferId)) {
                            _tmpTransferId = null;
                        } else {
                            _tmpTransferId = _cursor.getInt(_cursorIndexOfTransferId);
                        }
                        final Long _tmpTotalBytes;
                        if (_cursor.isNull(_cursorIndexOfTotalBytes)) {
                            _tmpTotalBytes = null;
                        } else {
                            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                        }
                        final Long _tmpUploadedBytes;
                        if (_cursor.isNull(_cursorIndexOfUploadedBytes)) {
                            _tmpUploadedBytes = null;
                        } else {
                            _tmpUploadedBytes = _cursor.getLong(_cursorIndexOfUploadedBytes);
                        }
                        final String _tmpMediaId;
                        if (_cursor.isNull(_cursorIndexOfMediaId)) {
                            _tmpMediaId = null;
                        } else {
                            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                        }
                        final String _tmpMediaType;
                        if (_cursor.isNull(_cursorIndexOfMediaType)) {
                            _tmpMediaType = null;
                        } else {
                            _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                        }
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                        }
                        final String _tmpS3Path;
                        if (_cursor.isNull(_cursorIndexOfS3Path)) {
                            _tmpS3Path = null;
                        } else {
                            _tmpS3Path = _cursor.getString(_cursorIndexOfS3Path);
                        }
                        final SubmissionState _tmpState;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfState);
                        }
                        _tmpState = submissionStateConverter.parseSubmissionState(_tmp_2);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final Date _tmpCreatedAt;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = dateConverter.toDate(_tmp_3);
                        // Maps one row with the shared column order.
                        _item = new Submission(_tmpUserId,_tmpEntityId,_tmpEntityVersion,_tmpSessionNumber,_tmpDraftId,_tmpSubmissionType,_tmpFileLocalPath,_tmpLastModifiedDate,_tmpTransferId,_tmpTotalBytes,_tmpUploadedBytes,_tmpMediaId,_tmpMediaType,_tmpMediaName,_tmpS3Path,_tmpState,_tmpId,_tmpCreatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor on every run, including when an exception is thrown.
                    _cursor.close();
                }
            }

            // The query is released only when this callable is collected, never per run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deletes nothing despite its name. It sets transferId to id on the row whose id column equals
     * submissionId, which is what links that row to the transfer-based updates.
     */
    @Override
    public void removeSubmissionsFor(final String submissionId, final int id) {
        database.assertNotSuspendingTransaction();
        // updateTransferIdStatement puts the new transferId at placeholder 1 and the row id at 2,
        // the opposite of this method's parameter order.
        final SupportSQLiteStatement _stmt = updateTransferIdStatement.acquire();
        int _argIndex = 1;
        // The int id becomes the new transferId value.
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        // A null submissionId binds NULL and updates no row.
        if (submissionId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, submissionId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is handed back only after the transaction has ended.
            updateTransferIdStatement.release(_stmt);
        }
    }

    /**
     * Uses the same SQL as observeSubmissionList but is returned through RxRoom.c with the table
     * name. It does not filter on state, so every row of the draft and type is included, whatever
     * its state.
     */
    @Override
    public Observable<List<Submission>> streamPendingSubmissions(final String draftId,
            final SubmissionType type) {
        // Binds the same two arguments as observeSubmissionList.
        final String _sql = "SELECT * FROM mt_submission WHERE draftId = ? AND submissionType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null draftId gives an always-empty stream, because draftId = NULL never matches.
        if (draftId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, draftId);
        }
        _argIndex = 2;
        final String _tmp = submissionTypeConverter.formatSubmissionType(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // Unlike observeSubmissionList's Single, this keeps emitting. Each committed write to
        // mt_submission triggers a fresh query and a new list.
        return RxRoom.createObservable(database, false, new String[]{
                            "mt_submission"}, new Callable<List<Submission>>() {
            @Override
            public List<Submission> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
                    final int _cursorIndexOfEntityVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "entityVersion");
                    final int _cursorIndexOfSessionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionNumber");
                    final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
                    final int _cursorIndexOfSubmissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionType");
                    final int _cursorIndexOfFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "fileLocalPath");
                    final int _cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
                    final int _cursorIndexOfTransferId = CursorUtil.getColumnIndexOrThrow(_cursor, "transferId");
                    final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
                    final int _cursorIndexOfUploadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedBytes");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaName");
                    final int _cursorIndexOfS3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "s3Path");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    // Pre-sized from the cursor's row count.
                    final List<Submission> _result = new ArrayList<Submission>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Submission _item;
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpEntityId;
                        if (_cursor.isNull(_cursorIndexOfEntityId)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                        }
                        final int _tmpEntityVersion;
                        _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
                        final Integer _tmpSessionNumber;
                        if (_cursor.isNull(_cursorIndexOfSessionNumber)) {
                            _tmpSessionNumber = null;
                        } else {
                            _tmpSessionNumber = _cursor.getInt(_cursorIndexOfSessionNumber);
                        }
                        final String _tmpDraftId;
                        if (_cursor.isNull(_cursorIndexOfDraftId)) {
                            _tmpDraftId = null;
                        } else {
                            _tmpDraftId = _cursor.getString(_cursorIndexOfDraftId);
                        }
                        final SubmissionType _tmpSubmissionType;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSubmissionType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfSubmissionType);
                        }
                        _tmpSubmissionType = submissionTypeConverter.parseSubmissionType(_tmp_1);
                        final String _tmpFileLocalPath;
                        if (_cursor.isNull(_cursorIndexOfFileLocalPath)) {
                            _tmpFileLocalPath = null;
                        } else {
                            _tmpFileLocalPath = _cursor.getString(_cursorIndexOfFileLocalPath);
                        }
                        final Long _tmpLastModifiedDate;
                        if (_cursor.isNull(_cursorIndexOfLastModifiedDate)) {
                            _tmpLastModifiedDate = null;
                        } else {
                            _tmpLastModifiedDate = _cursor.getLong(_cursorIndexOfLastModifiedDate);
                        }
                        final Integer _tmpTransferId;
                        if (_cursor.isNull(_cursorIndexOfTransferId)) {
                            _tmpTransferId = null;
                        } else {
                            _tmpTransferId = _cursor.getInt(_cursorIndexOfTransferId);
                        }
                        final Long _tmpTotalBytes;
                        if (_cursor.isNull(_cursorIndexOfTotalBytes)) {
                            _tmpTotalBytes = null;
                        } else {
                            _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                        }
                        final Long _tmpUploadedBytes;
                        if (_cursor.isNull(_cursorIndexOfUploadedBytes)) {
                            _tmpUploadedBytes = null;
                        } else {
                            _tmpUploadedBytes = _cursor.getLong(_cursorIndexOfUploadedBytes);
                        }
                        final String _tmpMediaId;
                        if (_cursor.isNull(_cursorIndexOfMediaId)) {
                            _tmpMediaId = null;
                        } else {
                            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                        }
                        final String _tmpMediaType;
                        if (_cursor.isNull(_cursorIndexOfMediaType)) {
                            _tmpMediaType = null;
                        } else {
                            _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                        }
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                        }
                        final String _tmpS3Path;
                        if (_cursor.isNull(_cursorIndexOfS3Path)) {
                            _tmpS3Path = null;
                        } else {
                            _tmpS3Path = _cursor.getString(_cursorIndexOfS3Path);
                        }
                        final SubmissionState _tmpState;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfState);
                        }
                        // State is parsed back with the same converter used to write it.
                        _tmpState = submissionStateConverter.parseSubmissionState(_tmp_2);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final Date _tmpCreatedAt;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        _tmpCreatedAt = dateConverter.toDate(_tmp_3);
                        // Each row becomes a Submission in the usual constructor order.
                        _item = new Submission(_tmpUserId,_tmpEntityId,_tmpEntityVersion,_tmpSessionNumber,_tmpDraftId,_tmpSubmissionType,_tmpFileLocalPath,_tmpLastModifiedDate,_tmpTransferId,_tmpTotalBytes,_tmpUploadedBytes,_tmpMediaId,_tmpMediaType,_tmpMediaName,_tmpS3Path,_tmpState,_tmpId,_tmpCreatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Each re-query closes the cursor it opened.
                    _cursor.close();
                }
            }

            // The bound arguments must survive every re-query, so they are only released when this
            // callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deletes every row for the given entity and type, whatever its draft, session or state. The
     * parameter named id is the SubmissionType.
     */
    @Override
    public void resetSubmissionType(final String entityId, final SubmissionType id) {
        database.assertNotSuspendingTransaction();
        // Shares the compiled DELETE with later calls. The entityId goes at 1 and the converted
        // type at 2.
        final SupportSQLiteStatement _stmt = deleteByEntityAndTypeStatement.acquire();
        int _argIndex = 1;
        if (entityId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, entityId);
        }
        _argIndex = 2;
        // The type is converted so that it equals the stored string. A converter result of null
        // deletes nothing.
        final String _tmp = submissionTypeConverter.formatSubmissionType(id);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The release in finally runs whether or not the delete succeeds.
            deleteByEntityAndTypeStatement.release(_stmt);
        }
    }

    /**
     * Inserts with INSERT OR IGNORE, so an existing conflicting row is kept unchanged. For each
     * entity the list holds the SQLite rowid of the new row, or -1 where the insert was ignored.
     */
    @Override
    public List<Long> upsertIds(final Submission... requests) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All entities are inserted in one transaction, and the returned list is in the same
            // order as the arguments. The values are SQLite rowids, not the String id column.
            final List<Long> _result = insertOrIgnoreAdapter.insertAndReturnIdsList(requests);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Sets the state on every row whose transferId matches.
     */
    @Override
    public void updateStateByKey(final int transferId, final SubmissionState state) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateStateByTransferIdStatement.acquire();
        int _argIndex = 1;
        // The state goes through the same converter as on insert.
        final String _tmp = submissionStateConverter.formatSubmissionState(state);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // transferId fills placeholder 2, the WHERE clause.
        _stmt.bindLong(_argIndex, transferId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateStateByTransferIdStatement.release(_stmt);
        }
    }

  /**
   * Returns a Completable that does nothing until it is subscribed. Each subscription inserts the
   * given entities again through the OR ABORT adapter.
   */
  @Override
  public Completable insertRx(final Submission... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction opens on whatever thread subscribes.
        database.beginTransaction();
        try {
          // A conflict on any entity throws, so setTransactionSuccessful is skipped and the whole
          // batch is rolled back. The Completable then ends with that error.
          insertOrReplaceAdapter_abort.insert(content);
          database.setTransactionSuccessful();
          // A Void callable must return null. fromCallable treats a normal return as completion.
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * Inserts with INSERT OR REPLACE in one transaction and returns each new row's SQLite rowid, in
   * argument order.
   */
  @Override
  public List<Long> insertIds(final Submission... content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A row that conflicts is replaced whole, so fields the new entity leaves null are cleared,
      // not merged.
      List<Long> _result = insertOrReplaceAdapter.insertAndReturnIdsList(content);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes each entity's row by id in one transaction. handleMultiple's count of deleted rows is
   * not returned.
   */
  @Override
  public void delete(final Submission... content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // An entity whose id matches no row, or is null, changes nothing and raises no error.
      deleteAdapter.handleMultiple(content);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The List variant of insertIds, with the same REPLACE behaviour. The returned rowids follow the
   * iteration order of uploadParts.
   */
  @Override
  public List<Long> insertListIds(final List<? extends Submission> uploadParts) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // insertAndReturnIdsList accepts the collection directly, so every element is inserted
      // inside this one transaction.
      List<Long> _result = insertOrReplaceAdapter.insertAndReturnIdsList(uploadParts);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
