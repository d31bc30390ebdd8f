package app.di2;

import com.caltavik.felix.models.coaching.CoachingLearnerDetailsModel;

/**
 * Holds no state. Each get() calls AppModule again, since nothing is cached here.
 */
public final class CoachingLearnerDetailsProvider implements dagger.internal.Factory<CoachingLearnerDetailsModel> {
  @Override
  public CoachingLearnerDetailsModel get() {
    return provideCoachingLearnerDetails();
  }

  public static CoachingLearnerDetailsProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CoachingLearnerDetailsModel provideCoachingLearnerDetails() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.provideCoachingLearnerDetailsModel());
  }

  /**
   * Built lazily and only once, the first time getInstance() runs.
   */
  private static final class InstanceHolder {
    private static final CoachingLearnerDetailsProvider INSTANCE = new CoachingLearnerDetailsProvider();
  }
}
