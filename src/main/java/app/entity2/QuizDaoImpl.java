/*
 * Stores quiz rows in mt_learning_object_quiz and reads quiz screens back as value objects. Each
 * read joins the quiz row with its meta row, the user's progress row, media and the settings for
 * the entity's version. Writes go through adapters that bind eighteen columns in one fixed order,
 * turning lists into strings with the shared converters and Booleans into 1/0. Reads parse those
 * strings back with the matching converter methods. Single-quiz lookups return an Rx Single whose
 * query runs on subscription and fails with EmptyResultSetException when nothing matches, while
 * list lookups and batch writes run at once on the calling thread. The true/false read also fills
 * its options through a second, chunked IN query.
 */
package app.entity2;

import java.util.concurrent.Callable;
import io.reactivex.Completable;
import android.database.Cursor;

import com.caltavik.android.database.entities.content.LabelMatch;
import com.caltavik.android.database.entities.content.quiz.MapPosition;
import com.caltavik.android.database.entities.content.quiz.Quiz;
import com.caltavik.android.database.entities.content.quiz.QuizTitle;
import com.caltavik.android.database.enums.CompletionState;
import com.caltavik.android.database.enums.WelbeTraState;
import com.caltavik.android.database.enums.WelbeTraType;
import com.caltavik.android.vos.content.quiz.MapQuizVO;
import com.caltavik.android.vos.content.quiz.TextAnswerVO;
import com.caltavik.android.vos.content.quiz.label.LabelVo;
import com.caltavik.android.vos.content.quiz.multiplechoice.mci.MCIOptionVO;
import com.caltavik.android.vos.content.quiz.multiplechoice.mci.MCIVO;
import com.caltavik.android.vos.content.quiz.multiplechoice.mcq.MCQOptionVO;
import com.caltavik.android.vos.content.quiz.multiplechoice.mcq.MCQVO;
import com.caltavik.android.vos.content.quiz.poll.TextFeedbackVO;
import com.caltavik.android.vos.content.quiz.truefalse.TrueFalseOptionVO;
import com.caltavik.android.vos.content.quiz.truefalse.TrueFalseVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.converters.CompletionStateConverter;
import app.converters.IntListConverter;
import app.converters.LabelMatchListConverter;
import app.converters.WelbeTraStateConverter;
import app.converters.WelbeTraTypeConverter;
import app.converters.MapPositionListConverter;
import app.converters.StringListConverter;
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
import androidx.collection.ArrayMap;
import androidx.room.EmptyResultSetException;
import io.reactivex.Single;

/**
 * Each write path picks its conflict rule through the adapter it uses: REPLACE for insertIds and
 * insertListIds, ABORT for insertRx, IGNORE for upsertIds. All members share one RoomDatabase and
 * one instance of each converter. The converter fields are initialised where they are declared,
 * which Java runs before the constructor body builds the adapters whose bind methods call them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizDaoImpl implements QuizDao {
    // Database that every adapter, shared statement and query in this class runs against; the
    // write methods also open and close their transactions on it.
    private final RoomDatabase __db;

    // INSERT OR REPLACE adapter used by insertIds and insertListIds; a row that clashes with a
    // stored row on a constraint replaces it instead of failing.
    private final EntityInsertionAdapter<Quiz> __insertionAdapterOfQuiz;


    // INSERT OR ABORT adapter used only by insertRx; a constraint clash throws, and the
    // transaction around the call then rolls back the rest of that batch as well.
    private final EntityInsertionAdapter<Quiz> __insertionAdapterOfQuiz_abort;

    // Integer-list codec shared by both directions: toJson on write for options and shuffleList,
    // fromJson on read for those columns and for the attempt lists in user data. The write and
    // read forms must stay in the same text format or stored lists will not parse back.
    private final IntListConverter __intListConverter = new IntListConverter();

    // formatStringList flattens variantAnswers on write; parseStringList splits variantAnswers and
    // the stored text wrongAttempts on read, so both methods must agree on one format.
    private final StringListConverter __stringListConverter = new StringListConverter();

    // encodeMapPositions turns a quiz's map positions into one string column; parseMapPositions
    // reverses it in getMapQuiz and getQuizzesByIds.
    private final MapPositionListConverter __mapPositionConverter = new MapPositionListConverter();

    // Turns the stored state text into a WelbeTraState in every single-quiz read; it is handed
    // null when the user-data row is missing or its state column is NULL, and the converter
    // decides what that maps to.
    private final WelbeTraStateConverter __welbeTraStateConverter = new WelbeTraStateConverter();

    // Turns the stored completionState name into a CompletionState; like the state converter it
    // receives null when no user-data row joins.
    private final CompletionStateConverter __completionStateConverter = new CompletionStateConverter();

    // Used only by getLabelQuiz, to look a WelbeTraType up from the integer type column of the
    // meta table.
    private final WelbeTraTypeConverter __welbeTraTypeConverter = new WelbeTraTypeConverter();

    // Parses the three label attempt columns into LabelMatch lists in getLabelQuiz; no write path
    // in this class fills those columns.
    private final LabelMatchListConverter __labelMatchConverter = new LabelMatchListConverter();

    // INSERT OR IGNORE adapter used by upsertIds; a clashing entity is skipped, the stored row
    // keeps its old values and the returned id for that entity is -1.
    private final EntityInsertionAdapter<Quiz> __insertionAdapterOfQuiz_1;

    // Deletes by id alone; no other field of the passed Quiz is bound, so any instance carrying
    // the right id removes the row.
    private final EntityDeletionOrUpdateAdapter<Quiz> __deletionAdapterOfQuiz;

    // Rewrites all eighteen columns of the row whose id equals the entity's id; OR ABORT makes a
    // constraint clash fail the statement.
    private final EntityDeletionOrUpdateAdapter<Quiz> __updateAdapterOfQuiz;

    // Parameterless statement that empties the whole quiz table; SharedSQLiteStatement hands out
    // one statement object for reuse across calls.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Wires up the three insert adapters, the delete and update adapters and the delete-all
    // statement; no SQL runs here, only when a method calls one of them.
    public QuizDaoImpl(RoomDatabase __db) {
        super();
        this.__db = __db;
        // The three insert adapters bind the same eighteen values in the same order and differ
        // only in the conflict keyword of createQuery. A new column has to be added to all three
        // SQL strings and bind methods, to the update adapter and to every read that needs it.
        this.__insertionAdapterOfQuiz = new EntityInsertionAdapter<Quiz>(__db) {
            @Override()
            public String createQuery() {
                // Placeholder n takes the n-th name in the column list, so bind must fill 1
                // through 18 in exactly this order; for example quesText is 3, shuffleList is 15
                // and mapWidth is 18.
                return "INSERT OR REPLACE INTO `mt_learning_object_quiz` (`id`,`options`,`quesText`,`numWrong`,`numLifelines`,`editedMaxWrong`,`textHint`,`defaultMaxWrong`,`exactAnswer`,`isIncludeVariant`,`variantAnswers`,`accuracy`,`answer`,`wrongAttemptPenalty`,`shuffleList`,`mapPositions`,`mapHeight`,`mapWidth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override()
            public void bind(SupportSQLiteStatement stmt, Quiz value) {
                // Each nullable field becomes SQL NULL rather than a default, so reads can tell an
                // absent value from zero or an empty string.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // The options list is stored as one text column; when the converter returns null
                // the column becomes NULL. What toJson returns for a null or empty list is up to
                // IntListConverter.
                final String _tmp = __intListConverter.toJson(value.getOptions());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getQuesText() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getQuesText());
                }
                // Integer fields are unboxed into bindLong only after the null check; without that
                // check a missing value would throw a NullPointerException while binding.
                if (value.getNumWrong() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getNumWrong());
                }
                if (value.getNumLifelines() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getNumLifelines());
                }
                // Booleans are stored as integers with three states: true becomes 1, false becomes
                // 0 and null stays NULL. Reads turn any nonzero value back into true, so a stored
                // 1 round-trips as true.
                final Integer _tmp_1;
                if (value.getEditedMaxWrong() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getEditedMaxWrong() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_1);
                }
                // Text fields bind as strings directly; no converter sits between the getter and
                // the column.
                if (value.getTextHint() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTextHint());
                }
                if (value.getDefaultMaxWrong() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getDefaultMaxWrong());
                }
                if (value.getExactAnswer() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getExactAnswer());
                }
                // isIncludeVariant uses the same 1/0/NULL encoding as editedMaxWrong, and
                // getTextAnswer and getQuizzesByIds decode it the same way.
                final Integer _tmp_2;
                if (value.isIncludeVariant() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.isIncludeVariant() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_2);
                }
                // Variant answers become a single string through formatStringList; getTextAnswer
                // and getQuizzesByIds split it back with parseStringList.
                final String _tmp_3 = __stringListConverter.formatStringList(value.getVariantAnswers());
                if (_tmp_3 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_3);
                }
                if (value.getAccuracy() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getAccuracy());
                }
                if (value.getAnswer() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAnswer());
                }
                if (value.getWrongAttemptPenalty() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getWrongAttemptPenalty());
                }
                // shuffleList uses the same integer-list encoding as options; getLabelQuiz parses
                // it back from column 19 of its select.
                final String _tmp_4 = __intListConverter.toJson(value.getShuffleList());
                if (_tmp_4 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_4);
                }
                // All map positions go into one string column; getMapQuiz and getQuizzesByIds
                // decode it with parseMapPositions.
                final String _tmp_5 = __mapPositionConverter.encodeMapPositions(value.getMapPositions());
                if (_tmp_5 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_5);
                }
                // mapHeight and mapWidth go through bindLong, so they are stored as whole numbers.
                if (value.getMapHeight() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getMapHeight());
                }
                if (value.getMapWidth() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getMapWidth());
                }
            }
        };
        // Same column list and bindings as the REPLACE adapter; only the conflict clause in the
        // SQL differs.
        this.__insertionAdapterOfQuiz_abort = new EntityInsertionAdapter<Quiz>(__db) {
            @Override()
            public String createQuery() {
                // OR ABORT undoes only the failing statement itself; rows already inserted earlier
                // in the same call are undone by the transaction in insertRx, which ends without
                // being marked successful once the exception escapes.
                return "INSERT OR ABORT INTO `mt_learning_object_quiz` (`id`,`options`,`quesText`,`numWrong`,`numLifelines`,`editedMaxWrong`,`textHint`,`defaultMaxWrong`,`exactAnswer`,`isIncludeVariant`,`variantAnswers`,`accuracy`,`answer`,`wrongAttemptPenalty`,`shuffleList`,`mapPositions`,`mapHeight`,`mapWidth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds the same eighteen values in the same order as the REPLACE adapter; keep the
            // three bind methods in step when a column changes.
            @Override()
            public void bind(SupportSQLiteStatement stmt, Quiz value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                final String _tmp = __intListConverter.toJson(value.getOptions());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getQuesText() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getQuesText());
                }
                if (value.getNumWrong() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getNumWrong());
                }
                if (value.getNumLifelines() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getNumLifelines());
                }
                final Integer _tmp_1;
                if (value.getEditedMaxWrong() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getEditedMaxWrong() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_1);
                }
                if (value.getTextHint() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTextHint());
                }
                if (value.getDefaultMaxWrong() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getDefaultMaxWrong());
                }
                if (value.getExactAnswer() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getExactAnswer());
                }
                final Integer _tmp_2;
                if (value.isIncludeVariant() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.isIncludeVariant() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_2);
                }
                final String _tmp_3 = __stringListConverter.formatStringList(value.getVariantAnswers());
                if (_tmp_3 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_3);
                }
                if (value.getAccuracy() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getAccuracy());
                }
                if (value.getAnswer() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAnswer());
                }
                if (value.getWrongAttemptPenalty() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getWrongAttemptPenalty());
                }
                final String _tmp_4 = __intListConverter.toJson(value.getShuffleList());
                if (_tmp_4 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_4);
                }
                final String _tmp_5 = __mapPositionConverter.encodeMapPositions(value.getMapPositions());
                if (_tmp_5 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_5);
                }
                if (value.getMapHeight() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getMapHeight());
                }
                if (value.getMapWidth() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getMapWidth());
                }
            }
        };
        // Adapter whose clashing inserts are silently skipped, leaving the stored row as it was.
        this.__insertionAdapterOfQuiz_1 = new EntityInsertionAdapter<Quiz>(__db) {
            @Override()
            public String createQuery() {
                // OR IGNORE skips the whole row on a constraint clash rather than merging fields,
                // so none of the new entity's values reach a row that already exists.
                return "INSERT OR IGNORE INTO `mt_learning_object_quiz` (`id`,`options`,`quesText`,`numWrong`,`numLifelines`,`editedMaxWrong`,`textHint`,`defaultMaxWrong`,`exactAnswer`,`isIncludeVariant`,`variantAnswers`,`accuracy`,`answer`,`wrongAttemptPenalty`,`shuffleList`,`mapPositions`,`mapHeight`,`mapWidth`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Same eighteen bindings as the other two insert adapters.
            @Override()
            public void bind(SupportSQLiteStatement stmt, Quiz value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                final String _tmp = __intListConverter.toJson(value.getOptions());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getQuesText() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getQuesText());
                }
                if (value.getNumWrong() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getNumWrong());
                }
                if (value.getNumLifelines() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getNumLifelines());
                }
                final Integer _tmp_1;
                if (value.getEditedMaxWrong() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getEditedMaxWrong() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_1);
                }
                if (value.getTextHint() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTextHint());
                }
                if (value.getDefaultMaxWrong() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getDefaultMaxWrong());
                }
                if (value.getExactAnswer() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getExactAnswer());
                }
                final Integer _tmp_2;
                if (value.isIncludeVariant() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.isIncludeVariant() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_2);
                }
                final String _tmp_3 = __stringListConverter.formatStringList(value.getVariantAnswers());
                if (_tmp_3 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_3);
                }
                if (value.getAccuracy() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getAccuracy());
                }
                if (value.getAnswer() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAnswer());
                }
                if (value.getWrongAttemptPenalty() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getWrongAttemptPenalty());
                }
                final String _tmp_4 = __intListConverter.toJson(value.getShuffleList());
                if (_tmp_4 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_4);
                }
                final String _tmp_5 = __mapPositionConverter.encodeMapPositions(value.getMapPositions());
                if (_tmp_5 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_5);
                }
                if (value.getMapHeight() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getMapHeight());
                }
                if (value.getMapWidth() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getMapWidth());
                }
            }
        };
        // Delete adapter; handleMultiple runs its statement once for each entity passed in.
        this.__deletionAdapterOfQuiz = new EntityDeletionOrUpdateAdapter<Quiz>(__db) {
            @Override()
            public String createQuery() {
                return "DELETE FROM `mt_learning_object_quiz` WHERE `id` = ?";
            }

            @Override()
            public void bind(SupportSQLiteStatement stmt, Quiz value) {
                // A null id binds NULL, and since `id = NULL` is never true in SQL, such an entity
                // deletes nothing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        // Update adapter with nineteen placeholders: eighteen for the SET list and one for the
        // WHERE id.
        this.__updateAdapterOfQuiz = new EntityDeletionOrUpdateAdapter<Quiz>(__db) {
            @Override()
            public String createQuery() {
                // SET includes id itself, but bind puts the same id into placeholders 1 and 19, so
                // this path rewrites every other column while the key stays the same.
                return "UPDATE OR ABORT `mt_learning_object_quiz` SET `id` = ?,`options` = ?,`quesText` = ?,`numWrong` = ?,`numLifelines` = ?,`editedMaxWrong` = ?,`textHint` = ?,`defaultMaxWrong` = ?,`exactAnswer` = ?,`isIncludeVariant` = ?,`variantAnswers` = ?,`accuracy` = ?,`answer` = ?,`wrongAttemptPenalty` = ?,`shuffleList` = ?,`mapPositions` = ?,`mapHeight` = ?,`mapWidth` = ? WHERE `id` = ?";
            }

            @Override()
            public void bind(SupportSQLiteStatement stmt, Quiz value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                final String _tmp = __intListConverter.toJson(value.getOptions());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getQuesText() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getQuesText());
                }
                if (value.getNumWrong() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getNumWrong());
                }
                if (value.getNumLifelines() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getNumLifelines());
                }
                final Integer _tmp_1;
                if (value.getEditedMaxWrong() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getEditedMaxWrong() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_1);
                }
                if (value.getTextHint() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTextHint());
                }
                if (value.getDefaultMaxWrong() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getDefaultMaxWrong());
                }
                if (value.getExactAnswer() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getExactAnswer());
                }
                final Integer _tmp_2;
                if (value.isIncludeVariant() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = value.isIncludeVariant() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_2);
                }
                final String _tmp_3 = __stringListConverter.formatStringList(value.getVariantAnswers());
                if (_tmp_3 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_3);
                }
                if (value.getAccuracy() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getAccuracy());
                }
                if (value.getAnswer() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAnswer());
                }
                if (value.getWrongAttemptPenalty() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getWrongAttemptPenalty());
                }
                final String _tmp_4 = __intListConverter.toJson(value.getShuffleList());
                if (_tmp_4 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_4);
                }
                final String _tmp_5 = __mapPositionConverter.encodeMapPositions(value.getMapPositions());
                if (_tmp_5 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_5);
                }
                if (value.getMapHeight() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getMapHeight());
                }
                if (value.getMapWidth() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getMapWidth());
                }
                // Placeholder 19 feeds WHERE id = ? and repeats the id from placeholder 1; the row
                // matched is the one with the entity's current id, and a null id matches no row.
                if (value.getId() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getId());
                }
            }
        };
        // One statement object for every delete-all; it has no parameters to bind.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override()
            public String createQuery() {
                final String _query = "DELETE FROM mt_learning_object_quiz";
                return _query;
            }
        };
    }

    // Inserts with REPLACE inside one transaction and returns the row id of each insert, in
    // argument order. If any insert throws, endTransaction rolls back every earlier insert of the
    // call and the exception propagates, so no partly filled list is returned.
    @Override()
    public List<Long> insertIds(Quiz... quizzes) {
        List<Long> results = null;
        // Room throws here if the thread is inside a suspending transaction, before this blocking
        // transaction starts.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            results = __insertionAdapterOfQuiz.insertAndReturnIdsList(quizzes);
            // Marks the work for commit; without it endTransaction would roll back even a batch
            // that fully succeeded.
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs on success and failure alike, committing or rolling back and closing the
            // transaction.
            this.__db.endTransaction();
        }
        return results;
    }

    // Returns a Single that reads one true/false quiz with the user's progress and versioned
    // settings, then attaches its options from mt_quiz_options. The id is bound now, but the query
    // runs only when the Single is subscribed, so each subscription sees the data as it is at that
    // moment.
    @Override()
    public Single<TrueFalseVO> getTrueFalseQuiz(final String quizId) {
        // Columns are read by position below: 0 id, 1 entityId, 2 maxScore, 3 mediaId, 4 score, 5
        // state, 6 completionState, 7 wrongAnswers, 8 correctAnswers, 9 hintUsed, 10
        // settingwrongAttemptPenalty, 11 numLifelines, 12 numWrong, 13 defaultMaxWrong, 14
        // quesText. Only the quiz join is INNER; user data, media and settings are LEFT joins
        // whose columns come back NULL when no row matches, and the settings row must match both
        // entityId and version.
        final String _sql = "SELECT lol.id, lol.entityId, lol.maxScore, lol.mediaId, loud.score, loud.state, loud.completionState, loud.wrongAnswers, loud.correctAnswers, loud.hintUsed, ev.settingwrongAttemptPenalty, qz.numLifelines, qz.numWrong, qz.defaultMaxWrong, qz.quesText FROM mt_learning_object_meta lol  INNER JOIN mt_learning_object_quiz qz ON lol.id= qz.id LEFT JOIN mt_learning_object_user_data loud ON loud.id = lol.id LEFT JOIN mt_media md ON md.id = lol.mediaId  LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion WHERE lol.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL; `lol.id = NULL` matches nothing, so the Single then fails with
        // EmptyResultSetException.
        if (quizId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, quizId);
        }
        // RxRoom.createSingle runs the callable on subscription; an exception thrown inside it
        // becomes the Single's error instead of reaching the caller directly.
        return RxRoom.createSingle(new java.util.concurrent.Callable<TrueFalseVO>() {
            @Override()
            public TrueFalseVO call() throws java.lang.Exception {
                // Passes true for the copy flag, so DBUtil may copy the rows into memory; a second
                // query for the options runs on the same database while this cursor is still open.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    // Collect the quiz ids first so their options can be loaded in one pass
                    final ArrayMap<String, ArrayList<TrueFalseOptionVO>> _collectionOptions = new ArrayMap<String, ArrayList<TrueFalseOptionVO>>();
                    // Every row's id becomes a map key with an empty list; repeated ids from the
                    // joins share one entry, since ArrayMap keeps one value per key.
                    while (_cursor.moveToNext()) {
                        final String _tmpKey;
                        _tmpKey = _cursor.getString(0);
                        ArrayList<TrueFalseOptionVO> _tmpOptionsCollection = (ArrayList<TrueFalseOptionVO>)_collectionOptions.get(_tmpKey);
                        if (_tmpOptionsCollection == null) {
                            _tmpOptionsCollection = new ArrayList<TrueFalseOptionVO>();
                            _collectionOptions.put(_tmpKey, _tmpOptionsCollection);
                        }
                    }
                    // Puts the cursor back before the first row after the key pass, leaving it in
                    // a known place for the read that follows.
                    _cursor.moveToPosition(-1);
                    // Fills the lists held in the map in place; the same list objects are looked
                    // up again below and attached to the result.
                    __fillOptionsByLoIds(_collectionOptions);
                    final TrueFalseVO _result;
                    // Only the first row becomes a TrueFalseVO; any further rows from the joins
                    // count only as keys in the first pass.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(0);
                        }
                        final String _tmpEntityId;
                        if (_cursor.isNull(1)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getString(1);
                        }
                        final Integer _tmpMaxScore;
                        if (_cursor.isNull(2)) {
                            _tmpMaxScore = null;
                        } else {
                            _tmpMaxScore = _cursor.getInt(2);
                        }
                        final String _tmpMediaId;
                        if (_cursor.isNull(3)) {
                            _tmpMediaId = null;
                        } else {
                            _tmpMediaId = _cursor.getString(3);
                        }
                        final Integer _tmpScore;
                        if (_cursor.isNull(4)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getInt(4);
                        }
                        // State text, NULL when no user-data row joins, goes through the
                        // converter, which decides what null maps to.
                        final WelbeTraState _tmpState;
                        final String _tmp;
                        if (_cursor.isNull(5)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(5);
                        }
                        _tmpState = __welbeTraStateConverter.parseWelbeTraState(_tmp);
                        final CompletionState _tmpCompletionState;
                        final String _tmp_1;
                        if (_cursor.isNull(6)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(6);
                        }
                        _tmpCompletionState = __completionStateConverter.fromName(_tmp_1);
                        final List<Integer> _tmpWrongAnswers;
                        final String _tmp_2;
                        if (_cursor.isNull(7)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(7);
                        }
                        // wrongAnswers and correctAnswers are integer lists in the same text
                        // format the quiz adapters write for options.
                        _tmpWrongAnswers = __intListConverter.fromJson(_tmp_2);
                        final List<Integer> _tmpCorrectAnswers;
                        final String _tmp_3;
                        if (_cursor.isNull(8)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(8);
                        }
                        _tmpCorrectAnswers = __intListConverter.fromJson(_tmp_3);
                        final Boolean _tmpHintUsed;
                        final Integer _tmp_4;
                        if (_cursor.isNull(9)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(9);
                        }
                        // Boolean from a nullable integer: NULL stays null, 0 gives false and any
                        // other value, such as 1 or 2, gives true.
                        if (_tmp_4 == null) {
                            _tmpHintUsed = null;
                        } else {
                            _tmpHintUsed = _tmp_4 != 0;
                        }
                        final int _tmpWrongAttemptPenalty;
                        // The penalty comes from the versioned-settings join, and like
                        // numLifelines and defaultMaxWrong it is read straight into a primitive
                        // int.
                        _tmpWrongAttemptPenalty = _cursor.getInt(10);
                        final int _tmpLifelines;
                        _tmpLifelines = _cursor.getInt(11);
                        final Integer _tmpNumWrong;
                        if (_cursor.isNull(12)) {
                            _tmpNumWrong = null;
                        } else {
                            _tmpNumWrong = _cursor.getInt(12);
                        }
                        final int _tmpDefaultMaxWrong;
                        _tmpDefaultMaxWrong = _cursor.getInt(13);
                        final String _tmpQuesText;
                        if (_cursor.isNull(14)) {
                            _tmpQuesText = null;
                        } else {
                            _tmpQuesText = _cursor.getString(14);
                        }
                        // The id is read again to find this row's option list; when none exists an
                        // empty one is used, so options on the result are never null.
                        ArrayList<TrueFalseOptionVO> _tmpOptionsCollection_1;
                        final String _tmpKey_1;
                        _tmpKey_1 = _cursor.getString(0);
                        _tmpOptionsCollection_1 = _collectionOptions.get(_tmpKey_1);
                        if (_tmpOptionsCollection_1 == null) {
                            _tmpOptionsCollection_1 = new ArrayList<TrueFalseOptionVO>();
                        }
                        // The constructor order differs from the select order; for example state
                        // and completionState come after quesText here. Follow the TrueFalseVO
                        // constructor, not the column order, when editing this call.
                        _result = new TrueFalseVO(_tmpId, _tmpEntityId, _tmpMaxScore, _tmpMediaId, _tmpScore, _tmpWrongAnswers, _tmpCorrectAnswers, _tmpLifelines, _tmpWrongAttemptPenalty, _tmpQuesText, _tmpState, _tmpCompletionState, _tmpNumWrong, _tmpDefaultMaxWrong, _tmpHintUsed);
                        _result.setOptions(_tmpOptionsCollection_1);
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null in RxJava, so an empty result becomes an
                    // EmptyResultSetException carrying the SQL, delivered as the Single's error.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closed on success and failure; the statement stays bound for later
                    // subscriptions to the same Single.
                    _cursor.close();
                }
            }

            // The pooled statement goes back to Room's pool only when this callable is garbage
            // collected, so every subscription to the same Single reuses the same bound query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns a Single that reads one map quiz: the user's correct and wrong attempt lists, the
    // map image path from the media row, and the stored positions and size of the map. No option
    // rows are involved, so one pass over the cursor builds the result.
    @Override()
    public Single<MapQuizVO> getMapQuiz(final String quizId) {
        // Indices used below: 0 id, 2 maxScore, 4 score, 5 state, 6 completionState, 7
        // correctAttemptsInt, 8 wrongAttemptsInt, 9 hintUsed, 10 penalty, 11 processedPath, 12
        // numLifelines, 13 numWrong, 14 defaultMaxWrong, 15 mapPositions, 16 mapWidth, 17
        // mapHeight, 18 quesText. Media is joined on lol.mapId here, not on mediaId as in the
        // other reads.
        final String _sql = "SELECT lol.id, lol.entityId, lol.maxScore, lol.mapId, loud.score, loud.state, loud.completionState, loud.correctAttemptsInt, loud.wrongAttemptsInt, loud.hintUsed, ev.settingwrongAttemptPenalty, md.processedPath, qz.numLifelines, qz.numWrong, qz.defaultMaxWrong, qz.mapPositions, qz.mapWidth, qz.mapHeight, qz.quesText FROM mt_learning_object_meta lol INNER JOIN mt_learning_object_quiz qz ON lol.id= qz.id LEFT JOIN mt_learning_object_user_data loud ON loud.id = lol.id LEFT JOIN mt_media md ON md.id = lol.mapId  LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion  WHERE lol.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (quizId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, quizId);
        }
        return RxRoom.createSingle(new java.util.concurrent.Callable<MapQuizVO>() {
            @Override()
            public MapQuizVO call() throws java.lang.Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final MapQuizVO _result;
                    // Only the first row is read; an empty cursor leaves the result null, which
                    // becomes the EmptyResultSetException below.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(0);
                        }
                        final Integer _tmpMaxScore;
                        if (_cursor.isNull(2)) {
                            _tmpMaxScore = null;
                        } else {
                            _tmpMaxScore = _cursor.getInt(2);
                        }
                        final Integer _tmpScore;
                        if (_cursor.isNull(4)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getInt(4);
                        }
                        final WelbeTraState _tmpState;
                        final String _tmp;
                        if (_cursor.isNull(5)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(5);
                        }
                        _tmpState = __welbeTraStateConverter.parseWelbeTraState(_tmp);
                        final CompletionState _tmpCompletionState;
                        final String _tmp_1;
                        if (_cursor.isNull(6)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(6);
                        }
                        _tmpCompletionState = __completionStateConverter.fromName(_tmp_1);
                        // correctAttemptsInt at 7 and wrongAttemptsInt at 8 are integer lists in
                        // the shared converter's text format; NULL is passed on to the converter.
                        final List<Integer> _tmpCorrectAttempt;
                        final String _tmp_2;
                        if (_cursor.isNull(7)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(7);
                        }
                        _tmpCorrectAttempt = __intListConverter.fromJson(_tmp_2);
                        final List<Integer> _tmpWrongAttempt;
                        final String _tmp_3;
                        if (_cursor.isNull(8)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(8);
                        }
                        _tmpWrongAttempt = __intListConverter.fromJson(_tmp_3);
                        final Boolean _tmpHintUsed;
                        final Integer _tmp_4;
                        if (_cursor.isNull(9)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(9);
                        }
                        if (_tmp_4 == null) {
                            _tmpHintUsed = null;
                        } else {
                            _tmpHintUsed = _tmp_4 != 0;
                        }
                        // Penalty and lifelines are read into primitive ints, as in the true/false
                        // read.
                        final int _tmpWrongAttemptPenalty;
                        _tmpWrongAttemptPenalty = _cursor.getInt(10);
                        final String _tmpImage;
                        // processedPath from the media row; null when lol.mapId has no match in
                        // mt_media.
                        if (_cursor.isNull(11)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(11);
                        }
                        final int _tmpLifelines;
                        _tmpLifelines = _cursor.getInt(12);
                        final Integer _tmpNumWrong;
                        if (_cursor.isNull(13)) {
                            _tmpNumWrong = null;
                        } else {
                            _tmpNumWrong = _cursor.getInt(13);
                        }
                        final int _tmpDefaultMaxWrong;
                        _tmpDefaultMaxWrong = _cursor.getInt(14);
                        // Map positions are decoded by the same converter that encoded them when
                        // the quiz was written.
                        final List<MapPosition> _tmpMapPositions;
                        final String _tmp_5;
                        if (_cursor.isNull(15)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(15);
                        }
                        _tmpMapPositions = __mapPositionConverter.parseMapPositions(_tmp_5);
                        // mapWidth and mapHeight are read with getFloat into Float values; a NULL
                        // column stays null.
                        final Float _tmpMapWidth;
                        if (_cursor.isNull(16)) {
                            _tmpMapWidth = null;
                        } else {
                            _tmpMapWidth = _cursor.getFloat(16);
                        }
                        final Float _tmpMapHeight;
                        if (_cursor.isNull(17)) {
                            _tmpMapHeight = null;
                        } else {
                            _tmpMapHeight = _cursor.getFloat(17);
                        }
                        final String _tmpQuesText;
                        if (_cursor.isNull(18)) {
                            _tmpQuesText = null;
                        } else {
                            _tmpQuesText = _cursor.getString(18);
                        }
                        // The constructor takes wrongAttempt before correctAttempt, the reverse of
                        // their order at columns 7 and 8 of the select.
                        _result = new MapQuizVO(_tmpId, _tmpMaxScore, _tmpScore, _tmpState, _tmpCompletionState, _tmpMapPositions, _tmpWrongAttempt, _tmpCorrectAttempt, _tmpLifelines, _tmpWrongAttemptPenalty, _tmpQuesText, _tmpNumWrong, _tmpDefaultMaxWrong, _tmpImage, _tmpMapHeight, _tmpMapWidth, _tmpHintUsed);
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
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

    // Returns a Single that reads one image multiple-choice quiz with visit flags and three
    // attempt lists: wrong, correct and all. Options are not part of this result.
    @Override()
    public Single<MCIVO> getMciQuiz(final String quizId) {
        // Indices: 0 id, 1 entityId, 2 maxScore, 3 mediaId, 4 visited, 5 score, 6 state, 7
        // completionState, 8 wrongAttemptsInt, 9 correctAttemptsInt, 10 allAttemptsInt, 11
        // visitLater, 12 hintUsed, 13 penalty, 14 numLifelines, 15 numWrong, 16 defaultMaxWrong,
        // 17 quesText.
        final String _sql = "SELECT lol.id, lol.entityId, lol.maxScore, lol.mediaId, loud.visited, loud.score, loud.state, loud.completionState, loud.wrongAttemptsInt, loud.correctAttemptsInt, loud.allAttemptsInt, loud.visitLater, loud.hintUsed, ev.settingwrongAttemptPenalty, qz.numLifelines, qz.numWrong, qz.defaultMaxWrong, qz.quesText FROM mt_learning_object_meta lol  INNER JOIN mt_learning_object_quiz qz ON lol.id= qz.id LEFT JOIN mt_learning_object_user_data loud ON loud.id = lol.id LEFT JOIN mt_media md ON md.id = lol.mediaId  LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion WHERE lol.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (quizId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, quizId);
        }
        return RxRoom.createSingle(new java.util.concurrent.Callable<MCIVO>() {
            @Override()
            public MCIVO call() throws java.lang.Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final MCIVO _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(0);
                        }
                        final String _tmpEntityId;
                        if (_cursor.isNull(1)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getString(1);
                        }
                        final Integer _tmpMaxScore;
                        if (_cursor.isNull(2)) {
                            _tmpMaxScore = null;
                        } else {
                            _tmpMaxScore = _cursor.getInt(2);
                        }
                        final String _tmpMediaId;
                        if (_cursor.isNull(3)) {
                            _tmpMediaId = null;
                        } else {
                            _tmpMediaId = _cursor.getString(3);
                        }
                        // visited, visitLater and hintUsed are three-state Booleans: NULL, for
                        // example when no user-data row joins, stays null; 0 gives false; any
                        // nonzero value gives true.
                        final Boolean _tmpVisited;
                        final Integer _tmp;
                        if (_cursor.isNull(4)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(4);
                        }
                        if (_tmp == null) {
                            _tmpVisited = null;
                        } else {
                            _tmpVisited = _tmp != 0;
                        }
                        final Integer _tmpScore;
                        if (_cursor.isNull(5)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getInt(5);
                        }
                        final WelbeTraState _tmpState;
                        final String _tmp_1;
                        if (_cursor.isNull(6)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(6);
                        }
                        _tmpState = __welbeTraStateConverter.parseWelbeTraState(_tmp_1);
                        final CompletionState _tmpCompletionState;
                        final String _tmp_2;
                        if (_cursor.isNull(7)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(7);
                        }
                        _tmpCompletionState = __completionStateConverter.fromName(_tmp_2);
                        // The three attempt lists at 8, 9 and 10 share one text format and one
                        // converter, so a change to that format affects every one of them at once.
                        final List<Integer> _tmpWrongAttemptInt;
                        final String _tmp_3;
                        if (_cursor.isNull(8)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(8);
                        }
                        _tmpWrongAttemptInt = __intListConverter.fromJson(_tmp_3);
                        final List<Integer> _tmpCorrectAttemptInt;
                        final String _tmp_4;
                        if (_cursor.isNull(9)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(9);
                        }
                        _tmpCorrectAttemptInt = __intListConverter.fromJson(_tmp_4);
                        final List<Integer> _tmpAllAttemptInt;
                        final String _tmp_5;
                        if (_cursor.isNull(10)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(10);
                        }
                        _tmpAllAttemptInt = __intListConverter.fromJson(_tmp_5);
                        final Boolean _tmpVisitLater;
                        final Integer _tmp_6;
                        if (_cursor.isNull(11)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(11);
                        }
                        if (_tmp_6 == null) {
                            _tmpVisitLater = null;
                        } else {
                            _tmpVisitLater = _tmp_6 != 0;
                        }
                        final Boolean _tmpHintUsed;
                        final Integer _tmp_7;
                        if (_cursor.isNull(12)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(12);
                        }
                        if (_tmp_7 == null) {
                            _tmpHintUsed = null;
                        } else {
                            _tmpHintUsed = _tmp_7 != 0;
                        }
                        // Settings and quiz counters at 13 to 16 are read the same way as in the
                        // true/false read.
                        final int _tmpWrongAttemptPenalty;
                        _tmpWrongAttemptPenalty = _cursor.getInt(13);
                        final int _tmpLifelines;
                        _tmpLifelines = _cursor.getInt(14);
                        final Integer _tmpNumWrong;
                        if (_cursor.isNull(15)) {
                            _tmpNumWrong = null;
                        } else {
                            _tmpNumWrong = _cursor.getInt(15);
                        }
                        final int _tmpDefaultMaxWrong;
                        _tmpDefaultMaxWrong = _cursor.getInt(16);
                        final String _tmpQuesText;
                        if (_cursor.isNull(17)) {
                            _tmpQuesText = null;
                        } else {
                            _tmpQuesText = _cursor.getString(17);
                        }
                        // Constructor order differs from the column order; visitLater and visited
                        // come near the end, after defaultMaxWrong.
                        _result = new MCIVO(_tmpId, _tmpEntityId, _tmpMaxScore, _tmpMediaId, _tmpScore, _tmpWrongAttemptInt, _tmpCorrectAttemptInt, _tmpAllAttemptInt, _tmpState, _tmpCompletionState, _tmpLifelines, _tmpWrongAttemptPenalty, _tmpQuesText, _tmpNumWrong, _tmpDefaultMaxWrong, _tmpVisitLater, _tmpVisited, _tmpHintUsed);
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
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

    // Returns a Single for one multiple-choice quiz, shaped like the image variant but with
    // hintUsed moved to column 8 and the attempt lists shifted to 9, 10 and 11.
    @Override()
    public Single<MCQVO> getMcqQuiz(final String quizId) {
        // Indices: 0 id, 1 entityId, 2 maxScore, 3 mediaId, 4 visited, 5 score, 6 state, 7
        // completionState, 8 hintUsed, 9 wrongAttemptsInt, 10 correctAttemptsInt, 11
        // allAttemptsInt, 12 visitLater, 13 penalty, 14 numLifelines, 15 numWrong, 16
        // defaultMaxWrong, 17 quesText.
        final String _sql = "SELECT lol.id, lol.entityId, lol.maxScore, lol.mediaId, loud.visited, loud.score, loud.state, loud.completionState, loud.hintUsed, loud.wrongAttemptsInt, loud.correctAttemptsInt, loud.allAttemptsInt, loud.visitLater, ev.settingwrongAttemptPenalty, qz.numLifelines, qz.numWrong, qz.defaultMaxWrong, qz.quesText FROM mt_learning_object_meta lol  INNER JOIN mt_learning_object_quiz qz ON lol.id= qz.id LEFT JOIN mt_learning_object_user_data loud ON loud.id = lol.id LEFT JOIN mt_media md ON md.id = lol.mediaId  LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion WHERE lol.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (quizId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, quizId);
        }
        return RxRoom.createSingle(new java.util.concurrent.Callable<MCQVO>() {
            @Override()
            public MCQVO call() throws java.lang.Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final MCQVO _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(0);
                        }
                        final String _tmpEntityId;
                        if (_cursor.isNull(1)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getString(1);
                        }
                        final Integer _tmpMaxScore;
                        if (_cursor.isNull(2)) {
                            _tmpMaxScore = null;
                        } else {
                            _tmpMaxScore = _cursor.getInt(2);
                        }
                        // The mediaId column is carried as _tmpImage; it holds the id itself,
                        // since no column of the media table is selected.
                        final String _tmpImage;
                        if (_cursor.isNull(3)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(3);
                        }
                        final Boolean _tmpVisited;
                        final Integer _tmp;
                        if (_cursor.isNull(4)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(4);
                        }
                        if (_tmp == null) {
                            _tmpVisited = null;
                        } else {
                            _tmpVisited = _tmp != 0;
                        }
                        final Integer _tmpScore;
                        if (_cursor.isNull(5)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getInt(5);
                        }
                        final WelbeTraState _tmpState;
                        final String _tmp_1;
                        if (_cursor.isNull(6)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(6);
                        }
                        _tmpState = __welbeTraStateConverter.parseWelbeTraState(_tmp_1);
                        final CompletionState _tmpCompletionState;
                        final String _tmp_2;
                        if (_cursor.isNull(7)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(7);
                        }
                        _tmpCompletionState = __completionStateConverter.fromName(_tmp_2);
                        final Boolean _tmpHintUsed;
                        final Integer _tmp_3;
                        if (_cursor.isNull(8)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(8);
                        }
                        if (_tmp_3 == null) {
                            _tmpHintUsed = null;
                        } else {
                            _tmpHintUsed = _tmp_3 != 0;
                        }
                        // The attempt lists are read after hintUsed here, matching their later
                        // position in this select.
                        final List<Integer> _tmpWrongAttemptsInt;
                        final String _tmp_4;
                        if (_cursor.isNull(9)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(9);
                        }
                        _tmpWrongAttemptsInt = __intListConverter.fromJson(_tmp_4);
                        final List<Integer> _tmpCorrectAttemptsInt;
                        final String _tmp_5;
                        if (_cursor.isNull(10)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(10);
                        }
                        _tmpCorrectAttemptsInt = __intListConverter.fromJson(_tmp_5);
                        final List<Integer> _tmpAllAttemptsInt;
                        final String _tmp_6;
                        if (_cursor.isNull(11)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(11);
                        }
                        _tmpAllAttemptsInt = __intListConverter.fromJson(_tmp_6);
                        final Boolean _tmpVisitLater;
                        final Integer _tmp_7;
                        if (_cursor.isNull(12)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getInt(12);
                        }
                        if (_tmp_7 == null) {
                            _tmpVisitLater = null;
                        } else {
                            _tmpVisitLater = _tmp_7 != 0;
                        }
                        final int _tmpWrongAttemptPenalty;
                        _tmpWrongAttemptPenalty = _cursor.getInt(13);
                        final int _tmpLifelines;
                        _tmpLifelines = _cursor.getInt(14);
                        // numWrong is read into a primitive int here, while the other single-quiz
                        // reads use a nullable Integer.
                        final int _tmpNumWrong;
                        _tmpNumWrong = _cursor.getInt(15);
                        final int _tmpDefaultMaxWrong;
                        _tmpDefaultMaxWrong = _cursor.getInt(16);
                        final String _tmpQuesText;
                        if (_cursor.isNull(17)) {
                            _tmpQuesText = null;
                        } else {
                            _tmpQuesText = _cursor.getString(17);
                        }
                        // Constructor order: the image value sits in the fourth slot where the
                        // other readers pass mediaId, and the flags come last.
                        _result = new MCQVO(_tmpId, _tmpEntityId, _tmpMaxScore, _tmpImage, _tmpScore, _tmpWrongAttemptsInt, _tmpCorrectAttemptsInt, _tmpAllAttemptsInt, _tmpState, _tmpCompletionState, _tmpLifelines, _tmpWrongAttemptPenalty, _tmpQuesText, _tmpNumWrong, _tmpDefaultMaxWrong, _tmpVisitLater, _tmpVisited, _tmpHintUsed);
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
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

    // Returns a Single for one label quiz. Attempts are kept as LabelMatch lists, the stored
    // shuffle order comes back with them, and it is the only read that also returns the learning
    // object's type.
    @Override()
    public Single<LabelVo> getLabelQuiz(final String quizId) {
        // Indices: 0 id, 1 entityId, 2 maxScore, 3 mediaId, 4 type, 5 visited, 6 score, 7
        // wrongAttemptsLabel, 8 correctAttemptsLabel, 9 allAttemptsLabel, 10 hintUsed, 11
        // visitLater, 12 state, 13 completionState, 14 penalty, 15 numLifelines, 16 quesText, 17
        // numWrong, 18 defaultMaxWrong, 19 shuffleList.
        final String _sql = "SELECT lol.id, lol.entityId, lol.maxScore, lol.mediaId, lol.type, loud.visited, loud.score, loud.wrongAttemptsLabel, loud.correctAttemptsLabel, loud.allAttemptsLabel, loud.hintUsed, loud.visitLater, loud.state, loud.completionState, ev.settingwrongAttemptPenalty, qz.numLifelines, qz.quesText, qz.numWrong, qz.defaultMaxWrong, qz.shuffleList FROM mt_learning_object_meta lol  INNER JOIN mt_learning_object_quiz qz ON lol.id= qz.id LEFT JOIN mt_learning_object_user_data loud ON loud.id = lol.id LEFT JOIN mt_media md ON md.id = lol.mediaId  LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion WHERE lol.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (quizId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, quizId);
        }
        return RxRoom.createSingle(new java.util.concurrent.Callable<LabelVo>() {
            @Override()
            public LabelVo call() throws java.lang.Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final LabelVo _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(0);
                        }
                        final String _tmpEntityId;
                        if (_cursor.isNull(1)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getString(1);
                        }
                        final Integer _tmpMaxScore;
                        if (_cursor.isNull(2)) {
                            _tmpMaxScore = null;
                        } else {
                            _tmpMaxScore = _cursor.getInt(2);
                        }
                        final String _tmpMediaId;
                        if (_cursor.isNull(3)) {
                            _tmpMediaId = null;
                        } else {
                            _tmpMediaId = _cursor.getString(3);
                        }
                        // type is read with getInt and no isNull check, then looked up by id in
                        // WelbeTraTypeConverter.
                        final WelbeTraType _tmpType;
                        final int _tmp;
                        _tmp = _cursor.getInt(4);
                        _tmpType = __welbeTraTypeConverter.findWelbeTraTypeById(_tmp);
                        // visited is read into a primitive boolean here: 0 gives false and any
                        // other value true, with no null state.
                        final boolean _tmpVisited;
                        _tmpVisited = _cursor.getInt(5) != 0;
                        final Integer _tmpScore;
                        if (_cursor.isNull(6)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getInt(6);
                        }
                        // The three label attempt columns go through LabelMatchListConverter, not
                        // the integer-list converter used by the other quiz types.
                        final List<LabelMatch> _tmpWrongAttemptLabel;
                        final String _tmp_1;
                        if (_cursor.isNull(7)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(7);
                        }
                        _tmpWrongAttemptLabel = __labelMatchConverter.fromJson(_tmp_1);
                        final List<LabelMatch> _tmpCorrectAttemptLabel;
                        final String _tmp_2;
                        if (_cursor.isNull(8)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(8);
                        }
                        _tmpCorrectAttemptLabel = __labelMatchConverter.fromJson(_tmp_2);
                        final List<LabelMatch> _tmpAllAttemptLabel;
                        final String _tmp_3;
                        if (_cursor.isNull(9)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(9);
                        }
                        _tmpAllAttemptLabel = __labelMatchConverter.fromJson(_tmp_3);
                        final Boolean _tmpHintUsed;
                        final Integer _tmp_4;
                        if (_cursor.isNull(10)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(10);
                        }
                        if (_tmp_4 == null) {
                            _tmpHintUsed = null;
                        } else {
                            _tmpHintUsed = _tmp_4 != 0;
                        }
                        final Boolean _tmpVisitLater;
                        final Integer _tmp_5;
                        if (_cursor.isNull(11)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(11);
                        }
                        if (_tmp_5 == null) {
                            _tmpVisitLater = null;
                        } else {
                            _tmpVisitLater = _tmp_5 != 0;
                        }
                        final WelbeTraState _tmpState;
                        final String _tmp_6;
                        if (_cursor.isNull(12)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(12);
                        }
                        _tmpState = __welbeTraStateConverter.parseWelbeTraState(_tmp_6);
                        final CompletionState _tmpCompletionState;
                        final String _tmp_7;
                        if (_cursor.isNull(13)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(13);
                        }
                        _tmpCompletionState = __completionStateConverter.fromName(_tmp_7);
                        final int _tmpWrongAttemptPenalty;
                        _tmpWrongAttemptPenalty = _cursor.getInt(14);
                        final int _tmpLifelines;
                        _tmpLifelines = _cursor.getInt(15);
                        final String _tmpQuesText;
                        if (_cursor.isNull(16)) {
                            _tmpQuesText = null;
                        } else {
                            _tmpQuesText = _cursor.getString(16);
                        }
                        final Integer _tmpNumWrong;
                        if (_cursor.isNull(17)) {
                            _tmpNumWrong = null;
                        } else {
                            _tmpNumWrong = _cursor.getInt(17);
                        }
                        final int _tmpDefaultMaxWrong;
                        _tmpDefaultMaxWrong = _cursor.getInt(18);
                        // shuffleList is the integer list the quiz adapters write at placeholder
                        // 15, decoded with the same converter.
                        final List<Integer> _tmpShuffleList;
                        final String _tmp_8;
                        if (_cursor.isNull(19)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(19);
                        }
                        _tmpShuffleList = __intListConverter.fromJson(_tmp_8);
                        // The constructor places type right after mediaId and state before the
                        // attempt lists; follow it, not the select order.
                        _result = new LabelVo(_tmpId, _tmpEntityId, _tmpMaxScore, _tmpMediaId, _tmpType, _tmpScore, _tmpState, _tmpWrongAttemptLabel, _tmpCorrectAttemptLabel, _tmpAllAttemptLabel, _tmpNumWrong, _tmpDefaultMaxWrong, _tmpLifelines, _tmpWrongAttemptPenalty, _tmpQuesText, _tmpCompletionState, _tmpShuffleList, _tmpVisitLater, _tmpVisited, _tmpHintUsed);
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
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

    // Returns a Single for one free-text quiz: the expected answer, variant answers and accuracy
    // from the quiz row, plus the user's text attempts and flags.
    @Override()
    public Single<TextAnswerVO> getTextAnswer(final String quizId) {
        // Indices: 0 id, 1 entityId, 2 maxScore, 3 visited, 4 mediaId, 5 score, 6 state, 7
        // completionState, 8 wrongAttempts, 9 correctAttempt, 10 currentAttempt, 11 lastAttempt,
        // 12 visitLater, 13 hintUsed, 14 penalty, 15 exactAnswer, 16 isIncludeVariant, 17
        // variantAnswers, 18 accuracy, 19 numLifelines, 20 numWrong, 21 defaultMaxWrong, 22
        // quesText. Here visited comes before mediaId.
        final String _sql = "SELECT lol.id, lol.entityId, lol.maxScore, loud.visited, lol.mediaId, loud.score, loud.state, loud.completionState, loud.wrongAttempts, loud.correctAttempt, loud.currentAttempt, loud.lastAttempt, loud.visitLater, loud.hintUsed, ev.settingwrongAttemptPenalty, qz.exactAnswer, qz.isIncludeVariant, qz.variantAnswers, qz.accuracy, qz.numLifelines, qz.numWrong, qz.defaultMaxWrong, qz.quesText FROM mt_learning_object_meta lol  INNER JOIN mt_learning_object_quiz qz ON lol.id= qz.id LEFT JOIN mt_learning_object_user_data loud ON loud.id = lol.id LEFT JOIN mt_media md ON md.id = lol.mediaId  LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion WHERE lol.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (quizId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, quizId);
        }
        return RxRoom.createSingle(new java.util.concurrent.Callable<TextAnswerVO>() {
            @Override()
            public TextAnswerVO call() throws java.lang.Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final TextAnswerVO _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(0);
                        }
                        final String _tmpEntityId;
                        if (_cursor.isNull(1)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getString(1);
                        }
                        final Integer _tmpMaxScore;
                        if (_cursor.isNull(2)) {
                            _tmpMaxScore = null;
                        } else {
                            _tmpMaxScore = _cursor.getInt(2);
                        }
                        final Boolean _tmpVisited;
                        final Integer _tmp;
                        if (_cursor.isNull(3)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(3);
                        }
                        if (_tmp == null) {
                            _tmpVisited = null;
                        } else {
                            _tmpVisited = _tmp != 0;
                        }
                        final Integer _tmpScore;
                        if (_cursor.isNull(5)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getInt(5);
                        }
                        final WelbeTraState _tmpState;
                        final String _tmp_1;
                        if (_cursor.isNull(6)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(6);
                        }
                        _tmpState = __welbeTraStateConverter.parseWelbeTraState(_tmp_1);
                        final CompletionState _tmpCompletionState;
                        final String _tmp_2;
                        if (_cursor.isNull(7)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(7);
                        }
                        _tmpCompletionState = __completionStateConverter.fromName(_tmp_2);
                        final List<String> _tmpWrongAttempt;
                        final String _tmp_3;
                        if (_cursor.isNull(8)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(8);
                        }
                        // wrongAttempts is a string list in the StringListConverter format, while
                        // correctAttempt, currentAttempt and lastAttempt are single text columns.
                        _tmpWrongAttempt = __stringListConverter.parseStringList(_tmp_3);
                        final String _tmpCorrectAttempt;
                        if (_cursor.isNull(9)) {
                            _tmpCorrectAttempt = null;
                        } else {
                            _tmpCorrectAttempt = _cursor.getString(9);
                        }
                        final String _tmpCurrentAttempt;
                        if (_cursor.isNull(10)) {
                            _tmpCurrentAttempt = null;
                        } else {
                            _tmpCurrentAttempt = _cursor.getString(10);
                        }
                        final String _tmpLastAttempt;
                        if (_cursor.isNull(11)) {
                            _tmpLastAttempt = null;
                        } else {
                            _tmpLastAttempt = _cursor.getString(11);
                        }
                        final Boolean _tmpVisitLater;
                        final Integer _tmp_4;
                        if (_cursor.isNull(12)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(12);
                        }
                        if (_tmp_4 == null) {
                            _tmpVisitLater = null;
                        } else {
                            _tmpVisitLater = _tmp_4 != 0;
                        }
                        final Boolean _tmpHintUsed;
                        final Integer _tmp_5;
                        if (_cursor.isNull(13)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(13);
                        }
                        if (_tmp_5 == null) {
                            _tmpHintUsed = null;
                        } else {
                            _tmpHintUsed = _tmp_5 != 0;
                        }
                        final int _tmpWrongAttemptPenalty;
                        _tmpWrongAttemptPenalty = _cursor.getInt(14);
                        final String _tmpExactAnswer;
                        if (_cursor.isNull(15)) {
                            _tmpExactAnswer = null;
                        } else {
                            _tmpExactAnswer = _cursor.getString(15);
                        }
                        // isIncludeVariant comes back from the 1/0/NULL encoding the quiz adapters
                        // write, so an unset value stays null.
                        final Boolean _tmpIsIncludeVariant;
                        final Integer _tmp_6;
                        if (_cursor.isNull(16)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(16);
                        }
                        if (_tmp_6 == null) {
                            _tmpIsIncludeVariant = null;
                        } else {
                            _tmpIsIncludeVariant = _tmp_6 != 0;
                        }
                        // Variant answers are split by the same converter whose formatStringList
                        // wrote them.
                        final List<String> _tmpVariantAnswers;
                        final String _tmp_7;
                        if (_cursor.isNull(17)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(17);
                        }
                        _tmpVariantAnswers = __stringListConverter.parseStringList(_tmp_7);
                        // accuracy stays null when the quiz column is NULL rather than turning
                        // into 0.
                        final Integer _tmpAccuracy;
                        if (_cursor.isNull(18)) {
                            _tmpAccuracy = null;
                        } else {
                            _tmpAccuracy = _cursor.getInt(18);
                        }
                        final int _tmpLifelines;
                        _tmpLifelines = _cursor.getInt(19);
                        final Integer _tmpNumWrong;
                        if (_cursor.isNull(20)) {
                            _tmpNumWrong = null;
                        } else {
                            _tmpNumWrong = _cursor.getInt(20);
                        }
                        final int _tmpDefaultMaxWrong;
                        _tmpDefaultMaxWrong = _cursor.getInt(21);
                        final String _tmpQuesText;
                        if (_cursor.isNull(22)) {
                            _tmpQuesText = null;
                        } else {
                            _tmpQuesText = _cursor.getString(22);
                        }
                        // The constructor takes lastAttempt before exactAnswer and currentAttempt
                        // near the end, so its order differs from the select order.
                        _result = new TextAnswerVO(_tmpId, _tmpEntityId, _tmpMaxScore, _tmpScore, _tmpState, _tmpCompletionState, _tmpWrongAttempt, _tmpCorrectAttempt, _tmpLastAttempt, _tmpExactAnswer, _tmpIsIncludeVariant, _tmpVariantAnswers, _tmpAccuracy, _tmpLifelines, _tmpNumWrong, _tmpDefaultMaxWrong, _tmpWrongAttemptPenalty, _tmpQuesText, _tmpCurrentAttempt, _tmpVisitLater, _tmpVisited, _tmpHintUsed);
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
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

    // Returns a Single listing every option row of one quiz from mt_quiz_options, in the order
    // SQLite returns them. An id with no options gives an empty list, not an error.
    @Override()
    public Single<List<MCQOptionVO>> getMcqOptions(final String quizId) {
        // SELECT * means columns are found by name below; their order in the table does not
        // matter, but a renamed column makes getColumnIndexOrThrow throw.
        final String _sql = "SELECT * FROM mt_quiz_options WHERE lo_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (quizId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, quizId);
        }
        return RxRoom.createSingle(new java.util.concurrent.Callable<List<MCQOptionVO>>() {
            @Override()
            public List<MCQOptionVO> call() throws java.lang.Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
                    final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCorrect");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfLoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lo_id");
                    final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "option_id");
                    // The list is sized to the cursor's row count up front.
                    final List<MCQOptionVO> _result = new ArrayList<MCQOptionVO>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MCQOptionVO _item;
                        final String _tmpOption;
                        if (_cursor.isNull(_cursorIndexOfOption)) {
                            _tmpOption = null;
                        } else {
                            _tmpOption = _cursor.getString(_cursorIndexOfOption);
                        }
                        final Boolean _tmpIsCorrect;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsCorrect)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
                        }
                        if (_tmp == null) {
                            _tmpIsCorrect = null;
                        } else {
                            _tmpIsCorrect = _tmp != 0;
                        }
                        final Boolean _tmpIsSelected;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsSelected)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsSelected = null;
                        } else {
                            _tmpIsSelected = _tmp_1 != 0;
                        }
                        final String _tmpLoId;
                        if (_cursor.isNull(_cursorIndexOfLoId)) {
                            _tmpLoId = null;
                        } else {
                            _tmpLoId = _cursor.getString(_cursorIndexOfLoId);
                        }
                        // option_id is read into a primitive int.
                        final int _tmpOptionId;
                        _tmpOptionId = _cursor.getInt(_cursorIndexOfOptionId);
                        // The last constructor argument is null for every option built here.
                        _item = new MCQOptionVO(_tmpOption, _tmpIsCorrect, _tmpIsSelected, _tmpLoId, _tmpOptionId, null);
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

    // Returns a Single like getMcqOptions, but each option is joined to its media row, adding
    // text, expiry, mediaId and processedPathMid.
    @Override()
    public Single<List<MCIOptionVO>> getMciOptions(final String quizId) {
        // The LEFT JOIN keeps options that have no media; columns that only mt_media supplies are
        // NULL for them and map to null below.
        final String _sql = "SELECT * FROM mt_quiz_options op LEFT JOIN mt_media md ON md.id = mediaId  WHERE lo_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (quizId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, quizId);
        }
        return RxRoom.createSingle(new java.util.concurrent.Callable<List<MCIOptionVO>>() {
            @Override()
            public List<MCIOptionVO> call() throws java.lang.Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Every column is looked up by name in the joined row; any name missing from
                    // the result makes getColumnIndexOrThrow throw before a row is read.
                    final int _cursorIndexOfOption = CursorUtil.getColumnIndexOrThrow(_cursor, "option");
                    final int _cursorIndexOfIsCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCorrect");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
                    final int _cursorIndexOfLoId = CursorUtil.getColumnIndexOrThrow(_cursor, "lo_id");
                    final int _cursorIndexOfOptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "option_id");
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
                    final int _cursorIndexOfProcessedPathMid = CursorUtil.getColumnIndexOrThrow(_cursor, "processedPathMid");
                    final List<MCIOptionVO> _result = new ArrayList<MCIOptionVO>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MCIOptionVO _item;
                        final String _tmpOption;
                        if (_cursor.isNull(_cursorIndexOfOption)) {
                            _tmpOption = null;
                        } else {
                            _tmpOption = _cursor.getString(_cursorIndexOfOption);
                        }
                        final Boolean _tmpIsCorrect;
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsCorrect)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsCorrect);
                        }
                        if (_tmp == null) {
                            _tmpIsCorrect = null;
                        } else {
                            _tmpIsCorrect = _tmp != 0;
                        }
                        final Boolean _tmpIsSelected;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsSelected)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsSelected = null;
                        } else {
                            _tmpIsSelected = _tmp_1 != 0;
                        }
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        // expiry is a nullable Long read with getLong.
                        final Long _tmpExpiry;
                        if (_cursor.isNull(_cursorIndexOfExpiry)) {
                            _tmpExpiry = null;
                        } else {
                            _tmpExpiry = _cursor.getLong(_cursorIndexOfExpiry);
                        }
                        final String _tmpLoId;
                        if (_cursor.isNull(_cursorIndexOfLoId)) {
                            _tmpLoId = null;
                        } else {
                            _tmpLoId = _cursor.getString(_cursorIndexOfLoId);
                        }
                        final int _tmpOptionId;
                        _tmpOptionId = _cursor.getInt(_cursorIndexOfOptionId);
                        final String _tmpMediaId;
                        if (_cursor.isNull(_cursorIndexOfMediaId)) {
                            _tmpMediaId = null;
                        } else {
                            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
                        }
                        final String _tmpProcessedPathMid;
                        if (_cursor.isNull(_cursorIndexOfProcessedPathMid)) {
                            _tmpProcessedPathMid = null;
                        } else {
                            _tmpProcessedPathMid = _cursor.getString(_cursorIndexOfProcessedPathMid);
                        }
                        // The constructor takes expiry and the processed path first, in a
                        // different order from the lookups above.
                        _item = new MCIOptionVO(_tmpExpiry, _tmpProcessedPathMid, _tmpOption, _tmpIsCorrect, _tmpIsSelected, _tmpText, _tmpLoId, _tmpOptionId, _tmpMediaId, null);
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

    // Returns a Single for one text-feedback item: the question, the user's submitted text, score
    // and states, and whether feedback may be edited after submitting. There is no
    // versioned-settings join, so no penalty or lifelines are read.
    @Override()
    public Single<TextFeedbackVO> getTextFeedback(final String quizId) {
        // Indices: 0 id, 1 entityId, 2 maxScore, 3 mediaId, 4 editFeedBackAfterSubmit, 5 score, 6
        // state, 7 completionState, 8 submittedText, 9 hintUsed, 10 quesText.
        final String _sql = "SELECT lol.id, lol.entityId, lol.maxScore, lol.mediaId, lol.editFeedBackAfterSubmit, loud.score, loud.state, loud.completionState, loud.submittedText, loud.hintUsed, qz.quesText FROM mt_learning_object_meta lol INNER JOIN mt_learning_object_quiz qz ON lol.id= qz.id LEFT JOIN mt_learning_object_user_data loud ON loud.id = lol.id LEFT JOIN mt_media md ON md.id = lol.mediaId WHERE lol.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (quizId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, quizId);
        }
        return RxRoom.createSingle(new java.util.concurrent.Callable<TextFeedbackVO>() {
            @Override()
            public TextFeedbackVO call() throws java.lang.Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final TextFeedbackVO _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(0);
                        }
                        final String _tmpEntityId;
                        if (_cursor.isNull(1)) {
                            _tmpEntityId = null;
                        } else {
                            _tmpEntityId = _cursor.getString(1);
                        }
                        final Integer _tmpMaxScore;
                        if (_cursor.isNull(2)) {
                            _tmpMaxScore = null;
                        } else {
                            _tmpMaxScore = _cursor.getInt(2);
                        }
                        // editFeedBackAfterSubmit comes from the meta table and is read into a
                        // primitive boolean: 0 gives false, anything else true.
                        final boolean _tmpEditFeedBackAfterSubmit;
                        final int _tmp;
                        _tmp = _cursor.getInt(4);
                        _tmpEditFeedBackAfterSubmit = _tmp != 0;
                        final Integer _tmpScore;
                        if (_cursor.isNull(5)) {
                            _tmpScore = null;
                        } else {
                            _tmpScore = _cursor.getInt(5);
                        }
                        final WelbeTraState _tmpState;
                        final String _tmp_1;
                        if (_cursor.isNull(6)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(6);
                        }
                        _tmpState = __welbeTraStateConverter.parseWelbeTraState(_tmp_1);
                        final CompletionState _tmpCompletionState;
                        final String _tmp_2;
                        if (_cursor.isNull(7)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(7);
                        }
                        _tmpCompletionState = __completionStateConverter.fromName(_tmp_2);
                        final String _tmpSubmittedText;
                        if (_cursor.isNull(8)) {
                            _tmpSubmittedText = null;
                        } else {
                            _tmpSubmittedText = _cursor.getString(8);
                        }
                        final Boolean _tmpHintUsed;
                        final Integer _tmp_3;
                        if (_cursor.isNull(9)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(9);
                        }
                        if (_tmp_3 == null) {
                            _tmpHintUsed = null;
                        } else {
                            _tmpHintUsed = _tmp_3 != 0;
                        }
                        final String _tmpQuesText;
                        if (_cursor.isNull(10)) {
                            _tmpQuesText = null;
                        } else {
                            _tmpQuesText = _cursor.getString(10);
                        }
                        // The constructor order here is id, entityId, question, submitted text,
                        // then score before maxScore.
                        _result = new TextFeedbackVO(_tmpId, _tmpEntityId, _tmpQuesText, _tmpSubmittedText, _tmpScore, _tmpMaxScore, _tmpState, _tmpCompletionState, _tmpEditFeedBackAfterSubmit, _tmpHintUsed);
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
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

    // Loads full Quiz rows for a list of ids with one IN query, running on the calling thread.
    // Each found row becomes one Quiz; ids with no row are simply absent, and duplicate ids do not
    // duplicate rows.
    @Override()
    public List<Quiz> getQuizzesByIds(final List<String> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM  mt_learning_object_quiz WHERE id in (");
        final int _inputSize = ids.size();
        // One placeholder per id: three ids give "IN (?,?,?)". An empty list gives "IN ()", which
        // SQLite accepts and which matches no rows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Placeholders are filled in list order starting at 1; a null id binds NULL and matches
        // nothing.
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        // Rows come back in SQLite's order, not necessarily the order of the input list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are found by name because the query uses SELECT *.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
            final int _cursorIndexOfQuesText = CursorUtil.getColumnIndexOrThrow(_cursor, "quesText");
            final int _cursorIndexOfNumWrong = CursorUtil.getColumnIndexOrThrow(_cursor, "numWrong");
            final int _cursorIndexOfNumLifelines = CursorUtil.getColumnIndexOrThrow(_cursor, "numLifelines");
            final int _cursorIndexOfEditedMaxWrong = CursorUtil.getColumnIndexOrThrow(_cursor, "editedMaxWrong");
            final int _cursorIndexOfTextHint = CursorUtil.getColumnIndexOrThrow(_cursor, "textHint");
            final int _cursorIndexOfDefaultMaxWrong = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultMaxWrong");
            final int _cursorIndexOfExactAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "exactAnswer");
            final int _cursorIndexOfIncludeVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "isIncludeVariant");
            final int _cursorIndexOfVariantAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "variantAnswers");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
            final int _cursorIndexOfWrongAttemptPenalty = CursorUtil.getColumnIndexOrThrow(_cursor, "wrongAttemptPenalty");
            final int _cursorIndexOfShuffleList = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffleList");
            final int _cursorIndexOfMapPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "mapPositions");
            final int _cursorIndexOfMapHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "mapHeight");
            final int _cursorIndexOfMapWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "mapWidth");
            final List<Quiz> _result = new ArrayList<Quiz>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Quiz _item_1;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final List<Integer> _tmpOptions;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfOptions)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfOptions);
                }
                _tmpOptions = __intListConverter.fromJson(_tmp);
                final String _tmpQuesText;
                if (_cursor.isNull(_cursorIndexOfQuesText)) {
                    _tmpQuesText = null;
                } else {
                    _tmpQuesText = _cursor.getString(_cursorIndexOfQuesText);
                }
                final Integer _tmpNumWrong;
                if (_cursor.isNull(_cursorIndexOfNumWrong)) {
                    _tmpNumWrong = null;
                } else {
                    _tmpNumWrong = _cursor.getInt(_cursorIndexOfNumWrong);
                }
                final Integer _tmpNumLifelines;
                if (_cursor.isNull(_cursorIndexOfNumLifelines)) {
                    _tmpNumLifelines = null;
                } else {
                    _tmpNumLifelines = _cursor.getInt(_cursorIndexOfNumLifelines);
                }
                // editedMaxWrong and isIncludeVariant are decoded from 1/0/NULL back to Boolean,
                // the reverse of the adapters' bind step.
                final Boolean _tmpEditedMaxWrong;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfEditedMaxWrong)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfEditedMaxWrong);
                }
                if (_tmp_1 == null) {
                    _tmpEditedMaxWrong = null;
                } else {
                    _tmpEditedMaxWrong = _tmp_1 != 0;
                }
                final String _tmpTextHint;
                if (_cursor.isNull(_cursorIndexOfTextHint)) {
                    _tmpTextHint = null;
                } else {
                    _tmpTextHint = _cursor.getString(_cursorIndexOfTextHint);
                }
                final Integer _tmpDefaultMaxWrong;
                if (_cursor.isNull(_cursorIndexOfDefaultMaxWrong)) {
                    _tmpDefaultMaxWrong = null;
                } else {
                    _tmpDefaultMaxWrong = _cursor.getInt(_cursorIndexOfDefaultMaxWrong);
                }
                final String _tmpExactAnswer;
                if (_cursor.isNull(_cursorIndexOfExactAnswer)) {
                    _tmpExactAnswer = null;
                } else {
                    _tmpExactAnswer = _cursor.getString(_cursorIndexOfExactAnswer);
                }
                final Boolean _tmpIsIncludeVariant;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfIncludeVariant)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIncludeVariant);
                }
                if (_tmp_2 == null) {
                    _tmpIsIncludeVariant = null;
                } else {
                    _tmpIsIncludeVariant = _tmp_2 != 0;
                }
                final List<String> _tmpVariantAnswers;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfVariantAnswers)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfVariantAnswers);
                }
                _tmpVariantAnswers = __stringListConverter.parseStringList(_tmp_3);
                final Integer _tmpAccuracy;
                if (_cursor.isNull(_cursorIndexOfAccuracy)) {
                    _tmpAccuracy = null;
                } else {
                    _tmpAccuracy = _cursor.getInt(_cursorIndexOfAccuracy);
                }
                final String _tmpAnswer;
                if (_cursor.isNull(_cursorIndexOfAnswer)) {
                    _tmpAnswer = null;
                } else {
                    _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
                }
                final Integer _tmpWrongAttemptPenalty;
                if (_cursor.isNull(_cursorIndexOfWrongAttemptPenalty)) {
                    _tmpWrongAttemptPenalty = null;
                } else {
                    _tmpWrongAttemptPenalty = _cursor.getInt(_cursorIndexOfWrongAttemptPenalty);
                }
                final List<Integer> _tmpShuffleList;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfShuffleList)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfShuffleList);
                }
                _tmpShuffleList = __intListConverter.fromJson(_tmp_4);
                final List<MapPosition> _tmpMapPositions;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfMapPositions)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfMapPositions);
                }
                _tmpMapPositions = __mapPositionConverter.parseMapPositions(_tmp_5);
                // mapHeight and mapWidth come back as Integer here.
                final Integer _tmpMapHeight;
                if (_cursor.isNull(_cursorIndexOfMapHeight)) {
                    _tmpMapHeight = null;
                } else {
                    _tmpMapHeight = _cursor.getInt(_cursorIndexOfMapHeight);
                }
                final Integer _tmpMapWidth;
                if (_cursor.isNull(_cursorIndexOfMapWidth)) {
                    _tmpMapWidth = null;
                } else {
                    _tmpMapWidth = _cursor.getInt(_cursorIndexOfMapWidth);
                }
                // Constructor arguments follow the table's column order, the same order the
                // adapters bind.
                _item_1 = new Quiz(_tmpId, _tmpOptions, _tmpQuesText, _tmpNumWrong, _tmpNumLifelines, _tmpEditedMaxWrong, _tmpTextHint, _tmpDefaultMaxWrong, _tmpExactAnswer, _tmpIsIncludeVariant, _tmpVariantAnswers, _tmpAccuracy, _tmpAnswer, _tmpWrongAttemptPenalty, _tmpShuffleList, _tmpMapPositions, _tmpMapHeight, _tmpMapWidth);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // This path closes the cursor and releases the statement here, unlike the Single
            // reads, which keep their statement until finalization.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns id and question text for each listed id, one QuizTitle per matching row, building
    // the IN list the same way as getQuizzesByIds.
    @Override()
    public List<QuizTitle> getQuizTitles(final List<String> quizInts) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT id,quesText FROM mt_learning_object_quiz WHERE id in (");
        final int _inputSize = quizInts.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : quizInts) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<QuizTitle> _result = new ArrayList<QuizTitle>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final QuizTitle _item_1;
                final String _tmpQuizId;
                // Columns by position: 0 id, 1 quesText.
                if (_cursor.isNull(0)) {
                    _tmpQuizId = null;
                } else {
                    _tmpQuizId = _cursor.getString(0);
                }
                final String _tmpQuesText;
                if (_cursor.isNull(1)) {
                    _tmpQuesText = null;
                } else {
                    _tmpQuesText = _cursor.getString(1);
                }
                // Both fields may be null; only the row's existence decides whether a QuizTitle is
                // added.
                _item_1 = new QuizTitle(_tmpQuizId, _tmpQuesText);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Appends true/false options to the lists in the map, keyed by learning-object id. It changes
    // the caller's lists in place and returns nothing, so keys without option rows keep their
    // empty list.
    private void __fillOptionsByLoIds(final ArrayMap<String, ArrayList<TrueFalseOptionVO>> optionsByLoId) {
        final Set<String> keySet = optionsByLoId.keySet();
        // No keys means no query at all.
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are queried in chunks of at most 999 keys
        if(optionsByLoId.size() > 999) {
            // Worked example: 2500 keys make chunks of 999, 999 and 502. Each chunk holds the
            // caller's own list objects, so options found in any chunk land in the original map.
            ArrayMap<String, ArrayList<TrueFalseOptionVO>> _tmpInnerMap = new ArrayMap<String, ArrayList<TrueFalseOptionVO>>(999);
            int _mapIndex = 0;
            int _tmpInnerIndex = 0;
            final int _limit = optionsByLoId.size();
            while(_mapIndex < _limit) {
                _tmpInnerMap.put(optionsByLoId.keyAt(_mapIndex), optionsByLoId.valueAt(_mapIndex));
                _tmpInnerIndex++;
                // A full chunk is queried at once and a fresh map started; the old chunk's lists
                // are still referenced from optionsByLoId.
                if (_tmpInnerIndex == 999) {
                    __fillOptionsByLoIds(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<TrueFalseOptionVO>>(999);
                    _tmpInnerIndex = 0;
                }
                _mapIndex++;
            }
            // Sends the leftover keys; nothing is left when the count is an exact multiple of 999,
            // for example 1998 keys.
            if(_tmpInnerIndex > 0) {
                __fillOptionsByLoIds(_tmpInnerMap);
            }
            // Returns here so the full map, already handled chunk by chunk, is not also queried
            // whole.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // A fixed column list keeps the hard-coded indices 0 to 3 below in line with it.
        _stringBuilder.append("SELECT `text`,`isTrue`,`lo_id`,`option_id` FROM `mt_quiz_options` WHERE `lo_id` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The key set is walked in the map's own order, which only sets which placeholder each key
        // fills.
        for (String _item : keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // This query runs while the caller's cursor in getTrueFalseQuiz is still open.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // The -1 branch returns without adding anything when the result has no lo_id column.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "lo_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfText = 0;
            final int _cursorIndexOfIsTrue = 1;
            final int _cursorIndexOfLoId = 2;
            final int _cursorIndexOfOptionId = 3;
            while (_cursor.moveToNext()) {
                // Rows whose lo_id is not a key are skipped; within one key, options are added in
                // cursor order.
                final ArrayList<TrueFalseOptionVO> _tmpRelation = optionsByLoId.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final String _tmpText;
                    if (_cursor.isNull(_cursorIndexOfText)) {
                        _tmpText = null;
                    } else {
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                    }
                    // isTrue uses the same 1/0/NULL Boolean decoding as the other flags.
                    final Boolean _tmpIsTrue;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsTrue)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsTrue);
                    }
                    if (_tmp == null) {
                        _tmpIsTrue = null;
                    } else {
                        _tmpIsTrue = _tmp != 0;
                    }
                    final String _tmpLoId;
                    if (_cursor.isNull(_cursorIndexOfLoId)) {
                        _tmpLoId = null;
                    } else {
                        _tmpLoId = _cursor.getString(_cursorIndexOfLoId);
                    }
                    final int _tmpOptionId;
                    _tmpOptionId = _cursor.getInt(_cursorIndexOfOptionId);
                    final TrueFalseOptionVO _item_1 = new TrueFalseOptionVO(_tmpText,_tmpIsTrue,_tmpLoId,_tmpOptionId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Returns an immutable empty list; adding to it throws UnsupportedOperationException.
    public static List<Class<?>> emptyClassList(){
        return Collections.emptyList();
    }

    // Returns a Completable that, when subscribed, inserts with ABORT inside a transaction;
    // nothing is written before subscription, and each subscription runs the insert again. A clash
    // throws, rolls back the whole call and ends the Completable with that error.
    @Override
    public Completable insertRx(final Quiz... content) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfQuiz_abort.insert(content);
                    __db.setTransactionSuccessful();
                    // A Callable<Void> has to return null; Completable.fromCallable ignores the
                    // value and only signals completion.
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    // Deletes each given quiz by id in one transaction; ids with no row are passed over without
    // error. On an exception no delete of the call is kept.
    @Override
    public void delete(final Quiz... content) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfQuiz.handleMultiple(content);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts with IGNORE in one transaction and returns one row id per entity, in argument order.
    // An entity skipped because of a clash gets -1, and its stored row is left untouched.
    @Override
    public List<Long> upsertIds(final Quiz... content) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfQuiz_1.insertAndReturnIdsList(content);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // List counterpart of insertIds: same REPLACE adapter and transaction, with ids in the list's
    // iteration order.
    @Override
    public List<Long> insertListIds(final List<? extends Quiz> uploadParts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfQuiz.insertAndReturnIdsList(uploadParts);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

  // Returns an immutable empty list, so callers get no converter classes from this method.
  public static List<Class<?>> getRequiredConverters() {
     return Collections.emptyList();
  }
}
