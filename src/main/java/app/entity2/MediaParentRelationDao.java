package app.entity2;

import com.caltavik.android.database.entities.content.MediaParentRelationShip;

import java.util.Collections;
import java.util.List;

import c6.SupportSQLiteStatement;
import w5.EntityDeletionOrUpdateAdapter;
import w5.EntityInsertionAdapter;
import w5.RoomDatabase;

/**
 * Both columns of mt_media_parent_relationship are key columns. Delete and update match on the
 * mediaId and parentId pair.
 */
public final class MediaParentRelationDao implements MediaParentRelationShipDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<MediaParentRelationShip> insertOrReplaceRelation;

  private final EntityInsertionAdapter<MediaParentRelationShip> insertOrIgnoreRelation;

  private final EntityDeletionOrUpdateAdapter<MediaParentRelationShip> deleteRelation;

  private final EntityDeletionOrUpdateAdapter<MediaParentRelationShip> updateRelation;

  public MediaParentRelationDao(RoomDatabase database) {
    this.database = database;
    this.insertOrReplaceRelation = new EntityInsertionAdapter<MediaParentRelationShip>(database) {
      @Override
      public String e() {
        // REPLACE with only key columns means a duplicate pair ends up as one row with the same
        // values.
        return "INSERT OR REPLACE INTO `mt_media_parent_relationship` (`mediaId`,`parentId`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MediaParentRelationShip value) {
        if (value.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMediaId());
        }
        if (value.getParentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getParentId());
        }
      }
    };
    this.insertOrIgnoreRelation = new EntityInsertionAdapter<MediaParentRelationShip>(database) {
      @Override
      public String e() {
        return "INSERT OR IGNORE INTO `mt_media_parent_relationship` (`mediaId`,`parentId`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MediaParentRelationShip value) {
        if (value.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMediaId());
        }
        if (value.getParentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getParentId());
        }
      }
    };
    this.deleteRelation = new EntityDeletionOrUpdateAdapter<MediaParentRelationShip>(database) {
      @Override
      public String e() {
        // A null mediaId or parentId binds NULL, which `=` never matches, so nothing is deleted.
        return "DELETE FROM `mt_media_parent_relationship` WHERE `mediaId` = ? AND `parentId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MediaParentRelationShip value) {
        if (value.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMediaId());
        }
        if (value.getParentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getParentId());
        }
      }
    };
    this.updateRelation = new EntityDeletionOrUpdateAdapter<MediaParentRelationShip>(database) {
      @Override
      public String e() {
        // Every column is both set and matched from the same object. A matching row is rewritten
        // with the values it already holds, and this adapter cannot move a relation to another
        // pair.
        return "UPDATE OR ABORT `mt_media_parent_relationship` SET `mediaId` = ?,`parentId` = ? WHERE `mediaId` = ? AND `parentId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MediaParentRelationShip value) {
        if (value.getMediaId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMediaId());
        }
        if (value.getParentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getParentId());
        }
        // Key columns of the WHERE clause
        if (value.getMediaId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMediaId());
        }
        if (value.getParentId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getParentId());
        }
      }
    };
  }

  /**
   * Both columns are bound as strings or NULL, so no type converter is listed.
   */
  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insertListIds(final List<? extends MediaParentRelationShip> objectList) {
    database.d();
    database.e();
    try {
      // G() runs only after n() returns. j() runs even if n() throws, and then nothing is
      // returned.
      List<Long> _result = insertOrReplaceRelation.n(objectList);
      database.G();
      return _result;
    } finally {
      database.j();
    }
  }
}
