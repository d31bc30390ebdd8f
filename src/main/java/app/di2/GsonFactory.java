/*
 * Supplies Gson from NetworkModule2.provideGson. The factory needs no providers, only the module
 * it stores, and get() asks the module again on each call.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

public final class GsonFactory implements Factory<Gson> {
    private final NetworkModule2 module;

    public GsonFactory(NetworkModule2 module) {
        this.module = module;
    }

    public static GsonFactory create(NetworkModule2 networkModule2) {
        return new GsonFactory(networkModule2);
    }

    /**
     * A null Gson raises a NullPointerException.
     */
    public static Gson provideGson(NetworkModule2 networkModule2) {
        return Preconditions.checkNotNullFromProvides(networkModule2.provideGson());
    }

    @Override
    public Gson get() {
        return provideGson(this.module);
    }
}
