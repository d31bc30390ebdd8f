package app.entity2;

import android.database.Cursor;
import app.converters.CatalogContentTypeConverter;
import app.converters.CompletionStateConverter;
import app.converters.EmbeddWelbeTraStateConverter;
import app.converters.EntityTypeConverter;
import app.converters.EvaluationTypeConverter;
import app.converters.WelbeTraStateConverter;
import app.converters.WelbeTraTypeConverter;
import app.converters.LikeDislikeStateConverter;
import app.converters.MediaLoPreferenceConverter;
import app.converters.TranscriptionListConverter;
import app.download.db.DownloadState;
import app.download.db.DownloadStateConverter;
import com.caltavik.android.database.entities.content.WelbeTra;
import com.caltavik.android.database.entities.content.MediaLoPreference;
import com.caltavik.android.database.entities.content.SupportingDocumentObject;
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
import java.util.List;
import java.util.concurrent.Callable;

import a6.b_2;
import a6.d_2;
import c6.n_2;
import t60.h_2;
import w5.l_2;
import w5.o0_2;
import w5.s0_2;
import w5.w0_2;
import w5.z0_2;

/**
 * Implementation of WelbeTraDao. Each write calls d(), then e(), then does its work and G()
 * inside try, with j() in finally. The two detail-vo reads share one SQL text and one column
 * mapping.
 */
public final class WelbeTraDaoImpl implements WelbeTraDao {
  private final EvaluationTypeConverter evaluationTypeConverter = new EvaluationTypeConverter();
  private final DownloadStateConverter downloadStatusConverter = new DownloadStateConverter();
  private final CatalogContentTypeConverter catalogContentTypeConverter = new CatalogContentTypeConverter();
  private final MediaLoPreferenceConverter mediaLoPreferenceConverter = new MediaLoPreferenceConverter();
  private final WelbeTraTypeConverter welbeTraTypeConverter = new WelbeTraTypeConverter();
  private final CompletionStateConverter completionStateConverter = new CompletionStateConverter();
  private final WelbeTraStateConverter welbeTraStateConverter = new WelbeTraStateConverter();
  private final EmbeddWelbeTraStateConverter embeddWelbeTraStateConverter = new EmbeddWelbeTraStateConverter();
  private final EntityTypeConverter entityTypeConverter = new EntityTypeConverter();
  private final LikeDislikeStateConverter likeDislikeStateConverter = new LikeDislikeStateConverter();
  private final TranscriptionListConverter transcriptionListConverter = new TranscriptionListConverter();
  private final o0_2 database;
  private final l_2<WelbeTra> welbeTraInsertionAdapter;
  private final l_2<SupportingDocumentObject> supportingDocumentInsert;
  private final z0_2 mediaStatusUpdate;
  private final z0_2 updateWelbeTraFlagsStatement;
  private final z0_2 deleteStatement;

  @Override
  public List<Long> insertLearningObjects(WelbeTra... learningObjects) {
    // o() runs between e() and the finally call to j(). G() is reached only when o() returns
    // without throwing, so a failure skips G() but still reaches j().
    this.database.d();
    this.database.e();
    try {
      List<Long> _result = welbeTraInsertionAdapter.o(learningObjects);
      this.database.G();
      return _result;
    } finally {
      this.database.j();
    }
  }

  @Override
  public void saveSupportingDocuments(List<SupportingDocumentObject> supportingDocumentVOs) {
    // Same bracket as insertLearningObjects. G() runs only after j(list) returns normally, and j()
    // runs on both paths.
    this.database.d();
    this.database.e();
    try {
      supportingDocumentInsert.j(supportingDocumentVOs);
      this.database.G();
    } finally {
      this.database.j();
    }
  }

  /**
   * Returns one WelbeTraDetailVo per requested id that has a lol row and an mt_entity_static
   * row, sorted by displayIndex.
   */
  @Override
  public List<WelbeTraDetailVo> getDetailVosByIds(List<String> ids) {
    final StringBuilder _stringBuilder = d_2.b();
    // The SELECT list order is what the hard-coded cursor indices below depend on. Position 0 is
    // lol.id and position 40 is lol.timeStamp. Adding, removing or reordering a column shifts
    // every later index. The same text is repeated in observeDetailVosByIds, so both copies and
    // both index tables have to change together.
    _stringBuilder.append("SELECT lol.id, lol.entityId, lol.version, lol.type, lol.subType, lol.maxScore, lol.allowSkip, lol.embedEntityId, lol.displayIndex, lol.embedEntityType, lol.showFacto, lol.contentScoring, ev.settingcontentScoring as entityContentScoring, lol.textHint, ifNull(lol.children, '') != '' AS hasEmbedLoQuestion, me.downloadProgress,me.downloadStatus,lol.catalogSourceType, lol.catalogSourceId, lol.mediaTitle , lol.mediaLoPreference , lou.visitLater , lou.completionState, lou.state, lou.score, lou.starred, lou.visited, lou.attempted, lou.embedLoStatus, lou.hintUsed, lou.likeDislikeState, cc.title AS catalogSourceTitle, ep.isLocked, me.contentParts,me.transcriptionList,es.allowMediaDownload,  SUM( CASE WHEN (sd.mediaType IN ('81', '83', '90', '93', '94', '95', '96') ) THEN 1 ELSE 0 END) AS downloadableFactoCount , 0 AS lockedState, '' AS topicId, '' AS topicName, lol.timeStamp  FROM ");
    _stringBuilder.append(" mt_learning_object_meta lol ");
    // The lou, me and cc joins, and the later ep and ev joins, are left joins. Their columns are
    // NULL when the matching row is missing, and several of their fields below are read behind
    // isNull checks for that reason.
    _stringBuilder.append("LEFT JOIN mt_learning_object_user_data lou ON lol.id = lou.id ");
    _stringBuilder.append("LEFT JOIN mt_media me ON lol.mediaId = me.id ");
    // SQLite treats == as =, so this join matches the same way as the others.
    _stringBuilder.append("LEFT JOIN mt_learning_object_meta_catalog_content cc ON lol.catalogSourceId == cc.id ");
    // This is the only inner join. An id whose entityId has no mt_entity_static row is dropped, so
    // the result can be shorter than ids. Ids that match no lol row are also absent, and an id
    // listed twice still yields one row.
    _stringBuilder.append(" INNER JOIN ");
    _stringBuilder.append(" mt_entity_static es ");
    _stringBuilder.append(" ON lol.entityId = es.entityId ");
    _stringBuilder.append(" LEFT JOIN mt_supported_document sd ");
    // The versioned-data join matches on both entityId and version. entityContentScoring is NULL
    // when no row exists for that exact version, even if other versions of the entity have one.
    _stringBuilder.append(" ON sd.parentId = lol.id LEFT JOIN mt_entity_parent ep ON ep.entityId = lol.entityId LEFT JOIN mt_entity_versioned_data ev ON lol.entityId = ev.entityId AND lol.version =  ev.settingversion ");
    _stringBuilder.append(" WHERE lol.id IN (");
    final int _inputSize = ids.size();
    d_2.a(_stringBuilder, _inputSize);
    // GROUP BY lol.id folds the extra rows from the supporting-document join into one row per
    // learning object. The SUM counts only documents whose mediaType is one of the listed codes.
    // For an object with three documents, two of them with listed codes, downloadableFactoCount is
    // 2. With no documents the left join yields one row whose sd.mediaType is NULL, so the count
    // is 0. Rows are ordered by displayIndex, not by the order of ids, and SQLite sorts NULL
    // displayIndex values first.
    _stringBuilder.append(") GROUP BY lol.id ORDER BY lol.displayIndex ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final s0_2 _statement = s0_2.a(_sql, _argCount);
    int _argIndex = 1;
    // One argument is bound per id, in list order, starting at index 1. _argCount is ids.size(),
    // so each entry fills exactly one position. Only non-null ids reach w; null entries take the
    // h2 path instead. With an empty list no argument is bound.
    for (String _item : ids) {
      if (_item == null) {
        _statement.h2(_argIndex);
      } else {
        _statement.w(_argIndex, _item);
      }
      _argIndex++;
    }
    this.database.d();
    final Cursor _cursor = b_2.c(database, _statement, false, null);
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
      // Position 29 (lou.hintUsed) is selected but never read, which is why the indices jump from
      // 28 to 30. The same gap appears in observeDetailVosByIds.
      final int _cursorIndexOfLikeDislikeState = 30;
      final int _cursorIndexOfCatalogSourceTitle = 31;
      final int _cursorIndexOfIsLocked = 32;
      final int _cursorIndexOfContentParts = 33;
      final int _cursorIndexOfTranscriptionList = 34;
      final int _cursorIndexOfAllowMediaDownload = 35;
      final int _cursorIndexOfDownloadableFactoCount = 36;
      // lockedState, topicId and topicName are constant columns in the SELECT. Every item gets
      // lockedState false and the same topic values regardless of the row.
      final int _cursorIndexOfLockedState = 37;
      final int _cursorIndexOfTopicId = 38;
      final int _cursorIndexOfTopicName = 39;
      final int _cursorIndexOfTimeStamp = 40;
      // The list is presized to the row count, which after grouping is one row per learning object
      // that survived the joins.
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
        _tmp = this.welbeTraTypeConverter.toWelbeTraType(_tmpType);
        final int _tmpSubType;
        _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
        final WelbeTraType _tmp_1;
        _tmp_1 = this.welbeTraTypeConverter.toWelbeTraType(_tmpSubType);
        final int _tmpMaxScore;
        _tmpMaxScore = _cursor.getInt(_cursorIndexOfMaxScore);
        final boolean _tmpAllowSkip;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowSkip);
        // Integer flag columns become booleans by a nonzero test. 0 is false and any other value,
        // for example 2, is true.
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
        _tmp_3 = this.entityTypeConverter.toEntityType(_tmpEmbedEntityType);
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
        // entityContentScoring keeps three states. It is null when ev has no matching row, true
        // for a nonzero value and false for 0; it does not default to false.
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
        // Text columns for enum-like fields are handed to their converters unchanged, including
        // null. For example, a missing mt_media row gives a null download status here.
        _tmp_7 = this.downloadStatusConverter.toDownloadState(_tmpDownloadStatus);
        final String _tmpCatalogSourceType;
        if (_cursor.isNull(_cursorIndexOfCatalogSourceType)) {
          _tmpCatalogSourceType = null;
        } else {
          _tmpCatalogSourceType = _cursor.getString(_cursorIndexOfCatalogSourceType);
        }
        final CatalogContentType _tmp_8;
        _tmp_8 = this.catalogContentTypeConverter.toCatalogContentType(_tmpCatalogSourceType);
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
        _tmp_9 = this.mediaLoPreferenceConverter.toMediaLoPreference(_tmpMediaLoPreference);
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
        _tmp_11 = this.completionStateConverter.toCompletionState(_tmpCompletionState);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final WelbeTraState _tmp_12;
        _tmp_12 = this.welbeTraStateConverter.toWelbeTraState(_tmpState);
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
        _tmp_16 = this.embeddWelbeTraStateConverter.toEmbeddWelbeTraState(_tmpEmbedLoStatus);
        final String _tmpLikeDislikeState;
        if (_cursor.isNull(_cursorIndexOfLikeDislikeState)) {
          _tmpLikeDislikeState = null;
        } else {
          _tmpLikeDislikeState = _cursor.getString(_cursorIndexOfLikeDislikeState);
        }
        final LikeDislikeState _tmp_17;
        _tmp_17 = this.likeDislikeStateConverter.toLikeDislikeState(_tmpLikeDislikeState);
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
        // The transcription list is stored as a single text column and is rebuilt by the
        // converter. A NULL column reaches the converter as null.
        _tmpTranscriptionList = this.transcriptionListConverter.toTranscriptionList(_tmp_19);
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
        // Arguments follow the constructor's parameter order, not the column order. The three null
        // arguments are values this query does not supply. hasEmbedLoQuestion and starred are not
        // constructor arguments and are applied through setters after construction.
        final WelbeTraDetailVo _item_1 = new WelbeTraDetailVo(_tmpAllowSkip, _tmpContentScoring, _tmpEntityContentScoring, _tmpAttempted, _tmpVisited, _tmpTextHint, _tmp_3, _tmpEmbedEntityId, _tmpVersion, _tmpVisitLater, _tmp_9, _tmpTranscriptionList, _tmpTimeStamp, _tmpId, _tmpEntityId, _tmp, _tmpMaxScore, _tmp_12, _tmp_11, _tmpScore, _tmpTopicId, _tmpTopicName, _tmpDisplayIndex, _tmpLockedState, _tmpIsLocked, _tmp_1, _tmpMediaTitle, _tmpContentParts, _tmp_16, _tmp_7, _tmpDownloadProgress, null, _tmp_8, _tmpCatalogSourceId, _tmpCatalogSourceTitle, _tmp_17, _tmpAllowMediaDownload, _tmpShowFacto, _tmpDownloadableFactoCount, null, null);
        final Boolean _tmpHasEmbedLoQuestion;
        final Integer _tmp_21;
        // The query computes this column as ifNull(lol.children, '') != ''. NULL or empty children
        // give 0 and any other text gives 1.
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
      _statement.s();
    }
  }

  /**
   * Argument 1 is the download state in its converted string form and argument 2 is the id. This
   * order has to match the placeholders of the statement held in mediaStatusUpdate.
   */
  @Override
  public void updateWelbeTraData(String id, DownloadState downloadStatus) {
    this.database.d();
    final n_2 _stmt = mediaStatusUpdate.b();
    int _argIndex = 1;
    final String _tmp;
    _tmp = this.downloadStatusConverter.fromDownloadState(downloadStatus);
    // When the converter returns null, the h2 path is used instead of w.
    if (_tmp == null) {
      _stmt.h2(_argIndex);
    } else {
      _stmt.w(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.h2(_argIndex);
    } else {
      _stmt.w(_argIndex, id);
    }
    // Binding is finished before e(), so only execution and G() sit inside the try block.
    this.database.e();
    try {
      _stmt.P();
      this.database.G();
    } finally {
      this.database.j();
      // The statement goes back to mediaStatusUpdate through h() after j(), on both the success
      // and the failure path.
      mediaStatusUpdate.h(_stmt);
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
    this.database.d();
    final n_2 _stmt = updateWelbeTraFlagsStatement.b();
    int _argIndex = 1;
    final int _tmp;
    _tmp = visitLater ? 1 : 0;
    _stmt.J1(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1;
    _tmp_1 = isLocked ? 1 : 0;
    _stmt.J1(_argIndex, _tmp_1);
    _argIndex = 3;
    _stmt.J1(_argIndex, timeStamp);
    _argIndex = 4;
    if (id == null) {
      _stmt.h2(_argIndex);
    } else {
      _stmt.w(_argIndex, id);
    }
    this.database.e();
    try {
      _stmt.P();
      this.database.G();
    } finally {
      this.database.j();
      // The statement goes back to updateWelbeTraFlagsStatement through h() after j(),
      // whether P() or G() threw or not.
      updateWelbeTraFlagsStatement.h(_stmt);
    }
  }

  @Override
  public h_2<List<WelbeTraDetailVo>> observeDetailVosByIds(List<String> ids) {
    final StringBuilder _stringBuilder = d_2.b();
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
    d_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") GROUP BY lol.id ORDER BY lol.displayIndex ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final s0_2 _statement = s0_2.a(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.h2(_argIndex);
      } else {
        _statement.w(_argIndex, _item);
      }
      _argIndex++;
    }
    // The table array must name every table the query reads. A table added to the joins also has
    // to be added here, alongside the matching SQL change.
    return w0_2.a(this.database, false, new String[] {"mt_learning_object_meta","mt_learning_object_user_data","mt_media","mt_learning_object_meta_catalog_content","mt_entity_static","mt_supported_document","mt_entity_parent","mt_entity_versioned_data"}, new Callable<List<WelbeTraDetailVo>>() {
      @Override
      public List<WelbeTraDetailVo> call() throws Exception {
        // Unlike getDetailVosByIds, this finally block closes only the cursor and leaves
        // _statement in place. Every invocation of call() therefore runs with the same ids bound
        // when the observable was built.
        final Cursor _cursor = b_2.c(database, _statement, false, null);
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
            _tmp = welbeTraTypeConverter.toWelbeTraType(_tmpType);
            final int _tmpSubType;
            _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
            final WelbeTraType _tmp_1;
            _tmp_1 = welbeTraTypeConverter.toWelbeTraType(_tmpSubType);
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
            _tmp_3 = entityTypeConverter.toEntityType(_tmpEmbedEntityType);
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
            _tmp_7 = downloadStatusConverter.toDownloadState(_tmpDownloadStatus);
            final String _tmpCatalogSourceType;
            if (_cursor.isNull(_cursorIndexOfCatalogSourceType)) {
              _tmpCatalogSourceType = null;
            } else {
              _tmpCatalogSourceType = _cursor.getString(_cursorIndexOfCatalogSourceType);
            }
            final CatalogContentType _tmp_8;
            _tmp_8 = catalogContentTypeConverter.toCatalogContentType(_tmpCatalogSourceType);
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
            _tmp_9 = mediaLoPreferenceConverter.toMediaLoPreference(_tmpMediaLoPreference);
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
            _tmp_11 = completionStateConverter.toCompletionState(_tmpCompletionState);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final WelbeTraState _tmp_12;
            _tmp_12 = welbeTraStateConverter.toWelbeTraState(_tmpState);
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
            _tmp_16 = embeddWelbeTraStateConverter.toEmbeddWelbeTraState(_tmpEmbedLoStatus);
            final String _tmpLikeDislikeState;
            if (_cursor.isNull(_cursorIndexOfLikeDislikeState)) {
              _tmpLikeDislikeState = null;
            } else {
              _tmpLikeDislikeState = _cursor.getString(_cursorIndexOfLikeDislikeState);
            }
            final LikeDislikeState _tmp_17;
            _tmp_17 = likeDislikeStateConverter.toLikeDislikeState(_tmpLikeDislikeState);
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
            _tmpTranscriptionList = transcriptionListConverter.toTranscriptionList(_tmp_19);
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
        // The shared statement is released here rather than after each query. Java gives no timing
        // guarantee for finalize, so the release happens some time after this Callable becomes
        // unreachable.
        _statement.s();
      }
    });
  }

}
