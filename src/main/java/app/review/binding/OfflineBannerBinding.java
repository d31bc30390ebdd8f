/*
 * Binds the offline banner layout to a SubmissionReviewModelState, showing or hiding the banner
 * group from the model's form data. The constructor maps the layout's views into an array, passes
 * the id-only views to the parent and keeps the root and the group. setViewModel and invalidateAll
 * mark bits in pendingFlags and request a rebind. executeBindings later takes those bits under the
 * object lock. Bit 1 means the view model changed and bit 2 means a full rebind.
 */
package app.review.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.caltavik.felix.beans.enity.form.FormData;
import com.caltavik.review.R;

import bindingids.BR;
import app.coaching.form2.FormBindings;
import app.coaching.form2.SubmissionReviewModelState;

public class OfflineBannerBinding extends AbstractOfflineBannerBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final Group bannerGroup;
    private long pendingFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each resource id maps to its slot in the array that mapBindings fills; slots 0 and 1 are
        // the root and the group.
        sViewsWithIds.put(R.id.ll_error_bg, 2);
        sViewsWithIds.put(R.id.info_icon, 3);
        sViewsWithIds.put(R.id.offlineReviewedDescription, 4);
    }

    public OfflineBannerBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size, one slot per mapped view, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OfflineBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[3],
                (LinearLayout) bindings[2],
                (AppCompatTextView) bindings[4]);
        this.pendingFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.bannerGroup = (Group) bindings[1];
        this.bannerGroup.setTag((Object) null);
        setRootTag(root);
        // Replaces the -1 set above with 2, so the first executeBindings runs as a full rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, so the caller knows this
        // binding does not hold it.
        if (BR.viewModel == variableId) {
            setViewModel((SubmissionReviewModelState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    @Override
    public void setViewModel(SubmissionReviewModelState ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // OR keeps a pending bit 2 from invalidateAll, so a model change made after
            // construction does not drop the full rebind.
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Copy and clear under the lock, so a setViewModel call during this pass sets its bit
            // again and triggers a later pass instead of being lost.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        FormData formData = null;
        SubmissionReviewModelState viewModel = this.viewModel;

        // Mask 3 covers both a model change and a full rebind. With a null model, formData stays
        // null and is still passed on.
        if ((3 & dirtyFlags) != 0) {
            if (viewModel != null) {
                formData = viewModel.getFormData();
            }
        }

        if ((dirtyFlags & 3) != 0) {
            FormBindings.setOfflineReviewGroupVisibility(this.bannerGroup, formData);
        }
    }
}
