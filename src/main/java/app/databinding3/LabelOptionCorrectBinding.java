/*
 * Wraps label_option_correct's inflated tree, either from an existing view through the constructor
 * or from a fresh inflation through inflate. mapBindings puts the root in slot 0, the text view in
 * slot 1 and the status icon in slot 2, and the constructor casts them to their AppCompat types.
 * No data is bound: setVariable and onFieldChange refuse every call, and executeBindings only
 * clears the flag that construction and invalidateAll set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.content.R;

/**
 * The data-binding class of layout/label_option_correct: an answered label option and its status icon.
 */
public class LabelOptionCorrectBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No other layout is included, so mapBindings fills only the root slot and the two id
        // slots.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.labelStatusIcon, 2);
    }

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView labelStatusIcon;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LabelOptionCorrectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, textView and labelStatusIcon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LabelOptionCorrectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.textView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.labelStatusIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LabelOptionCorrectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding for the newly inflated layout. When attachToRoot is false the tree
        // is left unattached, and root, if given, only supplies layout parameters.
        return ViewDataBinding.<LabelOptionCorrectBinding>inflateInternal(inflater, R.layout.label_option_correct, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This is reached only with a zero flag, and there is no included binding whose state
        // could make the result true.
        return false;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
