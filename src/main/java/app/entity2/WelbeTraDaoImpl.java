/*
 * Implements WelbeTraDao on a Room database. It writes WelbeTra rows into mt_learning_object_meta,
 * along with supporting documents and catalog content, and reads them back either as whole
 * WelbeTra entities or as joined view objects (WelbeTraDetailVo, WelbeTraVo, EntityVo,
 * FilesSearchVO). Most writes go through insertion adapters and pooled SharedSQLiteStatement
 * objects built once in the constructor, and every write method shown runs inside its own
 * transaction. Reads bind arguments into a RoomSQLiteQuery and map cursor columns, by literal
 * position or by column name, through the converter fields. Observable reads rerun their query
 * when a listed table changes, so column positions, bind indices and constructor argument order
 * must stay in step with the SQL text.
 */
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
import app.converters.SessionStateConverter;
import app.converters.StringMapJsonConverter;
import app.converters.TranscriptionListConverter;
import app.download.db.DownloadStateConverter;
import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.download.db.DownloadState;
import com.caltavik.android.database.entities.content.MediaLoPreference;
import com.caltavik.android.database.entities.content.Transcription;
import com.caltavik.android.database.enums.CatalogContentType;
import com.caltavik.android.database.enums.CompletionState;
import com.caltavik.android.database.enums.EmbeddWelbeTraState;
import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.database.enums.WelbeTraState;
import com.caltavik.android.database.enums.WelbeTraType;
import com.caltavik.android.database.enums.LikeDislikeState;
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RxRoom;
import io.reactivex.Flowable;
import androidx.room.util.CursorUtil;
import app.converters.StringListConverter;
import com.caltavik.android.database.enums.EvaluationType;
import com.caltavik.android.parser.dwo.module.Children;
import io.reactivex.Completable;
import androidx.room.CoroutinesRoom;
import androidx.room.util.StringUtil;
import com.caltavik.android.database.enums.CompletionStatus;
import com.caltavik.felix.beans.enums.DueDateType;
import com.caltavik.android.database.enums.EntityState;
import com.caltavik.android.database.enums.EntityStatus;
import com.caltavik.felix.beans.enums.ExpiryAction;
import com.caltavik.android.parser.dwo.coaching.session.SessionState;
import com.caltavik.android.parser.dwo.module.base.LearnerSettings;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.felix.beans.enums.ModuleRelevance;
import java.util.Map;
import kotlinx.coroutines.flow.Flow;
import androidx.paging.PagingSource;
import androidx.room.paging.LimitOffsetPagingSource;
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo;
import androidx.room.EmptyResultSetException;
import io.reactivex.Single;
import com.caltavik.android.vos.search.FilesSearchVO;

public final class WelbeTraDaoImpl implements WelbeTraDao {
  /**
   * The converters are plain per-instance objects shared by the insertion adapters, which format
   * values, and by the read paths, which parse them. The same instance works in both directions,
   * so whatever formatEvaluationType writes into the evaluationType column has to be something
   * parseEvaluationType can read back. Otherwise a round trip through insert and
   * getLearningObjects would change the value.
   */
  private final EvaluationTypeConverter evaluationTypeConverter = new EvaluationTypeConverter();

  /**
   * Used for two different columns. The adapters format the entity's own downloadStatus column
   * with it. The joined queries parse me.downloadStatus from mt_media with it, and
   * updateWelbeTraData formats values that go into mt_media. A change to its text format therefore
   * affects both tables.
   */
  private final DownloadStateConverter downloadStatusConverter = new DownloadStateConverter();

  /**
   * Formats WelbeTra.getSource() into the catalogSourceType column on every insert and update.
   * Every read path parses that column back with parseContentType. The SQL column name and the
   * getter name differ, so search by column when tracing this value.
   */
  private final CatalogContentTypeConverter catalogContentTypeConverter = new CatalogContentTypeConverter();

  /**
   * Serialises refMediaIds to text on insert and update. Among the full-row readers,
   * observeWelbeTra parses with this instance while getLearningObjects, getLearningObjectsByIds
   * and getLearningObjectsForParent use stringListConverter_2, which is a second object of the
   * same class.
   */
  private final StringListConverter stringListConverter = new StringListConverter();

  /**
   * Formats and parses the mediaLoPreference column. It is used by the adapters and by the detail
   * queries, which read lol.mediaLoPreference at column 20 and turn it into a MediaLoPreference
   * for the view object.
   */
  private final MediaLoPreferenceConverter mediaLoPreferenceConverter = new MediaLoPreferenceConverter();

  /**
   * Serialises the children list into the children column, and parses it back in the full-row
   * reads. The joined queries never parse it. They test it with ifNull(lol.children, '') != '' to
   * derive hasEmbedLoQuestion, so an empty serialised form and NULL both read as no embedded
   * question.
   */
  private final ChildrenListConverter2 childrenConverter = new ChildrenListConverter2();

  /**
   * Maps the integer type and subType columns to WelbeTraType in every view-object read. The full
   * WelbeTra reads keep type as a raw int and pass subType inside MediaObj, so only the joined
   * readers depend on this mapping.
   */
  private final WelbeTraTypeConverter welbeTraTypeConverter = new WelbeTraTypeConverter();

  /**
   * Parses lou.completionState text by name through fromName. When there is no
   * mt_learning_object_user_data row, the LEFT JOIN yields NULL and fromName receives null.
   */
  private final CompletionStateConverter completionStateConverter = new CompletionStateConverter();

  /**
   * Parses lou.state text into WelbeTraState for the detail, list, paged and file-search readers.
   */
  private final WelbeTraStateConverter welbeTraStateConverter = new WelbeTraStateConverter();

  /**
   * Parses lou.embedLoStatus into EmbeddWelbeTraState. In pagedSearchResults the cursor index
   * variable for this column is named _cursorIndexOfDownloadState, but it still points at
   * embedLoStatus.
   */
  private final EmbeddWelbeTraStateConverter embeddWelbeTraStateConverter = new EmbeddWelbeTraStateConverter();

  /**
   * Turns integer ids into EntityType. It is used for embedEntityType in the detail readers, and
   * for the vem.type and settingtype columns in observeEntitySearch.
   */
  private final EntityTypeConverter entityTypeConverter = new EntityTypeConverter();

  /**
   * Parses lou.likeDislikeState, read at cursor column 30 in each detail query, into
   * LikeDislikeState.
   */
  private final LikeDislikeStateConverter likeDislikeStateConverter = new LikeDislikeStateConverter();

  /**
   * Holds a TranscriptionListConverter. Its fromJson turns the me.transcriptionList text into the
   * list of Transcription passed to WelbeTraDetailVo.
   */
  private final TranscriptionListConverter embeddedEntityQuery = new TranscriptionListConverter();

  /**
   * Holds an EntityStateConverter. observeEntitySearch parses the currentState column (cursor
   * column 5) with it.
   */
  private final EntityStateConverter assetConverter = new EntityStateConverter();

  /**
   * Holds a SessionStateConverter. observeEntitySearch parses both sessionState (column 6) and
   * sessionCurrentState (column 42) with it.
   */
  private final SessionStateConverter mediaQuery = new SessionStateConverter();

  /**
   * Holds a ModuleRelevanceConverter. observeEntitySearch parses moduleRelevance (column 10) with
   * it.
   */
  private final ModuleRelevanceConverter documentConverter = new ModuleRelevanceConverter();

  /**
   * Holds an ExpiryActionConverter. It parses both dueDateAction (column 15) and
   * learnerDueDate_dueDateExpiryAction (column 22) in observeEntitySearch.
   */
  private final ExpiryActionConverter levelQuery = new ExpiryActionConverter();

  /**
   * Holds a DueDateTypeConverter. observeEntitySearch parses learnerDueDate_dueDateType (column
   * 23) with it.
   */
  private final DueDateTypeConverter parentConverter = new DueDateTypeConverter();

  /**
   * Holds a LearnerSettingsConverter. observeEntitySearch turns the learnerSettings text (column
   * 24) into a LearnerSettings object with it.
   */
  private final LearnerSettingsConverter documentQuery = new LearnerSettingsConverter();

  /**
   * Holds an EntityStatusConverter. observeEntitySearch parses vem.status (column 33) with it.
   */
  private final EntityStatusConverter entityVersionConverter = new EntityStatusConverter();

  /**
   * Holds a CompletionStatusConverter. observeEntitySearch parses completionStatus (column 36)
   * with it.
   */
  private final CompletionStatusConverter downloadQuery = new CompletionStatusConverter();

  /**
   * Holds a StringMapJsonConverter. observeEntitySearch parses processedPathMap (column 46) into a
   * Map<String, String> with it.
   */
  private final StringMapJsonConverter topicLinkConverter = new StringMapJsonConverter();

  /**
   * Every adapter and shared statement below is created against this database. The write methods
   * begin and end their transactions on it, and the observable reads register their table lists
   * with it for invalidation.
   */
  private final RoomDatabase database;

  /**
   * INSERT OR REPLACE adapter. If a row with the same key already exists, SQLite deletes it and
   * writes the new one, so the stored row takes all of its values from the new WelbeTra.
   * insertIds, upsertIds and insertListIds all use this adapter.
   */
  private final EntityInsertionAdapter<WelbeTra> welbeTraInsertionAdapter;

  /**
   * INSERT OR ABORT adapter. A key clash makes the statement fail with a constraint error and
   * leaves the existing row unchanged. insertRx relies on this to fail the whole batch.
   */
  private final EntityInsertionAdapter<WelbeTra> welbeTraInsertionAdapter_abort;

  /**
   * INSERT OR IGNORE adapter. A clashing row is skipped without error and the stored row keeps its
   * old values.
   */
  private final EntityInsertionAdapter<WelbeTra> welbeTraInsertIgnore;

  /**
   * REPLACE adapter for mt_supported_document rows. saveSupportingDocuments drives it. These rows
   * are joined by parentId in the detail and paged queries to compute downloadableFactoCount.
   */
  private final EntityInsertionAdapter<SupportingDocumentObject> supportingDocumentInsert;

  /**
   * REPLACE adapter for mt_learning_object_meta_catalog_content. The joined queries read its title
   * as catalogSourceTitle through lol.catalogSourceId.
   */
  private final EntityInsertionAdapter<CatalogContent> catalogContentInsert;

  /**
   * Delete adapter that binds only the id. delete(WelbeTra...) uses it, so every other field of
   * the passed objects is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<WelbeTra> welbeTraDelete;

  /**
   * Update adapter whose SQL rewrites all 44 columns of the row whose id matches. Its bind method
   * fills 45 placeholders, with the id repeated at the end for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<WelbeTra> welbeTraUpdate;

  /**
   * Pooled statement that sets mt_media.downloadProgress and forces that row's downloadStatus to
   * 'PROGRESS'. updateWelbeTraTitle drives it.
   */
  private final SharedSQLiteStatement mediaProgressUpdate;

  /**
   * Pooled statement that writes one downloadStatus value into an mt_media row by id.
   * updateWelbeTraData drives it.
   */
  private final SharedSQLiteStatement mediaStatusUpdate;

  /**
   * Pooled update of starred, isDirty and updatedTime on mt_learning_object_user_data.
   * updateWelbeTraVisibility and updateWelbeTraOptions both acquire and release this one statement
   * object.
   */
  private final SharedSQLiteStatement updateWelbeTraFlagsStatement;

  /**
   * Pooled update of visitLater, isDirty and updatedTime on mt_learning_object_user_data, with the
   * same four-placeholder layout as updateWelbeTraFlagsStatement.
   */
  private final SharedSQLiteStatement sharedStatementPool;

  /**
   * Pooled update that sets visited to 1 and stamps updatedTime on one
   * mt_learning_object_user_data row.
   */
  private final SharedSQLiteStatement updateStatement;

  /**
   * Holds an UPDATE that sets lockedState to 0 on the mt_topic_learning_object rows with a given
   * contentId. deleteLearningObjectsFor runs it.
   */
  private final SharedSQLiteStatement deleteStatement;

  /**
   * Holds an UPDATE that sets isDirty to 1 and stamps updatedTime on one
   * mt_learning_object_user_data row.
   */
  private final SharedSQLiteStatement clearStatement;




  /**
   * A second StringListConverter instance. getLearningObjects, getLearningObjectsByIds and
   * getLearningObjectsForParent parse refMediaIds with it.
   */
  private final StringListConverter stringListConverter_2 = new StringListConverter();





  /**
   * Pooled statement that sets isDirty to 0 and updates updatedTime on one mt_learning_object_meta
   * row. markWelbeTraSynced runs it.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkWelbeTraSynced;

  /**
   * Pooled DELETE of meta rows for one entity whose syncTime is below a bound.
   * clearLearningObjectsOlderThan runs it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearLearningObjectsOlderThan;


  /**
   * Builds every adapter and shared statement once against the given database. Each anonymous
   * subclass pairs createQuery, the SQL text, with bind, which has to fill exactly the
   * placeholders that SQL declares and in the same order. Room compiles a SharedSQLiteStatement on
   * first acquire and hands out that compiled statement to later callers while it is not in use.
   */
  public WelbeTraDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // bind fills the 44 placeholders of the REPLACE statement in column-list order. Indices 1 to
    // 41 follow the WelbeTra getters, and 42 to 44 hold the embedded media object as subType,
    // mediaId and mediaTitle.
    this.welbeTraInsertionAdapter = new EntityInsertionAdapter<WelbeTra>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, WelbeTra value) {
        // Nullable reference fields bind NULL explicitly. Android's bindString does not accept a
        // null value, so each field is checked before binding.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        // type is a primitive int, so it is bound directly with no null branch. The readers fetch
        // it with getInt.
        statement.bindLong(2, value.getType());
        if (value.getRemoteType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getRemoteType());
        }
        // isPublished() returns a number here, not a boolean, so it is bound as-is at index 4. The
        // readers read it back with getInt, not as a boolean.
        final long _tmp1 = value.isPublished();
        statement.bindLong(4, _tmp1);
        // updatedAt is bound with bindLong. The readers read this column with getInt.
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
        // evaluationType goes through the converter first. A null formatted value is stored as SQL
        // NULL, and parseEvaluationType later receives null for that row.
        _tmp2 = WelbeTraDaoImpl.this.evaluationTypeConverter.formatEvaluationType(value.getEvaluationType());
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
        final Integer _tmp3;
        // A nullable Boolean becomes one of three column states: NULL, 1 or 0. Example: allowSkip
        // true binds 1 at index 14, false binds 0, null binds NULL. The full-row readers map NULL
        // back to null and any non-zero value to true, which keeps the three states apart.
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
        // Primitive boolean getters such as getShowFacto, getContentScoring and getShowResults
        // bind 0 or 1. There is no NULL case for these columns, so a read always finds a number.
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
        // downloadStatus is formatted by the same converter the readers parse with. A null result
        // leaves the column NULL, not an empty string.
        _tmp7 = WelbeTraDaoImpl.this.downloadStatusConverter.formatState(value.getDownloadStatus());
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
        // getSource() supplies the value for the catalogSourceType column (index 28). Readers pass
        // this column to parseContentType and hand the result to the constructor argument in the
        // same position.
        _tmp10 = WelbeTraDaoImpl.this.catalogContentTypeConverter.formatContentType(value.getSource());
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
        // The list of media ids is serialised into one text column. A null list can format to
        // null, and then NULL is stored at index 31.
        _tmp11 = WelbeTraDaoImpl.this.stringListConverter.formatStringList(value.getRefMediaIds());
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
        _tmp12 = WelbeTraDaoImpl.this.mediaLoPreferenceConverter.formatPreference(value.getMediaLoPreference());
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
        // The children list is stored as serialised text. The joined queries treat any non-empty
        // text here as "has an embedded question", so an empty list that formats to an empty
        // string reads as false.
        _tmp13 = WelbeTraDaoImpl.this.childrenConverter.formatChildrenList(value.getChildren());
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
        // isDirty is a primitive boolean bound as 0 or 1. The readers restore it through setDirty
        // after construction because the WelbeTra constructor does not take it.
        final int _tmp15 = value.isDirty() ? 1 : 0;
        statement.bindLong(40, _tmp15);
        statement.bindLong(41, value.getUpdatedTime());
        // Embedded media columns: subType, mediaId, mediaTitle
        final MediaObj _tmpMedia = value.getMedia();
        // When media is non-null, its type is bound at index 42 even if value and title are both
        // null. The readers rebuild MediaObj unless all three columns are NULL, so such an object
        // reads back as a MediaObj with null id and title, not as null.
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
          // A null media object writes NULL into all three embedded columns. This is the one case
          // the readers turn back into a null MediaObj.
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
        }
      }

      @Override
      public String createQuery() {
        // The column list and the 44 question marks must stay in the same order as the bind
        // indices above. Inserting a column in the middle shifts every later index in all three
        // insert adapters and in the update adapter.
        return "INSERT OR REPLACE INTO `mt_learning_object_meta` (`id`,`type`,`remoteType`,`isPublished`,`updatedAt`,`version`,`nextWelbeTra`,`entityId`,`levelId`,`topicId`,`unlockStrategy`,`evaluationType`,`displayIndex`,`allowSkip`,`showFacto`,`contentScoring`,`maxScore`,`showResults`,`downloadProgress`,`downloadStatus`,`downloadId`,`isStar`,`textHint`,`editFeedBackAfterSubmit`,`syncTime`,`embedEntityType`,`embedEntityId`,`catalogSourceType`,`catalogSourceId`,`mapId`,`refMediaIds`,`staticNodeId`,`mediaLoPreference`,`assetId`,`assetVersion`,`children`,`timeStamp`,`parentEmbedLoId`,`eloOfflineAvailable`,`isDirty`,`updatedTime`,`subType`,`mediaId`,`mediaTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Same binding as the REPLACE adapter, with the same 44 indices. Only the conflict clause in
    // createQuery differs, so any column change has to be repeated in this bind method too.
    this.welbeTraInsertionAdapter_abort = new EntityInsertionAdapter<WelbeTra>(__db) {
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
        _tmp2 = WelbeTraDaoImpl.this.evaluationTypeConverter.formatEvaluationType(value.getEvaluationType());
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
        _tmp7 = WelbeTraDaoImpl.this.downloadStatusConverter.formatState(value.getDownloadStatus());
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
        _tmp10 = WelbeTraDaoImpl.this.catalogContentTypeConverter.formatContentType(value.getSource());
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
        _tmp11 = WelbeTraDaoImpl.this.stringListConverter.formatStringList(value.getRefMediaIds());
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
        _tmp12 = WelbeTraDaoImpl.this.mediaLoPreferenceConverter.formatPreference(value.getMediaLoPreference());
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
        _tmp13 = WelbeTraDaoImpl.this.childrenConverter.formatChildrenList(value.getChildren());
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
        // OR ABORT stops this one statement on a key clash and raises an error. Earlier rows of
        // the same insert call are undone only because insertRx rolls back its surrounding
        // transaction.
        return "INSERT OR ABORT INTO `mt_learning_object_meta` (`id`,`type`,`remoteType`,`isPublished`,`updatedAt`,`version`,`nextWelbeTra`,`entityId`,`levelId`,`topicId`,`unlockStrategy`,`evaluationType`,`displayIndex`,`allowSkip`,`showFacto`,`contentScoring`,`maxScore`,`showResults`,`downloadProgress`,`downloadStatus`,`downloadId`,`isStar`,`textHint`,`editFeedBackAfterSubmit`,`syncTime`,`embedEntityType`,`embedEntityId`,`catalogSourceType`,`catalogSourceId`,`mapId`,`refMediaIds`,`staticNodeId`,`mediaLoPreference`,`assetId`,`assetVersion`,`children`,`timeStamp`,`parentEmbedLoId`,`eloOfflineAvailable`,`isDirty`,`updatedTime`,`subType`,`mediaId`,`mediaTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Same 44-column binding as the other insert adapters, with its own temporaries; only the
    // conflict clause in createQuery differs.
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
        _tmp17 = WelbeTraDaoImpl.this.evaluationTypeConverter.formatEvaluationType(value.getEvaluationType());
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
        _tmp22 = WelbeTraDaoImpl.this.downloadStatusConverter.formatState(value.getDownloadStatus());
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
        _tmp25 = WelbeTraDaoImpl.this.catalogContentTypeConverter.formatContentType(value.getSource());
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
        _tmp26 = WelbeTraDaoImpl.this.stringListConverter.formatStringList(value.getRefMediaIds());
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
        _tmp27 = WelbeTraDaoImpl.this.mediaLoPreferenceConverter.formatPreference(value.getMediaLoPreference());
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
        _tmp28 = WelbeTraDaoImpl.this.childrenConverter.formatChildrenList(value.getChildren());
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
        // OR IGNORE turns a key clash into a no-op, and the existing row keeps every old value.
        // Android's executeInsert reports -1 when no row was inserted, so id-returning inserts
        // through this adapter would show -1 for skipped objects.
        return "INSERT OR IGNORE INTO `mt_learning_object_meta` (`id`,`type`,`remoteType`,`isPublished`,`updatedAt`,`version`,`nextWelbeTra`,`entityId`,`levelId`,`topicId`,`unlockStrategy`,`evaluationType`,`displayIndex`,`allowSkip`,`showFacto`,`contentScoring`,`maxScore`,`showResults`,`downloadProgress`,`downloadStatus`,`downloadId`,`isStar`,`textHint`,`editFeedBackAfterSubmit`,`syncTime`,`embedEntityType`,`embedEntityId`,`catalogSourceType`,`catalogSourceId`,`mapId`,`refMediaIds`,`staticNodeId`,`mediaLoPreference`,`assetId`,`assetVersion`,`children`,`timeStamp`,`parentEmbedLoId`,`eloOfflineAvailable`,`isDirty`,`updatedTime`,`subType`,`mediaId`,`mediaTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds the seven mt_supported_document columns. type and mediaType are primitive ints and
    // always bind a number. The joined queries compare mediaType against a fixed list of values to
    // count downloadable documents per parent.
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
        return "INSERT OR REPLACE INTO `mt_supported_document` (`id`,`type`,`title`,`mediaId`,`mediaType`,`parentId`,`text`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    // Binds the 23 catalog-content columns in column-list order. Only publishedAt, hasMedia,
    // isActive, timeToComplete and updatedAt are primitives; every other field can bind NULL.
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
        // hasMedia and isActive are primitive booleans stored as 1 or 0.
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
        // timeToComplete and updatedAt are primitives and bind directly as longs.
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
        // REPLACE means a catalog entry with an existing key is rewritten in full.
        // saveCatalogContents can therefore be called again with fresh data for the same ids.
        return "INSERT OR REPLACE INTO `mt_learning_object_meta_catalog_content` (`id`,`thumbnail`,`catalogType`,`publishedAt`,`level`,`topics`,`subjects`,`cname`,`libraries`,`webLaunchUrl`,`description`,`hasMedia`,`source`,`title`,`isActive`,`locale`,`orgId`,`skills`,`urn`,`ssoLaunchUrl`,`timeToComplete`,`authors`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The delete adapter binds only the id at index 1. handleMultiple runs the statement once per
    // object and counts the rows removed.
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
        // A null id binds NULL, and `id` = NULL matches no row in SQL, so deleting such an entity
        // removes nothing and raises no error.
        return "DELETE FROM `mt_learning_object_meta` WHERE `id` = ?";
      }
    };
    // The update adapter binds 45 values: the same 44 columns as the insert adapters, then the id
    // again for the WHERE clause.
    this.welbeTraUpdate = new EntityDeletionOrUpdateAdapter<WelbeTra>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, WelbeTra value) {
        // Index 1 sets id to the object's own id, and index 45 repeats it for the WHERE clause. So
        // the row is located by, and keeps, the id the object already has.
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
        _tmp34 = WelbeTraDaoImpl.this.evaluationTypeConverter.formatEvaluationType(value.getEvaluationType());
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
        _tmp39 = WelbeTraDaoImpl.this.downloadStatusConverter.formatState(value.getDownloadStatus());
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
        _tmp42 = WelbeTraDaoImpl.this.catalogContentTypeConverter.formatContentType(value.getSource());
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
        _tmp43 = WelbeTraDaoImpl.this.stringListConverter.formatStringList(value.getRefMediaIds());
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
        _tmp44 = WelbeTraDaoImpl.this.mediaLoPreferenceConverter.formatPreference(value.getMediaLoPreference());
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
        _tmp45 = WelbeTraDaoImpl.this.childrenConverter.formatChildrenList(value.getChildren());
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
          // Index 45 is the WHERE placeholder. It has to carry the same id as index 1, or the
          // update would hit a different row and rewrite its id.
          statement.bindNull(45);
        } else {
          statement.bindString(45, value.getId());
        }
      }

      @Override
      public String createQuery() {
        // UPDATE OR ABORT changes nothing and reports no error when no row has this id. A
        // constraint clash aborts the statement.
        return "UPDATE OR ABORT `mt_learning_object_meta` SET `id` = ?,`type` = ?,`remoteType` = ?,`isPublished` = ?,`updatedAt` = ?,`version` = ?,`nextWelbeTra` = ?,`entityId` = ?,`levelId` = ?,`topicId` = ?,`unlockStrategy` = ?,`evaluationType` = ?,`displayIndex` = ?,`allowSkip` = ?,`showFacto` = ?,`contentScoring` = ?,`maxScore` = ?,`showResults` = ?,`downloadProgress` = ?,`downloadStatus` = ?,`downloadId` = ?,`isStar` = ?,`textHint` = ?,`editFeedBackAfterSubmit` = ?,`syncTime` = ?,`embedEntityType` = ?,`embedEntityId` = ?,`catalogSourceType` = ?,`catalogSourceId` = ?,`mapId` = ?,`refMediaIds` = ?,`staticNodeId` = ?,`mediaLoPreference` = ?,`assetId` = ?,`assetVersion` = ?,`children` = ?,`timeStamp` = ?,`parentEmbedLoId` = ?,`eloOfflineAvailable` = ?,`isDirty` = ?,`updatedTime` = ?,`subType` = ?,`mediaId` = ?,`mediaTitle` = ? WHERE `id` = ?";
      }
    };
    // The 'PROGRESS' status is fixed in the SQL text. Callers supply only the progress value
    // (index 1) and the mt_media id (index 2).
    this.mediaProgressUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_media SET downloadProgress = ?, downloadStatus = 'PROGRESS' WHERE id = ?";
        return _query;
      }
    };
    // Two placeholders: the formatted status at index 1 and the mt_media id at index 2.
    this.mediaStatusUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_media SET downloadStatus = ? WHERE id = ? ";
        return _query;
      }
    };
    // Placeholder order is starred, isDirty, updatedTime, id. Both methods that use this statement
    // bind indices 1 to 4 in that order.
    this.updateWelbeTraFlagsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_learning_object_user_data SET starred = ?, isDirty = ?, updatedTime = ? WHERE id = ?";
        return _query;
      }
    };
    // Same layout as the starred statement, but index 1 targets visitLater.
    this.sharedStatementPool = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_learning_object_user_data SET visitLater = ?, isDirty = ?, updatedTime = ? WHERE id = ?";
        return _query;
      }
    };
    // visited is fixed to 1 in the SQL. Only updatedTime (index 1) and id (index 2) are bound.
    this.updateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_learning_object_user_data SET visited = 1, updatedTime = ? WHERE id = ?";
        return _query;
      }
    };
    // The single placeholder is the contentId. Every topic link row for that content gets
    // lockedState 0, however many topics it belongs to.
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_topic_learning_object SET lockedState = 0 WHERE contentId = ? ";
        return _query;
      }
    };
    // isDirty is fixed to 1 in the SQL. updatedTime and id are the two bound values.
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_learning_object_user_data SET  isDirty = 1, updatedTime = ? WHERE id = ?";
        return _query;
      }
    };
    // Sets isDirty to 0 on the meta row itself and stores the given time in updatedTime. Index 1
    // is the time and index 2 the id.
    this.__preparedStmtOfMarkWelbeTraSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mt_learning_object_meta SET isDirty = 0, updatedTime = ? WHERE id = ?";
        return _query;
      }
    };
    // The time is the first placeholder and entityId the second. clearLearningObjectsOlderThan
    // binds them in that order, although its parameters come the other way round.
    this.__preparedStmtOfClearLearningObjectsOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mt_learning_object_meta WHERE syncTime < ? AND entityId = ?";
        return _query;
      }
    };
  }

  /**
   * The database, for the query callables that run outside this instance.
   */
  private static RoomDatabase getDatabase(WelbeTraDaoImpl dao) {
    return dao.database;
  }

  /**
   * Returns an empty list. Every converter this class needs is created in its own field
   * initialisers, so none has to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
     return Collections.emptyList();
  }

  /**
   * Emits the detail view of every learning object of one entity version, ordered by displayIndex,
   * and emits again whenever any of the eleven listed tables changes. The INNER JOINs drop objects
   * with no mt_entity_static, mt_topic_learning_object or mt_learning_object_topic row. The other
   * joins are LEFT joins and can contribute NULLs.
   */
  @Override
  public Flowable<List<WelbeTraDetailVo>> observeDetailVos(final String entityId,
      final int version) {
    // GROUP BY lol.id folds the extra rows from the supported-document join, so SUM counts the
    // matching mt_supported_document rows per object. Example: three documents, two with a
    // mediaType in the listed set, give downloadableFactoCount 2. No documents give one NULL row
    // and a sum of 0. Columns outside the aggregate come from one of the grouped rows, so an
    // object linked to several topics reports just one of them.
    final String _sql = "SELECT lol.id, lol.entityId, lol.version, lol.type, lol.subType, lol.maxScore, lol.allowSkip, lol.embedEntityId, lol.displayIndex, lol.embedEntityType, lol.showFacto, lol.contentScoring, ev.settingcontentScoring as entityContentScoring, lol.textHint, ifNull(lol.children, '') != '' AS hasEmbedLoQuestion, me.downloadProgress,me.downloadStatus,lol.catalogSourceType, lol.catalogSourceId, lol.mediaTitle , lol.mediaLoPreference , lou.visitLater , lou.completionState, lou.state, lou.score, lou.starred, lou.visited, lou.attempted, lou.embedLoStatus, lou.hintUsed, lou.likeDislikeState, cc.title AS catalogSourceTitle, ep.isLocked, me.contentParts,me.transcriptionList,es.allowMediaDownload,  SUM( CASE WHEN (sd.mediaType IN ('81', '83', '90', '93', '94', '95', '96') ) THEN 1 ELSE 0 END) AS downloadableFactoCount , tlo.lockedState, lot.id as topicId, lot.name as topicName, lot.displayIndex as topicDisplayIndex, qz.quesText FROM  mt_learning_object_meta lol LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id LEFT JOIN mt_media me ON lol.mediaId = me.id LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id  INNER JOIN  mt_entity_static es  ON lol.entityId = es.entityId  LEFT JOIN mt_supported_document sd  ON sd.parentId = lol.id LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id INNER JOIN mt_learning_object_topic lot ON lot.id= tlo.topicId LEFT JOIN mt_learning_object_quiz qz ON qz.id= lol.id  WHERE lol.entityId = ? AND lol.version = ? GROUP BY lol.id ORDER BY lol.displayIndex ASC ";
    // The query object is sized for two arguments. It is not released after one run, because the
    // Flowable reruns the same statement on every table change; release happens in the Callable's
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null entityId binds NULL. lol.entityId = NULL is never true, so the stream then emits
    // empty lists.
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, version);
    // RxRoom.createFlowable calls call() again each time one of these tables is invalidated. The
    // table list must name every table the SQL reads, or changes to a missing table would not
    // produce a new emission.
    return RxRoom.createFlowable(database, false, new String[]{"mt_learning_object_meta","mt_learning_object_user_data","mt_media","mt_learning_object_meta_catalog_content","mt_entity_static","mt_supported_document","mt_entity_parent","mt_entity_versioned_data","mt_topic_learning_object","mt_learning_object_topic","mt_learning_object_quiz"}, new Callable<List<WelbeTraDetailVo>>() {
      @Override
      public List<WelbeTraDetailVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(WelbeTraDaoImpl.getDatabase(WelbeTraDaoImpl.this), _statement, false, null);
        try {
          // Column positions follow the SELECT list above.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfEntityId = 1;
          final int _cursorIndexOfVersion = 2;
          final int _cursorIndexOfType = 3;
          final int _cursorIndexOfSubType = 4;
          final int _cursorIndexOfMaxScore = 5;
          final int _cursorIndexOfAllowSkip = 6;
          final int _cursorIndexOfEmbedEntityId = 7;
          final int _cursorIndexOfDisplayIndex = 8;
          final int _cursorIndexOfEmbedEntityType = 9;
          final int _cursorIndexOfShowFacto = 10;
          final int _cursorIndexOfContentScoring = 11;
          final int _cursorIndexOfEntityContentScoring = 12;
          final int _cursorIndexOfTextHint = 13;
          final int _cursorIndexOfHasEmbedLoQuestion = 14;
          final int _cursorIndexOfDownloadProgress = 15;
          final int _cursorIndexOfDownloadStatus = 16;
          final int _cursorIndexOfCatalogSourceType = 17;
          final int _cursorIndexOfCatalogSourceId = 18;
          final int _cursorIndexOfMediaTitle = 19;
          final int _cursorIndexOfMediaLoPreference = 20;
          final int _cursorIndexOfVisitLater = 21;
          final int _cursorIndexOfCompletionState = 22;
          final int _cursorIndexOfState = 23;
          final int _cursorIndexOfScore = 24;
          final int _cursorIndexOfStarred = 25;
          final int _cursorIndexOfVisited = 26;
          final int _cursorIndexOfAttempted = 27;
          final int _cursorIndexOfEmbedLoStatus = 28;
          final int _cursorIndexOfLikeDislikeState = 30;
          final int _cursorIndexOfTitle = 31;
          final int _cursorIndexOfIsLocked = 32;
          final int _cursorIndexOfContentParts = 33;
          final int _cursorIndexOfTranscriptionList = 34;
          final int _cursorIndexOfAllowMediaDownload = 35;
          final int _cursorIndexOfDownloadableFactoCount = 36;
          final int _cursorIndexOfLockedState = 37;
          final int _cursorIndexOfTopicId = 38;
          final int _cursorIndexOfTopicName = 39;
          final int _cursorIndexOfTopicDisplayIndex = 40;
          final int _cursorIndexOfQuesText = 41;
          // The list is presized from the cursor's row count, and one WelbeTraDetailVo is built
          // per grouped row in the ORDER BY order.
          final List<WelbeTraDetailVo> _result = new ArrayList<WelbeTraDetailVo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WelbeTraDetailVo _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            final int _tmpVersion;
            // version is read as a primitive int. Android's CursorWindow returns 0 for a NULL
            // integer field, so a NULL version would arrive as 0.
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final WelbeTraType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            // type and subType are stored as int ids and mapped to WelbeTraType through the
            // same converter.
            _tmpType = WelbeTraDaoImpl.this.welbeTraTypeConverter.findWelbeTraTypeById(_tmp);
            final WelbeTraType _tmpSubType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSubType);
            _tmpSubType = WelbeTraDaoImpl.this.welbeTraTypeConverter.findWelbeTraTypeById(_tmp_1);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            final boolean _tmpAllowSkip;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAllowSkip);
            // allowSkip is nullable in the entity but collapsed to a primitive here. NULL and 0
            // both become false, so the detail view cannot tell "unset" from "not allowed".
            _tmpAllowSkip = _tmp_2 != 0;
            final String _tmpEmbedEntityId;
            if (_cursor.isNull(_cursorIndexOfEmbedEntityId)) {
              _tmpEmbedEntityId = null;
            } else {
              _tmpEmbedEntityId = _cursor.getString(_cursorIndexOfEmbedEntityId);
            }
            final Integer _tmpDisplayIndex;
            if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
              _tmpDisplayIndex = null;
            } else {
              _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
            }
            final EntityType _tmpEmbedEntityType;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEmbedEntityType);
            // embedEntityType is read with getInt even when the column is NULL. A missing embed
            // type therefore reaches fromId as 0.
            _tmpEmbedEntityType = WelbeTraDaoImpl.this.entityTypeConverter.fromId(_tmp_3);
            final boolean _tmpIsShowFactsEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowFacto);
            _tmpIsShowFactsEnabled = _tmp_4 != 0;
            final boolean _tmpIsContentScoring;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfContentScoring);
            _tmpIsContentScoring = _tmp_5 != 0;
            final Boolean _tmpIsEntityContentScoring;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEntityContentScoring)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfEntityContentScoring);
            }
            // entityContentScoring comes from the LEFT JOINed ev row, which must match both
            // entityId and version. With no match it stays null instead of false, so "no entity
            // setting" stays distinct from "setting off".
            _tmpIsEntityContentScoring = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpTextHint;
            if (_cursor.isNull(_cursorIndexOfTextHint)) {
              _tmpTextHint = null;
            } else {
              _tmpTextHint = _cursor.getString(_cursorIndexOfTextHint);
            }
            final Integer _tmpDownloadProgress;
            if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
              _tmpDownloadProgress = null;
            } else {
              _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
            }
            final String __downloadState;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              __downloadState = null;
            } else {
              __downloadState = _cursor.getString(_cursorIndexOfDownloadStatus);
            }
            final DownloadState _tmpDownloadStatus;
            // This status comes from mt_media (me.downloadStatus), not from the meta row's own
            // downloadStatus column. Updates through updateWelbeTraData and updateWelbeTraTitle
            // are the ones this view reflects.
            _tmpDownloadStatus = WelbeTraDaoImpl.this.downloadStatusConverter.parseState(__downloadState);
            final String __catalogContentType;
            if (_cursor.isNull(_cursorIndexOfCatalogSourceType)) {
              __catalogContentType = null;
            } else {
              __catalogContentType = _cursor.getString(_cursorIndexOfCatalogSourceType);
            }
            final CatalogContentType _tmpCatalogSourceType;
            _tmpCatalogSourceType = WelbeTraDaoImpl.this.catalogContentTypeConverter.parseContentType(__catalogContentType);
            final String _tmpCatalogSourceId;
            if (_cursor.isNull(_cursorIndexOfCatalogSourceId)) {
              _tmpCatalogSourceId = null;
            } else {
              _tmpCatalogSourceId = _cursor.getString(_cursorIndexOfCatalogSourceId);
            }
            final String _tmpMediaTitle;
            if (_cursor.isNull(_cursorIndexOfMediaTitle)) {
              _tmpMediaTitle = null;
            } else {
              _tmpMediaTitle = _cursor.getString(_cursorIndexOfMediaTitle);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfMediaLoPreference)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfMediaLoPreference);
            }
            final MediaLoPreference _tmpMediaLoPreference;
            // The local named _tmpSource holds the mediaLoPreference text from column 20, and the
            // converter parses it here.
            _tmpMediaLoPreference = WelbeTraDaoImpl.this.mediaLoPreferenceConverter.parsePreference(_tmpSource);
            final boolean _tmpVisitLater;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfVisitLater);
            // The lou columns come from a LEFT JOIN. Without a user-data row, CursorWindow reads
            // these integers as 0, so visitLater, visited and attempted become false and score
            // becomes 0.
            _tmpVisitLater = _tmp_7 != 0;
            final String _tmpCompletionState;
            if (_cursor.isNull(_cursorIndexOfCompletionState)) {
              _tmpCompletionState = null;
            } else {
              _tmpCompletionState = _cursor.getString(_cursorIndexOfCompletionState);
            }
            final CompletionState _tmpCompletionState_1;
            // With no user-data row the completion-state text is null, and fromName receives null.
            _tmpCompletionState_1 = WelbeTraDaoImpl.this.completionStateConverter.fromName(_tmpCompletionState);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final WelbeTraState _tmpState_1;
            _tmpState_1 = WelbeTraDaoImpl.this.welbeTraStateConverter.parseWelbeTraState(_tmpState);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final boolean _tmpIsVisited;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfVisited);
            _tmpIsVisited = _tmp_9 != 0;
            final boolean _tmpIsAttempted;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAttempted);
            _tmpIsAttempted = _tmp_10 != 0;
            final String _tmpEmbedLoStatus;
            if (_cursor.isNull(_cursorIndexOfEmbedLoStatus)) {
              _tmpEmbedLoStatus = null;
            } else {
              _tmpEmbedLoStatus = _cursor.getString(_cursorIndexOfEmbedLoStatus);
            }
            final EmbeddWelbeTraState _tmpEmbedLoStatus_1;
            _tmpEmbedLoStatus_1 = WelbeTraDaoImpl.this.embeddWelbeTraStateConverter.parseState(_tmpEmbedLoStatus);
            final String _tmpLikeDislikeState;
            if (_cursor.isNull(_cursorIndexOfLikeDislikeState)) {
              _tmpLikeDislikeState = null;
            } else {
              _tmpLikeDislikeState = _cursor.getString(_cursorIndexOfLikeDislikeState);
            }
            final LikeDislikeState _tmpLikeDislikeState_1;
            _tmpLikeDislikeState_1 = WelbeTraDaoImpl.this.likeDislikeStateConverter.parseLikeDislikeState(_tmpLikeDislikeState);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final boolean _tmpIsPartOfLearningPath;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsLocked);
            // ep.isLocked from mt_entity_parent is passed as the constructor argument right after
            // tlo.lockedState. A missing parent row reads as 0, that is false.
            _tmpIsPartOfLearningPath = _tmp_11 != 0;
            final int _tmpContentParts;
            _tmpContentParts = _cursor.getInt(_cursorIndexOfContentParts);
            final String _tmpTranscriptionList;
            if (_cursor.isNull(_cursorIndexOfTranscriptionList)) {
              _tmpTranscriptionList = null;
            } else {
              _tmpTranscriptionList = _cursor.getString(_cursorIndexOfTranscriptionList);
            }
            final List<Transcription> _tmpTranscriptions;
            // The transcription text from mt_media is parsed into a list. When the media join
            // finds nothing, fromJson receives null.
            _tmpTranscriptions = WelbeTraDaoImpl.this.embeddedEntityQuery.fromJson(_tmpTranscriptionList);
            final int _tmpAllowMediaDownload;
            _tmpAllowMediaDownload = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
            final int _tmpDownloadableFactoCount;
            // The aggregated count from the SUM. It is never NULL here, because each group
            // contributes at least one CASE result.
            _tmpDownloadableFactoCount = _cursor.getInt(_cursorIndexOfDownloadableFactoCount);
            final boolean _tmpLockedState;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfLockedState);
            // tlo.lockedState comes from the INNER JOINed topic link, so it is present for every
            // row this query returns.
            _tmpLockedState = _tmp_12 != 0;
            final String _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            }
            final String _tmpTopicName;
            if (_cursor.isNull(_cursorIndexOfTopicName)) {
              _tmpTopicName = null;
            } else {
              _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
            }
            final Integer _tmpTopicDisplayIndex;
            if (_cursor.isNull(_cursorIndexOfTopicDisplayIndex)) {
              _tmpTopicDisplayIndex = null;
            } else {
              _tmpTopicDisplayIndex = _cursor.getInt(_cursorIndexOfTopicDisplayIndex);
            }
            final String _tmpQuesText;
            if (_cursor.isNull(_cursorIndexOfQuesText)) {
              _tmpQuesText = null;
            } else {
              _tmpQuesText = _cursor.getString(_cursorIndexOfQuesText);
            }
            // The arguments are positional. The thirteenth and thirty-second are null because this
            // query selects no value for them, while getDetailVosByIds passes lol.timeStamp as the
            // thirteenth. cc.title, selected as catalogSourceTitle at column 31, goes in as the
            // title argument.
            _item = new WelbeTraDetailVo(_tmpAllowSkip,_tmpIsContentScoring,_tmpIsEntityContentScoring,_tmpIsAttempted,_tmpIsVisited,_tmpTextHint,_tmpEmbedEntityType,_tmpEmbedEntityId,_tmpVersion,_tmpVisitLater,_tmpMediaLoPreference,_tmpTranscriptions,null,_tmpId,_tmpEntityId,_tmpType,_tmpMaxScore,_tmpState_1,_tmpCompletionState_1,_tmpScore,_tmpTopicId,_tmpTopicName,_tmpDisplayIndex,_tmpLockedState,_tmpIsPartOfLearningPath,_tmpSubType,_tmpMediaTitle,_tmpContentParts,_tmpEmbedLoStatus_1,_tmpDownloadStatus,_tmpDownloadProgress,null,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpTitle,_tmpLikeDislikeState_1,_tmpAllowMediaDownload,_tmpIsShowFactsEnabled,_tmpDownloadableFactoCount,_tmpQuesText,_tmpTopicDisplayIndex);
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfHasEmbedLoQuestion)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfHasEmbedLoQuestion);
            }
            // hasEmbedLoQuestion and starred are not constructor arguments and are applied through
            // setters afterwards. ifNull(children, '') != '' gives 0 for NULL or empty children
            // and 1 otherwise. Example: children NULL gives false, any non-empty serialised list
            // gives true.
            _item.setHasEmbedLoQuestion(_tmp_13 == null ? null : _tmp_13 != 0);
            final boolean _tmpStarred;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfStarred);
            _tmpStarred = _tmp_14 != 0;
            // starred comes from the LEFT JOINed user-data row. A missing row reads as 0, so the
            // object shows as not starred.
            _item.setStarred(_tmpStarred);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object returns to Room's pool only when this Callable is garbage-collected. Its
      // lifetime is therefore tied to the Flowable, not to a single call().
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same SELECT, joins and mapping as observeDetailVos, but filtered by one lol.id and without
   * ORDER BY. Each run yields the first row or null, and it reruns on changes to the same eleven
   * tables.
   */
  @Override
  public Flowable<WelbeTraDetailVo> observeDetailVo(final String welbeTraId) {
    // GROUP BY lol.id still matters for a single id. The supported-document join can produce
    // several rows, and the GROUP BY folds them into one with the SUM applied.
    final String _sql = "SELECT lol.id, lol.entityId, lol.version, lol.type, lol.subType, lol.maxScore, lol.allowSkip, lol.embedEntityId, lol.displayIndex, lol.embedEntityType, lol.showFacto, lol.contentScoring, ev.settingcontentScoring as entityContentScoring, lol.textHint, ifNull(lol.children, '') != '' AS hasEmbedLoQuestion, me.downloadProgress,me.downloadStatus,lol.catalogSourceType, lol.catalogSourceId, lol.mediaTitle , lol.mediaLoPreference , lou.visitLater , lou.completionState, lou.state, lou.score, lou.starred, lou.visited, lou.attempted, lou.embedLoStatus, lou.hintUsed, lou.likeDislikeState, cc.title AS catalogSourceTitle, ep.isLocked, me.contentParts,me.transcriptionList,es.allowMediaDownload,  SUM( CASE WHEN (sd.mediaType IN ('81', '83', '90', '93', '94', '95', '96') ) THEN 1 ELSE 0 END) AS downloadableFactoCount , tlo.lockedState, lot.id as topicId, lot.name as topicName, lot.displayIndex as topicDisplayIndex, qz.quesText FROM  mt_learning_object_meta lol LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id LEFT JOIN mt_media me ON lol.mediaId = me.id LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id  INNER JOIN  mt_entity_static es  ON lol.entityId = es.entityId  LEFT JOIN mt_supported_document sd  ON sd.parentId = lol.id LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id INNER JOIN mt_learning_object_topic lot ON lot.id= tlo.topicId LEFT JOIN mt_learning_object_quiz qz ON qz.id= lol.id  WHERE lol.id = ? GROUP BY lol.id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (welbeTraId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, welbeTraId);
    }
    return RxRoom.createFlowable(database, false, new String[]{"mt_learning_object_meta","mt_learning_object_user_data","mt_media","mt_learning_object_meta_catalog_content","mt_entity_static","mt_supported_document","mt_entity_parent","mt_entity_versioned_data","mt_topic_learning_object","mt_learning_object_topic","mt_learning_object_quiz"}, new Callable<WelbeTraDetailVo>() {
      @Override
      public WelbeTraDetailVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(WelbeTraDaoImpl.getDatabase(WelbeTraDaoImpl.this), _statement, false, null);
        try {
          // Column positions follow the SELECT list above.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfEntityId = 1;
          final int _cursorIndexOfVersion = 2;
          final int _cursorIndexOfType = 3;
          final int _cursorIndexOfSubType = 4;
          final int _cursorIndexOfMaxScore = 5;
          final int _cursorIndexOfAllowSkip = 6;
          final int _cursorIndexOfEmbedEntityId = 7;
          final int _cursorIndexOfDisplayIndex = 8;
          final int _cursorIndexOfEmbedEntityType = 9;
          final int _cursorIndexOfShowFacto = 10;
          final int _cursorIndexOfContentScoring = 11;
          final int _cursorIndexOfEntityContentScoring = 12;
          final int _cursorIndexOfTextHint = 13;
          final int _cursorIndexOfHasEmbedLoQuestion = 14;
          final int _cursorIndexOfDownloadProgress = 15;
          final int _cursorIndexOfDownloadStatus = 16;
          final int _cursorIndexOfCatalogSourceType = 17;
          final int _cursorIndexOfCatalogSourceId = 18;
          final int _cursorIndexOfMediaTitle = 19;
          final int _cursorIndexOfMediaLoPreference = 20;
          final int _cursorIndexOfVisitLater = 21;
          final int _cursorIndexOfCompletionState = 22;
          final int _cursorIndexOfState = 23;
          final int _cursorIndexOfScore = 24;
          final int _cursorIndexOfStarred = 25;
          final int _cursorIndexOfVisited = 26;
          final int _cursorIndexOfAttempted = 27;
          final int _cursorIndexOfEmbedLoStatus = 28;
          final int _cursorIndexOfLikeDislikeState = 30;
          final int _cursorIndexOfTitle = 31;
          final int _cursorIndexOfIsLocked = 32;
          final int _cursorIndexOfContentParts = 33;
          final int _cursorIndexOfTranscriptionList = 34;
          final int _cursorIndexOfAllowMediaDownload = 35;
          final int _cursorIndexOfDownloadableFactoCount = 36;
          final int _cursorIndexOfLockedState = 37;
          final int _cursorIndexOfTopicId = 38;
          final int _cursorIndexOfTopicName = 39;
          final int _cursorIndexOfTopicDisplayIndex = 40;
          final int _cursorIndexOfQuesText = 41;
          final WelbeTraDetailVo _result;
          // Only the first row is mapped; because of GROUP BY lol.id there is at most one.
          if(_cursor.moveToFirst()) {
            final WelbeTraDetailVo _tmpResult;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final WelbeTraType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = WelbeTraDaoImpl.this.welbeTraTypeConverter.findWelbeTraTypeById(_tmp);
            final WelbeTraType _tmpSubType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSubType);
            _tmpSubType = WelbeTraDaoImpl.this.welbeTraTypeConverter.findWelbeTraTypeById(_tmp_1);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            final boolean _tmpAllowSkip;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAllowSkip);
            _tmpAllowSkip = _tmp_2 != 0;
            final String _tmpEmbedEntityId;
            if (_cursor.isNull(_cursorIndexOfEmbedEntityId)) {
              _tmpEmbedEntityId = null;
            } else {
              _tmpEmbedEntityId = _cursor.getString(_cursorIndexOfEmbedEntityId);
            }
            final Integer _tmpDisplayIndex;
            if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
              _tmpDisplayIndex = null;
            } else {
              _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
            }
            final EntityType _tmpEmbedEntityType;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEmbedEntityType);
            _tmpEmbedEntityType = WelbeTraDaoImpl.this.entityTypeConverter.fromId(_tmp_3);
            final boolean _tmpIsShowFactsEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowFacto);
            _tmpIsShowFactsEnabled = _tmp_4 != 0;
            final boolean _tmpIsContentScoring;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfContentScoring);
            _tmpIsContentScoring = _tmp_5 != 0;
            final Boolean _tmpIsEntityContentScoring;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEntityContentScoring)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfEntityContentScoring);
            }
            _tmpIsEntityContentScoring = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpTextHint;
            if (_cursor.isNull(_cursorIndexOfTextHint)) {
              _tmpTextHint = null;
            } else {
              _tmpTextHint = _cursor.getString(_cursorIndexOfTextHint);
            }
            final Integer _tmpDownloadProgress;
            if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
              _tmpDownloadProgress = null;
            } else {
              _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
            }
            final String __downloadState;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              __downloadState = null;
            } else {
              __downloadState = _cursor.getString(_cursorIndexOfDownloadStatus);
            }
            final DownloadState _tmpDownloadStatus;
            _tmpDownloadStatus = WelbeTraDaoImpl.this.downloadStatusConverter.parseState(__downloadState);
            final String __catalogContentType;
            if (_cursor.isNull(_cursorIndexOfCatalogSourceType)) {
              __catalogContentType = null;
            } else {
              __catalogContentType = _cursor.getString(_cursorIndexOfCatalogSourceType);
            }
            final CatalogContentType _tmpCatalogSourceType;
            _tmpCatalogSourceType = WelbeTraDaoImpl.this.catalogContentTypeConverter.parseContentType(__catalogContentType);
            final String _tmpCatalogSourceId;
            if (_cursor.isNull(_cursorIndexOfCatalogSourceId)) {
              _tmpCatalogSourceId = null;
            } else {
              _tmpCatalogSourceId = _cursor.getString(_cursorIndexOfCatalogSourceId);
            }
            final String _tmpMediaTitle;
            if (_cursor.isNull(_cursorIndexOfMediaTitle)) {
              _tmpMediaTitle = null;
            } else {
              _tmpMediaTitle = _cursor.getString(_cursorIndexOfMediaTitle);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfMediaLoPreference)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfMediaLoPreference);
            }
            final MediaLoPreference _tmpMediaLoPreference;
            _tmpMediaLoPreference = WelbeTraDaoImpl.this.mediaLoPreferenceConverter.parsePreference(_tmpSource);
            final boolean _tmpVisitLater;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfVisitLater);
            _tmpVisitLater = _tmp_7 != 0;
            final String _tmpCompletionState;
            if (_cursor.isNull(_cursorIndexOfCompletionState)) {
              _tmpCompletionState = null;
            } else {
              _tmpCompletionState = _cursor.getString(_cursorIndexOfCompletionState);
            }
            final CompletionState _tmpCompletionState_1;
            _tmpCompletionState_1 = WelbeTraDaoImpl.this.completionStateConverter.fromName(_tmpCompletionState);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final WelbeTraState _tmpState_1;
            _tmpState_1 = WelbeTraDaoImpl.this.welbeTraStateConverter.parseWelbeTraState(_tmpState);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final boolean _tmpIsVisited;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfVisited);
            _tmpIsVisited = _tmp_9 != 0;
            final boolean _tmpIsAttempted;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAttempted);
            _tmpIsAttempted = _tmp_10 != 0;
            final String _tmpEmbedLoStatus;
            if (_cursor.isNull(_cursorIndexOfEmbedLoStatus)) {
              _tmpEmbedLoStatus = null;
            } else {
              _tmpEmbedLoStatus = _cursor.getString(_cursorIndexOfEmbedLoStatus);
            }
            final EmbeddWelbeTraState _tmpEmbedLoStatus_1;
            _tmpEmbedLoStatus_1 = WelbeTraDaoImpl.this.embeddWelbeTraStateConverter.parseState(_tmpEmbedLoStatus);
            final String _tmpLikeDislikeState;
            if (_cursor.isNull(_cursorIndexOfLikeDislikeState)) {
              _tmpLikeDislikeState = null;
            } else {
              _tmpLikeDislikeState = _cursor.getString(_cursorIndexOfLikeDislikeState);
            }
            final LikeDislikeState _tmpLikeDislikeState_1;
            _tmpLikeDislikeState_1 = WelbeTraDaoImpl.this.likeDislikeStateConverter.parseLikeDislikeState(_tmpLikeDislikeState);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final boolean _tmpIsPartOfLearningPath;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsPartOfLearningPath = _tmp_11 != 0;
            final int _tmpContentParts;
            _tmpContentParts = _cursor.getInt(_cursorIndexOfContentParts);
            final String _tmpTranscriptionList;
            if (_cursor.isNull(_cursorIndexOfTranscriptionList)) {
              _tmpTranscriptionList = null;
            } else {
              _tmpTranscriptionList = _cursor.getString(_cursorIndexOfTranscriptionList);
            }
            final List<Transcription> _tmpTranscriptions;
            _tmpTranscriptions = WelbeTraDaoImpl.this.embeddedEntityQuery.fromJson(_tmpTranscriptionList);
            final int _tmpAllowMediaDownload;
            _tmpAllowMediaDownload = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
            final int _tmpDownloadableFactoCount;
            _tmpDownloadableFactoCount = _cursor.getInt(_cursorIndexOfDownloadableFactoCount);
            final boolean _tmpLockedState;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfLockedState);
            _tmpLockedState = _tmp_12 != 0;
            final String _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            }
            final String _tmpTopicName;
            if (_cursor.isNull(_cursorIndexOfTopicName)) {
              _tmpTopicName = null;
            } else {
              _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
            }
            final Integer _tmpTopicDisplayIndex;
            if (_cursor.isNull(_cursorIndexOfTopicDisplayIndex)) {
              _tmpTopicDisplayIndex = null;
            } else {
              _tmpTopicDisplayIndex = _cursor.getInt(_cursorIndexOfTopicDisplayIndex);
            }
            final String _tmpQuesText;
            if (_cursor.isNull(_cursorIndexOfQuesText)) {
              _tmpQuesText = null;
            } else {
              _tmpQuesText = _cursor.getString(_cursorIndexOfQuesText);
            }
            _tmpResult = new WelbeTraDetailVo(_tmpAllowSkip,_tmpIsContentScoring,_tmpIsEntityContentScoring,_tmpIsAttempted,_tmpIsVisited,_tmpTextHint,_tmpEmbedEntityType,_tmpEmbedEntityId,_tmpVersion,_tmpVisitLater,_tmpMediaLoPreference,_tmpTranscriptions,null,_tmpId,_tmpEntityId,_tmpType,_tmpMaxScore,_tmpState_1,_tmpCompletionState_1,_tmpScore,_tmpTopicId,_tmpTopicName,_tmpDisplayIndex,_tmpLockedState,_tmpIsPartOfLearningPath,_tmpSubType,_tmpMediaTitle,_tmpContentParts,_tmpEmbedLoStatus_1,_tmpDownloadStatus,_tmpDownloadProgress,null,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpTitle,_tmpLikeDislikeState_1,_tmpAllowMediaDownload,_tmpIsShowFactsEnabled,_tmpDownloadableFactoCount,_tmpQuesText,_tmpTopicDisplayIndex);
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfHasEmbedLoQuestion)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfHasEmbedLoQuestion);
            }
            _tmpResult.setHasEmbedLoQuestion(_tmp_13 == null ? null : _tmp_13 != 0);
            final boolean _tmpStarred;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfStarred);
            _tmpStarred = _tmp_14 != 0;
            _tmpResult.setStarred(_tmpStarred);
            _result = _tmpResult;
          } else {
            // When no row matches, call() returns null. How RxRoom.createFlowable handles a null
            // result is up to Room, so callers should not count on receiving a null item.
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
   * Blocking read of full WelbeTra rows for one topicId, sorted by displayIndex. It must not run
   * on the main thread, and assertNotMainThread throws if it does. Columns are located by name, so
   * SELECT * keeps working if the table's column order changes.
   */
  @Override
  public List<WelbeTra> getLearningObjects(String topicId) {
    // In an ascending ORDER BY, SQLite sorts NULL first, so objects with no displayIndex come
    // before numbered ones.
    final String _sql = "SELECT * FROM mt_learning_object_meta WHERE topicId = ? ORDER BY displayIndex";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (topicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, topicId);
    }
    database.assertNotMainThread();
    // The cursor and the RoomSQLiteQuery are both released in the finally below, so the pooled
    // query returns even when mapping throws.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails straight away with an IllegalArgumentException if the table
      // lacks a column this mapping needs, instead of reading a wrong position.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRemoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteType");
      final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfNextWelbeTra = CursorUtil.getColumnIndexOrThrow(_cursor, "nextWelbeTra");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      final int _cursorIndexOfUnlockStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockStrategy");
      final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationType");
      final int _cursorIndexOfDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "displayIndex");
      final int _cursorIndexOfAllowSkip = CursorUtil.getColumnIndexOrThrow(_cursor, "allowSkip");
      final int _cursorIndexOfShowFacto = CursorUtil.getColumnIndexOrThrow(_cursor, "showFacto");
      final int _cursorIndexOfContentScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "contentScoring");
      final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "maxScore");
      final int _cursorIndexOfShowResults = CursorUtil.getColumnIndexOrThrow(_cursor, "showResults");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
      final int _cursorIndexOfTextHint = CursorUtil.getColumnIndexOrThrow(_cursor, "textHint");
      final int _cursorIndexOfEditFeedBackAfterSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "editFeedBackAfterSubmit");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
      final int _cursorIndexOfEmbedEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "embedEntityType");
      final int _cursorIndexOfEmbedEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "embedEntityId");
      final int _cursorIndexOfCatalogSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogSourceType");
      final int _cursorIndexOfCatalogSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogSourceId");
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "refMediaIds");
      final int _cursorIndexOfStaticNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodeId");
      final int _cursorIndexOfMediaLoPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaLoPreference");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
      final int _cursorIndexOfAssetVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "assetVersion");
      final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfParentEmbedLoId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEmbedLoId");
      final int _cursorIndexOfEloOfflineAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "eloOfflineAvailable");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfMediaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTitle");
      final List<WelbeTra> _result = new ArrayList<WelbeTra>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Integer _tmpRemoteType;
        if (_cursor.isNull(_cursorIndexOfRemoteType)) {
          _tmpRemoteType = null;
        } else {
          _tmpRemoteType = _cursor.getInt(_cursorIndexOfRemoteType);
        }
        final int _tmpIsPublished;
        // isPublished and updatedAt are read with getInt, matching the int parameters the WelbeTra
        // constructor takes for them.
        _tmpIsPublished = _cursor.getInt(_cursorIndexOfIsPublished);
        final int _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        final String _tmpNextWelbeTra;
        if (_cursor.isNull(_cursorIndexOfNextWelbeTra)) {
          _tmpNextWelbeTra = null;
        } else {
          _tmpNextWelbeTra = _cursor.getString(_cursorIndexOfNextWelbeTra);
        }
        final String _tmpEntityId;
        if (_cursor.isNull(_cursorIndexOfEntityId)) {
          _tmpEntityId = null;
        } else {
          _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        }
        final String _tmpLevelId;
        if (_cursor.isNull(_cursorIndexOfLevelId)) {
          _tmpLevelId = null;
        } else {
          _tmpLevelId = _cursor.getString(_cursorIndexOfLevelId);
        }
        final String _tmpTopicId;
        if (_cursor.isNull(_cursorIndexOfTopicId)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
        }
        final int _tmpUnlockStrategy;
        _tmpUnlockStrategy = _cursor.getInt(_cursorIndexOfUnlockStrategy);
        final EvaluationType _tmpEvaluationType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEvaluationType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEvaluationType);
        }
        // The evaluation type text, possibly null, is parsed by the same converter the adapters
        // format with.
        _tmpEvaluationType = evaluationTypeConverter.parseEvaluationType(_tmp_1);
        final Integer _tmpDisplayIndex;
        if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
          _tmpDisplayIndex = null;
        } else {
          _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
        }
        final Boolean _tmpAllowSkip;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAllowSkip)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfAllowSkip);
        }
        _tmpAllowSkip = _tmp_2 == null ? null : _tmp_2 != 0;
        final boolean _tmpShowFacto;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShowFacto);
        _tmpShowFacto = _tmp_3 != 0;
        final boolean _tmpContentScoring;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfContentScoring);
        _tmpContentScoring = _tmp_4 != 0;
        final int _tmpMaxScore;
        _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
        final boolean _tmpShowResults;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShowResults);
        _tmpShowResults = _tmp_5 != 0;
        final Integer _tmpDownloadProgress;
        if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
          _tmpDownloadProgress = null;
        } else {
          _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
        }
        final DownloadState _tmpDownloadStatus;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDownloadStatus);
        }
        _tmpDownloadStatus = downloadStatusConverter.parseState(_tmp_6);
        final String _tmpDownloadId;
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
        }
        final Boolean _tmpIsStar;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsStar)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsStar);
        }
        _tmpIsStar = _tmp_7 == null ? null : _tmp_7 != 0;
        final String _tmpTextHint;
        if (_cursor.isNull(_cursorIndexOfTextHint)) {
          _tmpTextHint = null;
        } else {
          _tmpTextHint = _cursor.getString(_cursorIndexOfTextHint);
        }
        final boolean _tmpEditFeedBackAfterSubmit;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfEditFeedBackAfterSubmit);
        _tmpEditFeedBackAfterSubmit = _tmp_8 != 0;
        final long _tmpSyncTime;
        // syncTime is read as a long. getWelbeTraIds and clearLearningObjectsOlderThan compare
        // this column with a strict less-than.
        _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        final Integer _tmpEmbedEntityType;
        if (_cursor.isNull(_cursorIndexOfEmbedEntityType)) {
          _tmpEmbedEntityType = null;
        } else {
          _tmpEmbedEntityType = _cursor.getInt(_cursorIndexOfEmbedEntityType);
        }
        final String _tmpEmbedEntityId;
        if (_cursor.isNull(_cursorIndexOfEmbedEntityId)) {
          _tmpEmbedEntityId = null;
        } else {
          _tmpEmbedEntityId = _cursor.getString(_cursorIndexOfEmbedEntityId);
        }
        final CatalogContentType _tmpCatalogSourceType;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCatalogSourceType)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfCatalogSourceType);
        }
        _tmpCatalogSourceType = catalogContentTypeConverter.parseContentType(_tmp_9);
        final String _tmpCatalogSourceId;
        if (_cursor.isNull(_cursorIndexOfCatalogSourceId)) {
          _tmpCatalogSourceId = null;
        } else {
          _tmpCatalogSourceId = _cursor.getString(_cursorIndexOfCatalogSourceId);
        }
        final String _tmpMapId;
        if (_cursor.isNull(_cursorIndexOfMapId)) {
          _tmpMapId = null;
        } else {
          _tmpMapId = _cursor.getString(_cursorIndexOfMapId);
        }
        final List<String> _tmpRefMediaIds;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfRefMediaIds);
        }
        // refMediaIds is parsed with stringListConverter_2, the second instance of the same
        // converter class.
        _tmpRefMediaIds = stringListConverter_2.parseStringList(_tmp_10);
        final String _tmpStaticNodeId;
        if (_cursor.isNull(_cursorIndexOfStaticNodeId)) {
          _tmpStaticNodeId = null;
        } else {
          _tmpStaticNodeId = _cursor.getString(_cursorIndexOfStaticNodeId);
        }
        final MediaLoPreference _tmpMediaLoPreference;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfMediaLoPreference)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfMediaLoPreference);
        }
        _tmpMediaLoPreference = mediaLoPreferenceConverter.parsePreference(_tmp_11);
        final String _tmpAssetId;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpAssetId = null;
        } else {
          _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
        }
        final String _tmpAssetVersion;
        if (_cursor.isNull(_cursorIndexOfAssetVersion)) {
          _tmpAssetVersion = null;
        } else {
          _tmpAssetVersion = _cursor.getString(_cursorIndexOfAssetVersion);
        }
        final List<Children> _tmpChildren;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfChildren)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfChildren);
        }
        _tmpChildren = childrenConverter.parseChildrenList(_tmp_12);
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        final String _tmpParentEmbedLoId;
        if (_cursor.isNull(_cursorIndexOfParentEmbedLoId)) {
          _tmpParentEmbedLoId = null;
        } else {
          _tmpParentEmbedLoId = _cursor.getString(_cursorIndexOfParentEmbedLoId);
        }
        final Boolean _tmpEloOfflineAvailable;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfEloOfflineAvailable)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfEloOfflineAvailable);
        }
        _tmpEloOfflineAvailable = _tmp_13 == null ? null : _tmp_13 != 0;
        final MediaObj _tmpMediaObj;
        // MediaObj is rebuilt unless subType, mediaId and mediaTitle are all NULL; one non-null
        // column is enough. Example: subType NULL and mediaId 'x' give a MediaObj whose subType is
        // read as 0, because CursorWindow returns 0 for NULL integers.
        if (_cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfMediaTitle)) {
          _tmpMediaObj = null;
        } else {
          final int _tmpSubType;
          _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
          final String _tmpMediaId;
          if (_cursor.isNull(_cursorIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
          }
          final String _tmpMediaTitle;
          if (_cursor.isNull(_cursorIndexOfMediaTitle)) {
            _tmpMediaTitle = null;
          } else {
            _tmpMediaTitle = _cursor.getString(_cursorIndexOfMediaTitle);
          }
          _tmpMediaObj = new MediaObj(_tmpSubType,_tmpMediaId,_tmpMediaTitle);
        }
        final WelbeTra _item;
        // Constructor arguments are positional and do not follow column order. mediaObj sits
        // between textHint and editFeedBackAfterSubmit. Changing the WelbeTra constructor
        // means reordering this call to match.
        _item = new WelbeTra(_tmpId,_tmpType,_tmpRemoteType,_tmpIsPublished,_tmpUpdatedAt,_tmpVersion,_tmpNextWelbeTra,_tmpEntityId,_tmpLevelId,_tmpTopicId,_tmpUnlockStrategy,_tmpEvaluationType,_tmpDisplayIndex,_tmpAllowSkip,_tmpShowFacto,_tmpContentScoring,_tmpMaxScore,_tmpShowResults,_tmpDownloadProgress,_tmpDownloadStatus,_tmpDownloadId,_tmpIsStar,_tmpTextHint,_tmpMediaObj,_tmpEditFeedBackAfterSubmit,_tmpSyncTime,_tmpEmbedEntityType,_tmpEmbedEntityId,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpMapId,_tmpRefMediaIds,_tmpStaticNodeId,_tmpMediaLoPreference,_tmpAssetId,_tmpAssetVersion,_tmpChildren,_tmpTimeStamp,_tmpParentEmbedLoId,_tmpEloOfflineAvailable);
        // isDirty and updatedTime are set after construction because the constructor does not take
        // them. Without these two calls the returned object would carry whatever values the
        // WelbeTra constructor gives those fields.
        _item.setDirty(_cursor.getInt(_cursorIndexOfIsDirty) != 0);
        _item.setUpdatedTime(_cursor.getLong(_cursorIndexOfUpdatedTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns ids of top-level objects of one entity whose syncTime is strictly below the given
   * time. Rows with a parentEmbedLoId are excluded. Example: syncTime 500 returns rows synced at
   * 499 but not those at 500 or later.
   */
  @Override
  public List<String> getWelbeTraIds(String entityId, long syncTime) {
    // parentEmbedLoId IS NULL is used here instead of = ?, because a comparison with NULL through
    // = is never true in SQL.
    final String _sql = "SELECT id FROM mt_learning_object_meta WHERE entityId = ? AND syncTime <? AND parentEmbedLoId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, syncTime);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A NULL id would be added to the list as null; the list keeps one entry per matching row.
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
   * Returns a deferred Completable: nothing is deleted until it is subscribed, and each
   * subscription runs the DELETE again in its own transaction. Rows of this entity with syncTime
   * strictly below time are removed whether or not they have a parentEmbedLoId.
   */
  @Override
  public Completable clearLearningObjectsOlderThan(final String entityId, final long time) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired inside call(). It is released in the same finally as
        // endTransaction, so a failing DELETE still returns it to the pool.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearLearningObjectsOlderThan.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        if (entityId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, entityId);
        }
        // setTransactionSuccessful is reached only if executeUpdateDelete returns. An exception
        // makes endTransaction roll back, and the Completable completes with that error.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          __preparedStmtOfClearLearningObjectsOlderThan.release(_stmt);
        }
      }
    });
  }

  /**
   * Returns a Flow of EntityVo rows for entities whose learning objects have a tag whose name
   * contains from, ignoring case. The tag link matches the object's staticNodeId or mediaId.
   * Binding all as true keeps only tags in tagMapIds with an ACTIVE relationship. Binding false
   * turns that filter off through 0 = 0.
   */
  @Override
  public Flow<List<EntityVo>> observeEntitySearch(final String from,
      final List<String> tagMapIds, final boolean all) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SELECT has no GROUP BY or DISTINCT. Each joined object-and-tag match yields its own
    // EntityVo, so one entity can appear several times in the emitted list.
    _stringBuilder.append("SELECT seriesId, vem.entityId AS entityId, addedOn, vem.maxScore AS maxScore,timeoutTime,currentState, sessionState, entityUserESignStatus_isESigned, entityUserESignStatus_eSignedOn, entityUserESignStatus_eSignCertificateUrl, moduleRelevance, entityVersion, vem.name AS name, vem.type AS type, dueDate, dueDateAction, canReattempt, numberOfAllowedReattempts, isHallofFame, isLocked, learnerDueDate_value,learnerDueDate_enabled, learnerDueDate_dueDateExpiryAction, learnerDueDate_dueDateType, learnerSettings, eSignEnabled, lastPublishedVersion, vem.desc, allowMediaDownload, settingtype, lastActivityOn, invitedOn, completedOn, vem.status AS status,vem.reattemptVersion,vem.graceReattempts,completionStatus,percentageCompletion, displayOrder, missionEntityVersion, missionCoachingSubmittedOn, missionCoachingCompletedOn, sessionCurrentState, thumbUrl, totalLearningObjects, questionsPerSet, processedPathMap, introductionVideoContentParts, missionSessionNo ");
    _stringBuilder.append(" FROM mt_learning_object_meta lol ");
    _stringBuilder.append(" INNER JOIN ");
    _stringBuilder.append(" mt_tag_resource_relationship tagResource ");
    _stringBuilder.append(" ON ");
    // The OR in the join condition lets a tag attach either to the object's static node or to its
    // media.
    _stringBuilder.append(" tagResource.resourceId = lol.staticNodeId OR tagResource.resourceId = lol.mediaId ");
    _stringBuilder.append(" INNER JOIN mt_tag tag ");
    _stringBuilder.append(" ON ");
    _stringBuilder.append(" tagResource.tagId = tag.id ");
    _stringBuilder.append(" INNER JOIN VIEW_ENTITY_META vem ");
    _stringBuilder.append(" ON ");
    _stringBuilder.append(" vem.entityId = lol.entityId ");
    _stringBuilder.append(" WHERE ( tag.name ");
    // Because of ESCAPE '/', a caller wanting a literal % or _ has to prefix it with '/'.
    // Otherwise a search for 'a_b' also matches 'axb'. COLLATE NOCASE makes the match
    // case-insensitive for ASCII letters.
    _stringBuilder.append(" LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' ESCAPE '/' COLLATE NOCASE ) ");
    _stringBuilder.append(" AND ( ( tag.id ");
    _stringBuilder.append(" in (");
    // tagMapIds must not be null. An empty list produces 'in ()', which SQLite accepts and treats
    // as matching nothing, so only the flag can then admit rows.
    final int _inputSize = tagMapIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append(" AND tagResource.status = 'ACTIVE' ) OR 0 = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ) ");
    final String _sql = _stringBuilder.toString();
    // One slot for from, one per tag id, and one for the flag. Example: three tag ids give five
    // arguments, with the ids at 2 to 4 and the flag at 2 + 3 = 5.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    _argIndex = 2;
    for (String _item : tagMapIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 2 + _inputSize;
    // all true binds 1, so 0 = 1 is false and the tag-id test must pass. all false binds 0, so 0 =
    // 0 is true and the tag-id test is skipped.
    final int _tmp = all ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // CoroutinesRoom.createFlow queries again whenever any of these four names is invalidated,
    // including the VIEW_ENTITY_META view name. The query object is released in the Callable's
    // finalize, not after each run.
    return CoroutinesRoom.createFlow(database, false, new String[]{"mt_learning_object_meta","mt_tag_resource_relationship","mt_tag","VIEW_ENTITY_META"}, new Callable<List<EntityVo>>() {
      @Override
      public List<EntityVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<EntityVo> _result = new ArrayList<EntityVo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EntityVo _item_1;
            final String _tmpSeriesId;
            if (_cursor.isNull(0)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getString(0);
            }
            final String _tmpEntityId;
            if (_cursor.isNull(1)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(1);
            }
            final long _tmpLastViewedCheckpointTime;
            // addedOn (column 2) is read as a long and passed as the value the code names
            // lastViewedCheckpointTime.
            _tmpLastViewedCheckpointTime = _cursor.getLong(2);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(3);
            final Long _tmpTimeoutTime;
            if (_cursor.isNull(4)) {
              _tmpTimeoutTime = null;
            } else {
              _tmpTimeoutTime = _cursor.getLong(4);
            }
            final EntityState _tmpState;
            final String _tmp;
            if (_cursor.isNull(5)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(5);
            }
            _tmpState = assetConverter.parseEntityState(_tmp);
            final SessionState _tmpModuleSessionState;
            final String _tmp_1;
            if (_cursor.isNull(6)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(6);
            }
            _tmpModuleSessionState = mediaQuery.parseSessionState(_tmp_1);
            final Boolean _tmpIsESigned;
            final Integer _tmp_2;
            if (_cursor.isNull(7)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(7);
            }
            _tmpIsESigned = _tmp_2 == null ? null : _tmp_2 != 0;
            final Long _tmpESignedOn;
            if (_cursor.isNull(8)) {
              _tmpESignedOn = null;
            } else {
              _tmpESignedOn = _cursor.getLong(8);
            }
            final String _tmpESignCertificateUrl;
            if (_cursor.isNull(9)) {
              _tmpESignCertificateUrl = null;
            } else {
              _tmpESignCertificateUrl = _cursor.getString(9);
            }
            final ModuleRelevance _tmpModuleRelevance;
            final String _tmp_3;
            if (_cursor.isNull(10)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(10);
            }
            _tmpModuleRelevance = documentConverter.parseModuleRelevance(_tmp_3);
            final Integer _tmpModuleVersion;
            if (_cursor.isNull(11)) {
              _tmpModuleVersion = null;
            } else {
              _tmpModuleVersion = _cursor.getInt(11);
            }
            final String _tmpModuleName;
            if (_cursor.isNull(12)) {
              _tmpModuleName = null;
            } else {
              _tmpModuleName = _cursor.getString(12);
            }
            final int _tmpModuleType;
            _tmpModuleType = _cursor.getInt(13);
            final EntityType _tmpType;
            // vem.type, selected as type at column 13, goes through entityTypeConverter.fromId
            // into EntityType. The raw int is not kept.
            _tmpType = entityTypeConverter.fromId(_tmpModuleType);
            final long _tmpDueDate;
            _tmpDueDate = _cursor.getLong(14);
            final ExpiryAction _tmpDueDateAction;
            final String _tmp_4;
            if (_cursor.isNull(15)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(15);
            }
            _tmpDueDateAction = levelQuery.parseExpiryAction(_tmp_4);
            final Boolean _tmpCanReattempt;
            final Integer _tmp_5;
            if (_cursor.isNull(16)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(16);
            }
            _tmpCanReattempt = _tmp_5 == null ? null : _tmp_5 != 0;
            final Integer _tmpNumberOfAllowedReattempts;
            if (_cursor.isNull(17)) {
              _tmpNumberOfAllowedReattempts = null;
            } else {
              _tmpNumberOfAllowedReattempts = _cursor.getInt(17);
            }
            final Boolean _tmpIsHallofFame;
            final Integer _tmp_6;
            if (_cursor.isNull(18)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(18);
            }
            _tmpIsHallofFame = _tmp_6 == null ? null : _tmp_6 != 0;
            final boolean _tmpIsLocked;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(19);
            _tmpIsLocked = _tmp_7 != 0;
            final long _tmpLearnerDueDate;
            _tmpLearnerDueDate = _cursor.getLong(20);
            final Boolean _tmpLearnerDueDateEnabled;
            final Integer _tmp_8;
            if (_cursor.isNull(21)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(21);
            }
            _tmpLearnerDueDateEnabled = _tmp_8 == null ? null : _tmp_8 != 0;
            final ExpiryAction _tmpLearnerDueDateExpiryAction;
            final String _tmp_9;
            if (_cursor.isNull(22)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(22);
            }
            _tmpLearnerDueDateExpiryAction = levelQuery.parseExpiryAction(_tmp_9);
            final DueDateType _tmpLearnerDueDateType;
            final String _tmp_10;
            if (_cursor.isNull(23)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(23);
            }
            _tmpLearnerDueDateType = parentConverter.parseDueDateType(_tmp_10);
            final LearnerSettings _tmpLearnerSettings;
            final String _tmp_11;
            if (_cursor.isNull(24)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(24);
            }
            _tmpLearnerSettings = documentQuery.parseLearnerSettings(_tmp_11);
            final Boolean _tmpESignEnabled;
            final Integer _tmp_12;
            if (_cursor.isNull(25)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(25);
            }
            _tmpESignEnabled = _tmp_12 == null ? null : _tmp_12 != 0;
            final int _tmpLastPublishedVersion;
            _tmpLastPublishedVersion = _cursor.getInt(26);
            final String _tmpDesc;
            if (_cursor.isNull(27)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(27);
            }
            final boolean _tmpAllowMediaDownload;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(28);
            _tmpAllowMediaDownload = _tmp_13 != 0;
            final EntityType _tmpEntityType;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(29);
            _tmpEntityType = entityTypeConverter.fromId(_tmp_14);
            final long _tmpLastActivityOn;
            _tmpLastActivityOn = _cursor.getLong(30);
            final long _tmpInvitedOn;
            _tmpInvitedOn = _cursor.getLong(31);
            final long _tmpCompletedOn;
            _tmpCompletedOn = _cursor.getLong(32);
            final EntityStatus _tmpStatus;
            final String _tmp_15;
            if (_cursor.isNull(33)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(33);
            }
            _tmpStatus = entityVersionConverter.parseEntityStatus(_tmp_15);
            final Integer _tmpReattemptVersion;
            if (_cursor.isNull(34)) {
              _tmpReattemptVersion = null;
            } else {
              _tmpReattemptVersion = _cursor.getInt(34);
            }
            final Integer _tmpGraceReattempts;
            if (_cursor.isNull(35)) {
              _tmpGraceReattempts = null;
            } else {
              _tmpGraceReattempts = _cursor.getInt(35);
            }
            final CompletionStatus _tmpCompletionStatus;
            final String _tmp_16;
            if (_cursor.isNull(36)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(36);
            }
            _tmpCompletionStatus = downloadQuery.parseCompletionStatus(_tmp_16);
            final double _tmpCompletionPercentage;
            // percentageCompletion is read as a double, and NULL arrives as 0.0 from CursorWindow.
            _tmpCompletionPercentage = _cursor.getDouble(37);
            final Long _tmpDisplayOrder;
            if (_cursor.isNull(38)) {
              _tmpDisplayOrder = null;
            } else {
              _tmpDisplayOrder = _cursor.getLong(38);
            }
            final Integer _tmpMissionEntityVersion;
            if (_cursor.isNull(39)) {
              _tmpMissionEntityVersion = null;
            } else {
              _tmpMissionEntityVersion = _cursor.getInt(39);
            }
            final Long _tmpMissionCoachingSubmittedOn;
            if (_cursor.isNull(40)) {
              _tmpMissionCoachingSubmittedOn = null;
            } else {
              _tmpMissionCoachingSubmittedOn = _cursor.getLong(40);
            }
            final Long _tmpMissionCoachingCompletedOn;
            if (_cursor.isNull(41)) {
              _tmpMissionCoachingCompletedOn = null;
            } else {
              _tmpMissionCoachingCompletedOn = _cursor.getLong(41);
            }
            final SessionState _tmpModuleCoachingSessionState;
            final String _tmp_17;
            if (_cursor.isNull(42)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(42);
            }
            _tmpModuleCoachingSessionState = mediaQuery.parseSessionState(_tmp_17);
            final String _tmpModuleThumbUrl;
            if (_cursor.isNull(43)) {
              _tmpModuleThumbUrl = null;
            } else {
              _tmpModuleThumbUrl = _cursor.getString(43);
            }
            final Integer _tmpTotalLearningObjects;
            if (_cursor.isNull(44)) {
              _tmpTotalLearningObjects = null;
            } else {
              _tmpTotalLearningObjects = _cursor.getInt(44);
            }
            final Integer _tmpQuestionsPerSet;
            if (_cursor.isNull(45)) {
              _tmpQuestionsPerSet = null;
            } else {
              _tmpQuestionsPerSet = _cursor.getInt(45);
            }
            final Map<String, String> _tmpModuleProcessedPathMap;
            final String _tmp_18;
            if (_cursor.isNull(46)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(46);
            }
            _tmpModuleProcessedPathMap = topicLinkConverter.parseStringMap(_tmp_18);
            final Integer _tmpIntroductionVideoParts;
            if (_cursor.isNull(47)) {
              _tmpIntroductionVideoParts = null;
            } else {
              _tmpIntroductionVideoParts = _cursor.getInt(47);
            }
            final Integer _tmpMissionSessionNo;
            if (_cursor.isNull(48)) {
              _tmpMissionSessionNo = null;
            } else {
              _tmpMissionSessionNo = _cursor.getInt(48);
            }
            // EntityVo takes positional arguments, with nulls in the slots this query does not
            // select. Swapping two arguments of the same type would still compile, so check the
            // EntityVo constructor when adding or moving a column.
            _item_1 = new EntityVo(_tmpEntityId,_tmpModuleName,_tmpDueDate,_tmpDueDateAction,_tmpDesc,_tmpType,_tmpLastViewedCheckpointTime,_tmpCompletedOn,_tmpModuleThumbUrl,_tmpLastActivityOn,_tmpStatus,_tmpMaxScore,_tmpState,_tmpCompletionPercentage,null,_tmpDisplayOrder,_tmpSeriesId,_tmpModuleProcessedPathMap,_tmpModuleVersion,_tmpAllowMediaDownload,_tmpLearnerDueDate,_tmpLearnerDueDateType,_tmpLearnerDueDateExpiryAction,_tmpLearnerDueDateEnabled,_tmpEntityType,_tmpLastPublishedVersion,_tmpMissionEntityVersion,_tmpModuleSessionState,_tmpModuleCoachingSessionState,_tmpMissionCoachingCompletedOn,_tmpMissionCoachingSubmittedOn,_tmpReattemptVersion,_tmpGraceReattempts,_tmpTimeoutTime,_tmpCompletionStatus,_tmpCanReattempt,_tmpIsHallofFame,_tmpNumberOfAllowedReattempts,null,null,null,null,null,null,_tmpModuleRelevance,null,null,null,_tmpIsLocked,_tmpLearnerSettings,_tmpESignEnabled,_tmpIsESigned,_tmpESignedOn,_tmpESignCertificateUrl,_tmpInvitedOn,_tmpQuestionsPerSet,_tmpTotalLearningObjects,_tmpMissionSessionNo,_tmpIntroductionVideoParts);
            final List<EntityVo> _tmpList = _result;
            _tmpList.add(_item_1);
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
   * Blocking read of WelbeTra rows whose id is in ids. Ids with no row are simply missing,
   * duplicates in ids do not duplicate rows, and the result order is SQLite's, not the order of
   * ids.
   */
  @Override
  public List<WelbeTra> getLearningObjectsByIds(List<String> ids) {
    RoomSQLiteQuery _rawQuery = null;
    final StringBuilder sb = StringUtil.newStringBuilder();
    sb.append("SELECT * FROM mt_learning_object_meta WHERE id in (");
    final int count = ids.size();
    StringUtil.appendPlaceholders(sb, count);
    sb.append(")");
    // The argument count equals ids.size(). An empty list builds 'id in ()' and returns an empty
    // list. A list longer than SQLite's bound-parameter limit would make the statement fail to
    // compile.
    _rawQuery = RoomSQLiteQuery.acquire(sb.toString(), count + 0);
    int _index = 1;
    for (String id : ids) {
      if (id == null) {
        _rawQuery.bindNull(_index);
      } else {
        _rawQuery.bindString(_index, id);
      }
      _index++;
    }
    database.assertNotMainThread();
    Cursor cursor = DBUtil.query(database, _rawQuery, false, null);
    try {
      // These locals take the names of the columns but hold cursor positions, not values. For
      // example id is the index of the id column.
      final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      final int remoteType = CursorUtil.getColumnIndexOrThrow(cursor, "remoteType");
      final int isPublished = CursorUtil.getColumnIndexOrThrow(cursor, "isPublished");
      final int updatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
      final int version = CursorUtil.getColumnIndexOrThrow(cursor, "version");
      final int nextWelbeTra = CursorUtil.getColumnIndexOrThrow(cursor, "nextWelbeTra");
      final int entityId = CursorUtil.getColumnIndexOrThrow(cursor, "entityId");
      final int levelId = CursorUtil.getColumnIndexOrThrow(cursor, "levelId");
      final int topicId = CursorUtil.getColumnIndexOrThrow(cursor, "topicId");
      final int unlockStrategy = CursorUtil.getColumnIndexOrThrow(cursor, "unlockStrategy");
      final int evaluationType = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationType");
      final int displayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayIndex");
      final int allowSkip = CursorUtil.getColumnIndexOrThrow(cursor, "allowSkip");
      final int showFacto = CursorUtil.getColumnIndexOrThrow(cursor, "showFacto");
      final int contentScoring = CursorUtil.getColumnIndexOrThrow(cursor, "contentScoring");
      final int maxScore = CursorUtil.getColumnIndexOrThrow(cursor, "maxScore");
      final int showResults = CursorUtil.getColumnIndexOrThrow(cursor, "showResults");
      final int downloadProgress = CursorUtil.getColumnIndexOrThrow(cursor, "downloadProgress");
      final int downloadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "downloadStatus");
      final int downloadId = CursorUtil.getColumnIndexOrThrow(cursor, "downloadId");
      final int isStar = CursorUtil.getColumnIndexOrThrow(cursor, "isStar");
      final int textHint = CursorUtil.getColumnIndexOrThrow(cursor, "textHint");
      final int editFeedBackAfterSubmit = CursorUtil.getColumnIndexOrThrow(cursor, "editFeedBackAfterSubmit");
      final int syncTime = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
      final int embedEntityType = CursorUtil.getColumnIndexOrThrow(cursor, "embedEntityType");
      final int embedEntityId = CursorUtil.getColumnIndexOrThrow(cursor, "embedEntityId");
      final int catalogSourceType = CursorUtil.getColumnIndexOrThrow(cursor, "catalogSourceType");
      final int catalogSourceId = CursorUtil.getColumnIndexOrThrow(cursor, "catalogSourceId");
      final int mapId = CursorUtil.getColumnIndexOrThrow(cursor, "mapId");
      final int refMediaIds = CursorUtil.getColumnIndexOrThrow(cursor, "refMediaIds");
      final int staticNodeId = CursorUtil.getColumnIndexOrThrow(cursor, "staticNodeId");
      final int mediaLoPreference = CursorUtil.getColumnIndexOrThrow(cursor, "mediaLoPreference");
      final int assetId = CursorUtil.getColumnIndexOrThrow(cursor, "assetId");
      final int assetVersion = CursorUtil.getColumnIndexOrThrow(cursor, "assetVersion");
      final int children = CursorUtil.getColumnIndexOrThrow(cursor, "children");
      final int timeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
      final int parentEmbedLoId = CursorUtil.getColumnIndexOrThrow(cursor, "parentEmbedLoId");
      final int eloOfflineAvailable = CursorUtil.getColumnIndexOrThrow(cursor, "eloOfflineAvailable");
      final int isDirty = CursorUtil.getColumnIndexOrThrow(cursor, "isDirty");
      final int updatedTime = CursorUtil.getColumnIndexOrThrow(cursor, "updatedTime");
      final int subType = CursorUtil.getColumnIndexOrThrow(cursor, "subType");
      final int mediaId = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
      final int mediaTitle = CursorUtil.getColumnIndexOrThrow(cursor, "mediaTitle");

      List<WelbeTra> lst = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final WelbeTra _item;
        final String _tmpId;
        if (cursor.isNull(id)) {
          _tmpId = null;
        } else {
          _tmpId = cursor.getString(id);
        }
        final int _tmpType = cursor.getInt(type);
        final Integer _tmpRemoteType;
        if (cursor.isNull(remoteType)) {
          _tmpRemoteType = null;
        } else {
          _tmpRemoteType = cursor.getInt(remoteType);
        }
        final int _tmpIsPublished;
        _tmpIsPublished = cursor.getInt(isPublished);
        final int _tmpUpdatedAt;
        _tmpUpdatedAt = cursor.getInt(updatedAt);
        final Integer _tmpVersion;
        if (cursor.isNull(version)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = cursor.getInt(version);
        }
        final String _tmpNextWelbeTra;
        if (cursor.isNull(nextWelbeTra)) {
          _tmpNextWelbeTra = null;
        } else {
          _tmpNextWelbeTra = cursor.getString(nextWelbeTra);
        }
        final String _tmpEntityId;
        if (cursor.isNull(entityId)) {
          _tmpEntityId = null;
        } else {
          _tmpEntityId = cursor.getString(entityId);
        }
        final String _tmpLevelId;
        if (cursor.isNull(levelId)) {
          _tmpLevelId = null;
        } else {
          _tmpLevelId = cursor.getString(levelId);
        }
        final String _tmpTopicId;
        if (cursor.isNull(topicId)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = cursor.getString(topicId);
        }
        final int _tmpUnlockStrategy;
        _tmpUnlockStrategy = cursor.getInt(unlockStrategy);
        final EvaluationType _tmpEvaluationType;
        final String _tmp;
        if (cursor.isNull(evaluationType)) {
          _tmp = null;
        } else {
          _tmp = cursor.getString(evaluationType);
        }
        _tmpEvaluationType = evaluationTypeConverter.parseEvaluationType(_tmp);
        final Integer _tmpDisplayIndex;
        if (cursor.isNull(displayIndex)) {
          _tmpDisplayIndex = null;
        } else {
          _tmpDisplayIndex = cursor.getInt(displayIndex);
        }
        final Boolean _tmpAllowSkip;
        final Integer _tmp_1;
        if (cursor.isNull(allowSkip)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = cursor.getInt(allowSkip);
        }
        _tmpAllowSkip = _tmp_1 == null ? null : _tmp_1 != 0;
        final boolean _tmpShowFacto;
        final int _tmp_2;
        _tmp_2 = cursor.getInt(showFacto);
        _tmpShowFacto = _tmp_2 != 0;
        final boolean _tmpContentScoring;
        final int _tmp_3;
        _tmp_3 = cursor.getInt(contentScoring);
        _tmpContentScoring = _tmp_3 != 0;
        final int _tmpMaxScore;
        _tmpMaxScore = cursor.getInt(maxScore);
        final boolean _tmpShowResults;
        final int _tmp_4;
        _tmp_4 = cursor.getInt(showResults);
        _tmpShowResults = _tmp_4 != 0;
        final Integer _tmpDownloadProgress;
        if (cursor.isNull(downloadProgress)) {
          _tmpDownloadProgress = null;
        } else {
          _tmpDownloadProgress = cursor.getInt(downloadProgress);
        }
        final DownloadState _tmpDownloadStatus;
        final String _tmp_5;
        if (cursor.isNull(downloadStatus)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = cursor.getString(downloadStatus);
        }
        _tmpDownloadStatus = downloadStatusConverter.parseState(_tmp_5);
        final String _tmpDownloadId;
        if (cursor.isNull(downloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = cursor.getString(downloadId);
        }
        final Boolean _tmpIsStar;
        final Integer _tmp_6;
        if (cursor.isNull(isStar)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = cursor.getInt(isStar);
        }
        _tmpIsStar = _tmp_6 == null ? null : _tmp_6 != 0;
        final String _tmpTextHint;
        if (cursor.isNull(textHint)) {
          _tmpTextHint = null;
        } else {
          _tmpTextHint = cursor.getString(textHint);
        }

        final boolean _tmpEditFeedBackAfterSubmit;
        final int _tmp_9;
        _tmp_9 = cursor.getInt(editFeedBackAfterSubmit);
        _tmpEditFeedBackAfterSubmit = _tmp_9 != 0;
        final long _tmpSyncTime;
        _tmpSyncTime = cursor.getLong(syncTime);
        final Integer _tmpEmbedEntityType;
        if (cursor.isNull(embedEntityType)) {
          _tmpEmbedEntityType = null;
        } else {
          _tmpEmbedEntityType = cursor.getInt(embedEntityType);
        }
        final String _tmpEmbedEntityId;
        if (cursor.isNull(embedEntityId)) {
          _tmpEmbedEntityId = null;
        } else {
          _tmpEmbedEntityId = cursor.getString(embedEntityId);
        }
        final CatalogContentType _tmpCatalogSourceType;
        final String _tmp_10;
        if (cursor.isNull(catalogSourceType)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = cursor.getString(catalogSourceType);
        }
        _tmpCatalogSourceType = catalogContentTypeConverter.parseContentType(_tmp_10);
        final String _tmpCatalogSourceId;
        if (cursor.isNull(catalogSourceId)) {
          _tmpCatalogSourceId = null;
        } else {
          _tmpCatalogSourceId = cursor.getString(catalogSourceId);
        }
        final String _tmpMapId;
        if (cursor.isNull(mapId)) {
          _tmpMapId = null;
        } else {
          _tmpMapId = cursor.getString(mapId);
        }
        final List<String> _tmpRefMediaIds;
        final String _tmp_11;
        if (cursor.isNull(refMediaIds)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = cursor.getString(refMediaIds);
        }
        _tmpRefMediaIds = stringListConverter_2.parseStringList(_tmp_11);
        final String _tmpStaticNodeId;
        if (cursor.isNull(staticNodeId)) {
          _tmpStaticNodeId = null;
        } else {
          _tmpStaticNodeId = cursor.getString(staticNodeId);
        }
        final MediaLoPreference _tmpMediaLoPreference;
        final String _tmp_12;
        if (cursor.isNull(mediaLoPreference)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = cursor.getString(mediaLoPreference);
        }
        _tmpMediaLoPreference = mediaLoPreferenceConverter.parsePreference(_tmp_12);
        final String _tmpAssetId;
        if (cursor.isNull(assetId)) {
          _tmpAssetId = null;
        } else {
          _tmpAssetId = cursor.getString(assetId);
        }
        final String _tmpAssetVersion;
        if (cursor.isNull(assetVersion)) {
          _tmpAssetVersion = null;
        } else {
          _tmpAssetVersion = cursor.getString(assetVersion);
        }
        final List<Children> _tmpChildrenList;
        final String _tmp_13;
        if (cursor.isNull(children)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = cursor.getString(children);
        }
        _tmpChildrenList = childrenConverter.parseChildrenList(_tmp_13);
        final Long _tmpTimeStamp;
        if (cursor.isNull(timeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = cursor.getLong(timeStamp);
        }
        final String _tmpParentEmbedLoId;
        if (cursor.isNull(parentEmbedLoId)) {
          _tmpParentEmbedLoId = null;
        } else {
          _tmpParentEmbedLoId = cursor.getString(parentEmbedLoId);
        }
        final Boolean _tmpEloOfflineAvailable;
        final Integer _tmp_14;
        if (cursor.isNull(eloOfflineAvailable)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = cursor.getInt(eloOfflineAvailable);
        }
        _tmpEloOfflineAvailable = _tmp_14 == null ? null : _tmp_14 != 0;
        // The embedded media object is absent only when all of its columns are null
        final MediaObj _tmpMediaObj;
        if (!(cursor.isNull(subType) && cursor.isNull(mediaId) && cursor.isNull(mediaTitle))) {
          final int _tmpSubType;
          _tmpSubType = cursor.getInt(subType);
          final String _tmpMediaId;
          if (cursor.isNull(mediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = cursor.getString(mediaId);
          }
          final String _tmpMediaTitle;
          if (cursor.isNull(mediaTitle)) {
            _tmpMediaTitle = null;
          } else {
            _tmpMediaTitle = cursor.getString(mediaTitle);
          }
          _tmpMediaObj = new MediaObj(_tmpSubType,_tmpMediaId,_tmpMediaTitle);
        } else {
          _tmpMediaObj = null;
        }
        // The arguments follow the WelbeTra constructor, not column order. The media object sits
        // between textHint and editFeedBackAfterSubmit, as in getLearningObjects.
        _item = new WelbeTra(_tmpId,_tmpType,_tmpRemoteType,_tmpIsPublished,_tmpUpdatedAt,_tmpVersion,_tmpNextWelbeTra,_tmpEntityId,_tmpLevelId,_tmpTopicId,_tmpUnlockStrategy,_tmpEvaluationType,_tmpDisplayIndex,_tmpAllowSkip,_tmpShowFacto,_tmpContentScoring,_tmpMaxScore,_tmpShowResults,_tmpDownloadProgress,_tmpDownloadStatus,_tmpDownloadId,_tmpIsStar,_tmpTextHint,_tmpMediaObj,_tmpEditFeedBackAfterSubmit,_tmpSyncTime,_tmpEmbedEntityType,_tmpEmbedEntityId,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpMapId,_tmpRefMediaIds,_tmpStaticNodeId,_tmpMediaLoPreference,_tmpAssetId,_tmpAssetVersion,_tmpChildrenList,_tmpTimeStamp,_tmpParentEmbedLoId,_tmpEloOfflineAvailable);
        final int _tmpIsDirty;
        _tmpIsDirty = cursor.getInt(isDirty);
        _item.setDirty(_tmpIsDirty != 0);
        final long _tmpUpdatedTime;
        _tmpUpdatedTime = cursor.getLong(updatedTime);
        _item.setUpdatedTime(_tmpUpdatedTime);
        lst.add(_item);
      }

      return lst;
    } finally {
      cursor.close();
      // The query is released after the cursor closes, in a finally that also covers exceptions
      // thrown while mapping rows.
      _rawQuery.release();
    }
  }

  /**
   * Inserts through the REPLACE adapter in one transaction and returns one row id per object, in
   * argument order. assertNotSuspendingTransaction throws if this blocking call runs inside a
   * suspending Room transaction.
   */
  @Override
  public List<Long> insertIds(WelbeTra... learningObjects) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // With REPLACE the returned row id is that of the newly written row, because a clashing row
      // is deleted first.
      List<Long> _result = welbeTraInsertionAdapter.insertAndReturnIdsList(learningObjects);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * REPLACE-inserts every document in one transaction. An exception on any element skips
   * setTransactionSuccessful, so the whole batch rolls back.
   */
  @Override
  public void saveSupportingDocuments(List<SupportingDocumentObject> supportingDocumentVOs) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      supportingDocumentInsert.insert(supportingDocumentVOs);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Returns one WelbeTraDetailVo per requested id that has a lol row and an mt_entity_static
   * row, sorted by displayIndex.
   */
  @Override
  public List<WelbeTraDetailVo> getDetailVosByIds(List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Unlike observeDetailVos, this skips the topic, topic-link and quiz joins and selects
    // constants instead: 0 AS lockedState, '' AS topicId and '' AS topicName, then lol.timeStamp
    // at column 40. Every row therefore reads lockedState false and empty, non-null topic strings.
    _stringBuilder.append("SELECT lol.id, lol.entityId, lol.version, lol.type, lol.subType, lol.maxScore, lol.allowSkip, lol.embedEntityId, lol.displayIndex, lol.embedEntityType, lol.showFacto, lol.contentScoring, ev.settingcontentScoring as entityContentScoring, lol.textHint, ifNull(lol.children, '') != '' AS hasEmbedLoQuestion, me.downloadProgress,me.downloadStatus,lol.catalogSourceType, lol.catalogSourceId, lol.mediaTitle , lol.mediaLoPreference , lou.visitLater , lou.completionState, lou.state, lou.score, lou.starred, lou.visited, lou.attempted, lou.embedLoStatus, lou.hintUsed, lou.likeDislikeState, cc.title AS catalogSourceTitle, ep.isLocked, me.contentParts,me.transcriptionList,es.allowMediaDownload,  SUM( CASE WHEN (sd.mediaType IN ('81', '83', '90', '93', '94', '95', '96') ) THEN 1 ELSE 0 END) AS downloadableFactoCount , 0 AS lockedState, '' AS topicId, '' AS topicName, lol.timeStamp  FROM ");
    _stringBuilder.append(" mt_learning_object_meta lol ");
    _stringBuilder.append("LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id ");
    _stringBuilder.append("LEFT JOIN mt_media me ON lol.mediaId = me.id ");
    _stringBuilder.append("LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id ");
    _stringBuilder.append(" INNER JOIN ");
    _stringBuilder.append(" mt_entity_static es ");
    _stringBuilder.append(" ON lol.entityId = es.entityId ");
    _stringBuilder.append(" LEFT JOIN mt_supported_document sd ");
    _stringBuilder.append(" ON sd.parentId = lol.id LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion ");
    _stringBuilder.append(" WHERE lol.id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // GROUP BY folds the supported-document rows per object. ORDER BY displayIndex sorts NULL
    // first, as SQLite does for ascending order.
    _stringBuilder.append(") GROUP BY lol.id ORDER BY lol.displayIndex ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Reads inside a suspending transaction are rejected here. Unlike getLearningObjects, this
    // method does not assert that it is off the main thread.
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfEntityId = 1;
      final int _cursorIndexOfVersion = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfSubType = 4;
      final int _cursorIndexOfMaxScore = 5;
      final int _cursorIndexOfAllowSkip = 6;
      final int _cursorIndexOfEmbedEntityId = 7;
      final int _cursorIndexOfDisplayIndex = 8;
      final int _cursorIndexOfEmbedEntityType = 9;
      final int _cursorIndexOfShowFacto = 10;
      final int _cursorIndexOfContentScoring = 11;
      final int _cursorIndexOfSettingcontentScoring = 12;
      final int _cursorIndexOfTextHint = 13;
      final int _cursorIndexOfHasEmbedLoQuestion = 14;
      final int _cursorIndexOfDownloadProgress = 15;
      final int _cursorIndexOfDownloadStatus = 16;
      final int _cursorIndexOfCatalogSourceType = 17;
      final int _cursorIndexOfCatalogSourceId = 18;
      final int _cursorIndexOfMediaTitle = 19;
      final int _cursorIndexOfMediaLoPreference = 20;
      final int _cursorIndexOfVisitLater = 21;
      final int _cursorIndexOfCompletionState = 22;
      final int _cursorIndexOfState = 23;
      final int _cursorIndexOfScore = 24;
      final int _cursorIndexOfStarred = 25;
      final int _cursorIndexOfVisited = 26;
      final int _cursorIndexOfAttempted = 27;
      final int _cursorIndexOfEmbedLoStatus = 28;
      final int _cursorIndexOfLikeDislikeState = 30;
      final int _cursorIndexOfCatalogSourceTitle = 31;
      final int _cursorIndexOfIsLocked = 32;
      final int _cursorIndexOfContentParts = 33;
      final int _cursorIndexOfTranscriptionList = 34;
      final int _cursorIndexOfAllowMediaDownload = 35;
      final int _cursorIndexOfDownloadableFactoCount = 36;
      final int _cursorIndexOfLockedState = 37;
      final int _cursorIndexOfTopicId = 38;
      final int _cursorIndexOfTopicName = 39;
      final int _cursorIndexOfTimeStamp = 40;
      final List<WelbeTraDetailVo> _result = new ArrayList<WelbeTraDetailVo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpEntityId;
        if (_cursor.isNull(_cursorIndexOfEntityId)) {
          _tmpEntityId = null;
        } else {
          _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        }
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final WelbeTraType _tmp;
        _tmp = this.welbeTraTypeConverter.findWelbeTraTypeById(_tmpType);
        final int _tmpSubType;
        _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
        final WelbeTraType _tmp_1;
        _tmp_1 = this.welbeTraTypeConverter.findWelbeTraTypeById(_tmpSubType);
        final int _tmpMaxScore;
        _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
        final boolean _tmpAllowSkip;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowSkip);
        _tmpAllowSkip = _tmp_2 != 0;
        final String _tmpEmbedEntityId;
        if (_cursor.isNull(_cursorIndexOfEmbedEntityId)) {
          _tmpEmbedEntityId = null;
        } else {
          _tmpEmbedEntityId = _cursor.getString(_cursorIndexOfEmbedEntityId);
        }
        final Integer _tmpDisplayIndex;
        if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
          _tmpDisplayIndex = null;
        } else {
          _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
        }
        final int _tmpEmbedEntityType;
        _tmpEmbedEntityType = _cursor.getInt(_cursorIndexOfEmbedEntityType);
        final EntityType _tmp_3;
        _tmp_3 = this.entityTypeConverter.fromId(_tmpEmbedEntityType);
        final boolean _tmpShowFacto;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShowFacto);
        _tmpShowFacto = _tmp_4 != 0;
        final boolean _tmpContentScoring;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfContentScoring);
        _tmpContentScoring = _tmp_5 != 0;
        final Boolean _tmpEntityContentScoring;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSettingcontentScoring)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfSettingcontentScoring);
        }
        if (_tmp_6 == null) {
          _tmpEntityContentScoring = null;
        } else {
          _tmpEntityContentScoring = _tmp_6 != 0;
        }
        final String _tmpTextHint;
        if (_cursor.isNull(_cursorIndexOfTextHint)) {
          _tmpTextHint = null;
        } else {
          _tmpTextHint = _cursor.getString(_cursorIndexOfTextHint);
        }
        final Integer _tmpDownloadProgress;
        if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
          _tmpDownloadProgress = null;
        } else {
          _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
        }
        final String _tmpDownloadStatus;
        if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
          _tmpDownloadStatus = null;
        } else {
          _tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
        }
        final DownloadState _tmp_7;
        _tmp_7 = this.downloadStatusConverter.parseState(_tmpDownloadStatus);
        final String _tmpCatalogSourceType;
        if (_cursor.isNull(_cursorIndexOfCatalogSourceType)) {
          _tmpCatalogSourceType = null;
        } else {
          _tmpCatalogSourceType = _cursor.getString(_cursorIndexOfCatalogSourceType);
        }
        final CatalogContentType _tmp_8;
        _tmp_8 = this.catalogContentTypeConverter.parseContentType(_tmpCatalogSourceType);
        final String _tmpCatalogSourceId;
        if (_cursor.isNull(_cursorIndexOfCatalogSourceId)) {
          _tmpCatalogSourceId = null;
        } else {
          _tmpCatalogSourceId = _cursor.getString(_cursorIndexOfCatalogSourceId);
        }
        final String _tmpMediaTitle;
        if (_cursor.isNull(_cursorIndexOfMediaTitle)) {
          _tmpMediaTitle = null;
        } else {
          _tmpMediaTitle = _cursor.getString(_cursorIndexOfMediaTitle);
        }
        final String _tmpMediaLoPreference;
        if (_cursor.isNull(_cursorIndexOfMediaLoPreference)) {
          _tmpMediaLoPreference = null;
        } else {
          _tmpMediaLoPreference = _cursor.getString(_cursorIndexOfMediaLoPreference);
        }
        final MediaLoPreference _tmp_9;
        _tmp_9 = this.mediaLoPreferenceConverter.parsePreference(_tmpMediaLoPreference);
        final boolean _tmpVisitLater;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfVisitLater);
        _tmpVisitLater = _tmp_10 != 0;
        final String _tmpCompletionState;
        if (_cursor.isNull(_cursorIndexOfCompletionState)) {
          _tmpCompletionState = null;
        } else {
          _tmpCompletionState = _cursor.getString(_cursorIndexOfCompletionState);
        }
        final CompletionState _tmp_11;
        _tmp_11 = this.completionStateConverter.fromName(_tmpCompletionState);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final WelbeTraState _tmp_12;
        _tmp_12 = this.welbeTraStateConverter.parseWelbeTraState(_tmpState);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final boolean _tmpVisited;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfVisited);
        _tmpVisited = _tmp_14 != 0;
        final boolean _tmpAttempted;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfAttempted);
        _tmpAttempted = _tmp_15 != 0;
        final String _tmpEmbedLoStatus;
        if (_cursor.isNull(_cursorIndexOfEmbedLoStatus)) {
          _tmpEmbedLoStatus = null;
        } else {
          _tmpEmbedLoStatus = _cursor.getString(_cursorIndexOfEmbedLoStatus);
        }
        final EmbeddWelbeTraState _tmp_16;
        _tmp_16 = this.embeddWelbeTraStateConverter.parseState(_tmpEmbedLoStatus);
        final String _tmpLikeDislikeState;
        if (_cursor.isNull(_cursorIndexOfLikeDislikeState)) {
          _tmpLikeDislikeState = null;
        } else {
          _tmpLikeDislikeState = _cursor.getString(_cursorIndexOfLikeDislikeState);
        }
        final LikeDislikeState _tmp_17;
        _tmp_17 = this.likeDislikeStateConverter.parseLikeDislikeState(_tmpLikeDislikeState);
        final String _tmpCatalogSourceTitle;
        if (_cursor.isNull(_cursorIndexOfCatalogSourceTitle)) {
          _tmpCatalogSourceTitle = null;
        } else {
          _tmpCatalogSourceTitle = _cursor.getString(_cursorIndexOfCatalogSourceTitle);
        }
        final boolean _tmpIsLocked;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIsLocked = _tmp_18 != 0;
        final int _tmpContentParts;
        _tmpContentParts = _cursor.getInt(_cursorIndexOfContentParts);
        final List<Transcription> _tmpTranscriptionList;
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfTranscriptionList)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfTranscriptionList);
        }
        _tmpTranscriptionList = this.embeddedEntityQuery.fromJson(_tmp_19);
        final int _tmpAllowMediaDownload;
        _tmpAllowMediaDownload = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
        final int _tmpDownloadableFactoCount;
        _tmpDownloadableFactoCount = _cursor.getInt(_cursorIndexOfDownloadableFactoCount);
        final boolean _tmpLockedState;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfLockedState);
        _tmpLockedState = _tmp_20 != 0;
        final String _tmpTopicId;
        if (_cursor.isNull(_cursorIndexOfTopicId)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
        }
        final String _tmpTopicName;
        if (_cursor.isNull(_cursorIndexOfTopicName)) {
          _tmpTopicName = null;
        } else {
          _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
        }
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        // The timestamp fills the thirteenth argument. The last two, which hold quesText and
        // topicDisplayIndex in the other detail readers, are null because this SELECT has neither
        // column.
        final WelbeTraDetailVo _item_1 = new WelbeTraDetailVo(_tmpAllowSkip, _tmpContentScoring, _tmpEntityContentScoring, _tmpAttempted, _tmpVisited, _tmpTextHint, _tmp_3, _tmpEmbedEntityId, _tmpVersion, _tmpVisitLater, _tmp_9, _tmpTranscriptionList, _tmpTimeStamp, _tmpId, _tmpEntityId, _tmp, _tmpMaxScore, _tmp_12, _tmp_11, _tmpScore, _tmpTopicId, _tmpTopicName, _tmpDisplayIndex, _tmpLockedState, _tmpIsLocked, _tmp_1, _tmpMediaTitle, _tmpContentParts, _tmp_16, _tmp_7, _tmpDownloadProgress, null, _tmp_8, _tmpCatalogSourceId, _tmpCatalogSourceTitle, _tmp_17, _tmpAllowMediaDownload, _tmpShowFacto, _tmpDownloadableFactoCount, null, null);
        final Boolean _tmpHasEmbedLoQuestion;
        final Integer _tmp_21;
        if (_cursor.isNull(_cursorIndexOfHasEmbedLoQuestion)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getInt(_cursorIndexOfHasEmbedLoQuestion);
        }
        if (_tmp_21 == null) {
          _tmpHasEmbedLoQuestion = null;
        } else {
          _tmpHasEmbedLoQuestion = _tmp_21 != 0;
        }
        // ifNull(children, '') != '' is never NULL, so the null branch above never triggers for
        // rows from this SQL.
        _item_1.setHasEmbedLoQuestion(_tmpHasEmbedLoQuestion);
        final boolean _tmpStarred_1;
        final int _tmp_22;
        _tmp_22 = _cursor.getInt(_cursorIndexOfStarred);
        _tmpStarred_1 = _tmp_22 != 0;
        _item_1.setStarred(_tmpStarred_1);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes downloadStatus, formatted by downloadStatusConverter, into the mt_media row with this
   * id; mt_learning_object_meta is not touched. No matching row means zero rows updated and no
   * error.
   */
  @Override
  public void updateWelbeTraData(String id, DownloadState downloadStatus) {
    this.database.assertNotSuspendingTransaction();
    // The pooled statement is held from acquire until the release in finally. While it is held,
    // another acquire gets a separately compiled statement, so concurrent callers do not rebind
    // this one mid-run.
    final SupportSQLiteStatement _stmt = mediaStatusUpdate.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = this.downloadStatusConverter.formatState(downloadStatus);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // A single-statement transaction still gives the update its own commit point, and
    // endTransaction rolls it back if executeUpdateDelete throws.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      mediaStatusUpdate.release(_stmt);
    }
  }

  /**
   * visitLater and isLocked are bound as 1 or 0 at indices 1 and 2, timeStamp as a long at 3, and
   * id at 4. These indices must match the placeholder order of the statement held in
   * updateWelbeTraFlagsStatement.
   */
  @Override
  public void updateWelbeTraVisibility(String id, boolean visitLater, boolean isLocked,
      long timeStamp) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateWelbeTraFlagsStatement.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = visitLater ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = isLocked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, timeStamp);
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // The statement goes back to updateWelbeTraFlagsStatement through h() after j(),
      // whether P() or G() threw or not.
      updateWelbeTraFlagsStatement.release(_stmt);
    }
  }

  /**
   * Observable twin of getDetailVosByIds, with the same SQL and mapping. It emits again when any
   * of the eight joined tables changes, and the query object is released in the Callable's
   * finalize.
   */
  @Override
  public Flowable<List<WelbeTraDetailVo>> observeDetailVosByIds(List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT lol.id, lol.entityId, lol.version, lol.type, lol.subType, lol.maxScore, lol.allowSkip, lol.embedEntityId, lol.displayIndex, lol.embedEntityType, lol.showFacto, lol.contentScoring, ev.settingcontentScoring as entityContentScoring, lol.textHint, ifNull(lol.children, '') != '' AS hasEmbedLoQuestion, me.downloadProgress,me.downloadStatus,lol.catalogSourceType, lol.catalogSourceId, lol.mediaTitle , lol.mediaLoPreference , lou.visitLater , lou.completionState, lou.state, lou.score, lou.starred, lou.visited, lou.attempted, lou.embedLoStatus, lou.hintUsed, lou.likeDislikeState, cc.title AS catalogSourceTitle, ep.isLocked, me.contentParts,me.transcriptionList,es.allowMediaDownload,  SUM( CASE WHEN (sd.mediaType IN ('81', '83', '90', '93', '94', '95', '96') ) THEN 1 ELSE 0 END) AS downloadableFactoCount , 0 AS lockedState, '' AS topicId, '' AS topicName, lol.timeStamp  FROM ");
    _stringBuilder.append(" mt_learning_object_meta lol ");
    _stringBuilder.append("LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id ");
    _stringBuilder.append("LEFT JOIN mt_media me ON lol.mediaId = me.id ");
    _stringBuilder.append("LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id ");
    _stringBuilder.append(" INNER JOIN ");
    _stringBuilder.append(" mt_entity_static es ");
    _stringBuilder.append(" ON lol.entityId = es.entityId ");
    _stringBuilder.append(" LEFT JOIN mt_supported_document sd ");
    _stringBuilder.append(" ON sd.parentId = lol.id LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion ");
    _stringBuilder.append(" WHERE lol.id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") GROUP BY lol.id ORDER BY lol.displayIndex ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The query object is created once here and reused for every emission of the Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The table list must match the eight tables in the FROM and JOIN clauses; the topic and quiz
    // tables are absent because this SQL does not join them.
    return RxRoom.createFlowable(this.database, false, new String[] {"mt_learning_object_meta","mt_learning_object_user_data","mt_media","mt_learning_object_meta_catalog_content","mt_entity_static","mt_supported_document","mt_entity_parent","mt_entity_versioned_data"}, new Callable<List<WelbeTraDetailVo>>() {
      @Override
      public List<WelbeTraDetailVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfEntityId = 1;
          final int _cursorIndexOfVersion = 2;
          final int _cursorIndexOfType = 3;
          final int _cursorIndexOfSubType = 4;
          final int _cursorIndexOfMaxScore = 5;
          final int _cursorIndexOfAllowSkip = 6;
          final int _cursorIndexOfEmbedEntityId = 7;
          final int _cursorIndexOfDisplayIndex = 8;
          final int _cursorIndexOfEmbedEntityType = 9;
          final int _cursorIndexOfShowFacto = 10;
          final int _cursorIndexOfContentScoring = 11;
          final int _cursorIndexOfSettingcontentScoring = 12;
          final int _cursorIndexOfTextHint = 13;
          final int _cursorIndexOfHasEmbedLoQuestion = 14;
          final int _cursorIndexOfDownloadProgress = 15;
          final int _cursorIndexOfDownloadStatus = 16;
          final int _cursorIndexOfCatalogSourceType = 17;
          final int _cursorIndexOfCatalogSourceId = 18;
          final int _cursorIndexOfMediaTitle = 19;
          final int _cursorIndexOfMediaLoPreference = 20;
          final int _cursorIndexOfVisitLater = 21;
          final int _cursorIndexOfCompletionState = 22;
          final int _cursorIndexOfState = 23;
          final int _cursorIndexOfScore = 24;
          final int _cursorIndexOfStarred = 25;
          final int _cursorIndexOfVisited = 26;
          final int _cursorIndexOfAttempted = 27;
          final int _cursorIndexOfEmbedLoStatus = 28;
          final int _cursorIndexOfLikeDislikeState = 30;
          final int _cursorIndexOfCatalogSourceTitle = 31;
          final int _cursorIndexOfIsLocked = 32;
          final int _cursorIndexOfContentParts = 33;
          final int _cursorIndexOfTranscriptionList = 34;
          final int _cursorIndexOfAllowMediaDownload = 35;
          final int _cursorIndexOfDownloadableFactoCount = 36;
          final int _cursorIndexOfLockedState = 37;
          final int _cursorIndexOfTopicId = 38;
          final int _cursorIndexOfTopicName = 39;
          final int _cursorIndexOfTimeStamp = 40;
          final List<WelbeTraDetailVo> _result = new ArrayList<WelbeTraDetailVo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WelbeTraDetailVo _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final WelbeTraType _tmp;
            _tmp = welbeTraTypeConverter.findWelbeTraTypeById(_tmpType);
            final int _tmpSubType;
            _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
            final WelbeTraType _tmp_1;
            _tmp_1 = welbeTraTypeConverter.findWelbeTraTypeById(_tmpSubType);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            final boolean _tmpAllowSkip;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAllowSkip);
            _tmpAllowSkip = _tmp_2 != 0;
            final String _tmpEmbedEntityId;
            if (_cursor.isNull(_cursorIndexOfEmbedEntityId)) {
              _tmpEmbedEntityId = null;
            } else {
              _tmpEmbedEntityId = _cursor.getString(_cursorIndexOfEmbedEntityId);
            }
            final Integer _tmpDisplayIndex;
            if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
              _tmpDisplayIndex = null;
            } else {
              _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
            }
            final int _tmpEmbedEntityType;
            _tmpEmbedEntityType = _cursor.getInt(_cursorIndexOfEmbedEntityType);
            final EntityType _tmp_3;
            _tmp_3 = entityTypeConverter.fromId(_tmpEmbedEntityType);
            final boolean _tmpShowFacto;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfShowFacto);
            _tmpShowFacto = _tmp_4 != 0;
            final boolean _tmpContentScoring;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfContentScoring);
            _tmpContentScoring = _tmp_5 != 0;
            final Boolean _tmpEntityContentScoring;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSettingcontentScoring)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfSettingcontentScoring);
            }
            if (_tmp_6 == null) {
              _tmpEntityContentScoring = null;
            } else {
              _tmpEntityContentScoring = _tmp_6 != 0;
            }
            final String _tmpTextHint;
            if (_cursor.isNull(_cursorIndexOfTextHint)) {
              _tmpTextHint = null;
            } else {
              _tmpTextHint = _cursor.getString(_cursorIndexOfTextHint);
            }
            final Integer _tmpDownloadProgress;
            if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
              _tmpDownloadProgress = null;
            } else {
              _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
            }
            final String _tmpDownloadStatus;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
            }
            final DownloadState _tmp_7;
            _tmp_7 = downloadStatusConverter.parseState(_tmpDownloadStatus);
            final String _tmpCatalogSourceType;
            if (_cursor.isNull(_cursorIndexOfCatalogSourceType)) {
              _tmpCatalogSourceType = null;
            } else {
              _tmpCatalogSourceType = _cursor.getString(_cursorIndexOfCatalogSourceType);
            }
            final CatalogContentType _tmp_8;
            _tmp_8 = catalogContentTypeConverter.parseContentType(_tmpCatalogSourceType);
            final String _tmpCatalogSourceId;
            if (_cursor.isNull(_cursorIndexOfCatalogSourceId)) {
              _tmpCatalogSourceId = null;
            } else {
              _tmpCatalogSourceId = _cursor.getString(_cursorIndexOfCatalogSourceId);
            }
            final String _tmpMediaTitle;
            if (_cursor.isNull(_cursorIndexOfMediaTitle)) {
              _tmpMediaTitle = null;
            } else {
              _tmpMediaTitle = _cursor.getString(_cursorIndexOfMediaTitle);
            }
            final String _tmpMediaLoPreference;
            if (_cursor.isNull(_cursorIndexOfMediaLoPreference)) {
              _tmpMediaLoPreference = null;
            } else {
              _tmpMediaLoPreference = _cursor.getString(_cursorIndexOfMediaLoPreference);
            }
            final MediaLoPreference _tmp_9;
            _tmp_9 = mediaLoPreferenceConverter.parsePreference(_tmpMediaLoPreference);
            final boolean _tmpVisitLater;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfVisitLater);
            _tmpVisitLater = _tmp_10 != 0;
            final String _tmpCompletionState;
            if (_cursor.isNull(_cursorIndexOfCompletionState)) {
              _tmpCompletionState = null;
            } else {
              _tmpCompletionState = _cursor.getString(_cursorIndexOfCompletionState);
            }
            final CompletionState _tmp_11;
            _tmp_11 = completionStateConverter.fromName(_tmpCompletionState);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final WelbeTraState _tmp_12;
            _tmp_12 = welbeTraStateConverter.parseWelbeTraState(_tmpState);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final boolean _tmpVisited;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfVisited);
            _tmpVisited = _tmp_14 != 0;
            final boolean _tmpAttempted;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfAttempted);
            _tmpAttempted = _tmp_15 != 0;
            final String _tmpEmbedLoStatus;
            if (_cursor.isNull(_cursorIndexOfEmbedLoStatus)) {
              _tmpEmbedLoStatus = null;
            } else {
              _tmpEmbedLoStatus = _cursor.getString(_cursorIndexOfEmbedLoStatus);
            }
            final EmbeddWelbeTraState _tmp_16;
            _tmp_16 = embeddWelbeTraStateConverter.parseState(_tmpEmbedLoStatus);
            final String _tmpLikeDislikeState;
            if (_cursor.isNull(_cursorIndexOfLikeDislikeState)) {
              _tmpLikeDislikeState = null;
            } else {
              _tmpLikeDislikeState = _cursor.getString(_cursorIndexOfLikeDislikeState);
            }
            final LikeDislikeState _tmp_17;
            _tmp_17 = likeDislikeStateConverter.parseLikeDislikeState(_tmpLikeDislikeState);
            final String _tmpCatalogSourceTitle;
            if (_cursor.isNull(_cursorIndexOfCatalogSourceTitle)) {
              _tmpCatalogSourceTitle = null;
            } else {
              _tmpCatalogSourceTitle = _cursor.getString(_cursorIndexOfCatalogSourceTitle);
            }
            final boolean _tmpIsLocked;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_18 != 0;
            final int _tmpContentParts;
            _tmpContentParts = _cursor.getInt(_cursorIndexOfContentParts);
            final List<Transcription> _tmpTranscriptionList;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfTranscriptionList)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfTranscriptionList);
            }
            _tmpTranscriptionList = embeddedEntityQuery.fromJson(_tmp_19);
            final int _tmpAllowMediaDownload;
            _tmpAllowMediaDownload = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
            final int _tmpDownloadableFactoCount;
            _tmpDownloadableFactoCount = _cursor.getInt(_cursorIndexOfDownloadableFactoCount);
            final boolean _tmpLockedState;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfLockedState);
            _tmpLockedState = _tmp_20 != 0;
            final String _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            }
            final String _tmpTopicName;
            if (_cursor.isNull(_cursorIndexOfTopicName)) {
              _tmpTopicName = null;
            } else {
              _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
            }
            final Long _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            _item_1 = new WelbeTraDetailVo(_tmpAllowSkip,_tmpContentScoring,_tmpEntityContentScoring,_tmpAttempted,_tmpVisited,_tmpTextHint,_tmp_3,_tmpEmbedEntityId,_tmpVersion,_tmpVisitLater,_tmp_9,_tmpTranscriptionList,_tmpTimeStamp,_tmpId,_tmpEntityId,_tmp,_tmpMaxScore,_tmp_12,_tmp_11,_tmpScore,_tmpTopicId,_tmpTopicName,_tmpDisplayIndex,_tmpLockedState,_tmpIsLocked,_tmp_1,_tmpMediaTitle,_tmpContentParts,_tmp_16,_tmp_7,_tmpDownloadProgress,null,_tmp_8,_tmpCatalogSourceId,_tmpCatalogSourceTitle,_tmp_17,_tmpAllowMediaDownload,_tmpShowFacto,_tmpDownloadableFactoCount,null,null);
            final Boolean _tmpHasEmbedLoQuestion;
            final Integer _tmp_21;
            if (_cursor.isNull(_cursorIndexOfHasEmbedLoQuestion)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getInt(_cursorIndexOfHasEmbedLoQuestion);
            }
            if (_tmp_21 == null) {
              _tmpHasEmbedLoQuestion = null;
            } else {
              _tmpHasEmbedLoQuestion = _tmp_21 != 0;
            }
            _item_1.setHasEmbedLoQuestion(_tmpHasEmbedLoQuestion);
            final boolean _tmpStarred_1;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfStarred);
            _tmpStarred_1 = _tmp_22 != 0;
            _item_1.setStarred(_tmpStarred_1);
            _result.add(_item_1);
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
     * PagingSource over starred objects whose type is 101 or 125, filtered by series, subtype and
     * tag. allSeriesInSelectedSectors or allSubTypes bound to 1 skips its list filter, and
     * allLobTags bound to 0 skips the tag filter. With allLobTags true, only objects whose media
     * carries one of lobTags remain.
     */
    @Override
    public PagingSource<Integer, WelbeTraVo> pagedLearningObjects(
            boolean allSeriesInSelectedSectors, List<String> mindmapIds, boolean allSubTypes, List<Integer> selectedSubTypeList, List<String> lobTags,
            boolean allLobTags) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // DISTINCT together with GROUP BY lol.id gives one row per object even though the tag and
        // supported-document joins can produce several.
        _stringBuilder.append("SELECT DISTINCT lol.id, lol.entityId, lol.type, lol.subType, lol.maxScore,");
        _stringBuilder.append(" ifNull(lol.children, '') != '' AS hasEmbedLoQuestion,");
        _stringBuilder.append(" lol.displayIndex, me.downloadProgress,me.downloadStatus,");
        _stringBuilder.append("lol.eloOfflineAvailable, lol.catalogSourceType, lol.catalogSourceId, lol.mediaTitle , lol.showFacto , ");
        _stringBuilder.append("lou.completionState, lou.state, lou.score, lou.starred, lou.embedLoStatus, cc.title AS catalogSourceTitle,");
        _stringBuilder.append(" tlo.lockedState,");
        _stringBuilder.append(" ep.isLocked,");
        _stringBuilder.append(" lot.id as topicId, lot.name as topicName,");
        _stringBuilder.append(" me.contentParts,es.allowMediaDownload, ");
        _stringBuilder.append(" SUM( CASE WHEN (sd.mediaType IN ('81', '83', '90', '93', '94', '95', '96') ) THEN 1 ELSE 0 END) AS downloadableFactoCount ");
        _stringBuilder.append(" FROM ");
        _stringBuilder.append(" mt_learning_object_meta lol");
        _stringBuilder.append(" LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id");
        _stringBuilder.append(" LEFT JOIN mt_media me ON lol.mediaId = me.id");
        _stringBuilder.append(" LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id ");
        _stringBuilder.append(" INNER JOIN ");
        _stringBuilder.append(" mt_entity_static es ");
        _stringBuilder.append(" ON lol.entityId = es.entityId ");
        _stringBuilder.append(" LEFT JOIN mt_supported_document sd ");
        _stringBuilder.append(" ON sd.parentId = lol.id");
        _stringBuilder.append(" LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId");
        _stringBuilder.append(" LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion");
        _stringBuilder.append(" INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id");
        _stringBuilder.append(" INNER JOIN mt_learning_object_topic lot ON lot.id= tlo.topicId ");
        _stringBuilder.append(" INNER JOIN ");
        _stringBuilder.append("VIEW_ENTITY_META et");
        _stringBuilder.append(" ON et.entityId = lol.entityId");
        _stringBuilder.append(" AND et.entityVersion = lol.version ");
        // The tag tables are LEFT JOINed on the media id. Whenever the tag filter is active, the
        // WHERE test on tag.id drops objects with no matching tag, so the join then behaves like
        // an inner join.
        _stringBuilder.append(" LEFT JOIN mt_tag_resource_relationship tagResource ");
        _stringBuilder.append(" ON ");
        _stringBuilder.append(" tagResource.resourceId = me.id ");
        _stringBuilder.append(" LEFT JOIN mt_tag tag ");
        _stringBuilder.append(" ON ");
        _stringBuilder.append(" tag.id = tagResource.tagId ");
        // The type values are compared literally; objects of any other type never appear in this
        // paging source.
        _stringBuilder.append("  WHERE (lol.type = 101 ");
        _stringBuilder.append(" OR lol.type = 125) ");
        // lou.starred = 1 on a LEFT JOINed table also drops objects that have no user-data row,
        // because their starred is NULL.
        _stringBuilder.append(" AND lou.starred = 1 ");
        _stringBuilder.append(" AND ( ");
        _stringBuilder.append("?");
        _stringBuilder.append(" = 1 ");
        _stringBuilder.append(" OR ep.seriesId IN (");
        // An empty mindmapIds list produces 'IN ()', which matches nothing. Only
        // allSeriesInSelectedSectors bound to 1 then admits rows.
        final int _inputSize = mindmapIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" ) ");
        _stringBuilder.append(" AND ( ");
        _stringBuilder.append("?");
        _stringBuilder.append(" = 1 OR lol.subType IN (");
        final int _inputSize_1 = selectedSubTypeList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        _stringBuilder.append(" ) ");
        _stringBuilder.append(" AND (tag.id IN (");
        final int _inputSize_2 = lobTags.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
        _stringBuilder.append(") OR ");
        _stringBuilder.append("?");
        _stringBuilder.append(" = 0 ) ");
        _stringBuilder.append(" GROUP BY lol.id ");
        final String _sql = _stringBuilder.toString();
        // Argument layout: flag, series ids, flag, subtypes, tag ids, flag. Example: 2 series, 1
        // subtype and 3 tags give 9 arguments, with allSubTypes at 4, the subtype at 5, the tags
        // at 6 to 8 and allLobTags at 9.
        final int _argCount = 1 + _inputSize + 1 + _inputSize_1 + _inputSize_2 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, allSeriesInSelectedSectors ? 1 : 0);
        _argIndex = 2;
        for (String _item : mindmapIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        _argIndex = 2 + _inputSize;
        _statement.bindLong(_argIndex, allSubTypes ? 1 : 0);
        _argIndex = 3 + _inputSize;
        for (Integer _item_1 : selectedSubTypeList) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item_1);
            }
            _argIndex++;
        }
        _argIndex = 3 + _inputSize + _inputSize_1;
        for (String _item_2 : lobTags) {
            if (_item_2 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_2);
            }
            _argIndex++;
        }
        _argIndex = 3 + _inputSize + _inputSize_1 + _inputSize_2;
        _statement.bindLong(_argIndex, allLobTags ? 1 : 0);
        // LimitOffsetPagingSource adds LIMIT and OFFSET for each page and invalidates itself when
        // any listed table changes. convertRows maps only the rows of the page being loaded.
        return new LimitOffsetPagingSource<WelbeTraVo>(_statement, database, "mt_learning_object_meta", "mt_learning_object_user_data",  "mt_media", "mt_learning_object_meta_catalog_content", 
                "mt_entity_static", "mt_supported_document", "mt_entity_parent", "mt_entity_versioned_data", "mt_topic_learning_object", "mt_learning_object_topic", "VIEW_ENTITY_META", "mt_tag_resource_relationship", "mt_tag") {
            @Override
            protected List<WelbeTraVo> convertRows(Cursor cursor) {
                final List<WelbeTraVo> _result = new ArrayList<WelbeTraVo>(cursor.getCount());
                while(cursor.moveToNext()) {
                    final WelbeTraVo _item;
                    final String _tmpId;
                    if (cursor.isNull(0)) {
                        _tmpId = null;
                    } else {
                        _tmpId = cursor.getString(0);
                    }
                    final String _tmpEntityId;
                    if (cursor.isNull(1)) {
                        _tmpEntityId = null;
                    } else {
                        _tmpEntityId = cursor.getString(1);
                    }
                    final WelbeTraType _tmpType;
                    final int _tmpTypeId = cursor.getInt(2);
                    _tmpType = WelbeTraDaoImpl.this.welbeTraTypeConverter.findWelbeTraTypeById(_tmpTypeId);
                    final WelbeTraType _tmpSubType;
                    final int _tmpSubTypeId = cursor.getInt(3);
                    _tmpSubType = WelbeTraDaoImpl.this.welbeTraTypeConverter.findWelbeTraTypeById(_tmpSubTypeId);
                    final int _tmpMaxScore = cursor.getInt(4);
                    final Boolean _tmpHasEmbedLoQuestion;
                    final Integer _tmp;
                    if (cursor.isNull(5)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getInt(5);
                    }
                    _tmpHasEmbedLoQuestion = _tmp == null ? null : _tmp != 0;
                    final Integer _tmpDisplayIndex;
                    if (cursor.isNull(6)) {
                        _tmpDisplayIndex = null;
                    } else {
                        _tmpDisplayIndex = cursor.getInt(6);
                    }
                    final Integer _tmpDownloadProgress;
                    if (cursor.isNull(7)) {
                        _tmpDownloadProgress = null;
                    } else {
                        _tmpDownloadProgress = cursor.getInt(7);
                    }
                    final DownloadState _tmpDownloadStatus;
                    final String _tmp_2;
                    if (cursor.isNull(8)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = cursor.getString(8);
                    }
                    _tmpDownloadStatus = WelbeTraDaoImpl.this.downloadStatusConverter.parseState(_tmp_2);
                    final Boolean _tmpEloOfflineAvailable;
                    final Integer _tmp_3;
                    if (cursor.isNull(9)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = cursor.getInt(9);
                    }
                    _tmpEloOfflineAvailable = _tmp_3 == null ? null : _tmp_3 != 0;
                    final CatalogContentType _tmpCatalogSourceType;
                    final String _tmp_4;
                    if (cursor.isNull(10)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = cursor.getString(10);
                    }
                    _tmpCatalogSourceType = WelbeTraDaoImpl.this.catalogContentTypeConverter.parseContentType(_tmp_4);
                    final String _tmpCatalogSourceId;
                    if (cursor.isNull(11)) {
                        _tmpCatalogSourceId = null;
                    } else {
                        _tmpCatalogSourceId = cursor.getString(11);
                    }
                    final String _tmpMediaTitle;
                    if (cursor.isNull(12)) {
                        _tmpMediaTitle = null;
                    } else {
                        _tmpMediaTitle = cursor.getString(12);
                    }
                    final boolean _tmpShowFacto;
                    final int _tmp_5;
                    _tmp_5 = cursor.getInt(13);
                    _tmpShowFacto = _tmp_5 != 0;
                    final CompletionState _tmpCompletionState;
                    final String _tmp_6;
                    if (cursor.isNull(14)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = cursor.getString(14);
                    }
                    _tmpCompletionState = WelbeTraDaoImpl.this.completionStateConverter.fromName(_tmp_6);
                    final WelbeTraState _tmpState;
                    final String _tmp_7;
                    if (cursor.isNull(15)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = cursor.getString(15);
                    }
                    _tmpState = WelbeTraDaoImpl.this.welbeTraStateConverter.parseWelbeTraState(_tmp_7);
                    final int _tmpScore = cursor.getInt(16);
                    final boolean _tmpStarred;
                    final int _tmp_8;
                    _tmp_8 = cursor.getInt(17);
                    _tmpStarred = _tmp_8 != 0;
                    final EmbeddWelbeTraState _tmpEmbeddLoState;
                    final String _tmp_9;
                    if (cursor.isNull(18)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = cursor.getString(18);
                    }
                    _tmpEmbeddLoState = WelbeTraDaoImpl.this.embeddWelbeTraStateConverter.parseState(_tmp_9);
                    final String _tmpCatalogSourceTitle;
                    if (cursor.isNull(19)) {
                        _tmpCatalogSourceTitle = null;
                    } else {
                        _tmpCatalogSourceTitle = cursor.getString(19);
                    }
                    final boolean _tmpTopicLobLockedState;
                    final int _tmp_10;
                    // Column 20 is tlo.lockedState, the lock on the topic link, and column 21 is
                    // ep.isLocked from the parent row. A missing parent row reads as false.
                    _tmp_10 = cursor.getInt(20);
                    _tmpTopicLobLockedState = _tmp_10 != 0;
                    final boolean _tmpLockedBySession;
                    final int _tmp_11;
                    _tmp_11 = cursor.getInt(21);
                    _tmpLockedBySession = _tmp_11 != 0;
                    final String _tmptopicId;
                    if (cursor.isNull(22)) {
                        _tmptopicId = null;
                    } else {
                        _tmptopicId = cursor.getString(22);
                    }
                    final String _tmptopicName;
                    if (cursor.isNull(23)) {
                        _tmptopicName = null;
                    } else {
                        _tmptopicName = cursor.getString(23);
                    }
                    final int _tmpContentParts;
                    _tmpContentParts = cursor.getInt(24);
                    final int _tmpAllowMediaDownload;
                    _tmpAllowMediaDownload = cursor.getInt(25);
                    final int _tmp_12;
                    // Column 26 is the SUM of matching supported documents, passed as the
                    // downloadable count argument.
                    _tmp_12 = cursor.getInt(26);
                    // The arguments are positional, so their order must match the WelbeTraVo
                    // constructor. The null arguments fill fields this query does not select.
                    _item = new WelbeTraVo(_tmpId,_tmpEntityId,_tmpType,_tmpMaxScore,_tmpState,_tmpCompletionState,_tmpScore,
                        _tmptopicId,_tmptopicName,_tmpDisplayIndex,_tmpTopicLobLockedState,_tmpLockedBySession,
                        _tmpSubType,_tmpMediaTitle,_tmpContentParts,_tmpDownloadStatus,_tmpDownloadProgress,null,_tmpStarred,
                        _tmpEmbeddLoState,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpCatalogSourceTitle,null,_tmpAllowMediaDownload,_tmpShowFacto,_tmp_12,_tmpHasEmbedLoQuestion,null,_tmpEloOfflineAvailable);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Blocking counterpart of observeDetailVos, with the same SQL. Cursor indices are literal
     * numbers here, so a change to the SELECT list has to be mirrored in this method,
     * observeDetailVos and observeDetailVo.
     */
    @Override
    public List<WelbeTraDetailVo> getDetailVos(String entityId, int entityVersion) {
        final String _sql = "SELECT lol.id, lol.entityId, lol.version, lol.type, lol.subType, lol.maxScore,"
                                    + " lol.allowSkip, lol.embedEntityId, lol.displayIndex, lol.embedEntityType,"
                                    + " lol.showFacto, lol.contentScoring, ev.settingcontentScoring as entityContentScoring, lol.textHint,"
                                    + " ifNull(lol.children, '') != '' AS hasEmbedLoQuestion,"
                                    + " me.downloadProgress,me.downloadStatus,lol.catalogSourceType, lol.catalogSourceId,"
                                    + " lol.mediaTitle , lol.mediaLoPreference ,"
                                    + " lou.visitLater , lou.completionState, lou.state, lou.score, lou.starred, "
                                    + "lou.visited, lou.attempted, lou.embedLoStatus, lou.hintUsed, lou.likeDislikeState, "
                                    + "cc.title AS catalogSourceTitle, "
                                    + "ep.isLocked,"
                                    + " me.contentParts,me.transcriptionList,"
                                    + "es.allowMediaDownload, "
                                    + " SUM( CASE WHEN (sd.mediaType IN ('81', '83', '90', '93', '94', '95', '96') ) THEN 1 ELSE 0 END) AS downloadableFactoCount , "
                                    + "tlo.lockedState, lot.id as topicId, lot.name as topicName, lot.displayIndex as topicDisplayIndex, qz.quesText "
                                    + "FROM  mt_learning_object_meta lol"
                                    + " LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id"
                                    + " LEFT JOIN mt_media me ON lol.mediaId = me.id"
                                    + " LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id "
                                    + " INNER JOIN "
                                    + " mt_entity_static es "
                                    + " ON lol.entityId = es.entityId "
                                    + " LEFT JOIN mt_supported_document sd "
                                    + " ON sd.parentId = lol.id"
                                    + " LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId"
                                    + " LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion"
                                    + " INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id"
                                    + " INNER JOIN mt_learning_object_topic lot ON lot.id= tlo.topicId"
                                    + " LEFT JOIN mt_learning_object_quiz qz ON qz.id= lol.id "
                                    + " WHERE lol.entityId = ?"
                                    + " AND lol.version = ?"
                                    + " GROUP BY lol.id"
                                    + " ORDER BY lol.displayIndex ASC ";
        // The entity id binds at 1 and the version at 2, in the order of the two placeholders in
        // the WHERE clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (entityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, entityId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, entityVersion);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<WelbeTraDetailVo> _result = new ArrayList<WelbeTraDetailVo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WelbeTraDetailVo _item;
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
                final int _tmpEntityVersion;
                _tmpEntityVersion = _cursor.getInt(2);
                final WelbeTraType _tmpType;
                final int _tmpTypeId;
                _tmpTypeId = _cursor.getInt(3);
                _tmpType = welbeTraTypeConverter.findWelbeTraTypeById(_tmpTypeId);
                final WelbeTraType _tmpSubType;
                final int _tmpSubTypeId;
                _tmpSubTypeId = _cursor.getInt(4);
                _tmpSubType = welbeTraTypeConverter.findWelbeTraTypeById(_tmpSubTypeId);
                final int _tmpMaxScore;
                _tmpMaxScore = _cursor.getInt(5);
                final boolean _tmpAllowSkip;
                final int _tmp;
                _tmp = _cursor.getInt(6);
                _tmpAllowSkip = _tmp != 0;
                final String _tmpEmbedEntityId;
                if (_cursor.isNull(7)) {
                    _tmpEmbedEntityId = null;
                } else {
                    _tmpEmbedEntityId = _cursor.getString(7);
                }
                final Integer _tmpDisplayIndex;
                if (_cursor.isNull(8)) {
                    _tmpDisplayIndex = null;
                } else {
                    _tmpDisplayIndex = _cursor.getInt(8);
                }
                final EntityType _tmpEmbedEntityType;
                final int _tmpEmbedEntityTypeId;
                _tmpEmbedEntityTypeId = _cursor.getInt(9);
                _tmpEmbedEntityType = entityTypeConverter.fromId(_tmpEmbedEntityTypeId);
                final boolean _tmpShowFacto;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(10);
                _tmpShowFacto = _tmp_1 != 0;
                final boolean _tmpIsScoredLobFinal;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(11);
                // Column 11, lol.contentScoring, fills the second constructor argument, and column
                // 12, the entity-level setting, fills the third. This matches the argument order
                // in the other detail readers.
                _tmpIsScoredLobFinal = _tmp_2 != 0;
                final Boolean _tmpContentScoring;
                final Integer _tmp_3;
                if (_cursor.isNull(12)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(12);
                }
                _tmpContentScoring = _tmp_3 == null ? null : _tmp_3 != 0;
                final String _tmpTextHint;
                if (_cursor.isNull(13)) {
                    _tmpTextHint = null;
                } else {
                    _tmpTextHint = _cursor.getString(13);
                }
                final Integer _tmpDownloadProgress;
                if (_cursor.isNull(15)) {
                    _tmpDownloadProgress = null;
                } else {
                    _tmpDownloadProgress = _cursor.getInt(15);
                }
                final DownloadState _tmpDownloadStatus;
                final String _tmp_4;
                if (_cursor.isNull(16)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(16);
                }
                _tmpDownloadStatus = downloadStatusConverter.parseState(_tmp_4);
                final CatalogContentType _tmpCatalogSourceType;
                final String _tmp_5;
                if (_cursor.isNull(17)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(17);
                }
                _tmpCatalogSourceType = catalogContentTypeConverter.parseContentType(_tmp_5);
                final String _tmpCatalogSourceId;
                if (_cursor.isNull(18)) {
                    _tmpCatalogSourceId = null;
                } else {
                    _tmpCatalogSourceId = _cursor.getString(18);
                }
                final String _tmpMediaTitle;
                if (_cursor.isNull(19)) {
                    _tmpMediaTitle = null;
                } else {
                    _tmpMediaTitle = _cursor.getString(19);
                }
                final MediaLoPreference _tmpMediaLoPreference;
                final String _tmp_6;
                if (_cursor.isNull(20)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(20);
                }
                _tmpMediaLoPreference = mediaLoPreferenceConverter.parsePreference(_tmp_6);
                final boolean _tmpVisitLater;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(21);
                _tmpVisitLater = _tmp_7 != 0;
                final CompletionState _tmpCompletionState;
                final String _tmp_8;
                if (_cursor.isNull(22)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(22);
                }
                _tmpCompletionState = completionStateConverter.fromName(_tmp_8);
                final WelbeTraState _tmpState;
                final String _tmp_9;
                if (_cursor.isNull(23)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(23);
                }
                _tmpState = welbeTraStateConverter.parseWelbeTraState(_tmp_9);
                final int _tmpScore;
                _tmpScore = _cursor.getInt(24);
                final boolean _tmpVisited;
                final int _tmp_10;
                // Column 26 is visited and 27 is attempted. starred at 25 and hasEmbedLoQuestion
                // at 14 are read after construction, for the setters.
                _tmp_10 = _cursor.getInt(26);
                _tmpVisited = _tmp_10 != 0;
                final boolean _tmpAttempted;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(27);
                _tmpAttempted = _tmp_11 != 0;
                final EmbeddWelbeTraState _tmpEmbeddLoState;
                final String _tmp_12;
                if (_cursor.isNull(28)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(28);
                }
                _tmpEmbeddLoState = embeddWelbeTraStateConverter.parseState(_tmp_12);
                final LikeDislikeState _tmpLikeDislikeState;
                final String _tmp_13;
                if (_cursor.isNull(30)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(30);
                }
                _tmpLikeDislikeState = likeDislikeStateConverter.parseLikeDislikeState(_tmp_13);
                final String _tmpCatalogSourceTitle;
                if (_cursor.isNull(31)) {
                    _tmpCatalogSourceTitle = null;
                } else {
                    _tmpCatalogSourceTitle = _cursor.getString(31);
                }
                final boolean _tmpIsLocked;
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(32);
                _tmpIsLocked = _tmp_14 != 0;
                final int _tmpContentParts;
                _tmpContentParts = _cursor.getInt(33);
                final List<Transcription> _tmpTranscriptionList;
                final String _tmp_15;
                if (_cursor.isNull(34)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getString(34);
                }
                _tmpTranscriptionList = embeddedEntityQuery.fromJson(_tmp_15);
                final int _tmpAllowMediaDownload;
                _tmpAllowMediaDownload = _cursor.getInt(35);
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(36);
                final boolean _tmpTopicLobLockedState;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(37);
                _tmpTopicLobLockedState = _tmp_17 != 0;
                final String _tmptopicId;
                if (_cursor.isNull(38)) {
                    _tmptopicId = null;
                } else {
                    _tmptopicId = _cursor.getString(38);
                }
                final String _tmptopicName;
                if (_cursor.isNull(39)) {
                    _tmptopicName = null;
                } else {
                    _tmptopicName = _cursor.getString(39);
                }
                final Integer _tmptopicDisplayIndex;
                if (_cursor.isNull(40)) {
                    _tmptopicDisplayIndex = null;
                } else {
                    _tmptopicDisplayIndex = _cursor.getInt(40);
                }
                final String _tmpquesText;
                if (_cursor.isNull(41)) {
                    _tmpquesText = null;
                } else {
                    _tmpquesText = _cursor.getString(41);
                }
                // The arguments are positional and must follow the WelbeTraDetailVo
                // constructor order. The null arguments fill fields this query does not select.
                _item = new WelbeTraDetailVo(_tmpAllowSkip,_tmpIsScoredLobFinal,
                _tmpContentScoring,_tmpAttempted,_tmpVisited,_tmpTextHint,
                _tmpEmbedEntityType,_tmpEmbedEntityId,_tmpEntityVersion,
                _tmpVisitLater,_tmpMediaLoPreference,_tmpTranscriptionList,null,
                _tmpId,_tmpEntityId,_tmpType,
                _tmpMaxScore,_tmpState,_tmpCompletionState,
                _tmpScore,_tmptopicId,_tmptopicName,_tmpDisplayIndex,
                _tmpTopicLobLockedState,_tmpIsLocked,_tmpSubType,_tmpMediaTitle,_tmpContentParts,_tmpEmbeddLoState,
                    _tmpDownloadStatus,_tmpDownloadProgress,null,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpCatalogSourceTitle,
                _tmpLikeDislikeState,_tmpAllowMediaDownload,_tmpShowFacto,_tmp_16,_tmpquesText,_tmptopicDisplayIndex);
                final Boolean _tmpHasEmbedLoQuestion;
                final Integer _tmp_18;
                // hasEmbedLoQuestion is read after the constructor call, because it is applied
                // through a setter.
                if (_cursor.isNull(14)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getInt(14);
                }
                _tmpHasEmbedLoQuestion = _tmp_18 == null ? null : _tmp_18 != 0;
                _item.setHasEmbedLoQuestion(_tmpHasEmbedLoQuestion);
                final boolean _tmpStarred;
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(25);
                _tmpStarred = _tmp_19 != 0;
                _item.setStarred(_tmpStarred);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }



  /**
   * Returns the rows whose own id equals the argument, so the list has at most one element when
   * ids are unique. The mapping is the same name-based WelbeTra mapping as getLearningObjects.
   */
  @Override
  public List<WelbeTra> getLearningObjectsForParent(String id) {
    final String _sql = "SELECT * FROM mt_learning_object_meta WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // This method asserts that it is not inside a suspending transaction. It does not check for
    // the main thread.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRemoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteType");
      final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfNextWelbeTra = CursorUtil.getColumnIndexOrThrow(_cursor, "nextWelbeTra");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
      final int _cursorIndexOfUnlockStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockStrategy");
      final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationType");
      final int _cursorIndexOfDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "displayIndex");
      final int _cursorIndexOfAllowSkip = CursorUtil.getColumnIndexOrThrow(_cursor, "allowSkip");
      final int _cursorIndexOfShowFacto = CursorUtil.getColumnIndexOrThrow(_cursor, "showFacto");
      final int _cursorIndexOfContentScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "contentScoring");
      final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "maxScore");
      final int _cursorIndexOfShowResults = CursorUtil.getColumnIndexOrThrow(_cursor, "showResults");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
      final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
      final int _cursorIndexOfTextHint = CursorUtil.getColumnIndexOrThrow(_cursor, "textHint");
      final int _cursorIndexOfEditFeedBackAfterSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "editFeedBackAfterSubmit");
      final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
      final int _cursorIndexOfEmbedEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "embedEntityType");
      final int _cursorIndexOfEmbedEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "embedEntityId");
      final int _cursorIndexOfCatalogSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogSourceType");
      final int _cursorIndexOfCatalogSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogSourceId");
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "refMediaIds");
      final int _cursorIndexOfStaticNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodeId");
      final int _cursorIndexOfMediaLoPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaLoPreference");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
      final int _cursorIndexOfAssetVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "assetVersion");
      final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfParentEmbedLoId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEmbedLoId");
      final int _cursorIndexOfEloOfflineAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "eloOfflineAvailable");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfMediaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTitle");
      final List<WelbeTra> _result = new ArrayList<WelbeTra>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Integer _tmpRemoteType;
        if (_cursor.isNull(_cursorIndexOfRemoteType)) {
          _tmpRemoteType = null;
        } else {
          _tmpRemoteType = _cursor.getInt(_cursorIndexOfRemoteType);
        }
        final int _tmpIsPublished;
        _tmpIsPublished = _cursor.getInt(_cursorIndexOfIsPublished);
        final int _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        final String _tmpNextWelbeTra;
        if (_cursor.isNull(_cursorIndexOfNextWelbeTra)) {
          _tmpNextWelbeTra = null;
        } else {
          _tmpNextWelbeTra = _cursor.getString(_cursorIndexOfNextWelbeTra);
        }
        final String _tmpEntityId;
        if (_cursor.isNull(_cursorIndexOfEntityId)) {
          _tmpEntityId = null;
        } else {
          _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        }
        final String _tmpLevelId;
        if (_cursor.isNull(_cursorIndexOfLevelId)) {
          _tmpLevelId = null;
        } else {
          _tmpLevelId = _cursor.getString(_cursorIndexOfLevelId);
        }
        final String _tmpTopicId;
        if (_cursor.isNull(_cursorIndexOfTopicId)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
        }
        final int _tmpUnlockStrategy;
        _tmpUnlockStrategy = _cursor.getInt(_cursorIndexOfUnlockStrategy);
        final EvaluationType _tmpEvaluationType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfEvaluationType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfEvaluationType);
        }
        _tmpEvaluationType = evaluationTypeConverter.parseEvaluationType(_tmp);
        final Integer _tmpDisplayIndex;
        if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
          _tmpDisplayIndex = null;
        } else {
          _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
        }
        final Boolean _tmpAllowSkip;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAllowSkip)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfAllowSkip);
        }
        _tmpAllowSkip = _tmp_1 == null ? null : _tmp_1 != 0;
        final boolean _tmpShowFacto;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShowFacto);
        _tmpShowFacto = _tmp_2 != 0;
        final boolean _tmpContentScoring;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfContentScoring);
        _tmpContentScoring = _tmp_3 != 0;
        final int _tmpMaxScore;
        _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
        final boolean _tmpShowResults;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShowResults);
        _tmpShowResults = _tmp_4 != 0;
        final Integer _tmpDownloadProgress;
        if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
          _tmpDownloadProgress = null;
        } else {
          _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
        }
        final DownloadState _tmpDownloadStatus;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfDownloadStatus);
        }
        _tmpDownloadStatus = downloadStatusConverter.parseState(_tmp_5);
        final String _tmpDownloadId;
        if (_cursor.isNull(_cursorIndexOfDownloadId)) {
          _tmpDownloadId = null;
        } else {
          _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
        }
        final Boolean _tmpIsStar;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsStar)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsStar);
        }
        _tmpIsStar = _tmp_6 == null ? null : _tmp_6 != 0;
        final String _tmpTextHint;
        if (_cursor.isNull(_cursorIndexOfTextHint)) {
          _tmpTextHint = null;
        } else {
          _tmpTextHint = _cursor.getString(_cursorIndexOfTextHint);
        }
        final boolean _tmpEditFeedBackAfterSubmit;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfEditFeedBackAfterSubmit);
        _tmpEditFeedBackAfterSubmit = _tmp_7 != 0;
        final long _tmpSyncTime;
        _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
        final Integer _tmpEmbedEntityType;
        if (_cursor.isNull(_cursorIndexOfEmbedEntityType)) {
          _tmpEmbedEntityType = null;
        } else {
          _tmpEmbedEntityType = _cursor.getInt(_cursorIndexOfEmbedEntityType);
        }
        final String _tmpEmbedEntityId;
        if (_cursor.isNull(_cursorIndexOfEmbedEntityId)) {
          _tmpEmbedEntityId = null;
        } else {
          _tmpEmbedEntityId = _cursor.getString(_cursorIndexOfEmbedEntityId);
        }
        final CatalogContentType _tmpCatalogSourceType;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfCatalogSourceType)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfCatalogSourceType);
        }
        _tmpCatalogSourceType = catalogContentTypeConverter.parseContentType(_tmp_8);
        final String _tmpCatalogSourceId;
        if (_cursor.isNull(_cursorIndexOfCatalogSourceId)) {
          _tmpCatalogSourceId = null;
        } else {
          _tmpCatalogSourceId = _cursor.getString(_cursorIndexOfCatalogSourceId);
        }
        final String _tmpMapId;
        if (_cursor.isNull(_cursorIndexOfMapId)) {
          _tmpMapId = null;
        } else {
          _tmpMapId = _cursor.getString(_cursorIndexOfMapId);
        }
        final List<String> _tmpRefMediaIds;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfRefMediaIds);
        }
        _tmpRefMediaIds = stringListConverter_2.parseStringList(_tmp_9);
        final String _tmpStaticNodeId;
        if (_cursor.isNull(_cursorIndexOfStaticNodeId)) {
          _tmpStaticNodeId = null;
        } else {
          _tmpStaticNodeId = _cursor.getString(_cursorIndexOfStaticNodeId);
        }
        final MediaLoPreference _tmpMediaLoPreference;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfMediaLoPreference)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfMediaLoPreference);
        }
        _tmpMediaLoPreference = mediaLoPreferenceConverter.parsePreference(_tmp_10);
        final String _tmpAssetId;
        if (_cursor.isNull(_cursorIndexOfAssetId)) {
          _tmpAssetId = null;
        } else {
          _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
        }
        final String _tmpAssetVersion;
        if (_cursor.isNull(_cursorIndexOfAssetVersion)) {
          _tmpAssetVersion = null;
        } else {
          _tmpAssetVersion = _cursor.getString(_cursorIndexOfAssetVersion);
        }
        final List<Children> _tmpChildren;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfChildren)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfChildren);
        }
        _tmpChildren = childrenConverter.parseChildrenList(_tmp_11);
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        final String _tmpParentEmbedLoId;
        if (_cursor.isNull(_cursorIndexOfParentEmbedLoId)) {
          _tmpParentEmbedLoId = null;
        } else {
          _tmpParentEmbedLoId = _cursor.getString(_cursorIndexOfParentEmbedLoId);
        }
        final Boolean _tmpEloOfflineAvailable;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfEloOfflineAvailable)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfEloOfflineAvailable);
        }
        _tmpEloOfflineAvailable = _tmp_12 == null ? null : _tmp_12 != 0;
        final MediaObj _tmpMedia;
        // The media object is null only when subType, mediaId and mediaTitle are all NULL, the
        // same rule as in the other full-row readers.
        if (!(_cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfMediaTitle))) {
          final int _tmpSubType;
          _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
          final String _tmpMediaId;
          if (_cursor.isNull(_cursorIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
          }
          final String _tmpMediaTitle;
          if (_cursor.isNull(_cursorIndexOfMediaTitle)) {
            _tmpMediaTitle = null;
          } else {
            _tmpMediaTitle = _cursor.getString(_cursorIndexOfMediaTitle);
          }
          _tmpMedia = new MediaObj(_tmpSubType,_tmpMediaId,_tmpMediaTitle);
        }  else  {
          _tmpMedia = null;
        }
        final WelbeTra _item;
        _item = new WelbeTra(_tmpId,_tmpType,_tmpRemoteType,_tmpIsPublished,_tmpUpdatedAt,_tmpVersion,_tmpNextWelbeTra,_tmpEntityId,_tmpLevelId,_tmpTopicId,_tmpUnlockStrategy,_tmpEvaluationType,_tmpDisplayIndex,_tmpAllowSkip,_tmpShowFacto,_tmpContentScoring,_tmpMaxScore,_tmpShowResults,_tmpDownloadProgress,_tmpDownloadStatus,_tmpDownloadId,_tmpIsStar,_tmpTextHint,_tmpMedia,_tmpEditFeedBackAfterSubmit,_tmpSyncTime,_tmpEmbedEntityType,_tmpEmbedEntityId,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpMapId,_tmpRefMediaIds,_tmpStaticNodeId,_tmpMediaLoPreference,_tmpAssetId,_tmpAssetVersion,_tmpChildren,_tmpTimeStamp,_tmpParentEmbedLoId,_tmpEloOfflineAvailable);
        final boolean _tmpIsDirty;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsDirty);
        _tmpIsDirty = _tmp_13 != 0;
        _item.setDirty(_tmpIsDirty);
        final long _tmpUpdatedTime;
        _tmpUpdatedTime = _cursor.getLong(_cursorIndexOfUpdatedTime);
        _item.setUpdatedTime(_tmpUpdatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same joins and flag filters as pagedLearningObjects, without the starred requirement, sorted
   * by et.invitedOn newest first. The INNER JOIN on VIEW_ENTITY_META requires a view row with the
   * same entity id and version.
   */
  @Override
  public PagingSource<Integer, WelbeTraVo> pagedSearchResults(final boolean ignoreSeries, final List<String> seriesIds, final boolean ignoreSubTypes, final List<Integer> loTypes, final List<String> tagsIds, final boolean isTagsEmpty) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT lol.id, lol.entityId, lol.type, lol.subType, lol.maxScore, ifNull(lol.children, '') != '' AS hasEmbedLoQuestion, lol.displayIndex, me.downloadProgress,");
    _stringBuilder.append("me.downloadStatus,lol.eloOfflineAvailable, lol.catalogSourceType, lol.catalogSourceId, lol.mediaTitle , lol.showFacto , ");
    _stringBuilder.append("lou.completionState, lou.state, lou.score, lou.starred, lou.embedLoStatus, cc.title AS catalogSourceTitle, ");
    _stringBuilder.append("tlo.lockedState, ep.isLocked, lot.id as topicId, lot.name as topicName, me.contentParts,");
    _stringBuilder.append("es.allowMediaDownload, ");
    _stringBuilder.append(" SUM( CASE WHEN (sd.mediaType IN ('81', '83', '90', '93', '94', '95', '96') ) THEN 1 ELSE 0 END) AS downloadableFactoCount ");
    _stringBuilder.append(" FROM ");
    _stringBuilder.append(" mt_learning_object_meta lol LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id");
    _stringBuilder.append(" LEFT JOIN mt_media me ON lol.mediaId = me.id");
    _stringBuilder.append(" LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id ");
    _stringBuilder.append(" INNER JOIN ");
    _stringBuilder.append(" mt_entity_static es ");
    _stringBuilder.append(" ON lol.entityId = es.entityId ");

    _stringBuilder.append(" LEFT JOIN mt_supported_document sd ");
    _stringBuilder.append(" ON sd.parentId = lol.id");

    _stringBuilder.append(" LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId");
    _stringBuilder.append(" LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion");
    _stringBuilder.append(" INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id");
    _stringBuilder.append(" INNER JOIN mt_learning_object_topic lot ON");
    _stringBuilder.append(" lot.id= tlo.topicId ");
    // The view join matches on both entityId and entityVersion, so objects of a version the view
    // does not list are left out.
    _stringBuilder.append(" INNER JOIN VIEW_ENTITY_META et ON et.entityId = lol.entityId AND et.entityVersion = lol.version ");

    _stringBuilder.append(" LEFT JOIN mt_tag_resource_relationship tagResource ");
    _stringBuilder.append(" ON  tagResource.resourceId = me.id ");
    _stringBuilder.append(" LEFT JOIN mt_tag tag ");
    _stringBuilder.append(" ON  tag.id = tagResource.tagId ");

    _stringBuilder.append(" WHERE ");
    _stringBuilder.append("(");

    _stringBuilder.append("lol.type = 101 ");
    _stringBuilder.append(" OR lol.type = 125)");

    _stringBuilder.append(" AND");

    _stringBuilder.append(" ( ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1  OR ");

    _stringBuilder.append("ep.seriesId IN (");
    final int _inputSize = seriesIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append(")");

    _stringBuilder.append(" AND");
    _stringBuilder.append(" ( ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 OR");

    _stringBuilder.append(" lol.subType IN (");
    final int _inputSize_1 = loTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ");
    _stringBuilder.append(") ");

    _stringBuilder.append(" ");
    _stringBuilder.append("AND ");
    _stringBuilder.append("(tag.id IN (");
    final int _inputSize_2 = tagsIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 ) ");

    // GROUP BY lol.id combines with DISTINCT to give one row per object before the newest-first
    // sort by invitedOn.
    _stringBuilder.append(" GROUP BY lol.id ORDER BY et.invitedOn DESC");
    final String _sql = _stringBuilder.toString();
    // Arguments: ignoreSeries, seriesIds, ignoreSubTypes, loTypes, tagsIds, isTagsEmpty
    final int _argCount = 1 + _inputSize + 1 + _inputSize_1 + _inputSize_2 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final int _tmp = ignoreSeries ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    for (String _item : seriesIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 2 + _inputSize;
    final int _tmp_1 = ignoreSubTypes ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 2 + _inputSize + 1;
    for (Integer _item_1 : loTypes) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    _argIndex = 2 + _inputSize + 1 + _inputSize_1;
    for (String _item_2 : tagsIds) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex ++;
    }
    _argIndex = 2 + _inputSize + 1 + _inputSize_1 + _inputSize_2;
    final int _tmp_2 = isTagsEmpty ? 1 : 0;
    // isTagsEmpty true binds 1, so 1 = 0 is false and the tag-id list must match. False binds 0,
    // and the tag test is skipped.
    _statement.bindLong(_argIndex, _tmp_2);
    // The paging source invalidates on all thirteen tables and views the SQL reads, including the
    // two tag tables.
    return new LimitOffsetPagingSource<WelbeTraVo>(_statement, database, "mt_learning_object_meta","mt_learning_object_user_data","mt_media","mt_learning_object_meta_catalog_content","mt_entity_static","mt_supported_document","mt_entity_parent","mt_entity_versioned_data","mt_topic_learning_object","mt_learning_object_topic","VIEW_ENTITY_META","mt_tag_resource_relationship","mt_tag") {
      @Override
      protected List<WelbeTraVo> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfEntityId = 1;
        final int _cursorIndexOfType = 2;
        final int _cursorIndexOfSubType = 3;
        final int _cursorIndexOfMaxScore = 4;
        final int _cursorIndexOfHasEmbedLoQuestion = 5;
        final int _cursorIndexOfDisplayIndex = 6;
        final int _cursorIndexOfDownloadProgress = 7;
        final int _cursorIndexOfDownloadStatus = 8;
        final int _cursorIndexOfEloOfflineAvailable = 9;
        final int _cursorIndexOfCatalogSourceType = 10;
        final int _cursorIndexOfCatalogSourceId = 11;
        final int _cursorIndexOfMediaTitle = 12;
        final int _cursorIndexOfShowFacto = 13;
        final int _cursorIndexOfCompletionState = 14;
        final int _cursorIndexOfWelbeTraState = 15;
        final int _cursorIndexOfFinalScore = 16;
        final int _cursorIndexOfIsFavorite = 17;
        // This index points at column 18, lou.embedLoStatus, and is parsed with the embedded-state
        // converter further down.
        final int _cursorIndexOfDownloadState = 18;
        final int _cursorIndexOfCatalogSourceTitle = 19;
        final int _cursorIndexOfLockedState = 20;
        // Column 21 is ep.isLocked; the local built from it is named _tmpIsLevelLocked.
        final int _cursorIndexOfIsParentLocked = 21;
        final int _cursorIndexOfTopicId = 22;
        final int _cursorIndexOfTopicName = 23;
        final int _cursorIndexOfContentParts = 24;
        final int _cursorIndexOfAllowMediaDownload = 25;

        final int _cursorIndexOfDownloadableMediaCount = 26;
        final List<WelbeTraVo> _result = new ArrayList<WelbeTraVo>(cursor.getCount());
        while(cursor.moveToNext()) {
          final String _item;
          if (cursor.isNull(_cursorIndexOfId)) {
            _item = null;
          } else {
            _item = cursor.getString(_cursorIndexOfId);
          }
          final String _item_1;
          if (cursor.isNull(_cursorIndexOfEntityId)) {
            _item_1 = null;
          } else {
            _item_1 = cursor.getString(_cursorIndexOfEntityId);
          }
          final WelbeTraType _tmpType;
          final int _tmpTypeId;
          _tmpTypeId = cursor.getInt(_cursorIndexOfType);
          _tmpType = WelbeTraDaoImpl.this.welbeTraTypeConverter.findWelbeTraTypeById(_tmpTypeId);
          final WelbeTraType _tmpSubType;
          final int _tmpSubTypeId;
          _tmpSubTypeId = cursor.getInt(_cursorIndexOfSubType);
          _tmpSubType = WelbeTraDaoImpl.this.welbeTraTypeConverter.findWelbeTraTypeById(_tmpSubTypeId);
          final int _tmpMaxScore;
          _tmpMaxScore = cursor.getInt(_cursorIndexOfMaxScore);
          final Boolean _tmpHasEmbedLoQuestion;
          final Integer _tmp;
          if (cursor.isNull(_cursorIndexOfHasEmbedLoQuestion)) {
            _tmp = null;
          } else {
            _tmp = cursor.getInt(_cursorIndexOfHasEmbedLoQuestion);
          }
          _tmpHasEmbedLoQuestion = _tmp == null ? null : _tmp != 0;
          final Integer _tmpDisplayIndex;
          if (cursor.isNull(_cursorIndexOfDisplayIndex)) {
            _tmpDisplayIndex = null;
          } else {
            _tmpDisplayIndex = cursor.getInt(_cursorIndexOfDisplayIndex);
          }
          final Integer _tmpDownloadProgress;
          if (cursor.isNull(_cursorIndexOfDownloadProgress)) {
            _tmpDownloadProgress = null;
          } else {
            _tmpDownloadProgress = cursor.getInt(_cursorIndexOfDownloadProgress);
          }
          final DownloadState _tmpDownloadState;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfDownloadStatus)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfDownloadStatus);
          }
          _tmpDownloadState = WelbeTraDaoImpl.this.downloadStatusConverter.parseState(_tmp_1);
          final Boolean _tmpEloOfflineAvailable;
          final Integer _tmp_2;
          if (cursor.isNull(_cursorIndexOfEloOfflineAvailable)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getInt(_cursorIndexOfEloOfflineAvailable);
          }
          _tmpEloOfflineAvailable = _tmp_2 == null ? null : _tmp_2 != 0;
          final CatalogContentType _tmpCatalogSourceType;
          final String _tmp_3;
          if (cursor.isNull(_cursorIndexOfCatalogSourceType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(_cursorIndexOfCatalogSourceType);
          }
          _tmpCatalogSourceType = WelbeTraDaoImpl.this.catalogContentTypeConverter.parseContentType(_tmp_3);
          final String _tmpCatalogSourceId;
          if (cursor.isNull(_cursorIndexOfCatalogSourceId)) {
            _tmpCatalogSourceId = null;
          } else {
            _tmpCatalogSourceId = cursor.getString(_cursorIndexOfCatalogSourceId);
          }
          final String _tmpMediaTitle;
          if (cursor.isNull(_cursorIndexOfMediaTitle)) {
            _tmpMediaTitle = null;
          } else {
            _tmpMediaTitle = cursor.getString(_cursorIndexOfMediaTitle);
          }
          final boolean _tmpShowFacto;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfShowFacto);
          _tmpShowFacto = _tmp_4 != 0;

          final CompletionState _tmpCompletionState;
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfCompletionState)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfCompletionState);
          }
          _tmpCompletionState = WelbeTraDaoImpl.this.completionStateConverter.fromName(_tmp_5);
          final WelbeTraState _tmpWelbeTraState;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfWelbeTraState)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfWelbeTraState);
          }
          _tmpWelbeTraState = WelbeTraDaoImpl.this.welbeTraStateConverter.parseWelbeTraState(_tmp_6);
          final int _tmpFinalScore;
          _tmpFinalScore = cursor.getInt(_cursorIndexOfFinalScore);
          final boolean _tmpIsFavorite;
          final int _tmp_7;
          _tmp_7 = cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_7 != 0;
          final EmbeddWelbeTraState _tmpEmbedLoState;
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOfDownloadState)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOfDownloadState);
          }
          _tmpEmbedLoState = WelbeTraDaoImpl.this.embeddWelbeTraStateConverter.parseState(_tmp_8);
          final String _tmpCatalogSourceTitle;
          if (cursor.isNull(_cursorIndexOfCatalogSourceTitle)) {
            _tmpCatalogSourceTitle = null;
          } else {
            _tmpCatalogSourceTitle = cursor.getString(_cursorIndexOfCatalogSourceTitle);
          }
          final boolean _tmpIsLoLocked;
          final int _tmp_9;
          _tmp_9 = cursor.getInt(_cursorIndexOfLockedState);
          _tmpIsLoLocked = _tmp_9 != 0;
          final boolean _tmpIsLevelLocked;
          final int _tmp_10;
          _tmp_10 = cursor.getInt(_cursorIndexOfIsParentLocked);
          _tmpIsLevelLocked = _tmp_10 != 0;
          final String _item_2;
          if (cursor.isNull(_cursorIndexOfTopicId)) {
            _item_2 = null;
          } else {
            _item_2 = cursor.getString(_cursorIndexOfTopicId);
          }
          final String _item_3;
          if (cursor.isNull(_cursorIndexOfTopicName)) {
            _item_3 = null;
          } else {
            _item_3 = cursor.getString(_cursorIndexOfTopicName);
          }
          final int _tmpContentParts;
          _tmpContentParts = cursor.getInt(_cursorIndexOfContentParts);
          final int _tmpAllowMediaDownload;
          _tmpAllowMediaDownload = cursor.getInt(_cursorIndexOfAllowMediaDownload);

          final int _tmpDownloadableMediaCount;
          _tmpDownloadableMediaCount = cursor.getInt(_cursorIndexOfDownloadableMediaCount);

          final WelbeTraVo _item_4;
          // Positional WelbeTraVo arguments. The nulls fill slots this query does not select, in
          // the same places as the other WelbeTraVo readers.
          _item_4 = new WelbeTraVo(_item,_item_1,_tmpType,_tmpMaxScore,_tmpWelbeTraState,_tmpCompletionState,_tmpFinalScore,_item_2,_item_3,_tmpDisplayIndex,_tmpIsLoLocked,_tmpIsLevelLocked,_tmpSubType,_tmpMediaTitle,_tmpContentParts,_tmpDownloadState,_tmpDownloadProgress,null,_tmpIsFavorite,_tmpEmbedLoState,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpCatalogSourceTitle,null, _tmpAllowMediaDownload,_tmpShowFacto,_tmpDownloadableMediaCount,_tmpHasEmbedLoQuestion,null,_tmpEloOfflineAvailable);
          _result.add(_item_4);
        }
        return _result;
      }
    };
  }



  /**
   * Deletes meta rows by id in one transaction. The SQL depends on the list size, so the statement
   * is compiled fresh through compileStatement on each call instead of coming from a pool.
   */
  @Override
  public void deleteByIds(List<String> ids) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM mt_learning_object_meta WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // An empty ids list compiles 'id IN ()', which deletes nothing.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The DELETE runs inside a transaction, so observers registered on mt_learning_object_meta see
    // one change for the whole batch.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * REPLACE-inserts catalog entries in one transaction. A failure on any element rolls back all of
   * them.
   */
  @Override
  public void saveCatalogContents(List<CatalogContent> catalogContent) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      catalogContentInsert.insert(catalogContent);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Removes every mt_supported_document row whose parentId is listed, in one transaction. An empty
   * list deletes nothing.
   */
  @Override
  public void removeStaleObjects(List<String> parentIds) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM mt_supported_document WHERE parentId IN (");
    final int _inputSize = parentIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : parentIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the ids of all meta rows whose entityId is in the list, embedded children included.
   * There is no ordering.
   */
  @Override
  public List<String> getWelbeTraIdsOf(List<String> entityIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM mt_learning_object_meta WHERE ");
    _stringBuilder.append(" entityId IN (");
    final int _inputSize = entityIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // One placeholder per entity id. An empty list gives 'IN ()' and an empty result.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : entityIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes firstFlag to starred, secondFlag to isDirty and timestamp to updatedTime of the
   * user-data row with this id. A missing row is left alone; no row is inserted.
   */
  @Override
  public void updateWelbeTraOptions(final String id, final boolean firstFlag,
      final boolean secondFlag, final long timestamp) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateWelbeTraFlagsStatement.acquire();
    int _argIndex = 1;
    final int _tmp = firstFlag ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = secondFlag ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex = 4;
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
      updateWelbeTraFlagsStatement.release(_stmt);
    }
  }

  /**
   * Stores progress in mt_media.downloadProgress and sets that row's downloadStatus to 'PROGRESS'.
   * The id refers to an mt_media row.
   */
  @Override
  public void updateWelbeTraTitle(final int progress, final String id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = mediaProgressUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, progress);
    _argIndex = 2;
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
      mediaProgressUpdate.release(_stmt);
    }
  }

  /**
   * A Single that loads one full WelbeTra by id when subscribed. It fails with
   * EmptyResultSetException when no row matches, instead of emitting null.
   */
  @Override
  public Single<WelbeTra> observeWelbeTra(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mt_learning_object_meta WHERE id = ?", 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // createSingle runs call() on subscription. There is no table list, so this Single does not
    // refresh when the row changes.
    return RxRoom.createSingle(new Callable<WelbeTra>() {
      @Override
      public WelbeTra call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRemoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteType");
          final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfNextWelbeTra = CursorUtil.getColumnIndexOrThrow(_cursor, "nextWelbeTra");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
          final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelId");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
          final int _cursorIndexOfUnlockStrategy = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockStrategy");
          final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationType");
          final int _cursorIndexOfDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "displayIndex");
          final int _cursorIndexOfAllowSkip = CursorUtil.getColumnIndexOrThrow(_cursor, "allowSkip");
          final int _cursorIndexOfShowFacto = CursorUtil.getColumnIndexOrThrow(_cursor, "showFacto");
          final int _cursorIndexOfContentScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "contentScoring");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "maxScore");
          final int _cursorIndexOfShowResults = CursorUtil.getColumnIndexOrThrow(_cursor, "showResults");
          final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
          final int _cursorIndexOfIsStar = CursorUtil.getColumnIndexOrThrow(_cursor, "isStar");
          final int _cursorIndexOfTextHint = CursorUtil.getColumnIndexOrThrow(_cursor, "textHint");
          final int _cursorIndexOfEditFeedBackAfterSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "editFeedBackAfterSubmit");
          final int _cursorIndexOfSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "syncTime");
          final int _cursorIndexOfEmbedEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "embedEntityType");
          final int _cursorIndexOfEmbedEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "embedEntityId");
          final int _cursorIndexOfCatalogSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogSourceType");
          final int _cursorIndexOfCatalogSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogSourceId");
          final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
          final int _cursorIndexOfRefMediaIds = CursorUtil.getColumnIndexOrThrow(_cursor, "refMediaIds");
          final int _cursorIndexOfStaticNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "staticNodeId");
          final int _cursorIndexOfMediaLoPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaLoPreference");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetId");
          final int _cursorIndexOfAssetVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "assetVersion");
          final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfParentEmbedLoId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentEmbedLoId");
          final int _cursorIndexOfEloOfflineAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "eloOfflineAvailable");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaTitle");
          final WelbeTra _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpRemoteType;
            if (_cursor.isNull(_cursorIndexOfRemoteType)) {
              _tmpRemoteType = null;
            } else {
              _tmpRemoteType = _cursor.getInt(_cursorIndexOfRemoteType);
            }
            final int _tmpIsPublished;
            _tmpIsPublished = _cursor.getInt(_cursorIndexOfIsPublished);
            final int _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getInt(_cursorIndexOfUpdatedAt);
            final Integer _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            }
            final String _tmpNextWelbeTra;
            if (_cursor.isNull(_cursorIndexOfNextWelbeTra)) {
              _tmpNextWelbeTra = null;
            } else {
              _tmpNextWelbeTra = _cursor.getString(_cursorIndexOfNextWelbeTra);
            }
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            final String _tmpLevelId;
            if (_cursor.isNull(_cursorIndexOfLevelId)) {
              _tmpLevelId = null;
            } else {
              _tmpLevelId = _cursor.getString(_cursorIndexOfLevelId);
            }
            final String _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
            }
            final int _tmpUnlockStrategy;
            _tmpUnlockStrategy = _cursor.getInt(_cursorIndexOfUnlockStrategy);
            final String _tmpEvaluationType;
            if (_cursor.isNull(_cursorIndexOfEvaluationType)) {
              _tmpEvaluationType = null;
            } else {
              _tmpEvaluationType = _cursor.getString(_cursorIndexOfEvaluationType);
            }
            final EvaluationType _tmpEvaluationType_1 = WelbeTraDaoImpl.this.evaluationTypeConverter.parseEvaluationType(_tmpEvaluationType);
            final Integer _tmpDisplayIndex;
            if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
              _tmpDisplayIndex = null;
            } else {
              _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
            }
            final Boolean _tmpAllowSkip;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAllowSkip)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAllowSkip);
            }
            if (_tmp == null) {
              _tmpAllowSkip = null;
            } else {
              _tmpAllowSkip = _tmp != 0;
            }
            final boolean _tmpShowFacto;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowFacto);
            _tmpShowFacto = _tmp_1 != 0;
            final boolean _tmpContentScoring;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfContentScoring);
            _tmpContentScoring = _tmp_2 != 0;
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            final boolean _tmpShowResults;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowResults);
            _tmpShowResults = _tmp_3 != 0;
            final Integer _tmpDownloadProgress;
            if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
              _tmpDownloadProgress = null;
            } else {
              _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
            }
            final DownloadState _tmpDownloadStatus;
            final String _tmpDownloadStatus_1;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmpDownloadStatus_1 = null;
            } else {
              _tmpDownloadStatus_1 = _cursor.getString(_cursorIndexOfDownloadStatus);
            }
            _tmpDownloadStatus = WelbeTraDaoImpl.this.downloadStatusConverter.parseState(_tmpDownloadStatus_1);
            final String _tmpDownloadId;
            if (_cursor.isNull(_cursorIndexOfDownloadId)) {
              _tmpDownloadId = null;
            } else {
              _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
            }
            final Boolean _tmpIsStar;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsStar)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsStar);
            }
            if (_tmp_4 == null) {
              _tmpIsStar = null;
            } else {
              _tmpIsStar = _tmp_4 != 0;
            }
            final String _tmpTextHint;
            if (_cursor.isNull(_cursorIndexOfTextHint)) {
              _tmpTextHint = null;
            } else {
              _tmpTextHint = _cursor.getString(_cursorIndexOfTextHint);
            }
            final boolean _tmpEditFeedBackAfterSubmit;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfEditFeedBackAfterSubmit);
            _tmpEditFeedBackAfterSubmit = _tmp_5 != 0;
            final long _tmpSyncTime;
            _tmpSyncTime = _cursor.getLong(_cursorIndexOfSyncTime);
            final Integer _tmpEmbedEntityType;
            if (_cursor.isNull(_cursorIndexOfEmbedEntityType)) {
              _tmpEmbedEntityType = null;
            } else {
              _tmpEmbedEntityType = _cursor.getInt(_cursorIndexOfEmbedEntityType);
            }
            final String _tmpEmbedEntityId;
            if (_cursor.isNull(_cursorIndexOfEmbedEntityId)) {
              _tmpEmbedEntityId = null;
            } else {
              _tmpEmbedEntityId = _cursor.getString(_cursorIndexOfEmbedEntityId);
            }
            final CatalogContentType _tmpCatalogSourceType;
            final String _tmpCatalogSourceType_1;
            if (_cursor.isNull(_cursorIndexOfCatalogSourceType)) {
              _tmpCatalogSourceType_1 = null;
            } else {
              _tmpCatalogSourceType_1 = _cursor.getString(_cursorIndexOfCatalogSourceType);
            }
            _tmpCatalogSourceType = WelbeTraDaoImpl.this.catalogContentTypeConverter.parseContentType(_tmpCatalogSourceType_1);
            final String _tmpCatalogSourceId;
            if (_cursor.isNull(_cursorIndexOfCatalogSourceId)) {
              _tmpCatalogSourceId = null;
            } else {
              _tmpCatalogSourceId = _cursor.getString(_cursorIndexOfCatalogSourceId);
            }
            final String _tmpMapId;
            if (_cursor.isNull(_cursorIndexOfMapId)) {
              _tmpMapId = null;
            } else {
              _tmpMapId = _cursor.getString(_cursorIndexOfMapId);
            }
            final List<String> _tmpRefMediaIds;
            final String _tmpRefMediaIds_1;
            if (_cursor.isNull(_cursorIndexOfRefMediaIds)) {
              _tmpRefMediaIds_1 = null;
            } else {
              _tmpRefMediaIds_1 = _cursor.getString(_cursorIndexOfRefMediaIds);
            }
            // This reader parses refMediaIds with stringListConverter, not with
            // stringListConverter_2 like the other full-row readers.
            _tmpRefMediaIds = WelbeTraDaoImpl.this.stringListConverter.parseStringList(_tmpRefMediaIds_1);
            final String _tmpStaticNodeId;
            if (_cursor.isNull(_cursorIndexOfStaticNodeId)) {
              _tmpStaticNodeId = null;
            } else {
              _tmpStaticNodeId = _cursor.getString(_cursorIndexOfStaticNodeId);
            }
            final MediaLoPreference _tmpMediaLoPreference;
            final String _tmpMediaLoPreference_1;
            if (_cursor.isNull(_cursorIndexOfMediaLoPreference)) {
              _tmpMediaLoPreference_1 = null;
            } else {
              _tmpMediaLoPreference_1 = _cursor.getString(_cursorIndexOfMediaLoPreference);
            }
            _tmpMediaLoPreference = WelbeTraDaoImpl.this.mediaLoPreferenceConverter.parsePreference(_tmpMediaLoPreference_1);
            final String _tmpAssetId;
            if (_cursor.isNull(_cursorIndexOfAssetId)) {
              _tmpAssetId = null;
            } else {
              _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
            }
            final String _tmpAssetVersion;
            if (_cursor.isNull(_cursorIndexOfAssetVersion)) {
              _tmpAssetVersion = null;
            } else {
              _tmpAssetVersion = _cursor.getString(_cursorIndexOfAssetVersion);
            }
            final List<Children> _tmpChildren;
            final String _tmpChildren_1;
            if (_cursor.isNull(_cursorIndexOfChildren)) {
              _tmpChildren_1 = null;
            } else {
              _tmpChildren_1 = _cursor.getString(_cursorIndexOfChildren);
            }
            _tmpChildren = WelbeTraDaoImpl.this.childrenConverter.parseChildrenList(_tmpChildren_1);
            final Long _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            final String _tmpParentEmbedLoId;
            if (_cursor.isNull(_cursorIndexOfParentEmbedLoId)) {
              _tmpParentEmbedLoId = null;
            } else {
              _tmpParentEmbedLoId = _cursor.getString(_cursorIndexOfParentEmbedLoId);
            }
            final Boolean _tmpEloOfflineAvailable;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEloOfflineAvailable)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfEloOfflineAvailable);
            }
            if (_tmp_6 == null) {
              _tmpEloOfflineAvailable = null;
            } else {
              _tmpEloOfflineAvailable = _tmp_6 != 0;
            }
            // The embedded media object is left null only when all of its columns are null
            final MediaObj _tmpMediaObj;
            if (!(_cursor.isNull(_cursorIndexOfSubType) && _cursor.isNull(_cursorIndexOfMediaId) && _cursor.isNull(_cursorIndexOfTitle))) {
              final int _tmpSubType;
              _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
              final String _tmpMediaId;
              if (_cursor.isNull(_cursorIndexOfMediaId)) {
                _tmpMediaId = null;
              } else {
                _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              _tmpMediaObj = new MediaObj(_tmpSubType,_tmpMediaId,_tmpTitle);
            } else {
              _tmpMediaObj = null;
            }
            // The argument order must match the WelbeTra constructor exactly, and the
            // embedded media object is passed between textHint and editFeedBackAfterSubmit rather
            // than in column order.
            _result = new WelbeTra(_tmpId,_tmpType,_tmpRemoteType,_tmpIsPublished,_tmpUpdatedAt,_tmpVersion,_tmpNextWelbeTra,_tmpEntityId,_tmpLevelId,_tmpTopicId,_tmpUnlockStrategy,_tmpEvaluationType_1,_tmpDisplayIndex,_tmpAllowSkip,_tmpShowFacto,_tmpContentScoring,_tmpMaxScore,_tmpShowResults,_tmpDownloadProgress,_tmpDownloadStatus,_tmpDownloadId,_tmpIsStar,_tmpTextHint,_tmpMediaObj,_tmpEditFeedBackAfterSubmit,_tmpSyncTime,_tmpEmbedEntityType,_tmpEmbedEntityId,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpMapId,_tmpRefMediaIds,_tmpStaticNodeId,_tmpMediaLoPreference,_tmpAssetId,_tmpAssetVersion,_tmpChildren,_tmpTimeStamp,_tmpParentEmbedLoId,_tmpEloOfflineAvailable);
            final boolean _tmpIsDirty;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp_7 != 0;
            _result.setDirty(_tmpIsDirty);
            final long _tmpUpdatedTime;
            _tmpUpdatedTime = _cursor.getLong(_cursorIndexOfUpdatedTime);
            _result.setUpdatedTime(_tmpUpdatedTime);
          } else {
            _result = null;
          }
          // A Single cannot carry null, so the empty case is turned into an error whose message
          // includes the SQL text.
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
   * Returns the ids of rows of this entity synced before syncTime whose parentEmbedLoId equals the
   * argument. A null parentEmbedLoId binds NULL, and = NULL matches nothing; getWelbeTraIds is the
   * query for rows with no parent.
   */
  @Override
  public List<String> getWelbeTraTags(final String entityId, final long syncTime,
      final String parentEmbedLoId) {
    // The syncTime comparison is strict, the same as in getWelbeTraIds.
    final String _sql = "SELECT id FROM mt_learning_object_meta WHERE entityId = ? AND syncTime <? AND parentEmbedLoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, syncTime);
    _argIndex = 3;
    if (parentEmbedLoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentEmbedLoId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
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
   * A Single of the entityId column for the object with this id, through the same join chain as
   * the detail queries. The INNER JOINs mean an object without an entity-static or topic row
   * yields no entry.
   */
  @Override
  public Single<List<String>> observeWelbeTraIds(final String id) {
    // GROUP BY lol.id keeps the supported-document fan-out from repeating the entity id.
    final String _sql = "SELECT lol.entityId FROM  mt_learning_object_meta lol LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id LEFT JOIN mt_media me ON lol.mediaId = me.id LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id  INNER JOIN  mt_entity_static es  ON lol.entityId = es.entityId  LEFT JOIN mt_supported_document sd  ON sd.parentId = lol.id LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id INNER JOIN mt_learning_object_topic lot ON lot.id= tlo.topicId  WHERE lol.id = ? GROUP BY lol.id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // When nothing matches, this Single emits an empty list rather than an error, unlike
    // observeWelbeTra.
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<WelbeTraVo>> observeVos(final String entityId,
      final int versionEntity) {
    // Column positions: 0 id to 13 showFacto come from lol and me, 14 to 18 from lou, 19 is the
    // catalog title, 20 and 21 the two lock flags, 22 and 23 the topic, then contentParts,
    // allowMediaDownload and the document count.
    final String _sql = "SELECT lol.id, lol.entityId, lol.type, lol.subType, lol.maxScore, ifNull(lol.children, '') != '' AS hasEmbedLoQuestion, lol.displayIndex, me.downloadProgress,me.downloadStatus,lol.eloOfflineAvailable, lol.catalogSourceType, lol.catalogSourceId, lol.mediaTitle , lol.showFacto , lou.completionState, lou.state, lou.score, lou.starred, lou.embedLoStatus, cc.title AS catalogSourceTitle, tlo.lockedState, ep.isLocked, lot.id as topicId, lot.name as topicName, me.contentParts,es.allowMediaDownload,  SUM( CASE WHEN (sd.mediaType IN ('81', '83', '90', '93', '94', '95', '96') ) THEN 1 ELSE 0 END) AS downloadableFactoCount  FROM  mt_learning_object_meta lol LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id LEFT JOIN mt_media me ON lol.mediaId = me.id LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id  INNER JOIN  mt_entity_static es  ON lol.entityId = es.entityId  LEFT JOIN mt_supported_document sd  ON sd.parentId = lol.id LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id INNER JOIN mt_learning_object_topic lot ON lot.id= tlo.topicId  WHERE lol.entityId = ? AND lol.version = ? GROUP BY lol.id ORDER BY lol.displayIndex ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, versionEntity);
    // Invalidation covers the ten joined tables; this query has no quiz join.
    return RxRoom.createFlowable(database, false, new String[]{"mt_learning_object_meta",
        "mt_learning_object_user_data","mt_media","mt_learning_object_meta_catalog_content","mt_entity_static","mt_supported_document","mt_entity_parent","mt_entity_versioned_data","mt_topic_learning_object","mt_learning_object_topic"}, new Callable<List<WelbeTraVo>>() {
      @Override
      public List<WelbeTraVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<WelbeTraVo> _result = new ArrayList<WelbeTraVo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final WelbeTraType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(2);
            _tmpType = WelbeTraDaoImpl.this.welbeTraTypeConverter.findWelbeTraTypeById(_tmp);
            final WelbeTraType _tmpSubType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(3);
            _tmpSubType = WelbeTraDaoImpl.this.welbeTraTypeConverter.findWelbeTraTypeById(_tmp_1);
            final int _tmpMaxScore;
            _tmpMaxScore = _cursor.getInt(4);
            final Boolean _tmpHasEmbedLoQuestion;
            final Integer _tmp_2;
            if (_cursor.isNull(5)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(5);
            }
            _tmpHasEmbedLoQuestion = _tmp_2 == null ? null : _tmp_2 != 0;
            final Integer _tmpDisplayIndex;
            if (_cursor.isNull(6)) {
              _tmpDisplayIndex = null;
            } else {
              _tmpDisplayIndex = _cursor.getInt(6);
            }
            final Integer _tmpDownloadProgress;
            if (_cursor.isNull(7)) {
              _tmpDownloadProgress = null;
            } else {
              _tmpDownloadProgress = _cursor.getInt(7);
            }
            final DownloadState _tmpDownloadStatus;
            final String _tmpDownloadStatus_1;
            if (_cursor.isNull(8)) {
              _tmpDownloadStatus_1 = null;
            } else {
              _tmpDownloadStatus_1 = _cursor.getString(8);
            }
            _tmpDownloadStatus = WelbeTraDaoImpl.this.downloadStatusConverter.parseState(_tmpDownloadStatus_1);
            final Boolean _tmpEloOfflineAvailable;
            final Integer _tmp_3;
            if (_cursor.isNull(9)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(9);
            }
            _tmpEloOfflineAvailable = _tmp_3 == null ? null : _tmp_3 != 0;
            final CatalogContentType _tmpCatalogSourceType;
            final String _tmpCatalogSourceType_1;
            if (_cursor.isNull(10)) {
              _tmpCatalogSourceType_1 = null;
            } else {
              _tmpCatalogSourceType_1 = _cursor.getString(10);
            }
            _tmpCatalogSourceType = WelbeTraDaoImpl.this.catalogContentTypeConverter.parseContentType(_tmpCatalogSourceType_1);
            final String _tmpCatalogSourceId;
            if (_cursor.isNull(11)) {
              _tmpCatalogSourceId = null;
            } else {
              _tmpCatalogSourceId = _cursor.getString(11);
            }
            final String _tmpTitle;
            if (_cursor.isNull(12)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(12);
            }
            final boolean _tmpShowFacto;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(13);
            _tmpShowFacto = _tmp_4 != 0;
            final CompletionState _tmpCompletionState;
            final String _tmpCompletionState_1;
            if (_cursor.isNull(14)) {
              _tmpCompletionState_1 = null;
            } else {
              _tmpCompletionState_1 = _cursor.getString(14);
            }
            _tmpCompletionState = WelbeTraDaoImpl.this.completionStateConverter.fromName(_tmpCompletionState_1);
            final WelbeTraState _tmpWelbeTraState;
            final String _tmpWelbeTraState_1;
            if (_cursor.isNull(15)) {
              _tmpWelbeTraState_1 = null;
            } else {
              _tmpWelbeTraState_1 = _cursor.getString(15);
            }
            _tmpWelbeTraState = WelbeTraDaoImpl.this.welbeTraStateConverter.parseWelbeTraState(_tmpWelbeTraState_1);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(16);
            final boolean _tmpStarred;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(17);
            _tmpStarred = _tmp_5 != 0;
            final EmbeddWelbeTraState _tmpEmbedLoStatus;
            final String _tmpEmbedLoStatus_1;
            if (_cursor.isNull(18)) {
              _tmpEmbedLoStatus_1 = null;
            } else {
              _tmpEmbedLoStatus_1 = _cursor.getString(18);
            }
            _tmpEmbedLoStatus = WelbeTraDaoImpl.this.embeddWelbeTraStateConverter.parseState(_tmpEmbedLoStatus_1);
            final String _tmpCatalogSourceTitle;
            if (_cursor.isNull(19)) {
              _tmpCatalogSourceTitle = null;
            } else {
              _tmpCatalogSourceTitle = _cursor.getString(19);
            }
            final boolean _tmpLockedState;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(20);
            _tmpLockedState = _tmp_6 != 0;
            final boolean _tmpIsLocked;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(21);
            _tmpIsLocked = _tmp_7 != 0;
            final String _tmpTopicId;
            if (_cursor.isNull(22)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getString(22);
            }
            final String _tmpTopicName;
            if (_cursor.isNull(23)) {
              _tmpTopicName = null;
            } else {
              _tmpTopicName = _cursor.getString(23);
            }
            // Column 24, me.contentParts, is the value held in the local named _tmpNoOfSubLo.
            final int _tmpNoOfSubLo;
            _tmpNoOfSubLo = _cursor.getInt(24);
            final int _tmpAllowMediaDownload;
            _tmpAllowMediaDownload = _cursor.getInt(25);
            final int _tmpDownloadableFactoCount;
            _tmpDownloadableFactoCount = _cursor.getInt(26);
            final WelbeTraVo _item;
            // The same positional WelbeTraVo layout as the paged readers, so the two mapping paths
            // produce matching objects.
            _item = new WelbeTraVo(_tmpId,_tmpEntityId,_tmpType,_tmpMaxScore,_tmpWelbeTraState,_tmpCompletionState,_tmpScore,_tmpTopicId,_tmpTopicName,_tmpDisplayIndex,_tmpLockedState,_tmpIsLocked,_tmpSubType,_tmpTitle,_tmpNoOfSubLo,_tmpDownloadStatus,_tmpDownloadProgress,null,_tmpStarred,_tmpEmbedLoStatus,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpCatalogSourceTitle,null,_tmpAllowMediaDownload,_tmpShowFacto,_tmpDownloadableFactoCount,_tmpHasEmbedLoQuestion,null,_tmpEloOfflineAvailable);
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

  // Each filter is skipped when its flag is bound to 1 (allSeries, allSubTypes) or to 0 (requireTags).
  @Override
  public PagingSource<Integer, WelbeTraVo> pagedFilteredObjects(final boolean allSeries,
      final List<String> seriesIds, final boolean allSubTypes, final List<Integer> subTypes,
      final List<String> tagIds, final boolean requireTags) {
    // Compared with pagedSearchResults, this also keeps only objects whose media row has
    // downloadStatus SUCCESS or PROGRESS, which also drops objects without a media row. It has no
    // ORDER BY.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT lol.id, lol.entityId, lol.type, lol.subType, lol.maxScore, ifNull(lol.children, '') != '' AS hasEmbedLoQuestion, lol.displayIndex, me.downloadProgress,me.downloadStatus,lol.eloOfflineAvailable, lol.catalogSourceType, lol.catalogSourceId, lol.mediaTitle , lol.showFacto , lou.completionState, lou.state, lou.score, lou.starred, lou.embedLoStatus, cc.title AS catalogSourceTitle, tlo.lockedState, ep.isLocked, lot.id as topicId, lot.name as topicName, me.contentParts,es.allowMediaDownload,  SUM( CASE WHEN (sd.mediaType IN ('81', '83', '90', '93', '94', '95', '96') ) THEN 1 ELSE 0 END) AS downloadableFactoCount ");
    _stringBuilder.append(" FROM ");
    _stringBuilder.append(" mt_learning_object_meta lol ");
    _stringBuilder.append("LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id ");
    _stringBuilder.append("LEFT JOIN mt_media me ON lol.mediaId = me.id ");
    _stringBuilder.append("LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id ");
    _stringBuilder.append(" INNER JOIN  mt_entity_static es  ON lol.entityId = es.entityId ");
    _stringBuilder.append(" LEFT JOIN mt_supported_document sd  ON sd.parentId = lol.id");
    _stringBuilder.append(" LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId ");
    _stringBuilder.append("LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion ");
    _stringBuilder.append("INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id ");
    _stringBuilder.append("INNER JOIN mt_learning_object_topic lot ON lot.id= tlo.topicId ");
    _stringBuilder.append(" INNER JOIN VIEW_ENTITY_META et ON et.entityId = lol.entityId AND et.entityVersion = lol.version ");
    _stringBuilder.append(" LEFT JOIN mt_tag_resource_relationship tagResource ");
    _stringBuilder.append(" ON  tagResource.resourceId = me.id ");
    _stringBuilder.append(" LEFT JOIN mt_tag tag ");
    _stringBuilder.append(" ON  tag.id = tagResource.tagId  ");
    _stringBuilder.append(" WHERE (lol.type = 101  OR lol.type = 125) ");
    // The status test on the LEFT JOINed media row removes objects whose me.downloadStatus is
    // NULL.
    _stringBuilder.append(" AND me.downloadStatus IN ('SUCCESS', 'PROGRESS') ");
    _stringBuilder.append(" AND ( ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1  OR ep.seriesId IN (");
    final int _inputSize = seriesIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" ) ");
    _stringBuilder.append(" AND ( ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 OR lol.subType IN (");
    final int _inputSize_1 = subTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    _stringBuilder.append(" )  ");
    _stringBuilder.append(" AND (tag.id IN (");
    final int _inputSize_2 = tagIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 ");
    _stringBuilder.append(") ");
    _stringBuilder.append(" GROUP BY lol.id ");
    final String _sql = _stringBuilder.toString();
    // The three flags plus each list. Example: no series, 2 subtypes and no tags give 5 arguments:
    // allSeries at 1, allSubTypes at 2, the subtypes at 3 and 4, and requireTags at 5.
    final int _argCount = 3 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, allSeries ? 1 : 0);
    _argIndex = 2;
    for (String _item : seriesIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, allSubTypes ? 1 : 0);
    _argIndex = 3 + _inputSize;
    for (Integer _item_1 : subTypes) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex++;
    }
    _argIndex = 3 + _inputSize + _inputSize_1;
    for (String _item_2 : tagIds) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex++;
    }
    _argIndex = 3 + _inputSize + _inputSize_1 + _inputSize_2;
    _statement.bindLong(_argIndex, requireTags ? 1 : 0);
    return new LimitOffsetPagingSource<WelbeTraVo>(_statement,database,"mt_learning_object_meta","mt_learning_object_user_data","mt_media","mt_learning_object_meta_catalog_content","mt_entity_static","mt_supported_document","mt_entity_parent","mt_entity_versioned_data","mt_topic_learning_object","mt_learning_object_topic","VIEW_ENTITY_META","mt_tag_resource_relationship","mt_tag") {
      @Override
      protected List<WelbeTraVo> convertRows(final Cursor _cursor) {
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfEntityId = 1;
        final int _cursorIndexOfType = 2;
        final int _cursorIndexOfSubType = 3;
        final int _cursorIndexOfMaxScore = 4;
        final int _cursorIndexOfHasEmbedLoQuestion = 5;
        final int _cursorIndexOfDisplayIndex = 6;
        final int _cursorIndexOfDownloadProgress = 7;
        final int _cursorIndexOfDownloadStateString = 8;
        final int _cursorIndexOfEloOfflineAvailable = 9;
        final int _cursorIndexOfCatalogSourceType = 10;
        final int _cursorIndexOfCatalogSourceId = 11;
        final int _cursorIndexOfMediaTitle = 12;
        final int _cursorIndexOfShowFacto = 13;
        final int _cursorIndexOfCompletionStateString = 14;
        final int _cursorIndexOfStateString = 15;
        final int _cursorIndexOfScore = 16;
        final int _cursorIndexOfStarred = 17;
        final int _cursorIndexOfEmbedLoStatusString = 18;
        final int _cursorIndexOfCatalogSourceTitle = 19;
        final int _cursorIndexOfLockedState = 20;
        final int _cursorIndexOfIsLocked = 21;
        final int _cursorIndexOfTopicId = 22;
        final int _cursorIndexOfTopicName = 23;
        final int _cursorIndexOfContentParts = 24;
        final int _cursorIndexOfAllowMediaDownload = 25;
        final int _cursorIndexOfDownloadableFactoCount = 26;
        // The page's rows are counted once, to presize the result list.
        final int _itemCount = _cursor.getCount();
        final List<WelbeTraVo> _result = new ArrayList<WelbeTraVo>(_itemCount);
        while(_cursor.moveToNext()) {
          final WelbeTraVo _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpEntityId;
          if (_cursor.isNull(_cursorIndexOfEntityId)) {
            _tmpEntityId = null;
          } else {
            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
          }
          final WelbeTraType _tmpType;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfType);
          _tmpType = WelbeTraDaoImpl.this.welbeTraTypeConverter.findWelbeTraTypeById(_tmp);
          final WelbeTraType _tmpSubType;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSubType);
          _tmpSubType = WelbeTraDaoImpl.this.welbeTraTypeConverter.findWelbeTraTypeById(_tmp_1);
          final int _tmpMaxScore;
          _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
          final Boolean _tmpHasEmbedLoQuestion;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfHasEmbedLoQuestion)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasEmbedLoQuestion);
          }
          _tmpHasEmbedLoQuestion = _tmp_2 == null ? null : _tmp_2 != 0;
          final Integer _tmpDisplayIndex;
          if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
            _tmpDisplayIndex = null;
          } else {
            _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
          }
          final Integer _tmpDownloadProgress;
          if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
            _tmpDownloadProgress = null;
          } else {
            _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
          }
          final String _tmpDownloadStateString;
          if (_cursor.isNull(_cursorIndexOfDownloadStateString)) {
            _tmpDownloadStateString = null;
          } else {
            _tmpDownloadStateString = _cursor.getString(_cursorIndexOfDownloadStateString);
          }
          final DownloadState _tmpDownloadStatus;
          _tmpDownloadStatus = WelbeTraDaoImpl.this.downloadStatusConverter.parseState(_tmpDownloadStateString);
          final Boolean _tmpEloOfflineAvailable;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfEloOfflineAvailable)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfEloOfflineAvailable);
          }
          _tmpEloOfflineAvailable = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpCatalogSourceTypeString;
          if (_cursor.isNull(_cursorIndexOfCatalogSourceType)) {
            _tmpCatalogSourceTypeString = null;
          } else {
            _tmpCatalogSourceTypeString = _cursor.getString(_cursorIndexOfCatalogSourceType);
          }
          final CatalogContentType _tmpCatalogSourceType;
          _tmpCatalogSourceType = WelbeTraDaoImpl.this.catalogContentTypeConverter.parseContentType(_tmpCatalogSourceTypeString);
          final String _tmpCatalogSourceId;
          if (_cursor.isNull(_cursorIndexOfCatalogSourceId)) {
            _tmpCatalogSourceId = null;
          } else {
            _tmpCatalogSourceId = _cursor.getString(_cursorIndexOfCatalogSourceId);
          }
          final String _tmpMediaTitle;
          if (_cursor.isNull(_cursorIndexOfMediaTitle)) {
            _tmpMediaTitle = null;
          } else {
            _tmpMediaTitle = _cursor.getString(_cursorIndexOfMediaTitle);
          }
          final boolean _tmpShowFacto;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfShowFacto);
          _tmpShowFacto = _tmp_4 != 0;
          final String _tmpCompletionStateString;
          if (_cursor.isNull(_cursorIndexOfCompletionStateString)) {
            _tmpCompletionStateString = null;
          } else {
            _tmpCompletionStateString = _cursor.getString(_cursorIndexOfCompletionStateString);
          }
          final CompletionState _tmpCompletionState;
          _tmpCompletionState = WelbeTraDaoImpl.this.completionStateConverter.fromName(_tmpCompletionStateString);
          final String _tmpStateString;
          if (_cursor.isNull(_cursorIndexOfStateString)) {
            _tmpStateString = null;
          } else {
            _tmpStateString = _cursor.getString(_cursorIndexOfStateString);
          }
          final WelbeTraState _tmpState;
          _tmpState = WelbeTraDaoImpl.this.welbeTraStateConverter.parseWelbeTraState(_tmpStateString);
          final int _tmpScore;
          _tmpScore = _cursor.getInt(_cursorIndexOfScore);
          final boolean _tmpStarred;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfStarred);
          _tmpStarred = _tmp_5 != 0;
          final String _tmpEmbedLoStatusString;
          if (_cursor.isNull(_cursorIndexOfEmbedLoStatusString)) {
            _tmpEmbedLoStatusString = null;
          } else {
            _tmpEmbedLoStatusString = _cursor.getString(_cursorIndexOfEmbedLoStatusString);
          }
          final EmbeddWelbeTraState _tmpEmbedLoStatus;
          _tmpEmbedLoStatus = WelbeTraDaoImpl.this.embeddWelbeTraStateConverter.parseState(_tmpEmbedLoStatusString);
          final String _tmpCatalogSourceTitle;
          if (_cursor.isNull(_cursorIndexOfCatalogSourceTitle)) {
            _tmpCatalogSourceTitle = null;
          } else {
            _tmpCatalogSourceTitle = _cursor.getString(_cursorIndexOfCatalogSourceTitle);
          }
          final boolean _tmpLockedState;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfLockedState);
          _tmpLockedState = _tmp_6 != 0;
          final boolean _tmpIsLocked;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsLocked);
          _tmpIsLocked = _tmp_7 != 0;
          final String _tmpTopicId;
          if (_cursor.isNull(_cursorIndexOfTopicId)) {
            _tmpTopicId = null;
          } else {
            _tmpTopicId = _cursor.getString(_cursorIndexOfTopicId);
          }
          final String _tmpTopicName;
          if (_cursor.isNull(_cursorIndexOfTopicName)) {
            _tmpTopicName = null;
          } else {
            _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
          }
          final int _tmpContentParts;
          _tmpContentParts = _cursor.getInt(_cursorIndexOfContentParts);
          final int _tmpAllowMediaDownload;
          _tmpAllowMediaDownload = _cursor.getInt(_cursorIndexOfAllowMediaDownload);
          final int _tmpDownloadableFactoCount;
          _tmpDownloadableFactoCount = _cursor.getInt(_cursorIndexOfDownloadableFactoCount);
          // The same positional WelbeTraVo layout as the other list readers.
          _item = new WelbeTraVo(_tmpId,_tmpEntityId,_tmpType,_tmpMaxScore,_tmpState,_tmpCompletionState,_tmpScore,_tmpTopicId,_tmpTopicName,_tmpDisplayIndex,_tmpLockedState,_tmpIsLocked,_tmpSubType,_tmpMediaTitle,_tmpContentParts,_tmpDownloadStatus,_tmpDownloadProgress,null,_tmpStarred,_tmpEmbedLoStatus,_tmpCatalogSourceType,_tmpCatalogSourceId,_tmpCatalogSourceTitle,null,_tmpAllowMediaDownload,_tmpShowFacto,_tmpDownloadableFactoCount,_tmpHasEmbedLoQuestion,null,_tmpEloOfflineAvailable);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Sets isDirty to 0 and updatedTime to time on one meta row, in its own transaction. An unknown
   * id updates nothing.
   */
  @Override
  public void markWelbeTraSynced(final String id, final long time) {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, after
    // endTransaction.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkWelbeTraSynced.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.__preparedStmtOfMarkWelbeTraSynced.release(_stmt);
    }
  }

  /**
   * A Flow of FilesSearchVO for objects of type 101 or 125 whose media title or tag name contains
   * query, ignoring case. Tags link through staticNodeId or media id. requireTags true keeps only
   * tags in tagIds with an ACTIVE relationship; false skips that test.
   */
  @Override
  public Flow<List<FilesSearchVO>> observeFilesSearch(final String query, final List<String> tagIds,
      final boolean requireTags) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(" SELECT lol.id, lol.entityId, lol.mediaTitle , lol.type, ");
    _stringBuilder.append("lol.subType, me.contentParts, tlo.lockedState, lou.state, ");
    _stringBuilder.append("cc.title AS catalogSourceTitle ,");
    // searchColumn is 2 when the joined tag name contains the query and 3 otherwise.
    _stringBuilder.append("  CASE WHEN tag.name LIKE '%'||");
    _stringBuilder.append("?");
    _stringBuilder.append("||'%' ESCAPE '/' COLLATE NOCASE ");
    _stringBuilder.append("  THEN 2 ELSE 3 END AS searchColumn,  ");
    _stringBuilder.append("?");
    _stringBuilder.append(" as searchQuery ");
    _stringBuilder.append(" FROM ");
    _stringBuilder.append(" mt_learning_object_meta lol ");
    _stringBuilder.append("LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id ");
    _stringBuilder.append("LEFT JOIN mt_media me ON lol.mediaId = me.id ");
    _stringBuilder.append("LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id ");
    _stringBuilder.append(" INNER JOIN  mt_entity_static es  ON lol.entityId = es.entityId ");
    _stringBuilder.append(" LEFT JOIN mt_supported_document sd ");
    _stringBuilder.append(" ON sd.parentId = lol.id");
    _stringBuilder.append(" LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId ");
    _stringBuilder.append("LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion ");
    _stringBuilder.append("INNER JOIN mt_topic_learning_object tlo ON tlo.contentId = lol.id ");
    _stringBuilder.append("INNER JOIN mt_learning_object_topic lot ON lot.id= tlo.topicId  ");
    _stringBuilder.append(" LEFT JOIN mt_tag_resource_relationship tagResource ");
    _stringBuilder.append("ON  tagResource.resourceId = lol.staticNodeId OR tagResource.resourceId =  me.id ");
    _stringBuilder.append(" LEFT JOIN mt_tag tag ");
    _stringBuilder.append(" ON  tagResource.tagId =  tag.id ");
    _stringBuilder.append(" WHERE ( ( ");
    _stringBuilder.append("lol.mediaTitle LIKE '%'||");
    _stringBuilder.append("?");
    _stringBuilder.append("||'%' ESCAPE '/' COLLATE NOCASE ");
    _stringBuilder.append(" OR tag.name LIKE '%'||");
    _stringBuilder.append("?");
    _stringBuilder.append("||'%' ESCAPE '/' COLLATE NOCASE ");
    _stringBuilder.append(") ");
    _stringBuilder.append(" AND (lol.type = 101  OR lol.type = 125) ");
    _stringBuilder.append(") ");
    _stringBuilder.append(" AND ( (tag.id in (");
    final int _inputSize = tagIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append(" AND tagResource.status = 'ACTIVE' ) ");
    _stringBuilder.append("OR 0 = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" )  ");
    _stringBuilder.append(" GROUP BY lol.id ");
    final String _sql = _stringBuilder.toString();
    // Four query slots, then the tag ids, then the flag. Example: two tag ids give seven
    // arguments, with the tags at 5 and 6 and requireTags at 7.
    final int _argCount = 4 + 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The same query string is bound four times because the SQL uses it in four places: the CASE,
    // the searchQuery column and the two LIKE tests.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 5;
    for (String _item : tagIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 5 + _inputSize;
    // requireTags false binds 0, so 0 = 0 holds and the tag-id test is skipped. True binds 1, so
    // the tag-id test must pass.
    _statement.bindLong(_argIndex, requireTags ? 1 : 0);
    // The Flow queries again on changes to any of the twelve joined tables. The query object is
    // released in the Callable's finalize.
    return CoroutinesRoom.createFlow(this.database, false, new String[]{"mt_learning_object_meta","mt_learning_object_user_data","mt_media","mt_learning_object_meta_catalog_content","mt_entity_static","mt_supported_document","mt_entity_parent","mt_entity_versioned_data","mt_topic_learning_object","mt_learning_object_topic","mt_tag_resource_relationship","mt_tag"}, new Callable<List<FilesSearchVO>>() {
      @Override
      public List<FilesSearchVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfEntityId = 1;
          final int _cursorIndexOfMediaTitle = 2;
          final int _cursorIndexOfType = 3;
          final int _cursorIndexOfSubType = 4;
          final int _cursorIndexOfContentParts = 5;
          final int _cursorIndexOfLockedState = 6;
          final int _cursorIndexOfState = 7;
          final int _cursorIndexOfCatalogSourceTitle = 8;
          final List<FilesSearchVO> _result = new ArrayList<FilesSearchVO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FilesSearchVO _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpEntityId;
            if (_cursor.isNull(_cursorIndexOfEntityId)) {
              _tmpEntityId = null;
            } else {
              _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            }
            final String _tmpMediaTitle;
            if (_cursor.isNull(_cursorIndexOfMediaTitle)) {
              _tmpMediaTitle = null;
            } else {
              _tmpMediaTitle = _cursor.getString(_cursorIndexOfMediaTitle);
            }
            final WelbeTraType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = WelbeTraDaoImpl.this.welbeTraTypeConverter.findWelbeTraTypeById(_tmp);
            final WelbeTraType _tmpSubType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSubType);
            _tmpSubType = WelbeTraDaoImpl.this.welbeTraTypeConverter.findWelbeTraTypeById(_tmp_1);
            final int _tmpContentParts;
            _tmpContentParts = _cursor.getInt(_cursorIndexOfContentParts);
            final boolean _tmpLockedState;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLockedState);
            _tmpLockedState = _tmp_2 != 0;
            final String _tmpStateString;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpStateString = null;
            } else {
              _tmpStateString = _cursor.getString(_cursorIndexOfState);
            }
            final WelbeTraState _tmpState;
            _tmpState = WelbeTraDaoImpl.this.welbeTraStateConverter.parseWelbeTraState(_tmpStateString);
            final String _tmpCatalogSourceTitle;
            if (_cursor.isNull(_cursorIndexOfCatalogSourceTitle)) {
              _tmpCatalogSourceTitle = null;
            } else {
              _tmpCatalogSourceTitle = _cursor.getString(_cursorIndexOfCatalogSourceTitle);
            }
            // FilesSearchVO takes nine values, from cursor columns 0 to 8, in constructor order.
            _item_1 = new FilesSearchVO(_tmpId,_tmpEntityId,_tmpMediaTitle,_tmpType,_tmpSubType,_tmpContentParts,_tmpLockedState,_tmpState,_tmpCatalogSourceTitle);
            _result.add(_item_1);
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
   * Unlocks the learning object in its own transaction. A null entityId is bound as NULL.
   */
  @Override
  public void deleteLearningObjectsFor(final String entityId) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
    int _argIndex = 1;
    // The argument fills contentId, so the lock flag is cleared on every topic link of the content
    // whose id equals the value passed.
    if (entityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, entityId);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Released in finally, so the shared statement returns to the pool even when the update
      // fails.
      this.deleteStatement.release(_stmt);
    }
  }

  /**
   * A deferred insert through the ABORT adapter; nothing runs until subscription. A clashing id
   * throws a constraint exception, setTransactionSuccessful is skipped, and endTransaction rolls
   * back every row of the call, so the Completable fails with nothing written.
   */
  @Override
  public Completable insertRx(final WelbeTra... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // insert runs the ABORT statement once per element, inside the transaction opened above.
          welbeTraInsertionAdapter_abort.insert(content);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * Deletes each object by its id in one transaction. Every other field of the objects is ignored,
   * and objects with a null id delete nothing.
   */
  @Override
  public void delete(final WelbeTra... content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the delete once per object and returns the count, which this method
      // discards.
      welbeTraDelete.handleMultiple(content);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Same REPLACE path as insertIds: one transaction, and one row id returned per object in
   * argument order.
   */
  @Override
  public List<Long> upsertIds(final WelbeTra... content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // On a key clash, REPLACE deletes the stored row and writes the new one, so this also acts
      // as an update.
      List<Long> _result = welbeTraInsertionAdapter.insertAndReturnIdsList(content);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * List form of the REPLACE insert, accepting any list of WelbeTra subtypes. It returns row ids
   * in list order.
   */
  @Override
  public List<Long> insertListIds(final List<? extends WelbeTra> uploadParts) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The ids come from the REPLACE adapter. An exception on any element rolls back the whole
      // list through endTransaction.
      List<Long> _result = welbeTraInsertionAdapter.insertAndReturnIdsList(uploadParts);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
