/*
 * Builds SplashViewModel from thirteen dependencies: root checking, session storage, deep-link
 * handling and resolution, preferences, login, logout, remote config, account, Google login,
 * assessment and SDK management. Each dependency is held as a provider and resolved only in get(),
 * which passes them to the static newInstance in one fixed order that the constructor must match.
 * The resolver is the type SplashDataFactory builds from the same handler, preferences and
 * session-store types. Those three types therefore reach the view model both directly and through
 * the resolver.
 */
package deeplink;

import app.deeplink.branch.BranchDeeplinkHandler;
import app.di.base.LearnerRepository;
import app.di.viewmodel.GoogleLoginManager;
import app.di.viewmodel.LogoutManager;
import app.remoteconfig.RemoteConfigHelper;
import app.session.AppSessionStore;
import app.session.FelixSdkManager;

import dagger.internal.Factory;

import account.UserAccountManager;

import com.caltavik.android.modules.entity.details.assessment.service.AssessmentManagerClient;
import com.caltavik.android.splash.SplashViewModel;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

import login.LoginApi;

import notification.factory.DeviceRootChecker;

public final class SplashViewModelFactory implements Factory<SplashViewModel> {
  /**
   * Field names here do not follow the held types; this one holds DeviceRootChecker. Wiring is
   * decided by position in the parameter lists, so any reordering must be made in the constructor,
   * create, newInstance and get together.
   */
  private final Provider<DeviceRootChecker> contextProvider;

  private final Provider<AppSessionStore> learnerRepository;

  private final Provider<BranchDeeplinkHandler> dataProvider;

  private final Provider<RxSharedPreferences> profileProvider;

  private final Provider<LoginApi> trackingService;

  private final Provider<LearnerRepository> licenseService;

  private final Provider<LogoutManager> sessionService;

  private final Provider<RemoteConfigHelper> configService;

  private final Provider<UserAccountManager> syncService;

  /**
   * Resolved in get() after the nine providers before it, and handed to the view model as its
   * tenth argument.
   */
  private final Provider<BranchDeepLinkResolver> navigationProvider;

  private final Provider<GoogleLoginManager> moduleRepository;

  private final Provider<AssessmentManagerClient> assessmentService;

  private final Provider<FelixSdkManager> reviewRepository;

  public SplashViewModelFactory(Provider<DeviceRootChecker> contextProvider,
      Provider<AppSessionStore> learnerRepository,
      Provider<BranchDeeplinkHandler> dataProvider,
      Provider<RxSharedPreferences> profileProvider, Provider<LoginApi> trackingService,
      Provider<LearnerRepository> licenseService, Provider<LogoutManager> sessionService,
      Provider<RemoteConfigHelper> configService, Provider<UserAccountManager> syncService,
      Provider<BranchDeepLinkResolver> navigationProvider,
      Provider<GoogleLoginManager> moduleRepository,
      Provider<AssessmentManagerClient> assessmentService,
      Provider<FelixSdkManager> reviewRepository) {
    this.contextProvider = contextProvider;
    this.learnerRepository = learnerRepository;
    this.dataProvider = dataProvider;
    this.profileProvider = profileProvider;
    this.trackingService = trackingService;
    this.licenseService = licenseService;
    this.sessionService = sessionService;
    this.configService = configService;
    this.syncService = syncService;
    this.navigationProvider = navigationProvider;
    this.moduleRepository = moduleRepository;
    this.assessmentService = assessmentService;
    this.reviewRepository = reviewRepository;
  }

  public static SplashViewModelFactory create(Provider<DeviceRootChecker> contextProvider,
      Provider<AppSessionStore> learnerRepository,
      Provider<BranchDeeplinkHandler> dataProvider,
      Provider<RxSharedPreferences> profileProvider, Provider<LoginApi> trackingService,
      Provider<LearnerRepository> licenseService, Provider<LogoutManager> sessionService,
      Provider<RemoteConfigHelper> configService, Provider<UserAccountManager> syncService,
      Provider<BranchDeepLinkResolver> navigationProvider,
      Provider<GoogleLoginManager> moduleRepository,
      Provider<AssessmentManagerClient> assessmentService,
      Provider<FelixSdkManager> reviewRepository) {
    return new SplashViewModelFactory(contextProvider, learnerRepository, dataProvider, profileProvider, trackingService, licenseService, sessionService, configService, syncService, navigationProvider, moduleRepository, assessmentService, reviewRepository);
  }

  public static SplashViewModel newInstance(DeviceRootChecker contextProvider,
      AppSessionStore learnerRepository, BranchDeeplinkHandler dataProvider,
      RxSharedPreferences profileProvider, LoginApi trackingService,
      LearnerRepository licenseService, LogoutManager sessionService,
      RemoteConfigHelper configService, UserAccountManager syncService,
      BranchDeepLinkResolver navigationProvider, GoogleLoginManager moduleRepository,
      AssessmentManagerClient assessmentService, FelixSdkManager reviewRepository) {
    return new SplashViewModel(contextProvider, learnerRepository, dataProvider, profileProvider, trackingService, licenseService, sessionService, configService, syncService, navigationProvider, moduleRepository, assessmentService, reviewRepository);
  }

  /**
   * Java evaluates the thirteen provider calls left to right, so a provider that throws stops
   * construction before any later provider is touched. A successful call builds a new
   * SplashViewModel.
   */
  @Override
  public SplashViewModel get() {
    return newInstance(contextProvider.get(), learnerRepository.get(), dataProvider.get(), profileProvider.get(), trackingService.get(), licenseService.get(), sessionService.get(), configService.get(), syncService.get(), navigationProvider.get(), moduleRepository.get(), assessmentService.get(), reviewRepository.get());
  }
}
