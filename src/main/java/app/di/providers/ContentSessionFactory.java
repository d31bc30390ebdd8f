/*
 * Builds an EntityLocalDataSource from thirteen DAO instances. The constructor and create store
 * one Provider per DAO, and get() reads all thirteen and forwards them through the static
 * provideContent to the EntityLocalDataSource constructor. The field order, the constructor and
 * create parameter order, the argument order in get() and the provideContent parameter order
 * therefore stay aligned. Each DAO type appears once, so the compiler rejects a misplaced argument
 * instead of passing it to the wrong slot.
 */
package app.di.providers;

import dagger.internal.Factory;

import app.entity2.CourseDao;
import app.entity2.EntityLearnerDao;
import app.entity2.EntityParentDao;
import app.entity2.EntityPendingActionDao;
import app.entity2.EntityVersionedDataDao;
import app.entity2.TorraNixDao;
import app.entity2.GamificationDao;
import app.entity2.WelbeTraDao;
import app.entity2.LevelDao;
import app.entity2.MapConfigDao;
import app.entity2.TagResourceRelationshipDao;
import app.entity2.TopicDao;
import app.entity2.VersionedDataDao;

public final class ContentSessionFactory implements Factory<EntityLocalDataSource> {
  /**
   * The field names are independent of the DAO types: creatorProvider holds EntityLearnerDao,
   * dataProvider holds VersionedDataDao, configProvider holds EntityVersionedDataDao and
   * sessionProvider holds EntityPendingActionDao.
   */
  private final javax.inject.Provider<EntityLearnerDao> creatorProvider;
  private final javax.inject.Provider<VersionedDataDao> dataProvider;
  private final javax.inject.Provider<EntityVersionedDataDao> configProvider;
  private final javax.inject.Provider<EntityPendingActionDao> sessionProvider;
  /**
   * userProvider holds GamificationDao, progressProvider holds LevelDao, scoreProvider holds
   * TopicDao and cacheProvider holds CourseDao.
   */
  private final javax.inject.Provider<GamificationDao> userProvider;
  private final javax.inject.Provider<LevelDao> progressProvider;
  private final javax.inject.Provider<TopicDao> scoreProvider;
  private final javax.inject.Provider<CourseDao> cacheProvider;
  /**
   * trackerProvider holds MapConfigDao, navigatorProvider holds WelbeTraDao, resolverProvider
   * holds TagResourceRelationshipDao, loaderProvider holds EntityParentDao and reporterProvider
   * holds TorraNixDao.
   */
  private final javax.inject.Provider<MapConfigDao> trackerProvider;
  private final javax.inject.Provider<WelbeTraDao> navigatorProvider;
  private final javax.inject.Provider<TagResourceRelationshipDao> resolverProvider;
  private final javax.inject.Provider<EntityParentDao> loaderProvider;
  private final javax.inject.Provider<TorraNixDao> reporterProvider;

  /**
   * Stores the thirteen handles without reading any, so no DAO is obtained until get() runs.
   */
  public ContentSessionFactory(javax.inject.Provider<EntityLearnerDao> creatorProvider, javax.inject.Provider<VersionedDataDao> dataProvider,
      javax.inject.Provider<EntityVersionedDataDao> configProvider, javax.inject.Provider<EntityPendingActionDao> sessionProvider,
      javax.inject.Provider<GamificationDao> userProvider, javax.inject.Provider<LevelDao> progressProvider, javax.inject.Provider<TopicDao> scoreProvider,
      javax.inject.Provider<CourseDao> cacheProvider, javax.inject.Provider<MapConfigDao> trackerProvider, javax.inject.Provider<WelbeTraDao> navigatorProvider,
      javax.inject.Provider<TagResourceRelationshipDao> resolverProvider, javax.inject.Provider<EntityParentDao> loaderProvider,
      javax.inject.Provider<TorraNixDao> reporterProvider) {
    this.creatorProvider = creatorProvider;
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.progressProvider = progressProvider;
    this.scoreProvider = scoreProvider;
    this.cacheProvider = cacheProvider;
    this.trackerProvider = trackerProvider;
    this.navigatorProvider = navigatorProvider;
    this.resolverProvider = resolverProvider;
    this.loaderProvider = loaderProvider;
    this.reporterProvider = reporterProvider;
  }

  /**
   * Only forwards to the constructor with the thirteen handles in the same order.
   */
  public static ContentSessionFactory create(javax.inject.Provider<EntityLearnerDao> creatorProvider,
      javax.inject.Provider<VersionedDataDao> dataProvider, javax.inject.Provider<EntityVersionedDataDao> configProvider,
      javax.inject.Provider<EntityPendingActionDao> sessionProvider, javax.inject.Provider<GamificationDao> userProvider,
      javax.inject.Provider<LevelDao> progressProvider, javax.inject.Provider<TopicDao> scoreProvider,
      javax.inject.Provider<CourseDao> cacheProvider, javax.inject.Provider<MapConfigDao> trackerProvider,
      javax.inject.Provider<WelbeTraDao> navigatorProvider, javax.inject.Provider<TagResourceRelationshipDao> resolverProvider,
      javax.inject.Provider<EntityParentDao> loaderProvider, javax.inject.Provider<TorraNixDao> reporterProvider) {
    return new ContentSessionFactory(creatorProvider, dataProvider, configProvider, sessionProvider, userProvider, progressProvider, scoreProvider, cacheProvider, trackerProvider, navigatorProvider, resolverProvider, loaderProvider, reporterProvider);
  }

  /**
   * VersionedDataDao and EntityVersionedDataDao are the second and third parameters and have close
   * names, but because they are distinct types the compiler still catches a swap. No argument is
   * checked, so a null DAO is passed on to EntityLocalDataSource.
   */
  public static EntityLocalDataSource provideContent(EntityLearnerDao learnerDao,
      VersionedDataDao versionedDao, EntityVersionedDataDao versionedDataDao,
      EntityPendingActionDao pendingActionDao, GamificationDao gamificationDao,
      LevelDao levelDao, TopicDao topicDao, CourseDao courseDao,
      MapConfigDao mapConfigDao, WelbeTraDao welbeTraDao,
      TagResourceRelationshipDao tagResourceRelationshipDao, EntityParentDao entityParentDao,
      TorraNixDao torraNixDao) {
    return new EntityLocalDataSource(learnerDao, versionedDao, versionedDataDao, pendingActionDao, gamificationDao, levelDao, topicDao, courseDao, mapConfigDao, welbeTraDao, tagResourceRelationshipDao, entityParentDao, torraNixDao);
  }

  /**
   * Each call reads all thirteen providers left to right and builds a new EntityLocalDataSource;
   * if one provider throws, the later ones are not read.
   */
  @Override
  public EntityLocalDataSource get() {
    return provideContent(creatorProvider.get(), dataProvider.get(), configProvider.get(), sessionProvider.get(), userProvider.get(), progressProvider.get(), scoreProvider.get(), cacheProvider.get(), trackerProvider.get(), navigatorProvider.get(), resolverProvider.get(), loaderProvider.get(), reporterProvider.get());
  }
}
