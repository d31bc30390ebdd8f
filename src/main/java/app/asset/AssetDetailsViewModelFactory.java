/*
 * Builds AssetDetailsFragmentViewModel objects from a SavedStateHandle that the caller passes on
 * each request, plus four dependencies held as providers. The constructor and create only store
 * the providers, and nothing is resolved until get. On every call, get asks each provider for a
 * value and hands everything to the static newAssetDetailsViewModel. That static method can also
 * be used on its own when the caller already holds the resolved dependencies.
 */
package app.asset;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.util2.ResourceProvider;

import com.caltavik.android.modules.asset.AssetHelper;
import com.caltavik.android.modules.asset.details.AssetDetailsFragmentViewModel;
import com.caltavik.felix.quaranex.model.AssetModel;

import javax.inject.Provider;

public final class AssetDetailsViewModelFactory {
    private final Provider<ResourceProvider> apiProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AssetModel> assetModelProvider;
    private final Provider<AssetHelper> assetHelperProvider;

    public AssetDetailsViewModelFactory(Provider<ResourceProvider> apiProvider,
            Provider<Context> contextProvider,
            Provider<AssetModel> assetModelProvider,
            Provider<AssetHelper> assetHelperProvider) {
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
        this.assetModelProvider = assetModelProvider;
        this.assetHelperProvider = assetHelperProvider;
    }

    public static AssetDetailsViewModelFactory create(Provider<ResourceProvider> apiProvider,
                                                      Provider<Context> contextProvider,
                                                      Provider<AssetModel> assetModelProvider,
                                                      Provider<AssetHelper> assetHelperProvider) {
        return new AssetDetailsViewModelFactory(apiProvider, contextProvider, assetModelProvider, assetHelperProvider);
    }


    public static AssetDetailsFragmentViewModel newAssetDetailsViewModel(SavedStateHandle default_activity_owner,
            ResourceProvider api, Context context, AssetModel assetModel, AssetHelper assetHelper) {
        return new AssetDetailsFragmentViewModel(default_activity_owner, api, context, assetModel, assetHelper);
    }

    /**
     * The handle is the only value this factory does not hold. Each call builds a separate view
     * model, and the providers are queried again in the order api, context, asset model, helper.
     */
    public AssetDetailsFragmentViewModel get(SavedStateHandle default_activity_owner) {
        return newAssetDetailsViewModel(default_activity_owner, apiProvider.get(), contextProvider.get(), assetModelProvider.get(), assetHelperProvider.get());
    }
}
