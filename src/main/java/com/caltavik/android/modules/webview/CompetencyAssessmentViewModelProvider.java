/*
 * Builds CompetencyAssessmentWebviewFragmentViewModel instances from one value known only at
 * creation time, the SavedStateHandle, plus seven injected dependencies held as providers.
 * createViewModel() takes the handle from the caller, resolves each provider and passes everything
 * to newInstance(). newInstance() calls the view-model constructor with the handle first.
 * CompetencyAssessmentViewModelFactoryImpl exposes createViewModel() through the view model's
 * Factory interface.
 */
package com.caltavik.android.modules.webview;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.deeplink.branch.BranchDeeplinkHandler;
import app.di.base.LearnerRepository;
import app.error.state.DeeplinkUrlBuilder;
import app.session.AppSessionStore;

import com.google.gson.Gson;
import com.caltavik.android.core.receivers.NetworkChangeReceiver;

import javax.inject.Provider;

public final class CompetencyAssessmentViewModelProvider {
    private final Provider<NetworkChangeReceiver> networkReceiver;

    /**
     * analyticsTracker yields a LearnerRepository, bridgeProvider a BranchDeeplinkHandler and
     * repository a DeeplinkUrlBuilder. Go by these types, not the names, when rewiring.
     */
    private final Provider<LearnerRepository> analyticsTracker;

    private final Provider<Context> context;

    private final Provider<AppSessionStore> dataSource;

    private final Provider<BranchDeeplinkHandler> bridgeProvider;

    private final Provider<DeeplinkUrlBuilder> repository;

    private final Provider<Gson> gson;

    public CompetencyAssessmentViewModelProvider(Provider<NetworkChangeReceiver> networkReceiver,
            Provider<LearnerRepository> analyticsTracker, Provider<Context> context,
            Provider<AppSessionStore> dataSource, Provider<BranchDeeplinkHandler> bridgeProvider,
            Provider<DeeplinkUrlBuilder> repository, Provider<Gson> gson) {
        this.networkReceiver = networkReceiver;
        this.analyticsTracker = analyticsTracker;
        this.context = context;
        this.dataSource = dataSource;
        this.bridgeProvider = bridgeProvider;
        this.repository = repository;
        this.gson = gson;
    }

    public static CompetencyAssessmentViewModelProvider create(Provider<NetworkChangeReceiver> networkReceiver,
            Provider<LearnerRepository> analyticsTracker, Provider<Context> context,
            Provider<AppSessionStore> dataSource, Provider<BranchDeeplinkHandler> bridgeProvider,
            Provider<DeeplinkUrlBuilder> repository, Provider<Gson> gson) {
        return new CompetencyAssessmentViewModelProvider(networkReceiver, analyticsTracker, context, dataSource, bridgeProvider, repository, gson);
    }

    /**
     * Static so the view model can be built from values that are already resolved. The
     * SavedStateHandle comes first, followed by the seven dependencies in the same order as the
     * fields.
     */
    public static CompetencyAssessmentWebviewFragmentViewModel newInstance(SavedStateHandle savedStateHandle,
          NetworkChangeReceiver networkReceiver, LearnerRepository analyticsTracker, Context context,
          AppSessionStore dataSource, BranchDeeplinkHandler bridgeProvider, DeeplinkUrlBuilder repository,
          Gson gson) {
        return new CompetencyAssessmentWebviewFragmentViewModel(savedStateHandle, networkReceiver, analyticsTracker, context, dataSource, bridgeProvider, repository, gson);
    }


    /**
     * This is not a Provider.get(): the handle cannot come from the dependency graph, so callers
     * pass it in. The seven providers are resolved again on every call, so each call returns its
     * own view model.
     */
    public CompetencyAssessmentWebviewFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return newInstance(savedStateHandle, this.networkReceiver.get(), this.analyticsTracker.get(), this.context.get(), this.dataSource.get(), this.bridgeProvider.get(), this.repository.get(), this.gson.get());
    }
}
