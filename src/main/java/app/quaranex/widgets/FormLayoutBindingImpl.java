/*
 * Builds the form frame binding by letting mapBindings walk the inflated tree and place each
 * id-listed view in a nine-slot array, then passing slots one to eight to the parent constructor.
 * There are no variables or expressions, so a rebind only clears the dirty flags. The views are
 * found here but never updated by this class.
 */
package app.quaranex.widgets;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.domain.ui.R;

/** The form bottom sheet's frame (R.layout.form_layout): its views by id, no variables and no expressions. */
public class FormLayoutBindingImpl extends FormLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /** Maps view ids to slots in the bindings array; slot 0 is the root. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must match the indexes the private constructor casts. Swapping two
        // would cast a view to the wrong type and fail with ClassCastException.
        sViewsWithIds.put(R.id.bottomDivider, 1);
        sViewsWithIds.put(R.id.buttonContainer, 2);
        sViewsWithIds.put(R.id.centerButton, 3);
        sViewsWithIds.put(R.id.closeButton, 4);
        sViewsWithIds.put(R.id.contentContainer, 5);
        sViewsWithIds.put(R.id.leftButton, 6);
        sViewsWithIds.put(R.id.rightButton, 7);
        sViewsWithIds.put(R.id.titleText, 8);
    }

    public FormLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are the root slot plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FormLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (LinearLayout) bindings[2]
            , (Button) bindings[3]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[5]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (TextView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view so DataBindingUtil.getBinding can find
        // it later. invalidateAll then marks the binding dirty and schedules its first, empty
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because there is no variable to track per bit. Before this runs,
            // the field holds every bit set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
