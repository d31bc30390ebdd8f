/*
 * Creates EntityWebviewViewModel instances from a SavedStateHandle plus an RxSharedPreferences, a
 * CompanySettingSerializer and an EntityRepository drawn from Providers. The constructor or create
 * stores the Providers, and they are first queried in get. get then forwards the three results
 * through newInstance, in the order the view model constructor expects.
 */
package app.entity.factory;

import androidx.lifecycle.SavedStateHandle;

import com.caltavik.android.modules.entity.details.entitywebview.EntityWebviewViewModel;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import app.serialization.CompanySettingSerializer;

import javax.inject.Provider;

import app.di.providers.EntityRepository;

public final class EntityWebviewViewModelFactory {
    private final Provider<RxSharedPreferences> modelProvider;

    private final Provider<CompanySettingSerializer> repositoryProvider;

    private final Provider<EntityRepository> resourceProvider;

    public EntityWebviewViewModelFactory(Provider<RxSharedPreferences> modelProvider,
            Provider<CompanySettingSerializer> repositoryProvider,
            Provider<EntityRepository> resourceProvider) {
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.resourceProvider = resourceProvider;
    }

    public static EntityWebviewViewModelFactory create(Provider<RxSharedPreferences> modelProvider,
            Provider<CompanySettingSerializer> repositoryProvider,
            Provider<EntityRepository> resourceProvider) {
        return new EntityWebviewViewModelFactory(modelProvider, repositoryProvider, resourceProvider);
    }

    /**
     * Arguments are passed straight through by position: handle, preferences, serializer, then
     * repository.
     */
    public static EntityWebviewViewModel newInstance(SavedStateHandle savedStateHandle,
            RxSharedPreferences appSessionStore, CompanySettingSerializer resourceProvider,
            EntityRepository dataStoreManager) {
        return new EntityWebviewViewModel(savedStateHandle, appSessionStore, resourceProvider, dataStoreManager);
    }

    /**
     * Resolves each Provider once per call, so a failing Provider surfaces here and not when the
     * factory is built.
     */
    public EntityWebviewViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance(savedStateHandle, modelProvider.get(), repositoryProvider.get(), resourceProvider.get());
    }
}
