/*
 * Binds a comment form. A title text view and a comment edit text are found by id into slots 1 and
 * 2 and exposed as public final fields, so callers set and read their text directly. There are no
 * variables, so setVariable rejects every id and executeBindings only clears the dirty flag. The
 * static inflate creates the view without a parent.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

/**
 * The data-binding class of layout/learner_form_comment_view: the learner's comment on a review, under a title that
 * says whether it goes with an approval or a disapproval. It holds no variables.
 */
public class LearnerFormCommentViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slot indexes into the array that mapBindings returns, and must match
        // bindings[1] and bindings[2] in the private constructor.
        sViewsWithIds.put(R.id.titleTextView, 1);
        sViewsWithIds.put(R.id.commentEditText, 2);
    }

    @NonNull
    public final AppCompatTextView titleTextView;
    @NonNull
    public final AppCompatEditText commentEditText;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LearnerFormCommentViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LearnerFormCommentViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.titleTextView = (AppCompatTextView) bindings[1];
        this.commentEditText = (AppCompatEditText) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LearnerFormCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller decides where the
        // view goes and must give it layout params.
        return DataBindingUtil.inflate(inflater, R.layout.learner_form_comment_view, null, false);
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
            // True from construction until the first binding pass clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Text is set on the public fields by callers, never through variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a pass does, since no expressions feed these views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
