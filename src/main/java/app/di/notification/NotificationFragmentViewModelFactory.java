package app.di.notification;

import androidx.lifecycle.m0_2;

import app.error.state.DeeplinkUrlBuilder;
import app.factory.notification.NotificationHandler;
import app.notification2.NotificationDataSource;
import app.session.AppSessionStore;
import app.sync.SyncRepository;
import app.util2.ResourceProvider;

import com.caltavik.android.modules.notification.list.NotificationFragmentViewModel;

import k80.a_2;

/**
 * Each get resolves all six providers again and returns a new view model; the factory keeps no
 * view model itself.
 */
public final class NotificationFragmentViewModelFactory {
    private final a_2<NotificationDataSource> listProvider;

    private final a_2<SyncRepository> schedulerProvider;

    private final a_2<ResourceProvider> repositoryProvider;

    private final a_2<NotificationHandler> cacheProvider;

    private final a_2<DeeplinkUrlBuilder> settingsProvider;

    private final a_2<AppSessionStore> repositoryOwnerProvider;

    /**
     * All six provider types differ, so passing arguments in the wrong order fails to compile.
     */
    public NotificationFragmentViewModelFactory(a_2<NotificationDataSource> listProvider,
            a_2<SyncRepository> schedulerProvider,
            a_2<ResourceProvider> repositoryProvider,
            a_2<NotificationHandler> cacheProvider,
            a_2<DeeplinkUrlBuilder> settingsProvider,
            a_2<AppSessionStore> repositoryOwnerProvider) {
        this.listProvider = listProvider;
        this.schedulerProvider = schedulerProvider;
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryOwnerProvider = repositoryOwnerProvider;
    }

    public static NotificationFragmentViewModelFactory create(
            a_2<NotificationDataSource> listProvider,
            a_2<SyncRepository> schedulerProvider,
            a_2<ResourceProvider> repositoryProvider,
            a_2<NotificationHandler> cacheProvider,
            a_2<DeeplinkUrlBuilder> settingsProvider,
            a_2<AppSessionStore> repositoryOwnerProvider) {
        return new NotificationFragmentViewModelFactory(listProvider, schedulerProvider, repositoryProvider, cacheProvider, settingsProvider, repositoryOwnerProvider);
    }

    /**
     * Lets a caller build the view model from already resolved values, bypassing the providers.
     */
    public static NotificationFragmentViewModel newNotificationFragmentViewModel(
            m0_2 default_activity_owner,
            NotificationDataSource listProvider, SyncRepository schedulerProvider,
            ResourceProvider repositoryProvider, NotificationHandler cacheProvider,
            DeeplinkUrlBuilder settingsProvider, AppSessionStore repositoryOwnerProvider) {
        return new NotificationFragmentViewModel(default_activity_owner, listProvider, schedulerProvider, repositoryProvider, cacheProvider, settingsProvider, repositoryOwnerProvider);
    }

    /**
     * The owner is supplied per call and not kept, so one factory can serve several owners.
     */
    public NotificationFragmentViewModel get(m0_2 default_activity_owner) {
        return newNotificationFragmentViewModel(default_activity_owner, listProvider.get(), schedulerProvider.get(), repositoryProvider.get(), cacheProvider.get(), settingsProvider.get(), repositoryOwnerProvider.get());
    }
}
