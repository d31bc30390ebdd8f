/*
 * Builds SaveOfflineAssetConfirmationFragment for Dagger from a single provider. get pulls one
 * SaveOfflineAssetConfirmationViewModel.Factory and passes it to newInstance, which calls the
 * fragment constructor.
 */
package com.caltavik.android.modules.asset.save;

import dagger.internal.Factory;

public final class SaveOfflineAssetConfirmationFactory implements Factory<SaveOfflineAssetConfirmationFragment> {
    private final javax.inject.Provider<SaveOfflineAssetConfirmationViewModel.Factory> viewModelProvider;

    public SaveOfflineAssetConfirmationFactory(javax.inject.Provider<SaveOfflineAssetConfirmationViewModel.Factory> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static SaveOfflineAssetConfirmationFactory create(javax.inject.Provider<SaveOfflineAssetConfirmationViewModel.Factory> viewModelProvider) {
        return new SaveOfflineAssetConfirmationFactory(viewModelProvider);
    }

    public static SaveOfflineAssetConfirmationFragment newInstance(SaveOfflineAssetConfirmationViewModel.Factory viewModelFactory) {
        return new SaveOfflineAssetConfirmationFragment(viewModelFactory);
    }

    @Override
    public SaveOfflineAssetConfirmationFragment get() {
        // The provider is read on each call, not when the factory is created, and a new fragment
        // is built every time.
        return newInstance(viewModelProvider.get());
    }
}
