/*
 * Supplies FeedbackRepository instances for dependency injection from five providers: Gson,
 * SharedPreferences, the session store, RemoteConfigHelper and RxSharedPreferences. get resolves
 * them in that order and passes the values to the static createPreferenceStore. That method calls
 * the FeedbackRepository constructor with the arguments in the same order.
 */
package feedback;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import app.remoteconfig.RemoteConfigHelper;

import app.session.AppSessionStore;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<FeedbackRepository> {
  private final Provider<Gson> gson;

  private final Provider<SharedPreferences> preferences;

  private final Provider<AppSessionStore> userSession;

  /**
   * Supplies the RemoteConfigHelper argument, the fourth one in the constructor.
   */
  private final Provider<RemoteConfigHelper> cacheManager;

  /**
   * Supplies the RxSharedPreferences argument, the last one in the constructor.
   */
  private final Provider<RxSharedPreferences> syncManager;

  public PreferenceStoreFactory(Provider<Gson> gson, Provider<SharedPreferences> preferences,
      Provider<AppSessionStore> userSession, Provider<RemoteConfigHelper> cacheManager,
      Provider<RxSharedPreferences> syncManager) {
    this.gson = gson;
    this.preferences = preferences;
    this.userSession = userSession;
    this.cacheManager = cacheManager;
    this.syncManager = syncManager;
  }

  public static PreferenceStoreFactory create(Provider<Gson> gson,
      Provider<SharedPreferences> preferences, Provider<AppSessionStore> userSession,
      Provider<RemoteConfigHelper> cacheManager, Provider<RxSharedPreferences> syncManager) {
    return new PreferenceStoreFactory(gson, preferences, userSession, cacheManager, syncManager);
  }

  /**
   * Needs no factory instance, and each call returns a new repository built from the given values.
   */
  public static FeedbackRepository createPreferenceStore(Gson gson, SharedPreferences preferences,
      AppSessionStore userSession, RemoteConfigHelper cacheManager, RxSharedPreferences syncManager) {
    return new FeedbackRepository(gson, preferences, userSession, cacheManager, syncManager);
  }

  @Override
  public FeedbackRepository get() {
    // Each call builds a new FeedbackRepository, since nothing here caches it.
    return createPreferenceStore(gson.get(), preferences.get(), userSession.get(), cacheManager.get(), syncManager.get());
  }
}
