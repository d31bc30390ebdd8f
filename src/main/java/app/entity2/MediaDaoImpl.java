/*
 * Reads and writes media rows in mt_media. It also builds the view objects for each content kind
 * by joining a media row with its learning object's metadata and user data. Writes go through
 * three insert adapters that share __bindMedia and differ only in conflict clause, a delete
 * adapter, four shared update statements run by __runUpdate or setMediaReady, and a freshly
 * compiled statement in __clearContent. Reads share __readMedia for the 44 media columns and
 * __LoState for the aliased learning object columns, plus small helpers that build and run
 * statements. Synchronous methods release their statement in finally; Rx methods keep it until the
 * callable's finalize.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.converters.ChildrenListConverter;
import app.converters.CompletionStateConverter;
import app.converters.CustomSubtitleListConverter;
import app.converters.EmbeddWelbeTraStateConverter;
import app.converters.IntListConverter;
import app.converters.MediaTypeConverter;
import app.converters.MobileScormModeConverter;
import app.converters.OptionCountsConverter;
import app.converters.PlaySequenceListConverter;
import app.converters.StringListConverter;
import app.converters.StringMapJsonConverter;
import app.converters.TranscriptionListConverter;
import app.converters.VoiceOverDataMapListConverter;
import app.converters.WelbeTraStateConverter;
import app.converters.WelbeTraTypeConverter;
import app.download.db.DownloadState;
import app.download.db.DownloadStateConverter;
import com.caltavik.android.database.entities.content.CustomSubtitle;
import com.caltavik.android.database.entities.content.Media;
import com.caltavik.android.database.entities.content.Transcription;
import com.caltavik.android.database.entities.content.VoiceOverDataMap;
import com.caltavik.android.database.entities.content.media.PlaySequence;
import com.caltavik.android.database.enums.CompletionState;
import com.caltavik.android.database.enums.MediaType;
import com.caltavik.android.database.enums.MobileScormMode;
import com.caltavik.android.database.enums.WelbeTraState;
import com.caltavik.android.database.enums.WelbeTraType;
import com.caltavik.android.parser.dwo.coaching.ChildrenWrapper;
import com.caltavik.android.parser.dwo.module.Children;
import com.caltavik.android.vos.AttachmentItem;
import com.caltavik.android.vos.content.CatalogContentVo;
import com.caltavik.android.vos.content.EmbeddMissionVO;
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo;
import com.caltavik.android.vos.content.learningobjects.WelbeTraEmbedVo;
import com.caltavik.android.vos.content.learningobjects.WelbeTraStateVo;
import com.caltavik.android.vos.content.learningobjects.WelbeTraTypeMedia;
import com.caltavik.android.vos.content.media.AlbumVo;
import com.caltavik.android.vos.content.media.AudioVo;
import com.caltavik.android.vos.content.media.DocVo;
import com.caltavik.android.vos.content.media.EmbeddedContentVo;
import com.caltavik.android.vos.content.media.ImageDetailVo;
import com.caltavik.android.vos.content.media.ImageVo;
import com.caltavik.android.vos.content.media.ScormContentVo;
import com.caltavik.android.vos.content.media.VideoVo;
import com.caltavik.android.vos.content.quiz.hangman.HangmanVo;
import com.caltavik.android.vos.content.quiz.poll.PollVo;
import com.caltavik.android.vos.content.quiz.QuizOptionsVo;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaDaoImpl implements MediaDao {
  // The database behind every query, transaction and shared statement in this DAO.
  private final RoomDatabase __db;

  // REPLACE adapter, used by insertMedia, insertIds and insertListIds: a media row with the same
  // key is replaced by the new values.
  private final EntityInsertionAdapter<Media> __insertionAdapterOfMedia;

  // ABORT adapter, used only by insertRx: a key conflict throws and leaves the batch's transaction
  // uncommitted.
  private final EntityInsertionAdapter<Media> __insertionAdapterOfMedia_abort;

  // IGNORE adapter, used only by upsertIds: media already stored keeps its row, and its returned
  // id is -1.
  private final EntityInsertionAdapter<Media> __insertionAdapterOfMedia_1;

  // Deletes by id alone, running the statement once per entity passed in.
  private final EntityDeletionOrUpdateAdapter<Media> __deletionAdapterOfMedia;

  // Each shared statement below is compiled once and reused through acquire and release;
  // __runUpdate and setMediaReady give it back in a finally block so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfRenameMedia;

  private final SharedSQLiteStatement __preparedStmtOfRemoveMedia;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaPath;

  // Targets mt_learning_object_user_data, not mt_media: setMediaReady writes its boolean into this
  // table's starred column as 1 or 0.
  private final SharedSQLiteStatement __preparedStmtOfSetMediaReady;

  // Converters are created once per DAO. The ones used in __bindMedia and __readMedia must read
  // back exactly what they write; the enum, children, play sequence, int list and option count
  // converters further down only decode columns of the joined queries.
  private final StringMapJsonConverter __stringMapJsonConverter = new StringMapJsonConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  private final VoiceOverDataMapListConverter __voiceOverDataMapListConverter = new VoiceOverDataMapListConverter();

  private final CustomSubtitleListConverter __customSubtitleListConverter = new CustomSubtitleListConverter();

  private final TranscriptionListConverter __transcriptionListConverter = new TranscriptionListConverter();

  private final DownloadStateConverter __downloadStateConverter = new DownloadStateConverter();

  private final MobileScormModeConverter __mobileScormModeConverter = new MobileScormModeConverter();

  // Turns the stored integer type into the MediaType that every view object and attachment
  // carries.
  private final MediaTypeConverter __mediaTypeConverter = new MediaTypeConverter();

  private final WelbeTraTypeConverter __welbeTraTypeConverter = new WelbeTraTypeConverter();

  private final WelbeTraStateConverter __welbeTraStateConverter = new WelbeTraStateConverter();

  private final CompletionStateConverter __completionStateConverter = new CompletionStateConverter();

  private final PlaySequenceListConverter __playSequenceListConverter = new PlaySequenceListConverter();

  private final ChildrenListConverter __childrenListConverter = new ChildrenListConverter();

  private final EmbeddWelbeTraStateConverter __embeddWelbeTraStateConverter = new EmbeddWelbeTraStateConverter();

  private final IntListConverter __intListConverter = new IntListConverter();

  private final OptionCountsConverter __optionCountsConverter = new OptionCountsConverter();

  public MediaDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // These 44 columns fix the placeholder order that __bindMedia fills as indexes 1 to 44;
    // inserting a column in the middle shifts every later index there.
    this.__insertionAdapterOfMedia = new EntityInsertionAdapter<Media>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mt_media` (`id`,`type`,`title`,`size`,`contentParts`,`parentMediaId`,`originalPath`,`processedPath`,`processedPathMid`,`processedPathHigh`,`processedPathMap`,`albumMedia`,`mp3Path`,`streamPath`,`encodingMediaId`,`transcodingSource`,`contentPartsInMillis`,`mp4Path`,`mp4PathList`,`thumbPath`,`hlsPath`,`docUrl`,`docThumbUrl`,`localPath`,`htmlsrc`,`webUrl`,`thumb`,`archiveType`,`cmi`,`isScormEngine`,`previewUrl`,`embedUrl`,`voiceOverData`,`vttSubtitlePath`,`customSubtitleList`,`transcriptionList`,`downloadProgress`,`downloadStatus`,`mobileScormMode`,`responsivePDFStatus`,`responsivePDFUrl`,`responsivePDFCloudFrontPolicy`,`responsivePDFCloudFrontSignature`,`responsivePDFCloudFrontKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Media value) {
        __bindMedia(stmt, value);
      }
    };
    // Same 44 columns as the REPLACE adapter and the same binder; only the conflict clause
    // differs.
    this.__insertionAdapterOfMedia_abort = new EntityInsertionAdapter<Media>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `mt_media` (`id`,`type`,`title`,`size`,`contentParts`,`parentMediaId`,`originalPath`,`processedPath`,`processedPathMid`,`processedPathHigh`,`processedPathMap`,`albumMedia`,`mp3Path`,`streamPath`,`encodingMediaId`,`transcodingSource`,`contentPartsInMillis`,`mp4Path`,`mp4PathList`,`thumbPath`,`hlsPath`,`docUrl`,`docThumbUrl`,`localPath`,`htmlsrc`,`webUrl`,`thumb`,`archiveType`,`cmi`,`isScormEngine`,`previewUrl`,`embedUrl`,`voiceOverData`,`vttSubtitlePath`,`customSubtitleList`,`transcriptionList`,`downloadProgress`,`downloadStatus`,`mobileScormMode`,`responsivePDFStatus`,`responsivePDFUrl`,`responsivePDFCloudFrontPolicy`,`responsivePDFCloudFrontSignature`,`responsivePDFCloudFrontKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Media value) {
        __bindMedia(stmt, value);
      }
    };
    // Same columns and binder again, with IGNORE as the conflict clause.
    this.__insertionAdapterOfMedia_1 = new EntityInsertionAdapter<Media>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `mt_media` (`id`,`type`,`title`,`size`,`contentParts`,`parentMediaId`,`originalPath`,`processedPath`,`processedPathMid`,`processedPathHigh`,`processedPathMap`,`albumMedia`,`mp3Path`,`streamPath`,`encodingMediaId`,`transcodingSource`,`contentPartsInMillis`,`mp4Path`,`mp4PathList`,`thumbPath`,`hlsPath`,`docUrl`,`docThumbUrl`,`localPath`,`htmlsrc`,`webUrl`,`thumb`,`archiveType`,`cmi`,`isScormEngine`,`previewUrl`,`embedUrl`,`voiceOverData`,`vttSubtitlePath`,`customSubtitleList`,`transcriptionList`,`downloadProgress`,`downloadStatus`,`mobileScormMode`,`responsivePDFStatus`,`responsivePDFUrl`,`responsivePDFCloudFrontPolicy`,`responsivePDFCloudFrontSignature`,`responsivePDFCloudFrontKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Media value) {
        __bindMedia(stmt, value);
      }
    };
    this.__deletionAdapterOfMedia = new EntityDeletionOrUpdateAdapter<Media>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mt_media` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Media value) {
        stmt.bindString(1, value.getId());
      }
    };
    // Parameter 1 is the new title and parameter 2 the media id, matching the order in which
    // __runUpdate binds its two values.
    this.__preparedStmtOfRenameMedia = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE mt_media SET title = ? WHERE id = ?";
      }
    };
    // Has a single parameter, so removeMedia passes null as the second value and __runUpdate binds
    // index 1 only. Unlike the delete adapter, it deletes by a bare id string rather than an
    // entity.
    this.__preparedStmtOfRemoveMedia = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM mt_media WHERE id = ?";
      }
    };
    // Parameter 1 is the new localPath, parameter 2 the media id.
    this.__preparedStmtOfUpdateMediaPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE mt_media SET localPath = ? WHERE id = ?";
      }
    };
    // Parameter 1 takes the 1 or 0 from setMediaReady, parameter 2 the row id.
    this.__preparedStmtOfSetMediaReady = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE mt_learning_object_user_data SET starred = ? WHERE id = ?";
      }
    };
  }

  // Fills indexes 1 to 44 of any of the three insert statements for one media row. id, type, size
  // and contentParts are bound directly. Every other field, and every converter output, is bound
  // as SQL NULL when null, so a null never reaches bindString.
  private void __bindMedia(SupportSQLiteStatement stmt, Media value) {
    stmt.bindString(1, value.getId());
    // type and contentParts are ints widened to long; size is already a long.
    stmt.bindLong(2, value.getType());
    if (value.getTitle() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTitle());
    }
    stmt.bindLong(4, value.getSize());
    stmt.bindLong(5, value.getContentParts());
    if (value.getParentMediaId() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getParentMediaId());
    }
    if (value.getOriginalPath() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getOriginalPath());
    }
    if (value.getProcessedPath() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getProcessedPath());
    }
    if (value.getProcessedPathMid() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getProcessedPathMid());
    }
    if (value.getProcessedPathHigh() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getProcessedPathHigh());
    }
    // The path map, album list, mp4 list, voice-over data, subtitles, transcriptions, download
    // state and scorm mode are stored as converter text; a null result from a converter stores
    // NULL.
    final String _tmpProcessedPathMap = __stringMapJsonConverter.encodeStringMap(value.getProcessedPathMap());
    if (_tmpProcessedPathMap == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, _tmpProcessedPathMap);
    }
    final String _tmpAlbumMedia = __stringListConverter.formatStringList(value.getAlbumMedia());
    if (_tmpAlbumMedia == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, _tmpAlbumMedia);
    }
    if (value.getMp3Path() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getMp3Path());
    }
    if (value.getStreamPath() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getStreamPath());
    }
    if (value.getEncodingMediaId() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getEncodingMediaId());
    }
    if (value.getTranscodingSource() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.getTranscodingSource());
    }
    // contentPartsInMillis is a nullable Integer: null stores NULL, otherwise it is widened to
    // long.
    if (value.getContentPartsInMillis() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindLong(17, value.getContentPartsInMillis());
    }
    if (value.getMp4Path() == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindString(18, value.getMp4Path());
    }
    final String _tmpMp4PathList = __stringListConverter.formatStringList(value.getMp4PathList());
    if (_tmpMp4PathList == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindString(19, _tmpMp4PathList);
    }
    if (value.getThumbPath() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, value.getThumbPath());
    }
    if (value.getHlsPath() == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindString(21, value.getHlsPath());
    }
    if (value.getDocUrl() == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, value.getDocUrl());
    }
    if (value.getDocThumbUrl() == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, value.getDocThumbUrl());
    }
    if (value.getLocalPath() == null) {
      stmt.bindNull(24);
    } else {
      stmt.bindString(24, value.getLocalPath());
    }
    if (value.getHtmlsrc() == null) {
      stmt.bindNull(25);
    } else {
      stmt.bindString(25, value.getHtmlsrc());
    }
    if (value.getWebUrl() == null) {
      stmt.bindNull(26);
    } else {
      stmt.bindString(26, value.getWebUrl());
    }
    if (value.getThumb() == null) {
      stmt.bindNull(27);
    } else {
      stmt.bindString(27, value.getThumb());
    }
    if (value.getArchiveType() == null) {
      stmt.bindNull(28);
    } else {
      stmt.bindString(28, value.getArchiveType());
    }
    if (value.getCmi() == null) {
      stmt.bindNull(29);
    } else {
      stmt.bindString(29, value.getCmi());
    }
    // The nullable Boolean keeps three states: TRUE stores 1, FALSE stores 0 and null stores NULL.
    // __readMedia maps NULL back to null and any non-zero value to true.
    if (value.isScormEngine() == null) {
      stmt.bindNull(30);
    } else {
      stmt.bindLong(30, value.isScormEngine() ? 1 : 0);
    }
    if (value.getPreviewUrl() == null) {
      stmt.bindNull(31);
    } else {
      stmt.bindString(31, value.getPreviewUrl());
    }
    if (value.getEmbedUrl() == null) {
      stmt.bindNull(32);
    } else {
      stmt.bindString(32, value.getEmbedUrl());
    }
    final String _tmpVoiceOverData = __voiceOverDataMapListConverter.encodeVoiceOverDataMaps(value.getVoiceOverData());
    if (_tmpVoiceOverData == null) {
      stmt.bindNull(33);
    } else {
      stmt.bindString(33, _tmpVoiceOverData);
    }
    if (value.getVttSubtitlePath() == null) {
      stmt.bindNull(34);
    } else {
      stmt.bindString(34, value.getVttSubtitlePath());
    }
    final String _tmpCustomSubtitleList = __customSubtitleListConverter.encodeCustomSubtitles(value.getCustomSubtitleList());
    if (_tmpCustomSubtitleList == null) {
      stmt.bindNull(35);
    } else {
      stmt.bindString(35, _tmpCustomSubtitleList);
    }
    final String _tmpTranscriptionList = __transcriptionListConverter.toJson(value.getTranscriptionList());
    if (_tmpTranscriptionList == null) {
      stmt.bindNull(36);
    } else {
      stmt.bindString(36, _tmpTranscriptionList);
    }
    // downloadProgress is a nullable Integer; NULL is also what __clearContent writes back into it
    // when content is cleared.
    if (value.getDownloadProgress() == null) {
      stmt.bindNull(37);
    } else {
      stmt.bindLong(37, value.getDownloadProgress());
    }
    // The download state is stored as the converter's string; __clearContent resets this column to
    // NULL.
    final String _tmpDownloadStatus = __downloadStateConverter.formatState(value.getDownloadStatus());
    if (_tmpDownloadStatus == null) {
      stmt.bindNull(38);
    } else {
      stmt.bindString(38, _tmpDownloadStatus);
    }
    final String _tmpMobileScormMode = __mobileScormModeConverter.formatScormMode(value.getMobileScormMode());
    if (_tmpMobileScormMode == null) {
      stmt.bindNull(39);
    } else {
      stmt.bindString(39, _tmpMobileScormMode);
    }
    if (value.getResponsivePDFStatus() == null) {
      stmt.bindNull(40);
    } else {
      stmt.bindString(40, value.getResponsivePDFStatus());
    }
    if (value.getResponsivePDFUrl() == null) {
      stmt.bindNull(41);
    } else {
      stmt.bindString(41, value.getResponsivePDFUrl());
    }
    if (value.getResponsivePDFCloudFrontPolicy() == null) {
      stmt.bindNull(42);
    } else {
      stmt.bindString(42, value.getResponsivePDFCloudFrontPolicy());
    }
    if (value.getResponsivePDFCloudFrontSignature() == null) {
      stmt.bindNull(43);
    } else {
      stmt.bindString(43, value.getResponsivePDFCloudFrontSignature());
    }
    if (value.getResponsivePDFCloudFrontKey() == null) {
      stmt.bindNull(44);
    } else {
      stmt.bindString(44, value.getResponsivePDFCloudFrontKey());
    }
  }

  // Rebuilds one Media from the cursor's current row. Columns are found by name, so the same
  // reader serves SELECT * and the joined queries that add aliased columns after me.*. Those joins
  // select every learning object column under an lo-prefixed alias, so id, type and title here
  // resolve only to media columns. A missing column makes getColumnIndexOrThrow throw.
  private Media __readMedia(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    // id, type, size and contentParts are read without isNull, mirroring the binder, which never
    // writes NULL into them.
    final String _tmpId = _cursor.getString(_cursorIndexOfId);
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _tmpType = _cursor.getInt(_cursorIndexOfType);
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
    final long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
    final int _cursorIndexOfContentParts = CursorUtil.getColumnIndexOrThrow(_cursor, "contentParts");
    final int _tmpContentParts = _cursor.getInt(_cursorIndexOfContentParts);
    final int _cursorIndexOfParentMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMediaId");
    final String _tmpParentMediaId = _cursor.isNull(_cursorIndexOfParentMediaId) ? null : _cursor.getString(_cursorIndexOfParentMediaId);
    final int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPath");
    final String _tmpOriginalPath = _cursor.isNull(_cursorIndexOfOriginalPath) ? null : _cursor.getString(_cursorIndexOfOriginalPath);
    final int _cursorIndexOfProcessedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "processedPath");
    final String _tmpProcessedPath = _cursor.isNull(_cursorIndexOfProcessedPath) ? null : _cursor.getString(_cursorIndexOfProcessedPath);
    final int _cursorIndexOfProcessedPathMid = CursorUtil.getColumnIndexOrThrow(_cursor, "processedPathMid");
    final String _tmpProcessedPathMid = _cursor.isNull(_cursorIndexOfProcessedPathMid) ? null : _cursor.getString(_cursorIndexOfProcessedPathMid);
    final int _cursorIndexOfProcessedPathHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "processedPathHigh");
    final String _tmpProcessedPathHigh = _cursor.isNull(_cursorIndexOfProcessedPathHigh) ? null : _cursor.getString(_cursorIndexOfProcessedPathHigh);
    final int _cursorIndexOfProcessedPathMap = CursorUtil.getColumnIndexOrThrow(_cursor, "processedPathMap");
    // Converted columns hand null to their converter when the column is NULL, so each converter
    // decides what an absent value becomes.
    final Map<String, String> _tmpProcessedPathMap = __stringMapJsonConverter.parseStringMap(_cursor.isNull(_cursorIndexOfProcessedPathMap) ? null : _cursor.getString(_cursorIndexOfProcessedPathMap));
    final int _cursorIndexOfAlbumMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "albumMedia");
    final List<String> _tmpAlbumMedia = __stringListConverter.parseStringList(_cursor.isNull(_cursorIndexOfAlbumMedia) ? null : _cursor.getString(_cursorIndexOfAlbumMedia));
    final int _cursorIndexOfMp3Path = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3Path");
    final String _tmpMp3Path = _cursor.isNull(_cursorIndexOfMp3Path) ? null : _cursor.getString(_cursorIndexOfMp3Path);
    final int _cursorIndexOfStreamPath = CursorUtil.getColumnIndexOrThrow(_cursor, "streamPath");
    final String _tmpStreamPath = _cursor.isNull(_cursorIndexOfStreamPath) ? null : _cursor.getString(_cursorIndexOfStreamPath);
    final int _cursorIndexOfEncodingMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "encodingMediaId");
    final String _tmpEncodingMediaId = _cursor.isNull(_cursorIndexOfEncodingMediaId) ? null : _cursor.getString(_cursorIndexOfEncodingMediaId);
    final int _cursorIndexOfTranscodingSource = CursorUtil.getColumnIndexOrThrow(_cursor, "transcodingSource");
    final String _tmpTranscodingSource = _cursor.isNull(_cursorIndexOfTranscodingSource) ? null : _cursor.getString(_cursorIndexOfTranscodingSource);
    final int _cursorIndexOfContentPartsInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "contentPartsInMillis");
    // Nullable Integer columns check isNull first, so NULL stays null instead of becoming a
    // number.
    final Integer _tmpContentPartsInMillis = _cursor.isNull(_cursorIndexOfContentPartsInMillis) ? null : _cursor.getInt(_cursorIndexOfContentPartsInMillis);
    final int _cursorIndexOfMp4Path = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4Path");
    final String _tmpMp4Path = _cursor.isNull(_cursorIndexOfMp4Path) ? null : _cursor.getString(_cursorIndexOfMp4Path);
    final int _cursorIndexOfMp4PathList = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4PathList");
    final List<String> _tmpMp4PathList = __stringListConverter.parseStringList(_cursor.isNull(_cursorIndexOfMp4PathList) ? null : _cursor.getString(_cursorIndexOfMp4PathList));
    final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
    final String _tmpThumbPath = _cursor.isNull(_cursorIndexOfThumbPath) ? null : _cursor.getString(_cursorIndexOfThumbPath);
    final int _cursorIndexOfHlsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "hlsPath");
    final String _tmpHlsPath = _cursor.isNull(_cursorIndexOfHlsPath) ? null : _cursor.getString(_cursorIndexOfHlsPath);
    final int _cursorIndexOfDocUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "docUrl");
    final String _tmpDocUrl = _cursor.isNull(_cursorIndexOfDocUrl) ? null : _cursor.getString(_cursorIndexOfDocUrl);
    final int _cursorIndexOfDocThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "docThumbUrl");
    final String _tmpDocThumbUrl = _cursor.isNull(_cursorIndexOfDocThumbUrl) ? null : _cursor.getString(_cursorIndexOfDocThumbUrl);
    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
    final String _tmpLocalPath = _cursor.isNull(_cursorIndexOfLocalPath) ? null : _cursor.getString(_cursorIndexOfLocalPath);
    final int _cursorIndexOfHtmlsrc = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlsrc");
    final String _tmpHtmlsrc = _cursor.isNull(_cursorIndexOfHtmlsrc) ? null : _cursor.getString(_cursorIndexOfHtmlsrc);
    final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
    final String _tmpWebUrl = _cursor.isNull(_cursorIndexOfWebUrl) ? null : _cursor.getString(_cursorIndexOfWebUrl);
    final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
    final String _tmpThumb = _cursor.isNull(_cursorIndexOfThumb) ? null : _cursor.getString(_cursorIndexOfThumb);
    final int _cursorIndexOfArchiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "archiveType");
    final String _tmpArchiveType = _cursor.isNull(_cursorIndexOfArchiveType) ? null : _cursor.getString(_cursorIndexOfArchiveType);
    final int _cursorIndexOfCmi = CursorUtil.getColumnIndexOrThrow(_cursor, "cmi");
    final String _tmpCmi = _cursor.isNull(_cursorIndexOfCmi) ? null : _cursor.getString(_cursorIndexOfCmi);
    final int _cursorIndexOfIsScormEngine = CursorUtil.getColumnIndexOrThrow(_cursor, "isScormEngine");
    // NULL stays null; 0 reads as false and any other value as true.
    final Boolean _tmpIsScormEngine = _cursor.isNull(_cursorIndexOfIsScormEngine) ? null : _cursor.getInt(_cursorIndexOfIsScormEngine) != 0;
    final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
    final String _tmpPreviewUrl = _cursor.isNull(_cursorIndexOfPreviewUrl) ? null : _cursor.getString(_cursorIndexOfPreviewUrl);
    final int _cursorIndexOfEmbedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "embedUrl");
    final String _tmpEmbedUrl = _cursor.isNull(_cursorIndexOfEmbedUrl) ? null : _cursor.getString(_cursorIndexOfEmbedUrl);
    final int _cursorIndexOfVoiceOverData = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceOverData");
    final List<VoiceOverDataMap> _tmpVoiceOverData = __voiceOverDataMapListConverter.parseVoiceOverDataMaps(_cursor.isNull(_cursorIndexOfVoiceOverData) ? null : _cursor.getString(_cursorIndexOfVoiceOverData));
    final int _cursorIndexOfVttSubtitlePath = CursorUtil.getColumnIndexOrThrow(_cursor, "vttSubtitlePath");
    final String _tmpVttSubtitlePath = _cursor.isNull(_cursorIndexOfVttSubtitlePath) ? null : _cursor.getString(_cursorIndexOfVttSubtitlePath);
    final int _cursorIndexOfCustomSubtitleList = CursorUtil.getColumnIndexOrThrow(_cursor, "customSubtitleList");
    final List<CustomSubtitle> _tmpCustomSubtitleList = __customSubtitleListConverter.parseCustomSubtitles(_cursor.isNull(_cursorIndexOfCustomSubtitleList) ? null : _cursor.getString(_cursorIndexOfCustomSubtitleList));
    final int _cursorIndexOfTranscriptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "transcriptionList");
    final List<Transcription> _tmpTranscriptionList = __transcriptionListConverter.fromJson(_cursor.isNull(_cursorIndexOfTranscriptionList) ? null : _cursor.getString(_cursorIndexOfTranscriptionList));
    final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
    final Integer _tmpDownloadProgress = _cursor.isNull(_cursorIndexOfDownloadProgress) ? null : _cursor.getInt(_cursorIndexOfDownloadProgress);
    final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
    final DownloadState _tmpDownloadStatus = __downloadStateConverter.parseState(_cursor.isNull(_cursorIndexOfDownloadStatus) ? null : _cursor.getString(_cursorIndexOfDownloadStatus));
    final int _cursorIndexOfMobileScormMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileScormMode");
    final MobileScormMode _tmpMobileScormMode = __mobileScormModeConverter.parseScormMode(_cursor.isNull(_cursorIndexOfMobileScormMode) ? null : _cursor.getString(_cursorIndexOfMobileScormMode));
    final int _cursorIndexOfResponsivePDFStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "responsivePDFStatus");
    final String _tmpResponsivePDFStatus = _cursor.isNull(_cursorIndexOfResponsivePDFStatus) ? null : _cursor.getString(_cursorIndexOfResponsivePDFStatus);
    final int _cursorIndexOfResponsivePDFUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "responsivePDFUrl");
    final String _tmpResponsivePDFUrl = _cursor.isNull(_cursorIndexOfResponsivePDFUrl) ? null : _cursor.getString(_cursorIndexOfResponsivePDFUrl);
    final int _cursorIndexOfResponsivePDFCloudFrontPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "responsivePDFCloudFrontPolicy");
    final String _tmpResponsivePDFCloudFrontPolicy = _cursor.isNull(_cursorIndexOfResponsivePDFCloudFrontPolicy) ? null : _cursor.getString(_cursorIndexOfResponsivePDFCloudFrontPolicy);
    final int _cursorIndexOfResponsivePDFCloudFrontSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "responsivePDFCloudFrontSignature");
    final String _tmpResponsivePDFCloudFrontSignature = _cursor.isNull(_cursorIndexOfResponsivePDFCloudFrontSignature) ? null : _cursor.getString(_cursorIndexOfResponsivePDFCloudFrontSignature);
    final int _cursorIndexOfResponsivePDFCloudFrontKey = CursorUtil.getColumnIndexOrThrow(_cursor, "responsivePDFCloudFrontKey");
    final String _tmpResponsivePDFCloudFrontKey = _cursor.isNull(_cursorIndexOfResponsivePDFCloudFrontKey) ? null : _cursor.getString(_cursorIndexOfResponsivePDFCloudFrontKey);
    // The constructor arguments follow the table's column order, the same order in which
    // __bindMedia binds them.
    return new Media(_tmpId, _tmpType, _tmpTitle, _tmpSize, _tmpContentParts, _tmpParentMediaId, _tmpOriginalPath, _tmpProcessedPath, _tmpProcessedPathMid, _tmpProcessedPathHigh, _tmpProcessedPathMap, _tmpAlbumMedia, _tmpMp3Path, _tmpStreamPath, _tmpEncodingMediaId, _tmpTranscodingSource, _tmpContentPartsInMillis, _tmpMp4Path, _tmpMp4PathList, _tmpThumbPath, _tmpHlsPath, _tmpDocUrl, _tmpDocThumbUrl, _tmpLocalPath, _tmpHtmlsrc, _tmpWebUrl, _tmpThumb, _tmpArchiveType, _tmpCmi, _tmpIsScormEngine, _tmpPreviewUrl, _tmpEmbedUrl, _tmpVoiceOverData, _tmpVttSubtitlePath, _tmpCustomSubtitleList, _tmpTranscriptionList, _tmpDownloadProgress, _tmpDownloadStatus, _tmpMobileScormMode, _tmpResponsivePDFStatus, _tmpResponsivePDFUrl, _tmpResponsivePDFCloudFrontPolicy, _tmpResponsivePDFCloudFrontSignature, _tmpResponsivePDFCloudFrontKey);
  }

  // The argument is matched against the learning object's id, lol.id. The INNER JOIN drops
  // learning objects whose mediaId has no media row, so those fail with EmptyResultSetException.
  // The LEFT JOIN keeps rows with no user data and leaves score, state, completion state and play
  // sequence null.
  @Override
  public Single<ScormContentVo> observeScormContent(final String mediaId) {
    // The lo-prefixed aliases carry the learning object's columns beside me.*; __readMedia and
    // __LoState then read both from the same row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT me.*, lol.id AS loId, lol.entityId AS loEntityId, lol.type AS loType, lol.maxScore AS loMaxScore, lou.score AS loScore, lou.state AS loState, lou.completionState AS loCompletionState, lou.playSequence AS loPlaySequence FROM mt_learning_object_meta lol INNER JOIN mt_media me ON me.id = lol.mediaId LEFT JOIN mt_learning_object_user_data lou ON lou.id = lol.id WHERE lol.id = ? LIMIT 1", 1);
    _statement.bindString(1, mediaId);
    return RxRoom.createSingle(new Callable<ScormContentVo>() {
      @Override
      public ScormContentVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Room's Single reports this exception as an error. moveToFirst must succeed before
          // __readMedia and __LoState touch the row.
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          final Media _media = __readMedia(_cursor);
          // Both readers resolve their columns by name on the same row, so the position of me.*
          // and the aliases in the SELECT does not matter to them.
          final __LoState _lo = new __LoState(_cursor);
          // Title and both paths become "" when NULL via __nonNull, a NULL isScormEngine counts as
          // false through Boolean.TRUE.equals, and the stored integer type goes through the media
          // type converter.
          return new ScormContentVo(_media.getId(), __mediaTypeConverter.fromId(_media.getType()), __nonNull(_media.getTitle()), _media.getSize(), _media.getContentParts(), _lo.score, _lo.maxScore, _lo.state, _lo.completionState, _lo.playSequence, Boolean.TRUE.equals(_media.isScormEngine()), _media.getCmi(), __nonNull(_media.getOriginalPath()), __nonNull(_media.getProcessedPath()), _media.getPreviewUrl(), _lo.type, _media.getMobileScormMode());
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement outlives each query and is released only when the callable is garbage
        // collected, so resubscribing reruns the same bound query.
        _statement.release();
      }
    });
  }

  // Audio view of the same join: besides the common fields it carries the mp3 path, the part
  // durations in millis (null when NULL), the play sequence, scores, local path and learning
  // object type.
  @Override
  public Single<AudioVo> observeAudio(final String mediaId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT me.*, lol.id AS loId, lol.entityId AS loEntityId, lol.type AS loType, lol.maxScore AS loMaxScore, lou.score AS loScore, lou.state AS loState, lou.completionState AS loCompletionState, lou.playSequence AS loPlaySequence FROM mt_learning_object_meta lol INNER JOIN mt_media me ON me.id = lol.mediaId LEFT JOIN mt_learning_object_user_data lou ON lou.id = lol.id WHERE lol.id = ? LIMIT 1", 1);
    _statement.bindString(1, mediaId);
    return RxRoom.createSingle(new Callable<AudioVo>() {
      @Override
      public AudioVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          final Media _media = __readMedia(_cursor);
          final __LoState _lo = new __LoState(_cursor);
          return new AudioVo(_media.getId(), __mediaTypeConverter.fromId(_media.getType()), __nonNull(_media.getTitle()), _media.getSize(), _media.getContentParts(), _media.getMp3Path(), _media.getContentPartsInMillis(), _lo.playSequence, _lo.score, _lo.maxScore, _media.getLocalPath(), _lo.type);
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

  // Same query and AudioVo mapping as observeAudio, with the argument bound as the learning object
  // id.
  @Override
  public Single<AudioVo> observeAudioFile(final String lobjectId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT me.*, lol.id AS loId, lol.entityId AS loEntityId, lol.type AS loType, lol.maxScore AS loMaxScore, lou.score AS loScore, lou.state AS loState, lou.completionState AS loCompletionState, lou.playSequence AS loPlaySequence FROM mt_learning_object_meta lol INNER JOIN mt_media me ON me.id = lol.mediaId LEFT JOIN mt_learning_object_user_data lou ON lou.id = lol.id WHERE lol.id = ? LIMIT 1", 1);
    _statement.bindString(1, lobjectId);
    return RxRoom.createSingle(new Callable<AudioVo>() {
      @Override
      public AudioVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          final Media _media = __readMedia(_cursor);
          final __LoState _lo = new __LoState(_cursor);
          return new AudioVo(_media.getId(), __mediaTypeConverter.fromId(_media.getType()), __nonNull(_media.getTitle()), _media.getSize(), _media.getContentParts(), _media.getMp3Path(), _media.getContentPartsInMillis(), _lo.playSequence, _lo.score, _lo.maxScore, _media.getLocalPath(), _lo.type);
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

  // This query starts from mt_media and matches me.id, with both joins LEFT. A media row with no
  // learning object still yields a row, and then every lo field, including type, comes back null.
  // If several learning objects point at the media, LIMIT 1 with no ORDER BY returns one of them,
  // but the query does not fix which.
  @Override
  public Single<DocVo> observeDocFile(final String lobjectId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT me.*, lol.id AS loId, lol.entityId AS loEntityId, lol.type AS loType, lol.maxScore AS loMaxScore, lou.score AS loScore, lou.state AS loState, lou.completionState AS loCompletionState, lou.playSequence AS loPlaySequence FROM mt_media me LEFT JOIN mt_learning_object_meta lol ON lol.mediaId = me.id LEFT JOIN mt_learning_object_user_data lou ON lou.id = lol.id WHERE me.id = ? LIMIT 1", 1);
    _statement.bindString(1, lobjectId);
    return RxRoom.createSingle(new Callable<DocVo>() {
      @Override
      public DocVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          final Media _media = __readMedia(_cursor);
          final __LoState _lo = new __LoState(_cursor);
          // The doc and thumb urls, the responsive PDF status and url, and its three CloudFront
          // values pass from the media row into the DocVo unchanged.
          return new DocVo(_media.getId(), __mediaTypeConverter.fromId(_media.getType()), __nonNull(_media.getTitle()), _media.getSize(), _media.getContentParts(), _lo.maxScore, _media.getDocUrl(), _media.getDocThumbUrl(), _lo.score, _lo.playSequence, _media.getLocalPath(), _media.getResponsivePDFStatus(), _media.getResponsivePDFUrl(), _media.getResponsivePDFCloudFrontPolicy(), _media.getResponsivePDFCloudFrontSignature(), _media.getResponsivePDFCloudFrontKey(), _lo.type, _lo.state, _lo.completionState);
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

  // Same DocVo mapping as observeDocFile, but keyed by learning object id through the INNER JOIN,
  // so a learning object without a media row fails with EmptyResultSetException.
  @Override
  public Single<DocVo> observeDocument(final String lobjectId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT me.*, lol.id AS loId, lol.entityId AS loEntityId, lol.type AS loType, lol.maxScore AS loMaxScore, lou.score AS loScore, lou.state AS loState, lou.completionState AS loCompletionState, lou.playSequence AS loPlaySequence FROM mt_learning_object_meta lol INNER JOIN mt_media me ON me.id = lol.mediaId LEFT JOIN mt_learning_object_user_data lou ON lou.id = lol.id WHERE lol.id = ? LIMIT 1", 1);
    _statement.bindString(1, lobjectId);
    return RxRoom.createSingle(new Callable<DocVo>() {
      @Override
      public DocVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          final Media _media = __readMedia(_cursor);
          final __LoState _lo = new __LoState(_cursor);
          return new DocVo(_media.getId(), __mediaTypeConverter.fromId(_media.getType()), __nonNull(_media.getTitle()), _media.getSize(), _media.getContentParts(), _lo.maxScore, _media.getDocUrl(), _media.getDocThumbUrl(), _lo.score, _lo.playSequence, _media.getLocalPath(), _media.getResponsivePDFStatus(), _media.getResponsivePDFUrl(), _media.getResponsivePDFCloudFrontPolicy(), _media.getResponsivePDFCloudFrontSignature(), _media.getResponsivePDFCloudFrontKey(), _lo.type, _lo.state, _lo.completionState);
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

  // Image view built only from media fields: the three processed path sizes, the parent media id
  // and the local path, besides the common id, type, title, size and parts.
  @Override
  public Single<ImageVo> observeImage(final String lobjectId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT me.*, lol.id AS loId, lol.entityId AS loEntityId, lol.type AS loType, lol.maxScore AS loMaxScore, lou.score AS loScore, lou.state AS loState, lou.completionState AS loCompletionState, lou.playSequence AS loPlaySequence FROM mt_learning_object_meta lol INNER JOIN mt_media me ON me.id = lol.mediaId LEFT JOIN mt_learning_object_user_data lou ON lou.id = lol.id WHERE lol.id = ? LIMIT 1", 1);
    _statement.bindString(1, lobjectId);
    return RxRoom.createSingle(new Callable<ImageVo>() {
      @Override
      public ImageVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          final Media _media = __readMedia(_cursor);
          final __LoState _lo = new __LoState(_cursor);
          return new ImageVo(_media.getId(), __mediaTypeConverter.fromId(_media.getType()), __nonNull(_media.getTitle()), _media.getSize(), _media.getContentParts(), _media.getProcessedPath(), _media.getProcessedPathMid(), _media.getProcessedPathHigh(), _media.getParentMediaId(), _media.getLocalPath());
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

  // Album view: the media's common fields plus the learning object's play sequence, scores, state,
  // completion state and type; the member media of the album are not part of this object.
  @Override
  public Single<AlbumVo> observeAlbum(final String mediaId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT me.*, lol.id AS loId, lol.entityId AS loEntityId, lol.type AS loType, lol.maxScore AS loMaxScore, lou.score AS loScore, lou.state AS loState, lou.completionState AS loCompletionState, lou.playSequence AS loPlaySequence FROM mt_learning_object_meta lol INNER JOIN mt_media me ON me.id = lol.mediaId LEFT JOIN mt_learning_object_user_data lou ON lou.id = lol.id WHERE lol.id = ? LIMIT 1", 1);
    _statement.bindString(1, mediaId);
    return RxRoom.createSingle(new Callable<AlbumVo>() {
      @Override
      public AlbumVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          final Media _media = __readMedia(_cursor);
          final __LoState _lo = new __LoState(_cursor);
          return new AlbumVo(_media.getId(), __mediaTypeConverter.fromId(_media.getType()), __nonNull(_media.getTitle()), _media.getSize(), _media.getContentParts(), _lo.playSequence, _lo.score, _lo.maxScore, _lo.state, _lo.completionState, _lo.type);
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

  // Image detail adds the learning object's scores, state, completion state and type to the image
  // fields.
  @Override
  public Single<ImageDetailVo> observeImageDetail(final String mediaId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT me.*, lol.id AS loId, lol.entityId AS loEntityId, lol.type AS loType, lol.maxScore AS loMaxScore, lou.score AS loScore, lou.state AS loState, lou.completionState AS loCompletionState, lou.playSequence AS loPlaySequence FROM mt_learning_object_meta lol INNER JOIN mt_media me ON me.id = lol.mediaId LEFT JOIN mt_learning_object_user_data lou ON lou.id = lol.id WHERE lol.id = ? LIMIT 1", 1);
    _statement.bindString(1, mediaId);
    return RxRoom.createSingle(new Callable<ImageDetailVo>() {
      @Override
      public ImageDetailVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          final Media _media = __readMedia(_cursor);
          final __LoState _lo = new __LoState(_cursor);
          return new ImageDetailVo(_media.getId(), __mediaTypeConverter.fromId(_media.getType()), __nonNull(_media.getTitle()), _media.getSize(), _media.getContentParts(), _media.getProcessedPath(), _media.getProcessedPathMid(), _media.getProcessedPathHigh(), _media.getParentMediaId(), _lo.score, _lo.maxScore, _lo.state, _lo.completionState, _media.getLocalPath(), _lo.type);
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

  // Video view: mp4 path and list, processed, thumb, stream and HLS paths, part durations, VTT
  // path and custom subtitles from the media row, plus play sequence, scores and type from the
  // learning object.
  @Override
  public Single<VideoVo> observeVideo(final String mediaId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT me.*, lol.id AS loId, lol.entityId AS loEntityId, lol.type AS loType, lol.maxScore AS loMaxScore, lou.score AS loScore, lou.state AS loState, lou.completionState AS loCompletionState, lou.playSequence AS loPlaySequence FROM mt_learning_object_meta lol INNER JOIN mt_media me ON me.id = lol.mediaId LEFT JOIN mt_learning_object_user_data lou ON lou.id = lol.id WHERE lol.id = ? LIMIT 1", 1);
    _statement.bindString(1, mediaId);
    return RxRoom.createSingle(new Callable<VideoVo>() {
      @Override
      public VideoVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          final Media _media = __readMedia(_cursor);
          final __LoState _lo = new __LoState(_cursor);
          return new VideoVo(_media.getId(), __mediaTypeConverter.fromId(_media.getType()), __nonNull(_media.getTitle()), _media.getSize(), _media.getContentParts(), _media.getMp4Path(), _media.getProcessedPath(), _media.getMp4PathList(), _media.getThumbPath(), _media.getStreamPath(), _media.getHlsPath(), _media.getContentPartsInMillis(), _lo.playSequence, _lo.score, _lo.maxScore, _media.getLocalPath(), _lo.type, _media.getVttSubtitlePath(), _media.getCustomSubtitleList());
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

  // Same query and VideoVo mapping as observeVideo.
  @Override
  public Single<VideoVo> observeVideoFile(final String mediaId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT me.*, lol.id AS loId, lol.entityId AS loEntityId, lol.type AS loType, lol.maxScore AS loMaxScore, lou.score AS loScore, lou.state AS loState, lou.completionState AS loCompletionState, lou.playSequence AS loPlaySequence FROM mt_learning_object_meta lol INNER JOIN mt_media me ON me.id = lol.mediaId LEFT JOIN mt_learning_object_user_data lou ON lou.id = lol.id WHERE lol.id = ? LIMIT 1", 1);
    _statement.bindString(1, mediaId);
    return RxRoom.createSingle(new Callable<VideoVo>() {
      @Override
      public VideoVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          final Media _media = __readMedia(_cursor);
          final __LoState _lo = new __LoState(_cursor);
          return new VideoVo(_media.getId(), __mediaTypeConverter.fromId(_media.getType()), __nonNull(_media.getTitle()), _media.getSize(), _media.getContentParts(), _media.getMp4Path(), _media.getProcessedPath(), _media.getMp4PathList(), _media.getThumbPath(), _media.getStreamPath(), _media.getHlsPath(), _media.getContentPartsInMillis(), _lo.playSequence, _lo.score, _lo.maxScore, _media.getLocalPath(), _lo.type, _media.getVttSubtitlePath(), _media.getCustomSubtitleList());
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

  // Embedded content view: html source, thumb and web url from the media row, with the learning
  // object's max score, type, play sequence, score, state and completion state.
  @Override
  public Single<EmbeddedContentVo> observeEmbeddedContent(final String mediaId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT me.*, lol.id AS loId, lol.entityId AS loEntityId, lol.type AS loType, lol.maxScore AS loMaxScore, lou.score AS loScore, lou.state AS loState, lou.completionState AS loCompletionState, lou.playSequence AS loPlaySequence FROM mt_learning_object_meta lol INNER JOIN mt_media me ON me.id = lol.mediaId LEFT JOIN mt_learning_object_user_data lou ON lou.id = lol.id WHERE lol.id = ? LIMIT 1", 1);
    _statement.bindString(1, mediaId);
    return RxRoom.createSingle(new Callable<EmbeddedContentVo>() {
      @Override
      public EmbeddedContentVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          final Media _media = __readMedia(_cursor);
          final __LoState _lo = new __LoState(_cursor);
          return new EmbeddedContentVo(_media.getId(), __mediaTypeConverter.fromId(_media.getType()), __nonNull(_media.getTitle()), _media.getSize(), _media.getContentParts(), _media.getHtmlsrc(), _media.getThumb(), _media.getWebUrl(), _lo.maxScore, _lo.type, _lo.playSequence, _lo.score, _lo.state, _lo.completionState);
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

  // Same query and mapping as observeEmbeddedContent; the argument is bound as the learning object
  // id.
  @Override
  public Single<EmbeddedContentVo> observeEmbedded(final String userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT me.*, lol.id AS loId, lol.entityId AS loEntityId, lol.type AS loType, lol.maxScore AS loMaxScore, lou.score AS loScore, lou.state AS loState, lou.completionState AS loCompletionState, lou.playSequence AS loPlaySequence FROM mt_learning_object_meta lol INNER JOIN mt_media me ON me.id = lol.mediaId LEFT JOIN mt_learning_object_user_data lou ON lou.id = lol.id WHERE lol.id = ? LIMIT 1", 1);
    _statement.bindString(1, userId);
    return RxRoom.createSingle(new Callable<EmbeddedContentVo>() {
      @Override
      public EmbeddedContentVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          final Media _media = __readMedia(_cursor);
          final __LoState _lo = new __LoState(_cursor);
          return new EmbeddedContentVo(_media.getId(), __mediaTypeConverter.fromId(_media.getType()), __nonNull(_media.getTitle()), _media.getSize(), _media.getContentParts(), _media.getHtmlsrc(), _media.getThumb(), _media.getWebUrl(), _lo.maxScore, _lo.type, _lo.playSequence, _lo.score, _lo.state, _lo.completionState);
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

  // Turns null into "" for view constructors that take non-null strings; an empty stored string
  // passes through unchanged.
  private static String __nonNull(String value) {
    return value == null ? "" : value;
  }

  /** The learning object's columns that the media views carry beside the media row. */
  private final class __LoState {
    /**
     * Null when loType is NULL, which the LEFT JOIN in observeDocFile produces for media without a
     * learning object.
     */
    final WelbeTraType type;
    final Integer maxScore;
    final Integer score;
    final WelbeTraState state;
    final CompletionState completionState;
    final List<PlaySequence> playSequence;

    /**
     * Reads the six lo-prefixed aliases from the row the cursor is on, so it can only be built
     * after moveToFirst and on a query that selects all six; it is an inner class so it can use
     * the DAO's converters.
     */
    __LoState(Cursor _cursor) {
      final int _cursorIndexOfLoType = CursorUtil.getColumnIndexOrThrow(_cursor, "loType");
      final int _cursorIndexOfLoMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "loMaxScore");
      final int _cursorIndexOfLoScore = CursorUtil.getColumnIndexOrThrow(_cursor, "loScore");
      final int _cursorIndexOfLoState = CursorUtil.getColumnIndexOrThrow(_cursor, "loState");
      final int _cursorIndexOfLoCompletionState = CursorUtil.getColumnIndexOrThrow(_cursor, "loCompletionState");
      final int _cursorIndexOfLoPlaySequence = CursorUtil.getColumnIndexOrThrow(_cursor, "loPlaySequence");
      // Type is looked up only for a non-NULL value, while state, completion state and play
      // sequence pass null into their converters, which decide what an absent value becomes.
      type = _cursor.isNull(_cursorIndexOfLoType) ? null : __welbeTraTypeConverter.findWelbeTraTypeById(_cursor.getInt(_cursorIndexOfLoType));
      maxScore = _cursor.isNull(_cursorIndexOfLoMaxScore) ? null : _cursor.getInt(_cursorIndexOfLoMaxScore);
      score = _cursor.isNull(_cursorIndexOfLoScore) ? null : _cursor.getInt(_cursorIndexOfLoScore);
      state = __welbeTraStateConverter.parseWelbeTraState(_cursor.isNull(_cursorIndexOfLoState) ? null : _cursor.getString(_cursorIndexOfLoState));
      completionState = __completionStateConverter.fromName(_cursor.isNull(_cursorIndexOfLoCompletionState) ? null : _cursor.getString(_cursorIndexOfLoCompletionState));
      playSequence = __playSequenceListConverter.fromJson(_cursor.isNull(_cursorIndexOfLoPlaySequence) ? null : _cursor.getString(_cursorIndexOfLoPlaySequence));
    }
  }

  // Builds prefix, one placeholder per id and suffix, then binds the ids in order. For ids [a, b,
  // c] the SQL ends in "IN (?,?,?)" with a, b, c at indexes 1, 2, 3. An empty list gives "IN ()",
  // which SQLite accepts and which matches nothing. A null element binds NULL, which no IN
  // comparison matches. The caller must release the returned statement.
  private static RoomSQLiteQuery __inQuery(String _prefix, List<String> ids, String _suffix) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(_prefix);
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(_suffix);
    // The argument count given to acquire must equal the number of placeholders appended, so both
    // come from the same _inputSize; a list longer than SQLite's bound-parameter limit fails when
    // the statement is prepared.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return _statement;
  }

  // Reads every row through __readMedia into a list sized by the row count; an empty result gives
  // an empty list. It closes the cursor but leaves the statement to the caller, which releases it
  // in finally or in finalize.
  private List<Media> __queryMedia(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Media> _result = new ArrayList<Media>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readMedia(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Returns column 0 of each row as a string, keeping NULL as null; the statement stays owned by
  // the caller.
  private List<String> __queryStrings(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Expects id in column 0 and the children JSON in column 1, so both callers must select exactly
  // those two columns in that order.
  private List<ChildrenWrapper> __queryChildren(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChildrenWrapper> _result = new ArrayList<ChildrenWrapper>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final List<Children> _tmpChildren = __childrenListConverter.fromJson(_cursor.isNull(1) ? null : _cursor.getString(1));
        _result.add(new ChildrenWrapper(_cursor.getString(0), _tmpChildren));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Expects id, the integer type and mediaId at positions 0 to 2; the type goes through
  // findWelbeTraTypeById, and mediaId may be null.
  private List<WelbeTraTypeMedia> __queryTypes(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<WelbeTraTypeMedia> _result = new ArrayList<WelbeTraTypeMedia>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new WelbeTraTypeMedia(_cursor.getString(0), __welbeTraTypeConverter.findWelbeTraTypeById(_cursor.getInt(1)), _cursor.isNull(2) ? null : _cursor.getString(2)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Acquires a one-parameter statement and binds the argument with bindString, which has no null
  // branch, so callers must pass a non-null value.
  private static RoomSQLiteQuery __oneArg(String _sql, String _arg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, _arg);
    return _statement;
  }

  @Override
  public List<WelbeTraTypeMedia> getWelbeTraTypesByIds(final List<String> mediaUri) {
    // Called with learning object ids: each one's type and media.
    final RoomSQLiteQuery _statement = __inQuery("SELECT id, type, mediaId FROM mt_learning_object_meta WHERE id IN (", mediaUri, ")");
    __db.assertNotSuspendingTransaction();
    // Synchronous reads release the statement right after the query, in finally, so it is freed
    // even when reading a row throws.
    try {
      return __queryTypes(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public List<WelbeTraTypeMedia> getWelbeTraTypes(final String mediaId) {
    // Called with a learning object id.
    final RoomSQLiteQuery _statement = __oneArg("SELECT id, type, mediaId FROM mt_learning_object_meta WHERE id = ?", mediaId);
    __db.assertNotSuspendingTransaction();
    try {
      return __queryTypes(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public List<String> getMediaPaths(final String lobjectId) {
    // Called with an entity id: the ids of its stored learning objects.
    final RoomSQLiteQuery _statement = __oneArg("SELECT id FROM mt_learning_object_meta WHERE entityId = ?", lobjectId);
    __db.assertNotSuspendingTransaction();
    try {
      return __queryStrings(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public List<String> getMediaUrls(final String lobjectId) {
    // Called with an entity id: the ids of its learning objects' user data.
    final RoomSQLiteQuery _statement = __oneArg("SELECT id FROM mt_learning_object_user_data WHERE entityId = ?", lobjectId);
    __db.assertNotSuspendingTransaction();
    try {
      return __queryStrings(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public List<String> getMediaIds(final String lobjectId) {
    // Called with an album's media id: the media stored under it.
    final RoomSQLiteQuery _statement = __oneArg("SELECT mediaId FROM mt_media_parent_relationship WHERE parentId = ?", lobjectId);
    __db.assertNotSuspendingTransaction();
    try {
      return __queryStrings(_statement);
    } finally {
      _statement.release();
    }
  }

  // Single form of getMediaIds' query; with no matching rows it emits an empty list rather than
  // failing with EmptyResultSetException.
  @Override
  public Single<List<String>> observeMediaNames(final String lobjectId) {
    final RoomSQLiteQuery _statement = __oneArg("SELECT mediaId FROM mt_media_parent_relationship WHERE parentId = ?", lobjectId);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        return __queryStrings(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reruns whenever mt_media or mt_media_parent_relationship changes and emits a fresh list each
  // time. Each media row becomes an attachment with its id, media type, title ("" when NULL), size
  // and contentParts.
  @Override
  public Observable<List<AttachmentItem>> streamAttachments(final String messageId) {
    final RoomSQLiteQuery _statement = __oneArg("SELECT me.* FROM mt_media me INNER JOIN mt_media_parent_relationship mpr ON mpr.mediaId = me.id WHERE mpr.parentId = ?", messageId);
    // Both tables are watched, so adding a relationship row and editing a media row each trigger a
    // new emission.
    return RxRoom.createObservable(__db, false, new String[] {"mt_media", "mt_media_parent_relationship"}, new Callable<List<AttachmentItem>>() {
      @Override
      public List<AttachmentItem> call() throws Exception {
        final List<Media> _medias = __queryMedia(_statement);
        final List<AttachmentItem> _result = new ArrayList<AttachmentItem>(_medias.size());
        for (Media _media : _medias) {
          _result.add(new AttachmentItem(_media.getId(), __mediaTypeConverter.fromId(_media.getType()), __nonNull(_media.getTitle()), _media.getSize(), _media.getContentParts()));
        }
        return _result;
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous form of the same join: media rows linked to parentId through
  // mt_media_parent_relationship, in no order fixed by the query, since it has no ORDER BY.
  @Override
  public List<Media> getMediaByParent(final String parentId) {
    final RoomSQLiteQuery _statement = __oneArg("SELECT me.* FROM mt_media me INNER JOIN mt_media_parent_relationship mpr ON mpr.mediaId = me.id WHERE mpr.parentId = ?", parentId);
    __db.assertNotSuspendingTransaction();
    try {
      return __queryMedia(_statement);
    } finally {
      _statement.release();
    }
  }

  // Flowable form of the same join, re-emitting the full list on every change to either table.
  @Override
  public Flowable<List<Media>> observeMediaList(final String parentId) {
    final RoomSQLiteQuery _statement = __oneArg("SELECT me.* FROM mt_media me INNER JOIN mt_media_parent_relationship mpr ON mpr.mediaId = me.id WHERE mpr.parentId = ?", parentId);
    return RxRoom.createFlowable(__db, false, new String[] {"mt_media", "mt_media_parent_relationship"}, new Callable<List<Media>>() {
      @Override
      public List<Media> call() throws Exception {
        return __queryMedia(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ChildrenWrapper> getChildrenOf(final String lobjectId) {
    // IFNULL(children, '') != '' drops rows whose children column is NULL or empty, so an object
    // without children yields an empty list rather than a wrapper holding nothing.
    final RoomSQLiteQuery _statement = __oneArg("SELECT id, children FROM mt_learning_object_meta WHERE id = ? AND IFNULL(children, '') != ''", lobjectId);
    __db.assertNotSuspendingTransaction();
    try {
      return __queryChildren(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public List<ChildrenWrapper> getChildrenForCourse(final String lobjectId) {
    // Same filter over mt_courses by entityId, so one call can return one wrapper for each course
    // row of that entity.
    final RoomSQLiteQuery _statement = __oneArg("SELECT id, children FROM mt_courses WHERE entityId = ? AND IFNULL(children, '') != ''", lobjectId);
    __db.assertNotSuspendingTransaction();
    try {
      return __queryChildren(_statement);
    } finally {
      _statement.release();
    }
  }

  // Each entry pairs an id with its parsed state. Ids without a user data row are missing from the
  // result rather than present with a null state, and the order is not tied to the argument list.
  @Override
  public List<WelbeTraStateVo> getWelbeTraStates(final List<String> userId) {
    final RoomSQLiteQuery _statement = __inQuery("SELECT id, state FROM mt_learning_object_user_data WHERE id IN (", userId, ")");
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<WelbeTraStateVo> _result = new ArrayList<WelbeTraStateVo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new WelbeTraStateVo(_cursor.getString(0), __welbeTraStateConverter.parseWelbeTraState(_cursor.isNull(1) ? null : _cursor.getString(1))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Ids that are not stored are simply absent, so the result can be shorter than the argument
  // list, and its order is not tied to the argument order.
  @Override
  public List<Media> getMediaByIds(final List<String> mediaId) {
    final RoomSQLiteQuery _statement = __inQuery("SELECT * FROM mt_media WHERE id IN (", mediaId, ")");
    __db.assertNotSuspendingTransaction();
    try {
      return __queryMedia(_statement);
    } finally {
      _statement.release();
    }
  }

  // Delegates to getMediaByIds and returns its result unchanged.
  @Override
  public List<Media> getMediaListByIds(final List<String> mediaId) {
    return getMediaByIds(mediaId);
  }

  // Returns the first matching row, or null when the id is not stored.
  @Override
  public Media getMedia(final String mediaId) {
    final RoomSQLiteQuery _statement = __oneArg("SELECT * FROM mt_media WHERE id = ?", mediaId);
    __db.assertNotSuspendingTransaction();
    try {
      final List<Media> _result = __queryMedia(_statement);
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _statement.release();
    }
  }

  // Unlike getMedia, an unknown id is an error here: the Single fails with
  // EmptyResultSetException.
  @Override
  public Single<Media> observeMedia(final String mediaId) {
    final RoomSQLiteQuery _statement = __oneArg("SELECT * FROM mt_media WHERE id = ?", mediaId);
    return RxRoom.createSingle(new Callable<Media>() {
      @Override
      public Media call() throws Exception {
        final List<Media> _result = __queryMedia(_statement);
        if (_result.isEmpty()) {
          throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
        }
        return _result.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<SupportedDocumentVo>> observeSupportedDocuments(final String mediaId) {
    // Called with a learning object id: the documents stored under it.
    final RoomSQLiteQuery _statement = __oneArg("SELECT id, type, title, mediaId, mediaType, text, parentId FROM mt_supported_document WHERE parentId = ?", mediaId);
    // Columns are read by position in SELECT order. id, type and mediaType are read without isNull
    // checks; title, mediaId, text and parentId keep NULL as null. An empty result gives an empty
    // list, not an error.
    return RxRoom.createSingle(new Callable<List<SupportedDocumentVo>>() {
      @Override
      public List<SupportedDocumentVo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SupportedDocumentVo> _result = new ArrayList<SupportedDocumentVo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new SupportedDocumentVo(_cursor.getString(0), _cursor.getInt(1), _cursor.isNull(2) ? null : _cursor.getString(2), _cursor.isNull(3) ? null : _cursor.getString(3), _cursor.getInt(4), _cursor.isNull(5) ? null : _cursor.getString(5), _cursor.isNull(6) ? null : _cursor.getString(6)));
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
  public Single<CatalogContentVo> observeCatalogContent(final String mediaId, final String createdAt) {
    // Called with the catalog content id and the learning object id.
    final String _sql = "SELECT cc.*, lol.id AS loId, lol.maxScore AS loMaxScore, lou.score AS loScore, lou.state AS loState, lou.completionState AS loCompletionState FROM mt_learning_object_meta_catalog_content cc INNER JOIN mt_learning_object_meta lol ON lol.id = ? LEFT JOIN mt_learning_object_user_data lou ON lou.id = lol.id WHERE cc.id = ?";
    // The join condition is lol.id = ?, not a column link, so the row pairs the catalog entry with
    // the given learning object. Placeholder 1, in the ON clause, therefore takes createdAt and
    // placeholder 2, in WHERE, takes mediaId. If either id is not stored there is no row, and the
    // Single fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, createdAt);
    _statement.bindString(2, mediaId);
    return RxRoom.createSingle(new Callable<CatalogContentVo>() {
      @Override
      public CatalogContentVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          final int _cursorIndexOfLoMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "loMaxScore");
          final int _cursorIndexOfLoScore = CursorUtil.getColumnIndexOrThrow(_cursor, "loScore");
          final int _cursorIndexOfLoState = CursorUtil.getColumnIndexOrThrow(_cursor, "loState");
          final int _cursorIndexOfLoCompletionState = CursorUtil.getColumnIndexOrThrow(_cursor, "loCompletionState");
          final Integer _tmpMaxScore = _cursor.isNull(_cursorIndexOfLoMaxScore) ? null : _cursor.getInt(_cursorIndexOfLoMaxScore);
          final Integer _tmpScore = _cursor.isNull(_cursorIndexOfLoScore) ? null : _cursor.getInt(_cursorIndexOfLoScore);
          final WelbeTraState _tmpState = __welbeTraStateConverter.parseWelbeTraState(_cursor.isNull(_cursorIndexOfLoState) ? null : _cursor.getString(_cursorIndexOfLoState));
          final CompletionState _tmpCompletionState = __completionStateConverter.fromName(_cursor.isNull(_cursorIndexOfLoCompletionState) ? null : _cursor.getString(_cursorIndexOfLoCompletionState));
          // The catalog fields are read by name from cc.*, loId from its alias; the text columns
          // are read with getString without isNull checks.
          return new CatalogContentVo(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")), _tmpMaxScore, _tmpScore, _tmpState, _tmpCompletionState, _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "skills")), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ssoLaunchUrl")), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "authors")), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "webLaunchUrl")), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "topics")), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "level")), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail")), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "catalogType")), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "subjects")), _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "timeToComplete")), _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt")), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "loId")));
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
  public Single<EmbeddMissionVO> observeEmbeddedMission(final String lobjectId) {
    // The IFNULL defaults keep the last four columns from ever being NULL. The title falls back
    // from the static entity's name to the learning object's mediaTitle and then to "", the entity
    // type to 0, and the entity id and embed url to "". That is why positions 6 to 9 are read
    // without isNull.
    final RoomSQLiteQuery _statement = __oneArg("SELECT lol.id, lol.maxScore, lou.score, lou.state, lou.completionState, lou.embedLoStatus, IFNULL(es.name, IFNULL(lol.mediaTitle, '')) AS title, IFNULL(lol.embedEntityType, 0) AS embedEntityType, IFNULL(lol.embedEntityId, '') AS embedEntityId, IFNULL(me.embedUrl, '') AS embedUrl FROM mt_learning_object_meta lol LEFT JOIN mt_learning_object_user_data lou ON lou.id = lol.id LEFT JOIN mt_entity_static es ON es.entityId = lol.embedEntityId LEFT JOIN mt_media me ON me.id = lol.mediaId WHERE lol.id = ?", lobjectId);
    return RxRoom.createSingle(new Callable<EmbeddMissionVO>() {
      @Override
      public EmbeddMissionVO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          // Positions 1 to 5 may be NULL through the LEFT JOINs and stay null. State, completion
          // state and embed status are decoded by their converters.
          return new EmbeddMissionVO(_cursor.getString(0), _cursor.isNull(1) ? null : _cursor.getInt(1), _cursor.isNull(2) ? null : _cursor.getInt(2), __welbeTraStateConverter.parseWelbeTraState(_cursor.isNull(3) ? null : _cursor.getString(3)), __completionStateConverter.fromName(_cursor.isNull(4) ? null : _cursor.getString(4)), __embeddWelbeTraStateConverter.parseState(_cursor.isNull(5) ? null : _cursor.getString(5)), _cursor.getString(6), _cursor.getInt(7), _cursor.getString(8), _cursor.getString(9));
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
  public Single<HangmanVo> observeHangman(final String lobjectId) {
    // IFNULL gives attempted, answer and the four counters a fallback, so a learning object with
    // no user data or quiz row still maps: attempted false, answer "", and every counter 0.
    final RoomSQLiteQuery _statement = __oneArg("SELECT lol.id, lol.entityId, lol.maxScore, lou.score, lou.state, lou.completionState, lol.mediaId, IFNULL(lou.attempted, 0) AS attempted, lou.wrongAttemptsString, lou.correctAttemptsString, qz.shuffleList, IFNULL(qz.answer, '') AS answer, IFNULL(qz.numLifelines, 0) AS numLifelines, IFNULL(qz.numWrong, 0) AS numWrong, IFNULL(qz.defaultMaxWrong, 0) AS defaultMaxWrong, IFNULL(qz.wrongAttemptPenalty, 0) AS wrongAttemptPenalty, qz.quesText, lou.hintUsed FROM mt_learning_object_meta lol LEFT JOIN mt_learning_object_user_data lou ON lou.id = lol.id LEFT JOIN mt_learning_object_quiz qz ON qz.id = lol.id WHERE lol.id = ?", lobjectId);
    return RxRoom.createSingle(new Callable<HangmanVo>() {
      @Override
      public HangmanVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          // hintUsed at position 17 keeps three states: NULL stays null, 0 is false and other
          // values are true. The wrong, correct and shuffle lists at positions 8 to 10 go through
          // the string list converter, NULL included.
          return new HangmanVo(_cursor.getString(0), __nonNull(_cursor.getString(1)), _cursor.isNull(2) ? null : _cursor.getInt(2), _cursor.isNull(3) ? null : _cursor.getInt(3), __welbeTraStateConverter.parseWelbeTraState(_cursor.isNull(4) ? null : _cursor.getString(4)), __completionStateConverter.fromName(_cursor.isNull(5) ? null : _cursor.getString(5)), _cursor.isNull(6) ? null : _cursor.getString(6), _cursor.getInt(7) != 0, __stringListConverter.parseStringList(_cursor.isNull(8) ? null : _cursor.getString(8)), __stringListConverter.parseStringList(_cursor.isNull(9) ? null : _cursor.getString(9)), __stringListConverter.parseStringList(_cursor.isNull(10) ? null : _cursor.getString(10)), _cursor.getString(11), _cursor.getInt(12), _cursor.getInt(13), _cursor.getInt(14), _cursor.getInt(15), _cursor.isNull(16) ? null : _cursor.getString(16), _cursor.isNull(17) ? null : _cursor.getInt(17) != 0);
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
  public Single<PollVo> observePoll(final String lobjectId) {
    // The stored quiz carries no option counts or confirm flag: a poll reads none and false.
    final RoomSQLiteQuery _statement = __oneArg("SELECT lol.id, lol.entityId, lol.maxScore, lol.showResults, IFNULL(lou.attempted, 0) AS attempted, lou.score, lou.selectedOption, NULL AS optionCounts, 0 AS pollConfirmBeforeSubmit, lou.state, lou.completionState, IFNULL(qz.quesText, '') AS quesText, lou.hintUsed FROM mt_learning_object_meta lol LEFT JOIN mt_learning_object_user_data lou ON lou.id = lol.id LEFT JOIN mt_learning_object_quiz qz ON qz.id = lol.id WHERE lol.id = ?", lobjectId);
    return RxRoom.createSingle(new Callable<PollVo>() {
      @Override
      public PollVo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          // showResults and the constant pollConfirmBeforeSubmit are read as flags with != 0, and
          // the selected option JSON at position 6 becomes a list of ints.
          final PollVo _poll = new PollVo(_cursor.getString(0), __nonNull(_cursor.getString(1)), _cursor.isNull(2) ? null : _cursor.getInt(2), _cursor.getInt(3) != 0, _cursor.getInt(4) != 0, _cursor.isNull(5) ? null : _cursor.getInt(5), __intListConverter.fromJson(_cursor.isNull(6) ? null : _cursor.getString(6)), __optionCountsConverter.parseIntMap(_cursor.isNull(7) ? null : _cursor.getString(7)), _cursor.getInt(8) != 0, __welbeTraStateConverter.parseWelbeTraState(_cursor.isNull(9) ? null : _cursor.getString(9)), __completionStateConverter.fromName(_cursor.isNull(10) ? null : _cursor.getString(10)), _cursor.getString(11), _cursor.isNull(12) ? null : _cursor.getInt(12) != 0);
          // The poll's options: its rows in the options table, by their place in the question.
          final RoomSQLiteQuery _options = __oneArg("SELECT option_id, option, lo_id FROM mt_quiz_options WHERE lo_id = ? ORDER BY option_id", lobjectId);
          // The options come from a second, separate query whose statement is acquired and
          // released within this call, while the outer statement lives until finalize.
          final Cursor _rows = DBUtil.query(__db, _options, false, null);
          try {
            final List<QuizOptionsVo> _list = new ArrayList<QuizOptionsVo>();
            while (_rows.moveToNext()) _list.add(new QuizOptionsVo(_rows.getInt(0), _rows.getString(1), _rows.getString(2)));
            // The options are attached after construction; a poll with no option rows gets an
            // empty list rather than null.
            _poll.setOptions(_list);
          } finally {
            _rows.close();
            _options.release();
          }
          return _poll;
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

  // Runs synchronously on the calling thread and returns null when the pair of ids matches no row.
  // With no user data, the LEFT JOIN leaves state NULL, and it stays null without calling the
  // converter.
  @Override
  public WelbeTraEmbedVo observeWelbeTraEmbed(final String url, final String mediaId) {
    // An embedded learning object (url) under its parent (mediaId): its state and children.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT lou.state, lol.children FROM mt_learning_object_meta lol LEFT JOIN mt_learning_object_user_data lou ON lou.id = lol.id WHERE lol.id = ? AND lol.parentEmbedLoId = ?", 2);
    // The embedded object's id fills lol.id and the parent's id fills parentEmbedLoId, so a row
    // comes back only when that object is embedded under that parent.
    _statement.bindString(1, url);
    _statement.bindString(2, mediaId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new WelbeTraEmbedVo(_cursor.isNull(0) ? null : __welbeTraStateConverter.parseWelbeTraState(_cursor.getString(0)), __childrenListConverter.fromJson(_cursor.isNull(1) ? null : _cursor.getString(1)));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Shared runner for the string-only updates. It binds first at index 1, and second at index 2
  // only when second is non-null, then runs the update in its own transaction. The statement goes
  // back to its SharedSQLiteStatement in the outer finally, even if the update throws.
  private void __runUpdate(SharedSQLiteStatement _shared, String first, String second) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = _shared.acquire();
    _stmt.bindString(1, first);
    if (second != null) {
      _stmt.bindString(2, second);
    }
    try {
      // Binding happens before the transaction starts, so a bind failure leaves no transaction
      // open; the outer try still releases the statement if beginTransaction throws.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      _shared.release(_stmt);
    }
  }

  @Override
  public void renameMedia(final String mediaId, final String mediaPath) {
    // The second argument is bound first, as the new title for "SET title = ?", and the media id
    // second. For renameMedia("m1", "Intro"), the row with id m1 gets the title Intro.
    __runUpdate(__preparedStmtOfRenameMedia, mediaPath, mediaId);
  }

  @Override
  public void updateMediaPath(final String mediaId, final String mediaPath) {
    // Same order: the new path at index 1, the media id at index 2.
    __runUpdate(__preparedStmtOfUpdateMediaPath, mediaPath, mediaId);
  }

  @Override
  public void removeMedia(final String userId) {
    // The statement has one parameter, so null as the second value keeps __runUpdate from binding
    // index 2.
    __runUpdate(__preparedStmtOfRemoveMedia, userId, null);
  }

  // Kept apart from __runUpdate because its first value is bound as a long: true writes 1 and
  // false writes 0 into starred for the row with this id.
  @Override
  public void setMediaReady(final String userId, final boolean isMediaReady) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMediaReady.acquire();
    _stmt.bindLong(1, isMediaReady ? 1 : 0);
    _stmt.bindString(2, userId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetMediaReady.release(_stmt);
    }
  }

  @Override
  public void clearWelbeTraContent(final String welbeTraId) {
    // The subquery picks the media that this learning object points to. Only that media's local
    // path and download fields are reset; the row itself remains.
    __clearContent(" WHERE id IN (SELECT mediaId FROM mt_learning_object_meta WHERE id = ?)", welbeTraId);
  }

  @Override
  public void clearAllContent() {
    // An empty WHERE clause resets the local path and download fields of every media row.
    __clearContent("", null);
  }

  private void __clearContent(final String where, final String welbeTraId) {
    __db.assertNotSuspendingTransaction();
    // A fresh statement is compiled on each call instead of a shared one, because its SQL depends
    // on the clause passed in. The id is bound only when non-null, matching the clause that has a
    // placeholder. The statement is closed in finally, and an IOException from close is ignored.
    final SupportSQLiteStatement _stmt = __db.compileStatement(
        "UPDATE mt_media SET localPath = NULL, downloadProgress = NULL, downloadStatus = NULL" + where);
    try {
      if (welbeTraId != null) {
        _stmt.bindString(1, welbeTraId);
      }
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  // Single-row REPLACE insert in its own transaction, returning the row id of the written row.
  @Override
  public long insertMedia(final Media media) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMedia.insertAndReturnId(media);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deferred until subscription. All rows share one transaction, so a key conflict on any of them
  // aborts the insert and none of the batch is committed.
  @Override
  public Completable insertRx(final Media... content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMedia_abort.insert(content);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // REPLACE insert of the whole batch in one transaction, returning row ids in argument order.
  @Override
  public List<Long> insertIds(final Media... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfMedia.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given media by id inside one transaction.
  @Override
  public void delete(final Media... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMedia.handleMultiple(content);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // IGNORE insert: media already stored keep their rows and get -1 in the returned list.
  @Override
  public List<Long> upsertIds(final Media... content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfMedia_1.insertAndReturnIdsList(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same REPLACE path as insertIds, for a list argument.
  @Override
  public List<Long> insertListIds(final List<? extends Media> uploadParts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfMedia.insertAndReturnIdsList(uploadParts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every converter is created in this DAO's own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
