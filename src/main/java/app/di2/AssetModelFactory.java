/*
 * Hands out the AssetModel from AppModule.provideAssetModel, rejecting a null result with a
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caltavik.felix.quaranex.model.AssetModel;

public final class AssetModelFactory implements Factory<AssetModel> {

    /**
     * Loaded only when create() first runs, so the one shared factory is built lazily and reused
     * by every caller.
     */
    private static final class InstanceHolder {
        private static final AssetModelFactory instance = new AssetModelFactory();
    }

    public static AssetModelFactory create() {
        return InstanceHolder.instance;
    }

    public static AssetModel provideAssetModel() {
        return Preconditions.checkNotNullFromProvides(AppModule.provideAssetModel());
    }

    @Override
    public AssetModel get() {
        return provideAssetModel();
    }
}
