/*
 * Assembles the application's object graph. Each dependency is a javax.inject Provider whose
 * lambda calls a factory or constructor when get() runs; process-wide objects are wrapped in
 * DoubleCheck so they are built once, on first get, and most screen view-model factories sit in
 * Kotlin lazy properties. Builder must receive the Application before build(). Property
 * initialisers then run top to bottom, but most only capture providers, so objects are made on
 * first use. inject(MTApplication) hands out singletons and a DispatchingAndroidInjector whose
 * factories inject activities and services, each activity injection building its own fragment map
 * and per-screen state.
 */
package app.di

import app.injector.AssessmentManagerServiceInjector
import app.injector.SyncAdapterServiceInjector
import app.di.sync.SyncAdapterFactory
import com.caltavik.android.sync.syncadapter.SyncAdapterService
import app.injector.AccountAuthenticationServiceInjector
import auth.AccountAuthenticator
import com.caltavik.android.service.accounts.AccountAuthenticationService
import app.quaranex.AssetHelperFactory
import com.caltavik.android.modules.webview.InAppWebviewFragment
import com.caltavik.android.modules.webview.CompetencyAssessmentWebviewFragment
import com.caltavik.android.modules.webview.CompetencyAssessmentWebviewFragmentProvider
import com.caltavik.android.modules.webview.CompetencyAssessmentViewModelFactoryImpl
import com.caltavik.android.modules.webview.CompetencyAssessmentViewModelProvider
import com.caltavik.android.modules.webview.InAppWebviewFragmentProvider
import com.caltavik.android.modules.webview.InAppWebviewViewModelFactoryImpl
import com.caltavik.android.modules.webview.InAppWebviewViewModelProvider
import com.caltavik.android.modules.webview.WebviewBridgeProvider
import assessment.AssessmentActionHelper
import com.caltavik.android.modules.entity.details.assessment.service.AssessmentManagerService
import app.sync2.ProgressRepository
import com.caltavik.sync.service.data.SyncResourceProvider
import com.caltavik.sync.service.network.APISyncWorker
import com.caltavik.sync.service.network.GalriTiaWorker
import app.mission.notification.BaseCydaLiaInjector
import app.mission.notification.MissionNotificationFactory
import app.mission.notification.SingleUploadWorkerInjector
import app.mission.notification.UploadRequestFactory
import com.caltavik.android.modules.mission.submission.BaseCydaLiaWorker
import com.caltavik.android.modules.mission.submission.GenerateInsightsWorker
import com.caltavik.android.modules.mission.submission.SingleUploadWorker
import com.caltavik.android.modules.mission.submission.StartSessionWorker
import com.caltavik.android.modules.mission.submission.SubmisisonProcessingWorker
import com.caltavik.android.modules.mission.submission.SubmisisonUploadWorker
import com.caltavik.android.modules.mission.submission.SubmitMissionWorker
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.AuthInterceptor
import app.api.DataStateFactory
import app.api.ImageLoader
import app.api.SessionFactory
import app.api.ViewStateFactory
import app.content.sync.EmbeddedLoFetchScheduler
import app.deeplink.branch.BranchDeeplinkHandler
import app.deeplink.branch.BranchLinkStore
import app.deeplink.branch.DetailsFactory
import app.deeplink.branch.RepositoryFactory
import app.di.base.LearnerRepository
import app.di.base.ServiceDependencyFactory
import app.di.base.SessionDependencyFactory
import app.di.viewmodel.GoogleLoginManager
import app.di.viewmodel.LogoutManager
import app.di.viewmodel.SingletonFactory
import app.di.viewmodel.RepositoryFactory as LogoutManagerFactory
import app.di2.AccountManagerProvider
import app.di2.AccountModule
import app.di2.AppModule
import app.di2.FontFactoryProvider
import app.di2.ConnectivityFactory
import app.di2.CoreServiceFactory
import app.di2.DatabaseDaoModule
import app.di2.DatabaseFactory
import app.di2.DeeplinkUrlBuilderProvider
import app.di2.GsonFactory
import app.di2.MediaDaoProvider
import app.di2.ProgressDaoFactory
import app.di2.ReportDaoFactory
import app.di2.ResultDaoFactory
import app.di2.UserDaoFactory
import app.di2.CourseDaoFactory
import app.di2.AssetModelFactory
import app.di2.MediaRepositoryProvider
import app.di2.SyncEngineFactory
import app.di2.SyncApiFactory
import app.di2.DatadogLogsProvider
import app.logging.DatadogLogs
import app.logging.DatadogSdkLogger
import app.di2.HttpClientWithAuthFactory
import app.di2.NetworkModule
import app.di2.NetworkModule2
import app.di2.RetrofitFactory
import app.di2.PreferenceStoreFactory
import app.di2.SharedPreferencesFactory
import app.di2.StaticRepositoryProvider
import app.di2.StorageModule
import app.error.state.DeeplinkUrlBuilder
import app.auth.TokenAuthInterceptor
import app.executor.SingleThreadDispatchers
import app.network.ApiErrorLogInterceptor
import app.network.AppDownInterceptor
import app.network.AppLevelErrorHandler
import app.network.NetworkMonitor
import app.network.MultiRegionInterceptor
import app.network.OfflineInterceptor
import app.injector.SplashActivityInjector
import app.receivers.NetworkChangeReceiverFactory
import app.remoteconfig.RemoteConfigHelper
import app.serialization.CompanySettingSerializer
import app.session.AppSessionStore
import app.session.DirectoryPrefs
import app.notification.DeeplinkNotifier
import app.content.view.LanguageHolder
import app.sync.di.SyncServiceFactory
import app.util2.DeviceIdProvider
import video.quality.DefaultSettings
import app.session.FelixConfigProviderImpl
import app.session.FelixSdkManager
import app.session.TokenRefresher
import app.util.UserAgentProviderImpl
import app.util.ContentDownloadHelper
import account.AccountProviderFactory
import account.UserAccountManager
import com.caltavik.android.MTApplication
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.modules.entity.details.assessment.service.AssessmentManagerClient
import com.caltavik.android.modules.webview.MultiRegionSupportHelper
import com.caltavik.android.modules.webview.WebviewScriptProvider
import com.caltavik.android.splash.SplashActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import app.api.HttpClients
import app.api.DualClientFactory
import app.content.routing.ProfileViewModelFactory
import app.activity.di.SettingsRepository
import app.activity.di.SettingsViewModelProvider
import app.profile.ProfileFactory
import app.profile.ProfileViewModelFactory as ProfileFragmentViewModelFactory
import app.sync.CleanUpManager
import com.caltavik.android.modules.profile.settings.SettingsFragment
import com.caltavik.android.modules.profile.password.change.ChangePasswordFragment
import com.caltavik.android.modules.profile.password.change.ChangePasswordFragmentFactory
import com.caltavik.android.modules.profile.password.change.ChangePasswordViewModelAssistedFactory
import app.navigation4.BackNavigationHandler
import app.navigation4.ChangePasswordViewModelCreator
import com.caltavik.android.service.FirebaseService
import com.caltavik.android.modules.notification.NotificationFragment
import com.caltavik.android.modules.notification.list.NotificationViewModelFactory
import app.di.notification.NotificationFragmentViewModelFactory
import app.factory.notification.NotificationFragmentFactory
import app.factory.notification.TagRepositoryFactory
import com.caltavik.android.modules.performance.PerformanceFragment
import com.caltavik.android.modules.performance.PerformanceFragmentFactory
import com.caltavik.android.modules.performance.PerformanceViewModelFactory as PerformanceFragmentViewModelFactory
import com.caltavik.android.modules.performance.overview.PerformanceOverviewFragment
import com.caltavik.android.modules.performance.overview.PerformanceOverviewFragmentFactory
import com.caltavik.android.modules.performance.overview.PerformanceOverviewViewModelFactory
import com.caltavik.android.modules.performance.certifications.CertificationsFragment
import com.caltavik.android.modules.performance.certifications.CertificationsFragmentFactory
import com.caltavik.android.modules.performance.certifications.CertificationsViewModelFactory as CertificationsFragmentViewModelFactory
import app.performance.summary.PerformanceNavigator
import app.serialization.PerformanceStatsSerializer
import performance.CombinedPerformanceDataSource
import performance.PerformanceDataSource
import performance.PerformanceRemoteDataSource
import performance.PerformanceRepository
import summary.PerformanceOverviewViewModelCreator
import com.caltavik.android.modules.profile.feedback.SendFeedbackFragment
import com.caltavik.android.modules.profile.edit.ProfileEditFragment
import com.caltavik.android.modules.profile.edit.ProfileEditFragmentFactory
import com.caltavik.android.modules.profile.edit.ProfileEditViewModelFactory
import com.caltavik.android.modules.profile.search.managers.SearchManagersBottomSheetFragment
import com.caltavik.android.modules.profile.search.managers.SearchManagersBottomSheetFragmentFactory
import com.caltavik.android.modules.profile.search.managers.SearchManagersViewModelAssistedFactory
import app.media.ProfileEditFragmentViewModelFactory
import app.reviewer.di.BaseSchedulerProvider
import profile.search.managers.SearchManagersBottomSheetViewModelFactory
import com.caltavik.android.modules.profile.feedback.SendFeedbackFragmentFactory
import com.caltavik.android.modules.profile.feedback.SendFeedbackViewModelFactory
import feedback.FeedbackViewModelProvider
import app.feedback2.FeedbackNavigationHandler
import app.di4.CoachingMissionNodeDaoFactory
import com.caltavik.android.modules.profile.settings.SettingsFragmentFactory
import com.caltavik.android.modules.profile.settings.SettingsViewModelAssistedFactory
import com.caltavik.android.modules.profile.view.ProfileFragment
import com.caltavik.android.modules.profile.view.ProfileFragmentFactory
import com.caltavik.android.modules.profile.view.ProfileViewModelAssistedFactory
import app.content.routing.RepositoryBundleFactory
import app.content.routing.RoutingContentRepository
import app.content.routing.WelbeTraApi
import app.di.viewmodel.ActivityViewModelFactory
import app.di2.ConfigApiFactory
import app.di2.ContentApiFactory
import app.di2.HttpClientFactory
import app.di2.MediaApiFactory
import app.di2.ProgramRepositoryProvider
import app.di2.QuaraNexModelFactory
import app.di2.ReportApiFactory
import app.di2.CoachingApiFactory
import app.di2.ImageApiFactory
import app.di2.ProgramModelFactory
import app.di4.ProfileRepository
import app.di4.ServiceFactory
import app.di4.StoreFactory
import app.esign.data.ESignRemoteDataSource
import app.esign.data.ESignRemoteRepository
import app.util.WelbeTraTitler
import app.welbetra.di.WelbeTraFragmentViewModelAssistedFactory
import com.caltavik.android.modules.entity.details.EntityDetailsFragmentViewModelFactoryImpl
import com.caltavik.android.modules.entity.details.EntityDetailsFragmentViewModelProvider
import com.caltavik.android.modules.entity.details.EntityDetailsNavigator
import com.caltavik.android.modules.entity.details.EntityDetailsRepositoryFactory
import com.caltavik.android.modules.entity.details.course.CourseFragment
import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerFragment
import app.coaching.dashboard.SessionNavigationHandler
import app.coaching.destination.DefaultCoachingNavigator
import app.di.coaching.ReceivedReviewViewModelFactory
import coaching.factory.DashboardModelFactory
import coaching.selfreview.SelfReviewDashboardViewModelFactory
import com.caltavik.android.reviewer.mission.review.ReviewerMissionDashboardFragment
import com.caltavik.android.reviewer.mission.review.ReviewerMissionDashboardFragmentFactory
import com.caltavik.android.modules.mission.reviewer.MissionSessionsListReviewerFragment
import app.mission.review.MissionSessionsListFragmentFactory
import com.caltavik.android.reviewer.sessionlist.MissionSessionsListViewModelFactoryImpl
import sessions.MissionSessionsListViewModelProvider
import com.caltavik.android.modules.mission.reviewer.CoachingSessionsListReviewerFragment
import app.mission.review.CoachingSessionsListFragmentFactory
import com.caltavik.android.reviewer.sessionlist.CoachingSessionsListReviewerViewModelFactoryImpl
import sessions.CoachingSessionsListReviewerViewModelProvider
import com.caltavik.android.reviewer.mission.details.MissionReviewFragment
import com.caltavik.android.reviewer.mission.details.MissionReviewFragmentFactory
import com.caltavik.android.reviewer.mission.details.MissionReviewViewModelFactoryImpl
import missionreview.MissionReviewViewModelProvider
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentViewModel
import com.caltavik.android.reviewer.mission.review.ReviewerMissionDashboardViewModelFactoryImpl
import app.reviewer.di.ReviewerDashboardViewModelProvider
import com.caltavik.android.reviewer.coaching.dashboard.CoachingHomeDashboardFragment
import com.caltavik.android.reviewer.coaching.dashboard.CoachingHomeDashboardFragmentFactory
import com.caltavik.android.reviewer.coaching.dashboard.CoachingHomeDashboardViewModelAssistedFactory
import com.caltavik.android.reviewer.coaching.dashboard.givefeedback.GiveFeedbackCoachingDashboardFragment
import com.caltavik.android.reviewer.coaching.dashboard.givefeedback.GiveFeedbackCoachingDashboardFragmentFactory
import com.caltavik.android.reviewer.coaching.dashboard.givefeedback.GiveFeedbackCoachingDashboardViewModelAssistedFactory
import com.caltavik.android.reviewer.coaching.dashboard.receivedreview.ReceivedReviewCoachingDashboardFactory
import com.caltavik.android.reviewer.coaching.dashboard.receivedreview.ReceivedReviewCoachingDashboardFragment
import com.caltavik.android.reviewer.coaching.dashboard.receivedreview.ReceivedReviewCoachingDashboardViewModelFactory
import com.caltavik.android.reviewer.coaching.dashboard.receivedreview.sessionlist.ReceivedReviewCoachingSessionListFragment
import com.caltavik.android.reviewer.coaching.dashboard.receivedreview.sessionlist.ReceivedReviewCoachingSessionListFragmentFactory
import com.caltavik.android.reviewer.coaching.dashboard.receivedreview.sessionlist.ReceivedReviewCoachingSessionListViewModelFactory
import coaching2.ReceivedReviewCoachingSessionListViewModel_Factory
import com.caltavik.android.reviewer.coaching.dashboard.givefeedback.sessionlist.GiveFeedbackCoachingSessionListFragment
import com.caltavik.android.reviewer.coaching.dashboard.givefeedback.sessionlist.GiveFeedbackCoachingSessionListFragmentFactory
import com.caltavik.android.reviewer.coaching.dashboard.givefeedback.sessionlist.GiveFeedbackCoachingSessionListViewModelFactory
import com.caltavik.android.reviewer.coaching.dashboard.selfreview.SelfReviewCoachingDashboardFactory
import com.caltavik.android.reviewer.coaching.dashboard.selfreview.SelfReviewCoachingDashboardFragment
import com.caltavik.android.reviewer.coaching.dashboard.selfreview.SelfReviewCoachingDashboardViewModelFactory
import destination.CoachingHomeDashboardViewModelProvider
import providers.GiveFeedbackDashboardViewModelProvider
import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerFragmentFactory
import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerReviewFragment
import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerReviewViewModelFactory
import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerViewModelFactory
import com.caltavik.android.modules.entity.details.coaching.CoachingSectionFactory
import review.CoachingLearnerReviewViewModelProvider
import review.CoachingLearnerViewModelProvider
import review.DeeplinkNavigationHandler
import reviewer.submission.ReviewDocsPreview
import reviewer.submission.SubmissionFileUploader
import com.caltavik.android.modules.entity.details.course.CourseSectionFactory
import com.caltavik.android.modules.entity.details.quickupdate.QuickUpdateFragment
import com.caltavik.android.modules.entity.details.quickupdate.QuickUpdateFragmentFactory
import com.caltavik.android.modules.welbeTra.list.WelbeTraFragmentProvider
import com.caltavik.android.modules.welbeTra.list.WelbeTraFragmentViewModelFactory
import com.caltavik.android.modules.welbeTra.list.WelbeTraListFactory
import com.caltavik.android.modules.welbeTra.list.WelbeTraListFragment
import entity.ListLayoutHolder
import com.caltavik.android.modules.content.detail.activity.ContentDetailActivity
import app.injector.ContentDetailActivityInjector
import app.injector.SupportedDocumentActivityInjector
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentActivity
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentFragment
import app.content.di2.ContentDetailInjector
import com.caltavik.android.modules.content.detail.fragment.detail.ContentDetailViewModelFactory
import com.caltavik.android.modules.content.detail.fragment.detail.ContentFragment
import com.caltavik.android.modules.content.detail.fragment.detail.ContentFragmentProvider
import com.caltavik.android.modules.content.detail.fragment.drawer.AssessmentDrawerFragment
import com.caltavik.android.modules.content.detail.fragment.drawer.AssessmentDrawerFragmentViewModel
import app.contentdrawer.ContentDrawerFragment
import app.contentplayer.ContentPlayerState
import app.provider.ContentEventBus
import app.content.di.ContentOrchestrator
import app.content.di.ContentViewFactorySelector
import app.content.di.ContentEvent
import app.content.view.ContentViewFactory
import app.content.view.MissingMediaCleaner
import app.di.quiz.QuizViewModels
import app.media.holder.MediaHolder
import app.util.DownloadableObjectProvider
import app.viewer.ContentViewerViewFactory
import galritia.AnalyticsTracker
import navigation.DefaultNavigationHandler
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.brivinix.EmbeddMissionViewModel
import com.caltavik.android.modules.content.development.NoSupportedContentViewFactory
import com.caltavik.android.modules.content.development.UnsupportedContentViewerViewModel
import com.caltavik.android.modules.content.doc.pdf.PDFResponsiveViewModel
import com.caltavik.android.modules.content.doc.pdf.PDFResponsiveViewModelFactory
import com.caltavik.android.modules.content.doc.pdf.PDFViewModelFactory
import com.caltavik.android.modules.content.doc.pdf.PDFViewerHomeViewModelFactory
import com.caltavik.android.modules.content.doc.pdf.PDFViewModel
import com.caltavik.android.modules.content.doc.pdf.PDFViewerHomeViewModel
import com.caltavik.android.modules.content.entitysummary.EntitySummaryViewFactory
import com.caltavik.android.modules.content.entitysummary.EntitySummaryViewerViewModel
import com.caltavik.android.modules.content.handout.HandoutViewFactory
import com.caltavik.android.modules.content.handout.HandoutViewModel
import com.caltavik.android.modules.content.locked.LockedContentViewFactory
import com.caltavik.android.modules.content.locked.LockedContentViewModel
import com.caltavik.android.modules.content.media.audio.AudioViewModel
import com.caltavik.android.modules.content.media.embded.EmbeddedViewViewModel
import com.caltavik.android.modules.content.media.image.ImageViewerViewFactory
import com.caltavik.android.modules.content.media.image.ImageViewerViewModel
import com.caltavik.android.modules.content.media.scorm.ScormPlayerViewViewModel
import com.caltavik.android.modules.content.media.syndicate.CatalogContentPlayerViewModel
import com.caltavik.android.modules.content.media.video.VideoViewModel
import com.caltavik.android.modules.content.quiz.hangman.HangmanViewModel
import com.caltavik.android.modules.content.quiz.label.LabelViewModel
import com.caltavik.android.modules.content.quiz.label.LabelViewModelFactory
import com.caltavik.android.modules.content.quiz.map.MapQuizPlayerViewModel
import com.caltavik.android.modules.content.quiz.multiplechoice.MCViewModel
import com.caltavik.android.modules.content.quiz.poll.PollViewModel
import com.caltavik.android.modules.content.quiz.textanswer.TextAnswerViewModel
import com.caltavik.android.modules.content.quiz.textanswer.TextAnswerViewModelFactory
import com.caltavik.android.modules.content.quiz.textfeedback.TextFeedbackViewModel
import com.caltavik.android.modules.content.quiz.truefalse.TrueFalseViewModel
import com.caltavik.android.modules.content.quiz.truefalse.TrueFalseViewModelFactory
import com.caltavik.android.modules.content.randomize.RandomizeContentViewModel
import com.caltavik.android.modules.content.text.TextViewerViewModel
import com.caltavik.android.modules.entity.details.assessment.AssessmentFragment
import com.caltavik.android.modules.entity.details.assessment.AssessmentFragmentFactory
import com.caltavik.android.modules.entity.details.assessment.AssessmentViewModelFactory
import assessment.ui.ActivityTracker
import network.SyncRequestNetworkMonitor
import app.course.di.CourseViewModelProvider
import com.caltavik.android.modules.entity.details.course.CourseViewModelFactory
import com.caltavik.android.modules.entity.details.quickupdate.QuickUpdateFragmentViewModelFactory
import viewdata.QuickUpdateViewModelFactory
import com.caltavik.android.modules.entity.details.ESignBottomSheetFragment
import com.caltavik.android.modules.entity.details.ESignBottomsheetFragmentViewModelFactoryImpl
import com.caltavik.android.modules.entity.details.ESignBottomsheetFragmentViewModelProvider
import com.caltavik.android.modules.entity.details.ESignContextFactory
import com.caltavik.android.modules.entity.details.ESignSharedViewModelFactory
import com.caltavik.android.modules.entity.details.ESignSharedViewModelFactoryImpl
import app.factory.notification.NotificationHandler
import app.factory.notification.NotificationHelper
import app.factory.notification.ProgressRepositoryFactory
import app.home.HomeActivityViewModelFactory
import app.home.HomeNavigationHandler
import app.injector.HomeActivityInjector
import app.injector.LoginActivityInjector
import app.notification2.NotificationDataSource
import app.notification2.NotificationDeregistrar
import app.notification2.NotificationLocalDataSource
import app.notification2.NotificationRepository
import app.notification2.RemoteNotificationRepository
import app.session.StringHolder
import app.sync.GalriTiaManager
import app.sync.fetch.GalriTiaHelper
import app.sync.SyncExecutorProvider
import app.sync.SyncManagerFactory
import app.sync.SyncRepository
import app.sync.data.ContentRepository
import app.sync.data.SyncRemoteDataSource
import app.sync.data.SyncRepositoryImpl
import app.sync.di.EntityFetchApi
import app.sync2.AppDownHandler
import app.sync.MediaSyncFactory
import app.sync.SessionViewModelFactory
import app.sync.ZoneViewModelFactory
import app.sync.SyncManager as FelixSyncManager
import app.sync.CourseSyncFactory
import app.sync.DailySyncInjector
import app.sync.ScheduleFactory
import com.caltavik.sync.manager.DailySyncWorker
import injection.DailySyncWorkerComponent
import app.di.providers.ContentSessionFactory
import app.di.providers.DataSourceFactory
import app.di.providers.EntityDataSource
import app.di.providers.EntityRepository
import app.session.LearningDataSyncRepository
import coaching.upload.ConfigStoreFactory
import app.util.CancelApiCallsHelper
import app.util2.ErrorMapper
import app.util2.EventBus
import app.util2.ResourceProvider
import coaching.upload.UploadManager
import coaching.upload.StorageFactory
import coaching.upload.Uploader
import app.di2.ContextServiceProvider
import app.di2.UploadApiFactory
import app.di2.UploadServiceModule
import app.di2.UploaderProvider
import upload.data.CompositeUploadDataSource
import upload.data.LocalUploadDataSource
import upload.data.RemoteUploadDataSource
import com.caltavik.android.login.LoginActivity
import com.caltavik.android.login.LoginActivityMembersInjector
import com.caltavik.android.login.LoginActivityViewModel
import com.caltavik.android.login.LoginActivityViewModelFactory
import com.caltavik.android.login.learning.LearningFragment
import com.caltavik.android.login.learning.LearningFragmentFactory
import com.caltavik.android.login.learning.LearningFragmentViewModelFactory
import com.caltavik.android.login.options.LoginOptionsFragment
import com.caltavik.android.login.options.LoginOptionsFragmentFactory
import com.caltavik.android.login.options.LoginOptionsFragmentViewModelFactory
import com.caltavik.android.login.password.AccountPasswordFragment
import com.caltavik.android.login.password.AccountPasswordFragmentFactory
import com.caltavik.android.login.password.AccountPasswordFragmentViewModelFactory
import com.caltavik.android.login.resetpassword.ResetPasswordFragment
import com.caltavik.android.login.resetpassword.ResetPasswordFragmentFactory
import com.caltavik.android.login.resetpassword.ResetPasswordFragmentViewModelFactory
import com.caltavik.android.login.saml.LoginWebFragment
import com.caltavik.android.login.saml.LoginWebFragmentFactory
import com.caltavik.android.login.saml.LoginWebFragmentViewModelFactory
import com.caltavik.android.login.sso.LoginSSOVerificationFragment
import com.caltavik.android.login.sso.LoginSSOVerificationFragmentFactory
import com.caltavik.android.login.sso.LoginSSOVerificationFragmentViewModelFactory
import app.login.LoginOptionsViewModelFactory
import app.login.di.AccountPasswordViewModelFactory
import app.login.di2.BuildInfo
import app.login.di2.LoginUrlProvider
import app.login.di2.LoginWebViewModelProvider
import app.sso.SsoViewModelFactory
import resetpassword.ResetPasswordViewModelProvider
import app.session.HelpConfig
import walkthrough.LearningViewModelProvider
import com.caltavik.android.modules.home.BaseHomeSyncStatusHelper
import com.caltavik.android.modules.home.HomeActivity
import com.caltavik.android.modules.home.HomeActivityMembersInjector
import com.caltavik.android.modules.home.HomeActivityViewModel
import com.caltavik.sync.manager.SyncManager
import feedback.FeedbackFlow
import feedback.FeedbackRepository
import fragment.di.AuthenticationHelper
import app.assigned.AssignedRepositoryImpl
import com.caltavik.android.modules.dashboard.assigned.RecentlyAssignedFragment
import com.caltavik.android.modules.search.LearnerSearchChildFragment
import com.caltavik.android.modules.search.LearnerSearchFragment
import com.caltavik.android.modules.search.LearnerSearchViewModelFactoryImpl
import com.caltavik.android.modules.search.SearchFragment
import com.caltavik.android.modules.search.SearchFragmentProvider
import com.caltavik.android.modules.search.SearchResultsProvider
import com.caltavik.android.modules.search.SearchViewModelFactoryImpl
import com.caltavik.android.modules.search.TopResultsFragment
import com.caltavik.felix.search.global.SearchModel
import app.search.DataSourceFactory as SearchNavigatorFactory
import app.search.LearnerSearchViewModelFactory
import app.search.ModelFactory
import app.search.SearchMarker
import app.search.SearchViewModelFactory
import app.search.repository.SearchDataRepository
import app.search.repository.SearchDataSource
import app.search.repository.SearchLocalDataSource
import app.search.repository.SearchRemoteDataSource
import com.caltavik.android.modules.dashboard.assigned.RecentlyAssignedFragmentFactory
import com.caltavik.android.modules.dashboard.assigned.RecentlyAssignedViewModelFactory
import app.dashboard2.DashboardHomeFragmentFactory
import app.dashboard2.DashboardNavigator
import app.di.dashboard.DashboardWebViewFragmentViewModelFactory
import app.di.dashboard.StickyDialog
import app.ui.entity.DashboardHomeViewModelFactory
import com.caltavik.android.modules.dashboard.DashboardHomeFragmentViewModelFactory
import com.caltavik.android.modules.dashboard.legacy.DashboardFragment
import com.caltavik.android.modules.dashboard.legacy.DashboardFragmentFactory
import com.caltavik.android.modules.dashboard.legacy.DashboardFragmentViewModelFactory
import com.caltavik.android.modules.dashboard.legacy.DashboardHomeFragment
import com.caltavik.android.modules.dashboard.legacy.tag.TagDetailsFragment
import com.caltavik.android.modules.dashboard.legacy.tag.TagDetailsFragmentFactory
import com.caltavik.android.modules.dashboard.legacy.tag.TagDetailsFragmentViewModelFactory
import com.caltavik.android.modules.dashboard.webview.DashboardWebViewFragment
import com.caltavik.android.modules.dashboard.webview.DashboardWebViewViewModelFactoryImpl
import com.caltavik.android.modules.dashboard.widget.DashboardWidgetFragment
import com.caltavik.android.modules.dashboard.widget.DashboardWidgetFragmentFactory
import com.caltavik.android.modules.dashboard.widget.DashboardWidgetViewModelFactoryImpl
import com.caltavik.felix.widget.models.DashboardWidgetModel
import widget.WidgetViewModelFactory
import widget.renderer.WidgetComponentRenderer
import com.caltavik.android.modules.dashboard.webview.DashboardHomeFragmentFactory as DashboardWebViewFragmentFactory
import fragment.di.FragmentMapModule
import fragment.di.ProviderFactory
import loginflow.LoginActivityViewModelProvider
import reviewer.submission.ManagerFactory
import com.caltavik.android.splash.SplashViewModel
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.gson.Gson
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.DoubleCheck
import deeplink.BranchDeepLinkResolver
import deeplink.DeeplinkNavigator
import deeplink.SplashActivityMembersInjector
import deeplink.SplashDataFactory
import deeplink.SplashViewModelFactory
import downloader.MTDownloader
import fragment.di.ViewModelMapFactory
import ie.AppHelper
import javax.inject.Provider
import app.asset.AssetNavigationHandler
import app.quaranex.QuaraNexRouterImpl
import app.viewmodel.QuaraNexHomeFragmentViewModel_Factory
import app.viewmodel.QuaraNexNavigator
import assetoverview.QuaraNexOverviewViewModelCreator
import app.binding.progress.OfflineHubsNavigationHandler
import app.asset.viewmodel.CancelSavingViewModelFactory
import app.binding.offline.OfflineAssetConfirmation
import app.binding.offline.SaveOfflineAssetViewModelFactory
import com.caltavik.android.modules.asset.cancel.CancelSavingFragment
import com.caltavik.android.modules.asset.cancel.CancelSavingPresenterFactory
import com.caltavik.android.modules.asset.cancel.CancelSavingViewModelFactoryImpl
import com.caltavik.android.modules.asset.cancel.RemovedSavedAssetFragment
import com.caltavik.android.modules.asset.cancel.RemovedSavedAssetPresenterFactory
import com.caltavik.android.modules.asset.cancel.RemovedSavedAssetViewModelFactory
import com.caltavik.android.modules.asset.save.SaveOfflineAssetConfirmationFactory
import com.caltavik.android.modules.asset.save.SaveOfflineAssetConfirmationFragment
import app.binding.progress.QuaraNexOfflineDashboardFragmentViewModelFactory
import app.di2.ExperimentConfigFactory
import app.factory.quaranex.QuaraNexDashboardHomeViewModelFactory
import app.quaranex.QuaraNexBase
import app.quaranex.QuaraNexViewModelFactory
import com.caltavik.android.modules.asset.AssetViewModelsFactory
import com.caltavik.android.modules.asset.QuaraNexWebViewFragment
import com.caltavik.android.modules.asset.QuaraNexWebViewViewModelFactory
import com.caltavik.android.modules.asset.dashboard.QuaraNexDashboardHomeFragment
import com.caltavik.android.modules.asset.dashboard.QuaraNexDashboardHomeFragmentFactory
import com.caltavik.android.modules.asset.dashboard.QuaraNexDashboardViewModelFactory
import com.caltavik.android.modules.asset.offline.QuaraNexOfflineDashboardFragment
import com.caltavik.android.modules.asset.offline.QuaraNexOfflineDashboardFragmentFactory
import com.caltavik.android.modules.asset.offline.QuaraNexOfflineDashboardViewModelFactory
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.android.modules.asset.details.AssetDetailsFragment
import com.caltavik.android.modules.asset.details.AssetDetailsFragmentFactory
import com.caltavik.android.modules.asset.details.AssetDetailsViewModelFactory
import com.caltavik.android.modules.asset.quaranex.QuaraNexDetailsFragment
import com.caltavik.android.modules.asset.quaranex.QuaraNexHomeFragment
import com.caltavik.android.modules.asset.quaranex.QuaraNexHomeFragmentFactory
import com.caltavik.android.modules.asset.quaranex.QuaraNexHomePresenterFactory
import com.caltavik.android.modules.asset.quaranex.QuaraNexHomeViewModelFactory
import com.caltavik.android.modules.asset.quaranex.insideHubOverview.QuaraNexOverviewFragment
import com.caltavik.android.modules.asset.quaranex.insideHubOverview.QuaraNexOverviewPresenterFactory
import com.caltavik.android.modules.asset.quaranex.insideHubOverview.QuaraNexOverviewViewModelFactory
import com.caltavik.android.modules.fullscreen.MaintenanceFragment
import com.caltavik.android.modules.fullscreen.MaintenanceFragmentFactory
import com.caltavik.android.modules.fullscreen.MaintenanceFragmentViewModelFactoryImpl
import app.fullscreen.MaintenanceFragmentViewModelFactory
import kp.BranchObjectInitializer
import kp.Initializers
import login.LoginApi
import login.LoginApiImpl
import login.LoginRepository
import login.LoginRepositoryImpl
import notification.factory.DeviceRootChecker
import notification.factory.NotificationHelperFactory
import notification.factory.NotificationManagerFactory
import notification.factory.PlayIntegrityVerifier
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import app.analytics.buffer.MissionAnalyticsBuffer
import app.content.report.SubmissionGuard
import app.entity.DataSourceFactory as MissionNavigatorFactory
import app.entity.EntityViewedStore
import app.entity.MissionEntityDetailsViewModelFactory
import app.mission.data.CoachingMissionRepository
import app.mission.data.MissionRepository
import app.mission.data.MissionRepositoryImpl
import app.mission.data.MissionLocalDataSource
import app.mission.notification.GenerateInsightsWorkerInjector
import app.mission.notification.StartSessionWorkerInjector
import app.mission.notification.SubmissionPayloadInjector
import app.mission.notification.SubmissionProcessingWorkerInjector
import app.mission.notification.SubmissionUploadWorkerInjector
import app.mission.notification.SubmitMissionWorkerInjector
import app.mission.notification.WorkerMissionSubmitter
import app.upload2.CompositeSubmissionDataSource
import app.upload2.RemoteSubmissionDataSource
import app.upload2.SubmissionDataSource
import app.upload2.SubmissionRepository
import com.caltavik.android.modules.entity.details.mission.MissionEntityDetailsFragment
import com.caltavik.android.modules.mission.reviewer.InsightDetailsFragment
import com.caltavik.android.modules.mission.emailandtask.EmailTaskEditorFragment
import com.caltavik.android.modules.mission.roleplay.RolePlayRecordingFragment
import com.caltavik.android.modules.mission.roleplay.RolePlayRecordingFragmentFactory
import com.caltavik.android.modules.mission.roleplay.RolePlayRecordingViewModelFactory
import app.di.mission.RolePlayNavigationTarget
import app.di.mission.RolePlayNavigationHandler
import com.caltavik.android.modules.mission.base.InsightGenerationStatusBottomSheet
import com.caltavik.android.modules.mission.base.InsightGenerationStatusFactory
import com.caltavik.android.modules.mission.base.InsightGenerationStatusViewModelFactory
import mission.insight.InsightGenerationStatusBottomSheetViewModelFactory
import com.caltavik.android.modules.mission.emailandtask.EmailTaskEditorFragmentFactory
import com.caltavik.android.modules.mission.emailandtask.EmailTaskEditorViewModelFactory
import attachment.EmailTaskEditorViewModelAssistedFactory
import attachment.RolePlayDraftsNavigator
import com.caltavik.android.modules.mission.reviewer.InsightDetailsFragmentFactory
import com.caltavik.android.modules.mission.reviewer.MissionLearnerReviewerReviewsFragment
import com.caltavik.android.modules.mission.reviewer.MissionLearnerReviewerReviewsFragmentFactory
import com.caltavik.android.modules.mission.reviewer.MissionLearnerReviewerReviewsViewModelFactory
import app.mission.review.MissionLearnerReviewsViewModelFactory
import app.mission.review.ReviewerDataFactory
import com.caltavik.android.modules.mission.reviewer.InsightDetailsViewModelFactory
import com.caltavik.android.modules.entity.details.mission.MissionEntityDetailsFragmentFactory
import com.caltavik.android.modules.entity.details.mission.MissionEntityDetailsFragmentViewModelFactory
import com.caltavik.android.uploader.aws2.AWSManager

/**
 * The component Dagger would generate from AppComponent and the modules in app/di2, written by
 * hand: each binding calls the tree's own factory (its newInstance or provide method) or, where
 * the tree has none, the class's constructor. @Singleton bindings are held in DoubleCheck.
 * Activities are injected through the DispatchingAndroidInjector built from the tree's
 * AndroidInjector factories (app/injector) and members injectors.
 */
class DaggerAppComponent private constructor(private val application: Application) : AppComponent {

    /**
     * One instance of each module for the component's whole life. Every factory method below that
     * takes a module receives this same object, so no binding works with a module of its own.
     */
    private val storageModule = StorageModule()
    private val databaseDaoModule = DatabaseDaoModule()
    private val networkModule = NetworkModule()
    private val networkModule2 = NetworkModule2()
    private val accountModule = AccountModule()

    /**
     * Always returns the Application passed to the constructor. Builder.build has already rejected
     * a null one, so get() never yields null.
     */
    private val applicationProvider = Provider<Application> { application }

    // @ApplicationContext
    private val contextProvider = Provider<Context> { application }

    // @Named("feedback_prefs")
    private val feedbackPreferencesProvider = Provider<SharedPreferences> {
        // Unscoped: provideSharedPreferences runs again on each get(). The preferences store, the
        // session store, the feedback repository, the assessment tracker and the assessment helper
        // each call it.
        SharedPreferencesFactory.provideSharedPreferences(storageModule, applicationProvider.get())
    }

    private val rxSharedPreferencesProvider = Provider<RxSharedPreferences> {
        // Also unscoped: each get() wraps a freshly fetched SharedPreferences in a new store
        // object, so no two callers hold the same store instance. Most providers in this class
        // take this store.
        PreferenceStoreFactory.providePreferenceStore(storageModule, feedbackPreferencesProvider.get())
    }

    // One database for the process: Room's invalidation tracker only sees writes made through the
    // same instance, and every DAO must observe the others' writes.
    private val databaseProvider: Provider<MTDatabase> = DoubleCheck.provider(Provider<MTDatabase> {
        // DoubleCheck runs this lambda on the first get() only, under a lock, and returns the
        // cached MTDatabase afterwards. Every DAO in this class is read from that one instance.
        DatabaseFactory.provideDatabase(storageModule, applicationProvider.get())
    })

    /**
     * GsonFactory is called on each get(). Each serializer, interceptor and repository built below
     * holds the Gson it was given; none of them shares one through this provider.
     */
    private val gsonProvider = Provider<Gson> { GsonFactory.provideGson(networkModule2) }

    // The REST client. LoginApi -> AuthApi -> Retrofit -> OkHttp -> AuthInterceptor(LoginApi) is a
    // cycle: the client holds the interceptor through a Provider, as Dagger does with Lazy, and the
    // interceptor is made at the first request.
    private val tokenValidatorProvider = Provider { DataStateFactory.newInstance() }

    /**
     * Memoized, and reused below as authenticationHelperProvider. AuthInterceptor,
     * FelixConfigProviderImpl and the web-page view models given tokenRefresherProvider all hold
     * this one refresher.
     */
    private val tokenRefresherProvider: Provider<TokenRefresher> = DoubleCheck.provider(Provider<TokenRefresher> {
        // learnerRepositoryProvider and loginApiProvider are declared further down. This works
        // because the lambda runs at the first get(), after the constructor has set every
        // property; read during construction, they would still be null.
        TokenRefresher(learnerRepositoryProvider.get(), loginApiProvider.get(), tokenValidatorProvider.get())
    })

    /**
     * Its only reader is the delegate below, so the interceptor is built at the first request
     * through the authenticated client and then kept for the process.
     */
    private val authInterceptorProvider: Provider<AuthInterceptor> = DoubleCheck.provider(Provider<AuthInterceptor> {
        // The learner repository, LoginApi and token validator are fetched once, at that first
        // build, and stay fixed inside the interceptor.
        SessionFactory.newInstance(
            learnerRepositoryProvider.get(),
            loginApiProvider.get(),
            tokenValidatorProvider.get(),
            gsonProvider.get(),
            tokenRefresherProvider.get()
        )
    })

    /**
     * Each get() makes a thin delegate that holds the memoized authInterceptorProvider rather than
     * the interceptor. This is how the client can be built before AuthInterceptor exists.
     */
    private val tokenAuthInterceptorProvider = Provider<TokenAuthInterceptor> {
        object : TokenAuthInterceptor {
            /**
             * Runs on every request, and only the first request builds the interceptor. By then
             * retrofitProvider and okHttpClientProvider have cached their objects, so the LoginApi
             * built for the interceptor reuses them instead of starting a new client.
             */
            override fun intercept(chain: Interceptor.Chain) = authInterceptorProvider.get().intercept(chain)
        }
    }

    /**
     * Unscoped: each interceptor that takes a monitor gets a new one. That makes four across the
     * two clients, and the course map screen gets another.
     */
    private val networkMonitorProvider = Provider { NetworkMonitor(contextProvider.get()) }

    // The interceptor reports APP_DOWN here and the screens (AppDownHandler) watch the same instance.
    private val appLevelErrorHandlerProvider: Provider<AppLevelErrorHandler> =
        DoubleCheck.provider(Provider<AppLevelErrorHandler> { AppLevelErrorHandler() })

    /**
     * A new handler per get(), each wrapping the one memoized AppLevelErrorHandler, so any handler
     * sees the state that every interceptor writes to.
     */
    private val appDownHandlerProvider = Provider { AppDownHandler(appLevelErrorHandlerProvider.get()) }

    // @Singleton: the one DatadogLogs of the program, given its logger once as it is made.
    private val datadogLogsProvider: Provider<DatadogLogs> = DoubleCheck.provider(Provider<DatadogLogs> {
        // apply runs inside the DoubleCheck lambda, so setLogger is called exactly once, before
        // any interceptor is handed the instance.
        DatadogLogsProvider.provideDatadogLogs().apply { setLogger(DatadogSdkLogger()) }
    })

    // @Named("without_auth")
    private val okHttpClientNoAuthProvider: Provider<OkHttpClient> = DoubleCheck.provider(Provider<OkHttpClient> {
        // The client without the token interceptor. It gets the other four interceptors, each
        // built for this client alone, and is read only through httpClientsProvider.
        HttpClientFactory.provideOkHttpClient(
            networkModule,
            OfflineInterceptor(networkMonitorProvider.get(), gsonProvider.get()),
            MultiRegionInterceptor(multiRegionSupportHelperProvider.get()),
            AppDownInterceptor(appLevelErrorHandlerProvider.get()),
            ApiErrorLogInterceptor(networkMonitorProvider.get(), gsonProvider.get(), datadogLogsProvider.get())
        )
    })

    private val httpClientsProvider = Provider<HttpClients> {
        // A new pair on each get(), but both members are the memoized clients.
        // CancelApiCallsHelper is its only consumer in this class.
        DualClientFactory.newInstance(okHttpClientNoAuthProvider.get(), okHttpClientProvider.get())
    }

    private val okHttpClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(Provider<OkHttpClient> {
        // The token interceptor comes first, then the same four kinds the no-auth client has.
        // Because the client is memoized, these interceptors are built once for it.
        HttpClientWithAuthFactory.provideOkHttpClient(
            networkModule,
            tokenAuthInterceptorProvider.get(),
            OfflineInterceptor(networkMonitorProvider.get(), gsonProvider.get()),
            MultiRegionInterceptor(multiRegionSupportHelperProvider.get()),
            AppDownInterceptor(appLevelErrorHandlerProvider.get()),
            ApiErrorLogInterceptor(networkMonitorProvider.get(), gsonProvider.get(), datadogLogsProvider.get())
        )
    })

    private val retrofitProvider: Provider<Retrofit> = DoubleCheck.provider(Provider<Retrofit> {
        // Built over the authenticated client, so every API the factories below make from
        // retrofitProvider (sync, report, content, media, upload, coaching and others) goes
        // through the token interceptor.
        RetrofitFactory.provideRetrofit(networkModule, gsonProvider.get(), okHttpClientProvider.get())
    })

    private val userAgentProvider = Provider { UserAgentProviderImpl() }

    // FelixConfigProviderImpl's AuthenticationHelper is the token refresher (AuthInterceptor names it so).
    private val authenticationHelperProvider = tokenRefresherProvider

    /**
     * A new serializer on each get(), each around a new Gson from gsonProvider.
     */
    private val companySettingSerializerProvider = Provider { CompanySettingSerializer(gsonProvider.get()) }

    private val learnerRepositoryProvider = Provider<LearnerRepository> {
        // Unscoped: each get() builds a new repository, but always over DAOs of the one database,
        // so separate instances read and write the same rows.
        SessionDependencyFactory.newInstance(
            UserDaoFactory.provideUserDao(databaseDaoModule, databaseProvider.get()),
            CourseDaoFactory.provideCourseDao(databaseDaoModule, databaseProvider.get())
        )
    }

    // The session state (learner, company settings, readiness) is shared by every screen.
    private val appSessionStoreProvider: Provider<AppSessionStore> = DoubleCheck.provider(Provider<AppSessionStore> {
        // Its four dependencies are fetched at the first get() and kept, with the store, for the
        // process. Every screen and repository given appSessionStoreProvider therefore reads the
        // same session state.
        AppSessionStore(
            rxSharedPreferencesProvider.get(),
            feedbackPreferencesProvider.get(),
            companySettingSerializerProvider.get(),
            learnerRepositoryProvider.get()
        )
    })

    private val imageLoaderProvider: Provider<ImageLoader> = DoubleCheck.provider(Provider<ImageLoader> {
        // Memoized: MTApplication, the site picker's view models and the asset details screen all
        // receive this one loader.
        ViewStateFactory.newInstance()
    })

    private val remoteConfigHelperProvider = Provider<RemoteConfigHelper> {
        // ConnectivityFactory runs on each get(). The root checker, video view models,
        // notification deregistrar, feedback repository and both sync status helpers are among the
        // callers.
        ConnectivityFactory.provideConnectivity(networkModule2)
    }

    private val deeplinkUrlBuilderProvider = Provider<DeeplinkUrlBuilder> {
        DeeplinkUrlBuilderProvider.provideDeeplinkUrlBuilder()
    }

    private val branchLinkStoreProvider = Provider<BranchLinkStore> {
        // New on each get() over a fresh store and Gson. The deep-link handler and logout each
        // fetch their own.
        RepositoryFactory.newInstance(rxSharedPreferencesProvider.get(), gsonProvider.get())
    }

    private val branchDeeplinkHandlerProvider = Provider<BranchDeeplinkHandler> {
        // Rebuilt on each get() from the stored preferences, the session store, a new link store
        // and the URL builder. Splash, search, home and the module update notifier are among those
        // that fetch one.
        DetailsFactory.newInstance(
            rxSharedPreferencesProvider.get(),
            gsonProvider.get(),
            appSessionStoreProvider.get(),
            branchLinkStoreProvider.get(),
            deeplinkUrlBuilderProvider.get()
        )
    }

    private val felixConfigProviderProvider = Provider<FelixConfigProviderImpl> {
        // Unscoped, but its only reader is felixSdkManagerProvider, whose DoubleCheck means this
        // lambda runs once.
        FelixConfigProviderImpl(
            appSessionStoreProvider.get(),
            rxSharedPreferencesProvider.get(),
            userAgentProvider.get(),
            authenticationHelperProvider.get(),
            ServiceDependencyFactory.newInstance(learnerRepositoryProvider.get()),
            deviceIdProvider.get()
        )
    }

    private val felixSdkManagerProvider: Provider<FelixSdkManager> = DoubleCheck.provider(Provider<FelixSdkManager> {
        // The SDK manager is built once, with the application context and that config. Logout,
        // login, the daily sync worker, program details and both sync status helpers share it.
        FelixSdkManager(contextProvider.get(), felixConfigProviderProvider.get())
    })

    private val singleThreadDispatchersProvider = Provider<SingleThreadDispatchers> {
        // New on each get(); the downloader below is its only taker.
        StaticRepositoryProvider.provideStaticRepository()
    }

    // @Singleton @Named("downloader") in AppModule; MTApplication injects it unqualified.
    private val mtDownloaderProvider: Provider<MTDownloader> = DoubleCheck.provider(Provider<MTDownloader> {
        // Built once. The download helper and embedded-object scheduler fetched here belong to the
        // downloader alone, since their providers are unscoped and later callers get other
        // instances.
        CoreServiceFactory.provideCoreService(
            contextProvider.get(),
            databaseProvider.get(),
            contentDownloadHelperProvider.get(),
            embeddedLoFetchSchedulerProvider.get(),
            singleThreadDispatchersProvider.get()
        )
    })

    private val multiRegionSupportHelperProvider = Provider<MultiRegionSupportHelper> {
        // Unscoped: each MultiRegionInterceptor, the application and the login web page each get
        // their own helper over a fresh preferences store.
        WebviewScriptProvider.newInstance(rxSharedPreferencesProvider.get())
    }

    // One receiver for the application, which registers it for the system's connectivity broadcasts: the others
    // hear those only through it.
    private val networkChangeReceiverProvider: Provider<NetworkChangeReceiver> = DoubleCheck.provider(Provider<NetworkChangeReceiver> {
        // Built once with the application context. MTApplication, the players, home and every
        // screen given networkChangeReceiverProvider share it.
        NetworkChangeReceiverFactory.newInstance(contextProvider.get())
    })

    // No start-up task is contributed into the set yet.
    private val initializersProvider = Provider { Initializers(emptySet()) }

    private val branchObjectInitializerProvider = Provider { BranchObjectInitializer() }

    private val appHelperProvider = Provider { AppHelper() }

    /**
     * A plain androidx FragmentFactory, which instantiates fragments through their no-argument
     * constructors. Only SplashActivity gets it; the other activities get a ProviderFactory over
     * their own fragment map.
     */
    private val fragmentFactoryProvider = Provider<FragmentFactory> { FragmentFactory() }

    // The home dashboard (NATIVE, WEBVIEW or WIDGET) and the view-model factories its fragments are made with.
    private val stickyDialogProvider: Provider<StickyDialog> = DoubleCheck.provider(Provider { StickyDialog() })
    // The asset hub's cached web view, like the dashboard's.
    private val quaraNexBaseProvider: Provider<QuaraNexBase> = DoubleCheck.provider(Provider { ExperimentConfigFactory.provideExperimentConfig() })
    /**
     * Initialised eagerly rather than lazily. This works only because both providers it passes are
     * declared above; a property declared further down would still be null when this line runs.
     */
    private val dashboardHomeViewModelFactoryProvider = DashboardHomeFragmentViewModelFactory.create(
        DashboardHomeViewModelFactory.create(learnerRepositoryProvider, appSessionStoreProvider)
    )
    // The profile tab and its settings page, and the view-model factories their fragments are made with.
    private val profileViewModelFactoryProvider by lazy {
        // lazy defers this to first use, when profileRepositoryProvider and
        // entityFetchApiProvider, declared further down, are already set. Kotlin's default lazy
        // locks, so one factory results even if two threads read it first at the same time.
        ProfileViewModelAssistedFactory.provide(
            ProfileFragmentViewModelFactory.create(
                appSessionStoreProvider, rxSharedPreferencesProvider, profileRepositoryProvider, entityFetchApiProvider
            )
        )
    }
    private val settingsViewModelFactoryProvider by lazy {
        // The HelpConfig provider builds a new config around a fresh ResourceProvider on each
        // get(). Settings also takes the memoized downloader and a new logout manager through its
        // provider.
        SettingsViewModelAssistedFactory.provide(
            SettingsViewModelProvider.create(
                rxSharedPreferencesProvider, profileRepositoryProvider, welbeTraApiProvider, mtDownloaderProvider,
                logoutManagerProvider, Provider { HelpConfig(resourceProviderProvider.get()) }
            )
        )
    }
    private val changePasswordViewModelFactoryProvider by lazy {
        // Built on first use from the LoginApi, profile and session providers; the change-password
        // fragment provider reads it each time that fragment is made.
        ChangePasswordViewModelAssistedFactory.provide(
            ChangePasswordViewModelCreator.create(loginApiProvider, profileRepositoryProvider, appSessionStoreProvider)
        )
    }
    private val sendFeedbackViewModelFactoryProvider by lazy {
        // Two profile repositories reach the feedback view model: the server-backed one from
        // profileRepositoryProvider and the stored one built inline below.
        SendFeedbackViewModelFactory.create(
            FeedbackViewModelProvider(
                profileRepositoryProvider,
                // The stored profile (Room): the learner's picture.
                Provider<ProfileRepository> {
                    // Both DAOs come from the one database, and a new repository is built on each
                    // get().
                    CoachingMissionNodeDaoFactory.newInstance(databaseProvider.get().learnerProfileDao(), databaseProvider.get().learnerAccountDao())
                },
                learnerRepositoryProvider
            )
        )
    }
    // The profile editor's view model (the profile as stored and fetched, saved to the server) and its manager search.
    private val profileEditViewModelFactoryProvider by lazy {
        // The scheduler argument is an empty BaseSchedulerProvider object, so the view model gets
        // whatever that interface's default members return.
        ProfileEditViewModelFactory.create(
            ProfileEditFragmentViewModelFactory.create(
                profileRepositoryProvider, resourceProviderProvider, Provider<BaseSchedulerProvider> { object : BaseSchedulerProvider {} },
                appSessionStoreProvider
            )
        )
    }
    private val searchManagersViewModelFactoryProvider by lazy {
        // The manager search reads the same server-backed profile repository provider as the
        // profile editor.
        SearchManagersViewModelAssistedFactory.provide(
            SearchManagersBottomSheetViewModelFactory.create(profileRepositoryProvider, resourceProviderProvider)
        )
    }
    // The notification centre's view models: the stored feed, mark-read sync, the posted notifications.
    private val notificationViewModelFactoryProvider by lazy {
        // Built on first use. notificationDataSourceProvider and galriTiaManagerProvider are
        // declared further down and captured as arguments here, so the lazy initialisation is what
        // keeps them from being captured as null.
        NotificationViewModelFactory.create(
            NotificationFragmentViewModelFactory.create(
                notificationDataSourceProvider, galriTiaManagerProvider, resourceProviderProvider, notificationHandlerProvider,
                deeplinkUrlBuilderProvider, appSessionStoreProvider
            )
        )
    }
    // Performance: the stored stats and certifications, the server's overall progress, the learner's score.
    private val performanceDataSourceProvider = Provider<PerformanceDataSource> {
        // Rebuilt on each get(). The stored side reads the versioned-data and profile DAOs, the
        // preferences store and a stats serializer; the remote side reads the report API and the
        // session store.
        CombinedPerformanceDataSource(
            PerformanceRepository(
                databaseDaoModule.getEntityVersionedDataDao(databaseProvider.get()), databaseProvider.get().learnerProfileDao(),
                rxSharedPreferencesProvider.get(), PerformanceStatsSerializer(gsonProvider.get())
            ),
            PerformanceRemoteDataSource(ReportApiFactory.provideReportApi(networkModule2, retrofitProvider.get()), appSessionStoreProvider.get()),
            learnerRepositoryProvider.get()
        )
    }
    private val performanceViewModelFactoryProvider by lazy {
        // Built on first use and handed only the preferences store provider.
        PerformanceFragmentViewModelFactory.create(dorsario.PerformanceViewModelFactory.create(rxSharedPreferencesProvider))
    }
    private val performanceOverviewViewModelFactoryProvider by lazy {
        // The overview and the certifications screen are both given performanceDataSourceProvider,
        // which builds a new combined source on each get().
        PerformanceOverviewViewModelFactory.create(
            PerformanceOverviewViewModelCreator.create(performanceDataSourceProvider, networkChangeReceiverProvider, resourceProviderProvider)
        )
    }
    private val certificationsViewModelFactoryProvider by lazy {
        CertificationsFragmentViewModelFactory.create(certifications.CertificationsViewModelFactory.create(performanceDataSourceProvider))
    }
    private val dashboardFragmentViewModelFactoryProvider by lazy {
        // EntityDataSource is met by a lambda over entityRepositoryProvider.
        // AssignedRepositoryImpl is built over the versioned-data DAO each time its provider is
        // read.
        DashboardFragmentViewModelFactory.create(
            app.dashboard2.DashboardFragmentViewModelFactory(
                Provider<EntityDataSource> { entityRepositoryProvider.get() },
                Provider { AssignedRepositoryImpl(databaseDaoModule.getEntityVersionedDataDao(databaseProvider.get())) },
                entityFetchApiProvider, appSessionStoreProvider, resourceProviderProvider, networkChangeReceiverProvider
            )
        )
    }
    private val courseFragmentViewModelFactoryProvider by lazy {
        // The course screen's factory, built the first time home's CourseFragment provider reads
        // it.
        CourseViewModelFactory.create(
            CourseViewModelProvider.create(
                Provider<EntityDataSource> { entityRepositoryProvider.get() }, welbeTraApiProvider, resourceProviderProvider,
                notificationHelperProvider
            )
        )
    }
    private val quickUpdateViewModelFactoryProvider by lazy {
        // Quick updates take the same entity, resource and notification-helper providers as the
        // course screen, without the WelbeTraApi provider.
        QuickUpdateFragmentViewModelFactory.create(
            QuickUpdateViewModelFactory(
                Provider<EntityDataSource> { entityRepositoryProvider.get() }, resourceProviderProvider, notificationHelperProvider
            )
        )
    }
    private val welbeTraViewModelFactoryProvider by lazy {
        // The WelbeTraTitler provider makes a new titler over a new ResourceProvider each time it
        // is read. The downloader, sync manager and galriTia manager it also gets are the memoized
        // ones.
        WelbeTraFragmentViewModelFactory.create(
            WelbeTraFragmentViewModelAssistedFactory.create(
                welbeTraApiProvider, Provider { WelbeTraTitler(resourceProviderProvider.get()) }, contentDownloadHelperProvider,
                mtDownloaderProvider, galriTiaManagerProvider, resourceProviderProvider, syncManagerProvider, notificationHelperProvider,
                directoryPrefsProvider
            )
        )
    }
    private val assessmentViewModelFactoryProvider by lazy {
        // ActivityTracker gets a SyncRequestNetworkMonitor provider that builds a new monitor on
        // each get(), besides the raw feedback preferences provider.
        AssessmentViewModelFactory.create(
            ActivityTracker(
                galriTiaManagerProvider, welbeTraApiProvider, Provider<EntityDataSource> { entityRepositoryProvider.get() },
                resourceProviderProvider, entityFetchApiProvider, Provider { SyncRequestNetworkMonitor(contextProvider.get()) },
                syncManagerProvider, assessmentManagerClientProvider, feedbackPreferencesProvider
            )
        )
    }
    private val entityDetailsViewModelFactoryProvider by lazy {
        // Shared by the coaching, assessment, list, module, web and check-in screens. Its coaching
        // and program models are Providers that call AppModule and ProgramModelFactory on each
        // get().
        EntityDetailsFragmentViewModelFactoryImpl.create(
            EntityDetailsFragmentViewModelProvider.create(
                Provider<EntityDataSource> { entityRepositoryProvider.get() }, rxSharedPreferencesProvider, syncManagerProvider,
                resourceProviderProvider, entityFetchApiProvider, notificationHelperProvider,
                Provider { AppModule.provideCoachingLearnerDetailsModel() }, appSessionStoreProvider,
                Provider { ProgramModelFactory.provideProgramModel() }
            )
        )
    }
    // The module screen of a 1:1 coaching module and its review tabs.
    private val coachingLearnerViewModelFactoryProvider by lazy {
        // The uploader provider makes a new SubmissionFileUploader on each get().
        CoachingLearnerViewModelFactory.create(
            CoachingLearnerViewModelProvider.create(
                resourceProviderProvider, appSessionStoreProvider, mtDownloaderProvider, Provider { SubmissionFileUploader() }
            )
        )
    }
    private val coachingLearnerReviewViewModelFactoryProvider by lazy {
        // Takes the same four providers as the learner screen's factory above, but it is a
        // separate factory.
        CoachingLearnerReviewViewModelFactory.create(
            CoachingLearnerReviewViewModelProvider.create(
                resourceProviderProvider, appSessionStoreProvider, mtDownloaderProvider, Provider { SubmissionFileUploader() }
            )
        )
    }
    // The mission tab: the reviewer's dashboard of pending and completed mission reviews, on the in-app SDK's model.
    private val reviewerMissionDashboardViewModelFactoryProvider by lazy {
        // Takes the memoized full-sync manager, so the reviewer dashboard holds the same
        // FelixSyncManager instance as logout and the daily worker.
        ReviewerMissionDashboardViewModelFactoryImpl.create(
            ReviewerDashboardViewModelProvider.create(resourceProviderProvider, appSessionStoreProvider, felixSyncManagerProvider)
        )
    }
    // The reviewer's sessions of one learner in a mission, from the stored reviews (refreshed from the review list).
    private val missionSessionsListViewModelFactoryProvider by lazy {
        // Only the session store and resource providers are passed.
        MissionSessionsListViewModelFactoryImpl.create(MissionSessionsListViewModelProvider.create(appSessionStoreProvider, resourceProviderProvider))
    }
    // A learner's coaching sessions in a module, for their reviewer or for the learner, from the in-app SDK's models.
    private val coachingSessionsListViewModelFactoryProvider by lazy {
        // Both coaching models are Providers that call AppModule on each get(); the URL builder
        // provider is the only other addition.
        CoachingSessionsListReviewerViewModelFactoryImpl.create(
            CoachingSessionsListReviewerViewModelProvider(
                appSessionStoreProvider, resourceProviderProvider, Provider { AppModule.provideCoachingReviewerDetailsModel() },
                Provider { AppModule.provideCoachingLearnerDetailsModel() }, deeplinkUrlBuilderProvider
            )
        )
    }
    // The reviewer's review of a learner's mission submission, on the in-app SDK's form of the session.
    private val missionReviewViewModelFactoryProvider by lazy {
        // Gets the memoized analytics buffer that the mission screens and the draft list also
        // hold.
        MissionReviewViewModelFactoryImpl.create(
            MissionReviewViewModelProvider.create(
                resourceProviderProvider, appSessionStoreProvider, mtDownloaderProvider, missionAnalyticsBufferProvider,
                networkChangeReceiverProvider, deeplinkUrlBuilderProvider, Provider { SubmissionFileUploader() }
            )
        )
    }
    // The coaching tab: its home dashboard and the give-feedback, received-review and self-review tabs, each on the in-app
    // SDK's model of its sessions.
    private val dashboardModelFactory = DashboardModelFactory()
    private val coachingHomeDashboardViewModelFactoryProvider by lazy {
        // Every coaching tab below reads its model through dashboardModelFactory, calling the
        // matching method on each get(). Whether two tabs share a model is therefore up to that
        // factory.
        CoachingHomeDashboardViewModelAssistedFactory.createProvider(
            CoachingHomeDashboardViewModelProvider(
                Provider { dashboardModelFactory.coachingDashboardModel() }, appSessionStoreProvider, resourceProviderProvider,
                felixSyncManagerProvider
            )
        )
    }
    private val giveFeedbackDashboardViewModelFactoryProvider by lazy {
        // The feedback-reviews model is built with the session store fetched at the moment the
        // Provider is read.
        GiveFeedbackCoachingDashboardViewModelAssistedFactory.createProvider(
            GiveFeedbackDashboardViewModelProvider(
                appSessionStoreProvider, Provider { dashboardModelFactory.feedbackReviewsModel(appSessionStoreProvider.get()) },
                resourceProviderProvider
            )
        )
    }
    private val receivedReviewDashboardViewModelFactoryProvider by lazy {
        ReceivedReviewCoachingDashboardViewModelFactory.provide(
            ReceivedReviewViewModelFactory.create(
                appSessionStoreProvider, Provider { dashboardModelFactory.receivedReviewModel() }, resourceProviderProvider
            )
        )
    }
    private val giveFeedbackSessionListViewModelFactoryProvider by lazy {
        // The give-feedback session list makes the same feedbackReviewsModel call as its dashboard
        // tab.
        GiveFeedbackCoachingSessionListViewModelFactory.provide(
            feedback2.GiveFeedbackCoachingSessionListViewModelFactory.create(
                appSessionStoreProvider, Provider { dashboardModelFactory.feedbackReviewsModel(appSessionStoreProvider.get()) }
            )
        )
    }
    private val receivedReviewSessionListViewModelFactoryProvider by lazy {
        ReceivedReviewCoachingSessionListViewModelFactory.provide(
            ReceivedReviewCoachingSessionListViewModel_Factory.create(appSessionStoreProvider, Provider { dashboardModelFactory.receivedReviewModel() })
        )
    }
    private val selfReviewSessionListViewModelFactoryProvider by lazy {
        com.caltavik.android.reviewer.coaching.dashboard.selfreview.sessionlist.SelfReviewCoachingSessionListViewModelFactory.provide(
            selfreview.SelfReviewSessionListViewModelFactory.create(appSessionStoreProvider, Provider { dashboardModelFactory.selfReviewModel() })
        )
    }
    private val viewAllCoachingHomeViewModelFactoryProvider by lazy {
        // The view-all home is handed the feedback, received-review and self-review models
        // together.
        com.caltavik.android.reviewer.coaching.allsession.home.ViewAllCoachingHomeViewModelAssistedFactory.createProvider(
            data.ContentDataRepository(
                resourceProviderProvider, appSessionStoreProvider,
                Provider { dashboardModelFactory.feedbackReviewsModel(appSessionStoreProvider.get()) },
                Provider { dashboardModelFactory.receivedReviewModel() }, Provider { dashboardModelFactory.selfReviewModel() }
            )
        )
    }
    private val feedbackReviewAllCoachingViewModelFactoryProvider by lazy {
        // Pairs the feedback-reviews model with the scheduling model, as the received-review and
        // self-review all-session factories below do with theirs.
        com.caltavik.android.reviewer.coaching.allsession.feedback.FeedbackReviewAllCoachingViewModelAssistedFactory.createProvider(
            coaching.feedback.FeedbackReviewAllCoachingViewModelFactory(
                resourceProviderProvider, appSessionStoreProvider,
                Provider { dashboardModelFactory.feedbackReviewsModel(appSessionStoreProvider.get()) },
                Provider { dashboardModelFactory.scheduleCoachingSessionModel() }
            )
        )
    }
    private val receivedReviewAllCoachingViewModelFactoryProvider by lazy {
        com.caltavik.android.reviewer.coaching.allsession.receivedreview.ReceivedReviewAllCoachingViewModelAssistedFactory.createProvider(
            app.coaching.filter2.ReceivedReviewAllCoachingViewModelFactory(
                resourceProviderProvider, appSessionStoreProvider,
                Provider { dashboardModelFactory.receivedReviewModel() },
                Provider { dashboardModelFactory.scheduleCoachingSessionModel() }
            )
        )
    }
    private val selfReviewDashboardViewModelFactoryProvider by lazy {
        SelfReviewCoachingDashboardViewModelFactory.provide(
            SelfReviewDashboardViewModelFactory(
                appSessionStoreProvider, Provider { dashboardModelFactory.selfReviewModel() }, resourceProviderProvider
            )
        )
    }
    private val selfReviewAllCoachingViewModelFactoryProvider by lazy {
        com.caltavik.android.reviewer.coaching.allsession.selfreview.SelfReviewAllCoachingViewModelAssistedFactory.createProvider(
            selfreview.SelfReviewAllCoachingViewModelFactory(
                resourceProviderProvider, appSessionStoreProvider,
                Provider { dashboardModelFactory.selfReviewModel() }, Provider { dashboardModelFactory.scheduleCoachingSessionModel() }
            )
        )
    }
    private val dashboardWebViewViewModelFactoryProvider by lazy {
        // One of the factories given tokenRefresherProvider, along with the in-app web page and
        // the asset hub's web view. The sticky dialog it takes is memoized.
        DashboardWebViewViewModelFactoryImpl.create(
            DashboardWebViewFragmentViewModelFactory.create(
                appSessionStoreProvider, learnerRepositoryProvider, networkChangeReceiverProvider, contextProvider,
                stickyDialogProvider, deeplinkUrlBuilderProvider, tokenRefresherProvider
            )
        )
    }
    private val dashboardWidgetViewModelFactoryProvider by lazy {
        // DoubleCheck inside the lazy block gives every widget view model from this factory one
        // AppModule image loader. The see-all and program overview factories each make their own
        // loader the same way.
        DashboardWidgetViewModelFactoryImpl.create(
            WidgetViewModelFactory(
                appSessionStoreProvider, learnerRepositoryProvider, contextProvider, deeplinkUrlBuilderProvider,
                Provider { DashboardWidgetModel() }, Provider { WidgetComponentRenderer(FontFactoryProvider.provideFontFactory()) },
                DoubleCheck.provider(Provider { AppModule.provideImageLoader(contextProvider.get()) }),
                Provider { AppModule.providePushNotificationHandler(contextProvider.get(), deeplinkUrlBuilderProvider.get()) }
            )
        )
    }

    // A widget's "see all" page.
    private val widgetSeeAllViewModelFactoryProvider by lazy {
        // The see-all page's widget model comes from PageWidgetModelProvider over the shared
        // dashboardModelFactory.
        com.caltavik.android.modules.widget.WidgetSeeAllViewModelAssistedFactory.createProvider(
            dashboard.placeholders.WidgetSeeAllViewModel_Factory.create(
                appSessionStoreProvider, coaching.factory.PageWidgetModelProvider.create(dashboardModelFactory), deeplinkUrlBuilderProvider,
                contextProvider, Provider { WidgetComponentRenderer(FontFactoryProvider.provideFontFactory()) },
                DoubleCheck.provider(Provider { AppModule.provideImageLoader(contextProvider.get()) }),
                Provider { AppModule.providePushNotificationHandler(contextProvider.get(), deeplinkUrlBuilderProvider.get()) }
            )
        )
    }

    // Programs, modules and leaderboards

    private val programModelProvider = Provider { ProgramModelFactory.provideProgramModel() }
    private val programHomeViewModelFactoryProvider by lazy {
        // Built on first use from the program model provider and entityRepositoryProvider itself,
        // not the EntityDataSource wrapper that other screens get.
        com.caltavik.android.modules.program.ProgramHomeViewModelAssistedFactory.provide(
            programhome.ProgramHomeViewModelCreator(programModelProvider, entityRepositoryProvider)
        )
    }
    private val programListViewModelFactoryProvider by lazy {
        // The program list is given the memoized StringHolder, the same one home and the modules
        // screen write to.
        com.caltavik.android.modules.program.list.ProgramListViewModelAssistedFactory.provide(
            app.program.ui.ProgramListViewModelCreator(
                resourceProviderProvider, appSessionStoreProvider, programModelProvider, stringHolderProvider,
                networkChangeReceiverProvider, entityRepositoryProvider
            )
        )
    }

    private val seriesNavigationHandlerProvider = Provider<app.program.di.NavigationTarget> {
        // Built anew on each get() from the URL builder; the program details, modules and overview
        // screens each fetch one.
        app.program.di.ProgramDataFactory.newInstance(deeplinkUrlBuilderProvider.get())
    }
    private val programDetailsViewModelFactoryProvider by lazy {
        // Built on first use. The details, modules, overview and certificate list screens are all
        // given this one factory.
        com.caltavik.android.modules.program.detail.ProgramDetailsViewModelAssistedFactory.provide(
            app.program.factory.ProgramDetailsFragmentViewModelFactory.create(
                programModelProvider, networkChangeReceiverProvider, appSessionStoreProvider, resourceProviderProvider
            )
        )
    }
    private val programModulesViewModelFactoryProvider by lazy {
        com.caltavik.android.modules.program.modules.ProgramModulesViewModelAssistedFactory.provide(
            app.program.di.ProgramModulesFragmentViewModelFactory.create(
                appSessionStoreProvider, resourceProviderProvider, Provider<EntityDataSource> { entityRepositoryProvider.get() },
                syncManagerProvider, programModelProvider, Provider { AppModule.provideCoachingLearnerDetailsModel() },
                stringHolderProvider, networkChangeReceiverProvider
            )
        )
    }
    // A program's overview tab: the program's overview page, laid out in widgets.
    private val programOverviewViewModelFactoryProvider by lazy {
        com.caltavik.android.modules.program.overview.ProgramOverviewViewModelFactoryImpl.create(
            program.ProgramOverviewViewModelFactory(
                appSessionStoreProvider, coaching.factory.PageWidgetModelProvider.create(dashboardModelFactory), deeplinkUrlBuilderProvider,
                contextProvider, Provider { WidgetComponentRenderer(FontFactoryProvider.provideFontFactory()) },
                DoubleCheck.provider(Provider { AppModule.provideImageLoader(contextProvider.get()) }),
                Provider { AppModule.providePushNotificationHandler(contextProvider.get(), deeplinkUrlBuilderProvider.get()) }
            )
        )
    }
    private val certificateListViewModelFactoryProvider by lazy {
        // CertificationModelFactory.create() is evaluated once, when this lazy value is first
        // read, so every certificate list view model gets that one result.
        com.caltavik.android.modules.certificate.list.CertificateListViewModelFactory.create(
            app.certificate.CertificateListViewModelFactory.create(
                app.di2.CertificationModelFactory.create(), programModelProvider, contextProvider, resourceProviderProvider,
                networkChangeReceiverProvider, stringHolderProvider
            )
        )
    }
    // A certificate's sheet: its rows, download and share.
    private val certificateDetailViewModelFactoryProvider by lazy {
        // The certificate sheet's factory evaluates its own CertificationModelFactory.create()
        // once, separately from the list's.
        com.caltavik.android.modules.certificate.detail.CertificateDetailViewModelFactory.create(
            certification.ScormEngine.create(
                app.di2.CertificationModelFactory.create(), mtDownloaderProvider, resourceProviderProvider,
                deeplinkUrlBuilderProvider, directoryPrefsProvider
            )
        )
    }

    // A module's leaderboard and hall of fame: the server's rankings, its settings and the learner's opted state kept
    // on the device too.
    private val leaderboardRepositoryProvider = Provider<app.factory.LeaderboardRepository> {
        // getSharedPreferences("leaderboard", 0) opens the app-private file of that name, since 0
        // is Context.MODE_PRIVATE. Android returns the same SharedPreferences object for a name
        // within a process, though the repository around it is new on each get().
        app.factory.ReportPairFactory.newInstance(
            app.factory.LeaderboardLocalDataSource(contextProvider.get().getSharedPreferences("leaderboard", 0), gsonProvider.get()),
            app.factory.ScheduleViewModelFactory.newInstance(
                app.di2.LessonApiFactory.provideLessonApi(networkModule2, retrofitProvider.get()), appSessionStoreProvider.get(),
                loginApiProvider.get()
            )
        )
    }
    private val hofViewModelFactoryProvider = Provider<com.caltavik.android.modules.hof.HOFViewModel.Factory> {
        // A new HOFViewModelFactory on each get(); the object below adapts its get(handle) to the
        // screen's Factory interface.
        val factory = app.factory.hof.HOFViewModelFactory.create(leaderboardRepositoryProvider, loginApiProvider, appSessionStoreProvider)
        object : com.caltavik.android.modules.hof.HOFViewModel.Factory {
            override fun create(handle: SavedStateHandle) = factory.get(handle)
        }
    }
    private val leaderboardViewModelFactoryProvider = Provider<com.caltavik.android.modules.hof.leaderboard.LeaderboardFragmentViewModel.LeaderboardFactory> {
        // As with the HOF factory, a new factory is built on each get(), and its createViewModel
        // is adapted below.
        val factory = app.leaderboard.LeaderboardFragmentViewModelFactory.create(
            Provider<EntityDataSource> { entityRepositoryProvider.get() }, leaderboardRepositoryProvider, resourceProviderProvider,
            appSessionStoreProvider
        )
        object : com.caltavik.android.modules.hof.leaderboard.LeaderboardFragmentViewModel.LeaderboardFactory {
            override fun create(handle: SavedStateHandle) = factory.createViewModel(handle)
        }
    }
    private val aggregatedLeaderboardViewModelFactoryProvider = Provider<com.caltavik.android.modules.hof.aggrigated.AggregatedLeaderboardFragmentViewModel.Factory> {
        object : com.caltavik.android.modules.hof.aggrigated.AggregatedLeaderboardFragmentViewModel.Factory {
            /**
             * The view model is constructed directly, each dependency fetched when create runs, so
             * every view model gets repositories of its own.
             */
            override fun create(handle: SavedStateHandle) = com.caltavik.android.modules.hof.aggrigated.AggregatedLeaderboardFragmentViewModel(
                handle, entityRepositoryProvider.get(), leaderboardRepositoryProvider.get(), appSessionStoreProvider.get(),
                resourceProviderProvider.get()
            )
        }
    }
    private val entitySummaryViewModelFactoryProvider = Provider<com.caltavik.android.modules.hof.summary.EntitySummaryFragmentViewModel.Factory> {
        object : com.caltavik.android.modules.hof.summary.EntitySummaryFragmentViewModel.Factory {
            /**
             * The same direct construction as above, adding the WelbeTraApi and the program model.
             */
            override fun create(handle: SavedStateHandle) = com.caltavik.android.modules.hof.summary.EntitySummaryFragmentViewModel(
                handle, entityRepositoryProvider.get(), resourceProviderProvider.get(), welbeTraApiProvider.get(),
                appSessionStoreProvider.get(), programModelProvider.get()
            )
        }
    }

    /** The leaderboard's screens, made by home's fragment factory. */
    private fun leaderboardFragments(): Map<Class<out Fragment>, Provider<Fragment>> = mapOf(
        com.caltavik.android.modules.hof.SummaryLeaderboardFragment::class.java to Provider<Fragment> {
            // Each fragment gets a new HofStateFactory; HofContainerFragment below takes none.
            com.caltavik.android.modules.hof.SummaryLeaderboardFragmentFactory.newInstance(
                hofViewModelFactoryProvider.get(), app.factory.hof.HofStateFactory.newInstance(), appSessionStoreProvider.get()
            )
        },
        com.caltavik.android.modules.hof.HofContainerFragment::class.java to Provider<Fragment> {
            com.caltavik.android.modules.hof.HOFFragmentFactory.newInstance(hofViewModelFactoryProvider.get())
        },
        com.caltavik.android.modules.hof.summary.EntitySummaryFragment::class.java to Provider<Fragment> {
            // The summary page gets a new ContentPlayerState through
            // contentDetailViewModelFactory, so its state is not shared with any
            // ContentDetailActivity player.
            com.caltavik.android.modules.hof.summary.EntitySummaryFragmentFactory.newInstance(
                entitySummaryViewModelFactoryProvider.get(), contentDetailViewModelFactory(ContentPlayerState()),
                eSignSharedViewModelFactoryProvider.get(), mtDownloaderProvider.get(), app.factory.hof.HofStateFactory.newInstance(),
                DownloadableObjectProvider(welbeTraApiProvider.get(), DefaultSettings(), directoryPrefsProvider.get(), contextProvider.get()),
                deeplinkUrlBuilderProvider.get(), EntityDetailsRepositoryFactory.newInstance(learnerRepositoryProvider.get()),
                directoryPrefsProvider.get(), com.caltavik.android.modules.hof.summary.DeeplinkNavigator(deeplinkUrlBuilderProvider.get())
            )
        },
        com.caltavik.android.modules.hof.aggrigated.AggregatedLeaderboardFragment::class.java to Provider<Fragment> {
            com.caltavik.android.modules.hof.aggrigated.AggregatedLeaderboardFragmentFactory.newInstance(
                aggregatedLeaderboardViewModelFactoryProvider.get(), app.factory.hof.HofStateFactory.newInstance(), appSessionStoreProvider.get()
            )
        },
        com.caltavik.android.modules.hof.leaderboard.LeaderboardFragment::class.java to Provider<Fragment> {
            // The leaderboard's helper is built from the session store each time the fragment is
            // made.
            com.caltavik.android.modules.hof.leaderboard.LeaderboardFragmentFactory.newInstance(
                leaderboardViewModelFactoryProvider.get(), app.factory.hof.HofStateFactory.newInstance(),
                app.leaderboard.LeaderboardHelperFactory.newInstance(appSessionStoreProvider.get())
            )
        }
    )

    /** The player's view model factory, for a screen that reads the player's state outside the player too. */
    private fun contentDetailViewModelFactory(playerState: ContentPlayerState) = ContentDetailViewModelFactory.createProvider(
        app.contentplayer.ContentDetailViewModelFactory(
            Provider<EntityDataSource> { entityRepositoryProvider.get() }, welbeTraApiProvider, appSessionStoreProvider,
            resourceProviderProvider, galriTiaManagerProvider,
            Provider { DownloadableObjectProvider(welbeTraApiProvider.get(), DefaultSettings(), directoryPrefsProvider.get(), contextProvider.get()) },
            mtDownloaderProvider, Provider { playerState }, deeplinkUrlBuilderProvider, directoryPrefsProvider, appDownHandlerProvider,
            entityFetchApiProvider, syncManagerProvider
        )
    ).get()
    // Splash

    private val deviceRootCheckerProvider = Provider<DeviceRootChecker> {
        // Each get() builds a new checker and, through playIntegrityVerifierProvider, a new
        // verifier.
        NotificationManagerFactory.newInstance(
            contextProvider.get(),
            rxSharedPreferencesProvider.get(),
            playIntegrityVerifierProvider.get(),
            remoteConfigHelperProvider.get()
        )
    }

    private val playIntegrityVerifierProvider = Provider<PlayIntegrityVerifier> {
        NotificationHelperFactory.newInstance(contextProvider.get(), rxSharedPreferencesProvider.get())
    }

    // The site, login and company-settings calls: the stored settings first, then the server.
    private val loginApiProvider = Provider<LoginApi> {
        // Unscoped: each get() builds new local and remote halves and a new learner repository.
        // The many providers that call it, including the token interceptor, hold separate
        // instances.
        LoginRepository(
            LoginApiImpl(rxSharedPreferencesProvider.get(), companySettingSerializerProvider.get(), appSessionStoreProvider.get()),
            LoginRepositoryImpl(
                SyncApiFactory.provideSyncApi(networkModule2, retrofitProvider.get()),
                deviceIdProvider.get(),
                rxSharedPreferencesProvider.get(),
                companySettingSerializerProvider.get(),
                appSessionStoreProvider.get(),
                gsonProvider.get()
            ),
            learnerRepositoryProvider.get()
        )
    }

    // The site picker's view models (LearningFragment), made per SavedStateHandle.
    private val learningFragmentViewModelFactoryProvider = LearningFragmentViewModelFactory.create(
        LearningViewModelProvider.create(
            loginApiProvider,
            rxSharedPreferencesProvider,
            Provider { HelpConfig(ResourceProvider(contextProvider.get())) },
            imageLoaderProvider,
            companySettingSerializerProvider
        )
    )

    private val userAccountManagerProvider = Provider<UserAccountManager> {
        // The account manager comes from AccountModule and the application context on each get().
        AccountProviderFactory.provideFactory(
            contextProvider.get(),
            AccountManagerProvider.provideAccountManager(accountModule, contextProvider.get())
        )
    }

    /**
     * New on each get(). Splash, login options, settings and both sync status helpers each hold
     * their own.
     */
    private val googleLoginManagerProvider = Provider<GoogleLoginManager> { SingletonFactory.newInstance() }

    /**
     * Eager. It captures three providers that are all declared above it, which is why it can run
     * at construction.
     */
    private val branchDeepLinkResolverProvider = SplashDataFactory.create(
        branchDeeplinkHandlerProvider,
        rxSharedPreferencesProvider,
        appSessionStoreProvider
    )

    private val deviceIdProvider = Provider { DeviceIdProvider(contextProvider.get()) }

    /**
     * New on each get() over a new preferences store. The download, files, player and certificate
     * code each read one.
     */
    private val directoryPrefsProvider = Provider { DirectoryPrefs(rxSharedPreferencesProvider.get()) }

    private val deeplinkNotifierProvider = Provider {
        // The notifier holds a notification handler fetched when the notifier is built.
        DeeplinkNotifier(deeplinkUrlBuilderProvider.get(), contextProvider.get(), notificationHandlerProvider.get())
    }

    private val contentDownloadHelperProvider = Provider<ContentDownloadHelper> {
        // New on each get(), with its own DefaultSettings, media repository and asset model.
        ContentDownloadHelper(
            welbeTraApiProvider.get(),
            DefaultSettings(),
            contextProvider.get(),
            MediaRepositoryProvider.provideMediaRepository(),
            AssetModelFactory.provideAssetModel(),
            deeplinkNotifierProvider.get(),
            directoryPrefsProvider.get()
        )
    }

    private val embeddedLoFetchSchedulerProvider = Provider<EmbeddedLoFetchScheduler> {
        // The sync engine is built over a sync service on an event bus taken straight from
        // AppModule.provideEventBus(), not through eventBusProvider.
        EmbeddedLoFetchScheduler(
            SyncEngineFactory.provideSyncEngine(
                networkModule2,
                SyncServiceFactory.createSyncService(AppModule.provideEventBus())
            ),
            MediaDaoProvider.provideRepository(databaseDaoModule, databaseProvider.get()),
            ResultDaoFactory.provideResultDao(databaseDaoModule, databaseProvider.get())
        )
    }

    private val assessmentManagerClientProvider = Provider<AssessmentManagerClient> {
        // New on each get(), over the progress and report DAOs of the one database.
        AssessmentManagerClient(
            contextProvider.get(),
            ProgressDaoFactory.provideProgressDao(databaseDaoModule, databaseProvider.get()),
            ReportDaoFactory.provideReportDao(databaseDaoModule, databaseProvider.get())
        )
    }

    private val logoutManagerProvider = Provider<LogoutManager> {
        // Logout is handed the memoized database, SDK manager and full-sync manager, so it holds
        // the very instances the rest of the process uses.
        LogoutManagerFactory.newInstance(
            profileRepositoryProvider.get(),
            notificationDeregistrarProvider.get(),
            branchLinkStoreProvider.get(),
            databaseProvider.get(),
            rxSharedPreferencesProvider.get(),
            userAccountManagerProvider.get(),
            appSessionStoreProvider.get(),
            gsonProvider.get(),
            LanguageHolder(),
            cancelApiCallsHelperProvider.get(),
            contextProvider.get(),
            felixSdkManagerProvider.get(),
            felixSyncManagerProvider.get()
        )
    }

    /**
     * Eager, like the login factories further down; every provider it captures is declared above
     * this line. Each provider is read only when a SplashViewModel is made.
     */
    private val splashViewModelProvider = SplashViewModelFactory.create(
        deviceRootCheckerProvider,
        appSessionStoreProvider,
        branchDeeplinkHandlerProvider,
        rxSharedPreferencesProvider,
        loginApiProvider,
        learnerRepositoryProvider,
        logoutManagerProvider,
        remoteConfigHelperProvider,
        userAccountManagerProvider,
        branchDeepLinkResolverProvider,
        googleLoginManagerProvider,
        assessmentManagerClientProvider,
        felixSdkManagerProvider
    )

    private val viewModelMapProvider = Provider<Map<Class<out ViewModel>, Provider<ViewModel>>> {
        // SplashViewModel is the only class in this map, so the map factory has no entry for any
        // other view model.
        mapOf<Class<out ViewModel>, Provider<ViewModel>>(
            SplashViewModel::class.java to Provider<ViewModel> { splashViewModelProvider.get() }
        )
    }

    private val viewModelFactoryProvider = Provider<ViewModelProvider.Factory> {
        // Built anew on each get() over a new map; SplashActivity is its only receiver.
        ViewModelMapFactory.newInstance(viewModelMapProvider.get())
    }

    private val deeplinkNavigatorProvider = Provider<DeeplinkNavigator> {
        DeeplinkNavigator(
            rxSharedPreferencesProvider.get(),
            gsonProvider.get(),
            branchDeeplinkHandlerProvider.get(),
            deeplinkUrlBuilderProvider.get(),
            appSessionStoreProvider.get()
        )
    }

    // Notifications: the local store and the server behind one NotificationDataSource

    private val notificationLocalDataSourceProvider = Provider<NotificationLocalDataSource> {
        // Reads the notification DAO of the one database; the preferences store and serializer are
        // fetched anew for each instance.
        NotificationLocalDataSource(
            rxSharedPreferencesProvider.get(),
            databaseDaoModule.provideNotificationDao(databaseProvider.get()),
            companySettingSerializerProvider.get()
        )
    }

    private val notificationDataSourceProvider = Provider<NotificationDataSource> {
        // notificationLocalDataSourceProvider is read twice, so the repository and its remote side
        // hold separate local sources over the same DAO.
        NotificationRepository(
            notificationLocalDataSourceProvider.get(),
            RemoteNotificationRepository(
                deviceIdProvider.get(),
                ContentApiFactory.provideContentApi(networkModule2, retrofitProvider.get()),
                rxSharedPreferencesProvider.get(),
                companySettingSerializerProvider.get(),
                notificationLocalDataSourceProvider.get()
            )
        )
    }

    private val notificationDeregistrarProvider = Provider<NotificationDeregistrar> {
        // Built on each get() with a new notification data source. Login, logout and the push
        // service each fetch one.
        NotificationDeregistrar(
            appSessionStoreProvider.get(),
            notificationDataSourceProvider.get(),
            remoteConfigHelperProvider.get(),
            contextProvider.get()
        )
    }

    // Posts the app's notifications; a push (FirebaseService) joins the notification list and shows with its actions.
    private val notificationHandlerProvider = Provider {
        // New on each get(), holding a new notification helper and a new data source.
        NotificationHandler(contextProvider.get(), notificationHelperProvider.get(), notificationDataSourceProvider.get())
    }

    private val profileRepositoryProvider = Provider<ProfileRepository> {
        // Server-backed. StoreFactory is given the report API, Gson and the session store, and
        // ServiceFactory adds the learner repository and LoginApi.
        ServiceFactory.newInstance(
            StoreFactory.newInstance(
                contextProvider.get(),
                ReportApiFactory.provideReportApi(networkModule2, retrofitProvider.get()),
                gsonProvider.get(),
                appSessionStoreProvider.get()
            ),
            learnerRepositoryProvider.get(),
            loginApiProvider.get(),
            appSessionStoreProvider.get()
        )
    }

    private val cancelApiCallsHelperProvider = Provider<CancelApiCallsHelper> {
        // Holds both HTTP clients and the memoized sync manager and downloader. Maintenance,
        // logout and both sync status helpers fetch it.
        CancelApiCallsHelper(httpClientsProvider.get(), syncManagerProvider.get(), mtDownloaderProvider.get(), contextProvider.get())
    }

    private val eSignRemoteDataSourceProvider = Provider<ESignRemoteDataSource> {
        // E-sign's remote source over the media API. The e-sign sheet, the password screen and the
        // login activity's factories are given it.
        ESignRemoteRepository(
            MediaApiFactory.provideMediaApi(networkModule2, retrofitProvider.get()),
            rxSharedPreferencesProvider.get(),
            companySettingSerializerProvider.get(),
            appSessionStoreProvider.get()
        )
    }

    /**
     * AppModule.provideEventBus() runs on each get(); whether callers share one bus is up to that
     * method.
     */
    private val eventBusProvider = Provider<EventBus> { AppModule.provideEventBus() }

    private val entityFetchApiProvider = Provider<EntityFetchApi> {
        // A new sync engine over a new sync service on each get(), the service built on
        // eventBusProvider's bus.
        SyncEngineFactory.provideSyncEngine(networkModule2, SyncServiceFactory.createSyncService(eventBusProvider.get()))
    }

    // Learning objects: reads and writes go to Room, the string pairs to the server.
    private val welbeTraApiProvider = Provider<WelbeTraApi> {
        // The database is read once into db, so the thirteen DAOs and the repository bundle all
        // come from that instance.
        val db = databaseProvider.get()
        // Always a RoutingContentRepository. The player, the supported-document screen and the
        // content view factories cast welbeTraApiProvider.get() to that class, so returning
        // anything else here would make those casts throw.
        RoutingContentRepository(
            ProfileViewModelFactory.newInstance(
                entityFetchApiProvider.get(),
                appSessionStoreProvider.get(),
                CoachingApiFactory.provideSyncApi(networkModule2, retrofitProvider.get())
            ),
            RepositoryBundleFactory.newInstance(
                databaseDaoModule.getCourseDao(db),
                databaseDaoModule.getWelbeTraDao(db),
                databaseDaoModule.getWelbeTraUserDataDao(db),
                databaseDaoModule.provideMediaDao(db),
                databaseDaoModule.getGamificationDao(db),
                databaseDaoModule.provideQuizDao(db),
                databaseDaoModule.provideTopicDao(db),
                databaseDaoModule.getEntityVersionedDataDao(db),
                databaseDaoModule.provideTopicContentDao(db),
                databaseDaoModule.provideOptionsDao(db),
                databaseDaoModule.getLevelDao(db),
                databaseDaoModule.getDownloadDao(db),
                databaseDaoModule.getEntityLearnerDao(db),
                db,
                rxSharedPreferencesProvider.get(),
                appSessionStoreProvider.get()
            )
        )
    }

    // E-sign: the sheet's view model and the one it shares with the screen that hosts it.
    private val eSignSharedViewModelFactoryProvider = ESignSharedViewModelFactoryImpl.create(
        ESignSharedViewModelFactory.create(learnerRepositoryProvider, welbeTraApiProvider, appSessionStoreProvider, entityFetchApiProvider)
    )
    /**
     * Eager; its four providers are all declared above it.
     */
    private val eSignBottomsheetViewModelFactoryProvider = ESignBottomsheetFragmentViewModelFactoryImpl.create(
        ESignBottomsheetFragmentViewModelProvider.create(
            eSignRemoteDataSourceProvider, contextProvider, learnerRepositoryProvider, appSessionStoreProvider
        )
    )

    private val galriTiaHelperProvider = Provider { GalriTiaHelper(contextProvider.get()) }

    /**
     * New on each get(), over a new learning-data sync repository.
     */
    private val syncResourceProviderProvider = Provider<SyncResourceProvider> { ProgressRepository(learningDataSyncRepositoryProvider.get()) }

    // The dirty-data sync that runs before a fetch (app.sync.SyncRepository).
    private val galriTiaManagerProvider: Provider<SyncRepository> = DoubleCheck.provider(Provider<SyncRepository> {
        // Built once. The resource provider, executor, Gson and helper fetched here stay with the
        // manager for the process.
        GalriTiaManager(
            contextProvider.get(),
            syncResourceProviderProvider.get(),
            SyncExecutorProvider(),
            gsonProvider.get(),
            galriTiaHelperProvider.get()
        )
    })

    // The dirty-data up-sync GalriTiaWorker runs: a module's, a learning object's or the notifications' changes.
    private val galriTiaProcessorProvider = Provider<galritia.GalriTiaProcessor> {
        // One database read, shared by every DAO in this processor.
        val database = databaseProvider.get()
        // This one repository goes both to the executor and to WelbeTraSyncHandler, so within a
        // processor both read and write through the same object.
        val galriTiaRepository = pelmevio.GalriTiaRepository(database.welbeTraUserDataDao())
        // Each GalriTiaWorker gets a new executor, because this provider is unscoped.
        galritia.GalriTiaExecutor(
            galriTiaRepository,
            notificationDataSourceProvider.get(),
            pelmevio.ContentUnlocker(
                database.entityVersionedDataDao(), database.gamificationDao(), database.welbeTraDao(), database.topicDao(),
                database.levelDao(), database.courseDao(), contentRepositoryProvider.get()
            ),
            entityRepositoryProvider.get(),
            gsonProvider.get(),
            ErrorMapper.instance,
            database.mediaDao(),
            learnerRepositoryProvider.get(),
            app.sync2.WelbeTraSyncHandler(
                database.welbeTraUserDataDao(), database.entityVersionedDataDao(), galriTiaRepository,
                app.sync2.ModuleUpdateNotifier(contextProvider.get(), appSessionStoreProvider.get(), branchDeeplinkHandlerProvider.get())
            ),
            com.caltavik.android.beans.responses.SyndicateResponseParser(database.welbeTraUserDataDao()),
            appSessionStoreProvider.get()
        )
    }

    private val contentRepositoryProvider = Provider<ContentRepository> {
        // New on each get(). The local side is sync data over the sync DAO, the remote side reads
        // the config API, and a new WelbeTraApi and the session store are added.
        ContentRepository(
            SyncRepositoryImpl(syncResourceProviderProvider.get(), databaseDaoModule.provideSyncDataDao(databaseProvider.get())),
            SyncRemoteDataSource(
                ConfigApiFactory.provideConfigApi(networkModule2, retrofitProvider.get()),
                companySettingSerializerProvider.get(),
                rxSharedPreferencesProvider.get(),
                databaseDaoModule.provideMediaDao(databaseProvider.get()),
                ProgramRepositoryProvider.provideProgramRepository()
            ),
            welbeTraApiProvider.get(),
            appSessionStoreProvider.get()
        )
    }

    // The in-app web page (the Call AI tab and the webView route): its page is signed in with the learner's headers.
    private val inAppWebviewViewModelFactoryProvider by lazy {
        // Built on first use; the in-app web fragment reads it through
        // InAppWebviewFragmentProvider.
        InAppWebviewViewModelFactoryImpl.create(
            InAppWebviewViewModelProvider.create(
                networkChangeReceiverProvider, learnerRepositoryProvider, contextProvider, appSessionStoreProvider,
                deeplinkUrlBuilderProvider, gsonProvider, tokenRefresherProvider
            )
        )
    }

    // A competency (performance evaluation) review's web page, signed in as the reviewer.
    private val competencyAssessmentViewModelFactoryProvider by lazy {
        // Unlike the in-app page's factory, it takes the deep-link handler and no token refresher.
        CompetencyAssessmentViewModelFactoryImpl.create(
            CompetencyAssessmentViewModelProvider.create(
                networkChangeReceiverProvider, learnerRepositoryProvider, contextProvider, appSessionStoreProvider,
                branchDeeplinkHandlerProvider, deeplinkUrlBuilderProvider, gsonProvider
            )
        )
    }

    // One sync queue for the process: every screen observes the same request states.
    private val syncManagerProvider: Provider<SyncManager> = DoubleCheck.provider(Provider<SyncManager> {
        // One database read, shared by the DAOs passed below.
        val db = databaseProvider.get()
        // Built once, holding the memoized galriTia manager and a content repository fetched at
        // that time.
        SyncManagerFactory.newInstance(
            eventBusProvider.get(),
            contextProvider.get(),
            gsonProvider.get(),
            contentRepositoryProvider.get(),
            databaseDaoModule.provideCoachingMissionDao(db),
            databaseDaoModule.getEntityVersionedDataDao(db),
            databaseDaoModule.providesReviewerSummaryDao(db),
            databaseDaoModule.providesummaryDao(db),
            galriTiaManagerProvider.get(),
            databaseDaoModule.provideUserActivityDao(db),
            ErrorMapper.instance,
            databaseDaoModule.getCoachingUserDao(db),
            databaseDaoModule.getLearnerAccountDao(db),
            databaseDaoModule.getTorraNixDao(db)
        )
    })

    // The felix full sync (app.sync.SyncManager) LogoutManager stops

    private val learningDataSyncRepositoryProvider = Provider<LearningDataSyncRepository> {
        // New on each get(), over the one database, a new Gson and a program model.
        LearningDataSyncRepository(databaseProvider.get(), gsonProvider.get(), ProgramModelFactory.provideProgramModel())
    }

    private val entityRepositoryProvider = Provider<EntityRepository> {
        val db = databaseProvider.get()
        val learningDataSyncRepository = learningDataSyncRepositoryProvider.get()
        // The single LearningDataSyncRepository read above fills two parameters of
        // EntityRepository, so both roles share one object.
        EntityRepository(
            ContentSessionFactory.provideContent(
                databaseDaoModule.getEntityLearnerDao(db),
                databaseDaoModule.getVersionedDao(db),
                databaseDaoModule.getEntityVersionedDataDao(db),
                databaseDaoModule.getEntityPendingActionDao(db),
                databaseDaoModule.getGamificationDao(db),
                databaseDaoModule.getLevelDao(db),
                databaseDaoModule.provideTopicDao(db),
                databaseDaoModule.getCourseDao(db),
                databaseDaoModule.getMapConfigDao(db),
                databaseDaoModule.getWelbeTraDao(db),
                databaseDaoModule.provideTagResourceRelationshipDao(db),
                databaseDaoModule.getEntityParentDao(db),
                databaseDaoModule.getTorraNixDao(db)
            ),
            DataSourceFactory.provideDataSource(
                entityFetchApiProvider.get(),
                ImageApiFactory.provideImageApi(networkModule2, retrofitProvider.get()),
                appSessionStoreProvider.get()
            ),
            learningDataSyncRepository,
            learningDataSyncRepository,
            gsonProvider.get()
        )
    }

    private val felixSyncManagerProvider: Provider<FelixSyncManager> = DoubleCheck.provider(Provider<FelixSyncManager> {
        // Built once over the downloader, a media sync, an entity repository and the session
        // store; the entity repository it holds is fixed from that first get().
        SessionViewModelFactory.newInstance(
            rxSharedPreferencesProvider.get(),
            MediaSyncFactory.newInstance(contextProvider.get(), mtDownloaderProvider.get(), MediaRepositoryProvider.provideMediaRepository()),
            ZoneViewModelFactory.newInstance(entityRepositoryProvider.get()),
            appSessionStoreProvider.get()
        )
    })

    // Login

    // The login screens' view models, made per SavedStateHandle.
    private val resourceProviderProvider = Provider { ResourceProvider(contextProvider.get()) }

    /** The coaching review screen's view models (the screen's own, and its session tabs' and options sheet's share of it). */
    private fun coachingSubmissionReviewViewModelFactory() =
        com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionReviewViewModelFactory.provide(
            coaching.navigation.CoachingSubmissionReviewViewModelFactory.create(
                resourceProviderProvider, appSessionStoreProvider, mtDownloaderProvider,
                Provider { MediaRepositoryProvider.provideMediaRepository() }, deeplinkUrlBuilderProvider, Provider { SubmissionFileUploader() }
            )
        ).get()

    // Search: recent searches and tag lookups on the device, the searches themselves on the server.
    private val searchDataSourceProvider: Provider<SearchDataSource> = DoubleCheck.provider(Provider<SearchDataSource> {
        val db = databaseProvider.get()
        // Memoized, so the search screen, its result tabs and the tag details screen share one
        // repository and one local source over the recent-search DAO.
        SearchDataRepository(
            SearchLocalDataSource(
                db.recentSearchDao(), db.tagResourceRelationshipDao(), db.torraNixTagSeriesDetailDao(), db.entityParentDao(),
                entityRepositoryProvider.get(), welbeTraApiProvider.get()
            ),
            SearchRemoteDataSource(entityFetchApiProvider.get())
        )
    })
    /**
     * Built on first use; the search screen and the learner results screen both fetch it.
     */
    private val searchViewModelFactoryProvider by lazy { SearchViewModelFactoryImpl.create(SearchViewModelFactory.create(searchDataSourceProvider)) }
    private val searchNavigatorProvider = Provider<SearchMarker> {
        // New on each get(), over the deep-link handler and the URL builder.
        SearchNavigatorFactory.newInstance(branchDeeplinkHandlerProvider.get(), deeplinkUrlBuilderProvider.get())
    }
    private val loginUrlProviderProvider = Provider {
        // New on each get(). The login web page's factory and the login options fragment each use
        // it.
        LoginUrlProvider(loginApiProvider.get(), deviceIdProvider.get(), BuildInfo())
    }
    /**
     * Eager, like the other login factories. Each captures only providers declared above it, among
     * them resourceProviderProvider.
     */
    private val loginOptionsFragmentViewModelFactoryProvider = LoginOptionsFragmentViewModelFactory.create(
        LoginOptionsViewModelFactory.create(
            googleLoginManagerProvider, loginApiProvider, resourceProviderProvider, appSessionStoreProvider
        )
    )
    private val accountPasswordFragmentViewModelFactoryProvider = AccountPasswordFragmentViewModelFactory.create(
        AccountPasswordViewModelFactory.create(loginApiProvider, eSignRemoteDataSourceProvider, appSessionStoreProvider)
    )
    private val resetPasswordFragmentViewModelFactoryProvider = ResetPasswordFragmentViewModelFactory.create(
        ResetPasswordViewModelProvider.create(
            loginApiProvider, rxSharedPreferencesProvider, companySettingSerializerProvider,
            resourceProviderProvider, appSessionStoreProvider
        )
    )
    /**
     * The login web page gets loginUrlProviderProvider, declared just above.
     */
    private val loginWebFragmentViewModelFactoryProvider = LoginWebFragmentViewModelFactory.create(
        LoginWebViewModelProvider.create(loginUrlProviderProvider, appSessionStoreProvider, gsonProvider)
    )
    private val loginSSOVerificationFragmentViewModelFactoryProvider =
        LoginSSOVerificationFragmentViewModelFactory.create(SsoViewModelFactory.create(loginApiProvider))

    /**
     * Built once at construction. LoginActivity and every login fragment except the site picker
     * and maintenance fetch it, so all of them share this factory.
     */
    private val loginActivityViewModelFactoryProvider: Provider<LoginActivityViewModel.Factory> =
        LoginActivityViewModelFactory.create(
            LoginActivityViewModelProvider.create(
                learnerRepositoryProvider,
                loginApiProvider,
                rxSharedPreferencesProvider,
                companySettingSerializerProvider,
                userAccountManagerProvider,
                appSessionStoreProvider,
                notificationDeregistrarProvider,
                eSignRemoteDataSourceProvider,
                logoutManagerProvider,
                appDownHandlerProvider,
                syncManagerProvider,
                felixSdkManagerProvider
            )
        )

    // Home

    private val homeActivityViewModelFactoryProvider = Provider<HomeActivityViewModel.Factory> {
        // A new set of view-model factories on each get(). Home, the coaching review tab and the
        // mission details screen each fetch one.
        val viewModels = HomeActivityViewModelFactory.create(
            notificationDataSourceProvider,
            appSessionStoreProvider,
            rxSharedPreferencesProvider,
            deeplinkUrlBuilderProvider,
            branchDeeplinkHandlerProvider,
            learnerRepositoryProvider,
            resourceProviderProvider
        )
        object : HomeActivityViewModel.Factory {
            // Adapts that factory's get(handle) to the interface HomeActivity takes.
            override fun createViewModel(savedStateHandle: SavedStateHandle): HomeActivityViewModel =
                viewModels.get(savedStateHandle)
        }
    }

    // The "fromScreen" every home screen reads and writes.
    private val stringHolderProvider: Provider<StringHolder> = DoubleCheck.provider(Provider { StringHolder() })

    private val notificationHelperProvider = Provider<NotificationHelper> {
        // Builds its own ResourceProvider instead of going through resourceProviderProvider, and
        // is new on each get().
        ProgressRepositoryFactory.newInstance(
            ResourceProvider(contextProvider.get()),
            deeplinkUrlBuilderProvider.get(),
            appSessionStoreProvider.get()
        )
    }

    /**
     * One upload module for the component, passed both to provideUploader and to
     * provideContextService.
     */
    private val uploadServiceModule = UploadServiceModule()

    // Upload requests and media in Room, credentials and conversions from the server.
    private val compositeUploadDataSourceProvider = Provider<CompositeUploadDataSource> {
        val db = databaseProvider.get()
        // Upload requests and media are stored over the one database; the remote side reads the
        // upload API.
        CompositeUploadDataSource(
            LocalUploadDataSource(databaseDaoModule.provideUploadRequestDao(db), databaseDaoModule.provideMediaDao(db)),
            RemoteUploadDataSource(
                UploadApiFactory.provideUploadApi(networkModule2, retrofitProvider.get()),
                appSessionStoreProvider.get()
            )
        )
    }

    private val uploaderProvider = Provider<Uploader> {
        // New on each get(): the uploader's storage gets a new composite source and a new context
        // service.
        UploaderProvider.provideUploader(
            uploadServiceModule,
            StorageFactory.provideAppServices(
                contextProvider.get(),
                compositeUploadDataSourceProvider.get(),
                ContextServiceProvider.provideContextService(uploadServiceModule, contextProvider.get())
            )
        )
    }

    // The coaching uploads' queue, shared by every screen that submits.
    private val uploadManagerProvider: Provider<UploadManager> = DoubleCheck.provider(Provider<UploadManager> {
        // Built once. The coaching learner, review and submission screens, home and the managers
        // in both sync status helpers share this queue.
        ConfigStoreFactory.provideConfigStore(
            contextProvider.get(),
            appSessionStoreProvider.get(),
            compositeUploadDataSourceProvider.get(),
            uploaderProvider.get()
        )
    })

    // Missions: the module's data from Room (filled by the sync) and the coaching API, drafts and submissions.
    private val missionRepositoryProvider: Provider<MissionRepository> = DoubleCheck.provider(Provider<MissionRepository> {
        // The database is read once for the many mission DAOs below.
        val db = databaseProvider.get()
        // Built once. The local data reads the mission DAOs and a learning-data sync repository
        // fetched then; the remote side reads the coaching API.
        CoachingMissionRepository(
            MissionLocalDataSource(
                db.coachingMissionFormRepository(), db.aldeVanDao(), db.coachingMissionSectionDao(), db.coachingEvalParamDao(),
                db.coachingSubmissionRepository(), db.coachingReviewMissionDao(), db.coachingMissionDao(), db.coachingSubmissionRepository(),
                db.coachingSummaryRepository(), db.mediaDao(), db.entityLearnerDao(), appSessionStoreProvider.get(), db.versionedDataDao(),
                db.learnerActivityDao(), learningDataSyncRepositoryProvider.get(), db.userActivityDao(), db.entityVersionedDataDao(),
                db.coachingUserRepository()
            ),
            MissionRepositoryImpl(
                CoachingApiFactory.provideSyncApi(networkModule2, retrofitProvider.get()), appSessionStoreProvider.get(),
                entityFetchApiProvider.get(), gsonProvider.get()
            ),
            appSessionStoreProvider.get(),
            gsonProvider.get()
        )
    })

    // Submission rows and their parents in Room; upload credentials and media conversion from the server.
    private val submissionDataSourceProvider: Provider<SubmissionDataSource> = Provider {
        val db = databaseProvider.get()
        // Unscoped: each get() builds a new composite, always of class
        // CompositeSubmissionDataSource. The casts further down rely on that class.
        CompositeSubmissionDataSource(
            SubmissionRepository(
                db.submissionDao(), db.mediaDao(), db.submissionParentDao(), db.coachingSubmissionRepository(), appSessionStoreProvider.get()
            ),
            RemoteSubmissionDataSource(UploadApiFactory.provideUploadApi(networkModule2, retrofitProvider.get()), appSessionStoreProvider.get())
        )
    }

    // The storage uploads (one transfer utility for the process) and the queue of submission uploads.
    private val awsManagerProvider: Provider<AWSManager> = DoubleCheck.provider(Provider { AWSManager(contextProvider.get()) })
    private val submissionUploadManagerProvider: Provider<app.upload.UploadManager> = DoubleCheck.provider(Provider<app.upload.UploadManager> {
        // The cast holds because submissionDataSourceProvider only ever returns
        // CompositeSubmissionDataSource. The uploader made here is kept for the process together
        // with its one transfer manager.
        app.upload.SubmissionUploader(
            contextProvider.get(), appSessionStoreProvider.get(),
            submissionDataSourceProvider.get() as CompositeSubmissionDataSource, awsManagerProvider.get()
        )
    })
    private val missionSubmissionUploaderProvider = Provider {
        // also injects the three fields before the uploader is returned. Each get() makes a new
        // uploader, but all of them share the memoized upload queue.
        app.mission.notification.SubmissionUploader().also {
            SubmissionPayloadInjector.injectMissionRepository(it, submissionDataSourceProvider.get())
            SubmissionPayloadInjector.injectUploadQueue(it, submissionUploadManagerProvider.get())
            SubmissionPayloadInjector.injectSessionManager(it, appSessionStoreProvider.get())
        }
    }
    private val workerMissionSubmitterProvider: Provider<WorkerMissionSubmitter> = DoubleCheck.provider(Provider {
        // Built once, so the mission screens, the insight status sheet and the submit worker share
        // one submitter.
        WorkerMissionSubmitter(
            submissionDataSourceProvider.get(), appSessionStoreProvider.get(), contextProvider.get(),
            missionSubmissionUploaderProvider.get(), welbeTraApiProvider.get(), missionRepositoryProvider.get(), gsonProvider.get()
        )
    })
    /**
     * One buffer for the process, shared by the mission screens, the reviews and the draft list.
     */
    private val missionAnalyticsBufferProvider: Provider<MissionAnalyticsBuffer> = DoubleCheck.provider(Provider { MissionAnalyticsBuffer() })
    /**
     * New on each get(), over a new preferences store.
     */
    private val entityViewedStoreProvider = Provider { EntityViewedStore(rxSharedPreferencesProvider.get()) }
    private val missionEntityDetailsViewModelFactoryProvider by lazy {
        // Built on first use; the mission details fragment in home reads it.
        MissionEntityDetailsFragmentViewModelFactory.create(
            MissionEntityDetailsViewModelFactory.create(
                missionRepositoryProvider, Provider<EntityDataSource> { entityRepositoryProvider.get() }, appSessionStoreProvider,
                resourceProviderProvider, missionAnalyticsBufferProvider, entityViewedStoreProvider, workerMissionSubmitterProvider,
                networkChangeReceiverProvider
            )
        )
    }
    // The players of a submission's media (audio, video) that a mission screen is made with.
    private val audioViewModelFactoryProvider = Provider<AudioViewModel.AudioViewModelFactory> {
        object : AudioViewModel.AudioViewModelFactory {
            /**
             * Each view model gets its own MediaHolder and, below, its own ContentPlayerState, so
             * the audio on mission screens is independent of any player's state.
             */
            override fun create(handle: SavedStateHandle) = AudioViewModel(
                handle, welbeTraApiProvider.get(), galriTiaManagerProvider.get(), MediaHolder(), deeplinkUrlBuilderProvider.get()
            ).apply {
                // What the tree's AudioViewModelFactory.get hands it after the constructor.
                entityDataSource = entityRepositoryProvider.get()
                contentDataProvider = ContentPlayerState()
                mediaHelper = MissingMediaCleaner(welbeTraApiProvider.get())
            }
        }
    }
    private val videoViewModelFactoryProvider = Provider<VideoViewModel.VideoViewModelFactory> {
        object : VideoViewModel.VideoViewModelFactory {
            /**
             * As with audio, each view model gets a new MediaHolder and, below, a new
             * ContentPlayerState.
             */
            override fun create(handle: SavedStateHandle) = VideoViewModel(
                handle, welbeTraApiProvider.get(), galriTiaManagerProvider.get(), resourceProviderProvider.get(), LanguageHolder(),
                remoteConfigHelperProvider.get(), MediaHolder(), entityFetchApiProvider.get(), syncManagerProvider.get(),
                deeplinkUrlBuilderProvider.get()
            ).apply {
                // What the tree's VideoViewModelFactory.createViewModel hands it after the constructor.
                entityDataSource = entityRepositoryProvider.get()
                contentDataProvider = ContentPlayerState()
                mediaHelper = MissingMediaCleaner(welbeTraApiProvider.get())
            }
        }
    }

    private val feedbackRepositoryProvider = Provider<FeedbackRepository> {
        // New on each get(). The two sync status helpers each take two of these, one of them
        // wrapped in their feedback argument.
        feedback.PreferenceStoreFactory.createPreferenceStore(
            gsonProvider.get(),
            feedbackPreferencesProvider.get(),
            appSessionStoreProvider.get(),
            remoteConfigHelperProvider.get(),
            rxSharedPreferencesProvider.get()
        )
    }

    // Activities, fragments, services and receivers that dagger-android injects

    private val splashActivityInjectorFactoryProvider =
        Provider<AndroidInjector.Factory<*>> { SplashActivityInjectorFactory() }

    private val loginActivityInjectorFactoryProvider =
        Provider<AndroidInjector.Factory<*>> { LoginActivityInjectorFactory() }

    private val contentDetailActivityInjectorFactoryProvider =
        Provider<AndroidInjector.Factory<*>> { ContentDetailActivityInjectorFactory() }

    private val homeActivityInjectorFactoryProvider =
        Provider<AndroidInjector.Factory<*>> { HomeActivityInjectorFactory() }

    /** A learning object's supporting documents (the player's factopedia): their own event bus and player state, as the player has. */
    private val supportedDocumentActivityInjectorFactoryProvider = Provider<AndroidInjector.Factory<*>> {
        // Each injection builds its own player state, event bus and fragment map, so two document
        // activities keep separate state.
        SupportedDocumentActivityInjector.Factory {
            SupportedDocumentActivityInjector { instance ->
                val playerState = ContentPlayerState()
                val eventBus = ContentEventBus()
                val injector = activityInjector(mapOf(
                    SupportedDocumentFragment::class.java to Provider<Fragment> {
                        // The fragment gets a SupportedDocumentViewModel factory made inline and
                        // an orchestrator over a content view selector built with this activity's
                        // state.
                        SupportedDocumentFragment(
                            resourceProviderProvider.get(),
                            object : SupportedDocumentViewModel.Factory {
                                override fun create(handle: SavedStateHandle) = SupportedDocumentViewModel(handle, welbeTraApiProvider.get())
                            },
                            ContentOrchestrator(contentViewFactory(playerState), playerState, eventBus, ProgramModelFactory.provideProgramModel()),
                            eventBus, mtDownloaderProvider.get(), welbeTraApiProvider.get() as RoutingContentRepository,
                            DownloadableObjectProvider(welbeTraApiProvider.get(), DefaultSettings(), directoryPrefsProvider.get(), contextProvider.get()),
                            appSessionStoreProvider.get(), directoryPrefsProvider.get()
                        )
                    }
                ))
                // The same injector serves as the activity's injector and sits under its fragment
                // factory, so both use the one-fragment map built above.
                instance.dispatchingAndroidInjector = injector
                instance.fragmentFactory = ProviderFactory.newInstance(injector)
            }
        }
    }

    private val assessmentActionHelperProvider = Provider {
        val db = databaseProvider.get()
        // New on each get(), with the entity repository, the pending-action DAO, the sync
        // managers, the fetch API and both preference stores.
        AssessmentActionHelper(
            contextProvider.get(), entityRepositoryProvider.get(), galriTiaManagerProvider.get(),
            databaseDaoModule.getEntityPendingActionDao(db), syncManagerProvider.get(), entityFetchApiProvider.get(),
            rxSharedPreferencesProvider.get(), feedbackPreferencesProvider.get()
        )
    }

    private val assessmentManagerServiceInjectorFactoryProvider = Provider<AndroidInjector.Factory<*>> {
        AssessmentManagerServiceInjector.Factory {
            // Sets the three fields on each injection; the entity repository and the action helper
            // are new objects each time.
            AssessmentManagerServiceInjector { service ->
                service.entityRepository = entityRepositoryProvider.get()
                service.assessmentActionHelper = assessmentActionHelperProvider.get()
                service.deeplinkCreator = deeplinkUrlBuilderProvider.get()
            }
        }
    }

    private val syncAdapterServiceInjectorFactoryProvider = Provider<AndroidInjector.Factory<*>> {
        SyncAdapterServiceInjector.Factory {
            // A new adapter on each injection, built over the context provider and the memoized
            // sync manager.
            SyncAdapterServiceInjector { service ->
                app.di.sync.SyncAdapterServiceInjector.injectAdapter(service, SyncAdapterFactory.create(contextProvider, syncManagerProvider).get())
            }
        }
    }

    // The device account's authenticator: its token from AccountManager or the learner's stored session (the
    // delegate is the repository that reads the auth params from the stored account).
    private val accountAuthenticationServiceInjectorFactoryProvider = Provider<AndroidInjector.Factory<*>> {
        AccountAuthenticationServiceInjector.Factory {
            // A new authenticator on each injection, over a dependency built from a new learner
            // repository.
            AccountAuthenticationServiceInjector { service ->
                service.accountAuthenticator = AccountAuthenticator(contextProvider.get(), ServiceDependencyFactory.newInstance(learnerRepositoryProvider.get()))
            }
        }
    }

    // The push service: it shows pushes through the notification handler and registers the device's token.
    private val firebaseServiceInjectorFactoryProvider = Provider<AndroidInjector.Factory<*>> {
        app.injector.FirebaseServiceInjector.Factory {
            // Both fields are set through static helpers: a new notification handler and a new
            // deregistrar.
            app.injector.FirebaseServiceInjector { service ->
                app.service.injector.FirebaseServiceInjector.injectNotificationHandler(service, notificationHandlerProvider.get())
                app.service.injector.FirebaseServiceInjector.injectTokenHandler(service, notificationDeregistrarProvider.get())
            }
        }
    }

    private val dispatchingAndroidInjectorProvider = Provider<DispatchingAndroidInjector<Any>> {
        // Maps the nine classes this component injects to their factory providers; the empty
        // second map is the string-keyed one. A class listed in neither cannot be injected through
        // this injector.
        DispatchingAndroidInjector_Factory.newInstance(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
                SplashActivity::class.java to splashActivityInjectorFactoryProvider,
                LoginActivity::class.java to loginActivityInjectorFactoryProvider,
                HomeActivity::class.java to homeActivityInjectorFactoryProvider,
                ContentDetailActivity::class.java to contentDetailActivityInjectorFactoryProvider,
                SupportedDocumentActivity::class.java to supportedDocumentActivityInjectorFactoryProvider,
                AssessmentManagerService::class.java to assessmentManagerServiceInjectorFactoryProvider,
                SyncAdapterService::class.java to syncAdapterServiceInjectorFactoryProvider,
                AccountAuthenticationService::class.java to accountAuthenticationServiceInjectorFactoryProvider,
                FirebaseService::class.java to firebaseServiceInjectorFactoryProvider
            ),
            emptyMap()
        )
    }

    // The sync workers WorkManager creates.
    override fun workerComponentBuilder(): WorkerComponent.Builder = WorkerComponent.Builder {
        // The Builder lambda makes a new component on each call. Its methods only assign fields on
        // a worker that WorkManager has already created.
        object : WorkerComponent {
            override fun injectGalriTiaWorker(worker: GalriTiaWorker) {
                worker.errorResponseParser = ErrorMapper.instance
                // Each worker gets a new processor, because galriTiaProcessorProvider is unscoped.
                worker.galriTiaController = galriTiaProcessorProvider.get()
                worker.gson = gsonProvider.get()
            }

            override fun injectApiSyncWorker(worker: APISyncWorker) {
                // Each worker gets a new ContentRepository and a new sync engine.
                worker.syncRepository = contentRepositoryProvider.get()
                worker.errorResponseParser = ErrorMapper.instance
                worker.syncConfig = entityFetchApiProvider.get()
                worker.gson = gsonProvider.get()
            }

            override fun inject(worker: StartSessionWorker) {
                // Shared fields are set first, then the worker's own; every mission inject below
                // keeps the same order.
                injectBaseCydaLiaWorker(worker)
                StartSessionWorkerInjector.injectSessionStore(worker, missionRepositoryProvider.get())
            }

            override fun inject(worker: SubmisisonUploadWorker) {
                injectBaseCydaLiaWorker(worker)
                // The upload worker gets a new SubmissionUploader whose fields
                // missionSubmissionUploaderProvider has already set.
                SubmissionUploadWorkerInjector.injectSubmissionPayload(worker, missionSubmissionUploaderProvider.get())
            }

            override fun inject(worker: SingleUploadWorker) {
                injectBaseCydaLiaWorker(worker)
                // The single-upload worker takes the memoized upload queue directly, plus a new
                // UploadRequestFactory.
                SingleUploadWorkerInjector.injectUploadQueue(worker, submissionUploadManagerProvider.get())
                SingleUploadWorkerInjector.injectAssetStore(worker, UploadRequestFactory())
                SingleUploadWorkerInjector.injectSessionManager(worker, appSessionStoreProvider.get())
            }

            override fun inject(worker: SubmisisonProcessingWorker) {
                injectBaseCydaLiaWorker(worker)
                SubmissionProcessingWorkerInjector.injectSubmissionPayload(worker, missionSubmissionUploaderProvider.get())
                // Besides a new uploader, this worker gets the memoized upload manager as its
                // result store.
                SubmissionProcessingWorkerInjector.injectResultStore(worker, submissionUploadManagerProvider.get())
            }

            override fun inject(worker: GenerateInsightsWorker) {
                injectBaseCydaLiaWorker(worker)
                GenerateInsightsWorkerInjector.injectSessionStore(worker, missionRepositoryProvider.get())
            }

            override fun inject(worker: SubmitMissionWorker) {
                injectBaseCydaLiaWorker(worker)
                SubmitMissionWorkerInjector.injectSessionStore(worker, missionRepositoryProvider.get())
                // The submit worker holds the same memoized submitter as the mission screens.
                SubmitMissionWorkerInjector.injectSubmissionRequest(worker, workerMissionSubmitterProvider.get())
            }
        }
    }

    // The daily sync's worker: the company's enabled syncs, run through the sync executor.
    override fun dailySyncWorkerComponentBuilder(): DailySyncWorkerComponent.Builder = object : DailySyncWorkerComponent.Builder {
        // Each build() returns a new component, whose inject fills six fields of the daily worker.
        override fun build() = object : DailySyncWorkerComponent {
            override fun inject(worker: DailySyncWorker) {
                DailySyncInjector.setSession(worker, rxSharedPreferencesProvider.get())
                DailySyncInjector.setTracker(worker, felixSyncManagerProvider.get())
                DailySyncInjector.setRepository(worker, entityFetchApiProvider.get())
                DailySyncInjector.setStore(worker, felixSdkManagerProvider.get())
                // The labels are a schedule over a course sync built from the preferences store, a
                // new fetch API and the memoized full-sync manager.
                DailySyncInjector.setLabels(worker, ScheduleFactory.newInstance(
                    CourseSyncFactory.newInstance(rxSharedPreferencesProvider.get(), entityFetchApiProvider.get(), felixSyncManagerProvider.get())))
                DailySyncInjector.setUser(worker, appSessionStoreProvider.get())
            }
        }
    }

    // The mission workers' shared fields.
    private fun injectBaseCydaLiaWorker(worker: BaseCydaLiaWorker) {
        // Each mission worker gets a new submission data source, a new WelbeTraApi, a new
        // notification handler and a new MissionNotificationFactory.
        BaseCydaLiaInjector.injectMissionRepository(worker, submissionDataSourceProvider.get())
        BaseCydaLiaInjector.injectProgressTracker(worker, welbeTraApiProvider.get())
        BaseCydaLiaInjector.injectGson(worker, gsonProvider.get())
        BaseCydaLiaInjector.injectUploadTracker(worker, notificationHandlerProvider.get())
        BaseCydaLiaInjector.injectSubmissionStore(worker, MissionNotificationFactory(deeplinkUrlBuilderProvider.get(), contextProvider.get()))
    }

    override fun inject(app: MTApplication) {
        // Memoized objects reach the application as the same instances the screens get.
        app.userContext = appSessionStoreProvider.get()
        app.appHelper = appHelperProvider.get()
        app.glideImageLoader = imageLoaderProvider.get()
        app.felixSdkHelper = felixSdkManagerProvider.get()
        // A new injector on each call, whose factory providers are this component's own.
        app.dispatchingAndroidInjector = dispatchingAndroidInjectorProvider.get()
        app.mtDownloader = mtDownloaderProvider.get()
        app.multiRegionSupportHelper = multiRegionSupportHelperProvider.get()
        app.initializers = initializersProvider.get()
        app.branchObjectInitializer = branchObjectInitializerProvider.get()
        app.networkChangeReceiver = networkChangeReceiverProvider.get()
    }

    private inner class SplashActivityInjectorFactory : SplashActivityInjector.Factory {
        /**
         * The instance is not used here; inject on the returned object does the work.
         */
        override fun create(instance: SplashActivity): AndroidInjector<SplashActivity> =
            SplashActivityInjectorImpl()
    }

    private inner class SplashActivityInjectorImpl : SplashActivityInjector {
        override fun inject(instance: SplashActivity) {
            // BaseActivity's fields; the tree has no members injector for them.
            instance.dispatchingAndroidInjector = dispatchingAndroidInjectorProvider.get()
            // SplashActivity gets the application-level injector, not one built over a fragment
            // map of its own.
            instance.fragmentFactory = fragmentFactoryProvider.get()
            SplashActivityMembersInjector.injectNavigationProvider(instance, deeplinkNavigatorProvider.get())
            SplashActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get())
            SplashActivityMembersInjector.injectDataProvider(instance, branchDeeplinkHandlerProvider.get())
        }
    }

    /**
     * The injector an activity hands its fragments to: the application's bindings plus the
     * activity's own fragment map, which the injecting FragmentFactory (AuthenticationHelper) reads.
     */
    private fun activityInjector(fragments: Map<Class<out Fragment>, Provider<Fragment>>): DispatchingAndroidInjector<Any> {
        // The map passed in is captured here, so each call yields a holder injector over that
        // activity's own fragments.
        val fragmentMapInjector = Provider<AndroidInjector.Factory<*>> {
            AndroidInjector.Factory<AuthenticationHelper.FragmentMapHolder> {
                AndroidInjector { holder -> FragmentMapModule.injectFragmentMap(holder, fragments) }
            }
        }
        // Only splash, login, home and the fragment-map holder are listed. Any other class passed
        // to this injector finds no factory.
        return DispatchingAndroidInjector_Factory.newInstance(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
                SplashActivity::class.java to splashActivityInjectorFactoryProvider,
                LoginActivity::class.java to loginActivityInjectorFactoryProvider,
                HomeActivity::class.java to homeActivityInjectorFactoryProvider,
                AuthenticationHelper.FragmentMapHolder::class.java to fragmentMapInjector
            ),
            emptyMap()
        )
    }

    private inner class LoginActivityInjectorFactory : LoginActivityInjector.Factory {
        override fun create(instance: LoginActivity): AndroidInjector<LoginActivity> = LoginActivityInjectorImpl()
    }

    private inner class LoginActivityInjectorImpl : LoginActivityInjector {
        override fun inject(instance: LoginActivity) {
            // The navigator LoginActivity hands its view model's events to. Each fragment binds a navigator of its own: a
            // navigator holds one bound fragment, and the fragment a navigation leaves unbinds it when it stops.
            val loginNavigator = ActivityViewModelFactory.newInstance(instance, deeplinkUrlBuilderProvider.get())
            // Each fragment provider below calls this when its fragment is made, so each fragment
            // gets a new navigator.
            fun fragmentNavigator() = ActivityViewModelFactory.newInstance(instance, deeplinkUrlBuilderProvider.get())
            val injector = activityInjector(
                mapOf(
                    LearningFragment::class.java to Provider<Fragment> {
                        // The site picker's factory was built at construction; the remote config
                        // helper is new for each fragment.
                        LearningFragmentFactory.newInstance(
                            learningFragmentViewModelFactoryProvider.get(), fragmentNavigator(), remoteConfigHelperProvider.get()
                        )
                    },
                    LoginOptionsFragment::class.java to Provider<Fragment> {
                        LoginOptionsFragmentFactory.newInstance(
                            loginOptionsFragmentViewModelFactoryProvider.get(), loginActivityViewModelFactoryProvider.get(),
                            fragmentNavigator(), HelpConfig(resourceProviderProvider.get()), loginUrlProviderProvider.get()
                        )
                    },
                    AccountPasswordFragment::class.java to Provider<Fragment> {
                        AccountPasswordFragmentFactory.newInstance(
                            loginActivityViewModelFactoryProvider.get(), accountPasswordFragmentViewModelFactoryProvider.get(),
                            fragmentNavigator()
                        )
                    },
                    ResetPasswordFragment::class.java to Provider<Fragment> {
                        ResetPasswordFragmentFactory.newInstance(
                            loginActivityViewModelFactoryProvider.get(), resetPasswordFragmentViewModelFactoryProvider.get(),
                            fragmentNavigator()
                        )
                    },
                    LoginWebFragment::class.java to Provider<Fragment> {
                        LoginWebFragmentFactory.newInstance(
                            loginWebFragmentViewModelFactoryProvider.get(), loginActivityViewModelFactoryProvider.get(),
                            fragmentNavigator(), multiRegionSupportHelperProvider.get()
                        )
                    },
                    LoginSSOVerificationFragment::class.java to Provider<Fragment> {
                        LoginSSOVerificationFragmentFactory.newInstance(
                            loginSSOVerificationFragmentViewModelFactoryProvider.get(),
                            loginActivityViewModelFactoryProvider.get(), fragmentNavigator()
                        )
                    },
                    MaintenanceFragment::class.java to Provider<Fragment> {
                        // A new maintenance view-model factory for each fragment, over the
                        // LoginApi and cancel-call providers; the player builds it the same way.
                        MaintenanceFragmentFactory.newInstance(MaintenanceFragmentViewModelFactoryImpl.create(
                            MaintenanceFragmentViewModelFactory(loginApiProvider, cancelApiCallsHelperProvider)).get())
                    }
                )
            )
            // Both fields use this one injector, so fragment creation and fragment injection read
            // the same login map.
            instance.dispatchingAndroidInjector = injector
            instance.fragmentFactory = ProviderFactory.newInstance(injector)
            // The activity's view-model factory is the memoized one its fragments also get.
            LoginActivityMembersInjector.injectViewModelFactory(instance, loginActivityViewModelFactoryProvider.get())
            LoginActivityMembersInjector.injectLoginNavigator(instance, loginNavigator)
            LoginActivityMembersInjector.injectDeeplinkCreator(instance, deeplinkUrlBuilderProvider.get())
        }
    }

    private inner class ContentDetailActivityInjectorFactory : ContentDetailActivityInjector.Factory {
        override fun create(instance: ContentDetailActivity): AndroidInjector<ContentDetailActivity> = ContentDetailActivityInjectorImpl()
    }

    /**
     * The player: one event bus and one player state per activity, shared by its screens, its content views and their
     * view models.
     */
    private inner class ContentDetailActivityInjectorImpl : ContentDetailActivityInjector {
        override fun inject(instance: ContentDetailActivity) {
            // One player state and one content event bus per activity, shared by every fragment
            // and view model this injection creates.
            val playerState = ContentPlayerState()
            val eventBus = ContentEventBus()
            // The rx bus is fetched once and shared by the player fragment, the assessment drawer
            // and the activity.
            val rxBus = eventBusProvider.get()
            // Computed once per activity and shared by ContentFragment, the content drawer and the
            // activity, so all three work through the same player state.
            val detailViewModelFactory = contentDetailViewModelFactory(playerState)
            val injector = activityInjector(
                mapOf(
                    ContentFragment::class.java to Provider<Fragment> {
                        // Each ContentFragment made gets a new ContentViewFactorySelector, and so
                        // a new MediaHolder, but this activity's player state and event bus.
                        ContentFragmentProvider.newInstance(
                            detailViewModelFactory,
                            ContentOrchestrator(contentViewFactory(playerState), playerState, eventBus, ProgramModelFactory.provideProgramModel()),
                            DefaultNavigationHandler(), eventBus, AnalyticsTracker(), entityFetchApiProvider.get(), syncManagerProvider.get(),
                            playerState, WelbeTraTitler(resourceProviderProvider.get()), rxBus, appSessionStoreProvider.get(),
                            rxSharedPreferencesProvider.get(), deeplinkUrlBuilderProvider.get(), directoryPrefsProvider.get()
                        )
                    },
                    ContentDrawerFragment::class.java to Provider<Fragment> {
                        ContentDrawerFragment(detailViewModelFactory, WelbeTraTitler(resourceProviderProvider.get()))
                    },
                    AssessmentDrawerFragment::class.java to Provider<Fragment> {
                        AssessmentDrawerFragment(object : AssessmentDrawerFragmentViewModel.Factory {
                            // A new view model on each create call, with a new titler and a new
                            // assessment client.
                            override fun create(handle: SavedStateHandle) = AssessmentDrawerFragmentViewModel(
                                handle, resourceProviderProvider.get(), WelbeTraTitler(resourceProviderProvider.get()),
                                assessmentManagerClientProvider.get()
                            )
                        }, rxBus)
                    },
                    MaintenanceFragment::class.java to Provider<Fragment> {
                        MaintenanceFragmentFactory.newInstance(MaintenanceFragmentViewModelFactoryImpl.create(
                            MaintenanceFragmentViewModelFactory(loginApiProvider, cancelApiCallsHelperProvider)).get())
                    }
                ) + leaderboardFragments() // the summary page's screens
            )
            // Both fields take the one injector built above.
            instance.dispatchingAndroidInjector = injector
            instance.fragmentFactory = ProviderFactory.newInstance(injector)
            ContentDetailInjector.injectViewModelFactory(instance, detailViewModelFactory)
            ContentDetailInjector.injectListener(instance, DefaultNavigationHandler())
            ContentDetailInjector.injectNetworkReceiver(instance, networkChangeReceiverProvider.get())
            ContentDetailInjector.injectSessionData(instance, rxBus)
            // The player's sync status helper differs from home's only in its sixth argument, a
            // FeedbackFlow over the feedback repository, the session store and the learner
            // repository.
            ContentDetailInjector.injectSyncStatusHelper(
                instance,
                BaseHomeSyncStatusHelper(
                    instance, syncManagerProvider.get(), logoutManagerProvider.get(), networkChangeReceiverProvider.get(),
                    remoteConfigHelperProvider.get(),
                    FeedbackFlow(feedbackRepositoryProvider.get(), appSessionStoreProvider.get(), learnerRepositoryProvider.get()),
                    googleLoginManagerProvider.get(), galriTiaManagerProvider.get(), appSessionStoreProvider.get(),
                    cancelApiCallsHelperProvider.get(), felixSyncManagerProvider.get(),
                    ManagerFactory.newInstance(deeplinkUrlBuilderProvider.get(), mtDownloaderProvider.get(), uploadManagerProvider.get()),
                    felixSdkManagerProvider.get(), feedbackRepositoryProvider.get()
                )
            )
        }
    }

    /** The factories of the player's content views, each with the view models of its kinds of content. */
    private fun contentViewFactory(playerState: ContentPlayerState): ContentViewFactorySelector {
        // One MediaHolder per selector, shared by the video, audio, embedded, image and PDF view
        // models this selector makes.
        val mediaHolder = MediaHolder()
        // What every content view model is handed besides its own arguments (its members injector's fields).
        fun <T : BaseContentViewModel<*>> T.injected(): T = apply {
            // Sets on a view model what its own factory would: this call's player state, a new
            // entity repository and a new missing-media cleaner.
            contentDataProvider = playerState
            entityDataSource = entityRepositoryProvider.get()
            mediaHelper = MissingMediaCleaner(welbeTraApiProvider.get())
        }
        // content, routing and sync call their providers each time, so each view model gets
        // repository objects of its own.
        val content = { welbeTraApiProvider.get() }
        // The cast holds because welbeTraApiProvider always builds a RoutingContentRepository.
        val routing = { welbeTraApiProvider.get() as RoutingContentRepository }
        val sync = { galriTiaManagerProvider.get() }
        // One factory, passed last to QuizViewModels, ContentEvent, HandoutViewFactory and
        // EntitySummaryViewFactory, and alone to NoSupportedContentViewFactory.
        val unsupported = object : UnsupportedContentViewerViewModel.Factory {
            override fun create(handle: SavedStateHandle) =
                UnsupportedContentViewerViewModel(handle, content(), sync(), appSessionStoreProvider.get()).injected()
        }
        // Shared by ContentViewFactory and HandoutViewFactory, as are audio, embedded and handout;
        // image goes to ImageViewerViewFactory and HandoutViewFactory.
        val video = object : VideoViewModel.VideoViewModelFactory {
            override fun create(handle: SavedStateHandle) = VideoViewModel(
                handle, content(), sync(), resourceProviderProvider.get(), LanguageHolder(), remoteConfigHelperProvider.get(), mediaHolder,
                entityFetchApiProvider.get(), syncManagerProvider.get(), deeplinkUrlBuilderProvider.get()
            ).injected()
        }
        val audio = object : AudioViewModel.AudioViewModelFactory {
            override fun create(handle: SavedStateHandle) =
                AudioViewModel(handle, content(), sync(), mediaHolder, deeplinkUrlBuilderProvider.get()).injected()
        }
        val embedded = object : EmbeddedViewViewModel.EmbeddedViewModelFactory {
            override fun create(handle: SavedStateHandle) = EmbeddedViewViewModel(handle, content(), sync(), mediaHolder).injected()
        }
        val handout = object : HandoutViewModel.HandoutViewModelFactory {
            override fun create(handle: SavedStateHandle) = HandoutViewModel(handle, content(), sync()).injected()
        }
        val scorm = object : ScormPlayerViewViewModel.ScormPlayerViewModelFactory {
            // SCORM view models get the authenticated OkHttp client directly.
            override fun create(handle: SavedStateHandle) =
                ScormPlayerViewViewModel(handle, content(), sync(), appSessionStoreProvider.get(), okHttpClientProvider.get()).injected()
        }
        val image = object : ImageViewerViewModel.ImageViewerViewModelFactory {
            override fun create(handle: SavedStateHandle) =
                ImageViewerViewModel(handle, content(), sync(), appSessionStoreProvider.get(), mediaHolder).injected()
        }
        // The view models' own factories (the tree's Dagger output) hand each the same fields as injected() does.
        val api = Provider<WelbeTraApi> { content() }
        // Providers for the view models made by factories: state always returns this call's
        // playerState, and cleaner builds a new cleaner on each get().
        val routingApi = Provider<RoutingContentRepository> { routing() }
        val state = Provider<ContentPlayerState> { playerState }
        val cleaner = Provider<MissingMediaCleaner> { MissingMediaCleaner(welbeTraApiProvider.get()) }
        // Resolved once per selector and handed to both HandoutViewFactory and
        // ContentViewerViewFactory, as text is.
        val pdf = PDFViewModelFactory.createProvider(app.pdf.PDFViewModelFactory.create(
            api, galriTiaManagerProvider, appSessionStoreProvider, Provider { mediaHolder }, entityRepositoryProvider, state, cleaner
        )).get()
        val text = object : TextViewerViewModel.TextViewerViewModelFactory {
            override fun create(handle: SavedStateHandle) = TextViewerViewModel(handle, content(), sync()).injected()
        }
        // The selector gets nine arguments; the same video, audio, text, PDF and unsupported
        // factories appear in several of them.
        return ContentViewFactorySelector(
            QuizViewModels(
                LabelViewModelFactory.create(app.content.label.LabelViewModelFactory.create(
                    routingApi, galriTiaManagerProvider, resourceProviderProvider, entityRepositoryProvider, state, cleaner
                )).get(),
                object : MCViewModel.ViewModelFactory {
                    // The multiple-choice, text-feedback and map quizzes read the routing
                    // repository; hangman and poll read the plain one.
                    override fun create(handle: SavedStateHandle) = MCViewModel(handle, routing(), sync()).injected()
                },
                object : TextFeedbackViewModel.Factory {
                    override fun create(handle: SavedStateHandle) = TextFeedbackViewModel(handle, routing(), sync()).injected()
                },
                TrueFalseViewModelFactory.create(app.assessment.TrueFalseViewModelFactory.create(
                    routingApi, galriTiaManagerProvider, entityRepositoryProvider, state, cleaner
                )).get(),
                object : HangmanViewModel.Factory {
                    override fun create(handle: SavedStateHandle) = HangmanViewModel(handle, content(), sync()).injected()
                },
                object : PollViewModel.ViewModelFactory {
                    override fun create(handle: SavedStateHandle) = PollViewModel(handle, content(), sync()).injected()
                },
                TextAnswerViewModelFactory.create(app.di.quiz2.TextAnswerViewModelFactory.create(
                    routingApi, galriTiaManagerProvider, entityRepositoryProvider, state, cleaner
                )).get(),
                object : MapQuizPlayerViewModel.Factory {
                    override fun create(handle: SavedStateHandle) = MapQuizPlayerViewModel(handle, routing(), sync()).injected()
                },
                unsupported
            ),
            ContentEvent(
                object : EmbeddMissionViewModel.EmbeddMissionViewModelFactory {
                    // The embedded mission view model also takes a new fetch API.
                    override fun create(handle: SavedStateHandle) =
                        EmbeddMissionViewModel(handle, content(), entityFetchApiProvider.get(), sync()).injected()
                },
                object : CatalogContentPlayerViewModel.Factory {
                    override fun create(handle: SavedStateHandle) =
                        CatalogContentPlayerViewModel(handle, sync(), content(), appSessionStoreProvider.get()).injected()
                },
                object : RandomizeContentViewModel.Factory {
                    override fun create(handle: SavedStateHandle) = RandomizeContentViewModel(handle, content(), sync()).injected()
                },
                unsupported
            ),
            ContentViewFactory(video, audio, embedded, handout, scorm),
            ImageViewerViewFactory(image),
            NoSupportedContentViewFactory(unsupported),
            HandoutViewFactory(video, audio, embedded, image, handout, pdf, text, unsupported),
            ContentViewerViewFactory(
                text,
                PDFViewerHomeViewModelFactory.createProvider(app.pdf.PDFViewerHomeViewModelFactory.create(
                    api, galriTiaManagerProvider, appSessionStoreProvider, entityRepositoryProvider, state, cleaner
                )).get(),
                pdf,
                PDFResponsiveViewModelFactory.createProvider(app.pdf.PDFResponsiveViewModelFactory.create(
                    api, galriTiaManagerProvider, appSessionStoreProvider, entityRepositoryProvider, state, cleaner
                )).get()
            ),
            EntitySummaryViewFactory(
                object : EntitySummaryViewerViewModel.EntitySummaryViewerViewModelFactory {
                    override fun create(handle: SavedStateHandle) = EntitySummaryViewerViewModel(handle, content(), sync()).injected()
                },
                unsupported
            ),
            LockedContentViewFactory(object : LockedContentViewModel.LockedContentViewModelFactory {
                override fun create(handle: SavedStateHandle) = LockedContentViewModel(handle, content(), sync()).injected()
            })
        )
    }

    private inner class HomeActivityInjectorFactory : HomeActivityInjector.Factory {
        override fun create(instance: HomeActivity): AndroidInjector<HomeActivity> = HomeActivityInjectorImpl()
    }

    private inner class HomeActivityInjectorImpl : HomeActivityInjector {
        /**
         * Everything below runs once per HomeActivity injection, so the holders, navigators and
         * factories made here belong to that activity.
         */
        override fun inject(instance: HomeActivity) {
            // DashboardHomeFragment makes its dashboard through the activity's own fragment factory.
            lateinit var fragmentFactory: FragmentFactory
            // One navigator per activity, shared by the native, web-view and widget dashboards and
            // the see-all page.
            val router = DashboardNavigator(deeplinkUrlBuilderProvider.get())
            // The views a module's screen lends its learning-object list.
            val listLayoutHolder = ListLayoutHolder()
            // The frames a coaching review screen lends its session tabs' bottom bars.
            val reviewFrames = coaching.navigation.FrameLayoutHolderFactory.newInstance()
            // Search (the toolbar's search icon): its screen, the tabs' results and the view models they share.
            val searchAssetHelper = Provider {
                // Unscoped: each get() builds a new AssetHelper for this activity, unlike the
                // memoized one inside assetHubFragments.
                AssetHelperFactory.newInstance(
                    instance, appSessionStoreProvider.get(), resourceProviderProvider.get(), deeplinkUrlBuilderProvider.get(),
                    mtDownloaderProvider.get(), AssetModelFactory.provideAssetModel(), QuaraNexModelFactory.provideQuaraNexModel(),
                    MediaRepositoryProvider.provideMediaRepository(), rxSharedPreferencesProvider.get(), directoryPrefsProvider.get()
                )
            }
            // One learner search factory per activity, shared by the results, top results and
            // child tabs.
            val learnerSearchViewModelFactory = LearnerSearchViewModelFactoryImpl.create(LearnerSearchViewModelFactory.create(
                searchDataSourceProvider, Provider<EntityDataSource> { entityRepositoryProvider.get() }, branchDeeplinkHandlerProvider,
                networkChangeReceiverProvider, appSessionStoreProvider, resourceProviderProvider, Provider { AssetModelFactory.provideAssetModel() },
                rxSharedPreferencesProvider, searchAssetHelper, deeplinkUrlBuilderProvider, Provider { SearchModel() }
            ))
            val injector = activityInjector(
                mapOf(
                    SearchFragment::class.java to Provider<Fragment> {
                        // The search screen and its results share the factory from
                        // searchViewModelFactoryProvider.
                        SearchFragmentProvider.newInstance(searchViewModelFactoryProvider.get(), searchNavigatorProvider.get())
                    },
                    LearnerSearchFragment::class.java to Provider<Fragment> {
                        SearchResultsProvider.newInstance(
                            learnerSearchViewModelFactory.get(), searchViewModelFactoryProvider.get(), searchNavigatorProvider.get(),
                            ModelFactory.newInstance(resourceProviderProvider.get())
                        )
                    },
                    TopResultsFragment::class.java to Provider<Fragment> {
                        TopResultsFragment(
                            learnerSearchViewModelFactory.get(), mtDownloaderProvider.get(), appSessionStoreProvider.get(),
                            resourceProviderProvider.get(), searchAssetHelper.get()
                        )
                    },
                    LearnerSearchChildFragment::class.java to Provider<Fragment> {
                        LearnerSearchChildFragment(
                            learnerSearchViewModelFactory.get(), mtDownloaderProvider.get(), appSessionStoreProvider.get(),
                            resourceProviderProvider.get(), searchAssetHelper.get()
                        )
                    },
                    DashboardHomeFragment::class.java to Provider<Fragment> {
                        // The lateinit fragmentFactory is read here, when the fragment is made,
                        // after the assignment below has run; a read before it would throw
                        // UninitializedPropertyAccessException.
                        DashboardHomeFragmentFactory.newInstance(dashboardHomeViewModelFactoryProvider.get(), fragmentFactory)
                    },
                    DashboardFragment::class.java to Provider<Fragment> {
                        DashboardFragmentFactory.newInstance(
                            dashboardHomeViewModelFactoryProvider.get(), dashboardFragmentViewModelFactoryProvider.get(), router
                        )
                    },
                    DashboardWebViewFragment::class.java to Provider<Fragment> {
                        DashboardWebViewFragmentFactory.newInstance(
                            dashboardHomeViewModelFactoryProvider.get(), dashboardWebViewViewModelFactoryProvider.get(), router,
                            stickyDialogProvider.get()
                        )
                    },
                    DashboardWidgetFragment::class.java to Provider<Fragment> {
                        DashboardWidgetFragmentFactory.newInstance(
                            dashboardHomeViewModelFactoryProvider.get(), dashboardWidgetViewModelFactoryProvider.get(), router,
                            networkChangeReceiverProvider.get()
                        )
                    },
                    com.caltavik.android.modules.widget.WidgetSeeAllFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.modules.widget.WidgetSeeAllFragmentFactory.newInstance(
                            widgetSeeAllViewModelFactoryProvider.get(), router, networkChangeReceiverProvider.get()
                        )
                    },
                    RecentlyAssignedFragment::class.java to Provider<Fragment> {
                        // Recently assigned builds its view-model factory for each fragment, over
                        // a provider of new AssignedRepositoryImpl objects.
                        RecentlyAssignedFragmentFactory.newInstance(
                            RecentlyAssignedViewModelFactory.create(dashboard.RecentlyAssignedViewModelFactory.create(
                                Provider { AssignedRepositoryImpl(databaseDaoModule.getEntityVersionedDataDao(databaseProvider.get())) },
                                Provider { ProgramModelFactory.provideProgramModel() })).get(),
                            dashboard.DeeplinkNavigationHandler(deeplinkUrlBuilderProvider.get())
                        )
                    },
                    // A featured tag's programs (the native dashboard's tag chips).
                    TagDetailsFragment::class.java to Provider<Fragment> {
                        TagDetailsFragmentFactory.newInstance(
                            TagDetailsFragmentViewModelFactory.create(app.dashboard3.TagDetailsFragmentViewModelFactory.create(
                                searchDataSourceProvider, resourceProviderProvider, syncManagerProvider, programModelProvider)).get(),
                            app.dashboard3.DeeplinkNavigationHandler(deeplinkUrlBuilderProvider.get())
                        )
                    },
                    ProfileFragment::class.java to Provider<Fragment> {
                        // create takes providers, and .get() builds one fragment from them.
                        ProfileFragmentFactory.create(
                            profileViewModelFactoryProvider, Provider { ProfileFactory.newInstance(deeplinkUrlBuilderProvider.get()) },
                            deeplinkUrlBuilderProvider, appSessionStoreProvider, Provider { HelpConfig(resourceProviderProvider.get()) }
                        ).get()
                    },
                    CourseFragment::class.java to Provider<Fragment> {
                        // The course, coaching, assessment, list, module, web and check-in screens
                        // all get this activity's listLayoutHolder.
                        CourseSectionFactory.createInstance(
                            courseFragmentViewModelFactoryProvider.get(), eSignSharedViewModelFactoryProvider.get(),
                            WelbeTraFragmentProvider(fragmentFactory), EntityDetailsNavigator(), listLayoutHolder,
                            EntityDetailsRepositoryFactory.newInstance(learnerRepositoryProvider.get())
                        )
                    },
                    QuickUpdateFragment::class.java to Provider<Fragment> {
                        QuickUpdateFragmentFactory.newInstance(
                            quickUpdateViewModelFactoryProvider.get(), eSignSharedViewModelFactoryProvider.get(),
                            WelbeTraFragmentProvider(fragmentFactory), EntityDetailsNavigator(),
                            EntityDetailsRepositoryFactory.newInstance(learnerRepositoryProvider.get())
                        )
                    },
                    ReviewerMissionDashboardFragment::class.java to Provider<Fragment> {
                        ReviewerMissionDashboardFragmentFactory.newInstance(
                            reviewerMissionDashboardViewModelFactoryProvider.get(), appSessionStoreProvider.get(),
                            app.reviewer.di.DeeplinkNavigationHandler(deeplinkUrlBuilderProvider.get())
                        )
                    },
                    MissionReviewFragment::class.java to Provider<Fragment> {
                        // The review screen gets a new player state, event bus and content view
                        // selector of its own, apart from any content activity.
                        MissionReviewFragmentFactory.newInstance(
                            missionReviewViewModelFactoryProvider.get(), audioViewModelFactoryProvider.get(),
                            object : SupportedDocumentViewModel.Factory {
                                override fun create(handle: SavedStateHandle) = SupportedDocumentViewModel(handle, welbeTraApiProvider.get())
                            },
                            app.review.offline.SessionListDataFactory.newInstance(deeplinkUrlBuilderProvider.get()), appSessionStoreProvider.get(),
                            uploadManagerProvider.get(), eventBusProvider.get(),
                            ContentPlayerState().let { ContentOrchestrator(contentViewFactory(it), it, ContentEventBus(), ProgramModelFactory.provideProgramModel()) },
                            ReviewDocsPreview(), SubmissionFileUploader()
                        )
                    },
                    MissionSessionsListReviewerFragment::class.java to Provider<Fragment> {
                        MissionSessionsListFragmentFactory.newInstance(
                            missionSessionsListViewModelFactoryProvider.get(), appSessionStoreProvider.get(),
                            app.review.offline.SessionListDataFactory.newInstance(deeplinkUrlBuilderProvider.get())
                        )
                    },
                    CoachingSessionsListReviewerFragment::class.java to Provider<Fragment> {
                        CoachingSessionsListFragmentFactory.newInstance(
                            coachingSessionsListViewModelFactoryProvider.get(), appSessionStoreProvider.get(),
                            reviewer.submission.ReviewNavigationHandler(deeplinkUrlBuilderProvider.get())
                        )
                    },
                    CoachingHomeDashboardFragment::class.java to Provider<Fragment> {
                        CoachingHomeDashboardFragmentFactory.newInstance(
                            coachingHomeDashboardViewModelFactoryProvider.get(), appSessionStoreProvider.get(),
                            DefaultCoachingNavigator(), networkChangeReceiverProvider.get()
                        )
                    },
                    GiveFeedbackCoachingDashboardFragment::class.java to Provider<Fragment> {
                        GiveFeedbackCoachingDashboardFragmentFactory.newInstance(
                            giveFeedbackDashboardViewModelFactoryProvider.get(), appSessionStoreProvider.get(),
                            SessionNavigationHandler(deeplinkUrlBuilderProvider.get())
                        )
                    },
                    ReceivedReviewCoachingDashboardFragment::class.java to Provider<Fragment> {
                        ReceivedReviewCoachingDashboardFactory.newInstance(
                            receivedReviewDashboardViewModelFactoryProvider.get(), appSessionStoreProvider.get(),
                            SessionNavigationHandler(deeplinkUrlBuilderProvider.get())
                        )
                    },
                    GiveFeedbackCoachingSessionListFragment::class.java to Provider<Fragment> {
                        GiveFeedbackCoachingSessionListFragmentFactory.newInstance(
                            giveFeedbackSessionListViewModelFactoryProvider.get(), appSessionStoreProvider.get(),
                            SessionNavigationHandler(deeplinkUrlBuilderProvider.get())
                        )
                    },
                    ReceivedReviewCoachingSessionListFragment::class.java to Provider<Fragment> {
                        ReceivedReviewCoachingSessionListFragmentFactory.newInstance(
                            receivedReviewSessionListViewModelFactoryProvider.get(), appSessionStoreProvider.get(),
                            SessionNavigationHandler(deeplinkUrlBuilderProvider.get())
                        )
                    },
                    com.caltavik.android.reviewer.coaching.dashboard.selfreview.sessionlist.SelfReviewCoachingSessionListFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.reviewer.coaching.dashboard.selfreview.sessionlist.SelfReviewCoachingSessionListFragmentFactory.newInstance(
                            selfReviewSessionListViewModelFactoryProvider.get(), appSessionStoreProvider.get(),
                            SessionNavigationHandler(deeplinkUrlBuilderProvider.get())
                        )
                    },
                    SelfReviewCoachingDashboardFragment::class.java to Provider<Fragment> {
                        SelfReviewCoachingDashboardFactory.newInstance(
                            selfReviewDashboardViewModelFactoryProvider.get(), appSessionStoreProvider.get(),
                            SessionNavigationHandler(deeplinkUrlBuilderProvider.get())
                        )
                    },
                    com.caltavik.android.reviewer.coaching.allsession.selfreview.SelfReviewAllCoachingFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.reviewer.coaching.allsession.selfreview.SelfReviewAllCoachingFragmentFactory.newInstance(
                            selfReviewAllCoachingViewModelFactoryProvider.get(), app.navigation.DeeplinkNavigator(deeplinkUrlBuilderProvider.get())
                        )
                    },
                    com.caltavik.android.reviewer.coaching.allsession.home.ViewAllCoachingHomeFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.reviewer.coaching.allsession.home.ViewAllCoachingHomeFragmentFactory.newInstance(
                            viewAllCoachingHomeViewModelFactoryProvider.get(), app.navigation.DeeplinkNavigator(deeplinkUrlBuilderProvider.get())
                        )
                    },
                    com.caltavik.android.reviewer.coaching.allsession.feedback.FeedbackReviewAllCoachingFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.reviewer.coaching.allsession.feedback.FeedbackReviewAllCoachingFragmentFactory.newInstance(
                            feedbackReviewAllCoachingViewModelFactoryProvider.get(), app.navigation.DeeplinkNavigator(deeplinkUrlBuilderProvider.get())
                        )
                    },
                    com.caltavik.android.reviewer.coaching.allsession.receivedreview.ReceivedReviewAllCoachingFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.reviewer.coaching.allsession.receivedreview.ReceivedReviewAllCoachingFragmentFactory.newInstance(
                            receivedReviewAllCoachingViewModelFactoryProvider.get(), app.navigation.DeeplinkNavigator(deeplinkUrlBuilderProvider.get())
                        )
                    },
                    CoachingLearnerFragment::class.java to Provider<Fragment> {
                        // The coaching learner screen shares the memoized upload queue and the
                        // full-sync manager.
                        CoachingLearnerFragmentFactory.createInstance(
                            coachingLearnerViewModelFactoryProvider.get(), entityDetailsViewModelFactoryProvider.get(),
                            DeeplinkNavigationHandler(deeplinkUrlBuilderProvider.get()), appSessionStoreProvider.get(),
                            uploadManagerProvider.get(), listLayoutHolder, felixSyncManagerProvider.get(), ReviewDocsPreview(),
                            SubmissionFileUploader()
                        )
                    },
                    CoachingLearnerReviewFragment::class.java to Provider<Fragment> {
                        // Besides its own two factories, the review tab takes a new HomeActivity
                        // view-model factory.
                        CoachingSectionFactory.createInstance(
                            homeActivityViewModelFactoryProvider.get(), coachingLearnerViewModelFactoryProvider.get(),
                            coachingLearnerReviewViewModelFactoryProvider.get(), DeeplinkNavigationHandler(deeplinkUrlBuilderProvider.get()),
                            appSessionStoreProvider.get(), uploadManagerProvider.get(), listLayoutHolder,
                            deeplinkUrlBuilderProvider.get(), ReviewDocsPreview(), SubmissionFileUploader()
                        )
                    },
                    AssessmentFragment::class.java to Provider<Fragment> {
                        AssessmentFragmentFactory.createInstance(
                            assessmentViewModelFactoryProvider.get(), entityDetailsViewModelFactoryProvider.get(),
                            EntityDetailsNavigator(), assessmentManagerClientProvider.get(), rxSharedPreferencesProvider.get(),
                            listLayoutHolder
                        )
                    },
                    WelbeTraListFragment::class.java to Provider<Fragment> {
                        WelbeTraListFactory.newInstance(
                            EntityDetailsNavigator(), welbeTraViewModelFactoryProvider.get(), entityDetailsViewModelFactoryProvider.get(),
                            listLayoutHolder, directoryPrefsProvider.get()
                        )
                    },
                    ESignBottomSheetFragment::class.java to Provider<Fragment> {
                        // create takes the three providers, and .get() builds the sheet.
                        ESignContextFactory.create(
                            appSessionStoreProvider, eSignSharedViewModelFactoryProvider, eSignBottomsheetViewModelFactoryProvider
                        ).get()
                    },
                    InAppWebviewFragment::class.java to Provider<Fragment> {
                        InAppWebviewFragmentProvider.create(
                            WebviewBridgeProvider.create(deeplinkUrlBuilderProvider),
                            Provider {
                                // Builds a new AssetHelper for this activity each time the web
                                // fragment is made.
                                AssetHelperFactory.newInstance(
                                    instance, appSessionStoreProvider.get(), resourceProviderProvider.get(), deeplinkUrlBuilderProvider.get(),
                                    mtDownloaderProvider.get(), AssetModelFactory.provideAssetModel(), QuaraNexModelFactory.provideQuaraNexModel(),
                                    MediaRepositoryProvider.provideMediaRepository(), rxSharedPreferencesProvider.get(), directoryPrefsProvider.get()
                                )
                            },
                            inAppWebviewViewModelFactoryProvider
                        ).get()
                    },
                    CompetencyAssessmentWebviewFragment::class.java to Provider<Fragment> {
                        CompetencyAssessmentWebviewFragmentProvider.create(
                            competencyAssessmentViewModelFactoryProvider, coaching.navigation.CoachingNavigatorFactory.create()
                        ).get()
                    },
                    com.caltavik.android.reviewer.coaching.schedule.ScheduleCoachingSessionFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.reviewer.coaching.schedule.ScheduleCoachingSessionFragmentFactory.create(
                            com.caltavik.android.reviewer.coaching.schedule.ScheduleCoachingSessionViewModelFactory.provide(
                                app.navigation3.ScheduleSessionViewModelFactory.create(contextProvider, appSessionStoreProvider, resourceProviderProvider)
                            ),
                            Provider { com.caltavik.android.modules.hof.summary.DeeplinkNavigator(deeplinkUrlBuilderProvider.get()) }
                        ).get()
                    },
                    com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionReviewFragment::class.java to Provider<Fragment> {
                        // Each of the three coaching review fragments calls
                        // coachingSubmissionReviewViewModelFactory() itself when it is made. This
                        // one and the session tab also take reviewFrames, the activity's one
                        // holder.
                        com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionReviewFragmentFactory.newInstance(
                            coachingSubmissionReviewViewModelFactory(), reviewer.submission.ReviewNavigationHandler(deeplinkUrlBuilderProvider.get()),
                            eventBusProvider.get(), appSessionStoreProvider.get(), uploadManagerProvider.get(), resourceProviderProvider.get(),
                            reviewFrames, felixSyncManagerProvider.get(), ReviewDocsPreview(), SubmissionFileUploader()
                        )
                    },
                    com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionSessionReviewFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionSessionReviewFragmentFactory.newInstance(
                            com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionSessionReviewViewModelFactory.provide(
                                coaching.navigation.CoachingSubmissionSessionReviewViewModelFactory.create(
                                    resourceProviderProvider, appSessionStoreProvider, mtDownloaderProvider,
                                    Provider { MediaRepositoryProvider.provideMediaRepository() },
                                    Provider { com.caltavik.felix.coaching.dashboard.model.ScheduleCoachingSessionModel() },
                                    deeplinkUrlBuilderProvider, Provider { SubmissionFileUploader() }
                                )
                            ).get(),
                            coachingSubmissionReviewViewModelFactory(), reviewer.submission.ReviewNavigationHandler(deeplinkUrlBuilderProvider.get()),
                            appSessionStoreProvider.get(), resourceProviderProvider.get(), uploadManagerProvider.get(), reviewFrames,
                            ReviewDocsPreview(), SubmissionFileUploader()
                        )
                    },
                    app.coaching.review2.ReviewOptionsFragment::class.java to Provider<Fragment> {
                        app.coaching.review2.CoachingSubmissionReviewFactory.newInstance(coachingSubmissionReviewViewModelFactory())
                    },
                    InsightDetailsFragment::class.java to Provider<Fragment> {
                        InsightDetailsFragmentFactory.newInstance(
                            InsightDetailsViewModelFactory.create(app.mission.review.InsightDetailsViewModelFactory.create()).get(),
                            fragmentFactory, deeplinkUrlBuilderProvider.get()
                        )
                    },
                    EmailTaskEditorFragment::class.java to Provider<Fragment> {
                        // The email and task editor's view-model factory is built for each
                        // fragment.
                        EmailTaskEditorFragmentFactory.newInstance(
                            EmailTaskEditorViewModelFactory.create(
                                EmailTaskEditorViewModelAssistedFactory(
                                    missionRepositoryProvider, appSessionStoreProvider, missionAnalyticsBufferProvider,
                                    workerMissionSubmitterProvider, contextProvider, networkChangeReceiverProvider,
                                    Provider<EntityDataSource> { entityRepositoryProvider.get() }
                                )
                            ).get(),
                            appSessionStoreProvider.get(), RolePlayDraftsNavigator(contextProvider.get()), resourceProviderProvider.get()
                        )
                    },
                    RolePlayRecordingFragment::class.java to Provider<Fragment> {
                        // The role-play recording fragment gets fragmentFactory through a
                        // Provider, read only after the assignment below.
                        RolePlayRecordingFragmentFactory.create(
                            RolePlayRecordingViewModelFactory.create(
                                app.di.mission.RolePlayRecordingViewModelFactory(
                                    resourceProviderProvider, missionRepositoryProvider, appSessionStoreProvider, gsonProvider,
                                    missionAnalyticsBufferProvider, workerMissionSubmitterProvider, profileRepositoryProvider,
                                    networkChangeReceiverProvider, Provider<EntityDataSource> { entityRepositoryProvider.get() }
                                )
                            ),
                            appSessionStoreProvider,
                            Provider<RolePlayNavigationTarget> { RolePlayNavigationHandler(contextProvider.get(), deeplinkUrlBuilderProvider.get()) },
                            // The draft's player plays outside the content player: its view model gets a state of its own.
                            Provider<VideoViewModel.VideoViewModelFactory> {
                                object : VideoViewModel.VideoViewModelFactory {
                                    override fun create(handle: SavedStateHandle) = videoViewModelFactoryProvider.get().create(handle).apply {
                                        contentDataProvider = ContentPlayerState()
                                        entityDataSource = entityRepositoryProvider.get()
                                        mediaHelper = MissingMediaCleaner(welbeTraApiProvider.get())
                                    }
                                }
                            },
                            networkChangeReceiverProvider, Provider { fragmentFactory }
                        ).get()
                    },
                    com.caltavik.android.modules.mission.vop.record.VoiceOverPPTRecordingFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.modules.mission.vop.record.VoiceOverPPTRecordingFragmentFactory.create(
                            com.caltavik.android.modules.mission.vop.record.VoiceOverPPTRecordingViewModelFactory.create(
                                app.mission.VoiceOverPPTRecordingFragmentViewModelFactory.create(
                                    resourceProviderProvider, missionRepositoryProvider, appSessionStoreProvider, missionAnalyticsBufferProvider,
                                    workerMissionSubmitterProvider, networkChangeReceiverProvider, Provider<EntityDataSource> { entityRepositoryProvider.get() }
                                )
                            ),
                            Provider<app.mission.DeeplinkHandler> { app.mission.DeeplinkNavigationHandler(contextProvider.get(), deeplinkUrlBuilderProvider.get()) },
                            appSessionStoreProvider, resourceProviderProvider, audioViewModelFactoryProvider, networkChangeReceiverProvider,
                            Provider { fragmentFactory }
                        ).get()
                    },
                    com.caltavik.android.modules.mission.vop.draft.VoiceOverPPTDraftFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.modules.mission.vop.draft.VoiceOverPPTDraftFragmentFactory.newInstance(
                            object : com.caltavik.android.modules.mission.vop.draft.VoiceOverPPTDraftFragmentViewModel.Factory {
                                // Each createViewModel call builds a new
                                // VoiceOverPPTDraftFragmentViewModelFactory and asks it for one
                                // view model. The cast holds because submissionDataSourceProvider
                                // only makes CompositeSubmissionDataSource.
                                override fun createViewModel(owner: SavedStateHandle) = app.navigation2.VoiceOverPPTDraftFragmentViewModelFactory.create(
                                    Provider { databaseProvider.get().aldeVanDao() }, missionAnalyticsBufferProvider, contentRepositoryProvider,
                                    Provider { submissionDataSourceProvider.get() as CompositeSubmissionDataSource }, appSessionStoreProvider,
                                    missionRepositoryProvider, networkChangeReceiverProvider
                                ).createViewModel(owner)
                            },
                            app.navigation2.VoiceOverPPTDraftProvider.create().get()
                        )
                    },
                    InsightGenerationStatusBottomSheet::class.java to Provider<Fragment> {
                        InsightGenerationStatusFactory.newInstance(
                            InsightGenerationStatusViewModelFactory.create(
                                InsightGenerationStatusBottomSheetViewModelFactory.create(workerMissionSubmitterProvider)
                            ).get()
                        )
                    },
                    MissionEntityDetailsFragment::class.java to Provider<Fragment> {
                        // The memoized submitter reaches this screen inside a new SubmissionGuard.
                        MissionEntityDetailsFragmentFactory.newInstance(
                            homeActivityViewModelFactoryProvider.get(), missionEntityDetailsViewModelFactoryProvider.get(),
                            audioViewModelFactoryProvider.get(), videoViewModelFactoryProvider.get(), entityDetailsViewModelFactoryProvider.get(),
                            entityViewedStoreProvider.get(), MissionNavigatorFactory.newInstance(deeplinkUrlBuilderProvider.get()), listLayoutHolder,
                            SubmissionGuard(workerMissionSubmitterProvider.get())
                        )
                    },
                    MissionLearnerReviewerReviewsFragment::class.java to Provider<Fragment> {
                        MissionLearnerReviewerReviewsFragmentFactory.newInstance(
                            MissionLearnerReviewerReviewsViewModelFactory.create(
                                MissionLearnerReviewsViewModelFactory.create(
                                    resourceProviderProvider, missionRepositoryProvider, appSessionStoreProvider, welbeTraApiProvider,
                                    missionAnalyticsBufferProvider, networkChangeReceiverProvider, Provider<EntityDataSource> { entityRepositoryProvider.get() }
                                )
                            ).get(),
                            object : SupportedDocumentViewModel.Factory {
                                override fun create(handle: SavedStateHandle) = SupportedDocumentViewModel(handle, welbeTraApiProvider.get())
                            },
                            audioViewModelFactoryProvider.get(), ReviewerDataFactory.newInstance(deeplinkUrlBuilderProvider.get()), appSessionStoreProvider.get(),
                            SubmissionGuard(workerMissionSubmitterProvider.get()),
                            ContentPlayerState().let { ContentOrchestrator(contentViewFactory(it), it, ContentEventBus(), ProgramModelFactory.provideProgramModel()) },
                            ReviewDocsPreview()
                        )
                    },
                    SettingsFragment::class.java to Provider<Fragment> {
                        // Settings is made with a new SettingsRepository, a new GoogleLoginManager
                        // and a new CleanUpManager each time.
                        SettingsFragmentFactory.newInstance(
                            settingsViewModelFactoryProvider.get(), SettingsRepository(deeplinkUrlBuilderProvider.get()),
                            googleLoginManagerProvider.get(), CleanUpManager()
                        )
                    },
                    ChangePasswordFragment::class.java to Provider<Fragment> {
                        ChangePasswordFragmentFactory.newInstance(changePasswordViewModelFactoryProvider.get(), BackNavigationHandler())
                    },
                    NotificationFragment::class.java to Provider<Fragment> {
                        NotificationFragmentFactory.newInstance(
                            notificationViewModelFactoryProvider.get(), TagRepositoryFactory.newInstance(), deeplinkUrlBuilderProvider.get(),
                            appSessionStoreProvider.get()
                        )
                    },
                    PerformanceFragment::class.java to Provider<Fragment> {
                        PerformanceFragmentFactory.newInstance(performanceViewModelFactoryProvider.get())
                    },
                    PerformanceOverviewFragment::class.java to Provider<Fragment> {
                        // The overview also gets the performance tab's factory.
                        PerformanceOverviewFragmentFactory.newInstance(
                            performanceOverviewViewModelFactoryProvider.get(), performanceViewModelFactoryProvider.get(), PerformanceNavigator()
                        )
                    },
                    CertificationsFragment::class.java to Provider<Fragment> {
                        CertificationsFragmentFactory.newInstance(certificationsViewModelFactoryProvider.get())
                    },
                    ProfileEditFragment::class.java to Provider<Fragment> {
                        ProfileEditFragmentFactory.newInstance(profileEditViewModelFactoryProvider.get(), app.media.ModelFactory.newModel())
                    },
                    SearchManagersBottomSheetFragment::class.java to Provider<Fragment> {
                        SearchManagersBottomSheetFragmentFactory.newInstance(searchManagersViewModelFactoryProvider.get())
                    },
                    SendFeedbackFragment::class.java to Provider<Fragment> {
                        SendFeedbackFragmentFactory.newInstance(sendFeedbackViewModelFactoryProvider.get(), FeedbackNavigationHandler())
                    },
                    com.caltavik.android.modules.program.ProgramHomeFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.modules.program.ProgramHomeFragmentFactory.newInstance(programHomeViewModelFactoryProvider.get())
                    },
                    com.caltavik.android.modules.program.list.ProgramsListFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.modules.program.list.ProgramListFragmentFactory.newInstance(
                            app.program.ui.ProgramNavigator(deeplinkUrlBuilderProvider.get()), programListViewModelFactoryProvider.get()
                        )
                    },
                    com.caltavik.android.modules.program.detail.ProgramDetailsFragment::class.java to Provider<Fragment> {
                        // Program details, modules, overview and the certificate list all take the
                        // one lazily built details factory.
                        com.caltavik.android.modules.program.detail.ProgramDetailsFragmentFactory.newInstance(
                            programDetailsViewModelFactoryProvider.get(), seriesNavigationHandlerProvider.get(), felixSdkManagerProvider.get()
                        )
                    },
                    com.caltavik.android.modules.program.modules.ProgramModulesFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.modules.program.modules.ProgramModulesFragmentFactory.newInstance(
                            programDetailsViewModelFactoryProvider.get(), programModulesViewModelFactoryProvider.get(),
                            seriesNavigationHandlerProvider.get()
                        )
                    },
                    com.caltavik.android.modules.program.overview.ProgramOverviewFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.modules.program.overview.ProgramOverviewFactoryProvider.newInstance(
                            programDetailsViewModelFactoryProvider.get(), programOverviewViewModelFactoryProvider.get(),
                            seriesNavigationHandlerProvider.get(), networkChangeReceiverProvider.get()
                        )
                    },
                    com.caltavik.android.modules.certificate.list.CertificateListFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.modules.certificate.list.CertificateListFragmentFactory.newInstance(
                            programDetailsViewModelFactoryProvider.get(), certificateListViewModelFactoryProvider.get(),
                            app.certificate.CertificateListFactory.newInstance()
                        )
                    },
                    com.caltavik.android.modules.certificate.detail.CertificateDetailFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.modules.certificate.detail.CertificateDetailFragmentFactory.newInstance(
                            certificateDetailViewModelFactoryProvider.get()
                        )
                    },
                    // A module's screen: the module's pages, the screen of its type below (made by this fragment
                    // factory), the views it lends them.
                    com.caltavik.android.modules.entity.details.EntityDetailsFragment::class.java to Provider<Fragment> {
                        // The module screen gets an EntityFragmentFactory over this activity's
                        // fragment factory and the session store.
                        com.caltavik.android.modules.entity.details.EntityDetailsFragmentFactory.newInstance(
                            entityDetailsViewModelFactoryProvider.get(), EntityDetailsNavigator(),
                            entity.EntityFragmentFactory.newInstance(fragmentFactory, appSessionStoreProvider.get()), listLayoutHolder,
                            networkChangeReceiverProvider.get()
                        )
                    },
                    com.caltavik.android.modules.entity.details.locked.LockedEntityFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.modules.entity.details.locked.LockedEntityFragmentFactory.newInstance(
                            com.caltavik.android.modules.entity.details.locked.LockedEntityFragmentViewModelFactory.create(
                                app.locked.LockedEntityViewModelFactory.create(syncManagerProvider, entityFetchApiProvider)
                            ).get(),
                            EntityDetailsNavigator()
                        )
                    },
                    com.caltavik.android.modules.entity.details.entitywebview.EntityWebViewFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.modules.entity.details.entitywebview.EntityWebViewFragment(
                            object : com.caltavik.android.modules.entity.details.entitywebview.EntityWebviewViewModel.Factory {
                                override fun create(handle: androidx.lifecycle.SavedStateHandle) =
                                    com.caltavik.android.modules.entity.details.entitywebview.EntityWebviewViewModel(
                                        handle, rxSharedPreferencesProvider.get(), companySettingSerializerProvider.get(),
                                        entityRepositoryProvider.get()
                                    )
                            },
                            entityDetailsViewModelFactoryProvider.get(), appSessionStoreProvider.get(), EntityDetailsNavigator(),
                            listLayoutHolder
                        )
                    },
                    com.caltavik.android.modules.entity.details.ilt.IltCheckinFragment::class.java to Provider<Fragment> {
                        com.caltavik.android.modules.entity.details.ilt.IltCheckinFragment(
                            object : com.caltavik.android.modules.entity.details.ilt.IltCheckinFragmentViewModel.Factory {
                                override fun create(handle: androidx.lifecycle.SavedStateHandle) =
                                    com.caltavik.android.modules.entity.details.ilt.IltCheckinFragmentViewModel(
                                        handle, entityRepositoryProvider.get(), learnerRepositoryProvider.get(),
                                        appSessionStoreProvider.get()
                                    )
                            },
                            entityDetailsViewModelFactoryProvider.get(), EntityDetailsNavigator(), listLayoutHolder
                        )
                    },
                    com.caltavik.android.modules.entity.details.ilt.qrCode.QRCodeScannerFragment::class.java to Provider<Fragment> {
                        // The QR scanner is given the check-in view model's factory type and
                        // builds the same view model as the check-in screen.
                        com.caltavik.android.modules.entity.details.ilt.qrCode.QRCodeScannerFragment(
                            object : com.caltavik.android.modules.entity.details.ilt.IltCheckinFragmentViewModel.Factory {
                                override fun create(handle: androidx.lifecycle.SavedStateHandle) =
                                    com.caltavik.android.modules.entity.details.ilt.IltCheckinFragmentViewModel(
                                        handle, entityRepositoryProvider.get(), learnerRepositoryProvider.get(),
                                        appSessionStoreProvider.get()
                                    )
                            },
                            EntityDetailsNavigator()
                        )
                    },
                    com.caltavik.android.modules.entity.details.course.map.CourseMapFragment::class.java to Provider<Fragment> {
                        // The course map gets its own NetworkMonitor from networkMonitorProvider.
                        com.caltavik.android.modules.entity.details.course.map.CourseMapFragment(
                            app.content.map.ContextProviderFactory.create(contextProvider).get(),
                            object : com.caltavik.android.modules.entity.details.course.map.CourseMapFragmentViewModel.Factory {
                                override fun create(handle: androidx.lifecycle.SavedStateHandle) =
                                    app.content.map.CourseMapViewModelFactory.create({ entityRepositoryProvider.get() }, welbeTraApiProvider)
                                        .createViewModel(handle)
                            },
                            networkMonitorProvider.get()
                        )
                    }
                ) + assetHubFragments(instance) { fragmentFactory } + leaderboardFragments() + filesFragments()
            )
            // Must run before the fields below and before any fragment is made; every provider
            // above that reads fragmentFactory relies on it.
            fragmentFactory = ProviderFactory.newInstance(injector)
            instance.dispatchingAndroidInjector = injector
            instance.fragmentFactory = fragmentFactory
            // A new HomeActivity view-model factory; the other objects below are fetched at this
            // call.
            HomeActivityMembersInjector.injectViewModelFactory(instance, homeActivityViewModelFactoryProvider.get())
            HomeActivityMembersInjector.injectUserRepository(instance, HomeNavigationHandler())
            HomeActivityMembersInjector.injectUserPreferences(instance, stringHolderProvider.get())
            HomeActivityMembersInjector.injectUserContext(instance, appSessionStoreProvider.get())
            HomeActivityMembersInjector.injectPreferences(instance, notificationHelperProvider.get())
            HomeActivityMembersInjector.injectAnalytics(instance, rxSharedPreferencesProvider.get())
            // The feedback argument here comes from SyncRepositoryFactory.createRepository, over
            // the same three objects the player wraps in FeedbackFlow.
            HomeActivityMembersInjector.injectSyncStatusHelper(
                instance,
                BaseHomeSyncStatusHelper(
                    instance,
                    syncManagerProvider.get(),
                    logoutManagerProvider.get(),
                    networkChangeReceiverProvider.get(),
                    remoteConfigHelperProvider.get(),
                    feedback.SyncRepositoryFactory.createRepository(feedbackRepositoryProvider.get(), appSessionStoreProvider.get(), learnerRepositoryProvider.get()),
                    googleLoginManagerProvider.get(),
                    galriTiaManagerProvider.get(),
                    appSessionStoreProvider.get(),
                    cancelApiCallsHelperProvider.get(),
                    felixSyncManagerProvider.get(),
                    ManagerFactory.newInstance(deeplinkUrlBuilderProvider.get(), mtDownloaderProvider.get(), uploadManagerProvider.get()),
                    felixSdkManagerProvider.get(),
                    feedbackRepositoryProvider.get()
                )
            )
            HomeActivityMembersInjector.injectNetworkReceiver(instance, networkChangeReceiverProvider.get())
            // Home holds the memoized upload queue.
            HomeActivityMembersInjector.injectNavigator(instance, uploadManagerProvider.get())
            HomeActivityMembersInjector.injectNotificationHelper(instance, branchDeeplinkHandlerProvider.get())
            HomeActivityMembersInjector.injectDocumentStore(instance, deeplinkUrlBuilderProvider.get())
            HomeActivityMembersInjector.injectSyncManager(instance, mtDownloaderProvider.get())
            HomeActivityMembersInjector.injectAssetModel(instance, AssetModelFactory.provideAssetModel())
            HomeActivityMembersInjector.injectQuaraNexModel(instance, QuaraNexModelFactory.provideQuaraNexModel())
            HomeActivityMembersInjector.injectAppConfig(instance, felixSdkManagerProvider.get())
        }
    }

    /** The Files tab (its All, Favourite and Saved pages), each page with its own view model from the files factory. */
    private fun filesFragments(): Map<Class<out Fragment>, Provider<Fragment>> {
        // One factory per call, so per home activity, shared by the four file screens below.
        val viewModelFactory = com.caltavik.android.modules.files.FilesViewModelFactory.create(
            app.files.BaseFileFragmentViewModelFactory.create(
                welbeTraApiProvider, Provider<EntityDataSource> { entityRepositoryProvider.get() },
                Provider { DownloadableObjectProvider(welbeTraApiProvider.get(), DefaultSettings(), directoryPrefsProvider.get(), contextProvider.get()) },
                galriTiaManagerProvider, mtDownloaderProvider, resourceProviderProvider, appSessionStoreProvider, deeplinkUrlBuilderProvider,
                programModelProvider, directoryPrefsProvider
            )
        )
        // A new FilesNavigation on each get().
        val navigator = Provider<app.files.FilesNavigation> { app.files.DefaultUnitFactory.newUnit() }
        return mapOf(
            com.caltavik.android.modules.files.FilesFragment::class.java to Provider<Fragment> {
                com.caltavik.android.modules.files.FilesFragmentFactory.create(viewModelFactory).get()
            },
            com.caltavik.android.modules.files.AllFilesFragment::class.java to Provider<Fragment> {
                com.caltavik.android.modules.files.FileFragmentDependenciesFactory.create(
                    mtDownloaderProvider, viewModelFactory, appSessionStoreProvider, navigator, directoryPrefsProvider
                ).get()
            },
            com.caltavik.android.modules.files.FavoriteFilesFragment::class.java to Provider<Fragment> {
                com.caltavik.android.modules.files.FileFragmentFactory.create(
                    mtDownloaderProvider, viewModelFactory, appSessionStoreProvider, navigator, directoryPrefsProvider
                ).get()
            },
            com.caltavik.android.modules.files.FileListFragment::class.java to Provider<Fragment> {
                com.caltavik.android.modules.files.FileListFragmentDependenciesFactory.create(
                    mtDownloaderProvider, viewModelFactory, appSessionStoreProvider, navigator, directoryPrefsProvider
                ).get()
            }
        )
    }

    /** The asset hub's screens: a hub, its overview and asset list, an asset; each made with the activity's AssetHelper. */
    private fun assetHubFragments(activity: HomeActivity, fragmentFactory: () -> FragmentFactory): Map<Class<out Fragment>, Provider<Fragment>> {
        // DoubleCheck memoizes per call of this function, so each home activity gets one
        // AssetHelper shared by every hub screen and view model in this map.
        val assetHelper: Provider<AssetHelper> = DoubleCheck.provider(Provider {
            AssetHelperFactory.newInstance(
                activity, appSessionStoreProvider.get(), resourceProviderProvider.get(), deeplinkUrlBuilderProvider.get(),
                mtDownloaderProvider.get(), AssetModelFactory.provideAssetModel(), QuaraNexModelFactory.provideQuaraNexModel(),
                MediaRepositoryProvider.provideMediaRepository(), rxSharedPreferencesProvider.get(), directoryPrefsProvider.get()
            )
        })
        // Hub home and hub details share this factory.
        val hubViewModelFactory = QuaraNexHomeViewModelFactory.create(
            QuaraNexHomeFragmentViewModel_Factory.create(
                resourceProviderProvider, contextProvider, assetHelper, Provider { QuaraNexModelFactory.provideQuaraNexModel() },
                deeplinkUrlBuilderProvider, appSessionStoreProvider
            )
        )
        val overviewViewModelFactory = QuaraNexOverviewViewModelFactory.create(
            QuaraNexOverviewViewModelCreator(
                appSessionStoreProvider, learnerRepositoryProvider, networkChangeReceiverProvider, deeplinkUrlBuilderProvider,
                contextProvider, gsonProvider
            )
        )
        val assetViewModelFactory = AssetDetailsViewModelFactory.create(
            app.asset.AssetDetailsViewModelFactory.create(
                resourceProviderProvider, contextProvider, Provider { AssetModelFactory.provideAssetModel() }, assetHelper
            )
        )
        val dashboardViewModelFactory = QuaraNexDashboardViewModelFactory.create(
            QuaraNexDashboardHomeViewModelFactory.create(appSessionStoreProvider)
        )
        // The hub's web view takes the memoized QuaraNexBase and the token refresher.
        val webViewModelFactory = QuaraNexWebViewViewModelFactory.create(
            QuaraNexViewModelFactory.create(
                appSessionStoreProvider, learnerRepositoryProvider, networkChangeReceiverProvider, quaraNexBaseProvider,
                deeplinkUrlBuilderProvider, contextProvider, gsonProvider, tokenRefresherProvider
            )
        )
        val offlineDashboardViewModelFactory = QuaraNexOfflineDashboardViewModelFactory.create(
            QuaraNexOfflineDashboardFragmentViewModelFactory(
                resourceProviderProvider, Provider { AssetModelFactory.provideAssetModel() },
                Provider { QuaraNexModelFactory.provideQuaraNexModel() }, networkChangeReceiverProvider, deeplinkUrlBuilderProvider,
                appSessionStoreProvider
            )
        )
        // The list of the assets saved for offline use.
        val offlineAssetsViewModelFactory = com.caltavik.android.modules.asset.offline.OfflineAssetsViewModelFactory.create(
            app.binding.progress.OfflineAssetsFragmentViewModelFactory(
                networkChangeReceiverProvider, resourceProviderProvider, Provider { AssetModelFactory.provideAssetModel() }, assetHelper,
                deeplinkUrlBuilderProvider, appSessionStoreProvider
            )
        )
        // The sheets that confirm saving assets or a hub offline.
        val saveConfirmationViewModelFactory = com.caltavik.android.modules.asset.save.SaveOfflineAssetConfirmationViewModelFactory.create(
            app.di.offline.SaveOfflineAssetConfirmationViewModelFactory.create(rxSharedPreferencesProvider)
        )
        return mapOf(
            QuaraNexDashboardHomeFragment::class.java to Provider<Fragment> {
                // fragmentFactory() is home's lambda, read only when the dashboard fragment is
                // made.
                QuaraNexDashboardHomeFragmentFactory.newInstance(dashboardViewModelFactory.get(), fragmentFactory())
            },
            QuaraNexWebViewFragment::class.java to Provider<Fragment> {
                AssetViewModelsFactory.newInstance(
                    webViewModelFactory.get(), dashboardViewModelFactory.get(), QuaraNexRouterImpl(), quaraNexBaseProvider.get(),
                    assetHelper.get()
                )
            },
            QuaraNexOfflineDashboardFragment::class.java to Provider<Fragment> {
                QuaraNexOfflineDashboardFragmentFactory.newInstance(
                    dashboardViewModelFactory.get(), offlineDashboardViewModelFactory.get(),
                    OfflineHubsNavigationHandler(deeplinkUrlBuilderProvider.get())
                )
            },
            com.caltavik.android.modules.asset.offline.OfflineAssetsFragment::class.java to Provider<Fragment> {
                com.caltavik.android.modules.asset.offline.OfflineAssetsFragmentFactory.newInstance(
                    offlineAssetsViewModelFactory.get(), app.binding.progress.OfflineAssetsNavigationHandler(), assetHelper.get()
                )
            },
            OfflineAssetConfirmation::class.java to Provider<Fragment> {
                // Both offline confirmation screens use saveConfirmationViewModelFactory.
                SaveOfflineAssetViewModelFactory.newInstance(saveConfirmationViewModelFactory.get(), assetHelper.get(), networkChangeReceiverProvider.get())
            },
            SaveOfflineAssetConfirmationFragment::class.java to Provider<Fragment> {
                SaveOfflineAssetConfirmationFactory.newInstance(saveConfirmationViewModelFactory.get())
            },
            CancelSavingFragment::class.java to Provider<Fragment> {
                CancelSavingPresenterFactory.newInstance(
                    CancelSavingViewModelFactoryImpl.create(
                        CancelSavingViewModelFactory.create(
                            Provider { AssetModelFactory.provideAssetModel() }, Provider { QuaraNexModelFactory.provideQuaraNexModel() },
                            mtDownloaderProvider, Provider { MediaRepositoryProvider.provideMediaRepository() }, resourceProviderProvider,
                            deeplinkNotifierProvider
                        )
                    ).get()
                )
            },
            RemovedSavedAssetFragment::class.java to Provider<Fragment> {
                RemovedSavedAssetPresenterFactory.newInstance(
                    RemovedSavedAssetViewModelFactory.create(
                        app.asset.viewmodel.RemovedSavedAssetViewModelFactory(
                            Provider { AssetModelFactory.provideAssetModel() }, Provider { QuaraNexModelFactory.provideQuaraNexModel() },
                            Provider { MediaRepositoryProvider.provideMediaRepository() }, resourceProviderProvider
                        )
                    ).get()
                )
            },
            QuaraNexHomeFragment::class.java to Provider<Fragment> {
                QuaraNexHomeFragmentFactory.newInstance(
                    hubViewModelFactory.get(), QuaraNexNavigator(), assetHelper.get(), remoteConfigHelperProvider.get()
                )
            },
            QuaraNexDetailsFragment::class.java to Provider<Fragment> {
                QuaraNexHomePresenterFactory.newInstance(hubViewModelFactory.get(), QuaraNexNavigator(), assetHelper.get())
            },
            QuaraNexOverviewFragment::class.java to Provider<Fragment> {
                QuaraNexOverviewPresenterFactory.newInstance(overviewViewModelFactory.get(), QuaraNexRouterImpl())
            },
            AssetDetailsFragment::class.java to Provider<Fragment> {
                AssetDetailsFragmentFactory.newInstance(
                    assetViewModelFactory.get(), AssetNavigationHandler(), imageLoaderProvider.get(), MediaHolder(), assetHelper.get()
                )
            }
        )
    }

    private class Builder : AppComponent.Builder {
        /**
         * Null until application() is called; build() rejects it while it is still null.
         */
        private var application: Application? = null

        override fun application(application: Application): AppComponent.Builder {
            this.application = application
            // Returns this so that calls can be chained before build().
            return this
        }

        /**
         * checkNotNull throws IllegalStateException with this message when application() was never
         * called.
         */
        override fun build(): AppComponent =
            DaggerAppComponent(checkNotNull(application) { "application must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): AppComponent.Builder = Builder()
    }
}
