/*
 * Binds the scenario details section to a SubmissionReviewModelState. It sets cut-off percentages,
 * session frequency, the passing cut-off and target range texts, and the visibility of those rows,
 * their dividers and the attachments strip. The constructor maps 29 views, hands 23 of them to the
 * AttachmentsSectionBinding parent, keeps six layouts and dividers itself and clears binding tags.
 * setViewModel and invalidateAll record bits in pendingFlags and request a rebind. executeBindings
 * reads the coaching form data and the form data's activity details, then pushes values to views,
 * leaving some formatting and visibility choices to FormBindings and TextBindingAdapters.
 */
package app.review.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import com.caltavik.android.parser.dwo.module.base.CompletionCriteria;
import com.caltavik.android.vos.coaching.FormData;
import com.caltavik.android.widgets.attachmentsview.AttachmentsView;
import com.caltavik.felix.beans.enity.PassingCutoff;
import com.caltavik.felix.beans.enity.TargetRangeValue;
import com.caltavik.felix.database.reviewer.EntityActivityDetails;
import com.caltavik.review.R;

import adapters.TextBindingAdapters;
import bindingids.BR;
import app.coaching.form2.FormBindings;
import app.coaching.form2.SubmissionReviewModelState;

public class ScenarioDetailsBinding extends AttachmentsSectionBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View certificationDivider;
    private final ConstraintLayout certificationCutOffLayout;
    private final View closingDivider;
    private final ConstraintLayout closingCutOffLayout;
    private final ConstraintLayout passingCutOffLayout;
    private long pendingFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each resource id to its slot, 16 to 28, in the array that mapBindings fills.
        sViewsWithIds.put(R.id.scenarioDetailsTv, 16);
        sViewsWithIds.put(R.id.scenarioDetailsArrowIv, 17);
        sViewsWithIds.put(R.id.scenarioDetailsDescViewMoreTv, 18);
        sViewsWithIds.put(R.id.attachedFilesView, 19);
        sViewsWithIds.put(R.id.metaDetailsView, 20);
        sViewsWithIds.put(R.id.passingCutOffTv, 21);
        sViewsWithIds.put(R.id.cutOffTargetLengthSeperator, 22);
        sViewsWithIds.put(R.id.targetLengthTv, 23);
        sViewsWithIds.put(R.id.sessionFrequencyTv, 24);
        sViewsWithIds.put(R.id.barrier, 25);
        sViewsWithIds.put(R.id.certificationCutOffTv, 26);
        sViewsWithIds.put(R.id.closingCutOffTv, 27);
        sViewsWithIds.put(R.id.scenarioDetailsGroup, 28);
    }

    public ScenarioDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 29 slots, indices 0 to 28, so the highest id slot in sViewsWithIds fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private ScenarioDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by slot index in the parent's parameter order. If the layout's views
        // change, these indices and casts must change together, because a mismatched cast throws
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0, (AttachmentsView) bindings[19],
                (Barrier) bindings[25],
                (AppCompatTextView) bindings[26],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[27],
                (AppCompatTextView) bindings[15],
                (View) bindings[22],
                (HorizontalScrollView) bindings[7],
                (FrameLayout) bindings[20],
                (RelativeLayout) bindings[2],
                (AppCompatTextView) bindings[21],
                (AppCompatTextView) bindings[4],
                (ConstraintLayout) bindings[3],
                (AppCompatImageButton) bindings[17],
                (AppCompatTextView) bindings[18],
                (AppCompatTextView) bindings[1],
                (Group) bindings[28],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[24],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[23],
                (AppCompatTextView) bindings[6],
                (ConstraintLayout) bindings[5]);
        this.pendingFlags = -1L;
        this.descriptionText.setTag((Object) null);
        this.scoreText.setTag((Object) null);
        this.attachmentsScroll.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.certificationDivider = (View) bindings[10];
        this.certificationDivider.setTag((Object) null);
        this.certificationCutOffLayout = (ConstraintLayout) bindings[11];
        this.certificationCutOffLayout.setTag((Object) null);
        this.closingDivider = (View) bindings[13];
        this.closingDivider.setTag((Object) null);
        this.closingCutOffLayout = (ConstraintLayout) bindings[14];
        this.closingCutOffLayout.setTag((Object) null);
        this.passingCutOffLayout = (ConstraintLayout) bindings[8];
        this.passingCutOffLayout.setTag((Object) null);
        this.actionLayout.setTag((Object) null);
        this.reviewerText.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        this.dateText.setTag((Object) null);
        this.countText.setTag((Object) null);
        this.valueText.setTag((Object) null);
        this.footerLayout.setTag((Object) null);
        setRootTag(root);
        // Replaces the -1 set above with 2, so the first pass takes both the mask-3 branch and the
        // bit-2 branch.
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
        // Only BR.viewModel is accepted; any other id returns false.
        boolean variableSet = true;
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
            // OR keeps bit 2 if a full rebind is still pending.
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given a local field count of 0, so no observed fields exist to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean isMission;
        boolean showCutOffScore = false;
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a model set during this pass schedules another
            // pass instead of being lost.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        FormData coachingFormData = null;
        SubmissionReviewModelState viewModel = this.viewModel;

        Integer certificationCutOffValue = null;
        EntityActivityDetails entityActivityDetails = null;
        PassingCutoff passingCutoff = null;
        String sessionFrequencyValue = null;
        CompletionCriteria completionCriteria = null;

        isMission = false;
        boolean showCertificationCutOffScore = false;
        // Every view except dateText is written only inside this branch. With a null viewModel the
        // inputs keep their defaults (isMission false, both cut-off flags false, texts null,
        // percentage 0), and the views are reset to match.
        if ((dirtyFlags & 3) != 0) {
            // Activity details come from a different FormData type than the coaching form data,
            // read through getFormData.
            com.caltavik.felix.beans.enity.form.FormData qFormData = null;

            if (viewModel != null) {

                coachingFormData = viewModel.getCoachingFormData();
                isMission = viewModel.isMission();

                qFormData = viewModel.getFormData();
            }
            if ((dirtyFlags & 3) != 0) {

                if (isMission) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }

            if (coachingFormData != null) {
                sessionFrequencyValue = coachingFormData.getSessionFrequency();
                completionCriteria = coachingFormData.getCompletionCriteria();
                showCutOffScore = coachingFormData.showCutOffScore();
                showCertificationCutOffScore = coachingFormData.showCertificationCutOffScore();
                certificationCutOffValue = coachingFormData.getCertificationCutoff();
            }

            if ((dirtyFlags & 3) != 0) {
                if (showCutOffScore) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (showCertificationCutOffScore) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }

            // Missions hide the attachments strip with GONE, so it takes no layout space; other
            // scenarios show it.
            int attachmentScrollViewVisibility = isMission ? View.GONE : View.VISIBLE;

            if (qFormData != null) {
                entityActivityDetails = qFormData.getEntityActivityDetailsVo();
            }


            int sessionFreqtextVisibility;

            // Holds 1 or 0 as a flag rather than a View constant; it becomes VISIBLE or GONE
            // further down.
            if (sessionFrequencyValue != null) {
                sessionFreqtextVisibility = 1;
            } else {
                sessionFreqtextVisibility = 0;
            }
            int closingSeperatorVisibility;
            // The closing divider and closing cut-off row share one visibility value, and the
            // certification pair below does the same.
            if (showCutOffScore) {
                closingSeperatorVisibility = View.VISIBLE;
            } else {
                closingSeperatorVisibility = View.GONE;
            }
            int certificationSeperatorVisibility;
            if (showCertificationCutOffScore) {
                certificationSeperatorVisibility = View.VISIBLE;
            } else {
                certificationSeperatorVisibility = View.GONE;
            }

            // certificationCutOffValue is still null when the coaching form data is missing, and
            // it is passed to the format call as it is.
            String certificationCutOffText = String.format(this.descriptionText.getResources().getString(com.caltavik.core.ui.R.string.percentage),
                    certificationCutOffValue);

            if ((dirtyFlags & 3) != 0) {
                if (sessionFreqtextVisibility != 0) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            // read viewModel.coachingFormData.completionCriteria
            int cutoffPercentage = 0;
            // Without completion criteria the score text is formatted from 0 instead of being left
            // empty.
            if (completionCriteria != null) {
                cutoffPercentage = completionCriteria.getCutoffPercentage();
            }
            // read viewModel.formData.entityActivityDetailsVo.passingCutoff

            TargetRangeValue targetRangeLow = null;
            TargetRangeValue targetRangeHigh = null;
            // Without activity details, the passing cut-off and both range ends stay null, and the
            // FormBindings calls below receive those nulls.
            if (entityActivityDetails != null) {
                targetRangeLow = entityActivityDetails.getTargetRangeLow();
                passingCutoff = entityActivityDetails.getPassingCutoff();
                targetRangeHigh = entityActivityDetails.getTargetRangeHigh();
            }

            int sessionFrequencyTvVisibility;
            // This value drives the passing cut-off layout, so that row follows whether a session
            // frequency string exists, not the passing cut-off.
            if (sessionFreqtextVisibility != 0) {
                sessionFrequencyTvVisibility = View.VISIBLE;
            } else {
                sessionFrequencyTvVisibility = View.GONE;
            }

            String ogameScoreText = String.format(this.scoreText.getResources().getString(com.caltavik.core.ui.R.string
                    .percentage), cutoffPercentage);

            // Worked case: a mission with showCutOffScore true, showCertificationCutOffScore false
            // and no session frequency gives attachments GONE, closing divider and row VISIBLE,
            // certification divider and row GONE, and the passing cut-off layout GONE.
            if ((dirtyFlags & 3) != 0) {
                TextBindingAdapters.setText(this.descriptionText, certificationCutOffText);
                TextBindingAdapters.setText(this.scoreText, ogameScoreText);
                this.attachmentsScroll.setVisibility(attachmentScrollViewVisibility);
                this.certificationDivider.setVisibility(certificationSeperatorVisibility);
                this.certificationCutOffLayout.setVisibility(certificationSeperatorVisibility);
                this.closingDivider.setVisibility(closingSeperatorVisibility);
                this.closingCutOffLayout.setVisibility(closingSeperatorVisibility);
                ConstraintLayout constraintLayout = this.passingCutOffLayout;
                constraintLayout.setVisibility(sessionFrequencyTvVisibility);

                // Only setTargetVisibility receives isMission; the other FormBindings calls depend
                // on the cut-off or range values alone.
                FormBindings.setTargetVisibility(this.actionLayout, passingCutoff,
                        targetRangeLow, targetRangeHigh, isMission);
                FormBindings.setCutoffText(this.reviewerText, passingCutoff);
                FormBindings.setCutoffVisibility(this.contentLayout, passingCutoff);
                TextBindingAdapters.setText(this.countText, sessionFrequencyValue);
                FormBindings.setTargetRangeText(this.valueText, targetRangeLow, targetRangeHigh, false);
                FormBindings.setRangeVisibility(this.footerLayout, targetRangeLow, targetRangeHigh);
            }
        }

        // bit 2 is only set by invalidateAll, so this runs on a full rebind
        if ((dirtyFlags & 2) != 0) {
            // This setting does not depend on the model, so it is applied on full rebinds only and
            // not on each model change.
            this.dateText.setMaxLines(4);
        }
    }
}
