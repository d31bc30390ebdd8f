package app.content.routing;

import a50.d_2;

import com.caltavik.android.database.MTDatabase;

import ie.j_2;

import app.download.db.DownloadDao;

import app.entity2.CourseDao;
import app.entity2.EntityLearnerDao;
import app.entity2.EntityVersionedDataDao;
import app.entity2.GamificationDao;
import app.entity2.WelbeTraDao;
import app.entity2.WelbeTraUserDataDao;
import app.entity2.LevelDao;
import app.entity2.MediaDao;
import app.entity2.OptionsDao;
import app.entity2.QuizDao;
import app.entity2.TopicDao;
import app.entity2.TopicWelbeTraDao;

import app.session.AppSessionStore;

import k80.a_2;

/**
 * Supplies a WelbeTraRepository built from sixteen dependencies. Field names do not follow
 * the types they hold; for example authProvider holds CourseDao, so go by the type.
 */
public final class RepositoryBundleFactory implements d_2<WelbeTraRepository> {
  private final a_2<CourseDao> authProvider;

  private final a_2<WelbeTraDao> localeProvider;

  private final a_2<WelbeTraUserDataDao> settingsProvider;

  private final a_2<MediaDao> analyticsProvider;

  private final a_2<GamificationDao> profileProvider;

  private final a_2<QuizDao> syncProvider;

  private final a_2<TopicDao> courseProvider;

  private final a_2<EntityVersionedDataDao> learningProvider;

  private final a_2<TopicWelbeTraDao> downloadProvider;

  private final a_2<OptionsDao> notificationProvider;

  private final a_2<LevelDao> progressProvider;

  private final a_2<DownloadDao> networkProvider;

  private final a_2<EntityLearnerDao> cacheProvider;

  private final a_2<MTDatabase> databaseProvider;

  /**
   * apiProvider feeds the j_2 parameter named preferences in newInstance.
   */
  private final a_2<j_2> apiProvider;

  private final a_2<AppSessionStore> clockProvider;

  /**
   * Adding or removing a dependency means changing this constructor, create, newInstance and get
   * together, keeping one order throughout.
   */
  public RepositoryBundleFactory(a_2<CourseDao> authProvider,
      a_2<WelbeTraDao> localeProvider,
      a_2<WelbeTraUserDataDao> settingsProvider,
      a_2<MediaDao> analyticsProvider, a_2<GamificationDao> profileProvider,
      a_2<QuizDao> syncProvider, a_2<TopicDao> courseProvider,
      a_2<EntityVersionedDataDao> learningProvider,
      a_2<TopicWelbeTraDao> downloadProvider,
      a_2<OptionsDao> notificationProvider, a_2<LevelDao> progressProvider,
      a_2<DownloadDao> networkProvider, a_2<EntityLearnerDao> cacheProvider,
      a_2<MTDatabase> databaseProvider, a_2<j_2> apiProvider,
      a_2<AppSessionStore> clockProvider) {
    this.authProvider = authProvider;
    this.localeProvider = localeProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.profileProvider = profileProvider;
    this.syncProvider = syncProvider;
    this.courseProvider = courseProvider;
    this.learningProvider = learningProvider;
    this.downloadProvider = downloadProvider;
    this.notificationProvider = notificationProvider;
    this.progressProvider = progressProvider;
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.clockProvider = clockProvider;
  }

  public static RepositoryBundleFactory create(a_2<CourseDao> authProvider,
      a_2<WelbeTraDao> localeProvider,
      a_2<WelbeTraUserDataDao> settingsProvider,
      a_2<MediaDao> analyticsProvider, a_2<GamificationDao> profileProvider,
      a_2<QuizDao> syncProvider, a_2<TopicDao> courseProvider,
      a_2<EntityVersionedDataDao> learningProvider,
      a_2<TopicWelbeTraDao> downloadProvider,
      a_2<OptionsDao> notificationProvider, a_2<LevelDao> progressProvider,
      a_2<DownloadDao> networkProvider, a_2<EntityLearnerDao> cacheProvider,
      a_2<MTDatabase> databaseProvider, a_2<j_2> apiProvider,
      a_2<AppSessionStore> clockProvider) {
    // Equivalent to the constructor and adds no checks, so a null provider is stored as given and
    // fails only when get runs.
    return new RepositoryBundleFactory(authProvider, localeProvider, settingsProvider, analyticsProvider, profileProvider, syncProvider, courseProvider, learningProvider, downloadProvider, notificationProvider, progressProvider, networkProvider, cacheProvider, databaseProvider, apiProvider, clockProvider);
  }

  /**
   * Static so the repository can be built from concrete DAOs without providers.
   */
  public static WelbeTraRepository newInstance(CourseDao dao,
      WelbeTraDao welbeTraDao, WelbeTraUserDataDao welbeTraUserDataDao,
      MediaDao mediaDao, GamificationDao gamificationDao, QuizDao quizDao, TopicDao topicDao,
      EntityVersionedDataDao entityVersionedDataDao,
      TopicWelbeTraDao topicWelbeTraDao, OptionsDao optionsDao,
      LevelDao levelDao, DownloadDao downloadDao, EntityLearnerDao entityLearnerDao,
      MTDatabase mtDatabase, j_2 preferences,
      AppSessionStore appSessionStore) {
    return new WelbeTraRepository(dao, welbeTraDao, welbeTraUserDataDao, mediaDao, gamificationDao, quizDao, topicDao, entityVersionedDataDao, topicWelbeTraDao, optionsDao, levelDao, downloadDao, entityLearnerDao, mtDatabase, preferences, appSessionStore);
  }

  @Override
  public WelbeTraRepository get() {
    // Every provider is queried on each call, in parameter order, and a new repository is
    // returned. The sixteen parameter types of newInstance all differ, so a value passed in the
    // wrong slot fails to compile.
    return newInstance(authProvider.get(), localeProvider.get(), settingsProvider.get(), analyticsProvider.get(), profileProvider.get(), syncProvider.get(), courseProvider.get(), learningProvider.get(), downloadProvider.get(), notificationProvider.get(), progressProvider.get(), networkProvider.get(), cacheProvider.get(), databaseProvider.get(), apiProvider.get(), clockProvider.get());
  }
}
