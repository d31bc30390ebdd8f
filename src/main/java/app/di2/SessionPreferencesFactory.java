package app.di2;

import a50.d_2;
import a50.h_2;
import android.app.Application;
import android.content.SharedPreferences;
import k80.a_2;

/**
 * Supplies the SharedPreferences from providePreferences. SharedPreferencesFactory yields a
 * different one of the same type, so which factory is bound decides the instance.
 */
public final class SessionPreferencesFactory implements d_2<SharedPreferences> {
    private final a_2<Application> applicationProvider;
    private final StorageModule module;

    public SessionPreferencesFactory(StorageModule storageModule, a_2<Application> provider) {
        this.module = storageModule;
        this.applicationProvider = provider;
    }

    public static SessionPreferencesFactory create(StorageModule storageModule, a_2<Application> provider) {
        return new SessionPreferencesFactory(storageModule, provider);
    }

    public static SharedPreferences provideSessionPreferences(StorageModule storageModule, Application application) {
        return h_2.e(storageModule.providePreferences(application));
    }

    @Override
    public SharedPreferences get() {
        // The Application is resolved per call, and no preferences instance is kept here.
        return provideSessionPreferences(this.module, this.applicationProvider.get());
    }
}
