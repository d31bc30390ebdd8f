package app.di2;

import com.caltavik.android.modules.entity.details.assessment.receiver.AssessmentAlarmReceiver;
import z40.b_2;

/**
 * Adds no members. It and its Builder only fix the type argument.
 */
public interface AlarmReceiverInjector extends b_2<AssessmentAlarmReceiver> {

    public interface Builder extends b_2.a_2<AssessmentAlarmReceiver> {}

}
