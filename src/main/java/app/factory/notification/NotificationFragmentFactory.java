/*
 * Dagger factory that builds a NotificationFragment through constructor injection of a view-model
 * factory, an AnnouncementNavigationHandler, a DeeplinkUrlBuilder and the session store. get
 * resolves each provider on every call, so a new fragment is made each time. The
 * AnnouncementNavigationHandler requested here is the type that TagRepositoryFactory produces.
 * newInstance lets callers that already hold all four values skip the providers.
 */
package app.factory.notification;

import dagger.internal.Factory;

import com.caltavik.android.modules.notification.NotificationFragment;
import com.caltavik.android.modules.notification.list.NotificationFragmentViewModel;

import app.error.state.DeeplinkUrlBuilder;

import javax.inject.Provider;

import app.session.AppSessionStore;

public final class NotificationFragmentFactory implements Factory<NotificationFragment> {

    /**
     * Supplies a NotificationViewModelFactory rather than a ready view model, so the fragment
     * receives the means to create its view model instead of the instance.
     */
    private final Provider<NotificationFragmentViewModel.NotificationViewModelFactory> viewModelFactoryProvider;

    private final Provider<AnnouncementNavigationHandler> presenterProvider;

    private final Provider<DeeplinkUrlBuilder> userProvider;

    private final Provider<AppSessionStore> repositoryProvider;

    public NotificationFragmentFactory(
            Provider<NotificationFragmentViewModel.NotificationViewModelFactory> viewModelFactoryProvider,
            Provider<AnnouncementNavigationHandler> presenterProvider,
            Provider<DeeplinkUrlBuilder> userProvider,
            Provider<AppSessionStore> repositoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.presenterProvider = presenterProvider;
        this.userProvider = userProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public NotificationFragment get() {
        // The provider calls follow the constructor's parameter order; a throwing provider stops
        // construction before the fragment exists.
        return newInstance(viewModelFactoryProvider.get(), presenterProvider.get(), userProvider.get(), repositoryProvider.get());
    }

    public static NotificationFragmentFactory create(
            Provider<NotificationFragmentViewModel.NotificationViewModelFactory> viewModelFactoryProvider,
            Provider<AnnouncementNavigationHandler> presenterProvider,
            Provider<DeeplinkUrlBuilder> userProvider,
            Provider<AppSessionStore> repositoryProvider) {
        return new NotificationFragmentFactory(viewModelFactoryProvider, presenterProvider, userProvider, repositoryProvider);
    }

    public static NotificationFragment newInstance(
            NotificationFragmentViewModel.NotificationViewModelFactory viewModelFactoryProvider,
            AnnouncementNavigationHandler presenterProvider,
            DeeplinkUrlBuilder userProvider,
            AppSessionStore repositoryProvider) {
        return new NotificationFragment(viewModelFactoryProvider, presenterProvider, userProvider, repositoryProvider);
    }
}
