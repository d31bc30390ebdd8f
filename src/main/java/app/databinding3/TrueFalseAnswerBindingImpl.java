/*
 * Implements a true/false answer binding whose layout has no binding expressions. The two image
 * views and the text view are located by id and handed to the superclass, and nothing is written
 * to them here. The dirty flag only records whether invalidateAll has run since the last pass, and
 * executeBindings resets it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.content.R;

public class TrueFalseAnswerBindingImpl extends TrueFalseAnswerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // All three child views are found by id into slots 1 to 3; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCorrect, 1);
        sViewsWithIds.put(R.id.ivWrong, 2);
        sViewsWithIds.put(R.id.trueFalseText, 3);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public TrueFalseAnswerBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // There are no variable bits, so 1 is the only flag this class sets.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding stores no variables: any id is reported as handled and the value is
        // dropped.
        boolean found = true;
        return found;
    }


    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only clears the flag to end the pending state.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private TrueFalseAnswerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 1 becomes the first image view, slot 2 the second and slot 3 the text view, in the
        // superclass constructor's argument order.
        super(dataBindingComponent, view, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
