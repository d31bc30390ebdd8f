/*
 * Creates EntityDetailsFragmentViewModel objects from a SavedStateHandle supplied by the caller
 * plus nine dependencies drawn from providers. EntityDetailsFragmentViewModelFactoryImpl wraps an
 * instance and calls createViewModel. That method resolves every provider and passes the handle
 * and the nine values to newInstance, which calls the ten-argument view-model constructor. Nothing
 * built is kept, so each call yields a separate view model.
 */
package com.caltavik.android.modules.entity.details;

import androidx.lifecycle.SavedStateHandle;

import app.di.providers.EntityDataSource;

import app.factory.notification.NotificationHelper;

import app.session.AppSessionStore;

import app.sync.di.EntityFetchApi;

import app.util2.ResourceProvider;

import com.caltavik.felix.models.coaching.CoachingLearnerDetailsModel;

import com.caltavik.felix.readiness.models.ProgramModel;

import com.caltavik.sync.manager.SyncManager;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

public final class EntityDetailsFragmentViewModelProvider {
    /**
     * Several field names do not match their types: repositoryProvider supplies EntityDataSource,
     * sessionProvider supplies RxSharedPreferences, eventProvider supplies EntityFetchApi and
     * eSignProvider supplies AppSessionStore.
     */
    private final Provider<EntityDataSource> repositoryProvider;

    private final Provider<RxSharedPreferences> sessionProvider;

    private final Provider<SyncManager> syncManagerProvider;

    private final Provider<ResourceProvider> resourceProviderProvider;

    private final Provider<EntityFetchApi> eventProvider;

    private final Provider<NotificationHelper> notificationHelperProvider;

    /**
     * The coaching and program models are taken through providers like the services. How they are
     * scoped is decided by their bindings, not here.
     */
    private final Provider<CoachingLearnerDetailsModel> coachingModelProvider;

    private final Provider<AppSessionStore> eSignProvider;

    private final Provider<ProgramModel> programModelProvider;

    /**
     * Only stores the nine providers and calls none of them, so building this object triggers no
     * dependency construction.
     */
    public EntityDetailsFragmentViewModelProvider(Provider<EntityDataSource> repositoryProvider,
                                                  Provider<RxSharedPreferences> sessionProvider,
                                                  Provider<SyncManager> syncManagerProvider,
                                                  Provider<ResourceProvider> resourceProviderProvider,
                                                  Provider<EntityFetchApi> eventProvider,
                                                  Provider<NotificationHelper> notificationHelperProvider,
                                                  Provider<CoachingLearnerDetailsModel> coachingModelProvider,
                                                  Provider<AppSessionStore> eSignProvider,
                                                  Provider<ProgramModel> programModelProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.eventProvider = eventProvider;
        this.notificationHelperProvider = notificationHelperProvider;
        this.coachingModelProvider = coachingModelProvider;
        this.eSignProvider = eSignProvider;
        this.programModelProvider = programModelProvider;
    }

    /**
     * Static entry point with the same parameter order as the constructor. It forwards all nine
     * providers unchanged.
     */
    public static EntityDetailsFragmentViewModelProvider create(
            Provider<EntityDataSource> repositoryProvider,
            Provider<RxSharedPreferences> sessionProvider,
            Provider<SyncManager> syncManagerProvider,
            Provider<ResourceProvider> resourceProviderProvider, Provider<EntityFetchApi> eventProvider,
            Provider<NotificationHelper> notificationHelperProvider,
            Provider<CoachingLearnerDetailsModel> coachingModelProvider,
            Provider<AppSessionStore> eSignProvider, Provider<ProgramModel> programModelProvider) {
        return new EntityDetailsFragmentViewModelProvider(
                repositoryProvider,
                sessionProvider,
                syncManagerProvider,
                resourceProviderProvider,
                eventProvider,
                notificationHelperProvider,
                coachingModelProvider,
                eSignProvider,
                programModelProvider);
    }

    /**
     * Builds the view model from values already resolved. The order must follow the
     * EntityDetailsFragmentViewModel constructor: handle first, then entity data source,
     * preferences, sync manager, resource provider, entity fetch API, notification helper,
     * coaching model, session store and program model.
     */
    public static EntityDetailsFragmentViewModel newInstance(
            SavedStateHandle savedStateHandle,
            EntityDataSource entityRepository,
            RxSharedPreferences preferences,
            SyncManager syncManager,
            ResourceProvider resourceProvider,
            EntityFetchApi entityFetchApi,
            NotificationHelper notificationHelper,
            CoachingLearnerDetailsModel coachingLearnerDetailsModel,
            AppSessionStore appSessionStore,
            ProgramModel programModel) {
        return new EntityDetailsFragmentViewModel(
                savedStateHandle,
                entityRepository,
                preferences,
                syncManager,
                resourceProvider,
                entityFetchApi,
                notificationHelper,
                coachingLearnerDetailsModel,
                appSessionStore,
                programModel
        );
    }

    /**
     * Resolves all nine providers once per call, in field order, after the handle. Two calls
     * therefore make 18 provider lookups and two independent view models, even though both may
     * share singleton-scoped dependencies.
     */
    public EntityDetailsFragmentViewModel createViewModel(SavedStateHandle handle) {
        return newInstance(
                handle,
                repositoryProvider.get(),
                sessionProvider.get(),
                syncManagerProvider.get(),
                resourceProviderProvider.get(),
                eventProvider.get(),
                notificationHelperProvider.get(),
                coachingModelProvider.get(),
                eSignProvider.get(),
                programModelProvider.get()
        );
    }
}
