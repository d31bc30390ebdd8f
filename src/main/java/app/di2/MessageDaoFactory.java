/*
 * Resolves the WelbeTraUserDataDao per request. The constructor only keeps the module and the
 * database provider. get() draws an MTDatabase and lets DatabaseDaoModule return the DAO for it,
 * repeating both steps on every call with nothing cached.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.entity2.WelbeTraUserDataDao;
import com.caltavik.android.database.MTDatabase;
import javax.inject.Provider;

/**
 * Supplies a WelbeTraUserDataDao, built by DatabaseDaoModule.getWelbeTraUserDataDao
 * from the MTDatabase the provider yields.
 */
public final class MessageDaoFactory implements Factory<WelbeTraUserDataDao> {
    /**
     * Not queried until get() runs, so creating the factory never touches the database.
     */
    private final Provider<MTDatabase> databaseProvider;
    private final DatabaseDaoModule module;

    public MessageDaoFactory(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static MessageDaoFactory create(DatabaseDaoModule databaseModule, Provider<MTDatabase> provider) {
        return new MessageDaoFactory(databaseModule, provider);
    }

    /**
     * A null DAO from the module causes a NullPointerException.
     */
    public static WelbeTraUserDataDao provideMessageDao(DatabaseDaoModule databaseModule, MTDatabase database) {
        return Preconditions.checkNotNullFromProvides(databaseModule.getWelbeTraUserDataDao(database));
    }

    @Override
    public WelbeTraUserDataDao get() {
        return provideMessageDao(this.module, this.databaseProvider.get());
    }
}
