/*
 * Creates the MTDatabase binding from the Application: get() fetches the Application from
 * applicationProvider and passes it to StorageModule.provideDatabase. The result is not stored
 * here, so whether one database is shared depends on the module or on whoever calls get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.app.Application;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

public final class DatabaseFactory implements Factory<MTDatabase> {
    private final Provider<Application> applicationProvider;
    private final StorageModule module;

    public DatabaseFactory(StorageModule storageModule, Provider<Application> provider) {
        this.module = storageModule;
        this.applicationProvider = provider;
    }

    public static DatabaseFactory create(StorageModule storageModule, Provider<Application> provider) {
        return new DatabaseFactory(storageModule, provider);
    }

    /**
     * A null database from the module fails with a NullPointerException.
     */
    public static MTDatabase provideDatabase(StorageModule storageModule, Application application) {
        return Preconditions.checkNotNullFromProvides(storageModule.provideDatabase(application));
    }

    @Override
    public MTDatabase get() {
        return provideDatabase(this.module, this.applicationProvider.get());
    }
}
