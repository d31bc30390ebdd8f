/*
 * Declares the binding for the series ratings row, layout series_ratings_view, whose only variable
 * is a Program from InsideProgram. Subclasses supply the setter, and getProgram returns what they
 * store in mProgram. The three static methods either inflate the layout or wrap an existing view,
 * through ViewDataBinding with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.program.R;

/**
 * The ratings row of a series (layout series_ratings_view).
 */
public abstract class ProgramItemBinding extends ViewDataBinding {

    /**
     * Null until setProgram runs. getProgram returns it unchanged.
     */
    @Nullable
    protected com.caltavik.felix.readiness.beans.program.InsideProgram.Program mProgram;

    /**
     * The layout exposes no view fields, so only the local field count is passed on.
     */
    protected ProgramItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setProgram(@Nullable com.caltavik.felix.readiness.beans.program.InsideProgram.Program program);

    @Nullable
    public com.caltavik.felix.readiness.beans.program.InsideProgram.Program getProgram() {
        return mProgram;
    }

    @NonNull
    public static ProgramItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the row is added to root. With false, root only supplies layout
        // parameters.
        return ViewDataBinding.<ProgramItemBinding>inflateInternal(inflater, R.layout.series_ratings_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ProgramItemBinding>inflateInternal(inflater, R.layout.series_ratings_view, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the binding for a view already inflated from series_ratings_view, cast to this
     * class.
     */
    public static ProgramItemBinding bind(@NonNull View view) {
        return (ProgramItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.series_ratings_view);
    }
}
