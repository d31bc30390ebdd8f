/*
 * Dagger factory that assembles a LocalContentRepository from seven providers: a notification data
 * source, Gson, the session store, an Android Context, a NotificationHelper, a DeeplinkUrlBuilder
 * and a SubmissionNotificationBuilder. get pulls one value from each provider per call and hands
 * them to newInstance, the only place the constructor is invoked, so every call yields a new
 * repository. create is the static entry for building the factory from providers.
 */
package app.factory.notification;

import dagger.internal.Factory;

import android.content.Context;

import app.error.state.DeeplinkUrlBuilder;

import app.mission.notification.SubmissionNotificationBuilder;

import app.notification2.NotificationDataSource;

import app.session.AppSessionStore;

import javax.inject.Provider;

public final class LocalContentRepositoryFactory implements Factory<LocalContentRepository> {

    private final Provider<NotificationDataSource> dbProvider;

    private final Provider<com.google.gson.Gson> gsonProvider;

    private final Provider<AppSessionStore> repositoryProvider;

    private final Provider<Context> contextProvider;

    private final Provider<NotificationHelper> cacheProvider;

    private final Provider<DeeplinkUrlBuilder> userProvider;

    private final Provider<SubmissionNotificationBuilder> syncProvider;

    public LocalContentRepositoryFactory(Provider<NotificationDataSource> dbProvider,
            Provider<com.google.gson.Gson> gsonProvider,
            Provider<AppSessionStore> repositoryProvider,
            Provider<Context> contextProvider,
            Provider<NotificationHelper> cacheProvider,
            Provider<DeeplinkUrlBuilder> userProvider,
            Provider<SubmissionNotificationBuilder> syncProvider) {
        this.dbProvider = dbProvider;
        this.gsonProvider = gsonProvider;
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
        this.cacheProvider = cacheProvider;
        this.userProvider = userProvider;
        this.syncProvider = syncProvider;
    }

    @Override
    public LocalContentRepository get() {
        // Arguments are evaluated left to right under Java rules, so if one provider throws, the
        // later providers are never asked and no repository is created.
        return newInstance(dbProvider.get(), gsonProvider.get(), repositoryProvider.get(), contextProvider.get(), cacheProvider.get(), userProvider.get(), syncProvider.get());
    }

    public static LocalContentRepositoryFactory create(
            Provider<NotificationDataSource> dbProvider, Provider<com.google.gson.Gson> gsonProvider,
            Provider<AppSessionStore> repositoryProvider, Provider<Context> contextProvider,
            Provider<NotificationHelper> cacheProvider,
            Provider<DeeplinkUrlBuilder> userProvider,
            Provider<SubmissionNotificationBuilder> syncProvider) {
        return new LocalContentRepositoryFactory(dbProvider, gsonProvider, repositoryProvider, contextProvider, cacheProvider, userProvider, syncProvider);
    }

    /**
     * Values are passed purely by position, so their order here must stay aligned with the
     * LocalContentRepository constructor whenever either side changes.
     */
    public static LocalContentRepository newInstance(NotificationDataSource dbProvider,
            com.google.gson.Gson gsonProvider, AppSessionStore repositoryProvider,
            Context contextProvider, NotificationHelper cacheProvider,
            DeeplinkUrlBuilder userProvider,
            SubmissionNotificationBuilder syncProvider) {
        return new LocalContentRepository(dbProvider, gsonProvider, repositoryProvider, contextProvider, cacheProvider, userProvider, syncProvider);
    }
}
