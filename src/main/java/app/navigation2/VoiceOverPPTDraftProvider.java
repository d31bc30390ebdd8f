/*
 * Dagger Factory for DefaultNavHandler. create() returns one shared factory that the holder class
 * builds lazily, while get() builds a new handler each time.
 */
package app.navigation2;

import dagger.internal.Factory;

public final class VoiceOverPPTDraftProvider implements Factory<DefaultNavHandler> {
  @Override
  public DefaultNavHandler get() {
    // Nothing is cached here, so every call returns a new handler.
    return newInstance();
  }

  public static VoiceOverPPTDraftProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultNavHandler newInstance() {
    return new DefaultNavHandler();
  }

  // Holds the shared factory instance
  private static final class InstanceHolder {
    private static final VoiceOverPPTDraftProvider INSTANCE = new VoiceOverPPTDraftProvider();
  }
}
