/*
 * Holds seven providers and calls none of them until get runs, so the dependencies are looked up
 * at build time of each view model and not when the factory is made. The constructor and the
 * static create take the same arguments in the same order and only store them. get then hands the
 * caller's handle and one value from each provider to the HomeActivityViewModel constructor, in
 * field order.
 */
package app.home;

import androidx.lifecycle.SavedStateHandle;

import app.deeplink.branch.BranchDeeplinkHandler;
import app.di.base.LearnerRepository;
import app.error.state.DeeplinkUrlBuilder;
import app.notification2.NotificationDataSource;
import app.session.AppSessionStore;
import app.util2.ResourceProvider;

import com.caltavik.android.modules.home.HomeActivityViewModel;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

/**
 * Builds HomeActivityViewModel: the SavedStateHandle comes from the caller, the rest from the
 * providers. Each get makes a new view model.
 */
public final class HomeActivityViewModelFactory {
    /**
     * Each provider field is read once per get call and its result is not kept here, so whether
     * two view models share an instance is decided by the provider itself.
     */
    private final Provider<NotificationDataSource> notificationRepositoryProvider;

    private final Provider<AppSessionStore> userContextProvider;

    private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

    private final Provider<DeeplinkUrlBuilder> deeplinkCreatorProvider;

    private final Provider<BranchDeeplinkHandler> deeplinkUtilsProvider;

    private final Provider<LearnerRepository> learnerRepositoryProvider;

    private final Provider<ResourceProvider> resourceHelperProvider;

    /**
     * Only stores the references; a provider that would fail does not fail here but on the first
     * get.
     */
    public HomeActivityViewModelFactory(Provider<NotificationDataSource> notificationRepositoryProvider,
                                        Provider<AppSessionStore> userContextProvider,
                                        Provider<RxSharedPreferences> rxSharedPreferencesProvider,
                                        Provider<DeeplinkUrlBuilder> deeplinkCreatorProvider,
                                        Provider<BranchDeeplinkHandler> deeplinkUtilsProvider,
                                        Provider<LearnerRepository> learnerRepositoryProvider,
                                        Provider<ResourceProvider> resourceHelperProvider) {
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.userContextProvider = userContextProvider;
        this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
        this.deeplinkCreatorProvider = deeplinkCreatorProvider;
        this.deeplinkUtilsProvider = deeplinkUtilsProvider;
        this.learnerRepositoryProvider = learnerRepositoryProvider;
        this.resourceHelperProvider = resourceHelperProvider;
    }

    /**
     * Static twin of the constructor with the same parameter order, for callers that build the
     * factory through a method rather than new.
     */
    public static HomeActivityViewModelFactory create(Provider<NotificationDataSource> notificationRepositoryProvider,
                                                      Provider<AppSessionStore> userContextProvider,
                                                      Provider<RxSharedPreferences> rxSharedPreferencesProvider,
                                                      Provider<DeeplinkUrlBuilder> deeplinkCreatorProvider,
                                                      Provider<BranchDeeplinkHandler> deeplinkUtilsProvider,
                                                      Provider<LearnerRepository> learnerRepositoryProvider,
                                                      Provider<ResourceProvider> resourceHelperProvider) {
        return new HomeActivityViewModelFactory(notificationRepositoryProvider, userContextProvider,
                rxSharedPreferencesProvider, deeplinkCreatorProvider, deeplinkUtilsProvider,
                learnerRepositoryProvider, resourceHelperProvider);
    }

    /**
     * The handle goes first, then the seven provider values in the order the fields are declared.
     * If any provider's get throws, the exception leaves this method and no view model is
     * returned.
     */
    public HomeActivityViewModel get(SavedStateHandle savedStateHandle) {
        return new HomeActivityViewModel(savedStateHandle, notificationRepositoryProvider.get(),
                userContextProvider.get(), rxSharedPreferencesProvider.get(), deeplinkCreatorProvider.get(),
                deeplinkUtilsProvider.get(), learnerRepositoryProvider.get(), resourceHelperProvider.get());
    }
}
