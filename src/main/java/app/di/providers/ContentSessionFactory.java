package app.di.providers;

import a50.d_2;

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

/**
 * Builds an EntityLocalDataSource from thirteen DAO sources. Nothing built is kept, so each get()
 * constructs a new data source.
 */
public final class ContentSessionFactory implements d_2<EntityLocalDataSource> {
  /**
   * The field names do not follow the DAO types they hold. Go by the type parameter:
   * creatorProvider supplies EntityLearnerDao, userProvider supplies GamificationDao, and so on.
   */
  private final k80.a_2<EntityLearnerDao> creatorProvider;
  private final k80.a_2<VersionedDataDao> dataProvider;
  private final k80.a_2<EntityVersionedDataDao> configProvider;
  private final k80.a_2<EntityPendingActionDao> sessionProvider;
  private final k80.a_2<GamificationDao> userProvider;
  private final k80.a_2<LevelDao> progressProvider;
  private final k80.a_2<TopicDao> scoreProvider;
  private final k80.a_2<CourseDao> cacheProvider;
  private final k80.a_2<MapConfigDao> trackerProvider;
  private final k80.a_2<WelbeTraDao> navigatorProvider;
  private final k80.a_2<TagResourceRelationshipDao> resolverProvider;
  private final k80.a_2<EntityParentDao> loaderProvider;
  private final k80.a_2<TorraNixDao> reporterProvider;

  public ContentSessionFactory(k80.a_2<EntityLearnerDao> creatorProvider, k80.a_2<VersionedDataDao> dataProvider,
      k80.a_2<EntityVersionedDataDao> configProvider, k80.a_2<EntityPendingActionDao> sessionProvider,
      k80.a_2<GamificationDao> userProvider, k80.a_2<LevelDao> progressProvider, k80.a_2<TopicDao> scoreProvider,
      k80.a_2<CourseDao> cacheProvider, k80.a_2<MapConfigDao> trackerProvider, k80.a_2<WelbeTraDao> navigatorProvider,
      k80.a_2<TagResourceRelationshipDao> resolverProvider, k80.a_2<EntityParentDao> loaderProvider,
      k80.a_2<TorraNixDao> reporterProvider) {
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
   * Only forwards to the constructor. The arguments must stay in the same positional order,
   * because each name maps to one DAO type.
   */
  public static ContentSessionFactory create(k80.a_2<EntityLearnerDao> creatorProvider,
      k80.a_2<VersionedDataDao> dataProvider, k80.a_2<EntityVersionedDataDao> configProvider,
      k80.a_2<EntityPendingActionDao> sessionProvider, k80.a_2<GamificationDao> userProvider,
      k80.a_2<LevelDao> progressProvider, k80.a_2<TopicDao> scoreProvider,
      k80.a_2<CourseDao> cacheProvider, k80.a_2<MapConfigDao> trackerProvider,
      k80.a_2<WelbeTraDao> navigatorProvider, k80.a_2<TagResourceRelationshipDao> resolverProvider,
      k80.a_2<EntityParentDao> loaderProvider, k80.a_2<TorraNixDao> reporterProvider) {
    return new ContentSessionFactory(creatorProvider, dataProvider, configProvider, sessionProvider, userProvider, progressProvider, scoreProvider, cacheProvider, trackerProvider, navigatorProvider, resolverProvider, loaderProvider, reporterProvider);
  }

  /**
   * Static so callers that already hold the DAOs can build the data source directly. The parameter
   * order mirrors EntityLocalDataSource's constructor.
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

  @Override
  public EntityLocalDataSource get() {
    // The sources are read only here, never in the constructor, in the same order as the fields.
    // One source failing stops the whole build.
    return provideContent(creatorProvider.get(), dataProvider.get(), configProvider.get(), sessionProvider.get(), userProvider.get(), progressProvider.get(), scoreProvider.get(), cacheProvider.get(), trackerProvider.get(), navigatorProvider.get(), resolverProvider.get(), loaderProvider.get(), reporterProvider.get());
  }
}
