/*
 * Declares the AndroidInjector for FragmentBindings.DiFragment and its nested factory-typed
 * Builder.
 */
package app.di2;

import fragment.di.FragmentBindings;
import dagger.android.AndroidInjector;

public interface AppInjector extends AndroidInjector<FragmentBindings.DiFragment> {

    public interface Builder extends AndroidInjector.Factory<FragmentBindings.DiFragment> {}

}
