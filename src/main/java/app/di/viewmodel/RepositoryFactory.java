/*
 * Assembles a LogoutManager from thirteen collaborators, among them the profile repository,
 * notification deregistration, link store, database, shared preferences, account and session
 * stores, Gson, Android Context and sync manager. Each collaborator arrives through its own
 * Provider, which the constructor stores and which is resolved only when get() runs. create, the
 * constructor, newInstance and get keep the same thirteen-slot order, and that order must match
 * the parameters of LogoutManager's constructor.
 */
package app.di.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import account.UserAccountManager;

import app.content.view.LanguageHolder;
import app.deeplink.branch.BranchLinkStore;
import app.di4.ProfileRepository;
import app.notification2.NotificationDeregistrar;
import app.session.AppSessionStore;
import app.session.FelixSdkManager;
import app.sync.SyncManager;
import app.util.CancelApiCallsHelper;

import com.caltavik.android.database.MTDatabase;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<LogoutManager> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<NotificationDeregistrar> notificationDeregistrarProvider;

  private final Provider<BranchLinkStore> branchLinkStoreProvider;

  private final Provider<MTDatabase> databaseProvider;

  private final Provider<RxSharedPreferences> preferencesProvider;

  private final Provider<UserAccountManager> userAccountManagerProvider;

  private final Provider<AppSessionStore> appSessionStoreProvider;

  /**
   * Written with the fully qualified com.google.gson.Gson name because this file has no import for
   * it. The field and every signature use that same type.
   */
  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<LanguageHolder> languageHolderProvider;

  private final Provider<CancelApiCallsHelper> apiCallCancellerProvider;

  /**
   * The Context handed on to LogoutManager. Which Context it is depends on the binding that
   * supplies this provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FelixSdkManager> felixSdkManagerProvider;

  /**
   * This is app.sync.SyncManager, a different type from the
   * com.caltavik.sync.manager.SyncManager given to LoginActivityViewModel. The two imports must
   * not be swapped.
   */
  private final Provider<SyncManager> syncManagerProvider;

  /**
   * Only stores the providers and calls none of them, so constructing this factory resolves no
   * dependency.
   */
  public RepositoryFactory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<NotificationDeregistrar> notificationDeregistrarProvider, Provider<BranchLinkStore> branchLinkStoreProvider,
      Provider<MTDatabase> databaseProvider, Provider<RxSharedPreferences> preferencesProvider,
      Provider<UserAccountManager> userAccountManagerProvider, Provider<AppSessionStore> appSessionStoreProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<LanguageHolder> languageHolderProvider,
      Provider<CancelApiCallsHelper> apiCallCancellerProvider, Provider<Context> contextProvider,
      Provider<FelixSdkManager> felixSdkManagerProvider, Provider<SyncManager> syncManagerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.notificationDeregistrarProvider = notificationDeregistrarProvider;
    this.branchLinkStoreProvider = branchLinkStoreProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.userAccountManagerProvider = userAccountManagerProvider;
    this.appSessionStoreProvider = appSessionStoreProvider;
    this.gsonProvider = gsonProvider;
    this.languageHolderProvider = languageHolderProvider;
    this.apiCallCancellerProvider = apiCallCancellerProvider;
    this.contextProvider = contextProvider;
    this.felixSdkManagerProvider = felixSdkManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  /**
   * Mirrors the constructor argument for argument, so callers can use either one.
   */
  public static RepositoryFactory create(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<NotificationDeregistrar> notificationDeregistrarProvider, Provider<BranchLinkStore> branchLinkStoreProvider,
      Provider<MTDatabase> databaseProvider, Provider<RxSharedPreferences> preferencesProvider,
      Provider<UserAccountManager> userAccountManagerProvider, Provider<AppSessionStore> appSessionStoreProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<LanguageHolder> languageHolderProvider,
      Provider<CancelApiCallsHelper> apiCallCancellerProvider, Provider<Context> contextProvider,
      Provider<FelixSdkManager> felixSdkManagerProvider, Provider<SyncManager> syncManagerProvider) {
    return new RepositoryFactory( profileRepositoryProvider,  notificationDeregistrarProvider,  branchLinkStoreProvider,  databaseProvider,  preferencesProvider,  userAccountManagerProvider,  appSessionStoreProvider,  gsonProvider,  languageHolderProvider,  apiCallCancellerProvider,  contextProvider,  felixSdkManagerProvider,  syncManagerProvider);
  }

  /**
   * Builds a LogoutManager from values that are already resolved. The Context goes eleventh and
   * the app.sync.SyncManager last, matching the constructor.
   */
  public static LogoutManager newInstance(ProfileRepository profileRepository,
      NotificationDeregistrar notificationDeregistrar, BranchLinkStore branchLinkStore, MTDatabase database,
      RxSharedPreferences preferences, UserAccountManager userAccountManager, AppSessionStore appSessionStore,
      com.google.gson.Gson gson, LanguageHolder languageHolder, CancelApiCallsHelper apiCallCanceller,
      Context context, FelixSdkManager felixSdkManager, SyncManager syncManager) {
    return new LogoutManager( profileRepository,  notificationDeregistrar,  branchLinkStore,  database,  preferences,  userAccountManager,  appSessionStore,  gson,  languageHolder,  apiCallCanceller,  context,  felixSdkManager,  syncManager);
  }

  @Override
  public LogoutManager get() {
    // Arguments are evaluated left to right, so the thirteen providers are queried in field order.
    // An exception from one stops the rest, and no LogoutManager is built. Each call constructs a
    // new LogoutManager, though the objects it receives may be shared if their providers return
    // shared instances.
    return newInstance(profileRepositoryProvider.get(), notificationDeregistrarProvider.get(), branchLinkStoreProvider.get(), databaseProvider.get(), preferencesProvider.get(), userAccountManagerProvider.get(), appSessionStoreProvider.get(), gsonProvider.get(), languageHolderProvider.get(), apiCallCancellerProvider.get(), contextProvider.get(), felixSdkManagerProvider.get(), syncManagerProvider.get());
  }
}
