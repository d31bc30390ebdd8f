package app.content.routing;

import a50.d_2;

import k80.a_2;

public final class ValuePairFactory implements d_2<RoutingContentRepository> {
    private final a_2<ContentDataRepository> firstProvider;

    private final a_2<ContentDataRepository> secondProvider;

    public ValuePairFactory(a_2<ContentDataRepository> firstProvider,
                             a_2<ContentDataRepository> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static ValuePairFactory create(
            a_2<ContentDataRepository> firstProvider,
            a_2<ContentDataRepository> secondProvider) {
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
