package app.di2;

import a50.d_2;
import a50.h_2;
import com.google.gson.Gson;

/**
 * Produces Gson through NetworkModule2. No instance is kept here, so every get() asks the module
 * again.
 */
public final class GsonFactory implements d_2<Gson> {
    private final NetworkModule2 module;

    public GsonFactory(NetworkModule2 module) {
        this.module = module;
    }

    public static GsonFactory create(NetworkModule2 networkModule2) {
        return new GsonFactory(networkModule2);
    }

    public static Gson provideGson(NetworkModule2 networkModule2) {
        return h_2.e(networkModule2.provideGson());
    }

    @Override
    public Gson get() {
        return provideGson(this.module);
    }
}
