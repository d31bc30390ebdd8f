/*
 * Defers building the performance overview view model. The constructor, or the static create
 * method, stores three providers, and createViewModel resolves all three at call time, passing
 * them after the saved-state handle. Because resolution happens on each call, the new view model
 * gets whatever each provider returns at that moment.
 */
package summary;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.core.receivers.NetworkChangeReceiver;
import com.caltavik.android.modules.performance.overview.PerformanceOverviewFragmentViewModel;

import app.util2.ResourceProvider;
import performance.PerformanceDataSource;

import javax.inject.Provider;

/**
 * Builds a PerformanceOverviewFragmentViewModel for the handle given to createViewModel; the other
 * three arguments are taken from their providers on each call.
 */
public final class PerformanceOverviewViewModelCreator {
    private final Provider<PerformanceDataSource> performanceRepositoryProvider;

    /**
     * Supplies the NetworkChangeReceiver, which the view model receives as its third argument.
     */
    private final Provider<NetworkChangeReceiver> networkChangeReceiverProvider;

    private final Provider<ResourceProvider> resourceHelperProvider;

    public PerformanceOverviewViewModelCreator(Provider<PerformanceDataSource> performanceRepositoryProvider,
            Provider<NetworkChangeReceiver> networkChangeReceiverProvider,
            Provider<ResourceProvider> resourceHelperProvider) {
        this.performanceRepositoryProvider = performanceRepositoryProvider;
        this.networkChangeReceiverProvider = networkChangeReceiverProvider;
        this.resourceHelperProvider = resourceHelperProvider;
    }

    /**
     * Static counterpart of the constructor; it only forwards the three providers, in the same
     * order, to a new creator.
     */
    public static PerformanceOverviewViewModelCreator create(
            Provider<PerformanceDataSource> performanceRepositoryProvider,
            Provider<NetworkChangeReceiver> networkChangeReceiverProvider,
            Provider<ResourceProvider> resourceHelperProvider) {
        return new PerformanceOverviewViewModelCreator(performanceRepositoryProvider,
                networkChangeReceiverProvider, resourceHelperProvider);
    }

    public PerformanceOverviewFragmentViewModel createViewModel(SavedStateHandle savedStateHandle) {
        // The order must match the view model's constructor: handle, data source, network
        // receiver, resources.
        return new PerformanceOverviewFragmentViewModel(savedStateHandle,
                performanceRepositoryProvider.get(), networkChangeReceiverProvider.get(),
                resourceHelperProvider.get());
    }
}
