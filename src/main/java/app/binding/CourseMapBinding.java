/*
 * Binding for the inflated course map layout. A static table maps seven view ids to slots in the
 * array that mapBindings fills, and the private constructor casts those slots into the base class
 * fields. The dirty-flag methods keep the rebind bookkeeping. No expression reads the view model,
 * so executeBindings only clears the flags.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;
import com.caltavik.android.modules.entity.details.course.map.CourseMapFragmentViewModel;

public class CourseMapBinding extends CourseMapBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is left for the root ConstraintLayout and the ids take slots 1 to 7, which is why
        // mapBindings is asked for eight slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapContainer, 1);
        sViewsWithIds.put(R.id.previousLevel, 2);
        sViewsWithIds.put(R.id.levelName, 3);
        sViewsWithIds.put(R.id.nextLevel, 4);
        sViewsWithIds.put(R.id.togglemapview, 5);
        sViewsWithIds.put(R.id.scrollbar_track, 6);
        sViewsWithIds.put(R.id.scrollbar_thumb, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public CourseMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CourseMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table above, so titleView gets slot 3, the view with id levelName.
        // Changing a slot number in either place moves a view into the wrong field.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (View) bindings[7]
                , (View) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only place a flag is set. With no tracked variables, any non-zero value
            // just keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (110 == variableId) {
            setViewModel((com.caltavik.android.modules.entity.details.course.map.CourseMapFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model without setting a dirty bit or requesting a rebind, so setting it changes
     * no view.
     */
    public void setViewModel(@Nullable CourseMapFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
