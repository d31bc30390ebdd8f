package app.injector;

import com.caltavik.android.modules.entity.details.assessment.service.AssessmentManagerService;

/**
 * Only the type argument differs between injectors; Factory must match it.
 */
public interface AssessmentManagerServiceInjector extends z40.b_2<AssessmentManagerService> {
	interface Factory extends z40.b_2.a_2<AssessmentManagerService> {}
}
