/*
 * Makes QuaraNexOverviewFragmentViewModel instances, one per createViewModel call. The constructor
 * stores six providers without reading them. createViewModel reads each provider and passes the
 * results, after the caller's SavedStateHandle, to the view model's constructor. Nothing is kept
 * between calls except the providers themselves.
 */
package assetoverview;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.di.base.LearnerRepository;
import app.error.state.DeeplinkUrlBuilder;
import app.session.AppSessionStore;

import com.google.gson.Gson;
import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.asset.quaranex.insideHubOverview.QuaraNexOverviewFragmentViewModel;

import javax.inject.Provider;

/**
 * Builds the hub overview's view model: the saved-state handle comes with each call, the other six
 * dependencies are read from their sources when a view model is made.
 */
public final class QuaraNexOverviewViewModelCreator {
    /**
     * Fields hold providers rather than instances, so nothing is resolved until a view model is
     * built, and each build gets whatever its provider returns at that moment.
     */
    private final Provider<AppSessionStore> sessionStore;
    private final Provider<LearnerRepository> learnerRepository;
    private final Provider<NetworkChangeReceiver> networkReceiver;
    private final Provider<DeeplinkUrlBuilder> deeplinkCreator;
    private final Provider<Context> context;
    private final Provider<Gson> gson;

    public QuaraNexOverviewViewModelCreator(Provider<AppSessionStore> sessionStore,
            Provider<LearnerRepository> learnerRepository, Provider<NetworkChangeReceiver> networkReceiver,
            Provider<DeeplinkUrlBuilder> deeplinkCreator, Provider<Context> context, Provider<Gson> gson) {
        this.sessionStore = sessionStore;
        this.learnerRepository = learnerRepository;
        this.networkReceiver = networkReceiver;
        this.deeplinkCreator = deeplinkCreator;
        this.context = context;
        this.gson = gson;
    }

    public QuaraNexOverviewFragmentViewModel createViewModel(SavedStateHandle handle) {
        // The arguments are positional and must match the view model's constructor: handle first,
        // then session store, learner repository, network receiver, deeplink builder, context and
        // Gson.
        return new QuaraNexOverviewFragmentViewModel(handle, sessionStore.get(), learnerRepository.get(),
                networkReceiver.get(), deeplinkCreator.get(), context.get(), gson.get());
    }
}
