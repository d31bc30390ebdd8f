package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;
import com.caltavik.android.database.entities.coaching.activities.TargetRangeValue;
import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.modules.entity.details.mission.MissionEntityDetailsFragmentViewModel;
import com.caltavik.android.vos.mission.entity.MissionEntityDetailsVo;
import com.caltavik.android.widgets.attachmentsview.AttachmentsView;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

import app.listeners.PositionClickListener;
import app.util.ContentViewBinder;
import app.util.ViewVisibilityUtils;

/**
 * Binds a mission entity's details screen to three inputs, each with its own dirty bit: the
 * completion flag (0x2), the fragment view model (0x4) and the details value object (0x8), plus
 * the full-rebind bit 0x10. executeBindings snapshots these bits and recomputes only the
 * visibility and text outputs whose mask they touch, adding bits 0x20 to 0x400 to record which
 * branch each condition took. Two click listeners are created in the constructor and attached on a
 * full rebind. Both route back into onItemClick, which toggles the view model's scenario details.
 */
public class MissionEntityDetailsBinding extends MissionEntityDetailsBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 11 to 20 come from this id table, slots 1 to 10 are filled without it, and slot 0
        // is the root, giving the 21 slots passed to mapBindings.
        sViewsWithIds.put(R.id.contentArea, 11);
        sViewsWithIds.put(R.id.scenarioViewDivider, 12);
        sViewsWithIds.put(R.id.scenarioDetailsDescViewMoreTv, 13);
        sViewsWithIds.put(R.id.barrier, 14);
        sViewsWithIds.put(R.id.reviewParametersInfoTv, 15);
        sViewsWithIds.put(R.id.formContainer, 16);
        sViewsWithIds.put(R.id.yourSubmissionAndReview, 17);
        sViewsWithIds.put(R.id.yourSubmissionAndReviewArrow, 18);
        sViewsWithIds.put(R.id.yourSubmissionsRv, 19);
        sViewsWithIds.put(R.id.yourSubmissionsAndReview, 20);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final NestedScrollView scrollView;

    public MissionEntityDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private MissionEntityDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the base constructor's parameters. Many of them share
        // AppCompatTextView, so a wrong slot number still compiles and binds the wrong view.
        super(bindingComponent, root, 0,
                (AttachmentsView) bindings[4],
                (Barrier) bindings[14],
                (ConstraintLayout) bindings[11],
                (View) bindings[7],
                (FrameLayout) bindings[16],
                (Group) bindings[10],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[15],
                (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[1],
                (View) bindings[12],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[17],
                (AppCompatImageView) bindings[18],
                (Group) bindings[20],
                (MTRecyclerView) bindings[19]
        );
        this.attachmentsView.setTag(null);
        this.divider.setTag(null);
        this.group.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.missionTitle.setTag(null);
        this.missionTitle2.setTag(null);
        this.missionTitle4.setTag(null);
        this.missionTitle6.setTag(null);
        this.missionTitle7.setTag(null);
        this.missionTitle9.setTag(null);
        this.missionTitle10.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 2);
        mCallback2 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, and the masks 0x16, 0x1a, 0x18, 0x12 and 0x10 all include it, so a full
            // rebind refreshes every bound view and reattaches the listeners.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id routes to one setter, and that setter's cast throws ClassCastException for a
        // non-null value of another type.
        if (23 == variableId) {
            setShowDivider((Boolean) variable);
        } else if (37 == variableId) {
            setIsCompleted((Boolean) variable);
        } else if (110 == variableId) {
            setViewModel((MissionEntityDetailsFragmentViewModel) variable);
        } else if (52 == variableId) {
            setEntityDetails((MissionEntityDetailsVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsCompleted(@Nullable Boolean CompletedFlag) {
        //noinspection SuspiciousNameCombination
        this.mIsCompleted = CompletedFlag;
        synchronized (this) {
            // Bit 0x2 feeds the masks for the group, the cut-off titles, the divider,
            // attachmentsView and missionTitle6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setEntityDetails(@Nullable MissionEntityDetailsVo entityDetails) {
        this.mEntityDetails = entityDetails;
        synchronized (this) {
            // Bit 0x8 feeds masks 0x1a and 0x18, so new details refresh the cut-off and target
            // length views and the target range text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MissionEntityDetailsFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is only in mask 0x16, so a new view model re-evaluates only the group's
            // visibility. The click handlers read the field when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    public void setShowDivider(@Nullable Boolean showDivider) {
        // Unlike the other setters, it sets no dirty bit and requests no rebind, so storing the
        // value changes no view.
        this.mIsLocked = showDivider;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    //
    // Listeners
    //
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: // shareText
            {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MissionEntityDetailsFragmentViewModel viewModel = this.mViewModel;


                // Reading mViewModel once into a local keeps the null check and the call on the
                // same reference.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleScenarioDetailsExpanded();
                }
                break;
            }
            // Handled the same way as the share text: both views end in toggleScenarioDetailsExpanded.
            case 2: // statusIcon
            {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                MissionEntityDetailsFragmentViewModel viewModel = this.mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleScenarioDetailsExpanded();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during this pass leaves its
        // bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean CompletedFlag = this.mIsCompleted;
        boolean viewModelJavaLangObjectNull = false;
        MissionEntityDetailsFragmentViewModel viewModel = this.mViewModel;
        boolean flags = false;
        MissionEntityDetailsVo entityDetails = this.mEntityDetails;
        TargetRangeValue entityDetailsGetTargetRangeHigh = null;
        TargetRangeValue entityDetailsGetTargetRangeLow = null;
        int visibleOrGoneEntityDetailsShowPassingCutOffCompletedFlag = 0;
        boolean entityDetailsShowPassingCutOffCompletedFlag = false;
        boolean entityDetailsShowTargetLengthCompletedFlag = false;

        // Without a view model, flags stays false and the group is passed false whatever
        // CompletedFlag holds. With one, getBooleanOrTrue decides from CompletedFlag.
        if ((dirtyFlags & 0x16L) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                flags = viewModel.getBooleanOrTrue(CompletedFlag);
            }
        }


        int headerDividerVisibility = 0;

        if ((dirtyFlags & 0x1aL) != 0) {


            // The target range is read only when the details changed or a full rebind is running,
            // which matches the 0x18 mask that later writes missionTitle10's range text.
            if ((dirtyFlags & 0x18L) != 0) {

                // read entityDetails.targetRangeHigh
                if ((entityDetails) != (null)) {
                    entityDetailsGetTargetRangeHigh = entityDetails.getTargetRangeHigh();
                    // read entityDetails.targetRangeLow
                    entityDetailsGetTargetRangeLow = entityDetails.getTargetRangeLow();
                }
            }


            // Both checks take CompletedFlag, which may be null, so they rerun when either the
            // details or the flag changes. With null details both stay false: the cut-off titles
            // are set GONE, and false goes to setVisibleOrGone for missionTitle9 and
            // missionTitle10.
            if ((entityDetails) != (null)) {

                entityDetailsShowPassingCutOffCompletedFlag = entityDetails.showPassingCutOff(CompletedFlag);
                entityDetailsShowTargetLengthCompletedFlag = entityDetails.showTargetLength(CompletedFlag);
            }
            // The bit pairs 0x40/0x100 and 0x20/0x80 record which way the cut-off check went; of
            // these, only 0x40 is tested below.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (entityDetailsShowPassingCutOffCompletedFlag) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }

            // read showPassingCutOff(CompletedFlag) ? View.VISIBLE : View.GONE
            visibleOrGoneEntityDetailsShowPassingCutOffCompletedFlag = (entityDetailsShowPassingCutOffCompletedFlag) ? (View.VISIBLE) : (View.GONE);
        }

        EntityType typeEntityDetails = null;
        boolean typeIsTaskEvaluationCoaching = false;

        // The type is read only when the cut-off is shown, as a short-circuited && would do. When
        // 0x40 is clear, typeIsTaskEvaluationCoaching stays false and showHeaderDivider is false
        // anyway.
        if ((dirtyFlags & 0x40L) != 0) {


            if ((entityDetails) != (null)) {

                // read entityDetails.type
                typeEntityDetails = entityDetails.getType();
            }


            // read entityDetails.type == (EntityType.TASK_EVALUATION_COACHING)
            typeIsTaskEvaluationCoaching = (typeEntityDetails) == (EntityType.TASK_EVALUATION_COACHING);
        }

        if ((dirtyFlags & 0x1aL) != 0) {


            // Example: with the cut-off shown and the type TASK_EVALUATION_COACHING, this gives
            // false, so the divider is GONE while missionTitle and missionTitle2 are VISIBLE. Any
            // other type, including null, gives VISIBLE.
            boolean showHeaderDivider = (entityDetailsShowPassingCutOffCompletedFlag) && (!typeIsTaskEvaluationCoaching);
            if ((dirtyFlags & 0x1aL) != 0) {
                if (showHeaderDivider) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            // read showPassingCutOff(CompletedFlag) && (!(entityDetails.type == (EntityType.TASK_EVALUATION_COACHING))) ? View.VISIBLE : View.GONE
            headerDividerVisibility = (showHeaderDivider) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The Boolean goes straight to the helper, so a null CompletedFlag reaches it
            // unchanged.
            ViewVisibilityUtils.setVisibleOrGone(this.attachmentsView, CompletedFlag);
            ViewVisibilityUtils.setVisibleOrGone(this.missionTitle6, CompletedFlag);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.divider.setVisibility(headerDividerVisibility);
            this.missionTitle.setVisibility(visibleOrGoneEntityDetailsShowPassingCutOffCompletedFlag);
            this.missionTitle2.setVisibility(visibleOrGoneEntityDetailsShowPassingCutOffCompletedFlag);
            ViewVisibilityUtils.setVisibleOrGone(this.missionTitle9, entityDetailsShowTargetLengthCompletedFlag);
            ViewVisibilityUtils.setVisibleOrGone(this.missionTitle10, entityDetailsShowTargetLengthCompletedFlag);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            ViewVisibilityUtils.setVisibleOrGone(this.group, flags);
        }
        // Runs only on a full rebind. The listeners and the ten-line limit are set on the first
        // pass after the constructor's invalidateAll, and again only after a later invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.missionTitle4.setOnClickListener(mCallback1);
            this.missionTitle6.setMaxLines(10);
            this.missionTitle7.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Low and high stay null when the details are null, and the last argument is always
            // false.
            ContentViewBinder.setTargetRangeText(this.missionTitle10, entityDetailsGetTargetRangeLow, entityDetailsGetTargetRangeHigh, false);
        }
    }
}
