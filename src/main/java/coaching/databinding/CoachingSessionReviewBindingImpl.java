/*
 * Concrete binding for the session review screen. It resolves 29 view slots from the inflated
 * layout, tracks seven included child bindings and accepts nine layout variables. Most setters
 * store a value, mark a bit in dirtyFlags, notify and request a rebind. executeBindings then takes
 * and clears those bits under the lock and runs only the branches whose masks they hit. Derived
 * agenda state is added as extra bits in the local copy of the flags for the current pass only.
 * Values are pushed into the children before their bindings run, and hasPendingBindings checks
 * both levels.
 */
package coaching.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionSessionReviewViewModel;
import com.caltavik.felix.beans.enity.form.FormData;
import com.caltavik.felix.beans.user.User;

import coaching.binding.FormDataBinding;
import coaching.binding.FormDataCardBinding;
import coaching.binding.ScoreSummaryBinding;
import app.coaching.form2.FormBindings;
import app.coaching.form2.SubmissionReviewModelState;
import app.coaching.form3.FormViewBindings;
import app.util2.ResourceProvider;
import reviewer.BR;
import app.util.ViewVisibilityUtils;
import app.quaranex.widgets.EmptyViewWithTitleBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;

public class CoachingSessionReviewBindingImpl extends CoachingSessionReviewBinding  {

    /**
     * The slot layout is shared by all instances. Slot 1 hosts the error, loading and empty
     * includes in slots 19 to 21. Slot 2 hosts the two feedback cards, the result layout and the
     * bottom layout in slots 15 to 18. Slots 22 to 28 are views located by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // The size 29 must match the count that the public constructor passes to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(29);
        includedLayouts.setIncludes(1, 
            new String[] {"entity_view_error", "loading_view", "empty_view_v2"},
            new int[] {19, 20, 21},
            new int[] {com.caltavik.domain.ui.R.layout.entity_view_error, com.caltavik.domain.ui.R.layout.loading_view, com.caltavik.domain.ui.R.layout.empty_view_v2});
        includedLayouts.setIncludes(2, 
            new String[] {"approved_feedback_card_reviewer", "disapproved_feedback_card_reviewer", "reviewer_coaching_form_result_layout", "coaching_form_bottom_layout"},
            new int[] {15, 16, 17, 18},
            new int[] {com.caltavik.coaching.base.R.layout.approved_feedback_card_reviewer,
                com.caltavik.coaching.base.R.layout.disapproved_feedback_card_reviewer, com.caltavik.coaching.base.R.layout.reviewer_coaching_form_result_layout,
                com.caltavik.coaching.reviewer.R.layout.coaching_form_bottom_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.caltavik.coaching.reviewer.R.id.ll_error_bg, 22);
        viewsWithIds.put(com.caltavik.coaching.reviewer.R.id.offlineReviewedDescription, 23);
        viewsWithIds.put(com.caltavik.coaching.reviewer.R.id.ivSessionDropdown, 24);
        viewsWithIds.put(com.caltavik.coaching.reviewer.R.id.reviewer_title, 25);
        viewsWithIds.put(com.caltavik.coaching.reviewer.R.id.divider, 26);
        viewsWithIds.put(com.caltavik.coaching.reviewer.R.id.btPopulatePrevious, 27);
        viewsWithIds.put(com.caltavik.coaching.reviewer.R.id.newFormContainer, 28);
    }
    // views
    private final NestedScrollView scrollView;
    /**
     * These three views exist only in this class: the scroll root, the frame hosting the status
     * includes, and the Group whose visibility follows formData.
     */
    private final FrameLayout wrapperFrame;
    private final Group sessionGroup;

    public CoachingSessionReviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includedLayouts, viewsWithIds));
    }
    private CoachingSessionReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, matching cases 0 to 6 in onFieldChange. Each
        // later argument is a slot of the resolved array, given in the order the abstract
        // constructor declares.
        super(bindingComponent, root, 7
            , (View) bindings[14]
            , (AppCompatTextView) bindings[12]
            , (WebView) bindings[13]
            , (FormDataBinding) bindings[15]
            , (AppCompatTextView) bindings[27]
            , (ConstraintLayout) bindings[2]
            , (FormDataCardBinding) bindings[16]
            , (View) bindings[26]
            , (EmptyViewWithTitleBinding) bindings[21]
            , (EntityViewErrorBinding) bindings[19]
            , (CoachingFormBottomLayoutBinding) bindings[18]
            , (ImageView) bindings[3]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[24]
            , (LinearLayout) bindings[22]
            , (LoadingViewBinding) bindings[20]
            , (FrameLayout) bindings[28]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[25]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[8]
            , (RelativeLayout) bindings[7]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[6]
            , (ScoreSummaryBinding) bindings[17]
            );
        // Plain views have their tags cleared once mapped. Included layouts are registered with
        // setContainedBinding, so their invalidations return through onFieldChange.
        this.contentView.setTag(null);
        this.titleText.setTag(null);
        this.descriptionWebView.setTag(null);
        setContainedBinding(this.approvedFeedbackCard);
        this.contentLayout.setTag(null);
        setContainedBinding(this.disapprovedFeedbackCard);
        setContainedBinding(this.emptyView);
        setContainedBinding(this.errorView);
        setContainedBinding(this.bottomLayout);
        this.headerImage.setTag(null);
        this.avatarImage.setTag(null);
        setContainedBinding(this.loadingView);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.wrapperFrame = (FrameLayout) bindings[1];
        this.wrapperFrame.setTag(null);
        this.sessionGroup = (Group) bindings[4];
        this.sessionGroup.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.tooltipContainer.setTag(null);
        this.countText.setTag(null);
        this.reviewerNameText.setTag(null);
        this.statusText.setTag(null);
        setContainedBinding(this.resultLayout);
        setRootTag(root);
        // Replaces the all-ones field initializer with just the invalidateAll bit, so the first
        // pass runs every branch that tests a stored variable.
        invalidateAll();
    }

    /**
     * Each child handler accepts only BR._all and marks that child's bit, from 0x1 up to 0x40. No
     * branch in executeBindings tests those bits, so they only keep hasPendingBindings true and
     * cause a pass.
     */
    private boolean onChangeErrorView(EntityViewErrorBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyView(EmptyViewWithTitleBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingView(LoadingViewBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomLayout(CoachingFormBottomLayoutBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultLayout(ScoreSummaryBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeApprovedCard(FormDataBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDisapprovedCard(FormDataCardBinding binding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A plain assignment drops other pending bits without loss, because 0x10000 is part of
            // every mask that tests a stored variable.
            dirtyFlags = 0x10000L;
        }
        // The children are invalidated as well, so they rebind fully within the same pass.
        approvedFeedbackCard.invalidateAll();
        disapprovedFeedbackCard.invalidateAll();
        resultLayout.invalidateAll();
        bottomLayout.invalidateAll();
        errorView.invalidateAll();
        loadingView.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 6 map one to one onto the seven included bindings; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorView((EntityViewErrorBinding) object, fieldId);
            case 1 :
                return onChangeEmptyView((EmptyViewWithTitleBinding) object, fieldId);
            case 2 :
                return onChangeLoadingView((LoadingViewBinding) object, fieldId);
            case 3 :
                return onChangeBottomLayout((CoachingFormBottomLayoutBinding) object, fieldId);
            case 4 :
                return onChangeResultLayout((ScoreSummaryBinding) object, fieldId);
            case 5 :
                return onChangeApprovedCard((FormDataBinding) object, fieldId);
            case 6 :
                return onChangeDisapprovedCard((FormDataCardBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false, and a value of the wrong type throws ClassCastException.
        // The formData branch takes the bean FormData, while voFormData takes the view-object
        // type.
        boolean variableSet = true;
            if (BR.sessionTitle == variableId) {
                setSessionTitle((String) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((CoachingSubmissionSessionReviewViewModel) variable);
            }
            else if (BR.voFormData == variableId) {
                setVoFormData((com.caltavik.android.vos.coaching.FormData) variable);
            }
            else if (BR.editing == variableId) {
                setEditing((Boolean) variable);
            }
            else if (BR.sessionMetadata == variableId) {
                setSessionMetadata((ResourceProvider) variable);
            }
            else if (BR.tooltipVisible == variableId) {
                setTooltipVisible((Boolean) variable);
            }
            else if (BR.formData == variableId) {
                setFormData((com.caltavik.felix.beans.enity.form.FormData) variable);
            }
            else if (BR.sessionWrapper == variableId) {
                setSessionWrapper((SubmissionReviewModelState) variable);
            }
            else if (BR.approved == variableId) {
                setApproved((Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Each setter stores its value and marks its own bit, from sessionTitle at 0x80 up to approved
     * at 0x8000. It then notifies and requests a rebind; views change only in executeBindings.
     */
    @Override
    public void setSessionTitle(String sessionTitle) {
        this.sessionTitle = sessionTitle;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.sessionTitle);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CoachingSubmissionSessionReviewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setVoFormData(com.caltavik.android.vos.coaching.FormData voFormData) {
        this.voFormData = voFormData;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.voFormData);
        super.requestRebind();
    }
    @Override
    public void setEditing(Boolean editing) {
        this.editing = editing;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.editing);
        super.requestRebind();
    }
    public void setSessionMetadata(ResourceProvider sessionMetadata) {
        this.sessionMetadata = sessionMetadata;
    }
    @Override
    public void setTooltipVisible(Boolean tooltipVisible) {
        this.tooltipVisible = tooltipVisible;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.tooltipVisible);
        super.requestRebind();
    }
    @Override
    public void setFormData(com.caltavik.felix.beans.enity.form.FormData formData) {
        this.formData = formData;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.formData);
        super.requestRebind();
    }
    @Override
    public void setSessionWrapper(SubmissionReviewModelState sessionWrapper) {
        this.sessionWrapper = sessionWrapper;
        synchronized(this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.sessionWrapper);
        super.requestRebind();
    }
    @Override
    public void setApproved(Boolean approved) {
        this.approved = approved;
        synchronized(this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.approved);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and zeroed under the lock, so a setter running during this pass sets
        // a fresh bit and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are copied into locals once, so every branch in this pass sees the same values.
        String sessionTitle = this.sessionTitle;
        CoachingSubmissionSessionReviewViewModel viewModel = this.viewModel;
        com.caltavik.android.vos.coaching.FormData voFormData = this.voFormData;
        Boolean editing = this.editing;
        Boolean tooltipVisible = this.tooltipVisible;
        com.caltavik.felix.beans.enity.form.FormData formData = this.formData;
        SubmissionReviewModelState sessionWrapper = this.sessionWrapper;
        Boolean approved = this.approved;
        User formDataReviewer = null;
        int relativeSessionNo = 0;
        int agendaVisibility = 0;
        boolean voFormDataHasAgenda = false;
        boolean voFormDataNotCompleted = false;
        // 0x10200 is voFormData or invalidateAll. A null voFormData gives a null agenda, which
        // TextUtils.isEmpty treats as empty, so the agenda flag is false. The 0x40000 or 0x20000
        // bit goes only into the local copy, since the field was already cleared, and steers just
        // the rest of this pass.
        if ((dirtyFlags & 0x10200L) != 0) {
            // read !TextUtils.isEmpty(voFormData.agenda)
            voFormDataHasAgenda = !TextUtils.isEmpty((voFormData != null) ? voFormData.getAgenda() : null);
            if((dirtyFlags & 0x10200L) != 0) {
                if(voFormDataHasAgenda) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // The outer mask also covers sessionTitle. relativeSessionNo is read only by
        // setSessionLabel under 0x12000, so it is computed under that same mask. A null formData
        // unboxes to 0.
        if ((dirtyFlags & 0x12080L) != 0) {
            if ((dirtyFlags & 0x12000L) != 0) {
                // read formData.relativeSessionNo
                relativeSessionNo = safeUnbox((formData != null) ? formData.getRelativeSessionNo() : null);
            }
        }
        // The reviewer is recomputed on sessionWrapper or sessionTitle changes, because
        // setUserName below takes both. It stays null if the wrapper or its form data is null.
        if ((dirtyFlags & 0x14080L) != 0) {
            // read sessionWrapper.formData
            com.caltavik.felix.beans.enity.form.FormData sessionWrapperFormData = (sessionWrapper != null) ? sessionWrapper.getFormData() : null;
            // read sessionWrapper.formData.reviewer
            if (sessionWrapperFormData != null) {
                formDataReviewer = sessionWrapperFormData.getReviewer();
            }
        }
        // Bit 0x40000 is set only when this pass found a non-empty agenda, so completion is read
        // only then. A null voFormData never reaches this point, because its agenda counts as
        // empty.
        if ((dirtyFlags & 0x40000L) != 0) {
            // read !voFormData.completed
            voFormDataNotCompleted = !((voFormData != null) ? voFormData.isCompleted() : false);
        }
        // Example: an agenda with text and completed false gives VISIBLE. The same form with
        // completed true, an empty agenda or a null voFormData gives GONE.
        if ((dirtyFlags & 0x10200L) != 0) {
            // the agenda views show only when the agenda is set and the form is not completed
            if (!voFormDataHasAgenda) {
                voFormDataNotCompleted = false;
            }
            if((dirtyFlags & 0x10200L) != 0) {
                    // Like the agenda bits, these two bits live only in the local copy of the
                    // flags.
                    dirtyFlags |= voFormDataNotCompleted
                                    ? 0x100000L
                                    : 0x80000L;
            }
            agendaVisibility = voFormDataNotCompleted ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x10200L) != 0) {
            // The three agenda views share one visibility, and both feedback cards receive the
            // view-object form data.
            this.contentView.setVisibility(agendaVisibility);
            this.titleText.setVisibility(agendaVisibility);
            this.descriptionWebView.setVisibility(agendaVisibility);
            this.approvedFeedbackCard.setFormData(voFormData);
            this.disapprovedFeedbackCard.setFormData(voFormData);
        }
        if ((dirtyFlags & 0x10080L) != 0) {
            // The session title fans out to both cards as their comment and to the result layout
            // as its title.
            this.approvedFeedbackCard.setComment(sessionTitle);
            this.disapprovedFeedbackCard.setComment(sessionTitle);
            this.resultLayout.setTitle(sessionTitle);
        }
        if ((dirtyFlags & 0x10100L) != 0) {
            // The view model serves as the bottom layout's model and as the result layout's
            // listener.
            this.bottomLayout.setViewModel(viewModel);
            this.resultLayout.setListener(viewModel);
        }
        if ((dirtyFlags & 0x12000L) != 0) {
            // All six formData-driven views update together. The session label takes the
            // relativeSessionNo computed above.
            FormBindings.setInfoIcon(this.headerImage, formData);
            FormBindings.setDirtyGroupVisibility(this.sessionGroup, formData);
            FormViewBindings.bindClosedOrReviewedDate(this.subtitleText, formData, false, false);
            FormViewBindings.bindStatusLabel(this.dateText, formData, false, false);
            FormViewBindings.setSessionLabel(this.countText, relativeSessionNo);
            FormViewBindings.setReviewerStateText(this.statusText, formData);
        }
        if ((dirtyFlags & 0x12080L) != 0) {
            // Mask 0x12080 is used because the calendar icon depends on both formData and
            // sessionTitle.
            FormBindings.setCalendarIconVisibility(this.avatarImage, formData, sessionTitle);
        }
        if ((dirtyFlags & 0x11000L) != 0) {
            ViewVisibilityUtils.setVisibleOrGone(this.tooltipContainer, tooltipVisible);
        }
        if ((dirtyFlags & 0x14080L) != 0) {
            FormBindings.setUserName(this.reviewerNameText, formDataReviewer, sessionTitle);
        }
        if ((dirtyFlags & 0x18000L) != 0) {
            // approved, editing and sessionWrapper each drive one result layout property under its
            // own mask, each combined with invalidateAll.
            this.resultLayout.setShowFilled(approved);
        }
        if ((dirtyFlags & 0x10400L) != 0) {
            this.resultLayout.setShowCertificate(editing);
        }
        if ((dirtyFlags & 0x14000L) != 0) {
            this.resultLayout.setSummary(sessionWrapper);
        }
        // The children run last, after every value above has been pushed into them, so they render
        // this pass's inputs.
        executeBindingsOn(approvedFeedbackCard);
        executeBindingsOn(disapprovedFeedbackCard);
        executeBindingsOn(resultLayout);
        executeBindingsOn(bottomLayout);
        executeBindingsOn(errorView);
        executeBindingsOn(loadingView);
        executeBindingsOn(emptyView);
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first under the lock, then each child in turn,
        // stopping at the first one with pending work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (approvedFeedbackCard.hasPendingBindings()) {
            return true;
        }
        if (disapprovedFeedbackCard.hasPendingBindings()) {
            return true;
        }
        if (resultLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorView
        flag 1 (0x2L): emptyView
        flag 2 (0x4L): loadingView
        flag 3 (0x8L): bottomLayout
        flag 4 (0x10L): resultLayout
        flag 5 (0x20L): approvedFeedbackCard
        flag 6 (0x40L): disapprovedFeedbackCard
        flag 7 (0x80L): sessionTitle
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): voFormData
        flag 10 (0x400L): editing
        flag 12 (0x1000L): tooltipVisible
        flag 13 (0x2000L): formData
        flag 14 (0x4000L): sessionWrapper
        flag 15 (0x8000L): approved
        flag 16 (0x10000L): invalidateAll
        flag 17 (0x20000L): !TextUtils.isEmpty(voFormData.agenda) is false
        flag 18 (0x40000L): !TextUtils.isEmpty(voFormData.agenda) is true
        flag 19 (0x80000L): agenda set and not completed is false
        flag 20 (0x100000L): agenda set and not completed is true
    flag mapping end*/
}
