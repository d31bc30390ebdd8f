/*
 * Binds a coaching learner review screen made of eight included child bindings plus a few direct
 * views. Five variables (submitted, web url, view model, presenter and loading) are stored by
 * setters that each set one dirty bit from 0x40 to 0x400. Six observed fields report changes
 * through onFieldChange into bits 0x1 to 0x20, and bit 0x800 stands for a full invalidation.
 * executeBindings derives agenda visibility from the presenter's form data and pushes each
 * variable into the children whose masks include its bit. It then runs every child's pending
 * bindings, and invalidateAll and hasPendingBindings cascade to all eight children in the same
 * way.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import coaching.binding.FormDataBinding;
import coaching.binding.FormDataCardBinding;
import coaching.binding.ScoreSummaryBinding;
import app.coaching.form2.SubmissionReviewModelState;
import com.harley_davidson.hdu.R;
import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerReviewViewModel;
import com.caltavik.android.vos.coaching.FormData;
import app.quaranex.widgets.EmptyViewWithTitleBinding;
import app.quaranex.widgets.EntityEmptyBinding;
import app.quaranex.widgets.EntityViewErrorBinding;

import im.delight.android.webview.AdvancedWebView;

public class FragmentCoachingLearnerReviewBinding extends FragmentCoachingLearnerReviewBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: 0 is the scroll root, 1 and 2 host included layouts, 3 to 5 are tagged
        // views, 6 to 13 are the included bindings, and 14 and 15 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The error, loading and empty layouts are included inside slot 1 and land in slots 6, 7
        // and 8.
        sIncludes.setIncludes(1, new String[]{"entity_view_error", "entity_view_loading", "empty_view_v2"}, new int[]{6, 7, 8}, new int[]{R.layout.entity_view_error, R.layout.entity_view_loading, R.layout.empty_view_v2});
        // The five form layouts are included inside slot 2 and land in slots 9 to 13, in the order
        // listed.
        sIncludes.setIncludes(2, new String[]{"coaching_form_learner_top_layout", "approved_feedback_card_reviewer", "disapproved_feedback_card_reviewer", "reviewer_coaching_form_result_layout", "coaching_learner_bottom_layout"}, new int[]{9, 10, 11, 12, 13}, new int[]{R.layout.coaching_form_learner_top_layout, R.layout.approved_feedback_card_reviewer, R.layout.disapproved_feedback_card_reviewer, R.layout.reviewer_coaching_form_result_layout, R.layout.coaching_learner_bottom_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btPopulatePrevious, 14);
        sViewsWithIds.put(R.id.newFormContainer, 15);
    }
    /**
     * Bits 0x1 to 0x20 are observed-field changes, 0x40 to 0x400 are the five variables and 0x800
     * is a full invalidation; 0x1000 to 0x8000 are set only on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final NestedScrollView scrollContainer;
    @NonNull
    private final FrameLayout newFormContainer;
    @NonNull
    private final FormDataBinding approvedFeedbackBinding;
    @NonNull
    private final FormDataCardBinding disapprovedFeedbackBinding;

    public FragmentCoachingLearnerReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCoachingLearnerReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, matching the six cases in onFieldChange.
        super(bindingComponent, root, 6
            , (AppCompatTextView) bindings[3]
            , (AdvancedWebView) bindings[4]
            , (AppCompatTextView) bindings[14]
            , (AssessmentDrawerState) bindings[9]
            , (LinearLayout) bindings[2]
            , (View) bindings[5]
            , (EmptyViewWithTitleBinding) bindings[8]
            , (EntityViewErrorBinding) bindings[6]
            , (CoachingLearnerBottomLayoutBinding) bindings[13]
            , (ScoreSummaryBinding) bindings[12]
            , (EntityEmptyBinding) bindings[7]
            , (FrameLayout) bindings[15]
        );
        this.titleTv.setTag(null);
        this.webView.setTag(null);
        // setContainedBinding links each included binding to this one, so a rebind requested by
        // the child is routed through this binding.
        this.setContainedBinding(this.headerLayout);
        this.contentLayout.setTag(null);
        this.divider.setTag(null);
        this.setContainedBinding(this.loadingView);
        this.setContainedBinding(this.errorView);
        this.setContainedBinding(this.footerLayout);
        this.setContainedBinding(this.feedbackView);
        this.setContainedBinding(this.emptyView);
        this.scrollContainer = (NestedScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.newFormContainer = (FrameLayout) bindings[1];
        this.newFormContainer.setTag(null);
        this.approvedFeedbackBinding = (FormDataBinding) bindings[10];
        this.setContainedBinding(this.approvedFeedbackBinding);
        this.disapprovedFeedbackBinding = (FormDataCardBinding) bindings[11];
        this.setContainedBinding(this.disapprovedFeedbackBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any single-variable bits. Every view mask
                // below includes 0x800, so one pass refreshes everything.
                mDirtyFlags = 0x800L;
        }
        // Children are invalidated too, so their own views are rebuilt when executeBindingsOn runs
        // them at the end of the pass.
        this.errorView.invalidateAll();
        this.emptyView.invalidateAll();
        this.loadingView.invalidateAll();
        this.headerLayout.invalidateAll();
        this.approvedFeedbackBinding.invalidateAll();
        this.disapprovedFeedbackBinding.invalidateAll();
        this.feedbackView.invalidateAll();
        this.footerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked after this binding's own flags, so pending work anywhere in the
        // tree keeps the result true.
        if (this.errorView.hasPendingBindings()) {
            return true;
        }
        if (this.emptyView.hasPendingBindings()) {
            return true;
        }
        if (this.loadingView.hasPendingBindings()) {
            return true;
        }
        if (this.headerLayout.hasPendingBindings()) {
            return true;
        }
        if (this.approvedFeedbackBinding.hasPendingBindings()) {
            return true;
        }
        if (this.disapprovedFeedbackBinding.hasPendingBindings()) {
            return true;
        }
        if (this.feedbackView.hasPendingBindings()) {
            return true;
        }
        if (this.footerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Each change handler reacts only to field id 0: it marks its own bit and returns true so a
     * rebind is scheduled. Any other field id is ignored and returns false.
     */
    private boolean onChangeErrorView(EntityEmptyBinding ErrorView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormTopLayout(EmptyViewWithTitleBinding FormTopLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEntityVm(EntityViewErrorBinding EntityVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingView(AssessmentDrawerState LoadingView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLayout(ScoreSummaryBinding BottomLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultLayout(CoachingLearnerBottomLayoutBinding ResultLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field index given at registration picks the handler; an index outside 0 to 5
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEntityVm((EntityViewErrorBinding) object, fieldId);
            case 1 :
                return onChangeLoadingView((AssessmentDrawerState) object, fieldId);
            case 2 :
                return onChangeFormTopLayout((EmptyViewWithTitleBinding) object, fieldId);
            case 3 :
                return onChangeErrorView((EntityEmptyBinding) object, fieldId);
            case 4 :
                return onChangeResultLayout((CoachingLearnerBottomLayoutBinding) object, fieldId);
            case 5 :
                return onChangeBottomLayout((ScoreSummaryBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Five ids are recognised; any other id leaves all state untouched and returns false.
        boolean variableSet = true;
        if (39 == variableId) {
            setSubmitted((Boolean) variable);
        }
        else if (47 == variableId) {
            setWebUrl((String) variable);
        }
        else if (110 == variableId) {
            setViewModel((CoachingLearnerReviewViewModel) variable);
        }
        else if (53 == variableId) {
            setPresenter((SubmissionReviewModelState) variable);
        }
        else if (33 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, sets its own dirty bit under the lock, notifies observers of
     * the property id, and then requests a rebind; the four setters below follow the same pattern.
     */
    @Override
    public void setSubmitted(@Nullable Boolean Submitted) {
        this.isLoading = Submitted;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setWebUrl(@Nullable String WebUrl) {
        this.webUrl = WebUrl;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CoachingLearnerReviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable SubmissionReviewModelState Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.isSubmitted = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock. The variable fields are then read
        // once into locals and used for the rest of the pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean submitted = isLoading;
        String webUrl = this.webUrl;
        CoachingLearnerReviewViewModel viewModel = this.viewModel;
        SubmissionReviewModelState presenter = mPresenter;
        Boolean loading = isSubmitted;

        FormData presenterCoachingFormData = null;
        boolean presenterCoachingFormDataAgendaNotEmpty = false;
        boolean showAgenda = false;
        int viewVISIBLEViewGONE1 = 0;

        // Mask 0xa00 covers a presenter change or a full invalidation; only then is the form data
        // fetched again.
        if((dirtyFlags & 0xa00L) != 0) {



                if (presenter != null) {
                    presenterCoachingFormData = presenter.getCoachingFormData();
                }


                // An agenda that is null or empty counts as absent, and so does a null presenter
                // or null form data.
                presenterCoachingFormDataAgendaNotEmpty = !TextUtils.isEmpty(presenterCoachingFormData != null ? presenterCoachingFormData.getAgenda() : null);
            if((dirtyFlags & 0xa00L) != 0) {
                if(presenterCoachingFormDataAgendaNotEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        // The completed check runs only on the non-empty branch. For example, agenda "Review
        // goals" with isCompleted false gives showAgenda true, while a completed form gives false.
        if ((dirtyFlags & 0x2000L) != 0) {

                    showAgenda = !(presenterCoachingFormData != null ? presenterCoachingFormData.isCompleted() : false);
        }

        if ((dirtyFlags & 0xa00L) != 0) {

                    // the agenda shows only while it is set and the form is not completed
                    if (!presenterCoachingFormDataAgendaNotEmpty) {
                        showAgenda = false;
                    }
            if((dirtyFlags & 0xa00L) != 0) {
                if(showAgenda) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                    // One visibility value drives the title, web view and divider together, so
                    // they appear or vanish as a group.
                    viewVISIBLEViewGONE1 = ((showAgenda) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0xa00L) != 0) {

            this.titleTv.setVisibility(viewVISIBLEViewGONE1);
            this.webView.setVisibility(viewVISIBLEViewGONE1);
            // The presenter and its form data reach the children only when 0xa00 is dirty; a null
            // presenter passes null to every one of these setters.
            this.headerLayout.setSessionInfo(presenter);
            this.divider.setVisibility(viewVISIBLEViewGONE1);
            this.feedbackView.setSummary(presenter);
            this.approvedFeedbackBinding.setFormData(presenterCoachingFormData);
            this.disapprovedFeedbackBinding.setFormData(presenterCoachingFormData);
        }
        // Mask 0x840 refreshes on a change to the submitted variable or on a full invalidation.
        if ((dirtyFlags & 0x840L) != 0) {

            this.headerLayout.setReviewed(submitted);
            this.feedbackView.setShowCertificate(submitted);
        }
        if ((dirtyFlags & 0x880L) != 0) {

            // The same web url string feeds four child setters, each of which receives it on a web
            // url change or a full invalidation.
            this.headerLayout.setReviewerName(webUrl);
            this.feedbackView.setTitle(webUrl);
            this.approvedFeedbackBinding.setComment(webUrl);
            this.disapprovedFeedbackBinding.setComment(webUrl);
        }
        if ((dirtyFlags & 0x900L) != 0) {

            this.headerLayout.setViewModel(viewModel);
            this.footerLayout.setViewModel(viewModel);
            this.feedbackView.setListener(viewModel);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            this.feedbackView.setShowFilled(loading);
        }
        // Children run last, so they see every value set above in this pass.
        ViewDataBinding.executeBindingsOn(this.errorView);
        ViewDataBinding.executeBindingsOn(this.emptyView);
        ViewDataBinding.executeBindingsOn(this.loadingView);
        ViewDataBinding.executeBindingsOn(this.headerLayout);
        ViewDataBinding.executeBindingsOn(this.approvedFeedbackBinding);
        ViewDataBinding.executeBindingsOn(this.disapprovedFeedbackBinding);
        ViewDataBinding.executeBindingsOn(this.feedbackView);
        ViewDataBinding.executeBindingsOn(this.footerLayout);
    }
}
