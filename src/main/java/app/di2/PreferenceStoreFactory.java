/*
 * Wraps SharedPreferences into the RxSharedPreferences binding via
 * StorageModule.provideFeedbackPrefsHelper. get() first fetches SharedPreferences from
 * preferencesProvider, so the store depends on which SharedPreferences binding that provider
 * resolves to; two factories in this package produce that type. Each get() calls the module again.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.SharedPreferences;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<RxSharedPreferences> {
    private final StorageModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public PreferenceStoreFactory(StorageModule storageModule, Provider<SharedPreferences> provider) {
        this.module = storageModule;
        this.preferencesProvider = provider;
    }

    public static PreferenceStoreFactory create(StorageModule storageModule, Provider<SharedPreferences> provider) {
        return new PreferenceStoreFactory(storageModule, provider);
    }

    /**
     * A null store raises a NullPointerException.
     */
    public static RxSharedPreferences providePreferenceStore(StorageModule storageModule, SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(storageModule.provideFeedbackPrefsHelper(sharedPreferences));
    }

    @Override
    public RxSharedPreferences get() {
        return providePreferenceStore(this.module, this.preferencesProvider.get());
    }
}
