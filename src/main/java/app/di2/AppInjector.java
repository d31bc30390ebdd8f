package app.di2;

import fragment.di.FragmentBindings;
import z40.b_2;

/**
 * Adds no members. It and its Builder only fix the type argument.
 */
public interface AppInjector extends b_2<FragmentBindings.DiFragment> {

    public interface Builder extends b_2.a_2<FragmentBindings.DiFragment> {}

}
