/*
 * Supplies ContentPlayerState objects through one shared factory: getInstance returns the same
 * factory every time, while create and get build a new ContentPlayerState with no arguments on
 * every call.
 */
package app.contentplayer;

public final class EmptyModelFactory implements app.factories.Factory<ContentPlayerState> {
    // Holds the single shared instance, created on first access
    private static final class InstanceHolder {
        private static final EmptyModelFactory INSTANCE = new EmptyModelFactory();

        static EmptyModelFactory instance() {
            return INSTANCE;
        }
    }

    public static EmptyModelFactory getInstance() {
        return InstanceHolder.instance();
    }

    public static ContentPlayerState create() {
        return new ContentPlayerState();
    }

    @Override
    public ContentPlayerState get() {
        return create();
    }
}
