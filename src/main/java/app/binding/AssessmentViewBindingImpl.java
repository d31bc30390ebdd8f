/*
 * Binds an assessment-detail screen. An AssessmentEntityDetailsVo decides which of the time-limit,
 * passing-score, wrong-answer and submitted sections are visible, and it fills their text through
 * AssessmentBindings and HtmlTextBinder. An AssessmentFragmentViewModel receives the start-card
 * click. Setters store a value, set a bit in mDirtyFlags and request a rebind. executeBindings
 * later copies and clears those bits under the object lock, then updates only the views whose
 * inputs changed. An included loading layout is invalidated, checked for pending work and executed
 * along with this binding, after this binding's own views are updated.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import assessment.ui.AssessmentBindings;
import app.quaranex.widgets.EntityEmptyBinding;
import app.listeners.PositionClickListener;
import app.ui.entity.HtmlTextBinder;
import com.harley_davidson.hdu.R;
import com.caltavik.android.database.enums.EntityStatus;
import com.caltavik.android.modules.entity.details.assessment.AssessmentFragmentViewModel;
import com.caltavik.android.vos.entity.EntityVo;
import com.caltavik.android.vos.entity.GamificationEntityVO;

public class AssessmentViewBindingImpl extends AssessmentViewBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Layout slot 1 includes entity_view_loading. Its binding lands at index 20 of the bindings
     * array and reaches the superclass as loadingBinding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array indexes 21 to 51 so mapBindings can fill in views that are
     * looked up by id but carry no bound expression.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 means the loading binding changed, 0x2 the assessment view model was set, 0x4 the
     * entity item was set, and 0x8 a full invalidation is pending.
     */
    private long mDirtyFlags = -1L;

    public AssessmentViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns 52 slots: one per tagged view, id-mapped view or
        // included binding. The private constructor casts them into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(52);
        sIncludes.setIncludes(1, new String[]{"entity_view_loading"}, new int[]{20}, new int[]{R.layout.entity_view_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dataContainerView, 21);
        sViewsWithIds.put(R.id.startAssessmentView, 22);
        sViewsWithIds.put(R.id.timeLimitIv, 23);
        sViewsWithIds.put(R.id.maxScore, 24);
        sViewsWithIds.put(R.id.maxScoreDivider, 25);
        sViewsWithIds.put(R.id.passingScoreTv, 26);
        sViewsWithIds.put(R.id.passingScoreDivider, 27);
        sViewsWithIds.put(R.id.wrongAnswerTv, 28);
        sViewsWithIds.put(R.id.wrongAnswerInfoIv, 29);
        sViewsWithIds.put(R.id.scoreBoardBottomBarrier, 30);
        sViewsWithIds.put(R.id.startAssessmentViewCenter, 31);
        sViewsWithIds.put(R.id.startAssessmentViewGreyBg, 32);
        sViewsWithIds.put(R.id.completedOnTv, 33);
        sViewsWithIds.put(R.id.finalScoreGuideline, 34);
        sViewsWithIds.put(R.id.finalScoreDivider, 35);
        sViewsWithIds.put(R.id.finalScoreTv, 36);
        sViewsWithIds.put(R.id.completedScoreBarrier, 37);
        sViewsWithIds.put(R.id.scoreSeparatorView, 38);
        sViewsWithIds.put(R.id.certificateArrowIv, 39);
        sViewsWithIds.put(R.id.failedCertificateView, 40);
        sViewsWithIds.put(R.id.failedCertificateIv, 41);
        sViewsWithIds.put(R.id.failedCertificateMessageTv, 42);
        sViewsWithIds.put(R.id.cutOffPassedView, 43);
        sViewsWithIds.put(R.id.passingBadgeIv, 44);
        sViewsWithIds.put(R.id.passingMessageTv, 45);
        sViewsWithIds.put(R.id.cutOffFailedView, 46);
        sViewsWithIds.put(R.id.failedCutOffBadgeIv, 47);
        sViewsWithIds.put(R.id.submittedAssessmentViewCenter, 48);
        sViewsWithIds.put(R.id.submittedAssessmentViewGreyBg, 49);
        sViewsWithIds.put(R.id.scoreDetailsBarrier, 50);
        sViewsWithIds.put(R.id.recyclerView, 51);
    }

    /**
     * These views are bound by expression but have no ids. mboundView10 is shown until the entity
     * is completed with submission, mboundView19 only after that, and mboundView17 holds the
     * certificate expiry.
     */
    private final androidx.constraintlayout.widget.Group mboundView10;
    private final androidx.appcompat.widget.AppCompatTextView mboundView17;
    private final androidx.constraintlayout.widget.Group mboundView19;
    private final androidx.core.widget.NestedScrollView mboundView2;
    private final android.view.View.OnClickListener mCallback3;

    private AssessmentViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of locally observed fields. Its only entry, local id 0, is the
        // included loading binding handled in onFieldChange.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.constraintlayout.widget.Barrier) bindings[37]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (android.view.View) bindings[35]
                , (androidx.constraintlayout.widget.Guideline) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (EntityEmptyBinding) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (android.view.View) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
                , (android.view.View) bindings[27]
                , (androidx.constraintlayout.widget.Group) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[51]
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.constraintlayout.widget.Barrier) bindings[30]
                , (androidx.constraintlayout.widget.Barrier) bindings[50]
                , (android.view.View) bindings[38]
                , (androidx.cardview.widget.CardView) bindings[22]
                , (android.view.View) bindings[31]
                , (android.view.View) bindings[32]
                , (androidx.cardview.widget.CardView) bindings[11]
                , (android.view.View) bindings[48]
                , (android.view.View) bindings[49]
                , (androidx.constraintlayout.widget.Group) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.constraintlayout.widget.Group) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
        // Clearing the tags removes the markers mapBindings used to find the bound views in the
        // layout.
        this.certificateIconIv.setTag(null);
        this.certificateStatusTv.setTag(null);
        this.completedOnTv.setTag(null);
        this.descriptionTv.setTag(null);
        this.certificateDetailsTv.setTag(null);
        this.finalScoreTv.setTag(null);
        // Registers the included loading binding as contained in this one.
        setContainedBinding(this.loadingBinding);
        this.maxScoreTv.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.Group) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (androidx.constraintlayout.widget.Group) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView2.setTag(null);
        this.passingCutOffTv.setTag(null);
        this.passingScoreView.setTag(null);
        this.scoreDividerView.setTag(null);
        this.startAssessmentView.setTag(null);
        this.submittedAssessmentView.setTag(null);
        this.timeLimitTv.setTag(null);
        this.timeLimitView.setTag(null);
        this.wrongAnswerInfoTv.setTag(null);
        this.wrongAnswerTv.setTag(null);
        setRootTag(root);
        // Click callback for the start card. Its source id 1 comes back to onItemClick, which
        // ignores it because this binding creates only one such callback.
        mCallback3 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8 instead of OR-ing it in. Every view-update block tests either 0xc (0x4
            // or 0x8) or 0x8, so this single bit forces all entity-driven views and the click
            // listener to be rebound.
            mDirtyFlags = 8L;
        }
        // The included loading layout is invalidated too, so a full refresh also reaches it.
        loadingBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included layout counts as pending here because executeBindings also
        // runs it.
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 110 and 4 are the data-binding ids of the two variables. Any other id returns false,
        // telling the caller this layout has no such variable.
        if (110 == variableId) {
            setAssessmentViewModel((AssessmentFragmentViewModel) variable);
        } else if (4 == variableId) {
            setEntityItemViewModel((assessment.summary.AssessmentEntityDetailsVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntityItemViewModel(assessment.summary.AssessmentEntityDetailsVo EntityItemViewModel) {
        this.mEntityItemViewModel = EntityItemViewModel;
        synchronized (this) {
            // Bit 0x4, together with 0x8 in mask 0xc, gates every entity-derived view update in
            // executeBindings.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setAssessmentViewModel(AssessmentFragmentViewModel AssessmentViewModel) {
        this.mAssessmentViewModel = AssessmentViewModel;
        synchronized (this) {
            // executeBindings never tests bit 0x2. The view model is read only when the start card
            // is clicked, in onItemClick.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((EntityEmptyBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(EntityEmptyBinding Loading, int fieldId) {
        // Only a whole-object change (field id 0) sets bit 0x1 and returns true to ask for a
        // rebind. Other property ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean assessmentViewModelJavaLangObjectNull = false;
        AssessmentFragmentViewModel assessmentViewModel = mAssessmentViewModel;
        assessment.summary.AssessmentEntityDetailsVo entityItemViewModel = mEntityItemViewModel;


        // Both fields are read at click time, so the latest view model and entity are used.
        // Without a view model the click does nothing; a null entity is still passed on.
        assessmentViewModelJavaLangObjectNull = (assessmentViewModel) != (null);
        if (assessmentViewModelJavaLangObjectNull) {


            assessmentViewModel.onStartAssessmentClick(entityItemViewModel);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock. A setter that runs during the bind sets fresh bits,
            // which trigger the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String entityVoDescription = null;
        boolean entityVoStatusCompletedWithSubmission = false;
        int mboundView10Visibility = 0;
        boolean timedAssessment = false;
        int descriptionTvVisibility = 0;
        int submittedAssessmentViewVisibility = 0;
        boolean wrongAttemptPenaltyEnabled = false;
        EntityVo entityItemViewModelEntityVo = null;
        boolean passingScoreEnabled = false;
        assessment.summary.AssessmentEntityDetailsVo entityItemViewModel = mEntityItemViewModel;
        int passingScoreViewVisibility = 0;
        boolean entityVoDescriptionEmpty = false;
        GamificationEntityVO entityItemViewModelGamificationEntityVo = null;
        int timeLimitViewVisibility = 0;
        int wrongAnswerTvVisibility = 0;
        EntityStatus entityVoStatus = null;

        // 0xc covers a new entity (0x4) and a full invalidation (0x8). The branch bits OR-ed into
        // the local dirtyFlags below only record which way each flag went; they never reach
        // mDirtyFlags.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null entity every flag stays false and every value object stays null.
                if (entityItemViewModel != null) {
                    // read entityItemViewModel.timedAssessment
                    timedAssessment = entityItemViewModel.isTimedAssessment();
                    // read entityItemViewModel.gamificationEntityVo
                    entityItemViewModelGamificationEntityVo = entityItemViewModel.getGamificationEntityVo();
                    // read entityItemViewModel.wrongAttemptPenaltyEnabled
                    wrongAttemptPenaltyEnabled = entityItemViewModel.isWrongAttemptPenaltyEnabled();
                    // read entityItemViewModel.entityVo
                    entityItemViewModelEntityVo = entityItemViewModel.getEntityVo();
                    // read entityItemViewModel.passingScoreEnabled
                    passingScoreEnabled = entityItemViewModel.isPassingScoreEnabled();
                }


                if ((dirtyFlags & 0xcL) != 0) {
                    if (timedAssessment) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (wrongAttemptPenaltyEnabled) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (passingScoreEnabled) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }


                // read timedAssessment ? View.VISIBLE : View.GONE
                timeLimitViewVisibility = ((timedAssessment) ? (View.VISIBLE) : (View.GONE));
                // read wrongAttemptPenaltyEnabled ? View.VISIBLE : View.GONE
                wrongAnswerTvVisibility = ((wrongAttemptPenaltyEnabled) ? (View.VISIBLE) : (View.GONE));
                // read passingScoreEnabled ? View.VISIBLE : View.GONE
                passingScoreViewVisibility = ((passingScoreEnabled) ? (View.VISIBLE) : (View.GONE));


                // Status and description stay null when the entity has no EntityVo.
                if (entityItemViewModelEntityVo != null) {
                    // read entityItemViewModel.entityVo.status
                    entityVoStatus = entityItemViewModelEntityVo.getStatus();
                    // read entityItemViewModel.entityVo.description
                    entityVoDescription = entityItemViewModelEntityVo.getDescription();
                }


                // A null status counts as not completed with submission.
                if (entityVoStatus != null) {
                    // read entityItemViewModel.entityVo.status.completedWithSubmission
                    entityVoStatusCompletedWithSubmission = entityVoStatus.isCompletedWithSubmission();
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (entityVoStatusCompletedWithSubmission) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (entityVoStatusCompletedWithSubmission) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read TextUtils.isEmpty(entityItemViewModel.entityVo.description)
                entityVoDescriptionEmpty = TextUtils.isEmpty(entityVoDescription);
                if ((dirtyFlags & 0xcL) != 0) {
                    if (entityVoDescriptionEmpty) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // read entityVoStatusCompletedWithSubmission ? View.GONE : View.VISIBLE
                mboundView10Visibility = ((entityVoStatusCompletedWithSubmission) ? (View.GONE) : (View.VISIBLE));
                // read entityVoStatusCompletedWithSubmission ? View.VISIBLE : View.GONE
                submittedAssessmentViewVisibility = ((entityVoStatusCompletedWithSubmission) ? (View.VISIBLE) : (View.GONE));
                // read entityVoDescriptionEmpty ? View.INVISIBLE : View.VISIBLE
                descriptionTvVisibility = ((entityVoDescriptionEmpty) ? (View.INVISIBLE) : (View.VISIBLE));
            }


        // Example with a null entity: time limit, passing score and wrong answer are GONE;
        // mboundView10 is VISIBLE; the submitted views are GONE; and descriptionTv is INVISIBLE,
        // which keeps its layout space. A status completed with submission reverses the
        // mboundView10 and submitted-view visibilities.
        if ((0xcL & dirtyFlags) != 0) {

            AssessmentBindings.bindCertificateIcon(this.certificateIconIv, entityItemViewModelGamificationEntityVo);
            // The same gamification value drives the status text on both certificateStatusTv and
            // certificateDetailsTv, and each call is handed certificateArrowIv.
            AssessmentBindings.bindCertificateStatus(this.certificateStatusTv, entityItemViewModelGamificationEntityVo, this.certificateArrowIv);
            AssessmentBindings.bindCompletedOn(this.completedOnTv, entityItemViewModelEntityVo);
            this.descriptionTv.setVisibility(descriptionTvVisibility);
            HtmlTextBinder.bindHtml(this.descriptionTv, entityVoDescription);
            AssessmentBindings.bindCertificateStatus(this.certificateDetailsTv, entityItemViewModelGamificationEntityVo, this.certificateArrowIv);
            AssessmentBindings.bindFinalScore(this.finalScoreTv, entityItemViewModelGamificationEntityVo);
            AssessmentBindings.bindMaxScore(this.maxScoreTv, entityItemViewModelEntityVo);
            this.mboundView10.setVisibility(mboundView10Visibility);
            AssessmentBindings.bindCertificateExpiry(this.mboundView17, entityItemViewModelGamificationEntityVo);
            // mboundView19 and submittedAssessmentView share one visibility value, so they always
            // appear and disappear together.
            this.mboundView19.setVisibility(submittedAssessmentViewVisibility);
            this.passingScoreView.setVisibility(passingScoreViewVisibility);
            AssessmentBindings.bindPassingCutOff(this.passingCutOffTv, entityItemViewModelEntityVo);
            this.submittedAssessmentView.setVisibility(submittedAssessmentViewVisibility);
            this.timeLimitView.setVisibility(timeLimitViewVisibility);
            AssessmentBindings.bindTimeLimit(this.timeLimitTv, entityItemViewModelEntityVo);
            this.wrongAnswerTv.setVisibility(wrongAnswerTvVisibility);
            AssessmentBindings.bindWrongAttemptPenalty(this.wrongAnswerInfoTv, entityItemViewModelEntityVo);
        }
        // The listener depends only on full invalidation (0x8). onItemClick reads the current
        // fields when clicked, so setting a new view model never requires reattaching it.
        if ((dirtyFlags & 0x8L) != 0) {

            this.startAssessmentView.setOnClickListener(mCallback3);
        }
        // The included loading layout binds last on every pass, after this binding's own views.
        ViewDataBinding.executeBindingsOn(loadingBinding);
    }
}
