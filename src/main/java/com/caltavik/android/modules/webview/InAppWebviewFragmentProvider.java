/*
 * Creates InAppWebviewFragment instances in two steps. First, newInstance() builds the fragment
 * from a DeeplinkNavigationHandler and an AssetHelper. Then get() sets the view-model factory
 * field through InAppWebviewFragmentInjector before returning the fragment.
 */
package com.caltavik.android.modules.webview;

import dagger.internal.Factory;

import com.caltavik.android.modules.asset.AssetHelper;

import javax.inject.Provider;

public final class InAppWebviewFragmentProvider implements Factory<InAppWebviewFragment> {
    private final Provider<DeeplinkNavigationHandler> bridgeProvider;

    private final Provider<AssetHelper> assetHelper;

    /**
     * Unlike the other two providers, this one is not passed to the constructor; only the
     * injection step in get() uses it.
     */
    private final Provider<InAppWebviewFragmentViewModel.Factory> viewModelFactory;

    public InAppWebviewFragmentProvider(Provider<DeeplinkNavigationHandler> bridgeProvider,
            Provider<AssetHelper> assetHelper, Provider<InAppWebviewFragmentViewModel.Factory> viewModelFactory) {
        this.bridgeProvider = bridgeProvider;
        this.assetHelper = assetHelper;
        this.viewModelFactory = viewModelFactory;
    }

    public static InAppWebviewFragmentProvider create(Provider<DeeplinkNavigationHandler> bridgeProvider,
            Provider<AssetHelper> assetHelper, Provider<InAppWebviewFragmentViewModel.Factory> viewModelFactory) {
        return new InAppWebviewFragmentProvider(bridgeProvider, assetHelper, viewModelFactory);
    }

    /**
     * A fragment from this method has no view-model factory set, so a caller using it directly
     * must also call InAppWebviewFragmentInjector.injectViewModelFactory.
     */
    public static InAppWebviewFragment newInstance(DeeplinkNavigationHandler bridgeProvider, AssetHelper assetHelper) {
        return new InAppWebviewFragment(bridgeProvider, assetHelper);
    }

    @Override // javax.inject.Provider
    public InAppWebviewFragment get() {
        InAppWebviewFragment instance = newInstance(this.bridgeProvider.get(), this.assetHelper.get());
        InAppWebviewFragmentInjector.injectViewModelFactory(instance, this.viewModelFactory.get());
        return instance;
    }
}
