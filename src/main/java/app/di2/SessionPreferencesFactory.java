/*
 * Supplies SharedPreferences through StorageModule.providePreferences, using the Application from
 * applicationProvider. SharedPreferencesFactory yields the same type via
 * provideFeedbackPreferences instead, so the two resolve to different module methods. Each get()
 * fetches the Application and calls the module again.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.app.Application;
import android.content.SharedPreferences;
import javax.inject.Provider;

public final class SessionPreferencesFactory implements Factory<SharedPreferences> {
    private final Provider<Application> applicationProvider;
    private final StorageModule module;

    public SessionPreferencesFactory(StorageModule storageModule, Provider<Application> provider) {
        this.module = storageModule;
        this.applicationProvider = provider;
    }

    public static SessionPreferencesFactory create(StorageModule storageModule, Provider<Application> provider) {
        return new SessionPreferencesFactory(storageModule, provider);
    }

    /**
     * A null result raises a NullPointerException.
     */
    public static SharedPreferences provideSessionPreferences(StorageModule storageModule, Application application) {
        return Preconditions.checkNotNullFromProvides(storageModule.providePreferences(application));
    }

    @Override
    public SharedPreferences get() {
        return provideSessionPreferences(this.module, this.applicationProvider.get());
    }
}
