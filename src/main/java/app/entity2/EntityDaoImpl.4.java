package app.entity2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.converters.BadgesConverter;
import app.converters.CertificateConverter;
import app.converters.CompletionCriteriaConverter;
import app.converters.PassingCutoffConverter;
import app.converters.ReviewerSettingsConverter;
import app.converters.StringListConverter;

import com.caltavik.android.database.entities.base.EntityVersionedData;
import com.caltavik.android.parser.dwo.module.Certificate;
import com.caltavik.android.parser.dwo.module.base.CompletionCriteria;
import com.caltavik.android.parser.dwo.module.base.EntityData;
import com.caltavik.android.parser.dwo.module.base.EntitySetting;
import com.caltavik.android.parser.dwo.module.base.PassingCutoff;
import com.caltavik.android.parser.dwo.module.base.ReviewerSettings;

import data.model.BadgeObj;

import java.util.ArrayList;
import java.util.List;

/**
 * This class maps each row of mt_entity_versioned_data to an EntityVersionedData. It nests an
 * optional EntitySetting and an EntityData, both built from prefixed columns of the same row.
 */
public final class EntityDaoImpl implements EntityVersionedDataDao {
  private final RoomDatabase __db;

  /**
   * One instance of each converter is held per DAO and reused for every row.
   */
  private final CertificateConverter __certificateConverter = new CertificateConverter();

  private final BadgesConverter __badgesConverter = new BadgesConverter();

  private final CompletionCriteriaConverter __completionCriteriaConverter = new CompletionCriteriaConverter();

  private final PassingCutoffConverter __passingCutoffConverter = new PassingCutoffConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  private final ReviewerSettingsConverter __reviewerSettingsConverter = new ReviewerSettingsConverter();

  @Override
  public List<EntityVersionedData> getAllVersionedData() {
    // There is no WHERE or ORDER BY, so every row is returned in whatever order SQLite yields.
    final String _sql = "SELECT * FROM  mt_entity_versioned_data ";
    // The query has no bind arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name before the loop, not once per row. Setting
      // columns carry the "setting" prefix and data columns the "data" prefix. Renaming a field
      // means the matching string here must change too.
      final int _cursorIndexOfEntityId = CursorUtil.e(_cursor, "entityId");
      final int _cursorIndexOfEntityVersion = CursorUtil.e(_cursor, "entityVersion");
      final int _cursorIndexOfSettingId = CursorUtil.e(_cursor, "settingid");
      final int _cursorIndexOfSettingVersion = CursorUtil.e(_cursor, "settingversion");
      final int _cursorIndexOfSettingType = CursorUtil.e(_cursor, "settingtype");
      final int _cursorIndexOfSettingContentScoring = CursorUtil.e(_cursor, "settingcontentScoring");
      // The lookup string must match the stored column spelling exactly, even where it differs
      // from the field name it feeds.
      final int _cursorIndexOfSettingCompetetiveness = CursorUtil.e(_cursor, "settingcompetetiveness");
      final int _cursorIndexOfSettingCertificate = CursorUtil.e(_cursor, "settingcertificate");
      final int _cursorIndexOfSettingSocialLevel = CursorUtil.e(_cursor, "settingsocialLevel");
      final int _cursorIndexOfSettingRandomize = CursorUtil.e(_cursor, "settingrandomize");
      final int _cursorIndexOfSettingTimeLimit = CursorUtil.e(_cursor, "settingtimeLimit");
      final int _cursorIndexOfSettingBadges = CursorUtil.e(_cursor, "settingbadges");
      final int _cursorIndexOfSettingWrongAttemptPenalty = CursorUtil.e(_cursor, "settingwrongAttemptPenalty");
      final int _cursorIndexOfSettingWrongAttemptPenaltyType = CursorUtil.e(_cursor, "settingwrongAttemptPenaltyType");
      final int _cursorIndexOfSettingCertificateCutoffBadgeIndex = CursorUtil.e(_cursor, "settingcertificateCutoffBadgeIndex");
      final int _cursorIndexOfSettingCertificateScore = CursorUtil.e(_cursor, "settingcertificateScore");
      final int _cursorIndexOfSettingCertificateExpiry = CursorUtil.e(_cursor, "settingcertificateExpiry");
      final int _cursorIndexOfSettingDisplayTopMissions = CursorUtil.e(_cursor, "settingdisplayTopMissions");
      final int _cursorIndexOfSettingPptUploadByAdmin = CursorUtil.e(_cursor, "settingpptUploadByAdmin");
      final int _cursorIndexOfSettingAutoRedo = CursorUtil.e(_cursor, "settingautoRedo");
      final int _cursorIndexOfSettingScoringCriteria = CursorUtil.e(_cursor, "settingscoringCriteria");
      final int _cursorIndexOfSettingCompletionCriteria = CursorUtil.e(_cursor, "settingcompletionCriteria");
      final int _cursorIndexOfSettingPassingCutoff = CursorUtil.e(_cursor, "settingpassingCutoff");
      final int _cursorIndexOfSettingRefMediaIds = CursorUtil.e(_cursor, "settingrefMediaIds");
      final int _cursorIndexOfSettingReviewerSettings = CursorUtil.e(_cursor, "settingreviewerSettings");
      final int _cursorIndexOfDataId = CursorUtil.e(_cursor, "dataid");
      final int _cursorIndexOfDataVersion = CursorUtil.e(_cursor, "dataversion");
      final int _cursorIndexOfDataPlayableId = CursorUtil.e(_cursor, "dataplayableId");
      final int _cursorIndexOfDataMaxScore = CursorUtil.e(_cursor, "datamaxScore");
      // The list is sized to the row count up front. An empty table yields an empty list, never
      // null.
      final List<EntityVersionedData> _result = new ArrayList<EntityVersionedData>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop once
      // the rows run out.
      while (_cursor.moveToNext()) {
        final String _tmpEntityId;
        if (_cursor.isNull(_cursorIndexOfEntityId)) {
          _tmpEntityId = null;
        } else {
          _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        }
        final int _tmpEntityVersion;
        _tmpEntityVersion = _cursor.getInt(_cursorIndexOfEntityVersion);
        final EntitySetting _tmpSetting;
        // The whole EntitySetting is null only when every one of its columns is null. If even one
        // setting column holds a value, a full EntitySetting is built, and the other fields are
        // filled from their own columns.
        if (_cursor.isNull(_cursorIndexOfSettingId) && _cursor.isNull(_cursorIndexOfSettingVersion) && _cursor.isNull(_cursorIndexOfSettingType) && _cursor.isNull(_cursorIndexOfSettingContentScoring) && _cursor.isNull(_cursorIndexOfSettingCompetetiveness) && _cursor.isNull(_cursorIndexOfSettingCertificate) && _cursor.isNull(_cursorIndexOfSettingSocialLevel) && _cursor.isNull(_cursorIndexOfSettingRandomize) && _cursor.isNull(_cursorIndexOfSettingTimeLimit) && _cursor.isNull(_cursorIndexOfSettingBadges) && _cursor.isNull(_cursorIndexOfSettingWrongAttemptPenalty) && _cursor.isNull(_cursorIndexOfSettingWrongAttemptPenaltyType) && _cursor.isNull(_cursorIndexOfSettingCertificateCutoffBadgeIndex) && _cursor.isNull(_cursorIndexOfSettingCertificateScore) && _cursor.isNull(_cursorIndexOfSettingCertificateExpiry) && _cursor.isNull(_cursorIndexOfSettingDisplayTopMissions) && _cursor.isNull(_cursorIndexOfSettingPptUploadByAdmin) && _cursor.isNull(_cursorIndexOfSettingAutoRedo) && _cursor.isNull(_cursorIndexOfSettingScoringCriteria) && _cursor.isNull(_cursorIndexOfSettingCompletionCriteria) && _cursor.isNull(_cursorIndexOfSettingPassingCutoff) && _cursor.isNull(_cursorIndexOfSettingRefMediaIds) && _cursor.isNull(_cursorIndexOfSettingReviewerSettings)) {
          _tmpSetting = null;
        } else {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfSettingId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfSettingId);
          }
          final int _tmpVersion;
          _tmpVersion = _cursor.getInt(_cursorIndexOfSettingVersion);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfSettingType);
          final boolean _tmpContentScoring;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSettingContentScoring);
          // Booleans are stored as integers, and any non-zero value reads as true. For example, 1
          // and 2 both give true and only 0 gives false.
          _tmpContentScoring = _tmp != 0;
          final int _tmpCompetitiveness;
          _tmpCompetitiveness = _cursor.getInt(_cursorIndexOfSettingCompetetiveness);
          final Certificate _tmpCertificate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfSettingCertificate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfSettingCertificate);
          }
          // The converter gets null when the column is null. What it returns for null is up to the
          // converter, not this method.
          _tmpCertificate = __certificateConverter.toCertificate(_tmp_1);
          final int _tmpSocialLevel;
          _tmpSocialLevel = _cursor.getInt(_cursorIndexOfSettingSocialLevel);
          final boolean _tmpRandomize;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfSettingRandomize);
          _tmpRandomize = _tmp_2 != 0;
          final int _tmpTimeLimit;
          _tmpTimeLimit = _cursor.getInt(_cursorIndexOfSettingTimeLimit);
          final List<BadgeObj> _tmpBadges;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfSettingBadges)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfSettingBadges);
          }
          // A null badges column is handed to the converter as null, so the result may be null or
          // empty depending on the converter.
          _tmpBadges = __badgesConverter.toBadges(_tmp_3);
          final int _tmpWrongAttemptPenalty;
          _tmpWrongAttemptPenalty = _cursor.getInt(_cursorIndexOfSettingWrongAttemptPenalty);
          final String _tmpWrongAttemptPenaltyType;
          if (_cursor.isNull(_cursorIndexOfSettingWrongAttemptPenaltyType)) {
            _tmpWrongAttemptPenaltyType = null;
          } else {
            _tmpWrongAttemptPenaltyType = _cursor.getString(_cursorIndexOfSettingWrongAttemptPenaltyType);
          }
          final int _tmpCertificateCutoffBadgeIndex;
          _tmpCertificateCutoffBadgeIndex = _cursor.getInt(_cursorIndexOfSettingCertificateCutoffBadgeIndex);
          final int _tmpCertificateScore;
          _tmpCertificateScore = _cursor.getInt(_cursorIndexOfSettingCertificateScore);
          final int _tmpCertificateExpiry;
          _tmpCertificateExpiry = _cursor.getInt(_cursorIndexOfSettingCertificateExpiry);
          final String _tmpDisplayTopMissions;
          if (_cursor.isNull(_cursorIndexOfSettingDisplayTopMissions)) {
            _tmpDisplayTopMissions = null;
          } else {
            _tmpDisplayTopMissions = _cursor.getString(_cursorIndexOfSettingDisplayTopMissions);
          }
          final boolean _tmpPptUploadByAdmin;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfSettingPptUploadByAdmin);
          _tmpPptUploadByAdmin = _tmp_4 != 0;
          final boolean _tmpAutoRedo;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfSettingAutoRedo);
          _tmpAutoRedo = _tmp_5 != 0;
          // ScoringCriteria is read as a boxed Integer, so a null column stays null. The other int
          // columns are read with getInt, which cannot return null.
          final Integer _tmpScoringCriteria;
          if (_cursor.isNull(_cursorIndexOfSettingScoringCriteria)) {
            _tmpScoringCriteria = null;
          } else {
            _tmpScoringCriteria = _cursor.getInt(_cursorIndexOfSettingScoringCriteria);
          }
          final CompletionCriteria _tmpCompletionCriteria;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfSettingCompletionCriteria)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfSettingCompletionCriteria);
          }
          _tmpCompletionCriteria = __completionCriteriaConverter.toCompletionCriteria(_tmp_6);
          final PassingCutoff _tmpPassingCutoff;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfSettingPassingCutoff)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfSettingPassingCutoff);
          }
          _tmpPassingCutoff = __passingCutoffConverter.toPassingCutoff(_tmp_7);
          final List<String> _tmpRefMediaIds;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfSettingRefMediaIds)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfSettingRefMediaIds);
          }
          _tmpRefMediaIds = __stringListConverter.toStringList(_tmp_8);
          final ReviewerSettings _tmpReviewerSettings;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfSettingReviewerSettings)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfSettingReviewerSettings);
          }
          _tmpReviewerSettings = __reviewerSettingsConverter.toReviewerSettings(_tmp_9);
          // The argument order must match the EntitySetting constructor's parameter order. Several
          // adjacent parameters share the int or boolean type, so a swap would still compile.
          _tmpSetting = new EntitySetting(_tmpId,_tmpVersion,_tmpType,_tmpContentScoring,_tmpCompetitiveness,_tmpCertificate,_tmpSocialLevel,_tmpRandomize,_tmpTimeLimit,_tmpBadges,_tmpWrongAttemptPenalty,_tmpWrongAttemptPenaltyType,_tmpCertificateCutoffBadgeIndex,_tmpCertificateScore,_tmpCertificateExpiry,_tmpDisplayTopMissions,_tmpPptUploadByAdmin,_tmpAutoRedo,_tmpScoringCriteria,_tmpCompletionCriteria,_tmpPassingCutoff,_tmpRefMediaIds,_tmpReviewerSettings);
        }
        // Unlike the setting, EntityData is always built, even when all four data columns are
        // null. Callers get a non-null EntityData with null ids in that case.
        final EntityData _tmpEntityData;
        final String _tmpId_1;
        if (_cursor.isNull(_cursorIndexOfDataId)) {
          _tmpId_1 = null;
        } else {
          _tmpId_1 = _cursor.getString(_cursorIndexOfDataId);
        }
        final int _tmpVersion_1;
        _tmpVersion_1 = _cursor.getInt(_cursorIndexOfDataVersion);
        final String _tmpPlayableId;
        if (_cursor.isNull(_cursorIndexOfDataPlayableId)) {
          _tmpPlayableId = null;
        } else {
          _tmpPlayableId = _cursor.getString(_cursorIndexOfDataPlayableId);
        }
        final int _tmpMaxScore;
        _tmpMaxScore = _cursor.getInt(_cursorIndexOfDataMaxScore);
        // Data id, version, playable id and max score are passed in that order to EntityData.
        _tmpEntityData = new EntityData(_tmpId_1,_tmpVersion_1,_tmpPlayableId,_tmpMaxScore);
        final EntityVersionedData _item;
        // The constructor takes entityId, setting, entityData, then entityVersion. The version
        // comes last here even though its column is read second.
        _item = new EntityVersionedData(_tmpEntityId,_tmpSetting,_tmpEntityData,_tmpEntityVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.s();
    }
  }

}
