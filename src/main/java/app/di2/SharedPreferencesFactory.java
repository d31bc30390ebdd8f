package app.di2;

import a50.d_2;
import a50.h_2;
import android.app.Application;
import android.content.SharedPreferences;
import k80.a_2;

/**
 * Supplies the SharedPreferences from provideFeedbackPreferences. SessionPreferencesFactory yields
 * another of the same type, so the two differ only by which factory is bound.
 */
public final class SharedPreferencesFactory implements d_2<SharedPreferences> {
    private final a_2<Application> applicationProvider;
    private final StorageModule module;

    public SharedPreferencesFactory(StorageModule storageModule, a_2<Application> provider) {
        this.module = storageModule;
        this.applicationProvider = provider;
    }

    public static SharedPreferencesFactory create(StorageModule storageModule, a_2<Application> provider) {
        return new SharedPreferencesFactory(storageModule, provider);
    }

    public static SharedPreferences provideSharedPreferences(StorageModule storageModule, Application application) {
        return h_2.e(storageModule.provideFeedbackPreferences(application));
    }

    @Override
    public SharedPreferences get() {
        // The Application is resolved per call, and no preferences instance is kept here.
        return provideSharedPreferences(this.module, this.applicationProvider.get());
    }
}
