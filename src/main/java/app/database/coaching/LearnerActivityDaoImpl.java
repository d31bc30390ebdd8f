/*
 * Implements LearnerActivityDao over Room by mapping each LearnerActivity to a flat 32-column row
 * of mt_coaching_mission_activity and back. The constructor builds one statement adapter per write
 * policy: replace, abort, ignore, delete by key and update by key. The insert and update adapters
 * bind entity fields into placeholders in the exact order of their column lists, flattening the
 * static node and upload criteria into prefixed columns and turning lists and nested values into
 * strings through the converter fields. Every write method wraps one adapter call in a
 * transaction. The read queries rebuild entities from cursors, and the two reactive ones re-run
 * whenever a watched table changes.
 */
package app.database.coaching;

import io.reactivex.Completable;
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.caltavik.android.database.entities.coaching.activities.DocumentUploadCriteria;
import com.caltavik.android.database.entities.coaching.activities.DocumentUploadCriteriaType;
import com.caltavik.android.database.entities.coaching.activities.KeywordsToInclude;
import com.caltavik.android.database.entities.coaching.activities.LearnerActivity;
import com.caltavik.android.database.entities.coaching.activities.LearnerActivityStatic;
import com.caltavik.android.database.entities.coaching.activities.TargetRange;
import com.caltavik.android.database.entities.coaching.activities.TargetRangeValue;
import com.caltavik.android.database.entities.coaching.activities.WordsToAvoid;
import com.caltavik.android.parser.dwo.module.Children;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;


import app.converters.ChildrenListConverter2;
import app.converters.DocumentUploadCriteriaTypeConverter;
import app.converters.KeywordsToIncludeConverter;
import app.converters.PassingCutoffConverter;
import app.converters.StringListConverter;
import app.converters.TargetRangeValueConverter;
import app.converters.WordsToAvoidConverter;
import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * A DAO for the entity.
 */
public final class LearnerActivityDaoImpl implements LearnerActivityDao {
    /**
     * The database every adapter and query runs against; it supplies the transactions and the
     * table-change notifications used by the reactive queries.
     */
    private final RoomDatabase __db;

    /**
     * Writes with INSERT OR REPLACE and backs insertAll, insertIds and insertListIds.
     */
    private final EntityInsertionAdapter<LearnerActivity> __insertionAdapterOfLearnerActivity;

  /**
   * Backs insertRx, so conflicts there surface as errors instead of overwriting.
   */
  private final EntityInsertionAdapter<LearnerActivity> __insertionAdapterOfLearnerActivity_abort;

    /**
     * Backs upsertIds.
     */
    private final EntityInsertionAdapter<LearnerActivity> __insertionAdapterOfLearnerActivity_1;

    /**
     * Backs delete and needs only the key fields of each entity.
     */
    private final EntityDeletionOrUpdateAdapter<LearnerActivity> __deletionAdapterOfLearnerActivity;

    /**
     * Full-row update matched on the entity's own ID, gameId and version.
     */
    private final EntityDeletionOrUpdateAdapter<LearnerActivity> __updateAdapterOfLearnerActivity;

    /**
     * Each converter is one instance shared by every adapter and query of this DAO, so a column is
     * encoded on write and decoded on read by the same object.
     */
    private final ChildrenListConverter2 __childrenListConverter2 = new ChildrenListConverter2();

    private final StringListConverter __stringListConverter = new StringListConverter();

    private final KeywordsToIncludeConverter __keywordsToIncludeConverter = new KeywordsToIncludeConverter();

    private final WordsToAvoidConverter __wordsToAvoidConverter = new WordsToAvoidConverter();

    /**
     * A single converter serves both bounds of the target range, low and high.
     */
    private final TargetRangeValueConverter __targetRangeConverter = new TargetRangeValueConverter();

    /**
     * Turns the upload criteria type into the string stored in documentUploadCriteria_type and
     * back.
     */
    private final DocumentUploadCriteriaTypeConverter __documentUploadCriteriaTypeConverter = new DocumentUploadCriteriaTypeConverter();

    private final PassingCutoffConverter __passingCutoffConverter = new PassingCutoffConverter();

    /**
     * Statement that removes every row of the table; it takes no arguments.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Building the adapters needs only the database; each one compiles its SQL when first used and
     * then reuses that compiled statement for later calls.
     */
    public LearnerActivityDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLearnerActivity = new EntityInsertionAdapter<LearnerActivity>(__db) {
            @Override
            public String createQuery() {
                // Column order here is the binding contract: placeholder n in bind holds the nth
                // column, e.g. 13 is pptMediaId and 30 to 32 are the upload criteria. All 32
                // columns are listed, so every insert writes the whole row.
                return "INSERT OR REPLACE INTO `mt_coaching_mission_activity` (`ID`,`version`,`children`,`type`,`gameId`,`isPublished`,`published`,`publishedBefore`,`unlockStrategy`,`evaluationType`,`hasUnpublishedChanges`,`pptUploadByAdmin`,`pptMediaId`,`documentList`,`staticNodeid`,`staticNodedesc`,`staticNodename`,`staticNodestaticVersion`,`staticNodetype`,`staticNodeupdatedAt`,`staticNodetargetLength`,`staticNodecompareSubmissionLength`,`staticNodecompareSpeechPace`,`staticNodecompareFillerWords`,`staticNodekeywordsToInclude`,`staticNodewordsToAvoid`,`staticNodeenableToneAnalysis`,`staticNodetargetRange_low`,`staticNodetargetRange_high`,`documentUploadCriteria_type`,`documentUploadCriteria_min`,`documentUploadCriteria_max`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Writes one entity into the 32 placeholders: top-level fields in 1 to 14, the
            // flattened static node in 15 to 29 and the upload criteria in 30 to 32.
            @Override
            public void bind(SupportSQLiteStatement stmt, LearnerActivity value) {
                // Nullable strings are bound as NULL explicitly because Android's bindString
                // rejects a null value with an IllegalArgumentException; every bindString call in
                // this class is guarded the same way.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // Version is a primitive int and part of the delete and update key, so it is
                // always bound, including when it is 0.
                stmt.bindLong(2, value.getVersion());
                final String _tmp;
                // The children list is stored as a single string built by the converter; if the
                // converter returns null, the column is written as NULL.
                _tmp = __childrenListConverter2.formatChildrenList(value.getChildren());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // The activity type is stored as its integer value with no conversion.
                stmt.bindLong(4, value.getType());
                if (value.getGameId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getGameId());
                }
                final int _tmp_1;
                // isPublished already yields an int and is stored unchanged, unlike the boolean
                // published flag bound next.
                _tmp_1 = value.isPublished();
                stmt.bindLong(6, _tmp_1);
                final int _tmp_2;
                // Boolean flags are stored as 1 for true and 0 for false; publishedBefore,
                // hasUnpublishedChanges and pptUploadByAdmin below use the same rule.
                _tmp_2 = value.getPublished() ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getPublishedBefore() ? 1 : 0;
                stmt.bindLong(8, _tmp_3);
                // The unlock strategy is stored as its integer code without conversion.
                stmt.bindLong(9, value.getUnlockStrategy());
                if (value.getEvaluationType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getEvaluationType());
                }
                final int _tmp_4;
                _tmp_4 = value.getHasUnpublishedChanges() ? 1 : 0;
                stmt.bindLong(11, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.getPptUploadByAdmin() ? 1 : 0;
                stmt.bindLong(12, _tmp_5);
                if (value.getPptMediaId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPptMediaId());
                }
                final String _tmp_6;
                // The document list is joined into one string by the list converter, so the whole
                // list lives in a single column.
                _tmp_6 = __stringListConverter.formatStringList(value.getDocumentList());
                if (_tmp_6 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_6);
                }
                // The static node is flattened into columns 15 to 29, whose names carry the
                // staticNode prefix; a missing node takes the else branch that writes NULL to all
                // of them.
                final LearnerActivityStatic _tmpStaticNode = value.getStaticNode();
                if (_tmpStaticNode != null) {
                    if (_tmpStaticNode.getId() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpStaticNode.getId());
                    }
                    if (_tmpStaticNode.getDesc() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpStaticNode.getDesc());
                    }
                    if (_tmpStaticNode.getName() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpStaticNode.getName());
                    }
                    // These four numeric values are bound without a null check whenever the node
                    // exists.
                    stmt.bindLong(18, _tmpStaticNode.getStaticVersion());
                    stmt.bindLong(19, _tmpStaticNode.getType());
                    stmt.bindLong(20, _tmpStaticNode.getUpdatedAt());
                    stmt.bindLong(21, _tmpStaticNode.getTargetLength());
                    // Each nullable Boolean keeps three states: null stores NULL, true stores 1
                    // and false stores 0, so an unset flag survives the round trip as null instead
                    // of turning into false.
                    final Integer _tmp_7;
                    final Boolean _tmp_8 = _tmpStaticNode.getCompareSubmissionLength();
                    if (_tmp_8 == null) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _tmp_8 ? 1 : 0;
                    }
                    if (_tmp_7 == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindLong(22, _tmp_7);
                    }
                    final Integer _tmp_9;
                    final Boolean _tmp_10 = _tmpStaticNode.getCompareSpeechPace();
                    if (_tmp_10 == null) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _tmp_10 ? 1 : 0;
                    }
                    if (_tmp_9 == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindLong(23, _tmp_9);
                    }
                    final Integer _tmp_11;
                    final Boolean _tmp_12 = _tmpStaticNode.getCompareFillerWords();
                    if (_tmp_12 == null) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _tmp_12 ? 1 : 0;
                    }
                    if (_tmp_11 == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindLong(24, _tmp_11);
                    }
                    final String _tmp_13;
                    // Keywords to include are stored as the JSON text produced by the keywords
                    // converter.
                    _tmp_13 = __keywordsToIncludeConverter.toJson(_tmpStaticNode.getKeywordsToInclude());
                    if (_tmp_13 == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmp_13);
                    }
                    final String _tmp_14;
                    // Words to avoid are encoded into one string by their own converter; a null
                    // encoding is written as NULL.
                    _tmp_14 = __wordsToAvoidConverter.encodeWordsToAvoid(_tmpStaticNode.getWordsToAvoid());
                    if (_tmp_14 == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindString(26, _tmp_14);
                    }
                    final Integer _tmp_15;
                    final Boolean _tmp_16 = _tmpStaticNode.getEnableToneAnalysis();
                    if (_tmp_16 == null) {
                        _tmp_15 = null;
                    } else {
                        _tmp_15 = _tmp_16 ? 1 : 0;
                    }
                    if (_tmp_15 == null) {
                        stmt.bindNull(27);
                    } else {
                        stmt.bindLong(27, _tmp_15);
                    }
                    // The target range sits one level deeper: low goes to column 28 and high to
                    // 29, each turned into a string by the range converter. A missing range writes
                    // NULL to both, which the reader treats as no range.
                    final TargetRange _tmpTargetRange = _tmpStaticNode.getTargetRange();
                    if (_tmpTargetRange != null) {
                        final String _tmp_17;
                        _tmp_17 = __targetRangeConverter.formatRange(_tmpTargetRange.getLow());
                        if (_tmp_17 == null) {
                            stmt.bindNull(28);
                        } else {
                            stmt.bindString(28, _tmp_17);
                        }
                        final String _tmp_18;
                        _tmp_18 = __targetRangeConverter.formatRange(_tmpTargetRange.getHigh());
                        if (_tmp_18 == null) {
                            stmt.bindNull(29);
                        } else {
                            stmt.bindString(29, _tmp_18);
                        }
                    } else {
                        stmt.bindNull(28);
                        stmt.bindNull(29);
                    }
                } else {
                    // With no static node, all fifteen columns from 15 to 29 are set to NULL,
                    // including the numeric ones that a present node always fills.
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
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                }
                // Upload criteria occupy columns 30 to 32: the type as a converted string, then
                // min and max.
                final DocumentUploadCriteria _tmpDocumentUploadCriteria = value.getDocumentUploadCriteria();
                if (_tmpDocumentUploadCriteria != null) {
                    final String _tmp_19;
                    _tmp_19 = __documentUploadCriteriaTypeConverter.encodeDocumentUploadCriteriaType(_tmpDocumentUploadCriteria.getType());
                    if (_tmp_19 == null) {
                        stmt.bindNull(30);
                    } else {
                        stmt.bindString(30, _tmp_19);
                    }
                    // Min and max are boxed Integers; null becomes NULL, otherwise the value is
                    // unboxed into bindLong, e.g. a min of 1 stores 1.
                    if (_tmpDocumentUploadCriteria.getMin() == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindLong(31, _tmpDocumentUploadCriteria.getMin());
                    }
                    if (_tmpDocumentUploadCriteria.getMax() == null) {
                        stmt.bindNull(32);
                    } else {
                        stmt.bindLong(32, _tmpDocumentUploadCriteria.getMax());
                    }
                } else {
                    // Missing criteria write NULL to all three columns, which the reader turns
                    // back into a null criteria object.
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                }
            }
        };
    // Same column list and binding as the replacing adapter, but on a key conflict the statement
    // aborts with an exception and the stored row stays untouched.
    this.__insertionAdapterOfLearnerActivity_abort = new EntityInsertionAdapter<LearnerActivity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `mt_coaching_mission_activity` (`ID`,`version`,`children`,`type`,`gameId`,`isPublished`,`published`,`publishedBefore`,`unlockStrategy`,`evaluationType`,`hasUnpublishedChanges`,`pptUploadByAdmin`,`pptMediaId`,`documentList`,`staticNodeid`,`staticNodedesc`,`staticNodename`,`staticNodestaticVersion`,`staticNodetype`,`staticNodeupdatedAt`,`staticNodetargetLength`,`staticNodecompareSubmissionLength`,`staticNodecompareSpeechPace`,`staticNodecompareFillerWords`,`staticNodekeywordsToInclude`,`staticNodewordsToAvoid`,`staticNodeenableToneAnalysis`,`staticNodetargetRange_low`,`staticNodetargetRange_high`,`documentUploadCriteria_type`,`documentUploadCriteria_min`,`documentUploadCriteria_max`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // This bind matches the replacing adapter's bind field for field; a column added to or
            // moved in the column list must be changed in all four full-row binds and in the
            // cursor reading of observeLearnerActivities.
            @Override
            public void bind(SupportSQLiteStatement stmt, LearnerActivity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, value.getVersion());
                final String _tmp;
                _tmp = __childrenListConverter2.formatChildrenList(value.getChildren());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                stmt.bindLong(4, value.getType());
                if (value.getGameId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getGameId());
                }
                final int _tmp_1;
                _tmp_1 = value.isPublished();
                stmt.bindLong(6, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getPublished() ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getPublishedBefore() ? 1 : 0;
                stmt.bindLong(8, _tmp_3);
                stmt.bindLong(9, value.getUnlockStrategy());
                if (value.getEvaluationType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getEvaluationType());
                }
                final int _tmp_4;
                _tmp_4 = value.getHasUnpublishedChanges() ? 1 : 0;
                stmt.bindLong(11, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.getPptUploadByAdmin() ? 1 : 0;
                stmt.bindLong(12, _tmp_5);
                if (value.getPptMediaId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPptMediaId());
                }
                final String _tmp_6;
                _tmp_6 = __stringListConverter.formatStringList(value.getDocumentList());
                if (_tmp_6 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_6);
                }
                final LearnerActivityStatic _tmpStaticNode = value.getStaticNode();
                if (_tmpStaticNode != null) {
                    if (_tmpStaticNode.getId() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpStaticNode.getId());
                    }
                    if (_tmpStaticNode.getDesc() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpStaticNode.getDesc());
                    }
                    if (_tmpStaticNode.getName() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpStaticNode.getName());
                    }
                    stmt.bindLong(18, _tmpStaticNode.getStaticVersion());
                    stmt.bindLong(19, _tmpStaticNode.getType());
                    stmt.bindLong(20, _tmpStaticNode.getUpdatedAt());
                    stmt.bindLong(21, _tmpStaticNode.getTargetLength());
                    final Integer _tmp_7;
                    final Boolean _tmp_8 = _tmpStaticNode.getCompareSubmissionLength();
                    if (_tmp_8 == null) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _tmp_8 ? 1 : 0;
                    }
                    if (_tmp_7 == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindLong(22, _tmp_7);
                    }
                    final Integer _tmp_9;
                    final Boolean _tmp_10 = _tmpStaticNode.getCompareSpeechPace();
                    if (_tmp_10 == null) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _tmp_10 ? 1 : 0;
                    }
                    if (_tmp_9 == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindLong(23, _tmp_9);
                    }
                    final Integer _tmp_11;
                    final Boolean _tmp_12 = _tmpStaticNode.getCompareFillerWords();
                    if (_tmp_12 == null) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _tmp_12 ? 1 : 0;
                    }
                    if (_tmp_11 == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindLong(24, _tmp_11);
                    }
                    final String _tmp_13;
                    _tmp_13 = __keywordsToIncludeConverter.toJson(_tmpStaticNode.getKeywordsToInclude());
                    if (_tmp_13 == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmp_13);
                    }
                    final String _tmp_14;
                    _tmp_14 = __wordsToAvoidConverter.encodeWordsToAvoid(_tmpStaticNode.getWordsToAvoid());
                    if (_tmp_14 == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindString(26, _tmp_14);
                    }
                    final Integer _tmp_15;
                    final Boolean _tmp_16 = _tmpStaticNode.getEnableToneAnalysis();
                    if (_tmp_16 == null) {
                        _tmp_15 = null;
                    } else {
                        _tmp_15 = _tmp_16 ? 1 : 0;
                    }
                    if (_tmp_15 == null) {
                        stmt.bindNull(27);
                    } else {
                        stmt.bindLong(27, _tmp_15);
                    }
                    final TargetRange _tmpTargetRange = _tmpStaticNode.getTargetRange();
                    if (_tmpTargetRange != null) {
                        final String _tmp_17;
                        _tmp_17 = __targetRangeConverter.formatRange(_tmpTargetRange.getLow());
                        if (_tmp_17 == null) {
                            stmt.bindNull(28);
                        } else {
                            stmt.bindString(28, _tmp_17);
                        }
                        final String _tmp_18;
                        _tmp_18 = __targetRangeConverter.formatRange(_tmpTargetRange.getHigh());
                        if (_tmp_18 == null) {
                            stmt.bindNull(29);
                        } else {
                            stmt.bindString(29, _tmp_18);
                        }
                    } else {
                        stmt.bindNull(28);
                        stmt.bindNull(29);
                    }
                } else {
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
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                }
                final DocumentUploadCriteria _tmpDocumentUploadCriteria = value.getDocumentUploadCriteria();
                if (_tmpDocumentUploadCriteria != null) {
                    final String _tmp_19;
                    _tmp_19 = __documentUploadCriteriaTypeConverter.encodeDocumentUploadCriteriaType(_tmpDocumentUploadCriteria.getType());
                    if (_tmp_19 == null) {
                        stmt.bindNull(30);
                    } else {
                        stmt.bindString(30, _tmp_19);
                    }
                    if (_tmpDocumentUploadCriteria.getMin() == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindLong(31, _tmpDocumentUploadCriteria.getMin());
                    }
                    if (_tmpDocumentUploadCriteria.getMax() == null) {
                        stmt.bindNull(32);
                    } else {
                        stmt.bindLong(32, _tmpDocumentUploadCriteria.getMax());
                    }
                } else {
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                }
            }
        };
        // Same binding again, with INSERT OR IGNORE as the conflict policy.
        this.__insertionAdapterOfLearnerActivity_1 = new EntityInsertionAdapter<LearnerActivity>(__db) {
            @Override
            public String createQuery() {
                // With OR IGNORE, a row whose key already exists is skipped silently and the
                // stored row is kept unchanged.
                return "INSERT OR IGNORE INTO `mt_coaching_mission_activity` (`ID`,`version`,`children`,`type`,`gameId`,`isPublished`,`published`,`publishedBefore`,`unlockStrategy`,`evaluationType`,`hasUnpublishedChanges`,`pptUploadByAdmin`,`pptMediaId`,`documentList`,`staticNodeid`,`staticNodedesc`,`staticNodename`,`staticNodestaticVersion`,`staticNodetype`,`staticNodeupdatedAt`,`staticNodetargetLength`,`staticNodecompareSubmissionLength`,`staticNodecompareSpeechPace`,`staticNodecompareFillerWords`,`staticNodekeywordsToInclude`,`staticNodewordsToAvoid`,`staticNodeenableToneAnalysis`,`staticNodetargetRange_low`,`staticNodetargetRange_high`,`documentUploadCriteria_type`,`documentUploadCriteria_min`,`documentUploadCriteria_max`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds the same 32 placeholders in the same order as the other insert adapters.
            @Override
            public void bind(SupportSQLiteStatement stmt, LearnerActivity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, value.getVersion());
                final String _tmp;
                _tmp = __childrenListConverter2.formatChildrenList(value.getChildren());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                stmt.bindLong(4, value.getType());
                if (value.getGameId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getGameId());
                }
                final int _tmp_1;
                _tmp_1 = value.isPublished();
                stmt.bindLong(6, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getPublished() ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getPublishedBefore() ? 1 : 0;
                stmt.bindLong(8, _tmp_3);
                stmt.bindLong(9, value.getUnlockStrategy());
                if (value.getEvaluationType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getEvaluationType());
                }
                final int _tmp_4;
                _tmp_4 = value.getHasUnpublishedChanges() ? 1 : 0;
                stmt.bindLong(11, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.getPptUploadByAdmin() ? 1 : 0;
                stmt.bindLong(12, _tmp_5);
                if (value.getPptMediaId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPptMediaId());
                }
                final String _tmp_6;
                _tmp_6 = __stringListConverter.formatStringList(value.getDocumentList());
                if (_tmp_6 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_6);
                }
                final LearnerActivityStatic _tmpStaticNode = value.getStaticNode();
                if (_tmpStaticNode != null) {
                    if (_tmpStaticNode.getId() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpStaticNode.getId());
                    }
                    if (_tmpStaticNode.getDesc() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpStaticNode.getDesc());
                    }
                    if (_tmpStaticNode.getName() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpStaticNode.getName());
                    }
                    stmt.bindLong(18, _tmpStaticNode.getStaticVersion());
                    stmt.bindLong(19, _tmpStaticNode.getType());
                    stmt.bindLong(20, _tmpStaticNode.getUpdatedAt());
                    stmt.bindLong(21, _tmpStaticNode.getTargetLength());
                    final Integer _tmp_7;
                    final Boolean _tmp_8 = _tmpStaticNode.getCompareSubmissionLength();
                    if (_tmp_8 == null) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _tmp_8 ? 1 : 0;
                    }
                    if (_tmp_7 == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindLong(22, _tmp_7);
                    }
                    final Integer _tmp_9;
                    final Boolean _tmp_10 = _tmpStaticNode.getCompareSpeechPace();
                    if (_tmp_10 == null) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _tmp_10 ? 1 : 0;
                    }
                    if (_tmp_9 == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindLong(23, _tmp_9);
                    }
                    final Integer _tmp_11;
                    final Boolean _tmp_12 = _tmpStaticNode.getCompareFillerWords();
                    if (_tmp_12 == null) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _tmp_12 ? 1 : 0;
                    }
                    if (_tmp_11 == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindLong(24, _tmp_11);
                    }
                    final String _tmp_13;
                    _tmp_13 = __keywordsToIncludeConverter.toJson(_tmpStaticNode.getKeywordsToInclude());
                    if (_tmp_13 == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmp_13);
                    }
                    final String _tmp_14;
                    _tmp_14 = __wordsToAvoidConverter.encodeWordsToAvoid(_tmpStaticNode.getWordsToAvoid());
                    if (_tmp_14 == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindString(26, _tmp_14);
                    }
                    final Integer _tmp_15;
                    final Boolean _tmp_16 = _tmpStaticNode.getEnableToneAnalysis();
                    if (_tmp_16 == null) {
                        _tmp_15 = null;
                    } else {
                        _tmp_15 = _tmp_16 ? 1 : 0;
                    }
                    if (_tmp_15 == null) {
                        stmt.bindNull(27);
                    } else {
                        stmt.bindLong(27, _tmp_15);
                    }
                    final TargetRange _tmpTargetRange = _tmpStaticNode.getTargetRange();
                    if (_tmpTargetRange != null) {
                        final String _tmp_17;
                        _tmp_17 = __targetRangeConverter.formatRange(_tmpTargetRange.getLow());
                        if (_tmp_17 == null) {
                            stmt.bindNull(28);
                        } else {
                            stmt.bindString(28, _tmp_17);
                        }
                        final String _tmp_18;
                        _tmp_18 = __targetRangeConverter.formatRange(_tmpTargetRange.getHigh());
                        if (_tmp_18 == null) {
                            stmt.bindNull(29);
                        } else {
                            stmt.bindString(29, _tmp_18);
                        }
                    } else {
                        stmt.bindNull(28);
                        stmt.bindNull(29);
                    }
                } else {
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
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                }
                final DocumentUploadCriteria _tmpDocumentUploadCriteria = value.getDocumentUploadCriteria();
                if (_tmpDocumentUploadCriteria != null) {
                    final String _tmp_19;
                    _tmp_19 = __documentUploadCriteriaTypeConverter.encodeDocumentUploadCriteriaType(_tmpDocumentUploadCriteria.getType());
                    if (_tmp_19 == null) {
                        stmt.bindNull(30);
                    } else {
                        stmt.bindString(30, _tmp_19);
                    }
                    if (_tmpDocumentUploadCriteria.getMin() == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindLong(31, _tmpDocumentUploadCriteria.getMin());
                    }
                    if (_tmpDocumentUploadCriteria.getMax() == null) {
                        stmt.bindNull(32);
                    } else {
                        stmt.bindLong(32, _tmpDocumentUploadCriteria.getMax());
                    }
                } else {
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                }
            }
        };
        // Deletes by the composite key of ID, gameId and version; only these three fields of the
        // entity are bound, and all others are ignored.
        this.__deletionAdapterOfLearnerActivity = new EntityDeletionOrUpdateAdapter<LearnerActivity>(__db) {
            @Override
            public String createQuery() {
                // Three placeholders, bound in the order ID, gameId, version.
                return "DELETE FROM `mt_coaching_mission_activity` WHERE `ID` = ? AND `gameId` = ? AND `version` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LearnerActivity value) {
                // A null ID or gameId binds NULL, and NULL never equals anything in SQL, so such
                // an entity deletes no row.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getGameId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getGameId());
                }
                stmt.bindLong(3, value.getVersion());
            }
        };
        // Rewrites every column of the row whose key matches the entity; OR ABORT makes a
        // constraint violation throw and undo that statement.
        this.__updateAdapterOfLearnerActivity = new EntityDeletionOrUpdateAdapter<LearnerActivity>(__db) {
            @Override
            public String createQuery() {
                // 35 placeholders: 1 to 32 for the SET list in insert column order, then 33 to 35
                // for the WHERE key.
                return "UPDATE OR ABORT `mt_coaching_mission_activity` SET `ID` = ?,`version` = ?,`children` = ?,`type` = ?,`gameId` = ?,`isPublished` = ?,`published` = ?,`publishedBefore` = ?,`unlockStrategy` = ?,`evaluationType` = ?,`hasUnpublishedChanges` = ?,`pptUploadByAdmin` = ?,`pptMediaId` = ?,`documentList` = ?,`staticNodeid` = ?,`staticNodedesc` = ?,`staticNodename` = ?,`staticNodestaticVersion` = ?,`staticNodetype` = ?,`staticNodeupdatedAt` = ?,`staticNodetargetLength` = ?,`staticNodecompareSubmissionLength` = ?,`staticNodecompareSpeechPace` = ?,`staticNodecompareFillerWords` = ?,`staticNodekeywordsToInclude` = ?,`staticNodewordsToAvoid` = ?,`staticNodeenableToneAnalysis` = ?,`staticNodetargetRange_low` = ?,`staticNodetargetRange_high` = ?,`documentUploadCriteria_type` = ?,`documentUploadCriteria_min` = ?,`documentUploadCriteria_max` = ? WHERE `ID` = ? AND `gameId` = ? AND `version` = ?";
            }

            // SET values in 1 to 32 use the same order and conversions as the insert binds.
            @Override
            public void bind(SupportSQLiteStatement stmt, LearnerActivity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, value.getVersion());
                final String _tmp;
                _tmp = __childrenListConverter2.formatChildrenList(value.getChildren());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                stmt.bindLong(4, value.getType());
                if (value.getGameId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getGameId());
                }
                final int _tmp_1;
                _tmp_1 = value.isPublished();
                stmt.bindLong(6, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getPublished() ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.getPublishedBefore() ? 1 : 0;
                stmt.bindLong(8, _tmp_3);
                stmt.bindLong(9, value.getUnlockStrategy());
                if (value.getEvaluationType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getEvaluationType());
                }
                final int _tmp_4;
                _tmp_4 = value.getHasUnpublishedChanges() ? 1 : 0;
                stmt.bindLong(11, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.getPptUploadByAdmin() ? 1 : 0;
                stmt.bindLong(12, _tmp_5);
                if (value.getPptMediaId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPptMediaId());
                }
                final String _tmp_6;
                _tmp_6 = __stringListConverter.formatStringList(value.getDocumentList());
                if (_tmp_6 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_6);
                }
                final LearnerActivityStatic _tmpStaticNode = value.getStaticNode();
                if (_tmpStaticNode != null) {
                    if (_tmpStaticNode.getId() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpStaticNode.getId());
                    }
                    if (_tmpStaticNode.getDesc() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpStaticNode.getDesc());
                    }
                    if (_tmpStaticNode.getName() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpStaticNode.getName());
                    }
                    stmt.bindLong(18, _tmpStaticNode.getStaticVersion());
                    stmt.bindLong(19, _tmpStaticNode.getType());
                    stmt.bindLong(20, _tmpStaticNode.getUpdatedAt());
                    stmt.bindLong(21, _tmpStaticNode.getTargetLength());
                    final Integer _tmp_7;
                    final Boolean _tmp_8 = _tmpStaticNode.getCompareSubmissionLength();
                    if (_tmp_8 == null) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _tmp_8 ? 1 : 0;
                    }
                    if (_tmp_7 == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindLong(22, _tmp_7);
                    }
                    final Integer _tmp_9;
                    final Boolean _tmp_10 = _tmpStaticNode.getCompareSpeechPace();
                    if (_tmp_10 == null) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _tmp_10 ? 1 : 0;
                    }
                    if (_tmp_9 == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindLong(23, _tmp_9);
                    }
                    final Integer _tmp_11;
                    final Boolean _tmp_12 = _tmpStaticNode.getCompareFillerWords();
                    if (_tmp_12 == null) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _tmp_12 ? 1 : 0;
                    }
                    if (_tmp_11 == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindLong(24, _tmp_11);
                    }
                    final String _tmp_13;
                    _tmp_13 = __keywordsToIncludeConverter.toJson(_tmpStaticNode.getKeywordsToInclude());
                    if (_tmp_13 == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, _tmp_13);
                    }
                    final String _tmp_14;
                    _tmp_14 = __wordsToAvoidConverter.encodeWordsToAvoid(_tmpStaticNode.getWordsToAvoid());
                    if (_tmp_14 == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindString(26, _tmp_14);
                    }
                    final Integer _tmp_15;
                    final Boolean _tmp_16 = _tmpStaticNode.getEnableToneAnalysis();
                    if (_tmp_16 == null) {
                        _tmp_15 = null;
                    } else {
                        _tmp_15 = _tmp_16 ? 1 : 0;
                    }
                    if (_tmp_15 == null) {
                        stmt.bindNull(27);
                    } else {
                        stmt.bindLong(27, _tmp_15);
                    }
                    final TargetRange _tmpTargetRange = _tmpStaticNode.getTargetRange();
                    if (_tmpTargetRange != null) {
                        final String _tmp_17;
                        _tmp_17 = __targetRangeConverter.formatRange(_tmpTargetRange.getLow());
                        if (_tmp_17 == null) {
                            stmt.bindNull(28);
                        } else {
                            stmt.bindString(28, _tmp_17);
                        }
                        final String _tmp_18;
                        _tmp_18 = __targetRangeConverter.formatRange(_tmpTargetRange.getHigh());
                        if (_tmp_18 == null) {
                            stmt.bindNull(29);
                        } else {
                            stmt.bindString(29, _tmp_18);
                        }
                    } else {
                        stmt.bindNull(28);
                        stmt.bindNull(29);
                    }
                } else {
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
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                    stmt.bindNull(29);
                }
                final DocumentUploadCriteria _tmpDocumentUploadCriteria = value.getDocumentUploadCriteria();
                if (_tmpDocumentUploadCriteria != null) {
                    final String _tmp_19;
                    _tmp_19 = __documentUploadCriteriaTypeConverter.encodeDocumentUploadCriteriaType(_tmpDocumentUploadCriteria.getType());
                    if (_tmp_19 == null) {
                        stmt.bindNull(30);
                    } else {
                        stmt.bindString(30, _tmp_19);
                    }
                    if (_tmpDocumentUploadCriteria.getMin() == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindLong(31, _tmpDocumentUploadCriteria.getMin());
                    }
                    if (_tmpDocumentUploadCriteria.getMax() == null) {
                        stmt.bindNull(32);
                    } else {
                        stmt.bindLong(32, _tmpDocumentUploadCriteria.getMax());
                    }
                } else {
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                }
                // The WHERE key comes from the same entity as the SET values, so an entity with ID
                // a, gameId g and version 2 updates only the stored row a, g, 2 and cannot move
                // that row to another key.
                if (value.getId() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getId());
                }
                if (value.getGameId() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getGameId());
                }
                // Version closes the key; a different version targets a different row.
                stmt.bindLong(35, value.getVersion());
            }
        };
        // Shared statement that empties the whole table in one DELETE with no arguments.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM mt_coaching_mission_activity";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because this class creates all of its converters itself as fields.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts every activity with the replacing adapter in one transaction and returns the SQLite
     * row IDs in argument order, e.g. three activities give a list of three IDs.
     */
    @Override
    public List<Long> insertAll(LearnerActivity... activities) {
        // Room throws here if the calling thread is inside a suspending transaction, before a
        // blocking one is opened.
        __db.assertNotSuspendingTransaction();
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls back the whole batch, so no activity from the call is kept.
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfLearnerActivity.insertAndReturnIdsList(activities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns a stream of the docUrl of the media linked through pptMediaId for the mission's
     * first matching activity.
     */
    @Override
    public Observable<String> observeActivityState(final String missionId) {
        // The LEFT JOIN keeps an activity whose pptMediaId has no mt_media row, giving a NULL
        // docUrl. There is no version filter, so rows of every version of the mission qualify.
        final String _sql = "SELECT me.docUrl FROM mt_coaching_mission_activity learnerActivity  LEFT JOIN mt_media me ON me.id = learnerActivity.pptMediaId  WHERE learnerActivity.gameId = ? ";
        int _argCount = 1;
        // The statement comes from Room's pool and is bound once; it stays bound for every re-run
        // of the callable, so it is released in finalize rather than after the first query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        if (missionId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, missionId);
        }
        // Both mt_coaching_mission_activity and mt_media are watched, so a change to either table
        // runs the query again; false means the query is not wrapped in a transaction.
        return RxRoom.createObservable(__db, false, new String[]{"mt_coaching_mission_activity","mt_media"}, new Callable<String>() {
            @Override
            public String call() throws Exception {
                // A fresh cursor is opened for each run and closed in the finally block, so no
                // cursor outlives one emission.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final String _result;
                    // Only the first cursor row is read; with no ORDER BY, a mission stored at
                    // versions 1 and 2 reports whichever row SQLite returns first.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
                        }
                    } else {
                        // No matching activity and a NULL docUrl both give null; Room's Rx wrapper
                        // runs the callable as a Maybe, so a null result emits nothing instead of
                        // failing the stream.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Hands the pooled statement back once the callable object is garbage-collected, which
            // follows the stream being dropped.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the full list of activities stored for one mission and version, and emits it again
     * after each change to mt_coaching_mission_activity.
     */
    @Override
    public Flowable<List<LearnerActivity>> observeLearnerActivities(final String missionId,
                                                              final int version) {
        final String _sql = "SELECT * FROM mt_coaching_mission_activity WHERE gameId = ? AND version = ?";
        int _argCount = 2;
        // Arguments bind by position: 1 is the mission ID, matched against gameId, and 2 is the
        // version.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (missionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, missionId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, version);
        // Only mt_coaching_mission_activity is watched, so changes to other tables do not trigger
        // a new list.
        return RxRoom.createFlowable(__db, false, new String[]{"mt_coaching_mission_activity"}, new Callable<List<LearnerActivity>>() {
            @Override
            public List<LearnerActivity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run instead of being assumed
                    // from SELECT *; a missing column throws IllegalArgumentException before any
                    // row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
                    final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
                    final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
                    final int _cursorIndexOfPublishedBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedBefore");
                    final int _cursorIndexOfUnlockStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockStrategy");
                    final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationType");
                    final int _cursorIndexOfHasUnpublishedChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUnpublishedChanges");
                    final int _cursorIndexOfPptUploadByAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "pptUploadByAdmin");
                    final int _cursorIndexOfPptMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "pptMediaId");
                    final int _cursorIndexOfDocumentList = CursorUtil.getColumnIndexOrThrow(_cursor, "documentList");
                    final int _cursorIndexOfIdStaticNode = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodeid");
                    final int _cursorIndexOfDescStaticNode = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodedesc");
                    final int _cursorIndexOfNameStaticNode = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodename");
                    final int _cursorIndexOfStaticVersionStaticNode = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodestaticVersion");
                    final int _cursorIndexOfTypeStaticNode = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodetype");
                    final int _cursorIndexOfUpdatedAtStaticNode = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodeupdatedAt");
                    final int _cursorIndexOfTargetLengthStaticNode = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodetargetLength");
                    final int _cursorIndexOfCompareSubmissionLengthStaticNode = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodecompareSubmissionLength");
                    final int _cursorIndexOfCompareSpeechPaceStaticNode = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodecompareSpeechPace");
                    final int _cursorIndexOfCompareFillerWordsStaticNode = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodecompareFillerWords");
                    final int _cursorIndexOfKeywordsToIncludeStaticNode = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodekeywordsToInclude");
                    final int _cursorIndexOfWordsToAvoidStaticNode = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodewordsToAvoid");
                    final int _cursorIndexOfEnableToneAnalysisStaticNode = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodeenableToneAnalysis");
                    final int _cursorIndexOfLowTargetRangeStaticNode = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodetargetRange_low");
                    final int _cursorIndexOfHighTargetRangeStaticNode = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodetargetRange_high");
                    final int _cursorIndexOfTypeDocumentUploadCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "documentUploadCriteria_type");
                    final int _cursorIndexOfMinDocumentUploadCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "documentUploadCriteria_min");
                    final int _cursorIndexOfMaxDocumentUploadCriteria = CursorUtil.getColumnIndexOrThrow(_cursor, "documentUploadCriteria_max");
                    // The list is presized to the row count and stays empty when nothing matches,
                    // so subscribers receive an empty list, never null.
                    final List<LearnerActivity> _result = new ArrayList<LearnerActivity>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row once,
                    // in the order SQLite returns them.
                    while (_cursor.moveToNext()) {
                        final LearnerActivity _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final int _tmpVersion;
                        // Version is read as a plain int; it is bound on every write, so it always
                        // holds a stored value.
                        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                        final List<Children> _tmpChildren;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfChildren)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfChildren);
                        }
                        // The converter receives null when the column is NULL and decides itself
                        // what that becomes.
                        _tmpChildren = __childrenListConverter2.parseChildrenList(_tmp);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final String _tmpGameId;
                        if (_cursor.isNull(_cursorIndexOfGameId)) {
                            _tmpGameId = null;
                        } else {
                            _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
                        }
                        final int _tmpIsPublished;
                        // isPublished is read back as the raw integer it was stored as, unlike the
                        // boolean flags around it.
                        _tmpIsPublished = _cursor.getInt(_cursorIndexOfIsPublished);
                        final boolean _tmpPublished;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfPublished);
                        // Any nonzero value reads as true, e.g. a stored 1 or 2 gives true and 0
                        // gives false.
                        _tmpPublished = _tmp_1 != 0;
                        final boolean _tmpPublishedBefore;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfPublishedBefore);
                        _tmpPublishedBefore = _tmp_2 != 0;
                        final int _tmpUnlockStrategy;
                        _tmpUnlockStrategy = _cursor.getInt(_cursorIndexOfUnlockStrategy);
                        final String _tmpEvaluationType;
                        if (_cursor.isNull(_cursorIndexOfEvaluationType)) {
                            _tmpEvaluationType = null;
                        } else {
                            _tmpEvaluationType = _cursor.getString(_cursorIndexOfEvaluationType);
                        }
                        final boolean _tmpHasUnpublishedChanges;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfHasUnpublishedChanges);
                        _tmpHasUnpublishedChanges = _tmp_3 != 0;
                        final boolean _tmpPptUploadByAdmin;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfPptUploadByAdmin);
                        _tmpPptUploadByAdmin = _tmp_4 != 0;
                        final String _tmpPptMediaId;
                        if (_cursor.isNull(_cursorIndexOfPptMediaId)) {
                            _tmpPptMediaId = null;
                        } else {
                            _tmpPptMediaId = _cursor.getString(_cursorIndexOfPptMediaId);
                        }
                        final List<String> _tmpDocumentList;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfDocumentList)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfDocumentList);
                        }
                        // The document list string is split back into a list by the same converter
                        // that joined it.
                        _tmpDocumentList = __stringListConverter.parseStringList(_tmp_5);
                        final String _tmpId_1;
                        if (_cursor.isNull(_cursorIndexOfIdStaticNode)) {
                            _tmpId_1 = null;
                        } else {
                            _tmpId_1 = _cursor.getString(_cursorIndexOfIdStaticNode);
                        }
                        final String _tmpDesc;
                        if (_cursor.isNull(_cursorIndexOfDescStaticNode)) {
                            _tmpDesc = null;
                        } else {
                            _tmpDesc = _cursor.getString(_cursorIndexOfDescStaticNode);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfNameStaticNode)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfNameStaticNode);
                        }
                        final int _tmpStaticVersion;
                        _tmpStaticVersion = _cursor.getInt(_cursorIndexOfStaticVersionStaticNode);
                        final int _tmpType_1;
                        _tmpType_1 = _cursor.getInt(_cursorIndexOfTypeStaticNode);
                        final int _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getInt(_cursorIndexOfUpdatedAtStaticNode);
                        final int _tmpTargetLength;
                        _tmpTargetLength = _cursor.getInt(_cursorIndexOfTargetLengthStaticNode);
                        final Boolean _tmpCompareSubmissionLength;
                        final Integer _tmp_6;
                        // NULL maps back to null and any integer to a test against zero, restoring
                        // the three states the bind methods wrote.
                        if (_cursor.isNull(_cursorIndexOfCompareSubmissionLengthStaticNode)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfCompareSubmissionLengthStaticNode);
                        }
                        if (_tmp_6 == null) {
                            _tmpCompareSubmissionLength = null;
                        } else {
                            _tmpCompareSubmissionLength = _tmp_6 != 0;
                        }
                        final Boolean _tmpCompareSpeechPace;
                        final Integer _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfCompareSpeechPaceStaticNode)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(_cursorIndexOfCompareSpeechPaceStaticNode);
                        }
                        if (_tmp_7 == null) {
                            _tmpCompareSpeechPace = null;
                        } else {
                            _tmpCompareSpeechPace = _tmp_7 != 0;
                        }
                        final Boolean _tmpCompareFillerWords;
                        final Integer _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfCompareFillerWordsStaticNode)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getInt(_cursorIndexOfCompareFillerWordsStaticNode);
                        }
                        if (_tmp_8 == null) {
                            _tmpCompareFillerWords = null;
                        } else {
                            _tmpCompareFillerWords = _tmp_8 != 0;
                        }
                        final KeywordsToInclude _tmpKeywordsToInclude;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfKeywordsToIncludeStaticNode)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfKeywordsToIncludeStaticNode);
                        }
                        // fromJson receives null for a NULL column; what it returns then is the
                        // converter's own rule.
                        _tmpKeywordsToInclude = __keywordsToIncludeConverter.fromJson(_tmp_9);
                        final WordsToAvoid _tmpWordsToAvoid;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfWordsToAvoidStaticNode)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfWordsToAvoidStaticNode);
                        }
                        // Words to avoid are decoded by the converter that encoded them on write.
                        _tmpWordsToAvoid = __wordsToAvoidConverter.parseWordsToAvoid(_tmp_10);
                        final Boolean _tmpEnableToneAnalysis;
                        final Integer _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfEnableToneAnalysisStaticNode)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getInt(_cursorIndexOfEnableToneAnalysisStaticNode);
                        }
                        if (_tmp_11 == null) {
                            _tmpEnableToneAnalysis = null;
                        } else {
                            _tmpEnableToneAnalysis = _tmp_11 != 0;
                        }
                        final TargetRange _tmpTargetRange;
                        // A target range object is built only when at least one of its two columns
                        // is non-NULL; both NULL, as written for a missing range or a missing
                        // static node, gives a null range.
                        if (_cursor.isNull(_cursorIndexOfLowTargetRangeStaticNode) && _cursor.isNull(_cursorIndexOfHighTargetRangeStaticNode)) {
                            _tmpTargetRange = null;
                        } else {
                            final TargetRangeValue _tmpLow;
                            final String _tmp_12;
                            if (_cursor.isNull(_cursorIndexOfLowTargetRangeStaticNode)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _cursor.getString(_cursorIndexOfLowTargetRangeStaticNode);
                            }
                            // If only one bound is stored, the other is parsed from null, e.g. low
                            // stored with high NULL passes null to parseRange for high.
                            _tmpLow = __targetRangeConverter.parseRange(_tmp_12);
                            final TargetRangeValue _tmpHigh;
                            final String _tmp_13;
                            if (_cursor.isNull(_cursorIndexOfHighTargetRangeStaticNode)) {
                                _tmp_13 = null;
                            } else {
                                _tmp_13 = _cursor.getString(_cursorIndexOfHighTargetRangeStaticNode);
                            }
                            _tmpHigh = __targetRangeConverter.parseRange(_tmp_13);
                            _tmpTargetRange = new com.caltavik.android.database.entities.coaching.activities.TargetRange(_tmpLow,_tmpHigh);
                        }
                        final LearnerActivityStatic _tmpStaticNode;
                        // The static node is built for every row without a null check, so an
                        // activity written with no static node reads back with one whose string
                        // fields are null. The target range is passed right after target length
                        // here, although its columns come after the tone-analysis flag.
                        _tmpStaticNode = new LearnerActivityStatic(_tmpId_1,_tmpDesc,_tmpName,_tmpStaticVersion,_tmpType_1,_tmpUpdatedAt,_tmpTargetLength,_tmpTargetRange,_tmpCompareSubmissionLength,_tmpCompareSpeechPace,_tmpCompareFillerWords,_tmpKeywordsToInclude,_tmpWordsToAvoid,_tmpEnableToneAnalysis);
                        final DocumentUploadCriteria _tmpDocumentUploadCriteria;
                        // Criteria become null only when all three columns are NULL; any single
                        // stored value, such as a max alone, yields a criteria object with the
                        // other parts null.
                        if (_cursor.isNull(_cursorIndexOfTypeDocumentUploadCriteria) && _cursor.isNull(_cursorIndexOfMinDocumentUploadCriteria) && _cursor.isNull(_cursorIndexOfMaxDocumentUploadCriteria)) {
                            _tmpDocumentUploadCriteria = null;
                        } else {
                            final DocumentUploadCriteriaType _tmpType_2;
                            final String _tmp_14;
                            if (_cursor.isNull(_cursorIndexOfTypeDocumentUploadCriteria)) {
                                _tmp_14 = null;
                            } else {
                                _tmp_14 = _cursor.getString(_cursorIndexOfTypeDocumentUploadCriteria);
                            }
                            // The stored type string is turned back into the criteria type enum by
                            // its converter.
                            _tmpType_2 = __documentUploadCriteriaTypeConverter.parseDocumentUploadCriteriaType(_tmp_14);
                            final Integer _tmpMin;
                            if (_cursor.isNull(_cursorIndexOfMinDocumentUploadCriteria)) {
                                _tmpMin = null;
                            } else {
                                _tmpMin = _cursor.getInt(_cursorIndexOfMinDocumentUploadCriteria);
                            }
                            final Integer _tmpMax;
                            if (_cursor.isNull(_cursorIndexOfMaxDocumentUploadCriteria)) {
                                _tmpMax = null;
                            } else {
                                _tmpMax = _cursor.getInt(_cursorIndexOfMaxDocumentUploadCriteria);
                            }
                            _tmpDocumentUploadCriteria = new DocumentUploadCriteria(_tmpType_2,_tmpMin,_tmpMax);
                        }
                        // LearnerActivity takes the static node before pptUploadByAdmin and
                        // pptMediaId, unlike the column order, so a change to that constructor
                        // must be mirrored here.
                        _item = new LearnerActivity(_tmpId,_tmpVersion,_tmpChildren,_tmpType,_tmpGameId,_tmpIsPublished,_tmpPublished,_tmpPublishedBefore,_tmpUnlockStrategy,_tmpEvaluationType,_tmpHasUnpublishedChanges,_tmpStaticNode,_tmpPptUploadByAdmin,_tmpPptMediaId,_tmpDocumentList,_tmpDocumentUploadCriteria);
                        _result.add(_item);
                    }
                    // Every matching row is in the list, in cursor order.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled statement once the callable is collected, as in
            // observeActivityState.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocks the calling thread to return the pptMediaId of the activity with the given gameId and
     * version.
     */
    @Override
    public String findLearnerActivityId(final String gameId, final int version) {
        final String _sql = "SELECT pptMediaId FROM mt_coaching_mission_activity  WHERE gameId = ? " +
                " AND version = ?";
        int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (gameId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, gameId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, version);
        // Throws if called from within a suspending transaction, before the query runs.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // Returns the first row's value; null comes both from no matching row and from a
            // stored NULL pptMediaId, so callers cannot tell the two apart.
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
            // The statement is released right after the single read, unlike the reactive queries,
            // whose statements must outlive many runs.
            _statement.release();
        }
    }

  /**
   * Returns a Completable that inserts the activities with the aborting adapter; nothing is
   * written until it is subscribed, and it runs on the subscribing thread unless a scheduler is
   * applied.
   */
  @Override
  public Completable insertRx(final LearnerActivity... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The whole batch shares one transaction; a conflict on any activity throws, skips
        // setTransactionSuccessful and rolls back the earlier inserts of the same call, and the
        // exception reaches the subscriber through onError.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLearnerActivity_abort.insert(content);
          __db.setTransactionSuccessful();
          // fromCallable needs a return value; returning null for Void lets the Completable
          // complete normally.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Behaves like insertAll: replacing inserts in one transaction, with row IDs returned in
   * argument order.
   */
  @Override
  public List<Long> insertIds(final LearnerActivity... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLearnerActivity.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each activity by its ID, gameId and version in one transaction; an entity with no
   * stored match is skipped silently.
   */
  @Override
  public void delete(final LearnerActivity... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity; its affected-row count is discarded here.
      __deletionAdapterOfLearnerActivity.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts with the ignoring adapter, so an activity whose key already exists leaves the stored
   * row unchanged.
   */
  @Override
  public List<Long> upsertIds(final LearnerActivity... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An ignored insert produces no new row, so SQLite reports -1 and that entity's slot in the
      // returned list is -1.
      List<Long> _result = __insertionAdapterOfLearnerActivity_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List version of insertIds using the replacing adapter; it returns one row ID per element in
   * list order, and an empty list commits an empty transaction and returns an empty list.
   */
  @Override
  public List<Long> insertListIds(final List<? extends LearnerActivity> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLearnerActivity.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
