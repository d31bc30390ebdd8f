/*
 * Stores learner progress records in the mt_entity_gamification table through Room and reads them
 * back, either as whole GamificationEntity rows or as GamificationEntityVO views joined with three
 * other tables. The constructor builds the write adapters and shared UPDATE statements once.
 * Whole-entity writes turn an entity into 36 positional parameters; bindEntity holds that column
 * order for two of the insert adapters. Single-column updates acquire a shared statement, bind it,
 * run it in a transaction and release it. Reads bind the entity id, walk a cursor and rebuild
 * objects, with the converter fields turning stored strings back into lists, maps and enums.
 * Methods returning Rx types do their work only when subscribed, while the others run on the
 * calling thread.
 */
package app.entity2;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.BadgesConverter;
import app.converters.CertificateConverter;
import app.converters.ChallengeInfoConverter;
import app.converters.ChallengeInfoMapConverter;
import app.converters.CompletionStatusConverter;
import app.converters.EntityStatusConverter;
import app.converters.EntityTypeConverter;

import com.caltavik.android.database.entities.module.ChallengeInfo;
import com.caltavik.android.database.entities.module.GamificationEntity;
import com.caltavik.android.database.enums.CompletionStatus;
import com.caltavik.android.database.enums.EntityStatus;
import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.parser.dwo.module.Certificate;
import com.caltavik.android.vos.entity.GamificationEntityVO;

import data.model.BadgeObj;

import io.reactivex.Flowable;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import app.converters.StringListConverter;

/**
 * The class holds no mutable state of its own: every field is final and is set either where it is
 * declared or in the constructor.
 */
@SuppressWarnings({"UNCHECKED_CAST", "deprecation", "rawtypes"})
public final class GamificationDaoImpl implements GamificationDao {
  // Database that every adapter and statement below is bound to. It also supplies the
  // beginTransaction, setTransactionSuccessful and endTransaction calls that wrap each write in
  // this class.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter used by insertListIds and insertIds. A new row that clashes with an
  // existing row on a unique constraint replaces that row instead of failing.
  private final EntityInsertionAdapter<GamificationEntity> insertAdapter;

  // INSERT OR IGNORE adapter used by upsertIds. A clashing row is skipped without error, and the
  // stored row stays as it was.
  private final EntityInsertionAdapter<GamificationEntity> insertIgnoreAdapter;

  // INSERT OR ABORT adapter used by insertRx. A clashing row makes the insert throw, and that
  // exception skips setTransactionSuccessful, so the whole batch rolls back.
  private final EntityInsertionAdapter<GamificationEntity> insertAbortAdapter;

  // Joins the refMedia list into one string for its column and splits it back on read. The VO
  // queries also use it to parse the settingrefMediaIds column.
  private final StringListConverter stringListConverter = new StringListConverter();

  // Converts the single nextChallengeInfo object to and from the JSON string held in its column.
  private final ChallengeInfoConverter challengeInfoConverter = new ChallengeInfoConverter();

  // Converts the allChallengeHistory map, keyed by string, to and from JSON text.
  private final ChallengeInfoMapConverter challengeHistoryConverter = new ChallengeInfoMapConverter();

  // Only the VO reads use this converter. It parses the stored status text into EntityStatus,
  // whereas entity reads keep status as a raw string.
  private final EntityStatusConverter entityStatusConverter = new EntityStatusConverter();

  // Parses completionStatus text into CompletionStatus, but only for the VO reads.
  // GamificationEntity keeps the raw string.
  private final CompletionStatusConverter completionStatusConverter = new CompletionStatusConverter();

  // Parses the joined ev.settingcertificate text into a Certificate for the VO reads.
  private final CertificateConverter certificateConverter = new CertificateConverter();

  // Parses the joined ev.settingbadges text into a list of BadgeObj for the VO reads.
  private final BadgesConverter challengeResultConverter = new BadgesConverter();

  // Maps the integer es.type column to an EntityType through fromId.
  private final EntityTypeConverter entityTypeConverter = new EntityTypeConverter();

  // Deletes a row by matching entityId alone. The other fields of the entity passed in are not
  // consulted.
  private final EntityDeletionOrUpdateAdapter<GamificationEntity> deleteAdapter;

  // Rewrites all 36 columns of the row whose entityId equals the entity's id. It uses UPDATE OR
  // ABORT, so a constraint violation throws.
  private final EntityDeletionOrUpdateAdapter<GamificationEntity> updateAdapter;

  // Statement with no parameters that empties the whole table.
  private final SharedSQLiteStatement deleteAllStatement;

  // Seven-parameter UPDATE that sets the certificate fields, percentageCompletion, totalScore,
  // completedOn and status of one row. It backs insertGamification.
  private final SharedSQLiteStatement updateCertificateStatement;

  // Six-parameter UPDATE that only changes a row when both its entityId and its version match.
  private final SharedSQLiteStatement updateProgressStatement;

  // Two-parameter UPDATE that changes only the status column of one row.
  private final SharedSQLiteStatement updateStatusStatement;

  // Each adapter and statement only supplies SQL text through createQuery. Room prepares that SQL
  // against __db when the statement is first acquired, not here.
  public GamificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.insertAdapter = new EntityInsertionAdapter<GamificationEntity>(__db) {
      @Override
      public String createQuery() {
        // The position of each column in this list is the parameter index bindEntity uses:
        // entityId is 1, refMedia 31 and isDirty 36. Adding or moving a column means changing this
        // list, the 36 placeholders and every bind method together.
        return "INSERT OR REPLACE INTO `mt_entity_gamification` (`entityId`,`version`,`reattemptVersion`,`graceReattempts`,`playableObjectId`,`playableObjectType`,`status`,`totalCorrect`,`totalPartialCorrect`,`totalSkipped`,`totalWrong`,`totalAttempts`,`totalScore`,`currentBadgeIdx`,`currentBadgeAchievedOn`,`certificateReceived`,`certificateUrl`,`certificateExpiringOn`,`totalLifelines`,`totalUsedLifelines`,`active`,`startedOn`,`completedOn`,`lastActivityOn`,`percentageCompletion`,`timeoutTime`,`totalLearningObjects`,`maxScore`,`invitedOn`,`updatedTime`,`refMedia`,`nextChallengeInfo`,`allChallengeHistory`,`dirtUpdateTimeStamp`,`completionStatus`,`isDirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GamificationEntity value) {
        // Shares bindEntity with the abort adapter, so both inserts bind the same parameter order.
        bindEntity(stmt, value);
      }
    };
    this.insertAbortAdapter = new EntityInsertionAdapter<GamificationEntity>(__db) {
      @Override
      public String createQuery() {
        // Same column list and parameter order as the REPLACE adapter; only the conflict clause
        // differs.
        return "INSERT OR ABORT INTO `mt_entity_gamification` (`entityId`,`version`,`reattemptVersion`,`graceReattempts`,`playableObjectId`,`playableObjectType`,`status`,`totalCorrect`,`totalPartialCorrect`,`totalSkipped`,`totalWrong`,`totalAttempts`,`totalScore`,`currentBadgeIdx`,`currentBadgeAchievedOn`,`certificateReceived`,`certificateUrl`,`certificateExpiringOn`,`totalLifelines`,`totalUsedLifelines`,`active`,`startedOn`,`completedOn`,`lastActivityOn`,`percentageCompletion`,`timeoutTime`,`totalLearningObjects`,`maxScore`,`invitedOn`,`updatedTime`,`refMedia`,`nextChallengeInfo`,`allChallengeHistory`,`dirtUpdateTimeStamp`,`completionStatus`,`isDirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GamificationEntity value) {
        bindEntity(stmt, value);
      }
    };
    // This adapter binds its parameters inline rather than through bindEntity. Its 36 positions
    // must be kept identical to bindEntity by hand.
    this.insertIgnoreAdapter = new EntityInsertionAdapter<GamificationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_entity_gamification` (`entityId`,`version`,`reattemptVersion`,`graceReattempts`,`playableObjectId`,`playableObjectType`,`status`,`totalCorrect`,`totalPartialCorrect`,`totalSkipped`,`totalWrong`,`totalAttempts`,`totalScore`,`currentBadgeIdx`,`currentBadgeAchievedOn`,`certificateReceived`,`certificateUrl`,`certificateExpiringOn`,`totalLifelines`,`totalUsedLifelines`,`active`,`startedOn`,`completedOn`,`lastActivityOn`,`percentageCompletion`,`timeoutTime`,`totalLearningObjects`,`maxScore`,`invitedOn`,`updatedTime`,`refMedia`,`nextChallengeInfo`,`allChallengeHistory`,`dirtUpdateTimeStamp`,`completionStatus`,`isDirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GamificationEntity value) {
        // A null id is bound as SQL NULL rather than throwing. Whether the row is accepted then
        // depends on the table's constraints.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getVersion());
        stmt.bindLong(3, value.getReattemptVersion());
        stmt.bindLong(4, value.getGraceReattempts());
        if (value.getPlayableObjectId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlayableObjectId());
        }
        if (value.getPlayableObjectType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPlayableObjectType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        stmt.bindLong(8, value.getTotalCorrect());
        stmt.bindLong(9, value.getTotalPartialCorrect());
        stmt.bindLong(10, value.getTotalSkipped());
        stmt.bindLong(11, value.getTotalWrong());
        stmt.bindLong(12, value.getTotalAttempts());
        stmt.bindLong(13, value.getTotalScore());
        stmt.bindLong(14, value.getCurrentBadgeIdx());
        stmt.bindLong(15, value.getCurrentBadgeAchievedOn());
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false. The reads
        // turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.getCertificateRecieved() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getCertificateUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCertificateUrl());
        }
        // certificateExpiringOn is a boxed Long, so a missing expiry is stored as NULL rather than
        // 0. The reads keep that distinction.
        if (value.getCertificateExpiringOn() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCertificateExpiringOn());
        }
        stmt.bindLong(19, value.getTotalLifelines());
        stmt.bindLong(20, value.getTotalUsedLifelines());
        final int _tmp_1;
        _tmp_1 = value.getActive() ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        stmt.bindLong(22, value.getStartedOn());
        stmt.bindLong(23, value.getCompletedOn());
        stmt.bindLong(24, value.getLastActivityOn());
        stmt.bindDouble(25, value.getPercentageCompletion());
        stmt.bindLong(26, value.getTimeoutTime());
        stmt.bindLong(27, value.getTotalLearningObjects());
        stmt.bindLong(28, value.getMaxScore());
        stmt.bindLong(29, value.getInvitedOn());
        stmt.bindLong(30, value.getUpdatedTime());
        final String _tmp_2;
        // The list is first turned into a string by the converter, and a null result from the
        // converter is stored as NULL.
        _tmp_2 = stringListConverter.formatStringList(value.getRefMedia());
        if (_tmp_2 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_2);
        }
        final String _tmp_3;
        // The JSON text produced here is what challengeInfoConverter.fromJson parses back in
        // observeGamificationEntity.
        _tmp_3 = challengeInfoConverter.toJson(value.getNextChallengeInfo());
        if (_tmp_3 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = challengeHistoryConverter.toJson(value.getAllChallengeHistory());
        if (_tmp_4 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_4);
        }
        // dirtUpdateTimeStamp is a primitive long and is bound directly with no null case.
        stmt.bindLong(34, value.getDirtUpdateTimeStamp());
        if (value.getCompletionStatus() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getCompletionStatus());
        }
        final int _tmp_5;
        // isDirty is bound last at slot 36, but on read it is applied through setDirty rather than
        // the constructor.
        _tmp_5 = value.isDirty() ? 1 : 0;
        stmt.bindLong(36, _tmp_5);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<GamificationEntity>(__db) {
      @Override
      public String createQuery() {
        // If the id is NULL, the condition `entityId = ?` is never true in SQL, so nothing is
        // deleted.
        return "DELETE FROM `mt_entity_gamification` WHERE `entityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GamificationEntity value) {
        // Only slot 1 is bound, because the DELETE has a single parameter.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<GamificationEntity>(__db) {
      @Override
      public String createQuery() {
        // Slot 1 sets entityId and slot 37 filters on it. Both come from getId(), so the key
        // column is written back with the value it already holds.
        return "UPDATE OR ABORT `mt_entity_gamification` SET `entityId` = ?,`version` = ?,`reattemptVersion` = ?,`graceReattempts` = ?,`playableObjectId` = ?,`playableObjectType` = ?,`status` = ?,`totalCorrect` = ?,`totalPartialCorrect` = ?,`totalSkipped` = ?,`totalWrong` = ?,`totalAttempts` = ?,`totalScore` = ?,`currentBadgeIdx` = ?,`currentBadgeAchievedOn` = ?,`certificateReceived` = ?,`certificateUrl` = ?,`certificateExpiringOn` = ?,`totalLifelines` = ?,`totalUsedLifelines` = ?,`active` = ?,`startedOn` = ?,`completedOn` = ?,`lastActivityOn` = ?,`percentageCompletion` = ?,`timeoutTime` = ?,`totalLearningObjects` = ?,`maxScore` = ?,`invitedOn` = ?,`updatedTime` = ?,`refMedia` = ?,`nextChallengeInfo` = ?,`allChallengeHistory` = ?,`dirtUpdateTimeStamp` = ?,`completionStatus` = ?,`isDirty` = ? WHERE `entityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GamificationEntity value) {
        // Slots 1 to 36 follow the same order as bindEntity. Slot 37 exists only in this UPDATE.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getVersion());
        stmt.bindLong(3, value.getReattemptVersion());
        stmt.bindLong(4, value.getGraceReattempts());
        if (value.getPlayableObjectId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlayableObjectId());
        }
        if (value.getPlayableObjectType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPlayableObjectType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        stmt.bindLong(8, value.getTotalCorrect());
        stmt.bindLong(9, value.getTotalPartialCorrect());
        stmt.bindLong(10, value.getTotalSkipped());
        stmt.bindLong(11, value.getTotalWrong());
        stmt.bindLong(12, value.getTotalAttempts());
        stmt.bindLong(13, value.getTotalScore());
        stmt.bindLong(14, value.getCurrentBadgeIdx());
        stmt.bindLong(15, value.getCurrentBadgeAchievedOn());
        final int _tmp;
        // Same 1/0 boolean encoding as the insert paths, so update and insert rows read back
        // alike.
        _tmp = value.getCertificateRecieved() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        if (value.getCertificateUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCertificateUrl());
        }
        if (value.getCertificateExpiringOn() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCertificateExpiringOn());
        }
        stmt.bindLong(19, value.getTotalLifelines());
        stmt.bindLong(20, value.getTotalUsedLifelines());
        final int _tmp_1;
        _tmp_1 = value.getActive() ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        stmt.bindLong(22, value.getStartedOn());
        stmt.bindLong(23, value.getCompletedOn());
        stmt.bindLong(24, value.getLastActivityOn());
        stmt.bindDouble(25, value.getPercentageCompletion());
        stmt.bindLong(26, value.getTimeoutTime());
        stmt.bindLong(27, value.getTotalLearningObjects());
        stmt.bindLong(28, value.getMaxScore());
        stmt.bindLong(29, value.getInvitedOn());
        stmt.bindLong(30, value.getUpdatedTime());
        final String _tmp_2;
        _tmp_2 = stringListConverter.formatStringList(value.getRefMedia());
        if (_tmp_2 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = challengeInfoConverter.toJson(value.getNextChallengeInfo());
        if (_tmp_3 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = challengeHistoryConverter.toJson(value.getAllChallengeHistory());
        if (_tmp_4 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_4);
        }
        stmt.bindLong(34, value.getDirtUpdateTimeStamp());
        if (value.getCompletionStatus() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getCompletionStatus());
        }
        final int _tmp_5;
        _tmp_5 = value.isDirty() ? 1 : 0;
        stmt.bindLong(36, _tmp_5);
        // Slot 37 is the WHERE key. With a null id nothing matches, and the update reports zero
        // rows changed.
        if (value.getId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every gamification row is removed.
        final String _query = "DELETE FROM mt_entity_gamification";
        return _query;
      }
    };
    this.updateCertificateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter order is certificateReceived, certificateUrl, percentageCompletion,
        // totalScore, completedOn, status, then entityId. This differs from the argument order of
        // insertGamification, which maps each argument to its slot.
        final String _query = "UPDATE mt_entity_gamification SET certificateReceived = ?, certificateUrl = ?, percentageCompletion = ?, totalScore = ?, completedOn = ?, status = ? WHERE entityId =?";
        return _query;
      }
    };
    this.updateProgressStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The version condition means a row whose stored version differs from the caller's is left
        // unchanged, and no error is raised.
        final String _query = "UPDATE mt_entity_gamification SET status = ?, percentageCompletion = ?, totalScore = ?, dirtUpdateTimeStamp = ? WHERE entityId =? AND version =?";
        return _query;
      }
    };
    this.updateStatusStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only status changes, so counters, timestamps and the dirty flag keep their stored
        // values.
        final String _query = "UPDATE mt_entity_gamification SET status = ? WHERE entityId = ? ";
        return _query;
      }
    };
  }


  // Fills all 36 parameters of an INSERT statement from value, in the column order of the INSERT
  // lists. Nullable text and the boxed certificateExpiringOn get bindNull; primitives are bound
  // directly, and booleans become 1 or 0. For example, an active entity with certificateReceived
  // false binds 0 at slot 16 and 1 at slot 21.
  private void bindEntity(SupportSQLiteStatement stmt, GamificationEntity value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
    // version, reattemptVersion and graceReattempts are primitives, so they need no null check.
    stmt.bindLong(2, value.getVersion());
    stmt.bindLong(3, value.getReattemptVersion());
    stmt.bindLong(4, value.getGraceReattempts());
    if (value.getPlayableObjectId() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getPlayableObjectId());
    }
    if (value.getPlayableObjectType() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getPlayableObjectType());
    }
    if (value.getStatus() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getStatus());
    }
    // Slots 8 to 15 are the attempt counters, score, badge index and badge time, all bound as
    // longs.
    stmt.bindLong(8, value.getTotalCorrect());
    stmt.bindLong(9, value.getTotalPartialCorrect());
    stmt.bindLong(10, value.getTotalSkipped());
    stmt.bindLong(11, value.getTotalWrong());
    stmt.bindLong(12, value.getTotalAttempts());
    stmt.bindLong(13, value.getTotalScore());
    stmt.bindLong(14, value.getCurrentBadgeIdx());
    // currentBadgeAchievedOn is bound as a long here, but observeGamificationEntity reads it back
    // with getInt.
    stmt.bindLong(15, value.getCurrentBadgeAchievedOn());
    final int _tmp;
    _tmp = value.getCertificateRecieved() ? 1 : 0;
    stmt.bindLong(16, _tmp);
    if (value.getCertificateUrl() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.getCertificateUrl());
    }
    if (value.getCertificateExpiringOn() == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindLong(18, value.getCertificateExpiringOn());
    }
    // Slots 19 and 20 are the lifeline totals, both primitive ints widened to long.
    stmt.bindLong(19, value.getTotalLifelines());
    stmt.bindLong(20, value.getTotalUsedLifelines());
    final int _tmp_1;
    _tmp_1 = value.getActive() ? 1 : 0;
    stmt.bindLong(21, _tmp_1);
    stmt.bindLong(22, value.getStartedOn());
    stmt.bindLong(23, value.getCompletedOn());
    stmt.bindLong(24, value.getLastActivityOn());
    // percentageCompletion is bound as a double. The targeted UPDATE statements bind the same
    // column from an int through bindLong instead.
    stmt.bindDouble(25, value.getPercentageCompletion());
    stmt.bindLong(26, value.getTimeoutTime());
    stmt.bindLong(27, value.getTotalLearningObjects());
    stmt.bindLong(28, value.getMaxScore());
    stmt.bindLong(29, value.getInvitedOn());
    stmt.bindLong(30, value.getUpdatedTime());
    final String _tmp_2;
    // The three converter results at slots 31 to 33 are strings, and any of them may be null,
    // which is stored as NULL.
    _tmp_2 = stringListConverter.formatStringList(value.getRefMedia());
    if (_tmp_2 == null) {
      stmt.bindNull(31);
    } else {
      stmt.bindString(31, _tmp_2);
    }
    final String _tmp_3;
    _tmp_3 = challengeInfoConverter.toJson(value.getNextChallengeInfo());
    if (_tmp_3 == null) {
      stmt.bindNull(32);
    } else {
      stmt.bindString(32, _tmp_3);
    }
    final String _tmp_4;
    _tmp_4 = challengeHistoryConverter.toJson(value.getAllChallengeHistory());
    if (_tmp_4 == null) {
      stmt.bindNull(33);
    } else {
      stmt.bindString(33, _tmp_4);
    }
    stmt.bindLong(34, value.getDirtUpdateTimeStamp());
    // completionStatus is stored as plain text. The converter that parses it into CompletionStatus
    // runs only in the VO reads.
    if (value.getCompletionStatus() == null) {
      stmt.bindNull(35);
    } else {
      stmt.bindString(35, value.getCompletionStatus());
    }
    final int _tmp_5;
    _tmp_5 = value.isDirty() ? 1 : 0;
    stmt.bindLong(36, _tmp_5);
  }
  // The Completable does nothing until it is subscribed, and it repeats the insert on each
  // subscription. All given entities go into one transaction, so an OR ABORT clash on any one of
  // them leaves none committed.
  @Override
  public Completable insertRx(final GamificationEntity... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and executes one INSERT per entity, reusing one prepared statement
          // across the batch.
          insertAbortAdapter.insert(content);
          __db.setTransactionSuccessful();
          // Callable<Void> requires a return value, and null is the only Void value.
          return null;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran. After an exception it
          // rolls back, and the exception reaches the subscriber as an error.
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes each entity by its entityId inside one transaction. Entities with no matching row are
  // skipped silently, and the affected-row count from handleMultiple is discarded.
  @Override
  public void delete(final GamificationEntity... content) {
    // Room check that rejects the call when it is made from inside one of Room's suspending
    // transactions, where this blocking transaction pattern is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With an empty array the transaction still opens and commits, but no row is deleted.
      deleteAdapter.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts with OR IGNORE and returns one row id per entity, in argument order. An entity that
  // clashes with an existing row leaves that row untouched, and SQLite reports -1 for it. For
  // example, passing one stored entity and one new entity gives [-1, newRowId].
  @Override
  public List<Long> upsertIds(final GamificationEntity... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id list is taken before setTransactionSuccessful, so an exception thrown while
      // inserting rolls everything back and no list is returned.
      List<Long> _result = insertIgnoreAdapter.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the list with OR REPLACE in one transaction and returns the SQLite row ids in list
  // order. An empty list gives an empty result and writes nothing.
  @Override
  public List<Long> insertListIds(final List<? extends GamificationEntity> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = insertAdapter.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an immutable empty list, so callers cannot add converters through it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Varargs form of insertListIds: OR REPLACE, one transaction, row ids returned in argument
  // order.
  @Override
  public List<Long> insertIds(final GamificationEntity... entities) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Under OR REPLACE a clashing row is deleted and a new one inserted. The returned id belongs
      // to the new row.
      final List<Long> _result = this.insertAdapter.insertAndReturnIdsList(entities);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  // Emits how many rows updateCertificateStatement changed for entityId, which is 0 when no row
  // has that id. Nothing is bound or written until the Single is subscribed, and each subscription
  // runs the update again.
  @Override
  public Single<Integer> insertGamification(final String entityId, final boolean certificateReceived,
      final String certificateUrl, final long completedOn, final int percentageCompletion,
      final int totalScore, final String status) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is taken from Room for the duration of this call and must be handed
        // back with release. The finally block below does that even when the update throws.
        final SupportSQLiteStatement _stmt = updateCertificateStatement.acquire();
        int _argIndex = 1;
        final int _tmp;
        // Argument order does not match parameter order. certificateReceived goes to slot 1,
        // completedOn to slot 5 and entityId to slot 7; the full mapping is given at the SQL
        // above.
        _tmp = certificateReceived ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (certificateUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, certificateUrl);
        }
        _argIndex = 3;
        // The int percentageCompletion is widened to long, so a call with 75 writes the integer 75
        // into a column that the read paths fetch with getDouble.
        _stmt.bindLong(_argIndex, percentageCompletion);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, totalScore);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, completedOn);
        _argIndex = 6;
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, status);
        }
        _argIndex = 7;
        if (entityId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, entityId);
        }
        // Parameters are bound before the transaction opens. Only the execute step runs inside it.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows the UPDATE changed, boxed here as the
          // Single's value.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // The statement is released after endTransaction so the next caller can reuse it.
          // Releasing it sooner would let another call rebind it while this one is still using it.
          updateCertificateStatement.release(_stmt);
        }
      }
    });
  }

  // Runs on the calling thread and returns nothing. Because the changed-row count is dropped, a
  // caller cannot tell whether the entityId and version pair matched a row.
  @Override
  public void updateGamificationProgress(final String entityId, final int version,
      final int percentageCompletion, final int totalScore, final long dirtUpdateTimeStamp,
      final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateProgressStatement.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, percentageCompletion);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, totalScore);
    _argIndex = 4;
    // Slot 4 receives the caller's timestamp unchanged; no time is generated here.
    _stmt.bindLong(_argIndex, dirtUpdateTimeStamp);
    _argIndex = 5;
    if (entityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, entityId);
    }
    _argIndex = 6;
    // version is bound last because it is the second WHERE condition. A call with version 2
    // against a stored version 3 therefore changes nothing.
    _stmt.bindLong(_argIndex, version);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      updateProgressStatement.release(_stmt);
    }
  }

  // Sets status for one entityId on the calling thread. A null status is stored as NULL, and an id
  // with no row changes nothing without error.
  @Override
  public void updateGamificationStatus(final String entityId, final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (entityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, entityId);
    }
    __db.beginTransaction();
    try {
      // The number of updated rows is ignored, as in updateGamificationProgress.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      updateStatusStatement.release(_stmt);
    }
  }

  // The returned Single reads the row with this entityId when it is subscribed. It emits the
  // rebuilt entity, or fails with EmptyResultSetException when no row matches. It does not observe
  // later changes to the table.
  @Override
  public Single<GamificationEntity> observeGamificationEntity(final String entityId) {
    final String _sql = "SELECT * FROM mt_entity_gamification WHERE entityId = ?";
    // The query is bound once, outside the callable, so every subscription reuses the same bound
    // statement. It is handed back to Room only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    return RxRoom.createSingle(new Callable<GamificationEntity>() {
      @Override
      public GamificationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the SELECT * column order does not matter. A missing
          // column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfReattemptVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "reattemptVersion");
          final int _cursorIndexOfGraceReattempts = CursorUtil.getColumnIndexOrThrow(_cursor, "graceReattempts");
          final int _cursorIndexOfPlayableObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "playableObjectId");
          final int _cursorIndexOfPlayableObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "playableObjectType");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTotalCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCorrect");
          final int _cursorIndexOfTotalPartialCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPartialCorrect");
          final int _cursorIndexOfTotalSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSkipped");
          final int _cursorIndexOfTotalWrong = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWrong");
          final int _cursorIndexOfTotalAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAttempts");
          final int _cursorIndexOfTotalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "totalScore");
          final int _cursorIndexOfCurrentBadgeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBadgeIdx");
          final int _cursorIndexOfCurrentBadgeAchievedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "currentBadgeAchievedOn");
          final int _cursorIndexOfCertificateRecieved = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateReceived");
          final int _cursorIndexOfCertificateUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateUrl");
          final int _cursorIndexOfCertificateExpiringOn = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateExpiringOn");
          final int _cursorIndexOfTotalLifelines = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLifelines");
          final int _cursorIndexOfTotalUsedLifelines = CursorUtil.getColumnIndexOrThrow(_cursor, "totalUsedLifelines");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "startedOn");
          final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "completedOn");
          final int _cursorIndexOfLastActivityOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivityOn");
          final int _cursorIndexOfPercentageCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageCompletion");
          final int _cursorIndexOfTimeoutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timeoutTime");
          final int _cursorIndexOfTotalLearningObjects = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLearningObjects");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "maxScore");
          final int _cursorIndexOfInvitedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "invitedOn");
          final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
          final int _cursorIndexOfRefMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "refMedia");
          final int _cursorIndexOfNextChallengeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "nextChallengeInfo");
          final int _cursorIndexOfAllChallengeHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "allChallengeHistory");
          final int _cursorIndexOfDirtUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "dirtUpdateTimeStamp");
          final int _cursorIndexOfCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "completionStatus");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final GamificationEntity _result;
          // Only the first row is read; any further rows in the cursor are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            // Text columns are checked with isNull first, so a stored NULL becomes a Java null
            // rather than going through getString.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final int _tmpReattemptVersion;
            _tmpReattemptVersion = _cursor.getInt(_cursorIndexOfReattemptVersion);
            final int _tmpGraceReattempts;
            _tmpGraceReattempts = _cursor.getInt(_cursorIndexOfGraceReattempts);
            final String _tmpPlayableObjectId;
            if (_cursor.isNull(_cursorIndexOfPlayableObjectId)) {
              _tmpPlayableObjectId = null;
            } else {
              _tmpPlayableObjectId = _cursor.getString(_cursorIndexOfPlayableObjectId);
            }
            final String _tmpPlayableObjectType;
            if (_cursor.isNull(_cursorIndexOfPlayableObjectType)) {
              _tmpPlayableObjectType = null;
            } else {
              _tmpPlayableObjectType = _cursor.getString(_cursorIndexOfPlayableObjectType);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpTotalCorrect;
            _tmpTotalCorrect = _cursor.getInt(_cursorIndexOfTotalCorrect);
            final int _tmpTotalPartialCorrect;
            _tmpTotalPartialCorrect = _cursor.getInt(_cursorIndexOfTotalPartialCorrect);
            final int _tmpTotalSkipped;
            _tmpTotalSkipped = _cursor.getInt(_cursorIndexOfTotalSkipped);
            final int _tmpTotalWrong;
            _tmpTotalWrong = _cursor.getInt(_cursorIndexOfTotalWrong);
            final int _tmpTotalAttempts;
            _tmpTotalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
            final int _tmpTotalScore;
            _tmpTotalScore = _cursor.getInt(_cursorIndexOfTotalScore);
            final int _tmpCurrentBadgeIdx;
            _tmpCurrentBadgeIdx = _cursor.getInt(_cursorIndexOfCurrentBadgeIdx);
            final int _tmpCurrentBadgeAchievedOn;
            _tmpCurrentBadgeAchievedOn = _cursor.getInt(_cursorIndexOfCurrentBadgeAchievedOn);
            final boolean _tmpCertificateRecieved;
            final int _tmp;
            // Any nonzero value counts as true, so a stored 2 reads back the same as 1.
            _tmp = _cursor.getInt(_cursorIndexOfCertificateRecieved);
            _tmpCertificateRecieved = _tmp != 0;
            final String _tmpCertificateUrl;
            if (_cursor.isNull(_cursorIndexOfCertificateUrl)) {
              _tmpCertificateUrl = null;
            } else {
              _tmpCertificateUrl = _cursor.getString(_cursorIndexOfCertificateUrl);
            }
            final Long _tmpCertificateExpiringOn;
            // A NULL expiry stays null in the boxed Long instead of becoming 0.
            if (_cursor.isNull(_cursorIndexOfCertificateExpiringOn)) {
              _tmpCertificateExpiringOn = null;
            } else {
              _tmpCertificateExpiringOn = _cursor.getLong(_cursorIndexOfCertificateExpiringOn);
            }
            final int _tmpTotalLifelines;
            _tmpTotalLifelines = _cursor.getInt(_cursorIndexOfTotalLifelines);
            final int _tmpTotalUsedLifelines;
            _tmpTotalUsedLifelines = _cursor.getInt(_cursorIndexOfTotalUsedLifelines);
            final boolean _tmpActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_1 != 0;
            final long _tmpStartedOn;
            // startedOn and timeoutTime are read with getLong. completedOn, lastActivityOn,
            // invitedOn and updatedTime are read with getInt, although they are bound as longs.
            _tmpStartedOn = _cursor.getLong(_cursorIndexOfStartedOn);
            final int _tmpCompletedOn;
            _tmpCompletedOn = _cursor.getInt(_cursorIndexOfCompletedOn);
            final int _tmpLastActivityOn;
            _tmpLastActivityOn = _cursor.getInt(_cursorIndexOfLastActivityOn);
            final double _tmpPercentageCompletion;
            _tmpPercentageCompletion = _cursor.getDouble(_cursorIndexOfPercentageCompletion);
            final long _tmpTimeoutTime;
            _tmpTimeoutTime = _cursor.getLong(_cursorIndexOfTimeoutTime);
            final int _tmpTotalLearningObjects;
            _tmpTotalLearningObjects = _cursor.getInt(_cursorIndexOfTotalLearningObjects);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            final int _tmpInvitedOn;
            _tmpInvitedOn = _cursor.getInt(_cursorIndexOfInvitedOn);
            final int _tmpUpdatedTime;
            _tmpUpdatedTime = _cursor.getInt(_cursorIndexOfUpdatedTime);
            final List<String> _tmpRefMedia;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRefMedia)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRefMedia);
            }
            // The raw text, possibly null, is handed to the converter. What a null column becomes
            // depends on stringListConverter.
            _tmpRefMedia = stringListConverter.parseStringList(_tmp_2);
            final ChallengeInfo _tmpNextChallengeInfo;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextChallengeInfo)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfNextChallengeInfo);
            }
            // The JSON written by challengeInfoConverter.toJson on insert is parsed back into a
            // ChallengeInfo here.
            _tmpNextChallengeInfo = challengeInfoConverter.fromJson(_tmp_3);
            final Map<String, ChallengeInfo> _tmpAllChallengeHistory;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAllChallengeHistory)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAllChallengeHistory);
            }
            // The map of history entries is rebuilt from its JSON column by the same converter
            // that wrote it.
            _tmpAllChallengeHistory = challengeHistoryConverter.fromJson(_tmp_4);
            final long _tmpDirtUpdateTimeStamp;
            _tmpDirtUpdateTimeStamp = _cursor.getLong(_cursorIndexOfDirtUpdateTimeStamp);
            final String _tmpCompletionStatus;
            if (_cursor.isNull(_cursorIndexOfCompletionStatus)) {
              _tmpCompletionStatus = null;
            } else {
              _tmpCompletionStatus = _cursor.getString(_cursorIndexOfCompletionStatus);
            }
            // The constructor takes 35 values, everything except isDirty. The dirty flag is
            // applied just below through setDirty.
            _result = new GamificationEntity(_tmpId,_tmpVersion,_tmpReattemptVersion,_tmpGraceReattempts,_tmpPlayableObjectId,_tmpPlayableObjectType,_tmpStatus,_tmpTotalCorrect,_tmpTotalPartialCorrect,_tmpTotalSkipped,_tmpTotalWrong,_tmpTotalAttempts,_tmpTotalScore,_tmpCurrentBadgeIdx,_tmpCurrentBadgeAchievedOn,_tmpCertificateRecieved,_tmpCertificateUrl,_tmpCertificateExpiringOn,_tmpTotalLifelines,_tmpTotalUsedLifelines,_tmpActive,_tmpStartedOn,_tmpCompletedOn,_tmpLastActivityOn,_tmpPercentageCompletion,_tmpTimeoutTime,_tmpTotalLearningObjects,_tmpMaxScore,_tmpInvitedOn,_tmpUpdatedTime,_tmpRefMedia,_tmpNextChallengeInfo,_tmpAllChallengeHistory,_tmpDirtUpdateTimeStamp,_tmpCompletionStatus);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDirty);
            // A nonzero isDirty column marks the entity dirty, mirroring the 1/0 encoding used on
            // write.
            _result.setDirty(_tmp_5 != 0);
          } else {
            _result = null;
          }
          // An absent row becomes an error rather than a null, because a Single cannot emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including after the empty-result exception.
          _cursor.close();
        }
      }

      // The bound query must outlive each subscription, so it is handed back to Room's pool only
      // when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The returned Flowable runs the join again whenever any of the four listed tables changes, and
  // emits a list each time. Because of LIMIT 1 the list holds at most one VO, and it is empty when
  // no joined row exists.
  @Override
  public Flowable<List<GamificationEntityVO>> observeGamificationVos(final String entityId) {
    // The joins are inner joins. The gamification row's version must equal a learner row's
    // entityVersion, the versioned data must match on both entityId and that version, and the
    // static row must match on entityId; a gap in any table yields no row. Results are read by
    // position 0 to 24, so the SELECT list order must not change.
    final String _sql = "SELECT  eg.entityId, eg.totalScore, eg.maxScore, eg.status, eg.completionStatus, eg.percentageCompletion, eg.certificateReceived, eg.certificateUrl, eg.certificateExpiringOn, eg.startedOn, eg.timeoutTime, eg.totalAttempts, eg.reattemptVersion, eg.graceReattempts, ev.settingcertificate, ev.settingcertificateScore, ev.settingcontentScoring, ev.settingrandomize, ev.settingbadges, eg.currentBadgeIdx, ev.settingrefMediaIds, es.isHallofFame,  es.canReattempt, es.numberOfAllowedReattempts, es.type   FROM mt_entity_gamification eg INNER JOIN mt_entity_learner el ON eg.version = el.entityVersion INNER JOIN mt_entity_versioned_data ev ON eg.entityId = ev.entityId AND el.entityVersion = ev.entityVersion INNER JOIN mt_entity_static es ON eg.entityId = es.entityId WHERE eg.entityId =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    // The table names decide which writes cause a new query and emission. The false argument means
    // the query does not run inside a transaction.
    return RxRoom.createFlowable(this.__db, false, new String[]{"mt_entity_gamification","mt_entity_learner","mt_entity_versioned_data","mt_entity_static"}, new Callable<List<GamificationEntityVO>>() {
      @Override
      public List<GamificationEntityVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count, which is at most 1 here.
          final List<GamificationEntityVO> _result = new ArrayList<GamificationEntityVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GamificationEntityVO _item;
            final String _tmpEntityId;
            // Positions come from the SELECT list: 0 is eg.entityId, 3 is eg.status and 14 is
            // ev.settingcertificate.
            if (_cursor.isNull(0)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(0);
            }
            final int _tmpTotalScore;
            _tmpTotalScore = _cursor.getInt(1);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(2);
            final EntityStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(3)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(3);
            }
            // Status text is turned into EntityStatus here. What unknown or null text maps to
            // depends on the converter.
            _tmpStatus = entityStatusConverter.parseEntityStatus(_tmp);
            final CompletionStatus _tmpCompletionStatus;
            final String _tmp_1;
            if (_cursor.isNull(4)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(4);
            }
            _tmpCompletionStatus = completionStatusConverter.parseCompletionStatus(_tmp_1);
            final double _tmpPercentageCompletion;
            _tmpPercentageCompletion = _cursor.getDouble(5);
            final boolean _tmpCertificateReceived;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(6);
            _tmpCertificateReceived = _tmp_2 != 0;
            final String _tmpCertificateUrl;
            if (_cursor.isNull(7)) {
              _tmpCertificateUrl = null;
            } else {
              _tmpCertificateUrl = _cursor.getString(7);
            }
            final Long _tmpCertificateExpiringOn;
            if (_cursor.isNull(8)) {
              _tmpCertificateExpiringOn = null;
            } else {
              _tmpCertificateExpiringOn = _cursor.getLong(8);
            }
            // startedOn, timeoutTime, totalAttempts, reattemptVersion and graceReattempts are
            // boxed in the VO, so each read checks for NULL first.
            final Long _tmpStartedOn;
            if (_cursor.isNull(9)) {
              _tmpStartedOn = null;
            } else {
              _tmpStartedOn = _cursor.getLong(9);
            }
            final Long _tmpTimeoutTime;
            if (_cursor.isNull(10)) {
              _tmpTimeoutTime = null;
            } else {
              _tmpTimeoutTime = _cursor.getLong(10);
            }
            final Integer _tmpTotalAttempts;
            if (_cursor.isNull(11)) {
              _tmpTotalAttempts = null;
            } else {
              _tmpTotalAttempts = _cursor.getInt(11);
            }
            final Integer _tmpReattemptVersion;
            if (_cursor.isNull(12)) {
              _tmpReattemptVersion = null;
            } else {
              _tmpReattemptVersion = _cursor.getInt(12);
            }
            final Integer _tmpGraceReattempts;
            if (_cursor.isNull(13)) {
              _tmpGraceReattempts = null;
            } else {
              _tmpGraceReattempts = _cursor.getInt(13);
            }
            final Certificate _tmpCertificate;
            final String _tmp_3;
            if (_cursor.isNull(14)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(14);
            }
            // Column 14 comes from the versioned-data table, not from the gamification row.
            _tmpCertificate = certificateConverter.parseCertificate(_tmp_3);
            final Integer _tmpSettingCertificateScore;
            if (_cursor.isNull(15)) {
              _tmpSettingCertificateScore = null;
            } else {
              _tmpSettingCertificateScore = _cursor.getInt(15);
            }
            // Columns 16, 17 and 21 are flags decoded as nonzero means true. A NULL there reads as
            // 0 through getInt, so it becomes false.
            final boolean _tmpSettingContentScoring;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(16);
            _tmpSettingContentScoring = _tmp_4 != 0;
            final boolean _tmpSettingRandomize;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(17);
            _tmpSettingRandomize = _tmp_5 != 0;
            final List<BadgeObj> _tmpBadges;
            final String _tmp_6;
            if (_cursor.isNull(18)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(18);
            }
            // Column 18, ev.settingbadges, is parsed into a BadgeObj list. currentBadgeIdx at
            // column 19 is an index taken from the gamification row.
            _tmpBadges = challengeResultConverter.parseList(_tmp_6);
            final int _tmpCurrentBadgeIdx;
            _tmpCurrentBadgeIdx = _cursor.getInt(19);
            final List<String> _tmpRefMedia;
            final String _tmp_7;
            if (_cursor.isNull(20)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(20);
            }
            // Column 20 is ev.settingrefMediaIds from the versioned data. It fills the VO's
            // refMedia, not the gamification row's own refMedia column.
            _tmpRefMedia = stringListConverter.parseStringList(_tmp_7);
            final boolean _tmpIsHallOfFame;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(21);
            _tmpIsHallOfFame = _tmp_8 != 0;
            final Boolean _tmpCanReattempt;
            final Integer _tmp_9;
            if (_cursor.isNull(22)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(22);
            }
            // canReattempt has three states: NULL gives null, 0 gives false, and any other number
            // gives true. For example, a stored 1 yields Boolean.TRUE.
            _tmpCanReattempt = _tmp_9 == null ? null : _tmp_9 != 0;
            final Integer _tmpNumberOfAllowedReattempts;
            if (_cursor.isNull(23)) {
              _tmpNumberOfAllowedReattempts = null;
            } else {
              _tmpNumberOfAllowedReattempts = _cursor.getInt(23);
            }
            final EntityType _tmpType;
            final int _tmp_10;
            // es.type is read as an int with no null check, then mapped to an EntityType by
            // fromId.
            _tmp_10 = _cursor.getInt(24);
            _tmpType = entityTypeConverter.fromId(_tmp_10);
            // The constructor order differs from the column order. type comes second, timeoutTime
            // is passed before startedOn, and the twentieth argument is passed as null.
            _item = new GamificationEntityVO(_tmpEntityId,_tmpType,_tmpTotalScore,_tmpMaxScore,_tmpStatus,_tmpCompletionStatus,_tmpPercentageCompletion,_tmpCertificateReceived,_tmpCertificateUrl,_tmpCertificateExpiringOn,_tmpTimeoutTime,_tmpStartedOn,_tmpTotalAttempts,_tmpCertificate,_tmpSettingCertificateScore,_tmpSettingContentScoring,_tmpSettingRandomize,_tmpBadges,_tmpCurrentBadgeIdx,null,_tmpRefMedia,_tmpIsHallOfFame,_tmpReattemptVersion,_tmpGraceReattempts,_tmpCanReattempt,_tmpNumberOfAllowedReattempts);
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

  // Runs the same join as observeGamificationVos but emits the single VO directly. When no joined
  // row exists the callable returns null, and Room's Flowable then emits nothing for that run
  // instead of failing.
  @Override
  public Flowable<GamificationEntityVO> observeGamificationVo(final String entityId) {
    final String _sql = "SELECT  eg.entityId, eg.totalScore, eg.maxScore, eg.status, eg.completionStatus, eg.percentageCompletion, eg.certificateReceived, eg.certificateUrl, eg.certificateExpiringOn, eg.startedOn, eg.timeoutTime, eg.totalAttempts, eg.reattemptVersion, eg.graceReattempts, ev.settingcertificate, ev.settingcertificateScore, ev.settingcontentScoring, ev.settingrandomize, ev.settingbadges, eg.currentBadgeIdx, ev.settingrefMediaIds, es.isHallofFame,  es.canReattempt, es.numberOfAllowedReattempts, es.type   FROM mt_entity_gamification eg INNER JOIN mt_entity_learner el ON eg.version = el.entityVersion INNER JOIN mt_entity_versioned_data ev ON eg.entityId = ev.entityId AND el.entityVersion = ev.entityVersion INNER JOIN mt_entity_static es ON eg.entityId = es.entityId WHERE eg.entityId =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    // Any change to the four listed tables reruns the query and emits the new VO.
    return RxRoom.createFlowable(this.__db, false, new String[]{"mt_entity_gamification","mt_entity_learner","mt_entity_versioned_data","mt_entity_static"}, new Callable<GamificationEntityVO>() {
      @Override
      public GamificationEntityVO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final GamificationEntityVO _result;
          // LIMIT 1 means at most one row exists, so moveToFirst either positions on it or reports
          // an empty result.
          if(_cursor.moveToFirst()) {
            final String _tmpEntityId;
            if (_cursor.isNull(0)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(0);
            }
            final int _tmpTotalScore;
            _tmpTotalScore = _cursor.getInt(1);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(2);
            final EntityStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(3)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(3);
            }
            // Decoding here follows the same column positions and converters as the list variant
            // above.
            _tmpStatus = entityStatusConverter.parseEntityStatus(_tmp);
            final CompletionStatus _tmpCompletionStatus;
            final String _tmp_1;
            if (_cursor.isNull(4)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(4);
            }
            _tmpCompletionStatus = completionStatusConverter.parseCompletionStatus(_tmp_1);
            final double _tmpPercentageCompletion;
            _tmpPercentageCompletion = _cursor.getDouble(5);
            final boolean _tmpCertificateReceived;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(6);
            _tmpCertificateReceived = _tmp_2 != 0;
            final String _tmpCertificateUrl;
            if (_cursor.isNull(7)) {
              _tmpCertificateUrl = null;
            } else {
              _tmpCertificateUrl = _cursor.getString(7);
            }
            final Long _tmpCertificateExpiringOn;
            if (_cursor.isNull(8)) {
              _tmpCertificateExpiringOn = null;
            } else {
              _tmpCertificateExpiringOn = _cursor.getLong(8);
            }
            final Long _tmpStartedOn;
            if (_cursor.isNull(9)) {
              _tmpStartedOn = null;
            } else {
              _tmpStartedOn = _cursor.getLong(9);
            }
            final Long _tmpTimeoutTime;
            if (_cursor.isNull(10)) {
              _tmpTimeoutTime = null;
            } else {
              _tmpTimeoutTime = _cursor.getLong(10);
            }
            final Integer _tmpTotalAttempts;
            if (_cursor.isNull(11)) {
              _tmpTotalAttempts = null;
            } else {
              _tmpTotalAttempts = _cursor.getInt(11);
            }
            final Integer _tmpReattemptVersion;
            if (_cursor.isNull(12)) {
              _tmpReattemptVersion = null;
            } else {
              _tmpReattemptVersion = _cursor.getInt(12);
            }
            final Integer _tmpGraceReattempts;
            if (_cursor.isNull(13)) {
              _tmpGraceReattempts = null;
            } else {
              _tmpGraceReattempts = _cursor.getInt(13);
            }
            final Certificate _tmpCertificate;
            final String _tmp_3;
            if (_cursor.isNull(14)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(14);
            }
            _tmpCertificate = certificateConverter.parseCertificate(_tmp_3);
            final Integer _tmpSettingCertificateScore;
            if (_cursor.isNull(15)) {
              _tmpSettingCertificateScore = null;
            } else {
              _tmpSettingCertificateScore = _cursor.getInt(15);
            }
            final boolean _tmpSettingContentScoring;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(16);
            _tmpSettingContentScoring = _tmp_4 != 0;
            final boolean _tmpSettingRandomize;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(17);
            _tmpSettingRandomize = _tmp_5 != 0;
            final List<BadgeObj> _tmpBadges;
            final String _tmp_6;
            if (_cursor.isNull(18)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(18);
            }
            _tmpBadges = challengeResultConverter.parseList(_tmp_6);
            final int _tmpCurrentBadgeIdx;
            _tmpCurrentBadgeIdx = _cursor.getInt(19);
            final List<String> _tmpRefMedia;
            final String _tmp_7;
            if (_cursor.isNull(20)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(20);
            }
            _tmpRefMedia = stringListConverter.parseStringList(_tmp_7);
            final boolean _tmpIsHallOfFame;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(21);
            _tmpIsHallOfFame = _tmp_8 != 0;
            final Boolean _tmpCanReattempt;
            final Integer _tmp_9;
            if (_cursor.isNull(22)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(22);
            }
            // Same three-state decoding as the list variant: NULL gives null, 0 gives false, and
            // anything else gives true.
            _tmpCanReattempt = _tmp_9 == null ? null : _tmp_9 != 0;
            final Integer _tmpNumberOfAllowedReattempts;
            if (_cursor.isNull(23)) {
              _tmpNumberOfAllowedReattempts = null;
            } else {
              _tmpNumberOfAllowedReattempts = _cursor.getInt(23);
            }
            final EntityType _tmpType;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(24);
            _tmpType = entityTypeConverter.fromId(_tmp_10);
            // Argument order matches the list variant's constructor call, including the null in
            // the twentieth position.
            _result = new GamificationEntityVO(_tmpEntityId,_tmpType,_tmpTotalScore,_tmpMaxScore,_tmpStatus,_tmpCompletionStatus,_tmpPercentageCompletion,_tmpCertificateReceived,_tmpCertificateUrl,_tmpCertificateExpiringOn,_tmpTimeoutTime,_tmpStartedOn,_tmpTotalAttempts,_tmpCertificate,_tmpSettingCertificateScore,_tmpSettingContentScoring,_tmpSettingRandomize,_tmpBadges,_tmpCurrentBadgeIdx,null,_tmpRefMedia,_tmpIsHallOfFame,_tmpReattemptVersion,_tmpGraceReattempts,_tmpCanReattempt,_tmpNumberOfAllowedReattempts);
          } else {
            // A missing row yields null, which RxRoom's Flowable skips rather than passing to
            // subscribers.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even if a converter throws while parsing a column.
          _cursor.close();
        }
      }

      // As in the other read methods, the bound query is returned to Room's pool only when this
      // callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
