/*
 * Creates ESignBottomsheetFragmentViewModel objects by joining a SavedStateHandle from the caller
 * with four dependencies taken from providers. ESignBottomsheetFragmentViewModelFactoryImpl holds
 * one of these objects and calls createViewModel. That method resolves each provider and passes
 * everything to newInstance, which runs the view-model constructor. The handle is never taken from
 * a provider, because each view model needs the handle belonging to its own owner.
 */
package com.caltavik.android.modules.entity.details;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.di.base.LearnerRepository;

import app.esign.data.ESignRemoteDataSource;

import app.session.AppSessionStore;

import javax.inject.Provider;

public final class ESignBottomsheetFragmentViewModelProvider {
    private final Provider<ESignRemoteDataSource> sessionProvider;

    private final Provider<Context> contextProvider;

    private final Provider<LearnerRepository> repositoryProvider;

    private final Provider<AppSessionStore> eventProvider;

    /**
     * Only stores the four providers. The fields sessionProvider, contextProvider,
     * repositoryProvider and eventProvider hold the ESignRemoteDataSource, Context,
     * LearnerRepository and AppSessionStore providers, in that order.
     */
    public ESignBottomsheetFragmentViewModelProvider(Provider<ESignRemoteDataSource> sessionProvider,
                                                     Provider<Context> contextProvider,
                                                     Provider<LearnerRepository> repositoryProvider,
                                                     Provider<AppSessionStore> eventProvider) {
        this.sessionProvider = sessionProvider;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.eventProvider = eventProvider;
    }

    public static ESignBottomsheetFragmentViewModelProvider create(
            Provider<ESignRemoteDataSource> sessionProvider,
            Provider<Context> contextProvider, Provider<LearnerRepository> repositoryProvider,
            Provider<AppSessionStore> eventProvider) {
        return new ESignBottomsheetFragmentViewModelProvider(
                sessionProvider,
                contextProvider,
                repositoryProvider,
                eventProvider);
    }

    /**
     * The argument order must match the ESignBottomsheetFragmentViewModel constructor: handle,
     * remote data source, context, learner repository, then session store.
     */
    public static ESignBottomsheetFragmentViewModel newInstance(
            SavedStateHandle savedStateHandle,
            ESignRemoteDataSource remoteDataSource,
            Context context,
            LearnerRepository learnerRepository,
            AppSessionStore appSessionStore) {
        return new ESignBottomsheetFragmentViewModel(
                savedStateHandle,
                remoteDataSource,
                context,
                learnerRepository,
                appSessionStore
        );
    }

    /**
     * Calls every provider once for each view model, so each new view model sees whatever the
     * providers return at that moment.
     */
    public  ESignBottomsheetFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return newInstance(
                savedStateHandle,
                sessionProvider.get(),
                contextProvider.get(),
                repositoryProvider.get(),
                eventProvider.get()
        );
    }
}
