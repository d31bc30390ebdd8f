package app.di2;

import a50.d_2;
import a50.h_2;
import com.caltavik.felix.quaranex.model.AssetModel;

/**
 * Stateless, so create() shares one lazily built instance. It calls AppModule.provideAssetModel
 * statically.
 */
public final class AssetModelFactory implements d_2<AssetModel> {

    private static final class InstanceHolder {
        private static final AssetModelFactory instance = new AssetModelFactory();
    }

    public static AssetModelFactory create() {
        return InstanceHolder.instance;
    }

    public static AssetModel provideAssetModel() {
        return h_2.e(AppModule.provideAssetModel());
    }

    @Override
    public AssetModel get() {
        return provideAssetModel();
    }
}
