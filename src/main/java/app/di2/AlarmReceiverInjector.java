/*
 * Declares the injector for AssessmentAlarmReceiver, with a nested Builder serving as its
 * AndroidInjector factory.
 */
package app.di2;

import com.caltavik.android.modules.entity.details.assessment.receiver.AssessmentAlarmReceiver;
import dagger.android.AndroidInjector;

public interface AlarmReceiverInjector extends AndroidInjector<AssessmentAlarmReceiver> {

    public interface Builder extends AndroidInjector.Factory<AssessmentAlarmReceiver> {}

}
