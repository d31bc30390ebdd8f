/*
 * Creates ESignSharedViewModel objects from a SavedStateHandle supplied by the caller plus four
 * dependencies drawn from providers. ESignSharedViewModelFactoryImpl wraps an instance and calls
 * createViewModel. That method resolves each provider and passes everything to newInstance, which
 * calls the view-model constructor. The class keeps no built objects, so each call produces a new
 * view model.
 */
package com.caltavik.android.modules.entity.details;

import androidx.lifecycle.SavedStateHandle;

import app.content.routing.WelbeTraApi;

import app.di.base.LearnerRepository;

import app.session.AppSessionStore;

import app.sync.di.EntityFetchApi;

import javax.inject.Provider;

public final class ESignSharedViewModelFactory {
    private final Provider<LearnerRepository> repositoryProvider;

    private final Provider<WelbeTraApi> sessionProvider;

    private final Provider<AppSessionStore> eSignProvider;

    private final Provider<EntityFetchApi> eventProvider;

    /**
     * Stores the LearnerRepository, WelbeTraApi, AppSessionStore and EntityFetchApi providers
     * under the field names shown, without calling them.
     */
    public ESignSharedViewModelFactory(Provider<LearnerRepository> repositoryProvider,

                                       Provider<WelbeTraApi> sessionProvider,
                                       Provider<AppSessionStore> eSignProvider,
                                       Provider<EntityFetchApi> eventProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.eSignProvider = eSignProvider;
        this.eventProvider = eventProvider;
    }

    public static ESignSharedViewModelFactory create(
            Provider<LearnerRepository> repositoryProvider,

            Provider<WelbeTraApi> sessionProvider,
            Provider<AppSessionStore> eSignProvider, Provider<EntityFetchApi> eventProvider) {
        return new ESignSharedViewModelFactory(
                repositoryProvider,
                sessionProvider,
                eSignProvider,
                eventProvider);
    }

    /**
     * The argument order must match the ESignSharedViewModel constructor: handle, learner
     * repository, WelbeTraApi, session store, then entity fetch API.
     */
    public static ESignSharedViewModel newInstance(
        SavedStateHandle savedStateHandle,
        LearnerRepository learnerRepository,
        WelbeTraApi welbeTraApi,
        AppSessionStore appSessionStore,
        EntityFetchApi entityFetchApi) {
        return new ESignSharedViewModel(savedStateHandle,learnerRepository,welbeTraApi,appSessionStore,entityFetchApi);
    }

    /**
     * Gets each dependency at call time, so providers that create fresh objects give every view
     * model its own copy.
     */
    public  ESignSharedViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return newInstance(
                savedStateHandle,
                repositoryProvider.get(),
                sessionProvider.get(),
                eSignProvider.get(),
                eventProvider.get()
        );
    }
}
