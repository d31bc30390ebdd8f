package app.di2;

import com.caltavik.felix.models.coaching.CoachingLearnerDetailsModel;

/**
 * Holds no state. Each get() calls AppModule again, since nothing is cached here.
 */
public final class CoachingLearnerDetailsProvider implements a50.d_2<CoachingLearnerDetailsModel> {
  @Override
  public CoachingLearnerDetailsModel get() {
    return provideCoachingLearnerDetails();
  }

  public static CoachingLearnerDetailsProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CoachingLearnerDetailsModel provideCoachingLearnerDetails() {
    return a50.h_2.e(AppModule.provideCoachingLearnerDetailsModel());
  }

  /**
   * Built lazily and only once, the first time getInstance() runs.
   */
  private static final class InstanceHolder {
    private static final CoachingLearnerDetailsProvider INSTANCE = new CoachingLearnerDetailsProvider();
  }
}
