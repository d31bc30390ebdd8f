/*
 * Maps the insight status layout into twelve slots and exposes every view except the root as a
 * public field: the root FrameLayout sits at 0 and eleven ids at 1 to 11. A ConstraintLayout Group
 * applies its visibility to every view it references, so each of the four Group fields switches a
 * whole set of views at once. The binding itself sets no content; invalidateAll marks it dirty and
 * schedules a rebind, and executeBindings only clears the flag. The static inflate creates it
 * through DataBindingUtil.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.mission.learner.R;

/**
 * The data-binding class of layout/insight_status_view: it holds no variables, only the views that
 * InsightStatusView shows and hides.
 */
public class InsightStatusViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.insightContainer, 1);
        sViewsWithIds.put(R.id.inSightIv, 2);
        sViewsWithIds.put(R.id.getAIInsightTv, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.progressCountTv, 5);
        sViewsWithIds.put(R.id.completionIv, 6);
        sViewsWithIds.put(R.id.errorIv, 7);
        sViewsWithIds.put(R.id.initialGroup, 8);
        sViewsWithIds.put(R.id.progressGroup, 9);
        sViewsWithIds.put(R.id.completionGroup, 10);
        // The slot numbers here must agree with the indices in the private constructor. The array
        // size passed to mapBindings, 12, is the highest slot plus one.
        sViewsWithIds.put(R.id.errorGroup, 11);
    }

    /**
     * Kept private; callers reach the root through getRoot.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull public final ConstraintLayout insightContainer;
    @NonNull public final AppCompatImageView inSightIv;
    @NonNull public final AppCompatTextView getAIInsightTv;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final AppCompatTextView progressCountTv;
    @NonNull public final AppCompatImageView completionIv;
    @NonNull public final AppCompatImageView errorIv;
    @NonNull public final Group initialGroup;
    @NonNull public final Group progressGroup;
    @NonNull public final Group completionGroup;
    @NonNull public final Group errorGroup;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public InsightStatusViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private InsightStatusViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, which is why onFieldChange returns false
        // unconditionally.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.insightContainer = (ConstraintLayout) bindings[1];
        this.inSightIv = (AppCompatImageView) bindings[2];
        this.getAIInsightTv = (AppCompatTextView) bindings[3];
        this.progressBar = (ProgressBar) bindings[4];
        this.progressCountTv = (AppCompatTextView) bindings[5];
        this.completionIv = (AppCompatImageView) bindings[6];
        this.errorIv = (AppCompatImageView) bindings[7];
        this.initialGroup = (Group) bindings[8];
        this.progressGroup = (Group) bindings[9];
        this.completionGroup = (Group) bindings[10];
        this.errorGroup = (Group) bindings[11];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. hasPendingBindings reports true until
        // that pass runs executeBindings.
        invalidateAll();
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static InsightStatusViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes null as the component rather than using the four-argument overload, which would
        // supply the default component. The generic result must be this class, or the cast fails
        // at the call site.
        return DataBindingUtil.inflate(inflater, R.layout.insight_status_view, root, attachToRoot, null);
    }
}
