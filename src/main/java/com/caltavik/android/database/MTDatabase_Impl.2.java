package com.caltavik.android.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import app.database.coaching.ActivityMediaRelationshipDao;
import app.database.coaching.ActivityMediaRelationshipDaoImpl;
import app.database.coaching.LearnerActivityDao;
import app.database.coaching.LearnerActivityDaoImpl;
import app.database.coaching.LearnerActivityRecordDao;
import app.database.coaching.LearnerActivityRecordDaoImpl;
import app.database.coaching.UserActivityDao;
import app.database.coaching.UserActivityDaoImpl;

import app.coaching.db.CoachingEvalParamDao;
import evaluation.CoachingEvalParamDaoImpl;
import app.coaching.db.CoachingEvalParamUserDao;
import evaluation.CoachingEvalParamUserDaoImpl;

import co.CoachingMissionFormRepository;
import form.CoachingMissionFormRepositoryImpl;
import co.CoachingMissionFormUserRepository;
import form.CoachingMissionFormUserRepositoryImpl;

import coaching.CoachingMissionSectionDao;
import section.CoachingMissionSectionDaoImpl;
import coaching.CoachingMissionSectionUserDao;
import section.CoachingMissionSectionUserDaoImpl;

import app.data.coaching.CoachingSubmissionRepository;
import summary.CoachingSubmissionRepositoryImpl;
import app.data.coaching.CoachingSummaryRepository;
import summary.CoachingSummaryRepositoryImpl;

import review.CoachingMissionDao;
import app.entity2.CoachingMissionDaoImpl;
import app.coaching.review.CoachingMissionReviewerSummaryDao;
import app.coaching.review.CoachingMissionReviewerSummaryDaoImpl;

import app.reflect.AldeVanDao;
import app.reflect.AldeVanDaoImpl;
import draft.MissionDraftMediaDao;
import draft.MissionDraftMediaDaoImpl;

import app.database.dao.CoachingMissionSource;
import coaching.CoachingMissionSourceImpl;
import app.database.dao.CoachingUserRepository;
import coaching.CoachingUserRepositoryImpl;

import app.download.db.DownloadDao;
import app.download.db.DownloadDaoImpl;

import app.entity2.CourseDao;
import entity.CourseDaoImpl;
import app.entity2.CourseLevelDao;
import app.entity2.CourseLevelDaoImpl;
import app.entity2.EntityLearnerDao;
import entity.EntityLearnerDaoImpl;
import entity.EntityMetadataDao;
import entity.EntityMetadataDaoImpl;
import app.entity2.EntityParentDao;
import entity.EntityParentDaoImpl;
import entity.EntityVersionedDao;
import app.entity2.EntityVersionedDaoImpl;
import app.entity2.TorraNixDao;
import app.entity2.TorraNixDaoImpl;
import app.entity2.TorraNixTagDao;
import entity.TorraNixTagDaoImpl;
import app.entity2.TorraNixTagSeriesDetailDao;
import entity.TorraNixTagSeriesDetailDaoImpl;
import app.entity2.GamificationDao;
import app.entity2.GamificationDaoImpl;
import app.entity2.LearnerAccountDao;
import app.entity2.LearnerAccountDaoImpl;
import app.entity2.LearnerProfileDao;
import app.entity2.LearnerProfileDaoImpl;
import app.entity2.WelbeTraDao;
import app.entity2.WelbeTraDaoImpl;
import app.entity2.WelbeTraUserDataDao;
import entity.WelbeTraUserDataDaoImpl;
import app.entity2.LevelDao;
import app.entity2.LevelDaoImpl;
import app.entity2.LevelTopicDao;
import app.entity2.LevelTopicDaoImpl;
import app.entity2.MapConfigDao;
import app.entity2.MapConfigDaoImpl;
import entity.MediaAttachmentDao;
import entity.MediaAttachmentDaoImpl;
import app.entity2.MediaDao;
import app.entity2.MediaDaoImpl;
import app.entity2.MediaParentRelationShipDao;
import entity.MediaParentRelationShipDaoImpl;
import app.entity2.NotificationDao;
import app.entity2.NotificationDaoImpl;
import app.entity2.OptionsDao;
import entity.OptionsDaoImpl;
import app.entity2.QuizDao;
import app.entity2.QuizDaoImpl;
import app.entity2.RecentSearchDao;
import app.entity2.RecentSearchDaoImpl;
import app.entity2.SubmissionDao;
import app.entity2.SubmissionDaoImpl;
import app.entity2.SubmissionParentDao;
import app.entity2.SubmissionParentDaoImpl;
import app.entity2.SyncDataDao;
import app.entity2.SyncDataDaoImpl;
import app.entity2.TagDao;
import app.entity2.TagDaoImpl;
import app.entity2.TagResourceRelationshipDao;
import app.entity2.TagResourceRelationshipDaoImpl;
import app.entity2.TopicDao;
import app.entity2.TopicDaoImpl;
import app.entity2.TopicWelbeTraDao;
import app.entity2.TopicWelbeTraDaoImpl;
import app.entity2.UploadRequestDao;
import app.entity2.UploadRequestDaoImpl;
import app.entity2.VersionedDataDao;
import entity.VersionedDataDaoImpl;

/**
 * Concrete MTDatabase that gives out one DAO instance per type for the life of this database
 * object. Every DAO is built with this instance, so they all share its connection handling and
 * transactions. The DAO fields are volatile because the getters fill them lazily with
 * double-checked locking.
 */
public final class MTDatabase_Impl extends MTDatabase {
  /**
   * Stays null until the first getMapConfigDao call and never changes after that, which is what
   * lets readers skip the lock.
   */
  private volatile MapConfigDao _mapConfigDao;

  private volatile LevelDao _levelDao;

  private volatile LevelTopicDao _levelTopicDao;

  private volatile WelbeTraDao _welbeTraDao;

  private volatile WelbeTraUserDataDao _welbeTraUserDataDao;

  private volatile QuizDao _quizDao;

  private volatile OptionsDao _optionsDao;

  private volatile LearnerActivityRecordDao _learnerActivityRecordDao;

  private volatile LearnerActivityDao _learnerActivityDao;

  private volatile AldeVanDao _aldeVanDao;

  private volatile MediaParentRelationShipDao _mediaParentRelationShipDao;

  private volatile SyncDataDao _syncDataDao;

  private volatile SubmissionDao _submissionDao;

  private volatile TagDao _tagDao;

  private volatile TagResourceRelationshipDao _tagResourceRelationshipDao;

  private volatile SubmissionParentDao _submissionParentDao;

  private volatile TorraNixDao _torraNixDao;

  private volatile TorraNixTagDao _torraNixTagDao;

  private volatile TorraNixTagSeriesDetailDao _torraNixTagSeriesDetailDao;

  private volatile DownloadDao _downloadDao;

  private volatile RecentSearchDao _recentSearchDao;

  private volatile NotificationDao _notificationDao;

  private volatile LearnerAccountDao _learnerAccountDao;

  private volatile LearnerProfileDao _learnerProfileDao;

  /**
   * No automatic migrations are declared, so the spec map is ignored and this class gives Room
   * nothing to run on upgrade. The list from Arrays.asList is fixed-size and adding to it throws
   * UnsupportedOperationException, so a new entry has to go into the array itself.
   */
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  /**
   * Must list the spec class of every auto migration that needs one. With none declared above, the
   * set is empty and the builder does not have to supply any spec. A new HashSet is returned on
   * each call, so a caller that changes it cannot affect later results.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  /**
   * Builds the DAO on first use and returns that same instance to every caller and thread.
   */
  @Override
  public MapConfigDao getMapConfigDao() {
    // Fast path without the lock. Because the field is volatile, a non-null value always points to
    // a fully constructed DAO. Without volatile, a thread could see the reference before the
    // constructor's writes were visible.
    if (_mapConfigDao != null) {
      return _mapConfigDao;
    } else {
      // Locking on the database itself makes creation serial across all getters, so DAOs of
      // different types are never built at the same time.
      synchronized(this) {
        // Second check under the lock. Another thread may have created the DAO between the first
        // check and taking the lock. Without this check, a second instance would replace the one
        // already handed out.
        if(_mapConfigDao == null) {
          _mapConfigDao = new MapConfigDaoImpl(this);
        }
        // Returning inside the lock means the caller gets the value this block either saw or
        // wrote.
        return _mapConfigDao;
      }
    }
  }

  /**
   * Uses the same double-checked pattern as getMapConfigDao. Each getter reads and writes only its
   * own field, so a new DAO needs its own volatile field and a getter that checks and assigns that
   * same field.
   */
  @Override
  public LevelDao getLevelDao() {
    if (_levelDao != null) {
      return _levelDao;
    } else {
      synchronized(this) {
        if(_levelDao == null) {
          _levelDao = new LevelDaoImpl(this);
        }
        return _levelDao;
      }
    }
  }

  @Override
  public LevelTopicDao getLevelTopicDao() {
    if (_levelTopicDao != null) {
      return _levelTopicDao;
    } else {
      synchronized(this) {
        if(_levelTopicDao == null) {
          _levelTopicDao = new LevelTopicDaoImpl(this);
        }
        return _levelTopicDao;
      }
    }
  }

  @Override
  public WelbeTraDao getWelbeTraDao() {
    if (_welbeTraDao != null) {
      return _welbeTraDao;
    } else {
      synchronized(this) {
        if(_welbeTraDao == null) {
          _welbeTraDao = new WelbeTraDaoImpl(this);
        }
        return _welbeTraDao;
      }
    }
  }

  @Override
  public WelbeTraUserDataDao getWelbeTraUserDataDao() {
    if (_welbeTraUserDataDao != null) {
      return _welbeTraUserDataDao;
    } else {
      synchronized(this) {
        if(_welbeTraUserDataDao == null) {
          _welbeTraUserDataDao = new WelbeTraUserDataDaoImpl(this);
        }
        return _welbeTraUserDataDao;
      }
    }
  }

  @Override
  public QuizDao getQuizDao() {
    if (_quizDao != null) {
      return _quizDao;
    } else {
      synchronized(this) {
        if(_quizDao == null) {
          _quizDao = new QuizDaoImpl(this);
        }
        return _quizDao;
      }
    }
  }

  @Override
  public OptionsDao getOptionsDao() {
    if (_optionsDao != null) {
      return _optionsDao;
    } else {
      synchronized(this) {
        if(_optionsDao == null) {
          _optionsDao = new OptionsDaoImpl(this);
        }
        return _optionsDao;
      }
    }
  }

  @Override
  public LearnerActivityRecordDao getLearnerActivityRecordDao() {
    if (_learnerActivityRecordDao != null) {
      return _learnerActivityRecordDao;
    } else {
      synchronized(this) {
        if(_learnerActivityRecordDao == null) {
          _learnerActivityRecordDao = new LearnerActivityRecordDaoImpl(this);
        }
        return _learnerActivityRecordDao;
      }
    }
  }

  @Override
  public LearnerActivityDao getLearnerActivityDao() {
    if (_learnerActivityDao != null) {
      return _learnerActivityDao;
    } else {
      synchronized(this) {
        if(_learnerActivityDao == null) {
          _learnerActivityDao = new LearnerActivityDaoImpl(this);
        }
        return _learnerActivityDao;
      }
    }
  }

  @Override
  public AldeVanDao getAldeVanDao() {
    if (_aldeVanDao != null) {
      return _aldeVanDao;
    } else {
      synchronized(this) {
        if(_aldeVanDao == null) {
          _aldeVanDao = new AldeVanDaoImpl(this);
        }
        return _aldeVanDao;
      }
    }
  }

  @Override
  public MediaParentRelationShipDao getMediaParentRelationShipDao() {
    if (_mediaParentRelationShipDao != null) {
      return _mediaParentRelationShipDao;
    } else {
      synchronized(this) {
        if(_mediaParentRelationShipDao == null) {
          _mediaParentRelationShipDao = new MediaParentRelationShipDaoImpl(this);
        }
        return _mediaParentRelationShipDao;
      }
    }
  }

  @Override
  public SyncDataDao getSyncDataDao() {
    if (_syncDataDao != null) {
      return _syncDataDao;
    } else {
      synchronized(this) {
        if(_syncDataDao == null) {
          _syncDataDao = new SyncDataDaoImpl(this);
        }
        return _syncDataDao;
      }
    }
  }

  @Override
  public SubmissionDao getSubmissionDao() {
    if (_submissionDao != null) {
      return _submissionDao;
    } else {
      synchronized(this) {
        if(_submissionDao == null) {
          _submissionDao = new SubmissionDaoImpl(this);
        }
        return _submissionDao;
      }
    }
  }

  @Override
  public SubmissionParentDao getSubmissionParentDao() {
    if (_submissionParentDao != null) {
      return _submissionParentDao;
    } else {
      synchronized(this) {
        if(_submissionParentDao == null) {
          _submissionParentDao = new SubmissionParentDaoImpl(this);
        }
        return _submissionParentDao;
      }
    }
  }

  @Override
  public RecentSearchDao getRecentSearchDao() {
    if (_recentSearchDao != null) {
      return _recentSearchDao;
    } else {
      synchronized(this) {
        if(_recentSearchDao == null) {
          _recentSearchDao = new RecentSearchDaoImpl(this);
        }
        return _recentSearchDao;
      }
    }
  }

  @Override
  public NotificationDao getNotificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public LearnerAccountDao getLearnerAccountDao() {
    if (_learnerAccountDao != null) {
      return _learnerAccountDao;
    } else {
      synchronized(this) {
        if(_learnerAccountDao == null) {
          _learnerAccountDao = new LearnerAccountDaoImpl(this);
        }
        return _learnerAccountDao;
      }
    }
  }

  @Override
  public LearnerProfileDao getLearnerProfileDao() {
    if (_learnerProfileDao != null) {
      return _learnerProfileDao;
    } else {
      synchronized(this) {
        if(_learnerProfileDao == null) {
          _learnerProfileDao = new LearnerProfileDaoImpl(this);
        }
        return _learnerProfileDao;
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs at runtime. Room
   * reads this map when the database is opened and throws IllegalArgumentException if a listed
   * converter was not added to the builder. A missing converter therefore fails at open time
   * instead of at the first query. The keys include DAO types that have no getter in this class.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by interface class. Each put below uses a different key; a repeated key would quietly
    // replace the earlier list instead of merging with it.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each list comes from the implementation's static getRequiredConverters, so changing a DAO's
    // converters needs no edit here. An empty list adds no requirement.
    _typeConvertersMap.put(DownloadDao.class, DownloadDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecentSearchDao.class, RecentSearchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingUserRepository.class, CoachingUserRepositoryImpl.getRequiredConverters());
    _typeConvertersMap.put(LearnerAccountDao.class, LearnerAccountDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LearnerProfileDao.class, LearnerProfileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VersionedDataDao.class, VersionedDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EntityLearnerDao.class, EntityLearnerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EntityParentDao.class, EntityParentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GamificationDao.class, GamificationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CourseDao.class, CourseDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CourseLevelDao.class, CourseLevelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MapConfigDao.class, MapConfigDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LevelDao.class, LevelDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LevelTopicDao.class, LevelTopicDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TopicDao.class, TopicDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TopicWelbeTraDao.class, TopicWelbeTraDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WelbeTraDao.class, WelbeTraDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WelbeTraUserDataDao.class, WelbeTraUserDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuizDao.class, QuizDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(OptionsDao.class, OptionsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MediaDao.class, MediaDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionSource.class, CoachingMissionSourceImpl.getRequiredConverters());
    _typeConvertersMap.put(MediaAttachmentDao.class, MediaAttachmentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionFormRepository.class, CoachingMissionFormRepositoryImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionFormUserRepository.class, CoachingMissionFormUserRepositoryImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionSectionDao.class, CoachingMissionSectionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionSectionUserDao.class, CoachingMissionSectionUserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingEvalParamDao.class, CoachingEvalParamDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingEvalParamUserDao.class, CoachingEvalParamUserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingSummaryRepository.class, CoachingSummaryRepositoryImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingSubmissionRepository.class, CoachingSubmissionRepositoryImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionReviewerSummaryDao.class, CoachingMissionReviewerSummaryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CoachingMissionDao.class, CoachingMissionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LearnerActivityRecordDao.class, LearnerActivityRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserActivityDao.class, UserActivityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ActivityMediaRelationshipDao.class, ActivityMediaRelationshipDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LearnerActivityDao.class, LearnerActivityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AldeVanDao.class, AldeVanDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UploadRequestDao.class, UploadRequestDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EntityVersionedDao.class, EntityVersionedDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EntityMetadataDao.class, EntityMetadataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MissionDraftMediaDao.class, MissionDraftMediaDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MediaParentRelationShipDao.class, MediaParentRelationShipDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SyncDataDao.class, SyncDataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SubmissionDao.class, SubmissionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TagDao.class, TagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TagResourceRelationshipDao.class, TagResourceRelationshipDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SubmissionParentDao.class, SubmissionParentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TorraNixDao.class, TorraNixDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TorraNixTagDao.class, TorraNixTagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TorraNixTagSeriesDetailDao.class, TorraNixTagSeriesDetailDaoImpl.getRequiredConverters());
    // A new map is built on every call, and the order of the puts has no effect on lookups.
    return _typeConvertersMap;
  }
}
