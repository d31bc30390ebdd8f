/*
 * Supplies SharedPreferences through StorageModule.provideFeedbackPreferences from the Application
 * that applicationProvider yields; SessionPreferencesFactory covers the same type with
 * providePreferences. Nothing is stored, so each get() asks the provider and the module again.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.app.Application;
import android.content.SharedPreferences;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
    private final Provider<Application> applicationProvider;
    private final StorageModule module;

    public SharedPreferencesFactory(StorageModule storageModule, Provider<Application> provider) {
        this.module = storageModule;
        this.applicationProvider = provider;
    }

    public static SharedPreferencesFactory create(StorageModule storageModule, Provider<Application> provider) {
        return new SharedPreferencesFactory(storageModule, provider);
    }

    /**
     * A null SharedPreferences from the module raises a NullPointerException rather than being
     * injected.
     */
    public static SharedPreferences provideSharedPreferences(StorageModule storageModule, Application application) {
        return Preconditions.checkNotNullFromProvides(storageModule.provideFeedbackPreferences(application));
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(this.module, this.applicationProvider.get());
    }
}
