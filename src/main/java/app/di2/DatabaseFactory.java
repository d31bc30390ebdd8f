package app.di2;

import a50.d_2;
import a50.h_2;
import android.app.Application;
import com.caltavik.android.database.MTDatabase;
import k80.a_2;

/**
 * Supplies MTDatabase from StorageModule rather than DatabaseModule, built from the Application
 * that applicationProvider yields.
 */
public final class DatabaseFactory implements d_2<MTDatabase> {
    private final a_2<Application> applicationProvider;
    private final StorageModule module;

    public DatabaseFactory(StorageModule storageModule, a_2<Application> provider) {
        this.module = storageModule;
        this.applicationProvider = provider;
    }

    public static DatabaseFactory create(StorageModule storageModule, a_2<Application> provider) {
        return new DatabaseFactory(storageModule, provider);
    }

    public static MTDatabase provideDatabase(StorageModule storageModule, Application application) {
        return h_2.e(storageModule.provideDatabase(application));
    }

    @Override
    public MTDatabase get() {
        // Nothing is cached: each call resolves the Application and asks the module again.
        return provideDatabase(this.module, this.applicationProvider.get());
    }
}
