package app.content.routing;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValuePairFactory implements Factory<RoutingContentRepository> {
    private final Provider<ContentDataRepository> firstProvider;

    private final Provider<ContentDataRepository> secondProvider;

    public ValuePairFactory(Provider<ContentDataRepository> firstProvider,
                             Provider<ContentDataRepository> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static ValuePairFactory create(
            Provider<ContentDataRepository> firstProvider,
            Provider<ContentDataRepository> secondProvider) {
        return new ValuePairFactory(firstProvider, secondProvider);
    }

    public static RoutingContentRepository newInstance(ContentDataRepository first,
                                                 ContentDataRepository second) {
        // Both parameters share one type, so swapping them still compiles and silently swaps the
        // two repositories' roles.
        return new RoutingContentRepository(first, second);
    }

    @Override
    public RoutingContentRepository get() {
        // Each call asks both providers again and returns a new repository.
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
