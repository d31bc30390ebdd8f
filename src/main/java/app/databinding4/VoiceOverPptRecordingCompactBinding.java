/*
 * Binds a view model and a mission value onto a layout with five included child bindings and two
 * text views of its own: the view model is pushed into three children, the mission's title goes to
 * subtitleText and its target range to statusText. Bits 0x1 to 0x10 are set when a child reports a
 * whole-object change, 0x20 by setViewModel, 0x40 by setMissionVo and 0x80 by invalidateAll.
 * executeBindings takes and clears the bits, applies the masked updates and then runs every
 * child's bindings, while hasPendingBindings checks this binding's bits and then each child.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.BR;
import app.util.ContentViewBinder;
import com.caltavik.android.database.entities.coaching.activities.TargetRangeValue;
import com.caltavik.android.modules.mission.vop.record.VoiceOverPPTRecordingFragmentViewModel;
import com.caltavik.android.vos.mission.entity.VoiceOverPPTMissionVo;
import com.caltavik.mission.learner.R;

public class VoiceOverPptRecordingCompactBinding extends VoiceOverRecordingBinding {
    /**
     * Sized 21 to match the slot count passed to mapBindings; holds the included layouts.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(21);
    /**
     * Id-only views occupy slots 8 to 20.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * Root of the layout, slot 0, and the parent view of the included layouts.
     */
    private final ConstraintLayout contentLayout;
    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    public VoiceOverPptRecordingCompactBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 0 to 2 are tagged views, 3 to 7 child bindings and 8 to 20 id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }

    private VoiceOverPptRecordingCompactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 gives the five children ids 0 to 4. One superclass argument receives
        // null because this layout supplies no view for it; the rest must stay in the superclass
        // constructor's order.
        super(bindingComponent, root, 5
                , (FrameLayout) bindings[11]
                , (VoiceOverPptLoadLocallyBinding) bindings[3]
                , (AppCompatImageView) bindings[13]
                , (AppCompatImageView) bindings[19]
                , (View) bindings[12]
                , (AppCompatImageView) bindings[18]
                , null
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[1]
                , (OutOfSpaceBinding) bindings[6]
                , (AppCompatTextView) bindings[16]
                , (FrameLayout) bindings[10]
                , (PermissionScreenLearnerBinding) bindings[7]
                , (ProgressBar) bindings[9]
                , (VoiceOverPptRecordingBinding) bindings[5]
                , (AppCompatTextView) bindings[20]
                , (AppCompatImageView) bindings[17]
                , (VoiceOverPptRecordingBinding3) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[15]
                , (AppCompatImageView) bindings[14]
        );
        // Each of the five children gets setContainedBinding, making this binding its container so
        // the child's rebind requests go through here.
        this.setContainedBinding(this.playbackControls);
        this.contentLayout = (ConstraintLayout) bindings[0];
        // Clears the tags of the root and the two text views, which mapBindings used to locate
        // them.
        this.contentLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.setContainedBinding(this.timerView);
        this.setContainedBinding(this.waveformView);
        this.setContainedBinding(this.scoreView);
        this.setContainedBinding(this.controlsBar);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x80 forces both masked updates; assigning it drops other pending bits, which
            // the full pass covers anyway.
            dirtyFlags = 128;
        }
        // Invalidating each child as well makes a forced pass refresh the children's own views
        // too.
        playbackControls.invalidateAll();
        controlsBar.invalidateAll();
        scoreView.invalidateAll();
        timerView.invalidateAll();
        waveformView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n maps to bit 1 << n, for example id 4 to 0x10; other ids report no
        // change.
        switch (localFieldId) {
            case 0: {
                return onChangeLoadLocally((PermissionScreenLearnerBinding) object, fieldId);
            }
            case 1: {
                return onChangeRecordingControls((VoiceOverPptLoadLocallyBinding) object, fieldId);
            }
            case 2: {
                return onChangePermissionScreen((VoiceOverPptRecordingBinding3) object, fieldId);
            }
            case 3: {
                return onChangeRecordingCompleted((VoiceOverPptRecordingBinding) object, fieldId);
            }
            case 4: {
                return onChangeOutOfSpace((OutOfSpaceBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeLoadLocally(PermissionScreenLearnerBinding LoadLocally, int fieldId) {
        // Only a whole-object change (BR._all) of a child marks this binding dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // True tells the caller this binding is now dirty and needs a pass.
            return true;
        }
        return false;
    }

    private boolean onChangeRecordingControls(VoiceOverPptLoadLocallyBinding RecordingControls, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePermissionScreen(VoiceOverPptRecordingBinding3 PermissionScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecordingCompleted(VoiceOverPptRecordingBinding RecordingCompleted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOutOfSpace(OutOfSpaceBinding OutOfSpace, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VoiceOverPPTRecordingFragmentViewModel) variable);
        } else if (BR.model == variableId) {
            setMissionVo((VoiceOverPPTMissionVo) variable);
        } else {
            // Any other id is declined with false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VoiceOverPPTRecordingFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 lies only in mask 0xa0: a new view model is pushed into the children without
            // rereading the mission.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setMissionVo(VoiceOverPPTMissionVo voiceOverPptMission) {
        this.voiceOverPptMission = voiceOverPptMission;
        synchronized (this) {
            // 0x40 lies only in mask 0xc0: the title and range texts are rebuilt, and the
            // children's view models are left as they are.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are swapped out under the lock, so a setter during the pass is kept for the next
        // pass rather than cleared.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VoiceOverPPTRecordingFragmentViewModel viewModel = this.viewModel;
        VoiceOverPPTMissionVo voiceOverPptMission = this.voiceOverPptMission;
        TargetRangeValue voiceOverPptMissionTargetRangeLow = null;
        String voiceOverPptMissionTitle = null;
        TargetRangeValue voiceOverPptMissionTargetRangeHigh = null;

        // Example: after setViewModel alone the bits are 0x20; 0x20 & 0xc0 is zero so the mission
        // getters are skipped and both texts keep their content, while 0x20 & 0xa0 is non-zero so
        // the view model is pushed.
        if ((dirtyFlags & 0xc0L) != 0) {
            // A null mission leaves the title and range values null, and those nulls are still
            // written to the views.
            if (voiceOverPptMission != null) {
                // read voiceOverPptMission.targetRangeLow
                voiceOverPptMissionTargetRangeLow = voiceOverPptMission.getTargetRangeLow();
                // read voiceOverPptMission.title
                voiceOverPptMissionTitle = voiceOverPptMission.getTitle();
                // read voiceOverPptMission.targetRangeHigh
                voiceOverPptMissionTargetRangeHigh = voiceOverPptMission.getTargetRangeHigh();
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // timerView and waveformView take no view model here.
            this.playbackControls.setViewModel(viewModel);
            this.scoreView.setViewModel(viewModel);
            this.controlsBar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The title and the range are written in the same pass under the same mask, so both
            // texts change together.
            TextViewBindingAdapter.setText(this.subtitleText, voiceOverPptMissionTitle);
            ContentViewBinder.setTargetRangeText(this.statusText, voiceOverPptMissionTargetRangeLow, voiceOverPptMissionTargetRangeHigh, true);
        }
        // Runs each child's bindings on every pass, in this order, so children refresh even when
        // this binding had no bits of its own.
        ViewDataBinding.executeBindingsOn(this.playbackControls);
        ViewDataBinding.executeBindingsOn(this.controlsBar);
        ViewDataBinding.executeBindingsOn(this.scoreView);
        ViewDataBinding.executeBindingsOn(this.timerView);
        ViewDataBinding.executeBindingsOn(this.waveformView);
    }

    @Override
    public boolean hasPendingBindings() {
        // Any own bit counts, child bits 0x1 to 0x10 included.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending child also counts; the check stops at the first child with work.
        if (playbackControls.hasPendingBindings()) {
            return true;
        }
        if (controlsBar.hasPendingBindings()) {
            return true;
        }
        if (scoreView.hasPendingBindings()) {
            return true;
        }
        if (timerView.hasPendingBindings()) {
            return true;
        }
        if (waveformView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.missionDescriptionTv, 8);
        viewsWithIds.put(R.id.progressBar, 9);
        viewsWithIds.put(R.id.pdfContainer, 10);
        viewsWithIds.put(R.id.audioContainer, 11);
        viewsWithIds.put(R.id.docReadView, 12);
        viewsWithIds.put(R.id.clockIv, 13);
        viewsWithIds.put(R.id.vopPreviousIv, 14);
        viewsWithIds.put(R.id.vopNextIv, 15);
        viewsWithIds.put(R.id.pageNumberInfoTv, 16);
        viewsWithIds.put(R.id.removePdfIv, 17);
        viewsWithIds.put(R.id.fullScreenIv, 18);
        viewsWithIds.put(R.id.closeScreenIv, 19);
        viewsWithIds.put(R.id.recordingTimeTv, 20);
        // Puts the five included layouts under the view in slot 0 and their bindings in slots 3 to
        // 7 in the listed order; the three arrays must stay aligned index by index.
        includes.setIncludes(0,
                new String[]{"voice_over_ppt_load_locally", "voice_over_ppt_recording", "voice_over_ppt_recording_completed", "out_of_space", "permission_screen_learner"},
                new int[]{3, 4, 5, 6, 7},
                new int[]{R.layout.voice_over_ppt_load_locally,
                        R.layout.voice_over_ppt_recording,
                        R.layout.voice_over_ppt_recording_completed,
                        R.layout.out_of_space,
                        R.layout.permission_screen_learner});
    }

}
