/*
 * Dagger module that supplies app-wide objects: analytics, the content downloader, the event bus,
 * models, deeplink handling, the Coil image loader, logging, repositories and font rendering. It
 * also pulls in ReactiveLoadersModule. Methods marked @Singleton yield one shared instance, and
 * the other @Provides methods build a new object per injection. The downloader depends on the
 * database, the download helper, the fetch scheduler and the dispatchers. The widget renderer
 * depends on the FontFactory bound here.
 */
package app.di2

import analytics2.DebugAnalyticsTracker
import android.content.Context
import androidx.annotation.VisibleForTesting
import app.quaranex.QuaraNexBase
import app.content.sync.EmbeddedLoFetchScheduler
import app.deeplink.DeeplinkProvider
import app.di.dashboard.StickyDialog
import app.error.state.DeeplinkUrlBuilder
import app.executor.SingleThreadDispatchers
import app.logging.DatadogLogs
import app.notification3.MediaPlayerDeeplinkProvider
import app.util.ContentDownloadHelper
import app.util2.EventBus
import app.dashboard.fonts.FontFactory
import com.caltavik.android.database.MTDatabase
import com.caltavik.felix.quaranex.model.QuaraNexModel
import com.caltavik.felix.quaranex.model.AssetModel
import com.caltavik.felix.content.datasource.repositiry.MediaRepository
import com.caltavik.felix.models.coaching.CoachingLearnerDetailsModel
import com.caltavik.felix.models.coaching.CoachingReviewerDetailsModel
import com.caltavik.felix.readiness.ProgramRepository
import com.caltavik.felix.readiness.models.CertificationModel
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import downloader.DownloaderConfig
import downloader.MTDownloader
import javax.inject.Named
import javax.inject.Singleton
import ui.font.FontStyleProvider
import widget.renderer.WidgetComponentRenderer

@Module(
    includes = [
        ReactiveLoadersModule::class,
    ]

)
abstract class AppModule {

    companion object {

        @Singleton
        @Provides
        @JvmStatic
        fun provideDebugAnalyticsTracker(): DebugAnalyticsTracker {
            return DebugAnalyticsTracker()
        }

        /**
         * Injection sites must use the same "downloader" qualifier to get this MTDownloader. It is
         * a singleton, so one downloader serves the whole app.
         */
        @Singleton
        @Provides
        @Named("downloader")
        @JvmStatic
        fun provideDownloadManager(
            @ApplicationContext context: Context,
            database: MTDatabase,
            appDownloadManager: ContentDownloadHelper,
            embedWelbeTraFetcher: EmbeddedLoFetchScheduler,
            mtConcurrencyManager: SingleThreadDispatchers
        ): MTDownloader =
            MTDownloader(
                context,
                DownloaderConfig.builder()
                    .setEnabled(true)
                    .build(),
                database.downloadDao(),
                mtConcurrencyManager,
                { result ->
                    appDownloadManager.handleDownloadEvent(result)

                    // Every download event first goes to the download helper. Only completed
                    // results also trigger scheduleEloFetch for the result's entityId.
                    if (result.isCompleted) {
                        embedWelbeTraFetcher.scheduleEloFetch(result.entityId)
                    }
                }
            )

        /**
         * Rather than constructing a bus, this returns whatever EventBus.instance holds, so every
         * consumer gets the object that property exposes.
         */
        @Provides
        @JvmStatic
        fun provideEventBus(): EventBus {
            return EventBus.instance

        }


        @Provides
        @JvmStatic
        fun provideQuaraNexModel(): QuaraNexModel = QuaraNexModel()


        @VisibleForTesting
        fun createMediaBundle(): QuaraNexBase = QuaraNexBase()


        @Provides
        @JvmStatic
        fun provideAssetModel(): AssetModel = AssetModel()

        @Provides
        @JvmStatic
        fun provideCertificationModel(): CertificationModel = CertificationModel()


        @Provides
        @JvmStatic
        fun provideCoachingLearnerDetailsModel(): CoachingLearnerDetailsModel =
            CoachingLearnerDetailsModel()

        @Provides
        @JvmStatic
        fun provideCoachingReviewerDetailsModel(): CoachingReviewerDetailsModel =
            CoachingReviewerDetailsModel()

        @VisibleForTesting
        fun provideStickyDialog(): StickyDialog = StickyDialog()


        @Provides
        @JvmStatic
        fun provideDeeplinkCreator(): DeeplinkUrlBuilder = DeeplinkUrlBuilder()

        /**
         * The named qualifier keeps this DeeplinkProvider apart from other bindings of the same
         * type. The provider is built with the "PUSH_NOTIFICATION" source string.
         */
        @Provides
        @Named("push_notification_deeplink_handler")
        @JvmStatic
        fun providePushNotificationHandler(
            @ApplicationContext context: Context,
            deeplinkCreator: DeeplinkUrlBuilder
        ): DeeplinkProvider {
            return MediaPlayerDeeplinkProvider(
                deeplinkCreator,
                "PUSH_NOTIFICATION"
            )
        }


        /**
         * One shared Coil loader for the app. It registers an SVG decoder and keeps its disk cache
         * in a coil_image_cache folder under the app cache directory.
         */
        @Singleton
        @Provides
        @JvmStatic
        fun provideImageLoader(@ApplicationContext context: Context): coil.ImageLoader {
            val builder = coil.ImageLoader.Builder(context)
            return builder
                .components(
                    coil.ComponentRegistry
                        .Builder()
                        .apply { add(coil.decode.SvgDecoder.Factory()) }
                        .build()
                )
                .diskCache {
                    coil.disk.DiskCache.Builder()
                        .directory(context.cacheDir.resolve("coil_image_cache"))
                        .build()
                }
                .build()
        }

        /**
         * No scope is set, so each injection point, including the downloader above, gets its own
         * SingleThreadDispatchers.
         */
        @Provides
        @JvmStatic
        fun provideMtConcurrencyManager(): SingleThreadDispatchers {
            return SingleThreadDispatchers()
        }


        /**
         * Binds DatadogLogs as a single app-wide instance.
         */
        @Singleton
        @Provides
        @JvmStatic
        fun provideLearningRepository(): DatadogLogs {
            return DatadogLogs()
        }

        /**
         * MediaRepository is a singleton, so every consumer shares one instance.
         */
        @Singleton
        @Provides
        @JvmStatic
        fun provideMediaRepository(): MediaRepository {
            return MediaRepository()
        }

        /**
         * ProgramRepository has no scope, so each injection builds a fresh repository.
         */
        @Provides
        @JvmStatic
        fun provideProgramRepository(): ProgramRepository{
            return ProgramRepository()
        }


        /**
         * Any request for the FontFactory type receives a new FontStyleProvider.
         */
        @Provides
        @JvmStatic
        fun provideTypeFaceProvider(): FontFactory{
            return FontStyleProvider()
        }

        @Provides
        @JvmStatic
        fun provideTypefaceManager(typeFaceProvider: FontFactory): WidgetComponentRenderer {
            return WidgetComponentRenderer(typeFaceProvider)
        }
    }
}
