package app.home;

import androidx.lifecycle.SavedStateHandle;

import app.deeplink.branch.BranchDeeplinkHandler;
import app.error.state.DeeplinkUrlBuilder;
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

    private final Provider<DeeplinkUrlBuilder> deeplinkCreatorProvider;

    private final Provider<BranchDeeplinkHandler> deeplinkUtilsProvider;

    public HomeActivityViewModelFactory(Provider<NotificationDataSource> notificationRepositoryProvider,
                                        Provider<AppSessionStore> userContextProvider,
                                        Provider<RxSharedPreferences> rxSharedPreferencesProvider,
                                        Provider<DeeplinkUrlBuilder> deeplinkCreatorProvider,
                                        Provider<BranchDeeplinkHandler> deeplinkUtilsProvider) {
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.userContextProvider = userContextProvider;
        this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
        this.deeplinkCreatorProvider = deeplinkCreatorProvider;
        this.deeplinkUtilsProvider = deeplinkUtilsProvider;
    }

    public static HomeActivityViewModelFactory create(Provider<NotificationDataSource> notificationRepositoryProvider,
                                                      Provider<AppSessionStore> userContextProvider,
                                                      Provider<RxSharedPreferences> rxSharedPreferencesProvider,
                                                      Provider<DeeplinkUrlBuilder> deeplinkCreatorProvider,
                                                      Provider<BranchDeeplinkHandler> deeplinkUtilsProvider) {
        return new HomeActivityViewModelFactory(notificationRepositoryProvider, userContextProvider,
                rxSharedPreferencesProvider, deeplinkCreatorProvider, deeplinkUtilsProvider);
    }

    public HomeActivityViewModel get(SavedStateHandle savedStateHandle) {
        return new HomeActivityViewModel(savedStateHandle, notificationRepositoryProvider.get(),
                userContextProvider.get(), rxSharedPreferencesProvider.get(), deeplinkCreatorProvider.get(),
                deeplinkUtilsProvider.get());
    }
}
