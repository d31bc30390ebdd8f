/*
 * Defines an abstract binding for a layout with a frame container, a status text view and a
 * CydaLiaView, plus one Boolean variable that subclasses expose through setIsBusy.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.entity.details.mission.CydaLiaView;

public abstract class CydaLiaBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final AppCompatTextView statusTv;

    @NonNull
    public final CydaLiaView submissionView;

    /**
     * This is a boxed Boolean that the setter allows to be null, so code reading it must handle
     * null as well as true and false.
     */
    protected Boolean mIsBusy;

    protected CydaLiaBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout containerLayout, AppCompatTextView statusTv,
        CydaLiaView submissionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.statusTv = statusTv;
        this.submissionView = submissionView;
    }

    public abstract void setIsBusy(@Nullable Boolean IsBusy);
}
