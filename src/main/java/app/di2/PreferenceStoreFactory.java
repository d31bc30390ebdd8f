package app.di2;

import a50.d_2;
import a50.h_2;
import android.content.SharedPreferences;
import ie.j_2;
import k80.a_2;

/**
 * Supplies j_2 from provideFeedbackPrefsHelper over whichever SharedPreferences the provider
 * yields. Two SharedPreferences factories exist, so the binding decides which one backs it.
 */
public final class PreferenceStoreFactory implements d_2<j_2> {
    private final StorageModule module;
    private final a_2<SharedPreferences> preferencesProvider;

    public PreferenceStoreFactory(StorageModule storageModule, a_2<SharedPreferences> provider) {
        this.module = storageModule;
        this.preferencesProvider = provider;
    }

    public static PreferenceStoreFactory create(StorageModule storageModule, a_2<SharedPreferences> provider) {
        return new PreferenceStoreFactory(storageModule, provider);
    }

    public static j_2 providePreferenceStore(StorageModule storageModule, SharedPreferences sharedPreferences) {
        return h_2.e(storageModule.provideFeedbackPrefsHelper(sharedPreferences));
    }

    @Override
    public j_2 get() {
        // The preferences are resolved per call, and no j_2 is kept here.
        return providePreferenceStore(this.module, this.preferencesProvider.get());
    }
}
