/*
 * Supplies EntityDetailsFragmentFactory objects through the dagger Factory interface. get reads a
 * FragmentFactory and then an AppSessionStore from the stored providers, and newInstance wraps
 * them in a new EntityDetailsFragmentFactory, so every get call returns a separate instance.
 */
package entity;

import androidx.fragment.app.FragmentFactory;

import dagger.internal.Factory;

import app.session.AppSessionStore;

import com.caltavik.android.modules.entity.EntityDetailsFragmentFactory;

import javax.inject.Provider;

public final class EntityFragmentFactory implements Factory<EntityDetailsFragmentFactory> {
    private final Provider<FragmentFactory> fragmentProvider;

    private final Provider<AppSessionStore> sessionProvider;

    public EntityFragmentFactory(Provider<FragmentFactory> fragmentProvider,
            Provider<AppSessionStore> sessionProvider) {
        this.fragmentProvider = fragmentProvider;
        this.sessionProvider = sessionProvider;
    }

    public static EntityFragmentFactory create(Provider<FragmentFactory> fragmentProvider,
            Provider<AppSessionStore> sessionProvider) {
        return new EntityFragmentFactory(fragmentProvider, sessionProvider);
    }

    /**
     * The FragmentFactory comes first and the session store second, the same order the
     * EntityDetailsFragmentFactory constructor call uses.
     */
    public static EntityDetailsFragmentFactory newInstance(FragmentFactory retakeFragmentFactory,
            AppSessionStore sessionStore) {
        return new EntityDetailsFragmentFactory(retakeFragmentFactory, sessionStore);
    }

    @Override
    public EntityDetailsFragmentFactory get() {
        return newInstance(fragmentProvider.get(), sessionProvider.get());
    }
}
