/*
 * Binds the learner-submissions block of the reviewer's screen, which has a LinearLayout root,
 * views found by id, and one included layout. mapBindings fills ten slots: slot 0 is the root,
 * slot 3 is the included insights binding, and the other slots come from sViewsWithIds. The
 * private constructor hands the slots, in a fixed order, to the superclass constructor and
 * registers the included binding as a child. Invalidation, the pending check, the lifecycle owner
 * and execution are each passed on to that child, so one call on the parent covers both.
 */
package mission.review.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.mission.reviewer.R;

/**
 * The data-binding class of layout/reviewer_mission_submission_learner_submissions_block: the learner's submission in
 * the reviewer's mission review (its media view, the container the PPT player goes in, the submission's preview, count
 * and preview link, the older submissions icon, and the included insights and transcript section).
 */
public class ReviewerLearnerSubmissionsBlockBinding extends EntityVersionedDao {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include belongs to slot 0, the root. Its binding goes in slot 3, which is why 3 is
        // missing from sViewsWithIds below.
        sIncludes.setIncludes(0, new String[] {"mission_insights_and_transcription"}, new int[] {3},
                new int[] {R.layout.mission_insights_and_transcription});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mediaView, 1);
        sViewsWithIds.put(R.id.playerContainer, 2);
        sViewsWithIds.put(R.id.multipleSubmissionIv, 4);
        sViewsWithIds.put(R.id.pptMissionPlayerContainer, 5);
        sViewsWithIds.put(R.id.submissionWrapperView, 6);
        sViewsWithIds.put(R.id.submissionListPreviewView, 7);
        sViewsWithIds.put(R.id.submissionCountTv, 8);
        sViewsWithIds.put(R.id.clickToPreviewTv, 9);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReviewerLearnerSubmissionsBlockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ReviewerLearnerSubmissionsBlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 1 and the cast order must match the superclass constructor's parameter
        // order. A view of another type at any mapped id makes its cast throw.
        super(bindingComponent, root, 1
                , (com.caltavik.android.mediaplayer.MediaPlayerImpl) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (ReviewInsightsBinding) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[6]
                , (com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]);
        // Makes this binding the container of the included binding, so that the two are rebound
        // together.
        setContainedBinding(this.reviewInsightView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The parent keeps its own flag and invalidates the child as well, so one call marks
            // both as due.
            mDirtyFlags = 0x2L;
        }
        reviewInsightView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending if either the parent's flags are set or the included binding still
        // has work.
        return reviewInsightView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout observes the same lifecycle as this one.
        reviewInsightView.setLifecycleOwner(lifecycleOwner);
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
        // After clearing its own flags, the parent runs the included binding's pending work in the
        // same pass.
        executeBindingsOn(reviewInsightView);
    }
}
