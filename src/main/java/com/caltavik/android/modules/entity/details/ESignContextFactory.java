/*
 * Builds ESignBottomSheetFragment objects for a Dagger graph from three providers:
 * AppSessionStore, the shared view-model factory and the bottom-sheet view-model factory. get()
 * resolves them and forwards them through newInstance to the fragment constructor. Each call
 * returns a new fragment. The two view-model factories let the fragment create its view models
 * later, with its own SavedStateHandle.
 */
package com.caltavik.android.modules.entity.details;

import dagger.internal.Factory;

import app.session.AppSessionStore;

import javax.inject.Provider;

public final class ESignContextFactory implements Factory<ESignBottomSheetFragment> {
    private final Provider<AppSessionStore> repositoryProvider;

    private final Provider<ESignSharedViewModel.Factory> sharedViewModelProvider;

    private final Provider<ESignBottomsheetFragmentViewModel.Factory> bottomSheetViewModelProvider;

    /**
     * The field repositoryProvider holds the AppSessionStore provider. The constructor only stores
     * providers and resolves nothing.
     */
    public ESignContextFactory(Provider<AppSessionStore> repositoryProvider,
                               Provider<ESignSharedViewModel.Factory> sharedViewModelProvider,
                               Provider<ESignBottomsheetFragmentViewModel.Factory> bottomSheetViewModelProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sharedViewModelProvider = sharedViewModelProvider;
        this.bottomSheetViewModelProvider = bottomSheetViewModelProvider;
    }

    public static ESignContextFactory create(Provider<AppSessionStore> repositoryProvider,
                                             Provider<ESignSharedViewModel.Factory> sharedViewModelProvider,
                                             Provider<ESignBottomsheetFragmentViewModel.Factory> bottomSheetViewModelProvider) {
        return new ESignContextFactory(
                repositoryProvider,
                sharedViewModelProvider,
                bottomSheetViewModelProvider);
    }

    /**
     * Takes the dependencies already resolved. The order follows the ESignBottomSheetFragment
     * constructor: session store, shared view-model factory, then bottom-sheet view-model factory.
     */
    public static ESignBottomSheetFragment newInstance(

            AppSessionStore appSessionStore,
            ESignSharedViewModel.Factory sharedViewModelFactory,
            ESignBottomsheetFragmentViewModel.Factory bottomSheetViewModelFactory) {
        return new ESignBottomSheetFragment(appSessionStore,sharedViewModelFactory,bottomSheetViewModelFactory);
    }
    @Override
    public ESignBottomSheetFragment get() {
        // Resolves the providers in the order the constructor expects, once per fragment.
        return newInstance(
                repositoryProvider.get(),
                sharedViewModelProvider.get(),
                    bottomSheetViewModelProvider.get()
                );
    }
}
