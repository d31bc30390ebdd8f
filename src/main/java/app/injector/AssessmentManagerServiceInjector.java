/*
 * Declares the Dagger Android injector for AssessmentManagerService, plus the nested Factory type
 * used to build it.
 */
package app.injector;

import com.caltavik.android.modules.entity.details.assessment.service.AssessmentManagerService;

public interface AssessmentManagerServiceInjector extends dagger.android.AndroidInjector<AssessmentManagerService> {
	interface Factory extends dagger.android.AndroidInjector.Factory<AssessmentManagerService> {}
}
