/*
 * Implements the learning fragment binding with a dirty mask. Each variable setter stores its
 * value, sets its bit, notifies property listeners and requests a rebind. The included
 * learning-site box is a contained binding, so invalidation, pending checks, the lifecycle owner
 * and execution all reach it too. On each pass, query is pushed down to the box only when its own
 * bit or the invalidate-all bit is set, and then the box's pending bindings run.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.caltavik.android.login.learning.LearningFragmentViewModel;
import com.caltavik.android.login.learning.LearningViewData;
import com.caltavik.login.R;
import com.rd.PageIndicatorView;

import login.BR;

/**
 * Binding of layout/fragment_learning. The root is slot 0, the bottom sheet slot 1, the included
 * learning-site box slot 2 (it gets query); the other views are found by their ids.
 */
public class FragmentLearningBindingImpl extends FragmentLearningBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots; the include tag inside slot 1, the bottom sheet, fills slot 2 with the
        // learning-site box binding.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"learning_site_enter"}, new int[] {2},
                new int[] {R.layout.learning_site_enter});
        // Slots 3 to 8 are views found by id; slots 0 to 2 come from layout tags and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.walkThroughPager, 3);
        sViewsWithIds.put(R.id.walkThroughIndicator, 4);
        sViewsWithIds.put(R.id.nextButton, 5);
        sViewsWithIds.put(R.id.getStartedButton, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.backgroundBanner, 8);
    }
    @NonNull
    private final CoordinatorLayout mboundView0;
    // 0x1 learningSiteBox, 0x2 query, 0x4 viewModel, 0x8 viewData, 0x10 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLearningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentLearningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the one onFieldChange reads as id 0; the slots are cast in the
        // order the base constructor takes them.
        super(bindingComponent, root, 1, (View) bindings[8], (FrameLayout) bindings[1], (Button) bindings[6],
                (LearningSiteEnterBinding) bindings[2], (TextView) bindings[5], (ProgressBar) bindings[7],
                (PageIndicatorView) bindings[4], (ViewPager2) bindings[3]);
        this.continueButton.setTag(null);
        setContainedBinding(this.learningSiteBox);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass pushes query to the box.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with the invalidate-all bit alone; executeBindings treats that bit
            // as covering query.
            mDirtyFlags = 0x10L;
        }
        learningSiteBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own dirty bits answer first; otherwise the box decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return learningSiteBox.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false so the caller knows the value was not taken.
        if (BR.query == variableId) {
            setQuery((String) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((LearningFragmentViewModel) variable);
        } else if (BR.viewData == variableId) {
            setViewData((LearningViewData) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setQuery(@Nullable String query) {
        this.mQuery = query;
        synchronized (this) {
            // Marks query so that the next pass passes it on to the box.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners added to this binding that query changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.query);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable LearningFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setViewData(@Nullable LearningViewData viewData) {
        this.mViewData = viewData;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewData);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        learningSiteBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change on field 0 counts; any other field or property id returns
        // false and leaves the mask alone.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the mask under the lock means a setter that runs after this
            // point sets its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String query = mQuery;
        // 0x12 means query (0x2) or invalidate all (0x10). After setQuery alone the mask is 0x2,
        // and 0x2 & 0x12 is nonzero, so the box gets the query. After setViewModel alone the mask
        // is 0x4, and nothing is pushed.
        if ((dirtyFlags & 0x12L) != 0) {
            this.learningSiteBox.setQuery(query);
        }
        // Runs the box's pending bindings in this same pass, whether or not the query was pushed.
        executeBindingsOn(learningSiteBox);
    }
}
