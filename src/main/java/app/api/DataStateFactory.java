/*
 * Dagger factory that builds a new TokenValidator on each get() call through its no-argument
 * constructor; the factory itself is one shared instance, created on first use through
 * InstanceHolder.
 */
package app.api;

public final class DataStateFactory implements dagger.internal.Factory<TokenValidator> {
  @Override
  public TokenValidator get() {
    return newInstance();
  }

  public static DataStateFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static TokenValidator newInstance() {
    return new TokenValidator();
  }

  private static final class InstanceHolder {
    private static final DataStateFactory INSTANCE = new DataStateFactory();

    static DataStateFactory getInstance() {
      return INSTANCE;
    }
  }
}
