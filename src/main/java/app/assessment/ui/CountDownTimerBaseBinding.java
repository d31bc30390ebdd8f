/*
 * Abstract binding for the count_down_timer_view layout, keeping final references to a minutes
 * text view and a TimerSecondsView that callers update directly, since CountDownTimerBinding binds
 * no values to them. Inflation goes through inflate, which supplies the default binding component
 * to inflateWith, which asks ViewDataBinding.inflateInternal to build the layout and casts the
 * result to this type.
 */
package app.assessment.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.entity.details.assessment.ui.TimerSecondsView;
import com.caltavik.assessment.R;

public abstract class CountDownTimerBaseBinding extends ViewDataBinding {

    public final AppCompatTextView minutesView;
    public final TimerSecondsView timerSecondsView;

    /**
     * Takes the two views already located by the subclass's mapBindings call and only stores them;
     * localFieldCount is passed to ViewDataBinding unchanged.
     */
    protected CountDownTimerBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                        AppCompatTextView minutesView, TimerSecondsView timerSecondsView) {
        super(bindingComponent, root, localFieldCount);
        this.minutesView = minutesView;
        this.timerSecondsView = timerSecondsView;
    }

    public static CountDownTimerBaseBinding inflate(final LayoutInflater inflater,
                                                    final ViewGroup root,
                                                    final boolean attachToRoot) {
        return inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CountDownTimerBaseBinding inflateWith(final LayoutInflater inflater,
                                                        final ViewGroup root,
                                                        final boolean attachToRoot,
                                                        Object bindingComponent) {
        return (CountDownTimerBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.count_down_timer_view, root, attachToRoot, bindingComponent);
    }

}
