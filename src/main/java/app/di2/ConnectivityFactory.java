/*
 * Supplies a RemoteConfigHelper taken from NetworkModule2.provideGsonConverter. It holds only the
 * module and no providers, so get() has nothing to resolve first.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.remoteconfig.RemoteConfigHelper;

public final class ConnectivityFactory implements Factory<RemoteConfigHelper> {
    private final NetworkModule2 module;

    public ConnectivityFactory(NetworkModule2 module) {
        this.module = module;
    }

    public static ConnectivityFactory create(NetworkModule2 module) {
        return new ConnectivityFactory(module);
    }

    public static RemoteConfigHelper provideConnectivity(NetworkModule2 instance) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // get() never hands out null.
        return Preconditions.checkNotNullFromProvides(instance.provideGsonConverter());
    }

    @Override
    public RemoteConfigHelper get() {
        return provideConnectivity(module);
    }
}
