package app.home;

import androidx.lifecycle.SavedStateHandle;

import app.notification2.NotificationDataSource;
import app.session.AppSessionStore;

import com.caltavik.android.modules.home.HomeActivityViewModel;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

/**
 * Builds HomeActivityViewModel: the SavedStateHandle comes from the caller, the rest from the
 * providers. Each get makes a new view model.
 */
public final class HomeActivityViewModelFactory {
    private final Provider<NotificationDataSource> notificationRepositoryProvider;

    private final Provider<AppSessionStore> userContextProvider;

    private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

    public HomeActivityViewModelFactory(Provider<NotificationDataSource> notificationRepositoryProvider,
                                        Provider<AppSessionStore> userContextProvider,
                                        Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.userContextProvider = userContextProvider;
        this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
    }

    public static HomeActivityViewModelFactory create(Provider<NotificationDataSource> notificationRepositoryProvider,
                                                      Provider<AppSessionStore> userContextProvider,
                                                      Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
        return new HomeActivityViewModelFactory(notificationRepositoryProvider, userContextProvider, rxSharedPreferencesProvider);
    }

    public HomeActivityViewModel get(SavedStateHandle savedStateHandle) {
        return new HomeActivityViewModel(savedStateHandle, notificationRepositoryProvider.get(),
                userContextProvider.get(), rxSharedPreferencesProvider.get());
    }
}
