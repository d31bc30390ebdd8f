/*
 * Builds InAppWebviewFragmentViewModel instances from a SavedStateHandle supplied by the caller
 * and seven injected dependencies held as providers. createViewModel() resolves every provider at
 * call time and passes the values, with the handle, to newInstance(). newInstance() calls the
 * view-model constructor with the handle first. InAppWebviewViewModelFactoryImpl exposes
 * createViewModel() as the view model's Factory. Compared with the competency-assessment provider,
 * this one takes a TokenRefresher and no BranchDeeplinkHandler.
 */
package com.caltavik.android.modules.webview;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.di.base.LearnerRepository;
import app.error.state.DeeplinkUrlBuilder;
import app.session.AppSessionStore;
import app.session.TokenRefresher;

import com.google.gson.Gson;
import com.caltavik.android.core.receivers.NetworkChangeReceiver;

import javax.inject.Provider;

public final class InAppWebviewViewModelProvider {
    private final Provider<NetworkChangeReceiver> networkReceiver;

    /**
     * analyticsTracker yields a LearnerRepository, repository a DeeplinkUrlBuilder and
     * assetProvider a TokenRefresher; the names do not describe the types.
     */
    private final Provider<LearnerRepository> analyticsTracker;

    private final Provider<Context> context;

    private final Provider<AppSessionStore> dataSource;

    private final Provider<DeeplinkUrlBuilder> repository;

    private final Provider<Gson> gson;

    private final Provider<TokenRefresher> assetProvider;

    public InAppWebviewViewModelProvider(Provider<NetworkChangeReceiver> networkReceiver,
            Provider<LearnerRepository> analyticsTracker, Provider<Context> context,
            Provider<AppSessionStore> dataSource, Provider<DeeplinkUrlBuilder> repository, Provider<Gson> gson,
            Provider<TokenRefresher> assetProvider) {
        this.networkReceiver = networkReceiver;
        this.analyticsTracker = analyticsTracker;
        this.context = context;
        this.dataSource = dataSource;
        this.repository = repository;
        this.gson = gson;
        this.assetProvider = assetProvider;
    }

    public static InAppWebviewViewModelProvider create(Provider<NetworkChangeReceiver> networkReceiver,
            Provider<LearnerRepository> analyticsTracker, Provider<Context> context,
            Provider<AppSessionStore> dataSource, Provider<DeeplinkUrlBuilder> repository, Provider<Gson> gson,
            Provider<TokenRefresher> assetProvider) {
        return new InAppWebviewViewModelProvider(networkReceiver, analyticsTracker, context, dataSource, repository, gson, assetProvider);
    }

    /**
     * The TokenRefresher, held in assetProvider, is the last constructor argument and comes after
     * Gson.
     */
    public static InAppWebviewFragmentViewModel newInstance(SavedStateHandle savedStateHandle,
          NetworkChangeReceiver networkReceiver, LearnerRepository analyticsTracker, Context context,
          AppSessionStore dataSource, DeeplinkUrlBuilder repository, Gson gson,
          TokenRefresher assetProvider) {
        return new InAppWebviewFragmentViewModel(savedStateHandle, networkReceiver, analyticsTracker, context, dataSource, repository, gson, assetProvider);
    }


    /**
     * The handle cannot come from the dependency graph, so it is a parameter. Every call resolves
     * the seven providers again and returns a new view model.
     */
    public InAppWebviewFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return newInstance(savedStateHandle, this.networkReceiver.get(), this.analyticsTracker.get(), this.context.get(), this.dataSource.get(), this.repository.get(), this.gson.get(), this.assetProvider.get());
    }
}
