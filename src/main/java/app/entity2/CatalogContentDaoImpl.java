/*
 * Writes catalog content records to a Room table through one insert adapter created with the DAO.
 * Each record's fields are bound by position, in the same order as the column list in the SQL.
 * Nullable text is bound as SQL NULL and booleans as 1 or 0. The whole list goes in under one
 * transaction.
 */
package app.entity2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.caltavik.android.database.entities.content.CatalogContent;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of CatalogContentDao over mt_learning_object_meta_catalog_content, keyed by
 * catalog content id; a row sent again replaces the stored one.
 */
public final class CatalogContentDaoImpl implements CatalogContentDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert call.
   */
  private final EntityInsertionAdapter<CatalogContent> __insertionAdapterOfCatalogContent;

  public CatalogContentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCatalogContent = new EntityInsertionAdapter<CatalogContent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_learning_object_meta_catalog_content` (`id`,`thumbnail`,`catalogType`,`publishedAt`,`level`,`topics`,`subjects`,`cname`,`libraries`,`webLaunchUrl`,`description`,`hasMedia`,`source`,`title`,`isActive`,`locale`,`orgId`,`skills`,`urn`,`ssoLaunchUrl`,`timeToComplete`,`authors`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CatalogContent value) {
        // Position n matches the n-th column in the query, so 3 is catalogType. Adding a column
        // means changing the column list, the placeholder count (23) and these positions together.
        bindText(stmt, 1, value.getId());
        bindText(stmt, 2, value.getThumbnail());
        bindText(stmt, 3, value.getCatalogType());
        // Numeric fields are bound directly as longs, with no null check.
        stmt.bindLong(4, value.getPublishedAt());
        bindText(stmt, 5, value.getLevel());
        bindText(stmt, 6, value.getTopics());
        bindText(stmt, 7, value.getSubjects());
        bindText(stmt, 8, value.getCname());
        bindText(stmt, 9, value.getLibraries());
        bindText(stmt, 10, value.getWebLaunchUrl());
        bindText(stmt, 11, value.getDescription());
        // Booleans become integers: true is stored as 1 and false as 0.
        stmt.bindLong(12, value.getHasMedia() ? 1 : 0);
        bindText(stmt, 13, value.getSource());
        bindText(stmt, 14, value.getTitle());
        stmt.bindLong(15, value.isActive() ? 1 : 0);
        bindText(stmt, 16, value.getLocale());
        bindText(stmt, 17, value.getOrgId());
        bindText(stmt, 18, value.getSkills());
        bindText(stmt, 19, value.getUrn());
        bindText(stmt, 20, value.getSsoLaunchUrl());
        stmt.bindLong(21, value.getTimeToComplete());
        bindText(stmt, 22, value.getAuthors());
        stmt.bindLong(23, value.getUpdatedAt());
      }
    };
  }

  /**
   * Null-aware string bind: a null becomes SQL NULL, and anything else is bound as text.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertCatalogContents(final List<CatalogContent> catalogContents) {
    // Room check that throws if this blocking call is made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any row's insert throws, setTransactionSuccessful is never reached. endTransaction in
      // finally then rolls back the rows this call already wrote, so a list is stored whole or not
      // at all. An empty list opens and commits a transaction with no rows.
      __insertionAdapterOfCatalogContent.insert(catalogContents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports no converter classes; every field here is bound without one.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
