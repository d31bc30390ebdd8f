package app.entity2;

import com.caltavik.android.database.entities.content.CatalogContent;
import com.caltavik.android.database.entities.content.WelbeTra;
import com.caltavik.android.database.entities.content.SupportingDocumentObject;
import com.caltavik.android.database.entities.media.MediaObj;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.ChildrenListConverter2;
import app.converters.CatalogContentTypeConverter;
import app.converters.CompletionStateConverter;
import app.converters.CompletionStatusConverter;
import app.converters.DueDateTypeConverter;
import app.converters.EmbeddWelbeTraStateConverter;
import app.converters.EntityStateConverter;
import app.converters.EntityStatusConverter;
import app.converters.EntityTypeConverter;
import app.converters.EvaluationTypeConverter;
import app.converters.ExpiryActionConverter;
import app.converters.LearnerSettingsConverter;
import app.converters.WelbeTraStateConverter;
import app.converters.WelbeTraTypeConverter;
import app.converters.LikeDislikeStateConverter;
import app.converters.MediaLoPreferenceConverter;
import app.converters.ModuleRelevanceConverter;
import app.converters.RefMediaIdsConverter;
import app.converters.SessionStateConverter;
import app.converters.StringMapJsonConverter;
import app.converters.TranscriptionListConverter;
import app.download.db.DownloadStateConverter;

/**
 * Room DAO for learning objects. Each adapter's bind() fills 1-based placeholders in exactly the
 * column order of its createQuery() string. Adding, removing or reordering a column means changing
 * both together, or values land in the wrong columns without any error.
 */
public final class WelbeTraDaoImpl implements WelbeTraDao {
  private final EvaluationTypeConverter evaluationTypeConverter = new EvaluationTypeConverter();

  private final DownloadStateConverter downloadStatusConverter = new DownloadStateConverter();

  private final CatalogContentTypeConverter catalogContentTypeConverter = new CatalogContentTypeConverter();

  private final RefMediaIdsConverter stringListConverter = new RefMediaIdsConverter();

  private final MediaLoPreferenceConverter mediaLoPreferenceConverter = new MediaLoPreferenceConverter();

  private final ChildrenListConverter2 childrenConverter = new ChildrenListConverter2();

  private final WelbeTraTypeConverter welbeTraTypeConverter = new WelbeTraTypeConverter();

  private final CompletionStateConverter completionStateConverter = new CompletionStateConverter();

  private final WelbeTraStateConverter welbeTraStateConverter = new WelbeTraStateConverter();

  private final EmbeddWelbeTraStateConverter embeddWelbeTraStateConverter = new EmbeddWelbeTraStateConverter();

  private final EntityTypeConverter entityTypeConverter = new EntityTypeConverter();

  private final LikeDislikeStateConverter likeDislikeStateConverter = new LikeDislikeStateConverter();

  private final TranscriptionListConverter embeddedEntityQuery = new TranscriptionListConverter();

  private final EntityStateConverter assetConverter = new EntityStateConverter();

  private final SessionStateConverter mediaQuery = new SessionStateConverter();

  private final ModuleRelevanceConverter documentConverter = new ModuleRelevanceConverter();

  private final ExpiryActionConverter levelQuery = new ExpiryActionConverter();

  private final DueDateTypeConverter parentConverter = new DueDateTypeConverter();

  private final LearnerSettingsConverter documentQuery = new LearnerSettingsConverter();

  private final EntityStatusConverter entityVersionConverter = new EntityStatusConverter();

  private final CompletionStatusConverter downloadQuery = new CompletionStatusConverter();

  private final StringMapJsonConverter topicLinkConverter = new StringMapJsonConverter();

  /**
   * All adapters and shared statements below run against this one database.
   */
  private final RoomDatabase database;

  /**
   * Upsert: a row that conflicts on a key is replaced by the new values.
   */
  private final EntityInsertionAdapter<WelbeTra> welbeTraInsertionAdapter;

  /**
   * Same columns as the replace adapter, but a conflicting row is left as it is and the new values
   * are dropped.
   */
  private final EntityInsertionAdapter<WelbeTra> welbeTraInsertIgnore;

  private final EntityInsertionAdapter<SupportingDocumentObject> supportingDocumentInsert;

  private final EntityInsertionAdapter<CatalogContent> catalogContentInsert;

  /**
   * Deletes by id only; no other field of the passed object is read.
   */
  private final EntityDeletionOrUpdateAdapter<WelbeTra> welbeTraDelete;

  /**
   * Rewrites every column of the row whose id matches; it does not merge with stored values.
   */
  private final EntityDeletionOrUpdateAdapter<WelbeTra> welbeTraUpdate;

  /**
   * Shared statements are compiled once and reused, so callers must bind all placeholders on every
   * use.
   */
  private final SharedSQLiteStatement mediaProgressUpdate;

  private final SharedSQLiteStatement mediaStatusUpdate;

  private final SharedSQLiteStatement updateWelbeTraFlagsStatement;

  private final SharedSQLiteStatement sharedStatementPool;

  private final SharedSQLiteStatement updateStatement;

  private final SharedSQLiteStatement deleteStatement;

  private final SharedSQLiteStatement clearStatement;

  /**
   * Builds the SQL for each operation; the column lists here define the table layout this DAO
   * writes.
   */
  public WelbeTraDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // Binds 44 values for the 44 columns of mt_learning_object_meta: 41 direct fields, then 3
    // embedded media fields.
    this.welbeTraInsertionAdapter = new EntityInsertionAdapter<WelbeTra>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, WelbeTra value) {
        // A null id is bound as NULL, not as an empty string.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        // Primitive fields such as type are always bound and can never be NULL in the row.
        statement.bindLong(2, value.getType());
        if (value.getRemoteType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getRemoteType());
        }
        // isPublished is already a long and is stored as is, not turned into 1/0 here.
        final long _tmp1 = value.isPublished();
        statement.bindLong(4, _tmp1);
        statement.bindLong(5, value.getUpdatedAt());
        if (value.getVersion() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getVersion());
        }
        if (value.getNextWelbeTra() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getNextWelbeTra());
        }
        if (value.getEntityId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEntityId());
        }
        if (value.getLevelId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLevelId());
        }
        if (value.getTopicId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getTopicId());
        }
        statement.bindLong(11, value.getUnlockStrategy());
        final String _tmp2;
        // The converter's string is stored. If it returns null, the column gets NULL.
        _tmp2 = getEntityStaticConverter(WelbeTraDaoImpl.this).formatEvaluationType(value.getEvaluationType());
        if (_tmp2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp2);
        }
        if (value.getDisplayIndex() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getDisplayIndex());
        }
        // Nullable Boolean keeps three states. TRUE is stored as 1, FALSE as 0, and null as NULL,
        // so "unset" stays distinct from false when read back.
        final Integer _tmp3;
        if (value.getAllowSkip() == null) {
          _tmp3 = null;
        } else {
          _tmp3 = value.getAllowSkip() ? 1 : 0;
        }
        if (_tmp3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp3);
        }
        // Primitive booleans are always 1 or 0 and never NULL.
        final int _tmp4 = value.getShowFacto() ? 1 : 0;
        statement.bindLong(15, _tmp4);
        final int _tmp5 = value.getContentScoring() ? 1 : 0;
        statement.bindLong(16, _tmp5);
        statement.bindLong(17, value.getMaxScore());
        final int _tmp6 = value.getShowResults() ? 1 : 0;
        statement.bindLong(18, _tmp6);
        if (value.getDownloadProgress() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, value.getDownloadProgress());
        }
        final String _tmp7;
        // The download status is stored as the converter's string, so the media statements below
        // that write 'PROGRESS' must match that spelling.
        _tmp7 = getDownloadStatusConverter(WelbeTraDaoImpl.this).formatState(value.getDownloadStatus());
        if (_tmp7 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp7);
        }
        if (value.getDownloadId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getDownloadId());
        }
        final Integer _tmp8;
        if (value.isStar() == null) {
          _tmp8 = null;
        } else {
          _tmp8 = value.isStar() ? 1 : 0;
        }
        if (_tmp8 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp8);
        }
        if (value.getTextHint() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getTextHint());
        }
        final int _tmp9 = value.getEditFeedBackAfterSubmit() ? 1 : 0;
        statement.bindLong(24, _tmp9);
        statement.bindLong(25, value.getSyncTime());
        if (value.getEmbedEntityType() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, value.getEmbedEntityType());
        }
        if (value.getEmbedEntityId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getEmbedEntityId());
        }
        final String _tmp10;
        _tmp10 = getCatalogTypeConverter(WelbeTraDaoImpl.this).formatCatalogSource(value.getSource());
        if (_tmp10 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp10);
        }
        if (value.getSourceId() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, value.getSourceId());
        }
        if (value.getMapId() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, value.getMapId());
        }
        final String _tmp11;
        _tmp11 = getEntityConverter(WelbeTraDaoImpl.this).formatRefMediaIds(value.getRefMediaIds());
        if (_tmp11 == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, _tmp11);
        }
        if (value.getStaticNodeId() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, value.getStaticNodeId());
        }
        final String _tmp12;
        _tmp12 = getReferenceStatementUpdater(WelbeTraDaoImpl.this).formatPreference(value.getMediaLoPreference());
        if (_tmp12 == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, _tmp12);
        }
        if (value.getAssetId() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, value.getAssetId());
        }
        if (value.getAssetVersion() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, value.getAssetVersion());
        }
        final String _tmp13;
        _tmp13 = getMediaConverter(WelbeTraDaoImpl.this).formatChildrenList(value.getChildren());
        if (_tmp13 == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, _tmp13);
        }
        if (value.getTimeStamp() == null) {
          statement.bindNull(37);
        } else {
          statement.bindLong(37, value.getTimeStamp());
        }
        if (value.getParentEmbedLoId() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, value.getParentEmbedLoId());
        }
        final Integer _tmp14;
        if (value.getEloOfflineAvailable() == null) {
          _tmp14 = null;
        } else {
          _tmp14 = value.getEloOfflineAvailable() ? 1 : 0;
        }
        if (_tmp14 == null) {
          statement.bindNull(39);
        } else {
          statement.bindLong(39, _tmp14);
        }
        final int _tmp15 = value.isDirty() ? 1 : 0;
        statement.bindLong(40, _tmp15);
        statement.bindLong(41, value.getUpdatedTime());
        // Embedded media columns: subType, mediaId, mediaTitle
        final MediaObj _tmpMedia = value.getMedia();
        // subType is read from a primitive, so it is never NULL while media is present. It is NULL
        // only when the whole media object is null.
        if (_tmpMedia != null) {
          statement.bindLong(42, _tmpMedia.getType());
          if (_tmpMedia.getValue() == null) {
            statement.bindNull(43);
          } else {
            statement.bindString(43, _tmpMedia.getValue());
          }
          if (_tmpMedia.getTitle() == null) {
            statement.bindNull(44);
          } else {
            statement.bindString(44, _tmpMedia.getTitle());
          }
        } else {
          // With no media object, all three media columns are cleared, so no stale media values
          // survive an upsert.
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
        }
      }

      @Override
      public String createQuery() {
        // Placeholder count is 44 and must equal both the column count and the highest bind index
        // above.
        return "INSERT OR REPLACE INTO `mt_learning_object_meta` (`id`,`type`,`remoteType`,`isPublished`,`updatedAt`,`version`,`nextWelbeTra`,`entityId`,`levelId`,`topicId`,`unlockStrategy`,`evaluationType`,`displayIndex`,`allowSkip`,`showFacto`,`contentScoring`,`maxScore`,`showResults`,`downloadProgress`,`downloadStatus`,`downloadId`,`isStar`,`textHint`,`editFeedBackAfterSubmit`,`syncTime`,`embedEntityType`,`embedEntityId`,`catalogSourceType`,`catalogSourceId`,`mapId`,`refMediaIds`,`staticNodeId`,`mediaLoPreference`,`assetId`,`assetVersion`,`children`,`timeStamp`,`parentEmbedLoId`,`eloOfflineAvailable`,`isDirty`,`updatedTime`,`subType`,`mediaId`,`mediaTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // This bind body must stay identical to the replace adapter's, or the two insert paths will
    // store the same object differently.
    this.welbeTraInsertIgnore = new EntityInsertionAdapter<WelbeTra>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, WelbeTra value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        statement.bindLong(2, value.getType());
        if (value.getRemoteType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getRemoteType());
        }
        final long _tmp16 = value.isPublished();
        statement.bindLong(4, _tmp16);
        statement.bindLong(5, value.getUpdatedAt());
        if (value.getVersion() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getVersion());
        }
        if (value.getNextWelbeTra() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getNextWelbeTra());
        }
        if (value.getEntityId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEntityId());
        }
        if (value.getLevelId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLevelId());
        }
        if (value.getTopicId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getTopicId());
        }
        statement.bindLong(11, value.getUnlockStrategy());
        final String _tmp17;
        _tmp17 = getEntityStaticConverter(WelbeTraDaoImpl.this).formatEvaluationType(value.getEvaluationType());
        if (_tmp17 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp17);
        }
        if (value.getDisplayIndex() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getDisplayIndex());
        }
        final Integer _tmp18;
        if (value.getAllowSkip() == null) {
          _tmp18 = null;
        } else {
          _tmp18 = value.getAllowSkip() ? 1 : 0;
        }
        if (_tmp18 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp18);
        }
        final int _tmp19 = value.getShowFacto() ? 1 : 0;
        statement.bindLong(15, _tmp19);
        final int _tmp20 = value.getContentScoring() ? 1 : 0;
        statement.bindLong(16, _tmp20);
        statement.bindLong(17, value.getMaxScore());
        final int _tmp21 = value.getShowResults() ? 1 : 0;
        statement.bindLong(18, _tmp21);
        if (value.getDownloadProgress() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, value.getDownloadProgress());
        }
        final String _tmp22;
        _tmp22 = getDownloadStatusConverter(WelbeTraDaoImpl.this).formatState(value.getDownloadStatus());
        if (_tmp22 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp22);
        }
        if (value.getDownloadId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getDownloadId());
        }
        final Integer _tmp23;
        if (value.isStar() == null) {
          _tmp23 = null;
        } else {
          _tmp23 = value.isStar() ? 1 : 0;
        }
        if (_tmp23 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp23);
        }
        if (value.getTextHint() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getTextHint());
        }
        final int _tmp24 = value.getEditFeedBackAfterSubmit() ? 1 : 0;
        statement.bindLong(24, _tmp24);
        statement.bindLong(25, value.getSyncTime());
        if (value.getEmbedEntityType() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, value.getEmbedEntityType());
        }
        if (value.getEmbedEntityId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getEmbedEntityId());
        }
        final String _tmp25;
        _tmp25 = getCatalogTypeConverter(WelbeTraDaoImpl.this).formatCatalogSource(value.getSource());
        if (_tmp25 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp25);
        }
        if (value.getSourceId() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, value.getSourceId());
        }
        if (value.getMapId() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, value.getMapId());
        }
        final String _tmp26;
        _tmp26 = getEntityConverter(WelbeTraDaoImpl.this).formatRefMediaIds(value.getRefMediaIds());
        if (_tmp26 == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, _tmp26);
        }
        if (value.getStaticNodeId() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, value.getStaticNodeId());
        }
        final String _tmp27;
        _tmp27 = getReferenceStatementUpdater(WelbeTraDaoImpl.this).formatPreference(value.getMediaLoPreference());
        if (_tmp27 == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, _tmp27);
        }
        if (value.getAssetId() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, value.getAssetId());
        }
        if (value.getAssetVersion() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, value.getAssetVersion());
        }
        final String _tmp28;
        _tmp28 = getMediaConverter(WelbeTraDaoImpl.this).formatChildrenList(value.getChildren());
        if (_tmp28 == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, _tmp28);
        }
        if (value.getTimeStamp() == null) {
          statement.bindNull(37);
        } else {
          statement.bindLong(37, value.getTimeStamp());
        }
        if (value.getParentEmbedLoId() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, value.getParentEmbedLoId());
        }
        final Integer _tmp29;
        if (value.getEloOfflineAvailable() == null) {
          _tmp29 = null;
        } else {
          _tmp29 = value.getEloOfflineAvailable() ? 1 : 0;
        }
        if (_tmp29 == null) {
          statement.bindNull(39);
        } else {
          statement.bindLong(39, _tmp29);
        }
        final int _tmp30 = value.isDirty() ? 1 : 0;
        statement.bindLong(40, _tmp30);
        statement.bindLong(41, value.getUpdatedTime());
        final MediaObj _tmpMedia = value.getMedia();
        if (_tmpMedia != null) {
          statement.bindLong(42, _tmpMedia.getType());
          if (_tmpMedia.getValue() == null) {
            statement.bindNull(43);
          } else {
            statement.bindString(43, _tmpMedia.getValue());
          }
          if (_tmpMedia.getTitle() == null) {
            statement.bindNull(44);
          } else {
            statement.bindString(44, _tmpMedia.getTitle());
          }
        } else {
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
        }
      }

      @Override
      public String createQuery() {
        // Example: inserting an object whose id already exists keeps the stored row unchanged. Use
        // the replace adapter to overwrite it.
        return "INSERT OR IGNORE INTO `mt_learning_object_meta` (`id`,`type`,`remoteType`,`isPublished`,`updatedAt`,`version`,`nextWelbeTra`,`entityId`,`levelId`,`topicId`,`unlockStrategy`,`evaluationType`,`displayIndex`,`allowSkip`,`showFacto`,`contentScoring`,`maxScore`,`showResults`,`downloadProgress`,`downloadStatus`,`downloadId`,`isStar`,`textHint`,`editFeedBackAfterSubmit`,`syncTime`,`embedEntityType`,`embedEntityId`,`catalogSourceType`,`catalogSourceId`,`mapId`,`refMediaIds`,`staticNodeId`,`mediaLoPreference`,`assetId`,`assetVersion`,`children`,`timeStamp`,`parentEmbedLoId`,`eloOfflineAvailable`,`isDirty`,`updatedTime`,`subType`,`mediaId`,`mediaTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Upsert for supporting documents. type and mediaType are primitives and are always bound; the
    // other five may be NULL.
    this.supportingDocumentInsert = new EntityInsertionAdapter<SupportingDocumentObject>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement,
          SupportingDocumentObject value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        statement.bindLong(2, value.getType());
        if (value.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTitle());
        }
        if (value.getMediaId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getMediaId());
        }
        statement.bindLong(5, value.getMediaType());
        if (value.getParentId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getParentId());
        }
        if (value.getText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getText());
        }
      }

      @Override
      public String createQuery() {
        // Seven placeholders match the seven bind indexes above.
        return "INSERT OR REPLACE INTO `mt_supported_document` (`id`,`type`,`title`,`mediaId`,`mediaType`,`parentId`,`text`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    // Upsert for catalog content. publishedAt, timeToComplete and updatedAt are always bound as
    // integers.
    this.catalogContentInsert = new EntityInsertionAdapter<CatalogContent>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, CatalogContent value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getThumbnail() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getThumbnail());
        }
        if (value.getCatalogType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCatalogType());
        }
        statement.bindLong(4, value.getPublishedAt());
        if (value.getLevel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLevel());
        }
        if (value.getTopics() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTopics());
        }
        if (value.getSubjects() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getSubjects());
        }
        if (value.getCname() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getCname());
        }
        if (value.getLibraries() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLibraries());
        }
        if (value.getWebLaunchUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getWebLaunchUrl());
        }
        if (value.getDescription() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getDescription());
        }
        // hasMedia and isActive are primitives, stored as 1 or 0 and never NULL.
        final int _tmp31 = value.getHasMedia() ? 1 : 0;
        statement.bindLong(12, _tmp31);
        if (value.getSource() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getSource());
        }
        if (value.getTitle() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getTitle());
        }
        final int _tmp32 = value.isActive() ? 1 : 0;
        statement.bindLong(15, _tmp32);
        if (value.getLocale() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getLocale());
        }
        if (value.getOrgId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getOrgId());
        }
        if (value.getSkills() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getSkills());
        }
        if (value.getUrn() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getUrn());
        }
        if (value.getSsoLaunchUrl() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getSsoLaunchUrl());
        }
        statement.bindLong(21, value.getTimeToComplete());
        if (value.getAuthors() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getAuthors());
        }
        statement.bindLong(23, value.getUpdatedAt());
      }

      @Override
      public String createQuery() {
        // Twenty-three placeholders; the last one, updatedAt, is index 23 above.
        return "INSERT OR REPLACE INTO `mt_learning_object_meta_catalog_content` (`id`,`thumbnail`,`catalogType`,`publishedAt`,`level`,`topics`,`subjects`,`cname`,`libraries`,`webLaunchUrl`,`description`,`hasMedia`,`source`,`title`,`isActive`,`locale`,`orgId`,`skills`,`urn`,`ssoLaunchUrl`,`timeToComplete`,`authors`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // If the id is null, `id = NULL` is never true in SQL, so no row is deleted.
    this.welbeTraDelete = new EntityDeletionOrUpdateAdapter<WelbeTra>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, WelbeTra value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `mt_learning_object_meta` WHERE `id` = ?";
      }
    };
    // Binds the same 44 SET values as the insert adapters, plus the id again as index 45 for the
    // WHERE clause.
    this.welbeTraUpdate = new EntityDeletionOrUpdateAdapter<WelbeTra>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, WelbeTra value) {
        // Index 1 sets the id column itself. Index 45 selects the row, so both come from the same
        // getId() and the id is rewritten to its own value.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        statement.bindLong(2, value.getType());
        if (value.getRemoteType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getRemoteType());
        }
        final long _tmp33 = value.isPublished();
        statement.bindLong(4, _tmp33);
        statement.bindLong(5, value.getUpdatedAt());
        if (value.getVersion() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getVersion());
        }
        if (value.getNextWelbeTra() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getNextWelbeTra());
        }
        if (value.getEntityId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEntityId());
        }
        if (value.getLevelId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLevelId());
        }
        if (value.getTopicId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getTopicId());
        }
        statement.bindLong(11, value.getUnlockStrategy());
        final String _tmp34;
        _tmp34 = getEntityStaticConverter(WelbeTraDaoImpl.this).formatEvaluationType(value.getEvaluationType());
        if (_tmp34 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp34);
        }
        if (value.getDisplayIndex() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getDisplayIndex());
        }
        final Integer _tmp35;
        if (value.getAllowSkip() == null) {
          _tmp35 = null;
        } else {
          _tmp35 = value.getAllowSkip() ? 1 : 0;
        }
        if (_tmp35 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp35);
        }
        final int _tmp36 = value.getShowFacto() ? 1 : 0;
        statement.bindLong(15, _tmp36);
        final int _tmp37 = value.getContentScoring() ? 1 : 0;
        statement.bindLong(16, _tmp37);
        statement.bindLong(17, value.getMaxScore());
        final int _tmp38 = value.getShowResults() ? 1 : 0;
        statement.bindLong(18, _tmp38);
        if (value.getDownloadProgress() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, value.getDownloadProgress());
        }
        final String _tmp39;
        _tmp39 = getDownloadStatusConverter(WelbeTraDaoImpl.this).formatState(value.getDownloadStatus());
        if (_tmp39 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp39);
        }
        if (value.getDownloadId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getDownloadId());
        }
        final Integer _tmp40;
        if (value.isStar() == null) {
          _tmp40 = null;
        } else {
          _tmp40 = value.isStar() ? 1 : 0;
        }
        if (_tmp40 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp40);
        }
        if (value.getTextHint() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getTextHint());
        }
        final int _tmp41 = value.getEditFeedBackAfterSubmit() ? 1 : 0;
        statement.bindLong(24, _tmp41);
        statement.bindLong(25, value.getSyncTime());
        if (value.getEmbedEntityType() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, value.getEmbedEntityType());
        }
        if (value.getEmbedEntityId() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getEmbedEntityId());
        }
        final String _tmp42;
        _tmp42 = getCatalogTypeConverter(WelbeTraDaoImpl.this).formatCatalogSource(value.getSource());
        if (_tmp42 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp42);
        }
        if (value.getSourceId() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, value.getSourceId());
        }
        if (value.getMapId() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, value.getMapId());
        }
        final String _tmp43;
        _tmp43 = getEntityConverter(WelbeTraDaoImpl.this).formatRefMediaIds(value.getRefMediaIds());
        if (_tmp43 == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, _tmp43);
        }
        if (value.getStaticNodeId() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, value.getStaticNodeId());
        }
        final String _tmp44;
        _tmp44 = getReferenceStatementUpdater(WelbeTraDaoImpl.this).formatPreference(value.getMediaLoPreference());
        if (_tmp44 == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, _tmp44);
        }
        if (value.getAssetId() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, value.getAssetId());
        }
        if (value.getAssetVersion() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, value.getAssetVersion());
        }
        final String _tmp45;
        _tmp45 = getMediaConverter(WelbeTraDaoImpl.this).formatChildrenList(value.getChildren());
        if (_tmp45 == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, _tmp45);
        }
        if (value.getTimeStamp() == null) {
          statement.bindNull(37);
        } else {
          statement.bindLong(37, value.getTimeStamp());
        }
        if (value.getParentEmbedLoId() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, value.getParentEmbedLoId());
        }
        final Integer _tmp46;
        if (value.getEloOfflineAvailable() == null) {
          _tmp46 = null;
        } else {
          _tmp46 = value.getEloOfflineAvailable() ? 1 : 0;
        }
        if (_tmp46 == null) {
          statement.bindNull(39);
        } else {
          statement.bindLong(39, _tmp46);
        }
        final int _tmp47 = value.isDirty() ? 1 : 0;
        statement.bindLong(40, _tmp47);
        statement.bindLong(41, value.getUpdatedTime());
        final MediaObj _tmpMedia = value.getMedia();
        if (_tmpMedia != null) {
          statement.bindLong(42, _tmpMedia.getType());
          if (_tmpMedia.getValue() == null) {
            statement.bindNull(43);
          } else {
            statement.bindString(43, _tmpMedia.getValue());
          }
          if (_tmpMedia.getTitle() == null) {
            statement.bindNull(44);
          } else {
            statement.bindString(44, _tmpMedia.getTitle());
          }
        } else {
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
        }
        // Id for the WHERE clause
        if (value.getId() == null) {
          // A null id matches no row, so the update silently changes nothing.
          statement.bindNull(45);
        } else {
          statement.bindString(45, value.getId());
        }
      }

      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation fails this statement and undoes its changes, but leaves
        // earlier statements in the transaction in place.
        return "UPDATE OR ABORT `mt_learning_object_meta` SET `id` = ?,`type` = ?,`remoteType` = ?,`isPublished` = ?,`updatedAt` = ?,`version` = ?,`nextWelbeTra` = ?,`entityId` = ?,`levelId` = ?,`topicId` = ?,`unlockStrategy` = ?,`evaluationType` = ?,`displayIndex` = ?,`allowSkip` = ?,`showFacto` = ?,`contentScoring` = ?,`maxScore` = ?,`showResults` = ?,`downloadProgress` = ?,`downloadStatus` = ?,`downloadId` = ?,`isStar` = ?,`textHint` = ?,`editFeedBackAfterSubmit` = ?,`syncTime` = ?,`embedEntityType` = ?,`embedEntityId` = ?,`catalogSourceType` = ?,`catalogSourceId` = ?,`mapId` = ?,`refMediaIds` = ?,`staticNodeId` = ?,`mediaLoPreference` = ?,`assetId` = ?,`assetVersion` = ?,`children` = ?,`timeStamp` = ?,`parentEmbedLoId` = ?,`eloOfflineAvailable` = ?,`isDirty` = ?,`updatedTime` = ?,`subType` = ?,`mediaId` = ?,`mediaTitle` = ? WHERE `id` = ?";
      }
    };
    // Progress update. Parameter 1 is the progress and parameter 2 the media id. Writing progress
    // also forces the status to 'PROGRESS', so status and progress cannot be set apart here.
    this.mediaProgressUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_media SET downloadProgress = ?, downloadStatus = 'PROGRESS' WHERE id = ?";
        return _query;
      }
    };
    // Parameter 1 is the status string and parameter 2 the media id. The progress column is not
    // touched.
    this.mediaStatusUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_media SET downloadStatus = ? WHERE id = ? ";
        return _query;
      }
    };
    // Parameters in order: 1 starred, 2 isDirty, 3 updatedTime, 4 id. isDirty is set by the
    // caller, not forced here.
    this.updateWelbeTraFlagsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_learning_object_user_data SET starred = ?, isDirty = ?, updatedTime = ? WHERE id = ?";
        return _query;
      }
    };
    // Same shape as the starred update, but writes visitLater: 1 visitLater, 2 isDirty, 3
    // updatedTime, 4 id.
    this.sharedStatementPool = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_learning_object_user_data SET visitLater = ?, isDirty = ?, updatedTime = ? WHERE id = ?";
        return _query;
      }
    };
    // Sets visited to 1 and stamps updatedTime. isDirty is not changed by this statement.
    this.updateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_learning_object_user_data SET visited = 1, updatedTime = ? WHERE id = ?";
        return _query;
      }
    };
    // This statement deletes nothing. It sets lockedState to 0 on every mt_topic_learning_object
    // row with the given contentId, which may be more than one row.
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_topic_learning_object SET lockedState = 0 WHERE contentId = ? ";
        return _query;
      }
    };
    // Marks the row dirty with isDirty = 1 and stamps updatedTime without changing any other
    // field. Parameter 1 is the time and parameter 2 the id.
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_learning_object_user_data SET  isDirty = 1, updatedTime = ? WHERE id = ?";
        return _query;
      }
    };
  }
}
