package app.di2;

import a50.d_2;
import a50.h_2;
import app.entity2.WelbeTraUserDataDao;
import com.caltavik.android.database.MTDatabase;
import k80.a_2;

/**
 * Supplies a WelbeTraUserDataDao, built by DatabaseModule.provideWelbeTraUserDataDao
 * from the MTDatabase the provider yields.
 */
public final class MessageDaoFactory implements d_2<WelbeTraUserDataDao> {
    private final a_2<MTDatabase> databaseProvider;
    private final DatabaseModule module;

    public MessageDaoFactory(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static MessageDaoFactory create(DatabaseModule databaseModule, a_2<MTDatabase> provider) {
        return new MessageDaoFactory(databaseModule, provider);
    }

    public static WelbeTraUserDataDao provideMessageDao(DatabaseModule databaseModule, MTDatabase database) {
        return h_2.e(databaseModule.provideWelbeTraUserDataDao(database));
    }

    @Override
    public WelbeTraUserDataDao get() {
        // The database is resolved on every call, and nothing is kept, so DAO sharing depends on
        // provider and module.
        return provideMessageDao(this.module, this.databaseProvider.get());
    }
}
