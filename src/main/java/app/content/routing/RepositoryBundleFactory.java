/*
 * Builds a WelbeTraRepository from thirteen DAOs, the MTDatabase, an RxSharedPreferences store and
 * the AppSessionStore. The constructor and create() only capture the sixteen providers; nothing is
 * resolved until get(), which asks each provider once and hands the results to newInstance, which
 * forwards them positionally to the repository constructor. newInstance can also be called
 * directly to build a repository without any providers.
 */
package app.content.routing;

import dagger.internal.Factory;

import com.caltavik.android.database.MTDatabase;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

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

import javax.inject.Provider;

/**
 * Supplies a WelbeTraRepository built from sixteen dependencies. Field names do not follow
 * the types they hold; for example authProvider holds CourseDao, so go by the type.
 */
public final class RepositoryBundleFactory implements Factory<WelbeTraRepository> {
  private final Provider<CourseDao> authProvider;

  private final Provider<WelbeTraDao> localeProvider;

  private final Provider<WelbeTraUserDataDao> settingsProvider;

  private final Provider<MediaDao> analyticsProvider;

  private final Provider<GamificationDao> profileProvider;

  private final Provider<QuizDao> syncProvider;

  private final Provider<TopicDao> courseProvider;

  private final Provider<EntityVersionedDataDao> learningProvider;

  private final Provider<TopicWelbeTraDao> downloadProvider;

  private final Provider<OptionsDao> notificationProvider;

  private final Provider<LevelDao> progressProvider;

  private final Provider<DownloadDao> networkProvider;

  private final Provider<EntityLearnerDao> cacheProvider;

  /**
   * Holds the database handle itself, next to the separate DAOs, and is passed as the fourteenth
   * repository argument.
   */
  private final Provider<MTDatabase> databaseProvider;

  /**
   * Holds the RxSharedPreferences store, passed as the fifteenth argument.
   */
  private final Provider<RxSharedPreferences> apiProvider;

  /**
   * Holds the AppSessionStore, the last of the sixteen arguments.
   */
  private final Provider<AppSessionStore> clockProvider;

  /**
   * Parameter order here, in create() and in newInstance() must stay aligned with the field
   * assignments and with the repository constructor; because all sixteen parameter types differ, a
   * swapped pair usually surfaces as a compile error rather than a silent mix-up.
   */
  public RepositoryBundleFactory(Provider<CourseDao> authProvider,
      Provider<WelbeTraDao> localeProvider,
      Provider<WelbeTraUserDataDao> settingsProvider,
      Provider<MediaDao> analyticsProvider, Provider<GamificationDao> profileProvider,
      Provider<QuizDao> syncProvider, Provider<TopicDao> courseProvider,
      Provider<EntityVersionedDataDao> learningProvider,
      Provider<TopicWelbeTraDao> downloadProvider,
      Provider<OptionsDao> notificationProvider, Provider<LevelDao> progressProvider,
      Provider<DownloadDao> networkProvider, Provider<EntityLearnerDao> cacheProvider,
      Provider<MTDatabase> databaseProvider, Provider<RxSharedPreferences> apiProvider,
      Provider<AppSessionStore> clockProvider) {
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

  /**
   * Only forwards to the constructor and checks nothing, so a null provider is noticed only when
   * get() calls it and throws a NullPointerException.
   */
  public static RepositoryBundleFactory create(Provider<CourseDao> authProvider,
      Provider<WelbeTraDao> localeProvider,
      Provider<WelbeTraUserDataDao> settingsProvider,
      Provider<MediaDao> analyticsProvider, Provider<GamificationDao> profileProvider,
      Provider<QuizDao> syncProvider, Provider<TopicDao> courseProvider,
      Provider<EntityVersionedDataDao> learningProvider,
      Provider<TopicWelbeTraDao> downloadProvider,
      Provider<OptionsDao> notificationProvider, Provider<LevelDao> progressProvider,
      Provider<DownloadDao> networkProvider, Provider<EntityLearnerDao> cacheProvider,
      Provider<MTDatabase> databaseProvider, Provider<RxSharedPreferences> apiProvider,
      Provider<AppSessionStore> clockProvider) {
    return new RepositoryBundleFactory(authProvider, localeProvider, settingsProvider, analyticsProvider, profileProvider, syncProvider, courseProvider, learningProvider, downloadProvider, notificationProvider, progressProvider, networkProvider, cacheProvider, databaseProvider, apiProvider, clockProvider);
  }

  /**
   * Takes ready values instead of providers, so a repository can be assembled without going
   * through any provider, in the same argument order the constructor expects.
   */
  public static WelbeTraRepository newInstance(CourseDao dao,
      WelbeTraDao welbeTraDao, WelbeTraUserDataDao welbeTraUserDataDao,
      MediaDao mediaDao, GamificationDao gamificationDao, QuizDao quizDao, TopicDao topicDao,
      EntityVersionedDataDao entityVersionedDataDao,
      TopicWelbeTraDao topicWelbeTraDao, OptionsDao optionsDao,
      LevelDao levelDao, DownloadDao downloadDao, EntityLearnerDao entityLearnerDao,
      MTDatabase mtDatabase, RxSharedPreferences preferences,
      AppSessionStore appSessionStore) {
    // Pure forwarding: no argument is checked or transformed here.
    return new WelbeTraRepository(dao, welbeTraDao, welbeTraUserDataDao, mediaDao, gamificationDao, quizDao, topicDao, entityVersionedDataDao, topicWelbeTraDao, optionsDao, levelDao, downloadDao, entityLearnerDao, mtDatabase, preferences, appSessionStore);
  }

  @Override
  public WelbeTraRepository get() {
    // Java evaluates these sixteen get() calls left to right, from the CourseDao provider to the
    // AppSessionStore provider; if one throws, the later providers are never asked and no
    // repository is created. Every call to this method builds a new WelbeTraRepository.
    return newInstance(authProvider.get(), localeProvider.get(), settingsProvider.get(), analyticsProvider.get(), profileProvider.get(), syncProvider.get(), courseProvider.get(), learningProvider.get(), downloadProvider.get(), notificationProvider.get(), progressProvider.get(), networkProvider.get(), cacheProvider.get(), databaseProvider.get(), apiProvider.get(), clockProvider.get());
  }
}
