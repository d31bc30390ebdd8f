package app.chat.di;

import k80.a_2;

public final class ChannelFactory implements a50.d_2<DelegatingUnreadCountSource> {
  private final a_2<UnreadCountSource> provider;

  public ChannelFactory(a_2<UnreadCountSource> provider) {
    this.provider = provider;
  }

  public static ChannelFactory create(a_2<UnreadCountSource> provider) {
    return new ChannelFactory(provider);
  }

  public static DelegatingUnreadCountSource createInstance(UnreadCountSource rxUnreadCountSource) {
    return new DelegatingUnreadCountSource(rxUnreadCountSource);
  }

  /**
   * Wraps the UnreadCountSource fetched at call time; each call builds a new
   * DelegatingUnreadCountSource.
   */
  @Override
  public DelegatingUnreadCountSource get() {
    return createInstance(provider.get());
  }
}
