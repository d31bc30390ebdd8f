/*
 * Builds NotificationFragmentViewModel objects from a caller-supplied SavedStateHandle and six
 * dependencies held as providers. The constructor or create only stores the providers. get
 * resolves each one on every call and passes them, after the handle, to the static
 * newNotificationFragmentViewModel, which forwards them in the same order to the view model
 * constructor. Callers that hold resolved values can use the static method directly.
 */
package app.di.notification;

import androidx.lifecycle.SavedStateHandle;

import app.error.state.DeeplinkUrlBuilder;
import app.factory.notification.NotificationHandler;
import app.notification2.NotificationDataSource;
import app.session.AppSessionStore;
import app.sync.SyncRepository;
import app.util2.ResourceProvider;

import com.caltavik.android.modules.notification.list.NotificationFragmentViewModel;

import javax.inject.Provider;

public final class NotificationFragmentViewModelFactory {
    /**
     * Resolved first in get and passed as the view model's first dependency after the handle.
     */
    private final Provider<NotificationDataSource> listProvider;

    private final Provider<SyncRepository> schedulerProvider;

    /**
     * This field and repositoryOwnerProvider feed separate constructor slots, one with a
     * ResourceProvider and one with an AppSessionStore, so keep them apart when reordering.
     */
    private final Provider<ResourceProvider> repositoryProvider;

    private final Provider<NotificationHandler> cacheProvider;

    private final Provider<DeeplinkUrlBuilder> settingsProvider;

    private final Provider<AppSessionStore> repositoryOwnerProvider;

    public NotificationFragmentViewModelFactory(Provider<NotificationDataSource> listProvider,
            Provider<SyncRepository> schedulerProvider,
            Provider<ResourceProvider> repositoryProvider,
            Provider<NotificationHandler> cacheProvider,
            Provider<DeeplinkUrlBuilder> settingsProvider,
            Provider<AppSessionStore> repositoryOwnerProvider) {
        this.listProvider = listProvider;
        this.schedulerProvider = schedulerProvider;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryOwnerProvider = repositoryOwnerProvider;
    }

    public static NotificationFragmentViewModelFactory create(
            Provider<NotificationDataSource> listProvider,
            Provider<SyncRepository> schedulerProvider,
            Provider<ResourceProvider> repositoryProvider,
            Provider<NotificationHandler> cacheProvider,
            Provider<DeeplinkUrlBuilder> settingsProvider,
            Provider<AppSessionStore> repositoryOwnerProvider) {
        return new NotificationFragmentViewModelFactory(listProvider, schedulerProvider, repositoryProvider, cacheProvider, settingsProvider, repositoryOwnerProvider);
    }

    /**
     * The parameter names repeat the field names but carry resolved values. The handle comes
     * first, followed by the six dependencies in field order.
     */
    public static NotificationFragmentViewModel newNotificationFragmentViewModel(
            SavedStateHandle default_activity_owner,
            NotificationDataSource listProvider, SyncRepository schedulerProvider,
            ResourceProvider repositoryProvider, NotificationHandler cacheProvider,
            DeeplinkUrlBuilder settingsProvider, AppSessionStore repositoryOwnerProvider) {
        return new NotificationFragmentViewModel(default_activity_owner, listProvider, schedulerProvider, repositoryProvider, cacheProvider, settingsProvider, repositoryOwnerProvider);
    }

    /**
     * Every call returns a new view model and queries all six providers again, so this factory
     * caches no dependency object.
     */
    public NotificationFragmentViewModel get(SavedStateHandle default_activity_owner) {
        return newNotificationFragmentViewModel(default_activity_owner, listProvider.get(), schedulerProvider.get(), repositoryProvider.get(), cacheProvider.get(), settingsProvider.get(), repositoryOwnerProvider.get());
    }
}
