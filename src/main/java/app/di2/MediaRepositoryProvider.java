/*
 * Supplies a MediaRepository from the argument-free AppModule.provideMediaRepository, null-checked
 * on each call. The factory has no fields, so getInstance() returns one shared instance that the
 * nested holder class creates lazily.
 */
package app.di2;

import com.caltavik.felix.content.datasource.repositiry.MediaRepository;

public final class MediaRepositoryProvider implements dagger.internal.Factory<MediaRepository> {
  @Override
  public MediaRepository get() {
    return provideMediaRepository();
  }

  public static MediaRepositoryProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaRepository provideMediaRepository() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.provideMediaRepository());
  }

  private static final class InstanceHolder {
    private static final MediaRepositoryProvider INSTANCE = new MediaRepositoryProvider();
  }
}
