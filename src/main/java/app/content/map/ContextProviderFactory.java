/*
 * Dagger factory that turns a Context provider into a new CourseMapNavigator on every get(), while
 * newInstance builds one from a Context the caller already holds.
 */
package app.content.map;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class ContextProviderFactory implements Factory<CourseMapNavigator> {
    private final Provider<Context> contextProvider;

    public ContextProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextProviderFactory create(Provider<Context> contextProvider) {
        return new ContextProviderFactory(contextProvider);
    }

    public static CourseMapNavigator newInstance(Context context) {
        return new CourseMapNavigator(context);
    }

    @Override
    public CourseMapNavigator get() {
        // The Context is fetched from the provider again on each call.
        return newInstance(this.contextProvider.get());
    }
}
