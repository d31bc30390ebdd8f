/*
 * Builds LoginActivityViewModel from a SavedStateHandle that the caller supplies, plus twelve
 * injected collaborators, each held behind its own Provider. It does not implement Dagger's
 * Factory, because get() takes the handle as an argument. The twelve providers are resolved again
 * on every get(). Field names follow a different pattern from their types, so match slots by type.
 * For example, userProvider supplies RxSharedPreferences and configProvider supplies the same
 * LogoutManager type that RepositoryFactory builds.
 */
package loginflow;

import androidx.lifecycle.SavedStateHandle;

import account.UserAccountManager;

import app.di.base.LearnerRepository;
import app.di.viewmodel.LogoutManager;
import app.esign.data.ESignRemoteDataSource;
import app.notification2.NotificationDeregistrar;
import app.serialization.CompanySettingSerializer;
import app.session.AppSessionStore;
import app.session.FelixSdkManager;
import app.sync2.AppDownHandler;

import com.caltavik.android.login.LoginActivityViewModel;
import com.caltavik.sync.manager.SyncManager;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

import login.LoginApi;

public final class LoginActivityViewModelProvider {
  /**
   * Named loginServiceProvider, but it supplies the same LearnerRepository type that
   * ServiceDependencyFactory wraps.
   */
  private final Provider<LearnerRepository> loginServiceProvider;

  private final Provider<LoginApi> sessionProvider;

  private final Provider<RxSharedPreferences> userProvider;

  private final Provider<CompanySettingSerializer> analyticsProvider;

  /**
   * Supplies UserAccountManager despite its name. The sync manager comes through
   * syncManagerProvider instead.
   */
  private final Provider<UserAccountManager> syncProvider;

  private final Provider<AppSessionStore> dataProvider;

  private final Provider<NotificationDeregistrar> networkProvider;

  private final Provider<ESignRemoteDataSource> storageProvider;

  private final Provider<LogoutManager> configProvider;

  /**
   * Supplies the AppDownHandler, passed as the tenth value after the handle.
   */
  private final Provider<AppDownHandler> eventProvider;

  /**
   * This SyncManager is com.caltavik.sync.manager.SyncManager, not the app.sync.SyncManager that
   * RepositoryFactory uses.
   */
  private final Provider<SyncManager> syncManagerProvider;

  /**
   * Supplies the FelixSdkManager, which always goes last in every parameter list.
   */
  private final Provider<FelixSdkManager> settingsProvider;

  public LoginActivityViewModelProvider(Provider<LearnerRepository> loginServiceProvider,
      Provider<LoginApi> sessionProvider, Provider<RxSharedPreferences> userProvider,
      Provider<CompanySettingSerializer> analyticsProvider,
      Provider<UserAccountManager> syncProvider, Provider<AppSessionStore> dataProvider,
      Provider<NotificationDeregistrar> networkProvider,
      Provider<ESignRemoteDataSource> storageProvider, Provider<LogoutManager> configProvider,
      Provider<AppDownHandler> eventProvider, Provider<SyncManager> syncManagerProvider,
      Provider<FelixSdkManager> settingsProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.analyticsProvider = analyticsProvider;
    this.syncProvider = syncProvider;
    this.dataProvider = dataProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.configProvider = configProvider;
    this.eventProvider = eventProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Takes the same twelve providers in the same order as the constructor and forwards them
   * unchanged.
   */
  public static LoginActivityViewModelProvider create(Provider<LearnerRepository> loginServiceProvider,
      Provider<LoginApi> sessionProvider, Provider<RxSharedPreferences> userProvider,
      Provider<CompanySettingSerializer> analyticsProvider,
      Provider<UserAccountManager> syncProvider, Provider<AppSessionStore> dataProvider,
      Provider<NotificationDeregistrar> networkProvider,
      Provider<ESignRemoteDataSource> storageProvider, Provider<LogoutManager> configProvider,
      Provider<AppDownHandler> eventProvider, Provider<SyncManager> syncManagerProvider,
      Provider<FelixSdkManager> settingsProvider) {
    return new LoginActivityViewModelProvider( loginServiceProvider,  sessionProvider,  userProvider,  analyticsProvider,  syncProvider,  dataProvider,  networkProvider,  storageProvider,  configProvider,  eventProvider,  syncManagerProvider,  settingsProvider);
  }

  /**
   * The SavedStateHandle, named activity here, comes first, followed by the twelve resolved values
   * in field order. LoginActivityViewModel's constructor receives them exactly as given.
   */
  public static LoginActivityViewModel newInstance(SavedStateHandle activity, LearnerRepository loginService,
      LoginApi session, RxSharedPreferences user, CompanySettingSerializer analytics, UserAccountManager sync,
      AppSessionStore data, NotificationDeregistrar network, ESignRemoteDataSource storage,
      LogoutManager config, AppDownHandler event, SyncManager syncManager,
      FelixSdkManager settings) {
    return new LoginActivityViewModel( activity,  loginService,  session,  user,  analytics,  sync,  data,  network,  storage,  config,  event,  syncManager,  settings);
  }

  /**
   * Each call creates a new view model for the given handle. The providers are queried left to
   * right in field order; if one throws, the rest are skipped and no view model is created.
   */
  public LoginActivityViewModel get(SavedStateHandle activity) {
    return newInstance(activity, loginServiceProvider.get(), sessionProvider.get(), userProvider.get(), analyticsProvider.get(), syncProvider.get(), dataProvider.get(), networkProvider.get(), storageProvider.get(), configProvider.get(), eventProvider.get(), syncManagerProvider.get(), settingsProvider.get());
  }
}
