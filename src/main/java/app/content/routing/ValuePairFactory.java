/*
 * Supplies RoutingContentRepository objects built from two WelbeTraApi values, read from their
 * providers afresh on each get() call.
 */
package app.content.routing;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValuePairFactory implements Factory<RoutingContentRepository> {
    private final Provider<WelbeTraApi> firstProvider;

    private final Provider<WelbeTraApi> secondProvider;

    public ValuePairFactory(Provider<WelbeTraApi> firstProvider,
                             Provider<WelbeTraApi> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static ValuePairFactory create(
            Provider<WelbeTraApi> firstProvider,
            Provider<WelbeTraApi> secondProvider) {
        return new ValuePairFactory(firstProvider, secondProvider);
    }

    public static RoutingContentRepository newInstance(WelbeTraApi first,
                                                 WelbeTraApi second) {
        return new RoutingContentRepository(first, second);
    }

    @Override
    public RoutingContentRepository get() {
        // Both providers yield the same type, so the compiler cannot catch a swap: firstProvider
        // must feed the first constructor parameter and secondProvider the second, and reversing
        // them here or in create() would silently exchange the two APIs.
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
