/*
 * Renders a FormData's learner approval onto a card. The approval comment goes into commentView,
 * statusView and commentView are hidden when that comment is empty, and titleView text comes from
 * ApprovalViewHelper using both the FormData and the separate comment string. Setters record a
 * dirty bit and request a rebind. executeBindings later reads and clears the bits under the
 * object's lock and updates only the views those bits affect. The constructor captures the
 * layout's views, clears their tags and calls invalidateAll, so the first pass fills every view.
 */
package coaching.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import binding.BR;

import com.caltavik.android.parser.dwo.coaching.session.LearnerApproval;
import com.caltavik.android.vos.coaching.FormData;
import com.caltavik.coaching.base.R;

import app.coaching.form2.FormBindings;

import app.coaching.review4.ApprovalViewHelper;

/**
 * Dirty bits: 1 = formData, 2 = comment, 4 = full rebind set by invalidateAll(). Mask 7 means any change; mask
 * 5 means formData or a full rebind.
 */
public class FormDataBindingImpl extends FormDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The root CardView; its visibility is set through FormBindings.setApprovalVisibility from the
     * FormData, not from a plain property.
     */
    private final CardView mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll() call replaces this with 4, so the first
     * pass updates every view.
     */
    private long mDirtyFlags = -1L;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // imageView9 has no binding expression, so it is found by id and stored at index 4 of the
        // mapped-views array.
        viewsWithIds.put(R.id.imageView9, 4);
    }

    public FormDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the array that the private constructor unpacks, indices 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so bits set earlier are dropped. Bit 4 alone
            // matches both masks in executeBindings, so every view is refreshed anyway.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean returnValue = true;
        if (BR.formData == variableId) {
            setFormData((FormData) variable);
        } else if (BR.title == variableId) {
            // The variable id BR.title is routed to setComment, which stores the comment field.
            setComment((String) variable);
        } else {
            // An unknown id returns false and leaves both variables untouched.
            returnValue = false;
        }
        return returnValue;
    }

    @Override
    public void setFormData(FormData FormData) {
        this.formData = FormData;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a pass is kept for the next pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.formData);
        super.requestRebind();
    }

    public void setComment(String comment) {
        this.comment = comment;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen in one locked step; a setter that runs after this point
            // sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FormData FormData = this.formData;
        String comment = this.comment;
        int approvalComment2 = 0;
        String approvalComment3 = null;
        if ((dirtyFlags & 7L) != 0L) {
            if ((dirtyFlags & 5L) != 0L) {
                // A null FormData and a FormData without a LearnerApproval both leave the comment
                // null, which counts as empty below.
                LearnerApproval learnerApproval = FormData != null ? FormData.getLearnerApproval() : null;
                if (learnerApproval != null) {
                    approvalComment3 = learnerApproval.getComment();
                }

                boolean comments = TextUtils.isEmpty(approvalComment3);
                if ((dirtyFlags & 5L) != 0L) {
                    if (comments) {
                        dirtyFlags |= 16L;
                    } else {
                        dirtyFlags |= 8L;
                    }
                }

                if (comments) {
                    // 8 is View.GONE, and the default 0 is View.VISIBLE. Example: the comment "ok"
                    // gives 0 and both views show; the comment "" or null gives 8 and both views
                    // hide.
                    approvalComment2 = 8;
                }
            }
        }

        if ((dirtyFlags & 5L) != 0L) {
            // Runs when formData changed or on a full rebind. A comment-only change (bit 2) skips
            // this block, because none of these views depends on the comment string.
            FormBindings.setApprovalVisibility(mboundView0, FormData);
            this.statusView.setVisibility(approvalComment2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentView, approvalComment3);
            this.commentView.setVisibility(approvalComment2);
        }

        if ((dirtyFlags & 7L) != 0L) {
            // Mask 7 makes the title update on any change, including a comment-only one. The final
            // true is what sets this call apart from the FormDataCardBindingImpl call, which
            // passes false.
            ApprovalViewHelper.setApprovalResultText(titleView, FormData, comment, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    private FormDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] args) {
        // The args order differs from the superclass parameter order: args[1] to args[3] go to the
        // title, status and comment views, and args[4] goes to the image view.
        super(bindingComponent, root, 0, (AppCompatImageView) args[4], (AppCompatTextView) args[1], (AppCompatTextView) args[2], (AppCompatTextView) args[3]);
        mboundView0 = (CardView) args[0];
        // mapBindings found these views by their binding tags; the tags are cleared once the views
        // are captured in fields.
        mboundView0.setTag(null);
        titleView.setTag(null);
        statusView.setTag(null);
        commentView.setTag(null);
        setRootTag(root);
        // Must come last, so the first rebind is requested only after every view field is
        // assigned.
        invalidateAll();
    }
}
