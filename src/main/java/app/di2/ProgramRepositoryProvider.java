/*
 * Supplies a ProgramRepository from the input-free AppModule.provideProgramRepository and
 * null-checks it on every get(). Because the factory holds no state, a single instance is shared
 * through getInstance() and created lazily by its holder class.
 */
package app.di2;

import com.caltavik.felix.readiness.ProgramRepository;

public final class ProgramRepositoryProvider implements dagger.internal.Factory<ProgramRepository> {
  @Override
  public ProgramRepository get() {
    return provideProgramRepository();
  }

  public static ProgramRepositoryProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ProgramRepository provideProgramRepository() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.provideProgramRepository());
  }

  private static final class InstanceHolder {
    private static final ProgramRepositoryProvider INSTANCE = new ProgramRepositoryProvider();
  }
}
