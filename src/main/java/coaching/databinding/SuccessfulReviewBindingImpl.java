/*
 * Concrete binding for the successful-review layout that fills the title view with a formatted
 * message. setMessage ORs bit 0x2 into dirtyFlags and requests a rebind, while invalidateAll sets
 * 0x4 for a full refresh. executeBindings snapshots and clears the mask, then reformats the title
 * when either bit is set.
 */
package coaching.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import reviewer.BR;

import com.caltavik.coaching.reviewer.R;

public class SuccessfulReviewBindingImpl extends SuccessfulReviewBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;

    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x4 before any pass.
     */
    private long dirtyFlags = -1L;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imageView14, 2);
        viewsWithIds.put(R.id.tvSubmissionTitle, 3);
    }

    public SuccessfulReviewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.count and BR.messageText are accepted; any other id returns false.
        if (BR.count == variableId) {
            setCount((Integer) variable);
        } else if (BR.messageText == variableId) {
            setMessage((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMessage(@Nullable String messageText) {
        this.messageText = messageText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.messageText);
        super.requestRebind();
    }

    /**
     * Stores the count only: no dirty bit is set and executeBindings never reads it.
     */
    public void setCount(@Nullable Integer count) {
        this.count = count;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String messageText;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        messageText = this.messageText;
        String detailText = null;
        // 0x6: messageText changed or everything invalidated
        long messageDirty = dirtyFlags & 0x6L;
        if (messageDirty != 0L) {
            // Example: after setMessage with some text, the snapshot is 0x2 and 0x6 & 0x2 = 0x2,
            // so the title becomes the succesful_review_detail_text string formatted with that
            // text as its argument.
            detailText = String.format(this.titleView.getResources().getString(R.string.succesful_review_detail_text), messageText);
        }
        if (messageDirty != 0) {
            TextBindingAdapters.setText(this.titleView, detailText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Slot 1 is the title view, the only tagged child besides the root; slots 2 and 3 are the
     * id-only views from viewsWithIds, passed as the image view and the detail view.
     */
    private SuccessfulReviewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag((Object) null);
        titleView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No observable fields are registered (localFieldCount is 0), so there is never a field change
     * to handle.
     */
    @Override
    protected boolean onFieldChange(int index, Object variable, int fieldId) {
        return false;
    }
}
