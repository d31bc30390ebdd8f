/*
 * Maps Topic objects to rows of the mt_learning_object_topic table and back, using Room statement
 * adapters and cursor readers. A Topic is flattened into 26 columns: its own id, 15 columns for
 * its TopicStatic part, 8 for its TopicUser part and 2 for its SectionInfo part. Lists, enums and
 * child data are turned into strings by four converter objects. Write methods run one adapter or
 * statement inside a database transaction, and read methods bind their arguments into a
 * RoomSQLiteQuery and rebuild objects column by column. The Rx methods wrap reads in Single,
 * Observable or Flowable, and the last two query again whenever their named tables change.
 */
package app.entity2;

import io.reactivex.Completable;
import android.database.Cursor;

import com.caltavik.android.database.entities.content.course.Topic;
import com.caltavik.android.database.enums.EvaluationType;
import com.caltavik.android.database.enums.TopicState;
import com.caltavik.android.parser.dwo.module.Children;
import com.caltavik.android.parser.dwo.module.assessment.SectionInfo;
import com.caltavik.android.parser.dwo.module.course.TopicStatic;
import com.caltavik.android.parser.dwo.module.course.TopicUser;
import com.caltavik.android.vos.content.TopicVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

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
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import app.converters.ChildrenListConverter;
import app.converters.EvaluationTypeConverter;
import app.converters.StringListConverter;
import app.converters.TopicStateConverter;

/**
 * Every adapter and shared statement is built once in the constructor and reused by all calls. The
 * bind methods and the cursor readers depend on the same 26 column names and positions. A column
 * added to the table must therefore be added to each insert string, the update string, all four
 * full bind methods and all three Topic readers, or values will land in the wrong place.
 */
@SuppressWarnings("unchecked")
public final class TopicDaoImpl implements TopicDao {

    /**
     * Returns an empty list. The four converters this class calls are created as its own fields
     * below rather than supplied by the database, so there is nothing to list here.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Every statement in this class compiles against this database and every transaction runs on
     * it. Its change tracking also drives the streaming queries in streamTopics and
     * observeTopicVos.
     */
    private final RoomDatabase database;
    /**
     * Writes with INSERT OR REPLACE, so a row whose id already exists is deleted and written again
     * with the new values. insertIds, upsertIds and insertListIds all go through this adapter,
     * which is why none of them fails on a duplicate id.
     */
    private final EntityInsertionAdapter<Topic> insertOrReplaceAdapter;

    /**
     * Writes with INSERT OR ABORT, not REPLACE. A conflicting id makes the statement throw, and
     * the surrounding transaction then rolls back. insertRx is the method that uses it.
     */
    private final EntityInsertionAdapter<Topic> insertOrReplaceAdapter_abort;
    /**
     * Writes with INSERT OR IGNORE, so a row whose id already exists keeps its stored values and
     * the new ones are dropped without an error.
     */
    private final EntityInsertionAdapter<Topic> insertOrIgnoreAdapter;
    /**
     * Deletes by id alone. Its bind fills only that one parameter, so the rest of the Topic plays
     * no part in which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<Topic> deleteAdapter;
    /**
     * Rewrites all 26 columns of the row whose id matches. A Topic with no stored row is not
     * created by it.
     */
    private final EntityDeletionOrUpdateAdapter<Topic> updateAdapter;
    /**
     * Shared statement that empties the whole topic table. SharedSQLiteStatement keeps one
     * compiled statement and hands it out again on later calls.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Shared statement that clears isLocked in mt_level_topic, which is a different table from the
     * one the adapters write. It takes one topicId parameter.
     */
    private final SharedSQLiteStatement unlockTopicsStatement;

    /**
     * Converter instances owned by this object. The same four objects serve every bind and every
     * cursor read in both directions, so each format method must be reversible by the matching
     * parse method.
     */
    private final EvaluationTypeConverter evaluationTypeConverter = new EvaluationTypeConverter();
    private final ChildrenListConverter childrenListConverter = new ChildrenListConverter();
    private final StringListConverter stringListConverter = new StringListConverter();
    private final TopicStateConverter topicStateConverter = new TopicStateConverter();

    /**
     * Stores the database and wires each adapter and shared statement to it. Room calls
     * createQuery when it compiles one of them, and calls bind once for every Topic written
     * through an adapter.
     */
    public TopicDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // REPLACE adapter. Its bind method sets the parameter layout that the ABORT, IGNORE and
        // update adapters below repeat one for one.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<Topic>(__db) {

            @Override
            public String createQuery() {
                // The column order here fixes the parameter numbers used in bind. id is 1, the
                // TopicStatic columns are 2 to 16, the TopicUser columns 17 to 24, totalScore 25
                // and noOfQuestions 26.
                return "INSERT OR REPLACE INTO `mt_learning_object_topic` (`id`,`staticTopicId`,`children`,`version`,`entityId`,`unlockStrategy`,`evaluationType`,`name`,`desc`,`randomize`,`posX`,`posY`,`displayIndex`,`published`,`staticRefMediaIds`,`syncTime`,`userTopicId`,`state`,`reattemptVersion`,`completedChildIds`,`activeChildIds`,`lockedChildIds`,`orderedChildIds`,`refMediaIds`,`totalScore`,`noOfQuestions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills parameters 1 to 26 from the Topic and its three embedded parts. Every position
            // is bound on every call, as NULL where a value or a whole part is missing. Because
            // the statement is reused, this keeps a parameter from holding a value bound for an
            // earlier Topic.
            @Override
            public void bind(SupportSQLiteStatement stmt, Topic value) {
                // Each nullable value takes the bindNull branch when absent, because the SQLite
                // bindString method does not accept a null string.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

                // When the TopicStatic part is missing, the else branch sets all 15 of its columns
                // to NULL together. The readers treat a row with all 15 of those columns NULL as
                // having no TopicStatic, so writing and reading stay consistent.
                TopicStatic _tmpTopicStatic = value.getTopicStatic();
                if (_tmpTopicStatic != null) {
                    // staticTopicId is its own column, separate from the row id bound as parameter
                    // 1. The two can differ.
                    if (_tmpTopicStatic.getStaticTopicId() == null) {
                        stmt.bindNull(2);
                    } else {
                        stmt.bindString(2, _tmpTopicStatic.getStaticTopicId());
                    }

                    // The child list is stored as one text column made by the converter. A null
                    // result from the converter binds NULL, and the readers hand that NULL back to
                    // fromJson.
                    final String _tmp = TopicDaoImpl.this.childrenListConverter.toJson(_tmpTopicStatic.getChildren());
                    if (_tmp == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, _tmp);
                    }

                    // version is a nullable Integer widened to long for binding. For example, 3 is
                    // written as the integer 3 and read back with getInt. streamTopics and
                    // observeTopicVos filter on this column, so a null version keeps a topic out
                    // of both.
                    if (_tmpTopicStatic.getVersion() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindLong(4, _tmpTopicStatic.getVersion().longValue());
                    }

                    // entityId is the column that streamTopics, getTopicIds and observeTopicVos
                    // filter on. A Topic stored with a null entityId is never returned by those
                    // queries, because SQL equality with NULL is never true.
                    if (_tmpTopicStatic.getEntityId() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpTopicStatic.getEntityId());
                    }

                    // Stored here as an integer, but observeTopicVos reads the same column as a
                    // boolean. There, 0 shows as false and any other stored value shows as true.
                    if (_tmpTopicStatic.getUnlockStrategy() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindLong(6, _tmpTopicStatic.getUnlockStrategy().longValue());
                    }

                    // The evaluation type enum is stored as the text returned by
                    // formatEvaluationType. The readers use parseEvaluationType on the same
                    // column.
                    final String _tmp_1 = TopicDaoImpl.this.evaluationTypeConverter.formatEvaluationType(_tmpTopicStatic.getEvaluationType());
                    if (_tmp_1 == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmp_1);
                    }

                    if (_tmpTopicStatic.getName() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpTopicStatic.getName());
                    }

                    if (_tmpTopicStatic.getDesc() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpTopicStatic.getDesc());
                    }

                    // randomize is kept as a nullable integer both here and in the readers, so
                    // NULL and 0 stay distinct after a round trip.
                    if (_tmpTopicStatic.getRandomize() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindLong(10, _tmpTopicStatic.getRandomize().longValue());
                    }

                    // posX and posY are two adjacent nullable integers. Swapping their order in
                    // one place but not the other would still compile and silently transpose the
                    // coordinates.
                    if (_tmpTopicStatic.getPosX() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindLong(11, _tmpTopicStatic.getPosX().longValue());
                    }

                    if (_tmpTopicStatic.getPosY() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindLong(12, _tmpTopicStatic.getPosY().longValue());
                    }

                    // displayIndex is nullable here and in the Topic readers. observeTopicVos,
                    // however, reads it into a primitive int.
                    if (_tmpTopicStatic.getDisplayIndex() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindLong(13, _tmpTopicStatic.getDisplayIndex().longValue());
                    }

                    // The Boolean is stored as an integer: true becomes 1, false becomes 0, and
                    // null stays NULL. For example, published=false writes 0, which the readers
                    // turn back into false because they test for a non-zero value.
                    final Integer _tmp_2 = _tmpTopicStatic.getPublished() == null ? null : (_tmpTopicStatic.getPublished() ? 1 : 0);
                    if (_tmp_2 == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindLong(14, _tmp_2.longValue());
                    }

                    // The static media id list goes through the string-list converter into column
                    // 15. Readers parse it back with parseStringList.
                    final String _tmp_3 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicStatic.getStaticRefMediaIds());
                    if (_tmp_3 == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmp_3);
                    }

                    // syncTime is a primitive long, so a present TopicStatic always writes a
                    // number into column 16. Because of this, a TopicStatic whose other fields are
                    // all null still reads back as an object rather than as null.
                    stmt.bindLong(16, _tmpTopicStatic.getSyncTime());
                } else {
                    // Missing TopicStatic: columns 2 to 16 become NULL as a block, which is
                    // exactly the all-NULL pattern the readers test for.
                    stmt.bindNull(2);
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
                }

                // The TopicUser part follows the same rule: columns 17 to 24 are filled from the
                // object when it is present, and are all NULL when it is absent.
                TopicUser _tmpTopicUser = value.getTopicUser();
                if (_tmpTopicUser != null) {
                    // userTopicId is stored separately from both the row id and staticTopicId.
                    if (_tmpTopicUser.getUserTopicId() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpTopicUser.getUserTopicId());
                    }

                    // The state enum is stored as the text the converter returns. The readers
                    // parse it back with parseTopicState, so the two converter methods must stay
                    // inverse for the state to survive a round trip.
                    final String _tmp_4 = TopicDaoImpl.this.topicStateConverter.formatTopicState(_tmpTopicUser.getState());
                    if (_tmp_4 == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmp_4);
                    }

                    // reattemptVersion is a primitive int, so any present TopicUser writes a
                    // number into column 19. This is why a TopicUser with every other field null
                    // still reads back as an object.
                    stmt.bindLong(19, _tmpTopicUser.getReattemptVersion());

                    // Each of the five id lists goes through the same string-list converter into
                    // its own text column, 20 to 24, in the order completed, active, locked,
                    // ordered, media. A null result binds NULL.
                    final String _tmp_5 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getCompletedChildIds());
                    if (_tmp_5 == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmp_5);
                    }

                    final String _tmp_6 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getActiveChildIds());
                    if (_tmp_6 == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindString(21, _tmp_6);
                    }

                    final String _tmp_7 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getLockedChildIds());
                    if (_tmp_7 == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, _tmp_7);
                    }

                    final String _tmp_8 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getOrderedChildIds());
                    if (_tmp_8 == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, _tmp_8);
                    }

                    final String _tmp_9 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getRefMediaIds());
                    if (_tmp_9 == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmp_9);
                    }
                } else {
                    // Missing TopicUser: columns 17 to 24 become NULL together, including column
                    // 19, which cannot be NULL when the part is present.
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                }

                // Both SectionInfo fields are nullable Integers. If a SectionInfo is present but
                // both fields are null, columns 25 and 26 end up NULL, and the readers return no
                // SectionInfo for that row.
                SectionInfo _tmpSectionInfo = value.getSectionInfo();
                if (_tmpSectionInfo != null) {
                    // The totalScore column comes from SectionInfo.getScore, so the column name
                    // and the getter name differ. The readers map totalScore back through
                    // setScore.
                    if (_tmpSectionInfo.getScore() == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindLong(25, _tmpSectionInfo.getScore().longValue());
                    }

                    if (_tmpSectionInfo.getNoOfQuestions() == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindLong(26, _tmpSectionInfo.getNoOfQuestions().longValue());
                    }
                } else {
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                }
            }
        };
        // ABORT adapter. Its bind layout is the same as the REPLACE adapter's and only the
        // conflict clause differs, so any change to one bind method has to be repeated in every
        // copy.
        this.insertOrReplaceAdapter_abort = new EntityInsertionAdapter<Topic>(__db) {

            @Override
            public String createQuery() {
                // OR ABORT: on a constraint conflict, such as an id that already exists, SQLite
                // stops the statement and Room's insert throws. insertRx then fails instead of
                // overwriting the row.
                return "INSERT OR ABORT INTO `mt_learning_object_topic` (`id`,`staticTopicId`,`children`,`version`,`entityId`,`unlockStrategy`,`evaluationType`,`name`,`desc`,`randomize`,`posX`,`posY`,`displayIndex`,`published`,`staticRefMediaIds`,`syncTime`,`userTopicId`,`state`,`reattemptVersion`,`completedChildIds`,`activeChildIds`,`lockedChildIds`,`orderedChildIds`,`refMediaIds`,`totalScore`,`noOfQuestions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Topic value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

                // A null TopicStatic still produces a complete row. The else branch sets columns 2
                // to 16 to NULL, so the insert always receives all 26 parameters.
                TopicStatic _tmpTopicStatic = value.getTopicStatic();
                if (_tmpTopicStatic != null) {
                    if (_tmpTopicStatic.getStaticTopicId() == null) {
                        stmt.bindNull(2);
                    } else {
                        stmt.bindString(2, _tmpTopicStatic.getStaticTopicId());
                    }

                    final String _tmp = TopicDaoImpl.this.childrenListConverter.toJson(_tmpTopicStatic.getChildren());
                    if (_tmp == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, _tmp);
                    }

                    if (_tmpTopicStatic.getVersion() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindLong(4, _tmpTopicStatic.getVersion().longValue());
                    }

                    if (_tmpTopicStatic.getEntityId() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpTopicStatic.getEntityId());
                    }

                    if (_tmpTopicStatic.getUnlockStrategy() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindLong(6, _tmpTopicStatic.getUnlockStrategy().longValue());
                    }

                    final String _tmp_1 = TopicDaoImpl.this.evaluationTypeConverter.formatEvaluationType(_tmpTopicStatic.getEvaluationType());
                    if (_tmp_1 == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmp_1);
                    }

                    if (_tmpTopicStatic.getName() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpTopicStatic.getName());
                    }

                    if (_tmpTopicStatic.getDesc() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpTopicStatic.getDesc());
                    }

                    if (_tmpTopicStatic.getRandomize() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindLong(10, _tmpTopicStatic.getRandomize().longValue());
                    }

                    if (_tmpTopicStatic.getPosX() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindLong(11, _tmpTopicStatic.getPosX().longValue());
                    }

                    if (_tmpTopicStatic.getPosY() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindLong(12, _tmpTopicStatic.getPosY().longValue());
                    }

                    if (_tmpTopicStatic.getDisplayIndex() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindLong(13, _tmpTopicStatic.getDisplayIndex().longValue());
                    }

                    // published uses the same 1, 0 or NULL encoding as the REPLACE adapter, so
                    // rows written through either path read back the same.
                    final Integer _tmp_2 = _tmpTopicStatic.getPublished() == null ? null : (_tmpTopicStatic.getPublished() ? 1 : 0);
                    if (_tmp_2 == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindLong(14, _tmp_2.longValue());
                    }

                    final String _tmp_3 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicStatic.getStaticRefMediaIds());
                    if (_tmp_3 == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmp_3);
                    }

                    // When TopicStatic is present, syncTime is bound with no NULL branch. This
                    // means getTopicIds can compare the row with its less-than test whenever a
                    // TopicStatic was given.
                    stmt.bindLong(16, _tmpTopicStatic.getSyncTime());
                } else {
                    stmt.bindNull(2);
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
                }

                TopicUser _tmpTopicUser = value.getTopicUser();
                if (_tmpTopicUser != null) {
                    if (_tmpTopicUser.getUserTopicId() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpTopicUser.getUserTopicId());
                    }

                    final String _tmp_4 = TopicDaoImpl.this.topicStateConverter.formatTopicState(_tmpTopicUser.getState());
                    if (_tmp_4 == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmp_4);
                    }

                    // reattemptVersion has no NULL branch here either. Column 19 is left NULL only
                    // when the whole TopicUser is missing.
                    stmt.bindLong(19, _tmpTopicUser.getReattemptVersion());

                    final String _tmp_5 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getCompletedChildIds());
                    if (_tmp_5 == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmp_5);
                    }

                    final String _tmp_6 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getActiveChildIds());
                    if (_tmp_6 == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindString(21, _tmp_6);
                    }

                    final String _tmp_7 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getLockedChildIds());
                    if (_tmp_7 == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, _tmp_7);
                    }

                    final String _tmp_8 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getOrderedChildIds());
                    if (_tmp_8 == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, _tmp_8);
                    }

                    final String _tmp_9 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getRefMediaIds());
                    if (_tmp_9 == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmp_9);
                    }
                } else {
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                }

                // SectionInfo is the last part. After it, all 26 placeholders of the ABORT insert
                // are filled.
                SectionInfo _tmpSectionInfo = value.getSectionInfo();
                if (_tmpSectionInfo != null) {
                    if (_tmpSectionInfo.getScore() == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindLong(25, _tmpSectionInfo.getScore().longValue());
                    }

                    if (_tmpSectionInfo.getNoOfQuestions() == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindLong(26, _tmpSectionInfo.getNoOfQuestions().longValue());
                    }
                } else {
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                }
            }
        };
        // IGNORE adapter. It uses the same 26-parameter bind layout as the two insert adapters
        // above.
        this.insertOrIgnoreAdapter = new EntityInsertionAdapter<Topic>(__db) {

            @Override
            public String createQuery() {
                // OR IGNORE: a conflicting row keeps its stored values and the new values are
                // dropped without an error. Room reports a row id of -1 for a skipped row.
                return "INSERT OR IGNORE INTO `mt_learning_object_topic` (`id`,`staticTopicId`,`children`,`version`,`entityId`,`unlockStrategy`,`evaluationType`,`name`,`desc`,`randomize`,`posX`,`posY`,`displayIndex`,`published`,`staticRefMediaIds`,`syncTime`,`userTopicId`,`state`,`reattemptVersion`,`completedChildIds`,`activeChildIds`,`lockedChildIds`,`orderedChildIds`,`refMediaIds`,`totalScore`,`noOfQuestions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Topic value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

                TopicStatic _tmpTopicStatic = value.getTopicStatic();
                // The 15 static columns are again filled together or set to NULL together. The
                // readers depend on that pattern to decide whether to build a TopicStatic.
                if (_tmpTopicStatic != null) {
                    if (_tmpTopicStatic.getStaticTopicId() == null) {
                        stmt.bindNull(2);
                    } else {
                        stmt.bindString(2, _tmpTopicStatic.getStaticTopicId());
                    }

                    final String _tmp = TopicDaoImpl.this.childrenListConverter.toJson(_tmpTopicStatic.getChildren());
                    if (_tmp == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, _tmp);
                    }

                    if (_tmpTopicStatic.getVersion() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindLong(4, _tmpTopicStatic.getVersion().longValue());
                    }

                    if (_tmpTopicStatic.getEntityId() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpTopicStatic.getEntityId());
                    }

                    if (_tmpTopicStatic.getUnlockStrategy() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindLong(6, _tmpTopicStatic.getUnlockStrategy().longValue());
                    }

                    final String _tmp_1 = TopicDaoImpl.this.evaluationTypeConverter.formatEvaluationType(_tmpTopicStatic.getEvaluationType());
                    if (_tmp_1 == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmp_1);
                    }

                    if (_tmpTopicStatic.getName() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpTopicStatic.getName());
                    }

                    if (_tmpTopicStatic.getDesc() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpTopicStatic.getDesc());
                    }

                    if (_tmpTopicStatic.getRandomize() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindLong(10, _tmpTopicStatic.getRandomize().longValue());
                    }

                    if (_tmpTopicStatic.getPosX() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindLong(11, _tmpTopicStatic.getPosX().longValue());
                    }

                    if (_tmpTopicStatic.getPosY() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindLong(12, _tmpTopicStatic.getPosY().longValue());
                    }

                    if (_tmpTopicStatic.getDisplayIndex() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindLong(13, _tmpTopicStatic.getDisplayIndex().longValue());
                    }

                    final Integer _tmp_2 = _tmpTopicStatic.getPublished() == null ? null : (_tmpTopicStatic.getPublished() ? 1 : 0);
                    if (_tmp_2 == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindLong(14, _tmp_2.longValue());
                    }

                    final String _tmp_3 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicStatic.getStaticRefMediaIds());
                    if (_tmp_3 == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmp_3);
                    }

                    stmt.bindLong(16, _tmpTopicStatic.getSyncTime());
                } else {
                    stmt.bindNull(2);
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
                }

                TopicUser _tmpTopicUser = value.getTopicUser();
                // Columns 17 to 24 are filled from TopicUser or all set to NULL together, matching
                // the all-NULL test the readers use for this part.
                if (_tmpTopicUser != null) {
                    if (_tmpTopicUser.getUserTopicId() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpTopicUser.getUserTopicId());
                    }

                    final String _tmp_4 = TopicDaoImpl.this.topicStateConverter.formatTopicState(_tmpTopicUser.getState());
                    if (_tmp_4 == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmp_4);
                    }

                    stmt.bindLong(19, _tmpTopicUser.getReattemptVersion());

                    final String _tmp_5 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getCompletedChildIds());
                    if (_tmp_5 == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmp_5);
                    }

                    final String _tmp_6 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getActiveChildIds());
                    if (_tmp_6 == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindString(21, _tmp_6);
                    }

                    final String _tmp_7 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getLockedChildIds());
                    if (_tmp_7 == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, _tmp_7);
                    }

                    final String _tmp_8 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getOrderedChildIds());
                    if (_tmp_8 == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, _tmp_8);
                    }

                    final String _tmp_9 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getRefMediaIds());
                    if (_tmp_9 == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmp_9);
                    }
                } else {
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                }

                SectionInfo _tmpSectionInfo = value.getSectionInfo();
                // Columns 25 and 26 complete the layout. Under the IGNORE clause, none of these
                // values reach the table if the id already exists.
                if (_tmpSectionInfo != null) {
                    if (_tmpSectionInfo.getScore() == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindLong(25, _tmpSectionInfo.getScore().longValue());
                    }

                    if (_tmpSectionInfo.getNoOfQuestions() == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindLong(26, _tmpSectionInfo.getNoOfQuestions().longValue());
                    }
                } else {
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                }
            }
        };
        // Delete adapter. Room runs its statement once for each Topic passed to delete.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Topic>(__db) {

            @Override
            public String createQuery() {
                // Matches on id only. A Topic with a null id binds NULL, and because NULL never
                // equals anything in SQL, nothing is deleted for it.
                return "DELETE FROM `mt_learning_object_topic` WHERE `id` = ?";
            }

            // Only parameter 1 is bound, from the Topic's own id. The embedded parts are never
            // read for a delete.
            @Override
            public void bind(SupportSQLiteStatement stmt, Topic value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        // Update adapter. Its SET list mirrors the insert column list and adds one more parameter
        // for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Topic>(__db) {

            @Override
            public String createQuery() {
                // 27 parameters: the 26 SET values in the same order as the insert column list,
                // followed by the id again for the WHERE clause.
                return "UPDATE OR ABORT `mt_learning_object_topic` SET `id` = ?,`staticTopicId` = ?,`children` = ?,`version` = ?,`entityId` = ?,`unlockStrategy` = ?,`evaluationType` = ?,`name` = ?,`desc` = ?,`randomize` = ?,`posX` = ?,`posY` = ?,`displayIndex` = ?,`published` = ?,`staticRefMediaIds` = ?,`syncTime` = ?,`userTopicId` = ?,`state` = ?,`reattemptVersion` = ?,`completedChildIds` = ?,`activeChildIds` = ?,`lockedChildIds` = ?,`orderedChildIds` = ?,`refMediaIds` = ?,`totalScore` = ?,`noOfQuestions` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Topic value) {
                // Parameter 1 sets the id column to the value it already has, because parameter 27
                // below matches on that same id.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }

                // Columns 2 to 26 are overwritten in full. For example, a Topic with a null
                // TopicUser clears all eight user columns of the stored row to NULL rather than
                // keeping their old values.
                TopicStatic _tmpTopicStatic = value.getTopicStatic();
                if (_tmpTopicStatic != null) {
                    if (_tmpTopicStatic.getStaticTopicId() == null) {
                        stmt.bindNull(2);
                    } else {
                        stmt.bindString(2, _tmpTopicStatic.getStaticTopicId());
                    }

                    final String _tmp = TopicDaoImpl.this.childrenListConverter.toJson(_tmpTopicStatic.getChildren());
                    if (_tmp == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, _tmp);
                    }

                    if (_tmpTopicStatic.getVersion() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindLong(4, _tmpTopicStatic.getVersion().longValue());
                    }

                    if (_tmpTopicStatic.getEntityId() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpTopicStatic.getEntityId());
                    }

                    if (_tmpTopicStatic.getUnlockStrategy() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindLong(6, _tmpTopicStatic.getUnlockStrategy().longValue());
                    }

                    final String _tmp_1 = TopicDaoImpl.this.evaluationTypeConverter.formatEvaluationType(_tmpTopicStatic.getEvaluationType());
                    if (_tmp_1 == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmp_1);
                    }

                    if (_tmpTopicStatic.getName() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpTopicStatic.getName());
                    }

                    if (_tmpTopicStatic.getDesc() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpTopicStatic.getDesc());
                    }

                    if (_tmpTopicStatic.getRandomize() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindLong(10, _tmpTopicStatic.getRandomize().longValue());
                    }

                    if (_tmpTopicStatic.getPosX() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindLong(11, _tmpTopicStatic.getPosX().longValue());
                    }

                    if (_tmpTopicStatic.getPosY() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindLong(12, _tmpTopicStatic.getPosY().longValue());
                    }

                    if (_tmpTopicStatic.getDisplayIndex() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindLong(13, _tmpTopicStatic.getDisplayIndex().longValue());
                    }

                    final Integer _tmp_2 = _tmpTopicStatic.getPublished() == null ? null : (_tmpTopicStatic.getPublished() ? 1 : 0);
                    if (_tmp_2 == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindLong(14, _tmp_2.longValue());
                    }

                    final String _tmp_3 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicStatic.getStaticRefMediaIds());
                    if (_tmp_3 == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmp_3);
                    }

                    stmt.bindLong(16, _tmpTopicStatic.getSyncTime());
                } else {
                    stmt.bindNull(2);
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
                }

                TopicUser _tmpTopicUser = value.getTopicUser();
                if (_tmpTopicUser != null) {
                    if (_tmpTopicUser.getUserTopicId() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpTopicUser.getUserTopicId());
                    }

                    final String _tmp_4 = TopicDaoImpl.this.topicStateConverter.formatTopicState(_tmpTopicUser.getState());
                    if (_tmp_4 == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmp_4);
                    }

                    stmt.bindLong(19, _tmpTopicUser.getReattemptVersion());

                    final String _tmp_5 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getCompletedChildIds());
                    if (_tmp_5 == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmp_5);
                    }

                    final String _tmp_6 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getActiveChildIds());
                    if (_tmp_6 == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindString(21, _tmp_6);
                    }

                    final String _tmp_7 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getLockedChildIds());
                    if (_tmp_7 == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, _tmp_7);
                    }

                    final String _tmp_8 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getOrderedChildIds());
                    if (_tmp_8 == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, _tmp_8);
                    }

                    final String _tmp_9 = TopicDaoImpl.this.stringListConverter.formatStringList(_tmpTopicUser.getRefMediaIds());
                    if (_tmp_9 == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmp_9);
                    }
                } else {
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                }

                // A null SectionInfo on update sets totalScore and noOfQuestions to NULL, so later
                // reads of that row return no SectionInfo.
                SectionInfo _tmpSectionInfo = value.getSectionInfo();
                if (_tmpSectionInfo != null) {
                    if (_tmpSectionInfo.getScore() == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindLong(25, _tmpSectionInfo.getScore().longValue());
                    }

                    if (_tmpSectionInfo.getNoOfQuestions() == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindLong(26, _tmpSectionInfo.getNoOfQuestions().longValue());
                    }
                } else {
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                }

                // Parameter 27 is the WHERE id, taken from the same getter as parameter 1, so an
                // update never moves a row to a different id. A null id matches no row.
                if (value.getId() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getId());
                }
            }
        };
        // Removes every row of mt_learning_object_topic, with no condition.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                final String _query = "DELETE FROM mt_learning_object_topic";
                return _query;
            }
        };
        // Shared statement on mt_level_topic. observeTopicVos watches that table, so running this
        // statement makes it emit again.
        this.unlockTopicsStatement = new SharedSQLiteStatement(__db) {

            @Override
            public String createQuery() {
                // Only the isLocked column of matching mt_level_topic rows changes, and a topicId
                // with no row there updates nothing. The 0 written here is what observeTopicVos
                // reads back as an unlocked topic.
                final String _query = "UPDATE mt_level_topic SET isLocked = 0 WHERE topicId = ? ";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces all given topics in one transaction and returns their SQLite row ids in
     * argument order. If any row fails, the batch is rolled back and the exception reaches the
     * caller.
     */
    @Override
    public List<Long> insertIds(final Topic... topics) {
        // Room guard that throws if this blocking call is made from a coroutine context that
        // belongs to a suspending transaction.
        database.assertNotSuspendingTransaction();
        // beginTransaction is called before the try block, so the endTransaction in finally runs
        // only for a transaction that was actually started.
        database.beginTransaction();
        try {
            // insertAndReturnIdsList runs the REPLACE statement once per topic and collects the
            // row id of each insert into a list in argument order.
            final List<Long> _result = insertOrReplaceAdapter.insertAndReturnIdsList(topics);
            // endTransaction commits only after this mark. An exception from the adapter skips the
            // mark, and the finally block then rolls the batch back.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Updates each given topic by id in one transaction. Topics whose id has no stored row change
     * nothing.
     */
    @Override
    public void updateTopics(final Topic... topics) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple binds and runs the update once per topic. The affected-row count it
            // returns is not used here.
            updateAdapter.handleMultiple(topics);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Looks up topics by exact id and emits the list once per subscription through a Single. It
     * does not query again when the table changes, and an unknown id gives an empty list rather
     * than an error.
     */
    @Override
    public Single<List<Topic>> observeTopics(final String id) {
        final String _sql = "SELECT * FROM mt_learning_object_topic WHERE id = ?";
        // The query is taken from Room's statement pool here and bound once. Every subscription
        // reuses it, and it goes back to the pool only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL. Because id = NULL is never true in SQL, the result is then always
        // an empty list.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // createSingle defers the callable until subscription, so no database work happens when
        // observeTopics itself returns.
        return RxRoom.createSingle(new Callable<List<Topic>>() {
            @Override
            public List<Topic> call() throws Exception {
                // The two trailing arguments ask for no cursor copy and no cancellation signal, so
                // the cursor reads directly from the query.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if a name is missing from the SELECT * result,
                    // so a renamed column fails here rather than reading the wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStaticTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "staticTopicId");
                    final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
                    final int _cursorIndexOfUnlockStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockStrategy");
                    final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationType");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                    final int _cursorIndexOfRandomize = CursorUtil.getColumnIndexOrThrow(_cursor, "randomize");
                    final int _cursorIndexOfPosX = CursorUtil.getColumnIndexOrThrow(_cursor, "posX");
                    final int _cursorIndexOfPosY = CursorUtil.getColumnIndexOrThrow(_cursor, "posY");
                    final int _cursorIndexOfDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "displayIndex");
                    final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
                    final int _cursorIndexOfStaticRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "staticRefMediaIds");
                    final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
                    final int _cursorIndexOfUserTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "userTopicId");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfReattemptVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "reattemptVersion");
                    final int _cursorIndexOfCompletedChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "completedChildIds");
                    final int _cursorIndexOfActiveChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "activeChildIds");
                    final int _cursorIndexOfLockedChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedChildIds");
                    final int _cursorIndexOfOrderedChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "orderedChildIds");
                    final int _cursorIndexOfRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "refMediaIds");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
                    final int _cursorIndexOfNoOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfQuestions");
                    // The list is sized to the cursor's row count before any rows are read.
                    final List<Topic> _result = new ArrayList<Topic>(_cursor.getCount());
                    // Each row becomes one Topic. A cursor with no rows returns an empty list, not
                    // null.
                    while(_cursor.moveToNext()) {
                        final Topic _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final TopicStatic _tmpTopicStatic;
                        // A TopicStatic is built only if at least one of its 15 columns is
                        // non-NULL. All 15 being NULL means the row was written without a
                        // TopicStatic, so the field is set to null.
                        if (!(_cursor.isNull(_cursorIndexOfStaticTopicId) && _cursor.isNull(_cursorIndexOfChildren) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfEntityId) && _cursor.isNull(_cursorIndexOfUnlockStrategy) && _cursor.isNull(_cursorIndexOfEvaluationType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfRandomize) && _cursor.isNull(_cursorIndexOfPosX) && _cursor.isNull(_cursorIndexOfPosY) && _cursor.isNull(_cursorIndexOfDisplayIndex) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfStaticRefMediaIds) && _cursor.isNull(_cursorIndexOfSyncTime))) {
                            final String _tmpStaticTopicId;
                            if (_cursor.isNull(_cursorIndexOfStaticTopicId)) {
                                _tmpStaticTopicId = null;
                            } else {
                                _tmpStaticTopicId = _cursor.getString(_cursorIndexOfStaticTopicId);
                            }
                            final List<Children> _tmpChildren;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfChildren)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfChildren);
                            }
                            // The converter receives null when the children column is NULL. Its
                            // result, which may also be null, goes into the TopicStatic unchanged.
                            _tmpChildren = TopicDaoImpl.this.childrenListConverter.fromJson(_tmp);
                            final Integer _tmpVersion;
                            if (_cursor.isNull(_cursorIndexOfVersion)) {
                                _tmpVersion = null;
                            } else {
                                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                            }
                            final String _tmpEntityId;
                            if (_cursor.isNull(_cursorIndexOfEntityId)) {
                                _tmpEntityId = null;
                            } else {
                                _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                            }
                            final Integer _tmpUnlockStrategy;
                            if (_cursor.isNull(_cursorIndexOfUnlockStrategy)) {
                                _tmpUnlockStrategy = null;
                            } else {
                                _tmpUnlockStrategy = _cursor.getInt(_cursorIndexOfUnlockStrategy);
                            }
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfEvaluationType)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfEvaluationType);
                            }
                            final com.caltavik.android.database.enums.EvaluationType _tmpEvaluationType;
                            // The evaluation type text is turned back into the enum by the same
                            // converter instance that formatted it on write.
                            _tmpEvaluationType = TopicDaoImpl.this.evaluationTypeConverter.parseEvaluationType(_tmp_1);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpDesc;
                            if (_cursor.isNull(_cursorIndexOfDesc)) {
                                _tmpDesc = null;
                            } else {
                                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                            }
                            final Integer _tmpRandomize;
                            if (_cursor.isNull(_cursorIndexOfRandomize)) {
                                _tmpRandomize = null;
                            } else {
                                _tmpRandomize = _cursor.getInt(_cursorIndexOfRandomize);
                            }
                            final Integer _tmpPosX;
                            if (_cursor.isNull(_cursorIndexOfPosX)) {
                                _tmpPosX = null;
                            } else {
                                _tmpPosX = _cursor.getInt(_cursorIndexOfPosX);
                            }
                            final Integer _tmpPosY;
                            if (_cursor.isNull(_cursorIndexOfPosY)) {
                                _tmpPosY = null;
                            } else {
                                _tmpPosY = _cursor.getInt(_cursorIndexOfPosY);
                            }
                            final Integer _tmpDisplayIndex;
                            if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
                                _tmpDisplayIndex = null;
                            } else {
                                _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
                            }
                            final Boolean _tmpPublished;
                            final Integer _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfPublished)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getInt(_cursorIndexOfPublished);
                            }
                            if (_tmp_2 == null) {
                                _tmpPublished = null;
                            } else {
                                // Any non-zero integer reads as true. A stored 1 gives true, 0
                                // gives false, and a stored 5 would also give true.
                                _tmpPublished = _tmp_2 != 0;
                            }
                            final List<String> _tmpStaticRefMediaIds;
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfStaticRefMediaIds)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfStaticRefMediaIds);
                            }
                            _tmpStaticRefMediaIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_3);
                            final long _tmpSyncTime;
                            // syncTime is read with getLong and no null check, to fill the
                            // primitive field of TopicStatic.
                            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
                            // The TopicStatic constructor arguments follow the column order 2 to
                            // 16. Swapping two Integers such as posX and posY would still compile
                            // and silently transpose them.
                            _tmpTopicStatic = new TopicStatic(_tmpStaticTopicId,_tmpChildren,_tmpVersion,_tmpEntityId,_tmpUnlockStrategy,_tmpEvaluationType,_tmpName,_tmpDesc,_tmpRandomize,_tmpPosX,_tmpPosY,_tmpDisplayIndex,_tmpPublished,_tmpStaticRefMediaIds,_tmpSyncTime);
                        } else {
                            _tmpTopicStatic = null;
                        }
                        final TopicUser _tmpTopicUser;
                        // A TopicUser is built only if at least one of its eight columns is
                        // non-NULL. Rows written without a TopicUser have all eight NULL and get
                        // null here.
                        if (!(_cursor.isNull(_cursorIndexOfUserTopicId) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfReattemptVersion) && _cursor.isNull(_cursorIndexOfCompletedChildIds) && _cursor.isNull(_cursorIndexOfActiveChildIds) && _cursor.isNull(_cursorIndexOfLockedChildIds) && _cursor.isNull(_cursorIndexOfOrderedChildIds) && _cursor.isNull(_cursorIndexOfRefMediaIds))) {
                            final String _tmpUserTopicId;
                            if (_cursor.isNull(_cursorIndexOfUserTopicId)) {
                                _tmpUserTopicId = null;
                            } else {
                                _tmpUserTopicId = _cursor.getString(_cursorIndexOfUserTopicId);
                            }
                            final com.caltavik.android.database.enums.TopicState _tmpState;
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfState)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfState);
                            }
                            // The state text is parsed back into a TopicState with the same
                            // converter that formatted it. A NULL column passes null to the
                            // parser.
                            _tmpState = TopicDaoImpl.this.topicStateConverter.parseTopicState(_tmp_4);
                            final int _tmpReattemptVersion;
                            // reattemptVersion fills a primitive int and is read without a null
                            // check.
                            _tmpReattemptVersion = _cursor.getInt(_cursorIndexOfReattemptVersion);
                            final List<String> _tmpCompletedChildIds;
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfCompletedChildIds)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfCompletedChildIds);
                            }
                            _tmpCompletedChildIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_5);
                            final List<String> _tmpActiveChildIds;
                            final String _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfActiveChildIds)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getString(_cursorIndexOfActiveChildIds);
                            }
                            _tmpActiveChildIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_6);
                            final List<String> _tmpLockedChildIds;
                            final String _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfLockedChildIds)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getString(_cursorIndexOfLockedChildIds);
                            }
                            _tmpLockedChildIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_7);
                            final List<String> _tmpOrderedChildIds;
                            final String _tmp_8;
                            if (_cursor.isNull(_cursorIndexOfOrderedChildIds)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _cursor.getString(_cursorIndexOfOrderedChildIds);
                            }
                            _tmpOrderedChildIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_8);
                            final List<String> _tmpRefMediaIds;
                            final String _tmp_9;
                            if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _cursor.getString(_cursorIndexOfRefMediaIds);
                            }
                            _tmpRefMediaIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_9);
                            // The TopicUser constructor takes the five lists in the order
                            // completed, active, locked, ordered, media, the same order the bind
                            // methods write them.
                            _tmpTopicUser = new TopicUser(_tmpUserTopicId,_tmpState,_tmpReattemptVersion,_tmpCompletedChildIds,_tmpActiveChildIds,_tmpLockedChildIds,_tmpOrderedChildIds,_tmpRefMediaIds);
                        } else {
                            _tmpTopicUser = null;
                        }
                        final SectionInfo _tmpSectionInfo;
                        // SectionInfo is built with its no-argument constructor and setters. It is
                        // skipped only when both totalScore and noOfQuestions are NULL, so a row
                        // with score 8 and no question count still yields a SectionInfo whose
                        // noOfQuestions is null.
                        if (!(_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfNoOfQuestions))) {
                            _tmpSectionInfo = new SectionInfo();
                            final Integer _tmpScore;
                            if (_cursor.isNull(_cursorIndexOfScore)) {
                                _tmpScore = null;
                            } else {
                                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                            }
                            _tmpSectionInfo.setScore(_tmpScore);
                            final Integer _tmpNoOfQuestions;
                            if (_cursor.isNull(_cursorIndexOfNoOfQuestions)) {
                                _tmpNoOfQuestions = null;
                            } else {
                                _tmpNoOfQuestions = _cursor.getInt(_cursorIndexOfNoOfQuestions);
                            }
                            _tmpSectionInfo.setNoOfQuestions(_tmpNoOfQuestions);
                        } else {
                            _tmpSectionInfo = null;
                        }
                        // The Topic gets the row id plus the three parts, and any of the parts may
                        // be null according to the tests above.
                        _item = new Topic(_tmpId,_tmpTopicStatic,_tmpTopicUser,_tmpSectionInfo);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement has to stay open because later
                    // subscriptions to the same Single run it again.
                    _cursor.close();
                }
            }

            // Returns the pooled statement once the callable is garbage-collected, which is the
            // only point at which it is known that no further subscription will run it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking lookup of all topics whose id appears in the list, using an IN clause built for the
     * exact number of ids.
     */
    @Override
    public List<Topic> getTopicsByIds(final List<String> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM mt_learning_object_topic WHERE id in (");
        // ids must not be null, because size() is called on it directly.
        final int _inputSize = ids.size();
        // For three ids this produces IN (?,?,?), and they are bound as parameters 1 to 3. An
        // empty list gives IN (), which SQLite accepts and which matches no row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Ids are bound in list order. A null element binds NULL, which matches no row. Duplicate
        // ids still return each matching row only once, because IN is a membership test.
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The guard runs after binding and before any database access.
        database.assertNotSuspendingTransaction();
        // Unlike the Rx readers, this query runs synchronously on the calling thread and the full
        // list is built before the method returns.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStaticTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "staticTopicId");
            final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
            final int _cursorIndexOfUnlockStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockStrategy");
            final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationType");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfRandomize = CursorUtil.getColumnIndexOrThrow(_cursor, "randomize");
            final int _cursorIndexOfPosX = CursorUtil.getColumnIndexOrThrow(_cursor, "posX");
            final int _cursorIndexOfPosY = CursorUtil.getColumnIndexOrThrow(_cursor, "posY");
            final int _cursorIndexOfDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "displayIndex");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfStaticRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "staticRefMediaIds");
            final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
            final int _cursorIndexOfUserTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "userTopicId");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfReattemptVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "reattemptVersion");
            final int _cursorIndexOfCompletedChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "completedChildIds");
            final int _cursorIndexOfActiveChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "activeChildIds");
            final int _cursorIndexOfLockedChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedChildIds");
            final int _cursorIndexOfOrderedChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "orderedChildIds");
            final int _cursorIndexOfRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "refMediaIds");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
            final int _cursorIndexOfNoOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfQuestions");
            // Rows come back in whatever order SQLite chooses, not the order of the ids list,
            // because the query has no ORDER BY.
            final List<Topic> _result = new ArrayList<Topic>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Topic _item_1;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final TopicStatic _tmpTopicStatic;
                // This uses the same 15-column all-NULL test for TopicStatic as observeTopics. The
                // Topic readers and the bind methods must change together.
                if (!(_cursor.isNull(_cursorIndexOfStaticTopicId) && _cursor.isNull(_cursorIndexOfChildren) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfEntityId) && _cursor.isNull(_cursorIndexOfUnlockStrategy) && _cursor.isNull(_cursorIndexOfEvaluationType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfRandomize) && _cursor.isNull(_cursorIndexOfPosX) && _cursor.isNull(_cursorIndexOfPosY) && _cursor.isNull(_cursorIndexOfDisplayIndex) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfStaticRefMediaIds) && _cursor.isNull(_cursorIndexOfSyncTime))) {
                    final String _tmpStaticTopicId;
                    if (_cursor.isNull(_cursorIndexOfStaticTopicId)) {
                        _tmpStaticTopicId = null;
                    } else {
                        _tmpStaticTopicId = _cursor.getString(_cursorIndexOfStaticTopicId);
                    }
                    final List<Children> _tmpChildren;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfChildren)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfChildren);
                    }
                    _tmpChildren = TopicDaoImpl.this.childrenListConverter.fromJson(_tmp);
                    final Integer _tmpVersion;
                    if (_cursor.isNull(_cursorIndexOfVersion)) {
                        _tmpVersion = null;
                    } else {
                        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                    }
                    final String _tmpEntityId;
                    if (_cursor.isNull(_cursorIndexOfEntityId)) {
                        _tmpEntityId = null;
                    } else {
                        _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                    }
                    final Integer _tmpUnlockStrategy;
                    if (_cursor.isNull(_cursorIndexOfUnlockStrategy)) {
                        _tmpUnlockStrategy = null;
                    } else {
                        _tmpUnlockStrategy = _cursor.getInt(_cursorIndexOfUnlockStrategy);
                    }
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfEvaluationType)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfEvaluationType);
                    }
                    final com.caltavik.android.database.enums.EvaluationType _tmpEvaluationType;
                    _tmpEvaluationType = TopicDaoImpl.this.evaluationTypeConverter.parseEvaluationType(_tmp_1);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final String _tmpDesc;
                    if (_cursor.isNull(_cursorIndexOfDesc)) {
                        _tmpDesc = null;
                    } else {
                        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                    }
                    final Integer _tmpRandomize;
                    if (_cursor.isNull(_cursorIndexOfRandomize)) {
                        _tmpRandomize = null;
                    } else {
                        _tmpRandomize = _cursor.getInt(_cursorIndexOfRandomize);
                    }
                    final Integer _tmpPosX;
                    if (_cursor.isNull(_cursorIndexOfPosX)) {
                        _tmpPosX = null;
                    } else {
                        _tmpPosX = _cursor.getInt(_cursorIndexOfPosX);
                    }
                    final Integer _tmpPosY;
                    if (_cursor.isNull(_cursorIndexOfPosY)) {
                        _tmpPosY = null;
                    } else {
                        _tmpPosY = _cursor.getInt(_cursorIndexOfPosY);
                    }
                    final Integer _tmpDisplayIndex;
                    if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
                        _tmpDisplayIndex = null;
                    } else {
                        _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
                    }
                    final Boolean _tmpPublished;
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfPublished)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfPublished);
                    }
                    if (_tmp_2 == null) {
                        _tmpPublished = null;
                    } else {
                        _tmpPublished = _tmp_2 != 0;
                    }
                    final List<String> _tmpStaticRefMediaIds;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfStaticRefMediaIds)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfStaticRefMediaIds);
                    }
                    _tmpStaticRefMediaIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_3);
                    final long _tmpSyncTime;
                    _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
                    _tmpTopicStatic = new TopicStatic(_tmpStaticTopicId,_tmpChildren,_tmpVersion,_tmpEntityId,_tmpUnlockStrategy,_tmpEvaluationType,_tmpName,_tmpDesc,_tmpRandomize,_tmpPosX,_tmpPosY,_tmpDisplayIndex,_tmpPublished,_tmpStaticRefMediaIds,_tmpSyncTime);
                } else {
                    _tmpTopicStatic = null;
                }
                final TopicUser _tmpTopicUser;
                if (!(_cursor.isNull(_cursorIndexOfUserTopicId) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfReattemptVersion) && _cursor.isNull(_cursorIndexOfCompletedChildIds) && _cursor.isNull(_cursorIndexOfActiveChildIds) && _cursor.isNull(_cursorIndexOfLockedChildIds) && _cursor.isNull(_cursorIndexOfOrderedChildIds) && _cursor.isNull(_cursorIndexOfRefMediaIds))) {
                    final String _tmpUserTopicId;
                    if (_cursor.isNull(_cursorIndexOfUserTopicId)) {
                        _tmpUserTopicId = null;
                    } else {
                        _tmpUserTopicId = _cursor.getString(_cursorIndexOfUserTopicId);
                    }
                    final com.caltavik.android.database.enums.TopicState _tmpState;
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfState)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfState);
                    }
                    _tmpState = TopicDaoImpl.this.topicStateConverter.parseTopicState(_tmp_4);
                    final int _tmpReattemptVersion;
                    _tmpReattemptVersion = _cursor.getInt(_cursorIndexOfReattemptVersion);
                    final List<String> _tmpCompletedChildIds;
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfCompletedChildIds)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfCompletedChildIds);
                    }
                    _tmpCompletedChildIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_5);
                    final List<String> _tmpActiveChildIds;
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfActiveChildIds)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfActiveChildIds);
                    }
                    _tmpActiveChildIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_6);
                    final List<String> _tmpLockedChildIds;
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfLockedChildIds)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfLockedChildIds);
                    }
                    _tmpLockedChildIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_7);
                    final List<String> _tmpOrderedChildIds;
                    final String _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfOrderedChildIds)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfOrderedChildIds);
                    }
                    _tmpOrderedChildIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_8);
                    final List<String> _tmpRefMediaIds;
                    final String _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfRefMediaIds);
                    }
                    _tmpRefMediaIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_9);
                    _tmpTopicUser = new TopicUser(_tmpUserTopicId,_tmpState,_tmpReattemptVersion,_tmpCompletedChildIds,_tmpActiveChildIds,_tmpLockedChildIds,_tmpOrderedChildIds,_tmpRefMediaIds);
                } else {
                    _tmpTopicUser = null;
                }
                final SectionInfo _tmpSectionInfo;
                // As in the other readers, SectionInfo is null only when both of its columns are
                // NULL.
                if (!(_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfNoOfQuestions))) {
                    _tmpSectionInfo = new SectionInfo();
                    final Integer _tmpScore;
                    if (_cursor.isNull(_cursorIndexOfScore)) {
                        _tmpScore = null;
                    } else {
                        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                    }
                    _tmpSectionInfo.setScore(_tmpScore);
                    final Integer _tmpNoOfQuestions;
                    if (_cursor.isNull(_cursorIndexOfNoOfQuestions)) {
                        _tmpNoOfQuestions = null;
                    } else {
                        _tmpNoOfQuestions = _cursor.getInt(_cursorIndexOfNoOfQuestions);
                    }
                    _tmpSectionInfo.setNoOfQuestions(_tmpNoOfQuestions);
                } else {
                    _tmpSectionInfo = null;
                }
                _item_1 = new Topic(_tmpId,_tmpTopicStatic,_tmpTopicUser,_tmpSectionInfo);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Both the cursor and the pooled statement are released here, because this method runs
            // its query exactly once.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes all rows whose id is in the list, in one transaction. Ids with no stored row are
     * skipped, and an empty list deletes nothing.
     */
    @Override
    public void deleteByIds(final List<String> id) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM mt_learning_object_topic WHERE id IN (");
        // The number of placeholders equals the list size, so for example two ids give IN (?,?). A
        // null list throws at size().
        StringUtil.appendPlaceholders(_stringBuilder, id.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled on each call because its SQL text depends on how many ids are
        // passed.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound as parameters 1 to n in list order. A null element binds NULL and removes
        // nothing.
        for (String _item : id) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Binding is done before the transaction starts, and only the execution runs inside it.
        database.beginTransaction();
        try {
            // Runs the delete once for the whole list. The count of deleted rows it returns is not
            // used.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Emits the topics that have the given entityId and version, then queries again and emits a
     * new list each time mt_learning_object_topic changes.
     */
    @Override
    public Observable<List<Topic>> streamTopics(final String entityId, final int version) {
        // Both filters are exact matches. For entityId e and version 2, only rows with that
        // entityId and a stored version of 2 come back, and rows with a NULL version never match.
        final String _sql = "SELECT * FROM mt_learning_object_topic  WHERE entityId = ? AND version=?";
        // The statement is bound once here and shared by every new run of the query. Different
        // argument values need a new call to streamTopics.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        _argIndex = 2;
        // version is an int widened to long and compared numerically with the stored column.
        _statement.bindLong(_argIndex, version);
        // The table array tells Room's invalidation tracker which table changes should trigger a
        // new emission. Changes to other tables do not trigger one.
        return RxRoom.createObservable(database, false, new String[]{"mt_learning_object_topic"}, new Callable<List<Topic>>() {
            @Override
            public List<Topic> call() throws Exception {
                // Each run opens a new cursor on the same bound statement and rebuilds every Topic
                // from scratch, so emitted lists never share objects with earlier ones.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStaticTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "staticTopicId");
                    final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
                    final int _cursorIndexOfUnlockStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockStrategy");
                    final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationType");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                    final int _cursorIndexOfRandomize = CursorUtil.getColumnIndexOrThrow(_cursor, "randomize");
                    final int _cursorIndexOfPosX = CursorUtil.getColumnIndexOrThrow(_cursor, "posX");
                    final int _cursorIndexOfPosY = CursorUtil.getColumnIndexOrThrow(_cursor, "posY");
                    final int _cursorIndexOfDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "displayIndex");
                    final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
                    final int _cursorIndexOfStaticRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "staticRefMediaIds");
                    final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
                    final int _cursorIndexOfUserTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "userTopicId");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfReattemptVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "reattemptVersion");
                    final int _cursorIndexOfCompletedChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "completedChildIds");
                    final int _cursorIndexOfActiveChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "activeChildIds");
                    final int _cursorIndexOfLockedChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedChildIds");
                    final int _cursorIndexOfOrderedChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "orderedChildIds");
                    final int _cursorIndexOfRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "refMediaIds");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
                    final int _cursorIndexOfNoOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfQuestions");
                    final List<Topic> _result = new ArrayList<Topic>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Topic _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final TopicStatic _tmpTopicStatic;
                        // This uses the same 15-column test as the other Topic readers. A row
                        // written with a null TopicStatic comes back with a null TopicStatic.
                        if (!(_cursor.isNull(_cursorIndexOfStaticTopicId) && _cursor.isNull(_cursorIndexOfChildren) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfEntityId) && _cursor.isNull(_cursorIndexOfUnlockStrategy) && _cursor.isNull(_cursorIndexOfEvaluationType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfRandomize) && _cursor.isNull(_cursorIndexOfPosX) && _cursor.isNull(_cursorIndexOfPosY) && _cursor.isNull(_cursorIndexOfDisplayIndex) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfStaticRefMediaIds) && _cursor.isNull(_cursorIndexOfSyncTime))) {
                            final String _tmpStaticTopicId;
                            if (_cursor.isNull(_cursorIndexOfStaticTopicId)) {
                                _tmpStaticTopicId = null;
                            } else {
                                _tmpStaticTopicId = _cursor.getString(_cursorIndexOfStaticTopicId);
                            }
                            final List<Children> _tmpChildren;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfChildren)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfChildren);
                            }
                            _tmpChildren = TopicDaoImpl.this.childrenListConverter.fromJson(_tmp);
                            final Integer _tmpVersion;
                            if (_cursor.isNull(_cursorIndexOfVersion)) {
                                _tmpVersion = null;
                            } else {
                                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                            }
                            final String _tmpEntityId;
                            if (_cursor.isNull(_cursorIndexOfEntityId)) {
                                _tmpEntityId = null;
                            } else {
                                _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                            }
                            final Integer _tmpUnlockStrategy;
                            if (_cursor.isNull(_cursorIndexOfUnlockStrategy)) {
                                _tmpUnlockStrategy = null;
                            } else {
                                _tmpUnlockStrategy = _cursor.getInt(_cursorIndexOfUnlockStrategy);
                            }
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfEvaluationType)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfEvaluationType);
                            }
                            final com.caltavik.android.database.enums.EvaluationType _tmpEvaluationType;
                            _tmpEvaluationType = TopicDaoImpl.this.evaluationTypeConverter.parseEvaluationType(_tmp_1);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpDesc;
                            if (_cursor.isNull(_cursorIndexOfDesc)) {
                                _tmpDesc = null;
                            } else {
                                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                            }
                            final Integer _tmpRandomize;
                            if (_cursor.isNull(_cursorIndexOfRandomize)) {
                                _tmpRandomize = null;
                            } else {
                                _tmpRandomize = _cursor.getInt(_cursorIndexOfRandomize);
                            }
                            final Integer _tmpPosX;
                            if (_cursor.isNull(_cursorIndexOfPosX)) {
                                _tmpPosX = null;
                            } else {
                                _tmpPosX = _cursor.getInt(_cursorIndexOfPosX);
                            }
                            final Integer _tmpPosY;
                            if (_cursor.isNull(_cursorIndexOfPosY)) {
                                _tmpPosY = null;
                            } else {
                                _tmpPosY = _cursor.getInt(_cursorIndexOfPosY);
                            }
                            final Integer _tmpDisplayIndex;
                            if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
                                _tmpDisplayIndex = null;
                            } else {
                                _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
                            }
                            final Boolean _tmpPublished;
                            final Integer _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfPublished)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getInt(_cursorIndexOfPublished);
                            }
                            if (_tmp_2 == null) {
                                _tmpPublished = null;
                            } else {
                                _tmpPublished = _tmp_2 != 0;
                            }
                            final List<String> _tmpStaticRefMediaIds;
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfStaticRefMediaIds)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfStaticRefMediaIds);
                            }
                            _tmpStaticRefMediaIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_3);
                            final long _tmpSyncTime;
                            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
                            _tmpTopicStatic = new TopicStatic(_tmpStaticTopicId,_tmpChildren,_tmpVersion,_tmpEntityId,_tmpUnlockStrategy,_tmpEvaluationType,_tmpName,_tmpDesc,_tmpRandomize,_tmpPosX,_tmpPosY,_tmpDisplayIndex,_tmpPublished,_tmpStaticRefMediaIds,_tmpSyncTime);
                        } else {
                            _tmpTopicStatic = null;
                        }
                        final TopicUser _tmpTopicUser;
                        if (!(_cursor.isNull(_cursorIndexOfUserTopicId) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfReattemptVersion) && _cursor.isNull(_cursorIndexOfCompletedChildIds) && _cursor.isNull(_cursorIndexOfActiveChildIds) && _cursor.isNull(_cursorIndexOfLockedChildIds) && _cursor.isNull(_cursorIndexOfOrderedChildIds) && _cursor.isNull(_cursorIndexOfRefMediaIds))) {
                            final String _tmpUserTopicId;
                            if (_cursor.isNull(_cursorIndexOfUserTopicId)) {
                                _tmpUserTopicId = null;
                            } else {
                                _tmpUserTopicId = _cursor.getString(_cursorIndexOfUserTopicId);
                            }
                            final com.caltavik.android.database.enums.TopicState _tmpState;
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfState)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfState);
                            }
                            _tmpState = TopicDaoImpl.this.topicStateConverter.parseTopicState(_tmp_4);
                            final int _tmpReattemptVersion;
                            _tmpReattemptVersion = _cursor.getInt(_cursorIndexOfReattemptVersion);
                            final List<String> _tmpCompletedChildIds;
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfCompletedChildIds)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfCompletedChildIds);
                            }
                            _tmpCompletedChildIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_5);
                            final List<String> _tmpActiveChildIds;
                            final String _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfActiveChildIds)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getString(_cursorIndexOfActiveChildIds);
                            }
                            _tmpActiveChildIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_6);
                            final List<String> _tmpLockedChildIds;
                            final String _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfLockedChildIds)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getString(_cursorIndexOfLockedChildIds);
                            }
                            _tmpLockedChildIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_7);
                            final List<String> _tmpOrderedChildIds;
                            final String _tmp_8;
                            if (_cursor.isNull(_cursorIndexOfOrderedChildIds)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _cursor.getString(_cursorIndexOfOrderedChildIds);
                            }
                            _tmpOrderedChildIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_8);
                            final List<String> _tmpRefMediaIds;
                            final String _tmp_9;
                            if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _cursor.getString(_cursorIndexOfRefMediaIds);
                            }
                            _tmpRefMediaIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_9);
                            _tmpTopicUser = new TopicUser(_tmpUserTopicId,_tmpState,_tmpReattemptVersion,_tmpCompletedChildIds,_tmpActiveChildIds,_tmpLockedChildIds,_tmpOrderedChildIds,_tmpRefMediaIds);
                        } else {
                            _tmpTopicUser = null;
                        }
                        final SectionInfo _tmpSectionInfo;
                        if (!(_cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfNoOfQuestions))) {
                            _tmpSectionInfo = new SectionInfo();
                            final Integer _tmpScore;
                            if (_cursor.isNull(_cursorIndexOfScore)) {
                                _tmpScore = null;
                            } else {
                                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                            }
                            _tmpSectionInfo.setScore(_tmpScore);
                            final Integer _tmpNoOfQuestions;
                            if (_cursor.isNull(_cursorIndexOfNoOfQuestions)) {
                                _tmpNoOfQuestions = null;
                            } else {
                                _tmpNoOfQuestions = _cursor.getInt(_cursorIndexOfNoOfQuestions);
                            }
                            _tmpSectionInfo.setNoOfQuestions(_tmpNoOfQuestions);
                        } else {
                            _tmpSectionInfo = null;
                        }
                        _item = new Topic(_tmpId,_tmpTopicStatic,_tmpTopicUser,_tmpSectionInfo);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement must outlive this run because
                    // the Observable queries again after each table change.
                    _cursor.close();
                }
            }

            // Returns the statement to Room's pool when the callable is collected, after which no
            // further run can use it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the ids for one entity whose stored syncTime is strictly less than the given value.
     * For example, rows with syncTime 100 and 200 and an argument of 150 yield only the first id,
     * and a row at exactly 150 is excluded.
     */
    @Override
    public List<String> getTopicIds(final String entityId, final long syncTime) {
        // Only the id column is selected, so the cursor has a single column at index 0.
        final String _sql = "SELECT id FROM mt_learning_object_topic WHERE entityId = ? AND syncTime<?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        _argIndex = 2;
        // The threshold is bound as a long and compared numerically. A row with a NULL syncTime
        // fails the less-than test and is not returned.
        _statement.bindLong(_argIndex, syncTime);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // Column 0 is the id. A NULL id is added to the list as a null element rather than
                // skipped.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Streams display rows for one entity and version, joining each topic with its mt_level_topic
     * row to get a lock flag, and queries again when either table changes.
     */
    @Override
    public Flowable<List<TopicVO>> observeTopicVos(final String entityId, final int version) {
        // The LEFT JOIN keeps every topic even when mt_level_topic has no row for it, and such
        // topics get NULL in lt.isLocked. Columns are read by position 0 to 15 in SELECT order, so
        // reordering the SELECT list changes which value lands in which TopicVO field.
        final String _sql = "SELECT pot.id, pot.name, pot.state, pot.completedChildIds, pot.activeChildIds, pot.lockedChildIds, pot.orderedChildIds, pot.posX, pot.posY, pot.displayIndex, pot.children, pot.unlockStrategy, lt.isLocked, pot.randomize, pot.noOfQuestions, pot.totalScore FROM mt_learning_object_topic pot LEFT JOIN  mt_level_topic lt ON pot.id == lt.topicId WHERE pot.entityId = ? AND version = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, version);
        // Because both tables are listed, a change in either one, such as the isLocked update run
        // by unlockTopicsStatement, makes the Flowable query again and emit a new list.
        return RxRoom.createFlowable(database, false, new String[]{"mt_learning_object_topic","mt_level_topic"}, new Callable<List<TopicVO>>() {
            @Override
            public List<TopicVO> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<TopicVO> _result = new ArrayList<TopicVO>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final TopicVO _item;
                        final String _tmpId;
                        if (_cursor.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(0);
                        }
                        final String _tmpTopicName;
                        if (_cursor.isNull(1)) {
                            _tmpTopicName = null;
                        } else {
                            _tmpTopicName = _cursor.getString(1);
                        }
                        final com.caltavik.android.database.enums.TopicState _tmpTopicState;
                        final String _tmp;
                        if (_cursor.isNull(2)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(2);
                        }
                        // Column 2 is pot.state, parsed into a TopicState with the same converter
                        // the bind methods use to write it.
                        _tmpTopicState = TopicDaoImpl.this.topicStateConverter.parseTopicState(_tmp);
                        final List<String> _tmpCompletedTopics;
                        final String _tmp_1;
                        if (_cursor.isNull(3)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(3);
                        }
                        // The four id lists come from columns 3 to 6 in the order completed,
                        // active, locked, ordered, and are passed to TopicVO in that same order.
                        _tmpCompletedTopics = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_1);
                        final List<String> _tmpActiveTopics;
                        final String _tmp_2;
                        if (_cursor.isNull(4)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(4);
                        }
                        _tmpActiveTopics = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_2);
                        final List<String> _tmpLockedTopics;
                        final String _tmp_3;
                        if (_cursor.isNull(5)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(5);
                        }
                        _tmpLockedTopics = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_3);
                        final List<String> _tmpOrderedIds;
                        final String _tmp_4;
                        if (_cursor.isNull(6)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(6);
                        }
                        _tmpOrderedIds = TopicDaoImpl.this.stringListConverter.parseStringList(_tmp_4);
                        final Integer _tmpPosX;
                        if (_cursor.isNull(7)) {
                            _tmpPosX = null;
                        } else {
                            _tmpPosX = _cursor.getInt(7);
                        }
                        final Integer _tmpPosY;
                        if (_cursor.isNull(8)) {
                            _tmpPosY = null;
                        } else {
                            _tmpPosY = _cursor.getInt(8);
                        }
                        final int _tmpDisplayIndex;
                        // displayIndex is read without a null check into a primitive int, while
                        // posX and posY keep null.
                        _tmpDisplayIndex = _cursor.getInt(9);
                        final List<Children> _tmpChildren;
                        final String _tmp_5;
                        if (_cursor.isNull(10)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(10);
                        }
                        // Column 10 is pot.children, turned back into a list of Children by the
                        // same converter that wrote it.
                        _tmpChildren = TopicDaoImpl.this.childrenListConverter.fromJson(_tmp_5);
                        final boolean _tmpUnlockStrategy;
                        final int _tmp_6;
                        // unlockStrategy is stored as an integer but exposed in TopicVO as a
                        // boolean: 0 becomes false, and 1 or any other non-zero value becomes
                        // true.
                        _tmp_6 = _cursor.getInt(11);
                        _tmpUnlockStrategy = _tmp_6 != 0;
                        final boolean _tmpIsLocked;
                        final int _tmp_7;
                        // isLocked comes from the joined mt_level_topic row. A stored 1 gives a
                        // locked topic, and the 0 written by unlockTopicsStatement gives false.
                        _tmp_7 = _cursor.getInt(12);
                        _tmpIsLocked = _tmp_7 != 0;
                        final Integer _tmpRandomize;
                        if (_cursor.isNull(13)) {
                            _tmpRandomize = null;
                        } else {
                            _tmpRandomize = _cursor.getInt(13);
                        }
                        // noOfQuestions and totalScore stay nullable, so a topic whose SectionInfo
                        // columns are NULL shows null for both.
                        final Integer _tmpNoOfQuestions;
                        if (_cursor.isNull(14)) {
                            _tmpNoOfQuestions = null;
                        } else {
                            _tmpNoOfQuestions = _cursor.getInt(14);
                        }
                        final Integer _tmpTotalScore;
                        if (_cursor.isNull(15)) {
                            _tmpTotalScore = null;
                        } else {
                            _tmpTotalScore = _cursor.getInt(15);
                        }
                        // The constructor argument order differs from the SELECT order. For
                        // example, name is column 1 but the eleventh argument, and totalScore,
                        // column 15, is passed before noOfQuestions, column 14.
                        _item = new TopicVO(_tmpId,_tmpTopicState,_tmpCompletedTopics,_tmpActiveTopics,_tmpLockedTopics,_tmpOrderedIds,_tmpChildren,_tmpPosX,_tmpPosY,_tmpRandomize,_tmpTopicName,_tmpIsLocked,_tmpDisplayIndex,_tmpUnlockStrategy,_tmpTotalScore,_tmpNoOfQuestions);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled statement when the callable is collected, after the Flowable can
            // no longer query again.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a Completable that inserts the topics with INSERT OR ABORT, so an id already in the
     * table makes it complete with an error instead of overwriting the row.
     */
    @Override
    public Completable insertRx(final Topic... content) {
        // Nothing touches the database until the Completable is subscribed. Each subscription runs
        // the insert again, and with ABORT a second run fails for the same ids if the first one
        // stored them.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The transaction makes the whole varargs batch all-or-nothing.
                database.beginTransaction();
                try {
                    // Inserts the topics in order. A conflict on any of them throws, which skips
                    // setTransactionSuccessful, so the rows already inserted by this call are
                    // rolled back as well and the Completable reports the error.
                    insertOrReplaceAdapter_abort.insert(content);
                    database.setTransactionSuccessful();
                    // Completable.fromCallable ignores the returned value, and null is returned
                    // only to satisfy the Void return type.
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Deletes the given topics by id in one transaction, so the whole batch is removed or, on a
     * failure, none of it is.
     */
    @Override
    public void delete(final Topic... content) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple deletes one row per Topic by id. Topics whose id is not stored are
            // skipped without an error.
            deleteAdapter.handleMultiple(content);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Uses the same REPLACE adapter and transaction pattern as insertIds: an existing id is
     * overwritten and a new id is inserted.
     */
    @Override
    public List<Long> upsertIds(final Topic... content) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // REPLACE deletes the conflicting row and inserts a new one, so the row id returned
            // for a replaced topic can differ from the row id the old row had.
            List<Long> _result = insertOrReplaceAdapter.insertAndReturnIdsList(content);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * List form of the REPLACE insert. It accepts any List of Topic or a subtype and returns one
     * row id per element.
     */
    @Override
    public List<Long> insertListIds(final List<? extends Topic> uploadParts) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // This overload returns row ids in the list's iteration order. An empty list returns
            // an empty id list and commits a transaction that wrote nothing.
            List<Long> _result = insertOrReplaceAdapter.insertAndReturnIdsList(uploadParts);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }
}
