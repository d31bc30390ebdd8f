/*
 * A Dagger factory that wraps the UnreadCountSource from its provider in a new
 * DelegatingUnreadCountSource.
 */
package app.chat.di;

import javax.inject.Provider;

public final class ChannelFactory implements dagger.internal.Factory<DelegatingUnreadCountSource> {
  private final Provider<UnreadCountSource> provider;

  public ChannelFactory(Provider<UnreadCountSource> provider) {
    this.provider = provider;
  }

  public static ChannelFactory create(Provider<UnreadCountSource> provider) {
    return new ChannelFactory(provider);
  }

  public static DelegatingUnreadCountSource createInstance(UnreadCountSource rxUnreadCountSource) {
    return new DelegatingUnreadCountSource(rxUnreadCountSource);
  }

  @Override
  public DelegatingUnreadCountSource get() {
    // Every get asks the provider again and builds a new wrapper around the result.
    return createInstance(provider.get());
  }
}
