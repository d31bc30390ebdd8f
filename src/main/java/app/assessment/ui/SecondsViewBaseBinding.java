/*
 * Abstract binding for the seconds_view layout. It holds final references to five text views named
 * first to fifth and to two plain views, topSecondsView and bottomSecondsView. The subclass
 * supplies the views and no values are bound to them, so callers work with the fields directly.
 * inflate passes the default binding component to inflateWith, which has
 * ViewDataBinding.inflateInternal build the seconds_view layout and casts the result to this type.
 */
package app.assessment.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.assessment.R;

public abstract class SecondsViewBaseBinding extends ViewDataBinding {

    public final View bottomSecondsView;
    public final AppCompatTextView fifthView;
    public final AppCompatTextView firstView;
    public final AppCompatTextView fourthView;
    public final AppCompatTextView secondView;
    public final AppCompatTextView thirdView;
    public final View topSecondsView;

    /**
     * Parameters come in alphabetical rather than index order, with bottomSecondsView first and
     * topSecondsView last. The subclass's casts must therefore follow this order and not the order
     * of the ids.
     */
    protected SecondsViewBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                     View bottomSecondsView, AppCompatTextView fifthView,
                                     AppCompatTextView firstView, AppCompatTextView fourthView,
                                     AppCompatTextView secondView, AppCompatTextView thirdView, View topSecondsView) {
        super(bindingComponent, root, localFieldCount);
        this.bottomSecondsView = bottomSecondsView;
        this.fifthView = fifthView;
        this.firstView = firstView;
        this.fourthView = fourthView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.topSecondsView = topSecondsView;
    }

    public static SecondsViewBaseBinding inflate(final LayoutInflater inflater,
                                                 final ViewGroup root,
                                                 final boolean attachToRoot) {
        return inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SecondsViewBaseBinding inflateWith(final LayoutInflater inflater,
                                                     final ViewGroup root,
                                                     final boolean attachToRoot,
                                                     Object bindingComponent) {
        return (SecondsViewBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.seconds_view, root, attachToRoot, bindingComponent);
    }

}
