/*
 * Maps the inflated learning-site views into slots and keeps the site field showing the query.
 * setQuery and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits under the lock, then writes the query into the field if either bit was
 * set. No watcher is installed, so text moves only from query to the field.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caltavik.login.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import login.BR;

/**
 * Binding of layout/learning_site_enter. The root is slot 0, the site field (bound to query) slot 1,
 * the other views are found by their ids.
 */
public class LearningSiteEnterBindingImpl extends LearningSiteEnterBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 8 are found by id; slot 0, the root, and slot 1, the site field, are found by
        // the tags that the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.learningFragmentBackButton, 2);
        sViewsWithIds.put(R.id.learningDialogTitleTv, 3);
        sViewsWithIds.put(R.id.learningSiteEditTextTextView, 4);
        sViewsWithIds.put(R.id.learningSiteLayout, 5);
        sViewsWithIds.put(R.id.learningDialogGoTv, 6);
        sViewsWithIds.put(R.id.loadingIndicator, 7);
        sViewsWithIds.put(R.id.learningSiteAndEmailToggle, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;
    // 0x1 query, 0x2 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LearningSiteEnterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LearningSiteEnterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order of the parent constructor's parameters, not by index:
        // 6, 3, 1, 2, 8, 4, 5, 7.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[3], (TextInputEditText) bindings[1],
                (ImageView) bindings[2], (TextView) bindings[8], (TextView) bindings[4], (TextInputLayout) bindings[5],
                (ProgressBar) bindings[7]);
        this.learningDialogUrlEt.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones starting value, or any pending bits, with the invalidate-all
            // bit. 0x2 on its own still passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is due. After executeBindings zeroes the flags, this stays
            // false until the next setQuery or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.query == variableId) {
            setQuery((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setQuery(@Nullable String query) {
        this.mQuery = query;
        synchronized (this) {
            // Records that query changed, so the next pass writes it even when no other bit is
            // set.
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners of BR.query are told before the rebind is requested.
        notifyPropertyChanged(BR.query);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setQuery during this pass sets a
        // fresh bit and requests another pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String query = mQuery;
        // The mask covers both bits. After setQuery("abc") the flags are 0x1, 0x1 & 0x3 is
        // nonzero, and the field gets "abc"; with flags 0 the field is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.learningDialogUrlEt, query);
        }
    }
}
